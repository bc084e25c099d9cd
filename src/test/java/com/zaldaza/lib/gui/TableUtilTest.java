package com.zaldaza.lib.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class TableUtilTest {

	private static JTable makeTable() {
		return new JTable(new DefaultTableModel(new Object[] { "A", "B", "C" }, 2));
	}

	@Test
	public void sortColumnFollowsMovedColumns() {
		JTable table = makeTable();
		TableUtil util = new TableUtil();
		util.setTable(table);
		table.moveColumn(0, 2);
		table.getRowSorter().toggleSortOrder(0);
		assertEquals("A", util.getElement().getString("sortColumn"));
	}

	@Test
	public void newSortColumnIsStoredAscending() {
		JTable table = makeTable();
		TableUtil util = new TableUtil();
		util.setTable(table);
		table.getRowSorter().toggleSortOrder(0);
		table.getRowSorter().toggleSortOrder(1);
		assertTrue(util.getElement().getBool("sortAscending"));
	}
}
