/*
 * Draws a fixed vector picture as an icon that meets the Flamingo library's ResizableIcon
 * contract. The static paint method fills and strokes hard-coded paths in its own coordinate
 * space, about 490 by 471 units with the top edge at y = 18. paintIcon scales that space to the
 * size last given to setDimension and places it at the requested point. Each instance holds only
 * its current width and height; the drawing itself keeps no state. Shapes are painted in order, so
 * each later fill covers the ones before it.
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
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance keeps its own size, while the picture is shared through the static paint method,
 * so resizing one instance never changes another.
 */
public class ws_sample_plus_envoy implements ResizableIcon {
    /**
     * Starts at the drawing's native size of 490 by 471, so an icon that never receives
     * setDimension paints at scale 1.0.
     */
    int width = ws_sample_plus_envoy.getOrigWidth();
    int height = ws_sample_plus_envoy.getOrigHeight();

    /**
     * Renders the picture in its own units onto g, relative to g's current transform, and applies
     * no scaling itself; paintIcon supplies the scale and offset. On return the transform is set
     * back to the one g had on entry. Composite, paint and stroke stay as the last group left
     * them, so a caller that needs those kept should pass a copy, as paintIcon does through
     * g.create().
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath generalPath = null;
        Rectangle2D rectangle2D = null;
        // Defaults to fully opaque; only a caller composite that is an AlphaComposite with rule
        // SRC_OVER passes its alpha on. For example, a caller that set SRC_OVER at 0.5 gets every
        // shape drawn at half opacity, whereas any other rule or composite class yields opacity
        // 1.0.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved here and restored as the very last step, so the caller's transform is the same
        // after paint returns.
        AffineTransform transform = g.getTransform();
        // Each group below sets SRC_OVER at the caller's alpha, so translucency is applied per
        // shape: where two shapes overlap, both are blended, rather than the whole picture fading
        // as one layer.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        // The defaultTransform variables act as a stack. Each getTransform is matched by a later
        // setTransform on the same variable, and they are restored in reverse order of saving (for
        // example __9 then __7, and __20, __6, __5, __4 further down). When adding or removing a
        // group, keep these pairs matched, or later shapes inherit a stale transform.
        AffineTransform defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setTransform(defaultTransform__1);
        g.setTransform(defaultTransform__0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The right-hand tube-shaped figure spans x 357 to 490 and y 18 to 490. It is built back
        // to front: white interior, thin dark outline band, coloured lower body, two shading
        // strips, then a heavier outline filled and stroked.
        Paint paint;
        paint = new Color(255, 255, 255, 255);
        // White interior: a lip with rounded ends along y 22.8 to 41.2, straight sides at x 372.8
        // and 474.4, and two curves that meet in a rounded bottom centred near x 423.6, y 483.6.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(372.8, 41.2);
        ((GeneralPath) shape).lineTo(371.59998, 41.2);
        ((GeneralPath) shape).curveTo(366.39996, 41.2, 362.39996, 37.2, 362.39996, 32.0);
        ((GeneralPath) shape).lineTo(362.39996, 32.0);
        ((GeneralPath) shape).curveTo(362.39996, 26.8, 366.39996, 22.8, 371.59998, 22.8);
        ((GeneralPath) shape).lineTo(475.59998, 22.8);
        ((GeneralPath) shape).curveTo(480.8, 22.8, 484.8, 26.8, 484.8, 32.0);
        ((GeneralPath) shape).lineTo(484.8, 32.0);
        ((GeneralPath) shape).curveTo(484.8, 37.2, 480.8, 41.2, 475.59998, 41.2);
        ((GeneralPath) shape).lineTo(474.39996, 41.2);
        ((GeneralPath) shape).lineTo(474.39996, 431.6);
        ((GeneralPath) shape).lineTo(474.39996, 432.80002);
        ((GeneralPath) shape).curveTo(474.39996, 461.2, 451.99997, 483.6, 423.59998, 483.6);
        ((GeneralPath) shape).curveTo(395.19998, 483.6, 372.8, 461.2, 372.8, 432.80002);
        ((GeneralPath) shape).lineTo(372.8, 41.2);
        ((GeneralPath) shape).closePath();
        // Filling the interior first lets the outline band drawn next cover its edge.
        g.setPaint(paint);
        g.fill(shape);
        // Each group ends by setting the transform back to the value saved just before that
        // group's own transform call.
        g.setTransform(defaultTransform__8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Dark teal, used for every outline in the picture and for the right figure's shading.
        paint = new Color(21, 103, 119, 255);
        // Two subpaths. The outer contour runs clockwise on screen and the inner one runs
        // counterclockwise. Under GeneralPath's default non-zero winding rule the opposite
        // directions cancel, so the inner area stays unpainted and only a band about 3 to 4 units
        // wide is filled, leaving the white interior visible. Every two-subpath shape in this
        // method uses the same pairing; reversing either subpath would fill the interior solid.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(423.6, 484.8);
        ((GeneralPath) shape).curveTo(394.4, 484.8, 370.80002, 461.19998, 370.80002, 432.0);
        ((GeneralPath) shape).lineTo(370.80002, 42.8);
        ((GeneralPath) shape).curveTo(364.4, 42.0, 360.0, 37.6, 360.0, 31.2);
        ((GeneralPath) shape).curveTo(360.0, 24.800003, 365.2, 20.0, 371.2, 20.0);
        ((GeneralPath) shape).lineTo(475.2, 20.0);
        ((GeneralPath) shape).curveTo(481.2, 20.0, 486.40002, 25.2, 486.40002, 31.2);
        ((GeneralPath) shape).curveTo(486.40002, 37.2, 481.60004, 42.0, 475.60004, 42.4);
        ((GeneralPath) shape).lineTo(475.60004, 430.4);
        ((GeneralPath) shape).lineTo(475.60004, 431.6);
        ((GeneralPath) shape).curveTo(476.4, 461.2, 452.8, 484.8, 423.6, 484.8);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(371.6, 24.0);
        ((GeneralPath) shape).curveTo(367.6, 24.0, 364.0, 27.6, 364.0, 32.0);
        ((GeneralPath) shape).curveTo(364.0, 36.4, 367.6, 39.6, 371.6, 39.6);
        ((GeneralPath) shape).lineTo(374.80002, 39.6);
        ((GeneralPath) shape).lineTo(374.80002, 432.4);
        ((GeneralPath) shape).curveTo(374.80002, 459.19998, 396.80002, 481.19998, 423.6, 481.19998);
        ((GeneralPath) shape).curveTo(450.4, 481.19998, 472.4, 459.19998, 472.4, 432.4);
        ((GeneralPath) shape).lineTo(472.4, 432.0);
        ((GeneralPath) shape).lineTo(472.4, 430.8);
        ((GeneralPath) shape).lineTo(472.4, 39.2);
        ((GeneralPath) shape).lineTo(475.6, 39.2);
        ((GeneralPath) shape).curveTo(479.6, 39.2, 483.2, 35.600002, 483.2, 31.6);
        ((GeneralPath) shape).curveTo(483.2, 27.599998, 479.6, 24.0, 475.6, 24.0);
        ((GeneralPath) shape).lineTo(371.6, 24.0);
        ((GeneralPath) shape).lineTo(371.6, 24.0);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        // Restores __9 and then __7, unwinding two saved levels before the body group.
        g.setTransform(defaultTransform__9);
        g.setTransform(defaultTransform__7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Mid teal body colour for the lower part of the right figure, from y 129.2 down to the
        // rounded bottom.
        paint = new Color(80, 141, 153, 255);
        // The closing cubic has all its control points on or next to y 129.2, so the top edge is a
        // flat line from x 371.6 back to 474.4.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(474.4, 129.2);
        ((GeneralPath) shape).lineTo(474.4, 430.8);
        ((GeneralPath) shape).lineTo(474.4, 432.0);
        ((GeneralPath) shape).curveTo(474.4, 460.4, 452.0, 482.8, 423.6, 482.8);
        ((GeneralPath) shape).curveTo(395.2, 482.8, 372.80002, 460.4, 372.80002, 432.0);
        ((GeneralPath) shape).lineTo(371.6, 129.6);
        ((GeneralPath) shape).curveTo(371.6, 129.2, 474.4, 129.2, 474.4, 129.2);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Darker shading strip on the right side of the body, painted over the body fill.
        paint = new Color(21, 103, 119, 255);
        // Follows the right side at x 474.4 down to the bottom curve, which ends at about (452.4,
        // 473.6). A cubic then returns to (439.6, 129.6), so the strip is about 35 units wide at
        // the top and narrows toward the bottom.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(474.4, 129.2);
        ((GeneralPath) shape).lineTo(474.4, 430.8);
        ((GeneralPath) shape).lineTo(474.4, 432.0);
        ((GeneralPath) shape).curveTo(474.4, 449.6, 465.6, 464.4, 452.4, 473.6);
        ((GeneralPath) shape).curveTo(444.0, 479.2, 439.6, 129.6, 439.6, 129.6);
        ((GeneralPath) shape).lineTo(474.4, 129.2);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__11);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Narrow shading on the left side of the body, from x 372 to 386 and from y 129.2 down to
        // 465.6.
        paint = new Color(21, 103, 119, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(386.0, 465.6);
        ((GeneralPath) shape).curveTo(377.6, 456.80002, 373.2, 444.4, 373.2, 431.6);
        ((GeneralPath) shape).lineTo(372.0, 129.20001);
        ((GeneralPath) shape).lineTo(386.0, 129.20001);
        ((GeneralPath) shape).lineTo(386.0, 465.6);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__12);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(21, 103, 119, 255);
        // Heavier outline built like the thin band, with outer and inner contours running in
        // opposite directions, but wider. The outer contour spans x 357.2 to 489.2 and y 18 to
        // 487.2. The inner sides sit at x 377.2 and 469.2, against 368.0 and 478.4 outside, so the
        // band is about 9.2 units wide.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(423.6, 487.2);
        ((GeneralPath) shape).curveTo(393.2, 487.2, 368.0, 462.40002, 368.0, 431.6);
        ((GeneralPath) shape).lineTo(368.0, 45.2);
        ((GeneralPath) shape).curveTo(362.0, 43.600002, 357.2, 38.0, 357.2, 32.0);
        ((GeneralPath) shape).curveTo(357.2, 24.4, 363.2, 18.0, 371.2, 18.0);
        ((GeneralPath) shape).lineTo(475.2, 18.0);
        ((GeneralPath) shape).curveTo(482.80002, 18.0, 489.2, 24.0, 489.2, 32.0);
        ((GeneralPath) shape).curveTo(489.2, 38.8, 484.40002, 44.4, 478.40002, 45.2);
        ((GeneralPath) shape).lineTo(478.40002, 431.2);
        ((GeneralPath) shape).lineTo(478.40002, 432.40002);
        ((GeneralPath) shape).curveTo(478.4, 462.8, 453.6, 487.2, 423.6, 487.2);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(371.6, 26.8);
        ((GeneralPath) shape).curveTo(369.2, 26.8, 366.4, 28.8, 366.4, 32.0);
        ((GeneralPath) shape).curveTo(366.4, 34.4, 368.4, 37.2, 371.6, 37.2);
        ((GeneralPath) shape).lineTo(377.2, 37.2);
        ((GeneralPath) shape).lineTo(377.2, 432.40002);
        ((GeneralPath) shape).curveTo(377.2, 458.00003, 397.6, 478.40002, 423.2, 478.40002);
        ((GeneralPath) shape).curveTo(448.80002, 478.40002, 469.2, 458.00003, 469.2, 432.40002);
        ((GeneralPath) shape).lineTo(469.2, 432.0);
        ((GeneralPath) shape).lineTo(469.2, 431.6);
        ((GeneralPath) shape).lineTo(469.2, 36.8);
        ((GeneralPath) shape).lineTo(474.80002, 36.8);
        ((GeneralPath) shape).curveTo(477.2, 36.8, 480.00003, 34.8, 480.00003, 31.599998);
        ((GeneralPath) shape).curveTo(480.00003, 29.199999, 478.00003, 26.399998, 474.80002, 26.399998);
        ((GeneralPath) shape).lineTo(371.6, 26.399998);
        ((GeneralPath) shape).lineTo(371.6, 26.8);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        // The same path is then stroked in the same colour, which moves each edge of the filled
        // band out by half of the 1-unit stroke width.
        paint = new Color(21, 103, 119, 255);
        // The width is 1.0 in drawing units, so on screen it is scaled by paintIcon's coefficient:
        // about 0.065 pixel for an icon 32 pixels wide. Caps are butt, joins are miter with limit
        // 10, and the null dash array gives a solid line.
        BasicStroke basicStroke =
            new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(423.6, 487.2);
        ((GeneralPath) shape).curveTo(393.2, 487.2, 368.0, 462.40002, 368.0, 431.6);
        ((GeneralPath) shape).lineTo(368.0, 45.2);
        ((GeneralPath) shape).curveTo(362.0, 43.600002, 357.2, 38.0, 357.2, 32.0);
        ((GeneralPath) shape).curveTo(357.2, 24.4, 363.2, 18.0, 371.2, 18.0);
        ((GeneralPath) shape).lineTo(475.2, 18.0);
        ((GeneralPath) shape).curveTo(482.80002, 18.0, 489.2, 24.0, 489.2, 32.0);
        ((GeneralPath) shape).curveTo(489.2, 38.8, 484.40002, 44.4, 478.40002, 45.2);
        ((GeneralPath) shape).lineTo(478.40002, 431.2);
        ((GeneralPath) shape).lineTo(478.40002, 432.40002);
        ((GeneralPath) shape).curveTo(478.4, 462.8, 453.6, 487.2, 423.6, 487.2);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(371.6, 26.8);
        ((GeneralPath) shape).curveTo(369.2, 26.8, 366.4, 28.8, 366.4, 32.0);
        ((GeneralPath) shape).curveTo(366.4, 34.4, 368.4, 37.2, 371.6, 37.2);
        ((GeneralPath) shape).lineTo(377.2, 37.2);
        ((GeneralPath) shape).lineTo(377.2, 432.40002);
        ((GeneralPath) shape).curveTo(377.2, 458.00003, 397.6, 478.40002, 423.2, 478.40002);
        ((GeneralPath) shape).curveTo(448.80002, 478.40002, 469.2, 458.00003, 469.2, 432.40002);
        ((GeneralPath) shape).lineTo(469.2, 432.0);
        ((GeneralPath) shape).lineTo(469.2, 431.6);
        ((GeneralPath) shape).lineTo(469.2, 36.8);
        ((GeneralPath) shape).lineTo(474.80002, 36.8);
        ((GeneralPath) shape).curveTo(477.2, 36.8, 480.00003, 34.8, 480.00003, 31.599998);
        ((GeneralPath) shape).curveTo(480.00003, 29.199999, 478.00003, 26.399998, 474.80002, 26.399998);
        ((GeneralPath) shape).lineTo(371.6, 26.399998);
        ((GeneralPath) shape).lineTo(371.6, 26.8);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        // The stroke is not reset afterwards; it stays set on g for the rest of paint and after it
        // returns.
        g.setStroke(basicStroke);
        g.draw(shape);
        // Ends the right figure's heavier outline group.
        g.setTransform(defaultTransform__13);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The left figure repeats the right figure's layers shifted left by 170.4 units (lip
        // starting at x 192 instead of 362.4) and spans x 186.8 to 318.8. Its body and shading use
        // lighter colours.
        paint = new Color(255, 255, 255, 255);
        // White interior of the left figure, the same outline as the right figure's interior moved
        // 170.4 units left.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(202.4, 41.2);
        ((GeneralPath) shape).lineTo(201.2, 41.2);
        ((GeneralPath) shape).curveTo(196.0, 41.2, 192.0, 37.2, 192.0, 32.0);
        ((GeneralPath) shape).lineTo(192.0, 32.0);
        ((GeneralPath) shape).curveTo(192.0, 26.8, 196.0, 22.8, 201.2, 22.8);
        ((GeneralPath) shape).lineTo(305.2, 22.8);
        ((GeneralPath) shape).curveTo(310.40002, 22.8, 314.40002, 26.8, 314.40002, 32.0);
        ((GeneralPath) shape).lineTo(314.40002, 32.0);
        ((GeneralPath) shape).curveTo(314.40002, 37.2, 310.40002, 41.2, 305.2, 41.2);
        ((GeneralPath) shape).lineTo(304.0, 41.2);
        ((GeneralPath) shape).lineTo(304.0, 431.6);
        ((GeneralPath) shape).lineTo(304.0, 432.80002);
        ((GeneralPath) shape).curveTo(304.0, 461.2, 281.6, 483.6, 253.2, 483.6);
        ((GeneralPath) shape).curveTo(224.79999, 483.6, 202.4, 461.2, 202.4, 432.80002);
        ((GeneralPath) shape).lineTo(202.4, 41.2);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__15);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(21, 103, 119, 255);
        // Thin outline band of the left figure: the outer contour runs clockwise and the inner one
        // counterclockwise, so only the band between them is filled.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(253.2, 484.8);
        ((GeneralPath) shape).curveTo(224.0, 484.8, 200.4, 461.19998, 200.4, 432.0);
        ((GeneralPath) shape).lineTo(200.4, 42.8);
        ((GeneralPath) shape).curveTo(194.4, 42.399998, 189.59999, 37.6, 189.59999, 31.599998);
        ((GeneralPath) shape).curveTo(189.59999, 25.599998, 194.8, 20.0, 201.2, 20.0);
        ((GeneralPath) shape).lineTo(305.2, 20.0);
        ((GeneralPath) shape).curveTo(311.2, 20.0, 316.40002, 25.2, 316.40002, 31.2);
        ((GeneralPath) shape).curveTo(316.40002, 37.2, 311.60004, 42.0, 305.60004, 42.4);
        ((GeneralPath) shape).lineTo(305.60004, 430.4);
        ((GeneralPath) shape).lineTo(305.60004, 431.6);
        ((GeneralPath) shape).curveTo(306.0, 461.2, 282.4, 484.8, 253.2, 484.8);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(201.6, 24.0);
        ((GeneralPath) shape).curveTo(197.6, 24.0, 194.0, 27.6, 194.0, 31.6);
        ((GeneralPath) shape).curveTo(194.0, 35.6, 197.6, 39.2, 201.6, 39.2);
        ((GeneralPath) shape).lineTo(204.8, 39.2);
        ((GeneralPath) shape).lineTo(204.8, 432.0);
        ((GeneralPath) shape).curveTo(204.8, 458.8, 226.8, 480.8, 253.6, 480.8);
        ((GeneralPath) shape).curveTo(280.40002, 480.8, 302.4, 458.8, 302.4, 432.0);
        ((GeneralPath) shape).lineTo(302.4, 432.0);
        ((GeneralPath) shape).lineTo(302.4, 430.8);
        ((GeneralPath) shape).lineTo(302.4, 39.2);
        ((GeneralPath) shape).lineTo(305.6, 39.2);
        ((GeneralPath) shape).curveTo(309.6, 39.2, 313.2, 35.600002, 313.2, 31.6);
        ((GeneralPath) shape).curveTo(313.2, 27.599998, 309.6, 24.0, 305.6, 24.0);
        ((GeneralPath) shape).lineTo(201.6, 24.0);
        ((GeneralPath) shape).lineTo(201.6, 24.0);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__16);
        // Unwinds __16 and __14 together, matching the two saves made at the start of this
        // figure's outline group.
        g.setTransform(defaultTransform__14);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Light body colour for the left figure, paler than the mid teal used for the right
        // figure's body.
        paint = new Color(196, 217, 221, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(304.0, 129.2);
        ((GeneralPath) shape).lineTo(304.0, 430.8);
        ((GeneralPath) shape).lineTo(304.0, 432.0);
        ((GeneralPath) shape).curveTo(304.0, 460.4, 281.6, 482.8, 253.2, 482.8);
        ((GeneralPath) shape).curveTo(224.79999, 482.8, 202.4, 460.4, 202.4, 432.0);
        ((GeneralPath) shape).lineTo(201.2, 129.6);
        ((GeneralPath) shape).curveTo(201.6, 129.2, 304.0, 129.2, 304.0, 129.2);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__17);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Mid shading colour, used for both side strips of the left figure where the right figure
        // uses dark teal.
        paint = new Color(138, 179, 187, 255);
        // Same strip geometry as on the right figure, 170.4 units further left: it runs down x
        // 304.0 and back up to (269.2, 129.6).
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(304.0, 129.2);
        ((GeneralPath) shape).lineTo(304.0, 430.8);
        ((GeneralPath) shape).lineTo(304.0, 432.0);
        ((GeneralPath) shape).curveTo(304.0, 449.6, 295.2, 464.4, 282.0, 473.6);
        ((GeneralPath) shape).curveTo(273.6, 479.2, 269.2, 129.6, 269.2, 129.6);
        ((GeneralPath) shape).lineTo(304.0, 129.2);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__18);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(138, 179, 187, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(216.0, 465.6);
        ((GeneralPath) shape).curveTo(207.6, 456.80002, 203.2, 444.4, 203.2, 431.6);
        ((GeneralPath) shape).lineTo(202.0, 129.20001);
        ((GeneralPath) shape).lineTo(216.0, 129.20001);
        ((GeneralPath) shape).lineTo(216.0, 465.6);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__19);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__20 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(21, 103, 119, 255);
        // Heavier outline for the left figure, built like the right one but 170.4 units further
        // left: outer contour x 186.8 to 318.8, band about 9.6 units wide on the sides.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(253.2, 487.2);
        ((GeneralPath) shape).curveTo(222.8, 487.2, 197.6, 462.40002, 197.6, 431.6);
        ((GeneralPath) shape).lineTo(197.6, 45.2);
        ((GeneralPath) shape).curveTo(191.6, 43.600002, 186.8, 38.0, 186.8, 32.0);
        ((GeneralPath) shape).curveTo(186.8, 24.4, 192.8, 18.0, 200.8, 18.0);
        ((GeneralPath) shape).lineTo(304.8, 18.0);
        ((GeneralPath) shape).curveTo(312.4, 18.0, 318.8, 24.0, 318.8, 32.0);
        ((GeneralPath) shape).curveTo(318.8, 38.8, 314.0, 44.4, 308.0, 45.2);
        ((GeneralPath) shape).lineTo(308.0, 431.2);
        ((GeneralPath) shape).lineTo(308.0, 432.40002);
        ((GeneralPath) shape).curveTo(308.4, 462.8, 283.6, 487.2, 253.2, 487.2);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(201.6, 26.8);
        ((GeneralPath) shape).curveTo(199.20001, 26.8, 196.40001, 28.8, 196.40001, 32.0);
        ((GeneralPath) shape).curveTo(196.40001, 34.4, 198.40001, 37.2, 201.6, 37.2);
        ((GeneralPath) shape).lineTo(207.20001, 37.2);
        ((GeneralPath) shape).lineTo(207.20001, 432.40002);
        ((GeneralPath) shape).curveTo(207.20001, 458.00003, 227.6, 478.40002, 253.20001, 478.40002);
        ((GeneralPath) shape).curveTo(278.80002, 478.40002, 299.2, 458.00003, 299.2, 432.40002);
        ((GeneralPath) shape).lineTo(299.2, 432.0);
        ((GeneralPath) shape).lineTo(299.2, 431.6);
        ((GeneralPath) shape).lineTo(299.2, 36.8);
        ((GeneralPath) shape).lineTo(304.80002, 36.8);
        ((GeneralPath) shape).curveTo(307.2, 36.8, 310.00003, 34.8, 310.00003, 31.599998);
        ((GeneralPath) shape).curveTo(310.00003, 29.199999, 308.00003, 26.399998, 304.80002, 26.399998);
        ((GeneralPath) shape).lineTo(201.6, 26.399998);
        ((GeneralPath) shape).lineTo(201.6, 26.8);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        // Filled and then stroked like the right figure's heavier outline; g keeps this stroke
        // afterwards.
        paint = new Color(21, 103, 119, 255);
        basicStroke =
            new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(253.2, 487.2);
        ((GeneralPath) shape).curveTo(222.8, 487.2, 197.6, 462.40002, 197.6, 431.6);
        ((GeneralPath) shape).lineTo(197.6, 45.2);
        ((GeneralPath) shape).curveTo(191.6, 43.600002, 186.8, 38.0, 186.8, 32.0);
        ((GeneralPath) shape).curveTo(186.8, 24.4, 192.8, 18.0, 200.8, 18.0);
        ((GeneralPath) shape).lineTo(304.8, 18.0);
        ((GeneralPath) shape).curveTo(312.4, 18.0, 318.8, 24.0, 318.8, 32.0);
        ((GeneralPath) shape).curveTo(318.8, 38.8, 314.0, 44.4, 308.0, 45.2);
        ((GeneralPath) shape).lineTo(308.0, 431.2);
        ((GeneralPath) shape).lineTo(308.0, 432.40002);
        ((GeneralPath) shape).curveTo(308.4, 462.8, 283.6, 487.2, 253.2, 487.2);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(201.6, 26.8);
        ((GeneralPath) shape).curveTo(199.20001, 26.8, 196.40001, 28.8, 196.40001, 32.0);
        ((GeneralPath) shape).curveTo(196.40001, 34.4, 198.40001, 37.2, 201.6, 37.2);
        ((GeneralPath) shape).lineTo(207.20001, 37.2);
        ((GeneralPath) shape).lineTo(207.20001, 432.40002);
        ((GeneralPath) shape).curveTo(207.20001, 458.00003, 227.6, 478.40002, 253.20001, 478.40002);
        ((GeneralPath) shape).curveTo(278.80002, 478.40002, 299.2, 458.00003, 299.2, 432.40002);
        ((GeneralPath) shape).lineTo(299.2, 432.0);
        ((GeneralPath) shape).lineTo(299.2, 431.6);
        ((GeneralPath) shape).lineTo(299.2, 36.8);
        ((GeneralPath) shape).lineTo(304.80002, 36.8);
        ((GeneralPath) shape).curveTo(307.2, 36.8, 310.00003, 34.8, 310.00003, 31.599998);
        ((GeneralPath) shape).curveTo(310.00003, 29.199999, 308.00003, 26.399998, 304.80002, 26.399998);
        ((GeneralPath) shape).lineTo(201.6, 26.399998);
        ((GeneralPath) shape).lineTo(201.6, 26.8);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.setStroke(basicStroke);
        g.draw(shape);
        // Unwinds four saved levels, __20, __6, __5 and __4, back to the transform saved as __4
        // before the figure groups began.
        g.setTransform(defaultTransform__20);
        g.setTransform(defaultTransform__6);
        g.setTransform(defaultTransform__5);
        g.setTransform(defaultTransform__4);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // White backdrop, painted after both figures and before the three pointed pieces.
        paint = new Color(255, 255, 255, 255);
        // Covers x 15.17 to 256.0 and y 252.4 to 397.0. Because it comes after the figures, it
        // hides the part of the left figure inside that box, about x 186.8 to 256 over those rows,
        // and the pieces below are then drawn on top of it.
        rectangle2D = new Rectangle2D.Double(15.167217254638672, 252.39999389648438, 240.83277893066406, 144.60000610351562);
        g.setPaint(paint);
        g.fill(rectangle2D);
        g.setTransform(defaultTransform__21);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__23 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__24 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Yellow, the first of three pieces in a row drawn left to right, each later piece
        // overlapping the one before.
        paint = new Color(249, 237, 50, 255);
        // Rounded on the left from x 4.0. Straight edges at y 254.95 and 430.43 run to about x
        // 70.35, and two lines then meet at the tip (135.67, 342.53).
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(31.820429, 430.42648);
        ((GeneralPath) shape).curveTo(24.384447, 430.42648, 17.408335, 427.59915, 12.176821, 422.4648);
        ((GeneralPath) shape).curveTo(6.9039917, 417.2902, 4.000063, 410.34998, 4.000063, 402.92355);
        ((GeneralPath) shape).lineTo(4.000063, 282.7748);
        ((GeneralPath) shape).curveTo(4.000063, 267.43445, 16.48029, 254.95422, 31.820427, 254.95422);
        ((GeneralPath) shape).lineTo(70.35234, 254.95422);
        ((GeneralPath) shape).lineTo(135.6657, 342.52634);
        ((GeneralPath) shape).lineTo(70.35732, 430.42648);
        ((GeneralPath) shape).lineTo(31.820429, 430.42648);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__24);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__25 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(21, 103, 119, 255);
        // Outline ring around the yellow piece. The inner contour runs clockwise and the outer one
        // counterclockwise, so only the band between them is filled. The outer contour reaches x =
        // -0.25, left of getOrigX() = 0, so it extends about a quarter unit past the point that
        // paintIcon places at x.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(68.21933, 259.20633);
        ((GeneralPath) shape).lineTo(130.36508, 342.53146);
        ((GeneralPath) shape).lineTo(68.21933, 426.17432);
        ((GeneralPath) shape).lineTo(31.820417, 426.17432);
        ((GeneralPath) shape).curveTo(18.804008, 426.17432, 8.252123, 415.94006, 8.252123, 402.9236);
        ((GeneralPath) shape).lineTo(8.252123, 282.77463);
        ((GeneralPath) shape).curveTo(8.252123, 269.7582, 18.804008, 259.20633, 31.820417, 259.20633);
        ((GeneralPath) shape).lineTo(68.21933, 259.20633);
        ((GeneralPath) shape).moveTo(72.48556, 250.70236);
        ((GeneralPath) shape).lineTo(31.820417, 250.70236);
        ((GeneralPath) shape).curveTo(14.135719, 250.70236, -0.25183678, 265.0899, -0.25183678, 282.77463);
        ((GeneralPath) shape).lineTo(-0.25183678, 402.9236);
        ((GeneralPath) shape).curveTo(-0.25183678, 411.50113, 3.104422, 419.51877, 9.198659, 425.49957);
        ((GeneralPath) shape).curveTo(15.229922, 431.41852, 23.263828, 434.67828, 31.82042, 434.67828);
        ((GeneralPath) shape).lineTo(68.21933, 434.67828);
        ((GeneralPath) shape).lineTo(72.49525, 434.67828);
        ((GeneralPath) shape).lineTo(75.04541, 431.246);
        ((GeneralPath) shape).lineTo(137.19116, 347.6032);
        ((GeneralPath) shape).lineTo(140.96654, 342.52182);
        ((GeneralPath) shape).lineTo(137.1819, 337.44733);
        ((GeneralPath) shape).lineTo(75.03615, 254.12218);
        ((GeneralPath) shape).lineTo(72.48556, 250.70236);
        ((GeneralPath) shape).lineTo(72.48556, 250.70236);
        ((GeneralPath) shape).closePath();
        // The outline is filled after the yellow fill, so it covers the edge of the yellow fill.
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__25);
        g.setTransform(defaultTransform__23);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__26 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__27 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Middle piece, a chevron with parallel slanted sides. Its left edge has a notch pointing
        // right at (152.87, 342.69), and its right tip sits at (198.85, 342.69), about 46 units
        // further right.
        paint = new Color(215, 223, 35, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(87.68006, 430.42648);
        ((GeneralPath) shape).lineTo(152.86719, 342.69034);
        ((GeneralPath) shape).lineTo(87.68006, 254.95422);
        ((GeneralPath) shape).lineTo(133.66083, 254.95422);
        ((GeneralPath) shape).lineTo(198.84775, 342.69034);
        ((GeneralPath) shape).lineTo(133.66083, 430.42648);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__27);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__28 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(21, 103, 119, 255);
        // Outline for the chevron: an inner chevron followed by an outer one running the other
        // way. The outer contour starts at x 79.22, so it overlaps the yellow piece, whose tip
        // reaches 135.67.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(131.52286, 259.20633);
        ((GeneralPath) shape).lineTo(193.55057, 342.69028);
        ((GeneralPath) shape).lineTo(131.52286, 426.17432);
        ((GeneralPath) shape).lineTo(96.13652, 426.17432);
        ((GeneralPath) shape).lineTo(158.16423, 342.69028);
        ((GeneralPath) shape).lineTo(96.13652, 259.20633);
        ((GeneralPath) shape).lineTo(131.52286, 259.20633);
        ((GeneralPath) shape).moveTo(135.79877, 250.70236);
        ((GeneralPath) shape).lineTo(79.22388, 250.70236);
        ((GeneralPath) shape).lineTo(89.31043, 264.27798);
        ((GeneralPath) shape).lineTo(147.56995, 342.69028);
        ((GeneralPath) shape).lineTo(89.31043, 421.10263);
        ((GeneralPath) shape).lineTo(79.22388, 434.67828);
        ((GeneralPath) shape).lineTo(96.13652, 434.67828);
        ((GeneralPath) shape).lineTo(131.52286, 434.67828);
        ((GeneralPath) shape).lineTo(135.79877, 434.67828);
        ((GeneralPath) shape).lineTo(138.34894, 431.24597);
        ((GeneralPath) shape).lineTo(200.37666, 347.76196);
        ((GeneralPath) shape).lineTo(204.14485, 342.69028);
        ((GeneralPath) shape).lineTo(200.37666, 337.61862);
        ((GeneralPath) shape).lineTo(138.34894, 254.13464);
        ((GeneralPath) shape).lineTo(135.79877, 250.70236);
        ((GeneralPath) shape).lineTo(135.79877, 250.70236);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__28);
        g.setTransform(defaultTransform__26);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__29 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__30 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Last piece, with a notch on the left at (216.21, 342.38) and a rounded right side up to
        // x 267.45.
        paint = new Color(175, 202, 54, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(151.04549, 430.42648);
        ((GeneralPath) shape).lineTo(216.2129, 342.38266);
        ((GeneralPath) shape).lineTo(151.00708, 254.95422);
        ((GeneralPath) shape).lineTo(239.6698, 254.95422);
        ((GeneralPath) shape).curveTo(254.98523, 254.95422, 267.4451, 267.41452, 267.4451, 282.72995);
        ((GeneralPath) shape).lineTo(267.4451, 402.65076);
        ((GeneralPath) shape).curveTo(267.4451, 417.9662, 254.98523, 430.42648, 239.6698, 430.42648);
        ((GeneralPath) shape).lineTo(151.04549, 430.42648);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__30);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform defaultTransform__31 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(21, 103, 119, 255);
        // Outline ring for the last piece. Its outer contour spans x 142.53 to 271.70, so the row
        // overlaps the left figure, whose outline starts at x 186.8, and is drawn over it.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(239.66963, 259.20633);
        ((GeneralPath) shape).curveTo(252.6613, 259.20633, 263.19315, 269.73816, 263.19315, 282.72983);
        ((GeneralPath) shape).lineTo(263.19315, 402.65073);
        ((GeneralPath) shape).curveTo(263.19315, 415.64243, 252.6613, 426.17432, 239.66963, 426.17432);
        ((GeneralPath) shape).lineTo(159.48251, 426.17432);
        ((GeneralPath) shape).lineTo(221.51022, 342.37326);
        ((GeneralPath) shape).lineTo(159.48251, 259.20633);
        ((GeneralPath) shape).lineTo(239.66963, 259.20633);
        ((GeneralPath) shape).moveTo(239.66963, 250.70236);
        ((GeneralPath) shape).lineTo(142.5314, 250.70236);
        ((GeneralPath) shape).lineTo(152.6657, 264.29047);
        ((GeneralPath) shape).lineTo(210.91591, 342.39252);
        ((GeneralPath) shape).lineTo(152.64725, 421.115);
        ((GeneralPath) shape).lineTo(142.60802, 434.67828);
        ((GeneralPath) shape).lineTo(159.48251, 434.67828);
        ((GeneralPath) shape).lineTo(239.66963, 434.67828);
        ((GeneralPath) shape).curveTo(257.32962, 434.67828, 271.6971, 420.3108, 271.6971, 402.65073);
        ((GeneralPath) shape).lineTo(271.6971, 282.72983);
        ((GeneralPath) shape).curveTo(271.6971, 265.06982, 257.32962, 250.70236, 239.66963, 250.70236);
        ((GeneralPath) shape).lineTo(239.66963, 250.70236);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__31);
        // Unwinds the remaining saved levels in reverse order: __29, __22, then the first level
        // saved after entry.
        g.setTransform(defaultTransform__29);
        g.setTransform(defaultTransform__22);
        g.setTransform(defaultTransform_);
        // Returns g to the transform saved on entry. Every nested level above was derived from it,
        // so this single call also removes any level the pairs above leave behind.
        g.setTransform(transform);
    }

    /**
     * Left edge of the drawing's bounds in its own units; paintIcon translates by its negative, so
     * this x lands at the icon's x.
     */
    public static int getOrigX() {
        return 0;
    }

