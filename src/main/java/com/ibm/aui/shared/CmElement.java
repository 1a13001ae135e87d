package com.ibm.aui.shared;

import com.ibm.aui.DataException;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An element of an AUIML tree: its type, name, text content, attributes by
 * tag and children. Subclasses keep the attributes they know in fields of their
 * own (handleAttribute, getAttribute, writeAttributes) and the children they
 * know (handleElement, unhandleElement); every other attribute is kept here
 * under its tag and written back.
 */
public abstract class CmElement implements Cloneable, Serializable {
	/**
	 * Every line written by toXML ends with this platform separator.
	 */
	private static final String LS = System.getProperty("line.separator");

	/**
	 * The parent of this element, null for a root.
	 */
	protected CmElement m_parent;

	/**
	 * The children of this element, in document order.
	 */
	protected Vector m_children = new Vector();

	/**
	 * The name of the resource this element was read from.
	 */
	protected String m_resourceName;

	/**
	 * The user viewing this element; not serialized.
	 */
	protected transient CmUser user;

	private int m_type;
	private String m_name;
	private StringBuffer m_text;
	/**
	 * Keys are Integer tags; tag 0 is never stored here because it goes to m_name.
	 */
	private Hashtable m_attributes = new Hashtable();

	/**
	 * @param type the element type, an index into CmDataTags.AUIMLTags.
	 */
	public CmElement(int type) {
		m_type = type;
	}

	public int getType() {
		return m_type;
	}

