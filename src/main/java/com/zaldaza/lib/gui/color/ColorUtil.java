package com.zaldaza.lib.gui.color;

import com.zaldaza.lib.misc.Uniquenesser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The shared colours and palettes of the program, and the colour rules: the string form written to
 * workspaces and HTML ("#RRGGBB", or "#AARRGGBB" for a colour that is not opaque), the parsing of
 * stored and SVG colour strings, alpha, contrast and unique colour choice.
 */
public class ColorUtil {

	public static final Color FJ_RED = new Color(0xc8, 0x10, 0x2e);
	public static final Color TRUE_BLACK = new Color(0, 0, 0);
	public static final Color darkBlue = new Color(0, 0, 0x8b);
	public static final Color darkGreen = new Color(0, 0x64, 0);
	public static final Color lightCyan = new Color(0xe0, 0xff, 0xff);
	public static final Color myCyan = new Color(0xb0, 0xf0, 0xf8);
	public static final Color myGray = new Color(0xe4, 0xe4, 0xe4);
	public static final Color myLtGray = new Color(0xf2, 0xf2, 0xf2);
	public static final Color myRed = new Color(0xff, 0x99, 0x99);
	public static final Color myYellow = new Color(0xff, 0xff, 0x99);
	public static final Color defocusedHighlightGrey = new Color(0xd4, 0xd4, 0xd4);

	/**
	 * The fill of a figure that is not filled: fully transparent, so isTransparent holds for it.
	 */
	public static final Color kColorOfNoFill = new Color(255, 255, 255, 0);

	/**
	 * Distinct colours handed out in turn to groups, parameter sets and rows.
	 */
	public static final Color[] colorArray = { new Color(0xcc, 0, 0), new Color(0, 0x66, 0xcc), new Color(0, 0x99, 0),
			new Color(0xff, 0x99, 0), new Color(0x99, 0, 0xcc), new Color(0, 0x99, 0x99), new Color(0xcc, 0, 0x99),
			new Color(0x66, 0x66, 0), new Color(0x33, 0x33, 0x99), new Color(0x99, 0x33, 0), new Color(0x66, 0x99, 0xff),
			new Color(0x33, 0xcc, 0x66), Color.black };

	/**
	 * Light colours for plate wells, one per distinct value.
	 */
	public static final Color[] plateColors = { new Color(0xff, 0xcc, 0xcc), new Color(0xcc, 0xe5, 0xff),
			new Color(0xcc, 0xff, 0xcc), new Color(0xff, 0xe5, 0xcc), new Color(0xe5, 0xcc, 0xff),
			new Color(0xcc, 0xff, 0xff), new Color(0xff, 0xcc, 0xff), new Color(0xff, 0xff, 0xcc),
			new Color(0xe0, 0xe0, 0xe0), new Color(0xff, 0x99, 0x99), new Color(0x99, 0xcc, 0xff),
			new Color(0x99, 0xff, 0x99), new Color(0xff, 0xcc, 0x99), new Color(0xcc, 0x99, 0xff),
			new Color(0x99, 0xff, 0xff), new Color(0xff, 0x99, 0xff), new Color(0xff, 0xff, 0x99) };

	/**
	 * The colours of the model components (e.g. the cell cycle phases); users may change them.
	 */
	public static final Color[] componentColors = { new Color(0, 0x99, 0), new Color(0xff, 0xcc, 0), new Color(0, 0x66, 0xcc),
			new Color(0xcc, 0, 0), new Color(0x99, 0, 0xcc), new Color(0, 0x99, 0x99), new Color(0xcc, 0x66, 0),
			new Color(0x66, 0x66, 0x66), new Color(0xcc, 0, 0x99), new Color(0x66, 0x99, 0xff) };

	private static final Map<String, Color> NAMED = new HashMap<String, Color>();
	static {
		NAMED.put("black", Color.black);
		NAMED.put("white", Color.white);
		NAMED.put("red", Color.red);
		NAMED.put("green", new Color(0, 0x80, 0));
		NAMED.put("lime", Color.green);
		NAMED.put("blue", Color.blue);
		NAMED.put("yellow", Color.yellow);
		NAMED.put("cyan", Color.cyan);
		NAMED.put("aqua", Color.cyan);
		NAMED.put("magenta", Color.magenta);
		NAMED.put("fuchsia", Color.magenta);
		NAMED.put("gray", new Color(0x80, 0x80, 0x80));
		NAMED.put("grey", new Color(0x80, 0x80, 0x80));
		NAMED.put("silver", new Color(0xc0, 0xc0, 0xc0));
		NAMED.put("orange", new Color(0xff, 0xa5, 0));
		NAMED.put("purple", new Color(0x80, 0, 0x80));
		NAMED.put("maroon", new Color(0x80, 0, 0));
		NAMED.put("navy", new Color(0, 0, 0x80));
		NAMED.put("olive", new Color(0x80, 0x80, 0));
		NAMED.put("teal", new Color(0, 0x80, 0x80));
		NAMED.put("pink", Color.pink);
	}

