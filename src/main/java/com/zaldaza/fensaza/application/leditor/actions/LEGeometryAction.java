/*
 * Edits the current layout's batch settings from the geometry ribbon commands. One command toggles
 * page separation, two choose the tile order (across or down), and two choose the direction (rows
 * or columns). An unmatched command changes nothing.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.lib.models.fj.layout.BatchSettings;

import java.awt.event.ActionEvent;

public class LEGeometryAction extends LEAction
{
    private static final long serialVersionUID = 1L;

    public LEGeometryAction(LECommand command, LEditor leditor)
    {
        super(command, leditor);
    }

    @Override
    public void doAction(ActionEvent e)
    {
        String cmd = e.getActionCommand();

        BatchSettings batch = fLEditor.getCurLayout().getBatchSettings();
        if (LECommand.GEOM_SEPARATE_PAGES.match(cmd)) {
            // A toggle rather than a set, so firing it twice in a row restores the original value.
            batch.separatePages = !batch.separatePages;
        }
        else if (LECommand.GEOM_ACROSS.match(cmd)) {
            batch.setTileOrder(BatchSettings.TileOrder.ACROSS);
        }
        else if (LECommand.GEOM_DOWN.match(cmd)) {
            batch.setTileOrder(BatchSettings.TileOrder.DOWN);
        }
        else if (LECommand.GEOM_ROWS.match(cmd)) {
            batch.setDirection(BatchSettings.Direction.ROWS);
        }
        else if (LECommand.GEOM_COLS.match(cmd)) {
            batch.setDirection(BatchSettings.Direction.COLUMNS);
        }
    }
}
