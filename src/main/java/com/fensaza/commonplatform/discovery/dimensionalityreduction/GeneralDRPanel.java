/*
 * Builds and runs the dimensionality-reduction settings dialog. Its rows cover method,
 * normalization, run name, parameter selection and event count, followed by the chosen algorithm's
 * panel with optional task panes and a message and button footer. Most state is static, so one
 * dialog, wizard panel, model and constraint checker are shared, and initWizard must run first
 * because it sets drpWizard, drModel and constraintChecker for static helpers such as
 * disposeDRPWindow and decidePlayButtonValidity. Run starts a background thread in play that
 * confirms, adjusts the run name and picks or builds the population to process: the selected node,
 * an OR gate, or a concatenated sample. That population then goes to AlgorithmProcessingHandler.
 * The algorithm panel always sits at child index 1, which updateGUI and resetToDefaults rely on
 * when swapping it.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.fensaza.commonplatform.discovery.common.DSML;
import com.fensaza.commonplatform.discovery.common.DiscoveryConcatCallback;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.OrNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.dialogs.export.ExportHelper;
import com.zaldaza.fensaza.dialogs.export.ExportModel;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FJMessage;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.i18n.TextWrapper;
import com.zaldaza.lib.net.Help;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import org.pushingpixels.flamingo.api.common.RichTooltip;

/**
 * General dimensionality reduction panel.
 * Shows Selected Method with method dependent panel, parameters selection options for each method, concatenation
 * options (if any) and
 * run/reset/cancel/help options.
 */

public class GeneralDRPanel extends FJPanel implements ActionListener
{
	private static final long serialVersionUID = 4490076941159558499L;
	private FJLabel totalDSEventsLabel;
	/**
	 * Shows the total event count as plain digits; setDownsampleEvents writes it and
	 * createAlgorithmPanel hands the same label to the LDA panel.
	 */
	private FJLabel totalConcatenatedEventsLabel;
	/**
	 * Stays empty unless the total event count exceeds 50000.
	 */
	private FJLabel downsampleMessageLabel;
	private FJButton normalizationButton;
	/**
	 * Static and rebuilt by each makePanel call; its value is the method actually committed to the
	 * model in prepareModelForSElementRequest.
	 */
	static FJComboPopup<TextPresentable> methodCombo;
	/**
	 * Static so setPlayButtonEnabled and decidePlayButtonValidity can toggle it without an
	 * instance; it is null until buildFooter runs.
	 */
	static FJButton playButton;
	private static FJButton cancelButton, resetAllButton;
	private static FJButton helpButtonMain;
	/**
	 * Shared by every panel instance; its starting text matches the default that resetToDefaults
	 * restores.
	 */
	private static FJTextField runNameTextField = new FJTextField("tSNE_Run");
	/**
	 * One control set shared across panels and re-initialized with each new model in
	 * initializePanelData.
	 */
	static DRParameterSelectionControls parameterSelectionControls = new DRParameterSelectionControls();
	/**
	 * The algorithm panel currently shown; it starts as the registered tSNE instance and is
	 * replaced by updateGUI and resetToDefaults.
	 */
	static AbstractDimensionalityReductionPanel algorithmPanel = DRAlgorithmRegister.getInstance(DRAlgorithmRegister.AlgoPanelType.fromName(new TextWrapper("tSNE")));

	/**
	 * First wrapper built by createAlgorithmPanel; it becomes child 1 of this panel, the slot
	 * later swapped by updateGUI and resetToDefaults.
	 */
	private FJPanel algoConcatPanel;
	private NodeList selectedNodes;
	/**
	 * Set only when createAlgorithmPanel adds a concatenation pane; runConcatenation and
	 * prepareModelForSElementRequest use it only in the multi-population sample types where that
	 * pane is built.
	 */
	private DRConcatOptionPanelGenerator concatenationPanelGenerator; // methods needing concatenation
	private FJXTaskPane concatenationPanel;
	private Workspace inWS;
	/**
	 * Volatile so the double-checked creation in generateDialog sees a fully built dialog from any
	 * thread.
	 */
	private volatile static FJDialog drpDialog = null;
	/**
	 * Never assigned elsewhere in this class, so the dialog is always modeless.
	 */
	private static boolean isModalDialog = false;
	static GeneralDRModel drModel;
	static DRConstraints constraintChecker;
	/**
	 * The panel most recently built by initWizard; the close listener and disposeDRPWindow act on
	 * it.
	 */
	private static GeneralDRPanel drpWizard;
	TextPresentable methodSelected;

	/**
	 * The labels must exist before makePanel, because setDownsampleEvents and createAlgorithmPanel
	 * write to them; inWS must be set by initializePanelData before DRController receives it.
	 */
	private GeneralDRPanel(GeneralDRModel modelSelected)
	{
		totalDSEventsLabel = new FJLabel("Total Events:");
		totalConcatenatedEventsLabel = new FJLabel("");
		downsampleMessageLabel = new FJLabel("");
		initializePanelData(modelSelected);
		makePanel();
		new DRController(inWS, this);
	}

