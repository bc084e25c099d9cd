/*
 * Table model with one row per population (Hypo, G1, S, G2, Hyper) and four columns: a color, the
 * name, and two formatted values from a results array. setResults stores the array, notifies
 * listeners and refreshes the row colors from the controller's figure factory. Until an array
 * arrives, the value columns show empty strings.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCFigFactory;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.text.NumberFormat;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

public class CC2DStatisticsMatrix extends AbstractTableModel {
	double[][] stats;
	boolean calculating = false;

	public static DictKey g1 = new DictKey("plat.cc2d.g1");
	public static DictKey g2 = new DictKey("plat.cc2d.g2");
	public static DictKey CALC = new DictKey("le.fig.factory.makecalculatingfigs");
	public static DictKey COMPONENT = new DictKey("plat.cc.component");
	static DictKey pop = new DictKey("plat.cc2d.stat.population");
	private FJNumberFormatter formatter;
	private CCController fController;
	String[] popNames = { "Hypo", "G1", "S", "G2", "Hyper" };

	Color[] colors = new Color[popNames.length];

	public CC2DStatisticsMatrix(CCController controller) {
		// The workspace formatter is fetched once here and later used by dformat for the value
		// columns.
		formatter = controller.getWorkspace().getFormatter();
		fController=controller;
	}
	
	public void setResults(CC2DResult results, CCController controller) {
		if(results==null){
            calculating = true;
		} else{
            stats = results.getStats();
            fireTableChanged(new TableModelEvent(this));
		}
		// Colors are refreshed on every call, including a null result; the S row takes factory
		// color 2 and G2 takes color 1, while Hypo and Hyper use fixed constants.
		CCFigFactory fig = fController.getCCNode().getFigFactory();
		colors[0] = CCFigFactory.HYPO_COLOR;
		colors[1] = fig.getColor(0);
		colors[2] = fig.getColor(2);
		colors[3] = fig.getColor(1);
		colors[4] = CCFigFactory.HYPER_COLOR;
	}

	String format(double i) {
		// Uses the default locale's integer format, which rounds to a whole number.
		return NumberFormat.getIntegerInstance().format(i);
	}

	String dformat(double i) {
		return formatter.formattedDouble(i);
	}

	/**
	 * Listeners added this way are registered, so fireTableChanged reaches them.
	 */
	public void addTableModelListener(TableModelListener arg0) {
		super.addTableModelListener(arg0);
	}

	public Class<?> getColumnClass(int column) {
		return null;
	}

	public int getColumnCount() {
		return 4;
	}

	public int getRowCount() {
		return popNames.length;
	}

	public String getColumnName(int columnIndex) {
		return "" + columnIndex;
	}

	/**
	 * Column 0 is the color, column 1 the name, and columns 2 and 3 are values.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (columnIndex == 0) {
			return colors[rowIndex];
		} else if(columnIndex == 1){
			return popNames[rowIndex];
		} else if(columnIndex>4){
			return "??";
		}
		if (stats == null) {
			return "";
		} else {
			// Columns 2 and 3 read stats[row][0] and stats[row][1], so the array needs five rows
			// with at least two entries each.
			return dformat(stats[rowIndex][columnIndex - 2]);
		}
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public void removeTableModelListener(TableModelListener arg0) {
		super.removeTableModelListener(arg0);
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}
}
