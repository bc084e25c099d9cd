/*
 * Undo/redo record for changing a parameter's transform, holding the old and new Transform
 * objects. Undo and redo look the parameter up by name in the sample resolved through a
 * NodeReference at that moment, then apply the stored transform.
 */
package com.zaldaza.fensaza.core;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Transform changes for undo/redo
 */
public class TransformEdit extends AbstractUndoableEdit
{
	private static final long serialVersionUID = 1L;
	private Transform oldTransform;
	private Transform newTransform;
	private GParameter param;
	private NodeReference nodeRef;

	public TransformEdit(Sample sample, GParameter param, Transform oldTransform, Transform newTransform)
	{
		super();
		this.oldTransform = oldTransform;
		this.newTransform = newTransform;
		this.param = param;
		// Stores a reference to the sample node, not the Sample itself; undo and redo resolve the
		// sample through it each time.
		this.nodeRef = new NodeReference(sample.getSampleNode());
	}


	public void undo()
	{
		// The AbstractUndoableEdit call throws CannotUndoException when undo is not allowed, so
		// the transform is only reapplied after a valid state change.
		super.undo();
		nodeRef.getSample().getParameter(param.getName()).setTransform(oldTransform, true, false);
	}

	public void redo()
	{
		super.redo();
		nodeRef.getSample().getParameter(param.getName()).setTransform(newTransform, true, false);
	}

	public String getPresentationName()
	{
		return "Set Transform: old = " + oldTransform + " new = " + newTransform;
	}

}
