/*
 * Models a straight two-point line figure whose endpoints are stored as four integers, with
 * optional arrowheads, and reads and writes them as the FCML attributes x1, y1, x2, y2 and arrow.
 * Location and size are derived from the endpoints as a bounding box. Editing is a call sequence:
 * startResize picks an endpoint by proximity into fMovingEnd, trackDrag (also reached through
 * doResize) moves that endpoint, optionally angle-constrained and guide-snapped, and
 * completeResize sets fMovingEnd to -1. Painting draws the scaled line and then the arrowheads,
 * and hit testing uses a 3-pixel tolerance around the segment.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.actions.LEFigArrowheadAction;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.lib.PrintManager;
import com.zaldaza.lib.graphics.GeometryUtil;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.math.InfiniteLine;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.xml.FCMLable;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.vecmath.Tuple2d;

/** Class FigLine
 * represents a line object
 */

public class FigLine extends AnnotatedFig {

    /**
     * Endpoint coordinates are kept unscaled. doPaint multiplies them by fXScale and fYScale, and
     * getElement saves them in the order stored, so which end is first survives a save and reload.
     */
    private int _x1, _y1, _x2, _y2;

    /**
     * Only read and written through isTic and setTic in this class.
     */
    private boolean isTic = false;

    /**
     * constructor
     *
     * @param element a FCML element
     * @param editor  editor
     */
    public FigLine(SElement element, Editor editor) {
        // The endpoints are read twice, by setElementSelf and by readAttributes. readAttributes
        // runs last, so an absent or empty arrow attribute ends up as NONE.
        super(element, editor);
        setElementSelf(element);
        readAttributes(element);
    }

    private void readAttributes(SElement element) {
        setShape(element.getInt("x1"), element.getInt("y1"), element.getInt("x2"), element.getInt("y2"));
        // fromFCML yields NONE for null, empty or unrecognised text.
        fArrowHeads = ArrowHead.fromFCML(element.getString("arrow"));
    }

    private void writeAttributes(SElement element) {
        // getPoints returns endpoint 1 then endpoint 2, so the saved x1/y1 and x2/y2 keep the
        // line's direction, which decides where arrowheads are drawn.
        Point points[] = getPoints();
        element.setInt("x1", points[0].x);
        element.setInt("y1", points[0].y);
        element.setInt("x2", points[1].x);
        element.setInt("y2", points[1].y);
        element.setString("arrow", fArrowHeads.toFCML());
    }

    /**
     * constructor
     *
     * @param x1     x coordinate for first endpoint
     * @param y1     y coordinate for first endpoint
     * @param x2     x coordinate for second endpoint
     * @param y2     y coordinate for second endpoint
     * @param fColor line color
     * @param editor editor
     */
    public FigLine(int x1, int y1, int x2, int y2, Color fColor, Editor editor) {
        // No arrowhead is set here, so the field initializer's NONE applies.
        super(editor);
        setShape(x1, y1, x2, y2);
        setLineColor(fColor);
    }

    /**
     * Same as the colored constructor but keeps whatever line color the superclass gives.
     */
    public FigLine(int x1, int y1, int x2, int y2, Editor editor) {
        super(editor);
        setShape(x1, y1, x2, y2);
    }

    /**
     * set shape of figure
     *
     * @param p1 x and y coordinates of first endpoint
     * @param p2 x and y coordinates of second endpoint
     */
    public final void setShape(Point p1, Point p2) {
        setShape(p1.x, p1.y, p2.x, p2.y);
    }

    /**
     * set shape of figure
     *
     * @param x1 x coordinate for first endpoint
     * @param y1 y coordinate for first endpoint
     * @param x2 x coordinate for second endpoint
     * @param y2 y coordinate for second endpoint
     */
    public final void setShape(int x1, int y1, int x2, int y2) {
        // Goes through the overridable setters, so a subclass overriding setX1 and the others sees
        // every endpoint change.
        setX1(x1);
        setY1(y1);
        setX2(x2);
        setY2(y2);
    }

    /**
     * @return number of points in this object
     */
    public final int getNumPoints() {
        // Fixed at two, matching the indices getPoint accepts.
        return 2;
    }

    /**
     * return true if this figure can be resized
     */
    public final boolean isReshapable() {
        return true;
    }

