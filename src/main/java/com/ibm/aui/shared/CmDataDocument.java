package com.ibm.aui.shared;

import java.util.Enumeration;
import java.util.Properties;

/**
 * A parsed AUIML document, which data definitions share through the document
 * cache; each takes its own copy of the data group it shows.
 */
class CmDataDocument {
	private String m_resourceName;
	private CmDataElement m_root;
	private Properties m_properties;

	public CmDataDocument(CmDataSaxDocumentHandler handler) {
		m_resourceName = handler.getResourceName();
		m_root = (CmDataElement)handler.getRootElement();
	}

	/**
	 * Returns the VERSION of the AUIML root.
	 */
	public String getDocumentVersion() {
		return m_root.getAttribute(1);
	}

	/**
	 * Returns a copy of the element of that name, or of the whole document for
	 * null, so that no two data definitions share elements.
	 *
	 * @exception CmException if there is no element of that name.
	 */
	public CmDataElement getSubtree(String name) throws CmException {
		// With duplicate names, the first match in document order wins, and the root itself can
		// match.
		CmElement element = name == null ? m_root : find(m_root, name);
		if (element == null)
			throw new CmException(CmResourceSupplier.format("dataGroupNotFound", new Object[] {name, m_resourceName}));
		try {
			// The copy is taken so that changes made by one data definition leave the shared,
			// cached tree alone.
			return (CmDataElement)element.clone();
		} catch (CloneNotSupportedException e) {
			throw new CmException(e);
		}
	}

	private static CmElement find(CmElement element, String name) {
		if (name.equals(element.getName()))
			return element;
		for (Enumeration e = element.elements(); e.hasMoreElements();) {
			CmElement found = find((CmElement)e.nextElement(), name);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Sets the renderer properties of the data definition that uses the document.
	 */
	public void setProperties(Properties properties) {
		m_properties = properties;
	}
}
