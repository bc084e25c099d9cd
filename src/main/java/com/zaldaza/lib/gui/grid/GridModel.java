/*
 * Table model holding grid cell contents, extended with row and column inserts, column removal,
 * column headers and multi-row moves.
 */
package com.zaldaza.lib.gui.grid;

import com.zaldaza.lib.collections.ArrayUtil;

import java.util.Collections;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Model used by FJLayoutGrid
 */
public class GridModel extends DefaultTableModel {
  public GridModel(int rows, int columns) {
    super(rows, columns);
  }

  public void createRows(int startingIndex, int newRows) {
    ArrayUtil.createRows(getDataVector(), startingIndex, newRows);
    fireTableStructureChanged();
  }

  public void createColumns(int startingIndex, int newColumns) {
    ArrayUtil.createColumns(getDataVector(), startingIndex, newColumns);
    // Null headers are inserted along with the new columns, so there is one header per column.
    columnIdentifiers.addAll(startingIndex, ArrayUtil.create(newColumns, (Object)null));
    fireTableStructureChanged();
  }

  public void removeColumn(int position) {
    ArrayUtil.removeColumn(getDataVector(), position);
    columnIdentifiers.removeElementAt(position);
    fireTableStructureChanged();
  }

  public void setColumnHeader(int column, Object header) {
    columnIdentifiers.set(column, header);
  }

  public Object getColumnHeader(int column) {
    return columnIdentifiers.get(column);
  }

  public void moveRows(List<Integer> indices, int target) {
    int rows = getRowCount();
    int offs = 0;
    // Sorts the caller's list in place.
    Collections.sort(indices);
    for (Integer row : indices) {
      // Each row is sent to the end, with offs accounting for rows already moved, and then the end
      // block goes to target. With rows 0 to 4, moving [1, 3] to 0 gives 0,2,3,4,1, then
      // 0,2,4,1,3, then 1,3,0,2,4.
      moveRow(row + offs, row + offs, rows - 1);
      offs--;
    }
    // Skipped when the target falls within the end block, since the rows are already there.
    if (target < rows - indices.size()) {
      moveRow(rows - indices.size(), rows - 1, target);
    }
  }
}