	public String getTagName() {
		return CmDataTags.AUIMLTags[m_type];
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	/**
	 * Appends to the text content of this element.
	 */
	public void appendText(char[] buf, int offset, int len) {
		if (m_text == null)
			m_text = new StringBuffer();
		// Repeated calls concatenate, so text that arrives in several pieces is joined.
		m_text.append(buf, offset, len);
	}

	/**
	 * Returns the text content of this element, or null if it has none.
	 */
	public String getText() {
		return m_text == null ? null : m_text.toString();
	}

	public void setText(String text) {
		m_text = text == null ? null : new StringBuffer(text);
	}

	public CmElement getParentElement() {
		return m_parent;
	}

	public CmElement[] getChildElements() {
		CmElement[] children = new CmElement[m_children.size()];
		m_children.copyInto(children);
		return children;
	}

	/**
	 * Returns the list of children itself.
	 */
	public Vector getChildren() {
		// This is the live list: changes made through it skip canContain, the parent link and
		// handleElement.
		return m_children;
	}

	public Enumeration elements() {
		return m_children.elements();
	}

	public boolean contains(CmElement child) {
		return m_children.contains(child);
	}

	/**
	 * Returns true if an element of that type may be a child of this one.
	 */
	public boolean canContain(int type) {
		return true;
	}

	/**
	 * Adds a child at the end.
	 */
	public void addElement(CmElement child) throws DataException {
		insertElementAt(child, m_children.size());
	}

	/**
	 * Inserts a child before the reference child, or at the end when the
	 * reference is null.
	 */
	public void insertElementBefore(CmElement child, CmElement ref) throws DataException {
		// An unknown reference throws DataException before anything changes.
		insertElementAt(child, ref == null ? m_children.size() : indexOf(ref));
	}

	/**
	 * Inserts a child after the reference child, or at the end when the
	 * reference is null.
	 */
	public void insertElementAfter(CmElement child, CmElement ref) throws DataException {
		insertElementAt(child, ref == null ? m_children.size() : indexOf(ref) + 1);
	}

	public void removeElement(CmElement child) throws DataException {
		// indexOf throws for an element that is not a child, before the list or the parent is
		// touched.
		m_children.removeElementAt(indexOf(child));
		child.m_parent = null;
		unhandleElement(child);
	}

	private int indexOf(CmElement child) throws DataException {
		int index = m_children.indexOf(child);
		if (index == -1)
			throw new DataException(CmResourceSupplier.format("notAChild", new Object[] {child.getTagName(), getTagName()}));
		return index;
	}

	private void insertElementAt(CmElement child, int index) throws DataException {
		// The check comes before insertion, so a refused child leaves this element unchanged. The
		// parent is set before handleElement, so the handler can rely on it.
		if (!canContain(child.getType()))
			throw new DataException(CmResourceSupplier.format("cantContain", new Object[] {child.getTagName(), getTagName()}));
		m_children.insertElementAt(child, index);
		child.m_parent = this;
		handleElement(child);
	}

	/**
	 * Called once a child is added; returns true if this class keeps it in a
	 * field of its own.
	 */
	public boolean handleElement(CmElement child) {
		return false;
	}

	/**
	 * Called once a child is removed; returns true if this class kept it in a
	 * field of its own.
	 */
	public boolean unhandleElement(CmElement child) {
		return false;
	}

	/**
	 * Takes an attribute by its tag, an index into CmDataTags.AUIMLAttribs.
	 */
	public boolean handleAttribute(int tag, String value) {
		// Tag 0 is the name. A null value removes the tag, so getAttribute then returns null.
		if (tag == 0)
			setName(value);
		else if (value == null)
			m_attributes.remove(Integer.valueOf(tag));
		else
			m_attributes.put(Integer.valueOf(tag), value);
		return true;
	}

	/**
	 * Returns an attribute by its tag, or null if it is not set.
	 */
	public String getAttribute(int tag) {
		if (tag == 0)
			return getName();
		return (String)m_attributes.get(Integer.valueOf(tag));
	}

	/**
	 * Writes the name and the attributes kept by tag; subclasses add those they
	 * keep in fields.
	 */
	public void writeAttributes(Writer w) throws IOException {
		writeStringAttribute(w, 0, getName());
		// Tags are written in ascending order, which keeps the attribute order stable. Subclasses
		// write the tags they keep in fields after these.
		for (int tag = 1; tag < CmDataTags.AUIMLAttribs.length; tag++)
			writeStringAttribute(w, tag, (String)m_attributes.get(Integer.valueOf(tag)));
	}

	/**
	 * Writes one attribute; nothing when the value is null.
	 */
	public void writeStringAttribute(Writer w, int tag, String value) throws IOException {
		if (value != null)
			w.write(" " + CmDataTags.AUIMLAttribs[tag] + "=\"" + escape(value, true) + "\"");
	}

	public void writeBooleanAttribute(Writer w, int tag, boolean value) throws IOException {
		writeStringAttribute(w, tag, CmDataTags.getStringValue(value));
	}

	/**
	 * Writes this element and its children as XML, each line after the indent.
	 */
	public void toXML(Writer w, String indent) throws IOException {
		w.write(indent + "<" + getTagName());
		writeAttributes(w);

		String text = getText();
		// Whitespace-only text counts as none and is dropped, so such an element is written as an
		// empty tag.
		boolean hasText = text != null && text.trim().length() > 0;
		if (m_children.isEmpty() && !hasText) {
			w.write("/>" + LS);
			return;
		}

		w.write(">");
		if (hasText)
			w.write(escape(text, false));
		// Children go on their own lines, four spaces deeper, and the closing tag then follows the
		// indent. Text alone stays on the opening line.
		if (!m_children.isEmpty()) {
			w.write(LS);
			for (Enumeration e = m_children.elements(); e.hasMoreElements();)
				((CmElement)e.nextElement()).toXML(w, indent + "    ");
			w.write(indent);
		}
		w.write("</" + getTagName() + ">" + LS);
	}

	private static String escape(String s, boolean attribute) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				// A quote needs escaping only inside the double-quoted attribute values.
				case '"': sb.append(attribute ? "&quot;" : "\""); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Destroys this element and its children.
	 */
	public void destroy() {
		for (Enumeration e = m_children.elements(); e.hasMoreElements();)
			((CmElement)e.nextElement()).destroy();
		m_children.removeAllElements();
		m_attributes.clear();
		m_parent = null;
		m_text = null;
	}

	/**
	 * Returns a deep copy, with copies of the children and no parent.
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone shares the attribute table, the text and the child list. Each is replaced
		// before the children are copied; otherwise the copies would be added to the source's
		// list.
		CmElement element = (CmElement)super.clone();
		element.m_parent = null;
		element.m_attributes = (Hashtable)m_attributes.clone();
		element.m_text = m_text == null ? null : new StringBuffer(m_text.toString());
		element.m_children = new Vector();
		element.addCopiesOfChildren(this);
		return element;
	}

	/**
	 * Adds a copy of each child of the source.
	 */
	protected void addCopiesOfChildren(CmElement source) throws CloneNotSupportedException {
		for (Enumeration e = source.m_children.elements(); e.hasMoreElements();) {
			try {
				// addElement runs canContain and handleElement for each copy; a refusal becomes
				// CloneNotSupportedException.
				addElement((CmElement)((CmElement)e.nextElement()).clone());
			} catch (DataException x) {
				throw new CloneNotSupportedException(x.getMessage());
			}
		}
	}

	public String toString() {
		return getTagName() + "[" + getName() + "]";
	}
}
