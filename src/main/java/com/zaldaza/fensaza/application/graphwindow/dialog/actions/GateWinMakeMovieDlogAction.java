/*
 * Connects one FJCommand button to the movie dialog, sending each fired action to the matching
 * handler on the dialog it holds.
 */
package com.zaldaza.fensaza.application.graphwindow.dialog.actions;

import com.zaldaza.fensaza.application.graphwindow.dialog.GateWinMakeMovieDlog;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class GateWinMakeMovieDlogAction extends FJAction
{
	private static final long serialVersionUID = 1L;
	private GateWinMakeMovieDlog fWin;

    /**
     * Constructor for the GateWinMakeMovieDlogAction object
     */
    public GateWinMakeMovieDlogAction(FJCommand command, GateWinMakeMovieDlog win)
    {
        super(command);
        fWin = win; 
    }

    /**
     * Standard FJAction subroutine to fire off the action.
     */
    @Override
    public final void doAction(ActionEvent evt)
    {
        // The event's action-command string decides the handler: help, make movie or cancel. An
        // unmatched command does nothing.
        String cmd = evt.getActionCommand();
        if (FJCommand.HELP.match(cmd))
	     {
	    	 	fWin.helpActionPerformed();
	     }
    	else if (FJCommand.MakeMovie.match(cmd)) 
    	{
    		fWin.createActionPerformed();
    	}
        else if (FJCommand.CANCEL.match(cmd)) {
        	fWin.cancelActionPerformed();
        }    
    }
}
