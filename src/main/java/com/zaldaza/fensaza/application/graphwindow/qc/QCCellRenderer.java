/*
 * Draws each row of the QC table from the column spec with the same index in the table editor's
 * current template. One label is reused for every cell, and rows with no spec show a drag prompt.
 */
package com.zaldaza.fensaza.application.graphwindow.qc;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.core.ColumnSpec;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class QCCellRenderer extends DefaultTableCellRenderer {

	private static String DRAGHERE = "Drag populations here";
	private static String FORMULA = "Formula";

	private static final long serialVersionUID = 1L; // for serializable classes
	private final TEditor editor;
	private final JLabel label;

	static final Color SELECTED_BACKGROUND = new Color(240, 240, 200);
	static final Color UNSELECTED_BACKGROUND = Color.WHITE;

	QCCellRenderer(TEditor editor) {
		this.editor = editor;
		label = new JLabel();
		label.setVerticalTextPosition(SwingConstants.TOP);
		label.setVerticalAlignment(SwingConstants.TOP);
		label.setHorizontalTextPosition(SwingConstants.RIGHT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// get current displayed spec
		TableTemplate template = editor.getCurTemplate();
		String labelText = "-";
		// No template, no spec list, or a row past the end of the list all give a null spec, so
		// the cell shows DRAGHERE.
		List<ColumnSpec> colSpecs = (template != null) ? template
				.getColSpecs() : null;
		ColumnSpec c = (colSpecs != null && row < colSpecs.size()) ? colSpecs
				.get(row) : null;
		if (c != null) {

			String valueType = c.getValueType();
            String sizeTag = "<font size=\"2\">";
			boolean isFormula = "formula".equals(valueType);
            // Columns are: 0 the row number, 1 the population or the word Formula, 2 the formula
            // or column name, 3 the parameter (blank for formulas), and 4 the descriptor. Column 6
            // and any other column keep "-".
            if (column == 6) {
				// do nothing
			} else if (column == 4) {
				labelText = c.getDescriptor();
			} else if (column == 3) {
				labelText = isFormula ? "" : c.getParameterName();
			} else if (column == 2) {
                labelText = isFormula ? c.getFormula() : c.getColumnName();
			} else if (column == 1) {
				labelText = isFormula ? FORMULA : c.getDisplayedPopulationName();
			} else if (column == 0) {
				label.setIcon(null);
				// Numbering starts at 1 and is drawn small through HTML, so row 2 shows 3.
				labelText = "<html>" +sizeTag + (row+1) +"</font></html>";

			}

		} else {
			labelText = DRAGHERE;
		}
		label.setText(labelText);
		// Only column 2 is left-aligned. Every property is set on each call because the shared
		// label carries over state from the last cell it drew.
		label.setHorizontalAlignment((column == 2) ? SwingConstants.LEFT
				: SwingConstants.CENTER);
		label.setVerticalAlignment(SwingConstants.TOP);
		label.setOpaque(true);
		label.setBackground(isSelected ? SELECTED_BACKGROUND
				: UNSELECTED_BACKGROUND);
		return label;
	}

	/**
	 * Escapes quotes, < and > as numeric entities for use inside HTML text, so a<b becomes
	 * a&#60;b; a null label becomes "No value".
	 */
	String getAsHtmlReady(String label) {
		if (label == null)
			return "No value";
		// need to escape html characters
		String htmlReady = label.replaceAll("\"", "&#34;");
		htmlReady = htmlReady.replaceAll("<", "&#60;");
		htmlReady = htmlReady.replaceAll(">", "&#62;");
		return htmlReady;
	}

}
