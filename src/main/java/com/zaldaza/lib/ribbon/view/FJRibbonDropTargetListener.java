/*
 * Lets the user reorder the bands of the ribbon's selected task by drag and drop. While dragging,
 * dragOver finds the band nearest the cursor and marks its left or right edge with a 2-pixel black
 * line by swapping that band's border. dragExit and drop put the default border back on every
 * band. On drop, the transferred band is removed from its task in the ribbon structure if it is
 * already there, then re-added before or after the target band. The structure is then handed back
 * through setRibbonStructure and preferences are saved; subclasses supply the ribbon and the
 * structure.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.AbstractRibbonStructure;
import com.zaldaza.lib.ribbon.AbstractRibbonTaskStructure;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

/**
 * Custom drop target listener for Ribbon
 */
public abstract  class FJRibbonDropTargetListener<T extends Enum<T>, B extends Enum<B>> implements
		DropTargetListener {
	protected SWorkspace fWorkspace;
	/**
	 * Border of the band given to the constructor; resetBorders restores it on every band, and
	 * when it is null no edge marker is ever drawn.
	 */
	protected Border defaultBandBorder;
	protected DataFlavor ribbonBandDataFlavor;
	private Border leftBorder;
	private Border rightBorder;
	/**
	 * Cursor location of the last dragOver that ran to its end, so repeated events at the same
	 * point do no work.
	 */
	private Point lastPosition;

abstract protected AbstractRibbonStructure<T, B> getRibbonStructure();
abstract protected JRibbon getRibbon();
abstract protected void setRibbonStructure(AbstractRibbonStructure<T, B> structure);
	
	public FJRibbonDropTargetListener(SWorkspace ws, AbstractRibbonBand<?> defaultBand, DataFlavor df) {
		fWorkspace = ws;
		defaultBandBorder = defaultBand.getBorder();
		ribbonBandDataFlavor = df;
		// Both markers wrap the default border, so a marked band keeps its normal border inside
		// the black edge line.
		leftBorder = BorderFactory.createCompoundBorder(BorderFactory
				.createMatteBorder(0, 2, 0, 0, Color.black),
				defaultBandBorder);
		rightBorder = BorderFactory.createCompoundBorder(BorderFactory
				.createMatteBorder(0, 0, 0, 2, Color.black),
				defaultBandBorder);
	}

	/**
	 * Reads the bands of the selected task each call, so it also covers bands added since the last
	 * drag event.
	 */
	private void resetBorders() {
		@SuppressWarnings("unchecked")
		List<AbstractRibbonBand<?>> bands = getRibbon().getSelectedTask()
				.getBands();
		if (defaultBandBorder == null)
			return;
		for (AbstractRibbonBand band : bands) {
			band.setBorder(defaultBandBorder);
		}
	}

	/**
	 * Accepts move or copy only for the band flavor given to the constructor; anything else is
	 * refused at entry.
	 */
	public void dragEnter(DropTargetDragEvent arg0) {

		if (arg0.isDataFlavorSupported(ribbonBandDataFlavor))
			arg0.acceptDrag(DnDConstants.ACTION_MOVE
					| DnDConstants.ACTION_COPY);
		else
			arg0.rejectDrag();
	}

	public void dragExit(DropTargetEvent dte) {
		resetBorders();
	}

	@SuppressWarnings("unchecked")
	public void drop(DropTargetDropEvent dtde) {
		// Does it match the right flavor
		if (!dtde.isDataFlavorSupported(ribbonBandDataFlavor)) {
			dtde.rejectDrop();
			resetBorders();
			return;
		}
		// Accept the drag
		dtde.acceptDrop(DnDConstants.ACTION_MOVE | DnDConstants.ACTION_COPY);

		// Get value from TransferData
		FJRibbonBandTransferable moveVal = null;
		// On a flavor or I/O failure the stack trace is printed and moveVal keeps its null value.
		try {
			moveVal = (FJRibbonBandTransferable) dtde
					.getTransferable().getTransferData(ribbonBandDataFlavor);
		} catch (UnsupportedFlavorException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		Point point = dtde.getLocation();
		AbstractRibbonBand beforeBand = null;
		AbstractRibbonBand afterBand = null;
		Rectangle bounds;
		double beforeLoc;
		double afterloc;
		double midLoc;
		double currBand;
		// Scans bands in list order: the first band starting right of the cursor becomes the
		// before target; a band containing the cursor is split at its midpoint; a band left of the
		// cursor is remembered as the after target. Example: bands at x 0–100 and 110–200, cursor
		// x=105 gives afterBand = first, then beforeBand = second. Cursor x=60 inside the first
		// band (mid 50) gives afterBand = first. contains also tests y, so a cursor above or below
		// a band skips it.
		for (AbstractRibbonBand band : (getRibbon()
				.getSelectedTask().getBands())) {
			bounds = band.getBounds();
			beforeLoc = bounds.getLocation().getX();
			afterloc = beforeLoc + bounds.getWidth();
			midLoc = afterloc - (bounds.getWidth() / 2);
			currBand = point.getX();
			if (beforeLoc > currBand) {
				beforeBand = band;
				break;
			} else if (bounds.contains(point)) {
				if (currBand <= midLoc) {
					beforeBand = band;
				} else
					afterBand = band;
				break;
			} else if (currBand > afterloc)
				afterBand = band;
		}

		resetBorders();
		AbstractRibbonStructure<T, B> structure = getRibbonStructure();
		// A transferred band with no task command is placed into the currently selected task.
		T taskId = (T) moveVal.getTaskCommand();
		B bandId = (B) moveVal.getBandCommand();
		if (taskId == null)
			taskId = ((FJRibbonTask<T, B>) getRibbon().getSelectedTask())
					.getCommand();
		// The before target wins when a cursor in a gap sets both.
		if (beforeBand != null) {
			if (beforeBand instanceof FJRibbonBand) {
				B beforeBandID = ((FJRibbonBand<T, B>) beforeBand)
						.getBandCommand();
				// Dropping a band next to itself completes without touching the structure or
				// saving preferences.
				if (beforeBandID.equals(bandId)) {
					dtde.dropComplete(true);
					return;
				}

				// Removing first keeps the band from appearing twice in the task once addBand
				// inserts it.
				if (structure.getTask(taskId).getBands().contains(bandId))
					structure.removeBand(bandId, taskId, fWorkspace);

				// 0: insert before the given band
				structure.addBand(bandId, taskId, fWorkspace,
						0, beforeBandID);
			}
		} else if (afterBand != null) {
			if (afterBand instanceof FJRibbonBand) {
				B afterBandID = ((FJRibbonBand<T, B>) afterBand)
						.getBandCommand();
				if (afterBandID.equals(bandId)) {
					dtde.dropComplete(true);
					return;
				}
				AbstractRibbonTaskStructure taskStr = structure
						.getTask(taskId);
				if (taskStr != null) {
					List bands = taskStr.getBands();
					if (bands != null && bands.contains(bandId))
						structure.removeBand(bandId, taskId, fWorkspace);
				}

				// 1: insert after the given band
				structure.addBand(bandId, taskId, fWorkspace,
						1, afterBandID);
			}
		}

		// Also reached when no target was found or the target is not an FJRibbonBand; the
		// structure then goes back unmodified and preferences are still saved.
		setRibbonStructure(structure);

		ApplicationInfo.getApplication().savePrefs();

		// Mark the drop as success
		dtde.dropComplete(true);

		return;
	}

	@SuppressWarnings("unchecked")
	public void dragOver(DropTargetDragEvent dtde) {
		if (!dtde.isDataFlavorSupported(ribbonBandDataFlavor)) {
			dtde.rejectDrag();
			return;
		}
		// Skipping an unchanged location avoids clearing and redrawing the borders on every event
		// while the cursor rests.
		if (dtde.getLocation().equals(lastPosition))
			return;
		resetBorders();
		AbstractRibbonBand beforeBand = null;
		AbstractRibbonBand afterBand = null;
		Rectangle bounds;
		double beforeLoc;
		double afterloc;
		double midLoc;
		double currBand;
		// Same placement rule as drop, so the marker shown matches where the band will land.
		for (AbstractRibbonBand band : getRibbon()
				.getSelectedTask().getBands()) {

			bounds = band.getBounds();
			beforeLoc = bounds.getLocation().getX();
			afterloc = beforeLoc + bounds.getWidth();
			midLoc = afterloc - (bounds.getWidth() / 2);
			currBand = dtde.getLocation().getX();
			if (beforeLoc > currBand) {
				beforeBand = band;
				break;
			} else if (bounds.contains(dtde.getLocation())) {
				if (currBand <= midLoc) {
					beforeBand = band;
				} else
					afterBand = band;
				break;
			} else if (currBand > afterloc)
				afterBand = band;
		}

		// A before target gets the left-edge marker and an after target the right-edge marker.
		if (beforeBand != null) {

			if (defaultBandBorder == null)
				return;

			beforeBand.setBorder(leftBorder);

		} else if (afterBand != null) {
			if (defaultBandBorder == null)
				return;
			afterBand.setBorder(rightBorder);

		}
		lastPosition = dtde.getLocation();
	}

	public void dropActionChanged(DropTargetDragEvent dtde) {
	} // unused
}