	/**
	 * Points the shared static model at savedModel and initializes every registered algorithm
	 * panel with that same model, so later method switches in updateGUI need no further setup. The
	 * LDA cast assumes the register's LDA entry is an LDAPanel, and that panel receives the shared
	 * parameter controls.
	 */
	public void initializePanelData(GeneralDRModel savedModel)
	{
		drModel = savedModel;
		inWS = drModel.getWorkspace();
		selectedNodes = drModel.getSelectedNodes();
		methodSelected = drModel.getMethodSelected();
		constraintChecker = new DRConstraints(drModel);
		parameterSelectionControls.initializeControls(drModel);
		for (DRAlgorithmRegister.AlgoPanelType name: DRAlgorithmRegister.AlgoPanelType.values())
		{
			AbstractDimensionalityReductionPanel panel = DRAlgorithmRegister.findObject(name);
			panel.initializePanelData(drModel);
		}
		LDAPanel ldaPanel = (LDAPanel) DRAlgorithmRegister.findObject(DRAlgorithmRegister.AlgoPanelType.LDA);
		ldaPanel.setParamSelectionControls(parameterSelectionControls);
	}

	/**
	 * Creates the shared dialog at most once using double-checked locking on FJDialog.class. When
	 * initWizard calls this, createAlgorithmPanel has usually created the dialog already during
	 * construction, so this normally finds it non-null and reuses it.
	 */
	private static void generateDialog(GeneralDRPanel panel)
	{
		if (drpDialog == null)
		{
			synchronized (FJDialog.class)
			{
				if (drpDialog == null)
				{
					drpDialog = new FJDialog();
					drpDialog.setModal(isModalDialog);
				}
			}
		}
	}

	/**
	 * Stores the shoulder location in the model, where runConcatenation later passes it to
	 * DRConcatHandler as the offset. It then builds the panel and installs it in the shared
	 * dialog. Bounds are applied only when a location was found, and pack then resizes the dialog
	 * to its preferred size while keeping the position. Closing is set to do nothing by default,
	 * so the listener can restore the previous settings first, as Cancel does.
	 */
	public static void initWizard(GeneralDRModel savedModel)
	{
		final Point initialLoc = WindowManager.getShoulderLocation(savedModel.getWorkspace().getJFrame());
		savedModel.setOffset(initialLoc);
		drpWizard = new GeneralDRPanel(savedModel);
		final Dimension drpDefaultSize = ExportHelper.initialSize(0.22f, 0.55f);
		generateDialog(drpWizard);
		FJFrame.initializeIconFor(drpDialog);
		drpDialog.setTitle(savedModel.getDialogTitle());
		if (initialLoc != null)
		{
			drpDialog.setBounds(initialLoc.x, initialLoc.y, (int) drpDefaultSize.getWidth(),
					(int) drpDefaultSize.getHeight());
		}
		drpDialog.setContentPane(drpWizard);
		drpDialog.pack();
		drpDialog.setDefaultCloseOperation(FJDialog.DO_NOTHING_ON_CLOSE);
		drpDialog.addWindowListener(new WindowAdapter()
		{
			// Restores the committed method and run name, restores the algorithm panel's own
			// inputs, then disposes the hosting window.
			@Override public void windowClosing(WindowEvent ev)
			{
				drpWizard.restorePreviousGeneralDRPInputSetting();
				algorithmPanel.restorePreviousInputSetting();
				disposeDRPWindow();
			}
		});
		drpDialog.setVisible(true);
	}

	/**
	 * Reading the run name also pushes it into the current method model, so callers such as
	 * makeOrGate keep the model and the field in step.
	 */
	public String getRunPrefix()
	{
		String prefixName = runNameTextField.getText();
		algorithmPanel.getMethodModel().setRunPrefix(prefixName);
		return prefixName;
	}

	/**
	 * Keeps the text field and the current method model's run prefix identical.
	 */
	public void setRunPrefix(String prefixName)
	{
		runNameTextField.setText(prefixName);
		algorithmPanel.getMethodModel().setRunPrefix(prefixName);
	}

	/**
	 * Removes the wrapper at index 1 and inserts a new wrapper for the panel registered under
	 * selected. The new panel's saved run prefix is loaded first, so each method keeps its own run
	 * name. validate then localPack re-lays out and resizes the dialog.
	 */
	public void updateGUI(TextPresentable selected)
	{
		remove(1);
		algorithmPanel = DRAlgorithmRegister.getInstance(DRAlgorithmRegister.AlgoPanelType.fromName(selected));
		setRunPrefix(algorithmPanel.getDRModel().getMethodModel().getRunPrefix());
		add(createAlgorithmPanel(algorithmPanel), 1);
		validate();
		localPack();
	}

