/*
 * Declares what a caller needs to show a data definition and keep it in step with the display:
 * display and invoke start it, refresh and store methods work on one element or on all of them,
 * and add and remove pairs register listeners for action, change, data and help events.
 */
package com.ibm.aui;

import java.net.URL;
import java.util.Locale;

/**
 * Presents a data definition to a user. Callers hand in their own
 * renderer, usually a subclass of BaseRenderer.
 *
 * @see BaseRenderer
 */
public interface Renderer {

    void display(String topic) throws RendererException;

    void refreshAllValues() throws DataException;

    void refreshValue(DataElement path) throws DataException;

    void storeAllValues() throws DataException;

    void storeValue(DataElement path) throws DataException;

    boolean isDataDefinitionUpdatable();

    void releaseDataDefinitionUpdate();

    /**
     * Blocks and may throw InterruptedException, while requestDataDefinitionUpdate reports by its
     * boolean; a granted update is given back with releaseDataDefinitionUpdate.
     */
    void requestDataDefinitionUpdateAndWait() throws InterruptedException;

    boolean requestDataDefinitionUpdate();

    void dispose();

    boolean isActive();

    void deactivate();

    void invoke() throws RendererException;

    String getURI();

    Locale getLocale();

    String getDataGroupName();

    RendererContainer getRendererContainer();

    DataDefinition getDataDefinition();

    void removeRendererHelpListener(RendererHelpListener l);

    void addRendererHelpListener(RendererHelpListener l);

    void removeRendererChangeListener(RendererChangeListener l);

    void addRendererChangeListener(RendererChangeListener l);

    void removeRendererActionListener(RendererActionListener l);

    void addRendererActionListener(RendererActionListener l);

    void removeRendererDataListener(RendererDataListener l);

    void addRendererDataListener(RendererDataListener l);

    void fireAction(DataElement e) throws DataException;

    void displayInformation(URL url);

    void displayInformation(URL url, String path);

    void displayInformation(String topic, String path);

    void displayInformation(String topic);

    void displayHTML(String html, String topic);
}
