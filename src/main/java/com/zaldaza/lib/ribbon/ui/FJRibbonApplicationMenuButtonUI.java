/*
 * Ribbon application menu button UI that reuses the Flamingo basic UI but paints no button
 * background, so the button shows no highlight.
 */
package com.zaldaza.lib.ribbon.ui;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.internal.ui.ribbon.appmenu.BasicRibbonApplicationMenuButtonUI;
import org.pushingpixels.flamingo.internal.ui.ribbon.appmenu.JRibbonApplicationMenuButton;

public class FJRibbonApplicationMenuButtonUI extends BasicRibbonApplicationMenuButtonUI
{
	public FJRibbonApplicationMenuButtonUI(JRibbon ribbon)
	{
		super(ribbon);
	}

	public static ComponentUI createUI(JComponent component)
	{
		// the menu button UI needs its ribbon, given directly or through the button
		if (component instanceof JRibbonApplicationMenuButton)
			return new FJRibbonApplicationMenuButtonUI(((JRibbonApplicationMenuButton) component).getRibbon());
		// Any component that is neither the menu button nor a JRibbon fails this cast with a
		// ClassCastException.
		return new FJRibbonApplicationMenuButtonUI((JRibbon) component);
	}
	
	@Override
	protected void paintButtonBackground(Graphics g, Rectangle bounds) {
		// no highlight
        return;
	}

}
