package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.FigPoly;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * This edit is added for each undoable action, i.e. gate moves and resizes, which can be undone.
 *
 */
public class GateMovedEdit extends AbstractUndoableEdit
{
	private static final long serialVersionUID = 1L;

	Gate gate;
	AnnotatedFig figBefore;
	AnnotatedFig figAfter;
	CoordinateTransformer transformer;
	GraphNode node;

	/**
	 * Both figures are kept, so undo and redo can each recompute the gate from the figure's
	 * location.
	 */
	public GateMovedEdit(Gate gate, AnnotatedFig before, AnnotatedFig after, CoordinateTransformer trans, GraphNode node)
	{
		this.gate = gate;
		this.figBefore = before;
		this.figAfter = after;
		this.transformer = trans;
		this.node = node;
	}

	private void moveGate(AnnotatedFig fig)
	{
		// Update the gate with the world coords based on fig location.
		gate.locationFromFig(fig, transformer, node);
		// The node may be null; the gate is still moved, but nothing is notified.
		if (node != null)
			node.gateModified(false);
	}

	@Override
	public void undo()
	{
		// The superclass call is made first so that the undo or redo state check runs before the
		// gate is moved.
		super.undo(); // do this for the isSignificant() flag.
		moveGate(figBefore);
	}

	@Override
	public void redo()
	{
		super.redo();
		moveGate(figAfter);
	}

	@Override
	public boolean isSignificant()
	{
		// If either figure is not a FigPoly, the edit falls back to comparing bounds.
		if ((figBefore instanceof FigPoly) && (figAfter instanceof FigPoly))
		{
			// poly gates can not be compared using bounds, those calculations have
			// floating point errors which results in false gate resizes. This
			// results in edits created on mouseDown, drag, up, which are ignored.
			return (!((FigPoly) figBefore).isSameLocation((FigPoly) figAfter));
		}
		return !figBefore.getBounds().equals(figAfter.getBounds());
	}
}
