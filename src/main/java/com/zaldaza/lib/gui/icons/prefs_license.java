/*
 * Draws a fixed vector picture with Java2D and exposes it as a Flamingo ResizableIcon whose size
 * can be changed after construction. The static paint method fills a sequence of paths, ellipses
 * and gradient paints in its own coordinate space, in which getOrigX, getOrigY, getOrigWidth and
 * getOrigHeight give the box that paintIcon maps onto the icon. The instance keeps only a target
 * width and height. paintIcon turns those into one uniform scale factor, moves the box to the
 * requested position and hands a throwaway Graphics2D copy to paint. Paint order is z-order: every
 * later fill lands on top of earlier ones.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance stores only a size, and every shape and colour lives in the static paint method.
 * All instances therefore draw the same picture and differ only in scale.
 */
public class prefs_license implements ResizableIcon {
  
  /**
   * Paints the picture at its native coordinates on top of whatever transform and composite g2
   * already carries, so callers position and scale it beforehand, as paintIcon does. The work is
   * two groups of layers drawn one after the other, then a translucent white layer. Each layer
   * saves the current transform, concatenates a matrix, sets its composite and paint, fills one
   * shape, and restores. g2 must be non-null, because getComposite is called on it first.
   */
  @SuppressWarnings("unused")
  public static void paint(Graphics2D g2) {
    // path, paint and shape are reassigned before each fill, so a layer never inherits geometry or
    // colour from the previous one. Only the Graphics2D state carries over between layers.
    Shape shape = null;
    GeneralPath path = null;
    Paint paint = null;
    Stroke stroke = null;
    // origAlpha starts at full opacity and is replaced only when the caller's composite is an
    // AlphaComposite using SRC_OVER. Each layer later multiplies its own factor by origAlpha. A
    // caller painting at alpha 0.5 therefore gets 0.5 for ordinary layers, 0.3 for the layer
    // scaled by 0.6 and 0.15 for the final layer scaled by 0.3.
    float origAlpha = 1.0f;
    Composite origComposite = g2.getComposite();
    if (origComposite instanceof AlphaComposite) {
      AlphaComposite origAlphaComposite =
          (AlphaComposite)origComposite;
      // For an AlphaComposite with any other rule, origAlpha stays 1.0. The setComposite calls
      // below then replace that rule with plain SRC_OVER at full strength, so such a caller's
      // blending rule is not carried into the drawing.
      if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
        origAlpha = origAlphaComposite.getAlpha();
      }
    }
    // Copy of the caller's transform, taken before anything is concatenated. The last statement of
    // paint restores it, so the caller's scale and translation are intact after the call.
    AffineTransform defaultTransform_ = g2.getTransform();
    // Every layer sets the composite outright instead of combining with the current one, which is
    // why origAlpha has to be read before the first setComposite overwrites it.
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    // Pattern repeated for every layer: copy the transform, concatenate the layer's own matrix,
    // draw, then setTransform back to the copy. These matrices are all the identity (scale 1, no
    // shear, zero offset), so concatenating leaves coordinates unchanged. A layer that needed its
    // own offset or scale would put it in this matrix, and the later restore would undo it.
    AffineTransform defaultTransform__0 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_0 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    // Graphics2D.getTransform returns a snapshot, and the snapshots are restored innermost first.
    // Restoring an outer snapshot alone would also discard every inner concatenation, so the
    // nested restores agree with each other.
    AffineTransform defaultTransform__0_0_0 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_0_0_0 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_0_0_0_0 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// One closed outline that covers the body's rounded area (x 20.9 to 108.508, y 49.33 to 124.053),
// minus eight horizontal slots about 3.74 units tall, each open at the right edge. Each slot is
// cut by running left along one edge to an inner x, up the slot height and right again. For
// example, the outline runs left along y 119.624 to x 26.351, up to y 115.878, then right to x
// 108.396.
path = new GeneralPath();
// The gradient's transform maps (x, y) to (x + 227.9551, -y - 534). The start point therefore
// lands near (26.76, 124.63), at the body's lower left, and the end point near (102.64, 48.75), at
// its upper right. Colour runs from the dark first stop at the lower left to white at the upper
// right. NO_CYCLE holds the end colours beyond those points instead of repeating the ramp.
paint = new LinearGradientPaint(
    new java.awt.geom.Point2D.Double(-201.19239807128906, -658.62841796875), 
    new java.awt.geom.Point2D.Double(-125.31510162353516, -582.751220703125), 
    new float[] {0.0f,1.0f}, 
    new Color[] {new Color(35, 31, 32, 255),new Color(255, 255, 255, 255)}, 
    MultipleGradientPaint.CycleMethod.NO_CYCLE, 
    MultipleGradientPaint.ColorSpaceType.SRGB, 
    new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 227.9551f, -534.0f));
