package com.fensaza.diva;

import com.zaldaza.fensaza.core.BiexTransform;

import java.util.Arrays;

/**
 * Builds a 4096-entry logicle-style lookup table mapping scale index to linear value, with zeroIdx
 * marking linear 0 and negatives mirrored below it.
 */
public class DivaBiexCalculator
{
	/**
	 * The constant denotes the top of the scale in DIVA.
	 */
	public static final double TOP_OF_SCALE = 262144.0;
	private static final double RES_64 = 64;
	private static final double RESOLUTION = 4096;
	private static final double LN_10 = 2.30258509299404568401799145468;
	public static final double USER_DECADES = 4.5;
	public static final double FJ_DEFAULT_USER_DECADES = Math.log10(262144.0) - 1.0;
	public double width;
	private double negative_range;
	private double c_over_a;
	private double f_over_a;
	private double minimum;
	private double positive_range;
	public double [] lookupTable;
	public int zeroIdx;
	
	/**
	 * 
	 * @param inVal the value in DIVA
	 */
	private double getWidth(double inVal) {
		// Range is 0 - 262144 in DIVA
		double minVal = TOP_OF_SCALE/Math.exp(LN_10*4.5);
		// This range doesn't include linear, so we just return 0
		if (inVal <= minVal || inVal<=0)
			return 0.0;
		// Half the decades of inVal above TOP_OF_SCALE/10^4.5 (about 8.29); e.g. inVal 82.9 gives
		// 0.5.
		double result = Math.log(inVal/minVal)/(2*LN_10);
	
		return result;
	}
	
	/**
	 * Calculate a DIVA scale from a FensaZa biex width
	 * 
	 * @param fjWidth the FensaZa biex width
	 * @return the DIVA scale
	 */
	public static double calcDivaScaleFromFJWidth(double fjWidth, double biexOffset, double biexImplicitConst) {
		// Inverse of calcFJWidthFromDivaScale; fjWidth must be negative or log10 yields NaN.
		return biexImplicitConst * Math.pow(10,  Math.log10(-fjWidth) - biexOffset  );
	}
	
	public static double calcFJWidthFromDivaScale(double divaScale, double biexImplicitConst, double biexOffset) {
		return -Math.pow(10,  Math.log10(divaScale / biexImplicitConst)+ biexOffset  );
	}

	/**  The recursive interpolate function.
	 * 
	 * @param ar the array to store the "lookup table"
	 * @param start the starting index
	 * @param width the number of steps between the start and end indices
	 * @param r the value at the ending index.  The value at the start index is gotten from ar[start]
	 */
	private void interpolate(double [] ar, int start, int width, double r) {
		// Geometric-mean bisection: each midpoint is sqrt(left*right), making the table
		// exponential; width should be a power of two so the halves line up.
		int half_width = width/2;
		
		double mid = Math.sqrt(ar[start] * r);
		
		// With width equal to the array length the first midpoint fits, but deeper steps can reach
		// past the end; the check skips those writes.
		if ((start + half_width)<ar.length) {
			ar[start + half_width] = mid;
		}
			
        if (half_width > 1) {
           	interpolate(ar, start, half_width, mid);
           	interpolate(ar, start + half_width, half_width, r);
		}
		
	}
	
