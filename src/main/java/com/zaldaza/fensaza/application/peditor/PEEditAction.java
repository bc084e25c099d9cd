/*
 * Plate editor action for cut, copy and paste that routes the event's command string to the
 * matching inherited handler.
 */
package com.zaldaza.fensaza.application.peditor;

import com.zaldaza.fensaza.application.peditor.view.PEAction;
import com.zaldaza.fensaza.application.peditor.view.PECommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.ActionCommand;

import java.awt.event.ActionEvent;

public class PEEditAction extends PEAction {

	public PEEditAction(ActionCommand pCommand, Workspace pWorkspace,
			PlateEditor pPEditor, PEActionManager pActionManager) {
		super(pCommand, pWorkspace, pPEditor, pActionManager);
	}
	
	/**
	 * Disable cut/copy if the plate doesn't have focus as well as if there is no selection
	 */
	public boolean isActive(){
		// The selection is read from the current plate, the focus from the plate widget; both must
		// hold.
		return !fPEditor.getCurPlate().getSelection().isEmpty() && fPEditor.getPlate().isFocusOwner();
	}
	
    @Override
    public void doAction(ActionEvent pEvent) {   	
		String cmd = pEvent.getActionCommand();

		// A command matching none of the three does nothing.
		if(PECommand.CUT.match(cmd)){
			doCut();
		}
		else if(PECommand.COPY.match(cmd)){
			doCopy();		
		}
		else if(PECommand.PASTE_PLATE.match(cmd)){
			doPaste();
		}		
	}

}
