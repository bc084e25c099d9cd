/*
 * Builds a biexponential channel-to-value lookup. The constructors and setters fix the negative
 * decades, the width basis and a maximum. makeCustomLookup turns these into a vector through
 * computeTransformVector, and that vector's first entry becomes the minimum. Positive decades are
 * never stored: they are always derived from the maximum as log10(max) - 1. The vector's upper
 * part is a difference of two log-interpolated curves, shifted so the zero channel maps to 0 and
 * mirrored below that channel. The nested tick iterator walks negative decades first, then
 * positive ones, bounded by the transform's min and max.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.core.transforms.AdvancedLogTransform;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.Locale;

/**
 * BiexTransform is the Transform class for the biexponential transform.
 */
// uses a lookup table, mirrored around zero
public class BiexTransform extends LookupTransform implements AdvancedLogTransform
{
	/**
	 * Allowed range of the width basis. setWidthBasis pins into [-1000, -1], so the slider value
	 * (log10 of the magnitude) runs from 0 to 3.
	 */
	public static final double MIN_WIDTH_BASIS = -1000;
	public static final double MAX_WIDTH_BASIS = -1;
	public static final DictKey NEG_DECADES_LABEL = new DictKey("plat.derived.biex.neg");
	public static final DictKey WIDTH_BASIS_LABEL = new DictKey("plat.derived.biex.width");

	private double fExtraNegDecades = 0.0;
	private double fWidthBasis = MAX_WIDTH_BASIS;

	private boolean fAutoCalculateWidth = false;

	/**
	 * constructor
	 */
	public BiexTransform(double negDecades, double widthBasis, double posDecades)
	{
		// The maximum comes from the positive decades, e.g. posDecades 4 gives 10^5. Negative
		// decades and width are stored as given, unpinned.
		super(Transform.TransformType.BIEX, new Range(0., maxRangeFromPosDecades(posDecades)));
		fExtraNegDecades = negDecades;
		fWidthBasis = widthBasis;
	}

	/**
	 * The maximum is the parameter's PnE max range, or PnR when that is 0. A non-null cytometer
	 * supplies the negative decades and width basis, and replaces the maximum with its scaled log
	 * max unless isUseLogKW is true and the range is positive. With both arguments null the
	 * maximum is 0.
	 */
	public BiexTransform(GParameter param, Cytometer cytometer)
	{
		super(Transform.TransformType.BIEX);
		double maxRange = 0D;
		if (param != null) {
			maxRange = param.getPnEMaxRange();
			if (maxRange == 0D) {
				maxRange = param.getPnR();
			}
		}
		if (cytometer != null) {
			fExtraNegDecades = cytometer.getExtraNegs();
			fWidthBasis = cytometer.getWidthBasis();
			if (!cytometer.isUseLogKW() || maxRange <= 0D) {
				maxRange = cytometer.getScaledLogMax();
			}
		}
		setMax(maxRange);
	}

	public BiexTransform(GParameter param)
	{
		this(param, param.getSample().getCytometer());
	}

	public BiexTransform(GParameter param, Sample s)
	{
		this(param, s.getCytometer());
	}

	public BiexTransform(SElement parent)
	{
		super(Transform.TransformType.BIEX, parent);
		// Accepts either the biex element itself or a transforms:transformation wrapper; in the
		// wrapper case the first child of transforms:pre-defined is read instead.
		if (parent.getName().equals("transforms:transformation") && parent.getChild("transforms:pre-defined") != null) {
			// the biex element is nested inside a pre-defined transformation element
			parent = parent.getChild("transforms:pre-defined");
			if (parent != null && parent.getChildren().size() > 0) {
				parent = parent.getChildren().get(0);
			}

		}

		setNegDecades(parent.getDouble("transforms:neg"));
		setWidthBasis(parent.getDouble("transforms:width"));
		setPosDecades(parent.getDouble("transforms:pos"));
		// Either attribute name turns the flag on, while makeBiexTransformElement writes only
		// autoWidthBasis.
		fAutoCalculateWidth = parent.getBool("transforms:autoCalculateWidth") || parent.getBool("autoWidthBasis");
	}

	public void selfCheck()
	{
	}

	public double[] makeCustomLookup(int lookupLength)
	{
		// The vector has one entry more than its channel argument, so the lookup ends up
		// lookupLength entries long.
		double[] lookup = computeTransformVector(lookupLength - 1, getPosDecades(), getNegDecades(), getWidthBasis(), getMax());
		// keep the min value in sync with the lookup that was just computed
		setMin(lookup[0]);
		return lookup;
	}

	public Range getMinLimits()
	{
		return null;
	}

	public Range getMaxLimits()
	{
		return new Range(100., 1E13);
	}

