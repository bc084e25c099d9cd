/*
 * Builds the transform dialog's layout. The histogram graph sits above a row of limit buttons and
 * the axis label, followed by the option panels and a footer of action buttons. A parameter list
 * sits on the east side and a header holds sibling navigation. Nav bar and toolbar are left null.
 * All buttons are bound to actions from the controller's ParameterTransformActionManager. The
 * transform shown is always read from the controller's parameter. inval and adjust resync the
 * label, options and button states after the controller changes the transform.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJIconUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.ribbon.view.FJNavLeftIcon;
import com.zaldaza.lib.ribbon.view.FJNavRightIcon;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * Provide scaling options
 */
public class ParameterTransformPerspective extends ParameterPerspective {
	/**
	 * Static, so the parameter panel's collapsed state carries over between dialogs; it is saved
	 * in notifyClosing and restored in addPanels.
	 */
	public static boolean kParamsPanelCollapsed = false;
	protected FJButton fOkButton;
	protected FJButton fApplyButton, fApplyMultipleParametersButton, fApplyToGroupButton, fSavePrefButton;
	protected FJButton fApplyAllSamplesButton, fPreviewButton;
	private FJCommandButton fIncMinButton, fDecMinButton;
	private FJCommandButton fIncMaxButton, fDecMaxButton;
	private ParametersPanel fParamsPanel;
	protected FJLabel fAxisLabel;

	public ParameterTransformPerspective(ParameterTransformController controller, Sample sample) {
		super(controller, sample);
	}

	public ParameterTransformController getParameterController() {
		return ((ParameterTransformController) fController);
	}

	public void init() {
		super.init();

		adjust();
	}

	/** No nav bar */
	public void makeNavBar() {
		fNavBar = null;
	}

	/** No toolbar */
	public void makeToolbar() {
		fToolbar = null;
	}

	public void makeOptionPanel() {
		setOptionPanelSet(new ParameterOptionPanelSet(this, getParameterController()));
	}

	public void makeFooter() {
		fFooter = makeButtonFoot();
	}

	public void makeGraph() {
		fGraph = new DerivedParameterGraphPanel((ParameterTransformController) fController);
		fGraph.initComponents(getParameterController().getGraphSpec());
	}

	protected void addPanels() {
		setLayout(new BorderLayout());

		ParameterTransformActionManager am = getParameterController().getActionManager();
		fIncMaxButton = new FJCommandButton(am.getIncMaxAction());
		fIncMinButton = new FJCommandButton(am.getIncMinAction());
		fDecMaxButton = new FJCommandButton(am.getDecMaxAction());
		fDecMinButton = new FJCommandButton(am.getDecMinAction());
		// All four limit buttons are shrunk to 16 pixels and drawn raised.
		for (FJCommandButton b : Arrays.asList(fIncMaxButton, fIncMinButton, fDecMaxButton, fDecMinButton)) {
			FJIconUtil.shrinkCommandButtonTo16px(b);
			b.setFlat(false);
		}
		// Placeholder text, replaced with the parameter's presentation string by inval.
		fAxisLabel = new FJLabel("Derived-1");

		// When useSidebar returns false, fParamsPanel stays null; notifySampleChanged,
		// notifyAppliedToParameters and notifyClosing check for that.
		if (useSidebar()) {
			fParamsPanel = new ParametersPanel(getParameterController());
			fParamsPanel.updateContent();
			fParamsPanel.setCollapsed(kParamsPanelCollapsed);
			ParameterTransformController controller = getParameterController();
			fParamsPanel.selectAppropriateParameters(controller.getParameter(), controller.getSample());
			add(fParamsPanel, BorderLayout.EAST);
		}
		Box scaleBox = SwingUtil.hbox(fDecMinButton, fIncMinButton, Box.createHorizontalGlue(), fAxisLabel, Box.createHorizontalGlue(), fDecMaxButton, fIncMaxButton);
		// 80-pixel side insets align the limit buttons inside the graph area.
		scaleBox.setBorder(BorderFactory.createEmptyBorder(0, 80, 0, 80));

		HBox optionsBox = new HBox();
		optionsBox.add(getOptionPanelSet());

		// Top-to-bottom order is toolbar (null here), header, graph, limit row, glue, options,
		// progress and footer.
		VBox graphEtc = new VBox(true, false, fToolbar, fHeader, fGraph, scaleBox, Box.createVerticalGlue(), optionsBox, fProgressPanel, fFooter);
		add(graphEtc, BorderLayout.CENTER);
	}

	protected boolean useSidebar() {
		return true;
	}

	/** Header with the sibling navigation buttons */
	protected void makeHeader() {
		fHeader = new FJPanel();
		fHeader.setLayout(new BoxLayout(fHeader, BoxLayout.LINE_AXIS));
		ParameterTransformActionManager am = getParameterController().getActionManager();
		FJAction left = am.getMoveToSiblingPreviousAction();
		left.setResizableIcon(new FJNavLeftIcon());
		FJAction right = am.getMoveToSiblingNextAction();
		right.setResizableIcon(new FJNavRightIcon());
		FJCommandButton leftButton = new FJCommandButton(left, CommandButtonDisplayState.SMALL);
		leftButton.setFlat(false);
		FJCommandButton rightButton = new FJCommandButton(right, CommandButtonDisplayState.SMALL);
		rightButton.setFlat(false);
		SwingUtil.addAll(fHeader, Box.createHorizontalGlue(), leftButton, rightButton, Box.createHorizontalStrut(10));
	}