	/**
	 * Order matters here. setActions needs methodCombo, the footer buttons must exist before the
	 * button row is built, and playButton must exist before the constraint check enables or
	 * disables it. For tSNE, Run is enabled only when both the parameter constraint and the
	 * panel's own input checks pass.
	 */
	private void makePanel()
	{
		FJPanel outerContainerPanel = new FJPanel(new BorderLayout());
		FJLabel methodLabel = new FJLabel("Method:  ");
		Dimension defaultFieldsDimension = new Dimension(300, 30);
		methodCombo = new FJComboPopup<TextPresentable>(new FJAction(), defaultFieldsDimension);

		normalizationButton = new FJButton(
				drModel.getWorkspace().getActionManager().getNormalizationAction());
		setActions();
		parameterSelectionControls.makeControls();
		FJLabel runNameLabel = new FJLabel("Run Name:  ");
		// totalDSEventsLabel gets right alignment here, but only the method and run-name labels
		// are placed in the rows below.
		setLabelsHorizontalAlignment(SwingConstants.RIGHT, methodLabel, runNameLabel, totalDSEventsLabel);
		methodCombo.setAlignmentX(Component.CENTER_ALIGNMENT);
		FJLabel normalizationLabel = new FJLabel("Normalization:  ");
		normalizationButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		runNameTextField.setAlignmentX(Component.CENTER_ALIGNMENT);
		runNameTextField.setPreferredSize(defaultFieldsDimension);
		runNameTextField.setMaximumSize(defaultFieldsDimension);
		runNameTextField.setSize(defaultFieldsDimension);

		int borderSize = 5;
		Border emptyBorder = new EmptyBorder(borderSize, borderSize, borderSize, borderSize);
		// Outer padding of 10 pixels on every side, twice the row padding.
		Border lineBorder = new EmptyBorder(borderSize * 2, borderSize * 2, borderSize * 2, borderSize * 2);
		Dimension rigidAreaDimension = new Dimension(10, 10);
		//Rows
		HBox methodRow = new HBox(new Component[] { Box.createRigidArea(rigidAreaDimension), Box.createRigidArea(rigidAreaDimension),
				Box.createRigidArea(rigidAreaDimension), Box.createRigidArea(rigidAreaDimension), methodLabel, methodCombo,
				Box.createHorizontalGlue(), Box.createRigidArea(rigidAreaDimension) });
		// The leading strut is 3 pixels wide (10 * 0.3), so this row starts slightly left of the
		// method row's four 10-pixel struts.
		HBox normalizationRow = new HBox(
				new Component[] { Box.createRigidArea(new Dimension((int) (rigidAreaDimension.getWidth() * 0.3), (int) rigidAreaDimension.getHeight())),
						Box.createRigidArea(rigidAreaDimension), normalizationLabel, normalizationButton,
						Box.createHorizontalGlue(), Box.createRigidArea(rigidAreaDimension) });

		methodRow.setBorder(emptyBorder);
		HBox runNameRow = new HBox(new Component[] { Box.createRigidArea(rigidAreaDimension), Box.createRigidArea(rigidAreaDimension),
				Box.createRigidArea(rigidAreaDimension), runNameLabel, runNameTextField, Box.createRigidArea(rigidAreaDimension) });
		HBox parameterSelectionBox = parameterSelectionControls.createParametersBox();
		setDownsampleEvents();
		// The second strut is (10 * 3) / 4 = 7 pixels wide, aligning the downsample message under
		// the rows above.
		HBox downsampleInfoBox = new HBox(new Component[] { Box.createRigidArea(rigidAreaDimension),
				Box.createRigidArea(new Dimension(((int) rigidAreaDimension.getWidth() * 3) / 4, (int) rigidAreaDimension.getHeight())),
				downsampleMessageLabel, Box.createHorizontalGlue() });

		buildFooter();
		this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		this.setBorder(lineBorder);
		FJPanel commonPreopsPane = new FJPanel();
		// With a non-positive row count and one column, GridLayout stacks the five rows in a
		// single column of equal-height cells.
		commonPreopsPane.setLayout(new GridLayout(-1, 1));
		commonPreopsPane.add(methodRow);
		commonPreopsPane.add(normalizationRow);
		commonPreopsPane.add(runNameRow);
		commonPreopsPane.add(parameterSelectionBox);
		commonPreopsPane.add(downsampleInfoBox);
		this.add(commonPreopsPane);

		// Added second, after commonPreopsPane, so it occupies index 1, the slot the swap methods
		// remove and refill.
		algoConcatPanel = createAlgorithmPanel(algorithmPanel);
		this.add(algoConcatPanel);
		FJPanel buttonPanel = new FJPanel();
		buttonPanel.add(new HBox(
				new Component[] { Box.createRigidArea(rigidAreaDimension), helpButtonMain, resetAllButton, Box.createHorizontalGlue(),
						Box.createHorizontalGlue(), Box.createHorizontalGlue(), cancelButton, playButton }));
		outerContainerPanel.add(MessagePanel.getMessagePanel(), BorderLayout.NORTH);
		outerContainerPanel.add(buttonPanel, BorderLayout.CENTER);
		this.add(outerContainerPanel);
		// Shows the run-scope explanation before any constraint message replaces or follows it.
		MessagePanel.setMessage(FJMessage.Type.INFO, getMessagePanelMessage());

		if (constraintChecker.checkParametersConstraint())
		{
			boolean isPerplexityValid = true;
			if (algorithmPanel instanceof TSNEPanel)
				isPerplexityValid = ((TSNEPanel) algorithmPanel).validateAllTSNEInputs();
			if (isPerplexityValid)
				MessagePanel.setMessage(FJMessage.Type.INFO, getMessagePanelMessage());
			playButton.setEnabled(isPerplexityValid);
		}
		else
		{
			playButton.setEnabled(false);
			// The text always says three parameters; the actual rule is whatever
			// checkParametersConstraint enforces.
			String errorMessage = "<html>-&nbsp;You must select at least&nbsp;3&nbsp;parameters to run&nbsp;" + drModel
					.getMethodSelected().getPresentationString() + ".";
			constraintChecker.showCustomErrorMessage(errorMessage);
		}
		attachTooltips(runNameLabel);
		localPack();
	}

