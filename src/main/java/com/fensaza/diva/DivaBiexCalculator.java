package com.fensaza.diva;

import com.zaldaza.fensaza.core.BiexTransform;

import java.util.Arrays;

@SuppressWarnings("unused")
public class DivaBiexCalculator {
	public DivaBiexCalculator(double scale) {
		setWidthAndConstants(getWidth(scale));
		lookupTable = createLookup();
	}

	public DivaBiexCalculator(BiexTransform fjBiex) {
		setWidthAndConstants(Math.log10(-fjBiex.getWidthBasis()));
		lookupTable = createLookup();
	}

	public static double calcDivaScaleFromFJWidth(double fjWidthBasis, double m, double T) {
		// m: negative decades
		// T: total decades
		double w2 = Math.log10(-fjWidthBasis);
		double exponent = w2 - m;
		double scale = T * Math.pow(10, exponent);
		return scale;
	}

	public static double calcFJWidthFromDivaScale(double divaScale, double aTopOfScale, double aUserDecades) {
		// only rough calculation
		double exponent = Math.log10(divaScale / aTopOfScale)+aUserDecades;
		return -Math.pow(10, exponent);
	}

	private void interpolate(double[] func, int min, int range, double max) {
		int m = range/2;
		double y = Math.sqrt(func[min] * max);
		if (min+m < func.length) func[min+m] = y;
		if (m > 1) {
			interpolate(func, min, m, y);
			interpolate(func, min+m, m, max);
		}
	}

	protected static double root(double b, double w) {
		//     Find solution to 2*ln(x) + w*x = 2*ln(b) - w*b for x in (0, b)
		//     by Newton's method, falling back to bisection

		double Xlo, Xhi, Flo, Fhi, D;
		int i;
		Xlo = 0;
		Xhi = b;
		Flo = Double.NEGATIVE_INFINITY; // minimum double value
		Fhi = w*2*b;
		if (w == 0) {
			return b;
		}
		D = (Xlo+Xhi)/2;
		double Dx = Math.abs(Xlo-Xhi);
		double Dx_last = Dx;
		double Fb = -2 * Math.log(b) + w*b;
		double F = 2 * Math.log(D) + w*D + Fb;
		double DF = 2/D + w;

		/* iterator */
		for (i = 0; i != 100; ++i) {
			/* check if out of bounds or decreasing too slowly */
			if (((D-Xhi)*DF-F) * ((D-Xlo)*DF-F) >= 0 || Math.abs(2.0*F) > Math.abs(Dx_last*DF)) {
				/* bisect the current range */
				Dx = (Xhi-Xlo)/2;
				D = Xlo + Dx;
				if (D == Xlo) {
					break; /* accuracy limit reached */
				}
			} else {/* try a Newton step */
				Dx = F/DF;
				double t = D;
				D -= Dx;
				if (D == t) {
					break; /* accuracy limit reached */
				}
			}
			/* convergence criterion  1e-12 */
			if (Math.abs(Dx) < 1.0e-12) {
				break;
			}

			/* save the previous Dx step */
			Dx_last = Dx;

			/* evaluate the function and its derivative */
			F = 2*Math.log(D) + w*D + Fb;
			DF = 2/D + w;

			/* update the Xlo or Xhi bounds */
			if (F < 0) {
				Xlo = D;
				Flo = F;
			} else {
				Xhi = D;
				Fhi = F;
			}
		}
		if (i == 100) {
			throw new IllegalStateException("exceeded maximum iterations");
		}
		return D;
	}

	private static final double RES_64 = 64.0;
	private static final double RESOLUTION = 4096.0; // overall display
	// resolution
	private static final double LN_10 = 2.302585092994046;

	// User parameters:
	public static final double TOP_OF_SCALE = 262144;
	public static final double USER_DECADES = 4.5d; // how many decs on the plot
	public static final double FJ_DEFAULT_USER_DECADES = Math.log10(TOP_OF_SCALE) - 1;

	private double negative_range;
	private double c_over_a;
	private double f_over_a;
	private double minimum;

