/*
 * Callback interface that receives an SElement describing changed text traits.
 */
package com.zaldaza.lib.gui.text;

import com.zaldaza.lib.xml.SElement;

public interface TextTraitsChangeCallBack {
	public void textTraitsChanged(SElement textTraits);
}
