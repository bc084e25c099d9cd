package com.zaldaza.fensaza.core;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BiexTransformTest {

	@Test
	public void automaticWidthSurvivesSavingAndCopying() {
		BiexTransform biex = new BiexTransform(0, -100, 4.5);
		biex.setAutoCalculateWidth(true);

		assertTrue(new BiexTransform(biex.getElement(null)).isAutoCalculateWidth());
		assertTrue(biex.clone().isAutoCalculateWidth());
	}
}
