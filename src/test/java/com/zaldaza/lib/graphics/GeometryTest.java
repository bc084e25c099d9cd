package com.zaldaza.lib.graphics;

import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.Rectangle;

import org.junit.Test;

public class GeometryTest {

	@Test
	public void closestPointsOnPolylineAndRectangle() {
		int[] xs = {0, 100, 100};
		int[] ys = {0, 0, 100};
		assertEquals(new Point(50, 0), Geometry.ptClosestTo(xs, ys, 3, new Point(50, 20)));
		assertEquals(new Point(100, 60), Geometry.ptClosestTo(xs, ys, 3, new Point(130, 60)));
		// beyond the last point the end point is nearest
		assertEquals(new Point(100, 100), Geometry.ptClosestTo(xs, ys, 3, new Point(120, 150)));

		Rectangle r = new Rectangle(0, 0, 100, 50);
		assertEquals(new Point(100, 20), Geometry.ptClosestTo(r, new Point(140, 20)));
		assertEquals(new Point(30, 0), Geometry.ptClosestTo(r, new Point(30, 5)));
		assertTrue(Geometry.ptInRect(new Point(100, 50), r));
		assertFalse(Geometry.ptInRect(new Point(101, 50), r));
	}
}
