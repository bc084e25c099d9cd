package com.zaldaza.fensaza.fjml.types;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CCConstraintsTest {

	@Test
	public void exactlyReadsBackAsExactly() {
		assertEquals(CCConstraints.Exactly, CCConstraints.fromString(CCConstraints.Exactly.toFCML()));
	}
}
