/*
 * Stands in for com.obberex.window.WindowDragger of the obberex window library (not served by any
 * Maven registry): dragging the mouse on a component moves the window it is in.
 */
package com.obberex.window;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class WindowDragger extends MouseAdapter {
	private Point fLastScreenPoint;

	/** Listens to the component from now on. */
	public WindowDragger(Component c) {
		c.addMouseListener(this);
		c.addMouseMotionListener(this);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		fLastScreenPoint = e.getLocationOnScreen();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		fLastScreenPoint = null;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		Window w = SwingUtilities.getWindowAncestor(e.getComponent());
		if (w == null || fLastScreenPoint == null)
			return;
		Point p = e.getLocationOnScreen();
		w.setLocation(w.getX() + p.x - fLastScreenPoint.x, w.getY() + p.y - fLastScreenPoint.y);
		fLastScreenPoint = p;
	}
}
