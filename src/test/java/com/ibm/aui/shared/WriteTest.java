/*
 * Checks what CmDataDefinition writes and builds. writeXML output must parse back to a tree that
 * writes the same text. serialize writes a file into the class path root, and a later load of the
 * same resource and group picks up the stored state. Further tests build a definition rooted at
 * one element with its own style sheet, check that a wizard's help set and help id follow its
 * selected page, and check the XML prolog that data.properties decides. xml captures writeXML into
 * a string for these comparisons.
 */
package com.ibm.aui.shared;

import static org.junit.Assert.*;

import com.ibm.aui.DataElement;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

/**
 * Writing a definition back as XML, serializing it, and the definitions made
 * from an element.
 */
public class WriteTest {
	static String xml(CmDataDefinition d) throws Exception {
		StringWriter w = new StringWriter();
		d.writeXML(w);
		return w.toString();
	}

	@Test
	public void writtenXmlReadsBackToTheSameTree() throws Exception {
		CmDataDefinition d = LoadTest.panel(null);
		// The ampersand, quotes and angle brackets in this value must be escaped on writing and
		// restored on reading.
		d.setValue(d.getElement("first"), "Bo & \"Al\" <x>");
		d.setSelected(d.getElement("blue"), true);
		d.setCaptionTextForState(d.getElement("other"), "OPEN", "Open");
		String written = xml(d);
		assertTrue(written, written.startsWith("<AUIML VERSION=\"1.2\">"));
		assertTrue(written, written.contains("<ALIAS ITEM=\"save\"/>"));

		// The text read back must write again exactly the same, and the save action's ACTION-TYPE
		// still reads COMPLETE.
		CmDataDefinition back = new CmDataDefinition(new StringReader(written), "Panel", null);
		assertEquals("Bo & \"Al\" <x>", back.getValue(back.getElement("first")));
		assertTrue(back.isSelected(back.getElement("blue")));
		assertEquals("COMPLETE", back.getAttribute(back.getElement("save"), "ACTION-TYPE"));
		assertEquals(written, xml(back));
	}

	@Test
	public void serializedGroupLoadsFromTheClassPath() throws Exception {
		CmDataDefinition d = LoadTest.panel(null);
		d.setValue(d.getElement("first"), "stored");
		// the class path root of the tests
		File root = new File(WriteTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// serialize writes into the directory given a file named from the resource name, the group
		// and .auiml.ser; because that directory is on the class path, the next panel load reads
		// it.
		d.serialize(root.getPath());
		File file = new File(root, "test.Panel.Panel.auiml.ser");
		try {
			assertTrue(file.exists());
			CmDataDefinition loaded = LoadTest.panel(null);
			// The stored value comes back, and the bundle's WIDTH still applies.
			assertEquals("stored", loaded.getValue(loaded.getElement("first")));
			assertEquals("20", loaded.getStyleProperty(loaded.getElement("first"), "WIDTH"));
			// the alias was stored as an ALIAS and is expanded again
			assertEquals("save", loaded.getChildElements(loaded.getElement("menu"))[0].getName());
		} finally {
			// Deleting the file keeps other tests' loads of test/Panel from reading the stored
			// state.
			file.delete();
		}
	}

	@Test
	public void definitionOfAnElement() throws Exception {
		CmDataDefinition d = LoadTest.panel(null);
		Properties css = new Properties();
		css.setProperty("@red", "COLOR: #f00");
		// The new definition's group is color, the element's name, and the caller's @red style
		// applies to its item; elements outside color, such as first, are not in it.
		CmDataDefinition choice = new CmDataDefinition((CmDataElement)d.getElement("color"), css);
		assertEquals("color", choice.getDataGroup());
		assertEquals(3, choice.getSelectableElementCount(choice.getRootElement()));
		assertEquals("#f00", choice.getStyleProperty(choice.getElement("red"), "COLOR"));
		assertNull(choice.getElement("first"));
	}

	@Test
	public void helpSetAndIdOfAWizardFollowTheSelectedPage() throws Exception {
		String doc = "<AUIML VERSION=\"1\"><DATA-GROUP NAME=\"W\"><CAPTION>Wizard</CAPTION>"
				+ "<GROUP NAME=\"p1\"/><GROUP NAME=\"p2\" SELECTED=\"TRUE\"/></DATA-GROUP></AUIML>";
		Properties css = new Properties();
		css.setProperty("@W", "STYLE: WIZARD; HELPSET: wizard.hs");
		css.setProperty("@p2", "HELPSET: page2.hs");
		CmDataDefinition d = new CmDataDefinition(new StringReader(doc), "W", css);
		// In wizard style the selected page p2 gives both the help set and the help id, which is
		// the resource name, a dot and the page name.
		assertEquals("page2.hs", d.getHelpSetName());
		String resource = d.getResourceName();
		assertEquals(resource + ".p2", d.getHelpID());

		// Back in NORMAL style, the group W's own help set and name are used.
		d.setStyleProperty(d.getRootElement(), "STYLE", "NORMAL");
		assertEquals("wizard.hs", d.getHelpSetName());
		assertEquals(resource + ".W", d.getHelpID());
	}

	@Test
	public void dataPropertiesDecideTheProlog() throws Exception {
		CmDataDefinition d = LoadTest.panel(null);
		// With the library's own settings the output starts directly with the AUIML element.
		assertTrue(xml(d).startsWith("<AUIML"));

		// a class loader whose data.properties comes first
		File dir = Files.createTempDirectory("auiml").toFile();
		File properties = new File(dir, "data.properties");
		// This data.properties turns off the inline DTD and gives a system id, and its directory
		// comes ahead of the library's classes.
		Files.write(properties.toPath(), "auiml.inline.dtd=false\nauiml.system.id=dtd/AUIML.dtd\n".getBytes());
		URL classes = CmDataDefinition.class.getProtectionDomain().getCodeSource().getLocation();
		// With the platform class loader as parent, the library's classes load anew in this loader
		// and read this data.properties, so they can only be reached by reflection.
		try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toURI().toURL(), classes}, ClassLoader.getPlatformClassLoader())) {
			Class element = loader.loadClass(CmDataGroupElement.class.getName());
			Object root = element.getConstructor(int.class).newInstance(14);
			element.getMethod("setName", String.class).invoke(root, "G");
			Class definition = loader.loadClass(CmDataDefinition.class.getName());
			Object other = definition.getConstructor(loader.loadClass(CmDataElement.class.getName())).newInstance(root);
			StringWriter w = new StringWriter();
			definition.getMethod("writeXML", Writer.class).invoke(other, w);
			String ls = System.getProperty("line.separator");
			// The prolog is then an ISO-8859-1 XML declaration, a DOCTYPE with the system id and a
			// blank line, followed by AUIML without a VERSION.
			assertTrue(w.toString(), w.toString().startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + ls
					+ "<!DOCTYPE AUIML SYSTEM \"dtd/AUIML.dtd\">" + ls + ls + "<AUIML>"));
		} finally {
			properties.delete();
			dir.delete();
		}
	}
}
