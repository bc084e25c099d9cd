package com.zaldaza.fensaza.application.teditor.generation;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.parsing.ParseUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * When sorting or removing a row, only a map is moved/marked instead of whole rows of data.
 */
public class RowMap {
    /**
     * Sample map whose size sets the number of rows.
     */
    LinkedHashMap<String, Object> fObjectList;
    int[] rows;
    boolean isAscendingSort;
    boolean isNumericalComparison;
    int sortingColumn;

    /**
     * With no objects the row map stays null, and lookups fall back to the identity.
     */
    public RowMap(LinkedHashMap<String, Object> objs) {
        int nRows = objs.size();
        if (nRows > 0) {
            //locations, not stored as a tuple for simple swapping
            rows = new int[nRows];
            for (int i = 0; i < rows.length; i++) {
                // Starts as the identity: display row i shows data row i.
                rows[i] = i;
            }
        }
        fObjectList = objs;
    }

    public int[] getRowMap() {
        return rows;
    }

    /**
     * Out-of-range or unmapped indices are returned unchanged.
     */
    public int mapRow(int rowIndex) {
        if (rowIndex < 0 || rows == null || rowIndex >= rows.length)
            return rowIndex;
        return rows[rowIndex];
    }

    // Shifts the later entries up, renumbers those above the removed row and marks the last slot unused.
    public void deleteRowFromMap(int rowIndex) {
        final int lastIndex = rows == null ? -1 : rows.length - 1;
        if (rows == null || rowIndex < 0 || rowIndex > lastIndex)
            return;
        // For example, rows {2, 0, 1} with display row 0 removed become {0, 1, -1}: later entries
        // shift up, data indices above the removed one are renumbered, and the last slot is set to -1.
        final int removedRow = rows[rowIndex];
        for (int i = 0; i < lastIndex; i++) {
            if (i >= rowIndex)
                rows[i] = rows[i + 1];
            if (rows[i] > removedRow) {
                rows[i]--;
            }
        }
        rows[lastIndex] = -1;
    }

    public void clear() {
        rows = null;
    }

    public void removeRow(int descriptorIndex) {
        if (rows == null || descriptorIndex >= rows.length)
            return;

        int mappedRow = mapRow(descriptorIndex);
        if (mappedRow < 0)
            return;

        deleteRowFromMap(descriptorIndex);
    }

    public int reverseMapRow(int rowIdx) {
        if (rows == null)
            return rowIdx;
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] == rowIdx)
                return i;
        }
        return -1;
    }

    /**
     * Rebuilds the map from the identity, so an earlier sort or deletion does not carry over.
     */
    public void sort(boolean ascending, boolean isNumerical, int col, String alphaNumericLocale, TableData dataModel) {
        isAscendingSort = ascending;
        isNumericalComparison = isNumerical;
        sortingColumn = col;
        if (rows == null)
            return;
        int nRows = rows.length;
        for (int i = 0; i < nRows; i++) {
            rows[i] = i;
        }
        int sorterLength = nRows;
        if (fObjectList == null || sorterLength < 0)
            return;

        ComparableRow[] comparables = new ComparableRow[sorterLength];

        isNumericalComparison = true;   // numeric only if every value converts to a number
        for (int i = 0; i < sorterLength; i++) {
            // Numeric comparison is dropped for the remaining rows once any value fails to
            // convert; rows already built are reset after the loop.
            ComparableRow row = new ComparableRow(i, dataModel.getValueAt(i, col), isNumericalComparison);
            isNumericalComparison = isNumericalComparison && row.wasConvertableToNumber;
            comparables[i] = row;
        }
        if (!isNumericalComparison) {
            for (ComparableRow built : comparables)
                built.wasConvertableToNumber = false;
        }

        if (!ascending)
            java.util.Arrays.sort(comparables, Collections.reverseOrder());
        else
            java.util.Arrays.sort(comparables);

        for (int i = 0; i < sorterLength; i++) {
            // After sorting, display row i shows data row comparables[i].originalRow.
            rows[i] = comparables[i].originalRow;
        }
    }

    /**
     * Counts entries that are not -1.
     */
    public int getNVisibleRows() {
        if (rows == null)
            return 0;
        int nVisible = 0;
        int len = rows.length;
        for (int i = 0; i < len; i++) {
            if (rows[i] >= 0)
                nVisible++;
        }
        return nVisible;
    }

    class ComparableRow implements Comparable<Object> {
        public int originalRow;
        public boolean isDoubleRow;
        public double dblVal;
        public String strVal;
        public boolean wasConvertableToNumber = false;

        public ComparableRow(int indexBeforeSort, Object value, boolean isNumericalComparison) {
            strVal = value == null ? "" : value.toString();
            this.originalRow = indexBeforeSort;
            if (isNumericalComparison)
                this.wasConvertableToNumber = ParseUtil.isNumber(strVal);
            if (wasConvertableToNumber)
                dblVal = ParseUtil.getDouble(strVal);
        }

        public int compareTo(Object other) {
            ComparableRow o2 = (ComparableRow) other;
            if (o2 == null)
                return 1;    // null sorts first.
            int num = StringUtil.macStyleCompare(strVal, o2.strVal);
            if (wasConvertableToNumber && o2.wasConvertableToNumber) {
                // The numeric values are compared directly.
                num = Double.compare(dblVal, o2.dblVal);
            }
            return 1 * num;
        }

    }
}
