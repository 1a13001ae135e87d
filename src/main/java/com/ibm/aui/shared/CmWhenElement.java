package com.ibm.aui.shared;

import com.ibm.aui.WhenElement;

/**
 * A WHEN element, attached to the element it describes.
 */
public class CmWhenElement extends CmDataElement implements WhenElement {
	/**
	 * The element type is passed unchanged to the CmDataElement constructor.
	 */
	public CmWhenElement(int type) {
		super(type);
	}
}
