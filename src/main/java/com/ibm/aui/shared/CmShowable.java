package com.ibm.aui.shared;

/**
 * Implemented by elements that can be shown and hidden.
 */
public interface CmShowable {
	/**
	 * Only a getter is declared; implementers decide how visibility changes.
	 */
	boolean isShown();
}
