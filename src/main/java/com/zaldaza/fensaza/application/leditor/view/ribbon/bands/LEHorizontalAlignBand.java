/*
 * Adds one command button per horizontal-alignment action from the editor's action manager, in
 * array order. Null entries are skipped rather than turned into group breaks, so every button sits
 * in a single run.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

public class LEHorizontalAlignBand extends LERibbonBand
{
    /**
     * @param _band 
     * @param _taskOfBand 
     * @param parentWorkspace
     * @param parentEditor  Associated GUI
     */
    public LEHorizontalAlignBand(LERibbonCommand.Band _band, LERibbonCommand.Task _taskOfBand, SWorkspace parentWorkspace, LEditor parentEditor)
    {
    	super(_band, _taskOfBand, parentWorkspace,parentEditor);
    	
        LEActionManager mgr = parentEditor.getActionManager();
        FJAction[] actions = mgr.getHAlignActions();
        // The array itself must be non-null, as the loop is entered without a null check.
        for(FJAction action : actions)            
            if(action != null)
            	addCommandButtonAction(action, this);        
    }
    
	private static final long serialVersionUID = 1L;
}
