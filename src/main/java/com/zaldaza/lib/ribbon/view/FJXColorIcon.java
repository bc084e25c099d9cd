/*
 * Icon that paints a coloured X with antialiasing. The stroke width is one fifth of the icon
 * width, and each end of both diagonals is pulled in by the configurable padding plus that stroke.
 */
package com.zaldaza.lib.ribbon.view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * An X shaped color icon that can be provided to an element of a ribbon band
 *
 */
public class FJXColorIcon extends FJAbstractColorIcon {

    public FJXColorIcon(Color color) {
        super(color);
    }

    /**
     * Extra inset on each axis, added to the stroke width before the line ends are computed; both
     * default to 0.
     */
    private int xpadding = 0;
    private int ypadding = 0;
    
    public int getXPadding()
    {
    	return xpadding;
    }
    
    public int getYPadding()
    {
    	return ypadding;
    }
    
    public void setXPadding( int x )
    {
    	xpadding = x;
    }
    
    public void setYPadding( int y )
    {
    	ypadding = y;
    }
    
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
        g2.setColor(color);
        
        // For an icon 20 wide with zero padding, the stroke is 4. Each line starts 4 in from x and
        // y and ends 8 short of the far corner, since the end inset doubles the padding.
        int stroke = getIconWidth() / 5;
        g2.setStroke( new BasicStroke( stroke ));
        int myxpadding = xpadding + stroke;
        int myypadding = ypadding + stroke;
        g2.drawLine( x + myxpadding, y + myypadding, w + x - ( 2 * myxpadding ), h + y - ( 2 * myypadding )); // top-left to bottom-right
        g2.drawLine( w + x - ( 2 * myxpadding ), y + myypadding, x + myxpadding, h + y - ( 2 * myypadding )); // top-right to bottom-left
    }

}
