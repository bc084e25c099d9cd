/*
 * L-infinity distance: the largest absolute difference over any one coordinate, reachable through
 * a shared static instance.
 */
package com.zaldaza.fensaza.application.embed.distance;

public class ChebyshevDistance extends AbstractDistance {
    public static ChebyshevDistance INSTANCE = new ChebyshevDistance();

    @Override
    public double calcDistance(double[] a, double[] b) {
        return ChebyshevDistance.calcDistanceLInf(a, b);
    }

    @Override
    public String getId() {
        return "CHEBYSHEV";
    }

    @Override
    public String getName() {
        return "Chebyshev";
    }

    @Override
    public double norm(double distance, int nDims) {
        // A maximum does not grow with the number of dimensions, so it is returned unscaled.
        return distance;
    }


    public static double calcDistanceLInf(double[] a, double[] b) {
        double x_d, dist = 0.0;
        // Iterates over a's length, so b must be at least as long; for a={1,5} and b={4,4} the
        // differences 3 and 1 give 3.
        for (int i = 0; i < a.length; ++i) {
            x_d = Math.abs(a[i] - b[i]);
            dist = Math.max(dist, x_d);
        }

        return dist;
    }
}
