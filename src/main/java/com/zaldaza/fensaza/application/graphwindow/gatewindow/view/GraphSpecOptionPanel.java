/*
 * Builds a dark option strip for a gate window where the user sets the display type, contour
 * level, smoothing, dot count, resolution, colours, outlier display and Y axis of the controller's
 * GraphSpec. Most controls are bound to actions from the controller's action manager, while the
 * dot-count field sends an N_DOTS action command to the controller itself on Enter and on focus
 * loss. install() copies the spec's stored values into the controls, using setSelectedItemQuietly
 * for the combos. adjust() shows, hides or enables controls by graph type, and disableAll() turns
 * most of them off.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.fensaza.application.graphwindow.actions.ContourLevelAction;
import com.zaldaza.fensaza.application.graphwindow.actions.ContourLevelComboBox;
import com.zaldaza.fensaza.application.graphwindow.actions.DisplayTypeAction;
import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.actions.OutlierAction;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.actions.SetColorAction;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.view.DisplayTypeComboBox;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.ContourLevel;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.icons.prefs;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

public class GraphSpecOptionPanel extends AbstractOptionPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Contour level chooser and its label; adjustButtons shows both only while the spec is a
	 * contour plot.
	 */
	private final ContourLevelComboBox contourLevelCB;
	private FJLabel contourLevelLabel;

	private final DisplayTypeComboBox graphTypeCB;

	/**
	 * Both colour buttons are null-checked in install and in the first check of adjustButtons.
	 */
	protected ColorMenuButton fBackColorButton;
	protected ColorMenuButton fForeColorButton;
	private final FJLabel dotsLabel;
	/**
	 * Accepts 0 to 100000; install may put a count derived from the sample into it rather than the
	 * stored value.
	 */
	private final RangedIntegerTextField fNDots;
	private final FJComboBox fGraphResolutionCB;
	private final FJLabel smoothLabel;
	private final FJComboBox smoothCB;

	private static final DictKey LEVEL = new DictKey("gw.options.level");

	private YAxisPanel fYAxis;

	/**
	 * Must be set before any action lookup, since getActionManager dereferences it; the
	 * constructor assigns it before its first getActionManager call.
	 */
	private GateWinController fController;

	public YAxisPanel getYAxis() {
		return fYAxis;
	}

	public void setYAxis(YAxisPanel fYAxis) {
		this.fYAxis = fYAxis;
	}

	private GateWinController getGateWinController() {
		return fController;
	}

	private GWActionManager getActionManager() {
		return fController.getActionManager();
	}

	private static final int PANEL_HEIGHT = 90;

	@Override
	public int getPanelHeight() {
		return PANEL_HEIGHT;
	}

	public GraphSpecOptionPanel(GateWinController controller) {
		super(new prefs());
		getContentPane().setBackground(new Color(0x30302F));
		setOpaque(true);
		fController = controller;

		GraphSpec spec = controller.getGraphSpec();

		FJLabel label = new FJLabel(GraphSpec.GraphType);
		label.setForeground(Color.white);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		graphTypeCB = new DisplayTypeComboBox(BoxConstants.COMBO140);
		DisplayTypeAction action = controller.getActionManager().getDisplayTypeAction();
		graphTypeCB.setAction(action);

		// Uses getActionManager(), which works here only because fController was assigned a few
		// lines above.
		ContourLevelAction contourLevel = getActionManager().getContourLevelAction();

		contourLevelLabel = new FJLabel(LEVEL);
		contourLevelLabel.setForeground(Color.white);
		contourLevelCB = new ContourLevelComboBox(BoxConstants.COMBO80);
		// The workspace preference is preselected only for contour specs; for other types the
		// combo keeps its default until install or adjustButtons sets it.
		if (spec.isContour()) {
			contourLevelCB.setSelectedItem(controller.getWorkspace().getPrefs().getContourLevel());
		}
		// The selection is made before the action is attached, so setting the initial value cannot
		// trigger the contour level action.
		contourLevelCB.setAction(contourLevel);
		contourLevelCB.setName("contourLevel");

		dotsLabel = new FJLabel("# Dots: ");
		dotsLabel.setForeground(Color.WHITE);
		fNDots = new RangedIntegerTextField(0, 100000, BoxConstants.COMBO80);
		fNDots.setValue(spec.getNumberOfDots());
		// Selects the whole field on focus and sends N_DOTS when focus leaves, so a typed value
		// counts even without Enter.
		fNDots.addFocusListener(new MyFocusSelector(fNDots));
		fNDots.setActionCommand(GWCommand.N_DOTS.getActionCommand());
		// The controller is the listener, so Enter in the field reaches it with the N_DOTS command
		// set above.
		fNDots.addActionListener(getGateWinController());

		FJLabel label2 = new FJLabel("Resolution: ");
		label2.setForeground(Color.white);

		// Integer objects, so a boxed int from spec.getGraphResolution() can select one by
		// equality in adjustButtons and install.
		Integer dims[] = { 256, 512, 1024, 2048, 4096 };
		fGraphResolutionCB = new FJComboBox(dims, BoxConstants.COMBO80);
		FJAction res = controller.getActionManager().getGraphResolutionAction();
		fGraphResolutionCB.setAction(res);

		smoothLabel = new FJLabel("Smoothing: ");
		smoothLabel.setForeground(Color.white);
		// "None" stands for smoothing 0; every other entry is the decimal text of a smoothing
		// value, the same mapping install and setSmoothing use.
		String[] smoothChoices = { "None", "6", "13", "26", "52", "104", "208" };
		smoothCB = new FJComboBox(smoothChoices, BoxConstants.COMBO80);
		smoothCB.setAction(getSmoothAction());

		// Foreground and Background Color Buttons
		smoothCB.setOpaque(false);
		SetColorAction foreAction = getActionManager().getForegroundColorAction();
		SetColorAction backAction = getActionManager().getBackgroundColorAction();
		fForeColorButton = GuiFactory.makeColorMenuButton(foreAction, Color.black, false);
		fBackColorButton = GuiFactory.makeColorMenuButton(backAction, Color.white, true);
		JCheckBox outliers = GuiFactory.makeCheckBox(getOutlierAction());
		outliers.setOpaque(false);
		outliers.setForeground(Color.white);
		// The checkbox is built from the outlier action, but its first state comes straight from
		// the spec.
		outliers.setSelected(spec.getShowOutliers());

		// axis
		fYAxis = new YAxisPanel(getGateWinController(), Color.WHITE);

		// First row: graph type, contour level, smoothing and dot count. The second row holds the
		// colours, resolution and outliers, and the third holds the Y axis.
		HBox box = new HBox(false, new Component[] { Box.createRigidArea(BoxConstants.SPACE24), label, graphTypeCB, Box.createRigidArea(BoxConstants.SPACE16), contourLevelLabel, contourLevelCB, smoothLabel, smoothCB, dotsLabel, fNDots });
		box.setOpaque(false);
		add(box);
		add(Box.createRigidArea(BoxConstants.SPACE5));
		box = new HBox(false, new Component[] { Box.createRigidArea(BoxConstants.SPACE24), fForeColorButton, fBackColorButton, Box.createRigidArea(BoxConstants.SPACE16), label2, fGraphResolutionCB, outliers });
		box.setOpaque(false);
		add(box);
		add(Box.createRigidArea(BoxConstants.SPACE5));
		add(new HBox(false, new Component[] { fYAxis }));
	}

	@Override
	public void disableAll() {
		// Smoothing and outliers are disabled through their actions, the other controls directly.
		// The contour level combo and the dot field are not touched here.
		getSmoothAction().setEnabled(false);
		getOutlierAction().setEnabled(false);
		graphTypeCB.setEnabled(false);
		fGraphResolutionCB.setEnabled(false);
		fBackColorButton.setEnabled(false);
		fForeColorButton.setEnabled(false);
		fYAxis.setEnabled(false);
	}

	@Override
	public void adjust() {
		adjustButtons();
	}

	public void adjustButtons() {
		GraphSpec spec = getGateWinController().getGraphSpec();
		if (fForeColorButton != null && spec.canSetForegroundColor()) {
			fForeColorButton.setEnabled(spec.canSetForegroundColor());
		}

		// An ArrayIndexOutOfBoundsException from selecting the type is dropped, so the rest of the
		// adjustment still runs.
		try {
			graphTypeCB.setSelectedItem(spec.getType());
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		boolean enabled = spec.canSmooth();
		getSmoothAction().setEnabled(enabled);

		getOutlierAction().setEnabled(spec.canShowOutliers());
		fYAxis.adjust(spec.getType(), false, spec);

		contourLevelCB.setVisible(spec.isContour());
		contourLevelLabel.setVisible(spec.isContour());
		contourLevelCB.setSelectedItem(spec.getContourLevel());
		fForeColorButton.setEnabled(!spec.isPseudoColor());

		// Smoothing appears only for density, pseudocolor, zebra, histogram and colormap types;
		// the label copies the combo's visibility.
		smoothCB.setVisible(spec.isDensity() || spec.isPseudoColor() || spec.isZebra() || spec.isHistogram() || spec.isColormap());
		smoothLabel.setVisible(smoothCB.isVisible());

		fGraphResolutionCB.setVisible(true);
		fGraphResolutionCB.setSelectedItem(spec.getGraphResolution());

		// The dot-count label and field are visible and enabled only for dot plots.
		boolean isDotplot = spec.isDotPlot();
		dotsLabel.setVisible(isDotplot);
		fNDots.setVisible(isDotplot);
		fNDots.setEnabled(isDotplot);
		// Lays the panel out again so the visibility changes above take effect.
		validate();
	}

	/**
	 * Pivot specs limit the type combo to pseudocolor; any other spec gets the full list back.
	 */
	public void adjustPivot() {
		if (getGateWinController().getGraphSpec().isPivot())
			graphTypeCB.setPseudoOnly();
		else
			graphTypeCB.restoreAllTypes();
	}

	@Override
	public void install() {
		GraphNode node = getGateWinController().getNode();

		GraphSpec spec = getGateWinController().getGraphSpec();
		// With no spec, nothing is loaded and the controls keep their previous values.
		if (spec == null)
			return;

		DisplayType savetype = spec.getType();
		graphTypeCB.setSelectedItemQuietly(savetype, true);
		int smooth = spec.getSmoothing();
		// Smoothing 0 becomes "None"; a smoothing of 13, for example, becomes "13".
		smoothCB.setSelectedItemQuietly(smooth == 0 ? "None" : String.valueOf(smooth), true);
		getOutlierAction().setSelected(spec.getShowOutliers());
		ContourLevel level = spec.getContourLevel();
		// A spec without a contour level falls back to the workspace's Graph.level preference.
		if (level == null)
			level = (ContourLevel) node.getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.Graph.level);
		contourLevelCB.setSelectedItemQuietly(level, true);

		if (fForeColorButton != null) {
			fForeColorButton.setColor(spec.getForeColor());
		}
		if (fBackColorButton != null) {
			fBackColorButton.setColor(spec.getBackColor());
		}

		fNDots.setEnabled(spec.canSetNumberOfDots());
		int dots = spec.getNumberOfDots();
		// 0 means every event of the sample, and values under 100 are a percentage of the sample
		// count: 25 with 40000 events gives 40000*25/100 = 10000. Values of 100 or more are used
		// as they are.
		if (dots == 0)
			dots = node.getSampleNode().getCount();
		else if (dots < 100)
			dots = (node.getSampleNode().getCount() * dots) / 100;
		fNDots.setText(Integer.toString(dots));

		fGraphResolutionCB.setSelectedItemQuietly(spec.getGraphResolution(), true);

		fYAxis.install(spec);
	}

	@Override
	public SElement extract() {
		// Returns null, so this panel gives no element of its own.
		return null;
	}

	private FJAction getSmoothAction() {
		return getActionManager().getAdjustSmoothingAction();
	}

	private OutlierAction getOutlierAction() {
		return getActionManager().getOutlierAction();
	}

	public String getNDots() {
		return fNDots.getText();
	}

	public boolean isSmoothingOn() {
		return smoothCB.getSelectedItem() != "None";
	}

	public void setSmoothing(int smooth) {
		// Same mapping as install, but with plain setSelectedItem rather than the quiet variant.
		smoothCB.setSelectedItem(smooth == 0 ? "None" : String.valueOf(smooth));
	}

	/**
	 * Selects the field's text on focus gain and, for the dot-count field, sends an N_DOTS event
	 * to the controller on focus loss.
	 */
	class MyFocusSelector implements FocusListener {
		private RangedIntegerTextField fFld;

		MyFocusSelector(RangedIntegerTextField fld) {
			fFld = fld;
		}

		@Override
		public void focusGained(FocusEvent e) {
			if (fFld != null)
				fFld.selectAll();
		}

		@Override
		public void focusLost(FocusEvent e) {

			String command = null;

			// Only the dot-count field has a command; for any other field focus loss does nothing.
			if (fFld == fNDots)
				command = GWCommand.N_DOTS.getActionCommand();
			if (command != null)
				fController.actionPerformed(new ActionEvent(fFld, 0, command));
		}

	}

	public DisplayTypeComboBox getGraphTypeCB() {
		return graphTypeCB;
	}

}
