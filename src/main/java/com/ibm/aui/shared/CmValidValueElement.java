package com.ibm.aui.shared;

import java.io.IOException;
import java.io.Writer;

/**
 * A VALID-VALUE element, one of the values that its parent item offers; its
 * name is the value shown and its VALUE the value stored.
 */
public class CmValidValueElement extends CmDataElement implements CmValueContainer {
	protected String value;

	public CmValidValueElement(int type) {
		super(type);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * VALUE lives in a field, so tag 2 never enters the attribute table and is written once.
	 */
	public boolean handleAttribute(int tag, String value) {
		if (tag != 2)
			return super.handleAttribute(tag, value);
		setValue(value);
		return true;
	}

	public String getAttribute(int tag) {
		return tag == 2 ? getValue() : super.getAttribute(tag);
	}

	public void writeAttributes(Writer w) throws IOException {
		super.writeAttributes(w);
		writeStringAttribute(w, 2, getValue());
	}
}
