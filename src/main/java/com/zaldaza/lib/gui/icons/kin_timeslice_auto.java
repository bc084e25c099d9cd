/*
 * Draws a fixed black vector picture as a Flamingo ResizableIcon at whatever size it is given.
 * paintIcon works on a copy of the Graphics and scales the 125 by 104 design box uniformly to fit
 * the current size. It then shifts the origin so that design point (2,17) lands on (x,y) and hands
 * the copy to the static paint method. paint fills four outlines, draws one thick horizontal line
 * and fills two tall bars, all in design coordinates. The width and height fields are the only
 * state an instance holds. paint can also be called directly on any Graphics2D whose transform the
 * caller has already set.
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
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * An instance only remembers the size to paint at; all geometry lives in the static paint method.
 */
public class kin_timeslice_auto implements ResizableIcon{
	/**
	 * Seeded from the static getters, so a new icon reports 125 by 104 until setDimension is
	 * called.
	 */
	int width=getOrigWidth(), height=getOrigHeight();
	/**
	 * Top-left corner of the design space; paintIcon subtracts it so that point maps onto the
	 * icon's (x,y).
	 */
	public static int getOrigX() { return 2; }
	public static int getOrigY() { return 17; }
	/**
	 * Design width and height serve as the divisors for the scale factor in paintIcon.
	 */
	public static int getOrigWidth() { return 125; }
	public static int getOrigHeight() { return 104; }
	public int getIconHeight() { return height; }
	public int getIconWidth() { return width; }
	/**
	 * Stores the size without checks. A zero width gives a scale of 0, so nothing visible is
	 * drawn, and a null dimension throws NullPointerException.
	 */
	public void setDimension( Dimension dim){ width = dim.width; height = dim.height; }  
	public void paintIcon(Component comp, Graphics g, int x, int y) {
		// Works on a copy so the antialiasing hint and transform changes stay off the caller's
		// Graphics; the copy is disposed once drawing ends.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Taking the smaller ratio keeps the aspect ratio. For a 250 by 104 size the ratios are
		// 2.0 and 1.0, so s is 1.0 and the picture is 125 by 104 at the left of the area, not
		// stretched or centred.
		double s = Math.min(((double)width)/getOrigWidth(), ((double)height)/getOrigHeight());
		// The order matters: the offset to (x,y) is in device pixels, the scale applies after it,
		// and the origin shift is in design units. Design point (2,17) maps to (x,y), and
		// (127,121) maps to (x+125s, y+104s).
		g2.translate( x, y);
		g2.scale( s, s); 
		// Some geometry reaches x 1.229 and y 16.312, a little before this origin. At scale s
		// those parts land up to about 0.8s pixels left of and 0.7s pixels above (x,y).
		g2.translate( -getOrigX(), -getOrigY());
		paint( g2);
		g2.dispose();
	}

