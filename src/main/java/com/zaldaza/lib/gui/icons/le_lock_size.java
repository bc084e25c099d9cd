/*
 * Paints a fixed vector picture into a Graphics2D and offers it as a resizable Swing icon. The
 * static paint method draws every layer in source coordinates that span roughly 1 to 128 on each
 * axis: an arch over a rounded rectangle with gradient, frame and bar layers, a
 * circle-over-trapezoid mark stacked three times, and an L-shaped band with gradients and tick
 * strokes. The only instance state is the target width and height. paintIcon turns these into one
 * uniform scale plus offsets on a copy of the caller's Graphics, then calls paint. Layers are
 * filled in order, so each later fill covers earlier ones where they overlap.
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
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds only the requested size. The drawing is static and shared, so several instances can be
 * sized independently while all painting the same picture.
 */
public class le_lock_size implements ResizableIcon {

    /**
     * Both fields start at the source size of 127, so an icon never given a dimension paints at
     * scale 1.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    
    /**
     * Draws all layers onto g in source coordinates without scaling, so any scale and offset must
     * already be set on g, as paintIcon does. The transform is changed while drawing and put back
     * to its entry value by the last statement.
     */
    public static void paint(Graphics2D g) {
// Scratch variables reused by every layer. Each fill or draw below assigns the paint, and for
// lines the stroke, just before use.
Shape shape = null;
Paint paint = null;
Stroke stroke = null;
// Defaults to fully opaque. Only a caller composite that is an AlphaComposite with rule SRC_OVER
// passes on its alpha. With a caller alpha of 0.5, every layer below draws at 0.5. Any other rule,
// or a non-AlphaComposite composite, leaves this at 1.0 and is replaced by plain SRC_OVER.
float origAlpha = 1.0f;
Composite origComposite = g.getComposite();
if (origComposite instanceof AlphaComposite) {
    AlphaComposite origAlphaComposite = 
        (AlphaComposite)origComposite;
    if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
        origAlpha = origAlphaComposite.getAlpha();
    }
}
AffineTransform trans = g.getTransform();

// Every layer group follows this pattern: set SRC_OVER at the caller's alpha, save the current
// transform, then concatenate a matrix. Every matrix in this method is the identity, so the saved
// transforms all equal the entry one and the matching setTransform calls keep the nesting
// balanced. Putting a real offset into one of these matrices would move that group and everything
// nested in it up to its matching restore.
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
// transform0 to transform4 open five nested groups with no drawing between them, so the first fill
// below sits inside all of them.
AffineTransform transform0 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform1 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform2 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform3 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform4 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// First layer: a black outline of the whole silhouette, arch and body together, built from four
// nested subpaths.
paint = new Color(0, 0, 0, 255);
// The subpaths alternate direction on screen. The outermost (third written) runs
// counter-clockwise, the first clockwise, the second counter-clockwise and the fourth clockwise.
// Under GeneralPath's default non-zero winding rule this fills two thin bands: one between the
// outermost and first contours, one between the second and fourth. The areas between and within
// them stay empty for later layers.
shape = new GeneralPath();
((GeneralPath) shape).moveTo(95.155, 40.296);
((GeneralPath) shape).curveTo(108.453995, 40.296, 119.234, 54.653, 119.243, 72.364);
((GeneralPath) shape).lineTo(119.65199, 72.364);
((GeneralPath) shape).curveTo(122.993996, 72.364, 125.703995, 75.452995, 125.703995, 79.262);
((GeneralPath) shape).lineTo(125.703995, 79.269005);
((GeneralPath) shape).lineTo(125.703995, 118.799);
((GeneralPath) shape).lineTo(125.703995, 118.80701);
((GeneralPath) shape).curveTo(125.703995, 122.615005, 122.993996, 125.703, 119.65199, 125.703);
((GeneralPath) shape).lineTo(69.199, 125.703);
((GeneralPath) shape).curveTo(69.061, 125.703, 68.93, 125.682, 68.795, 125.672005);
((GeneralPath) shape).curveTo(68.713, 125.66701, 68.627, 125.664, 68.547, 125.65301);
((GeneralPath) shape).curveTo(68.408, 125.63801, 68.27599, 125.61101, 68.139, 125.586006);
((GeneralPath) shape).curveTo(68.047, 125.56601, 67.957, 125.545006, 67.868, 125.523);
((GeneralPath) shape).curveTo(67.739, 125.493004, 67.61099, 125.454, 67.48499, 125.412);
((GeneralPath) shape).curveTo(67.39199, 125.381004, 67.30299, 125.344, 67.21399, 125.30801);
((GeneralPath) shape).curveTo(67.09299, 125.26101, 66.97199, 125.216, 66.85699, 125.161);
((GeneralPath) shape).curveTo(66.70499, 125.090004, 66.55798, 125.003006, 66.41199, 124.91901);
((GeneralPath) shape).curveTo(66.290985, 124.84601, 66.17299, 124.769005, 66.056984, 124.686005);
((GeneralPath) shape).curveTo(65.94998, 124.61301, 65.84399, 124.538, 65.74098, 124.45701);
((GeneralPath) shape).curveTo(65.66098, 124.392006, 65.582985, 124.324005, 65.50298, 124.25601);
((GeneralPath) shape).curveTo(65.39598, 124.16101, 65.29398, 124.06301, 65.192986, 123.959015);
((GeneralPath) shape).curveTo(65.12698, 123.89501, 65.06299, 123.832016, 65.000984, 123.765015);
((GeneralPath) shape).curveTo(64.87099, 123.61901, 64.74699, 123.471016, 64.62798, 123.31402);
((GeneralPath) shape).curveTo(64.60198, 123.28102, 64.57298, 123.24702, 64.54798, 123.21302);
((GeneralPath) shape).curveTo(64.40198, 123.01402, 64.26798, 122.80402, 64.14198, 122.58602);
((GeneralPath) shape).curveTo(64.13498, 122.57202, 64.12199, 122.54702, 64.12199, 122.54702);
((GeneralPath) shape).curveTo(63.669987, 121.75502, 63.361988, 120.84702, 63.227985, 119.87302);
((GeneralPath) shape).lineTo(63.226986, 119.87302);
((GeneralPath) shape).curveTo(63.225986, 119.87002, 63.226986, 119.86702, 63.225986, 119.862015);
((GeneralPath) shape).curveTo(63.178986, 119.52001, 63.149986, 119.17401, 63.147987, 118.81502);
((GeneralPath) shape).curveTo(63.147987, 118.81402, 63.146988, 118.81002, 63.146988, 118.80902);
((GeneralPath) shape).lineTo(63.146988, 118.8);
((GeneralPath) shape).lineTo(63.146988, 116.109);
((GeneralPath) shape).lineTo(63.146988, 113.436005);
((GeneralPath) shape).lineTo(63.146988, 109.672005);
((GeneralPath) shape).lineTo(63.146988, 107.00101);
((GeneralPath) shape).lineTo(63.146988, 103.23801);
((GeneralPath) shape).lineTo(63.146988, 100.564);
((GeneralPath) shape).lineTo(63.146988, 96.802);
((GeneralPath) shape).lineTo(63.146988, 94.127);
((GeneralPath) shape).lineTo(63.146988, 90.367);
((GeneralPath) shape).lineTo(63.146988, 87.69299);
((GeneralPath) shape).lineTo(63.146988, 83.92899);
((GeneralPath) shape).lineTo(63.146988, 81.256);
((GeneralPath) shape).lineTo(63.146988, 79.27);
((GeneralPath) shape).lineTo(63.146988, 79.26299);
((GeneralPath) shape).curveTo(63.146988, 78.967995, 63.167988, 78.673996, 63.19999, 78.38999);
((GeneralPath) shape).curveTo(63.202988, 78.36799, 63.20599, 78.34699, 63.209988, 78.32299);
((GeneralPath) shape).curveTo(63.611988, 74.95899, 66.137985, 72.36499, 69.19999, 72.36499);
((GeneralPath) shape).lineTo(71.06799, 72.36499);
((GeneralPath) shape).curveTo(71.076, 54.653, 81.857, 40.296, 95.155, 40.296);
((GeneralPath) shape).moveTo(77.896, 72.364);
((GeneralPath) shape).lineTo(112.41701, 72.364);
((GeneralPath) shape).curveTo(112.41101, 59.676, 104.686005, 49.388, 95.156006, 49.388);
((GeneralPath) shape).curveTo(85.628, 49.388, 77.901, 59.676, 77.896, 72.364);
((GeneralPath) shape).moveTo(95.155, 38.0);
((GeneralPath) shape).curveTo(81.205, 38.0, 69.744, 52.191, 68.831, 70.078995);
((GeneralPath) shape).curveTo(64.822, 70.272995, 61.458, 73.635994, 60.93, 78.050995);
((GeneralPath) shape).lineTo(60.925, 78.087);
((GeneralPath) shape).lineTo(60.918, 78.138);
((GeneralPath) shape).curveTo(60.873, 78.546, 60.85, 78.916, 60.85, 79.264);
((GeneralPath) shape).lineTo(60.85, 81.259);
((GeneralPath) shape).lineTo(60.85, 83.932);
((GeneralPath) shape).lineTo(60.85, 87.696);
((GeneralPath) shape).lineTo(60.85, 90.37);
((GeneralPath) shape).lineTo(60.85, 94.130005);
((GeneralPath) shape).lineTo(60.85, 96.80501);
((GeneralPath) shape).lineTo(60.85, 100.56901);
((GeneralPath) shape).lineTo(60.85, 103.242004);
((GeneralPath) shape).lineTo(60.85, 107.005005);
((GeneralPath) shape).lineTo(60.85, 109.676);
((GeneralPath) shape).lineTo(60.85, 113.439);
((GeneralPath) shape).lineTo(60.85, 116.11301);
((GeneralPath) shape).lineTo(60.85, 118.80401);
((GeneralPath) shape).lineTo(60.85, 118.99501);
((GeneralPath) shape).lineTo(60.852997, 119.016014);
((GeneralPath) shape).curveTo(60.860996, 119.34302, 60.885998, 119.67101, 60.928997, 120.016014);
((GeneralPath) shape).lineTo(60.928997, 120.28501);
((GeneralPath) shape).lineTo(60.990997, 120.45201);
((GeneralPath) shape).curveTo(61.178997, 121.59401, 61.549995, 122.66301, 62.097996, 123.63801);
((GeneralPath) shape).curveTo(62.110996, 123.66201, 62.123997, 123.68801, 62.134995, 123.70801);
((GeneralPath) shape).curveTo(62.327995, 124.04101, 62.505993, 124.31401, 62.696995, 124.573006);
((GeneralPath) shape).curveTo(62.740993, 124.633, 62.782993, 124.686005, 62.823994, 124.73801);
((GeneralPath) shape).curveTo(62.970993, 124.92701, 63.122993, 125.11101, 63.288994, 125.298004);
((GeneralPath) shape).curveTo(63.383995, 125.402, 63.470993, 125.48801, 63.559994, 125.577);
((GeneralPath) shape).curveTo(63.696995, 125.718, 63.836994, 125.851006, 63.983994, 125.98);
((GeneralPath) shape).curveTo(64.08599, 126.07, 64.18399, 126.153, 64.284, 126.236);
((GeneralPath) shape).curveTo(64.448, 126.366, 64.59499, 126.472, 64.741, 126.573);
((GeneralPath) shape).curveTo(64.902, 126.686, 65.062996, 126.792, 65.232994, 126.894);
((GeneralPath) shape).lineTo(65.245995, 126.899994);
((GeneralPath) shape).lineTo(65.285995, 126.923996);
((GeneralPath) shape).curveTo(65.446, 127.017, 65.645, 127.131996, 65.87599, 127.241);
((GeneralPath) shape).curveTo(66.02599, 127.311, 66.18599, 127.376, 66.34699, 127.437996);
((GeneralPath) shape).lineTo(66.40399, 127.46);
((GeneralPath) shape).curveTo(66.52899, 127.51, 66.65499, 127.558, 66.78499, 127.6);
((GeneralPath) shape).curveTo(66.943985, 127.654, 67.138985, 127.712, 67.33499, 127.756996);
((GeneralPath) shape).curveTo(67.42399, 127.78, 67.54199, 127.809, 67.663994, 127.83299);
((GeneralPath) shape).lineTo(67.685, 127.83799);
((GeneralPath) shape).lineTo(67.707, 127.84299);
((GeneralPath) shape).lineTo(67.759, 127.85299);
((GeneralPath) shape).curveTo(67.935005, 127.886986, 68.111, 127.91799, 68.291, 127.93899);
((GeneralPath) shape).curveTo(68.374, 127.95199, 68.499, 127.95999, 68.622, 127.96599);
((GeneralPath) shape).lineTo(68.702, 127.97299);
((GeneralPath) shape).curveTo(68.864006, 127.98999, 69.03001, 128.002, 69.198006, 128.002);
((GeneralPath) shape).lineTo(119.651, 128.002);
((GeneralPath) shape).curveTo(124.254, 128.002, 127.999, 123.878, 127.999, 118.81);
((GeneralPath) shape).lineTo(127.999, 79.27);
((GeneralPath) shape).curveTo(127.999, 74.89, 125.212, 71.217995, 121.489, 70.293);
((GeneralPath) shape).curveTo(120.657, 52.305, 109.16, 38.0, 95.155, 38.0);
((GeneralPath) shape).lineTo(95.155, 38.0);
((GeneralPath) shape).closePath();
((GeneralPath) shape).moveTo(80.284, 70.068);
((GeneralPath) shape).curveTo(81.118, 59.74, 87.472, 51.684, 95.156, 51.684);
((GeneralPath) shape).curveTo(102.84, 51.684, 109.194, 59.740997, 110.03, 70.068);
((GeneralPath) shape).lineTo(80.284, 70.068);
((GeneralPath) shape).lineTo(80.284, 70.068);
((GeneralPath) shape).closePath();
// Filled, not stroked, so the outline's thickness comes from the gap between contours rather than
// from a stroke width.
g.setPaint(paint);
g.fill(shape);

// Closes the two innermost groups in reverse order of their saves, leaving transform3 as the base
// for the following groups.
g.setTransform(transform4);
g.setTransform(transform3);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform5 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

g.setTransform(transform5);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform6 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// Radial gradient for the arch. Its transform maps the centre (78.366, 143.953) to x = 0.881 ×
// 78.366 + 26.1115 ≈ 95.15 and y = −1.1737 × 143.953 + 241.3357 ≈ 72.38, the middle of the arch's
// base. The 27.34 radius becomes about 24.09 across and 32.09 up, matching the arch's outer
// half-width (119.24 − 95.15) and height (72.38 − 40.30). Fraction 1.0 therefore lies on the outer
// edge and the inner edge near 0.72, so the stops 0.7485 to 0.9816 form bands inside the arch.
paint = new RadialGradientPaint(
    new Point2D.Double(78.36620330810547, 143.95309448242188), 27.3408f,
    new Point2D.Double(78.36620330810547, 143.95309448242188),
    new float[] { 0.7485f,0.8344f,0.8896f,0.9264f,0.9816f },
    new Color[] { new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(188, 190, 192, 255),new Color(255, 255, 255, 255),new Color(0, 0, 0, 255) },
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
     MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(0.881f, 0.0f, 0.0f, -1.1737f, 26.1115f, 241.3357f));
// Arch band only: outer curve from x 71.07 to 119.24, inner curve from 77.89 to 112.42, joined by
// flat base segments at y 72.383.
shape = new GeneralPath();
((GeneralPath) shape).moveTo(95.155, 49.388);
((GeneralPath) shape).curveTo(104.687996, 49.388, 112.417, 59.683, 112.417, 72.383);
((GeneralPath) shape).lineTo(119.242, 72.383);
((GeneralPath) shape).curveTo(119.242, 54.663002, 108.457, 40.296, 95.154, 40.296);
((GeneralPath) shape).curveTo(81.852, 40.296, 71.066, 54.664, 71.066, 72.383);
((GeneralPath) shape).lineTo(77.891, 72.383);
((GeneralPath) shape).curveTo(77.894, 59.684, 85.622, 49.388, 95.155, 49.388);
((GeneralPath) shape).closePath();
g.setPaint(paint);
g.fill(shape);

g.setTransform(transform6);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform7 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform8 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// Horizontal gradient for the body. The transform maps y to 129 − y, putting both end points at y
// ≈ 99.02, while x runs from 62.61 to 126.24, the left and right edges of the rectangle below. The
// last stop is at 0.908, so NO_CYCLE holds that colour over the final stretch to the right edge.
paint = new LinearGradientPaint(
    new Point2D.Double(62.6083984375, 29.98240089416504), 
    new Point2D.Double(126.24120330810547, 29.98240089416504),
    new float[] { 0.0f,0.0081f,0.1023f,0.1915f,0.2733f,0.345f,0.3988f,0.5143f,0.6929f,0.908f },
    new Color[] { new Color(241, 90, 41, 255),new Color(241, 94, 41, 255),new Color(245, 132, 37, 255),new Color(249, 159, 31, 255),new Color(252, 179, 24, 255),new Color(254, 191, 16, 255),new Color(255, 196, 12, 255),new Color(254, 190, 17, 255),new Color(251, 174, 25, 255),new Color(248, 149, 31, 255) },
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
     MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 129.0f));
