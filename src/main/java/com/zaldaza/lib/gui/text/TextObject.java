package com.zaldaza.lib.gui.text;

import com.zaldaza.lib.xml.SElement;

/**
 * Interface for GUI components which display some text, such that a text font
 * can be applied to that component
 */
public interface TextObject {

	/**
	 * Applies the font described by the given element to this component's text.
	 */
	public void applyFont(SElement element);

}
