/*
 * Builds a chart y-axis figure whose axis is a KineticsYAxis fed by the controller's getYParm
 * value.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsYAxis;

public class FigKineticsYAxis extends FigYAxis {

    public FigKineticsYAxis(LEChartController ctlr, FigLightweightChartBox parent) {
        // getYParm is read once, when this figure is constructed.
        super(ctlr, parent, new KineticsYAxis(ctlr, ctlr.getYParm()));
    }

}
