/*
 * Paints a fixed vector picture as a Swing icon that can be resized: a white panel with a red and
 * a blue filled curve, a thin black frame, and a row of black tick marks with small filled
 * outlines below it. setDimension stores the requested size in the width and height fields, which
 * are the only instance state. paintIcon makes a copy of the caller's Graphics, moves and scales
 * the copy so the 315 x 341 drawing box fits the stored size, and calls the static paint. paint
 * draws every layer in drawing units and ends by calling paint2, which puts the transform and
 * composite back. paintIcon then disposes of the copy, so none of these changes reach the caller's
 * Graphics, and calling setDimension before paintIcon is what decides the drawn size.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * ResizableIcon that paints one fixed vector drawing. It has a white area at drawing offset 106,
 * 36 with a red and a blue filled curve and a thin black frame, plus tick marks and filled
 * outlines at offset 106, 292. The drawing is scaled from a 315 x 341 box to the size set through
 * setDimension.
 */
public class unit implements ResizableIcon {
    /**
     * Starts at the drawing's own 315 x 341 size, so an icon that is never resized paints at scale
     * 1.0. setDimension is the only thing that changes these values.
     */
    int width = getOrigWidth(), height = getOrigHeight();

    /**
     * Paints in drawing units at scale 1 on d, relative to whatever transform d already has.
     * Layers are painted in order, so later ones cover earlier ones. d is left with the changed
     * composite, paint and stroke, so callers that care should pass a copy, as paintIcon does.
     */
    public static void paint(Graphics2D d) {
        // Read before anything on d is changed, so the check below sees exactly what the caller
        // set. It is kept until the end and handed to paint2, whose last step installs it again.
        // Once paint returns, the caller's composite is back on d, whatever its rule or class.
        Composite origComposite_24 = d.getComposite();
        // Opacity used when nothing can be inherited. Every AlphaComposite.getInstance call below
        // multiplies 1.0f by it. That factory accepts only alphas from 0.0 to 1.0, and both this
        // default and a value read back from an existing AlphaComposite fall in that range, so
        // none of those calls throws.
        float alpha_24 = 1.0f;
        // The caller's alpha is carried over only when the current composite is an AlphaComposite
        // using SRC_OVER. Any other Composite, or an AlphaComposite with another rule, leaves
        // alpha_24 at 1.0. Translucency set that way is therefore dropped. Example: a SRC_OVER
        // composite at 0.5 makes every layer below paint at 0.5.
        if (origComposite_24 instanceof AlphaComposite) {
            // The instanceof test just above guarantees that this cast succeeds. A caller's
            // Composite of any other class never gets here, so whatever translucency it applies is
            // not carried into the layers.
            AlphaComposite origAlphaComposite_24 = (AlphaComposite) origComposite_24;
            // Only SRC_OVER passes this test. Example: an AlphaComposite using SRC at 0.5 fails
            // it, so alpha_24 stays 1.0 and the icon paints fully opaque, even though the caller's
            // composite carried half alpha.
            if (origAlphaComposite_24.getRule() == AlphaComposite.SRC_OVER) {
                // Example of the inherited value at work: with a SRC_OVER composite at 0.4 on the
                // way in, alpha_24 becomes 0.4 and every fill and stroke below blends at 0.4 on
                // top of the colours' own alpha of 255. A pixel that a shape fully covers then
                // ends up 40% icon colour and 60% of what was already there.
                alpha_24 = origAlphaComposite_24.getAlpha();
            }
        }
        // Saved before any layer is drawn, but paint never restores it itself. It and
        // origTransform_0 and origTransform_1 are only passed on to paint2.
        AffineTransform origTransform_23 = d.getTransform();
        // From here on d always uses SRC_OVER. Any other rule the caller had set is replaced and
        // is not restored within this method; origComposite_24 is only passed on to paint2. Every
        // layer multiplies its own opacity of 1.0 by alpha_24, so each one paints at exactly the
        // caller's alpha.
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        // Taken after the shared composite is set but before the first identity step, with no
        // transform change in between, so it holds the same value as origTransform_23. paint2
        // receives it as group0 and restores it before it restores origTransform_23, and because
        // setTransform replaces the whole transform, only the last of those restores decides the
        // result.
        AffineTransform origTransform_0 = d.getTransform();
        // A translation of -0.0 equals 0.0 here, so this step, and every other step with a zero
        // offset, leaves the transform as it was. Only the 106, 36 and 106, 292 steps move
        // anything.
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        // The same SRC_OVER at alpha_24 is set again at the start of each group that follows, so a
        // layer's blending does not depend on what the layer before it left on d. alpha_24 is
        // never reassigned after the check above, so all of these calls install the same rule and
        // alpha.
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        // Handed to paint2 as group1. It is taken after the -0.0 step, which is an identity, so
        // this value still equals the caller's transform.
        AffineTransform origTransform_1 = d.getTransform();
        // An identity matrix: scale factors 1, shear 0 and translation 0, so concatenating it
        // moves nothing. Each layer group below repeats a save followed by one of these steps
        // twice inside its offset.
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        // Restore point for the white layer. The three setTransform calls after its fill walk back
        // to this value, which is the caller's transform, so the red group can apply its own 106,
        // 36 offset from the same base instead of stacking a second one on top.
        AffineTransform origTransform_2 = d.getTransform();
        // AffineTransform's six-float constructor takes m00, m10, m01, m11, m02, m12, so the last
        // pair is the x and y translation. With it, local (0, 0) lands at drawing (106, 36) and
        // the white area's far corner, local (256, 255), at drawing (362, 291).
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 36.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        // origTransform_3 and origTransform_4 are both taken after the 106, 36 step, so restoring
        // either one keeps that offset. Only restoring origTransform_2 removes it.
        AffineTransform origTransform_3 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_4 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // The background is filled first so that the curves, frame and ticks all paint over
            // it. Moving it later in the method would hide them.
            Color col_5 = new Color(255, 255, 255, 255);
            // GeneralPath is a Path2D.Float, so each double handed to moveTo or lineTo is stored
            // as a float. The whole numbers used for this rectangle are exact in float, so its
            // corners are kept unchanged.
            GeneralPath shape_5 = new GeneralPath();
            // The white area covers local x 0..256 and y -1..255, which is drawing x 106..362 and
            // y 35..291. This is one unit higher than the frame line at 0.5..256.5, so a strip
            // about one unit tall along the frame's bottom edge is not filled white.
            shape_5.moveTo(0.0, -1.0);
            // The corners run clockwise on screen, where y grows downward: top-left, top-right,
            // bottom-right, bottom-left. For one simple closed rectangle the direction does not
            // change what fill() covers.
            shape_5.lineTo(256.0, -1.0);
            shape_5.lineTo(256.0, 255.0);
            shape_5.lineTo(0.0, 255.0);
            shape_5.lineTo(0.0, -1.0);
            // The path is already back at its start point, so closePath adds only a zero-length
            // closing edge; the filled area is the same either way.
            shape_5.closePath();

            // Opaque white. At alpha_24 = 1.0 it replaces whatever the component had painted under
            // this part of the icon; at lower alphas the background shows through in proportion to
            // 1 minus alpha_24.
            d.setPaint(col_5);
            // fill covers only the interior and applies no stroke, so the white edges sit exactly
            // on the path's coordinates. When antialiasing is on, as paintIcon sets it, pixels the
            // scaled edge only partly covers get a partial white.
            d.fill(shape_5);
        }
        // The same reverse-order unwinding as in every block. After this line and the next two, d
        // is back to the transform saved just before the 106, 36 offset. The next layer therefore
        // starts from the same base.
        d.setTransform(origTransform_4);

        // Removes the second identity step only. origTransform_3 was saved after the 106, 36
        // offset, so that offset is still in effect after this call.
        d.setTransform(origTransform_3);

        // This is the restore that drops the 106, 36 offset. Without it the red group's own 106,
        // 36 step would be added on top, and the red curve's origin would land at drawing (212,
        // 72) instead of (106, 36).
        d.setTransform(origTransform_2);

        // Opens the red fill group. It follows the same sequence as the white group: set the
        // composite, save the transform, apply the offset, then two save-and-identity steps, each
        // preceded by its own composite call.
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        // origTransform_25 is the caller's transform, taken before this group's offset; restoring
        // it last closes the red fill group.
        AffineTransform origTransform_25 = d.getTransform();
        // Same offset as the white layer, so the red curve's first point, local (0, 255), lands on
        // drawing (106, 291), the white area's bottom-left corner.
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 36.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_26 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_27 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // RGB 255, 51, 51 at alpha 255, an opaque red. The stroke group that follows uses the
            // same components, so its 1.5-wide edge blends with this fill rather than showing a
            // second shade.
            Color col_28 = new Color(255, 51, 51, 255);
            // The curve is a polyline with one vertex per local x unit from 0 to 256, so each
            // change of slope falls on a whole x. Its y values stay between -56 and 255 and never
            // exceed the baseline value of 255, so the region between the curve and the baseline
            // never folds over itself.
            GeneralPath shape_28 = new GeneralPath();
            // The start point is repeated twice with zero-length segments. They add no area to the
            // fill, and the round-capped stroke covers that point anyway.
            shape_28.moveTo(0.0, 255.0);
            shape_28.lineTo(0.0, 255.0);
            shape_28.lineTo(0.0, 255.0);
            // A flat run along the baseline from x 0 to 51. Having zero height, it adds nothing to
            // the fill; in the stroke copy the same run becomes a red line along the white area's
            // bottom edge.
            shape_28.lineTo(1.0, 255.0);
            shape_28.lineTo(2.0, 255.0);
            shape_28.lineTo(3.0, 255.0);
            shape_28.lineTo(4.0, 255.0);
            shape_28.lineTo(5.0, 255.0);
            shape_28.lineTo(6.0, 255.0);
            shape_28.lineTo(7.0, 255.0);
            shape_28.lineTo(8.0, 255.0);
            shape_28.lineTo(9.0, 255.0);
            shape_28.lineTo(10.0, 255.0);
            shape_28.lineTo(11.0, 255.0);
            shape_28.lineTo(12.0, 255.0);
            shape_28.lineTo(13.0, 255.0);
            shape_28.lineTo(14.0, 255.0);
            shape_28.lineTo(15.0, 255.0);
            shape_28.lineTo(16.0, 255.0);
            shape_28.lineTo(17.0, 255.0);
            shape_28.lineTo(18.0, 255.0);
            shape_28.lineTo(19.0, 255.0);
            shape_28.lineTo(20.0, 255.0);
            shape_28.lineTo(21.0, 255.0);
            shape_28.lineTo(22.0, 255.0);
            shape_28.lineTo(23.0, 255.0);
            shape_28.lineTo(24.0, 255.0);
            shape_28.lineTo(25.0, 255.0);
            shape_28.lineTo(26.0, 255.0);
            shape_28.lineTo(27.0, 255.0);
            shape_28.lineTo(28.0, 255.0);
            shape_28.lineTo(29.0, 255.0);
            shape_28.lineTo(30.0, 255.0);
            shape_28.lineTo(31.0, 255.0);
            shape_28.lineTo(32.0, 255.0);
            shape_28.lineTo(33.0, 255.0);
            shape_28.lineTo(34.0, 255.0);
            shape_28.lineTo(35.0, 255.0);
            shape_28.lineTo(36.0, 255.0);
            shape_28.lineTo(37.0, 255.0);
            shape_28.lineTo(38.0, 255.0);
            shape_28.lineTo(39.0, 255.0);
            shape_28.lineTo(40.0, 255.0);
            shape_28.lineTo(41.0, 255.0);
            shape_28.lineTo(42.0, 255.0);
            shape_28.lineTo(43.0, 255.0);
            shape_28.lineTo(44.0, 255.0);
            shape_28.lineTo(45.0, 255.0);
            shape_28.lineTo(46.0, 255.0);
            shape_28.lineTo(47.0, 255.0);
            shape_28.lineTo(48.0, 255.0);
            shape_28.lineTo(49.0, 255.0);
            shape_28.lineTo(50.0, 255.0);
            shape_28.lineTo(51.0, 255.0);
            // The curve leaves the baseline here and climbs by at most 4 units per step up to x
            // 56, then faster: between x 63 and 64 it rises 40 units in a single step.
            shape_28.lineTo(52.0, 254.0);
            shape_28.lineTo(53.0, 254.0);
            shape_28.lineTo(54.0, 251.0);
            shape_28.lineTo(55.0, 249.0);
            shape_28.lineTo(56.0, 245.0);
            shape_28.lineTo(57.0, 237.0);
            shape_28.lineTo(58.0, 226.0);
            shape_28.lineTo(59.0, 208.0);
            shape_28.lineTo(60.0, 186.0);
            shape_28.lineTo(61.0, 158.0);
            shape_28.lineTo(62.0, 127.0);
            shape_28.lineTo(63.0, 89.0);
            shape_28.lineTo(64.0, 49.0);
            // At x 65 the curve is at local y 13, still inside the white area and below the
            // frame's top line. The next vertex, at y -16, lies above both.
            shape_28.lineTo(65.0, 13.0);
            // From here to x = 72 the curve is above local y 0, so it crosses the top frame line
            // at 0.5 and leaves the white area, which starts at y -1.
            shape_28.lineTo(66.0, -16.0);
            shape_28.lineTo(67.0, -31.0);
            shape_28.lineTo(68.0, -43.0);
            // This is the red curve's highest point. After the 106, 36 translation it lies at
            // drawing y -20, above the box's top edge at getOrigY() = 0, and 56 units above the
            // frame's top line at 0.5. Whether that tip shows depends on the clip of the Graphics
            // passed in.
            shape_28.lineTo(69.0, -56.0);
            // The descending side of the spike. It drops 12 units in the first step after the tip,
            // and its steepest step, from y 18 to 44 between x 74 and 75, is 26 units, shallower
            // than the 40-unit step on the rising side.
            shape_28.lineTo(70.0, -44.0);
            shape_28.lineTo(71.0, -26.0);
            shape_28.lineTo(72.0, -10.0);
            // At x 73 the curve is back below local y 0, at y 1. The part above the white area
            // therefore covers the seven vertices from x 66 to 72.
            shape_28.lineTo(73.0, 1.0);
            shape_28.lineTo(74.0, 18.0);
            shape_28.lineTo(75.0, 44.0);
            shape_28.lineTo(76.0, 64.0);
            shape_28.lineTo(77.0, 84.0);
            shape_28.lineTo(78.0, 103.0);
            shape_28.lineTo(79.0, 123.0);
            shape_28.lineTo(80.0, 142.0);
            shape_28.lineTo(81.0, 155.0);
            shape_28.lineTo(82.0, 167.0);
            shape_28.lineTo(83.0, 176.0);
            shape_28.lineTo(84.0, 184.0);
            shape_28.lineTo(85.0, 190.0);
            shape_28.lineTo(86.0, 196.0);
            shape_28.lineTo(87.0, 202.0);
            shape_28.lineTo(88.0, 207.0);
            shape_28.lineTo(89.0, 213.0);
            shape_28.lineTo(90.0, 217.0);
            shape_28.lineTo(91.0, 219.0);
            shape_28.lineTo(92.0, 222.0);
            shape_28.lineTo(93.0, 225.0);
            shape_28.lineTo(94.0, 227.0);
            shape_28.lineTo(95.0, 229.0);
            shape_28.lineTo(96.0, 231.0);
            shape_28.lineTo(97.0, 233.0);
            shape_28.lineTo(98.0, 234.0);
            // A plateau at y 235 from x 99 to 103, followed by a band where y stays between 237
            // and 241 as far as x 141.
            shape_28.lineTo(99.0, 235.0);
            shape_28.lineTo(100.0, 235.0);
            shape_28.lineTo(101.0, 235.0);
            shape_28.lineTo(102.0, 235.0);
            shape_28.lineTo(103.0, 235.0);
            shape_28.lineTo(104.0, 237.0);
            shape_28.lineTo(105.0, 237.0);
            shape_28.lineTo(106.0, 238.0);
            shape_28.lineTo(107.0, 238.0);
            shape_28.lineTo(108.0, 239.0);
            shape_28.lineTo(109.0, 239.0);
            shape_28.lineTo(110.0, 241.0);
            shape_28.lineTo(111.0, 241.0);
            shape_28.lineTo(112.0, 241.0);
            // Between x 110 and 132 the curve steps up and down by 2 units: 241 at x 110 to 112,
            // 239 at x 113 to 116, then 241 again. At the 32 x 32 scale of about 0.094, 2 units
            // come to under 0.2 device pixels, so these steps mostly vanish at small sizes.
            shape_28.lineTo(113.0, 239.0);
            shape_28.lineTo(114.0, 239.0);
            shape_28.lineTo(115.0, 239.0);
            shape_28.lineTo(116.0, 239.0);
            shape_28.lineTo(117.0, 241.0);
            shape_28.lineTo(118.0, 241.0);
            shape_28.lineTo(119.0, 241.0);
            shape_28.lineTo(120.0, 241.0);
            shape_28.lineTo(121.0, 239.0);
            shape_28.lineTo(122.0, 239.0);
            shape_28.lineTo(123.0, 238.0);
            shape_28.lineTo(124.0, 238.0);
            shape_28.lineTo(125.0, 238.0);
            shape_28.lineTo(126.0, 239.0);
            shape_28.lineTo(127.0, 239.0);
            shape_28.lineTo(128.0, 239.0);
            shape_28.lineTo(129.0, 241.0);
            shape_28.lineTo(130.0, 241.0);
            shape_28.lineTo(131.0, 241.0);
            shape_28.lineTo(132.0, 241.0);
            shape_28.lineTo(133.0, 239.0);
            shape_28.lineTo(134.0, 238.0);
            shape_28.lineTo(135.0, 238.0);
            shape_28.lineTo(136.0, 238.0);
            shape_28.lineTo(137.0, 238.0);
            shape_28.lineTo(138.0, 238.0);
            shape_28.lineTo(139.0, 237.0);
            shape_28.lineTo(140.0, 237.0);
            shape_28.lineTo(141.0, 237.0);
            shape_28.lineTo(142.0, 235.0);
            shape_28.lineTo(143.0, 235.0);
            shape_28.lineTo(144.0, 234.0);
            shape_28.lineTo(145.0, 233.0);
            shape_28.lineTo(146.0, 230.0);
            shape_28.lineTo(147.0, 227.0);
            shape_28.lineTo(148.0, 226.0);
            shape_28.lineTo(149.0, 225.0);
            shape_28.lineTo(150.0, 223.0);
            shape_28.lineTo(151.0, 222.0);
            shape_28.lineTo(152.0, 218.0);
            shape_28.lineTo(153.0, 217.0);
            // A second, lower rise peaks at y 215 for x 154 and 155, 40 units above the baseline.
            // The curve then sinks back, reaching 255 again at x 197.
            shape_28.lineTo(154.0, 215.0);
            shape_28.lineTo(155.0, 215.0);
            shape_28.lineTo(156.0, 217.0);
            shape_28.lineTo(157.0, 217.0);
            shape_28.lineTo(158.0, 219.0);
            shape_28.lineTo(159.0, 222.0);
            shape_28.lineTo(160.0, 223.0);
            shape_28.lineTo(161.0, 223.0);
            shape_28.lineTo(162.0, 226.0);
            shape_28.lineTo(163.0, 227.0);
            shape_28.lineTo(164.0, 229.0);
            shape_28.lineTo(165.0, 230.0);
            shape_28.lineTo(166.0, 231.0);
            shape_28.lineTo(167.0, 234.0);
            shape_28.lineTo(168.0, 235.0);
            shape_28.lineTo(169.0, 237.0);
            shape_28.lineTo(170.0, 239.0);
            shape_28.lineTo(171.0, 241.0);
            shape_28.lineTo(172.0, 243.0);
            shape_28.lineTo(173.0, 245.0);
            shape_28.lineTo(174.0, 246.0);
            shape_28.lineTo(175.0, 246.0);
            shape_28.lineTo(176.0, 247.0);
            shape_28.lineTo(177.0, 249.0);
            shape_28.lineTo(178.0, 249.0);
            shape_28.lineTo(179.0, 249.0);
            shape_28.lineTo(180.0, 250.0);
            shape_28.lineTo(181.0, 250.0);
            shape_28.lineTo(182.0, 250.0);
            shape_28.lineTo(183.0, 251.0);
            shape_28.lineTo(184.0, 251.0);
            shape_28.lineTo(185.0, 251.0);
            shape_28.lineTo(186.0, 253.0);
            shape_28.lineTo(187.0, 253.0);
            shape_28.lineTo(188.0, 253.0);
            shape_28.lineTo(189.0, 254.0);
            shape_28.lineTo(190.0, 254.0);
            shape_28.lineTo(191.0, 254.0);
            shape_28.lineTo(192.0, 254.0);
            shape_28.lineTo(193.0, 254.0);
            shape_28.lineTo(194.0, 254.0);
            shape_28.lineTo(195.0, 254.0);
            shape_28.lineTo(196.0, 254.0);
            // Back on the baseline from x 197 to 256, a second flat run that adds no area to the
            // fill.
            shape_28.lineTo(197.0, 255.0);
            shape_28.lineTo(198.0, 255.0);
            shape_28.lineTo(199.0, 255.0);
            shape_28.lineTo(200.0, 255.0);
            shape_28.lineTo(201.0, 255.0);
            shape_28.lineTo(202.0, 255.0);
            shape_28.lineTo(203.0, 255.0);
            shape_28.lineTo(204.0, 255.0);
            shape_28.lineTo(205.0, 255.0);
            shape_28.lineTo(206.0, 255.0);
            shape_28.lineTo(207.0, 255.0);
            shape_28.lineTo(208.0, 255.0);
            shape_28.lineTo(209.0, 255.0);
            shape_28.lineTo(210.0, 255.0);
            shape_28.lineTo(211.0, 255.0);
            shape_28.lineTo(212.0, 255.0);
            shape_28.lineTo(213.0, 255.0);
            shape_28.lineTo(214.0, 255.0);
            shape_28.lineTo(215.0, 255.0);
            shape_28.lineTo(216.0, 255.0);
            shape_28.lineTo(217.0, 255.0);
            shape_28.lineTo(218.0, 255.0);
            shape_28.lineTo(219.0, 255.0);
            shape_28.lineTo(220.0, 255.0);
            shape_28.lineTo(221.0, 255.0);
            shape_28.lineTo(222.0, 255.0);
            shape_28.lineTo(223.0, 255.0);
            shape_28.lineTo(224.0, 255.0);
            shape_28.lineTo(225.0, 255.0);
            shape_28.lineTo(226.0, 255.0);
            shape_28.lineTo(227.0, 255.0);
            shape_28.lineTo(228.0, 255.0);
            shape_28.lineTo(229.0, 255.0);
            shape_28.lineTo(230.0, 255.0);
            shape_28.lineTo(231.0, 255.0);
            shape_28.lineTo(232.0, 255.0);
            shape_28.lineTo(233.0, 255.0);
            shape_28.lineTo(234.0, 255.0);
            shape_28.lineTo(235.0, 255.0);
            shape_28.lineTo(236.0, 255.0);
            shape_28.lineTo(237.0, 255.0);
            shape_28.lineTo(238.0, 255.0);
            shape_28.lineTo(239.0, 255.0);
            shape_28.lineTo(240.0, 255.0);
            shape_28.lineTo(241.0, 255.0);
            shape_28.lineTo(242.0, 255.0);
            shape_28.lineTo(243.0, 255.0);
            shape_28.lineTo(244.0, 255.0);
            shape_28.lineTo(245.0, 255.0);
            shape_28.lineTo(246.0, 255.0);
            shape_28.lineTo(247.0, 255.0);
            shape_28.lineTo(248.0, 255.0);
            shape_28.lineTo(249.0, 255.0);
            shape_28.lineTo(250.0, 255.0);
            shape_28.lineTo(251.0, 255.0);
            shape_28.lineTo(252.0, 255.0);
            shape_28.lineTo(253.0, 255.0);
            shape_28.lineTo(254.0, 255.0);
            shape_28.lineTo(255.0, 255.0);
            // x 256 is the white area's right edge, so the red polyline spans exactly the white
            // area's width.
            shape_28.lineTo(256.0, 255.0);
            // The final point repeats (256, 255). Like the repeated start point, this zero-length
            // segment adds no area.
            shape_28.lineTo(256.0, 255.0);

