/*
 * Draws a square grid glyph in one teal colour (a framed square crossed by three solid horizontal
 * bars and three dashed vertical columns) and exposes it as a Flamingo ResizableIcon. The static
 * paint method holds all geometry in a fixed coordinate space about 122 units square. Within this
 * class, paintIcon is its only caller: it maps that space onto the requested icon size by
 * translating, scaling uniformly and shifting by the drawing origin, then delegates to paint. Size
 * state lives in the width and height fields, which setDimension overwrites and the getters and
 * paintIcon read. setDimension must therefore be called before painting to get any size other than
 * 122.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Base scalable icon. 
 * 
 */
public class te_new implements ResizableIcon {
	/**
	 * Start at the drawing's native 122 by 122 size, so an icon that never receives setDimension
	 * reports and paints at scale 1. The static getters can be called during field initialisation
	 * because they return constants and read no instance state.
	 */
	int width = getOrigWidth(), height = getOrigHeight();

	/**
	 * Fills every part with the same opaque colour, saving the transform before each group and
	 * restoring it afterwards, so the transform is back to its entry value on return. Coordinates
	 * are in the drawing's own units and the caller supplies any scaling. Every translation
	 * applied here is by (0,0), so the save/restore pairs change nothing geometrically and only
	 * keep each part independent.
	 */
	public static void paint(Graphics2D g) {
	  Shape shape = null;
	  Paint paint = null;
	  GeneralPath tempPath = null;
	  // Default alpha, kept when the incoming composite is not a SRC_OVER AlphaComposite, so in
	  // that case every part draws fully opaque.
	  float origAlpha = 1.0f;
	  
	  Composite originalComposite = g.getComposite();
	  
	    if (originalComposite instanceof AlphaComposite) {
	      AlphaComposite originalAlphaComposite = (AlphaComposite) originalComposite;
	      // Only a SRC_OVER rule passes its alpha on; with any other rule, such as SRC, the alpha
	      // stays 1. Example: a caller fading the icon with SRC_OVER at 0.5 gets every part drawn
	      // at 1.0f * 0.5 = 0.5.
	      if (originalAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
		origAlpha = originalAlphaComposite.getAlpha();
	      }
	    }
 
	    // Outermost saved transform; it is restored last, after the nested saves are unwound in
	    // reverse order.
	    AffineTransform defaultTransform_ = g.getTransform();
	    // Each part resets the composite in this same way, so the caller's SRC_OVER alpha applies
	    // equally to all parts and no part compounds it.
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_1 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,-(0),-(0)));
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_2 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_3 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_4 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	    g.setTransform(defaultTransform_4);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_5 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	    // outer frame
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_6 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	       paint = new Color(21, 103, 119, 255);
	       // The outer rectangle runs from (3.1, 2.5) to (124.3, 123.7). The inner one, inset by 5
	       // on each side, is traced in the opposite direction. Under GeneralPath's default
	       // non-zero winding rule the inner area therefore winds to zero, so the fill leaves a
	       // 5-unit-thick ring rather than a solid square.
	       tempPath = new GeneralPath();
	       tempPath.moveTo(124.3, 123.7);
	       tempPath.lineTo(3.1, 123.7);
	       tempPath.lineTo(3.1, 2.5);
	       tempPath.lineTo(124.299995, 2.5);
	       tempPath.lineTo(124.299995, 123.7);
	       tempPath.closePath();
	       tempPath.moveTo(8.1, 118.7);
	       tempPath.lineTo(119.299995, 118.7);
	       tempPath.lineTo(119.299995, 7.5);
	       tempPath.lineTo(8.1, 7.5);
	       tempPath.lineTo(8.1, 118.7);
	       tempPath.closePath();
	       shape = tempPath;
	    g.setPaint(paint);
	    g.fill(shape);
	    // Restore before the next part so each shape is placed against the saved state rather than
	    // an accumulated transform.
	    g.setTransform(defaultTransform_6);
	    // horizontal rows
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_7 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	       paint = new Color(21, 103, 119, 255);
	       // Each horizontal bar spans x 5.6 to 121.8 and is 5 units tall. It reaches into the
	       // frame's 5-unit border on both sides, whose inner edges are at 8.1 and 119.3.
	       shape = new Rectangle2D.Double(5.6f,31.6f,116.2f,5.0f);
	    g.setPaint(paint);
	    g.fill(shape);
	    g.setTransform(defaultTransform_7);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_8 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	       paint = new Color(21, 103, 119, 255);
	       // Bars sit at y 31.6, 60.6 and 89.7, leaving four rows of about 24 units each between
	       // the inner frame edges at 7.5 and 118.7.
	       shape = new Rectangle2D.Double(5.6f,60.6f,116.2f,5.0f);
	    g.setPaint(paint);
	    g.fill(shape);
	    g.setTransform(defaultTransform_8);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_9 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	       paint = new Color(21, 103, 119, 255);
	       shape = new Rectangle2D.Double(5.6f,89.7f,116.2f,5.0f);
	    g.setPaint(paint);
	    g.fill(shape);
	    g.setTransform(defaultTransform_9);
	    // dashed column at x = 90.3
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    // Outer save for the column at x 90.3. Its three parts (top cap, eleven dashes, bottom
	    // cap) each save and restore inside it, and this save is restored after the bottom cap.
	    AffineTransform defaultTransform_10 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_11 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	       paint = new Color(21, 103, 119, 255);
	       // Top cap is 5 wide and 2 tall, at y 5.0 to 7.0, inside the frame's top border from 2.5
	       // to 7.5.
	       shape = new Rectangle2D.Double(90.3f,5.0f,5.0f,2.0f);
	    g.setPaint(paint);
	    g.fill(shape);
	    g.setTransform(defaultTransform_11);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_12 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	       paint = new Color(21, 103, 119, 255);
	       tempPath = new GeneralPath();
	       // Eleven closed 5 by 3.9 dashes go into one path, stepping up by about 9.7 from y
	       // 109.5–113.4 to 12.8–16.7. All are traced in the same direction, so each one is
	       // filled.
	       tempPath.moveTo(95.3, 113.4);
	       tempPath.lineTo(90.3, 113.4);
	       tempPath.lineTo(90.3, 109.5);
	       tempPath.lineTo(95.3, 109.5);
	       tempPath.lineTo(95.3, 113.4);
	       tempPath.closePath();
	       tempPath.moveTo(95.3, 103.7);
	       tempPath.lineTo(90.3, 103.7);
	       tempPath.lineTo(90.3, 99.799995);
	       tempPath.lineTo(95.3, 99.799995);
	       tempPath.lineTo(95.3, 103.7);
	       tempPath.closePath();
	       tempPath.moveTo(95.3, 94.1);
	       tempPath.lineTo(90.3, 94.1);
	       tempPath.lineTo(90.3, 90.2);
	       tempPath.lineTo(95.3, 90.2);
	       tempPath.lineTo(95.3, 94.1);
	       tempPath.closePath();
	       tempPath.moveTo(95.3, 84.4);
	       tempPath.lineTo(90.3, 84.4);
	       tempPath.lineTo(90.3, 80.5);
	       tempPath.lineTo(95.3, 80.5);
	       tempPath.lineTo(95.3, 84.4);
	       tempPath.closePath();
	       tempPath.moveTo(95.3, 74.7);
	       tempPath.lineTo(90.3, 74.7);
	       tempPath.lineTo(90.3, 70.799995);
	       tempPath.lineTo(95.3, 70.799995);
	       tempPath.lineTo(95.3, 74.7);
	       tempPath.closePath();
	       tempPath.moveTo(95.3, 65.0);
	       tempPath.lineTo(90.3, 65.0);
	       tempPath.lineTo(90.3, 61.1);
	       tempPath.lineTo(95.3, 61.1);
	       tempPath.lineTo(95.3, 65.0);
	       tempPath.closePath();
	       tempPath.moveTo(95.3, 55.4);
	       tempPath.lineTo(90.3, 55.4);
	       tempPath.lineTo(90.3, 51.5);
	       tempPath.lineTo(95.3, 51.5);
	       tempPath.lineTo(95.3, 55.4);
	       tempPath.closePath();
	       tempPath.moveTo(95.3, 45.7);
	       tempPath.lineTo(90.3, 45.7);
	       tempPath.lineTo(90.3, 41.8);
	       tempPath.lineTo(95.3, 41.8);
	       tempPath.lineTo(95.3, 45.7);
	       tempPath.closePath();
	       tempPath.moveTo(95.3, 36.0);
	       tempPath.lineTo(90.3, 36.0);
	       tempPath.lineTo(90.3, 32.1);
	       tempPath.lineTo(95.3, 32.1);
	       tempPath.lineTo(95.3, 36.0);
	       tempPath.closePath();
	       tempPath.moveTo(95.3, 26.3);
	       tempPath.lineTo(90.3, 26.3);
	       tempPath.lineTo(90.3, 22.4);
	       tempPath.lineTo(95.3, 22.4);
	       tempPath.lineTo(95.3, 26.3);
	       tempPath.closePath();
	       tempPath.moveTo(95.3, 16.7);
	       tempPath.lineTo(90.3, 16.7);
	       tempPath.lineTo(90.3, 12.800001);
	       tempPath.lineTo(95.3, 12.800001);
	       tempPath.lineTo(95.3, 16.7);
	       tempPath.closePath();
	       shape = tempPath;
	    g.setPaint(paint);
	    g.fill(shape);
	    g.setTransform(defaultTransform_12);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_13 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	       paint = new Color(21, 103, 119, 255);
	       // Bottom cap at y 119.2 to 121.2, inside the frame's bottom border from 118.7 to 123.7,
	       // mirroring the top cap.
	       shape = new Rectangle2D.Double(90.3f,119.2f,5.0f,2.0f);
	    g.setPaint(paint);
	    g.fill(shape);
	    g.setTransform(defaultTransform_13);
	    // Leaves the column group, returning to the transform saved before it.
	    g.setTransform(defaultTransform_10);
	    // dashed column at x = 61.2
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_14 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_15 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	       paint = new Color(21, 103, 119, 255);
	       // Same cap, dash and cap layout as the first column, shifted left by 29.1 to x 61.2.
	       shape = new Rectangle2D.Double(61.2f,5.0f,5.0f,2.0f);
	    g.setPaint(paint);
	    g.fill(shape);
	    g.setTransform(defaultTransform_15);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_16 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	       paint = new Color(21, 103, 119, 255);
	       tempPath = new GeneralPath();
	       // Dashes span x 61.2 to 66.2, matching this column's caps, and use the same y positions
	       // as the first column.
	       tempPath.moveTo(66.2, 113.4);
	       tempPath.lineTo(61.199997, 113.4);
	       tempPath.lineTo(61.199997, 109.5);
	       tempPath.lineTo(66.2, 109.5);
	       tempPath.lineTo(66.2, 113.4);
	       tempPath.closePath();
	       tempPath.moveTo(66.2, 103.7);
	       tempPath.lineTo(61.199997, 103.7);
	       tempPath.lineTo(61.199997, 99.799995);
	       tempPath.lineTo(66.2, 99.799995);
	       tempPath.lineTo(66.2, 103.7);
	       tempPath.closePath();
	       tempPath.moveTo(66.2, 94.1);
	       tempPath.lineTo(61.199997, 94.1);
	       tempPath.lineTo(61.199997, 90.2);
	       tempPath.lineTo(66.2, 90.2);
	       tempPath.lineTo(66.2, 94.1);
	       tempPath.closePath();
	       tempPath.moveTo(66.2, 84.4);
	       tempPath.lineTo(61.199997, 84.4);
	       tempPath.lineTo(61.199997, 80.5);
	       tempPath.lineTo(66.2, 80.5);
	       tempPath.lineTo(66.2, 84.4);
	       tempPath.closePath();
	       tempPath.moveTo(66.2, 74.7);
	       tempPath.lineTo(61.199997, 74.7);
	       tempPath.lineTo(61.199997, 70.799995);
	       tempPath.lineTo(66.2, 70.799995);
	       tempPath.lineTo(66.2, 74.7);
	       tempPath.closePath();
	       tempPath.moveTo(66.2, 65.0);
	       tempPath.lineTo(61.199997, 65.0);
	       tempPath.lineTo(61.199997, 61.1);
	       tempPath.lineTo(66.2, 61.1);
	       tempPath.lineTo(66.2, 65.0);
	       tempPath.closePath();
	       tempPath.moveTo(66.2, 55.4);
	       tempPath.lineTo(61.199997, 55.4);
	       tempPath.lineTo(61.199997, 51.5);
	       tempPath.lineTo(66.2, 51.5);
	       tempPath.lineTo(66.2, 55.4);
	       tempPath.closePath();
	       tempPath.moveTo(66.2, 45.7);
	       tempPath.lineTo(61.199997, 45.7);
	       tempPath.lineTo(61.199997, 41.8);
	       tempPath.lineTo(66.2, 41.8);
	       tempPath.lineTo(66.2, 45.7);
	       tempPath.closePath();
	       tempPath.moveTo(66.2, 36.0);
	       tempPath.lineTo(61.199997, 36.0);
	       tempPath.lineTo(61.199997, 32.1);
	       tempPath.lineTo(66.2, 32.1);
	       tempPath.lineTo(66.2, 36.0);
	       tempPath.closePath();
	       tempPath.moveTo(66.2, 26.3);
	       tempPath.lineTo(61.199997, 26.3);
	       tempPath.lineTo(61.199997, 22.4);
	       tempPath.lineTo(66.2, 22.4);
	       tempPath.lineTo(66.2, 26.3);
	       tempPath.closePath();
	       tempPath.moveTo(66.2, 16.7);
	       tempPath.lineTo(61.199997, 16.7);
	       tempPath.lineTo(61.199997, 12.800001);
	       tempPath.lineTo(66.2, 12.800001);
	       tempPath.lineTo(66.2, 16.7);
	       tempPath.closePath();
	       shape = tempPath;
	    g.setPaint(paint);
	    g.fill(shape);
	    g.setTransform(defaultTransform_16);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_17 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	       paint = new Color(21, 103, 119, 255);
	       shape = new Rectangle2D.Double(61.2f,119.2f,5.0f,2.0f);
	    g.setPaint(paint);
	    g.fill(shape);
	    g.setTransform(defaultTransform_17);
	    // Ends the second column group before the third starts.
	    g.setTransform(defaultTransform_14);
	    // dashed column at x = 32.1
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_18 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_19 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	       paint = new Color(21, 103, 119, 255);
	       // Third column, another 29.1 to the left at x 32.1. The gaps between frame and columns
	       // are 24, 24.1, 24.1 and 24, so the columns split the inner width into four nearly
	       // equal parts.
	       shape = new Rectangle2D.Double(32.1f,5.0f,5.0f,2.0f);
	    g.setPaint(paint);
	    g.fill(shape);
	    g.setTransform(defaultTransform_19);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_20 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	       paint = new Color(21, 103, 119, 255);
	       tempPath = new GeneralPath();
	       tempPath.moveTo(37.1, 113.4);
	       tempPath.lineTo(32.1, 113.4);
	       tempPath.lineTo(32.1, 109.5);
	       tempPath.lineTo(37.1, 109.5);
	       tempPath.lineTo(37.1, 113.4);
	       tempPath.closePath();
	       tempPath.moveTo(37.1, 103.7);
	       tempPath.lineTo(32.1, 103.7);
	       tempPath.lineTo(32.1, 99.799995);
	       tempPath.lineTo(37.1, 99.799995);
	       tempPath.lineTo(37.1, 103.7);
	       tempPath.closePath();
	       tempPath.moveTo(37.1, 94.1);
	       tempPath.lineTo(32.1, 94.1);
	       tempPath.lineTo(32.1, 90.2);
	       tempPath.lineTo(37.1, 90.2);
	       tempPath.lineTo(37.1, 94.1);
	       tempPath.closePath();
	       tempPath.moveTo(37.1, 84.4);
	       tempPath.lineTo(32.1, 84.4);
	       tempPath.lineTo(32.1, 80.5);
	       tempPath.lineTo(37.1, 80.5);
	       tempPath.lineTo(37.1, 84.4);
	       tempPath.closePath();
	       tempPath.moveTo(37.1, 74.7);
	       tempPath.lineTo(32.1, 74.7);
	       tempPath.lineTo(32.1, 70.799995);
	       tempPath.lineTo(37.1, 70.799995);
	       tempPath.lineTo(37.1, 74.7);
	       tempPath.closePath();
	       tempPath.moveTo(37.1, 65.0);
	       tempPath.lineTo(32.1, 65.0);
	       tempPath.lineTo(32.1, 61.1);
	       tempPath.lineTo(37.1, 61.1);
	       tempPath.lineTo(37.1, 65.0);
	       tempPath.closePath();
	       tempPath.moveTo(37.1, 55.4);
	       tempPath.lineTo(32.1, 55.4);
	       tempPath.lineTo(32.1, 51.5);
	       tempPath.lineTo(37.1, 51.5);
	       tempPath.lineTo(37.1, 55.4);
	       tempPath.closePath();
	       tempPath.moveTo(37.1, 45.7);
	       tempPath.lineTo(32.1, 45.7);
	       tempPath.lineTo(32.1, 41.8);
	       tempPath.lineTo(37.1, 41.8);
	       tempPath.lineTo(37.1, 45.7);
	       tempPath.closePath();
	       tempPath.moveTo(37.1, 36.0);
	       tempPath.lineTo(32.1, 36.0);
	       tempPath.lineTo(32.1, 32.1);
	       tempPath.lineTo(37.1, 32.1);
	       tempPath.lineTo(37.1, 36.0);
	       tempPath.closePath();
	       tempPath.moveTo(37.1, 26.3);
	       tempPath.lineTo(32.1, 26.3);
	       tempPath.lineTo(32.1, 22.4);
	       tempPath.lineTo(37.1, 22.4);
	       tempPath.lineTo(37.1, 26.3);
	       tempPath.closePath();
	       tempPath.moveTo(37.1, 16.7);
	       tempPath.lineTo(32.1, 16.7);
	       tempPath.lineTo(32.1, 12.800001);
	       tempPath.lineTo(37.1, 12.800001);
	       tempPath.lineTo(37.1, 16.7);
	       tempPath.closePath();
	       shape = tempPath;
	    g.setPaint(paint);
	    g.fill(shape);
	    g.setTransform(defaultTransform_20);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
	    AffineTransform defaultTransform_21 = g.getTransform();
	    g.transform(new AffineTransform(1,0,0,1,(0),(0)));
	       paint = new Color(21, 103, 119, 255);
	       shape = new Rectangle2D.Double(32.1f,119.2f,5.0f,2.0f);
	    g.setPaint(paint);
	    g.fill(shape);
	    g.setTransform(defaultTransform_21);
	    g.setTransform(defaultTransform_18);
	    // Unwind the remaining saved transforms innermost first, so the last call restores the
	    // transform the caller passed in.
	    g.setTransform(defaultTransform_5);
	    g.setTransform(defaultTransform_3);
	    g.setTransform(defaultTransform_2);
	    g.setTransform(defaultTransform_1);
	    g.setTransform(defaultTransform_);

	}
	
	/**
	 * Top-left corner of the drawing's box in paint's units. paintIcon shifts by (-4, -3) so that
	 * this corner lands on the icon's x, y.
	 */
	public static int getOrigX() {return 4;}
	public static int getOrigY() {return 3;}
	/**
	 * Native width and height, used as the divisors for the scale in paintIcon and as the initial
	 * field values.
	 */
	public static int getOrigWidth() {return 122;}
	public static int getOrigHeight() {return 122;}

	// ResizableIcon methods.

	@Override
	public int getIconHeight() {
		// Reports the last size set, not the drawn extent. With a non-square size the drawing
		// fills only the shorter side.
		return height;
	}

	@Override
	public int getIconWidth() {
		// Same as the height: the stored request, which can exceed what paintIcon actually covers.
		return width;
	}

	@Override
	public void setDimension(Dimension d) {
		// Stores the size for the next paintIcon call and triggers no repaint itself. A null d
		// throws NullPointerException on this dereference.
		width = d.width;
		height = d.height;
	}
	
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Work on a copy so the antialiasing hint, the translations, the scale and the composite
		// set in paint all stay off the caller's Graphics. The cast throws ClassCastException if g
		// is not a Graphics2D.
		Graphics2D g2d = (Graphics2D) g.create();
		// Antialiasing smooths the fractional edges such as 3.1 or 90.3 once they are scaled.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		// Scale per axis from the native 122 to the stored size; the smaller factor is used for
		// both so the square is not stretched. Example: 244 by 61 gives coef1 = 2.0 and coef2 =
		// 0.5, so coef = 0.5 and the drawing is 61 by 61 at the top-left of the area. A zero
		// dimension gives coef 0 and nothing visible.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Applied after the scale, so this shift is in drawing units. A drawing point (px, py)
		// ends at (x + coef*(px-4), y + coef*(py-3)). With coef 0.5, (4, 3) maps to (x, y) and
		// (126, 125) maps to (x+61, y+61).
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		// Release the copy; the caller's Graphics keeps its own transform, hints and composite.
		g2d.dispose();
	}
}