// Rounded rectangle from x 62.61 to 126.24 and y 71.80 to 126.23. Each corner is one cubic curve
// about 6.6 units across and 7.4 high.
shape = new GeneralPath();
((GeneralPath) shape).moveTo(69.199, 126.234);
((GeneralPath) shape).curveTo(65.564995, 126.234, 62.607998, 122.899, 62.607998, 118.796);
((GeneralPath) shape).lineTo(62.607998, 79.239);
((GeneralPath) shape).curveTo(62.607998, 75.137, 65.564995, 71.800995, 69.199, 71.800995);
((GeneralPath) shape).lineTo(119.65199, 71.800995);
((GeneralPath) shape).curveTo(123.285995, 71.800995, 126.24099, 75.13799, 126.24099, 79.239);
((GeneralPath) shape).lineTo(126.24099, 118.797);
((GeneralPath) shape).curveTo(126.24099, 122.898994, 123.28599, 126.235, 119.65199, 126.235);
((GeneralPath) shape).lineTo(69.199, 126.235);
((GeneralPath) shape).closePath();
g.setPaint(paint);
g.fill(shape);

g.setTransform(transform8);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform9 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
paint = new Color(0, 0, 0, 255);
shape = new GeneralPath();
((GeneralPath) shape).moveTo(119.652, 72.339);
((GeneralPath) shape).curveTo(122.994, 72.339, 125.704, 75.42899, 125.704, 79.239);
((GeneralPath) shape).lineTo(125.704, 118.797);
((GeneralPath) shape).curveTo(125.704, 122.606995, 122.994, 125.696, 119.652, 125.696);
((GeneralPath) shape).lineTo(69.199, 125.696);
((GeneralPath) shape).curveTo(65.855995, 125.696, 63.145996, 122.606, 63.145996, 118.797);
((GeneralPath) shape).lineTo(63.145996, 79.239);
((GeneralPath) shape).curveTo(63.145996, 75.428, 65.855995, 72.339, 69.199, 72.339);
((GeneralPath) shape).lineTo(119.652, 72.339);
((GeneralPath) shape).moveTo(119.652, 71.262);
((GeneralPath) shape).lineTo(69.199, 71.262);
((GeneralPath) shape).curveTo(65.268, 71.262, 62.069996, 74.841, 62.069996, 79.24);
((GeneralPath) shape).lineTo(62.069996, 118.798);
((GeneralPath) shape).curveTo(62.069996, 123.195, 65.268, 126.773994, 69.199, 126.773994);
((GeneralPath) shape).lineTo(119.65199, 126.773994);
((GeneralPath) shape).curveTo(123.58199, 126.773994, 126.78099, 123.19599, 126.78099, 118.798);
((GeneralPath) shape).lineTo(126.78099, 79.239);
((GeneralPath) shape).curveTo(126.781, 74.841, 123.582, 71.262, 119.652, 71.262);
((GeneralPath) shape).lineTo(119.652, 71.262);
((GeneralPath) shape).closePath();
g.setPaint(paint);
g.fill(shape);

