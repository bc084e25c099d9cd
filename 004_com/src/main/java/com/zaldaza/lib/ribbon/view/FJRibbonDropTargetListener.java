package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.AbstractRibbonStructure;
import com.zaldaza.lib.ribbon.AbstractRibbonTaskStructure;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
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
 * Lets ribbon bands be dropped into the selected task. It shows the insertion side with a border
 * while hovering, and rewrites and saves the ribbon structure on drop.
 */
public abstract class FJRibbonDropTargetListener<T extends Enum<T>, B extends Enum<B>> implements
		DropTargetListener {
	protected SWorkspace fWorkspace;
	protected Border defaultBandBorder;
	protected DataFlavor ribbonBandDataFlavor;

	// Borders to apply to the bands when a dragged object is hovering over them
	private Border leftBorder; // indicates that we're dropping to the left
	private Border rightBorder; // indicates that we're dropping to the right
	private Point lastPosition; // The position where the mouse cursor was last
								// seen. This allows us to only take action when
								// the cursor has moved.

	protected abstract AbstractRibbonStructure<T, B> getRibbonStructure();

	protected abstract JRibbon getRibbon();

	protected abstract void setRibbonStructure(AbstractRibbonStructure<T, B> inRibbonStructure);

	/**
	 * The band passed in supplies the default border for all bands. The hover borders add a 2px
	 * black line on the left or right of that default.
	 */
	public FJRibbonDropTargetListener(SWorkspace inWorkspace, AbstractRibbonBand<?> selBand, DataFlavor inDataFlavor) {
		fWorkspace = inWorkspace;
		defaultBandBorder = selBand.getBorder();
		ribbonBandDataFlavor = inDataFlavor;
		leftBorder = BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(0, 2, 0, 0, Color.black), defaultBandBorder);
		rightBorder = BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(0, 0, 0, 2, Color.black), defaultBandBorder);
	}

	/**
	 * When one of the ribbon bands temporarily has a border applied to it
	 * (probably to indicate a drag-and-drop operation to the user), use this
	 * method to revert to the default border for all the bands.
	 */
	private void resetBorders() {
		// Does nothing when there is no default border, so bands that never had one are not given
		// one.
		@SuppressWarnings("unchecked")
		List<AbstractRibbonBand> bands = getRibbon().getSelectedTask().getBands();
		if (defaultBandBorder == null)
			return;
		for (AbstractRibbonBand band : bands)
			band.setBorder(defaultBandBorder);
	}

	@Override
	public void dragEnter(DropTargetDragEvent arg0) {
		if (!arg0.isDataFlavorSupported(ribbonBandDataFlavor))
			arg0.rejectDrag();
		else
			arg0.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
	}

	@Override
	public void dragExit(DropTargetEvent arg0) {
		resetBorders();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void drop(DropTargetDropEvent arg0) {
		if (!arg0.isDataFlavorSupported(ribbonBandDataFlavor)) {
			arg0.rejectDrop();
			resetBorders();
			return;
		}
		arg0.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
		Transferable t = arg0.getTransferable();
		FJRibbonBandTransferable ribbonBandTransferable = null;
		try {
			ribbonBandTransferable = (FJRibbonBandTransferable) t.getTransferData(ribbonBandDataFlavor);
		} catch (UnsupportedFlavorException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		AbstractRibbonBand rightNeighbor = null;
		AbstractRibbonBand leftNeighbor = null;
		Point point = arg0.getLocation();
		// Walks the bands in order to find the insertion point. Example: a band at x=100 with
		// width 80 has its middle at 140. A cursor at 120 makes it the right neighbour (drop
		// before it); a cursor at 150 makes it the left neighbour (drop after it).
		for (AbstractRibbonBand band : getRibbon().getSelectedTask().getBands()) {
			Rectangle rect = band.getBounds();
			double leftX = rect.getLocation().getX();
			double rightX = leftX + rect.getWidth();
			double middleX = rightX - (rect.getWidth() / 2);
			double hoverX = point.getX();
			// Is the band to the right of the cursor?
			if (leftX > hoverX) {
				rightNeighbor = band;
				break;
			}
			// Is the band to the left of the cursor?
			if (!rect.contains(point)) {
				if (hoverX > rightX)
					leftNeighbor = band; // Mouse is to right of band
				continue; // We haven't found a band yet. Keep looking
			}
			if (hoverX <= middleX) { // Is the cursor in the left half of the
										// band?
				rightNeighbor = band;
				break;
			} else { // The cursor is in the right half of the band
				leftNeighbor = band;
				break;
			}
		}

		resetBorders();
		// now move the band!
		AbstractRibbonStructure<T, B> ribbonStructure = getRibbonStructure();
		B bandCmd = (B) ribbonBandTransferable.getBandCommand();
		T targetTaskCmd = (T) ribbonBandTransferable.getTaskCommand();
		// A transferable without a task command targets the currently selected task.
		if (targetTaskCmd == null)
			targetTaskCmd = ((FJRibbonTask<T, B>) (getRibbon().getSelectedTask())).getCommand();
		// If no neighbour is an FJRibbonBand, the structure is left unchanged, but it is still
		// stored and prefs are saved.
		if (rightNeighbor != null) {
			if (rightNeighbor instanceof FJRibbonBand) {
				B prevBand = ((FJRibbonBand<T, B>) rightNeighbor).getBandCommand();
				// Dropping a band next to itself is treated as complete, with no change.
				if (prevBand.equals(bandCmd)) {
					arg0.dropComplete(true);
					return;
				}
				// The band is removed first, so re-adding it never duplicates it in the task.
				// Position 0 pairs with a right neighbour, 1 with a left neighbour.
				if (ribbonStructure.getTask(targetTaskCmd).getBands().contains(bandCmd))
					ribbonStructure.removeBand(bandCmd, targetTaskCmd, fWorkspace);
				ribbonStructure.addBand(bandCmd, targetTaskCmd, fWorkspace, 0, prevBand);
			}
		} else if (leftNeighbor instanceof FJRibbonBand) {
			B prevBand = ((FJRibbonBand<T, B>) leftNeighbor).getBandCommand();
			if (prevBand.equals(bandCmd)) {
				arg0.dropComplete(true);
				return;
			}
			AbstractRibbonTaskStructure<T, B> task = ribbonStructure.getTask(targetTaskCmd);
			if (task != null) { // Remove the band first if the task already has it
				List<B> bands = task.getBands();
				if (bands != null && bands.contains(bandCmd))
					ribbonStructure.removeBand(bandCmd, targetTaskCmd, fWorkspace);
			}
			ribbonStructure.addBand(bandCmd, targetTaskCmd, fWorkspace, 1, prevBand);
		}
		// Save it all and update the ui
		setRibbonStructure(ribbonStructure);
		ApplicationInfo.getApplication().savePrefs();
		arg0.dropComplete(true);
	}

	@Override
	public void dragOver(DropTargetDragEvent arg0) {
		// Don't operate on the band unless it's one of our ribbon bands
		if (!arg0.isDataFlavorSupported(ribbonBandDataFlavor)) {
			arg0.rejectDrag();
			return;
		}
		// Only operate on the band if the cursor has actually moved
		if (arg0.getLocation().equals(lastPosition))
			return;
		resetBorders();
		AbstractRibbonBand rightNeighbor = null;
		AbstractRibbonBand leftNeighbor = null;
		for (AbstractRibbonBand band : getRibbon().getSelectedTask().getBands()) {
			Rectangle rect = band.getBounds();
			double leftX = rect.getLocation().getX();
			double rightX = leftX + rect.getWidth();
			double middleX = rightX - (rect.getWidth() / 2);
			double hoverX = arg0.getLocation().getX();
			// Is the band to the right of the cursor?
			if (leftX > hoverX) {
				rightNeighbor = band;
				break;
			}
			// Is the band to the left of the cursor?
			if (!rect.contains(arg0.getLocation())) {
				if (hoverX > rightX)
					leftNeighbor = band; // Mouse is to right of band
				continue; // We haven't found a band yet. Keep looking
			}
			if (hoverX <= middleX) { // Is the cursor in the left half of the
										// band?
				rightNeighbor = band;
				break;
			} else { // The cursor is in the right half of the band
				leftNeighbor = band;
				break;
			}
		}
		// A right neighbour gets the left-edge line and a left neighbour gets the right-edge line.
		// Either way the line marks the gap where the band would land.
		if (rightNeighbor != null) {
			if (defaultBandBorder == null)
				return;
			rightNeighbor.setBorder(leftBorder);
		} else if (leftNeighbor != null) {
			if (defaultBandBorder == null)
				return;
			leftNeighbor.setBorder(rightBorder);
		}
		lastPosition = arg0.getLocation();
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent arg0) {
	}

}
