package com.zaldaza.lib.application.workspace.manager;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.mvc.AbstractController;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

/**
 * The controllers of the windows a workspace has open. It listens to the workspace, so
 * subclasses can close windows whose data went away.
 */
public abstract class CtlrListMgr implements PropertyChangeListener
{
	protected final SWorkspace fWorkspace;
	protected final List<AbstractController> fControllerList = new ArrayList<AbstractController>();

	public CtlrListMgr(SWorkspace workspace)
	{
		fWorkspace = workspace;
		if (workspace != null)
			workspace.addPropertyChangeListener(this);
	}

	public List<AbstractController> getControllerList()
	{
		return fControllerList;
	}

	/**
	 * A controller is listed once, however often it is added.
	 */
	public void addCtlr(AbstractController ctlr)
	{
		if (ctlr != null && !fControllerList.contains(ctlr))
			fControllerList.add(ctlr);
	}

	public void removeCtlr(AbstractController ctlr)
	{
		fControllerList.remove(ctlr);
	}

	/**
	 * Closes every window and empties the list.
	 */
	public void disposeAll()
	{
		List<AbstractController> all = new ArrayList<AbstractController>(fControllerList);
		fControllerList.clear();
		for (AbstractController ctlr : all)
		{
			JFrame frame = ctlr == null ? null : ctlr.getJFrame();
			if (frame != null)
			{
				frame.setVisible(false);
				frame.dispose();
			}
		}
	}

	/**
	 * Sets every window back to what the prefs say.
	 */
	public abstract void resetToPrefs();

	/**
	 * Repaints every window, so changed prefs show in their labels.
	 */
	public void refreshAll()
	{
		for (AbstractController ctlr : fControllerList)
		{
			JFrame frame = ctlr == null ? null : ctlr.getJFrame();
			if (frame != null)
				frame.repaint();
		}
	}
}
