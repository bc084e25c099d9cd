/*
 * Draws a Function as a curve in frame pixels, converting through a CoordinateTransformer.
 * getShape samples one value per pixel column and builds a Path2D that is both outlined and,
 * optionally, filled. Each run of defined values is dropped to and closed at the scale-zero
 * baseline. getShape also records the curve's highest point in shapeX and shapeMinY. doPaint calls
 * getShape before drawing the id label, so the label always uses the current point.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.histogram.Function;
import com.zaldaza.layout.editor.Editor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Path2D;

public class FigFunction extends Fig {
    /**
     * shapeX and shapeMinY hold the frame x and y of the smallest y (highest point) that getShape
     * last found.
     */
    int shapeX;
    int shapeMinY;
    private final Function f;

    private CoordinateTransformer fCoordinateTransformer;
    /**
     * -1 means no label is drawn; only the four-argument constructor sets an id.
     */
    int functionID = -1;

    public FigFunction(Editor editor, Function theFunction, CoordinateTransformer fct) {
        super(editor);
        f = theFunction;
        fCoordinateTransformer = fct;
    }
        
    public FigFunction(Editor editor, Function theFunction, CoordinateTransformer fct, int id) {
        super(editor);
        f = theFunction;
        functionID = id;
        fCoordinateTransformer = fct;
    }
    @Override
	public GraphEditor getParentEditor() {
        return (GraphEditor) super.getParentEditor();
    }

    public String getElementName() {
        return null;
    }

    public Shape getShape(CoordinateTransformer ct) {
        // Starting at the fig height lets any visible sample become the minimum; if every sample
        // is NaN, shapeMinY stays at the height and shapeX keeps its old value.
        shapeMinY = getHeight();
        Path2D result = new Path2D.Double();
        int width = getWidth();
        boolean newPart = true;
        // This is the frame y of scale value 0, the baseline that each run starts from and returns
        // to, so a fill covers the area between the curve and zero.
        int zeroY = ct.scaleToFrameY(0);

        for (int x = 0; x < width; x++) {
            double xScale = ct.frameToScaleX(x);
            double yScale = f.getValue(xScale);

            // For example, with width 5 and only x=2 NaN, the run 0..1 ends with lineTo(1, zeroY),
            // and a new run starts with moveTo(3, zeroY).
            if (Double.isNaN(yScale)) {
                if (!newPart) {
                    result.lineTo(x - 1, zeroY);
                }
                newPart = true;

            } else {
                int newY = ct.scaleToFrameY(yScale);
                if (newY < shapeMinY) {
                    shapeMinY = newY;
                    shapeX = x;
                }
                if (newPart) {
                    result.moveTo(x, zeroY);
                }
                result.lineTo(x, newY);
                newPart = false;
            }
        }
        // Closes a run that is still open at the last column, width-1.
        if (!newPart) {
            result.lineTo(width - 1, zeroY);
        }
        return result;
    }

    public Dimension getSize() {
        return fCoordinateTransformer == null ? new Dimension() : fCoordinateTransformer.getFrameDimension();
    }

    @Override
	public void doPaint(Graphics2D g) {
        Shape shape = getShape(fCoordinateTransformer);
        g.setColor(getLineColor());
        BasicStroke s = lineWeightToStroke();
        // Keeps the width, cap and dash of the line-weight stroke but forces bevel joins.
        g.setStroke(new BasicStroke(s.getLineWidth(), s.getEndCap(), BasicStroke.JOIN_BEVEL,
                s.getMiterLimit(), s.getDashArray(), s.getDashPhase()));
        g.draw(shape);
        if (isFilled()) {
            g.setColor(getFillColor());
            g.fill(shape);
        }
        
        // label the function with its id above its highest point
        if (this.functionID>-1) {
        	g.setFont(new Font("courier",Font.PLAIN, 12));
        	g.setColor(Color.black);
        	// The id is drawn 20 pixels above the highest point that getShape found.
        	g.drawString(String.valueOf(this.functionID), this.shapeX, this.shapeMinY-20);
        }
    }

    @Override
	public void setLegendSpec(LegendSpec legendSpec) {
    }
}
