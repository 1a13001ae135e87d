package com.ibm.aui.shared;

import java.awt.event.InputEvent;
import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

/**
 * An element that represents a keyboard accelerator, which encapsulates a string key and a modifier, such as CTRL-ALT or ALT.
 * This is always contained within an action element.
 * <p>
 *  
 * @see com.ibm.aui.DataElement
 * @see com.ibm.aui.shared.CmActionElement
 * 
 */
public class CmAcceleratorElement extends CmDataElement {




    /**
     * A key string represents the ASCII string of a key 
     * on a keyboard that should be pressed. 
     */
    protected String key = null;

    /** 
     * A type of modifier indicating that no CTRL nor ALT 
     * key has been pressed in combination with the key.
     */
    public static final int NONE = 0; 

    /** 
     * A type of modifier indicating that the CTRL 
     * key was pressed in combination with the key.
     */
    public static final int CTRL = 1; 

    /** 
     * A type of modifier indicating that the ALT 
     * key was pressed in combination with the key.
     */
    public static final int ALT = 2; 

    /** 
     * A type of modifier indicating that the SHIFT 
     * key was pressed in combination with the key.
     */
    public static final int SHIFT = 3; 

    /** 
     * A type of modifier indicating that the CTRL and ALT 
     * keys were pressed in combination with the key.
     */
    public static final int CTRL_ALT = 4; 

    /** 
     * A type of modifier indicating that the CTRL and SHIFT 
     * keys were pressed in combination with the key.
     */
    public static final int CTRL_SHIFT = 5;
    
    /** 
     * A type of modifier indicating that the ALT and SHIFT 
     * keys were pressed in combination with the key.
     */
    public static final int ALT_SHIFT = 6; 

    /** 
     * A type of modifier indicating that the CTRL, ALT, and SHIFT 
     * keys were pressed in combination with the key.
     */
    public static final int CTRL_ALT_SHIFT = 7; 

    /** 
     * An array of <code>String</code>s  which assist in converting a <code>Modifier</code> 
     * to formatted text as an XML attribute of this element.
     */
    private static final String[] modifierStrings = {
        "none", 
        "ctrl", 
        "alt", 
        "shift", 
        "ctrl-alt", 
        "ctrl-shift", 
        "alt-shift",
        "ctrl-alt-shift"
    };

    /** 
     * An array of <code>int</code>s (bitmasks with alt down, shift down, and control down) that help converting 
     * a <code>Modifier</code> to a constant value to be used in a java application programming style.
     */
    private static final int[] modifierMasks = {
        0,
        InputEvent.CTRL_MASK,
        InputEvent.ALT_MASK,
        InputEvent.SHIFT_MASK,
        InputEvent.CTRL_MASK | InputEvent.ALT_MASK,
        InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK,
        InputEvent.ALT_MASK | InputEvent.SHIFT_MASK,
        InputEvent.CTRL_MASK | InputEvent.ALT_MASK | InputEvent.SHIFT_MASK
    };

    /**
     * An indicator of the key or key combination that should be pressed.
     */
    protected int modifier = NONE;


    /**
     * Default constructor, available only to subclasses, generally when 
     * messaging to create a parser creates the instance.
     *
	 * @param type  the <code>int</code> type constant for this subclass.
     */
	public CmAcceleratorElement(int type) {
        super(type);
	}

    /**
     * Does the data hierarchy of <code>this</code> <code>CmAcceleratorElement</code> 
     * allow the argument type of an object as a child? 
	 * No child type is allowed.
	 * <p>
	 * @param  type an <code>int</code> representing a class.
     * @return <code>true</code> if the argument is the proper type of
     * a child  in a tree structure of <code>CmElements</code>.
     */
    static public boolean canContainType(int type) {
        // No case returns true, so an accelerator accepts no children of any type.
        return false;
    }

    /**
      * Does the data hierarchy of this CmElement instance allow the parameter
     * type of an object as a child? 
	 * No child type is allowed.
 	 * <p>
     * @param  type an <code>int</code> representing a class.
     * @return <code>true</code> if the argument is the proper type of
     * a child or grandchild in a tree structure of <code>CmElements</code>.
     */
    public boolean canContain(int type) {
        return canContainType(type);
    }


