package com.zaldaza.fensaza.core.histogram;

public class TimeSeries extends SmoothedFunction {

	public TimeSeries(double[] values) {
		super(values);
	}

	public void filter() {
		// Eliminate zero values that are surrounded by non-zero values
		// by averaging the two neighbor values.
		for (int c = 1; c < getRange().getMax() - 1; c++) {
			// Only isolated zeros are filled, since a zero with a zero neighbour is skipped;
			// setValue turns smoothing off, so later reads in this loop see unsmoothed data.
			if (getValue(c) == 0) {
				double leftValue = getValue(c - 1);
				double rightValue = getValue(c + 1);
				if (leftValue != 0 && rightValue != 0)
					setValue(c, (leftValue + rightValue) / 2);
			}
		}
	}

}
