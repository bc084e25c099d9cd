/*
 * Paints a fixed 128 by 128 vector picture into any Graphics2D and exposes it as a Flamingo
 * ResizableIcon. The static paint method draws three layers in order: a flat coloured square, a
 * multi-colour gradient fill of several closed outlines, and a black fill that traces borders
 * around those outlines. paintIcon is the entry point for Swing. It copies the caller's graphics,
 * scales the 128-unit picture uniformly into the size last given to setDimension, then delegates
 * to paint. The only per-instance state is the width and height pair, which setDimension writes
 * and paintIcon and the size getters read.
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
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance carries its own target size, so one picture can be shown at several sizes through
 * separate instances; the drawing itself is static and shared.
 */
public class repo_biobook  implements ResizableIcon {

	/**
	 * Both fields start at 128 from the static getters, so an icon that never receives
	 * setDimension paints at scale 1. These initialisers call static methods, so they do not
	 * depend on constructor order.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();

	/**
	 * Paints the transcoded vector graphic.
	 * 
	 * @param g
	 *            Graphics context.
	 */
	public static void paint(Graphics2D g) {

		Shape shape = null;
		GeneralPath path = null;
		Paint paint = null;
		Stroke stroke = null;

		// Acts as a multiplier on every fill's opacity. It stays 1 unless the incoming composite
		// is a source-over AlphaComposite.
		float effectAlpha = 1f;

		// Reading the caller's alpha lets the whole picture fade with its container. For example,
		// a caller composite of SRC_OVER at 0.5 makes every fill below draw at 0.5. A composite
		// with any other rule, or of another class, is ignored and leaves the alpha at 1.
		Composite originalComposite = g.getComposite();
		if (originalComposite instanceof AlphaComposite) {
			if (((AlphaComposite) originalComposite).getRule() == AlphaComposite.SRC_OVER) {
				effectAlpha = ((AlphaComposite) originalComposite).getAlpha();
			}
		}

		// Each saved transform is restored later in reverse order of saving. This keeps the nested
		// save and restore pairs balanced, so the caller's transform is back in place when the
		// method returns.
		AffineTransform defaultTransform_ = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f * effectAlpha)));
		AffineTransform defaultTransform__ = g.getTransform();
		// This and the following transforms are identity matrices, so they leave coordinates
		// unchanged. They only mark nesting levels, which the matching restores below rely on.
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, -0f, -0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f * effectAlpha)));
		AffineTransform defaultTransform___ = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		// The background layer fills the whole 128 by 128 box first, so the later layers are drawn
		// on top of it.
		paint = new Color(181, 208, 52, 255);
	    shape = new Rectangle2D.Double(0.0,0.0,128.0, 128.0);
	    g.setPaint(paint);
	    g.fill(shape);
		// Restores the level saved just before the background transform, before the next group
		// starts.
		g.setTransform(defaultTransform___);


		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f * effectAlpha)));
		AffineTransform defaultTransform____ = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f * effectAlpha)));
		AffineTransform defaultTransform_____ = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

	    // The gradient runs horizontally from x 12.9175 to 115.083 at y 64, so colour depends only
	    // on x across the outlines. With NO_CYCLE, points left of the start take the first colour
	    // and points right of the end take the last. The 13 fractions must rise strictly and match
	    // the 13 colours one to one. Removing or reordering a stop without doing the same to the
	    // other array makes the constructor throw.
	    paint = new LinearGradientPaint(new Point2D.Double(12.917499542236328,64.0),new Point2D.Double(115.08300018310547,64.0),new float[]{0.03070000000000001f,0.04790000000000001f,0.07030000000000002f,0.09340000000000001f,0.11660000000000002f,0.14020000000000002f,0.16410000000000002f,0.18859999999999996f,0.21469999999999997f,0.362f,0.5521f,0.7852999999999999f,1.0f} , new Color[]{new Color(237, 28, 36, 255),new Color(240, 83, 36, 255),new Color(244, 123, 35, 255),new Color(248, 153, 35, 255),new Color(252, 177, 33, 255),new Color(255, 197, 30, 255),new Color(255, 211, 27, 255),new Color(255, 219, 24, 255),new Color(255, 222, 23, 255),new Color(0, 161, 75, 255),new Color(42, 197, 244, 255),new Color(42, 45, 121, 255),new Color(229, 100, 165, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform((float)1f, 0f, 0f, (float)1f, 0f, 0f));
	    // A single path holds several closed subpaths. GeneralPath's default non-zero winding rule
	    // decides whether an inner subpath cuts a hole, based on its direction relative to the
	    // enclosing one. Reversing the point order of a subpath can therefore turn a hole into a
	    // filled area.
	    path = new GeneralPath();
	    // This outer outline spans x 60.134 to 115.083 and y 61.984 to 127.047. Its right edge is
	    // built from cubic curves, each ending where the next begins, so moving one end point
	    // means moving the next curve's start as well.
	    path.moveTo(60.134,127.047);
	    path.lineTo(60.134,61.984);
	    path.lineTo(92.07,61.984);
	    path.curveTo(100.30599999999998,62.103,106.283,64.59,109.84999999999998,69.377);
	    path.curveTo(112.03399999999999,72.37100000000001,113.13699999999999,75.951,113.13699999999999,80.02699999999999);
	    path.curveTo(113.13699999999999,84.27300000000001,111.993,87.785,109.738,90.465);
	    path.curveTo(109.27300000000002,91.015,108.735,91.546,108.128,92.053);
	    path.curveTo(109.81900000000002,93.199,111.22,94.61500000000001,112.304,96.275);
	    path.curveTo(114.14800000000001,99.088,115.08300000000001,102.506,115.08300000000001,106.43299999999999);
	    path.curveTo(115.08300000000001,110.45599999999999,114.038,114.127,111.979,117.34299999999999);
	    path.curveTo(110.68599999999999,119.45199999999998,109.025,121.26899999999999,107.053,122.725);
	    path.curveTo(104.839,124.399,102.192,125.562,99.194,126.175);
	    path.curveTo(96.394,126.753,93.327,127.04599999999999,90.079,127.04599999999999);
	    path.lineTo(60.134,127.04599999999999);
	    path.closePath();
	    // This and the next subpath lie inside the outline started above. They are the candidates
	    // for holes under the winding rule.
	    path.moveTo(89.566,111.69);
	    path.curveTo(91.831,111.69,93.552,111.41499999999999,94.68299999999999,110.87200000000001);
	    path.curveTo(96.46899999999999,110.00100000000002,97.30300000000001,108.31599999999999,97.30300000000001,105.57300000000001);
	    path.curveTo(97.30300000000001,103.39599999999999,96.57300000000001,102.138,94.85900000000001,101.365);
	    path.curveTo(93.745,100.86200000000001,91.977,100.585,89.747,100.561);
	    path.lineTo(77.214,100.561);
	    path.lineTo(77.214,111.69);
	    path.lineTo(89.566,111.69);
	    path.closePath();
	    path.moveTo(89.584,85.693);
	    path.curveTo(91.772,85.693,93.517,85.31,94.771,84.554);
	    path.curveTo(95.326,84.223,96.05799999999999,83.53300000000002,96.05799999999999,81.37299999999999);
	    path.curveTo(96.05799999999999,78.81500000000001,94.876,78.32900000000001,94.308,78.095);
	    path.curveTo(92.83200000000001,77.61099999999999,90.63900000000001,77.341,88.03,77.341);
	    path.lineTo(77.214,77.341);
	    path.lineTo(77.214,85.693);
	    path.lineTo(89.584,85.693);
	    path.closePath();
	    // This second outer outline has the same structure as the first, shifted up and left. Its
	    // left edge sits at x 12.917, which matches the gradient's start point.
	    path.moveTo(12.917,66.016);
	    path.lineTo(12.917,0.953);
	    path.lineTo(44.854,0.953);
	    path.curveTo(53.09,1.072,59.067,3.559,62.633,8.346);
	    path.curveTo(64.817,11.34,65.92200000000001,14.92,65.92200000000001,18.995999999999995);
	    path.curveTo(65.92200000000001,23.242999999999995,64.777,26.753999999999998,62.51999999999999,29.433999999999997);
	    path.curveTo(62.05999999999999,29.98099999999999,61.52099999999999,30.511999999999993,60.91199999999999,31.021999999999995);
	    path.curveTo(62.60099999999999,32.166,64.00199999999998,33.58099999999999,65.089,35.24299999999999);
	    path.curveTo(66.932,38.05599999999999,67.867,41.474999999999994,67.867,45.401999999999994);
	    path.curveTo(67.867,49.427999999999994,66.822,53.099999999999994,64.761,56.31399999999999);
	    path.curveTo(63.471999999999994,58.41899999999999,61.81199999999999,60.23499999999999,59.837999999999994,61.69399999999999);
	    path.curveTo(57.61899999999999,63.37,54.971,64.532,51.976,65.144);
	    path.curveTo(49.179,65.72200000000001,46.112,66.015,42.864,66.015);
	    path.lineTo(12.917,66.015);
	    path.closePath();
	    path.moveTo(42.351,50.658);
	    path.curveTo(44.614,50.658,46.336,50.383,47.469,49.841);
	    path.curveTo(49.252,48.968999999999994,50.086,47.284,50.086,44.543);
	    path.curveTo(50.086,42.366,49.356,41.106,47.643,40.333);
	    path.curveTo(46.527,39.831,44.758,39.553,42.527999999999985,39.53);
	    path.lineTo(29.997,39.53);
	    path.lineTo(29.997,50.657999999999994);
	    path.lineTo(42.351,50.657999999999994);
	    path.closePath();
	    path.moveTo(42.368,24.662);
	    path.curveTo(44.555,24.662,46.3,24.279,47.553,23.522000000000002);
	    path.curveTo(48.108,23.19,48.842,22.501,48.842,20.343);
	    path.curveTo(48.842,17.782999999999998,47.661,17.299000000000003,47.093,17.065);
	    path.curveTo(45.618,16.578999999999997,43.425,16.31,40.814,16.31);
	    path.lineTo(29.997999999999998,16.31);
	    path.lineTo(29.997999999999998,24.663);
	    path.lineTo(42.368,24.663);
	    path.closePath();
	    // The gradient is set right before this fill, so only this path uses it. The earlier solid
	    // colour is replaced here.
	    g.setPaint(paint);
	    g.fill(path);
		// Drops back to the enclosing level before the border layer sets up its own.
		g.setTransform(defaultTransform_____);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1f * effectAlpha)));
		AffineTransform defaultTransform______ = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

	    // Opaque black, though effectAlpha still scales it through the composite set above.
	    paint = new Color(0, 0, 0, 255);
	    path = new GeneralPath();
	    // The border is drawn as filled contours, not a stroke. The contours sit about one unit
	    // either side of the gradient edges. For example, the left edge at 12.917 is bracketed by
	    // contours at 11.925 and 13.911, giving a band roughly two units wide where their windings
	    // cancel.
	    path.moveTo(44.854,1.946);
	    path.curveTo(52.758,2.0600000000000005,58.467,4.416000000000001,61.836,8.939);
	    path.curveTo(63.89,11.754000000000001,64.928,15.132000000000001,64.928,18.996);
	    path.curveTo(64.928,23.002,63.861000000000004,26.3,61.75900000000001,28.794);
	    path.curveTo(61.071000000000005,29.610000000000003,60.20100000000001,30.384,59.156000000000006,31.11);
	    path.curveTo(61.282,32.288,62.993,33.855,64.25500000000001,35.786);
	    path.curveTo(65.99300000000001,38.438,66.872,41.677,66.872,45.402);
	    path.curveTo(66.872,49.232000000000006,65.88199999999999,52.723000000000006,63.922999999999995,55.778);
	    path.curveTo(62.695,57.783,61.117999999999995,59.512,59.24499999999999,60.896);
	    path.curveTo(57.144,62.483000000000004,54.62599999999998,63.589,51.774,64.17099999999999);
	    path.curveTo(49.04499999999999,64.73400000000001,46.047999999999995,65.02199999999999,42.85999999999999,65.02199999999999);
	    path.lineTo(13.911,65.02199999999999);
	    path.lineTo(13.911,1.946);
	    path.lineTo(44.854,1.946);
	    path.moveTo(29.005,25.655);
	    path.lineTo(42.368,25.655);
	    path.curveTo(44.739,25.655,46.655999999999985,25.223000000000003,48.06599999999999,24.372000000000003);
	    path.curveTo(49.254999999999995,23.660000000000004,49.835,22.34,49.835,20.343);
	    path.curveTo(49.835,17.452,48.485,16.564,47.47,16.147000000000002);
	    path.curveTo(45.839999999999996,15.607000000000001,43.568,15.317000000000002,40.814,15.317000000000002);
	    path.lineTo(29.005,15.317000000000002);
	    path.lineTo(29.005,25.655);
	    path.moveTo(29.005,51.651);
	    path.lineTo(42.351,51.651);
	    path.curveTo(44.766999999999996,51.651,46.629,51.343,47.897999999999996,50.736);
	    path.curveTo(50.034999999999996,49.691,51.08,47.664,51.08,44.543);
	    path.curveTo(51.08,41.985,50.119,40.361,48.052999999999976,39.428);
	    path.curveTo(46.798999999999985,38.864000000000004,44.942999999999984,38.562,42.53999999999999,38.53700000000001);
	    path.lineTo(29.005,38.537000000000006);
	    path.lineTo(29.005,51.651);
	    path.moveTo(92.07,62.978);
	    path.curveTo(99.974,63.092,105.683,65.448,109.054,69.971);
	    path.curveTo(111.107,72.786,112.14399999999999,76.16499999999999,112.14399999999999,80.028);
	    path.curveTo(112.14399999999999,84.03500000000001,111.078,87.33199999999999,108.978,89.827);
	    path.curveTo(108.28899999999999,90.643,107.419,91.41799999999998,106.37299999999999,92.141);
	    path.curveTo(108.50199999999998,93.322,110.211,94.886,111.47299999999998,96.819);
	    path.curveTo(113.211,99.47099999999999,114.09,102.709,114.09,106.434);
	    path.curveTo(114.09,110.264,113.09799999999999,113.75599999999999,111.143,116.809);
	    path.curveTo(109.913,118.816,108.336,120.544,106.463,121.927);
	    path.curveTo(104.363,123.515,101.846,124.62,98.99399999999999,125.20299999999999);
	    path.curveTo(96.26399999999998,125.766,93.267,126.054,90.078,126.054);
	    path.lineTo(61.127,126.054);
	    path.lineTo(61.127,62.978);
	    path.lineTo(92.07,62.978);
	    path.moveTo(76.221,86.687);
	    path.lineTo(89.584,86.687);
	    path.curveTo(91.957,86.687,93.87299999999999,86.255,95.283,85.406000000000001);
	    path.curveTo(96.47200000000001,84.69400000000002,97.051,83.37200000000001,97.051,81.375);
	    path.curveTo(97.051,78.484,95.703,77.598,94.68599999999999,77.179);
	    path.curveTo(93.055,76.64,90.786,76.35,88.03,76.35);
	    path.lineTo(76.221,76.35);
	    path.lineTo(76.221,86.687);
	    path.moveTo(76.221,112.684);
	    path.lineTo(89.567,112.684);
	    path.curveTo(91.98299999999999,112.684,93.84799999999998,112.375,95.114,111.76799999999999);
	    path.curveTo(97.253,110.72399999999999,98.298,108.696,98.298,105.574);
	    path.curveTo(98.298,103.017,97.335,101.393,95.26899999999999,100.461);
	    path.curveTo(94.017,99.897,92.16199999999999,99.595,89.75899999999999,99.56899999999999);
	    path.lineTo(76.221,99.56899999999999);
	    path.lineTo(76.221,112.684);
	    // This outer contour reaches slightly past the 128-unit box, from y -0.04 to 128.038. No
	    // clip is set anywhere in this code, so at scale 1 the edge can spill a fraction of a unit
	    // outside the icon's area.
	    path.moveTo(44.869,-0.04);
	    path.lineTo(44.855,-0.04);
	    path.lineTo(13.911,-0.04);
	    path.lineTo(11.925,-0.04);
	    path.lineTo(11.925,1.946);
	    path.lineTo(11.925,65.022);
	    path.lineTo(11.925,67.007);
	    path.lineTo(13.911,67.007);
	    path.lineTo(42.863,67.007);
	    path.curveTo(46.179,67.007,49.312999999999995,66.707,52.17799999999999,66.116);
	    path.curveTo(54.75399999999999,65.59,57.089999999999975,64.67099999999999,59.141999999999996,63.379000000000005);
	    path.lineTo(59.141999999999996,126.05200000000001);
	    path.lineTo(59.141999999999996,128.03800000000004);
	    path.lineTo(61.127999999999986,128.03800000000004);
	    path.lineTo(90.07899999999997,128.03800000000004);
	    path.curveTo(93.39399999999996,128.03800000000004,96.52899999999997,127.73700000000005,99.395999999999995,127.146);
	    path.curveTo(102.538,126.50299999999999,105.32,125.279,107.662,123.50799999999998);
	    path.curveTo(109.71900000000001,121.989,111.466,120.07899999999998,112.83699999999999,117.84399999999998);
	    path.curveTo(114.98,114.498,116.077,110.648,116.077,106.431);
	    path.curveTo(116.077,102.307,115.087,98.70599999999999,113.135,95.727);
	    path.curveTo(112.202,94.29999999999998,111.052,93.04199999999999,109.697,91.96899999999999);
	    path.curveTo(109.982,91.68699999999998,110.25,91.39899999999999,110.498,91.10499999999998);
	    path.curveTo(112.91,88.23799999999997,114.13199999999999,84.511,114.13199999999999,80.02499999999999);
	    path.curveTo(114.13199999999999,75.73499999999999,112.965,71.95799999999999,110.661,68.79799999999999);
	    path.curveTo(106.888,63.735,100.647,61.11199999999999,92.1,60.988999999999976);
	    path.lineTo(92.086,60.988999999999976);
	    path.lineTo(92.07,60.988999999999976);
	    path.lineTo(62.228999999999985,60.988999999999976);
	    path.curveTo(63.528999999999996,59.76799999999999,64.666,58.36799999999999,65.61899999999999,56.813);
	    path.curveTo(67.76199999999999,53.470999999999996,68.85999999999999,49.61899999999999,68.85999999999999,45.4);
	    path.curveTo(68.85999999999999,41.276,67.87,37.674,65.91799999999999,34.695);
	    path.curveTo(64.98399999999998,33.265999999999984,63.83299999999998,32.00799999999999,62.47899999999998,30.937);
	    path.curveTo(62.76599999999999,30.653000000000002,63.032999999999994,30.364,63.279999999999994,30.070999999999998);
	    path.curveTo(65.69199999999998,27.208,66.91599999999998,23.481,66.91599999999998,18.994);
	    path.curveTo(66.91599999999998,14.703,65.74699999999999,10.926,63.44199999999999,7.767);
	    path.curveTo(59.669999999999995,2.706,53.42999999999999,0.084,44.88299999999999,-0.04);
	    path.lineTo(44.869,-0.04);
	    path.lineTo(44.869,-0.04);
	    path.closePath();
	    // These four small rectangles with curved ends trace the inner sides of the holes, about
	    // one unit inside the gradient's hole outlines. For example, x 30.991 here pairs with
	    // 29.997 above.
	    path.moveTo(30.991,17.302);
	    path.lineTo(40.813,17.302);
	    path.curveTo(43.912,17.302,45.761,17.682,46.78,18.01);
	    path.curveTo(47.22900000000001,18.197999999999997,47.848,18.537999999999997,47.848,20.343);
	    path.curveTo(47.848,22.188,47.244,22.55,47.045,22.669);
	    path.curveTo(45.94199999999999,23.335,44.37099999999999,23.67,42.36699999999999,23.67);
	    path.lineTo(30.99099999999999,23.67);
	    path.lineTo(30.99099999999999,17.302);
	    path.lineTo(30.99099999999999,17.302);
	    path.closePath();
	    path.moveTo(30.991,40.523);
	    path.lineTo(42.539,40.523);
	    path.curveTo(45.164,40.550000000000004,46.544,40.927,47.237,41.239000000000004);
	    path.curveTo(48.35,41.742000000000004,49.093,42.497,49.093,44.543);
	    path.curveTo(49.093,47.555,47.988,48.48100000000001,47.025,48.952);
	    path.curveTo(46.354,49.274,44.983,49.665,42.351,49.665);
	    path.lineTo(30.991,49.665);
	    path.lineTo(30.991,40.523);
	    path.lineTo(30.991,40.523);
	    path.closePath();
	    path.moveTo(78.207,78.335);
	    path.lineTo(88.029,78.335);
	    path.curveTo(90.496,78.335,92.556,78.579,93.996,79.042);
	    path.curveTo(94.445,79.22999999999999,95.064,79.572,95.064,81.374);
	    path.curveTo(95.064,83.22200000000001,94.46100000000001,83.58300000000001,94.263,83.70100000000001);
	    path.curveTo(93.16,84.36500000000001,91.587,84.70100000000001,89.583,84.70100000000001);
	    path.lineTo(78.207,84.70100000000001);
	    path.lineTo(78.207,78.335);
	    path.lineTo(78.207,78.335);
	    path.closePath();
	    path.moveTo(78.207,101.555);
	    path.lineTo(89.758,101.555);
	    path.curveTo(92.383,101.58199999999999,93.76100000000001,101.959,94.45100000000001,102.271);
	    path.curveTo(95.567,102.77499999999999,96.31100000000001,103.529,96.31100000000001,105.57400000000001);
	    path.curveTo(96.31100000000001,108.58800000000001,95.20500000000001,109.513,94.24200000000001,109.984);
	    path.curveTo(93.569,110.30599999999998,92.2,110.69899999999998,89.566,110.69899999999998);
	    path.lineTo(78.207,110.69899999999998);
	    path.lineTo(78.207,101.555);
	    path.lineTo(78.207,101.555);
	    path.closePath();
	    // This is the last paint of the method. The composite set above stays in place, but
	    // paintIcon hands this method a copy that it disposes afterwards.
	    g.setPaint(paint);
	    g.fill(path);
		// The restores run from the innermost level outward, ending with the transform read on
		// entry.
		g.setTransform(defaultTransform______);

		g.setTransform(defaultTransform____);

		g.setTransform(defaultTransform__);

		// Returns the caller's original transform. Without it, a direct caller of paint would keep
		// every nested change made above.
		g.setTransform(defaultTransform_);
	}

	/**
	 * Returns the X of the bounding box of the original SVG image.
	 * 
	 * @return The X of the bounding box of the original SVG image.
	 */
	public static int getOrigX() {
		// The origin is 0, so the translate by its negative in paintIcon has no effect. It matters
		// only if the picture's box stops starting at 0.
		return 0;
	}

	/**
	 * Returns the Y of the bounding box of the original SVG image.
	 * 
	 * @return The Y of the bounding box of the original SVG image.
	 */
	public static int getOrigY() {
		return 0;
	}

	/**
	 * Returns the width of the bounding box of the original SVG image.
	 * 
	 * @return The width of the bounding box of the original SVG image.
	 */
	public static int getOrigWidth() {
		// The reference width. paintIcon divides the requested width by it to get the scale, so
		// changing it rescales every instance.
		return 128;
	}

	/**
	 * Returns the height of the bounding box of the original SVG image.
	 * 
	 * @return The height of the bounding box of the original SVG image.
	 */
	public static int getOrigHeight() {
		// The reference height. paintIcon divides by it in the same way as the width.
		return 128;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.pushingpixels.flamingo.api.common.icon.ResizableIcon#getIconHeight()
	 */
	@Override
	public int getIconHeight() {
		// Returns the requested height, not the drawn height. With uniform scaling, the drawn
		// picture can be shorter than this.
		return this.height;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.pushingpixels.flamingo.api.common.icon.ResizableIcon#getIconWidth()
	 */
	@Override
	public int getIconWidth() {
		// Returns the requested width, which can exceed the painted width when the height limits
		// the scale.
		return this.width;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.pushingpixels.flamingo.api.common.icon.ResizableIcon#setDimension
	 * (java.awt.Dimension)
	 */
	@Override
	public void setDimension(Dimension newDimension) {
		// No check is made here. A null dimension throws NullPointerException, and a zero width or
		// height makes paintIcon scale to 0, so nothing visible is drawn.
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	/**
	 * Paints the transcoded SVG image on the specified graphics context. You
	 * can install a custom transformation on the graphics context to scale the
	 * image.
	 * 
	 * @param g
	 *            Graphics context.
	 */
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Working on a copy means the antialiasing hint, translation, scale and the composite set
		// inside paint never reach the caller's graphics. The cast throws ClassCastException if
		// the context is not a Graphics2D.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Moves the origin to the icon's slot first, so the scale below applies around that corner
		// rather than the component's origin.
		g2d.translate(x, y);
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// Taking the smaller ratio keeps the aspect ratio and fits the picture inside the
		// requested box. For example, a 64 by 32 size gives 0.5 and 0.25, so the scale is 0.25.
		// The result is a 32 by 32 drawing at the top left, with the remaining width left empty.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Applied after scaling, so the offset is in picture units. It shifts the picture's box
		// corner onto the translated origin.
		g2d.translate(-getOrigX(), -getOrigY());
		// paint reads the copy's composite, so any alpha the caller set on g is carried into every
		// fill.
		paint(g2d);
		// Releases the copy. The caller's Graphics remains the caller's to manage.
		g2d.dispose();
	}
}
