package com.ibm.aui.shared;

/**
 * Implemented by elements whose value can be marked valid or not.
 */
public interface CmValidatable {
	boolean isValid();
	/**
	 * Marks the element valid or not, as isValid then reports.
	 */
	void setValid(boolean valid);
}
