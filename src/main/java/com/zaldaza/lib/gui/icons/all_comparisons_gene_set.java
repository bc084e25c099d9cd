/*
 * Draws a fixed 128 by 128 vector picture with Java2D and exposes it as a Flamingo ResizableIcon
 * that can be painted at any size. The static paint method fills a hard-coded sequence of shapes
 * in the picture's own 128-unit coordinate space, and each later fill covers whatever earlier
 * fills it overlaps. paintIcon is the entry point Swing calls: it copies the Graphics, moves to
 * the requested position, scales the 128-unit space to the size last given to setDimension, and
 * then hands off to paint. The width and height fields are the only instance state; setDimension
 * writes them, and the size getters and paintIcon read them.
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
 * Flamingo-compatible resizable icon. Source icon dimensions are 128.0 x 128.0. The icon acts as a resizable icon suitable for
 * Swing-based GUI applications.
 */
public class all_comparisons_gene_set implements ResizableIcon {
	/**
	 * Current target width in pixels. It starts at the 128-unit source width, so an icon that
	 * never receives setDimension paints at scale 1.
	 */
	int width = getOrigWidth();
	/**
	 * Current target height in pixels, starting at 128 for the same reason as width.
	 */
	int height = getOrigHeight();

	/**
	 * Takes no size argument; the field initializers have already set 128 by 128, and callers
	 * resize afterwards through setDimension.
	 */
	public all_comparisons_gene_set() {
		super();
	}

	/**
	 * Paints every shape in source units with no scaling of its own, so the caller must set up any
	 * translate and scale first, as paintIcon does. The transform in effect on entry is restored
	 * on exit. The composite is left at the SRC_OVER instance set here, and paintIcon absorbs that
	 * by painting on a copy it then disposes.
	 */
	public static void paint(Graphics2D g) {
		Shape shape;
		Paint paint;

		// Defaults to fully opaque when the caller's composite carries no usable alpha.
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		// The caller's alpha is inherited only from an AlphaComposite whose rule is SRC_OVER; any
		// other composite type or rule leaves origAlpha at 1.0. For example, a caller that set
		// SRC_OVER at 0.5 gets every shape below drawn at 0.5.
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}

