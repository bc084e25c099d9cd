/*
 * Draws a magnifying-glass-style figure with Java2D as a resizable icon: a brown handle runs to
 * the lower left from a grey ring that holds a coloured, shaded lens, with a black outline laid on
 * top. paintIcon prepares a private copy of the caller's Graphics, scales it uniformly to fit the
 * registered width and height, and shifts the source bounding box to the target point before it
 * calls the static paint. paint works entirely in source units and fills each layer in turn, so
 * each later fill covers the earlier ones. The width and height fields are set by the constructor
 * or setDimension and affect only the scale.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The edit find icon, transcoded from SVG. The bounding box of the original
 * image starts at (10, 1) and measures 112x128.
 */
public class edit_find implements ResizableIcon {

    /**
     * The currently registered icon width.
     */
    int width;

    /**
     * The currently registered icon height.
     */
    int height;

    /**
     * Creates a new transcoded SVG image.
     */
    public edit_find() {
        // The default size equals the source bounding box of 112x128, so an icon that is never
        // resized paints at scale 1.0, since 112/112 and 128/128 are both 1.
        this.width = getOrigWidth();
        this.height = getOrigHeight();
    }

    /**
     * Paints the transcoded SVG image on the specified graphics context.
     *
     * @param g Graphics context.
     */
    public static void paint(Graphics2D g) {
	// shape and gp are reused for every layer, and each fill draws whichever one was assigned just
	// before it.
	Shape shape = null;
	GeneralPath gp = null;
	// Base opacity multiplier. It stays 1.0 unless the incoming composite is a SRC_OVER
	// AlphaComposite, in which case its alpha is applied to every layer; for example, a caller
	// alpha of 0.5 draws the whole figure at half opacity.
	float origAlpha = 1.0f;
	Composite origComposite = g.getComposite();
	// Any other composite class or rule leaves origAlpha at 1.0, and every layer is then drawn
	// with an opaque SRC_OVER composite.
	if (origComposite instanceof AlphaComposite) {
	    AlphaComposite origAlphaComposite =
        	(AlphaComposite)origComposite;
	    if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
		origAlpha = origAlphaComposite.getAlpha();
	    }
	}
	// Outermost saved transform. It is restored as the very last step, so the Graphics2D leaves
	// paint with the same transform it came in with.
	AffineTransform defaultTransform_ = g.getTransform();
	    // Each getTransform/transform pair opens a nested group, and every matrix applied here is
	    // the identity. The saved copies are restored in reverse order as the groups close, so no
	    // fill ever sees a changed transform.
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform__ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_0_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_1_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_2_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_3_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_4_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

	    // Handle paint: a brown-to-orange linear gradient whose end points are given in another
	    // coordinate space and mapped into icon space by the gradient's own AffineTransform. The
	    // ring and collar gradients below reuse that same matrix.
	    g.setPaint(
		       new LinearGradientPaint(
				   new Point2D.Double(452.7597961425781, -1209.755859375),
			           new Point2D.Double(471.14410400390625, -1224.846923828125),
				   new float[] {0.0f,0.7023999691009521f,0.9648999571800232f},
				   new Color[] {new Color(96, 57, 19, 255),new Color(251, 176, 64, 255),new Color(196, 154, 108, 255)},
				   MultipleGradientPaint.CycleMethod.NO_CYCLE,
				   MultipleGradientPaint.ColorSpaceType.SRGB,
				   new AffineTransform(0.9866f, -0.163f, -0.163f, -0.9866f, -622.6404f,-1024.2546f)));
	    // Handle outline: the narrow end meets the ring near (52, 88), and the wide rounded end
	    // lies near x 10 to 32, y 110 to 128. The path is closed back to its start before filling.
	    gp = new GeneralPath();
	    gp.moveTo(32.144, 123.989f);
	    gp.lineTo(32.218002, 124.042f);
	    gp.lineTo(51.828003, 88.734f);
	    gp.curveTo(51.906002, 88.652f, 51.982002, 88.564f, 52.049004, 88.468f);
	    gp.curveTo(53.323, 86.652f, 51.747005, 83.345f, 48.528004, 81.092f);
	    gp.curveTo(45.311005, 78.839005f, 41.668003, 78.486f, 40.394005, 80.301f);
	    gp.lineTo(40.343006, 80.266f);
	    gp.lineTo(12.836006, 110.461f);
	    gp.lineTo(12.913006, 110.519f);
	    gp.curveTo(12.597006, 110.76199f, 12.319006, 111.043f, 12.091005, 111.370995f);
	    gp.curveTo(9.956005, 114.41799f, 12.597005, 119.951f, 17.991005, 123.728f);
	    gp.curveTo(23.385006, 127.505f, 29.487005, 128.09799f, 31.622005, 125.051994f);
	    gp.curveTo(31.851f, 124.726f, 32.024f, 124.37f, 32.144f, 123.989f);
	    gp.closePath();
	    g.fill(gp);
	    // Two restores in a row close the handle group and then its parent. Both saved values are
	    // the same identity-based transform, so the result does not depend on which one is applied
	    // last.
	    g.setTransform(defaultTransform_4_);
	    g.setTransform(defaultTransform_3_);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_5_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_6_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_7_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

