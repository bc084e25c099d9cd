/*
 * Routes mouse input on a FJLayoutGrid. When a cell is being edited and the pointer is over it,
 * events are shifted into that cell's coordinates and forwarded to the editing fig. Otherwise
 * presses update the grid selection or pick up a drag handle, drags feed that handle, and moves
 * set the cursor. currentDragHandle is the state shared between calls: mousePressed sets it,
 * mouseDragged uses it, and mouseReleased passes it the release and then clears it.
 */
package com.zaldaza.lib.gui.grid;

import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * A MouseListener/MouseMotionListener for a FJLayoutGrid.
 */
public class GridMouseHandler implements MouseListener, MouseMotionListener {

    /**
     * Handle taken by the last press in mode 0; null when no drag is in progress.
     */
    private DragHandle currentDragHandle=null;
    private FJLayoutGrid grid;

    public DragHandle getCurrentDragHandle() {
        return currentDragHandle;
    }

    public GridMouseHandler(FJLayoutGrid g) {
        grid=g;
    }

    /**
     * Returns true only if a cell is being edited and e falls on that cell. translatePoint then
     * changes e itself, so the caller forwards that same event and the editing fig sees
     * coordinates relative to the cell's origin.
     */
    protected boolean dispatchToEditingCell(MouseEvent e) {
        if (grid.getEditingCell() == null) return false;
        Point pointCell = grid.getHitCell(e.getPoint());
        if (pointCell == null) return false;
        if (pointCell.equals(grid.getEditingCell())) {
            // transform, and dispatch
            Point loc = grid.getCellLocation(pointCell.x, pointCell.y);
            e.translatePoint(-loc.x, -loc.y);
            grid.setCursor(grid.getEditingFig().getCursor());
            return true;
        }
        return false;
    }

    public void mouseClicked(MouseEvent e) {
        if (dispatchToEditingCell(e)) {
            grid.getEditingFig().mouseClicked(e);
            return;
        }

        // A double click on an already selected cell starts in-place editing, or calls getInfo for
        // a fig that cannot edit internally.
        if (e.getClickCount() == 2 && grid.isCellEditingEnabled()) {
            Point p = grid.getHitCell(e.getPoint());
            if (p != null && grid.getSelectionModel().isSelectedCell(p)) {
                Fig c = grid.getCell(p);
                if (c != null) {
                    if (c.canEditInternally())
                        grid.startEditingCell(p.x, p.y);
                    else
                        c.getInfo();
                }
            }
        }

        e.consume();
    }

    public void mousePressed(MouseEvent e) {
        if (dispatchToEditingCell(e)) {
            grid.getEditingFig().mousePressed(e);
            return;
        }

        if (grid.getMode() == 0) {
            Point pt = e.getPoint();
            // check for drag handles
            currentDragHandle = grid.getDragHandle(pt, e);
            // A row drag handle still lets the press change the selection; any other handle skips
            // selection.
            if (currentDragHandle == null || currentDragHandle instanceof GridRowDragHandle) {
                // otherwise selection
                Point selCell = grid.getHitCell(pt);
                if (selCell != null) {
                    GridSelectionModel sm = grid.getSelectionModel();
                    if (e.isShiftDown()) {
                        // add to/update selection
                        Point anchorCell;
                        // With no anchor yet, a shift-press selects just the pressed cell.
                        if ((anchorCell=sm.getAnchorSelectionCell())==null)
                        { anchorCell=selCell; }
                        sm.addSelectionInterval(anchorCell,selCell);
                    } else if (SwingUtil.isControlDown(e)) {
                        // toggle item at selCell
                        sm.applySelectionInterval(selCell, selCell, !sm.isSelectedCell(selCell));
                    } else if (!sm.getSelectedCells().contains(selCell)) {
                        // A plain press on a cell already in the selection leaves the selection as
                        // it is, so a multi-cell selection survives the press.
                        sm.setSelectionInterval(selCell, selCell);
                    }
                }
            }
        	e.consume();
        }
    }

    public void mouseReleased(MouseEvent e) {
        if (dispatchToEditingCell(e)) {
            grid.getEditingFig().mouseReleased(e);
        }

        // The release reaches the handle even after it was dispatched to the editing fig; clearing
        // the handle ends the drag.
        if (currentDragHandle != null) {
            currentDragHandle.mouseReleased(e.getPoint(), e);
            currentDragHandle = null;
            e.consume();
        }
    }

    public void mouseEntered(MouseEvent e) { }

    public void mouseExited(MouseEvent e) {
        grid.dragExit();
    }

    /**
     * An active drag handle takes priority over the editing cell.
     */
    public void mouseDragged(MouseEvent e) {
        if (currentDragHandle != null) {
            currentDragHandle.mouseDragged(e.getPoint(), e);
            e.consume();
        } else if (dispatchToEditingCell(e)) {
            grid.getEditingFig().mouseDragged(e);
        }
    }

    public void mouseMoved(MouseEvent e) {
        if (dispatchToEditingCell(e)) {
            grid.getEditingFig().mouseMoved(e);
            return;
        }

        // Cursor updates
        Point pt = e.getPoint();
    	// Shows the cursor of whichever handle lies under the pointer, or the default cursor if
    	// none does.
    	if (grid.getMode() == 0) {
            DragHandle h = grid.getDragHandle(pt, e);
            grid.setCursor(h != null ? h.getCursor() : Cursor.getDefaultCursor());
        }
    }

}
