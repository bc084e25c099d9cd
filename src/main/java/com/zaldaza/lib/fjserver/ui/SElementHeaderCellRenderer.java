/*
 * Header renderer that labels each column with a fixed name chosen by model column index, drawn in
 * the table's text color on a fixed background color. One instance can serve every column.
 */
package com.zaldaza.lib.fjserver.ui;

import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.panels.FJLabel;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class SElementHeaderCellRenderer extends FJLabel
    implements TableCellRenderer
{
private String[] fColNames;

public SElementHeaderCellRenderer (String[] colNames) {
    fColNames = colNames;
    setOpaque (true);
    setBorder(null);
}

public Component getTableCellRendererComponent(
                        JTable table, Object value,
                        boolean isSelected, boolean hasFocus,
                        int row, int column) {

        setForeground(table.getForeground());
        setBackground(ColorUtil.colorFromString("#B6D3FF"));
    
    //Show the column's name.
    int colIndex = table.convertColumnIndexToModel (column);
    // Using the model index keeps each label tied to its column even when the view order differs.
    setText (fColNames [colIndex]);
    
    return this;
}
}
