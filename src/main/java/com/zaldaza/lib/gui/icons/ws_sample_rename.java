/*
 * Draws a fixed vector picture with Java2D and lets a Flamingo component paint it at any size. The
 * static paint method draws in the picture's own coordinate space. It fills an invisible backdrop,
 * a white panel inside a teal frame, a teal bar with caps, and two teal outlined shapes. Each fill
 * sits between a saved transform and a restore of that transform. paintIcon works on a copy of the
 * caller's graphics, moves to the target point, and scales uniformly so the 127 by 128 original
 * fits the size last given to setDimension. It then calls paint.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ws_sample_rename implements ResizableIcon {
    /**
     * The initializers call the static size getters, so until setDimension runs the icon reports
     * 127 by 128.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Paints the icon at its original size.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath path = null;
        Rectangle2D rect = null;
        // The caller's opacity is inherited only from a SRC_OVER AlphaComposite; any other
        // composite leaves origAlpha at 1. Every fill below uses origAlpha times 1, so a caller
        // composite of SRC_OVER 0.5 draws the whole icon at half opacity.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite)origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Kept so the final setTransform returns the context to the caller's matrix.
        AffineTransform origTransform = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1));
        AffineTransform _0_0_2tx = g.getTransform();
        // This offset maps the artwork onto the origin. For the backdrop at (-152, 152), -152 +
        // 151 = -1 and 152 - 153 = -1, so its 128 by 128.3 box spans about (-1, -1) to (127,
        // 127.3).
        g.transform(new AffineTransform(1, 0, 0, 1, 151, -153));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1));
        AffineTransform _0_0_2_0_0tx = g.getTransform();
        // Each nested group saves the matrix and then applies an identity transform. The matching
        // setTransform calls later restore the same matrix, keeping each group's state separate
        // from the next.
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1));
        AffineTransform _0_0_2_0_0_0tx = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        shape = new Rectangle2D.Double(-152, 152, 128, 128.30000305175781);
        // Both gradient stops are white with alpha 0, so under SRC_OVER this fill leaves the
        // existing pixels unchanged.
        g.setPaint(new LinearGradientPaint(new Point2D.Double(-450, 518.1500244140625),
                new Point2D.Double(-322, 518.1500244140625),
                new float[]{0.0f, 1.0f},
                new Color[]{new Color(255, 255, 255, 0), new Color(255, 255, 255, 0)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-1f, 0f, 0f, 1f, -474f, -302f)));
        g.fill(shape);
        // Restores run innermost first, in reverse order of the saves, and this order must be kept
        // when groups are added.
        g.setTransform(_0_0_2_0_0_0tx);
        g.setTransform(_0_0_2_0_0tx);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1));
        AffineTransform _0_0_2_0_1tx = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1));
        AffineTransform _0_0_2_0_1_2tx = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1));
        AffineTransform _0_0_2_0_1_2_2tx = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // After the offset this white panel starts at about (3.9, 19.9) and is 120.9 wide and 88.2
        // tall.
        shape = new Rectangle2D.Double(-147.10000610351562, 172.89999389648438, 120.9000015258789, 88.19999694824219);
        g.setPaint(new Color(255, 255, 255, 255));
        g.fill(shape);
        g.setTransform(_0_0_2_0_1_2_2tx);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1));
        AffineTransform _0_0_2_0_1_2_2_0tx = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Two rectangular subpaths run in opposite directions. Under GeneralPath's default
        // non-zero winding rule the inner one becomes a hole, so the fill leaves a frame about 4.3
        // units thick around the white panel.
        path = new GeneralPath();
        path.moveTo(-24.1, 263.3);
        path.lineTo(-149.3, 263.3);
        path.lineTo(-149.3, 170.79999);
        path.lineTo(-24.100006, 170.79999);
        path.lineTo(-24.100006, 263.3);
        path.closePath();
        path.moveTo(-145.0, 258.9);
        path.lineTo(-28.400002, 258.9);
        path.lineTo(-28.400002, 175.0);
        path.lineTo(-145.0, 175.0);
        path.lineTo(-145.0, 258.9);
        path.closePath();
        g.setPaint(new Color(21, 103, 119, 255));
        g.fill(path);
        g.setTransform(_0_0_2_0_1_2_2_0tx);
        g.setTransform(_0_0_2_0_1_2tx);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1));
        AffineTransform _0_0_2_0_1_3tx = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1));
        AffineTransform _0_0_2_0_1_3_3tx = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The vertical bar covers y 186.5 to 247.5. The two 27.3-wide bars below overlap its ends,
        // at y 245.5 to 249.4 and 184.5 to 188.4, so the three fills form one capped bar.
        shape = new Rectangle2D.Double(-87.30000305175781, 186.5, 3.9000000953674316, 61);
        g.setPaint(new Color(21, 103, 119, 255));
        g.fill(shape);
        g.setTransform(_0_0_2_0_1_3_3tx);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1));
        AffineTransform _0_0_2_0_1_3_4tx = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        shape = new Rectangle2D.Double(-99.30000305175781, 245.5, 27.299999237060547, 3.9000000953674316);
        g.setPaint(new Color(21, 103, 119, 255));
        g.fill(shape);
        g.setTransform(_0_0_2_0_1_3_4tx);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1));
        AffineTransform _0_0_2_0_1_3_5tx = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        shape = new Rectangle2D.Double(-99.30000305175781, 184.5, 27.299999237060547, 3.9000000953674316);
        g.setPaint(new Color(21, 103, 119, 255));
        g.fill(shape);
        g.setTransform(_0_0_2_0_1_3_5tx);
        g.setTransform(_0_0_2_0_1_3tx);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1));
        AffineTransform _0_0_2_0_1_4tx = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1));
        AffineTransform _0_0_2_0_1_4_6tx = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        path = new GeneralPath();
        path.moveTo(-105.2, 235);
        path.lineTo(-105.1, 235.2);
        path.lineTo(-105.5, 237.7);
        path.curveTo(-105.5, 237.7, -109.9, 237.5, -112, 237.5);
        path.curveTo(-116.7, 237.5, -121.1, 238.1, -121.1, 238.1);
        path.lineTo(-121.299995, 237.70001);
        path.lineTo(-121.1, 235.30002);
        path.curveTo(-116.9, 235.00002, -115.7, 234.40002, -115.7, 233.00002);
        path.curveTo(-115.7, 232.20001, -115.899994, 231.20001, -116.2, 230.10002);
        path.lineTo(-118.2, 223.50002);
        path.curveTo(-119.7, 223.40001, -122.799995, 223.40001, -124.5, 223.40001);
        path.curveTo(-126.9, 223.40001, -129.7, 223.70001, -131.1, 223.90001);
        path.lineTo(-133.40001, 230.20001);
        path.curveTo(-133.8, 231.30002, -133.90001, 232.00002, -133.90001, 232.6);
        path.curveTo(-133.90001, 234.40001, -132.8, 235.1, -130.20001, 235.1);
        path.lineTo(-126.70001, 235.1);
        path.lineTo(-126.60001, 235.3);
        path.lineTo(-127.000015, 237.90001);
        path.curveTo(-127.000015, 237.90001, -131.50002, 237.50002, -135.50002, 237.50002);
        path.curveTo(-138.40001, 237.50002, -142.20001, 237.70001, -142.20001, 237.70001);
        path.lineTo(-141.70001, 234.80002);
        path.curveTo(-139.40001, 234.60002, -138.30002, 233.50002, -136.90001, 230.10002);
        path.lineTo(-125.00001, 198.90002);
        path.lineTo(-121.200005, 197.90002);
        path.lineTo(-120.700005, 197.90002);
        path.curveTo(-120.700005, 197.90002, -115.600006, 216.90002, -111.00001, 230.60002);
        path.curveTo(-110.1, 233.7, -108.8, 234.7, -105.2, 235);
        path.closePath();
        path.moveTo(-130.1, 220.9);
        path.lineTo(-124.700005, 220.9);
        path.curveTo(-123.100006, 220.9, -120.4, 220.7, -119.00001, 220.59999);
        path.lineTo(-123.80001, 204.59999);
        path.lineTo(-124.20001, 204.59999);
        path.lineTo(-130.1, 220.9);
        path.closePath();
        g.setPaint(new Color(21, 103, 119, 255));
        g.fill(path);
        g.setTransform(_0_0_2_0_1_4_6tx);
        g.setTransform(_0_0_2_0_1_4tx);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1));
        AffineTransform _0_0_2_0_1_5tx = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1));
        AffineTransform _0_0_2_0_1_5_7tx = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        path = new GeneralPath();
        path.moveTo(-67.5, 238.3);
        path.lineTo(-67.1, 235.5);
        path.curveTo(-63.3, 234.8, -62.3, 233.7, -62.3, 230.3);
        path.lineTo(-62.2, 204.7);
        path.curveTo(-62.2, 202.09999, -62.600002, 201.4, -64.5, 201.4);
        path.curveTo(-65.2, 201.4, -66.6, 201.5, -66.6, 201.5);
        path.lineTo(-66.7, 201.3);
        path.lineTo(-66.299995, 198.6);
        path.curveTo(-66.299995, 198.6, -61.799995, 198.8, -59.499996, 198.8);
        path.curveTo(-57.199997, 198.8, -52.299995, 198.6, -52.299995, 198.6);
        path.curveTo(-44.599995, 198.6, -40.299995, 201.90001, -40.299995, 207.90001);
        path.curveTo(-40.299995, 211.90001, -42.899994, 215.3, -47.399994, 217.3);
        path.curveTo(-41.499992, 218.6, -37.899994, 222.1, -37.899994, 226.6);
        path.curveTo(-37.899994, 232.90001, -44.499992, 238.40001, -52.199993, 238.40001);
        path.curveTo(-54.899994, 238.40001, -57.29999, 237.8, -60.399994, 237.8);
        path.curveTo(-63.6, 237.5, -67.5, 238.3, -67.5, 238.3);
        path.closePath();
        path.moveTo(-57.8, 219.4);
        path.lineTo(-58.0, 230.79999);
        path.curveTo(-58.0, 233.9, -56.1, 235.09999, -51.0, 235.09999);
        path.curveTo(-46.1, 235.09999, -43.1, 232.2, -43.1, 227.49998);
        path.curveTo(-43.1, 223.09999, -45.899998, 220.19998, -51.3, 219.29999);
        path.lineTo(-57.8, 219.4);
        path.closePath();
        path.moveTo(-51.0, 216.6);
        path.curveTo(-51.0, 216.6, -45.3, 215.3, -45.3, 208.70001);
        path.curveTo(-45.3, 203.50002, -48.7, 201.00002, -56.0, 201.00002);
        path.curveTo(-56.9, 201.00002, -57.0, 201.30002, -57.1, 202.40001);
        path.curveTo(-57.3, 206.40001, -57.5, 211.00002, -57.6, 216.1);
        path.curveTo(-57.6, 216.1, -51.9, 216.6, -51.0, 216.6);
        path.closePath();
        g.setPaint(new Color(21, 103, 119, 255));
        g.fill(path);
        g.setTransform(_0_0_2_0_1_5_7tx);
        g.setTransform(_0_0_2_0_1_5tx);
        g.setTransform(_0_0_2_0_1tx);
        g.setTransform(_0_0_2tx);
        // The caller's entry transform is reinstated after the group transforms have been unwound
        // one by one.
        g.setTransform(origTransform);
    }

    /**
     * paintIcon subtracts this origin after scaling; because it is zero, no shift is applied.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    public static int getOrigWidth() {
        return 127;
    }

    public static int getOrigHeight() {
        return 128;
    }

    @Override
    public int getIconHeight() {
        // Returns the requested height from setDimension, which can be larger than what is drawn
        // when the aspect ratios differ.
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void setDimension(Dimension dimension) {
        // No check is made on the values. A zero width or height makes the scale factor in
        // paintIcon zero, so nothing visible is drawn, and a null Dimension throws a
        // NullPointerException on the field access.
        this.width = dimension.width;
        this.height = dimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Hints, transforms and composites are set on a copy, so the caller's Graphics keeps its
        // state. The copy is disposed once painting ends.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in the caller's device units rather than scaled
        // units.
        g2d.translate(x, y);
        // The smaller of the two ratios is used so the picture keeps its shape. For a 64 by 32
        // dimension, coef1 = 64/127 ≈ 0.504 and coef2 = 32/128 = 0.25, so coef = 0.25. The icon is
        // drawn about 32 by 32 at the left, with the rest of the width left empty.
        double coef1 = (double) this.width / (double) this.getOrigWidth();
        double coef2 = (double) this.height / (double) this.getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-this.getOrigX(), -this.getOrigY());
        // The static paint draws in original coordinates, relying on the scale and translate just
        // set on g2d.
        paint(g2d);
        g2d.dispose();
    }
}
