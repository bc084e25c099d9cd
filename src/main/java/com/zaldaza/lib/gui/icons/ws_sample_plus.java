/*
 * Draws a fixed vector picture at any size: two upright tube shapes with rounded bottoms, each
 * filled in several greens, and a red-orange plus sign laid over the lower left. paintIcon copies
 * the Graphics and turns on antialiasing. It moves the origin to x,y and scales the 511 by 511
 * design space by the smaller of width/511 and height/511. It then hands the copy to the static
 * paint method, which fills paths in a fixed order, so each later fill covers the earlier ones.
 * The only instance state is width and height, which start at 511 and are replaced by
 * setDimension.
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

public class ws_sample_plus implements ResizableIcon {

	// Empty constructor
	public ws_sample_plus()
	{
		
	}

	/**
	 * Both fields are set from the static design-size getters when an instance is created, so a
	 * new icon reports 511 by 511 until setDimension is called.
	 */
	int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Draws in design units only; any scaling or offset must already be on g2, as paintIcon
     * arranges. The composite it leaves set is SRC_OVER at origAlpha, but paintIcon passes a copy
     * that it disposes afterwards, so that setting never reaches the caller's Graphics.
     */
    public static void paint(
        Graphics2D g2) {
        Object shape = null;
        Object rect = null;
        Object area = null;
        // The caller's transparency is kept only when its composite is an AlphaComposite using
        // SRC_OVER. For example, a SRC_OVER composite at 0.5 makes every fill below half
        // transparent. Any other composite falls back to 1.0, so the drawing is opaque.
        float origAlpha = 1.0f;
        Composite origComposite = g2.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = 
                (AlphaComposite)origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Every matrix applied from here on is the identity (scale 1, no shear, zero offset), so
        // the nested save, transform and restore steps leave coordinates unchanged. All shapes
        // land directly in the 511-unit design space.
        AffineTransform defaultTransform_ = g2.getTransform();
g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            (origAlpha*1.0f)));
AffineTransform defaultTransform__0 = g2.getTransform();
g2.transform(new AffineTransform(1.0f, 0.0f, 
    0.0f, 1.0f, -0.0f, -0.0f));
g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            (origAlpha*1.0f)));
AffineTransform defaultTransform__0_0 = g2.getTransform();
g2.transform(new AffineTransform(1.0f, 0.0f, 
    0.0f, 1.0f, 0.0f, 0.0f));
g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            (origAlpha*1.0f)));
AffineTransform defaultTransform__0_0_0 = g2.getTransform();
g2.transform(new AffineTransform(1.0f, 0.0f, 
    0.0f, 1.0f, 0.0f, 0.0f));
// The _0_0 group is restored without drawing anything.
g2.setTransform(defaultTransform__0_0_0);
g2.setTransform(defaultTransform__0_0);
g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            (origAlpha*1.0f)));
AffineTransform defaultTransform__0_1 = g2.getTransform();
g2.transform(new AffineTransform(1.0f, 0.0f, 
    0.0f, 1.0f, 0.0f, 0.0f));
g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            (origAlpha*1.0f)));
AffineTransform defaultTransform__0_1_0 = g2.getTransform();
g2.transform(new AffineTransform(1.0f, 0.0f, 
    0.0f, 1.0f, 0.0f, 0.0f));
g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            (origAlpha*1.0f)));
AffineTransform defaultTransform__0_1_0_0 = g2.getTransform();
g2.transform(new AffineTransform(1.0f, 0.0f, 
    0.0f, 1.0f, 0.0f, 0.0f));
g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            (origAlpha*1.0f)));
AffineTransform defaultTransform__0_1_0_0_0 = g2.getTransform();
g2.transform(new AffineTransform(1.0f, 0.0f, 
    0.0f, 1.0f, 0.0f, 0.0f));
// White body of the right tube. It is filled first so that the coloured fill and the outline
// painted afterwards sit on top of it.
Color paint = new Color(255, 255, 255, 255);
        GeneralPath path = new GeneralPath();