    /**
     * return true if this object can be rotated
     */
    public final boolean isRotatable() {
        return false;
    }

    /**
     * return true if this element goes from top to bottom
     */
    public boolean isVertical() {
        // getSize clamps each side to at least 1, so width <= 1 means both x coordinates are
        // equal. For example, (5,0)-(5,10) is vertical, while a zero-length line (1x1) is not.
        Dimension size = getSize();
        return size.width <= 1 && size.height > 1;
    }

    /**
     * return the location
     */
    public Point getLocation() {
        // Top-left of the bounding box, whichever endpoint comes first. For example,
        // (10,20)-(4,30) gives (4,20).
        Point points[] = getPoints();
        return new Point(Math.min(points[0].x, points[1].x), Math.min(points[0].y, points[1].y));
    }

    /**
     * return the size
     */
    public Dimension getSize() {
        Point points[] = getPoints();
        // Absolute extents, each clamped to at least 1. For example, (0,5)-(8,5) gives 8x1.
        return new Dimension(Math.max(1, Math.abs(points[0].x - points[1].x)), Math.max(1, Math.abs(points[0].y - points[1].y)));
    }

    /**
     * @return X1
     */
    public int getX1() {
        return _x1;
    }

    /**
     * @return y1
     */
    public int getY1() {
        return _y1;
    }

    /**
     * @return coordinates of first endpoint
     */
    public final Point getXY1() {
        // A new Point on every call, so callers may change it without moving the line.
        return new Point(getX1(), getY1());
    }

    /**
     * @return X2
     */
    public int getX2() {
        return _x2;
    }

    /**
     * @return y2
     */
    public int getY2() {
        return _y2;
    }

    /**
     * @return coordinates of second endpoint
     */
    public final Point getXY2() {
        return new Point(getX2(), getY2());
    }

    /**
     * set X1
     *
     * @param x1
     */
    public void setX1(int x1) {
        _x1 = x1;
    }

    /**
     * set y1
     *
     * @param y1
     */
    public void setY1(int y1) {
        _y1 = y1;
    }

    /**
     * set coordintes of first endpoint
     *
     * @param x1 x coordinate
     * @param y1 y coordinate
     */
    public final void setXY1(int x1, int y1) {
        setX1(x1);
        setY1(y1);
    }

    /**
     * set x2
     *
     * @param x2
     */
    public void setX2(int x2) {
        _x2 = x2;
    }

    /**
     * set y2
     *
     * @param y2
     */
    public void setY2(int y2) {
        _y2 = y2;
    }

    /**
     * set coordintes of second endpoint
     *
     * @param x2 x2 coordinate
     * @param y2 y2 coordinate
     */
    public final void setXY2(int x2, int y2) {
        setX2(x2);
        setY2(y2);
    }

    /**
     * Returns copies. Changing them does not move the line, so use the setters for that.
     */
    public final Point[] getPoints() {
        Point[] pts = new Point[2];
        pts[0] = getXY1();
        pts[1] = getXY2();
        return pts;
    }

    public void setPoints(Point p) {
        setPoints(p.x, p.y);
    }

    public void setPoints(int x, int y) {
        // Moves only the end selected by fMovingEnd (0 = first, 1 = second). With -1, after
        // completeResize or a missed handle, the call does nothing.
        switch (fMovingEnd) {
            case 0:
                setXY1(x, y);
                break;
            case 1:
                setXY2(x, y);
                break;
            default:
                break;
        }
    }

    /**
     * returns indexed point.
     *
     * @param i index of point in the object
     */
    public final Point getPoint(int i) {
        // Any index other than 0 or 1 throws.
        if (i == 0) {
            return getXY1();
        } else if (i == 1) {
            return getXY2();
        } else {
            throw new IndexOutOfBoundsException("FigLine has exactly 2 points");
        }
    }

    public final int getPerimeterLength() {
        Point pt1 = getPoint(0), pt2 = getPoint(1);
        // Euclidean length truncated to an int. For example, (0,0)-(3,4) gives 5 and (0,0)-(1,1)
        // gives 1.
        return (int) Math.sqrt((pt2.x - pt1.x) * (pt2.x - pt1.x) + (pt2.y - pt1.y) * (pt2.y - pt1.y));
    }

