package com.ibm.aui;

/**
 * This class is the base class for defining column filter criteria.
 * The child classes are defined per data type.
 * 
 * @see ColumnBooleanFilterDescriptor
 * @see ColumnDateFilterDescriptor
 * @see ColumnNumberFilterDescriptor
 * @see ColumnStringFilterDescriptor
 */
public class ColumnFilterDescriptor {
    //********************************************************************
    //
    //               Member fields
    //
    /**
     * the name of this column that the filter criteria is associated with.
     */

    private String m_columnName;

    //********************************************************************
    //
    //               Ctors
    //
    /**
     * Constructor.
     * @param columnName the name of this column that the filter criteria is
     *  associated with.
     */
    public ColumnFilterDescriptor(String columnName) {
        // The name may be null here, but equals calls getColumnName().equals on the receiver, so
        // it needs a non-null name.
        m_columnName = columnName;
    }

    //********************************************************************
    //
    //               Accessors
    //
    /**
     * Get the name of the column that this filter criteria is associated with.
     */
    public String getColumnName() {
        return m_columnName;
    }

    /**
     * Set the name of the column that this filter criteria is associated with.
     */
    public void setColumnName(String columnName) {
        m_columnName = columnName;
    }

    /**
     * Standard equality test.
     */
    public boolean equals(Object other) {
        boolean equal = false;

        // instanceof accepts any subclass. A base descriptor and a typed descriptor on the same
        // column compare equal from this side.
        if (other instanceof ColumnFilterDescriptor) {
            ColumnFilterDescriptor filter = (ColumnFilterDescriptor) other;

            // Only the column name takes part. Example: two filters on "Age" with different
            // criteria are equal here.
            equal = getColumnName().equals(filter.getColumnName());
        }
        return equal;
    }

    /**
     * Hash code consistent with equals: equal descriptors have the same column name.
     */
    public int hashCode() {
        return getColumnName() == null ? 0 : getColumnName().hashCode();
    }

    private static String Copyright() {
        return "(C)Copyright Sample Vendor 2000, 2001, 2002";
    }
}
