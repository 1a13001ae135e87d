package com.ibm.aui;

/**
 * Describes the search match criteria, including what columns are
 * to be searched, the text to match, what type of match, and what
 * case.<p>
 * 
 * The match criteria will be: EXACT, CONTAINS, STARTS_WITH, or ENDS_WITH.
 * When case is not matched, upper case and lower case letters are treated alike.<p>
 *
 */
public class TableSearchDescriptor {

    /**
     * The text is the same.
     */
    public static final int EXACT = 0;

    /** 
     * The text is anywhere in the string to be searched, but need not be 
     * the entire string.
     */
    public static final int CONTAINS = 1;

    /**
     * The searched text exactly matches the beginning of the text 
     * in the table cell.
     */
    public static final int STARTS_WITH = 2;

    /**
     * The searched text exactly matches the ending of the text 
     * in the table cell.
     */
    public static final int ENDS_WITH = 3;
    
    /**
     * Indicates that no match was found.
     */
    public static final int NO_RESULT_FOUND = -1;
    
    /**
     * Indicates that no match was found, but do not 
     * display the ui dialog message.
     */
    public static final int NO_RESULT_FOUND_DO_NOT_SHOW_MESSAGE = -2;


	/** Names of columns to search. */
    private String[] m_columnNames = null;

	/** Text to search for. */
    private String m_text;
    
    /** 
     * Match should occur at a different place in string, 
     * beginning, end, or anywhere.
     */
    private int m_matchLocation = EXACT;
    
    /** True indicates that the case should be the same. */
    private boolean m_matchCase = false;

    /**
     * Creates a TableSearchDescriptor for the given columns, text,
     * match location and case sensitivity.
     */
    public TableSearchDescriptor(String[] columnNames, String text, int matchLocation, 
            boolean matchCase) {
        m_columnNames = columnNames;
        m_text = text;
        m_matchLocation = matchLocation;
        m_matchCase = matchCase;
    }

    /**
     * Set the names of the columns that should be search when a match is requested.
     * @param columnNames Names of columns that should be search when a match is requested.
     */
    public void setColumnNames(String[] columnNames) {
        m_columnNames = columnNames;
    }

	/**
	 * Get the names of the columns that should be searched.
	 * @return names of the columns that should be searched.
	 */
    public String[] getColumnNames() {
        return m_columnNames;
    }

	/**
     * Set the text to search for.
     */
    public void setText(String text) {
        m_text = text;
    }

	/**
	 * Describes the text to search for in the cell value.
	 * @return the text to search for in the cell value.
	 */
    public String getText() {
        return m_text;
    }

    /**
     * Set the portion of the cell values to search for.
     * @param matchLocation one of EXACT, CONTAINS, STARTS_WITH or ENDS_WITH.
     */
    public void setMatchLocation(int matchLocation) {
        m_matchLocation = matchLocation;
    }
    
    /**
     * Indicates the portion of the cell values to search for.
     * For example, match at the beginning (<code>STARTS_WITH</code>), or 
     * the ending (<code>ENDS_WITH</code>).
     * @return an indication of the portion of the cell values to search for.
     */
    public int getMatchLocation() {
        return m_matchLocation;
    }
    
    /**
     * If <code>true</code> then case of letters should be the same.
     * @param matchCase If <code>true</code> then case of letters should be the same. 
     */
    public void setMatchCase(boolean matchCase) {
        m_matchCase = matchCase;
    }

    /**
     * If <code>true</code> then case of letters should be the same.
     * @return If <code>true</code> then case of letters should be the same. 
     */
    public boolean isMatchCase() {
        return m_matchCase;
    }

    /**
     * Test whether the provided object matches the searched text.
     * @param cellValue Object to test for a match. A string comparison is performed.
     * @return <code>true</code> if this match criteria matches.
     */
    public boolean matches(Object cellValue) {
    	
    	// Stays false for a null cell, null search text or an unknown match location.
    	boolean result = false;
    	
    	if (cellValue != null) {

	        // compare upper-case forms when case is ignored
	        String cellText = cellValue.toString();
	        // Upper-casing both sides makes "abc" match "ABC"; this uses the default locale, so
	        // results can differ between locales.
	        if (!m_matchCase) cellText = cellText.toUpperCase();
			
			// A null search text matches nothing rather than everything.
			if (m_text != null) {
		        String text = m_text;
		        if (!m_matchCase) text = text.toUpperCase();
		        
		        // check if the cell value matches
		        switch (m_matchLocation) {
		            
		            case EXACT:
		            	result = cellText.equals(text);
		                break;
		                
		            case CONTAINS:
		            	// An empty search text passes CONTAINS, STARTS_WITH and ENDS_WITH for any
		            	// non-null cell.
		            	result = (cellText.indexOf(text) >= 0);
		                break;
		                
		            case STARTS_WITH:
		            	result = cellText.startsWith(text);
		                break;
		
		            case ENDS_WITH:
		            	result = cellText.endsWith(text);
		                break;
		
		        }            
	        }
    	}
    	
    	return result;
    }

	private static String getCopyright() { return "(C)Copyright Sample Works 2000, 2001, 2002"; }
}
