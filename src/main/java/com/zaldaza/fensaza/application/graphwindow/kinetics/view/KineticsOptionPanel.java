/*
 * Shows the kinetics options: a statistic combo, a percentile field, a threshold button and a
 * smoothing combo. Both combos write the chosen enum into the controller's KineticsNode and call
 * inputValueChanged so the plot is re-analyzed. install loads the node's percentile into the
 * field. extract copies the field back into the node. adjust enables the percentile field and
 * threshold button according to the node's current statistic format. The static string helpers
 * answer the same questions for a statistic given by name.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsNode;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsSmoothing;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsStatisticFormat;
import com.zaldaza.fensaza.application.graphwindow.kinetics.actions.KinActionManager;
import com.zaldaza.fensaza.application.graphwindow.kinetics.actions.KinCommand;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.icons.prefs;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;

public class KineticsOptionPanel extends AbstractOptionPanel implements StringDefs {
	private static final long serialVersionUID = 1L;

	/**
	 * Shown in the percentile field until install finds a percentile stored on the node.
	 */
	private static final int DEFAULT_PERCENTILE = 90;
	static DictKey percentThreshold = new DictKey("plat.kin.optionpanel.stat.percentthresh");
	static DictKey medianThreshold = new DictKey("plat.kin.optionpanel.stat.medianthresh");
	static DictKey meanThreshold = new DictKey("plat.kin.optionpanel.stat.meanthresh");
	static DictKey geomeanThreshold = new DictKey("plat.kin.optionpanel.stat.geomeanthresh");
	static DictKey percentileThreshold = new DictKey("plat.kin.optionpanel.stat.percentilethresh");

	/**
	 * Lists the four plain statistics, then a null element at index 4, then the five threshold
	 * variants tested by statRequiresThreshold.
	 */
	public static DictKey statCBOptions[] = {new DictKey("Median"), new DictKey("Mean"), new DictKey("plat.kin.optionpanel.stat.geomean"),
			new DictKey("Percentile"), null, percentThreshold, medianThreshold, meanThreshold, geomeanThreshold, percentileThreshold
	};

	private static DictKey Statistic = new DictKey("prefs.kinetics.statistic");
	private static DictKey Prompt = new DictKey("plat.kin.optionpanel.percentileprompt");
	private static FormatKey Footer = new FormatKey("plat.kin.optionpanel.footer");
	private static DictKey Smoothing = new DictKey("plat.kin.optionpanel.smoothing");

	KineticsController fController;
	private FJComboPopup<KineticsStatisticFormat> fStatsCB;
	private FJComboPopup<KineticsSmoothing> fSmoothingCB;
	protected RangedDoubleTextField fTextPercentile;
	private FJButton fThresholdBtn;
	private KinActionManager am;
    private Workspace fWorkspace;

	/**
	 * Compares the raw string directly. For example "Percentile" gives true and "Mean" gives
	 * false. Only the percentile threshold's key text counts among the threshold variants.
	 */
	public static boolean statRequiresPercentile(String stat) {
		if ("Percentile".equals(stat)) {
			return true;
		}
		if ("plat.kin.optionpanel.stat.percentilethresh".equals(stat)) {
			return true;
		}
		return false;
	}

	/**
	 * Delegates to DictKey.match for each of the five threshold keys. Any match gives true.
	 */
	public static boolean statRequiresThreshold(String stat) {
		if (percentThreshold.match(stat)) {
			return true;
		}
		if (medianThreshold.match(stat)) {
			return true;
		}
		if (meanThreshold.match(stat)) {
			return true;
		}
		if (geomeanThreshold.match(stat)) {
			return true;
		}
		if (percentileThreshold.match(stat)) {
			return true;
		}
		return false;
	}

	/**
	 * Unlike the static overloads, asks the node's current statistic format, so a node must be
	 * present.
	 */
	private boolean statRequiresPercentile() {
		return fController.getKineticsNode().getStatisticFormat().isPercentileRequired();
        }
	public boolean statRequiresThreshold() {
		return fController.getKineticsNode().getStatisticFormat().isThresholdRequired();
	}

	/**creates a new option panel for the given controller and initializes its components**/
	public KineticsOptionPanel(KineticsController controller) {
		// Passes a prefs icon to the base panel.
		super(new prefs());
		fController = controller;
		fWorkspace = fController.getWorkspace();
		am = fController.getActionManager();
		setOpaque(false);
		// Runs last, because building the components needs the action manager cached above.
		initComponents();
	}

	/**Sets up the buttons, textboxes, and combo boxes, as well as the HBoxes and VBox's so they can contain these items**/
	private void initComponents() {
		FJLabel statisticLabel = new FJLabel(Statistic);
		FJLabel percentilePromptLabel = new FJLabel(Prompt);
		FJLabel smoothingPromptLabel = new FJLabel(Smoothing);

		fStatsCB = makeStatComboBox();

		fSmoothingCB = makeSmoothingComboBox();

		// a percentile max (100), min (0), and number of digits in input number (2)
		IntlFormatter nf = new IntlFormatter(2);
		// Accepts values from 0 to 100, formatted with 2 digits.
		fTextPercentile = new RangedDoubleTextField(0d, 100d, nf);
		// Shows "90" until install replaces it.
		fTextPercentile.setText(Integer.toString(DEFAULT_PERCENTILE));
		GuiFactory.setSizes(fTextPercentile, BoxConstants.LINE40);
		// updates data when user changes percentile
		fTextPercentile.setAction(am.get(KinCommand.PERCENTILE));

		// The threshold button uses a font 2 points smaller than the base font.
		fThresholdBtn = new FJButton(am.get(KinCommand.SETTHRESHOLD), FontManager.getRelativeFont(0, -2));

		Component statSpacer = Box.createRigidArea(BoxConstants.SPACE24);
		Component smallSpace = Box.createRigidArea(BoxConstants.SPACE24);
		Component threshSpacer = Box.createRigidArea(BoxConstants.SPACE24);
		Component smoothSpacer = Box.createRigidArea(BoxConstants.SPACE24);
		HBox topBox = new HBox(statSpacer, statisticLabel, fStatsCB, smallSpace, percentilePromptLabel, fTextPercentile);
		HBox secondBox = new HBox(threshSpacer, fThresholdBtn, smoothSpacer, smoothingPromptLabel, fSmoothingCB);

		// Stacks the rows top to bottom on the content pane. The glue at the bottom keeps both
		// rows at the top.
		setLayout(new BoxLayout(getContentPane(), BoxLayout.PAGE_AXIS));
		VBox fullBox = new VBox(topBox, secondBox, Box.createVerticalGlue());
		add(fullBox);
	}

	/**Sets up the smoothing combo box**/
	private FJComboPopup<KineticsSmoothing> makeSmoothingComboBox() {
		// The callback offers every KineticsSmoothing value. It reads the current choice from the
		// node and writes a new choice back to it.
		FJComboPopup<KineticsSmoothing> smoothing = new FJComboPopup<>(new FJAction(KinCommand.SMOOTHING), BoxConstants.COMBO100);
		smoothing.setCallback(smoothing.new FJComboButtonCallback() {

			public List<KineticsSmoothing> getChoices() {
				return Arrays.asList(KineticsSmoothing.values());
			}

			@Override
			public void updateModel(KineticsSmoothing new_value) {
				getKineticsController().getKineticsNode().setSmoothing(new_value);
				// The user has changed an input value. Re-analyze the plot.
				getKineticsController().inputValueChanged();
			}

			@Override
			public KineticsSmoothing getCurrentValue() {
				return getKineticsController().getKineticsNode().getSmoothing();
			}

			@Override
			public String getUserDisplayString(KineticsSmoothing new_value) {
				return new_value.getPresentationString();
			}
		});
		return smoothing;
	}

	/** Sets up the stat combo box**/
	private FJComboPopup<KineticsStatisticFormat> makeStatComboBox() {
		// Same pattern as the smoothing combo, with every KineticsStatisticFormat value.
		FJComboPopup<KineticsStatisticFormat> stats = new FJComboPopup<>(new FJAction(KinCommand.STATISTIC), BoxConstants.COMBO150);
		stats.setCallback(stats.new FJComboButtonCallback() {

			public List<KineticsStatisticFormat> getChoices() {
				return Arrays.asList(KineticsStatisticFormat.values());
			}

			@Override
			public void updateModel(KineticsStatisticFormat new_value) {
				getKineticsController().getKineticsNode().setStatisticFormat(new_value);
				// The user has changed an input value. Re-analyze the plot.
				getKineticsController().inputValueChanged();
			}

			@Override
			public KineticsStatisticFormat getCurrentValue() {
				return getKineticsController().getKineticsNode().getStatisticFormat();
			}

			@Override
			public String getUserDisplayString(KineticsStatisticFormat new_value) {
				return new_value.getPresentationString();
			}
		});
		return stats;
	}

	/**returns the kinetics controller**/
	private KineticsController getKineticsController() {
		return fController;
	}

	@Override
	public void install() {
		KineticsNode node = getKineticsController().getKineticsNode();
		// Without a node, leaves the field and the enabled states as they were.
		if (node == null) {
			return;
		}
		String p = node.getPercentile();
		// A null percentile keeps whatever text the field already shows, such as the default 90.
		if (p != null) {
			fTextPercentile.setText(p);
		}
		fThresholdBtn.setEnabled(statRequiresThreshold());
		fTextPercentile.setEnabled(statRequiresPercentile());
		adjust();
	}

	@Override
	public String getCollapsedExtraTitle() {
		KineticsNode node = getKineticsController().getKineticsNode();
		if (node == null) {
			return super.getCollapsedExtraTitle();
		}
		// The collapsed title is the Footer format filled with the statistic's and the sample's
		// presentation strings.
		return StringUtil.format(Footer, node.getStatisticFormat().getPresentationString(), node.getSample().getPresentationString());
	}

	@Override
	public SElement extract() {
        KineticsNode node = getKineticsController().getKineticsNode();
		// The field text is stored as a string for every statistic.
		node.setPercentile(fTextPercentile.getText());
		if (node.getStatisticFormat() == KineticsStatisticFormat.THRESHOLD_PERCENTILE) {
			// Only the percentile-threshold statistic also parses the text into a number. For
			// example "90" becomes 90.0.
			node.setThresholdPercentile(ParseUtil.getDouble(node.getPercentile()));
		}
		// Returns no XML element. The panel's effect is only the change to the node.
		return null;
	}

	@Override
	public void adjust() {
		// Update the components based on the statistic chosen:
		fThresholdBtn.setEnabled(statRequiresThreshold());
		// The percentile field is editable only for statistics that use a percentile.
		fTextPercentile.setEnabled(statRequiresPercentile());
	}
}
