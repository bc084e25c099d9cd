/*
 * Builds plate-well labels, such as gating region names, from 1-based row and column numbers: rows
 * become letters, columns become two-digit numbers, and getGateName joins them (row 2, column 5
 * gives B05). Non-positive indices fall back to x- or y-prefixed forms.
 */
package com.zaldaza.fensaza.application.indexsort;

/**
 * Various constants in multiple index sorting
 */
public class IndexSort {
	public static final String IdxRow = "Row";
	public static final String IdxCol = "Column";

	public static final int maxRows = 32;
	public static final int maxCols = 48;
	public static final double epsilon = .25;

	/**
	 * @return the gating region name
	 */
	static public String getGateName(int row, int col) {
		if (col <= 0)
			return getPlateRowName(row);
		else
			return getPlateRowName(row) + getColName(col);
	}

	public static String getPlateRowName(int row) {
		return _getPlateRowName(row);
	}

	public static String _getPlateRowName(int row) {
		if (row <= 0)
			return "x" + row;
		else if (row <= 26)
			return "" + (char) (row + 64);
		// Rows past 26 add one leading A per 26 and recurse, so 28 gives AB.
		return "A" + _getPlateRowName(row - 26);
	}

	public static String getColName(int col) {
		if (col <= 0)
			return "y" + col;
		else if (col < 10)
			return "0" + col;
		else
			return "" + col;
	}

}
