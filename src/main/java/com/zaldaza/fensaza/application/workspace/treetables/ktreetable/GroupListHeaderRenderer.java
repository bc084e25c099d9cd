/*
 * Passes each header cell straight to DefaultTableCellRenderer and returns its label unchanged, so
 * headers are drawn like plain default table cells.
 */
package com.zaldaza.fensaza.application.workspace.treetables.ktreetable;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class GroupListHeaderRenderer extends DefaultTableCellRenderer
{
    private static final long serialVersionUID = 1L;
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        JLabel renderedCell = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        return renderedCell;
    }
}
