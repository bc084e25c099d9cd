/*
 * Draws one fixed vector picture with Java2D and offers it as a Flamingo ResizableIcon. The static
 * paint method works in a 125-unit design space: a white square with a black border, a
 * three-by-three grid of grey circles with dark outlines, and, over the top-right circle, a larger
 * red disc with a glow, a highlight, a shadow and an X-shaped glyph in white with a dark rim.
 * Every layer is drawn with SRC_OVER at the caller's own alpha, and each group's transform is
 * saved and later restored in reverse order. paintIcon copies the Graphics, scales the design
 * space to the stored width and height, shifts it by getOrigX and getOrigY, and calls paint.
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
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds only the size the icon reports and paints at. The drawing itself comes from the static
 * paint method, so every instance shows the same picture.
 */
public class pe_clear_selected implements ResizableIcon {
    /**
     * Both sizes start at the design size, 125 by 125, and change only through setDimension. The
     * field initialisers call the static getters, so no constructor is needed for this default.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Draws the picture in design coordinates on the given Graphics2D, layer after layer, so later
     * shapes cover earlier ones. It saves the incoming transform first and sets it back last, but
     * leaves the composite, paint and stroke as the final layer set them. paintIcon calls it on a
     * throwaway copy, so that copy absorbs those changes.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath path = null;
        Rectangle2D rect = null;
        Ellipse2D ellipse = null;

        // Starts at full opacity and takes the caller's alpha only when the current composite is
        // an AlphaComposite using SRC_OVER. For example, a caller drawing with SRC_OVER at 0.5
        // gets the whole picture at half opacity. A caller using SRC, or a Composite of another
        // class, has it replaced by SRC_OVER at 1.0.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // The caller's transform, set back as the final step so the nested group transforms below
        // never leak out of this method.
        AffineTransform saveTransform = g.getTransform();
        // Each group sets SRC_OVER at 1.0 times origAlpha, so every layer keeps the caller's
        // opacity rather than compounding it; the factor 1.0 leaves the value unchanged.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform2 = g.getTransform();
        // These group transforms are all identities, the minus zeros included, so the coordinates
        // below are used as written. Each saveTransform taken before one is restored in reverse
        // order further down, so a matrix changed here would stay inside its own group.
        g.transform(new AffineTransform(1, 0, 0, 1, -0, -0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform3 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform4 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform5 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform6 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Background card: a white square filled first so everything else draws over it.
        Paint paint = new Color(255, 255, 255, 255);
        // Spans x from 4.75 to 124.0 and y from 4.75 to about 124.0. After paintIcon shifts by 4
        // and 1, its left edge sits 0.75 and its top 3.75 design units inside the icon.
        rect = new Rectangle2D.Double(4.75, 4.75, 119.25, 119.2509994506836);
        g.setPaint(paint);
        g.fill(rect);
        Paint paint2 = new Color(0, 0, 0, 255);

        // A 2-unit stroke is centred on the outline, so the black border reaches one unit past the
        // filled square on every side, from 3.75 to 125.0. Its left edge then lands a quarter unit
        // left of the icon's x after the shift by getOrigX.
        Stroke stroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        rect = new Rectangle2D.Double(4.75, 4.75, 119.25, 119.2509994506836);
        g.setPaint(paint2);
        g.setStroke(stroke);
        g.draw(rect);
        // Closes the background group by returning to the transform saved just before it, ready
        // for the circle grid.
        g.setTransform(saveTransform6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform7 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform8 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Grey ball shading for the bottom-left circle. The centre, 26.3057 by 102.4453, is the
        // ellipse's corner plus half of its 32.774 size, and the radius 16.3872 is that half. The
        // focus sits on the centre, so the shading is concentric. The last stop is 0.8871, so
        // beyond about 14.54 units from the centre NO_CYCLE pads with the darkest grey,
        // 128,129,132.
        Paint paint3 = new RadialGradientPaint(new Point2D.Double(26.305700302124023, 102.44529724121094),
                16.3872f, new Point2D.Double(26.305700302124023, 102.44529724121094),
                new float[]{0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f},
                new Color[]{new Color(209, 210, 211, 255),
                        new Color(206, 207, 208, 255),
                        new Color(196, 197, 198, 255),
                        new Color(181, 181, 183, 255),
                        new Color(161, 162, 164, 255),
                        new Color(138, 139, 142, 255),
                        new Color(128, 129, 132, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1, 0, 0, 1, 0, 0));
        // The grid's columns start at x 9.919, 47.988 and 86.058, and its rows at y 9.919, 47.988
        // and 86.058, leaving about 5.3 units between neighbours. This circle is the left column,
        // bottom row.
        ellipse = new Ellipse2D.Double(9.919000625610352, 86.05799865722656, 32.77399826049805, 32.77399826049805);
        g.setPaint(paint3);
        g.fill(ellipse);
        // Outline colour for the circle, drawn after the fill so the ring sits on top of the
        // gradient's edge.
        Paint paint4 = new Color(1, 1, 1, 255);

        // The 1.9574-unit stroke is centred on the circle's edge, so about 0.98 units of it fall
        // inside the fill and as much fall outside.
        Stroke stroke2 = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        ellipse = new Ellipse2D.Double(9.919000625610352, 86.05799865722656, 32.77399826049805, 32.77399826049805);
        g.setPaint(paint4);
        g.setStroke(stroke2);
        g.draw(ellipse);
        // Ends this circle's group. The next circle reuses the same gradient stops and only moves
        // the centre.
        g.setTransform(saveTransform8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform9 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Left column, middle row: centre y is 47.988 plus 16.387, giving 64.3755. The radius is
        // 16.3875, against 16.3872 for the circle below.
        Paint paint5 = new RadialGradientPaint(new Point2D.Double(26.305700302124023, 64.37550354003906),
                16.3875f, new Point2D.Double(26.305700302124023, 64.37550354003906),
                new float[]{0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f},
                new Color[]{new Color(209, 210, 211, 255),
                        new Color(206, 207, 208, 255),
                        new Color(196, 197, 198, 255),
                        new Color(181, 181, 183, 255),
                        new Color(161, 162, 164, 255),
                        new Color(138, 139, 142, 255),
                        new Color(128, 129, 132, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1, 0, 0, 1, 0, 0));
        ellipse = new Ellipse2D.Double(9.919000625610352, 47.987998962402344, 32.77399826049805, 32.77399826049805);
        g.setPaint(paint5);
        g.fill(ellipse);
        Paint paint6 = new Color(1, 1, 1, 255);

        Stroke stroke3 = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        ellipse = new Ellipse2D.Double(9.919000625610352, 47.987998962402344, 32.77399826049805, 32.77399826049805);
        g.setPaint(paint6);
        g.setStroke(stroke3);
        g.draw(ellipse);
        g.setTransform(saveTransform9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform10 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Left column, top row, centred at 26.3057 on both axes; 26.3057 is also the x centre for
        // the whole column.
        Paint paint7 = new RadialGradientPaint(new Point2D.Double(26.305700302124023, 26.305700302124023),
                16.3875f, new Point2D.Double(26.305700302124023, 26.305700302124023),
                new float[]{0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f},
                new Color[]{new Color(209, 210, 211, 255),
                        new Color(206, 207, 208, 255),
                        new Color(196, 197, 198, 255),
                        new Color(181, 181, 183, 255),
                        new Color(161, 162, 164, 255),
                        new Color(138, 139, 142, 255),
                        new Color(128, 129, 132, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1, 0, 0, 1, 0, 0));
        ellipse = new Ellipse2D.Double(9.919000625610352, 9.919000625610352, 32.77399826049805, 32.77399826049805);
        g.setPaint(paint7);
        g.fill(ellipse);
        Paint paint8 = new Color(1, 1, 1, 255);

        Stroke stroke4 = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        ellipse = new Ellipse2D.Double(9.919000625610352, 9.919000625610352, 32.77399826049805, 32.77399826049805);
        g.setPaint(paint8);
        g.setStroke(stroke4);
        g.draw(ellipse);
        // Two restores in a row: first the top circle's group, then the column group saved as
        // saveTransform7, so the middle column starts from the grid's base transform.
        g.setTransform(saveTransform10);
        g.setTransform(saveTransform7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform11 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform12 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Middle column, bottom row: the x centre 47.988 plus 16.387 gives 64.375, the same for
        // all three circles in this column.
        Paint paint9 = new RadialGradientPaint(new Point2D.Double(64.375, 102.44529724121094),
                16.3872f, new Point2D.Double(64.375, 102.44529724121094),
                new float[]{0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f},
                new Color[]{new Color(209, 210, 211, 255),
                        new Color(206, 207, 208, 255),
                        new Color(196, 197, 198, 255),
                        new Color(181, 181, 183, 255),
                        new Color(161, 162, 164, 255),
                        new Color(138, 139, 142, 255),
                        new Color(128, 129, 132, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1, 0, 0, 1, 0, 0));
        ellipse = new Ellipse2D.Double(47.987998962402344, 86.05799865722656, 32.77399826049805, 32.77399826049805);
        g.setPaint(paint9);
        g.fill(ellipse);
        Paint paint10 = new Color(1, 1, 1, 255);

        Stroke stroke5 = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        ellipse = new Ellipse2D.Double(47.987998962402344, 86.05799865722656, 32.77399826049805, 32.77399826049805);
        g.setPaint(paint10);
        g.setStroke(stroke5);
        g.draw(ellipse);
        g.setTransform(saveTransform12);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform13 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Middle column, middle row. This circle sits at 64.375 by 64.3755, the centre of the
        // grid.
        Paint paint11 = new RadialGradientPaint(new Point2D.Double(64.375, 64.37550354003906),
                16.3875f, new Point2D.Double(64.375, 64.37550354003906),
                new float[]{0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f},
                new Color[]{new Color(209, 210, 211, 255),
                        new Color(206, 207, 208, 255),
                        new Color(196, 197, 198, 255),
                        new Color(181, 181, 183, 255),
                        new Color(161, 162, 164, 255),
                        new Color(138, 139, 142, 255),
                        new Color(128, 129, 132, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1, 0, 0, 1, 0, 0));
        ellipse = new Ellipse2D.Double(47.987998962402344, 47.987998962402344, 32.77399826049805, 32.77399826049805);
        g.setPaint(paint11);
        g.fill(ellipse);
        Paint paint12 = new Color(1, 1, 1, 255);

        Stroke stroke6 = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        ellipse = new Ellipse2D.Double(47.987998962402344, 47.987998962402344, 32.77399826049805, 32.77399826049805);
        g.setPaint(paint12);
        g.setStroke(stroke6);
        g.draw(ellipse);
        g.setTransform(saveTransform13);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform14 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Middle column, top row, with the same stops and colours as every other shaded circle.
        Paint paint13 = new RadialGradientPaint(new Point2D.Double(64.375, 26.305700302124023),
                16.3875f, new Point2D.Double(64.375, 26.305700302124023),
                new float[]{0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f},
                new Color[]{new Color(209, 210, 211, 255),
                        new Color(206, 207, 208, 255),
                        new Color(196, 197, 198, 255),
                        new Color(181, 181, 183, 255),
                        new Color(161, 162, 164, 255),
                        new Color(138, 139, 142, 255),
                        new Color(128, 129, 132, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1, 0, 0, 1, 0, 0));
        ellipse = new Ellipse2D.Double(47.987998962402344, 9.919000625610352, 32.77399826049805, 32.77399826049805);
        g.setPaint(paint13);
        g.fill(ellipse);
        Paint paint14 = new Color(1, 1, 1, 255);

        Stroke stroke7 = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        ellipse = new Ellipse2D.Double(47.987998962402344, 9.919000625610352, 32.77399826049805, 32.77399826049805);
        g.setPaint(paint14);
        g.setStroke(stroke7);
        g.draw(ellipse);
        g.setTransform(saveTransform14);
        // Closes the middle column's group after the top circle's own group, mirroring the save
        // order above.
        g.setTransform(saveTransform11);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform15 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform16 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Right column, bottom row: the x centre 86.058 plus 16.387 gives 102.4453. The radius
        // here is 16.3867, a few ten-thousandths below the others.
        Paint paint15 = new RadialGradientPaint(new Point2D.Double(102.44529724121094, 102.44529724121094),
                16.3867f, new Point2D.Double(102.44529724121094, 102.44529724121094),
                new float[]{0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f},
                new Color[]{new Color(209, 210, 211, 255),
                        new Color(206, 207, 208, 255),
                        new Color(196, 197, 198, 255),
                        new Color(181, 181, 183, 255),
                        new Color(161, 162, 164, 255),
                        new Color(138, 139, 142, 255),
                        new Color(128, 129, 132, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1, 0, 0, 1, 0, 0));
        ellipse = new Ellipse2D.Double(86.05799865722656, 86.05799865722656, 32.77399826049805, 32.77399826049805);
        g.setPaint(paint15);
        g.fill(ellipse);
        Paint paint16 = new Color(1, 1, 1, 255);

        Stroke stroke8 = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        ellipse = new Ellipse2D.Double(86.05799865722656, 86.05799865722656, 32.77399826049805, 32.77399826049805);
        g.setPaint(paint16);
        g.setStroke(stroke8);
        g.draw(ellipse);
        g.setTransform(saveTransform16);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform17 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Right column, middle row, with radius 16.387.
        Paint paint17 = new RadialGradientPaint(new Point2D.Double(102.44529724121094, 64.37550354003906),
                16.387f, new Point2D.Double(102.44529724121094, 64.37550354003906),
                new float[]{0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f},
                new Color[]{new Color(209, 210, 211, 255),
                        new Color(206, 207, 208, 255),
                        new Color(196, 197, 198, 255),
                        new Color(181, 181, 183, 255),
                        new Color(161, 162, 164, 255),
                        new Color(138, 139, 142, 255),
                        new Color(128, 129, 132, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1, 0, 0, 1, 0, 0));
        ellipse = new Ellipse2D.Double(86.05799865722656, 47.987998962402344, 32.77399826049805, 32.77399826049805);
        g.setPaint(paint17);
        g.fill(ellipse);
        Paint paint18 = new Color(1, 1, 1, 255);

        Stroke stroke9 = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        ellipse = new Ellipse2D.Double(86.05799865722656, 47.987998962402344, 32.77399826049805, 32.77399826049805);
        g.setPaint(paint18);
        g.setStroke(stroke9);
        g.draw(ellipse);
        g.setTransform(saveTransform17);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform18 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The right column's top circle is filled with one flat grey, 209,211,212, rather than a
        // gradient, and outlined below in pure black at width 2.0. The red disc drawn later covers
        // it: the disc spans x 75.9 to 128.0 and y 0.26 to 52.35, while this circle spans 86.06 to
        // 118.83 and 9.92 to 42.69.
        Paint paint19 = new Color(209, 211, 212, 255);
        ellipse = new Ellipse2D.Double(86.05799865722656, 9.919000625610352, 32.77399826049805, 32.77399826049805);
        g.setPaint(paint19);
        g.fill(ellipse);
        Paint paint20 = new Color(0, 0, 0, 255);

        Stroke stroke10 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        ellipse = new Ellipse2D.Double(86.05799865722656, 9.919000625610352, 32.77399826049805, 32.77399826049805);
        g.setPaint(paint20);
        g.setStroke(stroke10);
        g.draw(ellipse);
        // Three restores close the top-right circle, the right column, and the group opened before
        // the background. That returns to saveTransform5, so the badge layers start from the same
        // base.
        g.setTransform(saveTransform18);
        g.setTransform(saveTransform15);
        g.setTransform(saveTransform5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform19 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform20 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform21 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Red disc body. The centre, 101.9531 by 26.3057, is the ellipse corner 75.908 by 0.26
        // plus half of 52.092, and the radius 26.0464 is that half. Nine stops run from white at
        // the centre through pinks and reds to 226,47,40 at 0.8776. From there the disc falls to
        // dark red, 83,21,20, exactly at the rim, so it darkens sharply in its outer eighth.
        Paint paint21 = new RadialGradientPaint(new Point2D.Double(101.9531021118164, 26.305700302124023),
                26.0464f, new Point2D.Double(101.9531021118164, 26.305700302124023),
                new float[]{0.0f, 0.0395f, 0.209f, 0.372f, 0.5245f, 0.6641f, 0.7862f, 0.8776f, 1.0f},
                new Color[]{new Color(255, 255, 255, 255),
                        new Color(253, 240, 240, 255),
                        new Color(245, 182, 180, 255),
                        new Color(238, 134, 130, 255),
                        new Color(233, 96, 91, 255),
                        new Color(229, 69, 63, 255),
                        new Color(227, 53, 46, 255),
                        new Color(226, 47, 40, 255),
                        new Color(83, 21, 20, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1, 0, 0, 1, 0, 0));
        // The disc runs from x 75.908 to 128.0 and y 0.26 to 52.352. After paintIcon's shift by 4
        // and 1, its right edge meets 124 and its top lies 0.74 units above the icon's y.
        ellipse = new Ellipse2D.Double(75.90800476074219, 0.26000022888183594, 52.09199905395508, 52.09199905395508);
        g.setPaint(paint21);
        g.fill(ellipse);
        // Each badge layer has its own save and restore, so the base transform returns between
        // layers.
        g.setTransform(saveTransform21);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform22 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Orange glow over the disc, sharing its centre but with radius 22.9463. Below the first
        // stop, 0.0969, or about 2.2 units out, NO_CYCLE pads with solid orange. Alpha then falls
        // from 255 to 0 at stop 0.8776, about 20.1 units out, so the glow has faded before the
        // ellipse edge at 22.946.
        Paint paint22 = new RadialGradientPaint(new Point2D.Double(101.9531021118164, 26.305700302124023),
                22.9463f, new Point2D.Double(101.9531021118164, 26.305700302124023),
                new float[]{0.0969f, 0.2192f, 0.3981f, 0.6118f, 0.8507f, 0.8776f},
                new Color[]{new Color(243, 141, 33, 255),
                        new Color(242, 137, 34, 215),
                        new Color(238, 122, 36, 157),
                        new Color(233, 98, 38, 87),
                        new Color(227, 54, 40, 9),
                        new Color(226, 47, 40, 0)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1, 0, 0, 1, 0, 0));
        // Same centre as the disc: 79.008 plus 22.946 gives 101.954, and 3.36 plus 22.946 gives
        // 26.306.
        ellipse = new Ellipse2D.Double(79.00800323486328, 3.3600006103515625, 45.891998291015625, 45.891998291015625);
        g.setPaint(paint22);
        g.fill(ellipse);
        g.setTransform(saveTransform22);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform23 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Highlight gradient running up from y 26.6641 to 4.7632, a span of 21.9. It stays fully
        // transparent up to stop 0.4286, about 9.39 units up at y 17.28, then rises to opaque
        // white at the top. Only the upper part of the dome shape below lights up.
        Paint paint23 = new LinearGradientPaint(new Point2D.Double(102.07230377197266, 26.664100646972656),
                new Point2D.Double(102.07230377197266, 4.763199806213379),
                new float[]{0.4286f, 1.0f},
                new Color[]{new Color(255, 255, 255, 0),
                        new Color(255, 255, 255, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1, 0, 0, 1, 0, 0));
        // Dome outline for the highlight: a flattened oval top reaching y 4.764 between x 81.953
        // and 122.19, closed by a shallow curve dipping to about y 28 at the bottom.
        path = new GeneralPath();
        path.moveTo(122.19, 18.48);
        path.curveTo(122.19, 19.866999, 121.887, 21.205, 121.327, 22.466);
        path.curveTo(118.82201, 28.098, 85.244, 28.057, 82.77901, 22.383);
        path.curveTo(82.241005, 21.146, 81.95301, 19.837, 81.95301, 18.480999);
        path.curveTo(81.95301, 10.904999, 90.96001, 4.763999, 102.071014, 4.763999);
        path.curveTo(113.18202, 4.763999, 122.19, 10.904, 122.19, 18.48);
        path.closePath();
        g.setPaint(paint23);
        g.fill(path);
        g.setTransform(saveTransform23);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform24 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Shadow gradient given in a frame turned by half a turn. The gradient transform maps a
        // point to minus x minus 270.6201 and minus y plus 124.8398. The start point lands at
        // 102.07 by 25.587 and the end at 102.07 by 47.487, the bottom of the shape below. It
        // stays clear up to stop 0.4286, near y 34.97, then darkens toward alpha 179 at the disc's
        // lower edge.
        Paint paint24 = new LinearGradientPaint(new Point2D.Double(-372.69189453125, 99.25289916992188),
                new Point2D.Double(-372.69189453125, 77.35250091552734),
                new float[]{0.4286f, 0.5113f, 0.6302f, 0.771f, 0.9273f, 1.0f},
                new Color[]{new Color(225, 40, 40, 0),
                        new Color(216, 39, 39, 26),
                        new Color(196, 37, 37, 63),
                        new Color(165, 32, 33, 107),
                        new Color(126, 23, 23, 156),
                        new Color(107, 17, 17, 179)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-1, 0, 0, -1, -270.6201f, 124.8398f));
        // Lower cap shape mirroring the highlight: a shallow arch peaking near y 24 on top and a
        // round bottom down to y 47.487, between x 81.953 and 122.19.
        path = new GeneralPath();
        path.moveTo(81.953, 33.771);
        path.curveTo(81.953, 32.384, 82.255005, 31.047, 82.815, 29.785);
        path.curveTo(85.32, 24.154, 118.899, 24.194, 121.364, 29.868);
        path.curveTo(121.901, 31.104, 122.189995, 32.415, 122.189995, 33.77);
        path.curveTo(122.189995, 41.346, 113.18199, 47.487, 102.071, 47.487);
        path.curveTo(90.96001, 47.487, 81.953, 41.348, 81.953, 33.771);
        path.closePath();
        g.setPaint(paint24);
        g.fill(path);
        g.setTransform(saveTransform24);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform25 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Dark layer of the X glyph. The path traces one closed outline whose arms run from y
        // 12.352 at the top to 40.26 at the bottom and cross near x 102, y 26, with short curves
        // at the inner corners.
        Paint paint25 = new Color(34, 31, 31, 255);
        path = new GeneralPath();
        path.moveTo(106.528, 25.914);
        path.lineTo(116.091, 12.351999);
        path.lineTo(107.338005, 12.351999);
        path.lineTo(103.449005, 18.333);
        path.curveTo(103.02601, 18.978, 102.590004, 19.65, 102.147, 20.366001);
        path.curveTo(101.75, 19.728, 101.33, 19.079, 100.861, 18.376001);
        path.lineTo(96.865, 12.352001);
        path.lineTo(88.052, 12.352001);
        path.lineTo(97.529, 26.047);
        path.lineTo(87.633, 40.26);
        path.lineTo(96.41901, 40.26);
        path.lineTo(100.478004, 33.94);
        path.lineTo(101.105, 32.938);
        path.curveTo(101.352005, 32.543, 101.594, 32.159, 101.833, 31.772);
        path.curveTo(102.284, 32.51, 102.744, 33.232998, 103.244, 33.968998);
        path.lineTo(107.341, 40.26);
        path.lineTo(116.227005, 40.26);
        path.lineTo(106.528, 25.914);
        path.closePath();
        g.setPaint(paint25);
        g.fill(path);
        // The same outline is stroked at 1.35 units in the same colour, widening the dark glyph by
        // about 0.675 units on each side of the fill.
        Paint paint26 = new Color(34, 31, 31, 255);

        Stroke stroke11 = new BasicStroke(1.35f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        path = new GeneralPath();
        path.moveTo(106.528, 25.914);
        path.lineTo(116.091, 12.351999);
        path.lineTo(107.338005, 12.351999);
        path.lineTo(103.449005, 18.333);
        path.curveTo(103.02601, 18.978, 102.590004, 19.65, 102.147, 20.366001);
        path.curveTo(101.75, 19.728, 101.33, 19.079, 100.861, 18.376001);
        path.lineTo(96.865, 12.352001);
        path.lineTo(88.052, 12.352001);
        path.lineTo(97.529, 26.047);
        path.lineTo(87.633, 40.26);
        path.lineTo(96.41901, 40.26);
        path.lineTo(100.478004, 33.94);
        path.lineTo(101.105, 32.938);
        path.curveTo(101.352005, 32.543, 101.594, 32.159, 101.833, 31.772);
        path.curveTo(102.284, 32.51, 102.744, 33.232998, 103.244, 33.968998);
        path.lineTo(107.341, 40.26);
        path.lineTo(116.227005, 40.26);
        path.lineTo(106.528, 25.914);
        path.closePath();
        g.setPaint(paint26);
        g.setStroke(stroke11);
        g.draw(path);
        // Closes the dark glyph's group and then the badge group saved as saveTransform20, before
        // the white glyph and its rim.
        g.setTransform(saveTransform25);
        g.setTransform(saveTransform20);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform26 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform27 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // White X glyph drawn over the dark one. Its outline spans y 12.473 to 41.38, a little
        // lower and taller than the dark layer's 12.352 to 40.26, so the dark shapes show only
        // where they reach past it.
        Paint paint27 = new Color(255, 255, 255, 255);
        path = new GeneralPath();
        path.moveTo(107.068, 41.379);
        path.lineTo(102.824, 34.861);
        path.curveTo(102.479, 34.355, 102.151, 33.85, 101.831, 33.34);
        path.curveTo(101.732, 33.497, 100.902, 34.825, 100.902, 34.825);
        path.lineTo(96.691, 41.379);
        path.lineTo(86.676, 41.379);
        path.lineTo(96.92, 26.666);
        path.lineTo(87.099, 12.473001);
        path.lineTo(97.135, 12.473001);
        path.lineTo(101.28, 18.721);
        path.curveTo(101.587, 19.182001, 101.874, 19.621, 102.146996, 20.048);
        path.curveTo(102.448, 19.576, 102.743, 19.121, 103.033, 18.68);
        path.lineTo(107.06799, 12.473001);
        path.lineTo(117.05699, 12.473001);
        path.lineTo(107.135994, 26.541);
        path.lineTo(117.16699, 41.38);
        path.lineTo(107.068, 41.38);
        path.closePath();
        g.setPaint(paint27);
        g.fill(path);
        g.setTransform(saveTransform27);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform28 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Rim for the white glyph. The path holds two contours traced in opposite directions: the
        // glyph outline from y 12.972 to 40.879, and a larger copy from 11.972 to 41.881. Under
        // GeneralPath's default non-zero winding rule, only the band between them, about one unit
        // wide, is filled. That band frames the glyph without covering its middle.
        Paint paint28 = new Color(1, 1, 1, 255);
        path = new GeneralPath();
        path.moveTo(116.092, 12.972);
        path.lineTo(106.52901, 26.534);
        path.lineTo(116.226006, 40.879);
        path.lineTo(107.340004, 40.879);
        path.lineTo(103.243004, 34.588);
        path.curveTo(102.743004, 33.854, 102.283005, 33.131, 101.832, 32.393);
        path.curveTo(101.594, 32.780003, 101.352, 33.164, 101.104004, 33.557003);
        path.lineTo(100.477005, 34.561005);
        path.lineTo(96.41801, 40.879005);
        path.lineTo(87.632, 40.879005);
        path.lineTo(97.528, 26.667006);
        path.lineTo(88.051, 12.973005);
        path.lineTo(96.864, 12.973005);
        path.lineTo(100.86, 18.997005);
        path.curveTo(101.329, 19.701006, 101.749, 20.349005, 102.146, 20.987005);
        path.curveTo(102.588005, 20.271006, 103.025, 19.598005, 103.448006, 18.954006);
        path.lineTo(107.337006, 12.973006);
        path.lineTo(116.092, 12.973006);
        // A new subpath starts here without closing the first. Filling treats each subpath as
        // closed, so the inner contour still bounds the band.
        path.moveTo(118.021, 11.972);
        path.lineTo(116.092, 11.972);
        path.lineTo(107.339005, 11.972);
        path.lineTo(106.797005, 11.972);
        path.lineTo(106.50001, 12.427);
        path.lineTo(102.61101, 18.408);
        path.curveTo(102.461006, 18.638, 102.30401, 18.877, 102.144005, 19.124);
        path.curveTo(101.99901, 18.903, 101.850006, 18.676, 101.69401, 18.442001);
        path.lineTo(97.699005, 12.420002);
        path.lineTo(97.40201, 11.973002);
        path.lineTo(96.866005, 11.973002);
        path.lineTo(88.05301, 11.973002);
        path.lineTo(86.14501, 11.973002);
        path.lineTo(87.23101, 13.542003);
        path.lineTo(96.31301, 26.666002);
        path.lineTo(86.81301, 40.309002);
        path.lineTo(85.71801, 41.88);
        path.lineTo(87.63301, 41.88);
        path.lineTo(96.419014, 41.88);
        path.lineTo(96.96501, 41.88);
        path.lineTo(97.26001, 41.421);
        path.lineTo(101.31901, 35.103);
        path.lineTo(101.836006, 34.277);
        path.curveTo(102.032005, 34.579, 102.226006, 34.87, 102.41701, 35.153);
        path.lineTo(106.503006, 41.427002);
        path.lineTo(106.799, 41.881);
        path.lineTo(107.341, 41.881);
        path.lineTo(116.227005, 41.881);
        path.lineTo(118.11001, 41.881);
        path.lineTo(117.05501, 40.321);
        path.lineTo(107.74501, 26.549);
        path.lineTo(116.91001, 13.551);
        path.lineTo(118.021, 11.972);
        path.lineTo(118.021, 11.972);
        path.closePath();
        g.setPaint(paint28);
        g.fill(path);
        // Unwinds the remaining saved transforms innermost first, ending with the one taken on
        // entry, so the caller's transform is back in place when paint returns.
        g.setTransform(saveTransform28);
        g.setTransform(saveTransform26);
        g.setTransform(saveTransform19);
        g.setTransform(saveTransform4);
        g.setTransform(saveTransform3);
        g.setTransform(saveTransform2);
        g.setTransform(saveTransform);
    }

    /**
     * Design-space point that paintIcon moves to the icon's x,y: the drawing is shifted by minus 4
     * and minus 1 design units.
     */
    public static int getOrigX() {
        return 4;
    }

