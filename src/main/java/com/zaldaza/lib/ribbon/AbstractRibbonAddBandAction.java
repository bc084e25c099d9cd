/*
 * Base for workspace actions that add a band to a ribbon task: subclasses implement doAction and
 * use the stored task and band commands to know which pair to change.
 */
package com.zaldaza.lib.ribbon;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

public abstract class AbstractRibbonAddBandAction<T,B> extends WSAction {
	private static final long serialVersionUID = 1L;
	
	protected T fTaskCommand;
	protected B fBandCommand;

	public AbstractRibbonAddBandAction(T pCmd, B pBandCmd, SWorkspace ws) {
		// The action name joins band, task and "add" with dots, so band Home and task Edit give
		// "Home.Edit.add"; a null command throws here.
		super(pBandCmd.toString() +"." + pCmd.toString() +  ".add", ws);
		fTaskCommand = pCmd;
		fBandCommand = pBandCmd;
	}

	public abstract void doAction(ActionEvent e);
	
	
	
}
