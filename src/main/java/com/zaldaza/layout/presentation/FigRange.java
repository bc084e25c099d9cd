/*
 * Draws and edits a one-dimensional range gate as a horizontal bar between two x positions at a
 * given y, with end crossbars, an optional translucent fill and an annotation box above. When the
 * figure belongs to a quad gate, end handles near the plot edges and the bar body give no handle.
 * setPoints then picks the moving end from the gate. Fill colour, fill flag and inside/outside
 * sense are read from the gate on every paint, so gate changes show on the next repaint.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.color.ColorUtil;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;

public class FigRange extends FigHorizontalLine
    implements StringDefs
{

    /**
     * Opacity of the gate fill.
     */
    private static final float ALPHA = 0.2f;
    private Stroke fCrossbarStroke = StrokeFactory.lineToStroke(LineWeight.HAIRLINE, StrokeFactory.LineStyle.SOLID);

    /**
     * Both colours come from c, the second as its brighter variant.
     */
    public FigRange(IntRange rng, int y, Color c, Editor parent)
    {
        this(rng.getMin(), rng.getMax(), y, parent);
        setColors(c, c.brighter());
    }

    public FigRange(int x0, int x1, int y, Editor e)
    {
        super(x0, x1, y, e);
        setAnnoAnchor(AnnotationPosition.ABOVE);
    }

    public boolean isRange()
    {
        return true;
    }

    /**
     * Counts as too small at 10 px wide or less.
     */
    public boolean isTooSmall()
    {
        return getWidth() <= 10;
    }

    @Override
    public Fig hitFig(Point p, boolean inGroup)
    {
        if(hit(p))
            return this;
        if(isPointInAnnotationBox(p))
            return this;
        return null;
    }

    public int pointToHandleIndex(Point p)
    {
        int x = p.x;
        int y = p.y;
        // The annotation box is tested first, so a click there returns 999 even where it overlaps
        // the bar.
        if(isPointInAnnotationBox(p))     // check first!!
            return 999; // move annotation
        if(!hit(p))
            return -1;
        return getEndPtIndex(x,y);
    }

    /**
     * Maps gate quad ids 0 and 1 to display quadrants 2 and 3. isLeftQuad treats 2 as left and 3
     * as right. Any other gate gives -1.
     */
    public int getDisplayQuadrantID()
    {
        // look up my gate.
        Gate g = getGate();
        if(g != null && g.isQuad())
        {
            int qid = getGate().getQuadID();
            if(qid==0)
                return 2;
            if(qid==1)
                return 3;
        }
        return -1;
    }

    /**
     * Within 3 px of the first end gives 0, of the second end 1, and elsewhere on the bar 5 (move
     * all). For a quad, the first end at x<5, the second at x>250 and the bar body give -1. For
     * example, x1=100 and click x=102 gives 0.
     */
    public int getEndPtIndex(int x,int y)
    {
        boolean isQuad = isQuad();
        if(Math.abs(getX1()-x)<=3)
            return isQuad&&x<5 ? -1 : 0;
        if(Math.abs(getX2()-x)<=3)
            return isQuad&&x>250 ? -1 : 1;
        if(hit(new Point(x,y)))       // check for hitting the line.  not quad boxes.
            return isQuad ? -1 : 5;  // move all points

        return -1;
    }

    public void doResize(MouseEvent me)
    {
        super.doResize(me);
    }

    public void startResize(Point pos)
    {
        // Tracking makes doPaint draw dashed guide lines during the resize. The anchor is set only
        // for a position other than the origin.
        setTracking(true);

        if(pos.x != 0 || pos.y != 0)
            fParentEditor.setAnchor(pos);

        super.startResize(pos);
    }

    public int getMinX()
    {
        return Math.min(getX1(),getX2());
    }

    public int getMaxX()
    {
        return Math.max(getX1(),getX2());
    }

    public void setPoints(int x,int y)
    {
        // For quads the moving end is chosen from the gate: a NaN max moves the first end,
        // otherwise the second. Any other fMovingEnd value makes the call do nothing, y included.
        if(isQuad())
        {
            RangeGate g= (RangeGate) getGate();
            if(g!=null)
            {
                double va = g.getMax();
                fMovingEnd = Double.isNaN(va) ? 0 : 1; // which point am I currently moving?
            }
        }
        if(fMovingEnd==0)
            setX1(x);
        else if(fMovingEnd==1)
            setX2(x);
        else
            return;

        setY(y);
    }

    public void doPaint(Graphics2D g)
    {
        Dimension d = getParentEditor().getGraphPhysicalDimension();
        Color bg = Color.white;

        Point p1 = getPoint(0);
        Point p2 = getPoint(1);
        // While tracking, dashed guides run through both ends over the full height, plus a line at
        // bar height. The colour is inverted when it is within 78 of white.
        if(getTracking())  // if tracking
        {
            Color c= getLineColor();
            if(ColorUtil.difference(c,bg)<78)
                c=ColorUtil.createInverseColor(c);
            g.setColor(c);
            int originY = 0;
            g.setStroke(StrokeFactory.lineToStroke(LineWeight.HAIRLINE, StrokeFactory.LineStyle.DASHED));
            g.drawLine(p1.x,originY,p1.x,d.height);
            g.drawLine(p2.x,originY,p2.x,d.height);
            g.drawLine(p1.x,p2.y,p2.x,p2.y);
        }

        Composite savedComposite = g.getComposite();

        // The gate's tint, tint flag and not flag overwrite the fill colour, _filled and fInside
        // on each paint.
        Gate range = getGate();
        if(range != null)
        {
            setFillColor(range.getTint());
            _filled = range.getTinted();
            fInside = !range.getNot();
        }
        if(getFillColor() != null)
        {
            Color c = getFillColor();
            if(ColorUtil.difference(c,bg)<78)
                c=ColorUtil.createInverseColor(c);

            if(isLineWidth())
                g.setStroke(lineWeightToStroke());

            if(_filled)
            {
                g.setColor(c);
                int cy = getY();
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ALPHA));

                if(fInside)
                {
                    // Inside: a full-height column between the two ends is tinted.
                    g.fillRect(p1.x,0,p2.x-p1.x,d.height);
                }
                else
                {
                    // fill everything outside the gate area
                    Area borderArea = new Area(new Rectangle(0,0,Short.MAX_VALUE,Short.MAX_VALUE));
                    Area gateArea = new Area(new Rectangle(p1.x,cy,p2.x-p1.x,d.height+10));
                    borderArea.subtract(gateArea);

                    g.fill(borderArea);
                }
                g.setColor(Color.black);
            }

            // Opacity returns to full so the crossbar is not translucent. The saved composite is
            // restored after.
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
            paintCrossbar(g);
        }

        g.setComposite(savedComposite);

        // draw any annotations
        drawAnnotation(g);
    }

    public Stroke getCrossbarStroke()
    {
        return fCrossbarStroke;
    }

    public Stroke setCrossbarStroke(Stroke crossbarStroke)
    {
        this.fCrossbarStroke = crossbarStroke;
        return crossbarStroke;
    }

    public Color getCrossbarColor()
    {
        return getLineColor();
    }

    /**
     * Draws 10 px vertical ticks at each end with a solid stroke, then the bar itself with the
     * figure's line-weight stroke.
     */
    protected void paintCrossbar(Graphics2D g)
    {
        // always draw the default crossbar
        Point p1 = getPoint(0);
        Point p2 = getPoint(1);
        g.setColor(getCrossbarColor());
        g.setStroke(StrokeFactory.lineToStroke(getLineWeight(), StrokeFactory.LineStyle.SOLID));
        g.drawLine(p1.x,p2.y-5,p1.x,p2.y+5);
        g.drawLine(p2.x,p2.y-5,p2.x,p2.y+5);
        g.setStroke(lineWeightToStroke());
        g.drawLine(p1.x,p2.y,p2.x,p2.y);
    }


    /**
     * For quads, returns the second point when the display quadrant is left and the first
     * otherwise. Non-quad figures get null.
     */
    public Point getInsidePoint()
    {
        // if this is a quad -- return the point that is not included in the opposite quad.
        if(isQuad())
        {
            if(FigQuad.isLeftQuad(getDisplayQuadrantID()))
                return getPoint(1);
            else
                return getPoint(0);
        }
        return null;            // someone else decides
    }

}
