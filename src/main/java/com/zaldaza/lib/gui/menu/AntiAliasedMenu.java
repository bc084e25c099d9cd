package com.zaldaza.lib.gui.menu;

import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Menu that switches antialiasing on before Swing paints it, like AntiAliasedMenuItem, so the
 * menu title is drawn smoothed.
 */
public class AntiAliasedMenu extends FJMenu {
	private static final long serialVersionUID = 1L;

	/**
	 * @param key the dictionary key of the title
	 */
	public AntiAliasedMenu(String key) {
		super(key);
	}

	public AntiAliasedMenu(DictKey key) {
		super(key);
	}

	@Override
	public void paint(Graphics g) {
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		super.paint(g);
	}
}
