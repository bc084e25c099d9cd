package com.zaldaza.lib.gui;

import static org.junit.Assert.*;

import com.zaldaza.lib.gui.FontUtil.FontStyle;

import java.awt.Font;

import org.junit.Test;

public class FontUtilTest {

	@Test
	public void styleNamesMatchTheAwtStyleFlags() {
		// the style combos are filled from styles and read back by index as Font flags
		assertEquals("plain", FontUtil.styles[Font.PLAIN]);
		assertEquals("bold", FontUtil.styles[Font.BOLD]);
		assertEquals("italic", FontUtil.styles[Font.ITALIC]);
		assertEquals("bold-italic", FontUtil.styles[Font.BOLD | Font.ITALIC]);
		assertEquals("bold-italic", FontUtil.fontStyleToString(new Font("Dialog", Font.BOLD | Font.ITALIC, 12)));
		assertEquals("plain", FontUtil.fontStyleToString(null));
		assertNull(FontUtil.fontStyleFromKey(null));
	}

	@Test
	public void fontStylesReadAndWriteTheirFcmlForm() {
		for (FontStyle fs : FontStyle.values())
			assertSame(fs, FontStyle.fromFCML(fs.toFCML()));
		assertSame(FontStyle.BOLDITALIC, FontStyle.fromFCML("Bold Italic"));
		assertSame(FontStyle.PLAIN, FontStyle.fromFCML(null));
		assertEquals(Font.BOLD | Font.ITALIC, FontStyle.BOLDITALIC.getStyle());
	}

	@Test
	public void derivedFonts() {
		Font f = new Font("Serif", Font.PLAIN, 10);
		assertEquals(11f, FontUtil.scale(f, 1.1).getSize2D(), 1e-4);
		assertEquals(Font.ITALIC, FontUtil.withStyle(f, Font.ITALIC).getStyle());
		assertEquals(14, FontUtil.resize(f, 14).getSize());
	}
}
