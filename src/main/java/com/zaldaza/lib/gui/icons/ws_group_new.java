/*
 * Draws a fixed vector icon of two curly braces with a plus sign between them, and fits it to
 * whatever size the caller sets. The static paint method fills three closed outlines in a fixed
 * design space, using opaque colours scaled by any alpha inherited from the caller. paintIcon
 * copies the Graphics, scales by the smaller of the width and height ratios, and shifts by the
 * origin offsets so the design's top-left corner lands at x,y, then calls paint. setDimension
 * changes the size that the icon reports and that paintIcon scales to.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ws_group_new implements ResizableIcon
{
    /**
     * Initialisers call the static getters, so a new icon reports its design size of 122 by 100
     * until setDimension is called.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    public ws_group_new()
    {
    }

    public static
    void paint(Graphics2D g)
    {
        Object shadowStyle = null;
        Object glowStyle = null;
        Object borderStyle = null;
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        // inherit the alpha of an existing SRC_OVER composite
        if (origComposite instanceof AlphaComposite)
        {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            // Rule 3 is AlphaComposite.SRC_OVER; only then is the caller's alpha multiplied into
            // every fill, so a caller composite with alpha 0.5 draws the whole icon at half
            // opacity, while any other composite is replaced by full opacity.
            if (origAlphaComposite.getRule() == 3)
            {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Kept so the caller's transform can be put back at the very end; the composite is not
        // restored, so paint leaves a SRC_OVER composite on the Graphics it was given, which is
        // why paintIcon hands it a copy.
        AffineTransform trans = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0f) * origAlpha));

        // Each nested transform has zero translation and unit scale, so none moves the drawing;
        // each save is matched by a later restore, keeping the nesting balanced.
        AffineTransform saveTransform1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,-0f,-0f));
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0f) * origAlpha));

        AffineTransform saveTransform2 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0f) * origAlpha));

        AffineTransform saveTransform3 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0f) * origAlpha));

        AffineTransform saveTransform4 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0f) * origAlpha));

        AffineTransform saveTransform5 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
        // left brace
        g.setPaint(new Color(22, 103, 119, 255));
        // The left brace is one closed outline spanning roughly x 3.6 to 32.8 and y 13 to 112.1,
        // with its point at the far left near y 60 to 65.
        GeneralPath path = new GeneralPath();
        path.moveTo(32.3, 13.9);
        path.lineTo(32.8, 14.799999);
        path.lineTo(31.8, 20.199999);
        path.curveTo(30.0, 19.8, 28.8, 19.599998, 27.099998, 19.599998);
        path.curveTo(21.8, 19.599998, 19.3, 22.499998, 19.3, 28.8);
        path.curveTo(19.3, 35.0, 21.9, 43.8, 21.9, 49.4);
        path.curveTo(21.9, 55.600002, 19.0, 60.0, 13.5, 62.4);
        path.lineTo(13.5, 62.9);
        path.curveTo(19.0, 65.3, 21.9, 69.700005, 21.9, 75.700005);
        path.curveTo(21.9, 81.50001, 19.3, 90.200005, 19.3, 96.3);
        path.curveTo(19.3, 102.700005, 21.8, 105.600006, 27.099998, 105.600006);
        path.curveTo(28.699999, 105.600006, 29.999998, 105.3, 31.8, 105.00001);
        path.lineTo(32.8, 110.40001);
        path.lineTo(32.3, 111.30001);
        path.curveTo(30.199999, 111.80001, 28.3, 112.10001, 25.8, 112.10001);
        path.curveTo(16.4, 112.10001, 11.299999, 107.30001, 11.299999, 98.000015);
        path.curveTo(11.299999, 90.70001, 13.799999, 81.80002, 13.799999, 76.10001);
        path.curveTo(13.799999, 70.10001, 10.699999, 66.40002, 3.5999994, 65.30001);
        path.lineTo(3.5999994, 60.0);
        path.curveTo(10.599999, 58.6, 13.799999, 55.1, 13.799999, 49.1);
        path.curveTo(13.799999, 43.6, 11.299999, 34.5, 11.299999, 27.199999);
        path.curveTo(11.299999, 17.899998, 16.3, 12.999999, 25.8, 12.999999);
        path.curveTo(28.3, 13.0, 30.2, 13.4, 32.3, 13.9);
        path.closePath();
        g.fill(path);

        // Restoring here, before the next sibling shape, means each shape starts from the same
        // parent transform rather than inheriting the previous one.
        g.setTransform(saveTransform5);
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0f) * origAlpha));

        AffineTransform saveTransform6 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
        // right brace
        g.setPaint(new Color(22, 103, 119, 255));
        // The right brace mirrors the left one, spanning roughly x 96.1 to 125.2, with its point
        // on the right near y 60 to 65.
        GeneralPath path_1 = new GeneralPath();
        path_1.moveTo(96.6, 111.2);
        path_1.lineTo(96.1, 110.299995);
        path_1.lineTo(97.0, 104.899994);
        path_1.curveTo(98.8, 105.299995, 100.0, 105.49999, 101.7, 105.49999);
        path_1.curveTo(107.0, 105.49999, 109.5, 102.49999, 109.5, 96.19999);
        path_1.curveTo(109.5, 89.99999, 107.0, 81.19999, 107.0, 75.69999);
        path_1.curveTo(107.0, 69.39999, 109.8, 65.09999, 115.3, 62.69999);
        path_1.lineTo(115.3, 62.19999);
        path_1.curveTo(109.8, 59.799988, 107.0, 55.299988, 107.0, 49.39999);
        path_1.curveTo(107.0, 43.59999, 109.5, 34.89999, 109.5, 28.59999);
        path_1.curveTo(109.5, 22.199991, 107.0, 19.299992, 101.7, 19.299992);
        path_1.curveTo(100.1, 19.299992, 98.799995, 19.59999, 97.0, 19.899992);
        path_1.lineTo(96.1, 14.599992);
        path_1.lineTo(96.6, 13.699992);
        path_1.curveTo(98.6, 13.099992, 100.6, 12.799993, 103.0, 12.799993);
        path_1.curveTo(112.6, 12.799993, 117.5, 17.699993, 117.5, 26.999992);
        path_1.curveTo(117.5, 34.29999, 115.0, 43.199993, 115.0, 48.79999);
        path_1.curveTo(115.0, 54.999992, 118.3, 58.499992, 125.2, 59.69999);
        path_1.lineTo(125.2, 64.89999);
        path_1.curveTo(118.299995, 66.19999, 115.0, 69.79999, 115.0, 75.79999);
        path_1.curveTo(115.0, 81.29999, 117.5, 90.39999, 117.5, 97.69999);
        path_1.curveTo(117.5, 106.99999, 112.6, 111.79999, 103.0, 111.79999);
        path_1.curveTo(100.6, 112.0, 98.6, 111.7, 96.6, 111.2);
        path_1.closePath();
        g.fill(path_1);

        g.setTransform(saveTransform6);
        // saveTransform5 was already restored, so going from 6 straight to 4 closes two nesting
        // levels; restoring an outer level before an inner one would leave the inner transform in
        // force.
        g.setTransform(saveTransform4);

        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0f) * origAlpha));

        AffineTransform saveTransform7 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0f) * origAlpha));

        AffineTransform saveTransform8 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
        // plus sign
        g.setPaint(new Color(25, 104, 119, 255));
        // The plus sign's arms are about 13 units thick and cross near (64, 63), centred between
        // the two braces.
        GeneralPath path_2 = new GeneralPath();
        path_2.moveTo(71.2, 32.4);
        path_2.curveTo(71.2, 32.4, 70.5, 46.300003, 70.399994, 56.5);
        path_2.curveTo(80.59999, 56.4, 94.399994, 55.7, 94.399994, 55.7);
        path_2.lineTo(95.299995, 57.3);
        path_2.lineTo(93.99999, 69.4);
        path_2.lineTo(70.399994, 69.5);
        path_2.curveTo(70.399994, 80.0, 70.49999, 91.5, 70.49999, 91.5);
        path_2.lineTo(58.899994, 93.5);
        path_2.lineTo(57.499992, 92.5);
        path_2.curveTo(57.499992, 92.5, 57.499992, 80.3, 57.59999, 69.5);
        path_2.curveTo(46.69999, 69.5, 34.19999, 69.6, 34.19999, 69.6);
        path_2.lineTo(33.299988, 68.2);
        path_2.lineTo(35.099987, 56.399998);
        path_2.curveTo(35.099987, 56.399998, 46.899986, 56.499996, 57.499985, 56.499996);
        path_2.lineTo(57.599983, 32.899994);
        path_2.lineTo(69.29998, 31.499994);
        path_2.lineTo(71.2, 32.4);
        path_2.closePath();
        g.fill(path_2);

        g.setTransform(saveTransform8);
        g.setTransform(saveTransform7);
        g.setTransform(saveTransform3);
        g.setTransform(saveTransform2);
        g.setTransform(saveTransform1);
        // Restoring the transform captured on entry returns the caller's transform exactly,
        // whatever the inner levels did.
        g.setTransform(trans);
    }

    public static
    int getOrigX()
    {
        // getOrigX and getOrigY give the design-space corner that paintIcon moves to the icon
        // origin, shifting the drawing left by 4 and up by 13 units.
        return
                4;
    }

    public static
    int getOrigY()
    {
        return
                13;
    }

    public static
    int getOrigWidth()
    {
        // With the x origin at 4, a width of 122 reaches x 126, which covers the right brace's
        // outermost point at 125.2.
        return
                122;
    }

    public static
    int getOrigHeight()
    {
        // With the y origin at 13, a height of 100 reaches y 113, which covers the lowest brace
        // curve at about 112.1.
        return
                100;
    }

    public
    int getIconHeight()
    {
        return
                height;
    }

    public
    int getIconWidth()
    {
        return
                width;
    }

    public
    void setDimension(Dimension newDimension)
    {
        // The size is taken as given with no check; a zero width or height makes the scale factor
        // zero in paintIcon, so nothing visible is drawn.
        this.width =
                newDimension.width;
        this.height =
                newDimension.height;
    }

    public
    void paintIcon(Component c, Graphics g, int x, int y)
    {
        // Drawing on a copy keeps the antialiasing hint, the transforms and the composite that
        // paint sets from reaching the caller's Graphics; dispose releases the copy.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the aspect ratio. For example, a size of 61 by 100 gives
        // ratios 0.5 and 1.0, so the scale is 0.5 and the drawing is 61 wide by 50 tall, anchored
        // at the top-left.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, this shift is in design units, so the corner at (4, 13) maps to
        // (x, y) at any size.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