// The outline starts with a pill-shaped cap spanning x 372.5 to 505.4 between y 5.75 and 25.7. A
// straight shaft then runs from x 383.7 to 494.1 down to y about 451. It ends in a half circle of
// radius 55.16 (half of 494.07 minus 383.75) centred on x 438.9, which brings the bottom to y
// 506.1.
path.moveTo(383.74655, 25.733822);
path.lineTo(382.44354, 25.733822);
path.curveTo(376.79712, 25.733822, 372.45377, 21.390444, 372.45377, 15.744052);
path.lineTo(372.45377, 15.744052);
path.curveTo(372.45377, 10.097659, 376.79712, 5.754281, 382.44354, 5.754281);
path.lineTo(495.37137, 5.754281);
path.curveTo(501.01776, 5.754281, 505.36115, 10.097659, 505.36115, 15.744052);
path.lineTo(505.36115, 15.744052);
path.curveTo(505.36115, 21.390444, 501.01776, 25.733822, 495.37137, 25.733822);
path.lineTo(494.06833, 25.733822);
path.lineTo(494.06833, 449.64752);
path.lineTo(494.06833, 450.95056);
path.curveTo(494.06833, 481.78854, 469.74542, 506.11145, 438.90744, 506.11145);
path.curveTo(408.06946, 506.11145, 383.74655, 481.78854, 383.74655, 450.95056);
path.lineTo(383.74655, 25.733822);
path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
g2.setTransform(defaultTransform__0_1_0_0_0);
g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            (origAlpha*1.0f)));
AffineTransform defaultTransform__0_1_0_0_1 = g2.getTransform();
g2.transform(new AffineTransform(1.0f, 0.0f, 
    0.0f, 1.0f, 0.0f, 0.0f));
// Darker fill of the right tube, covering the white body from y 121.3 down to its rounded bottom.
paint = new Color(32, 146, 142, 255);
        path = new GeneralPath();
path.moveTo(494.0684, 121.28814);
path.lineTo(494.0684, 448.77884);
path.lineTo(494.0684, 450.08188);
path.curveTo(494.0684, 480.91986, 469.74545, 505.24277, 438.90747, 505.24277);
path.curveTo(408.0695, 505.24277, 383.74658, 480.91986, 383.74658, 450.08188);
path.lineTo(382.44357, 121.7225);
// All the control points lie on y 121.29, so this curve is in effect a straight top edge back to
// the start point.
path.curveTo(382.44357, 121.28814, 494.0684, 121.28814, 494.0684, 121.28814);
path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
g2.setTransform(defaultTransform__0_1_0_0_1);
g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            (origAlpha*1.0f)));
AffineTransform defaultTransform__0_1_0_0_2 = g2.getTransform();
g2.transform(new AffineTransform(1.0f, 0.0f, 
    0.0f, 1.0f, 0.0f, 0.0f));
// White body of the left tube. It is the right tube's body moved 185.03 units to the left
// (383.74655 minus 198.71866), with the same cap, shaft and bottom.
paint = new Color(255, 255, 255, 255);
        path = new GeneralPath();
path.moveTo(198.71866, 25.733822);
path.lineTo(197.41565, 25.733822);
path.curveTo(191.76926, 25.733822, 187.42589, 21.390444, 187.42589, 15.744052);
path.lineTo(187.42589, 15.744052);
path.curveTo(187.42589, 10.097659, 191.76926, 5.754281, 197.41565, 5.754281);
path.lineTo(310.3435, 5.754281);
path.curveTo(315.9899, 5.754281, 320.33328, 10.097659, 320.33328, 15.744052);
path.lineTo(320.33328, 15.744052);
path.curveTo(320.33328, 21.390444, 315.9899, 25.733822, 310.3435, 25.733822);
path.lineTo(309.04047, 25.733822);
path.lineTo(309.04047, 449.64752);
path.lineTo(309.04047, 450.95056);
path.curveTo(309.04047, 481.78854, 284.71756, 506.11145, 253.87956, 506.11145);
path.curveTo(223.04156, 506.11145, 198.71866, 481.78854, 198.71866, 450.95056);
path.lineTo(198.71866, 25.733822);
path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
g2.setTransform(defaultTransform__0_1_0_0_2);
g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            (origAlpha*1.0f)));
AffineTransform defaultTransform__0_1_0_0_3 = g2.getTransform();
g2.transform(new AffineTransform(1.0f, 0.0f, 
    0.0f, 1.0f, 0.0f, 0.0f));
