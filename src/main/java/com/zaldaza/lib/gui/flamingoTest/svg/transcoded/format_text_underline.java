/*
 * Draws an A-shaped letter over an underline bar with a soft elliptical shadow beneath, using
 * Java2D paths, gradient paints and alpha composites, and offers the drawing as a resizable icon.
 * The static paint method draws in a fixed 47 by 44 unit space. paintIcon works on a copy of the
 * graphics context: it moves to the requested position, scales uniformly to fit the size last
 * given to setDimension, and then calls paint. The width and height fields are the only instance
 * state.
 */
package com.zaldaza.lib.gui.flamingoTest.svg.transcoded;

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
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class format_text_underline implements ResizableIcon {
	 /**
	  * The icon's default size is the design size of 47 by 44 until setDimension replaces it.
	  */
	 int width = getOrigWidth();
	 int height = getOrigHeight();

	 /**
	  * Layers are painted back to front: shadow, letter fill, letter outline, two letter
	  * highlights, bar fill, bar outline, bar highlight. Each group saves the current transform
	  * and restores it after drawing.
	  */
	 public static void paint(Graphics2D g) {
	Object shadowPaint = null;
	Object shadowStrokePaint = null;
	Object outerBorderPaint = null;
	float effectAlpha1 = 1f;
	// The alpha of an incoming SRC_OVER composite is multiplied into every layer's opacity. For
	// example, with a caller alpha of 0.5 the shadow layer draws at 0.15 × 0.5 = 0.075. Any other
	// composite rule leaves the factor at 1.
	Composite alphaComposite1 = g.getComposite();
	if (alphaComposite1 instanceof AlphaComposite) {
	    AlphaComposite ac = (AlphaComposite) alphaComposite1;
	    if (ac.getRule() == AlphaComposite.SRC_OVER) {
	        effectAlpha1 = ac.getAlpha();
	    }
	}
	// This saved transform is restored as the last step, so the caller's transform is the same
	// after painting.
	AffineTransform defaultTransform$ = g.getTransform();
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha1)));
	AffineTransform transform$ = g.getTransform();
	// The identity matrix leaves the transform unchanged. The call pairs with the saved transform
	// to mark a nested group.
	g.transform(new AffineTransform(1f, 0f,0f, 1f, 0f, 0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha1)));
	AffineTransform transform = g.getTransform();
	g.transform(new AffineTransform(1f, 0f,0f, 1f, 0f, 0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (0.15f * effectAlpha1)));
	// shadow ellipse under the letter
	AffineTransform transform2 = g.getTransform();
	// This stretches the ellipse horizontally by about 1.47, squashes it vertically to about 0.54
	// and shifts it. Its centre (24.84, 36.42) maps to about (23.75, 40.42), just below the
	// letter's base at y 39.5.
	g.transform(new AffineTransform(1.470144f, 0f,0f, 0.535474f, -12.76416f, 20.91534f));
	// The radius matches the ellipse's horizontal half-width, (40.48 − 9.19) / 2 ≈ 15.64, so the
	// gradient fades from opaque black at the centre to fully transparent at the edge.
	RadialGradientPaint radialGradientPaint1 = new RadialGradientPaint(
	    new Point2D.Double(24.837125778198242, 36.421127319335938), 15.644737f,
	    new Point2D.Double(24.837125778198242, 36.421127319335938), new float[] {0.0f,1.0f},
	    new Color[] {new Color(0, 0, 0, 255),new Color(0, 0, 0, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
	    MultipleGradientPaint.ColorSpaceType.SRGB,
	    new AffineTransform(1f, 0f,0f, 0.536723f, 6.419148e-15f, 16.87306f));
	
	GeneralPath path1 = new GeneralPath();
	path1.moveTo(40.48186, 36.421127);
	path1.curveTo(40.483814, 39.421745, 37.50237, 42.19488, 32.66107, 43.69549);
	path1.curveTo(27.81977, 45.196106, 21.854479, 45.196106, 17.01318, 43.69549);
	path1.curveTo(12.17188, 42.19488, 9.190436, 39.421745, 9.192389, 36.421127);
	path1.curveTo(9.190436, 33.42051, 12.17188, 30.647373, 17.01318, 29.14676);
	path1.curveTo(21.854479, 27.646149, 27.81977, 27.646149, 32.66107, 29.14676);
	path1.curveTo(37.50237, 30.647373, 40.483814, 33.42051, 40.48186, 36.421127);
	path1.closePath();
	g.setPaint(radialGradientPaint1);
	g.fill(path1);
	g.setTransform(transform2);
	g.setTransform(transform);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha1)));
	AffineTransform transform1 = g.getTransform();
	g.transform(new AffineTransform(1f, 0f,0f, 1f, 0f, 0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha1)));
	AffineTransform transform3 = g.getTransform();
	g.transform(new AffineTransform(1f, 0f,0f, 1f, 0f, 0f));
	LinearGradientPaint linearGradientPaint1 = new LinearGradientPaint(
	    new Point2D.Double(29.033241271972656, 36.445209503173828), new Point2D.Double(14.333789825439453, 9.459654808044434),
	    new float[] {0.0f,1.0f}, new Color[] {new Color(73, 127, 198, 255),new Color(144, 179, 217, 255)},
	    MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
	    new AffineTransform(1f, 0f,0f, 1f, 0f, -1f));
	
	// The inner triangle runs the opposite way round from the outer outline. Under GeneralPath's
	// default non-zero winding rule it is left unfilled and forms the letter's counter.
	GeneralPath path2 = new GeneralPath();
	path2.moveTo(20.0, 2.5);
	path2.lineTo(5.0, 39.5);
	path2.lineTo(11.0, 39.5);
	path2.lineTo(14.25, 31.5);
	path2.lineTo(33.75, 31.5);
	path2.lineTo(37.0, 39.5);
	path2.lineTo(43.0, 39.5);
	path2.lineTo(28.0, 2.5);
	path2.lineTo(20.0, 2.5);
	path2.closePath();
	path2.moveTo(24.0, 7.5);
	path2.lineTo(31.71875, 26.5);
	path2.lineTo(16.28125, 26.5);
	path2.lineTo(24.0, 7.5);
	path2.closePath();
	g.setPaint(linearGradientPaint1);
	g.fill(path2);
	// This gradient uses darker blues than the fill, so the 1-unit stroke gives the letter a
	// defined edge.
	LinearGradientPaint linearGradientPaint20 = new LinearGradientPaint(
	    new Point2D.Double(22.125, 34.962810516357422), new Point2D.Double(22.125, 6.25),
	    new float[] {0.0f,1.0f}, new Color[] {new Color(42, 83, 135, 255),new Color(52, 101, 164, 255)},
	    MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
	    new AffineTransform(1f, 0f,0f, 1f, 0f, 2f));
	
	BasicStroke basicStroke20 = new BasicStroke(1f, BasicStroke.CAP_BUTT,
	    BasicStroke.JOIN_MITER, 4f, null, 0f);
	// This uses the same coordinates as the fill path, so the stroke is centred on the fill's
	// edge. The half-unit coordinates let a 1-unit line land on whole pixels at scale 1.
	GeneralPath path20 = new GeneralPath();
	path20.moveTo(20.0, 2.5);
	path20.lineTo(5.0, 39.5);
	path20.lineTo(11.0, 39.5);
	path20.lineTo(14.25, 31.5);
	path20.lineTo(33.75, 31.5);
	path20.lineTo(37.0, 39.5);
	path20.lineTo(43.0, 39.5);
	path20.lineTo(28.0, 2.5);
	path20.lineTo(20.0, 2.5);
	path20.closePath();
	path20.moveTo(24.0, 7.5);
	path20.lineTo(31.71875, 26.5);
	path20.lineTo(16.28125, 26.5);
	path20.lineTo(24.0, 7.5);
	path20.closePath();
	g.setPaint(linearGradientPaint20);
	g.setStroke(basicStroke20);
	g.draw(path20);
	g.setTransform(transform3);
	// Highlights draw at 60% of the caller's alpha so the blue underneath shows through.
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (0.6f * effectAlpha1)));
	AffineTransform transform4 = g.getTransform();
	g.transform(new AffineTransform(1f, 0f,0f, 1f, 0f, 0f));
	LinearGradientPaint linearGradientPaint2 = new LinearGradientPaint(
	    new Point2D.Double(19.891792297363281, 16.114627838134766), new Point2D.Double(21.506843566894531, 85.696807861328125),
	    new float[] {0.0f,1.0f}, new Color[] {new Color(255, 255, 255, 255),new Color(179, 179, 179, 0)},
	    MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
	    new AffineTransform(1f, 0f,0f, 1f, 0f, -1f));
	
	BasicStroke basicStroke2 = new BasicStroke(1f, BasicStroke.CAP_BUTT,
	    BasicStroke.JOIN_MITER, 4f, null, 0f);
	// This outline sits about one unit inside the letter's outer edge; for example, the bottom
	// runs at 38.5 against 39.5. The closing curve's control points equal its endpoints, so it
	// draws a straight segment.
	GeneralPath path3 = new GeneralPath();
	path3.moveTo(10.5, 38.5);
	path3.lineTo(6.646263, 38.5);
	path3.lineTo(20.682829, 3.5);
	path3.lineTo(27.353737, 3.5);
	path3.lineTo(41.68283, 38.5);
	path3.lineTo(37.865658, 38.5);
	path3.lineTo(34.403564, 30.469063);
	path3.lineTo(13.523417, 30.368273);
	path3.curveTo(13.523417, 30.368273, 10.5, 38.5, 10.5, 38.5);
	path3.closePath();
	g.setPaint(linearGradientPaint2);
	g.setStroke(basicStroke2);
	g.draw(path3);
	g.setTransform(transform4);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (0.47802198f * effectAlpha1)));
	AffineTransform transform5 = g.getTransform();
	g.transform(new AffineTransform(1f, 0f,0f, 1f, 0f, 0f));
	LinearGradientPaint linearGradientPaint3 = new LinearGradientPaint(
	    new Point2D.Double(24.911611557006836, 22.136039733886719), new Point2D.Double(24.911611557006836, 6.4029130935668945),
	    new float[] {0.0f,1.0f}, new Color[] {new Color(255, 255, 255, 255),new Color(255, 255, 255, 0)},
	    MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
	    new AffineTransform(1f, 0f,0f, 1f, -1f, -1f));
	
	BasicStroke basicStroke3 = new BasicStroke(1f, BasicStroke.CAP_BUTT,
	    BasicStroke.JOIN_MITER, 4f, null, 0f);
	// This triangle is about one unit larger than the counter (base 14.44 to 33.38 at y 27.5,
	// against 16.28 to 31.72 at y 26.5). It therefore traces a rim on the letter body around the
	// hole.
	GeneralPath path4 = new GeneralPath();
	path4.moveTo(14.43934, 27.5);
	path4.lineTo(33.383884, 27.5);
	path4.lineTo(24.041632, 4.81103);
	path4.lineTo(14.43934, 27.5);
	path4.closePath();
	g.setPaint(linearGradientPaint3);
	g.setStroke(basicStroke3);
	g.draw(path4);
	g.setTransform(transform5);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha1)));
	// underline bar
	AffineTransform transform6 = g.getTransform();
	g.transform(new AffineTransform(1f, 0f,0f, 1f, 0f, 0f));
	LinearGradientPaint linearGradientPaint5 = new LinearGradientPaint(
	    new Point2D.Double(27.675018310546875, 45.398963928222656), new Point2D.Double(16.074399948120117, 27.920007705688477),
	    new float[] {0.0f,1.0f}, new Color[] {new Color(73, 127, 198, 255),new Color(144, 179, 217, 255)},
	    MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
	    new AffineTransform(1f, 0f,0f, 1f, 0f, -2f));
	
	// The bar covers x 4.5 to 43.5 and y 41.5 to 44.5, below the letter's base and over the
	// shadow.
	Rectangle2D rect1 = new Rectangle2D.Double(4.5, 41.5, 39.0, 3.0);
	g.setPaint(linearGradientPaint5);
	g.fill(rect1);
	LinearGradientPaint linearGradientPaint6 = new LinearGradientPaint(
	    new Point2D.Double(5.027165412902832, 27.761903762817383),
	    new Point2D.Double(5.027165412902832, 20.416152954101563), new float[] {0.0f,1.0f},
	    new Color[] {new Color(42, 83, 135, 255),new Color(52, 101, 164, 255)},
	    MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
	    new AffineTransform(1f, 0f,0f, 1f, 0f, 21f));
	
	// Round caps and joins soften the corners of the bar's outline.
	BasicStroke basicStroke4 = new BasicStroke(1f, BasicStroke.CAP_ROUND,
	    BasicStroke.JOIN_ROUND, 4f, null, 0f);
	Rectangle2D rect4 = new Rectangle2D.Double(4.5, 41.5, 39.0, 3.0);
	g.setPaint(linearGradientPaint6);
	g.setStroke(basicStroke4);
	g.draw(rect4);
	g.setTransform(transform6);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (0.8f * effectAlpha1)));
	AffineTransform transform7 = g.getTransform();
	g.transform(new AffineTransform(1f, 0f,0f, 1f, 0f, 0f));
	// The opaque end is near the bar's right end, and the transparent end lies far to the left at
	// x −24.13. At x 5.5 the fraction is (39.42 − 5.5) / 63.55 ≈ 0.53, so the highlight there
	// keeps about 47% of its alpha.
	LinearGradientPaint linearGradientPaint7 = new LinearGradientPaint(
	    new Point2D.Double(39.42120361328125, 41.459262847900391), new Point2D.Double(-24.13001823425293, 41.5),
	    new float[] {0.0f,1.0f}, new Color[] {new Color(255, 255, 255, 255),new Color(255, 255, 255, 0)},
	    MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
	    new AffineTransform(1f, 0f,0f, 1f, 0f, 1f));
	
	// Square caps extend each end of the line by half the stroke width, so the highlight spans x
	// 5.0 to 43.0.
	BasicStroke basicStroke5 = new BasicStroke(1f, BasicStroke.CAP_SQUARE,
	    BasicStroke.JOIN_MITER, 4f, null, 0f);
	GeneralPath path5 = new GeneralPath();
	path5.moveTo(5.5, 42.5);
	path5.lineTo(42.5, 42.5);
	g.setPaint(linearGradientPaint7);
	g.setStroke(basicStroke5);
	g.draw(path5);
	g.setTransform(transform7);
	// The saved transforms are restored innermost first, ending with the one taken on entry.
	g.setTransform(transform1);
	g.setTransform(transform$);
	g.setTransform(defaultTransform$);
	
       }
	 /**
	  * This is the design width that paint draws within. paintIcon divides by it to get the scale
	  * factor.
	  */
	 public static int getOrigWidth() {
	     return 47;
	 }
	
	 public static int getOrigHeight() {
	     return 44;
	 }
	
	 @Override
	 public int getIconHeight() {
	     return this.height;
	 }
	
	 @Override
	 public int getIconWidth() {
	     return this.width;
	 }
	
	 @Override
	 public void setDimension(Dimension newDimension) {
	     // Values are taken as given. A zero width or height gives a scale of 0 in paintIcon, so
	     // nothing visible is drawn, and a null argument throws NullPointerException.
	     this.width = newDimension.width;
	     this.height = newDimension.height;
	 }
	
	 @Override
	 public void paintIcon(Component c, Graphics g, int x, int y) {
	     // Drawing on a copy keeps the hint, translation, scale and composite changes from
	     // reaching the caller's Graphics. The copy is released by dispose at the end. The cast
	     // requires a Graphics2D context.
	     Graphics2D g2d = (Graphics2D) g.create();
	     g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
	             RenderingHints.VALUE_ANTIALIAS_ON);
	     // here, you have to consider the icon's x and y
	     g2d.translate(x, y);
	     double coef1 = (double) this.width / getOrigWidth();
	     double coef2 = (double) this.height / getOrigHeight();
	     // Taking the smaller factor keeps the aspect ratio. For a 32 by 32 size, 32/47 ≈ 0.681
	     // and 32/44 ≈ 0.727, so the drawing scales by 0.681 to about 32 by 30. It sits at the
	     // top-left of the area, not centred.
	     double coef = Math.min(coef1, coef2);
	     // Scaling comes after the translation, so the x and y offsets stay in unscaled pixels.
	     g2d.scale(coef, coef);
	     paint(g2d);
	     g2d.dispose();
	 }
	}