	/**
	 * "#RRGGBB" for an opaque colour, "#AARRGGBB" otherwise; null gives null.
	 */
	public static String colorToString(Color c) {
		if (c == null)
			return null;
		if (c.getAlpha() == 255)
			return String.format("#%06X", c.getRGB() & 0xffffff);
		return String.format("#%08X", c.getRGB());
	}

	/**
	 * Reads what colorToString writes, with or without the '#': 6 hex digits are an opaque colour,
	 * 8 carry the alpha first. Anything else gives null.
	 */
	public static Color colorFromString(String s) {
		return colorFromString(s, null);
	}

	public static Color colorFromString(String s, Color defaultColor) {
		if (s == null)
			return defaultColor;
		String t = s.trim();
		if (t.startsWith("#"))
			t = t.substring(1);
		try {
			if (t.length() == 6)
				return new Color(Integer.parseInt(t, 16));
			if (t.length() == 8)
				return new Color((int) Long.parseLong(t, 16), true);
		} catch (NumberFormatException e) {
			// not hex digits: the default below
		}
		return defaultColor;
	}

	/**
	 * A colour as written in SVG and CSS: "#RGB", "#RRGGBB", "rgb(r, g, b)" (numbers or percents), a
	 * colour name, or what colorToString writes; "none" is kColorOfNoFill. Anything else gives
	 * defaultColor.
	 */
	public static Color parseColor(String s, Color defaultColor) {
		if (s == null)
			return defaultColor;
		String t = s.trim().toLowerCase(Locale.ROOT);
		if (t.isEmpty())
			return defaultColor;
		if (t.equals("none") || t.equals("transparent"))
			return kColorOfNoFill;
		if (t.startsWith("#") && t.length() == 4) {
			StringBuilder b = new StringBuilder();
			for (int i = 1; i < 4; i++)
				b.append(t.charAt(i)).append(t.charAt(i));
			t = "#" + b;
		}
		if (t.startsWith("rgb(") && t.endsWith(")")) {
			String[] parts = t.substring(4, t.length() - 1).split(",");
			if (parts.length != 3)
				return defaultColor;
			int[] v = new int[3];
			try {
				for (int i = 0; i < 3; i++) {
					String p = parts[i].trim();
					double d = p.endsWith("%") ? Double.parseDouble(p.substring(0, p.length() - 1)) * 2.55
							: Double.parseDouble(p);
					v[i] = Math.max(0, Math.min(255, (int) Math.round(d)));
				}
			} catch (NumberFormatException e) {
				return defaultColor;
			}
			return new Color(v[0], v[1], v[2]);
		}
		Color named = NAMED.get(t);
		if (named != null)
			return named;
		return colorFromString(t, defaultColor);
	}

