package com.ibm.aui;

/**
 * An element of a data definition.
 *
 * @see DataDefinition
 */
public interface DataElement {
	/**
	 * Returns the name of this element, or <b>null</b> if it has none.
	 */
	String getName() throws DataException;
}
