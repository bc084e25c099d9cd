/*
 * Stands in for com.oracle.java.swing.layout.SpringUtilities, the helper of the Java Swing
 * tutorial (not served by any Maven registry), written here from the SpringLayout API.
 */
package com.oracle.java.swing.layout;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

public class SpringUtilities {

	/**
	 * Lays out the first rows * cols components of a SpringLayout container in a grid, in the
	 * order they were added (row by row). Every column is as wide as its widest component and
	 * every row as tall as its tallest one; the container's size follows the grid.
	 *
	 * @param initialX the left margin
	 * @param initialY the top margin
	 * @param xPad the gap between columns, and the right margin
	 * @param yPad the gap between rows, and the bottom margin
	 */
	public static void makeCompactGrid(Container parent, int rows, int cols, int initialX, int initialY, int xPad, int yPad) {
		SpringLayout layout = (SpringLayout) parent.getLayout();
		Spring x = Spring.constant(initialX);
		for (int c = 0; c < cols; c++) {
			Spring width = Spring.constant(0);
			for (int r = 0; r < rows; r++)
				width = Spring.max(width, layout.getConstraints(cell(parent, r, c, cols)).getWidth());
			for (int r = 0; r < rows; r++) {
				SpringLayout.Constraints cons = layout.getConstraints(cell(parent, r, c, cols));
				cons.setX(x);
				cons.setWidth(width);
			}
			x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
		}
		Spring y = Spring.constant(initialY);
		for (int r = 0; r < rows; r++) {
			Spring height = Spring.constant(0);
			for (int c = 0; c < cols; c++)
				height = Spring.max(height, layout.getConstraints(cell(parent, r, c, cols)).getHeight());
			for (int c = 0; c < cols; c++) {
				SpringLayout.Constraints cons = layout.getConstraints(cell(parent, r, c, cols));
				cons.setY(y);
				cons.setHeight(height);
			}
			y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
		}
		SpringLayout.Constraints pCons = layout.getConstraints(parent);
		pCons.setConstraint(SpringLayout.EAST, x);
		pCons.setConstraint(SpringLayout.SOUTH, y);
	}

	private static Component cell(Container parent, int row, int col, int cols) {
		return parent.getComponent(row * cols + col);
	}
}
