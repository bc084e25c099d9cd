/*
 * Computes straight-line distance between vectors and scales it by dimension count.
 */
package com.zaldaza.fensaza.application.embed.distance;

public class EuclideanDistance extends AbstractDistance {
	
	public static EuclideanDistance INSTANCE = new EuclideanDistance();	

	@Override
	public double calcDistance(double[] v1, double[] v2) {
		return calcDistanceL2(v1, v2);
	}

	@Override
	public String getId() {
		return "EUCLID";
	}

	@Override
	public String getName() {
		return "Euclidean";
	}
	

	@Override
	public double norm(double v, int dimensions) {
		if (dimensions > 0) {
			return v / Math.sqrt(dimensions);
		}
		else {
			return v;
		}
	}

    /**
     * Iterates over v1's length, so v2 needs at least as many entries; (0,0) to (3,4) gives
     * sqrt(25) = 5.
     */
    public static double calcDistanceL2(double[] v1, double[] v2)
    {
        double ret = 0.0;
        for (int i = 0; i < v1.length; i++)
        {
            double xx = v1[i] - v2[i];
            ret +=  xx * xx;
        }
        return Math.sqrt(ret);
    }

}
