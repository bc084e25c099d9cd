package com.zaldaza.lib.graphics;

import static org.junit.Assert.*;

import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

import org.junit.Test;

public class GeometryUtilTest {

	@Test
	public void sizesScaleToFitAndKeepAspect() {
		assertEquals(0.5, GeometryUtil.getScalingToFit(new Dimension(200, 100), new Dimension(100, 100)), 1e-9);
		assertEquals(3.0, GeometryUtil.getScalingToFit(100, 100, 400, 300), 1e-9);
		assertEquals(1.0, GeometryUtil.getScalingToFit(0, 100, 400, 300), 1e-9);
		assertEquals(new Dimension(240, 150), GeometryUtil.scaleToWidth(new Dimension(480, 300), 240));

		Rectangle r = new Rectangle(10, 20, 30, 40);
		GeometryUtil.scale(r, 0.5);
		assertEquals(new Rectangle(5, 10, 15, 20), r);

		Insets pad = new Insets(1, 2, 3, 4);
		assertEquals(new Dimension(76, 24), GeometryUtil.addInsets(new Dimension(70, 20), pad));
		assertEquals(new Rectangle(2, 1, 94, 96), GeometryUtil.applyInsets(new Rectangle(0, 0, 100, 100), pad));

		Rectangle label = new Rectangle(95, -5, 10, 10);
		GeometryUtil.pushIntoBounds(new Rectangle(0, 0, 100, 50), label);
		assertEquals(new Rectangle(90, 0, 10, 10), label);
	}

	@Test
	public void arrowTipAndPointText() {
		// pointing along +x (atan2(dx, dy) with dx > 0, dy = 0): the tip is height/2 ahead
		Polygon t = GeometryUtil.createTriangle(10, 20, Math.atan2(1, 0));
		assertEquals(new Point(10, 0), new Point(t.xpoints[0], t.ypoints[0]));
		assertEquals(-10, t.xpoints[1]);
		assertEquals(10, Math.abs(t.ypoints[1] - t.ypoints[2]));

		FJNumberFormatter f = new FJNumberFormatter() {
			public String formattedDouble(Double n) {
				return String.valueOf(n);
			}

			public String formattedPercentDouble(double n) {
				return n * 100 + "%";
			}

			public double parseDouble(String s) {
				return Double.parseDouble(s);
			}
		};
		// the "{x, y}" form that the Diva gate export splits on ", "
		assertEquals("{1.5, -2.0}", GeometryUtil.point2String(1.5, -2, f));
		assertEquals("{3.0, 4.0}", GeometryUtil.stringValue(new Point(3, 4), f));
	}
}
