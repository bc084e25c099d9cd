/*
 * Edge drag for a curly quad. It marks the crosshair layer as being in a curly drag. When gates
 * are made, it moves the curly quads to the spider point's center if the crosshair layer is
 * enabled or the edited figure is a quad.
 */
package com.zaldaza.layout.editor.drags;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.SpiderPoint;
import com.zaldaza.layout.editor.Editor;

import java.awt.event.MouseEvent;

/**
 * Handler for dragging any of the edges of a curly quad.
 *
 */
public class CurlyQuadDrag extends SpiderEdgeDrag {

    public CurlyQuadDrag(MouseEvent e, Editor editor, int dimIndex, SpiderPoint spiderPoint) {
        super(e, editor, dimIndex, spiderPoint);
        ((GraphEditor) fEditor).getCrosshairLayer().setIsCurlyDrag(true);
    }

    protected void makeGates(GraphEditor ge) {
        if (ge.getCrosshairLayer().enabled() || (ge.getEditFig() != null && ge.getEditFig().isQuad()))
            ge.getFigLayer().moveCurlyQuads(ge.getCrosshairLayer().getSpiderPt().getCenterPoint(), ge.getCrosshairLayer().getSpiderPt());
    }
}
