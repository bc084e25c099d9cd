package com.zaldaza.lib.xml;

import java.awt.Rectangle;

/**
 * Builds the small elements many windows save their state with.
 */
public class SElementFactory
{
	/**
	 * A "WindowPosition" element: the bounds and whether the window is showing.
	 */
	public static SElement makeWindowPosition(Rectangle bounds, boolean displayed)
	{
		return new WindowStateElement(bounds, displayed);
	}

	/**
	 * An element of the given name holding the rectangle as x, y, width and height.
	 */
	public static SElement makeRect(String name, Rectangle r)
	{
		SElement e = new SElement(name, 4);
		if (r != null)
		{
			e.setRect(r);
		}
		return e;
	}
}
