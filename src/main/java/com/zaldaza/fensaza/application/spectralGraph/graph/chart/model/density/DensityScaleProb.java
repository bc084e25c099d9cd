package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Histogram;

import java.util.Arrays;

public class DensityScaleProb extends AbstractDensityScale {
    public static final DensityScaleProb INSTANCE = new DensityScaleProb();

    /*
     * Return z levels in probability scale
     */
    @Override
    public double[] getLevels(Histogram histogram, int levels) {
        double[] prob = getProb(histogram);
        double[] tmp = new double[levels];
        // Indexes count down from the end of prob, so the levels come out ascending from least to
        // most probable mass.
        int length = prob.length - 1;
        double inc = (double) length / levels;
        for (int i = 0; i < levels; i++) {
            // With prob of length 100 and 256 levels, inc is about 0.39, so neighbouring levels
            // often repeat the same entry.
            tmp[i] = prob[length - (int) (inc * i)];
        }
        return tmp;
    }

    @Override
    public String getPresentationString() {
        return "Prob";
    }

    /**
     * Get the levels of the bins calculated not by area but by mass
     *
     * @param histogram histogram
     * @return levels corresponding to probabilities from 0.0 to 1.0, scaled back by the histogram count.
     */
    public static double[] getProb(Histogram histogram) {
        double max = histogram.getPeakValue();
        // An empty or all-zero histogram yields 100 zero levels, so callers never receive null.
        if (max <= 0) {
            return new double[100]; // avoid returning null
        }
        double[] values = histogram.getValues();
        double[] bins = new double[values.length];
        int count = histogram.getCount();
        for (int i = 0; i < bins.length; i++) {
            // Values become fractions of the count so the mass sums to about 1 and matches p from
            // 0 to 1.
            bins[i] = values[i] / count;
        }
        Arrays.sort(bins);
        // The peak fraction is the level for probability 0, and each bin weighs 1.
        double[] d = DensityUtil.findLevelCorrespondingToMass(bins, max / count, 1);
        for (int i = 0; i < d.length; i++) {
            // Scales levels back to raw histogram values.
            d[i] *= count;
        }
        return d;
    }
}
