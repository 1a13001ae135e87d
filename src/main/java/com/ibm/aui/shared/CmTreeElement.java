package com.ibm.aui.shared;

/**
 * A TREE element, whose NODE children may be selected.
 */
public class CmTreeElement extends CmDataElement {
	/**
	 * The type is not fixed here; the caller supplies it.
	 */
	public CmTreeElement(int type) {
		super(type);
	}
}
