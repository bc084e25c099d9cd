/*
 * Puts the Models and Constraints option panels into task panes, in that order; both share one
 * profile reference and one controller.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanelSet;
import com.zaldaza.fensaza.cellcycle.model.CCProfile;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.misc.Ref;

public class CCOptionPanelSet extends AbstractOptionPanelSet {

    private final ModelsOptionPanel modelPanel;
    private final ConstraintsOptionPanel constraintsPanel;

    public CCOptionPanelSet(FJGraphPerspective perspect, Ref<CCProfile> modelRef, CCController ctlr) {
        super(perspect);

        modelPanel = new ModelsOptionPanel(modelRef, ctlr);
        constraintsPanel = new ConstraintsOptionPanel(modelRef, ctlr);

        addFJXTaskPane(modelPanel, ModelsOptionPanel.TITLE_KEY );
        addFJXTaskPane(constraintsPanel, ConstraintsOptionPanel.TITLE_KEY );

        // Both panes start collapsed. Each call goes through CCOptionPanel.setCollapsed, so the
        // controller's frame is packed twice during construction.
        modelPanel.setCollapsed(true);
        constraintsPanel.setCollapsed(true);
    }

    @Override
    public void adjust() {
        super.adjust();
    }

}
