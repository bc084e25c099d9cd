/*
 * Draws a scissors icon from fixed vector shapes laid out in a 128 by 128 design space, and
 * exposes it as a Flamingo resizable icon. paintIcon copies the caller's Graphics, turns on
 * antialiasing, moves to the requested corner and scales uniformly to the current width and
 * height, then hands the copy to the static paint routine. paint fills a fully transparent
 * gradient box, then the teal handles, blades and pivot ring, plus a white pivot disc. It returns
 * the caller's transform at the end. The only per-instance state is the target width and height,
 * which start at 128 and are replaced by setDimension.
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
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class edit_cut implements ResizableIcon {
	
	/**
	 * Target size in pixels reported to Swing through getIconWidth and getIconHeight; paintIcon
	 * divides these by the 128 design size to get the drawing scale.
	 */
	int width;
	int height;

	/**
	 * Works purely in design coordinates and applies no scaling of its own, so callers must set up
	 * any translation and scale first, as paintIcon does. If the current composite is an SRC_OVER
	 * AlphaComposite, its alpha is carried into every fill below: with a 0.5 composite, the teal
	 * shapes draw at half opacity. Any other composite or rule is replaced by opaque SRC_OVER.
	 */
	public static void paint(Graphics2D g) {
		Composite origComposite = g.getComposite();
		float alpha = 1.0f;
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite ac = (AlphaComposite) origComposite;
			if (ac.getRule() == AlphaComposite.SRC_OVER) {
				alpha = ac.getAlpha();
			}
		}

		// Saved so the caller's transform can be put back once all shapes are drawn.
		AffineTransform transformOriginal = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform transform1 = g.getTransform();
		// Every matrix passed to transform in this method is the identity with zero translation,
		// so these calls leave coordinates unchanged. Each group saves the transform first and
		// restores it afterwards, so a real offset added to one group would not leak into the
		// next.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

		// transparent background gradient
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform transform2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform transform3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Both stops have alpha 0, so under SRC_OVER this fill leaves the pixels beneath
		// unchanged. The gradient's own transform maps y to 130 - y, for example 73.75 to 56.25.
		// Because the gradient runs horizontally, that flip does not alter the colors along it.
		LinearGradientPaint nodePaint = new LinearGradientPaint(
				new Point2D.Double(16.55988311767578, 73.75262451171875), // start point
				new Point2D.Double(128.0, 73.75262451171875), // end point
				new float[] { 0f, 1f }, new Color[] { new Color(255, 255, 255, 0), new Color(0, 0, 0, 0) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 130.0f));
		// Covers x from about 16.56 to 128 and y from 0 to about 112.49 in design units.
		Rectangle2D.Double rectangle = new Rectangle2D.Double(16.55988311767578, 0.0, 111.44011688232422, 112.4947509765625);
		g.setPaint(nodePaint);
		g.fill(rectangle);
		g.setTransform(transform3);
		g.setTransform(transform2);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform transform4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// left handle
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform transform5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform transform6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The left handle is built from two subpaths: an inner rounded square and an outer rounded
		// outline. On screen the inner one runs clockwise and the outer one counterclockwise.
		// Under GeneralPath's default non-zero winding rule, the opposite directions make the
		// inner subpath cut a hole, so the handle fills as a ring.
		GeneralPath path = new GeneralPath();
		path.moveTo(18.906498, 8.802355);
		path.curveTo(19.406586, 8.802355, 20.36535, 8.922149, 21.167585, 9.724384);
		path.lineTo(51.96382, 40.52062);
		path.curveTo(52.766087, 41.322857, 52.88585, 42.28162, 52.88585, 42.781708);
		path.curveTo(52.88585, 43.281796, 52.766087, 44.240532, 51.96382, 45.042767);
		path.lineTo(45.05097, 51.95562);
		path.curveTo(44.248734, 52.757854, 43.289997, 52.877647, 42.78991, 52.877647);
		path.curveTo(42.28982, 52.877647, 41.33106, 52.757854, 40.52882, 51.95562);
		path.lineTo(9.732586, 21.159384);
		path.curveTo(8.930322, 20.35715, 8.810556, 19.398384, 8.810556, 18.898296);
		path.curveTo(8.810556, 18.398209, 8.930322, 17.439472, 9.732586, 16.637238);
		path.lineTo(16.645468, 9.724355);
		path.curveTo(17.447674, 8.922149, 18.40641, 8.802355, 18.906498, 8.802355);
		
		// The outer outline starts at a tiny negative y so its top edge sits on the design box's
		// top border.
		path.moveTo(18.906502, -5.3E-6);
		path.curveTo(15.830586, -5.3E-6, 12.754674, 1.1667227, 10.421233, 3.5001786);
		path.lineTo(3.50838, 10.413032);
		path.curveTo(-1.1585321, 15.079914, -1.1585321, 22.716679, 3.50838, 27.38359);
		path.lineTo(34.304615, 58.179825);
		path.curveTo(36.638073, 60.513283, 39.71399, 61.680008, 42.789906, 61.680008);
		path.curveTo(45.86582, 61.680008, 48.941734, 60.513283, 51.275173, 58.179825);
		path.lineTo(58.188026, 51.26697);
		path.curveTo(62.85494, 46.60009, 62.85494, 38.963326, 58.188026, 34.296413);
		path.lineTo(27.391792, 3.5001786);
		path.curveTo(25.058336, 1.1667227, 21.982416, -5.3E-6, 18.906502, -5.3E-6);
		
		path.lineTo(18.906502, -5.3E-6);
		path.closePath();
		g.setPaint(new Color(21, 103, 119, 255));
		g.fill(path);
		g.setTransform(transform6);
		g.setTransform(transform5);

		// right handle
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform transform7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform transform8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Mirror of the left handle about x = 64. Here too the inner subpath runs clockwise and
		// the outer one counterclockwise, so the fill is again a ring.
		GeneralPath path1 = new GeneralPath();
		path1.moveTo(109.03831, 8.802355);
		path1.curveTo(109.5384, 8.802355, 110.49716, 8.922149, 111.2994, 9.724355);
		path1.lineTo(118.21225, 16.637266);
		path1.curveTo(119.01449, 17.439472, 119.13425, 18.398209, 119.13425, 18.898296);
		path1.curveTo(119.13425, 19.398384, 119.01449, 20.35715, 118.21222, 21.159384);
		path1.lineTo(87.415985, 51.95562);
		path1.curveTo(86.61375, 52.757854, 85.65498, 52.877647, 85.1549, 52.877647);
		path1.curveTo(84.65481, 52.877647, 83.696075, 52.757854, 82.89384, 51.95562);
		path1.lineTo(75.98096, 45.042736);
		path1.curveTo(75.17872, 44.240532, 75.05896, 43.281796, 75.05896, 42.781708);
		path1.curveTo(75.05896, 42.28162, 75.17872, 41.322857, 75.98099, 40.52062);
		path1.lineTo(106.77722, 9.724384);
		path1.curveTo(107.57946, 8.922149, 108.53822, 8.802355, 109.03831, 8.802355);
		
		path1.moveTo(109.03831, -5.3E-6);
		path1.curveTo(105.96239, -5.3E-6, 102.886475, 1.1667227, 100.55302, 3.5001786);
		path1.lineTo(69.75678, 34.296413);
		path1.curveTo(65.08987, 38.963326, 65.08987, 46.60009, 69.75678, 51.26697);
		path1.lineTo(76.66963, 58.179825);
		path1.curveTo(79.003075, 60.513283, 82.07899, 61.680008, 85.1549, 61.680008);
		path1.curveTo(88.23082, 61.680008, 91.30673, 60.513283, 93.64019, 58.179825);
		path1.lineTo(124.436424, 27.38359);
		path1.curveTo(129.10333, 22.716679, 129.10333, 15.079914, 124.436424, 10.413033);
		path1.lineTo(117.523605, 3.5001793);
		path1.curveTo(115.19015, 1.1667227, 112.11423, -5.3E-6, 109.03831, -5.3E-6);
		
		path1.lineTo(109.03831, -5.3E-6);
		path1.closePath();
		g.setPaint(new Color(21, 103, 119, 255));
		g.fill(path1);
		g.setTransform(transform8);
		g.setTransform(transform7);

		// blade from lower left
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform transform9 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform transform10 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Solid blade body, a single closed subpath running from the pivot area down to the
		// bottom-left corner.
		GeneralPath path2 = new GeneralPath();
		path2.moveTo(12.583496, 127.10156);
		path2.curveTo(10.021484, 124.32031, 8.618164, 120.7168, 8.618164, 116.88574);
		path2.curveTo(8.618164, 112.84375, 10.181152, 109.05371, 13.019043, 106.21582);
		path2.lineTo(69.37207, 49.86328);
		path2.curveTo(70.42871, 48.806152, 71.84082, 48.22412, 73.34668, 48.22412);
		path2.curveTo(74.853516, 48.22412, 76.26465, 48.806152, 77.32129, 49.862793);
		path2.lineTo(79.59766, 52.13916);
		path2.curveTo(80.6543, 53.195312, 81.23633, 54.606934, 81.23633, 56.11328);
		path2.curveTo(81.23633, 57.61963, 80.6543, 59.03125, 79.59766, 60.08789);
		path2.lineTo(12.583496, 127.10156);
		
		path2.closePath();
		g.setPaint(new Color(21, 103, 119, 255));
		g.fill(path2);
		g.setTransform(transform10);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform transform11 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Traces an outline slightly outside the blade above it, in the same color. Its outer edge
		// reaches y = 128, widening the blade's edge. The hole left by its inner subpath is
		// already covered by the solid blade drawn before it.
		GeneralPath path3 = new GeneralPath();
		path3.moveTo(73.346825, 48.85301);
		path3.curveTo(74.68517, 48.85301, 75.93883, 49.369595, 76.87684, 50.30761);
		path3.lineTo(79.152534, 52.583317);
		path3.curveTo(80.09056, 53.521328, 80.60715, 54.774982, 80.60715, 56.113316);
		path3.curveTo(80.60715, 57.451664, 80.09056, 58.705303, 79.152534, 59.64333);
		path3.lineTo(12.61251, 126.18334);
		path3.curveTo(7.840847, 120.508026, 8.124741, 111.999695, 13.463372, 106.661064);
		path3.lineTo(69.816826, 50.30761);
		path3.curveTo(70.75484, 49.369595, 72.00848, 48.85301, 73.346825, 48.85301);
		
		path3.moveTo(73.346825, 47.595524);
		path3.curveTo(71.74487, 47.595524, 70.14293, 48.203163, 68.92765, 49.418434);
		path3.lineTo(12.5742, 105.77189);
		path3.curveTo(6.4614797, 111.88462, 6.4614797, 121.88726, 12.5742, 127.99999);
		path3.lineTo(12.574213, 127.99999);
		path3.lineTo(80.0417, 60.5325);
		path3.curveTo(82.47227, 58.101944, 82.47227, 54.124687, 80.0417, 51.69414);
		path3.lineTo(77.766014, 49.418434);
		path3.curveTo(76.550735, 48.203163, 74.94878, 47.595524, 73.346825, 47.595524);
		
		path3.lineTo(73.346825, 47.595524);
		path3.closePath();
		g.setPaint(new Color(21, 103, 119, 255));
		g.fill(path3);
		g.setTransform(transform11);
		g.setTransform(transform9);

		// blade from lower right
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform transform12 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform transform13 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Solid blade running from the pivot area to the bottom-right corner. It is drawn after
		// the other blade, so it covers that blade where the two cross.
		GeneralPath path4 = new GeneralPath();
		path4.moveTo(48.452637, 60.08789);
		path4.curveTo(47.395508, 59.03125, 46.813477, 57.61963, 46.813477, 56.11328);
		path4.curveTo(46.813477, 54.606934, 47.395508, 53.195312, 48.45215, 52.13916);
		path4.lineTo(50.728516, 49.86328);
		path4.curveTo(51.79004, 48.80127, 53.20117, 48.216797, 54.702637, 48.216797);
		path4.curveTo(56.2041, 48.216797, 57.615723, 48.80127, 58.677734, 49.86328);
		path4.lineTo(115.03125, 106.21582);
		path4.curveTo(120.76465, 111.95117, 120.91016, 121.19043, 115.4668, 127.10156);
		path4.lineTo(48.452637, 60.08789);
		
		path4.closePath();
		g.setPaint(new Color(21, 103, 119, 255));
		g.fill(path4);
		g.setTransform(transform13);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform transform14 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Outline for the right blade, with the same inner and outer subpath layout as the left
		// blade's outline. Its outer edge touches y = 128.
		GeneralPath path5 = new GeneralPath();
		path5.moveTo(54.702744, 48.84544);
		path5.curveTo(56.036198, 48.84544, 57.28985, 49.36472, 58.232742, 50.307613);
		path5.lineTo(114.5862, 106.661064);
		path5.curveTo(117.30509, 109.379944, 118.80244, 113.011215, 118.80244, 116.88595);
		path5.curveTo(118.80244, 120.33522, 117.61564, 123.59182, 115.43704, 126.18334);
		path5.lineTo(48.897038, 59.64332);
		path5.curveTo(47.95901, 58.705303, 47.44242, 57.451653, 47.44242, 56.11332);
		path5.curveTo(47.44242, 54.774986, 47.95901, 53.52133, 48.897038, 52.583317);
		path5.lineTo(51.17273, 50.307613);
		path5.curveTo(52.115635, 49.36472, 53.36929, 48.84544, 54.702744, 48.84544);
		
		path5.moveTo(54.702747, 47.58795);
		path5.curveTo(53.103123, 47.58795, 51.504032, 48.197968, 50.283554, 49.418438);
		path5.lineTo(48.007862, 51.694145);
		path5.curveTo(45.5773, 54.12469, 45.5773, 58.101944, 48.007862, 60.53249);
		path5.lineTo(115.47536, 128.0);
		path5.lineTo(115.47537, 128.0);
		path5.curveTo(121.588104, 121.88727, 121.588104, 111.88461, 115.47537, 105.77189);
		path5.lineTo(59.121918, 49.418438);
		path5.curveTo(57.901745, 48.19826, 56.30198, 47.58795, 54.702747, 47.58795);
		
		path5.lineTo(54.702747, 47.58795);
		path5.closePath();
		g.setPaint(new Color(21, 103, 119, 255));
		g.fill(path5);
		g.setTransform(transform14);
		g.setTransform(transform12);

		// pivot screw
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform transform15 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform transform16 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// White disc centered at (64, about 65.25) with radius about 4.42. It is filled before the
		// teal ring so that the ring's rim covers the disc's edge.
		Ellipse2D.Double ellipse = new Ellipse2D.Double(59.58056640625, 60.8270263671875, 8.838623046875, 8.838623046875);
		g.setPaint(new Color(255, 255, 255, 255));
		g.fill(ellipse);
		g.setTransform(transform16);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform transform17 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Ring with inner radius about 3.79 and outer radius about 5.05 around the same center as
		// the white disc. The inner circle runs clockwise and the outer one counterclockwise,
		// leaving a hole through which the white center shows.
		GeneralPath path6 = new GeneralPath();
		path6.moveTo(64.0, 61.45566);
		path6.curveTo(66.09019, 61.45566, 67.79069, 63.156162, 67.79069, 65.24635);
		path6.curveTo(67.79069, 67.33654, 66.09019, 69.03704, 64.0, 69.03704);
		path6.curveTo(61.90981, 69.03704, 60.20931, 67.33654, 60.20931, 65.24635);
		path6.curveTo(60.20931, 63.156162, 61.90981, 61.45566, 64.0, 61.45566);
		
		path6.moveTo(64.0, 60.198185);
		path6.curveTo(61.21197, 60.198185, 58.95183, 62.458324, 58.95183, 65.24635);
		path6.curveTo(58.95183, 68.03437, 61.21197, 70.294525, 64.0, 70.294525);
		path6.curveTo(66.78802, 70.294525, 69.04817, 68.03437, 69.04817, 65.24635);
		path6.curveTo(69.04817, 62.458324, 66.78802, 60.198185, 64.0, 60.198185);
		
		path6.lineTo(64.0, 60.198185);
		path6.closePath();
		g.setPaint(new Color(21, 103, 119, 255));
		g.fill(path6);
		g.setTransform(transform17);
		g.setTransform(transform15);

		g.setTransform(transform4);
		g.setTransform(transform1);
		// Putting back the transform saved at entry undoes any changes made above. The composite
		// set at the start is left in place.
		g.setTransform(transformOriginal); 
	}

	/**
	 * These four values define the design box that the shape coordinates assume. paintIcon uses
	 * them for both scale and offset, so changing them without moving the shapes would crop or
	 * misplace the drawing.
	 */
	public static int getOrigX() {
		return 0;
	}
	public static int getOrigY() {
		return 0;
	}
	public static int getOrigWidth() {
		return 128;
	}
	public static int getOrigHeight() {
		return 128;
	}
	
	/**
	 * A new icon reports its native 128 by 128 size until setDimension is called.
	 */
	public edit_cut() {
		width = getOrigWidth();
		height = getOrigHeight();
	}

	@Override
	public int getIconHeight() {
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	@Override
	public void setDimension(Dimension dimension) {
		this.width = dimension.width;
		this.height = dimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy so that the hint, translations and scale applied here do not change the
		// caller's Graphics; the copy is disposed at the end. The cast throws ClassCastException
		// if the context is not a Graphics2D.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		// Each factor is the target size divided by 128. The smaller one is used for both axes, so
		// the shapes are never stretched.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Applied after the scale, so this offset is in design units; with an origin of 0,0 it
		// moves nothing.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		g2d.dispose();
	}

}
