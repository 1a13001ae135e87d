package com.ibm.aui.shared;

import com.ibm.aui.DataException;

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
public class CmActionElement extends CmAliasableDataElement implements CmSelectable, CmEnablable, CmShowable {



	/**
	 * Configures enabled property.
	 */
	protected boolean enabled = true;
	/**
	 * Configures shown property.
	 */
	protected boolean shown = true;
	  /**
     * Indicates whether this action is the default action.
     */
	protected boolean defaultAction = false;
	/**
	 * Configures selected property.
	 */
	protected boolean selected = false;
	/**
	 * Configures binding property.
	 */
	protected String binding = null;
	/**
	 * A constant indicating that this action is COMPLETE.
	 */
	public static final int COMPLETE = 0;
	/**
	 * A constant indicating that this action is CANCEL.
	 */
	public static final int CANCEL = 1;
	/**
	 * A constant indicating that this action is OPEN.
	 */
	public static final int OPEN = 2;
	/**
	 * A constant indicating that this action is ACTION.
	 */
	public static final int ACTION = 3;

    public static final int HELP = 4;

	/**
	 * An array of <code>String</code>s that assist in converting a 
	 * constant value to formatted text as an XML attribute of this element.
	 */
	private static final String[] actionTypeStrings = {
		"COMPLETE",
		"CANCEL",
		"OPEN",
		"ACTION",
		"HELP"
	};

	/**
	 * Configures actionType property.
	 */
	protected int actionType = ACTION;

	/**
	 * Keyboard accelerator associated with the action.
	 */
	protected CmAcceleratorElement accelerator;

	/**
	 * Default constructor, available only to subclasses, generally when 
	 * messaging to create a parser creates the instance.
	 *
	 * @param type  the <code>int</code> type constant for this subclass.
	 */
	public CmActionElement(int type) {
		super(type);
	}

	/**
	 * Create a new CmActionElement instance.
	 * @param type 
	 * @param alias
	 */
	public CmActionElement(int type, CmActionElement alias) {
		super(type, alias);
	}

