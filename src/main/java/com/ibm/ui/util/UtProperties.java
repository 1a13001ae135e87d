package com.ibm.ui.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Properties loaded from a class path resource.
 */
public class UtProperties extends Properties {
	/**
	 * Loads the properties of the class path resource of that name.
	 *
	 * @exception IOException when there is no such resource or it cannot be read.
	 */
	public void setFileName(String fileName) throws IOException {
		// The name is looked up through this class's loader, so it is a class path resource, not a
		// file path.
		InputStream in = UtProperties.class.getClassLoader().getResourceAsStream(fileName);
		if (in == null)
			throw new IOException(fileName);
		// The stream is closed even when load fails.
		try {
			load(in);
		} finally {
			in.close();
		}
	}
}
