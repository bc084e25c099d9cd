/*
 * Turns one table column into a column of small command buttons bound to the given action, by
 * installing this object as both that column's renderer and its editor. It uses two separate
 * buttons. renderButton paints every cell. editButton becomes the live component once a cell
 * enters editing, and editing starts on a single click.
 */
package com.zaldaza.lib.gui.table;

import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class ButtonColumn extends DefaultCellEditor implements
		TableCellRenderer, TableCellEditor {
	private FJCommandButton editButton;
	private FJCommandButton renderButton;

	public ButtonColumn(JTable table, FJAction action, int column) {
		// The check box only satisfies the DefaultCellEditor constructor;
		// getTableCellEditorComponent returns editButton instead.
		super(new JCheckBox());
		renderButton = new FJCommandButton(action,
				CommandButtonDisplayState.SMALL);
		editButton = new FJCommandButton(action,
				CommandButtonDisplayState.SMALL);
		renderButton.setFocusable(false);
		editButton.setFocusable(false);
		TableColumnModel columnModel = table.getColumnModel();
		columnModel.getColumn(column).setCellRenderer(this);
		columnModel.getColumn(column).setCellEditor(this);
		// A single click on a cell starts editing, so the edit button is put in place without a
		// double click.
		this.setClickCountToStart(1);
	}

	public FJCommandButton getEditButton() {
		return editButton;
	}

	public FJCommandButton getRenderButton() {
		return renderButton;
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		editButton.setFlat(false);
		editButton.setFocusable(false);
		return editButton;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		renderButton.setFlat(false);
		renderButton.setFocusable(false);
		return renderButton;
	}

	@Override
	public Object getCellEditorValue() {
		// The value handed back after editing is the button itself, not a changed cell value.
		return editButton;
	}
}
