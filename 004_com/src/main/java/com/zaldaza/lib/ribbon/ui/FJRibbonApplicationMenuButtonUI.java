package com.zaldaza.lib.ribbon.ui;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import org.pushingpixels.flamingo.internal.ui.ribbon.appmenu.BasicRibbonApplicationMenuButtonUI;

public class FJRibbonApplicationMenuButtonUI extends BasicRibbonApplicationMenuButtonUI
{
	public static ComponentUI createUI(JComponent component)
	{
		return new FJRibbonApplicationMenuButtonUI();
	}
	
	/**
	 * Left empty so the application menu button paints no background or highlight.
	 */
	@Override
	protected void paintButtonBackground(Graphics g, Rectangle bounds) {
		// no highlight
        return;
	}

}
