/*
 * Draws a fixed vector picture and serves it as a Flamingo ResizableIcon that can be shown at any
 * size: a grey square with a black border, a blue radial-gradient circle with a dashed black rim
 * over it, and a green shaded circle with a white, black-outlined plus sign. The static paint
 * method draws the picture in a 128×127 source coordinate space. paintIcon scales that space to
 * the width and height last set through the constructor or setDimension. Shapes are painted in
 * order, so each later layer covers the ones before it.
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
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class pe_add_stage implements ResizableIcon {
	/**
	 * Current display size in pixels; it starts at the source size and is replaced wholesale by
	 * setDimension.
	 */
	int width;
	int height;

	public pe_add_stage() {
		this.width = getOrigWidth();
		this.height = getOrigHeight();
	}
	/**
	 * Draws in source coordinates with whatever transform g already holds. Callers that want a
	 * scaled result, like paintIcon, must scale g first.
	 */
	public static void paint(Graphics2D g) {
		 // A caller's translucency is carried into every layer, but only when the current
		 // composite is SRC_OVER; any other rule falls back to fully opaque.
		 float origAlpha = 1.0f;
		 Composite origComposite = g.getComposite();
		 if (origComposite instanceof AlphaComposite) {
		     AlphaComposite origAlphaComposite = 
		         (AlphaComposite)origComposite;
		     if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
		       origAlpha = origAlphaComposite.getAlpha();
		     }
		 }
		 AffineTransform defaultTransform = g.getTransform();
		 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		 // Each _atN_ saves the transform before a nested group. The transforms pushed in this
		 // method are all identities, so every shape below is drawn in the same source
		 // coordinates.
		 AffineTransform _at1_ = g.getTransform();
		 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha)); 
		 AffineTransform _at2_ = g.getTransform();
		 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha)); 
		 AffineTransform _at3_ = g.getTransform();
		 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha)); 
		 AffineTransform _at4_ = g.getTransform();
		 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha)); 
		 AffineTransform _at5_ = g.getTransform();
		 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 // grey square with black border
		 Rectangle2D.Double rect = new Rectangle2D.Double(1.0, 43.779998779296875, 82.94000244140625, 82.94000244140625);
		 // The square spans x 1 to about 83.94 and y about 43.78 to 126.72. Being drawn first, it
		 // lies under everything else.
		 g.setPaint(new Color(209, 210, 211, 255));		
		 g.fill(rect);
		 g.setPaint(new Color(1, 1, 1, 255));		
		 // The 3-unit stroke is centred on the rectangle's edge, so 1.5 units of the border fall
		 // outside the filled area.
		 g.setStroke(new BasicStroke(3.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,null,0.0f));
		 g.draw(rect);

		 g.setTransform(_at5_);
		 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha)); 
		 AffineTransform _at6_ = g.getTransform();
		 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha)); 
		 AffineTransform _at7_ = g.getTransform();
		 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 // blue circle with dashed black border
		 RadialGradientPaint radialGradientPaint = new RadialGradientPaint(
		    new Point2D.Double(37.66699981689453, 94.83300018310547), 
		    35.667900085449219f,		    new Point2D.Double(37.66699981689453, 94.83300018310547),		    new float[] { 0.0f,0.15929999f,0.30690002f,0.44990003f,0.59010005f,0.72830004f,0.86409998f,0.99720001f,1.0f },		    new Color[] { new Color(41, 171, 226, 255),new Color(41, 169, 224, 255),new Color(40, 162, 219, 255),new Color(39, 150, 210, 255),new Color(38, 134, 198, 255),new Color(36, 116, 183, 255),new Color(33, 95, 168, 255),new Color(33, 69, 152, 255),new Color(33, 68, 151, 255) },		    MultipleGradientPaint.CycleMethod.NO_CYCLE,
		    MultipleGradientPaint.ColorSpaceType.SRGB,		    new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 // The circle is centred at about (43.22, 86.32), with radius 32.625. The gradient centre
		 // (37.67, 94.83) sits below and left of it, so the lightest blue is off-centre.
		 Ellipse2D.Double ellipse = new Ellipse2D.Double(10.596000671386719, 53.696998596191406, 65.25, 65.25);
		 g.setPaint(radialGradientPaint);		
		 g.fill(ellipse);
		 g.setPaint(new Color(1, 1, 1, 255));		
		 // A single dash length of 8 means 8 units drawn and then 8 skipped. The 7-unit width
		 // straddles the circle's edge.
		 g.setStroke(new BasicStroke(7.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,new float[] { 8.0f },0.0f));
		 g.draw(ellipse);

		 // Unwinding goes back to _at4_, so the next group starts from the transform saved before
		 // the blue-circle group.
		 g.setTransform(_at7_);
		 g.setTransform(_at6_);
		 g.setTransform(_at4_);
		 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha)); 
		 AffineTransform _at8_ = g.getTransform();
		 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha)); 
		 AffineTransform _at9_ = g.getTransform();
		 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha)); 
		 AffineTransform _at10_ = g.getTransform();
		 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 // green circle
		 RadialGradientPaint greenPaint = new RadialGradientPaint(
		    new Point2D.Double(88.0, 41.184600830078125), 39.9995f,
		    new Point2D.Double(88.0, 41.184600830078125),
		    new float[] { 0.0f, 0.0019f, 0.2137f, 0.4139f, 0.5972f, 0.7576f, 0.8776f, 1.0f },
		    new Color[] { new Color(216, 224, 40, 255), new Color(215, 224, 40, 255), new Color(168, 207, 58, 255),
		        new Color(129, 195, 67, 255), new Color(97, 187, 71, 255), new Color(72, 183, 74, 255),
		        new Color(61, 181, 74, 255), new Color(4, 105, 56, 255) },
		    MultipleGradientPaint.CycleMethod.NO_CYCLE,
		    MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 // The gradient centre and radius (about 40) match the circle centre (88, 41.186) and
		 // radius 40. The colours therefore run from the centre out to the rim.
		 g.setPaint(greenPaint);
		 g.fill(new Ellipse2D.Double(48.0, 1.1860008239746094, 80.0, 80.0));

		 g.setTransform(_at10_);
		 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha)); 
		 AffineTransform _at11_ = g.getTransform();
		 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 // inner glow of the green circle
		 RadialGradientPaint glowPaint = new RadialGradientPaint(
		    new Point2D.Double(87.99800109863281, 41.18550109863281), 35.2388f,
		    new Point2D.Double(87.99800109863281, 41.18550109863281),
		    new float[] { 0.0969f, 0.1874f, 0.3199f, 0.4782f, 0.6565f, 0.8491f, 0.8776f },
		    new Color[] { new Color(216, 224, 43, 255), new Color(208, 219, 46, 225), new Color(189, 207, 53, 182),
		        new Color(158, 191, 60, 130), new Color(115, 172, 66, 72), new Color(37, 151, 71, 9),
		        new Color(1, 149, 71, 0) },
		    MultipleGradientPaint.CycleMethod.NO_CYCLE,
		    MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 g.setPaint(glowPaint);
		 // The glow has radius about 35.24. Its last stop, at 0.8776, is fully transparent at
		 // about 30.93 units, so the outer ring of the glow leaves the green below untouched.
		 // Inside the first stop (0.0969), the first colour is used.
		 g.fill(new Ellipse2D.Double(52.76000213623047, 5.947002410888672, 70.47799682617188, 70.47799682617188));

		 g.setTransform(_at11_);
		 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha)); 
		 AffineTransform _at12_ = g.getTransform();
		 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 // top highlight
		 LinearGradientPaint highlightPaint = new LinearGradientPaint(
		    new Point2D.Double(88.17970275878906, 41.73680114746094),
		    new Point2D.Double(88.17970275878906, 8.103500366210938), new float[] { 0.4286f, 1.0f },
		    new Color[] { new Color(255, 255, 255, 0), new Color(255, 255, 255, 255) },
		    MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
		    new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 // This is a dome over the upper part of the green circle. The gradient runs from y 41.74
		 // (transparent) to y 8.10 (opaque white). With the 0.4286 stop, the white only starts to
		 // show above about y 27.3.
		 GeneralPath path = new GeneralPath();
		 path.moveTo(119.075, 29.169);
		 path.curveTo(119.075, 31.298, 118.612, 33.353, 117.75, 35.289);
		 path.curveTo(113.905, 43.938004, 62.34, 43.876, 58.553, 35.162003);
		 path.curveTo(57.726, 33.262, 57.284, 31.251003, 57.284, 29.169003);
		 path.curveTo(57.284, 17.534002, 71.115, 8.104002, 88.178, 8.104002);
		 path.curveTo(105.241, 8.104, 119.075, 17.534, 119.075, 29.169);
		 path.closePath();
		 g.setPaint(highlightPaint);
		 g.fill(path);

		 g.setTransform(_at12_);
		 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha)); 
		 AffineTransform _at13_ = g.getTransform();
		 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 // bottom shading
		 LinearGradientPaint shadePaint = new LinearGradientPaint(
		    new Point2D.Double(-358.80029296875, 83.2217025756836),
		    new Point2D.Double(-358.80029296875, 49.58980178833008), new float[] { 0.4286f, 0.6291f, 0.8326f, 1.0f },
		    new Color[] { new Color(61, 181, 74, 0), new Color(39, 162, 73, 45), new Color(17, 152, 72, 90),
		        new Color(1, 149, 71, 128) },
		    MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
		    new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -270.6201f, 124.8398f));
		 // The gradient points are given in a flipped space. The paint transform maps x -358.80 to
		 // 88.18, y 83.22 to about 41.62, and y 49.59 to about 75.25. The darkest stop (alpha 128)
		 // therefore lands on the bottom of this bowl shape, at y 75.25.
		 GeneralPath shadePath = new GeneralPath();
		 shadePath.moveTo(57.284, 54.187);
		 shadePath.curveTo(57.284, 52.057, 57.746002, 50.004, 58.606, 48.065);
		 shadePath.curveTo(62.454, 39.419, 114.022, 39.481, 117.808, 48.192997);
		 shadePath.curveTo(118.631, 50.091995, 119.075, 52.104996, 119.075, 54.186996);
		 shadePath.curveTo(119.075, 65.822, 105.243996, 75.25099, 88.17799, 75.25099);
		 shadePath.curveTo(71.116, 75.251, 57.284, 65.821, 57.284, 54.187);
		 shadePath.closePath();
		 g.setPaint(shadePaint);
		 g.fill(shadePath);

		 g.setTransform(_at13_);
		 g.setTransform(_at9_);
		 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha)); 
		 AffineTransform _at14_ = g.getTransform();
		 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha)); 
		 AffineTransform _at15_ = g.getTransform();
		 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 // white plus sign
		 GeneralPath plusPath = new GeneralPath();
		 // The plus has arms about 15.6 units wide. The vertical arm runs from x 80.18 to 95.80,
		 // and the horizontal arm from y 33.38 to 48.99. Its small curves round each corner.
		 plusPath.moveTo(81.307, 66.127);
		 plusPath.curveTo(80.684, 66.127, 80.181, 65.622, 80.181, 65.0);
		 plusPath.lineTo(80.181, 48.993);
		 plusPath.lineTo(64.175, 48.993);
		 plusPath.curveTo(63.553, 48.993, 63.048004, 48.488, 63.048004, 47.863);
		 plusPath.lineTo(63.048004, 34.504);
		 plusPath.curveTo(63.048004, 33.882, 63.553005, 33.376003, 64.175, 33.376003);
		 plusPath.lineTo(80.181, 33.376003);
		 plusPath.lineTo(80.181, 17.37);
		 plusPath.curveTo(80.181, 16.747002, 80.684, 16.242, 81.307, 16.242);
		 plusPath.lineTo(94.671, 16.242);
		 plusPath.curveTo(95.294, 16.242, 95.799995, 16.747, 95.799995, 17.37);
		 plusPath.lineTo(95.799995, 33.378);
		 plusPath.lineTo(111.82199, 33.378);
		 plusPath.curveTo(112.44599, 33.378, 112.94899, 33.882, 112.94899, 34.505997);
		 plusPath.lineTo(112.94899, 47.864998);
		 plusPath.curveTo(112.94899, 48.489998, 112.44599, 48.992996, 111.82199, 48.992996);
		 plusPath.lineTo(95.8, 48.992996);
		 plusPath.lineTo(95.8, 65.00099);
		 plusPath.curveTo(95.8, 65.62299, 95.29401, 66.12899, 94.671005, 66.12899);
		 plusPath.lineTo(81.307, 66.127);
		 plusPath.lineTo(81.307, 66.127);
		 plusPath.closePath();
		 g.setPaint(new Color(255, 255, 255, 255));
		 g.fill(plusPath);

		 g.setTransform(_at15_);
		 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha)); 
		 AffineTransform _at16_ = g.getTransform();
		 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		 // black outline of the plus sign
		 GeneralPath outlinePath = new GeneralPath();
		 // This first contour traces the plus sign's inner edge in one direction. The second
		 // contour, starting at the next moveTo, traces an outer edge in the opposite direction.
		 outlinePath.moveTo(94.671, 17.37);
		 outlinePath.lineTo(94.671, 34.506);
		 outlinePath.lineTo(111.822, 34.506);
		 outlinePath.lineTo(111.822, 47.865);
		 outlinePath.lineTo(94.671, 47.865);
		 outlinePath.lineTo(94.671, 65.001);
		 outlinePath.lineTo(81.307, 65.001);
		 outlinePath.lineTo(81.307, 47.863);
		 outlinePath.lineTo(64.175, 47.863);
		 outlinePath.lineTo(64.175, 34.504);
		 outlinePath.lineTo(81.30701, 34.504);
		 outlinePath.lineTo(81.30701, 17.37);
		 outlinePath.lineTo(94.671, 17.37);
		 // GeneralPath defaults to the non-zero winding rule, so the opposite windings cancel
		 // inside the inner contour. Only the band between the two contours is filled. On the
		 // right arm that band runs from x 94.67 to 96.93, straddling the white plus's edge at
		 // 95.80.
		 outlinePath.moveTo(94.671, 15.115);
		 outlinePath.lineTo(81.307, 15.115);
		 outlinePath.curveTo(80.063995, 15.115, 79.053, 16.124, 79.053, 17.369999);
		 outlinePath.lineTo(79.053, 32.249);
		 outlinePath.lineTo(64.175, 32.249);
		 outlinePath.curveTo(62.929005, 32.249, 61.921, 33.259, 61.921, 34.506);
		 outlinePath.lineTo(61.921, 47.865);
		 outlinePath.curveTo(61.921, 49.112003, 62.929, 50.123, 64.175, 50.123);
		 outlinePath.lineTo(79.053, 50.123);
		 outlinePath.lineTo(79.053, 65.001);
		 outlinePath.curveTo(79.053, 66.246, 80.064, 67.256, 81.307, 67.256);
		 outlinePath.lineTo(94.671, 67.256);
		 outlinePath.curveTo(95.918, 67.256, 96.92799, 66.245995, 96.92799, 65.001);
		 outlinePath.lineTo(96.92799, 50.121);
		 outlinePath.lineTo(111.823, 50.121);
		 outlinePath.curveTo(113.067, 50.121, 114.077995, 49.111, 114.077995, 47.863);
		 outlinePath.lineTo(114.077995, 34.504);
		 outlinePath.curveTo(114.077995, 33.259003, 113.06699, 32.248, 111.823, 32.248);
		 outlinePath.lineTo(96.928, 32.248);
		 outlinePath.lineTo(96.928, 17.37);
		 outlinePath.curveTo(96.928, 16.124, 95.918, 15.115, 94.671, 15.115);
		 outlinePath.lineTo(94.671, 15.115);
		 outlinePath.closePath();
		 g.setPaint(new Color(1, 1, 1, 255));
		 g.fill(outlinePath);

		 // The saved transforms are restored from innermost to outermost. The method ends on the
		 // transform g had on entry.
		 g.setTransform(_at16_);
		 g.setTransform(_at14_);
		 g.setTransform(_at8_);
		 g.setTransform(_at3_);
		 g.setTransform(_at2_);
		 g.setTransform(_at1_);
		 g.setTransform(defaultTransform);
	}

		/**
		 * With getOrigY, these give the source point placed at the icon's top-left corner.
		 * paintIcon shifts the drawing by their negatives, so a Y of 2 moves the picture up 2
		 * source units.
		 */
		public static int getOrigX() {
			return 0;
		}

		public static int getOrigY() {
			return 2;
		}

	    /**
	     * This is the source-space size that paintIcon divides by when computing the scale, and it
	     * is the constructor's starting size.
	     */
	    public static int getOrigWidth() {
	    	return 128;
	    }

	    public static int getOrigHeight() {
	    	return 127;
	    }
		/**
		 * This returns the current display size, not the source size.
		 */
		@Override
		public int getIconHeight() {
			return this.height;
		}
		@Override
		public int getIconWidth() {
			return this.width;
		}
		/**
		 * rt must be non-null. A zero width or height makes paintIcon's scale zero, so nothing
		 * visible is drawn.
		 */
		@Override
		public void setDimension(Dimension rt) {
			this.width = rt.width;
			this.height = rt.height;
		}

		/**
		 * x and y are device pixels for the icon's top-left corner in c.
		 */
		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			// This works on a copy of the caller's Graphics, so the hint, translation and scale
			// set here do not leak back to the caller.
			Graphics2D _g = (Graphics2D) g.create();
			   _g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			   // Translating before scaling keeps x and y in unscaled pixels.
			   _g.translate(x,y);
			   // The scale is uniform and uses the smaller ratio, so the picture keeps its
			   // proportions and fits inside both dimensions. For example, a 64×64 size gives
			   // min(64/128 = 0.5, 64/127 ≈ 0.504) = 0.5. Any leftover space stays at the bottom
			   // or right.
			   double scale = Math.min((double) this.width / getOrigWidth(), (double) this.height / getOrigHeight());
			   _g.scale(scale, scale);
			   _g.translate(-getOrigX(), -getOrigY());
			   paint(_g);
			   // The copy is disposed here. The caller's Graphics stays unaffected and usable.
			   _g.dispose();			
		}
}
