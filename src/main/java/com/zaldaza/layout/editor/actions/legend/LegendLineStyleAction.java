/*
 * Toggle action that applies its line style to every target legend spec. It starts selected when
 * the first spec's style equals that style.
 */
package com.zaldaza.layout.editor.actions.legend;

import com.zaldaza.fensaza.charting.legend.FigLegend;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.undo.FJUndoManager;

import java.util.List;

public class LegendLineStyleAction extends FigLegendLayerAction
{
    private static final long serialVersionUID = 1L;
    /**
     * Applied as is, because applyToLayer ignores the command string.
     */
    private StrokeFactory.LineStyle fStyle;

    public LegendLineStyleAction(StrokeFactory.LineStyle ls, FigLegend fig, List<LegendSpec> legendSpecs) {
        super(ls, fig, legendSpecs);
        fStyle = ls;
        // Only the first spec sets the checked state, so a mixed selection shows as checked if
        // that spec matches.
        if (!ArrayUtil.isEmpty(legendSpecs))
            setSelected(legendSpecs.get(0).getLineStyle().equals(fStyle));
    }

    @Override
    protected void applyToLayer(LegendSpec legendSpec, String command, FJUndoManager undo) {
        legendSpec.setLineStyle(fStyle, undo);
    }
}
