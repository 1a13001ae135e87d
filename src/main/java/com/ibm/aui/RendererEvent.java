package com.ibm.aui;

import java.util.EventObject;

/**
 * The abstract base class for all renderer event classes.
 * A RendererEvent is sent by the interface associated with a particular
 * Renderer.
 * <p>
 *
 * @see RendererActionEvent
 * @see RendererDataEvent
 * @see RendererHelpEvent
 */
public abstract class RendererEvent extends EventObject {
    /**
     * Specifies the relevant data element this event.
     */
    private DataElement fElement;

    /**
     * the binding associated with the RendererEvent.
     */
    private String fBinding;
    
    /**
     * Standard constructor.
     * 
     * @param source the renderer on which the Event initially occurred.
     * @param e the data element the event refers to.
     * @param binding the binding associated with the event.
     */
	public RendererEvent(Renderer source, DataElement e, String binding) {
		// EventObject rejects a null source with IllegalArgumentException. The element and binding
		// may be null.
		super(source);
		fElement = e;
        fBinding = binding;
	}

    /**
     * Convenience method to access renderer supplying the event.
     * 
     *  @return the renderer that supplied the Event.
     */
    public Renderer getRenderer() {
        // The cast always succeeds, because the constructor only takes a Renderer as its source.
        return (Renderer)getSource();
    }
		
    /**
     * Convenience method to access the data definition from the renderer.
     * 
     * @return the data definition for the supplied Renderer.
     */
    public DataDefinition getDataDefinition() {
        // Asks the renderer on every call rather than keeping a copy, so the result follows the
        // renderer's current definition.
        return ((Renderer)getSource()).getDataDefinition();
    }

	/**
	 *
	 * Returns the data element this event refers to.
	 * 
	 * @return the element targetted by the Event.
	 */	
	public DataElement getDataElement() {
		return fElement;
	}

    /**
     * 
     * @return the binding associated with the event.
     */
    public String getBinding() {
        return fBinding;
    }
    
    public String toString() {
        // Subclasses supply the bracket contents through paramString. The base paramString gives
        // "ClassName[]".
        return (getClass().getName()+"["+paramString()+"]");
    }
    
    public String paramString() {
        return ("");
    }
	
    private static String getCopyright() {
        return "(C)Copyright Sample Vendor 2000, 2001, 2002";
    }
}