    /**
     * Top of the drawn content: the figures' outlines start at y = 18. paintIcon shifts up by 18
     * so that this row meets the icon's y instead of leaving an empty band above.
     */
    public static int getOrigY() {
        return 18;
    }

    /**
     * Native width in drawing units. With getOrigX() = 0 it covers x 0 to 490, which includes the
     * right figure's outline at 489.2 plus half of its 1-unit stroke.
     */
    public static int getOrigWidth() {
        return 490;
    }

    /**
     * Native height. Starting from y 18 it reaches 489, past the lowest outline point at 487.2
     * plus half the stroke.
     */
    public static int getOrigHeight() {
        return 471;
    }

    /**
     * Returns the height last passed to setDimension, or 471 before any call. The drawn picture
     * can be shorter when the aspect ratio differs, as the scaling in paintIcon shows.
     */
    @Override
    public int getIconHeight() {
        return this.height;
    }

    /**
     * Returns the width last passed to setDimension, or 490 before any call; the picture may
     * occupy less of it.
     */
    @Override
    public int getIconWidth() {
        return this.width;
    }

    /**
     * Replaces both sides at once. The values take effect only when paintIcon next computes its
     * scale; nothing is repainted here. A null argument throws NullPointerException on the field
     * access.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    /**
     * Scales uniformly to fit inside width by height and anchors the result at (x, y), aligned
     * top-left with no centring. For a 32 by 32 icon, coef1 = 32 / 490 ≈ 0.0653 and coef2 = 32 /
     * 471 ≈ 0.0679, so coef = 0.0653 and the picture is 32 wide by about 30.8 tall. For 64 by 32,
     * coef = 0.0679 and the picture is only about 33.3 wide, leaving the right part of the box
     * empty.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy of g, so the hint, transform, composite, paint and stroke changed here
        // and in paint do not reach the caller; dispose at the end releases the copy. g must be a
        // Graphics2D, or the cast throws ClassCastException.
        Graphics2D g2d = (Graphics2D) g.create();
        // Antialiasing matters here because the curves and the 1-unit strokes shrink to a fraction
        // of a pixel at typical icon sizes.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Order matters. Translating to (x, y) happens in device pixels before scaling, and the
        // shift by -getOrigX() and -getOrigY() happens after scaling, in drawing units. The
        // 18-unit offset is therefore scaled with the picture (18 × 0.0653 ≈ 1.2 pixels at width
        // 32), and the top of the drawing meets y exactly.
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller coefficient keeps the aspect ratio and makes both sides fit. A width
        // or height of zero gives coef 0, and nothing visible is drawn.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        // The static paint renders in drawing units through the transform built above.
        paint(g2d);
        g2d.dispose();
    }
}
