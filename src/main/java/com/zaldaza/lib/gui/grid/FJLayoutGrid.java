/*
 * Lays out Fig objects in a Swing grid of rows and columns, holding cell contents in a GridModel
 * and per-row and per-column pixel sizes in parallel arrays that every structural change (insert,
 * remove, move, header toggle) updates together with gridSize before firing GridEvents to
 * listeners registered through addGridListener. Sizing runs in two scaling modes: global mode
 * reads the cached size arrays and is entered by setPreferredSize, while cell-level mode reads
 * rowSizes and colSizes, which are refilled from the cache when that mode is entered. Painting
 * walks the cells in row order with the graphics origin moved to each cell, then overlays drop,
 * selection and editing marks and draws grid lines. Key, selection, mouse and drag handlers feed
 * cell editing, content clearing, drop highlighting and row moves. Throughout, a Point holding a
 * cell uses x for the row and y for the column.
 */
package com.zaldaza.lib.gui.grid;

import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigEditable;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigSingleFigWrapper;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.grids.Cell;
import com.zaldaza.lib.gui.animation.AnimatedArrayZeroer;
import com.zaldaza.lib.gui.animation.ArrayAnimator;
import com.zaldaza.lib.gui.grid.GridSelectionModel.SelectionEntity;
import com.zaldaza.lib.numeric.MathUtil;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TooManyListenersException;
import java.util.TreeSet;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.table.TableModel;
import javax.swing.undo.UndoableEdit;

public class  FJLayoutGrid extends JComponent implements DropTargetListener{

  private static final long serialVersionUID = 1L;

  /**
   * Floor for every row height: used for the constructor's first sizes, for inserted rows, for
   * fitToContents resets and as the base of calculateMinimumRowHeight.
   */
  public static final double MIN_ROW_HEIGHT = 15;
  public static final double MIN_COL_WIDTH = 15;
  /**
   * Translucent gray painted over every cell except the one being edited, so the editing cell
   * stands out.
   */
  public static Color DARKEN_OVERLAY_COLOR = new Color(50, 50, 50, 30);
  /**
   * Compared with the raw drag-and-drop action in getDropShouldReplace; it has the same value as
   * DnDConstants.ACTION_COPY, so a copy gesture is read as a replace.
   */
  public static int ACTION_REPLACE = 1;
  /**
   * In any mode other than MODE_INSERT_ROWS_COLS, setMode clears both boundary highlights.
   */
  public static final int MODE_NORMAL = 0;
  public static final int MODE_INSERT_ROWS_COLS = 1;

  /**
   * Pixel distance from a grid line within which getDragHandle returns a line drag handle instead
   * of a row drag.
   */
  int dragTol = 4;

  public static final int SCALE_MODE_GLOBAL = 0;
  public static final int SCALE_MODE_CELL_LEVEL = 1;

  int boundaryHitTol = 8;

  private Color selectionColor = UIManager.getColor("Table.selectionBackground");
  private Paint backgroundPaint = null;
  private Color gridLineColor = Color.BLACK;

