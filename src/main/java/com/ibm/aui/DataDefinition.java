/*
 * Declares the operations through which a renderer reads and changes model data held as data
 * elements. Elements are reached from getRootElement or getElement, walked with getChildElements
 * and getParentElement, and passed back in as handles to nearly every other method. Beside values,
 * attributes, selection, validity and style properties, each element carries caption, hint and
 * help text plus image and audio sources, each with a per-state variant. Elements are made by
 * paired Before and After factory methods under a parent, and the whole definition can be written
 * as XML or serialized.
 */
package com.ibm.aui;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;

import javax.swing.ImageIcon;

/**
 * The model data of a user interface, organized into data elements. A
 * renderer reads and changes it through these methods.
 *
 * @see BaseDataDefinition
 */
public interface DataDefinition {

	/**
	 * Takes no target, unlike writeXML, which writes to a writer the caller supplies.
	 */
	void serialize() throws IOException;

	/**
	 * The caller owns the Writer: the example in main wraps System.out and flushes it itself after
	 * this call returns.
	 */
	void writeXML(Writer pw) throws IOException;

	/**
	 * Filters and sorts are kept per group, and getFilterCriteria and getSortCriteria read back
	 * the arrays for the same group.
	 */
	void setFilterCriteria(DataElement group, ColumnFilterDescriptor[] filters) throws DataException;

	ColumnFilterDescriptor[] getFilterCriteria(DataElement group) throws DataException;

	void setSortCriteria(DataElement group, ColumnSortDescriptor[] sorts) throws DataException;

	ColumnSortDescriptor[] getSortCriteria(DataElement group) throws DataException;

	/**
	 * Indexed access to the elements that selectableElements enumerates, with
	 * getSelectableElementCount giving the bound for the index.
	 */
	DataElement getSelectableElementAt(DataElement group, int index) throws DataException;

	int getSelectableElementCount(DataElement e) throws DataException;

	Enumeration selectableElements(DataElement e) throws DataException;

	/**
	 * Asked of the group, not the item: the example selects blue with setSelected and then counts
	 * the selection on the color group.
	 */
	int getSelectedElementCount(DataElement group) throws DataException;

	Enumeration selectedElements(DataElement group) throws DataException;

	/**
	 * Neither style property read declares DataException while setStyleProperty does, so only
	 * writes can be refused that way.
	 */
	Enumeration getStylePropertyNames(DataElement e);

	void setStyleProperty(DataElement e, String propertyName, String value) throws DataException;

	String getStyleProperty(DataElement e, String propertyName);

	boolean isValid(DataElement e) throws DataException;

	void setValid(DataElement e, boolean valid) throws DataException;

	boolean isSelected(DataElement e) throws DataException;

	void setSelected(DataElement e, boolean selected) throws DataException;

	/**
	 * Attributes are addressed by name, while getValue and setValue are a separate path to the
	 * element's value.
	 */
	String getAttribute(DataElement e, String attributeName) throws DataException;

	void setAttribute(DataElement e, String attributeName, String attributeValue) throws DataException;

	/**
	 * The example prints the value of first next to its caption and then replaces it with Beth
	 * through setValue.
	 */
	String getValue(DataElement e) throws DataException;

	void setValue(DataElement e, String value) throws DataException;

	/**
	 * Caption, hint and help each have text, an image source and an audio source, and each such
	 * pairing has four methods: a getter and a setter, each in a plain form and a ForState form
	 * that takes a state name.
	 */
	String getHelpAudioSourceForState(DataElement e, String state) throws DataException;

	String getHelpAudioSource(DataElement e) throws DataException;

	void setHelpAudioSourceForState(DataElement e, String state, String source) throws DataException;

	void setHelpAudioSource(DataElement e, String source) throws DataException;

	String getHelpImageSourceForState(DataElement e, String state) throws DataException;

	String getHelpImageSource(DataElement e) throws DataException;

	void setHelpImageSourceForState(DataElement e, String state, String source) throws DataException;

	void setHelpImageSource(DataElement e, String source) throws DataException;

	String getHelpTextForState(DataElement e, String state) throws DataException;

	String getHelpText(DataElement e) throws DataException;

	void setHelpTextForState(DataElement e, String state, String text) throws DataException;

	void setHelpText(DataElement e, String text) throws DataException;

	String getHintAudioSourceForState(DataElement e, String state) throws DataException;

