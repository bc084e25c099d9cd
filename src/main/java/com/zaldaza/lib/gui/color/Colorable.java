package com.zaldaza.lib.gui.color;

import java.awt.Color;

/**
 * An object that carries a colour of its own, shown and chosen in colour cells and menus.
 */
public interface Colorable {
	public Color getColor();

	public void setColor(Color color);
}
