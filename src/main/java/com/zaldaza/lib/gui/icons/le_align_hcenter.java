/*
 * Draws a fixed vector picture of five rounded vertical bars with Java2D and exposes it as a
 * resizable icon. The static paint method fills shapes in a 128-unit-wide design space; the
 * content spans roughly y 11.3 to 116.7, and every bar is vertically centered on y 64. paintIcon
 * is the instance entry point. It copies the caller's Graphics, scales the design box (origin
 * 0,12, size 128 by 106) to fit the size last given to setDimension, and then hands the prepared
 * context to paint. The only per-instance state is that width and height pair, which getIconWidth
 * and getIconHeight report back.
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
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances differ only in their target size. All drawing is shared static code, so one icon
 * object can be painted into many components.
 */
public class le_align_hcenter implements ResizableIcon {

    /**
     * Fills seven paths onto g, in a fixed order and in design coordinates. The caller must
     * already have applied any scale and offset it wants, as paintIcon does. Later fills paint
     * over earlier ones, which matters only where an outline ring lies on its own bar. On return,
     * the transform of g is back to its entry value.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        Paint paint = null;
        // Defaults to fully opaque. It drops below 1 only when the incoming composite is a
        // SRC_OVER AlphaComposite with a lower alpha.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite)origComposite;
            // Only a SRC_OVER rule contributes its alpha. Any other rule, or a composite that is
            // not an AlphaComposite, is replaced by plain SRC_OVER at 1.0. Example: a caller that
            // set SRC_OVER at 0.5 gets every bar drawn at half opacity.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved first so the final restore returns g to the caller's transform, whatever the
        // nested saves in between do.
        AffineTransform originalTransform = g.getTransform();
        // Every fill from here on blends with SRC_OVER at the inherited alpha.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform1 = g.getTransform();
        // Each group below saves the transform, concatenates a matrix and reapplies the composite.
        // Every matrix in this method is identity, so the shapes land at their literal coordinates
        // and each later setTransform restores the same value.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Vertical gradient from y 83.01 up to y 44.99 across the left short bar. With NO_CYCLE,
        // the part before fraction 0.0736 keeps the first stop color. The lighter middle stop
        // (251,176,64) sits at about y 83.01 − 0.5153 × 38.03 ≈ 63.4, near the bar's vertical
        // center.
        paint = new LinearGradientPaint( new Point2D.Double(39.62839889526367, 83.01270294189453),  new Point2D.Double(39.62839889526367, 44.98680114746094),  new float[] { 0.0736f, 0.5153f, 1.0000f}, new Color[] { new Color(241, 90, 41, 255), new Color(251, 176, 64, 255), new Color(241, 90, 41, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Short bar spanning x 32.30 to 46.96 and y 44.99 to 83.01. Each corner is a cubic curve
        // only about 0.34 units wide but about 7.2 units tall, which gives long tapered ends.
        shape = new GeneralPath();

        ((GeneralPath) shape).moveTo(46.61400221942639, 83.01299636261748);
        ((GeneralPath) shape).curveTo(46.8030007574276, 83.01299636261748, 46.95699983811531, 79.76900572416244, 46.95699983811531, 75.76900054107012);
        ((GeneralPath) shape).lineTo(46.95699983811531, 52.22900102655401);
        ((GeneralPath) shape).curveTo(46.95699983811531, 48.22999578849785, 46.80300004673259, 44.98599470892988, 46.61400221942639, 44.98599470892988);
        ((GeneralPath) shape).lineTo(32.64399771813385, 44.98599470892988);
        ((GeneralPath) shape).curveTo(32.454002054226045, 44.98599470892988, 32.29999209747415, 48.22999578849785, 32.29999209747415, 52.22900102655401);
        ((GeneralPath) shape).lineTo(32.29999209747415, 75.76799302315158);
        ((GeneralPath) shape).curveTo(32.29999209747415, 79.76799826120389, 32.45399446442358, 83.01199166888959, 32.643992286121056, 83.01199166888959);
        ((GeneralPath) shape).lineTo(46.61400221942639, 83.01199166888959);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        // Fills with the gradient set just above; the gradient coordinates are in the same design
        // space as the path.
        g.fill(shape);

        g.setTransform(savedTransform3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Horizontal gradient across the middle bar, running along y 64 from x 48.86 to 79.14. The
        // nine stops are darkest (0,104,56) at both edges and brightest (0,148,68) at fraction
        // 0.4908, about x 48.86 + 0.4908 × 30.28 ≈ 63.7.
        paint = new LinearGradientPaint( new Point2D.Double(48.85940170288086, 64.0),  new Point2D.Double(79.1416015625, 64.0),  new float[] { 0.0000f, 0.0436f, 0.2089f, 0.3621f, 0.4908f, 0.6438f, 0.7780f, 0.9046f, 1.0000f}, new Color[] { new Color(0, 104, 56, 255), new Color(0, 110, 58, 255), new Color(0, 130, 64, 255), new Color(0, 143, 67, 255), new Color(0, 148, 68, 255), new Color(0, 145, 68, 255), new Color(0, 135, 65, 255), new Color(0, 119, 61, 255), new Color(0, 104, 56, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Middle bar spanning x 48.86 to 79.14 and y 24.81 to 103.19, centered on x 64 and y 64.
        // Its rounded corners are about 3.5 units wide and 2.0 tall.
        shape = new GeneralPath();

        ((GeneralPath) shape).moveTo(52.40500436722098, 103.18699640125085);
        ((GeneralPath) shape).curveTo(50.449997, 103.18699640125085, 48.86000519888588, 102.27499566090938, 48.86000519888588, 101.15499596036804);
        ((GeneralPath) shape).lineTo(48.86000519888588, 26.845001014153368);
        ((GeneralPath) shape).curveTo(48.86000519888588, 25.72499769256485, 50.44999997698697, 24.81300168567283, 52.40500436722098, 24.81300168567283);
        ((GeneralPath) shape).lineTo(75.59600428599504, 24.81300168567283);
        ((GeneralPath) shape).curveTo(77.551, 24.81300168567283, 79.14199693630465, 25.725002, 79.14199693630465, 26.84500115543771);
        ((GeneralPath) shape).lineTo(79.14199693630465, 101.15499596036802);
        ((GeneralPath) shape).curveTo(79.14199693630465, 102.27499566090935, 77.550995, 103.18699640125085, 75.59600428599504, 103.18699640125085);
        ((GeneralPath) shape).lineTo(52.40500436722098, 103.18699640125085);
        ((GeneralPath) shape).closePath();
        // Drawn before its outline ring. The ring's coordinates straddle this bar's edge, so the
        // ring frames this fill.
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(savedTransform5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Solid outline color, equal to the gradient's brightest stop.
        paint = new Color (0, 148, 68, 255);
        // Outline ring for the middle bar, made of two closed subpaths. The inner loop is inset
        // 0.117 and traced clockwise on screen; the outer loop is outset 0.117 and traced
        // counter-clockwise. Under GeneralPath's default non-zero winding rule, the opposite
        // directions cancel inside the inner loop. Only a band about 0.23 units wide across the
        // bar's edge is filled. Tracing both loops the same way would fill the whole bar solid.
        shape = new GeneralPath();

        ((GeneralPath) shape).moveTo(75.59600428599504, 24.93000167101324);
        ((GeneralPath) shape).curveTo(77.45400521154702, 24.93000167101324, 79.02500360763349, 25.807001223228457, 79.02500360763349, 26.84500115543771);
        ((GeneralPath) shape).lineTo(79.02500360763349, 101.15499596036802);
        ((GeneralPath) shape).curveTo(79.02500360763349, 102.19299568885146, 77.45500371426426, 103.07000089798164, 75.59600428599504, 103.07000089798164);
        ((GeneralPath) shape).lineTo(52.40500436722098, 103.07000089798164);
        ((GeneralPath) shape).curveTo(50.545998, 103.07000089798164, 48.97600390158923, 102.19299568885146, 48.97600390158923, 101.15499596036804);
        ((GeneralPath) shape).lineTo(48.97600390158923, 26.845001014153368);
        ((GeneralPath) shape).curveTo(48.97600390158923, 25.80700129566993, 50.54600379545846, 24.93000167101324, 52.40500436722098, 24.93000167101324);
        ((GeneralPath) shape).lineTo(75.59600428599504, 24.93000167101324);
        ((GeneralPath) shape).moveTo(75.59600428599504, 24.696001147255165);
        ((GeneralPath) shape).lineTo(52.40500436722098, 24.696001147255165);
        ((GeneralPath) shape).curveTo(50.38299448277036, 24.696001147255165, 48.74300459833313, 25.657999753102335, 48.74300459833313, 26.84399938294417);
        ((GeneralPath) shape).lineTo(48.74300459833313, 101.15399899858227);
        ((GeneralPath) shape).curveTo(48.74300459833313, 102.34099862842411, 50.383004482771354, 103.30199723427129, 52.40500436722098, 103.30199723427129);
        ((GeneralPath) shape).lineTo(75.59600428599504, 103.30199723427129);
        ((GeneralPath) shape).curveTo(77.61700417044567, 103.30199723427129, 79.25800411418289, 102.340004, 79.25800411418289, 101.15399899858227);
        ((GeneralPath) shape).lineTo(79.25800411418289, 26.84400234621904);
        ((GeneralPath) shape).curveTo(79.25800411418289, 25.6580027160609, 77.61700222002723, 24.696001147255165, 75.59600428599504, 24.696001147255165);
        ((GeneralPath) shape).lineTo(75.59600428599504, 24.696001147255165);
        ((GeneralPath) shape).closePath();
        // Filled after the gradient bar so the band lies on top of the bar's edge.
        g.setPaint(paint);
        g.fill(shape);

        // Unwinds the two ring groups and the middle-bar group in reverse order of saving, which
        // keeps the save and restore pairs nested.
        g.setTransform(savedTransform7);
        g.setTransform(savedTransform6);
        g.setTransform(savedTransform4);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Same nine-stop gradient as the middle bar, moved to run across the right tall bar from x
        // 97.60 to 127.88.
        paint = new LinearGradientPaint( new Point2D.Double(97.60160064697266, 64.0),  new Point2D.Double(127.88379669189453, 64.0),  new float[] { 0.0000f, 0.0436f, 0.2089f, 0.3621f, 0.4908f, 0.6438f, 0.7780f, 0.9046f, 1.0000f}, new Color[] { new Color(0, 104, 56, 255), new Color(0, 110, 58, 255), new Color(0, 130, 64, 255), new Color(0, 143, 67, 255), new Color(0, 148, 68, 255), new Color(0, 145, 68, 255), new Color(0, 135, 65, 255), new Color(0, 119, 61, 255), new Color(0, 104, 56, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right tall bar spanning x 97.60 to 127.88 and y 11.42 to 116.57. It is also centered on
        // y 64, since (11.42 + 116.57) / 2 ≈ 64.0, but it is about 27 units taller than the middle
        // bar.
        shape = new GeneralPath();

        ((GeneralPath) shape).moveTo(101.14700490236282, 116.57499530911446);
        ((GeneralPath) shape).curveTo(99.19200450181961, 116.57499530911446, 97.60100477933884, 115.3339955583215, 97.60100477933884, 113.80899586705863);
        ((GeneralPath) shape).lineTo(97.60100477933884, 14.188995170593728);
        ((GeneralPath) shape).curveTo(97.60100477933884, 12.66499522328378, 99.19200897216797, 11.424995, 101.14700490236282, 11.424995);
        ((GeneralPath) shape).lineTo(124.33700481057167, 11.424995);
        ((GeneralPath) shape).curveTo(126.29200476408005, 11.424995, 127.88300734758377, 12.664995409883283, 127.88300734758377, 14.188995170593728);
        ((GeneralPath) shape).lineTo(127.88300734758377, 113.809);
        ((GeneralPath) shape).curveTo(127.88300734758377, 115.33300056260507, 126.29200755655766, 116.57499530911446, 124.33700481057167, 116.57499530911446);
        ((GeneralPath) shape).lineTo(101.14700490236282, 116.57499530911446);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(savedTransform9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        paint = new Color (0, 148, 68, 255);
        // Outline ring for the right tall bar, built the same way as the middle bar's. An inner
        // loop at y 11.542 and an outer loop at y 11.309 sit around the bar's 11.425 top edge,
        // wound in opposite directions. The outer loop reaches x 128.0, the right edge of the
        // design width.
        shape = new GeneralPath();

        ((GeneralPath) shape).moveTo(124.3380012512207, 11.542);
        ((GeneralPath) shape).curveTo(126.22899932777812, 11.542, 127.76700646132231, 12.73, 127.76700646132231, 14.189);
        ((GeneralPath) shape).lineTo(127.76700646132231, 113.80900573730469);
        ((GeneralPath) shape).curveTo(127.76700646132231, 115.269005, 126.22899785637855, 116.45700610065462, 124.3380012512207, 116.45700610065462);
        ((GeneralPath) shape).lineTo(101.14799575805662, 116.45700610065462);
        ((GeneralPath) shape).curveTo(99.25699651241304, 116.45700610065462, 97.71899498102188, 115.26900005339817, 97.71899498102188, 113.80900573730469);
        ((GeneralPath) shape).lineTo(97.71899498102188, 14.189003568887709);
        ((GeneralPath) shape).curveTo(97.71899498102188, 12.729003510415556, 99.25699937534333, 11.542003440856934, 101.14799575805662, 11.542003440856934);
        ((GeneralPath) shape).lineTo(124.3380012512207, 11.542003440856934);
        ((GeneralPath) shape).moveTo(124.3380012512207, 11.309000492095947);
        ((GeneralPath) shape).lineTo(101.14799575805662, 11.309000492095947);
        ((GeneralPath) shape).curveTo(99.12599512934684, 11.309000492095947, 97.48599524516801, 12.598000064098825, 97.48599524516801, 14.190001019244057);
        ((GeneralPath) shape).lineTo(97.48599524516801, 113.81000563913588);
        ((GeneralPath) shape).curveTo(97.48599524516801, 115.40201018419998, 99.12599524516801, 116.69201018419998, 101.14799575805662, 116.69201018419998);
        ((GeneralPath) shape).lineTo(124.3380012512207, 116.69201018419998);
        ((GeneralPath) shape).curveTo(126.35899, 116.69201018419998, 128.00000164829814, 115.40201183017678, 128.00000164829814, 113.81000563913588);
        ((GeneralPath) shape).lineTo(128.00000164829814, 14.189995166898768);
        ((GeneralPath) shape).curveTo(128.00000164829814, 12.598, 126.35900176411932, 11.309000492095947, 124.3380012512207, 11.309000492095947);
        ((GeneralPath) shape).lineTo(124.3380012512207, 11.309000492095947);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(savedTransform11);
        g.setTransform(savedTransform10);
        g.setTransform(savedTransform8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Same gradient again, spanning the left tall bar from x 0.117 to 30.40.
        paint = new LinearGradientPaint( new Point2D.Double(0.11670000106096268, 64.0),  new Point2D.Double(30.397899627685547, 64.0),  new float[] { 0.0000f, 0.0436f, 0.2089f, 0.3621f, 0.4908f, 0.6438f, 0.7780f, 0.9046f, 1.0000f}, new Color[] { new Color(0, 104, 56, 255), new Color(0, 110, 58, 255), new Color(0, 130, 64, 255), new Color(0, 143, 67, 255), new Color(0, 148, 68, 255), new Color(0, 145, 68, 255), new Color(0, 135, 65, 255), new Color(0, 119, 61, 255), new Color(0, 104, 56, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Left tall bar, placed as the mirror of the right one about x 64 (128 − 30.40 = 97.60),
        // with the same vertical extent.
        shape = new GeneralPath();

        ((GeneralPath) shape).moveTo(3.6619998812675476, 116.57499530911446);
        ((GeneralPath) shape).curveTo(1.7069998383522034, 116.57499530911446, 0.11699984222650528, 115.3339955583215, 0.11699984222650528, 113.80899586705863);
        ((GeneralPath) shape).lineTo(0.11699984222650528, 14.188995170593728);
        ((GeneralPath) shape).curveTo(0.11699984222650528, 12.66499522328378, 1.706999912858004, 11.424995, 3.6619998812675476, 11.424995);
        ((GeneralPath) shape).lineTo(26.85199888050556, 11.424995);
        ((GeneralPath) shape).curveTo(28.807000458240452, 11.424995, 30.397001, 12.664995409883283, 30.397001, 14.188995170593728);
        ((GeneralPath) shape).lineTo(30.397001, 113.809);
        ((GeneralPath) shape).curveTo(30.397001, 115.33300056260507, 28.807000226154453, 116.57499530911446, 26.85199888050556, 116.57499530911446);
        ((GeneralPath) shape).lineTo(3.6619998812675476, 116.57499530911446);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(savedTransform13);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        paint = new Color (0, 148, 68, 255);
        // Outline ring for the left tall bar, with the same opposite-winding pair of loops. Its
        // outer loop touches x 0.0, so together with the right ring the drawing covers the full 0
        // to 128 width.
        shape = new GeneralPath();

        ((GeneralPath) shape).moveTo(26.85300064086914, 11.542);
        ((GeneralPath) shape).curveTo(28.744001281261444, 11.542, 30.282001495361328, 12.73, 30.282001495361328, 14.189);
        ((GeneralPath) shape).lineTo(30.282001495361328, 113.80900573730469);
        ((GeneralPath) shape).curveTo(30.282001495361328, 115.269005, 28.744001910090446, 116.45700610065462, 26.85300064086914, 116.45700610065462);
        ((GeneralPath) shape).lineTo(3.6619996428489685, 116.45700610065462);
        ((GeneralPath) shape).curveTo(1.7709999, 116.45700610065462, 0.23300004, 115.26900005339817, 0.23300004, 113.80900573730469);
        ((GeneralPath) shape).lineTo(0.23300004, 14.189003568887709);
        ((GeneralPath) shape).curveTo(0.23300004, 12.729003510415556, 1.771, 11.542003440856934, 3.6619996428489685, 11.542003440856934);
        ((GeneralPath) shape).lineTo(26.85300064086914, 11.542003440856934);
        ((GeneralPath) shape).moveTo(26.85300064086914, 11.309000492095947);
        ((GeneralPath) shape).lineTo(3.6619996428489685, 11.309000492095947);
        ((GeneralPath) shape).curveTo(1.6410001516342163, 11.309000492095947, 0.0, 12.598, 0.0, 14.189);
        ((GeneralPath) shape).lineTo(0.0, 113.809006);
        ((GeneralPath) shape).curveTo(0.0, 115.40101, 1.6410001516342163, 116.69101, 3.6619997024536133, 116.69101);
        ((GeneralPath) shape).lineTo(26.852001190185547, 116.69101);
        ((GeneralPath) shape).curveTo(28.874000072479248, 116.69101, 30.514002323150635, 115.40101, 30.514002323150635, 113.809006);
        ((GeneralPath) shape).lineTo(30.514002323150635, 14.189003568887709);
        ((GeneralPath) shape).curveTo(30.514999866485596, 12.598, 28.875, 11.309000492095947, 26.85300064086914, 11.309000492095947);
        ((GeneralPath) shape).lineTo(26.85300064086914, 11.309000492095947);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(savedTransform15);
        g.setTransform(savedTransform14);
        g.setTransform(savedTransform12);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Gradient for the second short bar: the same stops as the first short bar, moved to x
        // 88.37.
        paint = new LinearGradientPaint( new Point2D.Double(88.37110137939453, 83.01270294189453),  new Point2D.Double(88.37110137939453, 44.98680114746094),  new float[] { 0.0736f, 0.5153f, 1.0000f}, new Color[] { new Color(241, 90, 41, 255), new Color(251, 176, 64, 255), new Color(241, 90, 41, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Second short bar spanning x 81.04 to 95.70, the mirror of the first about x 64 (128 −
        // 46.96 = 81.04). Like the first, it has no outline ring.
        shape = new GeneralPath();

        ((GeneralPath) shape).moveTo(95.357002871484, 83.01299636261748);
        ((GeneralPath) shape).curveTo(95.54600325375841, 83.01299636261748, 95.69900310666113, 79.76900572416244, 95.69900310666113, 75.76900054107012);
        ((GeneralPath) shape).lineTo(95.69900310666113, 52.22900102655401);
        ((GeneralPath) shape).curveTo(95.69900310666113, 48.22999578849785, 95.54700315597291, 44.98599470892988, 95.357002871484, 44.98599470892988);
        ((GeneralPath) shape).lineTo(81.38700292069597, 44.98599470892988);
        ((GeneralPath) shape).curveTo(81.19800253941919, 44.98599470892988, 81.04299962962392, 48.22999578849785, 81.04299962962392, 52.22900102655401);
        ((GeneralPath) shape).lineTo(81.04299962962392, 75.76799302315158);
        ((GeneralPath) shape).curveTo(81.04299962962392, 79.76799826120389, 81.1970005187859, 83.01199166888959, 81.38700290005554, 83.01199166888959);
        ((GeneralPath) shape).lineTo(95.357002871484, 83.01199166888959);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        // Closes the remaining open groups, innermost first; the last call restores the transform
        // g had on entry. The composite stays at SRC_OVER with origAlpha.
        g.setTransform(savedTransform16);
        g.setTransform(savedTransform2);
        g.setTransform(savedTransform1);
        g.setTransform(originalTransform);

    }

    /**
     * Design-space bounding box used by paintIcon: origin (0, 12) and size 128 by 106, covering y
     * 12 to 118. The tall bars start at about y 11.3, so their top 0.7 units lands just above the
     * icon's y after translation.
     */
    public static int getOrigX() { return 0;}
    public static int getOrigY() { return 12;}
    public static int getOrigWidth() { return 128;}
    public static int getOrigHeight() { return 106;}

