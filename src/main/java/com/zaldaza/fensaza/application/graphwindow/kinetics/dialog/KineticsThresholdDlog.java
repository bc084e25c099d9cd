/*
 * Modal dialog that chooses how the kinetics threshold is defined: either as an absolute value, or
 * as a percentile taken within a named timeslice. Construction places the widgets at fixed
 * positions. Then install copies the KineticsNode's current settings into them, and adjust enables
 * only the chosen mode's fields. Buttons and radios take their actions from the controller's
 * KinActionManager, and the KinThresh action classes call back into adjust, ok and cancel. ok
 * writes the active mode's values back to the node and asks the controller to extract and
 * evaluate. cancel only closes.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.dialog;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsNode;
import com.zaldaza.fensaza.application.graphwindow.kinetics.actions.KinActionManager;
import com.zaldaza.fensaza.application.graphwindow.kinetics.actions.KinCommand;
import com.zaldaza.fensaza.application.graphwindow.kinetics.actions.KinHelp;
import com.zaldaza.fensaza.core.Timeslice;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.PositionLayout;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class KineticsThresholdDlog extends JDialog implements StringDefs {
	private static final long serialVersionUID = 1L;
	public final static DictKey DEFINE = new DictKey("plat.kin.threshold.title");
	private final JPanel panel1 = new JPanel();
	private final ButtonGroup buttonGroup = new ButtonGroup();
	private FJRadioButton fAbsRadio = new FJRadioButton();
	private FJRadioButton fPercentileRadio = new FJRadioButton();
	private RangedDoubleTextField fAbsText;
	private RangedDoubleTextField fPercentileText;
	private FJLabel errorLabel;
	private FJComboBox fTimeSlices = new FJComboBox();
	public final static DictKey PERCENTILE = new DictKey("plat.kin.threshold.percentile.label");
	private KineticsController fController;
	/**
	 * Starts true, so every way of closing except ok (cancel or the window's close box) reports
	 * the dialog as cancelled.
	 */
	private boolean wasCancelled = true;

	public KineticsThresholdDlog(Frame frame, KineticsController controller) {
		super(frame, true);
		setTitle(DEFINE.lookup());
		try {
			// Must be set before jbInit, which reads the action manager and the kinetics node
			// through it. Any exception during setup is printed and swallowed, which can leave the
			// dialog only partly built.
			fController = controller;
			jbInit();

			pack();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/* Component initialization. */
	private void jbInit() throws Exception {
		IntlFormatter formatter = new IntlFormatter(2);

		KinActionManager am = fController.getActionManager();

		int height = 24;
		int okOrigY = 200;
		int cancelOrigX = 225;
		int cancelOrigY = 200;
		int helpOrigX = 20;
		int greenOrigX = 150;

		int rows = 200;
		int btnWidth = 74;
		// The height works out to 200 + 24 + 16 = 240. pack() runs later in the constructor and
		// resizes the dialog from the panel's preferred size.
		setSize(new Dimension(500, rows + height + 16));
		PositionLayout borderLayout1 = new PositionLayout(1, 1);
		panel1.setLayout(borderLayout1);
		panel1.setPreferredSize(new Dimension(320, 240));
		panel1.setBounds(new Rectangle(2, 3, 296, 234));
		this.setContentPane(panel1);
		setModal(true);
		setResizable(false);
		FJButton greenButton = new FJButton(am.get(KinCommand.THRESHOK));
		greenButton.setBounds(new Rectangle(greenOrigX, okOrigY, btnWidth, height));
		FJButton redButton = new FJButton(am.get(KinCommand.THRESHCANCEL));
		redButton.setBounds(new Rectangle(cancelOrigX, cancelOrigY, 88, height));
		KinHelp helpAction = am.getThresHelpAction();
		FJButton helpButton = new FJButton(helpAction);
		helpButton.setBounds(new Rectangle(helpOrigX, okOrigY, 84, height));

		fAbsRadio = new FJRadioButton();
		fAbsRadio.setBounds(new Rectangle(30, 35, 160, height + 1));
		fAbsRadio.setOpaque(false);
		// setAction lets the action supply the radio's label and its click handling.
		fAbsRadio.setAction(am.get(KinCommand.THRESHABS));
		fPercentileRadio.setSelected(false);
		fPercentileRadio.setBounds(new Rectangle(30, 60, 231, height + 1));
		fPercentileRadio.setOpaque(false);
		fPercentileRadio.setAction(am.get(KinCommand.THRESHPERCENTILE));

		panel1.add(fAbsRadio, null);
		panel1.add(fPercentileRadio, null);

		errorLabel = new FJLabel();
		errorLabel.setBounds(new Rectangle(30, 175, 300, height + 1));
		// Accepts any non-negative absolute threshold. This field and the percentile field share
		// one error label, so the most recent validation message is what shows.
		fAbsText = new RangedDoubleTextField(0, Double.MAX_VALUE, formatter);
		fAbsText.setErrorLabel(errorLabel);
		fAbsText.setBounds(new Rectangle(190, 35, 75, height + 1));
		fAbsText.setText("0.1");
		panel1.add(fAbsText, null);

		fTimeSlices.setBounds(new Rectangle(60, 95, 200, 22));
		// Only timeslices that are not the all-events slice are offered. If none remain, the combo
		// is empty and adjust disables the percentile radio.
		Iterator<Timeslice> it = fController.getKineticsNode().getTimeslices().iterator();
		while (it.hasNext()) {
			Timeslice timeslice = it.next();
			if (!timeslice.isAllEvents())
				fTimeSlices.addItem(timeslice.getName());
		}

		panel1.add(fTimeSlices, null);
		fPercentileText = new RangedDoubleTextField(0, 100, formatter);
		fPercentileText.setErrorLabel(errorLabel);
		fPercentileText.setBounds(new Rectangle(190, 125, 75, height + 1));
		fPercentileText.setText("95");
		panel1.add(fPercentileText, null);
		FJLabel percentileLabel = new FJLabel(PERCENTILE);
		percentileLabel.setBounds(new Rectangle(100, 125, 100, height + 1));
		panel1.add(percentileLabel);

		// The button group makes the absolute and percentile radios mutually exclusive.
		buttonGroup.add(fAbsRadio);
		buttonGroup.add(fPercentileRadio);
		panel1.add(greenButton, null);
		panel1.add(helpButton, null);
		panel1.add(redButton, null);
		panel1.add(errorLabel, null);

		// install must run after every widget exists and before adjust, because adjust reads the
		// radio selection that install has just set.
		install();//sets button and field values based on current threshold data

		adjust();
	}

	public boolean wasCancelled() {
		return wasCancelled;
	}

	void install() {
		KineticsNode kineticsNode = fController.getKineticsNode();
		fAbsRadio.setSelected(kineticsNode.isAbsoluteThreshold());
		fPercentileRadio.setSelected(!kineticsNode.isAbsoluteThreshold());
		// When the node holds -999999.0, the default 0.1 is shown instead of that value, just as
		// 95 is used for the percentile below.
		if (kineticsNode.getThreshold() == -999999.0) {
			fAbsText.setText("0.1");//default value
		} else {
			// String concatenation uses Double.toString, so 2.5 shows as "2.5" and 1.0E7 keeps
			// exponent form.
			fAbsText.setText("" + kineticsNode.getThreshold());
		}
		if (kineticsNode.getThresholdPercentile() == -999999.0) {
			fPercentileText.setText("95");
		} else {
			fPercentileText.setText("" + kineticsNode.getThresholdPercentile());
		}
		fTimeSlices.setSelectedItem(kineticsNode.getThresholdTimesliceName());

	}

	//grabs data from fields based on which radio is active
	void extract() {
		// Only the active mode's values are written, so the inactive mode's stored threshold or
		// percentile stays as it was. The node is updated first, and the controller's
		// extract(false) and eval are called only afterward.
		KineticsNode kineticsNode = fController.getKineticsNode();
		kineticsNode.setAbsoluteThreshold(fAbsRadio.isSelected());
		if (fAbsRadio.isSelected()) {
			kineticsNode.setThreshold(fAbsText.getDouble());
		} else {
			kineticsNode.setThresholdPercentile(fPercentileText.getDouble());
			kineticsNode.setThresholdTimesliceName((String) fTimeSlices.getSelectedItem());
		}
		fController.extract(false);
		fController.eval();
	}

	//sets enabled value on fields based on which radio is active and
	//which timeslices exist
	public void adjust() {
		// Example: with the absolute radio selected, only the absolute text field is enabled, and
		// the percentile text and the slice combo are disabled. The percentile radio is enabled
		// whenever at least one slice is listed, whichever mode is active.
		boolean thresholdIsAbsolute = fAbsRadio.isSelected();
		fAbsText.setEnabled(thresholdIsAbsolute);
		fPercentileRadio.setEnabled(fTimeSlices.getItemCount() > 0);
		fPercentileText.setEnabled(!thresholdIsAbsolute);
		fTimeSlices.setEnabled(!thresholdIsAbsolute);
		// When percentile mode is active and no slice is selected, this picks the first slice,
		// keeping any selection made by install() or the user.
		if (!thresholdIsAbsolute && fTimeSlices.getItemCount() > 0 && fTimeSlices.getSelectedItem() == null) {
			fTimeSlices.setSelectedItem(fTimeSlices.getItemAt(0));
		}
	}

	public void cancel() {
		// Disposes without touching the node, so no threshold settings change.
		dispose();
	}

	public void ok() {
		// The flag is cleared before the node is updated and the dialog disposed, so a caller
		// checking wasCancelled after the modal call sees false.
		wasCancelled = false;
		extract();
		dispose();

	}

}
