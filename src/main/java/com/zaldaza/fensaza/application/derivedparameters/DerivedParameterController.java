/*
 * Drives the editing dialog for one DerivedParameterNode of a sample. The constructor makes sure
 * the node has a parameter and snapshots the node's element as the point to revert to. Preview and
 * evaluation call extractAndApply(false), which only ends the current undo edit. Committing calls
 * also refresh the snapshot. cancelChanges either deletes an unsaved node or restores the
 * snapshot.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.AlgebraicParameter;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

public class DerivedParameterController extends ParameterTransformController {

	private DerivedParameterNode fDPNode;
	private SElement fSavedElement;

	protected Dimension getExpectedSize() {
		return new Dimension(600, 600);
	}

	public DerivedParameterController(Sample sample, DerivedParameterNode node) {
		super(sample);
		fSample = sample;
		fDPNode = node;

		// create initial state
		DerivedParameter state = fDPNode.getParameter();
		if (state == null) {
			// A fresh node has no parameter yet. An algebraic one is built from the node's name
			// and element and added to the sample, so evaluation has something to compute.
			state = new AlgebraicParameter(fDPNode.getName(), fDPNode.getElement());
			fSample.addParameter(state);
			fDPNode.setParameter(state);
		}
		// Taken after the parameter exists, so cancelChanges on a saved node restores this state.
		fSavedElement = fDPNode.getElement();
	}

	@Override
	public FJMenuBar makeMenuBar() {
		// NO MENUBAR ON A DIALOG
		return null;
	}

	@Override
	public DerivedParameterNode getNode() {
		return fDPNode;
	}

	public DerivedParameter getParameter() {
		return getNode().getParameter();
	}

	@Override
	public void makeActionManager() {
		fActionManager = new DerivedParameterActionManager(null, this);
	}

	@Override
	public DerivedParameterActionManager getActionManager() {
		return (DerivedParameterActionManager) fActionManager;
	}

	@Override
	public DerivedParameterPerspective getPerspective() {
		return (DerivedParameterPerspective) super.getPerspective();
	}

	@Override
	public void createPerspective() {
		fGraphPerspective = new DerivedParameterPerspective(this, fSample, fDPNode);
		fGraphPerspective.init();
	}

	@Override
	public void finalizePerspective() {
		GParameter parameter = getXParm();
		if (parameter == null)
			return;

		// Without an x parameter the perspective keeps its defaults and no initial evaluation
		// runs.
		getPerspective().fillDefaults(parameter.getName());
		getPerspective().getOptionPanelSet().setFormula(((DerivedParameter) parameter).asFormula());

		// compute initial data
		eval();
	}

	@Override
	public void doEval() {
		// Evaluation is skipped while a drag is in progress, when extraction fails, or when the
		// formula is empty. This keeps a blank new parameter from reaching the parent's
		// evaluation.
		if (getEditor().isDragInProgress(true))
			return;
		if (!extractAndApply(false))
			return;

		DerivedParameter state = fDPNode.getParameter();
		if (state != null && state.asFormula().isEmpty())
			return;

		super.doEval();
	}

	public void openSelectedChildPopulation(MouseEvent e) {
		// NO CHILDREN
	}

	public boolean annotationForFigChanged(Fig fig) {
		return false;
	}

	/**
	 * @return true if extraction and apply were successful
	 */
	public boolean extractAndApply(boolean commit) {
		if (getPerspective() == null)
			return false;
		apply(commit);
		return true;
	}

	public void apply(boolean commit) {
		if (commit) {
			// save state for future reverts
			fSavedElement = fDPNode.getElement();
		}

		if (getWorkspace().undoEnabled())
			getWorkspace().getUndoMgr().endCurrentEdit();
	}

	public void doPreview() {
		if (!extractAndApply(false))
			return;
		eval();
	}

	public void cancelChanges() {
		// A node that was never saved is rolled back entirely. Its parameter is removed only if
		// the sample still has one by that name, and then the node leaves its parent. A saved node
		// gets its committed element back, and setElement re-registers the parameter.
		if (fDPNode.isUnsaved()) {
			GParameter parameter = fDPNode.getParameter();
			Sample sample = fDPNode.getSample();
			if (sample.getParameter(parameter.getName()) != null)
				sample.removeParameter(parameter);
			fDPNode.getParent().removeAnalysisNode(fDPNode);
		} else {
			fDPNode.setElement(fSavedElement);
		}
		fWorkspace.inval();
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		String s = e.getPropertyName();
		// Only derived-parameter add and remove events are tested. Other events from this sample
		// still reach the parent handler.
		boolean changed = WSPropertyChange.SAMPLE_DERIVED_PARAMETER_ADDED.match(s) || WSPropertyChange.SAMPLE_DERIVED_PARAMETER_REMOVED.match(s);
		// Ignore derived parameter additions and removals on our own sample
		if (e.getSource() == getSample() && changed)
			return;
		super.propertyChange(e);
	}

}
