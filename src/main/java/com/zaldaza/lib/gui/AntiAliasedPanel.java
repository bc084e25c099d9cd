package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Panel that switches antialiasing on for itself and its children before Swing paints them, so
 * text and shapes drawn inside are smoothed.
 */
public class AntiAliasedPanel extends FJPanel {
	private static final long serialVersionUID = 1L;

	public AntiAliasedPanel() {
		super();
	}

	@Override
	public void paint(Graphics g) {
		if (g instanceof Graphics2D) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		}
		super.paint(g);
	}
}
