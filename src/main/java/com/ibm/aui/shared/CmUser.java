package com.ibm.aui.shared;

import com.ibm.aui.UserContext;

import java.net.URL;
import java.util.Locale;

/**
 * A user context that also locates resources on the class path.
 */
public class CmUser extends UserContext {

	/**
	 * Creates a user with no renderer factory.
	 * @param name the user name
	 * @param locale the user's locale; null means the default locale
	 */
	public CmUser(String name, Locale locale) {
		super(name, locale, null);
	}

	/**
	 * Returns the class path resource of exactly the given name.
	 * @param name the resource name, for example "a/b/Panel.auiml"
	 * @return the resource's URL, or null if there is none
	 */
	public URL getResource(String name) {
		// Names are relative to the class path root and take no leading slash; dots are not
		// converted.
		return CmUser.class.getClassLoader().getResource(name);
	}
}
