package com.ibm.aui.shared;

/**
 * The AUIML tables: element tags indexed by element type, attribute tags
 * indexed by attribute number, and the names of selection policies and group
 * styles. Unused indexes hold null.
 */
public final class CmDataTags {
	/**
	 * Element tags, indexed by element type.
	 */
	public static final String[] AUIMLTags = new String[36];

	/**
	 * Attribute tags, indexed by attribute number.
	 */
	public static final String[] AUIMLAttribs = new String[39];

	/**
	 * Selection policies; index 0 allows one selection, index 3 none.
	 */
	public static final String[] selectionPolicyStrings = {"SINGLE", "MULTIPLE", "EXTENDED", "NONE"};

	/**
	 * Group styles, the values of the STYLE style property.
	 */
	public static final String[] STYLEStrings = {"NORMAL", "PROPERTY-SHEET", "WIZARD", "DECK", "EXPANDABLE", "STATIC"};

	static {
		// Indexes are fixed type numbers used elsewhere, such as 18 for ROW-STRUCTURE and 22 for
		// ACTION-GROUP. Gaps stay null, so getTagName of an unassigned type returns null.
		AUIMLTags[0] = "CAPTION";
		AUIMLTags[1] = "HINT";
		AUIMLTags[2] = "HELP";
		AUIMLTags[3] = "AUIML";
		AUIMLTags[10] = "WHEN";
		AUIMLTags[14] = "DATA-GROUP";
		AUIMLTags[15] = "GROUP";
		AUIMLTags[16] = "CHOICE";
		AUIMLTags[17] = "TABLE";
		AUIMLTags[18] = "ROW-STRUCTURE";
		AUIMLTags[19] = "ROW";
		AUIMLTags[20] = "TREE";
		AUIMLTags[21] = "NODE";
		AUIMLTags[22] = "ACTION-GROUP";
		AUIMLTags[23] = "ACTION";
		AUIMLTags[24] = "ACCELERATOR";
		AUIMLTags[25] = "STRING";
		AUIMLTags[26] = "NUMBER";
		AUIMLTags[27] = "DATE";
		AUIMLTags[28] = "TIME";
		AUIMLTags[29] = "BOOLEAN";
		AUIMLTags[30] = "IMAGE";
		AUIMLTags[31] = "AUDIO";
		AUIMLTags[32] = "ALIAS";
		AUIMLTags[33] = "CDATA";
		AUIMLTags[35] = "VALID-VALUE";

		// Several subclasses keep tags 2 (VALUE) and 6 (SELECTED) in fields. The array length, 39,
		// bounds the tags that writeAttributes walks.
		AUIMLAttribs[0] = "NAME";
		AUIMLAttribs[1] = "VERSION";
		AUIMLAttribs[2] = "VALUE";
		AUIMLAttribs[3] = "ITEM";
		AUIMLAttribs[4] = "SHOWN";
		AUIMLAttribs[5] = "ENABLED";
		AUIMLAttribs[6] = "SELECTED";
		AUIMLAttribs[7] = "STATE";
		AUIMLAttribs[8] = "IMAGE-SRC";
		AUIMLAttribs[9] = "AUDIO-SRC";
		AUIMLAttribs[13] = "BINDING";
		AUIMLAttribs[15] = "SELECTION-POLICY";
		AUIMLAttribs[16] = "ACTION-TYPE";
		AUIMLAttribs[17] = "DEFAULT";
		AUIMLAttribs[18] = "KEY";
		AUIMLAttribs[19] = "MODIFIER";
		AUIMLAttribs[38] = "CLASS";
	}

	private CmDataTags() {
	}

	/**
	 * Returns the index of the entry that equals the value, ignoring case, or -1
	 * if there is none.
	 */
	public static int getIndex(String[] strings, String value) {
		// Null gaps are skipped and never match; a null value matches nothing and gives -1.
		for (int i = 0; i < strings.length; i++) {
			if (strings[i] != null && strings[i].equalsIgnoreCase(value))
				return i;
		}
		return -1;
	}

	/**
	 * Returns true for TRUE and false for FALSE, ignoring case, and the default
	 * for any other value.
	 */
	public static boolean isAttributeTrue(String value, boolean defaultValue) {
		// A null or any other value, such as "yes", yields the default.
		if ("TRUE".equalsIgnoreCase(value))
			return true;
		if ("FALSE".equalsIgnoreCase(value))
			return false;
		return defaultValue;
	}

	/**
	 * Returns "TRUE" or "FALSE".
	 */
	public static String getStringValue(boolean value) {
		return value ? "TRUE" : "FALSE";
	}
}
