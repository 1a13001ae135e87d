package com.ibm.aui;

import java.util.Enumeration;

/**
 * Event indicating a selection change in a <code>DataElement</code>.
 * 
 * @see RendererEvent
 * 
 */
public class RendererSelectionEvent extends RendererEvent {

	/**
	 * Construct a <code>RendererSelectionEvent</code>.
	 * 
	 * @param renderer  the <code>Renderer</code> firing the event.
	 * @param element   the <code>DataElement</code> with which the event is associated.
	 * @param binding   the <code>String</code> associated with the component firing the event.
	 */

	public RendererSelectionEvent(Renderer renderer, DataElement element, String binding) {
		super(renderer, element, binding);
	}


	/**
	 * Method to return an Enumeration of <code>DataElement</code>s that are selected.
	 * @return Enumeration of <code>DataElement</code>s that are selected.
	 */
	public Enumeration selectedElements() {
		try {
			// The definition does the lookup for this event's element; its checked DataException
			// is rethrown unchecked, so callers need no throws clause.
			return getDataDefinition().selectedElements(getDataElement());
		} catch (DataException e) {
			throw new IllegalStateException("Cannot get selected element enumeration from element: " + e);
		}
	}
    
    /**
     * Method to return the count of selected elements.
     * @return the count of selected elements.
     */
    public int getSelectedElementCount() {
        try {
            // Same lookup for the count only, with the same unchecked rethrow on a DataException.
            return getDataDefinition().getSelectedElementCount(getDataElement());
        } catch (DataException e) {
            throw new IllegalStateException("Cannot get selected element count from element: " + e);
        }
    }

    /**
     * Returns a string representing the state of this 
     * <code>RendererSelectionEvent</code>. This method is intended to be used only 
     * for debugging purposes. 
     * @return  a string representation of this <code>RendererSelectionEvent</code>.
     */
	public String paramString() {
		// Builds only from the source, element and binding getters, so the string holds no
		// selection data and never hits the definition.
		return ("source="+getSource()+
		        ",element="+getDataElement()+
		        ",binding="+getBinding());
	}


	private static String getCopyright() { return "(C)Copyright Sample Works 2000, 2001, 2002"; }
}
