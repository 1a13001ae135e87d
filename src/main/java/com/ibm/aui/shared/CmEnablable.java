package com.ibm.aui.shared;

/**
 * Implemented by elements that can be enabled and disabled.
 */
public interface CmEnablable {
	/**
	 * Only a getter is declared; implementers decide how the state changes.
	 */
	boolean isEnabled();
}
