package com.zaldaza.lib.grids;

import com.zaldaza.lib.data.DataGrid;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The position of one cell in a grid or table: a zero-based row and column. Cells with the same
 * row and column are equal, so a Cell can key a map of grid contents.
 */
public class Cell {
    private final int fRow;
    private final int fColumn;

    public Cell(int row, int column) {
        fRow = row;
        fColumn = column;
    }

    public int getRow() {
        return fRow;
    }

    public int getColumn() {
        return fColumn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Cell))
            return false;
        Cell c = (Cell) o;
        return fRow == c.fRow && fColumn == c.fColumn;
    }

    @Override
    public int hashCode() {
        return fRow * 31 + fColumn;
    }

    @Override
    public String toString() {
        return "(" + fRow + "," + fColumn + ")";
    }

    /**
     * A block of cells from a start cell to an end cell, both included, walked row by row. A
     * negative end row or column stands for the last row or column of the grid, so (0,0) to
     * (-1,-1) covers the whole grid.
     */
    public static class Range implements Iterable<Cell> {
        private final Cell fStart;
        private final Cell fEnd;

        public Range(DataGrid<?> grid, Cell start, Cell end) {
            fStart = start;
            int lastRow = end.getRow() < 0 ? grid.getRowCount() - 1 : end.getRow();
            int lastCol = end.getColumn() < 0 ? grid.getColumnCount() - 1 : end.getColumn();
            fEnd = new Cell(lastRow, lastCol);
        }

        public Cell getStart() {
            return fStart;
        }

        public Cell getEnd() {
            return fEnd;
        }

        @Override
        public Iterator<Cell> iterator() {
            return new Iterator<Cell>() {
                private int row = fStart.getRow();
                private int col = fStart.getColumn();

                @Override
                public boolean hasNext() {
                    return fStart.getColumn() <= fEnd.getColumn() && row <= fEnd.getRow();
                }

                @Override
                public Cell next() {
                    if (!hasNext())
                        throw new NoSuchElementException();
                    Cell c = new Cell(row, col);
                    if (++col > fEnd.getColumn()) {
                        col = fStart.getColumn();
                        row++;
                    }
                    return c;
                }
            };
        }

        @Override
        public String toString() {
            return fStart + " - " + fEnd;
        }
    }
}
