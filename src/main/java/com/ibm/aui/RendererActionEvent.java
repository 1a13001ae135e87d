package com.ibm.aui;

/**
 * A RendererActionEvent is sent when a transaction driven event occurs in an
 * individual rendering environment.
 * <p>
 *
 * @see RendererActionListener
 */
public class RendererActionEvent extends RendererEvent {
    
    /** type value for action types */
    private String fActionType;
    private DataElement fCurrentElement;

    /**
     * Action type issued by completion actions.
     */
    public final static String COMPLETE = "COMPLETE";
    /**
     * Action type issued by cancel actions.
     */
    public final static String CANCEL = "CANCEL";
    /**
     * Action type issued when moving forward to the next step.
     */
    public final static String NEXT = "NEXT";
    /**
     * Action type issued when moving backwards to the previous step.
     */
    public final static String PREVIOUS = "PREVIOUS";

    /**
     * Standard constructor.
     */
    public RendererActionEvent(Renderer source,
                               DataElement e,
                               String binding,
                               String actionType,
                               DataElement currentElement) {
        super(source, e, binding);
        fActionType = actionType;
        // The element that owns the action (getDataElement) and the element current before the
        // action is taken are kept separately and may differ.
        fCurrentElement = currentElement;
    }

    /**
     * Returns one of the constants: 
     * COMPLETE, CANCEL, NEXT, or PREVIOUS. 
     */
    public String getActionType() {
        // The stored type is not checked against COMPLETE, CANCEL, NEXT or PREVIOUS, so any string
        // passed to the constructor is returned.
        return fActionType;
    }

    /**
     * Returns the current element (before the action takes
     * place).
     */
    public DataElement getCurrentDataElement() {
        return fCurrentElement;
    }

    public String paramString() {
        // Used by RendererEvent.toString, so an event prints as its class name with these fields
        // in brackets. Null fields print as "null".
        return ("source="
            + getSource()
            + ",action element="
            + getDataElement()
            + ",action binding="
            + getBinding()
            + ",action type="
            + fActionType
            + ",current element="
            + fCurrentElement);
    }

    private static String getCopyright() {
        return "(C)Copyright Sample Vendor 2000, 2001, 2002";
    }
}
