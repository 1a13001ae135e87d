/*
 * A STRING data item, adding only a constructor that passes its type up.
 */
package com.ibm.aui.shared;

/**
 * A STRING element.
 */
public class CmStringElement extends CmDataItemElement {
	public CmStringElement(int type) {
		super(type);
	}
}
