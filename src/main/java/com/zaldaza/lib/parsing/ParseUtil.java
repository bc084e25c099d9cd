package com.zaldaza.lib.parsing;

import com.zaldaza.lib.xml.SElement;

import java.awt.Font;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Base64;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.swing.text.StyleConstants;

/**
 * Number, boolean, text and XML helpers shared by the parsers and the workspace readers. Reading
 * never throws on bad text: the plain getters give 0 (or false), the ones with a default give that
 * default.
 */
public class ParseUtil {

	/**
	 * FCS keywords whose value is always one whole number ($PnL may list several wavelengths, so it
	 * is not one of them).
	 */
	private static final Pattern FCS_INT_KEYWORD = Pattern.compile(
			"\\$(BEGINDATA|ENDDATA|BEGINANALYSIS|ENDANALYSIS|BEGINSTEXT|ENDSTEXT|NEXTDATA|PAR|TOT|ABRT|LOST|CSMODE|CSVBITS|GATE"
			+ "|P\\d+B|P\\d+R|PK\\d+|PKN\\d+)", Pattern.CASE_INSENSITIVE);
	private static final Pattern FCS_FLOAT_KEYWORD = Pattern.compile(
			"\\$(TIMESTEP|VOL|P\\d+G|P\\d+V)", Pattern.CASE_INSENSITIVE);

	private static final String[] SIZE_SUFFIXES = {"", "K", "M", "G", "T"};
	private static final String[] BYTE_UNITS = {"B", "KB", "MB", "GB", "TB"};

	/**
	 * Text of s as a double; a trailing "%" divides by 100 and a comma is accepted as decimal
	 * separator. Null, empty or unreadable text gives 0.
	 */
	public static double getDouble(String s) {
		return getDouble(s, 0);
	}

	/**
	 * As getDouble(String), with defaultValue for null, empty or unreadable text.
	 */
	public static double getDouble(String s, double defaultValue) {
		if (s == null || "null".equals(s)) {
			return defaultValue;
		}
		double divisor = 1.0;
		s = s.trim();
		if (s.endsWith("%")) {
			divisor = 100.0;
			s = s.substring(0, s.length() - 1).trim();
		}
		if (s.length() == 0) {
			return defaultValue;
		}
		try {
			return Double.parseDouble(s) / divisor;
		} catch (NumberFormatException ex) {
			// One more try, with a comma as decimal separator
			try {
				return Double.parseDouble(s.replace(',', '.')) / divisor;
			} catch (NumberFormatException nfe) {
				return defaultValue;
			}
		}
	}

	public static float getFloat(String s) {
		return (float) getDouble(s, 0);
	}

	/**
	 * Text of s as an int, 0 when it does not hold one.
	 */
	public static int getInteger(String s) {
		return getInteger(s, 0);
	}

	public static int getInteger(String s, int defaultValue) {
		if (s == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException ex) {
			return defaultValue;
		}
	}

