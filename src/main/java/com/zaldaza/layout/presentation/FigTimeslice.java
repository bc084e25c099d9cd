/*
 * A range figure tied to a Timeslice that callers set. It adds hit testing for its two ends and
 * its body, and opens a manual-set dialog on a double-click. wantsMouseEvent claims only
 * double-clicks, and only those make mouseClicked act.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.graphwindow.kinetics.dialog.TimesliceManualSetDialog;
import com.zaldaza.fensaza.core.Timeslice;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.Point;
import java.awt.event.MouseEvent;

public class FigTimeslice extends FigRange
{
	private Timeslice timeslice;

	public FigTimeslice(int x1, int x2, int y, Editor parent)
	{
		super(x1, x2, y, parent);
	}

	public void setTimeslice(Timeslice timeslice)
	{
		this.timeslice = timeslice;
	}

	public Timeslice getTimeslice()
	{
		return timeslice;
	}

	public int pointToHandleIndex(java.awt.Point p)
	{
		return getEndPtIndex(p.x, p.y);
	}

	public int getEndPtIndex(int x, int y)
	{
		// Ends are matched on x alone within 5 pixels, and x1 is tried first. For example, with x1
		// = 100, x = 104 gives 0. If both ends lie within 5 pixels of x, index 0 wins.
		int J_WIDTH = 5;
		if(Math.abs(getX1() - x) <= J_WIDTH)
		{
			return 0;
		}
		if(Math.abs(getX2() - x) <= J_WIDTH)
		{
			return 1;
		}
		if(isPointOnTimeslice(new java.awt.Point(x, y)))
		{
			return 5;  // hit on the timeslice body
		}
		// -1 means neither end nor body was hit.
		return -1;
	}

	public Fig hitFig(java.awt.Point pt, boolean practical)
	{
		// The practical flag plays no part; a hit counts only on the range itself.
		return isPointOnTimeslice(pt) ? this : null;
	}

	private boolean isPointOnTimeslice(java.awt.Point pt)
	{
		return hit(pt);
	}

	public boolean isRectangular()
	{
		return false;
	}

    @Override
    public void mouseClicked(MouseEvent e)
    {
    	if(e.getClickCount() == 2)
    	{
    		//go to manual timeslice dialog
    		TimesliceManualSetDialog dlg = new TimesliceManualSetDialog(this, WindowManager.findWindow(getParentEditor().getAwtComponent()));
    		dlg.pop(e.getLocationOnScreen());
    	}
    }

	@Override public boolean wantsMouseEvent(MouseEvent e)
	{
		if(e.getClickCount() == 2)
			return true;
		else
			return false;
	}
}
