/*
 * Check-box action that shows or hides the summed model curve through the figure factory's
 * draw-sum flag. It then schedules a repaint of the perspective.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.actions;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.lib.gui.actions.AbstractCheckBoxAction;

import javax.swing.SwingUtilities;

public class CCShowModel extends AbstractCheckBoxAction
{
	private static final long serialVersionUID = 1L;
	CCController ccController;
	
	public CCShowModel(CCCommand command, CCController win)
	{
		super(command.getActionCommand(), win.getUndoManager(), win.getActionManager(), win.hashCode());
		ccController = win;
	}
	
	public void setChecked(boolean b)
	{
		ccController.getCCNode().getFigFactory().setDrawSum(b);
		// The repaint is queued on the Swing event thread and runs after setDrawSum has already
		// changed the flag.
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run()
			{
				ccController.getPerspective().repaint();
			}
		});
		   
	}

}