	public void setAutoCalculateWidth(boolean val)
	{
		fAutoCalculateWidth = val;
	}

	public boolean isAutoCalculateWidth()
	{
		return fAutoCalculateWidth;
	}

	public double getNegDecades()
	{
		return fExtraNegDecades;
	}

	public Range getNegDecadesRange()
	{
		return new Range(0., 1.);
	}

	public com.zaldaza.lib.i18n.DictKey getNegDecadesLabel()
	{
		return NEG_DECADES_LABEL;
	}

	public double getPosDecades()
	{
		return maxRangeToPosDecades(getMax());
	}

	public double getWidthBasis()
	{
		return fWidthBasis;
	}

	public Range getWidthBasisRange()
	{
		return new Range(MIN_WIDTH_BASIS, MAX_WIDTH_BASIS);
	}

	public com.zaldaza.lib.i18n.DictKey getWidthBasisLabel()
	{
		return WIDTH_BASIS_LABEL;
	}

	public void setNegDecades(double decades)
	{
		fExtraNegDecades = decades;
		clearCustomLookup();
	}

	public void setPosDecades(double decades)
	{
		// Positive decades are kept only as the maximum 10^(decades+1).
		setMax(maxRangeFromPosDecades(decades));
		clearCustomLookup();
	}

	public void setWidthBasis(double basis)
	{
		// Out-of-range bases are pinned, e.g. -5000 becomes -1000 and -0.5 becomes -1.
		fWidthBasis = MathUtil.pin(basis, MIN_WIDTH_BASIS, MAX_WIDTH_BASIS);
		clearCustomLookup();
	}

	public void setMax(double r)
	{
		super.setMax(r);
		clearCustomLookup();
	}

	public double getMin()
	{
		// The minimum is the first entry of the custom lookup, or 0 when that is null or empty.
		double[] v = getCustomLookup();
		return v != null && v.length > 0 ? v[0] : 0.0;
	}

	public double[] getTriple()
	{
		return new double[]{fExtraNegDecades, fWidthBasis, getPosDecades()};
	}

	/**
	 * Inverse of maxRangeFromPosDecades: a maximum of 10000 gives 3 decades.
	 */
	public static double maxRangeToPosDecades(double maxRange)
	{
		return Math.log10(maxRange) - 1.;
	}

	public static double maxRangeFromPosDecades(double posDecades)
	{
		return Math.pow(10., posDecades + 1.);
	}

	private SElement makeBiexTransformElement(String dataType)
	{
		SElement biex = new SElement("transforms:biex");
		// The length is always written as 256.
		biex.setInt("transforms:length", 256);
		if (dataType != null) {
			biex.addContent(makeDataTypeElement(dataType));
		}
		biex.setDouble("transforms:maxRange", getMax());
		biex.setDouble("transforms:neg", getNegDecades());
		biex.setDouble("transforms:width", getWidthBasis());
		biex.setDouble("transforms:pos", getPosDecades());
		if (fAutoCalculateWidth) {
			biex.setBool("autoWidthBasis", fAutoCalculateWidth);
		}
		return biex;
	}

	public SElement getElement(String dataType)
	{
		return makeBiexTransformElement(dataType);
	}

	public String toFCSDisplayString()
	{
		// Locale.ROOT keeps '.' as the decimal separator whatever the default locale; fields are
		// max, pos, neg, width.
		return String.format(Locale.ROOT, "BIEX,%f,%f,%f,%f",
				getMax(), getPosDecades(), getNegDecades(), getWidthBasis());
	}

	public String toString()
	{
		return "Biex Transform: " + getType().toString() + " [" + getMin() + " - " + getMax() + "]";
	}

	public BiexTransform clone()
	{
		// The copy is rebuilt from the triple, so its maximum is recomputed as 10^(log10(max)),
		// equal to the original up to rounding.
		BiexTransform t = new BiexTransform(getNegDecades(), getWidthBasis(), getPosDecades());
		t.fIsObservation = this.fIsObservation;
		t.fAutoCalculateWidth = this.fAutoCalculateWidth;
		return t;
	}

	public Transform.AxisTickIterator getAxisTickIterator()
	{
		return new BiexTickIterator(this);
	}

