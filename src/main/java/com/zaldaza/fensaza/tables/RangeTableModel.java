/*
 * Exposes each NamedRange as a row of five editable columns (name, minimum, maximum, low and
 * high), typing the name as String and the rest as Double.
 */
package com.zaldaza.fensaza.tables;

import com.zaldaza.lib.fjml.types.NamedRange;
import com.zaldaza.lib.gui.FJTableModel;

public class RangeTableModel extends FJTableModel<NamedRange> {
	private static final long serialVersionUID = 1L;


	public int getColumnCount() {
		return 5;
	}
	/**
	 * allow the table to be modified
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		NamedRange pair = get(rowIndex);
		// When get returns null for a row, the cell shows a placeholder built from its indices, so
		// row 3, column 1 gives "3, 1".
		if (pair == null)
			return rowIndex + ", " + columnIndex;
		switch (columnIndex) {
		case 0:
			return pair.getName();
		case 1:
			return pair.getMin();
		case 2:
			return pair.getMax();
		case 3:
			return pair.getLow();
		case 4:
			return pair.getHigh();
		}
		// Column indices outside 0 to 4 give null.
		return null;
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		NamedRange pair = get(rowIndex);
		// Values reach the setters uncast as Object; an index outside 0 to 4 changes nothing.
		switch (columnIndex) {
		case 0:
			pair.setName(aValue);
			break;
		case 1:
			pair.setMin(aValue);
			break;
		case 2:
			pair.setMax(aValue);
			break;
		case 3:
			pair.setLow(aValue);
			break;
		case 4:
			pair.setHigh(aValue);
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Class getColumnClass(int columnIndex) {
		// The declared classes steer JTable's default renderers and editors, such as number
		// rendering for columns 1 to 4.
		if (columnIndex == 0) {
			return String.class;
		} else {
			return Double.class;
		}
	}
}
