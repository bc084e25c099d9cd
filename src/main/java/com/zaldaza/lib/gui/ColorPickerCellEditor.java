package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.color.ColorMenu;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

/**
 * Edits a Color cell through a popup of colour swatches over the cell instead of an editor: the
 * picked colour is the new value and ends the edit. Closed without a pick, the cell keeps its colour
 * until the table ends the edit.
 */
public class ColorPickerCellEditor extends AbstractCellEditor implements TableCellEditor, ColorMenu.ColorMenuListener {
	private static final long serialVersionUID = 1L;

	private final ColorPickerCellRenderer fSwatch = new ColorPickerCellRenderer();
	private final ColorMenu fMenu = new ColorMenu(false, false);
	private Color fColor;

	public ColorPickerCellEditor() {
		fMenu.setUseNoFill(false);
		fMenu.setOwner(this);
	}

	@Override
	public Object getCellEditorValue() {
		return fColor;
	}

	@Override
	public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, int row,
			int column) {
		fColor = value instanceof Color ? (Color) value : null;
		final Component c = fSwatch.getTableCellRendererComponent(table, value, true, true, row, column);
		fMenu.setColor(fColor);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (c.isShowing())
					fMenu.show(c, 0, c.getHeight());
				else
					cancelCellEditing();
			}
		});
		return c;
	}

	@Override
	public void colorSelected() {
		fColor = fMenu.getColor();
		stopCellEditing();
	}
}