// Coloured fill of the left tube from y 121.3 down, in a lighter green than the right tube's fill.
paint = new Color(43, 194, 163, 255);
        path = new GeneralPath();
path.moveTo(309.04047, 121.28814);
path.lineTo(309.04047, 448.77884);
path.lineTo(309.04047, 450.08188);
path.curveTo(309.04047, 480.91986, 284.71756, 505.24277, 253.87956, 505.24277);
path.curveTo(223.04156, 505.24277, 198.71866, 480.91986, 198.71866, 450.08188);
path.lineTo(197.41565, 121.7225);
path.curveTo(197.84999, 121.28814, 309.04047, 121.28814, 309.04047, 121.28814);
path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
g2.setTransform(defaultTransform__0_1_0_0_3);
g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            (origAlpha*1.0f)));
AffineTransform defaultTransform__0_1_0_0_4 = g2.getTransform();
g2.transform(new AffineTransform(1.0f, 0.0f, 
    0.0f, 1.0f, 0.0f, 0.0f));
// A paler strip laid over the right side of the left tube's fill. It runs from x 271 to 309 and
// curves in toward the bottom.
paint = new Color(146, 210, 197, 255);
        path = new GeneralPath();
path.moveTo(309.04047, 121.28814);
path.lineTo(309.04047, 448.77884);
path.lineTo(309.04047, 450.08188);
path.curveTo(309.04047, 469.19275, 299.48505, 485.2632, 285.1519, 495.25302);
path.curveTo(276.0308, 501.33374, 271.25308, 121.7225, 271.25308, 121.7225);
path.lineTo(309.04047, 121.28814);
path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
g2.setTransform(defaultTransform__0_1_0_0_4);
g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            (origAlpha*1.0f)));
AffineTransform defaultTransform__0_1_0_0_5 = g2.getTransform();
g2.transform(new AffineTransform(1.0f, 0.0f, 
    0.0f, 1.0f, 0.0f, 0.0f));
// A second pale strip along the left edge of the same fill, between x about 198 and 213.5. It ends
// at y 486.6, where the rounded bottom begins.
paint = new Color(146, 210, 197, 255);
        path = new GeneralPath();
path.moveTo(213.48615, 486.56625);
path.curveTo(204.36507, 477.01083, 199.58734, 463.54633, 199.58734, 449.64752);
path.lineTo(198.28433, 121.28815);
path.lineTo(213.48615, 121.28815);
path.lineTo(213.48615, 486.56625);
path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
g2.setTransform(defaultTransform__0_1_0_0_5);
g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            (origAlpha*1.0f)));
AffineTransform defaultTransform__0_1_0_1 = g2.getTransform();
g2.transform(new AffineTransform(1.0f, 0.0f, 
    0.0f, 1.0f, 0.0f, 0.0f));
g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            (origAlpha*1.0f)));
AffineTransform defaultTransform__0_1_0_1_0 = g2.getTransform();
g2.transform(new AffineTransform(1.0f, 0.0f, 
    0.0f, 1.0f, 0.0f, 0.0f));
// Rim of the right tube. The first subpath is the outer contour, widened about 5.6 units beyond
// the body on each side. The second subpath traces its top edge in the opposite direction, so
// under GeneralPath's default non-zero winding rule it cuts a hole and only a band is filled.
// Below y 121 the hole's right edge is at x about 456 to 468 instead of 488, so a wider stretch of
// the rim colour stays on the right of the liquid.
paint = new Color(43, 194, 163, 255);
        path = new GeneralPath();