	/**
	 * Paints in design coordinates and does no scaling of its own, so the caller's transform
	 * decides size and position. On return only the transform is put back. The composite stays
	 * SRC_OVER at the derived alpha, the paint stays black and the stroke stays the 8.1293 round
	 * stroke.
	 */
	public static void paint( Graphics2D g)
	{
		Paint origPaint = null;
		Stroke origStroke = null;
		Composite origComp = null;

		// The caller's opacity is inherited only when the current composite is an AlphaComposite
		// with rule SRC_OVER. For example, SRC_OVER at 0.5 makes every shape below draw at half
		// opacity. Any other composite or rule leaves alpha at 1.0, fully opaque.
		float alpha = 1.0f;
		Composite cu = g.getComposite();
		if( cu instanceof AlphaComposite)
		{
			AlphaComposite ac = (AlphaComposite) cu;
			if( ac.getRule() == AlphaComposite.SRC_OVER)
			{
				alpha = ac.getAlpha();
			}
		}
		// Saved so the final restore hands back the exact transform paint was called with.
		AffineTransform origTransform1 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform origTransform2 = g.getTransform();
		// Each nested group saves the transform and applies an identity matrix, so the mapping
		// does not change. The matching restores later unwind these levels in reverse order.
		g.transform(new AffineTransform( 1f, 0, 0, 1f, -0f, -0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform origTransform3 = g.getTransform();
		g.transform(new AffineTransform( 1.0f, 0, 0, 1.0f, 0, 0));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform origTransform4 = g.getTransform();
		g.transform(new AffineTransform( 1f, 0, 0, 1f, 0, 0));
		// First filled outline, built from straight segments and cubic curves and closed at 102.
		// It spans x 1.229 to 34.197 and y 16.69 to 48.029.
		GeneralPath obj0 = new GeneralPath();
		obj0.moveTo( 1.229, 48.029);
		obj0.lineTo( 1.229, 46.179);
		obj0.curveTo( 2.4190001, 46.09, 3.128, 46.012, 3.356, 45.945);
		obj0.curveTo( 3.5839999, 45.878, 3.7779999, 45.774, 3.94, 45.633);
		obj0.curveTo( 4.101, 45.492, 4.267, 45.269, 4.436, 44.964);
		obj0.curveTo( 4.605, 44.66, 5.108, 43.526, 5.946, 41.565002);
		obj0.curveTo( 6.328, 40.644, 7.0620003, 38.823, 8.15, 36.104004);
		obj0.lineTo( 13.900999, 21.750004);
		obj0.lineTo( 15.839999, 16.690004);
		obj0.lineTo( 18.969, 16.690004);
		obj0.lineTo( 28.82, 39.960007);
		obj0.lineTo( 30.185999, 43.014008);
		obj0.lineTo( 31.067999, 45.065006);
		obj0.curveTo( 31.213999, 45.333008, 31.353998, 45.525005, 31.485998, 45.645008);
		obj0.curveTo( 31.617998, 45.76501, 31.768997, 45.85301, 31.937998, 45.912006);
		obj0.curveTo( 32.107, 45.972008, 32.537, 46.024006, 33.226997, 46.068005);
		obj0.curveTo( 33.447998, 46.098003, 33.769997, 46.135006, 34.197, 46.179005);
		obj0.lineTo( 34.197, 48.029003);
		obj0.lineTo( 28.072998, 47.873005);
		obj0.lineTo( 20.339998, 48.029003);
		obj0.lineTo( 20.339998, 46.179005);
		obj0.curveTo( 22.116999, 46.105003, 23.119999, 46.005005, 23.347998, 45.879005);
		obj0.curveTo( 23.575998, 45.753006, 23.689999, 45.542004, 23.689999, 45.246006);
		obj0.curveTo( 23.689999, 44.875008, 23.520998, 44.268005, 23.182999, 43.423004);
		obj0.lineTo( 21.290998, 38.534004);
		obj0.lineTo( 9.928, 38.534004);
		obj0.lineTo( 8.962001, 41.201004);
		obj0.curveTo( 8.2300005, 43.245003, 7.864001, 44.520004, 7.864001, 45.024002);
		obj0.curveTo( 7.864001, 45.379, 7.981001, 45.631, 8.216001, 45.779003);
		obj0.curveTo( 8.567, 45.987003, 9.617001, 46.120003, 11.365001, 46.179005);
		obj0.lineTo( 11.365001, 48.029003);
		obj0.lineTo( 6.2820005, 47.873005);
		obj0.lineTo( 1.229, 48.029);
		obj0.closePath();
		// A second closed subpath inside the first outline. GeneralPath's default non-zero winding
		// rule decides from its direction whether it leaves an unfilled gap.
		obj0.moveTo( 10.948, 35.971);
		obj0.curveTo( 12.331, 36.015, 13.899, 36.038002, 15.65, 36.038002);
		obj0.curveTo( 17.343, 36.038002, 18.859, 36.016003, 20.198, 35.971);
		obj0.lineTo( 15.482, 24.452);
		obj0.lineTo( 10.948, 35.971);
		obj0.closePath();
		// The colour is opaque black; the actual opacity comes only from the composite alpha set
		// above.
		g.setPaint( new Color( 0, 0, 0, 255));
		g.fill( obj0);
		// Returning to the saved transform before the next group keeps each shape's transform
		// independent of the previous one.
		g.setTransform( origTransform4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform origTransform5 = g.getTransform();
		g.transform(new AffineTransform( 1f, 0, 0, 1f, 0, 0));
		// Second outline, a single closed contour spanning x 33.082 to 65.807. Its left edge
		// overlaps the first outline's right end at 34.197.
		GeneralPath obj1 = new GeneralPath();
		obj1.moveTo( 33.082, 18.696);
		obj1.lineTo( 33.082, 16.845999);
		obj1.lineTo( 40.244, 17.001999);
		obj1.lineTo( 43.218998, 16.949999);
		obj1.lineTo( 46.193996, 16.872);
		obj1.lineTo( 47.008995, 16.846);
		obj1.lineTo( 47.008995, 18.696001);
		obj1.curveTo( 45.422997, 18.696001, 44.415997, 18.838001, 43.989994, 19.12);
		obj1.curveTo( 43.769993, 19.254002, 43.622993, 19.514, 43.549995, 19.900002);
		obj1.curveTo( 43.343994, 20.822002, 43.240997, 22.850002, 43.240997, 25.985);
		obj1.lineTo( 43.240997, 31.156);
		obj1.lineTo( 43.262997, 33.764);
		obj1.curveTo( 43.262997, 36.483, 43.291996, 38.162, 43.350998, 38.801);
		obj1.curveTo( 43.482998, 40.197998, 43.828, 41.323997, 44.386997, 42.177998);
		obj1.curveTo( 44.944996, 43.032997, 45.801, 43.724, 46.954, 44.251);
		obj1.curveTo( 48.107, 44.778, 49.572, 45.042, 51.35, 45.042);
		obj1.curveTo( 53.392, 45.042, 55.018997, 44.689, 56.231, 43.983);
		obj1.curveTo( 57.443, 43.277, 58.306, 42.359, 58.82, 41.230003);
		obj1.curveTo( 59.334, 40.101, 59.591, 37.954002, 59.591, 34.789);
		obj1.lineTo( 59.591, 30.242);
		obj1.curveTo( 59.591, 26.319, 59.584, 23.927, 59.569, 23.065);
		obj1.curveTo( 59.525, 21.192001, 59.422, 20.064001, 59.261, 19.677);
		obj1.curveTo( 59.158, 19.44, 58.989002, 19.261, 58.754, 19.142);
		obj1.curveTo( 58.27, 18.89, 57.212, 18.741001, 55.581, 18.696001);
		obj1.lineTo( 55.581, 16.846);
		obj1.curveTo( 58.24, 16.95, 59.819, 17.002, 60.319, 17.002);
		obj1.curveTo( 60.451, 17.002, 60.65, 16.995, 60.914, 16.980001);
		obj1.lineTo( 65.807, 16.846);
		obj1.lineTo( 65.807, 18.696001);
		obj1.curveTo( 64.44, 18.696001, 63.580997, 18.808, 63.228, 19.03);
		obj1.curveTo( 63.052002, 19.149, 62.909, 19.376001, 62.798, 19.710001);
		obj1.curveTo( 62.688, 20.044, 62.581, 21.549002, 62.479, 24.224);
		obj1.curveTo( 62.376, 26.899, 62.325, 29.009, 62.325, 30.555);
		obj1.lineTo( 62.325, 35.793);
		obj1.curveTo( 62.325, 37.13, 62.229, 38.512, 62.038002, 39.939);
		obj1.curveTo( 61.847, 41.364998, 61.461002, 42.584, 60.881, 43.593998);
		obj1.curveTo( 60.3, 44.605, 59.482002, 45.517998, 58.424, 46.336);
		obj1.curveTo( 57.366, 47.153, 56.11, 47.769997, 54.655, 48.185997);
		obj1.curveTo( 53.199997, 48.601997, 51.517998, 48.809998, 49.608997, 48.809998);
		obj1.curveTo( 47.375996, 48.809998, 45.289997, 48.504997, 43.350998, 47.895996);
		obj1.curveTo( 41.94, 47.449997, 40.787, 46.851997, 39.891, 46.101997);
		obj1.curveTo( 38.995, 45.351997, 38.310997, 44.511997, 37.842, 43.582996);
		obj1.curveTo( 37.371, 42.654995, 37.085, 41.758995, 36.982998, 40.896996);
		obj1.curveTo( 36.908997, 40.361996, 36.872997, 38.920994, 36.872997, 36.572994);
		obj1.lineTo( 36.894997, 32.292995);
		obj1.lineTo( 36.894997, 26.630995);
		obj1.curveTo( 36.894997, 24.550995, 36.857998, 22.678995, 36.784996, 21.013994);
		obj1.curveTo( 36.740997, 20.359995, 36.651997, 19.884995, 36.518997, 19.586994);
		obj1.curveTo( 36.444996, 19.423994, 36.260998, 19.230993, 35.964996, 19.007994);
		obj1.lineTo( 33.082, 18.696);
		obj1.closePath();
		g.setPaint( new Color( 0, 0, 0, 255));
		g.fill( obj1);
		g.setTransform( origTransform5);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform origTransform6 = g.getTransform();
		g.transform(new AffineTransform( 1f, 0, 0, 1f, 0, 0));
		// Third outline, one closed contour spanning about x 64.6 to 92.9 and y 16.846 to 48.03.
		GeneralPath obj2 = new GeneralPath();
		obj2.moveTo( 71.545, 48.029);
		obj2.lineTo( 71.545, 46.201);
		obj2.curveTo( 73.309, 46.142002, 74.354996, 46.023, 74.686, 45.844);
		obj2.curveTo( 75.016, 45.666, 75.241, 45.369003, 75.357994, 44.952003);
		obj2.curveTo( 75.519, 44.313004, 75.59999, 42.389004, 75.59999, 39.180004);
		obj2.lineTo( 75.59999, 25.829);
		obj2.curveTo( 75.59999, 22.188, 75.57899, 20.153, 75.53499, 19.722);
		obj2.lineTo( 72.38399, 19.722);
		obj2.curveTo( 70.79699, 19.722, 69.401985, 19.774, 68.195984, 19.878);
		obj2.curveTo( 67.71198, 19.922, 67.431984, 19.982, 67.358986, 20.056);
		obj2.curveTo( 67.25499, 20.145, 67.167984, 20.405, 67.09399, 20.836);
		obj2.curveTo( 66.902985, 21.876, 66.791985, 23.043001, 66.762985, 24.336);
		obj2.lineTo( 64.93398, 24.336);
		obj2.curveTo( 64.874985, 21.29, 64.83798, 19.573, 64.82398, 19.187);
		obj2.curveTo( 64.77998, 18.533, 64.705986, 17.827, 64.60398, 17.069);
		obj2.lineTo( 64.80198, 16.846);
		obj2.curveTo( 65.49198, 16.92, 66.22598, 16.972, 67.00398, 17.002);
		obj2.curveTo( 68.26698, 17.046001, 70.694984, 17.069, 74.291985, 17.069);
		obj2.lineTo( 83.18799, 17.069);
		obj2.curveTo( 86.886986, 17.069, 89.360985, 17.047, 90.60799, 17.002);
		obj2.curveTo( 91.28399, 16.973001, 91.96599, 16.92, 92.65598, 16.846);
		obj2.lineTo( 92.87698, 17.069);
		obj2.curveTo( 92.74498, 17.976, 92.66399, 18.771, 92.63499, 19.454);
		obj2.curveTo( 92.61999, 19.573, 92.59099, 21.2, 92.54599, 24.335001);
		obj2.lineTo( 90.71699, 24.335001);
		obj2.curveTo( 90.68799, 23.176, 90.59199, 22.069, 90.430984, 21.014);
		obj2.curveTo( 90.34299, 20.479, 90.24699, 20.16, 90.14498, 20.056);
		obj2.curveTo( 90.055984, 19.982, 89.82198, 19.93, 89.43998, 19.9);
		obj2.curveTo( 88.23498, 19.781, 86.78798, 19.722, 85.09798, 19.722);
		obj2.lineTo( 81.946976, 19.722);
		obj2.curveTo( 81.90298, 20.243, 81.88197, 22.278, 81.88197, 25.829);
		obj2.lineTo( 81.88197, 39.181);
		obj2.curveTo( 81.88197, 42.39, 81.961975, 44.322, 82.12397, 44.975998);
		obj2.curveTo( 82.22697, 45.363, 82.44697, 45.648, 82.78497, 45.834);
		obj2.curveTo( 83.12297, 46.02, 84.17297, 46.142998, 85.935974, 46.202);
		obj2.lineTo( 85.935974, 48.03);
		obj2.curveTo( 83.08997, 47.896, 80.69197, 47.829, 78.740974, 47.829);
		obj2.curveTo( 76.657, 47.829, 74.259, 47.896, 71.545, 48.029);
		obj2.closePath();
		g.setPaint( new Color( 0, 0, 0, 255));
		g.fill( obj2);
		g.setTransform( origTransform6);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform origTransform7 = g.getTransform();
		g.transform(new AffineTransform( 1f, 0, 0, 1f, 0, 0));
		// Fourth outline, an outer closed contour spanning x 92.688 to 126.14, with a second inner
		// contour starting at 238. The winding rule applies to both contours as for the first
		// outline.
		GeneralPath obj3 = new GeneralPath();
		obj3.moveTo( 92.688, 32.806);
		obj3.curveTo( 92.688, 30.087, 93.096, 27.717, 93.912, 25.696);
		obj3.curveTo( 94.726006, 23.675, 95.891, 21.959, 97.404, 20.546999);
		obj3.curveTo( 98.917, 19.134998, 100.562, 18.118, 102.340996, 17.493);
		obj3.curveTo( 104.618, 16.706, 107.101, 16.312, 109.788994, 16.312);
		obj3.curveTo( 112.463, 16.312, 114.88699, 16.691, 117.061, 17.449);
		obj3.curveTo( 118.676994, 18.029, 120.104996, 18.865, 121.347, 19.956999);
		obj3.curveTo( 122.588, 21.049, 123.532, 22.167, 124.179, 23.310999);
		obj3.curveTo( 124.825005, 24.454998, 125.314, 25.710999, 125.644, 27.078);
		obj3.curveTo( 125.975, 28.446, 126.14, 29.953, 126.14, 31.602999);
		obj3.curveTo( 126.14, 34.397, 125.662, 36.989998, 124.707, 39.382);
		obj3.curveTo( 124.002, 41.165, 122.97, 42.748, 121.611, 44.13);
		obj3.curveTo( 120.252, 45.512, 118.706, 46.575, 116.972, 47.318);
		obj3.curveTo( 114.591, 48.314, 111.873, 48.812, 108.818, 48.812);
		obj3.curveTo( 105.512, 48.812, 102.673004, 48.206, 100.301, 46.995);
		obj3.curveTo( 97.928, 45.784, 96.066, 43.996998, 94.714005, 41.635);
		obj3.curveTo( 93.36201, 39.273, 92.688, 36.327, 92.688, 32.806);
		obj3.closePath();
		obj3.moveTo( 99.475, 31.479);
		obj3.curveTo( 99.475, 34.944, 99.946, 37.811, 100.886, 40.079002);
		obj3.curveTo( 101.825005, 42.347004, 103.031, 43.95, 104.499, 44.886);
		obj3.curveTo( 105.969, 45.823, 107.702, 46.291, 109.7, 46.291);
		obj3.curveTo( 111.550995, 46.291, 113.207, 45.845, 114.669, 44.953);
		obj3.curveTo( 116.131, 44.061, 117.277, 42.552, 118.107, 40.425);
		obj3.curveTo( 118.936005, 38.298, 119.352005, 35.718, 119.352005, 32.684);
		obj3.curveTo( 119.352005, 30.601997, 119.12701, 28.698997, 118.67901, 26.973999);
		obj3.curveTo( 118.23101, 25.249, 117.588005, 23.779999, 116.75101, 22.567999);
		obj3.curveTo( 115.91301, 21.355999, 114.92501, 20.429998, 113.78701, 19.790998);
		obj3.curveTo( 112.64801, 19.151, 111.13901, 18.831999, 109.25901, 18.831999);
		obj3.curveTo( 107.11301, 18.831999, 105.28801, 19.342, 103.78201, 20.359999);
		obj3.curveTo( 102.27602, 21.377998, 101.181015, 22.883999, 100.499016, 24.876999);
		obj3.curveTo( 99.816, 26.868, 99.475, 29.069, 99.475, 31.479);
		obj3.closePath();
		g.setPaint( new Color( 0, 0, 0, 255));
		g.fill( obj3);
		// Two restores in a row close both the fourth shape's group and the enclosing group of the
		// four outlines. The line and bars therefore start from the same transform as those
		// outlines.
		g.setTransform( origTransform7);
		g.setTransform( origTransform3);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform origTransform8 = g.getTransform();
		g.transform(new AffineTransform( 1f, 0, 0, 1f, 0, 0));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform origTransform9 = g.getTransform();
		g.transform(new AffineTransform( 1f, 0, 0, 1f, 0, 0));
		// Width 8.1293 with cap 1 (CAP_ROUND) and join 1 (JOIN_ROUND) and no dash array, so the
		// line is solid. Round caps extend half the width, about 4.065, past each end. The drawn
		// line therefore covers x 9.424 to 117.824 and y 82.03 to 90.16.
		Stroke obj5 = new BasicStroke( 8.1293f, 1, 1, 10f, null, 0f);
		// Horizontal, with both ends at y 86.095 and its midpoint at x 63.624.
		Line2D.Float obj6 = new Line2D.Float( 13.489f, 86.095f, 113.759f, 86.095f);
		g.setPaint( new Color( 0, 0, 0));
		g.setStroke( obj5);
		g.draw( obj6);
		g.setTransform( origTransform9);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform origTransform10 = g.getTransform();
		g.transform(new AffineTransform( 1f, 0, 0, 1f, 0, 0));
		// Left bar: x 1.389 to 15.096 and y 52.367 to 119.819. The line's rounded left end at x
		// 9.424 falls inside it.
		Rectangle2D.Double obj7 = new Rectangle2D.Double( 1.3890000581741333, 52.367000579833984, 13.706999778747559, 67.4520034790039);
		g.setPaint( new Color( 0, 0, 0));
		g.fill( obj7);
		g.setTransform( origTransform10);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform origTransform11 = g.getTransform();
		g.transform(new AffineTransform( 1f, 0, 0, 1f, 0, 0));
		// Right bar: x 112.151 to 125.857, with the same vertical span as the left bar. Its centre
		// at 119.004 and the left bar's centre at 8.2425 average to 63.62, matching the line's
		// midpoint. The line's rounded right end at 117.824 falls inside this bar.
		Rectangle2D.Double obj8 = new Rectangle2D.Double( 112.1510009765625, 52.367000579833984, 13.706000328063965, 67.4520034790039);
		g.setPaint( new Color( 0, 0, 0));
		g.fill( obj8);
		g.setTransform( origTransform11);
		// Unwinding the saved levels ends at origTransform1, the transform on entry. Because every
		// group used an identity matrix, this equals the transform the caller passed in.
		g.setTransform( origTransform8);
		g.setTransform( origTransform2);
		g.setTransform( origTransform1);
	}
	
	
}