	    // Opaque black crescent along the right side of the ring, drawn over the handle. The
	    // curves run out along the outer edge and come back along the inner one, which leaves a
	    // thin band.
	    g.setPaint(new Color(0, 0, 0, 255));
	    gp = new GeneralPath();
	    gp.moveTo(112.46f, 35.791f);
	    gp.curveTo(
		       116.528f, 58.895f,
		       101.496f, 80.852005f,
		       78.881f, 84.832f);
	    gp.curveTo(
		       69.701996f, 86.449f,
		       60.685997f, 84.854004f,
		       52.938995f, 80.849f);
	    gp.curveTo(
		       61.479996f, 86.532f,
		       72.047f, 89.069f,
		       82.83299f, 87.166f);
	    gp.curveTo(
		       105.44499f, 83.186f,
		       120.479996f, 61.228f,
		       116.412994f, 38.123f);
	    gp.curveTo(
		       113.995995f, 24.395f,
		       105.381996f, 13.353001f,
		       94.03999f, 7.484001f);
	    gp.curveTo(
		       103.404f, 13.711f,
		       110.338f, 23.71f,
		       112.46f, 35.791f);
	    gp.closePath();
	    g.fill(gp);
	    g.setTransform(defaultTransform_7_);
	    g.setTransform(defaultTransform_6_);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_8_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

	    // Metallic ring colouring: twelve grey stops sweep from dark through light and back to
	    // near-black. LinearGradientPaint needs the fractions to be strictly increasing and the
	    // same count as the colours. Because the first stop is 0.0552 and NO_CYCLE is used,
	    // everything before that point stays at the first grey.
	    g.setPaint(
		       new LinearGradientPaint(
				   new Point2D.Double(486.46881103515625, -1134.63623046875),
			           new Point2D.Double(538.528076171875, -1201.2691650390625),
				   new float[] {0.05519999936223034f,0.11939999461174011f,0.26789999008178711f,0.3497f,0.39959999918937683f,0.4396999979019165f,0.47630000114440918f,0.49079999327659607f,0.51980000734329224f,0.56749999523162842f,0.61349999904632568f,0.85889998078346252f},
				   new Color[] {new Color(88, 89, 91, 255),new Color(104, 105, 107, 255),new Color(135, 137, 140, 255),new Color(147, 149, 152, 255),new Color(144, 146, 149, 255),new Color(134, 136, 139, 255),new Color(118, 119, 122, 255),new Color(109, 110, 113, 255),new Color(120, 121, 124, 255),new Color(132, 134, 137, 255),new Color(136, 138, 141, 255),new Color(65, 64, 66, 255)},
				   MultipleGradientPaint.CycleMethod.NO_CYCLE,
				   MultipleGradientPaint.ColorSpaceType.SRGB,
				   new AffineTransform(0.9866f, -0.163f, -0.163f, -0.9866f, -622.6404f,-1024.2546f)));
	    // Circle about 84.6 across with its top-left corner near (31.1, 2.2), so its centre is
	    // near (73.4, 44.5); it covers the upper end of the handle.
	    shape = new Ellipse2D.Double(31.087997436523438, 2.233001708984375, 84.55599975585938, 84.55599975585938);
	    g.fill(shape);
	    g.setTransform(defaultTransform_8_);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_9_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

