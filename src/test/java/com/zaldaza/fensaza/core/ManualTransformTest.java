package com.zaldaza.fensaza.core;

import static org.junit.Assert.assertNull;

import com.zaldaza.lib.xml.SElement;

import org.junit.Test;

public class ManualTransformTest {

	/** A user transform function giving a three-entry table. */
	public static class ThreeEntryFunction implements TransformFunction {
		@Override
		public double[] makeFunction(int nBuckets, double min) {
			return new double[] { 0, 10, 20 };
		}
	}

	@Test
	public void tableOfFewerThanFourEntriesGivesNoTicks() {
		SElement functions = new SElement("UserFunctions");
		SElement function = new SElement("Transform");
		function.setString("javaClass", ThreeEntryFunction.class.getName());
		functions.addContent(function);
		ManualTransform.loadUserTransforms(functions);

		SElement el = new SElement("transforms:manual");
		el.setString("name", "ThreeEntryFunction");
		el.setInt("transforms:length", 1);
		SElement vector = new SElement("transforms:vector1");
		vector.setString("transforms:value", "0");
		el.addContent(vector);
		ManualTransform manual = new ManualTransform(el);

		// the axis drawing asks for ticks until it gets null
		assertNull(manual.getAxisTickIterator().getNextTick());
	}
}
