/*
 * Fills a popup menu with one menu button for each spectral view action from the workspace's
 * action manager, in the order that list returns them.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

public class SpectralViewerPopup extends FJCommandPopupMenu {
    private static final long serialVersionUID = 1L;

    public SpectralViewerPopup(SWorkspace workspace) {
        // The cast requires the workspace's action manager to be a WSActionManager; any other type
        // throws ClassCastException here.
        WSActionManager am = (WSActionManager) workspace.getActionManager();

        for (FJAction action : am.getSpectralViewActions()) {
            FJCommandMenuButton button = new FJCommandMenuButton(action, this);
            addMenuButton(button);
        }
    }

}
