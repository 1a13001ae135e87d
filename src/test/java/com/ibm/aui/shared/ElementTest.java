/*
 * Runs CmDataDefinition's element operations on a fresh test/Panel that load puts into d before
 * each test. It covers lookup by name and parent, and logical children, which leave out captions
 * and row structures. It also covers WHEN elements, which are kept apart from children, creating
 * elements before or after a sibling under the naming and placement rules, and removal. Captions,
 * hints and help (including per state), value checks, attributes, validity and style properties
 * are checked too. Calls expected to fail must throw DataException; each is caught and ignored,
 * and fail() catches the case where no exception is thrown.
 */
package com.ibm.aui.shared;

import static org.junit.Assert.*;

import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.WhenElement;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

/**
 * Finding, creating and removing elements, and reading and setting their
 * captions, values, attributes, validity and style properties.
 */
public class ElementTest {
	/**
	 * JUnit makes a new instance for each test and load fills this field, so no test sees
	 * another's changes.
	 */
	CmDataDefinition d;

	@Before
	public void load() throws Exception {
		d = LoadTest.panel(null);
	}

	@Test
	public void findParentAndLogicalChildren() throws Exception {
		DataElement people = d.getElement("people");
		assertSame(d.getRootElement(), d.getParentElement(people));
		assertEquals("Panel", d.getRootElement().getName());
		// An unknown name yields null rather than an exception.
		assertNull(d.getElement("nothing"));
		// rows only: no caption, no row structure
		DataElement[] rows = d.getChildElements(people);
		assertEquals(3, rows.length);
		assertEquals("r0", rows[0].getName());

		DataElement first = d.getElement("first");
		// The WHEN element attached to first is listed by getWhenElements, yet getChildElements
		// still returns none.
		WhenElement when = d.createWhenElement(first);
		assertEquals(1, d.getWhenElements(first).length);
		assertEquals(0, d.getChildElements(first).length);
		d.destroyWhenElement(when);
		assertEquals(0, d.getWhenElements(first).length);
	}

	@Test
	public void createAndDestroyElements() throws Exception {
		DataElement color = d.getElement("color");
		DataElement green = d.getElement("green");
		// One item goes before green and one after it, so color grows from three items to five:
		// green moves from index 1 to 2, with the new items at 1 and 3, each found by its name.
		DataElement before = d.createStringElementBefore(color, green, "yellow");
		DataElement after = d.createNumberElementAfter(color, green, "count");
		DataElement[] items = d.getChildElements(color);
		assertSame(before, items[1]);
		assertSame(green, items[2]);
		assertSame(after, items[3]);
		assertSame(before, d.getElement("yellow"));
		assertEquals("STRING", d.getTagName(before));

		DataElement rowStructure = d.getRowStructureElement(d.getElement("people"));
		assertNotNull(rowStructure);
		// A row goes after r2 in people, a node under root with a null sibling, and an action
		// after save in buttons.
		assertNotNull(d.createRowElementAfter(d.getElement("people"), d.getElement("r2"), "r3"));
		assertNotNull(d.createNodeElementBefore(d.getElement("root"), null, "leaf"));
		assertNotNull(d.createActionElementAfter(d.getElement("buttons"), d.getElement("save"), "apply"));

		// names stay unique
		try {
			// red already names an item of color.
			d.createStringElementAfter(color, green, "red");
			fail();
		} catch (DataException e) {
		}
		// an element may not change a data group's structure
		try {
			d.createStringElementAfter(d.getRootElement(), d.getElement("first"), "x");
			fail();
		} catch (DataException e) {
		}
		// nor go where its parent may not hold it
		try {
			d.createStringElementAfter(d.getElement("people"), null, "x");
			fail();
		} catch (DataException e) {
		}
		// an action needs a name
		try {
			// A name that is only a blank counts as no name.
			d.createActionElementAfter(d.getElement("buttons"), null, " ");
			fail();
		} catch (DataException e) {
		}

		d.destroyDataElement(before);
		assertNull(d.getElement("yellow"));
		// The five items less yellow leave four.
		assertEquals(4, d.getChildElements(color).length);
		// Destroying root also removes the leaf created under it, so that name no longer resolves.
		d.destroyDataElement(d.getElement("root"));
		assertNull(d.getElement("leaf"));
		try {
			// first is a direct child of the data group, which refuses removals just as it refused
			// the addition above.
			d.destroyDataElement(d.getElement("first"));
			fail();
		} catch (DataException e) {
		}
	}