path.moveTo(26.351f, 52.762f);
path.lineTo(106.506f, 52.762f);
path.curveTo(104.95f, 50.664f, 102.628f, 49.33f, 100.031f, 49.33f);
path.lineTo(29.376f, 49.33f);
path.curveTo(24.696f, 49.33f, 20.9f, 53.657f, 20.9f, 58.993004f);
path.lineTo(20.9f, 114.38901f);
path.curveTo(20.9f, 119.725006f, 24.696f, 124.05301f, 29.376f, 124.05301f);
path.lineTo(100.031f, 124.05301f);
path.curveTo(103.017f, 124.05301f, 105.636f, 122.28601f, 107.147995f, 119.62401f);
// The slots' upper edges sit at y 115.878, 106.867, 97.85, 88.83, 79.813, 70.797, 61.775 and
// 52.762. Going up from the bottom slot, their inner ends step 26.351, 31.211, 35.588 and 40.935.
// They hold at 40.935 for the two middle slots, then step back out to 26.351 at the top slot, so
// the slot ends trace a shallow curve toward the centre.
path.lineTo(26.351f, 119.62401f);
path.lineTo(26.351f, 115.878006f);
path.lineTo(108.395996f, 115.878006f);
path.curveTo(108.46f, 115.39101f, 108.506996f, 114.897f, 108.506996f, 114.38901f);
path.lineTo(108.506996f, 110.60601f);
path.lineTo(31.211f, 110.60601f);
path.lineTo(31.211f, 106.86701f);
path.lineTo(108.507996f, 106.86701f);
path.lineTo(108.507996f, 101.59201f);
path.lineTo(35.587997f, 101.59201f);
path.lineTo(35.587997f, 97.85f);
path.lineTo(108.507996f, 97.85f);
path.lineTo(108.507996f, 92.577995f);
path.lineTo(40.935f, 92.577995f);
path.lineTo(40.935f, 88.83f);
path.lineTo(108.507996f, 88.83f);
path.lineTo(108.507996f, 83.559006f);
path.lineTo(40.935f, 83.559006f);
path.lineTo(40.935f, 79.813f);
path.lineTo(108.507996f, 79.813f);
path.lineTo(108.507996f, 74.54201f);
path.lineTo(35.587997f, 74.54201f);
path.lineTo(35.587997f, 70.797005f);
path.lineTo(108.507996f, 70.797005f);
path.lineTo(108.507996f, 65.52f);
path.lineTo(31.211f, 65.52f);
path.lineTo(31.211f, 61.774998f);
path.lineTo(108.507996f, 61.774998f);
path.lineTo(108.507996f, 58.99f);
path.curveTo(108.507996f, 58.129f, 108.398994f, 57.298f, 108.214f, 56.503002f);
path.lineTo(26.351f, 56.503002f);
path.lineTo(26.351f, 52.762f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    // These restores end the slotted layer and its two enclosing wrappers. Each layer then sets
    // its composite itself, even when the value is unchanged, so a layer can be moved or removed
    // without the next one inheriting another layer's opacity.
    g2.setTransform(defaultTransform__0_0_0_0_0);
    g2.setTransform(defaultTransform__0_0_0_0);
    g2.setTransform(defaultTransform__0_0_0);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_0_1 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_0_1_0 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Opaque colour with every RGB channel at 1 of 255, used for the dark outlines.
paint = new Color(1, 1, 1, 255);

path = new GeneralPath();
path.moveTo(65.729f, 4.446f);
path.curveTo(84.35f, 4.446f, 99.451f, 24.552002f, 99.459f, 49.356f);
path.lineTo(100.033f, 49.356f);
path.curveTo(104.712f, 49.356f, 108.507996f, 53.682f, 108.507996f, 59.016f);
path.lineTo(108.507996f, 59.025997f);
path.lineTo(108.507996f, 114.382996f);
path.lineTo(108.507996f, 114.396996f);
path.curveTo(108.507996f, 119.727f, 104.712f, 124.05499f, 100.033f, 124.05499f);
path.lineTo(29.378f, 124.05499f);
path.curveTo(29.184f, 124.05499f, 29.0f, 124.023994f, 28.811f, 124.009995f);
path.curveTo(28.695002f, 124.004f, 28.577002f, 123.99899f, 28.463001f, 123.98699f);
path.curveTo(28.269001f, 123.96599f, 28.082f, 123.924995f, 27.893002f, 123.88899f);
path.curveTo(27.765001f, 123.86499f, 27.638002f, 123.83199f, 27.512001f, 123.800995f);
path.curveTo(27.331001f, 123.757996f, 27.152f, 123.702995f, 26.976002f, 123.645f);
path.curveTo(26.845001f, 123.604f, 26.720001f, 123.549995f, 26.594002f, 123.5f);
path.curveTo(26.425001f, 123.434f, 26.256002f, 123.37f, 26.094002f, 123.293f);
path.curveTo(25.881002f, 123.191f, 25.677002f, 123.07f, 25.471003f, 122.951996f);
path.curveTo(25.301003f, 122.849f, 25.137003f, 122.743f, 24.975002f, 122.627f);
path.curveTo(24.823002f, 122.525f, 24.675003f, 122.419f, 24.531002f, 122.305f);
path.curveTo(24.417002f, 122.213f, 24.308002f, 122.118004f, 24.198002f, 122.022f);
path.curveTo(24.046001f, 121.893005f, 23.903002f, 121.754005f, 23.763002f, 121.61f);
path.curveTo(23.671003f, 121.518f, 23.581003f, 121.43f, 23.495003f, 121.337f);
path.curveTo(23.312002f, 121.132996f, 23.139002f, 120.923996f, 22.971003f, 120.704994f);
path.curveTo(22.933002f, 120.659f, 22.894003f, 120.60999f, 22.860003f, 120.562996f);
path.curveTo(22.654003f, 120.285995f, 22.466003f, 119.991f, 22.291002f, 119.684f);
path.curveTo(22.280003f, 119.665f, 22.263002f, 119.628f, 22.263002f, 119.628f);
path.curveTo(21.631002f, 118.521996f, 21.198002f, 117.247f, 21.012003f, 115.884995f);
path.lineTo(21.013002f, 115.884995f);
path.curveTo(21.012003f, 115.881f, 21.013002f, 115.87599f, 21.012003f, 115.869995f);
path.curveTo(20.947002f, 115.391f, 20.905003f, 114.906f, 20.902002f, 114.405f);
path.curveTo(20.902002f, 114.402f, 20.901003f, 114.397995f, 20.901003f, 114.394f);
path.lineTo(20.901003f, 114.38f);
path.lineTo(20.901003f, 110.613f);
path.lineTo(20.901003f, 106.868f);
path.lineTo(20.901003f, 101.598f);
path.lineTo(20.901003f, 97.858f);
path.lineTo(20.901003f, 92.587006f);
path.lineTo(20.901003f, 88.841f);
path.lineTo(20.901003f, 83.57201f);
path.lineTo(20.901003f, 79.83f);
path.lineTo(20.901003f, 74.562004f);
path.lineTo(20.901003f, 70.82f);
path.lineTo(20.901003f, 65.55f);
path.lineTo(20.901003f, 61.809002f);
path.lineTo(20.901003f, 59.023003f);
path.lineTo(20.901003f, 59.013004f);
path.curveTo(20.901003f, 58.600006f, 20.931004f, 58.191006f, 20.975002f, 57.791004f);
path.curveTo(20.980001f, 57.760006f, 20.984003f, 57.730003f, 20.989002f, 57.697002f);
path.curveTo(21.553001f, 52.986004f, 25.089003f, 49.353004f, 29.378002f, 49.353004f);
path.lineTo(31.994001f, 49.353004f);
path.curveTo(32.005f, 24.552f, 47.104f, 4.446f, 65.729f, 4.446f);
// moveTo starts a new subpath, so no edge joins it to the first. The first subpath ends back at
// its own start (65.729, 4.446) without closePath, which fill treats as closed. This contour runs
// right along y 49.356 and back over the top at y 17.18, opposite to the first, giving winding -1
// inside the opening.
path.moveTo(41.555f, 49.356f);
path.lineTo(89.902f, 49.356f);
path.curveTo(89.891f, 31.587f, 79.072f, 17.18f, 65.729f, 17.18f);
path.curveTo(52.384f, 17.179f, 41.564f, 31.587f, 41.555f, 49.356f);
// Third and outermost contour. From the top centre at y 1.231 it heads left and down first, the
// reverse of the first subpath, and reaches x 17.686 on the left, 111.717 on the right and y
// 127.275 at the bottom.
path.moveTo(65.729f, 1.231f);
path.curveTo(46.191994f, 1.231f, 30.142998f, 21.104f, 28.860996f, 46.153f);
path.curveTo(23.247997f, 46.426f, 18.536995f, 51.134f, 17.796997f, 57.319f);
path.lineTo(17.790997f, 57.369f);
path.lineTo(17.779997f, 57.442f);
path.curveTo(17.716997f, 58.016003f, 17.685997f, 58.531002f, 17.685997f, 59.017002f);
path.lineTo(17.685997f, 61.812004f);
path.lineTo(17.685997f, 65.55501f);
path.lineTo(17.685997f, 70.826004f);
path.lineTo(17.685997f, 74.569f);
path.lineTo(17.685997f, 79.838f);
path.lineTo(17.685997f, 83.583f);
path.lineTo(17.685997f, 88.854004f);
path.lineTo(17.685997f, 92.59801f);
path.lineTo(17.685997f, 97.867004f);
path.lineTo(17.685997f, 101.608f);
path.lineTo(17.685997f, 106.877f);
path.lineTo(17.685997f, 110.623f);
path.lineTo(17.685997f, 114.392f);
path.lineTo(17.685997f, 114.64f);
path.lineTo(17.690996f, 114.67f);
path.curveTo(17.700996f, 115.13f, 17.736996f, 115.597f, 17.796997f, 116.089f);
path.lineTo(17.796997f, 116.465f);
path.lineTo(17.884996f, 116.7f);
path.curveTo(18.149996f, 118.309f, 18.676996f, 119.819f, 19.452997f, 121.189995f);
path.curveTo(19.478996f, 121.239f, 19.506998f, 121.29099f, 19.528997f, 121.327995f);
path.curveTo(19.758997f, 121.727f, 20.008997f, 122.10999f, 20.271997f, 122.46999f);
path.curveTo(20.320997f, 122.537994f, 20.386997f, 122.620995f, 20.452997f, 122.701996f);
path.curveTo(20.638998f, 122.94399f, 20.862997f, 123.215f, 21.103996f, 123.48499f);
path.curveTo(21.230997f, 123.62599f, 21.355997f, 123.74999f, 21.481997f, 123.87599f);
path.curveTo(21.663996f, 124.064995f, 21.876997f, 124.27099f, 22.096996f, 124.45799f);
path.curveTo(22.212996f, 124.56199f, 22.359997f, 124.68699f, 22.508997f, 124.80799f);
path.curveTo(22.723997f, 124.97999f, 22.927998f, 125.12699f, 23.137997f, 125.27099f);
path.curveTo(23.363997f, 125.43099f, 23.589996f, 125.580986f, 23.824997f, 125.720985f);
path.lineTo(23.840998f, 125.73199f);
path.lineTo(23.900997f, 125.764984f);
path.curveTo(24.164997f, 125.917984f, 24.435997f, 126.07198f, 24.711998f, 126.20299f);
path.curveTo(24.947998f, 126.31199f, 25.168999f, 126.39999f, 25.389997f, 126.485985f);
path.lineTo(25.464998f, 126.51698f);
path.curveTo(25.637999f, 126.584984f, 25.814f, 126.653984f, 25.993998f, 126.708984f);
path.curveTo(26.231998f, 126.78699f, 26.497997f, 126.86798f, 26.767998f, 126.93298f);
path.curveTo(26.885998f, 126.96198f, 27.053997f, 127.000984f, 27.222998f, 127.03799f);
path.lineTo(27.253998f, 127.04398f);
path.lineTo(27.284998f, 127.04998f);
path.lineTo(27.355997f, 127.06598f);
path.curveTo(27.597998f, 127.11098f, 27.839996f, 127.155975f, 28.086998f, 127.18498f);
path.curveTo(28.236998f, 127.20398f, 28.399998f, 127.21198f, 28.561998f, 127.221985f);
path.lineTo(28.676998f, 127.233986f);
path.curveTo(28.905998f, 127.25599f, 29.136997f, 127.27499f, 29.374998f, 127.27499f);
path.lineTo(100.029f, 127.27499f);
path.curveTo(106.474f, 127.27499f, 111.716995f, 121.500984f, 111.716995f, 114.401985f);
path.lineTo(111.716995f, 59.028f);
path.curveTo(111.716995f, 52.892998f, 107.813995f, 47.752f, 102.601f, 46.457f);
path.curveTo(101.441f, 21.263f, 85.342f, 1.231f, 65.729f, 1.231f);
path.lineTo(65.729f, 1.231f);
path.closePath();
// Fourth contour, inside the arch opening (x 44.9 to 86.557, top 20.395), runs clockwise like the
// first. Inside it the winding returns to zero, so only a band about 3.2 units wide along the
// opening's edge is painted.
path.moveTo(44.9f, 46.141f);
path.curveTo(46.07f, 31.679998f, 54.966003f, 20.394999f, 65.729004f, 20.394999f);
path.curveTo(76.489006f, 20.394999f, 85.385f, 31.678999f, 86.55701f, 46.141f);
path.lineTo(44.9f, 46.141f);
path.lineTo(44.9f, 46.141f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_0_1_0);
    g2.setTransform(defaultTransform__0_0_1);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_0_2 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g2.setTransform(defaultTransform__0_0_2);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_0_3 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Through its transform, the centre (-32.517, -439.790) maps to about (65.73, 49.38), the midpoint
// of the arch's base. The radius 37.8979 becomes about 33.73 across (×0.8901) and 44.94 up
// (×1.1857), matching the outer arch's half-width (99.46 − 65.73) and height (49.381 − 4.446). The
// inner arch edge sits near fraction 0.717, just past the first stop 0.7013. The band therefore
// goes dark blue, light blue at 0.8073, dark blue at 0.9654, then greys toward the rim.
paint = new RadialGradientPaint(
    new java.awt.geom.Point2D.Double(-32.5171012878418, -439.7904968261719), 
    37.8979f, 
    new java.awt.geom.Point2D.Double(-32.5171012878418, -439.7904968261719), 
    new float[] {0.7013f,0.8073f,0.9654f,0.9741f,
        0.9795f,0.9841f,0.9881f,0.9919f,0.9953f,
        0.9986f,1.0f}, 
    new Color[] {new Color(43, 57, 144, 255),new Color(98, 199, 242, 255),
        new Color(43, 57, 144, 255),new Color(44, 58, 144, 255),
        new Color(50, 63, 145, 255),new Color(61, 72, 147, 255),
        new Color(76, 84, 150, 255),new Color(95, 100, 154, 255),
        new Color(118, 120, 158, 255),new Color(146, 147, 163, 255),
        new Color(161, 162, 165, 255)}, 
    MultipleGradientPaint.CycleMethod.NO_CYCLE, 
    MultipleGradientPaint.ColorSpaceType.SRGB, 
    new AffineTransform(0.8901f, 0.0f, 0.0f, -1.1857f, 94.6706f, -472.0759f));

// Arch band filled with that radial paint. The outer curve spans x 31.998 to 99.46 with its top at
// y 4.446. The inner curve spans x 41.556 to 89.903 with its top at y 17.179. Both rest on y
// 49.381, leaving a band about 9.6 units wide at the base.
path = new GeneralPath();
path.moveTo(65.729f, 17.179f);
path.curveTo(79.078995f, 17.179f, 89.903f, 31.596f, 89.903f, 49.381f);
path.lineTo(99.46f, 49.381f);
path.curveTo(99.46f, 24.566f, 84.356f, 4.445999f, 65.729996f, 4.445999f);
path.curveTo(47.100998f, 4.445999f, 31.997997f, 24.566f, 31.997997f, 49.381f);
path.lineTo(41.555996f, 49.381f);
path.curveTo(41.554f, 31.597f, 52.377f, 17.179f, 65.729f, 17.179f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_0_3);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_0_4 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_0_4_0 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// The transform maps (x, y) to (x + 180, -y - 534), putting the gradient line horizontally at y ≈
// 86.68 from x 20.147 to 109.262, the left and right edges of the rectangle filled below. The
// middle stop at 0.5323 lands near x 67.58 and has alpha 77 of 255. The centre of the body is
// therefore partly see-through onto the slotted layer beneath, while both ends are opaque blue.
paint = new LinearGradientPaint(
    new java.awt.geom.Point2D.Double(-159.85299682617188, -620.6807250976562), 
    new java.awt.geom.Point2D.Double(-70.73829650878906, -620.6807250976562), 
    new float[] {0.0f,0.5323f,1.0f}, 
    new Color[] {new Color(39, 133, 199, 255),new Color(35, 31, 32, 77),
        new Color(39, 170, 225, 255)}, 
    MultipleGradientPaint.CycleMethod.NO_CYCLE, 
    MultipleGradientPaint.ColorSpaceType.SRGB, 
    new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 180.0f, -534.0f));

