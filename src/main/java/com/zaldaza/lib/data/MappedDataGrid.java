package com.zaldaza.lib.data;

import com.zaldaza.lib.grids.Cell;

import java.util.HashMap;
import java.util.Map;

/**
 * A DataGrid that keeps only the cells that were set, in a map, so sparse and ragged tables cost
 * no more than their contents. Cells never set read as null.
 */
public class MappedDataGrid<T> implements DataGrid<T> {
    private final Map<Cell, T> fCells = new HashMap<Cell, T>();
    private int fRowCount;
    private int fColumnCount;
    private boolean fAutoExpand;

    public MappedDataGrid() {
    }

    /**
     * With auto expand on, putting a value outside the grid grows it to include that cell; with it
     * off (the default) such a put throws.
     */
    public void setAutoExpand(boolean autoExpand) {
        fAutoExpand = autoExpand;
    }

    @Override
    public T get(Cell cell) {
        return fCells.get(cell);
    }

    @Override
    public void put(Cell cell, T value) {
        if (cell.getRow() < 0 || cell.getColumn() < 0)
            throw new IndexOutOfBoundsException("Negative cell " + cell);
        if (cell.getRow() >= fRowCount || cell.getColumn() >= fColumnCount) {
            if (!fAutoExpand)
                throw new IndexOutOfBoundsException("Cell " + cell + " outside " + fRowCount + "x" + fColumnCount + " grid");
            fRowCount = Math.max(fRowCount, cell.getRow() + 1);
            fColumnCount = Math.max(fColumnCount, cell.getColumn() + 1);
        }
        fCells.put(cell, value);
    }

    @Override
    public int getRowCount() {
        return fRowCount;
    }

    @Override
    public int getColumnCount() {
        return fColumnCount;
    }
}
