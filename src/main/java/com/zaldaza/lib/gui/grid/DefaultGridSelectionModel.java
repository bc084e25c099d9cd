/*
 * Tracks which cells, rows or columns of a grid are selected by mapping each one to an index of
 * the inherited list selection model. A cell at row r and column c becomes index r * cols + c,
 * while rows and columns use their own index. Changes can be committed, or run as previews on a
 * cloned copy. While a preview exists, every query reads from the copy, and cancelling it drops
 * the copy and restores the anchor and lead cells. A grid listener clears the selection and
 * re-reads the grid size on each structure change, because the index mapping depends on the column
 * count.
 */
package com.zaldaza.lib.gui.grid;

import com.zaldaza.lib.Debug;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

/**
 *
 * Class implementing a selection model for a grid
 */
public class DefaultGridSelectionModel extends DefaultListSelectionModel implements GridSelectionModel {
  private static final long serialVersionUID = 1l;
  /**
   * Cached grid dimensions; cols is the stride of the cell index mapping, so it must match the
   * grid or indices land in the wrong cells.
   */
  int rows, cols;
  /**
   * Points hold the row in x and the column in y, here and in every method of this class.
   */
  Point anchorCell = null, leadCell = null;
  /**
   * The anchor and lead cells from before the current preview, put back when it is cancelled.
   */
  Point finalAnchorCell = null, finalLeadCell = null;
  /**
   * Which kind of item the indices refer to; it is changed through setSelectionEntity, which
   * clears the selection first.
   */
  SelectionEntity entity = SelectionEntity.CELLS;
  FJLayoutGrid targetGrid;
  /**
   * Preview copy of the selection, set by an unfinalized apply and dropped by the next commit,
   * clear or cancel; queries read from it whenever it is set.
   */
  ListSelectionModel tempSelection = null;

  public DefaultGridSelectionModel(FJLayoutGrid grid) {
    super();
    targetGrid = grid;
    rows = grid.getRowCount();
    cols = grid.getColumnCount();
    // Registers for grid events so that structure changes reset the selection and the cached
    // dimensions.
    grid.addGridListener(new GridHandler());
  }

  public void addSelectionInterval(Point cell1, Point cell2) {
    applySelectionInterval(cell1, cell2, true, true);
  }

  /**
   * With finalize false the change goes only to a preview copy, and the committed selection is
   * left intact.
   */
  public void addSelectionInterval(Point cell1, Point cell2, boolean finalize) {
    applySelectionInterval(cell1, cell2, true, finalize);
  }

  public void removeSelectionInterval(Point cell1, Point cell2) {
    applySelectionInterval(cell1, cell2, false, true);
  }

  public void removeSelectionInterval(Point cell1, Point cell2, boolean finalize) {
    applySelectionInterval(cell1, cell2, false, finalize);
  }

  public void setSelectionInterval(Point cell1, Point cell2) {
    // Clearing first makes the new region replace the selection rather than add to it, and it also
    // discards any preview.
    clearSelection();
    applySelectionInterval(cell1, cell2, true, true);
  }

  /**
   * When selecting rows or columns, also records the interval ends as anchor and lead cells.
   */
  public void setSelectionInterval(int index1, int index2) {
    super.setSelectionInterval(index1, index2);
    if (isSelectingRows() || isSelectingColumns()) {
      // A row or column has a single index, so both coordinates of the anchor and lead points are
      // set to it.
      anchorCell = new Point(index1, index1);
      leadCell = new Point(index2, index2);
    }
  }

  public void applySelectionInterval(Point cell1, Point cell2, boolean setSelected) {
    applySelectionInterval(cell1, cell2, setSelected, true);
  }

