/*
 * Builds a ribbon band of command buttons from the editor's document actions. The buttons appear
 * in the order the action manager returns them.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

public class LEDocumentBand extends LERibbonBand {

	/**
	 * Document operations toolbar
	 * @param _band
	 * @param _taskOfBand
	 * @param parentWorkspace
	 * @param parentEditor
	 */
	public LEDocumentBand(LERibbonCommand.Band _band, LERibbonCommand.Task _taskOfBand, SWorkspace parentWorkspace, LEditor parentEditor){

		super(_band, _taskOfBand, parentWorkspace,parentEditor);
		
		LEActionManager actionMgr = parentEditor.getActionManager();
		FJAction[] actions = actionMgr.getDocumentActions();
		// A null array leaves the band with no document buttons; an empty array simply skips the
		// loop.
		if (actions == null) return;
		
		// a null entry separates groups of buttons
		for(FJAction action : actions){
			if(action == null){
				// For example, the list [a, b, null, c] gives buttons a and b, then a new group
				// holding c.
				startGroup();
			}else{
				addCommandButtonAction(action, this);
			}
		}
	}

	private static final long serialVersionUID = 1L;

}