	/**
	 * @return text to show in message panel
	 */
	final String getMessagePanelMessage()
	{
		// Counts distinct samples among the selected nodes to choose the wording. For example, two
		// populations from one sample give a set of size 1 and a list of size 2, so the union
		// message is chosen. Populations from two samples give the concatenation message.
		Set<Sample> sampleSet = new HashSet<>();
		for (AppNode node: selectedNodes)
		{
			sampleSet.add(node.getSample());
		}
		String infoMsg;
		if (sampleSet.size() > 1)
		{
			infoMsg =
					"<html>Clicking the Run button will concatenate the populations <br>for the selected samples to create a new data file, and then perform the <br>dimensionality reduction method on the new sample.</html>";
		}
		else if (selectedNodes.size() > 1)
		{
			infoMsg =
					"<html>Clicking the Run button will perform the dimensionality reduction method <br>on the union of all selected populations</html>";
		}
		else
		{
			infoMsg =
					"<html>Clicking the Run button will perform the dimensionality reduction method <br>on the selected population</html>";
		}
		return infoMsg;
	}

	/**
	 * Set horizontal alignment to the labels
	 * @param horAlign -> SwingConstants.?
	 * @param labels -> labels to set alignment for
	 */
	private void setLabelsHorizontalAlignment(int horAlign, FJLabel... labels)
	{
		for (FJLabel label: labels)
		{
			label.setHorizontalAlignment(horAlign);
		}
	}

	/**
	 * Creates the dialog if it does not exist yet, because FJTaskPaneContainerSet needs it and
	 * this first runs from the constructor before generateDialog. A concatenation pane is added
	 * for the two multi-population sample types and always for LDA, and each call builds a fresh
	 * generator that replaces the field. For panels other than LDA, the event total and parameter
	 * controls are refreshed from the current selection.
	 */
	private FJPanel createAlgorithmPanel(AbstractDimensionalityReductionPanel selectedContent)
	{
		if (drpDialog == null)
			drpDialog = new FJDialog();
		drpDialog.setModal(isModalDialog);
		FJTaskPaneContainerSet contentPanel = new FJTaskPaneContainerSet(drpDialog);
		if (selectedContent instanceof TSNEPanel)
		{
			TSNEPanel panel = (TSNEPanel) selectedContent;
			contentPanel.addFJXTaskPane(panel.getAdvancedSettingsTaskPanel(), new DictKey("Advanced Settings"), true);
		}
		FJPanel dpanel = new FJPanel();
		dpanel.setLayout(new BoxLayout(dpanel, BoxLayout.PAGE_AXIS));
		dpanel.add(selectedContent);
		if (drModel.getSampleType() == DRAlgorithmRegister.SampleTypes.MULTI_POP_DIFFERENT_SAMPLES
				|| drModel.getSampleType() == DRAlgorithmRegister.SampleTypes.MULTI_POP_MULTI_HOMO_SAMPLES
				|| selectedContent instanceof LDAPanel)
		{
			concatenationPanelGenerator = new DRConcatOptionPanelGenerator(new FJXTaskPane(null), drModel);
			concatenationPanel = concatenationPanelGenerator.buildDRConcatenationOptionalPanel();
			contentPanel.addFJXTaskPane(concatenationPanel, new DictKey("Concatenation Settings"), false);
			if (selectedContent instanceof LDAPanel)
			{
				LDAPanel ldaPanel = (LDAPanel) selectedContent;
				ldaPanel.setTotalEventsLabel(totalConcatenatedEventsLabel);
				ldaPanel.setConcatPanel(concatenationPanelGenerator);
				ldaPanel.setParamSelectionControls(parameterSelectionControls);
			}
		}

		if (selectedContent instanceof PCAPanel)
		{
			PCAPanel pcaPanel = (PCAPanel) selectedContent;
			pcaPanel.adjustGUIForTotalEventsCount(drModel.getTotalEventsCount());
		}
		// LDA manages its own populations and event label, so only the other methods refresh the
		// shared downsample info and parameter controls here.
		if (!(selectedContent instanceof LDAPanel))
		{
			setDownsampleEvents();
			parameterSelectionControls.updateControls(selectedNodes);
		}
		dpanel.add(contentPanel);
		localPack();
		return dpanel;
	}

	private void setActions()
	{
		// Method selection changes go through GeneralDRPanelMethodComboCallback, which receives
		// this panel and the combo.
		methodCombo.setCallback(new GeneralDRPanelMethodComboCallback(this, methodCombo));
		// The same validator type is attached to both typing and focus changes, so the name is
		// checked while editing and on leaving the field.
		runNameTextField.addKeyListener(new TextValidator());
		runNameTextField.addFocusListener(new TextValidator());
		parameterSelectionControls.addActions(this);
	}

