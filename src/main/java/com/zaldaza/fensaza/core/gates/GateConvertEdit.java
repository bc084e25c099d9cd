/*
 * Undo/redo step for a gate conversion: undo puts the previous gate back on the node, redo the
 * converted one, each followed by node.update().
 */
package com.zaldaza.fensaza.core.gates;

import com.zaldaza.fensaza.core.nodes.PopNode;

import javax.swing.undo.AbstractUndoableEdit;

public class GateConvertEdit extends AbstractUndoableEdit {
	Gate prevGate;
	Gate newGate;
	PopNode node;
	
	public GateConvertEdit(PopNode pn, Gate prev, Gate newg) {
		node = pn;
		prevGate = prev;
		newGate = newg;
	}
	public void undo() {
		super.undo();
		node.setGate(prevGate);
		node.update();
	}
	public void redo() {
		super.redo();
		node.setGate(newGate);
		node.update();
	}

}
