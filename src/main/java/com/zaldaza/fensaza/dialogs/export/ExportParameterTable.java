/*
 * Parameter table whose column 0 may hold JCheckBox objects as cell values. Cells are never
 * editable, so ticking is handled by a mouse listener that flips the box held in the model. A
 * renderer returns that same box as the cell component and draws every other cell with one shared
 * label.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class ExportParameterTable extends JTable
{

	private static final long serialVersionUID = 1L;

	private static final DictKey TIP1 = new DictKey("dlog.export.selectparams");

	// With a default model
	public ExportParameterTable(DefaultTableModel dtm)
	{
		setModel(dtm);
		setToolTipText(TIP1.lookup());
		setColumnSelectionAllowed(false);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JTableHeader header = getTableHeader();
		header.setReorderingAllowed(false);
		setRowHeight(20);
		// One label serves every non-checkbox cell, because the renderer resets its text on each
		// call before returning it.
		cellLabel = new FJLabel();
		setDefaultRenderer(Object.class, new ExportTableCellRenderer());
		addMouseListener(new ExportMouseListener());
	}

	FJLabel cellLabel;

	@Override
	public boolean isCellEditable(int row, int column)
	{
		// Addressing the editablity directly by the check box made it difficult to click, so just make the table
		// totally uneditible.
		return false;
	}

	class ExportMouseListener extends MouseAdapter
	{
		@Override
		public void mouseReleased(MouseEvent e)
		{
			Point pointOfClick = e.getPoint();
			int row = rowAtPoint(pointOfClick);
			// rowAtPoint returns -1 when the release lands outside every row, and this range check
			// drops that case.
			if (row >= 0 && row < getRowCount())
			{
				Object x = getValueAt(row, 0);
				if (x instanceof JCheckBox)
				{
					// Currently the cell click doesn't update the cell. Drag not currently supported.
					TableModel model = getModel();
					JCheckBox box = (JCheckBox) x;
					if(box.isEnabled())
					{
						// A disabled box keeps its state on a plain click.
						box.setSelected(!box.isSelected());
					}
					// Shift-click copies the clicked box's resulting state to every row, including
					// disabled ones. For example, shift-clicking an unticked enabled box ticks it
					// and then ticks all rows. The cast expects every column-0 value to be a
					// JCheckBox.
					if (e.isShiftDown())
					{
						boolean isSelected = box.isSelected();
						for (int i = 0; i < model.getRowCount(); i++)
						{
							JCheckBox cb = (JCheckBox) model.getValueAt(i, 0);
							cb.setSelected(isSelected);
						}
					}
				}
				// The model is not notified of the change, so this repaint is what makes the new
				// tick state visible.
				repaint();
			}
		}

	}

	class ExportTableCellRenderer implements TableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			Object v = table.getValueAt(row, column);
			if (column == 0 && v instanceof JCheckBox)
			{
				JCheckBox cb = (JCheckBox) v;
				cb.setHorizontalAlignment(JCheckBox.LEFT);
				return cb;
			}
			cellLabel.setText(table.getValueAt(row, column).toString());
			return cellLabel;
		}
	}
}
