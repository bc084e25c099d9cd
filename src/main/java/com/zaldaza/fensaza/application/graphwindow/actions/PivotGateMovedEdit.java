package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.layout.presentation.AnnotatedFig;

/**
 * This edit is added for each pivot undoable action, i.e. gate moves and resizes, which can be undone.
 *
 */
public class PivotGateMovedEdit extends GateMovedEdit
{
	/**
	 * Like GateMovedEdit, but after the gate moves the owning gate window controller is told the
	 * figure changed and evaluates again.
	 */
	private static final long serialVersionUID = 3093286517183180L;

	public PivotGateMovedEdit(Gate gate, AnnotatedFig before, AnnotatedFig after, CoordinateTransformer trans, GraphNode node)
	{
		super(gate, before, after, trans, node);
	}

	private void gateMoved(AnnotatedFig gate)
	{
		// Notify the gate window controller and reevaluate.
		if (gate != null && gate.getParentEditor() != null && gate.getParentEditor().getGraphController() != null)
		{
			AbstractGraphController gwc = gate.getParentEditor().getGraphController();
			if (gwc instanceof GateWinController)
			{
				((GateWinController) gwc).figChanged(gate, false);
				((GateWinController) gwc).doEval();
			}
		}
	}

	@Override
	public void undo()
	{
		super.undo(); // do this for the isSignificant() flag.
		gateMoved(figBefore);
	}

	@Override
	public void redo()
	{
		super.redo();
		gateMoved(figAfter);
	}
}
