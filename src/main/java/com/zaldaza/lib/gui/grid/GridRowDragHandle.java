/*
 * Moves a block of grid rows while the mouse is dragged and keeps the moved rows selected at their
 * new position. The row list is sorted on construction and replaced with the block's new indices
 * after each move.
 */
package com.zaldaza.lib.gui.grid;

import com.zaldaza.lib.collections.ArrayUtil;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GridRowDragHandle implements DragHandle {

    private List<Integer> rows;
    private List<Integer> originalRows;
    private int lastTargetRow=-1;
    FJLayoutGrid grid;

    public GridRowDragHandle(FJLayoutGrid grid, Point pt, List<Integer> rows) {
        this.originalRows = new ArrayList<Integer>(rows);
        Collections.sort(originalRows);
        this.rows = new ArrayList<Integer>(originalRows);
        this.grid=grid;
        lastTargetRow = grid.getNearestHLine(pt, 0, rows);
        lastTargetRow = rows.get(0);
    }

    public void mouseDragged(Point pt, MouseEvent e) {
        if ( rows.isEmpty() )
            return;
        int newTarget = grid.getNearestHLine(pt, 0, rows);
        // Keeps the whole block inside the grid: with 10 rows and a 2-row block, a target of 9
        // becomes 8, and rows 8 through 9 end up selected.
        newTarget = Math.min(newTarget, grid.getRowCount() - rows.size());
        if (newTarget != -1) {
            // When the header is visible, the target stays at 1 or more.
            if (grid.isHeaderVisible())
                newTarget = Math.max(newTarget, 1);
            // Nothing moves when the target repeats the last move or equals the block's current
            // first row.
            if ( newTarget==lastTargetRow || newTarget==rows.get(0))
                return;
            grid.moveRows(rows, newTarget, true);
            rows = ArrayUtil.range(newTarget, newTarget + rows.size());
            grid.getSelectionModel().setSelectionInterval(newTarget, newTarget + rows.size()-1);
            lastTargetRow = newTarget;
        }
    }

    public void mouseReleased(Point pt, MouseEvent e) {

    }

    public Cursor getCursor() {
        return Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
    }
}
