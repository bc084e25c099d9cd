/*
 * Parses a well label such as "B7" into a zero-based grid cell (row 1, column 6) and keeps the
 * original letter and digit text for display.
 */
package com.zaldaza.layout.presentation.models;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.grids.Cell;
import com.zaldaza.lib.parsing.ParseUtil;

public class WellID extends Cell {
	public static final int MAX_DIMENSION = 200;

	/**
	 * Letters and digits are collected wherever they occur and other characters are ignored, so
	 * "B12" and "12B" both give row 1, column 11. Only the first letter decides the row, and a
	 * result outside 0 to MAX_DIMENSION returns null.
	 */
	public static WellID fromString(String string) {
		if (StringUtil.isEmpty(string))
			return null;
		String rowStr = "";
		String colStr = "";
		int len = string.length();
		for (int i = 0; i < len; i++) {
			char ch = string.charAt(i);
			if (Character.isDigit(ch))
				colStr += ch;
			else if (Character.isLetter(ch))
				rowStr += ch;
		}
		if (rowStr.isEmpty() || colStr.isEmpty())
			return null;
		int rowInt = rowStr.toLowerCase().codePointAt(0) - 97; // 'a' =97, 'b'
																// =98, etc.
		int colInt = ParseUtil.getInteger(colStr) - 1;
		if ((rowInt > MAX_DIMENSION) || (rowInt < 0))
			return null;
		if ((colInt > MAX_DIMENSION) || (colInt < 0))
			return null;
		return new WellID(rowInt, rowStr, colInt, colStr);
	}

	private String rowLabel, colLabel;

	protected WellID(int row, String rowLabel, int col, String colLabel) {
		super(row, col);
		this.rowLabel = rowLabel;
		this.colLabel = colLabel;
	}

	public String getRowLabel() {
		return rowLabel;
	}

	public String getColumnLabel() {
		return colLabel;
	}

	public String getDisplayString() {
		return rowLabel + colLabel;
	}

	/**
	 * Compares against the zero-based indices stored in Cell, not the labels.
	 */
	public boolean isMatch(int row, int col) {
		if (row != getRow())
			return false;
		if (col != getColumn())
			return false;

		return true;
	}
}
