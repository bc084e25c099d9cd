package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;

/**
 * @see Smoother for the smoothing algorithm
 *
 */
public class SmoothedFunction extends DiscreteFunction {

	// Array of smoothed data.
	private double[] smoothedValues = null;

	/**
	 * When true, getValue and getValues read smoothedValues instead of the base data; setValue
	 * clears it.
	 */
	private boolean isSmoothed = false;

	/**
	 * Cached peak range, rebuilt lazily and cleared by setValue.
	 */
	private Range verticalRange = null;

	/**
	 * Cached peak range without the edge channels, rebuilt lazily and cleared by setValue.
	 */
	private Range verticalRangeSkipEdges = null;

	public SmoothedFunction(double[] vals) {
		super(vals);
	}

	public SmoothedFunction(SmoothedFunction from) {
		super(from);
	}

	/** Constructs an empty SmoothedFunction */
	public SmoothedFunction(int nBuckets) {
		super(nBuckets);
	}

	public SmoothedFunction(SElement e) {
		super(e);
	}

	public SmoothedFunction(Function f, IntRange range) {
		super(f, range);
	}

	public SmoothedFunction(GaussianTriple triple, IntRange r) {
		super(triple, r);
	}

	public void setValue(int channel, double v) {
		super.setValue(channel, v);
		// Any edit invalidates the smoothed copy and the cached peak, so the next smooth()
		// recomputes from the new data.
		isSmoothed = false;
		verticalRange = null;
		verticalRangeSkipEdges = null;
	}

	// returns original value regardless of whether data is being smoothed
	public double getUnsmoothedValue(int channel) {
		return super.getValue(channel);
	}

	/** Returns an interpolated value for non-channel value x */
	public double getValue(double x) {
		// The cast truncates, e.g. x = 3.25 gives channel 3, alpha 0.25 and 0.75 * v3 + 0.25 * v4;
		// the last channel has no right neighbour and reuses its own value.
		int floorChannel = (int) x;
		double alpha = x - floorChannel;
		double leftValue = getValue(floorChannel);
		double rightValue = floorChannel < values.length - 1 ? getValue(floorChannel + 1) : leftValue; // just go with the
																										// left value
		double interp = leftValue * (1 - alpha) + rightValue * alpha;
		return interp;
	}

	/**
	 * Returns the value at the channel, taken from the smoothed data when
	 * smoothing is on; zero outside the range or past the smoothed array.
	 */
	public double getValue(int channel) {
		if (getRange() == null || channel < 0 || channel > getRange().getMax()) {
			return 0;
		}

		if (isSmoothed) {
			// The smoothed array may be shorter than the range; channels past its end read as 0.
			if (channel < smoothedValues.length)
				return smoothedValues[channel];
			else
				return 0;
		}
		return super.getValue(channel);
	}

	// Returns the smoothed values when smoothing is on, otherwise the original ones.
	public double[] getValues() {
		// Returns the smoothed array itself, so changes by the caller alter what getValue returns.
		if (isSmoothed)
			return smoothedValues;
		return super.getValues();
	}

	// Copies the smoothed values into the underlying function.
	public void promoteSmoothed() {
		if (!isSmoothed)
			return;
		// Uses super.setValue so the copy does not clear isSmoothed or the cached vertical range
		// as this.setValue would.
		for (int i = 0; i < super.getValues().length; i++) {
			super.setValue(i, smoothedValues[i]);
		}
	}

	// Smooth if not already.
	public void smooth() {
		// Smoothing is computed once; later calls reuse it until setValue or unsmooth clears the
		// flag.
		if (!isSmoothed) {
			Smoother smoother = new Smoother(this);
			smoothedValues = smoother.smooth();
		}
		isSmoothed = true;
	}

	public boolean isSmoothed() {
		return isSmoothed;
	}

	public void unsmooth() {
		isSmoothed = false;
	}

	/**
	 * Smooth from relevant start to end
	 */
	public void smooth(int start, int end) {
		// Writes into the existing smoothedValues, so smooth() must have run first; only channels
		// start to end - 1 are copied, and isSmoothed is left unchanged.
		Smoother smoother = new Smoother(this);
		double[] segment = smoother.smooth(start, end);
		int i = start;
		int j = 0;
		while (i < end)
			smoothedValues[i++] = segment[j++];
	}

	//
	// Utility methods
	//

	// Finds the first channel that's maximum in the given range.
	public int bucketMaxChannel(int leftBound, int rightBound) {
		if (getCount() == 0)
			return 0;

		double h = 0;
		// rightBound is exclusive and capped at getNBuckets; the strict > keeps the first maximum,
		// and if nothing is positive the clamped left bound is returned.
		int m = Math.max(0, leftBound);
		for (int i = m; i < Math.min(rightBound, getNBuckets()); i++) {
			double bucketValue = getValue(i);
			if (bucketValue > h) {
				h = bucketValue;
				m = i;
			}
		}
		return m;
	}

