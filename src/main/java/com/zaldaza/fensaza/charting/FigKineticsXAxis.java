/*
 * An x axis for kinetics charts that, after the base class applies a parameter, may re-fit itself
 * to the kinetics population whose current time series reaches furthest. It looks up the x
 * parameter for that population's sample and adapts the axis to it.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsNode;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.histogram.TimeSeries;

public class FigKineticsXAxis extends FigXAxis {

    public FigKineticsXAxis(LEChartController ctlr, FigLightweightChartBox parent) {
        super(ctlr, parent);
    }

    public void setParameter(GParameter parm) {
        super.setParameter(parm);
        setMaxXAxisRange();
    }

    // With several populations, fit the axis to the kinetics series with the largest range.
    private void setMaxXAxisRange() {
        // With one population or none, the axis keeps what the superclass set.
        if (fController.getModel().getPopModels().size() > 1) {
            GParameter parm = null;
            int max = Integer.MIN_VALUE;
            for (PopModel popModel : fController.getModel().getPopModels()) {
                if (!popModel.getNode().isKinetics())
                    continue;
                KineticsNode node = (KineticsNode) popModel.getNode();
                TimeSeries series = node.getCurrentTimeSeries();
                // Strict comparison keeps the earlier population on ties, e.g. maxima 50, 80, 80
                // select the second.
                if (series.getRange().getMax() > max) {
                    max = series.getRange().getMax();
                    parm = fController.getGraphSpec().getXParameter(node.getSample());
                }

            }
            // Still null when no population is a kinetics node.
            if (parm != null)
                fAxis.adaptToParameter(parm);
        }
    }

}
