/*
 * Shows two lists side by side, file keywords and parameter keywords, which are filled from the
 * workspace's keyword manager when install is given a column spec. Filling also preselects the
 * spec's keyword in both lists and updates a red label that reports when neither list has entries.
 * getSelectedKeywords, testValidity and keyCount then read the two list models.
 */
package com.zaldaza.fensaza.application.teditor.dialog;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJList;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;

/**
 * This panel holds and populates the file and parameter keyword lists.
 */

public class KeywordSelectionPanel extends FJPanel
{
	private static final long serialVersionUID = 1L;

	private static final DictKey FILE_KEYS = new DictKey("te.columninfo.infottpane.filekeys");
	private static final DictKey PARM_KEYS = new DictKey("te.columninfo.infottpane.parmkeys");
	final DictKey NO_KEYWORDS_AVAILABLE_LABEL = new DictKey("te.columninfo.infottpane.nokeys");

	/**
	 * Shows the no-keywords text from construction until populateKeywordLists runs with a
	 * workspace.
	 */
	FJLabel noKeywordsAvailableLabel = new FJLabel(NO_KEYWORDS_AVAILABLE_LABEL);
	FJList fileKeywords;
	FJList parmKeywords;
	Workspace fWorkspace;

	public KeywordSelectionPanel(Workspace ws)
	{
		fWorkspace = ws;
		setLayout(new FlowLayout(FlowLayout.LEFT));
		// Both lists must use DefaultListModel, because populateKeywordLists casts their models to
		// that type.
		fileKeywords = new FJList(new DefaultListModel());
		parmKeywords = new FJList(new DefaultListModel());

		JScrollPane paneFile = new JScrollPane(fileKeywords);
		paneFile.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		JScrollPane panePar = new JScrollPane(parmKeywords);
		panePar.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		Dimension size = new Dimension(230, 230);
		fileKeywords.setOpaque(false);
		parmKeywords.setOpaque(false);
		paneFile.setOpaque(false);
		panePar.setOpaque(false);

		paneFile.setPreferredSize(size);
		panePar.setPreferredSize(size);
		add(paneFile);
		add(panePar);
		Borders.spiffyBorder(paneFile, FILE_KEYS.lookup());
		Borders.spiffyBorder(panePar, PARM_KEYS.lookup());

		noKeywordsAvailableLabel.setForeground(Color.RED);
		noKeywordsAvailableLabel.setFont(FontUtil.dlogBI12);
		add(noKeywordsAvailableLabel);
	}

	/**
	 * Fill the list models for fileKeywords and parmKeywords from the workspace's keyword manager.
	 */
	@SuppressWarnings("unchecked")
	private void populateKeywordLists(ColumnSpec columnSpec)
	{
		DefaultListModel fileModel = (DefaultListModel)fileKeywords.getModel();
		DefaultListModel parmModel = (DefaultListModel)parmKeywords.getModel();
		// With no workspace the lists stay as they are and the label keeps its text.
		if (fWorkspace == null) {
			return;
		}
		fWorkspace.getKeywordMgr().populateKeywordModels(fileModel, parmModel);

		// A null keyword leaves both lists without a selection.
		String key = columnSpec.getKeyword();
		if (key != null) {
			setSelectedKeyword(key);
		}

		// When either list has entries, a single space replaces the warning text.
		noKeywordsAvailableLabel.setText(keyCount() == 0 ? NO_KEYWORDS_AVAILABLE_LABEL.lookup() : " ");
		fileKeywords.setVisibleRowCount(25);
		revalidate();
	}

	public List<String> getSelectedKeywords() {
		Object[] fileSelection = fileKeywords.getSelectedValues();
		Object[] parmSelection = parmKeywords.getSelectedValues();
		// File selections come first, then parameter selections; a keyword selected in both lists
		// appears twice.
		List<String> result = new ArrayList<String>(fileSelection.length + parmSelection.length);
		for (Object o : fileSelection) {
			result.add("" + o);
		}
		for (Object p : parmSelection) {
			result.add("" + p);
		}
		return result;
	}

	public void install(ColumnSpec columnSpec) {
		populateKeywordLists(columnSpec);
	}

	/**
	 * Does nothing; this panel stores nothing back on the column spec.
	 */
	public void extract(ColumnSpec columnSpec) {
	}

	void setSelectedKeyword(String kw)
	{
		// no error if nothing found
		fileKeywords.setSelectedValue(kw, true);
		// The same keyword is selected in both lists, and each list scrolls to show it.
		parmKeywords.setSelectedValue(kw, true);
	}

	boolean testValidity()
	{
		// Valid only when at least one keyword exists in either list.
		return (keyCount() > 0);
	}

	int keyCount()
	{
		// Sum of entries in both models, whether or not they are selected.
		return fileKeywords.getModel().getSize() + parmKeywords.getModel().getSize();
	}
}
