package com.zaldaza.lib.gui.text;

import com.zaldaza.lib.xml.SElement;

import java.awt.Font;

/**
 * The program's default font and the fonts derived from it: the same family in another style,
 * a few points larger or smaller. The start sets the default size (setDefaultFontSize).
 */
public class FontManager {

	private static final String DEFAULT_FAMILY = "SansSerif";

	/**
	 * No font is made smaller than this.
	 */
	private static final int MIN_SIZE = 4;

	private static volatile int sDefaultSize = Constants.DEF_FONT_SIZE;

	private FontManager() {
	}

	public static void setDefaultFontSize(int size) {
		if (size >= MIN_SIZE)
			sDefaultSize = size;
	}

	/**
	 * The default font, plain, sizeDelta points larger (smaller when negative).
	 */
	public static Font getRelativeFont(int sizeDelta) {
		return getRelativeFont(Font.PLAIN, sizeDelta);
	}

	/**
	 * The default font in the java.awt.Font style, sizeDelta points larger (smaller when negative).
	 */
	public static Font getRelativeFont(int style, int sizeDelta) {
		return new Font(DEFAULT_FAMILY, style, Math.max(MIN_SIZE, sDefaultSize + sizeDelta));
	}

	/**
	 * The font of a TextTraits element; no element gives the default font.
	 */
	public static Font getFont(SElement textTraits) {
		if (textTraits == null)
			return getRelativeFont(0);
		return new TextTraits(textTraits).getFont();
	}

	/**
	 * The traits of the default font, as written into a new workspace.
	 */
	public static TextTraits getDefaultFontElement() {
		return new TextTraits(getRelativeFont(0));
	}
}
