package com.ibm.ui.util;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Properties that hold the entries of a resource bundle.
 */
public class UtResourceProperties extends Properties {
	/**
	 * Reads the bundle of that name for the default locale.
	 *
	 * @exception java.util.MissingResourceException when there is no such bundle.
	 */
	public UtResourceProperties(String bundleName) {
		this(bundleName, Locale.getDefault());
	}

	/**
	 * Reads the bundle of that name for the locale.
	 *
	 * @exception java.util.MissingResourceException when there is no such bundle.
	 */
	public UtResourceProperties(String bundleName, Locale locale) {
		// The bundle is found through this class's loader, so it must be on the same class path as
		// the library.
		ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale, UtResourceProperties.class.getClassLoader());
		// getKeys includes the keys of parent bundles, so entries the locale lacks are copied from
		// its fallbacks.
		for (Enumeration e = bundle.getKeys(); e.hasMoreElements();) {
			String key = (String)e.nextElement();
			// getString throws ClassCastException for a value that is not a string.
			put(key, bundle.getString(key));
		}
	}
}
