package com.ibm.aui.shared;

/**
 * A AUDIO (its value is the audio source) element.
 */
public class CmAudioElement extends CmDataItemElement {
	/**
	 * The SAX handler makes this element for tag index 31.
	 */
	public CmAudioElement(int type) {
		super(type);
	}
}
