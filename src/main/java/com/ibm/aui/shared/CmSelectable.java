package com.ibm.aui.shared;

/**
 * Implemented by elements that can be selected.
 */
public interface CmSelectable {
	boolean isSelected();
	/**
	 * The implementations write SELECTED only when it is true.
	 */
	void setSelected(boolean selected);
}
