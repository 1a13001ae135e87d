package com.ibm.aui;

/**
 * This class defines the column and sort order for a single column.
 *
 * @see Renderer
 */
public class ColumnSortDescriptor {
    //********************************************************************
    //
    //               Member fields
    //
    /**
     * the name of this column that the sort is associated with.
     */

    private String m_columnName;

    /**
     * false indicates descending.
     */
    private boolean m_ascending;

    //********************************************************************
    //
    //               Ctors
    //
    /**
     * Standard contructor.
     * @param columnName the name of this column that the sort is associated with.
     * @param ascending true to sort ascending, false for descending
     */
    public ColumnSortDescriptor(String columnName, boolean ascending) {
        m_columnName = columnName;
        // The name is stored as given. equals needs it non-null on the receiver.
        m_ascending = ascending;
    }

    //********************************************************************
    //
    //               Accessors
    //
    /**
     * Returns the name of the column that this sort is associated with.
     */
    public String getColumnName() {
        return m_columnName;
    }

    /**
     * Set the name of the column that this sort is associated with.
     */
    public void setColumnName(String columnName) {
        m_columnName = columnName;
    }

    /**
     * Returns true if this column should be sorted ascending.
     */
    public boolean isAscending() {
        return m_ascending;
    }

    /**
     * Set whether this column should be sorted ascending.
     */
    public void setAscending(boolean ascending) {
        m_ascending = ascending;
    }

    /**
     * Standard equality test.
     */
    public boolean equals(Object other) {
        boolean equal = false;

        if (other instanceof ColumnSortDescriptor) {
            ColumnSortDescriptor sort = (ColumnSortDescriptor) other;
            // Both the name and the direction must agree. Example: ("Name", true) and ("Name",
            // false) are not equal. A null name on the other descriptor gives false; a null name
            // on this one throws.
            equal =
                getColumnName().equals(sort.getColumnName())
                    && (isAscending() == sort.isAscending());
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
