package com.zaldaza.lib.gui.text;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * A text field that shows a grey hint (e.g. "Email") while it is empty and not focused. The hint
 * is only drawn, never the field's text: getText() of an untouched field is "".
 */
public class HintTextField extends JTextField {
	private static final long serialVersionUID = 1L;

	private final String fHint;
	private boolean fShowingHint = true;

	public HintTextField(String hint) {
		fHint = hint == null ? "" : hint;
		addFocusListener(new RepaintOnFocus());
	}

	/**
	 * Whether the hint is drawn while the field is empty.
	 */
	public void setShowingHint(boolean showingHint) {
		fShowingHint = showingHint;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (fShowingHint)
			paintHint(this, g, fHint);
	}

	/**
	 * Draws the hint where the text would start, in grey, when the field is empty and unfocused.
	 */
	static void paintHint(JTextComponent c, Graphics g, String hint) {
		if (hint.isEmpty() || c.getDocument().getLength() > 0 || c.hasFocus())
			return;
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setColor(Color.gray);
		g2.setFont(c.getFont());
		FontMetrics fm = g2.getFontMetrics();
		Insets in = c.getInsets();
		int y = in.top + (c.getHeight() - in.top - in.bottom - fm.getHeight()) / 2 + fm.getAscent();
		g2.drawString(hint, in.left + 2, y);
		g2.dispose();
	}

	static class RepaintOnFocus extends FocusAdapter {
		@Override
		public void focusGained(FocusEvent e) {
			e.getComponent().repaint();
		}

		@Override
		public void focusLost(FocusEvent e) {
			e.getComponent().repaint();
		}
	}
}
