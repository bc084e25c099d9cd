/*
 * Paints a fixed vector picture and exposes it as a Flamingo ResizableIcon: two tall vessels with
 * flared rims and rounded bottoms, each partly filled with colored bands, plus a solid plus sign
 * overlapping the left one. The static paint method draws every shape in the art's own coordinate
 * space. The box that the art occupies there is given by getOrigX, getOrigY, getOrigWidth and
 * getOrigHeight. An instance holds only a target width and height, which setDimension changes.
 * paintIcon maps the art box onto that size with one uniform scale and calls paint on a copy of
 * the caller's Graphics.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The picture is drawn by a static method with no state, so every instance draws identical shapes.
 * Only the width and height used for scaling differ per instance.
 */
public class ws_sample_plus implements ResizableIcon {
    /**
     * Draws the whole picture onto g in art coordinates and does no scaling of its own, so callers
     * must set any translation and scale first, as paintIcon does. Shapes are filled one after
     * another and later ones cover earlier ones, so the order of the blocks below is the stacking
     * order. On return the transform is back to its value on entry, but the paint, stroke and
     * composite remain as this method last set them.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath path = null;
        // Opacity inherited from the caller. It is taken only when the incoming composite is an
        // AlphaComposite with rule SRC_OVER; otherwise 1.0 is used, and any other rule is replaced
        // by SRC_OVER for all drawing below.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = 
                (AlphaComposite)origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Transform on entry, restored as the very last step. Each nested group below saves its
        // own transform the same way, and the restores must mirror the saves, or later shapes are
        // drawn with a stale matrix.
        AffineTransform defaultTransform = g.getTransform();

        float alpha = 1.0f;
        // Every alpha factor in this method is 1.0, so each composite set below works out to
        // SRC_OVER at origAlpha. For example, a caller composite of SRC_OVER at 0.5 draws every
        // shape at 50% opacity.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha));
        AffineTransform defaultTransform$0 = g.getTransform();
        // Every matrix concatenated in this method is the identity (scale 1, no shear, offset 0),
        // so path coordinates are used exactly as written in art space.
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, -0.0f, -0.0f));
        float alpha$1 = 1.0f;
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$1));
        AffineTransform defaultTransform$1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        float alpha$1$1 = 1.0f;
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$1*alpha$1$1));
        AffineTransform defaultTransform$1$1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        g.setTransform(defaultTransform$1$1);
        g.setTransform(defaultTransform$1);
        float alpha$2 = 1.0f;
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$2));
        AffineTransform defaultTransform$2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        float alpha$3 = 1.0f;
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$3));
        AffineTransform defaultTransform$3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        float alpha$3$1 = 1.0f;
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$3*alpha$3$1));
        AffineTransform defaultTransform$3$1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        float alpha$3$1$1 = 1.0f;
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$3*alpha$3$1*alpha$3$1$1));
        AffineTransform defaultTransform$3$1$1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        float alpha$3$1$1$1 = 1.0f;
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$3*alpha$3$1*alpha$3$1$1*alpha$3$1$1$1));
        AffineTransform defaultTransform$3$1$1$1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        // Right vessel, first layer: a white body from the rim at y 5.7 down to the rounded bottom
        // at y 120.9. It is painted first so that the outline and colored bands drawn next lie on
        // top of it.
        Paint customPaint = new Color(255, 255, 255, 255);
        path = new GeneralPath();
        path.moveTo(93.2, 10.3);
        path.lineTo(92.899994, 10.3);
        path.curveTo(91.59999, 10.3, 90.59999, 9.3, 90.59999, 8);
        path.lineTo(90.59999, 8.0);
        path.curveTo(90.59999, 6.7, 91.59999, 5.7, 92.899994, 5.7);
        path.lineTo(118.899994, 5.7);
        path.curveTo(120.2, 5.7, 121.2, 6.7, 121.2, 8.0);
        path.lineTo(121.2, 8.0);
        path.curveTo(121.2, 9.3, 120.2, 10.3, 118.899994, 10.3);
        path.lineTo(118.59999, 10.3);
        path.lineTo(118.59999, 107.9);
        path.lineTo(118.59999, 108.200005);
        path.curveTo(118.59999, 115.3, 112.99999, 120.9, 105.899994, 120.9);
        path.curveTo(98.799995, 120.9, 93.2, 115.3, 93.2, 108.200005);
        path.lineTo(93.2, 10.3);
        path.closePath();
        g.setPaint(customPaint);
        g.fill(path);
        g.setTransform(defaultTransform$3$1$1$1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$3*alpha$3$1*alpha$3$1$1*alpha$3$1$1$1));
        AffineTransform defaultTransform$3$1$1$1$1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        // Right vessel outline as a ring with an outer and an inner contour. The contours run in
        // opposite directions (outer clockwise on screen, inner counter-clockwise), so under
        // GeneralPath's default non-zero winding rule the inner one becomes a hole. Only a band
        // about 0.8 to 1.0 wide is filled, for example outer x 92.7 against inner x 93.7.
        // Reversing either contour would flood the whole vessel with this color.
        Paint customPaint$1 = new Color(21, 103, 119, 255);
        path = new GeneralPath();
        path.moveTo(105.9, 121.2);
        path.curveTo(98.6, 121.2, 92.700005, 115.299995, 92.700005, 108.0);
        path.lineTo(92.700005, 10.7);
        path.curveTo(91.1, 10.5, 90.0, 9.4, 90.0, 7.8);
        path.curveTo(90.0, 6.200001, 91.3, 5.0, 92.8, 5.0);
        path.lineTo(118.8, 5.0);
        path.curveTo(120.3, 5.0, 121.600006, 6.3, 121.600006, 7.8);
        path.curveTo(121.600006, 9.3, 120.40001, 10.5, 118.90001, 10.6);
        path.lineTo(118.90001, 107.6);
        path.lineTo(118.90001, 107.9);
        path.curveTo(119.1, 115.3, 113.2, 121.2, 105.9, 121.2);
        path.closePath();
        path.moveTo(92.9, 6.0);
        path.curveTo(91.9, 6.0, 91.0, 6.9, 91.0, 8.0);
        path.curveTo(91.0, 9.1, 91.9, 9.9, 92.9, 9.9);
        path.lineTo(93.700005, 9.9);
        path.lineTo(93.700005, 108.1);
        path.curveTo(93.700005, 114.799995, 99.200005, 120.299995, 105.9, 120.299995);
        path.curveTo(112.6, 120.299995, 118.1, 114.799995, 118.1, 108.1);
        path.lineTo(118.1, 108.0);
        path.lineTo(118.1, 107.7);
        path.lineTo(118.1, 9.8);
        path.lineTo(118.9, 9.8);
        path.curveTo(119.9, 9.8, 120.8, 8.900001, 120.8, 7.9);
        path.curveTo(120.8, 6.8999996, 119.9, 6.0, 118.9, 6.0);
        path.lineTo(92.9, 6.0);
        path.lineTo(92.9, 6.0);
        path.closePath();
        g.setPaint(customPaint$1);
        g.fill(path);
        g.setTransform(defaultTransform$3$1$1$1$1);
        g.setTransform(defaultTransform$3$1$1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$3*alpha$3$1*alpha$3$1$1));
        AffineTransform defaultTransform$3$1$1$2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        // Liquid band of the right vessel, RGB (80,141,153). Its top edge is the horizontal line
        // at y 32.3, and below that it follows the rounded bottom down to y 120.7, so it fills the
        // vessel from roughly a quarter of the way down.
        Paint customPaint$2 = new Color(80, 141, 153, 255);
        path = new GeneralPath();
        path.moveTo(118.6, 32.3);
        path.lineTo(118.6, 107.7);
        path.lineTo(118.6, 108.0);
        path.curveTo(118.6, 115.1, 113.0, 120.7, 105.9, 120.7);
        path.curveTo(98.8, 120.7, 93.200005, 115.1, 93.200005, 108.0);
        path.lineTo(92.9, 32.4);
        path.curveTo(92.9, 32.3, 118.6, 32.3, 118.6, 32.3);
        path.closePath();
        g.setPaint(customPaint$2);
        g.fill(path);
        g.setTransform(defaultTransform$3$1$1$2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$3*alpha$3$1*alpha$3$1$1));
        AffineTransform defaultTransform$3$1$1$3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        // Shading strip along the right inner wall, between about x 109.9 and 118.6, in the
        // outline color (21,103,119). The second curve runs back up to y 32.4 to close the strip
        // against the band's top line.
        Paint customPaint$3 = new Color(21, 103, 119, 255);
        path = new GeneralPath();
        path.moveTo(118.6, 32.3);
        path.lineTo(118.6, 107.7);
        path.lineTo(118.6, 108.0);
        path.curveTo(118.6, 112.4, 116.4, 116.1, 113.1, 118.4);
        path.curveTo(111.0, 119.8, 109.9, 32.4, 109.9, 32.4);
        path.lineTo(118.6, 32.3);
        path.closePath();
        g.setPaint(customPaint$3);
        g.fill(path);
        g.setTransform(defaultTransform$3$1$1$3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$3*alpha$3$1*alpha$3$1$1));
        AffineTransform defaultTransform$3$1$1$4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        // Narrow shading strip along the left inner wall, x 93.0 to 96.5, in the same dark color.
        // It ends at y 116.4, where the bottom curve begins.
        Paint customPaint$4 = new Color(21, 103, 119, 255);
        path = new GeneralPath();
        path.moveTo(96.5, 116.4);
        path.curveTo(94.4, 114.200005, 93.3, 111.1, 93.3, 107.9);
        path.lineTo(93.0, 32.300003);
        path.lineTo(96.5, 32.300003);
        path.lineTo(96.5, 116.4);
        path.closePath();
        g.setPaint(customPaint$4);
        g.fill(path);
        g.setTransform(defaultTransform$3$1$1$4);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$3*alpha$3$1*alpha$3$1$1));
        AffineTransform defaultTransform$3$1$1$5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        // Outline of the right vessel filled again, now above the bands, on slightly wider
        // contours: outer x 92.0 to 119.6 and inner x 94.3 to 117.3. This way the band edges end
        // under a clean rim. The two contours again wind in opposite directions, so the inner area
        // stays a hole.
        Paint customPaint$5 = new Color(21, 103, 119, 255);
        path = new GeneralPath();
        path.moveTo(105.9, 121.8);
        path.curveTo(98.3, 121.8, 92.0, 115.600006, 92.0, 107.9);
        path.lineTo(92.0, 11.3);
        path.curveTo(90.5, 10.900001, 89.3, 9.5, 89.3, 8.0);
        path.curveTo(89.3, 6.1, 90.8, 4.5, 92.8, 4.5);
        path.lineTo(118.8, 4.5);
        path.curveTo(120.700005, 4.5, 122.3, 6.0, 122.3, 8.0);
        path.curveTo(122.3, 9.7, 121.100006, 11.1, 119.600006, 11.3);
        path.lineTo(119.600006, 107.8);
        path.lineTo(119.600006, 108.100006);
        path.curveTo(119.6, 115.7, 113.4, 121.8, 105.9, 121.8);
        path.closePath();
        path.moveTo(92.9, 6.7);
        path.curveTo(92.3, 6.7, 91.6, 7.2, 91.6, 8.0);
        path.curveTo(91.6, 8.6, 92.1, 9.3, 92.9, 9.3);
        path.lineTo(94.3, 9.3);
        path.lineTo(94.3, 108.100006);
        path.curveTo(94.3, 114.50001, 99.4, 119.600006, 105.8, 119.600006);
        path.curveTo(112.200005, 119.600006, 117.3, 114.50001, 117.3, 108.100006);
        path.lineTo(117.3, 108.0);
        path.lineTo(117.3, 107.9);
        path.lineTo(117.3, 9.2);
        path.lineTo(118.700005, 9.2);
        path.curveTo(119.3, 9.2, 120.00001, 8.7, 120.00001, 7.8999996);
        path.curveTo(120.00001, 7.2999997, 119.50001, 6.5999994, 118.700005, 6.5999994);
        path.lineTo(92.9, 6.5999994);
        path.closePath();
        g.setPaint(customPaint$5);
        g.fill(path);
        // The same two-contour path is also stroked with a 1.0-wide line, which adds 0.5 on each
        // side of both contours. In the BasicStroke arguments, cap 0 is CAP_BUTT and join 0 is
        // JOIN_MITER, with miter limit 10. customPaint, first used for white, is reused here for
        // the outline color.
        customPaint = new Color(21, 103, 119, 255);
        Stroke customStroke = new BasicStroke(1.0f, 0, 0, 10.0f, null, 0.0f);
        path = new GeneralPath();
        path.moveTo(105.9, 121.8);
        path.curveTo(98.3, 121.8, 92.0, 115.600006, 92.0, 107.9);
        path.lineTo(92.0, 11.3);
        path.curveTo(90.5, 10.900001, 89.3, 9.5, 89.3, 8.0);
        path.curveTo(89.3, 6.1, 90.8, 4.5, 92.8, 4.5);
        path.lineTo(118.8, 4.5);
        path.curveTo(120.700005, 4.5, 122.3, 6.0, 122.3, 8.0);
        path.curveTo(122.3, 9.7, 121.100006, 11.1, 119.600006, 11.3);
        path.lineTo(119.600006, 107.8);
        path.lineTo(119.600006, 108.100006);
        path.curveTo(119.6, 115.7, 113.4, 121.8, 105.9, 121.8);
        path.closePath();
        path.moveTo(92.9, 6.7);
        path.curveTo(92.3, 6.7, 91.6, 7.2, 91.6, 8.0);
        path.curveTo(91.6, 8.6, 92.1, 9.3, 92.9, 9.3);
        path.lineTo(94.3, 9.3);
        path.lineTo(94.3, 108.100006);
        path.curveTo(94.3, 114.50001, 99.4, 119.600006, 105.8, 119.600006);
        path.curveTo(112.200005, 119.600006, 117.3, 114.50001, 117.3, 108.100006);
        path.lineTo(117.3, 108.0);
        path.lineTo(117.3, 107.9);
        path.lineTo(117.3, 9.2);
        path.lineTo(118.700005, 9.2);
        path.curveTo(119.3, 9.2, 120.00001, 8.7, 120.00001, 7.8999996);
        path.curveTo(120.00001, 7.2999997, 119.50001, 6.5999994, 118.700005, 6.5999994);
        path.lineTo(92.9, 6.5999994);
        path.closePath();
        g.setPaint(customPaint);
        g.setStroke(customStroke);
        g.draw(path);
        g.setTransform(defaultTransform$3$1$1$5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$3*alpha$3$1*alpha$3$1$1));
        AffineTransform defaultTransform$3$1$1$6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$3*alpha$3$1*alpha$3$1$1));
        AffineTransform defaultTransform$3$1$1$6$1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        // Left vessel: the same layer sequence as the right one, shifted left by 42.6 (rim at x
        // 48.0 against 90.6, walls at 50.6 and 76.0 against 93.2 and 118.6). It is drawn as a
        // white body, an outline ring, bands, then the final outline.
        Paint customPaint$6 = new Color(255, 255, 255, 255);
        path = new GeneralPath();
        path.moveTo(50.6, 10.3);
        path.lineTo(50.3, 10.3);
        path.curveTo(49.0, 10.3, 48.0, 9.3, 48.0, 8.0);
        path.lineTo(48.0, 8.0);
        path.curveTo(48.0, 6.7, 49.0, 5.7, 50.3, 5.7);
        path.lineTo(76.3, 5.7);
        path.curveTo(77.600006, 5.7, 78.600006, 6.7, 78.600006, 8.0);
        path.lineTo(78.600006, 8.0);
        path.curveTo(78.600006, 9.3, 77.600006, 10.3, 76.3, 10.3);
        path.lineTo(76.0, 10.3);
        path.lineTo(76.0, 107.9);
        path.lineTo(76.0, 108.200005);
        path.curveTo(76.0, 115.3, 70.4, 120.9, 63.3, 120.9);
        path.curveTo(56.199997, 120.9, 50.6, 115.3, 50.6, 108.200005);
        path.lineTo(50.6, 10.3);
        path.closePath();
        g.setPaint(customPaint$6);
        g.fill(path);
        g.setTransform(defaultTransform$3$1$1$6$1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$3*alpha$3$1*alpha$3$1$1));
        AffineTransform defaultTransform$3$1$1$6$1$1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        // Left vessel outline ring. Its inner contour winds opposite to the outer one and so stays
        // a hole, as on the right vessel.
        Paint customPaint$7 = new Color(21, 103, 119, 255);
        path = new GeneralPath();
        path.moveTo(63.3, 121.2);
        path.curveTo(56.0, 121.2, 50.1, 115.299995, 50.1, 108.0);
        path.lineTo(50.1, 10.7);
        path.curveTo(48.6, 10.599999, 47.399998, 9.4, 47.399998, 7.8999996);
        path.curveTo(47.399998, 6.3999996, 48.7, 5.0, 50.3, 5.0);
        path.lineTo(76.3, 5.0);
        path.curveTo(77.8, 5.0, 79.100006, 6.3, 79.100006, 7.8);
        path.curveTo(79.100006, 9.3, 77.90001, 10.5, 76.40001, 10.6);
        path.lineTo(76.40001, 107.6);
        path.lineTo(76.40001, 107.9);
        path.curveTo(76.5, 115.3, 70.6, 121.2, 63.3, 121.2);
        path.closePath();
        path.moveTo(50.4, 6.0);
        path.curveTo(49.4, 6.0, 48.5, 6.9, 48.5, 7.9);
        path.curveTo(48.5, 8.9, 49.4, 9.8, 50.4, 9.8);
        path.lineTo(51.2, 9.8);
        path.lineTo(51.2, 108.0);
        path.curveTo(51.2, 114.7, 56.7, 120.2, 63.4, 120.2);
        path.curveTo(70.1, 120.2, 75.6, 114.7, 75.6, 108.0);
        path.lineTo(75.6, 108.0);
        path.lineTo(75.6, 107.7);
        path.lineTo(75.6, 9.8);
        path.lineTo(76.4, 9.8);
        path.curveTo(77.4, 9.8, 78.3, 8.900001, 78.3, 7.9);
        path.curveTo(78.3, 6.8999996, 77.4, 6.0, 76.4, 6.0);
        path.lineTo(50.4, 6.0);
        path.lineTo(50.4, 6.0);
        path.closePath();
        g.setPaint(customPaint$7);
        g.fill(path);
        g.setTransform(defaultTransform$3$1$1$6$1$1);
        g.setTransform(defaultTransform$3$1$1$6);
        float alpha$3$1$2 = 1.0f;
        // This composite multiplies alpha$3$1$2 instead of alpha$3$1$1. All these factors are 1.0,
        // so the result is still origAlpha.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$3*alpha$3$1*alpha$3$1$2));
        AffineTransform defaultTransform$3$1$1$2$1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        // Left vessel's liquid band in the lighter RGB (196,217,221). Its top line at y 32.3 is
        // the same as on the right vessel, so both fill levels match.
        Paint customPaint$8 = new Color(196, 217, 221, 255);
        path = new GeneralPath();
        path.moveTo(76.0, 32.3);
        path.lineTo(76.0, 107.7);
        path.lineTo(76.0, 108.0);
        path.curveTo(76.0, 115.1, 70.4, 120.7, 63.3, 120.7);
        path.curveTo(56.2, 120.7, 50.6, 115.1, 50.6, 108.0);
        path.lineTo(50.3, 32.4);
        path.curveTo(50.4, 32.3, 76.0, 32.3, 76.0, 32.3);
        path.closePath();
        g.setPaint(customPaint$8);
        g.fill(path);
        g.setTransform(defaultTransform$3$1$1$2$1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$3*alpha$3$1*alpha$3$1$2));
        AffineTransform defaultTransform$3$1$1$2$2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        // Shading strip along the left vessel's right inner wall, about x 67.3 to 76.0, in RGB
        // (138,179,187).
        Paint customPaint$9 = new Color(138, 179, 187, 255);
        path = new GeneralPath();
        path.moveTo(76.0, 32.3);
        path.lineTo(76.0, 107.7);
        path.lineTo(76.0, 108.0);
        path.curveTo(76.0, 112.4, 73.8, 116.1, 70.5, 118.4);
        path.curveTo(68.4, 119.8, 67.3, 32.4, 67.3, 32.4);
        path.lineTo(76.0, 32.3);
        path.closePath();
        g.setPaint(customPaint$9);
        g.fill(path);
        g.setTransform(defaultTransform$3$1$1$2$2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$3*alpha$3$1*alpha$3$1$2));
        AffineTransform defaultTransform$3$1$1$2$3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        // Strip along the left vessel's left inner wall, x 50.5 to 54.0, in the same shade as the
        // right-wall strip.
        Paint customPaint$10 = new Color(138, 179, 187, 255);
        path = new GeneralPath();
        path.moveTo(54.0, 116.4);
        path.curveTo(51.9, 114.200005, 50.8, 111.1, 50.8, 107.9);
        path.lineTo(50.5, 32.300003);
        path.lineTo(54.0, 32.300003);
        path.lineTo(54.0, 116.4);
        path.closePath();
        g.setPaint(customPaint$10);
        g.fill(path);
        g.setTransform(defaultTransform$3$1$1$2$3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$3*alpha$3$1*alpha$3$1$2));
        AffineTransform defaultTransform$3$1$1$2$4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        // Final outline of the left vessel, filled and then stroked exactly as for the right
        // vessel. The outer contour spans x 46.7 to 79.7 and y 4.5 to 121.8.
        Paint customPaint$11 = new Color(21, 103, 119, 255);
        path = new GeneralPath();
        path.moveTo(63.3, 121.8);
        path.curveTo(55.7, 121.8, 49.4, 115.600006, 49.4, 107.9);
        path.lineTo(49.4, 11.3);
        path.curveTo(47.9, 10.900001, 46.7, 9.5, 46.7, 8.0);
        path.curveTo(46.7, 6.1, 48.2, 4.5, 50.2, 4.5);
        path.lineTo(76.2, 4.5);
        path.curveTo(78.1, 4.5, 79.7, 6.0, 79.7, 8.0);
        path.curveTo(79.7, 9.7, 78.5, 11.1, 77.0, 11.3);
        path.lineTo(77.0, 107.8);
        path.lineTo(77.0, 108.100006);
        path.curveTo(77.1, 115.7, 70.9, 121.8, 63.3, 121.8);
        path.closePath();
        path.moveTo(50.4, 6.7);
        path.curveTo(49.800003, 6.7, 49.100002, 7.2, 49.100002, 8.0);
        path.curveTo(49.100002, 8.6, 49.600002, 9.3, 50.4, 9.3);
        path.lineTo(51.800003, 9.3);
        path.lineTo(51.800003, 108.100006);
        path.curveTo(51.800003, 114.50001, 56.9, 119.600006, 63.300003, 119.600006);
        path.curveTo(69.700005, 119.600006, 74.8, 114.50001, 74.8, 108.100006);
        path.lineTo(74.8, 108.0);
        path.lineTo(74.8, 107.9);
        path.lineTo(74.8, 9.2);
        path.lineTo(76.200005, 9.2);
        path.curveTo(76.8, 9.2, 77.50001, 8.7, 77.50001, 7.8999996);
        path.curveTo(77.50001, 7.2999997, 77.00001, 6.5999994, 76.200005, 6.5999994);
        path.lineTo(50.4, 6.5999994);
        path.closePath();
        g.setPaint(customPaint$11);
        g.fill(path);
        customPaint = new Color(21, 103, 119, 255);
        customStroke = new BasicStroke(1.0f, 0, 0, 10.0f, null, 0.0f);
        path = new GeneralPath();
        path.moveTo(63.3, 121.8);
        path.curveTo(55.7, 121.8, 49.4, 115.600006, 49.4, 107.9);
        path.lineTo(49.4, 11.3);
        path.curveTo(47.9, 10.900001, 46.7, 9.5, 46.7, 8.0);
        path.curveTo(46.7, 6.1, 48.2, 4.5, 50.2, 4.5);
        path.lineTo(76.2, 4.5);
        path.curveTo(78.1, 4.5, 79.7, 6.0, 79.7, 8.0);
        path.curveTo(79.7, 9.7, 78.5, 11.1, 77.0, 11.3);
        path.lineTo(77.0, 107.8);
        path.lineTo(77.0, 108.100006);
        path.curveTo(77.1, 115.7, 70.9, 121.8, 63.3, 121.8);
        path.closePath();
        path.moveTo(50.4, 6.7);
        path.curveTo(49.800003, 6.7, 49.100002, 7.2, 49.100002, 8.0);
        path.curveTo(49.100002, 8.6, 49.600002, 9.3, 50.4, 9.3);
        path.lineTo(51.800003, 9.3);
        path.lineTo(51.800003, 108.100006);
        path.curveTo(51.800003, 114.50001, 56.9, 119.600006, 63.300003, 119.600006);
        path.curveTo(69.700005, 119.600006, 74.8, 114.50001, 74.8, 108.100006);
        path.lineTo(74.8, 108.0);
        path.lineTo(74.8, 107.9);
        path.lineTo(74.8, 9.2);
        path.lineTo(76.200005, 9.2);
        path.curveTo(76.8, 9.2, 77.50001, 8.7, 77.50001, 7.8999996);
        path.curveTo(77.50001, 7.2999997, 77.00001, 6.5999994, 76.200005, 6.5999994);
        path.lineTo(50.4, 6.5999994);
        path.closePath();
        g.setPaint(customPaint);
        g.setStroke(customStroke);
        g.draw(path);
        g.setTransform(defaultTransform$3$1$1$2$4);
        // Restoring to defaultTransform$3$1 closes the vessel groups before the group for the plus
        // sign opens.
        g.setTransform(defaultTransform$3$1);
        float alpha$1$2 = 1.0f;
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$1*alpha$1$2));
        AffineTransform defaultTransform$1$2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        float alpha$1$2$1 = 1.0f;
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha*alpha$1*alpha$1$2*alpha$1$2$1));
        AffineTransform defaultTransform$1$2$1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 0.0f));
        // Plus sign in RGB (221,99,70), one 12-point polygon. Both arms are 10.9 wide (27.4 to
        // 38.3 and 78.7 to 89.6) and 53.6 long (6.0 to 59.6 and 57.3 to 110.9), centered at
        // (32.85, 84.15). It is drawn last, so where it overlaps the left vessel, between x 46.7
        // and 59.6, it covers it.
        Paint customPaint$12 = new Color(221, 99, 70, 255);
        path = new GeneralPath();
        path.moveTo(38.3, 78.7);
        path.lineTo(59.6, 78.7);
        path.lineTo(59.6, 89.6);
        path.lineTo(38.3, 89.6);
        path.lineTo(38.3, 110.9);
        path.lineTo(27.4, 110.9);
        path.lineTo(27.4, 89.6);
        path.lineTo(6.0, 89.6);
        path.lineTo(6.0, 78.7);
        path.lineTo(27.4, 78.7);
        path.lineTo(27.4, 57.3);
        path.lineTo(38.3, 57.3);
        path.closePath();
        g.setPaint(customPaint$12);
        g.fill(path);
        // Transforms are restored in reverse order of their saves, ending with defaultTransform so
        // that g leaves with the matrix it came in with.
        g.setTransform(defaultTransform$1$2$1);
        g.setTransform(defaultTransform$1$2);
        g.setTransform(defaultTransform$3);
        g.setTransform(defaultTransform$2);
        g.setTransform(defaultTransform$0);
        g.setTransform(defaultTransform);
    }

    /**
     * Left edge of the art box in art coordinates: the plus sign's left edge at x 6.0. paintIcon
     * subtracts this so the edge lands on the icon's x.
     */
    public static int getOrigX() {
        return 6;
    }

