package com.zaldaza.layout.editor.drags;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.SpiderPoint;
import com.zaldaza.layout.editor.Editor;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Handler for dragging the center of a curly quad.
 *
 */
public class CurlyQuadCenterDrag extends CurlyQuadDrag {

    public CurlyQuadCenterDrag(MouseEvent e, Editor editor, SpiderPoint spiderPoint) {
        // An index of -1 marks this as the center drag, not the drag of an edge.
        super(e, editor, -1, spiderPoint);
    }

    public void continueDrag(MouseEvent e) {
        GraphEditor ge = (GraphEditor) fEditor;
        Point pt = new Point(e.getX(), e.getY());
        Dimension extent = ge.getCoordinateTransformer().getFrameDimension();

        //if the user drags the center to close to the edge all the axis lines and labels
        //disappear because the center is too close to 0
        int buffer = 10;
        int x = pt.x;
        int y = pt.y;
        // Example: with a 300 by 200 frame, x must be above 10 and below 280, and y above 10 and
        // below 180. Outside that range the move is dropped and the center stays where it was.
        if (x > buffer && x < (extent.width - 2 * buffer)
                && y > buffer && y < (extent.height - 2 * buffer))
            ge.getCrosshairLayer().getSpiderPt().setCenter(pt);
    }

    public boolean complete(MouseEvent e) {
        boolean updated = super.complete(e);
        // Selection is cleared after the center is placed.
        fEditor.deselectAll();
        return updated;
    }
}
