/*
 * Adds one command button per stacking-order action from the editor's action manager, in array
 * order. Null entries are skipped, so every button forms a single run with no group breaks.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

public class LEReorderBand extends LERibbonBand
{
    /**
     * @param _band 
     * @param _taskOfBand 
     * @param parentWorkspace
     * @param parentEditor  Associated GUI
     */
    public LEReorderBand(LERibbonCommand.Band _band, LERibbonCommand.Task _taskOfBand, SWorkspace parentWorkspace, LEditor parentEditor)
    {
    	super(_band, _taskOfBand, parentWorkspace, parentEditor);
    	
        LEActionManager mgr = parentEditor.getActionManager();
        FJAction[] orderActions = mgr.getOrderActions();
        // The array must be non-null, as the loop is entered without a null check.
        for(FJAction action : orderActions){
            if(action == null) continue;
            addCommandButtonAction(action, this);
        }
    }
    
	private static final long serialVersionUID = 1L;
}
