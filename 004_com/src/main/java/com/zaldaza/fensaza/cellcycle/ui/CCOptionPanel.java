/*
 * Base class for the cell cycle option panels. It holds the controller and a reference to the
 * profile, and getModel reads that reference on every call. Collapsing or expanding a panel
 * repacks the controller's frame.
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

    public CCOptionPanel(Ref<CCProfile> modelRef, ResizableIcon icon, CCController controller) {
        super(icon);
        this.fController = controller;
        this.modelRef = modelRef;
    }

    protected CCProfile getModel() {
        return modelRef.get();
    }

    protected CCNode getNode() {
        return fController.getNode();
    }

    public void setCollapsed(boolean flag) {
        // After the collapse state changes, the frame is repacked so the window resizes to fit the
        // panel's new height.
        super.setCollapsed(flag);
        fController.getFrame().pack();
    }


}
