/*
 * Shows a list of named ranges as an editable Swing table whose visible name, minimum and maximum
 * columns come from model columns 0 to 2. Column 0 is edited with a plain text field and every
 * other column with a ranged number field. When editing stops, each editor writes its field's
 * content back through the table's setValueAt. Row deletion and row lookup are passed straight to
 * the RangeTableModel.
 */
package com.zaldaza.fensaza.tables;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.fjml.types.NamedRange;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class RangeTable  extends JTable implements StringDefs {
	private static final long serialVersionUID = 1L;

	private static final DictKey MIN = new DictKey("prefs.rules.min");
	private static final DictKey MAX = new DictKey("prefs.rules.max");
	private static final DictKey RULENAME = new DictKey("prefs.rules.name");

	/**
	 * The cast holds while the model is the RangeTableModel given to the constructor; installing
	 * another model type through setModel would make this throw ClassCastException.
	 */
	public RangeTableModel getRuleModel() {
		return (RangeTableModel) getModel();
	}

	DefaultCellEditor fTextFieldEditor, fDoubleEditor;

	public RangeTable(RangeTableModel model, FJNumberFormatter formatter) {
		super(model);
		setGridColor(Color.lightGray);

		setRowHeight(28);
		// Replaces the auto-created columns, so only model columns 0 to 2 are shown even though
		// the model reports five.
		setColumnModel(new RuleColumnModel());

		setShowHorizontalLines(true);
		setShowVerticalLines(true);

		JTableHeader tableHeader = getTableHeader();
		tableHeader.setVisible(true);
		// Fixed column order keeps view indices equal to model indices, which getCellEditor relies
		// on when it tests col == 0.
		tableHeader.setReorderingAllowed(false);
		tableHeader.setBackground(Color.white);

		fTextFieldEditor = new DefaultCellEditor(new JTextField()) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean stopCellEditing() {
				// Row, column and editor component are read before super.stopCellEditing because
				// stopping notifies the table, which ends the edit and clears them.
				int row = getEditingRow();
				int col = getEditingColumn();
				Component editorComponent = getEditorComponent();
				boolean result = super.stopCellEditing();
				if (editorComponent instanceof JTextField) {
					JTextField field = (JTextField) editorComponent;
					String s = field.getText();
					setValueAt(s, row, col);
				}
				return result;
			}

		};

		fDoubleEditor = new DefaultCellEditor(new RangedDoubleTextField(formatter)) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean stopCellEditing() {
				// Same ordering as the text editor: capture the editing position and component
				// first, then stop, then write the parsed Double.
				int row = getEditingRow();
				int col = getEditingColumn();
				Component editorComponent = getEditorComponent();
				boolean result = super.stopCellEditing();
				if (editorComponent instanceof RangedDoubleTextField) {
					RangedDoubleTextField field = (RangedDoubleTextField) editorComponent;
					Double d = field.getDouble();
					setValueAt(d, row, col);

				}
				return result;
			}

		};
		fDoubleEditor.addCellEditorListener(this);
	}

	/**
	 * Chooses by view column: the name column gets text editing, and min and max get the number
	 * field.
	 */
	public TableCellEditor getCellEditor(int row, int col) {
		if (col == 0)
			return fTextFieldEditor;
		else
			return fDoubleEditor;
	}

	public void deleteSelectedRows() {
		// The selected view row indices are handed to the model unconverted; with no selection
		// nothing is removed.
		int[] rows = getSelectedRows();
		if (rows.length > 0) {
			getRuleModel().remove(rows);
		}
	}

	public NamedRange getRule(int i) {
		return getRuleModel().get(i);
	}

	private class RuleColumnModel extends DefaultTableColumnModel {
		private static final long serialVersionUID = 1L;

		public RuleColumnModel() {
			TableColumn aColumn;

			// The widths are starting preferred widths, so the name column begins more than twice
			// as wide as each number column.
			aColumn = new TableColumn(0,70); // name
			aColumn.setHeaderValue(RULENAME.lookup());
			addColumn(aColumn);

			aColumn = new TableColumn(1,30); // min
			aColumn.setHeaderValue(MIN.lookup());
			addColumn(aColumn);

			aColumn = new TableColumn(2,30); // max
			aColumn.setHeaderValue(MAX.lookup());
			addColumn(aColumn);
		}
	}
}