// Rounded rectangle from x 20.147 to 109.262 and y 48.565 to 124.797. Each corner is a single
// cubic curve about 9.2 units wide and 10.4 tall, e.g. from (29.378, 124.797) to (20.147,
// 114.379).
path = new GeneralPath();
path.moveTo(29.378f, 124.797f);
path.curveTo(24.288f, 124.797f, 20.147f, 120.125f, 20.147f, 114.379f);
path.lineTo(20.147f, 58.983f);
path.curveTo(20.147f, 53.239002f, 24.287998f, 48.565002f, 29.377998f, 48.565002f);
path.lineTo(100.033f, 48.565002f);
path.curveTo(105.121994f, 48.565002f, 109.26199f, 53.239002f, 109.26199f, 58.983f);
path.lineTo(109.26199f, 114.379f);
path.curveTo(109.26199f, 120.123f, 105.121994f, 124.797f, 100.03299f, 124.797f);
path.lineTo(29.378f, 124.797f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_0_4_0);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_0_4_1 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(1, 1, 1, 255);

// Two subpaths. The inner rounded rectangle (x 20.9 to 108.508) runs clockwise, and the outer one
// (x 19.393 to 110.015) runs counter-clockwise. Under non-zero winding only the frame between
// them, about 1.5 units thick, is filled. That frame straddles the edge of the gradient fill at
// 20.147 and 109.262.
path = new GeneralPath();
path.moveTo(100.033f, 49.32f);
path.curveTo(104.712f, 49.32f, 108.507996f, 53.647f, 108.507996f, 58.984f);
path.lineTo(108.507996f, 114.380005f);
path.curveTo(108.507996f, 119.718f, 104.712f, 124.04301f, 100.033f, 124.04301f);
path.lineTo(29.378f, 124.04301f);
path.curveTo(24.695f, 124.04301f, 20.900002f, 119.716f, 20.900002f, 114.380005f);
path.lineTo(20.900002f, 58.983f);
path.curveTo(20.900002f, 53.646004f, 24.695002f, 49.319f, 29.378002f, 49.319f);
path.lineTo(100.033f, 49.32f);
path.moveTo(100.033f, 47.811f);
path.lineTo(29.378f, 47.811f);
path.curveTo(23.872f, 47.811f, 19.393002f, 52.824f, 19.393002f, 58.983f);
path.lineTo(19.393002f, 114.379f);
path.curveTo(19.393002f, 120.541f, 23.872002f, 125.549995f, 29.378002f, 125.549995f);
path.lineTo(100.033005f, 125.549995f);
path.curveTo(105.538f, 125.549995f, 110.01501f, 120.54099f, 110.01501f, 114.379f);
path.lineTo(110.01501f, 58.983f);
path.curveTo(110.016f, 52.824f, 105.538f, 47.811f, 100.033f, 47.811f);
path.lineTo(100.033f, 47.811f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_0_4_1);
    g2.setTransform(defaultTransform__0_0_4);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_0_5 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Mapped by (x + 180, -y - 534), the gradient runs from about (64.18, 79.73) up and right to
// (83.02, 41.11). The first stop, at 0.227, is fully transparent white, and NO_CYCLE extends that
// colour to everything before it. The sheen is therefore invisible below and left of roughly
// (68.46, 70.97) and grows to opaque white toward the upper right.
paint = new LinearGradientPaint(
    new java.awt.geom.Point2D.Double(-115.81639862060547, -613.732421875), 
    new java.awt.geom.Point2D.Double(-96.98059844970703, -575.1132202148438), 
    new float[] {0.227f,1.0f}, 
    new Color[] {new Color(255, 255, 255, 0),new Color(255, 255, 255, 255)}, 
    MultipleGradientPaint.CycleMethod.NO_CYCLE, 
    MultipleGradientPaint.ColorSpaceType.SRGB, 
    new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 180.0f, -534.0f));

// Sheen shape. It starts on the left side at (22.23, 59.271), follows the top edge across to
// (107.214, 56.136) and drops down the right side to y 99.856. It then returns to the start along
// one long curve pulled toward (80.146, 51.071), covering the upper part of the body and tapering
// down the right edge.
path = new GeneralPath();
path.moveTo(22.23f, 59.271f);
path.curveTo(22.23f, 59.271f, 22.699999f, 51.537f, 29.293f, 50.246002f);
path.curveTo(35.882f, 48.960003f, 99.828f, 50.246002f, 99.828f, 50.246002f);
path.curveTo(99.828f, 50.246002f, 105.555f, 49.823f, 107.214005f, 56.136f);
path.lineTo(107.214005f, 99.856f);
path.curveTo(107.216f, 99.855f, 80.146f, 51.071f, 22.23f, 59.271f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_0_5);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_0_6 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_0_6_0 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_0_6_0_0 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(255, 255, 255, 255);

// Opaque white ellipse 22.604 wide and 24.302 tall, centred near (65.04, 72.45), which is the
// bounding box's top-left plus half its size.
shape = new Ellipse2D.Double(53.736000061035156, 60.297996520996094, 22.604000091552734, 24.302000045776367);
g2.setPaint(paint);
g2.fill(shape);

    g2.setTransform(defaultTransform__0_0_6_0_0);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_0_6_0_1 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(255, 255, 255, 255);

path = new GeneralPath();
path.moveTo(76.659f, 116.932f);
path.lineTo(53.411f, 116.932f);
path.lineTo(60.086f, 81.243f);
path.lineTo(69.559f, 81.243f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_0_6_0_1);
    g2.setTransform(defaultTransform__0_0_6_0);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_0_6_1 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(43, 57, 144, 255);

// A single closed path combining a circle centred near (66.09, 73.36) with a wedge down to y
// 117.84. It sits about 1.06 units right and 0.9 lower than the white ellipse and wedge drawn just
// before (base x 54.467 to 77.721 against 53.411 to 76.659). Those white pieces therefore show
// only as a thin rim along the left and upper side.
path = new GeneralPath();
path.moveTo(77.721f, 117.837f);
path.lineTo(71.037f, 84.27f);
path.curveTo(74.798004f, 82.296f, 77.398f, 78.156f, 77.398f, 73.355995f);
path.curveTo(77.398f, 66.645f, 72.334f, 61.205994f, 66.095f, 61.205994f);
path.curveTo(59.850002f, 61.205994f, 54.79f, 66.645f, 54.79f, 73.355995f);
path.curveTo(54.79f, 78.00099f, 57.218002f, 82.036995f, 60.782f, 84.08199f);
path.lineTo(54.467003f, 117.84f);
path.lineTo(77.721f, 117.837f);
path.lineTo(77.721f, 117.837f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_0_6_1);
    g2.setTransform(defaultTransform__0_0_6);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_0_7 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// The transform maps (x, y) to (-x - 1500, y - 1325.5), flipping x. The start lands near (66.56,
// 94.03) and the end near (47.25, 133.61), so the gradient runs down and to the left. Everything
// before the 0.4049 stop, near (58.74, 110.05), is transparent. After that the colour builds to
// opaque at the end point, shading the lower left of the body.
paint = new LinearGradientPaint(
    new java.awt.geom.Point2D.Double(-1566.5546875, 1419.5263671875), 
    new java.awt.geom.Point2D.Double(-1547.2501220703125, 1459.106689453125), 
    new float[] {0.4049f,1.0f}, 
    new Color[] {new Color(35, 31, 32, 0),new Color(35, 31, 32, 255)}, 
    MultipleGradientPaint.CycleMethod.NO_CYCLE, 
    MultipleGradientPaint.ColorSpaceType.SRGB, 
    new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, -1500.0f, -1325.5f));

// Shadow region. It runs from the lower-right corner at (108.51, 114.489) around the bottom edge
// and up the left side to (20.944, 78.55). It returns along a curve pulled toward (50.596,
// 121.398), forming a wedge about 37 units tall on the left that thins toward the right.
path = new GeneralPath();
path.moveTo(108.51f, 114.489f);
path.curveTo(108.51f, 114.489f, 108.908005f, 122.367f, 100.764f, 124.09f);
path.curveTo(100.701f, 124.104f, 29.057f, 124.023994f, 29.057f, 124.023994f);
path.curveTo(29.057f, 124.023994f, 22.369999f, 124.158f, 20.944f, 115.40299f);
path.lineTo(20.944f, 78.55f);
path.curveTo(20.945f, 78.55f, 50.596f, 121.398f, 108.51f, 114.489f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_0_7);
    // Restoring defaultTransform__0_0 closes the first group of layers. The second group below
    // takes its own snapshots under the same outer wrapper.
    g2.setTransform(defaultTransform__0_0);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    // Second group of layers. It repeats the first group's outlines with other colours and in a
    // different order: body fill and frame first, then the slotted bars, arch outline, arch band,
    // sheen, circle-and-wedge mark and shadow. Its body fill is opaque and covers the same
    // rectangle as the first group's body. Inside that rectangle only what this group paints stays
    // visible, so changes meant to show there have to be made in this group.
    AffineTransform defaultTransform__0_1 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_1_0 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_1_0_0 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Same horizontal gradient line as the first group's body (x 20.147 to 109.262 at y ≈ 86.68), but
