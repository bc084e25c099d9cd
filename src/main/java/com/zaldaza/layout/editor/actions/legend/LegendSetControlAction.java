/*
 * Sets or clears the control flag on every target legend spec. It then re-evaluates the main chart
 * in the background and adjusts the layout editor.
 */
package com.zaldaza.layout.editor.actions.legend;

import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.charting.legend.FigLegend;
import com.zaldaza.fensaza.charting.legend.LegendSpec;

import java.awt.event.ActionEvent;
import java.util.List;

public class LegendSetControlAction extends FigLegendAction {
    private static final long serialVersionUID = 1L;

    private boolean set;

    public LegendSetControlAction(LECommand cmd, FigLegend fig, List<LegendSpec> legendSpecs, boolean b) {
        super(cmd, fig, legendSpecs);
        set = b;
        // The toggle starts checked for the clearing variant (b false) and unchecked for the
        // setting variant (b true).
        setSelected(!b);
    }

    public void doAction(ActionEvent e) {
        if (fLegendSpecs.isEmpty())
            return;
        for (LegendSpec ls : fLegendSpecs) {
            ls.setControl(set);
        }
        fFigLegend.getMainChart().evalInBackground(null);
        fFigLegend.getLEditor().adjust();
    }
}
