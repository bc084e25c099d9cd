/*
 * A controller tied to a GeneralDRPanel whose only real behaviour is closing the DR window on
 * exit. Its other overrides are empty or return null, so it supplies no undo manager, action
 * manager, node or sibling actions.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.fensaza.core.FJAbstractController;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.FJAction;

import javax.swing.undo.UndoManager;

public class DRController extends FJAbstractController {

	protected GeneralDRPanel fDRPanel;
	
	public DRController(SWorkspace model, GeneralDRPanel drP) {
		super(model);
		fDRPanel = drP;
	}

	protected void exitAction() {
		super.exitAction();
		// Runs after the base exit, and only when a panel was given; the window is disposed
		// through a static method rather than through fDRPanel.
		if(fDRPanel != null) {
			GeneralDRPanel.disposeDRPWindow();
		}
	}
	
	protected void doEval() {
	}

	@Override
	public UndoManager getUndoManager() {
		return null;
	}

	@Override
	public AbstractActionManager getActionManager() {
		return null;
	}

	public void doSampleChanged() {
	}

	@Override
	public Object getNode() {
		return null;
	}

	@Override
	public FJAction getMoveToSiblingNextAction() {
		return null;
	}

	@Override
	public FJAction getMoveToSiblingPreviousAction() {
		return null;
	}
}
