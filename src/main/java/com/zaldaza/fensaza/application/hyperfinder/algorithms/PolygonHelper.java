package com.zaldaza.fensaza.application.hyperfinder.algorithms;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * Fast membership test of whole-bin points in a polygon. The polygon is filled once into a bitmap
 * over its bounds, the same way the gate optimizer rasterizes polygons, so a point is inside when
 * its pixel is painted.
 */
public class PolygonHelper {

	private final Rectangle bounds;
	private final boolean[][] inside;

	public PolygonHelper(Polygon polygon) {
		bounds = polygon.getBounds();
		inside = new boolean[Math.max(0, bounds.width + 1)][Math.max(0, bounds.height + 1)];
		if (polygon.npoints < 3 || bounds.isEmpty())
			return;
		BufferedImage img = new BufferedImage(bounds.width + 1, bounds.height + 1, BufferedImage.TYPE_BYTE_BINARY);
		Graphics2D g2 = img.createGraphics();
		g2.translate(-bounds.x, -bounds.y);
		g2.fill(polygon);
		g2.dispose();
		for (int x = 0; x <= bounds.width; x++)
			for (int y = 0; y <= bounds.height; y++)
				inside[x][y] = (img.getRGB(x, y) & 0xffffff) != 0;
	}

	public boolean contains(int x, int y) {
		int i = x - bounds.x;
		int j = y - bounds.y;
		if (i < 0 || j < 0 || i >= inside.length || j >= inside[i].length)
			return false;
		return inside[i][j];
	}
}
