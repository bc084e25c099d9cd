/*
 * Draws one sample dot of a given color, shape and size, centered in the figure's bounds, with a
 * 2-pixel stroke, and restores the previous color afterwards.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.dots.DotShape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class FigDotStyle extends AnnotatedFig {
    Color fDotColor;
    DotShape fDotShape;
    int fDotSize;
    LineWeight fLineWeight;

    public FigDotStyle(Rectangle rect, Editor parent, Color color, DotShape type, int size) {
        super(rect, parent);

        setLineWeight(LineWeight.HAIRLINE);

        fDotColor = color;
        fDotShape = type;
        fDotSize = size;
    }

    public void doPaint(Graphics2D g) {
        // With an empty or negative width or height, nothing is drawn.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        Color oldColor = g.getColor();
        g.setColor(fDotColor);

        // The scale factor is floor(2 × log2(size)): size 4 gives 4, and on a 32-pixel-wide figure
        // the dot is 4 × 32 / 16 = 8 pixels wide; size 1 gives 0, so the dot has no extent.
        int dotScaleFactor = (int) Math.floor(2 * Math.log(fDotSize) / Math.log(2));

        (g).setStroke(new BasicStroke(2));

        fDotShape.draw(g,
                (int) Math.round(getBounds().getX() + getWidth() / 2.0),
                (int) Math.round(getBounds().getY() + getHeight() / 2.0),
                (int) Math.round(dotScaleFactor * getWidth() / 16.0),
                (int) Math.round(dotScaleFactor * getHeight() / 16.0));

        g.setColor(oldColor);
    }

    public String getElementName() {
        return "DotStyle";
    }
}
