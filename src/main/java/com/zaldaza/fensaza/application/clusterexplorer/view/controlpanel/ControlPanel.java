/*
 * Builds a fixed-size Swing window whose controls drive one DisplayEngine: each listener forwards
 * a choice to the engine, such as the cluster set index, means or medians, the global node or a
 * new plot window. The gate logic (And or Not) is the one choice kept here, and callers read it
 * through getGateLogic. An AnimateClusters built on the same engine runs the play, pause, resume
 * and stop cycle, and the cycle button's label tracks its state. initUI creates every widget
 * through its init helpers before placing them in titled boxes. setProgress and the button
 * enablers re-dispatch themselves onto the event dispatch thread when called from another thread.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.controlpanel;

import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.clusterexplorer.AnimateClusters;
import com.zaldaza.fensaza.application.clusterexplorer.CompareClusters;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.GateLogic;
import com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.view.AbstractNodePopup;
import com.zaldaza.fensaza.application.clusterexplorer.view.NodePopup;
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
import javax.swing.WindowConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import static com.zaldaza.lib.gui.swing.SwingUtil.hbox;
import static com.zaldaza.lib.gui.swing.SwingUtil.setSizes;
import static com.zaldaza.lib.gui.swing.SwingUtil.vbox;
import static javax.swing.Box.createHorizontalGlue;
import static javax.swing.Box.createVerticalGlue;

public class ControlPanel extends FJFrame {

	private static final String CONTROL_PANEL = "Control Panel";

	/**
	 * Each icon is scaled once, when the class loads, to 24 by 24 pixels and is shared by every
	 * instance; play and pause swap on the cycle button.
	 */
	static final FJImageIcon playIcon = new FJImageIcon(IconUtil.getFullyNamedIcon("clusterexplorer/button_black_play.png").getImage().getScaledInstance(24, 24, Image.SCALE_SMOOTH));

	static final FJImageIcon pauseIcon = new FJImageIcon(IconUtil.getFullyNamedIcon("clusterexplorer/button_black_pause.png").getImage().getScaledInstance(24, 24, Image.SCALE_SMOOTH));

	static final FJImageIcon stopIcon = new FJImageIcon(IconUtil.getFullyNamedIcon("clusterexplorer/button_black_stop.png").getImage().getScaledInstance(24, 24, Image.SCALE_SMOOTH));

	private static final String STOP_CYCLE = "Stop Cycle";

	/**
	 * Warning text for an out-of-range delay; the bounds match both the delay field's range and
	 * the check in handleCycleButton.
	 */
	private static final String RANGE_0_25_TO_10_0_SEC = "Valid delay range 0.25 to 10.0 (sec).";

	private static final String OPEN_A_NEW_BIAXIAL_PLOT = "Open a new biaxial plot.";

	private static final String OPEN_A_NEW_HEATMAP_TABLE = "Open a new Heatmap table.";

	private static final String OPEN_A_NEW_BAR_CHART = "Open a new bar chart.";


	private static final String playText = "Play Clusters";

	private static final String pauseText = "Pause Clusters";

	private static final String resumeText = "Resume Cycle";

	private DisplayEngine displayEngine;

	/**
	 * Built once in the constructor on the same engine, so start, pause, resume and cancel all act
	 * on a single animation.
	 */
	private final AnimateClusters animation;

	/**
	 * Starts as AND to match the initially selected And button; only the two gate radio listeners
	 * change it.
	 */
	private GateLogic logic = GateLogic.AND;

	private ButtonGroup gateGroup;

	private JRadioButton and, not;

	private ButtonGroup pointGroup;

	private JRadioButton useMeans, useMedians;
	private ButtonGroup scaleGroup;
	private JRadioButton useScale, useChannel;
	private JButton clear, restore, newPlot, heatMap, clusterSizes, cycleClusters, compareClusters;

	private RangedDoubleTextField delayField;

	private JButton nodeNameButton;

	private JButton cancelCycle;

	private JProgressBar progressBar;

	private JTextField events;

	private JComboBox<String> clusterSet;

	/**
	 * The menu bar reads the engine's option flags through this panel's getters, which need only
	 * displayEngine, so it can be built before initUI. pack runs after initUI so the frame sizes
	 * itself to the finished layout, and setResizable(false) then keeps that size.
	 */
	public ControlPanel(DisplayEngine displayEngine) {
		super(CONTROL_PANEL);
		this.displayEngine = displayEngine;

		this.animation = new AnimateClusters(this.displayEngine);

		setJMenuBar(new ControlPanelMenuBar(this));

		initUI();

		setResizable(false);
		pack();
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}

	private void initUI() {

		DefaultComboBoxModel<String> model = new DefaultComboBoxModel<>();
		clusterSet = new JComboBox<>(model);
		// Names keep the order that getClusterDataSets returns, so a combo index is the same index
		// that setId later receives.
		List<String> clusters = displayEngine.getClusterDataSets().stream().map(IClusterDataSet::getName).collect(Collectors.toList());
		clusters.forEach(name -> model.addElement(name));
		// Selecting index 0 before the listener below is attached means setId is not called during
		// construction. If getClusterDataSets() returns no sets, nothing is selected.
		if (model.getSize() > 0) {
			clusterSet.setSelectedIndex(0);
		}
		// Both the combo and the compare button start disabled, and nothing in this class enables
		// them; getClusterSet and getCompareClusters return them.
		clusterSet.setEnabled(false);

		// Passes the selected index; if nothing is selected, JComboBox reports -1.
		clusterSet.addActionListener(event -> {
			displayEngine.setId(this.clusterSet.getSelectedIndex());
		});

		compareClusters = new FJButton("Compare to...");
		compareClusters.setEnabled(false);
		// With no cluster sets there is nothing to compare, so the button is hidden.
		compareClusters.setVisible(model.getSize() > 0);
		compareClusters.addActionListener(event -> {
			// A progress of 0 makes the bar visible at zero before the comparison starts.
			setProgress(0.0);
			CompareClusters.showComparation(this, displayEngine);
		});

		// These helpers assign every field that the layout code below places, so they must run
		// first; createNodeTitleMenu also fills in the current node's name and event count.
		initGateGroup();
		initButtonGroup();
		initPointOptions();
		initCycleClusters();
		createNodeTitleMenu();

		Box pane = vbox();
		pane.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		getContentPane().add(pane);

		pane.add(new VBox("Select Global Node", false, false, hbox(nodeNameButton, new FJLabel("Events"), events)));
		pane.add(new VBox("Cluster Set", false, false, hbox(clusterSet, compareClusters)));
		pane.add(new VBox("Profile Gates", false, false, hbox(and, not, new JSeparator(JSeparator.VERTICAL), clear, restore)));
		pane.add(new VBox("Profile Points", false, false, hbox(vbox(useMeans), vbox(useMedians), createHorizontalGlue())));

		pane.add(new VBox("Plots", false, false, hbox(newPlot, heatMap, clusterSizes, createHorizontalGlue())));

		pane.add(new VBox("Animate Selected Clusters", false, false, hbox(vbox(cycleClusters, cancelCycle), vbox(hbox(new FJLabel("Delay:"), delayField, new FJLabel("sec")), hbox(progressBar, createHorizontalGlue()), createVerticalGlue()))));
	}

	private void initCycleClusters() {
		cycleClusters = new FJButton();
		cycleClusters.setIcon(playIcon);
		cycleClusters.setText(playText);
		cycleClusters.setEnabled(false);
		cycleClusters.addActionListener(event -> handleCycleButton());
		setSizes(new Dimension(120, 30), cycleClusters);

		// Accepts 0.25 to 10.0 seconds with two decimals and defaults to one second.
		delayField = new RangedDoubleTextField(0.25, 10.0, new IntlFormatter(2));
		delayField.setValue(1.0);
		delayField.setEnabled(false);
		setSizes(new Dimension(70, 20), delayField);

		cancelCycle = new FJButton();
		cancelCycle.setIcon(stopIcon);
		cancelCycle.setText(STOP_CYCLE);
		// Stop only cancels the animation; the cycle button is reset to Play through setToPlay.
		cancelCycle.addActionListener(event -> animation.cancelCycle());
		cancelCycle.setEnabled(false);
		setSizes(new Dimension(120, 30), cancelCycle);

		progressBar = new JProgressBar(0, 100);
		progressBar.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		// Hidden until setProgress receives a value whose percent is zero or more.
		progressBar.setVisible(false);
	}

	/**
	 * Acts as a three-way toggle: if the animation is not running it starts it, if it is paused it
	 * resumes it, and otherwise it pauses it. The delay is read and range-checked on every press,
	 * so an edited delay applies when the cycle starts or resumes.
	 */
	private void handleCycleButton() {
		// Text that parseDouble refuses is read through the field's locale formatter, which gives
		// NaN when it cannot parse it. The negated range test rejects NaN, because NaN fails both
		// comparisons.
		double sec;
		try {
			sec = Double.parseDouble(delayField.getText());
		} catch (NumberFormatException e) {
			sec = new IntlFormatter(2).parseDouble(delayField.getText().trim());
		}
		if (!(sec >= 0.25 && sec <= 10.0)) {
			SDialogs.notify(RANGE_0_25_TO_10_0_SEC, QDialog.WARNING_MESSAGE, this);
		} else {
			// Converts seconds to whole milliseconds by truncation: 1.5 gives 1500, and 0.2567
			// gives 256.
			int period = Double.valueOf(sec * 1000.0).intValue();

			if (!animation.isRunning()) {
				cycleClusters.setIcon(pauseIcon);
				cycleClusters.setText(pauseText);

				setProgress(0);

				cancelCycle.setEnabled(true);
				cancelCycle.setVisible(true);
				animation.cycleClusters(period);
			} else {
				// Resuming passes the freshly read period, so a delay changed while paused takes
				// effect here; pausing shows the play icon with "Resume Cycle".
				if (animation.isPaused()) {
					cycleClusters.setIcon(pauseIcon);
					cycleClusters.setText(pauseText);

					animation.resumeClusters(period);
				} else {
					cycleClusters.setIcon(playIcon);
					cycleClusters.setText(resumeText);

					animation.pauseClusters();
				}
			}
		}
	}

	/**
	 * A progress of -1 becomes -100 percent, which hides the bar; the button returns to "Play
	 * Clusters" and Stop is disabled.
	 */
	public void setToPlay() {
		setProgress(-1);
		cycleClusters.setIcon(playIcon);
		cycleClusters.setText(playText);
		cancelCycle.setEnabled(false);
	}

	private void initPointOptions() {
		pointGroup = new ButtonGroup();
		useMeans = new FJRadioButton("Plot Means");
		useMedians = new FJRadioButton("Plot Medians");

		useMeans.setSelected(true);

		pointGroup.add(useMeans);
		pointGroup.add(useMedians);

		// The two radio buttons only set the engine's robust flag; setUseRobust below sets the
		// same flag from outside and also moves these buttons.
		useMeans.addActionListener(event -> displayEngine.setUseRobust(false));
		useMedians.addActionListener(event -> displayEngine.setUseRobust(true));

		scaleGroup = new ButtonGroup();
		useScale = new FJRadioButton("Scale Values");
		useChannel = new FJRadioButton("Channel Values");

		// The scale pair starts from the engine's current flag instead of a fixed default.
		useScale.setSelected(displayEngine.isUseScale());
		useChannel.setSelected(!displayEngine.isUseScale());
		scaleGroup.add(useScale);
		scaleGroup.add(useChannel);

		useScale.addActionListener(event -> displayEngine.setUseScale(true));
		useChannel.addActionListener(event -> displayEngine.setUseScale(false));
	}

	private void initButtonGroup() {
		newPlot = new FJButton("2D Plot");
		newPlot.setToolTipText(OPEN_A_NEW_BIAXIAL_PLOT);
		heatMap = new FJButton("Heatmap");
		heatMap.setToolTipText(OPEN_A_NEW_HEATMAP_TABLE);
		clusterSizes = new FJButton("Cluster Sizes");
		clusterSizes.setToolTipText(OPEN_A_NEW_BAR_CHART);

		// Each click asks the engine for another view; nothing here limits how many are opened.
		newPlot.addActionListener(event -> displayEngine.addNewPlot());
		heatMap.addActionListener(event -> displayEngine.createHeatPanel());
		clusterSizes.addActionListener(event -> displayEngine.createClusterSizes());
	}

	/**
	 * Shows the node's name on the button and its count as a plain decimal string.
	 */
	public void updateNode(PopNode node) {
		nodeNameButton.setText(node.getName());
		events.setText(String.valueOf(node.getCount()));
	}

	private void createNodeTitleMenu() {
		nodeNameButton = new JButton("Global Node Name");
		nodeNameButton.addActionListener(event -> {
			showPanelNodePopup();
		});

		events = new JTextField();
		events.setEditable(false);
		// Filled at once from the engine's current node; updateNode dereferences the node, so
		// getNode must return one at this point.
		updateNode(displayEngine.getNode());
	}

	private void initGateGroup() {
		gateGroup = new ButtonGroup();
		and = new FJRadioButton("And");
		not = new FJRadioButton("Not");
		clear = new FJButton("Clear Gates");
		restore = new FJButton("Restore Gates");

		and.setSelected(true);
		not.setSelected(false);

		and.addActionListener(event -> logic = GateLogic.AND);
		not.addActionListener(event -> logic = GateLogic.NOT);

		gateGroup.add(and);
		gateGroup.add(not);

		clear.setEnabled(false);
		// Clears the user gates first, then selects every cluster.
		clear.addActionListener(event -> {
			displayEngine.getClusterProfilePanel().clearUserGates();
			displayEngine.selectAllClusters();
		});
		restore.setEnabled(false);
		restore.addActionListener(event -> displayEngine.getClusterProfilePanel().restoreLastGateList());
	}

	/**
	 * Previews the choice live: each tree selection sets the engine's global node right away.
	 * isAccepted is read as soon as setVisible returns, and when it is false the node captured
	 * before the listener was added is set back.
	 */
	public void showPanelNodePopup() {
		NodePopup nodePopup = new NodePopup(WindowManager.getFrame(this), displayEngine, false);
		nodePopup.setPopNodesSelected(displayEngine.getNode());
		PopNode topNode = displayEngine.getNode();
		nodePopup.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener() {

			@Override
			public void valueChanged(TreeSelectionEvent e) {
				TreePath path = e.getPath();
				// An event whose path is null changes nothing.
				if (Objects.nonNull(path)) {
					// The cast requires every tree node in the popup to be an
					// AbstractNodePopup.TreeNodePopNode.
					PopNode selectedNode = ((AbstractNodePopup.TreeNodePopNode) path.getLastPathComponent()).getUserObject();
					displayEngine.setGlobalNode(selectedNode);
				}
			}
		});
		nodePopup.setVisible(true);
		if (!nodePopup.isAccepted()) {
			displayEngine.setGlobalNode(topNode);
		}
	}

	/**
	 * The flag is inverted: true disables the button and false enables it. A call from another
	 * thread is queued with invokeLater, and the null check skips calls made before the button
	 * exists.
	 */
	public void disableHeatmapButton(boolean state) {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(() -> disableHeatmapButton(state));
			return;
		}

		if (Objects.nonNull(heatMap)) {
			heatMap.setEnabled(!state);
		}
	}

	public void disableBarChartButton(boolean state) {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(() -> disableBarChartButton(state));
			return;
		}

		if (Objects.nonNull(clusterSizes)) {
			clusterSizes.setEnabled(!state);
		}
	}

	/**
	 * Unlike the two methods above, there is no null check, so clear must already have been
	 * created by initGateGroup.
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

	public GateLogic getGateLogic() {
		return logic;
	}

	public DisplayEngine getDisplayEngine() {
		return displayEngine;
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
	 * Takes a fraction and shows it as a percent, truncated toward zero: 0.427 shows 42. A result
	 * below zero hides the bar, so -1 hides it, but -0.005 truncates to 0 and shows an empty bar.
	 */
	public void setProgress(double progress) {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtil.invokeOnEDT(() -> {
				setProgress(progress);
			}, false);
			return;
		}

		int value = (int) (progress * 100.0);

		if (value < 0) {
			progressBar.setVisible(false);
		} else {
			progressBar.setVisible(true);
			progressBar.setValue(value);
		}
	}

	/**
	 * Updates the engine and then the two radio buttons; setSelected fires no action event, so the
	 * engine is not set a second time.
	 */
	public void setUseRobust(boolean b) {
		displayEngine.setUseRobust(b);

		useMedians.setSelected(b);
		useMeans.setSelected(!b);

	}

	/**
	 * These pass-throughs let the menu bar read and write the engine's options without holding the
	 * engine itself.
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
