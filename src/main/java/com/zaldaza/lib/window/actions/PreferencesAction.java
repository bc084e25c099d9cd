/*
 * Preferences action built on FJAction and constructed from the FJCommand it is bound to.
 */
package com.zaldaza.lib.window.actions;

import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class PreferencesAction extends FJAction
{
    private static final long serialVersionUID = 1L;

    public PreferencesAction (FJCommand command)
    {
        super (command);
    }

    @Override
	public void doAction (ActionEvent evt)
    {
        evt.getActionCommand ();
    }
}