// with two opaque blues. The last stop at 0.9086 falls near x 101.12, and NO_CYCLE keeps its
// colour for the final 8 units up to the right edge.
paint = new LinearGradientPaint(
    new java.awt.geom.Point2D.Double(-159.85299682617188, -620.6807250976562), 
    new java.awt.geom.Point2D.Double(-70.73829650878906, -620.6807250976562), 
    new float[] {0.0f,0.9086f}, 
    new Color[] {new Color(39, 133, 199, 255),new Color(28, 117, 188, 255)}, 
    MultipleGradientPaint.CycleMethod.NO_CYCLE, 
    MultipleGradientPaint.ColorSpaceType.SRGB, 
    new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 180.0f, -534.0f));

path = new GeneralPath();
path.moveTo(29.378f, 124.797f);
path.curveTo(24.288f, 124.797f, 20.147f, 120.125f, 20.147f, 114.379f);
path.lineTo(20.147f, 58.983f);
path.curveTo(20.147f, 53.239002f, 24.287998f, 48.565002f, 29.377998f, 48.565002f);
path.lineTo(100.033f, 48.565002f);
path.curveTo(105.121994f, 48.565002f, 109.26199f, 53.239002f, 109.26199f, 58.983f);
path.lineTo(109.26199f, 114.379f);
path.curveTo(109.26199f, 120.123f, 105.121994f, 124.797f, 100.03299f, 124.797f);
path.lineTo(29.378f, 124.797f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_1_0_0);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_1_0_1 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(1, 1, 1, 255);

// Same two-contour frame, about 1.5 units wide, as in the first group.
path = new GeneralPath();
path.moveTo(100.033f, 49.32f);
path.curveTo(104.712f, 49.32f, 108.507996f, 53.647f, 108.507996f, 58.984f);
path.lineTo(108.507996f, 114.380005f);
path.curveTo(108.507996f, 119.718f, 104.712f, 124.04301f, 100.033f, 124.04301f);
path.lineTo(29.378f, 124.04301f);
path.curveTo(24.695f, 124.04301f, 20.900002f, 119.716f, 20.900002f, 114.380005f);
path.lineTo(20.900002f, 58.983f);
path.curveTo(20.900002f, 53.646004f, 24.695002f, 49.319f, 29.378002f, 49.319f);
path.lineTo(100.033f, 49.32f);
path.moveTo(100.033f, 47.811f);
path.lineTo(29.378f, 47.811f);
path.curveTo(23.872f, 47.811f, 19.393002f, 52.824f, 19.393002f, 58.983f);
path.lineTo(19.393002f, 114.379f);
path.curveTo(19.393002f, 120.541f, 23.872002f, 125.549995f, 29.378002f, 125.549995f);
path.lineTo(100.033005f, 125.549995f);
path.curveTo(105.538f, 125.549995f, 110.01501f, 120.54099f, 110.01501f, 114.379f);
path.lineTo(110.01501f, 58.983f);
path.curveTo(110.016f, 52.824f, 105.538f, 47.811f, 100.033f, 47.811f);
path.lineTo(100.033f, 47.811f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_1_0_1);
    g2.setTransform(defaultTransform__0_1_0);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_1_1 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_1_1_0 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_1_1_0_0 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Same gradient geometry as the first group's slotted layer, from the lower left (26.76, 124.63)
// to the upper right (102.64, 48.75). It runs from pale blue to mid blue, so the bars between the
// slots are lighter at the lower left.
paint = new LinearGradientPaint(
    new java.awt.geom.Point2D.Double(-201.19239807128906, -658.62841796875), 
    new java.awt.geom.Point2D.Double(-125.31510162353516, -582.751220703125), 
    new float[] {0.0f,1.0f}, 
    new Color[] {new Color(188, 230, 251, 255),new Color(28, 117, 188, 255)}, 
    MultipleGradientPaint.CycleMethod.NO_CYCLE, 
    MultipleGradientPaint.ColorSpaceType.SRGB, 
    new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 227.9551f, -534.0f));

// Same slotted outline. Here it is painted after the opaque body fill, so the bars lie on top of
// the body and the slots let the body's blue show through.
path = new GeneralPath();
path.moveTo(26.351f, 52.762f);
path.lineTo(106.506f, 52.762f);
path.curveTo(104.95f, 50.664f, 102.628f, 49.33f, 100.031f, 49.33f);
path.lineTo(29.376f, 49.33f);
path.curveTo(24.696f, 49.33f, 20.9f, 53.657f, 20.9f, 58.993004f);
path.lineTo(20.9f, 114.38901f);
path.curveTo(20.9f, 119.725006f, 24.696f, 124.05301f, 29.376f, 124.05301f);
path.lineTo(100.031f, 124.05301f);
path.curveTo(103.017f, 124.05301f, 105.636f, 122.28601f, 107.147995f, 119.62401f);
path.lineTo(26.351f, 119.62401f);
path.lineTo(26.351f, 115.878006f);
path.lineTo(108.395996f, 115.878006f);
path.curveTo(108.46f, 115.39101f, 108.506996f, 114.897f, 108.506996f, 114.38901f);
path.lineTo(108.506996f, 110.60601f);
path.lineTo(31.211f, 110.60601f);
path.lineTo(31.211f, 106.86701f);
path.lineTo(108.507996f, 106.86701f);
path.lineTo(108.507996f, 101.59201f);
path.lineTo(35.587997f, 101.59201f);
path.lineTo(35.587997f, 97.85f);
path.lineTo(108.507996f, 97.85f);
path.lineTo(108.507996f, 92.577995f);
path.lineTo(40.935f, 92.577995f);
path.lineTo(40.935f, 88.83f);
path.lineTo(108.507996f, 88.83f);
path.lineTo(108.507996f, 83.559006f);
path.lineTo(40.935f, 83.559006f);
path.lineTo(40.935f, 79.813f);
path.lineTo(108.507996f, 79.813f);
path.lineTo(108.507996f, 74.54201f);
path.lineTo(35.587997f, 74.54201f);
path.lineTo(35.587997f, 70.797005f);
path.lineTo(108.507996f, 70.797005f);
path.lineTo(108.507996f, 65.52f);
path.lineTo(31.211f, 65.52f);
path.lineTo(31.211f, 61.774998f);
path.lineTo(108.507996f, 61.774998f);
path.lineTo(108.507996f, 58.99f);
path.curveTo(108.507996f, 58.129f, 108.398994f, 57.298f, 108.214f, 56.503002f);
path.lineTo(26.351f, 56.503002f);
path.lineTo(26.351f, 52.762f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_1_1_0_0);
    g2.setTransform(defaultTransform__0_1_1_0);
    g2.setTransform(defaultTransform__0_1_1);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_1_2 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_1_2_0 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(1, 1, 1, 255);