	    // Blue ring gradient with its focus on its centre, so it is concentric. The inner 74.85%
	    // of the 39.6 radius is solid light blue, and it darkens to deep blue at the rim.
	    g.setPaint(new RadialGradientPaint(
                new Point2D.Double(513.3770141601562, -1169.0751953125),
                39.55689999999999f,
		new Point2D.Double(513.3770141601562, -1169.0751953125),
		new float[] {0.74850002f,1.0000000f},
		new Color[] {new Color(39, 170, 225, 255), new Color(33, 64, 154, 255)},
	    	RadialGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(0.9866f, -0.163f, -0.163f, -0.9866f, -622.6404f,-1024.2546f)));
	    // Four cubic curves approximate a circle around roughly (74, 45), just inside the grey
	    // disc drawn before it.
	    gp = new GeneralPath();
	    gp.moveTo(113.372f, 38.613f);
	    gp.curveTo(117.159004f, 60.128998f, 102.788f, 80.641f, 81.276f, 84.431f);
	    gp.curveTo(59.76f, 88.216f, 39.25f, 73.848f, 35.459f, 52.33f);
	    gp.curveTo(31.671999f, 30.818003f, 46.041f, 10.306004f, 67.559f, 6.517002f);
	    gp.curveTo(89.071f, 2.73f, 109.585f, 17.1f, 113.372f, 38.613f);
	    gp.closePath();
	    g.fill(gp);
	    g.setTransform(defaultTransform_9_);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_10_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_11_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

	    // Highlight gradient of radius 32.1: light blue at the centre, white at 82% of the radius
	    // and deep blue at the edge.
	    g.setPaint(new RadialGradientPaint(
                new Point2D.Double(520.80078125, -1174.08056640625),
                32.100199999999994f,
		new Point2D.Double(520.80078125, -1174.08056640625),
		new float[] {0.073599999f,0.82210001f,1.0000000f},
		new Color[] {new Color(39, 170, 225, 255), new Color(255, 255, 255, 255), new Color(33, 64, 154, 255)},
	    	RadialGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(0.9866f, -0.163f, -0.163f, -0.9866f, -622.6404f,-1024.2546f)));
	    // Thin crescent on the right inner side of the ring, painted over the blue circle with the
	    // white band of the gradient above.
	    gp = new GeneralPath();
	    gp.moveTo(108.99f, 38.293f);
	    gp.curveTo(112.504f, 58.249f, 99.028f, 77.30299f, 78.889f, 80.849f);
	    gp.curveTo(70.712f, 82.287f, 62.696f, 80.951f, 55.821f, 77.520996f);
	    gp.curveTo(63.395f, 82.391f, 72.785995f, 84.537994f, 82.393f, 82.84499f);
	    gp.curveTo(102.534996f, 79.298f, 116.01199f, 60.244995f, 112.496994f, 40.289993f);
	    gp.curveTo(110.409996f, 28.433994f, 102.79399f, 18.927994f, 92.730995f, 13.903994f);
	    gp.curveTo(101.027f, 19.242f, 107.152f, 27.856f, 108.99f, 38.293f);
	    gp.closePath();
	    g.fill(gp);
	    g.setTransform(defaultTransform_11_);
	    g.setTransform(defaultTransform_10_);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_12_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

