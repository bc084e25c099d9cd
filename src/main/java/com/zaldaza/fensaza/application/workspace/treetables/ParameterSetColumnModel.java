/*
 * Column model for the parameter-set tree table. setDefaultModel adds Name, Count and Description
 * columns and marks Name as the name column. The model also holds the comparator that gives the
 * sort key and direction. It registers itself as its own column listener.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ParameterSetComparator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableColumnModel;

public class ParameterSetColumnModel extends DefaultTableColumnModel implements TableColumnModelListener {

	private static final long serialVersionUID = 1L;
	ParameterSetTreeTable fTreeTable;
	Workspace wsp;
	/**
	 * Starts as a comparator built with both flags true; setSorter can replace it with null, which
	 * the getters handle.
	 */
	private ParameterSetComparator fSorter;

	/**
	 * Both isByName and getSortAscending report false when no sorter is set.
	 */
	public boolean isByName() {
		return fSorter != null ? fSorter.isByName() : false;
	}

	public ParameterSetColumnModel(Workspace workspace) {
		super();
		wsp = workspace;

		addColumnModelListener(this);

		fSorter = new ParameterSetComparator(true, true);

	}

	public final void setDefaultModel(ParameterSetTreeTable table) {
		Workspace wsp = table.getWorkspace();

		List<String> defaultModel = new ArrayList<String>();
		defaultModel.add("Name");
		defaultModel.add("Count");
		defaultModel.add("Description");

		// Indices follow list order, so Name is 0, Count 1 and Description 2.
		int colIndex = 0;
		for (String entry : defaultModel) {
			ParameterSetTreeColumn col = new ParameterSetTreeColumn(table, colIndex, entry);

			if (entry == "Name") {
				col.setNameColumn(true);
			}
			addColumn(col);
			colIndex++;
		}
	}

	@Override
	public void columnAdded(TableColumnModelEvent event) {

	}

	@Override
	public void columnRemoved(TableColumnModelEvent event) {

	}

	@Override
	public void columnMoved(TableColumnModelEvent event) {
	}

	@Override
	public void columnMarginChanged(ChangeEvent event) {

	}

	@Override
	public void columnSelectionChanged(ListSelectionEvent event) {

	}

	public void setTreeTable(ParameterSetTreeTable table) {
		fTreeTable = table;
	}

	public boolean getSortAscending() {
		return fSorter != null ? fSorter.isAscending() : false;
	}

	public void setSorter(ParameterSetComparator treeTableSorter) {
		fSorter = treeTableSorter;
	}

	public ParameterSetComparator getSorter() {
		// With no sorter set, each call returns a new default comparator, and it is not stored.
		return fSorter == null ? new ParameterSetComparator(true, true) : fSorter;
	}

}
