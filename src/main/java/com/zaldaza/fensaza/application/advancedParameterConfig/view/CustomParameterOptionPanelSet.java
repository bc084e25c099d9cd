/*
 * Builds the option panes for a custom parameter: a scale panel and a transform slider box, both
 * driven by the same CustomParameterTransformController. installTransform pushes a Transform into
 * both panes, and fillDefaults does so with the controller's X parameter transform and defaults
 * on. The scale panel adds an auto-range checkbox and button tied to the controller's current
 * ParameterTransform. Its adjust moves the panel's listener to that transform and syncs the
 * controls, while "invalidateParameter" events are passed back to the controller.
 * makeParameterReferences turns parameters into titled "Param" FJML commands.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.ParameterTransform;
import com.zaldaza.fensaza.application.advancedParameterConfig.view.autorange.AutorangePropertiesDialog;
import com.zaldaza.fensaza.application.derivedparameters.ScalePanel;
import com.zaldaza.fensaza.application.derivedparameters.TransformSliderBox;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanelSet;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.collections.MapUtil;
import com.zaldaza.lib.fjml.TitledFJMLCommand;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;

// Option panel set for custom parameters.
public class CustomParameterOptionPanelSet extends AbstractOptionPanelSet {
    /**
     * Dictionary keys for the two pane titles; SCALE also labels the row inside the scale panel.
     */
    static DictKey SCALE = new DictKey("plat.derived.scale");
    static DictKey TRANSFORMS = new DictKey("plat.derived.biex.transforms");
    protected TransformationPanel.CustomParameterTransformController fController;
    private CustomScalePanel fScalePanel;
    private CustomTransformSliderBox fSliderPanel;

    public CustomParameterOptionPanelSet(FJGraphPerspective perspect, TransformationPanel.CustomParameterTransformController ctlr) {
        super(perspect);
        fController = ctlr;
        initComponents();
    }

    public ScalePanel getScalePanel() {
        return fScalePanel;
    }

    public TransformSliderBox getTransformSliderBox() {
        return fSliderPanel;
    }

    /**
     * Builds the scale pane first, then the slider pane, each in its own task pane.
     */
    protected void initComponents() {
        fScalePanel = new CustomScalePanel(fController, fController.getSample());
        addFJXTaskPane(fScalePanel, SCALE);
        fSliderPanel = new CustomTransformSliderBox(fController);
        addFJXTaskPane(fSliderPanel, TRANSFORMS);
    }

    public void installTransform(Transform t, boolean defaults) {
        // Each pane is updated only when it exists; a missing one is skipped.
        if (fScalePanel != null)
            fScalePanel.installTransform(t);
        if (fSliderPanel != null)
            fSliderPanel.installTransform(t, defaults);
    }

    public void fillDefaults() {
        Transform t = fController.getXParm().getTransform();
        // Passes true for defaults, unlike a plain installTransform call.
        installTransform(t, true);
    }

    public List<TitledFJMLCommand> makeParameterReferences(List<GParameter> parms) {
        // Make a Parameter reference list for the given parms.
        List<TitledFJMLCommand> refs = new ArrayList<>();

        for (GParameter p : parms) {
            // Null entries in the list are skipped.
            if (p == null) continue;

            // Disregard derived parameters unless they are an event number ramp.
            if (p.isDerived() && !(p.isEventNumber())) continue;

            // The title comes from the presentation string, while the command carries the internal
            // name under "name".
            DictKey name = new DictKey(p.getPresentationString());
            refs.add(new TitledFJMLCommand(name, "Param", MapUtil.map("name", p.getName())));
        }
        return refs;
    }

    /**
     * Adds nothing to TransformSliderBox beyond building its components after the base
     * constructor.
     */
    public static class CustomTransformSliderBox extends TransformSliderBox {
        public CustomTransformSliderBox(TransformationPanel.CustomParameterTransformController inController) {
            super(inController);
            initComponents();
        }

        @Override
        public void installTransform(Transform t, boolean defaults) {
            super.installTransform(t, defaults);
        }
    }

    public static class CustomScalePanel extends ScalePanel implements PropertyChangeListener {
        protected FJCheckBox autorange;
        private FJButton buttonAutorange;
        private AutorangePropertiesDialog dialog = null;
        private ParameterTransform t = null;

        public CustomScalePanel(TransformationPanel.CustomParameterTransformController ctlr, Sample sample) {
            super(ctlr, sample);

            // Discards the layout the base panel built and reuses its combo box, labels and
            // min/max fields in a single new row.
            removeAll();

            autorange = new FJCheckBox();
            // Writes the auto-range flag straight to the controller's current ParameterTransform
            // and enables the button. The min/max fields are only disabled later, in adjust.
            autorange.addActionListener(e -> {
                buttonAutorange.setEnabled(autorange.isSelected());
                ParameterTransform parameterTransform = ctlr.getParameterTransform();
                parameterTransform.setAutoRange(autorange.isSelected());

            });

            buttonAutorange = new FJButton("Auto Range");
            buttonAutorange.addActionListener(e -> {
                // Only one dialog is kept; while it is visible, another click brings it to the
                // front instead of opening a new one.
                if(dialog != null && dialog.isVisible()) {
                    dialog.toFront();
                    return;
                }
                ParameterTransform parameterTransform = ctlr.getParameterTransform();
                // The dialog is bound to the transform current at click time; adjust retargets it
                // if that transform changes.
                dialog = new AutorangePropertiesDialog(this, parameterTransform);
                dialog.setVisible(true);
            });

            add(SwingUtil.hbox(new FJLabel(SCALE), fTransformTypeComboBox, Box.createHorizontalStrut(4),
                    minLabel, fMinNumFld, Box.createHorizontalStrut(4), maxLabel, fMaxNumFld, autorange,
                    buttonAutorange));
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Only "invalidateParameter" events from the watched transform reach the controller,
            // as notifyTransformChanged.
            if(evt.getPropertyName().equals("invalidateParameter")) {
                ((TransformationPanel.CustomParameterTransformController) fController).notifyTransformChanged();
            }
        }

        @Override
        public void addNotify() {
            super.addNotify();
        }

        @Override
        public void removeNotify() {
            super.removeNotify();
            // Leaving the component tree cancels any open dialog so it does not outlive the panel.
            if(dialog != null) {
                dialog.cancel();
                dialog = null;
            }
        }

        @Override
        public void adjust() {
            // Runs the base adjust first, then moves the listener from the previous transform to
            // the controller's current one, so only one transform is watched at a time.
            super.adjust();
            if (t != null) {
                t.removePropertyChangeListener(this);
            }
            ParameterTransform t = this.fController != null ? ((TransformationPanel.CustomParameterTransformController) this.fController).getParameterTransform() : null;
            this.t = t;
            if (this.t != null) {
                this.t.addPropertyChangeListener(this);
                autorange.setSelected(t.isAutoRange());
                buttonAutorange.setEnabled(autorange.isSelected());
                // The tooltip is reset, then set to the auto-range tooltip when auto range is on.
                // In that case the min/max fields are disabled because the range comes from auto
                // range.
                buttonAutorange.setToolTipText("");

                if(autorange.isSelected()) {
                    buttonAutorange.setToolTipText(t.getAutoRange().getTooltip());
                    fMinNumFld.setEnabled(false);
                    fMaxNumFld.setEnabled(false);
                }
            }
            // An open dialog follows the new transform while auto range stays on; otherwise it is
            // disposed and dropped.
            if(dialog != null) {
                if(this.t != null && autorange.isSelected()) {
                    dialog.setParameterTransform(this.t);
                } else {
                    dialog.dispose();
                    dialog = null;
                }
            }
        }
    }
}
