package com.ibm.aui;

import java.util.Locale;

/**
 * Associates context information with a specific user.
 * 
 */
public class UserContext {

	private String		fName;
	private Locale		fLocale;
	private RendererFactory fRendererFactory;
	private Object fUserObject = null;

	/**
	 * A null locale falls back to the JVM default, so getLocale never returns null; the factory
	 * may stay null.
	 */
	public UserContext(String name, Locale locale, RendererFactory factory) {
		fName = name;
		if (locale == null)
			locale = Locale.getDefault();
		fLocale = locale;
		fRendererFactory = factory;
	}

	public UserContext(String name) {
		// Default locale and no renderer factory; setRendererFactory is needed before creating a
		// renderer.
		this(name, null, null);
	}
	/**
	 * Set the user name.
	 */
	public void setName(String name) {
		fName = name;
	}
	/**
	 * Get the user name.
	 */
	public String getName() {
		return fName;
	}
	/**
	 * Set the user-preference locale.
	 */
	public void setLocale(Locale locale) {
		// Same null-to-default rule as the constructor, which keeps the locale non-null.
		if (locale == null)
			locale = Locale.getDefault();
		fLocale = locale;
	}
	/**
	 * Get the user-preference locale.
	 */
	public Locale getLocale() {
		return fLocale;
	}

	/**
	 * Set the renderer factory for this user.  This method should be called prior to creating a renderer.
	 * @param factory	a RendererFactory object.
	 */
	public void setRendererFactory(RendererFactory factory) {
		fRendererFactory = factory;
	}

	/**
	 * Get the renderer factory for this user.
	 */
	public RendererFactory getRendererFactory() {
		return fRendererFactory;
	}


	/**
	 * Set the user's object. This can be a user id/password in a string or a more complex object
	 * for verification purposes.  This method is included for application flexibility.
	 * @param object	A user object.
	 */
	public void setUserObject(Object object) {
		fUserObject = object;
	}

	/**
	 * Get the user's object in the form of an object.
	 * This method is included for application flexibility.
	 */
	public Object getUserObject () {
		return fUserObject;
	}




	private static String getCopyright() { return "(C)Copyright Sample Works 2000, 2001, 2002"; }

}
