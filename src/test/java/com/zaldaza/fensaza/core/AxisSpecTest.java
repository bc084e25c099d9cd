package com.zaldaza.fensaza.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class AxisSpecTest {

	@Test
	public void restoredAxisKeepsItsTransform() {
		AxisSpec axis = new AxisSpec(true);
		axis.setAxisName("FL1-A");
		Transform log = new LogTransform(1, 262144);
		axis.setTransform(log);

		// The layout undo puts the old axis back through setXAxis, which copies it.
		MiniGraphSpec spec = new MiniGraphSpec();
		spec.setXAxis(axis);
		assertSame(log, spec.getXAxis().getTransform());
	}

	@Test
	public void copiedAxisKeepsItsOwnRange() {
		AxisSpec axis = new AxisSpec(true);
		axis.setRange(0, 1000);

		MiniGraphSpec spec = new MiniGraphSpec();
		spec.setXAxis(axis);
		// later changes to the passed axis do not reach the spec's copy
		axis.setMax(50);
		assertEquals(1000, spec.getXAxis().getMax(), 0);
	}
}
