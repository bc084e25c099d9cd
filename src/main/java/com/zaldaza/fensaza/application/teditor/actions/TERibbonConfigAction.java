/*
 * Opens the ribbon configuration dialog for this workspace's ribbon frame.
 */
package com.zaldaza.fensaza.application.teditor.actions;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonConfigDialog;

import java.awt.event.ActionEvent;

public class TERibbonConfigAction extends TEAction {
    private static final long serialVersionUID = 1L;

    public TERibbonConfigAction(TECommand command, TEditor te) {
        super(command, te);
    }

    @Override
    public void doAction(ActionEvent ev) {
        // The dialog is only constructed here and no reference is kept, so its constructor is what
        // shows it.
        new TERibbonConfigDialog(fWorkspace, fTEditor.getRibbonFrame());
    }
}
