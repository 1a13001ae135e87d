package com.ibm.aui;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Data Exception an object encapsulation of errors returned by  
 * the Render subsystems, Data Definition map or some other 
 * internal error.
 *
 * @see DataDefinition
 */

public class DataException extends Exception {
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
     * Create a DataException
     * @param cause the underlying cause
     * @param message the message
     */
    public DataException(Throwable cause, String message) {
        super(message);
        // The cause is kept in its own field for getException and is not passed to the superclass
        // constructor.
        fThrown = cause;
    }

    /**
     * Create a DataException
     * @param cause the underlying cause
     */
    public DataException(Throwable cause) {
        // The message is null, so toString shows only the class name followed by the bracketed
        // cause.
        this(cause, null);
    }

    /**
     * Create a DataException
     * @param message the message
     */
    public DataException(String message) {
        this(null, message);
    }

    /**
     * Create a DataException
     */
    public DataException() {
        this(null, null);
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
                // With a cause, this exception's own frames are not printed. The output is its
                // toString, then the cause's full trace. The lock on the stream keeps the prefix
                // and that trace together against other code locking the same stream.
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
                // Same output as the PrintStream version, written to a writer.
                w.print(this + ": ");
                fThrown.printStackTrace(w);
            } else {
                super.printStackTrace(w);
            }
        }
    }

    /**
     * The string output is the name of the exception class followed by 
     * detail message. If an underlying exception is present, it is appended
     * in brackets.
     */
    public String toString() {
        // Example: a message "bad" with an IOException("x") as cause gives
        // "com.ibm.aui.DataException: bad[java.io.IOException: x]".
        return (fThrown == null)
            ? super.toString()
            : super.toString() + "[" + getException() + "]";
    }

    private static String getCopyright() {
        return "(C)Copyright Sample Vendor 2000, 2001, 2002";
    }
}
