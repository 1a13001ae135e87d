package com.ibm.aui.shared;

/**
 * A CHOICE element, whose data items may be selected as its SELECTION-POLICY
 * allows.
 */
public class CmChoiceElement extends CmListElement {
	/**
	 * The SAX handler makes this element for tag index 16.
	 */
	public CmChoiceElement(int type) {
		super(type);
	}
}
