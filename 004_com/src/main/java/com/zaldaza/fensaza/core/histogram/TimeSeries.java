/*
 * Holds a sequence of y values; filter fills a zero bin with the average of its neighbours only
 * when both are non-zero, so 5,0,7 becomes 5,6,7 while 5,0,0,7 stays unchanged. Two series match
 * when range and values are equal.
 */
package com.zaldaza.fensaza.core.histogram;

import java.util.Arrays;

public class TimeSeries extends SmoothedFunction {

	public TimeSeries(double[] yValues) {
		super(yValues);
	}

	public void filter() {
		for (int b = 1; b < getRange().getMax() - 1; b++) {
			if (getValue(b) == 0) {
				double vNext = getValue(b + 1);
				double vPrevious = getValue(b - 1);
				if (vNext == 0 || vPrevious == 0) {
					// not within range
				} else {
					// within range, 'smooth' it!
					setValue(b, ((vNext + vPrevious) / 2d));
				}
			}
		}
	}

	public boolean isSameAs(TimeSeries other) {
		return this.getRange().equals(other.getRange())
				&& Arrays.equals(this.getValues(), other.getValues());
	}

}
