package com.zaldaza.lib.gui.grid;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Defines behavior of dragging on a special part of a view.
 * <p/>
 * Methods mimic the call signatures of the similar methods for listeners, except that the point
 * is given in the view's coordinate system rather than the JComponent system.
 */
public interface DragHandle {
	public void mouseDragged(Point point, MouseEvent event);
	public void mouseReleased(Point point, MouseEvent event);
	
	/**
	 * Cursor shown while this handle is active.
	 */
	public Cursor getCursor();
}
