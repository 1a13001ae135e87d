package com.ibm.aui;

/**
 * Filter criteria for a number column.
 * 
 * @see ColumnFilterDescriptor
 */
public class ColumnNumberFilterDescriptor extends ColumnFilterDescriptor {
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
        // The range, bound and sign arguments go no further than this constructor. Equality is
        // inherited and depends on the column name alone.
        super(columnName);
    }

    private static String Copyright() {
        return "(C)Copyright Sample Vendor 2000, 2001, 2002";
    }
}
