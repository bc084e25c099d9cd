/*
 * Removes the legend layers at the stored indices through the legend's chart controller, and
 * records the removal as one undoable chart edit on the given editor. The edit is created from the
 * target chart box before the removal and captures its end state after it. It is then added and
 * closed in a single call.
 */
package com.zaldaza.layout.editor.actions.legend;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.edits.LEChartEdit;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.charting.legend.FigLegend;
import com.zaldaza.fensaza.core.nodes.NodeList;

import java.awt.event.ActionEvent;
import java.util.List;

public class LegendRemoveLayersAction extends FigLegendAction {

    private static final long serialVersionUID = 1L;
    private LEditor led;
    private FigChartBox targetFigChartBox;
    private List<Integer> indices;

    public LegendRemoveLayersAction(LECommand cmd, FigLegend fig, LEditor led, FigChartBox targetFigChartBox, List<Integer> indices, int tag) {
        super(cmd, fig, null);
        this.led = led;
        this.targetFigChartBox = targetFigChartBox;
        this.indices = indices;
    }

    public void doAction(ActionEvent e) {
        // With no indices there is nothing to remove, so no empty edit is pushed.
        if (indices.isEmpty())
            return;

        LEChartController controller = this.fFigLegend.getController();

        // Created before removeLayers and finished with captureEndState after it, so the edit
        // spans the removal.
        LEChartEdit edit = new LEChartEdit(this.targetFigChartBox);
        NodeList list = new NodeList();
        for (Integer index : this.indices)
            list.add(controller.getModel(index).getNode());
        this.fFigLegend.getController().removeLayers(this.indices);
        edit.captureEndState(this.targetFigChartBox);
        this.led.getUndoMgr().addAndCloseEdit(edit);
    }
}
