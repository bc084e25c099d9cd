/*
 * Base for mouse drags in an editor. The constructor sets the edited figure, records the press
 * point as both the original and the previous point, and snapshots the state of the selected
 * figures. Subclasses override continueDrag and complete; the other hooks do nothing by default.
 */
package com.zaldaza.layout.editor.drags;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.edits.FigState;
import com.zaldaza.layout.presentation.Fig;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.HashMap;

public abstract class DragMode {
    protected Editor fEditor;
    /**
     * Keyed by string and filled once at construction, before any figure moves, so completion can
     * compare against the pre-drag state.
     */
    protected HashMap<String, FigState> priorState;

    public DragMode(MouseEvent e, Editor editor, Fig editFig) {
        fEditor = editor;
        fEditor.setEditFig(editFig);

        Point pt = e.getPoint();
        fEditor.setOriginalPoint(pt);
        fEditor.setPrevPoint(pt);

        priorState = new HashMap<>();
        FigState.populateFigStateMapWithList(fEditor.getSelectedFigs(), priorState);
    }

    public void continueDrag(MouseEvent e) {
    }

    // Return TRUE to signify that the drag did something that needs redrawing
    public boolean complete(MouseEvent e) {
        return true;
    }

    public void mouseMoved(MouseEvent me)
    {
    }

    public void doEscapeAction() {
    }

    public void doKeyAction() {
    }

    public boolean isPolygonDrag() {
        return false;
    }
}
