package com.ibm.aui.shared;

/**
 * Implemented by elements that keep an action group.
 */
public interface CmActionGroupContainer {
	/**
	 * Elements of different classes share this pair for the action group they keep.
	 */
	CmActionGroupElement getActionGroup();
	void setActionGroup(CmActionGroupElement actionGroup);
}
