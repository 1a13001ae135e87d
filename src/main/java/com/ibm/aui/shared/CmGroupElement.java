/*
 * Keeps a group's VALUE (tag 2) and SELECTED (tag 6) attributes in fields, reading, returning and
 * writing them itself; every other tag passes up to CmDataElement.
 */
package com.ibm.aui.shared;

import java.io.IOException;
import java.io.Writer;

/**
 * A GROUP element; it may be selected, as a page of a wizard or deck is, and
 * may hold a value.
 */
public class CmGroupElement extends CmDataElement implements CmSelectable, CmValueContainer {
	protected boolean selected = false;
	protected String value;

	public CmGroupElement(int type) {
		super(type);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean value) {
		selected = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean handleAttribute(int tag, String value) {
		switch (tag) {
			case 2:
				setValue(value);
				return true;
			case 6:
				// Only TRUE, in any case, selects; FALSE, null or any other text clears the
				// selection.
				setSelected(CmDataTags.isAttributeTrue(value, false));
				return true;
			default:
				return super.handleAttribute(tag, value);
		}
	}

	public String getAttribute(int tag) {
		switch (tag) {
			case 2:
				return getValue();
			case 6:
				return CmDataTags.getStringValue(isSelected());
			default:
				return super.getAttribute(tag);
		}
	}

	public void writeAttributes(Writer w) throws IOException {
		super.writeAttributes(w);
		// Writes nothing when the value is null, so an unset VALUE is left out.
		writeStringAttribute(w, 2, getValue());
		// SELECTED is written only when true; reading it back with default false restores an
		// omitted one.
		if (isSelected()) writeBooleanAttribute(w, 6, isSelected());
	}
}
