package com.zaldaza.lib.gui.text;

import java.awt.Color;
import java.awt.Font;

import javax.swing.text.StyleConstants;

/**
 * A change to the style of styled text, as a set of bits with the font and colour it needs:
 * 0x2 toggles bold, 0x4 italic, 0x8 underline, 0x10 strike-through; 0x20 outdents and 0x40
 * indents the paragraph; 0x80 aligns left, 0x100 right, 0x200 centre, 0x400 justifies;
 * 0x800 and 0x1000 make the text a point larger or smaller; 0x2000 takes the font's size,
 * 0x4000 its family and 0x8000 its bold and italic (0xE000 the whole font); 0x10000 takes the
 * colour.
 */
public class StyledTextCommand {

	private static final int BOLD_ITALIC = 0x8000;
	private static final int SIZE = 0x2000;
	private static final int FAMILY = 0x4000;
	private static final int COLOR = 0x10000;
	private static final int ALIGN_LEFT = 0x80;
	private static final int ALIGN_RIGHT = 0x100;
	private static final int ALIGN_CENTER = 0x200;
	private static final int ALIGN_JUSTIFIED = 0x400;

	private final int fType;
	private final Font fFont;
	private final Color fFontColor;

	public StyledTextCommand(int type) {
		this(type, null, null);
	}

	public StyledTextCommand(int type, Font font) {
		this(type, font, null);
	}

	public StyledTextCommand(int type, Color color) {
		this(type, null, color);
	}

	public StyledTextCommand(int type, Font font, Color color) {
		fType = type;
		fFont = font;
		fFontColor = color;
	}

	/**
	 * A command with a font of the size, e.g. (0x2000, 14) sets the size to 14.
	 */
	public StyledTextCommand(int type, int size) {
		this(type, new Font(null, Font.PLAIN, size), null);
	}

	/**
	 * Sets the font family.
	 */
	public StyledTextCommand(String family) {
		this(FAMILY, new Font(family, Font.PLAIN, 0), null);
	}

	/**
	 * Sets the text colour.
	 */
	public StyledTextCommand(Color color) {
		this(COLOR, null, color);
	}

	/**
	 * Sets bold and italic as the options say, and the family, size and text colour that they
	 * give.
	 */
	public StyledTextCommand(FontOptions fo) {
		this(typeOf(fo), new Font(fo.getFontFamily(), (fo.isBold() ? Font.BOLD : 0) | (fo.isItalic() ? Font.ITALIC : 0),
				fo.getFontSize()), fo.getForeColor());
	}

	private static int typeOf(FontOptions fo) {
		int type = BOLD_ITALIC;
		if (fo.getFontFamily() != null)
			type |= FAMILY;
		if (fo.getFontSize() > 0)
			type |= SIZE;
		if (fo.getForeColor() != null)
			type |= COLOR;
		return type;
	}

	/**
	 * The alignment bit for a javax.swing.text.StyleConstants alignment; left for unknown ones.
	 */
	public static int getTypeForAlign(int alignment) {
		switch (alignment) {
		case StyleConstants.ALIGN_CENTER:
			return ALIGN_CENTER;
		case StyleConstants.ALIGN_RIGHT:
			return ALIGN_RIGHT;
		case StyleConstants.ALIGN_JUSTIFIED:
			return ALIGN_JUSTIFIED;
		default:
			return ALIGN_LEFT;
		}
	}

	public int getType() {
		return fType;
	}

	public Font getFont() {
		return fFont;
	}

	public Color getFontColor() {
		return fFontColor;
	}
}
