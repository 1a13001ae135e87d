package com.ibm.aui.shared;

import org.xml.sax.Attributes;

/**
 * Reads an AUIML document into a tree of data elements: the element of each
 * tag, with its resource name, user and attributes.
 */
class CmDataSaxDocumentHandler extends CmSaxDocumentHandler {
	public CmDataSaxDocumentHandler(String resourceName, CmUser user) {
		super(resourceName, user);
	}

	/**
	 * Makes the element of the tag, or returns null for a tag that is not
	 * AUIML. An attribute that is not AUIML is skipped: the DTD check reports it.
	 */
	public CmElement createElement(String name, Attributes attrs, boolean childOfCdata, String resource, CmUser user) throws CmException {
		// A name that is not in AUIMLTags gives -1 and falls to the default case.
		int type = CmDataTags.getIndex(CmDataTags.AUIMLTags, name);
		CmElement element;
		switch (type) {
			// CAPTION, HINT, HELP, AUIML and CDATA share the plain data element; only their type
			// tells them apart.
			case 0:
			case 1:
			case 2:
			case 3:
			case 33:
				element = new CmDataElement(type);
				break;
			case 10: element = new CmWhenElement(type); break;
			case 14: element = new CmDataGroupElement(type); break;
			case 15: element = new CmGroupElement(type); break;
			case 16: element = new CmChoiceElement(type); break;
			case 17: element = new CmTableElement(type); break;
			case 18: element = new CmRowStructureElement(type); break;
			case 19: element = new CmRowElement(type); break;
			case 20: element = new CmTreeElement(type); break;
			case 21: element = new CmNodeElement(type); break;
			case 22: element = new CmActionGroupElement(type); break;
			case 23: element = new CmActionElement(type); break;
			case 24: element = new CmAcceleratorElement(type); break;
			case 25: element = new CmStringElement(type); break;
			case 26: element = new CmNumberElement(type); break;
			// Tags 27 and 28 both map to CmDateTimeElement, which receives its own type.
			case 27:
			case 28:
				element = new CmDateTimeElement(type);
				break;
			case 29: element = new CmBooleanElement(type); break;
			case 30: element = new CmImageElement(type); break;
			case 31: element = new CmAudioElement(type); break;
			case 32: element = new CmAliasElement(type); break;
			case 35: element = new CmValidValueElement(type); break;
			default:
				// An index with no case here, such as 4 to 9, 11 to 13, 34 or -1, yields no
				// element.
				return null;
		}

		element.m_resourceName = resource;
		element.user = user;
		for (int i = 0; i < attrs.getLength(); i++) {
			// getQName is the name as written, prefix included, so a prefixed attribute finds no
			// tag and is skipped.
			int tag = CmDataTags.getIndex(CmDataTags.AUIMLAttribs, attrs.getQName(i));
			if (tag != -1)
				element.handleAttribute(tag, attrs.getValue(i));
		}
		return element;
	}

	public String getFileExtension() {
		return ".auiml";
	}
}
