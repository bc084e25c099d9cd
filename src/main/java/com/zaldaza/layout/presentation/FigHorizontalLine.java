/*
 * Draws a horizontal line by giving both ends the same y and reporting y2 as y1, so it stays
 * level.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.layout.editor.Editor;

import java.awt.Color;

public class FigHorizontalLine extends FigLine
{
	public FigHorizontalLine(int x1, int x2, int y, Color c, Editor editor)
	{
		super(x1, y, x2, y, c, editor);
	}

	public FigHorizontalLine(int x1, int x2, int y, Editor editor)
	{
		super(x1, y, x2, y, editor);
	}

	@Override
	public int getY2()
	{
		return getY1();
	}
}
