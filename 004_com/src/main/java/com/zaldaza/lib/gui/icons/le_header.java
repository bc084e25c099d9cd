/*
 * Draws one fixed vector picture and exposes it as a Flamingo ResizableIcon that can be painted at
 * any requested size. paintIcon works on a copy of the caller's Graphics, scales it uniformly so
 * the 128 by 127 design box fits the requested width and height, and moves the design origin to
 * the icon's corner. It then calls the static paint, which fills shapes one after another in
 * design coordinates. The only per-instance state is the requested width and height: setDimension
 * writes them, and paintIcon and the size getters read them. paint takes no size input, so the
 * same drawing is shared by every instance.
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

/**
 * Instances hold only the size requested for the icon; all geometry and colours live in the static
 * paint method.
 */
public class le_header implements ResizableIcon {
	/**
	 * Defaults to the native design size, 128 by 127, so an icon that setDimension has never
	 * resized reports that size and paints at scale 1.0.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();
	
	/**
	 * Fills every shape in raw design coordinates, roughly x 0 to 128 and y 0 to 128, and does no
	 * scaling itself, so the caller must set up the transform first, as paintIcon does. Shapes are
	 * filled in order, so a later shape covers an earlier one wherever they overlap. Each group
	 * follows the same steps: read the current transform, apply the group's own transform, fill,
	 * then set the saved transform back. Nested groups therefore unwind like a stack.
	 */
	public static void paint(Graphics2D g2) {
		Composite originalComposite = g2.getComposite();
		java.awt.Paint originalPaint = null;
		java.awt.Font originalFont = null;
		float alpha = 1.0f;
		// determine the alpha value
		
		if (originalComposite instanceof AlphaComposite) {
			AlphaComposite alphaComposite = (AlphaComposite) originalComposite;
			if (alphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				alpha = alphaComposite.getAlpha();
			}
		}
		
		// Saved so that the last step can give the caller back exactly the transform it passed in.
		AffineTransform origTransform = g2.getTransform();
		// Each fill sets the composite again to SRC_OVER at the inherited alpha. Multiplying by
		// 1.0 leaves the value unchanged.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		// The identity transforms applied in the groups that follow leave coordinates where they
		// are. The save and restore around each group still keeps a transform applied in one group
		// from carrying into the next.
		AffineTransform transformation_157832930 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				-0.0f, -0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_656091960 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		// Dark grey bar spanning x 4.96 to 62.23 and y 96.41 to 100.89, filled before the panel
		// and frame that follow.
		java.awt.Paint fillPaint_1161692276 = new Color(
				102, 102, 102, 255);
		java.awt.Shape shape_1161692276 = new Rectangle2D.Double(
				4.961999893188477, 96.41300201416016, 57.27199935913086,
				4.479000091552734);
		g2.setPaint(fillPaint_1161692276);
		g2.fill(shape_1161692276);
		// Returns to the transform read just before this group, which undoes the group's own
		// transform.
		g2.setTransform(transformation_656091960);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_1758358776 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_1661657436 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_866204499 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		java.awt.Paint fillPaint_1724441694 = new Color(
				229, 229, 229, 255);
		// Light grey panel spanning x 1.50 to 100.88 and y 1.50 to 125.26.
		java.awt.Shape shape_1724441694 = new Rectangle2D.Double(
				1.5019999742507935, 1.5019999742507935,
				99.37899780273438, 123.75399780273438);
		g2.setPaint(fillPaint_1724441694);
		g2.fill(shape_1724441694);
		g2.setTransform(transformation_866204499);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_1424655512 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		java.awt.Paint fillPaint_369422128 = new Color(0, 0,
				0, 255);
		// Two rectangular subpaths: the inner one runs from 2.502 to 99.881 by 2.502 to 124.256,
		// and the outer one from 0.502 to 101.881 by 0.502 to 126.256. They wind in opposite
		// directions, so under GeneralPath's default non-zero winding rule the inner area is a
		// hole. The fill is a black border 2 units wide around the panel.
		java.awt.Shape shape_369422128 = new GeneralPath();
		((GeneralPath) shape_369422128).moveTo(99.881, 2.502);
		((GeneralPath) shape_369422128).lineTo(99.881, 124.256);
		((GeneralPath) shape_369422128).lineTo(2.502, 124.256);
		((GeneralPath) shape_369422128).lineTo(2.502, 2.502);
		((GeneralPath) shape_369422128).lineTo(99.881, 2.502);
		((GeneralPath) shape_369422128).moveTo(101.881, 0.502);
		((GeneralPath) shape_369422128).lineTo(99.881, 0.502);
		((GeneralPath) shape_369422128).lineTo(2.502, 0.502);
		((GeneralPath) shape_369422128).lineTo(0.5020001, 0.502);
		((GeneralPath) shape_369422128).lineTo(0.5020001, 2.5019999);
		((GeneralPath) shape_369422128).lineTo(0.5020001, 124.256);
		((GeneralPath) shape_369422128).lineTo(0.5020001, 126.256);
		((GeneralPath) shape_369422128).lineTo(2.502, 126.256);
		((GeneralPath) shape_369422128).lineTo(99.881, 126.256);
		((GeneralPath) shape_369422128).lineTo(101.881, 126.256);
		((GeneralPath) shape_369422128).lineTo(101.881, 124.256);
		((GeneralPath) shape_369422128).lineTo(101.881, 2.502);
		((GeneralPath) shape_369422128).lineTo(101.881, 0.502);
		((GeneralPath) shape_369422128).lineTo(101.881, 0.502);
		((GeneralPath) shape_369422128).closePath();
		g2.setPaint(fillPaint_369422128);
		g2.fill(shape_369422128);
		// These three restores unwind the nested saves in reverse order, ending at the transform
		// read before the panel's outer group.
		g2.setTransform(transformation_1424655512);
		g2.setTransform(transformation_1661657436);
		g2.setTransform(transformation_1758358776);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_1103848614 = g2.getTransform();
		// This matrix is almost exactly a quarter turn: x' = y - 54.7185 and y' = -x + 72.0334,
		// with the 8.09e-05 terms close to zero. The rectangle below therefore lands as a vertical
		// strip.
		g2.transform(new AffineTransform(8.089939e-05f, -1.0f,
				1.0f, 8.089939e-05f, -54.7185f, 72.0334f));
		java.awt.Paint fillPaint_1244585453 = new Color(204,
				204, 204, 255);
		// Through the rotation above, corner (-51.716, 56.718) maps to about (2.00, 123.75) and
		// corner (69.037, 70.038) to about (15.32, 3.00). The result is a grey strip about 13.3
		// wide down the left side of the panel.
		java.awt.Shape shape_1244585453 = new Rectangle2D.Double(
				-51.715999603271484, 56.71799850463867,
				120.75299835205078, 13.319999694824219);
		g2.setPaint(fillPaint_1244585453);
		g2.fill(shape_1244585453);
		g2.setTransform(transformation_1103848614);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_1239037788 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		java.awt.Paint fillPaint_777512563 = new Color(0, 0,
				0, 255);
		// Black dot 5.38 across, centred near (6.61, 24.33) on the left strip. The two later dots
		// sit at the same x with centres near y 66.33 and 108.33, so the three are spaced 42 units
		// apart.
		java.awt.Shape shape_777512563 = new Ellipse2D.Double(
				3.9159998893737793, 21.639999389648438,
				5.380000114440918, 5.380000114440918);
		g2.setPaint(fillPaint_777512563);
		g2.fill(shape_777512563);
		g2.setTransform(transformation_1239037788);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_1013114941 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		java.awt.Paint fillPaint_945521089 = new Color(153,
				153, 153, 255);
		// Mid-grey bar near the top of the panel, spanning x 12.86 to 72.48 and y 4.14 to 8.80.
		java.awt.Shape shape_945521089 = new Rectangle2D.Double(
				12.857999801635742, 4.138000011444092,
				59.625, 4.6620001792907715);
		g2.setPaint(fillPaint_945521089);
		g2.fill(shape_945521089);
		g2.setTransform(transformation_1013114941);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_2573854 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_937382964 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_1890010972 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		java.awt.Paint fillPaint_847987363 = new Color(255,
				255, 255, 255);
		// White area spanning x 16.94 to 93.49 and y 22.79 to 117.89. The black frame drawn after
		// this group outlines it.
		java.awt.Shape shape_847987363 = new Rectangle2D.Double(
				16.94499969482422, 22.78700065612793,
				76.54399871826172, 95.10099792480469);
		g2.setPaint(fillPaint_847987363);
		g2.fill(shape_847987363);
		g2.setTransform(transformation_1890010972);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_1818471069 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		java.awt.Paint fillPaint_903544979 = new Color(178,
				178, 178, 255);
		// Grey block over the lower right of the white area, starting at x 32.38, just right of
		// the swatch column.
		java.awt.Shape shape_903544979 = new Rectangle2D.Double(
				32.38399887084961, 50.83100128173828,
				61.15800094604492, 62.409000396728516);
		g2.setPaint(fillPaint_903544979);
		g2.fill(shape_903544979);
		g2.setTransform(transformation_1818471069);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_715261586 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		java.awt.Paint fillPaint_757308662 = new Color(191,
				0, 0, 255);
		// First of six swatches that share x 17.233 and width 13.881 and are each about 7.74 tall.
		// They are stacked upward from y 105.36 to y 51.08, about 10 to 11 units apart, and each
		// swatch group differs only in colour and y.
		java.awt.Shape shape_757308662 = new Rectangle2D.Double(
				17.232999801635742, 105.36100006103516,
				13.880999565124512, 7.73799991607666);
		g2.setPaint(fillPaint_757308662);
		g2.fill(shape_757308662);
		g2.setTransform(transformation_715261586);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_1347463292 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		java.awt.Paint fillPaint_2123049149 = new Color(138,
				223, 255, 255);
		java.awt.Shape shape_2123049149 = new Rectangle2D.Double(
				17.232999801635742, 94.27400207519531,
				13.880999565124512, 7.75);
		g2.setPaint(fillPaint_2123049149);
		g2.fill(shape_2123049149);
		g2.setTransform(transformation_1347463292);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_377909188 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		java.awt.Paint fillPaint_2137861030 = new Color(253,
				134, 36, 255);
		java.awt.Shape shape_2137861030 = new Rectangle2D.Double(
				17.232999801635742, 83.3479995727539,
				13.880999565124512, 7.741000175476074);
		g2.setPaint(fillPaint_2137861030);
		g2.fill(shape_2137861030);
		g2.setTransform(transformation_377909188);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_901220317 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		java.awt.Paint fillPaint_525930981 = new Color(88,
				255, 24, 255);
		java.awt.Shape shape_525930981 = new Rectangle2D.Double(
				17.232999801635742, 72.24400329589844,
				13.880999565124512, 7.739999771118164);
		g2.setPaint(fillPaint_525930981);
		g2.fill(shape_525930981);
		g2.setTransform(transformation_901220317);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_1510503683 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		java.awt.Paint fillPaint_779343041 = new Color(130,
				0, 192, 255);
		java.awt.Shape shape_779343041 = new Rectangle2D.Double(
				17.232999801635742, 62.19200134277344,
				13.880999565124512, 7.74399995803833);
		g2.setPaint(fillPaint_779343041);
		g2.fill(shape_779343041);
		g2.setTransform(transformation_1510503683);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_123664877 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		java.awt.Paint fillPaint_1293297155 = new Color(14,
				133, 132, 255);
		java.awt.Shape shape_1293297155 = new Rectangle2D.Double(
				17.232999801635742, 51.07699966430664,
				13.880999565124512, 7.74399995803833);
		g2.setPaint(fillPaint_1293297155);
		g2.fill(shape_1293297155);
		g2.setTransform(transformation_123664877);
		// Undoes the transform applied when the white-area groups began, returning to the level
		// saved before them.
		g2.setTransform(transformation_937382964);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_2036353773 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		java.awt.Paint fillPaint_1312271446 = new Color(0, 0,
				0, 255);
		// Outer subpath 16.574 to 93.865 by 21.834 to 118.87, inner subpath 17.318 to 93.116 by
		// 23.769 to 116.927. They wind in opposite directions, so the non-zero rule fills only the
		// ring between them: about 0.75 wide at the sides and 1.94 at the top and bottom.
		java.awt.Shape shape_1312271446 = new GeneralPath();
		((GeneralPath) shape_1312271446).moveTo(93.858, 118.87);
		((GeneralPath) shape_1312271446).lineTo(16.574, 118.87);
		((GeneralPath) shape_1312271446).lineTo(16.574, 21.834);
		((GeneralPath) shape_1312271446).lineTo(93.865, 21.834);
		((GeneralPath) shape_1312271446).lineTo(93.858, 118.87);
		((GeneralPath) shape_1312271446).lineTo(93.858, 118.87);
		((GeneralPath) shape_1312271446).closePath();
		((GeneralPath) shape_1312271446).moveTo(17.318, 116.927);
		((GeneralPath) shape_1312271446).lineTo(93.116, 116.927);
		((GeneralPath) shape_1312271446).lineTo(93.116, 23.769);
		((GeneralPath) shape_1312271446).lineTo(17.318, 23.769);
		((GeneralPath) shape_1312271446).lineTo(17.318, 116.927);
		((GeneralPath) shape_1312271446).closePath();
		g2.setPaint(fillPaint_1312271446);
		g2.fill(shape_1312271446);
		g2.setTransform(transformation_2036353773);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_12472070 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		java.awt.Paint fillPaint_360382259 = new Color(0, 0,
				0, 255);
		// Frame of the same kind around the top right region from y 22.07 to 47.54. Its
		// opposite-wound inner subpath leaves a ring about 0.6 wide at the sides and 1.57 high at
		// the top and bottom.
		java.awt.Shape shape_360382259 = new GeneralPath();
		((GeneralPath) shape_360382259).moveTo(93.837, 47.539);
		((GeneralPath) shape_360382259).lineTo(32.085, 47.539);
		((GeneralPath) shape_360382259).lineTo(32.085, 22.074);
		((GeneralPath) shape_360382259).lineTo(93.835, 22.074);
		((GeneralPath) shape_360382259).lineTo(93.837, 47.539);
		((GeneralPath) shape_360382259).lineTo(93.837, 47.539);
		((GeneralPath) shape_360382259).closePath();
		((GeneralPath) shape_360382259).moveTo(32.682, 45.971);
		((GeneralPath) shape_360382259).lineTo(93.24, 45.971);
		((GeneralPath) shape_360382259).lineTo(93.24, 23.621);
		((GeneralPath) shape_360382259).lineTo(32.682, 23.621);
		((GeneralPath) shape_360382259).lineTo(32.682, 45.971);
		((GeneralPath) shape_360382259).closePath();
		g2.setPaint(fillPaint_360382259);
		g2.fill(shape_360382259);
		g2.setTransform(transformation_12472070);
		// Unwinds to the level saved before the white area, swatches and frames were drawn.
		g2.setTransform(transformation_2573854);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_1776869712 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		java.awt.Paint fillPaint_1874924371 = new Color(0, 0,
				0, 255);
		// Second of the three dots on the left strip, centred near y 66.33.
		java.awt.Shape shape_1874924371 = new Ellipse2D.Double(
				3.871999740600586, 63.6400032043457,
				5.380000114440918, 5.380000114440918);
		g2.setPaint(fillPaint_1874924371);
		g2.fill(shape_1874924371);
		g2.setTransform(transformation_1776869712);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_1206176994 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		java.awt.Paint fillPaint_1199983978 = new Color(0, 0,
				0, 255);
		java.awt.Shape shape_1199983978 = new Ellipse2D.Double(
				3.872999906539917, 105.64099884033203,
				5.377999782562256, 5.377999782562256);
		g2.setPaint(fillPaint_1199983978);
		g2.fill(shape_1199983978);
		g2.setTransform(transformation_1206176994);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_1520255741 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_1503187703 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		// The gradient axis runs along y, and its own transform maps y to 129 - y, so the start
		// point y 101.547 lands at 27.453 and the end point y 127.994 lands at 1.006. That matches
		// the rectangle's y range of 1.006 to 27.452: colour fraction 0 sits at the band's bottom
		// edge and fraction 1 at its top. The 19 fractions must rise strictly and match the 19
		// colours, or the constructor throws. The colours run from white to orange, peaking at
		// fraction 0.5153, and back to white. NO_CYCLE keeps the end colours, both white, outside
		// the first and last stops.
		java.awt.Paint fillPaint_1576410578 = new LinearGradientPaint(
				new Point2D.Double(67.23829650878906,
						101.5468978881836),
				new Point2D.Double(67.23829650878906,
						127.99410247802734),
				new float[] { 0.0613f, 0.0842f, 0.1221f, 0.1628f,
						0.2054f, 0.2508f, 0.2997f, 0.354f, 0.418f,
						0.5153f, 0.5874f, 0.6462f, 0.7005f, 0.7519f,
						0.8014f, 0.8495f, 0.8963f, 0.9411f, 0.9448f, },
				new Color[] {
						new Color(255, 255, 255, 255),
						new Color(254, 240, 224, 255),
						new Color(252, 219, 179, 255),
						new Color(251, 200, 139, 255),
						new Color(250, 184, 105, 255),
						new Color(249, 171, 78, 255),
						new Color(248, 161, 56, 255),
						new Color(247, 153, 41, 255),
						new Color(247, 149, 33, 255),
						new Color(247, 148, 30, 255),
						new Color(247, 150, 33, 255),
						new Color(247, 154, 43, 255),
						new Color(248, 163, 61, 255),
						new Color(249, 174, 85, 255),
						new Color(250, 189, 116, 255),
						new Color(251, 207, 154, 255),
						new Color(253, 229, 199, 255),
						new Color(255, 253, 250, 255),
						new Color(255, 255, 255, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f,
						0.0f, 129.0f))
				;
		// Header band spanning x 7.44 to 127.04 and y 1.01 to 27.45. It is wider than the panel,
		// which ends at x 101.88.
		java.awt.Shape shape_1576410578 = new Rectangle2D.Double(
				7.438000202178955, 1.00600004196167,
				119.5999984741211, 26.445999145507812);
		g2.setPaint(fillPaint_1576410578);
		g2.fill(shape_1576410578);
		g2.setTransform(transformation_1503187703);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				alpha * 1.0f));
		AffineTransform transformation_1486317427 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		java.awt.Paint fillPaint_1029658668 = new Color(57,
				181, 74, 255);
		// Opposite-wound outer subpath (6.438 to 128.038 by 0.006 to 28.452) and inner subpath
		// (8.438 to 126.038 by 2.006 to 26.452). The fill is a green border 2 units wide around
		// the header band.
		java.awt.Shape shape_1029658668 = new GeneralPath();
		((GeneralPath) shape_1029658668).moveTo(126.038, 2.006);
		((GeneralPath) shape_1029658668).lineTo(126.038, 26.452);
		((GeneralPath) shape_1029658668).lineTo(8.438, 26.452);
		((GeneralPath) shape_1029658668).lineTo(8.438, 2.006);
		((GeneralPath) shape_1029658668).lineTo(126.038, 2.006);
		((GeneralPath) shape_1029658668).moveTo(128.038, 0.006);
		((GeneralPath) shape_1029658668)
				.lineTo(126.037994, 0.006);
		((GeneralPath) shape_1029658668).lineTo(8.438, 0.006);
		((GeneralPath) shape_1029658668).lineTo(6.4379997, 0.006);
		((GeneralPath) shape_1029658668).lineTo(6.4379997, 2.006);
		((GeneralPath) shape_1029658668).lineTo(6.4379997, 26.452);
		((GeneralPath) shape_1029658668).lineTo(6.4379997, 28.452);
		((GeneralPath) shape_1029658668).lineTo(8.438, 28.452);
		((GeneralPath) shape_1029658668)
				.lineTo(126.037994, 28.452);
		((GeneralPath) shape_1029658668).lineTo(128.038, 28.452);
		((GeneralPath) shape_1029658668).lineTo(128.038, 26.452);
		((GeneralPath) shape_1029658668).lineTo(128.038, 2.006);
		((GeneralPath) shape_1029658668).lineTo(128.038, 0.006);
		((GeneralPath) shape_1029658668).lineTo(128.038, 0.006);
		((GeneralPath) shape_1029658668).closePath();
		g2.setPaint(fillPaint_1029658668);
		g2.fill(shape_1029658668);
		g2.setTransform(transformation_1486317427);
		g2.setTransform(transformation_1520255741);
		g2.setTransform(transformation_157832930);
		// Each save in this method is matched by a restore, and this final one returns the
		// caller's own transform.
		g2.setTransform(origTransform);
	}

	/**
	 * Top-left corner of the design box. paintIcon shifts the drawing by minus this amount after
	 * scaling, so design point (1, 1) lands at the icon's (x, y).
	 */
	public static int getOrigX() {
		return 1;
	}

	public static int getOrigY() {
		return 1;
	}

	/**
	 * Native design size, used both as the default icon size and as the divisor for the scale
	 * factor in paintIcon.
	 */
	public static int getOrigWidth() {
		return 128;
	}

	public static int getOrigHeight() {
		return 127;
	}

	/**
	 * Returns the requested size, not the painted extent. When the aspect ratio differs from 128
	 * by 127, the drawing fills less than this in one direction.
	 */
	public int getIconHeight() {
		return this.height;
	}

	public int getIconWidth() {
		return this.width;
	}

	/**
	 * Copies the two ints out of the Dimension, so later changes to that object have no effect
	 * here. A null argument throws a NullPointerException.
	 */
	public void setDimension(Dimension newDimension) {
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy so the antialiasing hint, translations and scale do not reach the
		// caller's Graphics. The cast assumes a Graphics2D and throws ClassCastException
		// otherwise.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// Applied before scaling, so x and y move the drawing in device pixels, not in design
		// units.
		g2.translate(x, y);

		// The double casts avoid integer division: as ints, 64 / 128 would give 0, while as
		// doubles it gives 0.5.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// Taking the smaller factor keeps the aspect ratio and fits the whole drawing. For
		// example, with size 64 by 32, coef1 is 0.5 and coef2 is 32/127, about 0.252. The scale is
		// 0.252, so the drawing is about 32.3 wide and 32 tall and sits at the left edge. A width
		// or height of 0 gives scale 0, and nothing visible is drawn.
		double coef = Math.min(coef1, coef2);
		g2.scale(coef, coef);
		// Applied after the scale, so this shift is in design units.
		g2.translate(-getOrigX(), -getOrigY());
		paint(g2);
		// Releases the copy made at the top. The caller's Graphics keeps its own state.
		g2.dispose();
	}

}
