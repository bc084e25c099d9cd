/*
 * Euclidean (L2) metric, held as a shared singleton; calcDistance delegates to the static helper,
 * and norm rescales by the square root of the dimension count.
 */
package com.zaldaza.fensaza.application.embed.distance;

public class EuclideanDistance extends AbstractDistance {
    public static EuclideanDistance INSTANCE = new EuclideanDistance();

    @Override
    public double calcDistance(double[] a, double[] b) {
        return EuclideanDistance.calcDistanceL2(a, b);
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
    public double norm(double distance, int nDims) {
        // For example, distance 5 in 2 dimensions becomes 5/sqrt(2), about 3.54; an nDims of zero
        // or less returns the distance as is.
        return nDims > 0 ? distance / Math.sqrt(nDims) : distance;
    }

    /**
     * Takes the square root of summed squared differences over a's length; for example (0,0) to
     * (3,4) gives sqrt(9+16)=5.
     */
    public static double calcDistanceL2(double[] a, double[] b) {
        double x_d, dist = 0.0;
        for (int i = 0; i < a.length; ++i) {
            x_d = a[i] - b[i];
            dist += (x_d * x_d);
        }
        return Math.sqrt(dist);
    }
}
