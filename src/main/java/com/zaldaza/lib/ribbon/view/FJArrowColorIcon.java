/*
 * Paints a filled triangle in the icon's color, turned by the chosen Direction. The triangle is
 * built with its apex toward smaller y, then the graphics are rotated about (x + w / 2, y + h / 2)
 * before filling and restored afterwards, so the Directions differ only by rotation angle.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.gui.color.ColorUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

public class FJArrowColorIcon extends FJAbstractColorIcon
{
	public enum Direction
	{
		/**
		 * Angles are degrees for Graphics2D.rotate, where positive turns clockwise on screen: UP
		 * leaves the apex at the top, RIGHT at 90 turns it to the right.
		 */
		UP(0), DOWN(180), LEFT(270), RIGHT(90);

		private int rotation;

		Direction(int rotation)
		{
			this.rotation = rotation;
		}

		public int getRotation()
		{
			return rotation;
		}
	}

	private int xpadding = 1;
	private int ypadding = 3;
	private Direction direction;

	public FJArrowColorIcon(Color color, Direction direction)
	{
		super(color);
		this.direction = direction;
	}

	public int getXPadding()
	{
		return xpadding;
	}

	public int getYPadding()
	{
		return ypadding;
	}

	public void setXPadding(int padding)
	{
		xpadding = padding;
	}

	public void setYPadding(int padding)
	{
		ypadding = padding;
	}

	@Override
	public void paintIcon(Component origin, Graphics g, int x, int y)
	{
		Graphics2D g2d = (Graphics2D) g;
		// Base corners sit at y + h - ypadding, inset by xpadding from x and x + w; the apex is at
		// x + w / 2, y + ypadding.
		Point p1 = new Point(x + xpadding, y + h - ypadding);
		Point p2 = new Point(x + w / 2, y + ypadding);
		Point p3 = new Point(x + w - xpadding, y + h - ypadding);
		int[] xcoords = new int[] {p1.x, p2.x, p3.x};
		int[] ycoords = new int[] {p1.y, p2.y, p3.y};
		Polygon p = new Polygon(xcoords, ycoords, xcoords.length);
		AffineTransform old = g2d.getTransform();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.rotate(Math.toRadians(direction.getRotation()), x + w / 2, y + h / 2);
		g.setColor(color);
		g.fillPolygon(p);
		// For ColorUtil.kColorOfNoFill the outline is also stroked in that color.
		if (color.equals(ColorUtil.kColorOfNoFill))
		{
			g.drawPolygon(p);
		}
		// Restoring the transform keeps the rotation from leaking into later painting with the
		// same Graphics.
		g2d.setTransform(old);
	}
}
