/*
 * Builds the option panels used to choose and edit a parameter transform and keeps them in step
 * with one Transform. The constructor stores the controller before calling initComponents, which
 * reads it to create a scale panel for the controller's sample and a transform slider box, each
 * added as its own task pane. installTransform then pushes a Transform into both panels, and
 * fillDefaults feeds it the transform of the controller's X graphable. makeParameterReferences
 * separately turns a parameter list into titled FJML Param commands.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanelSet;
import com.zaldaza.fensaza.core.FCSUtil;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.collections.MapUtil;
import com.zaldaza.lib.fjml.TitledFJMLCommand;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.i18n.DictKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Create the panels for selecting and editing a parameterTransformation
 */
public class ParameterOptionPanelSet extends AbstractOptionPanelSet {
    static DictKey SCALE = new DictKey("plat.derived.scale");
    static DictKey TRANSFORMS = new DictKey("plat.derived.biex.transforms");

    protected ParameterTransformController fController;

    private ScalePanel fScalePanel;
    private TransformSliderBox fSliderPanel;

    public ParameterOptionPanelSet(FJGraphPerspective pParentPerspective,
            ParameterTransformController pController) {
        super(pParentPerspective);
        // Must be set before initComponents runs, since that method passes the controller to both
        // panels.
        fController = pController;
        initComponents();
    }

    public ScalePanel getScalePanel() {
        return fScalePanel;
    }

    public TransformSliderBox getTransformSliderBox() {
        return fSliderPanel;
    }

    protected void initComponents() {
        fScalePanel = new ScalePanel(fController, this.fController.getSample());
        addFJXTaskPane(fScalePanel, SCALE);

        fSliderPanel = new TransformSliderBox(fController);
        fSliderPanel.initComponents();
        addFJXTaskPane(fSliderPanel, TRANSFORMS);
    }

    /**
     * Install the given Transform in this panel and its subpanels
     */
    public void installTransform(Transform pTransform, boolean resetSliders) {
        // The null checks cover a call made before initComponents has created the panels.
        if (fScalePanel != null) {
            fScalePanel.installTransform(pTransform);
        }

        if (fSliderPanel != null) {
            fSliderPanel.installTransform(pTransform, resetSliders);
        }
    }


    /**
     * Fill in values that have defaults
     */
    public void fillDefaults() {
        // Uses the transform already held by the controller's X graphable as the default, and
        // passes true for resetSliders.
        installTransform(fController.getXGraphable().getTransform(), true);
    }

    /**
     * Return the set of commands for including these parameters in a FJML statement
     */
    public List<TitledFJMLCommand> makeParameterReferences(List<GParameter> params) {
        List<TitledFJMLCommand> list = new ArrayList<>();

        // When FCSUtil.isSeqGeq() holds and there are more than 500 parameters, a single
        // placeholder command is returned instead; for example, 501 parameters give a list of one
        // entry, while exactly 500 still go through the loop below.
        if (FCSUtil.isSeqGeq() && params.size() > 500) {
            list.add(new TitledFJMLCommand(new DictKey("--- Too many parameters to show ---"),
                    "Param", MapUtil.map(new String[]{"name", "--- Too many parameters to show ---"})));
            return list;
        }

        for (GParameter parm : params) {
            // Null entries and derived parameters are skipped, except derived ones that are
            // event-number parameters; an empty input list gives an empty result.
            if (parm != null && (!parm.isDerived() || parm.isEventNumber())) {
                DictKey title = new DictKey(parm.getPresentationString());
                list.add(new TitledFJMLCommand(title, "Param",
                        MapUtil.map(new String[]{"name", parm.getName()})));
            }
        }
        return list;
    }

}