	    // Collar paint: the same twelve grey stops as the ring, compressed onto a much shorter
	    // gradient vector, so the full light and dark sweep appears across a few pixels of the
	    // band.
	    g.setPaint(
		       new LinearGradientPaint(
				   new Point2D.Double(475.0234069824219, -1195.16064453125),
			           new Point2D.Double(486.5011901855469, -1207.908203125),
				   new float[] {0.05519999936223034f,0.11939999461174011f,0.26789999008178711f,0.3497f,0.39959999918937683f,0.4396999979019165f,0.47630000114440918f,0.49079999327659607f,0.51980000734329224f,0.56749999523162842f,0.61349999904632568f,0.85889998078346252f},
				   new Color[] {new Color(88, 89, 91, 255),new Color(104, 105, 107, 255),new Color(135, 137, 140, 255),new Color(147, 149, 152, 255),new Color(144, 146, 149, 255),new Color(134, 136, 139, 255),new Color(118, 119, 122, 255),new Color(109, 110, 113, 255),new Color(120, 121, 124, 255),new Color(132, 134, 137, 255),new Color(136, 138, 141, 255),new Color(65, 64, 66, 255)},
				   MultipleGradientPaint.CycleMethod.NO_CYCLE,
				   MultipleGradientPaint.ColorSpaceType.SRGB,
				   new AffineTransform(0.9866f, -0.163f, -0.163f, -0.9866f, -622.6404f,-1024.2546f)));
	    // Collar where the handle meets the ring, spanning roughly x 38 to 56 and y 74 to 91. Each
	    // curve's first control point equals its start point, which keeps the curve tangent on the
	    // previous segment's line and the join smooth.
	    gp = new GeneralPath();
	    gp.moveTo(38.057, 83.165f);
	    gp.curveTo(38.057f, 83.165f, 41.887f, 77.938f, 48.453f, 81.384f);
	    gp.curveTo(48.453f, 81.384f, 53.531998f, 85.333f, 50.557f, 91.284004f);
	    gp.curveTo(50.557f, 91.284004f, 51.445f, 92.331f, 52.454998f, 90.177f);
	    gp.curveTo(52.454998f, 90.177f, 56.875f, 84.935005f, 56.443996f, 83.26f);
	    gp.curveTo(56.443996f, 83.26f, 55.636997f, 78.705f, 43.644997f, 74.585f);
	    gp.curveTo(43.646f, 74.585f, 35.447f, 82.618f, 38.057f, 83.165f);
	    gp.closePath();
	    g.fill(gp);
	    g.setTransform(defaultTransform_12_);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_13_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_14_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

	    // Black crescent on the upper-left inner edge, mirroring the one on the right.
	    g.setPaint(new Color(0, 0, 0, 255));
	    gp = new GeneralPath();
	    gp.moveTo(37.389f, 53.488f);
	    gp.curveTo(
		       33.57f, 31.81f,
		       48.05f, 11.141f,
		       69.729f, 7.323f);
	    gp.curveTo(
		       78.53f, 5.773f,
		       87.16f, 7.24f,
		       94.57f, 10.977f);
	    gp.curveTo(
		       86.409f, 5.6740003f,
		       76.297f, 3.3290005f,
		       65.951996f, 5.149f);
	    gp.curveTo(
		       44.273994f, 8.966f,
		       29.792995f, 29.635f,
		       33.611996f, 51.313004f);
	    gp.curveTo(
		       35.878f, 64.193f,
		       44.095f, 74.529f,
		       54.937f, 80.0f);
	    gp.curveTo(
		       45.992f, 74.192f,
		       39.385f, 64.826f,
		       37.389f, 53.488f);
	    gp.closePath();
	    g.fill(gp);
	    g.setTransform(defaultTransform_14_);
	    g.setTransform(defaultTransform_13_);
	    // These restores close every group still open down to the outer ones, so the lens layers
	    // that follow start from the same base transform.
	    g.setTransform(defaultTransform_5_);
	    g.setTransform(defaultTransform_2_);
	    g.setTransform(defaultTransform_1_);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_15_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_16_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_17_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

