/*
 * Toggle action that sets its line weight on every target legend spec. It starts selected when the
 * first spec already has that weight.
 */
package com.zaldaza.layout.editor.actions.legend;

import com.zaldaza.fensaza.charting.legend.FigLegend;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.undo.FJUndoManager;

import java.util.List;

public class LegendLineWeightAction extends FigLegendLayerAction
{
    private static final long serialVersionUID = 1L;
    /**
     * Applied directly by applyToLayer; the command string is not consulted.
     */
    private LineWeight fWeight;

    public LegendLineWeightAction(LineWeight lw, FigLegend fig, List<LegendSpec> legendSpecs) {
        super(lw, fig, legendSpecs);
        fWeight = lw;
        // An empty list skips this and leaves the selected state untouched.
        if (!ArrayUtil.isEmpty(legendSpecs))
            setSelected(legendSpecs.get(0).getLineWeight().equals(fWeight));
    }


    @Override
    protected void applyToLayer(LegendSpec legendSpec, String command, FJUndoManager undo) {
        legendSpec.setLineWeight(fWeight, undo);
    }

}
