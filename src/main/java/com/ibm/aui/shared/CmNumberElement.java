package com.ibm.aui.shared;

import com.ibm.aui.DataException;

import java.math.BigDecimal;

/**
 * A NUMBER element; it refuses a value that is no number.
 */
public class CmNumberElement extends CmDataItemElement {
	public CmNumberElement(int type) {
		super(type);
	}

	public void setValue(String value) throws DataException {
		if (value != null) {
			try {
				// The value is parsed only to validate it; the untrimmed original is stored, so "
				// 12.5 " keeps its spaces. Null skips the check.
				new BigDecimal(value.trim());
			} catch (NumberFormatException e) {
				throw new DataException(e, CmResourceSupplier.format("invalidNumber", new Object[] {value}));
			}
		}
		super.setValue(value);
	}
}
