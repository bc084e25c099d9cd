/*
 * Paints an oval in the icon's color, filled or outlined according to the flag given at
 * construction.
 */
package com.zaldaza.lib.ribbon.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

public class FJCircleColorIcon extends FJAbstractColorIcon
{
	private boolean filled = false;

	public FJCircleColorIcon(Color c, boolean filled)
	{
		super(c);
		this.filled = filled;
	}

	@Override
	public void paintIcon(Component origin, Graphics g, int x, int y)
	{
		g.setColor(color);
		// drawOval covers one more pixel than its size arguments, so w - 1 and h - 1 keep the
		// outline w by h pixels; the fill uses the same bounds.
		if (filled)
			g.fillOval(x, y, w - 1, h - 1);
		else
			g.drawOval(x, y, w - 1, h - 1);
	}
}
