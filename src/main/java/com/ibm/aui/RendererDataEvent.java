package com.ibm.aui;

/**
 * A RendererDataEvent is sent when a data element has changed inside a 
 * rendering environment. It carries the new value of the element.
 * <p>
 *
 * @see RendererDataListener
 */
public class RendererDataEvent extends RendererEvent {
    /**
     * The new value of the data element.
     */
    private String fValue;
    
    /**
     * Standard constructor.
     * 
     * @param source the object on which the event has occurred.
     * @param e the data element that has changed.
     * @param binding the binding associated with the event.
     * @param value the new value.
     */
    public RendererDataEvent(
        Renderer source,
        DataElement e,
        String binding,
        String value) {
        super(source, e, binding);
        // The value is held as a string, whatever the element's type.
        fValue = value;
    }
    
    /**
     * Returns the new value for this data element. 
     */
    public String getValue() {
        return fValue;
    }
    
    /**
     * Used by RendererEvent.toString to fill the brackets after the class name.
     */
    public String paramString() {
        return (
            "source="
                + getSource()
                + ",data element="
                + getDataElement()
                + ",binding="
                + getBinding()
                + ",value="
                + fValue);
    }
    
    private static String getCopyright() {
        return "(C)Copyright Sample Vendor 2000, 2001, 2002";
    }
}
