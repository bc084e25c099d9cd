/*
 * Translates column indices between a table's view and its underlying data columns through an int
 * array, so moving or hiding a column only rewrites map entries. A constructor fills the array,
 * columnMoved and hideColumn edit it, and mapColumn and reverseMapCol read it. While the array is
 * null, because the sample map was empty or clear was called, both lookups return the index
 * unchanged.
 */
package com.zaldaza.fensaza.application.teditor.generation;

import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.lib.Debug;

import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.event.TableColumnModelEvent;

public class ColumnMap {
    LinkedHashMap<String, Object> sampleList = null;
    private int[] columnMap;

    public ColumnMap(LinkedHashMap<String, Object> samples, List<ColumnSpec> colSpecs) {
        sampleList = samples;
        if (sampleList.size() <= 0)
            return;

        int nCols = colSpecs.size();
        columnMap = new int[nCols];
        int nVisible = 0;
        for (int i = 0; i < nCols; i++) {
            // Hidden columns map to -1 and visible ones are numbered in order; for example, hidden
            // flags false, true, false give 0, -1, 1.
            columnMap[i] = colSpecs.get(i).getIsHiddenColumn() ? -1 : nVisible++;
        }
    }

    public ColumnMap(LinkedHashMap<String, Object> samples, String[] ignoreSamples) {
        sampleList = samples;
        if (sampleList.size() <= 0)
            return;
        // There is one slot more than the ignored-sample count, and each slot maps to itself.
        columnMap = new int[1 + ignoreSamples.length];
        for (int i = 0; i < columnMap.length; i++) {
            columnMap[i] = i;
        }
    }

    // Swaps the map entries of the moved column and its target position
    public void columnMoved(TableColumnModelEvent e) {
        if (columnMap == null)
            return;

        int fromIdx = e.getFromIndex();
        int toIdx = e.getToIndex();

        if (toIdx == fromIdx)
            return;

        // Out-of-range indices are logged and the move is dropped, leaving the map unchanged.
        if (fromIdx < 0 || fromIdx >= columnMap.length) {
            Debug.println("fromIdx = " + fromIdx);
            return;
        }
        if (toIdx < 0 || toIdx >= columnMap.length) {
            Debug.println("toIdx = " + toIdx);
            return;
        }

        int temp = columnMap[fromIdx];
        columnMap[fromIdx] = columnMap[toIdx];
        columnMap[toIdx] = temp;
    }

    /**
     * Sets the map entry to -1 to say the column is hidden.
     */
    public void hideColumn(int colIdx) {
        if (columnMap != null)
            columnMap[colIdx] = -1;
    }

    public int mapColumn(int colIdx) {
        try {
            // An index outside the array throws, and the catch below then returns the index
            // unmapped.
            return columnMap != null ? columnMap[colIdx] : colIdx;
        } catch (Exception e) {
        }
        return colIdx;
    }

    public int reverseMapCol(int colIdx) {
        if (columnMap == null)
            return colIdx;
        for (int i = 0; i < columnMap.length; i++) {
            if (columnMap[i] == colIdx)
                return i;
        }
        return -1;
    }

    public void clear() {
        columnMap = null;
    }

}
