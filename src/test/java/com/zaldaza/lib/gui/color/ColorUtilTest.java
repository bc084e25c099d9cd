/*
 * Checks the stored "#" hex form of colours, alpha handling and the no-fill colour. An alpha other
 * than 255 is written as a leading byte and read back from the same eight digits.
 */
package com.zaldaza.lib.gui.color;

import static org.junit.Assert.*;

import java.awt.Color;

import org.junit.Test;

public class ColorUtilTest {

	@Test
	public void storedFormRoundTripsAndBadTextGivesTheDefault() {
		assertEquals("#156777", ColorUtil.colorToString(new Color(0x15, 0x67, 0x77)));
		assertEquals("#80FF0000", ColorUtil.colorToString(new Color(255, 0, 0, 128)));
		assertEquals(new Color(0x15, 0x67, 0x77), ColorUtil.colorFromString("#156777"));
		// The leading # is optional when reading.
		assertEquals(new Color(0, 0x45, 0x93), ColorUtil.colorFromString("004593"));
		assertEquals(new Color(255, 0, 0, 128), ColorUtil.colorFromString(ColorUtil.colorToString(new Color(255, 0, 0, 128))));
		// Five hex digits fit neither the six- nor the eight-digit form, so the result is null;
		// the two-argument form returns its default instead.
		assertNull(ColorUtil.colorFromString("#12345"));
		assertEquals(Color.gray, ColorUtil.colorFromString("blue-ish", Color.gray));
		assertNull(ColorUtil.colorToString(null));
	}

	@Test
	public void alphaAndNoFill() {
		// A float alpha scales 255, so 0.3 gives 76.5, which rounds to 77, while an int alpha is
		// used as it is.
		assertEquals(77, ColorUtil.withAlpha(Color.red, 0.3f).getAlpha());
		assertEquals(166, ColorUtil.withAlpha(Color.red, 166).getAlpha());
		// A float above 1 is clamped to full opacity, 255.
		assertEquals(255, ColorUtil.withAlpha(Color.red, 2f).getAlpha());
		assertTrue(ColorUtil.isTransparent(ColorUtil.kColorOfNoFill));
		assertTrue(ColorUtil.isTransparent(null));
		assertFalse(ColorUtil.isTransparent(Color.white));
		// any fully transparent colour of an old file becomes the one no-fill colour
		assertSame(ColorUtil.kColorOfNoFill, ColorUtil.handleLegacyColor(new Color(10, 20, 30, 0)));
		assertEquals(Color.blue, ColorUtil.handleLegacyColor(Color.blue));
	}
}
