package com.ibm.aui.shared;

import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.Renderer;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * A data element of an AUIML tree. Its caption, hint and help are CAPTION,
 * HINT and HELP children that hold their text as content and their image and
 * audio sources as attributes; the one without a STATE is the element's own.
 * Style properties come from the renderer properties and are kept under upper
 * case names. This class is also the element of the CAPTION, HINT, HELP, AUIML
 * and CDATA tags.
 */
public class CmDataElement extends CmElement implements DataElement {
	/**
	 * TEXT is not an attribute index. In getTextValue and setTextValue it stands for the child's
	 * content.
	 */
	private static final int TEXT = -1;

	/**
	 * Keys are upper-case names, so EXCLUDED and excluded name one property.
	 */
	private Hashtable m_styleProperties = new Hashtable();
	private String m_presentationName;
	private ImageIcon m_captionImageIcon;
	/**
	 * This field is transient: the renderer is not serialized with the element and is null after
	 * reading.
	 */
	private transient Renderer m_renderer;

	public CmDataElement(int type) {
		super(type);
	}

	/**
	 * Reading the NAME attribute also sets the presentation name.
	 */
	public boolean handleAttribute(int tag, String value) {
		// Tag 0 is NAME. Every name read also resets the presentation name, so set the
		// presentation name afterwards to keep a different one.
		if (tag == 0)
			setPresentationName(value);
		return super.handleAttribute(tag, value);
	}

	/**
	 * Returns the attribute of that name.
	 *
	 * @exception DataException if the name is not an AUIML attribute.
	 */
	public String getAttribute(String name) throws DataException {
		// A name that is not among the AUIML attributes gives -1, and this throws before anything
		// is read.
		return getAttribute(getAttributeTag(name));
	}

	/**
	 * Sets the attribute of that name.
	 *
	 * @exception DataException if the name is not an AUIML attribute.
	 */
	public void setAttribute(String name, String value) throws DataException {
		handleAttribute(getAttributeTag(name), value);
	}

	private int getAttributeTag(String name) throws DataException {
		int tag = CmDataTags.getIndex(CmDataTags.AUIMLAttribs, name);
		if (tag == -1)
			throw new DataException(CmResourceSupplier.format("noSuchAttributeName", new Object[] {name, getTagName()}));
		return tag;
	}

	//
	// Caption, hint and help
	//
	public CmDataElement getCaptionElement() {
		// Types 0, 1 and 2 are CAPTION, HINT and HELP. A null state asks for the child without a
		// STATE.
		return getTextElement(0, null);
	}

	public CmDataElement getHintElement() {
		return getTextElement(1, null);
	}

	public CmDataElement getHelpElement() {
		return getTextElement(2, null);
	}

	public String getCaptionText() {
		return getTextValue(0, null, TEXT);
	}

	public void setCaptionText(String text) throws DataException {
		setTextValue(0, null, TEXT, text);
	}

	public String getCaptionImageSrc() {
		return getTextValue(0, null, 8);
	}

	public void setCaptionImageSrc(String source) throws DataException {
		setTextValue(0, null, 8, source);
	}

	public String getCaptionAudioSrc() {
		return getTextValue(0, null, 9);
	}

	public void setCaptionAudioSrc(String source) throws DataException {
		setTextValue(0, null, 9, source);
	}

	public String getHintText() {
		return getTextValue(1, null, TEXT);
	}

	public void setHintText(String text) throws DataException {
		setTextValue(1, null, TEXT, text);
	}

	public String getHintImageSrc() {
		return getTextValue(1, null, 8);
	}

	public void setHintImageSrc(String source) throws DataException {
		setTextValue(1, null, 8, source);
	}

	public String getHintAudioSrc() {
		return getTextValue(1, null, 9);
	}

	public void setHintAudioSrc(String source) throws DataException {
		setTextValue(1, null, 9, source);
	}

	public String getHelpText() {
		return getTextValue(2, null, TEXT);
	}

	public void setHelpText(String text) throws DataException {
		setTextValue(2, null, TEXT, text);
	}

	public String getHelpImageSrc() {
		return getTextValue(2, null, 8);
	}

	public void setHelpImageSrc(String source) throws DataException {
		setTextValue(2, null, 8, source);
	}

	public String getHelpAudioSrc() {
		return getTextValue(2, null, 9);
	}

	public void setHelpAudioSrc(String source) throws DataException {
		setTextValue(2, null, 9, source);
	}

	public ImageIcon getCaptionImageIcon() {
		return m_captionImageIcon;
	}

	public void setCaptionImageIcon(ImageIcon icon) {
		m_captionImageIcon = icon;
	}

	/**
	 * Returns the child of that type (CAPTION, HINT or HELP) whose STATE is the
	 * state, or null if there is none.
	 */
	protected CmDataElement getTextElement(int type, String state) {
		for (Enumeration e = m_children.elements(); e.hasMoreElements();) {
			CmElement child = (CmElement)e.nextElement();
			// Attribute 7 is STATE.
			String childState = child.getAttribute(7);
			// A null state matches only a child with no STATE; a named state matches only that
			// exact STATE. If several children match, the first one wins.
			if (child.getType() == type && (state == null ? childState == null : state.equals(childState)))
				return (CmDataElement)child;
		}
		return null;
	}

