package com.zaldaza.fensaza.application.workspace.treetables;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTable;

/**
 * Scrolls a table while the mouse is dragged past the edge of its visible part, so a drag can
 * reach rows that are scrolled away.
 */
public class TableDragScroll extends MouseMotionAdapter {

    private final JTable fTable;

    public TableDragScroll(JTable table) {
        fTable = table;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        Rectangle visible = fTable.getVisibleRect();
        if (visible.contains(e.getPoint())) {
            return;
        }
        // One row beyond the pointer on the side it left by, so each drag event moves one row.
        int rowHeight = Math.max(1, fTable.getRowHeight());
        int y = e.getY() < visible.y ? e.getY() - rowHeight : e.getY();
        fTable.scrollRectToVisible(new Rectangle(e.getX(), y, 1, rowHeight));
    }
}
