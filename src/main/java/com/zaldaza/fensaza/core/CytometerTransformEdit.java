/*
 * An undoable edit of parameter transforms on one cytometer for one compensation matrix. It starts
 * with a single parameter. addEdit absorbs later edits for the same cytometer instance and an
 * equal matrix ID, so a run of changes undoes as one step. Undo and redo write every stored
 * transform without per-parameter notification. Each transformation-equivalent sample is then
 * notified once with all the affected parameter names.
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
 * This combines changing the transform of more than one parameter while updating the
 * samples one time.
 */
public class CytometerTransformEdit extends AbstractUndoableEdit {
	private static final long serialVersionUID = 1L;

	private Workspace ws;
	private Cytometer cyto;
	private CompensationMatrix.MatrixID matrix;
	/**
	 * Holds the earliest old transform for each parameter; newTransforms holds the latest.
	 */
	private Map<String, Transform> oldTransforms = new HashMap<String, Transform>();;
	private Map<String, Transform> newTransforms = new HashMap<String, Transform>();

	public CytometerTransformEdit(Workspace ws, Cytometer cyto, CompensationMatrix.MatrixID matrix, String param,
			Transform oldT, Transform newT) {
		this.ws = ws;
		this.cyto = cyto;
		this.matrix = matrix;
		oldTransforms.put(param, oldT);
		newTransforms.put(param, newT);
	}

	@Override
	public void undo() {
		// AbstractUndoableEdit's undo throws CannotUndoException when the edit cannot be undone,
		// so apply runs only for a valid state change.
		super.undo();
		apply(oldTransforms);
	}

	@Override
	public void redo() {
		super.redo();
		apply(newTransforms);
	}

	protected void apply(Map<String, Transform> toApply) {
		for (Map.Entry<String, Transform> trans : toApply.entrySet()) {
			// Notify and undo are both false: no nested edits are recorded while undoing, and the
			// samples are told once below.
			cyto.setTransform(ws, matrix, trans.getKey(), trans.getValue(), false, false);
		}
		for (Sample s : ws.getSampleMgr().getTransformationEquivalentSamples(cyto, matrix)) {
			s.notifyTransformationChanged(toApply.keySet());
		}
	}

	@Override
	public boolean addEdit(UndoableEdit anEdit) {
		if (!(anEdit instanceof CytometerTransformEdit)) {
			return false;
		}
		CytometerTransformEdit that = (CytometerTransformEdit) anEdit;
		// Cytometers must be the same instance; matrix IDs only need to compare equal through
		// StringUtil.areEqual.
		if (this.cyto != that.cyto) {
			return false;
		}
		if (!StringUtil.areEqual(this.matrix, that.matrix)) {
			return false;
		}

		// Example: this edit holds p: T1→T2, and the absorbed one holds p: T2→T3 and q: U1→U2. The
		// old map becomes {p:T1, q:U1} and the new map {p:T3, q:U2}, so an undo restores T1.
		for (String param : that.newTransforms.keySet()) {
			if (!oldTransforms.containsKey(param)) {
				oldTransforms.put(param, that.oldTransforms.get(param));
			}
			newTransforms.put(param, that.newTransforms.get(param));
		}
		Log.info("CytometerTransformEdit absorbed edit: " + that.newTransforms);
		return true;
	}

	@Override
	public String getPresentationName() {
		return "Set Transform: old = " + oldTransforms + " new = " + newTransforms;
	}

}
