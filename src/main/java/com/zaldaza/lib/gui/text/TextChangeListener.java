package com.zaldaza.lib.gui.text;

/**
 * Told by TextChangeAdapter when the text of a component really changes (not its formatting).
 */
public interface TextChangeListener {
	/**
	 * @param source the text component whose text changed
	 */
	public void textChanged(Object source);
}