	/**
	 * The colour with the alpha given from 0 (transparent) to 1 (opaque).
	 */
	public static Color withAlpha(Color c, float alpha) {
		return withAlpha(c, Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
	}

	/**
	 * The colour with the alpha given from 0 (transparent) to 255 (opaque).
	 */
	public static Color withAlpha(Color c, int alpha) {
		return new Color(c.getRed(), c.getGreen(), c.getBlue(), Math.max(0, Math.min(255, alpha)));
	}

	/**
	 * No colour, or a fully transparent one, fills nothing.
	 */
	public static boolean isTransparent(Color c) {
		return c == null || c.getAlpha() == 0;
	}

	/**
	 * Any fully transparent colour read from an older file is the one no-fill colour, so that it
	 * compares equal to kColorOfNoFill; every other colour is kept.
	 */
	public static Color handleLegacyColor(Color c) {
		if (c != null && c.getAlpha() == 0)
			return kColorOfNoFill;
		return c;
	}

	/**
	 * The distance of the two colours in RGB space, from 0 (equal) to about 441 (black and white).
	 */
	public static double difference(Color a, Color b) {
		double dr = a.getRed() - b.getRed();
		double dg = a.getGreen() - b.getGreen();
		double db = a.getBlue() - b.getBlue();
		return Math.sqrt(dr * dr + dg * dg + db * db);
	}

	/**
	 * Perceived brightness from 0 to 255 (ITU-R BT.601 weights).
	 */
	private static double brightness(Color c) {
		return 0.299 * c.getRed() + 0.587 * c.getGreen() + 0.114 * c.getBlue();
	}

	/**
	 * Text in the fore colour can be read on the back colour when their brightness differs by at
	 * least 125 of 255 (the W3C rule for colour contrast).
	 */
	public static boolean isLegible(Color fore, Color back) {
		if (fore == null || back == null)
			return true;
		return Math.abs(brightness(fore) - brightness(back)) >= 125;
	}

	/**
	 * The RGB complement, keeping the alpha.
	 */
	public static Color createInverseColor(Color c) {
		return new Color(255 - c.getRed(), 255 - c.getGreen(), 255 - c.getBlue(), c.getAlpha());
	}

	/**
	 * Half way to white.
	 */
	public static Color lighten(Color c) {
		return blend(c, Color.white, 0.5);
	}

	/**
	 * Most of the way to white, a pale tint of the colour for row backgrounds.
	 */
	public static Color bleach(Color c) {
		return blend(c, Color.white, 0.8);
	}

	private static Color blend(Color c, Color to, double f) {
		return new Color((int) Math.round(c.getRed() + (to.getRed() - c.getRed()) * f),
				(int) Math.round(c.getGreen() + (to.getGreen() - c.getGreen()) * f),
				(int) Math.round(c.getBlue() + (to.getBlue() - c.getBlue()) * f), c.getAlpha());
	}

	/**
	 * Red with little green and blue, which signals errors and so is kept from other uses.
	 */
	public static boolean isBrightRed(Color c) {
		return c.getRed() >= 200 && c.getGreen() <= 60 && c.getBlue() <= 60;
	}

	/**
	 * The colour for index i: colorArray in turn, then hues spaced by the golden angle, so
	 * neighbouring indices always differ.
	 */
	public static Color colorFromIndex(int i) {
		if (i >= 0 && i < colorArray.length)
			return colorArray[i];
		float hue = (float) ((Math.abs(i) * 0.618033988749895) % 1.0);
		return Color.getHSBColor(hue, 0.75f, 0.8f);
	}

	/**
	 * The first candidate not among the used colours; when all are used, the first colour from
	 * colorFromIndex that is not used.
	 */
	public static Color uniqueColor(Collection<Color> used, List<Color> candidates) {
		if (candidates != null) {
			for (Color c : candidates) {
				if (c != null && !used.contains(c))
					return c;
			}
		}
		for (int i = 0;; i++) {
			Color c = colorFromIndex(i);
			if (!used.contains(c))
				return c;
		}
	}

	/**
	 * The first candidate the checker accepts; when it accepts none, the first accepted colour from
	 * colorFromIndex (at most a thousand tries, then the last one tried).
	 */
	public static Color uniqueColor(Uniquenesser<Color> checker, Collection<Color> candidates) {
		if (candidates != null) {
			for (Color c : candidates) {
				if (checker.isUnique(c))
					return c;
			}
		}
		Color c = null;
		for (int i = 0; i < 1000; i++) {
			c = colorFromIndex(i);
			if (checker.isUnique(c))
				return c;
		}
		return c;
	}

	/**
	 * Background of a spillover value in a compensation matrix: white at 0, deepening yellow to
	 * orange to red as the spill grows to 1 and beyond, and blue for negative spill.
	 */
	public static Color getCompensationBackgroundColor(double spill) {
		if (Double.isNaN(spill) || spill == 0)
			return Color.white;
		if (spill < 0) {
			double f = Math.min(1, -spill * 4);
			return blend(Color.white, new Color(0x66, 0x99, 0xff), f);
		}
		double f = Math.min(1, spill);
		// hue from yellow (1/6) to red (0), saturation rising quickly from white
		float hue = (float) ((1 - f) / 6.0);
		float sat = (float) Math.min(1, 0.15 + f * 1.5);
		return Color.getHSBColor(hue, sat, 1f);
	}

	/**
	 * Background of a spillover spreading value: spreading grows without a fixed bound, so the
	 * value is scaled by 10 before the compensation colours apply.
	 */
	public static Color getSSMBackgroundColor(double spread) {
		return getCompensationBackgroundColor(spread / 10.0);
	}

	/**
	 * A soft shadow of the given width outside the bottom and right edges of the rectangle, fading
	 * out.
	 */
	public static void paintBorderShadow(Graphics2D g, Rectangle r, int width) {
		Color old = g.getColor();
		for (int i = 0; i < width; i++) {
			int alpha = (int) (60.0 * (width - i) / width);
			g.setColor(new Color(0, 0, 0, alpha));
			g.drawLine(r.x + i + 1, r.y + r.height + i, r.x + r.width + i, r.y + r.height + i);
			g.drawLine(r.x + r.width + i, r.y + i + 1, r.x + r.width + i, r.y + r.height + i - 1);
		}
		g.setColor(old);
	}
}
