/*
 * Draws one fixed vector picture into a Graphics2D and wraps it as a resizable Swing icon. The
 * static paint method works in a drawing space of roughly 96 by 88 units. It fills a light-blue
 * rectangle inside a black frame, then layers closed curve shapes over it with radial gradient
 * fills. The layers run top to bottom in the order written, so later fills cover earlier ones.
 * paintIcon makes a private copy of the caller's graphics, moves and scales it so that drawing
 * space fits the width and height set through setDimension, and then calls paint. The width and
 * height fields start at the drawing's original size.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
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

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances hold only the current target size; every shape and colour lives in the static paint
 * method, so all instances draw the same picture.
 */
public class le_insertpicture implements ResizableIcon {
    /**
     * Current icon width, read by getIconWidth and by the scale step in paintIcon. Field
     * initializers run at construction, so this starts at 96 until setDimension replaces it.
     */
    int width = getOrigWidth();
    /**
     * Current icon height, paired with width; it starts at 88 from getOrigHeight and is changed
     * only by setDimension.
     */
    int height = getOrigHeight();

    /**
     * Paints the picture in its own units, with the caller's transform deciding where and how
     * large it lands. Each layer saves the transform, applies its own, fills one shape with one
     * paint and restores the saved transform, so layers cannot shift one another. The caller's
     * transform is put back at the end.
     */
    public static void paint(Graphics2D g)
    {
        
        // Both locals are reused for every layer: each layer assigns a new paint and a new shape
        // right before its fill, so a layer's values never carry over into the next.
        Shape shape = null;
        Paint paint = null;
        Stroke stroke = null;
        float origAlpha = 1.0f;

        // The caller's opacity is read from the current composite so every layer can be drawn with
        // it.
        Composite origComposite = g.getComposite();
        // Only an AlphaComposite with the SRC_OVER rule supplies an opacity. For example, a caller
        // composite of SRC_OVER at 0.5 makes every layer half transparent, while any other rule or
        // composite class leaves origAlpha at 1.0 and the picture draws fully opaque.
        if (origComposite instanceof AlphaComposite) 
        {
            AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER)
                origAlpha = origAlphaComposite.getAlpha();
        }         
      
