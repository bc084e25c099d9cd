/*
 * Shows the statistics of the controller's bivariate cell-cycle model in a JTable backed directly
 * by the model's CC2DStatisticsMatrix. The constructor builds the table only when the workspace is
 * not headless and a bivariate model exists. createTable then sets the headers: a blank
 * color-swatch column, the component and membership columns, and one column per model parameter.
 * One shared inner renderer draws every cell, and setTableChanged tells the table to re-read the
 * model after the statistics change.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.view;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.BivariateCCModel;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar.CC2DStatisticsMatrix;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CC2DStatisticPanel extends FJPanel {
	public static DictKey componentMembership = new DictKey("plat.cc2d.stat.percentofevents");
	public static DictKey componentVarianceMeasure = new DictKey("plat.cc2d.stat.meancovariancematrix");
	public static DictKey centroids = new DictKey("plat.cc2d.stat.centroids");
	static DictKey COMPONENT = new DictKey("plat.cc2d.stat.component.name");
	static DictKey MEMBERSHIP = new DictKey("plat.cc2d.stat.component.membership");

	private static final long serialVersionUID = 1L;

	private static final int ROWHEIGHT = 26;

	private CCController fController;
	private BivariateCCModel fCC2DModel;
	static DictKey undefined = new DictKey("[undefined]");

	private JTable fTable = null;
	private CC2DTableRenderer fRenderer;

	public CC2DStatisticPanel(CCController controller, FJPanel parent) {
		fController = controller;
		fCC2DModel = fController.getBivariateModel();
		// In a headless workspace the constructor returns before any child is added, so fTable
		// stays null.
		if (fController.getWorkspace().isHeadless())
			return;
		add(Box.createRigidArea(BoxConstants.SPACE10));

		createTable();

		add(new JScrollPane(fTable));
	}

	public JTable getStatsTable() {
		return fTable;
	}

	private void createTable() {
		// Without a bivariate model, neither the renderer nor the table is built.
		if (fCC2DModel == null)
			return; 
		fRenderer = new CC2DTableRenderer();
		CC2DStatisticsMatrix model = fCC2DModel.getStats();

		fTable = new JTable(model) {

			private static final long serialVersionUID = 1L;

			// One renderer instance serves every cell, whatever the column class.
			@Override
			public TableCellRenderer getCellRenderer(int row, int column) {
				return fRenderer;
			}
		};
		fTable.setRowHeight(ROWHEIGHT);
		fTable.setShowGrid(true);
		fTable.getTableHeader().setReorderingAllowed(false);
		// Widths are indexed by table column, and 0 means no cap. The header loop visits columns 1
		// and 2, so column 1 stays uncapped and column 2 is capped at 60.
		int COL_WIDTHS[] = { 0, 0, 60, 80 };

		if (fTable.getColumnCount() > 0) {
			TableColumnModel tmodel = fTable.getColumnModel();
			TableColumn tcol = tmodel.getColumn(0);
			// Column 0 holds the color swatch, capped at the 26-pixel row height.
			if (tcol != null)
				tcol.setMaxWidth(ROWHEIGHT);
			DictKey cols[] = new DictKey[] { COMPONENT, MEMBERSHIP, };

			int col = 1;
			tmodel.getColumn(0).setHeaderValue("");
			// Renames the model's existing columns and appends a new TableColumn when the model
			// has fewer.
			for (int nc = 0; nc < cols.length; nc++) {
				if (col < tmodel.getColumnCount())
					tcol = tmodel.getColumn(col);
				else {
					tcol = new TableColumn();
					tmodel.addColumn(tcol);
				}
				if (col < COL_WIDTHS.length)
					if (COL_WIDTHS[col] > 0)
						tcol.setMaxWidth(COL_WIDTHS[col]);
				tcol.setHeaderValue(cols[nc]);
				col++;
			}
			// Parameter headers follow the two fixed headers, so with two parameters they land on
			// columns 3 and 4.
			for (GParameter parm : fCC2DModel.getParameters()) {
				if (col >= tmodel.getColumnCount()) {
					tcol = new TableColumn();
					tcol.setHeaderValue(parm.getStainThenName(false));
					tmodel.addColumn(tcol);
				}

				else
					tmodel.getColumn(col).setHeaderValue(parm.getStainThenName(false));
				col++;
			}
		}
	}

	public void setTableChanged() {
		// An event built from only the source means all row data may have changed, so the JTable
		// re-reads every cell.
		TableModelEvent evt = new TableModelEvent(fTable.getModel());
		fTable.tableChanged(evt);
	}

	/**
	 * Renders the statistics table. The first column is rendered as a colored
	 * box.
	 */
	class CC2DTableRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
		FJLabel label;
		ColorMenuButton colorbox;

		@Override
		public Font getFont() {
			// label is still null until this class's constructor body runs, so any earlier call
			// falls back to the inherited font.
			return label == null ? super.getFont() : label.getFont();
		}

		private CC2DTableRenderer() {
			Font f = FontUtil.Serif11;
			label = new FJLabel(f);
			label.setHorizontalAlignment(RIGHT);
			colorbox = new ColorMenuButton(true);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int col) {
			String display = "";
			if (col == 0) {
				// Reads the model with the view's row and column. Column reordering is disabled in
				// createTable, so these match. The column 0 value must be a Color or the cast
				// throws.
				Color color = (Color) fTable.getModel().getValueAt(row, col);
				colorbox.setColor(color);
				return colorbox;
			} else {
				// String concatenation turns a null cell value into the text "null".
				display += fTable.getModel().getValueAt(row, col);
			}
			label.setText(display);
			return label;
		}

	}
}