	// Returns the max value in the given range.
	public double peakMaxInRange(int leftBound, int rightBound) {
		if (getCount() == 0)
			return 0;

		int maxChan = bucketMaxChannel(leftBound, rightBound);
		return getValue(maxChan);
	}

	public Range getVerticalRange() {
		if (verticalRange == null) {
			int mBucket = bucketMaxChannel(0, getRange().getMax());
			verticalRange = new Range(0, getValue(mBucket));
		}
		return verticalRange;
	}

	public Range getVerticalRangeSkipEdges() {
		if (verticalRangeSkipEdges == null) {
			// skip the end channels
			int mBucket = bucketMaxChannel(4, getRange().getMax() - 4);
			verticalRangeSkipEdges = new Range(0, getValue(mBucket));
		}
		return verticalRangeSkipEdges;
	}

	/**
	 * Return the number of buckets.
	 */
	public int getNBuckets() {
		return getRange().width();
	}

	public void removeZeroChannel() {
		setValue(0, 0);
	}

	public void removeBottom4Channels() {
		// Goes through setValue, so this also drops any smoothing.
		this.setValue(0, 0);
		this.setValue(1, 0);
		this.setValue(2, 0);
		this.setValue(3, 0);
	}

	public void removeTop4Channels() {
		// Fixed indices; these are the top four only when the range ends at channel 4095.
		this.setValue(4092, 0);
		this.setValue(4093, 0);
		this.setValue(4094, 0);
		this.setValue(4095, 0);
	}

	public boolean isEmpty() {
		if (getNBuckets() == 0) {
			return true;
		}

		// Reads through getValue, so with smoothing on the smoothed values decide emptiness.
		for (int i = 0; i < getNBuckets(); i++) {
			double bucketValue = getValue(i);
			if (bucketValue > 0) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns a fraction from 0 to 1, counting channel atChannel itself; a fractional atChannel
	 * such as 2.5 sums channels 0 through 2.
	 */
	public double percentileChannel(double atChannel) {
		if (getCount() == 0) {
			return 0;
		}

		double tot = 0;
		for (int c = 0; c <= atChannel; c++) {
			tot += getValue(c);
		}
		return tot / getCount();
	}

	/**
	 * Returns the approximate channel containing the specified percentile. Note
	 * the percentile is in percent, sorta, i.e. 50 = 50%
	 */
	public double channelPercentile(double percentile) {
		if (getCount() == 0) {
			return 0;
		}

		if (percentile >= 100) {
			return getNBuckets();
		}
		if (percentile <= 0) {
			return 0;
		}
		// Values of 1 or more are read as percent and scaled, smaller ones as a fraction, so 50
		// and 0.5 both mean the median.
		if (percentile >= 1) // invert percentile
			percentile /= 100;

		double expectedEvents = percentile * getCount();
		// nEvents is a double, so fractional smoothed counts accumulate without truncation.
		double nEvents = 0;
		int nEventsLastNonZeroBucket = 0;
		int maxcurve = getRange().getMax();
		int channel = 0;
		while (nEvents < expectedEvents && channel < maxcurve) {
			nEvents += getValue(channel);
			if (nEvents < expectedEvents && getValue(channel) > 0)
				nEventsLastNonZeroBucket = channel;
			channel++;
		}

		// The loop exits one past the channel where the target was reached.
		channel--;

		// Approximate channel location within the bucket where nEvents >
		// expectedEvents. Adjust for early bail under initial > comparison of 0
		// == 0, and late 'bail' because percentile was > 100
		if (channel == 0) {
			return 0;
		}
		if (channel >= maxcurve) {
			return maxcurve - 1;
		}
		// Get the events in the first bucket within which we overshot the number
		// expected ...
		double eventsInBucket = getValue(channel - 1);
		// ... so what percent of a channel will we subtract from channel?
		double adjust = 0;
		if (eventsInBucket > 0)
			adjust = (nEvents - expectedEvents) / eventsInBucket;
		// Example: channel 10, last non-zero bucket 8, overshoot 5 of 20 events gives 10 - 1 *
		// 0.25 = 9.75.
		return channel - (channel - 1 - nEventsLastNonZeroBucket) * adjust;
	}

	public String toString(CoordinateTransformer xtx) {
		StringBuffer stringBuffer = new StringBuffer();

		double[] vals = getValues();
		// Any exception is logged and whatever text was built so far is returned.
		try {
			int l = vals.length;
			for (int i = 0; i < l; i++) {
				double scaledX = xtx.channelToScaleX(i, l);
				double scaledVal = vals[i];
				stringBuffer.append(scaledX).append('\t').append(scaledVal).append('\n');
			}
		} catch (Exception ex) {
			Debug.println("copy hist ex: " + ex, new Object[0]);
		}
		return stringBuffer.toString();
	}

}
