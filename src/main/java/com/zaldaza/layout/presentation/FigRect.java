/*
 * Draws and edits a rectangular figure that can stand for a gate. When a gate is attached, doPaint
 * takes its tint, negation and fill setting, then fills either the rectangle or everything outside
 * it. It then draws the full frame or just two quadrant edges, and finally the annotation. Hit
 * testing can ignore clicks inside an unfilled rectangle, and resizing sets the editor anchor at
 * the corner opposite the grabbed handle. setQuadPt stretches the rectangle to the graph edges
 * where RectGate bounds are NaN, and setElement writes the bounds as x, y, width and height
 * attributes.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.RectGate;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.data.RectUtil;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.xml.SElement;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Area;

public class FigRect extends AnnotatedFig {
    // may only want clicks on Regions/Gates that lie on border
    private boolean fSkipInternalClicks = false;  // skip clicks in the middle?

    // offsets set by setQuadOffset
    int xOffset = 0;
    int yOffset = 0;

    public FigRect(Editor parentEditor) {
        super(parentEditor);
    }

    public FigRect(SElement elem, Editor parentEditor) {
        super(elem, parentEditor);
        setElementSelf(elem);
    }

    /**
     * A figure built from a bare rectangle takes its fill and line colours from the preferences.
     * Both this and the four-argument constructor use a hairline weight.
     */
    public FigRect(Rectangle rect, Editor parentEditor) {
        super(rect, parentEditor);

        setFillColor(getPrefs().getFillColor());
        setLineColor(getPrefs().getLineColor());
        setLineWeight(LineWeight.HAIRLINE);
    }

    protected void fill(Graphics2D g) {
        Color oldColor = g.getColor();
        g.setColor(getFillColor());
        g.setPaint(getPaint());

        // Fills one pixel past the bounds on every side, so bounds (5,5,10,10) become
        // fillRect(4,4,12,12). Only the colour is restored afterwards, not the paint.
        Rectangle r = getBounds();
        g.fillRect(r.x - 1, r.y - 1, r.width + 2, r.height + 2);
        g.setColor(oldColor);
    }

    public FigRect(int x, int y, int w, int h, Editor parentEditor) {
        this(new Rectangle(x, y, w, h), parentEditor);
    }

    public FigRect(Rectangle rect, Color fillColor, Color lineColor, Editor parentEditor) {
        super(rect, fillColor, lineColor, parentEditor);
        setLineWeight(LineWeight.HAIRLINE);
    }

    @Override
    public void doPaint(Graphics2D g) {
        // Nothing is drawn, not even the annotation, for a zero or negative size or for a figure
        // exactly 256 by 256.
        if (getWidth() <= 0 || getHeight() <= 0) return;
        if (getWidth() == 256 && getHeight() == 256) return;
        // An attached gate overrides the figure's own colours and filled flag on every paint. A
        // negated gate sets fInside false and darkens its tint, and that colour is used for both
        // fill and line.
        Gate gate = getGate();
        if (gate != null) {
            Color gateColor = gate.getTint();
            fInside = !gate.getNot();
            if (!fInside) gateColor = gateColor.darker();
            setFillColor(gateColor);
            setLineColor(gateColor);
            setFilled(gate.getTinted());
        }
        Composite oldComposite = g.getComposite();
        // if filled, fill the inside, or everything outside when the gate is negated
        if (isFilled()) {
            g.setColor(getFillColor());
            // Gate figures always fill at 0.3 opacity; other figures use their own alpha. The
            // composite is only changed when alpha differs from 1 by more than 0.00001.
            float alpha = (gate != null ? 0.3f : getAlpha());
            if (Math.abs(1.0f - alpha) > 0.00001)
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
            if (fInside)
                fill(g);
            else {
                // For a negated gate, a 32767 by 32767 area from the origin is filled with this
                // rectangle cut out, shading everything outside it.
                Area a = new Area(new Rectangle(0, 0, 32767, 32767));
                a.subtract(new Area(getRectangle()));
                g.fill(a);
            }
        }
        // Restored before the outline so the outline and annotation are not drawn at the fill
        // alpha.
        g.setComposite(oldComposite);
        // if lined, draw the outline
        if (isLineWidth()) {
            g.setStroke(lineWeightToStroke());
            g.setColor(getLineColor());
            // Quad figures draw only the two edges picked by the display quadrant; all others draw
            // the whole frame.
            if (isQuad())
                drawQuadrant(g);
            else frame(g);

        }

        drawAnnotation(g);
    }

    /**
     * Draws two edges of the bounds instead of the full frame: top and right for ID 0, top and
     * left for ID 1, bottom and right for ID 2, bottom and left for ID 3.
     */
    private void drawQuadrant(Graphics2D g) {
        int quadID = getDisplayQuadrantID();
        //        (0)   (1)

        //    (2)       (3)

        Rectangle bb = getBounds();
        // Each ID is tested on its own; an ID outside 0 to 3 draws no edges.
        if (quadID == 0) {
            g.drawLine(bb.x, bb.y, bb.x + bb.width, bb.y);
            g.drawLine(bb.x + bb.width, bb.y, bb.x + bb.width, bb.y + bb.height);
        }

        if (quadID == 1) {
            g.drawLine(bb.x, bb.y, bb.x + bb.width, bb.y);
            g.drawLine(bb.x, bb.y, bb.x, bb.y + bb.height);

        }

        if (quadID == 2) {
            g.drawLine(bb.x, bb.y + bb.height, bb.x + bb.width, bb.y + bb.height);
            g.drawLine(bb.x + bb.width, bb.y, bb.x + bb.width, bb.y + bb.height);
        }

        if (quadID == 3) {
            g.drawLine(bb.x, bb.y + bb.height, bb.x + bb.width, bb.y + bb.height);
            g.drawLine(bb.x, bb.y, bb.x, bb.y + bb.height);
        }
    }

    /**
     * Draws with drawRect in the line colour, then puts back the colour and stroke that were
     * current on entry, which here is the stroke doPaint just set.
     */
    protected void frame(Graphics2D g) {
        Color oldColor = g.getColor();
        Stroke oldStroke = g.getStroke();

        g.setColor(getLineColor());
        drawRect(g);

        g.setColor(oldColor);
        g.setStroke(oldStroke);
    }

    @Override
    public void setSkipper(boolean fVal) {
        fSkipInternalClicks = fVal;
    }


    @Override
    public Fig hitFig(Point pt) {
        // Keeps the superclass hit unless this figure was hit while unfilled with skipping on. In
        // that case the point must be within 6 of the border, as RectUtil.pointOnBorder judges it,
        // or null is returned. Filled rectangles are hit anywhere the superclass allows.
        Fig hitFigNaturally = super.hitFig(pt);
        if (hitFigNaturally == this && !isFilled() && fSkipInternalClicks) {
            if (!RectUtil.pointOnBorder(pt, getBounds(), 6)) {
                return null;
            }
        }
        return hitFigNaturally;
    }

    /**
     * Sets the anchor point in the parent editor to the corner opposite the *handle*
     *
     * @param ptHandle
     */
    @Override
    public void startResize(Point ptHandle) {
        // Indices 1, 3, 7 and 9 are the corner handles; any other index, such as an edge handle,
        // leaves the anchor unchanged.
        int ixHandle = pointToHandleIndex(ptHandle);
        switch (ixHandle) {
            case 1: //NW
                fParentEditor.setAnchor(getRight(), getBottom());
                break;
            case 3: //NE
                fParentEditor.setAnchor(getX(), getBottom());
                break;
            case 7: //SW
                fParentEditor.setAnchor(getRight(), getY());
                break;
            case 9: //SE
                fParentEditor.setAnchor(getX(), getY());
                break;
            default:
                break;
        }
    }

    protected Color getFrameColor() {
        return Color.black;
    }

    @Override
    public String getElementName() {
        return "Rectangle";
    }

    @Override
    public boolean isRectangular() {
        return true;
    }

    @Override
    public boolean ptInDragZone(Point pt) {
        // Quad figures have no drag zone regardless of where the point lies.
        return !isQuad() && super.ptInDragZone(pt);
    }

    /**
     * select displayed quadrants
     *
     * @param pt
     */
    public void setQuadPt(Point pt, boolean fUseY) {

        // Only figures with a RectGate change. fUseY swaps which gate bound feeds each flag: with
        // fUseY true, nonClipped means YMin is NaN, and with it false, XMin is NaN.
        if (getGate() instanceof RectGate) {
            RectGate theGate = (RectGate) getGate();
            boolean nonClipped = false;
            if (fUseY) {
                if (Double.isNaN(theGate.getYMin())) nonClipped = true;
            } else {
                if (Double.isNaN(theGate.getXMin())) nonClipped = true;

            }

            boolean clippedXMax = false;
            if (fUseY) {
                if (Double.isNaN(theGate.getXMax())) clippedXMax = true;

            } else {
                if (Double.isNaN(theGate.getYMax())) clippedXMax = true;

            }

            boolean clippedYMax = false;
            if (fUseY) {
                if (Double.isNaN(theGate.getYMax())) clippedYMax = true;

            } else {
                if (Double.isNaN(theGate.getXMax())) clippedYMax = true;

            }

            boolean clippedXMin = false;
            if (fUseY) {
                if (Double.isNaN(theGate.getXMin())) clippedXMin = true;

            } else {
                if (Double.isNaN(theGate.getYMin())) clippedXMin = true;

            }


            int width, height;
            // The graph's physical size supplies the far edges for sides stretched to the right or
            // bottom.
            width = this.getParentEditor().getGraphPhysicalDimension().width;
            height = this.getParentEditor().getGraphPhysicalDimension().height;

            // A NaN lower bound spans the rectangle from x=-1 to pt.x. Otherwise clippedYMax spans
            // it from pt.x to one past the graph width, so width 400 and pt.x 150 give x 150,
            // width 251.
            if (nonClipped) {
                setX(-1);
                setWidth(pt.x + 1);
            } else {
                if (clippedYMax) {
                    setX(pt.x);
                    setWidth(width - pt.x + 1);
                }
            }

            // In a one-dimensional graph the vertical extent is left alone. Otherwise clippedXMax
            // wins and spans y=-1 to pt.y; failing that, clippedXMin spans pt.y to one past the
            // graph height.
            if (!is1D()) {
                if (clippedXMax) {
                    this.setY(-1);
                    this.setHeight(pt.y + 1);
                } else {
                    if (clippedXMin) {
                        this.setY(pt.y);
                        setHeight(height - pt.y + 1);
                    }
                }
            }
        }
    }

    @Override
    public void setQuadOffset(boolean insideX, boolean insideY, int xOffset, int yOffset) {
        // Only the offsets are stored; the two inside flags are not kept.
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    private boolean is1D() {
        // Requires the parent editor to be a GraphEditor, or the cast throws ClassCastException.
        return ((GraphEditor) this.getParentEditor()).isOneDimensional();
    }

    /**
     * In the figure, this is the top left of the displayed rect
     *
     * @param xOld
     * @param yOld
     */
    @Override
    public void setLocation(int xOld, int yOld) {
        super.setLocation(xOld, yOld);
    }

    public Point getCenterPoint() {
        Rectangle r = getBounds();
        // The centre is truncated to int, so bounds (0,0,5,5) give (2,2) rather than (2.5,2.5).
        Point center = new Point((int) r.getCenterX(), (int) r.getCenterY());
        return center;
    }

    /**
     * Performs a zoom operation as follows:
     * Determines the top-left and bottom-right in new coord system
     * Calculates a new rect with these new coordinates
     * Resets the fig's rect
     *
     * @param xScale
     * @param yScale
     */
    public void scale(double xScale, double yScale) {
        // Create the new rectangular upper-left/bottom-right coordinates
        Rectangle myR = getBounds();
        // Each field is scaled and truncated on its own, so (3,3,5,5) scaled by 1.5 gives
        // (4,4,7,7). Its right edge is then 11, not 12.
        myR.x = (int) (myR.x * xScale);
        myR.y = (int) (myR.y * yScale);
        myR.width = (int) (myR.width * xScale);
        myR.height = (int) (myR.height * yScale);

        this.setBounds(myR);
    }

    @Override
    public Point getInsidePoint() {
        // Quad figures return the corner on the inner side of their quadrant: left quadrants use
        // the right edge and top quadrants the bottom. Non-quad figures return null.
        if (isQuad()) {
            int qid = getDisplayQuadrantID();
            int x = FigQuad.isLeftQuad(qid) ? getRight() : getX();
            int y = FigQuad.isTopQuad(qid) ? getBottom() : getY();
            return new Point(x, y);
        }
        return null;
    }

    @Override
    public void setElement(SElement elem) {
        // After the superclass fills the element, the current bounds are added as int attributes.
        super.setElement(elem);
        writeAttributes(elem);
    }

    private void setElementSelf(SElement elem) {
    }

    private void writeAttributes(SElement elem) {

        elem.setInt("x", getX());
        elem.setInt("y", getY());
        elem.setInt("width", getWidth());
        elem.setInt("height", getHeight());
    }

}
