package com.zaldaza.fensaza.core;

import static org.junit.Assert.assertEquals;

import com.zaldaza.lib.data.Range;

import java.awt.Dimension;

import org.junit.Test;

public class CoordinateTransformerTest {

	@Test
	public void rangeOnlyYAxisWithNonZeroMinimumInvertsScaleToFrame() {
		CoordinateTransformer ct = new CoordinateTransformer(new Dimension(200, 200), null, new Range(100, 1100));

		// frame y 50 is 150 of 200 pixels up: 100 + 150 / 200 * 1000 = 850
		assertEquals(850, ct.frameToScale(0, 50).getY(), 1e-9);
		assertEquals(850, ct.frameToScaleY(50), 1e-9);
		assertEquals(50, ct.scaleToFrameY(850));
	}
}