	public double width;

	private double positive_range;

	public double[] lookupTable;
	public int zeroIdx;

	private void setWidthAndConstants(double aWidth) {
		width = aWidth / 2;
		double decades = USER_DECADES - width;
		double extra = width;
		// Share of the 4096 display channels below zero. Example: scale giving aWidth 1 makes
		// width 0.5, decades 4.0, so zeroIdx = round(0.5*4096/4.5) = 455.
		zeroIdx = (int) Math.round(extra * RESOLUTION / (extra + decades));
		if ( zeroIdx > 0) {
			// Caps the mirrored region so that 2*zeroIdx stays inside the table, which
			// createLookup and scaledToLinear index.
			if ((2 * zeroIdx) > (RESOLUTION - 1)) {
				zeroIdx = (int) RESOLUTION / 2 - 1;
			}
			// Rescales extra and decades so the zero point falls exactly on the integer channel
			// zeroIdx.
			extra = (extra + decades) * zeroIdx / RESOLUTION; 
			decades = extra * RESOLUTION / zeroIdx;
		}

		double w = width/decades;

		positive_range = LN_10 * decades;
		// Negative range solves the equation documented in root; with width 0 it equals the
		// positive range.
		negative_range = root(positive_range, w);

		c_over_a = Math.exp((positive_range + negative_range) * (w + extra / decades));
		f_over_a = Math.exp(positive_range * w) - c_over_a * Math.exp(-negative_range * w);
		minimum = TOP_OF_SCALE / Math.exp(positive_range);
	}

	private double[] createLookup() {
		// set up log scale lookup table
		double positive[] = new double[(int) RESOLUTION];
		positive[0] = 1.0;
		// Fills geometric steps between 1 and e^positive_range by repeated square-root midpoints,
		// so the table is evenly spaced in log.
		interpolate(positive, 0, positive.length, Math.exp(positive_range));
		// set up neg lookup table, store one-sided
		double negative[] = new double[(int) RESOLUTION];
		negative[0] = 1.0;
		interpolate(negative, 0, negative.length, Math.exp(-negative_range));

		// set up full range of function
		for (int j = zeroIdx; j < positive.length; j++) {
			// Only channels from zeroIdx up are computed; the ones below are mirrored next, so
			// this order matters.
			positive[j] = minimum * (positive[j] - c_over_a * negative[j] - f_over_a);
		}
		// mirror the values below zero
		for (int j = 0; j < zeroIdx; j++) {
			// Odd symmetry about zeroIdx: channel zeroIdx-k holds the negated value of channel
			// zeroIdx+k.
			positive[j] = -positive[2 * zeroIdx - j];
		}
		return positive;
	}

	public double linearToScaled(double x) {
		double result = x;
		try {
			// Binary search needs the table ascending; a missing value maps to its insertion
			// point, so results lie in 0..4096.
			int k = Arrays.binarySearch(lookupTable, x);
			if (k < 0) {
				result = -k - 1;
			} else {
				result = k;
			}
			return result;
		} catch (RuntimeException e) {
			System.out.println(e);
		} catch (Throwable t) {
			// fall back to the unscaled value
		}

		return result;
	}

	private double getWidth(double scale) {
		// first determine minimum (USER_DECADES * ln(10) below top of scale)
		double minimum = TOP_OF_SCALE / Math.exp(10.361632918473207);
		// Scales at or below the floor give width 0, that is a pure log display with no zero
		// offset.
		if (scale <= 0 || scale <= minimum) {
			return 0.0d;
		}

		return Math.log(scale / minimum) / (2 * LN_10);
	}

	/**
	 * Channels below zeroIdx are reflected before lookup; x must lie below 4096 or the array index
	 * throws.
	 */
	public double scaledToLinear(double x) {
		boolean xIsReflected = x < zeroIdx;
		if (xIsReflected) x = 2 * zeroIdx - x;
		double result = lookupTable[(int) x];
		return xIsReflected ? -result : result;
	}
}
