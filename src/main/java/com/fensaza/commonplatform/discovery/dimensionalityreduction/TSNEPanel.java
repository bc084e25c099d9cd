/*
 * Builds the settings panel for a t-SNE run and copies what the user chose into a TSNEModel. The
 * main area holds iterations, perplexity and learning-rate fields, a KNN algorithm combo, a
 * gradient-descent combo and an auto/manual learning choice. The advanced settings appear as value
 * labels in a collapsible task pane and are edited in a modal dialog. Those value labels are the
 * committed state: the dialog fields are loaded from them on open, Save writes the fields back
 * into them, and updateMethodModel reads the advanced values from the labels. Validation runs on
 * focus loss and on Save, and reports through static MessagePanel and GeneralDRPanel calls.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.i18n.FJMessage;
import com.zaldaza.lib.net.Help;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.pushingpixels.flamingo.api.common.RichTooltip;

/**
 * Keeps its TSNEModel in the inherited methodModel field and reaches the shared run model through
 * the inherited drModel.
 */
public class TSNEPanel extends AbstractDimensionalityReductionPanel {

	private static final long serialVersionUID = -2344904311575719218L;
	/**
	 * Accepts 50 to 10000 and starts at 1000; appendErrorMessages compares it against the
	 * committed P-adjust and momentum-switch iteration counts.
	 */
	private RangedIntegerTextField iterationsRIField;
	/**
	 * Accepts 5 to 200 and starts at 30; appendErrorMessages needs more than three times this
	 * value in events.
	 */
	private RangedIntegerTextField perplexityRIField;

	/**
	 * Accepts 2 to 10,000,000; its starting value is 7% of the event count, set by setDefaultEta
	 * rather than the 200 passed at creation.
	 */
	private RangedIntegerTextField etaRIField;
	
	/**
	 * The advanced fields below are edited only inside the dialog; the values a run actually uses
	 * come from the matching value labels.
	 */
	private RangedIntegerTextField pAdjustmentFactorRIField;
	private RangedIntegerTextField pAdjustmentIterRIField;
	private RangedIntegerTextField momentumSwitchIterRIField;
	private RangedDoubleTextField initialMomentumRDField;
	private RangedDoubleTextField finalMomentumRDField;
	private RangedDoubleTextField thetaRDField;
	private FJRadioButton deterministicRadioButton;
	private FJRadioButton randomRadioButton;
	private FJRadioButton autoLearningRadioButton;
	private FJRadioButton manualLearningRadioButton;
	/**
	 * Created when the panel is built; buildCollapsibleAdvTaskPane fills it with the heading/value
	 * summary and the button that opens the dialog.
	 */
	private FJXTaskPane advancedSettingsTaskPanel = new FJXTaskPane(null);
	private FJAction advancedTSneSettingsCommandAction;
	private final String AppropriateLabelSpacing = "";

	/**
	 * setAdvancedPanelLabelHeadings reassigns these heading references to new label instances, so
	 * each layout pass places fresh labels.
	 */
	private FJLabel sneEtaLabel = new FJLabel("Learning Rate:");
	private FJLabel sneInitializationLabel = new FJLabel("Initialization:  ");
	private FJLabel sneThetaLabel = new FJLabel("Theta (Precision Factor):  ");
	private FJLabel snePAdjustIterLabel = new FJLabel("P Value Adjust Iteration:  ");
	private FJLabel snePAdjustFactorLabel = new FJLabel("P Value Adjust Factor:  ");
	private FJLabel sneMomentumSwitchLabel = new FJLabel("Momentum Switch Iteration:  ");
	private FJLabel sneInitialMomentumLabel = new FJLabel("Initial Momentum:  ");
	private FJLabel sneFinalMomentumLabel = new FJLabel("Final Momentum:  ");
	/**
	 * The value labels hold the committed advanced settings as text; their starting texts match
	 * resetAdvacedTSneLabelValues and the defaults of the dialog fields.
	 */
	private FJLabel initializationSeedValueLabel = new FJLabel("Deterministic");
	private FJLabel thetaValueLabel = new FJLabel("0.5");
	private FJLabel pAdjustFactorValueLabel = new FJLabel("12");
	private FJLabel pAdjustIterValueLabel = new FJLabel("200");
	private FJLabel momentumSwitchValueLabel = new FJLabel("200");
	private FJLabel initialMomentumValueLabel = new FJLabel("0.5");
	private FJLabel finalMomentumValueLabel = new FJLabel("0.8");
	/**
	 * One instance of each button is reused every time the dialog is rebuilt.
	 */
	private FJButton helpButton = new FJButton("?");
	private FJButton cancelButton = new FJButton("Cancel");
	private FJButton saveButton = new FJButton("Save");
	/**
	 * The 10 by 10 spacer used at both ends of the dialog's button row.
	 */
	Dimension gapComponentDimension = new Dimension(10, 10);
	int totalEvents = 10000;
	private FJComboBox knnCombo;
	private FJComboBox gradientCombo;

	/**
	 * Used by setFocusToComponent; only PERPLEXITY moves the focus.
	 */
	public enum TSNEFields {
		PERPLEXITY, ITERATIONS
	}

