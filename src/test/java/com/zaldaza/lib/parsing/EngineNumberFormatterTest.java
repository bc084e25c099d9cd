package com.zaldaza.lib.parsing;

import static org.junit.Assert.*;

import org.junit.Test;

public class EngineNumberFormatterTest {

	@Test
	public void formatsForTheEngineAndReadsBack() {
		EngineNumberFormatter f = new EngineNumberFormatter();
		assertEquals("1234567", f.formattedDouble(1234567.0));
		assertEquals("-0.001", f.formattedDouble(-0.001));
		assertEquals("", f.formattedDouble(null));
		assertEquals("12.5%", f.formattedPercentDouble(0.125));
		assertEquals(0.125, f.parseDouble(f.formattedDouble(0.125)), 0);
		assertEquals(0, f.parseDouble("n/a"), 0);
	}
}