	    // Lens glass: a radial gradient in plain icon space, since its transform is the identity.
	    // The ellipse is centred near (74.3, 44.5) with a radius of about 39.2, while the gradient
	    // centre sits up and to the right at (82.8, 36.5) with a radius of 48.2. The colour
	    // therefore shifts from yellow-green near that point to blue by 0.41 of the radius, and
	    // the palest stop at 1.0 is only approached at the far lower-left edge.
	    g.setPaint(new RadialGradientPaint(
                new Point2D.Double(82.845703125, 36.49369812011719),
                48.1775f,
		new Point2D.Double(82.845703125, 36.49369812011719),
		new float[] {0.0f,0.0686f,0.1508f,0.2286f,0.2997f,0.362f,0.4086f,1.0000f},
		new Color[] {new Color(214, 223, 39, 255), new Color(170, 210, 86, 255), new Color(123, 196, 135, 255), new Color(87, 184, 174, 255), new Color(61, 177, 202, 255), new Color(45, 172, 219, 255), new Color(39, 170, 225, 255), new Color(168, 224, 249, 255)},
	    	RadialGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
	    shape = new Ellipse2D.Double(35.14400100708008, 5.291999816894531, 78.40399932861328, 78.40399932861328);
	    g.fill(shape);
	    g.setTransform(defaultTransform_17_);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_18_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

	    // Glow overlay: alpha falls from 255 at the centre to 0 at 0.8776 of the 34.5 radius,
	    // about 30.3 units out. Beyond that the layer is fully transparent, and the lens colours
	    // beneath show through.
	    g.setPaint(new RadialGradientPaint(
                new Point2D.Double(86.3447036743164, 31.49410057067871),
                34.53519999999998f,
		new Point2D.Double(86.3447036743164, 31.49410057067871),
		new float[] {0.096900001f,0.1741f,0.28720000f,0.4223f,0.5745f,0.73879999f,0.87760001f},
		new Color[] {new Color(214, 223, 42, 255), new Color(207, 220, 43, 230), new Color(187, 214, 46, 193), new Color(155, 202, 50, 149), new Color(110, 186, 57, 99), new Color(54, 166, 64, 45), new Color(0, 147, 72, 0)},
	    	RadialGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
	    // Circle about 69.1 across with the same centre as the lens, about (74.3, 44.5), so the
	    // glow stays inside the glass.
	    shape = new Ellipse2D.Double(39.80900192260742, 9.958999633789062, 69.06999969482422, 69.06999969482422);
	    g.fill(shape);
	    g.setTransform(defaultTransform_18_);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_19_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

	    // Top reflection: white, running vertically from y 41.03 to y 8.07. The first stop at
	    // 0.4286 falls at 41.03 - 0.4286 * 32.96, which is about y 26.9. Everything below that is
	    // fully transparent, and the white becomes opaque toward the top at y 8.07.
	    g.setPaint(
		       new LinearGradientPaint(
				   new Point2D.Double(74.52149963378906, 41.03419876098633),
			           new Point2D.Double(74.52149963378906, 8.07229995727539),
				   new float[] {0.42860001f,1.0000000f},
				   new Color[] {new Color(255, 255, 255, 0),new Color(255, 255, 255, 255)},
				   MultipleGradientPaint.CycleMethod.NO_CYCLE,
				   MultipleGradientPaint.ColorSpaceType.SRGB,
				   new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
	    // Dome shape spanning x 44.2 to 104.8, with its top at y 8.07 and a shallow curved bottom
	    // edge around y 34 to 41.
	    gp = new GeneralPath();
	    gp.moveTo(104.801f, 28.717f);
	    gp.curveTo(104.801f, 30.803999f, 104.347f, 32.818f, 103.502f, 34.715f);
	    gp.curveTo(99.734f, 43.192f, 49.197998f, 43.131f, 45.486f, 34.591f);
	    gp.curveTo(44.675f, 32.729f, 44.243f, 30.757f, 44.243f, 28.717f);
	    gp.curveTo(44.243f, 17.314f, 57.798f, 8.071999f, 74.520004f, 8.071999f);
	    gp.curveTo(91.243f, 8.072f, 104.801f, 17.313f, 104.801f, 28.717f);
	    gp.closePath();
	    g.fill(gp);
	    g.setTransform(defaultTransform_19_);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_20_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

	    // Bottom reflection: the gradient is given at x -346 and mapped by the -1 scale plus
	    // translation. x becomes 346.14 - 271.62, about 74.5, and the ends become y 123.84 - 74.92
	    // = 48.9 and y 123.84 - 41.96 = 81.9. The layer is clear down to about y 63, at fraction
	    // 0.4286, and reaches green at alpha 128 at the bottom.
	    g.setPaint(
		       new LinearGradientPaint(
				   new Point2D.Double(-346.14208984375, 74.92289733886719),
			           new Point2D.Double(-346.14208984375, 41.96139907836914),
				   new float[] {0.42860001f,0.51500000f,0.69649999f,0.86319999f,1.0000000f},
				   new Color[] {new Color(59, 180, 74, 0),new Color(45, 172, 74, 19),new Color(20, 158, 73, 60),new Color(5, 150, 72, 97),new Color(0, 147, 72, 128)},
				   MultipleGradientPaint.CycleMethod.NO_CYCLE,
				   MultipleGradientPaint.ColorSpaceType.SRGB,
				   new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -271.6201f,123.83980f)));
	    // Mirror image of the top dome, with its lowest point at y 81.88, the bottom of the lens.
	    gp = new GeneralPath();
	    gp.moveTo(44.243f, 61.235f);
	    gp.curveTo(44.243f, 59.148003f, 44.696f, 57.136f, 45.539f, 55.235f);
	    gp.curveTo(49.31f, 46.761f, 99.849f, 46.822f, 103.56f, 55.361f);
	    gp.curveTo(104.367f, 57.222f, 104.800995f, 59.195f, 104.800995f, 61.235f);
	    gp.curveTo(104.800995f, 72.637f, 91.245995f, 81.879f, 74.520996f, 81.879f);
	    gp.curveTo(57.799f, 81.879f, 44.243f, 72.638f, 44.243f, 61.235f);
	    gp.closePath();
	    g.fill(gp);
	    g.setTransform(defaultTransform_20_);
	    g.setTransform(defaultTransform_16_);
	    g.setTransform(defaultTransform_15_);
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_21_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
	    AffineTransform defaultTransform_22_ = g.getTransform();
	    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

	    // Final black outline around the whole figure, filled last so it sits over every coloured
	    // layer.
	    g.setPaint(new Color(0, 0, 0, 255));
	    gp = new GeneralPath();
	    // First subpath: the inner edge, traced clockwise on screen from the top of the lens, down
	    // the right side, around the handle tip and back up the left side.
	    gp.moveTo(72.938f, 2.232f);
	    gp.curveTo(
		       80.941f, 2.232f,
		       88.424f, 4.458f,
		       94.804f, 8.32f);
	    gp.curveTo(94.408f, 8.038f,94.016f,7.753f,93.612f,7.4839997f);
	    gp.curveTo(
		       104.954f, 13.353f,
		       113.569f, 24.394999f,
		       115.985f, 38.123f);
	    gp.curveTo(
		       120.052f, 61.227f,
		       105.017f, 83.186005f,
		       82.405f, 87.166f);
	    gp.curveTo(
		       80.02f, 87.587f,
		       77.646996f, 87.79f,
		       75.303f, 87.79f);
	    gp.curveTo(
		       69.796005f, 87.79f,
		       64.455f, 86.667f,
		       59.534f, 84.606f);
	    gp.curveTo(
		       58.337f, 84.207f,
		       57.162f, 83.757f,
		       56.015f, 83.254005f);
	    gp.curveTo(56.015f, 83.255005f, 56.016f, 83.259f, 56.016f, 83.259f);
	    gp.curveTo(
		       56.447f, 84.934006f,
		       52.025997f, 90.176f,
		       52.025997f, 90.176f);
	    gp.curveTo(
		       51.513996f, 91.269005f,
		       51.032997f, 91.537f,
		       50.684f, 91.537f);
	    gp.curveTo(
		       50.343998f, 91.537f,
		       50.128f, 91.283005f,
		       50.128f, 91.283005f);
	    gp.curveTo(50.316998f, 90.90401f,50.472f,90.534004f,50.6f,90.172005f);
	    gp.lineTo(31.788998f, 124.041f);
	    gp.lineTo(31.714998f, 123.988f);
	    gp.curveTo(31.594997f, 124.368996f, 31.421999f, 124.724f, 31.192999f, 125.051f);
	    gp.curveTo(30.275f, 126.362f, 28.623f, 126.998f, 26.609999f, 126.998f);
	    gp.curveTo(
		       23.942f, 126.998f,
		       20.637f, 125.879f,
		       17.563f, 123.727005f);
	    gp.curveTo(
		       12.169f, 119.950005f,
		       9.528f, 114.41601f,
		       11.663f, 111.37f);
	    gp.curveTo(
		       11.892f, 111.043f,
		       12.169f, 110.762f,
		       12.485001f, 110.518005f);
	    gp.lineTo(12.408001f, 110.46001f);
	    gp.lineTo(37.371002f, 83.05701f);
	    gp.curveTo(
		       35.675003f, 81.976006f,
		       43.218002f, 74.58301f,
		       43.218002f, 74.58301f);
	    gp.curveTo(43.226f, 74.586006f,43.232002f,74.588005f,43.239002f,74.59101f);
	    gp.curveTo(
		       35.476f, 66.928f,
		       30.66f, 56.283f,
		       30.66f, 44.51f);
	    gp.curveTo(
		       30.66f, 21.162f,
		       49.588f, 2.232f,
		       72.938f, 2.232f);
	    // Second subpath: the outer edge, starting slightly higher at y 0.76 and traced
	    // counter-clockwise. Under GeneralPath's default non-zero winding rule, the two opposite
	    // windings cancel inside the inner edge, so only the thin band between the two edges is
	    // painted black.
	    gp.moveTo(72.938f, 0.763f);
	    gp.curveTo(
		       48.815002f, 0.763f,
		       29.190002f, 20.388f,
		       29.190002f, 44.510002f);
	    gp.curveTo(
		       29.190002f, 55.795002f,
		       33.428f, 66.41f,
		       41.156002f, 74.567f);
	    gp.curveTo(
		       38.357002f, 77.421005f,
		       35.507004f, 80.832f,
		       35.661003f, 82.754f);
	    gp.lineTo(11.321003f, 109.473f);
	    gp.lineTo(10.230003f, 110.671f);
	    gp.lineTo(10.319003f, 110.737f);
	    gp.curveTo(
		       9.111003f, 112.641f,
		       9.158003f, 115.176f,
		       10.463003f, 117.909996f);
	    gp.curveTo(
		       11.685003f, 120.46999f,
		       13.907003f, 122.964f,
		       16.720003f, 124.933f);
	    gp.curveTo(
		       19.930004f, 127.181f,
		       23.535004f, 128.47f,
		       26.610004f, 128.47f);
	    gp.curveTo(
		       29.046005f, 128.47f,
		       31.020004f, 127.649f,
		       32.209003f, 126.149f);
	    gp.lineTo(32.275005f, 126.197f);
	    gp.lineTo(33.075005f, 124.756996f);
	    gp.lineTo(50.707005f, 93.009995f);
	    gp.curveTo(
		       51.738003f, 92.99899f,
		       52.600006f, 92.31899f,
		       53.270004f, 90.98499f);
	    gp.curveTo(
		       54.742004f, 89.22599f,
		       56.325005f, 87.09f,
		       57.071003f, 85.28199f);
	    gp.curveTo(
		       57.709003f, 85.52999f,
		       58.360004f, 85.76399f,
		       59.018f, 85.98499f);
	    gp.curveTo(
		       64.227005f, 88.159f,
		       69.707f, 89.260994f,
		       75.304f, 89.260994f);
	    gp.curveTo(
		       77.755f, 89.260994f,
		       80.23f, 89.04299f,
		       82.661f, 88.61499f);
	    gp.curveTo(
		       93.989006f, 86.62099f,
		       103.845f, 80.23999f,
		       110.413f, 70.647995f);
	    gp.curveTo(
		       116.974f, 61.065994f,
		       119.468f, 49.424995f,
		       117.433f, 37.869995f);
	    gp.curveTo(
		       115.006996f, 24.087996f,
		       106.572f, 12.536995f,
		       94.287994f, 6.180996f);
	    gp.lineTo(94.22499f, 6.285996f);
	    gp.curveTo(
		       87.739f, 2.667f,
		       80.412f, 0.763f,
		       72.938f, 0.763f);
	    // This line segment has zero length because it ends where it starts; closePath then ends
	    // the outer subpath.
	    gp.lineTo(72.938f, 0.763f);
	    gp.closePath();
	    g.fill(gp);
	    g.setTransform(defaultTransform_22_);
	    g.setTransform(defaultTransform_21_);
	    g.setTransform(defaultTransform_0_);
	    g.setTransform(defaultTransform__);
	    // Returns the caller's original transform, which was saved before any group was opened.
	    g.setTransform(defaultTransform_);
    }



    /**
     * Returns the X of the bounding box of the original SVG image.
     *
     * @return The X of the bounding box of the original SVG image.
     */
    public static int getOrigX() {
	// paintIcon translates by the negative of this value, so source x 10 lands at the left edge of
	// the icon area.
	return 10;
    }

    /**
     * Returns the Y of the bounding box of the original SVG image.
     *
     * @return The Y of the bounding box of the original SVG image.
     */
    public static int getOrigY() {
	// paintIcon shifts by -1 vertically, so source y 1 lands at the top edge of the icon area.
	return 1;
    }

    /**
     * Returns the width of the bounding box of the original SVG image.
     *
     * @return The width of the bounding box of the original SVG image.
     */
    public static int getOrigWidth() {
	// Used as the divisor for the horizontal scale in paintIcon and as the default width.
	return 112;
    }

    /**
     * Returns the height of the bounding box of the original SVG image.
     *
     * @return The height of the bounding box of the original SVG image.
     */
    public static int getOrigHeight() {
	// Used as the divisor for the vertical scale in paintIcon and as the default height.
	return 128;
    }

    /*
     * The current icon height.
     */
    public int getIconHeight() {
	// Returns the registered height from the constructor or setDimension. When the aspect ratio
	// differs from 112:128, the drawing uses the smaller scale and may fill less than this.
	return height;
    }

    /*
     * The current icon width.
     */
    public int getIconWidth() {
	// Returns the registered width. As with the height, the painted figure can be narrower than
	// this when the height limits the scale.
	return width;
    }

    /*
     * Set icon dimension.
     */
    public void setDimension(Dimension d) {
	// The values are taken as given. A zero width or height gives a scale of 0 in paintIcon, so
	// nothing visible is painted.
	width = d.width;
	height = d.height;
    }

    /*
     * The actual renderer.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
	// Works on a copy so the antialiasing hint, translation and scale set below stay off the
	// caller's Graphics; the copy is disposed at the end.
	Graphics2D g2d = (Graphics2D) g.create();
	g2d.setRenderingHint
	    (RenderingHints.KEY_ANTIALIASING,
	     RenderingHints.VALUE_ANTIALIAS_ON);
	g2d.translate(x, y);
	// Worked example: for a 32x32 dimension, coef1 = 32/112, about 0.286, and coef2 = 32/128 =
	// 0.25. The minimum, 0.25, turns the 112x128 box into 28x32 and leaves 4 pixels unused on the
	// right.
	double coef1 = (double) this.width / (double) getOrigWidth();
	double coef2 = (double) this.height / (double) getOrigHeight();
	double coef = Math.min(coef1, coef2);
	g2d.scale(coef, coef);
	// Applied after the scale, so the shift is in source units. Source point (10, 1) maps to (x,
	// y), and with a scale of 0.25, source (122, 129) maps to (x + 28, y + 32).
	g2d.translate(-getOrigX(), -getOrigY());
	// paint draws in source coordinates and relies on this transform for placement and size.
	paint(g2d);
	g2d.dispose();
    }
}
