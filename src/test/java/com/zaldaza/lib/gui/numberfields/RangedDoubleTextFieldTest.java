package com.zaldaza.lib.gui.numberfields;

import static org.junit.Assert.*;

import com.zaldaza.lib.data.Range;

import org.junit.Test;

public class RangedDoubleTextFieldTest {

	/** Plain Java number text, so that the test does not depend on the user's locale. */
	private static final FJNumberFormatter PLAIN = new FJNumberFormatter() {
		public String formattedDouble(Double n) {
			return n == null ? "" : String.valueOf(n);
		}

		public String formattedPercentDouble(double n) {
			return String.valueOf(n * 100);
		}

		public double parseDouble(String s) {
			try {
				return Double.parseDouble(s);
			} catch (NumberFormatException e) {
				return Double.NaN;
			}
		}
	};

	@Test
	public void valuesArePinnedIntoTheRangeAndBadTextIsNaN() {
		RangedDoubleTextField f = new RangedDoubleTextField(0, 100, PLAIN);
		f.setText("150");
		assertEquals(100, f.getDouble(), 0);
		f.setText("-3");
		assertEquals(0, f.getDouble(), 0);
		f.setText(" 42.5 ");
		assertEquals(42.5, f.getDouble(), 0);
		f.setText("abc");
		assertTrue(Double.isNaN(f.getDouble()));
		f.setDouble(Double.NaN);
		assertEquals("", f.getText());
		f.setValue(Integer.valueOf(7));
		assertEquals(7, f.getDouble(), 0);
	}

	@Test
	public void verifierRefusesBadAndOutOfRangeEntries() {
		RangedDoubleTextField f = new RangedDoubleTextField(0, 10, PLAIN);
		RangedDoubleTextField.RangedDoubleVerifier v = f.getRangedDoubleVerifier();
		f.setText("5");
		assertTrue(v.verify(f));
		f.setText("11");
		assertFalse(v.checkField(f));
		f.setText("x");
		assertFalse(v.verify(f));
		v.setRange(new Range(0, 20));
		f.setText("11");
		assertTrue(v.verify(f));
	}

	@Test
	public void integerFieldTruncatesAndFallsBackToItsMinimum() {
		RangedIntegerTextField f = new RangedIntegerTextField(3, 9);
		f.setValue(5.9);
		assertEquals(5, f.getInt());
		f.setText("7.5");
		assertEquals(3, f.getInt());
	}

	@Test
	public void arrowStepIsATenthOfTheLeadingDigitsPlace() {
		assertEquals(0.001, RangedDoubleTextField.step(0.0523), 1e-12);
		assertEquals(1, RangedDoubleTextField.step(-12.3), 1e-12);
		assertEquals(0.001, RangedDoubleTextField.step(0), 1e-12);
	}
}
