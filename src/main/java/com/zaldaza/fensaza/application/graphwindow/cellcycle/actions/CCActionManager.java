/*
 * Builds the cell-cycle window's actions on top of the platform set. Each action receives the same
 * CCController. Only the three parameter-chooser actions and the workspace action are kept in
 * fields. The rest are constructed here and not referenced again in this file.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.actions;

import com.zaldaza.fensaza.application.graphwindow.actions.platform.PlatformActionManager;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCNode;
import com.zaldaza.lib.gui.actions.FJAction;

public class CCActionManager extends PlatformActionManager
{

	CCAction aCCChooseParmsHelp;

	CCAction aCCChooseParmsCancel;
	
	CCAction aCCChooseParmsOK;
	
	public CCActionManager(CCController parent)
	{
		super(parent.getCCNode(), parent);
	}
	
	public void createActions()
	{
		// The cast assumes the inherited controller is a CCController, which holds when it is the
		// one given to the constructor.
		CCController me = (CCController)controller;
		// Runs the platform action setup before adding the cell-cycle actions.
		super.createActions();
		
		// create the actions
		new CCShowModel(CCCommand.SHOWMODEL, me);
		new CCDrawComponents(CCCommand.DRAWCOMPONENTS, me);
		new CCFillComponents(CCCommand.FILLCOMPONENTS, me);
		new CCShowOverlay(CCCommand.SHOWOVERLAY, me);
		// The last argument is the colour slot the action writes into the figure factory: G1 is 0,
		// G2 is 1, S phase is 2 and the sum is 3.
		new CCChangeColor(CCCommand.COLORG1, me, 0);
		new CCChangeColor(CCCommand.COLORG2, me, 1);
		new CCChangeColor(CCCommand.COLORSPHASE, me, 2);
		new CCChangeColor(CCCommand.COLORSUM, me, 3);

		
		aCCChooseParmsHelp = new CCAction(CCCommand.CCChooseParmsHelp, me);
		aCCChooseParmsCancel = new CCAction(CCCommand.CCChooseParmsCancel, me);
		aCCChooseParmsOK = new CCAction(CCCommand.CCChooseParmsOK, me);
		new CCAction(CCCommand.PREFS, me);
		// Stored in the inherited workspace-action field rather than a field of this class.
		aWorkspace = new CCAction(CCCommand.WSTOFRONT, me);
	}
	
	public void adjust(CCNode node)
	{

	}

	/**
	 * These getters return null until createActions has run, because the fields are only assigned
	 * there.
	 */
	public FJAction getCCChooseParmHelpAction()
	{
		return aCCChooseParmsHelp;
	}

	public FJAction getCCChooseParmOKAction()
	{
		return aCCChooseParmsOK;
	}
	
	public FJAction getCCChooseParmCancelAction()
	{
		return aCCChooseParmsCancel;
	}
}
