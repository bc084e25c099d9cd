/*
 * Stands in for com.obberex.awt.Paintable of the obberex graphics library (not served by any Maven
 * registry): something of a fixed size that can paint itself, such as one printed page.
 */
package com.obberex.awt;

import java.awt.Graphics2D;

public interface Paintable {
	int getWidth();

	int getHeight();

	/**
	 * Paints into g with its top-left corner at the origin.
	 *
	 * @param forPrinting true for print or vector output, where screen-only details are left out
	 */
	void paint(Graphics2D g, boolean forPrinting);
}
