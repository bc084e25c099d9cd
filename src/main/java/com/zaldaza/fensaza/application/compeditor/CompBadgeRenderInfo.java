/*
 * Holds the colors, grid flag and visibility used to draw a square badge, and paints it with AWT
 * Graphics. The setters replace null colors with a light gray foreground and a white background,
 * so paint never sets a null color. reset restores those defaults with the grid off and the badge
 * visible.
 */
package com.zaldaza.fensaza.application.compeditor;

import java.awt.Color;
import java.awt.Graphics;

/**
 * CompBadgeRenderInfo holds render state info for the CompBadge component.
 */
public class CompBadgeRenderInfo {

	/**
	 * Callback for code that fills in a badge's render settings on a supplied instance.
	 */
	public interface Configurer {
		void configureCompBadge(CompBadgeRenderInfo compBadgeInfo);
	}

	private Color foreColor;
	private Color backColor;
	private boolean grid;
	private boolean visible;

	public CompBadgeRenderInfo() {
		reset();
	}

	public void set(Color foreColor, Color backColor, boolean grid) {
		setForeColor(foreColor);
		setBackColor(backColor);
		setGridVisible(grid);
	}

	public void setForeColor(Color foreColor) {
		if (foreColor == null)
			foreColor = Color.LIGHT_GRAY;
		this.foreColor = foreColor;
	}

	public void setBackColor(Color backColor) {
		if (backColor == null)
			backColor = Color.WHITE;
		this.backColor = backColor;
	}

	public void setGridVisible(boolean grid) {
		this.grid = grid;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void reset() {
		set(null, null, false);
		setVisible(true);
	}

	/**
	 * Draws nothing when hidden; otherwise fills the square with the back color and outlines it in
	 * the fore color.
	 */
	public void paint(Graphics g, int x, int y, int badgeSize) {

		if (!visible)
			return;

		// Integer division: a badgeSize of 10 gives 3, so grid lines fall at offsets 3 and 6,
		// leaving a last cell 4 wide.
		int gridSize = badgeSize / 3;

		//fill tile
		g.setColor(backColor);
		g.fillRect(x, y, badgeSize, badgeSize);

		g.setColor(foreColor);
		//border
		g.drawRect(x, y, badgeSize, badgeSize);

		// Two horizontal and two vertical lines split the badge into a 3 by 3 grid.
		if (grid) {
			//grid
			// horiz
			g.drawLine(x, y + gridSize, x + badgeSize, y + gridSize);
			g.drawLine(x, y + gridSize * 2, x + badgeSize, y + gridSize * 2);
			// vert
			g.drawLine(x + gridSize, y, x + gridSize, y + badgeSize);
			g.drawLine(x + gridSize * 2, y, x + gridSize * 2, y + badgeSize);
		}
	}
}
