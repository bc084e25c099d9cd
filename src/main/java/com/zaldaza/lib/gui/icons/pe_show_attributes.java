/*
 * Draws a fixed vector icon through Java2D and plugs it into Flamingo's ResizableIcon, so it can
 * be rendered at any size. The static paint method holds every layer in a 128-unit design space: a
 * grey square with a black border, a blue gradient disc with a dashed black outline, a grey
 * gradient disc at lower right, a white glyph with a black outline, and a top highlight and bottom
 * shading. paintIcon sets a scale from the size stored by setDimension, then calls paint on a copy
 * of the caller's Graphics.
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
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances carry only the requested size; all drawing comes from the static paint method, so
 * every instance draws the same picture.
 */
public class pe_show_attributes implements ResizableIcon {

    /**
     * Both fields start at 128 because the initializers call the static size getters. They change
     * only through setDimension, and paintIcon reads them to work out its scale.
     */
    int width = getOrigWidth(); 
    int height = getOrigHeight();
    
	/**
	 * Draws every layer in design coordinates from about 0 to 128 on both axes, in order, with
	 * each later fill painted over the earlier ones. The caller sets the scale and offset on g
	 * beforehand, as paintIcon does.
	 */
	public static void paint(Graphics2D g) {

    
    		Shape shape = null;
    		Paint paint = null;
    		Stroke stroke = null;
    		
    		// Keep the alpha of an existing SRC_OVER composite
    		float origAlpha = 1.0f;
    		// Only an AlphaComposite using the SRC_OVER rule passes its alpha on. For example, a
    		// caller with SRC_OVER at 0.5 gets every layer drawn at half opacity, while any other
    		// composite leaves origAlpha at 1.0.
    		Composite origComposite = g.getComposite();
    		if (origComposite instanceof AlphaComposite) {
    			AlphaComposite origAlphaComposite = (AlphaComposite)(origComposite);
    			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
    				origAlpha = origAlphaComposite.getAlpha();	
    			}
    		}

    		// Saved so that the last step of the method can put the caller's transform back after
    		// all the nested groups.
    		AffineTransform defaultTransform = g.getTransform();

    		// Each group sets SRC_OVER again at the caller's alpha, so every fill and stroke
    		// blends over the one beneath it with the same opacity factor.
    		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
    		
    		// Each group saves the current transform, then concatenates its own matrix. All the
    		// matrices here are identity translations by zero, so coordinates stay unchanged, but
    		// each saved transform has to be restored in reverse order to keep the nesting
    		// balanced.
    		AffineTransform trans1 = g.getTransform();
    		g.transform(new AffineTransform( 1.0f,0.0f,0.0f,1.0f,-0.0f,-0.0f));
    		
    		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
    		
