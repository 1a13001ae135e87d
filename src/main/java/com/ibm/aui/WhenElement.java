package com.ibm.aui;

/**
 * A WHEN element of a data definition.
 *
 * @see DataDefinition#createWhenElement
 */
public interface WhenElement {
}
