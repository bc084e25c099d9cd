/*
 * Builds one horizontal row of the compensation assignment editor for a single parameter entry: a
 * parameter label with a status badge, a stain label, and three buttons that open popup menus for
 * choosing the control sample and the negative and positive populations. Pressing a button builds
 * a fresh popup from the controller, workspace and entry. Choosing a menu item sends an action
 * command back to this row, which writes the choice into the ParameterEntry. updateDisplay and
 * updateStatusDisplay then read the entry back into the labels, buttons and tooltips.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntryList;
import com.zaldaza.fensaza.application.compeditor.model.SampleUsageEvaluation;
import com.zaldaza.fensaza.application.compeditor.model.StateEvaluation;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.icons.IndicatorIcon;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.FJHTML;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class AssignmentRow extends Box implements ActionListener, MouseListener, StringDefs {
    private static DictKey EMPTY = new DictKey("plat.comp.assignment.row.empty");
    private static DictKey CLEAR = new DictKey("plat.comp.assignment.row.clear");
    private static DictKey REMOVEUNUSED = new DictKey("plat.comp.assignment.row.remove.unused");
    private static DictKey REMOVE = new DictKey("plat.comp.assignment.row.remove");
    public static DictKey RESTOREALL = new DictKey("plat.comp.assignment.row.restoreall");
    private static DictKey RESET = new DictKey("plat.comp.assignment.row.reset");
    public static DictKey CHOOSEPARAMS = new DictKey("plat.comp.params.choose");

    private static final long serialVersionUID = 1L;
    protected static final int sLabelHeight = 22;
    protected static final int sSampleLabelWidth = 250;
    protected static final int sNegKeywordLabelWidth = 240;
    protected static final int sPosKeywordLabelWidth = 150;
    protected static final int sParamColorBadgeSize = 12;
    public static final int sPopPopupWidth = 150;

    /**
     * Shared controller that supplies the workspace, the compensation node, the candidate samples
     * and populations, and the whole-table actions.
     */
    protected final CompController fCompController;

    protected FJLabel fParameterLabel;
    protected FJLabel fStainLabel;
    protected FJLabel fKeyLabel;
    protected FJLabel fValLabel;

    protected FJButton fSampleButton;
    protected FJButton fNegPopulationButton;
    protected FJButton fPosGatePathButton;
    /**
     * Single-space placeholders, declared public for other classes.
     */
    public static final String gNoSample = " ";
    public static final String gNoPath = " ";
    static Font sampleFont = FontUtil.Serif12;
    static Font posFont = FontUtil.Serif10;
    static Font negFont = FontUtil.Serif10;

    private ParameterEntry fParameterEntry;
    /**
     * Optional statistic labels. updateDisplay null-checks each one before writing to it, so the
     * row works whether or not they were created.
     */
    FJLabel fPosRangeLabel;
    FJLabel fPosMedianLabel;
    FJLabel fPosCVLabel;

    FJLabel fNegRangeLabel;
    FJLabel fNegMedianLabel;
    FJLabel fNegCVLabel;

    FJLabel fSILabel;

    /**
     * Sizes for the statistic labels: d1 is the gap between the groups, d2 holds one number, d3
     * holds a range text.
     */
    public static Dimension d1 = new Dimension(30, 12);
    public static Dimension d2 = new Dimension(40, 12);
    public static Dimension d3 = new Dimension(120, 12);

    private static final Insets gZeroInsets = new Insets(0, 0, 0, 0);
    /**
     * Labels already placed in the popup being built. It is cleared at the start of each popup so
     * that makeItem(String, ...) can drop duplicate entries.
     */
    List<String> strs = new ArrayList<String>();

    /**
     * Action commands for menu items. actionPerformed sends any command containing "Gate" to a
     * gate handler and picks the negative handler when the command starts with "neg", so NEGGATE
     * and POSGATE must keep those substrings.
     */
    private static String SAMPLE = "sample";
    private static String NEGGATE = "negGate";
    private static String POSGATE = "posGate";
    /**
     * Separator between a sample name and a population path in menu labels such as "sampleName ::
     * path".
     */
    private static String DELIM = " :: ";

    /**
     * Dash thickness in pixels for DashedBorder, also used for its insets.
     */
    static int THICKNESS = 2;

    /**
     * The box lays out children left to right. The parameter label is added first, then the
     * sample, negative and positive buttons, in that order even though the positive button is
     * created first. The stain label is not added to this box; it is exposed through
     * getRowComponents together with the other cells. The index i is stored in each button through
     * setIndex.
     */
    protected AssignmentRow(CompController compCon, AssignmentPanel prefPanel, ParameterEntry pe, int i) {
        super(BoxLayout.X_AXIS);
        fCompController = compCon;
        fParameterEntry = pe;

        setAlignmentX(Component.LEFT_ALIGNMENT);

        fParameterLabel = makeAssignmentLabel(prefPanel, "");
        SwingUtil.setMaximumWidth(fParameterLabel.getWidth(), fParameterLabel);
        add(fParameterLabel);

        fStainLabel = makeAssignmentLabel(prefPanel, "");
        Font f = fStainLabel.getFont();
        f = FontUtil.withStyle(f, Font.ITALIC);
        fStainLabel.setFont(f);
        // Italic stain text with 10 px of space on the left and 20 px on the right.
        fStainLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 20));

        fPosGatePathButton = makePopupButton("positive", sPosKeywordLabelWidth, posFont, i);
        fSampleButton = makePopupButton("sample", sSampleLabelWidth, sampleFont, i);
        add(fSampleButton);

        fNegPopulationButton = makePopupButton("negative", sNegKeywordLabelWidth, negFont, i);
        add(fNegPopulationButton);

        add(fPosGatePathButton);

        // Registers the panel as the DropTargetListener for each button, so drops onto any of the
        // three buttons are handled by AssignmentPanel and not by this row.
        new DropTarget(fNegPopulationButton, prefPanel);
        new DropTarget(fPosGatePathButton, prefPanel);
        new DropTarget(fSampleButton, prefPanel);

        if (false) {
            fNegRangeLabel = new FJLabel();
            GuiFactory.setSizes(fNegRangeLabel, d3);
            fNegRangeLabel.setHorizontalAlignment(SwingConstants.RIGHT);

            fNegMedianLabel = new FJLabel();
            GuiFactory.setSizes(fNegMedianLabel, d2);
            fNegMedianLabel.setHorizontalAlignment(SwingConstants.RIGHT);

            fNegCVLabel = new FJLabel();
            GuiFactory.setSizes(fNegCVLabel, d2);
            fNegCVLabel.setHorizontalAlignment(SwingConstants.RIGHT);

            fPosRangeLabel = new FJLabel();
            GuiFactory.setSizes(fPosRangeLabel, d3);
            fPosRangeLabel.setHorizontalAlignment(SwingConstants.RIGHT);

            fPosMedianLabel = new FJLabel();
            GuiFactory.setSizes(fPosMedianLabel, d2);
            fPosMedianLabel.setHorizontalAlignment(SwingConstants.RIGHT);

            fPosCVLabel = new FJLabel();
            GuiFactory.setSizes(fPosCVLabel, d2);
            fPosCVLabel.setHorizontalAlignment(SwingConstants.RIGHT);

            fSILabel = new FJLabel();
            GuiFactory.setSizes(fSILabel, d2);
            fSILabel.setHorizontalAlignment(SwingConstants.RIGHT);

            add(new HBox(fNegRangeLabel, fNegMedianLabel, fNegCVLabel, Box.createRigidArea(d1), fPosRangeLabel, fPosMedianLabel, fPosCVLabel, Box.createRigidArea(d1), fSILabel));
        }
    }

    /**
     * Shows the entry's status as a 12 px colored indicator icon on the parameter label, replacing
     * any earlier icon.
     */
    protected void setParameterColor(Color c) {
        IndicatorIcon oval = new IndicatorIcon(c);
        oval.setSize(sParamColorBadgeSize);
        fParameterLabel.setIcon(oval);
    }

    public FJLabel getParameterLabel() {
        return fParameterLabel;
    }

    public FJLabel getStainLabel() {
        return fStainLabel;
    }

    public FJButton getSampleButton() {
        return fSampleButton;
    }

    public FJButton getNegPopulationButton() {
        return fNegPopulationButton;
    }

    public FJButton getPosPopulationButton() {
        return fPosGatePathButton;
    }

    /**
     * Cells in display order: parameter, stain, sample, negative, positive. The stain label is
     * included here although the constructor never adds it to the row.
     */
    public Component[] getRowComponents() {
        return new Component[]{getParameterLabel(), getStainLabel(), getSampleButton(), getNegPopulationButton(), getPosPopulationButton()};
    }

    public String getParameterName() {
        return fParameterEntry.getParameterName();
    }

    /**
     * Labels get a hand cursor and this row as mouse listener, so pressing the parameter or stain
     * label calls focusParameterDisplay in mousePressed.
     */
    protected FJLabel makeAssignmentLabel(AssignmentPanel prefPanel, String defValue) {
        FJLabel label = prefPanel.makeLabelField(defValue, true);
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label.addMouseListener(this);
        return label;
    }


    /**
     * Buttons open their popups from mousePressed, not from the action event: actionPerformed
     * ignores any source that is not an FJMenuItem. The button's height is fixed to its preferred
     * height.
     */
    protected FJButton makePopupButton(String name, int width, Font font, int i) {
        FJButton button = new FJButton();
        button.setFocusPainted(false);
        button.setName(name);
        button.setIndex(i);
        button.setOpaque(true);
        button.addMouseListener(this);
        button.setHorizontalAlignment(SwingConstants.LEADING);
        button.setFont(font);
        button.addActionListener(this);
        button.setHighlightBorder(Borders.blue);
        Dimension pri = button.getPreferredSize();
        SwingUtil.setHeight(pri.height, button);
        return button;
    }

    /**
     * Makes a fixed action item whose data is the DictKey instance itself; handleSamplePopup tells
     * the actions apart by comparing that reference with ==. These items skip the duplicate check
     * in strs, so this method never returns null.
     */
    private FJMenuItem makeItem(DictKey str, String cmd) {
        FJMenuItem sitem = new FJMenuItem(str);
        sitem.setMargin(gZeroInsets);
        sitem.setHorizontalAlignment(SwingConstants.LEFT);
        sitem.setName(str.lookup());
        sitem.addActionListener(this);
        sitem.setEnabled(true);
        sitem.setActionCommand(cmd);
        sitem.setData(str);
        return sitem;
    }

    private void clearStrs() {
        strs.clear();
    }

    /**
     * Linear scan using equals; the lists are only as long as one popup menu.
     */
    boolean inStrs(String str) {
        for (Iterator<String> i = strs.iterator(); i.hasNext(); ) {
            String s = i.next();
            if (s.equals(str))
                return true;
        }
        return false;
    }

    /**
     * Builds a menu label from the reference's path, with the sample name and DELIM in front when
     * doSample is true. The NodeReference becomes the item's data so the gate handlers can resolve
     * it to a PopNode.
     */
    private FJMenuItem makeItem(NodeReference nr, boolean doSample, String cmd) {
        String str = nr.getPath();
        if (doSample) {
            str = StringUtil.ensureSeparator(DELIM, nr.getSample().getName(), str);
        }
        return makeItem(str, nr, cmd);
    }

    /**
     * Returns null when the label was already used in the current popup, for example when two
     * sources offer the same sample and path. Every caller must therefore check for null before
     * adding. The first item with a given label wins, and its data is what a selection delivers.
     */
    private FJMenuItem makeItem(String str, Object obj, String cmd) {
        if (inStrs(str))
            return null;
        strs.add(str);
        FJMenuItem sitem = new FJMenuItem(str);
        sitem.setMargin(gZeroInsets);
        sitem.setData(obj);
        sitem.setHorizontalAlignment(SwingConstants.LEFT);
        sitem.setName(str);
        sitem.addActionListener(this);
        sitem.setEnabled(true);
        sitem.setActionCommand(cmd);
        return sitem;
    }

    /**
     * Fills the negative popup in three sections, with duplicate labels removed across all of
     * them. First come the samples of the compensation node's control group, each pointing at the
     * entry's cleanup population for that sample or else at the sample node. Next come all
     * population paths of the entry's own sample, shown without a sample prefix. Last come the
     * negatives already assigned elsewhere, shown as sample :: parent/name. A separator goes in
     * front of the second and third sections only when they have items.
     */
    private void popupNegatives() {
        clearStrs();
        Workspace ws = getController().getWorkspace();
        FJPopupMenu neg = new FJPopupMenu();

        List<String> paths = new ArrayList<String>();
        SampleList ctls = new SampleList();
        String cgn = fCompController.getCompensationNode().getControlGroupName();
        // With no matching group, ctls stays an empty list, so the first section simply adds
        // nothing.
        Group cg = fCompController.getWorkspace().getGroupMgr().findGroup(cgn);
        if (cg != null)
            ctls = cg.getSampleList();
        for (Iterator<Sample> j = ctls.iterator(); j.hasNext(); ) {
            Sample s = j.next();
            SampleNode sn = s.getSampleNode();
            PopNode pop = getEntry().findCleanupPop(sn);
            if (pop == null)
                pop = sn;
            FJMenuItem ms = makeItem(new NodeReference(pop), true, NEGGATE);
            if (ms != null)
                neg.add(ms);
        }


        Sample s = fParameterEntry.getSample();
        if (s != null) {
            paths.clear();
            s.getSampleNode().collectAllPopulationPaths(paths);
            if (paths.size() > 0) {
                neg.add(new JSeparator());
                for (Iterator<String> j = paths.iterator(); j.hasNext(); ) {
                    String path = j.next();
                    FJMenuItem psitem = makeItem(new NodeReference(ws, s, path), false, NEGGATE);
                    if (psitem != null)
                        neg.add(psitem);
                }
            }
        }
        List<PopNode> available = fCompController.getAssignedNegatives();
        if (available.size() > 0) {
            neg.add(new JSeparator());
            for (Iterator<PopNode> j = available.iterator(); j.hasNext(); ) {
                PopNode pop = j.next();
                if (pop == null)
                    continue;

                String path;
                // Populations directly under the sample node, or with no parent, are shown by
                // their own name; deeper ones are shown with their immediate parent, e.g.
                // "Lymph/CD4".
                if (pop.getParent() == null || pop.getParent().isSampleNode())
                    path = pop.getName();
                else {
                    path = pop.getParent().getName() + "/" + pop.getName();
                }
                // Populations with no sample cannot be labeled with a sample name and are left
                // out.
                if (pop.getSample() != null) {
                    FJMenuItem ppsitem = makeItem(pop.getSample().getName() + DELIM + path, new NodeReference(pop), NEGGATE);
                    if (ppsitem != null)
                        neg.add(ppsitem);
                }
            }
        }
        neg.add(new JSeparator());
        // Fixed "empty" item. Its emptyNeg command makes actionPerformed clear the negative
        // population.
        neg.add(makeItem(EMPTY, "emptyNeg"));
        neg.show(fNegPopulationButton, 0, fNegPopulationButton.getHeight());
    }

    /**
     * Sets the entry's negative population either to null, for the emptyNeg command, or to the
     * PopNode that the item's reference resolves to. The second argument to setNegPopulation is
     * always true from this row.
     */
    private void handleNegativePopup(ActionEvent e, NodeReference nr) {
        if ("emptyNeg".equals(e.getActionCommand())) {
            fParameterEntry.setNegPopulation(null, true);
        }
        if (nr != null) {
            PopNode pop = nr.getPopNode();
            fParameterEntry.setNegPopulation(pop, true);
        }
    }

    /**
     * Offers the controller's available control samples, with duplicate names removed. A separator
     * follows only when there was at least one sample, and then come the fixed actions.
     * REMOVEUNUSED is offered only when the entry list reports at least one unassigned parameter.
     * All items share the SAMPLE command, so handleSamplePopup tells them apart by their data.
     */
    private void popupSamples() {
        clearStrs();
        List<Sample> samples = fCompController.getAvailableControlSamples();
        FJPopupMenu pu = new FJPopupMenu();
        for (Iterator<Sample> i = samples.iterator(); i.hasNext(); ) {
            Sample s = i.next();
            FJMenuItem item = makeItem(s.getName(), s, SAMPLE);
            if (item != null)
                pu.add(item);
        }
        if (samples.size() > 0)
            pu.add(new JSeparator());

        pu.add(makeItem(CLEAR, SAMPLE));
        pu.add(makeItem(REMOVE, SAMPLE));
        ParameterEntryList params = fCompController.getParameterEntries();
        boolean hasUnassigned = params != null && params.getUnassignedCount() > 0;
        if (hasUnassigned)
            pu.add(makeItem(REMOVEUNUSED, SAMPLE));
        pu.add(makeItem(CHOOSEPARAMS, SAMPLE));
        pu.add(makeItem(RESTOREALL, SAMPLE));
        pu.add(makeItem(RESET, SAMPLE));
        pu.show(fSampleButton, 0, fSampleButton.getHeight());
    }

    /**
     * Dispatches on the selected item's data: a DictKey action compared by reference, or a Sample.
     * Nothing happens when the compensation node has no entry list.
     */
    private void handleSamplePopup(ActionEvent e) {
        FJMenuItem it = (FJMenuItem) e.getSource();
        Object sel = it.getData();
        ParameterEntryList entry = getParameterEntries();
        if (entry == null)
            return;
        CompPerspective pp = fCompController.getPerspective();

        if (sel == REMOVE) {
            entry.removeParameter(getParameterName());
            // Removing entries changes the set of rows, so the compensation node is installed
            // again in the perspective.
            pp.install(getCompNode());
        } else if (sel == REMOVEUNUSED) {
            entry.removeUnassignedEntries();
            pp.install(getCompNode());
        } else if (sel == RESTOREALL) {
            fCompController.restoreAll();
        } else if (sel == RESET) {
            entry.reset(getParameterName());
        } else if (sel == CLEAR) {
            entry.clearParm(getParameterName());
            // With the button's target cleared, popupPositiveGates returns without showing a menu
            // until a sample is chosen again.
            fSampleButton.setTargetObject(null);
        } else if (sel == CHOOSEPARAMS) {
            fCompController.chooseParameters(true);
        } else if (sel instanceof Sample) {
            Sample s = (Sample) sel;

            // The button's target is set before the entry, because popupPositiveGates reads the
            // sample from the button and not from the entry.
            fSampleButton.setTargetObject(s);
            fParameterEntry.setSample(s, true);
        }
    }

    /**
     * Needs a Sample as the sample button's target, which handleSamplePopup or updateDisplay
     * provides; without one no popup is shown. The menu lists every population path of that sample
     * except the values the entry currently holds as its positive and negative populations.
     * List.remove drops only the first equal element and does nothing when none matches.
     */
    private void popupPositiveGates() {
        clearStrs();
        Sample s = (Sample) fSampleButton.getTargetObject();
        if (s == null)
            return;
        Workspace ws = s.getWorkspace();
        List<String> paths = new ArrayList<String>();
        SampleNode sn = s.getSampleNode();
        sn.collectAllPopulationPaths(paths);

        ParameterEntry existing = getParameterEntries().findParameterEntry(getParameterName());
        if (existing != null) {
            paths.remove(existing.getPosPop());
            paths.remove(existing.getNegPop());
        }

        FJPopupMenu pu = new FJPopupMenu();
        String cmd = POSGATE;

        for (Iterator<String> i = paths.iterator(); i.hasNext(); ) {
            String path = i.next();
            FJMenuItem item = makeItem(new NodeReference(ws, s, path), false, cmd);
            if (item != null)
                pu.add(item);
        }

        pu.add(new JSeparator());
        pu.add(makeItem(EMPTY, "emptyPos"));
        pu.show(fPosGatePathButton, 0, fPosGatePathButton.getHeight());
    }

    /**
     * Only a resolved reference changes the positive population; clearing it goes through the
     * emptyPos command in actionPerformed instead.
     */
    private void handlePositivePopup(ActionEvent e, NodeReference nr) {
        if (nr != null) {
            PopNode pop = nr.getPopNode();
            fParameterEntry.setPosPopulation(pop, true);
        }
    }

    /**
     * Only menu items are handled, because the buttons also report here through their action
     * listener. Commands are matched in order: sample actions, the two empty commands, then gate
     * items, whose data is cast to NodeReference. Any other command is ignored.
     */
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();

        if (!(e.getSource() instanceof FJMenuItem)) {
            return;
        }

        if (SAMPLE.equals(cmd)) {
            handleSamplePopup(e);
        } else if ("emptyNeg".equals(cmd)) {
            fParameterEntry.setNegPopulation(null, true);
        } else if ("emptyPos".equals(cmd)) {
            fParameterEntry.setPosPopulation(null, true);
        } else if (cmd.contains("Gate")) {
            FJMenuItem it = (FJMenuItem) e.getSource();
            Object sel = it.getData();
            if (cmd.startsWith("neg")) {
                handleNegativePopup(e, (NodeReference) sel);
            } else
                handlePositivePopup(e, (NodeReference) sel);
        } else
            return;
    }

    /**
     * Opens the matching popup just below the pressed button. Each popup is rebuilt on every
     * press, so it always reflects the current workspace and entry.
     */
    public void mousePressed(MouseEvent e) {
        Object source = e.getSource();

        if (source == fSampleButton) {
            popupSamples();
        } else if (source == fNegPopulationButton) {
            popupNegatives();
        } else if (source == fPosGatePathButton) {
            popupPositiveGates();
        } else if (source == fParameterLabel || source == fStainLabel) {
            // focus on the parameter.
            String pName = getParameterName();
            getController().focusParameterDisplay(pName);
        }

    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent arg0) {
    }

    public void mouseReleased(MouseEvent arg0) {
    }

    private CompController getController() {
        return fCompController;
    }

    private CompensationNode getCompNode() {
        return getController().getCompensationNode();
    }

    private ParameterEntryList getParameterEntries() {
        return getCompNode().getParameterEntries();
    }

    /**
     * Copies the entry's state into the row. It refreshes the status first, then the sample,
     * negative and positive cells, and then calls adjustControls. The sample button's text changes
     * only when the entry has a sample usage evaluation, while its target object is always
     * replaced. Statistics are read only from populations gated by a RangeGate; otherwise the
     * medians and CVs stay 0.
     */
    public void updateDisplay() {
        ParameterEntry pe = getEntry();
        if (pe == null)
            return;

        updateStatusDisplay();

        String pName = pe.getParameterName();
        Statistic medianStat = new Statistic(StatKey.Median, pName);
        Statistic cvStat = new Statistic(StatKey.RobustCV, pName);
        double nMed = 0;
        double pMed = 0;
        double nCV = 0;
        double pCV = 0;

        SampleUsageEvaluation sample = pe.getSampleUsageEvaluation();
        Sample tobj = pe.getSample();
        // Keeping the target in step with the entry lets the positive popup list the paths of the
        // currently assigned sample.
        fSampleButton.setTargetObject(tobj);
        if (sample != null) {
            fSampleButton.setText(sample.getSampleDisplayString());
            fSampleButton.setToolTipText(sample.getSampleDisplayString());

        }
        String noneStr = "none";
        String pop = noneStr;
        String neg = noneStr;

        PopNode negPop = pe.getNegPopulation();
        // The button text comes from the entry's own string even when no negative PopNode is
        // resolved, so the local "none" default is always overwritten.
        neg = pe.getNegPopString();
        if (negPop != null) {
            Gate g = negPop.getGate();
            if (g instanceof RangeGate) {
                RangeGate rg = (RangeGate) g;
                String gStr = rg.getRange().toString();
                if (fNegRangeLabel != null)
                    fNegRangeLabel.setText(gStr);
                // Median and robust CV come from statistic nodes under the population for this
                // parameter, if such nodes exist. They are truncated to int for display.
                StatisticNode medNode = negPop.findStatNode(medianStat);
                if (medNode != null)
                    nMed = medNode.getValue();
                if (fNegMedianLabel != null)
                    fNegMedianLabel.setInt((int) nMed);
                StatisticNode cvNode = negPop.findStatNode(cvStat);
                if (cvNode != null)
                    nCV = cvNode.getValue();
                if (fNegCVLabel != null)
                    fNegCVLabel.setInt((int) nCV);
            }
        }
        if (fNegPopulationButton != null) {
            fNegPopulationButton.setText(neg);
            fNegPopulationButton.setToolTipText(neg);
        }

        PopNode posPop = pe.getPosPopulation();
        pop = pe.getPosPopString();
        if (posPop != null) {
            Gate g = posPop.getGate();
            if (g instanceof RangeGate) {
                RangeGate rg = (RangeGate) g;
                String gStr = rg.getRange().toString();
                if (fPosRangeLabel != null)
                    fPosRangeLabel.setText(gStr);
                StatisticNode medNode = posPop.findStatNode(medianStat);
                if (medNode != null)
                    pMed = medNode.getValue();
                if (fPosMedianLabel != null)
                    fPosMedianLabel.setInt((int) pMed);
                StatisticNode cvNode = posPop.findStatNode(cvStat);
                if (cvNode != null)
                    pCV = cvNode.getValue();
                if (fPosCVLabel != null)
                    fPosCVLabel.setInt((int) pCV);
                // The separation index is (positive median - negative median) / negative robust
                // CV. For example, pMed 1000, nMed 100 and nCV 50 give 18. It stays 0 when the
                // negative CV is 0 or the negative population has no range gate. It is stored back
                // into the entry even when no label exists to show it.
                double sepIdx = 0;
                if (nCV > 0) {
                    sepIdx = (pMed - nMed) / nCV;
                }

                pe.setSeparationIndex(sepIdx);

                if (fSILabel != null)
                    fSILabel.setInt((int) sepIdx);
            }

        }
        if (fPosGatePathButton != null) {
            fPosGatePathButton.setText(pop);
            fPosGatePathButton.setToolTipText(pop);
        }

        // No-op in this class.
        adjustControls();
    }

    /**
     * Sets the label texts from the compensation node's stain info for this parameter, which must
     * exist. It builds an HTML tooltip from the long name, adding a horizontal rule and a
     * paragraph for each evaluation (sample usage, population) that has information. Finally it
     * recolors the status badge.
     */
    public void updateStatusDisplay() {
        ParameterEntry pe = getEntry();
        if (pe == null)
            return;
        String pName = pe.getParameterName();
        CompensationNode compNode = fCompController.getCompensationNode();
        CompensationNode.ParameterStainInfo pInfo = compNode.getStainInfo(pName);

        String pStr = pInfo.getLongName();
        fParameterLabel.setText(pInfo.getName());
        fStainLabel.setText(pInfo.getStainsStr());

        fStainLabel.setToolTipText(pStr);

        SampleUsageEvaluation sse = getEntry().getSampleUsageEvaluation();
        StateEvaluation popEval = getEntry().getPopEvaluation();

        StringBuilder b = new StringBuilder();
        b.append(pStr);
        if (sse != null && sse.hasInfo()) {
            b.append(FJHTML.hr()).append(FJHTML.para(FJHTML.fixNewlines(sse.getErrorReport())));
        }
        if (popEval != null && popEval.hasInfo()) {
            b.append(FJHTML.hr()).append(FJHTML.para(FJHTML.fixNewlines(popEval.getErrorReport())));
        }
        fParameterLabel.setToolTipText(FJHTML.html(b.toString()));

        setParameterColor(getEntry().getStatusColor());
    }

    /**
     * No-op in this class.
     */
    public void reset() {
    }

    public void adjustControls() {
    }

    /**
     * Dashed rectangle border: dashWidth by THICKNESS dashes along the top and bottom, and
     * THICKNESS by dashHeight dashes along the sides, with a gap the size of one dash between
     * dashes.
     */
    class DashedBorder implements Border {
        Color color;
        int dashWidth;    //The horizontal width of a dash.
        int dashHeight;    //The vertical height of a dash.

        public DashedBorder() {
            this(Color.black, THICKNESS, THICKNESS);
        }

        /**
         * Widths or heights below 1 are rejected; 0 would make paintBorder divide by zero.
         */
        public DashedBorder(Color color, int w, int h) {
            if (w < 1) {
                throw new IllegalArgumentException("Invalid width: " + w);
            }
            if (h < 1) {
                throw new IllegalArgumentException("Invalid height: " + h);
            }
            this.color = color;
            dashWidth = w;
            dashHeight = h;
        }

        /**
         * cols and rows come from integer division, so Math.round changes nothing. Every second
         * cell gets a dash. For w 10 and dashWidth 2, cols is 5 and dashes start at x, x+4 and
         * x+8. The bottom and right dashes are drawn at the inner edge given by the bottom and
         * right insets.
         */
        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
            Insets insets = getBorderInsets(c);
            g.setColor(color);

            int cols = Math.round(w / dashWidth);
            int rows = Math.round(h / dashHeight);
            //Horizontal lines, top and bottom.
            for (int i = 0; i <= cols; i += 2) {
                int xx = x + dashWidth * i;
                g.fillRect(xx, y, dashWidth, THICKNESS);
                g.fillRect(xx, y + h - insets.bottom, dashWidth, THICKNESS);
            }
            //Vertical lines, left and right.
            for (int i = 0; i <= rows; i += 2) {
                int yy = y + dashHeight * i;
                g.fillRect(x, yy, THICKNESS, dashHeight);
                g.fillRect(x + w - insets.right, yy, THICKNESS, dashHeight);
            }
        }

        /**
         * A fresh Insets object each call. The left side reserves THICKNESS + 18 px (20 px with
         * THICKNESS 2), while the left dashes are still drawn at x.
         */
        public Insets getBorderInsets(Component c) {
            Insets borderInsets = new Insets(THICKNESS, THICKNESS + 18, THICKNESS, THICKNESS);
            return borderInsets;
        }

        /**
         * False because the gaps between dashes are left unpainted.
         */
        public boolean isBorderOpaque() {
            return false;
        }
    }

    /**
     * @return the parameterEntry
     */
    private ParameterEntry getEntry() {
        return fParameterEntry;
    }
}
