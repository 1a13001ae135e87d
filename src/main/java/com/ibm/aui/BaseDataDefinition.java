/*
 * Gives a partial implementation of DataDefinition with no fields and no shared state. Nearly
 * every operation is declared abstract, so a concrete subclass must supply the element tree, its
 * values and flags, filter and sort criteria, help, hint and caption media, element creation and
 * XML output. Only three methods have bodies here: getCaptionImageIcon, setCaptionImageIcon and
 * setErrorMessage. Each of them always throws UnsupportedOperationException, so a subclass that
 * supports them must override them.
 */
package com.ibm.aui;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;

import javax.swing.ImageIcon;

/**
 * BaseDataDefinition implements the default behavior for many of the methods
 * defined by DataDefinition.
 * 
 * @see DataDefinition
 */
public abstract class BaseDataDefinition implements DataDefinition {
	
	//********************************************************************
	//
	//               Abstract Interface
	//
	
	public abstract void serialize() throws IOException;
	
	/**
	 * Both this method and serialize declare IOException rather than DataException, so output
	 * failures reach the caller as I/O errors; the output format and destination are left to the
	 * subclass.
	 */
	public abstract void writeXML(Writer pw) throws IOException;
	
    /**
     * Filter criteria are stored and read per group element as descriptor arrays. The base
     * ColumnFilterDescriptor.equals compares column names only, while ColumnStringFilterDescriptor
     * also compares text, match location and case. Two number or date filters on the same column
     * therefore compare equal even when their ranges differ.
     */
    public abstract void setFilterCriteria(DataElement group,
                                           ColumnFilterDescriptor[] filters)
    throws DataException;
	
	/**
	 * Returns the criteria held for the given group. An implementation decides whether a group
	 * with no filters yields an empty array or null, and callers must allow for either.
	 */
	public abstract ColumnFilterDescriptor[] getFilterCriteria(DataElement group)
	throws DataException;
	
	/**
	 * ColumnSortDescriptor.equals compares column name and direction, while hashCode uses the name
	 * alone. Ascending and descending sorts on one column are therefore unequal but hash alike,
	 * which keeps hashing consistent with equals.
	 */
	public abstract void setSortCriteria(DataElement group,
                                         ColumnSortDescriptor[] sorts)
	throws DataException;
	
	public abstract ColumnSortDescriptor[] getSortCriteria(DataElement group)
	throws DataException;
	
    /**
     * The indexed, counted and enumerated selectable-element methods all describe one group. If an
     * override of one changes which elements count as selectable, the other two need the same
     * change so that indexes 0 to count minus one match the enumeration.
     */
    public abstract DataElement getSelectableElementAt(DataElement group,
                                                       int index)
    throws DataException;
	
	public abstract int getSelectableElementCount(DataElement e) 
    throws DataException;
	
	/**
	 * Returns a raw Enumeration, so callers must cast each element themselves, presumably to
	 * DataElement.
	 */
	public abstract Enumeration selectableElements(DataElement e) 
    throws DataException;
	
	/**
	 * The selected count and selectedElements describe the same group and are expected to agree,
	 * in the same way as the selectable pair above.
	 */
	public abstract int getSelectedElementCount(DataElement group) 
	throws DataException;
	
	public abstract Enumeration selectedElements(DataElement group) 
	throws DataException;
	
	/**
	 * Reading style property names and values declares no checked exception, while
	 * setStyleProperty can throw DataException. A read therefore cannot report a failure through
	 * DataException.
	 */
	public abstract Enumeration getStylePropertyNames(DataElement e);
	
    public abstract void setStyleProperty(DataElement e,
                                          String propertyName,
                                          String value)
    throws DataException;
	
	public abstract String getStyleProperty(DataElement e, String propertyName);

	/**
	 * The valid and selected flags are read and written per element, and every one of these calls
	 * can fail with DataException.
	 */
	public abstract boolean isValid(DataElement e) throws DataException;
	
	public abstract void setValid(DataElement e, boolean valid) 
    throws DataException;
	
	public abstract boolean isSelected(DataElement e) throws DataException;
	
    public abstract void setSelected(DataElement e, boolean selected) 
    throws DataException;
	
