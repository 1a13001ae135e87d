package com.ibm.aui.shared;

/**
 * Implemented by elements that hold a value.
 */
public interface CmValueContainer {
	/**
	 * The value is returned as a string, numbers included.
	 */
	String getValue();
}
