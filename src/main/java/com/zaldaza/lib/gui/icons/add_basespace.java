/*
 * Draws a fixed 32 by 32 vector picture with Java2D and exposes it as a ResizableIcon whose size
 * can change after construction. The static paint method works in a 0..32 coordinate space: it
 * fills a gradient square, two arrow-shaped outlines (one pointing up, one pointing down), and ten
 * small outlines along the bottom edge, all in the opaque colour RGB 146, 210, 197. paintIcon
 * connects the Swing icon contract to that method: it copies the Graphics, moves to the requested
 * corner, scales uniformly from the 32-unit original to the stored size, and then calls paint. The
 * width and height fields are the only mutable state. The constructor and setDimension write them,
 * and the getters and paintIcon read them.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A {@link ResizableIcon} implementation that linearly scales icons
 * to the requested iconWidth and iconHeight. 
 *
 */
public class add_basespace implements ResizableIcon {

	/**
	 * Target size in pixels. It starts at the original 32 and changes only through setDimension.
	 * paintIcon reads it to choose the scale factor.
	 */
	int width;
	int height;

	/**
	 * Starts the icon at its natural 32 by 32 size, so painting before any setDimension call uses
	 * a scale of exactly 1.
	 */
	public add_basespace() {
		this.width = getOrigWidth();
		this.height = getOrigHeight();
	}

