/*
 * Checks how CmDataDefinition loads a document and the failures it reports. Sources are a named
 * document and its resource bundle on the class path, a reader, and a file that the SAX handler
 * parses for a user. Failures cover a throwing reader, a DTD violation, malformed XML and a
 * missing data group. Loads of the same document may be served from a document cache whose
 * timeout, set on any definition, holds for later ones. noCache sets the timeout to zero before
 * each test, so each load parses anew; the cache test raises it to a minute. The other tests load
 * test/Panel through panel.
 */
package com.ibm.aui.shared;

import static org.junit.Assert.*;

import java.io.File;
import java.io.Reader;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

/**
 * Loading a data definition: documents and bundles on the class path, readers,
 * parse errors and the document cache.
 */
public class LoadTest {
	/**
	 * Loads data group Panel of test/Panel with no caller style sheet, for the user given, which
	 * may be null.
	 */
	static CmDataDefinition panel(CmUser user) throws Exception {
		return new CmDataDefinition("test/Panel", "Panel", null, user);
	}

	/**
	 * Makes the next definitions parse their documents anew.
	 */
	@Before
	public void noCache() throws Exception {
		// This definition only serves to reach the cache timeout; the sleep of 2 ms lets any
		// cached entry outlive the zero timeout before the test starts.
		new CmDataDefinition(new StringReader("<AUIML VERSION=\"1\"><DATA-GROUP NAME=\"G\"/></AUIML>"), "G", null).setDocumentCacheTimeout(0);
		Thread.sleep(2);
	}

	@Test
	public void resourceAndBundleStyleTheElements() throws Exception {
		Properties mine = new Properties();
		// The leading semicolon separates the added HEIGHT from the WIDTH that the bundle already
		// gives first.
		mine.setProperty("@first", "; HEIGHT: 2");
		mine.setProperty("@color", "STYLE: RADIO");
		CmDataDefinition d = new CmDataDefinition("test/Panel", "Panel", mine);

		// The version comes from the AUIML element, and the resource name is the path with its
		// slash turned into a dot.
		assertEquals("1.2", d.getDocumentVersion());
		assertEquals("test.Panel", d.getResourceName());
		assertEquals("Ann", d.getValue(d.getElement("first")));
		// @name, with the caller's text appended to the bundle's
		assertEquals("20", d.getStyleProperty(d.getElement("first"), "width"));
		assertEquals("2", d.getStyleProperty(d.getElement("first"), "HEIGHT"));
		// The caller's STYLE for color reads back as given.
		assertEquals("RADIO", d.getStyleProperty(d.getElement("color"), "STYLE"));
		// @class and @resource$name
		assertEquals("VERTICAL", d.getStyleProperty(d.getElement("buttons"), "ORIENTATION"));
		assertEquals("0", d.getStyleProperty(d.getElement("age"), "MINIMUM"));
		// resource:// text from the bundle
		CmActionElement save = (CmActionElement)d.getElement("save");
		assertEquals("S", save.getAccelerator().getKey());
	}

	@Test
	public void userLocalePicksItsBundle() throws Exception {
		CmDataDefinition d = panel(new CmUser("u", Locale.FRENCH));
		// For a French user the French bundle is chosen, so WIDTH becomes 30 and the accelerator
		// key becomes E.
		assertEquals("30", d.getStyleProperty(d.getElement("first"), "WIDTH"));
		assertEquals("E", ((CmActionElement)d.getElement("save")).getAccelerator().getKey());
	}

	@Test(expected = MissingResourceException.class)
	public void missingBundleThrows() throws Exception {
		// There is no bundle for NoBundle, and the MissingResourceException reaches the caller
		// unwrapped.
		new CmDataDefinition("test/NoBundle", "NoBundle", null);
	}

	@Test
	public void readerDefinition() throws Exception {
		String doc = "<AUIML VERSION=\"1.0\"><DATA-GROUP NAME=\"G\"><STRING NAME=\"s\" VALUE=\"v\"/></DATA-GROUP></AUIML>";
		CmDataDefinition d = new CmDataDefinition(new StringReader(doc), "G", null);
		assertEquals("v", d.getValue(d.getElement("s")));
		assertEquals("1.0", d.getDocumentVersion());
		// A definition read from a reader has no resource path, so its resource name starts with
		// the group name and a dollar sign.
		assertTrue(d.getResourceName().startsWith("G$"));
	}

