package com.zaldaza.fensaza.core;

import static org.junit.Assert.assertArrayEquals;

import com.zaldaza.lib.xml.SElement;

import org.junit.Test;

public class LogicleTransformTest {

	@Test
	public void cloneKeepsTheLoadedM() {
		SElement el = new SElement("transforms:logicle");
		el.setDouble("transforms:T", 262144);
		el.setDouble("transforms:A", 0);
		el.setDouble("transforms:W", 0.5);
		el.setDouble("transforms:M", 4.5);
		LogicleTransform logicle = new LogicleTransform(el);

		assertArrayEquals(logicle.makeCustomLookup(256), logicle.clone().makeCustomLookup(256), 1e-9);
	}
}
