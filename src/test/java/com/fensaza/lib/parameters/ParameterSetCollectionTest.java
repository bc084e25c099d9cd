package com.fensaza.lib.parameters;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ParameterSetCollectionTest {

	/**
	 * A collection's description is written with it and read back when the workspace is loaded.
	 */
	@Test
	public void descriptionSurvivesSaveAndLoad() {
		ParameterSetCollection collection = new ParameterSetCollection("Markers");
		collection.setDescription("T cell panel");
		assertEquals("T cell panel", new ParameterSetCollection(collection.getElement()).getDescription());
	}
}