path.moveTo(494.93637, 0.0);
path.lineTo(382.0103, 0.0);
path.curveTo(373.1798, 0.0, 366.26398, 6.915813, 366.26398, 15.744136);
path.curveTo(366.26398, 22.242273, 371.2783, 28.509592, 377.99185, 30.48805);
path.lineTo(377.99185, 449.64655);
path.curveTo(377.99185, 483.2364, 405.31876, 510.5633, 438.9064, 510.5633);
path.curveTo(472.01703, 510.5633, 498.95044, 483.6277, 498.95044, 450.51706);
path.lineTo(498.95044, 30.543009);
path.curveTo(505.6728, 29.3977, 510.6805, 23.123787, 510.6805, 15.744136);
path.curveTo(510.6805, 6.915813, 503.76468, 0.0, 494.93637, 0.0);
path.closePath();
path.moveTo(487.87985, 121.359215);
path.lineTo(456.28113, 121.72248);
path.curveTo(456.28113, 121.72248, 460.35565, 445.4338, 468.1626, 490.1937);
path.curveTo(459.9432, 496.2986, 449.7198, 499.9214, 438.47113, 499.9214);
path.curveTo(421.57785, 499.9214, 406.94962, 491.82507, 398.0798, 479.2454);
path.lineTo(398.0798, 121.28805);
path.lineTo(389.06683, 121.28805);
path.lineTo(389.06683, 20.84856);
path.lineTo(382.4434, 20.84856);
path.curveTo(379.39215, 20.84856, 377.34116, 18.208416, 377.34116, 15.744136);
path.curveTo(377.34116, 12.690715, 379.9791, 10.639712, 382.4434, 10.639712);
path.lineTo(382.98636, 10.639712);
path.lineTo(382.98636, 10.20665);
path.lineTo(494.5011, 10.20665);
path.curveTo(497.55673, 10.20665, 499.60992, 12.844595, 499.60992, 15.308875);
path.curveTo(499.60992, 18.362297, 496.9676, 20.4133, 494.5011, 20.4133);
path.lineTo(487.87985, 20.4133);
path.lineTo(487.87985, 121.359215);
path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
g2.setTransform(defaultTransform__0_1_0_1_0);
g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            (origAlpha*1.0f)));
AffineTransform defaultTransform__0_1_0_1_1 = g2.getTransform();
g2.transform(new AffineTransform(1.0f, 0.0f, 
    0.0f, 1.0f, 0.0f, 0.0f));
// Rim of the left tube in the pale green, built the same way as the right rim. Here the inner hole
// follows the whole shaft and bottom, so the rim keeps a width of about 11 units all round.
paint = new Color(146, 210, 197, 255);
        path = new GeneralPath();
path.moveTo(309.9087, 0.0);
path.lineTo(196.98045, 0.0);
path.curveTo(188.15213, 0.0, 181.23633, 6.915813, 181.23633, 15.744136);
path.curveTo(181.23633, 22.242273, 186.25061, 28.509592, 192.96419, 30.48805);
path.lineTo(192.96419, 449.64655);
path.curveTo(192.96419, 483.2364, 220.29109, 510.5633, 253.87874, 510.5633);
path.curveTo(270.2428, 510.5633, 285.5363, 504.19925, 296.93878, 492.64725);
path.curveTo(308.10168, 481.33707, 314.136, 466.37112, 313.92715, 450.51706);
path.lineTo(313.92715, 30.543009);
path.curveTo(320.64514, 29.3977, 325.65503, 23.123787, 325.65503, 15.744136);
path.curveTo(325.65503, 6.915813, 318.73923, 0.0, 309.9087, 0.0);
path.closePath();
path.moveTo(197.85098, 20.84856);
path.curveTo(194.79756, 20.84856, 192.74655, 18.208416, 192.74655, 15.744136);
path.curveTo(192.74655, 12.690715, 195.3867, 10.639712, 197.85098, 10.639712);
path.lineTo(198.39395, 10.639712);
path.lineTo(198.39395, 10.20665);
path.lineTo(309.9087, 10.20665);
path.curveTo(312.9621, 10.20665, 315.01312, 12.844595, 315.01312, 15.308875);
path.curveTo(315.01312, 18.362297, 312.373, 20.4133, 309.9087, 20.4133);
path.lineTo(303.28525, 20.4133);
path.lineTo(303.28525, 450.51706);
path.curveTo(303.28525, 478.21988, 281.58374, 499.9214, 253.87874, 499.9214);
path.curveTo(226.17592, 499.9214, 204.47443, 478.21988, 204.47443, 450.51706);
path.lineTo(204.47443, 20.84856);
path.lineTo(197.85098, 20.84856);
path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
// The three restores walk back out of the nested groups in reverse order of entry, ending at the
// state saved before the tube groups.
g2.setTransform(defaultTransform__0_1_0_1_1);
g2.setTransform(defaultTransform__0_1_0_1);
g2.setTransform(defaultTransform__0_1_0_0);
g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            (origAlpha*1.0f)));
AffineTransform defaultTransform__0_1_1 = g2.getTransform();
g2.transform(new AffineTransform(1.0f, 0.0f, 
    0.0f, 1.0f, 0.0f, 0.0f));
