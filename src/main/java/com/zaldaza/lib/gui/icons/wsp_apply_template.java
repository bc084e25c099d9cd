/*
 * Draws one fixed picture with Java2D vector shapes in a 128 by 128 coordinate space and exposes
 * it as a Flamingo ResizableIcon that can be painted at any requested size. The only instance
 * state is a width and height, set to 128 by the constructor and changed by setDimension, which
 * the getters report and paintIcon reads. paintIcon works on a copy of the caller's Graphics,
 * turns on antialiasing, moves to the target point, scales uniformly to fit, and then hands off to
 * the static paint method. paint fills its shapes in a fixed order, so later shapes cover earlier
 * ones, and puts the transform back before returning.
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
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance keeps only its requested pixel size, and all instances share the same static
 * drawing code.
 */
public class wsp_apply_template implements ResizableIcon {
    /**
     * Requested size in pixels, starting at 128 by 128; paintIcon scales the 128-unit drawing to
     * fit inside this box.
     */
    int width;
    int height;

    public wsp_apply_template() {
        width = getOrigWidth();
        height = getOrigHeight();
    }

    /**
     * Can be called directly with any Graphics2D whose transform already maps the 128 by 128
     * drawing space to the target area; paintIcon is one such caller.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath generalPath = null;
        Paint paint = null;
        Stroke stroke = null;
        float f = 1.0f;

        // Keep the caller's SRC_OVER alpha so the icon can be drawn faded
        Composite originalComposite = g.getComposite();
        if (originalComposite instanceof AlphaComposite) {
            AlphaComposite alphaComposite = (AlphaComposite) originalComposite;
            // Any other rule, or a composite that is not an AlphaComposite, leaves f at 1, so
            // shapes are drawn opaque; with SRC_OVER at alpha 0.4, every shape is drawn at 0.4
            // times its own colour alpha.
            if (alphaComposite.getRule() == 3) {
                f = alphaComposite.getAlpha();
            }
        }
        // The caller's transform is read here and put back at the very end, so drawing does not
        // shift the caller's coordinate system.
        AffineTransform originalForm = g.getTransform();
        // Every setComposite below sets the same SRC_OVER composite with alpha f, since (float)
        // (1.0 * f) equals f.
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0 * f)));
        AffineTransform affineTransform = g.getTransform();
        // Each getTransform / transform pair below stores a copy of the current matrix and then
        // concatenates an identity matrix, so every shape is drawn in the same coordinate space as
        // the caller's; the matching setTransform calls restore the copies in reverse order.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0 * f)));
        AffineTransform transform18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0 * f)));
        AffineTransform transform19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0 * f)));
        AffineTransform transform20 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0 * f)));
        AffineTransform transform21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The white fill is painted before the coloured outline of the same shape so that the
        // outline sits on top of its edges.
        Color color = new Color(255, 255, 255, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(82.6, 115.5);
        generalPath.lineTo(1.9, 115.5);
        generalPath.lineTo(1.9, 1.9);
        generalPath.lineTo(64.8, 1.9);
        generalPath.lineTo(82.6, 19.7);
        generalPath.closePath();
        g.setPaint(color);
        g.fill(generalPath);
        g.setTransform(transform21);
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0 * f)));
        AffineTransform transform22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color color23 = new Color(21, 103, 119, 255);
        // Outer subpath of a ring: a box from 0,0 to 84.5,117.3 with its top right corner cut
        // diagonally between 65.6,0 and 84.4,18.9.
        generalPath = new GeneralPath();
        generalPath.moveTo(84.5, 117.3);
        generalPath.lineTo(0.0, 117.3);
        generalPath.lineTo(0.0, 0.0);
        generalPath.lineTo(65.6, 0.0);
        generalPath.lineTo(84.399994, 18.9);
        generalPath.lineTo(84.5, 117.3);
        generalPath.lineTo(84.5, 117.3);
        generalPath.closePath();
        // This inner subpath runs in the opposite direction to the outer one, so under
        // GeneralPath's default non-zero winding rule the inside is left unfilled and only a
        // border about 3.3 to 3.8 units wide is painted.
        generalPath.moveTo(3.8, 113.6);
        generalPath.lineTo(80.600006, 113.6);
        generalPath.lineTo(81.100006, 19.299995);
        generalPath.lineTo(65.2, 3.3);
        generalPath.lineTo(3.8, 3.8);
        generalPath.lineTo(3.8, 113.6);
        generalPath.closePath();
        g.setPaint(color23);
        g.fill(generalPath);
        g.setTransform(transform22);
        g.setTransform(transform20);
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0 * f)));
        AffineTransform transform24 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0 * f)));
        AffineTransform transform25 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The second white body and outline repeat the same outline, but with a square notch from
        // 63.9 to 82.6 across and 1.9 to 20.6 down in place of the diagonal cut, and are painted
        // over the first pair.
        Color color26 = new Color(255, 255, 255, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(82.6, 115.5);
        generalPath.lineTo(1.9, 115.5);
        generalPath.lineTo(1.9, 1.9);
        generalPath.lineTo(63.9, 1.9);
        generalPath.lineTo(63.9, 20.6);
        generalPath.lineTo(82.6, 20.6);
        generalPath.closePath();
        g.setPaint(color26);
        g.fill(generalPath);
        g.setTransform(transform25);
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0 * f)));
        AffineTransform transform27 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color color28 = new Color(21, 103, 119, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(84.0, 116.9);
        generalPath.lineTo(0.5, 116.9);
        generalPath.lineTo(0.5, 0.5);
        generalPath.lineTo(65.3, 0.5);
        generalPath.lineTo(65.3, 19.3);
        generalPath.lineTo(84.0, 19.3);
        generalPath.lineTo(84.0, 116.9);
        generalPath.closePath();
        // Inner subpath with the opposite direction again, which leaves a border ring about 3
        // units wide around the notched outline.
        generalPath.moveTo(3.3, 114.0);
        generalPath.lineTo(81.100006, 114.0);
        generalPath.lineTo(81.100006, 22.0);
        generalPath.lineTo(62.5, 22.0);
        generalPath.lineTo(62.5, 3.3);
        generalPath.lineTo(3.3, 3.3);
        generalPath.lineTo(3.3, 114.0);
        generalPath.closePath();
        g.setPaint(color28);
        g.fill(generalPath);
        g.setTransform(transform27);
        g.setTransform(transform24);
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0 * f)));
        AffineTransform transform29 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color color30 = new Color(138, 179, 187, 255);
        // Two bars 7.5 units tall and a downward-pointing triangle share one lighter colour; they
        // are painted on the white body after its outlines.
        shape = new Rectangle2D.Double(33.29999923706055, 34.900001525878906, 39.099998474121094, 7.5);
        g.setPaint(color30);
        g.fill(shape);
        g.setTransform(transform29);
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0 * f)));
        AffineTransform transform31 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color color32 = new Color(138, 179, 187, 255);
        shape = new Rectangle2D.Double(48.599998474121094, 55.0, 23.799999237060547, 7.5);
        g.setPaint(color32);
        g.fill(shape);
        g.setTransform(transform31);
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0 * f)));
        AffineTransform transform33 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color color34 = new Color(138, 179, 187, 255);
        generalPath = new GeneralPath();
        // Triangle with a 20.1-unit flat top at y 34.9 and its apex at 15.4,52.4 below it.
        generalPath.moveTo(25.4, 34.9);
        generalPath.lineTo(15.4, 52.4);
        generalPath.lineTo(5.3, 34.9);
        generalPath.closePath();
        g.setPaint(color34);
        g.fill(generalPath);
        g.setTransform(transform33);
        // Brings back the matrix stored before the first body was drawn, closing both nested
        // groups above.
        g.setTransform(transform19);
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0 * f)));
        AffineTransform transform35 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0 * f)));
        AffineTransform transform36 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color color37 = new Color(80, 141, 153, 255);
        generalPath = new GeneralPath();
        // A frame from 54.1,26 to 128,128 with a 3.2 to 3.3 unit border, again made into a ring by
        // an inner subpath of opposite direction; it overlaps and covers the lower right of the
        // shapes drawn before it.
        generalPath.moveTo(54.1, 26.0);
        generalPath.lineTo(54.1, 128.0);
        generalPath.lineTo(128.0, 128.0);
        generalPath.lineTo(128.0, 26.0);
        generalPath.lineTo(54.1, 26.0);
        generalPath.closePath();
        generalPath.moveTo(124.7, 124.7);
        generalPath.lineTo(72.9, 124.7);
        generalPath.lineTo(57.3, 124.7);
        generalPath.lineTo(57.3, 29.3);
        generalPath.lineTo(124.7, 29.3);
        generalPath.lineTo(124.7, 124.7);
        generalPath.closePath();
        g.setPaint(color37);
        g.fill(generalPath);
        g.setTransform(transform36);
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0 * f)));
        AffineTransform transform38 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Fills the frame's hole with alpha 191 of 255, so the earlier shapes show through at
        // about a quarter strength, further scaled by f from the composite.
        Color color39 = new Color(196, 217, 221, 191);
        generalPath = new GeneralPath();
        generalPath.moveTo(57.3, 124.7);
        generalPath.lineTo(72.9, 124.7);
        generalPath.lineTo(124.7, 124.7);
        generalPath.lineTo(124.7, 29.3);
        generalPath.lineTo(57.3, 29.3);
        generalPath.closePath();
        g.setPaint(color39);
        g.fill(generalPath);
        g.setTransform(transform38);
        g.setTransform(transform35);
        g.setTransform(transform18);
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0 * f)));
        AffineTransform transform40 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color color41 = new Color(221, 99, 70, 255);
        generalPath = new GeneralPath();
        // Left-pointing arrow: a body from x 43 to 124.5 and y 79.4 to 96.9 with a curved head
        // whose tip is at 9.5,88.1 and whose barbs reach y 66.5 and 110.1; drawn after the frame
        // so it lies on top.
        generalPath.moveTo(43.0, 96.9);
        generalPath.lineTo(45.7, 110.1);
        generalPath.curveTo(45.7, 110.1, 23.900002, 94.2, 9.5, 88.1);
        generalPath.curveTo(24.1, 81.4, 45.7, 66.5, 45.7, 66.5);
        generalPath.lineTo(42.8, 79.4);
        generalPath.lineTo(43.0, 79.4);
        generalPath.lineTo(124.5, 79.4);
        generalPath.lineTo(124.5, 96.9);
        generalPath.lineTo(43.0, 96.9);
        generalPath.lineTo(43.0, 96.9);
        generalPath.closePath();
        g.setPaint(color41);
        g.fill(generalPath);
        g.setTransform(transform40);
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0 * f)));
        AffineTransform transform42 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, (float) (1.0 * f)));
        AffineTransform transform43 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color color44 = new Color(80, 141, 153, 255);
        generalPath = new GeneralPath();
        // Last curved outline, inside the box from about 94.7 to 109.8 across and 34.3 to 62.6
        // down, painted on top of the frame fill.
        generalPath.moveTo(97.9, 43.4);
        generalPath.curveTo(97.9, 41.5, 97.200005, 40.9, 94.9, 40.800003);
        generalPath.lineTo(94.700005, 40.500004);
        generalPath.lineTo(95.0, 39.0);
        generalPath.curveTo(98.4, 37.3, 101.4, 34.3, 101.4, 34.3);
        generalPath.lineTo(102.4, 34.7);
        generalPath.curveTo(102.4, 34.7, 102.200005, 36.100002, 102.0, 38.600002);
        generalPath.lineTo(109.6, 38.4);
        generalPath.lineTo(109.799995, 38.600002);
        generalPath.lineTo(109.299995, 41.4);
        generalPath.lineTo(101.799995, 41.2);
        generalPath.curveTo(101.6, 44.5, 101.399994, 48.8, 101.399994, 54.2);
        generalPath.curveTo(101.399994, 57.7, 102.49999, 59.0, 105.49999, 59.0);
        generalPath.curveTo(107.19999, 59.0, 108.99999, 58.1, 108.99999, 58.1);
        generalPath.lineTo(109.49999, 59.5);
        generalPath.curveTo(109.49999, 59.5, 105.49999, 62.6, 104.19999, 62.6);
        generalPath.curveTo(99.49999, 62.6, 97.79999, 60.899998, 97.79999, 56.3);
        generalPath.lineTo(97.79999, 43.4);
        generalPath.closePath();
        g.setPaint(color44);
        g.fill(generalPath);
        g.setTransform(transform43);
        g.setTransform(transform42);
        g.setTransform(affineTransform);
        // The transform matches what the caller passed in after this call; the composite is left
        // as set by the last setComposite.
        g.setTransform(originalForm);
    }

    /**
     * Both origin offsets are 0, so the translate by their negatives in paintIcon leaves the
     * position unchanged.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * Size of the drawing space used by paint; paintIcon divides the requested size by these
     * values to get its scale.
     */
    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 128;
    }

    public int getIconHeight() {
        return height;
    }

    public int getIconWidth() {
        return width;
    }

    /**
     * No range check is made: a zero width or height gives a scale of 0 in paintIcon, so nothing
     * visible is drawn, and a null dimension throws NullPointerException.
     */
    public void setDimension(Dimension dimension) {
        width = dimension.width;
        height = dimension.height;
    }

    public void paintIcon(Component component, Graphics graphics, int x, int y) {
        // Drawing on a copy keeps the antialiasing hint, translation, scale and composite changes
        // away from the caller's Graphics; the cast throws ClassCastException if the Graphics is
        // not a Graphics2D.
        Graphics2D graphics2D = (Graphics2D) graphics.create();
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics2D.translate(x, y);
        // The smaller ratio keeps the aspect ratio and fits the drawing in the box: at 64 by 32, d
        // is min(0.5, 0.25) = 0.25, so the picture is 32 by 32 at the top left of the box.
        double d = Math.min((double) width / getOrigWidth(), (double) height / getOrigHeight());
        graphics2D.scale(d, d);
        graphics2D.translate(-getOrigX(), -getOrigY());
        paint(graphics2D);
        // Releases the copy made above; the caller's Graphics stays usable.
        graphics2D.dispose();
    }
}
