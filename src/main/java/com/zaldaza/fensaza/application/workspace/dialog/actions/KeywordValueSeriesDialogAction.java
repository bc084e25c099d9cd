/*
 * Forwards every action fired through it to the keyword value series dialog, which decides from
 * the event what to do. The command given to the constructor goes only to the base action, and
 * this class does no command matching of its own.
 */
package com.zaldaza.fensaza.application.workspace.dialog.actions;

import com.zaldaza.fensaza.application.workspace.dialog.KeywordValueSeriesDialog;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class KeywordValueSeriesDialogAction extends FJAction {

    private static final long serialVersionUID = 1L;

    KeywordValueSeriesDialog fDialog;

    public KeywordValueSeriesDialogAction(FJCommand command,
                                          KeywordValueSeriesDialog dialog) {
        super(command);
        fDialog = dialog;
    }

    @Override
    public final void doAction(ActionEvent e) {
        fDialog.actionPerformed(e);
    }

}
