/*
 * Draws a 96 by 96 grid icon with Java2D and offers it as a resizable Swing icon. The static paint
 * method works in fixed 96-unit coordinates. It first fills one frame with 25 square holes in a
 * five-by-five layout. It then fills six full-height vertical columns over the frame's vertical
 * lines, and every fill uses a black-and-white striped linear gradient. An instance holds only a
 * target width and height, which start at 96 and change through setDimension. paintIcon copies the
 * Graphics, enables antialiasing, moves to the requested corner, scales by the smaller of width/96
 * and height/96 so the square keeps its shape, and calls paint on the copy.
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
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Fulfils Flamingo's ResizableIcon contract, which adds setDimension to the Swing Icon methods.
 * Each instance keeps its own size, while the drawing itself is shared through the static paint.
 */
public class le_show_grid implements ResizableIcon {
    /**
     * Current icon size in pixels. Both start at the 96 returned by getOrigWidth and
     * getOrigHeight, so a new icon paints at 1:1 scale until setDimension is called.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Fills the icon into g2 in its own 96x96 unit space from the current origin, with no scaling.
     * Callers wanting another size must scale g2 first, as paintIcon does. It changes g2's paint
     * and composite and returns with the transform put back to its entry value, but with the paint
     * and composite left as last set. g2 must not be null, because getComposite is called on it
     * first.
     */
    public static void paint(Graphics2D g2) {
        // Both are reused for every shape and gradient below, and each fill assigns them fresh
        // just before use.
        GeneralPath path = null;
        Paint paint = null;
        // Opacity factor taken from the caller's composite. For example, a caller that set
        // SRC_OVER at 0.4 gets every fill drawn at 0.4.
        float alpha = 1.0f;
        Composite prevComposite = g2.getComposite();
        // A composite that is not an AlphaComposite, such as a custom blend, leaves alpha at 1.0
        // and is replaced by plain SRC_OVER.
        if (prevComposite instanceof AlphaComposite) {
            AlphaComposite prevAlphaComp = (AlphaComposite) prevComposite;
            // Only the SRC_OVER rule contributes its alpha. For rules such as SRC or DST_IN the
            // alpha is ignored and the icon draws at full opacity.
            if (prevAlphaComp.getRule() == AlphaComposite.SRC_OVER) {
                alpha = prevAlphaComp.getAlpha();
            }
        }
        // Saved so the last statement can hand g2 back with exactly the transform it came in with.
        AffineTransform defaultTransform = g2.getTransform();
        // Every composite set in this method is SRC_OVER at a factor of 1.0 or 0.5 times alpha.
        // Since alpha lies in 0 to 1, the value passed always stays in the range
        // AlphaComposite.getInstance accepts.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        // Each saved transform pairs with a later setTransform, and restoring in reverse order of
        // capture unwinds the nested concatenations.
        AffineTransform _tempTransform_1_up = g2.getTransform();
        // The matrix is the identity, because the negative zero offsets equal zero. The frame
        // below is therefore drawn in the caller's transform unchanged.
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        // Inner save for the frame group; it is restored right after the frame fill.
        AffineTransform _tempTransform_1_up2 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Vertical gradient with an identity gradient transform. Fraction 0 sits at y = 96 and
        // fraction 1 at y ≈ 0, so stop f lands at y ≈ 96 − 96f. The 18 stops form six black,
        // white, black triples, the last triple using (11, 13, 14). For example, 0.0245 to 0.0675
        // spans y ≈ 93.6 to 89.5 with white at y ≈ 91.9, matching the band from y = 89.5 to 93.5.
        // LinearGradientPaint needs as many colors as fractions and strictly increasing fractions,
        // or it throws IllegalArgumentException. With NO_CYCLE, points past either end take that
        // end's color.
        paint = new LinearGradientPaint(new Point2D.Double(48.0004997253418, 96.0), new Point2D.Double(48.0004997253418, 0.0004882811917923391), new float[]{0.0245f, 0.0429f, 0.0675f, 0.2086f, 0.2331f, 0.2454f, 0.3865f, 0.411f, 0.4294f, 0.5644f, 0.589f, 0.6135f, 0.7485f, 0.7669f, 0.7975f, 0.9325f, 0.9509f, 0.9755f}, new Color[]{new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(11, 13, 14, 255), new Color(255, 255, 255, 255), new Color(11, 13, 14, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The first subpath is the outer outline: a square from 2.5 to 93.5 on both axes. It has
        // six 4-unit tabs per side that reach the canvas edges at 0 and 96, placed at 2.5–6.5,
        // 19.9–23.9, 37.3–41.3, 54.7–58.7, 72.1–76.1 and 89.5–93.5. It runs right to left along
        // the top, down the left, left to right along the bottom and up the right side.
        path = new GeneralPath();
        // Starts on the right edge at y = 6.5 and climbs into the top-right corner tab.
        path.moveTo(96.0, 6.5);
        path.lineTo(96.0, 2.5);
        path.lineTo(93.5, 2.5);
        path.lineTo(93.5, 0.0);
        path.lineTo(89.5, 0.0);
        path.lineTo(89.5, 2.5);
        // Each 4-unit rise to y = 0 and back forms one top tab. The 13.4-unit runs at y = 2.5
        // between tabs are the frame's top edge.
        path.lineTo(76.1, 2.5);
        path.lineTo(76.1, 0.0);
        path.lineTo(72.1, 0.0);
        path.lineTo(72.1, 2.5);
        path.lineTo(58.7, 2.5);
        path.lineTo(58.7, 0.0);
        path.lineTo(54.7, 0.0);
        path.lineTo(54.7, 2.5);
        path.lineTo(41.3, 2.5);
        path.lineTo(41.3, 0.0);
        path.lineTo(37.3, 0.0);
        path.lineTo(37.3, 2.5);
        path.lineTo(23.9, 2.5);
        path.lineTo(23.9, 0.0);
        path.lineTo(19.9, 0.0);
        path.lineTo(19.9, 2.5);
        path.lineTo(6.5, 2.5);
        path.lineTo(6.5, 0.0);
        path.lineTo(2.5, 0.0);
        path.lineTo(2.5, 2.5);
        // Top-left corner tab. The outline reaches x = 0 and y = 0 only through tabs, so the
        // 2.5-unit square at the canvas corner (0, 0) stays unfilled, and the same holds at the
        // other three corners.
        path.lineTo(0.0, 2.5);
        path.lineTo(0.0, 6.5);
        path.lineTo(2.5, 6.5);
        path.lineTo(2.5, 19.9);
        path.lineTo(0.0, 19.9);
        path.lineTo(0.0, 23.9);
        path.lineTo(2.5, 23.9);
        path.lineTo(2.5, 37.3);
        path.lineTo(0.0, 37.3);
        path.lineTo(0.0, 41.3);
        path.lineTo(2.5, 41.3);
        // 54.699997 differs from the 54.7 used elsewhere by less than a millionth of a unit, far
        // below a pixel at any practical size.
        path.lineTo(2.5, 54.699997);
        path.lineTo(0.0, 54.699997);
        path.lineTo(0.0, 58.699997);
        path.lineTo(2.5, 58.699997);
        path.lineTo(2.5, 72.1);
        path.lineTo(0.0, 72.1);
        path.lineTo(0.0, 76.1);
        path.lineTo(2.5, 76.1);
        path.lineTo(2.5, 89.5);
        path.lineTo(0.0, 89.5);
        path.lineTo(0.0, 93.5);
        path.lineTo(2.5, 93.5);
        // Bottom-left corner tab, after which the outline runs rightward along the bottom at y =
        // 93.5 with tabs down to y = 96.
        path.lineTo(2.5, 96.0);
        path.lineTo(6.5, 96.0);
        path.lineTo(6.5, 93.5);
        path.lineTo(19.9, 93.5);
        path.lineTo(19.9, 96.0);
        path.lineTo(23.9, 96.0);
        path.lineTo(23.9, 93.5);
        path.lineTo(37.3, 93.5);
        path.lineTo(37.3, 96.0);
        path.lineTo(41.3, 96.0);
        path.lineTo(41.3, 93.5);
        path.lineTo(54.699997, 93.5);
        path.lineTo(54.699997, 96.0);
        path.lineTo(58.699997, 96.0);
        path.lineTo(58.699997, 93.5);
        path.lineTo(72.1, 93.5);
        path.lineTo(72.1, 96.0);
        path.lineTo(76.1, 96.0);
        path.lineTo(76.1, 93.5);
        path.lineTo(89.5, 93.5);
        path.lineTo(89.5, 96.0);
        path.lineTo(93.5, 96.0);
        path.lineTo(93.5, 93.5);
        // Bottom-right corner tab. From here the outline climbs the right side with tabs out to x
        // = 96.
        path.lineTo(96.0, 93.5);
        path.lineTo(96.0, 89.5);
        path.lineTo(93.5, 89.5);
        path.lineTo(93.5, 76.1);
        path.lineTo(96.0, 76.1);
        path.lineTo(96.0, 72.1);
        path.lineTo(93.5, 72.1);
        path.lineTo(93.5, 58.7);
        path.lineTo(96.0, 58.7);
        path.lineTo(96.0, 54.7);
        path.lineTo(93.5, 54.7);
        path.lineTo(93.5, 41.3);
        path.lineTo(96.0, 41.3);
        path.lineTo(96.0, 37.3);
        path.lineTo(93.5, 37.3);
        path.lineTo(93.5, 23.9);
        path.lineTo(96.0, 23.9);
        path.lineTo(96.0, 19.9);
        path.lineTo(93.5, 19.9);
        path.lineTo(93.5, 6.5);
        path.lineTo(96.0, 6.5);
        // closePath joins back to (96, 6.5) and completes the outline, before the holes begin with
        // their own moveTo.
        path.closePath();
        // The 25 subpaths that follow are cells, each 13.4 units square, with edges at 6.5, 19.9,
        // 23.9, 37.3, 41.3, 54.7, 58.7, 72.1, 76.1 and 89.5; this one spans x 58.7–72.1 and y
        // 6.5–19.9. Each runs opposite to the outline, so under GeneralPath's default non-zero
        // winding rule their winding cancels the outline's and they become holes. This leaves
        // 4-unit lines between the cells, and reversing any one cell would fill it instead.
        path.moveTo(72.1, 6.5);
        path.lineTo(72.1, 19.9);
        path.lineTo(58.7, 19.9);
        path.lineTo(58.7, 6.5);
        path.lineTo(72.1, 6.5);
        path.closePath();
        path.moveTo(41.3, 37.3);
        path.lineTo(41.3, 23.9);
        path.lineTo(54.699997, 23.9);
        path.lineTo(54.699997, 37.3);
        path.lineTo(41.3, 37.3);
        path.closePath();
        path.moveTo(54.7, 41.3);
        path.lineTo(54.7, 54.699997);
        path.lineTo(41.3, 54.699997);
        path.lineTo(41.3, 41.3);
        path.lineTo(54.7, 41.3);
        path.closePath();
        // Starts from a different corner from its neighbours but still runs clockwise on screen,
        // so it is a hole like the rest.
        path.moveTo(37.3, 37.3);
        path.lineTo(23.9, 37.3);
        path.lineTo(23.9, 23.9);
        path.lineTo(37.3, 23.9);
        path.lineTo(37.3, 37.3);
        path.closePath();
        path.moveTo(37.3, 41.3);
        path.lineTo(37.3, 54.699997);
        path.lineTo(23.9, 54.699997);
        path.lineTo(23.9, 41.3);
        path.lineTo(37.3, 41.3);
        path.closePath();
        path.moveTo(37.3, 58.7);
        path.lineTo(37.3, 72.1);
        path.lineTo(23.9, 72.1);
        path.lineTo(23.9, 58.7);
        path.lineTo(37.3, 58.7);
        path.closePath();
        path.moveTo(41.3, 58.7);
        path.lineTo(54.699997, 58.7);
        path.lineTo(54.699997, 72.1);
        path.lineTo(41.3, 72.1);
        path.lineTo(41.3, 58.7);
        path.closePath();
        path.moveTo(58.7, 58.7);
        path.lineTo(72.1, 58.7);
        path.lineTo(72.1, 72.1);
        path.lineTo(58.7, 72.1);
        path.lineTo(58.7, 58.7);
        path.closePath();
        path.moveTo(58.7, 54.7);
        path.lineTo(58.7, 41.3);
        path.lineTo(72.1, 41.3);
        path.lineTo(72.1, 54.699997);
        path.lineTo(58.7, 54.699997);
        path.closePath();
        path.moveTo(58.7, 37.3);
        path.lineTo(58.7, 23.9);
        path.lineTo(72.1, 23.9);
        path.lineTo(72.1, 37.3);
        path.lineTo(58.7, 37.3);
        path.closePath();
        path.moveTo(54.7, 6.5);
        path.lineTo(54.7, 19.9);
        path.lineTo(41.3, 19.9);
        path.lineTo(41.3, 6.5);
        path.lineTo(54.7, 6.5);
        path.closePath();
        path.moveTo(37.3, 6.5);
        path.lineTo(37.3, 19.9);
        path.lineTo(23.9, 19.9);
        path.lineTo(23.9, 6.5);
        path.lineTo(37.3, 6.5);
        path.closePath();
        // Top-left cell, x and y 6.5–19.9. The first column of cells starts here and continues
        // downward in the next four subpaths.
        path.moveTo(6.5, 6.5);
        path.lineTo(19.9, 6.5);
        path.lineTo(19.9, 19.9);
        path.lineTo(6.5, 19.9);
        path.lineTo(6.5, 6.5);
        path.closePath();
        path.moveTo(6.5, 23.9);
        path.lineTo(19.9, 23.9);
        path.lineTo(19.9, 37.3);
        path.lineTo(6.5, 37.3);
        path.lineTo(6.5, 23.9);
        path.closePath();
        path.moveTo(6.5, 41.3);
        path.lineTo(19.9, 41.3);
        path.lineTo(19.9, 54.699997);
        path.lineTo(6.5, 54.699997);
        path.lineTo(6.5, 41.3);
        path.closePath();
        path.moveTo(6.5, 58.7);
        path.lineTo(19.9, 58.7);
        path.lineTo(19.9, 72.1);
        path.lineTo(6.5, 72.1);
        path.lineTo(6.5, 58.7);
        path.closePath();
        path.moveTo(6.5, 89.5);
        path.lineTo(6.5, 76.1);
        path.lineTo(19.9, 76.1);
        path.lineTo(19.9, 89.5);
        path.lineTo(6.5, 89.5);
        path.closePath();
        path.moveTo(23.9, 89.5);
        path.lineTo(23.9, 76.1);
        path.lineTo(37.3, 76.1);
        path.lineTo(37.3, 89.5);
        path.lineTo(23.9, 89.5);
        path.closePath();
        path.moveTo(41.3, 89.5);
        path.lineTo(41.3, 76.1);
        path.lineTo(54.699997, 76.1);
        path.lineTo(54.699997, 89.5);
        path.lineTo(41.3, 89.5);
        path.closePath();
        path.moveTo(58.7, 89.5);
        path.lineTo(58.7, 76.1);
        path.lineTo(72.1, 76.1);
        path.lineTo(72.1, 89.5);
        path.lineTo(58.7, 89.5);
        path.closePath();
        // Bottom-right cell, x and y 76.1–89.5. The remaining four cells walk up the last column
        // to y = 6.5.
        path.moveTo(89.5, 89.5);
        path.lineTo(76.1, 89.5);
        path.lineTo(76.1, 76.1);
        path.lineTo(89.5, 76.1);
        path.lineTo(89.5, 89.5);
        path.closePath();
        path.moveTo(89.5, 72.1);
        path.lineTo(76.1, 72.1);
        path.lineTo(76.1, 58.7);
        path.lineTo(89.5, 58.7);
        path.lineTo(89.5, 72.1);
        path.closePath();
        path.moveTo(89.5, 54.7);
        path.lineTo(76.1, 54.7);
        path.lineTo(76.1, 41.3);
        path.lineTo(89.5, 41.3);
        path.lineTo(89.5, 54.7);
        path.closePath();
        path.moveTo(89.5, 37.3);
        path.lineTo(76.1, 37.3);
        path.lineTo(76.1, 23.9);
        path.lineTo(89.5, 23.9);
        path.lineTo(89.5, 37.3);
        path.closePath();
        path.moveTo(89.5, 19.9);
        path.lineTo(76.1, 19.9);
        path.lineTo(76.1, 6.5);
        path.lineTo(89.5, 6.5);
        path.lineTo(89.5, 19.9);
        path.closePath();
        // One fill draws the outline and all 25 holes with the vertical gradient, so the
        // horizontal lines get bottom-to-top striping. The vertical lines are painted over again
        // by the column fills below.
        g2.setPaint(paint);
        g2.fill(path);
        // Returns to the transform saved just before this group's identity concatenation.
        g2.setTransform(_tempTransform_1_up2);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        // Save, identity concatenation and restore with nothing drawn in between, so the transform
        // after this block equals the one before it.
        AffineTransform _tempTransform_2_up2 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_2_up2);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (0.5f * alpha)));
        // _tempTransform_3_up is restored only near the end, after the last column fill, so it
        // brackets the whole column-drawing group.
        AffineTransform _tempTransform_3_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Sets opacity back to the full inherited alpha; every column fill below uses this value.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_3_up2 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_3_up2);
        // Each of these save, identity-concatenate and restore triples leaves the transform as it
        // found it and re-sets SRC_OVER at alpha. The state entering the column fills is therefore
        // the caller's transform at full inherited opacity.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_4_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_4_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_5_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_5_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_6_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_6_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_7_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_7_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_8_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_8_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_9_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_9_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_10_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_10_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_11_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_11_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_12_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_12_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_13_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_13_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_14_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_14_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_15_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_15_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_16_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_16_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_17_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_17_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_18_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_18_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_19_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_19_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_20_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_20_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_21_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_21_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_22_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_22_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_23_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_23_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_24_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_24_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_25_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setTransform(_tempTransform_25_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        // Brackets the first column. Each column below repeats the same steps: save, identity
        // concatenation, new gradient and path, fill, restore.
        AffineTransform _tempTransform_29_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The two near-zero entries make the gradient transform, to within about 4e-8, map (x, y)
        // to (y + 29.3398, 126.4175 − x). The start point (78.418, 66.660) lands at (96.0, 48.0)
        // and the end point (78.418, −29.340) at (0.0, 48.0), so the stripes now run horizontally
        // with stop f at x ≈ 96 − 96f. The first triple therefore puts white at x ≈ 91.9, inside
        // the column from x = 89.5 to 93.5.
        paint = new LinearGradientPaint(new Point2D.Double(78.41799926757812, 66.66020202636719), new Point2D.Double(78.41799926757812, -29.339799880981445), new float[]{0.0245f, 0.0429f, 0.0675f, 0.2086f, 0.2331f, 0.2454f, 0.3865f, 0.411f, 0.4294f, 0.5644f, 0.589f, 0.6135f, 0.7485f, 0.7669f, 0.7975f, 0.9325f, 0.9509f, 0.9755f}, new Color[]{new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(11, 13, 14, 255), new Color(255, 255, 255, 255), new Color(11, 13, 14, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139E-8f, -1.0f, 1.0f, -4.371139E-8f, 29.3398f, 126.4175f));
        // A 4-unit column from x ≈ 54.7 to 58.7 over the full height 0 to 96, lying over the line
        // between the third and fourth cell columns. The steps at y = 0.453 and 95.547 and the
        // few-thousandths offsets only nudge its edges.
        path = new GeneralPath();
        path.moveTo(58.67, 0.453);
        path.lineTo(58.699, 0.453);
        path.lineTo(58.699, 0.0);
        path.lineTo(54.699, 0.0);
        path.lineTo(54.699, 0.453);
        path.lineTo(54.7, 0.453);
        path.lineTo(54.7, 95.547);
        path.lineTo(54.699, 95.547);
        path.lineTo(54.699, 96.0);
        path.lineTo(58.699, 96.0);
        path.lineTo(58.699, 95.547);
        path.lineTo(58.67, 95.547);
        path.closePath();
        // Drawn after the frame, so under SRC_OVER this horizontal shading covers the frame's
        // vertical gradient wherever the column overlaps it, including where it crosses the
        // horizontal lines.
        g2.setPaint(paint);
        g2.fill(path);
        // Restores this column's own saved transform, keeping each save matched to one restore.
        g2.setTransform(_tempTransform_29_up);
        // Full inherited alpha again before the next column; every column group re-sets it the
        // same way.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_30_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        paint = new LinearGradientPaint(new Point2D.Double(78.41799926757812, 66.66020202636719), new Point2D.Double(78.41799926757812, -29.339799880981445), new float[]{0.0245f, 0.0429f, 0.0675f, 0.2086f, 0.2331f, 0.2454f, 0.3865f, 0.411f, 0.4294f, 0.5644f, 0.589f, 0.6135f, 0.7485f, 0.7669f, 0.7975f, 0.9325f, 0.9509f, 0.9755f}, new Color[]{new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(11, 13, 14, 255), new Color(255, 255, 255, 255), new Color(11, 13, 14, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139E-8f, -1.0f, 1.0f, -4.371139E-8f, 29.3398f, 126.4175f));
        // Column from x ≈ 19.9 to 23.9, between the first and second cell columns. Its right edge
        // alternates between 23.9 and 23.946 beside the cells and the gaps.
        path = new GeneralPath();
        path.moveTo(23.9, 89.5);
        path.lineTo(23.9, 76.1);
        path.lineTo(23.946, 76.1);
        path.lineTo(23.946, 72.1);
        path.lineTo(23.9, 72.1);
        path.lineTo(23.9, 58.699);
        path.lineTo(23.946, 58.699);
        path.lineTo(23.946, 54.699);
        path.lineTo(23.9, 54.699);
        path.lineTo(23.9, 41.3);
        path.lineTo(23.946, 41.3);
        path.lineTo(23.946, 37.3);
        path.lineTo(23.899, 37.3);
        path.lineTo(23.899, 23.9);
        path.lineTo(23.946, 23.9);
        path.lineTo(23.946, 19.9);
        path.lineTo(23.899, 19.9);
        path.lineTo(23.899, 6.5);
        path.lineTo(23.946, 6.5);
        path.lineTo(23.946, 2.5);
        path.lineTo(23.899, 2.5);
        path.lineTo(23.899, 0.0);
        // The left side runs down x = 19.899, with a few stretches at 19.9 and several collinear
        // points that do not change the shape.
        path.lineTo(19.899, 0.0);
        path.lineTo(19.899, 0.453);
        path.lineTo(19.899, 2.5);
        path.lineTo(19.899, 6.5);
        path.lineTo(19.899, 19.9);
        path.lineTo(19.899, 23.9);
        path.lineTo(19.899, 37.3);
        path.lineTo(19.899, 41.3);
        path.lineTo(19.9, 41.3);
        path.lineTo(19.9, 54.699);
        path.lineTo(19.899, 54.699);
        path.lineTo(19.899, 58.699);
        path.lineTo(19.9, 58.699);
        path.lineTo(19.9, 72.1);
        path.lineTo(19.899, 72.1);
        path.lineTo(19.899, 76.1);
        path.lineTo(19.9, 76.1);
        path.lineTo(19.9, 89.5);
        path.lineTo(19.899, 89.5);
        path.lineTo(19.899, 93.5);
        path.lineTo(19.9, 93.5);
        path.lineTo(19.9, 96.0);
        path.lineTo(23.9, 96.0);
        path.lineTo(23.9, 93.5);
        path.lineTo(23.946, 93.5);
        path.lineTo(23.946, 89.5);
        path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
        g2.setTransform(_tempTransform_30_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_31_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        paint = new LinearGradientPaint(new Point2D.Double(78.41799926757812, 66.66020202636719), new Point2D.Double(78.41799926757812, -29.339799880981445), new float[]{0.0245f, 0.0429f, 0.0675f, 0.2086f, 0.2331f, 0.2454f, 0.3865f, 0.411f, 0.4294f, 0.5644f, 0.589f, 0.6135f, 0.7485f, 0.7669f, 0.7975f, 0.9325f, 0.9509f, 0.9755f}, new Color[]{new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(11, 13, 14, 255), new Color(255, 255, 255, 255), new Color(11, 13, 14, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139E-8f, -1.0f, 1.0f, -4.371139E-8f, 29.3398f, 126.4175f));
        // Column from x ≈ 72.1 to 76.1, between the fourth and fifth cell columns. The right edge
        // alternates between 76.1 and 76.166 and the left edge between 72.1 and 72.068.
        path = new GeneralPath();
        path.moveTo(76.1, 89.5);
        path.lineTo(76.1, 76.1);
        path.lineTo(76.166, 76.1);
        path.lineTo(76.166, 72.1);
        path.lineTo(76.1, 72.1);
        path.lineTo(76.1, 58.699);
        path.lineTo(76.166, 58.699);
        path.lineTo(76.166, 54.699);
        path.lineTo(76.1, 54.699);
        path.lineTo(76.1, 41.3);
        path.lineTo(76.166, 41.3);
        path.lineTo(76.166, 37.3);
        path.lineTo(76.1, 37.3);
        path.lineTo(76.1, 23.9);
        path.lineTo(76.166, 23.9);
        path.lineTo(76.166, 19.9);
        path.lineTo(76.1, 19.9);
        path.lineTo(76.1, 6.5);
        path.lineTo(76.166, 6.5);
        path.lineTo(76.166, 2.5);
        path.lineTo(76.1, 2.5);
        path.lineTo(76.1, 0.0);
        path.lineTo(72.1, 0.0);
        path.lineTo(72.1, 2.5);
        path.lineTo(72.068, 2.5);
        path.lineTo(72.068, 6.5);
        path.lineTo(72.1, 6.5);
        path.lineTo(72.1, 19.9);
        path.lineTo(72.068, 19.9);
        path.lineTo(72.068, 23.9);
        path.lineTo(72.1, 23.9);
        path.lineTo(72.1, 37.3);
        path.lineTo(72.068, 37.3);
        path.lineTo(72.068, 41.3);
        path.lineTo(72.1, 41.3);
        path.lineTo(72.1, 54.699);
        path.lineTo(72.068, 54.699);
        path.lineTo(72.068, 58.699);
        path.lineTo(72.1, 58.699);
        path.lineTo(72.1, 72.1);
        path.lineTo(72.068, 72.1);
        path.lineTo(72.068, 76.1);
        path.lineTo(72.1, 76.1);
        path.lineTo(72.1, 89.5);
        path.lineTo(72.068, 89.5);
        path.lineTo(72.068, 93.5);
        path.lineTo(72.1, 93.5);
        path.lineTo(72.1, 96.0);
        path.lineTo(76.1, 96.0);
        path.lineTo(76.1, 93.5);
        path.lineTo(76.166, 93.5);
        path.lineTo(76.166, 89.5);
        path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
        g2.setTransform(_tempTransform_31_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_32_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        paint = new LinearGradientPaint(new Point2D.Double(78.41799926757812, 66.66020202636719), new Point2D.Double(78.41799926757812, -29.339799880981445), new float[]{0.0245f, 0.0429f, 0.0675f, 0.2086f, 0.2331f, 0.2454f, 0.3865f, 0.411f, 0.4294f, 0.5644f, 0.589f, 0.6135f, 0.7485f, 0.7669f, 0.7975f, 0.9325f, 0.9509f, 0.9755f}, new Color[]{new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(11, 13, 14, 255), new Color(255, 255, 255, 255), new Color(11, 13, 14, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139E-8f, -1.0f, 1.0f, -4.371139E-8f, 29.3398f, 126.4175f));
        // Column from x ≈ 37.3 to 41.3, between the second and third cell columns. For most of the
        // height the left edge sits at 37.345 and the right edge steps between 41.3 and 41.301.
        path = new GeneralPath();
        path.moveTo(41.3, 89.5);
        path.lineTo(41.3, 76.1);
        path.lineTo(41.301, 76.1);
        path.lineTo(41.301, 72.1);
        path.lineTo(41.3, 72.1);
        path.lineTo(41.3, 58.699);
        path.lineTo(41.301, 58.699);
        path.lineTo(41.301, 54.699);
        path.lineTo(41.3, 54.699);
        path.lineTo(41.3, 41.3);
        path.lineTo(41.301, 41.3);
        path.lineTo(41.301, 37.3);
        path.lineTo(41.3, 37.3);
        path.lineTo(41.3, 23.9);
        path.lineTo(41.301, 23.9);
        path.lineTo(41.301, 19.9);
        path.lineTo(41.3, 19.9);
        path.lineTo(41.3, 6.5);
        path.lineTo(41.301, 6.5);
        path.lineTo(41.301, 2.5);
        path.lineTo(41.3, 2.5);
        path.lineTo(41.3, 0.0);
        path.lineTo(37.3, 0.0);
        path.lineTo(37.3, 0.453);
        path.lineTo(37.345, 0.453);
        path.lineTo(37.345, 95.547);
        path.lineTo(37.3, 95.547);
        path.lineTo(37.3, 96.0);
        path.lineTo(41.3, 96.0);
        path.lineTo(41.3, 93.5);
        path.lineTo(41.301, 93.5);
        path.lineTo(41.301, 89.5);
        path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
        g2.setTransform(_tempTransform_32_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_33_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        paint = new LinearGradientPaint(new Point2D.Double(78.41799926757812, 66.66020202636719), new Point2D.Double(78.41799926757812, -29.339799880981445), new float[]{0.0245f, 0.0429f, 0.0675f, 0.2086f, 0.2331f, 0.2454f, 0.3865f, 0.411f, 0.4294f, 0.5644f, 0.589f, 0.6135f, 0.7485f, 0.7669f, 0.7975f, 0.9325f, 0.9509f, 0.9755f}, new Color[]{new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(11, 13, 14, 255), new Color(255, 255, 255, 255), new Color(11, 13, 14, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139E-8f, -1.0f, 1.0f, -4.371139E-8f, 29.3398f, 126.4175f));
        // Left edge column from x = 2.565 to 6.5 over the full height. Because 2.565 sits just
        // inside the frame's 2.5 edge, the thin strip from 2.5 to 2.565 and the left tabs below x
        // = 2.5 keep the frame's vertical gradient. The repeated points along x = 6.5 are
        // collinear and do not change the shape.
        path = new GeneralPath();
        path.moveTo(6.5, 89.5);
        path.lineTo(6.5, 76.1);
        path.lineTo(6.5, 72.1);
        path.lineTo(6.5, 58.7);
        path.lineTo(6.5, 54.7);
        path.lineTo(6.5, 41.3);
        path.lineTo(6.5, 37.3);
        path.lineTo(6.5, 23.9);
        path.lineTo(6.5, 19.9);
        path.lineTo(6.5, 6.5);
        path.lineTo(6.5, 2.5);
        path.lineTo(6.5, 0.453);
        path.lineTo(6.5, 0.0);
        path.lineTo(2.565, 0.0);
        path.lineTo(2.565, 96.0);
        path.lineTo(6.5, 96.0);
        path.lineTo(6.5, 95.547);
        path.lineTo(6.5, 93.5);
        path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
        g2.setTransform(_tempTransform_33_up);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * alpha)));
        AffineTransform _tempTransform_34_up = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        paint = new LinearGradientPaint(new Point2D.Double(78.41799926757812, 66.66020202636719), new Point2D.Double(78.41799926757812, -29.339799880981445), new float[]{0.0245f, 0.0429f, 0.0675f, 0.2086f, 0.2331f, 0.2454f, 0.3865f, 0.411f, 0.4294f, 0.5644f, 0.589f, 0.6135f, 0.7485f, 0.7669f, 0.7975f, 0.9325f, 0.9509f, 0.9755f}, new Color[]{new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), new Color(11, 13, 14, 255), new Color(255, 255, 255, 255), new Color(11, 13, 14, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139E-8f, -1.0f, 1.0f, -4.371139E-8f, 29.3398f, 126.4175f));
        // Right edge column from x ≈ 89.5 to 93.5. The right tabs beyond x = 93.5 keep the frame's
        // vertical gradient.
        path = new GeneralPath();
        path.moveTo(93.5, 89.5);
        path.lineTo(93.5, 76.1);
        path.lineTo(93.5, 72.1);
        path.lineTo(93.5, 58.699);
        path.lineTo(93.5, 54.699);
        path.lineTo(93.5, 41.3);
        path.lineTo(93.5, 37.3);
        path.lineTo(93.5, 23.9);
        path.lineTo(93.5, 19.9);
        path.lineTo(93.5, 6.5);
        path.lineTo(93.5, 2.5);
        path.lineTo(93.5, 0.453);
        path.lineTo(93.5, 0.0);
        // The left edge is 89.565 between y = 0.453 and 95.547 and 89.5 only in the short end
        // pieces.
        path.lineTo(89.5, 0.0);
        path.lineTo(89.5, 0.453);
        path.lineTo(89.565, 0.453);
        path.lineTo(89.565, 95.547);
        path.lineTo(89.5, 95.547);
        path.lineTo(89.5, 96.0);
        path.lineTo(93.5, 96.0);
        path.lineTo(93.5, 95.547);
        path.lineTo(93.5, 93.5);
        path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
        // Unwinds outward: this column's save, then the one bracketing all columns, then the frame
        // group's, and finally the entry transform. setTransform replaces rather than
        // concatenates, so the last call alone decides the result and g2 leaves with exactly its
        // entry transform.
        g2.setTransform(_tempTransform_34_up);
        g2.setTransform(_tempTransform_3_up);
        g2.setTransform(_tempTransform_1_up);
        g2.setTransform(defaultTransform);
    }

    /**
     * Origin of the drawing in its own units. paintIcon translates by its negation, which with 0
     * is no shift.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * Size of the drawing's coordinate space. paintIcon divides the target size by these values to
     * get its scale, and the size fields start at them.
     */
    public static int getOrigWidth() {
        return 96;
    }

    public static int getOrigHeight() {
        return 96;
    }

    /**
     * Reports the size last given to setDimension, or 96. The painted image can be smaller along
     * one axis, because paintIcon keeps the square shape.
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
     * Takes the new size as given and keeps it for the next paintIcon. A zero width or height
     * makes the scale 0, so nothing visible is drawn. A null argument throws NullPointerException
     * when its width is read.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        width = newDimension.width;
        height = newDimension.height;
    }

    /**
     * Works on a copy from g.create(), so the antialiasing hint, translation and scale never reach
     * the caller's Graphics. The copy is disposed at the end. The cast requires a Graphics2D and
     * throws ClassCastException for any other Graphics.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in device pixels instead of multiplying them by
        // coef.
        g2.translate(x, y);
        // The smaller ratio makes the 96x96 drawing fit both ways. For a 48x32 icon, coef1 = 0.5
        // and coef2 ≈ 0.333, so coef ≈ 0.333 and the image is 32x32 at the left of the icon area,
        // with 16 pixels of width left empty.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2.scale(coef, coef);
        g2.translate(-getOrigX(), -getOrigY());
        // paint sees a 96-unit space and reads its alpha from this copy's composite, which
        // create() copies from the caller.
        paint(g2);
        // Releases the copy; only the copy's transform, hint and composite were changed, so the
        // caller's g is unaffected.
        g2.dispose();
    }
}