g.setTransform(transform9);


// Closes the group opened with transform7, which holds the body fill and its frame.
g.setTransform(transform7);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform10 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform11 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform12 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// Gradient for the bar layer. The transform maps x to −x − 355 and y to 129 − y. The start
// −418.147 lands at x ≈ 63.15 and the end −480.705 at x ≈ 125.70, both at y ≈ 99.02. The first
// stop is at 0.0307, so its colour is held from the left edge to about x 65.1.
paint = new LinearGradientPaint(
    new Point2D.Double(-418.1470031738281, 29.97610092163086), 
    new Point2D.Double(-480.70458984375, 29.97610092163086),
    new float[] { 0.0307f,0.0618f,0.0876f,0.1043f,0.2428f,0.4272f,0.6364f,0.8344f,1.0f },
    new Color[] { new Color(248, 149, 31, 255),new Color(251, 174, 25, 255),new Color(254, 190, 17, 255),new Color(255, 196, 12, 255),new Color(254, 191, 16, 255),new Color(252, 179, 24, 255),new Color(249, 159, 31, 255),new Color(246, 136, 36, 255),new Color(241, 90, 41, 255) },
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
     MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -355.0f, 129.0f));
// One contour covering the body minus eight notches cut in from the left, at y 74.80–77.47,
// 81.23–83.91, 87.67–90.35, 94.11–96.78, 100.55–103.22, 106.99–109.66, 113.43–116.10 and
// 119.87–122.54. Going down, the notches reach x 121.81, 118.34, 115.22 and 111.40, then the same
// values in reverse. The filled bars are therefore joined by a strip down the right side that is
// widest at the middle rows.
shape = new GeneralPath();
((GeneralPath) shape).moveTo(121.813, 74.797);
((GeneralPath) shape).lineTo(64.577, 74.797);
((GeneralPath) shape).curveTo(65.687004, 73.298996, 67.345, 72.346, 69.199005, 72.346);
((GeneralPath) shape).lineTo(119.65201, 72.346);
((GeneralPath) shape).curveTo(122.99401, 72.346, 125.70401, 75.436, 125.70401, 79.247);
((GeneralPath) shape).lineTo(125.70401, 118.803);
((GeneralPath) shape).curveTo(125.70401, 122.612, 122.99401, 125.703, 119.65201, 125.703);
((GeneralPath) shape).lineTo(69.199, 125.703);
((GeneralPath) shape).curveTo(67.065994, 125.703, 65.195, 124.443, 64.117, 122.542);
((GeneralPath) shape).lineTo(121.812996, 122.542);
((GeneralPath) shape).lineTo(121.812996, 119.865);
((GeneralPath) shape).lineTo(63.227, 119.865);
((GeneralPath) shape).curveTo(63.18, 119.518, 63.147, 119.162994, 63.147, 118.801994);
((GeneralPath) shape).lineTo(63.147, 116.101);
((GeneralPath) shape).lineTo(118.341, 116.101);
((GeneralPath) shape).lineTo(118.341, 113.429);
((GeneralPath) shape).lineTo(63.146, 113.429);
((GeneralPath) shape).lineTo(63.146, 109.662);
((GeneralPath) shape).lineTo(115.215, 109.662);
((GeneralPath) shape).lineTo(115.215, 106.989006);
((GeneralPath) shape).lineTo(63.146, 106.989006);
((GeneralPath) shape).lineTo(63.146, 103.22301);
((GeneralPath) shape).lineTo(111.395996, 103.22301);
((GeneralPath) shape).lineTo(111.395996, 100.549);
((GeneralPath) shape).lineTo(63.145996, 100.549);
((GeneralPath) shape).lineTo(63.145996, 96.784004);
((GeneralPath) shape).lineTo(111.395996, 96.784004);
((GeneralPath) shape).lineTo(111.395996, 94.11);
((GeneralPath) shape).lineTo(63.145996, 94.11);
((GeneralPath) shape).lineTo(63.145996, 90.346);
((GeneralPath) shape).lineTo(115.215, 90.346);
((GeneralPath) shape).lineTo(115.215, 87.671);
((GeneralPath) shape).lineTo(63.146, 87.671);
((GeneralPath) shape).lineTo(63.146, 83.906);
((GeneralPath) shape).lineTo(118.34, 83.906);
((GeneralPath) shape).lineTo(118.34, 81.231995);
((GeneralPath) shape).lineTo(63.146, 81.231995);
((GeneralPath) shape).lineTo(63.146, 79.242);
((GeneralPath) shape).curveTo(63.146, 78.627, 63.223, 78.032, 63.356, 77.466995);
((GeneralPath) shape).lineTo(121.813, 77.466995);
((GeneralPath) shape).lineTo(121.813, 74.797);
((GeneralPath) shape).lineTo(121.813, 74.797);
((GeneralPath) shape).closePath();
g.setPaint(paint);
g.fill(shape);

