package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.xml.FCMLable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.List;

/**
 * The fixed fonts of the dialogs (named family + style + size, e.g. BoldDialog12 is Dialog, bold,
 * 12 points), the status colours, and the conversions between java.awt.Font styles and the style
 * names stored in workspaces and preferences ("plain", "bold", "italic", "bold-italic").
 */
public class FontUtil {

	public static final Font dlog5 = new Font("Dialog", Font.PLAIN, 5);
	public static final Font dlog8 = new Font("Dialog", Font.PLAIN, 8);
	public static final Font dlog9 = new Font("Dialog", Font.PLAIN, 9);
	public static final Font dlog10 = new Font("Dialog", Font.PLAIN, 10);
	public static final Font dlog12 = new Font("Dialog", Font.PLAIN, 12);
	public static final Font dlog16 = new Font("Dialog", Font.PLAIN, 16);
	public static final Font dlogBold16 = new Font("Dialog", Font.BOLD, 16);
	public static final Font dlogItal12 = new Font("Dialog", Font.ITALIC, 12);
	public static final Font dlogBI10 = new Font("Dialog", Font.BOLD | Font.ITALIC, 10);
	public static final Font dlogBI11 = new Font("Dialog", Font.BOLD | Font.ITALIC, 11);
	public static final Font dlogBI12 = new Font("Dialog", Font.BOLD | Font.ITALIC, 12);
	public static final Font BoldDialog11 = new Font("Dialog", Font.BOLD, 11);
	public static final Font BoldDialog12 = new Font("Dialog", Font.BOLD, 12);

	public static final Font Serif10 = new Font("Serif", Font.PLAIN, 10);
	public static final Font Serif11 = new Font("Serif", Font.PLAIN, 11);
	public static final Font Serif12 = new Font("Serif", Font.PLAIN, 12);
	public static final Font Serif14 = new Font("Serif", Font.PLAIN, 14);
	public static final Font Serif16 = new Font("Serif", Font.PLAIN, 16);
	public static final Font Serif24 = new Font("Serif", Font.PLAIN, 24);
	public static final Font BoldSerif12 = new Font("Serif", Font.BOLD, 12);
	public static final Font BoldSerif14 = new Font("Serif", Font.BOLD, 14);
	public static final Font BoldSerif36 = new Font("Serif", Font.BOLD, 36);

	public static final Font SansSerif9 = new Font("SansSerif", Font.PLAIN, 9);
	public static final Font SansSerif10 = new Font("SansSerif", Font.PLAIN, 10);
	public static final Font SansSerif11 = new Font("SansSerif", Font.PLAIN, 11);
	public static final Font SansSerif12 = new Font("SansSerif", Font.PLAIN, 12);
	public static final Font SansSerif14 = new Font("SansSerif", Font.PLAIN, 14);
	public static final Font SansSerifBold10 = new Font("SansSerif", Font.BOLD, 10);
	public static final Font SansSerifItal11 = new Font("SansSerif", Font.ITALIC, 11);

	public static final Font MonoBold12 = new Font("Monospaced", Font.BOLD, 12);
	public static final Font Arial14 = new Font("Arial", Font.PLAIN, 14);
	public static final Font Futura12 = new Font("Futura", Font.PLAIN, 12);
	public static final Font LiberationSansBold12 = new Font("Liberation Sans", Font.BOLD, 12);

	/**
	 * Foregrounds of status messages by severity.
	 */
	public static final Color INFO_COLOR = new Color(0x1f3f7f);
	public static final Color WARNING_COLOR = new Color(0xc06000);
	public static final Color ERROR_COLOR = new Color(0xc00000);

	/**
	 * The style names in the order of their java.awt.Font style flags (0 plain, 1 bold, 2 italic,
	 * 3 bold and italic); the style combo boxes are filled from this array and read back by index.
	 */
	public static final String[] styles = { "plain", "bold", "italic", "bold-italic" };

	/**
	 * A font style as chosen in the preferences: its java.awt.Font flags, the dictionary key of its
	 * name and its FCML form (one of styles).
	 */
	public enum FontStyle implements FCMLable {
		PLAIN(Font.PLAIN, "string.font.style.plain"),
		BOLD(Font.BOLD, "string.font.style.bold"),
		ITALIC(Font.ITALIC, "string.font.style.italic"),
		BOLDITALIC(Font.BOLD | Font.ITALIC, "string.font.style.bolditalic");

		private final int fStyle;
		private final String fKey;

		FontStyle(int style, String key) {
			fStyle = style;
			fKey = key;
		}

		public int getStyle() {
			return fStyle;
		}

		public String getKey() {
			return fKey;
		}

		@Override
		public String toFCML() {
			return styles[fStyle];
		}

		/**
		 * The style of a stored FCML name; null, empty or unknown names give PLAIN.
		 */
		public static FontStyle fromFCML(String fcml) {
			int style = styleFromString(fcml);
			for (FontStyle fs : values()) {
				if (fs.fStyle == style)
					return fs;
			}
			return PLAIN;
		}
	}

	/**
	 * The java.awt.Font flags named by s: it holds "bold", "italic" or both, in any case.
	 */
	private static int styleFromString(String s) {
		int style = Font.PLAIN;
		if (s == null)
			return style;
		String t = s.toLowerCase();
		if (t.contains("bold"))
			style |= Font.BOLD;
		if (t.contains("italic"))
			style |= Font.ITALIC;
		return style;
	}

	/**
	 * The style name of the font: "plain", "bold", "italic" or "bold-italic"; null reads as plain.
	 */
	public static String fontStyleToString(Font font) {
		if (font == null)
			return styles[Font.PLAIN];
		return styles[font.getStyle() & (Font.BOLD | Font.ITALIC)];
	}

	/**
	 * The default font in the style named by the combo key (one of styles); no key gives null, so
	 * the owner keeps its own default.
	 */
	public static Font fontStyleFromKey(String key) {
		if (key == null)
			return null;
		return fontStyleFromString(key);
	}

	/**
	 * The default font in the style named by a stored style string, e.g. "bold-italic".
	 */
	public static Font fontStyleFromString(String style) {
		return FontManager.getRelativeFont(styleFromString(style), 0);
	}

	public static Font withStyle(Font font, int style) {
		return font.deriveFont(style);
	}

	public static Font resize(Font font, int size) {
		return font.deriveFont((float) size);
	}

	/**
	 * The font at factor times its size, e.g. 1.1 for a tenth larger.
	 */
	public static Font scale(Font font, double factor) {
		return font.deriveFont((float) (font.getSize2D() * factor));
	}

	/**
	 * The font families installed on this machine, sorted by name.
	 */
	public static List<String> getFontFamilies() {
		return Arrays.asList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
	}

	/**
	 * Width and height of the text in the graphics' current font.
	 */
	public static Dimension getTextSize(Graphics2D g2, String text) {
		FontMetrics fm = g2.getFontMetrics();
		return new Dimension(fm.stringWidth(text), fm.getHeight());
	}
}
