/*
 * Draws a fixed vector picture with Java2D and exposes it as a Flamingo ResizableIcon. The static
 * paint method fills and strokes a series of hard-coded shapes in a design space about 96 by 95
 * units. The layers go in this order: a black L-shaped region, two gradient-filled regions, two
 * rows of tick marks and a toothed ring, so later shapes cover earlier ones. paintIcon is the
 * entry point for Swing: it copies the Graphics, scales the design space to the size last given to
 * setDimension, and hands the copy to paint. The width and height fields are the only per-instance
 * state, since paint is static and keeps nothing between calls.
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
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds a target size and renders the shared static drawing at that size; the geometry lives only
 * in paint, so instances differ only in width and height.
 */
public class te_batch_current implements ResizableIcon {
    /**
     * Current target width in pixels, starting at the design width of 96 and replaced by
     * setDimension; paintIcon divides it by 96 to get the horizontal scale ratio.
     */
    int width = getOrigWidth();
    /**
     * Current target height, starting at the design height of 95; paintIcon divides it by 95, and
     * the smaller of the two ratios is used for both axes.
     */
    int height = getOrigHeight();

    /**
     * Renders the picture into g in design units and applies no scaling of its own, so the caller
     * must set up any transform first. The composite, paint and stroke are left as the last group
     * set them, which is why paintIcon passes a disposable copy rather than its caller's Graphics.
     */
    public static void paint(Graphics2D g) {
        // Reused across groups; each group assigns a fresh object before filling or drawing, so no
        // geometry carries over from one group to the next.
        Shape shape = null;
        GeneralPath path = null;
        // inherit the alpha of an incoming SRC_OVER composite
        float origAlpha = 1.0f;
        // An incoming SRC_OVER alpha is carried into every group below, so a caller that fades the
        // icon to 0.5 gets every layer drawn at 0.5. Any other AlphaComposite rule, or a composite
        // of another class, leaves origAlpha at 1.0 and is replaced by SRC_OVER at full opacity.
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) (origComposite);
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved once and restored as the very last step, so after paint returns, g maps
        // coordinates exactly as it did on entry, whatever the nested groups did.
        AffineTransform defaultTransform = g.getTransform();
        {
            // Every group sets the same SRC_OVER composite at origAlpha instead of multiplying by
            // the current one, so nesting depth never dims a layer further than the caller's
            // alpha.
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
            // Save, apply, restore is the pattern at every level: the matrix read here is put back
            // when this block ends, so sibling blocks start from the same coordinate system.
            // Dropping one restore would leave its transform concatenated onto every later group.
            AffineTransform level1Transform = g.getTransform();
            // This and every nested matrix in this method are identity matrices (scale 1, no
            // shear, zero translation), so all coordinates below stay in the caller's design
            // space.
            g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
            {
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                AffineTransform level2Transform = g.getTransform();
                g.transform(
                        new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                {
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                    AffineTransform level3Transform = g.getTransform();
                    g.transform(
                            new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                    {
                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                        AffineTransform level4Transform = g.getTransform();
                        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        {
                            // Solid black six-point polygon from x 1.52 to about 91.06 and y 6.85
                            // to 95.04. It forms a column 30.18 wide on the left joined to a band
                            // 30.18 high along the bottom. It is filled first, so the gradient
                            // regions drawn later cover only its interior and the uncovered margin
                            // stays black.
                            g.setPaint(new Color(0, 0, 0, 255));
                            path = new GeneralPath();
                            path.moveTo(1.52, 95.043);
                            path.lineTo(1.52, 6.846);
                            path.lineTo(31.703, 6.848);
                            path.lineTo(31.703, 64.861);
                            path.lineTo(91.057, 64.861);
                            path.lineTo(91.055, 95.043);
                            path.closePath();
                            {
                                g.fill(path);
                            }
                        }

                        g.setTransform(level4Transform);
                    }

                    {
                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                        AffineTransform level4Transform = g.getTransform();
                        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        {
                            // Builds a border-shaped region from two sub-paths in one GeneralPath.
                            // The first traces the inner L outline from (2.582, 7.908), clockwise
                            // on screen; it ends without closePath, which fill treats as closed.
                            g.setPaint(new Color(0, 0, 0, 255));
                            path = new GeneralPath();
                            path.moveTo(2.582, 7.908);
                            path.lineTo(30.641, 7.91);
                            path.lineTo(30.641, 65.923004);
                            path.lineTo(89.995, 65.924);
                            path.lineTo(89.994, 93.983);
                            path.lineTo(2.582, 93.983);
                            path.lineTo(2.582, 65.924);
                            path.lineTo(2.582, 7.908);
                            {
                                // The second sub-path traces the outer L outline counter-clockwise
                                // on screen, 2.124 units outside the inner one (2.582 - 0.458).
                                // Under GeneralPath's default non-zero winding rule the opposite
                                // directions cancel inside the inner outline, so fill paints only
                                // the band between them. Reversing either sub-path would fill the
                                // whole L.
                                path.moveTo(0.458, 5.784);
                                path.lineTo(0.458, 7.908);
                                path.lineTo(0.458, 65.923996);
                                path.lineTo(0.458, 93.982994);
                                path.lineTo(0.458, 96.105995);
                                path.lineTo(2.582, 96.105995);
                                path.lineTo(89.993004, 96.105995);
                                path.lineTo(92.117004, 96.105995);
                                path.lineTo(92.117004, 93.982994);
                                path.lineTo(92.118004, 65.923996);
                                path.lineTo(92.118004, 63.8);
                                path.lineTo(89.994, 63.8);
                                path.lineTo(32.765003, 63.799);
                                path.lineTo(32.765003, 7.91);
                                path.lineTo(32.765003, 5.787);
                                path.lineTo(30.641003, 5.787);
                                path.lineTo(2.582, 5.784);
                                path.lineTo(0.458, 5.784);
                                path.lineTo(0.458, 5.784);
                                path.closePath();
                            }
                            {
                                // Drawn over the solid polygon in the same black, this band pushes
                                // the outer edge to x 0.458 and y 96.106, slightly beyond the
                                // polygon's 1.52 and 95.043.
                                g.fill(path);
                            }
                        }

                        g.setTransform(level4Transform);
                    }

                    g.setTransform(level3Transform);
                }

                {
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                    AffineTransform level3Transform = g.getTransform();
                    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                    {
                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                        AffineTransform level4Transform = g.getTransform();
                        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                        {
                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                            AffineTransform level5Transform = g.getTransform();
                            g.transform(
                                    new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                            {
                                // The gradient end points are given in a mirrored space; the
                                // attached transform maps (x, y) to (-x - 499.5234, -y - 54.8672).
                                // Traced through it, the start (-545.811, -148.9995) lands at
                                // about (46.29, 94.13) and the end at (46.29, 66.07). The colours
                                // therefore run vertically from (28, 117, 188) at the bottom to
                                // (249, 237, 50) at the top, and NO_CYCLE holds the end colours
                                // beyond those points.
                                g.setPaint(
                                        new LinearGradientPaint(
                                                new Point2D.Double(-545.8109741210938, -148.99949645996094),
                                                new Point2D.Double(-545.8109741210938, -120.93800354003906),
                                                new float[]{0.0f, 0.0347f, 0.07f, 0.105f, 0.1387f, 0.171f, 0.2011f, 0.227f, 0.4011f, 0.7005f, 1.0f},
                                                new Color[]{new Color(28, 117, 188, 255), new Color(85, 137, 171, 255), new Color(136, 155, 156, 255), new Color(178, 170, 144, 255), new Color(211, 182, 134, 255), new Color(234, 190, 128, 255), new Color(248, 195, 123, 255), new Color(253, 197, 122, 255), new Color(252, 203, 112, 255), new Color(251, 218, 84, 255), new Color(249, 237, 50, 255)},
                                                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                                MultipleGradientPaint.ColorSpaceType.SRGB,
                                                new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -499.5234f, -54.8672f)));
                                // Rectangle from x 2.582 to 89.993 and y 66.07 to 94.132 (66.07 +
                                // 28.062), so its height equals the gradient span traced above and
                                // the whole colour ramp shows exactly once, bottom to top.
                                shape = new Rectangle2D.Double(
                                        2.5820000171661377,
                                        66.06999969482422,
                                        87.41100311279297,
                                        28.062000274658203);
                                {
                                    g.fill(shape);
                                }
                            }

                            g.setTransform(level5Transform);
                        }

                        g.setTransform(level4Transform);
                    }

                    {
                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                        AffineTransform level4Transform = g.getTransform();
                        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                        {
                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                            AffineTransform level5Transform = g.getTransform();
                            g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                            {
                                // AffineTransform takes (m00, m10, m01, m11, m02, m12), so this
                                // matrix is a quarter turn, with the 4.371139e-08 terms
                                // effectively zero. It maps (x, y) to about (-y - 163.4902, x +
                                // 60.4526), so the start (-9.3569, -194.1309) lands at (30.64,
                                // 51.10) and the end at (2.58, 51.10). The result is a horizontal
                                // gradient using the rectangle's stops mirrored (0.7005 becomes
                                // 0.2995, and so on), with (249, 237, 50) at the right.
                                g.setPaint(
                                        new LinearGradientPaint(
                                                new Point2D.Double(-9.356900215148926, -194.1309051513672),
                                                new Point2D.Double(-9.356900215148926, -166.07179260253906),
                                                new float[]{0.0f, 0.2995f, 0.5989f, 0.773f, 0.7989f, 0.829f, 0.8613f, 0.895f, 0.93f, 0.9653f, 1.0f},
                                                new Color[]{new Color(249, 237, 50, 255), new Color(251, 218, 84, 255), new Color(252, 203, 112, 255), new Color(253, 197, 122, 255), new Color(248, 195, 123, 255), new Color(234, 190, 128, 255), new Color(211, 182, 134, 255), new Color(178, 170, 144, 255), new Color(136, 155, 156, 255), new Color(85, 137, 171, 255), new Color(28, 117, 188, 255)},
                                                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                                MultipleGradientPaint.ColorSpaceType.SRGB,
                                                new AffineTransform(4.371139e-08f, 1.0f, -1.0f, 4.371139e-08f, -163.4902f, 60.4526f)));
                                {
                                    {
                                        // Four-point region over the left column, x 2.582 to
                                        // 30.641, closed by a diagonal from (2.582, 94.132) to
                                        // (30.641, 66.072). Filled after the rectangle, it covers
                                        // the rectangle's part above-left of that diagonal. Along
                                        // the diagonal both gradients give the same colour; at
                                        // (16.61, 80.10), for example, both sit halfway along
                                        // their ramps, so the seam shows no jump.
                                        path = new GeneralPath();
                                        path.moveTo(30.641, 66.072);
                                        path.lineTo(30.64, 8.059);
                                        path.lineTo(2.582, 8.059);
                                        path.lineTo(2.582, 94.132);
                                        path.closePath();
                                    }
                                    g.fill(path);
                                }
                            }

                            g.setTransform(level5Transform);
                        }

                        g.setTransform(level4Transform);
                    }

                    g.setTransform(level3Transform);
                }

                {
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                    AffineTransform level3Transform = g.getTransform();
                    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                    {
                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                        AffineTransform level4Transform = g.getTransform();
                        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        {
                            g.setPaint(new Color(0, 0, 0, 255));
                            g.setStroke(
                                    new BasicStroke(
                                            2.8545f,
                                            BasicStroke.CAP_ROUND,
                                            BasicStroke.JOIN_MITER,
                                            10.0f,
                                            null,
                                            0.0f));
                            // First of six vertical ticks, each running from about y 65.76 to
                            // 73.04 (7.28 long). They step right by about 10.63 units: 31.78,
                            // 42.41, 53.04, 63.66, 74.29 and 84.92.
                            shape = new Line2D.Float(31.779f, 65.76f, 31.778f, 73.043f);
                            {
                                g.draw(shape);
                            }
                        }

                        g.setTransform(level4Transform);
                    }

                    {
                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                        AffineTransform level4Transform = g.getTransform();
                        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        {
                            g.setPaint(new Color(0, 0, 0, 255));
                            g.setStroke(
                                    new BasicStroke(
                                            2.8545f,
                                            BasicStroke.CAP_ROUND,
                                            BasicStroke.JOIN_MITER,
                                            10.0f,
                                            null,
                                            0.0f));
                            // Second tick; its end x differs from its start x by 0.002, far below
                            // a pixel at icon sizes.
                            shape = new Line2D.Float(42.408f, 65.762f, 42.406f, 73.043f);
                            {
                                g.draw(shape);
                            }
                        }

                        g.setTransform(level4Transform);
                    }

                    {
                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                        AffineTransform level4Transform = g.getTransform();
                        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        {
                            g.setPaint(new Color(0, 0, 0, 255));
                            g.setStroke(
                                    new BasicStroke(
                                            2.8545f,
                                            BasicStroke.CAP_ROUND,
                                            BasicStroke.JOIN_MITER,
                                            10.0f,
                                            null,
                                            0.0f));
                            shape = new Line2D.Float(53.035f, 65.761f, 53.035f, 73.042f);
                            {
                                g.draw(shape);
                            }
                        }

                        g.setTransform(level4Transform);
                    }

                    {
                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                        AffineTransform level4Transform = g.getTransform();
                        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0f));

                        {
                            g.setPaint(new Color(0, 0, 0, 255));
                            g.setStroke(
                                    new BasicStroke(
                                            2.8545f,
                                            BasicStroke.CAP_ROUND,
                                            BasicStroke.JOIN_MITER,
                                            10.0f,
                                            null,
                                            0.0f));
                            shape = new Line2D.Float(63.661f, 65.761f, 63.661f, 73.042f);
                            {
                                g.draw(shape);
                            }
                        }

                        g.setTransform(level4Transform);
                    }

                    {
                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                        AffineTransform level4Transform = g.getTransform();
                        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        {
                            g.setPaint(new Color(0, 0, 0, 255));
                            g.setStroke(
                                    new BasicStroke(
                                            2.8545f,
                                            BasicStroke.CAP_ROUND,
                                            BasicStroke.JOIN_MITER,
                                            10.0f,
                                            null,
                                            0.0f));
                            shape = new Line2D.Float(74.29f, 65.761f, 74.289f, 73.042f);
                            {
                                g.draw(shape);
                            }
                        }

                        g.setTransform(level4Transform);
                    }

                    {
                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                        AffineTransform level4Transform = g.getTransform();
                        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        {
                            g.setPaint(new Color(0, 0, 0, 255));
                            g.setStroke(
                                    new BasicStroke(
                                            2.8545f,
                                            BasicStroke.CAP_ROUND,
                                            BasicStroke.JOIN_MITER,
                                            10.0f,
                                            null,
                                            0.0f));
                            // Last vertical tick at x about 84.92, about 5.08 left of the gradient
                            // rectangle's right edge at 89.993.
                            shape = new Line2D.Float(84.918f, 65.761f, 84.917f, 73.042f);
                            {
                                g.draw(shape);
                            }
                        }

                        g.setTransform(level4Transform);
                    }

                    g.setTransform(level3Transform);
                }

                {
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                    AffineTransform level3Transform = g.getTransform();
                    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                    {
                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                        AffineTransform level4Transform = g.getTransform();
                        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        {
                            g.setPaint(new Color(0, 0, 0, 255));
                            g.setStroke(
                                    new BasicStroke(
                                            2.8545f,
                                            BasicStroke.CAP_ROUND,
                                            BasicStroke.JOIN_MITER,
                                            10.0f,
                                            null,
                                            0.0f));
                            // First of six horizontal ticks, each running leftwards from about x
                            // 31.08 to 23.798, the same 7.28 length as the vertical ones. They sit
                            // at y 11.91, 22.54, 33.17, 43.79, 54.42 and 65.05, again about 10.63
                            // apart.
                            shape = new Line2D.Float(31.077f, 11.912f, 23.798f, 11.912f);
                            {
                                g.draw(shape);
                            }
                        }

                        g.setTransform(level4Transform);
                    }

                    {
                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                        AffineTransform level4Transform = g.getTransform();
                        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        {
                            g.setPaint(new Color(0, 0, 0, 255));
                            g.setStroke(
                                    new BasicStroke(
                                            2.8545f,
                                            BasicStroke.CAP_ROUND,
                                            BasicStroke.JOIN_MITER,
                                            10.0f,
                                            null,
                                            0.0f));
                            shape = new Line2D.Float(31.077f, 22.539f, 23.798f, 22.539f);
                            {
                                g.draw(shape);
                            }
                        }

                        g.setTransform(level4Transform);
                    }

                    {
                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                        AffineTransform level4Transform = g.getTransform();
                        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        {
                            g.setPaint(new Color(0, 0, 0, 255));
                            g.setStroke(
                                    new BasicStroke(
                                            2.8545f,
                                            BasicStroke.CAP_ROUND,
                                            BasicStroke.JOIN_MITER,
                                            10.0f,
                                            null,
                                            0.0f));
                            shape = new Line2D.Float(31.077f, 33.167f, 23.798f, 33.167f);
                            {
                                g.draw(shape);
                            }
                        }

                        g.setTransform(level4Transform);
                    }

                    {
                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                        AffineTransform level4Transform = g.getTransform();
                        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        {
                            g.setPaint(new Color(0, 0, 0, 255));
                            g.setStroke(
                                    new BasicStroke(
                                            2.8545f,
                                            BasicStroke.CAP_ROUND,
                                            BasicStroke.JOIN_MITER,
                                            10.0f,
                                            null,
                                            0.0f));
                            shape = new Line2D.Float(31.079f, 43.792f, 23.798f, 43.792f);
                            {
                                g.draw(shape);
                            }
                        }

                        g.setTransform(level4Transform);
                    }

                    {
                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                        AffineTransform level4Transform = g.getTransform();
                        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        {
                            g.setPaint(new Color(0, 0, 0, 255));
                            g.setStroke(
                                    new BasicStroke(
                                            2.8545f,
                                            BasicStroke.CAP_ROUND,
                                            BasicStroke.JOIN_MITER,
                                            10.0f,
                                            null,
                                            0.0f));
                            shape = new Line2D.Float(31.078f, 54.422f, 23.798f, 54.422f);
                            {
                                g.draw(shape);
                            }
                        }

                        g.setTransform(level4Transform);
                    }

                    {
                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                        AffineTransform level4Transform = g.getTransform();
                        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        {
                            g.setPaint(new Color(0, 0, 0, 255));
                            g.setStroke(
                                    new BasicStroke(
                                            2.8545f,
                                            BasicStroke.CAP_ROUND,
                                            BasicStroke.JOIN_MITER,
                                            10.0f,
                                            null,
                                            0.0f));
                            // At y about 65.05 this tick ends close to the first vertical tick's
                            // start at (31.78, 65.76); with cap radius 1.427 the two strokes
                            // overlap at that corner.
                            shape = new Line2D.Float(31.079f, 65.048f, 23.798f, 65.049f);
                            {
                                g.draw(shape);
                            }
                        }

                        g.setTransform(level4Transform);
                    }

                    g.setTransform(level3Transform);
                }

                g.setTransform(level2Transform);
            }

            {
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                AffineTransform level2Transform = g.getTransform();
                g.transform(
                        new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                {
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                    AffineTransform level3Transform = g.getTransform();
                    g.transform(
                            new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                    {
                        // Radial gradient centred at (70.73, 26.45) with radius 24.27 and its
                        // focus on the centre. Fraction 0.0368 sits about 0.89 units out and 0.908
                        // about 22.03 units out, so with NO_CYCLE everything beyond 22.03 gets
                        // (240, 90, 42). The first two colours have alpha 253 and 243, so parts of
                        // the fill are slightly translucent even when origAlpha is 1.
                        g.setPaint(
                                new RadialGradientPaint(
                                        new Point2D.Double(70.7323989868164, 26.448200225830078),
                                        24.2666f,
                                        new Point2D.Double(70.7323989868164, 26.448200225830078),
                                        new float[]{0.0368f, 0.4601f, 0.908f},
                                        new Color[]{new Color(250, 221, 177, 253), new Color(238, 167, 31, 243), new Color(240, 90, 42, 255)},
                                        MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                        MultipleGradientPaint.ColorSpaceType.SRGB,
                                        new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
                        // Toothed outline around the gradient centre, going from the right side up
                        // over the top, down the left and back, which is counter-clockwise on
                        // screen. It alternates straight runs with a cubic curve at each tooth
                        // base and spans x 46.47 to 95.0 and y 2.18 to 50.71.
                        path = new GeneralPath();
                        path.moveTo(89.835, 23.629);
                        path.curveTo(87.216995, 22.553, 85.922, 19.017, 87.241, 16.555);
                        path.lineTo(89.88, 11.633);
                        path.lineTo(87.398994, 8.797001);
                        path.lineTo(82.245995, 10.9470005);
                        path.curveTo(79.635994, 12.038, 76.218994, 10.451, 75.411995, 7.7800007);
                        path.lineTo(73.796, 2.4340005);
                        path.lineTo(70.037994, 2.1820004);
                        path.lineTo(67.912994, 7.3480005);
                        path.curveTo(66.837, 9.964001, 63.299995, 11.26, 60.838993, 9.940001);
                        path.lineTo(55.915993, 7.3020005);
                        path.lineTo(53.082993, 9.782001);
                        path.lineTo(55.23199, 14.938001);
                        path.curveTo(56.32099, 17.548, 54.73699, 20.964, 52.062992, 21.771);
                        path.lineTo(46.71799, 23.387);
                        path.lineTo(46.465992, 27.144);
                        path.lineTo(51.631992, 29.269);
                        path.curveTo(54.246994, 30.345, 55.54399, 33.882, 54.22499, 36.342);
                        path.lineTo(51.58499, 41.263);
                        path.lineTo(54.06499, 44.099);
                        path.lineTo(59.21799, 41.95);
                        path.curveTo(61.82899, 40.861, 65.246994, 42.445, 66.05499, 45.118);
                        path.lineTo(67.66799, 50.464);
                        path.lineTo(71.42799, 50.714);
                        path.lineTo(73.55399, 45.548);
                        path.curveTo(74.62799, 42.933, 78.16499, 41.637, 80.62599, 42.957);
                        path.lineTo(85.54799, 45.596);
                        path.lineTo(88.38299, 43.116);
                        path.lineTo(86.23299, 37.962);
                        path.curveTo(85.14399, 35.352, 86.72899, 31.933002, 89.402985, 31.127003);
                        path.lineTo(94.747986, 29.513002);
                        path.lineTo(94.999985, 25.754002);
                        path.lineTo(89.835, 23.629);
                        path.closePath();
                        {
                            // Inner hole built from four cubic arcs approximating an ellipse
                            // centred at (70.54, 26.63) with half-axes 12.03 and 11.32. It is
                            // traced bottom, left, top, right, which is clockwise on screen and
                            // opposite to the outer outline. The non-zero rule therefore leaves it
                            // unfilled, and since no earlier layer reaches this area, whatever
                            // lies behind the icon shows through.
                            path.moveTo(70.538, 37.954);
                            path.curveTo(63.893, 37.954, 58.506004, 32.885998, 58.506004, 26.633);
                            path.curveTo(58.506004, 20.379, 63.894005, 15.308, 70.538, 15.308);
                            path.curveTo(77.182, 15.308, 82.57, 20.378, 82.57, 26.633);
                            path.curveTo(82.569, 32.886, 77.183, 37.954, 70.538, 37.954);
                            path.closePath();
                        }
                        {
                            g.fill(path);
                        }
                    }

                    {
                        // Outline pass over the same shape: a 1.4683-wide butt-capped stroke in
                        // (85, 16, 13) at alpha 253. It runs after the fill so its inner half,
                        // about 0.73 units, lies on top of the gradient edge; with the two passes
                        // swapped, the fill would cover that half.
                        g.setPaint(new Color(85, 16, 13, 253));
                        g.setStroke(
                                new BasicStroke(
                                        1.4683f,
                                        BasicStroke.CAP_BUTT,
                                        BasicStroke.JOIN_MITER,
                                        10.0f,
                                        null,
                                        0.0f));
                        // Rebuilt point for point from the fill path above, and the two must stay
                        // identical for the outline to sit on the fill's edge. Because the hole
                        // sub-path is included, the stroke also rings the hole.
                        path = new GeneralPath();
                        path.moveTo(89.835, 23.629);
                        path.curveTo(87.216995, 22.553, 85.922, 19.017, 87.241, 16.555);
                        path.lineTo(89.88, 11.633);
                        path.lineTo(87.398994, 8.797001);
                        path.lineTo(82.245995, 10.9470005);
                        path.curveTo(79.635994, 12.038, 76.218994, 10.451, 75.411995, 7.7800007);
                        path.lineTo(73.796, 2.4340005);
                        path.lineTo(70.037994, 2.1820004);
                        path.lineTo(67.912994, 7.3480005);
                        path.curveTo(66.837, 9.964001, 63.299995, 11.26, 60.838993, 9.940001);
                        path.lineTo(55.915993, 7.3020005);
                        path.lineTo(53.082993, 9.782001);
                        path.lineTo(55.23199, 14.938001);
                        path.curveTo(56.32099, 17.548, 54.73699, 20.964, 52.062992, 21.771);
                        path.lineTo(46.71799, 23.387);
                        path.lineTo(46.465992, 27.144);
                        path.lineTo(51.631992, 29.269);
                        path.curveTo(54.246994, 30.345, 55.54399, 33.882, 54.22499, 36.342);
                        path.lineTo(51.58499, 41.263);
                        path.lineTo(54.06499, 44.099);
                        path.lineTo(59.21799, 41.95);
                        path.curveTo(61.82899, 40.861, 65.246994, 42.445, 66.05499, 45.118);
                        path.lineTo(67.66799, 50.464);
                        path.lineTo(71.42799, 50.714);
                        path.lineTo(73.55399, 45.548);
                        path.curveTo(74.62799, 42.933, 78.16499, 41.637, 80.62599, 42.957);
                        path.lineTo(85.54799, 45.596);
                        path.lineTo(88.38299, 43.116);
                        path.lineTo(86.23299, 37.962);
                        path.curveTo(85.14399, 35.352, 86.72899, 31.933002, 89.402985, 31.127003);
                        path.lineTo(94.747986, 29.513002);
                        path.lineTo(94.999985, 25.754002);
                        path.lineTo(89.835, 23.629);
                        path.closePath();
                        {
                            path.moveTo(70.538, 37.954);
                            path.curveTo(63.893, 37.954, 58.506004, 32.885998, 58.506004, 26.633);
                            path.curveTo(58.506004, 20.379, 63.894005, 15.308, 70.538, 15.308);
                            path.curveTo(77.182, 15.308, 82.57, 20.378, 82.57, 26.633);
                            path.curveTo(82.569, 32.886, 77.183, 37.954, 70.538, 37.954);
                            path.closePath();
                        }
                        {
                            g.draw(path);
                        }
                    }

                    g.setTransform(level3Transform);
                }

                g.setTransform(level2Transform);
            }

            g.setTransform(level1Transform);
        }

        g.setTransform(defaultTransform);
    }

    /**
     * Design x that paintIcon moves to the icon's left edge: after scaling it translates by -1, so
     * a design point at x 1 lands at the x passed to paintIcon.
     */
    public static int getOrigX() {
        return 1;
    }

    /**
     * Design y moved to the icon's top edge the same way; a design point at y 2 lands at the y
     * passed to paintIcon.
     */
    public static int getOrigY() {
        return 2;
    }

    /**
     * Design width, used both as the initial width and as the divisor for the horizontal scale
     * ratio.
     */
    public static int getOrigWidth() {
        return 96;
    }

    /**
     * Design height, used both as the initial height and as the divisor for the vertical scale
     * ratio.
     */
    public static int getOrigHeight() {
        return 95;
    }

    /**
     * Reports the stored size, not the drawn extent; paintIcon uses one scale for both axes, so
     * for a size whose aspect differs from 96 by 95 the picture fills less than this along one
     * axis.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Only stores the size for later paintIcon calls and triggers no repaint. A null d throws
     * NullPointerException at d.width, and a zero in either component makes the scale 0, so
     * nothing is visible.
     */
    @Override
    public void setDimension(Dimension d) {
        this.width = d.width;
        this.height = d.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy from create(), so the transform, hint, composite, paint and stroke
        // changes made here and inside paint never reach the caller's Graphics. The cast throws
        // ClassCastException if g is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        // Antialiasing smooths the curved, diagonal and round-capped edges, which matter most when
        // the picture is scaled down.
        g2d.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The order of the three transform steps matters: a design point p ends up at x + coef *
        // (p.x - 1), y + coef * (p.y - 2). With coef 0.5, for example, the design point (49, 2)
        // lands at (x + 24, y).
        g2d.translate(x, y);
        // One uniform factor keeps the aspect ratio. For a 48 by 48 size, 48/96 = 0.5 and 48/95 ≈
        // 0.505, so coef is 0.5 and the picture covers 48 by 47.5 pixels from the top-left,
        // leaving half a pixel unused at the bottom.
        double coef1 = (double) this.width / getOrigWidth();
        double coef2 = (double) this.height / getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        // paint draws in design units under the scale set above and undoes its own nested
        // transforms before returning.
        paint(g2d);
        // Releases the copy; the caller's Graphics keeps its original state.
        g2d.dispose();
    }

}
