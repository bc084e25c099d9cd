/*
 * Stands in for com.obberex.swing.GradientHeaderUI of the obberex Swing library (not served by
 * any Maven registry): a panel look with a light grey vertical gradient, as Mac window headers
 * have.
 */
package com.obberex.swing;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

public class GradientHeaderUI extends BasicPanelUI {
	private static final Color TOP = new Color(0xE8E8E8);
	private static final Color BOTTOM = new Color(0xC8C8C8);

	@Override
	public void update(Graphics g, JComponent c) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setPaint(new GradientPaint(0, 0, TOP, 0, c.getHeight(), BOTTOM));
		g2.fillRect(0, 0, c.getWidth(), c.getHeight());
		g2.dispose();
		paint(g, c);
	}
}
