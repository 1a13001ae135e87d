package com.ibm.aui;

/**
 * A RendererHelpEvent is sent when the user requests help or context help.
 * <p>
 */
public class RendererHelpEvent extends RendererEvent {
    
    /**
     * Indicates help has been requested.
     */
    public final static int HELP_REQUESTED = 2000;

    /**
     * Indicates context help has been requested.
     */
    public final static int CONTEXT_HELP_REQUESTED = 2001;
    

    /**
     * the group associated with the help request.
     */
    private DataElement m_group;
    
    /**
     * the type of help request this is.
     */
    private int m_type;
    
    /**
     * whether this event has been consumed.
     */
    private boolean m_consumed = false;

    /**
     * Standard constructor.
     * 
     * @param source the object on which the Event initially occurred.
     */
    public RendererHelpEvent(Renderer source, DataElement group, DataElement e, int type) {
        // Help events always have a null binding. The type is stored without checking it against
        // HELP_REQUESTED or CONTEXT_HELP_REQUESTED.
        super(source, e, null);
        m_type = type;
         m_group =group;
    }

    /**
     * Sets the group associated with the event.
     * 
     * @param group the group associated with the event.
     */

    public void setGroup(DataElement group) {
        // The group can be replaced after construction, independently of the element.
        m_group = group;
    }
    
    public DataElement getGroup() {
        return m_group;
    }
    
    /**
     * Returns the element that help was called against.
     */
    public DataElement getDataElement() {
        // Only delegates, so it returns the element given to the constructor.
        return super.getDataElement();
    }
    
    /**
     * Gets the type of the RendererHelpEvent.
     * @return the type of help requested. (one of: HELP_REQUESTED, 
     * CONTEXT_HELP_REQUESTED).
     */
    public int getType() {
        return m_type;
    }
    
    public void consume() {
        // Once set, the consumed flag is never cleared by this class.
        m_consumed = true;
    }
    
    public boolean isConsumed() {
        return m_consumed;
    }
    
    private static String getCopyright() {
        return "(C)Copyright Sample Vendor 2000, 2001, 2002";
    }
}
