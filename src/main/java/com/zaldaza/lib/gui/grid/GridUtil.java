package com.zaldaza.lib.gui.grid;

import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.collections.ArrayUtil;

import java.awt.Point;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GridUtil {

    /** Returns the row index for each cell in cells. */
    public static Set<Integer> getRows(Collection<Point> cells) {
        // A Set, so cells sharing a row yield that row once.
        Set<Integer> rows = new HashSet<Integer>();
        for (Point cell : cells)
            rows.add(cell.x);
        return rows;
    }

    /** Returns the column index for each cell in cells. */
    public static Set<Integer> getColumns(Collection<Point> cells) {
        Set<Integer> columns = new HashSet<Integer>();
        for (Point cell : cells)
            columns.add(cell.y);
        return columns;
    }

    /** Make all rows in rows the same (fixed) size. */
    public static void makeRowsEven(FJLayoutGrid grid, Collection<Integer> rows) {
        // Scaling mode 1 is set before writing sizes directly into the size array, for fixed
        // sizing.
        grid.setScalingMode(1);
        double h=15;
        int columnCount =grid.getColumnCount();

        // When cells grow to fit content, the common height is the tallest content plus padding on
        // both sides. Otherwise it is the average current height. Both have a floor of 15.
        boolean dilating = grid.isAutoFitNewContents() || grid.isAutoMinimumSize();
        if (dilating) {
            for (int r : rows)
                for (int c=0; c<columnCount; c++) {
                    Fig f = grid.getWrapperFig(r,c);
                    if (f != null)
                        h= Math.max(f.getSize().height+grid.getCellPadding()*2, h);
                }
        } else {
            // get the average height
            double total=0;
            for (Integer r : rows)
                total+=grid.getRowHeight(r);
            total/=rows.size();
            h=Math.max(15,total);
        }

        // The returned array is written in place, and recalculateSize applies the new sizes.
        double[] sizes = grid.getRowSizesArray();
        for (Integer r : rows)
            sizes[r]=h;
        grid.recalculateSize();
    }

    /** Make all cols in cols the same (fixed) size. */
    public static void makeColsEven(FJLayoutGrid grid, Collection<Integer> cols) {
        grid.setScalingMode(1);
        double width=15;
        int rowCount = grid.getRowCount();
        boolean dilating = grid.isAutoFitNewContents() || grid.isAutoMinimumSize();
        if (dilating) {
            for (int c : cols)
                for (int r=0; r<rowCount; r++) {
                    Fig f = grid.getWrapperFig(r,c);
                    if (f!=null)
                        width= Math.max(f.getSize().width+grid.getCellPadding()*2, width);
                }
        } else {
            // get the average width
            double total=0;
            for (Integer c : cols)
                total+=grid.getColumnWidth(c);
            total/=cols.size();
            width=Math.max(15,total);
        }

        double[] sizes = grid.getColumnSizesArray();
        for (Integer c : cols)
            sizes[c]=width;
        grid.recalculateSize();
    }

    /**
     * Returns the fig corresponding to id.
     *
     * @param id a cell index, counted row by row.
     * @return the Fig or null if there is none.
     */
    public static Fig getCellByIndex(FJLayoutGrid grid, int id) {
        // Cells are numbered row by row. For example, with 4 columns, id 9 is row 2, column 1.
        int column=id % grid.getColumnCount();
        int row=id / grid.getColumnCount();
        return grid.getCell(row, column);
    }

    /** Clears the selection and all cells. **/
    public static void clearAllCells(FJLayoutGrid grid) {
        int rc=grid.getRowCount();
        int cc=grid.getColumnCount();

        // The selection is cleared first so it refers to no cleared cells.
        grid.getSelectionModel().clearSelection();
        for (int i=0; i<rc; i++) {
            for (int j=0; j<cc; j++) {
                grid.clearCell(i,j);
            }
        }
    }

    /**
     * Clears the figs contained in the given cells.
     *
     * @param cells a list of Points corresponding to cells
     */
    public static void clearCells(FJLayoutGrid grid, List<Point> cells) {
        for (Point cell : cells)
            grid.clearCell(cell.x, cell.y);
    }

    /** Changes the dimensions of the grid; returns true if they changed. */
    public static boolean setDimensions(FJLayoutGrid grid, int numRows, int numCols) {
        boolean changed=false;
        int rc=grid.getRowCount();
        int cc=grid.getColumnCount();

        // The header row is not counted by callers, so one extra row is added for it.
        if (grid.isHeaderVisible() && numRows>0)
            numRows++;

        // A count of zero or less leaves that dimension unchanged.
        if (numRows>0) {
            if (numRows!=rc)
                changed=true;
            if (numRows>rc) {
                // New rows are appended after the last existing row. The -1 means no columns are
                // inserted.
                grid.insertRowsCols(numRows-rc, rc, -1);
            } else if (numRows<rc) {
                // Removes the trailing rows numRows through rc-1.
                grid.removeRows(ArrayUtil.range(numRows, rc));
            }
        }
        if (numCols>0) {
            if (numCols!=cc)
                changed=true;
            if (numCols>cc) {
                grid.insertRowsCols(numCols-cc, -1, cc);
            } else if (numCols<cc) {
                grid.removeColumns(ArrayUtil.range(numCols, cc));
            }
        }
        return changed;
    }

    /** Deletes the currently selected cells, preserving the NxM structure of the grid. */
    public static void deleteSelection(FJLayoutGrid grid) {
        // Only the contents are cleared. Rows and columns stay in place.
        for (Point p : grid.getSelectionModel().getSelectedCells())
            grid.clearCell(p.x, p.y);
    }

    /**
     * Returns the location of the Fig in cell (r, c) in grid coordinates,
     * or the cell's location if the cell is empty.
     *
     * @param r the row of the cell
     * @param c the column of the cell
     */
    public static Point getFigLocation(FJLayoutGrid grid, int r, int c) {
        Fig f=grid.getCell(r,c);
        Point p=grid.getCellLocation(r,c);
        if (f==null)
            return p;
        Point eP=f.getLocation();
        // A fig's location is relative to its cell, so the cell origin is added.
        return new Point(p.x+eP.x, p.y+eP.y);
    }

    /**
     * Returns the Fig of the cell hit by pt; the point should be in grid coordinates.
     * Comes back "null" if no cell was hit.
     *
     * @param pt a Point in grid coordinates to test.
     */
    public static Fig getHitFig(FJLayoutGrid grid, Point pt) {
        Point hit = grid.getHitCell(pt);
        if (hit == null) return null;
        return grid.getCell(hit);
    }

    /** Useful to get all the figs in a grid, or just the selected figs. */
    public static FigList collectFigs(FJLayoutGrid grid, boolean onlySelectedCells) {
        FigList out=new FigList();
        Iterator i= grid.figIterator();
        // While editing, only the editing fig is returned for the selected case. The selection
        // flags of other figs are ignored.
        if (onlySelectedCells && grid.getEditingFig()!=null) {
            // get it explicitly
            out.add(grid.getEditingFig());
        } else while (i.hasNext()) {
            Fig f=(Fig)i.next();
            if (!onlySelectedCells || f.isSelected())
                out.addWithDependents(f);
        }
        return out;
    }

    /** Grows each row and each column to fit its contents, if any. */
    public static void expandCellsToContent(FJLayoutGrid grid) {
        // A non-short-circuit | is used so that both columns and rows are always expanded before
        // the single recalculation.
        if (_expandColumnsToContent(grid)|_expandRowsToContent(grid))
            grid.recalculateSize();
    }

    /** Grows each column to fit its contents, if any. */
    public static void expandColumnsToContent(FJLayoutGrid grid) {
        if (_expandColumnsToContent(grid))
            grid.recalculateSize();
    }

    /** Grows each row to fit its contents, if any. */
    public static void expandRowsToContent(FJLayoutGrid grid) {
        if (_expandRowsToContent(grid))
            grid.recalculateSize();
    }

    public static boolean _expandColumnsToContent(FJLayoutGrid grid) {
        boolean result=false;
        double[] width = grid.getColumnSizesArray();
        int len=grid.getColumnCount();
        grid.setScalingMode(1);
        for (int i=0; i<len; i++) {
            // Columns are only ever widened here, never shrunk.
            double minColWidth = grid.calculateMinimumColumnWidth(i);
            if (minColWidth > width[i] ) {
                width[i]=minColWidth;
                result=true;
            }
        }
        return result;
    }
    private static boolean _expandRowsToContent(FJLayoutGrid grid) {
        boolean result=false;
        double[] height = grid.getRowSizesArray();
        int len=grid.getRowCount();
        grid.setScalingMode(1);
        for (int i=0; i<len; i++) {
            // Rows are only ever made taller here, never shorter.
            double minRowHeight = grid.calculateMinimumRowHeight(i);
            if (minRowHeight > height[i] ) {
                height[i]=minRowHeight;
                result=true;
            }
        }
        return result;
    }

}