	/**
	 * Attributes are plain name and value strings kept per element, apart from the element's own
	 * value.
	 */
	public abstract String getAttribute(DataElement e, String attributeName)
    throws DataException;
	
    public abstract void setAttribute(DataElement e,
                                      String attributeName,
                                      String attributeValue)
    throws DataException;
	
	/**
	 * The element value is exchanged as a String in both directions, so any parsing or formatting
	 * of numbers, dates or booleans belongs to the implementation.
	 */
	public abstract String getValue(DataElement e) throws DataException;
	
	public abstract void setValue(DataElement e, String value) 
    throws DataException;

	/**
	 * Help, hint and caption each come in audio source, image source and text forms. Each form has
	 * a getter and setter taking a state string and a getter and setter without one, which makes
	 * twelve abstract methods per family and thirty-six in all.
	 */
	public abstract String getHelpAudioSourceForState(DataElement e,
                                                      String state)
	throws DataException;
	
    /**
     * This is the stateless form of the help audio getter, taking only the element and no state.
     */
    public abstract String getHelpAudioSource(DataElement e) 
    throws DataException;
	
	public abstract void setHelpAudioSourceForState(DataElement e,
                                                    String state, 
                                                    String source)
    throws DataException;
	
    public abstract void setHelpAudioSource(DataElement e, String source) 
    throws DataException;
	
    public abstract String getHelpImageSourceForState(DataElement e,
                                                      String state)
    throws DataException;
	
    public abstract String getHelpImageSource(DataElement e)
    throws DataException;
	
	public abstract void setHelpImageSourceForState(DataElement e,
                                                    String state,
                                                    String source)
	throws DataException;
	
    public abstract void setHelpImageSource(DataElement e, String source) 
    throws DataException;
	
    /**
     * Help text follows the same state and stateless pattern as the help audio and image sources.
     */
    public abstract String getHelpTextForState(DataElement e, String state)
    throws DataException;
	
    public abstract String getHelpText(DataElement e) throws DataException;
	
    public abstract void setHelpTextForState(DataElement e,
                                             String state,
                                             String text)
    throws DataException;
	
	public abstract void setHelpText(DataElement e, String text) 
    throws DataException;
	
	/**
	 * The hint family mirrors the help family exactly, so a change to one signature pattern
	 * normally needs the same change in all three families.
	 */
	public abstract String getHintAudioSourceForState(DataElement e,
                                                      String state)
	throws DataException;

    public abstract String getHintAudioSource(DataElement e)
    throws DataException;
	
	public abstract void setHintAudioSourceForState(DataElement e,
                                                    String state,
                                                    String source)
    throws DataException;

    public abstract void setHintAudioSource(DataElement e, String source) 
    throws DataException;

    public abstract String getHintImageSourceForState(DataElement e,
                                                      String state)
    throws DataException;
	
    public abstract String getHintImageSource(DataElement e) 
    throws DataException;
	
    public abstract void setHintImageSourceForState(DataElement e,
                                                    String state,
                                                    String source)
    throws DataException;
	
    public abstract void setHintImageSource(DataElement e, String source) 
    throws DataException;
	
    public abstract String getHintTextForState(DataElement e, String state)
    throws DataException;
	
    public abstract String getHintText(DataElement e) throws DataException;
	
    public abstract void setHintTextForState(DataElement e,
                                             String state,
                                             String text)
    throws DataException;
	
    public abstract void setHintText(DataElement e, String text) 
    throws DataException;
                                           
    /**
     * The caption family completes the three families. The ImageIcon-based caption methods further
     * down are separate and are not derived from these source strings.
     */
    public abstract String getCaptionAudioSourceForState(DataElement e,
                                                         String state)
    throws DataException;
	
    public abstract String getCaptionAudioSource(DataElement e)
    throws DataException;
	
    public abstract void setCaptionAudioSourceForState(DataElement e,
                                                       String state,
                                                       String source) 
    throws DataException;
	
    public abstract void setCaptionAudioSource(DataElement e, String source)
    throws DataException;

    public abstract String getCaptionImageSourceForState(DataElement e,
                                                         String state)
    throws DataException;
	
