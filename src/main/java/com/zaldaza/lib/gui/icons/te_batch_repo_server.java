/*
 * Draws a fixed vector picture on a 95 by 95 unit canvas and offers it as a resizable Swing icon.
 * The static paint routine lays shapes down from back to front: a blue-gradient panel with a thin
 * black frame, two small grey discs, five pairs of bars, and a toothed ring with a hole, filled
 * with a radial gradient and outlined in dark red. paintIcon is the Swing entry point: it copies
 * the caller's graphics, scales so the canvas fits the size held in width and height, and calls
 * paint. setDimension changes that size for later paints, and the two getIcon methods report it
 * back.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * <p>Icon has a fixed aspect ratio of 95:95</p>
 */
public class te_batch_repo_server implements ResizableIcon {

	/**
	 * Current icon size in pixels. Both start at the 95-unit canvas size, so an icon that is never
	 * resized paints at scale 1. setDimension overwrites them and paintIcon reads them to work out
	 * the scale.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();
	
	/**
	 * Paints the transcoded SVG image on the specified graphics context.
	 * You can install a custom transparency filter on the graphics context
	 * to adjust the transparency of the entire icon.
	 */
	public static void paint(Graphics2D g) {
		// shape is reused for every figure below. Each block builds a new path or rectangle into
		// it before filling or drawing it.
		Shape shape = null;
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		// Only an AlphaComposite using SRC_OVER passes its alpha on. Any other composite or rule
		// leaves origAlpha at 1, so the icon paints fully opaque. Example: a caller composite of
		// SRC_OVER at 0.5 makes every group below paint at 0.5 * 1.0 = 0.5.
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = 
				(AlphaComposite)origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		
		// Each group saves the current transform, sets a SRC_OVER composite at origAlpha and
		// applies its own transform. Every such transform here is the identity, so coordinates
		// stay in canvas units throughout. Saves nest, and the matching setTransform calls below
		// restore inner groups before outer ones.
		AffineTransform defaultTransform__1 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// The gradient runs left to right across the panel, from x 1.38 to 42.518. Its last stop
		// sits at 0.6319, and with NO_CYCLE the colour past it is held. From about x 1.38 + 0.6319
		// * 41.138 ≈ 27.4 to the right edge, the fill is therefore the flat light blue (120, 166,
		// 211).
		g.setPaint(new LinearGradientPaint(new Point2D.Double(1.3803999423980713, 57.02439880371094), new Point2D.Double(42.51810073852539, 57.02439880371094), new float[] { 0.0f, 0.1141f, 0.252f, 0.3867f, 0.5155f, 0.6319f }, new Color[] { new Color(33, 64, 154, 255), new Color(60, 95, 171, 255), new Color(86, 126, 189, 255), new Color(105, 148, 201, 255), new Color(116, 161, 208, 255), new Color(120, 166, 211, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
		// Panel body: a four-sided path whose left edge leans slightly, from x 1.421 at the bottom
		// to 1.38 at the top.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(1.421, 94.216);
		((GeneralPath)shape).lineTo(1.38, 19.833);
		((GeneralPath)shape).lineTo(42.518, 19.833);
		((GeneralPath)shape).lineTo(42.518, 94.216);
		((GeneralPath)shape).closePath();
		g.fill(shape);
		g.setTransform(defaultTransform__5);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Black frame around the panel, drawn after the fill so it sits on top.
		g.setPaint(new Color(0, 0, 0, 255));
		// Two subpaths: the inner rectangle runs one way round and the outer one runs the other.
		// Under GeneralPath's default non-zero winding rule, only the band between them fills,
		// about 0.76 units wide on the right (42.898 - 42.138).
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(42.138, 20.214);
		((GeneralPath)shape).lineTo(42.138, 93.83501);
		((GeneralPath)shape).lineTo(1.801, 93.83501);
		((GeneralPath)shape).lineTo(1.761, 20.214005);
		((GeneralPath)shape).lineTo(42.138, 20.214005);
		((GeneralPath)shape).moveTo(42.898, 19.453);
		((GeneralPath)shape).lineTo(1.0, 19.453);
		((GeneralPath)shape).lineTo(1.041, 94.59599);
		((GeneralPath)shape).lineTo(42.898, 94.59599);
		((GeneralPath)shape).lineTo(42.898, 19.453);
		((GeneralPath)shape).lineTo(42.898, 19.453);
		((GeneralPath)shape).closePath();
		g.fill(shape);
		// Restores in reverse order of saving: 7 and 6 belong to the frame groups, and 4 to the
		// group opened before the panel fill. After this the transform is back to the state saved
		// at 4.
		g.setTransform(defaultTransform__7);
		g.setTransform(defaultTransform__6);
		g.setTransform(defaultTransform__4);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Larger grey disc, centred near (33.17, 59.30) and about 6.8 units across. It is filled
		// first, then outlined with the same path so the outline lies over the edge of the fill.
		g.setPaint(new Color(167, 169, 172, 255));
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(33.166, 56.217);
		((GeneralPath)shape).curveTo(35.049, 56.217, 36.574, 57.593998, 36.574, 59.299);
		((GeneralPath)shape).curveTo(36.574, 61.003, 35.049, 62.394, 33.166, 62.394);
		((GeneralPath)shape).curveTo(31.285, 62.394, 29.759, 61.019, 29.759, 59.312);
		((GeneralPath)shape).curveTo(29.758, 57.608, 31.285, 56.217, 33.166, 56.217);
		((GeneralPath)shape).closePath();
		g.fill(shape);
		
		g.setPaint(new Color(0, 0, 0, 255));
		// Cap style 0 is CAP_BUTT and join 2 is JOIN_BEVEL. The stroke is not put back afterwards,
		// so it stays in effect until the next setStroke.
		g.setStroke(new BasicStroke(0.5045f, 0, 2, 10.0f, null, 0.0f));
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(33.166, 56.217);
		((GeneralPath)shape).curveTo(35.049, 56.217, 36.574, 57.593998, 36.574, 59.299);
		((GeneralPath)shape).curveTo(36.574, 61.003, 35.049, 62.394, 33.166, 62.394);
		((GeneralPath)shape).curveTo(31.285, 62.394, 29.759, 61.019, 29.759, 59.312);
		((GeneralPath)shape).curveTo(29.758, 57.608, 31.285, 56.217, 33.166, 56.217);
		((GeneralPath)shape).closePath();
		g.draw(shape);
		g.setTransform(defaultTransform__8);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__9 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Smaller, darker disc centred near (34.04, 59.01). It lies inside the first disc and
		// touches its right edge at x ≈ 36.57; because it is drawn later, it covers that part of
		// the first disc.
		g.setPaint(new Color(102, 102, 102, 255));
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(34.037, 56.712);
		((GeneralPath)shape).curveTo(35.437, 56.712, 36.572998, 57.734, 36.572998, 59.004);
		((GeneralPath)shape).curveTo(36.572998, 60.272003, 35.436996, 61.306, 34.037, 61.306);
		((GeneralPath)shape).curveTo(32.636997, 61.306, 31.499998, 60.281, 31.499998, 59.013);
		((GeneralPath)shape).curveTo(31.5, 57.746, 32.637, 56.712, 34.037, 56.712);
		((GeneralPath)shape).closePath();
		g.fill(shape);
		
		g.setPaint(new Color(0, 0, 0, 255));
		// Thinner outline than the first disc (0.3753 against 0.5045), with the same butt cap and
		// bevel join.
		g.setStroke(new BasicStroke(0.3753f, 0, 2, 10.0f, null, 0.0f));
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(34.037, 56.712);
		((GeneralPath)shape).curveTo(35.437, 56.712, 36.572998, 57.734, 36.572998, 59.004);
		((GeneralPath)shape).curveTo(36.572998, 60.272003, 35.436996, 61.306, 34.037, 61.306);
		((GeneralPath)shape).curveTo(32.636997, 61.306, 31.499998, 60.281, 31.499998, 59.013);
		((GeneralPath)shape).curveTo(31.5, 57.746, 32.637, 56.712, 34.037, 56.712);
		((GeneralPath)shape).closePath();
		g.draw(shape);
		g.setTransform(defaultTransform__9);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__10 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__11 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Each bar pair follows this pattern: a white rectangle, then a gradient rectangle of
		// nearly the same size drawn over it, shifted 0.878 right and 0.78 up. The white shows
		// only as thin strips along the left and bottom edges, here from x 5.087 to 5.965 and from
		// y 71.238 to 72.018.
		g.setPaint(new Color(255, 255, 255, 255));
		shape = new Rectangle2D.Double(5.086999893188477, 66.81600189208984, 33.6510009765625, 5.202000141143799);
		g.fill(shape);
		g.setTransform(defaultTransform__11);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__12 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// The gradient runs upward, from black at the bar's bottom edge (y 71.238) to grey at
		// 66.036. Its second stop is at 0.4847 and NO_CYCLE holds the last colour, so the bar is
		// flat grey (188, 190, 192) above roughly y 71.238 - 0.4847 * 5.202 ≈ 68.72.
		g.setPaint(new LinearGradientPaint(new Point2D.Double(22.497600555419922, 71.23829650878906), new Point2D.Double(22.497600555419922, 66.03610229492188), new float[] { 0.0f, 0.4847f }, new Color[] { new Color(0, 0, 0, 255), new Color(188, 190, 192, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
		shape = new Rectangle2D.Double(5.965000152587891, 66.03600311279297, 33.066001892089844, 5.202000141143799);
		g.fill(shape);
		g.setTransform(defaultTransform__12);
		g.setTransform(defaultTransform__10);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__13 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__14 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		g.setPaint(new Color(255, 255, 255, 255));
		// Second short bar, laid out like the first but moved down 7.478 units (74.294 - 66.816).
		shape = new Rectangle2D.Double(5.086999893188477, 74.29399871826172, 33.6510009765625, 5.202000141143799);
		g.fill(shape);
		g.setTransform(defaultTransform__14);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__15 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		g.setPaint(new LinearGradientPaint(new Point2D.Double(22.497600555419922, 78.716796875), new Point2D.Double(22.497600555419922, 73.51370239257812), new float[] { 0.0f, 0.4847f }, new Color[] { new Color(0, 0, 0, 255), new Color(188, 190, 192, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
		shape = new Rectangle2D.Double(5.965000152587891, 73.51399993896484, 33.066001892089844, 5.203000068664551);
		g.fill(shape);
		g.setTransform(defaultTransform__15);
		g.setTransform(defaultTransform__13);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__16 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__17 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		g.setPaint(new Color(255, 255, 255, 255));
		// Third short bar, another 7.478 units lower. All three white rectangles are 5.202 tall,
		// while the gradient rectangles of the lower two are 5.203.
		shape = new Rectangle2D.Double(5.086999893188477, 81.77200317382812, 33.6510009765625, 5.202000141143799);
		g.fill(shape);
		g.setTransform(defaultTransform__17);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__18 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		g.setPaint(new LinearGradientPaint(new Point2D.Double(22.497600555419922, 86.19529724121094), new Point2D.Double(22.497600555419922, 80.99220275878906), new float[] { 0.0f, 0.4847f }, new Color[] { new Color(0, 0, 0, 255), new Color(188, 190, 192, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
		shape = new Rectangle2D.Double(5.965000152587891, 80.99199676513672, 33.066001892089844, 5.203000068664551);
		g.fill(shape);
		g.setTransform(defaultTransform__18);
		g.setTransform(defaultTransform__16);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__19 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__20 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		g.setPaint(new Color(255, 255, 255, 255));
		// The two tall bars near the top of the panel use the same white-then-gradient layout at
		// 9.43 units high instead of 5.2. They start 0.374 further right than the short bars
		// (5.461 against 5.087).
		shape = new Rectangle2D.Double(5.460999965667725, 40.154998779296875, 33.6510009765625, 9.430000305175781);
		g.fill(shape);
		g.setTransform(defaultTransform__20);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__21 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// The gradient's end points match the bar's bottom and top (48.171 and 38.742), so, as
		// with the short bars, everything above the 0.4847 stop is flat grey.
		g.setPaint(new LinearGradientPaint(new Point2D.Double(22.871599197387695, 48.1708984375), new Point2D.Double(22.871599197387695, 38.74169921875), new float[] { 0.0f, 0.4847f }, new Color[] { new Color(0, 0, 0, 255), new Color(188, 190, 192, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
		shape = new Rectangle2D.Double(6.339000225067139, 38.742000579833984, 33.066001892089844, 9.428999900817871);
		g.fill(shape);
		g.setTransform(defaultTransform__21);
		g.setTransform(defaultTransform__19);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__22 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__23 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		g.setPaint(new Color(255, 255, 255, 255));
		// Topmost bar, placed 14.956 units above the previous tall bar (40.155 - 25.199).
		shape = new Rectangle2D.Double(5.460999965667725, 25.198999404907227, 33.6510009765625, 9.430000305175781);
		g.fill(shape);
		g.setTransform(defaultTransform__23);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__24 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		g.setPaint(new LinearGradientPaint(new Point2D.Double(22.871599197387695, 33.21480178833008), new Point2D.Double(22.871599197387695, 23.785600662231445), new float[] { 0.0f, 0.4847f }, new Color[] { new Color(0, 0, 0, 255), new Color(188, 190, 192, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
		shape = new Rectangle2D.Double(6.339000225067139, 23.785999298095703, 33.066001892089844, 9.428999900817871);
		g.fill(shape);
		g.setTransform(defaultTransform__24);
		g.setTransform(defaultTransform__22);
		// Closes the group saved at 3, which wrapped the panel, frame, discs and all bar pairs.
		// Only the ring is drawn after this.
		g.setTransform(defaultTransform__3);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__25 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__26 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Radial gradient centred on the ring's hole at (61.23, 34.77), radius 33.77. Its stops at
		// 0.0368, 0.4601 and 0.908 run from pale to orange to red-orange. The first two colours
		// carry alpha 253 and 243, so they are slightly see-through. Beyond 0.908 * 33.77 ≈ 30.7
		// units from the centre, the colour holds at the last stop.
		g.setPaint(new RadialGradientPaint(new Point2D.Double(61.2333984375, 34.76559829711914), 33.7661f, new Point2D.Double(61.2333984375, 34.76559829711914), new float[] { 0.0368f, 0.4601f, 0.908f }, new Color[] { new Color(250, 221, 177, 253), new Color(238, 167, 31, 243), new Color(240, 90, 42, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
		// Outer outline of eight straight-sided teeth joined by curves, with tips reaching x
		// 27.467 to 95.0 and y 1.0 to 68.533. It is followed by a closed curve around the centre
		// as a second subpath. That curve runs the opposite way round, so the non-zero winding
		// rule leaves a hole about 33.5 by 31.5 units.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(87.814, 30.843);
		((GeneralPath)shape).curveTo(84.16901, 29.346, 82.369, 24.425, 84.205, 21.0);
		((GeneralPath)shape).lineTo(87.877, 14.151);
		((GeneralPath)shape).lineTo(84.424995, 10.205);
		((GeneralPath)shape).lineTo(77.253, 13.196);
		((GeneralPath)shape).curveTo(73.621, 14.714, 68.864, 12.507, 67.742, 8.789);
		((GeneralPath)shape).lineTo(65.494, 1.35);
		((GeneralPath)shape).lineTo(60.267, 1.0);
		((GeneralPath)shape).lineTo(57.31, 8.188);
		((GeneralPath)shape).curveTo(55.814003, 11.828, 50.891003, 13.631, 47.467003, 11.795);
		((GeneralPath)shape).lineTo(40.617004, 8.124001);
		((GeneralPath)shape).lineTo(36.674004, 11.575001);
		((GeneralPath)shape).lineTo(39.665005, 18.748001);
		((GeneralPath)shape).curveTo(41.180004, 22.380001, 38.976006, 27.134, 35.256004, 28.256);
		((GeneralPath)shape).lineTo(27.818005, 30.505001);
		((GeneralPath)shape).lineTo(27.467005, 35.734);
		((GeneralPath)shape).lineTo(34.655006, 38.691);
		((GeneralPath)shape).curveTo(38.294006, 40.187, 40.098007, 45.111, 38.26301, 48.533);
		((GeneralPath)shape).lineTo(34.58901, 55.382);
		((GeneralPath)shape).lineTo(38.041008, 59.329);
		((GeneralPath)shape).lineTo(45.21301, 56.336998);
		((GeneralPath)shape).curveTo(48.84601, 54.821, 53.60201, 57.026997, 54.72501, 60.746);
		((GeneralPath)shape).lineTo(56.97001, 68.185);
		((GeneralPath)shape).lineTo(62.201008, 68.533);
		((GeneralPath)shape).lineTo(65.158005, 61.344997);
		((GeneralPath)shape).curveTo(66.65301, 57.704998, 71.575005, 55.904, 74.99901, 57.739);
		((GeneralPath)shape).lineTo(81.84801, 61.412);
		((GeneralPath)shape).lineTo(85.79301, 57.96);
		((GeneralPath)shape).lineTo(82.80201, 50.788);
		((GeneralPath)shape).curveTo(81.28601, 47.155, 83.49101, 42.398, 87.211006, 41.274998);
		((GeneralPath)shape).lineTo(94.64901, 39.031);
		((GeneralPath)shape).lineTo(95.0, 33.798);
		((GeneralPath)shape).lineTo(87.814, 30.843);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(60.963, 50.775);
		((GeneralPath)shape).curveTo(51.718002, 50.775, 44.222, 43.723, 44.222, 35.021004);
		((GeneralPath)shape).curveTo(44.222, 26.318005, 51.718, 19.263004, 60.962997, 19.263004);
		((GeneralPath)shape).curveTo(70.209, 19.263004, 77.705, 26.318005, 77.705, 35.021004);
		((GeneralPath)shape).curveTo(77.705, 43.724, 70.209, 50.775, 60.963, 50.775);
		((GeneralPath)shape).closePath();
		g.fill(shape);
		
		g.setPaint(new Color(85, 16, 13, 253));
		// Dark red outline of both subpaths, 2.0432 wide, with butt caps and miter joins (join 0).
		// Half the width, about 1.02 units, lies outside the filled edge.
		g.setStroke(new BasicStroke(2.0432f, 0, 0, 10.0f, null, 0.0f));
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(87.814, 30.843);
		((GeneralPath)shape).curveTo(84.16901, 29.346, 82.369, 24.425, 84.205, 21.0);
		((GeneralPath)shape).lineTo(87.877, 14.151);
		((GeneralPath)shape).lineTo(84.424995, 10.205);
		((GeneralPath)shape).lineTo(77.253, 13.196);
		((GeneralPath)shape).curveTo(73.621, 14.714, 68.864, 12.507, 67.742, 8.789);
		((GeneralPath)shape).lineTo(65.494, 1.35);
		((GeneralPath)shape).lineTo(60.267, 1.0);
		((GeneralPath)shape).lineTo(57.31, 8.188);
		((GeneralPath)shape).curveTo(55.814003, 11.828, 50.891003, 13.631, 47.467003, 11.795);
		((GeneralPath)shape).lineTo(40.617004, 8.124001);
		((GeneralPath)shape).lineTo(36.674004, 11.575001);
		((GeneralPath)shape).lineTo(39.665005, 18.748001);
		((GeneralPath)shape).curveTo(41.180004, 22.380001, 38.976006, 27.134, 35.256004, 28.256);
		((GeneralPath)shape).lineTo(27.818005, 30.505001);
		((GeneralPath)shape).lineTo(27.467005, 35.734);
		((GeneralPath)shape).lineTo(34.655006, 38.691);
		((GeneralPath)shape).curveTo(38.294006, 40.187, 40.098007, 45.111, 38.26301, 48.533);
		((GeneralPath)shape).lineTo(34.58901, 55.382);
		((GeneralPath)shape).lineTo(38.041008, 59.329);
		((GeneralPath)shape).lineTo(45.21301, 56.336998);
		((GeneralPath)shape).curveTo(48.84601, 54.821, 53.60201, 57.026997, 54.72501, 60.746);
		((GeneralPath)shape).lineTo(56.97001, 68.185);
		((GeneralPath)shape).lineTo(62.201008, 68.533);
		((GeneralPath)shape).lineTo(65.158005, 61.344997);
		((GeneralPath)shape).curveTo(66.65301, 57.704998, 71.575005, 55.904, 74.99901, 57.739);
		((GeneralPath)shape).lineTo(81.84801, 61.412);
		((GeneralPath)shape).lineTo(85.79301, 57.96);
		((GeneralPath)shape).lineTo(82.80201, 50.788);
		((GeneralPath)shape).curveTo(81.28601, 47.155, 83.49101, 42.398, 87.211006, 41.274998);
		((GeneralPath)shape).lineTo(94.64901, 39.031);
		((GeneralPath)shape).lineTo(95.0, 33.798);
		((GeneralPath)shape).lineTo(87.814, 30.843);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(60.963, 50.775);
		((GeneralPath)shape).curveTo(51.718002, 50.775, 44.222, 43.723, 44.222, 35.021004);
		((GeneralPath)shape).curveTo(44.222, 26.318005, 51.718, 19.263004, 60.962997, 19.263004);
		((GeneralPath)shape).curveTo(70.209, 19.263004, 77.705, 26.318005, 77.705, 35.021004);
		((GeneralPath)shape).curveTo(77.705, 43.724, 70.209, 50.775, 60.963, 50.775);
		((GeneralPath)shape).closePath();
		g.draw(shape);
		// Unwinds the remaining saves. Setting 1 last returns g to the transform it had on entry.
		// Composite, paint and stroke are left as the last group set them, so a caller that passes
		// its own Graphics2D straight to paint keeps those changes.
		g.setTransform(defaultTransform__26);
		g.setTransform(defaultTransform__25);
		g.setTransform(defaultTransform__2);
		g.setTransform(defaultTransform__1);
	}
	
	
	/**
	 * Returns the X of the bounding box of the original SVG image.
	 * 
	 * @return The X of the bounding box of the original SVG image.
	 */
	public static int getOrigX() {
		// paintIcon translates by minus this value after scaling, so canvas x 1, the panel's left
		// edge, lands at the icon's x position.
		return 1;
	}
	
	/**
	 * Returns the Y of the bounding box of the original SVG image.
	 * 
	 * @return The Y of the bounding box of the original SVG image.
	 */
	public static int getOrigY() {
		// Zero, so paintIcon applies no vertical shift before painting.
		return 0;
	}
	
	/**
	 * Returns the width of the bounding box of the original SVG image.
	 * 
	 * @return The width of the bounding box of the original SVG image.
	 */
	public static int getOrigWidth() {
		// Used as the divisor for the horizontal scale in paintIcon and as the starting value of
		// width.
		return 95;
	}
	
	/**
	 * Returns the height of the bounding box of the original SVG image.
	 * 
	 * @return The height of the bounding box of the original SVG image.
	 */
	public static int getOrigHeight() {
		// Used as the divisor for the vertical scale in paintIcon and as the starting value of
		// height.
		return 95;
	}
	
	/**
	 * Reports the stored size rather than the painted extent. After setDimension(48 x 32), this
	 * returns 32 and getIconWidth returns 48, yet paintIcon draws the picture only 32 by 32.
	 */
	public int getIconHeight() {
		return height;
	}
	
	public int getIconWidth() {
		return width;
	}
	
	
	/**
	 * Modifies the dimension of the desired SVG image.
	 * 
	 * @param size The new dimension of the desired SVG image.
	 */
	public void setDimension(Dimension size) {
		// Takes both sides from size as given, with no check. A null size throws
		// NullPointerException. The new values take effect from the next paintIcon call.
		this.width = size.width;
		this.height = size.height;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy of g, so the antialiasing hint, the transforms and the state that paint
		// changes are discarded at dispose and never reach the caller's graphics. The cast
		// requires the context to be a Graphics2D.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		// Uses the smaller of the two ratios so the square canvas fits within both sides. Example:
		// width 48 and height 32 give 48/95 ≈ 0.505 and 32/95 ≈ 0.337, so coef is 0.337. The
		// picture is then 32 pixels square at the left of the 48-pixel slot, with the rest left
		// empty. A zero width or height gives coef 0, and nothing visible is drawn.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		double coef = Math.min(coef1, coef2);
		// The order matters: translate to (x, y) in pixels first, then scale, then shift by the
		// canvas origin in canvas units. This maps canvas point (1, 0) to pixel (x, y).
		g2d.scale(coef, coef);
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		// Frees the copy made above, leaving the caller's g untouched.
		g2d.dispose();
	}
}