    		AffineTransform trans2 = g.getTransform();
    		g.transform(new AffineTransform( 1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    		
    		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
    		
    		AffineTransform trans3 = g.getTransform();
    		g.transform(new AffineTransform( 1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    		
    		// Background square filled at (2, 1.78) with a side of about 82.94, so it covers the
    		// upper-left part of the design space.
    		paint = new Color(209,210,211,255);
    		shape = new Rectangle2D.Double(2.0, 1.7799999713897705, 82.94000244140625, 82.94000244140625);
    		g.setPaint(paint);
    		g.fill(shape);
    		
    		paint = new Color(1,1,1,255);
    		// The 3-unit stroke is centred on the same square's edge, so it reaches 1.5 units
    		// inside and outside the fill. It is drawn after the fill so the border sits on top of
    		// it.
    		stroke = new BasicStroke(3.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
    		shape = new Rectangle2D.Double(2.0, 1.7799999713897705, 82.94000244140625, 82.94000244140625);
    		g.setPaint(paint);
    		g.setStroke(stroke);
    		g.draw(shape);
    		
    		g.setTransform(trans3);
    		
    		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
    		
    		AffineTransform trans4 = g.getTransform();
    		g.transform(new AffineTransform( 1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    		
    		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
    		
    		AffineTransform trans5 = g.getTransform();
    		g.transform(new AffineTransform( 1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    		
    		// The gradient centre (38.667, 52.833) differs from the disc centre (11.596 + 32.625,
    		// 11.697 + 32.625) = (44.221, 44.322), so the lightest blue sits below and left of the
    		// middle. The radius of 35.67 is larger than the disc radius of 32.625, so the darkest
    		// stop falls just outside the disc.
    		paint = new RadialGradientPaint( new Point2D.Double( 38.66699981689453, 52.83300018310547 ),  35.66790008544922f,  new Point2D.Double( 38.66699981689453, 52.83300018310547 ), new float[]{0.0f,0.1593f,0.3069f,0.4499f,0.5901f,0.7283f,0.8641f,0.9972f,1.0f},  new Color[]{new Color(41,171,226,255),new Color(41,169,224,255),new Color(40,162,219,255),new Color(39,150,210,255),new Color(38,134,198,255),new Color(36,116,183,255),new Color(33,95,168,255),new Color(33,69,152,255),new Color(33,68,151,255)},   MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,  new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f)  );
    		shape = new Ellipse2D.Double(11.596000671386719, 11.696998596191406, 65.25, 65.25);
    		g.setPaint(paint);
    		g.fill(shape);
    		
    		paint = new Color(1,1,1,255);
    		// A single dash entry of 8 makes the pattern alternate 8 units drawn and 8 units
    		// skipped. With butt caps, the 7-wide segments end squarely.
    		stroke = new BasicStroke(7.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[]{8.0f}, 0.0f);
    		shape = new Ellipse2D.Double(11.596000671386719, 11.696998596191406, 65.25, 65.25);
    		g.setPaint(paint);
    		g.setStroke(stroke);
    		g.draw(shape);
    		
    		// Restores go innermost first (trans5, then trans4, then trans2), closing the groups
    		// in the reverse of the order they were opened.
    		g.setTransform(trans5);
    		
    		g.setTransform(trans4);
    		
    		g.setTransform(trans2);
    		
    		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
    		
    		AffineTransform trans6 = g.getTransform();
    		g.transform(new AffineTransform( 1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    		
    		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
    		
    		AffineTransform trans7 = g.getTransform();
    		g.transform(new AffineTransform( 1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    		
    		// Disc centre (56 + 36, 56.001 + 36) = (92, 92.001) matches the gradient centre, and
    		// the gradient radius of 36 equals the disc radius. The seven stops therefore run from
    		// light grey at the middle to dark grey exactly at the rim.
    		paint = new RadialGradientPaint( new Point2D.Double( 92.0, 92.0 ),  36.0f,  new Point2D.Double( 92.0, 92.0 ), new float[]{0.0f,0.0707f,0.3128f,0.536f,0.7313f,0.8776f,1.0f},  new Color[]{new Color(230,231,232,255),new Color(220,221,222,255),new Color(188,190,192,255),new Color(165,167,170,255),new Color(152,154,157,255),new Color(147,149,152,255),new Color(88,89,91,255)},   MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,  new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f)  );
    		shape = new Ellipse2D.Double(56.0, 56.000999450683594, 72.0, 72.0);
    		g.setPaint(paint);
    		g.fill(shape);
    		
    		g.setTransform(trans7);
    		
    		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
    		
    		AffineTransform trans8 = g.getTransform();
    		g.transform(new AffineTransform( 1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    		
    		// Overlay on the grey disc that fades out: at radius 31.71, the last stop at 0.8776 is
    		// fully transparent from about 27.8 units outward. NO_CYCLE pads the first colour
    		// inside 0.0969, so the centre is solid grey.
    		paint = new RadialGradientPaint( new Point2D.Double( 92.0, 92.0009994506836 ),  31.714399337768555f,  new Point2D.Double( 92.0, 92.0009994506836 ), new float[]{0.0969f,0.2519f,0.4787f,0.7484f,0.8776f},  new Color[]{new Color(167,169,172,255),new Color(173,175,177,204),new Color(189,191,193,130),new Color(215,217,218,42),new Color(230,231,232,0)},   MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,  new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f)  );
    		shape = new Ellipse2D.Double(60.2859992980957, 60.2869987487793, 63.428001403808594, 63.428001403808594);
    		g.setPaint(paint);
    		g.fill(shape);
    		
    		g.setTransform(trans8);
    		
    		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
    		
    		AffineTransform trans9 = g.getTransform();
    		g.transform(new AffineTransform( 1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    		
    		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
    		
    		AffineTransform trans10 = g.getTransform();
    		g.transform(new AffineTransform( 1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    		
    		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
    		
    		AffineTransform trans11 = g.getTransform();
    		g.transform(new AffineTransform( 1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    		
    		// White glyph body, built from straight segments and cubic curves and closed back to
    		// its start. It is drawn before the black outline that follows, which overlaps its
    		// edge.
    		paint = new Color(255,255,255,255);
    		shape = new GeneralPath();
    		((GeneralPath) shape).moveTo(90.322, 119.801);
    		((GeneralPath) shape).curveTo(83.95, 119.801, 78.81, 118.286, 76.126, 116.868004);
    		((GeneralPath) shape).lineTo(75.09, 116.32101);
    		((GeneralPath) shape).lineTo(77.904, 104.86001);
    		((GeneralPath) shape).lineTo(79.584, 105.700005);
    		((GeneralPath) shape).curveTo(81.375, 106.59601, 85.575, 107.928, 89.801, 107.928);
    		((GeneralPath) shape).curveTo(92.844, 107.928, 97.994, 106.69, 97.994, 102.047005);
    		((GeneralPath) shape).curveTo(97.994, 100.426, 97.994, 95.492004, 85.84801, 95.492004);
    		((GeneralPath) shape).curveTo(83.396, 95.492004, 81.58201, 95.617004, 79.588005, 95.923004);
    		((GeneralPath) shape).lineTo(77.629005, 96.22401);
    		((GeneralPath) shape).lineTo(81.16701, 67.51401);
    		((GeneralPath) shape).lineTo(110.688, 67.51401);
    		((GeneralPath) shape).lineTo(110.688, 79.83401);
    		((GeneralPath) shape).lineTo(91.7, 79.83401);
    		((GeneralPath) shape).lineTo(91.093994, 84.17501);
    		((GeneralPath) shape).curveTo(91.524994, 84.155014, 91.979996, 84.14301, 92.48399, 84.14301);
    		((GeneralPath) shape).curveTo(97.94299, 84.14301, 102.786995, 85.49101, 106.12299, 87.93701);
    		((GeneralPath) shape).curveTo(110.36099, 90.79001, 112.62699, 95.42201, 112.62699, 101.30101);
    		((GeneralPath) shape).curveTo(112.626, 110.494, 104.965, 119.801, 90.322, 119.801);
    		((GeneralPath) shape).closePath();
    		g.setPaint(paint);
    		g.fill(shape);
    		
    		g.setTransform(trans11);
    		
    		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
    		
    		AffineTransform trans12 = g.getTransform();
    		g.transform(new AffineTransform( 1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    		
    		// Two subpaths: the second moveTo begins the outer contour without closing the inner
    		// one, which the fill closes implicitly. The inner top edge runs rightward (82.5 to
    		// 109.2) and the outer one leftward (112.2 to 79.8). Because they wind in opposite
    		// directions, the default non-zero rule fills only the band between them. At the right
    		// edge that band spans 109.188 to 112.188, centred on the white shape's edge at
    		// 110.688.
    		paint = new Color(0,0,0,255);
    		shape = new GeneralPath();
    		((GeneralPath) shape).moveTo(109.188, 69.014);
    		((GeneralPath) shape).lineTo(109.188, 78.334);
    		((GeneralPath) shape).lineTo(90.396, 78.334);
    		((GeneralPath) shape).lineTo(89.354004, 85.791);
    		((GeneralPath) shape).curveTo(90.396, 85.717, 91.29201, 85.643, 92.484, 85.643);
    		((GeneralPath) shape).curveTo(97.108, 85.643, 101.880005, 86.686, 105.236, 89.146996);
    		((GeneralPath) shape).curveTo(108.89, 91.607994, 111.127, 95.632996, 111.127, 101.300995);
    		((GeneralPath) shape).curveTo(111.127, 110.323, 103.372, 118.300995, 90.323, 118.300995);
    		((GeneralPath) shape).curveTo(84.431, 118.300995, 79.509995, 116.95899, 76.826996, 115.54199);
    		((GeneralPath) shape).lineTo(78.913994, 107.04199);
    		((GeneralPath) shape).curveTo(81.00299, 108.08599, 85.40199, 109.42799, 89.801994, 109.42799);
    		((GeneralPath) shape).curveTo(94.49899, 109.42799, 99.494995, 107.19199, 99.494995, 102.047);
    		((GeneralPath) shape).curveTo(99.494995, 97.050995, 95.54199, 93.992, 85.849, 93.992);
    		((GeneralPath) shape).curveTo(83.165, 93.992, 81.302, 94.142, 79.362, 94.439995);
    		((GeneralPath) shape).lineTo(82.495, 69.01299);
    		((GeneralPath) shape).lineTo(109.188, 69.01299);
    		((GeneralPath) shape).moveTo(112.188, 66.014);
    		((GeneralPath) shape).lineTo(109.188, 66.014);
    		((GeneralPath) shape).lineTo(82.493, 66.014);
    		((GeneralPath) shape).lineTo(79.84, 66.014);
    		((GeneralPath) shape).lineTo(79.516, 68.647);
    		((GeneralPath) shape).lineTo(76.382996, 94.074005);
    		((GeneralPath) shape).lineTo(75.898994, 98.008);
    		((GeneralPath) shape).lineTo(79.815994, 97.406006);
    		((GeneralPath) shape).curveTo(81.729, 97.11301, 83.477, 96.993004, 85.84799, 96.993004);
    		((GeneralPath) shape).curveTo(96.49399, 96.993004, 96.49399, 100.798004, 96.49399, 102.048004);
    		((GeneralPath) shape).curveTo(96.49399, 106.379005, 90.07399, 106.429, 89.80099, 106.429);
    		((GeneralPath) shape).curveTo(85.833984, 106.429, 81.91899, 105.192, 80.25399, 104.36);
    		((GeneralPath) shape).lineTo(76.89599, 102.681);
    		((GeneralPath) shape).lineTo(76.0, 106.327);
    		((GeneralPath) shape).lineTo(73.913, 114.827);
    		((GeneralPath) shape).lineTo(73.354004, 117.101006);
    		((GeneralPath) shape).lineTo(75.425, 118.19501);
    		((GeneralPath) shape).curveTo(79.108, 120.13901, 84.677, 121.30001, 90.321, 121.30001);
    		((GeneralPath) shape).curveTo(105.948, 121.30001, 114.125, 111.23801, 114.125, 101.30001);
    		((GeneralPath) shape).curveTo(114.125, 94.92201, 111.647, 89.87101, 106.96, 86.69101);
    		((GeneralPath) shape).curveTo(103.44, 84.13101, 98.434, 82.69901, 92.821, 82.64401);
    		((GeneralPath) shape).lineTo(93.005, 81.333015);
    		((GeneralPath) shape).lineTo(109.187, 81.333015);
    		((GeneralPath) shape).lineTo(112.187, 81.333015);
    		((GeneralPath) shape).lineTo(112.187, 78.333015);
    		((GeneralPath) shape).lineTo(112.187, 69.013016);
    		((GeneralPath) shape).lineTo(112.187, 66.014);
    		((GeneralPath) shape).lineTo(112.188, 66.014);
    		((GeneralPath) shape).closePath();
    		g.setPaint(paint);
    		g.fill(shape);
    		
    		g.setTransform(trans12);
    		
    		g.setTransform(trans10);
    		
    		g.setTransform(trans9);
    		
    		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
    		
    		AffineTransform trans13 = g.getTransform();
    		g.transform(new AffineTransform( 1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    		
    		// Highlight over the upper half of the grey disc. The gradient runs upward from y
    		// 88.50 to y 58.23 (the path's top). At fraction 0.4286 it is still transparent, that
    		// is at y ≈ 88.50 − 0.4286 × 30.27 ≈ 75.5, and it becomes opaque white at the top.
    		paint = new LinearGradientPaint( new Point2D.Double( 92.16310119628906, 88.49610137939453 ),  new Point2D.Double( 92.16310119628906, 58.227500915527344 ), new float[]{0.4286f,1.0f},  new Color[]{new Color(255,255,255,0),new Color(255,255,255,255)},   MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,  new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f)  );
    		shape = new GeneralPath();
    		((GeneralPath) shape).moveTo(119.97, 77.186);
    		((GeneralPath) shape).curveTo(119.97, 79.102, 119.553, 80.951996, 118.777, 82.694);
    		((GeneralPath) shape).curveTo(115.316, 90.478, 68.906006, 90.422, 65.5, 82.58);
    		((GeneralPath) shape).curveTo(64.756, 80.87, 64.357, 79.059006, 64.357, 77.186005);
    		((GeneralPath) shape).curveTo(64.357, 66.715004, 76.805, 58.228004, 92.163, 58.228004);
    		((GeneralPath) shape).curveTo(107.521, 58.228004, 119.97, 66.715, 119.97, 77.186);
    		((GeneralPath) shape).closePath();
    		g.setPaint(paint);
    		g.fill(shape);
    		
    		g.setTransform(trans13);
    		
    		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
    		
    		AffineTransform trans14 = g.getTransform();
    		g.transform(new AffineTransform( 1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
    		
    		// The gradient points are given in a flipped space and mapped by x' = −x − 270.62, y'
    		// = −y + 124.84. So (−362.78, 28.45) becomes (92.16, 96.39) and (−362.78, −1.82)
    		// becomes (92.16, 126.66). The shading therefore darkens downward to alpha 128 at the
    		// bottom of this path.
    		paint = new LinearGradientPaint( new Point2D.Double( -362.783203125, 28.448699951171875 ),  new Point2D.Double( -362.783203125, -1.8202999830245972 ), new float[]{0.4286f,0.5836f,0.7394f,0.8826f,1.0f},  new Color[]{new Color(209,211,212,0),new Color(183,185,187,35),new Color(163,165,167,69),new Color(151,153,156,101),new Color(147,149,152,128)},   MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,  new AffineTransform(-1.0f,0.0f,0.0f,-1.0f,-270.6201f,124.8398f)  );
    		shape = new GeneralPath();
    		((GeneralPath) shape).moveTo(64.356, 107.702);
    		((GeneralPath) shape).curveTo(64.356, 105.784004, 64.772, 103.936005, 65.546005, 102.192);
    		((GeneralPath) shape).curveTo(69.01, 94.41, 115.420006, 94.466, 118.826004, 102.307);
    		((GeneralPath) shape).curveTo(119.569, 104.016, 119.969, 105.828, 119.969, 107.701996);
    		((GeneralPath) shape).curveTo(119.969, 118.173, 107.520004, 126.659996, 92.161, 126.659996);
    		((GeneralPath) shape).curveTo(76.806, 126.66, 64.356, 118.173, 64.356, 107.702);
    		((GeneralPath) shape).closePath();
    		g.setPaint(paint);
    		g.fill(shape);
    		
    		// The closing restores unwind the outer groups, ending at trans1, the transform as it
    		// stood after the first composite was set.
    		g.setTransform(trans14);
    		
    		g.setTransform(trans6);
    		
    		g.setTransform(trans1);
    		
    		// Returns g to the transform it had on entry, so the caller's scale and translation
    		// stay in force for anything drawn after paint.
    		g.setTransform(defaultTransform);
    }

    /**
     * The design-space point (1, 1) is the icon's origin. paintIcon subtracts these values so that
     * this point lands at the requested x and y.
     */
    public static int getOrigX() {
        return 1;
    }

    public static int getOrigY() {
        return 1;
    }

    /**
     * Native design size. Together with the stored width and height, it sets the scale factor in
     * paintIcon.
     */
    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 128;
    }

    @Override
    public int getIconHeight() {
        // Returns the size last given to setDimension, or 128 if none was given.
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void setDimension(Dimension dimension) {
        // A null dimension throws a NullPointerException here. A zero width or height gives a
        // scale of 0 in paintIcon, so nothing visible is drawn.
        this.width = dimension.width;
        this.height = dimension.height;
    }

    @Override
    public void paintIcon(Component component, Graphics g, int x, int y) {
        // Drawing goes to a copy, so the antialiasing hint, the translations, the scale and the
        // composite set by paint stay off the caller's Graphics.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // The smaller ratio keeps the aspect ratio. For example, with width 64 and height 32, the
        // ratios are 0.5 and 0.25, so the scale is 0.25. The 128-unit design becomes 32×32 and is
        // drawn from the top-left corner of the area, not centred in it.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // The translate runs after the scale, so the offset is in design units. The point (1, 1)
        // maps to (x, y) at any scale.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Releases the copy made by create. The caller's Graphics remains usable.
        g2d.dispose();
    }
}
