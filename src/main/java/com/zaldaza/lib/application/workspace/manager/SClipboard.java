package com.zaldaza.lib.application.workspace.manager;

import com.zaldaza.lib.application.workspace.SWorkspace;

import java.awt.event.ActionEvent;

/**
 * The edit operations of a workspace: cut, copy and paste of its selection.
 */
public abstract class SClipboard
{
	protected final SWorkspace fSWorkspace;

	public SClipboard(SWorkspace workspace)
	{
		fSWorkspace = workspace;
	}

	public abstract void cut();

	public abstract void copy();

	public abstract void paste(ActionEvent e);

	/**
	 * @return true when something can be pasted
	 */
	public abstract boolean pastable();
}
