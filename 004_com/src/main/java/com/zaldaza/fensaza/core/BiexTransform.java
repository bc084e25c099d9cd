package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.core.transforms.AdvancedLogTransform;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.xml.SElement;

/**
 * Biexponential transform backed by a lookup table.
 */
public class BiexTransform extends LookupTransform implements AdvancedLogTransform {
	public final static double MIN_WIDTH_BASIS = -1000;
	public final static double MAX_WIDTH_BASIS = -1;

	public static final double MIN_POS_DEC_RANGE = 2D;
	public static final double MAX_POS_DEC_RANGE = 7D;

	public static final DictKey NEG_DECADES_LABEL = new DictKey("plat.derived.biex.neg");
	public static final DictKey POS_DECADES_LABEL = new DictKey("plat.derived.biex.pos");
	public static final DictKey WIDTH_BASIS_LABEL = new DictKey("plat.derived.biex.width");

	private double fExtraNegDecades = 0;
	protected double fPosDecades;
	protected double fWidthBasis = MAX_WIDTH_BASIS;

	private boolean fAutoCalculateWidth = false;

	public BiexTransform(double x0, double w, double p, double maxRange) {
		super(TransformType.BIEX, new Range(0, maxRange));
		fExtraNegDecades = x0;
		fWidthBasis = w;
		fPosDecades = p;
	}

	public BiexTransform(double x0, double w, double p) {
		this(x0, w, p, BiexTransform.maxRangeFromPosDecades(p));
	}

	public BiexTransform(GParameter gParam, Cytometer thisCyto) {
		super(TransformType.BIEX);
		double maxRange = 0;
		if (gParam != null) {
			maxRange = gParam.getPnEMaxRange();
			if (maxRange == 0)
				maxRange = gParam.getPnR();
		}

		if (thisCyto != null) {
			fExtraNegDecades = thisCyto.getExtraNegs();
			fWidthBasis = thisCyto.getWidthBasis();

			// The cytometer's scaled log max replaces the parameter range when log KW is off or
			// the parameter gave no positive range.
			if (!thisCyto.isUseLogKW() || maxRange <= 0)
				maxRange = thisCyto.getScaledLogMax();
		}
		setMax(maxRange);
		setPosDecades(maxRangeToPosDecades(maxRange));
	}

	public BiexTransform(GParameter gParam) {
		this(gParam, gParam.getSample().getCytometer());
	}

	public BiexTransform(GParameter gParam, Sample sample) {
		this(gParam, sample.getCytometer());
	}

	public BiexTransform(SElement xml) {
		super(TransformType.BIEX, xml);

		if (xml.getName().equals("transforms:transformation")) {
			xml = xml.getChild("transforms:pre-defined");
			if (xml != null && xml.getChildren().size() > 0)
				xml = (SElement) xml.getChildren().get(0);
		}

		setNegDecades(xml.getDouble("transforms:neg"));
		setWidthBasis(xml.getDouble("transforms:width"));
		setPosDecades(xml.getDouble("transforms:pos"));
		setMax(xml.getDouble("transforms:maxRange"));

		fAutoCalculateWidth = xml.getBool("transforms:autoCalculateWidth") || xml.getBool("autoWidthBasis");
	}

	public void selfCheck() {
	}

	public double[] makeCustomLookup(int bin) {
		// The transform vector returns bins + 1 entries, so passing bin - 1 yields a table of
		// exactly bin entries.
		double[] d = computeTransformVector(bin - 1, getPosDecades(), getNegDecades(), getWidthBasis(), getMax());
		setMin(d[0]);
		return d;
	}

	public Range getMinLimits() {
		return null;
	}

	public Range getMaxLimits() {
		return new Range(100, 1E13);
	}

	public void setAutoCalculateWidth(boolean auto) {
		fAutoCalculateWidth = auto;
	}

	public boolean isAutoCalculateWidth() {
		return fAutoCalculateWidth;
	}

	public double getNegDecades() {
		return fExtraNegDecades;
	}

	public Range getNegDecadesRange() {
		return new Range(0, 1.0D);
	}

