/*
 * Draws a resizable vector icon made of two vertical and two horizontal dashed strips, each strip
 * a set of gradient-filled rectangles laid out in a 96 by 96 design space, for Flamingo's
 * ResizableIcon. The static paint routine does all the drawing on top of whatever transform the
 * Graphics2D already carries, and it reuses the alpha of an existing SRC_OVER composite. An
 * instance only holds a target width and height. The constructor sets them to the design size, and
 * setDimension changes them later. paintIcon turns that size into a uniform scale, shifts the
 * design origin, and calls paint on a copy of the caller's Graphics.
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
 * Each instance keeps its own size while sharing the static drawing code, so several sizes of the
 * same icon can exist at once.
 */
public class le_show_guides implements ResizableIcon {
    /**
     * Target size in pixels, read by paintIcon to compute the scale. It has no bounds check: a
     * width of 0 gives a scale of 0, so nothing visible is drawn.
     */
    int width;
    int height;

    public le_show_guides() {
        // The icon starts at its design size of 96 by 96, which makes the scale in paintIcon
        // exactly 1 until setDimension is called.
        this.width = getOrigWidth();
        this.height = getOrigHeight();
    }

    // Рисующая функция векторной иконки
    public static void paint(Graphics2D g2) {
        // paints/strokes
        Object paint = null;
        Object stroke = null;

        // The alpha defaults to fully opaque. It only takes the current composite's alpha when
        // that composite is an AlphaComposite with the SRC_OVER rule, so a half-transparent
        // container makes every strip below half-transparent too.
        float origAlpha = 1f;
        Composite origComposite = g2.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite)(origComposite);
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // This outermost saved transform is put back as the very last step, so the caller's
        // transform is unchanged after paint returns.
        AffineTransform defaultTransform = g2.getTransform();

// _0_ruler
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        // Each group saves the transform, applies its own matrix and later restores the saved one.
        // All the matrices here are identities (the -0.0 offsets move nothing), so the coordinates
        // below are used exactly as written.
        AffineTransform defaultTransformer_0_ruler = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, (-0.0f), (-0.0f)));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
// _0_ruler
        AffineTransform defaultTransformer_0_ruler_0_0 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
