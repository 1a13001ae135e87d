package com.ibm.aui;

import java.net.URL;
import java.util.Locale;

/**
 * BaseRenderer implements the default behavior for many of the methods
 * defined by Renderer.
 * <p>
 *
 * @see Renderer
 */
public abstract class BaseRenderer implements Renderer {
    //********************************************************************
    //
    //               Abstract Interface
    //

    public abstract void display(String topic) throws RendererException;

    /**
     * All methods in this section are abstract; only fireAction and the display methods further
     * down have defaults, and those defaults throw.
     */
    public abstract void refreshAllValues() throws DataException;

    public abstract void refreshValue(DataElement path) throws DataException;

    public abstract void storeAllValues() throws DataException;

    public abstract void storeValue(DataElement path) throws DataException;

    public abstract boolean isDataDefinitionUpdatable();

    public abstract void releaseDataDefinitionUpdate();

    /**
     * Declares InterruptedException, so a caller waiting here must handle being interrupted before
     * the request completes.
     */
    public abstract void requestDataDefinitionUpdateAndWait() throws InterruptedException;

    public abstract boolean requestDataDefinitionUpdate();

    public abstract void dispose();

    public abstract boolean isActive();

    public abstract void deactivate();

    public abstract void invoke() throws RendererException;

    public abstract String getURI();

    public abstract Locale getLocale();

    public abstract String getDataGroupName();

    public abstract RendererContainer getRendererContainer();

    public abstract DataDefinition getDataDefinition();

    public abstract void removeRendererHelpListener(RendererHelpListener l);

    public abstract void addRendererHelpListener(RendererHelpListener l);

    public abstract void removeRendererChangeListener(RendererChangeListener l);

    public abstract void addRendererChangeListener(RendererChangeListener l);

    public abstract void removeRendererActionListener(RendererActionListener l);

    public abstract void addRendererActionListener(RendererActionListener l);

    public abstract void removeRendererDataListener(RendererDataListener l);

    public abstract void addRendererDataListener(RendererDataListener l);

    /**
     * fireAction is designed to force the invocation of a configured action
     * event associated with the provided data element.
     * <p>
     * Not supported by default; always throws UnsupportedOperationException.
     */
    public void fireAction(DataElement e)
        throws DataException {
        // UnsupportedOperationException is unchecked, so callers that only catch DataException
        // will not catch it.
        throw new UnsupportedOperationException(
            "This Operation is not Supported by the current Renderer Instance");
    }

    /**
     * Displays the provided context sensitive information in the appropriate
     * rendering environment.  Renderers that support programmer initiated
     * help must override this method; by default it throws
     * UnsupportedOperationException.
     */
    public void displayInformation(URL url) {
        // All four displayInformation overloads and displayHTML throw independently. A subclass
        // that overrides one overload still throws from the others unless each is overridden.
        throw new UnsupportedOperationException(
        "The current renderering environment does not support programmer initiated help invocation");
    }

    /**
     * Displays the provided context sensitive information, anchored at the
     * given DataElement path.
     *
     * Renderers that support programmer initiated help must override this
     * method; by default it throws UnsupportedOperationException.
     */
    public void displayInformation(URL url, String path) {
        throw new UnsupportedOperationException(
        "The current renderering environment does not support programmer initiated help invocation");
    }

    /**
     * Displays the provided context sensitive information, anchored at the
     * given DataElement path.
     *
     * Renderers that support programmer initiated help must override this
     * method; by default it throws UnsupportedOperationException.
     */
    public void displayInformation(String topic, String path) {
        // Same unchecked exception and message as the other overloads.
        throw new UnsupportedOperationException(
        "The current renderering environment does not support programmer initiated help invocation");
    }

    /**
     * Displays the provided context sensitive information.
     * Not supported by default; always throws UnsupportedOperationException.
     */
    public void displayInformation(String topic) {
        throw new UnsupportedOperationException(
        "The current renderering environment does not support programmer initiated help invocation");
    }

    /**
     * Displays the provided HTML content.
     * Not supported by default; always throws UnsupportedOperationException.
     */
    public void displayHTML(String html, String topic) {
        // Uses the same message as the help methods even though it displays HTML.
        throw new UnsupportedOperationException(
        "The current renderering environment does not support programmer initiated help invocation");
    }

    private static String getCopyright() {
        return "(C)Copyright Sample Vendor 2000, 2001, 2002";
    }
}
