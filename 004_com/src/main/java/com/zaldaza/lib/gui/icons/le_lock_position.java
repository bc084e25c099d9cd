/*
 * Draws a fixed vector picture and exposes it as a Swing icon through Flamingo's ResizableIcon.
 * The static paint method makes 31 fills, back to front, in a native coordinate space whose
 * outlines reach x 128 and run from y 1 to y 128, so later fills cover earlier ones where they
 * overlap. paintIcon is the entry point for Swing: it copies the Graphics, moves the origin to the
 * requested corner, and scales uniformly by the smaller of width/128 and height/127. It then
 * shifts by the getOrig offsets and calls paint. setDimension is the only way to change the width
 * and height fields that paintIcon and the getIcon methods read.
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
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Resizable "lock position" icon painted from vector shapes.
 */
public class le_lock_position implements ResizableIcon {
    /**
     * Current icon width in pixels, starting at getOrigWidth() (128) when the object is built;
     * setDimension overwrites it and paintIcon divides it by 128 to get the horizontal scale
     * factor.
     */
    int width = getOrigWidth();
    /**
     * Current icon height, starting at 127 from getOrigHeight(); paintIcon divides it by 127, so a
     * freshly built icon paints at scale 1 on both axes and the drawing fills its 128 by 127 box
     * exactly.
     */
    int height = getOrigHeight();
    
