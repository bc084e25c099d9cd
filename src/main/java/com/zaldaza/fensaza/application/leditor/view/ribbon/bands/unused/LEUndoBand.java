/*
 * A ribbon band that holds undo and redo command buttons taken from the editor's action manager,
 * using the restrictive core resize policies.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands.unused;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.layout.undo.UndoRedoManager;
import com.zaldaza.lib.application.workspace.SWorkspace;

import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class LEUndoBand extends LERibbonBand
{
	private static final long serialVersionUID = 1L;
	LEditor fLEditor;
	UndoRedoManager fUndoMgr;

	public LEUndoBand(LERibbonCommand.Band band, LERibbonCommand.Task task, SWorkspace wsp, LEditor le) 
	{
		super(band, task, wsp, le);
        // Restrictive policies limit how far the band can shrink when the ribbon narrows.
        this.setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesRestrictive(this));
		LEActionManager actionMgr = le.getActionManager();
		// Undo is added before redo, so undo appears first in the band.
		addCommandButtonAction(actionMgr.getUndo(), this);
		addCommandButtonAction(actionMgr.getRedo(), this);
	}
}
