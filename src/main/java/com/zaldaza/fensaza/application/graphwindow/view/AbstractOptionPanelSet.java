/*
 * Holds a stack of collapsible task panes for a graph perspective and can save or restore which
 * panes are open as a short string. The perspective supplies the controller and background, and is
 * also used to find the window to repack.
 */
package com.zaldaza.fensaza.application.graphwindow.view;

import com.zaldaza.lib.gui.AbstractGWTaskPaneContainer;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;

import java.awt.Window;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Container for a set of <code>FJXTaskPane</code>s that manages collapse/expand.
 *
 */
public abstract class AbstractOptionPanelSet extends AbstractGWTaskPaneContainer {
	private static final long serialVersionUID = 1L;
    private final FJGraphPerspective fPerspective;
    

	public FJGraphPerspective getPerspective() {
		return fPerspective;
	}

	protected static final int MIN_TASKPANE_HEIGHT = 25;

	public AbstractOptionPanelSet(FJGraphPerspective graphPerspective) {
		super(graphPerspective.getController(), graphPerspective.getBackground());              
        fPerspective = graphPerspective;
	}
	
	/**
	 * Builds one character per pane in list order, '-' for collapsed and '+' for expanded, so
	 * three panes with only the second open give "-+-".
	 */
	public String getPanelState() {
		String state = "";
		for (FJXTaskPane p : (ArrayList<FJXTaskPane>) (ArrayList) getTaskPanes())
			state += p.isCollapsed() ? "-" : "+";
		return state;
	}
	
	/**
	 * Any character other than '+' collapses its pane, and the string needs at least one character
	 * per pane because charAt throws on a shorter one.
	 */
	public void setPanelState(String state) {
		int start = 0;
		for (int i = start; i < getTaskPanes().size(); i++)
			getTaskPanes().get(i).setCollapsed(state.charAt(i) != '+');
	}
	
	/**
	 * Expands the first task pane, if there is one.
	 */
	
	public void openFirst() {
		if (getTaskPanes().size() > 0)
			getTaskPanes().get(0).setCollapsed(false);
	}

	public void openSecond() {
		if (getTaskPanes().size() > 1)
			getTaskPanes().get(1).setCollapsed(false);
	}
	
	@Override
	protected Window getWindowToRepack() {
		// The window to repack is the one holding the perspective, not this container.
		return SwingUtilities.getWindowAncestor(getPerspective());
	}
}