            // setPaint replaces the white left on d by the previous group.
            d.setPaint(col_28);
            // This path is never closed. fill() closes it implicitly from the last point (256,
            // 255) back to the start (0, 255). Both lie on y = 255, so the closing edge runs along
            // the baseline and the filled area lies between that baseline and the curve.
            d.fill(shape_28);
        }
        d.setTransform(origTransform_27);

        d.setTransform(origTransform_26);

        // After this restore the transform equals the caller's again, so the stroke group below
        // can reapply the same offset and trace exactly the same coordinates as this fill.
        d.setTransform(origTransform_25);

        // Opens the red stroke group with the same offset as the fill, so the stroke is centred on
        // the fill's boundary: 0.75 units of its 1.5 width lie outside the red area and 0.75
        // inside it.
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_49 = d.getTransform();
        // The stroke layer's own 106, 36 step, applied from the caller's transform like the
        // fill's, so shape_52's coordinates land exactly where shape_28's did.
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 36.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_50 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_51 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // Same components as col_28. If one is changed without the other, a band of a second
            // red appears along the curve's edge.
            Color col_52 = new Color(255, 51, 51, 255);
            // Same outline as the red fill, drawn again as a 1.5-wide line. draw() does not add
            // the implicit closing edge, so only the curve and the flat runs at y = 255 are
            // stroked. The round caps put a half-disc at each end, at (0, 255) and (256, 255).
            Stroke stroke_52 = new BasicStroke(1.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
            // Built point for point like shape_28 instead of reusing it, so the two point lists
            // are independent. An edit to the red curve has to be repeated here for the edge line
            // to stay on the fill's boundary.
            GeneralPath shape_52 = new GeneralPath();
            shape_52.moveTo(0.0, 255.0);
            shape_52.lineTo(0.0, 255.0);
            shape_52.lineTo(0.0, 255.0);
            shape_52.lineTo(1.0, 255.0);
            shape_52.lineTo(2.0, 255.0);
            shape_52.lineTo(3.0, 255.0);
            shape_52.lineTo(4.0, 255.0);
            shape_52.lineTo(5.0, 255.0);
            shape_52.lineTo(6.0, 255.0);
            shape_52.lineTo(7.0, 255.0);
            shape_52.lineTo(8.0, 255.0);
            shape_52.lineTo(9.0, 255.0);
            shape_52.lineTo(10.0, 255.0);
            shape_52.lineTo(11.0, 255.0);
            shape_52.lineTo(12.0, 255.0);
            shape_52.lineTo(13.0, 255.0);
            shape_52.lineTo(14.0, 255.0);
            shape_52.lineTo(15.0, 255.0);
            shape_52.lineTo(16.0, 255.0);
            shape_52.lineTo(17.0, 255.0);
            shape_52.lineTo(18.0, 255.0);
            shape_52.lineTo(19.0, 255.0);
            shape_52.lineTo(20.0, 255.0);
            shape_52.lineTo(21.0, 255.0);
            shape_52.lineTo(22.0, 255.0);
            shape_52.lineTo(23.0, 255.0);
            shape_52.lineTo(24.0, 255.0);
            shape_52.lineTo(25.0, 255.0);
            shape_52.lineTo(26.0, 255.0);
            shape_52.lineTo(27.0, 255.0);
            shape_52.lineTo(28.0, 255.0);
            shape_52.lineTo(29.0, 255.0);
            shape_52.lineTo(30.0, 255.0);
            shape_52.lineTo(31.0, 255.0);
            shape_52.lineTo(32.0, 255.0);
            shape_52.lineTo(33.0, 255.0);
            shape_52.lineTo(34.0, 255.0);
            shape_52.lineTo(35.0, 255.0);
            shape_52.lineTo(36.0, 255.0);
            shape_52.lineTo(37.0, 255.0);
            shape_52.lineTo(38.0, 255.0);
            shape_52.lineTo(39.0, 255.0);
            shape_52.lineTo(40.0, 255.0);
            shape_52.lineTo(41.0, 255.0);
            shape_52.lineTo(42.0, 255.0);
            shape_52.lineTo(43.0, 255.0);
            shape_52.lineTo(44.0, 255.0);
            shape_52.lineTo(45.0, 255.0);
            shape_52.lineTo(46.0, 255.0);
            shape_52.lineTo(47.0, 255.0);
            shape_52.lineTo(48.0, 255.0);
            shape_52.lineTo(49.0, 255.0);
            shape_52.lineTo(50.0, 255.0);
            shape_52.lineTo(51.0, 255.0);
            shape_52.lineTo(52.0, 254.0);
            shape_52.lineTo(53.0, 254.0);
            shape_52.lineTo(54.0, 251.0);
            shape_52.lineTo(55.0, 249.0);
            shape_52.lineTo(56.0, 245.0);
            shape_52.lineTo(57.0, 237.0);
            shape_52.lineTo(58.0, 226.0);
            shape_52.lineTo(59.0, 208.0);
            shape_52.lineTo(60.0, 186.0);
            shape_52.lineTo(61.0, 158.0);
            shape_52.lineTo(62.0, 127.0);
            shape_52.lineTo(63.0, 89.0);
            shape_52.lineTo(64.0, 49.0);
            shape_52.lineTo(65.0, 13.0);
            shape_52.lineTo(66.0, -16.0);
            shape_52.lineTo(67.0, -31.0);
            shape_52.lineTo(68.0, -43.0);
            // At the spike's tip the two segments meet at an angle of about 9 degrees. For a miter
            // join the ratio 1/sin(angle/2) is then about 12.5, above the miter limit of 10 given
            // in stroke_52, so the corner is cut off as a bevel instead of being drawn as a long
            // point.
            shape_52.lineTo(69.0, -56.0);
            shape_52.lineTo(70.0, -44.0);
            shape_52.lineTo(71.0, -26.0);
            shape_52.lineTo(72.0, -10.0);
            shape_52.lineTo(73.0, 1.0);
            shape_52.lineTo(74.0, 18.0);
            shape_52.lineTo(75.0, 44.0);
            shape_52.lineTo(76.0, 64.0);
            shape_52.lineTo(77.0, 84.0);
            shape_52.lineTo(78.0, 103.0);
            shape_52.lineTo(79.0, 123.0);
            shape_52.lineTo(80.0, 142.0);
            shape_52.lineTo(81.0, 155.0);
            shape_52.lineTo(82.0, 167.0);
            shape_52.lineTo(83.0, 176.0);
            shape_52.lineTo(84.0, 184.0);
            shape_52.lineTo(85.0, 190.0);
            shape_52.lineTo(86.0, 196.0);
            shape_52.lineTo(87.0, 202.0);
            shape_52.lineTo(88.0, 207.0);
            shape_52.lineTo(89.0, 213.0);
            shape_52.lineTo(90.0, 217.0);
            shape_52.lineTo(91.0, 219.0);
            shape_52.lineTo(92.0, 222.0);
            shape_52.lineTo(93.0, 225.0);
            shape_52.lineTo(94.0, 227.0);
            shape_52.lineTo(95.0, 229.0);
            shape_52.lineTo(96.0, 231.0);
            shape_52.lineTo(97.0, 233.0);
            shape_52.lineTo(98.0, 234.0);
            shape_52.lineTo(99.0, 235.0);
            shape_52.lineTo(100.0, 235.0);
            shape_52.lineTo(101.0, 235.0);
            shape_52.lineTo(102.0, 235.0);
            shape_52.lineTo(103.0, 235.0);
            shape_52.lineTo(104.0, 237.0);
            shape_52.lineTo(105.0, 237.0);
            shape_52.lineTo(106.0, 238.0);
            shape_52.lineTo(107.0, 238.0);
            shape_52.lineTo(108.0, 239.0);
            shape_52.lineTo(109.0, 239.0);
            shape_52.lineTo(110.0, 241.0);
            shape_52.lineTo(111.0, 241.0);
            shape_52.lineTo(112.0, 241.0);
            shape_52.lineTo(113.0, 239.0);
            shape_52.lineTo(114.0, 239.0);
            shape_52.lineTo(115.0, 239.0);
            shape_52.lineTo(116.0, 239.0);
            shape_52.lineTo(117.0, 241.0);
            shape_52.lineTo(118.0, 241.0);
            shape_52.lineTo(119.0, 241.0);
            shape_52.lineTo(120.0, 241.0);
            shape_52.lineTo(121.0, 239.0);
            shape_52.lineTo(122.0, 239.0);
            shape_52.lineTo(123.0, 238.0);
            shape_52.lineTo(124.0, 238.0);
            shape_52.lineTo(125.0, 238.0);
            shape_52.lineTo(126.0, 239.0);
            shape_52.lineTo(127.0, 239.0);
            shape_52.lineTo(128.0, 239.0);
            shape_52.lineTo(129.0, 241.0);
            shape_52.lineTo(130.0, 241.0);
            shape_52.lineTo(131.0, 241.0);
            shape_52.lineTo(132.0, 241.0);
            shape_52.lineTo(133.0, 239.0);
            shape_52.lineTo(134.0, 238.0);
            shape_52.lineTo(135.0, 238.0);
            shape_52.lineTo(136.0, 238.0);
            shape_52.lineTo(137.0, 238.0);
            shape_52.lineTo(138.0, 238.0);
            shape_52.lineTo(139.0, 237.0);
            shape_52.lineTo(140.0, 237.0);
            shape_52.lineTo(141.0, 237.0);
            shape_52.lineTo(142.0, 235.0);
            shape_52.lineTo(143.0, 235.0);
            shape_52.lineTo(144.0, 234.0);
            shape_52.lineTo(145.0, 233.0);
            shape_52.lineTo(146.0, 230.0);
            shape_52.lineTo(147.0, 227.0);
            shape_52.lineTo(148.0, 226.0);
            shape_52.lineTo(149.0, 225.0);
            shape_52.lineTo(150.0, 223.0);
            shape_52.lineTo(151.0, 222.0);
            shape_52.lineTo(152.0, 218.0);
            shape_52.lineTo(153.0, 217.0);
            shape_52.lineTo(154.0, 215.0);
            shape_52.lineTo(155.0, 215.0);
            shape_52.lineTo(156.0, 217.0);
            shape_52.lineTo(157.0, 217.0);
            shape_52.lineTo(158.0, 219.0);
            shape_52.lineTo(159.0, 222.0);
            shape_52.lineTo(160.0, 223.0);
            shape_52.lineTo(161.0, 223.0);
            shape_52.lineTo(162.0, 226.0);
            shape_52.lineTo(163.0, 227.0);
            shape_52.lineTo(164.0, 229.0);
            shape_52.lineTo(165.0, 230.0);
            shape_52.lineTo(166.0, 231.0);
            shape_52.lineTo(167.0, 234.0);
            shape_52.lineTo(168.0, 235.0);
            shape_52.lineTo(169.0, 237.0);
            shape_52.lineTo(170.0, 239.0);
            shape_52.lineTo(171.0, 241.0);
            shape_52.lineTo(172.0, 243.0);
            shape_52.lineTo(173.0, 245.0);
            shape_52.lineTo(174.0, 246.0);
            shape_52.lineTo(175.0, 246.0);
            shape_52.lineTo(176.0, 247.0);
            shape_52.lineTo(177.0, 249.0);
            shape_52.lineTo(178.0, 249.0);
            shape_52.lineTo(179.0, 249.0);
            shape_52.lineTo(180.0, 250.0);
            shape_52.lineTo(181.0, 250.0);
            shape_52.lineTo(182.0, 250.0);
            shape_52.lineTo(183.0, 251.0);
            shape_52.lineTo(184.0, 251.0);
            shape_52.lineTo(185.0, 251.0);
            shape_52.lineTo(186.0, 253.0);
            shape_52.lineTo(187.0, 253.0);
            shape_52.lineTo(188.0, 253.0);
            shape_52.lineTo(189.0, 254.0);
            shape_52.lineTo(190.0, 254.0);
            shape_52.lineTo(191.0, 254.0);
            shape_52.lineTo(192.0, 254.0);
            shape_52.lineTo(193.0, 254.0);
            shape_52.lineTo(194.0, 254.0);
            shape_52.lineTo(195.0, 254.0);
            shape_52.lineTo(196.0, 254.0);
            shape_52.lineTo(197.0, 255.0);
            shape_52.lineTo(198.0, 255.0);
            shape_52.lineTo(199.0, 255.0);
            shape_52.lineTo(200.0, 255.0);
            shape_52.lineTo(201.0, 255.0);
            shape_52.lineTo(202.0, 255.0);
            shape_52.lineTo(203.0, 255.0);
            shape_52.lineTo(204.0, 255.0);
            shape_52.lineTo(205.0, 255.0);
            shape_52.lineTo(206.0, 255.0);
            shape_52.lineTo(207.0, 255.0);
            shape_52.lineTo(208.0, 255.0);
            shape_52.lineTo(209.0, 255.0);
            shape_52.lineTo(210.0, 255.0);
            shape_52.lineTo(211.0, 255.0);
            shape_52.lineTo(212.0, 255.0);
            shape_52.lineTo(213.0, 255.0);
            shape_52.lineTo(214.0, 255.0);
            shape_52.lineTo(215.0, 255.0);
            shape_52.lineTo(216.0, 255.0);
            shape_52.lineTo(217.0, 255.0);
            shape_52.lineTo(218.0, 255.0);
            shape_52.lineTo(219.0, 255.0);
            shape_52.lineTo(220.0, 255.0);
            shape_52.lineTo(221.0, 255.0);
            shape_52.lineTo(222.0, 255.0);
            shape_52.lineTo(223.0, 255.0);
            shape_52.lineTo(224.0, 255.0);
            shape_52.lineTo(225.0, 255.0);
            shape_52.lineTo(226.0, 255.0);
            shape_52.lineTo(227.0, 255.0);
            shape_52.lineTo(228.0, 255.0);
            shape_52.lineTo(229.0, 255.0);
            shape_52.lineTo(230.0, 255.0);
            shape_52.lineTo(231.0, 255.0);
            shape_52.lineTo(232.0, 255.0);
            shape_52.lineTo(233.0, 255.0);
            shape_52.lineTo(234.0, 255.0);
            shape_52.lineTo(235.0, 255.0);
            shape_52.lineTo(236.0, 255.0);
            shape_52.lineTo(237.0, 255.0);
            shape_52.lineTo(238.0, 255.0);
            shape_52.lineTo(239.0, 255.0);
            shape_52.lineTo(240.0, 255.0);
            shape_52.lineTo(241.0, 255.0);
            shape_52.lineTo(242.0, 255.0);
            shape_52.lineTo(243.0, 255.0);
            shape_52.lineTo(244.0, 255.0);
            shape_52.lineTo(245.0, 255.0);
            shape_52.lineTo(246.0, 255.0);
            shape_52.lineTo(247.0, 255.0);
            shape_52.lineTo(248.0, 255.0);
            shape_52.lineTo(249.0, 255.0);
            shape_52.lineTo(250.0, 255.0);
            shape_52.lineTo(251.0, 255.0);
            shape_52.lineTo(252.0, 255.0);
            shape_52.lineTo(253.0, 255.0);
            shape_52.lineTo(254.0, 255.0);
            shape_52.lineTo(255.0, 255.0);
            shape_52.lineTo(256.0, 255.0);
            shape_52.lineTo(256.0, 255.0);

            // Same red as the fill group. d keeps this paint and the 1.5 stroke until the next
            // group sets its own.
            d.setPaint(col_52);
            // At the 32 x 32 scale of about 0.094 the 1.5 width becomes about 0.14 device pixels,
            // so at that size the edge line mostly shows as slightly stronger antialiased edge
            // pixels rather than as a separate line.
            d.setStroke(stroke_52);
            // Drawn after the fill so the edge line sits on top of it. Swapping the order would
            // let the fill cover the inner half of the stroke.
            d.draw(shape_52);
        }
        d.setTransform(origTransform_51);

        d.setTransform(origTransform_50);

        // Back to the caller's transform before the blue groups start.
        d.setTransform(origTransform_49);

        // Opens the blue fill group with the same 106, 36 offset as the red groups, so both curves
        // share the baseline at local y 255 and the x range 0 to 256, and their local x values
        // compare directly.
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_74 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 36.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_75 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_76 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // The blue layer is painted after both red layers, and both colours have alpha 255.
            // Where the two areas overlap, blue hides red. Swapping the order of the layer groups
            // would change which curve shows in front.
            Color col_77 = new Color(0, 204, 255, 255);
            // Built like the red curve, one vertex per x unit, with y values never exceeding 255.
            // Its single tall peak is wider than the red spike: the steep climb spreads from about
            // x 130 to 156.
            GeneralPath shape_77 = new GeneralPath();
            shape_77.moveTo(0.0, 255.0);
            shape_77.lineTo(0.0, 255.0);
            shape_77.lineTo(0.0, 255.0);
            shape_77.lineTo(1.0, 255.0);
            shape_77.lineTo(2.0, 255.0);
            shape_77.lineTo(3.0, 255.0);
            shape_77.lineTo(4.0, 255.0);
            shape_77.lineTo(5.0, 255.0);
            shape_77.lineTo(6.0, 255.0);
            shape_77.lineTo(7.0, 255.0);
            shape_77.lineTo(8.0, 255.0);
            shape_77.lineTo(9.0, 255.0);
            shape_77.lineTo(10.0, 255.0);
            shape_77.lineTo(11.0, 255.0);
            shape_77.lineTo(12.0, 255.0);
            shape_77.lineTo(13.0, 255.0);
            shape_77.lineTo(14.0, 255.0);
            shape_77.lineTo(15.0, 255.0);
            shape_77.lineTo(16.0, 255.0);
            shape_77.lineTo(17.0, 255.0);
            shape_77.lineTo(18.0, 255.0);
            shape_77.lineTo(19.0, 255.0);
            shape_77.lineTo(20.0, 255.0);
            shape_77.lineTo(21.0, 255.0);
            shape_77.lineTo(22.0, 255.0);
            shape_77.lineTo(23.0, 255.0);
            shape_77.lineTo(24.0, 255.0);
            shape_77.lineTo(25.0, 255.0);
            shape_77.lineTo(26.0, 255.0);
            shape_77.lineTo(27.0, 255.0);
            shape_77.lineTo(28.0, 255.0);
            shape_77.lineTo(29.0, 255.0);
            shape_77.lineTo(30.0, 255.0);
            shape_77.lineTo(31.0, 255.0);
            shape_77.lineTo(32.0, 255.0);
            shape_77.lineTo(33.0, 255.0);
            shape_77.lineTo(34.0, 255.0);
            shape_77.lineTo(35.0, 255.0);
            shape_77.lineTo(36.0, 255.0);
            shape_77.lineTo(37.0, 255.0);
            shape_77.lineTo(38.0, 255.0);
            shape_77.lineTo(39.0, 255.0);
            shape_77.lineTo(40.0, 255.0);
            shape_77.lineTo(41.0, 255.0);
            shape_77.lineTo(42.0, 255.0);
            shape_77.lineTo(43.0, 255.0);
            shape_77.lineTo(44.0, 255.0);
            shape_77.lineTo(45.0, 255.0);
            shape_77.lineTo(46.0, 255.0);
            shape_77.lineTo(47.0, 255.0);
            shape_77.lineTo(48.0, 255.0);
            shape_77.lineTo(49.0, 255.0);
            shape_77.lineTo(50.0, 255.0);
            shape_77.lineTo(51.0, 255.0);
            shape_77.lineTo(52.0, 255.0);
            shape_77.lineTo(53.0, 255.0);
            shape_77.lineTo(54.0, 255.0);
            shape_77.lineTo(55.0, 255.0);
            shape_77.lineTo(56.0, 255.0);
            shape_77.lineTo(57.0, 255.0);
            shape_77.lineTo(58.0, 255.0);
            shape_77.lineTo(59.0, 255.0);
            shape_77.lineTo(60.0, 255.0);
            shape_77.lineTo(61.0, 255.0);
            // The blue curve stays on the baseline through x 62, eleven units further than the red
            // one, whose last baseline vertex before its rise is at x 51.
            shape_77.lineTo(62.0, 255.0);
            shape_77.lineTo(63.0, 254.0);
            shape_77.lineTo(64.0, 254.0);
            shape_77.lineTo(65.0, 254.0);
            shape_77.lineTo(66.0, 254.0);
            shape_77.lineTo(67.0, 253.0);
            shape_77.lineTo(68.0, 252.0);
            shape_77.lineTo(69.0, 252.0);
            shape_77.lineTo(70.0, 250.0);
            shape_77.lineTo(71.0, 249.0);
            shape_77.lineTo(72.0, 247.0);
            shape_77.lineTo(73.0, 246.0);
            shape_77.lineTo(74.0, 244.0);
            shape_77.lineTo(75.0, 242.0);
            shape_77.lineTo(76.0, 240.0);
            shape_77.lineTo(77.0, 238.0);
            shape_77.lineTo(78.0, 235.0);
            shape_77.lineTo(79.0, 232.0);
            shape_77.lineTo(80.0, 229.0);
            shape_77.lineTo(81.0, 227.0);
            shape_77.lineTo(82.0, 224.0);
            shape_77.lineTo(83.0, 221.0);
            // A low first hump: the curve reaches y 220 at x 84 to 86, 35 units above the
            // baseline, then sinks back to 243 at x 110 to 114.
            shape_77.lineTo(84.0, 220.0);
            shape_77.lineTo(85.0, 220.0);
            shape_77.lineTo(86.0, 220.0);
            shape_77.lineTo(87.0, 221.0);
            shape_77.lineTo(88.0, 222.0);
            shape_77.lineTo(89.0, 223.0);
            shape_77.lineTo(90.0, 223.0);
            shape_77.lineTo(91.0, 224.0);
            shape_77.lineTo(92.0, 225.0);
            shape_77.lineTo(93.0, 226.0);
            shape_77.lineTo(94.0, 228.0);
            shape_77.lineTo(95.0, 230.0);
            shape_77.lineTo(96.0, 232.0);
            shape_77.lineTo(97.0, 233.0);
            shape_77.lineTo(98.0, 234.0);
            shape_77.lineTo(99.0, 234.0);
            // A one-unit dip: y runs 234, 234, 233, 234 across x 98 to 101, smaller than a pixel
            // at any scale below 1.
            shape_77.lineTo(100.0, 233.0);
            shape_77.lineTo(101.0, 234.0);
            shape_77.lineTo(102.0, 234.0);
            shape_77.lineTo(103.0, 235.0);
            shape_77.lineTo(104.0, 236.0);
            shape_77.lineTo(105.0, 238.0);
            shape_77.lineTo(106.0, 239.0);
            shape_77.lineTo(107.0, 240.0);
            shape_77.lineTo(108.0, 241.0);
            shape_77.lineTo(109.0, 242.0);
            shape_77.lineTo(110.0, 243.0);
            shape_77.lineTo(111.0, 243.0);
            shape_77.lineTo(112.0, 243.0);
            shape_77.lineTo(113.0, 243.0);
            shape_77.lineTo(114.0, 243.0);
            shape_77.lineTo(115.0, 242.0);
            shape_77.lineTo(116.0, 242.0);
            shape_77.lineTo(117.0, 242.0);
            shape_77.lineTo(118.0, 242.0);
            shape_77.lineTo(119.0, 243.0);
            shape_77.lineTo(120.0, 243.0);
            shape_77.lineTo(121.0, 243.0);
            shape_77.lineTo(122.0, 243.0);
            shape_77.lineTo(123.0, 242.0);
            shape_77.lineTo(124.0, 242.0);
            shape_77.lineTo(125.0, 241.0);
            shape_77.lineTo(126.0, 241.0);
            shape_77.lineTo(127.0, 241.0);
            shape_77.lineTo(128.0, 241.0);
            shape_77.lineTo(129.0, 241.0);
            shape_77.lineTo(130.0, 240.0);
            shape_77.lineTo(131.0, 238.0);
            shape_77.lineTo(132.0, 235.0);
            shape_77.lineTo(133.0, 232.0);
            shape_77.lineTo(134.0, 229.0);
            shape_77.lineTo(135.0, 226.0);
            shape_77.lineTo(136.0, 222.0);
            shape_77.lineTo(137.0, 218.0);
            shape_77.lineTo(138.0, 213.0);
            shape_77.lineTo(139.0, 208.0);
            shape_77.lineTo(140.0, 204.0);
            shape_77.lineTo(141.0, 200.0);
            shape_77.lineTo(142.0, 194.0);
            shape_77.lineTo(143.0, 186.0);
            shape_77.lineTo(144.0, 174.0);
            shape_77.lineTo(145.0, 161.0);
            shape_77.lineTo(146.0, 147.0);
            shape_77.lineTo(147.0, 132.0);
            shape_77.lineTo(148.0, 119.0);
            shape_77.lineTo(149.0, 107.0);
            shape_77.lineTo(150.0, 96.0);
            shape_77.lineTo(151.0, 83.0);
            shape_77.lineTo(152.0, 68.0);
            // The largest single step of the blue curve, 16 units, from y 68 at x 152 to y 52 at x
            // 153.
            shape_77.lineTo(153.0, 52.0);
            shape_77.lineTo(154.0, 40.0);
            shape_77.lineTo(155.0, 35.0);
            // The blue curve's highest point, local y 32, which is drawing y 68. Unlike the red
            // peak it stays inside the frame and the white area.
            shape_77.lineTo(156.0, 32.0);
            // The right side falls away more gently: 2 units in the first step after the peak,
            // then 10 and 11, and from there between 5 and 12 units per step as far as x 172.
            shape_77.lineTo(157.0, 34.0);
            shape_77.lineTo(158.0, 44.0);
            shape_77.lineTo(159.0, 55.0);
            shape_77.lineTo(160.0, 60.0);
            shape_77.lineTo(161.0, 65.0);
            shape_77.lineTo(162.0, 75.0);
            shape_77.lineTo(163.0, 86.0);
            shape_77.lineTo(164.0, 93.0);
            shape_77.lineTo(165.0, 101.0);
            shape_77.lineTo(166.0, 111.0);
            shape_77.lineTo(167.0, 123.0);
            shape_77.lineTo(168.0, 133.0);
            shape_77.lineTo(169.0, 141.0);
            shape_77.lineTo(170.0, 152.0);
            shape_77.lineTo(171.0, 163.0);
            shape_77.lineTo(172.0, 174.0);
            shape_77.lineTo(173.0, 184.0);
            shape_77.lineTo(174.0, 191.0);
            shape_77.lineTo(175.0, 198.0);
            shape_77.lineTo(176.0, 203.0);
            shape_77.lineTo(177.0, 207.0);
            shape_77.lineTo(178.0, 210.0);
            shape_77.lineTo(179.0, 213.0);
            shape_77.lineTo(180.0, 215.0);
            shape_77.lineTo(181.0, 218.0);
            shape_77.lineTo(182.0, 220.0);
            shape_77.lineTo(183.0, 223.0);
            shape_77.lineTo(184.0, 227.0);
            shape_77.lineTo(185.0, 230.0);
            shape_77.lineTo(186.0, 233.0);
            shape_77.lineTo(187.0, 236.0);
            shape_77.lineTo(188.0, 238.0);
            shape_77.lineTo(189.0, 240.0);
            shape_77.lineTo(190.0, 241.0);
            shape_77.lineTo(191.0, 243.0);
            shape_77.lineTo(192.0, 244.0);
            shape_77.lineTo(193.0, 245.0);
            shape_77.lineTo(194.0, 246.0);
            shape_77.lineTo(195.0, 247.0);
            shape_77.lineTo(196.0, 249.0);
            shape_77.lineTo(197.0, 249.0);
            shape_77.lineTo(198.0, 250.0);
            shape_77.lineTo(199.0, 251.0);
            shape_77.lineTo(200.0, 251.0);
            shape_77.lineTo(201.0, 252.0);
            shape_77.lineTo(202.0, 252.0);
            shape_77.lineTo(203.0, 253.0);
            shape_77.lineTo(204.0, 253.0);
            shape_77.lineTo(205.0, 253.0);
            shape_77.lineTo(206.0, 253.0);
            shape_77.lineTo(207.0, 254.0);
            shape_77.lineTo(208.0, 254.0);
            shape_77.lineTo(209.0, 254.0);
            shape_77.lineTo(210.0, 254.0);
            shape_77.lineTo(211.0, 254.0);
            shape_77.lineTo(212.0, 255.0);
            shape_77.lineTo(213.0, 255.0);
            shape_77.lineTo(214.0, 255.0);
            shape_77.lineTo(215.0, 255.0);
            shape_77.lineTo(216.0, 255.0);
            shape_77.lineTo(217.0, 255.0);
            shape_77.lineTo(218.0, 255.0);
            shape_77.lineTo(219.0, 255.0);
            shape_77.lineTo(220.0, 255.0);
            shape_77.lineTo(221.0, 255.0);
            shape_77.lineTo(222.0, 255.0);
            shape_77.lineTo(223.0, 255.0);
            shape_77.lineTo(224.0, 255.0);
            shape_77.lineTo(225.0, 255.0);
            shape_77.lineTo(226.0, 255.0);
            shape_77.lineTo(227.0, 255.0);
            shape_77.lineTo(228.0, 255.0);
            shape_77.lineTo(229.0, 255.0);
            shape_77.lineTo(230.0, 255.0);
            shape_77.lineTo(231.0, 255.0);
            shape_77.lineTo(232.0, 255.0);
            shape_77.lineTo(233.0, 255.0);
            shape_77.lineTo(234.0, 255.0);
            shape_77.lineTo(235.0, 255.0);
            shape_77.lineTo(236.0, 255.0);
            shape_77.lineTo(237.0, 255.0);
            shape_77.lineTo(238.0, 255.0);
            shape_77.lineTo(239.0, 255.0);
            shape_77.lineTo(240.0, 255.0);
            shape_77.lineTo(241.0, 255.0);
            shape_77.lineTo(242.0, 255.0);
            shape_77.lineTo(243.0, 255.0);
            shape_77.lineTo(244.0, 255.0);
            shape_77.lineTo(245.0, 255.0);
            shape_77.lineTo(246.0, 255.0);
            shape_77.lineTo(247.0, 255.0);
            shape_77.lineTo(248.0, 255.0);
            shape_77.lineTo(249.0, 255.0);
            shape_77.lineTo(250.0, 255.0);
            shape_77.lineTo(251.0, 255.0);
            // Near the right end the curve lifts off the baseline again, to 254 and then 253, so x
            // 256 ends up with two points one above the other, (256, 253) and (256, 255).
            shape_77.lineTo(252.0, 254.0);
            shape_77.lineTo(253.0, 254.0);
            shape_77.lineTo(254.0, 254.0);
            shape_77.lineTo(255.0, 253.0);
            shape_77.lineTo(256.0, 253.0);
            // The last point drops from (256, 253) back to (256, 255). The implicit closing edge
            // used by fill() then runs along y = 255 like the red path's, instead of slanting from
            // y 253.
            shape_77.lineTo(256.0, 255.0);

            // Where both curves are above the baseline, the band from the baseline up to the blue
            // curve is blue, and red shows only where the red curve is higher. Example: at x 69
            // the red curve is at y -56 and the blue one at 252, so nearly the whole column shows
            // red above a thin blue strip 3 units tall.
            d.setPaint(col_77);
            d.fill(shape_77);
        }
        d.setTransform(origTransform_76);

        d.setTransform(origTransform_75);

        // Back to the caller's transform for the blue stroke group.
        d.setTransform(origTransform_74);

        // Blue stroke group with the same offset. Its outer 0.75 units extend past the blue area
        // and cover whatever lies there, red or white, because this group is painted after both.
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_95 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 36.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_96 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_97 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // Same components as col_77, so the edge line and the fill show as one colour.
            Color col_98 = new Color(0, 204, 255, 255);
            // Same settings as stroke_52: 1.5 wide, round caps, miter joins with limit 10, and a
            // null dash array for a solid line, with which the dash phase of 0 has no effect.
            Stroke stroke_98 = new BasicStroke(1.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
            // Point list identical to shape_77, kept as a separate copy like the red pair, so an
            // edit to the blue curve has to be made in both.
            GeneralPath shape_98 = new GeneralPath();
            shape_98.moveTo(0.0, 255.0);
            shape_98.lineTo(0.0, 255.0);
            shape_98.lineTo(0.0, 255.0);
            shape_98.lineTo(1.0, 255.0);
            shape_98.lineTo(2.0, 255.0);
            shape_98.lineTo(3.0, 255.0);
            shape_98.lineTo(4.0, 255.0);
            shape_98.lineTo(5.0, 255.0);
            shape_98.lineTo(6.0, 255.0);
            shape_98.lineTo(7.0, 255.0);
            shape_98.lineTo(8.0, 255.0);
            shape_98.lineTo(9.0, 255.0);
            shape_98.lineTo(10.0, 255.0);
            shape_98.lineTo(11.0, 255.0);
            shape_98.lineTo(12.0, 255.0);
            shape_98.lineTo(13.0, 255.0);
            shape_98.lineTo(14.0, 255.0);
            shape_98.lineTo(15.0, 255.0);
            shape_98.lineTo(16.0, 255.0);
            shape_98.lineTo(17.0, 255.0);
            shape_98.lineTo(18.0, 255.0);
            shape_98.lineTo(19.0, 255.0);
            shape_98.lineTo(20.0, 255.0);
            shape_98.lineTo(21.0, 255.0);
            shape_98.lineTo(22.0, 255.0);
            shape_98.lineTo(23.0, 255.0);
            shape_98.lineTo(24.0, 255.0);
            shape_98.lineTo(25.0, 255.0);
            shape_98.lineTo(26.0, 255.0);
            shape_98.lineTo(27.0, 255.0);
            shape_98.lineTo(28.0, 255.0);
            shape_98.lineTo(29.0, 255.0);
            shape_98.lineTo(30.0, 255.0);
            shape_98.lineTo(31.0, 255.0);
            shape_98.lineTo(32.0, 255.0);
            shape_98.lineTo(33.0, 255.0);
            shape_98.lineTo(34.0, 255.0);
            shape_98.lineTo(35.0, 255.0);
            shape_98.lineTo(36.0, 255.0);
            shape_98.lineTo(37.0, 255.0);
            shape_98.lineTo(38.0, 255.0);
            shape_98.lineTo(39.0, 255.0);
            shape_98.lineTo(40.0, 255.0);
            shape_98.lineTo(41.0, 255.0);
            shape_98.lineTo(42.0, 255.0);
            shape_98.lineTo(43.0, 255.0);
            shape_98.lineTo(44.0, 255.0);
            shape_98.lineTo(45.0, 255.0);
            shape_98.lineTo(46.0, 255.0);
            shape_98.lineTo(47.0, 255.0);
            shape_98.lineTo(48.0, 255.0);
            shape_98.lineTo(49.0, 255.0);
            shape_98.lineTo(50.0, 255.0);
            shape_98.lineTo(51.0, 255.0);
            shape_98.lineTo(52.0, 255.0);
            shape_98.lineTo(53.0, 255.0);
            shape_98.lineTo(54.0, 255.0);
            shape_98.lineTo(55.0, 255.0);
            shape_98.lineTo(56.0, 255.0);
            shape_98.lineTo(57.0, 255.0);
            shape_98.lineTo(58.0, 255.0);
            shape_98.lineTo(59.0, 255.0);
            shape_98.lineTo(60.0, 255.0);
            shape_98.lineTo(61.0, 255.0);
            shape_98.lineTo(62.0, 255.0);
            shape_98.lineTo(63.0, 254.0);
            shape_98.lineTo(64.0, 254.0);
            shape_98.lineTo(65.0, 254.0);
            shape_98.lineTo(66.0, 254.0);
            shape_98.lineTo(67.0, 253.0);
            shape_98.lineTo(68.0, 252.0);
            shape_98.lineTo(69.0, 252.0);
            shape_98.lineTo(70.0, 250.0);
            shape_98.lineTo(71.0, 249.0);
            shape_98.lineTo(72.0, 247.0);
            shape_98.lineTo(73.0, 246.0);
            shape_98.lineTo(74.0, 244.0);
            shape_98.lineTo(75.0, 242.0);
            shape_98.lineTo(76.0, 240.0);
            shape_98.lineTo(77.0, 238.0);
            shape_98.lineTo(78.0, 235.0);
            shape_98.lineTo(79.0, 232.0);
            shape_98.lineTo(80.0, 229.0);
            shape_98.lineTo(81.0, 227.0);
            shape_98.lineTo(82.0, 224.0);
            shape_98.lineTo(83.0, 221.0);
            shape_98.lineTo(84.0, 220.0);
            shape_98.lineTo(85.0, 220.0);
            shape_98.lineTo(86.0, 220.0);
            shape_98.lineTo(87.0, 221.0);
            shape_98.lineTo(88.0, 222.0);
            shape_98.lineTo(89.0, 223.0);
            shape_98.lineTo(90.0, 223.0);
            shape_98.lineTo(91.0, 224.0);
            shape_98.lineTo(92.0, 225.0);
            shape_98.lineTo(93.0, 226.0);
            shape_98.lineTo(94.0, 228.0);
            shape_98.lineTo(95.0, 230.0);
            shape_98.lineTo(96.0, 232.0);
            shape_98.lineTo(97.0, 233.0);
            shape_98.lineTo(98.0, 234.0);
            shape_98.lineTo(99.0, 234.0);
            shape_98.lineTo(100.0, 233.0);
            shape_98.lineTo(101.0, 234.0);
            shape_98.lineTo(102.0, 234.0);
            shape_98.lineTo(103.0, 235.0);
            shape_98.lineTo(104.0, 236.0);
            shape_98.lineTo(105.0, 238.0);
            shape_98.lineTo(106.0, 239.0);
            shape_98.lineTo(107.0, 240.0);
            shape_98.lineTo(108.0, 241.0);
            shape_98.lineTo(109.0, 242.0);
            shape_98.lineTo(110.0, 243.0);
            shape_98.lineTo(111.0, 243.0);
            shape_98.lineTo(112.0, 243.0);
            shape_98.lineTo(113.0, 243.0);
            shape_98.lineTo(114.0, 243.0);
            shape_98.lineTo(115.0, 242.0);
            shape_98.lineTo(116.0, 242.0);
            shape_98.lineTo(117.0, 242.0);
            shape_98.lineTo(118.0, 242.0);
            shape_98.lineTo(119.0, 243.0);
            shape_98.lineTo(120.0, 243.0);
            shape_98.lineTo(121.0, 243.0);
            shape_98.lineTo(122.0, 243.0);
            shape_98.lineTo(123.0, 242.0);
            shape_98.lineTo(124.0, 242.0);
            shape_98.lineTo(125.0, 241.0);
            shape_98.lineTo(126.0, 241.0);
            shape_98.lineTo(127.0, 241.0);
            shape_98.lineTo(128.0, 241.0);
            shape_98.lineTo(129.0, 241.0);
            shape_98.lineTo(130.0, 240.0);
            shape_98.lineTo(131.0, 238.0);
            shape_98.lineTo(132.0, 235.0);
            shape_98.lineTo(133.0, 232.0);
            shape_98.lineTo(134.0, 229.0);
            shape_98.lineTo(135.0, 226.0);
            shape_98.lineTo(136.0, 222.0);
            shape_98.lineTo(137.0, 218.0);
            shape_98.lineTo(138.0, 213.0);
            shape_98.lineTo(139.0, 208.0);
            shape_98.lineTo(140.0, 204.0);
            shape_98.lineTo(141.0, 200.0);
            shape_98.lineTo(142.0, 194.0);
            shape_98.lineTo(143.0, 186.0);
            shape_98.lineTo(144.0, 174.0);
            shape_98.lineTo(145.0, 161.0);
            shape_98.lineTo(146.0, 147.0);
            shape_98.lineTo(147.0, 132.0);
            shape_98.lineTo(148.0, 119.0);
            shape_98.lineTo(149.0, 107.0);
            shape_98.lineTo(150.0, 96.0);
            shape_98.lineTo(151.0, 83.0);
            shape_98.lineTo(152.0, 68.0);
            shape_98.lineTo(153.0, 52.0);
            shape_98.lineTo(154.0, 40.0);
            shape_98.lineTo(155.0, 35.0);
            // Here the segments meet at about 45 degrees, so 1/sin(22.5 degrees) is about 2.6,
            // well under the miter limit of 10. The blue peak is therefore drawn with a pointed
            // miter, unlike the bevelled red tip.
            shape_98.lineTo(156.0, 32.0);
            shape_98.lineTo(157.0, 34.0);
            shape_98.lineTo(158.0, 44.0);
            shape_98.lineTo(159.0, 55.0);
            shape_98.lineTo(160.0, 60.0);
            shape_98.lineTo(161.0, 65.0);
            shape_98.lineTo(162.0, 75.0);
            shape_98.lineTo(163.0, 86.0);
            shape_98.lineTo(164.0, 93.0);
            shape_98.lineTo(165.0, 101.0);
            shape_98.lineTo(166.0, 111.0);
            shape_98.lineTo(167.0, 123.0);
            shape_98.lineTo(168.0, 133.0);
            shape_98.lineTo(169.0, 141.0);
            shape_98.lineTo(170.0, 152.0);
            shape_98.lineTo(171.0, 163.0);
            shape_98.lineTo(172.0, 174.0);
            shape_98.lineTo(173.0, 184.0);
            shape_98.lineTo(174.0, 191.0);
            shape_98.lineTo(175.0, 198.0);
            shape_98.lineTo(176.0, 203.0);
            shape_98.lineTo(177.0, 207.0);
            shape_98.lineTo(178.0, 210.0);
            shape_98.lineTo(179.0, 213.0);
            shape_98.lineTo(180.0, 215.0);
            shape_98.lineTo(181.0, 218.0);
            shape_98.lineTo(182.0, 220.0);
            shape_98.lineTo(183.0, 223.0);
            shape_98.lineTo(184.0, 227.0);
            shape_98.lineTo(185.0, 230.0);
            shape_98.lineTo(186.0, 233.0);
            shape_98.lineTo(187.0, 236.0);
            shape_98.lineTo(188.0, 238.0);
            shape_98.lineTo(189.0, 240.0);
            shape_98.lineTo(190.0, 241.0);
            shape_98.lineTo(191.0, 243.0);
            shape_98.lineTo(192.0, 244.0);
            shape_98.lineTo(193.0, 245.0);
            shape_98.lineTo(194.0, 246.0);
            shape_98.lineTo(195.0, 247.0);
            shape_98.lineTo(196.0, 249.0);
            shape_98.lineTo(197.0, 249.0);
            shape_98.lineTo(198.0, 250.0);
            shape_98.lineTo(199.0, 251.0);
            shape_98.lineTo(200.0, 251.0);
            shape_98.lineTo(201.0, 252.0);
            shape_98.lineTo(202.0, 252.0);
            shape_98.lineTo(203.0, 253.0);
            shape_98.lineTo(204.0, 253.0);
            shape_98.lineTo(205.0, 253.0);
            shape_98.lineTo(206.0, 253.0);
            shape_98.lineTo(207.0, 254.0);
            shape_98.lineTo(208.0, 254.0);
            shape_98.lineTo(209.0, 254.0);
            shape_98.lineTo(210.0, 254.0);
            shape_98.lineTo(211.0, 254.0);
            shape_98.lineTo(212.0, 255.0);
            shape_98.lineTo(213.0, 255.0);
            shape_98.lineTo(214.0, 255.0);
            shape_98.lineTo(215.0, 255.0);
            shape_98.lineTo(216.0, 255.0);
            shape_98.lineTo(217.0, 255.0);
            shape_98.lineTo(218.0, 255.0);
            shape_98.lineTo(219.0, 255.0);
            shape_98.lineTo(220.0, 255.0);
            shape_98.lineTo(221.0, 255.0);
            shape_98.lineTo(222.0, 255.0);
            shape_98.lineTo(223.0, 255.0);
            shape_98.lineTo(224.0, 255.0);
            shape_98.lineTo(225.0, 255.0);
            shape_98.lineTo(226.0, 255.0);
            shape_98.lineTo(227.0, 255.0);
            shape_98.lineTo(228.0, 255.0);
            shape_98.lineTo(229.0, 255.0);
            shape_98.lineTo(230.0, 255.0);
            shape_98.lineTo(231.0, 255.0);
            shape_98.lineTo(232.0, 255.0);
            shape_98.lineTo(233.0, 255.0);
            shape_98.lineTo(234.0, 255.0);
            shape_98.lineTo(235.0, 255.0);
            shape_98.lineTo(236.0, 255.0);
            shape_98.lineTo(237.0, 255.0);
            shape_98.lineTo(238.0, 255.0);
            shape_98.lineTo(239.0, 255.0);
            shape_98.lineTo(240.0, 255.0);
            shape_98.lineTo(241.0, 255.0);
            shape_98.lineTo(242.0, 255.0);
            shape_98.lineTo(243.0, 255.0);
            shape_98.lineTo(244.0, 255.0);
            shape_98.lineTo(245.0, 255.0);
            shape_98.lineTo(246.0, 255.0);
            shape_98.lineTo(247.0, 255.0);
            shape_98.lineTo(248.0, 255.0);
            shape_98.lineTo(249.0, 255.0);
            shape_98.lineTo(250.0, 255.0);
            shape_98.lineTo(251.0, 255.0);
            shape_98.lineTo(252.0, 254.0);
            shape_98.lineTo(253.0, 254.0);
            shape_98.lineTo(254.0, 254.0);
            shape_98.lineTo(255.0, 253.0);
            shape_98.lineTo(256.0, 253.0);
            // draw() strokes this last segment too, so the blue outline ends in a short vertical
            // line from (256, 253) to (256, 255) with a round cap at its lower end.
            shape_98.lineTo(256.0, 255.0);

            // Same blue as the fill; d keeps this paint until the frame group sets black.
            d.setPaint(col_98);
            // Replaces the red stroke still set on d. stroke_98 has the same settings, so the line
            // weight does not change between the two outlines.
            d.setStroke(stroke_98);
            // Outline of the blue area, as with the red pair. Drawn after the blue fill so that
            // the full 1.5 width shows over it.
            d.draw(shape_98);
        }
        d.setTransform(origTransform_97);

        d.setTransform(origTransform_96);

        // Back to the caller's transform; the frame group starts from it.
        d.setTransform(origTransform_95);

        // Frame group. It is painted after both curves, so the black line lies on top of them, for
        // example where the red spike crosses the top edge.
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_119 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 36.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_120 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_121 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // Opaque black; the ticks and outlines below use the same components.
            Color col_122 = new Color(0, 0, 0, 255);
            // Thinnest stroke in the drawing. At the 32 x 32 scale of about 0.094 it is roughly
            // 0.05 device units wide, so with antialiasing it shows only as a faint grey.
            Stroke stroke_122 = new BasicStroke(0.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
            // One closed square path, 256 units on a side, running from local 0.5 to 256.5 on both
            // axes.
            GeneralPath shape_122 = new GeneralPath();
            // Coordinates at .5 put the centre of the 0.5-wide line on pixel centres at scale 1,
            // which keeps the frame thin and sharp. At other scales the offset no longer lands on
            // pixel centres.
            shape_122.moveTo(0.5, 0.5);
            // The corners run clockwise on screen. At each 90-degree corner the miter ratio is
            // about 1.41, under the limit of 10, so the corners come out square. The 0.5 width
            // puts 0.25 on each side of the path: the left side covers local x 0.25..0.75, drawing
            // x 106.25..106.75.
            shape_122.lineTo(256.5, 0.5);
            shape_122.lineTo(256.5, 256.5);
            shape_122.lineTo(0.5, 256.5);
            shape_122.lineTo(0.5, 0.5);
            // closePath makes the stroke join the last side to the first with a miter at (0.5,
            // 0.5), instead of two separate round caps meeting there.
            shape_122.closePath();

            d.setPaint(col_122);
            // Replaces the 1.5 round-cap stroke left by the blue outline; without it the frame
            // would be drawn three times as thick.
            d.setStroke(stroke_122);
            // draw strokes only the outline; the inside keeps what the white, red and blue layers
            // painted.
            d.draw(shape_122);
        }
        d.setTransform(origTransform_121);

        d.setTransform(origTransform_120);

        // Back to the caller's transform; each tick and outline group below applies its own offset
        // from here.
        d.setTransform(origTransform_119);

        // Every group from here on uses 106, 292 instead of 106, 36: 256 units lower, exactly the
        // frame's side length, so local y 0 in these groups is the same drawing row as local y 256
        // in the frame group.
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_146 = d.getTransform();
        // Axis layer origin. A tick's top at local y 0.5 lands at drawing y 292.5, the same line
        // as the frame's bottom edge (36 + 256.5). So ticks hang directly below the frame.
        // Changing either 292 or 36 alone breaks that alignment.
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_147 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_148 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // Black, matching the frame.
            Color col_149 = new Color(0, 0, 0, 255);
            // The longest tick type: 6 units long (0.5 to 6.5) and 2 wide. CAP_BUTT keeps the
            // painted length equal to the path length. It sits at local x 57.5, which is drawing x
            // 163.5 and y 292.5..298.5. The ticks use three sizes: 2 units × width 1, 4 units ×
            // width 1.5, and 6 units × width 2.
            Stroke stroke_149 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_149 = new GeneralPath();
            // At the 32 x 32 scale the tick runs from device y about 27.45 to 28.01, barely half a
            // pixel tall, and its 2-unit width comes to about 0.19 pixels.
            shape_149.moveTo(57.5, 0.5);
            shape_149.lineTo(57.5, 6.5);

            // Same opaque black as the frame. Every tick group sets paint and stroke again even
            // when the values match the group before, so no tick depends on what an earlier one
            // left on d.
            d.setPaint(col_149);
            d.setStroke(stroke_149);
            // With CAP_BUTT the line ends flat at y 0.5 and 6.5. A square or round cap would add
            // half the width, 1 unit, past each end and push the top into and above the frame's
            // bottom line, which covers drawing y 292.25..292.75.
            d.draw(shape_149);
        }
        // Restores run from innermost to outermost. origTransform_148 and origTransform_147 were
        // saved after the 106, 292 offset, so they still hold it. Only restoring origTransform_146
        // undoes the offset, which the next block needs before it applies 106, 292 again.
        d.setTransform(origTransform_148);

        d.setTransform(origTransform_147);

        d.setTransform(origTransform_146);

        // Outline group with the axis offset, so its local y range 22.375..31.14 becomes drawing y
        // 314.375..323.14.
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_172 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_173 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_174 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // Filled with no stroke, so the outline's thickness comes only from the gap between
            // its outer and inner loops.
            Color col_175 = new Color(0, 0, 0, 255);
            // The first coordinates, 26.765625 and 25.234375, are exact binary fractions (26 +
            // 49/64 and 25 + 15/64), so storing them as float in this Path2D.Float loses nothing;
            // values such as 24.304688 are rounded to the nearest float.
            GeneralPath shape_175 = new GeneralPath();
            // Filled outline spanning local x 54.5..60.09, centred near 57.3, just under the long
            // tick at 57.5. Its y range of 22.375..31.14 keeps it about 16 units below the tick's
            // end at 6.5. It ends at drawing y ≈ 323.1, inside the 341-tall box.
            shape_175.moveTo(54.5, 26.765625);
            // quadTo draws a quadratic curve from the current point toward the control point given
            // by its first two values and ends at its last two. Here it bends from (54.5,
            // 26.765625) toward (54.5, 25.234375) and ends at (54.8125, 24.304688).
            shape_175.quadTo(54.5, 25.234375, 54.8125, 24.304688);
            shape_175.quadTo(55.125, 23.375, 55.742188, 22.875);
            // Topmost point of the outer loop, y 22.375, at x 57.296875, about 0.2 units left of
            // the long tick's centre at 57.5.
            shape_175.quadTo(56.359375, 22.375, 57.296875, 22.375);
            shape_175.quadTo(57.984375, 22.375, 58.507812, 22.65625);
            shape_175.quadTo(59.03125, 22.9375, 59.375, 23.460938);
            shape_175.quadTo(59.71875, 23.984375, 59.90625, 24.734375);
            // The outer loop's rightmost point, (60.09375, 26.765625), is at the same y as its
            // leftmost start point, so its width of 5.59375 is measured along y 26.765625.
            shape_175.quadTo(60.09375, 25.484375, 60.09375, 26.765625);
            shape_175.quadTo(60.09375, 28.28125, 59.789062, 29.203125);
            shape_175.quadTo(59.484375, 30.125, 58.867188, 30.632812);
            // Bottom point of the outer loop, y 31.140625, at the same x 57.296875 as the top, so
            // the loop is 8.765625 tall.
            shape_175.quadTo(58.25, 31.140625, 57.296875, 31.140625);
            shape_175.quadTo(56.0625, 31.140625, 55.34375, 30.25);
            // This last curve ends at (54.5, 26.765625), the moveTo point, so closePath adds no
            // edge of any length.
            shape_175.quadTo(54.5, 29.1875, 54.5, 26.765625);
            shape_175.closePath();
            // The inner loop runs the opposite way round from the outer loop. The outer one goes
            // up the left side, across the top and down the right; this one goes down the left
            // side, along the bottom and up the right. GeneralPath() uses WIND_NON_ZERO by
            // default, so the opposite direction is what keeps the middle of this outline
            // unfilled. Reversing either loop would fill the hole solid.
            shape_175.moveTo(55.578125, 26.765625);
            shape_175.quadTo(55.578125, 28.875, 56.078125, 29.578125);
            shape_175.quadTo(56.578125, 30.28125, 57.296875, 30.28125);
            shape_175.quadTo(58.03125, 30.28125, 58.523438, 29.578125);
            // The inner loop's right point, 59.015625, is 1.078125 inside the outer loop's right
            // edge at 60.09375, and its left point, 55.578125, is the same 1.078125 inside the
            // left edge at 54.5, which sets the wall thickness at the sides.
            shape_175.quadTo(59.015625, 28.875, 59.015625, 26.765625);
            shape_175.quadTo(59.015625, 24.640625, 58.523438, 23.945312);
            // The inner loop's top, y 23.25, is 0.875 below the outer top, and its bottom at
            // 30.28125 is 0.859375 above the outer bottom, so the walls are a little thinner at
            // top and bottom than at the sides.
            shape_175.quadTo(58.03125, 23.25, 57.28125, 23.25);
            shape_175.quadTo(56.5625, 23.25, 56.125, 23.859375);
            shape_175.quadTo(55.578125, 24.640625, 55.578125, 26.765625);
            shape_175.closePath();

            // Black again, set even though the tick group before left black on d, since each group
            // sets its own paint.
            d.setPaint(col_175);
            // Under the default non-zero rule the region between the two loops is filled and the
            // middle is left empty. This group makes no draw call, so no stroke widens the
            // outline.
            d.fill(shape_175);
        }
        d.setTransform(origTransform_174);

        d.setTransform(origTransform_173);

        // Back to the caller's transform.
        d.setTransform(origTransform_172);

        // Each tick below gets a group of its own: set the composite, save, apply 106, 292, draw,
        // then restore. A tick's position therefore depends only on its own coordinates, and one
        // can be moved or removed without shifting the rest.
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_176 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_177 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_178 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_179 = new Color(0, 0, 0, 255);
            // Short tick: 2 long, width 1, drawn at the same x as the long tick above. It is
            // painted over that tick's 2-wide line.
            Stroke stroke_179 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_179 = new GeneralPath();
            // Covers local y 0.5..2.5, a third of the long tick's length. At width 1 it spans x
            // 57.0..58.0, entirely inside the 56.5..58.5 band of the long tick.
            shape_179.moveTo(57.5, 0.5);
            shape_179.lineTo(57.5, 2.5);

            d.setPaint(col_179);
            d.setStroke(stroke_179);
            d.draw(shape_179);
        }
        d.setTransform(origTransform_178);

        d.setTransform(origTransform_177);

        d.setTransform(origTransform_176);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        // Repeated draws at one spot stack under SRC_OVER once alpha_24 is below 1. Example at
        // alpha 0.5 over white: one pass leaves the pixel 50% black, two passes 75%, three 87.5%,
        // so the number of repeats changes how dark a tick looks.
        AffineTransform origTransform_180 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_181 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_182 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_183 = new Color(0, 0, 0, 255);
            Stroke stroke_183 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_183 = new GeneralPath();
            // Same 57.5 position, length and width as the tick just before. Black is fully opaque,
            // but with antialiasing on, edge pixels that are only partly covered gain coverage
            // each time the same line is drawn again. Removing a repeat can therefore lighten the
            // tick's edges slightly.
            shape_183.moveTo(57.5, 0.5);
            shape_183.lineTo(57.5, 2.5);

            d.setPaint(col_183);
            d.setStroke(stroke_183);
            d.draw(shape_183);
        }
        d.setTransform(origTransform_182);

        d.setTransform(origTransform_181);

        d.setTransform(origTransform_180);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_184 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_185 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_186 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_187 = new Color(0, 0, 0, 255);
            // Third short tick at 57.5, over the same spot again.
            Stroke stroke_187 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_187 = new GeneralPath();
            // At scale 1 with whole-number x and y, this 1-wide line covers device x 114.0..115.0
            // plus x, exactly one pixel column, so its sides gain nothing from repeats. Its ends
            // do not line up the same way: it starts at drawing y 292.5, half way into a pixel
            // row, so that top row is only partly covered and each repeated draw adds to it.
            shape_187.moveTo(57.5, 0.5);
            shape_187.lineTo(57.5, 2.5);

            d.setPaint(col_187);
            d.setStroke(stroke_187);
            d.draw(shape_187);
        }
        d.setTransform(origTransform_186);

        d.setTransform(origTransform_185);

        d.setTransform(origTransform_184);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_456 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_457 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_458 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_459 = new Color(0, 0, 0, 255);
            // Fourth short tick at 57.5. Like the repeats before it, it only overlays pixels
            // already drawn.
            Stroke stroke_459 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_459 = new GeneralPath();
            shape_459.moveTo(57.5, 0.5);
            shape_459.lineTo(57.5, 2.5);

            d.setPaint(col_459);
            d.setStroke(stroke_459);
            d.draw(shape_459);
        }
        d.setTransform(origTransform_458);

        d.setTransform(origTransform_457);

        d.setTransform(origTransform_456);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_188 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_189 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_190 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_191 = new Color(0, 0, 0, 255);
            // Medium tick: 4 long (0.5 to 4.5) and width 1.5. At 57.5 it is still within the long
            // tick already drawn there, so it shows only through the extra edge coverage
            // antialiasing gives.
            Stroke stroke_191 = new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_191 = new GeneralPath();
            shape_191.moveTo(57.5, 0.5);
            // At width 1.5 the band is x 56.75..58.25, inside the long tick's 56.5..58.5, and its
            // 4-unit length stops 2 units short of the long tick's end at 6.5.
            shape_191.lineTo(57.5, 4.5);

            d.setPaint(col_191);
            d.setStroke(stroke_191);
            d.draw(shape_191);
        }
        d.setTransform(origTransform_190);

        d.setTransform(origTransform_189);

        d.setTransform(origTransform_188);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_192 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_193 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_194 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_195 = new Color(0, 0, 0, 255);
            // The first tick one unit left, at 56.5 (drawing x 162.5). With width 1 its line
            // reaches 57.0. The long tick at 57.5 already covers 56.5..58.5, so this one overlaps
            // it.
            Stroke stroke_195 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_195 = new GeneralPath();
            shape_195.moveTo(56.5, 0.5);
            shape_195.lineTo(56.5, 2.5);

            d.setPaint(col_195);
            d.setStroke(stroke_195);
            // At the 32 x 32 scale drawing x 162.5 maps to device x about 10.65, under a tenth of
            // a pixel left of the 57.5 tick at about 10.75.
            d.draw(shape_195);
        }
        d.setTransform(origTransform_194);

        d.setTransform(origTransform_193);

        d.setTransform(origTransform_192);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_196 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_197 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_198 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_199 = new Color(0, 0, 0, 255);
            // Repeat of the 56.5 short tick.
            Stroke stroke_199 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_199 = new GeneralPath();
            // Same coordinates as shape_195. With several such copies, the count of draws rather
            // than the shape decides how dark this spot becomes when alpha_24 is below 1.
            shape_199.moveTo(56.5, 0.5);
            shape_199.lineTo(56.5, 2.5);

            d.setPaint(col_199);
            d.setStroke(stroke_199);
            d.draw(shape_199);
        }
        d.setTransform(origTransform_198);

        d.setTransform(origTransform_197);

        d.setTransform(origTransform_196);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_200 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_201 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_202 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_203 = new Color(0, 0, 0, 255);
            // Repeat of the 56.5 short tick.
            Stroke stroke_203 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_203 = new GeneralPath();
            // Same short tick at 56.5 as the groups around it; only the number of passes differs,
            // which shows up in edge darkness under antialiasing or in overall darkness when
            // alpha_24 is below 1.
            shape_203.moveTo(56.5, 0.5);
            shape_203.lineTo(56.5, 2.5);

            d.setPaint(col_203);
            d.setStroke(stroke_203);
            d.draw(shape_203);
        }
        d.setTransform(origTransform_202);

        d.setTransform(origTransform_201);

        d.setTransform(origTransform_200);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_204 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_205 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_206 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_207 = new Color(0, 0, 0, 255);
            // Repeat of the 56.5 short tick.
            Stroke stroke_207 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_207 = new GeneralPath();
            // This copy is drawn after shape_203 and before the long tick shape_211 at the same x,
            // which then covers its whole 56.0..57.0 band.
            shape_207.moveTo(56.5, 0.5);
            shape_207.lineTo(56.5, 2.5);

            d.setPaint(col_207);
            d.setStroke(stroke_207);
            d.draw(shape_207);
        }
        d.setTransform(origTransform_206);

        d.setTransform(origTransform_205);

        d.setTransform(origTransform_204);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_208 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_209 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_210 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_211 = new Color(0, 0, 0, 255);
            // Long tick at 56.5, one unit left of the one at 57.5. At width 2 the two lines
            // overlap across 56.5..57.5, so they merge into one band about 3 units wide.
            Stroke stroke_211 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_211 = new GeneralPath();
            // Width 2 covers x 55.5..57.5. Together with the long tick at 57.5, which covers
            // 56.5..58.5, the merged band runs from 55.5 to 58.5.
            shape_211.moveTo(56.5, 0.5);
            shape_211.lineTo(56.5, 6.5);

            d.setPaint(col_211);
            d.setStroke(stroke_211);
            d.draw(shape_211);
        }
        d.setTransform(origTransform_210);

        d.setTransform(origTransform_209);

        d.setTransform(origTransform_208);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_460 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_461 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_462 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_463 = new Color(0, 0, 0, 255);
            // Short tick at 56.5, inside the long tick just drawn.
            Stroke stroke_463 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_463 = new GeneralPath();
            // Width 1 spans 56.0..57.0, inside the 55.5..57.5 band just drawn by shape_211.
            shape_463.moveTo(56.5, 0.5);
            shape_463.lineTo(56.5, 2.5);

            d.setPaint(col_463);
            d.setStroke(stroke_463);
            d.draw(shape_463);
        }
        d.setTransform(origTransform_462);

        d.setTransform(origTransform_461);

        d.setTransform(origTransform_460);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_212 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_213 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_214 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_215 = new Color(0, 0, 0, 255);
            // Short tick at 55.5 (drawing x 161.5). It starts a run where the spacing is 1 unit:
            // 55.5, 54.5, 53.5, 52.5.
            Stroke stroke_215 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_215 = new GeneralPath();
            // At the 32 x 32 scale this lands at device x about 10.56. The short-tick positions
            // from 56.5 down to 52.5 all fall between about 10.28 and 10.65, less than half a
            // pixel apart in total.
            shape_215.moveTo(55.5, 0.5);
            shape_215.lineTo(55.5, 2.5);

            d.setPaint(col_215);
            d.setStroke(stroke_215);
            d.draw(shape_215);
        }
        d.setTransform(origTransform_214);

        d.setTransform(origTransform_213);

        d.setTransform(origTransform_212);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_216 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_217 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_218 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_219 = new Color(0, 0, 0, 255);
            // Repeat of the 55.5 short tick.
            Stroke stroke_219 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_219 = new GeneralPath();
            // A second pass over the 55.5 tick, covering x 55.0..56.0 again.
            shape_219.moveTo(55.5, 0.5);
            shape_219.lineTo(55.5, 2.5);

            d.setPaint(col_219);
            d.setStroke(stroke_219);
            d.draw(shape_219);
        }
        d.setTransform(origTransform_218);

        d.setTransform(origTransform_217);

        d.setTransform(origTransform_216);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_220 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_221 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_222 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_223 = new Color(0, 0, 0, 255);
            // Medium tick at 54.5: 4 long, width 1.5.
            Stroke stroke_223 = new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_223 = new GeneralPath();
            // Band x 53.75..55.25 at width 1.5, reaching local y 4.5. It overlaps the 55.5 short
            // tick's band at 55.0..56.0 across 55.0..55.25.
            shape_223.moveTo(54.5, 0.5);
            shape_223.lineTo(54.5, 4.5);

            d.setPaint(col_223);
            d.setStroke(stroke_223);
            d.draw(shape_223);
        }
        d.setTransform(origTransform_222);

        d.setTransform(origTransform_221);

        d.setTransform(origTransform_220);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_224 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_225 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_226 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_227 = new Color(0, 0, 0, 255);
            // Short tick at 54.5, inside the medium tick above.
            Stroke stroke_227 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_227 = new GeneralPath();
            // Spans 54.0..55.0, inside the medium tick's 53.75..55.25.
            shape_227.moveTo(54.5, 0.5);
            shape_227.lineTo(54.5, 2.5);

            d.setPaint(col_227);
            d.setStroke(stroke_227);
            d.draw(shape_227);
        }
        d.setTransform(origTransform_226);

        d.setTransform(origTransform_225);

        d.setTransform(origTransform_224);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_228 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_229 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_230 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_231 = new Color(0, 0, 0, 255);
            // Short tick at 53.5, one unit further left.
            Stroke stroke_231 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_231 = new GeneralPath();
            // Spans 53.0..54.0 and overlaps the 54.5 medium tick's band, which starts at 53.75, so
            // at scale 1 no gap shows between them.
            shape_231.moveTo(53.5, 0.5);
            shape_231.lineTo(53.5, 2.5);

            d.setPaint(col_231);
            d.setStroke(stroke_231);
            d.draw(shape_231);
        }
        d.setTransform(origTransform_230);

        d.setTransform(origTransform_229);

        d.setTransform(origTransform_228);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_232 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_233 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_234 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_235 = new Color(0, 0, 0, 255);
            // Short tick at 52.5.
            Stroke stroke_235 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_235 = new GeneralPath();
            // Spans 52.0..53.0, directly next to the 53.5 tick's 53.0..54.0, so the short ticks
            // from 52.5 to 56.5 together with the wider ticks among them form one continuous black
            // strip 2 units tall.
            shape_235.moveTo(52.5, 0.5);
            shape_235.lineTo(52.5, 2.5);

            d.setPaint(col_235);
            d.setStroke(stroke_235);
            d.draw(shape_235);
        }
        d.setTransform(origTransform_234);

        d.setTransform(origTransform_233);

        d.setTransform(origTransform_232);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_236 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_237 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_238 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_239 = new Color(0, 0, 0, 255);
            // Repeat of the 52.5 short tick.
            Stroke stroke_239 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_239 = new GeneralPath();
            // Second draw of the 52.5 tick, at the left end of that strip.
            shape_239.moveTo(52.5, 0.5);
            shape_239.lineTo(52.5, 2.5);

            d.setPaint(col_239);
            d.setStroke(stroke_239);
            d.draw(shape_239);
        }
        d.setTransform(origTransform_238);

        d.setTransform(origTransform_237);

        d.setTransform(origTransform_236);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_240 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_241 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_242 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_243 = new Color(0, 0, 0, 255);
            // Long tick at 51.5 (drawing x 157.5). From here leftwards the spacing widens: 5, 5,
            // 5, 5, 4, 4, 3, 3 units down to the long tick at 12.5.
            Stroke stroke_243 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_243 = new GeneralPath();
            // Width 2 covers x 50.5..52.5, which overlaps the 52.5 short tick's band at
            // 52.0..53.0, so the strip continues left to 50.5; across 50.5..52.5 this tick alone
            // reaches down to local y 6.5.
            shape_243.moveTo(51.5, 0.5);
            shape_243.lineTo(51.5, 6.5);

            d.setPaint(col_243);
            d.setStroke(stroke_243);
            d.draw(shape_243);
        }
        d.setTransform(origTransform_242);

        d.setTransform(origTransform_241);

        d.setTransform(origTransform_240);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_244 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_245 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_246 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_247 = new Color(0, 0, 0, 255);
            // Short tick at 46.5, 5 units left of 51.5.
            Stroke stroke_247 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_247 = new GeneralPath();
            // x 46.0..47.0, leaving a gap of 3.5 units to the long tick's band at 50.5. At the 32
            // x 32 scale the tick sits at device x about 9.71.
            shape_247.moveTo(46.5, 0.5);
            shape_247.lineTo(46.5, 2.5);

            d.setPaint(col_247);
            d.setStroke(stroke_247);
            d.draw(shape_247);
        }
        d.setTransform(origTransform_246);

        d.setTransform(origTransform_245);

        d.setTransform(origTransform_244);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_248 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_249 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_250 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_251 = new Color(0, 0, 0, 255);
            // Short tick at 41.5, 5 units further left.
            Stroke stroke_251 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_251 = new GeneralPath();
            // x 41.0..42.0; device x about 9.24 at the 32 x 32 scale, 0.47 pixels from the 46.5
            // tick.
            shape_251.moveTo(41.5, 0.5);
            shape_251.lineTo(41.5, 2.5);

            d.setPaint(col_251);
            d.setStroke(stroke_251);
            d.draw(shape_251);
        }
        d.setTransform(origTransform_250);

        d.setTransform(origTransform_249);

        d.setTransform(origTransform_248);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_252 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_253 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_254 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_255 = new Color(0, 0, 0, 255);
            // Short tick at 36.5.
            Stroke stroke_255 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_255 = new GeneralPath();
            // x 36.0..37.0, the third 5-unit step left of 51.5.
            shape_255.moveTo(36.5, 0.5);
            shape_255.lineTo(36.5, 2.5);

            d.setPaint(col_255);
            d.setStroke(stroke_255);
            d.draw(shape_255);
        }
        d.setTransform(origTransform_254);

        d.setTransform(origTransform_253);

        d.setTransform(origTransform_252);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_256 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_257 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_258 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_259 = new Color(0, 0, 0, 255);
            // Medium tick at 31.5 (drawing x 137.5), 4 long, width 1.5.
            Stroke stroke_259 = new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_259 = new GeneralPath();
            // At width 1.5 it covers x 30.75..32.25 down to y 4.5; device x about 8.30 at the 32 x
            // 32 scale.
            shape_259.moveTo(31.5, 0.5);
            shape_259.lineTo(31.5, 4.5);

            d.setPaint(col_259);
            d.setStroke(stroke_259);
            d.draw(shape_259);
        }
        d.setTransform(origTransform_258);

        d.setTransform(origTransform_257);

        d.setTransform(origTransform_256);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_260 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_261 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_262 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_263 = new Color(0, 0, 0, 255);
            // Short tick at 26.5, 5 units left of the medium tick.
            Stroke stroke_263 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_263 = new GeneralPath();
            // x 26.0..27.0, the fifth 5-unit step left of the long tick: 51.5 − 5 × 5 = 26.5.
            shape_263.moveTo(26.5, 0.5);
            shape_263.lineTo(26.5, 2.5);

            d.setPaint(col_263);
            d.setStroke(stroke_263);
            d.draw(shape_263);
        }
        d.setTransform(origTransform_262);

        d.setTransform(origTransform_261);

        d.setTransform(origTransform_260);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_264 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_265 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_266 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_267 = new Color(0, 0, 0, 255);
            // Short tick at 22.5; the spacing narrows to 4.
            Stroke stroke_267 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_267 = new GeneralPath();
            // 4 units left of 26.5; at the 32 x 32 scale the step is about 0.38 device pixels.
            shape_267.moveTo(22.5, 0.5);
            shape_267.lineTo(22.5, 2.5);

            d.setPaint(col_267);
            d.setStroke(stroke_267);
            d.draw(shape_267);
        }
        d.setTransform(origTransform_266);

        d.setTransform(origTransform_265);

        d.setTransform(origTransform_264);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_268 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_269 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_270 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_271 = new Color(0, 0, 0, 255);
            // Short tick at 18.5, 4 units left.
            Stroke stroke_271 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_271 = new GeneralPath();
            // x 18.0..19.0; device x about 7.09 at the 32 x 32 scale.
            shape_271.moveTo(18.5, 0.5);
            shape_271.lineTo(18.5, 2.5);

            d.setPaint(col_271);
            d.setStroke(stroke_271);
            d.draw(shape_271);
        }
        d.setTransform(origTransform_270);

        d.setTransform(origTransform_269);

        d.setTransform(origTransform_268);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_272 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_273 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_274 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_275 = new Color(0, 0, 0, 255);
            // Short tick at 15.5; the spacing narrows to 3.
            Stroke stroke_275 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_275 = new GeneralPath();
            // 3 units left of 18.5, about 0.28 device pixels at the 32 x 32 scale.
            shape_275.moveTo(15.5, 0.5);
            shape_275.lineTo(15.5, 2.5);

            d.setPaint(col_275);
            d.setStroke(stroke_275);
            d.draw(shape_275);
        }
        d.setTransform(origTransform_274);

        d.setTransform(origTransform_273);

        d.setTransform(origTransform_272);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_276 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_277 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_278 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_279 = new Color(0, 0, 0, 255);
            // Long tick at 12.5 (drawing x 118.5), 3 units left of 15.5. It is the leftmost long
            // tick.
            Stroke stroke_279 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_279 = new GeneralPath();
            // Width 2 covers x 11.5..13.5. The outline group after it places its bar between x
            // 12.42 and 13.46, inside that range.
            shape_279.moveTo(12.5, 0.5);
            shape_279.lineTo(12.5, 6.5);

            d.setPaint(col_279);
            d.setStroke(stroke_279);
            d.draw(shape_279);
        }
        d.setTransform(origTransform_278);

        d.setTransform(origTransform_277);

        d.setTransform(origTransform_276);

        // Outline group with the axis offset: its rectangle lies at drawing x 111.375..114.625 and
        // the whole outline at drawing x 111.375..127.76, which is device x about 5.85..7.39 at
        // the 32 x 32 scale.
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_280 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_281 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_282 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_283 = new Color(0, 0, 0, 255);
            // Filled outline spanning local x 5.375..21.76, centred near 13.6, under the long tick
            // at 12.5. The first subpath is a plain rectangle, 3.25 wide and about 1.06 tall.
            GeneralPath shape_283 = new GeneralPath();
            // The rectangle runs up its left side, right along the top, down the right side and
            // back along the bottom: clockwise on screen, the same way round as the outer loop
            // further down.
            shape_283.moveTo(5.375, 28.421875);
            shape_283.lineTo(5.375, 27.359375);
            shape_283.lineTo(8.625, 27.359375);
            shape_283.lineTo(8.625, 28.421875);
            shape_283.lineTo(5.375, 28.421875);
            shape_283.closePath();
            // A second solid subpath: a bar about 1.05 wide from y 22.375 to 31, with curved and
            // straight edges stepping out to x 10.31 on its left near the top. It runs clockwise
            // on screen like the rectangle, and the two do not overlap, so each is filled on its
            // own.
            shape_283.moveTo(13.464844, 31.0);
            shape_283.lineTo(12.417969, 31.0);
            shape_283.lineTo(12.417969, 24.28125);
            shape_283.quadTo(12.027344, 24.640625, 11.410156, 25.007812);
            shape_283.quadTo(10.792969, 25.375, 10.308594, 25.546875);
            shape_283.lineTo(10.308594, 24.53125);
            shape_283.quadTo(11.183594, 24.109375, 11.847656, 23.523438);
            shape_283.quadTo(12.511719, 22.9375, 12.792969, 22.375);
            shape_283.lineTo(13.464844, 22.375);
            shape_283.lineTo(13.464844, 31.0);
            // The last lineTo already reached (13.464844, 31.0), the subpath's start, so closePath
            // adds a zero-length edge.
            shape_283.closePath();
            // This subpath and the next repeat shape_175 point for point, shifted left by
            // 38.330078. For example 54.5 becomes 16.169922 and 60.09375 becomes 21.763672, while
            // the y values are unchanged. An edit to one copy has to be mirrored in the other if
            // they are to stay alike.
            shape_283.moveTo(16.169922, 26.765625);
            shape_283.quadTo(16.169922, 25.234375, 16.482422, 24.304688);
            shape_283.quadTo(16.794922, 23.375, 17.41211, 22.875);
            shape_283.quadTo(18.029297, 22.375, 18.966797, 22.375);
            shape_283.quadTo(19.654297, 22.375, 20.177734, 22.65625);
            shape_283.quadTo(20.701172, 22.9375, 21.044922, 23.460938);
            shape_283.quadTo(21.388672, 23.984375, 21.576172, 24.734375);
            // The copy's rightmost point, 21.763672, is shape_175's 60.09375 minus the shift of
            // 38.330078.
            shape_283.quadTo(21.763672, 25.484375, 21.763672, 26.765625);
            shape_283.quadTo(21.763672, 28.28125, 21.458984, 29.203125);
            shape_283.quadTo(21.154297, 30.125, 20.53711, 30.632812);
            shape_283.quadTo(19.919922, 31.140625, 18.966797, 31.140625);
            shape_283.quadTo(17.732422, 31.140625, 17.013672, 30.25);
            shape_283.quadTo(16.169922, 29.1875, 16.169922, 26.765625);
            shape_283.closePath();
            // Same rule as the inner loop of shape_175: this loop runs opposite to the one just
            // above it, so under the default non-zero winding rule its area stays empty. Keep the
            // two directions opposed when editing the points.
            shape_283.moveTo(17.248047, 26.765625);
            shape_283.quadTo(17.248047, 28.875, 17.748047, 29.578125);
            shape_283.quadTo(18.248047, 30.28125, 18.966797, 30.28125);
            shape_283.quadTo(19.701172, 30.28125, 20.19336, 29.578125);
            shape_283.quadTo(20.685547, 28.875, 20.685547, 26.765625);
            shape_283.quadTo(20.685547, 24.640625, 20.19336, 23.945312);
            shape_283.quadTo(19.701172, 23.25, 18.951172, 23.25);
            shape_283.quadTo(18.232422, 23.25, 17.794922, 23.859375);
            shape_283.quadTo(17.248047, 24.640625, 17.248047, 26.765625);
            shape_283.closePath();

            d.setPaint(col_283);
            // One fill covers all four subpaths together, and the non-zero rule counts windings
            // across them; the inner loop is the only subpath that runs the opposite way, so its
            // area is the only one left empty.
            d.fill(shape_283);
        }
        d.setTransform(origTransform_282);

        d.setTransform(origTransform_281);

        d.setTransform(origTransform_280);

        // Outline group placing shape_287 at drawing x 129.5..135.125 and y 305.375..314.156. At
        // the 32 x 32 scale that is device x about 7.55..8.08 and y about 28.66..29.48.
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_284 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_285 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_286 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_287 = new Color(0, 0, 0, 255);
            GeneralPath shape_287 = new GeneralPath();
            // This outline sits higher (y 13.4..22.2) and to the right (x 23.5..29.1) of
            // shape_283. Its lower edge is near the upper edge of shape_283 at y 22.375, so moving
            // either one vertically changes how they line up.
            shape_287.moveTo(23.5, 19.734375);
            shape_287.lineTo(24.5625, 19.59375);
            shape_287.quadTo(24.734375, 20.484375, 25.171875, 20.882812);
            shape_287.quadTo(25.609375, 21.28125, 26.234375, 21.28125);
            shape_287.quadTo(26.984375, 21.28125, 27.5, 20.765625);
            shape_287.quadTo(28.015625, 20.25, 28.015625, 19.484375);
            shape_287.quadTo(28.015625, 18.765625, 27.539062, 18.289062);
            shape_287.quadTo(27.0625, 17.8125, 26.328125, 17.8125);
            shape_287.quadTo(26.03125, 17.8125, 25.578125, 17.9375);
            // A short straight step between (25.578125, 17.9375) and (25.703125, 17.0) links the
            // lower group of curves to the upper group within the one closed loop.
            shape_287.lineTo(25.703125, 17.0);
            shape_287.quadTo(25.8125, 17.015625, 25.875, 17.015625);
            shape_287.quadTo(26.546875, 17.015625, 27.085938, 16.664062);
            shape_287.quadTo(27.625, 16.3125, 27.625, 15.578125);
            shape_287.quadTo(27.625, 15.0, 27.234375, 14.6171875);
            shape_287.quadTo(26.84375, 14.234375, 26.21875, 14.234375);
            shape_287.quadTo(25.609375, 14.234375, 25.195312, 14.625);
            shape_287.quadTo(24.78125, 15.015625, 24.671875, 15.78125);
            shape_287.lineTo(23.609375, 15.59375);
            shape_287.quadTo(23.796875, 14.546875, 24.484375, 13.9609375);
            shape_287.quadTo(25.171875, 13.375, 26.1875, 13.375);
            shape_287.quadTo(26.890625, 13.375, 27.484375, 13.6796875);
            shape_287.quadTo(28.078125, 13.984375, 28.390625, 14.5);
            shape_287.quadTo(28.703125, 15.015625, 28.703125, 15.609375);
            shape_287.quadTo(28.703125, 16.15625, 28.40625, 16.617188);
            shape_287.quadTo(28.109375, 17.078125, 27.53125, 17.34375);
            shape_287.quadTo(28.28125, 17.515625, 28.703125, 18.070312);
            shape_287.quadTo(29.125, 18.625, 29.125, 19.46875);
            shape_287.quadTo(29.125, 20.59375, 28.304688, 21.375);
            shape_287.quadTo(27.484375, 22.15625, 26.234375, 22.15625);
            shape_287.quadTo(25.109375, 22.15625, 24.359375, 21.476562);
            shape_287.quadTo(23.609375, 20.796875, 23.5, 19.734375);
            shape_287.closePath();

            d.setPaint(col_287);
            // Filled only, like the other outlines. d still holds the 1.0 butt stroke from the
            // tick before, which fill ignores.
            d.fill(shape_287);
        }
        d.setTransform(origTransform_286);

        d.setTransform(origTransform_285);

        d.setTransform(origTransform_284);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_288 = d.getTransform();
        // Same axis offset; this group draws the tick at local x -6.5, the only tick with a
        // negative local x.
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_289 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_290 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_291 = new Color(0, 0, 0, 255);
            Stroke stroke_291 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_291 = new GeneralPath();
            // This tick lies at local x -6.5, which is drawing x 99.5. That is left of the frame's
            // edge at 106.5 and the leftmost mark in the drawing. Its line at 99.0..100.0 is still
            // inside the box, which begins at getOrigX() = 49.
            shape_291.moveTo(-6.5, 0.5);
            // Covers y 0.5..2.5 like the other short ticks. At the 32 x 32 scale it sits at device
            // x about 4.74, left of the frame's left edge at about 5.40.
            shape_291.lineTo(-6.5, 2.5);

            d.setPaint(col_291);
            d.setStroke(stroke_291);
            d.draw(shape_291);
        }
        d.setTransform(origTransform_290);

        d.setTransform(origTransform_289);

        d.setTransform(origTransform_288);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_292 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_293 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_294 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_295 = new Color(0, 0, 0, 255);
            // After the tick at -6.5 the sequence returns to 57.5. Ticks from here run rightwards:
            // 57.5 up to 62.5, then spacing of 6, 5, 5, 5, 4, 4, 4 up to 95.5.
            Stroke stroke_295 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_295 = new GeneralPath();
            shape_295.moveTo(57.5, 0.5);
            shape_295.lineTo(57.5, 2.5);

            d.setPaint(col_295);
            d.setStroke(stroke_295);
            d.draw(shape_295);
        }
        d.setTransform(origTransform_294);

        d.setTransform(origTransform_293);

        d.setTransform(origTransform_292);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_296 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_297 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_298 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_299 = new Color(0, 0, 0, 255);
            // Another short tick at 57.5. Several more follow at the same spot, each overlaying
            // the long tick at 57.5 drawn earlier.
            Stroke stroke_299 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_299 = new GeneralPath();
            // Drawn over the long tick at 57.5 that was painted near the start of this row, and
            // over every short tick drawn at 57.5 since.
            shape_299.moveTo(57.5, 0.5);
            shape_299.lineTo(57.5, 2.5);

            d.setPaint(col_299);
            d.setStroke(stroke_299);
            d.draw(shape_299);
        }
        d.setTransform(origTransform_298);

        d.setTransform(origTransform_297);

        d.setTransform(origTransform_296);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_300 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_301 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_302 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_303 = new Color(0, 0, 0, 255);
            // Repeat of the 57.5 short tick.
            Stroke stroke_303 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_303 = new GeneralPath();
            shape_303.moveTo(57.5, 0.5);
            shape_303.lineTo(57.5, 2.5);

            d.setPaint(col_303);
            d.setStroke(stroke_303);
            d.draw(shape_303);
        }
        d.setTransform(origTransform_302);

        d.setTransform(origTransform_301);

        d.setTransform(origTransform_300);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_304 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_305 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_306 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_307 = new Color(0, 0, 0, 255);
            // Repeat of the 57.5 short tick.
            Stroke stroke_307 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_307 = new GeneralPath();
            shape_307.moveTo(57.5, 0.5);
            shape_307.lineTo(57.5, 2.5);

            d.setPaint(col_307);
            d.setStroke(stroke_307);
            d.draw(shape_307);
        }
        d.setTransform(origTransform_306);

        d.setTransform(origTransform_305);

        d.setTransform(origTransform_304);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_308 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_309 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_310 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_311 = new Color(0, 0, 0, 255);
            // Medium tick at 57.5, the second one at this position.
            Stroke stroke_311 = new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_311 = new GeneralPath();
            // Band x 56.75..58.25 down to y 4.5, the same as shape_191 earlier in this row.
            shape_311.moveTo(57.5, 0.5);
            shape_311.lineTo(57.5, 4.5);

            d.setPaint(col_311);
            d.setStroke(stroke_311);
            d.draw(shape_311);
        }
        d.setTransform(origTransform_310);

        d.setTransform(origTransform_309);

        d.setTransform(origTransform_308);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_312 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_313 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_314 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_315 = new Color(0, 0, 0, 255);
            // Short tick at 57.5, again over earlier lines.
            Stroke stroke_315 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_315 = new GeneralPath();
            // Lies inside the medium tick just drawn at 57.5, whose band is 56.75..58.25.
            shape_315.moveTo(57.5, 0.5);
            shape_315.lineTo(57.5, 2.5);

            d.setPaint(col_315);
            d.setStroke(stroke_315);
            d.draw(shape_315);
        }
        d.setTransform(origTransform_314);

        d.setTransform(origTransform_313);

        d.setTransform(origTransform_312);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_316 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_317 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_318 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_319 = new Color(0, 0, 0, 255);
            // Repeat of the 57.5 short tick.
            Stroke stroke_319 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_319 = new GeneralPath();
            shape_319.moveTo(57.5, 0.5);
            shape_319.lineTo(57.5, 2.5);

            d.setPaint(col_319);
            d.setStroke(stroke_319);
            d.draw(shape_319);
        }
        d.setTransform(origTransform_318);

        d.setTransform(origTransform_317);

        d.setTransform(origTransform_316);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_320 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_321 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_322 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_323 = new Color(0, 0, 0, 255);
            // Repeat of the 57.5 short tick.
            Stroke stroke_323 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_323 = new GeneralPath();
            shape_323.moveTo(57.5, 0.5);
            shape_323.lineTo(57.5, 2.5);

            d.setPaint(col_323);
            d.setStroke(stroke_323);
            d.draw(shape_323);
        }
        d.setTransform(origTransform_322);

        d.setTransform(origTransform_321);

        d.setTransform(origTransform_320);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_324 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_325 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_326 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_327 = new Color(0, 0, 0, 255);
            // Repeat of the 57.5 short tick.
            Stroke stroke_327 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_327 = new GeneralPath();
            shape_327.moveTo(57.5, 0.5);
            shape_327.lineTo(57.5, 2.5);

            d.setPaint(col_327);
            d.setStroke(stroke_327);
            d.draw(shape_327);
        }
        d.setTransform(origTransform_326);

        d.setTransform(origTransform_325);

        d.setTransform(origTransform_324);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_388 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_389 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_390 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_391 = new Color(0, 0, 0, 255);
            // A second long tick at 57.5, the same as the one at the start of the axis layer. It
            // adds edge coverage only.
            Stroke stroke_391 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_391 = new GeneralPath();
            shape_391.moveTo(57.5, 0.5);
            shape_391.lineTo(57.5, 6.5);

            d.setPaint(col_391);
            d.setStroke(stroke_391);
            d.draw(shape_391);
        }
        d.setTransform(origTransform_390);

        d.setTransform(origTransform_389);

        d.setTransform(origTransform_388);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_392 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_393 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_394 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_395 = new Color(0, 0, 0, 255);
            // Short tick at 58.5, one unit right of 57.5. Its line at 58.0..59.0 overlaps the long
            // tick's band at 56.5..58.5.
            Stroke stroke_395 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_395 = new GeneralPath();
            // At the 32 x 32 scale it sits at device x about 10.84, under a tenth of a pixel right
            // of the 57.5 tick.
            shape_395.moveTo(58.5, 0.5);
            shape_395.lineTo(58.5, 2.5);

            d.setPaint(col_395);
            d.setStroke(stroke_395);
            d.draw(shape_395);
        }
        d.setTransform(origTransform_394);

        d.setTransform(origTransform_393);

        d.setTransform(origTransform_392);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_396 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_397 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_398 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_399 = new Color(0, 0, 0, 255);
            // Repeat of the 58.5 short tick.
            Stroke stroke_399 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_399 = new GeneralPath();
            shape_399.moveTo(58.5, 0.5);
            shape_399.lineTo(58.5, 2.5);

            d.setPaint(col_399);
            d.setStroke(stroke_399);
            d.draw(shape_399);
        }
        d.setTransform(origTransform_398);

        d.setTransform(origTransform_397);

        d.setTransform(origTransform_396);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_400 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_401 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_402 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_403 = new Color(0, 0, 0, 255);
            // Short tick at 59.5 (drawing x 165.5).
            Stroke stroke_403 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_403 = new GeneralPath();
            // x 59.0..60.0. The medium tick that follows widens this spot to 58.75..60.25 and
            // lengthens it to y 4.5.
            shape_403.moveTo(59.5, 0.5);
            shape_403.lineTo(59.5, 2.5);

            d.setPaint(col_403);
            d.setStroke(stroke_403);
            d.draw(shape_403);
        }
        d.setTransform(origTransform_402);

        d.setTransform(origTransform_401);

        d.setTransform(origTransform_400);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_404 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_405 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_406 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_407 = new Color(0, 0, 0, 255);
            // Medium tick at 59.5, drawn over the short tick just before.
            Stroke stroke_407 = new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_407 = new GeneralPath();
            // Band 58.75..60.25 overlaps the 58.5 tick's 58.0..59.0 across 58.75..59.0, so the
            // strip stays unbroken to the right.
            shape_407.moveTo(59.5, 0.5);
            shape_407.lineTo(59.5, 4.5);

            d.setPaint(col_407);
            d.setStroke(stroke_407);
            d.draw(shape_407);
        }
        d.setTransform(origTransform_406);

        d.setTransform(origTransform_405);

        d.setTransform(origTransform_404);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_408 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_409 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_410 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_411 = new Color(0, 0, 0, 255);
            // Short tick at 60.5.
            Stroke stroke_411 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_411 = new GeneralPath();
            // x 60.0..61.0, overlapping the medium tick's band across 60.0..60.25 and continuing
            // the strip.
            shape_411.moveTo(60.5, 0.5);
            shape_411.lineTo(60.5, 2.5);

            d.setPaint(col_411);
            d.setStroke(stroke_411);
            d.draw(shape_411);
        }
        d.setTransform(origTransform_410);

        d.setTransform(origTransform_409);

        d.setTransform(origTransform_408);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_412 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_413 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_414 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_415 = new Color(0, 0, 0, 255);
            // Short tick at 61.5.
            Stroke stroke_415 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_415 = new GeneralPath();
            // x 61.0..62.0, meeting the 60.5 tick at 61.0.
            shape_415.moveTo(61.5, 0.5);
            shape_415.lineTo(61.5, 2.5);

            d.setPaint(col_415);
            d.setStroke(stroke_415);
            d.draw(shape_415);
        }
        d.setTransform(origTransform_414);

        d.setTransform(origTransform_413);

        d.setTransform(origTransform_412);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_416 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_417 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_418 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_419 = new Color(0, 0, 0, 255);
            // Repeat of the 61.5 short tick.
            Stroke stroke_419 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_419 = new GeneralPath();
            // Second draw of the 61.5 tick.
            shape_419.moveTo(61.5, 0.5);
            shape_419.lineTo(61.5, 2.5);

            d.setPaint(col_419);
            d.setStroke(stroke_419);
            d.draw(shape_419);
        }
        d.setTransform(origTransform_418);

        d.setTransform(origTransform_417);

        d.setTransform(origTransform_416);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_420 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_421 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_422 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_423 = new Color(0, 0, 0, 255);
            // Short tick at 62.5, drawn before the long tick at the same x and then covered by it.
            Stroke stroke_423 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_423 = new GeneralPath();
            // x 62.0..63.0, fully inside the 61.5..63.5 band of the long tick drawn next, which
            // paints over it.
            shape_423.moveTo(62.5, 0.5);
            shape_423.lineTo(62.5, 2.5);

            d.setPaint(col_423);
            d.setStroke(stroke_423);
            d.draw(shape_423);
        }
        d.setTransform(origTransform_422);

        d.setTransform(origTransform_421);

        d.setTransform(origTransform_420);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_424 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_425 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_426 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_427 = new Color(0, 0, 0, 255);
            // Long tick at 62.5 (drawing x 168.5), 5 units right of the long tick at 57.5.
            Stroke stroke_427 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_427 = new GeneralPath();
            // Width 2 covers x 61.5..63.5. This closes the right end of the strip that began at
            // 50.5, so at scale 1 the row from local x 50.5 to 63.5 is covered in black for at
            // least its first 2 units of height.
            shape_427.moveTo(62.5, 0.5);
            shape_427.lineTo(62.5, 6.5);

            d.setPaint(col_427);
            d.setStroke(stroke_427);
            d.draw(shape_427);
        }
        d.setTransform(origTransform_426);

        d.setTransform(origTransform_425);

        d.setTransform(origTransform_424);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_428 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_429 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_430 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_431 = new Color(0, 0, 0, 255);
            // Short tick at 68.5, 6 units right of the long tick at 62.5.
            Stroke stroke_431 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_431 = new GeneralPath();
            // x 68.0..69.0, 4.5 units clear of the long tick's right edge at 63.5. The red curve's
            // tip, at local x 69 in the 106, 36 groups, lies half a unit right of this tick's
            // centre, since both layers share the x offset 106.
            shape_431.moveTo(68.5, 0.5);
            shape_431.lineTo(68.5, 2.5);

            d.setPaint(col_431);
            d.setStroke(stroke_431);
            d.draw(shape_431);
        }
        d.setTransform(origTransform_430);

        d.setTransform(origTransform_429);

        d.setTransform(origTransform_428);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_432 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_433 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_434 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_435 = new Color(0, 0, 0, 255);
            // Short tick at 73.5, 5 units further right.
            Stroke stroke_435 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_435 = new GeneralPath();
            // x 73.0..74.0; device x about 12.25 at the 32 x 32 scale.
            shape_435.moveTo(73.5, 0.5);
            shape_435.lineTo(73.5, 2.5);

            d.setPaint(col_435);
            d.setStroke(stroke_435);
            d.draw(shape_435);
        }
        d.setTransform(origTransform_434);

        d.setTransform(origTransform_433);

        d.setTransform(origTransform_432);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_436 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_437 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_438 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_439 = new Color(0, 0, 0, 255);
            // Short tick at 78.5.
            Stroke stroke_439 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_439 = new GeneralPath();
            // x 78.0..79.0, the second of three 5-unit steps after 68.5.
            shape_439.moveTo(78.5, 0.5);
            shape_439.lineTo(78.5, 2.5);

            d.setPaint(col_439);
            d.setStroke(stroke_439);
            d.draw(shape_439);
        }
        d.setTransform(origTransform_438);

        d.setTransform(origTransform_437);

        d.setTransform(origTransform_436);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_440 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_441 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_442 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_443 = new Color(0, 0, 0, 255);
            // Medium tick at 83.5 (drawing x 189.5).
            Stroke stroke_443 = new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_443 = new GeneralPath();
            // Band 82.75..84.25 down to y 4.5, at the third 5-unit step after 68.5.
            shape_443.moveTo(83.5, 0.5);
            shape_443.lineTo(83.5, 4.5);

            d.setPaint(col_443);
            d.setStroke(stroke_443);
            d.draw(shape_443);
        }
        d.setTransform(origTransform_442);

        d.setTransform(origTransform_441);

        d.setTransform(origTransform_440);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_444 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_445 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_446 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_447 = new Color(0, 0, 0, 255);
            // Short tick at 87.5; the spacing narrows to 4.
            Stroke stroke_447 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_447 = new GeneralPath();
            // 4 units right of 83.5; at the 32 x 32 scale the step is about 0.38 device pixels.
            shape_447.moveTo(87.5, 0.5);
            shape_447.lineTo(87.5, 2.5);

            d.setPaint(col_447);
            d.setStroke(stroke_447);
            d.draw(shape_447);
        }
        d.setTransform(origTransform_446);

        d.setTransform(origTransform_445);

        d.setTransform(origTransform_444);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_448 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_449 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_450 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Color col_451 = new Color(0, 0, 0, 255);
            // Short tick at 91.5.
            Stroke stroke_451 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
            GeneralPath shape_451 = new GeneralPath();
            // x 91.0..92.0; device x about 13.94 at the 32 x 32 scale.
            shape_451.moveTo(91.5, 0.5);
            shape_451.lineTo(91.5, 2.5);

            d.setPaint(col_451);
            d.setStroke(stroke_451);
            d.draw(shape_451);
        }
        d.setTransform(origTransform_450);

        d.setTransform(origTransform_449);

        d.setTransform(origTransform_448);

        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        // origTransform_452 holds the caller's transform, like the outer save of each group in
        // this method, and it is the value restored just before paint2 is called.
        AffineTransform origTransform_452 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.0f, 292.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_453 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha_24));
        AffineTransform origTransform_454 = d.getTransform();
        d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // This block has no enclosing braces, unlike the others. That keeps col_455, stroke_455
        // and shape_455 in scope for the paint2 call at the end.
        Color col_455 = new Color(0, 0, 0, 255);
        // Short tick at 95.5, which is drawing x 201.5, the rightmost tick. Its shape, colour and
        // stroke are the ones handed to paint2.
        Stroke stroke_455 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, null, 0.0f);
        // Spans x 95.0..96.0 and y 0.5..2.5, device x about 14.31 at the 32 x 32 scale. The whole
        // row of ticks therefore stays within device x 4.7..14.4, the left half of the roughly
        // 29.6-wide drawn area.
        GeneralPath shape_455 = new GeneralPath();
        shape_455.moveTo(95.5, 0.5);
        shape_455.lineTo(95.5, 2.5);

        // Black and the 1.0 butt stroke, as for the other short ticks.
        d.setPaint(col_455);
        d.setStroke(stroke_455);
        // d keeps this paint and stroke after the draw; they are still set when paint2 runs and
        // after paint returns.
        d.draw(shape_455);
        // These restores end the last tick block. After the third one, d's transform is back to
        // the base state that every layer above started from.
        d.setTransform(origTransform_454);

        d.setTransform(origTransform_453);

        d.setTransform(origTransform_452);

        // paint2 receives d with its transform back to the base state and the last tick's shape,
        // colour and stroke still set on it. It also gets alpha_24, the composite and transforms
        // saved before any drawing, and the two identity-step transforms. Anything it paints lands
        // over every layer above.
        paint2(d, shape_455, col_455, stroke_455, alpha_24, origComposite_24, origTransform_23, origTransform_0, origTransform_1);
    }

    /**
     * The artwork drawn after the last tick is not in the sources; this closes the groups that
     * paint opened and gives the caller back its transform and composite. The last shape, colour,
     * stroke and alpha are what that drawing would have continued from.
     */
    private static void paint2(Graphics2D g, Shape lastShape, Color lastColor, Stroke lastStroke, float alpha,
            Composite callerComposite, AffineTransform callerTransform, AffineTransform group0, AffineTransform group1) {
        // setTransform replaces the whole transform instead of combining with it, so of these
        // three calls only the last decides the result. All three values are equal anyway, because
        // the identity steps in paint changed nothing.
        g.setTransform(group1);
        g.setTransform(group0);
        // The transform d had when paint began; after this call none of paint's offsets remain.
        g.setTransform(callerTransform);
        // The composite goes back last. Paint and stroke are left as they are, so d still holds
        // the last tick's black and its 1.0 butt stroke; paintIcon drops them with its copy.
        g.setComposite(callerComposite);
    }

    /**
     * Left edge of the box in drawing units. The leftmost mark (the tick at drawing x 99.5) lies
     * about 50 units to the right of it, so that strip of the icon stays empty.
     */
    public static int getOrigX() {
        // paintIcon translates by -49 after scaling, so drawing x 49 lands on the icon's left edge
        // at x, and any drawing x below 49 would fall left of the icon.
        return 49;
    }

    /**
     * Top edge of the box. The red curve's tip reaches drawing y -20, above this edge.
     */
    public static int getOrigY() {
        // Subtracted the same way in paintIcon. Being 0, it leaves drawing y values only scaled,
        // so drawing y 0 lands on the icon's top edge at y.
        return 0;
    }

    /**
     * Box width: drawing x from 49 to 364. The frame's right side, at 362.5 plus half its 0.5
     * width, ends just inside.
     */
    public static int getOrigWidth() {
        // Divisor of coef1 and the initial value of width. Changing it alters both the default
        // icon width and the scale chosen for every requested size.
        return 315;
    }

    /**
     * Box height: drawing y from 0 to 341. The lowest mark, the outline ending at about 323.1,
     * leaves about 18 units below it.
     */
    public static int getOrigHeight() {
        // Divisor of coef2 and the initial value of height. For any square size with a positive
        // side, coef2 is the smaller ratio because 341 is larger than 315, so the height decides
        // the scale.
        return 341;
    }

    /**
     * Returns the size last set, not the size actually drawn. Because paintIcon keeps the aspect
     * ratio, one axis of the painted area can be smaller than this.
     */
    public int getIconHeight() {
        return this.height;
    }

    /**
     * Swing reads this together with getIconHeight to reserve space for the icon. Because
     * paintIcon keeps the drawing's proportions, a 32 x 32 size reserves a box 32 wide while the
     * drawn part is only about 29.6 wide.
     */
    public int getIconWidth() {
        return this.width;
    }

    /**
     * No check is made. A null Dimension throws NullPointerException. A zero width or height gives
     * coef 0, so nothing visible is painted. A negative value gives a negative coef, which mirrors
     * the drawing about (x, y) on both axes.
     */
    public void setDimension(Dimension newDimension) {
        // Only the two int values are copied, so changing newDimension afterwards does not resize
        // the icon; another setDimension call is needed. The new size takes effect at the next
        // paintIcon.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    /**
     * Draws the icon with its top-left corner at (x, y) in the coordinates of g. The size comes
     * from the width and height fields, so setDimension has to run first for any size other than
     * 315 x 341.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // paint changes composite, transform, paint and stroke on the Graphics2D it gets and
        // leaves them changed. Working on a copy from create() keeps those changes, the antialias
        // hint and the scale off the caller's g. dispose() below releases the copy; g itself stays
        // usable.
        Graphics2D g2d = (Graphics2D) g.create();
        // Set on the copy only. It smooths the diagonal curve segments and thin ticks at small
        // scales; it is also why repeated strokes at one spot can darken their edges.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Moves the origin to the icon's position in component units before any scaling, so x and
        // y are never multiplied by coef.
        g2d.translate(x, y);
        // Ratio of the requested size to the 315 x 341 drawing, per axis. For a 32 x 32 request:
        // coef1 = 32 / 315 ≈ 0.1016 and coef2 = 32 / 341 ≈ 0.0938.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the aspect ratio and makes the whole 315 x 341 box fit.
        // For 32 x 32, coef ≈ 0.0938, so the box drawn is about 29.5 x 32 and the spare width is
        // left empty on the right. It is not centred.
        double coef = Math.min(coef1, coef2);
        // scale() is concatenated after the translate above, so every later coordinate and stroke
        // width is multiplied by coef before the x, y shift is added. Example: the long ticks'
        // 2-unit width becomes about 0.19 device pixels at coef 0.0938.
        g2d.scale(coef, coef);
        // The order matters. The (x, y) shift is applied in unscaled component units, and this
        // shift by the drawing origin is applied in drawing units because it comes after scale().
        // Example with x = 10, coef = 0.1: drawing x 49 becomes (49 - 49) * 0.1 + 10 = 10, the
        // icon's left edge. Drawing x 364 (49 + 315) becomes 31.5 + 10 = 41.5.
        g2d.translate(-getOrigX(), -getOrigY());
        // Everything paint() changes (composite, paint, stroke, transform) stays on the copy and
        // goes away with dispose().
        paint(g2d);
        g2d.dispose();
    }
}
