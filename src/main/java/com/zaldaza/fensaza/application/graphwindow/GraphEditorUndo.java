/*
 * Reverts one named editor operation on the population node behind a gate figure.
 * undoOperationInvoked compares the operation name against the Move, Resize, Delete and Create
 * constants from StringDefs and returns whether it acted; the constructor stores nothing.
 */
package com.zaldaza.fensaza.application.graphwindow;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;

public class GraphEditorUndo implements StringDefs {

    public GraphEditorUndo(GraphEditor graphEd) {
    }

    public static boolean undoOperationInvoked(Editor ed, String pOpName, AnnotatedFig pFig) {
        boolean done = false;
        AppNode nod = pFig.getNode();
        // The controller's node is cast to PopNode and serves as the parent for the Delete and
        // Create cases.
        PopNode pnod = (PopNode) ed.getGraphController().getNode(true);
        // Move and Resize rebuild the gate from the figure's current geometry through the
        // controller's coordinate transformer; a node with no gate is left untouched and reports
        // false.
        if (Move.equals(pOpName) || Resize.equals(pOpName)) {
            Gate gate = nod.getGate();
            if (gate != null) {
                gate.locationFromFig(pFig, ed.getGraphController().getCoordinateTransformer(), (GraphNode) nod);
                nod.update();
                done = true;
            }
        }

        else if (Delete.equals(pOpName)) {
            // Undoing a delete reattaches the figure's node beneath the controller's node, setting
            // its parent before it is added to the children.
            nod.setParent(pnod);
            pnod.getChildren().add(nod);
            done = true;
        } else if (Create.equals(pOpName)) {
            // Undoing a create detaches the node from the controller node's children; any other
            // operation name returns false.
            pnod.getChildren().remove(nod);
            done = true;
        }
        return done;
    }

}