path = new GeneralPath();
path.moveTo(65.729f, 4.446f);
path.curveTo(84.35f, 4.446f, 99.451f, 24.552002f, 99.459f, 49.356f);
path.lineTo(100.033f, 49.356f);
path.curveTo(104.712f, 49.356f, 108.507996f, 53.682f, 108.507996f, 59.016f);
path.lineTo(108.507996f, 59.025997f);
path.lineTo(108.507996f, 114.382996f);
path.lineTo(108.507996f, 114.396996f);
path.curveTo(108.507996f, 119.727f, 104.712f, 124.05499f, 100.033f, 124.05499f);
path.lineTo(29.378f, 124.05499f);
path.curveTo(29.184f, 124.05499f, 29.0f, 124.023994f, 28.811f, 124.009995f);
path.curveTo(28.695002f, 124.004f, 28.577002f, 123.99899f, 28.463001f, 123.98699f);
path.curveTo(28.269001f, 123.96599f, 28.082f, 123.924995f, 27.893002f, 123.88899f);
path.curveTo(27.765001f, 123.86499f, 27.638002f, 123.83199f, 27.512001f, 123.800995f);
path.curveTo(27.331001f, 123.757996f, 27.152f, 123.702995f, 26.976002f, 123.645f);
path.curveTo(26.845001f, 123.604f, 26.720001f, 123.549995f, 26.594002f, 123.5f);
path.curveTo(26.425001f, 123.434f, 26.256002f, 123.37f, 26.094002f, 123.293f);
path.curveTo(25.881002f, 123.191f, 25.677002f, 123.07f, 25.471003f, 122.951996f);
path.curveTo(25.301003f, 122.849f, 25.137003f, 122.743f, 24.975002f, 122.627f);
path.curveTo(24.823002f, 122.525f, 24.675003f, 122.419f, 24.531002f, 122.305f);
path.curveTo(24.417002f, 122.213f, 24.308002f, 122.118004f, 24.198002f, 122.022f);
path.curveTo(24.046001f, 121.893005f, 23.903002f, 121.754005f, 23.763002f, 121.61f);
path.curveTo(23.671003f, 121.518f, 23.581003f, 121.43f, 23.495003f, 121.337f);
path.curveTo(23.312002f, 121.132996f, 23.139002f, 120.923996f, 22.971003f, 120.704994f);
path.curveTo(22.933002f, 120.659f, 22.894003f, 120.60999f, 22.860003f, 120.562996f);
path.curveTo(22.654003f, 120.285995f, 22.466003f, 119.991f, 22.291002f, 119.684f);
path.curveTo(22.280003f, 119.665f, 22.263002f, 119.628f, 22.263002f, 119.628f);
path.curveTo(21.631002f, 118.521996f, 21.198002f, 117.247f, 21.012003f, 115.884995f);
path.lineTo(21.013002f, 115.884995f);
path.curveTo(21.012003f, 115.881f, 21.013002f, 115.87599f, 21.012003f, 115.869995f);
path.curveTo(20.947002f, 115.391f, 20.905003f, 114.906f, 20.902002f, 114.405f);
path.curveTo(20.902002f, 114.402f, 20.901003f, 114.397995f, 20.901003f, 114.394f);
path.lineTo(20.901003f, 114.38f);
path.lineTo(20.901003f, 110.613f);
path.lineTo(20.901003f, 106.868f);
path.lineTo(20.901003f, 101.598f);
path.lineTo(20.901003f, 97.858f);
path.lineTo(20.901003f, 92.587006f);
path.lineTo(20.901003f, 88.841f);
path.lineTo(20.901003f, 83.57201f);
path.lineTo(20.901003f, 79.83f);
path.lineTo(20.901003f, 74.562004f);
path.lineTo(20.901003f, 70.82f);
path.lineTo(20.901003f, 65.55f);
path.lineTo(20.901003f, 61.809002f);
path.lineTo(20.901003f, 59.023003f);
path.lineTo(20.901003f, 59.013004f);
path.curveTo(20.901003f, 58.600006f, 20.931004f, 58.191006f, 20.975002f, 57.791004f);
path.curveTo(20.980001f, 57.760006f, 20.984003f, 57.730003f, 20.989002f, 57.697002f);
path.curveTo(21.553001f, 52.986004f, 25.089003f, 49.353004f, 29.378002f, 49.353004f);
path.lineTo(31.994001f, 49.353004f);
path.curveTo(32.005f, 24.552f, 47.104f, 4.446f, 65.729f, 4.446f);
path.moveTo(41.555f, 49.356f);
path.lineTo(89.902f, 49.356f);
path.curveTo(89.891f, 31.587f, 79.072f, 17.18f, 65.729f, 17.18f);
path.curveTo(52.384f, 17.179f, 41.564f, 31.587f, 41.555f, 49.356f);
path.moveTo(65.729f, 1.231f);
path.curveTo(46.191994f, 1.231f, 30.142998f, 21.104f, 28.860996f, 46.153f);
path.curveTo(23.247997f, 46.426f, 18.536995f, 51.134f, 17.796997f, 57.319f);
path.lineTo(17.790997f, 57.369f);
path.lineTo(17.779997f, 57.442f);
path.curveTo(17.716997f, 58.016003f, 17.685997f, 58.531002f, 17.685997f, 59.017002f);
path.lineTo(17.685997f, 61.812004f);
path.lineTo(17.685997f, 65.55501f);
path.lineTo(17.685997f, 70.826004f);
path.lineTo(17.685997f, 74.569f);
path.lineTo(17.685997f, 79.838f);
path.lineTo(17.685997f, 83.583f);
path.lineTo(17.685997f, 88.854004f);
path.lineTo(17.685997f, 92.59801f);
path.lineTo(17.685997f, 97.867004f);
path.lineTo(17.685997f, 101.608f);
path.lineTo(17.685997f, 106.877f);
path.lineTo(17.685997f, 110.623f);
path.lineTo(17.685997f, 114.392f);
path.lineTo(17.685997f, 114.64f);
path.lineTo(17.690996f, 114.67f);
path.curveTo(17.700996f, 115.13f, 17.736996f, 115.597f, 17.796997f, 116.089f);
path.lineTo(17.796997f, 116.465f);
path.lineTo(17.884996f, 116.7f);
path.curveTo(18.149996f, 118.309f, 18.676996f, 119.819f, 19.452997f, 121.189995f);
path.curveTo(19.478996f, 121.239f, 19.506998f, 121.29099f, 19.528997f, 121.327995f);
path.curveTo(19.758997f, 121.727f, 20.008997f, 122.10999f, 20.271997f, 122.46999f);
path.curveTo(20.320997f, 122.537994f, 20.386997f, 122.620995f, 20.452997f, 122.701996f);
path.curveTo(20.638998f, 122.94399f, 20.862997f, 123.215f, 21.103996f, 123.48499f);
path.curveTo(21.230997f, 123.62599f, 21.355997f, 123.74999f, 21.481997f, 123.87599f);
path.curveTo(21.663996f, 124.064995f, 21.876997f, 124.27099f, 22.096996f, 124.45799f);
path.curveTo(22.212996f, 124.56199f, 22.359997f, 124.68699f, 22.508997f, 124.80799f);
path.curveTo(22.723997f, 124.97999f, 22.927998f, 125.12699f, 23.137997f, 125.27099f);
path.curveTo(23.363997f, 125.43099f, 23.589996f, 125.580986f, 23.824997f, 125.720985f);
path.lineTo(23.840998f, 125.73199f);
path.lineTo(23.900997f, 125.764984f);
path.curveTo(24.164997f, 125.917984f, 24.435997f, 126.07198f, 24.711998f, 126.20299f);
path.curveTo(24.947998f, 126.31199f, 25.168999f, 126.39999f, 25.389997f, 126.485985f);
path.lineTo(25.464998f, 126.51698f);
path.curveTo(25.637999f, 126.584984f, 25.814f, 126.653984f, 25.993998f, 126.708984f);
path.curveTo(26.231998f, 126.78699f, 26.497997f, 126.86798f, 26.767998f, 126.93298f);
path.curveTo(26.885998f, 126.96198f, 27.053997f, 127.000984f, 27.222998f, 127.03799f);
path.lineTo(27.253998f, 127.04398f);
path.lineTo(27.284998f, 127.04998f);
path.lineTo(27.355997f, 127.06598f);
path.curveTo(27.597998f, 127.11098f, 27.839996f, 127.155975f, 28.086998f, 127.18498f);
path.curveTo(28.236998f, 127.20398f, 28.399998f, 127.21198f, 28.561998f, 127.221985f);
path.lineTo(28.676998f, 127.233986f);
path.curveTo(28.905998f, 127.25599f, 29.136997f, 127.27499f, 29.374998f, 127.27499f);
path.lineTo(100.029f, 127.27499f);
path.curveTo(106.474f, 127.27499f, 111.716995f, 121.500984f, 111.716995f, 114.401985f);
path.lineTo(111.716995f, 59.028f);
path.curveTo(111.716995f, 52.892998f, 107.813995f, 47.752f, 102.601f, 46.457f);
path.curveTo(101.441f, 21.263f, 85.342f, 1.231f, 65.729f, 1.231f);
path.lineTo(65.729f, 1.231f);
path.closePath();
path.moveTo(44.9f, 46.141f);
path.curveTo(46.07f, 31.679998f, 54.966003f, 20.394999f, 65.729004f, 20.394999f);
path.curveTo(76.489006f, 20.394999f, 85.385f, 31.678999f, 86.55701f, 46.141f);
path.lineTo(44.9f, 46.141f);
path.lineTo(44.9f, 46.141f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_1_2_0);
    g2.setTransform(defaultTransform__0_1_2);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_1_3 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g2.setTransform(defaultTransform__0_1_3);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_1_4 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Same ellipse as the first group's arch gradient, centred near (65.73, 49.38) and reaching the
// outer arch edge at fraction 1.0. The ramp starts at 0.6529 and peaks at 0.8557 with a paler
// blue. That peak lies near the middle of the band, whose inner edge is at about 0.717 and outer
// edge at 1.0.
paint = new RadialGradientPaint(
    new java.awt.geom.Point2D.Double(-32.5171012878418, -439.7904968261719), 
    37.8979f, 
    new java.awt.geom.Point2D.Double(-32.5171012878418, -439.7904968261719), 
    new float[] {0.6529f,0.8557f,0.9654f,0.9741f,
        0.9795f,0.9841f,0.9881f,0.9919f,0.9953f,
        0.9986f,1.0f}, 
    new Color[] {new Color(43, 57, 144, 255),new Color(135, 214, 248, 255),
        new Color(43, 57, 144, 255),new Color(44, 58, 144, 255),
        new Color(50, 63, 145, 255),new Color(61, 72, 147, 255),
        new Color(76, 84, 150, 255),new Color(95, 100, 154, 255),
        new Color(118, 120, 158, 255),new Color(146, 147, 163, 255),
        new Color(161, 162, 165, 255)}, 
    MultipleGradientPaint.CycleMethod.NO_CYCLE, 
    MultipleGradientPaint.ColorSpaceType.SRGB, 
    new AffineTransform(0.8901f, 0.0f, 0.0f, -1.1857f, 94.6706f, -472.0759f));

path = new GeneralPath();
path.moveTo(65.729f, 17.179f);
path.curveTo(79.078995f, 17.179f, 89.903f, 31.596f, 89.903f, 49.381f);
path.lineTo(99.46f, 49.381f);
path.curveTo(99.46f, 24.566f, 84.356f, 4.445999f, 65.729996f, 4.445999f);
path.curveTo(47.100998f, 4.445999f, 31.997997f, 24.566f, 31.997997f, 49.381f);
path.lineTo(41.555996f, 49.381f);
path.curveTo(41.554f, 31.597f, 52.377f, 17.179f, 65.729f, 17.179f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_1_4);
    // Only this layer is drawn at 0.6 of origAlpha, and its gradient's own alpha climbs from 0 to
    // 255. The composite multiplies the two, so the sheen reaches 60 percent opacity at the
    // gradient's far end, or 30 percent when the caller painted with alpha 0.5.
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 0.6f)));
    AffineTransform defaultTransform__0_1_5 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new LinearGradientPaint(
    new java.awt.geom.Point2D.Double(-115.81639862060547, -613.732421875), 
    new java.awt.geom.Point2D.Double(-96.98059844970703, -575.1132202148438), 
    new float[] {0.227f,1.0f}, 
    new Color[] {new Color(255, 255, 255, 0),new Color(255, 255, 255, 255)}, 
    MultipleGradientPaint.CycleMethod.NO_CYCLE, 
    MultipleGradientPaint.ColorSpaceType.SRGB, 
    new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 180.0f, -534.0f));

path = new GeneralPath();
path.moveTo(22.23f, 59.271f);
path.curveTo(22.23f, 59.271f, 22.699999f, 51.537f, 29.293f, 50.246002f);
path.curveTo(35.882f, 48.960003f, 99.828f, 50.246002f, 99.828f, 50.246002f);
path.curveTo(99.828f, 50.246002f, 105.555f, 49.823f, 107.214005f, 56.136f);
path.lineTo(107.214005f, 99.856f);
path.curveTo(107.216f, 99.855f, 80.146f, 51.071f, 22.23f, 59.271f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_1_5);
    // Back to full layer opacity for the mark; without this reset the shapes below would keep the
    // 0.6 factor.
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_1_6 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_1_6_0 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_1_6_0_0 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(255, 255, 255, 255);

// White ellipse, and next a white wedge, identical to the first group's. They leave a light rim
// beside the near-black pieces drawn after them.
shape = new Ellipse2D.Double(53.736000061035156, 60.297996520996094, 22.604000091552734, 24.302000045776367);
g2.setPaint(paint);
g2.fill(shape);

    g2.setTransform(defaultTransform__0_1_6_0_0);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_1_6_0_1 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(255, 255, 255, 255);