	private JComponent makeButtonFoot() {
		// create buttons
		ParameterTransformActionManager am = getParameterController().getActionManager();
		FJButton help = GuiFactory.makeButton(am.getHelpAction());
		if (HomeEnv.isMac()) {
			FJButton.setMacHelpButtonProperties(help);
		}

		FJButton cancelButton = GuiFactory.makeButton(am.getCancelAction());
		fApplyMultipleParametersButton = GuiFactory.makeButton(am.getApplyMultipleParametersAction());
		fApplyButton = GuiFactory.makeButton(am.getApplyAction());
		fOkButton = GuiFactory.makeButton(am.getOKAction());
		fSavePrefButton = GuiFactory.makeButton(am.getSavePrefAction());
		fApplyAllSamplesButton = GuiFactory.makeButton(am.getApplyAllSamplesAction());

		GParameter parm = getController().getXParm();
		Box buttonBox = null;
		// Only derived or time parameters get the all-samples button, matching the propagation
		// pass in the controller's applyToParameters.
		if (parm.isDerived() || parm.isTime()) {
			buttonBox = SwingUtil.hbox(help, fSavePrefButton, Box.createHorizontalGlue(), cancelButton, fApplyButton, fApplyAllSamplesButton);
		} else {
			buttonBox = SwingUtil.hbox(help, fSavePrefButton, Box.createHorizontalGlue(), cancelButton, fApplyButton);
		}

		// decorate button bar
		buttonBox.setBorder(Borders.dialogFooter);
		// Fixing minimum size and maximum height keeps the footer from stretching vertically while
		// letting it widen.
		buttonBox.setMinimumSize(buttonBox.getPreferredSize());
		buttonBox.setMaximumSize(new Dimension(Short.MAX_VALUE, buttonBox.getPreferredSize().height));
		return buttonBox;
	}

	/**
	 * Called at the end of the controller's doEval to sync label, option panels and button states.
	 */
	public void inval() {
		GParameter parm = getController().getXParm();
		fAxisLabel.setText(parm.getPresentationString());
		((ParameterOptionPanelSet) getOptionPanelSet()).installTransform(getTransform(), false);
		adjust();
		repaint();
	}


	public String getDefaultName() {
		return Intl.lookup("string.newparameter");
	}

	/** A name is OK if it is non-empty, has only word characters and is not a number */
	public boolean isNameOK(String name) {
		if (name == null)
			return false;
		// Any character other than a letter, digit or underscore fails the name; for example
		// "CD4-A" is rejected.
		Pattern p = Pattern.compile("[\\W&&[^\\_]]");
		Matcher m = p.matcher(name);
		if (m.find())
			return false;
		if (name.equals(""))
			return false;
		try {
			// Anything Double accepts is rejected, such as "12", "1e5" or "NaN".
			Double.valueOf(name);
			return false;
		} catch (Exception e) {
			//not a number
		}
		return true;//everything ok
	}

	public Sample getSample() {
		return getController().getSample();
	}

	public boolean isApplied(String name) {
		return getSample().hasParameter(name);
	}

	public List<ParameterID> getSelectedParameters() {
		return fParamsPanel.getSelected();
	}

	public void fillDefaults(String name) {
		ParameterOptionPanelSet options = (ParameterOptionPanelSet) getOptionPanelSet();
		options.fillDefaults();
	}

	public Transform getTransform() {
		return getParameterController().getParameter().getTransform();
	}

	public ScalePanel getScalePanel() {
		ParameterOptionPanelSet options = (ParameterOptionPanelSet) getOptionPanelSet();
		return options.getScalePanel();
	}

	public void notifySampleChanged() {
		if (fParamsPanel != null)
			fParamsPanel.updateContent();
	}

	public void notifyAppliedToParameters(List<ParameterID> ids) {
		if (fParamsPanel != null)
			fParamsPanel.notifyTransformApplied(ids);
	}

	public void adjust() {
		adjust(true);
	}

	public void notifyClosing() {
		if (fParamsPanel != null)
			kParamsPanelCollapsed = fParamsPanel.isCollapsed();
	}

	public DerivedParameterGraphPanel getTransformGraphPanel() {
		return (DerivedParameterGraphPanel) fGraph;
	}

	protected void adjust(boolean enablePreview) {
		getOptionPanelSet().adjust();

		getScalePanel().adjust();
		Transform tform = getTransform();
		if (tform != null) {
			// Limit buttons are enabled only when the transform defines the matching limits. With
			// no transform they keep their current state.
			boolean hasMinLimits = tform.getMinLimits() != null;
			boolean hasMaxLimits = tform.getMaxLimits() != null;
			SwingUtil.enable(hasMinLimits, fIncMinButton, fDecMinButton);
			SwingUtil.enable(hasMaxLimits, fIncMaxButton, fDecMaxButton);
		}

		// Null checks allow adjust to run before the footer has been built.
		if (fApplyButton != null)
			fApplyButton.setEnabled(enablePreview);
		if (fApplyMultipleParametersButton != null)
			fApplyMultipleParametersButton.setEnabled(enablePreview);
		if (fOkButton != null)
			fOkButton.setEnabled(enablePreview);
		if (fSavePrefButton != null)
			fSavePrefButton.setEnabled(enablePreview);
	}
}
