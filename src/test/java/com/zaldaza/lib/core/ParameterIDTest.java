package com.zaldaza.lib.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ParameterIDTest {

	@Test
	public void observationSurvivesElementRoundTrip() {
		ParameterID observation = new ParameterID("Mean", null, false);
		assertEquals(observation, new ParameterID(observation.getElement()));
	}
}
