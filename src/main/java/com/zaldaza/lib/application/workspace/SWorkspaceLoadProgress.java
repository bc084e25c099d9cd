package com.zaldaza.lib.application.workspace;

import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Cursor;

import javax.swing.JFrame;

/**
 * Loads a workspace from its parsed element; subclasses do the load in run() and bracket it with
 * startProgress and endProgress, which show the busy state on the workspace window.
 */
public abstract class SWorkspaceLoadProgress implements Runnable
{
	protected static ErrorKey err1 = new ErrorKey("ws.err.err1");

	protected final SElement workspaceElement;
	protected final int size;
	protected final SWorkspace workspace;
	/** true when the load opens a window, so progress is shown */
	protected final boolean openWindow;
	/** whether the element was applied to the workspace */
	protected boolean addfile = false;

	private Cursor fOldCursor = null;

	public SWorkspaceLoadProgress(SElement workspaceElement, int size, SWorkspace workspace, boolean openWindow)
	{
		this.workspaceElement = workspaceElement;
		this.size = size;
		this.workspace = workspace;
		this.openWindow = openWindow;
	}

	/**
	 * Shows the wait cursor on the workspace window until endProgress; max is the number of samples
	 * to load.
	 */
	protected void startProgress(int max)
	{
		JFrame frame = getFrame();
		if (frame != null)
		{
			fOldCursor = frame.getCursor();
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}

	protected void endProgress()
	{
		JFrame frame = getFrame();
		if (frame != null && fOldCursor != null)
			frame.setCursor(fOldCursor);
		fOldCursor = null;
	}

	private JFrame getFrame()
	{
		if (workspace == null || workspace.isHeadless() || workspace.getViewMgr() == null)
			return null;
		return workspace.getFrame();
	}
}
