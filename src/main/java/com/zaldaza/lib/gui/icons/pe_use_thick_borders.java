/*
 * Draws one fixed vector picture: a white square inside a thick black frame, holding a
 * three-by-three grid of circles. Five circles are flat grey, two are yellow-to-orange radial
 * gradients and two are blue radial gradients, and each circle has a dark outline. The static
 * paint method draws everything in its own fixed coordinate space and restores the Graphics2D
 * transform before returning. paintIcon makes a scaled copy of the caller's Graphics and passes it
 * to paint. The scale comes from the width and height fields, which start at the original size and
 * change only through setDimension.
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
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Has no shared static state, so separate instances can hold different sizes and paint at the same
 * time.
 */
public class pe_use_thick_borders implements ResizableIcon {
	/**
	 * Expects an untranslated, unscaled space where the frame spans x 2.25 to 126.25 and y 1.528
	 * to 125.529. Callers such as paintIcon set up the mapping to device pixels before calling.
	 */
	public static void paint(Graphics2D g) {
		Shape shape = null;
		RadialGradientPaint radialGradientPaint;
		// The inherited alpha is used only when the current composite is an AlphaComposite with
		// rule SRC_OVER, and is 1.0 otherwise. Every later setComposite multiplies it by 1.0, so a
		// caller's SRC_OVER at 0.5 draws every shape at half opacity.
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite)(origComposite);
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// Each trans variable saves the transform before an identity transform is applied, and the
		// saves are restored in reverse nesting order. The identity transforms move nothing, so
		// only the restore order matters for leaving g as it was found.
		AffineTransform trans170 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform trans171 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform trans173 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform trans175 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform trans177 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform trans179 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Paint color142 = new Color(255, 255, 255, 255);
		// Paints the white background first so the frame and circles that follow sit on top of it.
		// The square is 114 units wide, from 7.25 to 121.25, so its edges lie under the frame.
		shape = new Rectangle2D.Double(7.25, 6.5279998779296875, 114.0, 114.0009994506836);
		g.setPaint(color142);
		g.fill(shape);
		g.setTransform(trans179);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform trans181 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Paint color143 = new Color(0, 0, 0, 255);
		// Builds the frame as two subpaths in one shape. The inner square (12.25 to 116.25) runs
		// clockwise on screen and the outer square (2.25 to 126.25) runs the other way. Under
		// GeneralPath's default non-zero winding rule, points inside both score +1 and -1, which
		// sums to 0. That leaves the inner square as a hole and fills only a border 10 units
		// thick.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(116.25, 11.528);
		((GeneralPath)shape).lineTo(116.25, 115.529);
		((GeneralPath)shape).lineTo(12.25, 115.529);
		((GeneralPath)shape).lineTo(12.25, 11.528);
		((GeneralPath)shape).lineTo(116.25, 11.528);
		((GeneralPath)shape).moveTo(126.25, 1.528);
		((GeneralPath)shape).lineTo(116.25, 1.528);
		((GeneralPath)shape).lineTo(12.25, 1.528);
		((GeneralPath)shape).lineTo(2.25, 1.528);
		((GeneralPath)shape).lineTo(2.25, 11.528);
		((GeneralPath)shape).lineTo(2.25, 115.529);
		((GeneralPath)shape).lineTo(2.25, 125.529);
		((GeneralPath)shape).lineTo(12.25, 125.529);
		((GeneralPath)shape).lineTo(116.25, 125.529);
		((GeneralPath)shape).lineTo(126.25, 125.529);
		((GeneralPath)shape).lineTo(126.25, 115.529);
		((GeneralPath)shape).lineTo(126.25, 11.528);
		((GeneralPath)shape).lineTo(126.25, 1.528);
		((GeneralPath)shape).lineTo(126.25, 1.528);
		((GeneralPath)shape).closePath();
		g.setPaint(color143);
		g.fill(shape);
		// Closes the frame group before the circle groups, which all draw over the frame and the
		// white square.
		g.setTransform(trans181);
		g.setTransform(trans177);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform trans183 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform trans185 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Paint color144 = new Color(209, 210, 211, 255);
		// Bottom-left grey circle, 28.582 across. It is filled first and outlined afterwards with
		// the same bounds, so the outline is drawn over the fill's edge. The 2-unit stroke is
		// centred on the edge and reaches 1 unit outside the circle.
		shape = new Ellipse2D.Double(16.75899887084961, 82.43900299072266, 28.582000732421875, 28.582000732421875);
		g.setPaint(color144);
		g.fill(shape);
		Paint color145 = new Color(35, 31, 32, 255);
		Stroke stroke134 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(16.75899887084961, 82.43900299072266, 28.582000732421875, 28.582000732421875);
		g.setPaint(color145);
		g.setStroke(stroke134);
		g.draw(shape);
		g.setTransform(trans185);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform trans187 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The gradient is centred on the circle's centre, and its radius 14.2917 matches the
		// circle radius (28.582 / 2 ≈ 14.291). The 8 fractions pair with the 8 colours and must
		// increase. Past fraction 0.8871, about 12.68 units out, NO_CYCLE keeps the last orange
		// all the way to the edge.
		radialGradientPaint = new RadialGradientPaint(new Point2D.Double((double) 31.048799514770508f, (double) 63.53030014038086f), 14.2917f, new Point2D.Double((double) 31.048799514770508f, (double) 63.53030014038086f), new float[] {0.0f,0.227f,0.3794f,0.5099f,0.6282f,0.738f,0.8403f,0.8871f}, new Color[] {new Color(248, 235, 50, 255),new Color(247, 232, 50, 255),new Color(247, 226, 48, 255),new Color(247, 216, 46, 255),new Color(246, 201, 43, 255),new Color(246, 182, 39, 255),new Color(246, 159, 35, 255),new Color(246, 147, 33, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Middle-left circle, built from four cubic Bézier arcs through the points where the
		// circle meets its bounding box (16.756 to 45.341 wide). The outline below rebuilds the
		// identical path, so any change to the geometry must be made in both places.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(31.05, 49.239);
		((GeneralPath)shape).curveTo(38.943, 49.239, 45.341, 55.636997, 45.341, 63.529);
		((GeneralPath)shape).curveTo(45.341, 71.425, 38.943, 77.822, 31.05, 77.822);
		((GeneralPath)shape).curveTo(23.154999, 77.822, 16.756, 71.425995, 16.756, 63.529);
		((GeneralPath)shape).curveTo(16.756, 55.637, 23.156, 49.239, 31.05, 49.239);
		((GeneralPath)shape).closePath();
		g.setPaint(radialGradientPaint);
		g.fill(shape);
		Paint color146 = new Color(1, 1, 1, 255);
		// The gradient circles use a 1.9574-wide, nearly black outline, while the grey circles use
		// 2.0 wide with colour (35, 31, 32).
		Stroke stroke135 = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(31.05, 49.239);
		((GeneralPath)shape).curveTo(38.943, 49.239, 45.341, 55.636997, 45.341, 63.529);
		((GeneralPath)shape).curveTo(45.341, 71.425, 38.943, 77.822, 31.05, 77.822);
		((GeneralPath)shape).curveTo(23.154999, 77.822, 16.756, 71.425995, 16.756, 63.529);
		((GeneralPath)shape).curveTo(16.756, 55.637, 23.156, 49.239, 31.05, 49.239);
		((GeneralPath)shape).closePath();
		g.setPaint(color146);
		g.setStroke(stroke135);
		g.draw(shape);
		g.setTransform(trans187);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform trans189 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Paint color147 = new Color(209, 210, 211, 255);
		// Top-left grey circle, sharing the left column's x with the two circles below it and
		// starting at y 16.035, which the top row shares.
		shape = new Ellipse2D.Double(16.756999969482422, 16.03499984741211, 28.586000442504883, 28.586000442504883);
		g.setPaint(color147);
		g.fill(shape);
		Paint color148 = new Color(35, 31, 32, 255);
		Stroke stroke136 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(16.756999969482422, 16.03499984741211, 28.586000442504883, 28.586000442504883);
		g.setPaint(color148);
		g.setStroke(stroke136);
		g.draw(shape);
		g.setTransform(trans189);
		// Returns to the transform saved before the left column group, so the middle column starts
		// from the same state.
		g.setTransform(trans183);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform trans191 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform trans193 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Blue gradient for the bottom-middle circle, with 7 fractions paired with 7 colours.
		// Because the last stop is 0.8871, the outer ring is a solid darkest blue.
		radialGradientPaint = new RadialGradientPaint(new Point2D.Double((double) 64.2509994506836f, (double) 96.73049926757812f), 14.2915f, new Point2D.Double((double) 64.2509994506836f, (double) 96.73049926757812f), new float[] {0.0f,0.267f,0.4462f,0.5998f,0.7388f,0.8668f,0.8871f}, new Color[] {new Color(119, 165, 210, 255),new Color(116, 163, 209, 255),new Color(109, 157, 206, 255),new Color(95, 148, 202, 255),new Color(74, 135, 196, 255),new Color(39, 120, 189, 255),new Color(29, 118, 187, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		shape = new Ellipse2D.Double(49.95899963378906, 82.43900299072266, 28.582000732421875, 28.582000732421875);
		g.setPaint(radialGradientPaint);
		g.fill(shape);
		Paint color149 = new Color(1, 1, 1, 255);
		Stroke stroke137 = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(49.95899963378906, 82.43900299072266, 28.582000732421875, 28.582000732421875);
		g.setPaint(color149);
		g.setStroke(stroke137);
		g.draw(shape);
		g.setTransform(trans193);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform trans195 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Paint color150 = new Color(209, 210, 211, 255);
		// The centre circle is a grey Bézier path rather than an Ellipse2D, yet has the same size
		// as the grey ellipses. Its outline again repeats the path exactly.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(64.25, 49.239);
		((GeneralPath)shape).curveTo(72.143, 49.239, 78.543, 55.636997, 78.543, 63.529);
		((GeneralPath)shape).curveTo(78.543, 71.425, 72.143, 77.822, 64.25, 77.822);
		((GeneralPath)shape).curveTo(56.358, 77.822, 49.958, 71.425995, 49.958, 63.529);
		((GeneralPath)shape).curveTo(49.958, 55.637, 56.358, 49.239, 64.25, 49.239);
		((GeneralPath)shape).closePath();
		g.setPaint(color150);
		g.fill(shape);
		Paint color151 = new Color(35, 31, 32, 255);
		Stroke stroke138 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(64.25, 49.239);
		((GeneralPath)shape).curveTo(72.143, 49.239, 78.543, 55.636997, 78.543, 63.529);
		((GeneralPath)shape).curveTo(78.543, 71.425, 72.143, 77.822, 64.25, 77.822);
		((GeneralPath)shape).curveTo(56.358, 77.822, 49.958, 71.425995, 49.958, 63.529);
		((GeneralPath)shape).curveTo(49.958, 55.637, 56.358, 49.239, 64.25, 49.239);
		((GeneralPath)shape).closePath();
		g.setPaint(color151);
		g.setStroke(stroke138);
		g.draw(shape);
		g.setTransform(trans195);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform trans197 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Top-middle blue circle. It uses the same stops as the bottom-middle one but is centred
		// at y 30.3281 with radius 14.2925.
		radialGradientPaint = new RadialGradientPaint(new Point2D.Double((double) 64.2509994506836f, (double) 30.328100204467773f), 14.2925f, new Point2D.Double((double) 64.2509994506836f, (double) 30.328100204467773f), new float[] {0.0f,0.267f,0.4462f,0.5998f,0.7388f,0.8668f,0.8871f}, new Color[] {new Color(119, 165, 210, 255),new Color(116, 163, 209, 255),new Color(109, 157, 206, 255),new Color(95, 148, 202, 255),new Color(74, 135, 196, 255),new Color(39, 120, 189, 255),new Color(29, 118, 187, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		shape = new Ellipse2D.Double(49.957000732421875, 16.03499984741211, 28.586000442504883, 28.586000442504883);
		g.setPaint(radialGradientPaint);
		g.fill(shape);
		Paint color152 = new Color(1, 1, 1, 255);
		Stroke stroke139 = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(49.957000732421875, 16.03499984741211, 28.586000442504883, 28.586000442504883);
		g.setPaint(color152);
		g.setStroke(stroke139);
		g.draw(shape);
		g.setTransform(trans197);
		// Ends the middle column. The right column below mirrors the left: grey bottom, yellow
		// gradient middle, grey top.
		g.setTransform(trans191);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform trans199 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform trans201 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Paint color153 = new Color(209, 210, 211, 255);
		shape = new Ellipse2D.Double(83.15999603271484, 82.43900299072266, 28.582000732421875, 28.582000732421875);
		g.setPaint(color153);
		g.fill(shape);
		Paint color154 = new Color(35, 31, 32, 255);
		Stroke stroke140 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(83.15999603271484, 82.43900299072266, 28.582000732421875, 28.582000732421875);
		g.setPaint(color154);
		g.setStroke(stroke140);
		g.draw(shape);
		g.setTransform(trans201);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform trans203 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The yellow gradient is centred at x 97.4512, the right column's centre, with the same 8
		// stops as the left yellow circle.
		radialGradientPaint = new RadialGradientPaint(new Point2D.Double((double) 97.45120239257812f, (double) 63.53030014038086f), 14.292f, new Point2D.Double((double) 97.45120239257812f, (double) 63.53030014038086f), new float[] {0.0f,0.227f,0.3794f,0.5099f,0.6282f,0.738f,0.8403f,0.8871f}, new Color[] {new Color(248, 235, 50, 255),new Color(247, 232, 50, 255),new Color(247, 226, 48, 255),new Color(247, 216, 46, 255),new Color(246, 201, 43, 255),new Color(246, 182, 39, 255),new Color(246, 159, 35, 255),new Color(246, 147, 33, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(97.451, 49.239);
		((GeneralPath)shape).curveTo(105.34599, 49.239, 111.743996, 55.636997, 111.743996, 63.529);
		((GeneralPath)shape).curveTo(111.743996, 71.425, 105.34599, 77.822, 97.451, 77.822);
		((GeneralPath)shape).curveTo(89.559, 77.822, 83.159, 71.425995, 83.159, 63.529);
		((GeneralPath)shape).curveTo(83.159, 55.637, 89.56, 49.239, 97.451, 49.239);
		((GeneralPath)shape).closePath();
		g.setPaint(radialGradientPaint);
		g.fill(shape);
		Paint color155 = new Color(1, 1, 1, 255);
		Stroke stroke141 = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(97.451, 49.239);
		((GeneralPath)shape).curveTo(105.34599, 49.239, 111.743996, 55.636997, 111.743996, 63.529);
		((GeneralPath)shape).curveTo(111.743996, 71.425, 105.34599, 77.822, 97.451, 77.822);
		((GeneralPath)shape).curveTo(89.559, 77.822, 83.159, 71.425995, 83.159, 63.529);
		((GeneralPath)shape).curveTo(83.159, 55.637, 89.56, 49.239, 97.451, 49.239);
		((GeneralPath)shape).closePath();
		g.setPaint(color155);
		g.setStroke(stroke141);
		g.draw(shape);
		g.setTransform(trans203);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform trans205 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Paint color156 = new Color(209, 210, 211, 255);
		// Top-right grey circle, the last shape drawn. Nothing painted later overlaps it.
		shape = new Ellipse2D.Double(83.15799713134766, 16.03499984741211, 28.586000442504883, 28.586000442504883);
		g.setPaint(color156);
		g.fill(shape);
		Paint color157 = new Color(35, 31, 32, 255);
		Stroke stroke142 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(83.15799713134766, 16.03499984741211, 28.586000442504883, 28.586000442504883);
		g.setPaint(color157);
		g.setStroke(stroke142);
		g.draw(shape);
		g.setTransform(trans205);
		// Unwinds the remaining saved transforms from innermost to outermost. After trans170 is
		// restored, g's transform equals what it was on entry.
		g.setTransform(trans199);
		g.setTransform(trans175);
		g.setTransform(trans173);
		g.setTransform(trans171);
		g.setTransform(trans170);
	}
	/**
	 * Origin and size of the drawn area in paint's coordinates. paintIcon shifts by the negated
	 * origin and divides the requested size by the original width and height to get the scale.
	 */
	public static int getOrigX() { return 3; }
	public static int getOrigY() { return 2; }
	public static int getOrigWidth() { return 124; }
	public static int getOrigHeight() { return 125; }

	/**
	 * An icon starts at its original 124 by 125 size until setDimension is called.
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
	 * Stores the size as given, with no checks. A null argument throws NullPointerException, and a
	 * width of 0 gives a scale of 0, so nothing visible is drawn.
	 */
	@Override
	public void setDimension(Dimension newDimension) {
		width = newDimension.width;
		height = newDimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy so that the antialiasing hint, the transforms and whatever paint leaves
		// set do not leak into the caller's Graphics. The copy is disposed at the end.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		// Takes the smaller of the two axis ratios to keep the aspect ratio. For 32 by 64, coef1 =
		// 32/124 ≈ 0.258 and coef2 = 64/125 = 0.512, so coef = 0.258. The picture is about 32 by
		// 32 at the top of the area and is not centred.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		double coef = Math.min(coef1, coef2);
		// Transforms apply in reverse order of these calls: a paint-space point p lands at x +
		// coef × (p − origin). So the origin (3, 2) maps exactly to (x, y).
		g2d.scale(coef, coef);
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		g2d.dispose();
	}
}
