/*
 * Draws one fixed picture in a 512 by 512 coordinate space with Java2D shapes and offers it as a
 * Flamingo ResizableIcon that can be painted at any requested size. setDimension stores the target
 * width and height, the getIcon methods report them, and paintIcon turns them into one uniform
 * scale before passing a transformed copy of the Graphics to the static paint method. paint fills
 * every shape in a fixed order, so later shapes cover earlier ones: light blocks first, then the
 * dark frame and small squares, then red shapes on top. The width and height pair is the only
 * state kept between calls.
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
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances differ only in width and height; all drawing lives in the static paint, so changing
 * the picture never touches instance state.
 */
public class te_columnedit implements ResizableIcon {
    /**
     * Starts at the drawing's natural size, 512, so an icon that never receives setDimension
     * paints at scale 1. Replaced by setDimension and read by getIconWidth and paintIcon.
     */
    int width = getOrigWidth();
    /**
     * Same rule as width: 512 until setDimension changes it; paintIcon divides it by 512 to get
     * the vertical scale.
     */
    int height = getOrigHeight();

    /**
     * Fills all shapes in the 0 to 512 user space and relies on the caller's transform for
     * placement and size; it reads no instance state, which is why it can be static. On return the
     * transform is back to its entry value, but the composite stays at SRC_OVER with the alpha
     * found at entry, because only transforms are saved and restored.
     */
    public static void paint(Graphics2D g) {
        // Reused for every shape in turn; each assignment replaces a shape that has already been
        // filled.
        Shape shape = null;
        // Defaults to fully opaque, so a Graphics whose composite is not an AlphaComposite, or is
        // one with another rule, is drawn as if its alpha were 1.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        // Only an AlphaComposite carries an alpha that can be read here.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            // Only a SRC_OVER composite passes on its alpha: a caller that set SRC_OVER at 0.5
            // gets every shape half transparent, while SRC_IN at 0.5 still leaves origAlpha at
            // 1.0.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved first and restored as the very last step, which returns the Graphics to its entry
        // transform whatever the nested saves below leave behind.
        AffineTransform _at0 = g.getTransform();
        // The expression (0.0f * origAlpha) + origAlpha evaluates to origAlpha itself, e.g. 0.5
        // gives 0 + 0.5 = 0.5, so every shape below is drawn with the caller's alpha under
        // SRC_OVER.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at1 = g.getTransform();
        // An AffineTransform built from 1, 0, 0, 1 and zero offsets (the -0.0 values included) is
        // the identity, so this and every later g.transform call leaves coordinates unchanged and
        // each saved _atN equals the entry transform.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Each getTransform into an _atN has exactly one matching setTransform later in the
        // method, and the pairs nest, so the innermost saved level is always restored before any
        // level that encloses it.
        g.setTransform(_at2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // First group: four blocks in 0xff8ab3bb spanning x 21.7 to 133.9, stacked on the left at
        // y 266.6–368.2, 143.8–245.4, 389.3–490.9 and 21.1–122.7. With hasalpha true the ff top
        // byte makes the colour opaque, so only origAlpha can make it translucent.
        g.setPaint(new Color(0xff8ab3bb, true));
        // Lower-middle block: its right edge has a notch from x 133.9 in to 123.3 between y 288.7
        // and 305.0, and its lower right corner is cut along a diagonal from (133.9, 317.3) to
        // (105.3, 368.2).
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(21.7f, 368.2f);
        ((GeneralPath) shape).lineTo(105.3f, 368.2f);
        ((GeneralPath) shape).lineTo(133.9f, 317.3f);
        ((GeneralPath) shape).lineTo(133.9f, 305.0f);
        ((GeneralPath) shape).lineTo(123.3f, 305.0f);
        ((GeneralPath) shape).lineTo(123.3f, 288.7f);
        ((GeneralPath) shape).lineTo(133.9f, 288.7f);
        ((GeneralPath) shape).lineTo(133.9f, 266.6f);
        ((GeneralPath) shape).lineTo(21.7f, 266.6f);
        ((GeneralPath) shape).closePath();
        g.fill(shape);
        // Undoes the identity transform applied for this shape; the same save, transform, paint,
        // fill, restore pattern repeats for each shape below, so any offset added inside one of
        // these pairs affects only that shape.
        g.setTransform(_at6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff8ab3bb, true));
        // Upper-middle block with two notches cut into its right edge from x 133.9 to 123.3, at y
        // 207.0–223.3 and 166.1–182.5.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(21.7f, 245.4f);
        ((GeneralPath) shape).lineTo(133.9f, 245.4f);
        ((GeneralPath) shape).lineTo(133.9f, 223.3f);
        ((GeneralPath) shape).lineTo(123.3f, 223.3f);
        ((GeneralPath) shape).lineTo(123.3f, 207.0f);
        ((GeneralPath) shape).lineTo(133.9f, 207.0f);
        ((GeneralPath) shape).lineTo(133.9f, 182.5f);
        ((GeneralPath) shape).lineTo(123.3f, 182.5f);
        ((GeneralPath) shape).lineTo(123.3f, 166.1f);
        ((GeneralPath) shape).lineTo(133.9f, 166.1f);
        ((GeneralPath) shape).lineTo(133.9f, 143.8f);
        ((GeneralPath) shape).lineTo(21.7f, 143.8f);
        ((GeneralPath) shape).closePath();
        g.fill(shape);
        g.setTransform(_at7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff8ab3bb, true));
        // Bottom block with its upper right part cut away: the edge runs from (93.5, 389.3)
        // diagonally down to (67.3, 435.8), rounds with a cubic curve to (80.7, 450.6), then runs
        // back up to (133.9, 417.8); one notch sits at y 452.2–468.5.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(80.7f, 450.6f);
        ((GeneralPath) shape).curveTo(73.299995f, 450.6f, 67.299995f, 444.6f, 67.299995f, 437.2f);
        ((GeneralPath) shape).lineTo(67.299995f, 435.80002f);
        ((GeneralPath) shape).lineTo(93.5f, 389.30002f);
        ((GeneralPath) shape).lineTo(21.7f, 389.30002f);
        ((GeneralPath) shape).lineTo(21.7f, 490.90002f);
        ((GeneralPath) shape).lineTo(133.9f, 490.90002f);
        ((GeneralPath) shape).lineTo(133.9f, 468.50003f);
        ((GeneralPath) shape).lineTo(123.299995f, 468.50003f);
        ((GeneralPath) shape).lineTo(123.299995f, 452.20004f);
        ((GeneralPath) shape).lineTo(133.9f, 452.20004f);
        ((GeneralPath) shape).lineTo(133.9f, 417.80005f);
        ((GeneralPath) shape).lineTo(82.299995f, 450.70004f);
        ((GeneralPath) shape).lineTo(80.7f, 450.70004f);
        ((GeneralPath) shape).closePath();
        g.fill(shape);
        g.setTransform(_at8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff8ab3bb, true));
        // Top block, the last light shape, with notches at y 84.4–100.7 and 43.5–59.9.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(133.9f, 43.5f);
        ((GeneralPath) shape).lineTo(133.9f, 21.1f);
        ((GeneralPath) shape).lineTo(21.7f, 21.1f);
        ((GeneralPath) shape).lineTo(21.7f, 122.7f);
        ((GeneralPath) shape).lineTo(133.9f, 122.7f);
        ((GeneralPath) shape).lineTo(133.9f, 100.7f);
        ((GeneralPath) shape).lineTo(123.3f, 100.7f);
        ((GeneralPath) shape).lineTo(123.3f, 84.4f);
        ((GeneralPath) shape).lineTo(133.9f, 84.4f);
        ((GeneralPath) shape).lineTo(133.9f, 59.9f);
        ((GeneralPath) shape).lineTo(123.3f, 59.9f);
        ((GeneralPath) shape).lineTo(123.3f, 43.5f);
        ((GeneralPath) shape).closePath();
        g.fill(shape);
        g.setTransform(_at9);
        // Ends the light group by returning to the transform saved before it; the dark group then
        // opens its own nesting level.
        g.setTransform(_at5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Second group, in 0xff156777, is filled after the light blocks and covers them wherever
        // the two overlap.
        g.setPaint(new Color(0xff156777, true));
        // Two subpaths: the outer square from x 0.6 to 512.6 and y 0 to 512, and an inner outline
        // traced the opposite way round (the outer left edge runs down, the inner left edge at x
        // 21.7 runs up). Under GeneralPath's default non-zero winding rule the inner region is
        // left unfilled, leaving a 21.1-unit border plus the bands the inner outline steps around;
        // tracing the inner outline the same way round as the outer one would fill the whole
        // square.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(0.6f, 0.0f);
        ((GeneralPath) shape).lineTo(0.6f, 512.0f);
        ((GeneralPath) shape).lineTo(512.6f, 512.0f);
        ((GeneralPath) shape).lineTo(512.6f, 0.0f);
        ((GeneralPath) shape).lineTo(0.6f, 0.0f);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(491.5f, 122.7f);
        ((GeneralPath) shape).lineTo(453.9f, 122.7f);
        ((GeneralPath) shape).lineTo(452.6f, 124.0f);
        ((GeneralPath) shape).curveTo(451.5f, 125.0f, 450.1f, 125.5f, 448.6f, 125.4f);
        ((GeneralPath) shape).lineTo(444.30002f, 129.7f);
        ((GeneralPath) shape).lineTo(440.40002f, 133.59999f);
        ((GeneralPath) shape).lineTo(430.2f, 143.79999f);
        ((GeneralPath) shape).lineTo(491.40002f, 143.79999f);
        ((GeneralPath) shape).lineTo(491.40002f, 245.4f);
        ((GeneralPath) shape).lineTo(328.6f, 245.4f);
        ((GeneralPath) shape).lineTo(307.5f, 266.5f);
        ((GeneralPath) shape).lineTo(491.5f, 266.5f);
        ((GeneralPath) shape).lineTo(491.5f, 368.1f);
        ((GeneralPath) shape).lineTo(205.9f, 368.1f);
        ((GeneralPath) shape).lineTo(196.5f, 377.5f);
        ((GeneralPath) shape).lineTo(196.7f, 377.7f);
        ((GeneralPath) shape).lineTo(178.5f, 389.30002f);
        ((GeneralPath) shape).lineTo(491.5f, 389.30002f);
        ((GeneralPath) shape).lineTo(491.5f, 490.90002f);
        ((GeneralPath) shape).lineTo(133.9f, 490.90002f);
        ((GeneralPath) shape).lineTo(21.7f, 490.90002f);
        ((GeneralPath) shape).lineTo(21.7f, 389.3f);
        ((GeneralPath) shape).lineTo(93.399994f, 389.3f);
        ((GeneralPath) shape).lineTo(105.299995f, 368.19998f);
        ((GeneralPath) shape).lineTo(21.7f, 368.19998f);
        ((GeneralPath) shape).lineTo(21.7f, 266.6f);
        ((GeneralPath) shape).lineTo(133.9f, 266.6f);
        ((GeneralPath) shape).lineTo(184.0f, 266.6f);
        ((GeneralPath) shape).lineTo(205.1f, 245.5f);
        ((GeneralPath) shape).lineTo(133.90001f, 245.5f);
        ((GeneralPath) shape).lineTo(21.7f, 245.5f);
        ((GeneralPath) shape).lineTo(21.7f, 143.8f);
        ((GeneralPath) shape).lineTo(133.9f, 143.8f);
        ((GeneralPath) shape).lineTo(306.7f, 143.8f);
        ((GeneralPath) shape).lineTo(327.80002f, 122.700005f);
        ((GeneralPath) shape).lineTo(133.9f, 122.700005f);
        ((GeneralPath) shape).lineTo(21.7f, 122.700005f);
        ((GeneralPath) shape).lineTo(21.7f, 21.1f);
        ((GeneralPath) shape).lineTo(133.9f, 21.1f);
        ((GeneralPath) shape).lineTo(491.5f, 21.1f);
        ((GeneralPath) shape).lineTo(491.5f, 122.7f);
        ((GeneralPath) shape).closePath();
        g.fill(shape);
        g.setTransform(_at11);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff156777, true));
        // Rectangle2D.Double takes x, y, width, height, so this fills x 368.8 to 389.9 and y 207.0
        // to 223.3, the same rows as one of the upper-middle block's notches; every small square
        // below has the same 21.1 by 16.3 size.
        shape = new Rectangle2D.Double(368.8f, 207.0f, 21.1f, 16.3f);
        g.fill(shape);
        g.setTransform(_at12);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff156777, true));
        shape = new Rectangle2D.Double(368.8f, 329.5f, 21.1f, 16.3f);
        g.fill(shape);
        g.setTransform(_at13);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff156777, true));
        // A path instead of a Rectangle2D: it covers x 368.8–389.9 and y 43.5–59.9, except that
        // the corner at (389.9, 59.9) is clipped to the points (389.9, 59.5) and (389.5, 59.9).
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(389.9f, 59.5f);
        ((GeneralPath) shape).lineTo(389.9f, 43.5f);
        ((GeneralPath) shape).lineTo(368.8f, 43.5f);
        ((GeneralPath) shape).lineTo(368.8f, 59.9f);
        ((GeneralPath) shape).lineTo(389.5f, 59.9f);
        ((GeneralPath) shape).closePath();
        g.fill(shape);
        g.setTransform(_at14);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff156777, true));
        shape = new Rectangle2D.Double(368.8f, 411.3f, 21.1f, 16.3f);
        g.fill(shape);
        g.setTransform(_at15);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff156777, true));
        shape = new Rectangle2D.Double(368.8f, 452.1f, 21.1f, 16.3f);
        g.fill(shape);
        g.setTransform(_at16);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff156777, true));
        shape = new Rectangle2D.Double(368.8f, 288.7f, 21.1f, 16.3f);
        g.fill(shape);
        g.setTransform(_at17);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff156777, true));
        // Start of a second column of squares at x 246.0, the same size as the column at 368.8;
        // this one spans y 84.4 to 100.7.
        shape = new Rectangle2D.Double(246.0f, 84.4f, 21.1f, 16.3f);
        g.fill(shape);
        g.setTransform(_at18);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff156777, true));
        shape = new Rectangle2D.Double(246.0f, 329.5f, 21.1f, 16.3f);
        g.fill(shape);
        g.setTransform(_at19);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at20 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff156777, true));
        shape = new Rectangle2D.Double(246.0f, 411.3f, 21.1f, 16.3f);
        g.fill(shape);
        g.setTransform(_at20);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff156777, true));
        shape = new Rectangle2D.Double(246.0f, 43.5f, 21.1f, 16.3f);
        g.fill(shape);
        g.setTransform(_at21);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff156777, true));
        shape = new Rectangle2D.Double(246.0f, 452.1f, 21.1f, 16.3f);
        g.fill(shape);
        g.setTransform(_at22);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at23 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff156777, true));
        shape = new Rectangle2D.Double(246.0f, 166.1f, 21.1f, 16.3f);
        g.fill(shape);
        g.setTransform(_at23);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at24 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff156777, true));
        // Fills x 123.3 to 144.4 over the top block's notch at y 84.4–100.7, so the dark colour
        // closes the notch and reaches 10.5 units past the block's right edge at 133.9; the five
        // paths after it do the same at the other notch rows.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(123.3f, 84.4f);
        ((GeneralPath) shape).lineTo(123.3f, 100.7f);
        ((GeneralPath) shape).lineTo(133.9f, 100.7f);
        ((GeneralPath) shape).lineTo(144.4f, 100.7f);
        ((GeneralPath) shape).lineTo(144.4f, 84.4f);
        ((GeneralPath) shape).lineTo(133.9f, 84.4f);
        ((GeneralPath) shape).closePath();
        g.fill(shape);
        g.setTransform(_at24);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at25 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff156777, true));
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(123.3f, 43.5f);
        ((GeneralPath) shape).lineTo(123.3f, 59.9f);
        ((GeneralPath) shape).lineTo(133.9f, 59.9f);
        ((GeneralPath) shape).lineTo(144.4f, 59.9f);
        ((GeneralPath) shape).lineTo(144.4f, 43.5f);
        ((GeneralPath) shape).lineTo(133.9f, 43.5f);
        ((GeneralPath) shape).closePath();
        g.fill(shape);
        g.setTransform(_at25);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at26 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff156777, true));
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(123.3f, 207.0f);
        ((GeneralPath) shape).lineTo(123.3f, 223.3f);
        ((GeneralPath) shape).lineTo(133.9f, 223.3f);
        ((GeneralPath) shape).lineTo(144.4f, 223.3f);
        ((GeneralPath) shape).lineTo(144.4f, 207.0f);
        ((GeneralPath) shape).lineTo(133.9f, 207.0f);
        ((GeneralPath) shape).closePath();
        g.fill(shape);
        g.setTransform(_at26);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at27 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff156777, true));
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(123.3f, 452.1f);
        ((GeneralPath) shape).lineTo(123.3f, 468.5f);
        ((GeneralPath) shape).lineTo(133.9f, 468.5f);
        ((GeneralPath) shape).lineTo(144.4f, 468.5f);
        ((GeneralPath) shape).lineTo(144.4f, 452.1f);
        ((GeneralPath) shape).lineTo(133.9f, 452.1f);
        ((GeneralPath) shape).closePath();
        g.fill(shape);
        g.setTransform(_at27);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at28 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff156777, true));
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(123.3f, 166.1f);
        ((GeneralPath) shape).lineTo(123.3f, 182.5f);
        ((GeneralPath) shape).lineTo(133.9f, 182.5f);
        ((GeneralPath) shape).lineTo(144.4f, 182.5f);
        ((GeneralPath) shape).lineTo(144.4f, 166.1f);
        ((GeneralPath) shape).lineTo(133.9f, 166.1f);
        ((GeneralPath) shape).closePath();
        g.fill(shape);
        g.setTransform(_at28);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at29 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xff156777, true));
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(123.3f, 288.7f);
        ((GeneralPath) shape).lineTo(123.3f, 305.0f);
        ((GeneralPath) shape).lineTo(133.9f, 305.0f);
        ((GeneralPath) shape).lineTo(144.4f, 305.0f);
        ((GeneralPath) shape).lineTo(144.4f, 288.7f);
        ((GeneralPath) shape).lineTo(133.9f, 288.7f);
        ((GeneralPath) shape).closePath();
        g.fill(shape);
        g.setTransform(_at29);
        // Ends the dark group by returning to the transform saved at _at10.
        g.setTransform(_at10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at30 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at31 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Third group, in 0xffdd6346, is filled last and sits on top of both earlier groups
        // wherever they overlap.
        g.setPaint(new Color(0xffdd6346, true));
        // Long closed outline running diagonally from near (428.9, 122.7) at the upper right down
        // to a rounded end at (80.6, 450.5) and back along a parallel edge. Its corners lie within
        // a fraction of a unit of corners in the earlier cut-outs, e.g. (67.2, 435.7) against the
        // bottom block's (67.3, 435.8), so it fills the diagonal gaps those shapes leave.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(428.9f, 122.7f);
        ((GeneralPath) shape).lineTo(426.69998f, 120.5f);
        ((GeneralPath) shape).lineTo(424.59998f, 122.7f);
        ((GeneralPath) shape).lineTo(404.19998f, 143.8f);
        ((GeneralPath) shape).lineTo(306.0f, 245.4f);
        ((GeneralPath) shape).lineTo(285.6f, 266.5f);
        ((GeneralPath) shape).lineTo(187.40001f, 368.1f);
        ((GeneralPath) shape).lineTo(187.40001f, 368.1f);
        ((GeneralPath) shape).lineTo(187.20001f, 368.30002f);
        ((GeneralPath) shape).lineTo(183.70001f, 371.90002f);
        ((GeneralPath) shape).lineTo(180.00002f, 375.7f);
        ((GeneralPath) shape).lineTo(180.10002f, 375.80002f);
        ((GeneralPath) shape).lineTo(159.00002f, 389.30002f);
        ((GeneralPath) shape).lineTo(134.00002f, 405.2f);
        ((GeneralPath) shape).lineTo(106.000015f, 423.1f);
        ((GeneralPath) shape).lineTo(93.60001f, 410.80002f);
        ((GeneralPath) shape).lineTo(105.70001f, 389.30002f);
        ((GeneralPath) shape).lineTo(117.60001f, 368.2f);
        ((GeneralPath) shape).lineTo(134.00002f, 338.90002f);
        ((GeneralPath) shape).lineTo(137.40001f, 332.80002f);
        ((GeneralPath) shape).lineTo(137.70001f, 333.1f);
        ((GeneralPath) shape).lineTo(137.50002f, 332.9f);
        ((GeneralPath) shape).lineTo(141.20001f, 329.19998f);
        ((GeneralPath) shape).lineTo(144.6f, 325.8f);
        ((GeneralPath) shape).lineTo(145.0f, 325.4f);
        ((GeneralPath) shape).lineTo(204.5f, 266.6f);
        ((GeneralPath) shape).lineTo(225.9f, 245.5f);
        ((GeneralPath) shape).lineTo(328.7f, 143.9f);
        ((GeneralPath) shape).lineTo(350.1f, 122.799995f);
        ((GeneralPath) shape).lineTo(389.9f, 83.5f);
        ((GeneralPath) shape).lineTo(381.8f, 75.4f);
        ((GeneralPath) shape).curveTo(380.69998f, 74.3f, 379.9f, 73.0f, 379.09998f, 71.700005f);
        ((GeneralPath) shape).lineTo(327.99997f, 122.8f);
        ((GeneralPath) shape).lineTo(306.89996f, 143.90001f);
        ((GeneralPath) shape).lineTo(205.1f, 245.4f);
        ((GeneralPath) shape).lineTo(184.0f, 266.6f);
        ((GeneralPath) shape).lineTo(135.1f, 315.5f);
        ((GeneralPath) shape).lineTo(135.0f, 315.4f);
        ((GeneralPath) shape).lineTo(134.8f, 315.8f);
        ((GeneralPath) shape).lineTo(134.7f, 315.9f);
        ((GeneralPath) shape).lineTo(134.7f, 315.9f);
        ((GeneralPath) shape).lineTo(133.9f, 317.3f);
        ((GeneralPath) shape).lineTo(105.299995f, 368.09998f);
        ((GeneralPath) shape).lineTo(93.399994f, 389.19998f);
        ((GeneralPath) shape).lineTo(67.2f, 435.69998f);
        ((GeneralPath) shape).lineTo(67.2f, 437.09998f);
        ((GeneralPath) shape).curveTo(67.2f, 444.49997f, 73.2f, 450.49997f, 80.6f, 450.49997f);
        ((GeneralPath) shape).lineTo(82.1f, 450.49997f);
        ((GeneralPath) shape).lineTo(133.7f, 417.59998f);
        ((GeneralPath) shape).lineTo(178.29999f, 389.09998f);
        ((GeneralPath) shape).lineTo(196.49998f, 377.49997f);
        ((GeneralPath) shape).lineTo(196.29999f, 377.29996f);
        ((GeneralPath) shape).lineTo(205.69998f, 367.89996f);
        ((GeneralPath) shape).lineTo(307.3f, 266.29996f);
        ((GeneralPath) shape).lineTo(328.4f, 245.19995f);
        ((GeneralPath) shape).lineTo(430.0f, 143.59995f);
        ((GeneralPath) shape).lineTo(440.2f, 133.39995f);
        ((GeneralPath) shape).curveTo(439.2f, 132.79994f, 438.30002f, 132.09995f, 437.40002f, 131.19995f);
        ((GeneralPath) shape).lineTo(428.9f, 122.7f);
        ((GeneralPath) shape).closePath();
        g.fill(shape);
        g.setTransform(_at31);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at32 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xffdd6346, true));
        // Narrower band over the same diagonal, from about (145.1, 340.7) up to (414.4, 108.1), in
        // the same red colour.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(243.6f, 245.4f);
        ((GeneralPath) shape).lineTo(221.8f, 266.6f);
        ((GeneralPath) shape).lineTo(152.7f, 333.3f);
        ((GeneralPath) shape).lineTo(152.4f, 333.6f);
        ((GeneralPath) shape).lineTo(148.9f, 337.0f);
        ((GeneralPath) shape).lineTo(145.1f, 340.7f);
        ((GeneralPath) shape).lineTo(172.3f, 368.0f);
        ((GeneralPath) shape).lineTo(175.9f, 364.2f);
        ((GeneralPath) shape).lineTo(179.3f, 360.5f);
        ((GeneralPath) shape).lineTo(179.5f, 360.3f);
        ((GeneralPath) shape).lineTo(266.8f, 266.6f);
        ((GeneralPath) shape).lineTo(286.5f, 245.4f);
        ((GeneralPath) shape).lineTo(381.1f, 143.8f);
        ((GeneralPath) shape).lineTo(400.8f, 122.7f);
        ((GeneralPath) shape).lineTo(414.4f, 108.1f);
        ((GeneralPath) shape).lineTo(400.2f, 94.0f);
        ((GeneralPath) shape).lineTo(370.6f, 122.7f);
        ((GeneralPath) shape).lineTo(348.7f, 143.8f);
        ((GeneralPath) shape).closePath();
        g.fill(shape);
        g.setTransform(_at32);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha) + origAlpha));
        AffineTransform _at33 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0xffdd6346, true));
        // Rounded piece near the top right corner, from about x 387.3 to 491.6 and y 22.6 to
        // 125.4; the cubic curves round its ends, such as the arc through (431.9, 22.6) and the
        // final curve back to (486.8, 72.4).
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(486.8f, 72.4f);
        ((GeneralPath) shape).lineTo(440.59998f, 26.2f);
        ((GeneralPath) shape).curveTo(438.3f, 23.900002f, 435.19998f, 22.6f, 431.89996f, 22.6f);
        ((GeneralPath) shape).curveTo(428.59998f, 22.6f, 425.49997f, 23.9f, 423.19995f, 26.2f);
        ((GeneralPath) shape).lineTo(389.89996f, 59.5f);
        ((GeneralPath) shape).lineTo(389.59998f, 59.8f);
        ((GeneralPath) shape).lineTo(389.09998f, 60.3f);
        ((GeneralPath) shape).curveTo(388.39996f, 61.0f, 387.99997f, 61.8f, 387.8f, 62.7f);
        ((GeneralPath) shape).curveTo(387.3f, 64.5f, 387.69998f, 66.4f, 389.09998f, 67.8f);
        ((GeneralPath) shape).lineTo(397.19998f, 75.9f);
        ((GeneralPath) shape).lineTo(407.9f, 86.6f);
        ((GeneralPath) shape).lineTo(421.6f, 100.299995f);
        ((GeneralPath) shape).lineTo(434.1f, 112.799995f);
        ((GeneralPath) shape).lineTo(443.9f, 122.6f);
        ((GeneralPath) shape).lineTo(445.19998f, 123.9f);
        ((GeneralPath) shape).curveTo(446.09998f, 124.8f, 447.4f, 125.3f, 448.69998f, 125.3f);
        ((GeneralPath) shape).curveTo(450.19998f, 125.4f, 451.59998f, 124.9f, 452.69998f, 123.9f);
        ((GeneralPath) shape).lineTo(453.99997f, 122.6f);
        ((GeneralPath) shape).lineTo(486.89996f, 89.7f);
        ((GeneralPath) shape).curveTo(491.6f, 85.0f, 491.6f, 77.2f, 486.8f, 72.4f);
        ((GeneralPath) shape).closePath();
        g.fill(shape);
        g.setTransform(_at33);
        // Unwinds the remaining nesting levels in reverse order of saving, ending with _at0 so the
        // Graphics leaves with its entry transform.
        g.setTransform(_at30);
        g.setTransform(_at4);
        g.setTransform(_at3);
        g.setTransform(_at1);
        g.setTransform(_at0);
    }

    /**
     * Left edge of the drawing in its own space; paintIcon translates by -1 so x = 1 lands on the
     * icon's x, and the outer square starting at x 0.6 reaches 0.4 unscaled units left of it.
     */
    public static int getOrigX() {
        return 1;
    }

    /**
     * Top edge; with 0, drawing y = 0 lands exactly on the icon's y.
     */
    public static int getOrigY() {
        return 0;
    }

    /**
     * Natural width of the drawing, used both as the default for width and as the divisor when
     * paintIcon computes the scale.
     */
    public static int getOrigWidth() {
        return 512;
    }

    /**
     * Natural height, the divisor for the vertical scale factor.
     */
    public static int getOrigHeight() {
        return 512;
    }

    /**
     * Reports the height last given to setDimension (512 by default), not the height the scaled
     * drawing fills: with 32 by 16 it returns 16 and the drawing is 16 high, but with 16 by 32 it
     * returns 32 although the drawing is still 16 high.
     */
    public int getIconHeight() {
        return height;
    }

    /**
     * Same rule as the height: the stored value, which can be larger than the painted width when
     * the requested box is not square.
     */
    public int getIconWidth() {
        return width;
    }

    /**
     * Replaces both fields with no checks and takes effect at the next paintIcon. A null dimension
     * throws NullPointerException, a zero in either field makes paintIcon's scale 0 so nothing
     * visible is drawn, and a negative value makes the scale negative, mirroring the picture
     * through (x, y).
     */
    public void setDimension(Dimension dimension) {
        width = dimension.width;
        height = dimension.height;
    }

    /**
     * Paints at (x, y) scaled to fit inside width by height with the aspect ratio kept at 1:1; the
     * Component argument is not read.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the antialias hint, translation and scale never reach the caller's
        // Graphics; the cast throws ClassCastException if the Graphics is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        // Smooths the diagonal and curved edges, which step visibly at small sizes without it.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Transforms compose in call order, so a drawing point p ends up at x + coef * (p.x - 1),
        // y + coef * p.y; translating by x after the scale would multiply that offset by coef.
        g2d.translate(x, y);
        // Scale per axis, e.g. a 32 by 16 box gives 32 / 512 = 0.0625 and 16 / 512 = 0.03125.
        double coef1 = (double) width / (double) getOrigWidth();
        double coef2 = (double) height / (double) getOrigHeight();
        // The smaller factor wins so the whole square fits: for 32 by 16 coef is 0.03125, the
        // drawing covers 16 by 16 pixels, and the remaining 16 pixels of width to its right stay
        // untouched.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied in scaled units, so the 1-unit shift moves the picture left by coef pixels on
        // screen, e.g. 0.0625 pixels at 32 by 32.
        g2d.translate(-getOrigX(), -getOrigY());
        // paint restores the transform it received but leaves its composite set; both effects stay
        // on this copy.
        paint(g2d);
        // Releases the copy made above; the caller's Graphics keeps its own transform, hint and
        // composite.
        g2d.dispose();
    }
}
