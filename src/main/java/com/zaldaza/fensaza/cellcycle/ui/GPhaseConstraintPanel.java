/*
 * Shows and edits the mean and CV constraints of one peak, taken from a shared CCConstraints
 * through a Ref and selected by peakID. Two combo popups pick the kind of each constraint, and
 * number fields beside them edit that kind's parameter. Each accepted edit writes a new constraint
 * object into the peak's model and then calls fController.checkForGroupUpdate(). adjust() goes the
 * other way: it retitles the border, shows only the field group that matches the current
 * constraint kind, and loads that group's values. The constructor runs init() before adjust(),
 * because adjust() uses the fields that init() creates.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.cellcycle.model.CCConstraints;
import com.zaldaza.fensaza.cellcycle.model.CCPeakConstraint;
import com.zaldaza.fensaza.cellcycle.model.CVConstraint;
import com.zaldaza.fensaza.cellcycle.model.MeanConstraint;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.FJFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.TextChangeAdapter;
import com.zaldaza.lib.gui.text.TextChangeListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.misc.Ref;

import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class GPhaseConstraintPanel extends FJPanel {
    private static final FormatKey BORDER_TITLE_KEY = new FormatKey("plat.cc.constraints.peak");
    private static final DictKey MEAN_KEY = new DictKey("plat.cc.constraints.MEAN_KEY");
    private static final DictKey CV_KEY = new DictKey("plat.cc.constraints.CV_KEY");
    private static final DictKey N_KEY = new DictKey("plat.cc.constraints.N_KEY");
    private static final DictKey MIN_KEY = new DictKey("plat.cc.constraints.MIN_KEY");
    private static final DictKey MAX_KEY = new DictKey("plat.cc.constraints.MAX_KEY");

    /**
     * Read through on every getModel() call, so if the Ref is pointed at another CCConstraints,
     * the panel follows it on the next edit or adjust().
     */
    final Ref<CCConstraints> constraintsRef;
    /**
     * Picks which peak constraint is edited, and also which command the combos use: 1 selects the
     * "1" commands and any other value selects the "2" commands.
     */
    private final int peakID;
    CCController fController;

    // Need to save this when range values are invalid so we can highlight when valid.
    private Border fFieldBorder;

    /**
     * Kept as a field so adjust() can change the title after construction.
     */
    private TitledBorder titleBorder;

    /**
     * Each array holds a label plus its fields, so adjust() can show or hide the whole group in
     * one call.
     */
    private Component[] meanRangeFields;
    private Component[] meanRatioFields;
    private Component[] cvValueFields;

    RangedDoubleTextField meanRatio;
    RangedDoubleTextField meanRangeMin, meanRangeMax;
    RangedDoubleTextField cvValue;

    private FJComboPopup<MeanConstraint> meanConstraint;
    private FJComboPopup<CVConstraint> cvConstraint;

    public GPhaseConstraintPanel(Ref<CCConstraints> constraintsRef, int peakID, CCController ctlr) {
        this.constraintsRef = constraintsRef;
        this.peakID = peakID;
        fController = ctlr;
        init();
        adjust();
    }

    /**
     * Looked up fresh on every call rather than cached, so callbacks always act on the constraint
     * the Ref currently holds.
     */
    public CCPeakConstraint getModel() {
        return constraintsRef.get().getPeakConstraint(peakID);
    }

    protected void init() {
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        this.titleBorder = BorderFactory.createTitledBorder("");
        setBorder(titleBorder);

        FJFormatter formatter = FJApplication.getInstance().getFormatter();

        meanConstraint = new FJComboPopup<MeanConstraint>(new FJAction(peakID == 1 ? CCCommand.MEAN_CONSTRAINT1 : CCCommand.MEAN_CONSTRAINT2), BoxConstants.COMBO100);
        meanConstraint.setCallback(meanConstraint.new FJComboButtonCallback() {
            @Override
            public void updateModel(final MeanConstraint choice) {
                CCPeakConstraint model = getModel();
                final MeanConstraint current = model.getMeanConstraint();
                // Only a change of kind replaces the constraint, so re-choosing Range keeps the
                // current min and max instead of resetting them to the 0..100 default that
                // getChoices() offers.
                if (current.getClass() != choice.getClass()) {
                    model.setMeanConstraint(choice);
                    fController.checkForGroupUpdate();
                }
            }

            @Override
            public MeanConstraint getCurrentValue() {
                return getModel().getMeanConstraint();
            }

            @Override
            public List<MeanConstraint> getChoices() {
                CCPeakConstraint model = getModel();
                // calculate a ratio default value based on the other peak's properties
                int targetPeak = model.getDefaultDependentPeak();
                CCPeakConstraint targetConstraint = constraintsRef.get().getPeakConstraint(targetPeak);
                MeanConstraint ratioChoice = null; // only allow ratio if the other peak doesn't depend on this one
                if (!(targetConstraint.getMeanConstraint() instanceof MeanConstraint.Ratio)) {
                    ratioChoice = new MeanConstraint.Ratio(targetPeak, model.getDefaultRatioOfPeak(targetPeak));
                }
                // removeNulls drops the ratio entry when it was withheld, leaving two choices:
                // Unconstrained and Range.
                return ArrayUtil.removeNulls(
                        new MeanConstraint.Unconstrained(),
                        new MeanConstraint.Range(0, 100),
                        ratioChoice
                );
            }
        });

        // The coefficient field accepts 0.1 to 10.
        meanRatioFields = new Component[] {
                new FJLabel(N_KEY),
                (meanRatio = new RangedDoubleTextField(0.1, 10.0, formatter)),
        };
        new TextChangeAdapter(meanRatio, false, new TextChangeListener() {
            public void textChanged(Object src) {
                final CCPeakConstraint model = getModel();
                MeanConstraint old = model.getMeanConstraint();
                final double value = meanRatio.getDouble();

                // Typing only takes effect while the constraint is already a Ratio and the text
                // parses; NaN means an unparsable or empty field. withCoeff changes only the
                // coefficient and keeps the target peak.
                if (old instanceof MeanConstraint.Ratio && !Double.isNaN(value)) {
                    model.setMeanConstraint(((MeanConstraint.Ratio) old).withCoeff(value));
                    fController.checkForGroupUpdate();
                }
            }
        });

        meanRangeFields = new Component[] {
                new FJLabel(MIN_KEY),
                (meanRangeMin = new RangedDoubleTextField(formatter)),
                Box.createRigidArea(BoxConstants.SPACE5),
                new FJLabel(MAX_KEY),
                (meanRangeMax = new RangedDoubleTextField(formatter))
        };
        // Captured before any field is marked as edited, so adjust() can put back the normal look
        // once the range becomes valid.
        fFieldBorder = meanRangeMin.getBorder();
        TextChangeListener rangeListener = new TextChangeListener() {
            public void textChanged(Object src) {
                final CCPeakConstraint model = getModel();
                MeanConstraint old = model.getMeanConstraint();
                final double min = meanRangeMin.getDouble();
                final double max = meanRangeMax.getDouble();

                // Both bounds must parse and min must be strictly below max. For example, min 50
                // with max 50 is rejected: the model keeps its old range and only the field that
                // fired the event is marked.
                if (old instanceof MeanConstraint.Range && !Double.isNaN(min) && !Double.isNaN(max)) {
                    if (min < max) {
                        model.setMeanConstraint(new MeanConstraint.Range(min, max));
                        fController.checkForGroupUpdate();
                    } else {
                        // mark the field that was just edited as invalid
                        if (src == meanRangeMin)
                            meanRangeMin.setEditedBorder();
                        else if (src == meanRangeMax)
                            meanRangeMax.setEditedBorder();
                    }
                }
            }
        };
        new TextChangeAdapter(meanRangeMin, false, rangeListener);
        new TextChangeAdapter(meanRangeMax, false, rangeListener);

        // Same choice between the "1" and "2" commands by peakID as the mean combo.
        cvConstraint = new FJComboPopup<CVConstraint>(new FJAction(peakID == 1 ? CCCommand.CV_CONSTRAINT1 : CCCommand.CV_CONSTRAINT2), BoxConstants.COMBO100);
        cvConstraint.setCallback(cvConstraint.new FJComboButtonCallback() {
            @Override
            public void updateModel(final CVConstraint choice) {
                CCPeakConstraint model = getModel();
                final CVConstraint current = model.getCVConstraint();
                // As with the mean combo, choosing the same kind keeps the existing value.
                if (current.getClass() != choice.getClass()) {
                    model.setCVConstraint(choice);
                    fController.checkForGroupUpdate();
                }
            }

            @Override
            public CVConstraint getCurrentValue() {
                return getModel().getCVConstraint();
            }

            @Override
            public List<CVConstraint> getChoices() {
                CCPeakConstraint model = getModel();
                int targetPeak = model.getDefaultDependentPeak();
                CCPeakConstraint targetConstraint = constraintsRef.get().getPeakConstraint(targetPeak);
                CVConstraint ratioChoice = null; // only allow ratio if the other peak doesn't depend on this one
                if (!(targetConstraint.getCVConstraint() instanceof CVConstraint.Ratio)) {
                    // A CV ratio always starts at coefficient 1.0 against the dependent peak.
                    ratioChoice = new CVConstraint.Ratio(targetPeak, 1.0);
                }
                return ArrayUtil.removeNulls(
                        new CVConstraint.Unconstrained(),
                        new CVConstraint.EqualsValue(1.0),
                        ratioChoice
                );
            }
        });
        // The CV value field accepts 0.1 to 100000.
        cvValueFields = new Component[] {
                new FJLabel(N_KEY),
                (cvValue = new RangedDoubleTextField(0.1, 100000, formatter)),
        };
        new TextChangeAdapter(cvValue, false, new TextChangeListener() {
            public void textChanged(Object src) {
                final CCPeakConstraint model = getModel();
                CVConstraint old = model.getCVConstraint();
                final double value = cvValue.getDouble();

                // Applies only while the constraint is EqualsValue; a Ratio CV has no editable
                // field here.
                if (old instanceof CVConstraint.EqualsValue && !Double.isNaN(value)) {
                    model.setCVConstraint(new CVConstraint.EqualsValue(value));
                    fController.checkForGroupUpdate();
                }
            }
        });

        // Both mean field groups are added one after the other, and adjust() makes at most one of
        // them visible. The horizontal glue further on pushes the CV controls to the right.
        SwingUtil.addAll(this, new Component[] {
                (new FJLabel(MEAN_KEY)).setFontStyle(Font.BOLD),
                Box.createRigidArea(BoxConstants.SPACE5),
                meanConstraint,
                Box.createRigidArea(BoxConstants.SPACE8),
        });

        SwingUtil.addAll(this, meanRatioFields);
        SwingUtil.addAll(this, meanRangeFields);

        /* CV options */
        SwingUtil.addAll(this, new Component[] {
                Box.createHorizontalGlue(),
                Box.createHorizontalStrut(10),
                (new FJLabel(CV_KEY)).setFontStyle(Font.BOLD),
                Box.createRigidArea(BoxConstants.SPACE5),
                cvConstraint,
                Box.createRigidArea(BoxConstants.SPACE8),
        });
        SwingUtil.addAll(this, cvValueFields);
    }

    /**
     * Copies model state into the widgets; call it after the model changes from outside, for
     * example after a combo choice.
     */
    public void adjust() {
        final CCPeakConstraint model = getModel();

        titleBorder.setTitle(BORDER_TITLE_KEY.format(model.getPeakName()));

        /* adjust the mean-constraint panel */
        MeanConstraint meanConstraint = model.getMeanConstraint();
        // A constraint of any other kind hides both mean field groups, which is how Unconstrained
        // shows only the combo.
        SwingUtil.setVisible(meanConstraint instanceof MeanConstraint.Ratio, meanRatioFields);
        if (meanConstraint instanceof MeanConstraint.Ratio)
            meanRatio.setDouble(((MeanConstraint.Ratio) meanConstraint).getCoeff());

        SwingUtil.setVisible(meanConstraint instanceof MeanConstraint.Range, meanRangeFields);
        if (meanConstraint instanceof MeanConstraint.Range) {
            MeanConstraint.Range range = (MeanConstraint.Range) meanConstraint;
            double min = range.getMin(), max = range.getMax();
            meanRangeMin.setDouble(min);
            meanRangeMax.setDouble(max);
            // A valid range is written back unchanged and both fields get the saved normal border,
            // which clears an invalid mark left by the range listener; an invalid range leaves the
            // borders as they are.
            if (min < max) {
                model.setMeanConstraint(new MeanConstraint.Range(min, max));
                meanRangeMin.setBorder(fFieldBorder);
                meanRangeMax.setBorder(fFieldBorder);
            }
        }

        /* adjust the cv-constraint panel */
        CVConstraint cvConstraint = model.getCVConstraint();
        SwingUtil.setVisible(cvConstraint instanceof CVConstraint.EqualsValue, cvValueFields);
        if (cvConstraint instanceof CVConstraint.EqualsValue)
            cvValue.setDouble(((CVConstraint.EqualsValue) cvConstraint).getValue());
        // Showing or hiding groups changes the preferred width, so the layout must be redone.
        invalidate(); // in case we had to re-layout
    }



}
