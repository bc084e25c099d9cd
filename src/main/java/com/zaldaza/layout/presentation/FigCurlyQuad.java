/*
 * Draws a curly-quadrant gate as two curves from CurlyQuadGate, plus a straight guide line from
 * the figure's center point to the bottom of the frame and another from its left edge. The curves
 * use the gate's line weight and style and the workspace's gate tint. The two-argument doPaint
 * records the chart box and then falls through to the one-argument doPaint. Hit testing builds a
 * throwaway PolyGate from the node's CurlyQuadGate and asks the resulting FigPoly whether the
 * point lands inside it.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.graphwindow.SpiderPoint;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.gates.CurlyQuadGate;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.PolyGate;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.PrintManager;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.graphics.StrokeFactory;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

public class FigCurlyQuad extends FigQuad {
    /**
     * Inflection values handed to the curve functions; package-visible and read only through
     * getVInflect and getHInflect here.
     */
    double fVInflect = 0.001, fHInflect = 0.001;
    private Editor fEd;
    private FigChartBox fChartBox;

    /**
     * Places the figure at the spider point's center with a 10 by 10 size and binds it to the
     * population node, so doPaint can reach the node's gate.
     */
    public FigCurlyQuad(Editor ed, SpiderPoint pnt, CoordinateTransformer xf, PopNode popnode) {
        super(ed, xf);

        fEd = ed;

        Point pt = pnt.getCenterPoint();
        setLocation(pt.x, pt.y);
        setSize(10.0, 10.0);
        setGraphNode(popnode);
        spiderPoint = pnt;
    }

    /**
     * Sets no location and no graph node, so doPaint draws only the annotation until a graph node
     * is assigned.
     */
    public FigCurlyQuad(Editor ed, String filename, CoordinateTransformer xf) {
        super(ed, xf);
        fEd = ed;
    }

    public void doPaint(Graphics2D g, FigChartBox cb) {
        fChartBox = cb;
        doPaint(g);
    }

    public void doPaint(Graphics2D g) {
        // Curves need both the line-width flag and a graph node; the annotation below is drawn
        // either way.
        if (isLineWidth() && getGraphNode() != null) {
            Gate gate = getGraphNode().getGate();
            // Falls back to this fixed stroke when the node has no gate.
            BasicStroke penStroke = StrokeFactory.strokes[1];
            if (gate != null) {
                penStroke = StrokeFactory.lineToStroke(gate.getLineWeight(), gate.getLineStyle());
            }

            g.setStroke(penStroke);

            g.setColor((Color) fEd.getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.Gates.tint));

            drawVerticalCurly(g, getVInflect(), getCenterPoint());
            drawHorizontalCurly(g, getHInflect(), getCenterPoint());
        }
        drawAnnotation(g);
    }

    double getVInflect() {
        return fVInflect;
    }

    double getHInflect() {
        return fHInflect;
    }

    public void drawVerticalCurly(Graphics g, double inflect, Point locus) {
        CoordinateTransformer xf = getCoordinateTransformer();
        Rectangle bounds = xf == null ? null : xf.getFrameBounds();

        // Without a transformer, the frame is taken as the editor's physical graph size anchored
        // at the origin.
        if (xf == null) {
            bounds = new Rectangle(new Point(), getParentEditor().getGraphPhysicalDimension());
        }

        Point systemLocus = locus;

        // The arrays get one slot per pixel row; the curve function returns np, how many slots it
        // filled, and only those np points are drawn.
        int max = bounds.height;
        int[] xpts = new int[max];
        int[] ypts = new int[max];
        int np = CurlyQuadGate.getVerticalCurlyFunction(xpts, ypts, locus, inflect, bounds);

        // The vertical guide runs from the locus down to y equal to the frame height.
        g.drawLine(systemLocus.x, systemLocus.y, systemLocus.x, bounds.height);
        g.drawPolyline(xpts, ypts, np);
    }

    public void drawHorizontalCurly(Graphics g, double inflect, Point locus) {
        CoordinateTransformer xf = getCoordinateTransformer();
        Rectangle bounds = xf == null ? null : xf.getFrameBounds();

        if (xf == null) {
            bounds = new Rectangle(new Point(), getParentEditor().getGraphPhysicalDimension());
        }

        Point systemLocus = locus;

        // As in the vertical case, but with one slot per pixel column, since the curve spans the
        // width.
        int max = bounds.width;
        int[] xpts = new int[max];
        int[] ypts = new int[max];
        int np = CurlyQuadGate.getHorizontalCurlyFunction(xpts, ypts, systemLocus, inflect, bounds);

        // The horizontal guide runs from x = 0 to the locus.
        g.drawLine(0, systemLocus.y, systemLocus.x, systemLocus.y);
        g.drawPolyline(xpts, ypts, np);
    }

    public String getElementName() {
        return "CurlyQuad";
    }

    public boolean isAlwaysPaint() {
        return true;
    }

    /**
     * Draws one red handle at the figure's top-left corner, and none while printing.
     */
    public void drawHandles(Graphics2D g) {
        if (PrintManager.isPrinting()) {
            return;
        }
        int bx = getBorderX(g);
        int by = getBorderY(g);
        int hx = getHandX(g);
        int hy = getHandY(g);
        g.setColor(Color.red);
        g.fillRect(getX() - bx, getY() - by, hx, hy);
    }


    public Fig hitFig(Point pt, boolean wholeFig) {
        // A node without a sample never hits.
        if (getNode().getSample() == null) {
            return null;
        }
        if (getNode().getGate() instanceof CurlyQuadGate) {
            // The curly gate is approximated by a polygon gate so that FigPoly's hit test can be
            // reused; this counts as a hit only when the polygon reports itself.
            PolyGate square = new PolyGate((CurlyQuadGate) getNode().getGate());
            FigPoly fig = (FigPoly) square.makeFig(getCoordinateTransformer(), getPopNode(), getParentEditor());
            FigPoly hit = (FigPoly) fig.hitFig(pt);
            if (hit != null && hit.equals(fig)) {
                return this;
            }
        }
        return null;
    }
}