	public DictKey getNegDecadesLabel() {
		return NEG_DECADES_LABEL;
	}

	public double getPosDecades() {
		return fPosDecades;
	}

	public double getWidthBasis() {
		return fWidthBasis;
	}

	public Range getWidthBasisRange() {
		return new Range(MIN_WIDTH_BASIS, MAX_WIDTH_BASIS);
	}

	public DictKey getWidthBasisLabel() {
		return WIDTH_BASIS_LABEL;
	}

	public void setNegDecades(double x0) {
		fExtraNegDecades = x0;
		// Each parameter feeds computeTransformVector, so each setter clears the table built from
		// the old values.
		clearCustomLookup();
	}

	public void setPosDecades(double p) {
		fPosDecades = p;
		clearCustomLookup();
	}

	public void setWidthBasis(double w) {
		// Only this setter pins the width; the constructors assign it unpinned.
		fWidthBasis = MathUtil.pin(w, MIN_WIDTH_BASIS, MAX_WIDTH_BASIS);
		clearCustomLookup();
	}

	public void setMax(double r) {
		super.setMax(r);
		clearCustomLookup();
	}

	public double getMin()  // the minimum is the first entry of the lookup table
	{
		double[] lookup = getCustomLookup();
		return lookup != null && lookup.length > 0 ? lookup[0] : 0;
	}

	public Range getPosDecadesRange() {
		return new Range(MIN_POS_DEC_RANGE, MAX_POS_DEC_RANGE);
	}

	@SuppressWarnings("WeakerAccess")
	public DictKey getPosDecadesLabel() {
		return POS_DECADES_LABEL;
	}

	/**
	 * Get the biex-specific parameters.
	 *
	 * @return the extra negative decades, the width basis and the positive decades
	 */
	public double[] getTriple() {
		return new double[]{fExtraNegDecades, fWidthBasis, getPosDecades()};
	}

	public static double maxRangeToPosDecades(double maxRange) {
		// Inverse of maxRangeFromPosDecades: 10000 gives 3 and 262144 about 4.42. A maxRange of 0
		// or less gives a non-finite result.
		return Math.log10(maxRange) - 1;
	}

	public static double maxRangeFromPosDecades(double posDecades) {
		return Math.pow(10, posDecades + 1);
	}

	private SElement makeBiexTransformElement(String dataType) {
		SElement biex = new SElement("transforms:biex");
		SElement transform = biex;

		transform.setInt("transforms:length", 256);

		if (dataType != null)
			transform.addContent(makeDataTypeElement(dataType));

		transform.setDouble("transforms:maxRange", getMax());
		transform.setDouble("transforms:neg", getNegDecades());
		transform.setDouble("transforms:width", getWidthBasis());
		transform.setDouble("transforms:pos", getPosDecades());
		if (fAutoCalculateWidth)
			transform.setBool("autoWidthBasis", fAutoCalculateWidth);

		return biex;
	}

	public SElement getElement(String dataType) {
		return makeBiexTransformElement(dataType);
	}

	public String toFCSDisplayString() {
		// The order here is max, pos, neg, width, which differs from getTriple.
		return String.format("BIEX,%f,%f,%f,%f", getMax(), getPosDecades(), getNegDecades(), getWidthBasis());
	}

	public String toString() {
		return "Biex Transform: " + getType().toString() + " [" + getMin() + " - " + getMax() + "]";
	}

	public BiexTransform clone() {
		// do not clone the custom lookup
		return new BiexTransform(fExtraNegDecades, fWidthBasis, fPosDecades, fMax);
	}

	/**
	 * iterator for ticks and labels
	 */
	@Override
	public AxisTickIterator getAxisTickIterator() {
		return new BiexTickIterator(this);
	}

