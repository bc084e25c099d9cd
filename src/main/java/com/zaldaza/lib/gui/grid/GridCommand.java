/*
 * Undoable grid edits. A command is applied through doIt, which runs performAction and then hands
 * the edit to the grid for recording; redo reruns performAction, and each subclass supplies its
 * own undo. ResizeCell sets a row height and/or a column width and keeps the grid's total size in
 * step. SetCell places a figure in one cell of the grid model, or clears the cell.
 */
package com.zaldaza.lib.gui.grid;

import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigSingleFigWrapper;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

/**
 * Class holding undoable implementations of layout grid operations
 */
public class GridCommand {
  public abstract static class AbstractGridCommand extends AbstractUndoableEdit {
    private static final long serialVersionUID = 1l;
    protected FJLayoutGrid grid;

    public AbstractGridCommand(FJLayoutGrid notiSrc) {
      grid = notiSrc;
    }

    public abstract void undo();

    /**
     * Only doIt dispatches the edit; redo runs the same action without recording it again.
     */
    public void doIt() {
      performAction();
      grid.dispatchUndoableEdit(this);
    }

    public void redo() {
      performAction();
    }

    protected abstract void performAction();
  }

  public static class ResizeCell extends AbstractGridCommand {
    private static final long serialVersionUID = 1l;
    public static final int COLUMN = 1, ROW = 2;
    private int row, col;
    private double width, height;
    /**
     * These stay -1 until captured; a negative row or column index means that axis is left
     * untouched by both performAction and undo.
     */
    private double oldWidth = -1, oldHeight = -1;

    public ResizeCell(FJLayoutGrid notiSrc, int row, int col, double width, double height) {
      super(notiSrc);
      this.row = row;
      this.col = col;
      this.width = width;
      this.height = height;

      if (row > -1) {
        oldHeight = notiSrc.getRowHeight(row);
      }
      if (col > -1) {
        oldWidth = notiSrc.getColumnWidth(col);
      }
    }

    protected void performAction() {
      grid.setScalingMode(1);

      double w, h, diff;
      if (col > -1) {
        // The new size is never below the minimum, which is computed from content when
        // auto-minimum is on and is 15.0 otherwise. A width of 10 becomes 15, and an old size of
        // 40 then shrinks the total width by 25.
        w = grid.isAutoMinimumSize() ? grid.calculateMinimumColumnWidth(col) : 15.0;
        w = Math.max(w, width);
        diff = w - grid.getColumnSizesArray()[col];
        grid.getColumnSizesArray()[col] = w;
        // Adjusting the total by the difference keeps gridSize equal to the sum of the sizes
        // without summing the arrays again.
        grid.gridSize.width += diff;
      }
      if (row > -1) {
        h = grid.isAutoMinimumSize() ? grid.calculateMinimumRowHeight(row) : 15.0;
        h = Math.max(h, height);
        diff = h - grid.getRowSizesArray()[row];
        grid.getRowSizesArray()[row] = h;
        grid.gridSize.height += diff;
      }

      grid.notifySizeChanged();
    }

    public void undo() {
      grid.setScalingMode(1);

      double diff;
      if (col > -1) {
        diff = oldWidth - grid.getColumnSizesArray()[col];
        grid.getColumnSizesArray()[col] = oldWidth;
        grid.gridSize.width += diff;
      }
      if (row > -1) {
        diff = oldHeight - grid.getRowSizesArray()[row];
        grid.getRowSizesArray()[row] = oldHeight;
        grid.gridSize.height += diff;
      }

      grid.notifySizeChanged();
    }

    public boolean addEdit(UndoableEdit anEdit) {
      if (anEdit instanceof ResizeCell) {
        ResizeCell edit = (ResizeCell) anEdit;
        // Folds a following resize of the same row and column into this edit. The new target sizes
        // are adopted while the old sizes from the first edit are kept, so a series of resizes
        // undoes as one step.
        if (row == edit.row && col == edit.col) {
          width = edit.width;
          height = edit.height;
          return true;
        }
      }
      return false;
    }
  }

  public static class SetCell extends AbstractGridCommand {
    private static final long serialVersionUID = 1l;

    Point cell;
    Fig fig = null, oldFig = null;
    Point oldLocation = null;

    public SetCell(FJLayoutGrid notiSrc, Point target, Fig fig) {
      super(notiSrc);
      cell = target;
      // The previous cell content is captured at construction so undo can put it back.
      oldFig = notiSrc.getWrapperFig(target.x, target.y);

      if (fig != null) { // a null fig clears the cell
        oldLocation = fig.getLocation();
        // A figure with dependents is placed inside a wrapper, and the placed figure's location is
        // reset to the cell's origin.
        if (fig.hasDependents()) {
          this.fig = new FigSingleFigWrapper(fig.getParentEditor(), fig);
        } else {
          this.fig = fig;
        }
        this.fig.setLocation(0, 0);
      }
    }

    protected void performAction() {
      grid.getModel().setValueAt(fig, cell.x, cell.y);

      if (fig != null) {
        fig.bind(grid.getCurrentIteration(), false);

        if (grid.isAutoFitNewContents()) {
          Dimension s = fig.getSize();
          // Only an axis the figure overflows is passed to setCellSize, and -1 leaves the other
          // axis alone; an 80 by 20 figure in a cell 50 wide and 30 high widens the column only.
          int rowToFit = -1, colToFit = -1;
          if (s.height > grid.getRowHeight(cell.x)) {
            rowToFit = cell.x;
          }
          if (s.width > grid.getColumnWidth(cell.y)) {
            colToFit = cell.y;
          }

          grid.setCellSize(rowToFit, colToFit, s.width, s.height);
        }
        grid.updateCellContentBounds(cell.x, cell.y);
      }
    }

    public void undo() throws CannotUndoException {
      // Undo puts back the cell's previous content.
      grid.getModel().setValueAt(oldFig, cell.x, cell.y);
      if (fig != null) {
      }
    }

  }
}