    public abstract String getCaptionImageSource(DataElement e)
    throws DataException;
	
    public abstract void setCaptionImageSourceForState(DataElement e,
                                                       String state,
                                                       String source)
    throws DataException;
	
    public abstract void setCaptionImageSource(DataElement e, String source)
    throws DataException;
	
    public abstract String getCaptionTextForState(DataElement e, String state)
    throws DataException;
	
    public abstract String getCaptionText(DataElement e) throws DataException;
	
    public abstract void setCaptionTextForState(DataElement e,
                                                String state,
                                                String text)
    throws DataException;
	
    public abstract void setCaptionText(DataElement e, String text) 
    throws DataException;
	
    /**
     * Creating a when element takes an attribute element and can fail with DataException.
     * Destroying one declares no checked exception, so its failures cannot be reported through
     * DataException.
     */
    public abstract void destroyWhenElement(WhenElement when);

    /**
     * Returns the newly created when element for the given attribute. getWhenElements lists the
     * when elements attached to an element.
     */
    public abstract WhenElement createWhenElement(DataElement attr)
    throws DataException;
	
	/**
	 * Removes an element from the definition. Unlike destroyWhenElement, this removal can throw
	 * DataException.
	 */
	public abstract void destroyDataElement(DataElement e) throws DataException;

	/**
	 * The row structure element is read here and created by createRowStructureElement, both for
	 * the same element.
	 */
	public abstract DataElement getRowStructureElement(DataElement e)
	throws DataException;
	
	public abstract DataElement createRowStructureElement(DataElement e)
	throws DataException;

    /**
     * A valid value carries separate shown and stored strings, so the text a user sees can differ
     * from the value kept. For example, a shown value of Yes can be stored as 1.
     */
    public abstract DataElement createValidValueAfter(DataElement parent,
                                                      DataElement attr,
                                                      String shownValue,
                                                      String storedValue)
    throws DataException;
	
    public abstract DataElement createValidValueBefore(DataElement parent, 
                                                       DataElement attr,
                                                       String shownValue, 
                                                       String storedValue)
    throws DataException;
	
    /**
     * Group creation is the only element-creating pair that takes an attribute element alongside
     * the parent, the positioning element e and a name.
     */
    public abstract DataElement createGroupElementBefore(DataElement parent,
                                                         DataElement e,
                                                         DataElement attr,
                                                         String name)
    throws DataException;
	
    public abstract DataElement createGroupElementAfter(DataElement parent,
                                                        DataElement e,
                                                        DataElement attr,
                                                        String name)
    throws DataException;

    /**
     * Each remaining element kind has a Before and an After creator with the same parameters: a
     * parent, a reference element e used for placement, and a name. Adding a new element kind
     * keeps this paired pattern.
     */
    public abstract DataElement createActionGroupElementBefore(DataElement parent,
                                                               DataElement e,
                                                               String name)
    throws DataException;
	
    public abstract DataElement createActionGroupElementAfter(DataElement parent,
                                                              DataElement e,
                                                              String name)
    throws DataException;

    public abstract DataElement createActionElementBefore(DataElement parent, 
                                                          DataElement e,
                                                          String name)
    throws DataException;

    public abstract DataElement createActionElementAfter(DataElement parent,
                                                         DataElement e,
                                                         String name)
    throws DataException;
	
    public abstract DataElement createNodeElementBefore(DataElement parent,
                                                        DataElement e,
                                                        String name)
    throws DataException;
	
    public abstract DataElement createNodeElementAfter(DataElement parent,
                                                       DataElement e,
                                                       String name)
    throws DataException;
	
    public abstract DataElement createRowElementBefore(DataElement parent,
                                                       DataElement e,
                                                       String name)
    throws DataException;
	
    public abstract DataElement createRowElementAfter(DataElement parent,
                                                      DataElement e,
                                                      String name)
    throws DataException;
	
    public abstract DataElement createAudioElementBefore(DataElement parent,
                                                         DataElement e,
                                                         String name)
    throws DataException;
	
    public abstract DataElement createAudioElementAfter(DataElement parent,
                                                        DataElement e,
                                                        String name)
    throws DataException;
	
