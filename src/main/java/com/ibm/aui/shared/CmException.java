package com.ibm.aui.shared;

import com.ibm.aui.DataException;

/**
 * The exception thrown by the shared AUIML classes, for example when a document cannot be parsed
 * or a data definition cannot be built.
 */
public class CmException extends DataException {

	/**
	 * Creates an exception with a message.
	 * @param message the message
	 */
	public CmException(String message) {
		super(message);
	}

	/**
	 * Creates an exception for an underlying cause. The cause's message becomes this exception's
	 * message, so that, for example, a parse failure's list of errors is what getMessage returns.
	 * @param cause the underlying cause
	 */
	public CmException(Throwable cause) {
		// A null cause throws NullPointerException here; a cause without a message leaves this
		// message null.
		super(cause, cause.getMessage());
	}
}
