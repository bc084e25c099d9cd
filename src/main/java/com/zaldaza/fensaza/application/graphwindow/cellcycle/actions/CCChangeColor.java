/*
 * Menu action that copies a colour from the clicked colour button into one slot of the node's
 * figure factory, then asks the controller to re-evaluate.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.actions;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCNode;
import com.zaldaza.lib.gui.color.ColorMenuButton;

import java.awt.Color;
import java.awt.event.ActionEvent;

public class CCChangeColor extends CCAction
{
	private static final long serialVersionUID = 1L;
	private int idx;
	
	public CCChangeColor(CCCommand command, CCController controller, int idx)
	{
		super(command, controller);
		this.idx = idx;
	}
	public void doAction(ActionEvent e)
	{
    	// The event source must be a ColorMenuButton; any other source throws ClassCastException
    	// at this cast.
    	Color c = ((ColorMenuButton)e.getSource()).getBackground();
		((CCNode)controller.getNode()).getFigFactory().setColor(c, idx);
		// Re-evaluation runs after the colour change so the new colour is picked up.
		controller.eval();
	}
}