	/**
	 * Paints straight into the given context in the icon's own 0..32 units, with no scaling of its
	 * own. Callers position and scale it first, as paintIcon does. Every block follows the same
	 * pattern: set the composite, save the transform, apply an identity transform, fill one shape,
	 * then restore the saved transform. Because of this, blocks never compound each other's
	 * transforms. The composite set by the last block stays on g2 afterwards.
	 */
	public static void paint(Graphics2D g2) {
		Shape shape = null;
		GeneralPath path = null;
		java.awt.geom.Area area = null;
		// Inherits the caller's opacity only when the current composite is a plain SRC_OVER
		// AlphaComposite. For any other composite, the drawing uses full opacity (1), so a caller
		// at alpha 0.5 with SRC_OVER gets a half-transparent icon.
		float origAlpha = 1f;
		Composite origComposite = g2.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// Saved so that the final setTransform puts g2 back exactly as it was on entry. The nested
		// restores at the end unwind to this value.
		AffineTransform defaultTransform = g2.getTransform();

		// Every block reapplies the composite with origAlpha times 1.0, so each shape is blended
		// at the same inherited opacity.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform origGHTransform = g2.getTransform();
		g2.transform(new AffineTransform(1, 0, 0, 1, -0, -0));

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform graphics = g2.getTransform();
		g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		// A horizontal gradient from x 0 to x 31.8125 at a constant y. Both colour stops have
		// alpha 0, and NO_CYCLE holds the end colours beyond the two points.
		LinearGradientPaint highlight = new LinearGradientPaint(
				new Point2D.Double(-9.094947017729282e-13, 15.90625),
				new Point2D.Double(31.8125, 15.90625),
				new float[] { 0f, 1f },
				new Color[] {
						new Color(255, 255, 255, 0),
						new Color(0, 0, 0, 0) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1, 0, 0, 1, 0, 0));
		// Covers nearly the whole 32-unit canvas, starting at the origin.
		Rectangle2D highlightRect = new Rectangle2D.Double(0, 0, 31.8125, 31.8125);
		g2.setPaint(highlight);
		g2.fill(highlightRect);
		// Restores the transform saved just before this block, so the next block starts from the
		// same base.
		g2.setTransform(graphics);

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform origCCTransform = g2.getTransform();
		g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
		Paint logoPaint = new Color(146, 210, 197, 255);
		path = new GeneralPath();
		// Upward outline: tip near (7.90, 0.08), head spanning x 2.0 to 13.69 at about y 9.8,
		// shaft from x 5.53 to 10.23 running down to y 24.27.
		path.moveTo(5.5317636, 9.046878);
		path.lineTo(2.0, 9.779891);
		path.curveTo(2.0, 9.779891, 6.264777, 3.9491358, 7.8973966, 0.08417606);
		path.curveTo(9.6966095, 3.9824567, 13.694841, 9.779891, 13.694841, 9.779891);
		path.lineTo(10.229699, 9.013568);
		path.lineTo(10.229699, 9.046888);
		path.lineTo(10.229699, 24.273489);
		path.lineTo(5.531784, 24.273489);
		path.lineTo(5.531784, 9.046878);
		path.lineTo(5.5317636, 9.046878);
		path.closePath();
		g2.setPaint(logoPaint);
		g2.fill(path);

		// Restoring here keeps the next shape's coordinates in the same base space.
		g2.setTransform(origCCTransform);

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform origCTransform = g2.getTransform();
		g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
		Paint logoPaint1 = new Color(146, 210, 197, 255);
		path = new GeneralPath();
		// Downward outline mirroring the first: tip near (24.10, 24.27), head spanning x 18.31 to
		// 30.0 at about y 14.6, shaft from x 21.77 to 26.47 running up to y 0.08.
		path.moveTo(26.468237, 15.310787);
		path.lineTo(30.0, 14.577774);
		path.curveTo(30.0, 14.577774, 25.735224, 20.40853, 24.102604, 24.273489);
		path.curveTo(22.30339, 20.375208, 18.305159, 14.577774, 18.305159, 14.577774);
		path.lineTo(21.770302, 15.344098);
		path.lineTo(21.770302, 15.310777);
		path.lineTo(21.770302, 0.0841769);
		path.lineTo(26.468216, 0.0841769);
		path.lineTo(26.468216, 15.310787);
		path.lineTo(26.468237, 15.310787);
		path.closePath();
		g2.setPaint(logoPaint1);
		g2.fill(path);

		g2.setTransform(origCTransform);

		// Opens an outer group whose saved transform is restored only after all ten small
		// bottom-row outlines. Each outline inside the group still saves and restores its own
		// transform.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform origTransform = g2.getTransform();
		g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform g1Transform = g2.getTransform();
		g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
		Paint g1Paint = new Color(146, 210, 197, 255);
		// First of the ten outlines confined to the strip y 27.39 to 31.96 along the bottom edge,
		// starting near x 0.38. This one is built from three closed subpaths.
		path = new GeneralPath();
		path.moveTo(3.2189941, 30.660156);
		path.curveTo(3.2189941, 31.507812, 2.6027832, 31.942383, 1.3771973, 31.942383);
		path.curveTo(1.2229004, 31.942383, 0.6696778, 31.935547, 0.38940424, 31.914062);
		path.lineTo(0.3825684, 31.914062);
		path.lineTo(0.4177246, 30.5625);
		path.lineTo(0.38256842, 27.424805);
		path.lineTo(1.6291504, 27.417969);
		path.curveTo(2.4558105, 27.417969, 2.9387207, 27.789062, 2.9387207, 28.509766);
		path.curveTo(2.9387207, 29.021484, 2.6936035, 29.392578, 2.2663574, 29.575195);
		path.curveTo(2.9040527, 29.701172, 3.2189941, 30.057617, 3.2189941, 30.660156);
		path.closePath();
		// A new GeneralPath uses the non-zero winding rule. An inner subpath like this one renders
		// as a gap only when it winds opposite to the enclosing outline.
		path.moveTo(2.6516113, 30.632812);
		path.curveTo(2.6516113, 30.169922, 2.35083, 29.911133, 1.7902832, 29.847656);
		path.lineTo(0.9289551, 29.854492);
		path.lineTo(0.92163086, 30.513672);
		path.lineTo(0.94262695, 31.452148);
		path.curveTo(1.1247559, 31.46582, 1.3210449, 31.472656, 1.4611816, 31.472656);
		path.curveTo(2.2243652, 31.472656, 2.6516113, 31.17871, 2.6516113, 30.632812);
		path.closePath();
		path.moveTo(1.517334, 27.879883);
		path.lineTo(0.9499512, 27.879883);
		path.lineTo(0.935791, 29.385742);
		path.lineTo(1.7062988, 29.40625);
		path.curveTo(2.133545, 29.308594, 2.364502, 29.042969, 2.364502, 28.573242);
		path.curveTo(2.364502, 28.089844, 2.1125488, 27.879883, 1.517334, 27.879883);
		path.closePath();
		g2.setPaint(g1Paint);
		g2.fill(path);

		g2.setTransform(g1Transform);

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform g2Transform = g2.getTransform();
		g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
		Paint g2Paint = new Color(146, 210, 197, 255);
		path = new GeneralPath();
		// An outer outline plus one inner subpath, filled together as one shape, covering x 3.59
		// to 7.38.
		path.moveTo(6.8098145, 31.914062);
		path.lineTo(6.704834, 31.46582);
		path.lineTo(6.4523926, 30.695312);
		path.lineTo(5.444092, 30.674805);
		path.lineTo(4.5334473, 30.695312);
		path.lineTo(4.260498, 31.4375);
		path.lineTo(4.1481934, 31.914062);
		path.lineTo(3.5881348, 31.914062);
		path.lineTo(5.234131, 27.424805);
		path.lineTo(5.885498, 27.424805);
		path.lineTo(7.384033, 31.914062);
		path.lineTo(6.8098145, 31.914062);
		path.closePath();
		path.moveTo(5.5700684, 28.00586);
		path.lineTo(5.52124, 28.00586);
		path.lineTo(4.70874, 30.21875);
		path.lineTo(5.49292, 30.233398);
		path.lineTo(6.298584, 30.21875);
		path.lineTo(5.5700684, 28.00586);
		path.closePath();
		g2.setPaint(g2Paint);
		g2.fill(path);

		g2.setTransform(g2Transform);

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform g3Transform = g2.getTransform();
		g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
		Paint g3Paint = new Color(146, 210, 197, 255);
		path = new GeneralPath();
		// Built mostly from cubic curves spanning x 7.83 to 10.54. The sixth outline repeats it
		// exactly, shifted right.
		path.moveTo(10.407471, 27.59961);
		path.lineTo(10.316162, 28.138672);
		path.lineTo(10.218506, 28.166992);
		path.curveTo(9.945068, 27.957031, 9.630127, 27.844727, 9.335693, 27.844727);
		path.curveTo(8.789795, 27.844727, 8.488525, 28.222656, 8.488525, 28.573242);
		path.curveTo(8.488525, 29.469727, 10.540283, 29.378906, 10.540283, 30.674805);
		path.curveTo(10.540283, 31.375, 9.938232, 31.96289, 9.034912, 31.96289);
		path.curveTo(8.649658, 31.96289, 8.201416, 31.858398, 7.829834, 31.64746);
		path.lineTo(7.9001465, 31.073242);
		path.lineTo(7.977295, 31.039062);
		path.curveTo(8.320557, 31.375, 8.754639, 31.507812, 9.090576, 31.507812);
		path.curveTo(9.651123, 31.507812, 9.987061, 31.136719, 9.987061, 30.750977);
		path.curveTo(9.987061, 29.805664, 7.9421387, 29.939453, 7.9421387, 28.636719);
		path.curveTo(7.9421387, 27.94336, 8.5373535, 27.389648, 9.406006, 27.389648);
		path.curveTo(9.672119, 27.389648, 10.029053, 27.445312, 10.407471, 27.59961);
		path.closePath();
		g2.setPaint(g3Paint);
		g2.fill(path);

		g2.setTransform(g3Transform);

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform g5Transform = g2.getTransform();
		g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
		Paint g5Paint = new Color(146, 210, 197, 255);
		path = new GeneralPath();
		path.moveTo(14.012451, 31.914062);
		path.lineTo(11.490967, 31.914062);
		path.lineTo(11.526123, 30.5625);
		path.lineTo(11.490967, 27.424805);
		path.lineTo(14.019287, 27.424805);
		path.lineTo(14.047119, 27.480469);
		path.lineTo(14.005127, 27.91504);
		path.lineTo(12.94751, 27.893555);
		path.lineTo(12.05835, 27.908203);
		path.lineTo(12.044189, 29.378906);
		path.lineTo(12.8845215, 29.392578);
		path.lineTo(13.627197, 29.37207);
		path.lineTo(13.669189, 29.420898);
		path.lineTo(13.619873, 29.854492);
		path.lineTo(12.835693, 29.84082);
		path.lineTo(12.0373535, 29.847656);
		path.lineTo(12.030029, 30.513672);
		path.lineTo(12.051025, 31.444336);
		path.lineTo(12.940674, 31.452148);
		path.lineTo(14.019287, 31.423828);
		path.lineTo(14.054443, 31.479492);
		path.lineTo(14.012451, 31.914062);
		path.closePath();
		g2.setPaint(g5Paint);
		g2.fill(path);

		g2.setTransform(g5Transform);

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform g6Transform = g2.getTransform();
		g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
		Paint g6Paint = new Color(146, 210, 197, 255);
		path = new GeneralPath();
		// Identical to the third outline moved right by 6.677734 units: for example, 17.085205 -
		// 10.407471 = 6.677734, and 16.993896 - 10.316162 gives the same shift.
		path.moveTo(17.085205, 27.59961);
		path.lineTo(16.993896, 28.138672);
		path.lineTo(16.89624, 28.166992);
		path.curveTo(16.622803, 27.957031, 16.307861, 27.844727, 16.013428, 27.844727);
		path.curveTo(15.467529, 27.844727, 15.16626, 28.222656, 15.16626, 28.573242);
		path.curveTo(15.16626, 29.469727, 17.218018, 29.378906, 17.218018, 30.674805);
		path.curveTo(17.218018, 31.375, 16.615967, 31.96289, 15.7126465, 31.96289);
		path.curveTo(15.327393, 31.96289, 14.87915, 31.858398, 14.507568, 31.64746);
		path.lineTo(14.577881, 31.073242);
		path.lineTo(14.655029, 31.039062);
		path.curveTo(14.998291, 31.375, 15.432373, 31.507812, 15.768311, 31.507812);
		path.curveTo(16.328857, 31.507812, 16.664795, 31.136719, 16.664795, 30.750977);
		path.curveTo(16.664795, 29.805664, 14.619873, 29.939453, 14.619873, 28.636719);
		path.curveTo(14.619873, 27.94336, 15.215088, 27.389648, 16.08374, 27.389648);
		path.curveTo(16.349854, 27.389648, 16.706787, 27.445312, 17.085205, 27.59961);
		path.closePath();
		g2.setPaint(g6Paint);
		g2.fill(path);

		g2.setTransform(g6Transform);

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform g7Transform = g2.getTransform();
		g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
		Paint g7Paint = new Color(146, 210, 197, 255);
		path = new GeneralPath();
		// An outer outline with one inner subpath, spanning x 18.17 to 20.91.
		path.moveTo(19.542236, 27.417969);
		path.curveTo(20.417236, 27.417969, 20.914307, 27.886719, 20.914307, 28.734375);
		path.curveTo(20.914307, 29.728516, 20.29126, 30.33789, 19.240479, 30.33789);
		path.lineTo(18.708252, 30.33789);
		path.lineTo(18.708252, 30.513672);
		path.lineTo(18.736572, 31.914062);
		path.lineTo(18.16919, 31.914062);
		path.lineTo(18.204346, 30.5625);
		path.lineTo(18.16919, 27.424805);
		path.lineTo(19.542236, 27.417969);
		path.closePath();
		path.moveTo(19.45044, 29.882812);
		path.curveTo(20.03247, 29.791992, 20.340088, 29.414062, 20.340088, 28.783203);
		path.curveTo(20.340088, 28.180664, 20.017822, 27.901367, 19.41626, 27.879883);
		path.lineTo(18.736572, 27.901367);
		path.lineTo(18.715088, 29.86914);
		path.lineTo(19.45044, 29.882812);
		path.closePath();
		g2.setPaint(g7Paint);
		g2.fill(path);

		g2.setTransform(g7Transform);

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform g8Transform = g2.getTransform();
		g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
		Paint g8Paint = new Color(146, 210, 197, 255);
		path = new GeneralPath();
		// Matches the second outline shifted right by about 17.32 units (24.127197 - 6.8098145 =
		// 17.317), with small rounding differences between points.
		path.moveTo(24.127197, 31.914062);
		path.lineTo(24.022705, 31.46582);
		path.lineTo(23.770752, 30.695312);
		path.lineTo(22.761963, 30.674805);
		path.lineTo(21.851807, 30.695312);
		path.lineTo(21.57837, 31.4375);
		path.lineTo(21.466064, 31.914062);
		path.lineTo(20.905518, 31.914062);
		path.lineTo(22.552002, 27.424805);
		path.lineTo(23.20337, 27.424805);
		path.lineTo(24.702393, 31.914062);
		path.lineTo(24.127197, 31.914062);
		path.closePath();
		path.moveTo(22.88794, 28.00586);
		path.lineTo(22.839111, 28.00586);
		path.lineTo(22.026611, 30.21875);
		path.lineTo(22.810791, 30.233398);
		path.lineTo(23.616455, 30.21875);
		path.lineTo(22.88794, 28.00586);
		path.closePath();
		g2.setPaint(g8Paint);
		g2.fill(path);

		g2.setTransform(g8Transform);

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform g9Transform = g2.getTransform();
		g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
		Paint g9Paint = new Color(146, 210, 197, 255);
		path = new GeneralPath();
		// Another curve-built outline, spanning x 25.03 to 28.24, which ends closest to the right
		// edge apart from the last outline.
		path.moveTo(28.243408, 27.725586);
		path.lineTo(28.13208, 28.237305);
		path.lineTo(28.068604, 28.250977);
		path.curveTo(27.774658, 28.00586, 27.417236, 27.858398, 26.990479, 27.858398);
		path.curveTo(26.107666, 27.858398, 25.610596, 28.467773, 25.610596, 29.65918);
		path.curveTo(25.610596, 30.856445, 26.114502, 31.487305, 26.97583, 31.487305);
		path.curveTo(27.396729, 31.487305, 27.81665, 31.326172, 28.145752, 31.05957);
		path.lineTo(28.216064, 31.094727);
		path.lineTo(28.167236, 31.626953);
		path.curveTo(27.774658, 31.84375, 27.38208, 31.96289, 26.927002, 31.96289);
		path.curveTo(25.7229, 31.96289, 25.029541, 31.157227, 25.029541, 29.708008);
		path.curveTo(25.029541, 28.21582, 25.75708, 27.389648, 27.017822, 27.389648);
		path.curveTo(27.494385, 27.389648, 27.90747, 27.50879, 28.243408, 27.725586);
		path.closePath();
		g2.setPaint(g9Paint);
		g2.fill(path);

		g2.setTransform(g9Transform);

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform g10Transform = g2.getTransform();
		g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
		Paint g10Paint = new Color(146, 210, 197, 255);
		path = new GeneralPath();
		// Copies the fifth outline moved right by 17.562989 units (31.57544 - 14.012451). Its
		// rightmost point at x 31.617 stays inside the 32-unit canvas.
		path.moveTo(31.57544, 31.914062);
		path.lineTo(29.053955, 31.914062);
		path.lineTo(29.089111, 30.5625);
		path.lineTo(29.053955, 27.424805);
		path.lineTo(31.582275, 27.424805);
		path.lineTo(31.610596, 27.480469);
		path.lineTo(31.568604, 27.91504);
		path.lineTo(30.510986, 27.893555);
		path.lineTo(29.621338, 27.908203);
		path.lineTo(29.607666, 29.378906);
		path.lineTo(30.44751, 29.392578);
		path.lineTo(31.189697, 29.37207);
		path.lineTo(31.23169, 29.420898);
		path.lineTo(31.182861, 29.854492);
		path.lineTo(30.398682, 29.84082);
		path.lineTo(29.599854, 29.847656);
		path.lineTo(29.593018, 30.513672);
		path.lineTo(29.614502, 31.444336);
		path.lineTo(30.50415, 31.452148);
		path.lineTo(31.582275, 31.423828);
		path.lineTo(31.617432, 31.479492);
		path.lineTo(31.57544, 31.914062);
		path.closePath();
		g2.setPaint(g10Paint);
		g2.fill(path);

		g2.setTransform(g10Transform);

		// Unwinds the saved transforms from innermost to outermost. All of them are equal, because
		// every applied transform was the identity, and the last one returns g2 to its entry
		// state.
		g2.setTransform(origTransform);

		g2.setTransform(origGHTransform);

		g2.setTransform(defaultTransform);

	}

