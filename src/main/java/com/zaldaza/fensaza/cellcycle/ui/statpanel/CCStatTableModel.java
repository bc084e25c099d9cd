/*
 * Two-row table model for the cell cycle statistics. Row 0 holds the model label and the statistic
 * names, and row 1 holds the model type and the formatted values. refresh copies the list and
 * model from their refs, so changes at the source show only after the next refresh.
 */
package com.zaldaza.fensaza.cellcycle.ui.statpanel;

import com.zaldaza.fensaza.cellcycle.model.CCModelType;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.misc.Ref;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class CCStatTableModel extends AbstractTableModel {
	private static final DictKey MODEL_KEY = new DictKey("cc.model");
	private FJNumberFormatter formatter;
	private Ref<List<Statistic>> sourceRef;
	private Ref<CCModelType> modelRef;

	private List<Statistic> stats = new ArrayList<Statistic>();
	private CCModelType model;
		
	public CCStatTableModel(FJNumberFormatter fm, Ref<List<Statistic>> src, Ref<CCModelType> modelRef) {
		formatter = fm;
		sourceRef = src;
		this.modelRef = modelRef;
		refresh();
	}		
	
	public void refresh() {
		List<Statistic> src = sourceRef.get();
		// A null source counts as an empty list.
		stats = src == null ? new ArrayList<Statistic>() : new ArrayList<Statistic>(src);
		model = modelRef.get();
		// A structure change is fired because the column count follows the list size.
		fireTableStructureChanged();
	}
	
	public int getColumnCount() {
		// Column 0 holds the labels, so 3 statistics give 4 columns, and column 2 shows the
		// statistic at index 1.
		return stats.size() + 1;
	}
	
	public int getRowCount() {
		return 2;
	}
	
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (rowIndex == 0) {
			if (columnIndex == 0)
				return MODEL_KEY.lookup();
			else if (columnIndex <= stats.size())
				return stats.get(columnIndex - 1).getPresentationString();
		} else if (rowIndex == 1) {
			if (columnIndex == 0)
				return model == null ? "" : model.getPresentationString();
			else {
				// Columns past the statistics give a null stat here and so an empty cell.
				Statistic stat = ArrayUtil.get(stats, columnIndex - 1);
				if (stat == null)
					return "";
				else
					return formatter.formattedDouble(stat.getValue());
			}
		}
		
		// Reached for rows other than 0 and 1 and for row 0 columns past the statistics.
		return "";
	}
	
}
