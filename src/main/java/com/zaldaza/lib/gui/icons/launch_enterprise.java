/*
 * Draws a fixed 128 by 128 vector picture with Java2D and exposes it as a Flamingo ResizableIcon.
 * The static paint method fills one rectangle and ten paths in a fixed order, so later shapes
 * cover earlier ones. It places every shape with a single translate and restores each saved
 * transform in reverse order. The width and height fields hold the requested size, which
 * setDimension changes; paintIcon scales the drawing uniformly to fit that size on a copy of the
 * caller's Graphics.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances hold only the requested size; all drawing data sits inline in the static paint method,
 * so two instances differ only in width and height.
 */
public class launch_enterprise implements ResizableIcon{
            /**
             * Starts at the 128 by 128 design size from the getters below, so a new icon reports
             * that size until setDimension is called.
             */
            int width = getOrigWidth();
            int height = getOrigHeight();
        /**
         * Renders the picture in design coordinates onto g and puts g's transform back at the end;
         * callers scale g first, as paintIcon does.
         */
        public static void paint(Graphics2D g) {
            float coef = 1.0f;
            
            Composite defaultcomposite1 = g.getComposite();
            // Inherits the caller's opacity: only an AlphaComposite with rule SRC_OVER passes its
            // alpha on, so a caller alpha of 0.5 makes every shape below half transparent, while
            // any other composite leaves coef at 1.
            if (defaultcomposite1 instanceof AlphaComposite) {
                AlphaComposite ac = (AlphaComposite)defaultcomposite1;
                if (ac.getRule() == AlphaComposite.SRC_OVER) {
                    coef = ac.getAlpha();
                }
            }
            // Saved so the last line can restore the caller's transform after all the nested
            // groups below.
            AffineTransform origTransform = g.getTransform();

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * coef));
    AffineTransform defaultTransform_1 = g.getTransform();
    // The only offset in the drawing: it moves design point (-151, 153) to the origin, so for
    // example (-92.9, 155.5) lands at (58.1, 2.5) and the shapes fall inside the 0 to 128 box.
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 151.0f, -153.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * coef));
    AffineTransform defaultTransform_2 = g.getTransform();
    // Identity step; each group saves the transform before it and restores it afterwards, and the
    // restore calls must stay in reverse order of saving for the offset above to remain in force.
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * coef));
    AffineTransform defaultTransform_3 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    {
        // Both stops are white with alpha 0, and the gradient's own transform mirrors x; after the
        // offset the rectangle spans x 0 to 128 and y -0.1 to 128.2.
        LinearGradientPaint componentFillPaint2 = new LinearGradientPaint(new Point2D.Double(-451.0, 519.0), new Point2D.Double(-323.0, 519.0), new float[] { 0.0f, 1.0f }, new Color[] { new Color(255, 255, 255, 0), new Color(255, 255, 255, 0) }, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, -474.0f, -302.0f));
        Rectangle2D.Double rect = new Rectangle2D.Double(-151.0, 152.89999389648438, 128.0, 128.3000030517578);
        g.setPaint(componentFillPaint2);
        g.fill(rect);
    }
    // Pops two group levels; the translate applied after defaultTransform_1 stays active for every
    // shape that follows.
    g.setTransform(defaultTransform_3);
    g.setTransform(defaultTransform_2);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * coef));
    AffineTransform defaultTransform_4 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * coef));
    AffineTransform defaultTransform_5 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * coef));
    AffineTransform defaultTransform_6 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * coef));
    AffineTransform defaultTransform_7 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    {
            // Shapes are filled in source order, so this path lies beneath any later shape that
            // overlaps it.
            Color componentFillPaint__9 = new Color(91, 103, 112, 255);
            GeneralPath path = new GeneralPath();
            path.moveTo(-92.9, 155.5);
            path.lineTo(-118.4, 209.7);
            path.curveTo(-118.4, 209.8, -118.4, 209.9, -118.3, 209.9);
            path.lineTo(-98.100006, 221.0);
            path.curveTo(-98.00001, 221.1, -97.90001, 221.0, -97.8, 220.9);
            path.lineTo(-92.4, 155.5);
            path.curveTo(-92.5, 155.4, -92.8, 155.4, -92.9, 155.5);
            path.closePath();
            g.setPaint(componentFillPaint__9);
            g.fill(path);
    }
    g.setTransform(defaultTransform_7);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * coef));
    AffineTransform defaultTransform_8 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    {
            // Same colour as the previous path but in its own save and restore group around an
            // identity step.
            Color componentFillPaint__9 = new Color(91, 103, 112, 255);
            GeneralPath path = new GeneralPath();
            path.moveTo(-101.3, 262.6);
            path.lineTo(-102.700005, 280.1);
            path.curveTo(-102.700005, 280.2, -102.8, 280.30002, -102.9, 280.2);
            path.lineTo(-143.1, 262.6);
            path.curveTo(-143.20001, 262.6, -143.20001, 262.5, -143.20001, 262.4);
            path.lineTo(-129.1, 232.4);
            path.curveTo(-129.1, 232.29999, -129.0, 232.29999, -128.90001, 232.29999);
            path.lineTo(-99.90001, 244.19998);
            path.curveTo(-99.80001, 244.19998, -99.80001, 244.29999, -99.80001, 244.39998);
            path.lineTo(-101.3, 262.6);
            path.closePath();
            g.setPaint(componentFillPaint__9);
            g.fill(path);
    }
    g.setTransform(defaultTransform_8);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * coef));
    AffineTransform defaultTransform_9 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    {
            // A flat light fill is laid down first; the gradient path below has nearly the same
            // outline and paints over it.
            Color componentFillPaint__9 = new Color(194, 198, 201, 255);
            GeneralPath path = new GeneralPath();
            path.moveTo(-39.0, 262.7);
            path.lineTo(-99.8, 280.30002);
            path.curveTo(-99.9, 280.30002, -100.0, 280.2, -100.0, 280.1);
            path.lineTo(-98.7, 262.6);
            path.lineTo(-89.899994, 155.3);
            path.curveTo(-89.899994, 155.1, -89.59999, 155.1, -89.59999, 155.2);
            path.lineTo(-38.89999, 262.4);
            path.curveTo(-38.8, 262.6, -38.9, 262.7, -39.0, 262.7);
            path.closePath();
            g.setPaint(componentFillPaint__9);
            g.fill(path);
    }
    g.setTransform(defaultTransform_9);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * coef));
    AffineTransform defaultTransform_10 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    {
            // Six stops run horizontally from light grey at x -100.04 to dark at x -38.81, about
            // 51 to 112 after the offset; NO_CYCLE clamps points outside that span to the end
            // colours, and the identity gradient transform keeps the stops in path coordinates.
            LinearGradientPaint componentFillPaint__9 = new LinearGradientPaint(new Point2D.Double(-100.03949737548828, 217.62139892578125), new Point2D.Double(-38.805999755859375, 217.62139892578125), new float[] { 0.0f, 0.1867f, 0.3878f, 0.5955f, 0.8066f, 1.0f }, new Color[] { new Color(194, 198, 201, 255), new Color(190, 194, 197, 255), new Color(177, 182, 186, 255), new Color(155, 162, 167, 255), new Color(125, 135, 142, 255), new Color(91, 103, 112, 255) }, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
            GeneralPath path = new GeneralPath();
            path.moveTo(-38.9, 262.7);
            path.lineTo(-100.0, 280.40002);
            path.curveTo(-100.0, 280.40002, -100.1, 280.40002, -100.1, 280.30002);
            path.lineTo(-98.799995, 262.6);
            path.lineTo(-89.899994, 154.90001);
            path.curveTo(-89.899994, 154.8, -89.799995, 154.8, -89.799995, 154.90001);
            path.lineTo(-38.9, 262.7);
            path.curveTo(-38.8, 262.6, -38.8, 262.7, -38.9, 262.7);
            path.closePath();
            g.setPaint(componentFillPaint__9);
            g.fill(path);
    }
    g.setTransform(defaultTransform_10);
    // Closes the group of four shapes opened at defaultTransform_6.
    g.setTransform(defaultTransform_6);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * coef));
    AffineTransform defaultTransform_11 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * coef));
    AffineTransform defaultTransform_12 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    {
            // Each curveTo rounds a corner with control points only 0.1 units apart, so at the 128
            // pixel size the corners look nearly sharp.
            Color componentFillPaint__7 = new Color(37, 55, 70, 255);
            GeneralPath path = new GeneralPath();
            path.moveTo(-98.2, 223.1);
            path.lineTo(-119.0, 211.40001);
            path.curveTo(-119.1, 211.40001, -119.2, 211.40001, -119.2, 211.50002);
            path.lineTo(-121.6, 216.70001);
            path.curveTo(-121.6, 216.80002, -121.6, 216.90001, -121.5, 216.90001);
            path.lineTo(-98.7, 228.50002);
            path.curveTo(-98.6, 228.60002, -98.5, 228.50002, -98.399994, 228.40001);
            path.lineTo(-97.99999, 223.3);
            path.curveTo(-98.1, 223.2, -98.1, 223.2, -98.2, 223.1);
            path.closePath();
            g.setPaint(componentFillPaint__7);
            g.fill(path);
    }
    g.setTransform(defaultTransform_12);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * coef));
    AffineTransform defaultTransform_13 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    {
            Color componentFillPaint__6 = new Color(100, 129, 165, 255);
            GeneralPath path = new GeneralPath();
            path.moveTo(-98.8, 230.3);
            path.lineTo(-122.3, 218.5);
            path.curveTo(-122.4, 218.5, -122.5, 218.5, -122.5, 218.6);
            path.lineTo(-124.9, 223.70001);
            path.curveTo(-124.9, 223.80002, -124.9, 223.90001, -124.8, 223.90001);
            path.lineTo(-99.3, 235.6);
            path.curveTo(-99.200005, 235.70001, -99.100006, 235.6, -99.100006, 235.5);
            path.lineTo(-98.700005, 230.5);
            path.curveTo(-98.7, 230.4, -98.7, 230.3, -98.8, 230.3);
            path.closePath();
            g.setPaint(componentFillPaint__6);
            g.fill(path);
    }
    g.setTransform(defaultTransform_13);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * coef));
    AffineTransform defaultTransform_14 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    {
            Color componentFillPaint__5 = new Color(29, 119, 234, 255);
            GeneralPath path = new GeneralPath();
            path.moveTo(-99.9, 242.6);
            path.lineTo(-128.2, 230.90001);
            path.curveTo(-128.3, 230.90001, -128.3, 230.8, -128.3, 230.70001);
            path.lineTo(-125.9, 225.50002);
            path.curveTo(-125.9, 225.40001, -125.8, 225.40001, -125.700005, 225.40001);
            path.lineTo(-99.40001, 237.3);
            path.curveTo(-99.30001, 237.3, -99.30001, 237.40001, -99.30001, 237.5);
            path.lineTo(-99.70001, 242.5);
            path.curveTo(-99.7, 242.6, -99.8, 242.7, -99.9, 242.6);
            path.closePath();
            g.setPaint(componentFillPaint__5);
            g.fill(path);
    }
    g.setTransform(defaultTransform_14);
    // Closes the three-band group; the next group draws three more shapes whose right edge is the
    // vertical line x -30.7, which is 120.3 after the offset.
    g.setTransform(defaultTransform_11);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * coef));
    AffineTransform defaultTransform_15 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * coef));
    AffineTransform defaultTransform_16 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    {
            Color componentFillPaint__4 = new Color(37, 55, 70, 255);
            GeneralPath path = new GeneralPath();
            path.moveTo(-30.7, 188.7);
            path.lineTo(-30.7, 173.7);
            path.curveTo(-30.7, 173.59999, -30.800001, 173.5, -30.900002, 173.5);
            path.lineTo(-70.600006, 189.5);
            path.curveTo(-70.700005, 189.5, -70.700005, 189.6, -70.700005, 189.7);
            path.lineTo(-65.9, 199.59999);
            path.curveTo(-65.9, 199.7, -65.8, 199.7, -65.700005, 199.7);
            path.lineTo(-30.800003, 188.8);
            path.curveTo(-30.7, 188.9, -30.7, 188.8, -30.7, 188.7);
            path.closePath();
            g.setPaint(componentFillPaint__4);
            g.fill(path);
    }
    g.setTransform(defaultTransform_16);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * coef));
    AffineTransform defaultTransform_17 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    {
            Color componentFillPaint__3 = new Color(100, 129, 165, 255);
            GeneralPath path = new GeneralPath();
            path.moveTo(-30.7, 206.7);
            path.lineTo(-30.7, 192.2);
            path.curveTo(-30.7, 192.09999, -30.800001, 192.0, -30.900002, 192.0);
            path.lineTo(-64.600006, 201.9);
            path.curveTo(-64.700005, 201.9, -64.8, 202.0, -64.700005, 202.09999);
            path.lineTo(-59.900005, 211.99998);
            path.curveTo(-59.900005, 212.09999, -59.800007, 212.09999, -59.700005, 212.09999);
            path.lineTo(-30.800005, 206.79999);
            path.curveTo(-30.7, 206.9, -30.7, 206.8, -30.7, 206.7);
            path.closePath();
            g.setPaint(componentFillPaint__3);
            g.fill(path);
    }
    g.setTransform(defaultTransform_17);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * coef));
    AffineTransform defaultTransform_18 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    {
            // Drawn last, so this shape lies on top of anything it overlaps.
            Color componentFillPaint__2 = new Color(29, 119, 234, 255);
            GeneralPath path = new GeneralPath();
            path.moveTo(-30.7, 210.3);
            path.lineTo(-30.7, 224.8);
            path.curveTo(-30.7, 224.90001, -30.800001, 225.0, -30.900002, 225.0);
            path.lineTo(-53.600002, 225.0);
            path.curveTo(-53.7, 225.0, -53.7, 225.0, -53.800003, 224.9);
            path.lineTo(-58.600002, 215.09999);
            path.curveTo(-58.7, 214.99998, -58.600002, 214.9, -58.500004, 214.9);
            path.lineTo(-31.000004, 210.29999);
            path.curveTo(-30.8, 210.1, -30.7, 210.2, -30.7, 210.3);
            path.closePath();
            g.setPaint(componentFillPaint__2);
            g.fill(path);
    }
    g.setTransform(defaultTransform_18);

    // Unwinds the remaining saved levels in reverse order of saving.
    g.setTransform(defaultTransform_15);

    g.setTransform(defaultTransform_5);

    g.setTransform(defaultTransform_4);

    // defaultTransform_1 was taken before the offset was applied, so this restore removes the
    // translate.
    g.setTransform(defaultTransform_1);
            // origTransform equals defaultTransform_1 because nothing changed the transform
            // between the two saves, so this leaves the caller's transform as it was.
            g.setTransform(origTransform);
    }

        /**
         * Design-space box used by paintIcon: origin at 0,0 and a 128 unit square, which the
         * offset in paint fits the shapes into.
         */
        public static int getOrigX() {
            return 0;
        }
        public static int getOrigY() {
            return 0;
        }
        public static int getOrigWidth() {
            return 128;
        }
        public static int getOrigHeight() {
            return 128;
        }

        /**
         * Reports the requested height, not the painted one; with a non-square size the drawing
         * fills only the smaller side.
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
         * Stores the size used by later paintIcon calls; a null Dimension throws
         * NullPointerException on the field read, and a zero side gives a zero scale, so nothing
         * visible is drawn.
         */
        @Override
        public void setDimension(Dimension o) {
            width = o.width;
            height = o.height;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Works on a copy so that the hint, translate, scale and composite changes never reach
            // the caller's Graphics, and dispose releases the copy at the end; the cast throws
            // ClassCastException if the Graphics is not a Graphics2D.
            Graphics2D g2d = (Graphics2D) g.create();
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.translate(x, y);
            // uniform scale so the icon fits the requested size
            double coef1 = (double) width / (double) getOrigWidth();
            double coef2 = (double) height / (double) getOrigHeight();
            // Taking the smaller ratio keeps proportions: for a size of 64 by 32, coef1 is 0.5 and
            // coef2 is 0.25, so a 32 by 32 picture is drawn with its top-left corner at (x, y).
            double coef = Math.min(coef1, coef2);
            g2d.scale(coef, coef);
            // Applied after scaling so the design origin maps to (x, y); with origin 0,0 it shifts
            // nothing, but it keeps the mapping right if getOrigX or getOrigY return other values.
            g2d.translate(-getOrigX(), -getOrigY());
            paint(g2d);
            g2d.dispose();
        }
    }
