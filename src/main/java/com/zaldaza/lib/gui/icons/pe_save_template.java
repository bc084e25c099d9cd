/*
 * Draws a fixed vector picture with Java2D and exposes it as a Flamingo ResizableIcon that can be
 * painted at any size. The static paint method renders every shape in a fixed coordinate space
 * whose content box starts at (1, 1) and is 126 units square, as the getOrig methods report.
 * paintIcon makes a private copy of the caller's Graphics, scales it so that box fits the size
 * last given to setDimension (or the original 126 by 126 set by the constructor), and hands the
 * copy to paint. The width and height fields are the instance state; paintIcon reads them on every
 * paint.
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
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds only the target size; all drawing data is hard-coded in paint, so instances differ only in
 * width and height.
 */
public class pe_save_template implements ResizableIcon {

	/**
	 * Renders the picture in original units onto g in this order: a light grey square with a dark
	 * border, a 3 by 3 grid of shaded discs on it, four square frames each with a ring inside, and
	 * finally a green curved shape with a dark outline over parts of the grid and frames. Later
	 * fills cover earlier ones, so reordering blocks changes what is visible. Only the transform
	 * is put back at the end; paint, stroke and composite are left as last set, which is why
	 * paintIcon passes a throwaway copy.
	 */
	public static void paint(Graphics2D g) {
Shape shape = null;
GeneralPath path = null;
Paint paint = null;
Stroke stroke = null;

// Inherits the caller's opacity. When the current composite is a SRC_OVER AlphaComposite, its
// alpha is reused; for example, 0.5 makes every shape half transparent. Any other composite or
// rule falls back to 1.0 and is replaced by an opaque SRC_OVER.
float alpha = 1.0f;
Composite baseComposite = g.getComposite();
if ( baseComposite instanceof AlphaComposite ) {
AlphaComposite alphaComposite = (AlphaComposite) baseComposite;
  if ( alphaComposite.getRule() == AlphaComposite.SRC_OVER ) {
  alpha = alphaComposite.getAlpha();
  }
}

	// The matrix in effect on entry, restored as the very last step so the nested saves below
	// cannot leak out of the method.
	AffineTransform trans = g.getTransform();
	// Each group below reinstalls this composite. Multiplying by 1.0 keeps the inherited alpha,
	// and with alpha 0.5 two overlapping shapes combine to 0.75 coverage rather than 0.5.
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans0 = g.getTransform();
	// Every matrix concatenated in this method has unit scale, no shear and zero translation, so
	// all coordinates are used exactly as written. Each save and restore pair keeps the groups
	// independent of one another's matrix changes.
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,-0.0f,-0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans1 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans2 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans3 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans4 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans5 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	// Background square, filled first so everything later paints over it; it spans 1.623 to 78.86
	// on x and 1.939 to 79.175 on y.
	paint = new Color(231, 231, 231, 255);
	shape = new Rectangle2D.Double(1.6230000257492065,1.9390000104904175,77.23699951171875,77.23600006103516);
	g.setPaint(paint);
	g.fill(shape);
	paint = new Color(1, 1, 1, 255);
	// Width 1.9574 with cap 0 and join 0, which are BasicStroke.CAP_BUTT and JOIN_MITER, a miter
	// limit of 10 and no dash. The line is centred on the edge, so about 0.98 units fall outside
	// the filled square.
	stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
	// Same rectangle as the fill, so the border traces exactly the filled edge.
	shape = new Rectangle2D.Double(1.6230000257492065,1.9390000104904175,77.23699951171875,77.23600006103516);
	g.setPaint(paint);
	g.setStroke(stroke);
	g.draw(shape);
	// Returns to the matrix saved before the square so the disc groups start from the same state.
	g.setTransform(trans5);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans6 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans7 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans8 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	// Grey disc, top left of the grid. The gradient centre (17.149, 14.933) sits about 1.74 units
	// right of and above the disc centre (15.408, 16.675), giving an off-centre highlight. Stops
	// end at 0.8871 of the 10.614 radius, about 9.42 units. With NO_CYCLE the last colour fills
	// everything further out, including the far rim about 13.08 units from the gradient centre.
	paint = new RadialGradientPaint(new java.awt.geom.Point2D.Double(17.14889907836914,14.933099746704102),10.6139f,new java.awt.geom.Point2D.Double(17.14889907836914,14.933099746704102),new float[] {0.0f,0.2582f,0.4316f,0.5801f,0.7145f,0.8383f,0.8871f},new Color[] {new Color(209, 210, 211, 255),new Color(206, 207, 208, 255),new Color(196, 197, 198, 255),new Color(181, 181, 183, 255),new Color(161, 162, 164, 255),new Color(138, 139, 142, 255),new Color(128, 129, 132, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	// Disc of diameter 21.228. Later discs step about 24.63 units right and about 24.30 units
	// down, forming a 3 by 3 grid: grey, blue, grey on top; yellow, grey, yellow in the middle;
	// and grey, blue, grey at the bottom.
	shape = new Ellipse2D.Double(4.793999671936035,6.060998916625977,21.22800064086914,21.22800064086914);
	g.setPaint(paint);
	g.fill(shape);
	// The rim of each disc uses the same near-black colour and stroke width as the square's
	// border. It is drawn after the fill, so half the line lies over the gradient.
	paint = new Color(1, 1, 1, 255);
	stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
	shape = new Ellipse2D.Double(4.793999671936035,6.060998916625977,21.22800064086914,21.22800064086914);
	g.setPaint(paint);
	g.setStroke(stroke);
	g.draw(shape);
	// Unwinds the two saves of this disc group, innermost first; both hold the same matrix here.
	g.setTransform(trans8);
	g.setTransform(trans7);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans9 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans10 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	// Blue disc at the top middle. It uses the same offset-centre scheme as the first disc,
	// shifted right by 24.631 units, with its own seven stops.
	paint = new RadialGradientPaint(new java.awt.geom.Point2D.Double(41.34379959106445,15.804200172424316),10.614f,new java.awt.geom.Point2D.Double(41.34379959106445,15.804200172424316),new float[] {0.0f,0.267f,0.4462f,0.5998f,0.7388f,0.8668f,0.8871f},new Color[] {new Color(119, 165, 210, 255),new Color(116, 163, 209, 255),new Color(109, 157, 206, 255),new Color(95, 148, 202, 255),new Color(74, 135, 196, 255),new Color(39, 120, 189, 255),new Color(29, 118, 187, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	shape = new Ellipse2D.Double(29.42500114440918,6.060998916625977,21.22800064086914,21.22800064086914);
	g.setPaint(paint);
	g.fill(shape);
	paint = new Color(1, 1, 1, 255);
	stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
	shape = new Ellipse2D.Double(29.42500114440918,6.060998916625977,21.22800064086914,21.22800064086914);
	g.setPaint(paint);
	g.setStroke(stroke);
	g.draw(shape);
	g.setTransform(trans10);
	g.setTransform(trans9);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans11 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans12 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	// The top right disc reuses the grey stops of the first disc.
	paint = new RadialGradientPaint(new java.awt.geom.Point2D.Double(66.41020202636719,14.933099746704102),10.6135f,new java.awt.geom.Point2D.Double(66.41020202636719,14.933099746704102),new float[] {0.0f,0.2582f,0.4316f,0.5801f,0.7145f,0.8383f,0.8871f},new Color[] {new Color(209, 210, 211, 255),new Color(206, 207, 208, 255),new Color(196, 197, 198, 255),new Color(181, 181, 183, 255),new Color(161, 162, 164, 255),new Color(138, 139, 142, 255),new Color(128, 129, 132, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	shape = new Ellipse2D.Double(54.053001403808594,6.060998916625977,21.22800064086914,21.22800064086914);
	g.setPaint(paint);
	g.fill(shape);
	paint = new Color(1, 1, 1, 255);
	stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
	shape = new Ellipse2D.Double(54.053001403808594,6.060998916625977,21.22800064086914,21.22800064086914);
	g.setPaint(paint);
	g.setStroke(stroke);
	g.draw(shape);
	g.setTransform(trans12);
	g.setTransform(trans11);
	// Closes the first row group by returning to the matrix saved before it.
	g.setTransform(trans6);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans13 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans14 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans15 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	// Middle row left disc, yellow to orange, with eight stops instead of seven; the same 1.74
	// unit up-right offset of the gradient centre applies.
	paint = new RadialGradientPaint(new java.awt.geom.Point2D.Double(17.14889907836914,39.23680114746094),10.6136f,new java.awt.geom.Point2D.Double(17.14889907836914,39.23680114746094),new float[] {0.0f,0.227f,0.3794f,0.5099f,0.6282f,0.738f,0.8403f,0.8871f},new Color[] {new Color(248, 235, 50, 255),new Color(247, 232, 50, 255),new Color(247, 226, 48, 255),new Color(247, 216, 46, 255),new Color(246, 201, 43, 255),new Color(246, 182, 39, 255),new Color(246, 159, 35, 255),new Color(246, 147, 33, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	shape = new Ellipse2D.Double(4.795000076293945,30.36600112915039,21.22599983215332,21.22599983215332);
	g.setPaint(paint);
	g.fill(shape);
	paint = new Color(1, 1, 1, 255);
	stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
	shape = new Ellipse2D.Double(4.795000076293945,30.36600112915039,21.22599983215332,21.22599983215332);
	g.setPaint(paint);
	g.setStroke(stroke);
	g.draw(shape);
	g.setTransform(trans15);
	g.setTransform(trans14);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans16 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans17 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	// Centre disc, grey again.
	paint = new RadialGradientPaint(new java.awt.geom.Point2D.Double(41.34379959106445,40.1078987121582),10.6137f,new java.awt.geom.Point2D.Double(41.34379959106445,40.1078987121582),new float[] {0.0f,0.2582f,0.4316f,0.5801f,0.7145f,0.8383f,0.8871f},new Color[] {new Color(209, 210, 211, 255),new Color(206, 207, 208, 255),new Color(196, 197, 198, 255),new Color(181, 181, 183, 255),new Color(161, 162, 164, 255),new Color(138, 139, 142, 255),new Color(128, 129, 132, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	shape = new Ellipse2D.Double(29.426002502441406,30.36600112915039,21.22599983215332,21.22599983215332);
	g.setPaint(paint);
	g.fill(shape);
	paint = new Color(1, 1, 1, 255);
	stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
	shape = new Ellipse2D.Double(29.426002502441406,30.36600112915039,21.22599983215332,21.22599983215332);
	g.setPaint(paint);
	g.setStroke(stroke);
	g.draw(shape);
	g.setTransform(trans17);
	g.setTransform(trans16);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans18 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans19 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	// The middle right disc repeats the yellow stops; its ellipse is 21.23 wide, slightly larger
	// than its neighbours.
	paint = new RadialGradientPaint(new java.awt.geom.Point2D.Double(66.41020202636719,39.23780059814453),10.6141f,new java.awt.geom.Point2D.Double(66.41020202636719,39.23780059814453),new float[] {0.0f,0.227f,0.3794f,0.5099f,0.6282f,0.738f,0.8403f,0.8871f},new Color[] {new Color(248, 235, 50, 255),new Color(247, 232, 50, 255),new Color(247, 226, 48, 255),new Color(247, 216, 46, 255),new Color(246, 201, 43, 255),new Color(246, 182, 39, 255),new Color(246, 159, 35, 255),new Color(246, 147, 33, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	shape = new Ellipse2D.Double(54.052001953125,30.364999771118164,21.229999542236328,21.229999542236328);
	g.setPaint(paint);
	g.fill(shape);
	paint = new Color(1, 1, 1, 255);
	stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
	shape = new Ellipse2D.Double(54.052001953125,30.364999771118164,21.229999542236328,21.229999542236328);
	g.setPaint(paint);
	g.setStroke(stroke);
	g.draw(shape);
	g.setTransform(trans19);
	g.setTransform(trans18);
	// Closes the second row group.
	g.setTransform(trans13);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans20 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans21 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans22 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	// The bottom row repeats the top row's colours: grey, blue, grey.
	paint = new RadialGradientPaint(new java.awt.geom.Point2D.Double(17.14889907836914,63.541500091552734),10.6136f,new java.awt.geom.Point2D.Double(17.14889907836914,63.541500091552734),new float[] {0.0f,0.2582f,0.4316f,0.5801f,0.7145f,0.8383f,0.8871f},new Color[] {new Color(209, 210, 211, 255),new Color(206, 207, 208, 255),new Color(196, 197, 198, 255),new Color(181, 181, 183, 255),new Color(161, 162, 164, 255),new Color(138, 139, 142, 255),new Color(128, 129, 132, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	shape = new Ellipse2D.Double(4.795000076293945,54.66999816894531,21.22599983215332,21.22599983215332);
	g.setPaint(paint);
	g.fill(shape);
	paint = new Color(1, 1, 1, 255);
	stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
	shape = new Ellipse2D.Double(4.795000076293945,54.66999816894531,21.22599983215332,21.22599983215332);
	g.setPaint(paint);
	g.setStroke(stroke);
	g.draw(shape);
	g.setTransform(trans22);
	g.setTransform(trans21);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans23 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans24 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	paint = new RadialGradientPaint(new java.awt.geom.Point2D.Double(41.34379959106445,64.41259765625),10.6137f,new java.awt.geom.Point2D.Double(41.34379959106445,64.41259765625),new float[] {0.0f,0.267f,0.4462f,0.5998f,0.7388f,0.8668f,0.8871f},new Color[] {new Color(119, 165, 210, 255),new Color(116, 163, 209, 255),new Color(109, 157, 206, 255),new Color(95, 148, 202, 255),new Color(74, 135, 196, 255),new Color(39, 120, 189, 255),new Color(29, 118, 187, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	shape = new Ellipse2D.Double(29.426002502441406,54.66999816894531,21.22599983215332,21.22599983215332);
	g.setPaint(paint);
	g.fill(shape);
	paint = new Color(1, 1, 1, 255);
	stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
	shape = new Ellipse2D.Double(29.426002502441406,54.66999816894531,21.22599983215332,21.22599983215332);
	g.setPaint(paint);
	g.setStroke(stroke);
	g.draw(shape);
	g.setTransform(trans24);
	g.setTransform(trans23);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans25 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans26 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	// Last disc of the grid.
	paint = new RadialGradientPaint(new java.awt.geom.Point2D.Double(66.41020202636719,63.54249954223633),10.6138f,new java.awt.geom.Point2D.Double(66.41020202636719,63.54249954223633),new float[] {0.0f,0.2582f,0.4316f,0.5801f,0.7145f,0.8383f,0.8871f},new Color[] {new Color(209, 210, 211, 255),new Color(206, 207, 208, 255),new Color(196, 197, 198, 255),new Color(181, 181, 183, 255),new Color(161, 162, 164, 255),new Color(138, 139, 142, 255),new Color(128, 129, 132, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	shape = new Ellipse2D.Double(54.053001403808594,54.66999816894531,21.22800064086914,21.22800064086914);
	g.setPaint(paint);
	g.fill(shape);
	paint = new Color(1, 1, 1, 255);
	stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
	shape = new Ellipse2D.Double(54.053001403808594,54.66999816894531,21.22800064086914,21.22800064086914);
	g.setPaint(paint);
	g.setStroke(stroke);
	g.draw(shape);
	g.setTransform(trans26);
	g.setTransform(trans25);
	// Unwinds the nested group saves back out to the level before the background square, in
	// reverse order of saving.
	g.setTransform(trans20);
	g.setTransform(trans4);
	g.setTransform(trans3);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans27 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans28 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans29 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	// First of four frames, at the top left of the lower right area. Each frame is one path made
	// of two square subpaths, filled solid.
	paint = new Color(0, 0, 0, 255);
	path = new GeneralPath();
	// Inner square from 62.667 to 88.607 on both axes, traced down the right side, left along the
	// bottom, up the left side and right along the top, which is clockwise on screen.
	path.moveTo(88.607,62.703);
	path.lineTo(88.607,88.643);
	path.lineTo(62.667,88.643);
	path.lineTo(62.667,62.702995);
	path.lineTo(88.607,62.702995);
	// Outer square from 59.667 to 91.608, traced the opposite way. Under the non-zero winding rule
	// that new GeneralPath uses by default, the area inside the inner square gets +1 and -1 and so
	// stays unfilled, leaving a band 3 units wide.
	path.moveTo(91.607,59.703);
	path.lineTo(59.667,59.703);
	path.lineTo(59.667,91.643);
	path.lineTo(91.608,91.643);
	path.lineTo(91.608,59.703);
	path.lineTo(91.607,59.703);
	// Closes only the outer subpath. fill closes any open subpath by itself, and the inner one
	// already ends where it starts.
	path.closePath();
	g.setPaint(paint);
	g.fill(path);
	g.setTransform(trans29);
	g.setTransform(trans28);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans30 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	paint = new Color(0, 0, 0, 255);
	// Ring inside the frame, stroked 3 units wide. Its centre (75.637, 75.674) matches the centre
	// of the frame's inner square within 0.001. The line's outer edge is at 65.205 minus 1.5,
	// which is 63.705, leaving about 1.04 units of clear space to the frame at 62.667.
	stroke = new BasicStroke(3.0f,0,0,10.0f,null,0.0f);
	shape = new Ellipse2D.Double(65.20500183105469,65.24200439453125,20.86400032043457,20.86400032043457);
	g.setPaint(paint);
	g.setStroke(stroke);
	g.draw(shape);
	g.setTransform(trans30);
	g.setTransform(trans27);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans31 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans32 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans33 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	paint = new Color(0, 0, 0, 255);
	path = new GeneralPath();
	// Second frame, the same layout moved right by 34.817 units (62.667 to 97.484).
	path.moveTo(123.424,62.703);
	path.lineTo(123.424,88.643);
	path.lineTo(97.484,88.643);
	path.lineTo(97.484,62.702995);
	path.lineTo(123.424,62.702995);
	path.moveTo(126.424,59.703);
	path.lineTo(94.484,59.703);
	path.lineTo(94.484,91.643);
	path.lineTo(126.423004,91.643);
	path.lineTo(126.423004,59.703);
	path.lineTo(126.424,59.703);
	path.closePath();
	g.setPaint(paint);
	g.fill(path);
	g.setTransform(trans33);
	g.setTransform(trans32);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans34 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	paint = new Color(0, 0, 0, 255);
	stroke = new BasicStroke(3.0f,0,0,10.0f,null,0.0f);
	// Ring centred in the second frame, same 3 unit line.
	shape = new Ellipse2D.Double(100.02300262451172,65.24300384521484,20.86199951171875,20.86199951171875);
	g.setPaint(paint);
	g.setStroke(stroke);
	g.draw(shape);
	g.setTransform(trans34);
	g.setTransform(trans31);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans35 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans36 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans37 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	paint = new Color(0, 0, 0, 255);
	path = new GeneralPath();
	// Third frame, the same layout moved down by 34.818 units (62.703 to 97.521).
	path.moveTo(88.607,97.521);
	path.lineTo(88.607,123.461006);
	path.lineTo(62.667,123.461006);
	path.lineTo(62.667,97.521);
	path.lineTo(88.607,97.521);
	path.moveTo(91.607,94.521);
	path.lineTo(59.667,94.521);
	path.lineTo(59.667,126.461006);
	path.lineTo(91.608,126.461006);
	path.lineTo(91.608,94.521);
	path.lineTo(91.607,94.521);
	path.closePath();
	g.setPaint(paint);
	g.fill(path);
	g.setTransform(trans37);
	g.setTransform(trans36);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans38 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	paint = new Color(0, 0, 0, 255);
	stroke = new BasicStroke(3.0f,0,0,10.0f,null,0.0f);
	// Ring centred in the third frame.
	shape = new Ellipse2D.Double(65.20600128173828,100.05799865722656,20.86199951171875,20.86199951171875);
	g.setPaint(paint);
	g.setStroke(stroke);
	g.draw(shape);
	g.setTransform(trans38);
	g.setTransform(trans35);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans39 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans40 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans41 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	paint = new Color(0, 0, 0, 255);
	path = new GeneralPath();
	// Fourth frame, with both offsets applied; its outer edge reaches 126.461, just inside the
	// content box edge at 127.
	path.moveTo(123.424,97.521);
	path.lineTo(123.424,123.461006);
	path.lineTo(97.484,123.461006);
	path.lineTo(97.484,97.521);
	path.lineTo(123.424,97.521);
	path.moveTo(126.424,94.521);
	path.lineTo(94.484,94.521);
	path.lineTo(94.484,126.461006);
	path.lineTo(126.423004,126.461006);
	path.lineTo(126.423004,94.521);
	path.lineTo(126.424,94.521);
	path.closePath();
	g.setPaint(paint);
	g.fill(path);
	g.setTransform(trans41);
	g.setTransform(trans40);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans42 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	paint = new Color(0, 0, 0, 255);
	stroke = new BasicStroke(3.0f,0,0,10.0f,null,0.0f);
	// Ring centred in the fourth frame.
	shape = new Ellipse2D.Double(100.02300262451172,100.05899810791016,20.86199951171875,20.86199951171875);
	g.setPaint(paint);
	g.setStroke(stroke);
	g.draw(shape);
	g.setTransform(trans42);
	g.setTransform(trans39);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans43 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans44 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans45 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	// Green fill for the final shape. The gradient's own matrix maps y to 130 minus y, so its end
	// points become (38.24, 36.59) and (99.20, 97.55) in drawing units. The colour therefore runs
	// from light green at the upper left to dark green at the lower right along that diagonal, and
	// NO_CYCLE keeps the end colours beyond those points.
	paint = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(38.24169921875,93.41310119628906),new java.awt.geom.Point2D.Double(99.20010375976562,32.4547004699707),new float[] {0.0f,0.072f,0.1916f,0.3438f,0.5213f,0.5399f,0.6855f,0.9092f,1.0f},new Color[] {new Color(140, 197, 66, 255),new Color(130, 194, 65, 255),new Color(105, 183, 69, 255),new Color(65, 169, 72, 255),new Color(10, 148, 72, 255),new Color(6, 146, 72, 255),new Color(3, 139, 70, 255),new Color(6, 118, 61, 255),new Color(8, 107, 56, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1.0f,0.0f,0.0f,-1.0f,0.0f,130.0f));
	// A single closed outline: a band starting near (19.6, 57.7) on the left, arching through
	// (51.36, 39.56) at the top and widening into a three-cornered end with corners near (93.1,
	// 44.7), (95.9, 100) and (42.5, 90.5). Straight and cubic segments alternate, and the cubic
	// control points round each corner.
	path = new GeneralPath();
	// Starts at the lowest point of the green shape, (95.856, 100).
	path.moveTo(95.856,100.0);
	path.curveTo(95.737,100.0,95.623,99.993,95.511,99.975);
	path.lineTo(44.253002,92.221);
	path.curveTo(43.347004,92.086,42.626003,91.389,42.464,90.486);
	path.curveTo(42.302002,89.589,42.728,88.682,43.525,88.234);
	path.lineTo(57.138,80.607);
	path.curveTo(48.791,61.335,37.487,57.255,29.42,57.255);
	path.curveTo(25.192,57.255,22.248001,58.431,22.218,58.443);
	path.curveTo(21.968,58.548,21.691,58.603,21.404001,58.603);
	path.curveTo(20.69,58.603,20.025002,58.249,19.625002,57.657);
	path.curveTo(19.056002,56.814003,19.162003,55.678,19.877003,54.954002);
	path.curveTo(29.96,44.738,40.553,39.558,51.36,39.558);
	path.curveTo(67.857,39.558,79.935,51.510998,84.283005,56.542);
	path.lineTo(93.114006,44.71);
	path.curveTo(93.51301,44.170998,94.156006,43.849,94.83201,43.849);
	path.curveTo(95.05101,43.849,95.27001,43.882,95.48201,43.95);
	path.curveTo(96.35801,44.231,96.95701,45.034,96.97401,45.95);
	path.lineTo(98.0,97.815);
	path.curveTo(98.01,98.449005,97.745,99.048004,97.272,99.466);
	path.curveTo(96.875,99.813,96.375,100.0,95.856,100.0);
	path.closePath();
	g.setPaint(paint);
	// Filled before the outline below, so the outline's inner half overlaps the green edge.
	g.fill(path);
	g.setTransform(trans45);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (alpha * 1.0f)));

	AffineTransform trans46 = g.getTransform();
	g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
	// Near-black outline drawn as a filled band rather than a stroke. The first subpath runs about
	// 1 unit inside the green edge and the second about 1 unit outside it; for example, 40.556 and
	// 38.557 sit on either side of the green top at 39.558. The result is a band about 2 units
	// wide centred on the edge.
	paint = new Color(1, 1, 1, 255);
	path = new GeneralPath();
	path.moveTo(51.361,40.556);
	path.curveTo(68.595,40.556,80.907,53.96,84.332,58.15);
	path.lineTo(93.918,45.308002);
	path.curveTo(94.137,45.013004,94.479996,44.847004,94.832,44.847004);
	path.curveTo(94.947,44.847004,95.066,44.866005,95.184,44.903004);
	path.curveTo(95.647995,45.052002,95.966995,45.481003,95.977,45.968002);
	path.lineTo(97.002,97.834);
	path.curveTo(97.007996,98.172,96.862,98.496,96.612,98.717);
	path.curveTo(96.398,98.903,96.133,99.0,95.856,99.0);
	path.curveTo(95.796005,99.0,95.740005,98.998,95.684006,98.988);
	path.lineTo(44.404007,91.232);
	path.curveTo(43.92201,91.16,43.536007,90.789,43.449005,90.306);
	path.curveTo(43.362003,89.826,43.590004,89.343,44.015007,89.103);
	path.lineTo(58.411007,81.038994);
	path.curveTo(49.83201,60.582993,37.94201,56.254993,29.421007,56.254993);
	path.curveTo(24.945007,56.254993,21.874008,57.502995,21.843006,57.516994);
	path.curveTo(21.700006,57.576996,21.553005,57.602993,21.405006,57.602993);
	path.curveTo(21.034006,57.602993,20.674006,57.420994,20.455006,57.096992);
	path.curveTo(20.151005,56.64799,20.206005,56.04399,20.589006,55.656994);
	path.curveTo(30.478,45.636,40.832,40.556,51.361,40.556);
	// Outer contour, traced in the opposite direction to the inner one (leftward from the top
	// here, rightward there), so non-zero winding leaves the inside open and the green shows
	// through.
	path.moveTo(51.361,38.557);
	path.curveTo(40.275,38.557,29.443,43.836998,19.165,54.251);
	path.curveTo(18.118,55.311,17.962002,56.978,18.796001,58.214);
	path.curveTo(19.382002,59.083,20.357002,59.602,21.404001,59.602);
	path.curveTo(21.824001,59.602,22.231,59.521,22.612001,59.361);
	path.curveTo(22.62,59.358,25.414001,58.254,29.419003,58.254);
	path.curveTo(37.070004,58.254,47.765003,62.109,55.857002,80.177);
	path.lineTo(43.037003,87.36);
	path.curveTo(41.866,88.019,41.242004,89.345,41.480003,90.665);
	path.curveTo(41.718002,91.988,42.774002,93.014,44.107002,93.213);
	path.lineTo(95.384,100.968994);
	path.curveTo(95.55,100.99799,95.735,101.00199,95.855,101.00199);
	path.curveTo(96.614006,101.00199,97.347,100.72899,97.921005,100.23099);
	path.curveTo(98.62601,99.60799,99.01501,98.72699,98.99901,97.802986);
	path.lineTo(97.97401,45.930984);
	path.curveTo(97.94701,44.588985,97.07101,43.409985,95.79201,43.000984);
	path.curveTo(95.47201,42.898983,95.15001,42.850983,94.82901,42.850983);
	path.curveTo(93.83901,42.850983,92.89501,43.32598,92.308014,44.120983);
	path.lineTo(84.21601,54.960983);
	path.curveTo(79.201,49.421,67.317,38.557,51.361,38.557);
	path.lineTo(51.361,38.557);
	path.closePath();
	g.setPaint(paint);
	g.fill(path);
	// Unwinds the remaining saved matrices, innermost first, back to the one saved at the start of
	// the outermost group.
	g.setTransform(trans46);
	g.setTransform(trans44);
	g.setTransform(trans43);
	g.setTransform(trans2);
	g.setTransform(trans1);
	g.setTransform(trans0);

   		// Final restore to the caller's matrix on entry.
   		g.setTransform(trans);
	}
	/**
	 * Returns the X of the bounding box of the original image.
	 * 
	 * @return The X of the bounding box of the original image.
	 */
	public static int getOrigX() {
		// Together with getOrigY, getOrigWidth and getOrigHeight, this defines the box from (1, 1)
		// to (127, 127) that paintIcon maps onto the icon area.
		return 1;
	}

	/**
	 * Returns the Y of the bounding box of the original image.
	 * 
	 * @return The Y of the bounding box of the original image.
	 */
	public static int getOrigY() {
		return 1;
	}

	/**
	 * Returns the width of the bounding box of the original image.
	 * 
	 * @return The width of the bounding box of the original image.
	 */
	public static int getOrigWidth() {
		// Same value as getOrigHeight, so the content box is square and a single scale factor fits
		// both axes identically.
		return 126;
	}

	/**
	 * Returns the height of the bounding box of the original image.
	 * 
	 * @return The height of the bounding box of the original image.
	 */
	public static int getOrigHeight() {
		return 126;
	}

	/**
	 * The current width of this resizable icon.
	 */
	int width;

	/**
	 * The current height of this resizable icon.
	 */
	int height;

	/**
	 * Creates a new icon at its original size.
	 */
	public pe_save_template() {
		// Starts at 126 by 126, which is one icon pixel per drawing unit.
		this.width = getOrigWidth();
		this.height = getOrigHeight();
	}

	@Override
	public int getIconHeight() {
		// Reports the size last set, not the area actually covered. paintIcon keeps the picture
		// square, so with a non-square dimension one side is partly empty.
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	@Override
	public void setDimension(Dimension newDimension) {
		// No validation: a null argument throws NullPointerException on the field read, and a zero
		// width or height makes paintIcon scale by 0, so nothing shows.
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy so the antialias hint, the transforms and the paint state that paint
		// leaves behind stay off the caller's Graphics. The cast assumes the context is a
		// Graphics2D; any other Graphics throws ClassCastException.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// The order is translate, scale, translate: a drawing point p lands at (x, y) plus coef
		// times (p minus 1), so the content corner (1, 1) lands exactly on (x, y).
		g2d.translate(x, y);
		// Example: setDimension(32, 16) gives coef1 = 32/126 ≈ 0.254 and coef2 = 16/126 ≈ 0.127.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// Taking the smaller factor keeps the aspect ratio and fits both sides. In the example
		// 0.127 wins, so the picture is about 16 by 16 at the left of the 32 by 16 area.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Applied after scaling, so the shift is in drawing units. The far corner 127 ends up at x
		// + coef × 126, which is the full icon width when coef comes from the width.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		// Releases the copy; the caller's Graphics keeps its own state.
		g2d.dispose();
	}
}
