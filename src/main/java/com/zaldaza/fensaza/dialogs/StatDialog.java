/*
 * A Swing dialog for choosing statistics from a list, plus the population, parameters, percentile
 * and ancestor population they need, and then creating them. The static openStatDialog methods
 * reuse one non-modal dialog per sample file, analysis path and workspace, set its node and show
 * it. The listener constructor makes a modal dialog that hands Statistic objects to a callback
 * instead of changing the workspace. Every list selection, combo choice or key release calls
 * adjustEnabling, which derives the required inputs from the selected statistics and enables Add
 * only when all are met. Add then goes to the listener if one is set, otherwise to a gate window's
 * population, otherwise to the workspace tree selection.
 */
package com.zaldaza.fensaza.dialogs;

import com.obberex.swing.DialogFooter;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.leditor.dialog.FJMLEditorDialog;
import com.zaldaza.fensaza.application.workspace.WSRibbonFrame;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.manager.WSViewMgr;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.NodeSelection;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.dialogs.ListSelectDialog;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJList;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.ListSelectionPanel;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJCompoundEdit;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.ribbon.ui.FJCommandButtonUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicSplitPaneDivider;

/**
 * Stats on multiple channel/node selections
 */
public final class StatDialog extends JDialog implements ActionListener, ListSelectionListener, KeyListener {
    /**
     * Public, non-final dictionary keys. TITLE is looked up in both constructors before init runs,
     * and the others label the controls that init builds.
     */
    public static DictKey ADD2ALL = new DictKey("fj.stat.all.parameters");
    public static DictKey ADD2FLUORS = new DictKey("fj.stat.fluor.parameters");
    public static DictKey ADD2COMP = new DictKey("fj.stat.comp.parameters");
    public static DictKey TOTAL = new DictKey("ws.stat.menuitem.total");
    public static DictKey INSTRUCTIONS = new DictKey("ws.stat.instructions");
    public static DictKey PARAMETER = new DictKey("fj.string.parm");
    public static DictKey POPULATION = new DictKey("te.model.population");
    public static DictKey PERCENTILE = new DictKey("Percentile");
    public static DictKey CLOSE = new DictKey("fj.string.close");
    public static DictKey CHOOSE = new DictKey("fj.string.choose");
    public static DictKey CHOOSE_MULTIPLE = new DictKey("fj.stat.choose.parameters");
    public static FormatKey CHANNELS_SELECTED = new FormatKey("fj.stat.param.numselected");
    public static DictKey FREQOF = new DictKey("fj.stat.freqof");
    public static DictKey FILENAME = new DictKey("fj.string.filename");
    public static DictKey TITLE = new DictKey("fj.string.addstatistic");

    private static final long serialVersionUID = 1L;
    /**
     * Caches the non-modal dialogs that getStatDialogForNode creates, keyed by sample file URI,
     * analysis path string and workspace hash code joined together. The code shown here never
     * removes an entry, so reopening for the same key returns the same instance with its previous
     * selections.
     */
    private static Map<String, StatDialog> dialogMap = new HashMap<String, StatDialog>();

    private FJComboPopup<PopNode> populationCB;
    private FJComboPopup<PopNode> ancestorCB;
    private FJList statisticFJList = null;
    private ListSelectionPanel<ParameterID> channelSelect = null;
    private RangedIntegerTextField percentileTF = null;
    private FJMLEditorDialog forFJMLEditDlg = null;
    /**
     * When set, Add builds Statistic objects and passes them here instead of touching the
     * workspace; Close and Escape both report finished to it.
     */
    ListSelectDialog.Listener<Statistic> fStatTarget = null;
    /**
     * originalNode is the population the dialog was opened on. selectedNode starts equal to it and
     * follows the population combo. selectedAncestor stays null until the frequency-of combo picks
     * one.
     */
    private PopNode originalNode;
    PopNode selectedNode;
    PopNode selectedAncestor;

    private GateWinController fGWController;
    private Workspace workspace;
    private FJLabel instructionArea;
    private FJButton addButton;
    private FJButton helpButton;
    private FJButton cancelButton;

