package com.ibm.aui.shared;

/**
 * Implemented by elements that name a style class, whose CSS the data definition applies.
 */
public interface CmClassable {
	/**
	 * Returns the name of the style class whose CSS applies to this element.
	 */
	String getStyleClass();
}
