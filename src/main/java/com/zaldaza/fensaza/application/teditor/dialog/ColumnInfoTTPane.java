/*
 * Holds the three value-source tabs of the column dialog (statistic, keyword and formula), each
 * wrapping one editing panel in a plain JPanel, and animates a push between tabs. install fills
 * all three panels from a ColumnSpec and selects the tab named by its value type. extract writes
 * all three panels back and stores the selected tab's name as the value type. The tab index is the
 * shared key: tabName, strs, install's mapping and testValidity all assume the order 0 statistic,
 * 1 keyword, 2 formula.
 */
package com.zaldaza.fensaza.application.teditor.dialog;

import com.obberex.image.transition.Transition2D;
import com.obberex.image.transition.vanilla.PushTransition2D;
import com.obberex.swing.TransitionTabbedPane;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.teditor.generation.TEFJMLEvaluator;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.lib.gui.text.TextChangeListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;

import java.util.List;

import javax.swing.JPanel;

public class ColumnInfoTTPane extends TransitionTabbedPane implements
		StringDefs {
	private static final long serialVersionUID = 1L;

	private StatisticSelectionPanel statPanel;
	private KeywordSelectionPanel keywordPanel;
	private FormulaEditingPanel formulaPanel;

	static final int NPANELS = 3;
	private final TEditor fTEditor;
	private final ColumnInfoDialog fDialog;
	private final JPanel[] fPanels = new JPanel[NPANELS];
	private static DictKey[] tabName = { StatKey.Statistic,
			ColumnInfoTTPane.Keyword,
			new DictKey("te.columninfo.infottpane.formula") };

	/**
	 * These are the value-type strings that extract stores, indexed by tab, and install maps them
	 * back to tab indices.
	 */
	private static final String[] strs = { "statistic", "keyword", "formula" };
	final DictKey SELECTED_KEYWORD_LABEL = new DictKey(
			"te.columninfo.infottpane.selectedkey");

	public static boolean oneTilePerPage = false;

	// push direction depends on whether the new tab lies after or before the old one
	protected Transition2D getTransition2D(int from, int to) {
		int dir = from < to ? 1 : 2;
		return new PushTransition2D(dir);
	}

	public ColumnInfoTTPane(ColumnInfoDialog dialog, TEditor teditor) {
		this.fTEditor = teditor;
		this.fDialog = dialog;
		for (int i = 0; i < NPANELS; i++) {
			fPanels[i] = new JPanel();
			addTab(tabName[i].lookup(), fPanels[i]);
		}

		makeStatPanel();
		makeKeywordPanel();
		makeFormulaPanel();

		fPanels[0].add(statPanel);
		fPanels[1].add(keywordPanel);
		fPanels[2].add(formulaPanel);

		setTransitionDuration(0.25f);
		revalidate();
	}

	/**
	 * An out-of-range index throws IndexOutOfBoundsException, which is caught so that the current
	 * selection stays unchanged.
	 */
	public void setPanel(int panelindex) {
		try {
			setSelectedIndex(panelindex);
		} catch (IndexOutOfBoundsException e) {
		}

	}

	private void makeStatPanel() {
		statPanel = new StatisticSelectionPanel(fTEditor.getWorkspace(),
				fDialog);
		statPanel.init();
	}

	private void makeKeywordPanel() {
		keywordPanel = new KeywordSelectionPanel(fTEditor.getWorkspace());
	}

	private void makeFormulaPanel() {

		formulaPanel = new FormulaEditingPanel(fTEditor,
				new TEFJMLEvaluator(null));
		formulaPanel.getChangeAdapter().setListener(
				new FormulaChangeListener());
	}


	/**
	 * Any value type other than formula or keyword, including null, selects the statistic tab at
	 * index 0.
	 */
	public void install(ColumnSpec colSpec) {
		formulaPanel.populateReferenceComboBox(colSpec);
		formulaPanel.install(colSpec);
		statPanel.install(colSpec);
		keywordPanel.install(colSpec);
		String valueType = colSpec.getValueType();
		int selectIndex = 0;
		if ("formula".equals(valueType))
			selectIndex = 2;
		if ("keyword".equals(valueType))
			selectIndex = 1;
		setPanel(selectIndex);
		adjust(colSpec);
	}

	/**
	 * Only the selected tab's panel is checked; the other tabs are not tested.
	 */
	public boolean testValidity() {
		int selectedIndex = getSelectedIndex();

		if (selectedIndex == 0) {
			return statPanel.testValidity();
		} else if (selectedIndex == 1) {
			return keywordPanel.testValidity();
		} else if (selectedIndex == 2) {
			return formulaPanel.testValidity();
		} else
			return true;

	}

	/**
	 * Rechecks the formula on every text change; this listener does not use the boolean result.
	 */
	public class FormulaChangeListener implements TextChangeListener {

		@Override
		public void textChanged(Object evt) {
			formulaPanel.testValidity();
		}
	}


	/**
	 * All three panels write into the spec, not just the selected one, and the value type comes
	 * from the selected tab.
	 */
	public void extract(ColumnSpec colSpec) {
		statPanel.extract(colSpec);
		setKeywordList(colSpec, keywordPanel.getSelectedKeywords());
		formulaPanel.extract(colSpec);
		colSpec.setValueType(strs[getSelectedIndex()]);
	}

	/**
	 * The first selected keyword goes to this spec, and each further keyword adds one more column
	 * to the current table. For example, [a, b, c] sets keyword a and adds columns for b and c. An
	 * empty list leaves the keyword unchanged.
	 */
	private void setKeywordList(ColumnSpec colSpec, List<String> selectedKeywords) {
		if (selectedKeywords.size() >= 1)
			colSpec.setKeyword(selectedKeywords.get(0));
		TableTemplate tt = fTEditor.getCurTable();
		if (selectedKeywords.size() > 1)
			for (int i = 1; i < selectedKeywords.size(); i++)
				tt.addColumnSpec(selectedKeywords.get(i));

	}

	/**
	 * Only the statistic panel is refreshed from the spec before the pane repaints and
	 * revalidates.
	 */
	public void adjust(ColumnSpec spec) {
		statPanel.adjust(spec);
		repaint();
		validate();
	}

	public String getCurPopulationPath() {
		return statPanel.getCurPopulationPath();
	}


}
