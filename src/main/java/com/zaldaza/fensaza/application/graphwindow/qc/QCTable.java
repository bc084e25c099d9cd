/*
 * A read-only JTable that starts drags from its rows and auto-scrolls its enclosing scroll pane
 * while a drag hovers near the top or bottom edge. A drag gesture recognized on a row starts a
 * move drag whose transferable is the row index as text. The table is also its own drag source
 * listener, so dragOver receives the pointer position throughout the drag. Three timestamps shared
 * by the listener methods record when the pointer entered an edge band and when the view last
 * moved. Gesture start, leaving both bands, drag exit and drop end all clear them.
 */
package com.zaldaza.fensaza.application.graphwindow.qc;

import com.zaldaza.lib.gui.FontUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.KeyEvent;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelListener;

public class QCTable extends JTable implements DragGestureListener,
		DragSourceListener, TableModelListener {

	private static final long serialVersionUID = 1L;

	static final Color SELECTED_BACKGROUND = new Color(240, 240, 200);
	static final Color UNSELECTED_BACKGROUND = Color.WHITE;

	static final Font kSmallFont = FontUtil.SansSerif9;

	private final DragSource dragSource;

	public QCTable(QCController pTableModel, QCTableModel model,
			QCTableColumnModel columnModel) {
		super(model, columnModel);
		dragSource = new DragSource();
		// Registers this table as the gesture listener for move drags, so a press-and-drag on the
		// table reaches dragGestureRecognized.
		dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE, this);

		// Delete and Backspace are both bound to the action name "delete", so the same entry in
		// the action map runs for either key.
		getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "delete");

		// Backspace should also work.
		getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), "delete");

		getTableHeader().setReorderingAllowed(false);

		setShowHorizontalLines(true);
		setShowGrid(true);
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setRowSelectionAllowed(true);
		setRowHeight(25);
		setGridColor(Color.cyan.brighter());

	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public void dragGestureRecognized(DragGestureEvent dge) {
		lastMove = 0;
		inBottomSince = 0;
		inTopSince = 0;
		int rowAtPoint = rowAtPoint(dge.getDragOrigin());
		if (rowAtPoint == -1) {
			return;
		}
		// The transferable carries only the row index as text, e.g. "3" for the fourth row. A
		// press below the last row gives -1 and starts no drag.
		dragSource.startDrag(dge, DragSource.DefaultMoveDrop, null, new Point(0, 0),
				new StringSelection("" + rowAtPoint), this);
	}

	@Override
	public void dragEnter(DragSourceDragEvent arg0) {
	}

	@Override
	public void dragOver(DragSourceDragEvent dsde) {
		// The scroll pane is taken from the grandparent, because the table's direct parent is the
		// viewport. Outside a scroll pane, no auto-scrolling happens.
		final JScrollPane parent = getParent() != null && getParent().getParent() instanceof JScrollPane
				? (JScrollPane) getParent().getParent() : null;
		if (parent == null) {
			return;
		}
		Point screenLocation = parent.getLocation();
		SwingUtilities.convertPointToScreen(screenLocation, parent);
		// The pointer's vertical offset is measured from the pane's computed screen origin. The
		// top band covers offsets 0 up to 58, and the bottom band covers the last 70 pixels of the
		// pane's height.
		double belowVisibleRect = dsde.getLocation().getY() - screenLocation.getY();
		final double height = parent.getHeight();
		// Entering the top band only records the time. After more than 1000 ms in the band, each
		// dragOver scrolls up by 5 pixels on the first step, then by (now - lastMove)/5, e.g. 20
		// pixels when 100 ms have passed. The position is clamped at 0, and lastMove is not
		// updated there.
		if (belowVisibleRect >= 0 && belowVisibleRect < 58) {
			if (inTopSince == 0) {
				inBottomSince = 0;
				lastMove = 0;
				inTopSince = System.currentTimeMillis();
			} else if ((System.currentTimeMillis() - inTopSince) > 1000) {
				Point location = parent.getViewport().getViewPosition();
				long secondsHeld = lastMove == 0 ? 5 : (System.currentTimeMillis() - lastMove) / 5;
				location.y -= secondsHeld;
				if (location.y < 0) {
					location.y = 0;
				} else {
					lastMove = System.currentTimeMillis();
				}
				parent.getViewport().setViewPosition(location);
			}

		} else if (belowVisibleRect <= height && belowVisibleRect > height - 70) {
			if (inBottomSince == 0) {
				inBottomSince = System.currentTimeMillis();
				lastMove = 0;
				inTopSince = 0;
			} else if ((System.currentTimeMillis() - inBottomSince) > 1000) {
				Point location = parent.getViewport().getViewPosition();
				long secondsHeld = lastMove == 0 ? 5 : (System.currentTimeMillis() - lastMove) / 5;
				location.y += secondsHeld;
				if ((location.y + parent.getViewport().getHeight()) < parent.getViewport()
						.getViewSize().getHeight()) {
					lastMove = System.currentTimeMillis();
					parent.getViewport().setViewPosition(location);
				}
			}
		} else {
			lastMove = 0;
			inBottomSince = 0;
			inTopSince = 0;
		}
	}

	/**
	 * A value of 0 means unset; each band's start time is set only on the first dragOver after a
	 * reset.
	 */
	private long inBottomSince = 0;
	private long inTopSince = 0;
	private long lastMove = 0;

	@Override
	public void dragExit(DragSourceEvent dse) {
		lastMove = 0;
		inBottomSince = 0;
		inTopSince = 0;
	}

	@Override
	public void dropActionChanged(DragSourceDragEvent arg0) {
	}

	@Override
	public void dragDropEnd(DragSourceDropEvent arg0) {
		lastMove = 0;
		inBottomSince = 0;
		inTopSince = 0;
	}
}
