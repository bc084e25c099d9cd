package util;

public class TransformCalculator {

	/**
	 * Prints a sample of the computed transform vector.
	 * @param args
	 */
	public static void main(String[] args) {
		
			// With 4096 slots the step is 16, so 257 values are printed, covering indices 0
			// through 4096.
			double[] xform = computeTransformVector(4096, 4.5, .5, -100, 262144);
			int skip = xform.length / 256;
			for(int i=0; i<xform.length; i += skip)
				System.out.println(xform[i]);
	}
	
	
	/**
	 * Computes a transform lookup vector with arraySize + 1 entries.
	 * @param arraySize
	 * @param m
	 * @param a
	 * @param w
	 * @param tofs
	 * @return
	 */
	public static double[] computeTransformVector( int arraySize, double m, double a, double w, double tofs){
		double log10 = Math.log( 10 );
		double a_l = a;
		double m_l = m;
		double tofs_l = tofs;
		double arraySize_l = arraySize;
		
		double p = m_l;
		double r;
		// For w = -100 this gives l = 2. A NaN from a positive w fails both range tests and is
		// kept.
		double l = Math.log10( -w ); // The log10(-w)
		
		// l is kept within [0.5, 3]. Both w = 0, which gives -Infinity, and out-of-range values
		// fall back to 0.5.
		if ( l < 0.5 || l > 3.0 )
			l = 0.5;
		
		double b = p - l / 2;
		
		if ( a_l < 0 )
			a_l = 0;
		
		double h = a_l + l / 2;

		// The index is capped at arraySize / 2 so that the mirror step below stays in bounds.
		// Example with the main values: h = 1.5, b = 3.5, so min(4096 * 1.5 / 5, 2048) = 1228.
		int gEnd = Math.min( (int) ( arraySize_l * h / ( h + b ) ), arraySize / 2 );
		
		// b is rescaled to fit the integer gEnd. In the example, b = 1.5 * 4096 / 1228 ≈ 5.003,
		// which gives r ≈ 0.2.
		if ( gEnd > 0 )
			b = h * arraySize_l / gEnd;
		
		r = l / ( 2 * b );
		
		double decadeOffset = log10 * b;

		// Calculate data
		double gDirect = tofs_l / ( Math.exp( decadeOffset ) );
		double logRoot = logrootfunc( decadeOffset, r );

		double[] f = new double[(int) arraySize_l + 1];
		double[] gitfFunc = new double[(int) arraySize_l + 1];
		
		// Forward
		gitfFunc[0] = 1.0;
		f[0] = 1.0;

		logInterpolate( f, 0, ( (int) arraySize_l + 1 ), Math.exp( decadeOffset ) );
		logInterpolate( gitfFunc, 0, ( (int) arraySize_l + 1 ), Math.exp( -logRoot ) );

		double fs = Math.exp( ( decadeOffset + logRoot ) * ( r + h / b ) );

		int i;
		for ( i = 0; i < arraySize_l + 1; i++ )
			gitfFunc[i] = gitfFunc[i] * fs;

		int ofs = gEnd;
		// The curve is shifted so that f[ofs] becomes 0, which makes the mirror below continuous
		// at ofs.
		double ybase = f[ofs] - gitfFunc[ofs];

		for ( i = ofs; i < arraySize_l + 1; i++ )
			f[i] = gDirect * ( f[i] - gitfFunc[i] - ybase );

		// mirror the values below the offset
		for ( i = 0; i < ofs; i++ )
			f[i] = -f[ofs + ofs - i];

		double[] res = new double[arraySize + 1];
		for ( i = 0; i <= arraySize; i++ )
			res[i] = f[i];
		return res;
	}

	/**
	 * Finds a root by Newton steps, falling back to bisection inside [aa, bb]. It stops after at
	 * most 100 iterations. With r = 0 it returns ld unchanged.
	 */
	private static double logrootfunc( double ld, double r ){

		double aa = 0.0;
		double bb = ld;
		double x = ( aa + bb ) / 2;
		double length = Math.abs( (long) ( aa - bb ) );
		double k, fx, fpx;
		final int MAX = 100;
		long ctr;

		/* Determine a and b such that f(a) and f(b) are of opposite sign.
		 * It is not necessary to provide bounds on the root since function increases
		 * for positive a and negative b
		 */

		k = -2 * Math.log( ld ) + r * ld;
		fx = 2 * Math.log( x ) + r * ld + k;
		fpx = 2 / x + r;

		if ( r == 0.0 )
			return ld;

		for ( ctr = 0; ctr < MAX; ctr++ ){

			/* Bisect if Newton out of range, or not decreasing fast enough. */

			if ( ( ( (x - bb) * fpx - fx ) * ( ( x - aa ) * fpx - fx ) >= 0.0 ) ||
				( Math.abs( (long) ( 2 * fx ) ) > Math.abs( (long) ( length * fpx ) ) ) ){
				length = ( bb - aa ) / 2;
				x = aa + length;
				if ( x == aa )
					return x;
			}
			else{ /* Newton step acceptable, take it */
				length = fx / fpx;
				double xOld = x;
				x = x - length;
				if ( x == xOld )
					return x;
			}

			/* If change in x is very small stop. */

			if ( Math.abs( length ) < 1.0e-12 )
				return x;

			/* Calculate the value of function at x, and its derivative. */

			fx = 2 * Math.log( x ) + r * x + k;
			fpx = 2 / x + r;

			/* Adjust bounds. */

			if ( fx < 0 )
				aa = x;
			else
				bb = x;
		}
		return x;
	}

	//Create an exponential interpolation of a vector
	static void logInterpolate( double[] y, int start, long off, double z ){
		double x, r;
		double yOfs = y[start];
		double lyDiff = Math.log( z ) - Math.log( yOfs );

		for ( int i = start; i < off; i++ ){
			//Calculate the x value for each slot
			x = (float) ( i - start ) / ( off - start );
			//Calculate the log interpolated rate
			r = Math.log( yOfs ) + ( x * lyDiff );
			//Save it in vector
			y[i] = Math.exp( r );
		}
	}

}
