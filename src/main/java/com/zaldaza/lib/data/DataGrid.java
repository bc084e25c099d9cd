package com.zaldaza.lib.data;

import com.zaldaza.lib.grids.Cell;

/**
 * A table of values addressed by Cell, such as the contents of a CSV file.
 */
public interface DataGrid<T> {

    /**
     * The value at the cell, or null if the cell holds nothing.
     */
    T get(Cell cell);

    /**
     * Stores a value at the cell.
     *
     * @throws IndexOutOfBoundsException if the cell lies outside a grid that does not grow
     */
    void put(Cell cell, T value);

    int getRowCount();

    int getColumnCount();
}
