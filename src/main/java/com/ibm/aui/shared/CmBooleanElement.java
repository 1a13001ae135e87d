/*
 * Marks BOOLEAN items; everything else comes from CmDataItemElement.
 */
package com.ibm.aui.shared;

/**
 * A BOOLEAN element.
 */
public class CmBooleanElement extends CmDataItemElement {
	public CmBooleanElement(int type) {
		super(type);
	}
}