	/**
	 * Does the data hierarchy of <code>this</code> <code>CmActionElement</code> 
	 * allow the argument type of an object as a child? 
	 * A child in this hierarchy should be one of the following types:
	 * <ul>
	 * <li><code>CmAcceleratorElement</code></li>
	 * </ul>
	 * <p>
	 * @param  type an <code>int</code> representing a class.
	 * @return <code>true</code> if the argument is the proper type of
	 * a child  in a tree structure of <code>CmElements</code>.
	 */
	static public boolean canContainType(int type) {
		boolean result = false;
		switch (type) {
			case 0:
			case 1:
			case 2:
			// Types 0 to 2 are allowed alongside the accelerator (24); canContainType is static
			// and shared by canContain.
			case 24: // accelerator
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Does the data hierarchy of this CmElement instance allow the parameter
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
	 * Get an accelerator.
	 * @return the accelerator keyboard shortcut associated with this action.
	 * @see CmAcceleratorElement
	 */
	public CmAcceleratorElement getAccelerator() {
		return accelerator;
	}

	/**
	 * Set an accelerator for the action.
	 * @param acc an accelerator for the action
	 * @see CmAcceleratorElement
	 */
	public void setAccelerator(CmAcceleratorElement acc) {
		// Adding a new child goes through addElement, which in the handling path reaches
		// handleElement and assigns the field; the field is set directly only when acc is already
		// a child.
		if (acc != null) {
			if (!contains(acc)) {
				try {
					addElement(acc);
				} catch (DataException e) {
					//we should have already caught this in contains(), so this will never
					//happen...
				}
			} else {
				this.accelerator = acc;
			}
		} else {
			// Removal mirrors this: removeElement reaches unhandleElement, and the field is
			// cleared directly only for a non-child.
			if (accelerator != null) {
				if (contains(accelerator)) {
					try {
						removeElement(accelerator);
					} catch (DataException e) {
						//we should have already caught this in contains(), so this will never
						//happen...
					}
				} else {
					accelerator = null;
				}
			}
		}
	}
	
	public boolean handleElement(CmElement child) {

		boolean handled = true;
		switch (child.getType()) {
			case 24: // accelerator
				// Called while the child is added, so contains(acc) is expected to be true here
				// and the field is assigned without a second add.
				setAccelerator((CmAcceleratorElement)child);
				break;
			default:
				handled = super.handleElement(child);
		}
		return handled;
	}

	public boolean unhandleElement(CmElement child) {

		boolean handled = true;
		switch (child.getType()) {
			case 24: // accelerator
				setAccelerator(null);
				break;
			default:
				handled = super.unhandleElement(child);
		}
		return handled;
	}

	public void writeAttributes(Writer w) throws IOException {

		super.writeAttributes(w);
		// Only values that differ from defaults are written: enabled and shown are true by
		// default, selected and defaultAction false.
		if (!isEnabled()) writeBooleanAttribute(w, 5, isEnabled());
		if (!isShown()) writeBooleanAttribute(w, 4, isShown());
		if (isSelected()) writeBooleanAttribute(w, 6, isSelected());
		// Action type COMPLETE is omitted, even though the field's default is ACTION.
		if (!getAttribute(16).equals("COMPLETE")) {
			writeStringAttribute(w, 16, getAttribute(16));
		}
		if (isDefaultAction()) writeBooleanAttribute(w, 17, isDefaultAction());
		if (getBinding() != null) writeStringAttribute(w, 13, getBinding());
	}
	/**
	 * Set the enabled attribute for this action.
	 * @param value the enabled attribute for this action.
	 */
	public void setEnabled(boolean value) {
		if (enabled != value) {
			this.enabled = value;
		}
	}

	/**
	 * Get the enabled attribute for this action.
	 * @return the enabled attribute for this action.
	 */
	public boolean isEnabled() {
		boolean result;
		// A disabled action stays disabled; an enabled one takes its state from an enablable
		// parent.
		if (enabled && ((m_parent != null) && (m_parent instanceof CmEnablable))) {
			result = ((CmEnablable)m_parent).isEnabled();
		} else {
			result = enabled;
		}
		return result;
	}

	/**
	 * Set the shown attribute for this action.
	 * @param value the shown attribute for this action.
	 */
	public void setShown(boolean value) {
		if (shown != value) {
			this.shown = value;
		}
		// Excluded elements are forced hidden whatever value was passed.
		if (isExcluded()) this.shown = false;
	}

	/**
	 * Get the shown attribute for this action.
	 * @return the shown attribute for this action.
	 */
	public boolean isShown() {
		// Excluded wins over both the own flag and the parent chain.
		if (isExcluded()) return false;
		boolean result;
		if (shown && ((m_parent != null) && (m_parent instanceof CmShowable))) {
			result = ((CmShowable)(m_parent)).isShown();
		} else {
			result = shown;
		}
		return result;
	}

	/**
	 * Implementation of the interface method.
	 * @param value boolean value for the selected attribute.
	 */
	public void setSelected(boolean value) {
		selected = value;
	}

	/**
	 * Implementation of the interface method.
	 * @return boolean value for the selected attribute.
	 * @see com.ibm.aui.shared.CmSelectable
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * Set the binding attribute for this action.
	 * @param value the binding attribute for this action. 
	 */
	public void setBinding(String value) {
		// With an alias set, binding, action type and default-action go to the alias, so this
		// instance's own fields stay unchanged.
		if (aliasElement != null)
			((CmActionElement)aliasElement).setBinding(value);
		else
			binding = value;
	}

	/**
	 * Get the binding attribute for this action.
	 * @return the value of the binding attribute. 
	 */
	public String getBinding() {
		if (aliasElement != null)
			return ((CmActionElement)aliasElement).getBinding();
		return binding;
	}

	/**
	 * Set the actionType attribute for this action.
	 * @param type the actionType attribute for this action. 
	 */
	public void setActionType(int type) {
		if (aliasElement != null)
			((CmActionElement)aliasElement).setActionType(type);
		else
			actionType = type;
	}

	/**
	 * Get the actionType attribute for this action.
	 * @return the value of the actionType attribute. 
	 */
	public int getActionType() {
		if (aliasElement != null)
			return ((CmActionElement)aliasElement).getActionType();
		return actionType;
	}

    /**
     * Set if this action is the default action.
     * @param isDefault if <code>true</code> then this is the default action.  
     */
    public void setDefaultAction(boolean isDefault) {
		if (aliasElement != null)
			((CmActionElement)aliasElement).setDefaultAction(isDefault);
		else
			defaultAction = isDefault;
    }
    
	/**
	 * Get whether this is the default action.
	 * @return whether this is the default action.
	 */
	public boolean isDefaultAction() {
		if (aliasElement != null)
			return ((CmActionElement)aliasElement).isDefaultAction();
		return defaultAction;
	}

	public boolean handleAttribute(int tag, String value) {
		boolean handled = true;
		switch (tag) {
			case 5:
				setEnabled(CmDataTags.isAttributeTrue(value, true));
				break;
			case 4:
				setShown(CmDataTags.isAttributeTrue(value, true));
				break;
			case 6:
				setSelected(CmDataTags.isAttributeTrue(value, false));
				break;
			case 13:
				setBinding(value);
				break;
			case 16:
				// An unknown name gives the index from getIndex, which getAttribute writes as ""
				// when it is negative.
				setActionType(CmDataTags.getIndex(actionTypeStrings, value));
				break;
			case 17:
				setDefaultAction(CmDataTags.isAttributeTrue(value, false));
				break;
			default:
				handled = super.handleAttribute(tag, value);
		}
		return handled;
	}

	public String getAttribute(int tag) {
	
		String value = null;
		switch (tag) {
			case 5:
				value = CmDataTags.getStringValue(isEnabled());
				break;
			case 4:
				value = CmDataTags.getStringValue(isShown());
				break;
			case 6:
				value = CmDataTags.getStringValue(isSelected());
				break;
			case 13:
				value = getBinding();
				break;
			case 16:
				int index = getActionType();
				if (index < 0) {
					value = "";
				} else {
					// Indexes above 4 are not guarded and throw ArrayIndexOutOfBoundsException.
					value = actionTypeStrings[index];
				}
				break;
			case 17:
				value = CmDataTags.getStringValue(isDefaultAction());
				break;

			default:
				value = super.getAttribute(tag);
		}
		return value;
	}

	/**
	 * Destroy this element.
	 */
	public void destroy() {
		super.destroy();
		binding = null;
		accelerator = null;
	}

	public Object clone() throws CloneNotSupportedException {
		CmActionElement element = (CmActionElement)super.clone();
		// Through setBinding, so a clone that keeps an alias writes the copy to the alias.
		if (binding != null)
			element.setBinding(new String(binding));
		return element;
	}

	private static String getCopyright() { return "(C)Copyright Sample Works 2000, 2001"; }
}
