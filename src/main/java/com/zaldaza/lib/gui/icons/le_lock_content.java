/*
 * Paints a fixed 128 by 128 vector picture through Java2D and exposes it as a Flamingo
 * ResizableIcon. The static paint method draws every layer in design coordinates, back to front,
 * as filled or stroked shapes with solid colors and gradients. Later fills cover earlier ones, so
 * the order of the blocks decides what stays visible. The instance keeps only a target width and
 * height, which setDimension changes. paintIcon copies the Graphics, scales the copy by the
 * smaller of the width and height ratios to the 128-unit design size, and hands it to paint, using
 * the getOrig values as the design box it divides by.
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
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance holds its own mutable width and height, while the drawing itself is static and
 * shared, so instances differ only in the size they paint at.
 */
public class le_lock_content implements ResizableIcon {

    /**
     * Draws the picture into g at design size, in units of 0 to 128 on each axis, under g's
     * current transform. It returns g's transform to what it found, but the paint, stroke and
     * composite stay set to the last layer's values. A caller that needs those afterwards should
     * pass a copy, as paintIcon does.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        Paint paint;
        Stroke stroke;
// Opacity applied to every layer. It stays 1.0 unless the caller's composite is an AlphaComposite
// with the SRC_OVER rule.
float origAlpha = 1.0f;

Composite origComposite = g.getComposite();
if (origComposite instanceof AlphaComposite) {
AlphaComposite origAlphaComposite =
(AlphaComposite)origComposite;
// Only a SRC_OVER rule passes its alpha through. With SRC_OVER at 0.5, every layer is painted at
// half opacity. A composite with another rule, or one that is not an AlphaComposite, is replaced
// by an opaque SRC_OVER for the whole drawing.
if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
origAlpha = origAlphaComposite.getAlpha();
}
}

    // Saved so the last step can put the caller's transform back after all the nested save points
    // have been popped.
    AffineTransform defaultTransform = g.getTransform();
    // Each block of the drawing re-sets this same composite, so only origAlpha decides layer
    // opacity; the 1.0f factor leaves it unchanged.
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform0 = g.getTransform();
    // Every AffineTransform appended in this method is the identity (scale 1, translation 0, and
    // -0.0 equals 0.0), so these steps change nothing on screen. The getTransform calls around
    // them act as nested save points, which the matching setTransform calls pop in reverse order.
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform1 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform2 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform3 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform4 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform5 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    // First layer, in solid black: four subpaths filled together under GeneralPath's default
    // non-zero winding rule.
    paint = new Color(0, 0, 0, 255);
    // The first subpath traces the arch and box clockwise on screen over x 63.15 to 125.71 and y
    // 40.3 to 125.7. The third traces a larger outline counterclockwise over x 60.86 to 128 and y
    // 38 to 128. Their windings cancel inside, leaving a band about 2.3 units wide (63.152 -
    // 60.856 = 2.296). The second and fourth subpaths, around the opening under the arch, pair the
    // same way and leave a band about 2.4 wide (80.287 - 77.898).
    shape = new GeneralPath();
    ((GeneralPath)shape).moveTo(95.16f, 40.296f);
    ((GeneralPath)shape).curveTo(108.457f, 40.296f, 119.23801f, 54.652f, 119.244f, 72.36301f);
    ((GeneralPath)shape).lineTo(119.65501f, 72.36301f);
    ((GeneralPath)shape).curveTo(122.99701f, 72.36301f, 125.70601f, 75.452f, 125.70601f, 79.259f);
    ((GeneralPath)shape).lineTo(125.70601f, 79.267006f);
    ((GeneralPath)shape).lineTo(125.70601f, 118.795006f);
    ((GeneralPath)shape).lineTo(125.70601f, 118.80401f);
    ((GeneralPath)shape).curveTo(125.70601f, 122.61101f, 122.99601f, 125.699005f, 119.65501f, 125.699005f);
    ((GeneralPath)shape).lineTo(69.203f, 125.699005f);
    ((GeneralPath)shape).curveTo(69.065f, 125.699005f, 68.93301f, 125.67901f, 68.799f, 125.66901f);
    ((GeneralPath)shape).curveTo(68.717f, 125.66401f, 68.632f, 125.661f, 68.551f, 125.65101f);
    ((GeneralPath)shape).curveTo(68.412f, 125.63401f, 68.28f, 125.60801f, 68.144005f, 125.58201f);
    ((GeneralPath)shape).curveTo(68.053f, 125.56301f, 67.961006f, 125.54201f, 67.872f, 125.519005f);
    ((GeneralPath)shape).curveTo(67.743004f, 125.489006f, 67.615f, 125.450005f, 67.49f, 125.408005f);
    ((GeneralPath)shape).curveTo(67.395996f, 125.378006f, 67.306f, 125.340004f, 67.217995f, 125.30401f);
    ((GeneralPath)shape).curveTo(67.09699f, 125.25701f, 66.976f, 125.211006f, 66.86099f, 125.157005f);
    ((GeneralPath)shape).curveTo(66.70899f, 125.08401f, 66.56199f, 124.99801f, 66.41599f, 124.91401f);
    ((GeneralPath)shape).curveTo(66.29499f, 124.84101f, 66.17799f, 124.76401f, 66.062f, 124.68101f);
    ((GeneralPath)shape).curveTo(65.952995f, 124.60901f, 65.848f, 124.534004f, 65.745995f, 124.45201f);
    ((GeneralPath)shape).curveTo(65.663994f, 124.38701f, 65.58599f, 124.31901f, 65.507996f, 124.24901f);
    ((GeneralPath)shape).curveTo(65.40099f, 124.158005f, 65.298f, 124.060005f, 65.197f, 123.95501f);
    ((GeneralPath)shape).curveTo(65.131996f, 123.89101f, 65.067f, 123.82801f, 65.006f, 123.76101f);
    ((GeneralPath)shape).curveTo(64.875f, 123.615005f, 64.752f, 123.46701f, 64.631996f, 123.309006f);
    ((GeneralPath)shape).curveTo(64.605995f, 123.27701f, 64.576996f, 123.245f, 64.55299f, 123.21001f);
    ((GeneralPath)shape).curveTo(64.40599f, 123.01101f, 64.271996f, 122.8f, 64.145996f, 122.58101f);
    ((GeneralPath)shape).curveTo(64.13899f, 122.56801f, 64.126f, 122.54301f, 64.126f, 122.54301f);
    ((GeneralPath)shape).curveTo(63.675f, 121.75201f, 63.364998f, 120.84201f, 63.232f, 119.87001f);
    ((GeneralPath)shape).lineTo(63.231f, 119.87001f);
    ((GeneralPath)shape).curveTo(63.23f, 119.86501f, 63.231f, 119.86201f, 63.23f, 119.85701f);
    ((GeneralPath)shape).curveTo(63.184f, 119.51501f, 63.154f, 119.16901f, 63.152f, 118.81201f);
    ((GeneralPath)shape).curveTo(63.152f, 118.80901f, 63.152f, 118.806015f, 63.152f, 118.80401f);
    ((GeneralPath)shape).lineTo(63.152f, 118.796005f);
    ((GeneralPath)shape).lineTo(63.152f, 116.106f);
    ((GeneralPath)shape).lineTo(63.152f, 113.431f);
    ((GeneralPath)shape).lineTo(63.152f, 109.669f);
    ((GeneralPath)shape).lineTo(63.152f, 106.997f);
    ((GeneralPath)shape).lineTo(63.152f, 103.236f);
    ((GeneralPath)shape).lineTo(63.152f, 100.562f);
    ((GeneralPath)shape).lineTo(63.152f, 96.8f);
    ((GeneralPath)shape).lineTo(63.152f, 94.12701f);
    ((GeneralPath)shape).lineTo(63.152f, 90.366005f);
    ((GeneralPath)shape).lineTo(63.152f, 87.692f);
    ((GeneralPath)shape).lineTo(63.152f, 83.928f);
    ((GeneralPath)shape).lineTo(63.152f, 81.255005f);
    ((GeneralPath)shape).lineTo(63.152f, 79.267006f);
    ((GeneralPath)shape).lineTo(63.152f, 79.26f);
    ((GeneralPath)shape).curveTo(63.152f, 78.966f, 63.173f, 78.674f, 63.205f, 78.387f);
    ((GeneralPath)shape).curveTo(63.208f, 78.366f, 63.212f, 78.343f, 63.215f, 78.32f);
    ((GeneralPath)shape).curveTo(63.618f, 74.957f, 66.143f, 72.362f, 69.205f, 72.362f);
    ((GeneralPath)shape).lineTo(71.072f, 72.362f);
    ((GeneralPath)shape).curveTo(71.081f, 54.652f, 81.862f, 40.296f, 95.16f, 40.296f);
    ((GeneralPath)shape).moveTo(77.898f, 72.363f);
    ((GeneralPath)shape).lineTo(112.41901f, 72.363f);
    ((GeneralPath)shape).curveTo(112.412f, 59.675f, 104.687004f, 49.388f, 95.159004f, 49.388f);
    ((GeneralPath)shape).curveTo(85.631f, 49.389f, 77.906f, 59.676f, 77.898f, 72.363f);
    ((GeneralPath)shape).moveTo(95.16f, 38.0f);
    ((GeneralPath)shape).curveTo(81.21001f, 38.0f, 69.75f, 52.19f, 68.836006f, 70.076004f);
    ((GeneralPath)shape).curveTo(64.836006f, 70.269005f, 61.479008f, 73.617004f, 60.939007f, 78.019005f);
    ((GeneralPath)shape).lineTo(60.933006f, 78.05401f);
    ((GeneralPath)shape).lineTo(60.923008f, 78.13901f);
    ((GeneralPath)shape).curveTo(60.87801f, 78.54901f, 60.856007f, 78.91701f, 60.856007f, 79.26201f);
    ((GeneralPath)shape).lineTo(60.856007f, 81.25701f);
    ((GeneralPath)shape).lineTo(60.856007f, 83.931015f);
    ((GeneralPath)shape).lineTo(60.856007f, 87.694016f);
    ((GeneralPath)shape).lineTo(60.856007f, 90.36802f);
    ((GeneralPath)shape).lineTo(60.856007f, 94.12802f);
    ((GeneralPath)shape).lineTo(60.856007f, 96.803024f);
    ((GeneralPath)shape).lineTo(60.856007f, 100.565025f);
    ((GeneralPath)shape).lineTo(60.856007f, 103.24003f);
    ((GeneralPath)shape).lineTo(60.856007f, 107.00203f);
    ((GeneralPath)shape).lineTo(60.856007f, 109.67303f);
    ((GeneralPath)shape).lineTo(60.856007f, 113.43503f);
    ((GeneralPath)shape).lineTo(60.856007f, 116.11103f);
    ((GeneralPath)shape).lineTo(60.856007f, 118.80103f);
    ((GeneralPath)shape).lineTo(60.856007f, 118.979034f);
    ((GeneralPath)shape).lineTo(60.859005f, 119.00004f);
    ((GeneralPath)shape).curveTo(60.866005f, 119.32904f, 60.892006f, 119.66304f, 60.935005f, 120.01504f);
    ((GeneralPath)shape).lineTo(60.935005f, 120.284035f);
    ((GeneralPath)shape).lineTo(60.997005f, 120.450035f);
    ((GeneralPath)shape).curveTo(61.186005f, 121.601036f, 61.563004f, 122.67903f, 62.118004f, 123.657036f);
    ((GeneralPath)shape).curveTo(62.136005f, 123.69204f, 62.156002f, 123.730034f, 62.172005f, 123.756035f);
    ((GeneralPath)shape).curveTo(62.337006f, 124.04104f, 62.515003f, 124.31503f, 62.704006f, 124.57004f);
    ((GeneralPath)shape).curveTo(62.739006f, 124.62004f, 62.786007f, 124.67804f, 62.832005f, 124.73704f);
    ((GeneralPath)shape).curveTo(62.963005f, 124.909035f, 63.123005f, 125.09904f, 63.294006f, 125.29304f);
    ((GeneralPath)shape).curveTo(63.392006f, 125.39904f, 63.479008f, 125.48504f, 63.567005f, 125.574036f);
    ((GeneralPath)shape).curveTo(63.698006f, 125.71104f, 63.850006f, 125.855034f, 64.006004f, 125.991035f);
    ((GeneralPath)shape).curveTo(64.089005f, 126.06403f, 64.19401f, 126.15204f, 64.3f, 126.240036f);
    ((GeneralPath)shape).curveTo(64.453f, 126.36304f, 64.59901f, 126.46903f, 64.749f, 126.57004f);
    ((GeneralPath)shape).curveTo(64.911f, 126.685036f, 65.072f, 126.79104f, 65.241f, 126.89104f);
    ((GeneralPath)shape).lineTo(65.252f, 126.89804f);
    ((GeneralPath)shape).lineTo(65.294f, 126.92304f);
    ((GeneralPath)shape).curveTo(65.483f, 127.03204f, 65.677f, 127.142044f, 65.873f, 127.23504f);
    ((GeneralPath)shape).curveTo(66.042f, 127.31304f, 66.199f, 127.37704f, 66.357f, 127.43804f);
    ((GeneralPath)shape).lineTo(66.411f, 127.459045f);
    ((GeneralPath)shape).curveTo(66.535f, 127.51005f, 66.66f, 127.556046f, 66.788f, 127.598045f);
    ((GeneralPath)shape).curveTo(66.950005f, 127.65105f, 67.131004f, 127.70605f, 67.314f, 127.751045f);
    ((GeneralPath)shape).curveTo(67.43f, 127.781044f, 67.547005f, 127.807045f, 67.666f, 127.833046f);
    ((GeneralPath)shape).lineTo(67.688f, 127.83804f);
    ((GeneralPath)shape).lineTo(67.71001f, 127.84304f);
    ((GeneralPath)shape).lineTo(67.76001f, 127.85304f);
    ((GeneralPath)shape).curveTo(67.93401f, 127.88504f, 68.10601f, 127.917046f, 68.28301f, 127.93904f);
    ((GeneralPath)shape).curveTo(68.389015f, 127.95304f, 68.50601f, 127.960045f, 68.62101f, 127.96604f);
    ((GeneralPath)shape).lineTo(68.70301f, 127.973045f);
    ((GeneralPath)shape).curveTo(68.86801f, 127.99104f, 69.03201f, 128.00204f, 69.20201f, 128.00204f);
    ((GeneralPath)shape).lineTo(119.65201f, 128.00204f);
    ((GeneralPath)shape).curveTo(124.255005f, 128.00204f, 128.0f, 123.87904f, 128.0f, 118.81004f);
    ((GeneralPath)shape).lineTo(128.0f, 79.27004f);
    ((GeneralPath)shape).curveTo(128.0f, 74.890045f, 125.211f, 71.21804f, 121.489f, 70.294044f);
    ((GeneralPath)shape).curveTo(120.66f, 52.305f, 109.165f, 38.0f, 95.16f, 38.0f);
    ((GeneralPath)shape).lineTo(95.16f, 38.0f);
    ((GeneralPath)shape).closePath();
    ((GeneralPath)shape).moveTo(80.287f, 70.066f);
    ((GeneralPath)shape).curveTo(81.123f, 59.741f, 87.475006f, 51.684002f, 95.16f, 51.684002f);
    ((GeneralPath)shape).curveTo(102.844f, 51.684002f, 109.19501f, 59.741f, 110.033005f, 70.066f);
    ((GeneralPath)shape).lineTo(80.287f, 70.066f);
    ((GeneralPath)shape).lineTo(80.287f, 70.066f);
    ((GeneralPath)shape).closePath();
    // Fill rather than draw, so the bands are solid regions whose width comes from the geometry
    // and not from the current stroke.
    g.setPaint(paint);
    g.fill(shape);
    // Both restores yield the same identity-built transform, and together they close the save
    // points opened before this layer.
    g.setTransform(transform5);
    g.setTransform(transform4);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform6 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // This save point opens and closes with nothing drawn in between, so g is left exactly as it
    // was.
    g.setTransform(transform6);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform7 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    // The gradient is defined in another space and mapped back by its own transform. The center
    // (276.7285, 856.1045) becomes x = 0.8901 * 276.7285 - 151.1595 ≈ 95.16 and y = 1.1857 *
    // 856.1045 - 942.7013 ≈ 72.38, the middle of the arch's base. Radius 27.0616 stretches to
    // about 24.09 across and 32.09 up, matching the arch's outer half-width and height. With
    // NO_CYCLE, points nearer than 0.7485 of the radius keep the first black, and points past
    // 0.9816 keep the last black.
    paint = new RadialGradientPaint(new Point2D.Double(276.7284851074219, 856.1044921875), 27.0616f, new Point2D.Double(276.7284851074219, 856.1044921875), new float[] {0.7485f,0.8344f,0.8896f,0.9264f,0.9816f,},
    new Color[] {new Color(0, 0, 0, 255), new Color(109, 110, 113, 255), new Color(188, 190, 192, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255), }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.8901f, 0.0f, 0.0f, 1.1857f, -151.1595f, -942.7013f));
    // Arch band only. Its outer curve meets the base at x 71.07 and 119.24 and its inner curve at
    // 77.89 and 112.42, so the opening underneath stays uncovered.
    shape = new GeneralPath();
    ((GeneralPath)shape).moveTo(95.16f, 49.389f);
    ((GeneralPath)shape).curveTo(104.691f, 49.389f, 112.421005f, 59.684f, 112.421005f, 72.382f);
    ((GeneralPath)shape).lineTo(119.244f, 72.382f);
    ((GeneralPath)shape).curveTo(119.244f, 54.663002f, 108.46001f, 40.297005f, 95.158005f, 40.297005f);
    ((GeneralPath)shape).curveTo(81.857f, 40.297005f, 71.07001f, 54.663006f, 71.07001f, 72.382f);
    ((GeneralPath)shape).lineTo(77.894005f, 72.382f);
    ((GeneralPath)shape).curveTo(77.897f, 59.683f, 85.628f, 49.389f, 95.16f, 49.389f);
    ((GeneralPath)shape).closePath();
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(transform7);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform8 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform9 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    // After its translation of -126, -879, the gradient runs horizontally from x 62.613 to 126.244
    // at y 99.01, exactly the left and right edges of the box it fills. The stops end at 0.908, so
    // with NO_CYCLE everything right of 62.613 + 0.908 * 63.631 ≈ 120.39 keeps the last color.
    paint = new LinearGradientPaint(new Point2D.Double(188.61329650878906, 978.0145874023438), new Point2D.Double(252.2440948486328, 978.0145874023438), new float[] {0.0f,0.0081f,0.1023f,0.1915f,0.2733f,0.345f,0.3988f,0.5143f,0.6929f,0.908f,}, new Color[] {new Color(241, 90, 41, 255), new Color(241, 94, 41, 255), new Color(245, 132, 37, 255), new Color(249, 159, 31, 255), new Color(252, 179, 24, 255), new Color(254, 191, 16, 255), new Color(255, 196, 12, 255), new Color(254, 190, 17, 255), new Color(251, 174, 25, 255), new Color(248, 149, 31, 255), }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -126.0f, -879.0f));
    // Rounded box over x 62.613 to 126.244 and y 71.8 to 126.23, reaching partway into the first
    // layer's black band, which runs from 60.86 to 63.15 on the left.
    shape = new GeneralPath();
    ((GeneralPath)shape).moveTo(69.203f, 126.23f);
    ((GeneralPath)shape).curveTo(65.57f, 126.23f, 62.613003f, 122.894005f, 62.613003f, 118.792f);
    ((GeneralPath)shape).lineTo(62.613003f, 79.237f);
    ((GeneralPath)shape).curveTo(62.613003f, 75.135f, 65.571f, 71.798996f, 69.203f, 71.798996f);
    ((GeneralPath)shape).lineTo(119.65401f, 71.798996f);
    ((GeneralPath)shape).curveTo(123.28801f, 71.798996f, 126.244f, 75.134995f, 126.244f, 79.237f);
    ((GeneralPath)shape).lineTo(126.244f, 118.793f);
    ((GeneralPath)shape).curveTo(126.244f, 122.893f, 123.288f, 126.231f, 119.65401f, 126.231f);
    ((GeneralPath)shape).lineTo(69.203f, 126.231f);
    ((GeneralPath)shape).closePath();
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(transform9);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform10 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    // A thin black ring over the box edge, drawn after the gradient so it stays visible on top of
    // it.
    paint = new Color(0, 0, 0, 255);
    // The inner subpath runs clockwise on screen and the outer one counterclockwise. Under the
    // non-zero rule only the band between them fills, 1.077 units wide on every side (72.338 -
    // 71.261 and 63.151 - 62.074).
    shape = new GeneralPath();
    ((GeneralPath)shape).moveTo(119.655f, 72.338f);
    ((GeneralPath)shape).curveTo(122.997f, 72.338f, 125.706f, 75.426994f, 125.706f, 79.237f);
    ((GeneralPath)shape).lineTo(125.706f, 118.793f);
    ((GeneralPath)shape).curveTo(125.706f, 122.604f, 122.997f, 125.69f, 119.655f, 125.69f);
    ((GeneralPath)shape).lineTo(69.203f, 125.69f);
    ((GeneralPath)shape).curveTo(65.861f, 125.69f, 63.151f, 122.601006f, 63.151f, 118.793f);
    ((GeneralPath)shape).lineTo(63.151f, 79.237f);
    ((GeneralPath)shape).curveTo(63.151f, 75.425f, 65.861f, 72.338f, 69.203f, 72.338f);
    ((GeneralPath)shape).lineTo(119.655f, 72.338f);
    ((GeneralPath)shape).moveTo(119.655f, 71.261f);
    ((GeneralPath)shape).lineTo(69.203f, 71.261f);
    ((GeneralPath)shape).curveTo(65.273f, 71.261f, 62.074f, 74.839005f, 62.074f, 79.238f);
    ((GeneralPath)shape).lineTo(62.074f, 118.794f);
    ((GeneralPath)shape).curveTo(62.074f, 123.192f, 65.272f, 126.77f, 69.203f, 126.77f);
    ((GeneralPath)shape).lineTo(119.65401f, 126.77f);
    ((GeneralPath)shape).curveTo(123.58501f, 126.77f, 126.783005f, 123.19299f, 126.783005f, 118.794f);
    ((GeneralPath)shape).lineTo(126.783005f, 79.237f);
    ((GeneralPath)shape).curveTo(126.783f, 74.84f, 123.585f, 71.261f, 119.655f, 71.261f);
    ((GeneralPath)shape).lineTo(119.655f, 71.261f);
    ((GeneralPath)shape).closePath();
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(transform10);
    // Pops back to the save point taken before the gradient box, closing this group.
    g.setTransform(transform8);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform11 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform12 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform13 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    // The gradient transform mirrors x (x' = -x - 712), so the points -775.1528 and -837.707 land
    // at x 63.15 and 125.71 at y 99.02. The gradient therefore runs left to right across the same
    // box. Before the first stop at 0.0307 the first color holds, and the last stop at 1.0 falls
    // on the box's right edge.
    paint = new LinearGradientPaint(new Point2D.Double(-775.1527709960938, 978.0233764648438), new Point2D.Double(-837.7069702148438, 978.0233764648438), new float[] {0.0307f,0.0618f,0.0876f,0.1043f,0.2428f,0.4272f,0.6364f,0.8344f,1.0f,}, new Color[] {new Color(248, 149, 31, 255), new Color(251, 174, 25, 255), new Color(254, 190, 17, 255), new Color(255, 196, 12, 255), new Color(254, 191, 16, 255), new Color(252, 179, 24, 255), new Color(249, 159, 31, 255), new Color(246, 136, 36, 255), new Color(241, 90, 41, 255), }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, -712.0f, -879.0f));
    // One polygon that follows the box's top, right and bottom edges but zigzags back and forth on
    // its inner side. The fill covers the box except for eight horizontal slits about 2.67 units
    // tall (for instance 77.467 - 74.796) that open at the left edge. Their right ends step from x
    // 121.8 in to 111.4 and back out to 121.8, and the gradient box beneath shows through them.
    shape = new GeneralPath();
    ((GeneralPath)shape).moveTo(121.815f, 74.796f);
    ((GeneralPath)shape).lineTo(64.582f, 74.796f);
    ((GeneralPath)shape).curveTo(65.691f, 73.298996f, 67.35f, 72.346f, 69.203f, 72.346f);
    ((GeneralPath)shape).lineTo(119.65401f, 72.346f);
    ((GeneralPath)shape).curveTo(122.99501f, 72.346f, 125.70601f, 75.436f, 125.70601f, 79.245f);
    ((GeneralPath)shape).lineTo(125.70601f, 118.8f);
    ((GeneralPath)shape).curveTo(125.70601f, 122.609f, 122.99501f, 125.699005f, 119.65401f, 125.699005f);
    ((GeneralPath)shape).lineTo(69.203f, 125.699005f);
    ((GeneralPath)shape).curveTo(67.07f, 125.699005f, 65.199005f, 124.438f, 64.121f, 122.537f);
    ((GeneralPath)shape).lineTo(121.815f, 122.537f);
    ((GeneralPath)shape).lineTo(121.815f, 119.861f);
    ((GeneralPath)shape).lineTo(63.231f, 119.861f);
    ((GeneralPath)shape).curveTo(63.184f, 119.513f, 63.152f, 119.159f, 63.152f, 118.798f);
    ((GeneralPath)shape).lineTo(63.152f, 116.09599f);
    ((GeneralPath)shape).lineTo(118.344f, 116.09599f);
    ((GeneralPath)shape).lineTo(118.344f, 113.425995f);
    ((GeneralPath)shape).lineTo(63.152f, 113.425995f);
    ((GeneralPath)shape).lineTo(63.152f, 109.658f);
    ((GeneralPath)shape).lineTo(115.219f, 109.658f);
    ((GeneralPath)shape).lineTo(115.219f, 106.986f);
    ((GeneralPath)shape).lineTo(63.152f, 106.986f);
    ((GeneralPath)shape).lineTo(63.152f, 103.22f);
    ((GeneralPath)shape).lineTo(111.402f, 103.22f);
    ((GeneralPath)shape).lineTo(111.402f, 100.545f);
    ((GeneralPath)shape).lineTo(63.152f, 100.545f);
    ((GeneralPath)shape).lineTo(63.152f, 96.784996f);
    ((GeneralPath)shape).lineTo(111.402f, 96.784996f);
    ((GeneralPath)shape).lineTo(111.402f, 94.107994f);
    ((GeneralPath)shape).lineTo(63.152f, 94.107994f);
    ((GeneralPath)shape).lineTo(63.152f, 90.343994f);
    ((GeneralPath)shape).lineTo(115.219f, 90.343994f);
    ((GeneralPath)shape).lineTo(115.219f, 87.671f);
    ((GeneralPath)shape).lineTo(63.152f, 87.671f);
    ((GeneralPath)shape).lineTo(63.152f, 83.906f);
    ((GeneralPath)shape).lineTo(118.344f, 83.906f);
    ((GeneralPath)shape).lineTo(118.344f, 81.231995f);
    ((GeneralPath)shape).lineTo(63.152f, 81.231995f);
    ((GeneralPath)shape).lineTo(63.152f, 79.243f);
    ((GeneralPath)shape).curveTo(63.152f, 78.628f, 63.23f, 78.034f, 63.361f, 77.466995f);
    ((GeneralPath)shape).lineTo(121.816f, 77.466995f);
    ((GeneralPath)shape).lineTo(121.815f, 74.796f);
    ((GeneralPath)shape).lineTo(121.815f, 74.796f);
    ((GeneralPath)shape).closePath();
    g.setPaint(paint);
    g.fill(shape);
    // Three restores in a row pop the three save points opened for this group, innermost first.
    g.setTransform(transform13);
    g.setTransform(transform12);
    g.setTransform(transform11);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform14 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform15 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    // The next layers repeat one outline, a circle with a trapezoid below it, in gray, then white,
    // then black. Each copy is offset slightly, so the black one on top leaves only a gray edge
    // toward the lower right and a white edge toward the upper left.
    paint = new Color(109, 110, 113, 255);
    // Ellipse2D takes the bounding box's top-left corner, width and height. This gray circle is
    // therefore centered near (96.53, 93.37), about 1.35 right of and 0.94 below the black one
    // drawn later.
    shape = new Ellipse2D.Double(91.13999938964844, 87.57099914550781, 10.788000106811523, 11.593999862670898);
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(transform15);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform16 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Trapezoid whose narrow top (x 94.169 to 98.691 at y 97.563) overlaps the circle and whose
    // wide base spans x 90.986 to 102.08 at y 114.594.
    paint = new Color(109, 110, 113, 255);
    shape = new GeneralPath();
    ((GeneralPath)shape).moveTo(102.08f, 114.594f);
    ((GeneralPath)shape).lineTo(90.986f, 114.594f);
    ((GeneralPath)shape).lineTo(94.169f, 97.563f);
    ((GeneralPath)shape).lineTo(98.691f, 97.563f);
    ((GeneralPath)shape).closePath();
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(transform16);
    g.setTransform(transform14);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform17 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform18 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    paint = new Color(255, 255, 255, 255);
    // White copy, centered near (94.68, 91.99), about half a unit above and to the left of the
    // black one.
    shape = new Ellipse2D.Double(89.29100036621094, 86.19700622558594, 10.78600025177002, 11.595999717712402);
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(transform18);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform19 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    paint = new Color(255, 255, 255, 255);
    shape = new GeneralPath();
    ((GeneralPath)shape).moveTo(100.229f, 113.222f);
    ((GeneralPath)shape).lineTo(89.136f, 113.222f);
    ((GeneralPath)shape).lineTo(92.32f, 96.193f);
    ((GeneralPath)shape).lineTo(96.84f, 96.193f);
    ((GeneralPath)shape).closePath();
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(transform19);
    g.setTransform(transform17);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform20 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform21 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    // Black copy, drawn last of the three so it covers most of the gray and white ones.
    paint = new Color(0, 0, 0, 255);
    // This circle is built from four cubic curves instead of an Ellipse2D. It is centered at
    // (95.187, 92.43) with half-widths of 5.394 across and 5.8 down, the same size as the
    // Ellipse2D copies.
    shape = new GeneralPath();
    ((GeneralPath)shape).moveTo(100.582f, 92.43f);
    ((GeneralPath)shape).curveTo(100.582f, 95.628f, 98.165f, 98.229004f, 95.187004f, 98.229004f);
    ((GeneralPath)shape).curveTo(92.20801f, 98.229004f, 89.79301f, 95.628006f, 89.79301f, 92.43001f);
    ((GeneralPath)shape).curveTo(89.79301f, 89.228004f, 92.20801f, 86.630005f, 95.187004f, 86.630005f);
    ((GeneralPath)shape).curveTo(98.165f, 86.63f, 100.582f, 89.227f, 100.582f, 92.43f);
    ((GeneralPath)shape).closePath();
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(transform21);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform22 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    paint = new Color(0, 0, 0, 255);
    shape = new GeneralPath();
    ((GeneralPath)shape).moveTo(100.735f, 113.654f);
    ((GeneralPath)shape).lineTo(89.639f, 113.654f);
    ((GeneralPath)shape).lineTo(92.825f, 96.625f);
    ((GeneralPath)shape).lineTo(97.345f, 96.625f);
    ((GeneralPath)shape).closePath();
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(transform22);
    g.setTransform(transform20);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform23 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    // After the -126, -879 translation, the gradient runs from (93.79, 94.72) up and to the right
    // to (107.24, 67.14). The first stop is fully transparent white and holds until 0.227 of the
    // way, so the lower-left part of the shape adds nothing and the color fades in toward the top
    // right.
    paint = new LinearGradientPaint(new Point2D.Double(219.79100036621094, 973.7158203125), new Point2D.Double(233.24110412597656, 946.138916015625), new float[] {0.227f,0.681f,1.0f,}, new Color[] {new Color(255, 255, 255, 0), new Color(255, 222, 23, 255), new Color(255, 255, 255, 255), }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -126.0f, -879.0f));
    // Shape along the box's top edge from x 63.8 to 124.5 and down its right side to y 109.08,
    // closed by one long curve back to the start. It adds a translucent highlight over the
    // gradient box.
    shape = new GeneralPath();
    ((GeneralPath)shape).moveTo(63.835f, 80.105f);
    ((GeneralPath)shape).curveTo(63.835f, 80.105f, 64.171f, 74.583f, 68.879f, 73.66f);
    ((GeneralPath)shape).curveTo(73.584f, 72.742004f, 119.244f, 73.66f, 119.244f, 73.66f);
    ((GeneralPath)shape).curveTo(119.244f, 73.66f, 123.333f, 73.357f, 124.517006f, 77.866005f);
    ((GeneralPath)shape).lineTo(124.517006f, 109.08401f);
    ((GeneralPath)shape).curveTo(124.519f, 109.084f, 105.188f, 74.251f, 63.835f, 80.105f);
    ((GeneralPath)shape).closePath();
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(transform23);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform24 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Its transform negates both axes (x' = -x - 711, y' = -y - 317.5), taking the points to
    // (95.37, 105.50) and (82.28, 132.34), so the gradient runs down and to the left. Below 0.4049
    // it keeps a fully transparent first color, then turns toward opaque red at the far end.
    paint = new LinearGradientPaint(new Point2D.Double(-806.36962890625, -423.00201416015625), new Point2D.Double(-793.2805786132812, -449.8382873535156), new float[] {0.4049f,1.0f,}, new Color[] {new Color(251, 176, 64, 0), new Color(239, 65, 54, 255), }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
    MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -711.0f, -317.5f));
    // Matching shape along the bottom edge and up the left side to y 95.29, mirrored from the
    // highlight above it.
    shape = new GeneralPath();
    ((GeneralPath)shape).moveTo(124.519f, 119.719f);
    ((GeneralPath)shape).curveTo(124.519f, 119.719f, 124.182f, 124.373f, 119.476f, 125.151f);
    ((GeneralPath)shape).curveTo(114.77f, 125.927f, 69.11f, 125.151f, 69.11f, 125.151f);
    ((GeneralPath)shape).curveTo(69.11f, 125.151f, 65.023f, 125.408005f, 63.836f, 121.605f);
    ((GeneralPath)shape).lineTo(63.836f, 95.291f);
    ((GeneralPath)shape).curveTo(63.835f, 95.291f, 83.166f, 124.653f, 124.519f, 119.719f);
    ((GeneralPath)shape).closePath();
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(transform24);
    // Pops to a save point taken near the start. Every transform in between is the identity, so
    // this is the same transform the earlier layers used.
    g.setTransform(transform3);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform25 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform26 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform27 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    // Second group, within x 0 to 90 and y 0 to 82.81, painted after the box so it covers the box
    // where the two overlap. This white fill is a slanted quadrilateral whose lower edge sits
    // about 1.9 units to the right of its upper edge.
    paint = new Color(255, 255, 255, 255);
    shape = new GeneralPath();
    ((GeneralPath)shape).moveTo(3.016f, 81.71f);
    ((GeneralPath)shape).lineTo(1.125f, 1.099f);
    ((GeneralPath)shape).lineTo(86.984f, 1.099f);
    ((GeneralPath)shape).lineTo(88.873f, 81.71f);
    ((GeneralPath)shape).closePath();
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(transform27);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform28 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    paint = new Color(0, 0, 0, 255);
    // The inner quadrilateral runs clockwise on screen and the outer one counterclockwise. Under
    // the non-zero rule this fill is a frame about 2.2 units wide (2.198 at the top) around the
    // white area, not a solid block.
    shape = new GeneralPath();
    ((GeneralPath)shape).moveTo(85.91f, 2.198f);
    ((GeneralPath)shape).lineTo(87.748f, 80.611f);
    ((GeneralPath)shape).lineTo(4.09f, 80.611f);
    ((GeneralPath)shape).lineTo(2.25f, 2.198f);
    ((GeneralPath)shape).lineTo(85.91f, 2.198f);
    ((GeneralPath)shape).moveTo(88.057f, 0.0f);
    ((GeneralPath)shape).lineTo(0.0f, 0.0f);
    ((GeneralPath)shape).lineTo(1.942f, 82.809f);
    ((GeneralPath)shape).lineTo(90.0f, 82.809f);
    ((GeneralPath)shape).lineTo(88.057f, 0.0f);
    ((GeneralPath)shape).lineTo(88.057f, 0.0f);
    ((GeneralPath)shape).closePath();
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(transform28);
    g.setTransform(transform26);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform29 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform30 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

    // Pale panel inset inside the frame. It is filled first and then stroked with the same path,
    // so its outline lies on top of the fill.
    paint = new Color(228, 238, 189, 255);
    shape = new GeneralPath();
    ((GeneralPath)shape).moveTo(84.207f, 76.824f);
    ((GeneralPath)shape).lineTo(8.197f, 76.824f);
    ((GeneralPath)shape).lineTo(6.521f, 5.347f);
    ((GeneralPath)shape).lineTo(82.531f, 5.347f);
    ((GeneralPath)shape).closePath();
    g.setPaint(paint);
    g.fill(shape);

    paint = new Color(35, 31, 32, 255);
    // Cap 0 and join 0 are BasicStroke.CAP_BUTT and JOIN_MITER, with a miter limit of 10 and no
    // dashes. The 2.3075 width is centered on the path, so the line extends about 1.15 units to
    // each side of the panel's edge.
    stroke = new BasicStroke(2.3075f, 0, 0, 10.0f, null, 0.0f);
    shape = new GeneralPath();
    ((GeneralPath)shape).moveTo(84.207f, 76.824f);
    ((GeneralPath)shape).lineTo(8.197f, 76.824f);
    ((GeneralPath)shape).lineTo(6.521f, 5.347f);
    ((GeneralPath)shape).lineTo(82.531f, 5.347f);
    ((GeneralPath)shape).closePath();
    g.setPaint(paint);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(transform30);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
    AffineTransform transform31 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Blue area under a zigzag. The path has no closePath, and fill closes it implicitly from
    // (59.056, 76.824) back to the start at (8.197, 76.824), a straight run along the panel's
    // bottom edge.
    paint = new Color(41, 171, 226, 255);
    shape = new GeneralPath();
    ((GeneralPath)shape).moveTo(8.197f, 76.824f);
    ((GeneralPath)shape).lineTo(23.289f, 41.088f);
    ((GeneralPath)shape).lineTo(26.083f, 65.874f);
    ((GeneralPath)shape).lineTo(41.733f, 16.876f);
    ((GeneralPath)shape).lineTo(48.438f, 69.329f);
    ((GeneralPath)shape).lineTo(59.056f, 76.824f);
    g.setPaint(paint);
    g.fill(shape);

    // Dark outline of the same zigzag. Unlike fill, draw does not close an open path, so only the
    // five zigzag segments are stroked; the bottom run comes from the panel outline drawn earlier.
    paint = new Color(35, 31, 32, 255);
    stroke = new BasicStroke(2.3075f, 0, 0, 10.0f, null, 0.0f);
    shape = new GeneralPath();
    ((GeneralPath)shape).moveTo(8.197f, 76.824f);
    ((GeneralPath)shape).lineTo(23.289f, 41.088f);
    ((GeneralPath)shape).lineTo(26.083f, 65.874f);
    ((GeneralPath)shape).lineTo(41.733f, 16.876f);
    ((GeneralPath)shape).lineTo(48.438f, 69.329f);
    ((GeneralPath)shape).lineTo(59.056f, 76.824f);
    g.setPaint(paint);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(transform31);
    // The remaining restores unwind the save points still open, innermost first, ending with the
    // caller's own transform.
    g.setTransform(transform29);
    g.setTransform(transform25);
    g.setTransform(transform2);
    g.setTransform(transform1);
    g.setTransform(transform0);
    g.setTransform(defaultTransform);

    }


  /**
   * Top-left corner of the design box in design units. paintIcon translates by its negation after
   * scaling, which with 0, 0 shifts nothing.
   */
  public static int getOrigX() {
    return 0;
  }

