/*
 * Wraps content in an OverlayPanel whose overlay is a centred, enlarged, dark gray label that is
 * not opaque. The label's background colour serves as a tint that is filled across the whole panel
 * before the text is drawn on top. Background opacity starts at 0, so only the message shows until
 * setBackgroundOpacity raises it.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.panels.FJLabel;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Overlays a translucent layer on a JComponent, with a text message in the middle.
 * 
 */
public class MessageOverlayPanel extends OverlayPanel
{
	private FJLabel label;

	public MessageOverlayPanel()
	{
		this(null);
	}

	public MessageOverlayPanel(JComponent content)
	{
		super(content, new FJLabel());

		// The cast holds because super just received the FJLabel created in this constructor's
		// call.
		label = (FJLabel) getOverlayComponent();
		label.setOpaque(false);
		label.setForeground(Color.gray.darker());
		label.scaleFont(1.5);

		label.setHorizontalAlignment(SwingConstants.CENTER);
		setBackgroundOpacity(0);
	}

	public void setMessage(String message)
	{
		label.setText(message);
	}

	public void setColor(Color aColor)
	{
		label.setForeground(aColor);
	}

	/**
	 * Only the alpha of the label's current background changes; its colour stays the same, and
	 * paintOverlay later uses it as the tint.
	 */
	public void setBackgroundOpacity(double alpha)
	{
		Color color = label.getBackground();
		label.setBackground(ColorUtil.withAlpha(color, (float) alpha));
	}

	public FJLabel getLabel()
	{
		return label;
	}

	@Override
	protected void paintOverlay(Graphics2D g)
	{
		// The tint is filled before super applies the overlay composite, so its strength depends
		// only on the background alpha, not on the overlay opacity.
		g.setColor(label.getBackground());
		// the graphics are in this panel's own coordinates
		g.fillRect(0, 0, getWidth(), getHeight());
		super.paintOverlay(g);
	}
}
