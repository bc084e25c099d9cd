package com.zaldaza.fensaza.application.graphwindow;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigPoly;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeEvent;

/**
 * Base Controller for 1D graph windows, drawing the histogram as a polygon
 */
public abstract class Abstract1DPlatformController extends AbstractGraphWinController implements ClipboardOwner {

	/**
	 * Constructor
	 * 
	 * @param node -
	 *            the associated GraphNode
	 */
	public Abstract1DPlatformController(GraphNode node) {
		super(node);
	}

	public Abstract1DPlatformController(Workspace ws, GraphSpec spec) {
		// Passes no node to the superclass, so the sample starts null and the graph spec is built
		// from the given spec alone.
		super(ws, null, spec);
	}

	public Histogram getHistogram() {
		return getNode().getHistogram();
	}

	public void lostOwnership(Clipboard c, Transferable t) {
		// do nothing
	}

	/**
	 * Does nothing until an x parameter exists; rebuilds the transformer first so the polygon is
	 * laid out with current axis settings.
	 */
	public void doEval() {
		if (getXParm() == null) {
			return;
		}
		resetCoordinateTransformer();
		Histogram h = getHistogram();
		if (h != null && getGraphPanel() != null) {
			GraphEditor editor = getGraphPanel().getGraphEditor();
			// Old figures are removed before the histogram polygon is added, so repeated
			// evaluations never stack polygons.
			editor.removeAllFigs();
			FigPoly fig = FigFactory.makeFigPoly(getCoordinateTransformer(), h, editor);
			setBackgroundFigs(new FigList(new Fig[] { fig }));
			getPerspective().adjust();
			getGraphPanel().adjustButtons();
		}
	}

	/**
	 * hook for subclasses to update their buttons; does nothing by default
	 */
	public void adjustButtons() {
	}

	/**
	 * Responds to the following workspace property changes:
	 * <ul>
	 * <li>APPNODE_UPDATED: re-evaluates if this node or its parent changed
	 * <li>APPNODE_CHILD_REMOVED: closes if this node or one of its parents was removed
	 * <li>APPNODE_CHILD_REPLACED: switches to the replacing node
	 * <li>APPNODE_CHILD_ADDED: adjusts the buttons
	 * <li>SAMPLE_CHANGED, SAMPLE_TRANSFORMATION_CHANGED: re-evaluates if our sample changed
	 * <li>SAMPLE_REMOVED_FROM_WORKSPACE: closes if our sample was removed
	 * <li>derived parameter and compensation events: updates the axis menus and re-evaluates
	 * </ul>
	 * 
	 * @param pce -
	 *            a PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent pce) {
		String sEvent = pce.getPropertyName();
		if (WSPropertyChange.APPNODE_UPDATED.match(sEvent)) {
			// Re-evaluates when either this node or its parent was updated; the buttons are
			// adjusted for every update event, even one about another node.
			if (pce.getSource() == fNode) {
				eval();
			}
			if (fNode != null && pce.getSource() == fNode.getParent()) {
				eval();
			}
			adjustButtons();
		} else if (WSPropertyChange.APPNODE_CHILD_REMOVED.match(sEvent)) {
			AppNode cp = (AppNode) pce.getOldValue();
			// The removed node arrives as the old value; the window closes when this node is that
			// node or lies beneath it.
			if (getNode().isSameOrChild(cp)) {
				close();
			}

		} else if (WSPropertyChange.APPNODE_CHILD_REPLACED.match(sEvent)) {
			GraphNode oldNode = (GraphNode) pce.getOldValue();
			GraphNode newNode = (GraphNode) pce.getNewValue();
			// Only reacts when the replaced node is ours, rebinding to the new node before
			// evaluating so eval reads the replacement.
			if (getNode() == oldNode) {
				setGraphNode(newNode);
				eval();
			}

		} else if (WSPropertyChange.APPNODE_CHILD_ADDED.match(sEvent)) {
			adjustButtons();
		} else if (WSPropertyChange.SAMPLE_CHANGED.match(sEvent) || WSPropertyChange.SAMPLE_TRANSFORMATION_CHANGED.match(sEvent)) {
			boolean bCurrentSampleChanged = getSample() == pce.getSource();
			if (bCurrentSampleChanged) {
				// Sample state is refreshed before eval so the histogram uses the new sample or
				// transformation.
				doSampleChanged();
				eval();
			}
		} else if (WSPropertyChange.SAMPLE_REMOVED_FROM_WORKSPACE.match(sEvent)) {
			if (pce.getOldValue() == getSample()) {
				close();
			}
		} else if (WSPropertyChange.isDerivedParameterEvent(sEvent) || WSPropertyChange.isCompensationEvent(sEvent)) {
			// The panel may not exist yet, so the axis menus are refreshed only when it does, but
			// eval still runs.
			if (getGraphPanel() != null) {
				getGraphPanel().updateGraphWindowAxisMenus();
			}
			eval();
		}
	}
}