    /**
     * set size of figure
     *
     * @param w new width
     * @param h new height
     */
    public void setSize(double w, double h) {
        // Keeps endpoint 1 and puts endpoint 2 at an offset of (w,h), with fractions truncated.
        // For example, (10,10)-(0,0) with setSize(5,5) becomes (10,10)-(15,15), which reverses the
        // direction.
        setShape(getX1(), getY1(), getX1() + (int) w, getY1() + (int) h);
    }

    public int getEndPtIndex(Point p) {
        return getEndPtIndex(p.x, p.y);
    }

    /**
     * A point counts as on an endpoint when it is less than 3 pixels away on each axis. When both
     * ends qualify, as on very short lines, endpoint 0 wins. The result is -1 when neither
     * qualifies.
     */
    public int getEndPtIndex(int x, int y) {
        Point[] points = getPoints();
        int index = -1;
        if (Math.abs(points[0].x - x) < 3 && Math.abs(points[0].y - y) < 3)
            index = 0;
        else if (Math.abs(points[1].x - x) < 3 && Math.abs(points[1].y - y) < 3)
            index = 1;
        return index;
    }

    /**
     * The ids are 0 and 1 for the endpoints and 5 for the body, as in pointToHandleIndex. The
     * endpoint cursor depends only on which end is lower (larger y). Any other id returns 0, which
     * is java.awt.Cursor.DEFAULT_CURSOR.
     */
    public int getCursor(int id) {
        int cursor = 0;
        if (id == 0) {
            if (getPoint(0).getY() > getPoint(1).getY())
                cursor = java.awt.Cursor.SW_RESIZE_CURSOR;
            else if (getPoint(0).getY() < getPoint(1).getY())
                cursor = java.awt.Cursor.NW_RESIZE_CURSOR;
            else if (getPoint(0).getY() == getPoint(1).getY())
                cursor = java.awt.Cursor.W_RESIZE_CURSOR;
        } else if (id == 1) {
            // Mirrors the endpoint-0 case: for the second end the diagonal direction is reversed.
            if (getPoint(0).getY() > getPoint(1).getY())
                cursor = java.awt.Cursor.NE_RESIZE_CURSOR;
            else if (getPoint(0).getY() < getPoint(1).getY())
                cursor = java.awt.Cursor.SE_RESIZE_CURSOR;
            else if (getPoint(0).getY() == getPoint(1).getY())
                cursor = java.awt.Cursor.E_RESIZE_CURSOR;
        } else if (id == 5)
            cursor = java.awt.Cursor.HAND_CURSOR;
        return cursor;
    }

    /**
     * Endpoints take precedence over the body. A hit anywhere else on the line yields 5 (drag
     * zone), and a miss yields -1.
     */
    public int pointToHandleIndex(Point p) {
        int index = getEndPtIndex(p.x, p.y);
        if (index == -1 && hit(p))
            index = 5;
        return index;
    }

    /**
     * move an object
     *
     * @param a new location
     * @param b new location
     */
    public void setLocation(int a, int b) {
        // A position-locked line ignores moves entirely.
        if (isPositionLocked())
            return;

        Point points[] = getPoints();
        // Both endpoints shift by the same offset from the current getX/getY, so length and
        // direction are preserved.
        int dx = a - getX();
        int dy = b - getY();
        setX1(points[0].x + dx);
        setY1(points[0].y + dy);
        setX2(points[1].x + dx);
        setY2(points[1].y + dy);
        // When isQuad holds and there was horizontal movement, one end is pushed just outside the
        // graph's physical width. x1 goes to -1 when getX() - dx is at or left of 0; otherwise x2
        // goes to width + 1.
        if (isQuad() && dx != 0) {
            boolean left = (getX() - dx) <= 0;
            int dim = getParentEditor().getGraphPhysicalDimension().width;
            if (left)
                setX1(-1);
            else
                setX2(dim + 1);
        }
    }

    /*
    * paint a line
    */
    public void doPaint(Graphics2D jPainter) {
        // The line itself is drawn only when isLineWidth is true, but arrowheads are painted in
        // either case. Scaled coordinates are truncated to ints.
        if (isLineWidth()) {
            jPainter.setStroke(lineWeightToStroke());
            jPainter.setColor(getLineColor());
            Point p1 = getXY1();
            Point p2 = getXY2();
            jPainter.drawLine((int) (p1.x * fXScale), (int) (p1.y * fYScale),
                    (int) (p2.x * fXScale), (int) (p2.y * fYScale));
        }
        paintArrowhead(jPainter);
    }

