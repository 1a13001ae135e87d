package com.ibm.aui;

/**
 * Filter criteria for a string column.
 * 
 * @see ColumnFilterDescriptor
 */
public class ColumnStringFilterDescriptor extends ColumnFilterDescriptor {
    //********************************************************************
    //
    //               STANDARD
    //
    /** 
     * constant match type: the text may occur anywhere in the value.
     */
    public static final int CONTAINS = 0;

    /** 
     * constant left anchor type.
     */
    public static final int STARTS_WITH = 1;

    /** 
     * constant right anchor type.
     */
    public static final int ENDS_WITH = 2;

    //********************************************************************
    //
    //               Member fields
    //

    /** the user selection text to filter by. */
    private String m_text;

    /** the type of match string location */
    private int m_matchLocation;

    /** case sensitive when true, ie - "abc" matches "ABC" when false, 
     * does not match "ABC" when true. */
    private boolean m_matchCase;

    //********************************************************************
    //
    //               Ctors
    //
    /**
     * Construct a string filter descriptor.
     * @param columnName the name of the column to filter on.
     * @param text the text to filter on.
     * @param matchLocation where the text must occur in the value,
     *  one of  the constants: CONTAINS, STARTS_WITH, ENDS_WITH
     * @param matchCase true when matches constrained by case
     */
    public ColumnStringFilterDescriptor(String columnName,
                                        String text,
                                        int matchLocation,
                                        boolean matchCase) {
        super(columnName);
        m_text = text;
        // matchLocation is stored without a check. Any value other than CONTAINS, STARTS_WITH or
        // ENDS_WITH falls through the switch in matches, so matches returns false.
        m_matchLocation = matchLocation;
        m_matchCase = matchCase;
    }

    //********************************************************************
    //
    //               Accessors
    //
    /**
     * Get the text to filter by.
     */
    public String getText() {
        return m_text;
    }

    /**
     * Set the text to filter by.
     */
    public void setText(String text) {
        m_text = text;
    }

    /**
     * Get the match location: CONTAINS, STARTS_WITH or ENDS_WITH.
     */
    public int getMatchLocation() {
        return m_matchLocation;
    }

    /**
     * Set the new match location, one of the constants:
     * CONTAINS, STARTS_WITH or ENDS_WITH.
     */
    public void setMatchLocation(int anchorType) {
        m_matchLocation = anchorType;
    }

    /**
     * Is this match constrained by case, ie - "abc" matches "ABC" when false. 
     */
    public boolean isMatchCase() {
        return m_matchCase;
    }

    /**
     * Constrain the match case by case, ie - "abc" matches "ABC" when false. 
     */
    public void setMatchCase(boolean matchCase) {
        m_matchCase = matchCase;
    }

    /**
     * Returns true when the passed in value matches the string descriptor.
     */
    public boolean matches(String value) {
        boolean match = false;
        // A null value or null filter text yields false rather than an exception.
        if ((value != null) && (m_text != null)) {

            String matchText = m_text;
            // When case is ignored, both sides are lowered with toLowerCase(), which uses the
            // default locale. Example: text "Abc" with value "xABCx" and CONTAINS gives true; with
            // matchCase true it gives false.
            if (!m_matchCase) {
                matchText = matchText.toLowerCase();
                value = value.toLowerCase();
            }
            switch (m_matchLocation) {
            case CONTAINS :
                // Empty filter text matches every non-null value under all three locations,
                // because indexOf("") is 0 and startsWith/endsWith("") are true.
                match = value.indexOf(matchText) != -1;
                break;
            case STARTS_WITH :
                match = value.startsWith(matchText);
                break;
            case ENDS_WITH :
                match = value.endsWith(matchText);
            }
        }
        return match;
    }

    /**
     * Standard equality test.
     */
    public boolean equals(Object other) {
        boolean equal = false;
        // super.equals first requires equal column names; the type check then keeps a base
        // descriptor from comparing equal from this side.
        if (super.equals(other) && (other instanceof ColumnStringFilterDescriptor)) {
            ColumnStringFilterDescriptor filter =
                (ColumnStringFilterDescriptor) other;

            // getText() is dereferenced on the receiver, so a filter with null text cannot be
            // compared this way.
            equal =
                getText().equals(filter.getText())
                    && (getMatchLocation() == filter.getMatchLocation())
                    && (isMatchCase() == filter.isMatchCase());
        }
        return equal;
    }

    private static String Copyright() {
        return "(C)Copyright Sample Vendor 2000, 2001, 2002";
    }
}