	/**
	 * Calculate the transform lookup table.
	 *
	 * @param bins            highest table index; the table has bins + 1 entries
	 * @param positiveDecades number of positive decades
	 * @param extraNegDecades extra negative decades
	 * @param widthBasis      width basis, -1000 to -1
	 * @param maxRange        upper limit of the data
	 * @return the lookup table
	 */
	public static double[] computeTransformVector(int bins, double positiveDecades, double extraNegDecades, double widthBasis, double maxRange) {

		double LN10 = Math.log(10);
		double M = positiveDecades;
		double W = Math.log10(-widthBasis);
		// A width basis of -1 gives W = 0 and is lifted to 0.5, and -1000 gives W = 3. Anything
		// outside that span falls back to 0.5, not to the nearest bound.
		if (W < 0.5 || W > 3) W = 0.5;
		double T = M - W / 2;
		double A = extraNegDecades;
		if (A < 0)
			A = 0;
		double negDecades = A + W / 2;

		// index of the zero point in the table
		int x0 = Math.max(0, Math.min((int) (negDecades * bins / (negDecades + T)), bins / 2));
		if (x0 > 0)
			T = negDecades * bins / x0;

		double a = W / (2 * T);
		double DR = maxRange;
		double x1 = LN10 * T;
		// Scales the table so the value exp(x1) maps to maxRange.
		double scale = DR / Math.exp(x1);
		double root = logRoot(x1, a);

		double[] aFunc = new double[bins + 1];
		double[] bFunc = new double[bins + 1];

		// Both curves start at 1 because logInterpolate takes the log of the start value, which
		// must be positive.
		bFunc[0] = 1;
		aFunc[0] = 1;
		logInterpolate(aFunc, 0, bins + 1, Math.exp(x1));
		logInterpolate(bFunc, 0, bins + 1, Math.exp(-root));
		double f = Math.exp((x1 + root) * (a + negDecades / T));
		for (int i = 0; i < bins + 1; i++) {
			bFunc[i] *= f;
		}
		// Subtracting the difference at x0 makes the table exactly zero at the zero point.
		double dzero = aFunc[x0] - bFunc[x0];
		// This must run before the mirror loop, because the mirror reads these finished entries
		// above x0.
		for (int i = x0; i < bins + 1; i++) {
			aFunc[i] = scale * (aFunc[i] - bFunc[i] - dzero);
		}
		// the negative side mirrors the positive side around the zero point
		for (int i = 0; i < x0; i++) {
			aFunc[i] = -(aFunc[2 * x0 - i]);
		}
		double[] usedCells = new double[bins + 1];
		for (int i = 0; i < bins + 1; i++) {
			usedCells[i] = aFunc[i];
		}
		return usedCells;
	}

	/**
	 * Newton search with bisection fallback for a root on (0, x).
	 *
	 * @param x upper bound of the search interval
	 * @param a related to width of transformed data
	 * @return root
	 */
	private static double logRoot(double x, double a) {
		double x1 = 0;
		double x2 = x;
		double rts = (x1 + x2) / 2;
		double dxold = Math.abs(x1 - x2);
		double c = -2 * Math.log(x) + a * x;

		// The loop searches for r with 2 ln r + a r + c = 0. This function rises with r, so a
		// negative f moves the lower bracket up.
		double f = 2 * Math.log(rts) + a * x + c;
		double df = 2 / rts + a;
		if (a == 0) {
			return x;
		}
		// Capped at 100 iterations; the last estimate is returned even if the 1e-12 tolerance is
		// not reached.
		for (long j = 0; j < 100; j++) {
			double dx;
			// A Newton step is replaced by bisection when it would leave (x1, x2) or would not
			// shrink faster than half the previous step.
			if (((rts - x2) * df - f) * ((rts - x1) * df - f) >= 0 ||
					Math.abs(2 * f) > Math.abs(dxold * df)) {
				dx = (x2 - x1) / 2;
				rts = x1 + dx;
				if (rts == x1)
					return rts;
			} else {
				dx = f / df;
				double temp = rts;
				rts -= dx;
				if (temp == rts)
					return rts;
			}
			if (Math.abs(dx) < 1.0e-12)
				return rts;
			dxold = dx;
			f = 2 * Math.log(rts) + a * rts + c;
			df = 2 / rts + a;
			if (f < 0)
				x1 = rts;
			else
				x2 = rts;
		}

		return rts;
	}

