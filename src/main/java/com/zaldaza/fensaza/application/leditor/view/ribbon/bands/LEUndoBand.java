/*
 * Ribbon band holding the layout editor's Undo and Redo commands. The constructor lets the base
 * class set up the band, applies the restrictive core resize policies to it, then takes the undo
 * and redo actions from the editor's action manager and adds each as a command button, undo first.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.layout.undo.UndoRedoManager;
import com.zaldaza.lib.application.workspace.SWorkspace;

import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

/**
 * This is the band that contains the Undo and Redo buttons.
 */
public class LEUndoBand extends LERibbonBand {
	private static final long serialVersionUID = 1L;

	LEditor fLEditor;
	UndoRedoManager fUndoMgr;

	public LEUndoBand(LERibbonCommand.Band band, LERibbonCommand.Task task, SWorkspace workspace, LEditor leditor) {
		super(band, task, workspace, leditor);

		// The policies are built for this band, so the band must exist before they are set; the
		// buttons are added afterwards.
		setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesRestrictive(this));

		// Add the entries to the band - Undo, Redo
		LEActionManager minActionMgr = leditor.getActionManager();

		addCommandButtonAction(minActionMgr.getUndo(), this);
		addCommandButtonAction(minActionMgr.getRedo(), this);
	}
}
