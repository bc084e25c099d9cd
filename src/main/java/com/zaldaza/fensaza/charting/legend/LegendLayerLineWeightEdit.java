/*
 * Undoable edit for a line-weight change on a LegendSpec: undo restores the old weight and redo
 * reapplies the new one, each through setLineWeight with no undo manager, so replaying the change
 * records no further edit.
 */
package com.zaldaza.fensaza.charting.legend;

import com.zaldaza.lib.fjml.types.enumerations.LineWeight;

import javax.swing.undo.AbstractUndoableEdit;

public class LegendLayerLineWeightEdit extends AbstractUndoableEdit
{
	private static final long serialVersionUID = 1L;

	private LineWeight oldWeight;
	private LineWeight newWeight;
	private LegendSpec spec;


	public LegendLayerLineWeightEdit(LegendSpec p_spec, LineWeight p_old, LineWeight p_new)
	{
		oldWeight = p_old;
		newWeight = p_new;
		spec = p_spec;
	}

	@Override
	public void undo()
	{
		super.undo();
		spec.setLineWeight(oldWeight, null);
	}

	@Override
	public void redo()
	{
		super.redo();
		spec.setLineWeight(newWeight, null);
	}
}
