/*
 * Builds the gate window's option panel, which shows and edits the current graph spec's display
 * type, contour level, dot count, resolution, smoothing, colors, outlier display and Y axis. Most
 * controls are bound to actions from the controller's action manager, so user changes flow through
 * those actions. The dot-count field instead reports straight to the controller, both on Enter and
 * when it loses focus. install() copies the spec's values into the controls, and adjustButtons()
 * decides which controls are visible or enabled for the current graph type. The workspace prefs'
 * hi-res flag chooses between two layouts and also picks which smoothing action the panel uses.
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

/**
 * User interface component that displays options for a GraphSpec.
 */
public class GraphSpecOptionPanel extends AbstractOptionPanel {

	private static final long serialVersionUID = 1L;

	// the fController object.
	private GateWinController fController;

    // a combobox listing the contour levels
    private final ContourLevelComboBox contourLevelCB;

    private FJLabel contourLevelLabel;


	// a combobox listing the types of graphs
	private final DisplayTypeComboBox graphTypeCB;


	// color picker buttons
	protected ColorMenuButton fForeColorButton, fBackColorButton;

	// Dots panel
	private final FJLabel dotsLabel;

	private final RangedIntegerTextField fNDots;

	// graph resolution panel
	private final FJComboBox fGraphResolutionCB;

	// smoothing combobox
	private final FJComboBox smoothCB;

	// label for smoothCB
	private final FJLabel smoothLabel;

	// Localized elements

	private static final DictKey LEVEL = new DictKey("gw.options.level");

    private YAxisPanel fYAxis;




	/**
	 * Get the YAxisPanel.
	 */
	public YAxisPanel getYAxis() {
		return fYAxis;
	}

	@Override
	public int getPanelHeight() {
		return PANEL_HEIGHT;
	}

	private static final int PANEL_HEIGHT = 90;

	/**
	 * Set the YAxisPanel.
	 */
	public void setYAxis(YAxisPanel yAxis) {
		fYAxis = yAxis;
	}

	private GateWinController getGateWinController() {
		return fController;
	}

	private GWActionManager getActionManager() {
		// Reads fController, so it can only be called once the constructor has assigned that
		// field.
		return fController.getActionManager();
	}