	/**
	 * interpolate logarithmically from aFn[from] towards end
	 *
	 * @param aFn  array of data, initialized at from
	 * @param from index of the bin holding the start value
	 * @param bins index one past the last bin to calculate
	 * @param end  value the interpolation reaches at index bins
	 */
	static void logInterpolate(double[] aFn, int from, long bins, double end) {
		double s = aFn[from];
		double e = end;
		s = Math.log(s);
		e = Math.log(e);
		for (int i = from; i < bins; i++) {
			// Geometric steps: aFn[i] = s * (end/s)^((i-from)/(bins-from)), so end itself would
			// fall at index bins, which is not written.
			aFn[i] = Math.exp((float) (i - from) / (bins - from) * (e - s) + s);
		}
	}

	public static void main(String[] args) {
		double[] d = computeTransformVector(4096, 2.0, 0, -1.0, 1000);
		int x = d.length / 256;
		for (int i = 0; i < d.length; i += x) {
			System.out.println(" [" + i + "] " + d[i]);
		}
	}

	@Override
	public double getWidthBasisForSlider() {
		double min = Math.log10(Math.abs(fWidthBasis)); // log to base 10 of abs widthBasis
		return min;
	}

	@Override
	public void setWidthBasisFromSlider(double value) {
		// A slider value v gives -10^v; after pinning, only v from 0 to 3 has an effect.
		double newWidth = 0 - Math.pow(10, value); // 10 to the power of slider value
		setWidthBasis(newWidth);
	}

	public static class BiexTickIterator extends Transform.AxisTickIterator {
		public static final int UNITS = 9;
		private int currentDecade;
		private int currentUnit;
		private double minVal;
		private double maxVal;
		private double base;
		private int sign = -1;
		private AxisTick firstTick = null;

		/**
		 * BiexTickIterator constructor.
		 *
		 * @param transform the biex transform
		 */
		public BiexTickIterator(Transform transform) {
			super(transform);
			currentDecade = 0;
			currentUnit = 0;
			sign = -1;
			base = 1;
			minVal = transform.getMin();
			if (minVal > 0) {
				Debug.p("Error: biex min value >= 0 " + minVal);
			}
			maxVal = transform.getMax();
			// if minVal < 0, the lower scale is negative.  If maxVal > 0, the scale straddles 0
			if (minVal < 0 && maxVal > 0) {
				// On a scale that straddles zero, 0 is the first tick. Counting then runs down
				// through the negatives before switching to the positives.
				firstTick = new AxisTick(this, true, 1D, 0D);
			} else {
				// an all-positive scale counts up from minVal
				if (minVal > 0) {
					sign = 1;
					base = minVal;
				}
			}
		}

		public AxisTick getNextTick() {
			int attempt = 0;
			while (attempt < 2) {
				if (firstTick != null) {
					AxisTick temp = firstTick;
					firstTick = null;
					return temp;
				}
				double num = base * sign * Math.pow(10, currentDecade) * (currentUnit + 1); // unit multiple of the current decade
				currentUnit++;
				if (currentUnit > UNITS) {
					currentDecade++;
					// At the rollover, num was 10 times the decade, which is the first multiple of
					// the next decade. Setting the unit to 1 keeps it equal to num's leading digit
					// and stops 10 times a decade being emitted twice.
					currentUnit = 1;
				}
				// below minVal: restart counting on the positive side
				if (num < minVal) {
					currentDecade = 0;
					sign = 1;
					currentUnit = 0;
					attempt++;
				} else if (num > maxVal) {
					return null;
				} else {
					return createAxisTick(currentUnit, num);
				}
			}

			return null;
		}

		/**
		 * method used by getNextTick
		 */
		private AxisTick createAxisTick(long units, double num) {
			boolean one = Math.abs(num) == 1;
			boolean isBig = units == 1 && !one && (num) > minVal;
			// Leading digit 1 gives a major tick, except for plus or minus 1, and 5 gives a medium
			// tick.
			double weight = units == 1 && !one ? 1D : units == 5 ? .6 : .25;
			return new AxisTick(this, isBig, weight, num);
		}
	}
}
