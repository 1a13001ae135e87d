package com.ibm.aui.shared;

import com.ibm.ui.util.UtTrace;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Supplies the resources of the AUIML classes from the class path: messages, resource texts,
 * AUIML documents, serialized data definitions and the inline AUIML DTD.
 */
public final class CmResourceSupplier {
	private static final String MESSAGES = "com.ibm.aui.shared.CmMessages";
	private static final String AUIML_HEADER = "com/ibm/aui/shared/AUIMLHeader.dtd";
	private static final String RESOURCE_PREFIX = "resource://";

	private static byte[] m_headerBytes;
	private static int m_headerLineCount;

	private CmResourceSupplier() {
	}

	/**
	 * Returns a message of the message bundle, formatted with MessageFormat.
	 * @param key the message key
	 * @param args the message arguments; may be null
	 * @return the formatted message
	 */
	public static String format(String key, Object[] args) {
		String pattern = ResourceBundle.getBundle(MESSAGES).getString(key);
		// Patterns follow MessageFormat rules even without arguments, so a literal apostrophe must
		// be written twice. A missing key throws MissingResourceException.
		return MessageFormat.format(pattern, args);
	}

	/**
	 * Returns a message of the message bundle that takes no arguments.
	 * @param key the message key
	 * @return the message
	 */
	public static String format(String key) {
		return format(key, null);
	}

	/**
	 * Resolves a resource text. The value holds "resource://KEY"; the text is KEY's string in the
	 * resource bundle of the given resource name (for example "a.b.Panel", the file
	 * a/b/Panel.properties).
	 * @param resource the resource name
	 * @param locale the locale; null means the default locale
	 * @param value the value holding "resource://KEY"
	 * @return the text, or the value unchanged (and a warning logged) if there is no such bundle
	 *         or key
	 */
	public static String getTextResource(String resource, Locale locale, String value) {
		String key = value.substring(value.indexOf(RESOURCE_PREFIX) + RESOURCE_PREFIX.length());
		try {
			// This class's loader is used, so bundles are looked up on its class path.
			ResourceBundle bundle = ResourceBundle.getBundle(resource,
				locale == null ? Locale.getDefault() : locale,
				CmResourceSupplier.class.getClassLoader());
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			UtTrace.logWarning(resource + ": " + e.getMessage());
			return value;
		}
	}

	/**
	 * Returns the AUIML document of a resource: for "a.b.Panel" the class path resource
	 * a/b/Panel.auiml.
	 * @param resource the resource name
	 * @return the document's stream, or null if there is none
	 */
	public static InputStream getAUIMLDocument(String resource) {
		return CmResourceSupplier.class.getClassLoader()
			.getResourceAsStream(resource.replace('.', '/') + ".auiml");
	}

	/**
	 * Returns a serialized data definition: the class path resource name + ".auiml.ser" at the
	 * class path root (for example "a.b.Panel.Group.auiml.ser").
	 * @param name the resource name and data group, joined by '.'
	 * @return the stream
	 * @exception MissingResourceException if there is no such resource
	 */
	public static InputStream getSerializedDataDefinition(String name) {
		// The name is not converted, so "a.b.Panel.Group" looks for a.b.Panel.Group.auiml.ser at
		// the root.
		String fileName = name + ".auiml.ser";
		InputStream in = CmResourceSupplier.class.getClassLoader().getResourceAsStream(fileName);
		if (in == null)
			throw new MissingResourceException("No serialized data definition " + fileName,
				CmResourceSupplier.class.getName(), fileName);
		return in;
	}

	/**
	 * Returns the AUIML header: an XML declaration and the inline AUIML DTD, in ISO-8859-1,
	 * ending with a newline. It is read once.
	 * @return the header bytes
	 */
	public static synchronized byte[] getAUIMLHeaderBytes() {
		if (m_headerBytes == null) {
			try (InputStream in = CmResourceSupplier.class.getClassLoader().getResourceAsStream(AUIML_HEADER)) {
				byte[] bytes = in.readAllBytes();
				int count = 0;
				for (int i = 0; i < bytes.length; i++) {
					// Counting the byte '\n' is enough because the header is ISO-8859-1, where
					// every character is one byte.
					if (bytes[i] == '\n')
						count++;
				}
				m_headerLineCount = count;
				// Assigned last, so a failed read leaves it null and the next call tries again.
				m_headerBytes = bytes;
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return m_headerBytes;
	}

	/**
	 * Returns the number of lines of the AUIML header, so that the first line of a document
	 * after it is parser line count + 1.
	 * @return the number of '\n' in the header
	 */
	public static synchronized int getAUIMLHeaderLineCount() {
		// Loads the header if needed, which sets the count; the lock is reentrant.
		getAUIMLHeaderBytes();
		return m_headerLineCount;
	}
}
