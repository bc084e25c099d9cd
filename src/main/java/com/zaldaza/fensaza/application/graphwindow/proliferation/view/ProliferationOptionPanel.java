/*
 * Builds the proliferation options pane: four checkbox and text-field pairs that fix the ratio,
 * CV, background and undivided peak mean, plus two toggles for drawing the model sum and filling
 * components. Every widget is read from, or written to, the options of the controller's
 * proliferation node. The constructor needs the order initComponents, then layoutComponents, then
 * install. install and adjust copy the model into the widgets. actionPerformed copies a toggled
 * fixed checkbox and its field's value back into the model. setRatioCVBackgroundMeanIfNotFixed
 * lets callers show values only in fields whose parameter is not fixed.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation.view;

import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationController;
import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationNode;
import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationOptions;
import com.zaldaza.fensaza.application.graphwindow.proliferation.actions.ProliferationActionManager;
import com.zaldaza.fensaza.application.graphwindow.proliferation.actions.ProliferationCommand;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FocusSelector;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.icons.prefs;
import com.zaldaza.lib.gui.numberfields.FJFormattedTextField;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.panels.FJPerspective;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTextField;

/**
 * Registers itself as the listener on the four fixed-parameter checkboxes only, so actionPerformed
 * never sees events from the text fields or the two drawing toggles.
 */
