package com.zaldaza.lib.gui.text;

import com.zaldaza.lib.gui.color.ColorUtil;

import java.awt.Color;

/**
 * How a table cell's text is shown: bold, italic, text and background colour, and optionally the
 * font family and size. By default plain black text on white; a null colour, family or a size of 0
 * leaves that trait to the cell.
 */
public class FontOptions {
	private boolean fBold;
	private boolean fItalic;
	private Color fForeColor = Color.black;
	private Color fBackColor = Color.white;
	private String fFontFamily;
	private int fFontSize;

	public FontOptions() {
	}

	public FontOptions(boolean bold, boolean italic, Color foreColor, Color backColor) {
		fBold = bold;
		fItalic = italic;
		fForeColor = foreColor;
		fBackColor = backColor;
	}

	/**
	 * The colours as stored, e.g. "000000" or "#C8C8C8"; unreadable text gives no colour.
	 */
	public FontOptions(boolean bold, boolean italic, String foreColor, String backColor) {
		this(bold, italic, ColorUtil.colorFromString(foreColor), ColorUtil.colorFromString(backColor));
	}

	public boolean isBold() {
		return fBold;
	}

	public boolean isItalic() {
		return fItalic;
	}

	public void setItalic(boolean italic) {
		fItalic = italic;
	}

	public Color getForeColor() {
		return fForeColor;
	}

	public void setForeColor(Color foreColor) {
		fForeColor = foreColor;
	}

	public Color getBackColor() {
		return fBackColor;
	}

	public void setBackColor(Color backColor) {
		fBackColor = backColor;
	}

	/**
	 * The font family, or null to keep the cell's.
	 */
	public String getFontFamily() {
		return fFontFamily;
	}

	public void setFontFamily(String fontFamily) {
		fFontFamily = fontFamily;
	}

	/**
	 * The font size, or 0 to keep the cell's.
	 */
	public int getFontSize() {
		return fFontSize;
	}

	public void setFontSize(int fontSize) {
		fFontSize = fontSize;
	}
}
