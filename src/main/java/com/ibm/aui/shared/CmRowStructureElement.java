package com.ibm.aui.shared;

/**
 * The ROW-STRUCTURE element of a table, which describes its columns.
 */
public class CmRowStructureElement extends CmDataElement {
	/**
	 * Its type, 18, is excluded from a CmListElement's logical children.
	 */
	public CmRowStructureElement(int type) {
		super(type);
	}
}
