/*
 * Draws a fixed vector picture with Java2D and exposes it as a ResizableIcon that can be painted
 * at any size. The static paint method renders everything in a 47 by 45 unit coordinate space.
 * paintIcon makes a private copy of the caller's Graphics, moves it to the requested corner and
 * scales it uniformly before calling paint. The only instance state is the width and height pair:
 * it starts from getOrigWidth and getOrigHeight, is replaced by setDimension, and decides both the
 * reported icon size and the scale factor. paint works in nested groups that each save the current
 * transform, apply their own, draw, and restore it, so later groups are not affected by earlier
 * ones.
 */
package com.zaldaza.lib.gui.flamingoTest.svg.transcoded;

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
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class preferences_desktop_accessibility
        implements ResizableIcon {

    /**
     * Current target width, starting at the 47-unit native width; setDimension overwrites it and
     * paintIcon divides it by getOrigWidth to get the horizontal scale.
     */
    int width = getOrigWidth();
    /**
     * Current target height, starting at 45 and handled the same way as width.
     */
    int height = getOrigHeight();

    /**
     * Paints the transcoded SVG image.
     *
     * @param g the graphics context to be painted into.
     */
    public static void paint(Graphics2D g) {
        // Opacity taken from the caller. It stays 1 unless the incoming composite is an SRC_OVER
        // AlphaComposite, in which case that alpha is read and multiplies every layer's alpha
        // below. Example: a caller alpha of 0.5 draws the shadow layers at 0.5 × 0.40206185 ≈
        // 0.20.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            // Any other rule, such as SRC, leaves origAlpha at 1, so the icon's own alphas are
            // used unchanged.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Entry transform, set back on g as the very last step so the caller's transform is the
        // same after paint returns.
        AffineTransform defaultTransform_ = g.getTransform();

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform__0 = g.getTransform();
        // This identity matrix, like the many that follow, changes nothing; it only keeps every
        // group in the same save, transform, draw, restore shape.
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform__0_0 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // shadow below the icon
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform__0_0_0 = g.getTransform();
        // Shrinks the shadow's large coordinates to icon units and moves them into place. Example:
        // the rectangle's left edge x = -1559.25 maps to -1559.25 × 0.0229904 + 45.3408 ≈ 9.49,
        // and its width of 1339.63 becomes about 30.80, so it ends near x ≈ 40.29.
        g.transform(new AffineTransform(0.0229904f, 0f, 0f, 0.02345443f, 45.3408f, 39.64914f));

        // Each of the three shadow pieces draws at about 40% of the inherited opacity.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 0.40206185f)));
        AffineTransform defaultTransform__0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // The gradient runs vertically, since both end points share an x. It has equal colors at
        // stops 0 and 1 and a different one at 0.5, so it is symmetric about its midpoint. Its own
        // transform stretches it into the same enlarged space as the rectangle.
        Paint paint0 = new LinearGradientPaint(
                new Point2D.Double(302.8571472167969, 366.64788818359375),
                new Point2D.Double(302.8571472167969, 609.5050659179688)
                , new float[]{0.0f, 0.5f, 1.0f},
                new Color[]{new Color(0x00000000, true), new Color(0xff000000, true), new Color(0x00000000, true)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(2.774389f, 0f, 0f, 1.969706f, -1892.179f, -872.8854f));
        // Middle part of the shadow. It spans x from -1559.25 to -1559.25 + 1339.63 ≈ -219.62,
        // exactly the x values where the left and right end caps below begin.
        Shape composite0 = new Rectangle2D.Double(-1559.2523193359375, -150.6968536376953, 1339.633544921875, 478.357177734375);
        g.setPaint(paint0);
        g.fill(composite0);
        g.setTransform(defaultTransform__0_0_0_0);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 0.40206185f)));
        AffineTransform defaultTransform__0_0_0_1 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // Radial gradient for the right end cap, with center and focus at the same point so it
        // changes evenly with distance from that point.
        Paint paint1 = new RadialGradientPaint(new Point2D.Double(605.7142944335938, 486.64788818359375), 117.14286f,
                new Point2D.Double(605.7142944335938, 486.64788818359375),
                new float[]{0.0f, 1.0f},
                new Color[]{new Color(0xff000000, true), new Color(0x00000000, true)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(2.774389f, 0f, 0f, 1.969706f, -1891.633f, -872.8854f));
        // Right cap: a straight edge at x = -219.62 from the rectangle's top to its bottom, closed
        // by two curves that bulge right to about x = 125.8.
        Shape composite1 = new GeneralPath();
        ((GeneralPath) composite1).moveTo(-219.61876d, -150.68037d);
        ((GeneralPath) composite1).curveTo(-219.61876d, -150.68037d, -219.61876d, 327.65042d, -219.61876d, 327.65042d);
        ((GeneralPath) composite1).curveTo(-76.74459d, 328.55087d, 125.78146d, 220.48074d, 125.78138d, 88.45424d);
        ((GeneralPath) composite1).curveTo(125.78138d, -43.572304d, -33.655437d, -150.68036d, -219.61876d, -150.68037d);
        ((GeneralPath) composite1).closePath();
        g.setPaint(paint1);
        g.fill(composite1);
        g.setTransform(defaultTransform__0_0_0_1);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 0.40206185f)));
        AffineTransform defaultTransform__0_0_0_2 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // Same gradient as paint1, but the negative x scale in its transform mirrors it
        // horizontally to match the left cap.
        Paint paint2 = new RadialGradientPaint(new Point2D.Double(605.7142944335938, 486.64788818359375), 117.14286f,
                new Point2D.Double(605.7142944335938, 486.64788818359375),
                new float[]{0.0f, 1.0f},
                new Color[]{new Color(0xff000000, true), new Color(0x00000000, true)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-2.774389f, 0f, 0f, 1.969706f, 112.7623f, -872.8854f));
        // Left cap: the mirror of the right one, with its straight edge on the rectangle's left
        // side at x = -1559.25 and its curves bulging left to about -1904.65.
        Shape composite2 = new GeneralPath();
        ((GeneralPath) composite2).moveTo(-1559.2523d, -150.68037d);
        ((GeneralPath) composite2).curveTo(-1559.2523d, -150.68037d, -1559.2523d, 327.65042d, -1559.2523d, 327.65042d);
        ((GeneralPath) composite2).curveTo(-1702.1265d, 328.55087d, -1904.6525d, 220.48074d, -1904.6525d, 88.45424d);
        ((GeneralPath) composite2).curveTo(-1904.6525d, -43.572304d, -1745.2157d, -150.68036d, -1559.2523d, -150.68037d);
        ((GeneralPath) composite2).closePath();
        g.setPaint(paint2);
        g.fill(composite2);
        g.setTransform(defaultTransform__0_0_0_2);
        // The second restore undoes the shadow group's scale-down, so the background below is
        // drawn in plain icon units.
        g.setTransform(defaultTransform__0_0_0);

        // rounded background
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform__0_0_1 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // The gradient transform is essentially a uniform scale of about 2.13, since its
        // off-diagonal terms are near 1e-9 and 1e-16.
        Paint paint3 = new RadialGradientPaint(new Point2D.Double(25.457862854003906, 35.59623336791992), 20.530962f,
                new Point2D.Double(25.457862854003906, 35.59623336791992),
                new float[]{0.0f, 1.0f},
                new Color[]{new Color(0xff9cbcde, true), new Color(0xff204a87, true)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(2.128185f, -1.727173E-9f, 2.422814E-16f, 2.128254f, -29.01906f, -39.91779f));
        // Square of side 40.06 with corner arcs of 10.91, running from (4.41, 3.52) to about
        // (44.48, 43.59), inside the 47 by 45 native box.
        Shape composite3 = new RoundRectangle2D.Double(4.414728164672852, 3.5233452320098877, 40.06192398071289, 40.06192398071289, 10.909647941589355, 10.909647941589355);
        g.setPaint(paint3);
        g.fill(composite3);

        Paint paint4 = new Color(0xff3465a4, true);
        // Width 1 with butt caps (0) and bevel joins (2). Filling before drawing the same geometry
        // keeps this outline on top of the gradient.
        Stroke stroke0 = new BasicStroke(1.0f, 0, 2, 10.0f, null, 0.0f);
        Shape composite4 = new RoundRectangle2D.Double(4.414728164672852, 3.5233452320098877, 40.06192398071289, 40.06192398071289, 10.909647941589355, 10.909647941589355);
        g.setPaint(paint4);
        g.setStroke(stroke0);
        g.draw(composite4);
        g.setTransform(defaultTransform__0_0_1);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform__0_0_2 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        Paint paint5 = new Color(0xffffffff, true);
        Stroke stroke1 = new BasicStroke(2.0000021f, 0, 2, 10.0f, null, 0.0f);
        // Inner ring, inset about 1.48 on each side (5.90 - 4.41) and drawn 2 units wide, so it
        // lies just inside the outer outline; its corner arcs shrink to 7.81.
        Shape composite5 = new RoundRectangle2D.Double(5.8954033851623535, 5.004019737243652, 37.10063552856445, 37.10063552856445, 7.81350040435791, 7.81350040435791);
        g.setPaint(paint5);
        g.setStroke(stroke1);
        g.draw(composite5);
        g.setTransform(defaultTransform__0_0_2);

        // figure
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform__0_0_3 = g.getTransform();
        // Shifts the figure's head, body line and partial ring about 1.55 right and 0.64 up. The
        // short line drawn after this group is restored does not get the shift.
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 1.552191f, -0.6401f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform__0_0_3_0 = g.getTransform();
        // Scales the head and body line to 0.769231 of their path size.
        g.transform(new AffineTransform(0.769231f, 0f, 0f, 0.769231f, 6.846158f, 4.576914f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform__0_0_3_0_0 = g.getTransform();
        // Enlarges only the head, by 1.444444 about its own center. The center (17.643, 13.071)
        // maps to 17.643 × 1.444444 - 7.841267 ≈ 17.643 and 13.071 × 1.444444 - 5.809522 ≈ 13.071.
        // The radius grows from about 3.21 to about 4.64, and with the outer scale the head ends
        // at about 1.111 times its path size.
        g.transform(new AffineTransform(1.444444f, 0f, 0f, 1.444444f, -7.841267f, -5.809522f));
        Paint paint6 = new Color(0xffffffff, true);
        // Closed loop of six cubic curves approximating a circle of radius about 3.21 around
        // (17.64, 13.07); it is filled, not stroked.
        Shape composite6 = new GeneralPath();
        ((GeneralPath) composite6).moveTo(20.857141d, 13.071428d);
        ((GeneralPath) composite6).curveTo(20.857584d, 14.220077d, 20.24504d, 15.281661d, 19.250357d, 15.8561125d);
        ((GeneralPath) composite6).curveTo(18.25567d, 16.430565d, 17.03004d, 16.430565d, 16.035357d, 15.8561125d);
        ((GeneralPath) composite6).curveTo(15.040671d, 15.281661d, 14.428128d, 14.220077d, 14.428571d, 13.071428d);
        ((GeneralPath) composite6).curveTo(14.428128d, 11.92278d, 15.040671d, 10.861196d, 16.035357d, 10.286744d);
        ((GeneralPath) composite6).curveTo(17.03004d, 9.712292d, 18.25567d, 9.712292d, 19.250357d, 10.286744d);
        ((GeneralPath) composite6).curveTo(20.24504d, 10.861196d, 20.857584d, 11.92278d, 20.857141d, 13.071428d);
        ((GeneralPath) composite6).closePath();
        g.setPaint(paint6);
        g.fill(composite6);
        // Drops the head's enlargement so the body line uses only the 0.769231 scale.
        g.setTransform(defaultTransform__0_0_3_0_0);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform__0_0_3_0_1 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        Paint paint7 = new Color(0xffffffff, true);
        // Width 2.5 inside the scaled group becomes 2.5 × 0.769231 ≈ 1.923, the width stroke3 uses
        // unscaled for the short line later. Caps 0 and joins 0 give butt ends and mitered
        // corners, with a miter limit of 4.
        Stroke stroke2 = new BasicStroke(2.5f, 0, 0, 4.0f, null, 0.0f);
        // Open polyline starting near the head's center and bending three times. There is no
        // closePath, so only its four segments are stroked.
        Shape composite7 = new GeneralPath();
        ((GeneralPath) composite7).moveTo(17.571428d, 13.142857d);
        ((GeneralPath) composite7).lineTo(20.0d, 30.0d);
        ((GeneralPath) composite7).lineTo(32.0d, 27.428572d);
        ((GeneralPath) composite7).lineTo(34.42857d, 37.0d);
        ((GeneralPath) composite7).lineTo(38.0d, 36.0d);
        g.setPaint(paint7);
        g.setStroke(stroke2);
        g.draw(composite7);
        g.setTransform(defaultTransform__0_0_3_0_1);
        // Leaves the 0.769231 scale but keeps the figure shift, so the ring below is drawn at full
        // size and still shifted.
        g.setTransform(defaultTransform__0_0_3_0);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform__0_0_3_1 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        Paint paint8 = new Color(0xffffffff, true);
        // Partial ring with an outer arc of radius about 8.27 and an inner arc of about 6.35
        // around (21.27, 28.81), giving a band about 1.92 wide. Two short straight edges join the
        // arcs where the ring is open across its upper right.
        Shape composite8 = new GeneralPath();
        ((GeneralPath) composite8).moveTo(17.374998d, 21.668259d);
        ((GeneralPath) composite8).curveTo(14.821727d, 23.078575d, 13.0d, 25.694616d, 13.0d, 28.80768d);
        ((GeneralPath) composite8).curveTo(13.0d, 33.36178d, 16.715132d, 37.076912d, 21.26923d, 37.076912d);
        ((GeneralPath) composite8).curveTo(25.584839d, 37.076912d, 29.03297d, 33.705624d, 29.39423d, 29.480759d);
        ((GeneralPath) composite8).lineTo(27.399036d, 29.937489d);
        ((GeneralPath) composite8).curveTo(26.85153d, 32.888084d, 24.382202d, 35.153835d, 21.26923d, 35.153835d);
        ((GeneralPath) composite8).curveTo(17.755636d, 35.153835d, 14.923077d, 32.321274d, 14.923077d, 28.80768d);
        ((GeneralPath) composite8).curveTo(14.923077d, 26.611685d, 16.12003d, 24.778076d, 17.807692d, 23.639412d);
        ((GeneralPath) composite8).lineTo(17.374998d, 21.668259d);
        ((GeneralPath) composite8).closePath();
        g.setPaint(paint8);
        g.fill(composite8);
        g.setTransform(defaultTransform__0_0_3_1);
        // Undoes the figure shift. Both restores are needed because each group saved its own
        // transform.
        g.setTransform(defaultTransform__0_0_3);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform__0_0_4 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        Paint paint9 = new Color(0xffffffff, true);
        // Matches the body line's scaled width, as worked out for stroke2.
        Stroke stroke3 = new BasicStroke(1.9230775f, 0, 0, 4.0f, null, 0.0f);
        // Short, almost horizontal segment from (22.86, 20.86) to (31.71, 20.0), drawn in plain
        // icon units.
        Shape composite9 = new GeneralPath();
        ((GeneralPath) composite9).moveTo(22.857143d, 20.857143d);
        ((GeneralPath) composite9).lineTo(31.714287d, 20.0d);
        g.setPaint(paint9);
        g.setStroke(stroke3);
        g.draw(composite9);
        g.setTransform(defaultTransform__0_0_4);

        // Unwinds the outer group saves from innermost to outermost; the last call returns the
        // caller's entry transform.
        g.setTransform(defaultTransform__0_0);
        g.setTransform(defaultTransform__0);
        g.setTransform(defaultTransform_);
    }

    /**
     * Native width in the units paint draws in; paintIcon divides the current width by it to get
     * the scale.
     */
    public static int getOrigWidth() {
        return 47;
    }

    /**
     * Native height, used the same way for the vertical scale.
     */
    public static int getOrigHeight() {
        return 45;
    }

    @Override
    public int getIconHeight() {
        // Returns the height last given to setDimension, or 45 if none. The painted image can be
        // shorter than this when the width limits the scale.
        return height;
    }

    @Override
    public int getIconWidth() {
        // Returns the width last given to setDimension, or 47 if none. The painted image can be
        // narrower when the height limits the scale.
        return width;
    }

    @Override
    public void setDimension(Dimension dimension) {
        // dimension must be non-null, since its fields are read directly. A zero in either field
        // makes paintIcon's scale factor zero.
        width = dimension.width;
        height = dimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Draws on a copy, so the hint, translation, scale, and the composite, paint and stroke
        // that paint leaves set never reach the caller's g. The cast expects a Graphics2D and
        // throws ClassCastException otherwise.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in device pixels rather than scaled units.
        g2d.translate(x, y);
        // scale uniformly so the whole image fits the requested size
        double coef = Math.min((double) width / getOrigWidth(), (double) height / getOrigHeight());
        // Example: width 94 and height 45 give min(94 / 47, 45 / 45) = min(2.0, 1.0) = 1.0. The
        // image keeps its 47 by 45 size and sits at the left of the 94-wide area, with no
        // centering.
        g2d.scale(coef, coef);
        paint(g2d);
        // Releases the copy; the caller's g keeps its own state.
        g2d.dispose();
    }
}
