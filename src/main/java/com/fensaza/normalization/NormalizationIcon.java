/*
 * A 12-pixel square Swing icon that hands painting to a `NormBadgeRenderInfo`. If a configurer was
 * given, it restyles the renderer before every paint, so the badge follows the configurer's
 * current state.
 */
package com.fensaza.normalization;

import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class NormalizationIcon extends FJPanel implements Icon
{
	private NormBadgeRenderInfo.Configurer fConfigurer;
	private NormBadgeRenderInfo fRenderer = new NormBadgeRenderInfo();
	int ICONSIZE = 12;

	public NormalizationIcon(NormBadgeRenderInfo.Configurer configurer)
	{
		this.fConfigurer = configurer;
	}

	public NormalizationIcon(NormBadgeRenderInfo renderer)
	{
		this.fRenderer = renderer;
	}

	@Override
	public int getIconHeight()
	{
		return ICONSIZE;
	}

	@Override
	public int getIconWidth()
	{
		return ICONSIZE;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		// Only the configurer constructor sets this field. The renderer constructor leaves it
		// null, so that renderer is painted exactly as passed in.
		if (fConfigurer != null)
		{
			fConfigurer.configureNormBadge(fRenderer);
		}

		// `ICONSIZE` is passed as the badge height, which makes the drawn square match
		// `getIconWidth` and `getIconHeight`.
		fRenderer.paint(g, x, y, ICONSIZE);
	}
}
