/*
 * Opens the keyword find-and-replace dialog, owned by the ribbon's frame, and places it at the
 * current mouse pointer position.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.dialog.KeywordFindRelpaceDialog;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

/**
 * Find and replace keywords.
 *
 */
public class WSFindAction extends WSAction {
    private static final long serialVersionUID = 1L;

    public WSFindAction(WSCommand command, Workspace workspace) {
        super(command, workspace);
        // Gives this action top priority in the ribbon layout.
        setPriority(RibbonElementPriority.TOP);
    }

    @Override
    public void doAction(ActionEvent e) {

        KeywordFindRelpaceDialog dialog = new KeywordFindRelpaceDialog(((Workspace) fWorkspace).getRibbon().getRibbonFrame(), new DictKey("Find/Replace"), false, (Workspace) fWorkspace);
        // Show where the pointer was just clicked
        Point p = MouseInfo.getPointerInfo().getLocation();
        // setLocation places the dialog's top-left corner at the pointer, so the dialog extends
        // right and down from it.
        dialog.setLocation(p);
        dialog.setVisible(true);
    }
}
