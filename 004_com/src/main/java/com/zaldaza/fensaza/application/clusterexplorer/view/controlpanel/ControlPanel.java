/*
 * A Swing window that drives a cluster display engine. It lets the user pick the global node and
 * cluster set, choose gate logic, plot means or medians on scale or channel values, open plots,
 * and animate clusters. Most controls forward straight to the DisplayEngine passed to the
 * constructor. The window itself keeps only the gate logic, the compare frame list and widget
 * state. The public setters let other threads update buttons and progress by re-posting the work
 * to the event dispatch thread. Showing the window enables the heatmap and bar chart buttons,
 * clicks them, and asks the engine for its default 2D plots.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.controlpanel;

import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.clusterexplorer.CompareClusters;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.GateLogic;
import com.zaldaza.fensaza.application.clusterexplorer.model.ClusterDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.view.NodePopup;
import com.zaldaza.fensaza.application.clusterexplorer.view.compare.CompareClustersFrame;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.icons.FJImageIcon;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public class ControlPanel extends FJFrame {

    // --CONSTANTS

    private static final String CONTROL_PANEL = "Control Panel";
    /**
     * Icons are scaled to 24x24. The play icon shows when no cycle is running and while a cycle is
     * paused, sip shows while a cycle runs, and sis marks the stop button.
     */
    static final FJImageIcon si = new FJImageIcon(IconUtil.getFullyNamedIcon("clusterexplorer/button_black_play.png").getImage().getScaledInstance(24, 24, Image.SCALE_SMOOTH));
    // ---icons
    static final FJImageIcon sip = new FJImageIcon(IconUtil.getFullyNamedIcon("clusterexplorer/button_black_pause.png").getImage().getScaledInstance(24, 24, Image.SCALE_SMOOTH));

    static final FJImageIcon sis = new FJImageIcon(IconUtil.getFullyNamedIcon("clusterexplorer/button_black_stop.png").getImage().getScaledInstance(24, 24, Image.SCALE_SMOOTH));

    private static final String STOP_CYCLE = "Stop Cycle";

    /**
     * The bounds in this warning match both the RangedDoubleTextField limits and the range check
     * in handleCycleButton, so all three must change together.
     */
    private static final String RANGE_0_25_TO_10_0_SEC = "Valid delay range 0.25 to 10.0 (sec).";

    private static final String OPEN_A_NEW_BIAXIAL_PLOT = "Open a new biaxial plot.";

    private static final String OPEN_A_NEW_HEATMAP_TABLE = "Open a new Heatmap table.";

    private static final String OPEN_A_NEW_BAR_CHART = "Open a new bar chart.";

    /**
     * The three cycle button captions: playText when idle, pauseText while running, and resumeText
     * while paused.
     */
    private static final String playText = "Play Clusters";

    private static final String pauseText = "Pause Clusters";

    private static final String resumeText = "Resume Cycle";

    // ---FIELDS

    private DisplayEngine displayEngine;

    /**
     * Starts as AND to match the `and` radio, which is preselected. Only the two gate radio
     * listeners change it, and getGateLogic exposes it.
     */
    private GateLogic logic = GateLogic.AND;

    // Gate Operations
    private ButtonGroup gateGroup;
    private JRadioButton and;
    private JRadioButton not;

    // Point size plotting
    private ButtonGroup pointGroup;
    private JRadioButton useMeans;
    private JRadioButton useMedians;

    // Scale or channel values
    private ButtonGroup scaleGroup;
    private JRadioButton useScale;
    private JRadioButton useChannel;

    // buttons
    private JButton clear;
    private JButton restore;
    private JButton newPlot;
    private JButton heatMap;
    private JButton clusterSizes;
    private JButton cycleClusters;
    private JButton compareClusters;

    // field
    private RangedDoubleTextField delayField;
    private JButton nodeNameButton;
    private JButton cancelCycle;

    private JProgressBar progressBar;

    private JTextField events;

    // data field
    private JComboBox<String> clusterSet;

    //Compare
    private final List<CompareClustersFrame> compareList = new ArrayList<>();

    // ---CONSTRUCTORS

    public ControlPanel(DisplayEngine manager) {
        // The menu bar is installed before initUI builds the widget fields.
        super(CONTROL_PANEL);
        this.displayEngine = manager;

        setJMenuBar(new ControlPanelMenuBar(this));

        initUI();

        setResizable(false);
        // pack runs after initUI so the fixed, non-resizable size fits the finished layout.
        pack();
        // Closing hides the window instead of disposing it, so the componentShown listener runs
        // again each time it is reshown.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }

    private void initUI() {
        // Runs on the event dispatch thread on every show, so the disable calls apply at once. The
        // buttons must be enabled before doClick, because a disabled button's model ignores the
        // press and would fire no action. Their listeners create a frame only when the engine has
        // none, so showing the window again does not duplicate frames.
        this.addComponentListener(
            new ComponentAdapter() {
                @Override
                public void componentShown(ComponentEvent e) {
                    super.componentShown(e);
                    disableHeatmapButton(false);
                    disableBarChartButton(false);
                    setProgress(0.3);
                    getHeatMap().doClick();
                    getClusterSizes().doClick();
                    displayEngine.initDefault2DPlots();
                }
            }
        );

        // cluster set combo box
        DefaultComboBoxModel<String> model = new DefaultComboBoxModel<>();
        clusterSet = new JComboBox<>(model);
        // Names are added in the order of getClusterDataSets, so a combo index equals the data set
        // index later passed to setId.
        displayEngine.getClusterDataSets().stream().map(ClusterDataSet::getName).collect(Collectors.toList()).forEach(model::addElement);
        // Index 0 is selected only when there are cluster data sets, since it is otherwise out of range.
        if (model.getSize() > 0) clusterSet.setSelectedIndex(0);
        // The combo, compare button, cycle button and delay field are only ever disabled in this
        // class; getters expose them so they can be enabled from outside.
        clusterSet.setEnabled(false);
        // This listener is added after the initial setSelectedIndex(0), so building the panel does
        // not call setId.
        clusterSet.addActionListener(e -> displayEngine.setId(clusterSet.getSelectedIndex()));
        compareClusters = new FJButton("Compare to...");
        compareClusters.setEnabled(false);
        // With no cluster data sets there is nothing to compare, so the button is hidden rather
        // than merely disabled.
        compareClusters.setVisible(model.getSize() > 0);
        compareClusters.addActionListener(
            e -> {
                // Shows the progress bar at 0% before the comparison starts.
                setProgress(0.0);
                new CompareClusters(displayEngine).showComparation(this);
            }
        );

        // gates
        initGateGroup();
        // plot buttons
        initButtonGroup();
        initPointOptions();

        // cluster cycle
        initCycleClusters();

        //node title menu
        createNodeTitleMenu();

        // Layout
        Box mainBox = SwingUtil.vbox();
        // Layout runs last because the boxes below add the fields assigned by the init methods.
        // createNodeTitleMenu must also run before it so the node button and event count exist.
        mainBox.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        getContentPane().add(mainBox);

        // Add global node selection
        mainBox.add(new VBox("Select Global Node", false, false, SwingUtil.hbox(nodeNameButton, new FJLabel("Events"), events)));
        mainBox.add(new VBox("Cluster Set", false, false, SwingUtil.hbox(clusterSet, compareClusters)));
        mainBox.add(new VBox("Profile Gates", false, false, SwingUtil.hbox(and, not, new JSeparator(JSeparator.VERTICAL), clear, restore)));
        mainBox.add(new VBox("Profile Points", false, false, SwingUtil.hbox(SwingUtil.vbox(useMeans, useScale), SwingUtil.vbox(useMedians, useChannel), Box.createHorizontalGlue())));
        mainBox.add(new VBox("Plots", false, false, SwingUtil.hbox(newPlot, heatMap, clusterSizes, Box.createHorizontalGlue())));
        mainBox.add(new VBox("Animate Selected Clusters", false, false, SwingUtil.hbox(SwingUtil.vbox(cycleClusters, cancelCycle), SwingUtil.vbox(SwingUtil.hbox(new FJLabel("Delay:"), delayField, new FJLabel("sec")), SwingUtil.hbox(progressBar, Box.createHorizontalGlue()), Box.createVerticalGlue()))));
    }

    /**
     * Builds the animation controls in their idle state. The delay defaults to 1.0 second within
     * 0.25 to 10.0. Stop stays disabled until a cycle starts, and the 0–100 progress bar stays
     * hidden until setProgress gets a non-negative value.
     */
    private void initCycleClusters() {
        cycleClusters = new FJButton();
        cycleClusters.setIcon(si);
        cycleClusters.setText(playText);
        cycleClusters.setEnabled(false);
        cycleClusters.addActionListener(e -> handleCycleButton());
        SwingUtil.setSizes(new Dimension(120, 30), cycleClusters);

        delayField = new RangedDoubleTextField(0.25, 10.0, new IntlFormatter(2));
        delayField.setValue(1.0);
        delayField.setEnabled(false);
        SwingUtil.setSizes(new Dimension(70, 20), delayField);

        cancelCycle = new FJButton();
        cancelCycle.setIcon(sis);
        cancelCycle.setText(STOP_CYCLE);
        cancelCycle.addActionListener(e -> displayEngine.cancelCycle());
        cancelCycle.setEnabled(false);
        SwingUtil.setSizes(new Dimension(120, 30), cancelCycle);

        progressBar = new JProgressBar(0, 100);
        progressBar.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        progressBar.setVisible(false);
    }

    /**
     * The text is parsed directly, falling back to the default locale's number format; input that
     * cannot be parsed becomes NaN and is rejected by the range check.
     */
    private void handleCycleButton() {
        //verify delay time
        double delay;
        try {
            // Plain text like "1.5" parses here. Something like "1,5" throws, and parseLocalized
            // then tries the default locale's format.
            delay = Double.parseDouble(delayField.getText());
        } catch (NumberFormatException ex) {
            delay = parseLocalized(delayField.getText());
        }
        // Written as a negated range test so that NaN, for which every comparison is false, is
        // rejected too. For example, 12 or 0.1 show the warning and leave the cycle state
        // untouched.
        if (!(delay >= 0.25 && delay <= 10.0)) {
            SDialogs.notify(
                RANGE_0_25_TO_10_0_SEC,
                QDialog.WARNING_MESSAGE,
                this
            );
            return;
        }
        // Converts seconds to whole milliseconds, truncating: 1.25 gives 1250, and 0.2505 gives
        // 250.5, which becomes 250.
        int delayMillisec = Double.valueOf(delay * 1000).intValue();
        // Three states share one button. When nothing is running, a cycle starts and Stop is
        // enabled. When paused, the cycle resumes using the delay read now, so edits made during
        // the pause take effect. Otherwise the cycle pauses and the button shows play with the
        // resume caption.
        if (!displayEngine.isRunning()) {
            cycleClusters.setIcon(sip);
            cycleClusters.setText(pauseText);
            setProgress(0.0);
            cancelCycle.setEnabled(true);
            cancelCycle.setVisible(true);
            displayEngine.cycleClusters(delayMillisec);
        }
        else if (displayEngine.isPaused()) {
            cycleClusters.setIcon(sip);
            cycleClusters.setText(pauseText);
            displayEngine.resumeClusters(delayMillisec);
        }
        else {
            cycleClusters.setIcon(si);
            cycleClusters.setText(resumeText);
            displayEngine.pauseClusters();
        }
    }

    /**
     * Uses the default locale's number format and accepts the result only if the whole trimmed
     * text was consumed. For example, "1.5abc" yields NaN instead of 1.5, and null becomes "",
     * which parses to null and so NaN.
     */
    private static double parseLocalized(String text) {
        String trimmed = text == null ? "" : text.trim();
        ParsePosition pos = new ParsePosition(0);
        Number n = NumberFormat.getNumberInstance().parse(trimmed, pos);
        return n != null && pos.getIndex() == trimmed.length() ? n.doubleValue() : Double.NaN;
    }

    /**
     * Returns the cycle controls to idle. -1.0 hides the progress bar, and the button shows play
     * again. Stop is disabled but left visible.
     */
    public void setToPlay() {
        setProgress(-1.0);
        cycleClusters.setIcon(si);
        cycleClusters.setText(playText);
        cancelCycle.setEnabled(false);
    }

    /**
     * Means and scale values are preselected. The listeners react to user clicks only, since
     * setSelected fires no action event.
     */
    private void initPointOptions() {
        pointGroup = new ButtonGroup();
        useMeans = new FJRadioButton("Plot Means");
        useMedians = new FJRadioButton("Plot Medians");
        useMeans.setSelected(true);
        pointGroup.add(useMeans);
        pointGroup.add(useMedians);
        useMeans.addActionListener(e -> displayEngine.setUseRobust(false));
        useMedians.addActionListener(e -> displayEngine.setUseRobust(true));

        scaleGroup = new ButtonGroup();
        useScale = new FJRadioButton("Scale Values");
        useChannel = new FJRadioButton("Channel Values");
        useScale.setSelected(true);
        scaleGroup.add(useScale);
        scaleGroup.add(useChannel);
        useScale.addActionListener(e -> displayEngine.setUseScale(true));
        useChannel.addActionListener(e -> displayEngine.setUseScale(false));
    }

    /**
     * newPlot always adds a plot. Heatmap and Cluster Sizes create a frame only when the engine
     * has none, so repeated clicks reuse the existing one. Both start disabled until the window is
     * shown.
     */
    private void initButtonGroup() {
        newPlot = new FJButton("2D Plot");
        newPlot.setToolTipText(OPEN_A_NEW_BIAXIAL_PLOT);

        heatMap = new FJButton("Heatmap");
        heatMap.setToolTipText(OPEN_A_NEW_HEATMAP_TABLE);

        clusterSizes = new FJButton("Cluster Sizes");
        clusterSizes.setToolTipText(OPEN_A_NEW_BAR_CHART);

        newPlot.addActionListener(e -> displayEngine.addNewPlot());
        heatMap.addActionListener(
            e -> {
                if (Objects.isNull(displayEngine.getHeatFrame())) displayEngine.createHeatPanel();
            }
        );
        clusterSizes.addActionListener(
            e -> {
                if (Objects.isNull(displayEngine.getBarFrame())) displayEngine.createClusterSizes();
            }
        );

        heatMap.setEnabled(false);
        clusterSizes.setEnabled(false);
    }

    /**
     * Shows the node's name on the button and its event count as text. A null node throws here.
     */
    public void updateNode(PopNode node) {
        nodeNameButton.setText(node.getName());
        events.setText(String.valueOf(node.getCount()));
    }

    private void createNodeTitleMenu() {
        //create buttons
        nodeNameButton = new JButton("Global Node Name");
        nodeNameButton.addActionListener(e -> showPanelNodePopup());
        events = new JTextField();
        events.setEditable(false);
        // Fills the name and count from the engine's current node as soon as the widgets exist.
        updateNode(displayEngine.getNode());
    }

    /**
     * Clear and Restore start disabled and are toggled through setClearEnabled and
     * setRestoreEnabled. Clear removes the user gates and then reselects every cluster.
     */
    private void initGateGroup() {
        gateGroup = new ButtonGroup();
        and = new FJRadioButton("And");
        not = new FJRadioButton("Not");
        clear = new FJButton("Clear Gates");
        restore = new FJButton("Restore Gates");
        and.setSelected(true);
        not.setSelected(false);
        and.addActionListener(e -> logic = GateLogic.AND);
        not.addActionListener(e -> logic = GateLogic.NOT);

        gateGroup.add(and);
        gateGroup.add(not);
        clear.setEnabled(false);
        clear.addActionListener(
            e -> {
                displayEngine.getClusterProfilePanel().clearUserGates();
                displayEngine.selectAllClusters();
            }
        );
        restore.setEnabled(false);
        restore.addActionListener(e -> displayEngine.getClusterProfilePanel().restoreLastGateList());
    }

    /**
     * Each tree selection is applied to the engine at once, giving a live preview. If isAccepted
     * is false after setVisible returns, the node captured beforehand is reapplied.
     */
    public void showPanelNodePopup() {
        NodePopup popup = new NodePopup(WindowManager.getFrame(this), displayEngine, false);
        popup.setPopNodesSelected(displayEngine.getNode());
        // remember the current node to restore it if the popup is cancelled
        PopNode node = displayEngine.getNode();
        popup.getSelectionModel().addTreeSelectionListener(
            new TreeSelectionListener() {
                @Override
                public void valueChanged(TreeSelectionEvent event) {
                    TreePath path = event.getPath();
                    // Events with no path are skipped so a cleared selection does not change the
                    // global node.
                    if (Objects.nonNull(path)) {
                        // Assumes every tree node is a TreeNodePopNode; any other node type would
                        // throw ClassCastException here.
                        NodePopup.TreeNodePopNode treePopNode = (NodePopup.TreeNodePopNode) path.getLastPathComponent();
                        PopNode gateNode = treePopNode.getUserObject();
                        displayEngine.setGlobalNode(gateNode);
                    }
                }
            }
        );
        popup.setVisible(true);
        if (!popup.isAccepted()) displayEngine.setGlobalNode(node);
    }

    /**
     * Off the event dispatch thread the call re-posts itself via invokeLater and returns, so the
     * change lands later rather than before return. The null check covers calls made before
     * initButtonGroup ran. Passing true disables the button.
     */
    public void disableHeatmapButton(boolean disable) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> disableHeatmapButton(disable));
            return;
        }
        if (Objects.nonNull(heatMap)) heatMap.setEnabled(!disable);
    }

    public void disableBarChartButton(boolean disable) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> disableBarChartButton(disable));
            return;
        }
        if (Objects.nonNull(clusterSizes)) clusterSizes.setEnabled(!disable);
    }

    /**
     * Unlike the two methods above there is no null check, so this relies on the constructor
     * having created clear.
     */
    public void setClearEnabled(boolean enabled) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> setClearEnabled(enabled));
            return;
        }
        clear.setEnabled(enabled);
    }

    public void setRestoreEnabled(boolean enabled) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> setRestoreEnabled(enabled));
            return;
        }
        restore.setEnabled(enabled);
    }

    // --GETTERS/SETTERS

    public GateLogic getGateLogic() {
        return logic;
    }

    public DisplayEngine getDisplayEngine() {
        return displayEngine;
    }

    /**
     * Returns the live list rather than a copy, so callers add and remove compare frames in it
     * directly.
     */
    public List<CompareClustersFrame> getCompareList() {
        return compareList;
    }

    public JButton getCycleClusters() {
        return cycleClusters;
    }

    public JTextField getDelayField() {
        return delayField;
    }

    public JComboBox<String> getClusterSet() {
        return clusterSet;
    }

    public JButton getClusterSizes() {
        return clusterSizes;
    }

    public JButton getCompareClusters() {
        return compareClusters;
    }

    public JButton getHeatMap() {
        return heatMap;
    }

    /**
     * The cast truncates toward zero. 0.3 gives 30, 0.999 gives 99, -1.0 gives -100 and hides the
     * bar, while -0.005 gives 0 and shows it at 0%. Values above 1 are clamped to 100 by the bar's
     * range model.
     */
    public void setProgress(double process) {
        // Make sure this is on the Event Dispatch Thread
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtil.invokeOnEDT(() -> setProgress(process), false);
            return;
        }

        int percent = (int) (process * 100);
        if (percent < 0) {
            progressBar.setVisible(false);
        } else {
            progressBar.setVisible(true);
            progressBar.setValue(percent);
        }
    }

    /**
     * The radios are updated with setSelected, which fires no action event, so the engine is set
     * here explicitly and not a second time through the radio listeners.
     */
    public void setUseRobust(boolean isRobust) {
        displayEngine.setUseRobust(isRobust);
        useMedians.setSelected(isRobust);
        useMeans.setSelected(!isRobust);
    }

    /**
     * These flags live only in the engine. The panel keeps no copy, so reads always reflect the
     * engine's current value.
     */
    public boolean isEnableResolution() {
        return displayEngine.isEnableResolution();
    }

    public boolean isIncludeMap() {
        return displayEngine.isIncludeMap();
    }

    public boolean isUseFast() {
        return displayEngine.isUseFast();
    }

    public boolean isUseRobust() {
        return displayEngine.isUseRobust();
    }

    public void setUseFast(boolean selected) {
        displayEngine.setUseFast(selected);
    }

    public void setIncludeMap(boolean selected) {
        displayEngine.setIncludeMap(selected);
    }

    public void setEnableResolution(boolean selected) {
        displayEngine.setEnableResolution(selected);
    }
}
