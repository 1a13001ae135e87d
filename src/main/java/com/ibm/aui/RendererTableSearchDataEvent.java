package com.ibm.aui;

/**
 * Event indicating a search just occured in a Table <code>DataElement</code>.
 * 
 * @see RendererEvent
 * @see RendererDataEvent
 * 
 */
public class RendererTableSearchDataEvent extends RendererDataEvent {

    /** 
     * Describes the search match criteria.
     */
    private TableSearchDescriptor m_searchCriteria = null;
    
    /**
     * The index at which the search starts.
     */
    private int m_startIndex = 0;

    /**
     * Boolean indicating if a forward search was performed or not;
     */
    private boolean m_searchForward = true;

    /**
     * Construct a <code>RendererTableSearchDataEvent</code>.
     * 
     * @param renderer  the <code>Renderer</code> firing the event.
     * @param element   the <code>DataElement</code> with which the event is associated.
     * @param binding   the <code>String</code> associated with the component firing the event.
     * @param value     the new value passed on to <code>RendererDataEvent</code>.
     */
    public RendererTableSearchDataEvent(Renderer renderer, DataElement element, String binding, String value) {
        // Leaves no criteria (null), a start index of 0 and a forward search.
        super(renderer, element, binding, value);
    }

    /**
     * Construct a <code>RendererTableSearchDataEvent</code>.
     * 
     * @param renderer  the <code>Renderer</code> firing the event.
     * @param element   the <code>DataElement</code> with which the event is associated.
     * @param binding   the <code>String</code> associated with the component firing the event.
     * @param value     the new value passed on to <code>RendererDataEvent</code>.
     * @param searchCriteria  the <code>TableSearchDescriptor</code> that describes the search match criteria.
     * @param startIndex the index at which the search starts.
     * @param searchForward Indicates the direction of the search.
     */
    public RendererTableSearchDataEvent(Renderer renderer, DataElement element, String binding, 
            String value, TableSearchDescriptor searchCriteria, int startIndex, boolean searchForward) {
        // Chains to the short constructor, then overwrites the three search fields.
        this(renderer, element, binding, value);
        // Stored by reference, so later changes to the descriptor show through this event.
        m_searchCriteria = searchCriteria;
        m_startIndex = startIndex;
        m_searchForward = searchForward;
    }
    
    /**
     * Retrieve a <code>TableSearchDescriptor</code> that describe the matching criteria for this search.
     * @return  the <code>TableSearchDescriptor</code> that describe the matching criteria for this search.
     */
    public TableSearchDescriptor getSearchCriteria() {
        // May be null when the short constructor was used and no criteria were set.
        return m_searchCriteria;
    }
        
    /**
     * Set the <code>TableSearchDescriptor</code>.
     * @param searchCriteria  the <code>TableSearchDescriptor</code>.
     */
    public void setSearchCriteria(TableSearchDescriptor searchCriteria) {
        m_searchCriteria = searchCriteria;
    } 

    /**
     * Get the index at which the search starts.
     * @return the index at which the search starts.
     */
    public int getStartIndex() {
        return m_startIndex;
    }
    
    /**
     * Set the index at which the search starts.
     * @param startIndex the index at which the search starts.
     */
    public void setStartIndex(int startIndex) {
        m_startIndex = startIndex;
    }

    /**
     * True if we are searching forward, false if we are searching backwards.
     * @return True if we are searching forward, false if we are searching backwards.
     */
    public boolean isSearchForward() {
		return m_searchForward;
	}
        
    /**
     * True if we are searching forward, false if we are searching backwards.
     * @param searchForward True if we are searching forward, false if we are searching backwards.
     */
    public void setSearchForward(boolean searchForward) {
		m_searchForward = searchForward;
	}
	
    private static String getCopyright() { return "(C)Copyright Sample Works 2000, 2001, 2002"; }
}