  public void applySelectionInterval(Point anchor, Point lead, boolean setSelected, boolean finalize) {
    // Saves the committed anchor and lead only when the first preview starts, so a chain of
    // previews can still be cancelled back to the state before any of them.
    if (!finalize && tempSelection == null) {
      finalAnchorCell = anchorCell;
      finalLeadCell = leadCell;
    }
    anchorCell = anchor;
    leadCell = lead;

    ListSelectionModel dlsm;
    if (finalize) {
      dlsm = this;
      tempSelection = null;
    } else {
      try {
        // Each preview clones the committed model, so previews do not build on one another. The
        // clone does not duplicate listeners, so they are copied over to keep views notified of
        // preview changes.
        tempSelection = (DefaultListSelectionModel) this.clone();
        for (ListSelectionListener l : getListSelectionListeners()) {
          tempSelection.addListSelectionListener(l);
        }
      } catch (CloneNotSupportedException e) {
        Debug.println("Error in GridSelectionModel: " + e);
        e.printStackTrace();
      }
      dlsm = tempSelection;
    }

    // order the bounds of the region between anchor and lead:
    int r1, r2, c1, c2;
    if (getSelectionMode() == DefaultListSelectionModel.SINGLE_SELECTION) {
      // no multi-select!
      r1 = r2 = lead.x;
      c1 = c2 = lead.y;
    } else {
      // Orders both axes so the loops below run from low to high; anchor (3,1) and lead (1,2) give
      // rows 1 to 3 and columns 1 to 2.
      if (anchor.x < lead.x) {
        r1 = anchor.x;
        r2 = lead.x;
      } else {
        r1 = lead.x;
        r2 = anchor.x;
      }
      if (anchor.y < lead.y) {
        c1 = anchor.y;
        c2 = lead.y;
      } else {
        c1 = lead.y;
        c2 = anchor.y;
      }
    }
    // The interval updates below are bracketed by the adjusting flag on this model.
    setValueIsAdjusting(true);

    if (isSelectingCells()) {
      int index1, index2;
      for (int row = r1; row <= r2; row++) {
        // Each row of the rectangle is one contiguous index run; with cols = 4 and columns 1 to 2,
        // row 2 covers indices 9 to 10.
        index1 = (row * cols) + c1;
        index2 = (row * cols) + c2;
        if (setSelected) {
          dlsm.addSelectionInterval(index1, index2);
        } else {
          dlsm.removeSelectionInterval(index1, index2);
        }
      }
    } else if (isSelectingRows()) {
      // In row mode only the row bounds are used and the column bounds are ignored; column mode
      // mirrors this.
      if (setSelected) {
        dlsm.addSelectionInterval(r1, r2);
      } else {
        dlsm.removeSelectionInterval(r1, r2);
      }
    } else if (isSelectingColumns()) {
      if (setSelected) {
        dlsm.addSelectionInterval(c1, c2);
      } else {
        dlsm.removeSelectionInterval(c1, c2);
      }
    }
    setValueIsAdjusting(false);
  }

  public void cancelUnfinalizedSelections() {
    if (tempSelection != null) {
      anchorCell = finalAnchorCell;
      leadCell = finalLeadCell;
      tempSelection = null;
      // Fires over every cell index, 0 to 11 for a 3 by 4 grid, so views refresh from the
      // committed selection once the preview is gone.
      fireValueChanged(0, (rows * cols) - 1);
    }
  }

  public void clearSelection() {
    super.clearSelection();
    // Also drops any preview, so queries go back to the committed selection.
    tempSelection = null;
  }

  public boolean isSelectingCells() {
    return entity == SelectionEntity.CELLS;
  }

  public boolean isSelectingRows() {
    return entity == SelectionEntity.ROWS;
  }

  public boolean isSelectingColumns() {
    return entity == SelectionEntity.COLS;
  }

  public void selectAll() {
    // Uses the inherited index interval, covering all rows * cols cell indices.
    addSelectionInterval(0, (rows * cols) - 1);
  }

  public boolean isSelectionEmpty() {
    // Reports on the preview when one exists, matching what views show.
    if (tempSelection == null) {
      return super.isSelectionEmpty();
    }
    return tempSelection.isSelectionEmpty();
  }

