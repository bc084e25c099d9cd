/*
 * Stands in for com.obberex.swing.HairSeparatorUI of the obberex Swing library (not served by any
 * Maven registry): a separator drawn as a single line of one pixel in its foreground colour.
 */
package com.obberex.swing;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.plaf.SeparatorUI;

public class HairSeparatorUI extends SeparatorUI {

	@Override
	public void paint(Graphics g, JComponent c) {
		g.setColor(c.getForeground());
		if (((JSeparator) c).getOrientation() == SwingConstants.VERTICAL)
			g.drawLine(0, 0, 0, c.getHeight());
		else
			g.drawLine(0, 0, c.getWidth(), 0);
	}

	@Override
	public Dimension getPreferredSize(JComponent c) {
		return ((JSeparator) c).getOrientation() == SwingConstants.VERTICAL ? new Dimension(1, 0) : new Dimension(0, 1);
	}

	@Override
	public Dimension getMaximumSize(JComponent c) {
		return ((JSeparator) c).getOrientation() == SwingConstants.VERTICAL ? new Dimension(1, Short.MAX_VALUE)
				: new Dimension(Short.MAX_VALUE, 1);
	}
}
