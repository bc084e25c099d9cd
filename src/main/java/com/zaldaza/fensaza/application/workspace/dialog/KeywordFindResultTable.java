/*
 * Shows keyword search results in a table of sample, keyword and value rows, backed by a
 * KeywordFindResultTableModel built for one context key. The dialog's Replace button is enabled
 * only while rows are selected. Double clicking a row opens its sample. Sample cells show the
 * sample's short filename.
 */
package com.zaldaza.fensaza.application.workspace.dialog;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

public class KeywordFindResultTable extends JTable {


	private static final long serialVersionUID = 1L;

	public KeywordFindResultTable(final KeywordFindRelpaceDialog dlog, String key, final Workspace ws) {
		super(new KeywordFindResultTableModel(key, ws));
		// The automatic row sorter is the one whose sort keys updateFilter copies when it installs
		// a filtering sorter.
		setAutoCreateRowSorter(true);

		getSelectionModel().addListSelectionListener(new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent e) {
				boolean hasSelection = getSelectedRows().length != 0;
				dlog.enableReplace(hasSelection);
			}
		});

		this.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				// Only double clicks act, opening the sample in the row under the pointer in the
				// given workspace.
				if (e.getClickCount() != 2) {
					return;
				}

				// how double click opens a sample
				final int row = rowAtPoint(e.getPoint());
				Object valueAt = getValueAt(row, 0);
				if (valueAt instanceof Sample) {
					((Sample) valueAt).getSampleNode().open(ws, false);
				}
			}

		});

		// this makes the sample cells in column 0 appear properly
		DefaultTableCellRenderer cr = new DefaultTableCellRenderer() {

			private static final long serialVersionUID = 1L;

			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				Component render = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				// For Sample values, the label's default text is replaced with the sample's short
				// filename.
				if (render instanceof JLabel && value instanceof Sample) {
					((JLabel) render).setText(((Sample) value).getShortFilename());
				}
				return render;
			}

		};

		getColumnModel().getColumn(0).setCellRenderer(cr);
	}

	@Override
	public KeywordFindResultTableModel getModel() {
		return (KeywordFindResultTableModel) super.getModel();
	}
}
