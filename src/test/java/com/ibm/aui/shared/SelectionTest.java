/*
 * Checks selection through CmDataDefinition on a fresh test/Panel for each test. It covers a
 * single-policy choice, the rows of the people table, the nodes of the files tree, and an action
 * group that refuses selection. It also covers a large table, which keeps its selection as
 * absolute row numbers in the table element, sort and filter criteria, and a
 * RendererSelectionEvent that reads the selection through its renderer's definition. names turns
 * the enumerations of selected or selectable elements into lists of names, which can be compared
 * with plain lists.
 */
package com.ibm.aui.shared;

import static org.junit.Assert.*;

import com.ibm.aui.BaseRenderer;
import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnSortDescriptor;
import com.ibm.aui.ColumnStringFilterDescriptor;
import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.RendererActionListener;
import com.ibm.aui.RendererChangeListener;
import com.ibm.aui.RendererContainer;
import com.ibm.aui.RendererDataListener;
import com.ibm.aui.RendererHelpListener;
import com.ibm.aui.RendererSelectionEvent;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

/**
 * Selection in choices, tables, large tables, trees and action groups, and the
 * table criteria.
 */
public class SelectionTest {
	CmDataDefinition d;

	@Before
	public void load() throws Exception {
		d = LoadTest.panel(null);
	}

	/**
	 * Replaces each element of the list with its name, in place, so the names keep the
	 * enumeration's order; getName may throw DataException, hence the throws clause.
	 */
	static List names(java.util.Enumeration e) throws DataException {
		List list = Collections.list(e);
		for (int i = 0; i < list.size(); i++)
			list.set(i, ((DataElement)list.get(i)).getName());
		return list;
	}

	@Test
	public void singlePolicyChoiceKeepsOneSelection() throws Exception {
		DataElement color = d.getElement("color");
		// Selecting blue in a SINGLE choice makes it the only selected item: one name and a count
		// of one.
		d.setSelected(d.getElement("blue"), true);
		assertEquals(Collections.singletonList("blue"), names(d.selectedElements(color)));
		assertEquals(1, d.getSelectedElementCount(color));
		assertFalse(d.isSelected(d.getElement("red")));
		// All three items are selectable; index 1 is green, and index 3, one past the end, throws.
		assertEquals(3, d.getSelectableElementCount(color));
		assertEquals(3, names(d.selectableElements(color)).size());
		assertSame(d.getElement("green"), d.getSelectableElementAt(color, 1));
		try {
			d.getSelectableElementAt(color, 3);
			fail();
		} catch (DataException e) {
		}
		try {
			// The root holds no selection to count, and files is the tree itself rather than one
			// of its nodes, so both calls throw.
			d.getSelectedElementCount(d.getRootElement());
			fail();
		} catch (DataException e) {
		}
		try {
			d.isSelected(d.getElement("files"));
			fail();
		} catch (DataException e) {
		}
	}

	@Test
	public void tableRowsAndTreeNodes() throws Exception {
		DataElement people = d.getElement("people");
		// Selecting r2 adds to the table's selection: r1 is already selected, so the count is two,
		// listed in row order.
		d.setSelected(d.getElement("r2"), true);
		assertEquals(2, d.getSelectedElementCount(people));
		assertEquals(java.util.Arrays.asList("r1", "r2"), names(d.selectedElements(people)));
		assertEquals(3, d.getSelectableElementCount(people));
		// Selectable index 0 is r0, so the row structure is not counted.
		assertSame(d.getElement("r0"), d.getSelectableElementAt(people, 0));

		DataElement files = d.getElement("files");
		d.setSelected(d.getElement("root"), true);
		// Selecting root adds to other, already selected, and root is listed first.
		assertEquals(2, d.getSelectedElementCount(files));
		assertEquals(java.util.Arrays.asList("root", "other"), names(d.selectedElements(files)));
	}

	@Test
	public void actionGroupWithPolicyNoneRefusesSelection() throws Exception {
		try {
			// cancel belongs to an action group whose policy allows no selection, so setSelected
			// throws and cancel stays unselected.
			d.setSelected(d.getElement("cancel"), true);
			fail();
		} catch (DataException e) {
		}
		assertFalse(d.isSelected(d.getElement("cancel")));
	}