    public String getElementName() {
        return "Line";
    }

    /**
     * Package-visible and defaults to NONE. The popup's arrowhead actions are given this figure to
     * act on.
     */
    ArrowHead fArrowHeads = ArrowHead.NONE;
    /**
     * Holds 0 for the first end, 1 for the second and -1 for none. It starts at 1, so a freshly
     * created line drags its second endpoint.
     */
    protected int fMovingEnd = 1;

    public ArrowHead getArrowHead() {
        return fArrowHeads;
    }

    public void setArrowHead(ArrowHead arrows) {
        fArrowHeads = arrows;
    }

    /**
     * Triangle size in pixels, passed to the static paintArrowhead as height and width.
     */
    protected int arrow_width = 18;
    protected int arrow_height = 18;

    public void paintArrowhead(Graphics2D jPainter) {
        // The caller's stroke is saved and restored afterwards, so painting arrowheads leaves the
        // Graphics stroke as it was.
        Stroke lStroke = jPainter.getStroke();
        jPainter.setStroke(StrokeFactory.lineToStroke(_lineWeight, StrokeFactory.LineStyle.SOLID));
        // BACKWARD and DOUBLE put a head at endpoint 2, because e2 is the pointy end in the static
        // method. FORWARD and DOUBLE put one at endpoint 1.
        if (fArrowHeads.equals(ArrowHead.BACKWARD) || fArrowHeads.equals(ArrowHead.DOUBLE)) {
            paintArrowhead(jPainter, getXY1(), getXY2());
        }
        if (fArrowHeads.equals(ArrowHead.FORWARD) || fArrowHeads.equals(ArrowHead.DOUBLE)) {
            paintArrowhead(jPainter, getXY2(), getXY1());
        }
        jPainter.setStroke(lStroke);
    }

    /**
     * Each constant carries the exact text written to and read from the FCML arrow attribute.
     */
    public enum ArrowHead implements FCMLable {
        FORWARD("Forward"), BACKWARD("Backward"), DOUBLE("Double-headed"), NONE("None");

        private String fFCML;

        ArrowHead(String title) {
            fFCML = title;
        }

        public String toFCML() {
            return fFCML;
        }

        /**
         * Matching ignores case, so "double-headed" gives DOUBLE. Null, empty or unknown strings
         * fall back to NONE.
         */
        public static ArrowHead fromFCML(String s) {
            if (s == null || s.length() == 0) return NONE;
            for (ArrowHead arrow : values())
                if (arrow.toFCML().toLowerCase().equals(s.toLowerCase()))
                    return arrow;
            return NONE;
        }
    }

    /*
    * Returns element for this object
    */
    public SElement getElement() {
        // The superclass builds the element first, and the line's own attributes are added on top.
        SElement e = super.getElement();
        writeAttributes(e);
        return e;
    }

    /*
    * initialize from the element
    */
    public void setElement(SElement element) {
        // The superclass applies its common attributes before the endpoints and arrow are re-read.
        super.setElement(element);
        setElementSelf(element);
    }

    private void setElementSelf(SElement element) {
        setXY1(element.getInt("x1"), element.getInt("y1"));
        setXY2(element.getInt("x2"), element.getInt("y2"));
        // A missing arrow attribute (null) keeps the current arrowhead, while an empty one resets
        // it to NONE through fromFCML.
        String attr = element.getString("arrow");
        if (attr != null)
            fArrowHeads = ArrowHead.fromFCML(attr);
    }


    /*
    * Draw resize handles of figure
    */
    public void drawHandles(Graphics2D jPainter) {

        // Handles are never drawn into printed output.
        if (PrintManager.isPrinting())
            return;

        // Each handle is a filled square of getHandX by getHandY, offset from its endpoint by
        // getBorderX/getBorderY.
        jPainter.setColor(Color.darkGray);
        Point points[] = getPoints();

        /* Endpoint 1 */
        jPainter.fillRect(points[0].x - getBorderX(jPainter), points[0].y - getBorderY(jPainter),
                getHandX(jPainter), getHandY(jPainter));
        /* Endpoint 2 */
        jPainter.fillRect(points[1].x - getBorderX(jPainter), points[1].y - getBorderY(jPainter),
                getHandX(jPainter), getHandY(jPainter));
    }

