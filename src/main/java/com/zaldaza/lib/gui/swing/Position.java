package com.zaldaza.lib.gui.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * Relative screen position. Handles item repositioning upon resize. Position, 
 * width and height can be scaled relative to the parent size. Right and bottom
 * justification measure x and y from the parent's right and bottom edges.
 */
public class Position extends Rectangle
{
    private static final long serialVersionUID = 1L;

    // set for right justification
    public static final int RIGHT = 1;
    // set to denoted bottom justification
    public static final int BOTTOM = 2;
    /**
     * Width and height extend to the parent's right and bottom edges, less
     * the given width and height used as margins.
     */
    public static final int WIDTH = 4;
    public static final int HEIGHT = 8;

    // keep the current x or y instead of computing it
    public static final int IGNORE_X = 16;
    public static final int IGNORE_Y = 32;
    public static final int PREFERRED_WIDTH = 64;
    public static final int PREFERRED_HEIGHT = 128;
    public static final int IGNORE_ALL = 256;

    boolean debug = false;

    /**
     * xd and yd are the fractional coordinates on the basis of which the x and
     * y positions should be computed.
     */
    public double xd;
    public double yd;
    /**
     * wd and hd are the fractional coordinates on the basis of which the width
     * and height should be computed.
     */
    public double wd;
    public double hd;
    /**
     * See final constants for flag description
     */
    public int flag;
    
    /**
     * Ignores xd, rather set x to be the position of the left side of given component
     */
    Component xRefComponent;
    /**
     * If set, set the width to be the right edge of this component minus the
     * left edge of the xRefComponent
     */
    Component widthRefComponent;
    
    public Position()
    {

    }

    public Position(int x, int y, int w, int h)
    {
        this.x  = x;
        this.y = y;
        this.width = w;
        this.height = h;
        // Pixel constructor: the flags keep the given x, y and sizes and skip fractional
        // expansion.
        flag = IGNORE_X | IGNORE_Y | PREFERRED_WIDTH | PREFERRED_HEIGHT;
    }

    public Position(double xd, double yd, double wd, double hd, int flag)
    {
        this.xd = xd;
        this.yd = yd;
        this.wd = wd;
        this.hd = hd;
        this.flag = flag;
    }
    
    public void setDebug(boolean det)
    {
        debug = det;
    }

    public String toString()
    {
        return "" + xd + "; " + yd + "; " + wd + "; " + hd + "; " + flag;
    }

    public String actual()
    {
        return "" + x + "; " + y + "; " + width + "; " + height + "; " + flag;
    }
    
    /**
     * Sets components to be used in horizontal layout instead of percentages
     */
    public void setHorizontalConstraint(Component xComponent, Component widthComponent)
    {
        xRefComponent = xComponent;
        widthRefComponent = widthComponent;
    }

    /**
     * @param parentWidth-
     *            of the container, or other sized object being targeted
     * @return the correct x coordinate based on the size of the screen
     */
    public int expandX(int parentWidth)
    {
        // A reference component's left edge overrides xd entirely.
        if (xRefComponent != null) {
            Rectangle r = xRefComponent.getBounds();
            if (r != null) {
                return r.x;
            }            
        } 
        return (int) (pixelBasis(xd) * parentWidth) + pixelOffset(xd);               
    }

    /**
     * @param parentWidth-
     *            of the container, or other sized object being targeted
     * @return the correct width based on the size of the screen
     */
    public int expandWidth(int parentWidth)
    {
        Rectangle r;
        if (xRefComponent != null && (r = xRefComponent.getBounds()) != null) {
            if (widthRefComponent != null) {
                Rectangle r2 = widthRefComponent.getBounds();
                if (r2 != null) {
                    // Spans from the x reference's left edge to the width reference's right edge.
                    return r2.x + r2.width - r.x;
                }
            }   
            return r.width;
        }
        return (int) (pixelBasis(wd) * parentWidth) + pixelOffset(wd);  
    }

    /**
     * @param parentHeight of the container, or other sized object being targeted            
     * @return the correct y coordinate based on the parent height of the screen
     */
    public int expandY(int parentHeight)
    {
        return (int) (pixelBasis(yd) * parentHeight) + pixelOffset(yd);       
    }

    /**
     * @param parentHeight of the container, or other sized object being targeted            
     * @return the correct height based on the parent height of the screen
     */
    public int expandHeight(int parentHeight)
    {
        return (int) (pixelBasis(hd) * parentHeight) + pixelOffset(hd);        
    }
    
    /**
     * Fill out the position/dimensions of this position with the adjusted
     * pixels 
     * @param rel dimensions of the panel this is relative to
     * @param area rectangular area of the applicable region 
     */
    public void expandPosition(Dimension rel, Dimension area)
    {
        // Bits are independent; e.g. IGNORE_X | PREFERRED_WIDTH keeps the current x and width.
        if ((flag & IGNORE_X) == 0) {
            x = expandX(area.width);
        }
        if ((flag & PREFERRED_WIDTH) == 0) {
            width = expandWidth(area.width);
        }
        if ((flag & IGNORE_Y) == 0) {
            y = expandY(area.height);
        }
        if ((flag & PREFERRED_HEIGHT) == 0) {
            height = expandHeight(area.height);
        }
        // RIGHT and BOTTOM take priority over WIDTH and HEIGHT when both are set.
        if (flag != 0) {   // 0 means full positional specification
            if ((flag & RIGHT) != 0) {
                // Measured from the right: with parent 500, width 100 and x 20, x becomes 380.
                x = rel.width - (width + x);
            } else if ((flag & WIDTH) != 0) {
                // right edge is offset from the parent's right edge
                width = rel.width - (width + x);
            }
            if ((flag & BOTTOM) != 0) {
                y = rel.height - (height + y);
            } else if ((flag & HEIGHT) != 0) {
                // bottom edge is offset from the parent's bottom edge
                height = rel.height - (height + y);
            }            
        }
    }

    /**
     * help correcting rounding errors in the major coordinate
     */
    static double pixelBasis(double val)
    {
        double bf = (double) ((int) ((0.05 + val) * 10)) / 10;
        return bf;

    }

    /**
     * help correcting rounding errors in the minor coordinate
     */
    static int pixelOffset(double val)
    {
        int lsd = ((int) ((0.004 + val) * 100.0)) % 10;

        int bv = (lsd > 5) ? lsd - 10 : lsd;
        return bv;
    }
}
