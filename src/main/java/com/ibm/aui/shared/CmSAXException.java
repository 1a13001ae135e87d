package com.ibm.aui.shared;

import org.xml.sax.SAXException;

/**
 * A SAX exception raised by the AUIML document handlers.
 */
public class CmSAXException extends SAXException {

	/**
	 * Creates an exception wrapping another exception.
	 * @param e the wrapped exception
	 */
	public CmSAXException(Exception e) {
		// The wrapped exception stays available from SAXException.getException.
		super(e);
	}

	/**
	 * Creates an exception with a message.
	 * @param message the message
	 */
	public CmSAXException(String message) {
		super(message);
	}
}
