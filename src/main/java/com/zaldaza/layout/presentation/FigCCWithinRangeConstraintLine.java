/*
 * Draws a line fixed in its vertical position, with a small triangular marker at its first
 * endpoint that points left or right depending on isLeft. It draws no selection handles. The flags
 * default to true when the short constructor is used.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.layout.editor.Editor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public class FigCCWithinRangeConstraintLine extends FigLine {
    boolean isG1;
    boolean isLeft;
    public FigCCWithinRangeConstraintLine(int _x, int _y, int length,
            int angle, Color color, Editor editor, boolean isG1, boolean isLeft) {
        super(_x, _y, length, angle, color, editor);
        this.isG1 = isG1;
        this.isLeft = isLeft;
    }

    public FigCCWithinRangeConstraintLine(int _x, int _y, int length,
            int angle, Color color, Editor editor) {
        this(_x,_y,length,angle,color,editor, true, true);
    }
    
    @Override
    public void doPaint(Graphics2D g) {
        super.doPaint(g);
        int y1 = getY1();
        int x1 = getX1();
        // The triangle spans 6 pixels: from (x1, y1) to a point 6 pixels sideways and 3 down, then
        // back to (x1, y1 + 6).
        int size = 6;

        GeneralPath arrow = new GeneralPath();
        arrow.moveTo(x1, y1);
        // The tip offset goes right of x1 when isLeft is set and left otherwise.
        if (isLeft)
            arrow.lineTo(x1 + size, y1 + size / 2);
        else 
            arrow.lineTo(x1 - size, y1 + size /2);
        arrow.lineTo(x1, y1 + size );
        arrow.closePath();
        g.draw(arrow);
    }
    
    public void setLocation ( int x , int y )
    {
        // The requested y is ignored, so dragging moves the line only horizontally.
        super.setLocation(x, getY());
    } 
    @Override
    public void drawHandles(Graphics2D g) {
        //do not draw Handles
    }
    
    public boolean isG1() {
        return isG1;
    }
    
    public boolean isLeft() {
        return isLeft;
    }

}
