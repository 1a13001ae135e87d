package com.ibm.aui;

/**
 * Filter criteria for a number column.
 * 
 * @see ColumnFilterDescriptor
 */
public class ColumnNumberFilterDescriptor extends ColumnFilterDescriptor {
    //********************************************************************
    //
    //               Member fields
    //

    private int m_startRange;

    private int m_endRange;

    private int m_startBound;

    private int m_endBound;

    private boolean m_allowNegative;

    //********************************************************************
    //
    //               Ctors
    //
    /**
     * Constructs a number filter descriptor.
     * @param columnName the name of the column to filter on.
     * @param startRange the default value for the start of the range.
     * @param endRange the default value for the end of the range.
     * @param startBound the lowest possible value to filter on.
     * @param endBound the highest possible value to filter on.
     * @param allowNegative true if negative values should be inlcuded.
     */
    public ColumnNumberFilterDescriptor(String columnName,
                                        int startRange,
                                        int endRange,
                                        int startBound,
                                        int endBound,
                                        boolean allowNegative) {
        // Equality is inherited and depends on the column name alone.
        super(columnName);
        m_startRange = startRange;
        m_endRange = endRange;
        m_startBound = startBound;
        m_endBound = endBound;
        m_allowNegative = allowNegative;
    }

    //********************************************************************
    //
    //               Accessors
    //
    /**
     * Get the start of the range.
     */
    public int getStartRange() {
        return m_startRange;
    }

    /**
     * Get the end of the range.
     */
    public int getEndRange() {
        return m_endRange;
    }

    /**
     * Get the lowest possible value to filter on.
     */
    public int getStartBound() {
        return m_startBound;
    }

    /**
     * Get the highest possible value to filter on.
     */
    public int getEndBound() {
        return m_endBound;
    }

    /**
     * Are negative values included?
     */
    public boolean isAllowNegative() {
        return m_allowNegative;
    }

    private static String Copyright() {
        return "(C)Copyright Sample Vendor 2000, 2001, 2002";
    }
}