// Unwinds the bar layer's three saves, innermost first, through the next two restores.
g.setTransform(transform12);


g.setTransform(transform11);


g.setTransform(transform10);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform13 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform14 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// The circle-over-trapezoid mark is drawn three times with small offsets: grey, then white, then
// black on top. Of the first two, only the edges the black copy leaves uncovered stay visible.
paint = new Color(109, 110, 113, 255);
// Grey circle centred near (96.53, 93.37), 1.35 right of and 0.94 below the black circle's centre
// (95.18, 92.43). It therefore shows as a rim on the lower right.
shape = new Ellipse2D.Double(91.13400268554688, 87.57200622558594, 10.789999961853027, 11.595999717712402);
g.setPaint(paint);
g.fill(shape);

g.setTransform(transform14);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform15 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(109, 110, 113, 255);
// Grey trapezoid with a narrow top (94.17 to 98.69) at y 97.57 and a wide base (90.98 to 102.08)
// at y 114.60. It is shifted by the same 1.35 right and 0.94 down from the black one.
shape = new GeneralPath();
((GeneralPath) shape).moveTo(102.078, 114.597);
((GeneralPath) shape).lineTo(90.982, 114.597);
((GeneralPath) shape).lineTo(94.167, 97.565);
((GeneralPath) shape).lineTo(98.688, 97.565);
((GeneralPath) shape).closePath();
g.setPaint(paint);
g.fill(shape);

