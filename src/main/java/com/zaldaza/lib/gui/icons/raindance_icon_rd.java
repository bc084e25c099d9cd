/*
 * Draws a fixed vector picture and wraps it as a resizable Flamingo icon. The static paint routine
 * draws, in original coordinates, a white disc, a blue radial-gradient shape group, a gradient
 * ring, and seven small pink-to-purple radial-gradient dots. Each layer is drawn inside a save,
 * transform and restore bracket on the graphics transform. paintIcon copies the caller's Graphics,
 * scales the picture uniformly so its 124-unit box fits the current width and height, then calls
 * paint. setDimension changes the size that later getIcon* and paintIcon calls use.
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

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class raindance_icon_rd implements ResizableIcon {

	/**
	 * Both sizes start at the original 124 units, so before any setDimension call paintIcon draws
	 * at scale 1.
	 */
	int width = getOrigWidth();
    int height = getOrigHeight();
    
	/**
	 * Draws into g in the picture's own coordinates, with no scaling. On return the transform of g
	 * is set back to what it was on entry.
	 */
	public static void paint(Graphics2D g) {
		Shape shape = null;
		GeneralPath path = null;
		Paint paint = null;
		Stroke stroke = null;

// Keeps the caller's opacity: when g already holds an SRC_OVER AlphaComposite, its alpha is
// multiplied into every layer's composite, so a faded g gives a faded picture. Any other composite
// type or rule leaves alpha at 1.
float alpha = 1.0f;
Composite baseComposite = g.getComposite();
if (baseComposite instanceof AlphaComposite) {
	AlphaComposite alphaComp = (AlphaComposite) baseComposite;
	if (alphaComp.getRule() == AlphaComposite.SRC_OVER)
		alpha = alphaComp.getAlpha();
}
// Saved so the final setTransform can hand g back with the caller's transform, whatever the nested
// brackets did in between.
AffineTransform defaultTransform = g.getTransform();
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform4278 = g.getTransform();
	// Moves the drawing so its coordinates start near zero. Worked example: with paintIcon's later
	// shift by (-2, -3), the disc's left edge at x 115.128 lands at 115.128 - 113 - 2 = 0.128, and
	// its top at 110.826 - 108.5 - 3 = -0.674.
	g.transform(new AffineTransform(1, 0, 0, 1, -113f, -108.5f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform4279 = g.getTransform();
	// The identity matrices leave the transform unchanged, so each saved copy only marks a group
	// boundary that the matching setTransform returns to.
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7737 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


	// Bottom layer: a white disc 123.348 units across, nearly filling the 124-unit box.
	paint = new Color(255, 255, 255, 255);
	shape = new Ellipse2D.Double(115.12800598144531, 110.82600402832031, 123.3479995727539, 123.3479995727539);
	g.setPaint(paint);
	g.fill(shape);
	paint = new Color(255, 255, 255, 255);
	// Outlining the disc in the same white with a 0.3954 stroke widens it by about 0.2 units on
	// every side, which smooths its edge.
	stroke = new BasicStroke(0.3954f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4, null, 0);
	shape = new Ellipse2D.Double(115.12800598144531, 110.82600402832031, 123.3479995727539, 123.3479995727539);
	g.setPaint(paint);
	g.setStroke(stroke);
	g.draw(shape);
		g.setTransform(transform7737);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7738 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7739 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


	// The gradient transform maps y to 346 - y, so the centre (185.108, 196.886) lands at
	// (185.108, 149.114) in path space. The colour is white out to 12.64% of the 66.14 radius,
	// light blue at 70.33%, and dark blue at the rim. With NO_CYCLE, points past the radius stay
	// dark blue.
	paint = new RadialGradientPaint(new Point2D.Double(185.1083984375, 196.8856964111328), 66.1431f, new Point2D.Double(185.1083984375, 196.8856964111328), new float[] { 0.1264f, 0.7033f, 1.0f }, new Color[] { new Color(255, 255, 255, 255), new Color(112, 167, 218, 255), new Color(42, 61, 143, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, -1f, 0f, 346.0f));
	// Three separate closed subpaths make up this shape group. One fill with the single radial
	// paint above covers all of them, so the gradient runs across them as one piece.
	path = new GeneralPath();
	path.moveTo(140.675, 203.277);
	path.lineTo(140.675, 141.7);
	path.curveTo(133.658, 150.027, 129.406, 160.762, 129.406, 172.50099);
	path.curveTo(129.406, 184.23, 133.658, 194.959, 140.675, 203.277);
	path.closePath();
	path.moveTo(205.539, 134.076);
	path.curveTo(197.601, 128.20601, 187.826, 124.698006, 177.206, 124.698006);
	path.curveTo(171.43199, 124.698006, 165.92899, 125.774, 160.81, 127.644005);
	path.lineTo(160.81, 161.376);
	path.curveTo(172.291, 148.012, 187.845, 138.296, 205.539, 134.076);
	path.closePath();
	path.moveTo(220.896, 153.174);
	path.curveTo(187.748, 155.44499, 161.551, 182.97299, 161.551, 216.68);
	path.curveTo(161.551, 216.99599, 161.58, 217.303, 161.584, 217.618);
	path.curveTo(166.488, 219.319, 171.725, 220.282, 177.207, 220.282);
	path.curveTo(203.586, 220.282, 224.999, 198.87799, 224.999, 172.502);
	path.curveTo(224.999, 165.62, 223.506, 159.091, 220.896, 153.174);
	path.closePath();
	g.setPaint(paint);
	g.fill(path);
		g.setTransform(transform7739);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7740 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7741 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


	// After the y to 346 - y flip, the gradient runs from (218.18, 132.86) down-left to (142.53,
	// 206.03). Its four stops alternate white and light blue, giving two bands across the ring.
	paint = new LinearGradientPaint(new Point2D.Double(218.18260192871094, 213.1416015625), new Point2D.Double(142.53329467773438, 139.97250366210938), new float[] { 0.0f, 0.4945f, 0.7802f, 1.0f }, new Color[] { new Color(255, 255, 255, 255), new Color(112, 167, 218, 255), new Color(255, 255, 255, 255), new Color(112, 167, 218, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, -1f, 0f, 346.0f));
	// The outer circle has radius 238.872 - 177.206 = 61.666 and runs left, top, right, bottom.
	// The inner circle has radius 232.832 - 177.206 = 55.626 and runs left, bottom, right, top.
	// Because the two wind in opposite directions, the default non-zero rule leaves the centre
	// unfilled, giving a ring about 6 units wide.
	path = new GeneralPath();
	path.moveTo(115.522, 172.501);
	path.curveTo(115.532005, 138.45201, 143.121, 110.82501, 177.206, 110.82501);
	// A line to the point the curve already ended on has zero length, so it adds nothing to the
	// outline.
	path.lineTo(177.206, 110.82501);
	path.curveTo(211.254, 110.82501, 238.864, 138.45102, 238.872, 172.501);
	path.lineTo(238.872, 172.501);
	path.curveTo(238.864, 206.56201, 211.25499, 234.169, 177.206, 234.169);
	path.lineTo(177.206, 234.169);
	path.curveTo(143.138, 234.17, 115.532, 206.563, 115.522, 172.501);
	path.lineTo(115.522, 172.501);
	path.closePath();
	path.moveTo(121.564, 172.501);
	path.curveTo(121.622, 203.224, 146.46701, 228.076, 177.206, 228.136);
	path.lineTo(177.206, 228.136);
	path.curveTo(207.924, 228.075, 232.777, 203.224, 232.832, 172.501);
	path.lineTo(232.832, 172.501);
	path.curveTo(232.77701, 141.789, 207.924, 116.921005, 177.206, 116.86201);
	path.lineTo(177.206, 116.86201);
	path.curveTo(146.471, 116.921, 121.622, 141.79, 121.564, 172.501);
	path.lineTo(121.564, 172.501);
	path.closePath();
	g.setPaint(paint);
	g.fill(path);
		g.setTransform(transform7741);
		g.setTransform(transform7740);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7742 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7743 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


	// First and largest dot: a circle centred (151.593, 203.313) with radius 7.798. The flipped
	// gradient centre (152.890, 199.502) sits about 1.3 right of and 3.8 above the circle centre,
	// so the white highlight is off-centre. The 10.78 radius puts the darkest stop partly outside
	// the circle.
	paint = new RadialGradientPaint(new Point2D.Double(152.89010620117188, 146.4980010986328), 10.7802f, new Point2D.Double(152.89010620117188, 146.4980010986328), new float[] { 0.1264f, 0.7033f, 1.0f }, new Color[] { new Color(255, 255, 255, 255), new Color(217, 32, 94, 255), new Color(158, 32, 99, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, -1f, 0f, 346.0f));
	path = new GeneralPath();
	path.moveTo(159.391, 203.313);
	path.curveTo(159.391, 207.612, 155.891, 211.104, 151.593, 211.104);
	path.curveTo(147.293, 211.104, 143.813, 207.612, 143.813, 203.313);
	path.curveTo(143.813, 199.01001, 147.293, 195.522, 151.593, 195.522);
	path.curveTo(155.892, 195.521, 159.391, 199.01, 159.391, 203.313);
	path.closePath();
	g.setPaint(paint);
	g.fill(path);
		g.setTransform(transform7743);
		g.setTransform(transform7742);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7744 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7745 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


	// Second dot, radius 6.704, centred at (156.799, 184.004), with the highlight again set above
	// the centre by the flipped gradient.
	paint = new RadialGradientPaint(new Point2D.Double(157.91360473632812, 165.27639770507812), 9.2741f, new Point2D.Double(157.91360473632812, 165.27639770507812), new float[] { 0.1264f, 0.7033f, 1.0f }, new Color[] { new Color(255, 255, 255, 255), new Color(217, 32, 94, 255), new Color(158, 32, 99, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, -1f, 0f, 346.0f));
	path = new GeneralPath();
	path.moveTo(163.503, 184.004);
	path.curveTo(163.503, 187.701, 160.513, 190.701, 156.79901, 190.701);
	path.curveTo(153.10901, 190.701, 150.10901, 187.701, 150.10901, 184.004);
	path.curveTo(150.10901, 180.301, 153.10901, 177.301, 156.79901, 177.301);
	path.curveTo(160.513, 177.301, 163.503, 180.301, 163.503, 184.004);
	path.closePath();
	g.setPaint(paint);
	g.fill(path);
		g.setTransform(transform7745);
		g.setTransform(transform7744);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7746 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7747 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


	// Third dot, radius 5.863, centred (168.073, 169.377). The dots so far climb and move right,
	// each smaller than the last.
	paint = new RadialGradientPaint(new Point2D.Double(169.0355987548828, 179.49609375), 8.1407f, new Point2D.Double(169.0355987548828, 179.49609375), new float[] { 0.1264f, 0.7033f, 1.0f }, new Color[] { new Color(255, 255, 255, 255), new Color(217, 32, 94, 255), new Color(158, 32, 99, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, -1f, 0f, 346.0f));
	path = new GeneralPath();
	path.moveTo(173.936, 169.377);
	path.curveTo(173.936, 172.621, 171.31201, 175.267, 168.073, 175.267);
	path.curveTo(164.819, 175.267, 162.193, 172.621, 162.193, 169.377);
	path.curveTo(162.193, 166.138, 164.819, 163.498, 168.073, 163.498);
	path.curveTo(171.313, 163.498, 173.936, 166.138, 173.936, 169.377);
	path.closePath();
	g.setPaint(paint);
	g.fill(path);
		g.setTransform(transform7747);
		g.setTransform(transform7746);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7748 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7749 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


	// Fourth dot, radius about 5.19, centred (180.095, 157.725). Its gradient radius of 7.2
	// shrinks in step with the circle.
	paint = new RadialGradientPaint(new Point2D.Double(180.94430541992188, 190.82229614257812), 7.2001f, new Point2D.Double(180.94430541992188, 190.82229614257812), new float[] { 0.1264f, 0.7033f, 1.0f }, new Color[] { new Color(255, 255, 255, 255), new Color(217, 32, 94, 255), new Color(158, 32, 99, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, -1f, 0f, 346.0f));
	path = new GeneralPath();
	path.moveTo(185.287, 157.725);
	path.curveTo(185.287, 160.595, 182.959, 162.925, 180.095, 162.925);
	path.curveTo(177.219, 162.925, 174.882, 160.59401, 174.882, 157.725);
	path.curveTo(174.882, 154.85501, 177.21901, 152.52, 180.095, 152.52);
	path.curveTo(182.959, 152.521, 185.287, 154.855, 185.287, 157.725);
	path.closePath();
	g.setPaint(paint);
	g.fill(path);
		g.setTransform(transform7749);
		g.setTransform(transform7748);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7750 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7751 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


	// Fifth dot, radius about 4.38, centred (192.218, 150.009).
	paint = new RadialGradientPaint(new Point2D.Double(192.92770385742188, 198.1396026611328), 6.0816f, new Point2D.Double(192.92770385742188, 198.1396026611328), new float[] { 0.1264f, 0.7033f, 1.0f }, new Color[] { new Color(255, 255, 255, 255), new Color(217, 32, 94, 255), new Color(158, 32, 99, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, -1f, 0f, 346.0f));
	path = new GeneralPath();
	path.moveTo(196.597, 150.009);
	path.curveTo(196.597, 152.427, 194.627, 154.40001, 192.218, 154.40001);
	path.curveTo(189.769, 154.40001, 187.806, 152.42801, 187.806, 150.009);
	path.curveTo(187.806, 147.585, 189.769, 145.617, 192.218, 145.617);
	path.curveTo(194.627, 145.617, 196.597, 147.584, 196.597, 150.009);
	path.closePath();
	g.setPaint(paint);
	g.fill(path);
		g.setTransform(transform7751);
		g.setTransform(transform7750);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7752 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7753 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


	// Sixth dot, radius about 3.76, centred (202.697, 145.07).
	paint = new RadialGradientPaint(new Point2D.Double(203.3144989013672, 202.76370239257812), 5.2069f, new Point2D.Double(203.3144989013672, 202.76370239257812), new float[] { 0.1264f, 0.7033f, 1.0f }, new Color[] { new Color(255, 255, 255, 255), new Color(217, 32, 94, 255), new Color(158, 32, 99, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, -1f, 0f, 346.0f));
	path = new GeneralPath();
	path.moveTo(206.456, 145.07);
	path.curveTo(206.456, 147.139, 204.773, 148.832, 202.69699, 148.832);
	path.curveTo(200.62299, 148.832, 198.928, 147.139, 198.928, 145.07);
	path.curveTo(198.928, 142.99, 200.622, 141.31601, 202.69699, 141.31601);
	path.curveTo(204.773, 141.316, 206.456, 142.991, 206.456, 145.07);
	path.closePath();
	g.setPaint(paint);
	g.fill(path);
		g.setTransform(transform7753);
		g.setTransform(transform7752);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7754 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * alpha)));
	AffineTransform transform7755 = g.getTransform();
	g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


	// Seventh and smallest dot, radius 2.72, centred (211.822, 143.177). It is drawn last, so it
	// sits on top of everything before it.
	paint = new RadialGradientPaint(new Point2D.Double(212.27340698242188, 204.1602020263672), 3.7691f, new Point2D.Double(212.27340698242188, 204.1602020263672), new float[] { 0.1264f, 0.7033f, 1.0f }, new Color[] { new Color(255, 255, 255, 255), new Color(217, 32, 94, 255), new Color(158, 32, 99, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, -1f, 0f, 346.0f));
	path = new GeneralPath();
	path.moveTo(214.542, 143.177);
	path.curveTo(214.542, 144.67801, 213.31401, 145.896, 211.822, 145.896);
	path.curveTo(210.32301, 145.896, 209.10701, 144.679, 209.10701, 143.177);
	path.curveTo(209.10701, 141.677, 210.32301, 140.448, 211.822, 140.448);
	path.curveTo(213.313, 140.448, 214.542, 141.677, 214.542, 143.177);
	path.closePath();
	g.setPaint(paint);
	g.fill(path);
		g.setTransform(transform7755);
		g.setTransform(transform7754);
	// Saved transforms are restored innermost first. The last restore, to defaultTransform, is the
	// one that leaves g as the caller gave it.
	g.setTransform(transform4279);
	g.setTransform(transform4278);
		g.setTransform(defaultTransform);
}
/**
 * The picture's origin offset in paint's coordinates, taken away after scaling so the drawing
 * starts near the icon's top-left corner.
 */
public static int getOrigX() {
	return 2;
}
public static int getOrigY() {
	return 3;
}
/**
 * Width and height of the picture's box in paint's coordinates; paintIcon divides the requested
 * size by these to get its scale.
 */
public static int getOrigWidth() {
	return 124;
}
public static int getOrigHeight() {
	return 124;
}

  /**
   * Returns the last requested height, not the drawn height. With uneven sizes the picture fills
   * only the smaller side.
   */
  public int getIconHeight() {
      return height;
  }

  public int getIconWidth() {
      return width;
  }

  /**
   * Stores the new size with no checks. A null argument throws on field access. A zero width or
   * height makes the scale 0 in paintIcon, so nothing visible is drawn.
   */
  public void setDimension(Dimension newDimension) {
      width = newDimension.width;
      height = newDimension.height;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
      // Drawing goes to a copy, so the hint, translations and scale set here never reach the
      // caller's Graphics. The cast needs a Graphics2D and throws ClassCastException otherwise.
      Graphics2D g2d = (Graphics2D) g.create();
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
              RenderingHints.VALUE_ANTIALIAS_ON);
      // Translating before scaling keeps x and y in unscaled pixels of the target.
      g2d.translate(x, y);
      double coef1 = (double) this.width / (double) getOrigWidth();
      double coef2 = (double) this.height / (double) getOrigHeight();
      // Taking the smaller factor keeps the picture round and inside both sides. Worked example: a
      // size of 62 by 124 gives factors 0.5 and 1, so the scale is 0.5 and the picture is drawn 62
      // by 62 at the top-left of the area.
      double coef = Math.min(coef1, coef2);
      g2d.scale(coef, coef);
      // Done after scale, so the offset of 2 and 3 is in original units and shrinks with the
      // picture.
      g2d.translate(-getOrigX(), -getOrigY());
      paint(g2d);
      // Frees the copy made by create; the caller's Graphics is untouched.
      g2d.dispose();
  }
}