  public boolean isSelectedCell(Point cell) {
    return isSelectedCell(cell.x, cell.y);
  }

  public boolean isSelectedCell(int row, int col) {
    // In column mode the row is ignored and only the column index is looked up.
    ListSelectionModel dlsm = tempSelection == null ? this : tempSelection;
    if (isSelectingCells()) {
      return dlsm.isSelectedIndex((row * cols) + col);
    } else if (isSelectingRows()) {
      return dlsm.isSelectedIndex(row);
    }
    return dlsm.isSelectedIndex(col);
  }

  public boolean isSelectedRow(int row) {
    if (isSelectingRows()) {
      // Column 0 is arbitrary here, since in row mode only the row index is looked up; column mode
      // returns false.
      return isSelectedCell(row, 0);
    } else if (isSelectingCells()) {
      // if any cells within row are selected:
      for (int k = 0; k < cols; k++) {
        if (isSelectedCell(row, k)) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean isSelectedColumn(int col) {
    if (isSelectingColumns()) {
      // Mirrors isSelectedRow: row 0 is arbitrary in column mode, and row mode returns false.
      return isSelectedCell(0, col);
    } else if (isSelectingCells()) {
      // if any cells within column are selected:
      for (int k = 0; k < rows; k++) {
        if (isSelectedCell(k, col)) {
          return true;
        }
      }
    }
    return false;
  }

  public int getRowCount() {
    return rows;
  }

  public int getColumnCount() {
    return cols;
  }

  public boolean hasSelection(boolean multipleOnly) {
    ListSelectionModel dlsm = tempSelection == null ? this : tempSelection;
    int count = 0;
    // Scans all cell indices and stops early, at the first selected index or, when multipleOnly is
    // set, at the second; with indices 4 and 9 selected and multipleOnly true, it returns at index
    // 9.
    for (int k = 0; k < rows * cols; k++) {
      if (dlsm.isSelectedIndex(k)) {
        count++;
      }
      if (count > 0) {
        if (!multipleOnly) {
          return true;
        }
        if (count > 1) {
          return true;
        }
      }
    }
    return false;
  }

  public Point getAnchorSelectionCell() {
    return anchorCell;
  }

  public Point getLeadSelectionCell() {
    return leadCell;
  }

  public List<Point> getSelectedCells() {
    List<Point> cells = new ArrayList<Point>();
    int row, col;
    // Row-major scan, so cells come out ordered by row and then by column.
    for (row = 0; row < rows; row++) {
      for (col = 0; col < cols; col++) {
        if (isSelectedCell(row, col)) {
          cells.add(new Point(row, col));
        }
      }
    }
    return cells;
  }

  public List<Integer> getSelectedRows() {
    ArrayList<Integer> result = new ArrayList<>(0);
    // Scans from the last row down, so the list is in descending order; rows 1 and 3 give [3, 1].
    for (int row = rows - 1; row >= 0; row--) {
      if (isSelectedRow(row)) {
        result.add(row);
      }
    }
    return result;
  }

  public List<Integer> getSelectedColumns() {
    ArrayList<Integer> result = new ArrayList<Integer>(0);
    // Also descending, as for rows.
    for (int col = cols - 1; col >= 0; col--) {
      if (isSelectedColumn(col)) {
        result.add(col);
      }
    }
    return result;
  }


  public void setSelectionEntity(SelectionEntity entity) {
    if (entity == null) {
      return;
    }
    // Indices mean different things for each entity, so the old selection is cleared before
    // switching.
    clearSelection();
    this.entity = entity;
  }

  public SelectionEntity getSelectionEntity() {
    return entity;
  }

  class GridHandler implements GridListener {
    public void gridChanged(GridEvent e) {
      // The index mapping depends on the dimensions, so the old selection is dropped and the new
      // counts are read.
      if (e instanceof GridEvent.StructureChange) {
        clearSelection();
        rows = targetGrid.getRowCount();
        cols = targetGrid.getColumnCount();
      }
    }
  }
}
