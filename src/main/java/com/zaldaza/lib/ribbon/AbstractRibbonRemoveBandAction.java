/*
 * Base for workspace actions that remove a band from a ribbon task; it only keeps the task and
 * band commands, and subclasses supply the behaviour.
 */
package com.zaldaza.lib.ribbon;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.WSAction;

public abstract class AbstractRibbonRemoveBandAction<T,B> extends WSAction {

	private static final long serialVersionUID = 1L;
	
	protected T fTaskCommand;
	protected B fBandCommand;

	public AbstractRibbonRemoveBandAction( T pCmd, B pBandCmd, SWorkspace ws) {
		// Named band.task.remove, so it never clashes with the matching band.task.add action.
		super(pBandCmd.toString() +"." + pCmd.toString() +  ".remove", ws);
		fTaskCommand = pCmd;
		fBandCommand = pBandCmd;
	}
}
