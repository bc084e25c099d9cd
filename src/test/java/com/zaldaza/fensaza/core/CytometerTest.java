package com.zaldaza.fensaza.core;

import static org.junit.Assert.assertEquals;

import com.zaldaza.lib.xml.SElement;

import org.junit.Test;

public class CytometerTest {

	@Test
	public void transformOfUncompensatedSampleSurvivesSaveAndLoad() {
		Cytometer cytometer = new Cytometer("Generic");
		// a sample without a compensation matrix files its transforms under no matrix ID
		cytometer.setTransform(null, null, "FL1-A", new LogTransform(1, 10000, 0, true), false, false);

		Cytometer loaded = new Cytometer(cytometer.getElement());
		SElement store = loaded.getElement().getChild("TransformStore");
		assertEquals(1, store.getChildren("Transforms").size());
		assertEquals(1, store.getChild("Transforms").getChild("Transforms").getChildren().size());
	}
}
