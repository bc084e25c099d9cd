/*
 * Draws a round emblem in fixed drawing units, back to front: a soft black shadow, a white disc, a
 * black disc, a glow in the configured color, a white highlight, and two crosses of dashed rays
 * fading out from their shared center. Each layer saves the current transform, applies its own
 * offset and opacity, fills or strokes one shape, then restores the saved transform. The glow and
 * all four ray strokes read the shared two-stop palette that setColor builds. paintIcon maps the
 * fixed art box onto the size given by the constructor or setDimension, then calls paint on a
 * disposable copy of the context.
 */
package com.zaldaza.lib.gui.icons;

import com.zaldaza.lib.gui.color.ColorUtil;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class LightPainterIcon implements ResizableIcon
{
    /**
     * Two-stop gradient palette: the configured color, then the entry ColorUtil.withAlpha(c, 0)
     * returns as the outer stop. paint reads it again on every call, so a new color shows on the
     * next repaint.
     */
    private Color[] colors;
    /**
     * Target size in pixels, starting at the art size and replaced by setDimension; paintIcon
     * scales the art to fit it.
     */
    int width;
    int height;

    public void setColor(Color c)
    {
        colors = new Color[]{c, ColorUtil.withAlpha(c, 0)};
    }

    /**
     * Paints the image on the specified graphics context. You can install a
     * custom transformation on the graphics context to scale the image.
     *
     * @param g2
     *            Graphics context.
     */
    public void paint( Graphics2D g2 )
    {
        Graphics2D g = g2;
        Paint p = null;
        Composite currComp;
        float alpha = 1.0f;
        float da[];
        GeneralPath path;
        BasicStroke s;
        AffineTransform savedTransform, rootTransform, outerTransform, innerTransform;
        AffineTransform groupTransform, rotateTransform, strokeTransform;

        // Only a SRC_OVER AlphaComposite contributes its alpha; any other composite leaves 1.0.
        // Each layer multiplies its own opacity by this value, so a caller alpha of 0.5 times the
        // shadow's 0.625 gives 0.3125.
        currComp = g.getComposite();
        if (currComp instanceof AlphaComposite) {
            AlphaComposite ac = (AlphaComposite) currComp;
            if (ac.getRule() == AlphaComposite.SRC_OVER)
                alpha = ac.getAlpha();
        }

        // The transform in force on entry is put back at the very end, so none of the per-layer
        // offsets leak out to the caller.
        savedTransform = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (alpha * 1.0f)));
        rootTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (alpha * 1.0f)));

        // shadow disc
        outerTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (alpha * .625f)));
        innerTransform = g.getTransform();
        // Enlarges the shadow disc by about 11 percent and shifts it so it sits roughly centered
        // on the black disc drawn later.
        g.transform(new AffineTransform(1.1118518f, 0.0f, 0.0f,
                1.1118518f, -90.05832f, -74.31467f));
        // Black radial gradient: opaque at the center, half transparent at 92.6 percent of the
        // radius and clear at the edge, so the shadow fades out; its own transform slightly skews
        // and shifts the gradient.
        p = new RadialGradientPaint(new Point2D.Double(
                408.75823974609375, 494.65130615234375),
                176.42857f,
                new Point2D.Double(408.75823974609375,
                        494.65130615234375), new float[] { 0.0f,
                        0.9258168f, 1.0f }, new Color[] {
                        new Color(0, 0, 0, 255),
                        new Color(0, 0, 0, 127),
                        new Color(0, 0, 0, 0) },
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
                0.96428245f, -0.00520603f,
                0.00514958f, 0.95382655f,
                12.059999f, 24.558407f));
        // Four cubic curves approximating a circle centered at (407.857, 488.791) with radius
        // 176.43. Every later disc reuses this outline, and only the layer transform differs.
        path = new GeneralPath();
        path.moveTo(584.2857, 488.79074);
        path.curveTo(584.2857, 586.22955, 505.29593, 665.2193, 407.85712,
                665.2193);
        path.curveTo(310.41833, 665.2193, 231.42856, 586.22955, 231.42856,
                488.79074);
        path.curveTo(231.42856, 391.35193, 310.41833, 312.36218, 407.85712,
                312.36218);
        path.curveTo(505.29593, 312.36218, 584.2857, 391.35193, 584.2857,
                488.79074);
        path.closePath();

        g.setPaint(p);
        g.fill(path);

        // Restoring inner and then outer returns the transform to what it was before this layer.
        g.setTransform(innerTransform);
        g.setTransform(outerTransform);

        // white disc
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (alpha * 1.0f)));
        outerTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (alpha * 0.5905172f)));
        innerTransform = g.getTransform();
        // White disc, about 2 percent larger and centered a few units below the black disc, so a
        // thin white rim shows past it at 59 percent opacity.
        g.transform(new AffineTransform(1.022783f, 0.0f, 0.0f,
                1.022783f, -53.302387f, -22.350077f));
        p = new Color(255, 255, 255, 255);
        path = new GeneralPath();
        path.moveTo(584.2857, 488.79074);
        path.curveTo(584.2857, 586.22955, 505.29593, 665.2193, 407.85712,
                665.2193);
        path.curveTo(310.41833, 665.2193, 231.42856, 586.22955, 231.42856,
                488.79074);
        path.curveTo(231.42856, 391.35193, 310.41833, 312.36218, 407.85712,
                312.36218);
        path.curveTo(505.29593, 312.36218, 584.2857, 391.35193, 584.2857,
                488.79074);
        path.closePath();

        g.setPaint(p);

        g.fill(path);

        g.setTransform(innerTransform);
        g.setTransform(outerTransform);

        // black disc
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (alpha * 1.0f)));
        outerTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (alpha * 0.76724136f)));
        innerTransform = g.getTransform();
        // The glow layer below uses the same translation, so the black disc and the glow overlap
        // exactly, centered near (364.4, 472.2).
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                -43.42857f, -16.571428f));
        p = new Color(0, 0, 0, 255);
        path = new GeneralPath();
        path.moveTo(584.2857, 488.79074);
        path.curveTo(584.2857, 586.22955, 505.29593, 665.2193, 407.85712,
                665.2193);
        path.curveTo(310.41833, 665.2193, 231.42856, 586.22955, 231.42856,
                488.79074);
        path.curveTo(231.42856, 391.35193, 310.41833, 312.36218, 407.85712,
                312.36218);
        path.curveTo(505.29593, 312.36218, 584.2857, 391.35193, 584.2857,
                488.79074);
        path.closePath();

        g.setPaint(p);

        g.fill(path);

        g.setTransform(innerTransform);
        g.setTransform(outerTransform);

        // glow in the configured color
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (alpha * 1.0f)));
        outerTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (alpha * 0.7112069f)));
        innerTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                -43.42857f, -16.571428f));
        // Runs from the configured color at the circle's center to transparent at radius 176.43,
        // so the glow fades out exactly at the disc outline.
        p = new RadialGradientPaint(new Point2D.Double(
                407.8571472167969, 488.7907409667969), 176.42857f,
                new Point2D.Double(407.8571472167969,
                        488.7907409667969), new float[] { 0.0f, 1.0f },
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(584.2857, 488.79074);
        path.curveTo(584.2857, 586.22955, 505.29593, 665.2193, 407.85712,
                665.2193);
        path.curveTo(310.41833, 665.2193, 231.42856, 586.22955, 231.42856,
                488.79074);
        path.curveTo(231.42856, 391.35193, 310.41833, 312.36218, 407.85712,
                312.36218);
        path.curveTo(505.29593, 312.36218, 584.2857, 391.35193, 584.2857,
                488.79074);
        path.closePath();

        g.setPaint(p);

        g.fill(path);

        g.setTransform(innerTransform);
        g.setTransform(outerTransform);

        // highlight
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (alpha * 1.0f)));
        outerTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (alpha * 0.33620694f)));
        innerTransform = g.getTransform();
        // Highlight layer, squeezed slightly more horizontally than vertically and drawn at about
        // one third opacity.
        g.transform(new AffineTransform(0.9570583f, 0.0f, 0.0f,
                0.9713722f, -25.429718f, -2.5784228f));
        // White-to-transparent gradient whose transform stretches and shears it into a slanted
        // ellipse, placing the bright area on the upper part of the circle.
        p = new RadialGradientPaint(new Point2D.Double(
                460.93731689453125, 314.88226318359375), 176.42857f,
                new Point2D.Double(460.93731689453125,
                        314.88226318359375), new float[] { 0.0f, 1.0f },
                new Color[] { new Color(255, 255, 255, 255),
                        new Color(255, 255, 255, 0) },
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
                1.9421217f, 1.15727f, -0.5096871f,
                0.8316911f, -245.35071f, -448.7919f));
        path = new GeneralPath();
        path.moveTo(584.2857, 488.79074);
        path.curveTo(584.2857, 586.22955, 505.29593, 665.2193, 407.85712,
                665.2193);
        path.curveTo(310.41833, 665.2193, 231.42856, 586.22955, 231.42856,
                488.79074);
        path.curveTo(231.42856, 391.35193, 310.41833, 312.36218, 407.85712,
                312.36218);
        path.curveTo(505.29593, 312.36218, 584.2857, 391.35193, 584.2857,
                488.79074);
        path.closePath();

        g.setPaint(p);

        g.fill(path);

        g.setTransform(innerTransform);
        g.setTransform(outerTransform);

        // dashed rays: two crosses rotated against each other
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (alpha * 1.0f)));
        // Starts the ray group: groupTransform and rotateTransform let each cross be undone after
        // it is drawn.
        groupTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (alpha * 1.0f)));
        rotateTransform = g.getTransform();
        // A 45 degree rotation whose translation keeps the ray center (364.92, 471.91) fixed, so
        // the first cross turns about its own middle.
        g.transform(new AffineTransform(0.70710677f,
                0.70710677f, -0.70710677f, 0.70710677f,
                440.57104f, -119.81715f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (alpha * 1.0f)));
        strokeTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Uses the configured palette, centered on the ray center with radius 172.23. Each arm
        // reaches 167.43 units out, so the dashes are nearly clear at their ends.
        p = new RadialGradientPaint(new Point2D.Double(
                364.9176025390625, 471.90771484375), 172.23279f,
                new Point2D.Double(364.9176025390625,
                        471.90771484375), new float[] { 0.0f, 1.0f },
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Dashes are 20 units on and 20 off with phase 2, drawn 20 units wide with butt caps. A
        // 334.87-unit arm holds about eight and a half on-off cycles.
        da = new float[] { (float) 20.0, (float) 20.0 };
        s = new BasicStroke((float) 20.0, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, (float) 4.0, da, (float) 2.0);
        path = new GeneralPath();
        // Horizontal arm through the ray center, reaching 167.43 units each side.
        path.moveTo(197.48482, 471.9077);
        path.lineTo(532.3504, 471.9077);
        g.setPaint(p);

        g.setStroke(s);

        g.draw(path);

        g.setTransform(strokeTransform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (alpha * 1.0f)));
        strokeTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        p = new RadialGradientPaint(new Point2D.Double(
                364.9176025390625, 471.90771484375), 172.23279f,
                new Point2D.Double(364.9176025390625,
                        471.90771484375), new float[] { 0.0f, 1.0f },
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        da = new float[] { (float) 20.0, (float) 20.0 };
        s = new BasicStroke((float) 20.0, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, (float) 4.0, da, (float) 2.0);
        path = new GeneralPath();
        // Vertical arm through the same center and of the same length, completing the first cross.
        path.moveTo(364.9176, 304.4749);
        path.lineTo(364.9176, 639.34045);
        g.setPaint(p);

        g.setStroke(s);

        g.draw(path);

        g.setTransform(strokeTransform);
        // Returns to the group transform, so the next rotation replaces the 45 degree one rather
        // than adding to it.
        g.setTransform(rotateTransform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (alpha * 1.0f)));
        rotateTransform = g.getTransform();
        // Rotation of roughly 82 degrees, again pivoting on (364.92, 471.91), giving a second
        // cross turned against the first.
        g.transform(new AffineTransform(0.1324658f,
                0.9911876f, -0.9911876f,
                0.1324658f, 784.3276f, 47.694275f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (alpha * 1.0f)));
        strokeTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        p = new RadialGradientPaint(new Point2D.Double(
                364.9176025390625, 471.90771484375), 172.23279f,
                new Point2D.Double(364.9176025390625,
                        471.90771484375), new float[] { 0.0f, 1.0f },
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        da = new float[] { (float) 20.0, (float) 20.0 };
        s = new BasicStroke((float) 20.0, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, (float) 4.0, da, (float) 2.0);
        path = new GeneralPath();
        path.moveTo(197.48482, 471.9077);
        path.lineTo(532.3504, 471.9077);
        g.setPaint(p);

        g.setStroke(s);

        g.draw(path);

        g.setTransform(strokeTransform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (alpha * 1.0f)));
        strokeTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        p = new RadialGradientPaint(new Point2D.Double(
                364.9176025390625, 471.90771484375), 172.23279f,
                new Point2D.Double(364.9176025390625,
                        471.90771484375), new float[] { 0.0f, 1.0f },
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
                1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        da = new float[] { (float) 20.0, (float) 20.0 };
        s = new BasicStroke((float) 20.0, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, (float) 4.0, da, (float) 2.0);
        path = new GeneralPath();
        path.moveTo(364.9176, 304.4749);
        path.lineTo(364.9176, 639.34045);
        g.setPaint(p);

        g.setStroke(s);

        g.draw(path);

        g.setTransform(strokeTransform);
        g.setTransform(rotateTransform);
        // Unwinds the ray group back to the transform in force before the rays.
        g.setTransform(groupTransform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (alpha * 1.0f)));
        outerTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setTransform(outerTransform);
        g.setTransform(rootTransform);
        // Only the transform is restored here; the composite, paint and stroke stay as the last
        // layer left them. paintIcon confines those changes to its own copy of the context.
        g.setTransform(savedTransform);
    }

    /**
     * Left edge of the art box in drawing units; paintIcon shifts by it so the box starts at the
     * icon's origin.
     */
    public static int getOrigX() {
        return 168;
    }

    public static int getOrigY() {
        return 273;
    }

    /**
     * The art box is 393 by 393 units. The constructor uses this as the default icon size, and
     * paintIcon uses it as the reference for scaling.
     */
    public static int getOrigWidth() {
        return 393;
    }

    public static int getOrigHeight() {
        return 393;
    }

    public LightPainterIcon()
    {
        // The palette is red until setColor is called.
        setColor(Color.red);
        width = getOrigWidth();
        height = getOrigHeight();
    }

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

    @Override
    public void setDimension( Dimension newDimension )
    {
        // No checks are made: a zero size makes paintIcon scale to zero, so nothing visible is
        // drawn.
        width = (int) newDimension.width;
        height = (int) newDimension.height;
    }

    @Override
    public void paintIcon( Component c, Graphics g, int x, int y )
    {
        // Works on a copy, so the hints, transform and paint state set here and in paint are
        // dropped by dispose instead of reaching the caller's Graphics.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
        g2d.translate( x, y );
        // uniform scale so the image keeps its aspect ratio
        double scaleX = Math.min( (double) width / getOrigWidth(), (double) height / getOrigHeight() );
        double scaleY = scaleX;
        // Example: width 32 and height 64 give min(0.0814, 0.1628) = 0.0814, so the art is drawn
        // 32 pixels square at the top of the 32 by 64 area.
        g2d.scale( scaleX, scaleY );
        // Applied after scaling, so art point (168, 273) lands at (x, y), and an art x value P
        // ends at x + scale * (P - 168).
        g2d.translate( -getOrigX(), -getOrigY() );
        paint( g2d );
        g2d.dispose();
    }

}