    /**
     * addStatNodeToWorkspace sets this whenever it adds a channel statistic for more than one
     * parameter, and its finally block sets it back to false.
     */
    public static boolean creatingMultiStats = false;

    /**
     * Listener mode. init must run before setNodeList, because setNodeList fills channelSelect and
     * calls adjustEnabling, which needs addButton.
     */
    public StatDialog(Component parent, Workspace ws, List<AppNode> sampleNodes, ListSelectDialog.Listener<Statistic> target) {
        super(WindowManager.findWindow(parent), TITLE.lookup());
        fGWController = null;
        setModal(true);
        init(ws);
        workspace = ws;
        fStatTarget = target;
        setNodeList(sampleNodes);
        setLocationRelativeTo(parent);
    }

    /**
     * Used by the cache with modal false. Because no listener is set, Add writes statistics into
     * the workspace, through the gate controller when one is present.
     */
    public StatDialog(Frame parent, Workspace ws, boolean modal, GateWinController gwController) {
        super(parent, TITLE.lookup(), modal);
        fGWController = null;
        workspace = ws;
        fGWController = gwController;
        init(ws);
    }

    /**
     * Parents the dialog on the workspace view manager's main window.
     */
    public static void openStatDialog(Workspace ws, NodeList selectedNodes) {
        Frame parent = ws.getViewMgr().getWindow();
        openStatDialog(parent, ws, selectedNodes);
    }

    /**
     * Casts the first selected node to PopNode, so the first node of the selection must be a
     * population. The list's selection mode is left as it is, which for a cached dialog may be
     * whatever an earlier open set.
     */
    public static StatDialog openStatDialog(Frame frame, Workspace ws, NodeList selectedNodes) {
        PopNode node = (PopNode) selectedNodes.get(0);
        StatDialog sd = getStatDialogForNode(frame, ws, node, null);
        sd.setNode(node);
        sd.setLocationRelativeTo(frame);
        sd.setVisible(true);
        return sd;
    }

    /**
     * Gate-window entry point. It also replaces the cached dialog's controller, so Add goes to
     * this window's population.
     */
    public static void openStatDialog(Frame frame, Workspace ws, GraphNode node,
                                      GateWinController gwController) {
        StatDialog sd = getStatDialogForNode(frame, ws, node, gwController);
        sd.setNode(node);
        SDialogs.centerDialog(sd);
        sd.setMultipleSelection(true);
        sd.setVisible(true);
    }

    /**
     * Passes no controller, so a cached dialog keeps any gate controller it already had.
     */
    public static void openStatDialog(AbstractGraphWinController gwController) {
        openStatDialog(gwController.getJFrame(), gwController.getWorkspace(), gwController.getNode());
    }

    /**
     * Same as the gate-window entry point but without a controller; multiple selection is switched
     * on so several statistics can be added in one click.
     */
    public static void openStatDialog(Frame frame, Workspace ws, GraphNode node) {
        StatDialog sd = getStatDialogForNode(frame, ws, node, null);
        SDialogs.centerDialog(sd);
        sd.setMultipleSelection(true);
        sd.setNode(node);
        sd.setVisible(true);
    }

    private static StatDialog getStatDialogForNode(Frame frame, Workspace ws, GraphNode node, GateWinController gwController) {
        // The parts are joined without separators; for example, a URI "file:/a.fcs", path "/Lymph"
        // and hash 42 give "file:/a.fcs/Lymph42".
        String key = node.getSample().getFileUri() + node.getAnalysisPathString() + ws.hashCode();
        StatDialog sd = dialogMap.get(key);
        if (sd == null) {
            sd = new StatDialog(frame, ws, false, gwController);
            dialogMap.put(key, sd);
        }
        // A gate window's controller replaces the cached one; a caller without one keeps it, since
        // Add on a dialog parented by a gate window has no other path.
        if (gwController != null)
            sd.fGWController = gwController;
        // Refreshes the Add button for the cached dialog's current state before the caller sets a
        // new node.
        sd.adjustEnabling();
        return sd;
    }

