/*
 * Keeps a tree node's SELECTED attribute (tag 6) in a field and offers per-state accessors for its
 * caption, hint and help. Each accessor hands getTextValue or setTextValue an element type, 0 for
 * CAPTION, 1 for HINT or 2 for HELP, together with the state and an attribute tag: 8 (IMAGE-SRC),
 * 9 (AUDIO-SRC) or -1, which names no entry of CmDataTags.AUIMLAttribs.
 */
package com.ibm.aui.shared;

import com.ibm.aui.DataException;

import java.io.IOException;
import java.io.Writer;

/**
 * A NODE of a tree, which may be selected. Its caption, hint and help for a
 * state are its CAPTION, HINT and HELP children whose STATE is that state.
 */
public class CmNodeElement extends CmDataElement implements CmSelectable {
	protected boolean selected = false;

	public CmNodeElement(int type) {
		super(type);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean value) {
		selected = value;
	}

	public boolean handleAttribute(int tag, String value) {
		// Only tag 6 is kept here; any other, NAME included, goes to the base classes.
		if (tag != 6)
			return super.handleAttribute(tag, value);
		// Only TRUE, ignoring case, selects; null, FALSE or any other value clears.
		setSelected(CmDataTags.isAttributeTrue(value, false));
		return true;
	}

	public String getAttribute(int tag) {
		// Never null: an unselected node reports FALSE even though none was written.
		return tag == 6 ? CmDataTags.getStringValue(isSelected()) : super.getAttribute(tag);
	}

	public void writeAttributes(Writer w) throws IOException {
		super.writeAttributes(w);
		// An unselected node writes no SELECTED, which is read back as false.
		if (isSelected()) writeBooleanAttribute(w, 6, isSelected());
	}

	public String getCaptionTextForState(String state) {
		// The tag -1 is what sets the text accessors apart from the image (8) and audio (9) ones
		// below.
		return getTextValue(0, state, -1);
	}

	public void setCaptionTextForState(String state, String text) throws DataException {
		setTextValue(0, state, -1, text);
	}

	public String getCaptionImageSrcForState(String state) {
		return getTextValue(0, state, 8);
	}

	public void setCaptionImageSrcForState(String state, String source) throws DataException {
		setTextValue(0, state, 8, source);
	}

	public String getCaptionAudioSrcForState(String state) {
		return getTextValue(0, state, 9);
	}

	public void setCaptionAudioSrcForState(String state, String source) throws DataException {
		setTextValue(0, state, 9, source);
	}

	public String getHintTextForState(String state) {
		// The hint accessors repeat the caption ones with type 1, HINT; the help ones below use 2,
		// HELP.
		return getTextValue(1, state, -1);
	}

	public void setHintTextForState(String state, String text) throws DataException {
		setTextValue(1, state, -1, text);
	}

	public String getHintImageSrcForState(String state) {
		return getTextValue(1, state, 8);
	}

	public void setHintImageSrcForState(String state, String source) throws DataException {
		setTextValue(1, state, 8, source);
	}

	public String getHintAudioSrcForState(String state) {
		return getTextValue(1, state, 9);
	}

	public void setHintAudioSrcForState(String state, String source) throws DataException {
		setTextValue(1, state, 9, source);
	}

	public String getHelpTextForState(String state) {
		return getTextValue(2, state, -1);
	}

	public void setHelpTextForState(String state, String text) throws DataException {
		setTextValue(2, state, -1, text);
	}

	public String getHelpImageSrcForState(String state) {
		return getTextValue(2, state, 8);
	}

	public void setHelpImageSrcForState(String state, String source) throws DataException {
		setTextValue(2, state, 8, source);
	}

	public String getHelpAudioSrcForState(String state) {
		return getTextValue(2, state, 9);
	}

	public void setHelpAudioSrcForState(String state, String source) throws DataException {
		setTextValue(2, state, 9, source);
	}}
