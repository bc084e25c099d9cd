/*
 * Holds the settings for a small badge (foreground and background color, a pops flag and
 * visibility) and paints it as a square `normalization` icon of side `h` at (x, y). Null colors
 * fall back to light gray and white. When visible, painting uses only the foreground color, for
 * both icon colors.
 */
package com.fensaza.normalization;

import com.zaldaza.lib.gui.icons.normalization;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class NormBadgeRenderInfo
{
	private boolean drawPops;
	private Color foreColor;
	private Color backColor;
	private boolean visible;

	public NormBadgeRenderInfo()
	{
		// Starts from the same defaults that `reset` restores, so a new instance is visible with
		// the fallback colors.
		reset();
	}

	public void set(Color forecolor, Color backcolor, boolean drawPops)
	{
		setForeColor(forecolor);
		setBackColor(backcolor);
		setPopsVisible(drawPops);
	}

	public void setForeColor(Color forecolor)
	{
		this.foreColor = forecolor != null ? forecolor : Color.LIGHT_GRAY;
	}

	public void setBackColor(Color backcolor)
	{
		this.backColor = backcolor != null ? backcolor : Color.WHITE;
	}

	public void setPopsVisible(boolean drawPops)
	{
		this.drawPops = drawPops;
	}

	public void setVisible(boolean showBadge)
	{
		this.visible = showBadge;
	}

	public void reset()
	{
		set(null, null, false);
		// `set` does not touch visibility, so `reset` must turn it back on itself; otherwise a
		// badge hidden earlier would stay hidden.
		setVisible(true);
	}

	public void paint(Graphics g, int x, int y, int h)
	{
		if (!visible)
			return;

		int offset = h / 3;
		normalization norm = new normalization();
		norm.setDimension(new Dimension(h, h));
		norm.setColor1(foreColor);
		norm.setColor2(foreColor);
		norm.paintIcon(null, g, x, y);
	}

	public interface Configurer
	{
		public void configureNormBadge(NormBadgeRenderInfo rinfo);
	}
}