	@Test
	public void readerDefinitionsKeepTheirOwnDocuments() throws Exception {
		// With the cache on for a minute, 500 documents that differ only in one value must each
		// yield their own value, so reader documents are not served from one another's cache
		// entries.
		new CmDataDefinition(new StringReader("<AUIML VERSION=\"1\"><DATA-GROUP NAME=\"G\"/></AUIML>"), "G", null).setDocumentCacheTimeout(60000);
		for (int i = 0; i < 500; i++) {
			String doc = "<AUIML VERSION=\"1.0\"><DATA-GROUP NAME=\"G\"><STRING NAME=\"s\" VALUE=\"" + i + "\"/></DATA-GROUP></AUIML>";
			CmDataDefinition d = new CmDataDefinition(new StringReader(doc), "G", null);
			assertEquals(String.valueOf(i), d.getValue(d.getElement("s")));
		}
	}

	@Test
	public void handlerParsesADocumentBySystemIdForAUser() throws Exception {
		File file = File.createTempFile("Panel", ".auiml");
		file.deleteOnExit();
		// The temporary file holds the library's AUIML header bytes in front of the document, both
		// in ISO-8859-1, and is parsed with its file URI as system id.
		Files.write(file.toPath(), (new String(CmResourceSupplier.getAUIMLHeaderBytes(), "ISO-8859-1") + "<AUIML VERSION=\"1\"><DATA-GROUP NAME=\"G\"/></AUIML>").getBytes("ISO-8859-1"));
		CmDataSaxDocumentHandler handler = new CmDataSaxDocumentHandler("test.Panel", new CmUser("u", Locale.ENGLISH));
		handler.parseDocument(file.toURI().toString());
		assertEquals("1", handler.getRootElement().getAttribute(1));
	}

	@Test(expected = CmException.class)
	public void failureInsideTheParseFails() throws Exception {
		// A reader that throws an unchecked exception on its first read must end in CmException,
		// not let the IllegalStateException through.
		Reader failing = new Reader() {
			public int read(char[] buf, int off, int len) { throw new IllegalStateException("gone"); }
			public void close() {}
		};
		new CmDataDefinition(failing, "G", null);
	}

	@Test
	public void documentAgainstTheDtdFailsWithItsLines() {
		try {
			new CmDataDefinition("test/Bad", "Bad", null);
			fail();
		} catch (CmException e) {
			// The message must name the file path, the resource with its line, and the element FOO
			// that breaks the DTD.
			assertTrue(e.getMessage(), e.getMessage().contains("test/Bad.auiml"));
			// the line of the caller's document, not of the header in front of it
			assertTrue(e.getMessage(), e.getMessage().contains("test.Bad:3:"));
			assertTrue(e.getMessage(), e.getMessage().contains("FOO"));
		}
	}

	@Test
	public void malformedDocumentFails() {
		try {
			new CmDataDefinition("test/Broken", "Broken", null);
			fail();
		} catch (CmException e) {
			assertNotNull(e.getMessage());
		}
	}

	@Test
	public void missingDataGroupFails() {
		try {
			// The document holds group G, so asking for H fails with a message that names H.
			new CmDataDefinition(new StringReader("<AUIML VERSION=\"1\"><DATA-GROUP NAME=\"G\"/></AUIML>"), "H", null);
			fail();
		} catch (CmException e) {
			assertTrue(e.getMessage().contains("H"));
		}
	}

	@Test
	public void cacheServesUntilTimeoutWithoutSharingElements() throws Exception {
		CmDataDefinition first = new CmDataDefinition("test/Panel", "Panel", null);
		// A minute-long timeout lets the next load of test/Panel come from the cache.
		first.setDocumentCacheTimeout(60000);
		first.setValue(first.getElement("first"), "changed");

		// served from the cache: what the first parse resolved stays, and no element is shared
		CmDataDefinition french = panel(new CmUser("u", Locale.FRENCH));
		assertEquals("S", ((CmActionElement)french.getElement("save")).getAccelerator().getKey());
		assertNotSame(first.getElement("first"), french.getElement("first"));
		assertEquals("Ann", french.getValue(french.getElement("first")));

		// parsed again once the timeout has passed
		noCache();
		french = panel(new CmUser("u", Locale.FRENCH));
		// A fresh parse reads the French bundle, so the key is now E.
		assertEquals("E", ((CmActionElement)french.getElement("save")).getAccelerator().getKey());
	}
}