	public static boolean isInteger(String s) {
		if (s == null) {
			return false;
		}
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * True when s reads as a number, a trailing "%" allowed. Empty text counts as a number (0).
	 */
	public static boolean isNumber(String s) {
		if (s == null || "null".equals(s)) {
			return false;
		}
		String s2 = s.trim();
		if (s2.endsWith("%")) {
			s2 = s2.substring(0, s2.length() - 1);
		}
		if (s2.length() == 0) {
			return true;
		}
		try {
			Double.parseDouble(s2);
			return true;
		} catch (NumberFormatException ex) {
			return false;
		}
	}

	/**
	 * "1", "true" and "yes" (any case) are true, "0", "false" and "no" false; anything else gives
	 * defaultValue.
	 */
	public static Boolean getBool(String s, Boolean defaultValue) {
		if (s == null) {
			return defaultValue;
		}
		String t = s.trim();
		if ("1".equals(t) || "true".equalsIgnoreCase(t) || "yes".equalsIgnoreCase(t)) {
			return Boolean.TRUE;
		}
		if ("0".equals(t) || "false".equalsIgnoreCase(t) || "no".equalsIgnoreCase(t)) {
			return Boolean.FALSE;
		}
		return defaultValue;
	}

	public static boolean getBool(String s) {
		return getBool(s, Boolean.FALSE);
	}

	public static String boolToString(boolean b) {
		return b ? "1" : "0";
	}

	/**
	 * Number of digits after the decimal point in the text of a number: "1.250" gives 3, "12" and
	 * "1e-3" give 0.
	 */
	public static int getNDecPlaces(String s) {
		if (s == null) {
			return 0;
		}
		String t = s.trim();
		int dot = t.indexOf('.');
		if (dot < 0) {
			dot = t.indexOf(',');
		}
		if (dot < 0) {
			return 0;
		}
		int n = 0;
		for (int i = dot + 1; i < t.length() && Character.isDigit(t.charAt(i)); i++) {
			n++;
		}
		return n;
	}

	/**
	 * A number in the form the engine and the expression parser read back: no grouping, "." as
	 * decimal separator, whole numbers without ".0", and exponent notation only for very large or
	 * very small values.
	 */
	public static String engineFormat(double d) {
		if (Double.isNaN(d) || Double.isInfinite(d)) {
			return Double.toString(d);
		}
		if (d == 0) {
			return "0";
		}
		double abs = Math.abs(d);
		if (abs >= 1e15 || abs < 1e-7) {
			return Double.toString(d);
		}
		return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
	}

	/**
	 * Short axis text: thousands become K, millions M and so on, e.g. 1500 gives "1.5K" and
	 * 2000000 gives "2M". Three significant digits are kept.
	 */
	public static String getSuffixSizedString(double value) {
		return getSuffixSizedString(value, false);
	}

	/**
	 * As getSuffixSizedString(double); precise keeps five significant digits instead of three, e.g.
	 * 12345 gives "12.345K".
	 */
	public static String getSuffixSizedString(double value, boolean precise) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return Double.toString(value);
		}
		int digits = precise ? 5 : 3;
		double abs = Math.abs(value);
		int index = 0;
		while (abs >= 1000 && index < SIZE_SUFFIXES.length - 1) {
			abs /= 1000;
			index++;
		}
		BigDecimal rounded = new BigDecimal(abs).round(new MathContext(digits));
		// rounding can carry over into the next unit, e.g. 999.7 to 1000
		if (rounded.compareTo(BigDecimal.valueOf(1000)) >= 0 && index < SIZE_SUFFIXES.length - 1) {
			rounded = rounded.divide(BigDecimal.valueOf(1000)).round(new MathContext(digits));
			index++;
		}
		String text = rounded.stripTrailingZeros().toPlainString();
		if ("0".equals(text)) {
			return "0";
		}
		return (value < 0 ? "-" : "") + text + SIZE_SUFFIXES[index];
	}

	/**
	 * A byte count with a binary unit, e.g. 1536 gives "1.5 KB".
	 */
	public static String byteCountToString(long bytes) {
		double value = bytes;
		int index = 0;
		while (Math.abs(value) >= 1024 && index < BYTE_UNITS.length - 1) {
			value /= 1024;
			index++;
		}
		if (index == 0) {
			return bytes + " " + BYTE_UNITS[0];
		}
		return BigDecimal.valueOf(value).round(new MathContext(3)).stripTrailingZeros().toPlainString() + " " + BYTE_UNITS[index];
	}

	public static boolean isFCSIntKeyword(String key) {
		return key != null && FCS_INT_KEYWORD.matcher(key.trim()).matches();
	}

	public static boolean isFCSFloatKeyword(String key) {
		return key != null && FCS_FLOAT_KEYWORD.matcher(key.trim()).matches();
	}

	public static String base64Encode(String s) {
		return base64Encode(s.getBytes());
	}

	public static String base64Encode(byte[] bytes) {
		return base64Encode(bytes, 0, bytes.length);
	}

	/**
	 * Base 64 text of len bytes from offset, on one line.
	 */
	public static String base64Encode(byte[] bytes, int offset, int len) {
		byte[] part = bytes;
		if (offset != 0 || len != bytes.length) {
			part = new byte[len];
			System.arraycopy(bytes, offset, part, 0, len);
		}
		return Base64.getEncoder().encodeToString(part);
	}

	/**
	 * Bytes of base 64 text; line breaks and surrounding white space are ignored.
	 */
	public static byte[] base64Decode(String s) throws IOException {
		if (s == null) {
			throw new IOException("No base 64 text");
		}
		try {
			return Base64.getDecoder().decode(s.replaceAll("\\s", ""));
		} catch (IllegalArgumentException e) {
			throw new IOException("Invalid base 64 text: " + e.getMessage(), e);
		}
	}

	public static String escapeXmlText(String s) {
		String result = s.replaceAll("&", "&amp;");
		result = result.replaceAll("\"", "&quot;");
		result = result.replaceAll("'", "&apos;");
		result = result.replaceAll("<", "&lt;");
		result = result.replaceAll(">", "&gt;");
		return result;
	}

	public static String unescapeXmlText(String s) {
		String result = s.replaceAll("&quot;", "\"");
		result = result.replaceAll("&apos;", "'");
		result = result.replaceAll("&lt;", "<");
		result = result.replaceAll("&gt;", ">");
		result = result.replaceAll("&amp;", "&");
		return result;
	}

	/**
	 * Replaces every character outside printable ASCII (tabs and line breaks kept) by its numeric
	 * character reference, e.g. "é" by "&amp;#233;".
	 */
	public static String convertToNCR(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); ) {
			int cp = s.codePointAt(i);
			if ((cp >= 32 && cp < 127) || cp == '\n' || cp == '\r' || cp == '\t') {
				sb.append((char) cp);
			} else {
				sb.append("&#").append(cp).append(';');
			}
			i += Character.charCount(cp);
		}
		return sb.toString();
	}

	/**
	 * The key as it stands in the property bundles, which are read as ISO-8859-1 while written in
	 * UTF-8: the key's UTF-8 bytes taken as ISO-8859-1 characters. ASCII keys are unchanged.
	 */
	public static String getPropertyKey(String key) throws UnsupportedEncodingException {
		return new String(key.getBytes("UTF-8"), "ISO-8859-1");
	}

	/**
	 * "center", "right" and "justified" (any case) to the StyleConstants alignment; anything else
	 * is left aligned.
	 */
	public static int stringToAlignment(String s) {
		if ("center".equalsIgnoreCase(s) || "centre".equalsIgnoreCase(s)) {
			return StyleConstants.ALIGN_CENTER;
		}
		if ("right".equalsIgnoreCase(s)) {
			return StyleConstants.ALIGN_RIGHT;
		}
		if ("justified".equalsIgnoreCase(s) || "justify".equalsIgnoreCase(s)) {
			return StyleConstants.ALIGN_JUSTIFIED;
		}
		return StyleConstants.ALIGN_LEFT;
	}

	/**
	 * The Font style named by s: "bold", "italic" or both, e.g. "bold-italic". Unless caseSensitive,
	 * "Bold Italic" is read the same way.
	 */
	public static int stringToStyle(String s, boolean caseSensitive) {
		int result = Font.PLAIN;
		if (s == null || s.length() == 0) {
			return result;
		}
		String t = caseSensitive ? s : s.toLowerCase();
		if (t.indexOf("bold") >= 0) {
			result += Font.BOLD;
		}
		if (t.indexOf("italic") >= 0) {
			result += Font.ITALIC;
		}
		return result;
	}

	/**
	 * Space separated text of the values, e.g. "1 0 4".
	 */
	public static String intArrayToString(int[] values) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				sb.append(' ');
			}
			sb.append(values[i]);
		}
		return sb.toString();
	}

	/**
	 * Reads values written by intArrayToString into result, as many as both hold; commas are
	 * accepted as separators and unreadable entries become 0.
	 */
	public static void stringToIntArray(String s, int[] result) {
		if (s == null) {
			return;
		}
		StringTokenizer st = new StringTokenizer(s, " ,\t\r\n");
		for (int i = 0; i < result.length && st.hasMoreTokens(); i++) {
			result[i] = getInteger(st.nextToken(), 0);
		}
	}

	/**
	 * Clears the white space that indenting a workspace file leaves in elements holding no text
	 * (e.g. an empty "Keywords" written over two lines), through the whole tree. Real text is kept
	 * as it stands.
	 */
	public static void cleanupWorkspaceElement(SElement elem) {
		if (elem == null) {
			return;
		}
		List<SElement> children = (List<SElement>) (List) elem.getChildren();
		if (children.isEmpty()) {
			String text = elem.getText();
			if (text != null && text.length() > 0 && text.trim().length() == 0) {
				elem.setText("");
			}
			return;
		}
		for (SElement child : children) {
			cleanupWorkspaceElement(child);
		}
	}

	public static void dumpElement(SElement elem) {
		System.err.println(elem.dump(0));
	}
}