	/**
	 * The origin of the drawing in its own units. paintIcon subtracts it after scaling, so a
	 * nonzero value would shift the picture left and up.
	 */
	public static int getOrigX() {
		return 0;
	}

	public static int getOrigY() {
		return 0;
	}

	/**
	 * The natural size used as the divisor for scaling. paint's shapes stay within 0..32 on both
	 * axes.
	 */
	public static int getOrigWidth() {
		return 32;
	}

	public static int getOrigHeight() {
		return 32;
	}

	@Override
	public int getIconHeight() {
		// Returns the stored height, not the height actually drawn. After setDimension(64, 48)
		// this reports 48 and getIconWidth reports 64, while the picture is only 48 wide.
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	@Override
	public void setDimension(Dimension newDimension) {
		// Takes both values with no check. A null argument throws NullPointerException. A zero
		// size makes paintIcon scale by 0, collapsing every shape to the origin so that nothing
		// visible is drawn.
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy, so the antialiasing hint, transforms and composite set during painting
		// do not leak into the caller's Graphics. The cast throws ClassCastException for a non-2D
		// context.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Translating before scaling keeps x and y in device pixels rather than scaled icon units.
		g2d.translate(x, y);
		// Picks the smaller ratio so the picture keeps its square shape and fits inside both
		// limits. For 64 by 48, coef1 = 2.0 and coef2 = 1.5, so coef = 1.5: the picture is drawn
		// 48 by 48 from the top-left corner, leaving 16 pixels empty on the right.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Applied after scale, so the offset is in original 32-unit coordinates. Here it is zero
		// on both axes.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		// Releases the copy made at the start. The caller's own Graphics is left untouched.
		g2d.dispose();
	}
}
