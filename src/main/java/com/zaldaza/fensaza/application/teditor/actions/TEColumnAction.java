/*
 * Opens the column dialog to add a column (true) or edit one (false), depending on the command. A
 * null command string does nothing.
 */
package com.zaldaza.fensaza.application.teditor.actions;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.dialog.ColumnInfoDialog;

import java.awt.event.ActionEvent;

/**
 * action specific to the template editor
 */
public class TEColumnAction extends TEAction {
    private static final long serialVersionUID = 1L;

    public TEColumnAction(TECommand cmd, TEditor teditor) {
        super(cmd, teditor);
    }
    
    @Override
    public void doAction(ActionEvent ev) {
        String cmd = ev.getActionCommand();
        if (cmd == null) return;

        if (TECommand.COLUMNADD.match(cmd)) {
            ColumnInfoDialog.show(fTEditor, true);
            // Only adding re-runs adjust, so the column-dependent actions see the changed column
            // count.
            fTEditor.getActionManager().adjust();
        } else if (TECommand.COLUMNEDIT.match(cmd)) {
            ColumnInfoDialog.show(fTEditor, false);
        }
    }
}