	/**
	 * The fields must exist before resetToDefaults and makeWizardPanel run, because both read and
	 * lay them out.
	 */
	public TSNEPanel(GeneralDRModel model) {
		super(model);
		iterationsRIField = createRangedIntegerTextField(50, 10000, 1000);
		perplexityRIField = createRangedIntegerTextField(5, 200, 30);
		etaRIField = createRangedIntegerTextField(2, 10000000, 200);
		pAdjustmentFactorRIField = createRangedIntegerTextField(1, 100, 12);
		pAdjustmentIterRIField = createRangedIntegerTextField(1, 2000, 200);
		momentumSwitchIterRIField = createRangedIntegerTextField(1, 2000, 200);
		initialMomentumRDField = createRangedDoubleTextField(0, 1, 0.5);
		finalMomentumRDField = createRangedDoubleTextField(0, 1, 0.8f);
		thetaRDField = createRangedDoubleTextField(0, 1, 0.5);
		deterministicRadioButton = new FJRadioButton("Deterministic");

		randomRadioButton = new FJRadioButton("Random");
		// Groups the two initialization buttons so that selecting one clears the other; the
		// auto/manual pair is grouped the same way below.
		new FJButtonGroup(new JRadioButton[]{deterministicRadioButton, randomRadioButton});

		autoLearningRadioButton = new FJRadioButton("Auto (opt-SNE)"); //= "Learning Configuration" radio button
		autoLearningRadioButton.setToolTipText("<html><p><b>opt-SNE</b> is described in Belkina et al. Automated optimal parameters for t-distributed stochastic neighbor <br/>embedding improve visualization and allow analysis of large datasets. <a href=\"https://doi.org/10.1101/451690\">https://doi.org/10.1101/451690</a></p></html>");
		manualLearningRadioButton = new FJRadioButton("Manual");
		new FJButtonGroup(new JRadioButton[]{autoLearningRadioButton, manualLearningRadioButton});

		// Replaces methodModel with a new TSNEModel and seeds its learning rate at 7% of the event
		// count, truncated by the int cast, so 1,234 events give 86.38, stored as 86.
		methodModel = new TSNEModel();
		((TSNEModel) methodModel).setTSNEEta((int)(model.getTotalEventsCount()*0.07));
		// Registers the new model with the shared run model so later reads see this method's
		// settings.
		drModel.setMethodModel(methodModel);
		
		// Sets the field and value-label defaults first, so the layout built next shows them.
		resetToDefaults();
		makeWizardPanel();
	}

