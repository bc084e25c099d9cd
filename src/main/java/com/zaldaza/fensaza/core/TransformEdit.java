/*
 * Undoable edit that switches a parameter's or derived observation's transform between an old and
 * a new one. It keeps a reference to the sample node and looks the item up by name on each undo or
 * redo, so it does not depend on the original Graphable instance still being current.
 */
package com.zaldaza.fensaza.core;

import javax.swing.undo.AbstractUndoableEdit;

public class TransformEdit extends AbstractUndoableEdit
{
	private static final long serialVersionUID = 1L;

	private Transform oldTransform;
	private Transform newTransform;
	private Graphable paramOrObs;
	private NodeReference nodeRef;
	
	public TransformEdit(Sample s, Graphable paramOrObs, Transform oldTransform, Transform newTransform)
	{
		this.oldTransform = oldTransform;
		this.newTransform = newTransform;
		this.paramOrObs = paramOrObs;
		this.nodeRef = new NodeReference(s.getSampleNode());
	}
	
	public void undo()
	{
		super.undo();
		// The item's current type decides whether to look it up as a parameter or as a derived
		// observation.
		Graphable gb = paramOrObs instanceof GParameter 
					? nodeRef.getSample().getParameter(paramOrObs.getName())
					: nodeRef.getSample().getDerivedObservation(paramOrObs.getName());
		gb.setTransform(oldTransform, true, false);
	}
	
	public void redo()
	{
		super.redo();
		Graphable gb = paramOrObs instanceof GParameter 
				? nodeRef.getSample().getParameter(paramOrObs.getName())
				: nodeRef.getSample().getDerivedObservation(paramOrObs.getName());

		gb.setTransform(newTransform, true, false);
	}
	
	public String getPresentationName()
	{
		return "Set Transform: old = " + oldTransform + " new = " + newTransform;
	}
}
