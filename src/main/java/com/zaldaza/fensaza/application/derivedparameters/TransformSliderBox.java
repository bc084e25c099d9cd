/*
 * Provides an option panel with two labeled sliders, each paired with a number field, for editing
 * the negative-decades and width-basis settings of the controller's transform when that transform
 * is an AdvancedLogTransform. User edits come in through stateChanged for sliders and through
 * actionPerformed and focusLost for number fields. Each of these writes to the transform and then
 * calls notifyTransformChanged. In the other direction, installTransform copies the transform's
 * values into the widgets, and adjust sets their ranges, labels and enabled state. The listeners
 * and installTransform expect initComponents to have built the widgets first.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.fensaza.core.BiexTransform;
import com.zaldaza.fensaza.core.LogicleTransform;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.transforms.AdvancedLogTransform;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.LabeledSlider;
import com.zaldaza.lib.gui.icons.dpw_transform;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TransformSliderBox extends AbstractOptionPanel
		implements ChangeListener, ActionListener, FocusListener {
	/**
	 * Set while installTransform or adjust write to the widgets. stateChanged and actionPerformed
	 * return early while it is set, so the events those writes fire are not fed back into the
	 * transform.
	 */
	private boolean updatingFromController = false;
	private ParameterTransformController fController;
	private LabeledSlider fNegDecades;
	private LabeledSlider fWidthBasis;
	private FJCheckBox fShowTransformVector;
	private FJButton fAutoWidthBasis;
	/**
	 * Scale between slider positions and real values: a position is the value times 10, so a value
	 * of 1.5 sits at position 15.
	 */
	private static int widthBasisSliderRes = 10;
	private static int negSliderRes = 10;

	public static int minBiexWidth = 0;
	/**
	 * log10(1000) is 3, so this is 3.
	 */
	public static int maxBiexWidth = (int) Math.round(Math.log10(1000));

	public TransformSliderBox(ParameterTransformController controller) {
		super(new dpw_transform());
		fController = controller;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (updatingFromController) {
			// the change comes from the controller itself; ignore it
			return;
		}
		JSlider slider = (JSlider) e.getSource();
		Transform baseTrans = fController.getTransform();
		if (!(baseTrans instanceof AdvancedLogTransform))
			return;
		AdvancedLogTransform trans = (AdvancedLogTransform) baseTrans;
		// Dividing by the resolution turns position 25 into 2.5. The width-basis slider works in
		// its own slider scale, so that value goes through setWidthBasisFromSlider rather than
		// setWidthBasis.
		double value = slider.getValue();
		if (slider == fNegDecades.getSlider()) {
			trans.setNegDecades(value / negSliderRes);
		} else if (slider == fWidthBasis.getSlider()) {
			trans.setWidthBasisFromSlider(value / widthBasisSliderRes);
		}
		fController.notifyTransformChanged();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (updatingFromController)
			return;
		if (!(fController.getTransform() instanceof AdvancedLogTransform))
			return;
		AdvancedLogTransform trans = (AdvancedLogTransform) fController
				.getTransform();
		Object source = e.getSource();
		// Number fields hold real values, so no scaling is applied. A NaN from getDouble leaves
		// the transform unchanged, but listeners are still notified below.
		if (source == fWidthBasis.getNumberField()) {
			double value = fWidthBasis.getNumberField().getDouble();
			if (!Double.isNaN(value)) {
				trans.setWidthBasis(value);
			}
		} else if (source == fNegDecades.getNumberField()) {
			double value = fNegDecades.getNumberField().getDouble();
			if (!Double.isNaN(value)) {
				trans.setNegDecades(value);
			}
		}
		fController.notifyTransformChanged();
	}

	/**
	 * Both sliders start with a placeholder 0..1 range. adjust later replaces their limits and
	 * labels from the transform's ranges. The closing adjust(null) leaves the sliders and checkbox
	 * disabled until a transform is supplied.
	 */
	public void initComponents() {
		fNegDecades = makeSlider(0, 1, 1, negSliderRes);
		fWidthBasis = makeSlider(0, 1, 1, widthBasisSliderRes);

		SwingUtil.setPreferredWidth(160, fNegDecades);
		SwingUtil.setPreferredWidth(250, fWidthBasis);

		// make the group
		Box box = SwingUtil.hbox(fNegDecades, Box.createHorizontalStrut(5),
				fWidthBasis);

		ParameterTransformActionManager manager = fController.getActionManager();
		// The checkbox and button run the action manager's actions. The checkbox's initial
		// selection is copied from the controller.
		fShowTransformVector = new FJCheckBox(
				manager.getShowTransformVectorAction());
		fShowTransformVector.setSelected(fController.getShowTransformVector());
		fShowTransformVector.setAlignmentX(0);

		fAutoWidthBasis = new FJButton(manager.getAutoWidthAction());

		HBox hb = new HBox(fShowTransformVector, Box.createHorizontalGlue(),
				fAutoWidthBasis);
		add(box);
		add(hb);
		adjust(null);
	}

	/**
	 * Skips any setting whose range is null. The slider gets the value times the resolution,
	 * truncated to int (1.57 becomes 15), while the number field shows the exact value. For width
	 * basis, the slider takes getWidthBasisForSlider and the field takes getWidthBasis.
	 */
	protected void installTransform(Transform baseTrans, boolean dimChanged) {
		if (!(baseTrans instanceof AdvancedLogTransform))
			return;
		AdvancedLogTransform trans = (AdvancedLogTransform) baseTrans;
		updatingFromController = true;
		try {
			if (trans.getNegDecadesRange() != null) {
				double value = trans.getNegDecades();
				fNegDecades.setSliderValue((int) (value * negSliderRes));
				fNegDecades.setNumberFieldValue(value);
			}
			if (trans.getWidthBasisRange() != null) {
				double numericValue = trans.getWidthBasis();
				double value = trans.getWidthBasisForSlider();
				fWidthBasis.setSliderValue((int) (value * widthBasisSliderRes));
				fWidthBasis.setNumberFieldValue(numericValue);
			}
		} finally {
			updatingFromController = false;
		}
	}

	/**
	 * A null transform disables both sliders and the checkbox. Returning early before
	 * initComponents has run still clears the flag in finally, but skips invalidate and repaint.
	 */
	protected void adjust(AdvancedLogTransform trans) {
		updatingFromController = true;
		try {
			if (fNegDecades == null)
				return;
			Range nd = (trans == null) ? null : trans.getNegDecadesRange();
			Range wb = (trans == null) ? null : trans.getWidthBasisRange();
			fNegDecades.setEnabled(nd != null);
			SwingUtil.enable(wb != null, fWidthBasis, fShowTransformVector);

			Transform axisTrans = getParmController().getTransform();
			// Auto width is offered only with a width-basis range and a BiexTransform axis that is
			// not a LogicleTransform.
			fAutoWidthBasis.setEnabled(wb != null && axisTrans instanceof BiexTransform && !(axisTrans instanceof LogicleTransform));
			if (wb != null) {
				// The width-basis bounds are negative, so the slider limits are log10 of the
				// negated bounds, truncated, with max and min swapping roles. For a range of
				// -1000..-10, min is 1 and max is 3, giving positions 10..30. The number field
				// keeps the raw negative bounds.
				int min = (int) Math.log10(-wb.getMax());
				int max = (int) Math.log10(-wb.getMin());
				JSlider slider = fWidthBasis.getSlider();
				slider.setLabelTable(
						makeLabelTable(min, max, widthBasisSliderRes, 1));
				slider.setMinimum(min * widthBasisSliderRes);
				slider.setMaximum(max * widthBasisSliderRes);
				slider.setMajorTickSpacing(2);

				RangedDoubleTextField tf = fWidthBasis.getNumberField();
				tf.setMax(wb.getMax());
				tf.setMin(wb.getMin());
				fWidthBasis.setText(trans.getWidthBasisLabel());
			}
			if (nd != null) {
				// Slider limits use the bounds truncated to int, while labels use the float
				// bounds. A range of 0..2 gives positions 0..20 with labels at 0, 10 and 20.
				int min = (int) nd.getMin();
				int max = (int) nd.getMax();
				JSlider slider = fNegDecades.getSlider();
				slider.setLabelTable(makeLabelTable((float) nd.getMin(),
						(float) nd.getMax(), negSliderRes, 1));
				slider.setMinimum(min * negSliderRes);
				slider.setMaximum(max * negSliderRes);
				RangedDoubleTextField tf = fNegDecades.getNumberField();
				tf.setMin(nd.getMin());
				tf.setMax(nd.getMax());
				fNegDecades.setText(trans.getNegDecadesLabel());
			}

		} finally {
			updatingFromController = false;
		}
		this.invalidate();
		this.repaint();
	}

	@Override
	public void adjust() {
		if (getParmController() != null) {
			Transform baseTrans = getParmController().getTransform();
			AdvancedLogTransform trans = null;
			if (baseTrans instanceof AdvancedLogTransform)
				trans = (AdvancedLogTransform) baseTrans;
			adjust(trans);
		}
	}

	/**
	 * make a slider bar with the requested min/max/increment values. Make it a
	 * labeled slider and add a ChangeListener to respond to movement on the
	 * slider
	 */
	private LabeledSlider makeSlider(int min, int max, int tickMajor,
			int scale) {
		// This panel listens for slider changes and for focus loss on the number field.
		// snapToTicks is off so the slider can stop between ticks.
		LabeledSlider slider = new LabeledSlider(
				0, min, max, tickMajor, scale,
				fController.getWorkspace().getFormatter());
		slider.setBorder(Borders.ltGray);

		slider.getSlider().setSnapToTicks(false);
		slider.getSlider().addChangeListener(this);
		slider.getNumberField().addFocusListener(this);
		return slider;
	}

	/**
	 * define the label table for a given min/max tick range
	 */
	private Dictionary<Integer, JLabel> makeLabelTable(float min, float max,
			int scale, float increment) {
		// Adds one label per increment from min to max inclusive, keyed by i times scale. Whole
		// values print as integers and others as floats; for example min 0, max 2, increment 1,
		// scale 10 gives keys 0, 10 and 20 labelled "0", "1" and "2".
		Hashtable<Integer, JLabel> labelTable = new Hashtable<Integer, JLabel>();
		for (float i = min; i <= max; i += increment) {
			boolean integer = i - (int) i == 0;
			labelTable.put(new Integer((int) (i * scale)),
					new JLabel(integer ? Integer.toString((int) i)
							: Float.toString(i)));
		}
		return labelTable;
	}

	private ParameterController getParmController() {
		// Returns null when the controller is not a ParameterController.
		return (fController instanceof ParameterController)
				? (ParameterController) fController
				: null;
	}

	@Override
	public void focusGained(FocusEvent e) {
		// nothing
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Commits a typed value when its field loses focus, the same way the action path does. The
		// cast relies on makeSlider registering this listener only on number fields. Unlike the
		// action path, a NaN returns before any notification.
		RangedDoubleTextField source = (RangedDoubleTextField) e.getSource();
		Transform baseTrans = fController.getTransform();
		if (!(baseTrans instanceof AdvancedLogTransform))
			return;
		AdvancedLogTransform trans = (AdvancedLogTransform) baseTrans;
		double value = source.getDouble();
		if (Double.isNaN(value))
			return;

		if (source == fNegDecades.getNumberField()) {
			trans.setNegDecades(value);
		} else if (source == fWidthBasis.getNumberField()) {
			trans.setWidthBasis(value);
		}
		fController.notifyTransformChanged();
	}

}
