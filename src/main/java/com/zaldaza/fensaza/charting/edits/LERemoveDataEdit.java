/*
 * Undoable removal of an LE chart's data: undo re-adds the population models and layers recorded
 * at construction, redo removes the data again, and both repaint the editor that owns the chart.
 */
package com.zaldaza.fensaza.charting.edits;

import com.zaldaza.fensaza.charting.LEChart;
import com.zaldaza.fensaza.charting.data.ChartLayer;
import com.zaldaza.fensaza.core.PopModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;

public class LERemoveDataEdit extends AbstractUndoableEdit {

    private static final long serialVersionUID = 1L;
    private LEChart chart;
    private List<ChartLayer> fLayers;
    private List<PopModel> fPopModels;

    public LERemoveDataEdit(LEChart chart) {
        super();
        this.chart = chart;
        // Both lists are copied from the controller when the edit is built, so build it while the
        // data is still present, since undo restores exactly these entries.
        fPopModels = new ArrayList<>(chart.getController().getModel().getPopModels());
        fLayers = new ArrayList<>(chart.getController().getMainChart().getLayerList().getLayers());
    }

    @Override
    public void undo() {
        super.undo();

        chart.getController().addData(fPopModels, fLayers);
        chart.getParentEditor().repaint();

    }

    @Override
    public void redo() {
        super.redo();
        chart.getController().removeData();
        chart.getParentEditor().repaint();
    }

}
