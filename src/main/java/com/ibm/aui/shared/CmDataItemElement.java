package com.ibm.aui.shared;

import com.ibm.aui.DataException;
import com.ibm.ui.util.UtTrace;

import java.io.IOException;
import java.io.Writer;

/**
 * Base of the elements that hold a value in their VALUE attribute: STRING,
 * NUMBER, DATE, TIME, BOOLEAN, IMAGE and AUDIO.
 */
public class CmDataItemElement extends CmListElement implements CmValueContainer, CmValidatable {
	protected String value;
	protected boolean valid = true;

	public CmDataItemElement(int type) {
		super(type);
	}

	public String getValue() {
		return value;
	}

	/**
	 * Sets the value; subclasses refuse values that are not of their kind.
	 */
	public void setValue(String value) throws DataException {
		this.value = value;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	/**
	 * A VALUE that setValue refuses is logged and not taken.
	 */
	public boolean handleAttribute(int tag, String value) {
		// Tag 2 is VALUE. It is kept in the value field, not among the other attributes.
		if (tag != 2)
			return super.handleAttribute(tag, value);
		try {
			setValue(value);
		} catch (DataException e) {
			UtTrace.logWarning(e);
			// The false return reports the refusal, and the previous value stays.
			return false;
		}
		return true;
	}

	public String getAttribute(int tag) {
		// VALUE is read from the field, so writeAttributes writes exactly what setValue accepted.
		return tag == 2 ? getValue() : super.getAttribute(tag);
	}

	public void writeAttributes(Writer w) throws IOException {
		super.writeAttributes(w);
		writeStringAttribute(w, 2, getValue());
	}
}