g.setTransform(transform15);


g.setTransform(transform13);



g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform16 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform17 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(255, 255, 255, 255);
// White circle centred near (94.68, 92.00), 0.50 left of and 0.43 above the black centre. It
// therefore shows as a rim on the upper left.
shape = new Ellipse2D.Double(89.28600311279297, 86.20100402832031, 10.788000106811523, 11.593999862670898);
g.setPaint(paint);
g.fill(shape);

g.setTransform(transform17);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform18 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(255, 255, 255, 255);
// White trapezoid, shifted by the same 0.50 left and 0.43 up from the black one.
shape = new GeneralPath();
((GeneralPath) shape).moveTo(100.226, 113.225);
((GeneralPath) shape).lineTo(89.132, 113.225);
((GeneralPath) shape).lineTo(92.317, 96.194);
((GeneralPath) shape).lineTo(96.836, 96.194);
((GeneralPath) shape).closePath();
g.setPaint(paint);
g.fill(shape);

g.setTransform(transform18);


g.setTransform(transform16);



g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform19 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform20 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(0, 0, 0, 255);
// Black circle built from four cubic curves rather than an Ellipse2D. It is about 5.39 wide and
// 5.80 high in radius around (95.18, 92.43), the same 10.79 by 11.60 size as the grey and white
// ellipses.
shape = new GeneralPath();
((GeneralPath) shape).moveTo(100.577, 92.431);
((GeneralPath) shape).curveTo(100.577, 95.63, 98.161, 98.231, 95.18301, 98.231);
((GeneralPath) shape).curveTo(92.20401, 98.231, 89.78801, 95.630005, 89.78801, 92.431);
((GeneralPath) shape).curveTo(89.78801, 89.229, 92.20401, 86.633, 95.18301, 86.633);
((GeneralPath) shape).curveTo(98.161, 86.633, 100.577, 89.229, 100.577, 92.431);
((GeneralPath) shape).closePath();
g.setPaint(paint);
g.fill(shape);

