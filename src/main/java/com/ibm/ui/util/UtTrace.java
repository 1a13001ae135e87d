package com.ibm.ui.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Trace and log calls of the library, made on the java.util.logging logger
 * "com.ibm.ui", so that the caller's logging configuration governs them.
 * Diagnostics are logged at FINE.
 */
public final class UtTrace {
	private static final Logger m_logger = Logger.getLogger("com.ibm.ui");

	private UtTrace() {
	}

	public static void logError(Throwable t) {
		// The message is the throwable's toString, and the throwable is passed too so that
		// handlers can print its stack trace. A null throwable throws NullPointerException.
		m_logger.log(Level.SEVERE, t.toString(), t);
	}

	public static void logWarning(String message) {
		m_logger.warning(message);
	}

	public static void logWarning(Throwable t) {
		m_logger.log(Level.WARNING, t.toString(), t);
	}

	public static void logInformation(String message) {
		m_logger.info(message);
	}

	/**
	 * Logged at FINE, so it is dropped unless the logger or a parent allows FINE or lower.
	 */
	public static void logDiagnostic(String message) {
		m_logger.fine(message);
	}

	/**
	 * Returns true when diagnostics are logged, so that callers can skip building
	 * their messages otherwise.
	 */
	public static boolean isDiagnosticTraceEnabled() {
		return m_logger.isLoggable(Level.FINE);
	}
}
