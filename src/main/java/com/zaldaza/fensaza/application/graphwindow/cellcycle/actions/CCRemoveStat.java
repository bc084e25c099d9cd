package com.zaldaza.fensaza.application.graphwindow.cellcycle.actions;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;

import java.awt.event.ActionEvent;

/**
 * Action for removing a statistic; performs no work when invoked.
 */
public class CCRemoveStat extends CCAction 
{
	private static final long serialVersionUID = 1L;


	public CCRemoveStat(CCCommand command, CCController parent)
	{
		super(command, parent);
       	// Reassigns the field the superclass constructor already set.
       	this.controller = parent;

	}

	public void doAction(ActionEvent e)
	{
		
	}


}
