/*
 * Implements a straight line figure for the layout editor, defined by two endpoints held as four
 * ints, from which the location, size, length and hit area are all derived. The endpoints and an
 * arrowhead choice are read from and written to XML attributes "x1", "y1", "x2", "y2" and "arrow".
 * Dragging is a sequence of calls: startResize picks the end under the pointer into fMovingEnd,
 * trackDrag turns each mouse event into a point (with optional angle and guide snapping), and
 * setPoints moves that end; completeResize sets fMovingEnd to -1 so that further calls to
 * setPoints do nothing. Hit tests allow about 3 pixels around the ends and along the line, and
 * handle index 5 stands for the line's body.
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
import java.awt.Cursor;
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

public class FigLine extends AnnotatedFig
{
    public FigLine(SElement elem, Editor aParentEditor)
    {
        super(elem, aParentEditor);
        // The endpoints are read twice. setElementSelf keeps the current arrowhead when the
        // attribute is absent, and readAttributes then sets it through fromFCML, which turns a
        // missing or unknown value into NONE.
        setElementSelf(elem);
        readAttributes(elem);
    }

    private void readAttributes(SElement elem)
    {
        setShape(elem.getInt("x1"), elem.getInt("y1"), elem.getInt("x2"), elem.getInt("y2"));
        fArrowHeads = ArrowHead.fromFCML(elem.getString("arrow"));
    }

    /**
     * Writes the same attribute names that readAttributes and setElementSelf read, so an element
     * from getElement rebuilds an equal line through the element constructor.
     */
    private void writeAttributes(SElement elem)
    {
        Point[] pts = getPoints();
        elem.setInt("x1", pts[0].x);
        elem.setInt("y1", pts[0].y);
        elem.setInt("x2", pts[1].x);
        elem.setInt("y2", pts[1].y);
        elem.setString("arrow", fArrowHeads.toFCML());
    }

    public FigLine(int x1, int y1, int x2, int y2, Color lc, Editor aParentEditor)
    {
        super(aParentEditor);
        setShape(x1, y1, x2, y2);
        this.setLineColor(lc);
    }

    public FigLine(int x1, int y1, int x2, int y2, Editor aParentEditor)
    {
        super(aParentEditor);
        setShape(x1, y1, x2, y2);
    }

    public final void setShape(Point _start, Point _end)
    {
        setShape(_start.x, _start.y, _end.x, _end.y);
    }

    /**
     * Every change goes through the public setters, so a subclass that overrides setX1 and the
     * others sees each coordinate change.
     */
    public final void setShape(int x1, int y1, int x2, int y2)
    {
        setX1(x1);
        setY1(y1);
        setX2(x2);
        setY2(y2);
    }

    @Override
    public final int getNumPoints()
    {
        return 2;
    }

    @Override
    public final boolean isReshapable()
    {
        return true;
    }

    @Override
    public final boolean isRotatable()
    {
        return false;
    }

    /**
     * getSize clamps each side to at least 1, so a width of 1 or less means the x coordinates
     * differ by at most one pixel. For example, (5,0)-(5,40) gives 1x40 and is vertical, while a
     * single point gives 1x1 and is not.
     */
    public boolean isVertical()
    {
        Dimension d = getSize();
        return d.width <= 1 && d.height > 1;
    }

    /**
     * Returns the top-left corner of the bounding box, whichever endpoint is stored first.
     */
    @Override
    public Point getLocation()
    {
        Point[] pts = getPoints();
        return new Point(Math.min(pts[0].x, pts[1].x), Math.min(pts[0].y, pts[1].y));
    }

    /**
     * Each side is at least 1, so a horizontal or vertical line still has a nonzero extent; for
     * example, (0,10)-(30,10) gives 30x1.
     */
    @Override
    public Dimension getSize()
    {
        Point[] pts = getPoints();
        return new Dimension(Math.max(1, Math.abs(pts[0].x - pts[1].x)), Math.max(1, Math.abs(pts[0].y - pts[1].y)));
    }

    /**
     * Endpoint coordinates. Index 0 of getPoints is (_x1,_y1) and index 1 is (_x2,_y2).
     */
    private int _x1;

    public int getX1()
    {
        return _x1;
    }

    private int _y1;

    public int getY1()
    {
        return _y1;
    }

    public final Point getXY1()
    {
        return new Point(getX1(), getY1());
    }

    private int _x2;

    public int getX2()
    {
        return _x2;
    }

    private int _y2;

    public int getY2()
    {
        return _y2;
    }

    public final Point getXY2()
    {
        return new Point(getX2(), getY2());
    }

    public void setX1(int x1)
    {
        _x1 = x1;
    }

    public void setY1(int y1)
    {
        _y1 = y1;
    }

    public final void setXY1(int x, int y)
    {
        setX1(x);
        setY1(y);
    }

    public void setX2(int x2)
    {
        _x2 = x2;
    }

    public void setY2(int y2)
    {
        _y2 = y2;
    }

    public final void setXY2(int x, int y)
    {
        setX2(x);
        setY2(y);
    }

    @Override
    public final Point[] getPoints()
    {
        Point[] pts = new Point[2];
        pts[0] = getXY1();
        pts[1] = getXY2();
        return pts;
    }

    public void setPoints(Point pt)
    {
        setPoints(pt.x, pt.y);
    }

    /**
     * Moves only the end chosen by fMovingEnd. When it is -1 (after completeResize, or when
     * startResize missed both ends) the call changes nothing. The default of 1 means a new line
     * drags its second end.
     */
    public void setPoints(int x, int y)
    {
        if (fMovingEnd == 0)
            setXY1(x, y);
        else if (fMovingEnd == 1)
            setXY2(x, y);
    }

    @Override
    public final Point getPoint(int i)
    {
        if (i == 0)
            return getXY1();
        if (i == 1)
            return getXY2();
        throw new IndexOutOfBoundsException("FigLine has exactly 2 points");
    }

    /**
     * Returns the Euclidean length truncated to an int; for example, (0,0)-(3,4) gives 5.
     */
    public final int getPerimeterLength()
    {
        Point a = getPoint(0);
        Point b = getPoint(1);
        return (int) Math.sqrt((b.x - a.x) * (b.x - a.x) + (b.y - a.y) * (b.y - a.y));
    }

    /**
     * Keeps the first endpoint fixed and puts the second at that offset, dropping any fractional
     * part. A negative w or h puts the second end left of or above the first.
     */
    @Override
    public void setSize(double w, double h)
    {
        setShape(getX1(), getY1(), getX1() + (int) w, getY1() + (int) h);
    }

    @Override
    public int getEndPtIndex(Point pt)
    {
        return getEndPtIndex(pt.x, pt.y);
    }

    /**
     * A point counts as an end when it is within 2 pixels on both axes, since the test is strict <
     * 3. End 0 is tested first, so it wins when the ends overlap.
     */
    @Override
    public int getEndPtIndex(int x, int y)
    {
        Point[] pts = getPoints();

        if (Math.abs(pts[0].x - x) < 3 && Math.abs(pts[0].y - y) < 3)
            return 0;
        if (Math.abs(pts[1].x - x) < 3 && Math.abs(pts[1].y - y) < 3)
            return 1;

        return -1;
    }

    /**
     * Picks a diagonal cursor from whether the dragged end lies above or below the other end, and
     * a horizontal cursor when both share a y. For example, handle 0 at (0,50) with the other end
     * at (100,0) gives SW. Handle 5 (the body) gives a hand, and any other index gives 0, the
     * default cursor.
     */
    @Override
    public int getCursor(int handleNumber)
    {
        int nRet = 0;// default cursor
        if (handleNumber == 0)
        {
            if (getPoint(0).getY() > getPoint(1).getY())
            {
                nRet = Cursor.SW_RESIZE_CURSOR;
            }
            else if (getPoint(0).getY() < getPoint(1).getY())
                nRet = Cursor.NW_RESIZE_CURSOR;
            // Horizontal line: use a horizontal resize cursor
            else if (getPoint(0).getY() == getPoint(1).getY())
                nRet = Cursor.W_RESIZE_CURSOR;
        }
        else if (handleNumber == 1)
        {
            if (getPoint(0).getY() > getPoint(1).getY())
                nRet = Cursor.NE_RESIZE_CURSOR;
            else if (getPoint(0).getY() < getPoint(1).getY())
                nRet = Cursor.SE_RESIZE_CURSOR;
            else if (getPoint(0).getY() == getPoint(1).getY())
                nRet = Cursor.E_RESIZE_CURSOR;
        }
        else if (handleNumber == 5)
        {
            nRet = Cursor.HAND_CURSOR;
        }
        return nRet;
    }

    /**
     * Returns 0 or 1 for an end, 5 for a point on the body, and -1 otherwise. The ends take
     * priority over the body.
     */
    @Override
    public int pointToHandleIndex(Point pt)
    {
        int edge0or1 = getEndPtIndex(pt.x, pt.y);
        // OK, now check in the middle of the line
        return (edge0or1 == -1) && hit(pt) ? 5 : edge0or1;
    }

    /**
     * Applies the same dx and dy to both endpoints so the line keeps its length and angle. The
     * shift is measured from getX and getY rather than from either endpoint.
     */
    @Override
    public void setLocation(int x, int y)
    {
        if (isPositionLocked())
            return;
        Point pts[] = getPoints();
        int dx = x - getX();
        int dy = y - getY();
        setX1(pts[0].x + dx);
        setY1(pts[0].y + dy);
        setX2(pts[1].x + dx);
        setY2(pts[1].y + dy);

        // check for a transformation
        if (isQuad())
        {
            // only when moved horizontally
            if (dx != 0)
            {
                // After a horizontal move of a quad line, one end is pinned just past an edge of
                // the parent graph: to -1 when the left test holds, or else to one pixel past the
                // graph's physical width.
                boolean left = getX() - dx <= 0;
                // extend it?
                int parentHorzLength = getParentEditor().getGraphPhysicalDimension().width;
                if (left)
                    setX1(-1);
                else
                    setX2(parentHorzLength + 1);
            }
        }
    }

    @Override
    public void doPaint(Graphics2D g)
    {
        // The stroke is drawn only when isLineWidth holds. Arrowheads are painted either way, each
        // with its own solid stroke.
        if (isLineWidth())
        {
            g.setStroke(lineWeightToStroke());
            g.setColor(getLineColor());
            Point p1 = getXY1();
            Point p2 = getXY2();
            g.drawLine(p1.x, p1.y, p2.x, p2.y);
        }

        paintArrowhead(g);
    }

    @Override
    public String getElementName()
    {
        return "Line";
    }

    public ArrowHead getArrowHead()
    {
        return fArrowHeads;
    }

    public void setArrowHead(ArrowHead src)
    {
        fArrowHeads = src;
    }

    /**
     * Arrowhead styles, each stored as the keyword used in the "arrow" attribute.
     */
    public enum ArrowHead implements FCMLable
    {
        FORWARD("Forward"), BACKWARD("Backward"), DOUBLE("Double-headed"), NONE("None"),
        ;
        private String fFCML;

        private ArrowHead(String fcmlKeyword)
        {
            fFCML = fcmlKeyword;
        }

        @Override
        public String toFCML()
        {
            return fFCML;
        }

        /**
         * Matches the keyword ignoring case: "double-headed" gives DOUBLE, while "Double" does not
         * match and, like null or an empty string, gives NONE.
         */
        public static ArrowHead fromFCML(String value)
        {
            ArrowHead[] objs = values();
            if (value == null || value.length() == 0)
                return NONE;
            for (ArrowHead obj : objs)
                if (obj.toFCML().toLowerCase().equals(value.toLowerCase()))
                    return obj;
            return NONE;
        }
    }

    /**
     * fMovingEnd holds 0 or 1 for the end being dragged, or -1 for none. The arrow sizes are in
     * pixels and feed the static painter.
     */
    ArrowHead fArrowHeads = ArrowHead.NONE;
    protected int fMovingEnd = 1;
    protected int arrow_height = 18, arrow_width = 18;

    /**
     * The caller's stroke is saved and restored. BACKWARD and DOUBLE pass the second endpoint as
     * p2, FORWARD and DOUBLE pass the first, and the static overload places the triangle at its
     * p2.
     */
    public void paintArrowhead(Graphics2D g)
    {
        Stroke prev = g.getStroke();
        g.setStroke(StrokeFactory.lineToStroke(_lineWeight, StrokeFactory.LineStyle.SOLID));
        if (fArrowHeads.equals(ArrowHead.BACKWARD) || fArrowHeads.equals(ArrowHead.DOUBLE))
            paintArrowhead(g, getXY1(), getXY2());
        if (fArrowHeads.equals(ArrowHead.FORWARD) || fArrowHeads.equals(ArrowHead.DOUBLE))
            paintArrowhead(g, getXY2(), getXY1());
        g.setStroke(prev);
    }

    private static final DictKey ArrowStyle = new DictKey("le.properties.arrowstroke");

    @Override
    public SElement getElement()
    {
        SElement elem = super.getElement();
        writeAttributes(elem);
        return elem;
    }

    @Override
    public void setElement(SElement elem)
    {
        super.setElement(elem);
        setElementSelf(elem);
    }

    /**
     * Unlike readAttributes, this leaves the current arrowhead alone when the element has no
     * "arrow" attribute.
     */
    private void setElementSelf(SElement elem)
    {
        setXY1(elem.getInt("x1"), elem.getInt("y1"));
        setXY2(elem.getInt("x2"), elem.getInt("y2"));
        String arrow = elem.getString("arrow");
        if (arrow != null)
            fArrowHeads = ArrowHead.fromFCML(arrow);
    }

    @Override
    public void drawHandles(Graphics2D g)
    {
        // Handles are skipped while printing, so they never appear on printed output.
        if (PrintManager.isPrinting())
            return;
        g.setColor(Color.darkGray);
        Point[] pts = getPoints();
        g.fillRect(pts[0].x - getBorderX(g), pts[0].y - getBorderY(g), getHandX(g), getHandY(g));
        g.fillRect(pts[1].x - getBorderX(g), pts[1].y - getBorderY(g), getHandX(g), getHandY(g));
    }

    @Override
    public void doResize(MouseEvent e)
    {
        trackDrag(e);
    }

    /**
     * If there is no parent editor the drag is ignored. The new point may be changed in place
     * first by angle snapping and then by the guide layer, and only then handed to setPoints.
     */
    @Override
    public void trackDrag(MouseEvent me)
    {
        if (fParentEditor == null)
        {
            return;
        }
        Point newXY = me.getPoint();

        // For a constrained drag, snap the angle to the nearest multiple of pi/8
        if (Editor.isConstrainedDrag(me))
        {
            // The angle is measured from the end that stays put and rounded to a multiple of pi/8.
            // For example, with the fixed end at (0,0) and the mouse at (100,10), atan2 gives
            // about 0.0997, which rounds to 0, so the point is projected onto the horizontal line
            // through (0,0) and becomes (100,0).
            Point p0 = getPoints()[fMovingEnd == 0 ? 1 : 0];
            int xLength = newXY.x - p0.x;
            int yLength = newXY.y - p0.y;
            double desiredAngle = MathUtil.roundToNearest(Math.atan2(yLength, xLength), Math.PI / 8);

            // now, project the mouse point onto that line from the opposite point with that angle.
            // Use the infinite line closestpoint function.
            InfiniteLine measure = new InfiniteLine(p0.x, p0.y, desiredAngle);
            Tuple2d newpt = measure.closestPoint(newXY.x, newXY.y);
            // Point.setLocation with doubles rounds each coordinate to the nearest int.
            newXY.setLocation(newpt.x, newpt.y);
        }

        if (this.fParentEditor.getGuideLayer() != null)
            this.fParentEditor.getGuideLayer().snap(this.getBounds(), newXY);
        setPoints(newXY);
    }

    public void setMovingEnd(int end)
    {
        fMovingEnd = end;
    }

    @Override
    public void startResize(Point pt)
    {
        // Sets -1 when neither end is within tolerance, so the following drag changes nothing.
        fMovingEnd = getEndPtIndex(pt.x, pt.y);
    }

    @Override
    public void completeResize(MouseEvent e)
    {
        fMovingEnd = -1;
    }

    @Override
    public void completeCreation(MouseEvent e)
    {
        // Finishing a new line applies the editor's default preset to it.
        getParentEditor().applyDefaultPreset(this);
    }

    protected boolean hit(Point p)
    {
        return isPointOnLine(p, getPoint(0), getPoint(1));
    }

    @Override
    public final boolean hit(Rectangle rect)
    {
        return intersects(rect);
    }

    @Override
    public Fig hitFig(Point pt, boolean polysPoints)
    {
        return hit(pt) ? this : null;
    }

    /**
     * @return whether point p is on the line from p1 to p2
     */
    public static boolean isPointOnLine(Point p, Point p1, Point p2)
    {
        return isPointOnLine(p, p1.x, p1.y, p2.x, p2.y);
    }

    /**
     * First rejects points more than 3 pixels outside the bounding box. Inside that box, a
     * horizontal or vertical line accepts any point. Otherwise the code solves for the coordinate
     * along the dominant axis and accepts a point less than 3 pixels off. For example, with
     * (0,0)-(10,40) the line is steeper, m=0.25, and for p=(6,20) it gets x=5, so |5-6|=1 and the
     * point is a hit.
     */
    public static boolean isPointOnLine(Point p, int x1, int y1, int x2, int y2)
    {
        int lineTolerance = 0;

        int px = p.x;
        int py = p.y;

        if (px > Math.max(x2, x1) + 3)
            return false;
        if (px < Math.min(x2, x1) - 3)
            return false;
        if (py > Math.max(y2, y1) + 3)
            return false;
        if (py < Math.min(y2, y1) - 3)
            return false;

        boolean result = false;
        float dx = x2 - x1;
        float dy = y2 - y1;

        // Handle horizontal & vertical lines
        if (dy == 0 || dx == 0)
        {
            result = true;
        }
        else
        {
            float m;

            if (Math.abs(dy) > Math.abs(dx)) //line is more vertical: use 'x   ='
            {
                m = dx / dy;
                float x = m * (py - y1) + x1;
                result = Math.abs(x - px) < 3;
            }
            else //otherwise use 'y   ='
            {
                m = dy / dx;
                double y = m * (px - x1) + y1;
                result = Math.abs(y - py) < 3;
            }
        }

        return result;
    }

    /**
     * Paints an arrow head
     *
     * @param g is the Graphics to paint to
     * @param p1 is the starting point of the line
     * @param p2 is the end point of the line
     */

    public final void paintArrowhead(Graphics g, Point p1, Point p2)
    {
        paintArrowhead(g, p1, p2, arrow_height, arrow_width, getLineColor());
    }

    /**
     * angle is atan2(dx, dy), measured from the y axis, so sin gives the x part and cos the y
     * part. p3 is p2 moved back toward p1 by half of arrow_height: for p1=(0,0), p2=(0,100) and a
     * height of 18, angle is 0 and p3 is (0,91). GeometryUtil builds the triangle at that angle
     * and it is translated to p3.
     */
    public static final void paintArrowhead(Graphics g, Point p1, Point p2, int arrow_height, int arrow_width, Color strokeColor)
    {
        Point p3 = new Point();
        int x1 = p1.x;
        int x2 = p2.x;
        int y1 = p1.y;
        double angle = Math.atan2((x2 - x1), (p2.y - y1));
        p3.x = (int) (p2.x - arrow_height * Math.sin(angle) / 2.0);
        p3.y = (int) (p2.y - arrow_height * Math.cos(angle) / 2.0);
        Polygon triangle = GeometryUtil.createTriangle(arrow_width, arrow_height, angle);
        triangle.translate(p3.x, p3.y);
        g.setColor(strokeColor);
        g.fillPolygon(triangle);
    }

    /**
     * Scales both endpoints about the origin, truncating each result to an int.
     */
    @Override
    public void multiplyScale(double xPerc, double yPerc)
    {
        setX1((int) (getX1() * xPerc));
        setY1((int) (getY1() * yPerc));
        setX2((int) (getX2() * xPerc));
        setY2((int) (getY2() * yPerc));
    }

    @Override
    public boolean isTooSmall()
    {
        // Both sides must be under 10, so a long line that is thin in one direction is not too
        // small.
        return getWidth() < 10 && getHeight() < 10;
    }

    @Override
    public boolean ptInDragZone(Point pt)
    {
        // Only the body counts as the drag zone. Pressing on an end is left to resizing.
        return pointToHandleIndex(pt) == 5;
    }

    private boolean isTic = false;

    public boolean isTic()
    {
        return isTic;
    }

    public void setTic(boolean tic)
    {
        isTic = tic;
    }

    @Override
    protected FJPopupMenu buildPopup(MouseEvent e, ActionListener proxyListener, boolean isPlate)
    {
        // The arrowhead submenu is added only under a LayoutEditor, in the order none, forward,
        // backward, both. Each item's action gets this figure and the editor's LEditor.
        FJPopupMenu popup = super.buildPopup(e, proxyListener, isPlate);
        popup.addSeparator();
        if (getParentEditor() instanceof LayoutEditor)
        {
            FJMenu grpArrows = new FJMenu(ArrowStyle);
            FJCheckBoxMenuItem forward = new FJCheckBoxMenuItem(new LEFigArrowheadAction(LECommand.ARROWHEAD_FORWARD, getParentEditor().getLEditor(), this));
            FJCheckBoxMenuItem backward = new FJCheckBoxMenuItem(new LEFigArrowheadAction(LECommand.ARROWHEAD_BACKWARD, getParentEditor().getLEditor(), this));
            FJCheckBoxMenuItem both = new FJCheckBoxMenuItem(new LEFigArrowheadAction(LECommand.ARROWHEAD_DOUBLE, getParentEditor().getLEditor(), this));

            grpArrows.add(new FJCheckBoxMenuItem(new LEFigArrowheadAction(LECommand.ARROWHEAD_NONE, getParentEditor().getLEditor(), this)));
            grpArrows.add(forward);
            grpArrows.add(backward);
            grpArrows.add(both);

            popup.add(grpArrows);
        }

        return popup;
    }
}
