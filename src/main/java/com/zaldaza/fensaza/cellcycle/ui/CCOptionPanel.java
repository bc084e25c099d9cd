/*
 * Base for the cell cycle option panels. It holds the controller and a reference to the current
 * profile, which getModel reads anew on every call. Whenever a panel collapses or expands, it
 * repacks the controller's frame so the window resizes to fit.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.cellcycle.model.CCProfile;
import com.zaldaza.lib.misc.Ref;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public abstract class CCOptionPanel extends AbstractOptionPanel {
    protected CCController fController;

    private Ref<CCProfile> modelRef;

    public CCOptionPanel(Ref<CCProfile> modelRef, ResizableIcon icon, CCController ctlr) {
        super(icon);
        this.fController = ctlr;
        this.modelRef = modelRef;
    }

    protected CCProfile getModel() {
        return modelRef.get();
    }

    protected CCNode getNode() {
        return fController.getNode();
    }

    @Override
    public void setCollapsed(boolean collapse) {
        super.setCollapsed(collapse);
        // adjust container window size
        fController.getFrame().pack();
    }
}