    /**
     * Fills the picture in native units under whatever transform g already carries, so a caller
     * that bypasses paintIcon gets the drawing at design size with its top edge at y 1, not 0. It
     * changes g's composite, paint and, between fills, its transform; only the transform is put
     * back before returning, and paintIcon passes in a throwaway copy so the caller's own Graphics
     * keeps its settings.
     */
    public static void paint(Graphics2D g) {
        // Scratch slots reused by the layers: each layer assigns a fresh shape and paint, sets the
        // paint on g, then fills.
        Shape shape = null;
        Paint paint = null;
        Stroke stroke = null;
        // Defaults to fully opaque; it is replaced below only when the incoming composite is a
        // plain SRC_OVER AlphaComposite.
        float origAlpha = 1.0f;
        // Composite in force on entry, read only to derive origAlpha.
        Composite origComposite = g.getComposite();
        // The caller's fade is inherited only from an AlphaComposite whose rule is SRC_OVER. For
        // example, SRC_OVER at 0.5 makes origAlpha 0.5 and every later fill half transparent. SRC
        // at 0.5, or any composite that is not an AlphaComposite, leaves origAlpha at 1.0, and the
        // icon paints opaque.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = 
                (AlphaComposite)origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Transform in force on entry; the final statement of the method sets it back, which
        // undoes anything any group pushed, whatever the intermediate saves hold.
        AffineTransform defaultTransform = g.getTransform();
        
        // Each group reapplies SRC_OVER at 1.0 times origAlpha before saving the transform, so the
        // inherited fade multiplies with the alpha in the layer's own colours: a stop of alpha 241
        // under origAlpha 0.5 ends up at about 0.47 coverage.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        // saveTransform and the defaultTransform chain record the transform before each nested
        // group. They are restored innermost first, and restoring an outer one discards whatever
        // its inner groups had applied.
        AffineTransform saveTransform = g.getTransform();
        // Each g.transform in this method concatenates an identity matrix (unit scale, translation
        // 0 or -0), so user space stays the caller's throughout. To move or scale one layer, put
        // the offset into that layer's matrix; the setTransform paired with it after the fill
        // undoes it before the next layer.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_ = g.getTransform();
        // Further nested groups open here; they close, innermost first, in the run of setTransform
        // calls at the end of the method.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform___ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform____ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_____ = g.getTransform();

        // Rearmost fill: one black GeneralPath with four subpaths. The first traces an arch
        // standing on a rounded box (x 63.15 to 125.71, y 40.3 to 125.7), the second the opening
        // under that arch, the third a wider outline of the same figure (x about 60.85 to 128, y
        // 38 to 128) and the fourth its arch opening. GeneralPath() uses the non-zero winding
        // rule, so the direction each subpath is traced decides which nested regions stay empty;
        // reversing one subpath's point order can turn a hole into solid fill.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // The first subpath is still open when the next moveTo starts a new one; Graphics2D.fill
        // closes open subpaths implicitly, so it still bounds an area.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(95.158f, 40.296f);
        ((GeneralPath)shape).curveTo(108.457f, 40.296f, 119.238f, 54.652f, 119.245995f, 72.365005f);
        ((GeneralPath)shape).lineTo(119.65499f, 72.365005f);
        ((GeneralPath)shape).curveTo(122.99799f, 72.365005f, 125.70799f, 75.453f, 125.70799f, 79.261f);
        ((GeneralPath)shape).lineTo(125.70799f, 79.269005f);
        ((GeneralPath)shape).lineTo(125.70799f, 118.798004f);
        ((GeneralPath)shape).lineTo(125.70799f, 118.80701f);
        ((GeneralPath)shape).curveTo(125.70799f, 122.61301f, 122.996994f, 125.703f, 119.65499f, 125.703f);
        ((GeneralPath)shape).lineTo(69.203f, 125.703f);
        ((GeneralPath)shape).curveTo(69.065f, 125.703f, 68.93301f, 125.682f, 68.799f, 125.672005f);
        ((GeneralPath)shape).curveTo(68.716f, 125.66701f, 68.632f, 125.664f, 68.551f, 125.65401f);
        ((GeneralPath)shape).curveTo(68.412f, 125.63701f, 68.279f, 125.61001f, 68.143005f, 125.58501f);
        ((GeneralPath)shape).curveTo(68.052f, 125.56701f, 67.961006f, 125.54401f, 67.872f, 125.52401f);
        ((GeneralPath)shape).curveTo(67.743004f, 125.49401f, 67.615f, 125.45501f, 67.489f, 125.41101f);
        ((GeneralPath)shape).curveTo(67.395f, 125.38101f, 67.306f, 125.34301f, 67.217995f, 125.307014f);
        ((GeneralPath)shape).curveTo(67.09699f, 125.25902f, 66.976f, 125.21601f, 66.85999f, 125.16001f);
        ((GeneralPath)shape).curveTo(66.70899f, 125.08701f, 66.562f, 125.00401f, 66.41599f, 124.91601f);
        ((GeneralPath)shape).curveTo(66.29399f, 124.84401f, 66.17799f, 124.767006f, 66.062f, 124.685005f);
        ((GeneralPath)shape).curveTo(65.952995f, 124.61201f, 65.847f, 124.536f, 65.744995f, 124.45701f);
        ((GeneralPath)shape).curveTo(65.663994f, 124.39101f, 65.586f, 124.324005f, 65.507996f, 124.254005f);
        ((GeneralPath)shape).curveTo(65.399994f, 124.16401f, 65.297f, 124.064f, 65.197f, 123.96001f);
        ((GeneralPath)shape).curveTo(65.131996f, 123.896f, 65.066f, 123.83301f, 65.006f, 123.76501f);
        ((GeneralPath)shape).curveTo(64.875f, 123.619f, 64.751f, 123.47101f, 64.631996f, 123.31501f);
        ((GeneralPath)shape).curveTo(64.605995f, 123.28201f, 64.576996f, 123.24901f, 64.551994f, 123.21401f);
        ((GeneralPath)shape).curveTo(64.40599f, 123.015015f, 64.270996f, 122.80401f, 64.145996f, 122.58601f);
        ((GeneralPath)shape).curveTo(64.13799f, 122.572014f, 64.126f, 122.54601f, 64.126f, 122.54601f);
        ((GeneralPath)shape).curveTo(63.675f, 121.75701f, 63.366f, 120.846016f, 63.232f, 119.87201f);
        ((GeneralPath)shape).lineTo(63.232f, 119.87201f);
        ((GeneralPath)shape).curveTo(63.231f, 119.86801f, 63.232f, 119.865005f, 63.231f, 119.86101f);
        ((GeneralPath)shape).curveTo(63.184998f, 119.519005f, 63.154f, 119.173004f, 63.153f, 118.81301f);
        ((GeneralPath)shape).curveTo(63.153f, 118.81101f, 63.152f, 118.808014f, 63.152f, 118.80601f);
        ((GeneralPath)shape).lineTo(63.152f, 118.796005f);
        ((GeneralPath)shape).lineTo(63.152f, 116.106f);
        ((GeneralPath)shape).lineTo(63.152f, 113.432f);
        ((GeneralPath)shape).lineTo(63.152f, 109.669f);
        ((GeneralPath)shape).lineTo(63.152f, 107.0f);
        ((GeneralPath)shape).lineTo(63.152f, 103.237f);
        ((GeneralPath)shape).lineTo(63.152f, 100.562f);
        ((GeneralPath)shape).lineTo(63.152f, 96.8f);
        ((GeneralPath)shape).lineTo(63.152f, 94.128006f);
        ((GeneralPath)shape).lineTo(63.152f, 90.367004f);
        ((GeneralPath)shape).lineTo(63.152f, 87.693f);
        ((GeneralPath)shape).lineTo(63.152f, 83.93f);
        ((GeneralPath)shape).lineTo(63.152f, 81.258f);
        ((GeneralPath)shape).lineTo(63.152f, 79.27f);
        ((GeneralPath)shape).lineTo(63.152f, 79.26199f);
        ((GeneralPath)shape).curveTo(63.152f, 78.967995f, 63.174f, 78.674995f, 63.205f, 78.38999f);
        ((GeneralPath)shape).curveTo(63.208f, 78.36799f, 63.212f, 78.342995f, 63.215f, 78.32399f);
        ((GeneralPath)shape).curveTo(63.618f, 74.95699f, 66.143f, 72.36299f, 69.205f, 72.36299f);
        ((GeneralPath)shape).lineTo(71.072f, 72.36299f);
        ((GeneralPath)shape).curveTo(71.08f, 54.653f, 81.86f, 40.296f, 95.158f, 40.296f);
        ((GeneralPath)shape).moveTo(77.898f, 72.365f);
        ((GeneralPath)shape).lineTo(112.42f, 72.365f);
        ((GeneralPath)shape).curveTo(112.412994f, 59.676f, 104.688995f, 49.389f, 95.159f, 49.389f);
        ((GeneralPath)shape).curveTo(85.632f, 49.388f, 77.906f, 59.676f, 77.898f, 72.365f);
        ((GeneralPath)shape).moveTo(95.158f, 38.0f);
        ((GeneralPath)shape).curveTo(81.21f, 38.0f, 69.746f, 52.191f, 68.832f, 70.078f);
        ((GeneralPath)shape).curveTo(64.824f, 70.272f, 61.459f, 73.635f, 60.932f, 78.049f);
        ((GeneralPath)shape).lineTo(60.927f, 78.086006f);
        ((GeneralPath)shape).lineTo(60.919f, 78.13801f);
        ((GeneralPath)shape).curveTo(60.872997f, 78.546005f, 60.851997f, 78.91601f, 60.851997f, 79.26201f);
        ((GeneralPath)shape).lineTo(60.851997f, 81.25901f);
        ((GeneralPath)shape).lineTo(60.851997f, 83.93201f);
        ((GeneralPath)shape).lineTo(60.851997f, 87.69501f);
        ((GeneralPath)shape).lineTo(60.851997f, 90.36901f);
        ((GeneralPath)shape).lineTo(60.851997f, 94.13001f);
        ((GeneralPath)shape).lineTo(60.851997f, 96.805016f);
        ((GeneralPath)shape).lineTo(60.851997f, 100.56702f);
        ((GeneralPath)shape).lineTo(60.851997f, 103.24402f);
        ((GeneralPath)shape).lineTo(60.851997f, 107.00302f);
        ((GeneralPath)shape).lineTo(60.851997f, 109.677025f);
        ((GeneralPath)shape).lineTo(60.851997f, 113.440025f);
        ((GeneralPath)shape).lineTo(60.851997f, 116.11703f);
        ((GeneralPath)shape).lineTo(60.851997f, 118.80503f);
        ((GeneralPath)shape).lineTo(60.851997f, 118.98603f);
        ((GeneralPath)shape).lineTo(60.854996f, 119.00603f);
        ((GeneralPath)shape).curveTo(60.862995f, 119.33503f, 60.887997f, 119.66803f, 60.931995f, 120.022026f);
        ((GeneralPath)shape).lineTo(60.931995f, 120.289024f);
        ((GeneralPath)shape).lineTo(60.993996f, 120.456024f);
        ((GeneralPath)shape).curveTo(61.182995f, 121.606026f, 61.558994f, 122.68503f, 62.113995f, 123.662025f);
        ((GeneralPath)shape).curveTo(62.131996f, 123.69903f, 62.152996f, 123.73502f, 62.167995f, 123.759026f);
        ((GeneralPath)shape).curveTo(62.333996f, 124.04703f, 62.511997f, 124.32102f, 62.699997f, 124.57403f);
        ((GeneralPath)shape).curveTo(62.734997f, 124.62403f, 62.781998f, 124.68103f, 62.829f, 124.74003f);
        ((GeneralPath)shape).curveTo(62.961f, 124.913025f, 63.121f, 125.106026f, 63.294f, 125.29903f);
        ((GeneralPath)shape).curveTo(63.385f, 125.401024f, 63.474f, 125.48803f, 63.564f, 125.578026f);
        ((GeneralPath)shape).curveTo(63.694f, 125.71403f, 63.846f, 125.859024f, 64.002f, 125.994026f);
        ((GeneralPath)shape).curveTo(64.085f, 126.06802f, 64.19f, 126.15603f, 64.296f, 126.24303f);
        ((GeneralPath)shape).curveTo(64.45f, 126.36603f, 64.595f, 126.47202f, 64.745995f, 126.57303f);
        ((GeneralPath)shape).curveTo(64.908f, 126.68803f, 65.06799f, 126.79403f, 65.23599f, 126.89503f);
        ((GeneralPath)shape).lineTo(65.24799f, 126.90203f);
        ((GeneralPath)shape).lineTo(65.29099f, 126.92603f);
        ((GeneralPath)shape).curveTo(65.479f, 127.03603f, 65.673f, 127.145035f, 65.868996f, 127.23904f);
        ((GeneralPath)shape).curveTo(66.036995f, 127.31604f, 66.19499f, 127.380035f, 66.353f, 127.44104f);
        ((GeneralPath)shape).lineTo(66.408f, 127.46304f);
        ((GeneralPath)shape).curveTo(66.531f, 127.51305f, 66.656f, 127.56104f, 66.784996f, 127.60204f);
        ((GeneralPath)shape).curveTo(66.954994f, 127.65804f, 67.144f, 127.71404f, 67.338f, 127.76004f);
        ((GeneralPath)shape).curveTo(67.423f, 127.78004f, 67.541f, 127.81004f, 67.662994f, 127.83604f);
        ((GeneralPath)shape).lineTo(67.685f, 127.841034f);
        ((GeneralPath)shape).lineTo(67.706f, 127.84503f);
        ((GeneralPath)shape).lineTo(67.757f, 127.855034f);
        ((GeneralPath)shape).curveTo(67.93f, 127.88803f, 68.103004f, 127.91904f, 68.28001f, 127.94003f);
        ((GeneralPath)shape).curveTo(68.38601f, 127.95603f, 68.503006f, 127.96104f, 68.618004f, 127.96703f);
        ((GeneralPath)shape).lineTo(68.701004f, 127.97504f);
        ((GeneralPath)shape).curveTo(68.866f, 127.989f, 69.03f, 128.0f, 69.2f, 128.0f);
        ((GeneralPath)shape).lineTo(119.655f, 128.0f);
        ((GeneralPath)shape).curveTo(124.259f, 128.0f, 128.0f, 123.876f, 128.0f, 118.808f);
        ((GeneralPath)shape).lineTo(128.0f, 79.27f);
        ((GeneralPath)shape).curveTo(128.0f, 74.889f, 125.214f, 71.216995f, 121.487f, 70.293f);
        ((GeneralPath)shape).curveTo(120.661f, 52.305f, 109.166f, 38.0f, 95.158f, 38.0f);
        ((GeneralPath)shape).lineTo(95.158f, 38.0f);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(80.287f, 70.068f);
        ((GeneralPath)shape).curveTo(81.124f, 59.742f, 87.475006f, 51.684f, 95.16f, 51.684f);
        ((GeneralPath)shape).curveTo(102.847f, 51.684f, 109.200005f, 59.741997f, 110.035f, 70.068f);
        ((GeneralPath)shape).lineTo(80.287f, 70.068f);
        ((GeneralPath)shape).lineTo(80.287f, 70.068f);
        ((GeneralPath)shape).closePath();
        // The paint must be set right before the fill because g keeps the previous layer's paint;
        // without this line the shape would be filled with whatever colour or gradient came
        // before.
        g.setPaint(paint);
        g.fill(shape);
        
        // These restores pair with the saves above, innermost first; because every pushed matrix
        // is identity, each restored value equals the entry transform.
        g.setTransform(defaultTransform_____);
        
        g.setTransform(defaultTransform____);
        
        // This group saves and restores the transform with no fill in between, so it leaves the
        // picture unchanged.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform______ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setTransform(defaultTransform______);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_______ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Radial gradient for the arch band. The matrix maps gradient space to user space as x' =
        // 0.8901x - 204.2962 and y' = 1.1857y - 1605.6094, so the centre (336.43, 1415.19) lands
        // at about (95.16, 72.38), the middle of the arch's base. The radius 27.06 becomes about
        // 24.09 across and 32.09 up, which meets the arch's outer edge: 95.16 - 24.09 = 71.07 and
        // 72.38 - 32.09 = 40.29.
        paint = new RadialGradientPaint(new Point2D.Double(336.4267883300781, 1415.19140625), 27.0599f, new Point2D.Double(336.4267883300781, 1415.19140625), new float[] { 0.7485f,0.8344f,0.8896f,0.9264f,0.9816f }, new Color[] { new Color(35, 31, 32, 255),new Color(109, 110, 112, 255),new Color(187, 189, 191, 255),new Color(255, 255, 255, 255),new Color(35, 31, 32, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.8901f, 0.0f, 0.0f, 1.1857f, -204.2962f, -1605.6094f));
        // With NO_CYCLE, points nearer the centre than 0.7485 of the radius take the first colour
        // and points past 0.9816 take the last. The five colours therefore change only in the
        // outer quarter of the ellipse, where the band lies: its inner arch at x 77.9 is about
        // 0.72 of the 24.09 half-width from the centre.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(95.158f, 49.388f);
        ((GeneralPath)shape).curveTo(104.692f, 49.388f, 112.419f, 59.683f, 112.419f, 72.383f);
        ((GeneralPath)shape).lineTo(119.242f, 72.383f);
        ((GeneralPath)shape).curveTo(119.243996f, 54.663002f, 108.462f, 40.297005f, 95.158f, 40.297005f);
        ((GeneralPath)shape).curveTo(81.856995f, 40.297005f, 71.072f, 54.664005f, 71.072f, 72.383f);
        ((GeneralPath)shape).lineTo(77.896996f, 72.383f);
        ((GeneralPath)shape).curveTo(77.897f, 59.684f, 85.626f, 49.388f, 95.158f, 49.388f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        // Closes the arch group; the box layers that follow open their own nested groups.
        g.setTransform(defaultTransform_______);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        // Each drawn layer follows the same order: set the composite, save the transform,
        // concatenate an identity, choose the paint, build the shape, set the paint on g, fill,
        // restore. A fill moved out of its group keeps its look only while the transforms stay
        // identity.
        AffineTransform defaultTransform________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Horizontal gradient for the rounded box. Translating by (-126, -1542) moves the
        // endpoints to (62.61, 99.02) and (126.25, 99.02), the box's left and right edges, so the
        // colour depends only on x. The last stop is 0.908, so from x ≈ 62.61 + 0.908 × 63.63 ≈
        // 120.39 to the right edge the final colour is padded unchanged.
        paint = new LinearGradientPaint(new Point2D.Double(188.6123046875, 1641.017578125), new Point2D.Double(252.24510192871094, 1641.017578125), new float[] { 0.0f,0.0399f,0.1473f,0.2465f,0.3335f,0.3988f,0.543f,0.7655f,0.908f }, new Color[] { new Color(240, 90, 40, 255),new Color(242, 106, 36, 255),new Color(248, 144, 25, 255),new Color(252, 172, 18, 255),new Color(254, 189, 14, 255),new Color(255, 195, 12, 255),new Color(254, 187, 15, 255),new Color(250, 165, 23, 255),new Color(247, 148, 30, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -126.0f, -1542.0f));
        // Rounded box from x 62.61 to 126.24 and y 71.80 to 126.24: four straight edges joined by
        // cubic corners. It covers the black body area inside its edges, leaving a black margin
        // around it.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(69.203f, 126.235f);
        ((GeneralPath)shape).curveTo(65.568f, 126.235f, 62.612003f, 122.9f, 62.612003f, 118.796f);
        ((GeneralPath)shape).lineTo(62.612003f, 79.239f);
        ((GeneralPath)shape).curveTo(62.612003f, 75.137f, 65.568f, 71.800995f, 69.203f, 71.800995f);
        ((GeneralPath)shape).lineTo(119.655f, 71.800995f);
        ((GeneralPath)shape).curveTo(123.29f, 71.800995f, 126.244995f, 75.13699f, 126.244995f, 79.239f);
        ((GeneralPath)shape).lineTo(126.244995f, 118.796f);
        ((GeneralPath)shape).curveTo(126.244995f, 122.897995f, 123.28999f, 126.235f, 119.655f, 126.235f);
        ((GeneralPath)shape).lineTo(69.203f, 126.235f);
        ((GeneralPath)shape).lineTo(69.203f, 126.235f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform_________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Black outline ring around the box, made of an inner rounded rectangle (x 63.15 to
        // 125.71) and an outer one (x 62.07 to 126.78). The inner one runs down the right side,
        // then along the bottom, up the left side and along the top, while the outer one starts
        // leftward along the top. Because they wind in opposite directions, their overlap cancels
        // under the non-zero rule, and only a ring about 1.08 units wide (63.15 - 62.07) is
        // filled.
        paint = new Color(0, 0, 0, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(119.655f, 72.339f);
        ((GeneralPath)shape).curveTo(122.998f, 72.339f, 125.708f, 75.42899f, 125.708f, 79.239f);
        ((GeneralPath)shape).lineTo(125.708f, 118.796f);
        ((GeneralPath)shape).curveTo(125.708f, 122.607994f, 122.998f, 125.695f, 119.655f, 125.695f);
        ((GeneralPath)shape).lineTo(69.203f, 125.695f);
        ((GeneralPath)shape).curveTo(65.86f, 125.695f, 63.15f, 122.605f, 63.15f, 118.796f);
        ((GeneralPath)shape).lineTo(63.15f, 79.239f);
        ((GeneralPath)shape).curveTo(63.15f, 75.427f, 65.86f, 72.339f, 69.203f, 72.339f);
        ((GeneralPath)shape).lineTo(119.655f, 72.339f);
        ((GeneralPath)shape).moveTo(119.655f, 71.262f);
        ((GeneralPath)shape).lineTo(69.203f, 71.262f);
        ((GeneralPath)shape).curveTo(65.272f, 71.262f, 62.073f, 74.841f, 62.073f, 79.24f);
        ((GeneralPath)shape).lineTo(62.073f, 118.797f);
        ((GeneralPath)shape).curveTo(62.073f, 123.196f, 65.271f, 126.773994f, 69.203f, 126.773994f);
        ((GeneralPath)shape).lineTo(119.655f, 126.773994f);
        ((GeneralPath)shape).curveTo(123.586f, 126.773994f, 126.784996f, 123.19699f, 126.784996f, 118.797f);
        ((GeneralPath)shape).lineTo(126.784996f, 79.239f);
        ((GeneralPath)shape).curveTo(126.785f, 74.841f, 123.588f, 71.262f, 119.655f, 71.262f);
        ((GeneralPath)shape).lineTo(119.655f, 71.262f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__________);
        
        g.setTransform(defaultTransform________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform___________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform____________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_____________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Gradient for the striped overlay. The matrix mirrors x (x' = -x - 1679, y' = y - 1542),
        // so the start at -1742.15 maps to x 63.15 and the end at -1804.71 to x 125.71: the inner
        // box edges, run left to right despite the negative source coordinates. Its colour list
        // roughly reverses the box gradient's, starting at (247, 148, 30) and ending at (240, 90,
        // 40).
        paint = new LinearGradientPaint(new Point2D.Double(-1742.1513671875, 1641.025390625), new Point2D.Double(-1804.708984375, 1641.025390625), new float[] { 0.0307f,0.0513f,0.0834f,0.1043f,0.2744f,0.5008f,0.7579f,0.8344f,1.0f }, new Color[] { new Color(247, 148, 30, 255),new Color(250, 165, 23, 255),new Color(254, 187, 15, 255),new Color(255, 195, 12, 255),new Color(254, 189, 14, 255),new Color(251, 172, 21, 255),new Color(247, 145, 32, 255),new Color(245, 135, 36, 255),new Color(240, 90, 40, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, -1679.0f, -1542.0f));
        // One closed zigzag polygon. It fills a top band, a bottom band and a right-hand column
        // from x 121.8 to 125.7, and cuts eight notches about 2.67 high in from the left edge.
        // Going down, the notches end at x 121.817, 118.345, 115.219, 111.401, then 111.401,
        // 115.219, 118.346, 121.817, so they are shortest in the middle and mirrored top to
        // bottom. The box gradient underneath shows through them.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(121.817f, 74.797f);
        ((GeneralPath)shape).lineTo(64.58f, 74.797f);
        ((GeneralPath)shape).curveTo(65.691f, 73.298996f, 67.349f, 72.346f, 69.203f, 72.346f);
        ((GeneralPath)shape).lineTo(119.655f, 72.346f);
        ((GeneralPath)shape).curveTo(122.997f, 72.346f, 125.708f, 75.436f, 125.708f, 79.246f);
        ((GeneralPath)shape).lineTo(125.708f, 118.802f);
        ((GeneralPath)shape).curveTo(125.708f, 122.613f, 122.997f, 125.703f, 119.655f, 125.703f);
        ((GeneralPath)shape).lineTo(69.203f, 125.703f);
        ((GeneralPath)shape).curveTo(67.07f, 125.703f, 65.199005f, 124.442f, 64.12f, 122.541f);
        ((GeneralPath)shape).lineTo(121.817f, 122.541f);
        ((GeneralPath)shape).lineTo(121.817f, 119.865f);
        ((GeneralPath)shape).lineTo(63.231f, 119.865f);
        ((GeneralPath)shape).curveTo(63.184f, 119.517f, 63.150997f, 119.164f, 63.150997f, 118.801994f);
        ((GeneralPath)shape).lineTo(63.150997f, 116.1f);
        ((GeneralPath)shape).lineTo(118.34599f, 116.1f);
        ((GeneralPath)shape).lineTo(118.34599f, 113.43f);
        ((GeneralPath)shape).lineTo(63.15f, 113.43f);
        ((GeneralPath)shape).lineTo(63.15f, 109.662f);
        ((GeneralPath)shape).lineTo(115.219f, 109.662f);
        ((GeneralPath)shape).lineTo(115.219f, 106.990005f);
        ((GeneralPath)shape).lineTo(63.15f, 106.990005f);
        ((GeneralPath)shape).lineTo(63.15f, 103.22401f);
        ((GeneralPath)shape).lineTo(111.401f, 103.22401f);
        ((GeneralPath)shape).lineTo(111.401f, 100.546005f);
        ((GeneralPath)shape).lineTo(63.15f, 100.546005f);
        ((GeneralPath)shape).lineTo(63.15f, 96.782005f);
        ((GeneralPath)shape).lineTo(111.401f, 96.782005f);
        ((GeneralPath)shape).lineTo(111.401f, 94.104004f);
        ((GeneralPath)shape).lineTo(63.15f, 94.104004f);
        ((GeneralPath)shape).lineTo(63.15f, 90.340004f);
        ((GeneralPath)shape).lineTo(115.219f, 90.340004f);
        ((GeneralPath)shape).lineTo(115.219f, 87.666f);
        ((GeneralPath)shape).lineTo(63.15f, 87.666f);
        ((GeneralPath)shape).lineTo(63.15f, 83.901f);
        ((GeneralPath)shape).lineTo(118.345f, 83.901f);
        ((GeneralPath)shape).lineTo(118.345f, 81.227f);
        ((GeneralPath)shape).lineTo(63.15f, 81.227f);
        ((GeneralPath)shape).lineTo(63.15f, 79.239f);
        ((GeneralPath)shape).curveTo(63.15f, 78.624f, 63.228f, 78.029f, 63.359f, 77.463f);
        ((GeneralPath)shape).lineTo(121.817f, 77.463f);
        ((GeneralPath)shape).lineTo(121.817f, 74.797f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform_____________);
        
        g.setTransform(defaultTransform____________);
        
        g.setTransform(defaultTransform___________);
        
        // Opens the group for the small raised figure in the middle of the box.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform______________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_______________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Three copies of one figure, a round head over a trapezoid that narrows upward, are drawn
        // grey, then white, then black, each covering most of the one before. The grey copy sits
        // about 1.35 right and 0.94 down of the black one (ellipse x 91.141 against 89.792), and
        // the white one about 0.50 left and 0.43 up. The white therefore shows as a thin edge up
        // and to the left, and the grey as a wider one down and to the right.
        paint = new Color(109, 110, 112, 255);
        // Ellipse2D takes the bounding box's top-left corner, width and height, so this head spans
        // x 91.14 to 101.93 and y 87.57 to 99.17.
        shape = new Ellipse2D.Double(91.14100646972656, 87.57300567626953, 10.788000106811523, 11.593999862670898);
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform_______________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(109, 110, 112, 255);
        // Trapezoid under the head: 11.10 wide at y 114.60, narrowing to 4.52 at y 97.57, which
        // lies inside the head's bottom (99.17), so the two merge into one figure.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(102.081f, 114.596f);
        ((GeneralPath)shape).lineTo(90.986f, 114.596f);
        ((GeneralPath)shape).lineTo(94.17f, 97.566f);
        ((GeneralPath)shape).lineTo(98.692f, 97.566f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform________________);
        
        g.setTransform(defaultTransform______________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // White copy, shifted about 1.85 left and 1.37 up from the grey one; its trapezoid moves
        // by the same amounts (102.081 to 100.229, 114.596 to 113.225).
        paint = new Color(255, 255, 255, 255);
        shape = new Ellipse2D.Double(89.29199981689453, 86.20100402832031, 10.78600025177002, 11.593999862670898);
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform___________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(255, 255, 255, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(100.229f, 113.225f);
        ((GeneralPath)shape).lineTo(89.136f, 113.225f);
        ((GeneralPath)shape).lineTo(92.321f, 96.194f);
        ((GeneralPath)shape).lineTo(96.842f, 96.194f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform___________________);
        
        g.setTransform(defaultTransform_________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform____________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_____________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The black head is built from four cubic curves instead of an Ellipse2D: centre (95.187,
        // 92.431), half-width 5.394, half-height 5.8, about the same size as the other heads. It
        // is filled last, so it hides most of the white and grey copies.
        paint = new Color(0, 0, 0, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(100.581f, 92.431f);
        ((GeneralPath)shape).curveTo(100.581f, 95.631f, 98.164f, 98.231f, 95.187004f, 98.231f);
        ((GeneralPath)shape).curveTo(92.206f, 98.231f, 89.79201f, 95.631004f, 89.79201f, 92.431f);
        ((GeneralPath)shape).curveTo(89.79201f, 89.229f, 92.20501f, 86.632f, 95.187004f, 86.632f);
        ((GeneralPath)shape).curveTo(98.164f, 86.632f, 100.581f, 89.229f, 100.581f, 92.431f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform_____________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform______________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Black trapezoid paired with the black head: 11.10 wide at y 113.66 and 4.52 wide at y
        // 96.63.
        paint = new Color(0, 0, 0, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(100.736f, 113.657f);
        ((GeneralPath)shape).lineTo(89.64f, 113.657f);
        ((GeneralPath)shape).lineTo(92.826f, 96.628f);
        ((GeneralPath)shape).lineTo(97.345f, 96.628f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform______________________);
        
        g.setTransform(defaultTransform____________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_______________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Highlight gradient. After the (-126, -1542) shift it runs from (93.79, 94.72) up and to
        // the right to (107.24, 67.14). Below stop 0.227 NO_CYCLE pads white at alpha 0, so the
        // lower-left part of the highlight shape shows nothing. Opacity rises to full yellow at
        // 0.681 and reaches white at the far end.
        paint = new LinearGradientPaint(new Point2D.Double(219.79200744628906, 1636.7177734375), new Point2D.Double(233.24169921875, 1609.1417236328125), new float[] { 0.227f,0.681f,1.0f }, new Color[] { new Color(255, 255, 255, 0),new Color(255, 221, 21, 255),new Color(255, 255, 255, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -126.0f, -1542.0f));
        // Highlight area over the upper part of the box. It follows the top edge from x 63.83 to
        // 124.52 and returns along one curve from (124.52, 109.09) to (63.83, 80.11), so it is
        // deep on the right and thin on the left.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(63.834f, 80.106f);
        ((GeneralPath)shape).curveTo(63.834f, 80.106f, 64.17f, 74.58501f, 68.878f, 73.664f);
        ((GeneralPath)shape).curveTo(73.582f, 72.744f, 119.244995f, 73.664f, 119.244995f, 73.664f);
        ((GeneralPath)shape).curveTo(119.244995f, 73.664f, 123.33299f, 73.361f, 124.518f, 77.868004f);
        ((GeneralPath)shape).lineTo(124.518f, 109.086006f);
        ((GeneralPath)shape).curveTo(124.521f, 109.087f, 105.189f, 74.252f, 63.834f, 80.106f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform_______________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Shadow gradient. The matrix negates both axes (x' = -x - 1678, y' = -y - 981.5), mapping
        // the start to (95.37, 105.50) and the end to (82.28, 132.34), so it runs down and to the
        // left. It stays fully transparent up to stop 0.4049 and reaches opaque (238, 64, 54) at
        // the end point.
        paint = new LinearGradientPaint(new Point2D.Double(-1773.36865234375, -1087.00341796875), new Point2D.Double(-1760.279296875, -1113.8406982421875), new float[] { 0.4049f,1.0f }, new Color[] { new Color(250, 175, 64, 0),new Color(238, 64, 54, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -1678.0f, -981.5f));
        // Lower band: the bottom edge from x 124.52 to 63.84, then back along one curve from
        // (63.84, 95.29) to (124.52, 119.72). It is tall on the left and thin on the right, the
        // reverse of the highlight above.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(124.521f, 119.722f);
        ((GeneralPath)shape).curveTo(124.521f, 119.722f, 124.184006f, 124.376f, 119.478004f, 125.155f);
        ((GeneralPath)shape).curveTo(114.772f, 125.929f, 69.11f, 125.155f, 69.11f, 125.155f);
        ((GeneralPath)shape).curveTo(69.11f, 125.155f, 65.022f, 125.409996f, 63.835f, 121.607f);
        ((GeneralPath)shape).lineTo(63.835f, 95.292f);
        ((GeneralPath)shape).curveTo(63.834f, 95.292f, 83.166f, 124.656f, 124.521f, 119.722f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform________________________);
        
        // Returns to the transform saved before the box group, closing it; the following groups
        // draw the second figure, which lies to the left within x about 1 to 91.
        g.setTransform(defaultTransform___);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform___________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Near-black silhouette of the second figure. It has a wide cap at the top (y 2.56 to
        // about 19.7), a narrow stem with straight sides at x 31.035 and 60.96, and a base that
        // flares out to about x 2.7 and 89.3 between y about 51 and 76.6.
        paint = new Color(11, 13, 14, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(74.042f, 76.624f);
        ((GeneralPath)shape).curveTo(70.682f, 76.624f, 66.82f, 76.589f, 62.600998f, 76.549f);
        ((GeneralPath)shape).curveTo(59.204998f, 76.520004f, 55.579998f, 76.485f, 51.786f, 76.464005f);
        ((GeneralPath)shape).lineTo(30.897f, 76.464005f);
        ((GeneralPath)shape).curveTo(26.529999f, 76.48601f, 22.803999f, 76.52801f, 19.651f, 76.563f);
        ((GeneralPath)shape).curveTo(16.671999f, 76.596f, 14.202999f, 76.625f, 12.1779995f, 76.625f);
        ((GeneralPath)shape).curveTo(8.9279995f, 76.625f, 7.0919995f, 76.552f, 5.8399997f, 76.375f);
        ((GeneralPath)shape).curveTo(3.8239996f, 76.091f, 2.7729998f, 75.29f, 2.7139997f, 73.991f);
        ((GeneralPath)shape).curveTo(2.6f, 73.461f, 1.695f, 68.323f, 5.549f, 62.924f);
        ((GeneralPath)shape).curveTo(9.921f, 56.799f, 18.491001f, 52.822f, 31.035f, 51.092f);
        ((GeneralPath)shape).lineTo(31.035f, 19.764f);
        ((GeneralPath)shape).curveTo(25.338f, 18.458f, 21.470001f, 16.217f, 19.519001f, 13.099f);
        ((GeneralPath)shape).curveTo(17.885f, 10.488f, 18.174002f, 8.153f, 18.314001f, 7.447f);
        ((GeneralPath)shape).curveTo(18.442001f, 5.848f, 20.142f, 4.579f, 27.308002f, 3.607f);
        ((GeneralPath)shape).curveTo(32.313f, 2.929f, 38.949f, 2.556f, 46.0f, 2.556f);
        ((GeneralPath)shape).curveTo(53.051f, 2.556f, 59.687f, 2.93f, 64.69f, 3.6069999f);
        ((GeneralPath)shape).curveTo(71.851006f, 4.5759997f, 73.554f, 5.8459997f, 73.683f, 7.443f);
        ((GeneralPath)shape).curveTo(73.824f, 8.139f, 74.098f, 10.374f, 72.54f, 12.905f);
        ((GeneralPath)shape).curveTo(70.614f, 16.026f, 66.722f, 18.291f, 60.96f, 19.642f);
        ((GeneralPath)shape).lineTo(60.96f, 50.93f);
        ((GeneralPath)shape).curveTo(73.366f, 52.528f, 81.89f, 56.425f, 86.312f, 62.528f);
        ((GeneralPath)shape).curveTo(90.159996f, 67.836f, 89.468994f, 72.984f, 89.283f, 73.997f);
        ((GeneralPath)shape).curveTo(89.195f, 76.203f, 86.636f, 76.624f, 74.042f, 76.624f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform___________________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform____________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Black outline ring for that figure. The inner subpath, with its top at y 4.112, starts
        // rightward and runs clockwise on screen; the outer one, with its top at y 1.0, starts
        // leftward and runs the other way. Under non-zero winding only the band between them is
        // filled, as with the ring around the box.
        paint = new Color(0, 0, 0, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(46.0f, 4.112f);
        ((GeneralPath)shape).curveTo(60.436f, 4.112f, 72.135f, 5.696f, 72.135f, 7.653f);
        ((GeneralPath)shape).curveTo(72.135f, 7.653f, 74.239f, 15.378f, 59.406002f, 18.388f);
        ((GeneralPath)shape).lineTo(59.406002f, 52.309002f);
        ((GeneralPath)shape).curveTo(91.103004f, 55.878002f, 87.888f, 73.066f, 87.737f, 73.804f);
        ((GeneralPath)shape).curveTo(87.735f, 73.846f, 87.729996f, 73.877f, 87.729996f, 73.877f);
        ((GeneralPath)shape).curveTo(87.729996f, 74.843f, 82.44499f, 75.067f, 74.04199f, 75.067f);
        ((GeneralPath)shape).curveTo(67.979996f, 75.067f, 60.297993f, 74.949005f, 51.791992f, 74.908005f);
        ((GeneralPath)shape).lineTo(30.896f, 74.908005f);
        ((GeneralPath)shape).curveTo(22.393f, 74.951004f, 16.341f, 75.067f, 12.1779995f, 75.067f);
        ((GeneralPath)shape).curveTo(6.4019995f, 75.067f, 4.2669997f, 74.840004f, 4.2669997f, 73.877f);
        ((GeneralPath)shape).curveTo(4.2669997f, 73.877f, 4.264f, 73.846f, 4.2609997f, 73.802f);
        ((GeneralPath)shape).curveTo(4.0979996f, 73.039f, 0.93599963f, 56.329002f, 32.593002f, 52.458f);
        ((GeneralPath)shape).lineTo(32.593002f, 18.506f);
        ((GeneralPath)shape).curveTo(17.76f, 15.583f, 19.862f, 7.651f, 19.862f, 7.651f);
        ((GeneralPath)shape).curveTo(19.864f, 5.696f, 31.564f, 4.112f, 46.0f, 4.112f);
        ((GeneralPath)shape).moveTo(46.0f, 1.0f);
        ((GeneralPath)shape).curveTo(38.882f, 1.0f, 32.170998f, 1.378f, 27.101f, 2.065f);
        ((GeneralPath)shape).curveTo(22.047f, 2.75f, 17.11f, 3.719f, 16.77f, 7.256f);
        ((GeneralPath)shape).curveTo(16.591f, 8.281f, 16.37f, 10.993f, 18.2f, 13.923f);
        ((GeneralPath)shape).curveTo(20.230001f, 17.171f, 24.019001f, 19.538f, 29.481f, 20.982f);
        ((GeneralPath)shape).lineTo(29.481f, 49.746002f);
        ((GeneralPath)shape).curveTo(17.22f, 51.638f, 8.75f, 55.76f, 4.283f, 62.021f);
        ((GeneralPath)shape).curveTo(0.37f, 67.5f, 0.939f, 72.825f, 1.167f, 74.178f);
        ((GeneralPath)shape).curveTo(1.261f, 75.474f, 2.029f, 77.405f, 5.6219997f, 77.914f);
        ((GeneralPath)shape).curveTo(6.9529996f, 78.102005f, 8.851f, 78.178f, 12.179f, 78.178f);
        ((GeneralPath)shape).curveTo(14.216f, 78.178f, 16.743f, 78.153f, 19.667f, 78.117004f);
        ((GeneralPath)shape).curveTo(22.818f, 78.086006f, 26.54f, 78.04201f, 30.911999f, 78.019005f);
        ((GeneralPath)shape).lineTo(51.793f, 78.019005f);
        ((GeneralPath)shape).curveTo(55.566998f, 78.04001f, 59.194f, 78.07001f, 62.586f, 78.102005f);
        ((GeneralPath)shape).curveTo(66.743f, 78.14101f, 70.67f, 78.177f, 74.042f, 78.177f);
        ((GeneralPath)shape).curveTo(78.874f, 78.177f, 82.027f, 78.102005f, 84.270996f, 77.932f);
        ((GeneralPath)shape).curveTo(86.501f, 77.767f, 90.6f, 77.461f, 90.83299f, 74.171f);
        ((GeneralPath)shape).curveTo(91.06199f, 72.798f, 91.65199f, 67.248f, 87.57299f, 61.613f);
        ((GeneralPath)shape).curveTo(83.05799f, 55.379997f, 74.634995f, 51.336f, 62.51699f, 49.569f);
        ((GeneralPath)shape).lineTo(62.51699f, 20.853f);
        ((GeneralPath)shape).curveTo(68.04799f, 19.369001f, 71.85999f, 16.976f, 73.86599f, 13.720001f);
        ((GeneralPath)shape).curveTo(75.61799f, 10.877001f, 75.40999f, 8.265001f, 75.22999f, 7.2510014f);
        ((GeneralPath)shape).curveTo(74.886f, 3.717f, 69.95f, 2.749f, 64.9f, 2.065f);
        ((GeneralPath)shape).curveTo(59.829f, 1.378f, 53.116f, 1.0f, 46.0f, 1.0f);
        ((GeneralPath)shape).lineTo(46.0f, 1.0f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform____________________________);
        
        g.setTransform(defaultTransform__________________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_____________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform______________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Flat orange stem from x 32.593 to 59.406 (32.593 + 26.813), matching the inner outline's
        // stem sides. Its y span, 16.502 to 52.737, overlaps the cap and base, which are drawn
        // later and partly cover its ends.
        paint = new Color(247, 148, 30, 255);
        shape = new Rectangle2D.Double(32.59299850463867, 16.50200080871582, 26.812999725341797, 36.23500061035156);
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform______________________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_______________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Left-edge shading for the stem. The shifted gradient runs horizontally from x 33.761,
        // the shape's left side, to 49.789. It is opaque red at the start and fully transparent
        // from stop 0.8712 onward, about x 47.72.
        paint = new LinearGradientPaint(new Point2D.Double(159.7606964111328, 1576.9521484375), new Point2D.Double(175.78909301757812, 1576.9521484375), new float[] { 0.0f,0.8712f }, new Color[] { new Color(239, 65, 54, 255),new Color(239, 65, 54, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -126.0f, -1542.0f));
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(33.761f, 18.559f);
        ((GeneralPath)shape).curveTo(33.761f, 18.559f, 41.182003f, 20.223f, 49.789f, 19.251f);
        ((GeneralPath)shape).curveTo(49.789f, 19.251f, 41.999f, 34.362f, 48.361f, 51.345f);
        ((GeneralPath)shape).curveTo(48.361f, 51.345f, 40.139f, 50.280003f, 33.760002f, 51.345f);
        ((GeneralPath)shape).lineTo(33.760002f, 18.559f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform_______________________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // With both axes negated, this gradient runs from x 59.037, the stem's right side,
        // leftward to 41.775, the shape's leftmost point. The yellow is transparent at both ends
        // and opaque at stop 0.3313, about x 59.037 - 0.3313 × 17.262 ≈ 53.32, giving a soft
        // vertical streak on the right part of the stem.
        paint = new LinearGradientPaint(new Point2D.Double(-1850.787109375, -962.8291015625), new Point2D.Double(-1833.525390625, -962.8291015625), new float[] { 0.0f,0.3313f,1.0f }, new Color[] { new Color(242, 234, 46, 0),new Color(242, 234, 46, 255),new Color(242, 234, 46, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -1791.75f, -927.6621f));
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(59.037f, 52.038f);
        ((GeneralPath)shape).curveTo(59.037f, 52.038f, 50.387f, 49.463997f, 41.775f, 50.438f);
        ((GeneralPath)shape).curveTo(41.775f, 50.438f, 48.135002f, 36.483f, 41.775f, 19.5f);
        ((GeneralPath)shape).curveTo(41.775f, 19.5f, 52.660004f, 19.361f, 59.037003f, 18.297f);
        ((GeneralPath)shape).lineTo(59.037003f, 52.038f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform________________________________);
        
        g.setTransform(defaultTransform_____________________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Radial gradient for the lens under the base. The matrix scales x by -2.2769 and y by
        // -0.2239 and translates, placing the centre (-1247.43, -5688.04) at about (46.00, 72.51)
        // and stretching radius 13.04 to about 29.69 across and 2.92 tall. Centre and focus
        // coincide, so the sign flips leave the fill unchanged; beyond the radius the last colour
        // (239, 65, 54) is padded.
        paint = new RadialGradientPaint(new Point2D.Double(-1247.43359375, -5688.037109375), 13.0387f, new Point2D.Double(-1247.43359375, -5688.037109375), new float[] { 0.3988f,1.0f }, new Color[] { new Color(247, 148, 30, 255),new Color(239, 65, 54, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-2.2769f, 0.0f, 0.0f, -0.2239f, -2794.2844f, -1201.046f));
        // Flat lens from x 4.27 to 87.73, centred on x 46, with its top at y 70.26 and its bottom
        // near y 74.57. The gradient's 29.69 half-width covers the middle, and the two ends take
        // the padded outer colour.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(4.269f, 73.555f);
        ((GeneralPath)shape).curveTo(4.269f, 71.739f, 22.952f, 70.263f, 45.999f, 70.263f);
        ((GeneralPath)shape).curveTo(69.05f, 70.263f, 87.729996f, 71.735f, 87.729996f, 73.555f);
        ((GeneralPath)shape).curveTo(87.729996f, 75.37f, 69.048f, 74.572f, 45.998997f, 74.572f);
        ((GeneralPath)shape).curveTo(22.951f, 74.574f, 4.269f, 75.374f, 4.269f, 73.555f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__________________________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform___________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Orange dome of the base. Its lower edge runs from y 73.51 at both ends up to 70.27 at x
        // 46, following the lens's top edge, so the dome sits on the lens without hiding it; its
        // top reaches y 51.35.
        paint = new Color(247, 148, 30, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(87.73f, 73.514f);
        ((GeneralPath)shape).curveTo(87.73f, 73.514f, 85.762f, 70.266f, 45.999004f, 70.266f);
        ((GeneralPath)shape).curveTo(6.2360077f, 70.266f, 4.269005f, 73.514f, 4.269005f, 73.514f);
        ((GeneralPath)shape).curveTo(4.269005f, 73.514f, -0.85f, 51.64f, 45.999f, 51.348f);
        ((GeneralPath)shape).curveTo(92.851f, 51.057f, 87.73f, 73.514f, 87.73f, 73.514f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform___________________________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform____________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Left shading for the dome. The shift makes it run horizontally from x 4.24 to 58.76, the
        // shape's extent, and it ends fully transparent at stop 1.0.
        paint = new LinearGradientPaint(new Point2D.Double(130.2373046875, 1604.1015625), new Point2D.Double(184.76170349121094, 1604.1015625), new float[] { 0.0f,0.2699f,0.3424f,0.4894f,0.5644f,1.0f }, new Color[] { new Color(239, 65, 54, 255),new Color(247, 148, 30, 255),new Color(245, 124, 37, 255),new Color(241, 82, 49, 255),new Color(239, 65, 54, 255),new Color(239, 65, 54, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -126.0f, -1542.0f));
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(4.269f, 73.555f);
        ((GeneralPath)shape).curveTo(4.269f, 73.555f, 2.173f, 55.169f, 32.318f, 52.736f);
        ((GeneralPath)shape).curveTo(32.318f, 52.736f, 33.488f, 48.55f, 58.762f, 52.036f);
        ((GeneralPath)shape).curveTo(58.762f, 52.036f, 50.007f, 67.446f, 58.762f, 69.817f);
        ((GeneralPath)shape).curveTo(58.761f, 69.82f, 16.385f, 70.123f, 4.269f, 73.555f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform____________________________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_____________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Mirroring x maps this gradient from x 87.76 leftward to 46.00, the span of its shape.
        // The yellow peaks at stop 0.3313, about x 87.76 - 0.3313 × 41.76 ≈ 73.92, and is
        // transparent at both ends.
        paint = new LinearGradientPaint(new Point2D.Double(-1981.638671875, 1604.310546875), new Point2D.Double(-1939.8828125, 1604.310546875), new float[] { 0.0f,0.3313f,1.0f }, new Color[] { new Color(242, 234, 46, 0),new Color(242, 234, 46, 255),new Color(242, 234, 46, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, -1893.8828f, -1542.0f));
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(87.73f, 73.555f);
        ((GeneralPath)shape).curveTo(87.73f, 73.555f, 89.706f, 55.169f, 58.760002f, 52.037003f);
        ((GeneralPath)shape).curveTo(58.760002f, 52.037003f, 50.745003f, 50.435f, 45.999f, 51.347004f);
        ((GeneralPath)shape).curveTo(45.999f, 51.347004f, 57.123f, 67.416f, 48.369f, 69.79001f);
        ((GeneralPath)shape).curveTo(48.37f, 69.793f, 76.636f, 69.076f, 87.73f, 73.555f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform_____________________________________);
        
        g.setTransform(defaultTransform_________________________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform______________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_______________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Radial fill for the cap's top ellipse. The matrix maps the centre (-126.05, 5736.07) to
        // about (46.00, 7.33), the ellipse's centre, and the radius 13.12 to about 18.71 across
        // and 3.16 tall. The ellipse's half-sizes are 26.14 and 3.54, so its rim lies outside the
        // gradient radius and takes the padded end colour (247, 148, 30).
        paint = new RadialGradientPaint(new Point2D.Double(-126.05269622802734, 5736.072265625), 13.1217f, new Point2D.Double(-126.05269622802734, 5736.072265625), new float[] { 0.0f,1.0f }, new Color[] { new Color(239, 65, 54, 255),new Color(247, 148, 30, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.426f, 0.0f, 0.0f, 0.2408f, 225.7515f, -1373.9147f));
        shape = new Ellipse2D.Double(19.86400032043457, 3.793999671936035, 52.27199935913086, 7.076000213623047);
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform_______________________________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform________________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Orange band under the cap top. Its upper edge dips to y 10.869 at x 46, meeting the
        // ellipse's bottom (3.794 + 7.076 = 10.870), and its lower edge reaches y 19.25.
        paint = new Color(247, 148, 30, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(19.862f, 7.332f);
        ((GeneralPath)shape).curveTo(19.862f, 7.332f, 21.094f, 10.8689995f, 45.999f, 10.8689995f);
        ((GeneralPath)shape).curveTo(70.905f, 10.8689995f, 72.136f, 7.332f, 72.136f, 7.332f);
        ((GeneralPath)shape).curveTo(72.136f, 7.332f, 75.341f, 19.091f, 45.999f, 19.248001f);
        ((GeneralPath)shape).curveTo(16.658f, 19.405f, 19.862f, 7.332f, 19.862f, 7.332f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform________________________________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_________________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Right-hand streak on the cap band. Both axes are negated, which puts the gradient from x
        // 71.81 leftward to 50.93 and matches the shape's span of x 50.93 to about 71.8.
        paint = new LinearGradientPaint(new Point2D.Double(-2169.59228515625, -1044.1142578125), new Point2D.Double(-2148.7177734375, -1044.1142578125), new float[] { 0.0f,0.3313f,1.0f }, new Color[] { new Color(242, 234, 46, 0),new Color(242, 234, 46, 255),new Color(242, 234, 46, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -2097.7852f, -1030.3555f));
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(71.8f, 8.27f);
        ((GeneralPath)shape).curveTo(71.8f, 8.27f, 72.576004f, 15.873001f, 57.939003f, 17.949001f);
        ((GeneralPath)shape).curveTo(57.939003f, 17.949001f, 55.315002f, 19.247002f, 50.933002f, 19.247002f);
        ((GeneralPath)shape).curveTo(50.933002f, 19.247002f, 55.475002f, 13.055002f, 50.933002f, 11.821001f);
        ((GeneralPath)shape).curveTo(50.931f, 11.824f, 67.805f, 10.87f, 71.8f, 8.27f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform_________________________________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__________________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Left-hand shading on the cap band. Flipping y (y' = -y - 1030.36) and shifting x by
        // 66.45 puts the gradient from x 20.81 to 41.68, with red fading out by stop 0.8712. The
        // shape is the previous one reflected about x ≈ 46.31 (20.816 + 71.8 = 92.616).
        paint = new LinearGradientPaint(new Point2D.Double(-45.6421012878418, -1044.11572265625), new Point2D.Double(-24.76759910583496, -1044.11572265625), new float[] { 0.0f,0.8712f }, new Color[] { new Color(239, 65, 54, 255),new Color(239, 65, 54, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 66.4512f, -1030.3555f));
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(20.816f, 8.27f);
        ((GeneralPath)shape).curveTo(20.816f, 8.27f, 20.038f, 15.873001f, 34.677002f, 17.949001f);
        ((GeneralPath)shape).curveTo(34.677002f, 17.949001f, 37.298f, 19.250002f, 41.683002f, 19.250002f);
        ((GeneralPath)shape).curveTo(41.683002f, 19.250002f, 37.140003f, 13.055002f, 41.683002f, 11.824001f);
        ((GeneralPath)shape).curveTo(41.685f, 11.824f, 24.813f, 10.87f, 20.816f, 8.27f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__________________________________________);
        
        g.setTransform(defaultTransform______________________________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform___________________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform____________________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Metallic ramp for the small flat ellipse at the stem's foot. With y scaled by 1.8113,
        // the ends map to (40.21, 73.68) and (51.80, 73.68), spanning the ellipse's full width
        // (40.205 + 11.59 = 51.795) at its vertical centre. The greys step from black at 0.0613 to
        // white at 0.411, then blend back to black at 1.0, so the brightest point sits about 41%
        // in from the left.
        paint = new LinearGradientPaint(new Point2D.Double(166.20509338378906, 1029.302734375), new Point2D.Double(177.79490661621094, 1029.302734375), new float[] { 0.0613f,0.113f,0.1728f,0.2307f,0.2848f,0.3345f,0.3782f,0.411f,1.0f }, new Color[] { new Color(0, 0, 0, 255),new Color(57, 57, 57, 255),new Color(117, 117, 117, 255),new Color(166, 166, 166, 255),new Color(205, 205, 205, 255),new Color(232, 232, 232, 255),new Color(249, 249, 249, 255),new Color(255, 255, 255, 255),new Color(0, 0, 0, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.8113f, -126.0f, -1790.699f));
        shape = new Ellipse2D.Double(40.20500183105469, 72.68600463867188, 11.59000015258789, 1.9839999675750732);
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform____________________________________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_____________________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform______________________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Vertical rim highlight. The same y scaling maps the ends to y 74.04 and 72.69, the
        // bottom and top of the crescent below, so white fades in from transparent at stop 0.411
        // to opaque at the top edge.
        paint = new LinearGradientPaint(new Point2D.Double(172.0, 1029.5009765625), new Point2D.Double(172.0, 1028.7548828125), new float[] { 0.411f,1.0f }, new Color[] { new Color(255, 255, 255, 0),new Color(255, 255, 255, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.8113f, -126.0f, -1790.699f));
        // Crescent along the upper part of the little ellipse. The outer arc follows the ellipse's
        // top at y 72.68, and the inner arc dips only to y 73.39, leaving a thin rim.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(51.407f, 74.033f);
        ((GeneralPath)shape).curveTo(51.654003f, 73.92f, 51.795002f, 73.800995f, 51.795002f, 73.675995f);
        ((GeneralPath)shape).curveTo(51.795002f, 73.12599f, 49.201f, 72.68199f, 45.999f, 72.68199f);
        ((GeneralPath)shape).curveTo(42.799f, 72.68199f, 40.205f, 73.12599f, 40.205f, 73.675995f);
        ((GeneralPath)shape).curveTo(40.205f, 73.801994f, 40.347f, 73.921f, 40.595f, 74.033f);
        ((GeneralPath)shape).curveTo(41.431f, 73.658f, 43.534f, 73.392f, 46.0f, 73.392f);
        ((GeneralPath)shape).curveTo(48.468f, 73.396f, 50.57f, 73.658f, 51.407f, 74.033f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform______________________________________________);
        
        g.setTransform(defaultTransform_____________________________________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_______________________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform________________________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Same grey ramp as the ellipse above, stretched by 1.4242 in x and shifted so it runs
        // from x 40.21 to 51.80, the width of the shaft below. Points at the same x get the same
        // grey on the ellipse and on the shaft.
        paint = new LinearGradientPaint(new Point2D.Double(-158.72019958496094, 1639.28125), new Point2D.Double(-150.58250427246094, 1639.28125), new float[] { 0.0613f,0.113f,0.1728f,0.2307f,0.2848f,0.3345f,0.3782f,0.411f,1.0f }, new Color[] { new Color(0, 0, 0, 255),new Color(57, 57, 57, 255),new Color(117, 117, 117, 255),new Color(166, 166, 166, 255),new Color(205, 205, 205, 255),new Color(232, 232, 232, 255),new Color(249, 249, 249, 255),new Color(255, 255, 255, 255),new Color(0, 0, 0, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.4242f, 0.0f, 0.0f, 1.0f, 266.2553f, -1542.0f));
        // Shaft: a rectangle from y 73.576 down to 111.806 between x 40.205 and 51.795, ending in
        // a point at (45.999, 120.987).
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(51.795f, 111.806f);
        ((GeneralPath)shape).lineTo(45.999f, 120.987f);
        ((GeneralPath)shape).lineTo(40.205f, 111.806f);
        ((GeneralPath)shape).lineTo(40.205f, 73.576f);
        ((GeneralPath)shape).lineTo(51.795f, 73.576f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform________________________________________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_________________________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Shadow on the shaft's left side. After the shift it runs from x 40.20 to 49.13; black
        // drops to alpha 241 by stop 0.0281 and is fully transparent from 0.5215, about x 44.86.
        paint = new LinearGradientPaint(new Point2D.Double(166.2041015625, 1639.7744140625), new Point2D.Double(175.13180541992188, 1639.7744140625), new float[] { 0.0f,0.0281f,0.5215f }, new Color[] { new Color(0, 0, 0, 255),new Color(0, 0, 0, 241),new Color(0, 0, 0, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -126.0f, -1542.0f));
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(45.999f, 120.987f);
        ((GeneralPath)shape).lineTo(40.616f, 112.464f);
        ((GeneralPath)shape).lineTo(40.204002f, 80.801994f);
        ((GeneralPath)shape).curveTo(40.204002f, 80.801994f, 49.134003f, 57.652992f, 49.132004f, 100.53099f);
        ((GeneralPath)shape).curveTo(49.134f, 121.9f, 45.382f, 114.684f, 45.999f, 120.987f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform_________________________________________________);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__________________________________________________ = g.getTransform();

        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Darkens the tip. The gradient runs upward from y 120.99, the point, to 106.74. Black is
        // fully opaque from the point up to stop 0.3558 (y ≈ 115.92) and fades to transparent by
        // 0.9571 (y ≈ 107.35).
        paint = new LinearGradientPaint(new Point2D.Double(172.0, 1662.9873046875), new Point2D.Double(172.0, 1648.736328125), new float[] { 0.3558f,0.9571f }, new Color[] { new Color(0, 0, 0, 255),new Color(0, 0, 0, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -126.0f, -1542.0f));
        // Tip wedge: the point plus a ridge at (45.999, 106.736), so the lower end of the shaft
        // carries the dark gradient.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(45.999f, 120.987f);
        ((GeneralPath)shape).lineTo(40.205f, 111.945f);
        ((GeneralPath)shape).lineTo(45.999f, 106.736f);
        ((GeneralPath)shape).lineTo(51.795f, 111.806f);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__________________________________________________);
        
        // These setTransform calls unwind the outer groups from innermost to outermost; after the
        // last one the transform is exactly the one the caller passed in.
        g.setTransform(defaultTransform_______________________________________________);
        
        g.setTransform(defaultTransform___________________________________________);
        
        g.setTransform(defaultTransform_________________________);
        
        g.setTransform(defaultTransform__);
        
        g.setTransform(defaultTransform_);
        
        g.setTransform(saveTransform);
        
        // Final restore to the transform saved on entry, so a caller that invokes paint directly
        // gets its transform back; the composite and paint stay as the last layer set them.
        g.setTransform(defaultTransform);
        
    }

    /**
     * Native x of the drawing's left edge. paintIcon translates by its negative after scaling, so
     * 0 means no horizontal shift.
     */
    public static int getOrigX() {
        return 0;
    }

    /**
     * The drawing's highest points sit at y 1; for example, the second figure's outer outline
     * starts at (46, 1). paintIcon shifts up by this 1 native unit after scaling, which at scale
     * 0.5 is half a pixel, so the top edge lands on the icon's y.
     */
    public static int getOrigY() {
        return 1;
    }

    /**
     * Native width: the largest x in the outlines is 128, the first outline's right edge, and
     * paintIcon divides the icon width by it to get the horizontal scale.
     */
    public static int getOrigWidth() {
        return 128;
    }

    /**
     * Native height 127 is the span from y 1 to the bottom edge at y 128; paintIcon divides the
     * icon height by it.
     */
    public static int getOrigHeight() {
        return 127;
    }

    /**
     * Returns the height last given to setDimension, or 127 by default, even when uniform scaling
     * leaves part of that area blank.
     */
    @Override
    public int getIconHeight() { return height; }

    /**
     * Returns the width from setDimension, or 128 by default; like the height, it is the requested
     * box, not the drawn extent.
     */
    @Override
    public int getIconWidth() { return width; }

    /**
     * Stores the requested pixel size for later paintIcon calls without repainting anything
     * itself. A null argument throws NullPointerException when d.width is read, and a zero width
     * or height makes paintIcon scale by 0, so nothing appears.
     */
    @Override
    public void setDimension(Dimension d) {
        width = d.width;
        height = d.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy of g, so the hints, transforms, composite and paint changed here and in
        // paint go away with dispose instead of reaching the caller's Graphics. The cast throws
        // ClassCastException if the copy is not a Graphics2D.
        Graphics2D g2d = (Graphics2D)g.create();
        // Antialiasing keeps curved edges and the thin 1.08-unit rings smooth at small sizes.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The origin moves to the icon's corner first, so the scale below is applied around (x, y)
        // rather than around the component's origin.
        g2d.translate(x, y);
        // Per-axis scale factors: for a 64 by 64 icon, coef1 = 64/128 = 0.5 and coef2 = 64/127 ≈
        // 0.504.
        double coef1 = (double)this.width / (double)getOrigWidth();
        double coef2 = (double)this.height / (double)getOrigHeight();
        // Taking the smaller factor keeps the aspect ratio and makes the drawing fit on both axes.
        // For 64 by 64, coef is 0.5, so the picture is 64 wide and 63.5 tall, leaving the last
        // half pixel at the bottom empty. For 32 by 16, coef is 16/127 ≈ 0.126, so the picture is
        // only about 16.1 wide, left-aligned with empty space on the right.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // This translate comes after the scale, so its shift is in native units: the -1 in y
        // becomes -coef pixels, lifting native y 1 onto the icon's top edge.
        g2d.translate(-getOrigX(), -getOrigY());
        // Draws in native coordinates under the combined translate, scale and translate transform.
        paint(g2d);
        // Releases the copy; the caller's Graphics keeps its own transform, composite and hints.
        g2d.dispose();
    }
}
