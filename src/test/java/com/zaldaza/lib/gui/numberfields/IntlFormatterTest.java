package com.zaldaza.lib.gui.numberfields;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntlFormatterTest {

	@Test
	public void valueBelowOneHasNoIntegerDigits() {
		// 0.5 has no significant digit before the point, so all sigfigs go to the fraction.
		assertEquals(0, IntlFormatter.sizeOfIntegerFraction(0.5));
	}
}
