/*
 * Draws a placeholder icon whose shade comes from a ribbon priority: a filled, outlined ellipse
 * centered in the icon, inside a rectangular border. The current size starts at the constructor's
 * size and can be replaced by setDimension. setHeight and setWidth rescale it proportionally, and
 * revertToOriginalDimension resets it.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class SimpleResizableIcon implements ResizableIcon
{
    /**
     * Current size; revertToOriginalDimension copies origWidth and origHeight back into it.
     */
    private int currHeight, currWidth;
    private final int origHeight, origWidth;
    private final RibbonElementPriority priority;

    public SimpleResizableIcon( RibbonElementPriority priority, int width, int height )
    {
        origWidth = width;
        origHeight = height;
        this.priority = priority;
        currWidth = origWidth;
        currHeight = origHeight;
    }

    @Override
    public void setDimension( Dimension newDimension )
    {
        currWidth = (int) newDimension.width;
        currHeight = (int) newDimension.height;
    }

    @Override
    public int getIconHeight()
    {
        return currHeight;
    }

    @Override
    public int getIconWidth()
    {
        return currWidth;
    }

    public void setHeight( int height )
    {
        // Keeps the aspect ratio: at 32 by 16, setHeight(64) gives a width of 64 / 16 * 32 = 128.
        // If the current height is 0, the double division is infinite or NaN before the int cast.
        currWidth = (int) (((double) height) / currHeight * currWidth);
        currHeight = height;
    }

    public void setWidth( int width )
    {
        // Mirror of setHeight, with width and height swapped.
        currHeight = (int) (((double) width) / currWidth * currHeight);
        currWidth = width;
    }

    @Override
    public void paintIcon( Component c, Graphics g, int x, int y )
    {
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
        // The ellipse half-axes are a third of the size. For 32 by 32 at (0, 0), the center is 15
        // and the ellipse spans 5 to 25.
        int delx = currWidth / 3;
        int dely = currHeight / 3;
        int centx = x + (currWidth / 2) - 1;
        int centy = y + (currHeight / 2) - 1;

        Color color = null;
        // Darkest shade for TOP, lightest for LOW.
        switch ( priority )
        {
            case TOP:
                color = new Color( 0, 0, 128 );
                break;
            case MEDIUM:
                color = Color.blue;
                break;
            case LOW:
                color = new Color( 128, 128, 255 );
                break;
        }
        g2d.setColor( color );
        g2d.fillOval( centx - delx, centy - (dely), 2 * delx, 2 * dely );
        g2d.setColor( color.darker() );
        g2d.drawOval( centx - delx, centy - (dely), 2 * delx, 2 * dely );
        // The border spans x to x + w - 2, so its one-pixel stroke stays inside the icon.
        g2d.drawRect( x, y, currWidth - 2, currHeight - 2 );
        g2d.dispose();
    }

    public void revertToOriginalDimension()
    {
        currHeight = origHeight;
        currWidth = origWidth;
    }
}
