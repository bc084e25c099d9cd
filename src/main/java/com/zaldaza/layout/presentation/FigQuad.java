/*
 * Draws a quad gate as four lines from a spider point's centre out to the frame borders, with
 * dark-gray drag handles. The spider point gives the centre and edge positions, and the parent
 * editor's coordinate transformer gives the frame size. drawHandles places its triangles on the
 * top and right edge points and a square on the centre, all sized by the handle size.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.graphwindow.SpiderPoint;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.PrintManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;

/**
 * A quad gate Fig
 */
public class FigQuad extends AnnotatedFig {
    /**
     * Supplies the centre and edge positions. Only the second constructor sets it.
     */
    protected SpiderPoint spiderPoint;

    /**
     * Quadrant ids 0 and 2 count as left, and 2 and 3 as top. FigRange uses these to pick an end
     * point.
     */
    public static boolean isLeftQuad(int qid) {
        return qid == 0 || qid == 2;
    }

    public static boolean isTopQuad(int qid) {
        return qid == 2 || qid == 3;
    }

    public FigQuad(Editor parent, CoordinateTransformer coordinateTransformer) {
        super(parent);
    }

    public FigQuad(Editor parent, SpiderPoint spiderPoint) {
        super(parent);
        this.spiderPoint = spiderPoint;
    }

    public String getElementName() {
        return "FigQuad";
    }

    /**
     * Draws one line from the centre to each edge point. The top and bottom points take x from the
     * spider edges and y from the frame's top (0) or bottom.
     */
    public void doPaint(Graphics2D g) {
        int realTimeMode = 0;
        Point center = getSpiderPoint().getCenterPoint();

        Point[] points = getEdgePoints();
        if (realTimeMode == 0) {
            points[0].y = center.y;
            points[1].x = center.x;
            points[2].y = center.y;
            points[3].x = center.x;
        }

        for (Point p : getEdgePoints()) {
            g.drawLine(center.x, center.y, p.x, p.y);
        }
    }

    public boolean isEditable() {
        return false;
    }


    public void drawHandles(Graphics2D g) {

        // Handles are left out of printed output.
        if (PrintManager.isPrinting()) {
            return;
        }
        int slantX = getHandX(g); // slant
        int slantY = getHandY(g);

        g.setColor(Color.darkGray);

        // First anchor is the top edge point, moved down by half the handle height. Left and right
        // triangles point away from it horizontally, with apexes slantX out and bases slantX/4
        // out. For example, slantX=16 spans anchor-4 to anchor-16.
        Point leftAnchorPt = getEdgePoints()[1];

        leftAnchorPt.setLocation(leftAnchorPt.x, leftAnchorPt.y + slantY / 2);

        int base;
        int x0, x1;
        int y0, y1;


        //DRAW THE LEFT TRIANGLE
        base = slantX / 4;
        x0 = leftAnchorPt.x - base;
        x1 = leftAnchorPt.x - slantX;
        y0 = leftAnchorPt.y - slantY / 2;
        y1 = leftAnchorPt.y + slantY / 2;

        int ntrix[] = {x0, x1, x0};
        int ntriy[] = {y0, leftAnchorPt.y, y1};


        g.fillPolygon(ntrix, ntriy, 3);
        //DRAW THE RIGHT TRIANGLE
        x0 = leftAnchorPt.x + base;
        x1 = leftAnchorPt.x + slantX;

        int rtrix[] = {x0, x1, x0};

        g.fillPolygon(rtrix, ntriy, 3);

        // Second anchor is the right edge point, moved left by half the handle width. Two
        // triangles point vertically away from it, with apexes slantY above and below.
        Point rightAnchorPt = getEdgePoints()[2];

        rightAnchorPt.setLocation(rightAnchorPt.x - slantX / 2, rightAnchorPt.y);

        //DRAW THE LOWER TRIANGLE
        base = slantY / 4;
        y0 = rightAnchorPt.y - base;

        y1 = rightAnchorPt.y - slantY;
        x0 = rightAnchorPt.x - slantX / 2;
        x1 = rightAnchorPt.x + slantX / 2;
        int ltri2x[] = {x0, rightAnchorPt.x, x1};
        int ltri2y[] = {y0, y1, y0};
        g.fillPolygon(ltri2x, ltri2y, 3);

        //DRAW THE UPPER TRIANGLE
        y0 = rightAnchorPt.y + base;
        y1 = rightAnchorPt.y + slantY;
        int utri2y[] = {y0, y1, y0};

        g.fillPolygon(ltri2x, utri2y, 3);

        // A handle-sized square centred on the spider centre.
        Point center = getCenterPoint();
        int x = center.x - slantX / 2;
        int y = center.y - slantY / 2;
        g.fillRect(x, y, slantX, slantY);

    }

    /**
     * Null when the editor has no graph controller.
     */
    protected CoordinateTransformer getCoordinateTransformer() {
        return getParentEditor().getGraphController() == null ? null : getParentEditor().getGraphController().getCoordinateTransformer();
    }

    /**
     * Order is left, top, right, bottom, and callers index by it. Each call builds new Point
     * objects, so moving them leaves the spider point unchanged.
     */
    public Point[] getEdgePoints() {
        SpiderPoint sp = getSpiderPoint();
        CoordinateTransformer coord = getCoordinateTransformer();
        Dimension d = coord.getFrameDimension();
        Point pTop = new Point(sp.getEdge(SpiderPoint.top), 0);
        Point pBot = new Point(sp.getEdge(SpiderPoint.bottom), d.height);
        Point pLeft = new Point(0, sp.getEdge(SpiderPoint.left));
        Point pRight = new Point(d.width, sp.getEdge(SpiderPoint.right));
        return new Point[]{pLeft, pTop, pRight, pBot};
    }

    public SpiderPoint getSpiderPoint() {
        return spiderPoint;
    }

    public Point getCenterPoint() {
        return getSpiderPoint().getCenterPoint();
    }
}