	/**
	 * Root-finding function combining bisection and Newton-Raphson.   It *seems* to work
	 * 
	 * @param length the total range of the solution
	 * @param bias the slope of the exposition factor
	 * @return the "intermediate" (?) root
	 */
	protected static double root(double length, double bias) {
        double x_lo = 0;
        double x_hi = length;
        double x = (x_lo + x_hi) / 2; // start in the middle of the bracket
        double dx_old = Math.abs(x_lo - x_hi);
        double dx;
        double f = 2 * Math.log(x) + bias * x + (-2 * Math.log(length) + bias * length);
        double df = 2 / x + bias;
 
        // Without a bias the root is the full length
        if (bias == 0.0) {
        	return length;
        }
        
		final int maximumIterations = 100;
		
		for ( int iterations=0; iterations < maximumIterations; iterations++) {
            // Bisect if (1) out of range or (2) not decreasing fast enough
            if (((x - x_hi) * df - f) * ((x - x_lo) * df - f) >= 0 ||
                ((Math.abs(2 * f) > Math.abs(dx_old * df))))
            {
                dx = (x_hi - x_lo) / 2;
                x  = x_lo + dx;
                if (x == x_lo) {
                    return x;
                }	//  Stop if the answer is good
            } else {
            // Faster Newton-Raphson iteration
                dx = f / df;
                double temp = x;
                x -= dx;
                if (x == temp) {
                    return x;
                }	//  Stop if the answer is good
            }
            
			if (Math.abs(dx) < 1.e-12) // found good solution
				return x;

			dx_old = dx;

			// Bracket the root
            f = 2 * Math.log(x) + bias * x + (-2 * Math.log(length) + bias * length);
            df = 2 / x + bias;
            if (f < 0.0) {
            	x_lo = x;
            	f = f;
            } else {
            	x_hi = x;
            	f = f;
            }
        }
        
        throw new IllegalStateException("exceeded maximum iterations");
	}
	
	
	/**
	 * Sets up the "constants" used in the calculation of the
	 * lookup table.
	 * 
	 * @param inWidth The derived width of the transform
	 */
	private void setWidthAndConstants(double inWidth) {
		/// define constants for Logicle curve
		
		width = inWidth/2;        // width in decades
		
		double range = 4.5 - width;  // full width of positive range, in decades
		
		double linearWidth = width;
		
		// index of zero in the lookup table
		zeroIdx = (int) Math.round(linearWidth * RESOLUTION / (linearWidth + range));

		// Fix the position of linear linear
		if (zeroIdx > 0) {
			// Caps zeroIdx at 2047 so the mirrored index 2*zeroIdx-i stays inside the table.
			if (2 * zeroIdx > RESOLUTION - 1) {
				zeroIdx = 2047;
			}
			// Align the decades to the zero index
			linearWidth = (range + linearWidth) * zeroIdx / RESOLUTION;
			range = linearWidth * RESOLUTION / zeroIdx;
		}

		double pos_bias = width/range;    // negative as a factor of positive bias

		positive_range = LN_10 * range;

		// Compute the area that we must encompass below 0
		negative_range = root(positive_range, pos_bias);
		
		c_over_a = Math.exp((positive_range+negative_range) * 
							(pos_bias + linearWidth/range));
		
		f_over_a = Math.exp(positive_range*pos_bias) - 
					c_over_a*Math.exp(-negative_range*pos_bias);
		
		minimum = TOP_OF_SCALE/Math.exp(positive_range);
	}
	
	
	/**
	 * Initializes the calculator from a DIVA value.
	 * @param widthBasis the value in DIVA
	 */
	public DivaBiexCalculator(double widthBasis) {
	
		setWidthAndConstants(getWidth(widthBasis));
	
		lookupTable = createLookup();
	}

	public DivaBiexCalculator(BiexTransform fjDiva) {
		
		// The FensaZa width basis is negative, so it is negated before log10.
		setWidthAndConstants(Math.log10(-fjDiva.getWidthBasis()));
	
		lookupTable = createLookup();
	}
		
		

	/**
	 * Computes the actual piecewise linear lookup table.
	 */
	private double[]  createLookup() {
		///   Computing linear lookup table
		///    - first part of table is for negative values
		///    - second part is for positive values

		double [] localLookup = new double[4096];
		// initialization of ends of both halves
		localLookup[0] = 1.0;
		interpolate(localLookup, 0, localLookup.length, Math.exp(positive_range));
		
		double [] neg_ = new double[4096];
		neg_[0] = 1.0;
		interpolate(neg_, 0, neg_.length, Math.exp(-negative_range));

		// Compute the positive part, then mirror it below the zero index
		for (int i=zeroIdx; i<localLookup.length; i++) {
			localLookup[i] =minimum*((localLookup[i] - c_over_a*neg_[i]) - f_over_a);
		}
		for (int i=0; i< zeroIdx; i++) {
			localLookup[i] = -localLookup[2*zeroIdx - i];
		}
		
		return localLookup;
		
	}
	

	public double linearToScaled(double d) {
		try {
		// The table must be ascending for binarySearch; a missing value returns its insertion
		// point, which is the scale index.
		int retVal = Arrays.binarySearch(lookupTable, d);
		if (retVal < 0) 
			return -retVal -1;
		else 
			return retVal;
		} catch (RuntimeException e) {
			System.out.println(e);
			return d;
		} catch (Throwable e) {
			return d;
		}
	}
	
	/** 
	 * Maps a scaled lookup index back to its linear value.
	 */
	public double scaledToLinear(double val) {
		boolean neg = val < zeroIdx;

		if (neg) {
			// Index below zero mirrors to 2*zeroIdx-val; a val outside 0..4095 after this throws
			// ArrayIndexOutOfBoundsException, and the fraction is truncated.
			val = 2* zeroIdx - val;
		}
		
		double prelim = lookupTable[(int) val];
		
		if (neg) {
			prelim = -prelim;
		}
		
		return prelim;
	}
		
}
