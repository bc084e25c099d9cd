/*
 * Paints a fixed vector picture of two overlapping light-blue arches, each with a dark-blue
 * outline, and exposes it as a Flamingo `ResizableIcon`. `paintIcon` is the entry point: it
 * prepares a copy of the caller's graphics, scales it, and hands it to the static `paint`. `paint`
 * draws in layers: first a transparent background rectangle, then the two arch bodies, then a
 * darker patch where they overlap, then the two outlines on top. The drawing coordinates are
 * authored around x −151..−23 and y 153..281, and one translation shifts them into a 128×128 box
 * at the origin. The `width` and `height` fields, set through `setDimension`, decide how far that
 * box is scaled.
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
 * Each instance keeps only its current target size; all drawing data lives in the static `paint`
 * method, so every instance draws the same shapes.
 */
public class prefs_compensation implements ResizableIcon {
	/**
	 * Draws the icon at its native 128×128 size into `g`, using whatever transform the caller
	 * already set, and puts that transform back before returning. Later shapes paint over earlier
	 * ones, so the statement order is the layer order.
	 */
	public static void paint(Graphics2D g) {
		Shape shape = null;
		GeneralPath path = null;
		Rectangle2D.Double rect = null;
		
		// Inherited opacity: if the caller's composite is a source-over `AlphaComposite`, its
		// alpha is kept and reapplied to every layer, so a caller painting at 0.5 gets a
		// half-transparent icon. For any other composite, the alpha stays 1.0.
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		
		// Saved so the final `setTransform` can return `g` to the caller's state, whatever nested
		// transforms were applied in between.
		AffineTransform origTransform = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform origTransform_1 = g.getTransform();
		// Shifts the authored coordinates into icon space. For example, the background corner
		// (−151, 152.85) lands at (0, −0.15), and the arches' shared baseline at y 277.105 lands
		// at 124.105.
		g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,151.0f,-153.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform origTransform_2 = g.getTransform();
		// Identity matrices like this one leave the transform unchanged. Each of them is bracketed
		// by a save into an `origTransform_N` local and a matching `setTransform` restore.
		g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform origTransform_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
		
		// Background 1
		// LinearGradient
		LinearGradientPaint fillPaint = new LinearGradientPaint(new Point2D.Double(-451.0, 519.0),
				new Point2D.Double(-323.0, 519.0),
				new float[] {
					0.0f,1.0f},
				new Color[] {
					new Color(255,255,255,0),
					new Color(255,255,255,0)
					},
					MultipleGradientPaint.CycleMethod.NO_CYCLE,
					MultipleGradientPaint.ColorSpaceType.SRGB,
					new AffineTransform(-1.0f,0.0f,0.0f,1.0f,-474.0f,-302.0f));
		// The gradient's two stops are both white with alpha 0, so filling this 128×128.3
		// rectangle under source-over leaves the destination pixels unchanged.
		rect = new Rectangle2D.Double(-151.0, 152.85000610351562, 128.0, 128.3000030517578);
		g.setPaint(fillPaint);
		g.fill(rect);
		
		// Restores in reverse order of saving. Each `setTransform` replaces the whole matrix, so
		// the last restore in a run decides the result.
		g.setTransform(origTransform_3);
		g.setTransform(origTransform_2);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform origTransform_4 = g.getTransform();
		g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform origTransform_5 = g.getTransform();
		g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
		// Body of the right-hand arch: it runs from x −102.55 to −24.57 on baseline y 277.105 and
		// peaks at y 158.44. After the shift, that is x 48.45..126.43, rising from y 124.1 to 5.4.
		Paint paint = new Color(205, 237, 252, 255);
		path = new GeneralPath();
		path.moveTo(-24.570070,277.105470);
		// Each `curveTo` is a cubic Bézier segment: two control points, then the end point. This
		// one sweeps from the right foot up to the apex, and the next mirrors it down to the left
		// foot.
		path.curveTo(-24.570070,235.765170,-42.068610,158.443500,-63.613693,158.443500);
		path.curveTo(-85.158775,158.443500,-102.547940,235.765170,-102.547940,277.105470);
		path.lineTo(-24.570070,277.105470);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(origTransform_5);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform origTransform_6 = g.getTransform();
		g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
		// Body of the left-hand arch, the same shape moved 46.48 units left. After the shift it
		// spans x 1.86..79.95, so its right part overlaps the first arch between x 48.45 and
		// 79.95.
		paint = new Color(205, 237, 252, 255);
		path = new GeneralPath();
		path.moveTo(-71.050570,277.105470);
		path.curveTo(-71.050570,235.765170,-88.549100,158.443500,-110.094185,158.443500);
		path.curveTo(-131.639270,158.443500,-149.137800,235.765170,-149.137800,277.105470);
		path.lineTo(-71.050570,277.105470);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(origTransform_6);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform origTransform_7 = g.getTransform();
		g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
		// Darker blue over the overlap between the two arches. Its foot points, x −71.05 and
		// −102.55, are the inner feet of the two bodies.
		paint = new Color(108, 199, 233, 255);
		path = new GeneralPath();
		path.moveTo(-71.050570,277.105470);
		// The path is never explicitly closed. `fill` treats the open outline as if a straight
		// line joined its last point back to the start along the baseline.
		path.curveTo(-71.050570,252.607510,-77.175060,203.392870,-86.689890,189.831500);
		path.lineTo(-87.017980,190.050230);
		path.curveTo(-96.423450,203.720960,-102.547940,252.716870,-102.547940,277.105470);
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(origTransform_7);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform origTransform_8 = g.getTransform();
		g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform origTransform_9 = g.getTransform();
		g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform origTransform_10 = g.getTransform();
		g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform origTransform_11 = g.getTransform();
		g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
		// Right arch outline. It is a thin closed band rather than a stroke: the first run of
		// curves traces the outer edge from the right foot over the apex (about y 156.5) to the
		// left foot, and the second run traces the inner edge back (apex about y 160.7). Filling
		// it gives a line roughly 4 units wide.
		paint = new Color(77, 103, 142, 255);
		path = new GeneralPath();
		// Both edges of the band start and end on the baseline foot points of the body fills drawn
		// earlier, so the outline sits exactly on their borders.
		path.moveTo(-24.570070,277.105470);
		path.curveTo(-23.257685,271.637180,-22.710854,267.809360,-23.148312,261.247400);
		path.curveTo(-23.257675,260.372500,-23.367039,259.060100,-23.476412,257.310240);
		path.curveTo(-23.585777,256.435300,-23.695140,255.560400,-23.695140,254.576100);
		path.curveTo(-23.804504,253.154340,-24.023241,251.623230,-24.241970,250.201460);
		path.curveTo(-24.460700,248.670350,-24.679436,247.029860,-24.898163,245.280000);
		path.curveTo(-26.757380,231.937360,-29.710264,216.407410,-33.975533,201.752380);
		path.curveTo(-36.053486,194.424870,-38.459534,187.425460,-41.193680,181.082230);
		path.curveTo(-43.927826,174.739010,-46.880703,169.051990,-50.380413,164.568000);
		path.curveTo(-52.130270,162.380680,-53.989490,160.521450,-55.958073,159.099700);
		path.curveTo(-57.926662,157.677930,-60.004610,156.803010,-61.863830,156.474910);
		path.curveTo(-63.504320,156.256180,-64.926080,156.474910,-65.910370,156.693630);
		path.curveTo(-66.894670,156.912370,-67.332130,157.131100,-67.332130,157.131100);
		path.curveTo(-67.332130,157.131100,-67.441500,157.131100,-67.660230,157.240460);
		path.curveTo(-67.878960,157.349840,-68.207060,157.459200,-68.644530,157.677930);
		path.curveTo(-69.519460,158.115400,-70.722480,158.771590,-72.034870,159.755890);
		path.curveTo(-74.659650,161.833830,-77.721890,165.442920,-80.456040,170.145650);
		path.curveTo(-86.033700,179.551100,-90.955160,193.331200,-94.782970,207.986240);
		path.curveTo(-96.751550,215.313750,-98.392040,222.859990,-99.704430,230.296880);
		path.curveTo(-100.360630,234.015320,-101.016820,237.624390,-101.563650,241.233460);
		path.curveTo(-101.782380,242.983300,-102.110480,244.733170,-102.329210,246.483030);
		path.curveTo(-102.547940,248.123520,-102.766680,249.873370,-102.985405,251.404500);
		path.curveTo(-103.532234,255.779130,-103.750970,259.278840,-103.969700,261.138060);
		// The band turns here at the left foot, moving from x −102.55 onto the inner edge, which
		// climbs back toward the right foot.
		path.curveTo(-104.407166,267.700000,-103.860340,271.527800,-102.547940,276.996100);
		path.curveTo(-101.126190,271.527800,-100.251270,267.918730,-99.704440,261.466160);
		path.curveTo(-99.595070,259.716300,-99.266970,256.216580,-98.720140,251.951320);
		path.curveTo(-98.501400,250.310840,-98.282680,248.779710,-98.063940,247.029860);
		path.curveTo(-97.845215,245.280010,-97.626480,243.530150,-97.298386,241.780300);
		path.curveTo(-96.751560,238.280600,-96.204730,234.671510,-95.548530,230.953080);
		path.curveTo(-94.236140,223.625560,-92.595650,216.188670,-90.736435,208.970540);
		path.curveTo(-87.017990,194.534240,-82.096530,180.972870,-76.846970,172.223600);
		path.curveTo(-74.222180,167.848970,-71.488040,164.677350,-69.410090,163.036870);
		path.curveTo(-68.316430,162.161940,-67.441500,161.724490,-66.894670,161.396380);
		path.curveTo(-66.566570,161.177660,-66.347840,161.177660,-66.238470,161.068280);
		path.curveTo(-66.129110,160.958920,-66.019745,160.958920,-66.019745,160.958920);
		path.curveTo(-66.019745,160.958920,-65.691640,160.849550,-65.035450,160.740190);
		path.curveTo(-64.379260,160.630830,-63.504330,160.521450,-62.301304,160.740190);
		path.curveTo(-61.098280,160.958920,-59.676520,161.505750,-58.254772,162.599410);
		path.curveTo(-56.723648,163.693070,-55.192524,165.333560,-53.661407,167.192780);
		path.curveTo(-50.599160,171.129940,-47.646286,176.598240,-45.021503,182.722730);
		path.curveTo(-42.396720,188.847210,-40.100037,195.737270,-38.022083,202.955410);
		path.curveTo(-33.866177,217.282330,-30.913303,232.702940,-29.163450,245.826840);
		path.curveTo(-28.944723,247.467330,-28.725986,249.107820,-28.507257,250.638950);
		path.curveTo(-28.288528,252.170060,-28.179157,253.591810,-27.960428,255.013580);
		path.curveTo(-27.851065,255.997860,-27.741700,256.872800,-27.741700,257.638370);
		path.curveTo(-27.632336,259.278840,-27.522972,260.591220,-27.413599,261.466160);
		path.curveTo(-26.757390,268.028100,-25.882467,271.637180,-24.570070,277.105470);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		// Unwinds the four nested identity transforms in reverse order, leaving the state as it
		// was before `origTransform_8` was saved.
		g.setTransform(origTransform_11);
		g.setTransform(origTransform_10);
		g.setTransform(origTransform_9);
		g.setTransform(origTransform_8);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform origTransform_13 = g.getTransform();
		g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform origTransform_14 = g.getTransform();
		g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform origTransform_15 = g.getTransform();
		g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform origTransform_16 = g.getTransform();
		g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
		// Left arch outline, built the same way as the right one and offset by the same 46.48
		// units. It is drawn last, so where the arches cross it lies above both the right arch's
		// fill and its outline.
		paint = new Color(77, 103, 142, 255);
		path = new GeneralPath();
		path.moveTo(-71.050570,277.105470);
		path.curveTo(-69.738180,271.637180,-69.191350,267.809360,-69.628810,261.247400);
		path.curveTo(-69.738174,260.372500,-69.847534,259.060100,-69.956910,257.310240);
		path.curveTo(-70.066270,256.435300,-70.175640,255.560400,-70.175640,254.576100);
		path.curveTo(-70.285000,253.154340,-70.503740,251.623230,-70.722466,250.201460);
		path.curveTo(-70.941190,248.670350,-71.159930,247.029860,-71.378660,245.280000);
		path.curveTo(-73.237880,231.937360,-76.190760,216.407410,-80.456030,201.752380);
		path.curveTo(-82.533980,194.424870,-84.940025,187.425460,-87.674180,181.082230);
		path.curveTo(-90.408325,174.739010,-93.361200,169.051990,-96.860910,164.568000);
		path.curveTo(-98.610760,162.380680,-100.469986,160.521450,-102.438570,159.099700);
		path.curveTo(-104.407150,157.677930,-106.485110,156.803010,-108.344330,156.474910);
		path.curveTo(-110.203545,156.146820,-111.734665,156.365550,-112.609600,156.584270);
		path.curveTo(-113.593895,156.803010,-114.031350,157.021740,-114.031350,157.021740);
		path.curveTo(-114.031350,157.021740,-114.140720,157.021740,-114.359450,157.131120);
		path.curveTo(-114.468820,157.240460,-114.796910,157.349840,-115.234380,157.568570);
		path.curveTo(-116.109310,158.006030,-117.312330,158.662230,-118.624720,159.646510);
		path.curveTo(-121.249504,161.724470,-124.311745,165.333540,-127.045890,170.036270);
		path.curveTo(-132.732930,179.551100,-137.654390,193.331200,-141.482200,208.095600);
		path.curveTo(-143.450780,215.423110,-145.091260,222.969360,-146.403660,230.406230);
		path.curveTo(-147.059840,234.124680,-147.716050,237.733750,-148.262880,241.342820);
		path.curveTo(-148.481600,243.092680,-148.809710,244.842530,-149.028430,246.592390);
		path.curveTo(-149.247160,248.232880,-149.465900,249.982730,-149.684630,251.513850);
		path.curveTo(-150.231460,255.888490,-150.450200,259.388180,-150.668910,261.247400);
		path.curveTo(-151.106380,267.809360,-150.559560,271.637180,-149.247160,277.105470);
		path.curveTo(-147.825410,271.637180,-146.950490,268.028100,-146.403660,261.575530);
		path.curveTo(-146.294280,259.825650,-145.966190,256.325960,-145.419360,252.060680);
		path.curveTo(-145.200620,250.420200,-144.981900,248.889080,-144.763170,247.139220);
		path.curveTo(-144.544430,245.389370,-144.325700,243.639530,-143.997600,241.889660);
		path.curveTo(-143.450780,238.389950,-142.903950,234.780880,-142.247760,231.062440);
		path.curveTo(-140.935360,223.734920,-139.294880,216.298050,-137.435650,209.079900);
		path.curveTo(-133.717210,194.643600,-128.795750,181.082230,-123.546190,172.332960);
		path.curveTo(-120.921400,167.958330,-118.187256,164.786730,-116.109310,163.146240);
		path.curveTo(-115.015650,162.271320,-114.140724,161.833850,-113.593895,161.505750);
		path.curveTo(-113.265790,161.287020,-113.047066,161.287020,-112.937700,161.177640);
		path.curveTo(-112.828330,161.068280,-112.718960,161.068280,-112.718960,161.068280);
		path.curveTo(-112.718960,161.068280,-112.390870,160.958920,-111.734670,160.849550);
		path.curveTo(-111.078476,160.740190,-110.203545,160.630810,-109.000530,160.849550);
		path.curveTo(-107.797500,161.068280,-106.375740,161.615110,-104.953990,162.708770);
		path.curveTo(-103.422860,163.802430,-101.891750,165.442920,-100.360620,167.302140);
		path.curveTo(-97.298380,171.239300,-94.345500,176.707610,-91.720710,182.832090);
		path.curveTo(-89.095930,188.956570,-86.799255,195.846630,-84.721300,203.064770);
		path.curveTo(-80.565390,217.391710,-77.612520,232.812290,-75.862660,245.936200);
		path.curveTo(-75.643936,247.576690,-75.425200,249.217180,-75.206474,250.748290);
		path.curveTo(-74.987750,252.279420,-74.878370,253.701170,-74.659645,255.122920);
		path.curveTo(-74.550280,256.107240,-74.440920,256.982150,-74.440920,257.747700);
		path.curveTo(-74.331550,259.388200,-74.222180,260.700600,-74.112816,261.575530);
		path.curveTo(-73.347244,268.028100,-72.472330,271.637180,-71.050570,277.105470);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		// Unwinds the left outline's nested transforms in the same reverse order.
		g.setTransform(origTransform_16);
		g.setTransform(origTransform_15);
		g.setTransform(origTransform_14);
		g.setTransform(origTransform_13);
		
		// The last three restores step back past the identity group and the (151, −153) shift.
		// `origTransform` returns `g` to exactly what the caller passed in.
		g.setTransform(origTransform_4);
		g.setTransform(origTransform_1);
		g.setTransform(origTransform);
	}
	
