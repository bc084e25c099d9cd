/*
 * Action that targets no legend specs and, when fired, only calls getInfo on the legend figure.
 */
package com.zaldaza.layout.editor.actions.legend;

import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.charting.legend.FigLegend;

import java.awt.event.ActionEvent;

public class LegendPropertiesAction extends FigLegendAction {
    private static final long serialVersionUID = 1L;

    public LegendPropertiesAction(LECommand cmd, FigLegend fig) {
        // Null specs, because doAction never reads them.
        super(cmd, fig, null);
    }

    public void doAction(ActionEvent e) {
        fFigLegend.getInfo();
    }

}
