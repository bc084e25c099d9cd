/*
 * A Swing panel where the user picks a statistic and its inputs (sample, population, parameter,
 * percentile and ancestor) for a column spec. The constructor builds a statistic list on the left
 * and rows of property controls on the right, then attaches listeners. Choosing a sample refreshes
 * both population popups and the parameter list, and choosing a statistic enables only the inputs
 * that statistic needs. install() loads a ColumnSpec into the controls, testValidity() checks
 * them, and extract() writes the choices back into the spec. Positions in the statistic list must
 * match StatKey.getStatNameArray(), because every method maps the selected index straight into
 * that array.
 */
package com.zaldaza.fensaza.application.teditor.dialog;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.teditor.actions.TECommand;
import com.zaldaza.fensaza.application.teditor.view.TEditorModel;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.PlatformNavCommand;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJList;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.RangedIntegerDocument;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.parsing.ParseUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

@SuppressWarnings("serial")
public class StatisticSelectionPanel extends FJPanel {

	final String STAT_NAME_LABEL = StatKey.Statistic.lookup() + ":";
	final String STAT_PARAMETER_LABEL = StringDefs.Parameter.lookup() + ":";
	final String STAT_PERCENTILE_LABEL = StatKey.Percentile.lookup() + ":";
	final String STAT_ANCESTOR_LABEL = StatKey.Ancestor.lookup() + ":";
	final String NONE_SAMPLE = StringDefs.None.lookup();
	/**
	 * Shared sizes keep every label and control row lined up in the right column.
	 */
	final Dimension STAT_COMBO_DIM = new Dimension( 240, 24);
	final Dimension STAT_LABEL_DIM = new Dimension( 90, 20);
	final Dimension STAT_POPNAME_DIM = new Dimension( 300, 60);

	/**
	 * The lookup of this key names the sample root as an ancestor: extract() writes it and
	 * install() recognizes it.
	 */
	static DictKey TOTAL = new DictKey("ws.stat.menuitem.total");

	/**
	 * install() uses this percentile when the column has no positive stored value, while init()
	 * uses "50".
	 */
	final String DEFAULT_PERCENTILE = "90";

	private final FJComboBox parameterComboBox = new FJComboBox();
	private final FJComboBox sampleComboBox = new FJComboBox();
	/**
	 * Items are the lookups of StatKey.getStatNameArray() in the same order, so list index i
	 * stands for key i.
	 */
	private final FJList statNameList;
	private final RangedDoubleTextField statPercentileTField;
	/**
	 * Population the statistic is computed on; the ancestor popup below is used only by statistics
	 * whose key needsAncestor().
	 */
	PopulationPopup populationButtonCB;
	PopulationPopup ancestorPopulationButtonCB;
	private final Workspace workspace;
	private final ColumnInfoDialog parentDlog;

	final String CHOOSE = "Choose...";

	static DictKey GRANDPARENT = new DictKey("ws.stat.menuitem.grandparent");
	static DictKey PARENT = new DictKey("fj.string.parent");


