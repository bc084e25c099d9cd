package com.zaldaza.fensaza.core;

import static org.junit.Assert.assertEquals;

import com.zaldaza.lib.xml.SElement;

import org.junit.Test;

public class ArcsinhTransformTest {

	@Test
	public void transformationElementWithoutPredefinedChildLoads() {
		// The transformation element carries its settings itself, with no pre-defined child.
		for (String type : new String[] {"fasinh", "hyperlog", "miltenyi"}) {
			SElement el = new SElement("transforms:transformation");
			el.setString("logLin", type);
			el.setDouble("transforms:T", 1000);
			el.setDouble("transforms:maxRange", 1000);
			assertEquals(type, 1000, Transform.createTransform(el).getMax(), 0);
		}
	}

	@Test
	public void sliderGetsEffectiveMWhenAuto() {
		ArcsinhTransform t = new ArcsinhTransform(10000, Double.NaN, 0.5);
		assertEquals(4, t.getWidthBasisForSlider(), 1e-9);
	}
}