// _0_ruler
        AffineTransform defaultTransformer_0_ruler_0_0_0_0 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// _0_ruler
        paint = new LinearGradientPaint(
            new Point2D.Double(70.83300018310547, 48.0), 
            new Point2D.Double(79.83300018310547, 48.0), 
            new float[] {0.0f,0.0132f,0.0906f,0.1701f,0.2511f,0.3341f,0.4205f,0.5153f,0.5933f,0.6755f,0.7598f,0.8454f,0.9313f,1.0f}, 
            new Color[] {new Color(0, 69, 32, 255),new Color(8, 76, 34, 255),new Color(48, 113, 43, 255),new Color(82, 144, 50, 255),new Color(108, 168, 56, 255),new Color(126, 185, 60, 255),new Color(137, 195, 62, 255),new Color(141, 198, 63, 255),new Color(137, 194, 62, 255),new Color(124, 183, 59, 255),new Color(103, 163, 55, 255),new Color(73, 136, 48, 255),new Color(36, 102, 40, 255),new Color(0, 69, 32, 255)}, 
            MultipleGradientPaint.CycleMethod.NO_CYCLE, 
            MultipleGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The gradient set just above runs horizontally from x 70.833 to 79.833, exactly across
        // the strip's 9-unit width, and uses NO_CYCLE. Its first and last stops share one colour,
        // so both long edges of the strip match and the middle differs.
        g2.setPaint((Paint)paint);
        // A single GeneralPath holds four closed rectangles at x 70.833 to 79.833, covering y 0 to
        // 14, 28 to 42, 56 to 70 and 84 to 96. The 14-unit gaps between them make the strip look
        // dashed, and because the rectangles never overlap, the fill rule does not change the
        // result.
        GeneralPath shape = new GeneralPath();
        shape.moveTo(79.833, 96.0);
        shape.lineTo(70.833, 96.0);
        shape.lineTo(70.833, 84.0);
        shape.lineTo(79.833, 84.0);
        shape.lineTo(79.833, 96.0);
        shape.closePath();
        shape.moveTo(79.833, 70.0);
        shape.lineTo(70.833, 70.0);
        shape.lineTo(70.833, 56.0);
        shape.lineTo(79.833, 56.0);
        shape.lineTo(79.833, 70.0);
        shape.closePath();
        shape.moveTo(79.833, 42.0);
        shape.lineTo(70.833, 42.0);
        shape.lineTo(70.833, 28.0);
        shape.lineTo(79.833, 28.0);
        shape.lineTo(79.833, 42.0);
        shape.closePath();
        shape.moveTo(79.833, 14.0);
        shape.lineTo(70.833, 14.0);
        shape.lineTo(70.833, 0.0);
        shape.lineTo(79.833, 0.0);
        shape.lineTo(79.833, 14.0);
        shape.closePath();
        // One fill call paints all four rectangles with the gradient. The gradient is defined in
        // the same coordinates, so each dash gets the same colour profile across its width.
        g2.fill(shape);
        // Transforms are restored innermost first, undoing the nested groups in reverse order
        // before the next group starts.
        g2.setTransform(defaultTransformer_0_ruler_0_0_0_0);
        g2.setTransform(defaultTransformer_0_ruler_0_0);
// _1_ruler
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransformer_0_ruler_0_1 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
// _1_ruler
        AffineTransform defaultTransformer_0_ruler_0_1_1_0 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// _1_ruler
        paint = new LinearGradientPaint(
            new Point2D.Double(48.06200027465820, 81.65920257568359), 
            new Point2D.Double(48.06200027465820, 72.34079742431641), 
            new float[] {0.0f,0.0352f,0.1096f,0.1887f,0.2728f,0.3643f,0.4685f,0.6135f,0.688f,0.7544f,0.8177f,0.8792f,0.9393f,0.9977f,1.0f}, 
            new Color[] {new Color(14, 37, 101, 255),new Color(18, 56, 119, 255),new Color(24, 91, 151, 255),new Color(30, 120, 178, 255),new Color(34, 142, 199, 255),new Color(37, 158, 214, 255),new Color(38, 167, 222, 255),new Color(39, 170, 225, 255),new Color(38, 166, 222, 255),new Color(36, 156, 212, 255),new Color(33, 137, 195, 255),new Color(28, 112, 171, 255),new Color(22, 79, 140, 255),new Color(14, 39, 103, 255),new Color(14, 37, 101, 255)}, 
            MultipleGradientPaint.CycleMethod.NO_CYCLE, 
            MultipleGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // This gradient runs vertically from y 81.659 up to 72.341, spanning the height of the
        // horizontal strip, so the colour varies across the bar's thickness rather than along its
        // length.
        g2.setPaint((Paint)paint);
        // The horizontal strip repeats the dash pattern sideways. Three dashes are each 14.331
        // wide (for example 96 minus 81.669), the gaps are also 14.331 (81.669 minus 67.338), and
        // the leftmost dash from 0.123 to 10.014 is shorter at 9.891.
        shape = new GeneralPath();
        shape.moveTo(96.0, 81.659);
        shape.lineTo(81.669, 81.659);
        shape.lineTo(81.669, 72.340996);
        shape.lineTo(96.0, 72.340996);
        shape.lineTo(96.0, 81.659);
        shape.closePath();
        shape.moveTo(67.338, 81.659);
        shape.lineTo(53.007, 81.659);
        shape.lineTo(53.007, 72.340996);
        shape.lineTo(67.338, 72.340996);
        shape.lineTo(67.338, 81.659);
        shape.closePath();
        shape.moveTo(38.676, 81.659);
        shape.lineTo(24.345, 81.659);
        shape.lineTo(24.345, 72.340996);
        shape.lineTo(38.676, 72.340996);
        shape.lineTo(38.676, 81.659);
        shape.closePath();
        shape.moveTo(10.014, 81.659);
        shape.lineTo(0.123, 81.659);
        shape.lineTo(0.123, 72.340996);
        shape.lineTo(10.014, 72.340996);
        shape.lineTo(10.014, 81.659);
        shape.closePath();
        g2.fill(shape);
        // Restoring the saved transforms in reverse order keeps the next group starting from the
        // same transform this one started with.
        g2.setTransform(defaultTransformer_0_ruler_0_1_1_0);
        g2.setTransform(defaultTransformer_0_ruler_0_1);
// _2_ruler
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransformer_0_ruler_0_2 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
// _2_ruler
        AffineTransform defaultTransformer_0_ruler_0_2_2_0 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// _2_ruler
        paint = new LinearGradientPaint(
            new Point2D.Double(48.06200027465820, 25.5), 
            new Point2D.Double(48.06200027465820, 16.5), 
            new float[] {0.0f,0.0352f,0.1096f,0.1887f,0.2728f,0.3643f,0.4685f,0.6135f,0.688f,0.7544f,0.8177f,0.8792f,0.9393f,0.9977f,1.0f}, 
            new Color[] {new Color(14, 37, 101, 255),new Color(18, 56, 119, 255),new Color(24, 91, 151, 255),new Color(30, 120, 178, 255),new Color(34, 142, 199, 255),new Color(37, 158, 214, 255),new Color(38, 167, 222, 255),new Color(39, 170, 225, 255),new Color(38, 166, 222, 255),new Color(36, 156, 212, 255),new Color(33, 137, 195, 255),new Color(28, 112, 171, 255),new Color(22, 79, 140, 255),new Color(14, 39, 103, 255),new Color(14, 37, 101, 255)}, 
            MultipleGradientPaint.CycleMethod.NO_CYCLE, 
            MultipleGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Same stops and colours as the other horizontal strip, but the gradient spans y 25.5 to
        // 16.5 to match this strip's 9-unit height.
        g2.setPaint((Paint)paint);
        // The upper horizontal strip uses the same x breakpoints as the lower one, so the dashes
        // of the two horizontal strips line up column by column.
        shape = new GeneralPath();
        shape.moveTo(96.0, 25.5);
        shape.lineTo(81.669, 25.5);
        shape.lineTo(81.669, 16.5);
        shape.lineTo(96.0, 16.5);
        shape.lineTo(96.0, 25.5);
        shape.closePath();
        shape.moveTo(67.338, 25.5);
        shape.lineTo(53.007, 25.5);
        shape.lineTo(53.007, 16.5);
        shape.lineTo(67.338, 16.5);
        shape.lineTo(67.338, 25.5);
        shape.closePath();
        shape.moveTo(38.676, 25.5);
        shape.lineTo(24.345, 25.5);
        shape.lineTo(24.345, 16.5);
        shape.lineTo(38.676, 16.5);
        shape.lineTo(38.676, 25.5);
        shape.closePath();
        shape.moveTo(10.014, 25.5);
        shape.lineTo(0.123, 25.5);
        shape.lineTo(0.123, 16.5);
        shape.lineTo(10.014, 16.5);
        shape.lineTo(10.014, 25.5);
        shape.closePath();
        g2.fill(shape);
        g2.setTransform(defaultTransformer_0_ruler_0_2_2_0);
        g2.setTransform(defaultTransformer_0_ruler_0_2);
// _3_ruler
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransformer_0_ruler_0_3 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
// _3_ruler
        AffineTransform defaultTransformer_0_ruler_0_3_3_0 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// _3_ruler
        paint = new LinearGradientPaint(
            new Point2D.Double(12.138699531555176, 48.0), 
            new Point2D.Double(21.462900161743164, 48.0), 
            new float[] {0.0f,0.0132f,0.0906f,0.1701f,0.2511f,0.3341f,0.4205f,0.5153f,0.5933f,0.6755f,0.7598f,0.8454f,0.9313f,1.0f}, 
            new Color[] {new Color(0, 69, 32, 255),new Color(8, 76, 34, 255),new Color(48, 113, 43, 255),new Color(82, 144, 50, 255),new Color(108, 168, 56, 255),new Color(126, 185, 60, 255),new Color(137, 195, 62, 255),new Color(141, 198, 63, 255),new Color(137, 194, 62, 255),new Color(124, 183, 59, 255),new Color(103, 163, 55, 255),new Color(73, 136, 48, 255),new Color(36, 102, 40, 255),new Color(0, 69, 32, 255)}, 
            MultipleGradientPaint.CycleMethod.NO_CYCLE, 
            MultipleGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The gradient spans x 12.1387 to 21.4629, the width of the left vertical strip, which is
        // about 9.324 units and so a little wider than the right strip's 9.
        g2.setPaint((Paint)paint);
        // The left vertical strip uses the same y ranges (0 to 14, 28 to 42, 56 to 70, 84 to 96)
        // as the right one, so the dashes of both vertical strips sit level with each other.
        shape = new GeneralPath();
        shape.moveTo(21.463, 96.0);
        shape.lineTo(12.138999, 96.0);
        shape.lineTo(12.138999, 84.0);
        shape.lineTo(21.463, 84.0);
        shape.lineTo(21.463, 96.0);
        shape.closePath();
        shape.moveTo(21.463, 70.0);
        shape.lineTo(12.138999, 70.0);
        shape.lineTo(12.138999, 56.0);
        shape.lineTo(21.463, 56.0);
        shape.lineTo(21.463, 70.0);
        shape.closePath();
        shape.moveTo(21.463, 42.0);
        shape.lineTo(12.138999, 42.0);
        shape.lineTo(12.138999, 28.0);
        shape.lineTo(21.463, 28.0);
        shape.lineTo(21.463, 42.0);
        shape.closePath();
        shape.moveTo(21.463, 14.0);
        shape.lineTo(12.138999, 14.0);
        shape.lineTo(12.138999, 0.0);
        shape.lineTo(21.463, 0.0);
        shape.lineTo(21.463, 14.0);
        shape.closePath();
        g2.fill(shape);
        g2.setTransform(defaultTransformer_0_ruler_0_3_3_0);
        g2.setTransform(defaultTransformer_0_ruler_0_3);
// _4_ruler
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        // This last group sets the composite and pushes and pops a transform but fills nothing.
        AffineTransform defaultTransformer_0_ruler_0_4 = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// _4_ruler
        g2.setTransform(defaultTransformer_0_ruler_0_4);
        // The remaining saved transforms are restored from inner to outer, ending with the one
        // captured at entry.
        g2.setTransform(defaultTransformer_0_ruler);
        g2.setTransform(defaultTransform);
    }

    /**
     * paintIcon subtracts this offset after scaling. At scale 1, a design x of 96 is drawn at 95
     * and 0.123 at -0.877.
     */
    public static int getOrigX() {
        return 1;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * The design size is used both as the default icon size and as the divisor for the scale in
     * paintIcon.
     */
    public static int getOrigWidth() {
        return 96;
    }

    public static int getOrigHeight() {
        return 96;
    }

    /**
     * This returns the requested size, not the drawn size. Because the scale uses the smaller
     * ratio, the painted area can be smaller than this in one direction.
     */
    public int getIconHeight() {
        return this.height;
    }

    public int getIconWidth() {
        return this.width;
    }

    /**
     * The new size takes effect on the next paintIcon call. No other state depends on it, so the
     * icon can be resized between paints without any extra step.
     */
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Drawing happens on a copy of the Graphics, so the antialiasing, translation and scaling
        // below never reach the caller's Graphics object.
        Graphics2D g2d = (Graphics2D)g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // The scale is the smaller of the two ratios, which keeps the icon square. For example, a
        // 32 by 48 size gives ratios 0.333 and 0.5, so coef is 0.333 and the icon fills a 32 by 32
        // area at the top-left of the given rectangle.
        double coef1 = (double)this.width / (double)getOrigWidth();
        double coef2 = (double)this.height / (double)getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // This translate comes after the scale, so it works in design units. The offset of 1
        // therefore shifts the drawing by coef pixels, for instance about 0.33 pixels at size 32.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Disposing the copy releases it. The caller's own Graphics stays usable and keeps its
        // original state.
        g2d.dispose();
    }

}
