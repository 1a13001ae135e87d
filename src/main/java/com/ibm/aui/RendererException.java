package com.ibm.aui;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Renderer Exception an object encapsulation of errors returned by a concrete
 * implementation.
 *
 * @see Renderer
 */

public class RendererException extends Exception {
    //********************************************************************
    //
    //               Member fields
    //
    /**
     *  Allows us to link to an underlying exception.
     */
    private Throwable fThrown;

    //********************************************************************
    //
    //               Ctors
    //
    /**
     * Create a RendererException
     * @param cause the underlying cause
     * @param message the message
     */
    public RendererException(Throwable cause, String message) {
        // The cause is kept only in fThrown. Unlike DataException, toString is not overridden, so
        // the cause is not appended to it.
        super(message);
        fThrown = cause;
    }

    /**
     * Create a RendererException
     * @param message the message
     */
    public RendererException(String message) {
        // Only a message and no cause, so printStackTrace prints this exception's own trace.
        this(null, message);
    }

    //********************************************************************
    //
    //               Overrides
    //
    /**
     * Allows underlying cause to be read.
     */
    public Throwable getException() {
        return fThrown;
    }

    /**
     * If an exception has occurred, this will print the "exception trace"
     * to standard error, otherwise it will print it's own trace.
     */
    public void printStackTrace() {
        printStackTrace(System.err);
    }

    /**
     * If an exception has occurred, this will print the "exception trace"
     * to the specified stream, otherwise it will print it's own trace.
     */
    public void printStackTrace(PrintStream s) {
        synchronized (s) {
            if (fThrown != null) {
                // With a cause, this exception's frames are replaced by the cause's trace after a
                // prefix of this exception's toString.
                s.print(this + ": ");
                fThrown.printStackTrace(s);
            } else {
                super.printStackTrace(s);
            }
        }
    }

    /**
     * If an exception has occurred, this will print the "exception trace" 
     * to the specified writer, otherwise it will print it's own trace.
     */
    public void printStackTrace(PrintWriter w) {
        synchronized (w) {
            if (fThrown != null) {
                w.print(this + ": ");
                fThrown.printStackTrace(w);
            } else {
                super.printStackTrace(w);
            }
        }
    }

    private static String getCopyright() {
        return "(C)Copyright Sample Vendor 2000, 2001, 2002";
    }
}