    /**
     * Set the key represented by the key code (the ASCII code for the key).
     * The key code should indicate the primary key to be pressed. A modifier
     * may also be specified to generate the key code.
     * @param key the key represented by this accelerator element.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Retrieve a code for the key represented by this accelerator.
     * @return the key represented by this accelerator.
     */
    public String getKey() {
        return key;
    }

    /**
     * Set a modifier value.
     * @param modifier the type of modifier represented by this accelerator.
     */
    public void setModifier(int modifier) {
        this.modifier = modifier;
    }

    /**
     * Retrieve the modifier (such as CTRL or ALT) in 
     * combination with the key.
     * @return the type of modifier represented by this accelerator.
     */
    public int getModifier() {
        return modifier;
    }
    
    /**
     * Retrieve the modifier mask (such as <code>InputEvent.CTRL_MASK</code> and 
     * <code>InputEvent.ALT_MASK</code>, both constants in <code>java.awt.event.InputEvent</code>) 
     * associated with this accelerator value.
     * @return the modifier mask represented by this <code>CmAcceleratorElement</code>,
     * or 0 if the modifier is out of range.
     */
    public int getModifierMask() {
        // Out-of-range modifiers, including -1 from a failed name lookup, give 0 (no modifier)
        // instead of throwing.
        int mask = 0;
        try {
            // Indexes match the constants, for example CTRL_ALT (4) gives CTRL_MASK | ALT_MASK.
            mask = modifierMasks[modifier];
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return mask;
    }

    public boolean handleAttribute(int tag, String value) {
        boolean handled = true;
        switch (tag) {
            // Key text may be a resource reference that is resolved against the user's locale.
            case 18: // key
                setKey( resolveExternalReferences(value));
                break;

            case 19: // modifier
                // The modifier name maps to its index in modifierStrings, so "ctrl-alt" becomes 4;
                // that order must stay in step with the constants and modifierMasks.
                setModifier(CmDataTags.getIndex(modifierStrings, resolveExternalReferences(value)));
                break;

            default:
                handled = super.handleAttribute(tag, value);
        }
        return handled;
    }

    public String getAttribute(int tag) {
        String value = null;
        switch (tag) {
            case 18: // key
                value = getKey();
                break;

            case 19: // modifier
            int modifier = getModifier();
                // Negative modifiers write as an empty string; values above 7 are not guarded here
                // and throw.
                if (modifier < 0) {
                    value = "";
                } else {
                    value = modifierStrings[modifier];
                }
                break;

            default:
                value = super.getAttribute(tag);
                break;
        }
        return value;
    }


    public void writeAttributes(Writer w) throws IOException {
        super.writeAttributes(w);
        writeStringAttribute(w, 18, getKey());
        // NONE is the default, so it is left out of the output and restored on read.
        if (getModifier() != NONE) 
            writeStringAttribute(w, 19, getAttribute(19));
    }

	/**
     * Destroy this element.
     */
	public void destroy() {
		super.destroy();
        key = null;
    }

	/**
	 * Returns a copy of this accelerator element.
 	 * <p>
	 * @return a clone of this <code>DataElement</code>.
	 */
	public Object clone() throws CloneNotSupportedException {
		CmAcceleratorElement element = (CmAcceleratorElement)super.clone();
        // The key is copied to the clone; other fields come from super.clone.
        if (key != null) element.setKey(new String(key));
		return element;
	}

    /** 
     * If a resource is specified as the value of an atribute, then get the value of the resource.
     * @param value  the <code>String</code> value or resource name of an attribute.
     * @return the <code>String</code> value of the attribute.
     */
    private String resolveExternalReferences(String value) {
        if (value.indexOf("resource://") != -1) {
            Locale locale = user != null ? user.getLocale() : null;
            value = CmResourceSupplier.getTextResource(m_resourceName, locale, value);
        }
        return value;
    }
    
    private static String getCopyright() { return "(C)Copyright Sample Works 2000, 2001"; }
}
