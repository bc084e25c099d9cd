/*
 * Records a PopNode's range gate and name from before and after a change, so that Swing's undo
 * manager can switch between the two. It is filled either by the five-argument constructor or by
 * building it with just the node and then calling the setters. Undo and redo each call the
 * superclass first, which checks the edit's undo state, and then install the stored gate and name
 * through moveGate.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.plot.actions;

import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.util.Objects;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

public class RangeGateEdit extends AbstractUndoableEdit {
	private static final long serialVersionUID = 1L;

	private RangeGate rangeBefore = null;
	private RangeGate rangeAfter = null;
	private String nameBefore = null;
	private String nameAfter = null;
	private final PopNode node;

	public RangeGateEdit(PopNode inNode) {
		node = inNode;
	}

	public RangeGateEdit(RangeGate inRangeBefore, String inNameBefore, RangeGate inRangeAfter, String inNameAfter, PopNode inNode) {
		rangeBefore = inRangeBefore;
		rangeAfter = inRangeAfter;
		nameBefore = inNameBefore;
		nameAfter = inNameAfter;
		node = inNode;
	}

	public void setRangeAfter(RangeGate rangeAfter) {
		this.rangeAfter = rangeAfter;
	}

	public void setRangeBefore(RangeGate rangeBefore) {
		this.rangeBefore = rangeBefore;
	}

	public void setNameAfter(String nameAfter) {
		this.nameAfter = nameAfter;
	}

	public void setNameBefore(String nameBefore) {
		this.nameBefore = nameBefore;
	}

	/**
	 * Delegates unchanged, and AbstractUndoableEdit returns false here, so this edit never absorbs
	 * a following one.
	 */
	@Override
	public boolean replaceEdit(UndoableEdit anEdit) {
		return super.replaceEdit(anEdit);
	}

	/**
	 * Name and gate are both set before gateModified(false) is called, so that notification sees
	 * the finished pair.
	 */
	private void moveGate(RangeGate rangeTo, String name) {
		node.setName(name);
		node.setGate(rangeTo);
		node.gateModified(false);
	}

	@Override
	public void undo() {
		super.undo();
		moveGate(rangeBefore, nameBefore);
	}

	@Override
	public void redo() {
		super.redo();
		moveGate(rangeAfter, nameAfter);
	}

	/**
	 * An edit whose gate and name match before and after reports itself insignificant;
	 * Objects.equals counts two nulls as equal.
	 */
	@Override
	public boolean isSignificant() {
		return !Objects.equals(rangeAfter, rangeBefore) || !Objects.equals(nameAfter, nameBefore);
	}


}