    /*
    * Figure is being resized due to a mouse drag
    */
    public void doResize(MouseEvent e) {
        // Resizing a line is the same as dragging its selected endpoint.
        trackDrag(e);
    }

    public void trackDrag(MouseEvent e) {
        // Without a parent editor there is no guide layer or context, so the drag is ignored.
        if (fParentEditor == null)
            return;
        Point ep = new Point(e.getPoint());
        // For a constrained drag, the angle from the fixed end to the pointer is rounded by
        // MathUtil.roundToNearest to a step of pi/8 (22.5 degrees). The pointer is then replaced
        // by its closest point on the infinite line through the fixed end at that angle.
        if (Editor.isConstrainedDrag(e)) { // shift -- angle
            Point anchor = getPoints()[fMovingEnd == 0 ? 1 : 0];
            ep.x -= anchor.x;
            ep.y -= anchor.y;
            double theta = Math.atan2(ep.y, ep.x);
            double npi = Math.PI / 8;
            theta = MathUtil.roundToNearest(theta, npi);
            InfiniteLine il = new InfiniteLine(anchor.x, anchor.y, theta);
            Tuple2d ept2 = il.closestPoint(e.getPoint().x, e.getPoint().y);
            // Point.setLocation(double, double) rounds the projected coordinates to the nearest
            // int.
            ep.setLocation(ept2.x, ept2.y);
        }
        // Guide snapping may still adjust the point after the angle constraint, using the current
        // bounds.
        if (fParentEditor.getGuideLayer() != null) {
            fParentEditor.getGuideLayer().snap(getBounds(), ep);
        }
        // Only the end chosen by fMovingEnd moves.
        setPoints(ep);
    }

    public void setMovingEnd(int mov) {
        fMovingEnd = mov;
    }

    /*
    * Starting to be resized at a handle
    */
    public void startResize(Point pt) {
        // A press that misses both endpoints sets -1, so later drags leave the line unchanged.
        fMovingEnd = getEndPtIndex(pt.x, pt.y);
    }

    /*
    * done being resized
    */
    public void completeResize(MouseEvent e) {
        // Cleared so that stray drags after the resize cannot move an endpoint.
        fMovingEnd = -1;
    }

    /*
    * Done being created
    */
    public void completeCreation(MouseEvent e) {
        // A new line takes the editor's default preset once creation finishes.
        getParentEditor().applyDefaultPreset(this);
    }

    /** quick check for hit detection */
    protected boolean hit(Point pt) {
        // Uses the same 3-pixel tolerance as isPointOnLine.
        return isPointOnLine(pt, getPoint(0), getPoint(1));
    }

    /** quick check for hit detection */
    public final boolean hit(Rectangle r) {
        return intersects(r);
    }

    public Fig hitFig(Point p, boolean deep) {
        return hit(p) ? this : null;
    }

    /**
     * Convenience overload that unpacks the two endpoints.
     */
    public static boolean isPointOnLine(Point p, Point pt1, Point pt2) {
        return isPointOnLine(p, pt1.x, pt1.y, pt2.x, pt2.y);
    }

    /**
     * returns true if the point is within 3 pixels or so of the line
     */
    public static boolean isPointOnLine(Point pt, int x1, int y1, int x2, int y2) {

        // The bounding box is first grown by 3 pixels on every side; points outside it are
        // rejected cheaply.
        int dist = 3;
        if (pt.x > Math.max(x2, x1) + dist) return false;
        if (pt.x < Math.min(x2, x1) - dist) return false;
        if (pt.y > Math.max(y2, y1) + dist) return false;
        if (pt.y < Math.min(y2, y1) - dist) return false;
        float angle;
        float wid = (float) (x2 - x1);
        float hit = (float) (y2 - y1);
        // A horizontal, vertical or zero-length line accepts any point inside the grown box.
        if (hit == 0 || wid == 0) return true;
        boolean on;
        // The error is measured along the line's minor axis rather than perpendicular to it. For
        // example, for (0,0)-(10,5) and the point (4,3), the expected y is 4*0.5 = 2 and |2-3| = 1
        // < 3, so it is on. The point (4,6) gives 4, so it is off.
        if (Math.abs(hit) > Math.abs(wid)) {
            angle = (float) (x2 - x1) / (y2 - y1);
            on = Math.abs((pt.y - y1) * angle + x1 - pt.x) < 3;
        } else {
            angle = (float) (y2 - y1) / (x2 - x1);
            on = Math.abs((pt.x - x1) * angle + y1 - pt.y) < 3;
        }
        return on;
    }

