/*
 * Forwards any of four confirmation choices (cancel, allocate to the first sample, allocate to
 * samples, delete entirely) back to the group-deletion dialog with the original event. The
 * dialog's own actionPerformed decides which choice was made, and all other commands are dropped.
 */
package com.zaldaza.fensaza.dialogs.actions;

import com.zaldaza.fensaza.dialogs.GroupDelConfirmationDlog;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class GroupDelConfirmationDlogAction extends FJAction {
    private static final long serialVersionUID = 1L;

    private GroupDelConfirmationDlog fWin;

    public GroupDelConfirmationDlogAction(FJCommand command, GroupDelConfirmationDlog win) {
        super(command);
        fWin = win;
    }

    public final void doAction(ActionEvent e) {
        String action = e.getActionCommand();
        if (FJCommand.CANCEL.match(action)
                || FJCommand.AllocateToFirstSample.match(action)
                || FJCommand.AllocateToSamples.match(action)
                || FJCommand.DeleteEntirely.match(action)
        ) {
            fWin.actionPerformed(e);
        }
    }
}