		// Saved so that the final setTransform can return the Graphics2D to the caller's exact
		// transform, whatever the nested groups do in between.
		AffineTransform t = g.getTransform();
		// Each group multiplies its own opacity of 1.0 by the inherited value, so alpha always
		// equals origAlpha.
		float alpha = 1.0f * origAlpha;
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		// Each defaultTransform__N is saved just before a group's transform is applied and
		// restored when that group ends. This keeps the groups nested like a stack, so the
		// restores must run in reverse order of the saves.
		AffineTransform defaultTransform__0 = g.getTransform();
		// The matrix is the identity with zero translation, so the current transform is unchanged;
		// the save and restore around it still mark the group's bounds.
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, -0.0f, -0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		AffineTransform defaultTransform__1 = g.getTransform();
		// group composite alpha:{1.0}
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		AffineTransform defaultTransform__2 = g.getTransform();
		// group composite alpha:{1.0}
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		// The gradient runs horizontally from x 0 to x 128 along y 64, which matches the rectangle
		// filled next, so NO_CYCLE never comes into play inside it. Both end colours are built
		// with an alpha component of 0.
		paint = new LinearGradientPaint(new Point2D.Double(0.0, 64.0), new Point2D.Double(128.0, 64.0), new float[] { 0.0f, 1.0f },
				new Color[] { new Color(255, 255, 255, 0), new Color(0, 0, 0, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// Covers the whole 128 by 128 source area, from the origin to the far corner.
		shape = new Rectangle2D.Double(0.0, 0.0, 128.0, 128.0);
		g.setPaint(paint);
		g.fill(shape);

		// Closes the two groups opened for the rectangle, in reverse order.
		g.setTransform(defaultTransform__2);

		g.setTransform(defaultTransform__1);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		AffineTransform defaultTransform__3 = g.getTransform();
		// group composite alpha:{1.0}
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		AffineTransform defaultTransform__4 = g.getTransform();
		// group composite alpha:{1.0}
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		AffineTransform defaultTransform__5 = g.getTransform();
		// group composite alpha:{1.0}
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		// First coloured region, in RGB 146, 210, 197. By its coordinates the path stays within
		// roughly x 11.7 to 76.5 and y 11.8 to 76.8. Its last two curves run back through about
		// (48.0, 47.9) to the start point before closing.
		paint = new Color(146, 210, 197, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(76.47491, 33.594837);
		((GeneralPath) shape).curveTo(74.81723, 29.099594, 72.199905, 24.984266,
				68.75381, 21.538168);
		((GeneralPath) shape).curveTo(62.44527, 15.229632, 54.057648, 11.755376,
				45.13604, 11.755376);
		((GeneralPath) shape).curveTo(36.21443, 11.755376, 27.82681, 15.229632,
				21.518276, 21.538168);
		((GeneralPath) shape).curveTo(15.2098055, 27.846703, 11.735484, 36.23433,
				11.735484, 45.155933);
		((GeneralPath) shape).curveTo(11.735484, 54.077538, 15.2098055, 62.465164,
				21.518276, 68.7737);
		((GeneralPath) shape).curveTo(25.193766, 72.44912, 29.608078, 75.16697,
				34.440193, 76.796036);
		((GeneralPath) shape).curveTo(35.565308, 65.92531, 40.288334, 55.791664,
				48.002087, 47.879898);
		((GeneralPath) shape).curveTo(55.698185, 39.986237, 65.676735, 35.009724,
				76.47491, 33.594837);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		// Ends the group for the first coloured region only; groups 3 and 4 stay open until the
		// unwinding at the end.
		g.setTransform(defaultTransform__5);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		AffineTransform defaultTransform__6 = g.getTransform();
		// group composite alpha:{1.0}
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		// Filled in the same colour as the first region. Its endpoints (47.77, 53.51) and (50.56,
		// 50.37) also appear in the white path filled later at the matching step, so whatever this
		// covers lies along that path's edge.
		paint = new Color(146, 210, 197, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(47.76625, 53.51385);
		((GeneralPath) shape).curveTo(48.648186, 52.423405, 49.57993, 51.374966,
				50.557938, 50.371765);
		((GeneralPath) shape).curveTo(49.57993, 51.3749, 48.648186, 52.423405,
				47.76625, 53.51385);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform__6);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		AffineTransform defaultTransform__7 = g.getTransform();
		// group composite alpha:{1.0}
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		// Second coloured region, in RGB 28, 146, 142, drawn after the first and so on top of it
		// where they meet. By its coordinates it spans roughly x 51.5 to 116.3 and y 50.2 to
		// 115.3.
		paint = new Color(28, 146, 142, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(51.532143, 93.432106);
		((GeneralPath) shape).curveTo(53.189823, 97.927284, 55.807144, 102.04261,
				59.253242, 105.48878);
		((GeneralPath) shape).curveTo(65.561775, 111.79731, 73.9494, 115.27157,
				82.87101, 115.27157);
		((GeneralPath) shape).curveTo(91.79262, 115.27157, 100.18024, 111.79731,
				106.48878, 105.48878);
		((GeneralPath) shape).curveTo(112.79724, 99.18024, 116.27157, 90.79262,
				116.27157, 81.87101);
		((GeneralPath) shape).curveTo(116.27157, 72.9494, 112.79724, 64.561775,
				106.48878, 58.253242);
		((GeneralPath) shape).curveTo(102.81335, 54.577885, 98.39897, 51.86004,
				93.56686, 50.230907);
		((GeneralPath) shape).curveTo(92.44174, 61.101635, 87.71872, 71.23528,
				80.00497, 79.14704);
		((GeneralPath) shape).curveTo(72.30887, 87.0407, 62.33032, 92.01722,
				51.532143, 93.432106);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform__7);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		AffineTransform defaultTransform__8 = g.getTransform();
		// group composite alpha:{1.0}
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		// Third coloured region, in RGB 60, 188, 160. It spans roughly x 49.7 to 78.3 and y 48.8
		// to 78.2, around the square where the bounds of the first two regions overlap (about 50.2
		// to 76.8). Because it is painted after both, its colour wins inside that area.
		paint = new Color(60, 188, 160, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(49.670334, 78.24165);
		((GeneralPath) shape).curveTo(56.871758, 77.26681, 63.54178, 73.985664,
				68.75381, 68.7737);
		((GeneralPath) shape).curveTo(74.19858, 63.328926, 77.52592, 56.334084,
				78.336716, 48.785286);
		((GeneralPath) shape).curveTo(71.13529, 49.760136, 64.46521, 53.041344,
				59.253242, 58.253242);
		((GeneralPath) shape).curveTo(53.80847, 63.698017, 50.48113, 70.692856,
				49.670334, 78.24165);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform__8);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		AffineTransform defaultTransform__9 = g.getTransform();
		// group composite alpha:{1.0}
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		AffineTransform defaultTransform__10 = g.getTransform();
		// group composite alpha:{1.0}
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		// First white fill, opened inside two fresh groups that are closed much later at
		// defaultTransform__9. Its coordinates reach from about (0.0, 0.0) to (88.7, 89.1), so it
		// is drawn over parts of the coloured regions already painted. Runs of lineTo calls with
		// nearly equal points keep the path continuous between curve segments.
		paint = new Color(255, 255, 255, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(34.147976, 84.30598);
		((GeneralPath) shape).lineTo(34.149136, 84.193924);
		((GeneralPath) shape).lineTo(34.173107, 81.89736);
		((GeneralPath) shape).curveTo(34.173107, 81.8886, 34.172527,
				81.879776, 34.172527, 81.87101);
		((GeneralPath) shape).curveTo(34.172527, 81.75174, 34.174328, 81.63298,
				34.17639, 81.51416);
		((GeneralPath) shape).lineTo(34.178776, 81.35404);
		((GeneralPath) shape).lineTo(34.178776, 81.353714);
		((GeneralPath) shape).lineTo(34.178776, 81.35359);
		((GeneralPath) shape).lineTo(34.178776, 81.35352);
		((GeneralPath) shape).lineTo(34.188053, 80.46128);
		((GeneralPath) shape).curveTo(32.79231, 80.030396, 31.41776, 79.53849,
				30.085611, 78.94465);
		((GeneralPath) shape).curveTo(28.452934, 78.21685, 26.87258, 77.368614,
				25.355564, 76.40433);
		((GeneralPath) shape).curveTo(23.08001, 74.95794, 20.947115, 73.25058,
				18.994255, 71.297714);
		((GeneralPath) shape).curveTo(12.011528, 64.31499, 8.165992, 55.031,
				8.165992, 45.155933);
		((GeneralPath) shape).curveTo(8.165992, 35.28087, 12.011528, 25.996876,
				18.994255, 19.014149);
		((GeneralPath) shape).curveTo(25.976982, 12.031422, 35.26098, 8.1858835,
				45.13604, 8.1858835);
		((GeneralPath) shape).curveTo(55.0111, 8.1858835, 64.2951, 12.03142,
				71.277824, 19.014149);
		((GeneralPath) shape).curveTo(72.5186, 20.254927, 73.66022, 21.568388,
				74.69873, 22.944933);
		((GeneralPath) shape).curveTo(75.47763, 23.977325, 76.19848, 25.045286,
				76.85972, 26.144564);
		((GeneralPath) shape).curveTo(77.52096, 27.243904, 78.1226, 28.374626,
				78.662895, 29.532797);
		((GeneralPath) shape).curveTo(79.02309, 30.304934, 79.356094, 31.089184,
				79.66132, 31.884386);
		((GeneralPath) shape).curveTo(79.832985, 32.3317, 79.97526, 32.790035,
				80.129326, 33.24405);
		((GeneralPath) shape).lineTo(81.02273, 33.21067);
		((GeneralPath) shape).lineTo(81.0228, 33.21067);
		((GeneralPath) shape).curveTo(81.02292, 33.21067, 81.02292, 33.21067,
				81.02305, 33.21067);
		((GeneralPath) shape).lineTo(83.992836, 33.193336);
		((GeneralPath) shape).curveTo(84.408195, 33.202873, 84.82316, 33.216988,
				85.23877, 33.23709);
		((GeneralPath) shape).lineTo(88.74228, 33.505596);
		((GeneralPath) shape).curveTo(83.605125, 14.229008, 66.03094, 0.026943207,
				45.13604, 0.026943207);
		((GeneralPath) shape).curveTo(20.21203, 0.026943207, 0.0070495605, 20.23186,
				0.0070495605, 45.155933);
		((GeneralPath) shape).curveTo(0.0070495605, 66.48023, 14.799413, 84.343544,
				34.681248, 89.06039);
		((GeneralPath) shape).lineTo(34.147976, 84.30598);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		// Closes only group 10; group 9 remains open so the remaining white fills share it.
		g.setTransform(defaultTransform__10);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		AffineTransform defaultTransform__11 = g.getTransform();
		// group composite alpha:{1.0}
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		// Second white fill, spanning roughly x 49.5 to 90.1 and y 48.5 to 90.0. Its start point
		// and closing lineTo meet at (49.67, 85.44), so closePath adds no extra segment.
		paint = new Color(255, 255, 255, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(49.66795, 85.43947);
		((GeneralPath) shape).curveTo(49.703323, 85.77499, 49.747013,
				86.108635, 49.79231, 86.44235);
		((GeneralPath) shape).curveTo(49.929623, 87.453865, 50.101215, 88.45862,
				50.32919, 89.44719);
		((GeneralPath) shape).curveTo(50.368816, 89.61898, 50.423523, 89.785995,
				50.46586, 89.95695);
		((GeneralPath) shape).curveTo(60.26373, 88.803154, 69.10447, 84.523384,
				75.947754, 78.12541);
		((GeneralPath) shape).curveTo(76.97119, 77.16854, 77.950165, 76.16444,
				78.881004, 75.11684);
		((GeneralPath) shape).curveTo(79.34643, 74.59297, 79.799866, 74.05828,
				80.2408, 73.51309);
		((GeneralPath) shape).curveTo(81.122734, 72.42264, 81.95486, 71.290245,
				82.733826, 70.119446);
		((GeneralPath) shape).curveTo(85.070526, 66.60691, 86.92828, 62.74823,
				88.213524, 58.636574);
		((GeneralPath) shape).curveTo(88.64189, 57.26602, 89.00673, 55.86744,
				89.30455, 54.444115);
		((GeneralPath) shape).curveTo(89.65901, 52.74964, 89.90593, 51.01664,
				90.06451, 49.258118);
		((GeneralPath) shape).curveTo(89.892914, 49.220615, 89.72545, 49.169903,
				89.55302, 49.13511);
		((GeneralPath) shape).curveTo(88.55767, 48.934326, 87.548416, 48.784576,
				86.533226, 48.674522);
		((GeneralPath) shape).curveTo(86.19732, 48.63805, 85.86058, 48.610794,
				85.523384, 48.584373);
		((GeneralPath) shape).curveTo(84.64139, 48.5153, 83.75668, 48.47045,
				82.87101, 48.47045);
		((GeneralPath) shape).curveTo(82.63872, 48.47045, 82.407074, 48.474384,
				82.17555, 48.479088);
		((GeneralPath) shape).lineTo(82.17536, 48.479088);
		((GeneralPath) shape).lineTo(82.17516, 48.479088);
		((GeneralPath) shape).curveTo(82.10049, 48.480568, 82.02664, 48.48695,
				81.95209, 48.488945);
		((GeneralPath) shape).curveTo(81.18691, 57.10577, 77.468636, 65.10691,
				71.277824, 71.297714);
		((GeneralPath) shape).curveTo(65.32755, 77.247925, 57.706074, 80.91884,
				49.471935, 81.87443);
		((GeneralPath) shape).lineTo(49.47335, 82.093506);
		((GeneralPath) shape).curveTo(49.480633, 83.21385, 49.551064, 84.33053,
				49.66795, 85.43947);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform__11);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		AffineTransform defaultTransform__12 = g.getTransform();
		// group composite alpha:{1.0}
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		// Third white fill, the largest in x and y reach. It runs out to the 128 edge on both
		// axes, from about (39.3, 38.0) to (128.0, 127.0). It is drawn after the second white fill
		// and so covers it where the two meet.
		paint = new Color(255, 255, 255, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(93.325806, 37.96656);
		((GeneralPath) shape).curveTo(93.3153, 37.964046, 93.3046, 37.962112,
				93.29404, 37.9596);
		((GeneralPath) shape).curveTo(93.46582, 39.11893, 93.5974, 40.28612,
				93.68581, 41.459244);
		((GeneralPath) shape).curveTo(93.716995, 41.873375, 93.7467, 42.287632,
				93.76745, 42.70247);
		((GeneralPath) shape).curveTo(93.76932, 42.73926, 93.77293, 42.775864,
				93.774666, 42.81259);
		((GeneralPath) shape).curveTo(93.81152, 43.58473, 93.833496, 44.357315,
				93.83395, 45.129578);
		((GeneralPath) shape).curveTo(93.83395, 45.13834, 93.834526, 45.14717,
				93.834526, 45.155933);
		((GeneralPath) shape).curveTo(93.834526, 45.275204, 93.83272, 45.394024,
				93.83066, 45.51278);
		((GeneralPath) shape).lineTo(93.82828, 45.67316);
		((GeneralPath) shape).lineTo(93.82828, 45.67329);
		((GeneralPath) shape).lineTo(93.82828, 45.673355);
		((GeneralPath) shape).lineTo(93.81899, 46.565662);
		((GeneralPath) shape).curveTo(99.49129, 48.316772, 104.69578, 51.41221,
				109.012794, 55.729225);
		((GeneralPath) shape).curveTo(115.99552, 62.711952, 119.84106, 71.99595,
				119.84106, 81.87101);
		((GeneralPath) shape).curveTo(119.84106, 91.74607, 115.99552, 101.03007,
				109.012794, 108.012794);
		((GeneralPath) shape).curveTo(102.03007, 114.99552, 92.74607, 118.84106,
				82.87101, 118.84106);
		((GeneralPath) shape).curveTo(72.99595, 118.84106, 63.711952, 114.99552,
				56.729225, 108.012794);
		((GeneralPath) shape).curveTo(54.24767, 105.531235, 52.16284, 102.75895,
				50.506065, 99.77266);
		((GeneralPath) shape).curveTo(49.677612, 98.27956, 48.956253, 96.733025,
				48.345722, 95.142555);
		((GeneralPath) shape).curveTo(48.174065, 94.695305, 48.03179, 94.23691,
				47.877724, 93.78289);
		((GeneralPath) shape).lineTo(46.98432, 93.81627);
		((GeneralPath) shape).lineTo(46.984257, 93.81627);
		((GeneralPath) shape).curveTo(46.984127, 93.81627, 46.984127, 93.81627,
				46.983997, 93.81627);
		((GeneralPath) shape).curveTo(46.288605, 93.8423, 45.701336, 93.854416,
				45.13604, 93.854416);
		((GeneralPath) shape).curveTo(44.798977, 93.854416, 44.46101, 93.84262,
				44.123367, 93.8356);
		((GeneralPath) shape).curveTo(44.08696, 93.83483, 44.050617, 93.83444,
				44.01421, 93.8336);
		((GeneralPath) shape).curveTo(43.598858, 93.824066, 43.18389, 93.80995,
				42.76828, 93.78985);
		((GeneralPath) shape).curveTo(41.594837, 93.732956, 40.423004, 93.63501,
				39.258194, 93.494736);
		((GeneralPath) shape).curveTo(39.26058, 93.5035, 39.262383,
				93.51252, 39.264767, 93.52135);
		((GeneralPath) shape).curveTo(44.401924, 112.797935, 61.976112, 127.0,
				82.87101, 127.0);
		((GeneralPath) shape).curveTo(107.79502, 127.0, 128.0, 106.79508, 128.0,
				81.87101);
		((GeneralPath) shape).curveTo(128.0, 60.54671, 113.207634, 42.6834,
				93.325806, 37.96656);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform__12);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		AffineTransform defaultTransform__13 = g.getTransform();
		// group composite alpha:{1.0}
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		// Fourth white fill, spanning roughly x 37.9 to 78.5 and y 37.1 to 78.6. Its interior
		// points include (50.56, 50.37) and (47.77, 53.51), the same points used by the small path
		// filled earlier in the lighter colour.
		paint = new Color(255, 255, 255, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(78.5337, 44.933437);
		((GeneralPath) shape).curveTo(78.52641, 43.813087, 78.455986,
				42.696415, 78.3391, 41.58747);
		((GeneralPath) shape).curveTo(78.30373, 41.251953, 78.26004,
				40.918304, 78.21474, 40.58459);
		((GeneralPath) shape).curveTo(78.07743, 39.573074, 77.90583,
				38.568325, 77.67786, 37.57975);
		((GeneralPath) shape).lineTo(77.559814, 37.067936);
		((GeneralPath) shape).curveTo(77.55363, 37.068645, 77.54744,
				37.069286, 77.54119, 37.069996);
		((GeneralPath) shape).curveTo(70.674126, 37.87867, 64.27512,
				40.2166, 58.70773, 43.753033);
		((GeneralPath) shape).curveTo(56.925625, 44.885044, 55.228382,
				46.138515, 53.627537, 47.501915);
		((GeneralPath) shape).curveTo(52.560284, 48.41085, 51.535946,
				49.368626, 50.557938, 50.371765);
		((GeneralPath) shape).curveTo(49.57993, 51.374966, 48.648186,
				52.423405, 47.76625, 53.51385);
		((GeneralPath) shape).curveTo(46.884315, 54.6043, 46.052128,
				55.7367, 45.273224, 56.9075);
		((GeneralPath) shape).curveTo(44.10481, 58.663765, 43.056244,
				60.50657, 42.13906, 62.424248);
		((GeneralPath) shape).curveTo(41.833378, 63.06345, 41.542255,
				63.711033, 41.266148, 64.36647);
		((GeneralPath) shape).curveTo(40.652523, 65.82324, 40.12151,
				67.32247, 39.66118, 68.8525);
		((GeneralPath) shape).curveTo(39.293056, 70.07601, 38.96714,
				71.31789, 38.7025, 72.582825);
		((GeneralPath) shape).curveTo(38.347973, 74.2773, 38.10112,
				76.01031, 37.942543, 77.76882);
		((GeneralPath) shape).curveTo(37.941963, 77.77527, 37.941513,
				77.78178, 37.940933, 77.788284);
		((GeneralPath) shape).lineTo(38.454037, 77.89183);
		((GeneralPath) shape).curveTo(39.449375, 78.09261, 40.458637,
				78.24236, 41.473824, 78.35242);
		((GeneralPath) shape).curveTo(41.80973, 78.38889, 42.146473,
				78.416145, 42.483665, 78.442566);
		((GeneralPath) shape).curveTo(43.365665, 78.51164, 44.25037,
				78.55649, 45.13604, 78.55649);
		((GeneralPath) shape).curveTo(45.368332, 78.55649, 45.600044,
				78.55256, 45.831562, 78.54785);
		((GeneralPath) shape).lineTo(45.83169, 78.54785);
		((GeneralPath) shape).lineTo(45.831757, 78.54785);
		((GeneralPath) shape).lineTo(46.054577, 78.54334);
		((GeneralPath) shape).curveTo(46.054768, 78.54154, 46.054832,
				78.539734, 46.054962, 78.537994);
		((GeneralPath) shape).curveTo(46.11888, 77.81786, 46.19685,
				77.100685, 46.30188, 76.38989);
		((GeneralPath) shape).curveTo(46.479015, 75.19074, 46.714207,
				74.00583, 47.00597, 72.83851);
		((GeneralPath) shape).curveTo(47.297737, 71.67119, 47.64614, 70.52139,
				48.049835, 69.39261);
		((GeneralPath) shape).curveTo(48.45346, 68.26375, 48.912373, 67.15591,
				49.425156, 66.07229);
		((GeneralPath) shape).curveTo(51.219822, 62.279587, 53.67425,
				58.784195, 56.729225, 55.729225);
		((GeneralPath) shape).curveTo(62.679497, 49.77902, 70.30098,
				46.1081, 78.53512, 45.15252);
		((GeneralPath) shape).lineTo(78.5337, 44.933437);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform__13);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		AffineTransform defaultTransform__14 = g.getTransform();
		// group composite alpha:{1.0}
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		// Fifth white fill, a small patch about 9 units square, spanning roughly x 81.2 to 90.3
		// and y 36.7 to 45.6.
		paint = new Color(255, 255, 255, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(84.82162, 36.787704);
		((GeneralPath) shape).curveTo(84.81362, 36.787315, 84.805695, 36.786736,
				84.797646, 36.786415);
		((GeneralPath) shape).curveTo(84.1585, 36.75935, 83.51685, 36.74202,
				82.87101, 36.74202);
		((GeneralPath) shape).curveTo(82.2965, 36.74202, 81.7254,
				36.756386, 81.15611, 36.777714);
		((GeneralPath) shape).curveTo(81.30818, 37.437218, 81.44227,
				38.102, 81.55819, 38.771557);
		((GeneralPath) shape).curveTo(81.64731, 39.28627, 81.715805, 39.806206, 81.783264,
				40.326267);
		((GeneralPath) shape).curveTo(81.783394, 40.327557, 81.78365,
				40.328716, 81.78378, 40.32994);
		((GeneralPath) shape).curveTo(81.80395, 40.485165, 81.832756,
				40.63833, 81.85099, 40.79394);
		((GeneralPath) shape).curveTo(81.87225, 40.976295, 81.88127,
				41.16123, 81.899895, 41.344162);
		((GeneralPath) shape).curveTo(81.900024, 41.345192, 81.900085, 41.346287,
				81.900215, 41.347317);
		((GeneralPath) shape).curveTo(82.020004, 42.524757, 82.09533,
				43.71186, 82.10313, 44.9103);
		((GeneralPath) shape).curveTo(82.35874, 44.905148, 82.614555,
				44.90096, 82.87101, 44.90096);
		((GeneralPath) shape).curveTo(83.811775, 44.90096, 84.74487,
				44.947483, 85.67339, 45.01688);
		((GeneralPath) shape).curveTo(85.67365, 45.01688, 85.67397,
				45.01688, 85.67423, 45.016945);
		((GeneralPath) shape).curveTo(86.01458, 45.042397, 86.355705,
				45.06321, 86.69418, 45.097813);
		((GeneralPath) shape).curveTo(86.69438, 45.097878, 86.69463,
				45.097878, 86.69483, 45.097878);
		((GeneralPath) shape).curveTo(87.280426, 45.157803, 87.86337,
				45.229324, 88.44266, 45.316444);
		((GeneralPath) shape).curveTo(89.051895, 45.408134, 89.65746,
				45.51478, 90.25891, 45.63611);
		((GeneralPath) shape).curveTo(90.26058, 45.47592, 90.26503,
				45.316444, 90.26503, 45.155933);
		((GeneralPath) shape).curveTo(90.26503, 44.48058, 90.250145,
				43.80871, 90.2207, 43.140636);
		((GeneralPath) shape).curveTo(90.20375, 42.755825, 90.17141,
				42.3752, 90.14486, 41.992966);
		((GeneralPath) shape).curveTo(90.14434, 41.98575, 90.14396,
				41.97853, 90.14344, 41.971317);
		((GeneralPath) shape).curveTo(90.11896, 41.62027, 90.096466,
				41.268837, 90.06393, 40.92011);
		((GeneralPath) shape).curveTo(89.948074, 39.677914, 89.78621,
				38.44899, 89.57183, 37.23798);
		((GeneralPath) shape).curveTo(88.35599, 37.05698, 87.12301,
				36.929268, 85.877655, 36.84679);
		((GeneralPath) shape).curveTo(85.5266, 36.823593, 85.17485,
				36.802845, 84.82162, 36.787704);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform__14);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		AffineTransform defaultTransform__15 = g.getTransform();
		// group composite alpha:{1.0}
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		// Sixth and last white fill, another small patch spanning roughly x 37.7 to 46.9 and y
		// 81.4 to 90.3. Because it is painted last, nothing drawn earlier can cover it.
		paint = new Color(255, 255, 255, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(43.185436, 90.239174);
		((GeneralPath) shape).curveTo(43.193428, 90.23956, 43.201286,
				90.24014, 43.209343, 90.24046);
		((GeneralPath) shape).curveTo(43.848484, 90.267525, 44.4902,
				90.28486, 45.13604, 90.28486);
		((GeneralPath) shape).curveTo(45.710552, 90.28486, 46.281647,
				90.27055, 46.850937, 90.24923);
		((GeneralPath) shape).curveTo(46.58198, 89.08281, 46.37901,
				87.89725, 46.223785, 86.700676);
		((GeneralPath) shape).curveTo(46.223656, 86.69939, 46.223396,
				86.69823, 46.223267, 86.697);
		((GeneralPath) shape).curveTo(46.17958, 86.35994, 46.141693,
				86.02184, 46.107155, 85.68278);
		((GeneralPath) shape).curveTo(46.107025, 85.68169, 46.10696,
				85.68066, 46.106834, 85.67963);
		((GeneralPath) shape).curveTo(45.987045, 84.50218, 45.91172,
				83.31509, 45.903923, 82.11664);
		((GeneralPath) shape).curveTo(45.648308, 82.121796, 45.392494,
				82.125984, 45.13604, 82.125984);
		((GeneralPath) shape).curveTo(44.19528, 82.125984, 43.26218,
				82.07946, 42.333656, 82.01006);
		((GeneralPath) shape).curveTo(42.3334, 82.01006, 42.333076,
				82.01006, 42.33282, 82.009995);
		((GeneralPath) shape).curveTo(42.02282, 81.9868, 41.711334,
				81.97121, 41.40288, 81.94041);
		((GeneralPath) shape).curveTo(41.372726, 81.93738, 41.343086,
				81.93216, 41.312862, 81.92913);
		((GeneralPath) shape).curveTo(41.31267, 81.92907, 41.312412,
				81.92907, 41.312218, 81.92907);
		((GeneralPath) shape).curveTo(40.11075, 81.80606, 38.92139,
				81.62757, 37.74814, 81.39083);
		((GeneralPath) shape).curveTo(37.746464, 81.55102, 37.74202,
				81.7105, 37.74202, 81.87101);
		((GeneralPath) shape).curveTo(37.74202, 82.935295, 37.789574,
				83.98811, 37.86219, 85.03397);
		((GeneralPath) shape).curveTo(37.862705, 85.04119, 37.86316,
				85.04841, 37.86361, 85.055626);
		((GeneralPath) shape).curveTo(37.88816, 85.40667, 37.910583,
				85.75811, 37.943123, 86.106895);
		((GeneralPath) shape).curveTo(38.05898, 87.34909, 38.22084,
				88.57802, 38.43522, 89.78896);
		((GeneralPath) shape).curveTo(39.651062, 89.96996, 40.884045,
				90.09761, 42.129395, 90.180084);
		((GeneralPath) shape).curveTo(42.480442, 90.203285, 42.8322,
				90.22403, 43.185436, 90.239174);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform__15);

		// Unwinds the remaining open groups from innermost to outermost: 9, then 4, 3 and 0. Each
		// restore returns the transform saved when that group opened, and all of these equal the
		// entry transform because every group applied the identity.
		g.setTransform(defaultTransform__9);

		g.setTransform(defaultTransform__4);

		g.setTransform(defaultTransform__3);

		g.setTransform(defaultTransform__0);

		// Final restore to the transform captured on entry, which is what lets callers rely on
		// paint leaving the transform untouched.
		g.setTransform(t);
	}

	/**
	 * Together with getOrigY, gives the top-left of the source area. paintIcon translates by the
	 * negated values, so returning 0 adds no shift.
	 */
	public static int getOrigX() {
		return 0;
	}

	public static int getOrigY() {
		return 0;
	}

	/**
	 * Source width in the units the paths are written in. It is the divisor paintIcon uses to turn
	 * the target width into a scale factor.
	 */
	public static int getOrigWidth() {
		return 128;
	}

	/**
	 * Source height, the divisor for the vertical scale factor in paintIcon.
	 */
	public static int getOrigHeight() {
		return 128;
	}

	/**
	 * Returns the height last set through setDimension, or 128 if it was never called, not the
	 * height of the painted picture. paintIcon scales uniformly, so the picture can be shorter
	 * than this value.
	 */
	@Override
	public int getIconHeight() {
		return this.height;
	}

	/**
	 * Returns the width last set through setDimension, or 128 by default, with the same caveat as
	 * the height.
	 */
	@Override
	public int getIconWidth() {
		return this.width;
	}

	/**
	 * Stores both sides as given, with no check for zero or negative sizes. A null argument fails
	 * on the field access with a NullPointerException. The new size only takes effect on the next
	 * paintIcon call.
	 */
	@Override
	public void setDimension(Dimension newDimension) {
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	/**
	 * Draws the picture with its top-left at (x, y), sized to fit the stored width and height
	 * while keeping its square shape. The component argument is not used.
	 */
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy so the antialiasing hint, the translate and scale, and the composite
		// left by paint never reach the caller's Graphics. The cast throws ClassCastException if
		// the Graphics is not a Graphics2D.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Translating before scaling keeps x and y in device pixels rather than in scaled source
		// units.
		g2d.translate(x, y);
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// Takes the smaller factor so the whole picture fits in both directions. For example, a
		// size of 64 by 32 gives 0.5 and 0.25, so 0.25 is used and a 32 by 32 picture is drawn at
		// the top-left with no centring. A zero width or height gives a factor of 0, and nothing
		// visible is drawn.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Runs after the scale, so any origin offset would be applied in source units; with the
		// origin at 0 it changes nothing.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		// Releases the copy made at the start; the caller's Graphics keeps its own state.
		g2d.dispose();
	}

}
