/*
 * Extends the rectangle figure with rounded corners whose arc width and height are kept in a
 * RoundRectangle2D.Double. fill and frame draw rounded shapes with those arcs. A yellow internal
 * handle sits at the arc offset from the top-left corner; pointToHandleIndex reports
 * INTERNAL_HANDLE when a point is close to it, and doInternalDrag turns the drag point into new
 * arcs. The arcs are saved and loaded as arcWidth and arcHeight element attributes, defaulting to
 * 20.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.RoundRectangle2D;

public class FigRoundRect extends FigRect {
    /**
     * This class reads only its arc fields; drawing takes position and size from the figure
     * itself.
     */
    protected RoundRectangle2D.Double roundrect;
    protected static final double DEFAULT_ARC = 20.0;

    @Override
    public String getElementName() {
        return "RoundRect";
    }

    public FigRoundRect(Editor parentEditor) {
        this(0, 0, 0, 0, parentEditor);
    }

    public FigRoundRect(SElement elem, Editor parentEditor) {
        // Builds a zero-size figure first; setElement then applies the element and reads the arcs,
        // falling back to DEFAULT_ARC.
        this(0, 0, 0, 0, parentEditor);
        setElement(elem);
    }

    public FigRoundRect(double x, double y, double w, double h, Editor parentEditor) {
        // The base figure gets coordinates truncated to int, while the round rectangle keeps the
        // doubles.
        super((int) x, (int) y, (int) w, (int) h, parentEditor);
        roundrect = new RoundRectangle2D.Double(x, y, w, h, DEFAULT_ARC, DEFAULT_ARC);
    }

    public FigRoundRect(Rectangle rect, Editor parentEditor) {
        super(rect, parentEditor);
        roundrect = new RoundRectangle2D.Double(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(),
                DEFAULT_ARC, DEFAULT_ARC);
    }

    public double getArcWidth() {
        return roundrect.arcwidth;
    }

    public double getArcHeight() {
        return roundrect.archeight;
    }

    /**
     * Takes values as given: doInternalDrag keeps them within the figure size, while setElement
     * passes element values through unchecked.
     */
    public void setArc(double axw, double axh) {
        roundrect.arcwidth = axw;
        roundrect.archeight = axh;
    }

    /**
     * Draw the internal curvature handle. The main handles are drawn by the superclass.
     *
     * @param g
     */
    @Override
    public void drawHandles(Graphics2D g) {
        super.drawHandles(g);
        drawInternalHandle(g);
    }

    @Override
    public void startInternalDrag(MouseEvent me) {
    }

    @Override
    public void doInternalDrag(MouseEvent me) {
        // For a figure at (100,50), dragging to (115,75) sets the arcs to 15 and 25. Points left
        // of or above the figure, or beyond its right or bottom, leave the arcs unchanged.
        Point ptDrag = me.getPoint();
        int dragX = ptDrag.x;
        int dragY = ptDrag.y;
        // only accept drag points inside the fig
        if (dragX >= this.getX() && dragY >= this.getY()) {
            if (dragX <= this.getRight() && dragY <= this.getBottom()) {
                // The arc size is the drag point's offset from the top-left corner
                setArc(dragX - this.getX(), dragY - this.getY());
            }
        }
    }

    @Override
    public void completeInternalDrag(MouseEvent me) {

    }

    /**
     * Draws the internal curvature handle
     *
     * @param g
     */
    private void drawInternalHandle(Graphics2D g) {
        Stroke oldStroke = g.getStroke();

        // Shifting back 4 centres the 8-pixel oval on the curvature point, so arcs 20,20 at
        // (100,50) draw it from (116,66).
        int rr_x = (int) roundrect.arcwidth - 4;
        int rr_y = (int) roundrect.archeight - 4;

        g.setStroke(new BasicStroke(2));
        g.setColor(Color.yellow);

        g.fillOval(this.getX() + rr_x, this.getY() + rr_y, 8, 8);
        g.setColor(Color.black);
        g.drawOval(this.getX() + rr_x, this.getY() + rr_y, 8, 8);

        g.setStroke(oldStroke);
    }

    @Override
    public int pointToHandleIndex(Point ptHandle) {
        int baseResult = super.pointToHandleIndex(ptHandle);
        // Test for internal handle (only when the base result is the center handle)
        if (baseResult == 5) {
            // Closeness is measured to the unshifted point x+arcwidth, y+archeight, the centre of
            // the drawn oval.
            if (PointUtil.ptsClose(ptHandle, getCurvatureHandle())) {
                baseResult = INTERNAL_HANDLE;
            }
        }
        return baseResult;
    }

    private Point getCurvatureHandle() {
        return new Point(this.getX() + (int) roundrect.arcwidth, this.getY() + (int) roundrect.archeight);
    }

    @Override
    protected void fill(Graphics2D g) {
        Color oldColor = g.getColor();
        g.setColor(getFillColor());
        g.setPaint(getPaint());
        // Like the base fill, extends one pixel past each side, with the arcs truncated to int.
        g.fillRoundRect(getX() - 1, getY() - 1, getWidth() + 2, getHeight() + 2, (int) roundrect.arcwidth, (int) roundrect.archeight);
        g.setColor(oldColor);
    }

    @Override
    protected void frame(Graphics2D g) {
        Color oldColor = g.getColor();
        Stroke oldStroke = g.getStroke();

        g.setColor(getLineColor());
        // Uses the same enlarged rectangle as fill, so the outline lies one pixel outside the
        // bounds.
        g.drawRoundRect(getX() - 1, getY() - 1, getWidth() + 2, getHeight() + 2, (int) roundrect.arcwidth, (int) roundrect.archeight);

        g.setColor(oldColor);
        g.setStroke(oldStroke);
    }

    @Override
    public void setElement(SElement elem) {
        super.setElement(elem);
        setArc(elem.getDouble("arcWidth", DEFAULT_ARC), elem.getDouble("arcHeight", DEFAULT_ARC));
    }

    @Override
    public SElement getElement() {
        // Adds the arcs to the element the superclass builds; setElement reads them back after the
        // superclass has applied its own attributes.
        SElement elem = super.getElement();

        elem.setDouble("arcWidth", getArcWidth());  // write attributes for derived class
        elem.setDouble("arcHeight", getArcHeight());

        return elem;
    }
}
