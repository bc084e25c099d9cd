package com.zaldaza.lib.gui.panels.headerfooter.actions;

import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.headerfooter.HeaderFooterDialog;

import java.awt.event.ActionEvent;

/**
 * Handles the call-backs of a HeaderFooterDialog and forwards them
 * to the dialog instance that carries out the action.
 **/

public class HeaderFooterAction extends FJAction {
	private static final long serialVersionUID = 1L;
	private HeaderFooterDialog fDlog;

    public HeaderFooterAction(FJCommand command, HeaderFooterDialog dialog) {
        super(command);
        fDlog = dialog;
    }

    @Override
	public final void doAction(ActionEvent evt)
    {
        String s = evt.getActionCommand();

        // Only the SAVE command is handled; any other action command arrives here and is ignored.
        if (FJCommand.SAVE.match(s))
        {
            // The dialog stores its values first, so the preferences written on the next line
            // include them.
            fDlog.save();

            ApplicationInfo.getApplication().savePrefs();
        }
    }

}
