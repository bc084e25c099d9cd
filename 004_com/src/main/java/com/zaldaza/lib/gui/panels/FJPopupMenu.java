/*
 * Popup menu whose optional label is a localized dictionary-key lookup; a null key gives a menu
 * with no label.
 */
package com.zaldaza.lib.gui.panels;

import com.zaldaza.lib.i18n.DictKey;

import javax.swing.JPopupMenu;

public class FJPopupMenu extends JPopupMenu {
	private static final long serialVersionUID = 1L;

	public FJPopupMenu() {
		this(null);
	}

	public FJPopupMenu(DictKey label) {
		super(label == null ? null : label.lookup());
	}
}
