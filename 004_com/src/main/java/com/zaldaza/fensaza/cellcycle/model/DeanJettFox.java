/*
 * Builds the S-phase curve of the DeanJettFox model for a histogram. A polynomial A + Bx + Cx²
 * that is non-zero only between the G1 and G2 channel means is convolved with a Gaussian whose SD
 * grows linearly from the G1 SD to the G2 SD. When the profile has a sync peak, a separate S
 * Gaussian is added on top. getSPhaseFunction stores g1, g2, s, sPhase and fSync in fields, and
 * getAllModelValues, getSP and getSG read those fields, so getSPhaseFunction has to run first.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.core.histogram.DiscreteFunction;
import com.zaldaza.fensaza.core.histogram.SmoothedFunction;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.i18n.DictKey;

public class DeanJettFox extends CCModelType {
    public static final DictKey KEY = new DictKey("cc.model.djf");
    private GaussianTriple g1;
    private GaussianTriple g2;
    private GaussianTriple s;
    private SPhase sPhase;

    private boolean fSync;
    /**
     * Constant true, so the convolution branch in getAllModelValues always runs.
     */
    private static final boolean sFoxSyConvolute = true;

    @Override
    public String getModelName() {
        return "DeanJettFox";
    }

    @Override
    public String getPresentationString() {
        return KEY.lookup();
    }

    @Override
    public DiscreteFunction getSPhaseFunction(CCNode m, SmoothedFunction _f) {
        if (_f == null) {
            return null;
        }
        GPhase g1p = m.getAnalysis().getPhases().getGPhase(1);
        g1 = g1p.getCurve();
        // Keeps the fitted amplitude but replaces mean and SD with the phase's channel values, so
        // the convolution bounds are set by the channel means.
        g1 = new GaussianTriple(g1.getAmp(), g1p.getChannelMean(), g1p.getChannelSD());
        GPhase g2p = m.getAnalysis().getPhases().getGPhase(2);
        g2 = g2p.getCurve();
        g2 = new GaussianTriple(g2.getAmp(), g2p.getChannelMean(), g2p.getChannelSD());

        sPhase = m.getAnalysis().getPhases().getSPhase();
        fSync = m.getProfile().isSyncPeak();
        s = sPhase.getSGaussian();

        int maxChannel = _f.getRange().getMax();

        final DiscreteFunction f = new DiscreteFunction(maxChannel);
        // Fills channels 0 to maxChannel-1 of a function sized maxChannel.
        for (int i = 0; i < maxChannel; ++i) {
            double[] values = getAllModelValues(i, _f);
            // Only the convolved polynomial term goes into the result, and any negative value is
            // clipped to 0.
            double val = values[1];   // S
            if (val < 0) {
                val = 0;
            }
            f.setValue(i, val);
        }

        return f;
    }

    public double[] getAllModelValues(double x, SmoothedFunction _f) {
        double[] ret = new double[3];
        int maxChannel = _f.getRange().getMax();

        double sqrtTwoPi = Math.sqrt(2 * Math.PI);
        double sqr2 = Math.sqrt(2);

        double ys = getSP(x, maxChannel);

        double ysg = getSG(x, maxChannel);
        double sConv = 0.;
        double mean1 = g1.getMean();
        double mean2 = g2.getMean();
        if (sFoxSyConvolute) {
            double step = 1.;
            // Limit the convolution to at most 5000 steps
            if (mean2 - mean1 > 5000) {
                step = (mean2 - mean1) / 5000;
            }
            for (double xi = mean1; xi < mean2; xi += step) {
                double ysi = getSP(xi, maxChannel);
                // Interpolates the SD linearly: at xi = mean1 it is the G1 SD, and halfway between
                // the means it is the average of the two SDs.
                double sti = g1.getSD() + (g2.getSD() - g1.getSD()) * (xi - mean1) / (mean2 - mean1);
                GaussianTriple gyi = new GaussianTriple(1, xi, sqr2 * sti);
                // Adds the polynomial height at xi times a unit Gaussian centred on xi with width
                // √2·sti, divided by √(2π)·sti.
                sConv += ysi * gyi.getValue(x) / (sqrtTwoPi * sti);
            }
        }

        // Add up all three curves:
        ret[0] = g1.getValue(x) + g2.getValue(x) + (ysg + sConv);
        // Output intermediate values:
        ret[1] = sConv;
        // ret[0] is the full model (G1 + G2 + S Gaussian + convolved term), ret[1] is the
        // convolved S term alone, and ret[2] is the S Gaussian term.
        ret[2] = ysg;
        return ret;
    }

    protected double getSP(double x, int maxChannel) {
        double mean1 = g1.getMean();
        double mean2 = g2.getMean();
        // The bounds are inclusive, so both means themselves get the polynomial value.
        if (x < mean1 || x > mean2) {
            return 0;
        }
        double A = sPhase.getA();
        double B = sPhase.getB();
        double C = sPhase.getC();
        return A + B * x + C * x * x;
    }

    protected double getSG(double x, int maxChannel) {
        double mean1 = g1.getMean();
        double mean2 = g2.getMean();
        if (x < mean1 || x > mean2) {
            return 0;
        }

        // Zero when the saved S phase had no Gaussian child or the profile has no sync peak.
        return (s == null || !fSync) ? 0. : s.getValue(x);

    }
}