path = new GeneralPath();
path.moveTo(76.659f, 116.932f);
path.lineTo(53.411f, 116.932f);
path.lineTo(60.086f, 81.243f);
path.lineTo(69.559f, 81.243f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_1_6_0_1);
    g2.setTransform(defaultTransform__0_1_6_0);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_1_6_1 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_1_6_1_0 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(1, 1, 1, 255);

// The dark mark is split here into two near-black pieces instead of one dark blue path. This
// closed path is an ellipse made of four curves, centred at (66.093, 73.355) with half-width
// 11.305 and half-height 12.15. It is offset from the white ellipse's centre (65.04, 72.45) by
// about 1.05 right and 0.9 down.
path = new GeneralPath();
path.moveTo(77.398f, 73.355f);
path.curveTo(77.398f, 80.060005f, 72.333f, 85.506004f, 66.092f, 85.506004f);
path.curveTo(59.849003f, 85.506004f, 54.788002f, 80.062004f, 54.788002f, 73.355f);
path.curveTo(54.788002f, 66.644005f, 59.849003f, 61.203003f, 66.092f, 61.203003f);
path.curveTo(72.333f, 61.203f, 77.398f, 66.645f, 77.398f, 73.355f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_1_6_1_0);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_1_6_1_1 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(1, 1, 1, 255);

// Near-black wedge, base x 54.469 to 77.721 at y 117.837 and top x 61.144 to 70.613 at y 82.15.
// Its top edge lies inside the ellipse above, whose bottom is at y 85.506, so the two fills
// overlap with no gap between them.
path = new GeneralPath();
path.moveTo(77.721f, 117.837f);
path.lineTo(54.469f, 117.837f);
path.lineTo(61.144f, 82.15f);
path.lineTo(70.613f, 82.15f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_1_6_1_1);
    g2.setTransform(defaultTransform__0_1_6_1);
    g2.setTransform(defaultTransform__0_1_6);
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
    AffineTransform defaultTransform__0_1_7 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Same geometry as the first group's shadow gradient: transparent before about (58.74, 110.05) and
// opaque at (47.25, 133.61). It ends in dark blue, so the lower-left shading is tinted blue rather
// than near-black.
paint = new LinearGradientPaint(
    new java.awt.geom.Point2D.Double(-1566.5546875, 1419.5263671875), 
    new java.awt.geom.Point2D.Double(-1547.2501220703125, 1459.106689453125), 
    new float[] {0.4049f,1.0f}, 
    new Color[] {new Color(39, 170, 225, 0),new Color(43, 57, 144, 255)}, 
    MultipleGradientPaint.CycleMethod.NO_CYCLE, 
    MultipleGradientPaint.ColorSpaceType.SRGB, 
    new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, -1500.0f, -1325.5f));

path = new GeneralPath();
path.moveTo(108.51f, 114.489f);
path.curveTo(108.51f, 114.489f, 108.908005f, 122.367f, 100.764f, 124.09f);
path.curveTo(100.701f, 124.104f, 29.057f, 124.023994f, 29.057f, 124.023994f);
path.curveTo(29.057f, 124.023994f, 22.369999f, 124.158f, 20.944f, 115.40299f);
path.lineTo(20.944f, 78.55f);
path.curveTo(20.945f, 78.55f, 50.596f, 121.398f, 108.51f, 114.489f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_1_7);
    g2.setTransform(defaultTransform__0_1);
    // The closing layer is opaque white drawn at 0.3 of origAlpha. It lightens everything it
    // covers by blending 30 percent white over it, or 15 percent when the caller's alpha is 0.5.
    g2.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, (origAlpha * 0.3f)));
    AffineTransform defaultTransform__0_2 = g2.getTransform();
    g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

paint = new Color(255, 255, 255, 255);

