/*
 * Edits the statistic settings of one Table Editor column. The left side is a single-selection
 * list of statistic names, and the right side holds a sample combo, a population popup, a
 * parameter combo, a percentile field and an ancestor popup. install copies a ColumnSpec into the
 * controls, testValidity checks that the inputs the chosen statistic needs are present, and
 * extract writes the controls back into the same spec. List row i always stands for
 * StatKey.getStatNameArray()[i], so the list and that array must stay in the same order. Two
 * listeners keep the controls consistent: choosing a sample feeds both popups and refills the
 * parameters, and choosing a statistic enables only the controls it needs.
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
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.StringUtil;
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

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel which determines what the preferred statistic is for a column in the
 * Table Editor
 *
 */
public class StatisticSelectionPanel extends FJPanel {
    /**
     * Labels are looked up once, when the panel is built.
     */
    final String STAT_NAME_LABEL = StatKey.Statistic.lookup() + ":";
    final String STAT_PARAMETER_LABEL = StringDefs.Parameter.lookup() + ":";
    final String STAT_PERCENTILE_LABEL = StatKey.Percentile.lookup() + ":";
    final String STAT_ANCESTOR_LABEL = StatKey.Ancestor.lookup() + ":";
    final String NONE_SAMPLE = StringDefs.None.lookup();

    final Dimension STAT_COMBO_DIM = new Dimension(240, 24);
    final Dimension STAT_LABEL_DIM = new Dimension(90, 20);

    final Dimension STAT_POPNAME_DIM = new Dimension(300, 60);
    static DictKey TOTAL = new DictKey("ws.stat.menuitem.total");

    /**
     * Text install puts in the percentile field when the statistic takes no percentile or the
     * stored percentile is not above zero. init uses "50" instead.
     */
    final String DEFAULT_PERCENTILE = "90";
    final String CHOOSE = "Choose...";

