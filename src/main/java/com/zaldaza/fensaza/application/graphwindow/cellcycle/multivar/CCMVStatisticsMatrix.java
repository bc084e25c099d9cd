/*
 * Table model that reports three columns and zero rows, so a bound table shows no data rows.
 * setResults does nothing, and getValueAt returns -1 for any cell. The constructor logs an error
 * on every construction, then keeps the formatter that dformat uses.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar;

import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.logging.Log;

import java.text.NumberFormat;
import java.util.HashMap;

import javax.swing.table.AbstractTableModel;

public class CCMVStatisticsMatrix extends AbstractTableModel {
    double[][] stats;
    HashMap<Integer, Double> statsMap;
    boolean calculating = false;

    private FJNumberFormatter formatter;

    public double getStatisticValue(String key) {
        // The HashMap is keyed by Integer while the lookup key here is a String.
        return statsMap.get(key);
    }

    public CCMVStatisticsMatrix(FJNumberFormatter formatter) {
        Log.error("UNUSED!"); //$NON-NLS-1$
        this.formatter = formatter;
        setResults(null);
    }

    public void setResults(CCEMResult results) {
    }

    String format(double i) {
        return NumberFormat.getIntegerInstance().format(i);
    }

    String dformat(double i) {
        return formatter.formattedDouble(i);
    }

    public Class<?> getColumnClass(int column) {
        return null;
    }

    public int getColumnCount() {
        return 3;
    }

    public int getRowCount() {
        return 0;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        return -1;
    }

}
