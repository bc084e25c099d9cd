/*
 * Check-box action for drawing model components. It is wired to the controller's undo manager and
 * action manager, and the controller's hash code serves as its window identity.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.actions;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.lib.gui.actions.AbstractCheckBoxAction;

public class CCDrawComponents extends AbstractCheckBoxAction
{
	private static final long serialVersionUID = 1L;
	CCController ccController;
	
	public CCDrawComponents(CCCommand command, CCController win)
	{
		super(command.getActionCommand(), win.getUndoManager(), win.getActionManager(), win.hashCode());
		ccController = win;
	}

	public void setChecked(boolean b)
	{
		
	}
}
