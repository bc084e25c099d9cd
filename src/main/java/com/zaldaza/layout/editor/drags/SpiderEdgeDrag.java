/*
 * Drags one edge of a spider point. The constructor registers the spider point with the crosshair
 * layer and centers the crosshair on it. Each move sets that edge to the mouse coordinate while it
 * stays clear of the graph borders, and complete ends the quad drag, moves the quads for the
 * spider point and finishes the spider drag.
 */
package com.zaldaza.layout.editor.drags;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.SpiderPoint;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.layers.LayerCrosshair;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

/*
 *
 * Users drag an edge of the spider points.
 */
public class SpiderEdgeDrag extends QuadDrag {
    /**
     * Edge id compared against SpiderPoint.top and SpiderPoint.bottom.
     */
    private final int edge;
    int DRAG_MARGIN = 10;

    public SpiderEdgeDrag(MouseEvent e, Editor editor,
                          int edgeId, SpiderPoint sp) {
        super(e, editor, null);
        edge = edgeId;
        LayerCrosshair cl = getCrosshairLayer();
        cl.setSpiderPt(sp);
        cl.setCrossPt(sp.getCenterPoint());
        cl.setIsSpiderDrag(true);
    }

    private LayerCrosshair getCrosshairLayer() {
        return ((GraphEditor) fEditor).getCrosshairLayer();
    }

    public int getEdge() {
        return edge;
    }

    public void continueDrag(MouseEvent e) {
        GraphEditor editor = (GraphEditor) fEditor;
        LayerCrosshair cl = getCrosshairLayer();
        // Top and bottom edges take the mouse x, bounded by the graph width; other edges take the
        // mouse y, bounded by the height.
        boolean isHorizontal =
                edge == SpiderPoint.bottom || edge == SpiderPoint.top;
        // get the right coord
        int coord = isHorizontal ? e.getX() : e.getY();
        Dimension dim = fEditor.getGraphPhysicalDimension();
        int max = isHorizontal ? dim.width : dim.height;
        // A width of 400 with a margin of 10 accepts x from 11 to 389; an x of 395 leaves the edge
        // where it was.
        if (coord > DRAG_MARGIN
                && coord < (max - DRAG_MARGIN))
            cl.getSpiderPt().setEdge(edge, coord);
    }

    public boolean complete(MouseEvent e) {
        boolean isDoubleClick = super.complete(e);
        fEditor.setDragMode(null);
        assert fEditor instanceof GraphEditor;
        GraphEditor graphEditor = (GraphEditor) fEditor;
        makeGates(graphEditor);
        graphEditor.completeSpiderDrag();
        return isDoubleClick;
    }

    protected void makeGates(GraphEditor graphEditor) {
        if (graphEditor.getCrosshairLayer().enabled() ||
                graphEditor.getEditFig() != null &&
                        graphEditor.getEditFig().isQuad()) {
            graphEditor.getFigLayer().moveQuads(
                    graphEditor.getCrosshairLayer().getSpiderPt());
        }
    }
}
