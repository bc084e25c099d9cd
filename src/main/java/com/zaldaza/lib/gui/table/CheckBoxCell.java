/*
 * Uses one FJCheckBox both to edit Boolean cells, through DefaultCellEditor, and to paint them as
 * the renderer. Selected rows can optionally take the table's selection color.
 */
package com.zaldaza.lib.gui.table;

import com.zaldaza.lib.gui.swing.FJCheckBox;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class CheckBoxCell extends DefaultCellEditor implements
		TableCellRenderer {
	private FJCheckBox checkbox;
	private boolean selectionColoringEnabled = false;

	public CheckBoxCell() {
		super(new FJCheckBox());
		this.checkbox = (FJCheckBox) getComponent();
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// The cast requires a non-null Boolean cell value; any other value throws.
		boolean isChecked = ((Boolean) value).booleanValue();
		checkbox.setSelected(isChecked);
		// Selected rows get the selection background only when coloring is enabled, which is off
		// by default; otherwise the table's normal background is used.
		checkbox.setBackground(isSelected && isSelectionColoringEnabled() ? table.getSelectionBackground() : table.getBackground());
		return checkbox;
	}

	public FJCheckBox getCheckbox() {
		return checkbox;
	}

	public void setSelectionColoringEnabled(boolean selectionColoringEnabled) {
		this.selectionColoringEnabled = selectionColoringEnabled;
	}

	public boolean isSelectionColoringEnabled() {
		return selectionColoringEnabled;
	}
}
