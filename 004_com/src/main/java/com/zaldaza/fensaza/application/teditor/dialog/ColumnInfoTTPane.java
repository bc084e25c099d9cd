/*
 * Tabbed pane inside the column-info dialog, holding a statistic, a keyword and a formula editor
 * for a single ColumnSpec. install() loads the spec into all three panels and selects the tab that
 * matches the spec's value type. testValidity() checks only the selected tab. extract() writes
 * every panel back into the spec and stores the selected tab's name as the new value type. Tab
 * index, tabName, strs and fPanels share one order: 0 statistic, 1 keyword, 2 formula.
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

public class ColumnInfoTTPane extends TransitionTabbedPane implements StringDefs
{
	private static final long serialVersionUID = 1L;
	private StatisticSelectionPanel statPanel;
	private KeywordSelectionPanel keywordPanel;
	private FormulaEditingPanel formulaPanel;

	/**
	 * Must equal the lengths of tabName and strs, because the constructor and extract() index
	 * those arrays by tab number.
	 */
	static final int NPANELS = 3;
	private final TEditor fTEditor;
	private final ColumnInfoDialog fDialog;
	private final JPanel[] fPanels = new JPanel[NPANELS];

	private static DictKey[] tabName = { StatKey.Statistic, Keyword,
			new DictKey("te.columninfo.infottpane.formula") };

	/**
	 * The value-type strings written by extract(). install() reads "keyword" and "formula" back to
	 * tabs 1 and 2, so a saved type selects the same tab again.
	 */
	private static final String[] strs =
	{ "statistic", "keyword", "formula" };

	final DictKey SELECTED_KEYWORD_LABEL = new DictKey("te.columninfo.infottpane.selectedkey");
	public static boolean oneTilePerPage = false;

	protected Transition2D getTransition2D(int fromIndex, int toIndex) {
		// push one way when moving to a later tab, the other way otherwise
		int direction = 1;

		// Equal indices also use direction 2. Moving from tab 0 to tab 2 gives 1, and moving from
		// 2 to 0 gives 2.
		if (fromIndex >= toIndex) {
			direction = 2;
		}
		return new PushTransition2D(direction);
	}

	public ColumnInfoTTPane(ColumnInfoDialog dialog, TEditor editor)
	{

		fTEditor = editor;
		fDialog = dialog;

		// The tabs are added with empty holder panels first, and each editor is then placed into
		// the holder at its own index.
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
		setTransitionDuration(.25f);
		revalidate();
	}

	public void setPanel(int panel) {
		// An index the pane rejects with IndexOutOfBoundsException is ignored and the current tab
		// stays selected.
		try {
			setSelectedIndex(panel);
		}
		catch (IndexOutOfBoundsException ignored) {
		}
	}

	private void makeStatPanel() {
		statPanel = new StatisticSelectionPanel(fTEditor.getWorkspace(), fDialog);
		statPanel.init();
	}

	private void makeKeywordPanel() {
		keywordPanel = new KeywordSelectionPanel(fTEditor.getWorkspace());
	}

	private void makeFormulaPanel() {
		formulaPanel = new FormulaEditingPanel(fTEditor, new TEFJMLEvaluator(null));
		// Runs the formula panel's validity check on every text change, so the check follows each
		// edit.
		formulaPanel.getChangeAdapter().setListener(new FormulaChangeListener());
	}

	public class FormulaChangeListener implements TextChangeListener
	{
		// called when Formula is modified
		public void textChanged(Object source) {
				formulaPanel.testValidity();
		}
	}

	public void install(ColumnSpec spec) {
		formulaPanel.populateReferenceComboBox(spec);
		formulaPanel.install(spec);
		statPanel.install(spec);
		keywordPanel.install(spec);
		String valueType = spec.getValueType();

		// Any value type other than "formula" or "keyword", null included, opens the statistic
		// tab.
		int panel = 0;

		if ("formula".equals(valueType)) {
			panel = 2;
		}
		if ("keyword".equals(valueType)) {
			panel = 1;
		}
		setPanel(panel);
		adjust(spec);
	}

	public boolean testValidity() {
		// Only the visible tab is checked. If no tab is selected, the index is -1 and the result
		// is true.
		int panel = getSelectedIndex();
		if (panel == 0) {
			return statPanel.testValidity();
		}
		if (panel == 1) {
			return keywordPanel.testValidity();
		}
		if (panel == 2) {
			return formulaPanel.testValidity();
		}
		return true;
	}

	public void extract(ColumnSpec spec) {
		int panel = getSelectedIndex();
		// All three panels write into the spec, but the value type set below decides which of
		// their data the column uses.
		statPanel.extract(spec);
		setKeywordList(spec, keywordPanel.getSelectedKeywords());
		formulaPanel.extract(spec);
		spec.setValueType(strs[panel]);
		// Runs after the value type is set, so column naming sees the final type.
		fTEditor.getCurTable().checkForColumnNaming(spec);
	}

	private void setKeywordList(ColumnSpec spec, List<String> classes) {
		// Expects a non-null list. The first keyword goes into this spec, and each further keyword
		// becomes a new column on the current table. For example, three selected keywords set one
		// keyword here and add two columns. An empty list leaves the spec's keyword unchanged.
		if (classes.size() >= 1) {
			spec.setKeyword((String) classes.get(0));
		}
		TableTemplate curTable = fTEditor.getCurTable();
		if (classes.size() > 1) { // Add as many auto columns as needed.
			for (int i = 1; i < classes.size(); i++)
				curTable.addColumnSpec((String) classes.get(i));
		}
	}

	public void adjust(ColumnSpec spec) {
		// Only the statistic panel adapts to the spec here; the other panels are not touched
		// before the repaint.
		statPanel.adjust(spec);
		repaint();
		validate();
	}

	public String getCurPopulationPath() {
		return statPanel.getCurPopulationPath();
	}

}
