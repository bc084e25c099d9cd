/*
 * L1 distance: the sum of absolute coordinate differences, with norm turning that sum into a
 * per-dimension average.
 */
package com.zaldaza.fensaza.application.embed.distance;

public class ManhattanDistance extends AbstractDistance {
    public static ManhattanDistance INSTANCE = new ManhattanDistance();

    @Override
    public double calcDistance(double[] a, double[] b) {
        return ManhattanDistance.calcDistanceL1(a, b);
    }

    @Override
    public String getId() {
        return "MANHATTAN";
    }

    @Override
    public String getName() {
        return "Manhattan (recommended)";
    }

    @Override
    public double norm(double distance, int nDims) {
        // A zero or negative nDims leaves the distance unscaled instead of dividing by it; for
        // example, 6 over 3 dimensions gives 2.
        return nDims > 0 ? distance / nDims : distance;
    }

    public static double calcDistanceL1(double[] a, double[] b) {
        double dist = 0.0;
        // Loops over a's length, so b must be no shorter; a={1,5} and b={4,4} add 3 and 1 to give
        // 4.
        for (int i = 0; i < a.length; ++i) {
            dist += Math.abs(a[i] - b[i]);
        }
        return dist;
    }
}
