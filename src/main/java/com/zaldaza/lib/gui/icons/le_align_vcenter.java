/*
 * Renders a fixed vector drawing as a Flamingo ResizableIcon: three green rounded bars stacked
 * vertically, with the middle bar narrower, each filled with a vertical gradient and edged by a
 * thin ring, plus two small orange gradient blocks sitting in the gaps between the bars. The
 * static paint method draws in the drawing's own coordinate space and hands back the Graphics2D
 * with its transform as it found it, while the getOrig methods report the box that drawing is
 * framed by. paintIcon ties them together: it copies the caller's Graphics, moves to the requested
 * corner, scales uniformly to fit the size last given to setDimension, shifts the box origin to
 * zero and then calls paint.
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

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class le_align_vcenter implements ResizableIcon {
	/**
	 * Shapes are filled strictly in order, so a later shape covers an earlier one where they
	 * overlap. Only the transform is put back on return; the composite stays at the last SRC_OVER
	 * instance set below, which does not leak from paintIcon because that method paints on a copy
	 * it disposes.
	 */
	public static void paint(Graphics2D g) {
		Shape shape = null;
		Paint paint = null;
		Stroke stroke = null;
		float origAlpha = 1.0f;

		// The caller's opacity is carried over only when its composite is an AlphaComposite using
		// SRC_OVER; any other composite leaves origAlpha at 1 and the icon is drawn opaque. For
		// example, a caller using SRC_OVER at 0.5 gets every shape drawn at half opacity.
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		
		// Saved so the final setTransform can return the caller's matrix no matter what the groups
		// below do.
		AffineTransform baseTransform = g.getTransform();


		// Each group repeats this pattern: set the composite, save the current transform, then
		// concatenate a matrix. Every concatenated matrix in this method is the identity (the -0.0
		// offsets are zero), so no coordinates move, and each saved transform_1_n is restored once
		// its group is done.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
		AffineTransform transform_1_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
		AffineTransform transform_1_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
		AffineTransform transform_1_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
		AffineTransform transform_1_4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
		AffineTransform transform_1_5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// shape-fill
		paint = new LinearGradientPaint(new Point2D.Double(-309.87060546875, 311.5137023925781), new Point2D.Double(-309.87060546875, 273.48541259765625), new float[] {0.0736f,0.5153f,1.0f}, new Color[] { new Color(241, 90, 41,255), new Color(251, 176, 64,255), new Color(241, 90, 41,255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139e-08f,-1.0f,1.0f,-4.371139e-08f,-228.5004f,-220.4994f));
		// The orange gradient's own matrix swaps axes, mapping (x, y) to roughly (y - 228.5, -x -
		// 220.5). Its start (-309.87, 311.51) lands at about (83.0, 89.4) and its end at about
		// (45.0, 89.4), so it runs horizontally across this block, which spans x 44.986 to 83.014.
		// With NO_CYCLE the part before the first stop at 0.0736 is padded with the first orange,
		// and the yellow stop sits near the middle.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(83.014, 82.387);
		((GeneralPath)shape).curveTo(83.014, 82.199, 79.77, 82.043, 75.77, 82.043);
		((GeneralPath)shape).lineTo(52.229, 82.043);
		((GeneralPath)shape).curveTo(48.23, 82.043, 44.986, 82.197, 44.986, 82.387);
		((GeneralPath)shape).lineTo(44.986, 96.356);
		((GeneralPath)shape).curveTo(44.986, 96.547005, 48.23, 96.702, 52.229, 96.702);
		((GeneralPath)shape).lineTo(75.768, 96.702);
		((GeneralPath)shape).curveTo(79.768, 96.702, 83.012, 96.55, 83.012, 96.356);
		((GeneralPath)shape).lineTo(83.012, 82.387);
		((GeneralPath)shape).lineTo(83.014, 82.387);
		((GeneralPath)shape).closePath();
		// Fills the lower orange block, which lies between the middle bar's bottom edge near y
		// 80.1 and the bottom bar's top edge near y 98.6.
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform((transform_1_5));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
		AffineTransform transform_1_6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
		AffineTransform transform_1_7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// shape-fill
		paint = new LinearGradientPaint(new Point2D.Double(455.5, 549.642578125), new Point2D.Double(455.5, 519.3583984375), new float[] {0.0f,0.0436f,0.2089f,0.3621f,0.4908f,0.6438f,0.778f,0.9046f,1.0f}, new Color[] { new Color(0, 104, 56,255), new Color(0, 110, 58,255), new Color(0, 130, 64,255), new Color(0, 143, 67,255), new Color(0, 148, 68,255), new Color(0, 145, 68,255), new Color(0, 135, 65,255), new Color(0, 119, 61,255), new Color(0, 104, 56,255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,-391.5f,-469.5f));
		// The gradient's matrix only translates by (-391.5, -469.5), so its start (455.5, 549.64)
		// becomes (64, 80.14) and its end becomes (64, 49.86): a vertical ramp from the middle
		// bar's bottom edge to its top edge. The nine stops are darkest green at both ends and
		// brightest, (0, 148, 68), at 0.4908, near the middle. Each corner of the bar is one cubic
		// curve about 2 units across and 3.5 units tall.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(26.845, 80.143);
		((GeneralPath)shape).curveTo(25.724998, 80.143, 24.813, 78.550995, 24.813, 76.596);
		((GeneralPath)shape).lineTo(24.813, 53.404);
		((GeneralPath)shape).curveTo(24.813, 51.448997, 25.725, 49.857998, 26.845, 49.857998);
		((GeneralPath)shape).lineTo(101.154, 49.857998);
		((GeneralPath)shape).curveTo(102.275, 49.857998, 103.187, 51.448997, 103.187, 53.404);
		((GeneralPath)shape).lineTo(103.187, 76.596);
		((GeneralPath)shape).curveTo(103.187, 78.55, 102.274994, 80.141, 101.154, 80.141);
		((GeneralPath)shape).lineTo(26.845, 80.141);
		((GeneralPath)shape).lineTo(26.845, 80.143);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform((transform_1_7));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
		AffineTransform transform_1_8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
		AffineTransform transform_1_9 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// shape-stroke
		paint = new Color(0, 148, 68,255);
		// This outline is filled, not stroked. It holds two contours, an inner one inset about
		// 0.117 and an outer one outset about 0.117 from the bar's edge, traced in opposite
		// directions. Under GeneralPath's default non-zero winding rule their windings cancel
		// inside, leaving only a band about 0.23 wide; on the top edge it runs from y 49.742 to
		// 49.976, centred on the fill's edge at 49.858.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(101.154, 49.976);
		((GeneralPath)shape).curveTo(102.191, 49.976, 103.068, 51.546, 103.068, 53.405003);
		((GeneralPath)shape).lineTo(103.068, 76.596);
		((GeneralPath)shape).curveTo(103.068, 78.453, 102.191, 80.026, 101.154, 80.026);
		((GeneralPath)shape).lineTo(26.844, 80.026);
		((GeneralPath)shape).curveTo(25.806, 80.026, 24.929, 78.456, 24.929, 76.596);
		((GeneralPath)shape).lineTo(24.929, 53.404);
		((GeneralPath)shape).curveTo(24.929, 51.545998, 25.806002, 49.975, 26.844002, 49.975);
		((GeneralPath)shape).lineTo(101.154, 49.976);
		((GeneralPath)shape).moveTo(101.154, 49.742);
		((GeneralPath)shape).lineTo(26.844, 49.742);
		((GeneralPath)shape).curveTo(25.657, 49.742, 24.696, 51.383, 24.696, 53.404);
		((GeneralPath)shape).lineTo(24.696, 76.596);
		((GeneralPath)shape).curveTo(24.696, 78.617004, 25.657999, 80.257, 26.844, 80.257);
		((GeneralPath)shape).lineTo(101.155, 80.257);
		((GeneralPath)shape).curveTo(102.341995, 80.257, 103.300995, 78.616005, 103.300995, 76.596);
		((GeneralPath)shape).lineTo(103.300995, 53.404);
		((GeneralPath)shape).curveTo(103.303, 51.383, 102.341, 49.742, 101.154, 49.742);
		((GeneralPath)shape).lineTo(101.154, 49.742);
		((GeneralPath)shape).closePath();
		// The ring is filled in the same solid green as the brightest gradient stop.
		g.setPaint(paint);
		g.fill(shape);
		// These restores unwind the saves in reverse order. Since every concatenated matrix was
		// the identity, all three set the same matrix, but keeping the order pairs each save with
		// its restore.
		g.setTransform((transform_1_9));
		g.setTransform((transform_1_8));
		g.setTransform((transform_1_6));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
		// Opens the group for the top bar, which mirrors the middle bar's fill-then-ring pair.
		AffineTransform transform_1_10 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
		AffineTransform transform_1_11 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// shape-fill
		paint = new LinearGradientPaint(new Point2D.Double(455.5, 500.8984069824219), new Point2D.Double(455.5, 470.6162109375), new float[] {0.0f,0.0436f,0.2089f,0.3621f,0.4908f,0.6438f,0.778f,0.9046f,1.0f}, new Color[] { new Color(0, 104, 56,255), new Color(0, 110, 58,255), new Color(0, 130, 64,255), new Color(0, 143, 67,255), new Color(0, 148, 68,255), new Color(0, 145, 68,255), new Color(0, 135, 65,255), new Color(0, 119, 61,255), new Color(0, 104, 56,255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,-391.5f,-469.5f));
		// The same translated gradient, starting from (455.5, 500.90) and ending at (455.5,
		// 470.62), maps to a ramp from y 31.40 down to y 1.12, matching the top bar's span of
		// 1.116 to 31.398. The top bar runs from x 11.424 to 116.577, wider than the middle bar.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(14.189, 31.398);
		((GeneralPath)shape).curveTo(12.665, 31.398, 11.424, 29.807001, 11.424, 27.852001);
		((GeneralPath)shape).lineTo(11.424, 4.662);
		((GeneralPath)shape).curveTo(11.424, 2.7070003, 12.664, 1.1160002, 14.189, 1.1160002);
		((GeneralPath)shape).lineTo(113.809006, 1.1160002);
		((GeneralPath)shape).curveTo(115.33301, 1.1160002, 116.577, 2.7070003, 116.577, 4.662);
		((GeneralPath)shape).lineTo(116.577, 27.852001);
		((GeneralPath)shape).curveTo(116.577, 29.807001, 115.336006, 31.398, 113.809006, 31.398);
		((GeneralPath)shape).lineTo(14.189, 31.398);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform((transform_1_11));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
		AffineTransform transform_1_12 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
		AffineTransform transform_1_13 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// shape-stroke
		paint = new Color(0, 148, 68,255);
		// Ring for the top bar, built the same way with opposite-direction contours; its band on
		// the top edge runs from y 1.0 to 1.233.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(113.811, 1.233);
		((GeneralPath)shape).curveTo(115.27, 1.233, 116.458, 2.771, 116.458, 4.6619997);
		((GeneralPath)shape).lineTo(116.458, 27.852001);
		((GeneralPath)shape).curveTo(116.458, 29.743002, 115.27, 31.281002, 113.811, 31.281002);
		((GeneralPath)shape).lineTo(14.19, 31.281002);
		((GeneralPath)shape).curveTo(12.73, 31.281002, 11.542999, 29.743002, 11.542999, 27.852001);
		((GeneralPath)shape).lineTo(11.542999, 4.662);
		((GeneralPath)shape).curveTo(11.542999, 2.7710001, 12.730999, 1.2330003, 14.19, 1.2330003);
		((GeneralPath)shape).lineTo(113.811, 1.2330003);
		((GeneralPath)shape).moveTo(113.811, 1.0);
		((GeneralPath)shape).lineTo(14.19, 1.0);
		((GeneralPath)shape).curveTo(12.598, 1.0, 11.309, 2.641, 11.309, 4.6619997);
		((GeneralPath)shape).lineTo(11.309, 27.852001);
		((GeneralPath)shape).curveTo(11.309, 29.874, 12.598, 31.514002, 14.190001, 31.514002);
		((GeneralPath)shape).lineTo(113.811005, 31.514002);
		((GeneralPath)shape).curveTo(115.40301, 31.514002, 116.692, 29.874002, 116.692, 27.852001);
		((GeneralPath)shape).lineTo(116.692, 4.662);
		((GeneralPath)shape).curveTo(116.691, 2.641, 115.4, 1.0, 113.811, 1.0);
		((GeneralPath)shape).lineTo(113.811, 1.0);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform((transform_1_13));
		g.setTransform((transform_1_12));
		// Unwinds the top bar's saves in reverse order.
		g.setTransform((transform_1_10));

		// Opens the group for the bottom bar, the third fill-then-ring pair.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
		AffineTransform transform_1_14 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
		AffineTransform transform_1_15 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// shape-fill
		paint = new LinearGradientPaint(new Point2D.Double(455.5, 598.3837890625), new Point2D.Double(455.5, 568.1016235351562), new float[] {0.0f,0.0436f,0.2089f,0.3621f,0.4908f,0.6438f,0.778f,0.9046f,1.0f}, new Color[] { new Color(0, 104, 56,255), new Color(0, 110, 58,255), new Color(0, 130, 64,255), new Color(0, 143, 67,255), new Color(0, 148, 68,255), new Color(0, 145, 68,255), new Color(0, 135, 65,255), new Color(0, 119, 61,255), new Color(0, 104, 56,255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,-391.5f,-469.5f));
		// The gradient from (455.5, 598.38) to (455.5, 568.10) maps to a ramp from y 128.88 up to
		// y 98.60, matching this bar's vertical span. Its x span is the same as the top bar's.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(14.189, 128.884);
		((GeneralPath)shape).curveTo(12.665, 128.884, 11.424, 127.293, 11.424, 125.338005);
		((GeneralPath)shape).lineTo(11.424, 102.149);
		((GeneralPath)shape).curveTo(11.424, 100.194, 12.664, 98.602005, 14.189, 98.602005);
		((GeneralPath)shape).lineTo(113.809006, 98.602005);
		((GeneralPath)shape).curveTo(115.33301, 98.602005, 116.577, 100.19401, 116.577, 102.149);
		((GeneralPath)shape).lineTo(116.577, 125.338);
		((GeneralPath)shape).curveTo(116.577, 127.293, 115.336006, 128.884, 113.809006, 128.884);
		((GeneralPath)shape).lineTo(14.189, 128.884);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform((transform_1_15));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
		AffineTransform transform_1_16 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
		AffineTransform transform_1_17 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// shape-stroke
		paint = new Color(0, 148, 68,255);
		// Ring for the bottom bar; its band on the top edge runs from y 98.484 to 98.719.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(113.811, 98.719);
		((GeneralPath)shape).curveTo(115.27, 98.719, 116.458, 100.257, 116.458, 102.149);
		((GeneralPath)shape).lineTo(116.458, 125.338);
		((GeneralPath)shape).curveTo(116.458, 127.229, 115.27, 128.76799, 113.811, 128.76799);
		((GeneralPath)shape).lineTo(14.19, 128.76799);
		((GeneralPath)shape).curveTo(12.73, 128.76799, 11.542999, 127.22899, 11.542999, 125.33799);
		((GeneralPath)shape).lineTo(11.542999, 102.14899);
		((GeneralPath)shape).curveTo(11.542999, 100.25699, 12.730999, 98.71899, 14.19, 98.71899);
		((GeneralPath)shape).lineTo(113.811, 98.71899);
		((GeneralPath)shape).moveTo(113.811, 98.484);
		((GeneralPath)shape).lineTo(14.19, 98.484);
		((GeneralPath)shape).curveTo(12.598, 98.484, 11.309, 100.125, 11.309, 102.146);
		((GeneralPath)shape).lineTo(11.309, 125.33501);
		((GeneralPath)shape).curveTo(11.309, 127.356, 12.598, 128.99701, 14.190001, 128.99701);
		((GeneralPath)shape).lineTo(113.811005, 128.99701);
		((GeneralPath)shape).curveTo(115.40301, 128.99701, 116.692, 127.35401, 116.692, 125.33501);
		((GeneralPath)shape).lineTo(116.692, 102.14601);
		((GeneralPath)shape).curveTo(116.691, 100.125, 115.4, 98.484, 113.811, 98.484);
		((GeneralPath)shape).lineTo(113.811, 98.484);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform((transform_1_17));
		g.setTransform((transform_1_16));
		// Unwinds the bottom bar's saves in reverse order.
		g.setTransform((transform_1_14));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
		AffineTransform transform_1_18 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// shape-fill
		paint = new LinearGradientPaint(new Point2D.Double(-261.12701416015625, 311.5137023925781), new Point2D.Double(-261.12701416015625, 273.48541259765625), new float[] {0.0736f,0.5153f,1.0f}, new Color[] { new Color(241, 90, 41,255), new Color(251, 176, 64,255), new Color(241, 90, 41,255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139e-08f,-1.0f,1.0f,-4.371139e-08f,-228.5004f,-220.4994f));
		// The gradient is identical to the first orange one apart from its start x, -261.127
		// instead of -309.871. After the axis swap that x becomes the y position, about 40.63
		// here, which is 48.74 higher than before. That matches the shift between the two blocks,
		// 82.387 - 33.643 = 48.744, so this block sits between the top and middle bars.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(83.014, 33.643);
		((GeneralPath)shape).curveTo(83.014, 33.454002, 79.77, 33.300003, 75.77, 33.300003);
		((GeneralPath)shape).lineTo(52.229, 33.300003);
		((GeneralPath)shape).curveTo(48.23, 33.300003, 44.986, 33.453003, 44.986, 33.643);
		((GeneralPath)shape).lineTo(44.986, 47.613003);
		((GeneralPath)shape).curveTo(44.986, 47.802002, 48.23, 47.957005, 52.229, 47.957005);
		((GeneralPath)shape).lineTo(75.768, 47.957005);
		((GeneralPath)shape).curveTo(79.768, 47.957005, 83.012, 47.803005, 83.012, 47.613003);
		((GeneralPath)shape).lineTo(83.012, 33.643);
		((GeneralPath)shape).lineTo(83.014, 33.643);
		((GeneralPath)shape).closePath();
		// Drawn last, so this block covers any pixels it shares with the bars.
		g.setPaint(paint);
		g.fill(shape);
		// Closes the outermost groups, restoring the transforms saved at the very start in reverse
		// order.
		g.setTransform((transform_1_18));
		g.setTransform((transform_1_4));
		g.setTransform((transform_1_3));
		g.setTransform((transform_1_2));
		g.setTransform((transform_1_1));

		// Returns the caller's matrix exactly, independent of the nested restores above.
		g.setTransform(baseTransform);

	}
	/**
	 * paintIcon translates by the negatives of getOrigX and getOrigY after scaling, so the point
	 * (12, 1) of the drawing lands at the requested (x, y).
	 */
	public static int getOrigX() {
		return 12;
	}
	public static int getOrigY() {
		return 1;
	}
	/**
	 * Together with getOrigX, the box spans x 12 to 118 and y 1 to 128; these sizes are the
	 * divisors for paintIcon's scale factors.
	 */
	public static int getOrigWidth() {
		return 106;
	}
	public static int getOrigHeight() {
		return 127;
	}

	/**
	 * The requested icon size starts as the drawing's own size, which gives a scale of 1 until
	 * setDimension changes it. Each instance keeps its own size while the drawing data is shared
	 * and static.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();

	@Override
	public int getIconHeight() {
		// Reports the size last requested, not the drawn height. When the aspect ratio differs
		// from 106 by 127, the drawing fills less than this in one direction.
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	@Override
	public void setDimension(Dimension newDimension) {
		width = newDimension.width;
		height = newDimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Painting on a copy means the antialiasing hint, transform and composite changes made
		// here and in paint disappear with dispose and never reach the caller's Graphics.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Translating before scaling keeps x and y in device pixels; the later translate comes
		// after scaling, so it is in drawing units.
		g2d.translate(x, y);
		double coef1 = (double) width / getOrigWidth();
		double coef2 = (double) height / getOrigHeight();
		// Taking the smaller factor keeps the aspect ratio. For a 32 by 32 request, coef1 is about
		// 0.302 and coef2 about 0.252, so the scale is 0.252 and the drawing becomes about 26.7
		// wide and 32 tall. It starts at x, leaving about 5.3 pixels free on the right, since no
		// centring is applied.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		// Releases the copy's resources; the caller's Graphics is left as it was.
		g2d.dispose();
	}
}
