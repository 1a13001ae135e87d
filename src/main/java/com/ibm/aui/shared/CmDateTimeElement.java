package com.ibm.aui.shared;

/**
 * A DATE or TIME element.
 */
public class CmDateTimeElement extends CmDataItemElement {
	/**
	 * The type is not checked here; getTagName reads AUIMLTags with it.
	 */
	public CmDateTimeElement(int type) {
		super(type);
	}
}
