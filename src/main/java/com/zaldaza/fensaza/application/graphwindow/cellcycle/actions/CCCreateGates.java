/*
 * Action for the gate-creation commands. It only forwards to the CCAction constructor, so its
 * behaviour is CCAction.doAction for whichever command it is built with.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.actions;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;

public class CCCreateGates extends CCAction
{
	
	public CCCreateGates(CCCommand command, CCController controller)
	{
		super(command, controller);
	}

}