	/**
	 * The native drawing box starts at (0, 0) and is 128×128. `paintIcon` divides by these sizes
	 * to get its scale factor and translates by the origin values.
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
	 * Current display size. It starts at the native 128×128 and is replaced wholesale by
	 * `setDimension`.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();

	@Override
	public int getIconHeight() {
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	/**
	 * Takes the new size as given, without checks. A null argument throws `NullPointerException`,
	 * and a zero side makes `paintIcon` scale the picture to nothing.
	 */
	@Override
	public void setDimension(Dimension newDimension) {
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy, so the antialiasing hint, translation and scale do not leak into the
		// caller's `Graphics`. The cast fails with `ClassCastException` if the context is not a
		// `Graphics2D`.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Moves the origin to the requested corner first, so the later scale applies around (x, y)
		// and the icon's top-left stays at that point.
		g2d.translate(x, y);
		double coef1 = (double) this.width / getOrigWidth();
        double coef2 = (double) this.height / getOrigHeight();
        // Uses the smaller ratio to keep the square aspect. For example, a 64×32 size gives 0.5
        // and 0.25, so the scale is 0.25 and the picture is drawn 32×32, aligned to the top-left,
        // leaving the rest of the area empty.
        double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Maps the native origin to (0, 0). With `getOrigX` and `getOrigY` both returning 0, this
		// is a no-op, but it keeps the mapping correct if those values change.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		// Releases the copy made above; the caller's `Graphics` is left untouched.
		g2d.dispose();
	}
}
