package com.ibm.aui.shared;

import java.util.Enumeration;

/**
 * A DATA-GROUP element, the group that a data definition is made of. Its STYLE
 * style property says how its child groups are shown.
 */
public class CmDataGroupElement extends CmGroupElement {
	public CmDataGroupElement(int type) {
		super(type);
	}

	/**
	 * Returns the index of the STYLE style property in CmDataTags.STYLEStrings,
	 * or 0 (NORMAL) if it is not set.
	 */
	public int getStyle() {
		String style = getStyleProperty("STYLE");
		// A STYLE value missing from STYLEStrings gives getIndex's miss value rather than 0.
		return style == null ? 0 : CmDataTags.getIndex(CmDataTags.STYLEStrings, style);
	}

	/**
	 * Returns a new GROUP with this group's name, attributes, style properties
	 * and copies of its children.
	 */
	public CmGroupElement convertToGroup() {
		// Tag 15 is GROUP, the type the SAX handler gives to CmGroupElement.
		CmGroupElement group = new CmGroupElement(15);
		group.m_resourceName = m_resourceName;
		group.user = user;
		for (int tag = 0; tag < CmDataTags.AUIMLAttribs.length; tag++) {
			// Null entries in AUIMLAttribs are gaps with no attribute, so they are skipped.
			if (CmDataTags.AUIMLAttribs[tag] != null)
				group.handleAttribute(tag, getAttribute(tag));
		}
		// This is set after the attributes, because reading NAME above already reset it. This way
		// a presentation name that differs from NAME survives.
		group.setPresentationName(getPresentationName());
		for (Enumeration e = getStylePropertyNames(); e.hasMoreElements();) {
			String name = (String)e.nextElement();
			group.setStyleProperty(name, getStyleProperty(name));
		}
		try {
			group.addCopiesOfChildren(this);
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e.toString());
		}
		return group;
	}
}
