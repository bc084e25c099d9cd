/*
 * Builds the S-phase curve of the Watson model one channel at a time, scaling the histogram height
 * at each channel by a term built from two CERFC calls. One call uses the distance from the G1
 * mean and the other the distance from the G2 mean, each measured in that phase's SD and shifted
 * by kg1 or kg2. The G1 and G2 Gaussians are rebuilt from the channel mean and SD on each call and
 * passed in as arguments, so no state is kept between calls.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.fensaza.application.graphwindow.fitter.NonLinearFitter;
import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.core.histogram.DiscreteFunction;
import com.zaldaza.fensaza.core.histogram.SmoothedFunction;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.i18n.DictKey;

public class Watson extends CCModelType {
    public static final DictKey KEY = new DictKey("cc.model.watson");


    @Override
    public String getModelName() {
        return "Watson";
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
        int maxChannel = _f.getRange().getMax();
        final DiscreteFunction f = new DiscreteFunction(maxChannel);

        final GPhase g1p = m.getAnalysis().getPhases().getGPhase(1);
        GaussianTriple g1 = g1p.getCurve();
        // Keeps the fitted amplitude but swaps in the channel mean and SD, which getSValue uses
        // for the standardized distances.
        g1 = new GaussianTriple(g1.getAmp(), g1p.getChannelMean(), g1p.getChannelSD());

        final GPhase g2p = m.getAnalysis().getPhases().getGPhase(2);
        GaussianTriple g2 = g2p.getCurve();
        g2 = new GaussianTriple(g2.getAmp(), g2p.getChannelMean(), g2p.getChannelSD());

        SPhase sPhase = m.getAnalysis().getPhases().getSPhase();

        for (int i = 0; i < maxChannel; ++i) {
            double hp = _f.getValue(i);
            // Negative smoothed values are clipped to 0, which makes that channel's S value 0.
            if (hp < 0) {
                hp = 0;
            }
            f.setValue(i, getSValue(i, hp, maxChannel, g1, g2, sPhase));
        }
        return f;
    }

    protected double getSValue(double x, double hist_point, int maxChannel, GaussianTriple g1, GaussianTriple g2, SPhase sPhase) {
        double mean1 = g1.getMean();
        double mean2 = g2.getMean();
        double kg1 = sPhase.getKG1();
        double kg2 = sPhase.getKG2();
        // A zero histogram point gives 0 straight away, without calling CERFC.
        if (hist_point == 0) {
            return 0;
        }
        // Standardized distance from each mean; for example x = 120 with a G1 mean of 100 and SD
        // 10 gives fx1 = 2.
        double fx1 = (x - mean1) / g1.getSD();
        double fx2 = (x - mean2) / g2.getSD();
        // Takes half the difference between CERFC at -(fx1 + kg1) and CERFC at -(fx2 - kg2), then
        // multiplies by the histogram point, so the result scales linearly with the histogram
        // height at x.
        return (0.5 * (NonLinearFitter.CERFC(-(fx1 + kg1)) - NonLinearFitter.CERFC(-(fx2 - kg2))) * hist_point);
    }
}
