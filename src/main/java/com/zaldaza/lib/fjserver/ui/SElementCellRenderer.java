/*
 * Table cell renderer that shows, in each column, one attribute of the row's element. The
 * attribute name is chosen by model column index, so the array must have an entry for every model
 * column.
 */
package com.zaldaza.lib.fjserver.ui;

import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Cell renderer that shows one attribute of an SElement per column.
 *
 */
public class SElementCellRenderer extends FJLabel
    implements TableCellRenderer
{
private String[] fAttribNames;

public SElementCellRenderer (String[] attribNames) {
    fAttribNames = attribNames;
    setOpaque (true);
    setBorder(null);
}

public Component getTableCellRendererComponent(
                        JTable table, Object value,
                        boolean isSelected, boolean hasFocus,
                        int row, int column) {

    if (isSelected) {
        setForeground(table.getSelectionForeground());
        setBackground(table.getSelectionBackground());
    } else {
        setForeground(table.getForeground());
        setBackground(table.getBackground());
    }
    
    SElement element = value instanceof SElement ? (SElement) value : null;
    
    //Show the column's attribute of the element.
    int colIndex = table.convertColumnIndexToModel (column);
    // A null cell shows as empty; otherwise the attribute at the model index is shown, e.g. model
    // column 1 with names {"name","size"} shows the "size" attribute.
    setText (value == null ? "" : element.getString(fAttribNames [colIndex]));
    
    return this;
}
}
