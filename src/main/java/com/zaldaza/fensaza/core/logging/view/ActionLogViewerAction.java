/*
 * Dispatches a fired log viewer action to the dialog it was built with: the event's command string
 * is compared with the SAVE and COPY command strings to call save or copy, and any other command
 * is ignored.
 */
package com.zaldaza.fensaza.core.logging.view;

import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

public class ActionLogViewerAction
        extends FJAction {
    private static final long serialVersionUID = 1L;
    ActionLogViewerDialog dlog;

    public ActionLogViewerAction(ALogViewerActions key, FJActionManager am, ActionLogViewerDialog dlog) {
        super(key.getActionCommand(), am);

        this.dlog = dlog;

    }

    public void doAction(ActionEvent e) {
        String ac = e.getActionCommand();

        if (ac.equals(ALogViewerActions.SAVE.getActionCommand())) {
            dlog.save();
        } else if (ac.equals(ALogViewerActions.COPY.getActionCommand())) {
            dlog.copy();
        }

    }


}
