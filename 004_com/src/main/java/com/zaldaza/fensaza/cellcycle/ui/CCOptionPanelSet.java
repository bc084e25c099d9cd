/*
 * Groups the models and constraints option panels as task panes in the perspective. Both panels
 * share the same profile reference and controller, and both start collapsed.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanelSet;
import com.zaldaza.fensaza.cellcycle.model.CCProfile;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.misc.Ref;

public class CCOptionPanelSet extends AbstractOptionPanelSet {
    private final ModelsOptionPanel modelPanel;
    private final ConstraintsOptionPanel constraintsPanel;

    public CCOptionPanelSet(FJGraphPerspective parent, Ref<CCProfile> model, CCController controller) {
        super(parent);

        modelPanel = new ModelsOptionPanel(model, controller);
        constraintsPanel = new ConstraintsOptionPanel(model, controller);

        addFJXTaskPane(modelPanel, ModelsOptionPanel.TITLE_KEY);
        addFJXTaskPane(constraintsPanel, ConstraintsOptionPanel.TITLE_KEY);

        // Each setCollapsed call goes through CCOptionPanel and repacks the controller's frame, so
        // the frame is packed once per panel here.
        modelPanel.setCollapsed(true);
        constraintsPanel.setCollapsed(true);


    }

    @Override
    public void adjust() {
        super.adjust();
    }

}
