package com.ibm.aui.shared;

/**
 * An ALIAS element, which names in its ITEM attribute the element it stands
 * for. The data definition replaces it by an element made from that item.
 */
public class CmAliasElement extends CmDataElement {
	public CmAliasElement(int type) {
		super(type);
	}

	/**
	 * Returns the name of the element this alias stands for.
	 */
	public String getItemName() {
		// Index 3 is ITEM. toXML and writeReplace of CmAliasableDataElement write the model's name
		// under this index.
		return getAttribute(3);
	}
}
