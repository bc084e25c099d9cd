package com.zaldaza.lib.gui.text;

import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.FontRenderContext;

/**
 * The look of a kind of text (workspace, tables, axis labels, legends ...): font family, size and
 * style, text and background colour, and justification, under a name that tells the kind. It is
 * stored as a "TextTraits" element:
 * {@code <TextTraits name="Labels" font="Arial" size="12" style="bold" color="#000000"
 * background="#FFFFFF" just="left"/>}. Reading keeps the current value of any attribute that is
 * missing or unreadable; a numeric style (as in old Mac files) is read by its bold and italic bits.
 */
public class TextTraits implements Cloneable {

	private static final int JUSTIFY_LEFT = 0;
	private static final int JUSTIFY_CENTER = 1;
	private static final int JUSTIFY_RIGHT = 2;
	private static final int JUSTIFY_FULL = 3;

	private static final String ATTR_NAME = "name";

	private static final String[] JUSTIFICATIONS = { "left", "center", "right", "justified" };

	/**
	 * The size of the small kinds of text (axis numbers, legends).
	 */
	private static final int SMALL_SIZE = Constants.DEF_FONT_SIZE - 2;

	private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

	private String fName;
	private String fFontName = Constants.DEF_FONT_NAME;
	private int fSize = Constants.DEF_FONT_SIZE;
	private int fStyle = Constants.DEF_FONT_STYLE;
	private Color fColor = Constants.DEF_FORE_COLOR;
	private Color fBackColor = Constants.DEF_BACK_COLOR;
	private int fJustification = JUSTIFY_LEFT;

	public TextTraits() {
	}

	/**
	 * Default traits under the name.
	 */
	public TextTraits(String name) {
		fName = name;
	}

	/**
	 * The traits of the font, in the default colours.
	 */
	public TextTraits(Font font) {
		setFont(font);
	}

	/**
	 * The traits stored in the element; null gives the defaults.
	 */
	public TextTraits(SElement e) {
		setFromElement(e);
	}

	/**
	 * Default traits under the name, in the small size of numbers and legends.
	 */
	public static TextTraits makeDefaultSmall(String name) {
		TextTraits tt = new TextTraits(name);
		tt.setSize(SMALL_SIZE);
		return tt;
	}

	public String getTTName() {
		return fName;
	}

	public void setTTName(String name) {
		fName = name;
	}

	public String getFontName() {
		return fFontName;
	}

	public void setFontName(String fontName) {
		fFontName = fontName;
	}

	public int getSize() {
		return fSize;
	}

	public void setSize(int size) {
		fSize = size;
	}

	/**
	 * The java.awt.Font style: PLAIN, BOLD, ITALIC or BOLD | ITALIC.
	 */
	public int getStyle() {
		return fStyle;
	}

	public void setStyle(int style) {
		fStyle = style & (Font.BOLD | Font.ITALIC);
	}

	/**
	 * The style as stored: "plain", "bold", "italic" or "bold-italic".
	 */
	public String getStyleString() {
		return FontUtil.styles[fStyle];
	}

	public Color getColor() {
		return fColor;
	}

	public void setColor(Color color) {
		fColor = color;
	}

	public Color getBackColor() {
		return fBackColor;
	}

	/**
	 * 0 left, 1 centered, 2 right, 3 justified.
	 */
	public int getJustification() {
		return fJustification;
	}

	public void setJustification(int justification) {
		fJustification = justification >= JUSTIFY_LEFT && justification <= JUSTIFY_FULL ? justification : JUSTIFY_LEFT;
	}

	/**
	 * The justification as stored: "left", "center", "right" or "justified".
	 */
	public String getJustificationString() {
		return JUSTIFICATIONS[fJustification];
	}

	public Font getFont() {
		return getFont(true);
	}

