/*
 * Paints its content normally, then draws an overlay component across the whole panel when one is
 * set and the overlay is visible. The overlay is painted directly at the panel's size and is not
 * added as a child here. It can be faded with an alpha composite. Only setOverlayVisible requests
 * a repaint; opacity and component changes appear on the next paint.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

public class OverlayPanel extends FJPanel
{
	private boolean overlayVisible;
	private Component overlayComponent;
	private float overlayOpacity; // between 0 and 1

	public OverlayPanel(JComponent content, Component overlay)
	{
		super();
		overlayOpacity = 1.0f;

		// add content
		if (content != null)
		{
			add(content);
			content.setOpaque(false);
		}

		overlayComponent = overlay;
	}

	/**
	 *
	 * @param alpha
	 *            overall opacity between 0 and 1
	 */
	public void setOverlayOpacity(double alpha)
	{
		overlayOpacity = (float) (alpha);
	}

	public Component getOverlayComponent()
	{
		return overlayComponent;
	}

	public void setOverlayComponent(Component overlayComponent)
	{
		this.overlayComponent = overlayComponent;
	}

	public void setOverlayVisible(boolean overlayVisible)
	{
		this.overlayVisible = overlayVisible;
		repaint();
	}

	public boolean isOverlayVisible()
	{
		return overlayVisible;
	}

	@Override
	public void paint(Graphics g)
	{
		// Children paint first so the overlay lands on top of them.
		super.paint(g);
		if (overlayComponent == null || (!isOverlayVisible()))
		{
			return;
		}
		Graphics2D g2 = (Graphics2D) g;
		paintOverlay(g2);
	}

	protected void paintOverlay(Graphics2D g)
	{
		// update our overlay label size
		overlayComponent.setSize(getSize());

		Composite origComp = g.getComposite();

        // At full opacity the composite is left unchanged.
        if (overlayOpacity != 1.0f)
        {
			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, overlayOpacity));
        }

		overlayComponent.paint(g);

		// Restores the caller's composite so later painting with this Graphics is not faded.
		g.setComposite(origComp);
	}
}
