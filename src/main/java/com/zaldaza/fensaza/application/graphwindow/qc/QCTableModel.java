/*
 * A table model with 12 empty rows and one column per entry in colnames. The constructor calls
 * initializeContent, which adds nothing.
 */
package com.zaldaza.fensaza.application.graphwindow.qc;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.i18n.DictKey;

import javax.swing.table.DefaultTableModel;

public class QCTableModel extends DefaultTableModel implements StringDefs {

	private static final long serialVersionUID = 1L;

	public static DictKey DRIFT = new DictKey("plat.qc.drift");
	public static DictKey RATE = new DictKey("plat.qc.rate");
	public static DictKey SPIKINESS = new DictKey("plat.qc.spikiness");
	public static DictKey NOTES = new DictKey("plat.qc.notes");

	/**
	 * The array is built once when the class loads, so the looked-up titles reflect the dictionary
	 * at that moment. The second entry is a raw key string that is never looked up.
	 */
	public static String[] colnames = {Parameter.getKeyString(), "gw.tool.range",
			DRIFT.lookup(), RATE.lookup(), SPIKINESS.lookup(),
			NOTES.lookup()};

	public static int NCOLUMNS = colnames.length;
	private static final int cols = NCOLUMNS;

	@Override
	public String getColumnName(int col) {
		return colnames[col];
	}

	public QCTableModel() {
		super(12, cols);
		initializeContent();
	}

	public void initializeContent() {
	}
}