g.setTransform(transform20);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform21 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(0, 0, 0, 255);
// Drawn last of the three trapezoids, so it hides most of the grey and white ones.
shape = new GeneralPath();
((GeneralPath) shape).moveTo(100.732, 113.657);
((GeneralPath) shape).lineTo(89.636, 113.657);
((GeneralPath) shape).lineTo(92.822, 96.628);
((GeneralPath) shape).lineTo(97.341, 96.628);
((GeneralPath) shape).closePath();
g.setPaint(paint);
g.fill(shape);

g.setTransform(transform21);


g.setTransform(transform19);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform22 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// Gloss gradient. The y flip maps its ends to (93.79, 94.72) and (107.24, 67.14), so it runs up
// and to the right. The first stop is white at alpha 0 and is held from the start up to fraction
// 0.227. Colour therefore appears only toward the upper right, turning opaque at 0.681 and white
// at 1.0.
paint = new LinearGradientPaint(
    new Point2D.Double(93.78910064697266, 34.28269958496094), 
    new Point2D.Double(107.2394027709961, 61.86009979248047),
    new float[] { 0.227f,0.681f,1.0f },
    new Color[] { new Color(255, 255, 255, 0),new Color(255, 222, 23, 255),new Color(255, 255, 255, 255) },
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
     MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 129.0f));
shape = new GeneralPath();
((GeneralPath) shape).moveTo(63.831, 80.106);
((GeneralPath) shape).curveTo(63.831, 80.106, 64.166, 74.584, 68.875, 73.662);
((GeneralPath) shape).curveTo(73.58, 72.743004, 119.243, 73.662, 119.243, 73.662);
((GeneralPath) shape).curveTo(119.243, 73.662, 123.329994, 73.359, 124.515, 77.867004);
((GeneralPath) shape).lineTo(124.515, 109.088005);
((GeneralPath) shape).curveTo(124.516, 109.088, 105.186, 74.253, 63.831, 80.106);
((GeneralPath) shape).closePath();
g.setPaint(paint);
g.fill(shape);

g.setTransform(transform22);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform23 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// Gradient for the lower highlight. The transform maps x to −x − 354 and y to y − 662.5, so the
// ends land at (95.37, 105.50) and (82.28, 132.34), running down and left. The first stop has
// alpha 0 and is held to fraction 0.4049, so only the part toward the lower left gains colour.
paint = new LinearGradientPaint(
    new Point2D.Double(-449.3656921386719, 768.0048828125), 
    new Point2D.Double(-436.2762145996094, 794.84228515625),
    new float[] { 0.4049f,1.0f },
    new Color[] { new Color(251, 176, 64, 0),new Color(239, 65, 54, 255) },
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
     MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, -354.0f, -662.5f));
shape = new GeneralPath();
((GeneralPath) shape).moveTo(124.516, 119.722);
((GeneralPath) shape).curveTo(124.516, 119.722, 124.179, 124.377, 119.474, 125.155);
((GeneralPath) shape).curveTo(114.768, 125.93, 69.104996, 125.155, 69.104996, 125.155);
((GeneralPath) shape).curveTo(69.104996, 125.155, 65.018, 125.410995, 63.831997, 121.608);
((GeneralPath) shape).lineTo(63.831997, 95.292);
((GeneralPath) shape).curveTo(63.831, 95.292, 83.163, 124.655, 124.516, 119.722);
((GeneralPath) shape).closePath();
g.setPaint(paint);
g.fill(shape);

g.setTransform(transform23);


// Closes every group opened since transform2, returning to it before the L-shaped figure opens its
// own groups.
g.setTransform(transform2);



g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform24 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform25 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform26 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(0, 0, 0, 255);
// Solid black L with a vertical arm from x 2.06 to 32.24 spanning y 2.06 to 90.26, and a
// horizontal arm from y 60.08 to 90.26 reaching x 91.60. The gradient fills drawn later cover its
// inside, leaving only a thin border.
shape = new GeneralPath();
((GeneralPath) shape).moveTo(2.061, 90.259);
((GeneralPath) shape).lineTo(2.061, 2.062);
((GeneralPath) shape).lineTo(32.244, 2.064);
((GeneralPath) shape).lineTo(32.244, 60.077);
((GeneralPath) shape).lineTo(91.598, 60.077);
((GeneralPath) shape).lineTo(91.596, 90.259);
((GeneralPath) shape).closePath();
g.setPaint(paint);
g.fill(shape);

