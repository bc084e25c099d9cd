package com.zaldaza.lib.application.workspace.manager;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;

/*
 * Abstract helper class for view managers
 *  - holds refs to workspace, window
 *  - responds to property change events of the workspace
*/
public abstract class SViewMgr implements PropertyChangeListener {
	protected final SWorkspace fWorkspace;
	protected FJRibbonFrame<?,?,?> fWindow = null;
	/**
	 * Shared by all view managers; it holds the workspace a drag last started from until cleardrag
	 * clears it.
	 */
	protected static SWorkspace sLastDragWorkspace = null;
	private static final DictKey CALCULATING = new DictKey("le.fig.factory.makecalculatingfigs2");
	
	/**
	 * Registers itself on the workspace at construction, so every instance receives workspace
	 * property changes for as long as the workspace holds it.
	 */
	public SViewMgr(SWorkspace ws) {
		fWorkspace = ws;
		fWorkspace.addPropertyChangeListener(this);
	}
	
	public void setWindow(FJRibbonFrame<?,?,?> win) {
		fWindow = win;
	}

	abstract public void init(boolean hide,String fontByteStr);
	
	public SWorkspace getWorkspace() { return fWorkspace; }
	public void setRowHeightToFont(){ fWorkspace.repaint(); }
	public void setLastDragWorkspace(SWorkspace ws) { sLastDragWorkspace = ws; }
	public static final void cleardrag() { sLastDragWorkspace = null; }
	public static final SWorkspace getLastDragWorkspace() 
										{ return sLastDragWorkspace; }
	static boolean clicked = false;
	public static void resetClicked() { clicked = false; }
	public void clear() { }
	
	public FJRibbonFrame<?,?,?> getWindow() { return fWindow; }
	public FJRibbonFrame<?,?,?> getWorkspaceFrame() { 
		if (fWindow instanceof FJRibbonFrame) return fWindow;
		return null;
	}
	
	/*
	 * Update the window (if present) title from the given name,
	 * marking remote workspaces.
	 */
	public void setWindowTitle(String name) {
		// A null name is shown as an empty title, so the remote suffix can still be appended.
		if (name==null) name = "";
		if (fWindow!=null) {
			String suffix = "";
			// The suffix is added only for remote documents; local ones show the name unchanged.
			if (fWorkspace.getDoc().isRemote()) 
				suffix = " ("+new DictKey("string.remote") + ")";
			fWindow.setTitle(name+suffix);
		}
	}
	
	/**
	 * Requires a window; fWindow is still null until setWindow is called.
	 */
	public void bringToFront() {
		fWindow.setState(JFrame.NORMAL);
		fWindow.bringToFront();
	}
	
	public void pasteText(String content) { }

	public Point getShoulderLocation() {
		return WindowManager.getShoulderLocation(fWindow);
	}

	/*
	 * Return the lower left corner of the window, or its upper left corner
	 * if the lower one would be too close to the bottom of the display.
	 */
	public Point getFootLocation() {
		// getLocation returns a new Point, so translating it leaves the window where it is.
		Point pt = fWindow.getLocation();
		Dimension s = fWindow.getSize();
		// only return if it wont be cut off at bottom of display
		if (pt.getY()+s.height+250<WindowManager.getDisplayBounds().getHeight())
			pt.translate(0,s.height);
		return pt;
	}

	@Override
	public abstract void propertyChange(PropertyChangeEvent evt);

	public abstract void inval();

	public abstract void adjust();
}
