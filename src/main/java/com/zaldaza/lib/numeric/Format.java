/*
 * Turns an array of values into one comma-separated line that fits a pixel width. Both public
 * methods format every value first; fitToWidth then measures the text with the given FontMetrics
 * and, if it is too wide, rebuilds it from a leading share of the values, an ellipsis and the last
 * value.
 */
package com.zaldaza.lib.numeric;

import java.awt.FontMetrics;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Format
{
	/**
	 * Subtracted from the given width to get the width the text must fit within.
	 */
	private static final int WIDTH_BUFFER = 40;

	public static String getValueSeriesString(Object[] values, FontMetrics fm, int width)
	{
		return fitToWidth(values, formatValues(values, -1), fm, width);
	}

	public static String getValueSeriesString(Object[] values, FontMetrics fm, int width, int digitsAfterDecimal )
	{
		return fitToWidth(values, formatValues(values, digitsAfterDecimal), fm, width);
	}

	private static String formatValues(Object[] values, int digitsAfterDecimal )
	{
		// Null or empty input yields the placeholder --. A digitsAfterDecimal of -1 keeps the
		// format's default fraction digits.
		StringBuffer buff = new StringBuffer();
		if (values == null || values.length == 0) {
			buff.append("--");
		}
		else {
			NumberFormat nf = DecimalFormat.getInstance();
			if (digitsAfterDecimal >= 0) {
				nf.setMinimumFractionDigits(digitsAfterDecimal);
				nf.setMaximumFractionDigits(digitsAfterDecimal);
			}

			// Only the first value may be a non-number: it uses toString unless it is a Double and
			// digits are fixed. Every later value goes through NumberFormat.format, which rejects
			// objects that are not numbers.
			Object v = values[0];
			String s = (v == null) ? "" : v.toString();
			if (v instanceof Double && digitsAfterDecimal >= 0) {
				double d = ((Double)v).doubleValue();
				s = nf.format(d);
			}
			buff.append(s);

			for (int i=1; i<values.length; i++) {
				buff.append(", ");
				buff.append(nf.format(values[i]));
			}
		}
		return buff.toString();
	}

	private static String fitToWidth(Object[] values, String s,            FontMetrics fm, int width)
	{
		int sWidth = fm.stringWidth(s);
		int targWidth = width - WIDTH_BUFFER;
		if (targWidth > 0 && sWidth > targWidth) {
			// Keeps about the share of values that fits: 10 values, targWidth 100 and sWidth 250
			// give floor(10*0.4) = 4, so the first 3 values are kept with one fraction digit, then
			// ", ..., " and the last value's toString. The result is not measured again.
			int charsLessEllipses = (int)Math.floor(values.length * ((float)targWidth / (float)sWidth));
			if (charsLessEllipses > 0) {
				Object[] subValues = new Object[charsLessEllipses - 1];
				System.arraycopy(values, 0, subValues, 0, charsLessEllipses - 1);
				String subString = formatValues(subValues, 1);
				s = subString + ", ..., " + values[values.length - 1];
			}
		}
		return s;
	}
}
