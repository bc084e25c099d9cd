/*
 * Fills a ribbon band with selection command buttons from the action manager's select actions.
 * Each non-null entry becomes a button and each null entry opens a new group. Nothing is added
 * when the array is null or begins with null.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

public class LESelectBand extends LERibbonBand
{
    /**
     * @param _band 
     * @param _taskOfBand 
     * @param parentWorkspace
     * @param parentEditor  Associated GUI
     */
    public LESelectBand(LERibbonCommand.Band _band, LERibbonCommand.Task _taskOfBand, SWorkspace parentWorkspace, LEditor parentEditor)
    {
    	super(_band, _taskOfBand, parentWorkspace, parentEditor);
    	
        LEActionManager actionMgr = parentEditor.getActionManager();
        FJAction[] actions = actionMgr.getSelectActions();
        if(actions == null) return;
        // An empty array reaches actions[0] and throws ArrayIndexOutOfBoundsException, so the
        // manager must return null or at least one entry.
        if(actions[0] == null) return;
        for(FJAction action : actions)
        {
            if(action == null)
            {
            	// For example, [a, b, null, c] gives a group holding a and b, then a group holding
            	// c.
            	startGroup();
            }
            else
            {
            	addCommandButtonAction(action, this);
            }
        }
    }
    
	private static final long serialVersionUID = 1L;
}
