/*
 * Extends a list selection event with the index of the column whose selection changed. The row
 * range and the adjusting flag stay as in ListSelectionEvent.
 */
package com.zaldaza.fensaza.application.peditor.view;

import javax.swing.event.ListSelectionEvent;

/**
 * Represents a change in column selection.
 *
 */
public class TableSelectionEvent extends ListSelectionEvent {
    private static final long serialVersionUID = 1L;

    /**
     * Column of the selection change, returned unchanged by getColumnIndex.
     */
    protected int columnIndex;

    @SuppressWarnings("squid:S00107")   // suppress number of parameters message
    public TableSelectionEvent(Object source, int firstIndex, int lastIndex, int columnIndex, boolean isAdjusting) {
        super(source, firstIndex, lastIndex, isAdjusting);
        this.columnIndex = columnIndex;
    }

    public int getColumnIndex() {
        return columnIndex;
    }
}
