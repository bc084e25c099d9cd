/*
 * Draws a fixed vector picture with Java2D and exposes it as a Flamingo ResizableIcon: a light
 * square holding a three-by-three grid of outlined circles shaded by radial gradients, overlaid by
 * several curved outlines filled with vertical linear gradients. The static paint method holds all
 * geometry in a coordinate space whose drawn area starts at (getOrigX, getOrigY) and measures
 * getOrigWidth by getOrigHeight. An instance stores only the size it should occupy; setDimension
 * changes that size and paintIcon turns it into one uniform scale factor before calling paint.
 * paint changes the Graphics2D it is handed and restores only its transform, so paintIcon gives it
 * a copy that it disposes afterwards.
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
 * Icon pe_show_heatmap_numerics.
 * Base icon size: 128 x 127.
 */
public class pe_show_heatmap_numerics implements ResizableIcon {
	
	/** Width of icon on screen. */
    int width;

    /** Height of icon on screen. */
    int height;

    /**
     * Creates the icon at its original size.
     */
    public pe_show_heatmap_numerics() {
        // The icon starts at its base size, so an unscaled paintIcon draws with a scale factor of
        // exactly 1.0 on both axes.
        this.width = getOrigWidth();
        this.height = getOrigHeight();
    }

    /**
     * Paints the icon on the specified graphics context. You
     * can install a custom transformation on the graphics context to scale the
     * image.
     * 
     * @param g Graphics context.
     */
    public static void paint(Graphics2D g) {
    	// Holders reused by every drawing step below; each step overwrites them before use, so no
    	// value carries meaning from one shape to the next.
    	Shape shape = null;
    	Paint paint = null;
    	Stroke stroke = null;

    	// Stays at full opacity unless the caller's composite is a source-over AlphaComposite; any
    	// other composite rule is replaced by source-over drawing below.
    	float origAlpha = 1.0f;
    	Composite origComposite = g.getComposite();
    	if (origComposite instanceof AlphaComposite) {
    		AlphaComposite origAlphaComposite = 
    			(AlphaComposite) origComposite;
    		// Only source-over alpha is inherited, so a caller that set SRC_OVER at 0.5 gets every
    		// fill and outline below at 0.5, while a caller using, for example, XOR or DST_IN gets
    		// opaque source-over drawing.
    		if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
    			origAlpha = origAlphaComposite.getAlpha();
    		}
    	}

    	// Saved so the last statement hands back exactly the transform that arrived, including any
    	// scale and translation that paintIcon applied.
    	AffineTransform defaultTransform = g.getTransform();