public class ProliferationOptionPanel extends AbstractOptionPanel
        implements ActionListener {
    private static final long serialVersionUID = 1L;
    /**
     * Each text field holds the value that is stored with its parameter, and adjust enables it
     * only while the paired checkbox's parameter is fixed in the model.
     */
    private RangedDoubleTextField tfFixedRatio;
    private RangedDoubleTextField tfFixedCV;
    private RangedDoubleTextField tfFixedBG;
    private RangedDoubleTextField tfFixedPeak;
    private FJCheckBox ckFixedRatio;
    private FJCheckBox ckFixedCV;
    private FJCheckBox ckFixedBG;
    private FJCheckBox ckFixedPeak;
    /**
     * The two drawing toggles act only through their actions from the action manager; this panel
     * just mirrors the node's drawSum and drawComponents flags into them.
     */
    private FJCheckBox ckModelSum;
    private FJCheckBox ckFillComps;
    private ProliferationController fController;

    /**
     * The three init calls depend on each other: layoutComponents and install use the widgets that
     * initComponents creates, so running either one first would hit null fields.
     */
    public ProliferationOptionPanel(FJPerspective perspective, ProliferationPanelSet optionPanelSet, ProliferationController pcon) {
        super(perspective, optionPanelSet, new prefs());
        // Line-axis layout on the content pane puts the toggle column, checkbox column and
        // text-field column side by side.
        setLayout(new BoxLayout(getContentPane(), BoxLayout.LINE_AXIS));
        fController = pcon;
        setOpaque(false);

        initComponents();
        layoutComponents();
        install();
    }

    private void initComponents() {
        FJNumberFormatter formatter = fController.getWorkspace().getFormatter();
        ProliferationActionManager am = fController.getActionManager();
        // The options are read once here only to seed the field values, and install reloads them
        // from the model afterwards.
        ProliferationOptions po = fController.getProliferationNode().getModel().getOptions();

        ckFixedRatio = new FJCheckBox(am.get(ProliferationCommand.CKFIXRATIO));
        ckFixedRatio.addActionListener(this);
        ckFixedCV = new FJCheckBox(am.get(ProliferationCommand.CKFIXCV));
        ckFixedCV.addActionListener(this);
        ckFixedBG = new FJCheckBox(am.get(ProliferationCommand.CKFIXBACKGROUND));
        ckFixedBG.addActionListener(this);
        ckFixedPeak = new FJCheckBox(am.get(ProliferationCommand.CKFIXPEAK));
        ckFixedPeak.addActionListener(this);

        // No listener is added to these two, unlike the fixed-parameter checkboxes, so toggling
        // them never reaches actionPerformed.
        ckModelSum = new FJCheckBox(am.get(ProliferationCommand.MODELSUM));
        ckFillComps = new FJCheckBox(am.get(ProliferationCommand.FILLCOMPS));

        // The ratio is bounded to 0.0–1.0 and the CV to 0.0–Double.MAX_VALUE. The background and
        // peak fields below use the formatter-only constructor and get no explicit bounds here.
        tfFixedRatio = new RangedDoubleTextField(0.0, 1.0, formatter);
        tfFixedRatio.setValue(po.getRatioValue());
        formatTextField(tfFixedRatio, am.get(ProliferationCommand.TFFIXRATIO), BoxConstants.COMBO140);

        tfFixedCV = new RangedDoubleTextField(0.0, Double.MAX_VALUE, formatter);
        tfFixedCV.setValue(po.getCVValue());
        formatTextField(tfFixedCV, am.get(ProliferationCommand.TFFIXCV), BoxConstants.COMBO50);

        tfFixedBG = new RangedDoubleTextField(formatter);
        tfFixedBG.setValue(po.getBackgroundValue());
        formatTextField(tfFixedBG, am.get(ProliferationCommand.TFFIXBACKGROUND), BoxConstants.COMBO140);

        tfFixedPeak = new RangedDoubleTextField(formatter);
        tfFixedPeak.setValue(po.getUndivMeanValue());
        formatTextField(tfFixedPeak, am.get(ProliferationCommand.TFFIXPEAK), BoxConstants.COMBO140);
    }

    /**
     * Shared setup for each field: selection on focus via FocusSelector, the manager's action
     * bound to the field, a fixed size from BoxConstants, and right-aligned digits.
     */
    private void formatTextField(FJFormattedTextField pfield, FJAction action, Dimension size) {
        pfield.addFocusListener(new FocusSelector(pfield));
        pfield.setAction(action);

        GuiFactory.setSizes(pfield, size);
        pfield.setHorizontalAlignment(JTextField.TRAILING);
    }

    private VBox makeLeftCheckBoxesBox() {
        VBox vb = new VBox(ckFixedRatio, ckFixedCV, ckFixedBG, ckFixedPeak);
        return vb;
    }

    private VBox makeTextFieldsBox() {
        VBox vb = new VBox(tfFixedRatio, tfFixedCV, tfFixedBG, tfFixedPeak);
        return vb;
    }

    /**
     * Returns a fixed-width, zero-height spacer, used as the horizontal gap between columns.
     */
    Component pad(int w) {
        Component c = Box.createRigidArea(new Dimension(w, 0));
        return c;
    }

    /**
     * Builds three columns. The first holds the drawing toggles, with vertical glue pushing them
     * to the top. The checkbox and text-field columns follow, each in ratio, CV, background, peak
     * order so that rows pair up. Trailing glue keeps the columns packed to the left.
     */
    private void layoutComponents() {
        add(new VBox(VBox.ALIGNMENT.LEFT, ckModelSum, ckFillComps, Box.createVerticalGlue()));
        add(pad(10));
        add(new VBox(makeLeftCheckBoxesBox()));
        add(pad(10));
        add(new VBox(makeTextFieldsBox()));
        add(Box.createHorizontalGlue());
    }

    /**
     * Re-reads the options on each call, so the widgets always follow the model. The last four
     * lines reload the values, which discards any text typed into a field but not yet stored.
     */
    public void adjust() {
        ProliferationOptions po = fController.getProliferationNode().getModel().getOptions();

        tfFixedRatio.setEnabled(po.getRatioIsFixed());
        ckFixedRatio.setSelected(po.getRatioIsFixed());

        tfFixedCV.setEnabled(po.getCVIsFixed());
        ckFixedCV.setSelected(po.getCVIsFixed());

        tfFixedBG.setEnabled(po.getBackgroundIsFixed());
        ckFixedBG.setSelected(po.getBackgroundIsFixed());

        tfFixedPeak.setEnabled(po.getUndivMeanIsFixed());
        ckFixedPeak.setSelected(po.getUndivMeanIsFixed());

        ckModelSum.setSelected(fController.getProliferationNode().getDrawSum());
        ckFillComps.setSelected(fController.getProliferationNode().getDrawComponents());

        tfFixedRatio.setValue(po.getRatioValue());
        tfFixedCV.setValue(po.getCVValue());
        tfFixedBG.setValue(po.getBackgroundValue());
        tfFixedPeak.setValue(po.getUndivMeanValue());
    }

    /**
     * Arguments arrive as bg, ratio, cv, mean, unlike the name's order. A null value, or a field
     * whose checkbox is ticked, is left untouched. Values become text by concatenation, so Double
     * 0.5 shows as "0.5". Only the text changes; the model does not.
     */
    public void setRatioCVBackgroundMeanIfNotFixed(Object bg, Object ratio, Object cv, Object mean) {
        if (!ckFixedRatio.isSelected() && ratio != null)
            tfFixedRatio.setText("" + ratio);
        if (!ckFixedCV.isSelected() && cv != null)
            tfFixedCV.setText("" + cv);
        if (!ckFixedBG.isSelected() && bg != null)
            tfFixedBG.setText("" + bg);
        if (!ckFixedPeak.isSelected() && mean != null)
            tfFixedPeak.setText("" + mean);
    }

    /**
     * adjust runs last and re-reads both the peak checkbox and the peak value from the options
     * model, so the text and checkmark set here remain only if the model agrees.
     */
    public void setMeanEvenIfFixed(String mean) {
        if (mean != null)
            tfFixedPeak.setText(mean);
        ckFixedPeak.setSelected(true);
        adjust();
    }

    /**
     * Pulls the node's draw flags and all four option values, then calls adjust to set enabled
     * states. adjust reloads the same values as well.
     */
    public void install() {
        ProliferationNode pnode = fController.getProliferationNode();
        ProliferationOptions po = pnode.getModel().getOptions();

        ckModelSum.setSelected(pnode.getDrawSum());
        ckFillComps.setSelected(pnode.getDrawComponents());

        tfFixedRatio.setValue(po.getRatioValue());
        tfFixedCV.setValue(po.getCVValue());
        tfFixedBG.setValue(po.getBackgroundValue());
        tfFixedPeak.setValue(po.getUndivMeanValue());
        adjust();
    }

    public SElement extract() {
        return null;
    }

    /**
     * Each fixed checkbox stores its new state together with whatever its field currently parses
     * to. Ticking the ratio box while the field shows 0.4 stores a fixed ratio of 0.4.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        ProliferationOptions po = fController.getProliferationNode().getModel().getOptions();

        if (source instanceof FJCheckBox) {
            if (source == ckFixedRatio)
                po.setRatio(ckFixedRatio.isSelected(), tfFixedRatio.getDouble());
            if (source == ckFixedBG)
                po.setBackground(ckFixedBG.isSelected(), tfFixedBG.getDouble());
            if (source == ckFixedPeak)
                po.setUndivMean(ckFixedPeak.isSelected(), tfFixedPeak.getDouble());
            if (source == ckFixedCV)
                po.setCV(ckFixedCV.isSelected(), tfFixedCV.getDouble());
        }
    }
}
