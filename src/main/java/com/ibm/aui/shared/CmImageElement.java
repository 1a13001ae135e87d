package com.ibm.aui.shared;

/**
 * A IMAGE (its value is the image source) element.
 */
public class CmImageElement extends CmDataItemElement {
	/**
	 * The type is passed through unchecked; getTagName reads AUIMLTags with it.
	 */
	public CmImageElement(int type) {
		super(type);
	}
}
