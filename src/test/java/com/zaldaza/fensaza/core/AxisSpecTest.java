package com.zaldaza.fensaza.core;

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
}