    public static int getOrigY() {
        return 1;
    }

    /**
     * Design-space size, used both as the default icon size and as the divisor when paintIcon
     * scales to the current width and height.
     */
    public static int getOrigWidth() {
        return 125;
    }

    /**
     * Same value as the width, so the design space is square and an icon at its default size
     * scales by exactly 1.0.
     */
    public static int getOrigHeight() {
        return 125;
    }

    @Override
    public int getIconHeight() {
        // Returns the size last given to setDimension, or 125 by default. paintIcon may draw
        // smaller than this in one direction, since it scales uniformly.
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void setDimension(Dimension d) {
        // Stores the new size with no checks. A null argument throws a NullPointerException on the
        // field access. A zero size makes paintIcon scale by zero, so nothing visible is drawn,
        // and a negative size gives a negative scale factor.
        this.width = d.width;
        this.height = d.height;
    }

    @Override
    public void paintIcon(Component component, Graphics g, int x, int y) {
        // Works on a copy, so the antialiasing hint, translation and scale, plus whatever paint
        // leaves set, stay off the caller's Graphics; the copy is disposed at the end. A Graphics
        // that is not a Graphics2D makes this cast throw ClassCastException.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling works in device units, so x and y are not multiplied by the
        // scale factor.
        g2d.translate(x, y);
        // Uniform scaling keeps the square design undistorted. After setDimension to 250 by 125,
        // coef1 is 2.0 and coef2 is 1.0, so coef is 1.0 and the picture fills 125 by 125 at the
        // left of the wider area.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so this shift is in design units and the design point 4,1 lands
        // exactly at x,y whatever the size.
        g2d.translate(-getOrigX(), -getOrigY());
        // paint reads this copy's composite, so an alpha the caller set with SRC_OVER carries into
        // every layer.
        paint(g2d);
        g2d.dispose();
    }
}
