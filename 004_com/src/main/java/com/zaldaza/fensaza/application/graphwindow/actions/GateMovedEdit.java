/*
 * Records one gate move as an undoable Swing edit that holds the gate's figure before and after
 * the move. Undo and redo reposition the gate from the stored figure through the same transformer
 * and node.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.FigPoly;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * An edit action for gate movement
 */
public class GateMovedEdit extends AbstractUndoableEdit {
    private static final long serialVersionUID = 1L;
    Gate gate;
    AnnotatedFig figBefore;
    AnnotatedFig figAfter;
    CoordinateTransformer transformer;
    GraphNode node;

    public GateMovedEdit(Gate gate, AnnotatedFig figBefore, AnnotatedFig figAfter, CoordinateTransformer transformer, GraphNode node) {
        this.gate = gate;
        this.figBefore = figBefore;
        this.figAfter = figAfter;
        this.transformer = transformer;
        this.node = node;
    }

    /**
     * Derives the gate location from the figure in the coordinates of the transformer and node,
     * then notifies the node that a gate changed.
     */
    private void moveGate(AnnotatedFig fig) {
        gate.locationFromFig(fig, transformer, node);
        node.gateModified(false);
    }

    public void undo() {
        // Called first so that an edit which cannot be undone throws before the gate moves.
        super.undo();
        moveGate(figBefore);
    }

    public void redo() {
        super.redo();
        moveGate(figAfter);
    }

    /**
     * Polygons compare by location and other figures by bounds, so a drag that ends where it
     * started is insignificant and an UndoManager steps past it.
     */
    public boolean isSignificant() {
        if (figBefore instanceof FigPoly && figAfter instanceof FigPoly) {
            return !((FigPoly) figBefore).isSameLocation(((FigPoly) figAfter));
        }
        return !figBefore.getBounds().equals(figAfter.getBounds());
    }
}