	String getHintAudioSource(DataElement e) throws DataException;

	void setHintAudioSourceForState(DataElement e, String state, String source) throws DataException;

	void setHintAudioSource(DataElement e, String source) throws DataException;

	String getHintImageSourceForState(DataElement e, String state) throws DataException;

	String getHintImageSource(DataElement e) throws DataException;

	void setHintImageSourceForState(DataElement e, String state, String source) throws DataException;

	void setHintImageSource(DataElement e, String source) throws DataException;

	String getHintTextForState(DataElement e, String state) throws DataException;

	String getHintText(DataElement e) throws DataException;

	void setHintTextForState(DataElement e, String state, String text) throws DataException;

	void setHintText(DataElement e, String text) throws DataException;

	String getCaptionAudioSourceForState(DataElement e, String state) throws DataException;

	String getCaptionAudioSource(DataElement e) throws DataException;

	void setCaptionAudioSourceForState(DataElement e, String state, String source) throws DataException;

	void setCaptionAudioSource(DataElement e, String source) throws DataException;

	String getCaptionImageSourceForState(DataElement e, String state) throws DataException;

	String getCaptionImageSource(DataElement e) throws DataException;

	void setCaptionImageSourceForState(DataElement e, String state, String source) throws DataException;

	void setCaptionImageSource(DataElement e, String source) throws DataException;

	String getCaptionTextForState(DataElement e, String state) throws DataException;

	/**
	 * The example uses this plain form to label the value of first when it prints it.
	 */
	String getCaptionText(DataElement e) throws DataException;

	void setCaptionTextForState(DataElement e, String state, String text) throws DataException;

	void setCaptionText(DataElement e, String text) throws DataException;

	/**
	 * Takes back what createWhenElement returns and, unlike destroyDataElement, declares no
	 * exception.
	 */
	void destroyWhenElement(WhenElement when);

	WhenElement createWhenElement(DataElement attr) throws DataException;

	void destroyDataElement(DataElement e) throws DataException;

	/**
	 * Reading and creating the row structure of e are separate calls.
	 */
	DataElement getRowStructureElement(DataElement e) throws DataException;

	DataElement createRowStructureElement(DataElement e) throws DataException;

	/**
	 * A valid value is created with two strings, one to show and one to store.
	 */
	DataElement createValidValueAfter(DataElement parent, DataElement attr, String shownValue, String storedValue) throws DataException;

	DataElement createValidValueBefore(DataElement parent, DataElement attr, String shownValue, String storedValue) throws DataException;

	/**
	 * Every create method comes as a Before and After pair that takes the parent and a sibling e
	 * and returns the new element; only group creation also takes attr.
	 */
	DataElement createGroupElementBefore(DataElement parent, DataElement e, DataElement attr, String name) throws DataException;

	DataElement createGroupElementAfter(DataElement parent, DataElement e, DataElement attr, String name) throws DataException;

	DataElement createActionGroupElementBefore(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createActionGroupElementAfter(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createActionElementBefore(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createActionElementAfter(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createNodeElementBefore(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createNodeElementAfter(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createRowElementBefore(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createRowElementAfter(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createAudioElementBefore(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createAudioElementAfter(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createImageElementBefore(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createImageElementAfter(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createBooleanElementBefore(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createBooleanElementAfter(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createTimeElementBefore(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createTimeElementAfter(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createDateElementBefore(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createDateElementAfter(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createNumberElementBefore(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createNumberElementAfter(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createStringElementBefore(DataElement parent, DataElement e, String name) throws DataException;

	DataElement createStringElementAfter(DataElement parent, DataElement e, String name) throws DataException;

	WhenElement[] getWhenElements(DataElement e) throws DataException;

	/**
	 * Children, the parent and the root are fetched without DataException, so walking the tree
	 * either way needs no exception handling.
	 */
	DataElement[] getChildElements(DataElement e);

	DataElement getParentElement(DataElement e);

	/**
	 * The example looks up first, color and blue by id and passes the results to the other
	 * methods.
	 */
	DataElement getElement(String id);

	DataElement getRootElement();

	/**
	 * The icon is an ImageIcon object kept apart from the caption image source string.
	 */
	ImageIcon getCaptionImageIcon(DataElement e) throws DataException;

	void setCaptionImageIcon(DataElement e, ImageIcon icon) throws DataException;

	void setErrorMessage(DataElement displayValue, String errorString) throws DataException;
}
