/*
 * A popup menu whose title comes from a dictionary key; a null key gives an untitled menu, and its
 * background is painted in a settable colour.
 */
package com.zaldaza.lib.gui.panels;

import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPopupMenu;

@SuppressWarnings("serial")
public class FJPopupMenu extends JPopupMenu {
	private static final long serialVersionUID = 1L;

	public FJPopupMenu(DictKey dictKey) {
		super(dictKey == null ? null : dictKey.lookup());
	}
	
	public FJPopupMenu() {
		this(null);
	}
	private Color bgColor = Color.lightGray.brighter();
	public void setBgColor(Color c) {
		bgColor = c;
	}

	@Override
	public void paintComponent(Graphics g) {
		// The whole component area is filled with bgColor and super is not called, so the
		// look-and-feel background never shows; the default is a brightened light grey.
		g.setColor(bgColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		
	}
}