	/**
	 * Compute the biexponential lookup vector translating channels into data values.
	 *
	 * @param half_decades the last channel index; the vector has (half_decades+1) entries
	 * @param pos_decades  number of decades of values in positive range
	 * @param extra_negs   extra negative decades; negative values are treated as 0
	 * @param fudge_factor width basis (negative value)
	 * @param max_range    data value of the last channel
	 * @return a vector of (half_decades+1) data values
	 */
	public static double[] computeTransformVector(int half_decades,
	                                              double pos_decades,
	                                              double extra_negs,
	                                              double fudge_factor,
	                                              double max_range)
	{
		final double LN10 = Math.log(10.0);

		// Width is log10 of the basis magnitude, kept only within [0.5, 3]: -100 gives 2, while -1
		// gives 0 and falls back to 0.5.
		double width = Math.log10(-fudge_factor);
		if (width < 0.5 || width > 3.0) {
			width = 0.5;
		}
		// Half the width moves from the positive decades to the negative ones, which are floored
		// at 0.
		double posDecades = pos_decades - width / 2.0;
		double negs = extra_negs;
		if (negs < 0.0) {
			negs = 0.0;
		}
		double negDecades = negs + width / 2.0;

		// channel of the zero data value
		int zeroIndex = Math.max(0, Math.min((int) (negDecades * half_decades / (negDecades + posDecades)), half_decades / 2));
		// The cap of half_decades / 2 keeps the mirror step from reading past the end. When
		// zeroIndex is positive, posDecades is rescaled so zeroIndex / half_decades equals
		// negDecades / posDecades. For main's call (4096, 2, 0, -1): width 0.5, posDecades 1.75,
		// negDecades 0.25, zeroIndex 512, posDecades becomes 2.0.
		if (zeroIndex > 0) {
			posDecades = negDecades * half_decades / zeroIndex;
		}
		// In that example slope is 0.125, logPos is ln(100) and scale is 1000 / 100 = 10.
		double slope = width / (2.0 * posDecades);
		double logPos = LN10 * posDecades;
		double scale = max_range / Math.exp(logPos);
		double root = logRoot(logPos, slope);

		double[] pos = new double[half_decades + 1];
		double[] neg = new double[half_decades + 1];
		// Both curves start at 1 and are log-interpolated towards e^logPos and e^-root; the
		// negative one is then scaled by negScale.
		neg[0] = 1.0;
		pos[0] = 1.0;
		logInterpolate(pos, 0, half_decades + 1, Math.exp(logPos));
		logInterpolate(neg, 0, half_decades + 1, Math.exp(-root));

		double negScale = Math.exp((logPos + root) * (slope + negDecades / posDecades));
		for (int i = 0; i < half_decades + 1; i++) {
			neg[i] *= negScale;
		}

		// shift so the zero channel maps to 0
		double offset = pos[zeroIndex] - neg[zeroIndex];
		// After this pos[zeroIndex] is exactly 0; only entries from zeroIndex up are final.
		for (int i = zeroIndex; i < half_decades + 1; i++) {
			pos[i] = scale * (pos[i] - neg[i] - offset);
		}
		// mirror the values below the zero channel
		for (int i = 0; i < zeroIndex; i++) {
			// Must run after the shift: each channel below zero takes the negated shifted value
			// the same distance above it, e.g. with zeroIndex 512 entry 0 is -pos[1024].
			pos[i] = -pos[2 * zeroIndex - i];
		}

		double[] xx = new double[half_decades + 1];
		for (int i = 0; i <= half_decades; i++) {
			xx[i] = pos[i];
		}
		return xx;
	}

	/**
	 * Finds the root x of 2*ln(x) + slope * x - 2*ln(endpoint) + slope * endpoint = 0
	 * in the range 0 to endpoint, combining Newton steps with bisection.
	 *
	 * @param endpoint upper end of the search range
	 * @param slope    linear coefficient
	 * @return value x which solves the equation
	 */
	private static double logRoot(double endpoint, double slope)
	{
		// Keeps a bracket [x1, x2] around the root, from 0 to endpoint, with the midpoint as first
		// guess.
		double x1 = 0;
		double x2 = endpoint;
		double rts = (x1 + x2) / 2;
		double dxold = Math.abs(x1 - x2);
		double dx;
		final double C = -2 * Math.log(endpoint) + slope * endpoint;
		double f = 2 * Math.log(rts) + slope * endpoint + C;
		double df = 2 / rts + slope;

		if (slope == 0) return endpoint;

		for (long jj = 0; jj < 100L; jj++) {

			// Takes a bisection step when the Newton step would leave the bracket or is not
			// shrinking fast enough against the previous step; otherwise steps by f / df.
			if (((rts - x2) * df - f) * ((rts - x1) * df - f) >= 0 ||
					Math.abs(2 * f) > Math.abs(dxold * df)) {
				dx = (x2 - x1) / 2;
				rts = x1 + dx;
				if (rts == x1) {
					return rts;
				}
			} else {
				dx = f / df;
				double temp = rts;
				rts -= dx;
				if (rts == temp) {
					return rts;
				}
			}
			// Iteration stops on a step below 1e-12, an unchanged guess, or after 100 passes.
			if (Math.abs(dx) < .000000000001) return rts;

			dxold = dx;
			f = 2 * Math.log(rts) + slope * rts + C;
			df = 2 / rts + slope;
			// For positive slope f rises with x, so a negative f means the root lies above rts.
			if (f < 0) {
				x1 = rts;
			} else {
				x2 = rts;
			}
		}

		return rts;
	}