	/**
	 * The font, in its style or (useStyle false) plain, as for the workspace tables, which take
	 * only family and size.
	 */
	public Font getFont(boolean useStyle) {
		return new Font(fFontName, useStyle ? fStyle : Font.PLAIN, fSize);
	}

	private void setFont(Font font) {
		if (font == null)
			return;
		fFontName = font.getFamily();
		fSize = font.getSize();
		setStyle(font.getStyle());
	}

	/**
	 * The height of a line of text in these traits, in pixels (rounded up).
	 */
	public int getLineHeight() {
		return (int) Math.ceil(getFont().getLineMetrics("Xg", FRC).getHeight());
	}

	/**
	 * Takes the attributes the element has; the others keep their values. Null changes nothing.
	 */
	public void setFromElement(SElement e) {
		if (e == null)
			return;
		String s = e.getAttributeValue(ATTR_NAME);
		if (s != null)
			fName = s;
		s = e.getAttributeValue(Constants.ATTR_FONT);
		if (s != null && !s.trim().isEmpty())
			fFontName = s.trim();
		s = e.getAttributeValue(Constants.ATTR_SIZE);
		if (s != null) {
			try {
				int size = (int) Math.round(Double.parseDouble(s.trim()));
				if (size > 0)
					fSize = size;
			} catch (NumberFormatException ex) {
				// unreadable: the size stays
			}
		}
		s = e.getAttributeValue(Constants.ATTR_STYLE);
		if (s != null)
			setStyle(styleFromString(s));
		Color c = ColorUtil.colorFromString(e.getAttributeValue(Constants.ATTR_FORE));
		if (c != null)
			fColor = c;
		c = ColorUtil.colorFromString(e.getAttributeValue(Constants.ATTR_BACK));
		if (c != null)
			fBackColor = c;
		s = e.getAttributeValue(Constants.ATTR_JUST);
		if (s != null)
			fJustification = justificationFromString(s);
	}

	/**
	 * A style name ("bold-italic" ...) or a number whose bits 1 and 2 are bold and italic.
	 */
	static int styleFromString(String s) {
		String t = s.trim().toLowerCase();
		try {
			return Integer.parseInt(t) & (Font.BOLD | Font.ITALIC);
		} catch (NumberFormatException e) {
			int style = Font.PLAIN;
			if (t.contains("bold"))
				style |= Font.BOLD;
			if (t.contains("italic"))
				style |= Font.ITALIC;
			return style;
		}
	}

	/**
	 * "center" (or "centre"), "right", "justified" (or "justify", "full"); anything else is left.
	 */
	static int justificationFromString(String s) {
		String t = s.trim().toLowerCase();
		if (t.equals("center") || t.equals("centre"))
			return JUSTIFY_CENTER;
		if (t.equals("right"))
			return JUSTIFY_RIGHT;
		if (t.equals("justified") || t.equals("justify") || t.equals("full"))
			return JUSTIFY_FULL;
		return JUSTIFY_LEFT;
	}

	/**
	 * The traits as a "TextTraits" element; the name is written only when there is one.
	 */
	public SElement getAsElement() {
		SElement e = new SElement(Constants.ELEM_NAME);
		if (fName != null)
			e.setAttribute(ATTR_NAME, fName);
		e.setAttribute(Constants.ATTR_FONT, fFontName);
		e.setAttribute(Constants.ATTR_SIZE, String.valueOf(fSize));
		e.setAttribute(Constants.ATTR_STYLE, getStyleString());
		e.setAttribute(Constants.ATTR_FORE, ColorUtil.colorToString(fColor));
		e.setAttribute(Constants.ATTR_BACK, ColorUtil.colorToString(fBackColor));
		e.setAttribute(Constants.ATTR_JUST, getJustificationString());
		return e;
	}

	@Override
	public TextTraits clone() {
		try {
			return (TextTraits) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		return "TextTraits[" + fName + ": " + fFontName + " " + getStyleString() + " " + fSize + "]";
	}
}
