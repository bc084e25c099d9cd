/*
 * Text field that paints an optional icon at its left edge and moves the text margin past it. The
 * icon's x offset comes from the left inset of the look and feel's text field border, read once at
 * construction from a throwaway field. Focus changes trigger a repaint.
 */
package com.fensaza.envoyintegration.browser;

import com.zaldaza.lib.gui.text.FJTextField;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class EnvoySearchField extends FJTextField implements FocusListener {

	private static final long serialVersionUID = 231826500700307417L;

	private Icon icon;
	private Insets dummyInsets;

	public EnvoySearchField(Icon icon) {

		this.icon = icon;

		Border border = UIManager.getBorder("TextField.border");
		dummyInsets = border.getBorderInsets(new FJTextField());

		addFocusListener(this);
	}

	@Override
	protected void paintComponent(Graphics g) {

		super.paintComponent(g);

		int textX = 2;

		if (icon != null) {

			int iconWidth = icon.getIconWidth();
			int iconHeight = icon.getIconHeight();

			int x = dummyInsets.left + 5;
			// With a left inset of 3 and a 16-pixel icon, x is 8 and the text starts at 26.
			textX = x + iconWidth + 2;
			int y = (getHeight() - iconHeight) / 2;
			icon.paintIcon(this, g, x, y);
		}

		setMargin(new Insets(2, textX, 2, 2));
	}

	@Override
	public void focusGained(FocusEvent e) {
		repaint();
	}

	@Override
	public void focusLost(FocusEvent e) {
		repaint();
	}

}
