/*
 * Base for toggle actions on a legend figure. It registers with the action manager of the legend's
 * parent editor and keeps the legend and its target legend specs, which subclasses use in their
 * own doAction.
 */
package com.zaldaza.layout.editor.actions.legend;

import com.zaldaza.fensaza.charting.legend.FigLegend;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.lib.gui.actions.AbstractToggleAction;
import com.zaldaza.lib.gui.actions.ActionCommand;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * An action to be applied to a Fig Legend.
 *
 */
public abstract class FigLegendAction extends AbstractToggleAction {

    private static final long serialVersionUID = 1L;
    protected final FigLegend fFigLegend;
    /**
     * Not final, and null for the properties and remove-layers actions, which pass null here.
     */
    protected List<LegendSpec> fLegendSpecs;

    public List<LegendSpec> getLegendSpecs() {
        return fLegendSpecs;
    }

    public FigLegendAction(ActionCommand cmd, FigLegend fig, List<LegendSpec> legendSpecs) {
        super(cmd, fig.getParentEditor().getActionManager());
        fFigLegend = fig;
        fLegendSpecs = legendSpecs;
    }

    /**
     * Does nothing here; the subclasses shown override it.
     */
    public void doAction(ActionEvent e) {

    }
}
