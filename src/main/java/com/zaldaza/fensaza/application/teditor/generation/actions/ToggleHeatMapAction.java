/*
 * Toggles heat-map formatting on the data column behind the clicked table column, then
 * recalculates the table data and repaints the table. When the clicked column maps to no data
 * column, nothing changes.
 */
package com.zaldaza.fensaza.application.teditor.generation.actions;

import com.zaldaza.fensaza.application.teditor.actions.TECommand;
import com.zaldaza.fensaza.application.teditor.generation.TableData;
import com.zaldaza.fensaza.application.teditor.generation.view.CalculatedTable;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.lib.gui.actions.AbstractToggleAction;

import java.awt.event.ActionEvent;

public class ToggleHeatMapAction extends AbstractToggleAction {
    private static final long serialVersionUID = 1L;
    private CalculatedTable fTable;

    public ToggleHeatMapAction(CalculatedTable ct) {
        super(TECommand.FORMATHEATMAP, ct.getActionManager());
        fTable = ct;
    }

    @Override
    public void doAction(ActionEvent ae) {
        toggleHeatMap();
    }

    private void toggleHeatMap() {
        int colIdx = fTable.getClickedColumn();
        TableData td = fTable.getData();
        int colDataIdx = td.getDataColumn(colIdx);
        // A negative index is ignored here, as in the correlation plot action.
        if (colDataIdx < 0) {
            return;
        }
        ColumnSpec cs = td.getColSpecs().get(colDataIdx);
        cs.toggleHeatMap();
        // Recalculation follows the toggle so the repaint shows data computed with the new
        // heat-map setting.
        td.calculate();
        fTable.repaint();
    }

}
