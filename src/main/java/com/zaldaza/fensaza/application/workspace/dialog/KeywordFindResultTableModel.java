/*
 * Supplies rows of sample, keyword name and keyword value for one context key, read from the
 * workspace's samples. The rows live in fSampleList, which is filled at construction. The model
 * registers itself as a workspace listener and rebuilds fSampleList when samples are removed or
 * added to a group. Every cell is read-only.
 */
package com.zaldaza.fensaza.application.workspace.dialog;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.table.AbstractTableModel;

public class KeywordFindResultTableModel extends AbstractTableModel implements PropertyChangeListener {



	private static final long serialVersionUID = 1L;

	private Workspace fWorkspace;
	private SampleList fSampleList;
	private String fKey;

	public KeywordFindResultTableModel(String key, Workspace ws) {
		fSampleList = new SampleList();
		fKey = key;
		fWorkspace = ws;
		rebuildSampleList();
		fWorkspace.addPropertyChangeListener(this);
	}

	/**
	 * In all-keywords mode each sample is added once per key it has, so a sample with 3 keys fills
	 * 3 rows. Otherwise a sample is added once if it has a value for fKey.
	 */
	private void rebuildSampleList() {
		fSampleList.clear();
		for (Sample s : fWorkspace.getSampleMgr().getSamples()) {
			if (fKey.equals("allKeywordsVisible")) {
				for (String key : s.getKeys()) {
					fSampleList.add(s);
				}
			} else if (s.get(fKey) != null) {
				fSampleList.add(s);
			}
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String type = evt.getPropertyName();
		// Only sample removal and samples added to a group trigger a rebuild; other workspace
		// changes leave the rows unchanged.
		if (WSPropertyChange.SAMPLE_REMOVED_FROM_WORKSPACE.match(type) || WSPropertyChange.SAMPLES_ADDED_TO_GROUP.match(type)) {
			rebuildSampleList();
			fireTableDataChanged();
		}

	}

	@Override
	public int getColumnCount() {
		return 3;
	}

	public Class<?> getColumnClass(int col) {
		if (col == 0) {
			return Sample.class;
		}
		if (col == 1) {
			return String.class;
		}
		if (col == 2) {
			return String.class;
		}
		return null;
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public String getColumnName(int column) {
		if (column == 0) {
			return "Sample";
		}
		if (column == 1) {
			return "Keyword";
		}
		if (column == 2) {
			return "Value";
		}
		return super.getColumnName(column);
	}

	@Override
	public int getRowCount() {
		// The count is taken from fSampleList, so it always matches the rows getValueAt can return.
		return fSampleList.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int colIndex) {
		// An index past the list yields an empty string rather than an exception.
		if (rowIndex >= fSampleList.size()) {
			return "";
		}

		if (colIndex == 0) {
			return fSampleList.get(rowIndex);
		}
		if (colIndex == 1) {
			if (fKey.equals("allKeywordsVisible")) {
				KeywordList keywords = fSampleList.get(rowIndex).getKeywordList();
				return keywords.get(rowIndex % keywords.size()).getAttribute();
			} else {
				// In single-keyword mode every row shows the chosen key.
				return fKey;
			}
		}
		if (colIndex == 2 && rowIndex < fSampleList.size()) {
			Sample s = fSampleList.get(rowIndex);
			int keywordListSize = s.getKeywordList().size();
			return s.getKey(fKey.equals("allKeywordsVisible") ? s.getKeys().get(rowIndex % keywordListSize) : fKey);
		}

		return null;
	}



}
