/*
 * Stands in for com.obberex.swing.FixedWidthTextArea of the obberex Swing library (not served by
 * any Maven registry): a text area of a fixed width whose preferred height fits its wrapped text.
 */
package com.obberex.swing;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JTextArea;
import javax.swing.text.View;

public class FixedWidthTextArea extends JTextArea {
	private static final long serialVersionUID = 1L;

	private final int fWidth;

	/** @param width the preferred width in pixels; turn on line wrap to wrap at it */
	public FixedWidthTextArea(int width) {
		fWidth = width;
	}

	@Override
	public Dimension getPreferredSize() {
		// the height the text takes when laid out in the fixed width
		Insets in = getInsets();
		View v = getUI().getRootView(this);
		v.setSize(Math.max(1, fWidth - in.left - in.right), Integer.MAX_VALUE);
		return new Dimension(fWidth, (int) Math.ceil(v.getPreferredSpan(View.Y_AXIS)) + in.top + in.bottom);
	}
}