g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            (origAlpha*1.0f)));
AffineTransform defaultTransform__0_1_1_0 = g2.getTransform();
g2.transform(new AffineTransform(1.0f, 0.0f, 
    0.0f, 1.0f, 0.0f, 0.0f));
// Red-orange plus sign, drawn last so that it covers the lower part of the left tube where the two
// overlap (the plus reaches x 232.8 and the tube starts near x 181). Each arm is 47.34 units wide
// (140.29 minus 92.95). It spans x 0 to 232.8 and y 229.9 to 462.7.
paint = new Color(221, 99, 70, 255);
        path = new GeneralPath();
path.moveTo(140.2911, 322.82086);
path.lineTo(232.80507, 322.82086);
path.lineTo(232.80507, 370.1637);
path.lineTo(140.2911, 370.1637);
path.lineTo(140.2911, 462.67767);
path.lineTo(92.94829, 462.67767);
path.lineTo(92.94829, 370.1637);
path.lineTo(0.0, 370.1637);
path.lineTo(0.0, 322.82086);
path.lineTo(92.94829, 322.82086);
path.lineTo(92.94829, 229.87259);
path.lineTo(140.2911, 229.87259);
path.closePath();
        g2.setPaint(paint);
        g2.fill(path);
g2.setTransform(defaultTransform__0_1_1_0);
g2.setTransform(defaultTransform__0_1_1);
g2.setTransform(defaultTransform__0_1_0);
g2.setTransform(defaultTransform__0_1);
g2.setTransform(defaultTransform__0);
// Puts back the transform g2 had on entry, so the caller's coordinate system is unchanged after
// paint returns.
g2.setTransform(defaultTransform_);
    }

    /**
     * Together with getOrigY, this gives the design origin that paintIcon translates by. Both are
     * 0, so that translation has no effect.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * The design is 511 units on each side; the outermost path points reach x 510.68 and y 510.56,
     * so nothing is cut off at scale 1.
     */
    public static int getOrigWidth() {
        return 511;
    }

    public static int getOrigHeight() {
        return 511;
    }
    /**
     * Returns the size last set, not the size actually drawn. When width and height differ, the
     * picture fills only the shorter side.
     */
    @Override
    public int getIconHeight() {
        return this.height;
    }

    @Override
    public int getIconWidth() {
        return this.width;
    }

    /**
     * The new size takes effect at the next paintIcon. A zero width or height makes the scale
     * factor 0, so nothing visible is drawn.
     */
    @Override
    public void setDimension(Dimension dim) {
        this.width = dim.width;
        this.height = dim.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Working on a copy keeps the antialiasing hint, translation, scaling and composite
        // changes away from the caller's Graphics. The copy is released by the dispose call once
        // painting ends.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // Taking the smaller factor keeps the picture square and inside the area. For example,
        // with width 32 and height 64, coef1 is 32/511, about 0.0626, and coef2 is about 0.125, so
        // coef is 0.0626. The drawing is 32 by 32, placed at the top of the area rather than
        // centred.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Shifts the design origin to the icon's corner. It is applied after scaling, so it is
        // measured in design units.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
