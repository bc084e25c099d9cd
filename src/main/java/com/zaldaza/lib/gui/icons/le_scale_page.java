/*
 * Draws a fixed 128 by 128 vector picture and exposes it as a resizable icon. The picture is a
 * white page with a folded top-right corner outlined in teal, with a red four-way arrow laid over
 * it. The static paint method draws every shape in the icon's own 128-unit coordinate space.
 * paintIcon scales that drawing uniformly so it fits the width and height held in the instance
 * fields. setDimension changes those fields, so it must be called before paintIcon for the new
 * size to take effect.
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
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class le_scale_page implements ResizableIcon
{

    /**
     * Both fields start at the original 128-unit size, so an icon that never receives setDimension
     * paints at natural scale; they are the only per-instance state and are read by paintIcon and
     * the two size getters.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Draws the shapes in a fixed back-to-front order, so later fills cover earlier ones. It
     * assumes the caller has already scaled g2, and it saves the caller's transform first and puts
     * it back as its last step.
     */
    public static void paint(Graphics2D g2)
    {
        Shape shape = null;
        GeneralPath generalpath = null;
        // f is the opacity multiplier applied to every shape; it stays 1 unless the caller's
        // composite supplies an alpha below.
        float f = 1.0F;
        Composite composite = g2.getComposite();
        if (composite instanceof AlphaComposite)
        {
            AlphaComposite alphacomposite = (AlphaComposite) composite;
            // Rule 3 is AlphaComposite.SRC_OVER, so a caller already drawing with SRC_OVER at
            // alpha 0.5 makes f 0.5 and every shape here half transparent; any other rule leaves f
            // at 1.
            if (alphacomposite.getRule() == 3)
            {
                f *= alphacomposite.getAlpha();
            }
        }
        // Saved so the final setTransform can return g2 to exactly the caller's transform after
        // all the nested groups below.
        AffineTransform affinetransform = g2.getTransform();
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform1 = g2.getTransform();
        // Each group saves the transform, applies its own offset, and later restores the saved
        // value in reverse order, like a stack. Every offset here is zero (the -0.0 translation
        // included), so the net transform never changes, but removing one restore without its
        // matching save would break the nesting.
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, -0.0F, (double) (-0.0F)));
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform2 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform3 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // Both gradient stops are white with alpha 0, so under SRC_OVER filling the 0..128 square
        // adds no visible colour. The gradient's own transform maps y to 130 minus y, which does
        // not matter because the two stops are identical.
        LinearGradientPaint lineargradientpaint = new LinearGradientPaint(new Point2D.Double(0.0D, 66D), new Point2D.Double(128D, 66D), new float[]
                {
                        0.0F, 1.0F
                }, new Color[]
                {
                        new Color(255, 255, 255, 0), new Color(255, 255, 255, 0)
                }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0F, 0.0F, 0.0F, -1F, 0.0F, 130D));
        // The rectangle covers the whole original area reported by getOrigWidth and getOrigHeight.
        Rectangle2D.Double double3 = new Rectangle2D.Double(0.0D, 0.0D, 128D, 128D);
        g2.setPaint(lineargradientpaint);
        g2.fill(double3);
        g2.setTransform(affinetransform3);
        g2.setTransform(affinetransform2);
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform4 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform5 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform6 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // The opaque white page body is a pentagon. Its top edge stops at x 89.30, and a diagonal
        // runs down to (108.56, 21.63) to cut the corner.
        Color color = new Color(255, 255, 255, 255);
        GeneralPath generalpath1 = new GeneralPath();
        generalpath1.moveTo(108.55957794189453D, 125.736358642578D);
        generalpath1.lineTo(20.847862243652344D, 125.736358642578D);
        generalpath1.lineTo(20.847862243652344D, 2.2636387348175049D);
        generalpath1.lineTo(89.29579925537109D, 2.2636387348175049D);
        generalpath1.lineTo(108.55957794189453D, 21.629909515380859D);
        generalpath1.closePath();
        shape = generalpath1;
        g2.setPaint(color);
        g2.fill(shape);
        g2.setTransform(affinetransform6);
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform7 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // The teal outline is one path with an outer and an inner contour running in opposite
        // directions. Under the default non-zero winding rule the inner area becomes a hole, which
        // leaves a ring about 4 units wide around the page.
        Color color1 = new Color(146, 210, 197, 255);
        GeneralPath generalpath2 = new GeneralPath();
        generalpath2.moveTo(110.60892D, 127.7857D);
        generalpath2.lineTo(18.79852294921875D, 127.7857D);
        generalpath2.lineTo(18.79852294921875D, 0.214299D);
        generalpath2.lineTo(90.11552429199219D, 0.214299D);
        generalpath2.lineTo(110.50644683837891D, 20.810169219970703D);
        generalpath2.lineTo(110.60892D, 127.7857D);
        generalpath2.lineTo(110.60892D, 127.7857D);
        generalpath2.closePath();
        generalpath2.moveTo(22.897201538085938D, 123.6870193481445D);
        generalpath2.lineTo(106.40779876708984D, 123.6870193481445D);
        generalpath2.lineTo(106.92013549804688D, 21.117561340332031D);
        generalpath2.lineTo(89.70569D, 3.800643682479858D);
        generalpath2.lineTo(22.897201538085938D, 4.3129787D);
        generalpath2.lineTo(22.897201538085938D, 123.6870193481445D);
        generalpath2.closePath();
        shape = generalpath2;
        g2.setPaint(color1);
        g2.fill(shape);
        g2.setTransform(affinetransform7);
        g2.setTransform(affinetransform5);
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform8 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform9 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // This second white page fill replaces the diagonal corner with a rectangular notch
        // spanning x 88.27 to 108.56 and y 2.26 to 22.65. It is drawn over the first page and
        // outline.
        Color color2 = new Color(255, 255, 255, 255);
        GeneralPath generalpath3 = new GeneralPath();
        generalpath3.moveTo(108.55957794189453D, 125.736358642578D);
        generalpath3.lineTo(20.847862243652344D, 125.736358642578D);
        generalpath3.lineTo(20.847862243652344D, 2.2636387348175049D);
        generalpath3.lineTo(88.2711257934570D, 2.2636387348175049D);
        generalpath3.lineTo(88.2711257934570D, 22.654580116271973D);
        generalpath3.lineTo(108.55957794189453D, 22.654580116271973D);
        generalpath3.closePath();
        shape = generalpath3;
        g2.setPaint(color2);
        g2.fill(shape);
        g2.setTransform(affinetransform9);
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform10 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // A second teal ring follows the notched shape and is again an outer and inner contour
        // wound in opposite directions. The inner corner step at x 86.73 and y 24.19 gives a band
        // about 3 units wide around the fold.
        Color color3 = new Color(146, 210, 197, 255);
        GeneralPath generalpath4 = new GeneralPath();
        generalpath4.moveTo(110.09658813476562D, 127.27336883544922D);
        generalpath4.lineTo(19.310858535766602D, 127.27336883544922D);
        generalpath4.lineTo(19.310858535766602D, 0.7266340255737305D);
        generalpath4.lineTo(89.80813598632812D, 0.7266340255737305D);
        generalpath4.lineTo(89.80813598632812D, 21.117561D);
        generalpath4.lineTo(110.09658813476562D, 21.117561D);
        generalpath4.lineTo(110.09658813476562D, 127.27336883544922D);
        generalpath4.closePath();
        generalpath4.moveTo(22.384866714477539D, 124.19935607910156D);
        generalpath4.lineTo(106.92013549804688D, 124.19935607910156D);
        generalpath4.lineTo(106.92013549804688D, 24.191568374633789D);
        generalpath4.lineTo(86.73412322998047D, 24.191568374633789D);
        generalpath4.lineTo(86.73412322998047D, 3.800643682479858D);
        generalpath4.lineTo(22.384866714477539D, 3.800643682479858D);
        generalpath4.lineTo(22.384866714477539D, 124.19935607910156D);
        generalpath4.closePath();
        shape = generalpath4;
        g2.setPaint(color3);
        g2.fill(shape);
        g2.setTransform(affinetransform10);
        g2.setTransform(affinetransform8);
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform11 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform12 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform13 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // Stroke arguments 0 and 0 are CAP_BUTT and JOIN_MITER, so the 6-unit line covers y 66 to
        // 72 and ends exactly at x 33.19 and 95.14, leaving room for the arrowheads.
        Color color4 = new Color(221, 99, 70, 255);
        BasicStroke basicstroke = new BasicStroke(6.0F, 0, 0, 10F, null, 0.0F);
        java.awt.geom.Line2D.Float float1 = new java.awt.geom.Line2D.Float(33.19100189208984F, 69.0F, 95.14233F, 69.0F);
        shape = float1;
        g2.setPaint(color4);
        // The stroke set here stays on g2 after the group's transform is restored, because only
        // the transform is saved.
        g2.setStroke(basicstroke);
        g2.draw(shape);
        g2.setTransform(affinetransform13);
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform14 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform15 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // The left arrowhead is a chevron with its outer tip at (26.33, 69) and its inner notch at
        // (34.96, 69). Its arms reach 10.17 units above and below the bar's centre line at y 69.
        Color color5 = new Color(221, 99, 70, 255);
        GeneralPath generalpath5 = new GeneralPath();
        generalpath5.moveTo(45.14213180541992D, 79.17185974121094D);
        generalpath5.lineTo(34.96433258056641D, 69.0D);
        generalpath5.lineTo(45.14213180541992D, 58.82814D);
        generalpath5.lineTo(36.505135D, 58.82814D);
        generalpath5.lineTo(26.333334D, 69.0D);
        generalpath5.lineTo(36.505135D, 79.17185974121094D);
        generalpath5.closePath();
        shape = generalpath5;
        g2.setPaint(color5);
        g2.fill(shape);
        g2.setTransform(affinetransform15);
        g2.setTransform(affinetransform14);
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform16 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform17 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // The right arrowhead mirrors the left one about x 64.17. For example, 64.17 - 26.33 and
        // 102 - 64.17 both give 37.83, so the outer tips sit equally far from the centre.
        Color color6 = new Color(221, 99, 70, 255);
        GeneralPath generalpath6 = new GeneralPath();
        generalpath6.moveTo(83.191200256347656D, 79.17185974121094D);
        generalpath6.lineTo(93.36900329589844D, 69.0D);
        generalpath6.lineTo(83.191200256347656D, 58.82814D);
        generalpath6.lineTo(91.82820129394531D, 58.82814D);
        generalpath6.lineTo(102.0D, 69.0D);
        generalpath6.lineTo(91.82820129394531D, 79.17185974121094D);
        generalpath6.closePath();
        shape = generalpath6;
        g2.setPaint(color6);
        g2.fill(shape);
        g2.setTransform(affinetransform17);
        g2.setTransform(affinetransform16);
        // These two restores unwind the groups opened for the horizontal arrow, so the vertical
        // arrow starts from the same saved transform.
        g2.setTransform(affinetransform12);
        g2.setTransform(affinetransform11);
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform18 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform19 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform20 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // The vertical bar runs at x 64.17, the same centre as the horizontal arrowheads, from y
        // 38.02 to 99.98 with the same 6-unit butt-capped stroke.
        Color color7 = new Color(221, 99, 70, 255);
        BasicStroke basicstroke1 = new BasicStroke(6.0F, 0, 0, 10F, null, 0.0F);
        java.awt.geom.Line2D.Float float2 = new java.awt.geom.Line2D.Float(64.16666412353516F, 99.97566F, 64.16666412353516F, 38.024338F);
        shape = float2;
        g2.setPaint(color7);
        g2.setStroke(basicstroke1);
        g2.draw(shape);
        g2.setTransform(affinetransform20);
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform21 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform22 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // The bottom arrowhead has its tip at (64.17, 106.83), which is 37.83 below the centre
        // line y 69. That matches the horizontal reach, so the four-way arrow is symmetric about
        // (64.17, 69).
        Color color8 = new Color(221, 99, 70, 255);
        GeneralPath generalpath7 = new GeneralPath();
        generalpath7.moveTo(74.3385238647461D, 88.02453613281250D);
        generalpath7.lineTo(64.16666412353516D, 98.20233154296875D);
        generalpath7.lineTo(53.99481010437012D, 88.02453613281250D);
        generalpath7.lineTo(53.99481010437012D, 96.66153D);
        generalpath7.lineTo(64.16666412353516D, 106.83333587646484D);
        generalpath7.lineTo(74.3385238647461D, 96.66153D);
        generalpath7.closePath();
        shape = generalpath7;
        g2.setPaint(color8);
        g2.fill(shape);
        g2.setTransform(affinetransform22);
        g2.setTransform(affinetransform21);
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform23 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * f));
        AffineTransform affinetransform24 = g2.getTransform();
        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        // The top arrowhead has its tip at (64.17, 31.17), which is 37.83 above y 69. It mirrors
        // the bottom chevron.
        Color color9 = new Color(221, 99, 70, 255);
        GeneralPath generalpath8 = new GeneralPath();
        generalpath8.moveTo(74.33852386474609D, 49.97546768188477D);
        generalpath8.lineTo(64.16666412353516D, 39.79767D);
        generalpath8.lineTo(53.99481010437012D, 49.97546768188477D);
        generalpath8.lineTo(53.99481010437012D, 41.33846664428711D);
        generalpath8.lineTo(64.16666412353516D, 31.16666603088379D);
        generalpath8.lineTo(74.3385238647461D, 41.33846664428711D);
        generalpath8.closePath();
        shape = generalpath8;
        g2.setPaint(color9);
        g2.fill(shape);
        g2.setTransform(affinetransform24);
        g2.setTransform(affinetransform23);
        g2.setTransform(affinetransform19);
        g2.setTransform(affinetransform18);
        // The last three restores close the outermost groups in reverse order, ending with the
        // caller's own transform from the start of paint.
        g2.setTransform(affinetransform4);
        g2.setTransform(affinetransform1);
        g2.setTransform(affinetransform);
    }

    /**
     * The original bounds start at (0, 0) and are 128 units square; paintIcon divides by the width
     * and height and translates by the origin, so a changed value here rescales or shifts the
     * whole drawing.
     */
    public static int getOrigX()
    {
        return 0;
    }

    public static int getOrigY()
    {
        return 0;
    }

    public static int getOrigWidth()
    {
        return 128;
    }

    public static int getOrigHeight()
    {
        return 128;
    }

    /**
     * Returns the current height field, which stays 128 until setDimension changes it.
     */
    @Override
    public int getIconHeight()
    {
        return height;
    }

    @Override
    public int getIconWidth()
    {
        return width;
    }

    /**
     * The values are stored without any check. A zero width or height makes the scale factor in
     * paintIcon zero, so nothing visible is drawn, and a null dimension throws
     * NullPointerException.
     */
    @Override
    public void setDimension(Dimension dimension)
    {
        width = dimension.width;
        height = dimension.height;
    }

    @Override
    public void paintIcon(Component component, Graphics g, int x, int y)
    {
        // Working on a copy keeps the antialiasing hint, translation and scale from leaking into
        // the caller's Graphics; the copy is released by dispose at the end. The cast requires a
        // Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Moving the origin to (x, y) first means the scale below is applied around the icon's
        // top-left corner rather than the component's origin.
        g2d.translate(x, y);
        // Scale uniformly so the drawing fits inside the requested size
        double coef1 = (double) width / (double) getOrigWidth();
        double coef2 = (double) height / (double) getOrigHeight();
        // For example, a width of 64 and a height of 32 give coef1 0.5 and coef2 0.25. The smaller
        // value, 0.25, is used, so the drawing is 32 by 32 and anchored at the top-left, with the
        // spare width left empty on the right.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Both origin values are zero, so this shift is currently a no-op. It keeps the drawing's
        // origin aligned with (x, y) if getOrigX or getOrigY ever return other values.
        g2d.translate(-getOrigX(), -getOrigY());
        // paint draws in 128-unit coordinates and relies on the scale applied above to reach the
        // requested size.
        paint(g2d);
        g2d.dispose();
    }
}