	/**
	 * This method adds mouse-over tool tips to various components
	 */
	private void attachTooltips(FJLabel runNameLabel)
	{
		// setRichTooltip accepts only FJCommandButton, so the combo and the parameter chooser must
		// be of that type.
		setRichTooltip(this.methodCombo, "Dimensionality Reduction Methods",
				"Choose which dimensionality reduction method to apply to the selected samples.");
		String paramMsg =
				"Add the parameter name that will identify the result of the dimensionality reduction method. "
						+ "This name appears between the method and the axis.";
		setTooltip(runNameLabel, paramMsg);
		setTooltip(runNameTextField, paramMsg);
		setRichTooltip(parameterSelectionControls.getChooseParameterButton(), "Select Genes Button",
				"Open the parameter selection dialog, where you choose which of the concatenated parameters to run the dimensionality reduction method on.");
		setTooltip(parameterSelectionControls.getAllGenesCheckbox(), "Select all genes.");
		resetAllButton.setToolTipText("Click to reset DRP dialog and inputs of every DRP algorithm to default values");
		cancelButton.setToolTipText("Click to close Dimensionality Reduction Platform (DRP) run settings dialog");
		playButton.setToolTipText("Click to Run DRP");
		helpButtonMain.setToolTipText("Display the SeqGeq documentation site in a web browser window.");

	}

	private void setRichTooltip(FJCommandButton comp, String title, String description)
	{
		RichTooltip richTip = new RichTooltip(title, description);
		comp.setActionRichTooltip(richTip);
	}

	private void buildFooter()
	{
		// Run starts disabled; makePanel or decidePlayButtonValidity enables it only after the
		// constraint checks pass.
		playButton = new FJButton("Run");
		playButton.addActionListener(this);
		playButton.setEnabled(false);
		cancelButton = new FJButton("Cancel");
		cancelButton.addActionListener(this);
		resetAllButton = new FJButton("Reset All");
		resetAllButton.addActionListener(this);
		helpButtonMain = new FJButton("?");
		helpButtonMain.addActionListener(this);
	}

	private void setTooltip(JComponent comp, String description)
	{
		comp.setToolTipText(description);
	}

	/**
	 * Dispatches on the identity of the source button. Reset All first resets every registered
	 * algorithm's inputs, then rebuilds this panel with tSNE defaults. Cancel restores the
	 * committed settings before disposing, so edits not yet run are discarded.
	 */
	@Override public void actionPerformed(ActionEvent event)
	{
		// Opens the dimensionality-reduction documentation page in a web browser window.
		if (event.getSource() == helpButtonMain)
			Help.help("http://docs.vendor.example/seqgeq/documentation/dimensionality-reduction/");

		else if (event.getSource() == resetAllButton)
		{
			DRAlgorithmRegister.resetAllAlgorithms();
			resetToDefaults();
		}
		else if (event.getSource() == playButton)
		{
			play();
		}
		else if (event.getSource() == cancelButton)
		{
			restorePreviousGeneralDRPInputSetting();
			algorithmPanel.restorePreviousInputSetting();
			localPack();
			disposeDRPWindow();
		}
	}

	/**
	 * Re-shows the method stored in the model, which is the one committed at the last run, and
	 * reloads that panel's run-name text.
	 */
	private void restorePreviousGeneralDRPInputSetting()
	{
		updateGUI(drModel.getMethodSelected());
		runNameTextField.setText(algorithmPanel.getRunPrefixName());
	}

