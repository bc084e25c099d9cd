/*
 * An empty ribbon band titled Paragraph, with the dove icon, no expand action listener and no
 * buttons.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands.unused;

import com.zaldaza.lib.gui.icons.dove;

import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;

public class ParagraphBand extends JRibbonBand
{
	private static final long	serialVersionUID	= 1L;

	public ParagraphBand()
	{
		super("Paragraph", new dove(), null);
	}
}
