package com.ibm.aui.shared;

import java.io.IOException;
import java.io.Writer;

/**
 * Base of the elements that may be selected in a list: the data items, choices
 * and tables. Its row structure and action group are not logical children.
 */
public class CmListElement extends CmDataElement implements CmSelectable {
	protected boolean selected = false;

	public CmListElement(int type) {
		super(type);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean value) {
		selected = value;
	}

	/**
	 * SELECTED parses to false for anything but TRUE, ignoring case.
	 */
	public boolean handleAttribute(int tag, String value) {
		if (tag != 6)
			return super.handleAttribute(tag, value);
		setSelected(CmDataTags.isAttributeTrue(value, false));
		return true;
	}

	public String getAttribute(int tag) {
		return tag == 6 ? CmDataTags.getStringValue(isSelected()) : super.getAttribute(tag);
	}

	public void writeAttributes(Writer w) throws IOException {
		super.writeAttributes(w);
		if (isSelected()) writeBooleanAttribute(w, 6, isSelected());
	}

	public boolean isLogical(int type) {
		// 18 is ROW-STRUCTURE and 22 is ACTION-GROUP in AUIMLTags; both are excluded on top of
		// what the superclass excludes.
		return super.isLogical(type) && type != 18 && type != 22;
	}
}