	@Test
	public void largeTableSelectsByAbsoluteRow() throws Exception {
		CmTableElement people = (CmTableElement)d.getElement("people");
		// These style properties turn on large-table mode, with row 100 as the first row shown and
		// 500 rows in all.
		d.setStyleProperty(people, "LARGE-DATASET", "TRUE");
		d.setStyleProperty(people, "START-ROW", "100");
		d.setStyleProperty(people, "TOTAL-ROWS", "500");
		// Clears any row numbers the table already kept, so the arrays below hold only what this
		// test selects.
		people.clearLargeTableSelectedRows();
		d.setAttribute(people, "SELECTION-POLICY", "SINGLE");

		// the row after the ROW-STRUCTURE is row 100, the third row 102
		d.setSelected(d.getElement("r2"), true);
		// The selection is kept as absolute row numbers: START-ROW 100 plus position 2 gives 102.
		assertArrayEquals(new int[] {102}, people.getLargeTableSelectedRowIndices());
		assertTrue(d.isSelected(d.getElement("r2")));
		assertEquals(1, d.getSelectedElementCount(people));
		// In large-table mode the selectable count is TOTAL-ROWS and indices are absolute: 101 is
		// START-ROW 100 plus one, which is r1.
		assertEquals(500, d.getSelectableElementCount(people));
		assertSame(d.getElement("r1"), d.getSelectableElementAt(people, 101));

		d.setSelected(d.getElement("r0"), true);
		// Under SINGLE, selecting r0 replaces row 102 with row 100.
		assertArrayEquals(new int[] {100}, people.getLargeTableSelectedRowIndices());
		assertFalse(d.isSelected(d.getElement("r2")));
		// SELECTED-ROWS holds the row numbers as text, each preceded by a space, here " 100".
		assertEquals(" 100", d.getStyleProperty(people, "SELECTED-ROWS"));

		// Setting SELECTED-ROWS directly selects rows 101 and 102, that is r1 and r2, and drops
		// row 100.
		d.setStyleProperty(people, "SELECTED-ROWS", "101 102");
		assertEquals(2, d.getSelectedElementCount(people));
		assertTrue(d.isSelected(d.getElement("r1")));
		assertFalse(d.isSelected(d.getElement("r0")));
		try {
			// selectedElements throws for a large table; its selection is read through the row
			// numbers instead.
			d.selectedElements(people);
			fail();
		} catch (DataException e) {
		}
	}

	@Test
	public void largeTableSelectionIsKeptPerDefinition() throws Exception {
		// With the cache on, first and second come from the same cached document, so this checks
		// that each definition keeps its large-table selection in its own table element.
		d.setDocumentCacheTimeout(60000);
		CmDataDefinition first = LoadTest.panel(null);
		CmDataDefinition second = LoadTest.panel(null);
		CmTableElement people = (CmTableElement)first.getElement("people");
		CmTableElement others = (CmTableElement)second.getElement("people");
		people.setLargeTable(true);
		others.setLargeTable(true);
		people.setLargeTableRowSelected(7, true);
		// Row 7 selected in first leaves second with no selected rows.
		assertEquals(0, others.getLargeTableSelectedRowCount());
	}

	@Test
	public void tableCriteria() throws Exception {
		DataElement people = d.getElement("people");
		ColumnSortDescriptor[] sorts = {new ColumnSortDescriptor("col", false)};
		ColumnFilterDescriptor[] filters = {new ColumnStringFilterDescriptor("col", "a", ColumnStringFilterDescriptor.CONTAINS, false)};
		d.setSortCriteria(people, sorts);
		d.setFilterCriteria(people, filters);
		// Both criteria are kept on the table and read back equal to what was set, and
		// isAllowSorting is true afterwards.
		assertEquals(sorts[0], d.getSortCriteria(people)[0]);
		assertEquals(filters[0], d.getFilterCriteria(people)[0]);
		assertTrue(((CmTableElement)people).isAllowSorting());
		try {
			// color is a choice, not a table, so sort criteria are refused.
			d.setSortCriteria(d.getElement("color"), sorts);
			fail();
		} catch (DataException e) {
		}
	}

	@Test
	public void selectionEventAsksTheRenderersDefinition() throws Exception {
		final CmDataDefinition definition = d;
		// Every method of this renderer does nothing except report the English locale, the group
		// name and d as its definition.
		BaseRenderer renderer = new BaseRenderer() {
			public void display(String topic) {}
			public void refreshAllValues() {}
			public void refreshValue(DataElement path) {}
			public void storeAllValues() {}
			public void storeValue(DataElement path) {}
			public boolean isDataDefinitionUpdatable() { return true; }
			public void releaseDataDefinitionUpdate() {}
			public void requestDataDefinitionUpdateAndWait() {}
			public boolean requestDataDefinitionUpdate() { return true; }
			public void dispose() {}
			public boolean isActive() { return true; }
			public void deactivate() {}
			public void invoke() {}
			public String getURI() { return null; }
			public Locale getLocale() { return Locale.ENGLISH; }
			public String getDataGroupName() { return "Panel"; }
			public RendererContainer getRendererContainer() { return null; }
			public DataDefinition getDataDefinition() { return definition; }
			public void removeRendererHelpListener(RendererHelpListener l) {}
			public void addRendererHelpListener(RendererHelpListener l) {}
			public void removeRendererChangeListener(RendererChangeListener l) {}
			public void addRendererChangeListener(RendererChangeListener l) {}
			public void removeRendererActionListener(RendererActionListener l) {}
			public void addRendererActionListener(RendererActionListener l) {}
			public void removeRendererDataListener(RendererDataListener l) {}
			public void addRendererDataListener(RendererDataListener l) {}
		};
		d.setRenderer(renderer);
		// r0 joins r1, already selected, for two in all.
		d.setSelected(d.getElement("r0"), true);

		// The event gets the people table and a null third argument, and counts and lists the
		// selection through the renderer's definition d.
		RendererSelectionEvent event = new RendererSelectionEvent(d.getRenderer(), d.getElement("people"), null);
		assertEquals(2, event.getSelectedElementCount());
		assertEquals(java.util.Arrays.asList("r0", "r1"), names(event.selectedElements()));
	}
}
