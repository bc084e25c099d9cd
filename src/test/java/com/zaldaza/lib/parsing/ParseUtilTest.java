/*
 * Pins ParseUtil's lenient number reading, where bad input gives a default, along with its text
 * formats for engine values, axis sizes, byte counts and FCS keywords.
 */
package com.zaldaza.lib.parsing;

import static org.junit.Assert.*;

import org.junit.Test;

public class ParseUtilTest {

	@Test
	public void numbersAndListsReadBadInputAsDefaults() {
		// Spaces are trimmed and the percent sign divides by 100.
		assertEquals(0.25, ParseUtil.getDouble(" 25% "), 1e-12);
		assertEquals(1.5, ParseUtil.getDouble("1,5"), 1e-12); // comma as decimal separator
		assertEquals(0, ParseUtil.getDouble("abc"), 0);
		assertEquals(Double.MAX_VALUE, ParseUtil.getDouble("x1", Double.MAX_VALUE), 0);
		assertEquals(Double.NaN, ParseUtil.getDouble(null, Double.NaN), 0);
		// A decimal is not an integer, so the default -1 comes back.
		assertEquals(-1, ParseUtil.getInteger("4.5", -1));
		assertEquals(12, ParseUtil.getInteger(" 12 "));
		assertFalse(ParseUtil.isNumber("1e"));
		assertFalse(ParseUtil.isInteger("1.0"));
		assertEquals(Boolean.TRUE, ParseUtil.getBool("true", null));
		assertNull(ParseUtil.getBool("maybe", null));
		// Trailing zeros count, so "1.250" has 3 places.
		assertEquals(3, ParseUtil.getNDecPlaces("1.250"));

		int[] selection = new int[4];
		// The unreadable x still uses up its slot, so 3 lands at index 2, and the tail keeps its
		// zeros.
		ParseUtil.stringToIntArray("7 x 3", selection);
		assertArrayEquals(new int[] { 7, 0, 3, 0 }, selection);
		assertEquals("7 0 3 0", ParseUtil.intArrayToString(selection));
	}

	@Test
	public void formatsEngineAndAxisText() {
		// Whole values lose their ".0", but very large ones keep Java's exponent form.
		assertEquals("2", ParseUtil.engineFormat(2.0));
		assertEquals("0.125", ParseUtil.engineFormat(0.125));
		assertEquals("1.0E20", ParseUtil.engineFormat(1e20));
		assertEquals("1.5K", ParseUtil.getSuffixSizedString(1500));
		assertEquals("-2M", ParseUtil.getSuffixSizedString(-2e6));
		assertEquals("1K", ParseUtil.getSuffixSizedString(999.9)); // rounding carries into the next unit
		assertEquals("12.345K", ParseUtil.getSuffixSizedString(12345, true));
		// Byte counts use 1024 steps, so 1536 / 1024 gives 1.5 KB.
		assertEquals("1.5 KB", ParseUtil.byteCountToString(1536));
		assertTrue(ParseUtil.isFCSIntKeyword("$P12R"));
		// Keyword matching ignores case and checks the letter after the parameter number.
		assertTrue(ParseUtil.isFCSFloatKeyword("$p3g"));
		assertFalse(ParseUtil.isFCSIntKeyword("$P12S"));
	}
}
