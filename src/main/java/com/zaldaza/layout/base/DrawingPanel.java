/*
 * Scrollable Swing surface that hands all painting and mouse input to its current Editor. Swapping
 * the editor moves the mouse and mouse-motion listeners to the new one. Scrolling snaps line steps
 * to a 10-pixel grid, while page steps keep a 10-pixel overlap.
 */
package com.zaldaza.layout.base;

import com.zaldaza.layout.editor.Editor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

public class DrawingPanel extends JPanel implements Scrollable  {

	private static final long serialVersionUID = 1L;

	protected Editor _editor;
	private final int maxUnitIncrement = 10;

	public DrawingPanel(Editor editor)  {
		setEditor(editor);
		setLayout(null);
		// With a null layout, children keep whatever bounds they are given.
		setDoubleBuffered(false);
	}

	public Editor getEditor() {
		return _editor;
	}
	public void setEditor(Editor editor) {
		// Setting the same editor again returns early, so its listeners are not registered twice;
		// on the first call the old editor is null, which the AWT remove methods ignore.
		if (_editor == editor)
			return;
		// remove old listeners, install new ones
		removeMouseListener(_editor);
		removeMouseMotionListener(_editor);
		_editor = editor;
		addMouseListener(editor);
		addMouseMotionListener(editor);
	}

	public final void paint(Graphics g) {
		// Painting is fully delegated and final, so the default paint chain draws no borders or
		// children here.
		_editor.paint(g);
	}

	public final boolean isManagingFocus() {
		return true;
	}

	public final boolean isFocusTraversable() {
		return true;
	}

	//
	// methods for Scrollable interface
	//

	public Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}

	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		int currentPosition = 0;
		if (orientation == SwingConstants.HORIZONTAL)
			currentPosition = visibleRect.x;
		else
			currentPosition = visibleRect.y;

		// Steps to the previous or next multiple of 10: at 23, up returns 3 and down returns 7; at
		// 20, both directions return a full 10.
		if (direction < 0) {
			// scroll up/left
			//  truncate currentPosition to a multiple of maxUnitIncrement
			int newPosition = currentPosition - (currentPosition / maxUnitIncrement) * maxUnitIncrement;
			return (newPosition == 0) ? maxUnitIncrement : newPosition;
		} else {
			// scroll down/right
			return ((currentPosition / maxUnitIncrement) + 1) * maxUnitIncrement - currentPosition;
		}
	}

	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		// A page step is the visible extent less one unit, so 10 pixels of the previous view stay
		// in sight.
		if (orientation == SwingConstants.HORIZONTAL)
			return visibleRect.width - maxUnitIncrement;
		else
			return visibleRect.height - maxUnitIncrement;
	}

	public boolean getScrollableTracksViewportHeight() {
		// Returning false keeps the panel at its preferred size, so the scroll pane shows scroll
		// bars instead of stretching or shrinking it.
		return false;
	}

	public boolean getScrollableTracksViewportWidth() {
		return false;
	}

}