    public StatisticSelectionPanel(Workspace workspace, ColumnInfoDialog parentDlog) {
        this.parentDlog = parentDlog;
        this.workspace = workspace;
        IntlFormatter fmt = new IntlFormatter(2);
        // The field's own range is 0 to 100 with a two-digit formatter. The document installed
        // further down narrows typed input to the bounds 1 and 99.
        statPercentileTField = new RangedDoubleTextField(0, 100.0, fmt);

        int MIN_STAT_HEIGHT = 30;

        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        // left column: list of statistics
        final Dimension NAME_LIST_DIM = new Dimension(230, 280);

        StatKey[] statNames;
        String names[];

        // Built as a parallel array: names[i] is the looked-up text of statNames[i]. The selection
        // listeners and extract depend on this index mapping.
        statNames = StatKey.getStatNameArray();
        final int LEN = statNames.length;
        names = new String[LEN];
        for (int i = 0; i < LEN; i++)
            names[i] = statNames[i].lookup();

        statNameList = new FJList(names);
        statNameList.setOpaque(false);
        statNameList.setPreferredSize(NAME_LIST_DIM);
        statNameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JScrollPane nameListScrollPane = new JScrollPane(statNameList,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        nameListScrollPane.setPreferredSize(NAME_LIST_DIM);
        // add this in a VBox to get it to resize
        VBox vb = new VBox(nameListScrollPane);
        // The minimum width of 280 is larger than the preferred width of 230, so layouts that
        // honour minimum sizes keep the list at least 280 wide.
        nameListScrollPane.setMinimumSize(new Dimension(280, 280));

        // right column: sample, population, parameter, percentile and ancestor
        Box column = Box.createVerticalBox();
        column.setMaximumSize(new java.awt.Dimension(450, 240));

        // Sample
        final int sampleBoxHeight = MIN_STAT_HEIGHT;
        Box hbox = Box.createHorizontalBox();
        FJLabel sampLabel = new FJLabel(new DictKey("fj.string.sample").lookup() + ":");
        sampLabel.setPreferredSize(STAT_LABEL_DIM);
        hbox.add(sampLabel);

        // Stays empty until install fills it with the "none" entry and the sorted samples.
        sampleComboBox.setPreferredSize(STAT_COMBO_DIM);
        hbox.add(sampleComboBox);
        hbox.setMinimumSize(new java.awt.Dimension(100, sampleBoxHeight));
        column.add(hbox);

        // Population
        final int POP_HEIGHT = MIN_STAT_HEIGHT;
        hbox = Box.createHorizontalBox();
        JLabel popLabel = new JLabel(TEditorModel.POPSTR.lookup() + ":");
        popLabel.setPreferredSize(STAT_LABEL_DIM);
        hbox.add(popLabel);
        // Both popups receive parentDlog, which PopulationPopup casts to ColumnInfoDialog to reach
        // the column spec.
        populationButtonCB = new PopulationPopup(new FJAction(
                TECommand.STAT_CHANGEPOP), parentDlog, STAT_COMBO_DIM);
        populationButtonCB.setHorizontalAlignment(SwingConstants.LEADING);
        hbox.add(populationButtonCB);
        hbox.add(Box.createRigidArea(new java.awt.Dimension(10, 10)));
        hbox.setMinimumSize(new java.awt.Dimension(100, POP_HEIGHT));
        hbox.add(Box.createHorizontalGlue());
        column.add(hbox);

        // Parameter
        final int PARM_LABEL_HEIGHT = MIN_STAT_HEIGHT;
        hbox = Box.createHorizontalBox();
        JLabel stat2Label = new JLabel(STAT_PARAMETER_LABEL);
        stat2Label.setPreferredSize(STAT_LABEL_DIM);
        hbox.add(stat2Label);

        parameterComboBox.setPreferredSize(STAT_COMBO_DIM);
        hbox.add(parameterComboBox);
        hbox.setMinimumSize(new Dimension(100, PARM_LABEL_HEIGHT));
        column.add(hbox);

        // Percentile
        final int PERC_LABEL_HEIGHT = MIN_STAT_HEIGHT;
        hbox = Box.createHorizontalBox();

        JLabel stat3Label = new JLabel(STAT_PERCENTILE_LABEL);
        stat3Label.setPreferredSize(STAT_LABEL_DIM);
        hbox.add(stat3Label);

        // Replaces the field's document with a RangedIntegerDocument bounded by 1 and 99. The text
        // set later by init and install goes through this document.
        statPercentileTField.setDocument(new RangedIntegerDocument(
                statPercentileTField, 1, 99));

        statPercentileTField.setMaximumSize(new Dimension(50, 24));
        hbox.add(statPercentileTField);
        hbox.setMinimumSize(new Dimension(100, PERC_LABEL_HEIGHT));
        hbox.setMaximumSize(new Dimension(600, PERC_LABEL_HEIGHT));
        hbox.add(Box.createHorizontalGlue());
        column.add(hbox);

        // Ancestor
        final int ANC_EXPAND_HEIGHT = MIN_STAT_HEIGHT;
        hbox = Box.createHorizontalBox();
        // The ancestor popup has no label. It sits below a 36-unit gap instead.
        ancestorPopulationButtonCB = new PopulationPopup(new FJAction(
                TECommand.STAT_CHANGEANCESTER), parentDlog, STAT_COMBO_DIM);
        hbox.add(ancestorPopulationButtonCB);

        hbox.setMinimumSize(new Dimension(100, ANC_EXPAND_HEIGHT));
        hbox.setMaximumSize(new Dimension(600, ANC_EXPAND_HEIGHT));
        hbox.add(Box.createHorizontalGlue());

        column.add(Box.createRigidArea(BoxConstants.SPACE36));
        column.add(hbox);
        column.add(Box.createVerticalGlue());

        add(vb);
        add(Box.createRigidArea(BoxConstants.SPACE16));
        add(column);

        // Listeners are attached last, after every component they touch has been created.
        addAllListeners();
    }

    private void addAllListeners() {
        // Only real Sample objects are acted on, so choosing the "none" string entry changes
        // nothing. When the population popup's parent population has a depth above 1, that
        // population's own parent becomes the ancestor popup's parent.
        sampleComboBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                Object o = sampleComboBox.getSelectedItem();
                if (o instanceof Sample) {
                    Sample samp = (Sample) o;
                    populationButtonCB.setEnabled(true);
                    populationButtonCB.setSample(samp);
                    PopNode parpop = populationButtonCB.getParentPopulation();
                    ancestorPopulationButtonCB.setSample(samp);
                    if (parpop != null && parpop.getDepth() > 1) {
                        ancestorPopulationButtonCB
                                .setParentPopulation(parpop.getParentPop());
                    }
                    setParmComboList(samp);
                }
            }
        });

        statNameList.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                StatKey[] statnames = StatKey.getStatNameArray();

                // An empty selection is replaced by row 0. That change fires this listener again
                // and runs the enabling branch.
                if (statNameList.getSelectedIndex() < 0) {
                    statNameList.setSelectedIndex(0);
                } else {
                    StatKey tempname = statnames[statNameList.getSelectedIndex()];
                    parameterComboBox.setEnabled(tempname.needsChannel());
                    statPercentileTField
                            .setEnabled(tempname.needsPercentile());
                    ancestorPopulationButtonCB
                            .setEnabled(tempname.needsAncestor());
                }
            }
        });
    }

    public void init() {
        statNameList.setSelectedIndex(0);
        statPercentileTField.setText("50");
    }


    public void adjust(ColumnSpec node) {
    }


    /**
     * @return true if the statistic is valid and should be applied to
     * the ColumnSpec
     */
    public boolean testValidity() {

        // Assumes a statistic row is selected. The warn result is returned as the validity
        // verdict.
        StatKey[] statnames = StatKey.getStatNameArray();
        StatKey selectedstatname = statnames[statNameList.getSelectedIndex()];

        if (selectedstatname.needsChannel()
                && parameterComboBox.getSelectedIndex() == -1) {
            return parentDlog
                    .warn(ColumnInfoDialog.Constants.WARNING_NO_PARAMETER.lookup());
        }

        // The percentile counts as present only if its text parses as an integer.
        if (selectedstatname.needsPercentile()) {
            if (!ParseUtil.isInteger(statPercentileTField.getText()))
                return parentDlog
                        .warn(ColumnInfoDialog.Constants.WARNING_NO_PERCENTILE.lookup());
        }

        return true;
    }

    /**
     * A null sample leaves the combo as it was.
     */
    public void setParmComboList(Sample samp) {
        if (samp == null)
            return;

        // The previous index is kept, clamped to the new list. For example, index 5 with a sample
        // of 3 parameters becomes index 2. Index -1, or an empty new list, gives -1, because
        // Math.min picks -1.
        int selected = parameterComboBox.getSelectedIndex();
        parameterComboBox.removeAllItems();
        String[] gparms = samp.getParameterLongNamesArray();
        for (String gparm : gparms) {
            parameterComboBox.addItem(gparm);
        }
        parameterComboBox
                .setSelectedIndex(Math.min(selected, parameterComboBox.getModel().getSize() - 1));
    }

    /**
     * Find the index of matching stat key
     */
    private int indexOf(StatKey key) {
        // Compares with match rather than identity. The result is -1 when no key matches.
        StatKey[] statKeys = StatKey.getStatNameArray();
        for (int i = 0; i < statKeys.length; i++) {
            if (statKeys[i].match(key))
                return i;
        }
        return -1;
    }

    public void install(ColumnSpec colSpec) {
        // A spec with no statistic is shown as FreqofTotal.
        StatKey statType = colSpec.getStatisticName();
        if (statType == null)
            statType = StatKey.FreqofTotal;
        if (0 != 0) {
            Debug.println(statType.toString());
        }

        // With no workspace, the panel returns before any control is changed.
        if (workspace == null) {
            Debug.println("null workspace");
            return;
        }

        // 1 determine statistic type
        int index = indexOf(statType);
        statNameList.ensureIndexIsVisible(index);
        statNameList.setSelectedIndex(index);

        // 2 determine original sample
        Sample origSample = colSpec.getOriginalSample(workspace);

        // default to the first sample of the current group
        if (origSample == null) {
            // A spec with no stored sample falls back to the first sample of the current group.
            origSample = workspace.getGroupMgr().getCurrentGroup()
                    .getFirstSample();
        }

        if (origSample != null)
            setParmComboList(origSample);

        // fill in the list of samples
        sampleComboBox.removeAllItems();
        // The string entry goes first, so a "no sample" choice always exists. The sample listener
        // ignores it because it is not a Sample.
        sampleComboBox.addItem(NONE_SAMPLE);
        SampleList sampleList = workspace.getSampleMgr().getSamples();
        // Sorts, by name and in place, the list returned by the sample manager.
        Collections.sort(sampleList, new Sample.NameSorter());

        sampleComboBox.addAll(sampleList);

        // The stored sample is selected if one was found; otherwise the "none" entry is.
        if (origSample != null)
            sampleComboBox.setSelectedItem(origSample);
        else
            sampleComboBox.setSelectedItem(NONE_SAMPLE);

        // 3 determine current population
        PopNode curPopNode = getCurrentPop(colSpec);
        // The population comes from the spec's original sample and analysis path, and may be null.
        populationButtonCB.setValue(curPopNode);

        // 4 determine current parameter
        if (statType.needsChannel()) {
            String originalParameter = colSpec.getParameterName();

            if (originalParameter != null && origSample != null) {
                // When the sample has no such parameter, the empty string is passed to
                // setSelectedItem.
                GParameter p = origSample.getParameter(originalParameter);
                String longname;
                if (p == null)
                    longname = "";
                else
                    longname = p.getLongName();
                parameterComboBox.setSelectedItem(longname);
            }
        }

        // 5 determine percentile
        double pctile = colSpec.getPercentile();
        String pctileS = DEFAULT_PERCENTILE;
        // The stored value is cast to long, which truncates it. For example, 95.0 becomes "95" and
        // 99.9 becomes "99", while 0 keeps the default "90".
        if (statType.needsPercentile() && pctile > 0)
            pctileS = (long) pctile + "";
        statPercentileTField.setText(pctileS);


        // 6 determine ancestor
        if (statType.needsAncestor()) {
            // get the popNode
            if (curPopNode == null && origSample != null)
                curPopNode = origSample.getSampleNode();
            if (curPopNode == null)
                return;

            // The search starts at the parent, so the population itself is never offered as its
            // own ancestor.
            PopNode anc = curPopNode.getParentPop();
            String origAncName = colSpec.getAncestor();
            // Walks upward from the parent and stops at the first ancestor whose name equals the
            // stored name, or at the sample root when "Total" or the localized Total label is
            // stored; if none match, the ancestor popup is not set.
            while (anc != null) {
                if (anc.getName().equals(origAncName) || anc.isSampleNode() && ("Total".equals(origAncName) || TOTAL.lookup().equals(origAncName))) {
                    // found it!
                    ancestorPopulationButtonCB.setValue(anc);
                    // Setting anc to null ends the loop after the first match.
                    anc = null;
                } else
                    anc = anc.getParentPop();
            }
        }
        return;
    }

    /**
     * @return the Population associated with the ColumnSpec node
     */
    private PopNode getCurrentPop(ColumnSpec colSpec) {
        // Returns null when the spec has no original sample, or when its analysis path resolves to
        // a node that is not a population.
        Sample s = colSpec.getOriginalSample(workspace);
        if (s == null) return null;
        AppNode n = s.getSampleNode().findAnalysisNodeDeep(
                colSpec.getAnalysisPath());
        if (n != null && n.isPopNode())
            return (PopNode) n;
        else
            return null;
    }

    public ColumnSpec extract(ColumnSpec colSpec) {
        String name = colSpec.getString("name");
        // Columns whose name matches one of these three platform commands are returned untouched.
        if (PlatformNavCommand.CC.match(name) || PlatformNavCommand.PROLIFERATION.match(name) || PlatformNavCommand.KINETICS.match(name))
            return colSpec;

        // Formula and keyword are cleared, so the column is stored as a statistic value only.
        colSpec.setFormula(null);
        colSpec.setKeyword(null);
        colSpec.setValueType("statistic");
        // Assumes a statistic row is selected. The index selects the key from the same parallel
        // array used in the constructor.
        int statIndex = statNameList.getSelectedIndex();
        StatKey[] statKeys = StatKey.getStatNameArray();
        StatKey statKey = statKeys[statIndex];
        PopNode pop = getCurrentPopulationNode();
        // The path is set here even when no real sample is chosen. The sample branch below sets it
        // again.
        if (pop != null)
            colSpec.setAnalysisPath(pop.getAnalysisPathString());
        String parameterName = "";
        String statSuffix = "";
        if (statKey.needsChannel()
                && parameterComboBox.getSelectedItem() != null) {
            String pname = parameterComboBox.getSelectedItem().toString();
            // The suffix is whatever follows the truncated name plus three characters, trimmed,
            // and only when more than three characters follow. For example, if truncateToColons
            // gives "FL1" for "FL1 :: CD4", the length difference is 7 and substring(6).trim()
            // gives "CD4".
            parameterName = StringUtil.truncateToColons(pname);

            // save the suffix of the parameter
            if (pname.length() - parameterName.length() > 3)
                statSuffix = pname.substring(parameterName.length() + 3).trim();

        }
        colSpec.setParameterName(parameterName);
        // The percentile is 0 when the statistic takes none or the text is not an integer.
        if (statKey.needsPercentile()
                && ParseUtil.isInteger(statPercentileTField.getText())) {
            colSpec.setPercentile(statPercentileTField.getDouble());
        } else {
            colSpec.setPercentile(0);
        }

        // The sample root is saved under the localized Total label, which install accepts when
        // matching ancestors. A statistic that needs an ancestor but has none picked keeps the
        // spec's earlier ancestor, while any other statistic clears it.
        if (statKey.needsAncestor()) {
            PopNode ancGate = getAncestorPopulationNode();
            if (ancGate != null) {
                String ancName;
                if (ancGate.isSampleNode())
                    ancName = TOTAL.lookup();
                else
                    ancName = ancGate.getName();
                colSpec.setAncestor(ancName);
            }
        } else {
            colSpec.setAncestor(null);
        }

        colSpec.setStatisticName(statKey);
        Object sampobj = sampleComboBox.getSelectedItem();
        // Only a real Sample updates the spec's sample. If no population is chosen, the method
        // returns before the name, identifier and node change.
        if (sampobj instanceof Sample) {
            colSpec.setOriginalSample((Sample) sampobj);

            // update the populationNode
            PopNode curPop = getCurrentPopulationNode();
            if (curPop == null) return colSpec;
            colSpec.setAnalysisPath(curPop.getAnalysisPathString());
            // update the name of the colSpec
            String str = statKey.toString();
            if (!statSuffix.isEmpty())
                str += " : " + statSuffix;
            // The name becomes the statistic key's text, plus " : " and the parameter suffix when
            // there is one.
            colSpec.setString("name", str);
            colSpec.setIdentifier(statKey.toString());
            colSpec.setNode(curPop);
        }
        return colSpec;
    }

    private PopNode getCurrentPopulationNode() {
        return populationButtonCB.getValue();
    }

    private PopNode getAncestorPopulationNode() {
        return ancestorPopulationButtonCB.getValue();
    }

    /**
     * Returns the empty string when no population is chosen.
     */
    public String getCurPopulationPath() {
        PopNode curPop = getCurrentPopulationNode();
        if (curPop != null)
            return curPop.getAnalysisPathString();
        else
            return "";
    }

    private final FJComboBox parameterComboBox = new FJComboBox();
    private final FJComboBox sampleComboBox = new FJComboBox();

    /**
     * Package-visible, unlike the other controls.
     */
    PopulationPopup populationButtonCB;
    PopulationPopup ancestorPopulationButtonCB;

    private final FJList statNameList;

    private final RangedDoubleTextField statPercentileTField;

    private final Workspace workspace;

    private final ColumnInfoDialog parentDlog;


}