	public GraphSpecOptionPanel(GateWinController controller) {
		// give us an icon! prefs

		super(new prefs());
		// Must be assigned before getActionManager() and getSmoothAction() are called further
		// down, because both read this field.
		fController = controller;

		setOpaque(false);


		FJLabel label;

		GraphSpec spec = controller.getGraphSpec();

		// create the graph type actions
		label = new FJLabel(GraphSpec.GraphType);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		graphTypeCB = new DisplayTypeComboBox(BoxConstants.COMBO140);
		DisplayTypeAction action = controller.getActionManager().getDisplayTypeAction();
		graphTypeCB.setAction(action);


		ContourLevelAction contourLevelAction = getActionManager().getContourLevelAction();
		contourLevelLabel = new FJLabel(LEVEL);
		// The hi-res layout uses the narrower combo width so that the extra smoothing and dots
		// controls fit on the same row.
		contourLevelCB = new ContourLevelComboBox(controller.getWorkspace().getPrefs().getSupportHiRes() ? BoxConstants.COMBO80 : BoxConstants.COMBO100);
		if (spec.isContour()) {
			// Preselects the workspace preference only for contour graphs; install() later sets
			// the spec's own level, or the preference when the spec has none.
			contourLevelCB.setSelectedItem(controller.getWorkspace().getPrefs().getContourLevel());
		}
		contourLevelCB.setAction(contourLevelAction);
		contourLevelCB.setName("contourLevel");

		dotsLabel = new FJLabel("# Dots: ");
		// The field accepts values from 0 to 100000.
		fNDots = new RangedIntegerTextField(0, 100000, BoxConstants.COMBO80);
		fNDots.setValue(spec.getNumberOfDots());
		// The listener selects all text on focus gain, and on focus loss it sends the N_DOTS
		// command, so an edit takes effect without pressing Enter.
		fNDots.addFocusListener(new MyFocusSelector(fNDots));
		fNDots.setActionCommand(GWCommand.N_DOTS.getActionCommand());
		// Pressing Enter sends an event with the N_DOTS command to the controller, which is
		// registered here as the action listener.
		fNDots.addActionListener(getGateWinController());

		FJLabel resolutionLabel = new FJLabel("Resolution: ");
		// The choices are Integer values, so setSelectedItem(spec.getGraphResolution()) matches
		// them by value.
		Integer resolutionChoices[] = {256, 512, 1024, 2048, 4096};
		fGraphResolutionCB = new FJComboBox(resolutionChoices);
		FJAction resolutionAction = controller.getActionManager().getGraphResolutionAction();
		fGraphResolutionCB.setAction(resolutionAction);

		smoothLabel = new FJLabel("Smoothing: ");
		// Entries are strings: "None" stands for a smoothing of 0 and every other value is its
		// decimal text, the same mapping that install() and setSmoothing() use.
		String smoothings[] = {"None", "6", "13", "26", "52", "104", "208"};
		smoothCB = new FJComboBox(smoothings, BoxConstants.COMBO80);
		smoothCB.setAction(getSmoothAction());
		smoothCB.setOpaque(false);
		JCheckBox smoothCheckBox = GuiFactory.makeCheckBox(getSmoothAction());
		// Registers the check box as a target so that changes on the action can update the box.
		getSmoothAction().addActionTarget(smoothCheckBox);
		// The box starts checked only when the spec's smoothing is above 0.
		smoothCheckBox.setSelected(spec.getSmoothing() > 0);

		// foreground and background color chooser buttons
		SetColorAction fgAction = getActionManager().getForegroundColorAction();
		SetColorAction bgAction = getActionManager().getBackgroundColorAction();
		// Black and white are only starting colors; install() replaces them with the spec's
		// foreground and background colors.
		fForeColorButton = GuiFactory.makeColorMenuButton(fgAction, Color.black, false);
		fBackColorButton = GuiFactory.makeColorMenuButton(bgAction, Color.white, true);

		JCheckBox checkBox = GuiFactory.makeCheckBox(getOutlierAction());
		checkBox.setSelected(spec.getShowOutliers());

        // Y Axis
        fYAxis = new YAxisPanel(getGateWinController());

		// hi res
		HBox panel1 = controller.getWorkspace().getPrefs().getSupportHiRes() ?
				new HBox(false, Box.createRigidArea(BoxConstants.SPACE24), label, graphTypeCB,
						Box.createRigidArea(BoxConstants.SPACE16), contourLevelLabel, contourLevelCB, smoothLabel, smoothCB, dotsLabel, fNDots) :
				new HBox(false, Box.createRigidArea(BoxConstants.SPACE24), label, graphTypeCB,
						Box.createRigidArea(BoxConstants.SPACE24), contourLevelLabel, contourLevelCB, fNDots);
		// The hi-res first row adds the smoothing combo and the dots label; the other layout shows
		// only the bare dots field.
		panel1.setOpaque(false);
		this.add(panel1);

		add(Box.createRigidArea(BoxConstants.SPACE5));

		// hi res
		HBox panel2 = controller.getWorkspace().getPrefs().getSupportHiRes() ?
				new HBox(false, Box.createRigidArea(BoxConstants.SPACE24), fForeColorButton, fBackColorButton,
						Box.createRigidArea(BoxConstants.SPACE16), resolutionLabel, fGraphResolutionCB, checkBox) :
				new HBox(false, Box.createRigidArea(BoxConstants.SPACE24), fForeColorButton, fBackColorButton, smoothCheckBox,
						checkBox, Box.createRigidArea(BoxConstants.SPACE24));
		// In hi-res mode the second row holds the resolution combo, while the other layout shows
		// the smoothing check box and never adds the resolution combo.
		panel2.setOpaque(false);
		add(panel2);

		add(Box.createRigidArea(BoxConstants.SPACE5));
        // The Y axis panel sits on its own row below the two control rows.
        add(new HBox(false, fYAxis));

	}