  public static int getOrigY() {
    return 0;
  }

  /**
   * Design width, the divisor paintIcon uses to turn the requested width into a scale factor;
   * every drawn coordinate falls within 0 to 128.
   */
  public static int getOrigWidth() {
    return 128;
  }

  public static int getOrigHeight() {
    return 128;
  }

  /**
   * Requested size, starting at the 128 by 128 design size and replaced by setDimension. The
   * getters report it as is, even when the drawing fills less of it.
   */
  int width = getOrigWidth();
  int height = getOrigHeight();

  @Override
  public int getIconHeight() {
    return height;
  }
  @Override
  public int getIconWidth() {
    return width;
  }
  
  /**
   * Takes the width and height over without checks. A zero in either makes paintIcon scale by 0,
   * so nothing visible is drawn, and a null argument throws NullPointerException when its fields
   * are read.
   */
  @Override
	public void setDimension(Dimension newDimension) {
		width = newDimension.width;
		height = newDimension.height;
	}

  /**
   * Draws at (x, y), sized to the current width and height while keeping the design's aspect
   * ratio.
   */
  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    // Working on a copy keeps the caller's Graphics free of the antialiasing hint and of the
    // transform, paint, stroke and composite changes; dispose releases the copy at the end.
    Graphics2D g2d = (Graphics2D) g.create();
    // Antialiasing smooths the curved and slanted edges, and it is set on the copy only.
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // Translate before scale, so x and y stay in the caller's units and are not scaled.
    g2d.translate(x, y);
    double coef1 = (double) width / (double) getOrigWidth();
    double coef2 = (double) height / (double) getOrigHeight();
    // The smaller ratio keeps the picture square and inside both bounds. With a 64 by 32 size,
    // coef1 is 0.5 and coef2 is 0.25, so coef is 0.25 and the picture is 32 by 32, drawn from (x,
    // y) with the rest of the 64-unit width left empty.
    double coef = Math.min(coef1, coef2);
    // A uniform scale, so stroke widths scale too: the 2.3075-unit outlines become about 0.58
    // units at coef 0.25.
    g2d.scale(coef, coef);
    g2d.translate(-getOrigX(), -getOrigY());
    // From here paint works in design units, and its own save points return the copy to this
    // scaled transform before dispose.
    paint(g2d);
    g2d.dispose();
  }
}
