package com.zaldaza.lib.gui.text;

/**
 * A text that takes typed input from elsewhere (e.g. a special character chosen from a palette)
 * while it is being edited, and tells when its editing starts and stops.
 */
public interface TextInputHandler {

	/**
	 * Inserts the text at the caret, in place of any selection, if the text is being edited.
	 *
	 * @param source who sends the text
	 */
	public void newInputText(Object source, String text);

	public boolean isEditingText();

	public void addEditStateListener(EditStateListener listener);

	public void removeEditStateListener(EditStateListener listener);
}
