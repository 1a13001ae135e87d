/*
 * Models a table element that keeps a row structure and an action group as substructure children
 * and adds large-table paging state on top of the list element it extends. Child types 18 and 22
 * are routed by handleElement and unhandleElement to the row-structure and action-group setters,
 * while other types go to the superclass. For large tables, start row, totals, count accuracy and
 * selection live in style properties. The selected row indices are also kept in a Vector that is
 * written to and re-read from the SELECTED-ROWS property on every change, and mirrored onto the
 * matching CmRowElement children.
 */
package com.ibm.aui.shared;

import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnSortDescriptor;
import com.ibm.aui.DataException;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class CmTableElement extends CmListElement implements CmActionGroupContainer {
	/**
	 * Selected large-table row indices as Integer objects, in the order they were added; kept in
	 * step with the SELECTED-ROWS style property and with the selection state of the row children.
	 */
	private Vector m_largeTableSelectedRows = new Vector();

    private static String getCopyright() {
        return "(C)Copyright Example Corp. 2000, 2001"; //$NON-NLS-1$
    }
    
	// SUBSTRUCTURE ELEMENTS
	protected CmRowStructureElement rowStructure = null;
	protected CmActionGroupElement actionGroup = null; 
	private ColumnSortDescriptor[] m_sortCriteria;
	private ColumnFilterDescriptor[] m_filterCriteria;

    /**
     * Index most recently added to the selection, or -1 before any selection or after clearing;
     * deselecting a row does not change it.
     */
    private int m_lastLargeTableRowSelected = -1;

	/**
	 * Constructor for cm:table
	 */
	public CmTableElement(int type) {
		super(type);
	}

	/**
	 * Returns true if the element passed in can be contained by this one.
	 */
	public static boolean canContainType(int type) {
		// determine if the element can be added (by element type code)
		boolean canContain = false;
		// Each listed case sets the flag and falls through to the default break; any other type
		// code leaves it false.
		switch(type) {
			case 0:
			case 1:
			case 2:
			case 18:
			case 19:
			case 22:
			case 32:
			case 34:
				canContain = true;
			default:
				break;
		}
		return canContain;
	}
	
	/**
	 * Returns true if the element passed in can be contained by this one.
	 */
	public boolean canContain(int type) {
		return canContainType(type);
	}

	/**
	 * Sets the row structure of this table, adding it as a child if it is not one yet.
	 */
	public void setRowStructure(CmRowStructureElement rowStruct) {
		// When the structure is not yet a child, only addElement runs here and the field is not
		// assigned; the field is set only when the structure is already a child. A DataException
		// from addElement is ignored.
		if(rowStruct!=null) {
			if(!contains(rowStruct)) {
				try {
					addElement(rowStruct);
				} catch (DataException e) {}
			} else {
				this.rowStructure = rowStruct;			
			}
		} else {
			// A null argument removes the current structure if it is still a child, without
			// clearing the field here; the field is nulled only when the structure is no longer a
			// child.
			if(this.rowStructure!=null) {
				if(contains(this.rowStructure)) {
					try {
						removeElement(this.rowStructure);
					} catch (DataException e) {}
				} else {
					this.rowStructure = null;
				}
			}
		}
	}
	
	/**
	 * Returns the row structure of this list if it exists, null otherwise
	 */	
	public CmRowStructureElement getRowStructure() {
		return rowStructure;
	}
	
	/**
	 * Sets the action group of this table, adding it as a child if it is not one yet.
	 */
	public void setActionGroup(CmActionGroupElement actGroup) {
		// Same pattern as setRowStructure: the field is assigned only for an existing child, and
		// add or remove failures are ignored.
		if(actGroup!=null) {
			if(!contains(actGroup)) {
				try {
					addElement(actGroup);
				} catch (DataException e) {}
			} else {
				this.actionGroup = actGroup;			
			}
		} else {
			if(this.actionGroup!=null) {
				if(contains(this.actionGroup)) {
					try {
						removeElement(this.actionGroup);
					} catch (DataException e) {}
				} else {
					this.actionGroup = null;
				}
			}
		}
	}
	
	/**
	 * Returns the action group of this list if it exists, null otherwise
	 */	
	public CmActionGroupElement getActionGroup() {
		return actionGroup;
	}

	/**
	 * Handles setting the substructure elements for this list and returns true if this element was handled within the class, false otherwise.
	 */
	public boolean handleElement(CmElement child) {
		boolean handled = true;
		// Type 18 and 22 children are captured into the substructure fields; any other type is
		// passed to the superclass, whose answer is returned.
		switch (child.getType()) {
			case 18: setRowStructure((CmRowStructureElement)child); break; // row structure
			case 22: setActionGroup((CmActionGroupElement)child); break; // action group

			default:
				handled = super.handleElement(child);
				break;
		}
		return handled;
	}

	/**
	 * Removes the given element from the list's variables representing certain substructure elements.
	 */
	public boolean unhandleElement(CmElement child) {
		boolean found = true;		
		// Clears the matching substructure field by passing null to its setter; other types defer
		// to the superclass.
		switch(child.getType()) {
			case 18: setRowStructure(null); break; // row structure
			case 22: setActionGroup(null); break; // action group
			default:
				found = super.unhandleElement(child);
		}
		
		return found;
	}

	/**
	 * Returns an Enumeration containing all the elements within this one.
	 */
	public Enumeration elements() {
		Vector all = new Vector();
		// With no children list, the result is empty even if caption, hint or help elements exist.
		if(m_children==null) {
			return all.elements();
		}

        // Caption, hint, help and row structure come first in that order, skipping nulls; the loop
        // below then adds the remaining children in stored order, skipping any already listed, so
        // each appears once.
        CmDataElement[] elementsToPutFirst = new CmDataElement[]{getCaptionElement(), getHintElement(),getHelpElement(), getRowStructure()};
        for (int i = 0; i < elementsToPutFirst.length; i++) {
            if (elementsToPutFirst[i] != null) {
                all.add(elementsToPutFirst[i]);
            }
        }

		for (int i = 0; i < m_children.size(); i++) {			
			Object obj = m_children.elementAt(i);
			if(!all.contains(obj)) {
				all.add(obj);
			}
		}

		return all.elements();
	}

    public void setStyleProperty(String name, String value) {
        super.setStyleProperty(name,value);
        
        // Any write to SELECTED-ROWS, in any letter case and including the one made by
        // outputSelectedRowsToStyleProperty, rebuilds the selection Vector and the row selections
        // from the new value.
        if (name.equalsIgnoreCase("SELECTED-ROWS")) { //$NON-NLS-1$
            readSelectedRowsFromStyleProperty();
        }
    }
    
    public boolean isLargeTable() {
    	// LARGE-DATASET decides whether the large-table accessors work; setLargeTable writes TRUE
    	// or FALSE, and isAttributeTrue is given false as its second argument.
    	return CmDataTags.isAttributeTrue(getStyleProperty("LARGE-DATASET"),false); //$NON-NLS-1$
    }
    
    public void setLargeTable(boolean largeTable) {
    	if (largeTable)
    		setStyleProperty("LARGE-DATASET","TRUE"); //$NON-NLS-1$ //$NON-NLS-2$
    	else
    		setStyleProperty("LARGE-DATASET","FALSE"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Like the other large-table accessors, this throws a DataException formatted with the element
     * name when the table is not large; -1 is passed as the fallback to getIntStyleProperty.
     */
    public int getLargeTableStartRow() throws DataException {
        if (isLargeTable())
            return getIntStyleProperty("START-ROW",-1); //$NON-NLS-1$
        else {
            Object[] args={getName()};
            throw new DataException(CmResourceSupplier.format("notLargeTable",args)); //$NON-NLS-1$
        }
    }
    
    public void setLargeTableStartRow(int startRow) throws DataException {
        if (isLargeTable())
            setIntStyleProperty("START-ROW",startRow); //$NON-NLS-1$
        else {
            Object[] args={getName()};
            throw new DataException(CmResourceSupplier.format("notLargeTable",args)); //$NON-NLS-1$
        }
    }
    
    /**
     * Unlike the large-table accessors this does not throw: an ordinary table reports the size of
     * its logical children instead of the TOTAL-ROWS property.
     */
    public int getTotalRows() {
    	if (isLargeTable())
            return getIntStyleProperty("TOTAL-ROWS",-1); //$NON-NLS-1$
    	else {
    		return getLogicalChildren().size();
    	}    		
    }
    
    public void setLargeTableTotalRows(int totalRows) throws DataException {
        if (isLargeTable())
            setIntStyleProperty("TOTAL-ROWS",totalRows); //$NON-NLS-1$
        else {
            Object[] args={getName()};
            throw new DataException(CmResourceSupplier.format("notLargeTable",args)); //$NON-NLS-1$
        }
    }
    
    public int getLargeTableTotalFilteredRows() throws DataException {
        if (isLargeTable())
            return getIntStyleProperty("TOTAL-FILTERED-ROWS",-1); //$NON-NLS-1$
        else {
            Object[] args={getName()};
            throw new DataException(CmResourceSupplier.format("notLargeTable",args)); //$NON-NLS-1$
        }
    }
    
    public void setLargeTableTotalFilteredRows(int totalFilteredRows) throws DataException {
        if (isLargeTable())
            setIntStyleProperty("TOTAL-FILTERED-ROWS",totalFilteredRows); //$NON-NLS-1$
        else {
            Object[] args={getName()};
            throw new DataException(CmResourceSupplier.format("notLargeTable",args)); //$NON-NLS-1$
        }
    }
    
    public int getLargeTableSelectedRowCount() throws DataException {
        if (isLargeTable())
            return m_largeTableSelectedRows.size();
        else {
            Object[] args={getName()};
            throw new DataException(CmResourceSupplier.format("notLargeTable",args)); //$NON-NLS-1$
        }
    }
    
    public boolean isLargeTableCountAccurate() throws DataException {
        if (isLargeTable())
            return CmDataTags.isAttributeTrue(getStyleProperty("COUNT-ACCURATE"),false); //$NON-NLS-1$
        else {
            Object[] args={getName()};
            throw new DataException(CmResourceSupplier.format("notLargeTable",args)); //$NON-NLS-1$
        }
    }
    
    public boolean isLargeTableRowSelected(int index) throws DataException {
        if (isLargeTable()) {
            // Integer equality compares by value, so a fresh Integer matches a stored one.
            return m_largeTableSelectedRows.contains(new Integer(index));
        }
        else {
            Object[] args={getName()};
            throw new DataException(CmResourceSupplier.format("notLargeTable",args)); //$NON-NLS-1$
        }
    }
    
    public void setLargeTableRowSelected(int index, boolean selected) throws DataException {
        if (isLargeTable()) {
            Integer indexObj = new Integer(index);
            // Adding an already selected index or removing an unselected one leaves the Vector
            // unchanged, but the row child and the style property are still updated below.
            if (selected && !m_largeTableSelectedRows.contains(indexObj)) {
                m_largeTableSelectedRows.addElement(indexObj);
                m_lastLargeTableRowSelected=index;
            }
            else if (!selected && m_largeTableSelectedRows.contains(indexObj))
                m_largeTableSelectedRows.removeElement(indexObj);

            setRowElementSelected(index,selected);
            // Writing the property triggers readSelectedRowsFromStyleProperty through
            // setStyleProperty, which re-parses the list just written; for rows 3 then 7 the value
            // is " 3 7" and parses back to 3 and 7 in the same order.
            outputSelectedRowsToStyleProperty();
        }
        else {
            Object[] args={getName()};
            throw new DataException(CmResourceSupplier.format("notLargeTable",args)); //$NON-NLS-1$
        }
    }
    
    public int getLastLargeTableRowSelected() throws DataException {
        if (isLargeTable())
            return m_lastLargeTableRowSelected;
        else {
            Object[] args={getName()};
            throw new DataException(CmResourceSupplier.format("notLargeTable",args)); //$NON-NLS-1$
        }
    }

    public int[] getLargeTableSelectedRowIndices() throws DataException {
        if (isLargeTable()) {
            // Indices are returned in Vector order, that is selection order, not sorted.
            int[] rows = new int[m_largeTableSelectedRows.size()];
            for (int i = 0; i < rows.length; i++)
                rows[i]=((Integer)m_largeTableSelectedRows.elementAt(i)).intValue();
            return rows;
        }
        else {
            Object[] args={getName()};
            throw new DataException(CmResourceSupplier.format("notLargeTable",args)); //$NON-NLS-1$
        }
    }

    public void clearLargeTableSelectedRows() throws DataException {
        if (isLargeTable()) {
            // The Vector is emptied and the last-selected index reset before the property write,
            // so SELECTED-ROWS becomes an empty string.
            m_largeTableSelectedRows.removeAllElements();
            m_lastLargeTableRowSelected=-1;
            deselectAllRowElements();
            outputSelectedRowsToStyleProperty();
        }
        else {
            Object[] args={getName()};
            throw new DataException(CmResourceSupplier.format("notLargeTable",args)); //$NON-NLS-1$
        }
    }

    public ColumnSortDescriptor[] getSortCriteria() throws DataException {
        return m_sortCriteria;
    }
    
    /**
     * The array reference is stored and returned as is, so callers share it with this element; the
     * bodies of these accessors throw nothing themselves.
     */
    public void setSortCriteria(ColumnSortDescriptor[] sortCriteria) throws DataException {
        m_sortCriteria=sortCriteria;
    }

    public ColumnFilterDescriptor[] getFilterCriteria() throws DataException {
        return m_filterCriteria;
    }
    
    public void setFilterCriteria(ColumnFilterDescriptor[] filterCriteria) throws DataException {
        m_filterCriteria=filterCriteria;
    }

    /**
     * Each of these flags reads its style property through CmDataTags.isAttributeTrue with false
     * as the second argument.
     */
    public boolean isAllowSorting() {
    	return CmDataTags.isAttributeTrue(getStyleProperty("ALLOW-SORTING"),false); //$NON-NLS-1$
    }
    
    public boolean isAllowFiltering() {
    	return CmDataTags.isAttributeTrue(getStyleProperty("ALLOW-FILTERING"),false); //$NON-NLS-1$
    }
    
    public boolean isAllowSearching() {
    	return CmDataTags.isAttributeTrue(getStyleProperty("ALLOW-SEARCHING"),false); //$NON-NLS-1$
    }
    
    private void outputSelectedRowsToStyleProperty() {
        // Each index is prefixed with a space, so the value starts with a space; an empty
        // selection writes an empty string.
        String values = ""; //$NON-NLS-1$
        for (int i = 0; i < m_largeTableSelectedRows.size(); i++)
            values=values+" "+m_largeTableSelectedRows.elementAt(i); //$NON-NLS-1$
        setStyleProperty("SELECTED-ROWS",values); //$NON-NLS-1$
    }
    
    /**
     * Replaces the Vector from the property: all selectable children are deselected first, then
     * each whitespace-separated token is parsed and its row selected. A token that is not a
     * decimal integer makes new Integer throw NumberFormatException. The last-selected index is
     * not changed here.
     */
    private void readSelectedRowsFromStyleProperty() {
        m_largeTableSelectedRows.removeAllElements();
        deselectAllRowElements();

        String data = getStyleProperty("SELECTED-ROWS"); //$NON-NLS-1$
        if (data != null) {
            StringTokenizer st = new StringTokenizer(data);
            while (st.hasMoreTokens()) {
                Integer index = new Integer(st.nextToken());
                m_largeTableSelectedRows.addElement(index);
                
                setRowElementSelected(index.intValue(),true);
            }
        }
    }

    private void deselectAllRowElements() {
        //take care of row element selections
        Enumeration contents = elements();
        while (contents.hasMoreElements()) {
            Object element = contents.nextElement();
            if (element instanceof CmSelectable && ((CmSelectable)element).isSelected())
                ((CmSelectable)element).setSelected(false);
        }
    }

    /**
     * Maps a table-wide row index to a child by counting only CmRowElement children from
     * START-ROW: with start row 10 the counter begins at 9, so index 12 selects the third row
     * child. If the table is not large, getLargeTableStartRow throws and the DataException is
     * swallowed, so nothing changes; an index with no matching child also changes nothing.
     */
    private void setRowElementSelected(int index, boolean selected) {
        try {
            // take care of row selection too
            CmElement[] children = getChildElements();
            int counter=getLargeTableStartRow()-1;
            if (index > counter || index <= (counter+children.length)) {
                for (int i = 0; i < children.length; i++)
                    if (children[i] instanceof CmRowElement) {
                        counter++;
                        if (counter==index) {
                            ((CmRowElement)children[i]).setSelected(selected);
                            break;
                        }
                    }
            }
        }
        catch (DataException de) {
        }
    }
    
	/**
	 * Resets all variables within this element.
	 */
	public void destroy() {
		// The superclass is destroyed first, then the action group and row structure are destroyed
		// and their fields nulled.
		super.destroy();
		
		if(actionGroup!=null) {
			actionGroup.destroy();
			actionGroup = null;
		}

		if(rowStructure!=null) {
			rowStructure.destroy();
			rowStructure = null;
		}
	}
	
    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // The selection Vector and the criteria arrays are copied, so the clone shares none of
        // them with the original.
        CmTableElement elem = (CmTableElement)super.clone();
        elem.m_largeTableSelectedRows = (Vector)m_largeTableSelectedRows.clone();
        if (m_sortCriteria != null) elem.m_sortCriteria = m_sortCriteria.clone();
        if (m_filterCriteria != null) elem.m_filterCriteria = m_filterCriteria.clone();
        
        return elem;
    }

}