path = new GeneralPath();
path.moveTo(111.507f, 114.111f);
path.lineTo(111.507f, 110.363f);
path.lineTo(111.507f, 106.624f);
path.lineTo(111.507f, 101.35f);
path.lineTo(111.507f, 97.605995f);
path.lineTo(111.507f, 92.33499f);
path.lineTo(111.507f, 88.58899f);
path.lineTo(111.507f, 83.31799f);
path.lineTo(111.507f, 79.57f);
path.lineTo(111.507f, 74.3f);
path.lineTo(111.507f, 70.555f);
path.lineTo(111.507f, 65.28f);
path.lineTo(111.507f, 61.534f);
path.lineTo(111.507f, 58.781002f);
path.curveTo(111.507f, 58.249f, 111.477005f, 57.739002f, 111.413f, 57.179f);
path.lineTo(111.409004f, 57.147f);
path.lineTo(111.40401f, 57.114998f);
path.lineTo(111.40001f, 57.082996f);
path.lineTo(111.39801f, 57.069996f);
path.lineTo(111.39801f, 57.066998f);
path.curveTo(110.75201f, 51.682f, 107.05401f, 47.434998f, 102.39201f, 46.345997f);
path.curveTo(102.38001f, 46.128998f, 102.36801f, 45.913998f, 102.35301f, 45.699997f);
path.lineTo(102.33201f, 45.359997f);
path.lineTo(102.31301f, 45.014996f);
path.curveTo(102.29901f, 44.773994f, 102.28901f, 44.532997f, 102.26801f, 44.293995f);
path.curveTo(102.238014f, 43.872993f, 102.194016f, 43.438995f, 102.14701f, 43.001995f);
path.lineTo(102.12901f, 42.825996f);
path.lineTo(102.10801f, 42.611996f);
path.curveTo(102.087006f, 42.386997f, 102.06901f, 42.161995f, 102.04401f, 41.940994f);
path.curveTo(101.99901f, 41.537994f, 101.94001f, 41.130993f, 101.88601f, 40.723995f);
path.lineTo(101.84201f, 40.415997f);
path.lineTo(101.808014f, 40.156f);
path.curveTo(101.78601f, 39.972f, 101.76102f, 39.788998f, 101.73202f, 39.607998f);
path.curveTo(101.66302f, 39.149f, 101.58102f, 38.690998f, 101.49702f, 38.232998f);
path.lineTo(101.47601f, 38.126f);
path.lineTo(101.43501f, 37.883f);
path.curveTo(101.404015f, 37.695f, 101.37201f, 37.506f, 101.335014f, 37.319f);
path.curveTo(101.27101f, 36.981f, 101.194016f, 36.643f, 101.12202f, 36.304f);
path.lineTo(101.03602f, 35.914f);
path.curveTo(101.00502f, 35.772003f, 100.97902f, 35.661003f, 100.958015f, 35.551003f);
path.curveTo(100.929016f, 35.4f, 100.89501f, 35.248f, 100.860016f, 35.099003f);
path.curveTo(100.77002f, 34.712f, 100.67201f, 34.343002f, 100.57902f, 33.975002f);
path.lineTo(100.50302f, 33.683002f);
path.curveTo(100.47402f, 33.573f, 100.45002f, 33.476f, 100.427025f, 33.38f);
path.curveTo(100.386024f, 33.213f, 100.345024f, 33.047f, 100.29903f, 32.883f);
path.curveTo(100.19803f, 32.526f, 100.09702f, 32.187f, 99.99303f, 31.847f);
path.lineTo(99.90503f, 31.554f);
path.lineTo(99.83103f, 31.302f);
path.curveTo(99.77403f, 31.113f, 99.72203f, 30.924f, 99.66103f, 30.737f);
path.curveTo(99.52803f, 30.314f, 99.38403f, 29.894f, 99.23503f, 29.473999f);
path.lineTo(99.173035f, 29.303f);
path.lineTo(99.11003f, 29.109f);
path.curveTo(99.05503f, 28.943998f, 99.00103f, 28.779999f, 98.94003f, 28.618f);
path.curveTo(98.76403f, 28.136f, 98.577034f, 27.655f, 98.38503f, 27.175f);
path.lineTo(98.31903f, 26.997f);
path.curveTo(98.26603f, 26.86f, 98.215034f, 26.723f, 98.16303f, 26.589f);
path.curveTo(97.98703f, 26.162f, 97.80904f, 25.762001f, 97.63603f, 25.363f);
path.lineTo(97.6f, 25.278f);
path.lineTo(97.494995f, 25.03f);
path.curveTo(97.434f, 24.888f, 97.37599f, 24.746f, 97.311f, 24.607f);
path.curveTo(97.160995f, 24.274f, 97.01199f, 23.973f, 96.868f, 23.673f);
path.lineTo(96.714f, 23.357f);
path.lineTo(96.585f, 23.091f);
path.curveTo(96.515f, 22.94f, 96.44f, 22.789f, 96.366f, 22.642f);
path.curveTo(96.18f, 22.274f, 95.973f, 21.896f, 95.766f, 21.516f);
path.lineTo(95.696f, 21.389f);
path.lineTo(95.585f, 21.177f);
path.curveTo(95.519f, 21.047f, 95.45f, 20.918f, 95.378f, 20.79f);
path.curveTo(95.189995f, 20.454f, 95.003f, 20.142f, 94.814995f, 19.830002f);
path.lineTo(94.66499f, 19.577002f);
path.lineTo(94.521996f, 19.332f);
path.curveTo(94.453995f, 19.215f, 94.383995f, 19.098001f, 94.314995f, 18.983f);
path.curveTo(94.118f, 18.663f, 93.91899f, 18.361f, 93.715996f, 18.059f);
path.lineTo(93.56999f, 17.838f);
path.lineTo(93.44299f, 17.640999f);
path.curveTo(93.353f, 17.502998f, 93.26499f, 17.365f, 93.173f, 17.231998f);
path.curveTo(92.966995f, 16.927998f, 92.751f, 16.631998f, 92.535995f, 16.335999f);
path.lineTo(92.419f, 16.176998f);
path.lineTo(92.284f, 15.987998f);
path.curveTo(92.18f, 15.839998f, 92.075f, 15.691998f, 91.965996f, 15.547998f);
path.curveTo(91.799995f, 15.323998f, 91.614f, 15.091998f, 91.42899f, 14.859999f);
path.lineTo(91.256996f, 14.643999f);
path.lineTo(91.087f, 14.426999f);
path.curveTo(90.962f, 14.265999f, 90.837f, 14.105999f, 90.708f, 13.951999f);
path.curveTo(90.52f, 13.724998f, 90.319f, 13.497999f, 90.12f, 13.270999f);
path.lineTo(89.974f, 13.103999f);
path.lineTo(89.812f, 12.912999f);
path.curveTo(89.676994f, 12.756f, 89.543f, 12.598999f, 89.406f, 12.447f);
path.curveTo(89.242f, 12.266999f, 89.091995f, 12.110999f, 88.938995f, 11.955f);
path.lineTo(88.713f, 11.723f);
path.lineTo(88.506f, 11.504f);
path.curveTo(88.34499f, 11.332f, 88.185f, 11.160999f, 88.017f, 10.995f);
path.curveTo(87.861f, 10.841f, 87.703995f, 10.693f, 87.543f, 10.546f);
path.lineTo(87.336f, 10.351999f);
path.lineTo(87.207f, 10.226999f);
path.curveTo(87.007f, 10.033999f, 86.806f, 9.838999f, 86.599f, 9.651999f);
path.curveTo(86.429f, 9.499999f, 86.270996f, 9.365999f, 86.115f, 9.235f);
path.lineTo(85.881f, 9.035999f);
path.lineTo(85.652f, 8.839f);
path.curveTo(85.469f, 8.68f, 85.287f, 8.522f, 85.1f, 8.371f);
path.curveTo(84.93f, 8.234f, 84.756996f, 8.103001f, 84.583f, 7.9730005f);
path.lineTo(84.38f, 7.817f);
path.lineTo(84.2f, 7.677f);
path.curveTo(83.991f, 7.513f, 83.779f, 7.35f, 83.565994f, 7.195f);
path.curveTo(83.33499f, 7.0280004f, 83.101f, 6.8710003f, 82.868f, 6.715f);
path.lineTo(82.63f, 6.557f);
path.lineTo(82.458f, 6.4370003f);
path.curveTo(82.298f, 6.327f, 82.141f, 6.216f, 81.979004f, 6.1120005f);
path.curveTo(81.759f, 5.9710007f, 81.54201f, 5.8420005f, 81.327f, 5.7150006f);
path.lineTo(81.083f, 5.57f);
path.lineTo(80.852f, 5.4300003f);
path.curveTo(80.686f, 5.327f, 80.518f, 5.2250004f, 80.35f, 5.129f);
path.curveTo(80.149f, 5.0150003f, 79.956f, 4.9170003f, 79.766f, 4.8190002f);
path.lineTo(79.555f, 4.7110004f);
path.lineTo(79.35f, 4.6010003f);
path.curveTo(79.114f, 4.4750004f, 78.876f, 4.3490005f, 78.639f, 4.2320004f);
path.curveTo(78.483f, 4.155f, 78.325f, 4.0850005f, 78.165f, 4.0160003f);
path.lineTo(77.975f, 3.9310002f);
path.lineTo(77.719f, 3.8140001f);
path.curveTo(77.450005f, 3.6880002f, 77.182f, 3.565f, 76.911f, 3.453f);
path.curveTo(76.786f, 3.401f, 76.671005f, 3.359f, 76.55701f, 3.3170002f);
path.lineTo(76.452f, 3.2770002f);
path.curveTo(76.003006f, 3.0980003f, 75.581f, 2.933f, 75.128006f, 2.7770002f);
path.curveTo(75.065f, 2.755f, 74.968f, 2.7250001f, 74.87f, 2.696f);
path.curveTo(73.733f, 2.3170002f, 72.585f, 2.007f, 71.464005f, 1.779f);
path.curveTo(71.30601f, 1.746f, 71.132f, 1.718f, 70.96001f, 1.691f);
path.lineTo(70.78001f, 1.662f);
path.lineTo(70.55501f, 1.6209999f);
path.curveTo(70.23101f, 1.561f, 69.90501f, 1.5029999f, 69.57601f, 1.4589999f);
path.curveTo(68.30501f, 1.2899998f, 67.01001f, 1.2019999f, 65.72801f, 1.2019999f);
path.curveTo(64.43801f, 1.2019999f, 63.143013f, 1.2889999f, 61.874012f, 1.4619999f);
path.curveTo(61.733013f, 1.4799999f, 61.57101f, 1.5079999f, 61.40901f, 1.5379999f);
path.lineTo(61.25901f, 1.5649998f);
path.lineTo(61.07101f, 1.5939999f);
path.curveTo(60.71001f, 1.6509999f, 60.34701f, 1.7079998f, 59.98801f, 1.7819998f);
path.curveTo(59.82901f, 1.8149998f, 59.67501f, 1.8529998f, 59.52101f, 1.8909998f);
path.lineTo(59.34001f, 1.9349998f);
path.lineTo(59.144f, 1.98f);
path.curveTo(58.806f, 2.056f, 58.468002f, 2.132f, 58.134003f, 2.224f);
path.curveTo(57.958004f, 2.272f, 57.775f, 2.33f, 57.591003f, 2.389f);
path.lineTo(57.368004f, 2.458f);
path.lineTo(57.12f, 2.534f);
path.curveTo(56.850998f, 2.6139998f, 56.583f, 2.694f, 56.315998f, 2.786f);
path.curveTo(56.204f, 2.8240001f, 56.074997f, 2.873f, 55.942997f, 2.925f);
path.lineTo(55.832996f, 2.968f);
path.lineTo(55.713997f, 3.011f);
path.curveTo(55.324997f, 3.1529999f, 54.934998f, 3.2949998f, 54.549995f, 3.454f);
path.lineTo(54.514996f, 3.469f);
path.lineTo(54.48f, 3.482f);
path.lineTo(54.36f, 3.5370002f);
path.curveTo(53.796f, 3.775f, 53.284f, 4.006f, 52.811f, 4.236f);
path.lineTo(52.777f, 4.2530003f);
path.lineTo(52.745f, 4.27f);
path.lineTo(52.669f, 4.311f);
path.curveTo(50.463997f, 5.399f, 48.336998f, 6.7679996f, 46.346f, 8.3810005f);
path.curveTo(46.266f, 8.446f, 46.208f, 8.497001f, 46.15f, 8.548f);
path.lineTo(46.098003f, 8.593f);
path.curveTo(45.669003f, 8.9470005f, 45.261f, 9.290001f, 44.860004f, 9.651f);
path.curveTo(44.803005f, 9.702f, 44.746006f, 9.756f, 44.689003f, 9.811f);
path.curveTo(44.194004f, 10.264f, 43.798004f, 10.639999f, 43.428f, 11.007999f);
path.curveTo(43.349003f, 11.087f, 43.279003f, 11.160999f, 43.208f, 11.235999f);
path.lineTo(43.122f, 11.325999f);
path.curveTo(42.753002f, 11.700999f, 42.397003f, 12.065999f, 42.048f, 12.448999f);
path.curveTo(41.945f, 12.561999f, 41.85f, 12.674f, 41.755f, 12.785999f);
path.lineTo(41.622f, 12.938999f);
path.lineTo(41.497f, 13.080999f);
path.curveTo(41.238003f, 13.374f, 40.979f, 13.667999f, 40.728f, 13.971999f);
path.curveTo(40.627f, 14.091999f, 40.523f, 14.226999f, 40.418f, 14.362999f);
path.lineTo(40.281f, 14.538999f);
path.lineTo(40.127f, 14.729999f);
path.curveTo(39.904f, 15.007998f, 39.682f, 15.285998f, 39.468f, 15.572999f);
path.curveTo(39.369f, 15.703999f, 39.269997f, 15.843999f, 39.17f, 15.984999f);
path.lineTo(39.024998f, 16.187998f);
path.lineTo(38.853996f, 16.423998f);
path.curveTo(38.659996f, 16.691998f, 38.463997f, 16.959997f, 38.274998f, 17.235998f);
path.curveTo(38.172997f, 17.384998f, 38.078f, 17.534998f, 37.982f, 17.684998f);
path.lineTo(37.834f, 17.913998f);
path.lineTo(37.674f, 18.158998f);
path.curveTo(37.494f, 18.429998f, 37.315f, 18.701998f, 37.142f, 18.981998f);
path.curveTo(37.014f, 19.189999f, 36.89f, 19.402998f, 36.766f, 19.616999f);
path.lineTo(36.615997f, 19.874998f);
path.lineTo(36.468998f, 20.122997f);
path.curveTo(36.338997f, 20.339996f, 36.207996f, 20.556997f, 36.080997f, 20.780998f);
path.curveTo(35.936996f, 21.038998f, 35.805996f, 21.289999f, 35.672997f, 21.539999f);
path.lineTo(35.526997f, 21.817f);
path.lineTo(35.38f, 22.09f);
path.curveTo(35.278f, 22.278f, 35.177002f, 22.465f, 35.079002f, 22.656f);
path.curveTo(34.939003f, 22.932f, 34.808002f, 23.208f, 34.679f, 23.484f);
path.lineTo(34.542f, 23.769f);
path.lineTo(34.405f, 24.051998f);
path.curveTo(34.316998f, 24.231998f, 34.23f, 24.410997f, 34.146f, 24.594997f);
path.curveTo(33.983f, 24.952997f, 33.829f, 25.315998f, 33.674f, 25.679996f);
path.lineTo(33.572f, 25.921997f);
path.lineTo(33.477997f, 26.137997f);
path.curveTo(33.411995f, 26.288996f, 33.344997f, 26.439997f, 33.282997f, 26.594997f);
path.curveTo(33.118996f, 26.997997f, 32.961f, 27.416998f, 32.803997f, 27.833998f);
path.lineTo(32.742996f, 27.994997f);
path.lineTo(32.658997f, 28.214996f);
path.curveTo(32.603996f, 28.353996f, 32.550995f, 28.492996f, 32.498997f, 28.634996f);
path.curveTo(32.310997f, 29.150997f, 32.137997f, 29.679996f, 31.963997f, 30.208996f);
path.lineTo(31.899998f, 30.398996f);
path.curveTo(31.861998f, 30.507996f, 31.823997f, 30.617996f, 31.788998f, 30.728996f);
path.curveTo(31.622997f, 31.254997f, 31.469997f, 31.787996f, 31.315998f, 32.321995f);
path.lineTo(31.266998f, 32.485996f);
path.curveTo(31.224998f, 32.622997f, 31.183998f, 32.759995f, 31.145998f, 32.899998f);
path.curveTo(31.000998f, 33.42f, 30.868998f, 33.962997f, 30.736998f, 34.503998f);
path.lineTo(30.682997f, 34.713997f);
path.curveTo(30.651997f, 34.833996f, 30.619997f, 34.952995f, 30.591997f, 35.074997f);
path.curveTo(30.478996f, 35.556995f, 30.379997f, 36.038f, 30.279997f, 36.518997f);
path.lineTo(30.244997f, 36.694996f);
path.lineTo(30.201998f, 36.894997f);
path.curveTo(30.168997f, 37.042995f, 30.137999f, 37.191998f, 30.107998f, 37.343998f);
path.curveTo(30.021997f, 37.786f, 29.943998f, 38.253f, 29.867998f, 38.718998f);
path.lineTo(29.834997f, 38.911f);
path.lineTo(29.791998f, 39.158f);
path.curveTo(29.764997f, 39.313f, 29.735998f, 39.468002f, 29.711998f, 39.624f);
path.curveTo(29.645998f, 40.062f, 29.588999f, 40.506f, 29.531998f, 40.95f);
path.lineTo(29.502998f, 41.189f);
path.lineTo(29.463999f, 41.461998f);
path.curveTo(29.442999f, 41.622997f, 29.418999f, 41.782997f, 29.401f, 41.946f);
path.curveTo(29.352f, 42.377f, 29.313f, 42.809f, 29.275f, 43.242f);
path.lineTo(29.25f, 43.52f);
path.lineTo(29.227f, 43.757f);
path.curveTo(29.206999f, 43.939f, 29.189999f, 44.12f, 29.175999f, 44.304f);
path.curveTo(29.147f, 44.686f, 29.126999f, 45.066f, 29.107998f, 45.447002f);
path.lineTo(29.087997f, 45.808002f);
path.lineTo(29.070997f, 46.088f);
path.curveTo(22.882998f, 46.266003f, 17.895996f, 51.876f, 17.895996f, 58.747f);
path.lineTo(17.895996f, 61.577003f);
path.lineTo(17.895996f, 65.318f);
path.lineTo(17.895996f, 70.589005f);
path.lineTo(17.895996f, 74.33301f);
path.lineTo(17.895996f, 79.602005f);
path.lineTo(17.895996f, 83.34801f);
path.lineTo(17.895996f, 88.617004f);
path.lineTo(17.895996f, 92.36201f);
path.lineTo(17.895996f, 97.632f);
path.lineTo(17.895996f, 101.372f);
path.lineTo(17.895996f, 106.642f);
path.lineTo(17.895996f, 110.386f);
path.lineTo(17.895996f, 114.152f);
path.curveTo(17.895996f, 114.531f, 17.911997f, 114.902f, 17.938995f, 115.271f);
path.lineTo(17.938995f, 115.33401f);
path.lineTo(17.961996f, 115.545006f);
path.curveTo(17.965996f, 115.575005f, 17.969995f, 115.60801f, 17.974997f, 115.635f);
path.curveTo(18.364996f, 119.340004f, 20.203997f, 122.645004f, 23.034996f, 124.717f);
path.curveTo(23.095997f, 124.76f, 23.147997f, 124.797005f, 23.200996f, 124.832f);
path.curveTo(25.051996f, 126.138f, 27.182997f, 126.826004f, 29.368996f, 126.826004f);
path.lineTo(57.716995f, 126.826004f);
path.curveTo(74.992f, 126.844f, 94.592995f, 126.86101f, 99.564995f, 126.86101f);
path.curveTo(101.038994f, 126.86101f, 101.038994f, 126.86101f, 101.329994f, 126.80401f);
path.lineTo(101.357994f, 126.797005f);
path.lineTo(101.38899f, 126.79101f);
path.curveTo(101.60199f, 126.74401f, 101.79699f, 126.68801f, 101.993996f, 126.63301f);
path.lineTo(102.065994f, 126.61201f);
path.curveTo(102.353f, 126.55301f, 102.601f, 126.49501f, 102.838f, 126.42701f);
path.lineTo(102.938995f, 126.39901f);
path.lineTo(103.038994f, 126.36501f);
path.lineTo(103.11299f, 126.34301f);
path.lineTo(103.23399f, 126.30601f);
path.curveTo(103.58599f, 126.19301f, 103.937f, 126.060005f, 104.28099f, 125.91f);
path.lineTo(104.28499f, 125.908005f);
path.curveTo(104.36699f, 125.87601f, 104.43899f, 125.845f, 104.513985f, 125.80801f);
path.curveTo(104.86899f, 125.642006f, 105.220985f, 125.45401f, 105.556984f, 125.25101f);
path.lineTo(105.71699f, 125.17901f);
path.lineTo(105.91199f, 125.02501f);
path.curveTo(106.23999f, 124.80801f, 106.56199f, 124.56801f, 106.872986f, 124.31201f);
path.lineTo(106.89599f, 124.29101f);
path.lineTo(106.91799f, 124.270004f);
path.lineTo(106.967995f, 124.229004f);
path.lineTo(107.051994f, 124.157005f);
path.lineTo(107.088f, 124.129005f);
path.curveTo(107.179f, 124.05501f, 107.267f, 123.98f, 107.353f, 123.90101f);
path.curveTo(111.677f, 120.104f, 111.523f, 114.52f, 111.507f, 114.111f);
path.closePath();
// Opening contour: it runs right to left along y 46.077, then up and over the top near y 19.94 and
// back down to the start.
path.moveTo(86.788f, 46.077f);
path.lineTo(44.679f, 46.077f);
path.curveTo(45.737f, 32.58f, 53.696f, 21.432f, 63.651f, 20.078f);
path.curveTo(63.714f, 20.073f, 63.766003f, 20.067f, 63.817f, 20.060999f);
path.curveTo(64.484f, 19.977999f, 65.125f, 19.936998f, 65.733f, 19.936998f);
path.curveTo(66.225f, 19.936998f, 66.766f, 19.968998f, 67.389f, 20.036f);
path.lineTo(67.63f, 20.059f);
path.curveTo(67.684f, 20.064f, 67.736f, 20.067f, 67.792f, 20.075f);
path.curveTo(67.977f, 20.099f, 68.145f, 20.131f, 68.313f, 20.161001f);
path.lineTo(68.475006f, 20.191002f);
path.curveTo(68.546005f, 20.204002f, 68.62401f, 20.216002f, 68.704f, 20.229002f);
path.lineTo(68.815f, 20.248001f);
path.curveTo(69.128006f, 20.311f, 69.438f, 20.389002f, 69.749f, 20.470001f);
path.lineTo(69.79f, 20.481f);
path.lineTo(69.837f, 20.492f);
path.curveTo(78.986f, 22.999f, 85.822f, 33.51f, 86.788f, 46.077f);
path.closePath();
path.moveTo(55.634f, 6.257f);
path.lineTo(55.633f, 6.255f);
path.lineTo(55.633f, 6.255f);
path.lineTo(55.634f, 6.257f);
path.closePath();
g2.setPaint(paint);
g2.fill(path);

    g2.setTransform(defaultTransform__0_2);
    g2.setTransform(defaultTransform__0);
    // Restoring the snapshot taken on entry returns the caller's coordinate system. The composite
    // is not restored and stays at the final layer's 0.3 factor. paintIcon contains this by
    // drawing on a copy it disposes, while a caller that passes its own Graphics2D sees that
    // composite afterwards.
    g2.setTransform(defaultTransform_);
}public static int getOrigX() {
    // Left edge of the box, in paint's coordinates, that paintIcon moves to the requested x. With
    // getOrigWidth 95 the box spans x 18 to 113.
    return 18;
}

