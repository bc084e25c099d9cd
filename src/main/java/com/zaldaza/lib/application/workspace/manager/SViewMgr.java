/*
 * Ties one workspace to its ribbon frame window and keeps that window in step with the workspace's
 * document. The constructor registers the manager as a property listener on the workspace, so
 * subclasses get its changes through propertyChange. The frame is attached later with setWindow,
 * and most window methods expect it to be set. A static slot, shared by every manager, holds the
 * last drag workspace.
 */
package com.zaldaza.lib.application.workspace.manager;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;

/**
 * Window related functionality of a workspace
 */
public abstract class SViewMgr implements PropertyChangeListener
{
	protected FJRibbonFrame<?, ?, ?>	fWindow	= null;

	/*Create window association with the work space*/
	protected final SWorkspace	fWorkspace;

	private static final DictKey CALCULATING = new DictKey("le.fig.factory.makecalculatingfigs2");

	public SViewMgr(SWorkspace workspace)
	{
		fWorkspace = workspace;
		fWorkspace.addPropertyChangeListener(this);
	}

	public void setWindow(FJRibbonFrame<?, ?, ?> win)
	{
		fWindow = win;
	}

	public abstract void init(boolean isWorkspaceLoad, String workspaceSettings);

	public SWorkspace getWorkspace()
	{
		return fWorkspace;
	}

	public void setRowHeightToFont()
	{
		fWorkspace.repaint();
	}

	/**
	 * Static, so every manager reads and writes the same last drag workspace until cleardrag
	 * empties it.
	 */
	protected static SWorkspace sLastDragWorkspace;

	/**
	 * set the last dragworkspace
	 * @param workspace
	 */
	public void setLastDragWorkspace(SWorkspace workspace)
	{
		sLastDragWorkspace = workspace;
	}

	/**
	 * clear the last dragworkspace
	 */
	public final static void cleardrag()
	{
		sLastDragWorkspace = null;
	}

	/**
	 * get the last drag workspace
	 */
	public final static SWorkspace getLastDragWorkspace()
	{
		return sLastDragWorkspace;
	}

	static boolean clicked = false;

	/**
	 * set clicked to false.
	 */
	public static void resetClicked()
	{
		clicked = false;
	}

	public void clear()
	{
	}

	/**
	 * get the window for this workspace.
	 */
	public FJRibbonFrame<?, ?, ?> getWindow()
	{
		return fWindow;
	}

	public FJRibbonFrame<?, ?, ?> getWorkspaceFrame()
	{
		// instanceof is false for null, so this returns null until setWindow attaches a frame.
		if (fWindow instanceof FJRibbonFrame)
		{
			return fWindow;
		}
		return null;
	}

	public void setWindowTitle(String s)
	{
		if (s == null)
		{
			s = "";
		}
		if (fWindow != null)
		{
			String remote = "";
			if (fWorkspace.getDoc().isRemote())
			{
				// The title becomes the document title, the remote text in parentheses for remote
				// documents, then " - " and the application name.
				remote = " (" + new DictKey("string.remote") + ")";
			}
			fWindow.setTitle(s + remote + " - " + ApplicationInfo.getApplication().getAppName());
		}
	}

	public void bringToFront()
	{
		// Restores an iconified frame first, so bringToFront acts on a visible window.
		fWindow.setState(JFrame.NORMAL);
		fWindow.bringToFront();
	}

	public void pasteText(String txt)
	{
	}

	public Point getShoulderLocation()
	{
		return WindowManager.getShoulderLocation(fWindow);
	}

	/**
	 * return the location below the workspace window.
	 */
	public Point getFootLocation()
	{
		Point loc = fWindow.getLocation();
		Dimension size = fWindow.getSize();
		// Moves down by the window height only if 250 pixels below its bottom still fit: top 100,
		// height 400 gives 750, under a 1080 display, so y becomes 500; otherwise the window's own
		// top-left is returned.
		double y = loc.getY() + size.height + 250;
		if (y < WindowManager.getDisplayBounds().getHeight())
		{
			loc.translate(0, size.height);
		}
		return loc;
	}

	public void touch()
	{
		setDataChanged(true);
	}

	// use the document's data changed property
	public void setDataChanged(boolean change)
	{
		boolean curChg = fWorkspace.getDoc().isDataChanged();
		fWorkspace.getDoc().setDataChanged(change);
		// Retitles only when the flag flips, so repeated calls with the same value leave the title
		// alone.
		if (curChg != change)
		{
			setWindowTitle(fWorkspace.getDoc().getWindowTitle(true));
		}
	}

	@Override
	public abstract void propertyChange(PropertyChangeEvent evt);

	public abstract void inval();

	public abstract void adjust();
}
