package com.ibm.aui;

import java.util.Calendar;

/**
 * Filter criteria for a date column.
 * 
 * @see ColumnFilterDescriptor
 */
public class ColumnDateFilterDescriptor extends ColumnFilterDescriptor {
    //********************************************************************
    //
    //               Member fields
    //

    private Calendar m_startDate;

    private Calendar m_endDate;

    //********************************************************************
    //
    //               Ctors
    //
    /**
     * Constructs a date filter descriptor.
     * @param columnName the name of the column to filter on.
     * @param startDate the default value for the start of the range.
     * @param endDate the default value for the end of the range.
     */
    public ColumnDateFilterDescriptor(String columnName,
                                      Calendar startDate,
                                      Calendar endDate) {
        // Equality is inherited and depends on the column name alone.
        super(columnName);
        m_startDate = startDate;
        m_endDate = endDate;
    }

    //********************************************************************
    //
    //               Accessors
    //
    /**
     * Get the start of the range.
     */
    public Calendar getStartDate() {
        return m_startDate;
    }

    /**
     * Get the end of the range.
     */
    public Calendar getEndDate() {
        return m_endDate;
    }

    private static String getCopyright() {
        return "(C)Copyright Sample Vendor 2000, 2001, 2002";
    }
}
