/*
 * Drives a one-dimensional graph window that draws the histogram of its graph node. doEval
 * rebuilds the view: it resets the coordinate transformer, replaces all figures with one polygon
 * made from the histogram, then adjusts the perspective and buttons. propertyChange reacts to
 * workspace events by re-evaluating, closing the window, switching to a replacement node or
 * refreshing buttons, depending on how the event touches this window's node or sample.
 */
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

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeEvent;

public abstract class Abstract1DPlatformController extends AbstractGraphWinController implements ClipboardOwner {

	public Abstract1DPlatformController(GraphNode node) {
		super(node);
	}

	public Abstract1DPlatformController(Workspace ws, GraphSpec spec) {
		super(ws, null, spec);
	}

	public Histogram getHistogram() {
		GraphNode node = getNode();
		return node.getHistogram();
	}

	@Override
	public void lostOwnership(Clipboard clipboard, Transferable contents) {

	}

	public void doEval() {
		// Returns early without an x graphable or, after the transformer reset, without a
		// histogram or a graph panel.
		if (getXGraphable() == null)
			return;

		resetCoordinateTransformer();

		Histogram hist = getHistogram();
		if (hist == null || getGraphPanel() == null)
			return;

		GraphEditor editor = getGraphPanel().getGraphEditor();
		// Old figures are cleared first, so the new histogram polygon is the only background
		// figure.
		editor.removeAllFigs();

		Fig figHist = FigFactory.makeFigPoly(getCoordinateTransformer(), hist, editor);

		FigList backrounds = new FigList(new Fig[]{figHist});
		setBackgroundFigs(backrounds);

		getPerspective().adjust();

		getGraphPanel().adjustButtons();
	}

	/**
	 * Empty hook called after node updates and child additions; subclasses override it.
	 */
	public void adjustButtons() {
		//override
	}

	@Override
	public void propertyChange(PropertyChangeEvent ev) {
		String type = ev.getPropertyName();
		if (WSPropertyChange.APPNODE_UPDATED.match(type)) {
			// Re-evaluates when the updated node is this window's node or its parent.
			if (ev.getSource() == fNode)
				eval();
			if (fNode != null && ev.getSource() == fNode.getParent())
				eval();

			adjustButtons();
		}else if (WSPropertyChange.APPNODE_CHILD_REMOVED.match(type)) {
			AppNode removed = (AppNode)ev.getOldValue();
			if (getNode().isSameOrChild(removed)) {
				close();
			}
		}else if (WSPropertyChange.APPNODE_CHILD_REPLACED.match(type)) {
			GraphNode old = (GraphNode)ev.getOldValue();
			GraphNode nu = (GraphNode)ev.getNewValue();
			// The window follows a replaced node by switching to the new one and redrawing.
			if (getNode() == old) {
				//switch
				setGraphNode(nu);
				eval();
			}
		}else if (WSPropertyChange.APPNODE_CHILD_ADDED.match(type)) {
			adjustButtons();
		}else if (WSPropertyChange.SAMPLE_CHANGED.match(type)
				|| WSPropertyChange.SAMPLE_TRANSFORMATION_CHANGED.match(type)) {
			// Only events whose source is this window's sample count; doSampleChanged runs before
			// the redraw.
			boolean changed = getSample() == ev.getSource();
			if (changed) {
				doSampleChanged();
				eval();
			}
		}else if (WSPropertyChange.SAMPLE_REMOVED_FROM_WORKSPACE.match(type)) {
			if (ev.getOldValue() == getSample()) {
				close();
			}
		} else if (WSPropertyChange.isDerivedParameterEvent(type) || WSPropertyChange.isCompensationEvent(type)
			|| WSPropertyChange.isNormalizationEvent(type)) {
			// Axis menus are refreshed only when a panel exists; eval runs either way.
			if (getGraphPanel() != null)
				getGraphPanel().updateGraphWindowAxisMenus();
			// a parameter calculation has changed
			eval();
		}
	}

}
