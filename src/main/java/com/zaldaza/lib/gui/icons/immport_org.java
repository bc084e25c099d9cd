/*
 * Draws a fixed vector picture as a Flamingo ResizableIcon: fifteen filled Java2D paths in five
 * groups of three, each group made of two grey side pieces whose gradients fade to transparent and
 * an orange-to-dark-red body, all laid out in a 128 by 122 design box whose top edge sits at y 5.
 * The static paint method draws only in design coordinates and applies no scale of its own.
 * paintIcon copies the Graphics, moves it to the requested corner, scales by the smaller of the
 * two size ratios and shifts by the box origin before calling paint. setDimension changes only the
 * width and height fields that the getters report and that paintIcon scales to, so it takes effect
 * on the next paint.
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

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance holds only its target size; all drawing is static and shared by every instance.
 */
public class immport_org implements ResizableIcon {
	/**
	 * Starts at the design width, 128, so a new icon reports its natural size until setDimension
	 * is called.
	 */
	int width = getOrigWidth();
	/**
	 * Starts at the design height, 122; paintIcon divides it by getOrigHeight to get the vertical
	 * ratio.
	 */
	int height = getOrigHeight();

	/**
	 * The caller must already have applied any translation and scale. Paths are filled in order
	 * with SRC_OVER, so later shapes cover earlier ones where they overlap. On return the
	 * transform equals the one on entry, and the composite is left as SRC_OVER at the caller's
	 * alpha.
	 */
	public static void paint(Graphics2D g2) {
		Shape shape = null;
		GeneralPath path = null;
		// Stays fully opaque unless the caller's composite is an AlphaComposite using SRC_OVER.
		// For example, a caller-set 0.5 SRC_OVER composite makes every fill below half
		// transparent, while a composite with any other rule is replaced and the fills are drawn
		// opaque.
		float origAlpha = 1.0f;
		Composite origComposite = g2.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite)(origComposite);
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// Captured before anything changes, so the last step can hand the caller back its own
		// transform after all the nested saves below.
		AffineTransform oldTransform = g2.getTransform();
		// Multiplying by 1.0f leaves the alpha equal to origAlpha, and the same composite is set
		// again before every level and path, so no piece ends up more transparent than another.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		// rootTrans, layerTrans, groupTrans and trans form a stack of saved transforms. Every
		// matrix pushed between them is the identity, so they all hold the same transform and the
		// shapes land at their literal coordinates.
		AffineTransform rootTrans = g2.getTransform();

		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform layerTrans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		
		