    public abstract DataElement createImageElementBefore(DataElement parent,
                                                         DataElement e,
                                                         String name)
    throws DataException;
	
    public abstract DataElement createImageElementAfter(DataElement parent, 
                                                        DataElement e,
                                                        String name)
    throws DataException;
	
    public abstract DataElement createBooleanElementBefore(DataElement parent,
                                                           DataElement e,
                                                           String name)
    throws DataException;
	
    public abstract DataElement createBooleanElementAfter(DataElement parent,
                                                          DataElement e,
                                                          String name)
    throws DataException;
	
    public abstract DataElement createTimeElementBefore(DataElement parent, 
                                                        DataElement e,
                                                        String name) 
    throws DataException;
	
    public abstract DataElement createTimeElementAfter(DataElement parent, 
                                                       DataElement e, 
                                                       String name) 
    throws DataException;
	
    public abstract DataElement createDateElementBefore(DataElement parent,
                                                        DataElement e, 
                                                        String name)
    throws DataException;
	
    public abstract DataElement createDateElementAfter(DataElement parent, 
                                                       DataElement e,
                                                       String name)
    throws DataException;
	
    public abstract DataElement createNumberElementBefore(DataElement parent,
                                                          DataElement e, 
                                                          String name)
    throws DataException;
	
    public abstract DataElement createNumberElementAfter(DataElement parent,
                                                         DataElement e, 
                                                         String name)
    throws DataException;
	
    public abstract DataElement createStringElementBefore(DataElement parent, 
                                                          DataElement e,
                                                          String name)
    throws DataException;
	
    public abstract DataElement createStringElementAfter(DataElement parent, 
                                                         DataElement e,
                                                         String name)
    throws DataException;
	
	/**
	 * Returns the when elements as an array. Unlike the navigation methods below, this call
	 * declares DataException.
	 */
	public abstract WhenElement[] getWhenElements(DataElement e) 
	throws DataException;
	
	/**
	 * Tree navigation by children, parent, id lookup and root declares no checked exceptions. How
	 * an absent parent or an unknown id is signalled is left to the implementation.
	 */
	public abstract DataElement[] getChildElements(DataElement e);
	
	public abstract DataElement getParentElement(DataElement e);
	
	public abstract DataElement getElement(String id);
	
	/**
	 * The root element is the entry point from which getChildElements reaches the rest of the
	 * tree.
	 */
	public abstract DataElement getRootElement();
	
	
	//********************************************************************
	//
	//               Concrete Interface
	//
	/**
	 * Returns the caption image icon of the specified element.
	 * Not supported by default; always throws UnsupportedOperationException.
	 * 
	 * @param e the element to query.
	 */
	public ImageIcon getCaptionImageIcon(DataElement e) 
	throws DataException {
		// This method declares DataException but actually throws the unchecked
		// UnsupportedOperationException. A caller that catches only DataException sees that
		// exception propagate unless a subclass overrides the method.
		throw new UnsupportedOperationException(
        "This Operation is not Supported by the current Renderer Instance");
	}
	
	/**
	 * Installs a caption image icon on the specified element.
	 * Not supported by default; always throws UnsupportedOperationException.
	 * 
	 * @param e the element to mutate.
	 * @param icon the image to install
	 */
	public void setCaptionImageIcon(DataElement e, ImageIcon icon)
    throws DataException {
		// This default also ignores the icon and always throws UnsupportedOperationException, so
		// nothing is stored unless a subclass overrides the method.
		throw new UnsupportedOperationException(
        "This Operation is not Supported by the current Renderer Instance");
	}
	
	/**
	 * setErrorMessage attaches an error message to a data element.
	 * Not supported by default; always throws UnsupportedOperationException.
	 *
	 * @param displayValue the data element to set the error string on.
	 * @param errorString  the error string to set.
	 */
	public void setErrorMessage(DataElement displayValue, String errorString)
    throws DataException {
		// Neither the element nor the message is used here, and the call always throws
		// UnsupportedOperationException instead of attaching the error.
		throw new UnsupportedOperationException(
        "This Operation is not Supported by the current Renderer Instance");
	}
    
    private static String getCopyright() {
        return "(C)Copyright Sample Vendor 2000, 2001, 2002";
    }
}