	/**
	 * Logarithmically interpolates from array[start] to val over the given index range.
	 *
	 * @param array  target array
	 * @param start  data index start
	 * @param npoint end index (exclusive)
	 * @param val    value at endpoint
	 */
	static void logInterpolate(double[] array, int start, long npoint, double val)
	{
		// array[start] and val must be positive for the logs. Entries form a geometric progression
		// whose last one stops a step short of val, e.g. 100^(4096/4097) for 4097 points ending at
		// 100.
		final double vstart = array[start];
		final double vend = val;

		double tt1 = Math.log(vstart);
		double tt2 = Math.log(vend);
		for (int i = start; i < npoint; i++) {
			float ti = (float) (i - start) / (npoint - start);
			array[i] = Math.exp(ti * (tt2 - tt1) + tt1);
		}
	}

	public static void main(String[] args)
	{
		double[] a = computeTransformVector(4096, 2, 0, -1, 1000.);

		// step is 4097 / 256 = 16, so every 16th entry from 0 to 4096 is printed.
		int step = a.length / 256;
		for (int k = 0; k < a.length; k += step) {
			System.out.println(" [" + k + "] " + a[k]);
		}
	}

	public double getWidthBasisForSlider()
	{
		// E.g. a basis of -100 gives 2.
		return Math.log10(Math.abs(fWidthBasis));
	}

	public void setWidthBasisFromSlider(double logWidth)
	{
		// 2 gives -100; the result is then pinned, so 3.5 ends at -1000.
		setWidthBasis(0.0 - Math.pow(10.0, logWidth));
	}


	//-----------------
	// Axis tick marks

	public static class BiexTickIterator extends Transform.AxisTickIterator
	{
		/**
		 * After unit 9 the decade advances and the unit restarts at 1.
		 */
		public static final int UNITS = 9;

		private int currentDecade;
		private int currentUnit;
		private double minVal;
		private double maxVal;
		private double base;
		private int sign = -1;

		private AxisTick firstTick = null; // handle 0 in special case

		public BiexTickIterator(Transform transform)
		{
			super(transform);

			currentDecade = 0;
			currentUnit = 0;
			sign = -1;
			base = 1.0;
			minVal = transform.getMin();
			if (minVal > 0) {
				Debug.p("Error: biex min value >= 0 " + minVal);
			}
			maxVal = transform.getMax();

			// A range crossing zero gets a major full-length tick at 0 first; a positive minimum
			// starts positive ticks from the minimum itself.
			if (minVal < 0 && maxVal > 0) {
				firstTick = new AxisTick(this, true, 1, 0);
			} else if (minVal > 0) {
				sign = 1;
				base = minVal;
			}
		}

		public AxisTick getNextTick()
		{
			double value;
			for (int d = 0; d < 2; d++) {
				if (firstTick != null) {
					AxisTick tick = firstTick;
					firstTick = null;
					return tick;
				}
				// Values run -1, -2 ... -10, then -20 ... -100 and so on. currentUnit is advanced
				// first, so a decade value such as -10 reaches createAxisTick with unit 1, and -5
				// or -50 with unit 5.
				value = base * sign * Math.pow(10., currentDecade) * (currentUnit + 1);
				currentUnit++;
				if (currentUnit > UNITS) {
					currentDecade++;
					currentUnit = 1;
				}
				// Falling below the minimum restarts at +1 on the loop's second pass; passing the
				// maximum ends the iteration with null.
				if (value < minVal) {
					currentDecade = 0;
					// switch to pos
					sign = 1;
					currentUnit = 0;
				} else if (value > maxVal) {
					return null;
				} else {
					return createAxisTick(currentUnit, value);
				}
			}
			return null;    // shouldn't happen
		}

		private AxisTick createAxisTick(long u, double value)
		{
			boolean major = false;
			double relLen = 0.25;
			boolean isOne = Math.abs(value) == 1.;
			// Unit-1 ticks other than ±1 are full length, and major only when above the minimum.
			// Unit-5 ticks are 0.6 long and all others 0.25.
			if (u == 1 && !isOne && value > minVal) {
				major = true;
			}
			if (u == 1 && !isOne) {
				relLen = 1.;
			} else if (u == 5) {
				relLen = 0.6;
			}
			return new AxisTick(this, major, relLen, value);
		}
	}
}
