/*
 * A rectangle figure drawn as a triangle. Its apex sits on the top edge, getHalfWidth to the right
 * of getX, and its base runs along the bottom edge from getX to getRight. fill and frame each
 * recompute the three vertices into the shared arrays before drawing.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

public class FigTriangle extends FigRect 
{
	int[] xPoints = new int[3];
	int[] yPoints = new int[3];

	public FigTriangle(Editor parent)
	{
		super(parent);
	}

	public FigTriangle(Rectangle r, Editor parent)
	{
		super(r, parent);
	}

	public FigTriangle(SElement figElement, Editor parent)
	{
		super(figElement, parent);
	}
	
	public String getElementName()
	{
		return "Triangle"; //$NON-NLS-1$
	}

	protected void fill(Graphics2D graphics)
	{
		
		// Recomputed on every paint so the vertices follow moves and resizes.
		setPoints();
		Color oldColor = graphics.getColor();
		
		graphics.setColor(getFillColor());
		// In Graphics2D setPaint replaces the colour just set, so the fill uses getPaint.
		// Restoring the old colour afterwards also resets the paint.
		graphics.setPaint(getPaint());
		
		graphics.fillPolygon(xPoints, yPoints, 3);
		
		graphics.setColor(oldColor);
}

	protected void frame(Graphics2D graphics)
	{
		setPoints();
		Color oldColor = graphics.getColor();
		Stroke oldStroke = graphics.getStroke();
		
		graphics.setColor(getLineColor());
		graphics.drawPolygon(xPoints, yPoints, 3);
		
		graphics.setColor(oldColor);
		graphics.setStroke(oldStroke);
	}
	
	private void setPoints() {
		// Vertex 0 is the apex; vertices 1 and 2 are the bottom-left and bottom-right corners.
		xPoints[0] = getX() + getHalfWidth();
		xPoints[1] = getX();
		xPoints[2] = getRight();
		
		yPoints[0] = getY();
		yPoints[1] = getBottom();
		yPoints[2] = getBottom();
	}
}
