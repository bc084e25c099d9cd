/*
 * Resizes a grid row, a column or both while the mouse is dragged, and picks a vertical,
 * horizontal or diagonal resize cursor to match.
 */
package com.zaldaza.lib.gui.grid;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Drag handle implementation to resize a grid column or row.
 */
public class GridLineDragHandle implements DragHandle {
  private int rowIndex = -1;

  private int colIndex = -1;

  private int cursor = -1;

  /**
   * Starting sizes; each one stays 0 when its index is negative.
   */
  private double w0;

  private double h0;

  private Point mouseOrigin;
  FJLayoutGrid grid;

  public GridLineDragHandle(FJLayoutGrid grid, Point mouseOrigin, int row, int col) {
    rowIndex = row;
    colIndex = col;
    this.mouseOrigin = mouseOrigin;
    this.grid = grid;

    if (rowIndex >= 0) {
      h0 = grid.getRowHeight(row);
      cursor = Cursor.N_RESIZE_CURSOR;
    }

    if (colIndex >= 0) {
      w0 = grid.getColumnWidth(col);
      if (cursor == -1) {
        cursor = Cursor.W_RESIZE_CURSOR;
      } else {
        cursor = Cursor.NW_RESIZE_CURSOR;
      }
    }
  }

  public void mouseDragged(Point point, MouseEvent event) {
    // Each new size is the start size plus the mouse offset; a column of width 100 dragged from x
    // 200 to 230 becomes 130.
    double deltaX = point.x - mouseOrigin.x;
    double deltaY = point.y - mouseOrigin.y;

    grid.setCellSize(rowIndex, colIndex, w0 + deltaX, h0 + deltaY);
  }

  public void mouseReleased(Point point, MouseEvent event) {
  }

  public Cursor getCursor() {
    return new Cursor(cursor);
  }
}