    private void init(Workspace ws) {
        workspace = ws;
        instructionArea = GuiFactory.makeMultiLineLabel(INSTRUCTIONS);
        instructionArea.setFont(FontUtil.dlogBI10);
        instructionArea.setBorder(BorderFactory.createEmptyBorder(8, 12, 5, 6));
        HBox iap;
        iap = new HBox(instructionArea);
        iap.setOpaque(false);
        // The dialog, the right-hand column and the split divider all share this dark background,
        // which is why labels get white text.
        setBackground(new Color(0x30302F));
        instructionArea.setForeground(Color.white);

        // The list holds every StatKey in getStatNameArray order; getSelectedStats relies on that
        // order to map selected indices back to keys.
        DefaultListModel mdl = new DefaultListModel();
        statisticFJList = new FJList(mdl);
        buildStatListModel(mdl);
        statisticFJList.addListSelectionListener(this);
        statisticFJList.setBorder(BorderFactory.createEmptyBorder(1, 4, 1, 2));
        JScrollPane statScrollPane = new JScrollPane(statisticFJList,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        statScrollPane.setBorder(Borders.etchedRaised);
        statisticFJList.setOpaque(false);
        statScrollPane.setOpaque(false);

        List<ParameterID> items = new ArrayList<ParameterID>();
        // Starts empty; setParameterList fills it with the sample's parameters once a node is set.
        channelSelect = new ListSelectionPanel<ParameterID>("", items, true, null, true);
        channelSelect.addSelectionListener(this);
        channelSelect.setOpaque(false);

        // The gray styling flag is on only while the two combo popups are built, and is switched
        // off again below.
        FJCommandButtonUI.setGrays(true);
        FJAction a = new FJAction(WSCommand.CHOOSE_STAT_POPULATION);
        populationCB = new FJComboPopup<PopNode>(a, BoxConstants.COMBO150);

        populationCB.setCallback(new PopulationComboCallback(this, populationCB));
        populationCB.setForeground(Color.white);
        populationCB.setFont(FontUtil.BoldDialog11);

        IntlFormatter ifmt = new IntlFormatter(2);
        // Accepts 0 to 100. It stays read-only until a selected statistic needs a percentile, and
        // each key release re-runs adjustEnabling.
        percentileTF = new RangedIntegerTextField(0, 100);
        percentileTF.setEditable(false);
        percentileTF.addKeyListener(this);
        FJLabel lbl = new FJLabel(PERCENTILE);
        lbl.setForeground(Color.white);
        HBox box = new HBox(false, true, lbl, percentileTF);
        box.setOpaque(false);

        a = new FJAction(WSCommand.CHOOSE_STAT_ANCESTOR);
        ancestorCB = new FJComboPopup<PopNode>(a, BoxConstants.COMBO150);
        // Shows the CHOOSE text while no ancestor is selected, which is the state in which
        // ancestorOK fails for statistics that need one.
        ancestorCB.setNoSelectionItem(CHOOSE, true);

        ancestorCB.setCallback(new AncestorComboCallback(this, ancestorCB));
        ancestorCB.setForeground(Color.white);
        ancestorCB.setFont(FontUtil.BoldDialog11);
        FJCommandButtonUI.setGrays(false);

        FJComboPopup popup = ancestorCB;

        FJLabel lbl5 = new FJLabel(FREQOF);
        lbl5.setForeground(Color.white);
        Box ancestorBox = SwingUtil.hbox(lbl5, popup);

        // Lets both combos shrink to 10 pixels or stretch to fill the column's width.
        SwingUtil.setMinimumWidth(10, populationCB, popup);
        SwingUtil.setMaximumWidth(Short.MAX_VALUE, populationCB, popup);
        populationCB.setUseIcons(false);
        popup.setUseIcons(false);

        FJLabel parmLbl = new FJLabel(PARAMETER);
        parmLbl.setForeground(Color.white);

        lbl = new FJLabel(StringDefs.Population);
        lbl.setForeground(Color.white);

        // Right column, top to bottom: population label and combo, parameter label and list,
        // percentile row, and the frequency-of row, followed by an 8-pixel gap.
        Box mainBox = SwingUtil.hbox(new VBox(new HBox(true, true, lbl), populationCB,
                new HBox(true, true, parmLbl), SwingUtil.hbox(channelSelect),
                box, ancestorBox), Box.createRigidArea(new Dimension(8, 1)));
        mainBox.setBackground(new Color(0x30302F));
        mainBox.setOpaque(true);

        // The minimum size keeps the statistic list at least 180 by 200 when the split divider is
        // dragged.
        statScrollPane.setMinimumSize(new Dimension(180, 200));
        JSplitPane top = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        top.setLeftComponent(SwingUtil.hbox(Box.createRigidArea(new Dimension(8, 1)), statScrollPane));
        top.setRightComponent(mainBox);
        top.setAlignmentX(Component.LEFT_ALIGNMENT);
        // The divider is a child component of the split pane, so it is found and restyled here to
        // match the dark background.
        Component[] kids = top.getComponents();
        for (Component child : kids) {
            if (child instanceof BasicSplitPaneDivider) {
                BasicSplitPaneDivider div = (BasicSplitPaneDivider) child;
                div.setBackground(new Color(0x30302F));
                div.setBorder(null);
            }
        }

        helpButton = GuiFactory.makeHelpButton(new FJHelpAction("ws.help", "workspaces-and-samples/ws-statistics/", ws));
        cancelButton = GuiFactory.makeButton(CLOSE, this);
        addButton = GuiFactory.makeButton(StringDefs.Add, this);

        DialogFooter footer = new DialogFooter(new JComponent[]{helpButton}, new JComponent[]{addButton, cancelButton}, false, addButton, false);
        footer.setOpaque(false);
        footer.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        footer.setMaximumSize(new Dimension(Short.MAX_VALUE, 30));


        FJPanel panel = new FJPanel(new BorderLayout());
        panel.add(iap, BorderLayout.NORTH);
        panel.add(top, BorderLayout.CENTER);
        panel.add(footer, BorderLayout.SOUTH);

        setContentPane(panel);

        // Bound in the root pane's WHEN_IN_FOCUSED_WINDOW map, so Escape works whichever child has
        // focus. CloseAction only hides the dialog, unlike the Close button.
        KeyStroke st = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        CloseAction esc = new CloseAction(this);
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(st, "ESCAPE");
        getRootPane().getActionMap().put("ESCAPE", esc);

        setSize(new Dimension(480, 380));
    }

    /**
     * Multiple interval selection lets several statistics be added at once; the single mode limits
     * Add to one.
     */
    public void setMultipleSelection(boolean isMulti) {
        statisticFJList.setSelectionMode(isMulti ?
                ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Set the raw population on the dialog.
     */
    public void setPopNode(PopNode node) {
        // Resets both the target population and the combo choice to the given node and clears the
        // ancestor. The Close button calls this with null.
        originalNode = node;
        selectedNode = node;
        selectedAncestor = null;
    }

    /**
     * Only the first GraphNode in the list counts. If there is none, nothing is set and the
     * parameter list stays empty.
     */
    private void setNodeList(List<AppNode> nodes) {
        for (AppNode n : nodes) {
            if (n instanceof GraphNode) {
                GraphNode gn = (GraphNode) n;
                setNode(gn);
                return;
            }
        }
    }

    /**
     * A graph node that is not a population still fills the parameter list but leaves
     * originalNode, and so the target population, unchanged.
     */
    private void setNode(GraphNode node) {
        if (node instanceof PopNode) {
            setPopNode((PopNode) node);
        }
        setParameterList(node);
        adjustEnabling();
    }

    private void setParameterList(GraphNode node) {
        Sample sample = node.getSample();
        channelSelect.setItems(sample.getUserDisplayParameters());
    }

    /**
     * Supplies the choices for both combos: every population collected recursively under the
     * original node's sample node. The result is a new list on each call, and it is empty when
     * there is no original node or no sample node.
     */
    final List<PopNode> getSamplePopulations() {
        List<PopNode> nodes = new ArrayList<PopNode>();
        if (originalNode == null) {
            return nodes;
        }

        SampleNode sampleNode = originalNode.getSampleNode();
        if (sampleNode == null) {
            return nodes;
        }
        sampleNode.collectPopNodesRecursive(nodes);
        return nodes;
    }

    private void buildStatListModel(DefaultListModel model) {
        model.clear();
        StatKey[] names = StatKey.getStatNameArray();
        for (StatKey name : names) {
            model.addElement(name);
        }
    }

    /**
     * Read even when the field is not editable, so its current value goes into every statistic
     * created.
     */
    private double getPercentile() {
        return percentileTF.getDouble();
    }

    /**
     * An empty string stands for "no ancestor" in both the Statistic objects and the stat nodes.
     */
    private String getAncestorString() {
        return selectedAncestor == null ? "" : selectedAncestor.getName();
    }

    public final void valueChanged(ListSelectionEvent e) {
        adjustEnabling();
    }

    public List<ParameterID> getSelectedChannels() {
        return channelSelect.getSelectedItems();
    }

    /**
     * For each selected entry, finds the Statistic in Statistic.allStats with the same key and ORs
     * its needs into the flags, keeping the deepest necDepth. It then enables the percentile
     * field, channel list and ancestor combo to match. Add is enabled only when at least one
     * statistic matched and every stated need is met. For example, a correlation statistic with
     * one channel selected gives channelOK false; selecting a second channel enables Add.
     */
    final void adjustEnabling() {
        if (addButton == null)
            return; // not shown yet.
        boolean hasStatistic;
        boolean needsPercentile = false;
        boolean needsChannel = false;
        boolean needsAncestor = false;
        boolean correlateStats = false;
        int necDepth = 0;
        int[] selections = statisticFJList.getSelectedIndices();

        int numStats = 0;
        for (int selection : selections) {
            Object so = statisticFJList.getModel().getElementAt(selection);
            StatKey sk = so instanceof StatKey ? (StatKey) so : null;
            if (sk == null)
                continue;
            Statistic stat = null;
            // A linear search; entries with no matching Statistic are skipped and do not count
            // toward numStats.
            for (Statistic allStat : Statistic.allStats) {
                if (allStat.getStatKey().equals(sk)) {
                    stat = allStat;
                    break;
                }
            }
            if (stat == null)
                continue;
            correlateStats |= stat.isCorrelation();
            needsPercentile |= stat.needsPercentile();
            needsChannel |= stat.needsChannel();
            needsAncestor |= stat.needsAncestor();
            necDepth = Math.max(necDepth, stat.necDepth());
            numStats++;
        }

        percentileTF.setEditable(needsPercentile);
        Dimension dim = new Dimension(40, 28);
        GuiFactory.setSizes(percentileTF, dim);
        // Needs non-empty text that the field itself reports as valid; the result matters only
        // when a selected statistic needs a percentile.
        boolean percOK = (percentileTF.getText().length() > 0) && percentileTF.isEditValid();
        channelSelect.setEnabled(needsChannel);
        List<ParameterID> channels = getSelectedChannels();
        boolean channelOK = !getSelectedChannels().isEmpty();
        // Correlation statistics relate pairs of channels, so one selected channel is not enough.
        if (correlateStats) {
            // Must select 2 or more.
            channelOK = channels.size() > 1;
        }

        ancestorCB.setEnabled(needsAncestor);

        hasStatistic = numStats > 0;
        boolean selectionOK = true;
        boolean channelsOK = !needsChannel || channelOK;
        boolean percentileOK = !needsPercentile || percOK;
        boolean ancestorOK = !needsAncestor || selectedAncestor != null;
        boolean correlationOK = !correlateStats || channels.size() > 1;
        // Blocks statistics whose required depth exceeds the target's: for example, necDepth 2
        // against a target at depth 1 disables Add.
        boolean depthOK = necDepth <= getMinTargetDepth();

        hasStatistic = hasStatistic && channelsOK && percentileOK && ancestorOK && correlationOK;
        addButton.setEnabled(hasStatistic && selectionOK && depthOK);
    }

    public final void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        if (source == percentileTF) {
            adjustEnabling();
        } else if (source == addButton) {
            if (statisticFJList.getSelectedValues() == null)
                return;
            if (forFJMLEditDlg != null) {
                dispose();
                return;
            }
            // Listener mode: builds Statistic objects from the current inputs and returns without
            // touching the workspace. The dialog also stays open after this.
            if (fStatTarget != null) {
                List<Statistic> items = new ArrayList<Statistic>();
                List<ParameterID> channels = getSelectedChannels();
                double percent = getPercentile();
                String ancestor = getAncestorString();
                StatKey[] selectedStats = getSelectedStats();
                for (StatKey st : selectedStats) {
                    // For channels A, B, C this yields two correlation statistics, with channels
                    // (B, A) and (C, A). The first channel goes in the fourth argument, where
                    // other statistics carry the ancestor name.
                    if (st.isCorrelation()) {
                        if (channels.isEmpty()) {
                            break;
                        }
                        ParameterID prior = null;
                        for (ParameterID ch : channels) {
                            if (prior == null) {
                                prior = ch;
                                continue;
                            }
                            // Pair each later channel with the first one.
                            Statistic stat = new Statistic(st, ch.getName(), percent, prior.getName());
                            items.add(stat);
                        }
                    }
                    if (st.needsChannel()) {
                        for (ParameterID ch : channels) {
                            // The show-stain preference is read for each channel and decides
                            // whether the statistic is named by the parameter's presentation
                            // string or by its plain name.
                            boolean showStain = (Boolean) FJPrefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Graph.showStain);
                            String name = showStain ? ch.getPresentationString() : ch.getName();
                            Statistic newStat = new Statistic(st, name, percent, ancestor);
                            items.add(newStat);
                        }
                    } else {
                        Statistic newStat = new Statistic(st, "", percent, ancestor);
                        items.add(newStat);
                    }
                }

                fStatTarget.itemsSelected(items);
                return;
            }

            // The gate-window path adds to a single population and then tells the controller the
            // sample changed. The tree path runs only when the dialog's parent is the ribbon
            // frame; with neither, Add does nothing here.
            if (fGWController != null) {
                addStatNodeToPopNode();
                fGWController.doSampleChanged();
                workspace.inval();
            } else if (getParent() instanceof WSRibbonFrame) {
                addStatNodeToWorkspace();
                workspace.inval();
            }
        } else if (source == cancelButton) {
            // Close disposes the dialog, clears its populations and ancestor, notifies any
            // listener, and repaints the workspace window.
            dispose();
            setPopNode(null);
            if (fStatTarget != null) {
                fStatTarget.finished();
            }
            Frame window = workspace.getViewMgr().getWindow();
            window.repaint();
        } else if (source == helpButton) {
            Help.help("workspaces-and-samples/ws-statistics/");
        }
    }

    /**
     * If any selected statistic needs a channel, addStats runs once per selected channel and adds
     * every selected statistic each time. For example, two statistics and two channels create four
     * nodes. Otherwise addStats runs once, with no channel and a NaN percentile. Either way, the
     * undo manager's current edit is ended afterwards.
     */
    private void addStatNodeToPopNode() {
        double percent = this.getPercentile();
        String ancestor = getAncestorString();

        StatKey[] stats = getSelectedStats();
        boolean needsChannel = false;
        for (StatKey st : stats) {
            needsChannel |= st.needsChannel();
        }
        WSViewMgr.resetClicked();
        if (needsChannel) {
            for (ParameterID ch : getSelectedChannels()) {
                addStats(ch, percent, ancestor);
            }
        } else {
            addStats(null, Double.NaN, ancestor);
        }
        //Send out the undo event
        if (workspace.getUndoMgr() != null)
            workspace.getUndoMgr().endCurrentEdit();
    }

    /**
     * Adds one or more stats for the given parameter
     *
     * @param ch       channel
     * @param percent  percentile
     * @param ancestor ancestor freq
     */
    private void addStats(ParameterID ch, double percent, String ancestor) {
        // Create and evaluate all the new nodes
        StatKey[] stats = getSelectedStats();
        int numStats = stats.length;
        // Falls back to originalNode when the population combo has no choice.
        PopNode nodeToAddTo = selectedNode == null ? originalNode : selectedNode;
        for (int i = 0; i < numStats; i++) {
            // Looks each key up again by its string form before passing it to the node manager.
            StatKey sk = StatKey.find(stats[i].toString());
            String channel = (ch == null ? "" : ch.getName());    // default stat doesn't need channel name
            workspace.getNodeMgr().addStatNode(nodeToAddTo, sk, channel, percent, ancestor);
            nodeToAddTo.nodeChanged();
        }

    }

    /**
     * When no other population was chosen, this uses the tree table's selected nodes; otherwise it
     * uses the chosen population alone. An empty result falls back to originalNode.
     */
    private NodeList getTargetNodes() {
        final boolean graphWindow = selectedNode == null || selectedNode == originalNode;
        NodeList result = graphWindow ? workspace.getSampleTreeTable().getSelectedNodes() :
                new NodeList(selectedNode);
        if (result.isEmpty()) {
            result.add(originalNode);
        }
        return result;
    }

    /**
     * The original node's depth when there is one. Otherwise it is the smallest depth among the
     * target nodes, skipping null entries, or 10000 when no node is found.
     */
    private int getMinTargetDepth() {
        if (originalNode != null) {
            return originalNode.getDepth();
        }
        int min = 10000;
        int prior = 0;
        if (getTargetNodes() != null) {
            for (AppNode n : getTargetNodes()) {
                if (n == null)
                    continue;
                prior = n.getDepth();
                if (prior < min) {
                    min = prior;
                }
            }
        }
        return min;
    }

    private void addStatNodeToWorkspace() {
        // Add a new stat population node.
        FJCompoundEdit uEdit = new FJCompoundEdit(0, true);
        StatKey[] stats = getSelectedStats();
        double percent = this.getPercentile();
        String ancestor = getAncestorString();
        WSViewMgr.resetClicked();
        NodeList treeSelected = getTargetNodes();
        // Records the current tree selection so that it can be reapplied after the table is
        // rebuilt.
        NodeSelection fg = new NodeSelection(treeSelected);
        List<ParameterID> channels = getSelectedChannels();
        // Asks for confirmation above 50 parameters and returns before creating anything if the
        // user declines.
        if (channels.size() > 50) {
            if (!SDialogs.confirm(new DictKey("Are you sure you want to create statistics \non " + channels.size() + " parameters?"))) {
                return;
            }
        }

        // Sample nodes to mark dirty once after creating multiple stats
        Set<SampleNode> sampleNodes = new HashSet<SampleNode>();
        try {
            for (AppNode n : treeSelected) {
                if (!(n instanceof PopNode))
                    continue;
                PopNode node = (PopNode) n;
                for (StatKey st : stats) {
                    // Unlike the listener path, the first channel is passed as the channel and
                    // each later one in the fourth argument: channels A, B, C give (A, B) and (A,
                    // C).
                    if (st.isCorrelation()) {
                        if (channels.isEmpty()) {
                            break;
                        }
                        ParameterID prior = null;
                        for (ParameterID ch : channels) {
                            if (prior == null) {
                                prior = ch;
                                continue;
                            }
                            // Pair each later channel with the first one.
                            workspace.getNodeMgr().addStatNode(node, st, prior.getName(), percent, ch.getName());
                        }
                    } else if (st.needsChannel()) {
                        // True only when this statistic is created for more than one parameter;
                        // each such population is then marked dirty after every add.
                        creatingMultiStats = channels.size() > 1;
                        for (ParameterID ch : channels) {
                            String name = ch.getName();
                            workspace.getNodeMgr().addStatNode(node, st, name, percent, ancestor);
                            if (creatingMultiStats) {
                                node.setDirty();
                            }
                        }
                    } else {
                        // Statistics without a channel get an empty channel name and a percentile
                        // of 0.
                        workspace.getNodeMgr().addStatNode(node, st, "", 0, ancestor);
                    }
                }
                // Collected in a set, so each sample is marked dirty only once, however many of
                // its populations were changed.
                if (creatingMultiStats) {
                    SampleNode sampleNode = node.getSampleNode();
                    sampleNodes.add(sampleNode);
                }
            }
        } finally {
            // Runs even if adding a node throws, so the collected samples are still marked dirty
            // and the static flag is always cleared.
            if (creatingMultiStats) {
                for (SampleNode node : sampleNodes) {
                    node.setSampleDirty();
                }
            }
            creatingMultiStats = false;
        }

        // Invalidates the view, reapplies the saved tree selection later, adjusts the view, then
        // closes the compound edit and the undo manager's current edit.
        workspace.getViewMgr().inval();
        fg.applyLater(workspace.getView().getSampleTreeTable());
        workspace.getViewMgr().adjust();
        uEdit.end();

        //Send out the undo event
        if (workspace.getUndoMgr() != null)
            workspace.getUndoMgr().endCurrentEdit();
    }

    /**
     * Maps selected list indices back through the same name array that filled the model; for
     * example, index 3 gives names[3].
     */
    private StatKey[] getSelectedStats() {
        int[] selections = statisticFJList.getSelectedIndices();
        StatKey[] stats = new StatKey[selections.length];
        StatKey names[] = StatKey.getStatNameArray();
        for (int i = 0; i < selections.length; i++)
            stats[i] = names[selections[i]];
        return stats;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    /**
     * Re-evaluates Add after each key typed in the percentile field, since percOK depends on the
     * field's text.
     */
    public void keyReleased(KeyEvent e) {
        adjustEnabling();
    }

    /**
     * Feeds the population combo. Its choices are every population in the sample, and picking one
     * sets selectedNode, which redirects addStats and getTargetNodes and changes adjustEnabling.
     */
    static class PopulationComboCallback extends FJComboPopup<PopNode>.FJComboButtonCallback {
        final StatDialog statDialog;

        /** The array of choices is the list of nodes in the current sample */
        PopulationComboCallback (StatDialog argStatDialog, FJComboPopup<PopNode> button) {
            // A qualified superclass constructor call: the callback is an inner class of the
            // combo, so it needs this enclosing instance, which is checked for null first.
            Objects.requireNonNull (button).super ();
            statDialog = argStatDialog;
        }

        @Override public void updateModel (PopNode choice) throws NoSuchMethodException {
            statDialog.selectedNode = choice;
            statDialog.adjustEnabling ();
        }

        @Override public PopNode getCurrentValue () throws NoSuchMethodException {
            return statDialog.selectedNode;
        }

        @Override public List<PopNode> getChoices () throws NoSuchMethodException {
            return statDialog.getSamplePopulations ();
        }

        @Override public String getUserDisplayString (PopNode choice) {
            return choice == null ? "" : choice.getName ();
        }
    }

    /**
     * Same pattern as PopulationComboCallback, but it reads and writes the dialog's selected
     * ancestor rather than the selected node.
     */
    static class AncestorComboCallback extends FJComboPopup<PopNode>.FJComboButtonCallback {
        final StatDialog statDialog;

        /** Note that the array of choices is the list of nodes in the current sample */
        AncestorComboCallback (StatDialog argStatDialog, FJComboPopup<PopNode> button) {
            Objects.requireNonNull (button).super ();
            statDialog = argStatDialog;

        }

        /**
         * A non-null choice here satisfies ancestorOK in adjustEnabling for statistics that need
         * an ancestor.
         */
        @Override public void updateModel (PopNode choice)	throws NoSuchMethodException {
            statDialog.selectedAncestor = choice;
            statDialog.adjustEnabling ();
        }

        @Override public PopNode getCurrentValue () throws NoSuchMethodException {
            return statDialog.selectedAncestor;
        }

        @Override public List<PopNode> getChoices ()	throws NoSuchMethodException {
            return statDialog.getSamplePopulations ();
        }

        @Override public String getUserDisplayString (PopNode choice) {
            return choice == null ? "" : choice.getName ();
        }
    }

    /**
     * Handles Escape. It hides the dialog without disposing it or clearing its populations, so a
     * cached dialog reopens with its previous state, and it notifies any listener.
     */
    static class CloseAction extends AbstractAction {
        private static final long serialVersionUID = 1L;
        final StatDialog statDialog;

        CloseAction (StatDialog argStatDialog) {
            statDialog = argStatDialog;
        }

        @Override public void actionPerformed (ActionEvent e) {
            statDialog.setVisible (false);

            if (statDialog.fStatTarget != null) {
                statDialog.fStatTarget.finished ();
            }
        }
    }
}
