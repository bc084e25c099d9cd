/*
 * Event object for grid changes, tagged with an integer type code. Factory methods build resize,
 * repaint and content-change events. Subclasses carry extra data: the indices and target of moved
 * rows, the start and count of a structure change, or the single cell whose content changed.
 */
package com.zaldaza.lib.gui.grid;

import java.awt.Point;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

public class GridEvent extends EventObject {
  private static final long serialVersionUID = 1l;

  public static final int UNKNOWN_UPDATE = -1;
  public static final int CONTENT_CHANGE = 1;
  public static final int RESIZED = 2;
  public static final int ROWS_INSERTED = 3;
  public static final int COLUMNS_INSERTED = 4;
  public static final int ROWS_REMOVED = 5;
  public static final int COLUMNS_REMOVED = 6;
  public static final int REPAINT = 7;
  public static final int ROWS_MOVED = 8;

  /**
   * One of the constants above. RowsMoved and ContentChange fix it in their constructors, while
   * StructureChange takes it as an argument.
   */
  int type;

  public static GridEvent resize(Object source) {
    return new GridEvent(source, RESIZED);
  }

  public static GridEvent contentChange(Object source, int row, int col) {
    return new ContentChange(source, row, col);
  }

  public static GridEvent repaint(Object source) {
    return new GridEvent(source, REPAINT);
  }

  public GridEvent(Object source, int type) {
    super(source);
    this.type = type;
  }

  public int getType() {
    return type;
  }

  public static class RowsMoved extends GridEvent {
    private int to;
    private List<Integer> indices;

    public RowsMoved(Object source, List<Integer> indices, int to) {
      super(source, ROWS_MOVED);
      // The list is copied, so later changes to the caller's list do not alter the event.
      this.indices = new ArrayList<>(indices);
      this.to = to;
    }

    public int getTo() {
      return to;
    }

    public List<Integer> getIndices() {
      return indices;
    }
  }

  public static class StructureChange extends GridEvent {
    int first = -1, count = -1, row = -1, col = -1;

    public StructureChange(Object source, int type, int first, int count) {
      super(source, type);
      this.first = first;
      this.count = count;
    }

    public int getFirst() {
      return first;
    }

    public int getLast() {
      // First plus count is one past the last affected index; first 2 and count 3 give 5.
      return first + count;
    }

    public int getCount() {
      return count;
    }

    public int getRow() {
      return row;
    }

    public int getColumns() {
      return col;
    }
  }


  public static class ContentChange extends GridEvent {

    private Point cell;

    public ContentChange(Object source, int row, int col) {
      super(source, CONTENT_CHANGE);
      // The point holds the row in x and the column in y.
      cell = new Point(row, col);
    }

    public Point getCell() {
      return cell;
    }
  }
}
