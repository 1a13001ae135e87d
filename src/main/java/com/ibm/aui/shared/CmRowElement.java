/*
 * Keeps a table row's SELECTED attribute (tag 6) in a field; every other tag goes to
 * CmDataElement.
 */
package com.ibm.aui.shared;

import java.io.IOException;
import java.io.Writer;

/**
 * A ROW of a table, which may be selected.
 */
public class CmRowElement extends CmDataElement implements CmSelectable {
	protected boolean selected = false;

	public CmRowElement(int type) {
		super(type);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean value) {
		selected = value;
	}

	public boolean handleAttribute(int tag, String value) {
		if (tag != 6)
			return super.handleAttribute(tag, value);
		// Null or anything but TRUE, in any case, leaves the row unselected.
		setSelected(CmDataTags.isAttributeTrue(value, false));
		return true;
	}

	public String getAttribute(int tag) {
		return tag == 6 ? CmDataTags.getStringValue(isSelected()) : super.getAttribute(tag);
	}

	public void writeAttributes(Writer w) throws IOException {
		super.writeAttributes(w);
		// FALSE is never written; an omitted SELECTED reads back as false.
		if (isSelected()) writeBooleanAttribute(w, 6, isSelected());
	}
}
