package com.ibm.aui;

/**
 * Event indicating a data event in a Table <code>DataElement</code>.
 * 
 * @see RendererEvent
 * @see RendererDataEvent
 * 
 */
public class RendererTableDataEvent extends RendererDataEvent {

	/**  Indicates the index of the first record in the table. */
	public static final int FIRST = -100;
	
	/**  Indicates the index of the last record in the table. */
	public static final int LAST = -99;

	/** Indicates if we need to refresh all columns */
	private boolean m_refreshAll = false;
	
	/** 
	 * Indicates the index of the first record that needs 
	 * to be updated.
	 *
	 * Can be <code>FIRST</code>.
	 */
    private int m_startIndex = FIRST; //init to FIRST, so this will always have a safe, legal value
    
	/** 
	 * When doing updates, zero indicates all rows. While 
	 * 1 indicates every row, 2 every other row, etc.
	 */
    private int m_rowInterval = 0;


    /**
     * Construct a <code>RendererTableDataEvent</code>.
     * 
     * @param renderer  the <code>Renderer</code> firing the event.
     * @param element   the <code>DataElement</code> with which the event is associated.
     * @param binding   the <code>String</code> associated with the component firing the event.
     * @param value     the new value passed on to <code>RendererDataEvent</code>.
     */
    public RendererTableDataEvent(Renderer renderer, DataElement element, String binding, String value) {
        // Leaves the defaults: no full-column refresh, start at FIRST and an interval of zero,
        // meaning all rows.
        super(renderer, element, binding, value);
    }

    /**
     * Construct a <code>RendererTableDataEvent</code> with the rows to update.
     * 
     * @param renderer  the <code>Renderer</code> firing the event.
     * @param element   the <code>DataElement</code> with which the event is associated.
     * @param binding   the <code>String</code> associated with the component firing the event.
     * @param value     the new value passed on to <code>RendererDataEvent</code>.
     * @param refreshAll  whether all columns should be refreshed.
     * @param startIndex  the index of the first record to update.
     * @param rowInterval the interval between records to update.
     */
    public RendererTableDataEvent(Renderer renderer, DataElement element, String binding, 
    		String value, boolean refreshAll, int startIndex, int rowInterval) {
        // Chains to the short constructor first so the superclass is set up before the update
        // range is stored.
        this(renderer, element, binding, value);
        m_refreshAll = refreshAll;
        // Any int is taken as is; FIRST (-100) and LAST (-99) are the only negative values given a
        // meaning.
        m_startIndex = startIndex;
        // Zero means every row, while 1 steps by one and 2 skips every second row; for example
        // start 4 with interval 2 names rows 4, 6, 8 and so on.
        m_rowInterval = rowInterval;
    }
    
	/**
	 * Return whether or not the event should cause all the columns to be refreshed.
     * @return true if all columns in the table should refresh, otherwise only the changed column
     * will refresh.
     */
    public boolean getRefreshAll() {
            return m_refreshAll;
    }
	
	/**
	 * Set whether the event should cause all the columns to be refreshed.
	 * @param refreshAll  the boolean value that indicates whether to refresh all columns or not
	 */
    public void setRefreshAll (boolean refreshAll) {
            m_refreshAll = refreshAll;
    } 

    /**
     * Get the current index number of the first record to update.
     * @return the current index number of the first record to update.
     */
    public int getStartIndex() {
        return m_startIndex;
    }
    
    /**
     * Set the index of the first record to update.
     * @param startIndex the index of the first record to update.
     */
    public void setStartIndex(int startIndex) {
        // No range check, so a later consumer has to handle FIRST, LAST and out-of-range values.
        m_startIndex = startIndex;
    }

    /**
     * Get the current interval between records to update.  Zero (0) is the default and 
     * indicates all records.  One (1) indicates every record, two (2) is every other 
     * record, etc.
     * @return the current interval between records to update.
     */
    public int getRowInterval() {
        return m_rowInterval;
    }
    
    /**
     * Set the interval between records to update.
     * @param rowInterval the interval between records to update.
     */
    public void setRowInterval(int rowInterval) {
        m_rowInterval = rowInterval;
    }
        
	private static String getCopyright() { return "(C)Copyright Sample Works 2000, 2001, 2002"; }
}