    /**
     * Uses this figure's arrow size and line color.
     */
    public final void paintArrowhead(Graphics jPainter, Point e1, Point e2) {
        paintArrowhead(jPainter, e1, e2, arrow_height, arrow_width, getLineColor());
    }

    /**
     * paint an arrowhead on an endpoint
     *
     * @param e1 beginning of arrow - the flat tail - the non-pointy end
     * @param e2 end of arrow - the pointy end
     */
    public static final void paintArrowhead(Graphics jPainter, Point e1, Point e2, int height, int width, Color fillColor) {
        // The angle comes from atan2(deltaX, deltaY), so sin and cos give the unit direction from
        // e1 to e2. The triangle's centre sits half a height back from e2. For example, e1 (0,0),
        // e2 (0,20) and height 18 give angle 0 and middle (0,11).
        Point middle = new Point();
        int deltaX = e2.x - e1.x;
        int deltaY = e2.y - e1.y;
        double angle = Math.atan2(deltaX, deltaY);
        middle.x = (int) (e2.x - (height * Math.sin(angle)) / 2.0);
        middle.y = (int) (e2.y - (height * Math.cos(angle)) / 2.0);
        Polygon arrow = GeometryUtil.createTriangle(width, height, angle);
        arrow.translate(middle.x, middle.y);
        // The fill color is left set on the Graphics afterwards.
        jPainter.setColor(fillColor);
        jPainter.fillPolygon(arrow);
    }

    /**
     * x and y are scaled independently and truncated. For example, (3,5) scaled by 0.5 becomes
     * (1,2).
     */
    public void multiplyScale(double _pS1, double _pS2) {
        this.setX1((int) (getX1() * _pS1));
        this.setY1((int) (getY1() * _pS2));
        this.setX2((int) (getX2() * _pS1));
        this.setY2((int) (getY2() * _pS2));
    }

    public boolean isTooSmall() {
        // Only too small when both getWidth and getHeight are under 10, so a long thin line is
        // kept.
        return getWidth() < 10 && getHeight() < 10;
    }

    public boolean ptInDragZone(Point p) {
        // True only on the line body away from either endpoint, the handle id 5.
        return pointToHandleIndex(p) == 5;
    }

    public boolean isTic() {
        return isTic;
    }

    public void setTic(boolean tic) {
        this.isTic = tic;
    }

    /**
     * Label key for the arrowhead submenu.
     */
    private static final DictKey ArrowStyle = new DictKey("le.properties.arrowstroke");

    @Override
    protected FJPopupMenu buildPopup(MouseEvent me, ActionListener al, final boolean onTop) {
        // The separator is added for every editor, but the arrowhead submenu only under a
        // LayoutEditor, whose getLEditor the actions need. Items appear in the order none,
        // forward, backward, double.
        FJPopupMenu menu = super.buildPopup(me, al, onTop);
        menu.addSeparator();
        if (getParentEditor() instanceof LayoutEditor) {
            FJMenu sub = new FJMenu(ArrowStyle);
            FJCheckBoxMenuItem forward = new FJCheckBoxMenuItem(new LEFigArrowheadAction(LECommand.ARROWHEAD_FORWARD, getParentEditor().getLEditor(), this));
            FJCheckBoxMenuItem backward = new FJCheckBoxMenuItem(new LEFigArrowheadAction(LECommand.ARROWHEAD_BACKWARD, getParentEditor().getLEditor(), this));
            FJCheckBoxMenuItem dbl = new FJCheckBoxMenuItem(new LEFigArrowheadAction(LECommand.ARROWHEAD_DOUBLE, getParentEditor().getLEditor(), this));
            FJCheckBoxMenuItem none = new FJCheckBoxMenuItem(new LEFigArrowheadAction(LECommand.ARROWHEAD_NONE, getParentEditor().getLEditor(), this));
            sub.add(none);
            sub.add(forward);
            sub.add(backward);
            sub.add(dbl);
            menu.add(sub);
        }
        return menu;
    }
}