	@Test
	public void copyOfAGroupTakesPrefixedNames() throws Exception {
		CmDataDefinition g = new CmDataDefinition(new java.io.StringReader(
				"<AUIML VERSION=\"1\"><DATA-GROUP NAME=\"G\"><GROUP NAME=\"page\"><STRING NAME=\"s\"/></GROUP></DATA-GROUP></AUIML>"), "G", null);
		// The copy of page takes the name page2, and its child takes page2 and a dot in front of
		// its own name, so s becomes page2.s, a separate element from s.
		DataElement copy = g.createGroupElementAfter(g.getRootElement(), g.getElement("page"), g.getElement("page"), "page2");
		assertSame(copy, g.getElement("page2"));
		assertEquals("page2.s", g.getChildElements(copy)[0].getName());
		assertSame(g.getChildElements(copy)[0], g.getElement("page2.s"));
		assertNotSame(g.getElement("s"), g.getElement("page2.s"));
		// Destroying the copy removes its prefixed child's name as well.
		g.destroyDataElement(copy);
		assertNull(g.getElement("page2.s"));
	}

	@Test
	public void captionsHintsAndHelp() throws Exception {
		DataElement root = d.getRootElement();
		assertEquals("Panel", d.getCaptionText(root));
		assertEquals("panel.gif", d.getCaptionImageSource(root));
		assertEquals("panel.wav", d.getCaptionAudioSource(root));
		assertEquals("Fill in the panel", d.getHintText(root));
		// The root has no help text, which reads as null.
		assertNull(d.getHelpText(root));

		DataElement age = d.getElement("age");
		// The setters add help and hint parts that age did not have; the hint text stays null
		// because only the hint's audio source was set.
		d.setHelpText(age, "Years");
		d.setHelpImageSource(age, "years.gif");
		d.setHintAudioSource(age, "years.wav");
		assertEquals("Years", d.getHelpText(age));
		assertEquals("years.gif", d.getHelpImageSource(age));
		assertEquals("years.wav", d.getHintAudioSource(age));
		assertNull(d.getHintText(age));

		// per state on a node; the plain caption is the one without a state
		DataElement node = d.getElement("root");
		assertEquals("Root", d.getCaptionText(node));
		// OPEN has its own caption text and image, while CLOSED has no caption and gives null.
		assertEquals("Root (open)", d.getCaptionTextForState(node, "OPEN"));
		assertEquals("open.gif", d.getCaptionImageSourceForState(node, "OPEN"));
		assertNull(d.getCaptionTextForState(node, "CLOSED"));
		// Help set for CLOSED leaves the help without a state unset.
		d.setHelpTextForState(node, "CLOSED", "Closed");
		assertEquals("Closed", d.getHelpTextForState(node, "CLOSED"));
		assertNull(d.getHelpText(node));
		try {
			// age is not a node, so asking for a caption by state throws.
			d.getCaptionTextForState(age, "OPEN");
			fail();
		} catch (DataException e) {
		}
	}

	@Test
	public void valuesAttributesValidityAndStyles() throws Exception {
		DataElement age = d.getElement("age");
		// age accepts numeric text; "old" is refused and the earlier value "42.5" stays.
		d.setValue(age, "42.5");
		assertEquals("42.5", d.getValue(age));
		try {
			d.setValue(age, "old");
			fail();
		} catch (DataException e) {
		}
		assertEquals("42.5", d.getValue(age));
		try {
			// people holds no value of its own, so getValue throws.
			d.getValue(d.getElement("people"));
			fail();
		} catch (DataException e) {
		}
		// The valid value has the caption Forty and the value 40, which getValue returns.
		DataElement valid = d.createValidValueAfter(age, null, "Forty", "40");
		assertEquals("40", d.getValue(valid));

		// Attribute names match regardless of case: selection-policy reads the SINGLE policy.
		assertEquals("SINGLE", d.getAttribute(d.getElement("color"), "selection-policy"));
		d.setAttribute(age, "BINDING", "ageField");
		assertEquals("ageField", d.getAttribute(age, "BINDING"));
		try {
			// An unknown attribute name throws.
			d.getAttribute(age, "COLOUR");
			fail();
		} catch (DataException e) {
		}

		assertTrue(d.isValid(age));
		d.setValid(age, false);
		assertFalse(d.isValid(age));
		try {
			// setValid on the root throws.
			d.setValid(d.getRootElement(), false);
			fail();
		} catch (DataException e) {
		}

		// Style property names are stored upper-cased, as getStylePropertyNames lists COLOR, so
		// Color, COLOR and color name one entry; setting null removes it.
		d.setStyleProperty(age, "Color", "red");
		assertEquals("red", d.getStyleProperty(age, "COLOR"));
		assertTrue(Collections.list(d.getStylePropertyNames(age)).contains("COLOR"));
		d.setStyleProperty(age, "color", null);
		assertNull(d.getStyleProperty(age, "color"));
		// setErrorMessage stores its text as the ERROR-MESSAGE style property.
		d.setErrorMessage(age, "too old");
		assertEquals("too old", d.getStyleProperty(age, "ERROR-MESSAGE"));
	}
}
