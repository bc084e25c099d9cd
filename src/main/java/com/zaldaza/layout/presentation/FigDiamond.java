/*
 * Draws a diamond inscribed in the figure's rectangle. Before each fill and frame, setPoints
 * rebuilds the four vertices from the current bounds, so the shared arrays always match the latest
 * position.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

public class FigDiamond extends FigRect {
    int[] xPoints = new int[4];
    int[] yPoints = new int[4];

    public FigDiamond(Editor ed) {
        super(ed);
    }

    public FigDiamond(Rectangle r, Editor ed) {
        super(r, ed);
    }

    public FigDiamond(SElement xml, Editor ed) {
        super(xml, ed);
    }

    public String getElementName() {
        return "Diamond";
    }

    protected void fill(Graphics2D g) {
        setPoints();


        Color oldColor = g.getColor();
        g.setColor(getFillColor());

        // The paint set here replaces the fill color set just above, so the polygon is filled with
        // getPaint().
        g.setPaint(getPaint());

        g.fillPolygon(xPoints, yPoints, 4);
        g.setColor(oldColor);
    }

    protected void frame(Graphics2D g) {
        setPoints();


        Color oldColor = g.getColor();
        Stroke oldStroke = g.getStroke();
        g.setColor(getLineColor());

        g.drawPolygon(xPoints, yPoints, 4);
        g.setColor(oldColor);
        g.setStroke(oldStroke);
    }

    /**
     * Vertices run top, left, bottom, right; for example, x = 10 and half width 20 put the top and
     * bottom vertices at x = 30 and the left vertex at x = 10.
     */
    private void setPoints() {
        xPoints[0] = xPoints[2] = getX() + getHalfWidth();
        xPoints[1] = getX();
        xPoints[3] = getRight();
        yPoints[0] = getY();
        yPoints[1] = yPoints[3] = getY() + getHalfHeight();
        yPoints[2] = getBottom();
    }
}
