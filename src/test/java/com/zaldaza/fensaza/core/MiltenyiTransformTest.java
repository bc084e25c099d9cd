package com.zaldaza.fensaza.core;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class MiltenyiTransformTest {

	@Test
	public void displayStringKeepsDecimalPointUnderCommaLocale() {
		Locale saved = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("MILTENYI,1000.000000", new MiltenyiTransform(1000).toFCSDisplayString());
		} finally {
			Locale.setDefault(saved);
		}
	}
}