	@Override
	protected void makeWizardPanel() {
		// This grid layout is temporary; setTsneChildPanel replaces it with a vertical BoxLayout
		// at the end of this method.
		this.setLayout(new GridLayout(-1, 1));

		FJLabel iterationsLabel = new FJLabel(" Iterations: ");
		FJLabel perplexityLabel = new FJLabel("Perplexity: ");
		iterationsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		perplexityLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		HBox mainOptionsBox = new HBox(iterationsLabel, iterationsRIField, perplexityLabel, perplexityRIField, sneEtaLabel, etaRIField, Box.createHorizontalGlue());

		VBox mainBox = new VBox(mainOptionsBox);

		// Each link in the preference chain is null-checked before the next call, so a missing
		// application, preference store or DRPlatform node falls through to the shorter list.
		if (ApplicationInfo.getApplication() != null && ApplicationInfo.getApplication().getPrefs() != null &&
				ApplicationInfo.getApplication().getPrefs().getChild("DRPlatform") != null &&
				ApplicationInfo.getApplication().getPrefs().getChild("DRPlatform").getBool("showKNNOptions")) {
			// Only when the showKNNOptions preference is true does the combo offer every KNN
			// algorithm; otherwise INPLACE and DESCENT are removed below.
			knnCombo = new FJComboBox(KNNAlgorithm.values());
		} else {
			ArrayList<KNNAlgorithm> algs = new ArrayList<>(Arrays.asList(KNNAlgorithm.values()));
			algs.remove(KNNAlgorithm.INPLACE);
			algs.remove(KNNAlgorithm.DESCENT);
			knnCombo = new FJComboBox(algs);
		}
		HBox knnOptionsBox = new HBox(new FJLabel(" KNN Algorithm:"), knnCombo, Box.createHorizontalGlue());

		mainBox.add(Box.createRigidArea(BoxConstants.SPACE10));
		mainBox.add(knnOptionsBox);

		// Declared final so the gradient combo's listener can show and hide this citation button.
		final FJButton lindermanLink = new FJButton();

		URI lindermanpaper;
		// If the URI fails to parse, the button stays empty and has no click listener, but it is
		// still added to the layout.
		try {
			lindermanpaper = new URI("https://doi.org/10.1038/s41592-018-0308-4");

			lindermanLink.setText("<HTML>(See Linderman, et al. <FONT color=\"#000099\"><U>" +
					lindermanpaper.toString() + "</U></FONT>.)</HTML>");
			lindermanLink.setMargin(new Insets(0,0,0,0));
			lindermanLink.setBorderPainted(false);
			lindermanLink.setOpaque(false);
			lindermanLink.setToolTipText(lindermanpaper.toString());

			lindermanLink.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						// Failures to open the system browser are printed and otherwise ignored.
						Desktop.getDesktop().browse(lindermanpaper);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		gradientCombo = new FJComboBox(GradientAlgorithm.values());
		HBox gradientOptionsBox = new HBox(new FJLabel("GradientDescent Algorithm:"), gradientCombo, Box.createHorizontalGlue());

		mainBox.add(Box.createRigidArea(BoxConstants.SPACE10));
		mainBox.add(gradientOptionsBox);
		mainBox.add(new HBox(Box.createHorizontalGlue(), lindermanLink, Box.createHorizontalGlue()));

		// Shows the citation button only while FFT_INTERPOLATION is selected; until the selection
		// first changes it keeps its default visibility, which resetGradientAlgorithm forces by
		// switching the selection away and back.
		gradientCombo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				FJComboBox comboBox = (FJComboBox) e.getSource();
				Object selected = comboBox.getSelectedItem();
				if(selected == GradientAlgorithm.FFT_INTERPOLATION){
					lindermanLink.setVisible(true);
				} else {
					lindermanLink.setVisible(false);
				}
			}
		});

		this.deterministicRadioButton.setSelected(true);
		this.autoLearningRadioButton.setSelected(false);
		this.manualLearningRadioButton.setSelected(true);
		// Insertion at index 0 places the learning row above everything added so far; indices 1 to
		// 5 then put the four description lines and a spacer directly under it.
		mainBox.add(new HBox(
				new FJLabel(" Learning Configuration: "),
				this.autoLearningRadioButton,
				this.manualLearningRadioButton,
				Box.createHorizontalGlue()), 0);
		HBox Description0ForAutoMode = new HBox(
			new FJLabel(" opt-SNE will end early exaggeration when Kullback–Leibler Divergence (KLD)"),
			Box.createHorizontalGlue());
		HBox Description1ForAutoMode = new HBox(
			new FJLabel(" drops off and it will stop iterating when KLD rate of change slows to <0.1%."),
			Box.createHorizontalGlue());
		HBox Description2ForAutoMode = new HBox(
			new FJLabel(" The learning rate below has also been suggested based on the opt-SNE approach."),
			Box.createHorizontalGlue());
		HBox Description3ForAutoMode = new HBox(
			new FJLabel(" See Belkina, et al. https://doi.org/10.1101/451690"),
			Box.createHorizontalGlue());
		mainBox.add(Description0ForAutoMode, 1);
		mainBox.add(Description1ForAutoMode, 2);
		mainBox.add(Description2ForAutoMode, 3);
		mainBox.add(Description3ForAutoMode, 4);
		mainBox.add(Box.createRigidArea(BoxConstants.SPACE10), 5);
		// The final state is auto learning selected with deterministic initialization, overriding
		// the manual selection set above.
		this.autoLearningRadioButton.setSelected(true);
		this.manualLearningRadioButton.setSelected(false);

		// The task pane is built here but not added to this panel; it is exposed through
		// getAdvancedSettingsTaskPanel.
		buildCollapsibleAdvTaskPane();
		// The integer fields are accepted by this RangedDoubleTextField varargs method, so the
		// integer field type is assignable to it.
		setAllFieldsTextAlignment(iterationsRIField, perplexityRIField, etaRIField, thetaRDField, pAdjustmentFactorRIField,
				pAdjustmentIterRIField, momentumSwitchIterRIField, initialMomentumRDField, finalMomentumRDField);
		setBasicSettingsActions();
		// Only mainBox is added, followed by a spacer and a padding border.
		setTsneChildPanel(this, mainBox);
		setTooltip("The total number of times the algorithm will run in succession.", iterationsLabel, iterationsRIField);
		setTooltip("The number of effective nearest neighbors. Density of the data determines what what is the best value for this parameter.", perplexityLabel, perplexityRIField);
	}

	/**
	 * Called from buildCollapsibleAdvTaskPane after the heading labels are recreated, so the
	 * tooltips land on the instances actually shown in the summary.
	 */
	private void setTooltips() {
		setTooltip("Specify the algorithm's seed of events.", initializationSeedValueLabel, sneInitializationLabel, randomRadioButton, deterministicRadioButton);
		setTooltip("Set approximation thoroughness. High = faster but less accurate, low = slower but more accurate.", thetaValueLabel, thetaRDField, sneThetaLabel);
		setTooltip("Set how much larger the space between natural clusters will be in embedded space than it was in the original space.", pAdjustFactorValueLabel, snePAdjustFactorLabel, pAdjustmentFactorRIField);
		setTooltip("Set the number of iterations to run, which consolidates the embedded space, tightening the space between clusters.", pAdjustIterValueLabel, snePAdjustIterLabel, pAdjustmentIterRIField);
		setTooltip("Set the impact of local variations on data trends. Higher values reduce the impact of these variations.", momentumSwitchValueLabel, sneMomentumSwitchLabel, momentumSwitchIterRIField);
		setTooltip("Set the impact of the initial trend on overall trends. Higher values increase the impact of the initial trend.", initialMomentumValueLabel, sneInitialMomentumLabel, initialMomentumRDField);
		setTooltip("Set the impact of the final trend on overall trends. Higher values increase the impact of the final trend.", finalMomentumValueLabel, sneFinalMomentumLabel, finalMomentumRDField);
		setTooltip("Set how much the step size adjusted at each update. Longer steps are faster, but riskier. Recommend between 100 and 1,000.", sneEtaLabel, etaRIField);
		setTooltip("Save the tSNE settings.", saveButton);
		setTooltip("Close this dialog box and discard setting changes.", cancelButton);
		setTooltip("View the documentation for the tSNE platform.", helpButton);
	}

	/**
	 * Validation runs when iterations or perplexity loses focus, so the error list and run button
	 * update as soon as the user leaves either field.
	 */
	private void setBasicSettingsActions() {
		this.iterationsRIField.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent e) {
				validateAllTSNEInputs();

			}

			@Override
			public void focusGained(FocusEvent e) {
				onFocusGained(e);
			}
		});

		this.perplexityRIField.addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent e) {
				validateAllTSNEInputs();
			}
			@Override
			public void focusGained(FocusEvent e) {
				onFocusGained(e);
			}
		});
	}

	private void setAllFieldsTextAlignment(RangedDoubleTextField... fields) {
		for (RangedDoubleTextField field : fields)
			field.setHorizontalAlignment(JTextField.LEFT);
	}

	public FJXTaskPane getAdvancedSettingsTaskPanel() {
		return this.advancedSettingsTaskPanel;
	}

	/**
	 * Null components are skipped; each added one is followed by a spacer, and the 8-pixel top and
	 * bottom, 4-pixel side padding is set once anything is added.
	 */
	private void setTsneChildPanel(FJPanel paren, Component... components) {
		paren.setLayout(new BoxLayout(paren, BoxLayout.Y_AXIS));
		for (Component box : components) {
			if (!isNull(box)) {
				paren.add(box);
				paren.add(Box.createRigidArea(BoxConstants.SPACE10));
				paren.setBorder(BorderFactory.createEmptyBorder(8, 4, 8, 4));
			}
		}

	}

	private void setTooltip(String message, JComponent... components) {
		for (JComponent c : components)
			c.setToolTipText(message);
	}

	/**
	 * Creates a field bounded by min and max and starts it at defaultValue.
	 */
	private RangedDoubleTextField createRangedDoubleTextField(double min, double max, double defaultValue) {
		RangedDoubleTextField textField = new RangedDoubleTextField(min, max, new IntlFormatter(2), new Dimension(50,20));
		textField.setDouble(defaultValue);
		return textField;
	}

	/**
	 * Builds the collapsed summary, a two-column grid of heading and value-label pairs, with a
	 * centered button below it that opens the advanced dialog.
	 */
	private void buildCollapsibleAdvTaskPane() {

		this.advancedSettingsTaskPanel.setLayout(new BorderLayout());
		FJPanel innerPanel = new FJPanel();
		innerPanel.setLayout(new GridLayout(-1,2));
		// Recreates the heading labels before they are placed in this grid.
		setAdvancedPanelLabelHeadings();
		// Each click builds a new dialog through buildAdvancedSettingsDialog rather than reusing
		// one.
		advancedTSneSettingsCommandAction = new FJAction() {		
			private static final long serialVersionUID = 6803567661842066249L;

			@Override
			public void doAction(ActionEvent e){
				buildAdvancedSettingsDialog();
			}
		};
		advancedTSneSettingsCommandAction.setName("   Edit Advanced Settings   ");
		FJCommandButton advancedTSneSettingsButton = GuiFactory.makeCommandButton(advancedTSneSettingsCommandAction);
		advancedTSneSettingsButton.setActionRichTooltip(new RichTooltip("   Edit Advanced Settings   ", "Display tSNE Method Advanced Options window."));
		sneInitializationLabel.setAlignmentX(CENTER_ALIGNMENT);
		initializationSeedValueLabel.setAlignmentX(CENTER_ALIGNMENT);

		sneThetaLabel.setAlignmentX(CENTER_ALIGNMENT);
		thetaValueLabel.setAlignmentX(CENTER_ALIGNMENT);

		snePAdjustFactorLabel.setAlignmentX(CENTER_ALIGNMENT);
		pAdjustFactorValueLabel.setAlignmentX(CENTER_ALIGNMENT);

		snePAdjustIterLabel.setAlignmentX(CENTER_ALIGNMENT);
		pAdjustIterValueLabel.setAlignmentX(CENTER_ALIGNMENT);

		sneMomentumSwitchLabel.setAlignmentX(CENTER_ALIGNMENT);
		momentumSwitchValueLabel.setAlignmentX(CENTER_ALIGNMENT);

		sneInitialMomentumLabel.setAlignmentX(CENTER_ALIGNMENT);
		initialMomentumValueLabel.setAlignmentX(CENTER_ALIGNMENT);

		sneFinalMomentumLabel.setAlignmentX(CENTER_ALIGNMENT);
		finalMomentumValueLabel.setAlignmentX(CENTER_ALIGNMENT);

		advancedTSneSettingsButton.setAlignmentX(CENTER_ALIGNMENT);

		innerPanel.add(sneInitializationLabel);
		innerPanel.add(initializationSeedValueLabel);
		innerPanel.add(sneThetaLabel);
		innerPanel.add(thetaValueLabel);
		innerPanel.add(snePAdjustFactorLabel);
		innerPanel.add(pAdjustFactorValueLabel);
		innerPanel.add(snePAdjustIterLabel);
		innerPanel.add(pAdjustIterValueLabel);
		innerPanel.add(sneMomentumSwitchLabel);
		innerPanel.add(momentumSwitchValueLabel);
		innerPanel.add(sneInitialMomentumLabel);
		innerPanel.add(initialMomentumValueLabel);
		innerPanel.add(sneFinalMomentumLabel);
		innerPanel.add(finalMomentumValueLabel);

		innerPanel.add(sneFinalMomentumLabel);
		innerPanel.add(finalMomentumValueLabel);
		FJLabel emptyLabel = new FJLabel();
		innerPanel.add(emptyLabel);
		innerPanel.add(emptyLabel);

		HBox advancedSettingLabel = new HBox(Box.createHorizontalGlue(), advancedTSneSettingsButton,Box.createHorizontalGlue());

		this.advancedSettingsTaskPanel.add(innerPanel, BorderLayout.NORTH);
		this.advancedSettingsTaskPanel.add(advancedSettingLabel, BorderLayout.SOUTH);

		// Starts collapsed, so only the pane's title shows until the user expands it.
		this.advancedSettingsTaskPanel.setCollapsed(true);

		setTooltips();


	}



	/**
	 * Requires the panel to sit in a window that is showing; getLocationOnScreen throws otherwise.
	 */
	private Point getTopLevelAncestorLocation() {
		return super.getTopLevelAncestor().getLocationOnScreen();
	}

	private Dimension getTopLevelAncestorSize() {
		return super.getTopLevelAncestor().getSize();
	}

	/**
	 * Builds a new modal dialog, owned by a hidden frame, every time it is called; the shared
	 * fields, radio buttons and buttons are moved into it.
	 */
	private void buildAdvancedSettingsDialog() {
		FJFrame root = new FJFrame();
		final FJDialog dialog = new FJDialog(root, true);
		// Window closing is routed through cancelDialog, so closing the window acts like Cancel
		// and leaves the committed value labels untouched.
		dialog.setDefaultCloseOperation(FJDialog.DO_NOTHING_ON_CLOSE);//Does not close dialog window on default.
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				FJDialog dialog = (FJDialog)(e.getSource());
				cancelDialog(dialog);
			}
		});
		Container pane = dialog.getContentPane();
		pane.setLayout(new BorderLayout());
		// New heading labels are needed because the earlier ones are children of the summary grid,
		// and a Swing component moved into this dialog would be taken out of that grid.
		setAdvancedPanelLabelHeadings();
		String rangeSepatator = "(";
		String rangeEnd = ")";
		String rangeConjunction = " - ";
		String rangeLaterValues = ">";
		String rangeForemostValues = "<";
		String rangeEmptySpace = " ";
		// Range captions are built by string concatenation, for example "(0 - 1)" for theta and "(
		// > 0)" for the momentum switch.
		FJLabel thetaRangeLabel = new FJLabel(rangeSepatator + 0 + rangeConjunction + 1 + rangeEnd);
		FJLabel pAdjustmentIterRange =   new FJLabel(rangeSepatator + 1 + rangeConjunction + 100 + rangeEnd);
		FJLabel pAdjustmentFactorRange = new FJLabel(rangeSepatator + rangeEmptySpace + rangeLaterValues + rangeEmptySpace + 0 + rangeEnd);
		FJLabel momentumSwitchRange = new FJLabel(rangeSepatator + rangeEmptySpace + rangeLaterValues + rangeEmptySpace + 0 + rangeEnd);
		FJLabel initialMomentumRange = new FJLabel(rangeSepatator + 0 + rangeConjunction + 1 + rangeEnd);
		FJLabel finalMomentumRange = new FJLabel(rangeSepatator + rangeEmptySpace + rangeLaterValues + rangeEmptySpace + "Initial Momentum:  " + rangeEmptySpace + rangeForemostValues + rangeEmptySpace + 1 + rangeEnd);
		FJLabel learningRateRange = new FJLabel(rangeSepatator + 2 + rangeConjunction + 10000000 + rangeEnd);

		setAdvancedSettingActions(dialog);
		// Reloads every field from the committed value labels, so edits left over from a cancelled
		// session are discarded when the dialog reopens.
		setAdvancedSettingsDialogFields();
		setTooltip("Specify the algorithm's seed of events.", sneInitializationLabel, deterministicRadioButton , randomRadioButton);
		setTooltip("Set approximation thoroughness. High = faster but less accurate, low = slower but more accurate.", sneThetaLabel, thetaRDField,  thetaRangeLabel);
		setTooltip("Set how much larger the space between natural clusters will be in embedded space than it was in the original space.", snePAdjustFactorLabel, pAdjustmentFactorRIField,  pAdjustmentIterRange);
		setTooltip("Set the number of iterations to run, which consolidates the embedded space, tightening the space between clusters.", snePAdjustIterLabel, pAdjustmentIterRIField, pAdjustmentFactorRange);
		setTooltip("Set the impact of local variations on data trends. Higher values reduce the impact of these variations.", sneMomentumSwitchLabel, momentumSwitchIterRIField, momentumSwitchRange);
		setTooltip("Set the impact of the initial trend on overall trends. Higher values increase the impact of the initial trend.", sneInitialMomentumLabel, initialMomentumRDField, initialMomentumRange);
		setTooltip("Set the impact of the final trend on overall trends. Higher values increase the impact of the final trend.", sneFinalMomentumLabel, finalMomentumRDField,  finalMomentumRange);

		FJPanel innerPanel = new FJPanel();
		innerPanel.setLayout(new GridLayout(-1,2));
		HBox initializeBox = new HBox(deterministicRadioButton, randomRadioButton, Box.createHorizontalGlue());
		sneInitializationLabel.setAlignmentX(CENTER_ALIGNMENT);
		initializeBox.setAlignmentX(CENTER_ALIGNMENT);

		HBox thetaBox = new HBox(thetaRDField, thetaRangeLabel, Box.createHorizontalGlue());
		HBox pAdjustmentBox = new HBox(pAdjustmentFactorRIField, pAdjustmentIterRange, Box.createHorizontalGlue());
		HBox pAdjustmentFactorBox = new HBox(pAdjustmentIterRIField, pAdjustmentFactorRange, Box.createHorizontalGlue());
		HBox momentumSwitchBox = new HBox(momentumSwitchIterRIField, momentumSwitchRange, Box.createHorizontalGlue());
		HBox initialMomentumBox = new HBox(initialMomentumRDField, initialMomentumRange, Box.createHorizontalGlue());
		HBox finalMomentumBox = new HBox(finalMomentumRDField, finalMomentumRange, Box.createHorizontalGlue());
		sneThetaLabel.setAlignmentX(CENTER_ALIGNMENT);
		thetaBox.setAlignmentX(CENTER_ALIGNMENT);

		snePAdjustFactorLabel.setAlignmentX(CENTER_ALIGNMENT);
		pAdjustmentBox.setAlignmentX(CENTER_ALIGNMENT);

		snePAdjustIterLabel.setAlignmentX(CENTER_ALIGNMENT);
		pAdjustmentFactorBox.setAlignmentX(CENTER_ALIGNMENT);

		sneMomentumSwitchLabel.setAlignmentX(CENTER_ALIGNMENT);
		momentumSwitchBox.setAlignmentX(CENTER_ALIGNMENT);

		sneInitialMomentumLabel.setAlignmentX(CENTER_ALIGNMENT);
		initialMomentumBox.setAlignmentX(CENTER_ALIGNMENT);

		sneFinalMomentumLabel.setAlignmentX(CENTER_ALIGNMENT);
		finalMomentumBox.setAlignmentX(CENTER_ALIGNMENT);

		sneEtaLabel.setAlignmentX(CENTER_ALIGNMENT);
		helpButton.setAlignmentX(LEFT_ALIGNMENT);
		cancelButton.setAlignmentX(RIGHT_ALIGNMENT);
		saveButton.setAlignmentX(RIGHT_ALIGNMENT);
		// Puts help on the left, with glue pushing cancel and save to the right.
		HBox buttonBox = new HBox(Box.createRigidArea(gapComponentDimension), Box.createRigidArea(gapComponentDimension), helpButton, Box.createHorizontalGlue(), Box.createHorizontalGlue(), Box.createHorizontalGlue(), cancelButton, saveButton, Box.createRigidArea(gapComponentDimension));

		innerPanel.add(sneInitializationLabel);
		innerPanel.add(initializeBox);
		innerPanel.add(sneThetaLabel);
		innerPanel.add(thetaBox);
		innerPanel.add(snePAdjustFactorLabel);
		innerPanel.add(pAdjustmentBox);
		innerPanel.add(snePAdjustIterLabel);
		innerPanel.add(pAdjustmentFactorBox);
		innerPanel.add(sneMomentumSwitchLabel);
		innerPanel.add(momentumSwitchBox);
		innerPanel.add(sneInitialMomentumLabel);
		innerPanel.add(initialMomentumBox);
		innerPanel.add(sneFinalMomentumLabel);
		innerPanel.add(finalMomentumBox);

		FJLabel emptyLabel = new FJLabel("");
		innerPanel.add(emptyLabel);
		innerPanel.add(emptyLabel);
		
		pane.add(innerPanel, BorderLayout.NORTH);
		pane.add(buttonBox, BorderLayout.SOUTH);
		dialog.setContentPane(pane);

		dialog.setResizable(true);
		dialog.setTitle("DRP: tSNE Method Advanced Options");
		// Sized by pack before placement, because getLocationOf centers the dialog using its
		// width.
		dialog.pack();
	
		Point dialogLocation = getLocationOf(dialog);
		
		dialog.setLocation(dialogLocation);
		// For a modal dialog this call blocks until Save, Cancel or closing the window disposes
		// it.
		dialog.setVisible(true);
	}

	/**
	 * Worked example: an owner at (100, 50) that is 800 wide and a 500-wide dialog give a
	 * difference of -300 and an offset of 150, so the dialog goes to (250, 50); a 900-wide dialog
	 * gives an offset of -50 and sticks out 50 pixels on each side.
	 */
	private Point getLocationOf(FJDialog dialog2) {
		// Centers the dialog horizontally on the top-level ancestor, aligned to its top edge.
		Point topLevelAncestorLocation = this.getTopLevelAncestorLocation();
		Dimension topLevelAncestorDimension = this.getTopLevelAncestorSize();
		double fixedSizeDifference = dialog2.getSize().getWidth() - topLevelAncestorDimension.getWidth();
		double differenceOffset = 0;
		if(fixedSizeDifference == 0 )
			differenceOffset = 0;
		else differenceOffset = -(fixedSizeDifference/2);
		Point point = new Point();
		point.setLocation(topLevelAncestorLocation.getX() + differenceOffset, topLevelAncestorLocation.getY());
		return point;

	}

	/**
	 * Save commits the field text into the value labels and validates, then closes the dialog
	 * whether or not validation passed; Cancel only closes it.
	 */
	private void setAdvancedSettingActions(final FJDialog dialog) {

		setAllAdvancedFieldsFocuListener();

		saveButton.addActionListener(new ActionListener() {		
			@Override
			public void actionPerformed(ActionEvent e) {
				updateValueLabels();
				validateAllTSNEInputs();
				dialog.dispose();

			}
		});
		cancelButton.addActionListener(new ActionListener() {		
			@Override
			public void actionPerformed(ActionEvent e) {
				cancelDialog(dialog);
			}
		});
		helpButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Help.help("http://docs.vendor.example/dimensionality-reduction/tsne/");
			}
		});
	}

	/**
	 * One TextValidator instance is shared by the advanced fields and the learning-rate field; the
	 * two momentum fields also select all of their text when they gain focus.
	 */
	private void setAllAdvancedFieldsFocuListener() {
		TextValidator vld = new TextValidator();
		thetaRDField.addFocusListener(vld);
		pAdjustmentFactorRIField.addFocusListener(vld);
		pAdjustmentIterRIField.addFocusListener(vld);
		momentumSwitchIterRIField.addFocusListener(vld);
		initialMomentumRDField.addFocusListener(vld);
		finalMomentumRDField.addFocusListener(vld);
		etaRIField.addFocusListener(vld);

		finalMomentumRDField.addFocusListener(new FocusListener(){

			@Override
			public void focusLost(FocusEvent e) {
			}
			@Override
			public void focusGained(FocusEvent e) {
				onFocusGained(e);
			}
		});
		initialMomentumRDField.addFocusListener(new FocusListener(){

			@Override
			public void focusLost(FocusEvent e) {
			}
			@Override
			public void focusGained(FocusEvent e) {
				onFocusGained(e);
			}
		});
	}


	/**
	 * Reads the live field directly, not a committed copy.
	 */
	public int getNumberOfIterations() {
		return iterationsRIField.getInt();
	}

	private boolean isNull(Object component) {
		if (component == null)
			return true;
		else return false;
	}

	@Override
	protected String getRunPrefixName() {
		return "tSNE_Run";
	}

	@Override
	protected String getMethodName() {
		return "tSNE";
	}

	/**
	 * Mixes the learning-rate field's hash into the superclass hash with the usual prime 31, in
	 * step with equals.
	 */
	@Override
	public int hashCode() {
		int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((etaRIField == null) ? 0 : etaRIField.hashCode());
		return result;
	}

	/**
	 * Two panels are equal only if the superclass agrees, the classes match and their
	 * learning-rate fields are equal (both null counts as equal).
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (!super.equals(object))
			return false;
		if (getClass() != object.getClass())
			return false;
		TSNEPanel other = (TSNEPanel)object;
		if (etaRIField == null) {
			if (other.etaRIField != null)
				return false;
		} else if (!etaRIField.equals(other.etaRIField))
			return false;
		return true;
	}

	/**
	 * Writes the perplexity into the model as a side effect of reading it.
	 */
	public int getPerplexity() {
		int perplexityInt = perplexityRIField.getInt();
		((TSNEModel)methodModel).setPerplexity(perplexityInt);
		return perplexityInt;
	}

	/**
	 * Heading labels already placed in a layout keep their old instances; only later layout and
	 * tooltip calls see the new ones, all right-aligned.
	 */
	public void setAdvancedPanelLabelHeadings(){
		sneInitializationLabel = new FJLabel("Initialization:  ");
		sneThetaLabel = new FJLabel("Theta (Precision Factor):  ");
		snePAdjustIterLabel = new FJLabel("P Value Adjust Iteration:  ");
		snePAdjustFactorLabel = new FJLabel("P Value Adjust Factor:  ");
		sneMomentumSwitchLabel = new FJLabel("Momentum Switch Iteration:  ");
		sneInitialMomentumLabel = new FJLabel("Initial Momentum:  ");
		sneFinalMomentumLabel = new FJLabel("Final Momentum:  ");
		sneEtaLabel = new FJLabel("Learning Rate:");
		setLabelsHorizontalAlignment(SwingConstants.RIGHT, sneInitializationLabel, sneThetaLabel, snePAdjustIterLabel, snePAdjustFactorLabel, sneMomentumSwitchLabel, sneInitialMomentumLabel, sneFinalMomentumLabel, sneEtaLabel);
	}

	/**
	 * Commits the dialog into the value labels: the initialization label becomes Deterministic or
	 * Random from the radio state, and every other label copies its field's text as it stands.
	 */
	private void updateValueLabels() {
		String RandomModevalue = deterministicRadioButton.isSelected() ? "Deterministic" : "Random" ;
		initializationSeedValueLabel.setText(RandomModevalue);
		initializationSeedValueLabel.setHorizontalAlignment(SwingConstants.LEFT);
		thetaValueLabel.setText(thetaRDField.getText());
		pAdjustFactorValueLabel.setText(pAdjustmentFactorRIField.getText());
		pAdjustIterValueLabel.setText(pAdjustmentIterRIField.getText());
		momentumSwitchValueLabel.setText(momentumSwitchIterRIField.getText());
		initialMomentumValueLabel.setText(initialMomentumRDField.getText());
		finalMomentumValueLabel.setText(finalMomentumRDField.getText());

	}

	/**
	 * The reverse of updateValueLabels; if the initialization label holds any text other than
	 * Deterministic or Random, the radio selection is left unchanged.
	 */
	private void setAdvancedSettingsDialogFields() {
		if(initializationSeedValueLabel.getText().equals("Deterministic")){
			deterministicRadioButton.setSelected(true);
		} else if(initializationSeedValueLabel.getText().equals("Random"))
			randomRadioButton.setSelected(true);

		thetaRDField.setText(thetaValueLabel.getText());
		pAdjustmentFactorRIField.setText(pAdjustFactorValueLabel.getText());
		pAdjustmentIterRIField.setText(pAdjustIterValueLabel.getText());
		momentumSwitchIterRIField.setText(momentumSwitchValueLabel.getText());
		initialMomentumRDField.setText(initialMomentumValueLabel.getText());

		finalMomentumRDField.setText(finalMomentumValueLabel.getText());
	}

	private void cancelDialog(FJDialog dialog) {
		dialog.dispose();
	}

	/**
	 * These defaults match the values the dialog fields were created with in the constructor.
	 */
	public void resetAdvacedTSneLabelValues() {
		initializationSeedValueLabel.setText("Deterministic");
		initializationSeedValueLabel.setHorizontalAlignment(SwingConstants.LEFT);
		thetaValueLabel.setText("0.5");
		pAdjustFactorValueLabel.setText("12");
		pAdjustIterValueLabel.setText("200");
		momentumSwitchValueLabel.setText("200");
		initialMomentumValueLabel.setText("0.5");
		finalMomentumValueLabel.setText("0.8");
	}

	private void setLabelsHorizontalAlignment(int horizontalAlignment, FJLabel... labels) {
		for (FJLabel currlabel : labels)
			currlabel.setHorizontalAlignment(horizontalAlignment);
	}

	/**
	 * Advanced fields are not reset here; they pick up the reset label values the next time the
	 * dialog opens.
	 */
	@Override
	public void resetToDefaults(){
		perplexityRIField.setText("30");
		iterationsRIField.setText("1000");
		setDefaultEta();
		resetAdvacedTSneLabelValues();
	}

	/**
	 * For example, 50,000 events give 3,500; fractional results are truncated.
	 */
	public void setDefaultEta(){
		etaRIField.setInt((int)(this.getDRModel().getTotalEventsCount()*0.07));
	}

	/**
	 * Needs at least two gradient algorithms in the combo.
	 */
	public void resetGradientAlgorithm(){
		// Switching the selection away and back re-fires the combo's selection listeners.
		gradientCombo.setSelectedIndex(1);
		gradientCombo.setSelectedIndex(0);
	}

	@Override
	public void updateMethodModel() {
		updateMethodModel(this.methodModel);
	}

	/**
	 * Main settings come from the live fields, but the advanced ones come from the committed value
	 * labels, so text typed into an unsaved dialog never reaches the model. Models that are not
	 * TSNEModel are ignored.
	 */
	@Override
	public void updateMethodModel(AbstractDRModel aModel) {

		if (aModel instanceof TSNEModel) {
			TSNEModel tsneModel = (TSNEModel) aModel;
			tsneModel.setIterations(iterationsRIField.getInt());
			tsneModel.setPerplexity(perplexityRIField.getInt());
			tsneModel.setInitiation(initializationSeedValueLabel.getText());
			tsneModel.setTheta(thetaValueLabel.getDouble());
			tsneModel.setPValFactor(pAdjustFactorValueLabel.getInt());
			tsneModel.setPIteration(pAdjustIterValueLabel.getInt());
			tsneModel.setMomentumSwitchIterations(momentumSwitchValueLabel.getInt());
			tsneModel.setInitialMomentum(initialMomentumValueLabel.getDouble());
			tsneModel.setFinalMomentum(finalMomentumValueLabel.getDouble());
			tsneModel.setTSNEEta(etaRIField.getInt());
			tsneModel.setKNNAlgorithm((KNNAlgorithm)knnCombo.getSelectedItem());
			tsneModel.setGradientAlgorithm((GradientAlgorithm)gradientCombo.getSelectedItem());
			tsneModel.setAutoLearning(autoLearningRadioButton.isSelected());
		}
	}

	/**
	 * Selects the whole text, so typing replaces the value; the event source must be a JTextField
	 * or the cast throws.
	 */
	private void onFocusGained(FocusEvent e) {
		JTextField aTextField = (JTextField) e.getSource();
		String strValue = aTextField.getText();
		int start = 0;
		aTextField.setSelectionStart(start);
		aTextField.setSelectionEnd(strValue.length());
	}

	public void setFocusToComponent(TSNEFields field) {
		if(TSNEFields.PERPLEXITY == field)
			perplexityRIField.requestFocus();
	}

	/**
	 * @return an array of strings for the errors
	 */
	public String[] appendErrorMessages() {
		// Example: 150 iterations against a committed P-adjust iteration of 200 adds the first
		// message; equal values pass. With perplexity 30, more than 90 events are needed, so
		// exactly 90 fails.
		List<String> errorMessages = new ArrayList<>();
		int totalIterations = iterationsRIField.getInt();
		if(totalIterations < pAdjustIterValueLabel.getInt())
			errorMessages.add("P Value Adjust Iterations (See Advanced Settings) cannot be greater than the algorithm's Iterations.");
		if(totalIterations < momentumSwitchValueLabel.getInt())
			errorMessages.add("Momentum Switch Iterations (See Advanced Settings) cannot be greater than the algorithm's Iterations.");
		// Equal momenta pass; only a final momentum below the initial one is reported.
		if(finalMomentumValueLabel.getDouble() < initialMomentumValueLabel.getDouble())
			errorMessages.add("Initial Momentum cannot be greater than the Final Momentum");
		boolean numberOfEventsIsValid = perplexityRIField.getInt() * 3 < this.drModel.getTotalEventsCount();
		if(!numberOfEventsIsValid)
			errorMessages.add("Events cannot be less than or equal to three times the perplexity.");
		String[] errorMessagesArray = new String[errorMessages.size()];
		errorMessages.toArray(errorMessagesArray);
		return errorMessagesArray;
	}

	/**
	 * With errors it shows them, repacks the outer panel and disables the run button; otherwise
	 * GeneralDRPanel decides whether the run button is enabled. Returns whether there were no
	 * errors.
	 */
	public boolean validateAllTSNEInputs() {
		boolean isValid = true;
		String[] errorMessages = appendErrorMessages();
		if(errorMessages.length > 0) {

			showCustomWarningMessages(errorMessages, FJMessage.Type.ERROR);
			GeneralDRPanel.localPack();
			GeneralDRPanel.setPlayButtonEnabled(false);
			isValid = false;
		}
		else {
			GeneralDRPanel.decidePlayButtonValidity();
			isValid = true;
		}
		return isValid;
	}

	/**
	 * The first message is always set with the ERROR type and an html dash prefix, and the rest
	 * are appended with messageType. Callers must pass at least one message; validateAllTSNEInputs
	 * only calls this with a non-empty array.
	 */
	public static void showCustomWarningMessages(String[] customMessages, FJMessage.Type messageType) {

		MessagePanel.setMessage(FJMessage.Type.ERROR, "<html>" + " - " + customMessages[0]);
		for(int j = 1; j < customMessages.length; j++) {
			MessagePanel.appendMessage(messageType, customMessages[j], true);
		}
	}

	/**
	 * Copies the model back into the main fields, the learning rate and the committed value
	 * labels; the advanced dialog fields pick the values up the next time it opens.
	 */
	@Override
	public void restorePreviousInputSetting() {
		if(this.methodModel instanceof TSNEModel) {
			TSNEModel m = (TSNEModel)this.methodModel;
			perplexityRIField.setInt(m.getPerplexity());
			iterationsRIField.setInt(m.getIterations());
			initializationSeedValueLabel.setText(m.getInitiation());
			m.setInitiation(initializationSeedValueLabel.getText()); 
			thetaValueLabel.setDouble(m.getTheta());
			pAdjustFactorValueLabel.setInt(m.getpValFactor());
			pAdjustIterValueLabel.setInt(m.getpIteration());
			momentumSwitchValueLabel.setInt(m.getMomentumSwitchIterations());
			initialMomentumValueLabel.setDouble(m.getInitialMomentum());
			finalMomentumValueLabel.setDouble(m.getFinalMomentum());
			etaRIField.setInt(m.getTSNEEta());
		}
	}

}