	public StatisticSelectionPanel(Workspace workspace, ColumnInfoDialog parentDlog) {
		this.parentDlog = parentDlog;
		this.workspace = workspace;
		final IntlFormatter formatter = new IntlFormatter(2);
		// The formatter allows 0 to 100 with two decimals, but the document set further down
		// limits typed text to the integers 1 to 99.
		statPercentileTField = new RangedDoubleTextField(0, 100, formatter);
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

		// left column for stats list
		final Dimension listDim = new Dimension( 230, 280);
		// Display names are built in array order so that list positions and keys stay aligned.
		StatKey[] statNameArray = StatKey.getStatNameArray();
		final int len = statNameArray.length;
		String[] statNames = new String[len];
		for (int i = 0; i < len; i++)
			statNames[i] = statNameArray[i].lookup();
		statNameList = new FJList(statNames);

		statNameList.setOpaque(false);
		statNameList.setPreferredSize(listDim);
		statNameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		final JScrollPane sp = new JScrollPane(statNameList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		sp.setPreferredSize(listDim);
		final Component list = new VBox(sp);
		sp.setMinimumSize(new Dimension(280, 280));

		// right column for stats properties
		final Box rightBox = Box.createVerticalBox();
		rightBox.setMaximumSize(new Dimension(450, 240));

		// sample panel
		final Box sampleBox = Box.createHorizontalBox();
		final FJLabel sampleLabel = new FJLabel(new DictKey("fj.string.sample").lookup() + ":");
		sampleLabel.setPreferredSize(STAT_LABEL_DIM);
		sampleBox.add(sampleLabel);
		sampleComboBox.setPreferredSize(STAT_COMBO_DIM);
		sampleBox.add(sampleComboBox);
		sampleBox.setMinimumSize(new Dimension(100, 30));
		rightBox.add(sampleBox);

		// population panel
		final Box populationBox = Box.createHorizontalBox();
		final JLabel pLabel = new JLabel(TEditorModel.POPSTR.lookup() + ":");
		pLabel.setPreferredSize(STAT_LABEL_DIM);
		populationBox.add(pLabel);
		// The popup's action carries TECommand.STAT_CHANGEPOP and receives the parent dialog.
		populationButtonCB = new PopulationPopup(new FJAction(TECommand.STAT_CHANGEPOP), parentDlog, STAT_COMBO_DIM);
		populationButtonCB.setHorizontalAlignment(SwingConstants.LEADING);
		populationBox.add(populationButtonCB);
		populationBox.add(Box.createRigidArea(new Dimension(10, 10)));
		populationBox.setMinimumSize(new Dimension(100, 30));
		populationBox.add(Box.createHorizontalGlue());
		rightBox.add(populationBox);


		// parameter combo panel
		final Box statParmBox = Box.createHorizontalBox();

		final JLabel parameterLabel = new JLabel(STAT_PARAMETER_LABEL);
		parameterLabel.setPreferredSize(STAT_LABEL_DIM);

		statParmBox.add(parameterLabel);

		parameterComboBox.setPreferredSize(STAT_COMBO_DIM);

		statParmBox.add(parameterComboBox);

		statParmBox.setMinimumSize(new Dimension(100, 30));
		rightBox.add(statParmBox);

		// percentile panel
		final Box statPercentileBox = Box.createHorizontalBox();
		final JLabel percentileLabel = new JLabel(STAT_PERCENTILE_LABEL);
		percentileLabel.setPreferredSize(STAT_LABEL_DIM);

		statPercentileBox.add(percentileLabel);
		// The integer-only document matches testValidity() and extract(), which accept the text
		// only when ParseUtil.isInteger passes.
		statPercentileTField.setDocument(new RangedIntegerDocument(statPercentileTField, 1, 99));
		statPercentileTField.setMaximumSize(new Dimension(50, 24));

		statPercentileBox.add(statPercentileTField);

		statPercentileBox.setMinimumSize(new Dimension(100, 30));
		statPercentileBox.setMaximumSize(new Dimension(600, 30));
		statPercentileBox.add(Box.createHorizontalGlue());

		rightBox.add(statPercentileBox);

		// ancestor popup
		final Box ancestorBox = Box.createHorizontalBox();
		// The ancestor popup has no label row of its own and sits below a fixed gap.
		ancestorPopulationButtonCB = new PopulationPopup(new FJAction(TECommand.STAT_CHANGEANCESTER), parentDlog, STAT_COMBO_DIM);
		ancestorBox.add(ancestorPopulationButtonCB);
		ancestorBox.setMinimumSize(new Dimension(100, 30));
		ancestorBox.setMaximumSize(new Dimension(600, 30));
		ancestorBox.add(Box.createHorizontalGlue());

		rightBox.add(Box.createRigidArea(BoxConstants.SPACE36));
		rightBox.add(ancestorBox);
		rightBox.add(Box.createVerticalGlue());

		add(list);
		add(Box.createRigidArea(BoxConstants.SPACE16));
		add(rightBox);
		// Listeners are attached last, once every component they touch exists.
		addAllListeners();
	}

	private void addAllListeners() {
		// Only a real Sample is acted on; selecting the None string leaves the popups and
		// parameter list as they were.
		sampleComboBox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				final Object new_sample = sampleComboBox.getSelectedItem();
				if (new_sample instanceof Sample) { //not none
					final Sample sample = (Sample) new_sample;
					populationButtonCB.setEnabled(true);
					populationButtonCB.setSample(sample);
					final PopNode parent = populationButtonCB.getParentPopulation();
					ancestorPopulationButtonCB.setSample(sample);
					// When the population's parent is deeper than level 1, the ancestor popup's
					// parent is set one level above it.
					if (parent != null && parent.getDepth() > 1) {
						ancestorPopulationButtonCB.setParentPopulation(parent.getParentPop());
					}
					setParmComboList(sample);
				}
			}
		});
		// Each statistic key decides which inputs are enabled: parameter if it needsChannel,
		// percentile if it needsPercentile, ancestor if it needsAncestor.
		statNameList.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				final StatKey[] k = StatKey.getStatNameArray();
				if (statNameList.getSelectedIndex() >= 0) {
					final StatKey key = k[statNameList.getSelectedIndex()];
					parameterComboBox.setEnabled(key.needsChannel());
					statPercentileTField.setEnabled(key.needsPercentile());
					ancestorPopulationButtonCB.setEnabled(key.needsAncestor());
				} else {
					// A cleared selection is replaced by index 0, which fires this listener again
					// with a valid index, so a statistic is always selected.
					statNameList.setSelectedIndex(0);
				}
			}
		});
	}

	/**
	 * Resets the panel to the first statistic and a percentile of 50.
	 */
	public void init() {
		statNameList.setSelectedIndex(0);
		statPercentileTField.setText("50");
	}

	public void adjust(ColumnSpec cspec) {
	}

	/**
	 * Returns true, or the result of parentDlog.warn for the first problem found; a missing
	 * parameter is reported before a non-integer percentile.
	 */
	public boolean testValidity() {
		final StatKey key = StatKey.getStatNameArray()[statNameList.getSelectedIndex()];
		if (key.needsChannel() && parameterComboBox.getSelectedIndex() == -1) {
			return parentDlog.warn(ColumnInfoDialog.Constants.WARNING_NO_PARAMETER.lookup());
		} else {
			if (key.needsPercentile() && !ParseUtil.isInteger(statPercentileTField.getText())) {
				return parentDlog.warn(ColumnInfoDialog.Constants.WARNING_NO_PERCENTILE.lookup());
			} else {
					return true;
			}
		}
	}

	// set combolist based on given sample
	public void setParmComboList(Sample sample) {
		// A null sample leaves the current parameter list untouched.
		if (sample == null)
			return;
		// The previous position is kept and clamped after refilling. For example, index 5 with a
		// new sample of 3 parameters gives max 2, so index 2 is selected. An earlier -1, or an
		// empty new list, leaves nothing selected.
		int sel_index = parameterComboBox.getSelectedIndex();
		parameterComboBox.removeAllItems();
		for (final String s : sample.getParameterLongNamesArray()) {
			parameterComboBox.addItem(s);
		}
		int max = parameterComboBox.getModel().getSize() - 1;
		parameterComboBox.setSelectedIndex(Math.min(sel_index, max));

	}

	/**
	 * Compares with match() rather than identity and returns -1 when no key matches.
	 */
	private int indexOf(StatKey key) {
		StatKey[] keys = StatKey.getStatNameArray();
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].match(key))
				return i;
		}
		return -1;
	}

	public void install(ColumnSpec cspec) {
		StatKey key = cspec.getStatisticName();
		// A column without a statistic name is shown as FreqofTotal.
		if (key == null)
			key = StatKey.FreqofTotal;
		boolean debug = false;
		if (debug) {
			Debug.println(key.toString());
		}

		// Without a workspace the controls are left unchanged.
		if (workspace == null) {
			Debug.println("null workspace");
			return;
		}
		// statistic
		final int kidx = indexOf(key);
		statNameList.ensureIndexIsVisible(kidx);
		statNameList.setSelectedIndex(kidx);

		// sample
		Sample original_sample = cspec.getOriginalSample(workspace);
		// With no stored sample, the first sample of the current group is used.
		if (original_sample == null)
			original_sample = workspace.getGroupMgr().getCurrentGroup().getFirstSample();
		if (original_sample != null)
			setParmComboList(original_sample);
		// The combo is rebuilt as None followed by every sample sorted by Sample.NameSorter.
		// Setting the selection then fires the sample listener, which updates both popups and the
		// parameter list.
		sampleComboBox.removeAllItems();
		sampleComboBox.addItem(NONE_SAMPLE); //the None choice
		SampleList samples = workspace.getSampleMgr().getSamples();
		Collections.sort(samples, new Sample.NameSorter());
		sampleComboBox.addAll(samples);
		//null is ambiguous.  it would translate to None which is true on the first pass, but false when
		//an existing statistic is edited.
		sampleComboBox.setSelectedItem(original_sample != null ? original_sample : NONE_SAMPLE);
		// Null when the spec has no sample or its analysis path does not resolve to a population
		// node.
		PopNode pop = getCurrentPop(cspec);
		populationButtonCB.setValue(pop);
		if (key.needsChannel()) {
			// The stain name is stripped before lookup; an unknown parameter selects "", which is
			// not among the combo's items.
			final String name = ParameterUtil.stripStainName(cspec.getParameterName());
			if (name != null && original_sample != null) {
				final GParameter parm = original_sample.getParameter(name);
				final String selName = parm == null ? "" : parm.getLongName();
				parameterComboBox.setSelectedItem(selName);
			}
		}
		final double percentile = cspec.getPercentile();
		// Percentile text comes from the column only when the statistic uses one and the stored
		// value is positive; otherwise it is DEFAULT_PERCENTILE. A stored 75 shows as "75".
		final String perst = key.needsPercentile()
			? percentile > 0 ? "" + (long) percentile : DEFAULT_PERCENTILE
				: DEFAULT_PERCENTILE;

			statPercentileTField.setText(perst);
			// Without a resolved population, the sample's root node is used as the starting point.
			if (key.needsAncestor()) {
				if (pop == null && original_sample != null) {
					pop = original_sample.getSampleNode();
				}
				if (pop == null)
					return;
				PopNode parentPop = pop.getParentPop();
				String ancestorName = cspec.getAncestor();
				// "Total" or the localized Total label marks the sample root as ancestor; the loop
				// below then looks for an ancestor with a matching name and stops at the first one
				// found going up.
				if ("Total".equals(ancestorName) || TOTAL.lookup().equals(ancestorName)) {
					ancestorPopulationButtonCB.setValue(pop.getSampleNode());
				}
				// Walks up from the parent and stops at the first ancestor whose name matches;
				// setting parentPop to null ends the loop. A match found here replaces the Total
				// choice made above.
				while (parentPop != null) {
					if (parentPop.getName().equals(ancestorName)) {
						ancestorPopulationButtonCB.setValue(parentPop);
						parentPop = null;
					} else
						parentPop = parentPop.getParentPop();
				}
			}
	}

	/**
	 * Looks up the spec's analysis path anywhere below the sample's root node and keeps the result
	 * only if it is a population.
	 */
	private PopNode getCurrentPop(ColumnSpec cspec) {
		Sample s = cspec.getOriginalSample(workspace);
		if (s == null)
			return null;
		String path = cspec.getAnalysisPath();
		AppNode fnode = s.getSampleNode().findAnalysisNodeDeep(path);
		if (fnode != null && fnode.isPopNode()) {
			return (PopNode) fnode;
		}
		return null;
	}

	public ColumnSpec extract(ColumnSpec cspec) {
		String name = cspec.getString("name");
				// Columns named by the CC, PROLIFERATION or KINETICS commands are returned without
				// any change.
				if (PlatformNavCommand.CC.match(name) || PlatformNavCommand.PROLIFERATION.match(name) ||
						PlatformNavCommand.KINETICS.match(name))
							return cspec;
        // Clearing the formula and keyword and setting the value type turns the spec into a plain
        // statistic column.
        cspec.setFormula(null);
        cspec.setKeyword(null);
		cspec.setValueType("statistic");

		final int kidx = statNameList.getSelectedIndex();
		final StatKey key = StatKey.getStatNameArray()[kidx];
		PopNode curPopNode = (PopNode) populationButtonCB.getValue();
		if (curPopNode != null) {
			cspec.setAnalysisPath(curPopNode.getAnalysisPathString());
		}

		// pfx is the parameter text returned by truncateToColons; anything more than three
		// characters beyond it is kept as the name suffix. For example, with length 10 and a
		// 4-character pfx, more is 6, so the text from index 7 is trimmed and kept.
		String pfx = "";
		String parmstring = "";
		if (key.needsChannel() && parameterComboBox.getSelectedItem() != null) {
			cspec.setParameterName(parameterComboBox.getSelectedItem().toString());
			parmstring = parameterComboBox.getSelectedItem().toString();
			pfx = StringUtil.truncateToColons(parmstring);
			int more = parmstring.length() - pfx.length();
			if (more > 3) {
				parmstring = parmstring.substring(pfx.length() + 3).trim();
			} else
				parmstring = "";
		}

		final Statistic stat = new Statistic(key);
		// A percentile is stored only for integer text; otherwise 0 is stored, which install()
		// shows as DEFAULT_PERCENTILE.
		if (key.needsPercentile() && ParseUtil.isInteger(statPercentileTField.getText())) {
			cspec.setPercentile(statPercentileTField.getDouble());
			stat.setPercentile(statPercentileTField.getDouble());
		} else
			cspec.setPercentile(0);

		if (key.needsAncestor()) {
			PopNode ancestorNode = (PopNode) ancestorPopulationButtonCB.getValue();
			if (ancestorNode != null) {
				// The sample root is stored under the localized Total label, which install()
				// accepts as well as the literal "Total".
				cspec.setAncestor(ancestorNode.isSampleNode() ? TOTAL.lookup() : ancestorNode.getName());
			}
			// If the popup is empty, the statistic takes whatever ancestor the spec already held.
			stat.setAncestor(cspec.getAncestor());
			
		} else{
			cspec.setAncestor(null);
		}

		cspec.setString("statistic", key.toString());
		cspec.setStatistic(stat);
		// The None entry is a String, so it yields null; in that case the spec keeps its earlier
		// sample, name, identifier and node.
		Sample newSample = sampleComboBox.getSelectedItem() instanceof Sample ? (Sample) sampleComboBox.getSelectedItem() : null;
		if (newSample != null) {
			cspec.setOriginalSample(newSample);
			PopNode pnode = (PopNode) populationButtonCB.getValue();
			// Without a population, the sample is saved but the name, identifier and node are not
			// updated.
			if (pnode == null) {
				return cspec;
			}
			cspec.setAnalysisPath(pnode.getAnalysisPathString());
			// The column name is the key text, followed by " : " and the parameter suffix when
			// there is one.
			String whombst = key.toString();
			if (!"".equals(parmstring)) {
				whombst += " : " + parmstring;
			}
			cspec.setString("name", whombst);
			cspec.setIdentifier(key.toString());
			cspec.setNode(pnode);
		}
		return cspec;
	}
	
	/**
	 * Returns "" when no population is chosen.
	 */
	public String getCurPopulationPath(){
		PopNode curPopNode = (PopNode) populationButtonCB.getValue();
		if (curPopNode != null) {
			return curPopNode.getAnalysisPathString();
		}
		return "";
	}
}
