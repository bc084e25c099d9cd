/*
 * Declares a grid selection model that extends Swing's ListSelectionModel with cell selection.
 * Each cell is a Point holding the row in x and the column in y, and ranges run from an anchor
 * cell to a lead cell.
 */
package com.zaldaza.lib.gui.grid;

import java.awt.Point;
import java.util.List;

import javax.swing.ListSelectionModel;

public interface GridSelectionModel extends ListSelectionModel {

    /**
     * Unit a selection is made in: single cells, whole rows or whole columns.
     */
    public enum SelectionEntity {CELLS, ROWS, COLS};

    void addSelectionInterval(Point anchor, Point lead);

    void addSelectionInterval(Point anchor, Point lead, boolean fireEvent);

    void removeSelectionInterval(Point anchor, Point lead);

    void removeSelectionInterval(Point anchor, Point lead, boolean fireEvent);

    /** Selects or deselects the cells from anchor to lead. */
    void applySelectionInterval(Point anchor, Point lead, boolean selected);

    void applySelectionInterval(Point anchor, Point lead, boolean selected, boolean clearAll);

    void setSelectionInterval(Point anchor, Point lead);

    Point getAnchorSelectionCell();

    Point getLeadSelectionCell();

    boolean hasSelection(boolean cellSelection);

    boolean isSelectedCell(Point pt);
    boolean isSelectedCell(int row, int col);
    boolean isSelectedRow(int row);
    boolean isSelectedColumn(int col);

    List<Integer> getSelectedRows();
    List<Integer> getSelectedColumns();
    List<Point> getSelectedCells();

    /** Sets whether the user is selecting cells, rows, or columns. */
    void setSelectionEntity(SelectionEntity entity);
    SelectionEntity getSelectionEntity();

    int getRowCount();
    int getColumnCount();

}
