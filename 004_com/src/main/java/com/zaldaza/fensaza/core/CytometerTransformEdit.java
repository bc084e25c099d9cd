/*
 * Records transform changes for one cytometer and compensation matrix as an undoable edit, holding
 * the old and new transform for each parameter name. Undo reapplies the old map and redo the new
 * one, each through apply, which sets every transform and then notifies the samples sharing that
 * cytometer and matrix. addEdit merges later edits on the same cytometer and matrix into this one,
 * so a run of changes undoes in a single step.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.logging.Log;

import java.util.HashMap;
import java.util.Map;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

/**
 *	Undo/Redo support for transformations per cytometer 
 */
public class CytometerTransformEdit extends AbstractUndoableEdit
{
	private static final long serialVersionUID = 1L;
	private Cytometer cyto;
	private Workspace ws;
	private CompensationMatrix.MatrixID matrix;
	/**
	 * Both maps are keyed by parameter name; after merging, this one holds each parameter's
	 * earliest transform and newTransforms its latest.
	 */
	private Map<String, Transform> oldTransforms = new HashMap<String, Transform>();
	private Map<String, Transform> newTransforms = new HashMap<String, Transform>();

	public CytometerTransformEdit(Workspace workspace, Cytometer cyto, CompensationMatrix.MatrixID matrix, String param,
			Transform oldT, Transform newT)
	{
		this.ws = workspace;
		this.cyto = cyto;
		this.matrix = matrix;
		oldTransforms.put(param, oldT);
		newTransforms.put(param, newT);
	}

	public void undo()
	{
		super.undo();
		apply(oldTransforms);
	}

	public void redo()
	{
		super.redo();
		apply(newTransforms);
	}

	/**
	 * Transforms are set through the first sample using the matrix, then all equivalent samples
	 * get one notification listing every changed parameter name.
	 */
	protected void apply(Map<String, Transform> allTrans)
	{
		for (Map.Entry<String, Transform> entry : allTrans.entrySet())
		{
			cyto.setTransform((Sample) ws.getSampleMgr().getSamplesUsingMatrix(matrix).get(0), matrix, entry.getKey(),
					entry.getValue(), false, false);
		}

		// Notify all samples with same cytometer and matrix
		for (Sample s : ws.getSampleMgr().getTransformationEquivalentSamples(cyto, matrix))
		{
			s.notifyTransformationChanged(allTrans.keySet());
		}
	}

	public boolean addEdit(UndoableEdit anEdit)
	{
		if (!(anEdit instanceof CytometerTransformEdit))
		{
			return false;
		}
		CytometerTransformEdit or = (CytometerTransformEdit) anEdit;
		if (cyto != or.cyto) // intentionally use ==
		{
			return false;
		}
		if (!StringUtil.areEqual(matrix, or.matrix))
		{
			return false;
		}
		// Merge example: this edit changes p from T1 to T2 and the absorbed one from T2 to T3; old
		// keeps T1 and new becomes T3, so undo restores T1.
		for (String pname : or.newTransforms.keySet())
		{
			if (!oldTransforms.containsKey(pname))
				oldTransforms.put(pname, or.oldTransforms.get(pname));
			Transform nt = or.newTransforms.get(pname);
			newTransforms.put(pname, nt);
		}
		Log.info("CytometerTransformEdit absorbed edit: " + or.newTransforms);
		return true;
	}

	public String getPresentationName()
	{
		return "Set Transform: old = " + oldTransforms + " new = " + newTransforms;
	}
}
