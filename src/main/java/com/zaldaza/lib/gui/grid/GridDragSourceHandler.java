/*
 * Starts a drag-and-drop of the grid's selected cells and, after a successful move, clears the
 * source cells. A drag begins only when no resize handle is active, the press lands on a cell, and
 * the selection is non-empty and holds figures. Copies of those figures are what is dragged.
 */
package com.zaldaza.lib.gui.grid;

import com.zaldaza.layout.presentation.FigList;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.util.List;

public class GridDragSourceHandler implements DragGestureListener, DragSourceListener {

  List<Point> dragCells = null;
  private FJLayoutGrid grid;

  public GridDragSourceHandler(FJLayoutGrid grid) {
    this.grid = grid;
  }

  public void dragGestureRecognized(DragGestureEvent event) {
    // no drag source while resizing cells!
    if (grid.getMouseHandler().getCurrentDragHandle() != null) {
      return;
    }
    // get selection model (so we know cells already selected) and make sure a cell was clicked
    GridSelectionModel selmod = grid.getSelectionModel();
    Point clicked = event.getDragOrigin();
    if (grid.getHitCell(clicked) == null) {
      return;
    }

    // Kept in a field so dragDropEnd knows which cells to clear.
    dragCells = selmod.getSelectedCells();
    if (dragCells.isEmpty()) {
      return;
    }

    // get available figs associated with selection region
    FigList figs = grid.getCells(dragCells);
    if (figs.isEmpty()) {
      return;
    }

    // determine cursor
    Cursor cursor;
    // Only copy and move start a drag; any other action is ignored.
    switch (event.getDragAction()) {
      case DnDConstants.ACTION_COPY:
        cursor = DragSource.DefaultCopyDrop;
        break;
      case DnDConstants.ACTION_MOVE:
        cursor = DragSource.DefaultMoveDrop;
        break;
      default:
        return;
    }

    // copy cells
    event.startDrag(cursor, figs.cloneFigs(), this);
  }

  public void dragEnter(DragSourceDragEvent event) {
  }

  public void dragOver(DragSourceDragEvent event) {
  }

  public void dropActionChanged(DragSourceDragEvent event) {
  }

  public void dragExit(DragSourceEvent event) {
  }

  public void dragDropEnd(DragSourceDropEvent event) {
    // A copy leaves the source cells as they were.
    if (event.getDropSuccess() && event.getDropAction() == DnDConstants.ACTION_MOVE) {
      for (Point p : dragCells) {
        grid.clearCell(p.x, p.y);
      }
    }
    // Reset so the next gesture starts fresh.
    dragCells = null;
  }
}
