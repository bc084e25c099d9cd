/*
 * Toggle action that sets a chart fill on every target legend spec. It starts selected when the
 * first spec already uses this fill.
 */
package com.zaldaza.layout.editor.actions.legend;

import com.zaldaza.fensaza.charting.legend.FigLegend;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.gui.undo.FJUndoManager;

import java.util.List;

public class LegendLayerFillAction extends FigLegendLayerAction
{
    private static final long serialVersionUID = 1L;

    public LegendLayerFillAction(ChartFill cs, FigLegend fig, List<LegendSpec> legendSpecs) {
        super(cs, fig, legendSpecs);
        if (!ArrayUtil.isEmpty(legendSpecs))
            setSelected(cs.equals(legendSpecs.get(0).getChartFill()));
    }

    @Override
    protected void applyToLayer(LegendSpec legendSpec, String command, FJUndoManager undo) {
        // The fill comes from looking up the command string, not from the constructor's argument,
        // so the command must name a fill.
        legendSpec.setChartFill(ChartFill.find(command), undo);
    }
}
