package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldaza.lib.xml.SElement;

import org.junit.Test;

/**
 * Reading a compound autorange back from its XML.
 */
public class CompoundAutorangeTest {

	@Test
	public void compoundWithAnUnknownChildTypeStillLoadsTheOthers() {
		CompoundAutorange compound = new CompoundAutorange();
		compound.add(new MinMaxAutorange());
		SElement element = AutorangeFactory.getElement(compound);
		// A child of a type this version does not have.
		SElement unknown = new SElement(AutorangeFactory.AUTORANGE_XML);
		unknown.setString("type", "Retired");
		element.addContent(unknown);

		IAutorange loaded = AutorangeFactory.setElement(element);

		assertTrue(loaded instanceof CompoundAutorange);
		int children = 0;
		for (IAutorange child : (CompoundAutorange) loaded) {
			assertTrue(child instanceof MinMaxAutorange);
			children++;
		}
		assertEquals(1, children);
	}
}