    	// Every group sets the same source-over composite at the inherited alpha instead of
    	// multiplying onto the current one, so nesting depth never fades shapes further; 1.0f *
    	// origAlpha simply equals origAlpha.
    	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	// Each group saves the current transform, concatenates its own, draws, and then restores
    	// the saved copy, so a group's offset never leaks into its siblings; saves and restores
    	// nest like a stack and must stay paired in reverse order.
    	AffineTransform defaultTransformlayer2 = g.getTransform();
    	// This translation, like every other one in this method, moves by zero and leaves the
    	// transform unchanged; giving a group a non-zero offset here would shift every shape drawn
    	// before its matching setTransform.
    	g.transform(new AffineTransform(1,0,0,1,-0.0f,-0.0f));
    	  g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	  AffineTransform defaultTransformlayer3 = g.getTransform();
    	  g.transform(new AffineTransform(1,0,0,1,0,0));
    	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	    AffineTransform defaultTransformlayer4 = g.getTransform();
    	    g.transform(new AffineTransform(1,0,0,1,0,0));
    	      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	      AffineTransform defaultTransformlayer5 = g.getTransform();
    	      g.transform(new AffineTransform(1,0,0,1,0,0));
    	        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	        AffineTransform defaultTransformlayer6 = g.getTransform();
    	        g.transform(new AffineTransform(1,0,0,1,0,0));
    	          g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	          AffineTransform defaultTransformlayer7 = g.getTransform();
    	          g.transform(new AffineTransform(1,0,0,1,0,0));
    	            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	            AffineTransform defaultTransformlayer8 = g.getTransform();
    	            g.transform(new AffineTransform(1,0,0,1,0,0));
    	              // The square is filled first so the circles drawn later sit on top of it; in
    	              // this method a later draw always covers an earlier one where they overlap.
    	              g.setPaint(new Color(231, 231, 231, 255));
    	              // Rectangle2D takes the upper-left corner plus width and height, so the
    	              // square spans x from 1.57 to 78.81 and y from 2.08 to 79.32, enclosing all
    	              // three rows and columns of circles.
    	              shape = new Rectangle2D.Double(1.5700000524520874, 2.0810000896453857, 77.23500061035156, 77.23600006103516);
    	              g.fill(shape);
    	              // A 1.9574-unit pen whose cap and join constants of 0 are BasicStroke's
    	              // CAP_BUTT and JOIN_MITER, with a miter limit of 10; the stroke is centred
    	              // on the shape edge, so about 0.98 units of it fall outside the filled
    	              // square.
    	              stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
    	              // The same rectangle is rebuilt for the outline so that the fill and the
    	              // stroke follow identical geometry.
    	              shape = new Rectangle2D.Double(1.5700000524520874, 2.0810000896453857, 77.23500061035156, 77.23600006103516);
    	              // Near-black, fully opaque outline colour; the inherited composite alpha
    	              // still applies on top of its alpha of 255.
    	              g.setPaint(new Color(1, 1, 1, 255));
    	              g.setStroke(stroke);
    	              g.draw(shape);
    	            // Restores the transform saved before the square, so the circle groups start
    	            // from the same coordinate space.
    	            g.setTransform(defaultTransformlayer8);
    	            // Opens the first of three row groups, each holding three circle groups; rows
    	            // start at y 6.20, 30.51 and 54.81 and columns at x 4.74, 29.37 and 54.00, and
    	            // each circle is about 21.23 units across, leaving gaps of roughly 3.1 to 3.4
    	            // units between neighbours.
    	            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	            AffineTransform defaultTransformlayer9 = g.getTransform();
    	            g.transform(new AffineTransform(1,0,0,1,0,0));
    	              g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	              AffineTransform defaultTransformlayer10 = g.getTransform();
    	              g.transform(new AffineTransform(1,0,0,1,0,0));
    	                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	                AffineTransform defaultTransformlayer11 = g.getTransform();
    	                g.transform(new AffineTransform(1,0,0,1,0,0));
    	                  // Grey radial gradient whose focus equals its centre (17.10, 15.07),
    	                  // with radius 10.6139; the circle below is centred at (4.74 + 10.614,
    	                  // 6.20 + 10.614) = (15.35, 16.82), so the lightest point sits up and to
    	                  // the right of the circle's centre. The last stop is 0.8871, so beyond
    	                  // 0.8871 × 10.6139 ≈ 9.42 units from that point NO_CYCLE keeps painting
    	                  // the final, darkest grey.
    	                  paint = new RadialGradientPaint(new Point2D.Double(17.095699310302734, 15.074199676513672),10.6139f,new Point2D.Double(17.095699310302734, 15.074199676513672),new float[] {0.0f,0.2582f,0.4316f,0.5801f,0.7145f,0.8383f,0.8871f}, new Color[] {new Color(209, 210, 211, 255),new Color(206, 207, 208, 255),new Color(196, 197, 198, 255),new Color(181, 181, 183, 255),new Color(161, 162, 164, 255),new Color(138, 139, 142, 255),new Color(128, 129, 132, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1,0,0,1,0,0));
    	                  // Ellipse2D takes the upper-left corner and the bounding width and
    	                  // height, so equal width and height give a circle, here of radius
    	                  // 10.614.
    	                  shape = new Ellipse2D.Double(4.739999771118164, 6.201999664306641, 21.22800064086914, 21.22800064086914);
    	                  g.setPaint(paint);
    	                  // The fill is painted before the outline, so the outline covers the
    	                  // gradient's outer edge instead of being hidden under it.
    	                  g.fill(shape);
    	                  stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
    	                  shape = new Ellipse2D.Double(4.739999771118164, 6.201999664306641, 21.22800064086914, 21.22800064086914);
    	                  g.setPaint(new Color(1, 1, 1, 255));
    	                  g.setStroke(stroke);
    	                  g.draw(shape);
    	                // Both saved transforms are restored in inner-to-outer order, closing the
    	                // first circle's groups before the second circle opens its own.
    	                g.setTransform(defaultTransformlayer11);
    	              g.setTransform(defaultTransformlayer10);
    	              g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	              AffineTransform defaultTransformlayer12 = g.getTransform();
    	              g.transform(new AffineTransform(1,0,0,1,0,0));
    	                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	                AffineTransform defaultTransformlayer13 = g.getTransform();
    	                g.transform(new AffineTransform(1,0,0,1,0,0));
    	                  // Same layout as the first circle but with a blue ramp and slightly
    	                  // different stops; its centre x of 41.29 again lies to the right of the
    	                  // circle's centre, 29.371 + 10.614 = 39.99.
    	                  paint = new RadialGradientPaint(new Point2D.Double(41.28960037231445, 15.945300102233887),10.614f,new Point2D.Double(41.28960037231445, 15.945300102233887),new float[] {0.0f,0.267f,0.4462f,0.5998f,0.7388f,0.8668f,0.8871f}, new Color[] {new Color(119, 165, 210, 255),new Color(116, 163, 209, 255),new Color(109, 157, 206, 255),new Color(95, 148, 202, 255),new Color(74, 135, 196, 255),new Color(39, 120, 189, 255),new Color(29, 118, 187, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1,0,0,1,0,0));
    	                  shape = new Ellipse2D.Double(29.371000289916992, 6.201999664306641, 21.22800064086914, 21.22800064086914);
    	                  g.setPaint(paint);
    	                  g.fill(shape);
    	                  stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
    	                  shape = new Ellipse2D.Double(29.371000289916992, 6.201999664306641, 21.22800064086914, 21.22800064086914);
    	                  g.setPaint(new Color(1, 1, 1, 255));
    	                  g.setStroke(stroke);
    	                  g.draw(shape);
    	                g.setTransform(defaultTransformlayer13);
    	              g.setTransform(defaultTransformlayer12);
    	              g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	              AffineTransform defaultTransformlayer14 = g.getTransform();
    	              g.transform(new AffineTransform(1,0,0,1,0,0));
    	                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	                AffineTransform defaultTransformlayer15 = g.getTransform();
    	                g.transform(new AffineTransform(1,0,0,1,0,0));
    	                  // Reuses the grey stops and colours of the first circle, shifted into
    	                  // the third column.
    	                  paint = new RadialGradientPaint(new Point2D.Double(66.35549926757812, 15.074199676513672),10.6139f,new Point2D.Double(66.35549926757812, 15.074199676513672),new float[] {0.0f,0.2582f,0.4316f,0.5801f,0.7145f,0.8383f,0.8871f}, new Color[] {new Color(209, 210, 211, 255),new Color(206, 207, 208, 255),new Color(196, 197, 198, 255),new Color(181, 181, 183, 255),new Color(161, 162, 164, 255),new Color(138, 139, 142, 255),new Color(128, 129, 132, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1,0,0,1,0,0));
    	                  // The column spacing stays about 24.63 units here, 54 − 29.371, matching
    	                  // the step from the first column to the second.
    	                  shape = new Ellipse2D.Double(54, 6.201999664306641, 21.22800064086914, 21.22800064086914);
    	                  g.setPaint(paint);
    	                  g.fill(shape);
    	                  stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
    	                  shape = new Ellipse2D.Double(54, 6.201999664306641, 21.22800064086914, 21.22800064086914);
    	                  g.setPaint(new Color(1, 1, 1, 255));
    	                  g.setStroke(stroke);
    	                  g.draw(shape);
    	                g.setTransform(defaultTransformlayer15);
    	              g.setTransform(defaultTransformlayer14);
    	            // Ends the first row; the second row repeats the layout with yellow-to-orange
    	            // circles at both ends and a grey one in the middle.
    	            g.setTransform(defaultTransformlayer9);
    	            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	            AffineTransform defaultTransformlayer16 = g.getTransform();
    	            g.transform(new AffineTransform(1,0,0,1,0,0));
    	              g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	              AffineTransform defaultTransformlayer17 = g.getTransform();
    	              g.transform(new AffineTransform(1,0,0,1,0,0));
    	                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	                AffineTransform defaultTransformlayer18 = g.getTransform();
    	                g.transform(new AffineTransform(1,0,0,1,0,0));
    	                  // This ramp has eight stops instead of seven and runs from yellow at the
    	                  // centre toward orange, with NO_CYCLE holding the orange beyond 0.8871
    	                  // of the radius.
    	                  paint = new RadialGradientPaint(new Point2D.Double(17.095699310302734, 39.377899169921875),10.6136f,new Point2D.Double(17.095699310302734, 39.377899169921875),new float[] {0.0f,0.227f,0.3794f,0.5099f,0.6282f,0.738f,0.8403f,0.8871f}, new Color[] {new Color(248, 235, 50, 255),new Color(247, 232, 50, 255),new Color(247, 226, 48, 255),new Color(247, 216, 46, 255),new Color(246, 201, 43, 255),new Color(246, 182, 39, 255),new Color(246, 159, 35, 255),new Color(246, 147, 33, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1,0,0,1,0,0));
    	                  shape = new Ellipse2D.Double(4.741000175476074, 30.506999969482422, 21.22599983215332, 21.22599983215332);
    	                  g.setPaint(paint);
    	                  g.fill(shape);
    	                  stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
    	                  shape = new Ellipse2D.Double(4.741000175476074, 30.506999969482422, 21.22599983215332, 21.22599983215332);
    	                  g.setPaint(new Color(1, 1, 1, 255));
    	                  g.setStroke(stroke);
    	                  g.draw(shape);
    	                g.setTransform(defaultTransformlayer18);
    	              g.setTransform(defaultTransformlayer17);
    	              g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	              AffineTransform defaultTransformlayer19 = g.getTransform();
    	              g.transform(new AffineTransform(1,0,0,1,0,0));
    	                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	                AffineTransform defaultTransformlayer20 = g.getTransform();
    	                g.transform(new AffineTransform(1,0,0,1,0,0));
    	                  // Grey stops again, centred at (41.29, 40.25) in the middle of the grid;
    	                  // its radius of 10.6137 differs from the top row's only in the fourth
    	                  // decimal.
    	                  paint = new RadialGradientPaint(new Point2D.Double(41.28960037231445, 40.249000549316406),10.6137f,new Point2D.Double(41.28960037231445, 40.249000549316406),new float[] {0.0f,0.2582f,0.4316f,0.5801f,0.7145f,0.8383f,0.8871f}, new Color[] {new Color(209, 210, 211, 255),new Color(206, 207, 208, 255),new Color(196, 197, 198, 255),new Color(181, 181, 183, 255),new Color(161, 162, 164, 255),new Color(138, 139, 142, 255),new Color(128, 129, 132, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1,0,0,1,0,0));
    	                  shape = new Ellipse2D.Double(29.37200164794922, 30.506999969482422, 21.22599983215332, 21.22599983215332);
    	                  g.setPaint(paint);
    	                  g.fill(shape);
    	                  stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
    	                  shape = new Ellipse2D.Double(29.37200164794922, 30.506999969482422, 21.22599983215332, 21.22599983215332);
    	                  g.setPaint(new Color(1, 1, 1, 255));
    	                  g.setStroke(stroke);
    	                  g.draw(shape);
    	                g.setTransform(defaultTransformlayer20);
    	              g.setTransform(defaultTransformlayer19);
    	              g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	              AffineTransform defaultTransformlayer21 = g.getTransform();
    	              g.transform(new AffineTransform(1,0,0,1,0,0));
    	                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	                AffineTransform defaultTransformlayer22 = g.getTransform();
    	                g.transform(new AffineTransform(1,0,0,1,0,0));
    	                  paint = new RadialGradientPaint(new Point2D.Double(66.35549926757812, 39.379398345947266),10.6142f,new Point2D.Double(66.35549926757812, 39.379398345947266),new float[] {0.0f,0.227f,0.3794f,0.5099f,0.6282f,0.738f,0.8403f,0.8871f}, new Color[] {new Color(248, 235, 50, 255),new Color(247, 232, 50, 255),new Color(247, 226, 48, 255),new Color(247, 216, 46, 255),new Color(246, 201, 43, 255),new Color(246, 182, 39, 255),new Color(246, 159, 35, 255),new Color(246, 147, 33, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1,0,0,1,0,0));
    	                  // This circle is slightly wider, 21.23 instead of 21.226, and its
    	                  // gradient radius of 10.6142 follows suit, so the last stop at about
    	                  // 9.42 units still lands inside the outline.
    	                  shape = new Ellipse2D.Double(53.999000549316406, 30.505998611450195, 21.229999542236328, 21.229999542236328);
    	                  g.setPaint(paint);
    	                  g.fill(shape);
    	                  stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
    	                  shape = new Ellipse2D.Double(53.999000549316406, 30.505998611450195, 21.229999542236328, 21.229999542236328);
    	                  g.setPaint(new Color(1, 1, 1, 255));
    	                  g.setStroke(stroke);
    	                  g.draw(shape);
    	                g.setTransform(defaultTransformlayer22);
    	              g.setTransform(defaultTransformlayer21);
    	            // Ends the second row; the third row matches the first, grey at the ends and
    	            // blue in the middle, so the blue circles sit in the middle column of rows one
    	            // and three.
    	            g.setTransform(defaultTransformlayer16);
    	            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	            AffineTransform defaultTransformlayer23 = g.getTransform();
    	            g.transform(new AffineTransform(1,0,0,1,0,0));
    	              g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	              AffineTransform defaultTransformlayer24 = g.getTransform();
    	              g.transform(new AffineTransform(1,0,0,1,0,0));
    	                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	                AffineTransform defaultTransformlayer25 = g.getTransform();
    	                g.transform(new AffineTransform(1,0,0,1,0,0));
    	                  // Bottom-left grey circle, coloured like the top-left one and shifted
    	                  // down by 63.68 − 15.07 ≈ 48.61 units.
    	                  paint = new RadialGradientPaint(new Point2D.Double(17.095699310302734, 63.682098388671875),10.6136f,new Point2D.Double(17.095699310302734, 63.682098388671875),new float[] {0.0f,0.2582f,0.4316f,0.5801f,0.7145f,0.8383f,0.8871f}, new Color[] {new Color(209, 210, 211, 255),new Color(206, 207, 208, 255),new Color(196, 197, 198, 255),new Color(181, 181, 183, 255),new Color(161, 162, 164, 255),new Color(138, 139, 142, 255),new Color(128, 129, 132, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1,0,0,1,0,0));
    	                  shape = new Ellipse2D.Double(4.741000175476074, 54.811004638671875, 21.22599983215332, 21.22599983215332);
    	                  g.setPaint(paint);
    	                  g.fill(shape);
    	                  stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
    	                  shape = new Ellipse2D.Double(4.741000175476074, 54.811004638671875, 21.22599983215332, 21.22599983215332);
    	                  g.setPaint(new Color(1, 1, 1, 255));
    	                  g.setStroke(stroke);
    	                  g.draw(shape);
    	                g.setTransform(defaultTransformlayer25);
    	              g.setTransform(defaultTransformlayer24);
    	              g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	              AffineTransform defaultTransformlayer26 = g.getTransform();
    	              g.transform(new AffineTransform(1,0,0,1,0,0));
    	                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	                AffineTransform defaultTransformlayer27 = g.getTransform();
    	                g.transform(new AffineTransform(1,0,0,1,0,0));
    	                  // Blue ramp again, mirroring the middle circle of the first row two rows
    	                  // lower.
    	                  paint = new RadialGradientPaint(new Point2D.Double(41.28960037231445, 64.5531997680664),10.6137f,new Point2D.Double(41.28960037231445, 64.5531997680664),new float[] {0.0f,0.267f,0.4462f,0.5998f,0.7388f,0.8668f,0.8871f}, new Color[] {new Color(119, 165, 210, 255),new Color(116, 163, 209, 255),new Color(109, 157, 206, 255),new Color(95, 148, 202, 255),new Color(74, 135, 196, 255),new Color(39, 120, 189, 255),new Color(29, 118, 187, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1,0,0,1,0,0));
    	                  shape = new Ellipse2D.Double(29.37200164794922, 54.811004638671875, 21.22599983215332, 21.22599983215332);
    	                  g.setPaint(paint);
    	                  g.fill(shape);
    	                  stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
    	                  shape = new Ellipse2D.Double(29.37200164794922, 54.811004638671875, 21.22599983215332, 21.22599983215332);
    	                  g.setPaint(new Color(1, 1, 1, 255));
    	                  g.setStroke(stroke);
    	                  g.draw(shape);
    	                g.setTransform(defaultTransformlayer27);
    	              g.setTransform(defaultTransformlayer26);
    	              g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	              AffineTransform defaultTransformlayer28 = g.getTransform();
    	              g.transform(new AffineTransform(1,0,0,1,0,0));
    	                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	                AffineTransform defaultTransformlayer29 = g.getTransform();
    	                g.transform(new AffineTransform(1,0,0,1,0,0));
    	                  // Bottom-right grey circle; with it all nine circles of the grid have
    	                  // been filled and outlined.
    	                  paint = new RadialGradientPaint(new Point2D.Double(66.35549926757812, 63.683101654052734),10.6142f,new Point2D.Double(66.35549926757812, 63.683101654052734),new float[] {0.0f,0.2582f,0.4316f,0.5801f,0.7145f,0.8383f,0.8871f}, new Color[] {new Color(209, 210, 211, 255),new Color(206, 207, 208, 255),new Color(196, 197, 198, 255),new Color(181, 181, 183, 255),new Color(161, 162, 164, 255),new Color(138, 139, 142, 255),new Color(128, 129, 132, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1,0,0,1,0,0));
    	                  shape = new Ellipse2D.Double(54, 54.811004638671875, 21.22800064086914, 21.22800064086914);
    	                  g.setPaint(paint);
    	                  g.fill(shape);
    	                  stroke = new BasicStroke(1.9574f,0,0,10.0f,null,0.0f);
    	                  shape = new Ellipse2D.Double(54, 54.811004638671875, 21.22800064086914, 21.22800064086914);
    	                  g.setPaint(new Color(1, 1, 1, 255));
    	                  g.setStroke(stroke);
    	                  g.draw(shape);
    	                g.setTransform(defaultTransformlayer29);
    	              g.setTransform(defaultTransformlayer28);
    	            g.setTransform(defaultTransformlayer23);
    	          // These restores unwind the groups that wrapped the square and the three rows,
    	          // in reverse order of their saves.
    	          g.setTransform(defaultTransformlayer7);
    	        g.setTransform(defaultTransformlayer6);
    	        // Opens the group for the curved shapes, which are drawn after the grid, so
    	        // wherever they reach into the grid area they paint over the square and circles.
    	        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	        AffineTransform defaultTransformlayer30 = g.getTransform();
    	        g.transform(new AffineTransform(1,0,0,1,0,0));
    	          g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	          AffineTransform defaultTransformlayer31 = g.getTransform();
    	          g.transform(new AffineTransform(1,0,0,1,0,0));
    	            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	            AffineTransform defaultTransformlayer32 = g.getTransform();
    	            g.transform(new AffineTransform(1,0,0,1,0,0));
    	              // Gradient points are given in a separate space and mapped by the transform
    	              // (1,0,0,-1,-242,-202), which sends (u, v) to (u − 242, −v − 202); the start
    	              // (323.10, −330.00) lands at (81.10, 128.00) and the end (323.10, −231.59)
    	              // at (81.10, 29.59), so colour runs vertically from light blue at the bottom
    	              // to dark blue at the top, held past fraction 0.9693, at about y 128 −
    	              // 0.9693 × 98.42 ≈ 32.6.
    	              paint = new LinearGradientPaint(new Point2D.Double(323.1025085449219, -329.99951171875),new Point2D.Double(323.1025085449219, -231.5854034423828),new float[] {0.0f,0.9693f}, new Color[] {new Color(41, 170, 225, 255),new Color(33, 68, 151, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1,0,0,-1,-242,-202));
    	              // The outline begins and ends at (79.28, 127.83) and is closed, so the fill
    	              // covers the area traced by the cubic curves; GeneralPath defaults to the
    	              // non-zero winding rule, which decides any region where the curves cross.
    	              shape = new GeneralPath();
    	              ((GeneralPath) shape).moveTo(79.277, 127.83);
    	              ((GeneralPath) shape).curveTo(79.277, 127.83, 45.213, 129.283, 42.928, 108.098);
    	              ((GeneralPath) shape).curveTo(40.644, 86.912, 34.205, 83.796, 34.205, 83.796);
    	              ((GeneralPath) shape).curveTo(34.205, 83.796, 45.214, 82.134995, 51.86, 92.935);
    	              ((GeneralPath) shape).curveTo(51.86, 92.935, 33.997, 71.748, 45.836, 55.134);
    	              ((GeneralPath) shape).curveTo(57.676, 38.517, 46.459, 29.585999, 46.459, 29.585999);
    	              ((GeneralPath) shape).curveTo(46.459, 29.585999, 73.878, 37.272, 66.399, 61.572998);
    	              ((GeneralPath) shape).curveTo(58.921, 85.874, 79.277, 82.343, 79.277, 82.343);
    	              ((GeneralPath) shape).curveTo(79.277, 82.343, 91.116, 61.573, 75.953, 46.409004);
    	              ((GeneralPath) shape).curveTo(75.953, 46.409004, 93.608, 42.879005, 98.594, 63.857002);
    	              ((GeneralPath) shape).curveTo(103.579, 84.834, 95.271, 92.518005, 95.271, 92.518005);
    	              ((GeneralPath) shape).curveTo(95.271, 92.518005, 110.019005, 84.83301, 106.69501, 69.257);
    	              ((GeneralPath) shape).curveTo(103.37101, 53.678, 110.642006, 31.869003, 126.01101, 29.585003);
    	              ((GeneralPath) shape).curveTo(126.01101, 29.585003, 111.88801, 54.509003, 122.89701, 74.657);
    	              ((GeneralPath) shape).curveTo(134.312, 95.55, 129.335, 130.737, 79.277, 127.83);
    	              ((GeneralPath) shape).closePath();
    	              // These curved shapes are filled but never stroked, so the stroke still set
    	              // from the grid has no effect on them.
    	              g.setPaint(paint);
    	              g.fill(shape);
    	            // Each curved shape gets its own save, zero translation and restore, so all of
    	            // them share the coordinate space in place when this group opened.
    	            g.setTransform(defaultTransformlayer32);
    	            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	            AffineTransform defaultTransformlayer33 = g.getTransform();
    	            g.transform(new AffineTransform(1,0,0,1,0,0));
    	              // Same mapping as above: the start goes to (84.72, 126.40) and the end to
    	              // (84.72, 41.22), and the stop at 0.3558 reaches full light blue at about y
    	              // 126.40 − 0.3558 × 85.19 ≈ 96.09, so white appears only near the bottom and
    	              // light blue holds everywhere above.
    	              paint = new LinearGradientPaint(new Point2D.Double(326.7226867675781, -328.40380859375),new Point2D.Double(326.7226867675781, -243.21580505371094),new float[] {0.0f,0.3558f}, new Color[] {new Color(255, 255, 255, 255),new Color(41, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1,0,0,-1,-242,-202));
    	              // Painted over the outer outline within much the same span, giving a lighter
    	              // inner layer; unlike the others, this outline includes one straight
    	              // segment.
    	              shape = new GeneralPath();
    	              ((GeneralPath) shape).moveTo(81.647, 125.949);
    	              ((GeneralPath) shape).curveTo(81.647, 125.949, 44.174004, 132.138, 46.667004, 98.842995);
    	              ((GeneralPath) shape).curveTo(46.667004, 98.842995, 54.144005, 101.616, 57.883003, 108.231995);
    	              ((GeneralPath) shape).curveTo(57.883003, 108.231995, 62.659004, 101.40399, 51.651005, 83.260994);
    	              ((GeneralPath) shape).curveTo(40.643005, 65.118, 51.443005, 61.063995, 54.560005, 55.728996);
    	              ((GeneralPath) shape).curveTo(57.675007, 50.394997, 55.389004, 41.215996, 55.389004, 41.215996);
    	              ((GeneralPath) shape).curveTo(55.389004, 41.215996, 66.399, 48.047997, 61.621002, 66.40099);
    	              ((GeneralPath) shape).curveTo(56.844, 84.756, 59.753002, 92.01299, 77.409004, 92.86699);
    	              ((GeneralPath) shape).lineTo(83.84701, 92.86699);
    	              ((GeneralPath) shape).curveTo(83.84701, 92.86699, 92.56901, 76.85899, 89.03901, 62.132988);
    	              ((GeneralPath) shape).curveTo(89.03901, 62.132988, 100.67201, 82.195984, 86.33901, 103.11099);
    	              ((GeneralPath) shape).curveTo(86.33901, 103.11099, 108.39201, 108.369995, 113.34001, 79.84599);
    	              ((GeneralPath) shape).curveTo(113.34001, 79.84599, 113.75701, 66.399994, 111.68001, 60.84999);
    	              ((GeneralPath) shape).curveTo(111.68001, 60.84999, 121.02701, 80.44599, 122.06501, 89.022995);
    	              ((GeneralPath) shape).curveTo(122.064, 89.024, 132.206, 124.454, 81.647, 125.949);
    	              ((GeneralPath) shape).closePath();
    	              g.setPaint(paint);
    	              g.fill(shape);
    	            g.setTransform(defaultTransformlayer33);
    	            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	            AffineTransform defaultTransformlayer34 = g.getTransform();
    	            g.transform(new AffineTransform(1,0,0,1,0,0));
    	              // The start maps to (74.42, 75.90) and the end to (74.42, 56.79), which are
    	              // exactly the lowest and highest points of the small shape below, so the
    	              // whole ramp fits across it.
    	              paint = new LinearGradientPaint(new Point2D.Double(316.4248046875, -277.904296875),new Point2D.Double(316.4248046875, -258.7939147949219),new float[] {0.0f,0.9693f}, new Color[] {new Color(41, 170, 225, 255),new Color(33, 68, 151, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1,0,0,-1,-242,-202));
    	              // A small closed loop between (75.12, 75.90) and (73.67, 56.79), drawn over
    	              // the two larger blue layers.
    	              shape = new GeneralPath();
    	              ((GeneralPath) shape).moveTo(75.123, 75.904);
    	              ((GeneralPath) shape).curveTo(75.123, 75.904, 64.738, 75.072, 73.67, 56.794);
    	              ((GeneralPath) shape).curveTo(73.67, 56.794, 84.184, 64.803, 75.123, 75.904);
    	              ((GeneralPath) shape).closePath();
    	              g.setPaint(paint);
    	              g.fill(shape);
    	            g.setTransform(defaultTransformlayer34);
    	            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	            AffineTransform defaultTransformlayer35 = g.getTransform();
    	            g.transform(new AffineTransform(1,0,0,1,0,0));
    	              // The start maps to y 51.81 and the end to y 29.59, matching this shape's
    	              // bottom at 51.81 and top at 29.585.
    	              paint = new LinearGradientPaint(new Point2D.Double(283.9092102050781, -253.81100463867188),new Point2D.Double(283.9092102050781, -231.5854034423828),new float[] {0.0f,0.9693f}, new Color[] {new Color(41, 170, 225, 255),new Color(33, 68, 151, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1,0,0,-1,-242,-202));
    	              shape = new GeneralPath();
    	              ((GeneralPath) shape).moveTo(39.721, 29.585);
    	              ((GeneralPath) shape).curveTo(39.721, 29.585, 50.855, 35.401, 44.687, 51.810997);
    	              ((GeneralPath) shape).curveTo(44.687, 51.810997, 43.182, 46.824997, 41.226, 45.579);
    	              ((GeneralPath) shape).curveTo(39.27, 44.333, 34.305, 34.155, 39.721, 29.585);
    	              ((GeneralPath) shape).closePath();
    	              g.setPaint(paint);
    	              g.fill(shape);
    	            g.setTransform(defaultTransformlayer35);
    	            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    	            AffineTransform defaultTransformlayer36 = g.getTransform();
    	            g.transform(new AffineTransform(1,0,0,1,0,0));
    	              // Maps to y 126.04 at the start and y 92.25 at the end, fading from white at
    	              // the bottom to yellow at the top; stops at 0 and 1 make the ramp span that
    	              // whole interval.
    	              paint = new LinearGradientPaint(new Point2D.Double(329.06640625, -328.0419921875),new Point2D.Double(329.06640625, -294.2489929199219),new float[] {0.0f,1.0f}, new Color[] {new Color(255, 255, 255, 255),new Color(255, 222, 17, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1,0,0,-1,-242,-202));
    	              // Starts at (81.647, 125.949), the same point as the inner light-blue
    	              // outline, and is painted last, so it is the topmost layer wherever it
    	              // overlaps.
    	              shape = new GeneralPath();
    	              ((GeneralPath) shape).moveTo(81.647, 125.949);
    	              ((GeneralPath) shape).curveTo(81.647, 125.949, 64.237, 127.699, 59.545006, 115.991);
    	              ((GeneralPath) shape).curveTo(59.545006, 115.991, 69.93001, 121.598, 72.837006, 119.728);
    	              ((GeneralPath) shape).curveTo(72.837006, 119.728, 62.871006, 109.146996, 61.430008, 92.24899);
    	              ((GeneralPath) shape).curveTo(61.430008, 92.24899, 72.80201, 102.60099, 84.72201, 97.535995);
    	              ((GeneralPath) shape).curveTo(84.72201, 97.535995, 83.43101, 104.855995, 80.31601, 111.773994);
    	              ((GeneralPath) shape).curveTo(80.31601, 111.773994, 100.25401, 115.576, 114.587006, 96.257996);
    	              ((GeneralPath) shape).curveTo(114.587, 96.259, 114.551, 121.781, 81.647, 125.949);
    	              ((GeneralPath) shape).closePath();
    	              g.setPaint(paint);
    	              g.fill(shape);
    	            g.setTransform(defaultTransformlayer36);
    	          g.setTransform(defaultTransformlayer31);
    	        g.setTransform(defaultTransformlayer30);
    	      // Unwinds the remaining outer groups in reverse order of their saves.
    	      g.setTransform(defaultTransformlayer5);
    	    g.setTransform(defaultTransformlayer4);
    	  g.setTransform(defaultTransformlayer3);
    	g.setTransform(defaultTransformlayer2);
    	// Hands back the caller's original transform; paint, stroke and composite keep the values
    	// last set above, and paintIcon keeps those off the caller's context by drawing through a
    	// copy it disposes.
    	g.setTransform(defaultTransform);
    }

    /**
	 * X of the coordinates of the upper left corner of the icon.
	 * 
	 * @return The X of the coordinates of the upper left corner of the icon.
	 */
	public static int getOrigX() {
	    // Left edge of the drawn area in paint's coordinates; paintIcon translates by its negative
	    // so this x lands at the x passed to paintIcon.
	    return 1;
	}

	/**
	 * Y of the coordinates of the upper left corner of the icon.
	 * 
	 * @return The Y of the coordinates of the upper left corner of the icon.
	 */
	public static int getOrigY() {
	    // Top edge of the drawn area; together with getOrigX it makes paint's point (1, 2) land at
	    // paintIcon's (x, y).
	    return 2;
	}

	/**
	 * Returns the width of the bounding box of the original image.
	 * 
	 * @return The width of the bounding box of the original image.
	 */
	public static int getOrigWidth() {
	    // Base width that defines scale 1.0 in paintIcon and gives the default icon width.
	    return 128;
	}

	/**
	 * Returns the height of the bounding box of the original image.
	 * 
	 * @return The height of the bounding box of the original image.
	 */
	public static int getOrigHeight() {
	    // Base height; with the width of 128 it fixes the 128:127 aspect ratio that paintIcon
	    // preserves.
	    return 127;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getIconHeight() {
	    // Returns the size last requested, not the area paint actually covers, which can be
	    // smaller on one axis because paintIcon scales uniformly.
	    return this.height;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getIconWidth() {
	    // Same as getIconHeight for the horizontal axis: the requested width, which may exceed the
	    // drawn width.
	    return this.width;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDimension(Dimension newDimension) {
	    // The new size applies from the next paintIcon; nothing is redrawn here, and a null
	    // argument throws NullPointerException. Zero or negative values are stored as given, so
	    // paintIcon then scales by zero or a negative factor.
	    this.width = newDimension.width;
	    this.height = newDimension.height;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
	    // g.create() returns a separate context, so the antialiasing hint, the translations, the
	    // scale and everything paint changes stay off the caller's Graphics; the cast throws
	    // ClassCastException if the context is not a Graphics2D.
	    Graphics2D g2d = (Graphics2D) g.create();
	    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
	            RenderingHints.VALUE_ANTIALIAS_ON);
	    // Translating before scaling keeps (x, y) in unscaled device units, so a point (px, py) of
	    // paint ends up at x + coef × (px − 1), y + coef × (py − 2).
	    g2d.translate(x, y);
	    double coef1 = (double) this.width / (double) getOrigWidth();
	    double coef2 = (double) this.height / (double) getOrigHeight();
	    // The smaller ratio fits both axes and keeps the aspect ratio; for a size of 64 by 32,
	    // coef1 = 0.5 and coef2 = 32/127 ≈ 0.252, so coef ≈ 0.252 and the picture is about 32.3
	    // wide, flush with the left edge of the 64-wide area.
	    double coef = Math.min(coef1, coef2);
	    g2d.scale(coef, coef);
	    // Shifts paint's upper-left point (1, 2) to the origin of the scaled space.
	    g2d.translate(-getOrigX(), -getOrigY());
	    paint(g2d);
	    // Releases the copy made above; the caller's context keeps the state it had before this
	    // call.
	    g2d.dispose();
	}
}
