/*
 * Draws a fixed 128 by 126 unit vector picture and scales it to whatever size the icon has been
 * given. The static paint method does all the drawing in icon units. It fills a column of five
 * blue dashes at each side, capped by small blue squares, and a row of five green dashes at top
 * and bottom, flanked by small green bars. Two blue triangles point at each other in the middle.
 * The instance side keeps only a width and height, changed through setDimension, and paintIcon
 * turns them into one uniform scale before calling paint.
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
 * Resizable icon drawn with Java2D shapes and gradients.
 */

public class le_scale_height implements ResizableIcon {

	/**
	 * Default icon width.
	 */
	int width = getOrigWidth();

	/**
	 * Default icon height.
	 */
	int height = getOrigHeight();

	// icon bounds
	// (0, 2, 128, 126)

	/**
	 * Paints the icon on the specified graphics context. You can install a
	 * custom transformation on the graphics context to scale the image.
	 * 
	 * @param g
	 *            Graphics context.
	 */
	public static void paint(Graphics2D g) {
		// These two locals are never read; every shape below builds and sets its own Paint.
		Shape clip = null;
		Paint paint = null;

		// Starts at fully opaque and is lowered only when the caller's composite is a source-over
		// AlphaComposite, so a translucent Graphics2D makes every shape below equally translucent.
		// Any other composite or rule leaves it at 1.0.
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				// Example: a caller composite of SRC_OVER at alpha 0.5 gives origAlpha 0.5, and
				// each later setComposite uses 0.5 * 1.0 = 0.5.
				origAlpha = origAlphaComposite.getAlpha();
			}
		}

		// Each nested group saves the current transform and restores it when done.
		AffineTransform defaultTransform_ = g.getTransform();
		// Every setComposite in this method uses the same value origAlpha * 1.0, so all shapes
		// share one opacity. The composite set here stays on g when paint returns, because nothing
		// in this method restores origComposite.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_1 = g.getTransform();
		// All the matrices applied with g.transform in this method are the identity, so each
		// coordinate below is drawn exactly as written in the icon's 128 by 126 user space.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Rect: x=114.122, y=1.001, width=7, height=5
		Rectangle2D.Double rightTopRect = new Rectangle2D.Double(114.12200164794922, 1.0010000467300415, 7.0, 5.0);
		// The first colour stop is at 0.4969 of the 7 unit width, about 3.48 units. With NO_CYCLE,
		// x from 114.12 to about 117.6 is painted flat in the first light blue (39,170,225), and
		// the blend toward dark blue (33,64,154) runs only across the right half.
		Paint rightTopPaint = new LinearGradientPaint(new Point2D.Double(114.12210083007812, 3.500999927520752),
				new Point2D.Double(121.12210083007812, 3.500999927520752),
				new float[] { 0.4969f, 0.5585f, 0.6319f, 0.7114f, 0.7950f, 0.8820f, 0.9706f, 1.0f },
				new Color[] { new Color(39, 170, 225, 255), new Color(39, 167, 223, 255), new Color(37, 158, 217, 255),
						new Color(36, 143, 206, 255), new Color(35, 124, 193, 255), new Color(32, 102, 177, 255),
						new Color(32, 74, 160, 255), new Color(33, 64, 154, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setPaint(rightTopPaint);
		g.fill(rightTopRect);
		// The saved transforms are restored in reverse order of saving, innermost first. Since
		// every pushed matrix was the identity, each restore is a no-op, but keeping the pairing
		// matters if a non-identity matrix is ever put in one of the groups.
		g.setTransform(transform_4);
		g.setTransform(transform_3);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// right column dashes
		GeneralPath rightDashes = new GeneralPath();
		// Each dash is a closed 7 by 10.533 rectangle traced counter-clockwise from its lower
		// right corner. The dashes repeat every 21.067 units downward from y 111.333 to 16.534,
		// leaving 10.533 unit gaps. All five subpaths form one GeneralPath so that a single fill
		// paints them together.
		rightDashes.moveTo(121.122, 111.333);
		rightDashes.lineTo(114.122, 111.333);
		rightDashes.lineTo(114.122, 100.800);
		rightDashes.lineTo(121.122, 100.800);
		rightDashes.lineTo(121.122, 111.333);
		rightDashes.closePath();

		rightDashes.moveTo(121.122, 90.267);
		rightDashes.lineTo(114.122, 90.267);
		rightDashes.lineTo(114.122, 79.733);
		rightDashes.lineTo(121.122, 79.733);
		rightDashes.lineTo(121.122, 90.267);
		rightDashes.closePath();

		rightDashes.moveTo(121.122, 69.200);
		rightDashes.lineTo(114.122, 69.200);
		rightDashes.lineTo(114.122, 58.667);
		rightDashes.lineTo(121.122, 58.667);
		rightDashes.lineTo(121.122, 69.200);
		rightDashes.closePath();

		rightDashes.moveTo(121.122, 48.134);
		rightDashes.lineTo(114.122, 48.134);
		rightDashes.lineTo(114.122, 37.601);
		rightDashes.lineTo(121.122, 37.601);
		rightDashes.lineTo(121.122, 48.134);
		rightDashes.closePath();

		rightDashes.moveTo(121.122, 27.067);
		rightDashes.lineTo(114.122, 27.067);
		rightDashes.lineTo(114.122, 16.534);
		rightDashes.lineTo(121.122, 16.534);
		rightDashes.lineTo(121.122, 27.067);
		rightDashes.closePath();

		// The gradient axis is horizontal, so colour depends only on x. The y value 63.93 does not
		// change the result, and all five dashes show the same left-to-right shading as the top
		// square.
		Paint rightDashesPaint = new LinearGradientPaint(new Point2D.Double(114.12210083007812, 63.93360137939453),
				new Point2D.Double(121.12210083007812, 63.93360137939453),
				new float[] { 0.4969f, 0.5585f, 0.6319f, 0.7114f, 0.7950f, 0.8820f, 0.9706f, 1.0f },
				new Color[] { new Color(39, 170, 225, 255), new Color(39, 167, 223, 255), new Color(37, 158, 217, 255),
						new Color(36, 143, 206, 255), new Color(35, 124, 193, 255), new Color(32, 102, 177, 255),
						new Color(32, 74, 160, 255), new Color(33, 64, 154, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setPaint(rightDashesPaint);
		g.fill(rightDashes);
		g.setTransform(transform_6);
		g.setTransform(transform_5);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Rect: x=114.122, y=121.866, width=7, height=5
		Rectangle2D.Double rightBottomRect = new Rectangle2D.Double(114.12200164794922, 121.86599731445312, 7.0, 5.0);
		// The same horizontal gradient as the top square is reused at y 124.37. The square spans y
		// 121.866 to 126.866, the bottom cap of the right column.
		Paint rightBottomPaint = new LinearGradientPaint(new Point2D.Double(114.12210083007812, 124.36620330810547),
				new Point2D.Double(121.12210083007812, 124.36620330810547),
				new float[] { 0.4969f, 0.5585f, 0.6319f, 0.7114f, 0.7950f, 0.8820f, 0.9706f, 1.0f },
				new Color[] { new Color(39, 170, 225, 255), new Color(39, 167, 223, 255), new Color(37, 158, 217, 255),
						new Color(36, 143, 206, 255), new Color(35, 124, 193, 255), new Color(32, 102, 177, 255),
						new Color(32, 74, 160, 255), new Color(33, 64, 154, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setPaint(rightBottomPaint);
		g.fill(rightBottomRect);
		g.setTransform(transform_8);
		g.setTransform(transform_7);
		// Unwinds to the group saved before the right column, closing that whole column before the
		// bottom row starts.
		g.setTransform(transform_2);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_9 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_10 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_11 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Rect: x=0, y=114.946, width=5.042, height=7.059
		Rectangle2D.Double bottomLeftRect = new Rectangle2D.Double(0.0, 114.94599914550781, 5.041999816894531,
				7.059000015258789);
		// The gradient runs upward from the bar's bottom edge at y 122.005 to its top at 114.946.
		// Its stops end at 0.5706 of that 7.059 unit height, about 4.03 units. Dark green
		// (0,104,56) therefore brightens up to y ≈ 117.98, and the upper part is flat light green
		// (57,181,74).
		Paint bottomLeftPaint = new LinearGradientPaint(new Point2D.Double(2.5209999084472656, 122.00489807128906),
				new Point2D.Double(2.5209999084472656, 114.94629669189453),
				new float[] { 0.0f, 0.0539f, 0.1803f, 0.3083f, 0.4377f, 0.5706f },
				new Color[] { new Color(0, 104, 56, 255), new Color(3, 116, 60, 255), new Color(32, 141, 66, 255),
						new Color(46, 160, 70, 255), new Color(55, 174, 73, 255), new Color(57, 181, 74, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setPaint(bottomLeftPaint);
		g.fill(bottomLeftRect);
		g.setTransform(transform_11);
		g.setTransform(transform_10);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_12 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_13 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// bottom row dashes
		Paint bottomDashesPaint = new LinearGradientPaint(new Point2D.Double(64.00050354003906, 122.00489807128906),
				new Point2D.Double(64.00050354003906, 114.94629669189453),
				new float[] { 0.0f, 0.0539f, 0.1803f, 0.3083f, 0.4377f, 0.5706f },
				new Color[] { new Color(0, 104, 56, 255), new Color(3, 116, 60, 255), new Color(32, 141, 66, 255),
						new Color(46, 160, 70, 255), new Color(55, 174, 73, 255), new Color(57, 181, 74, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The five bottom dashes are 10.72 wide and 7.059 high, repeating every 21.439 units
		// leftward from x 112.238 to 15.761. Together with the two 5.042 wide end bars, they make
		// up the green row along y 114.946 to 122.005.
		GeneralPath bottomDashes = new GeneralPath();
		bottomDashes.moveTo(112.238, 122.005);
		bottomDashes.lineTo(101.518, 122.005);
		bottomDashes.lineTo(101.518, 114.946);
		bottomDashes.lineTo(112.238, 114.946);
		bottomDashes.lineTo(112.238, 122.005);
		bottomDashes.closePath();

		bottomDashes.moveTo(90.799, 122.005);
		bottomDashes.lineTo(80.079, 122.005);
		bottomDashes.lineTo(80.079, 114.946);
		bottomDashes.lineTo(90.799, 114.946);
		bottomDashes.lineTo(90.799, 122.005);
		bottomDashes.closePath();

		bottomDashes.moveTo(69.359, 122.005);
		bottomDashes.lineTo(58.640, 122.005);
		bottomDashes.lineTo(58.640, 114.946);
		bottomDashes.lineTo(69.359, 114.946);
		bottomDashes.lineTo(69.359, 122.005);
		bottomDashes.closePath();

		bottomDashes.moveTo(47.920, 122.005);
		bottomDashes.lineTo(37.199997, 122.005);
		bottomDashes.lineTo(37.199997, 114.946);
		bottomDashes.lineTo(47.920, 114.946);
		bottomDashes.lineTo(47.920, 122.005);
		bottomDashes.closePath();

		bottomDashes.moveTo(26.481, 122.005);
		bottomDashes.lineTo(15.761001, 122.005);
		bottomDashes.lineTo(15.761001, 114.946);
		bottomDashes.lineTo(26.481, 114.946);
		bottomDashes.lineTo(26.481, 122.005);
		bottomDashes.closePath();

		// One vertical gradient, centred at x 64, covers every bottom dash. Because the axis is
		// vertical, each dash gets identical top-to-bottom shading.
		g.setPaint(bottomDashesPaint);
		g.fill(bottomDashes);
		g.setTransform(transform_13);
		g.setTransform(transform_12);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_14 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_15 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Rect: x=122.958, y=114.946, width=5.042, height=7.059
		Rectangle2D.Double bottomRightRect = new Rectangle2D.Double(122.95800018310547, 114.94599914550781,
				5.041999816894531, 7.059000015258789);
		// This is the mirror of the left end bar at x 122.958, so the row ends flush with the 128
		// unit width: 122.958 + 5.042 = 128.
		Paint bottomRightPaint = new LinearGradientPaint(new Point2D.Double(125.47850036621094, 122.00489807128906),
				new Point2D.Double(125.47850036621094, 114.94629669189453),
				new float[] { 0.0f, 0.0539f, 0.1803f, 0.3083f, 0.4377f, 0.5706f },
				new Color[] { new Color(0, 104, 56, 255), new Color(3, 116, 60, 255), new Color(32, 141, 66, 255),
						new Color(46, 160, 70, 255), new Color(55, 174, 73, 255), new Color(57, 181, 74, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setPaint(bottomRightPaint);
		g.fill(bottomRightRect);
		g.setTransform(transform_15);
		g.setTransform(transform_14);
		// Closes the bottom-row group before the left column begins.
		g.setTransform(transform_9);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_16 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_17 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_18 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Rect: x=6.011, y=121.866, width=7, height=5
		Rectangle2D.Double leftBottomRect = new Rectangle2D.Double(6.011000156402588, 121.86599731445312, 7.0, 5.0);
		// Mirrors the right column's gradient: the stops run from 0 to 0.5031, about 3.52 of the 7
		// units. Dark blue at x 6.01 lightens up to x ≈ 9.53, and the rest of the square is flat
		// light blue, giving the left column the opposite shading direction.
		Paint leftBottomPaint = new LinearGradientPaint(new Point2D.Double(6.010700225830078, 124.36620330810547),
				new Point2D.Double(13.010700225830078, 124.36620330810547),
				new float[] { 0.0f, 0.0294f, 0.1180f, 0.2050f, 0.2886f, 0.3681f, 0.4415f, 0.5031f },
				new Color[] { new Color(33, 64, 154, 255), new Color(32, 74, 160, 255), new Color(32, 102, 177, 255),
						new Color(35, 124, 193, 255), new Color(36, 143, 206, 255), new Color(37, 158, 217, 255),
						new Color(39, 167, 223, 255), new Color(39, 170, 225, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setPaint(leftBottomPaint);
		g.fill(leftBottomRect);
		g.setTransform(transform_18);
		g.setTransform(transform_17);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_19 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_20 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// left column dashes
		GeneralPath leftDashes = new GeneralPath();
		// This column has the same y positions and 7 by 10.533 dashes as the right column, shifted
		// to x 6.011 to 13.011.
		leftDashes.moveTo(13.011, 111.333);
		leftDashes.lineTo(6.0109997, 111.333);
		leftDashes.lineTo(6.0109997, 100.800);
		leftDashes.lineTo(13.011, 100.800);
		leftDashes.lineTo(13.011, 111.333);
		leftDashes.closePath();

		leftDashes.moveTo(13.011, 90.267);
		leftDashes.lineTo(6.0109997, 90.267);
		leftDashes.lineTo(6.0109997, 79.733);
		leftDashes.lineTo(13.011, 79.733);
		leftDashes.lineTo(13.011, 90.267);
		leftDashes.closePath();

		leftDashes.moveTo(13.011, 69.200);
		leftDashes.lineTo(6.0109997, 69.200);
		leftDashes.lineTo(6.0109997, 58.667);
		leftDashes.lineTo(13.011, 58.667);
		leftDashes.lineTo(13.011, 69.200);
		leftDashes.closePath();

		leftDashes.moveTo(13.011, 48.134);
		leftDashes.lineTo(6.0109997, 48.134);
		leftDashes.lineTo(6.0109997, 37.601);
		leftDashes.lineTo(13.011, 37.601);
		leftDashes.lineTo(13.011, 48.134);
		leftDashes.closePath();

		leftDashes.moveTo(13.011, 27.067);
		leftDashes.lineTo(6.0109997, 27.067);
		leftDashes.lineTo(6.0109997, 16.534);
		leftDashes.lineTo(13.011, 16.534);
		leftDashes.lineTo(13.011, 27.067);
		leftDashes.closePath();

		// Horizontal axis again, so the y value is irrelevant and all five left dashes share one
		// shading.
		Paint leftDashesPaint = new LinearGradientPaint(new Point2D.Double(6.010700225830078, 63.93360137939453),
				new Point2D.Double(13.010700225830078, 63.93360137939453),
				new float[] { 0.0f, 0.0294f, 0.1180f, 0.2050f, 0.2886f, 0.3681f, 0.4415f, 0.5031f },
				new Color[] { new Color(33, 64, 154, 255), new Color(32, 74, 160, 255), new Color(32, 102, 177, 255),
						new Color(35, 124, 193, 255), new Color(36, 143, 206, 255), new Color(37, 158, 217, 255),
						new Color(39, 167, 223, 255), new Color(39, 170, 225, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setPaint(leftDashesPaint);
		g.fill(leftDashes);
		g.setTransform(transform_20);
		g.setTransform(transform_19);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_21 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_22 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Rect: x=6.011, y=1.001, width=7, height=5
		Rectangle2D.Double leftTopRect = new Rectangle2D.Double(6.011000156402588, 1.0010000467300415, 7.0, 5.0);
		// The top square of the left column sits at y 1.001 to 6.001, mirroring the right column's
		// top square.
		Paint leftTopPaint = new LinearGradientPaint(new Point2D.Double(6.010700225830078, 3.500999927520752),
				new Point2D.Double(13.010700225830078, 3.500999927520752),
				new float[] { 0.0f, 0.0294f, 0.1180f, 0.2050f, 0.2886f, 0.3681f, 0.4415f, 0.5031f },
				new Color[] { new Color(33, 64, 154, 255), new Color(32, 74, 160, 255), new Color(32, 102, 177, 255),
						new Color(35, 124, 193, 255), new Color(36, 143, 206, 255), new Color(37, 158, 217, 255),
						new Color(39, 167, 223, 255), new Color(39, 170, 225, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setPaint(leftTopPaint);
		g.fill(leftTopRect);
		g.setTransform(transform_22);
		g.setTransform(transform_21);
		// Unwinds to the left-column group, then opens the top-row group.
		g.setTransform(transform_16);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_23 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_24 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_25 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Rect: x=122.701, y=5.876, width=5.053, height=7.031
		Rectangle2D.Double topRightRect = new Rectangle2D.Double(122.70099639892578, 5.875999927520752,
				5.052999973297119, 7.031000137329102);
		// Here the gradient starts at the bottom edge y 12.907 and ends at the top 5.876. Stops
		// begin at 0.4294 of 7.031 units, about 3.02. The lower part from y 12.907 to ≈ 9.89 is
		// flat light green, darkening toward the top, which is the reverse of the bottom row.
		Paint topRightPaint = new LinearGradientPaint(new Point2D.Double(125.22750091552734, 12.90719985961914),
				new Point2D.Double(125.22750091552734, 5.875999927520752),
				new float[] { 0.4294f, 0.5623f, 0.6917f, 0.8197f, 0.9461f, 1.0f },
				new Color[] { new Color(57, 181, 74, 255), new Color(55, 174, 73, 255), new Color(46, 160, 70, 255),
						new Color(32, 141, 66, 255), new Color(3, 116, 60, 255), new Color(0, 104, 56, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setPaint(topRightPaint);
		g.fill(topRightRect);
		g.setTransform(transform_25);
		g.setTransform(transform_24);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_26 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_27 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// top row dashes
		Paint topDashesPaint = new LinearGradientPaint(new Point2D.Double(63.87739944458008, 12.90719985961914),
				new Point2D.Double(63.87739944458008, 5.875999927520752),
				new float[] { 0.4294f, 0.5623f, 0.6917f, 0.8197f, 0.9461f, 1.0f },
				new Color[] { new Color(57, 181, 74, 255), new Color(55, 174, 73, 255), new Color(46, 160, 70, 255),
						new Color(32, 141, 66, 255), new Color(3, 116, 60, 255), new Color(0, 104, 56, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The top dashes are about 10.695 wide and 7.031 high, repeating about every 21.391 units
		// from x 112.007 down to 15.748. They are slightly narrower and more tightly spaced than
		// the bottom row.
		GeneralPath topDashes = new GeneralPath();
		topDashes.moveTo(112.007, 12.907);
		topDashes.lineTo(101.312004, 12.907);
		topDashes.lineTo(101.312004, 5.876);
		topDashes.lineTo(112.007, 5.876);
		topDashes.lineTo(112.007, 12.907);
		topDashes.closePath();

		topDashes.moveTo(90.616, 12.907);
		topDashes.lineTo(79.921, 12.907);
		topDashes.lineTo(79.921, 5.876);
		topDashes.lineTo(90.616, 5.876);
		topDashes.lineTo(90.616, 12.907);
		topDashes.closePath();

		topDashes.moveTo(69.225, 12.907);
		topDashes.lineTo(58.529, 12.907);
		topDashes.lineTo(58.529, 5.876);
		topDashes.lineTo(69.224, 5.876);
		topDashes.lineTo(69.224, 12.907);
		topDashes.closePath();

		topDashes.moveTo(47.834, 12.907);
		topDashes.lineTo(37.139, 12.907);
		topDashes.lineTo(37.139, 5.876);
		topDashes.lineTo(47.834, 5.876);
		topDashes.lineTo(47.834, 12.907);
		topDashes.closePath();

		topDashes.moveTo(26.443, 12.907);
		topDashes.lineTo(15.748, 12.907);
		topDashes.lineTo(15.748, 5.876);
		topDashes.lineTo(26.444, 5.876);
		topDashes.lineTo(26.444, 12.907);
		topDashes.closePath();

		// One vertical gradient covers all five top dashes, centred near x 63.88.
		g.setPaint(topDashesPaint);
		g.fill(topDashes);
		g.setTransform(transform_27);
		g.setTransform(transform_26);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_28 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_29 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Rect: x=0, y=5.876, width=5.052, height=7.031
		Rectangle2D.Double topLeftRect = new Rectangle2D.Double(0.0, 5.875999927520752, 5.052000045776367,
				7.031000137329102);
		// The left end bar of the top row sits at x 0, matching the right bar at 122.701 to
		// 127.754.
		Paint topLeftPaint = new LinearGradientPaint(new Point2D.Double(2.525899887084961, 12.90719985961914),
				new Point2D.Double(2.525899887084961, 5.875999927520752),
				new float[] { 0.4294f, 0.5623f, 0.6917f, 0.8197f, 0.9461f, 1.0f },
				new Color[] { new Color(57, 181, 74, 255), new Color(55, 174, 73, 255), new Color(46, 160, 70, 255),
						new Color(32, 141, 66, 255), new Color(3, 116, 60, 255), new Color(0, 104, 56, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setPaint(topLeftPaint);
		g.fill(topLeftRect);
		g.setTransform(transform_29);
		g.setTransform(transform_28);
		// Closes the top-row group. The two triangles below are drawn in the outer group with one
		// level of nesting each.
		g.setTransform(transform_23);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_30 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// upper triangle pointing down
		GeneralPath upperArrow = new GeneralPath();
		// The base runs along y 17.06 from x 20.716 to 107.284, an 86.568 unit span. The apex at
		// (63.999, 60.347) lies 43.287 below, so both sides slope at 45 degrees.
		upperArrow.moveTo(107.284, 17.060);
		upperArrow.lineTo(63.999, 60.347);
		upperArrow.lineTo(20.716, 17.060);
		upperArrow.lineTo(107.284, 17.060);
		upperArrow.closePath();

		// The axis runs from the apex at y 60.347 up to the base at 17.06. The first stop at
		// 0.4969 is about 21.51 units. The half near the apex, up to y ≈ 38.84, is flat light
		// blue, and the colour darkens toward the base.
		Paint upperArrowPaint = new LinearGradientPaint(new Point2D.Double(64.00050354003906, 60.34669876098633),
				new Point2D.Double(64.00050354003906, 17.059600830078125),
				new float[] { 0.4969f, 0.5585f, 0.6319f, 0.7114f, 0.7950f, 0.8820f, 0.9706f, 1.0f },
				new Color[] { new Color(39, 170, 225, 255), new Color(39, 167, 223, 255), new Color(37, 158, 217, 255),
						new Color(36, 143, 206, 255), new Color(35, 124, 193, 255), new Color(32, 102, 177, 255),
						new Color(32, 74, 160, 255), new Color(33, 64, 154, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setPaint(upperArrowPaint);
		g.fill(upperArrow);
		g.setTransform(transform_30);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform transform_31 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// lower triangle pointing up
		GeneralPath lowerArrow = new GeneralPath();
		// This mirrors the upper triangle: the base is at y 110.917 and the apex at (64.001,
		// 67.63), 43.287 above. The apexes of the two triangles are 67.63 - 60.347 = 7.283 units
		// apart.
		lowerArrow.moveTo(20.716, 110.917);
		lowerArrow.lineTo(64.001, 67.630);
		lowerArrow.lineTo(107.284, 110.91699);
		lowerArrow.lineTo(20.716, 110.91699);
		lowerArrow.closePath();

		// The axis runs from the base up to the apex. Stops end at 0.5031, about 21.78 units. The
		// colour goes from dark blue at the base to light blue at y ≈ 89.14, then stays flat to
		// the apex, so both triangles are light at their tips.
		Paint lowerArrowPaint = new LinearGradientPaint(new Point2D.Double(64.00050354003906, 110.91699981689453),
				new Point2D.Double(64.00050354003906, 67.62989807128906),
				new float[] { 0.0f, 0.0294f, 0.1180f, 0.2050f, 0.2886f, 0.3681f, 0.4415f, 0.5031f },
				new Color[] { new Color(33, 64, 154, 255), new Color(32, 74, 160, 255), new Color(32, 102, 177, 255),
						new Color(35, 124, 193, 255), new Color(36, 143, 206, 255), new Color(37, 158, 217, 255),
						new Color(39, 167, 223, 255), new Color(39, 170, 225, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setPaint(lowerArrowPaint);
		g.fill(lowerArrow);
		g.setTransform(transform_31);
		g.setTransform(transform_1);
		// Puts back the transform g had on entry. Every intermediate restore above only re-sets
		// identity-composed copies of it.
		g.setTransform(defaultTransform_);
	}

	/**
	 * The left edge of the drawing in icon units. paintIcon translates by its negation after
	 * scaling.
	 */
	public static int getOrigX() {
		return 0;
	}

	/**
	 * The top edge used for the bounds. paintIcon shifts the drawing up by these 2 units, so the
	 * shapes above y 2, such as the small squares starting at y 1.001, end up just above the
	 * icon's top.
	 */
	public static int getOrigY() {
		return 2;
	}

	/**
	 * The unscaled width. It seeds the width field and is the divisor for the horizontal scale
	 * ratio in paintIcon.
	 */
	public static int getOrigWidth() {
		return 128;
	}

	/**
	 * The unscaled height. It seeds the height field and is the divisor for the vertical scale
	 * ratio.
	 */
	public static int getOrigHeight() {
		return 126;
	}

	/**
	 * Returns the size last set by setDimension, or 126 if it was never called. The painted
	 * picture may be shorter, because paintIcon keeps the aspect ratio.
	 */
	@Override
	public int getIconHeight() {
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	/**
	 * Replaces both stored sizes with no checks. A null Dimension throws NullPointerException.
	 * Unequal proportions are accepted, because paintIcon fits the drawing with the smaller ratio
	 * rather than stretching it.
	 */
	@Override
	public void setDimension(Dimension newDimension) {
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy of the caller's Graphics, so the antialiasing hint, transforms and
		// composite set here and inside paint do not leak back. The cast throws ClassCastException
		// for a non-2D Graphics.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The translation comes before the scale, so x and y stay in device pixels and are not
		// multiplied by coef.
		g2d.translate(x, y);
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// Taking the smaller ratio keeps the 128:126 shape. Example: a 64 by 64 size gives coef1 =
		// 0.5 and coef2 ≈ 0.508, so coef is 0.5 and the drawing fills 64 by 63 pixels. A zero
		// width or height makes coef 0, and the drawing collapses to nothing.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// The scale is applied before this step, so the offset is in icon units. An origin of (0,
		// 2) moves the drawing up 2 units, which becomes 1 pixel at coef 0.5.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		// Releases the copy made above. The caller's own Graphics is left as it was.
		g2d.dispose();
	}
}
