/*
 * Table model that shows a list of EntryInfo in five columns (name, version, size, access and
 * modification time) and finds rows by attachment name.
 */
package com.zaldaza.lib.labarchives.ui.models;

import com.zaldaza.lib.gui.FJTableModel;
import com.zaldaza.lib.labarchives.api.EntryInfo;
import com.zaldaza.lib.parsing.ParseUtil;

import java.util.Date;
import java.util.List;

/**
 * Table model for the attachment/entries table
 */
public class EntrySelectTableModel extends FJTableModel<EntryInfo> {
	private static final long serialVersionUID = 1L;

	public EntrySelectTableModel(List<EntryInfo> entries) {
		super(entries);
	}

	public EntrySelectTableModel() {
		super();
	}

	public boolean contains(String filename) {
		return getByFilename(filename) != null;
	}

	/**
	 * Scans the rows in order and returns the first entry whose attachment name equals filename,
	 * or null if none does. Because equals is called on filename, filename must be non-null.
	 */
	public EntryInfo getByFilename(String filename) {
		for (EntryInfo entry : this) {
			if (filename.equals(entry.getAttachmentName())) return entry;
		}
		return null;
	}

	public void sortBy(int col, boolean ascending) {
		sort(new EntryInfo.Sorter(col, ascending));
	}

	public static final String[] COLUMN_NAMES = { "Name", "Version", "Size",
			"Access", "Modified" };

	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	public String getColumnName(final int columnIndex) {
		return COLUMN_NAMES[columnIndex];
	}

	public Class getColumnClass(final int column) {
		switch (column) {
		case 0:
			return String.class;
		case 1:
			return Number.class;
		case 2:
			return Number.class;
		case 3:
			return String.class;
		case 4:
			return Date.class;
		}
		return null;
	}

	/**
	 * Column indices match COLUMN_NAMES. The size column is formatted as text by ParseUtil, and
	 * any index outside 0–4 yields an empty string.
	 */
	public Object getValueAt(final int row, final int col) {
		EntryInfo rec = get(row);
		switch (col) {
		case 0:
			return rec.getAttachmentName();
		case 1:
			return rec.getVersion();
		case 2:
			return ParseUtil.byteCountToString(rec.getAttachmentSize());
		case 3:
			return rec.getAccessString();
		case 4:
			return rec.getUpdatedAt();
		}
		return "";
	}
}