    /**
     * Current target size. It starts at the design size, so an icon that never receives
     * setDimension paints at scale 1.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Returns the requested height, not the painted height. When the aspect ratio differs from
     * 128:106, the drawing fills less than this in one direction.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * Reports the width last passed to setDimension, or 128 by default.
     */
    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Stores both components as given, with no checks. A null argument throws
     * NullPointerException, and a zero in either component makes paintIcon scale by 0, so nothing
     * shows.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the anti-aliasing hint and the transform and composite changes made
        // here and in paint don't reach the caller's Graphics. The copy is disposed at the end.
        // The cast requires the passed Graphics to be a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Transforms concatenate, so the last translate applies to points first. A design point
        // (px, py) ends up at (x + coef × px, y + coef × (py − 12)).
        g2d.translate(x, y);
        double coef1 = (double) this.width / getOrigWidth();
        double coef2 = (double) this.height / getOrigHeight();
        // A uniform scale by the smaller ratio keeps the aspect ratio. Example: setDimension(64,
        // 64) gives coef1 = 0.5 and coef2 ≈ 0.604, so coef = 0.5. The drawing then occupies 64 by
        // 53 at the top-left of the slot, with 11 pixels left over below.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        // Must come after the transform setup above, since paint draws in raw design coordinates.
        paint(g2d);
        g2d.dispose();
    }
}