        // Saved so that the final setTransform can hand the Graphics2D back with the caller's
        // transform unchanged.
        AffineTransform defaultTransform = g.getTransform();
        // Multiplying by 1.0 leaves origAlpha as it is, so every layer is drawn with SRC_OVER at
        // the caller's opacity. The same composite is set again before each group and layer.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        // Each saved transform marks one level of nesting and is restored in reverse order once
        // that level's layers are done. The identity matrices applied right after a save (here
        // with translations of -0 and 0) leave the transform as it was.
        AffineTransform defaultTransform_0_r1_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,-0,-0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s0_c1_s0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // The light-blue background is the first fill, so every later layer is drawn on top of it.
        paint = new Color(117,209,243,255);
        // The rectangle spans x from 1.559 to 1.559 + 92.882 = 94.441 and y from 6.089 to 6.089 +
        // 83.845 = 89.934, which matches the inside edge of the frame drawn next.
        shape = new Rectangle2D.Double(1.559000015258789, 6.089000225067139, 92.88200378417969, 83.84500122070312);
        g.setPaint(paint);
        g.fill(shape);
        // The transform saved just before this layer is restored, so the frame layer starts from
        // the same transform as the background.
        g.setTransform(defaultTransform_0_r1_s0_c1_s0_c1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s0_c1_s0_c1_s1_p0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s0_c1_s0_c1_s1_p0_c1_s0_p0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // The frame is solid black with full alpha and is filled after the background, so it
        // covers the background's edge.
        paint = new Color(0,0,0,255);
        // The path has two closed subpaths: an inner rectangle from (1.559, 6.066) to (94.441,
        // 89.911) and an outer one from (-0.191, 4.316) to (96.191, 91.661). A new GeneralPath
        // uses the non-zero winding rule, and the two subpaths run in opposite directions, so the
        // inner area is left as a hole. Only a band 96.191 - 94.441 = 1.75 units wide is painted
        // black.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(94.441f, 6.066f);
        ((GeneralPath) shape).lineTo(94.441f, 89.911f);
        ((GeneralPath) shape).lineTo(1.559f, 89.911f);
        ((GeneralPath) shape).lineTo(1.559f, 6.067f);
        ((GeneralPath) shape).lineTo(94.441f, 6.066f);
        ((GeneralPath) shape).moveTo(96.191f, 4.316f);
        ((GeneralPath) shape).lineTo(94.441f, 4.316f);
        ((GeneralPath) shape).lineTo(1.559f, 4.317f);
        ((GeneralPath) shape).lineTo(-0.19099998f, 4.317f);
        ((GeneralPath) shape).lineTo(-0.19099998f, 6.067f);
        ((GeneralPath) shape).lineTo(-0.19099998f, 89.911f);
        ((GeneralPath) shape).lineTo(-0.19099998f, 91.661f);
        ((GeneralPath) shape).lineTo(1.559f, 91.661f);
        ((GeneralPath) shape).lineTo(94.441f, 91.661f);
        ((GeneralPath) shape).lineTo(96.191f, 91.661f);
        ((GeneralPath) shape).lineTo(96.191f, 89.911f);
        ((GeneralPath) shape).lineTo(96.191f, 6.066f);
        ((GeneralPath) shape).lineTo(96.191f, 4.316f);
        ((GeneralPath) shape).lineTo(96.191f, 4.316f);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        // The three saved transforms are restored innermost first, which returns to the level
        // saved before the background group.
        g.setTransform(defaultTransform_0_r1_s0_c1_s0_c1_s1_p0_c1_s0_p0_c1);
        g.setTransform(defaultTransform_0_r1_s0_c1_s0_c1_s1_p0_c1);
        g.setTransform(defaultTransform_0_r1_s0_c1);
        // The second group draws the large curved shape and four smaller shapes over it. Each
        // layer again restores its own saved transform before the next one starts.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s0_c1_s1_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s0_c1_s1_r1_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s0_c1_s1_r1_c1_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // The gradient has the same point as centre and focus, a radius of 29.4835, and eight
        // stops from white to dark green. Every colour's alpha is (int)(255 * 1.0) = 255. The last
        // matrix maps gradient space into drawing space, so its centre lands on the shape. Worked
        // example: x = 0.8457 * 466.41 - 0.4376 * 599.835 - 70.268 ≈ 61.69 and y = 0.5336 * 466.41
        // + 0.6935 * 599.835 - 628.295 ≈ 36.57. NO_CYCLE extends the end colour past the radius.
        paint = new RadialGradientPaint(new Point2D.Double(466.4101867675781,599.8350219726562), 29.4835f, new Point2D.Double(466.4101867675781,599.8350219726562), new float[] {0.000000f,0.441700f,0.521000f,0.615400f,0.717400f,0.825000f,0.935700f,1.000000f}, new Color[] {new Color(255,255,255, (int) (255 * 1.0)),new Color(140,197,64, (int) (255 * 1.0)),new Color(136,192,63, (int) (255 * 1.0)),new Color(123,177,59, (int) (255 * 1.0)),new Color(102,153,53, (int) (255 * 1.0)),new Color(73,120,45, (int) (255 * 1.0)),new Color(36,77,34, (int) (255 * 1.0)),new Color(11,49,27, (int) (255 * 1.0))}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(0.845700f, 0.533600f, -0.437600f, 0.693500f, -70.268100f, -628.295300f));
        // A closed loop of four cubic curves that starts and ends at (88.707, 53.612). It spans
        // about x 30 to 92 and y 7 to 66, around the gradient centre traced above.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(88.707f, 53.612f);
        ((GeneralPath) shape).curveTo(80.81f, 66.129f, 62.31f, 68.646f, 47.389f, 59.23f);
        ((GeneralPath) shape).curveTo(32.466f, 49.816f, 26.772f, 32.037f, 34.668f, 19.519001f);
        ((GeneralPath) shape).curveTo(42.564f, 7.003001f, 61.064f, 4.4870014f, 75.984f, 13.902f);
        ((GeneralPath) shape).curveTo(90.907f, 23.318f, 96.602f, 41.099f, 88.707f, 53.612f);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        // The inner layer level is restored, and the next four layers sit on top of the large
        // shape because they are filled after it.
        g.setTransform(defaultTransform_0_r1_s0_c1_s1_r1_c1_c1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s0_c1_s1_r1_c1_s1_p0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // The white-to-blue gradient's fractions stay strictly increasing, as RadialGradientPaint
        // requires, and end at 0.99. Past that stop NO_CYCLE keeps the last colour. Traced through
        // its matrix, the centre lands near x = 0.3567 * 487.40 + 0.766 * 55.614 - 167.332 ≈ 49.1
        // and y = 0.9342 * 487.40 - 0.2925 * 55.614 - 404.600 ≈ 34.5, inside this shape's span of
        // roughly x 33 to 65 and y 17 to 52.
        paint = new RadialGradientPaint(new Point2D.Double(487.4013977050781,-55.61429977416992), 15.0453f, new Point2D.Double(487.4013977050781,-55.61429977416992), new float[] {0.000000f,0.009100f,0.140900f,0.258300f,0.357100f,0.433700f,0.478500f,0.990000f}, new Color[] {new Color(255,255,255, (int) (255 * 1.0)),new Color(249,252,253, (int) (255 * 1.0)),new Color(172,204,230, (int) (255 * 1.0)),new Color(111,167,212, (int) (255 * 1.0)),new Color(67,140,198, (int) (255 * 1.0)),new Color(40,123,190, (int) (255 * 1.0)),new Color(30,117,187, (int) (255 * 1.0)),new Color(43,45,109, (int) (255 * 1.0))}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(0.356700f, 0.934200f, -0.766000f, 0.292500f, -167.331500f, -404.600300f));
        // A closed loop of four curves from (54.94, 49.688) back to the same point, lying inside
        // the large shape.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(54.94f, 49.688f);
        ((GeneralPath) shape).curveTo(47.885f, 52.381f, 39.565998f, 47.749f, 36.352997f, 39.342f);
        ((GeneralPath) shape).curveTo(33.139996f, 30.93f, 36.255997f, 21.929998f, 43.309998f, 19.235998f);
        ((GeneralPath) shape).curveTo(50.364998f, 16.541998f, 58.685997f, 21.174997f, 61.896996f, 29.585f);
        ((GeneralPath) shape).curveTo(65.109f, 37.996f, 61.995f, 46.994f, 54.94f, 49.688f);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_0_r1_s0_c1_s1_r1_c1_s1_p0_c1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s0_c1_s1_r1_c1_s2_p0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // Same eight blue stops as the previous layer but with radius 13.221 and a different
        // mapping matrix. Each small shape gets its own matrix, so changing one shape's position
        // means changing that layer's matrix too.
        paint = new RadialGradientPaint(new Point2D.Double(1279.0458984375,785.1630859375), 13.221f, new Point2D.Double(1279.0458984375,785.1630859375), new float[] {0.000000f,0.009100f,0.140900f,0.258300f,0.357100f,0.433700f,0.478500f,0.990000f}, new Color[] {new Color(255,255,255, (int) (255 * 1.0)),new Color(249,252,253, (int) (255 * 1.0)),new Color(172,204,230, (int) (255 * 1.0)),new Color(111,167,212, (int) (255 * 1.0)),new Color(67,140,198, (int) (255 * 1.0)),new Color(40,123,190, (int) (255 * 1.0)),new Color(30,117,187, (int) (255 * 1.0)),new Color(43,45,109, (int) (255 * 1.0))}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(0.398600f, 0.330100f, -0.200400f, 0.242000f, -279.842f, -590.669800f));
        // A small closed loop of four curves near the upper right of the large shape, roughly x 65
        // to 80 and y 15 to 28.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(78.35f, 26.28f);
        ((GeneralPath) shape).curveTo(76.730995f, 28.239f, 72.855995f, 27.710001f, 69.702995f, 25.098001f);
        ((GeneralPath) shape).curveTo(66.549995f, 22.486002f, 65.31f, 18.781002f, 66.93099f, 16.822002f);
        ((GeneralPath) shape).curveTo(68.551994f, 14.866002f, 72.42299f, 15.3930025f, 75.577995f, 18.005003f);
        ((GeneralPath) shape).curveTo(78.73f, 20.616f, 79.971f, 24.321f, 78.35f, 26.28f);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_0_r1_s0_c1_s1_r1_c1_s2_p0_c1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s0_c1_s1_r1_c1_s3_p0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // The matrix here has almost no diagonal terms (0.0013 and 0.00098) and mostly swaps the
        // axes with scales of about 0.2 and -0.15. That is why the centre coordinates in gradient
        // space are in the thousands while the shape sits near (85, 37).
        paint = new RadialGradientPaint(new Point2D.Double(3269.36328125,-3042.7109375), 25.3481f, new Point2D.Double(3269.36328125,-3042.7109375), new float[] {0.000000f,0.009100f,0.140900f,0.258300f,0.357100f,0.433700f,0.478500f,0.990000f}, new Color[] {new Color(255,255,255, (int) (255 * 1.0)),new Color(249,252,253, (int) (255 * 1.0)),new Color(172,204,230, (int) (255 * 1.0)),new Color(111,167,212, (int) (255 * 1.0)),new Color(67,140,198, (int) (255 * 1.0)),new Color(40,123,190, (int) (255 * 1.0)),new Color(30,117,187, (int) (255 * 1.0)),new Color(43,45,109, (int) (255 * 1.0))}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(0.001300f, 0.200900f, -0.150600f, 0.0009839999f, -377.077400f, -616.957600f));
        // A narrow closed loop of four curves spanning about x 81 to 90 and y 31 to 42.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(85.441f, 42.38f);
        ((GeneralPath) shape).curveTo(83.104004f, 42.397f, 81.197f, 39.939003f, 81.173004f, 36.889f);
        ((GeneralPath) shape).curveTo(81.15501f, 33.843f, 83.034004f, 31.361f, 85.371f, 31.347f);
        ((GeneralPath) shape).curveTo(87.706f, 31.331f, 89.617004f, 33.788002f, 89.635f, 36.836f);
        ((GeneralPath) shape).curveTo(89.66f, 39.883f, 87.78f, 42.365f, 85.441f, 42.38f);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_0_r1_s0_c1_s1_r1_c1_s3_p0_c1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s0_c1_s1_r1_c1_s4_p0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // The blue stops again, with radius 9.1537 and a matrix that has a negative shear term, so
        // the gradient lies tilted along this shape.
        paint = new RadialGradientPaint(new Point2D.Double(-53.049800872802734,1525.60546875), 9.1537f, new Point2D.Double(-53.049800872802734,1525.60546875), new float[] {0.000000f,0.009100f,0.140900f,0.258300f,0.357100f,0.433700f,0.478500f,0.990000f}, new Color[] {new Color(255,255,255, (int) (255 * 1.0)),new Color(249,252,253, (int) (255 * 1.0)),new Color(172,204,230, (int) (255 * 1.0)),new Color(111,167,212, (int) (255 * 1.0)),new Color(67,140,198, (int) (255 * 1.0)),new Color(40,123,190, (int) (255 * 1.0)),new Color(30,117,187, (int) (255 * 1.0)),new Color(43,45,109, (int) (255 * 1.0))}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(0.930900f, -0.365300f, 0.226200f, 0.576200f, -224.037400f, -845.638800f));
        // A closed loop of four curves spanning roughly x 61 to 82 and y 45 to 61, overlapping the
        // large shape's lower right.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(80.902f, 49.172f);
        ((GeneralPath) shape).curveTo(82.17f, 52.399002f, 79.063f, 56.64f, 73.964f, 58.638f);
        ((GeneralPath) shape).curveTo(68.863f, 60.639f, 63.707996f, 59.645f, 62.438995f, 56.417f);
        ((GeneralPath) shape).curveTo(61.170994f, 53.188f, 64.28f, 48.951f, 69.378f, 46.95f);
        ((GeneralPath) shape).curveTo(74.477f, 44.947f, 79.637f, 45.94f, 80.902f, 49.172f);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_0_r1_s0_c1_s1_r1_c1_s4_p0_c1);
        // These two restores close the inner level and then the group level, so the next group
        // starts from the transform saved before the second group.
        g.setTransform(defaultTransform_0_r1_s0_c1_s1_r1_c1);
        g.setTransform(defaultTransform_0_r1_s0_c1_s1_c1);
        // The third group repeats the previous one at a smaller size near the left of the picture:
        // a green-filled shape followed by four blue-filled shapes.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s1_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s1_r1_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s1_c1_s0_p0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // This gradient uses the same matrix and green stops as the first large shape but a radius
        // of 12.2487, matching the smaller shape it fills.
        paint = new RadialGradientPaint(new Point2D.Double(441.533203125,649.888671875), 12.2487f, new Point2D.Double(441.533203125,649.888671875), new float[] {0.000000f,0.441700f,0.521000f,0.615400f,0.717400f,0.825000f,0.935700f,1.000000f}, new Color[] {new Color(255,255,255, (int) (255 * 1.0)),new Color(140,197,64, (int) (255 * 1.0)),new Color(136,192,63, (int) (255 * 1.0)),new Color(123,177,59, (int) (255 * 1.0)),new Color(102,153,53, (int) (255 * 1.0)),new Color(73,120,45, (int) (255 * 1.0)),new Color(36,77,34, (int) (255 * 1.0)),new Color(11,49,27, (int) (255 * 1.0))}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(0.845700f, 0.533600f, -0.437600f, 0.693500f, -70.268100f, -628.295300f));
        // A closed loop of four curves spanning roughly x 4 to 33 and y 45 to 71.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(29.972f, 65.084f);
        ((GeneralPath) shape).curveTo(26.691f, 70.284f, 19.005001f, 71.331f, 12.806f, 67.42f);
        ((GeneralPath) shape).curveTo(6.606f, 63.508f, 4.24f, 56.121f, 7.52f, 50.920998f);
        ((GeneralPath) shape).curveTo(10.801f, 45.719997f, 18.486f, 44.675f, 24.686f, 48.586998f);
        ((GeneralPath) shape).curveTo(30.885f, 52.498f, 33.251f, 59.886f, 29.972f, 65.084f);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_0_r1_s1_c1_s0_p0_c1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s1_c1_s1_p0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // This reuses the matrix of the second layer in the previous group with a radius of
        // 6.2511. The stops and colours are unchanged, so only the centre and radius set the size.
        paint = new RadialGradientPaint(new Point2D.Double(495.87701416015625,-5.194300174713135), 6.2511f, new Point2D.Double(495.87701416015625,-5.194300174713135), new float[] {0.000000f,0.009100f,0.140900f,0.258300f,0.357100f,0.433700f,0.478500f,0.990000f}, new Color[] {new Color(255,255,255, (int) (255 * 1.0)),new Color(249,252,253, (int) (255 * 1.0)),new Color(172,204,230, (int) (255 * 1.0)),new Color(111,167,212, (int) (255 * 1.0)),new Color(67,140,198, (int) (255 * 1.0)),new Color(40,123,190, (int) (255 * 1.0)),new Color(30,117,187, (int) (255 * 1.0)),new Color(43,45,109, (int) (255 * 1.0))}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(0.356700f, 0.934200f, -0.766000f, 0.292500f, -167.331500f, -404.600300f));
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(15.943f, 63.455f);
        ((GeneralPath) shape).curveTo(13.011f, 64.574005f, 9.555f, 62.648003f, 8.219999f, 59.156002f);
        ((GeneralPath) shape).curveTo(6.8849993f, 55.661003f, 8.178999f, 51.922f, 11.110999f, 50.802002f);
        ((GeneralPath) shape).curveTo(14.041999f, 49.684002f, 17.498999f, 51.609f, 18.833f, 55.102f);
        ((GeneralPath) shape).curveTo(20.168f, 58.597f, 18.874f, 62.335f, 15.943f, 63.455f);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_0_r1_s1_c1_s1_p0_c1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s1_c1_s2_p0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // Same matrix as the third layer in the previous group, scaled down to radius 5.4934.
        paint = new RadialGradientPaint(new Point2D.Double(1242.8466796875,959.3856811523438), 5.4934f, new Point2D.Double(1242.8466796875,959.3856811523438), new float[] {0.000000f,0.009100f,0.140900f,0.258300f,0.357100f,0.433700f,0.478500f,0.990000f}, new Color[] {new Color(255,255,255, (int) (255 * 1.0)),new Color(249,252,253, (int) (255 * 1.0)),new Color(172,204,230, (int) (255 * 1.0)),new Color(111,167,212, (int) (255 * 1.0)),new Color(67,140,198, (int) (255 * 1.0)),new Color(40,123,190, (int) (255 * 1.0)),new Color(30,117,187, (int) (255 * 1.0)),new Color(43,45,109, (int) (255 * 1.0))}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(0.398600f, 0.330100f, -0.200400f, 0.242000f, -279.842f, -590.669800f));
        // A small closed loop of four curves spanning about x 20 to 26.3 and y 49 to 54.5.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(25.668f, 53.729f);
        ((GeneralPath) shape).curveTo(24.995998f, 54.542f, 23.386f, 54.323f, 22.074999f, 53.238f);
        ((GeneralPath) shape).curveTo(20.765f, 52.153f, 20.251f, 50.613f, 20.922998f, 49.8f);
        ((GeneralPath) shape).curveTo(21.596998f, 48.987f, 23.204998f, 49.205997f, 24.515999f, 50.291f);
        ((GeneralPath) shape).curveTo(25.827f, 51.376f, 26.342f, 52.916f, 25.668f, 53.729f);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_0_r1_s1_c1_s2_p0_c1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s1_c1_s3_p0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // Same near axis-swapping matrix as before, with radius 10.5312.
        paint = new RadialGradientPaint(new Point2D.Double(3373.345703125,-2664.623046875), 10.5312f, new Point2D.Double(3373.345703125,-2664.623046875), new float[] {0.000000f,0.009100f,0.140900f,0.258300f,0.357100f,0.433700f,0.478500f,0.990000f}, new Color[] {new Color(255,255,255, (int) (255 * 1.0)),new Color(249,252,253, (int) (255 * 1.0)),new Color(172,204,230, (int) (255 * 1.0)),new Color(111,167,212, (int) (255 * 1.0)),new Color(67,140,198, (int) (255 * 1.0)),new Color(40,123,190, (int) (255 * 1.0)),new Color(30,117,187, (int) (255 * 1.0)),new Color(43,45,109, (int) (255 * 1.0))}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(0.001300f, 0.200900f, -0.150600f, 0.0009839999f, -377.077400f, -616.957600f));
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(28.615f, 60.418f);
        ((GeneralPath) shape).curveTo(27.645f, 60.426f, 26.852f, 59.403f, 26.843f, 58.137f);
        ((GeneralPath) shape).curveTo(26.836f, 56.871002f, 27.616001f, 55.84f, 28.587f, 55.833f);
        ((GeneralPath) shape).curveTo(29.557f, 55.828f, 30.352f, 56.849f, 30.358f, 58.114f);
        ((GeneralPath) shape).curveTo(30.368f, 59.381f, 29.587f, 60.411f, 28.615f, 60.418f);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_0_r1_s1_c1_s3_p0_c1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s1_c1_s4_p0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // Same tilted matrix as the last layer in the previous group, with radius 3.8028.
        paint = new RadialGradientPaint(new Point2D.Double(-102.81929779052734,1514.7919921875), 3.8028f, new Point2D.Double(-102.81929779052734,1514.7919921875), new float[] {0.000000f,0.009100f,0.140900f,0.258300f,0.357100f,0.433700f,0.478500f,0.990000f}, new Color[] {new Color(255,255,255, (int) (255 * 1.0)),new Color(249,252,253, (int) (255 * 1.0)),new Color(172,204,230, (int) (255 * 1.0)),new Color(111,167,212, (int) (255 * 1.0)),new Color(67,140,198, (int) (255 * 1.0)),new Color(40,123,190, (int) (255 * 1.0)),new Color(30,117,187, (int) (255 * 1.0)),new Color(43,45,109, (int) (255 * 1.0))}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(0.930900f, -0.365300f, 0.226200f, 0.576200f, -224.037400f, -845.638800f));
        // A closed loop of four curves spanning about x 18.5 to 27.3 and y 61 to 68.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(26.729f, 63.239f);
        ((GeneralPath) shape).curveTo(27.256f, 64.581f, 25.965f, 66.343f, 23.847f, 67.172f);
        ((GeneralPath) shape).curveTo(21.728f, 68.003f, 19.586f, 67.591995f, 19.058f, 66.25f);
        ((GeneralPath) shape).curveTo(18.532001f, 64.908f, 19.823f, 63.148f, 21.941f, 62.317f);
        ((GeneralPath) shape).curveTo(24.06f, 61.484f, 26.203f, 61.896f, 26.729f, 63.239f);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_0_r1_s1_c1_s4_p0_c1);
        // The inner level is restored, then the group level, returning to the transform saved
        // before the second group.
        g.setTransform(defaultTransform_0_r1_s1_r1_c1);
        g.setTransform(defaultTransform_0_r1_s1_c1);
        // The last group draws the band along the bottom edge as several overlapping fills. Some
        // paths are filled twice with different gradients, so the second fill is drawn over the
        // first.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s2_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s2_c1_s0_p0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // The matrix has negative x and y scales (-1.3442 and -0.4599), so the gradient is
        // mirrored and strongly flattened to fit the wide, low band.
        paint = new RadialGradientPaint(new Point2D.Double(776.2305297851562,689.5557250976562), 29.4857f, new Point2D.Double(776.2305297851562,689.5557250976562), new float[] {0.000000f,0.441700f,0.521000f,0.615400f,0.717400f,0.825000f,0.935700f,1.000000f}, new Color[] {new Color(255,255,255, (int) (255 * 1.0)),new Color(140,197,64, (int) (255 * 1.0)),new Color(136,192,63, (int) (255 * 1.0)),new Color(123,177,59, (int) (255 * 1.0)),new Color(102,153,53, (int) (255 * 1.0)),new Color(73,120,45, (int) (255 * 1.0)),new Color(36,77,34, (int) (255 * 1.0)),new Color(11,49,27, (int) (255 * 1.0))}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(-1.344200f, 0.007200f, -0.014000f, -0.459900f, 1100.139600f, 401.759600f));
        // One closed path that mixes curves with straight runs along y = 90.157 and spans x from
        // 4.084 to 89.96. That bottom line sits below the frame's inner edge at 89.911, and since
        // this fill comes after the frame, the strip from 89.911 to 90.157 covers the black band
        // there.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(16.125f, 90.13f);
        ((GeneralPath) shape).curveTo(12.334f, 89.0f, 12.734f, 86.055f, 17.02f, 83.558f);
        ((GeneralPath) shape).curveTo(21.310001f, 81.06f, 27.85f, 79.953995f, 31.643002f, 81.085f);
        ((GeneralPath) shape).curveTo(35.436005f, 82.216f, 35.032f, 85.159f, 30.745f, 87.656f);
        ((GeneralPath) shape).curveTo(28.744001f, 88.824f, 26.248001f, 89.683f, 23.771f, 90.157f);
        ((GeneralPath) shape).lineTo(44.676003f, 90.157f);
        ((GeneralPath) shape).curveTo(41.083004f, 87.444f, 40.947002f, 84.293f, 45.026f, 81.96f);
        ((GeneralPath) shape).curveTo(51.010002f, 78.539f, 63.781f, 78.179f, 73.558f, 81.152f);
        ((GeneralPath) shape).curveTo(81.1f, 83.449f, 84.63f, 87.056f, 83.116f, 90.157f);
        ((GeneralPath) shape).lineTo(89.96f, 90.157f);
        ((GeneralPath) shape).curveTo(89.96f, 90.092995f, 89.969f, 90.029f, 89.968f, 89.965f);
        ((GeneralPath) shape).curveTo(89.712006f, 81.663994f, 70.278f, 75.037994f, 46.56f, 75.166f);
        ((GeneralPath) shape).curveTo(23.096f, 75.29f, 4.243f, 81.979f, 4.084f, 90.157f);
        ((GeneralPath) shape).lineTo(16.233f, 90.157f);
        ((GeneralPath) shape).curveTo(16.198f, 90.147f, 16.16f, 90.14f, 16.125f, 90.13f);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_0_r1_s2_c1_s0_p0_c1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s2_c1_s1_p0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // Green fill for the piece between x about 41 and 84.6. The blue fill of the same path in
        // the layer after next is drawn over it. With all colours at alpha 255 and origAlpha 1,
        // the blue hides this fill, and only a caller alpha below 1 lets both show.
        paint = new RadialGradientPaint(new Point2D.Double(776.2373046875,689.5537109375), 29.4877f, new Point2D.Double(776.2373046875,689.5537109375), new float[] {0.000000f,0.441700f,0.521000f,0.615400f,0.717400f,0.825000f,0.935700f,1.000000f}, new Color[] {new Color(255,255,255, (int) (255 * 1.0)),new Color(140,197,64, (int) (255 * 1.0)),new Color(136,192,63, (int) (255 * 1.0)),new Color(123,177,59, (int) (255 * 1.0)),new Color(102,153,53, (int) (255 * 1.0)),new Color(73,120,45, (int) (255 * 1.0)),new Color(36,77,34, (int) (255 * 1.0)),new Color(11,49,27, (int) (255 * 1.0))}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(-1.344200f, 0.007200f, -0.014000f, -0.459900f, 1100.139600f, 401.759600f));
        // The same closed outline as the previous path's middle segment, from (73.557, 81.152)
        // down to y = 90.157 and back.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(73.557f, 81.152f);
        ((GeneralPath) shape).curveTo(63.781f, 78.178f, 51.009f, 78.539f, 45.025f, 81.96f);
        ((GeneralPath) shape).curveTo(40.946003f, 84.293f, 41.082f, 87.444f, 44.675003f, 90.157f);
        ((GeneralPath) shape).lineTo(83.114f, 90.157f);
        ((GeneralPath) shape).curveTo(84.629f, 87.057f, 81.099f, 83.449f, 73.557f, 81.152f);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_0_r1_s2_c1_s1_p0_c1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s2_c1_s2_p0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // The blue stops with a mirrored and sheared matrix, filling the identical path drawn just
        // before.
        paint = new RadialGradientPaint(new Point2D.Double(779.4473266601562,-210.4272003173828), 15.0456f, new Point2D.Double(779.4473266601562,-210.4272003173828), new float[] {0.000000f,0.009100f,0.140900f,0.258300f,0.357100f,0.433700f,0.478500f,0.990000f}, new Color[] {new Color(255,255,255, (int) (255 * 1.0)),new Color(249,252,253, (int) (255 * 1.0)),new Color(172,204,230, (int) (255 * 1.0)),new Color(111,167,212, (int) (255 * 1.0)),new Color(67,140,198, (int) (255 * 1.0)),new Color(40,123,190, (int) (255 * 1.0)),new Color(30,117,187, (int) (255 * 1.0)),new Color(43,45,109, (int) (255 * 1.0))}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(-1.085900f, -0.330600f, 0.649800f, -0.371500f, 1045.893100f, 266.878600f));
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(73.557f, 81.152f);
        ((GeneralPath) shape).curveTo(63.781f, 78.178f, 51.009f, 78.539f, 45.025f, 81.96f);
        ((GeneralPath) shape).curveTo(40.946003f, 84.293f, 41.082f, 87.444f, 44.675003f, 90.157f);
        ((GeneralPath) shape).lineTo(83.114f, 90.157f);
        ((GeneralPath) shape).curveTo(84.629f, 87.057f, 81.099f, 83.449f, 73.557f, 81.152f);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_0_r1_s2_c1_s2_p0_c1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s2_c1_s3_p0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // Green fill for the left piece between x about 12.3 and 35.4, about to be covered the
        // same way by the blue fill that follows.
        paint = new RadialGradientPaint(new Point2D.Double(776.236328125,689.5546875), 29.4865f, new Point2D.Double(776.236328125,689.5546875), new float[] {0.000000f,0.441700f,0.521000f,0.615400f,0.717400f,0.825000f,0.935700f,1.000000f}, new Color[] {new Color(255,255,255, (int) (255 * 1.0)),new Color(140,197,64, (int) (255 * 1.0)),new Color(136,192,63, (int) (255 * 1.0)),new Color(123,177,59, (int) (255 * 1.0)),new Color(102,153,53, (int) (255 * 1.0)),new Color(73,120,45, (int) (255 * 1.0)),new Color(36,77,34, (int) (255 * 1.0)),new Color(11,49,27, (int) (255 * 1.0))}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(-1.344200f, 0.007200f, -0.014000f, -0.459900f, 1100.139600f, 401.759600f));
        // A closed path of curves ending with a straight run along y = 90.157 between x = 16.234
        // and 23.771.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(30.745f, 87.656f);
        ((GeneralPath) shape).curveTo(35.032f, 85.159f, 35.436f, 82.216995f, 31.643002f, 81.085f);
        ((GeneralPath) shape).curveTo(27.850002f, 79.953f, 21.309f, 81.06f, 17.02f, 83.558f);
        ((GeneralPath) shape).curveTo(12.734001f, 86.055f, 12.334001f, 89.0f, 16.125f, 90.13f);
        ((GeneralPath) shape).curveTo(16.16f, 90.14f, 16.198f, 90.147995f, 16.234f, 90.157f);
        ((GeneralPath) shape).lineTo(23.771f, 90.157f);
        ((GeneralPath) shape).curveTo(26.248f, 89.684f, 28.744f, 88.824f, 30.745f, 87.656f);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_0_r1_s2_c1_s3_p0_c1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s2_c1_s4_p0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // The blue stops with radius 9.1524, filling the same path as the previous layer.
        paint = new RadialGradientPaint(new Point2D.Double(71.154296875,1999.25390625), 9.1524f, new Point2D.Double(71.154296875,1999.25390625), new float[] {0.000000f,0.009100f,0.140900f,0.258300f,0.357100f,0.433700f,0.478500f,0.990000f}, new Color[] {new Color(255,255,255, (int) (255 * 1.0)),new Color(249,252,253, (int) (255 * 1.0)),new Color(172,204,230, (int) (255 * 1.0)),new Color(111,167,212, (int) (255 * 1.0)),new Color(67,140,198, (int) (255 * 1.0)),new Color(40,123,190, (int) (255 * 1.0)),new Color(30,117,187, (int) (255 * 1.0)),new Color(43,45,109, (int) (255 * 1.0))}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(-0.782500f, 0.456100f, -0.676800f, -0.202000f, 1432.607700f, 457.068400f));
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(30.745f, 87.656f);
        ((GeneralPath) shape).curveTo(35.032f, 85.159f, 35.436f, 82.216995f, 31.643002f, 81.085f);
        ((GeneralPath) shape).curveTo(27.850002f, 79.953f, 21.309f, 81.06f, 17.02f, 83.558f);
        ((GeneralPath) shape).curveTo(12.734001f, 86.055f, 12.334001f, 89.0f, 16.125f, 90.13f);
        ((GeneralPath) shape).curveTo(16.16f, 90.14f, 16.198f, 90.147995f, 16.234f, 90.157f);
        ((GeneralPath) shape).lineTo(23.771f, 90.157f);
        ((GeneralPath) shape).curveTo(26.248f, 89.684f, 28.744f, 88.824f, 30.745f, 87.656f);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_0_r1_s2_c1_s4_p0_c1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s2_c1_s5_p0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // Green fill for a small sliver, again followed by a blue fill of the identical outline.
        paint = new RadialGradientPaint(new Point2D.Double(776.2333984375,689.5557250976562), 29.4903f, new Point2D.Double(776.2333984375,689.5557250976562), new float[] {0.000000f,0.441700f,0.521000f,0.615400f,0.717400f,0.825000f,0.935700f,1.000000f}, new Color[] {new Color(255,255,255, (int) (255 * 1.0)),new Color(140,197,64, (int) (255 * 1.0)),new Color(136,192,63, (int) (255 * 1.0)),new Color(123,177,59, (int) (255 * 1.0)),new Color(102,153,53, (int) (255 * 1.0)),new Color(73,120,45, (int) (255 * 1.0)),new Color(36,77,34, (int) (255 * 1.0)),new Color(11,49,27, (int) (255 * 1.0))}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(-1.344200f, 0.007200f, -0.014000f, -0.459900f, 1100.139600f, 401.759600f));
        // The sliver runs along y = 90.157 between x = 16.234 and 23.771 and bulges down through a
        // control point near y = 90.7, filling the small gap below the left piece.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(23.771f, 90.157f);
        ((GeneralPath) shape).lineTo(16.234f, 90.157f);
        ((GeneralPath) shape).curveTo(18.245f, 90.729f, 20.994f, 90.688f, 23.771f, 90.157f);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_0_r1_s2_c1_s5_p0_c1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * origAlpha));
        AffineTransform defaultTransform_0_r1_s2_c1_s6_p0_c1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0,0));
        // The blue stops with radius 9.1494 over the same sliver. It is the last fill, so it ends
        // on top of every other layer.
        paint = new RadialGradientPaint(new Point2D.Double(71.15630340576172,1999.251953125), 9.1494f, new Point2D.Double(71.15630340576172,1999.251953125), new float[] {0.000000f,0.009100f,0.140900f,0.258300f,0.357100f,0.433700f,0.478500f,0.990000f}, new Color[] {new Color(255,255,255, (int) (255 * 1.0)),new Color(249,252,253, (int) (255 * 1.0)),new Color(172,204,230, (int) (255 * 1.0)),new Color(111,167,212, (int) (255 * 1.0)),new Color(67,140,198, (int) (255 * 1.0)),new Color(40,123,190, (int) (255 * 1.0)),new Color(30,117,187, (int) (255 * 1.0)),new Color(43,45,109, (int) (255 * 1.0))}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(-0.782500f, 0.456100f, -0.676800f, -0.202000f, 1432.607700f, 457.068400f));
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(23.771f, 90.157f);
        ((GeneralPath) shape).lineTo(16.234f, 90.157f);
        ((GeneralPath) shape).curveTo(18.245f, 90.729f, 20.994f, 90.688f, 23.771f, 90.157f);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_0_r1_s2_c1_s6_p0_c1);
        // The last group's level and the outermost level are restored in that order, which unwinds
        // the nesting opened at the start.
        g.setTransform(defaultTransform_0_r1_s2_c1);
        g.setTransform(defaultTransform_0_r1_c1);

       // Puts back the transform the caller passed in, so a caller can draw after paint without
       // its own translate or scale being affected.
       g.setTransform(defaultTransform);
    }
    
    /**
    * Returns the X of the bounding box of the original image.
    * 
    * @return The X of the bounding box of the original image.
    */
    public static int getOrigX() 
    {
        // The left edge of the drawing space that paintIcon places at the icon's x. With 0, the
        // frame's outer edge at -0.191 falls just left of it.
        return 0;
    }
    
    /**
    * Returns the Y of the bounding box of the original image.
    * 
    * @return The Y of the bounding box of the original image.
    */
    public static int getOrigY() 
    {
        // paintIcon shifts the drawing up by this many units, so y = 5 lands at the icon's top.
        // The frame's top at 4.316 therefore ends 0.684 units, times the scale, above it.
        return 5;
    }
    

    /**
    * Returns the width of the bounding box of the original image.
    * 
    * @return The width of the bounding box of the original image.
    */
    public static int getOrigWidth() 
    {
        // Both the starting value of the width field and the divisor for the horizontal scale. The
        // picture reaches x = 96.191, slightly past this width.
        return 96;
    }
    
    /**
    * Returns the height of the bounding box of the original image.
    * 
    * @return The height of the bounding box of the original image.
    */
    public static int getOrigHeight() 
    {
        // Both the starting height and the divisor for the vertical scale. Starting from y = 5, it
        // covers up to 93, which takes in the frame's bottom at 91.661.
        return 88;
    }

    /**
     * Returns the size last given to setDimension, or 88 before any call. The painted height can
     * be smaller, because paintIcon scales both axes by the smaller ratio.
     */
    @Override
    public int getIconHeight() 
    {
        return height;
    }

    /**
     * Returns the stored width, or 96 until setDimension changes it. As with the height, the
     * picture may use less than this.
     */
    @Override
    public int getIconWidth() 
    {
        return width;
    }

    /**
     * Copies both fields from the argument without checks. A null Dimension throws
     * NullPointerException on field access, and a width or height of 0 makes paintIcon's scale 0,
     * so nothing visible is drawn.
     */
    @Override
    public void setDimension(Dimension newDimension) 
    {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }
    
    /**
     * Draws the picture with its top-left corner at (x, y), fitted into the current width and
     * height while keeping its 96 by 88 proportions.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {        
        // Works on a copy so the antialiasing hint, translations and scale never reach the
        // caller's Graphics; the copy is released after painting. The cast throws
        // ClassCastException if the copy is not a Graphics2D.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON );
        
        // Translating first, in unscaled units, puts the icon's origin exactly at pixel (x, y)
        // whatever the scale.
        g2.translate(x,y);
        // Worked example: after setDimension(48, 48), coef1 = 48 / 96 = 0.5 and coef2 = 48 / 88 ≈
        // 0.545, so coef = 0.5. The picture is drawn 48 wide and 44 tall, leaving 4 pixels empty
        // at the bottom.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();        
        // Taking the smaller ratio keeps the picture undistorted and inside both the width and the
        // height, with the spare space on the right or at the bottom.
        double coef = Math.min(coef1, coef2);
        g2.scale(coef, coef);
        // Applied after the scale, this offset is in drawing units. With coef 0.5, the drawing
        // point (0, 5) maps to (x, y), and the point (96, 93) maps to (x + 48, y + 44).
        g2.translate(-getOrigX(), -getOrigY());
        
        // paint reads its opacity from this copy's composite, so a caller that set SRC_OVER with
        // reduced alpha gets a translucent icon.
        paint(g2);        
        g2.dispose();
    } 
}
