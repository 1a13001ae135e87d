/*
 * Loads test/Panel and checks its action elements. It covers bindings and attributes read through
 * the definition, the CTRL_ALT accelerator and its AWT modifier mask, and visibility that comes
 * from the action group or is turned off by an EXCLUDED style. It also checks the action group's
 * style setter and an alias under the menu that acts for the save action. Each test loads its own
 * definition through LoadTest.panel.
 */
package com.ibm.aui.shared;

import static org.junit.Assert.*;

import com.ibm.aui.DataElement;

import java.awt.event.InputEvent;
import java.io.StringWriter;
import java.util.Properties;

import org.junit.Test;

/**
 * Actions, action groups, accelerators and the aliases of actions.
 */
public class ActionTest {
	@Test
	public void actionAttributesAndAccelerator() throws Exception {
		CmDataDefinition d = LoadTest.panel(null);
		CmActionElement save = (CmActionElement)d.getElement("save");
		assertEquals("doSave", save.getBinding());
		assertEquals("TRUE", d.getAttribute(save, "DEFAULT"));
		// ACTION-TYPE left out of the document reads as COMPLETE
		assertEquals("COMPLETE", d.getAttribute(save, "ACTION-TYPE"));
		assertEquals(CmActionElement.CANCEL, ((CmActionElement)d.getElement("cancel")).getActionType());
		// ENABLED reads back as the text FALSE for cancel, not as a boolean.
		assertEquals("FALSE", d.getAttribute(d.getElement("cancel"), "ENABLED"));
		assertEquals("Save", d.getCaptionText(save));

		CmAcceleratorElement accelerator = save.getAccelerator();
		assertEquals(CmAcceleratorElement.CTRL_ALT, accelerator.getModifier());
		// getModifierMask turns CTRL_ALT into the AWT mask with both the control and the alt bits
		// set.
		assertEquals(InputEvent.CTRL_MASK | InputEvent.ALT_MASK, accelerator.getModifierMask());
	}

	@Test
	public void shownFromTheGroupAndExcluded() throws Exception {
		Properties css = new Properties();
		// A caller style sheet entry keyed by "@" and the element name sets EXCLUDED on cancel, so
		// its SHOWN attribute reads FALSE.
		css.setProperty("@cancel", "EXCLUDED: TRUE");
		CmDataDefinition d = new CmDataDefinition("test/Panel", "Panel", css);
		DataElement save = d.getElement("save");
		assertEquals("TRUE", d.getAttribute(save, "SHOWN"));
		assertEquals("FALSE", d.getAttribute(d.getElement("cancel"), "SHOWN"));
		// Hiding the buttons group also hides save, which takes its SHOWN value through its group.
		d.setAttribute(d.getElement("buttons"), "SHOWN", "FALSE");
		assertEquals("FALSE", d.getAttribute(save, "SHOWN"));
	}

	@Test
	public void actionGroupStyleReturnsToExpandable() throws Exception {
		CmActionGroupElement buttons = (CmActionGroupElement)LoadTest.panel(null).getElement("buttons");
		// Switching to STATIC and back checks that EXPANDABLE can be restored, not only set once.
		buttons.setStyle(CmActionGroupElement.STATIC);
		assertEquals(CmActionGroupElement.STATIC, buttons.getStyle());
		buttons.setStyle(CmActionGroupElement.EXPANDABLE);
		assertEquals(CmActionGroupElement.EXPANDABLE, buttons.getStyle());
	}

	@Test
	public void aliasStandsForItsItem() throws Exception {
		CmDataDefinition d = LoadTest.panel(null);
		CmActionElement save = (CmActionElement)d.getElement("save");
		DataElement menu = d.getElement("menu");
		// The menu's first child is a separate element object that stands for save through an
		// alias.
		CmActionElement copy = (CmActionElement)d.getChildElements(menu)[0];
		assertNotSame(save, copy);
		assertEquals("save", copy.getName());
		assertEquals("Save", d.getCaptionText(copy));
		assertEquals("S", copy.getAccelerator().getKey());

		// attributes go to the item
		copy.setBinding("saveAll");
		// The binding set on the copy shows up on save itself, so the alias keeps no binding of
		// its own.
		assertEquals("saveAll", save.getBinding());

		StringWriter w = new StringWriter();
		// Written as XML, the alias keeps only its ITEM reference, not the item's attributes or
		// caption.
		copy.toXML(w, "");
		assertEquals("<ALIAS ITEM=\"save\"/>", w.toString().trim());

		// destroying the item destroys what stands for it
		d.destroyDataElement(save);
		assertEquals(0, d.getChildElements(menu).length);
	}
}