g.setTransform(transform26);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform27 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(0, 0, 0, 255);
// Frame around the L. The inner contour runs clockwise on screen and the outer one
// counter-clockwise, so non-zero winding fills only the band between them, about 2.1 units wide.
// Its outer corner near (1, 1) is the point getOrigX and getOrigY shift onto the icon's corner.
shape = new GeneralPath();
((GeneralPath) shape).moveTo(3.123, 3.124);
((GeneralPath) shape).lineTo(31.182, 3.1260002);
((GeneralPath) shape).lineTo(31.182, 61.139);
((GeneralPath) shape).lineTo(90.535995, 61.14);
((GeneralPath) shape).lineTo(90.534996, 89.199);
((GeneralPath) shape).lineTo(3.123, 89.199);
((GeneralPath) shape).lineTo(3.123, 61.14);
((GeneralPath) shape).lineTo(3.123, 3.124);
((GeneralPath) shape).moveTo(0.999, 1.0);
((GeneralPath) shape).lineTo(0.999, 3.124);
((GeneralPath) shape).lineTo(0.999, 61.14);
((GeneralPath) shape).lineTo(0.999, 89.199);
((GeneralPath) shape).lineTo(0.999, 91.322);
((GeneralPath) shape).lineTo(3.1230001, 91.322);
((GeneralPath) shape).lineTo(90.535, 91.322);
((GeneralPath) shape).lineTo(92.659004, 91.322);
((GeneralPath) shape).lineTo(92.659004, 89.199);
((GeneralPath) shape).lineTo(92.66, 61.14);
((GeneralPath) shape).lineTo(92.66, 59.016);
((GeneralPath) shape).lineTo(90.536, 59.016);
((GeneralPath) shape).lineTo(33.307003, 59.015);
((GeneralPath) shape).lineTo(33.307003, 3.126);
((GeneralPath) shape).lineTo(33.307003, 1.003);
((GeneralPath) shape).lineTo(31.183002, 1.003);
((GeneralPath) shape).lineTo(3.123, 1.0);
((GeneralPath) shape).lineTo(0.999, 1.0);
((GeneralPath) shape).lineTo(0.999, 1.0);
((GeneralPath) shape).closePath();
g.setPaint(paint);
g.fill(shape);

g.setTransform(transform27);


g.setTransform(transform25);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform28 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform29 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform30 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// Vertical gradient for the horizontal arm. With x mapped to −x − 1162.52 and y to y − 666.87, the
// start lands at y ≈ 89.35 and the end at y ≈ 61.29, both at x ≈ 46.83. These are the bottom and
// top of the rectangle below, so fraction 0 colours its bottom edge and 1.0 its top edge.
paint = new LinearGradientPaint(
    new Point2D.Double(-1209.35205078125, 756.2147827148438), 
    new Point2D.Double(-1209.35205078125, 728.1533203125),
    new float[] { 0.0f,0.0347f,0.07f,0.105f,0.1387f,0.171f,0.2011f,0.227f,0.4011f,0.7005f,1.0f },
    new Color[] { new Color(28, 117, 188, 255),new Color(85, 137, 171, 255),new Color(136, 155, 156, 255),new Color(178, 170, 144, 255),new Color(211, 182, 134, 255),new Color(234, 190, 128, 255),new Color(248, 195, 123, 255),new Color(253, 197, 122, 255),new Color(252, 203, 112, 255),new Color(251, 218, 84, 255),new Color(249, 237, 50, 255) },
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
     MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, -1162.5234f, -666.8672f));
// Covers the inside of the horizontal arm, x 3.12 to 90.54 and y 61.29 to 89.35.
shape = new Rectangle2D.Double(3.122999906539917, 61.2859992980957, 87.41200256347656, 28.062000274658203);
g.setPaint(paint);
g.fill(shape);

g.setTransform(transform30);


g.setTransform(transform29);



g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform31 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform32 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
// Gradient for the vertical arm. Its matrix swaps the axes: with m01 and m10 equal to 1 and the
// diagonal terms near zero, x becomes y − 865.49 and y becomes x + 150.45. The start (−104.14,
// 896.67) lands at (31.18, 46.31) and the end (−104.14, 868.61) at (3.12, 46.31). The gradient
// therefore runs right to left across the arm's width.
paint = new LinearGradientPaint(
    new Point2D.Double(-104.14109802246094, 896.671875), 
    new Point2D.Double(-104.14109802246094, 868.61328125),
    new float[] { 0.0f,0.2995f,0.5989f,0.773f,0.7989f,0.829f,0.8613f,0.895f,0.93f,0.9653f,1.0f },
    new Color[] { new Color(249, 237, 50, 255),new Color(251, 218, 84, 255),new Color(252, 203, 112, 255),new Color(253, 197, 122, 255),new Color(248, 195, 123, 255),new Color(234, 190, 128, 255),new Color(211, 182, 134, 255),new Color(178, 170, 144, 255),new Color(136, 155, 156, 255),new Color(85, 137, 171, 255),new Color(28, 117, 188, 255) },
    MultipleGradientPaint.CycleMethod.NO_CYCLE,
     MultipleGradientPaint.ColorSpaceType.SRGB,
    new AffineTransform(4.371139e-08f, 1.0f, 1.0f, -4.371139e-08f, -865.4899f, 150.4528f));
// Four-corner patch over the vertical arm. Its last edge is a diagonal from (3.12, 89.35) up to
// (31.18, 61.29), rising 28.06 over 28.06, or 45 degrees. It is drawn after the rectangle, so it
// covers the rectangle's corner left of that diagonal, and the two gradients meet along it.
shape = new GeneralPath();
((GeneralPath) shape).moveTo(31.182, 61.288);
((GeneralPath) shape).lineTo(31.181, 3.275);
((GeneralPath) shape).lineTo(3.123, 3.275);
((GeneralPath) shape).lineTo(3.123, 89.348);
((GeneralPath) shape).closePath();
g.setPaint(paint);
g.fill(shape);

g.setTransform(transform32);


g.setTransform(transform31);


