package com.zaldaza.lib.gui.color;

import static org.junit.Assert.*;

import java.awt.Color;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ColorUtilTest {

	@Test
	public void storedFormRoundTripsAndBadTextGivesTheDefault() {
		assertEquals("#156777", ColorUtil.colorToString(new Color(0x15, 0x67, 0x77)));
		assertEquals("#80FF0000", ColorUtil.colorToString(new Color(255, 0, 0, 128)));
		assertEquals(new Color(0x15, 0x67, 0x77), ColorUtil.colorFromString("#156777"));
		assertEquals(new Color(0, 0x45, 0x93), ColorUtil.colorFromString("004593"));
		assertEquals(new Color(255, 0, 0, 128), ColorUtil.colorFromString(ColorUtil.colorToString(new Color(255, 0, 0, 128))));
		assertNull(ColorUtil.colorFromString("#12345"));
		assertEquals(Color.gray, ColorUtil.colorFromString("blue-ish", Color.gray));
		assertNull(ColorUtil.colorToString(null));
	}

	@Test
	public void svgColoursAreParsed() {
		assertEquals(Color.red, ColorUtil.parseColor("#f00", Color.blue));
		assertEquals(new Color(0, 128, 255), ColorUtil.parseColor("rgb(0, 128, 255)", Color.blue));
		assertEquals(Color.red, ColorUtil.parseColor("rgb(100%,0%,0%)", Color.blue));
		assertEquals(new Color(0, 0, 0x80), ColorUtil.parseColor("Navy", Color.blue));
		assertSame(ColorUtil.kColorOfNoFill, ColorUtil.parseColor("none", Color.blue));
		assertEquals(Color.green, ColorUtil.parseColor("rgb(1,2)", Color.green));
		assertEquals(Color.green, ColorUtil.parseColor("nonsense", Color.green));
	}

	@Test
	public void alphaAndNoFill() {
		assertEquals(77, ColorUtil.withAlpha(Color.red, 0.3f).getAlpha());
		assertEquals(166, ColorUtil.withAlpha(Color.red, 166).getAlpha());
		assertEquals(255, ColorUtil.withAlpha(Color.red, 2f).getAlpha());
		assertTrue(ColorUtil.isTransparent(ColorUtil.kColorOfNoFill));
		assertTrue(ColorUtil.isTransparent(null));
		assertFalse(ColorUtil.isTransparent(Color.white));
		// any fully transparent colour of an old file becomes the one no-fill colour
		assertSame(ColorUtil.kColorOfNoFill, ColorUtil.handleLegacyColor(new Color(10, 20, 30, 0)));
		assertEquals(Color.blue, ColorUtil.handleLegacyColor(Color.blue));
	}

	@Test
	public void uniqueColourSkipsUsedOnesAndRejectedOnes() {
		Set<Color> used = new HashSet<>(Arrays.asList(Color.red, Color.green));
		assertEquals(Color.blue, ColorUtil.uniqueColor(used, Arrays.asList(Color.red, Color.green, Color.blue)));
		// all candidates used: the first palette colour not used
		assertEquals(ColorUtil.colorArray[0], ColorUtil.uniqueColor(used, Arrays.asList(Color.red)));
		// a checker that refuses bright red, as the compensation matrices do
		assertEquals(Color.orange, ColorUtil.uniqueColor(c -> !ColorUtil.isBrightRed(c), Arrays.asList(Color.red, Color.orange)));
	}

	@Test
	public void contrastRules() {
		assertTrue(ColorUtil.isLegible(Color.black, Color.white));
		assertFalse(ColorUtil.isLegible(Color.gray, Color.darkGray));
		assertEquals(0, ColorUtil.difference(Color.red, Color.red), 0);
		assertTrue(ColorUtil.difference(Color.black, Color.white) > 400);
		assertEquals(Color.white, ColorUtil.getCompensationBackgroundColor(0));
		assertEquals(new Color(0, 255, 255, 40), ColorUtil.createInverseColor(new Color(255, 0, 0, 40)));
	}
}