	@Override
	public void disableAll() {
		// Only the smoothing and outlier actions, the type and resolution combos, the color
		// buttons and the Y axis are disabled; the contour combo and the dots field keep their
		// state.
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

	/*
	 * Adjust the action buttons to suit the current graph.
	 */
	public void adjustButtons() {
		GraphSpec spec = getGateWinController().getGraphSpec();




		if (fForeColorButton != null) {
			// The pseudo-color check further down enables or disables this button again, and that
			// later call sets its final state.
			if (spec.canSetForegroundColor()) {
				fForeColorButton.setEnabled(spec.canSetForegroundColor());
			}
		}

		graphTypeCB.setSelectedItem(spec.getType());



		boolean enableSmooth = spec.canSmooth();
		getSmoothAction().setEnabled(enableSmooth);
		getOutlierAction().setEnabled(spec.canShowOutliers());

        // Hands the Y axis the current display type and the spec so that it can adjust its own
        // controls.
        fYAxis.adjust(spec.getType(), false, spec);

		// The contour combo and its label are shown only for contour graphs.
		contourLevelCB.setVisible(spec.isContour());
		contourLevelLabel.setVisible(spec.isContour());
		contourLevelCB.setSelectedItem(spec.getContourLevel());
		fForeColorButton.setEnabled(!spec.isPseudoColor());


		fGraphResolutionCB.setVisible(true);
		fGraphResolutionCB.setSelectedItem(spec.getGraphResolution());
		// The smoothing combo is shown for density, pseudo-color, zebra and histogram graphs, and
		// its label follows the combo's visibility.
		smoothCB.setVisible((spec.isDensity() || spec.isPseudoColor() || spec.isZebra()) || spec.isHistogram());
		smoothLabel.setVisible(smoothCB.isVisible());
		fGraphResolutionCB.setVisible(true);
		fGraphResolutionCB.setSelectedItem(spec.getGraphResolution());


		// The dots label and field are shown and enabled only for dot plots.
		boolean canDots = spec.isDotPlot();
		dotsLabel.setVisible(canDots);
		fNDots.setVisible(canDots);
		fNDots.setEnabled(canDots);
		// Re-lays out the panel after the visibility changes above.
		validate();
	}

	/*
	 * Install the data when the selected population changes.
	 */
	@Override
	public void install() {
		// The node supplies the preference fallback for the contour level and the sample count
		// used for the dot count.
		GraphNode node = getGateWinController().getNode();
		GraphSpec spec = getGateWinController().getGraphSpec();
        if (spec == null) {
            // Nothing to install without a spec.
            return;
        }
		DisplayType type = spec.getType();
		graphTypeCB.setSelectedItemQuietly(type, true);

		int smoothing = spec.getSmoothing();
		// Maps a smoothing of 0 to "None" and any other value to its text; for example, 26 selects
		// "26".
		smoothCB.setSelectedItemQuietly(smoothing == 0 ? "None" : String.valueOf(smoothing), true);
		getOutlierAction().setSelected(spec.getShowOutliers());

		ContourLevel level = spec.getContourLevel();
		// A spec with no contour level falls back to the workspace's Graph level preference.
		if (level == null) {
			level = (ContourLevel) node.getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.Graph.level);
		}
		contourLevelCB.setSelectedItemQuietly(level, true);

		if (fForeColorButton != null) {
			fForeColorButton.setColor(spec.getForeColor());
		}
		if (fBackColorButton != null) {
			fBackColorButton.setColor(spec.getBackColor());
		}

		fNDots.setEnabled(spec.canSetNumberOfDots());
		int nDots = spec.getNumberOfDots();
		// A dot count of 0 means all events in the sample, any value below 100 is read as a
		// percentage of the sample count, and larger values are shown as they are; for example,
		// with 50000 events a value of 10 gives 50000 * 10 / 100 = 5000.
		if (nDots == 0) {
			nDots = (node.getSampleNode().getCount());
		} else if (nDots < 100) {
			nDots = node.getSampleNode().getCount() * nDots / 100;
		}
		fNDots.setText(Integer.toString(nDots));


		fGraphResolutionCB.setSelectedItemQuietly(spec.getGraphResolution(), true);

		fYAxis.install(spec);

	}

	@Override
	public SElement extract() {
		return null;
	}

	private FJAction getSmoothAction() {
		// Re-reads the hi-res preference on every call, choosing the adjust-smoothing action in
		// hi-res mode and the plain smooth action otherwise.
		return getGateWinController().getWorkspace().getPrefs().getSupportHiRes() ? getActionManager().getAdjustSmoothingAction() : getActionManager().getSmoothAction();
	}

	private OutlierAction getOutlierAction() {
		return getActionManager().getOutlierAction();
	}

	/**
	 * Returns the field's raw text, not a parsed number.
	 */
	public String getNDots() {
		return fNDots.getText();
	}



	public boolean isSmoothingOn() {
		return smoothCB.getSelectedItem() != "None";
	}



	public void setSmoothing(int smooth) {
		// Uses the same mapping as install(): 0 selects "None", and any other value selects its
		// text.
		smoothCB.setSelectedItem(smooth == 0 ? "None" : String.valueOf(smooth));
	}



	// inner classes

	//--------------------------MyFocusSelector Class-----------------------------

	class MyFocusSelector implements FocusListener {
		/**
		 * Selects all text in the field on focus gain, and on focus loss sends the N_DOTS command
		 * to the controller when the field is fNDots.
		 */
		private RangedIntegerTextField fFld;
		MyFocusSelector(RangedIntegerTextField fld) {
			fFld = fld;
		}

		@Override
		public void focusGained(FocusEvent evt) {
			if (fFld != null) {
				fFld.selectAll();
			}
		}

		@Override
		public void focusLost(FocusEvent evt) {
			// perform the action and update the view
			String actionCommand = null;
			// Only fNDots maps to a command; for any other field no event is sent.
			if (fFld == fNDots) {
				actionCommand = GWCommand.N_DOTS.getActionCommand();
			}
			if (actionCommand != null) {
				// The event's source is the field itself and its id is 0.
				fController.actionPerformed(new ActionEvent(fFld, 0, actionCommand));
			}
		}
	}

	//---------------------------------------------------------------------

} // class GraphSpecOptionPanel