	/**
	 * Returns the text (TEXT) or an attribute of the CAPTION, HINT or HELP child
	 * for the state.
	 */
	protected String getTextValue(int type, String state, int tag) {
		CmDataElement element = getTextElement(type, state);
		if (element == null)
			return null;
		// Returns null both when the child is missing and when the child lacks this text or
		// attribute.
		return tag == TEXT ? element.getText() : element.getAttribute(tag);
	}

	/**
	 * Sets the text (TEXT) or an attribute of the CAPTION, HINT or HELP child for
	 * the state, adding the child after the others of its kind when there is none.
	 */
	protected void setTextValue(int type, String state, int tag, String value) throws DataException {
		CmDataElement element = getTextElement(type, state);
		if (element == null) {
			element = new CmDataElement(type);
			element.m_resourceName = m_resourceName;
			element.user = user;
			element.handleAttribute(7, state);

			CmElement ref = null;
			// The search stops at the first child past HELP, so the new child goes after every
			// CAPTION, HINT and HELP. For example, with children CAPTION, HELP, STRING, a new HINT
			// goes between HELP and STRING. With no such child, ref stays null.
			for (Enumeration e = m_children.elements(); e.hasMoreElements() && ref == null;) {
				CmElement child = (CmElement)e.nextElement();
				if (child.getType() > 2)
					ref = child;
			}
			insertElementBefore(element, ref);
		}

		if (tag == TEXT)
			element.setText(value);
		else
			element.handleAttribute(tag, value);
	}

	//
	// Style properties
	//
	public String getStyleProperty(String name) {
		// A null name throws NullPointerException here and in the other style property methods.
		return (String)m_styleProperties.get(name.toUpperCase());
	}

	public void setStyleProperty(String name, String value) {
		m_styleProperties.put(name.toUpperCase(), value);
	}

	public void removeStyleProperty(String name) {
		m_styleProperties.remove(name.toUpperCase());
	}

	public Enumeration getStylePropertyNames() {
		return m_styleProperties.keys();
	}

	/**
	 * Sets each of the properties as a style property; null sets none.
	 */
	public void setStyleProperties(Properties properties) {
		if (properties == null)
			return;
		for (Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
			String name = (String)e.nextElement();
			// propertyNames also lists the defaults of the Properties, and getProperty reads them,
			// so defaults become style properties too.
			setStyleProperty(name, properties.getProperty(name));
		}
	}

	/**
	 * Returns the style property as a number, or the default when it is not set
	 * or is no number.
	 */
	public int getIntStyleProperty(String name, int defaultValue) {
		String value = getStyleProperty(name);
		try {
			// Blanks around the value are trimmed: " 12 " gives 12, while "12px" or "1.5" gives
			// the default.
			return value == null ? defaultValue : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public void setIntStyleProperty(String name, int value) {
		setStyleProperty(name, String.valueOf(value));
	}

	/**
	 * Returns true if the EXCLUDED style property is TRUE.
	 */
	public boolean isExcluded() {
		return CmDataTags.isAttributeTrue(getStyleProperty("EXCLUDED"), false);
	}

	/**
	 * Keeps the message as the ERROR-MESSAGE style property; null removes it.
	 */
	public void setErrorMessage(String message) {
		if (message == null)
			removeStyleProperty("ERROR-MESSAGE");
		else
			setStyleProperty("ERROR-MESSAGE", message);
	}

	/**
	 * Returns the name under which the renderer properties style this element.
	 */
	public String getPresentationName() {
		return m_presentationName;
	}

	public void setPresentationName(String name) {
		m_presentationName = name;
	}

	public Renderer getRenderer() {
		return m_renderer;
	}

	public void setRenderer(Renderer renderer) {
		m_renderer = renderer;
	}

	//
	// Children
	//
	/**
	 * Returns the children whose type is logical for this element.
	 */
	public Vector getLogicalChildren() {
		Vector children = new Vector();
		for (Enumeration e = m_children.elements(); e.hasMoreElements();) {
			CmElement child = (CmElement)e.nextElement();
			if (isLogical(child.getType()))
				children.addElement(child);
		}
		return children;
	}

	/**
	 * Returns false for the children that only describe this element: CAPTION,
	 * HINT, HELP and WHEN.
	 */
	public boolean isLogical(int type) {
		// Types 0 to 2 are CAPTION, HINT and HELP, and 10 is WHEN. Every other type counts as
		// logical, 3 and 33 among them.
		return type > 2 && type != 10;
	}

	public void destroy() {
		super.destroy();
		m_styleProperties.clear();
		m_captionImageIcon = null;
		m_renderer = null;
	}

	/**
	 * Returns a deep copy that keeps this element's style properties.
	 */
	public Object clone() throws CloneNotSupportedException {
		CmDataElement element = (CmDataElement)super.clone();
		// Without its own table the copy would share the original's, and a style change on one
		// would show on the other. The caption icon is still shared.
		element.m_styleProperties = (Hashtable)m_styleProperties.clone();
		return element;
	}
}