	/**
	 * Runs the whole pipeline on a new thread so the dialog stays responsive while gates or
	 * concatenated files are built. Processing continues only when a population to process is
	 * found; any other sample type leaves curProcessingNode null and returns early.
	 */
	private void play()
	{
		new Thread()
		{
			@Override public void run()
			{
				boolean prompt;
				AbstractDRModel methodModel = drModel.getMethodModel();
				String confirmation = drModel.getConfirmation(methodModel);
				if (confirmation != null && !confirmation.isEmpty())
				{
					// showConfirmDialog returns 0 for Yes; any other result, including closing the
					// window, stops the run.
					prompt = (0 != JOptionPane.showConfirmDialog(GeneralDRPanel.this, confirmation,
							"Do you want to proceed?", JOptionPane.YES_NO_OPTION));
					if (prompt) // return if NO option selected or window closed
						return;
				}

				// The name is made unique before the method model reads it, so the output
				// parameters do not clash with existing ones.
				validateRunName();
				algorithmPanel.updateMethodModel();

				// LDA runs on its own populations, so the selection and sample type are re-evaluated.
				if (methodModel instanceof LDAModel)
				{
					AbstractDRModel modelLDA = methodModel;
					selectedNodes = new NodeList(((LDAModel) modelLDA).getLdaPopulations());
					drModel.setSelectedNodes(selectedNodes);
					drModel.reEvaluateSampleType();
				}

				PopNode curProcessingNode = null;
				// A single-sample selection processes the first selected node directly.
				if (drModel.getSampleType() == DRAlgorithmRegister.SampleTypes.SINGLE_SAMPLE)
				{
					curProcessingNode = (PopNode) selectedNodes.get(0);
				}
				else if (drModel.getSampleType() == DRAlgorithmRegister.SampleTypes.HOMO_SAMPLE)
				{
					// The dialog is hidden while the OR gate is built and checked; it is shown
					// again only when the tSNE perplexity check fails.
					drpDialog.setVisible(false);
					SampleTreeTable sampleTreeTable = drModel.getWorkspace().getSampleTreeTable();
					// Starting at Integer.MAX_VALUE lets any real row replace it, so the loop ends
					// with the smallest row, the topmost selected node in the tree table.
					int topNodesIndex = Integer.MAX_VALUE;
					for (AppNode node: selectedNodes)
					{
						int row = sampleTreeTable.findNode(node);
						if (row < topNodesIndex)
							topNodesIndex = row;
					}
					// The real root of the topmost selected row becomes the parent that addGate
					// attaches the new OR gate to.
					PopNode node = (PopNode) sampleTreeTable.getNodeAt(topNodesIndex).getRealRootNode();
					if (drModel.getMethodModel().allowMakeOrGate())
					{
						PopNode orNode = makeOrGate();
						if (orNode == null)
							return;

						addGate(node, orNode);
						curProcessingNode = orNode;
						if (drModel.getMethodModel() instanceof TSNEModel && algorithmPanel instanceof TSNEPanel)
						{
							// tSNE needs more events than three times the perplexity. For example,
							// with perplexity 30 a gate of 90 events is rejected and 91 passes. On
							// rejection the settings are restored and the new gate is deleted
							// again before focus moves to the perplexity field.
							if (curProcessingNode
									.getCount() <= 3 * ((TSNEModel) drModel.getMethodModel()).getPerplexity())
							{
								drpDialog.setVisible(true);
								JOptionPane.showMessageDialog(drpDialog,
										"The Events after performing OR Gate are less than or equal to three times the perplexity.");

								restorePreviousGeneralDRPInputSetting();
								algorithmPanel.restorePreviousInputSetting();

								NodeList list = new NodeList();
								list.add(curProcessingNode);
								inWS.getNodeMgr().deleteNodes(list);

								TSNEPanel tsnePanel = (TSNEPanel) algorithmPanel;
								tsnePanel.setFocusToComponent(TSNEPanel.TSNEFields.PERPLEXITY);
								return;
							}
						}
					}
					else
						curProcessingNode = node;
				}
				else if (drModel.getSampleType() == DRAlgorithmRegister.SampleTypes.MULTI_POP_DIFFERENT_SAMPLES
						|| drModel.getSampleType() == DRAlgorithmRegister.SampleTypes.MULTI_POP_MULTI_HOMO_SAMPLES)
				{
					// Populations from several samples are first concatenated into one new sample,
					// whose sample node is then processed.
					Sample exportwsSample = runConcatenation(inWS, selectedNodes, true,
							ExportModel.ExportFormat.TRIPLET_SCALE);
					if (exportwsSample == null)
					{
						// A null result means the concatenation was cancelled or failed. The
						// dialog comes back on the event thread only if the workspace is still
						// open and the application was not cancelled.
						if (inWS != null && !SApplication.isCancelled())
							if (FJApplicationInfo.getApplication().getWorkspaces().contains(inWS))
							{
								SwingUtilities.invokeLater(new Runnable()
								{
									@Override public void run()
									{
										drpDialog.setVisible(true);
									}
								});
							}
						return;
					}
					curProcessingNode = exportwsSample.getSampleNode();
				}
				if (curProcessingNode == null)
					return;

				drModel.setCurrentProcessingNode(curProcessingNode);
				runDimensionalityReduction(curProcessingNode);
			}
		}.start();
	}

	/**
	 * If the run name would clash with an existing parameter named "<name>_1", a numeric suffix is
	 * added. For example, if "tSNE_Run_1" exists but "tSNE_Run_1_1" does not, the loop stops at
	 * suffix 1 and the field becomes "tSNE_Run_1". If "tSNE_Run_1_1" exists too, the next one
	 * tried is "tSNE_Run_2_1".
	 */
	private void validateRunName()
	{
		if (parameterSelectionControls.getUnionAnalyticalParams() == null || parameterSelectionControls
				.getUnionAnalyticalParams().isEmpty())
		{
			return;
		}

		String currentText = runNameTextField.getText() + "_";
		String uniqueName = currentText + 1;
		if (!parameterSelectionControls.getUnionAnalyticalParams().contains(uniqueName))
			return;

		int suffix = 0;
		while (parameterSelectionControls.getUnionAnalyticalParams().contains(uniqueName))
		{
			++suffix;
			uniqueName = currentText + suffix + "_" + 1;
		}
		runNameTextField.setText(runNameTextField.getText() + "_" + suffix);
	}

	/**
	 * Attaches the gate under parent, updates it and fires the child-added change so workspace
	 * listeners refresh; a null parent or gate leaves everything unchanged.
	 */
	private void addGate(ParentNode parent, AppNode gate)
	{
		if (parent == null || gate == null)
			return;

		parent.addAnalysisNode(gate);
		gate.update();
		parent.getWorkspace().firePropertyChange(parent, WSPropertyChange.APPNODE_CHILD_ADDED, null, gate);
	}

