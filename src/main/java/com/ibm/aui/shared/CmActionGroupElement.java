package com.ibm.aui.shared;

import java.io.IOException;
import java.io.Writer;

/**
 * An alias model may be defined for an object of this class.
 * For this reason, setters of some attributes copy their state to the alias model.
 * See CmAliasableDataElement for more information.
 * 
 * @see com.ibm.aui.shared.CmAliasableDataElement
 * 
 */
public class CmActionGroupElement extends CmAliasableDataElement implements CmClassable, CmShowable {



	/**
	 * Configures binding property.
	 */
	protected String binding = null;
	/**
	 * Configures selectionPolicy property.
	 */
	protected int selectionPolicy = 3;
	/**
	 * Configures styleClass property.
	 */
	protected String m_class;
	/**
	 * Configures shown property.
	 */
	protected boolean shown = true;
	/**
	 * Configures open property.
	 */
	protected boolean open = false;
	  /**
     * A constant representing that the style is EXPANDABLE.
     */
	public static final int EXPANDABLE = 4;

    /**
     * A constant representing that the style is STATIC.
     */
	public static final int STATIC = 5;

    // constructor
	
    /**
     * Default constructor, available only to subclasses, generally when 
     * messaging to create a parser creates the instance.
     *
	 * @param type  the <code>int</code> type constant for this subclass.
     */
    public CmActionGroupElement(int type) {
        super(type);
	}
    
 	/**
	 * Create a new CmActionGroupElement instance.
	 * @param type 
	 * @param alias
	 */
	public CmActionGroupElement(int type, CmActionGroupElement alias) {
		super(type, alias);
	}


	/**
	 * Set the binding attribute for this action group.
	 * @param value the binding attribute for this action group. 
	 */
	public void setBinding(String value) {
		if (aliasElement != null)
			((CmActionGroupElement)aliasElement).setBinding(value);
		else
			binding = value;
	}

	/**
	 * Get the binding attribute for this action group.
	 * @return the value of the binding attribute. 
	 */
	public String getBinding() {
		if (aliasElement != null)
			return ((CmActionGroupElement)aliasElement).getBinding();
		return binding;
	}

	/**
	 * Set the selectionPolicy attribute for this action group.
	 * @param value the selectionPolicy attribute for this action group. 
	 */
	public void setSelectionPolicy(int value) {
		// Unlike binding or open, the selection policy and style class are kept locally even when
		// an alias is set.
		selectionPolicy = value;
	}

	/**
	 * Get the selectionPolicy attribute for this action group.
	 * @return the selectionPolicy value.
	 */
	public int getSelectionPolicy() {
		return selectionPolicy;
	}

	/**
	 * Set the styleClass attribute for this action group.
	 * @param value the styleClass attribute for this action group. 
	 */
	public void setStyleClass(String value) {
		m_class = value;
	}

	/**
	 * Get the styleClass attribute for this action group.
	 * @return the value of the styleClass attribute. 
	 */
	public String getStyleClass() {
		return m_class;
	}
	
	public void setOpen(boolean value) {
		if (aliasElement != null)
			((CmActionGroupElement)aliasElement).setOpen(value);
		else
			open = value;
	}

	public boolean isOpen() {
		if (aliasElement != null)
			return ((CmActionGroupElement)aliasElement).isOpen();
		return open;
	}

	public void setStyle(int value) {
		if (aliasElement != null)
			((CmActionGroupElement)aliasElement).setStyle(value);
		else if (value != EXPANDABLE)
			setStyleProperty("STYLE", CmDataTags.STYLEStrings[value]);
		else
			removeStyleProperty("STYLE");
	}

	public int getStyle() {
		if (aliasElement != null)
			return ((CmActionGroupElement)aliasElement).getStyle();
		String st = getStyleProperty("STYLE");
		// With no STYLE property the group reads as EXPANDABLE.
		return st != null ? CmDataTags.getIndex(CmDataTags.STYLEStrings, st) : EXPANDABLE;
	}

