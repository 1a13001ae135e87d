package com.ibm.aui.shared;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Writer;
import java.util.Vector;

/**
 * A data element that may stand for another one of its class, its alias model:
 * made from an ALIAS element, it takes the model's name and copies of its
 * children (captions among them), and the model lists it among its references.
 * Subclasses hand some of their attributes on to the model. Such an element
 * writes itself back, as XML and serialized, as an ALIAS of the model.
 */
public class CmAliasableDataElement extends CmDataElement {
	/**
	 * The element this one stands for, or null.
	 */
	protected CmAliasableDataElement aliasElement;

	/**
	 * This field is transient, so references are never serialized, and readObject starts the list
	 * empty again.
	 */
	private transient Vector m_references = new Vector();

	public CmAliasableDataElement(int type) {
		super(type);
	}

	/**
	 * Makes an element that stands for the alias model.
	 */
	public CmAliasableDataElement(int type, CmAliasableDataElement alias) {
		super(type);
		aliasElement = alias;
		// The alias takes the model's resource name, user, name, presentation name and copies of
		// its children, so it is shown as the model would be.
		m_resourceName = alias.m_resourceName;
		user = alias.user;
		setName(alias.getName());
		setPresentationName(alias.getPresentationName());
		try {
			addCopiesOfChildren(alias);
		} catch (CloneNotSupportedException x) {
			throw new IllegalStateException(x.toString());
		}
		// The alias is registered with its model only after it has been fully built.
		alias.m_references.addElement(this);
	}

	/**
	 * Returns the elements that stand for this one.
	 */
	public CmAliasableDataElement[] getReferences() {
		// A copy is returned, so changing the array leaves the reference list alone.
		CmAliasableDataElement[] references = new CmAliasableDataElement[m_references.size()];
		m_references.copyInto(references);
		return references;
	}

	public void toXML(Writer w, String indent) throws IOException {
		if (aliasElement == null) {
			super.toXML(w, indent);
			return;
		}
		// Tag 32 is ALIAS. Only the model's name is written, not the children copied into this
		// element.
		w.write(indent + "<" + CmDataTags.AUIMLTags[32]);
		writeStringAttribute(w, 3, aliasElement.getName());
		w.write("/>" + System.getProperty("line.separator"));
	}

	/**
	 * Serializes an element that stands for a model as an ALIAS of the model,
	 * which the data definition expands again.
	 */
	protected Object writeReplace() {
		if (aliasElement == null)
			return this;
		CmAliasElement alias = new CmAliasElement(32);
		// The alias keeps this element's parent and resource name, so it can be expanded again in
		// place.
		alias.m_parent = m_parent;
		alias.m_resourceName = m_resourceName;
		alias.handleAttribute(3, aliasElement.getName());
		return alias;
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// defaultReadObject leaves the transient field null. An element that is read back lists no
		// references until new ones are made.
		m_references = new Vector();
	}

	public void destroy() {
		super.destroy();
		// Removes this element from the model's list, so the model no longer names a destroyed
		// element.
		if (aliasElement != null)
			aliasElement.m_references.removeElement(this);
		aliasElement = null;
		m_references.removeAllElements();
	}

	/**
	 * A copy of an element that stands for a model stands for it too.
	 */
	public Object clone() throws CloneNotSupportedException {
		CmAliasableDataElement element = (CmAliasableDataElement)super.clone();
		// The copy has no references of its own, yet it is added to the model's list just as the
		// original is.
		element.m_references = new Vector();
		if (aliasElement != null)
			aliasElement.m_references.addElement(element);
		return element;
	}
}
