package com.zaldaza.lib.gui.swing;

import java.awt.Component;

import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * SeparatorCellRenderer is a simple cell renderer that draws a JSeparator. We
 * use this to mark group borders in table cells.
 */
public class SeparatorCellRenderer extends JSeparator implements TableCellRenderer {

    private TableCellRenderer fNormalRenderer;

    public SeparatorCellRenderer(TableCellRenderer normalRenderer) {
	super();
	fNormalRenderer = normalRenderer;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
	    int row, int column) {

	// don't muck with null pointer, just return JSeparator
	if (value == null) { return this; }
	// Only null values show the separator; every other value is drawn by the wrapped renderer.
	return fNormalRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

}