		/* each group saves the transform, fills its paths and restores it afterwards */
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform groupTrans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		// trans is reused for each single path and restored right after its fill, so a
		// non-identity matrix pushed on the next line would move only that one path.
		AffineTransform trans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Horizontal fade for the right grey piece, running from x 70.94 to 93.34 (22.40 units).
		// With the first stop at 0.4479, opaque grey covers up to about x 80.97 (70.94 + 0.4479 ×
		// 22.40); alpha then steps down through 155 and 48 to 0 at the right end, and NO_CYCLE
		// keeps the end colours beyond the two points.
		Paint fillGradient_dataPanelOff = new LinearGradientPaint(new Point2D.Double(70.9375, 25.980499267578125), new Point2D.Double(93.33589935302734, 25.980499267578125), new float[] {0.4479f, 0.6641f, 0.8971f, 1.0f}, new Color[] { new Color(147, 149, 152, 255), new Color(151, 153, 155, 155), new Color(161, 163, 165, 48), new Color(167, 169, 172, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// A quadrilateral with one curved corner, lying beside the body's right arm. It mirrors
		// the next piece across x 63.871, for example 72.262 + 55.48 = 127.742.
		path = new GeneralPath();
		path.moveTo(72.262, 29.505);
		path.curveTo(71.807, 30.06, 71.377, 30.588, 70.938, 31.127998);
		path.lineTo(70.938, 47.912);
		path.lineTo(93.336006, 21.796999);
		path.lineTo(93.336006, 4.049);
		path.lineTo(72.262, 29.505);
		path.closePath();
		g2.setPaint(fillGradient_dataPanelOff);
		g2.fill(path);
		// Restoring here undoes this path's matrix before the next path saves its own.
		g2.setTransform(trans);
		
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		trans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Reverse fade for the left grey piece: transparent at x 34.41, reaching full grey at
		// fraction 0.9018, about x 54.60, just inside its right edge at 56.80.
		Paint fillGradient_dataPanelOff0 = new LinearGradientPaint(new Point2D.Double(34.40530014038086, 25.981399536132812), new Point2D.Double(56.803199768066406, 25.981399536132812), new float[] {0.0f, 0.9018f}, new Color[] { new Color(167, 169, 172, 0), new Color(147, 149, 152, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(55.48, 29.505);
		path.curveTo(55.936, 30.06, 56.364, 30.588999, 56.803, 31.127998);
		path.lineTo(56.803, 47.913998);
		path.lineTo(34.405, 21.797);
		path.lineTo(34.405, 4.049);
		path.lineTo(55.48, 29.505);
		path.closePath();
		g2.setPaint(fillGradient_dataPanelOff0);
		g2.fill(path);
		g2.setTransform(trans);

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		trans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Vertical gradient running upward from y 56.06 to y 4.05, about 52.01 units. It is orange
		// up to about y 32.77 (56.06 − 0.4479 × 52.01), red at about y 12.66 (fraction 0.8344) and
		// dark red at the top.
		Paint fillGradient_dataPanelOff1 = new LinearGradientPaint(new Point2D.Double(63.87160110473633, 56.063499450683594), new Point2D.Double(63.87160110473633, 4.048799991607666), new float[] {0.4479f, 0.8344f, 1.0f}, new Color[] { new Color(250, 174, 78, 255), new Color(237, 61, 60, 255), new Color(177, 60, 41, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// A Y-shaped body: two arms start at y 4.049 (x 38.385 to 48.055 and 79.877 to 89.357) and
		// meet in a stem from x 59.083 to 68.041. The stem ends in a point at (63.561, 56.064),
		// and the two curves round the fork between the arms.
		path = new GeneralPath();
		path.moveTo(79.877, 4.049);
		path.lineTo(70.496, 14.816);
		path.curveTo(67.98, 17.769001, 65.66, 20.317, 63.917004, 22.862);
		path.lineTo(63.722004, 22.862);
		path.curveTo(61.693005, 20.140999, 59.664005, 17.768, 57.242004, 14.816999);
		path.lineTo(48.055, 4.049);
		path.lineTo(38.385002, 4.049);
		path.lineTo(59.083, 29.663);
		path.lineTo(59.083, 51.586998);
		path.lineTo(59.084, 51.586998);
		path.lineTo(63.561, 56.064);
		path.lineTo(68.039, 51.586998);
		path.lineTo(68.041, 51.586998);
		path.lineTo(68.041, 29.663);
		path.lineTo(89.357, 4.049);
		path.lineTo(79.877, 4.049);
		path.closePath();
		g2.setPaint(fillGradient_dataPanelOff1);
		g2.fill(path);
		g2.setTransform(trans);
		// Returns to the group level. Because every pushed matrix is the identity, this is the
		// same transform as trans, and it would still unwind correctly if a group matrix were not
		// the identity.
		g2.setTransform(groupTrans);
		
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		groupTrans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		trans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Uses the same four stops and colours as the first group's right fade, but the points are
		// given in a space mapped by the gradient transform. Its 2x2 part has determinant 0.2965 ×
		// 0.2965 + 0.955 × 0.955 = 1, a rotation plus translation, so the fade follows this turned
		// group instead of running along x.
		Paint fillGradient_dataPanelOn = new LinearGradientPaint(new Point2D.Double(-27.837900161743164, 171.69140625), new Point2D.Double(-5.439899921417236, 171.69140625), new float[] {0.3436f, 0.6007f, 0.8777f, 1.0f}, new Color[] { new Color(147, 149, 152, 255), new Color(151, 153, 155, 155), new Color(161, 163, 165, 48), new Color(167, 169, 172, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.2965f, -0.955f, 0.955f, 0.2965f, -123.9424f, -34.2461f));
		path = new GeneralPath();
		path.moveTo(35.535, 43.025);
		path.curveTo(35.93, 43.626003, 36.307, 44.192, 36.692, 44.771);
		path.lineTo(52.721, 49.747);
		path.lineTo(34.42, 20.613);
		path.lineTo(17.470999, 15.352001);
		path.lineTo(35.535, 43.025);
		path.closePath();
		g2.setPaint(fillGradient_dataPanelOn);
		g2.fill(path);
		g2.setTransform(trans);
		
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		trans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		Paint fillGradient_dataPanelOn0 = new LinearGradientPaint(new Point2D.Double(-64.37110137939453, 171.69140625), new Point2D.Double(-41.97169876098633, 171.69140625), new float[] {0.0f, 0.9018f}, new Color[] { new Color(167, 169, 172, 0), new Color(147, 149, 152, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.2965f, -0.955f, 0.955f, 0.2965f, -123.9424f, -34.2461f));
		path = new GeneralPath();
		path.moveTo(30.558, 59.051);
		path.curveTo(31.224, 58.781, 31.856, 58.53, 32.501, 58.268997);
		path.lineTo(48.531998, 63.244995);
		path.lineTo(16.95, 76.894);
		path.lineTo(0.0, 71.633);
		path.lineTo(30.558, 59.051);
		path.closePath();
		g2.setPaint(fillGradient_dataPanelOn0);
		g2.fill(path);
		g2.setTransform(trans);
		
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		trans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		Paint fillGradient_dataPanelOn1 = new LinearGradientPaint(new Point2D.Double(-34.90530014038086, 201.77439880371094), new Point2D.Double(-34.90530014038086, 149.75880432128906), new float[] {0.4479f, 0.8344f, 1.0f}, new Color[] { new Color(250, 174, 78, 255), new Color(237, 61, 60, 255), new Color(177, 60, 41, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.2965f, -0.955f, 0.955f, 0.2965f, -123.9424f, -34.2461f));
		path = new GeneralPath();
		// This group's body is a turned copy of the first group's: its stem point sits at (58.321,
		// 59.209) instead of pointing straight down.
		path.moveTo(13.48, 28.204);
		path.lineTo(20.98, 40.358);
		path.curveTo(23.056, 43.633003, 24.800999, 46.608, 26.715, 49.025);
		path.lineTo(26.657, 49.211002);
		path.curveTo(23.456, 50.343002, 20.59, 51.577003, 17.050999, 53.016003);
		path.lineTo(4.046, 58.597);
		path.lineTo(1.1789999, 67.832);
		path.lineTo(31.779, 55.658);
		path.lineTo(52.717, 62.158);
		path.lineTo(52.717, 62.158);
		path.lineTo(58.321, 59.209);
		path.lineTo(55.373, 53.605);
		path.lineTo(55.373, 53.603);
		path.lineTo(34.437, 47.104);
		path.lineTo(16.292, 19.152);
		path.lineTo(13.48, 28.204);
		path.closePath();
		g2.setPaint(fillGradient_dataPanelOn1);
		g2.fill(path);
		g2.setTransform(trans);
		g2.setTransform(groupTrans);
		
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		groupTrans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		trans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// The matrix has determinant (−0.2965)(0.2965) − (−0.955)(−0.955) = −1, so it reflects as
		// well as rotates. This matches the group's shapes, which are group two mirrored across x
		// 63.871, for example 92.207 + 35.535 = 127.742.
		Paint fillGradient_dataPanelOffMirror = new LinearGradientPaint(new Point2D.Double(-116.89360046386719, -115.17530059814453), new Point2D.Double(-94.49410247802734, -115.17530059814453), new float[] {0.4479f, 0.6641f, 0.8971f, 1.0f}, new Color[] { new Color(147, 149, 152, 255), new Color(151, 153, 155, 155), new Color(161, 163, 165, 48), new Color(167, 169, 172, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-0.2965f, -0.955f, -0.955f, 0.2965f, -48.6865f, -34.2461f));
		path = new GeneralPath();
		path.moveTo(92.207, 43.025);
		path.curveTo(91.812004, 43.626003, 91.434, 44.192, 91.049, 44.771);
		path.lineTo(75.022, 49.747);
		path.lineTo(93.32, 20.613);
		path.lineTo(110.270996, 15.352001);
		path.lineTo(92.207, 43.025);
		path.closePath();
		g2.setPaint(fillGradient_dataPanelOffMirror);
		g2.fill(path);
		g2.setTransform(trans);
		
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		trans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		Paint fillGradient_dataPanelOffMirror0 = new LinearGradientPaint(new Point2D.Double(-153.42379760742188, -115.17479705810547), new Point2D.Double(-131.02540588378906, -115.17479705810547), new float[] {0.0f, 0.9018f}, new Color[] { new Color(167, 169, 172, 0), new Color(147, 149, 152, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-0.2965f, -0.955f, -0.955f, 0.2965f, -48.6865f, -34.2461f));
		path = new GeneralPath();
		path.moveTo(97.184, 59.05);
		path.curveTo(96.518, 58.78, 95.887, 58.528, 95.241, 58.267);
		path.lineTo(79.212, 63.246);
		path.lineTo(110.794, 76.892);
		path.lineTo(127.743, 71.631);
		path.lineTo(97.184, 59.05);
		path.closePath();
		g2.setPaint(fillGradient_dataPanelOffMirror0);
		g2.fill(path);
		g2.setTransform(trans);
		
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		trans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		Paint fillGradient_dataPanelOffMirror1 = new LinearGradientPaint(new Point2D.Double(-123.95850372314453, -85.091796875), new Point2D.Double(-123.95850372314453, -137.10789489746094), new float[] {0.4479f, 0.8344f, 1.0f}, new Color[] { new Color(250, 174, 78, 255), new Color(237, 61, 60, 255), new Color(177, 60, 41, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-0.2965f, -0.955f, -0.955f, 0.2965f, -48.6865f, -34.2461f));
		path = new GeneralPath();
		path.moveTo(114.262, 28.204);
		path.lineTo(106.76, 40.358);
		path.curveTo(104.686005, 43.633003, 102.942, 46.606003, 101.026, 49.024002);
		path.lineTo(101.085, 49.210003);
		path.curveTo(104.284, 50.342003, 107.151, 51.577003, 110.69, 53.016003);
		path.lineTo(123.696, 58.597004);
		path.lineTo(126.562996, 67.829);
		path.lineTo(95.963, 55.659004);
		path.lineTo(75.02699, 62.158005);
		path.lineTo(75.02699, 62.158005);
		path.lineTo(69.42199, 59.209003);
		path.lineTo(72.37099, 53.604004);
		path.lineTo(72.37099, 53.604004);
		path.lineTo(93.30699, 47.104004);
		path.lineTo(111.44999, 19.152004);
		path.lineTo(114.262, 28.204);
		path.closePath();
		g2.setPaint(fillGradient_dataPanelOffMirror1);
		g2.fill(path);
		g2.setTransform(trans);
		g2.setTransform(groupTrans);
		
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		groupTrans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		trans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Determinant (−0.8164)(−0.8164) − (0.5775)(−0.5775) = 0.6665 + 0.3335 = 1, so the fourth
		// group's gradients are rotated, not reflected.
		Paint fillGradient_dataPanelOnMirror = new LinearGradientPaint(new Point2D.Double(-163.6416015625, 134.86129760742188), new Point2D.Double(-141.24220275878906, 134.86129760742188), new float[] {0.3436f, 0.6007f, 0.8777f, 1.0f}, new Color[] { new Color(147, 149, 152, 255), new Color(151, 153, 155, 155), new Color(161, 163, 165, 48), new Color(167, 169, 172, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-0.8164f, -0.5775f, 0.5775f, -0.8164f, -173.7891f, 101.6006f));
		path = new GeneralPath();
		path.moveTo(38.645, 82.353);
		path.curveTo(39.336, 82.166, 39.991, 81.980995, 40.662, 81.793);
		path.lineTo(50.355, 68.091);
		path.lineTo(16.985, 76.48);
		path.lineTo(6.738, 90.97);
		path.lineTo(38.645, 82.353);
		path.closePath();
		g2.setPaint(fillGradient_dataPanelOnMirror);
		g2.fill(path);
		g2.setTransform(trans);
		
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		trans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		Paint fillGradient_dataPanelOnMirror0 = new LinearGradientPaint(new Point2D.Double(-200.17579650878906, 134.86129760742188), new Point2D.Double(-177.77340698242188, 134.86129760742188), new float[] {0.0f, 0.9018f}, new Color[] { new Color(167, 169, 172, 0), new Color(147, 149, 152, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-0.8164f, -0.5775f, 0.5775f, -0.8164f, -173.7891f, 101.6006f));
		path = new GeneralPath();
		path.moveTo(52.342, 92.047);
		path.curveTo(52.291, 91.332, 52.246998, 90.647995, 52.198997, 89.954994);
		path.lineTo(61.89, 76.25199);
		path.lineTo(65.097, 110.50699);
		path.lineTo(54.851, 125.0);
		path.lineTo(52.342, 92.047);
		path.closePath();
		g2.setPaint(fillGradient_dataPanelOnMirror0);
		g2.fill(path);
		g2.setTransform(trans);
		
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		trans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// The fourth group's body: the arms reach down to points near (51.6, 122.7) and (43.708,
		// 117.113), and the stem point lies near (61.083, 65.697).
		Paint fillGradient_dataPanelOnMirror1 = new LinearGradientPaint(new Point2D.Double(-170.70950317382812, 164.94430541992188), new Point2D.Double(-170.70950317382812, 112.92970275878906), new float[] {0.4479f, 0.8344f, 1.0f}, new Color[] { new Color(250, 174, 78, 255), new Color(237, 61, 60, 255), new Color(177, 60, 41, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-0.8164f, -0.5775f, 0.5775f, -0.8164f, -173.7891f, 101.6006f));
		path = new GeneralPath();
		path.moveTo(17.726, 98.737);
		path.lineTo(31.604, 95.368);
		path.curveTo(35.362, 94.406, 38.729, 93.671, 41.621002, 92.59499);
		path.lineTo(41.779003, 92.70999);
		path.curveTo(41.865, 96.10199, 42.15, 99.21199, 42.425003, 103.022995);
		path.lineTo(43.708004, 117.11299);
		path.lineTo(51.6, 122.7);
		path.lineTo(49.495, 89.838);
		path.lineTo(62.154, 71.939995);
		path.lineTo(62.154, 71.939995);
		path.lineTo(61.083, 65.69699);
		path.lineTo(54.843002, 66.76499);
		path.lineTo(54.843002, 66.76499);
		path.lineTo(42.181, 84.662);
		path.lineTo(9.988, 93.264);
		path.lineTo(17.726, 98.737);
		path.closePath();
		g2.setPaint(fillGradient_dataPanelOnMirror1);
		g2.fill(path);
		g2.setTransform(trans);
		g2.setTransform(groupTrans);
		
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		groupTrans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		trans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Determinant 0.8164 × (−0.8164) − (−0.5775)(−0.5775) = −1, so these gradients reflect the
		// fourth group's. This matches shapes that roughly mirror group four around x 64, for
		// example 38.645 + 89.766 = 128.411.
		Paint fillGradient_dataPanelOnMirrorA = new LinearGradientPaint(new Point2D.Double(89.07420349121094, -44.12649917602539), new Point2D.Double(111.47270202636719, -44.12649917602539), new float[] {0.3436f, 0.6007f, 0.8777f, 1.0f}, new Color[] { new Color(147, 149, 152, 255), new Color(151, 153, 155, 155), new Color(161, 163, 165, 48), new Color(167, 169, 172, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.8164f, -0.5775f, -0.5775f, -0.8164f, -7.4805f, 101.6006f));
		path = new GeneralPath();
		path.moveTo(89.766, 82.544);
		path.curveTo(89.076996, 82.358, 88.42, 82.173, 87.75, 81.985);
		path.lineTo(78.057, 68.283005);
		path.lineTo(111.425995, 76.672005);
		path.lineTo(121.672, 91.162);
		path.lineTo(89.766, 82.544);
		path.closePath();
		g2.setPaint(fillGradient_dataPanelOnMirrorA);
		g2.fill(path);
		g2.setTransform(trans);
		
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		trans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		Paint fillGradient_dataPanelOnMirrorB = new LinearGradientPaint(new Point2D.Double(52.53960037231445, -44.12649917602539), new Point2D.Double(74.94139862060547, -44.12649917602539), new float[] {0.0f, 0.9018f}, new Color[] { new Color(167, 169, 172, 0), new Color(147, 149, 152, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.8164f, -0.5775f, -0.5775f, -0.8164f, -7.4805f, 101.6006f));
		path = new GeneralPath();
		path.moveTo(76.068, 92.239);
		path.curveTo(76.119, 91.525, 76.164, 90.84, 76.211, 90.146996);
		path.lineTo(66.52, 76.444);
		path.lineTo(63.312996, 110.699005);
		path.lineTo(73.561, 125.192);
		path.lineTo(76.068, 92.239);
		path.closePath();
		g2.setPaint(fillGradient_dataPanelOnMirrorB);
		g2.fill(path);
		g2.setTransform(trans);
		
		
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		trans = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// The fifth group's body mirrors the fourth group's; its lowest point, y 125.192 at the
		// arm end, is the bottom of the whole drawing.
		Paint fillGradient_dataPanelOnMirrorC = new LinearGradientPaint(new Point2D.Double(82.00489807128906, -14.04539966583252), new Point2D.Double(82.00489807128906, -66.05909729003906), new float[] {0.4479f, 0.8344f, 1.0f}, new Color[] { new Color(250, 174, 78, 255), new Color(237, 61, 60, 255), new Color(177, 60, 41, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.8164f, -0.5775f, -0.5775f, -0.8164f, -7.4805f, 101.6006f));
		path = new GeneralPath();
		path.moveTo(110.686, 98.929);
		path.lineTo(96.807, 95.561005);
		path.curveTo(93.048996, 94.600006, 89.682, 93.864006, 86.791, 92.787);
		path.lineTo(86.633, 92.903);
		path.curveTo(86.547005, 96.295, 86.262, 99.405, 85.987, 103.215);
		path.lineTo(84.704, 117.306);
		path.lineTo(76.809006, 122.893);
		path.lineTo(78.91601, 90.031);
		path.lineTo(66.25601, 72.132996);
		path.lineTo(66.25601, 72.132996);
		path.lineTo(67.32801, 65.89);
		path.lineTo(73.56801, 66.957);
		path.lineTo(73.56801, 66.957);
		path.lineTo(86.22801, 84.855);
		path.lineTo(118.42101, 93.457);
		path.lineTo(110.686, 98.929);
		path.closePath();
		g2.setPaint(fillGradient_dataPanelOnMirrorC);
		g2.fill(path);
		g2.setTransform(trans);
		g2.setTransform(groupTrans);
		
		
		// Unwinds the stack from the innermost level outward; all three saved values are equal
		// here, so the last assignment decides the final transform.
		g2.setTransform(layerTrans);
		g2.setTransform(rootTrans);
		// Because oldTransform was read before any change, the caller's Graphics ends with exactly
		// the transform it came in with.
		g2.setTransform(oldTransform);
	}
	
	/**
	 * The x of the design box's left edge; paintIcon translates by its negative after scaling.
	 */
	public static int getOrigX() {
		return 0;
	}
	
	/**
	 * The design box starts 5 units down, so paintIcon shifts the drawing up by 5 and the band
	 * from y 5 to 127 fills the icon height. Path points above y 5, such as the arm tops at 4.049,
	 * land just above the icon's top edge.
	 */
	public static int getOrigY() {
		return 5;
	}
	
	/**
	 * The design width; it seeds the width field and is the divisor of the horizontal ratio in
	 * paintIcon.
	 */
	public static int getOrigWidth() {
		return 128;
	}
	
	/**
	 * The design height; with the y origin of 5 the box spans y 5 to 127, which takes in the
	 * lowest point at 125.192.
	 */
	public static int getOrigHeight() {
		return 122;
	}
	
	/**
	 * Returns the last height from setDimension, or 122 if none was set. paintIcon may draw
	 * shorter than this when the width ratio is the smaller one.
	 */
	@Override
	public int getIconHeight() {
		return height;
	}
	
	/**
	 * Returns the last width from setDimension, or 128; the drawing can be narrower when the
	 * height ratio is smaller.
	 */
	@Override
	public int getIconWidth() {
		return width;
	}
	
	/**
	 * Stores the new size as given, with no check; only later getter and paintIcon calls see it.
	 * newDimension must not be null, since its fields are read directly.
	 */
	@Override
	public void setDimension(Dimension newDimension) {
		this.width = newDimension.width;
		this.height = newDimension.height;
	}
	
	/**
	 * Draws the picture with its top-left at (x, y), scaled to fit the current size while keeping
	 * the 128:122 proportions.
	 */
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// create() gives a separate Graphics, so the hint, transforms and composite set from here
		// on stay off the caller's g; dispose at the end releases it.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The calls concatenate in order: translate, then scale, then offset. A design point p
		// therefore lands at (x, y) + coef × (p − origin); for example, design point (64, 5) at
		// coef 0.5 lands at (x + 32, y).
		g2.translate(x, y);
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// Taking the smaller ratio keeps the proportions. For 64 by 32, coef1 is 0.5 and coef2 is
		// 32/122 ≈ 0.262, so coef ≈ 0.262 and the drawing is about 33.6 wide by 32 high, placed at
		// the left of the 64-wide area rather than centred.
		double coef = Math.min(coef1, coef2);
		g2.scale(coef, coef);
		// Applied after the scale, so the offset is in design units and design y 5 maps to the
		// icon's top edge for any coef.
		g2.translate(-getOrigX(), -getOrigY());
		// paint draws in design coordinates through the transform set above and multiplies its
		// fills by any SRC_OVER alpha already on g2.
		paint(g2);
		g2.dispose();
	}


}
