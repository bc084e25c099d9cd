/*
 * Holds cytometers as the single-column rows of a table. Each cell value is the cytometer itself,
 * every cell is editable, and storing a cell renames its cytometer only when
 * isValidNameForCytometer accepts the text. Lookups are linear scans, either by isSameModel or by
 * exact, case-sensitive name.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.core.Cytometer;
import com.zaldaza.fensaza.core.CytometerList;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FJTableModel;

import java.util.Iterator;
import java.util.List;

/**
 * A TableModel with only one column.
 */
public class CytoListModel extends FJTableModel<Cytometer> {
	CytoListModel() {
	}

	public CytometerList getCytometers() {
		return new CytometerList(this.getDataList());
	}

	/**
	 * Each cytometer is added to the model of the table passed in, one add per item, in list
	 * order.
	 */
	public void setCytometers(List<Cytometer> cytometers, CytoJList cytoJList) {
		for (Cytometer cytometer : cytometers)
			cytoJList.getCytoListModel().add(cytometer);
	}

	int findIndex(Cytometer cyto) {
		for (int index = 0; index < size(); index++) {
			if (get(index).isSameModel(cyto)) {
				return index;
			}
		}
		return -1;
	}

	Cytometer findByName(String name) {
		for (int index = 0; index < size(); index++) {
			if (get(index).getName().equals(name)) {
				return get(index);
			}
		}
		return null;
	}

	/**
	 * Replaces the entry that matches cyto by isSameModel, keeping its position; a null or
	 * unmatched cyto changes nothing.
	 */
	void set(Cytometer cyto) {
		if (cyto != null) {
			int index = findIndex(cyto);
			if (index >= 0) {
				remove(index);
				add(index, cyto);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	public int getColumnCount() {
		return 1;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {

		return get(rowIndex);
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		String newName = String.valueOf(aValue);
		Cytometer cytometer = get(rowIndex);
		boolean allowed = isValidNameForCytometer(cytometer, newName);
		if (allowed) {
			cytometer.setName(newName);
		}
	}


	/**
	 * Returns false for an empty name or for a name held by a different instance. For example,
	 * with A and B listed, renaming A to B fails but renaming A to A passes.
	 */
	public boolean isValidNameForCytometer(Cytometer cytometer, String name) {
		boolean validName = true;
		if (StringUtil.isEmpty(name)) {
			validName = false;
		} else {
			Iterator<Cytometer> iter = iterator();
			while (iter.hasNext()) {
				Cytometer other = iter.next();
				if (name.equals(other.getName()) && other != cytometer) {
					validName = false;
					break;
				}
			}
		}
		return validName;
	}
}
