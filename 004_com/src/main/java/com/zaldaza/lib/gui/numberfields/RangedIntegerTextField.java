/*
 * Integer version of the ranged double field: the parent still holds the value as a double, and
 * this class truncates values toward zero on the way in and on the way out. IntegerFormatter shows
 * and parses whole numbers. The constructors chain, with each one adding a size, a font or a
 * tooltip on top of the range.
 */
package com.zaldaza.lib.gui.numberfields;

import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;
import java.awt.Font;

public class RangedIntegerTextField extends RangedDoubleTextField {

	private static final long serialVersionUID = 1L;

	public RangedIntegerTextField() {
		this(Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public RangedIntegerTextField(int min, int max) {
		super(min, max, new IntegerFormatter());
	}

	public RangedIntegerTextField(int min, int max, Dimension dim) {
		this(min, max);
		GuiFactory.setSizes(this, dim);
	}

	public RangedIntegerTextField(int min, int max, Dimension dim, Font f) {
		this(min, max, dim);
		setFont(f);
	}

	public RangedIntegerTextField(int min, int max, DictKey tip, Dimension dim) {
		this(min, max, dim);
		setToolTipText(tip.lookup());
	}

	public int getInt() {
		double d = getDouble();
		// A NaN value falls back to the lower bound, so with a range of 0 to 10, getInt returns 0
		// instead of failing.
		if (Double.isNaN(d))
			return (int) getMin();
		else
			return (int) d;
	}

	public void setInt(int i) {
		setValue(i);
	}

	@Override
	public void setValue(double d) {
		// The cast truncates toward zero before the parent sees the value, so 3.9 becomes 3 and
		// -3.9 becomes -3.
		super.setValue((int) d);
	}

	protected FJNumberFormatter makeFormatter() {
		return new IntegerFormatter();
	}

	public static class IntegerFormatter implements FJNumberFormatter {
		@Override
		public String formattedDouble(Double d) {
			if (d == null)
				return "";
			// longValue drops the fraction, so 2.7 is shown as "2".
			return String.valueOf(d.longValue());
		}

		@Override
		public String formattedPercentDouble(double d) {
			// A fraction becomes a truncated whole percent, so 0.257 gives "25".
			return String.valueOf((int) (d * 100));
		}

		@Override
		public double parseDouble(String s) {
			try {
				// Text with a decimal point, or a number outside the int range, throws here; for
				// example "1.5" yields NaN.
				return Integer.parseInt(s);

			} catch (NumberFormatException e) {
				return Double.NaN;
			}
		}

	}
}