public static int getOrigY() {
    // Top edge of the same box; with getOrigHeight 127 it spans y 2 to 129, and paintIcon shifts
    // by -2 so y 2 lands on the requested y.
    return 2;
}

public static int getOrigWidth() {
    // Native width, used as the default icon width and as the divisor of the horizontal scale
    // factor in paintIcon; changing it changes the scale of every icon drawn.
    return 95;
}

public static int getOrigHeight() {
    // Native height, the larger of the two native sides, so for a square icon the height decides
    // the scale.
    return 127;
}

    /**
     * Requested size in pixels. It is set to the native 95 by 127 at construction and overwritten
     * by setDimension. These values are what getIconWidth and getIconHeight report, even when the
     * scaled drawing is narrower.
     */
    int width;
    int height;
    
    /**
     * Starts at native size, so an icon that never receives setDimension paints at scale 1: coef1
     * and coef2 in paintIcon are both exactly 1.0.
     */
    public prefs_license() {
        super();
        width = (int) getOrigWidth();
        height = (int) getOrigHeight();
    }

    /**
     * Reports the requested height; when height is the limiting side, the drawing fills exactly
     * this many pixels, because 127 × height / 127 = height.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * Returns the stored width, not the drawn width. After setDimension(64, 64) this is 64,
     * although the picture is about 47.9 wide (95 × 64 / 127).
     */
    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Stores the new size as given, with no clamping. A width or height of 0 makes the scale in
     * paintIcon 0, so nothing visible is drawn, and a null argument throws NullPointerException on
     * the first field read. The change takes effect at the next paintIcon call.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        width = newDimension.width;
        height = newDimension.height;
    }

    /**
     * Draws the picture with its top-left at (x, y) inside the requested width by height, keeping
     * the native 95:127 proportions. When the box is wider than that ratio, the extra width stays
     * blank to the right; when it is taller, the extra height stays blank below.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the antialiasing hint, translations, scale and the composite that
        // paint leaves behind never reach the caller's Graphics. The cast throws
        // ClassCastException if the copy is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        // Antialiasing gives the many curves and the thin frame partially covered edge pixels
        // instead of hard steps at small sizes.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in device pixels; if the scale came first, the
        // offset would be multiplied by coef.
        g2d.translate(x, y);
        // Worked example for a 32 by 32 icon: coef1 = 32 / 95 ≈ 0.337 and coef2 = 32 / 127 ≈
        // 0.252. The smaller value, 0.252, is used for both axes, so the picture comes out about
        // 23.9 by 32 and is not stretched. Casting to double first avoids integer division, which
        // would give 0 for both.
        double coef1 = (double) this.width / getOrigWidth();
        double coef2 = (double) this.height / getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so it works in paint's own units: point (18, 2) of the drawing
        // ends up exactly at (x, y).
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Releases the copy made above; the caller's Graphics keeps its own state.
        g2d.dispose();
    }
}
