/*
 * Draws a fixed vector picture and lets Flamingo's ResizableIcon contract show it at any requested
 * size. The picture has three coloured vertical bars, a chain of small dashes along an arch, a
 * solid arched band, and a square frame. paintIcon copies the caller's Graphics, turns on
 * antialiasing, moves the origin to the icon position and scales uniformly. It then calls the
 * static paint, which fills every shape in a fixed order in a 111 by 112 design space and puts the
 * transform back as it found it. The width and height fields are shared between setDimension and
 * paintIcon and decide the scale.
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
 * The constructor sets the size to the design size. setDimension can change it later, and
 * paintIcon reads it on every paint.
 */
public class ws_spectral_viewer implements ResizableIcon {

	/**
	 * These hold the current display size in pixels. getIconWidth and getIconHeight report them,
	 * and paintIcon divides them by the design size to get the scale.
	 */
	int width, height;

	public ws_spectral_viewer() {
		this.width = getOrigWidth();
		this.height = getOrigHeight();
	}

	/**
	 * Paints in raw design coordinates with no scaling, so a direct caller must set up the
	 * transform itself. Shapes are filled in order and each later fill covers earlier ones: bars,
	 * dashed arch, solid arch, then the frame.
	 */
	public static void paint(Graphics2D g) {

        // keep the caller's alpha when it is already drawing with SRC_OVER
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        // If the composite is SRC_OVER with alpha 0.5, every fill below uses 0.5. Any other
        // composite or rule leaves origAlpha at 1.0, so the icon is drawn opaque.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                (AlphaComposite)(origComposite);
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

	// _0_1
	AffineTransform trans0_0;
	
	// This is saved before anything is changed, so the last setTransform in this method returns g
	// to exactly the caller's transform.
	trans0_0 = g.getTransform();
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1f * origAlpha)));
	// _2_1
	AffineTransform trans2_0;
	
	trans2_0 = g.getTransform();
	// Each nested save, apply and restore group multiplies by an identity matrix here and below,
	// so no shape is moved. Only the restore order matters: each setTransform undoes back to its
	// matching saved value.
	g.transform(new AffineTransform(1f,0f,0f,1f,-0f,-0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1f * origAlpha)));
	// _4_1
	AffineTransform trans4_0;
	
	trans4_0 = g.getTransform();
	g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1f * origAlpha)));
	// _6_1
	AffineTransform trans6_0;
	
	trans6_0 = g.getTransform();
	g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
	
	// _7
	Paint paint0 = new Color(80, 141, 153, 255);
	// All three bars share y 9.5 and height 110.3, running down to 119.8. Their widths grow from
	// left to right: 18.2, then 21.3 at x 54.8, then 24.5 at x 84.1.
	Shape shape0 = new Rectangle2D.Double(25.899999618530273, 9.5, 18.200000762939453, 110.30000305175781);
	g.setPaint(paint0);
	g.fill(shape0);
	
	// ~_6_1
	g.setTransform(trans6_0);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1f * origAlpha)));
	// _6_2
	AffineTransform trans6_1;
	
	trans6_1 = g.getTransform();
	g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
	
	// _8
	Paint paint1 = new Color(255, 222, 130, 255);
	Shape shape1 = new Rectangle2D.Double(54.79999923706055, 9.5, 21.299999237060547, 110.30000305175781);
	g.setPaint(paint1);
	g.fill(shape1);
	
	// ~_6_2
	g.setTransform(trans6_1);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1f * origAlpha)));
	// _6_3
	AffineTransform trans6_2;
	
	trans6_2 = g.getTransform();
	g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
	
	// _9
	Paint paint2 = new Color(221, 99, 70, 255);
	Shape shape2 = new Rectangle2D.Double(84.0999984741211, 9.5, 24.5, 110.30000305175781);
	g.setPaint(paint2);
	g.fill(shape2);
	
	// ~_6_3
	g.setTransform(trans6_2);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1f * origAlpha)));
	// _6_4
	AffineTransform trans6_3;
	
	trans6_3 = g.getTransform();
	g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
	
	// _10
	Paint paint3 = new Color(80, 141, 153, 255);
	// This single path is built from many closed subpaths, each a short four-sided dash. The
	// dashes are laid out along an arch that rises from about (38.8, 118.9) on the left and
	// (108.2, 120.4) on the right to a top near (79.6, 45.9).
	Shape shape3 = new GeneralPath();
	((GeneralPath)(shape3)).moveTo(108.2f,120.4f);
	((GeneralPath)(shape3)).curveTo(107.799995f,119.4f,107.399994f,118.5f,107.0f,117.5f);
	((GeneralPath)(shape3)).lineTo(109.8f,116.3f);
	((GeneralPath)(shape3)).curveTo(110.200005f,117.3f,110.600006f,118.200005f,111.0f,119.200005f);
	((GeneralPath)(shape3)).lineTo(108.2f,120.4f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(38.8f,118.9f);
	((GeneralPath)(shape3)).lineTo(37.8f,116.1f);
	((GeneralPath)(shape3)).curveTo(38.899998f,115.7f,40.0f,115.1f,41.0f,114.4f);
	((GeneralPath)(shape3)).lineTo(42.7f,116.9f);
	((GeneralPath)(shape3)).curveTo(41.4f,117.7f,40.1f,118.4f,38.8f,118.9f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(45.9f,114.2f);
	((GeneralPath)(shape3)).lineTo(43.800003f,112.1f);
	((GeneralPath)(shape3)).curveTo(44.700005f,111.299995f,45.500004f,110.299995f,46.300003f,109.299995f);
	((GeneralPath)(shape3)).lineTo(48.600002f,111.2f);
	((GeneralPath)(shape3)).curveTo(47.8f,112.2f,46.9f,113.2f,45.9f,114.2f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(105.4f,113.8f);
	((GeneralPath)(shape3)).curveTo(104.9f,112.600006f,104.4f,111.3f,104.0f,110.0f);
	((GeneralPath)(shape3)).lineTo(106.8f,108.9f);
	((GeneralPath)(shape3)).curveTo(107.3f,110.200005f,107.700005f,111.4f,108.200005f,112.6f);
	((GeneralPath)(shape3)).lineTo(105.4f,113.8f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(51.1f,107.7f);
	((GeneralPath)(shape3)).lineTo(48.6f,106.0f);
	((GeneralPath)(shape3)).curveTo(49.3f,105.0f,50.0f,103.8f,50.6f,102.7f);
	((GeneralPath)(shape3)).lineTo(53.199997f,104.2f);
	((GeneralPath)(shape3)).curveTo(52.6f,105.4f,51.8f,106.6f,51.1f,107.7f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(102.6f,106.2f);
	((GeneralPath)(shape3)).curveTo(102.2f,104.899994f,101.7f,103.7f,101.299995f,102.399994f);
	((GeneralPath)(shape3)).lineTo(104.1f,101.399994f);
	((GeneralPath)(shape3)).curveTo(104.5f,102.7f,105.0f,103.899994f,105.4f,105.2f);
	((GeneralPath)(shape3)).lineTo(102.6f,106.2f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(55.2f,100.6f);
	((GeneralPath)(shape3)).lineTo(52.5f,99.299995f);
	((GeneralPath)(shape3)).curveTo(53.1f,98.2f,53.6f,96.99999f,54.2f,95.7f);
	((GeneralPath)(shape3)).lineTo(56.9f,96.899994f);
	((GeneralPath)(shape3)).curveTo(56.4f,98.2f,55.8f,99.4f,55.2f,100.6f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(99.9f,98.6f);
	((GeneralPath)(shape3)).curveTo(99.5f,97.299995f,99.0f,96.1f,98.6f,94.799995f);
	((GeneralPath)(shape3)).lineTo(101.4f,93.899994f);
	((GeneralPath)(shape3)).curveTo(101.8f,95.2f,102.200005f,96.399994f,102.700005f,97.7f);
	((GeneralPath)(shape3)).lineTo(99.9f,98.6f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(58.6f,93.2f);
	((GeneralPath)(shape3)).lineTo(55.8f,92.0f);
	((GeneralPath)(shape3)).curveTo(56.3f,90.8f,56.8f,89.6f,57.3f,88.3f);
	((GeneralPath)(shape3)).lineTo(60.1f,89.4f);
	((GeneralPath)(shape3)).curveTo(59.6f,90.7f,59.1f,92.0f,58.6f,93.2f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(97.4f,91.0f);
	((GeneralPath)(shape3)).lineTo(96.200005f,87.2f);
	((GeneralPath)(shape3)).lineTo(99.100006f,86.299995f);
	((GeneralPath)(shape3)).lineTo(100.3f,90.1f);
	((GeneralPath)(shape3)).lineTo(97.4f,91.0f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(61.6f,85.7f);
	((GeneralPath)(shape3)).lineTo(58.8f,84.6f);
	((GeneralPath)(shape3)).curveTo(59.3f,83.4f,59.7f,82.1f,60.2f,80.9f);
	((GeneralPath)(shape3)).lineTo(63.0f,81.9f);
	((GeneralPath)(shape3)).curveTo(62.5f,83.2f,62.0f,84.5f,61.6f,85.7f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(94.9f,83.4f);
	((GeneralPath)(shape3)).lineTo(93.700005f,79.6f);
	((GeneralPath)(shape3)).lineTo(96.600006f,78.7f);
	((GeneralPath)(shape3)).lineTo(97.8f,82.5f);
	((GeneralPath)(shape3)).lineTo(94.9f,83.4f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(64.3f,78.2f);
	((GeneralPath)(shape3)).lineTo(61.500004f,77.2f);
	((GeneralPath)(shape3)).lineTo(62.800003f,73.399994f);
	((GeneralPath)(shape3)).lineTo(65.600006f,74.399994f);
	((GeneralPath)(shape3)).lineTo(64.3f,78.2f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(92.4f,75.8f);
	((GeneralPath)(shape3)).curveTo(92.0f,74.5f,91.5f,73.3f,91.1f,72.0f);
	((GeneralPath)(shape3)).lineTo(93.9f,71.0f);
	((GeneralPath)(shape3)).curveTo(94.3f,72.2f,94.8f,73.5f,95.200005f,74.8f);
	((GeneralPath)(shape3)).lineTo(92.4f,75.8f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(67.0f,70.6f);
	((GeneralPath)(shape3)).lineTo(64.2f,69.6f);
	((GeneralPath)(shape3)).curveTo(64.7f,68.299995f,65.1f,67.0f,65.6f,65.799995f);
	((GeneralPath)(shape3)).lineTo(68.4f,66.799995f);
	((GeneralPath)(shape3)).curveTo(67.9f,68.1f,67.5f,69.3f,67.0f,70.6f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(89.9f,68.3f);
	((GeneralPath)(shape3)).curveTo(89.4f,67.0f,89.0f,65.8f,88.5f,64.600006f);
	((GeneralPath)(shape3)).lineTo(91.3f,63.500008f);
	((GeneralPath)(shape3)).curveTo(91.8f,64.700005f,92.200005f,66.00001f,92.700005f,67.30001f);
	((GeneralPath)(shape3)).lineTo(89.9f,68.3f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(69.8f,63.1f);
	((GeneralPath)(shape3)).lineTo(67.0f,62.0f);
	((GeneralPath)(shape3)).curveTo(67.5f,60.6f,68.0f,59.4f,68.5f,58.2f);
	((GeneralPath)(shape3)).lineTo(71.3f,59.4f);
	((GeneralPath)(shape3)).curveTo(70.8f,60.6f,70.3f,61.8f,69.8f,63.1f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(87.1f,60.8f);
	((GeneralPath)(shape3)).curveTo(86.5f,59.399998f,86.0f,58.3f,85.5f,57.2f);
	((GeneralPath)(shape3)).lineTo(88.2f,56.0f);
	((GeneralPath)(shape3)).curveTo(88.7f,57.1f,89.2f,58.3f,89.799995f,59.7f);
	((GeneralPath)(shape3)).lineTo(87.1f,60.8f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(72.9f,55.9f);
	((GeneralPath)(shape3)).lineTo(70.200005f,54.600002f);
	((GeneralPath)(shape3)).curveTo(70.9f,53.2f,71.600006f,52.000004f,72.200005f,51.000004f);
	((GeneralPath)(shape3)).lineTo(74.700005f,52.600002f);
	((GeneralPath)(shape3)).curveTo(74.2f,53.5f,73.5f,54.6f,72.9f,55.9f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(83.8f,53.7f);
	((GeneralPath)(shape3)).curveTo(83.100006f,52.4f,82.4f,51.4f,81.700005f,50.600002f);
	((GeneralPath)(shape3)).lineTo(84.00001f,48.7f);
	((GeneralPath)(shape3)).curveTo(84.80001f,49.600002f,85.50001f,50.8f,86.40001f,52.3f);
	((GeneralPath)(shape3)).lineTo(83.8f,53.7f);
	((GeneralPath)(shape3)).closePath();
	((GeneralPath)(shape3)).moveTo(77.0f,49.8f);
	((GeneralPath)(shape3)).lineTo(75.1f,47.5f);
	((GeneralPath)(shape3)).curveTo(76.6f,46.2f,78.2f,45.7f,79.9f,45.9f);
	((GeneralPath)(shape3)).lineTo(79.6f,48.9f);
	((GeneralPath)(shape3)).lineTo(79.5f,48.9f);
	((GeneralPath)(shape3)).curveTo(79.4f,48.9f,79.3f,48.9f,79.2f,48.9f);
	((GeneralPath)(shape3)).curveTo(78.5f,48.9f,77.8f,49.2f,77.0f,49.8f);
	((GeneralPath)(shape3)).closePath();
	// One fill call paints every dash in a single colour, because the separate subpaths were all
	// collected in shape3.
	g.setPaint(paint3);
	g.fill(shape3);
	
	// ~_6_4
	g.setTransform(trans6_3);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1f * origAlpha)));
	// _6_5
	AffineTransform trans6_4;
	
	trans6_4 = g.getTransform();
	g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
	
	// _11
	Paint paint4 = new Color(221, 99, 70, 255);
	// The outline runs along one curve from (81.1, 120.3) to (11.9, 118.4) and steps to (10.7,
	// 115.7). It then runs back along a parallel curve to (84.0, 119.4), so the closed fill is a
	// thin arched band peaking near (53, 33).
	Shape shape4 = new GeneralPath();
	((GeneralPath)(shape4)).moveTo(81.1f,120.3f);
	((GeneralPath)(shape4)).curveTo(76.5f,107.8f,72.4f,92.9f,68.4f,78.5f);
	((GeneralPath)(shape4)).curveTo(63.0f,58.8f,56.9f,36.5f,52.4f,35.7f);
	((GeneralPath)(shape4)).curveTo(47.9f,35.0f,43.0f,51.6f,38.6f,66.2f);
	((GeneralPath)(shape4)).curveTo(32.1f,88.0f,24.599998f,112.799995f,11.899998f,118.399994f);
	((GeneralPath)(shape4)).lineTo(10.699998f,115.7f);
	((GeneralPath)(shape4)).curveTo(22.199997f,110.7f,29.699997f,85.6f,35.8f,65.399994f);
	((GeneralPath)(shape4)).curveTo(41.7f,45.799995f,45.9f,31.599995f,53.0f,32.899994f);
	((GeneralPath)(shape4)).curveTo(59.1f,33.899994f,63.7f,49.799995f,71.4f,77.799995f);
	((GeneralPath)(shape4)).curveTo(75.4f,92.2f,79.4f,107.0f,84.0f,119.399994f);
	((GeneralPath)(shape4)).lineTo(81.1f,120.3f);
	((GeneralPath)(shape4)).closePath();
	// This is filled after the dashed path and the bars, so where they cross the band it lies on
	// top.
	g.setPaint(paint4);
	g.fill(shape4);
	
	// ~_6_5
	g.setTransform(trans6_4);
	// ~_4_1
	g.setTransform(trans4_0);
	// This restores to trans4_0 right after restoring trans6_4, which unwinds two nesting levels
	// before the frame group starts.
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1f * origAlpha)));
	
	// _12
	AffineTransform trans12_0;
	
	trans12_0 = g.getTransform();
	g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1f * origAlpha)));
	// _13
	AffineTransform trans13_0;
	
	trans13_0 = g.getTransform();
	g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
	
	// _16
	Paint paint5 = new Color(21, 103, 119, 255);
	// The outer square is traced in one direction and the inner square in the other. Under
	// GeneralPath's default non-zero winding rule the inner area cancels out, leaving a ring. The
	// ring is 3 units thick, for example from 9.3 to 12.3 on the left.
	Shape shape5 = new GeneralPath();
	((GeneralPath)(shape5)).moveTo(120.0f,120.6f);
	((GeneralPath)(shape5)).lineTo(9.3f,120.6f);
	((GeneralPath)(shape5)).lineTo(9.3f,9.3f);
	((GeneralPath)(shape5)).lineTo(120.0f,9.3f);
	((GeneralPath)(shape5)).lineTo(120.0f,120.6f);
	((GeneralPath)(shape5)).closePath();
	((GeneralPath)(shape5)).moveTo(12.3f,117.6f);
	((GeneralPath)(shape5)).lineTo(117.0f,117.6f);
	((GeneralPath)(shape5)).lineTo(117.0f,12.3f);
	((GeneralPath)(shape5)).lineTo(12.3f,12.3f);
	((GeneralPath)(shape5)).lineTo(12.3f,117.6f);
	((GeneralPath)(shape5)).closePath();
	g.setPaint(paint5);
	// The frame is filled last, so it covers the bar ends that reach into the ring, for example
	// the bars' top at 9.5 and bottom at 119.8.
	g.fill(shape5);
	// ~_13
	g.setTransform(trans13_0);
	// ~_12
	g.setTransform(trans12_0);
	// ~_2_1
	g.setTransform(trans2_0);
	// ~_0_1
	g.setTransform(trans0_0);
	}

	/**
	 * paintIcon subtracts this offset and the Y one after scaling, so design point (10, 10) lands
	 * on the icon's (x, y).
	 */
	public static int getOrigX() {
		return 10;
	}

	public static int getOrigY() {
		return 10;
	}

	/**
	 * This design width, with the height below, is the divisor for the scale in paintIcon and the
	 * default size set by the constructor.
	 */
	public static int getOrigWidth() {
		return 111;
	}

	public static int getOrigHeight() {
		return 112;
	}

	@Override
	public int getIconHeight() {
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	@Override
	public void setDimension(Dimension dim) {
		// dim must be non-null, since its fields are read directly. A zero width or height makes
		// the scale zero in paintIcon, so nothing visible is drawn.
		this.width = dim.width;
		this.height = dim.height;
	}

	@Override
	public void paintIcon(Component comp, Graphics g, int x, int y) {
		// Drawing on a copy keeps the hint, translation and scale from leaking into the caller's
		// Graphics. It fails with ClassCastException if g is not a Graphics2D.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// Taking the smaller ratio keeps the aspect ratio and keeps the picture inside the box.
		// For 222 by 112, coef1 is 2.0 and coef2 is 1.0, so coef is 1.0 and the drawing stays 111
		// wide.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// This translate is applied after scale, so it is measured in design units. A scale of 2
		// moves the picture by 20 pixels.
		g2d.translate(-getOrigX(), -getOrigY());
		ws_spectral_viewer.paint(g2d);
		// Disposing the copy made by create releases it. The caller's own Graphics stays usable.
		g2d.dispose();
	}

	
}