  /**
   * Reads the plate thickness preference once, at construction; a true value selects the very
   * heavy line weight for the grid stroke.
   */
  private LineWeight lineWeight = ((Boolean) FJPrefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Plate.peThick)) ? LineWeight.VERY_HEAVY : LineWeight.NORMAL;

  private Stroke gridStroke = StrokeFactory.lineToStroke(lineWeight, StrokeFactory.LineStyle.SOLID);
  /**
   * Dotted heavy stroke shared by boundary highlights in drawGridLines and drop-target outlines in
   * paintCell.
   */
  private Stroke borderHighlightStroke = StrokeFactory.lineToStroke(LineWeight.VERY_HEAVY, StrokeFactory.LineStyle.DOTTED);

  private boolean drawGrid = true;
  private boolean selectionVisible = true;
  private boolean scaleCellContents = true;
  private boolean autoFitContents = true;
  private boolean autoMinimumSize = false;
  private boolean colHeaderVisible = false;
  private boolean cellEditingEnabled = true;
  private boolean clipCellContent = true;
  /**
   * Row in x, column in y; null whenever no cell is being edited, and kept in step with
   * editingFig.
   */
  private Point editingCell = null;
  private FigEditable editingFig = null;

  private GridModel dataModel;
  private GridSelectionModel selectionModel;
  private Iteration iterationSetting;

  /**
   * Starts at -1, a value neither mode constant has, so the first setScalingMode call always
   * counts as a change and, for cell level, copies the cache in.
   */
  private int scalingMode = -1;
  private int cellPadding = 4;
  /**
   * Sizes read in cell-level mode; resized and restored from cachedRowSizes by setScalingMode.
   */
  private double rowSizes[];
  private double colSizes[];
  /**
   * Sizes read in global mode; insertRowsCols and removeRows/removeColumns reset these to copies
   * of the cell-level arrays.
   */
  private double cachedRowSizes[];
  private double cachedColSizes[];
  /**
   * Each entry is added to that row's y when cells and horizontal lines are painted; moveRows
   * fills it to start an animated move.
   */
  private double rowOffsets[];      // used to reposition rows only, not resize
  private double headerHeight;

  /**
   * Last size handed to setPreferredSize, which the size arrays are scaled to.
   */
  private Dimension targetSize = new Dimension();
  private int rows;
  private int cols;
  private int mode = MODE_NORMAL;

  /**
   * Index of the horizontal line to draw highlighted, where line i is the top edge of row i and
   * line rows is the bottom edge; -1 means none.
   */
  private int highlightRowBoundary = -1;
  private int highlightColBoundary = -1;
  /**
   * Total grid size in pixels, returned by getPreferredSize and getSize; kept in step with the
   * size arrays by each structural method.
   */
  Dimension gridSize = new Dimension();

  /**
   * Cells outlined as drop targets, in reading order starting at currentLeadDropCell.
   */
  private ArrayList<Point> currentDropCells = new ArrayList<Point>();
  private Point currentLeadDropCell = null;
  /**
   * Either ACTION_REPLACE or another drag-and-drop action value; paintCell uses the replace colour
   * only when this equals ACTION_REPLACE.
   */
  private int currentDropAction = 0;
  private SelectionChangeHandler contentHandler = new SelectionChangeHandler();
  private KeyHandler keyHandler = new KeyHandler();
  private GridMouseHandler mouseHandler;
  private GridDragSourceHandler dndHandler;
  private DragGestureRecognizer dragGestureRecognizer;
  protected EventListenerList undoListenerList = new EventListenerList();
  /**
   * At most one animator runs at a time; setOffsetAnimator stops the previous one.
   */
  private ArrayAnimator offsetAnimator = null;

  /**
   * Rows and cols must be positive, since the starting sizes come from integer division by them
   * and a zero count throws ArithmeticException.
   */
  public FJLayoutGrid(int rows, int cols, Dimension preferredSize) {
    this.rows = rows;
    this.cols = cols;

    dataModel = new GridModel(rows, cols);
    selectionModel = new DefaultGridSelectionModel(this);

    // Integer division: a 100-pixel height over 3 rows gives 33, then the floor of 15 applies, so
    // each row starts at 33.0.
    double rowSize = Math.max(MIN_ROW_HEIGHT, preferredSize.height / rows);
    double colSize = Math.max(MIN_COL_WIDTH, preferredSize.width / cols);

    headerHeight = MIN_ROW_HEIGHT;

    rowSizes = new double[rows];
    colSizes = new double[cols];
    cachedRowSizes = new double[rows];
    cachedColSizes = new double[cols];
    rowOffsets = new double[rows];

    Arrays.fill(rowSizes, rowSize);
    Arrays.fill(colSizes, colSize);
    Arrays.fill(cachedRowSizes, rowSize);
    Arrays.fill(cachedColSizes, colSize);
    Arrays.fill(rowOffsets, 0);

    // The cast applies to colSize alone before multiplying, so 3 columns of 33.0 give a width of
    // 99.
    gridSize.width = (int) colSize * cols;
    gridSize.height = (int) rowSize * rows;
    notifySizeChanged();

    selectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    selectionModel.addListSelectionListener(contentHandler);

    // In headless runs no recognizer is created, so setDragEnabled may only be called when not
    // headless.
    if (!Main.isHeadless()) {
      dragGestureRecognizer = DragSource.getDefaultDragSource().
          createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE + DnDConstants.ACTION_COPY, null);
    }
    mouseHandler = new GridMouseHandler(this);
    dndHandler = new GridDragSourceHandler(this);
    addMouseListener(mouseHandler);
    addMouseMotionListener(mouseHandler);
    addKeyListener(keyHandler);
  }


  public int getMode() {
    return mode;
  }

  public TableModel getModel() {
    return this.dataModel;
  }

  public GridSelectionModel getSelectionModel() {
    return this.selectionModel;
  }

  public GridMouseHandler getMouseHandler() {
    return mouseHandler;
  }

  public void setSelectionVisible(boolean selectionVisible) {
    this.selectionVisible = selectionVisible;
    repaint();
  }

  public boolean isSelectionVisible() {
    return selectionVisible;
  }

  public void setAutoFitNewContents(boolean autoFitContents) {
    this.autoFitContents = autoFitContents;
  }

  public boolean isAutoFitNewContents() {
    return this.autoFitContents;
  }

  public void setAutoMinimumSize(boolean autoMinimumSize) {
    this.autoMinimumSize = autoMinimumSize;
  }

  public boolean isAutoMinimumSize() {
    return this.autoMinimumSize;
  }

  public void setScaleCellContents(boolean scaleCellContents) {
    this.scaleCellContents = scaleCellContents;
  }

  public boolean isScaleCellContents() {
    return this.scaleCellContents;
  }

  public void setCellEditingEnabled(boolean cellEditingEnabled) {
    this.cellEditingEnabled = cellEditingEnabled;
  }

  public boolean isCellEditingEnabled() {
    return this.cellEditingEnabled;
  }

  public void setHighlightedHLine(int boundary) {
    this.highlightRowBoundary = boundary;
  }

  public void setHighlightedVLine(int boundary) {
    this.highlightColBoundary = boundary;
  }

  public void setRowSelectionMode() {
    selectionModel.setSelectionEntity(SelectionEntity.ROWS);
  }

  public void setColSelectionMode() {
    selectionModel.setSelectionEntity(SelectionEntity.COLS);
  }

  public void setCellSelectionMode() {
    selectionModel.setSelectionEntity(SelectionEntity.CELLS);
  }

  public void setRowColSelectionMode() {
    selectionModel.setSelectionEntity(SelectionEntity.ROWS);
  }

  public boolean isRowSelectionMode() {
    return selectionModel.getSelectionEntity() == SelectionEntity.ROWS;
  }

  public boolean isColSelectionMode() {
    return selectionModel.getSelectionEntity() == SelectionEntity.COLS;
  }

  public boolean isCellSelectionMode() {
    return selectionModel.getSelectionEntity() == SelectionEntity.CELLS;
  }

  public boolean isRowColSelectionMode() {
    return selectionModel.getSelectionEntity() == SelectionEntity.ROWS;
  }

  public boolean isHeaderVisible() {
    return colHeaderVisible;
  }

  /**
   * Showing the header inserts a real row 0 and fills it from the model's stored column headers;
   * hiding copies row 0's figs back into that store before deleting the row. While visible, row
   * counts and indices include the header row.
   */
  public synchronized void setHeaderVisible(boolean visible) {
    if (visible != colHeaderVisible) {
      colHeaderVisible = visible;

      if (visible) {
        // A column argument of -1 makes insertRowsCols skip the column axis, so only one row is
        // added.
        insertRowsCols(1, 0, -1);
        setRowHeight(0, headerHeight);
        for (int i = 0; i < cols; i++) {
          setCell((Fig) dataModel.getColumnHeader(i), 0, i);
        }
      }else {
        for (int i = 0; i < cols; i++) {
          // Saved before removeRows so the header figs survive in the model while hidden.
          dataModel.setColumnHeader(i, getCell(0, i));
        }
        removeRows(Arrays.asList(0));
      }
      notifySizeChanged();
    }
  }

  public synchronized void moveRows(List<Integer> rowIndices, int toIndex, boolean animate) {
    if (isHeaderVisible()) {
      //We don't want to allow reordering of the header and we don't allow the header to be inserted before the top row
      toIndex = Math.max(toIndex, 1);
      // Removes from the caller's list, so the list must be modifiable when the header is visible.
      rowIndices.remove(Integer.valueOf(0));
    }
    if (rowIndices.isEmpty()) {
      return;
    }

    // Read before the model changes; moving rows does not change the count.
    int size = getRowCount();
    double oldRowY[] = null;

    // Records each row's painted top before the move, including its current offset; row 0 is left
    // at 0.
    if (animate) {
      //Calculate y-offsets before we change layout
      oldRowY = new double[size];
      double curY = 0;
      for (int i = 1; i < size; i++) {
        curY += getRowHeight(i - 1);
        oldRowY[i] = curY + getRowOffset(i);
      }
    }

    //Change layout
    dataModel.moveRows(rowIndices, toIndex);
    rowSizes = ArrayUtil.moveItems(rowSizes, rowIndices, toIndex);
    cachedRowSizes = ArrayUtil.moveItems(cachedRowSizes, rowIndices, toIndex);

    if (animate) {
      //Calculate adjusted offsets to animate the new layout
      double curY = 0;
      // Applying the same move to the identity list gives, at each new position, the old index of
      // the row now there, so oldRowY can be looked up per new row.
      List<Integer> indexMap = ArrayUtil.range(0, getRowCount());
      ArrayUtil.moveItems(indexMap, rowIndices, toIndex);
      for (int i = 0; i < size; i++) {
        double oldY = oldRowY[indexMap.get(i)];
        // Offset is old top minus new top, so each row is first painted where it was before the
        // move; for example, a row that was at 40 and is now at 0 gets offset 40.
        rowOffsets[i] = oldY - curY;
        curY += getRowHeight(i);
      }

      //Start animation
      ArrayAnimator animator = new AnimatedArrayZeroer(rowOffsets, 60, 500, this);
      // Replaces any running animation so two animators never act on rowOffsets at once.
      setOffsetAnimator(animator);
    }
    fireGridChanged(new GridEvent.RowsMoved(this, rowIndices, toIndex));
  }

  /**
   * Drags start only after this adds dndHandler to the recognizer; a second listener on it throws
   * TooManyListenersException, which is ignored here.
   */
  public void setDragEnabled(boolean isDraggable) {
    if (isDraggable) {
      try {
        dragGestureRecognizer.addDragGestureListener(dndHandler);
      }catch (TooManyListenersException e) {
        // don't care
      }
    }else {
      dragGestureRecognizer.removeDragGestureListener(dndHandler);
    }
  }


  /**
   * True while the mouse handler holds a drag handle, i.e. during a line resize or row drag
   * started inside this grid.
   */
  public boolean isDraggingInternally() {
    return mouseHandler.getCurrentDragHandle() != null;
  }

  public int getRowCount() {
    return rows;
  }

  /**
   * Excludes the header row while it is visible.
   */
  public int getDataRowCount() {
    return isHeaderVisible() ? rows - 1 : rows;
  }

  public int getColumnCount() {
    return cols;
  }

  public double[] getRowSizesArray() {
    return rowSizes;
  }

  public double[] getColumnSizesArray() {
    return colSizes;
  }

  public void setMode(int mode) {
    this.mode = mode;
    if (mode != MODE_INSERT_ROWS_COLS) {
      highlightRowBoundary = -1;
      highlightColBoundary = -1;
    }
  }

  public Point getEditingCell() {
    return editingCell;
  }

  public Fig getEditingFig() {
    return editingFig;
  }

  public boolean isEditingCell() {
    return editingCell != null;
  }

  /**
   * Does nothing when the requested cell is already the editing cell. Otherwise the old edit is
   * stopped and the new one begins only if the cell's wrapper fig is FigEditable, can edit
   * internally, and actually reports editing after being asked.
   */
  public void startEditingCell(int row, int col) {
    if ((editingCell == null) || !(row == editingCell.x && col == editingCell.y)) {
      stopEditingCell();
      Fig wrapperFig = getWrapperFig(row, col);
      if (wrapperFig instanceof FigEditable) {
        if (wrapperFig.canEditInternally()) {
          Point cell = new Point(row, col);
          // Selection is set before editingCell is assigned: a selection change that reaches
          // contentHandler calls stopEditingCell, which would otherwise clear the new editing
          // state.
          selectionModel.setSelectionInterval(cell, cell);
          wrapperFig.setEditingInternally(true);
          if (wrapperFig.isEditingInternally()) {
            // Only recorded once the fig confirms editing, so a refused request leaves no editing
            // cell.
            editingCell = cell;
            editingFig = (FigEditable) wrapperFig;
          }
        }
      }
    }
  }

  /**
   * Safe to call with no edit in progress; both fields end up null either way.
   */
  public void stopEditingCell() {
    if (editingFig != null) {
      editingFig.setEditingInternally(false);
    }
    editingFig = null;
    editingCell = null;
  }

  public void setCell(Fig fig, Point loc) {
    setCell(fig, loc.x, loc.y);
  }

  public void setCell(Fig fig, int row, int col) {
    stopEditingCell();
    // The change runs through GridCommand.SetCell; a null fig empties the cell, which is how
    // clearCell works.
    new GridCommand.SetCell(this, new Point(row, col), fig).doIt();
    // tell the listeners that a cell has changed
    fireGridChanged(new GridEvent.ContentChange(this, row, col));
  }

  public void setDataCell(Fig fig, Point loc) {
    setDataCell(fig, loc.x, loc.y);
  }

  /**
   * Data coordinates skip the header: with the header visible, data row 0 is grid row 1.
   */
  public void setDataCell(Fig fig, int row, int col) {
    if (isHeaderVisible()) {
      row++;
    }
    this.setCell(fig, row, col);
  }

  /**
   * While the header is visible it is a grid row, so its fig is read from row 0; otherwise it
   * comes from the model's separate column header store.
   */
  public synchronized Fig getHeader(int col) {
    if (isHeaderVisible()) {
      return getCell(0, col);
    }else {
      synchronized (this) {
        return (Fig) dataModel.getColumnHeader(col);
      }
    }
  }

  public void setHeader(int col, Fig fig) {
    if (isHeaderVisible()) {
      this.setCell(fig, 0, col);
    }else {
      synchronized (this) {
        dataModel.setColumnHeader(col, fig);
      }
    }
  }

  public Fig getCell(Point loc) {
    return getCell(loc.x, loc.y);
  }

  public Fig getCell(Cell cell) {
    return getCell(cell.getRow(), cell.getColumn());
  }

  /**
   * Returns the inner fig when the cell holds a FigSingleFigWrapper; getWrapperFig returns the
   * stored object itself.
   */
  public Fig getCell(int row, int col) {
    Fig fig = getWrapperFig(row, col);
    if (fig instanceof FigSingleFigWrapper) {
      return ((FigSingleFigWrapper) fig).getWrappedFig();
    }
    return fig;
  }

  public Fig getDataCell(Point loc) {
    return getDataCell(loc.x, loc.y);
  }

  public Fig getDataCell(int row, int col) {
    if (isHeaderVisible()) {
      row++;
    }
    return this.getCell(row, col);
  }

  synchronized Fig getWrapperFig(int row, int col) {
    // Indices at or past the row or column count yield null; negative indices are passed to the
    // model unchecked.
    if (row < rows && col < cols) {
      return (Fig) dataModel.getValueAt(row, col);
    }else {
      return null;
    }
  }

  public void clearCell(int row, int col) {
    setCell(null, row, col);
  }

  /**
   * Empty cells are skipped, so the list can be shorter than the input.
   */
  public FigList getCells(Collection<Point> cells) {
    FigList figs = new FigList();
    for (Point cell : cells) {
      Fig fig = getCell(cell.x, cell.y);
      if (fig != null) {
        figs.add(fig);
      }
    }
    return figs;
  }

  /**
   * Inserts amount rows at row and/or amount columns at col; a negative index skips that axis and
   * amount below 1 does nothing.
   */
  public synchronized void insertRowsCols(int amount, int row, int col) {
    if (amount < 1) {
      return;
    }

    // Entering cell-level mode first makes rowSizes and colSizes hold the sizes on screen before
    // they are extended.
    setScalingMode(SCALE_MODE_CELL_LEVEL);

    if (row >= 0) {
      // Positions past the end are clamped so the call appends.
      row = Math.min(row, rows);
      // New rows take the larger of the two neighbouring heights, never below the minimum:
      // inserting 2 rows at 1 between rows of 20 and 30 gives two rows of 30 and adds 60 to
      // gridSize.height.
      double height = MIN_ROW_HEIGHT;
      if (row > 0)
        height = Math.max(height, getRowHeight(row - 1));
      if (row < getRowCount())
        height = Math.max(height, getRowHeight(row));
      rows += amount;
      rowSizes = ArrayUtil.insert(rowSizes, ArrayUtil.doubles(amount, height), row);
      // The cache is reset to the new sizes so global mode stays the same length as the row count.
      cachedRowSizes = Arrays.copyOf(rowSizes, rowSizes.length);
      rowOffsets = ArrayUtil.insert(rowOffsets, ArrayUtil.doubles(amount, 0), row);
      gridSize.height += (height * amount);
      dataModel.createRows(row, amount);
      notifyStructureChanged(3, row, amount);
    }
    // Same steps for columns, using the wider neighbour; columns have no offsets array.
    if (col >= 0) {
      col = Math.min(col, cols);
      double width = MIN_COL_WIDTH;
      if (col > 0)
        width = Math.max(width, getColumnWidth(col - 1));
      if (col < getColumnCount())
        width = Math.max(width, getColumnWidth(col));
      cols += amount;
      colSizes = ArrayUtil.insert(colSizes, ArrayUtil.doubles(amount, width), col);
      cachedColSizes = Arrays.copyOf(colSizes, colSizes.length);
      gridSize.width += (width * amount);
      dataModel.createColumns(col, amount);
      notifyStructureChanged(4, col, amount);
    }
    notifySizeChanged();
  }

  /**
   * With dataRowsOnly and a visible header, indices are data indices and are shifted down one grid
   * row.
   */
  private synchronized void removeRows(List<Integer> rowIndices, boolean dataRowsOnly) {
    setScalingMode(SCALE_MODE_CELL_LEVEL);

    // Descending order keeps pending indices valid, since removing a row shifts only rows below
    // it; removing [1, 3] takes row 3 first. This sorts the caller's list in place, and duplicates
    // are not removed.
    Collections.sort(rowIndices, Collections.reverseOrder());
    int offset = (dataRowsOnly && isHeaderVisible()) ? 1 : 0;

    for (int row : rowIndices) {
      // Stops before the last row, or last data row with the header offset, would go: removing
      // rows 0, 1 and 2 from a 3-row grid deletes 2 and 1 and keeps row 0.
      if (rows - offset < 2) {
        break;
      }
      row += offset;
      rows--;

      dataModel.removeRow(row);

      gridSize.height -= rowSizes[row];
      rowSizes = ArrayUtil.remove(rowSizes, row);
      cachedRowSizes = Arrays.copyOf(rowSizes, rowSizes.length);
      rowOffsets = ArrayUtil.remove(rowOffsets, row);
      notifyStructureChanged(5, row, 1);
    }
    notifySizeChanged();
  }

  public void removeDataRows(List<Integer> rowIndices) {
    removeRows(rowIndices, true);
  }

  public void removeRows(List<Integer> rowIndices) {
    removeRows(rowIndices, false);
  }

  /**
   * Same scheme as removeRows: descending order, in-place sort of the caller's list, and at least
   * one column always kept.
   */
  public synchronized void removeColumns(List<Integer> colIndices) {
    setScalingMode(SCALE_MODE_CELL_LEVEL);
    Collections.sort(colIndices, Collections.reverseOrder());

    for (int col : colIndices) {
      if (cols < 2) {
        break;
      }
      cols--;

      dataModel.removeColumn(col);

      gridSize.width -= colSizes[col];
      colSizes = ArrayUtil.remove(colSizes, col);
      cachedColSizes = Arrays.copyOf(colSizes, colSizes.length);
      notifyStructureChanged(6, col, 1);
    }
    notifySizeChanged();
  }

  /*
   * Remove the rows and/or columns that contain the given cells
   */
  public void removeCells(List<Point> cells, boolean removeRows, boolean removeCols) {
    // TreeSets remove duplicate rows and columns, since several selected cells can share one; the
    // descending order matches the order removeRows and removeColumns use.
    if (removeRows) {
      Set<Integer> rowIndices = new TreeSet<Integer>(Collections.reverseOrder());
      for (Point cell : cells) {
        rowIndices.add(cell.x);
      }
      removeRows(new ArrayList<Integer>(rowIndices));
    }
    if (removeCols) {
      Set<Integer> colIndices = new TreeSet<Integer>(Collections.reverseOrder());
      for (Point cell : cells) {
        colIndices.add(cell.y);
      }
      removeColumns(new ArrayList<Integer>(colIndices));
    }
  }

  /**
   * Sums the sizes of the rows and columns before the cell and truncates at the end; row offsets
   * are not included.
   */
  public Point getCellLocation(int row, int col) {
    double x = 0;
    double y = 0;
    for (int i = 0; i < row; i++) {
      y += getRowHeight(i);
    }
    for (int i = 0; i < col; i++) {
      x += getColumnWidth(i);
    }
    return new Point((int) x, (int) y);
  }

  public double getRowOffset(int row) {
    return rowOffsets[row];
  }

  /**
   * Shrinks every row and column to the minimum and then grows each to fit its contents' preferred
   * sizes.
   */
  public void fitToContents() {
    setScalingMode(SCALE_MODE_CELL_LEVEL);
    Arrays.fill(rowSizes, MIN_ROW_HEIGHT);
    Arrays.fill(colSizes, MIN_COL_WIDTH);
    enforceMinimumSize(true);
  }

  public void enforceMinimumSize() {
    enforceMinimumSize(false);
  }

  public double calculateMinimumRowHeight(int row) {
    return calculateMinimumRowHeight(row, false);
  }

  public double calculateMinimumColumnWidth(int col) {
    return calculateMinimumColumnWidth(col, false);
  }

  /**
   * Only ever grows a row or column; sizes already larger than the content needs are kept.
   */
  public void enforceMinimumSize(boolean useSize) {
    setScalingMode(SCALE_MODE_CELL_LEVEL);

    for (int i = 0; i < rows; i++) {
      rowSizes[i] = Math.max(rowSizes[i], calculateMinimumRowHeight(i, useSize));
    }
    for (int i = 0; i < cols; i++) {
      colSizes[i] = Math.max(colSizes[i], calculateMinimumColumnWidth(i, useSize));
    }

    recalculateSize();
  }

  /**
   * The tallest non-empty cell plus padding on both sides, at least MIN_ROW_HEIGHT: a 20-pixel fig
   * with padding 4 needs 28; an empty row gives 15.
   */
  public double calculateMinimumRowHeight(int row, boolean useSize) {
    double y = MIN_ROW_HEIGHT;
    for (int col = 0; col < cols; col++) {
      Fig fig = getCell(row, col);
      if (fig != null) {
        // Figs with dependents use their extended bounds whatever useSize says.
        Dimension size = fig.hasDependents() ? fig.getExtendedBounds().getSize() :
            useSize ? fig.getPreferredSize() : fig.getMinimumSize();
        y = Math.max(y, size.height + cellPadding * 2);
      }
    }
    return y;
  }

  public double calculateMinimumColumnWidth(int col, boolean useSize) {
    double x = MIN_COL_WIDTH;
    for (int row = 0; row < rows; row++) {
      Fig fig = getCell(row, col);
      if (fig != null) {
        Dimension size = fig.hasDependents() ? fig.getExtendedBounds().getSize() :
            useSize ? fig.getPreferredSize() : fig.getMinimumSize();
        x = Math.max(x, size.width + cellPadding * 2);
      }
    }
    return x;
  }

  /**
   * Sums are truncated to ints. When the total is unchanged, only the content bounds are
   * refreshed; otherwise notifySizeChanged fires a resize event and refreshes them, except in
   * headless runs.
   */
  public void recalculateSize() {
    Dimension newSize = new Dimension((int) ArrayUtil.sum(colSizes), (int) ArrayUtil.sum(rowSizes));
    if (!newSize.equals(gridSize)) {
      gridSize = newSize;
      notifySizeChanged();
    }else {
      updateAllCellContentBounds();
    }
  }

  /**
   * Cells and grid lines are clipped to the grid size intersected with any existing clip, so
   * content outside the grid is not painted.
   */
  public void paint(Graphics g) {
    super.paint(g);

    Graphics2D graphics = (Graphics2D) g;

    Shape oldClip = graphics.getClip();
    Dimension size = getPreferredSize();

    Area newClip = new Area(new Rectangle(size));
    if (oldClip != null) {
      newClip.intersect(new Area(oldClip));
    }
    graphics.setClip(newClip);

    if (backgroundPaint != null) {
      graphics.setPaint(backgroundPaint);
      graphics.fillRect(0, 0, size.width, size.height);
    }
    drawCells(graphics);
    drawGridLines(graphics);
    // The outer border is drawn after the clip is restored because its right and bottom edges lie
    // at width and height, just outside the grid-sized clip.
    graphics.setClip(oldClip);

    if (drawGrid) {
      graphics.setColor(gridLineColor);
      graphics.setStroke(gridStroke);
      graphics.drawRect(0, 0, size.width, size.height);
    }
  }

  /**
   * Each row and column at its minimum, e.g. 4 columns and 3 rows give 60 by 45.
   */
  public Dimension getMinimumSize() {
    return new Dimension((int) (cols * MIN_COL_WIDTH), (int) (rows * MIN_ROW_HEIGHT));
  }

  public Dimension getPreferredSize() {
    return new Dimension(gridSize);
  }

  /**
   * Reports the grid's own size rather than the component's bounds.
   */
  public Dimension getSize() {
    return new Dimension(gridSize);
  }

  /**
   * Horizontal lines follow the row offsets and vertical lines do not. Inner lines are drawn only
   * with drawGrid set, the outer edges only when highlighted, and a highlighted line is drawn
   * whatever drawGrid says.
   */
  public void drawGridLines(Graphics2D graphics) {
    Dimension size = getPreferredSize();
    double x = 0;
    double y = 0;
    double offset = getRowOffset(0);

    graphics.setColor(gridLineColor);
    graphics.setStroke(gridStroke);

    // Draw horizontal lines
    for (int row = 0; row <= rows; row++) {
      // Switches to the highlight colour and stroke for this line only, then restores the grid
      // settings for the lines after it.
      if (row == highlightRowBoundary) {
        graphics.setColor(Fig.HIGHLIGHT_COLOR_OVERLAY);
        graphics.setStroke(borderHighlightStroke);
        graphics.drawLine(0, (int) offset, size.width, (int) offset);
        graphics.setColor(gridLineColor);
        graphics.setStroke(gridStroke);
      }else {
        if (drawGrid && row > 0 && row < rows) {
          graphics.drawLine(0, (int) offset, size.width, (int) offset);
        }
      }
      if (row < rows) {
        y += getRowHeight(row);
        offset = y + getRowOffset(row);
      }
    }

    // Draw vertical lines
    for (int col = 0; col <= cols; col++) {
      if (col == highlightColBoundary) {
        graphics.setColor(Fig.HIGHLIGHT_COLOR_OVERLAY);
        graphics.setStroke(borderHighlightStroke);
        graphics.drawLine((int) x, 0, (int) x, size.height);
        graphics.setColor(gridLineColor);
        graphics.setStroke(gridStroke);
      }else {
        if (drawGrid && col > 0 && col < cols) {
          graphics.drawLine((int) x, 0, (int) x, size.height);
        }
      }
      if (col < cols) {
        x += getColumnWidth(col);
      }
    }
  }

  /**
   * Each cell is painted with the origin moved to its top-left corner, so figs draw in cell
   * coordinates; each row's y includes its offset.
   */
  public void drawCells(Graphics2D graphics) {
    double rowY = 0;
    Shape savedClip = graphics.getClip();

    for (int row = 0; row < rows; row++) {
      double colX = 0;
      for (int col = 0; col < cols; col++) {
        Dimension cellSize = getCellSize(row, col);

        int x = (int) colX;
        int y = (int) (rowY + getRowOffset(row));

        graphics.translate(x, y);
        if (clipCellContent) {
          // clipRect only narrows the clip, so the saved clip is restored after each cell to keep
          // one cell's clip from cutting the next.
          graphics.clipRect(0, 0, cellSize.width, cellSize.height);
        }
        paintCell(graphics, row, col);

        graphics.translate(-x, -y);
        if (clipCellContent) {
          graphics.setClip(savedClip);
        }

        colX += getColumnWidth(col);
      }
      rowY += getRowHeight(row);
    }
  }

  /**
   * Paints in cell coordinates in layers: fill, fig, drop outline, selection tint, then the
   * editing dim, each layer covering the ones before it.
   */
  public void paintCell(Graphics2D graphics, int row, int col) {
    Fig fig = getWrapperFig(row, col);
    Dimension cellSize = getCellSize(row, col);
    Point next = new Point(row, col);
    int w = cellSize.width;
    int h = cellSize.height;

    if (fig != null) {
      // A spillable filled fig first fills the whole cell with its paint, not just its own bounds.
      if (fig.isFillSpillable() && fig.isFilled()) {
        graphics.setPaint(fig.getPaint());
        graphics.fillRect(0, 0, w, h);
        graphics.setColor(Color.white);
      }
      fig.paint(graphics);
    }
    if (currentDropCells.contains(new Point(row, col))) {
      Color c = Fig.HIGHLIGHT_COLOR_OVERLAY;
      // The replace colour is used only when the target cell already holds a fig and the action is
      // ACTION_REPLACE; empty cells always get the plain highlight.
      if (fig != null && currentDropAction == ACTION_REPLACE) {
				c = Fig.HIGHLIGHT_COLOR_REPLACE;
			}
      graphics.setColor(c);
      graphics.setStroke(borderHighlightStroke);
      graphics.drawRect(0, 0, w, h);
    }
    if (selectionVisible) {
      if (!next.equals(editingCell)) {  // don't select the cell that is currently being edited
        if (selectionModel.isSelectedCell(row, col)) {
          graphics.setColor(selectionColor);
          Composite composite = graphics.getComposite();
          graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
          // Half-transparent tint reaching one pixel past each edge so it also covers the grid
          // lines; the old composite is restored afterwards.
          graphics.fillRect(-1, -1, w + 2, h + 2);
          graphics.setComposite(composite);
        }
      }
    }
    // While a cell is being edited, every other cell is dimmed.
    if (editingCell != null && !next.equals(editingCell)) {
      graphics.setColor(DARKEN_OVERLAY_COLOR);
      graphics.fillRect(-1, -1, w + 2, h + 2);
    }
  }

  public void setClipCellContent(boolean clipCellContent) {
    this.clipCellContent = clipCellContent;
  }

  public boolean isClipCellContent() {
    return clipCellContent;
  }

  public void setDrawGrid(boolean drawGrid) {
    this.drawGrid = drawGrid;
  }

  public void setLineColor(Color gridLineColor) {
    this.gridLineColor = gridLineColor;
  }

  public void setLineStroke(Stroke gridStroke) {
    this.gridStroke = gridStroke;
  }

  public void setBackground(Paint color) {
    this.backgroundPaint = color;
  }

  public int getCellPadding() {
    return cellPadding;
  }

  public void setCellPadding(int cellPadding) {
    this.cellPadding = cellPadding;
    // Re-applies the current grid size, which switches to global scaling and rescales the sizes.
    setPreferredSize(getPreferredSize());
  }

  /**
   * Only a real change of mode acts; entering cell-level mode copies the cached sizes into
   * rowSizes and colSizes so cell-level sizing starts from what global mode showed.
   */
  public synchronized void setScalingMode(int mode) {
    boolean change = scalingMode != mode;
    if (change) {
      scalingMode = mode;
      if (mode == SCALE_MODE_CELL_LEVEL) {
        System.arraycopy(cachedRowSizes, 0, rowSizes, 0, rows);
        System.arraycopy(cachedColSizes, 0, colSizes, 0, cols);
      }
    }
  }

  /**
   * Switches to global mode, stores the target and scales the sizes toward it through
   * ArrayUtil.scaleArrayToSum, taking gridSize from the returned sums truncated to ints.
   */
  public void setPreferredSize(Dimension size) {   // scale contents based on new size
    setScalingMode(SCALE_MODE_GLOBAL);

    targetSize = size;
    double[] rowMins, colMins;
    // With automatic minimums each row and column gets its own floor from its contents; otherwise
    // one-element arrays carry the fixed minimums.
    if (isAutoMinimumSize()) {
      colMins = new double[cols];
      rowMins = new double[rows];

      for (int i = 0; i < rows; i++) {
        rowMins[i] = Math.max(rowMins[i], calculateMinimumRowHeight(i, false));
      }
      for (int i = 0; i < cols; i++) {
        colMins[i] = Math.max(colMins[i], calculateMinimumColumnWidth(i, false));
      }
    }else {
      rowMins = new double[]{MIN_ROW_HEIGHT};
      colMins = new double[]{MIN_COL_WIDTH};
    }

    gridSize.width = (int) ArrayUtil.scaleArrayToSum(colSizes, cachedColSizes, targetSize.width, colMins, 1, 100);
    gridSize.height = (int) ArrayUtil.scaleArrayToSum(rowSizes, cachedRowSizes, targetSize.height, rowMins, 1, 100);
    notifySizeChanged();
  }

  /**
   * Rounds up, so a 33.3-pixel column gives a 34-pixel cell and fractional sizes leave no
   * unpainted gap.
   */
  public Dimension getCellSize(int row, int col) {
    return new Dimension(MathUtil.ceil(getColumnWidth(col)),
        MathUtil.ceil(getRowHeight(row)));
  }

  /**
   * Global mode and the initial -1 mode read the cached array; only cell-level mode reads
   * rowSizes.
   */
  public double getRowHeight(int row) {
    return this.scalingMode == SCALE_MODE_CELL_LEVEL ? rowSizes[row] : cachedRowSizes[row];
  }

  public double getColumnWidth(int col) {
    return this.scalingMode == SCALE_MODE_CELL_LEVEL ? colSizes[col] : cachedColSizes[col];
  }

  public void setRowHeight(int row, double height) {
    setCellSize(row, -1, -1, height);
  }

  public void setColumnWidth(int col, double width) {
    setCellSize(-1, col, width, -1);
  }

  /**
   * Resizing runs through GridCommand.ResizeCell; setRowHeight and setColumnWidth pass -1 for the
   * column or row and for the size they leave alone.
   */
  public void setCellSize(int row, int col, double width, double height) {
    new GridCommand.ResizeCell(this, row, col, width, height).doIt();
    notifySizeChanged();
  }

  protected void updateAllCellContentBounds() {
    for (int row = 0; row < rows; row++) {
      for (int col = 0; col < cols; col++) {
        updateCellContentBounds(row, col);
      }
    }
  }

  /**
   * Sizes the fig to the cell minus padding on each side, at least 0, then centres it using the
   * size the fig actually took. Example: a 100 by 40 cell with padding 4 asks for 92 by 32; if the
   * fig ends up 80 by 32 it is placed at 10, 4.
   */
  protected void updateCellContentBounds(int row, int col) {
    if (scaleCellContents) {
      Fig fig = getWrapperFig(row, col);
      if (fig != null) {
        double width = getColumnWidth(col);
        double height = getRowHeight(row);

        fig.setSize(Math.max(0, (int) width - cellPadding * 2), Math.max(0, (int) height - cellPadding * 2));
        Dimension cellSize = fig.getSize();
        fig.setLocation((int) ((width - cellSize.width) / 2), (int) ((height - cellSize.height) / 2));
      }
    }
  }

  public void notifySizeChanged() {
    // In headless runs neither the resize event nor the content bounds update happens.
    if (Main.isHeadless()) {
			return;
		}
    fireGridChanged(GridEvent.resize(this));
    updateAllCellContentBounds();
  }

  public void notifyStructureChanged(int type, int offset, int length) {
    fireGridChanged(new GridEvent.StructureChange(this, type, offset, length));
  }

  /**
   * Besides scheduling a paint, every repaint also notifies grid listeners.
   */
  public void repaint() {
    super.repaint();
    fireGridChanged(GridEvent.repaint(this));
  }

  public Iteration getCurrentIteration() {
    return iterationSetting;
  }

  /**
   * Only non-empty cells are visited, and wrappers are unwrapped, so each stored inner fig is
   * bound.
   */
  public void bind(Iteration iterationSetting, boolean recursive) {
    this.iterationSetting = iterationSetting;

    for (Fig fig : figIterator()) {
      fig.bind(this.iterationSetting, recursive);
    }
  }

  public void addSelectionListener(ListSelectionListener listener) {
    selectionModel.addListSelectionListener(listener);
  }

  public void removeSelectionListener(ListSelectionListener listener) {
    selectionModel.removeListSelectionListener(listener);
  }

  /**
   * Uses the listenerList inherited from JComponent, separate from undoListenerList.
   */
  public void addGridListener(GridListener listener) {
    listenerList.add(GridListener.class, listener);
  }

  public void removeGridListener(GridListener listener) {
    listenerList.remove(GridListener.class, listener);
  }

  public void fireGridChanged(GridEvent event) {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == GridListener.class) {
        ((GridListener) listeners[i + 1]).gridChanged(event);
      }
    }
  }

  public void addEditListener(UndoableEditListener listener) {
    undoListenerList.add(UndoableEditListener.class, listener);
  }

  public void removeEditListener(UndoableEditListener listener) {
    undoListenerList.remove(UndoableEditListener.class, listener);
  }

  /**
   * Wraps the edit in one event with this grid as source and hands it to each undo listener, last
   * registered first.
   */
  void dispatchUndoableEdit(UndoableEdit edit) {
    UndoableEditEvent event = new UndoableEditEvent(this, edit);
    Object[] listeners = undoListenerList.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == UndoableEditListener.class) {
        ((UndoableEditListener) listeners[i + 1]).undoableEditHappened(event);
      }
    }
  }

  public DragHandle getDragHandle(Point loc, MouseEvent e) {
    int row = getNearestHLine(loc, dragTol) - 1;
    int col = getNearestVLine(loc, dragTol) - 1;
    if (row >= 0 || col >= 0) {
      return new GridLineDragHandle(this, loc, row, col);
    }else {
      if (isRowSelectionMode()) {
        Point cell = getHitCell(loc);
        if (cell != null) {
          row = cell.x;
          // With the header visible, row 0 is the header and cannot be dragged.
          if (!isHeaderVisible() || row > 0) {  // can't move headers
            List<Integer> rows;
            GridSelectionModel selectionModel = this.getSelectionModel();
            // Dragging a selected row moves the whole selection in ascending order; an unselected
            // row moves alone.
            if (selectionModel.isSelectedRow(row)) {
              rows = selectionModel.getSelectedRows();
              Collections.sort(rows);
            }else {
              rows = Arrays.asList(row);
            }
            return new GridRowDragHandle(this, loc, rows);
          }
        }
      }
    }
    return null;
  }

  public int getNearestHLine(Point p, double tol) {
    return getNearestHLine(p, tol, null);
  }

  /**
   * Returns the index of the closest horizontal line (0 to rows), or -1 when it is farther than
   * tol; a tol of 0 skips the distance check. Row offsets are not included.
   */
  public int getNearestHLine(Point p, double tol, List<Integer> ignore) {
    int rtn = 0;
    double y = 0;
    double diff = Short.MAX_VALUE;
    for (int i = 0; i <= rows; i++) {
      double newDiff = Math.abs(p.y - y);
      if (newDiff < diff) {
        diff = newDiff;
        rtn = i;
      }
      if (i < rows) {
        y += getRowHeight(i);
      }
    }
    return tol == 0 || diff <= tol ? rtn : -1;
  }

  /**
   * Same search as getNearestHLine across vertical lines, including the tie and tol rules.
   */
  public int getNearestVLine(Point p, double tol) {
    int rtn = 0;
    double x = 0;
    double diff = Short.MAX_VALUE;
    for (int i = 0; i <= cols; i++) {
      double newDiff = Math.abs(p.x - x);
      if (newDiff < diff) {
        diff = newDiff;
        rtn = i;
      }
      if (i < cols) {
        x += getColumnWidth(i);
      }
    }
    return tol == 0 || diff <= tol ? rtn : -1;
  }

  /**
   * A point on a boundary belongs to the cell right of or below it: with 20-pixel columns, x = 20
   * is column 1. Returns null for negative coordinates or points past the grid; row offsets are
   * ignored.
   */
  public Point getHitCell(Point loc) {
    int row = -1;
    int col = -1;
    int x = 0;
    int y = 0;
    if (loc.x < 0 || loc.y < 0) {
      return null;
    }
    // Adds each column's width until the running right edge passes loc.x; running out of columns
    // means the point is outside.
    do {
      col++;
      if (col >= cols) {
        return null;
      }
    }while ((x += getColumnWidth(col)) <= loc.x);
    do {
      row++;
      if (row >= rows) {
        return null;
      }
    }while ((y += getRowHeight(row)) <= loc.y);
    return new Point(row, col);
  }

  /**
   * Steps in reading order, wrapping to column 0 of the next row, and returns null after the last
   * cell or for an index outside the grid.
   */
  public Point getNextCell(int row, int col) {
    if (row >= rows || row < 0) {
      return null;
    }
    if (col >= cols || col < 0) {
      return null;
    }
    if (col < cols - 1) {
      return new Point(row, col + 1);
    }else if (row < rows - 1) {
      return new Point(row + 1, 0);
    }else {
      return null;
    }
  }

  public FigIterator figIterator() {
    return figIterator(false);
  }

  /**
   * Each call gives a fresh single-pass walk; with includeWrappers false, wrapper figs are
   * unwrapped.
   */
  public FigIterator figIterator(boolean includeWrappers) {
    return new FigIterator(includeWrappers);
  }

  public void dragEnter(DropTargetDragEvent dtde) {
    dragOver(dtde);
  }

  public void dragExit(DropTargetEvent dte) {
    dragExit();
  }

  public void dragExit() {
    currentDropCells.clear();
    currentLeadDropCell = null;
  }

  /**
   * Outlines as many cells as there are dragged items, starting at the hovered cell; a hover
   * outside the cells clears the outline.
   */
  public void dragOver(DropTargetDragEvent dtde) {
    Point loc = getHitCell(dtde.getLocation());
    List nl = null;
    // Tries the two flavours in order and keeps the first that gives data; any exception moves on
    // to the next. If neither works, the current outline is left as it is.
    for (DataFlavor df : Arrays.asList(NodeTransfer.kListFlavor, NodeTransfer.kFigListFlavor)) {
      try {
        nl = (List) dtde.getTransferable().getTransferData(df);
      }catch (Exception ex) {
        continue;
      }
      break;
    }
    if (nl != null) {
      highlightDropCells(loc, nl.size(), getDropShouldReplace(dtde));
    }
  }

  public void drop(DropTargetDropEvent dtde) {
  }

  //The user has modified the drag gesture with a mouse modifier or keyboard key
  public void dropActionChanged(DropTargetDragEvent dtde) {
    // Stores the raw action, so replace colouring only follows when that action equals
    // ACTION_REPLACE.
    currentDropAction = dtde.getDropAction();
  }

  /**
   * Targets run in reading order from lead and stop at the grid's end: 3 items dropped on the last
   * cell of a row take that cell and the first two cells of the next row.
   */
  public void highlightDropCells(Point lead, int amount, boolean replace) {
    if (lead == null) {
      clearDropHighlight();
      return;
    }

    // The list is rebuilt only when the lead or count changes, but the action is refreshed on
    // every call.
    if (!lead.equals(this.currentLeadDropCell) || amount != currentDropCells.size()) {
      this.currentLeadDropCell = lead;
      currentDropCells.clear();
      currentDropCells.add(lead);
      Point next = lead;
      for (int i = 1; i < amount; i++) {
        next = getNextCell(next.x, next.y);
        if (next == null) {
					break;
				}
        currentDropCells.add(next);
      }
    }
    currentDropAction = replace ? ACTION_REPLACE : DnDConstants.ACTION_NONE;
  }

  public void clearDropHighlight() {
    currentLeadDropCell = null;
    currentDropCells.clear();
  }

  /**
   * True only when the event's raw action equals ACTION_REPLACE.
   */
  public boolean getDropShouldReplace(DropTargetDragEvent dtde) {
    return dtde.getDropAction() == ACTION_REPLACE;
  }

  public boolean getDropShouldReplace(DropTargetDropEvent dtde) {
    return dtde.getDropAction() == ACTION_REPLACE;
  }

  protected void setOffsetAnimator(ArrayAnimator animator) {
    if (offsetAnimator != null) {
			offsetAnimator.stop();
		}
    offsetAnimator = animator;
    animator.start();
  }

  public double[] getColSizes() {
    return colSizes;
  }

  /**
   * While a cell is being edited, all key events go to the editing fig; otherwise only Delete and
   * Backspace act, clearing every selected cell and consuming the event.
   */
  public class KeyHandler implements KeyListener {

    public KeyHandler() {
    }

    public void keyPressed(KeyEvent e) {

      if (editingFig != null) {
        editingFig.dispatchKeyEvent(e);
      }else {
        int code = e.getKeyCode();
        if (code == KeyEvent.VK_DELETE || code == KeyEvent.VK_BACK_SPACE) {
          GridUtil.clearCells(FJLayoutGrid.this, getSelectionModel().getSelectedCells());
          e.consume();
        }
      }
    }

    public void keyReleased(KeyEvent e) {
      if (editingFig != null) {
        editingFig.dispatchKeyEvent(e);
      }
    }

    public void keyTyped(KeyEvent e) {
      if (editingFig != null) {
        editingFig.dispatchKeyEvent(e);
      }
    }
  }


  /**
   * Any selection change ends editing. In cell mode, each index in the changed range, inclusive,
   * is mapped to its fig and the fig's selected flag is set to match the model.
   */
  class SelectionChangeHandler implements ListSelectionListener {

    public void valueChanged(ListSelectionEvent e) {
      stopEditingCell();
      if (isCellSelectionMode()) {
        for (int index = e.getFirstIndex(); index <= e.getLastIndex(); index++) {
          Fig cell = GridUtil.getCellByIndex(FJLayoutGrid.this, index);
          if (cell != null) {
            cell.select(getSelectionModel().isSelectedIndex(index));
          }
        }
      }
      repaint();
    }
  }

  /**
   * Is both the Iterable and its own Iterator, so a for-each over it consumes it and it cannot be
   * walked twice.
   */
  public class FigIterator implements Iterable<Fig>, Iterator<Fig> {

    /**
     * Filled at construction, so the first hasNext returns true at once when cell (0, 0) holds a
     * fig.
     */
    Fig next = getCell(0, 0);
    boolean returnWrappers;
    boolean end = false;
    Point currentCell = new Point(0, 0);

    public FigIterator(boolean returnWrappers) {
      this.returnWrappers = returnWrappers;
    }

    /**
     * Scans forward in reading order from the last cell visited, skipping empty cells, and sets
     * end once the grid is exhausted so later calls return false without scanning.
     */
    public boolean hasNext() {
      if (end) {
        return false;
      }
      if (next != null) {
        return true;
      }
      while ((currentCell = getNextCell(currentCell.x, currentCell.y)) != null) {
        if (returnWrappers) {
          next = getWrapperFig(currentCell.x, currentCell.y);
        }else {
          next = getCell(currentCell);
        }
        if (next != null) {
          return true;
        }
      }
      end = true;
      return false;
    }

    /**
     * Clears next after taking it so the following hasNext advances; after the end it returns null
     * rather than throwing.
     */
    public Fig next() {
      Fig rtn = null;
      if (hasNext()) {
        rtn = next;
        next = null;
      }
      return rtn;
    }

    /**
     * Does nothing; cells are emptied through setCell or clearCell instead.
     */
    public void remove() {
    }

    public Iterator<Fig> iterator() {
      return this;
    }
  }
}
