package com.zaldaza.lib.fcs;

import static org.junit.Assert.*;

import org.junit.Test;

public class ParameterUtilTest {

	@Test
	public void starFollowedByOneOrTwoDigitsIsNotFluorescence() {
		assertFalse(ParameterUtil.isFluorescenceParameter("*1"));
		assertFalse(ParameterUtil.isFluorescenceParameter("*12"));
		assertTrue(ParameterUtil.isFluorescenceParameter("*FITC"));
	}
}
