package com.zaldaza.lib.print;

import com.obberex.awt.Paintable;

import java.awt.Component;
import java.awt.Graphics2D;

/**
 * A Paintable that can print a component.
 */
public class ComponentPaintable implements Paintable {
	private final Component source;

	/**
	 * Create a Paintable able to print the given Component.
	 * @param source
	 */
	public ComponentPaintable(Component source) {
		this.source = source;
	}

	@Override
	public int getWidth() {
		return source.getWidth();
	}

	@Override
	public int getHeight() {
		return source.getHeight();
	}

	@Override
	public void paint(Graphics2D g2, boolean forPrinting) {
		int x = source.getX();
		int y = source.getY();
		// The component paints in its parent's coordinates, so shifting by its own location puts
		// its top-left corner at the graphics origin.
		g2.translate(-x, -y);
		if (forPrinting) {
			source.print(g2);
		} else {
			source.paint(g2);
		}
		// The translation is undone so the caller's Graphics2D is handed back unchanged.
		g2.translate(x, y);
	}
}
