/*
 * Checks the descriptor classes by their public behavior. String filters and table searches match
 * text by where it occurs (start, end, inside or exactly) and by case. Filters and sorts compare
 * equal by their fields. Date and number filters return what they were given, and DataException's
 * toString adds its cause. Each test builds its own descriptors, so no state passes between them.
 */
package com.ibm.aui;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.Calendar;

import org.junit.Test;

/**
 * The matching and equality rules of the filter, sort and search descriptors,
 * and the cause that a DataException shows.
 */
public class DescriptorTest {
	@Test
	public void stringFilterMatchesByLocationAndCase() {
		// With case matching off, "ab" matches "ABC", where it starts the text, but not "cab",
		// where it only sits inside; a null value does not match.
		ColumnStringFilterDescriptor starts = new ColumnStringFilterDescriptor("name", "ab", ColumnStringFilterDescriptor.STARTS_WITH, false);
		assertTrue(starts.matches("ABC"));
		assertFalse(starts.matches("cab"));
		assertFalse(starts.matches(null));
		// Turning case matching on changes this same descriptor, so "ABC" no longer starts with
		// "ab".
		starts.setMatchCase(true);
		assertFalse(starts.matches("ABC"));
		assertTrue(new ColumnStringFilterDescriptor("name", "c", ColumnStringFilterDescriptor.ENDS_WITH, true).matches("abc"));

		// Equality takes in column, text, location and case: starts now matches case, so it equals
		// a fresh case-matching STARTS_WITH descriptor but not a CONTAINS one.
		assertEquals(new ColumnStringFilterDescriptor("name", "ab", ColumnStringFilterDescriptor.STARTS_WITH, true), starts);
		assertFalse(starts.equals(new ColumnStringFilterDescriptor("name", "ab", ColumnStringFilterDescriptor.CONTAINS, true)));
		// The test requires a plain filter to equal a boolean filter on the same column.
		assertEquals(new ColumnFilterDescriptor("name"), new ColumnBooleanFilterDescriptor("name", true));
		assertEquals(new ColumnSortDescriptor("name", true), new ColumnSortDescriptor("name", true));
		assertFalse(new ColumnSortDescriptor("name", true).equals(new ColumnSortDescriptor("name", false)));
	}

	@Test
	public void dateAndNumberFiltersKeepTheirCriteria() {
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		ColumnDateFilterDescriptor dates = new ColumnDateFilterDescriptor("born", start, end);
		// assertSame shows that the descriptor keeps the very Calendar objects it was given.
		assertSame(start, dates.getStartDate());
		assertSame(end, dates.getEndDate());
		// The arguments are start range, end range, start bound, end bound and allow-negative, in
		// that order, as the getters below read them back.
		ColumnNumberFilterDescriptor numbers = new ColumnNumberFilterDescriptor("age", 1, 2, 0, 9, true);
		assertEquals(1, numbers.getStartRange());
		assertEquals(2, numbers.getEndRange());
		assertEquals(0, numbers.getStartBound());
		assertEquals(9, numbers.getEndBound());
		assertTrue(numbers.isAllowNegative());
	}

	@Test
	public void tableSearchMatchesByLocationAndCase() {
		TableSearchDescriptor exact = new TableSearchDescriptor(new String[] {"name"}, "abc", TableSearchDescriptor.EXACT, false);
		assertTrue(exact.matches("ABC"));
		assertFalse(exact.matches("ABCD"));
		// A null column list is accepted, and matches also takes a StringBuffer.
		assertTrue(new TableSearchDescriptor(null, "b", TableSearchDescriptor.CONTAINS, true).matches(new StringBuffer("abc")));
		assertFalse(new TableSearchDescriptor(null, "B", TableSearchDescriptor.CONTAINS, true).matches("abc"));
		// A null search text matches nothing here.
		assertFalse(new TableSearchDescriptor(null, null, TableSearchDescriptor.CONTAINS, false).matches("abc"));
	}

	@Test
	public void dataExceptionShowsItsCause() {
		DataException e = new DataException(new IOException("x"), "bad");
		// toString is the class name and message followed by the cause's toString in brackets,
		// with no space between them; without a cause nothing is added.
		assertEquals("com.ibm.aui.DataException: bad[java.io.IOException: x]", e.toString());
		assertEquals("com.ibm.aui.DataException: bad", new DataException("bad").toString());
	}
}