	/**
	 * Set the shown attribute for this action group.
	 * @param value the shown attribute for this action group.
	 */
	public void setShown(boolean value) {
		if (shown != value) {
			this.shown = value;
		}
		if (isExcluded()) this.shown = false;
	}

	/**
	 * Get the shown attribute for this action group.
	 * @return the shown attribute for this action group.
	 */
	public boolean isShown() {
		if (isExcluded()) return false;
		boolean result;
		if (shown && ((m_parent != null) && (m_parent instanceof CmShowable))) {
			result = ((CmShowable)(m_parent)).isShown();
		} else {
			result = shown;
		}
		return result;
	}

	public void writeAttributes(Writer w) throws IOException {

		super.writeAttributes(w);
		if (getBinding() != null) writeStringAttribute(w, 13, getBinding());
		// Policy "NONE" is omitted; the field starts at 3, and which name that index maps to is
		// defined in CmDataTags.
		if (!getAttribute(15).equals("NONE")) {
			writeStringAttribute(w, 15, getAttribute(15));
		}
		if (!isShown()) writeBooleanAttribute(w, 4, isShown());
		if (getStyleClass() != null) writeStringAttribute(w, 38, getStyleClass());
	}

	public boolean handleAttribute(int tag, String value) {
		boolean handled = true;
		switch (tag) {
			case 4:
				setShown(CmDataTags.isAttributeTrue(value, true));
				break;
			case 13:
				setBinding(value);
				break;
			case 38:
				setStyleClass(value);
				break;
			case 15:
				// Parsed to an index in CmDataTags.selectionPolicyStrings; a negative index is
				// written back as "".
				setSelectionPolicy(CmDataTags.getIndex(CmDataTags.selectionPolicyStrings, value));
				break;
			default:
				handled = super.handleAttribute(tag, value);
		}
		return handled;
	}

	public String getAttribute(int tag) {
	
		String value = null;
		switch (tag) {
			case 4:
				value = CmDataTags.getStringValue(isShown());
				break;
			case 13:
				value = getBinding();
				break;
			case 38:
				value = getStyleClass();
				break;
			case 15:
				int index = getSelectionPolicy();
				if (index < 0) {
					value = "";
				} else {
					value = CmDataTags.selectionPolicyStrings[index];
				}
				break;
			default:
				value = super.getAttribute(tag);
		}
		return value;
	}

    /**
     * Does the data hierarchy of <code>this</code> <code>CmActionGroup</code> 
     * allow the argument type of an object as a child? 
	 * <p>
     * @param  type an <code>int</code> representing a class.
     * @return <code>true</code> if the argument is the proper type of
     * a child in a tree structure of <code>CmElements</code>.
     */
    static public boolean canContainType(int type) {
        boolean result = false;
	    switch (type) {
		    case 0:
            case 1:
            case 2:
            case 22:
            case 23:
            case 32:
            case 34: 
		        result = true;
                break;
	      default:
	          break;
	    }
        return result;
    }

    /**
      * Does the data hierarchy of this <code>CmActionGroup</code> instance allow the parameter
     * type of an object as a child? 
	 * <p>
     * @param  type an <code>int</code> representing a class.
     * @return <code>true</code> if the argument is the proper type of
     * a child or grandchild in a tree structure of <code>CmElements</code>.
     */
    public boolean canContain(int type) {
        return canContainType(type);
    }

    /**
     * Types 0 to 2 are treated as non-logical children and every other type as logical.
     */
    public boolean isLogical(int type) {
        boolean result = true;
	    switch (type) {
	      case 0:
	      case 1:
	      case 2:
            result = false;
	          break;
	      default:
	          break;
	    }
        return result;
    }

    
	/**
	 * Destroy this element.
	 */
	public void destroy() {
		super.destroy();
		binding = null;
		m_class = null;
	}

	public Object clone() throws CloneNotSupportedException {
		CmActionGroupElement element = (CmActionGroupElement)super.clone();
		if (binding != null)
			element.setBinding(new String(binding));
		if (m_class != null)
			element.setStyleClass(new String(m_class));
		return element;
	}

    private static String getCopyright() { return "(C)Copyright Sample Works 2000, 2001"; }
}