	/**
	 * Returns null unless at least two non-sample selected nodes share the first one's sample. The
	 * gate itself is built over all of selectedNodes; the filtered list only supplies the sample
	 * and the parent whose graph spec is cloned. Naming it through getRunPrefix also stores the
	 * prefix in the method model.
	 */
	public OrNode makeOrGate()
	{
		NodeList adjustedList = withACommonSample();
		if (adjustedList == null || adjustedList.size() < 2)
			return null;

		AppNode first = adjustedList.get(0);
		Sample sample = first.getSample();
		OrNode orNode = new OrNode(drModel.getWorkspace(), sample, selectedNodes);
		orNode.setName(getRunPrefix());
		PopNode parent = first.getParentPop();
		if (parent != null && parent.getGraphSpec() != null)
		{
			orNode.setGraphSpec(parent.getGraphSpec().clone(sample));
		}
		return orNode;
	}

	/**
	 * Keeps the nodes whose sample is the same object as the first node's. For example, A(s1),
	 * B(s2), C(s1) gives A and C. A null or empty input is returned unchanged.
	 */
	private NodeList withACommonSample()
	{
		NodeList adjustedList = withoutSamples();
		if (adjustedList == null || adjustedList.size() == 0)
			return adjustedList;

		Sample sampleNode = adjustedList.get(0).getSample();
		NodeList commonSampleList = new NodeList();
		for (AppNode node: adjustedList)
		{
			if (node.getSample() == sampleNode)
				commonSampleList.add(node);
		}
		return commonSampleList;
	}

	/**
	 * @return selected nodes without sample nodes
	 */
	private NodeList withoutSamples()
	{
		// Nodes at depth 0 are dropped; only deeper nodes are kept. A null selection yields null,
		// which the callers treat as nothing to gate.
		if (selectedNodes == null)
			return null;

		NodeList adjSelectedNodes = new NodeList();
		for (AppNode nd: selectedNodes)
		{
			if (nd.getDepth() > 0)
				adjSelectedNodes.add(nd);
		}
		return adjSelectedNodes;
	}

	/**
	 * Copies the dialog's final state into the model just before processing: combo method, run
	 * name, concatenation file count equal to the number of selected nodes and the processing
	 * node. The concatenation prefix is stored only for populations from different samples. The
	 * algorithm panel then writes its own inputs.
	 */
	public void prepareModelForSElementRequest(PopNode curProcessingNode)
	{
		drModel.setMethodSelected(methodCombo.getValue());
		drModel.getMethodModel().setRunPrefix(runNameTextField.getText());
		drModel.setConcatenationFilesCount(selectedNodes.size());
		if (drModel.getSampleType() == DRAlgorithmRegister.SampleTypes.MULTI_POP_DIFFERENT_SAMPLES)
			drModel.setConcatenationPrefix(concatenationPanelGenerator.getConcatFileStringPrefix());
		drModel.setCurrentProcessingNode(curProcessingNode);
		algorithmPanel.updateMethodModel();
	}

	/**
	 * This method creates concatenated file using concat handling class.
	 * @param inWS inWorkspace containing samples to be concatenated
	 * @param nodes Nodes to get cloned in output sample. These nodes refer to nodes in inWorkspace.
	 * @param isFlaggedForDiscovery whether to ask before replacing an existing output file
	 * @param fileType output file format
	 * @return the concatenated sample, or null if cancelled
	 */
	private Sample runConcatenation(Workspace inWS, NodeList nodes, boolean isFlaggedForDiscovery,
			ExportModel.ExportFormat fileType)
	{
		// The handler receives the model's offset, which initWizard set from the workspace window
		// location.
		DRConcatHandler exportHandler = new DRConcatHandler(inWS, nodes, drModel.getOffset());

		exportHandler.setCallback(new DiscoveryConcatCallback(exportHandler));
		exportHandler.setOutputFileType(fileType);
		exportHandler.setOutputFolderName();
		String prefixName = concatenationPanelGenerator.getConcatFileStringPrefix();

		// Builds the expected output path from the concatenation prefix and the format's primary
		// extension, so an existing file can be detected before writing.
		String outputFileName =
				exportHandler.generateOutputFileName(prefixName) + exportHandler.getOutputFileType()
				.getPrimaryExtension();
		File outputFile = new File(outputFileName);
		boolean overWriteOutputFile = false;
		if (outputFile.exists() && isFlaggedForDiscovery)
		{
			Object[] options = { "Keep Both", "Replace", "Cancel" };
			int result = JOptionPane.showOptionDialog(this,
					"The csv file " + outputFile.getName() + " already exists. \n"
							+ "Do you want to Replace it?\n"
							+ "(If this file is in the current workspace, it will be replaced and any existing analysis will be lost.)",
					DSML.CONFIRM.lookup(), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,
					options[0]);

			// Option index 2 is Cancel and -1 means the dialog was closed; both abandon the
			// concatenation with null.
			if (result == 2 || result == -1)
				return null;
			// The chosen option index sets the flag passed to setOutputFileName: 0 sets it true
			// and 1 sets it false.
			switch (result)
			{
				case 0:
					overWriteOutputFile = true;
					break;
				case 1:
					overWriteOutputFile = false;
					break;
			}
		}
		// The dialog is hidden before the possibly long concatenation begins.
		drpDialog.setVisible(false);

		File modifiedOutputFileName = exportHandler.generateOutputFile(prefixName);
		exportHandler.setOutputFileName(modifiedOutputFileName, overWriteOutputFile, outputFile);
		return exportHandler.concatPops();
	}

