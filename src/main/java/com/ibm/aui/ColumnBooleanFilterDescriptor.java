package com.ibm.aui;

/**
 * Filter criteria for a boolean column.
 * 
 * @see ColumnFilterDescriptor
 */
public class ColumnBooleanFilterDescriptor extends ColumnFilterDescriptor {
    //********************************************************************
    //
    //               Member fields
    //

    private boolean m_checked;

    //********************************************************************
    //
    //               Ctors
    //
    /**
     * Construct a boolean filter descriptor.
     * @param columnName the name of the column to filter on.
     * @param checked the value to filter by.
     */
    public ColumnBooleanFilterDescriptor(String columnName, boolean checked) {
        // equals is inherited from ColumnFilterDescriptor and compares only the column name. Two
        // boolean filters on the same column are therefore equal whatever their checked value.
        super(columnName);
        m_checked = checked;
    }

    //********************************************************************
    //
    //               Accessors
    //
    /**
     * Set the value to filter by.
     * @param checked
     */
    public void setChecked(boolean checked) {
        m_checked = checked;
    }

    /**
     * Get the value to filter by.
     */
    public boolean isChecked() {
        return m_checked;
    }

    private static String getCopyright() {
        return "(C)Copyright Sample Vendor 2000, 2001, 2002";
    }
}
