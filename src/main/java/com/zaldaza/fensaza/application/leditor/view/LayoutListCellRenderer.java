/*
 * Table cell renderer that draws a cell in bold when its value is a Layout and otherwise keeps the
 * default rendering.
 */
package com.zaldaza.fensaza.application.leditor.view;

import com.zaldaza.fensaza.application.leditor.Layout;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class LayoutListCellRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);
        // The default renderer returns itself and resets its font from the table on each call, so
        // the bold font set for a Layout cell does not carry over to later cells.
        Layout layout = (value instanceof Layout) ? (Layout) value : null;
        if (layout != null) {
            Font f = getFont();
            Font nf = new Font(f.getName(), Font.BOLD, f.getSize());
            setFont(nf);
        }
        return c;
    }


}