	/**
	 * The model is brought up to date first, so the handler processes exactly what the dialog
	 * shows. On success the panel is reset to tSNE defaults and the window disposed; on failure
	 * the dialog is left as it is.
	 */
	private void runDimensionalityReduction(PopNode curProcessingNode)
	{
		prepareModelForSElementRequest(curProcessingNode);

		AlgorithmProcessingHandler algorithmProcessingHandler = new AlgorithmProcessingHandler(drModel, drpDialog);
		if (algorithmProcessingHandler.process())
		{
			resetToDefaults();
			disposeDRPWindow();
		}
	}

	static void disposeDRPWindow()
	{
		Container amplitude = null;

		/*
		 * The panel may be hosted either in the DRP dialog or in a frame; dispose whichever window contains it.
		 */
		if (SwingUtilities.getWindowAncestor(drpWizard) instanceof FJFrame)
			amplitude = (FJFrame) SwingUtilities.getWindowAncestor(drpWizard);
		else if (SwingUtilities.getWindowAncestor(drpWizard) instanceof FJDialog)
			amplitude = (FJDialog) SwingUtilities.getWindowAncestor(drpWizard);

		// If the panel has no window ancestor yet, amplitude stays null and nothing is disposed.
		// Disposing keeps the drpDialog reference, so a later initWizard reuses the same dialog
		// object.
		if (amplitude != null && amplitude instanceof FJFrame)
		{
			((FJFrame) amplitude).dispose();
		}
		else if (amplitude != null && amplitude instanceof FJDialog)
		{
			((FJDialog) amplitude).dispose();
		}
	}

	/**
	 * Does nothing until the shared dialog exists, so layout code can call it at any time.
	 */
	public static void localPack()
	{
		if (drpDialog != null)
			drpDialog.pack();
	}

	/**
	 * playButton must already exist, which means buildFooter has run.
	 */
	public static void setPlayButtonEnabled(boolean value)
	{
		playButton.setEnabled(value);
	}

	/**
	 * Restores tSNE as both the committed method and the shown panel, with the default run name
	 * and method model, then swaps the wrapper at index 1 as updateGUI does.
	 */
	public void resetToDefaults()
	{
		drModel.setMethodSelected(DRAlgorithmRegister.AlgoPanelType.TSNE.getName());
		runNameTextField.setText("tSNE_Run");
		algorithmPanel = DRAlgorithmRegister.getInstance(DRAlgorithmRegister.AlgoPanelType.fromName(new TextWrapper("tSNE")));
		drModel.setMethodModel(algorithmPanel.getMethodModel());
		parameterSelectionControls.resetToDefaults();
		if (methodCombo != null)
			methodCombo.updateUI();
		remove(1);
		add(createAlgorithmPanel(algorithmPanel), 1);
		validate();
		localPack();
	}

	/**
	 * Pushes the current panel inputs into the model first, so the constraint check sees the
	 * values now on screen.
	 */
	public static void decidePlayButtonValidity()
	{
		algorithmPanel.updateMethodModel();
		decidePlayButtonValidity(constraintChecker);
	}

	/**
	 * When the parameter constraint holds, the message panel is cleared and the model's warnings
	 * are appended. Otherwise Run is disabled and the current messages stay as they are.
	 */
	public static void decidePlayButtonValidity(DRConstraints constraintChecker)
	{
		// This function could be called before play button is constructed.
		if (playButton == null)
			return;
		boolean validparamCount = false;
		int paramCountInt = 1;
		validparamCount = constraintChecker.checkParametersConstraint();
		boolean isValid = false;
		if (validparamCount)
		{
			MessagePanel.setMessage();
			appendCustomWarningMessages(drModel.getWarningMessages());
			isValid = true;
		}
		playButton.setEnabled(isValid);
		localPack();
	}

	/**
	 * Each message is appended as a separate warning; messages must not be null, since iterating a
	 * null array throws.
	 */
	public static void appendCustomWarningMessages(String[] messages)
	{
		for (String message: messages)
		{
			MessagePanel.appendMessage(FJMessage.Type.WARNING, message, true);
		}
	}

	/**
	 * A stored total of 0 means not computed yet, so it is computed on first use. A selection that
	 * really has 0 events is recomputed on every call. The hint appears only above 50000: exactly
	 * 50000 shows nothing, while 50001 sets the gray downsampling message.
	 */
	public void setDownsampleEvents()
	{
		if (drModel.getTotalEventsCount() == 0) // compute the total only if not yet known
		{
			drModel.setTotalEventsCount();
		}
		int dSEvents = drModel.getTotalEventsCount();
		totalConcatenatedEventsLabel.setText(dSEvents + "");
		if (dSEvents > 50000)
		{
			downsampleMessageLabel
					.setText("Large input detected - consider downsampling to reduce the number of events.");
			downsampleMessageLabel.setForeground(Color.GRAY);
		}
	}

	public NodeList getSelectedNodes()
	{
		return selectedNodes;
	}

	/**
	 * Returns the method currently chosen in the combo, which can differ from drModel's committed
	 * method until prepareModelForSElementRequest runs.
	 */
	public static TextPresentable getActivePanel()
	{
		return methodCombo.getValue();
	}

	public AbstractDimensionalityReductionPanel getAlgoPanel()
	{
		return algorithmPanel;
	}
}