g.setTransform(transform28);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform33 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform34 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(0, 0, 0, 255);
// Width 2.8545, cap 1 (CAP_ROUND), join 0 (JOIN_MITER), miter limit 10 and no dash array. Each
// tick is a solid line whose rounded ends reach about 1.43 past its end points. All twelve tick
// strokes below use these same values.
stroke = new BasicStroke(2.8545f,1,0,10.0f, null,0.0f);
// Vertical ticks along the top of the horizontal arm, at x 32.32, 42.95, 53.58, 64.20, 74.83 and
// 85.46. They are about 10.63 apart and each about 7.28 long, from y 60.98 down to 68.26.
shape = new Line2D.Float(32.319f, 60.976f, 32.318f, 68.259f);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(transform34);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform35 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(0, 0, 0, 255);
stroke = new BasicStroke(2.8545f,1,0,10.0f, null,0.0f);
shape = new Line2D.Float(42.949f, 60.978f, 42.946f, 68.259f);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(transform35);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform36 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(0, 0, 0, 255);
stroke = new BasicStroke(2.8545f,1,0,10.0f, null,0.0f);
shape = new Line2D.Float(53.576f, 60.977f, 53.576f, 68.258f);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(transform36);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform37 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(0, 0, 0, 255);
stroke = new BasicStroke(2.8545f,1,0,10.0f, null,0.0f);
shape = new Line2D.Float(64.202f, 60.977f, 64.202f, 68.258f);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(transform37);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform38 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(0, 0, 0, 255);
stroke = new BasicStroke(2.8545f,1,0,10.0f, null,0.0f);
shape = new Line2D.Float(74.831f, 60.977f, 74.83f, 68.258f);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(transform38);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform39 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(0, 0, 0, 255);
stroke = new BasicStroke(2.8545f,1,0,10.0f, null,0.0f);
shape = new Line2D.Float(85.459f, 60.977f, 85.458f, 68.258f);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(transform39);


g.setTransform(transform33);



g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform40 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform41 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(0, 0, 0, 255);
stroke = new BasicStroke(2.8545f,1,0,10.0f, null,0.0f);
shape = new Line2D.Float(31.618f, 7.128f, 24.338f, 7.128f);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(transform41);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform42 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(0, 0, 0, 255);
stroke = new BasicStroke(2.8545f,1,0,10.0f, null,0.0f);
shape = new Line2D.Float(31.618f, 17.755f, 24.338f, 17.755f);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(transform42);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform43 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(0, 0, 0, 255);
stroke = new BasicStroke(2.8545f,1,0,10.0f, null,0.0f);
shape = new Line2D.Float(31.618f, 28.383f, 24.338f, 28.383f);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(transform43);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform44 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(0, 0, 0, 255);
stroke = new BasicStroke(2.8545f,1,0,10.0f, null,0.0f);
shape = new Line2D.Float(31.62f, 39.008f, 24.338f, 39.008f);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(transform44);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform45 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(0, 0, 0, 255);
stroke = new BasicStroke(2.8545f,1,0,10.0f, null,0.0f);
shape = new Line2D.Float(31.619f, 49.638f, 24.338f, 49.638f);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(transform45);


g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform transform46 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(0, 0, 0, 255);
stroke = new BasicStroke(2.8545f,1,0,10.0f, null,0.0f);
shape = new Line2D.Float(31.62f, 60.264f, 24.338f, 60.265f);
g.setPaint(paint);
g.setStroke(stroke);
g.draw(shape);

g.setTransform(transform46);


g.setTransform(transform40);


// Unwinds the outer saves in reverse order, transform24, then transform1, transform0 and
// transform, before the final restore to the entry transform.
g.setTransform(transform24);


g.setTransform(transform1);


g.setTransform(transform0);


g.setTransform(transform);


g.setTransform(trans);

} 
    
        /**
         * Smallest source coordinate of the drawing. paintIcon translates by its negative so that
         * source x = 1 lands on the icon's x.
         */
        public static int getOrigX() {
        return 1;
}

        public static int getOrigY() {
                return 1;
        }

        /**
         * Source size used both as the default icon size and as the divisor for the scale. The
         * drawing runs from about 1 to 128, so 127 covers it.
         */
        public static int getOrigWidth() {
                return 127;
        }

        public static int getOrigHeight() {
                return 127;
        }

    /**
     * Returns the last height given to setDimension, or 127 if none was given.
     */
    @Override
    public int getIconHeight() {
        return (int) height;
    }

    @Override
    public int getIconWidth() {
        return (int) width;
    }

    /**
     * Stores both components as given. A zero component gives a scale factor of 0 in paintIcon, so
     * nothing visible is drawn.
     */
    @Override
    public void setDimension(Dimension size){
        width = (int)size.width;
        height = (int)size.height;
    }
 
    /**
     * Works on a copy from g.create() and disposes it at the end, so the hint, translations and
     * scale set here do not reach the caller's Graphics. The transforms concatenate, so a source
     * point p lands at x + coef × (p − 1). Translating by (x, y) must come before the scale, or
     * the offset itself would be scaled.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // The cast needs a Graphics2D; any other kind of Graphics throws ClassCastException here.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x,y);
        // Uniform scale taken as the smaller ratio, so the square drawing fits in both directions.
        // For setDimension(64, 32): coef1 = 64 / 127 ≈ 0.504, coef2 = 32 / 127 ≈ 0.252, so coef =
        // 0.252. The picture then fills a 32 by 32 square at the left of the 64 by 32 area.
        double coef1 = (double)this.width / (double)getOrigWidth();
        double coef2 = (double)this.height / (double)getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after scaling, so it shifts by one source unit, which is coef pixels on screen,
        // moving the drawing's corner at (1, 1) onto (x, y).
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