    /**
     * Top edge of the art box: the outermost contours start at y 4.5, and half the 1.0 stroke
     * width lies above them, giving 4.0.
     */
    public static int getOrigY() {
        return 4;
    }

    /**
     * Width of the art box: 6 + 117 = 123, which covers the right outline at x 122.3 plus its 0.5
     * half stroke, 122.8.
     */
    public static int getOrigWidth() {
        return 117;
    }

    /**
     * Height of the art box: 4 + 119 = 123, which covers the bottom outline at y 121.8 plus its
     * 0.5 half stroke, 122.3.
     */
    public static int getOrigHeight() {
        return 119;
    }

    /**
     * The icon size starts at the art's own size. An icon never given a dimension therefore paints
     * at scale 1.0, as 117 by 119 pixels.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Returns the size last set, which can be larger than what is painted on one axis, because
     * paintIcon keeps the aspect ratio.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Stores the new size for later paintIcon calls, with no bounds check. A null Dimension throws
     * NullPointerException, and a zero width or height makes the scale 0, so nothing is visible. A
     * negative value gives a negative scale, which flips the picture to the other side of (x, y).
     */
    @Override
    public void setDimension(Dimension newDimension) {
        width = newDimension.width;
        height = newDimension.height;
    }

    /**
     * Works on g.create(), a separate Graphics. Its rendering hint and transform, and the paint,
     * stroke and composite that paint leaves behind, are discarded by dispose, so the caller's
     * Graphics keeps its state. The cast requires g to be a Graphics2D, or it throws
     * ClassCastException.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // One uniform scale, the smaller of the two ratios, keeps the aspect ratio and fits the
        // art inside width by height. For example, setDimension(64, 32) gives coef1 = 64/117 ≈
        // 0.547 and coef2 = 32/119 ≈ 0.269. The scale is then 0.269, so the art is about 31.5 by
        // 32, drawn from x and leaving the rest of the 64 width blank.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // This translate must come after the scale. An art point p then maps to x + coef * (p − 6)
        // horizontally and y + coef * (p − 4) vertically, so the plus sign's left edge lands
        // exactly on x, and art x 123 lands on x + coef * 117.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
