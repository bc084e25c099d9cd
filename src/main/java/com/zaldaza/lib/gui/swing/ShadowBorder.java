/*
 * Paints a rounded border with a blurred drop shadow. paintBorder clips to a rounded rectangle one
 * pixel inside the bounds, strokes a thick rounded rectangle in the shadow color onto an offscreen
 * raster filled with the background color, blurs it, and paints it back. It then restores the
 * caller's transform and clip and outlines the clip shape in the border color. The setters only
 * store values that the next paint reads.
 */
package com.zaldaza.lib.gui.swing;

import com.jhlabs.image.GaussianFilter;
import com.zaldaza.lib.graphics.GraphicsUtil;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.RoundRectangle2D;

import javax.swing.border.Border;

public class ShadowBorder implements Border
{

protected Color color;
protected Insets insets;

protected Color backgroundColor = Color.white;

protected int cornerRadius = 4;

protected int shadowRadius = 5;
protected Color shadowColor;
protected int offsetX = 0;
protected int offsetY = 0;
protected float shadowOpacity = 0.5f;

public ShadowBorder(Color c, Insets i) {
	color = c;
	insets = i;
	}

public void setCornerRadius(int r) {
	cornerRadius = r;
	}

public void setShadow(int radius, float opacity, Color c) {
	shadowRadius = radius;
	shadowOpacity = opacity;
	shadowColor = c;
	}
public void setBackground(Color c) {
	backgroundColor = c;
	}

public void setShadowOffset(int x, int y) {
	offsetX = x;
	offsetY = y;
	}



public Insets getBorderInsets(Component c) {
	return insets;
	}

public boolean isBorderOpaque() { return false; }
public void paintBorder(Component c, Graphics g, int x, int y,
						int w, int h) {
	Graphics2D g2 = (Graphics2D)g;
	Shape oldClip = g2.getClip();
	RoundRectangle2D.Float clip = 
		new RoundRectangle2D.Float(x + 1, y + 1, w - 2, h - 2, cornerRadius, cornerRadius);
	// clear & clip the region so that we don't draw the shadow under contents
	// limit it to be 1 inside the actual shape
	AffineTransform at = g2.getTransform();
	g2.setClip(clip);
	
	// Pads the raster by shadowRadius on each side; with w=100 and radius 5, rw is 110.
	int rw = w + shadowRadius * 2 ; // account for clipping
	int rh = h + shadowRadius * 2 ;
	
	// Grows the stroked shape by shadowRadius in total, half on each side, and shifts it by the
	// shadow offset; with radius 5 (5/2 = 2) and no offset it starts at x-2 with width w+5.
	RoundRectangle2D.Float rrect = 
		new RoundRectangle2D.Float(x - shadowRadius / 2 + offsetX,
			y - shadowRadius / 2 + offsetY, w + shadowRadius, h + shadowRadius, cornerRadius, cornerRadius);
	BasicStroke stroke = new BasicStroke(shadowRadius);

	GraphicsUtil.ScreenGraphicsWrapper gw = GraphicsUtil.createRasterImageForDisplay(g2, rw, rh);
	Graphics2D shadowg = gw.getGraphics();

	shadowg.setColor(backgroundColor);
	shadowg.fillRect(0, 0, rw, rh);
	shadowg.setStroke(stroke);
	shadowg.setColor(shadowColor);
	shadowg.setComposite(AlphaComposite.SrcOver.derive(shadowOpacity));
	shadowg.draw(rrect);
	shadowg.dispose();
	float scale = gw.getScale();
	// Multiplies the blur radius by the raster's scale so the blur keeps the same visible size on
	// a scaled raster.
	GaussianFilter filter = new GaussianFilter(shadowRadius * scale);
	gw = gw.filter(filter);
	gw.scaleInverse(g2);
	GraphicsUtil.paintImage(g2, gw);
	
	// Restores the saved transform and then the original clip so the outline below is drawn in the
	// caller's coordinates.
	g2.setTransform(at);
	g2.setClip(oldClip);
	g2.setColor(color);
	g2.setStroke(new BasicStroke(0.3f));
	g2.draw(clip);

	}

}
