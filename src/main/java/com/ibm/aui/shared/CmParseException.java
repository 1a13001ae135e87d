package com.ibm.aui.shared;

import com.ibm.ui.util.UtTrace;

import java.util.Vector;

/**
 * The errors found while parsing one document: a first message naming the document, followed by
 * one line for each error.
 */
public class CmParseException extends CmSAXException {
	private static final String SEP = System.getProperty("line.separator");

	/**
	 * Lines are kept in the order added, which is the order shown.
	 */
	private Vector<String> m_lines = new Vector<String>();

	/**
	 * Creates a parse exception.
	 * @param message the first message, which names the document
	 */
	public CmParseException(String message) {
		super(message);
	}

	/**
	 * Adds one error line, which then shows in the message.
	 * @param line the error line, for example its location and text
	 */
	public void addMessage(String line) {
		m_lines.addElement(line);
	}

	/**
	 * Returns the first message followed by each added line, each on its own line.
	 * @return the message
	 */
	public String getMessage() {
		// valueOf turns a null first message into "null". The message is built on each call, so
		// lines added later also appear.
		StringBuffer sb = new StringBuffer(String.valueOf(super.getMessage()));
		for (int i = 0; i < m_lines.size(); i++) {
			sb.append(SEP);
			sb.append(m_lines.elementAt(i));
		}
		return sb.toString();
	}

	/**
	 * Logs the message and every added line as one error.
	 */
	public void reportErrors() {
		UtTrace.logError(this);
	}
}
