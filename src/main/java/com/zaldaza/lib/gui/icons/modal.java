/*
 * Draws a fixed vector picture as a Flamingo ResizableIcon: a white square, two opaque curve
 * areas, each filled and then outlined over a shared baseline, a thin black frame, and a row of
 * black ticks and small filled outlines below the frame. paintIcon scales a copy of the caller's
 * Graphics uniformly to the size last stored by setDimension, moves the painted area's corner onto
 * (x, y), and calls the static paint. paint nests translations on the current transform for each
 * group, then hands off to paint2, which restores the transform and composite it receives. Width
 * and height are the only instance state.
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
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**Resizable icon modal**/
public class modal implements ResizableIcon {


    /**
     * Resizable icon whose picture is drawn entirely from path data in paint. The width starts at
     * the drawn width of 313 units, so the icon appears at natural size until setDimension is
     * called.
     */
    int width = getOrigWidth();
    /**
     * The height starts at the drawn height of 306 units.
     */
    int height = getOrigHeight();

    /**
     * Paints the icon.
     *
     * @param g         Graphics2D to paint to.
     */
    public static void paint(Graphics2D g) {
        // Draws the picture in drawing units, one unit per pixel unless g already carries a
        // transform; every offset below is multiplied onto g's current transform. The painted area
        // spans x 51 to 364 and y 35 to 341, matching getOrigX/Y/Width/Height. The method sets the
        // composite, paint and stroke on g and leaves them set.
        Shape ouilineShape = null;
        Paint fillPaint = null;
        Stroke outlineStroke = null;

        // This stays 1 unless the caller's composite is a plain SRC_OVER AlphaComposite. In that
        // case its alpha is carried into every group below, so a half-transparent caller fades the
        // whole picture evenly.
        float origAlpha = 1.0f;
        // Captured before any change to g, so this is the caller's own composite object. Here it
        // is only read for its alpha. It is then carried untouched to paint2, whose last step sets
        // it back on g. The caller therefore gets its composite back, even though every group
        // below replaces it with a fresh SRC_OVER instance.
        Composite origComposite = g.getComposite();
        // Any other rule, or a composite of another class, leaves origAlpha at 1. That rule is not
        // reproduced, because every group below sets its own SRC_OVER composite.
        if (origComposite instanceof AlphaComposite) {
            // The instanceof test above guarantees this cast succeeds. A composite of another
            // class skips the whole block and keeps origAlpha at 1.0.
            AlphaComposite biComposite = (AlphaComposite) origComposite;
            // For example, SRC_OVER at alpha 0.4 makes origAlpha 0.4, and the whole picture draws
            // at 40 percent. SRC at alpha 0.4 fails this test, so the picture draws fully opaque
            // over the caller's surface.
            if (biComposite.getRule() == AlphaComposite.SRC_OVER) {
                // getAlpha lies between 0 and 1, so every later product 1.0 × origAlpha is a valid
                // argument for AlphaComposite.getInstance. That method rejects values outside the
                // range with IllegalArgumentException.
                origAlpha = biComposite.getAlpha();
            }
        }
        // This is captured before any change to g, so it is the transform exactly as the caller
        // passed it in.
        AffineTransform defaultTransform = g.getTransform();

        // The factor 1.0 makes each group fully opaque relative to the caller's alpha. A smaller
        // factor on one group would make only that group translucent.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        // _t0 and _t1 are not restored in this method. They are handed to paint2 at the end,
        // together with defaultTransform.
        AffineTransform _t0 = g.getTransform();
        // g.transform multiplies onto the current transform instead of replacing it. That is what
        // keeps the scale and shift set up by paintIcon. A setTransform here would throw that
        // scaling away, and the icon would paint at full size.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.000000f, -0.000000f));
        // This sets a composite equal to the one just set, so g's compositing does not change. The
        // same pattern of setting a composite, capturing the transform and applying a translation
        // opens every drawing group below, three times over.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        // Captured after an identity translation, so _t1 holds the same matrix as _t0 and as
        // defaultTransform. paint2 restores _t1, then _t0, then defaultTransform. All three are
        // equal, so g ends on the transform the caller passed in.
        AffineTransform _t1 = g.getTransform();
        // A translation by (0, 0) is the identity matrix. Multiplying it onto g's transform leaves
        // every drawn coordinate where it was.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        // _t2 is the background group's restore point. It is taken before the (106, 36) offset
        // below, so restoring it at the end of the group removes that offset and leaves g on the
        // caller's transform again.
        AffineTransform _t2 = g.getTransform();
        // Offset for the curve area. Every shape up to the frame is drawn relative to (106, 36).
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 36.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        // _t3 already includes the (106, 36) offset, so restoring it, or _t4, keeps the offset in
        // force. Only the later restore of _t2 removes it.
        AffineTransform _t3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t4 = g.getTransform();
        // After this identity step, the path coordinates below reach the caller's space through
        // one added (106, 36) shift. For example, the path point (0, −1) lands at (106, 35) in
        // drawing units.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        // Opaque white, alpha 255.
        Color paint = new Color(255, 255, 255, 255);
        // This is a 256 x 256 square running from y −1 to 255. At offset (106, 36) it covers x 106
        // to 362 and y 35 to 291. Its top edge at 35 is the same value getOrigY returns.
        Shape shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(0.000000, -1.000000);
        ((GeneralPath) shape).lineTo(256.000000, -1.000000);
        ((GeneralPath) shape).lineTo(256.000000, 255.000000);
        ((GeneralPath) shape).lineTo(0.000000, 255.000000);
        ((GeneralPath) shape).lineTo(0.000000, -1.000000);
        ((GeneralPath) shape).closePath();
        // The white paint stays set on g until the red fill group replaces it. fill combines it
        // with the composite set above, so at a caller alpha of 0.5 the background is blended half
        // and half with whatever lay under the icon.
        g.setPaint(paint);
        // The background is filled first, so every later group lies on top of it. fill ignores the
        // current stroke.
        g.fill(shape);
        // The restores run innermost first, so the last call decides the result. Each group must
        // end on the transform captured before its own offset. The next group's offset is applied
        // relative to whatever is current, so skipping this restore would stack the two offsets:
        // 106 + 106 = 212 across.
        g.setTransform(_t4);
        // Restoring _t3 gives the same matrix as _t4, so this call leaves g's transform unchanged.
        // The offset is still in force until the next line.
        g.setTransform(_t3);
        // This restore takes g back to the transform from before the (106, 36) offset. The red
        // group's own offset then starts from the caller's transform, and not from a stacked shift
        // of (212, 72).
        g.setTransform(_t2);

        // The red fill group opens the same way as the background group: composite, capture, the
        // (106, 36) offset, then two identity steps. Its path therefore shares the white square's
        // coordinate frame.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        // _t5 is the transform this group returns to. It equals _t2, because the background group
        // restored g to that matrix.
        AffineTransform _t5 = g.getTransform();
        // Same offset as the background, so the curve's x 0 meets the square's left edge at 106,
        // and its y 255 meets the square's bottom edge at 291.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 36.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        // _t6 and _t7 both include the offset. The restores to them at the end of the group change
        // nothing; only the restore of _t5 removes the offset.
        AffineTransform _t6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        // Opaque red. At full alpha it fully hides what lies beneath it.
        paint = new Color(255, 51, 51, 255);
        // This is a polyline with one vertex per x unit from 0 to 256. y grows downward, so a
        // smaller y is higher on screen, and the peak is at x 69, y 22, which is (175, 58) after
        // the offset. The path starts and ends on y = 255, the bottom edge of the white square
        // (291 after the offset).
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(0.000000, 255.000000);
        ((GeneralPath) shape).lineTo(0.000000, 255.000000);
        ((GeneralPath) shape).lineTo(0.000000, 255.000000);
        ((GeneralPath) shape).lineTo(1.000000, 255.000000);
        ((GeneralPath) shape).lineTo(2.000000, 255.000000);
        ((GeneralPath) shape).lineTo(3.000000, 255.000000);
        ((GeneralPath) shape).lineTo(4.000000, 255.000000);
        ((GeneralPath) shape).lineTo(5.000000, 255.000000);
        ((GeneralPath) shape).lineTo(6.000000, 255.000000);
        ((GeneralPath) shape).lineTo(7.000000, 255.000000);
        ((GeneralPath) shape).lineTo(8.000000, 255.000000);
        ((GeneralPath) shape).lineTo(9.000000, 255.000000);
        ((GeneralPath) shape).lineTo(10.000000, 255.000000);
        ((GeneralPath) shape).lineTo(11.000000, 255.000000);
        ((GeneralPath) shape).lineTo(12.000000, 255.000000);
        ((GeneralPath) shape).lineTo(13.000000, 255.000000);
        ((GeneralPath) shape).lineTo(14.000000, 255.000000);
        ((GeneralPath) shape).lineTo(15.000000, 255.000000);
        ((GeneralPath) shape).lineTo(16.000000, 255.000000);
        ((GeneralPath) shape).lineTo(17.000000, 255.000000);
        ((GeneralPath) shape).lineTo(18.000000, 255.000000);
        ((GeneralPath) shape).lineTo(19.000000, 255.000000);
        ((GeneralPath) shape).lineTo(20.000000, 255.000000);
        ((GeneralPath) shape).lineTo(21.000000, 255.000000);
        ((GeneralPath) shape).lineTo(22.000000, 255.000000);
        ((GeneralPath) shape).lineTo(23.000000, 255.000000);
        ((GeneralPath) shape).lineTo(24.000000, 255.000000);
        ((GeneralPath) shape).lineTo(25.000000, 255.000000);
        ((GeneralPath) shape).lineTo(26.000000, 255.000000);
        ((GeneralPath) shape).lineTo(27.000000, 255.000000);
        ((GeneralPath) shape).lineTo(28.000000, 255.000000);
        ((GeneralPath) shape).lineTo(29.000000, 255.000000);
        ((GeneralPath) shape).lineTo(30.000000, 255.000000);
        ((GeneralPath) shape).lineTo(31.000000, 255.000000);
        ((GeneralPath) shape).lineTo(32.000000, 255.000000);
        ((GeneralPath) shape).lineTo(33.000000, 255.000000);
        ((GeneralPath) shape).lineTo(34.000000, 255.000000);
        ((GeneralPath) shape).lineTo(35.000000, 255.000000);
        ((GeneralPath) shape).lineTo(36.000000, 255.000000);
        ((GeneralPath) shape).lineTo(37.000000, 255.000000);
        ((GeneralPath) shape).lineTo(38.000000, 255.000000);
        ((GeneralPath) shape).lineTo(39.000000, 255.000000);
        ((GeneralPath) shape).lineTo(40.000000, 255.000000);
        ((GeneralPath) shape).lineTo(41.000000, 255.000000);
        ((GeneralPath) shape).lineTo(42.000000, 255.000000);
        ((GeneralPath) shape).lineTo(43.000000, 255.000000);
        ((GeneralPath) shape).lineTo(44.000000, 255.000000);
        ((GeneralPath) shape).lineTo(45.000000, 255.000000);
        ((GeneralPath) shape).lineTo(46.000000, 255.000000);
        ((GeneralPath) shape).lineTo(47.000000, 255.000000);
        ((GeneralPath) shape).lineTo(48.000000, 255.000000);
        ((GeneralPath) shape).lineTo(49.000000, 255.000000);
        ((GeneralPath) shape).lineTo(50.000000, 255.000000);
        ((GeneralPath) shape).lineTo(51.000000, 255.000000);
        ((GeneralPath) shape).lineTo(52.000000, 254.000000);
        ((GeneralPath) shape).lineTo(53.000000, 254.000000);
        ((GeneralPath) shape).lineTo(54.000000, 252.000000);
        ((GeneralPath) shape).lineTo(55.000000, 250.000000);
        ((GeneralPath) shape).lineTo(56.000000, 247.000000);
        ((GeneralPath) shape).lineTo(57.000000, 241.000000);
        ((GeneralPath) shape).lineTo(58.000000, 233.000000);
        ((GeneralPath) shape).lineTo(59.000000, 220.000000);
        ((GeneralPath) shape).lineTo(60.000000, 203.000000);
        ((GeneralPath) shape).lineTo(61.000000, 182.000000);
        ((GeneralPath) shape).lineTo(62.000000, 159.000000);
        ((GeneralPath) shape).lineTo(63.000000, 131.000000);
        ((GeneralPath) shape).lineTo(64.000000, 101.000000);
        ((GeneralPath) shape).lineTo(65.000000, 74.000000);
        ((GeneralPath) shape).lineTo(66.000000, 52.000000);
        ((GeneralPath) shape).lineTo(67.000000, 41.000000);
        ((GeneralPath) shape).lineTo(68.000000, 32.000000);
        ((GeneralPath) shape).lineTo(69.000000, 22.000000);
        ((GeneralPath) shape).lineTo(70.000000, 31.000000);
        ((GeneralPath) shape).lineTo(71.000000, 45.000000);
        ((GeneralPath) shape).lineTo(72.000000, 57.000000);
        ((GeneralPath) shape).lineTo(73.000000, 65.000000);
        ((GeneralPath) shape).lineTo(74.000000, 78.000000);
        ((GeneralPath) shape).lineTo(75.000000, 97.000000);
        ((GeneralPath) shape).lineTo(76.000000, 112.000000);
        ((GeneralPath) shape).lineTo(77.000000, 127.000000);
        ((GeneralPath) shape).lineTo(78.000000, 141.000000);
        ((GeneralPath) shape).lineTo(79.000000, 156.000000);
        ((GeneralPath) shape).lineTo(80.000000, 170.000000);
        ((GeneralPath) shape).lineTo(81.000000, 180.000000);
        ((GeneralPath) shape).lineTo(82.000000, 189.000000);
        ((GeneralPath) shape).lineTo(83.000000, 196.000000);
        ((GeneralPath) shape).lineTo(84.000000, 202.000000);
        ((GeneralPath) shape).lineTo(85.000000, 206.000000);
        ((GeneralPath) shape).lineTo(86.000000, 211.000000);
        ((GeneralPath) shape).lineTo(87.000000, 215.000000);
        ((GeneralPath) shape).lineTo(88.000000, 219.000000);
        ((GeneralPath) shape).lineTo(89.000000, 223.000000);
        ((GeneralPath) shape).lineTo(90.000000, 226.000000);
        ((GeneralPath) shape).lineTo(91.000000, 228.000000);
        ((GeneralPath) shape).lineTo(92.000000, 230.000000);
        ((GeneralPath) shape).lineTo(93.000000, 232.000000);
        ((GeneralPath) shape).lineTo(94.000000, 234.000000);
        ((GeneralPath) shape).lineTo(95.000000, 235.000000);
        ((GeneralPath) shape).lineTo(96.000000, 237.000000);
        ((GeneralPath) shape).lineTo(97.000000, 238.000000);
        ((GeneralPath) shape).lineTo(98.000000, 239.000000);
        ((GeneralPath) shape).lineTo(99.000000, 240.000000);
        ((GeneralPath) shape).lineTo(100.000000, 240.000000);
        ((GeneralPath) shape).lineTo(101.000000, 240.000000);
        ((GeneralPath) shape).lineTo(102.000000, 240.000000);
        ((GeneralPath) shape).lineTo(103.000000, 240.000000);
        ((GeneralPath) shape).lineTo(104.000000, 241.000000);
        ((GeneralPath) shape).lineTo(105.000000, 241.000000);
        ((GeneralPath) shape).lineTo(106.000000, 242.000000);
        ((GeneralPath) shape).lineTo(107.000000, 242.000000);
        ((GeneralPath) shape).lineTo(108.000000, 243.000000);
        ((GeneralPath) shape).lineTo(109.000000, 243.000000);
        ((GeneralPath) shape).lineTo(110.000000, 244.000000);
        ((GeneralPath) shape).lineTo(111.000000, 244.000000);
        ((GeneralPath) shape).lineTo(112.000000, 244.000000);
        ((GeneralPath) shape).lineTo(113.000000, 243.000000);
        ((GeneralPath) shape).lineTo(114.000000, 243.000000);
        ((GeneralPath) shape).lineTo(115.000000, 243.000000);
        ((GeneralPath) shape).lineTo(116.000000, 243.000000);
        ((GeneralPath) shape).lineTo(117.000000, 244.000000);
        ((GeneralPath) shape).lineTo(118.000000, 244.000000);
        ((GeneralPath) shape).lineTo(119.000000, 244.000000);
        ((GeneralPath) shape).lineTo(120.000000, 244.000000);
        ((GeneralPath) shape).lineTo(121.000000, 243.000000);
        ((GeneralPath) shape).lineTo(122.000000, 243.000000);
        ((GeneralPath) shape).lineTo(123.000000, 242.000000);
        ((GeneralPath) shape).lineTo(124.000000, 242.000000);
        ((GeneralPath) shape).lineTo(125.000000, 242.000000);
        ((GeneralPath) shape).lineTo(126.000000, 243.000000);
        ((GeneralPath) shape).lineTo(127.000000, 243.000000);
        ((GeneralPath) shape).lineTo(128.000000, 243.000000);
        ((GeneralPath) shape).lineTo(129.000000, 244.000000);
        ((GeneralPath) shape).lineTo(130.000000, 244.000000);
        ((GeneralPath) shape).lineTo(131.000000, 244.000000);
        ((GeneralPath) shape).lineTo(132.000000, 244.000000);
        ((GeneralPath) shape).lineTo(133.000000, 243.000000);
        ((GeneralPath) shape).lineTo(134.000000, 242.000000);
        ((GeneralPath) shape).lineTo(135.000000, 242.000000);
        ((GeneralPath) shape).lineTo(136.000000, 242.000000);
        ((GeneralPath) shape).lineTo(137.000000, 242.000000);
        ((GeneralPath) shape).lineTo(138.000000, 242.000000);
        ((GeneralPath) shape).lineTo(139.000000, 241.000000);
        ((GeneralPath) shape).lineTo(140.000000, 241.000000);
        ((GeneralPath) shape).lineTo(141.000000, 241.000000);
        ((GeneralPath) shape).lineTo(142.000000, 240.000000);
        ((GeneralPath) shape).lineTo(143.000000, 240.000000);
        ((GeneralPath) shape).lineTo(144.000000, 239.000000);
        ((GeneralPath) shape).lineTo(145.000000, 238.000000);
        ((GeneralPath) shape).lineTo(146.000000, 236.000000);
        ((GeneralPath) shape).lineTo(147.000000, 234.000000);
        ((GeneralPath) shape).lineTo(148.000000, 233.000000);
        ((GeneralPath) shape).lineTo(149.000000, 232.000000);
        ((GeneralPath) shape).lineTo(150.000000, 231.000000);
        ((GeneralPath) shape).lineTo(151.000000, 230.000000);
        ((GeneralPath) shape).lineTo(152.000000, 227.000000);
        ((GeneralPath) shape).lineTo(153.000000, 226.000000);
        ((GeneralPath) shape).lineTo(154.000000, 225.000000);
        ((GeneralPath) shape).lineTo(155.000000, 225.000000);
        ((GeneralPath) shape).lineTo(156.000000, 226.000000);
        ((GeneralPath) shape).lineTo(157.000000, 226.000000);
        ((GeneralPath) shape).lineTo(158.000000, 228.000000);
        ((GeneralPath) shape).lineTo(159.000000, 230.000000);
        ((GeneralPath) shape).lineTo(160.000000, 231.000000);
        ((GeneralPath) shape).lineTo(161.000000, 231.000000);
        ((GeneralPath) shape).lineTo(162.000000, 233.000000);
        ((GeneralPath) shape).lineTo(163.000000, 234.000000);
        ((GeneralPath) shape).lineTo(164.000000, 235.000000);
        ((GeneralPath) shape).lineTo(165.000000, 236.000000);
        ((GeneralPath) shape).lineTo(166.000000, 237.000000);
        ((GeneralPath) shape).lineTo(167.000000, 239.000000);
        ((GeneralPath) shape).lineTo(168.000000, 240.000000);
        ((GeneralPath) shape).lineTo(169.000000, 241.000000);
        ((GeneralPath) shape).lineTo(170.000000, 243.000000);
        ((GeneralPath) shape).lineTo(171.000000, 244.000000);
        ((GeneralPath) shape).lineTo(172.000000, 246.000000);
        ((GeneralPath) shape).lineTo(173.000000, 247.000000);
        ((GeneralPath) shape).lineTo(174.000000, 248.000000);
        ((GeneralPath) shape).lineTo(175.000000, 248.000000);
        ((GeneralPath) shape).lineTo(176.000000, 249.000000);
        ((GeneralPath) shape).lineTo(177.000000, 250.000000);
        ((GeneralPath) shape).lineTo(178.000000, 250.000000);
        ((GeneralPath) shape).lineTo(179.000000, 250.000000);
        ((GeneralPath) shape).lineTo(180.000000, 251.000000);
        ((GeneralPath) shape).lineTo(181.000000, 251.000000);
        ((GeneralPath) shape).lineTo(182.000000, 251.000000);
        ((GeneralPath) shape).lineTo(183.000000, 252.000000);
        ((GeneralPath) shape).lineTo(184.000000, 252.000000);
        ((GeneralPath) shape).lineTo(185.000000, 252.000000);
        ((GeneralPath) shape).lineTo(186.000000, 253.000000);
        ((GeneralPath) shape).lineTo(187.000000, 253.000000);
        ((GeneralPath) shape).lineTo(188.000000, 253.000000);
        ((GeneralPath) shape).lineTo(189.000000, 254.000000);
        ((GeneralPath) shape).lineTo(190.000000, 254.000000);
        ((GeneralPath) shape).lineTo(191.000000, 254.000000);
        ((GeneralPath) shape).lineTo(192.000000, 254.000000);
        ((GeneralPath) shape).lineTo(193.000000, 254.000000);
        ((GeneralPath) shape).lineTo(194.000000, 254.000000);
        ((GeneralPath) shape).lineTo(195.000000, 254.000000);
        ((GeneralPath) shape).lineTo(196.000000, 254.000000);
        ((GeneralPath) shape).lineTo(197.000000, 255.000000);
        ((GeneralPath) shape).lineTo(198.000000, 255.000000);
        ((GeneralPath) shape).lineTo(199.000000, 255.000000);
        ((GeneralPath) shape).lineTo(200.000000, 255.000000);
        ((GeneralPath) shape).lineTo(201.000000, 255.000000);
        ((GeneralPath) shape).lineTo(202.000000, 255.000000);
        ((GeneralPath) shape).lineTo(203.000000, 255.000000);
        ((GeneralPath) shape).lineTo(204.000000, 255.000000);
        ((GeneralPath) shape).lineTo(205.000000, 255.000000);
        ((GeneralPath) shape).lineTo(206.000000, 255.000000);
        ((GeneralPath) shape).lineTo(207.000000, 255.000000);
        ((GeneralPath) shape).lineTo(208.000000, 255.000000);
        ((GeneralPath) shape).lineTo(209.000000, 255.000000);
        ((GeneralPath) shape).lineTo(210.000000, 255.000000);
        ((GeneralPath) shape).lineTo(211.000000, 255.000000);
        ((GeneralPath) shape).lineTo(212.000000, 255.000000);
        ((GeneralPath) shape).lineTo(213.000000, 255.000000);
        ((GeneralPath) shape).lineTo(214.000000, 255.000000);
        ((GeneralPath) shape).lineTo(215.000000, 255.000000);
        ((GeneralPath) shape).lineTo(216.000000, 255.000000);
        ((GeneralPath) shape).lineTo(217.000000, 255.000000);
        ((GeneralPath) shape).lineTo(218.000000, 255.000000);
        ((GeneralPath) shape).lineTo(219.000000, 255.000000);
        ((GeneralPath) shape).lineTo(220.000000, 255.000000);
        ((GeneralPath) shape).lineTo(221.000000, 255.000000);
        ((GeneralPath) shape).lineTo(222.000000, 255.000000);
        ((GeneralPath) shape).lineTo(223.000000, 255.000000);
        ((GeneralPath) shape).lineTo(224.000000, 255.000000);
        ((GeneralPath) shape).lineTo(225.000000, 255.000000);
        ((GeneralPath) shape).lineTo(226.000000, 255.000000);
        ((GeneralPath) shape).lineTo(227.000000, 255.000000);
        ((GeneralPath) shape).lineTo(228.000000, 255.000000);
        ((GeneralPath) shape).lineTo(229.000000, 255.000000);
        ((GeneralPath) shape).lineTo(230.000000, 255.000000);
        ((GeneralPath) shape).lineTo(231.000000, 255.000000);
        ((GeneralPath) shape).lineTo(232.000000, 255.000000);
        ((GeneralPath) shape).lineTo(233.000000, 255.000000);
        ((GeneralPath) shape).lineTo(234.000000, 255.000000);
        ((GeneralPath) shape).lineTo(235.000000, 255.000000);
        ((GeneralPath) shape).lineTo(236.000000, 255.000000);
        ((GeneralPath) shape).lineTo(237.000000, 255.000000);
        ((GeneralPath) shape).lineTo(238.000000, 255.000000);
        ((GeneralPath) shape).lineTo(239.000000, 255.000000);
        ((GeneralPath) shape).lineTo(240.000000, 255.000000);
        ((GeneralPath) shape).lineTo(241.000000, 255.000000);
        ((GeneralPath) shape).lineTo(242.000000, 255.000000);
        ((GeneralPath) shape).lineTo(243.000000, 255.000000);
        ((GeneralPath) shape).lineTo(244.000000, 255.000000);
        ((GeneralPath) shape).lineTo(245.000000, 255.000000);
        ((GeneralPath) shape).lineTo(246.000000, 255.000000);
        ((GeneralPath) shape).lineTo(247.000000, 255.000000);
        ((GeneralPath) shape).lineTo(248.000000, 255.000000);
        ((GeneralPath) shape).lineTo(249.000000, 255.000000);
        ((GeneralPath) shape).lineTo(250.000000, 255.000000);
        ((GeneralPath) shape).lineTo(251.000000, 255.000000);
        ((GeneralPath) shape).lineTo(252.000000, 255.000000);
        ((GeneralPath) shape).lineTo(253.000000, 255.000000);
        ((GeneralPath) shape).lineTo(254.000000, 255.000000);
        ((GeneralPath) shape).lineTo(255.000000, 255.000000);
        ((GeneralPath) shape).lineTo(256.000000, 255.000000);
        ((GeneralPath) shape).lineTo(256.000000, 255.000000);
        // The red area is filled before the blue one, so blue covers red wherever they overlap.
        // For example, at x 150 the red top is at 231 and the blue top is at 96. Both colours are
        // opaque, so reordering the groups changes what is visible.
        g.setPaint(paint);
        // fill closes the open path implicitly, from (256, 255) back to (0, 255), so the area
        // between the curve and the baseline is filled.
        g.fill(shape);
        // Same restore order as the background group. _t7 and _t6 still carry the (106, 36)
        // offset, so g leaves the curve frame only at the third restore.
        g.setTransform(_t7);
        g.setTransform(_t6);
        // Back on the pre-offset transform. The outline group can now apply its own (106, 36) and
        // line its stroke up with the fill it traces.
        g.setTransform(_t5);

        // The outline group repeats the fill group's nesting, so the stroke is laid out in the
        // same frame as the red area. With a different offset, the 1.5-wide line would no longer
        // sit on that area's edge.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        // _t8 equals _t5, the transform the red fill group restored to.
        AffineTransform _t8 = g.getTransform();
        // If this offset differed from the fill group's, every outline vertex would move by the
        // difference. For example, (107, 36) would shift the whole outline one unit right of the
        // red edge it follows.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 36.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        // Same colour as the fill, so the outline blends into the red area's edge.
        paint = new Color(255, 51, 51, 255);
        // The constructor arguments are width 1.5, cap 1 (CAP_ROUND), join 0 (JOIN_MITER) with
        // miter limit 10, and a null dash array, which gives a solid line. The round caps soften
        // the two open ends at (0, 255) and (256, 255).
        BasicStroke basicStroke = new BasicStroke(1.500000f, 1, 0, 10, null, 0.000000f);
        // This vertex list must match the fill path above point for point, or the outline will
        // drift off the filled edge. The path is drawn open, so no closing segment is stroked. The
        // run along y = 255 is stroked only because those vertices are in the list.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(0.000000, 255.000000);
        ((GeneralPath) shape).lineTo(0.000000, 255.000000);
        ((GeneralPath) shape).lineTo(0.000000, 255.000000);
        ((GeneralPath) shape).lineTo(1.000000, 255.000000);
        ((GeneralPath) shape).lineTo(2.000000, 255.000000);
        ((GeneralPath) shape).lineTo(3.000000, 255.000000);
        ((GeneralPath) shape).lineTo(4.000000, 255.000000);
        ((GeneralPath) shape).lineTo(5.000000, 255.000000);
        ((GeneralPath) shape).lineTo(6.000000, 255.000000);
        ((GeneralPath) shape).lineTo(7.000000, 255.000000);
        ((GeneralPath) shape).lineTo(8.000000, 255.000000);
        ((GeneralPath) shape).lineTo(9.000000, 255.000000);
        ((GeneralPath) shape).lineTo(10.000000, 255.000000);
        ((GeneralPath) shape).lineTo(11.000000, 255.000000);
        ((GeneralPath) shape).lineTo(12.000000, 255.000000);
        ((GeneralPath) shape).lineTo(13.000000, 255.000000);
        ((GeneralPath) shape).lineTo(14.000000, 255.000000);
        ((GeneralPath) shape).lineTo(15.000000, 255.000000);
        ((GeneralPath) shape).lineTo(16.000000, 255.000000);
        ((GeneralPath) shape).lineTo(17.000000, 255.000000);
        ((GeneralPath) shape).lineTo(18.000000, 255.000000);
        ((GeneralPath) shape).lineTo(19.000000, 255.000000);
        ((GeneralPath) shape).lineTo(20.000000, 255.000000);
        ((GeneralPath) shape).lineTo(21.000000, 255.000000);
        ((GeneralPath) shape).lineTo(22.000000, 255.000000);
        ((GeneralPath) shape).lineTo(23.000000, 255.000000);
        ((GeneralPath) shape).lineTo(24.000000, 255.000000);
        ((GeneralPath) shape).lineTo(25.000000, 255.000000);
        ((GeneralPath) shape).lineTo(26.000000, 255.000000);
        ((GeneralPath) shape).lineTo(27.000000, 255.000000);
        ((GeneralPath) shape).lineTo(28.000000, 255.000000);
        ((GeneralPath) shape).lineTo(29.000000, 255.000000);
        ((GeneralPath) shape).lineTo(30.000000, 255.000000);
        ((GeneralPath) shape).lineTo(31.000000, 255.000000);
        ((GeneralPath) shape).lineTo(32.000000, 255.000000);
        ((GeneralPath) shape).lineTo(33.000000, 255.000000);
        ((GeneralPath) shape).lineTo(34.000000, 255.000000);
        ((GeneralPath) shape).lineTo(35.000000, 255.000000);
        ((GeneralPath) shape).lineTo(36.000000, 255.000000);
        ((GeneralPath) shape).lineTo(37.000000, 255.000000);
        ((GeneralPath) shape).lineTo(38.000000, 255.000000);
        ((GeneralPath) shape).lineTo(39.000000, 255.000000);
        ((GeneralPath) shape).lineTo(40.000000, 255.000000);
        ((GeneralPath) shape).lineTo(41.000000, 255.000000);
        ((GeneralPath) shape).lineTo(42.000000, 255.000000);
        ((GeneralPath) shape).lineTo(43.000000, 255.000000);
        ((GeneralPath) shape).lineTo(44.000000, 255.000000);
        ((GeneralPath) shape).lineTo(45.000000, 255.000000);
        ((GeneralPath) shape).lineTo(46.000000, 255.000000);
        ((GeneralPath) shape).lineTo(47.000000, 255.000000);
        ((GeneralPath) shape).lineTo(48.000000, 255.000000);
        ((GeneralPath) shape).lineTo(49.000000, 255.000000);
        ((GeneralPath) shape).lineTo(50.000000, 255.000000);
        ((GeneralPath) shape).lineTo(51.000000, 255.000000);
        ((GeneralPath) shape).lineTo(52.000000, 254.000000);
        ((GeneralPath) shape).lineTo(53.000000, 254.000000);
        ((GeneralPath) shape).lineTo(54.000000, 252.000000);
        ((GeneralPath) shape).lineTo(55.000000, 250.000000);
        ((GeneralPath) shape).lineTo(56.000000, 247.000000);
        ((GeneralPath) shape).lineTo(57.000000, 241.000000);
        ((GeneralPath) shape).lineTo(58.000000, 233.000000);
        ((GeneralPath) shape).lineTo(59.000000, 220.000000);
        ((GeneralPath) shape).lineTo(60.000000, 203.000000);
        ((GeneralPath) shape).lineTo(61.000000, 182.000000);
        ((GeneralPath) shape).lineTo(62.000000, 159.000000);
        ((GeneralPath) shape).lineTo(63.000000, 131.000000);
        ((GeneralPath) shape).lineTo(64.000000, 101.000000);
        ((GeneralPath) shape).lineTo(65.000000, 74.000000);
        ((GeneralPath) shape).lineTo(66.000000, 52.000000);
        ((GeneralPath) shape).lineTo(67.000000, 41.000000);
        ((GeneralPath) shape).lineTo(68.000000, 32.000000);
        ((GeneralPath) shape).lineTo(69.000000, 22.000000);
        ((GeneralPath) shape).lineTo(70.000000, 31.000000);
        ((GeneralPath) shape).lineTo(71.000000, 45.000000);
        ((GeneralPath) shape).lineTo(72.000000, 57.000000);
        ((GeneralPath) shape).lineTo(73.000000, 65.000000);
        ((GeneralPath) shape).lineTo(74.000000, 78.000000);
        ((GeneralPath) shape).lineTo(75.000000, 97.000000);
        ((GeneralPath) shape).lineTo(76.000000, 112.000000);
        ((GeneralPath) shape).lineTo(77.000000, 127.000000);
        ((GeneralPath) shape).lineTo(78.000000, 141.000000);
        ((GeneralPath) shape).lineTo(79.000000, 156.000000);
        ((GeneralPath) shape).lineTo(80.000000, 170.000000);
        ((GeneralPath) shape).lineTo(81.000000, 180.000000);
        ((GeneralPath) shape).lineTo(82.000000, 189.000000);
        ((GeneralPath) shape).lineTo(83.000000, 196.000000);
        ((GeneralPath) shape).lineTo(84.000000, 202.000000);
        ((GeneralPath) shape).lineTo(85.000000, 206.000000);
        ((GeneralPath) shape).lineTo(86.000000, 211.000000);
        ((GeneralPath) shape).lineTo(87.000000, 215.000000);
        ((GeneralPath) shape).lineTo(88.000000, 219.000000);
        ((GeneralPath) shape).lineTo(89.000000, 223.000000);
        ((GeneralPath) shape).lineTo(90.000000, 226.000000);
        ((GeneralPath) shape).lineTo(91.000000, 228.000000);
        ((GeneralPath) shape).lineTo(92.000000, 230.000000);
        ((GeneralPath) shape).lineTo(93.000000, 232.000000);
        ((GeneralPath) shape).lineTo(94.000000, 234.000000);
        ((GeneralPath) shape).lineTo(95.000000, 235.000000);
        ((GeneralPath) shape).lineTo(96.000000, 237.000000);
        ((GeneralPath) shape).lineTo(97.000000, 238.000000);
        ((GeneralPath) shape).lineTo(98.000000, 239.000000);
        ((GeneralPath) shape).lineTo(99.000000, 240.000000);
        ((GeneralPath) shape).lineTo(100.000000, 240.000000);
        ((GeneralPath) shape).lineTo(101.000000, 240.000000);
        ((GeneralPath) shape).lineTo(102.000000, 240.000000);
        ((GeneralPath) shape).lineTo(103.000000, 240.000000);
        ((GeneralPath) shape).lineTo(104.000000, 241.000000);
        ((GeneralPath) shape).lineTo(105.000000, 241.000000);
        ((GeneralPath) shape).lineTo(106.000000, 242.000000);
        ((GeneralPath) shape).lineTo(107.000000, 242.000000);
        ((GeneralPath) shape).lineTo(108.000000, 243.000000);
        ((GeneralPath) shape).lineTo(109.000000, 243.000000);
        ((GeneralPath) shape).lineTo(110.000000, 244.000000);
        ((GeneralPath) shape).lineTo(111.000000, 244.000000);
        ((GeneralPath) shape).lineTo(112.000000, 244.000000);
        ((GeneralPath) shape).lineTo(113.000000, 243.000000);
        ((GeneralPath) shape).lineTo(114.000000, 243.000000);
        ((GeneralPath) shape).lineTo(115.000000, 243.000000);
        ((GeneralPath) shape).lineTo(116.000000, 243.000000);
        ((GeneralPath) shape).lineTo(117.000000, 244.000000);
        ((GeneralPath) shape).lineTo(118.000000, 244.000000);
        ((GeneralPath) shape).lineTo(119.000000, 244.000000);
        ((GeneralPath) shape).lineTo(120.000000, 244.000000);
        ((GeneralPath) shape).lineTo(121.000000, 243.000000);
        ((GeneralPath) shape).lineTo(122.000000, 243.000000);
        ((GeneralPath) shape).lineTo(123.000000, 242.000000);
        ((GeneralPath) shape).lineTo(124.000000, 242.000000);
        ((GeneralPath) shape).lineTo(125.000000, 242.000000);
        ((GeneralPath) shape).lineTo(126.000000, 243.000000);
        ((GeneralPath) shape).lineTo(127.000000, 243.000000);
        ((GeneralPath) shape).lineTo(128.000000, 243.000000);
        ((GeneralPath) shape).lineTo(129.000000, 244.000000);
        ((GeneralPath) shape).lineTo(130.000000, 244.000000);
        ((GeneralPath) shape).lineTo(131.000000, 244.000000);
        ((GeneralPath) shape).lineTo(132.000000, 244.000000);
        ((GeneralPath) shape).lineTo(133.000000, 243.000000);
        ((GeneralPath) shape).lineTo(134.000000, 242.000000);
        ((GeneralPath) shape).lineTo(135.000000, 242.000000);
        ((GeneralPath) shape).lineTo(136.000000, 242.000000);
        ((GeneralPath) shape).lineTo(137.000000, 242.000000);
        ((GeneralPath) shape).lineTo(138.000000, 242.000000);
        ((GeneralPath) shape).lineTo(139.000000, 241.000000);
        ((GeneralPath) shape).lineTo(140.000000, 241.000000);
        ((GeneralPath) shape).lineTo(141.000000, 241.000000);
        ((GeneralPath) shape).lineTo(142.000000, 240.000000);
        ((GeneralPath) shape).lineTo(143.000000, 240.000000);
        ((GeneralPath) shape).lineTo(144.000000, 239.000000);
        ((GeneralPath) shape).lineTo(145.000000, 238.000000);
        ((GeneralPath) shape).lineTo(146.000000, 236.000000);
        ((GeneralPath) shape).lineTo(147.000000, 234.000000);
        ((GeneralPath) shape).lineTo(148.000000, 233.000000);
        ((GeneralPath) shape).lineTo(149.000000, 232.000000);
        ((GeneralPath) shape).lineTo(150.000000, 231.000000);
        ((GeneralPath) shape).lineTo(151.000000, 230.000000);
        ((GeneralPath) shape).lineTo(152.000000, 227.000000);
        ((GeneralPath) shape).lineTo(153.000000, 226.000000);
        ((GeneralPath) shape).lineTo(154.000000, 225.000000);
        ((GeneralPath) shape).lineTo(155.000000, 225.000000);
        ((GeneralPath) shape).lineTo(156.000000, 226.000000);
        ((GeneralPath) shape).lineTo(157.000000, 226.000000);
        ((GeneralPath) shape).lineTo(158.000000, 228.000000);
        ((GeneralPath) shape).lineTo(159.000000, 230.000000);
        ((GeneralPath) shape).lineTo(160.000000, 231.000000);
        ((GeneralPath) shape).lineTo(161.000000, 231.000000);
        ((GeneralPath) shape).lineTo(162.000000, 233.000000);
        ((GeneralPath) shape).lineTo(163.000000, 234.000000);
        ((GeneralPath) shape).lineTo(164.000000, 235.000000);
        ((GeneralPath) shape).lineTo(165.000000, 236.000000);
        ((GeneralPath) shape).lineTo(166.000000, 237.000000);
        ((GeneralPath) shape).lineTo(167.000000, 239.000000);
        ((GeneralPath) shape).lineTo(168.000000, 240.000000);
        ((GeneralPath) shape).lineTo(169.000000, 241.000000);
        ((GeneralPath) shape).lineTo(170.000000, 243.000000);
        ((GeneralPath) shape).lineTo(171.000000, 244.000000);
        ((GeneralPath) shape).lineTo(172.000000, 246.000000);
        ((GeneralPath) shape).lineTo(173.000000, 247.000000);
        ((GeneralPath) shape).lineTo(174.000000, 248.000000);
        ((GeneralPath) shape).lineTo(175.000000, 248.000000);
        ((GeneralPath) shape).lineTo(176.000000, 249.000000);
        ((GeneralPath) shape).lineTo(177.000000, 250.000000);
        ((GeneralPath) shape).lineTo(178.000000, 250.000000);
        ((GeneralPath) shape).lineTo(179.000000, 250.000000);
        ((GeneralPath) shape).lineTo(180.000000, 251.000000);
        ((GeneralPath) shape).lineTo(181.000000, 251.000000);
        ((GeneralPath) shape).lineTo(182.000000, 251.000000);
        ((GeneralPath) shape).lineTo(183.000000, 252.000000);
        ((GeneralPath) shape).lineTo(184.000000, 252.000000);
        ((GeneralPath) shape).lineTo(185.000000, 252.000000);
        ((GeneralPath) shape).lineTo(186.000000, 253.000000);
        ((GeneralPath) shape).lineTo(187.000000, 253.000000);
        ((GeneralPath) shape).lineTo(188.000000, 253.000000);
        ((GeneralPath) shape).lineTo(189.000000, 254.000000);
        ((GeneralPath) shape).lineTo(190.000000, 254.000000);
        ((GeneralPath) shape).lineTo(191.000000, 254.000000);
        ((GeneralPath) shape).lineTo(192.000000, 254.000000);
        ((GeneralPath) shape).lineTo(193.000000, 254.000000);
        ((GeneralPath) shape).lineTo(194.000000, 254.000000);
        ((GeneralPath) shape).lineTo(195.000000, 254.000000);
        ((GeneralPath) shape).lineTo(196.000000, 254.000000);
        ((GeneralPath) shape).lineTo(197.000000, 255.000000);
        ((GeneralPath) shape).lineTo(198.000000, 255.000000);
        ((GeneralPath) shape).lineTo(199.000000, 255.000000);
        ((GeneralPath) shape).lineTo(200.000000, 255.000000);
        ((GeneralPath) shape).lineTo(201.000000, 255.000000);
        ((GeneralPath) shape).lineTo(202.000000, 255.000000);
        ((GeneralPath) shape).lineTo(203.000000, 255.000000);
        ((GeneralPath) shape).lineTo(204.000000, 255.000000);
        ((GeneralPath) shape).lineTo(205.000000, 255.000000);
        ((GeneralPath) shape).lineTo(206.000000, 255.000000);
        ((GeneralPath) shape).lineTo(207.000000, 255.000000);
        ((GeneralPath) shape).lineTo(208.000000, 255.000000);
        ((GeneralPath) shape).lineTo(209.000000, 255.000000);
        ((GeneralPath) shape).lineTo(210.000000, 255.000000);
        ((GeneralPath) shape).lineTo(211.000000, 255.000000);
        ((GeneralPath) shape).lineTo(212.000000, 255.000000);
        ((GeneralPath) shape).lineTo(213.000000, 255.000000);
        ((GeneralPath) shape).lineTo(214.000000, 255.000000);
        ((GeneralPath) shape).lineTo(215.000000, 255.000000);
        ((GeneralPath) shape).lineTo(216.000000, 255.000000);
        ((GeneralPath) shape).lineTo(217.000000, 255.000000);
        ((GeneralPath) shape).lineTo(218.000000, 255.000000);
        ((GeneralPath) shape).lineTo(219.000000, 255.000000);
        ((GeneralPath) shape).lineTo(220.000000, 255.000000);
        ((GeneralPath) shape).lineTo(221.000000, 255.000000);
        ((GeneralPath) shape).lineTo(222.000000, 255.000000);
        ((GeneralPath) shape).lineTo(223.000000, 255.000000);
        ((GeneralPath) shape).lineTo(224.000000, 255.000000);
        ((GeneralPath) shape).lineTo(225.000000, 255.000000);
        ((GeneralPath) shape).lineTo(226.000000, 255.000000);
        ((GeneralPath) shape).lineTo(227.000000, 255.000000);
        ((GeneralPath) shape).lineTo(228.000000, 255.000000);
        ((GeneralPath) shape).lineTo(229.000000, 255.000000);
        ((GeneralPath) shape).lineTo(230.000000, 255.000000);
        ((GeneralPath) shape).lineTo(231.000000, 255.000000);
        ((GeneralPath) shape).lineTo(232.000000, 255.000000);
        ((GeneralPath) shape).lineTo(233.000000, 255.000000);
        ((GeneralPath) shape).lineTo(234.000000, 255.000000);
        ((GeneralPath) shape).lineTo(235.000000, 255.000000);
        ((GeneralPath) shape).lineTo(236.000000, 255.000000);
        ((GeneralPath) shape).lineTo(237.000000, 255.000000);
        ((GeneralPath) shape).lineTo(238.000000, 255.000000);
        ((GeneralPath) shape).lineTo(239.000000, 255.000000);
        ((GeneralPath) shape).lineTo(240.000000, 255.000000);
        ((GeneralPath) shape).lineTo(241.000000, 255.000000);
        ((GeneralPath) shape).lineTo(242.000000, 255.000000);
        ((GeneralPath) shape).lineTo(243.000000, 255.000000);
        ((GeneralPath) shape).lineTo(244.000000, 255.000000);
        ((GeneralPath) shape).lineTo(245.000000, 255.000000);
        ((GeneralPath) shape).lineTo(246.000000, 255.000000);
        ((GeneralPath) shape).lineTo(247.000000, 255.000000);
        ((GeneralPath) shape).lineTo(248.000000, 255.000000);
        ((GeneralPath) shape).lineTo(249.000000, 255.000000);
        ((GeneralPath) shape).lineTo(250.000000, 255.000000);
        ((GeneralPath) shape).lineTo(251.000000, 255.000000);
        ((GeneralPath) shape).lineTo(252.000000, 255.000000);
        ((GeneralPath) shape).lineTo(253.000000, 255.000000);
        ((GeneralPath) shape).lineTo(254.000000, 255.000000);
        ((GeneralPath) shape).lineTo(255.000000, 255.000000);
        ((GeneralPath) shape).lineTo(256.000000, 255.000000);
        ((GeneralPath) shape).lineTo(256.000000, 255.000000);
        // Half of the 1.5 width falls on each side of the path. Along the flat run at y 255 the
        // line covers 254.25 to 255.75, which is 290.25 to 291.75 after the offset. It reaches
        // 0.75 below the white square's bottom edge at 291.
        g.setPaint(paint);
        // This stroke stays set on g after the group ends. The fill that follows ignores it.
        g.setStroke(basicStroke);
        // The sharpest turn is at the peak (69, 22), where the segments from (68, 32) and to (70,
        // 31) meet at about 12 degrees. The miter ratio there, 1 / sin(6°) ≈ 9.5, is just under
        // the limit of 10. The join is therefore mitered rather than cut off, and its tip rises
        // about 0.75 × 9.5 ≈ 7.1 units above the vertex, to roughly y 15.
        g.draw(shape);
        g.setTransform(_t10);
        g.setTransform(_t9);
        // g is back on the caller's transform before the blue series applies its own offset.
        g.setTransform(_t8);

        // The blue fill group uses the same nesting and offset as the red groups. Both series
        // therefore put x 0 at 106 and their common baseline y 255 at 291.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        // _t11 equals _t8, the transform the red outline group restored to.
        AffineTransform _t11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 36.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        // Opaque colour for the second series. It is shared by this fill and the outline group
        // that follows.
        paint = new Color(0, 204, 255, 255);
        // The second series uses the same one-vertex-per-x sampling and the same baseline. Its
        // peak is at x 156, y 32, which is (262, 68) after the offset. Its last vertices sit at
        // 253 and then drop to 255 at x 256, so the implicit closing edge runs along the baseline.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(0.000000, 255.000000);
        ((GeneralPath) shape).lineTo(0.000000, 255.000000);
        ((GeneralPath) shape).lineTo(0.000000, 255.000000);
        ((GeneralPath) shape).lineTo(1.000000, 255.000000);
        ((GeneralPath) shape).lineTo(2.000000, 255.000000);
        ((GeneralPath) shape).lineTo(3.000000, 255.000000);
        ((GeneralPath) shape).lineTo(4.000000, 255.000000);
        ((GeneralPath) shape).lineTo(5.000000, 255.000000);
        ((GeneralPath) shape).lineTo(6.000000, 255.000000);
        ((GeneralPath) shape).lineTo(7.000000, 255.000000);
        ((GeneralPath) shape).lineTo(8.000000, 255.000000);
        ((GeneralPath) shape).lineTo(9.000000, 255.000000);
        ((GeneralPath) shape).lineTo(10.000000, 255.000000);
        ((GeneralPath) shape).lineTo(11.000000, 255.000000);
        ((GeneralPath) shape).lineTo(12.000000, 255.000000);
        ((GeneralPath) shape).lineTo(13.000000, 255.000000);
        ((GeneralPath) shape).lineTo(14.000000, 255.000000);
        ((GeneralPath) shape).lineTo(15.000000, 255.000000);
        ((GeneralPath) shape).lineTo(16.000000, 255.000000);
        ((GeneralPath) shape).lineTo(17.000000, 255.000000);
        ((GeneralPath) shape).lineTo(18.000000, 255.000000);
        ((GeneralPath) shape).lineTo(19.000000, 255.000000);
        ((GeneralPath) shape).lineTo(20.000000, 255.000000);
        ((GeneralPath) shape).lineTo(21.000000, 255.000000);
        ((GeneralPath) shape).lineTo(22.000000, 255.000000);
        ((GeneralPath) shape).lineTo(23.000000, 255.000000);
        ((GeneralPath) shape).lineTo(24.000000, 255.000000);
        ((GeneralPath) shape).lineTo(25.000000, 255.000000);
        ((GeneralPath) shape).lineTo(26.000000, 255.000000);
        ((GeneralPath) shape).lineTo(27.000000, 255.000000);
        ((GeneralPath) shape).lineTo(28.000000, 255.000000);
        ((GeneralPath) shape).lineTo(29.000000, 255.000000);
        ((GeneralPath) shape).lineTo(30.000000, 255.000000);
        ((GeneralPath) shape).lineTo(31.000000, 255.000000);
        ((GeneralPath) shape).lineTo(32.000000, 255.000000);
        ((GeneralPath) shape).lineTo(33.000000, 255.000000);
        ((GeneralPath) shape).lineTo(34.000000, 255.000000);
        ((GeneralPath) shape).lineTo(35.000000, 255.000000);
        ((GeneralPath) shape).lineTo(36.000000, 255.000000);
        ((GeneralPath) shape).lineTo(37.000000, 255.000000);
        ((GeneralPath) shape).lineTo(38.000000, 255.000000);
        ((GeneralPath) shape).lineTo(39.000000, 255.000000);
        ((GeneralPath) shape).lineTo(40.000000, 255.000000);
        ((GeneralPath) shape).lineTo(41.000000, 255.000000);
        ((GeneralPath) shape).lineTo(42.000000, 255.000000);
        ((GeneralPath) shape).lineTo(43.000000, 255.000000);
        ((GeneralPath) shape).lineTo(44.000000, 255.000000);
        ((GeneralPath) shape).lineTo(45.000000, 255.000000);
        ((GeneralPath) shape).lineTo(46.000000, 255.000000);
        ((GeneralPath) shape).lineTo(47.000000, 255.000000);
        ((GeneralPath) shape).lineTo(48.000000, 255.000000);
        ((GeneralPath) shape).lineTo(49.000000, 255.000000);
        ((GeneralPath) shape).lineTo(50.000000, 255.000000);
        ((GeneralPath) shape).lineTo(51.000000, 255.000000);
        ((GeneralPath) shape).lineTo(52.000000, 255.000000);
        ((GeneralPath) shape).lineTo(53.000000, 255.000000);
        ((GeneralPath) shape).lineTo(54.000000, 255.000000);
        ((GeneralPath) shape).lineTo(55.000000, 255.000000);
        ((GeneralPath) shape).lineTo(56.000000, 255.000000);
        ((GeneralPath) shape).lineTo(57.000000, 255.000000);
        ((GeneralPath) shape).lineTo(58.000000, 255.000000);
        ((GeneralPath) shape).lineTo(59.000000, 255.000000);
        ((GeneralPath) shape).lineTo(60.000000, 255.000000);
        ((GeneralPath) shape).lineTo(61.000000, 255.000000);
        ((GeneralPath) shape).lineTo(62.000000, 255.000000);
        ((GeneralPath) shape).lineTo(63.000000, 254.000000);
        ((GeneralPath) shape).lineTo(64.000000, 254.000000);
        ((GeneralPath) shape).lineTo(65.000000, 254.000000);
        ((GeneralPath) shape).lineTo(66.000000, 254.000000);
        ((GeneralPath) shape).lineTo(67.000000, 253.000000);
        ((GeneralPath) shape).lineTo(68.000000, 252.000000);
        ((GeneralPath) shape).lineTo(69.000000, 252.000000);
        ((GeneralPath) shape).lineTo(70.000000, 250.000000);
        ((GeneralPath) shape).lineTo(71.000000, 249.000000);
        ((GeneralPath) shape).lineTo(72.000000, 247.000000);
        ((GeneralPath) shape).lineTo(73.000000, 246.000000);
        ((GeneralPath) shape).lineTo(74.000000, 244.000000);
        ((GeneralPath) shape).lineTo(75.000000, 242.000000);
        ((GeneralPath) shape).lineTo(76.000000, 240.000000);
        ((GeneralPath) shape).lineTo(77.000000, 238.000000);
        ((GeneralPath) shape).lineTo(78.000000, 235.000000);
        ((GeneralPath) shape).lineTo(79.000000, 232.000000);
        ((GeneralPath) shape).lineTo(80.000000, 229.000000);
        ((GeneralPath) shape).lineTo(81.000000, 227.000000);
        ((GeneralPath) shape).lineTo(82.000000, 224.000000);
        ((GeneralPath) shape).lineTo(83.000000, 221.000000);
        ((GeneralPath) shape).lineTo(84.000000, 220.000000);
        ((GeneralPath) shape).lineTo(85.000000, 220.000000);
        ((GeneralPath) shape).lineTo(86.000000, 220.000000);
        ((GeneralPath) shape).lineTo(87.000000, 221.000000);
        ((GeneralPath) shape).lineTo(88.000000, 222.000000);
        ((GeneralPath) shape).lineTo(89.000000, 223.000000);
        ((GeneralPath) shape).lineTo(90.000000, 223.000000);
        ((GeneralPath) shape).lineTo(91.000000, 224.000000);
        ((GeneralPath) shape).lineTo(92.000000, 225.000000);
        ((GeneralPath) shape).lineTo(93.000000, 226.000000);
        ((GeneralPath) shape).lineTo(94.000000, 228.000000);
        ((GeneralPath) shape).lineTo(95.000000, 230.000000);
        ((GeneralPath) shape).lineTo(96.000000, 232.000000);
        ((GeneralPath) shape).lineTo(97.000000, 233.000000);
        ((GeneralPath) shape).lineTo(98.000000, 234.000000);
        ((GeneralPath) shape).lineTo(99.000000, 234.000000);
        ((GeneralPath) shape).lineTo(100.000000, 233.000000);
        ((GeneralPath) shape).lineTo(101.000000, 234.000000);
        ((GeneralPath) shape).lineTo(102.000000, 234.000000);
        ((GeneralPath) shape).lineTo(103.000000, 235.000000);
        ((GeneralPath) shape).lineTo(104.000000, 236.000000);
        ((GeneralPath) shape).lineTo(105.000000, 238.000000);
        ((GeneralPath) shape).lineTo(106.000000, 239.000000);
        ((GeneralPath) shape).lineTo(107.000000, 240.000000);
        ((GeneralPath) shape).lineTo(108.000000, 241.000000);
        ((GeneralPath) shape).lineTo(109.000000, 242.000000);
        ((GeneralPath) shape).lineTo(110.000000, 243.000000);
        ((GeneralPath) shape).lineTo(111.000000, 243.000000);
        ((GeneralPath) shape).lineTo(112.000000, 243.000000);
        ((GeneralPath) shape).lineTo(113.000000, 243.000000);
        ((GeneralPath) shape).lineTo(114.000000, 243.000000);
        ((GeneralPath) shape).lineTo(115.000000, 242.000000);
        ((GeneralPath) shape).lineTo(116.000000, 242.000000);
        ((GeneralPath) shape).lineTo(117.000000, 242.000000);
        ((GeneralPath) shape).lineTo(118.000000, 242.000000);
        ((GeneralPath) shape).lineTo(119.000000, 243.000000);
        ((GeneralPath) shape).lineTo(120.000000, 243.000000);
        ((GeneralPath) shape).lineTo(121.000000, 243.000000);
        ((GeneralPath) shape).lineTo(122.000000, 243.000000);
        ((GeneralPath) shape).lineTo(123.000000, 242.000000);
        ((GeneralPath) shape).lineTo(124.000000, 242.000000);
        ((GeneralPath) shape).lineTo(125.000000, 241.000000);
        ((GeneralPath) shape).lineTo(126.000000, 241.000000);
        ((GeneralPath) shape).lineTo(127.000000, 241.000000);
        ((GeneralPath) shape).lineTo(128.000000, 241.000000);
        ((GeneralPath) shape).lineTo(129.000000, 241.000000);
        ((GeneralPath) shape).lineTo(130.000000, 240.000000);
        ((GeneralPath) shape).lineTo(131.000000, 238.000000);
        ((GeneralPath) shape).lineTo(132.000000, 235.000000);
        ((GeneralPath) shape).lineTo(133.000000, 232.000000);
        ((GeneralPath) shape).lineTo(134.000000, 229.000000);
        ((GeneralPath) shape).lineTo(135.000000, 226.000000);
        ((GeneralPath) shape).lineTo(136.000000, 222.000000);
        ((GeneralPath) shape).lineTo(137.000000, 218.000000);
        ((GeneralPath) shape).lineTo(138.000000, 213.000000);
        ((GeneralPath) shape).lineTo(139.000000, 208.000000);
        ((GeneralPath) shape).lineTo(140.000000, 204.000000);
        ((GeneralPath) shape).lineTo(141.000000, 200.000000);
        ((GeneralPath) shape).lineTo(142.000000, 194.000000);
        ((GeneralPath) shape).lineTo(143.000000, 186.000000);
        ((GeneralPath) shape).lineTo(144.000000, 174.000000);
        ((GeneralPath) shape).lineTo(145.000000, 161.000000);
        ((GeneralPath) shape).lineTo(146.000000, 147.000000);
        ((GeneralPath) shape).lineTo(147.000000, 132.000000);
        ((GeneralPath) shape).lineTo(148.000000, 119.000000);
        ((GeneralPath) shape).lineTo(149.000000, 107.000000);
        ((GeneralPath) shape).lineTo(150.000000, 96.000000);
        ((GeneralPath) shape).lineTo(151.000000, 83.000000);
        ((GeneralPath) shape).lineTo(152.000000, 68.000000);
        ((GeneralPath) shape).lineTo(153.000000, 52.000000);
        ((GeneralPath) shape).lineTo(154.000000, 40.000000);
        ((GeneralPath) shape).lineTo(155.000000, 35.000000);
        ((GeneralPath) shape).lineTo(156.000000, 32.000000);
        ((GeneralPath) shape).lineTo(157.000000, 34.000000);
        ((GeneralPath) shape).lineTo(158.000000, 44.000000);
        ((GeneralPath) shape).lineTo(159.000000, 55.000000);
        ((GeneralPath) shape).lineTo(160.000000, 60.000000);
        ((GeneralPath) shape).lineTo(161.000000, 65.000000);
        ((GeneralPath) shape).lineTo(162.000000, 75.000000);
        ((GeneralPath) shape).lineTo(163.000000, 86.000000);
        ((GeneralPath) shape).lineTo(164.000000, 93.000000);
        ((GeneralPath) shape).lineTo(165.000000, 101.000000);
        ((GeneralPath) shape).lineTo(166.000000, 111.000000);
        ((GeneralPath) shape).lineTo(167.000000, 123.000000);
        ((GeneralPath) shape).lineTo(168.000000, 133.000000);
        ((GeneralPath) shape).lineTo(169.000000, 141.000000);
        ((GeneralPath) shape).lineTo(170.000000, 152.000000);
        ((GeneralPath) shape).lineTo(171.000000, 163.000000);
        ((GeneralPath) shape).lineTo(172.000000, 174.000000);
        ((GeneralPath) shape).lineTo(173.000000, 184.000000);
        ((GeneralPath) shape).lineTo(174.000000, 191.000000);
        ((GeneralPath) shape).lineTo(175.000000, 198.000000);
        ((GeneralPath) shape).lineTo(176.000000, 203.000000);
        ((GeneralPath) shape).lineTo(177.000000, 207.000000);
        ((GeneralPath) shape).lineTo(178.000000, 210.000000);
        ((GeneralPath) shape).lineTo(179.000000, 213.000000);
        ((GeneralPath) shape).lineTo(180.000000, 215.000000);
        ((GeneralPath) shape).lineTo(181.000000, 218.000000);
        ((GeneralPath) shape).lineTo(182.000000, 220.000000);
        ((GeneralPath) shape).lineTo(183.000000, 223.000000);
        ((GeneralPath) shape).lineTo(184.000000, 227.000000);
        ((GeneralPath) shape).lineTo(185.000000, 230.000000);
        ((GeneralPath) shape).lineTo(186.000000, 233.000000);
        ((GeneralPath) shape).lineTo(187.000000, 236.000000);
        ((GeneralPath) shape).lineTo(188.000000, 238.000000);
        ((GeneralPath) shape).lineTo(189.000000, 240.000000);
        ((GeneralPath) shape).lineTo(190.000000, 241.000000);
        ((GeneralPath) shape).lineTo(191.000000, 243.000000);
        ((GeneralPath) shape).lineTo(192.000000, 244.000000);
        ((GeneralPath) shape).lineTo(193.000000, 245.000000);
        ((GeneralPath) shape).lineTo(194.000000, 246.000000);
        ((GeneralPath) shape).lineTo(195.000000, 247.000000);
        ((GeneralPath) shape).lineTo(196.000000, 249.000000);
        ((GeneralPath) shape).lineTo(197.000000, 249.000000);
        ((GeneralPath) shape).lineTo(198.000000, 250.000000);
        ((GeneralPath) shape).lineTo(199.000000, 251.000000);
        ((GeneralPath) shape).lineTo(200.000000, 251.000000);
        ((GeneralPath) shape).lineTo(201.000000, 252.000000);
        ((GeneralPath) shape).lineTo(202.000000, 252.000000);
        ((GeneralPath) shape).lineTo(203.000000, 253.000000);
        ((GeneralPath) shape).lineTo(204.000000, 253.000000);
        ((GeneralPath) shape).lineTo(205.000000, 253.000000);
        ((GeneralPath) shape).lineTo(206.000000, 253.000000);
        ((GeneralPath) shape).lineTo(207.000000, 254.000000);
        ((GeneralPath) shape).lineTo(208.000000, 254.000000);
        ((GeneralPath) shape).lineTo(209.000000, 254.000000);
        ((GeneralPath) shape).lineTo(210.000000, 254.000000);
        ((GeneralPath) shape).lineTo(211.000000, 254.000000);
        ((GeneralPath) shape).lineTo(212.000000, 255.000000);
        ((GeneralPath) shape).lineTo(213.000000, 255.000000);
        ((GeneralPath) shape).lineTo(214.000000, 255.000000);
        ((GeneralPath) shape).lineTo(215.000000, 255.000000);
        ((GeneralPath) shape).lineTo(216.000000, 255.000000);
        ((GeneralPath) shape).lineTo(217.000000, 255.000000);
        ((GeneralPath) shape).lineTo(218.000000, 255.000000);
        ((GeneralPath) shape).lineTo(219.000000, 255.000000);
        ((GeneralPath) shape).lineTo(220.000000, 255.000000);
        ((GeneralPath) shape).lineTo(221.000000, 255.000000);
        ((GeneralPath) shape).lineTo(222.000000, 255.000000);
        ((GeneralPath) shape).lineTo(223.000000, 255.000000);
        ((GeneralPath) shape).lineTo(224.000000, 255.000000);
        ((GeneralPath) shape).lineTo(225.000000, 255.000000);
        ((GeneralPath) shape).lineTo(226.000000, 255.000000);
        ((GeneralPath) shape).lineTo(227.000000, 255.000000);
        ((GeneralPath) shape).lineTo(228.000000, 255.000000);
        ((GeneralPath) shape).lineTo(229.000000, 255.000000);
        ((GeneralPath) shape).lineTo(230.000000, 255.000000);
        ((GeneralPath) shape).lineTo(231.000000, 255.000000);
        ((GeneralPath) shape).lineTo(232.000000, 255.000000);
        ((GeneralPath) shape).lineTo(233.000000, 255.000000);
        ((GeneralPath) shape).lineTo(234.000000, 255.000000);
        ((GeneralPath) shape).lineTo(235.000000, 255.000000);
        ((GeneralPath) shape).lineTo(236.000000, 255.000000);
        ((GeneralPath) shape).lineTo(237.000000, 255.000000);
        ((GeneralPath) shape).lineTo(238.000000, 255.000000);
        ((GeneralPath) shape).lineTo(239.000000, 255.000000);
        ((GeneralPath) shape).lineTo(240.000000, 255.000000);
        ((GeneralPath) shape).lineTo(241.000000, 255.000000);
        ((GeneralPath) shape).lineTo(242.000000, 255.000000);
        ((GeneralPath) shape).lineTo(243.000000, 255.000000);
        ((GeneralPath) shape).lineTo(244.000000, 255.000000);
        ((GeneralPath) shape).lineTo(245.000000, 255.000000);
        ((GeneralPath) shape).lineTo(246.000000, 255.000000);
        ((GeneralPath) shape).lineTo(247.000000, 255.000000);
        ((GeneralPath) shape).lineTo(248.000000, 255.000000);
        ((GeneralPath) shape).lineTo(249.000000, 255.000000);
        ((GeneralPath) shape).lineTo(250.000000, 255.000000);
        ((GeneralPath) shape).lineTo(251.000000, 255.000000);
        ((GeneralPath) shape).lineTo(252.000000, 254.000000);
        ((GeneralPath) shape).lineTo(253.000000, 254.000000);
        ((GeneralPath) shape).lineTo(254.000000, 254.000000);
        ((GeneralPath) shape).lineTo(255.000000, 253.000000);
        ((GeneralPath) shape).lineTo(256.000000, 253.000000);
        ((GeneralPath) shape).lineTo(256.000000, 255.000000);
        // This replaces the red paint. The 1.5-wide red stroke is still set on g, but fill does
        // not use it. The curves cross near x 89, where both are at y 223. From about x 90 to 211
        // the blue curve is higher, for example 204 against 241 at x 140, so there blue covers the
        // red area and its outline. Where red is higher, as at x 69 with red 22 and blue 252, blue
        // covers only the thin band from 252 to 255.
        g.setPaint(paint);
        // This is filled after the red outline, so the blue area also covers that outline where
        // they cross.
        g.fill(shape);
        g.setTransform(_t13);
        g.setTransform(_t12);
        // Restoring _t11 removes the blue fill's offset, so the outline group starts from the
        // caller's transform.
        g.setTransform(_t11);

        // The blue outline group is nested exactly like the red outline group, so its stroke
        // shares the blue fill's frame.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 36.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        // The stroke has the same colour as the fill beneath it, so its inner half adds nothing
        // visible. Only the outer 0.75 units widen the blue area.
        paint = new Color(0, 204, 255, 255);
        // Same width, caps and join as the red outline, so both series have matching edges.
        basicStroke = new BasicStroke(1.500000f, 1, 0, 10, null, 0.000000f);
        // This must repeat the vertex list of the fill above exactly, for the same reason as the
        // red outline.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(0.000000, 255.000000);
        ((GeneralPath) shape).lineTo(0.000000, 255.000000);
        ((GeneralPath) shape).lineTo(0.000000, 255.000000);
        ((GeneralPath) shape).lineTo(1.000000, 255.000000);
        ((GeneralPath) shape).lineTo(2.000000, 255.000000);
        ((GeneralPath) shape).lineTo(3.000000, 255.000000);
        ((GeneralPath) shape).lineTo(4.000000, 255.000000);
        ((GeneralPath) shape).lineTo(5.000000, 255.000000);
        ((GeneralPath) shape).lineTo(6.000000, 255.000000);
        ((GeneralPath) shape).lineTo(7.000000, 255.000000);
        ((GeneralPath) shape).lineTo(8.000000, 255.000000);
        ((GeneralPath) shape).lineTo(9.000000, 255.000000);
        ((GeneralPath) shape).lineTo(10.000000, 255.000000);
        ((GeneralPath) shape).lineTo(11.000000, 255.000000);
        ((GeneralPath) shape).lineTo(12.000000, 255.000000);
        ((GeneralPath) shape).lineTo(13.000000, 255.000000);
        ((GeneralPath) shape).lineTo(14.000000, 255.000000);
        ((GeneralPath) shape).lineTo(15.000000, 255.000000);
        ((GeneralPath) shape).lineTo(16.000000, 255.000000);
        ((GeneralPath) shape).lineTo(17.000000, 255.000000);
        ((GeneralPath) shape).lineTo(18.000000, 255.000000);
        ((GeneralPath) shape).lineTo(19.000000, 255.000000);
        ((GeneralPath) shape).lineTo(20.000000, 255.000000);
        ((GeneralPath) shape).lineTo(21.000000, 255.000000);
        ((GeneralPath) shape).lineTo(22.000000, 255.000000);
        ((GeneralPath) shape).lineTo(23.000000, 255.000000);
        ((GeneralPath) shape).lineTo(24.000000, 255.000000);
        ((GeneralPath) shape).lineTo(25.000000, 255.000000);
        ((GeneralPath) shape).lineTo(26.000000, 255.000000);
        ((GeneralPath) shape).lineTo(27.000000, 255.000000);
        ((GeneralPath) shape).lineTo(28.000000, 255.000000);
        ((GeneralPath) shape).lineTo(29.000000, 255.000000);
        ((GeneralPath) shape).lineTo(30.000000, 255.000000);
        ((GeneralPath) shape).lineTo(31.000000, 255.000000);
        ((GeneralPath) shape).lineTo(32.000000, 255.000000);
        ((GeneralPath) shape).lineTo(33.000000, 255.000000);
        ((GeneralPath) shape).lineTo(34.000000, 255.000000);
        ((GeneralPath) shape).lineTo(35.000000, 255.000000);
        ((GeneralPath) shape).lineTo(36.000000, 255.000000);
        ((GeneralPath) shape).lineTo(37.000000, 255.000000);
        ((GeneralPath) shape).lineTo(38.000000, 255.000000);
        ((GeneralPath) shape).lineTo(39.000000, 255.000000);
        ((GeneralPath) shape).lineTo(40.000000, 255.000000);
        ((GeneralPath) shape).lineTo(41.000000, 255.000000);
        ((GeneralPath) shape).lineTo(42.000000, 255.000000);
        ((GeneralPath) shape).lineTo(43.000000, 255.000000);
        ((GeneralPath) shape).lineTo(44.000000, 255.000000);
        ((GeneralPath) shape).lineTo(45.000000, 255.000000);
        ((GeneralPath) shape).lineTo(46.000000, 255.000000);
        ((GeneralPath) shape).lineTo(47.000000, 255.000000);
        ((GeneralPath) shape).lineTo(48.000000, 255.000000);
        ((GeneralPath) shape).lineTo(49.000000, 255.000000);
        ((GeneralPath) shape).lineTo(50.000000, 255.000000);
        ((GeneralPath) shape).lineTo(51.000000, 255.000000);
        ((GeneralPath) shape).lineTo(52.000000, 255.000000);
        ((GeneralPath) shape).lineTo(53.000000, 255.000000);
        ((GeneralPath) shape).lineTo(54.000000, 255.000000);
        ((GeneralPath) shape).lineTo(55.000000, 255.000000);
        ((GeneralPath) shape).lineTo(56.000000, 255.000000);
        ((GeneralPath) shape).lineTo(57.000000, 255.000000);
        ((GeneralPath) shape).lineTo(58.000000, 255.000000);
        ((GeneralPath) shape).lineTo(59.000000, 255.000000);
        ((GeneralPath) shape).lineTo(60.000000, 255.000000);
        ((GeneralPath) shape).lineTo(61.000000, 255.000000);
        ((GeneralPath) shape).lineTo(62.000000, 255.000000);
        ((GeneralPath) shape).lineTo(63.000000, 254.000000);
        ((GeneralPath) shape).lineTo(64.000000, 254.000000);
        ((GeneralPath) shape).lineTo(65.000000, 254.000000);
        ((GeneralPath) shape).lineTo(66.000000, 254.000000);
        ((GeneralPath) shape).lineTo(67.000000, 253.000000);
        ((GeneralPath) shape).lineTo(68.000000, 252.000000);
        ((GeneralPath) shape).lineTo(69.000000, 252.000000);
        ((GeneralPath) shape).lineTo(70.000000, 250.000000);
        ((GeneralPath) shape).lineTo(71.000000, 249.000000);
        ((GeneralPath) shape).lineTo(72.000000, 247.000000);
        ((GeneralPath) shape).lineTo(73.000000, 246.000000);
        ((GeneralPath) shape).lineTo(74.000000, 244.000000);
        ((GeneralPath) shape).lineTo(75.000000, 242.000000);
        ((GeneralPath) shape).lineTo(76.000000, 240.000000);
        ((GeneralPath) shape).lineTo(77.000000, 238.000000);
        ((GeneralPath) shape).lineTo(78.000000, 235.000000);
        ((GeneralPath) shape).lineTo(79.000000, 232.000000);
        ((GeneralPath) shape).lineTo(80.000000, 229.000000);
        ((GeneralPath) shape).lineTo(81.000000, 227.000000);
        ((GeneralPath) shape).lineTo(82.000000, 224.000000);
        ((GeneralPath) shape).lineTo(83.000000, 221.000000);
        ((GeneralPath) shape).lineTo(84.000000, 220.000000);
        ((GeneralPath) shape).lineTo(85.000000, 220.000000);
        ((GeneralPath) shape).lineTo(86.000000, 220.000000);
        ((GeneralPath) shape).lineTo(87.000000, 221.000000);
        ((GeneralPath) shape).lineTo(88.000000, 222.000000);
        ((GeneralPath) shape).lineTo(89.000000, 223.000000);
        ((GeneralPath) shape).lineTo(90.000000, 223.000000);
        ((GeneralPath) shape).lineTo(91.000000, 224.000000);
        ((GeneralPath) shape).lineTo(92.000000, 225.000000);
        ((GeneralPath) shape).lineTo(93.000000, 226.000000);
        ((GeneralPath) shape).lineTo(94.000000, 228.000000);
        ((GeneralPath) shape).lineTo(95.000000, 230.000000);
        ((GeneralPath) shape).lineTo(96.000000, 232.000000);
        ((GeneralPath) shape).lineTo(97.000000, 233.000000);
        ((GeneralPath) shape).lineTo(98.000000, 234.000000);
        ((GeneralPath) shape).lineTo(99.000000, 234.000000);
        ((GeneralPath) shape).lineTo(100.000000, 233.000000);
        ((GeneralPath) shape).lineTo(101.000000, 234.000000);
        ((GeneralPath) shape).lineTo(102.000000, 234.000000);
        ((GeneralPath) shape).lineTo(103.000000, 235.000000);
        ((GeneralPath) shape).lineTo(104.000000, 236.000000);
        ((GeneralPath) shape).lineTo(105.000000, 238.000000);
        ((GeneralPath) shape).lineTo(106.000000, 239.000000);
        ((GeneralPath) shape).lineTo(107.000000, 240.000000);
        ((GeneralPath) shape).lineTo(108.000000, 241.000000);
        ((GeneralPath) shape).lineTo(109.000000, 242.000000);
        ((GeneralPath) shape).lineTo(110.000000, 243.000000);
        ((GeneralPath) shape).lineTo(111.000000, 243.000000);
        ((GeneralPath) shape).lineTo(112.000000, 243.000000);
        ((GeneralPath) shape).lineTo(113.000000, 243.000000);
        ((GeneralPath) shape).lineTo(114.000000, 243.000000);
        ((GeneralPath) shape).lineTo(115.000000, 242.000000);
        ((GeneralPath) shape).lineTo(116.000000, 242.000000);
        ((GeneralPath) shape).lineTo(117.000000, 242.000000);
        ((GeneralPath) shape).lineTo(118.000000, 242.000000);
        ((GeneralPath) shape).lineTo(119.000000, 243.000000);
        ((GeneralPath) shape).lineTo(120.000000, 243.000000);
        ((GeneralPath) shape).lineTo(121.000000, 243.000000);
        ((GeneralPath) shape).lineTo(122.000000, 243.000000);
        ((GeneralPath) shape).lineTo(123.000000, 242.000000);
        ((GeneralPath) shape).lineTo(124.000000, 242.000000);
        ((GeneralPath) shape).lineTo(125.000000, 241.000000);
        ((GeneralPath) shape).lineTo(126.000000, 241.000000);
        ((GeneralPath) shape).lineTo(127.000000, 241.000000);
        ((GeneralPath) shape).lineTo(128.000000, 241.000000);
        ((GeneralPath) shape).lineTo(129.000000, 241.000000);
        ((GeneralPath) shape).lineTo(130.000000, 240.000000);
        ((GeneralPath) shape).lineTo(131.000000, 238.000000);
        ((GeneralPath) shape).lineTo(132.000000, 235.000000);
        ((GeneralPath) shape).lineTo(133.000000, 232.000000);
        ((GeneralPath) shape).lineTo(134.000000, 229.000000);
        ((GeneralPath) shape).lineTo(135.000000, 226.000000);
        ((GeneralPath) shape).lineTo(136.000000, 222.000000);
        ((GeneralPath) shape).lineTo(137.000000, 218.000000);
        ((GeneralPath) shape).lineTo(138.000000, 213.000000);
        ((GeneralPath) shape).lineTo(139.000000, 208.000000);
        ((GeneralPath) shape).lineTo(140.000000, 204.000000);
        ((GeneralPath) shape).lineTo(141.000000, 200.000000);
        ((GeneralPath) shape).lineTo(142.000000, 194.000000);
        ((GeneralPath) shape).lineTo(143.000000, 186.000000);
        ((GeneralPath) shape).lineTo(144.000000, 174.000000);
        ((GeneralPath) shape).lineTo(145.000000, 161.000000);
        ((GeneralPath) shape).lineTo(146.000000, 147.000000);
        ((GeneralPath) shape).lineTo(147.000000, 132.000000);
        ((GeneralPath) shape).lineTo(148.000000, 119.000000);
        ((GeneralPath) shape).lineTo(149.000000, 107.000000);
        ((GeneralPath) shape).lineTo(150.000000, 96.000000);
        ((GeneralPath) shape).lineTo(151.000000, 83.000000);
        ((GeneralPath) shape).lineTo(152.000000, 68.000000);
        ((GeneralPath) shape).lineTo(153.000000, 52.000000);
        ((GeneralPath) shape).lineTo(154.000000, 40.000000);
        ((GeneralPath) shape).lineTo(155.000000, 35.000000);
        ((GeneralPath) shape).lineTo(156.000000, 32.000000);
        ((GeneralPath) shape).lineTo(157.000000, 34.000000);
        ((GeneralPath) shape).lineTo(158.000000, 44.000000);
        ((GeneralPath) shape).lineTo(159.000000, 55.000000);
        ((GeneralPath) shape).lineTo(160.000000, 60.000000);
        ((GeneralPath) shape).lineTo(161.000000, 65.000000);
        ((GeneralPath) shape).lineTo(162.000000, 75.000000);
        ((GeneralPath) shape).lineTo(163.000000, 86.000000);
        ((GeneralPath) shape).lineTo(164.000000, 93.000000);
        ((GeneralPath) shape).lineTo(165.000000, 101.000000);
        ((GeneralPath) shape).lineTo(166.000000, 111.000000);
        ((GeneralPath) shape).lineTo(167.000000, 123.000000);
        ((GeneralPath) shape).lineTo(168.000000, 133.000000);
        ((GeneralPath) shape).lineTo(169.000000, 141.000000);
        ((GeneralPath) shape).lineTo(170.000000, 152.000000);
        ((GeneralPath) shape).lineTo(171.000000, 163.000000);
        ((GeneralPath) shape).lineTo(172.000000, 174.000000);
        ((GeneralPath) shape).lineTo(173.000000, 184.000000);
        ((GeneralPath) shape).lineTo(174.000000, 191.000000);
        ((GeneralPath) shape).lineTo(175.000000, 198.000000);
        ((GeneralPath) shape).lineTo(176.000000, 203.000000);
        ((GeneralPath) shape).lineTo(177.000000, 207.000000);
        ((GeneralPath) shape).lineTo(178.000000, 210.000000);
        ((GeneralPath) shape).lineTo(179.000000, 213.000000);
        ((GeneralPath) shape).lineTo(180.000000, 215.000000);
        ((GeneralPath) shape).lineTo(181.000000, 218.000000);
        ((GeneralPath) shape).lineTo(182.000000, 220.000000);
        ((GeneralPath) shape).lineTo(183.000000, 223.000000);
        ((GeneralPath) shape).lineTo(184.000000, 227.000000);
        ((GeneralPath) shape).lineTo(185.000000, 230.000000);
        ((GeneralPath) shape).lineTo(186.000000, 233.000000);
        ((GeneralPath) shape).lineTo(187.000000, 236.000000);
        ((GeneralPath) shape).lineTo(188.000000, 238.000000);
        ((GeneralPath) shape).lineTo(189.000000, 240.000000);
        ((GeneralPath) shape).lineTo(190.000000, 241.000000);
        ((GeneralPath) shape).lineTo(191.000000, 243.000000);
        ((GeneralPath) shape).lineTo(192.000000, 244.000000);
        ((GeneralPath) shape).lineTo(193.000000, 245.000000);
        ((GeneralPath) shape).lineTo(194.000000, 246.000000);
        ((GeneralPath) shape).lineTo(195.000000, 247.000000);
        ((GeneralPath) shape).lineTo(196.000000, 249.000000);
        ((GeneralPath) shape).lineTo(197.000000, 249.000000);
        ((GeneralPath) shape).lineTo(198.000000, 250.000000);
        ((GeneralPath) shape).lineTo(199.000000, 251.000000);
        ((GeneralPath) shape).lineTo(200.000000, 251.000000);
        ((GeneralPath) shape).lineTo(201.000000, 252.000000);
        ((GeneralPath) shape).lineTo(202.000000, 252.000000);
        ((GeneralPath) shape).lineTo(203.000000, 253.000000);
        ((GeneralPath) shape).lineTo(204.000000, 253.000000);
        ((GeneralPath) shape).lineTo(205.000000, 253.000000);
        ((GeneralPath) shape).lineTo(206.000000, 253.000000);
        ((GeneralPath) shape).lineTo(207.000000, 254.000000);
        ((GeneralPath) shape).lineTo(208.000000, 254.000000);
        ((GeneralPath) shape).lineTo(209.000000, 254.000000);
        ((GeneralPath) shape).lineTo(210.000000, 254.000000);
        ((GeneralPath) shape).lineTo(211.000000, 254.000000);
        ((GeneralPath) shape).lineTo(212.000000, 255.000000);
        ((GeneralPath) shape).lineTo(213.000000, 255.000000);
        ((GeneralPath) shape).lineTo(214.000000, 255.000000);
        ((GeneralPath) shape).lineTo(215.000000, 255.000000);
        ((GeneralPath) shape).lineTo(216.000000, 255.000000);
        ((GeneralPath) shape).lineTo(217.000000, 255.000000);
        ((GeneralPath) shape).lineTo(218.000000, 255.000000);
        ((GeneralPath) shape).lineTo(219.000000, 255.000000);
        ((GeneralPath) shape).lineTo(220.000000, 255.000000);
        ((GeneralPath) shape).lineTo(221.000000, 255.000000);
        ((GeneralPath) shape).lineTo(222.000000, 255.000000);
        ((GeneralPath) shape).lineTo(223.000000, 255.000000);
        ((GeneralPath) shape).lineTo(224.000000, 255.000000);
        ((GeneralPath) shape).lineTo(225.000000, 255.000000);
        ((GeneralPath) shape).lineTo(226.000000, 255.000000);
        ((GeneralPath) shape).lineTo(227.000000, 255.000000);
        ((GeneralPath) shape).lineTo(228.000000, 255.000000);
        ((GeneralPath) shape).lineTo(229.000000, 255.000000);
        ((GeneralPath) shape).lineTo(230.000000, 255.000000);
        ((GeneralPath) shape).lineTo(231.000000, 255.000000);
        ((GeneralPath) shape).lineTo(232.000000, 255.000000);
        ((GeneralPath) shape).lineTo(233.000000, 255.000000);
        ((GeneralPath) shape).lineTo(234.000000, 255.000000);
        ((GeneralPath) shape).lineTo(235.000000, 255.000000);
        ((GeneralPath) shape).lineTo(236.000000, 255.000000);
        ((GeneralPath) shape).lineTo(237.000000, 255.000000);
        ((GeneralPath) shape).lineTo(238.000000, 255.000000);
        ((GeneralPath) shape).lineTo(239.000000, 255.000000);
        ((GeneralPath) shape).lineTo(240.000000, 255.000000);
        ((GeneralPath) shape).lineTo(241.000000, 255.000000);
        ((GeneralPath) shape).lineTo(242.000000, 255.000000);
        ((GeneralPath) shape).lineTo(243.000000, 255.000000);
        ((GeneralPath) shape).lineTo(244.000000, 255.000000);
        ((GeneralPath) shape).lineTo(245.000000, 255.000000);
        ((GeneralPath) shape).lineTo(246.000000, 255.000000);
        ((GeneralPath) shape).lineTo(247.000000, 255.000000);
        ((GeneralPath) shape).lineTo(248.000000, 255.000000);
        ((GeneralPath) shape).lineTo(249.000000, 255.000000);
        ((GeneralPath) shape).lineTo(250.000000, 255.000000);
        ((GeneralPath) shape).lineTo(251.000000, 255.000000);
        ((GeneralPath) shape).lineTo(252.000000, 254.000000);
        ((GeneralPath) shape).lineTo(253.000000, 254.000000);
        ((GeneralPath) shape).lineTo(254.000000, 254.000000);
        ((GeneralPath) shape).lineTo(255.000000, 253.000000);
        ((GeneralPath) shape).lineTo(256.000000, 253.000000);
        ((GeneralPath) shape).lineTo(256.000000, 255.000000);
        g.setPaint(paint);
        // This replaces the red outline's stroke with an equal but separate BasicStroke object, so
        // the blue line has the same 1.5 width and round end caps.
        g.setStroke(basicStroke);
        // At the blue peak, (155, 35), (156, 32) and (157, 34) meet at about 45 degrees. That
        // gives a miter ratio of 1 / sin(22.5°) ≈ 2.6, well under 10. The join is mitered and its
        // tip extends about 0.75 × 2.6 ≈ 2 units past the vertex.
        g.draw(shape);
        g.setTransform(_t16);
        g.setTransform(_t15);
        // Back on the caller's transform, ready for the frame group.
        g.setTransform(_t14);

        // The frame group uses the curves' (106, 36) offset. Its edges at 106.5 to 362.5 and 36.5
        // to 292.5 lie 0.5 right and 1.5 below the white square's 106 to 362 and 35 to 291. So the
        // frame's bottom edge runs 1.5 units below the white area, and its right edge 0.5 beyond
        // it.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        // _t17 equals the caller's transform, because the blue outline group ended by restoring
        // _t14.
        AffineTransform _t17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 36.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        // Opaque black, used for the frame and for every tick and outline below.
        paint = new Color(0, 0, 0, 255);
        // A 0.5 width keeps the frame finer than the 1.5 outlines of the series.
        basicStroke = new BasicStroke(0.500000f, 1, 0, 10, null, 0.000000f);
        // Edges sit on half units, so at offset (106, 36) they fall at x 106.5 and 362.5 and y
        // 36.5 and 292.5. The 0.5 stroke covers 0.25 on each side of those lines.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(0.500000, 0.500000);
        ((GeneralPath) shape).lineTo(256.500000, 0.500000);
        ((GeneralPath) shape).lineTo(256.500000, 256.500000);
        ((GeneralPath) shape).lineTo(0.500000, 256.500000);
        ((GeneralPath) shape).lineTo(0.500000, 0.500000);
        ((GeneralPath) shape).closePath();
        // Black for the frame. The stroke set next replaces the blue outline's 1.5-wide stroke
        // still on g.
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // The frame is stroked after both series, so it lies on top of their edges and baselines.
        g.draw(shape);
        g.setTransform(_t19);
        g.setTransform(_t18);
        // Back on the caller's transform. The next group switches from the (106, 36) curve offset
        // to the (106, 292) tick offset.
        g.setTransform(_t17);

        // The tick row and the filled outlines under it follow the same three-level nesting as the
        // curve groups. Each one restarts from the caller's transform.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        // _t20 equals the caller's transform, because the frame group's restore of _t17 removed
        // its offset.
        AffineTransform _t20 = g.getTransform();
        // The second offset is 292 = 36 + 256, one frame height below the curve area. Tick
        // segments start at y 0.5, which puts them at 292.5, exactly the bottom edge of the frame.
        // Moving either offset on its own detaches the ticks from the frame.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        // Cap 0 (CAP_BUTT) makes the stroke end exactly at the path's endpoints, so this tick is
        // exactly 6 units long: 0.5 to 6.5, or 292.5 to 298.5 after the offset. A single segment
        // has no joins, so join 2 (JOIN_BEVEL) has no effect on it.
        basicStroke = new BasicStroke(2.000000f, 0, 2, 10, null, 0.000000f);
        // This long tick is at x 57.5, which is 163.5 after the offset.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(57.500000, 0.500000);
        ((GeneralPath) shape).lineTo(57.500000, 6.500000);
        // The white square ends at y 291, so from 292.5 downward these black ticks are painted
        // over whatever the caller's surface already holds, not over the white background.
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // At natural size, where paintIcon's scale is 1 and its shifts are whole units, each
        // drawing unit is one pixel. The 2.0-wide stroke around 163.5 then covers 162.5 to 164.5.
        // Column 163 is fully black, and columns 162 and 164 are half covered. Vertically it runs
        // from 292.5 to 298.5, so rows 292 and 298 are half covered.
        g.draw(shape);
        g.setTransform(_t22);
        g.setTransform(_t21);
        // After this restore g is back on the caller's transform, so the next group's (106, 292)
        // is applied afresh rather than added to this one.
        g.setTransform(_t20);

        // This group fills instead of stroking. The 2.0-wide stroke left on g by the previous tick
        // stays set but is not used here.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t23 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t24 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t25 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        // This outline has two subpaths, and the inner one runs in the opposite direction to the
        // outer one. The outer one goes left, top, right, bottom; the inner one goes left, bottom,
        // right, top. Under GeneralPath's default non-zero winding rule, that opposite direction
        // is what leaves the inner area unpainted. It spans x 54.5 to 60.1 and y 22.4 to 31.1
        // here, which is 160.5 to 166.1 and 314.4 to 323.1 after the offset.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(54.500000, 26.765625);
        ((GeneralPath) shape).quadTo(54.500000, 25.234375, 54.812500, 24.304688);
        ((GeneralPath) shape).quadTo(55.125000, 23.375000, 55.742188, 22.875000);
        ((GeneralPath) shape).quadTo(56.359375, 22.375000, 57.296875, 22.375000);
        ((GeneralPath) shape).quadTo(57.984375, 22.375000, 58.507812, 22.656250);
        ((GeneralPath) shape).quadTo(59.031250, 22.937500, 59.375000, 23.460938);
        ((GeneralPath) shape).quadTo(59.718750, 23.984375, 59.906250, 24.734375);
        ((GeneralPath) shape).quadTo(60.093750, 25.484375, 60.093750, 26.765625);
        ((GeneralPath) shape).quadTo(60.093750, 28.281250, 59.789062, 29.203125);
        ((GeneralPath) shape).quadTo(59.484375, 30.125000, 58.867188, 30.632812);
        ((GeneralPath) shape).quadTo(58.250000, 31.140625, 57.296875, 31.140625);
        ((GeneralPath) shape).quadTo(56.062500, 31.140625, 55.343750, 30.250000);
        ((GeneralPath) shape).quadTo(54.500000, 29.187500, 54.500000, 26.765625);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(55.578125, 26.765625);
        ((GeneralPath) shape).quadTo(55.578125, 28.875000, 56.078125, 29.578125);
        ((GeneralPath) shape).quadTo(56.578125, 30.281250, 57.296875, 30.281250);
        ((GeneralPath) shape).quadTo(58.031250, 30.281250, 58.523438, 29.578125);
        ((GeneralPath) shape).quadTo(59.015625, 28.875000, 59.015625, 26.765625);
        ((GeneralPath) shape).quadTo(59.015625, 24.640625, 58.523438, 23.945312);
        ((GeneralPath) shape).quadTo(58.031250, 23.250000, 57.281250, 23.250000);
        ((GeneralPath) shape).quadTo(56.562500, 23.250000, 56.125000, 23.859375);
        ((GeneralPath) shape).quadTo(55.578125, 24.640625, 55.578125, 26.765625);
        ((GeneralPath) shape).closePath();
        // The fill uses the non-zero rule. If the inner subpath above were edited to run the same
        // way as the outer one, the hole would fill solid black.
        g.setPaint(paint);
        // The shape's horizontal centre, (54.5 + 60.09) / 2 ≈ 57.3, is within 0.2 of the long tick
        // at 57.5 drawn just before. Its top at 22.4 is 15.9 units below that tick's end at 6.5,
        // so it sits centred under the tick.
        g.fill(shape);
        g.setTransform(_t25);
        g.setTransform(_t24);
        // Removes the (106, 292) offset before the next tick group.
        g.setTransform(_t23);

        // The next four groups draw the same short tick at x 57.5, with identical colour, stroke
        // and path.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t26 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t27 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t28 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        // This tick is 1.0 wide and 2 units long, from 292.5 to 294.5. Centred on 57.5 at scale 1,
        // it fills exactly one pixel column, column 163.
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        // The path is one vertical segment. With CAP_BUTT, the area it paints is exactly the 1.0
        // by 2 rectangle around it.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(57.500000, 0.500000);
        ((GeneralPath) shape).lineTo(57.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // At natural size this rectangle, 163 to 164 across and 292.5 to 294.5 down, lies wholly
        // inside the long tick at the same x. It adds no new pixels. It only darkens pixels that
        // are partly covered. Each pass with coverage c leaves 1 − c of the colour that was there,
        // so a half-covered end pixel keeps 0.5 of it after this first repeat.
        g.draw(shape);
        g.setTransform(_t28);
        g.setTransform(_t27);
        g.setTransform(_t26);

        // Second of the four identical short ticks at 57.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t29 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t30 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t31 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        // Same width and length as the previous tick, at the same x, so it paints the same pixels
        // again in opaque black.
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(57.500000, 0.500000);
        ((GeneralPath) shape).lineTo(57.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // A half-covered pixel now keeps 0.5 × 0.5 = 0.25 of the colour it had before the first of
        // these repeats. Fully covered pixels stay the same black.
        g.draw(shape);
        g.setTransform(_t31);
        g.setTransform(_t30);
        g.setTransform(_t29);

        // Third identical short tick at 57.5. The colour, stroke and path below match the two
        // groups before it.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t32 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t33 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t34 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        // Width 1.0 with butt caps and a bevel join: the short-tick stroke used throughout the
        // row.
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(57.500000, 0.500000);
        ((GeneralPath) shape).lineTo(57.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // A half-covered pixel now keeps 0.5³ = 0.125 of its earlier colour.
        g.draw(shape);
        g.setTransform(_t34);
        g.setTransform(_t33);
        g.setTransform(_t32);

        // Fourth and last short tick of this run at 57.5. The next group widens the stroke to 1.5
        // at the same x.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t35 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t36 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t37 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(57.500000, 0.500000);
        ((GeneralPath) shape).lineTo(57.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // A half-covered pixel now keeps 0.5⁴ = 0.0625 of its earlier colour. At small icon sizes
        // the whole tick covers only a fraction of a pixel, so these four passes paint it visibly
        // darker than one pass would.
        g.draw(shape);
        g.setTransform(_t37);
        g.setTransform(_t36);
        g.setTransform(_t35);

        // A middle-length tick at the same x 57.5 as the run before it.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t38 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t39 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t40 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        // This middle-length tick is 1.5 wide and 4 units long, from 292.5 to 296.5.
        basicStroke = new BasicStroke(1.500000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(57.500000, 0.500000);
        ((GeneralPath) shape).lineTo(57.500000, 4.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // At natural size, 1.5 wide around 163.5 means 162.75 to 164.25. That is all of column 163
        // and a quarter each of columns 162 and 164. Vertically it runs from 292.5 to 296.5, still
        // inside the long tick at this x.
        g.draw(shape);
        g.setTransform(_t40);
        g.setTransform(_t39);
        g.setTransform(_t38);

        // The row steps one unit left to x 56.5. Four identical short ticks come first, then a
        // long one, then one more short.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t41 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t42 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t43 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        // This short tick is at x 56.5, which is 162.5 after the offset.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(56.500000, 0.500000);
        ((GeneralPath) shape).lineTo(56.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // At natural size this covers 162 to 163, all of column 162. The earlier 57.5 ticks
        // reached only as far left as 162.5, so the left half of that column gets ink here for the
        // first time.
        g.draw(shape);
        g.setTransform(_t43);
        g.setTransform(_t42);
        g.setTransform(_t41);

        // Second of the four identical short ticks at 56.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t44 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t45 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t46 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(56.500000, 0.500000);
        ((GeneralPath) shape).lineTo(56.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Same rectangle as the previous group, 162 to 163 by 292.5 to 294.5. The fully covered
        // pixels stay black; only the half-covered ones in rows 292 and 294 darken further.
        g.draw(shape);
        g.setTransform(_t46);
        g.setTransform(_t45);
        g.setTransform(_t44);

        // Third identical short tick at 56.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t47 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t48 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t49 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(56.500000, 0.500000);
        ((GeneralPath) shape).lineTo(56.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        g.draw(shape);
        g.setTransform(_t49);
        g.setTransform(_t48);
        // Each group ends on the transform it started from, so repeats do not drift. All four of
        // these ticks land at 162.5 after the offset, instead of moving another 106 units with
        // each group.
        g.setTransform(_t47);

        // Fourth identical short tick at 56.5. The long tick at this x follows.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t50 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t51 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t52 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(56.500000, 0.500000);
        ((GeneralPath) shape).lineTo(56.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Same pixels again. After four identical passes, a half-covered end pixel keeps 1/16 of
        // its earlier colour.
        g.draw(shape);
        g.setTransform(_t52);
        g.setTransform(_t51);
        g.setTransform(_t50);

        // The long tick at 56.5. Its 2.0-wide stroke overlaps the long tick at 57.5 on 162.5 to
        // 163.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t53 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t54 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t55 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        // This long tick is 2.0 wide and 6 units long, at x 56.5 (162.5 after the offset).
        basicStroke = new BasicStroke(2.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(56.500000, 0.500000);
        ((GeneralPath) shape).lineTo(56.500000, 6.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // At natural size this covers 161.5 to 163.5 across and 292.5 to 298.5 down. Column 162 is
        // fully covered, and columns 161 and 163 are half covered. Column 163 was already fully
        // black from the 57.5 long tick, so the half coverage there changes nothing visible.
        g.draw(shape);
        g.setTransform(_t55);
        g.setTransform(_t54);
        g.setTransform(_t53);

        // One more short tick at 56.5, identical to the four before the long one. Its area lies
        // wholly inside the long tick just drawn.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t56 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t57 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t58 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(56.500000, 0.500000);
        ((GeneralPath) shape).lineTo(56.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Because it lies inside the long tick, this pass only darkens the partly covered ends.
        // Rows 292 and 294 of column 162 were already touched by the long stroke.
        g.draw(shape);
        g.setTransform(_t58);
        g.setTransform(_t57);
        g.setTransform(_t56);

        // Two identical short ticks at 55.5 follow, then the middle tick at 54.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t59 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t60 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t61 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        // This short tick is at x 55.5, which is 161.5 after the offset.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(55.500000, 0.500000);
        ((GeneralPath) shape).lineTo(55.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // At natural size this fills column 161, from 161 to 162. The long tick at 56.5 had only
        // half covered that column, from 161.5.
        g.draw(shape);
        g.setTransform(_t61);
        g.setTransform(_t60);
        g.setTransform(_t59);

        // Second short tick at 55.5, identical to the one before.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t62 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t63 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t64 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(55.500000, 0.500000);
        ((GeneralPath) shape).lineTo(55.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Same rectangle as the last group, so only its half-covered end pixels change, keeping
        // 0.25 of their colour from before the first 55.5 tick.
        g.draw(shape);
        g.setTransform(_t64);
        g.setTransform(_t63);
        g.setTransform(_t62);

        // The middle-length tick at 54.5 skips one unit to the left: nothing is drawn at 55.5 in
        // this group, and the ticks resume stepping by one unit from here.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t65 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t66 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t67 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        // This middle-length tick is at x 54.5, which is 160.5 after the offset.
        basicStroke = new BasicStroke(1.500000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(54.500000, 0.500000);
        ((GeneralPath) shape).lineTo(54.500000, 4.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // 1.5 wide around 160.5 means 159.75 to 161.25. That is column 160 fully and a quarter
        // each of columns 159 and 161, running from 292.5 to 296.5.
        g.draw(shape);
        g.setTransform(_t67);
        g.setTransform(_t66);
        g.setTransform(_t65);

        // A short tick at 54.5, lying inside the middle tick just drawn at the same x.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t68 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t69 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t70 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(54.500000, 0.500000);
        ((GeneralPath) shape).lineTo(54.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Its rectangle, 160 to 161 by 292.5 to 294.5, lies inside 159.75 to 161.25 by 292.5 to
        // 296.5. Only the partly covered pixels change.
        g.draw(shape);
        g.setTransform(_t70);
        g.setTransform(_t69);
        g.setTransform(_t68);

        // A short tick one unit further left, at 53.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t71 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t72 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t73 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        // This short tick is at x 53.5, which is 159.5 after the offset.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(53.500000, 0.500000);
        ((GeneralPath) shape).lineTo(53.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // At natural size this is column 159, from 159 to 160. That covers the rest of the column
        // the middle tick at 54.5 had touched only a quarter of.
        g.draw(shape);
        g.setTransform(_t73);
        g.setTransform(_t72);
        g.setTransform(_t71);

        // Two identical short ticks at 52.5 follow.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t74 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t75 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t76 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        // This short tick is at x 52.5, which is 158.5 after the offset.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(52.500000, 0.500000);
        ((GeneralPath) shape).lineTo(52.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Column 158, from 158 to 159 across and 292.5 to 294.5 down.
        g.draw(shape);
        g.setTransform(_t76);
        g.setTransform(_t75);
        g.setTransform(_t74);

        // Second short tick at 52.5, identical to the one before.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t77 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t78 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t79 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(52.500000, 0.500000);
        ((GeneralPath) shape).lineTo(52.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Same rectangle again. Its half-covered end pixels keep 0.25 of their colour from before
        // the first 52.5 tick.
        g.draw(shape);
        g.setTransform(_t79);
        g.setTransform(_t78);
        g.setTransform(_t77);

        // The long tick at 51.5, five units left of the long tick at 56.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t80 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t81 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t82 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        // This long tick is at x 51.5, which is 157.5 after the offset.
        basicStroke = new BasicStroke(2.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(51.500000, 0.500000);
        ((GeneralPath) shape).lineTo(51.500000, 6.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // At natural size, 2.0 wide around 157.5 means 156.5 to 158.5. Column 157 is fully covered
        // and columns 156 and 158 half covered, running down to 298.5. Column 158 was already
        // fully covered by the short ticks at 52.5.
        g.draw(shape);
        g.setTransform(_t82);
        g.setTransform(_t81);
        g.setTransform(_t80);

        // The row jumps 5 units left of the long tick at 51.5. Each tick from 46.5 down to 12.5 is
        // drawn once.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t83 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t84 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t85 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        // The short ticks from here leftward are spaced 5 units apart: 46.5, 41.5, 36.5, then a
        // middle one at 31.5, then 26.5.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(46.500000, 0.500000);
        ((GeneralPath) shape).lineTo(46.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // At natural size this is column 152, from 152 to 153 across and 292.5 to 294.5 down.
        g.draw(shape);
        g.setTransform(_t85);
        g.setTransform(_t84);
        g.setTransform(_t83);

        // The next short tick is 5 units further left.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t86 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t87 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t88 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(41.500000, 0.500000);
        ((GeneralPath) shape).lineTo(41.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Column 147, from 147 to 148, with its end rows 292 and 294 half covered.
        g.draw(shape);
        g.setTransform(_t88);
        g.setTransform(_t87);
        g.setTransform(_t86);

        // Another short tick 5 units to the left.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t89 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t90 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t91 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(36.500000, 0.500000);
        ((GeneralPath) shape).lineTo(36.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Column 142, from 142 to 143.
        g.draw(shape);
        g.setTransform(_t91);
        g.setTransform(_t90);
        g.setTransform(_t89);

        // A middle-length tick, again 5 units from the tick before it.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t92 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t93 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t94 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        // This middle-length tick is at x 31.5, which is 137.5 after the offset.
        basicStroke = new BasicStroke(1.500000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(31.500000, 0.500000);
        ((GeneralPath) shape).lineTo(31.500000, 4.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // At natural size, 1.5 wide around 137.5 means 136.75 to 138.25. That is column 137 fully
        // and a quarter each of columns 136 and 138, running from 292.5 to 296.5.
        g.draw(shape);
        g.setTransform(_t94);
        g.setTransform(_t93);
        g.setTransform(_t92);

        // A short tick at 26.5, 5 units left of the middle tick at 31.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t95 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t96 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t97 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(26.500000, 0.500000);
        ((GeneralPath) shape).lineTo(26.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Column 132, from 132 to 133.
        g.draw(shape);
        g.setTransform(_t97);
        g.setTransform(_t96);
        g.setTransform(_t95);

        // A short tick at 22.5, 4 units left of the tick at 26.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t98 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t99 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t100 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        // Spacing narrows from here on: 22.5, 18.5 and 15.5 are 4, 4 and 3 units apart.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(22.500000, 0.500000);
        ((GeneralPath) shape).lineTo(22.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Column 128, from 128 to 129.
        g.draw(shape);
        g.setTransform(_t100);
        g.setTransform(_t99);
        g.setTransform(_t98);

        // A short tick at 18.5, 4 units further left.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t101 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t102 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t103 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(18.500000, 0.500000);
        ((GeneralPath) shape).lineTo(18.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Column 124, from 124 to 125.
        g.draw(shape);
        g.setTransform(_t103);
        g.setTransform(_t102);
        g.setTransform(_t101);

        // A short tick at 15.5, 3 units further left.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t104 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t105 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t106 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(15.500000, 0.500000);
        ((GeneralPath) shape).lineTo(15.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Column 121, from 121 to 122.
        g.draw(shape);
        g.setTransform(_t106);
        g.setTransform(_t105);
        g.setTransform(_t104);

        // A long tick at 12.5, 3 units left of 15.5, and the last tick before the two filled
        // groups.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t107 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t108 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t109 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        // This long tick is at x 12.5, which is 118.5 after the offset, the leftmost long tick in
        // this method.
        basicStroke = new BasicStroke(2.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(12.500000, 0.500000);
        ((GeneralPath) shape).lineTo(12.500000, 6.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // At natural size, 2.0 wide around 118.5 means 117.5 to 119.5. Column 118 is fully covered
        // and columns 117 and 119 half covered, running down to 298.5.
        g.draw(shape);
        g.setTransform(_t109);
        g.setTransform(_t108);
        g.setTransform(_t107);

        // This group fills its shapes, so the 2.0-wide stroke left by the long tick goes unused
        // here.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t110 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t111 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t112 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        // There are three filled subpaths: a small bar at x 5.4 to 8.6, an outline with straight
        // and curved sides at x 10.3 to 13.5, and a two-contour outline at x 16.2 to 21.8. The
        // last one gets its hole from opposite winding, just like the one under the first long
        // tick. After the offset they span x 111.4 to 127.8.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(5.375000, 28.421875);
        ((GeneralPath) shape).lineTo(5.375000, 27.359375);
        ((GeneralPath) shape).lineTo(8.625000, 27.359375);
        ((GeneralPath) shape).lineTo(8.625000, 28.421875);
        ((GeneralPath) shape).lineTo(5.375000, 28.421875);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(13.464844, 31.000000);
        ((GeneralPath) shape).lineTo(12.417969, 31.000000);
        ((GeneralPath) shape).lineTo(12.417969, 24.281250);
        ((GeneralPath) shape).quadTo(12.027344, 24.640625, 11.410156, 25.007812);
        ((GeneralPath) shape).quadTo(10.792969, 25.375000, 10.308594, 25.546875);
        ((GeneralPath) shape).lineTo(10.308594, 24.531250);
        ((GeneralPath) shape).quadTo(11.183594, 24.109375, 11.847656, 23.523438);
        ((GeneralPath) shape).quadTo(12.511719, 22.937500, 12.792969, 22.375000);
        ((GeneralPath) shape).lineTo(13.464844, 22.375000);
        ((GeneralPath) shape).lineTo(13.464844, 31.000000);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(16.169922, 26.765625);
        ((GeneralPath) shape).quadTo(16.169922, 25.234375, 16.482422, 24.304688);
        ((GeneralPath) shape).quadTo(16.794922, 23.375000, 17.412110, 22.875000);
        ((GeneralPath) shape).quadTo(18.029297, 22.375000, 18.966797, 22.375000);
        ((GeneralPath) shape).quadTo(19.654297, 22.375000, 20.177734, 22.656250);
        ((GeneralPath) shape).quadTo(20.701172, 22.937500, 21.044922, 23.460938);
        ((GeneralPath) shape).quadTo(21.388672, 23.984375, 21.576172, 24.734375);
        ((GeneralPath) shape).quadTo(21.763672, 25.484375, 21.763672, 26.765625);
        ((GeneralPath) shape).quadTo(21.763672, 28.281250, 21.458984, 29.203125);
        ((GeneralPath) shape).quadTo(21.154297, 30.125000, 20.537110, 30.632812);
        ((GeneralPath) shape).quadTo(19.919922, 31.140625, 18.966797, 31.140625);
        ((GeneralPath) shape).quadTo(17.732422, 31.140625, 17.013672, 30.250000);
        ((GeneralPath) shape).quadTo(16.169922, 29.187500, 16.169922, 26.765625);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(17.248047, 26.765625);
        ((GeneralPath) shape).quadTo(17.248047, 28.875000, 17.748047, 29.578125);
        ((GeneralPath) shape).quadTo(18.248047, 30.281250, 18.966797, 30.281250);
        ((GeneralPath) shape).quadTo(19.701172, 30.281250, 20.193360, 29.578125);
        ((GeneralPath) shape).quadTo(20.685547, 28.875000, 20.685547, 26.765625);
        ((GeneralPath) shape).quadTo(20.685547, 24.640625, 20.193360, 23.945312);
        ((GeneralPath) shape).quadTo(19.701172, 23.250000, 18.951172, 23.250000);
        ((GeneralPath) shape).quadTo(18.232422, 23.250000, 17.794922, 23.859375);
        ((GeneralPath) shape).quadTo(17.248047, 24.640625, 17.248047, 26.765625);
        ((GeneralPath) shape).closePath();
        // GeneralPath defaults to the non-zero winding rule, and these subpaths do not overlap, so
        // each is filled on its own. The three spans, 5.4 to 8.6, 10.3 to 13.5 and 16.2 to 21.8,
        // are separated by gaps of about 1.7 and 2.7 units.
        g.setPaint(paint);
        // The third subpath repeats the two-contour shape under the first long tick point for
        // point, moved 38.330078 units left with the same y values. For example, 54.5 becomes
        // 16.169922 and 60.09375 becomes 21.763672. Its inner hole comes out the same way.
        g.fill(shape);
        g.setTransform(_t112);
        g.setTransform(_t111);
        // Back on the caller's transform for the next filled group.
        g.setTransform(_t110);

        // Another fill group at the same (106, 292) offset. The fill ignores the stroke still set
        // on g.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t113 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t114 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t115 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        // This single closed outline sits higher than its neighbours, at y 13.4 to 22.2 against
        // their 22.4 to 31.1, which is 305.4 to 314.2 after the offset. It has no inner subpath,
        // so nothing is cut out of it.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(23.500000, 19.734375);
        ((GeneralPath) shape).lineTo(24.562500, 19.593750);
        ((GeneralPath) shape).quadTo(24.734375, 20.484375, 25.171875, 20.882812);
        ((GeneralPath) shape).quadTo(25.609375, 21.281250, 26.234375, 21.281250);
        ((GeneralPath) shape).quadTo(26.984375, 21.281250, 27.500000, 20.765625);
        ((GeneralPath) shape).quadTo(28.015625, 20.250000, 28.015625, 19.484375);
        ((GeneralPath) shape).quadTo(28.015625, 18.765625, 27.539062, 18.289062);
        ((GeneralPath) shape).quadTo(27.062500, 17.812500, 26.328125, 17.812500);
        ((GeneralPath) shape).quadTo(26.031250, 17.812500, 25.578125, 17.937500);
        ((GeneralPath) shape).lineTo(25.703125, 17.000000);
        ((GeneralPath) shape).quadTo(25.812500, 17.015625, 25.875000, 17.015625);
        ((GeneralPath) shape).quadTo(26.546875, 17.015625, 27.085938, 16.664062);
        ((GeneralPath) shape).quadTo(27.625000, 16.312500, 27.625000, 15.578125);
        ((GeneralPath) shape).quadTo(27.625000, 15.000000, 27.234375, 14.6171875);
        ((GeneralPath) shape).quadTo(26.843750, 14.234375, 26.218750, 14.234375);
        ((GeneralPath) shape).quadTo(25.609375, 14.234375, 25.195312, 14.625000);
        ((GeneralPath) shape).quadTo(24.781250, 15.015625, 24.671875, 15.781250);
        ((GeneralPath) shape).lineTo(23.609375, 15.593750);
        ((GeneralPath) shape).quadTo(23.796875, 14.546875, 24.484375, 13.9609375);
        ((GeneralPath) shape).quadTo(25.171875, 13.375000, 26.187500, 13.375000);
        ((GeneralPath) shape).quadTo(26.890625, 13.375000, 27.484375, 13.6796875);
        ((GeneralPath) shape).quadTo(28.078125, 13.984375, 28.390625, 14.500000);
        ((GeneralPath) shape).quadTo(28.703125, 15.015625, 28.703125, 15.609375);
        ((GeneralPath) shape).quadTo(28.703125, 16.156250, 28.406250, 16.617188);
        ((GeneralPath) shape).quadTo(28.109375, 17.078125, 27.531250, 17.343750);
        ((GeneralPath) shape).quadTo(28.281250, 17.515625, 28.703125, 18.070312);
        ((GeneralPath) shape).quadTo(29.125000, 18.625000, 29.125000, 19.468750);
        ((GeneralPath) shape).quadTo(29.125000, 20.593750, 28.304688, 21.375000);
        ((GeneralPath) shape).quadTo(27.484375, 22.156250, 26.234375, 22.156250);
        ((GeneralPath) shape).quadTo(25.109375, 22.156250, 24.359375, 21.476562);
        ((GeneralPath) shape).quadTo(23.609375, 20.796875, 23.500000, 19.734375);
        ((GeneralPath) shape).closePath();
        // This shape spans x 23.5 to 29.125. It starts about 1.7 units right of the previous
        // group's last subpath, which ends at 21.76. After the offset it covers 129.5 to 135.1.
        g.setPaint(paint);
        // Quadratic segments stay inside the hull of their control points, so the listed extremes
        // bound the filled area: x 23.5 to 29.125 and y 13.375 to 22.156.
        g.fill(shape);
        g.setTransform(_t115);
        g.setTransform(_t114);
        g.setTransform(_t113);

        // A single short tick well left of the others. It follows the same nesting, so its
        // negative x is measured from the (106, 292) offset.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t116 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t117 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t118 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        // This tick is at x −6.5, which is 99.5 after the offset. That is 7 units left of the
        // frame's left edge at 106.5, but still inside the painted area, which starts at 51.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(-6.500000, 0.500000);
        ((GeneralPath) shape).lineTo(-6.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // At natural size this is column 99, from 99 to 100. After paintIcon's shift of −51, it
        // sits 48 units right of the icon's x.
        g.draw(shape);
        g.setTransform(_t118);
        g.setTransform(_t117);
        g.setTransform(_t116);

        // The row returns to x 57.5 and draws that position many more times: four short ticks, one
        // middle, four more short ones, then a long one.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t119 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t120 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t121 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        // The ticks from here return to x 57.5 and then step right in one-unit moves to 62.5.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(57.500000, 0.500000);
        ((GeneralPath) shape).lineTo(57.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Column 163 again. These strokes fall exactly on the 57.5 ticks drawn at the start of the
        // row, so they add no new pixels and only darken partly covered ones.
        g.draw(shape);
        g.setTransform(_t121);
        g.setTransform(_t120);
        g.setTransform(_t119);

        // Second short tick of this new run at 57.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t122 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t123 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t124 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(57.500000, 0.500000);
        ((GeneralPath) shape).lineTo(57.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Identical to the previous group. The fully covered column 163 is unchanged.
        g.draw(shape);
        g.setTransform(_t124);
        g.setTransform(_t123);
        g.setTransform(_t122);

        // Third short tick of this run at 57.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t125 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t126 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t127 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(57.500000, 0.500000);
        ((GeneralPath) shape).lineTo(57.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Same rectangle, 163 to 164 by 292.5 to 294.5, drawn once more.
        g.draw(shape);
        g.setTransform(_t127);
        g.setTransform(_t126);
        g.setTransform(_t125);

        // Fourth short tick of this run at 57.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t128 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t129 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t130 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(57.500000, 0.500000);
        ((GeneralPath) shape).lineTo(57.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Same rectangle again. A half-covered end pixel keeps 0.5 of its colour after each pass.
        g.draw(shape);
        g.setTransform(_t130);
        g.setTransform(_t129);
        g.setTransform(_t128);

        // The middle-length tick at 57.5. It repeats the middle tick drawn earlier in the row at
        // this x.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t131 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t132 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t133 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.500000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(57.500000, 0.500000);
        ((GeneralPath) shape).lineTo(57.500000, 4.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // 1.5 wide around 163.5 gives 162.75 to 164.25, from 292.5 to 296.5. That is the same area
        // as the earlier middle tick at 57.5.
        g.draw(shape);
        g.setTransform(_t133);
        g.setTransform(_t132);
        g.setTransform(_t131);

        // Another run of four identical short ticks at 57.5 follows.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t134 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t135 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t136 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(57.500000, 0.500000);
        ((GeneralPath) shape).lineTo(57.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Column 163 from 292.5 to 294.5, inside the middle tick just drawn.
        g.draw(shape);
        g.setTransform(_t136);
        g.setTransform(_t135);
        g.setTransform(_t134);

        // Second short tick of the second run at 57.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t137 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t138 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t139 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(57.500000, 0.500000);
        ((GeneralPath) shape).lineTo(57.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Same rectangle as the previous group.
        g.draw(shape);
        g.setTransform(_t139);
        g.setTransform(_t138);
        g.setTransform(_t137);

        // Third short tick of the second run at 57.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t140 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t141 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t142 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(57.500000, 0.500000);
        ((GeneralPath) shape).lineTo(57.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Same rectangle again. Half-covered end pixels keep 0.5 of their colour per pass.
        g.draw(shape);
        g.setTransform(_t142);
        g.setTransform(_t141);
        g.setTransform(_t140);

        // Fourth short tick of the second run at 57.5. The long tick at this x follows.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t143 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t144 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t145 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(57.500000, 0.500000);
        ((GeneralPath) shape).lineTo(57.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Same rectangle, drawn once more before the long tick covers it.
        g.draw(shape);
        g.setTransform(_t145);
        g.setTransform(_t144);
        g.setTransform(_t143);

        // The second long tick at 57.5, identical to the one that opened the tick row.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t146 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t147 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t148 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        // This long tick is at x 57.5, which is 163.5 after the offset.
        basicStroke = new BasicStroke(2.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(57.500000, 0.500000);
        ((GeneralPath) shape).lineTo(57.500000, 6.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // 162.5 to 164.5 by 292.5 to 298.5: the same area the first long tick at 57.5 covered.
        // Column 163 was already fully black.
        g.draw(shape);
        g.setTransform(_t148);
        g.setTransform(_t147);
        g.setTransform(_t146);

        // The row steps one unit right, to 58.5. Two identical short ticks come here.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t149 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t150 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t151 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        // This short tick is at x 58.5, which is 164.5 after the offset.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(58.500000, 0.500000);
        ((GeneralPath) shape).lineTo(58.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // At natural size this is column 164, from 164 to 165. The long ticks at 57.5 half covered
        // it from 164.5 down to 298.5.
        g.draw(shape);
        g.setTransform(_t151);
        g.setTransform(_t150);
        g.setTransform(_t149);

        // Second short tick at 58.5, identical to the one before.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t152 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t153 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t154 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(58.500000, 0.500000);
        ((GeneralPath) shape).lineTo(58.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Same rectangle again. Its half-covered end pixels keep 0.25 of their colour from before
        // the first 58.5 tick.
        g.draw(shape);
        g.setTransform(_t154);
        g.setTransform(_t153);
        g.setTransform(_t152);

        // A short tick one unit further right, at 59.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t155 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t156 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t157 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        // This short tick is at x 59.5, which is 165.5 after the offset.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(59.500000, 0.500000);
        ((GeneralPath) shape).lineTo(59.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Column 165, from 165 to 166 across and 292.5 to 294.5 down.
        g.draw(shape);
        g.setTransform(_t157);
        g.setTransform(_t156);
        g.setTransform(_t155);

        // A middle-length tick at the same x 59.5 as the short tick before it.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t158 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t159 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t160 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        // This middle-length tick is at x 59.5, which is 165.5 after the offset.
        basicStroke = new BasicStroke(1.500000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(59.500000, 0.500000);
        ((GeneralPath) shape).lineTo(59.500000, 4.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // 1.5 wide around 165.5 means 164.75 to 166.25. That is column 165 fully and a quarter
        // each of columns 164 and 166, running from 292.5 to 296.5.
        g.draw(shape);
        g.setTransform(_t160);
        g.setTransform(_t159);
        g.setTransform(_t158);

        // A short tick one unit further right, at 60.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t161 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t162 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t163 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        // This short tick is at x 60.5, which is 166.5 after the offset.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(60.500000, 0.500000);
        ((GeneralPath) shape).lineTo(60.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Column 166, from 166 to 167. The middle tick at 59.5 had touched only a quarter of it.
        g.draw(shape);
        g.setTransform(_t163);
        g.setTransform(_t162);
        g.setTransform(_t161);

        // Two identical short ticks at 61.5 follow.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t164 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t165 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t166 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        // This short tick is at x 61.5, which is 167.5 after the offset.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(61.500000, 0.500000);
        ((GeneralPath) shape).lineTo(61.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Column 167, from 167 to 168 across and 292.5 to 294.5 down.
        g.draw(shape);
        g.setTransform(_t166);
        g.setTransform(_t165);
        g.setTransform(_t164);

        // Second short tick at 61.5, identical to the one before.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t167 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t168 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t169 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(61.500000, 0.500000);
        ((GeneralPath) shape).lineTo(61.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Same rectangle again, so only the partly covered end pixels darken.
        g.draw(shape);
        g.setTransform(_t169);
        g.setTransform(_t168);
        g.setTransform(_t167);

        // A short tick at 62.5, one unit right of 61.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t170 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t171 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t172 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(62.500000, 0.500000);
        ((GeneralPath) shape).lineTo(62.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Column 168, from 168 to 169.
        g.draw(shape);
        g.setTransform(_t172);
        g.setTransform(_t171);
        g.setTransform(_t170);

        // The long tick at 62.5, five units right of the long tick at 57.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t173 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t174 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t175 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        // This long tick is at x 62.5, which is 168.5 after the offset.
        basicStroke = new BasicStroke(2.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(62.500000, 0.500000);
        ((GeneralPath) shape).lineTo(62.500000, 6.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // At natural size, 2.0 wide around 168.5 means 167.5 to 169.5. Column 168 is fully covered
        // and columns 167 and 169 half covered, running down to 298.5.
        g.draw(shape);
        g.setTransform(_t175);
        g.setTransform(_t174);
        g.setTransform(_t173);

        // The row jumps 6 units right of 62.5. From here each tick is drawn once.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t176 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t177 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t178 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        // Rightward, short ticks are spaced 5 units apart: 68.5, 73.5, 78.5, then a middle one at
        // 83.5.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(68.500000, 0.500000);
        ((GeneralPath) shape).lineTo(68.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // At natural size this is column 174, from 174 to 175.
        g.draw(shape);
        g.setTransform(_t178);
        g.setTransform(_t177);
        g.setTransform(_t176);

        // A short tick 5 units further right, at 73.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t179 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t180 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t181 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(73.500000, 0.500000);
        ((GeneralPath) shape).lineTo(73.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Column 179, from 179 to 180.
        g.draw(shape);
        g.setTransform(_t181);
        g.setTransform(_t180);
        g.setTransform(_t179);

        // A short tick at 78.5, another 5 units to the right.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t182 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t183 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t184 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(78.500000, 0.500000);
        ((GeneralPath) shape).lineTo(78.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Column 184, from 184 to 185.
        g.draw(shape);
        g.setTransform(_t184);
        g.setTransform(_t183);
        g.setTransform(_t182);

        // A middle-length tick at 83.5, 5 units right of 78.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t185 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t186 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t187 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        // This middle-length tick is at x 83.5, which is 189.5 after the offset.
        basicStroke = new BasicStroke(1.500000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(83.500000, 0.500000);
        ((GeneralPath) shape).lineTo(83.500000, 4.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // 1.5 wide around 189.5 means 188.75 to 190.25. That is column 189 fully and a quarter
        // each of columns 188 and 190, running from 292.5 to 296.5.
        g.draw(shape);
        g.setTransform(_t187);
        g.setTransform(_t186);
        g.setTransform(_t185);

        // A short tick at 87.5, 4 units right of the middle tick.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t188 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t189 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t190 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        // Spacing narrows to 4 units from here: 87.5, 91.5 and 95.5.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(87.500000, 0.500000);
        ((GeneralPath) shape).lineTo(87.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Column 193, from 193 to 194.
        g.draw(shape);
        g.setTransform(_t190);
        g.setTransform(_t189);
        g.setTransform(_t188);

        // A short tick at 91.5, 4 units further right.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t191 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t192 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t193 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(91.500000, 0.500000);
        ((GeneralPath) shape).lineTo(91.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Column 197, from 197 to 198.
        g.draw(shape);
        g.setTransform(_t193);
        g.setTransform(_t192);
        g.setTransform(_t191);

        // The last tick group, at 95.5, 4 units right of 91.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t194 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 106.000000f, 292.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t195 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform _t196 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.000000f, 0.000000f));
        paint = new Color(0, 0, 0, 255);
        basicStroke = new BasicStroke(1.000000f, 0, 2, 10, null, 0.000000f);
        // This last tick is at x 95.5, which is 201.5 after the offset. Its colour, stroke and
        // shape are the values passed on to paint2.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(95.500000, 0.500000);
        ((GeneralPath) shape).lineTo(95.500000, 2.500000);
        g.setPaint(paint);
        g.setStroke(basicStroke);
        // Column 201, from 201 to 202. This black paint and 1.0 butt-cap stroke are still set on g
        // when paint2 runs.
        g.draw(shape);
        g.setTransform(_t196);
        g.setTransform(_t195);
        // Removes the last group's offset, so g is on the transform it had before the first
        // drawing group.
        g.setTransform(_t194);
        // The composite is set once more just before the hand-off. The caller's composite is not
        // put back here; it is passed on as origComposite. shape, paint and basicStroke still hold
        // the last tick's values: black, width 1.0 with butt caps, at x 95.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));

        // the remaining shapes are painted by paint2
        paint2(g, shape, paint, basicStroke, origAlpha, origComposite, defaultTransform, _t0, _t1);
    }

    /**
     * The artwork drawn after the last tick is not in the sources; this closes the groups that
     * paint opened and gives the caller back its transform and composite. The last shape, colour,
     * stroke and alpha are what that drawing would have continued from.
     */
    private static void paint2(Graphics2D g, Shape lastShape, Color lastColor, Stroke lastStroke, float alpha,
            Composite callerComposite, AffineTransform callerTransform, AffineTransform group0, AffineTransform group1) {
        // When called from paint, group1, group0 and callerTransform hold equal matrices, because
        // only identity translations lay between their captures. The three calls run innermost
        // first, and the last one decides what g keeps.
        g.setTransform(group1);
        // Equal to group1 when called from paint, so g's transform does not change here.
        g.setTransform(group0);
        // After this, g holds the transform paint was called with. In paintIcon that is the copy's
        // transform, already translated and scaled.
        g.setTransform(callerTransform);
        // This puts back the caller's composite and undoes the SRC_OVER composites set by every
        // group. The black paint and 1.0-wide stroke set by the last tick are not put back and
        // stay on g.
        g.setComposite(callerComposite);
    }

    /**
     * This is the left edge of the painted area in drawing units, which paintIcon subtracts.
     * Changing it without moving the shapes shifts or clips the picture.
     */
    public static int getOrigX() {
        // paintIcon translates by −51 after scaling, so drawing-unit x 51 maps onto the icon's x.
        // For example, the frame's left edge at 106.5 lands 55.5 units, or 55.5 × coef pixels,
        // right of x.
        return 51;
    }

    /**
     * This is the top edge of the painted area. It equals 36 − 1, the top of the white square.
     */
    public static int getOrigY() {
        // After the −35 shift, the white square's top at 35 lands on the icon's y, and the frame's
        // top edge at 36.5 lies 1.5 units below it.
        return 35;
    }

    /**
     * The painted width, so the right edge is 51 + 313 = 364. paintIcon divides by this value, so
     * it must stay above zero.
     */
    public static int getOrigWidth() {
        // Also the starting value of the width field. An icon never given a size reports 313 from
        // getIconWidth and paints with coef1 = 313 / 313 = 1.
        return 313;
    }

    /**
     * The painted height, so the bottom edge is 35 + 306 = 341. It is also a divisor in paintIcon
     * and must stay above zero.
     */
    public static int getOrigHeight() {
        // coef2 is the stored height divided by this value. A request 153 high gives 0.5, half the
        // drawn size, as long as the width ratio is not smaller.
        return 306;
    }

    /**
     * Kept in step with width by setDimension. A layout reading this gets the requested height
     * even when the uniform scale in paintIcon leaves the picture shorter; in the 32x32 case it
     * comes out about 31.3 high.
     */
    @Override
    public int getIconHeight() {
        // Returns the size last given to setDimension, not the drawn height.
        return this.height;
    }

    /**
     * For a request whose width is large relative to its height, the height ratio wins and the
     * picture comes out narrower than this value. For 64 by 32, coef = 32 / 306 ≈ 0.1046, so the
     * drawn width is 313 × 0.1046 ≈ 32.7, leaving about 31.3 pixels empty on the right.
     */
    @Override
    public int getIconWidth() {
        // Returns the size last given to setDimension, not the drawn width.
        return this.width;
    }

    /**
     * Stores the size only; nothing is drawn here. The ints are copied out of the Dimension, so
     * changing that object later has no effect unless setDimension is called again.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        // A null argument throws NullPointerException on the field read. No range check is made;
        // the new size only takes effect at the next paintIcon.
        this.width = newDimension.width;
        // Width and height are stored independently. A non-square request keeps both values, and
        // paintIcon picks the smaller of the two ratios.
        this.height = newDimension.height;
    }

    /**
     * Draws the picture so the painted area's top-left corner sits at (x, y), and one side of it
     * matches the stored width or height. All changes go to a copy, so the caller's Graphics keeps
     * its own transform, hints and composite.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Drawing goes to a copy, so the antialiasing hint, translate and scale never reach the
        // caller's Graphics. The cast requires that g is a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        // The hint is set on the copy only. The curves, slanted outlines and half-unit lines all
        // rely on it to render smoothly.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // This comes before the scale, so x and y stay in device pixels, as the Icon contract
        // gives them.
        g2d.translate(x, y);

        // The cast to double matters. Integer division would give 0 for every size below 313, and
        // nothing would be drawn.
        double coef1 = (double) this.width / getOrigWidth();
        // For a 100x100 request, coef1 = 100 / 313 ≈ 0.3195 and coef2 = 100 / 306 ≈ 0.3268. The
        // width ratio is smaller, so it is used: the 313 units fill the full 100 pixels of width,
        // and the 306 units fill about 97.8 pixels of height.
        double coef2 = (double) this.height / getOrigHeight();
        // A zero width or height gives coef 0, which collapses everything so nothing visible is
        // painted. A negative size gives a negative coef, which mirrors the picture up and to the
        // left of (x, y).
        double coef = Math.min(coef1, coef2);
        // The same factor is used on both axes, so the picture keeps its 313:306 proportions. For
        // a 32x32 request, coef1 = 32/313 ≈ 0.1022 and coef2 = 32/306 ≈ 0.1046, so coef = 0.1022.
        // The height then comes out at 306 · 0.1022 ≈ 31.3, and the spare 0.7 px stays at the
        // bottom because nothing centres the picture.
        g2d.scale(coef, coef);

        // This shift comes after the scale, so it is measured in drawing units, and the painted
        // area's corner (51, 35) lands exactly on (x, y). If it came before the scale, the corner
        // would land at x + 51·coef − 51 instead.
        g2d.translate(-getOrigX(), -getOrigY());
        // paint draws in drawing units. The scale and shift above turn those into the requested
        // size at (x, y).
        paint(g2d);
        // Disposing the copy also discards the composite, paint and stroke that paint left on it.
        g2d.dispose();
    }
}
