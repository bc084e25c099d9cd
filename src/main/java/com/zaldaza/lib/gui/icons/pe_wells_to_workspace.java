/*
 * Draws one fixed vector picture with Java2D and wraps it as a resizable Swing icon: a bordered
 * square holding a three-by-three grid of round wells with radial-gradient fills, a pair of curly
 * braces, a large green round button with a light top and a shaded bottom, and a white curved
 * arrow with a black outline. The static paint method draws everything in one fixed source
 * coordinate space, in back-to-front order, so later shapes cover earlier ones. An instance only
 * keeps a target width and height. setDimension changes them, and paintIcon scales the source box
 * given by the getOrig methods to fit that size before calling paint.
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
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Flamingo ResizableIcon whose only state is the target size; the drawing itself is static and can
 * also be called directly through paint with a Graphics2D the caller has already set up.
 */
public class pe_wells_to_workspace implements ResizableIcon {

	/**
	 * Renders the picture in source coordinates, roughly x 0 to 129 and y 0 to 128, onto g. It
	 * uses g's current transform as the base, so a caller that wants a different size must scale g
	 * first, as paintIcon does. Only the transform is put back at the end; the paint, stroke and
	 * composite chosen here stay on g.
	 */
	public static void paint(Graphics2D g) {
	
	    // These two locals are reused for every ellipse and rectangle below. Each brace and arrow
	    // outline is built in its own GeneralPath instead.
	    Shape shape = null;
	    RectangularShape rectShape = null;
	    // Fade factor applied to every layer; it stays 1.0 unless the incoming composite says
	    // otherwise.
	    float effectAlpha = 1.0f;
	
	    // inherit the alpha of an existing SRC_OVER composite
	    Composite originalComposite = g.getComposite();
	    // Only a SRC_OVER AlphaComposite passes its alpha on. For example, a caller composite of
	    // SRC_OVER at 0.5 draws every layer at 0.5, while any other composite or rule leaves
	    // effectAlpha at 1.0, and the composites set below then replace it with opaque SRC_OVER.
	    if (originalComposite instanceof AlphaComposite) {
	        AlphaComposite originalAlphaComposite = (AlphaComposite)originalComposite;
	        if (originalAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				effectAlpha = originalAlphaComposite.getAlpha();
			}
	    }
	    
	    // Base transform saved here and restored as the very last step, so g leaves paint with the
	    // transform it came in with.
	    AffineTransform transformations = g.getTransform();
	    
	    // Opacity of the outermost group; it is multiplied by effectAlpha, so with 1.0 the
	    // caller's alpha passes through unchanged.
	    float _1_Opacity_opacity = 1.0f;
	    
	    // Every group repeats this step: it sets SRC_OVER at its own opacity times effectAlpha,
	    // saves the transform and then applies the group's own matrix.
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, _1_Opacity_opacity * effectAlpha));
	    AffineTransform transformations0 = g.getTransform();
	    // Each group matrix in this method is the identity (scale 1, no shear, zero offset), so
	    // all shapes share one coordinate space. Changing one of these matrices moves only the
	    // shapes drawn before the matching setTransform restore.
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, -0.000000f, -0.000000f));
	
	    // Nested groups keep stacking in the same way; each saved transformationsN is restored in
	    // reverse order once the shapes inside its group are drawn.
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations1 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations2 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations3 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations4 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations5 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    // background square
	    Color color0 = new Color(230, 230, 229, 255);
	    // Background square: from (1, 1.473) with sides of about 69.86, so it ends near (70.86,
	    // 71.335) and contains all nine wells.
	    rectShape = new Rectangle2D.Double(1.0, 1.4730000495910645, 69.86000061035156, 69.86199951171875);
	    g.setPaint(color0);
	    g.fill(rectShape);
	
	    Color color1 = new Color(1, 1, 1, 255);
	    // BasicStroke arguments are width 1.9574, cap 0 = CAP_BUTT, join 0 = JOIN_MITER, miter
	    // limit 10, and no dash array. The same stroke outlines the square and every well.
	    Stroke stroke1 = new BasicStroke(1.957400f, 0, 0, 10.000000f, null, 0.000000f); 
	    rectShape = new Rectangle2D.Double(1.0, 1.4730000495910645, 69.86000061035156, 69.86199951171875);
	    g.setPaint(color1);
	    g.setStroke(stroke1);
	    // The outline is drawn after the fill so it sits on top. About 0.98 of its width lies
	    // outside the rectangle and about 0.98 inside.
	    g.draw(rectShape);
	    
	    // Leaves the background group; the wells start from the same base transform again.
	    g.setTransform(transformations5);
	
	    // first row of wells
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations6 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations7 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations8 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    // The gradient centre is offset from the ellipse centre. The ellipse centre is (3.868+9.6,
	    // 5.202+9.6) = (13.468, 14.802), while the gradient centre is (15.0425, 13.2266), about
	    // 1.57 to the right and 1.58 up, which moves the light spot toward the upper right of the
	    // well.
	    Point2D center0 = new Point2D.Double(15.042499542236328, 13.22659969329834);
	    Point2D focus0 = new Point2D.Double(15.042499542236328, 13.22659969329834); 
	    // The stops end at 0.8871, so beyond 0.8871 × 9.6004 ≈ 8.52 units from the centre NO_CYCLE
	    // keeps the last, darkest colour. Because the centre is offset, that includes the whole
	    // rim on the far side of the well.
	    float[] dist0 = {0.000000f, 0.258200f, 0.431600f, 0.580100f, 0.714500f, 0.838300f, 0.887100f};
	    // Grey palette, light to dark. It is used for five of the nine wells: the four corners and
	    // the centre.
	    Color[] colors0 = {new Color(209, 210, 210, 255), new Color(206, 206, 207, 255), new Color(196, 196, 197, 255), new Color(181, 181, 182, 255), new Color(161, 161, 163, 255), new Color(138, 139, 141, 255), new Color(128, 129, 132, 255)};
	    // A radius of 9.6004 matches the well radius of 9.6, and the gradient uses its own
	    // identity transform, so the radius is measured in the same units as the ellipse.
	    RadialGradientPaint paint0 = new RadialGradientPaint(center0, 9.600400f, focus0, dist0, colors0, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	    // Wells are circles 19.2 across. The three columns start at x = 3.868, 26.147 and 48.424
	    // (a step of about 22.28), and the three rows at y = 5.202, 27.184 and 49.168 (a step of
	    // about 21.98).
	    shape = new Ellipse2D.Double(3.868000030517578, 5.201999664306641, 19.200000762939453, 19.200000762939453);
	    g.setPaint(paint0);
	    g.fill(shape);
	
	    // Near-black ring drawn over each well's fill with the same 1.9574 stroke as the square.
	    // The same fill-then-ring pattern repeats for every well.
	    Color color2 = new Color(1, 1, 1, 255);
	    Stroke stroke2 = new BasicStroke(1.957400f, 0, 0, 10.000000f, null, 0.000000f); 
	    shape = new Ellipse2D.Double(3.868000030517578, 5.201999664306641, 19.200000762939453, 19.200000762939453);
	    g.setPaint(color2);
	    g.setStroke(stroke2);
	    g.draw(shape);
	    
	    // Closing two nested groups in reverse order. The first call is overwritten by the second,
	    // but both stay so that each group has its own restore.
	    g.setTransform(transformations8);
	    g.setTransform(transformations7);
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations9 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations10 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    // The blue well's light spot is offset less than in the grey well: (36.9277, 14.0142)
	    // against the ellipse centre (35.747, 14.802), about 1.18 right and 0.79 up.
	    Point2D center1 = new Point2D.Double(36.92770004272461, 14.014200210571289);
	    Point2D focus1 = new Point2D.Double(36.92770004272461, 14.014200210571289); 
	    float[] dist1 = {0.000000f, 0.268200f, 0.448200f, 0.602400f, 0.742100f, 0.870700f, 0.887100f};
	    // Blue palette, used only for the top and bottom wells of the middle column.
	    Color[] colors1 = {new Color(118, 164, 209, 255), new Color(116, 162, 208, 255), new Color(108, 156, 205, 255), new Color(94, 147, 200, 255), new Color(73, 134, 194, 255), new Color(38, 120, 187, 255), new Color(30, 118, 186, 255)};
	    // The radius differs from the grey well's only in the fourth decimal place, so the
	    // rendered rim is the same to the eye.
	    RadialGradientPaint paint1 = new RadialGradientPaint(center1, 9.600300f, focus1, dist1, colors1, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	    shape = new Ellipse2D.Double(26.147001266479492, 5.201999664306641, 19.200000762939453, 19.200000762939453);
	    g.setPaint(paint1);
	    g.fill(shape);
	
	    Color color3 = new Color(1, 1, 1, 255);
	    Stroke stroke3 = new BasicStroke(1.957400f, 0, 0, 10.000000f, null, 0.000000f); 
	    shape = new Ellipse2D.Double(26.147001266479492, 5.201999664306641, 19.200000762939453, 19.200000762939453);
	    g.setPaint(color3);
	    g.setStroke(stroke3);
	    g.draw(shape);
	    
	    g.setTransform(transformations10);
	    g.setTransform(transformations9);
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations11 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations12 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    // Right-column grey well. Its light spot has the same offset as the left column's: 59.6001
	    // − (48.424 + 9.6) ≈ 1.58 to the right.
	    Point2D center2 = new Point2D.Double(59.600101470947266, 13.22659969329834);
	    Point2D focus2 = new Point2D.Double(59.600101470947266, 13.22659969329834); 
	    float[] dist2 = {0.000000f, 0.258200f, 0.431600f, 0.580100f, 0.714500f, 0.838300f, 0.887100f};
	    Color[] colors2 = {new Color(209, 210, 210, 255), new Color(206, 206, 207, 255), new Color(196, 196, 197, 255), new Color(181, 181, 182, 255), new Color(161, 161, 163, 255), new Color(138, 139, 141, 255), new Color(128, 129, 132, 255)};
	    RadialGradientPaint paint2 = new RadialGradientPaint(center2, 9.599800f, focus2, dist2, colors2, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	    shape = new Ellipse2D.Double(48.42399597167969, 5.201999664306641, 19.200000762939453, 19.200000762939453);
	    g.setPaint(paint2);
	    g.fill(shape);
	
	    Color color4 = new Color(1, 1, 1, 255);
	    Stroke stroke4 = new BasicStroke(1.957400f, 0, 0, 10.000000f, null, 0.000000f); 
	    shape = new Ellipse2D.Double(48.42399597167969, 5.201999664306641, 19.200000762939453, 19.200000762939453);
	    g.setPaint(color4);
	    g.setStroke(stroke4);
	    g.draw(shape);
	    
	    // Three restores close the last well's inner groups and then the whole first-row group
	    // saved as transformations6.
	    g.setTransform(transformations12);
	    g.setTransform(transformations11);
	    g.setTransform(transformations6);
	
	    // second row of wells
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations13 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations14 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations15 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    // Second row: y moves down by 35.209 − 13.2266 ≈ 21.98, the same step as the ellipse rows,
	    // so the gradient offset stays the same as in the first row.
	    Point2D center3 = new Point2D.Double(15.042499542236328, 35.20899963378906);
	    Point2D focus3 = new Point2D.Double(15.042499542236328, 35.20899963378906); 
	    // The yellow palette has eight stops rather than seven, with the last one at the same
	    // 0.8871 as the other palettes.
	    float[] dist3 = {0.000000f, 0.227000f, 0.379400f, 0.509900f, 0.628200f, 0.738000f, 0.840300f, 0.887100f};
	    // Yellow to orange palette, used for the left and right wells of the middle row.
	    Color[] colors3 = {new Color(247, 234, 48, 255), new Color(246, 231, 47, 255), new Color(246, 225, 46, 255), new Color(246, 215, 44, 255), new Color(245, 200, 42, 255), new Color(245, 181, 39, 255), new Color(244, 158, 36, 255), new Color(245, 146, 34, 255)};
	    RadialGradientPaint paint3 = new RadialGradientPaint(center3, 9.600400f, focus3, dist3, colors3, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	    // The ellipse top 27.184 is 21.982 below the first row's 5.202.
	    shape = new Ellipse2D.Double(3.868000030517578, 27.18400001525879, 19.200000762939453, 19.200000762939453);
	    g.setPaint(paint3);
	    g.fill(shape);
	
	    Color color5 = new Color(1, 1, 1, 255);
	    Stroke stroke5 = new BasicStroke(1.957400f, 0, 0, 10.000000f, null, 0.000000f); 
	    shape = new Ellipse2D.Double(3.868000030517578, 27.18400001525879, 19.200000762939453, 19.200000762939453);
	    g.setPaint(color5);
	    g.setStroke(stroke5);
	    g.draw(shape);
	    
	    g.setTransform(transformations15);
	    g.setTransform(transformations14);
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations16 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations17 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    // The centre well uses the grey palette with the blue well's offset (36.9277, 35.9966), so
	    // its spot sits about 1.18 right and 0.79 up, like the blue wells rather than the other
	    // grey ones.
	    Point2D center4 = new Point2D.Double(36.92770004272461, 35.99660110473633);
	    Point2D focus4 = new Point2D.Double(36.92770004272461, 35.99660110473633); 
	    float[] dist4 = {0.000000f, 0.258200f, 0.431600f, 0.580100f, 0.714500f, 0.838300f, 0.887100f};
	    Color[] colors4 = {new Color(209, 210, 210, 255), new Color(206, 206, 207, 255), new Color(196, 196, 197, 255), new Color(181, 181, 182, 255), new Color(161, 161, 163, 255), new Color(138, 139, 141, 255), new Color(128, 129, 132, 255)};
	    RadialGradientPaint paint4 = new RadialGradientPaint(center4, 9.600300f, focus4, dist4, colors4, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	    shape = new Ellipse2D.Double(26.147001266479492, 27.18400001525879, 19.200000762939453, 19.200000762939453);
	    g.setPaint(paint4);
	    g.fill(shape);
	
	    Color color6 = new Color(1, 1, 1, 255);
	    Stroke stroke6 = new BasicStroke(1.957400f, 0, 0, 10.000000f, null, 0.000000f); 
	    shape = new Ellipse2D.Double(26.147001266479492, 27.18400001525879, 19.200000762939453, 19.200000762939453);
	    g.setPaint(color6);
	    g.setStroke(stroke6);
	    g.draw(shape);
	    
	    g.setTransform(transformations17);
	    g.setTransform(transformations16);
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations18 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations19 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    Point2D center5 = new Point2D.Double(59.600101470947266, 35.209999084472656);
	    Point2D focus5 = new Point2D.Double(59.600101470947266, 35.209999084472656); 
	    float[] dist5 = {0.000000f, 0.227000f, 0.379400f, 0.509900f, 0.628200f, 0.738000f, 0.840300f, 0.887100f};
	    Color[] colors5 = {new Color(247, 234, 48, 255), new Color(246, 231, 47, 255), new Color(246, 225, 46, 255), new Color(246, 215, 44, 255), new Color(245, 200, 42, 255), new Color(245, 181, 39, 255), new Color(244, 158, 36, 255), new Color(245, 146, 34, 255)};
	    RadialGradientPaint paint5 = new RadialGradientPaint(center5, 9.600600f, focus5, dist5, colors5, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	    // This well is 19.202 across instead of 19.2 and starts about 0.001 further left, a
	    // difference far below one pixel at normal icon sizes.
	    shape = new Ellipse2D.Double(48.422996520996094, 27.184999465942383, 19.20199966430664, 19.20199966430664);
	    g.setPaint(paint5);
	    g.fill(shape);
	
	    Color color7 = new Color(1, 1, 1, 255);
	    Stroke stroke7 = new BasicStroke(1.957400f, 0, 0, 10.000000f, null, 0.000000f); 
	    shape = new Ellipse2D.Double(48.422996520996094, 27.184999465942383, 19.20199966430664, 19.20199966430664);
	    g.setPaint(color7);
	    g.setStroke(stroke7);
	    g.draw(shape);
	    
	    g.setTransform(transformations19);
	    g.setTransform(transformations18);
	    // Closes the second-row group so the third row starts from the base transform.
	    g.setTransform(transformations13);
	
	    // third row of wells
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations20 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations21 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations22 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    // Third row: the centre y is 57.1934, again about 21.98 below the row above.
	    Point2D center6 = new Point2D.Double(15.042499542236328, 57.19340133666992);
	    Point2D focus6 = new Point2D.Double(15.042499542236328, 57.19340133666992); 
	    float[] dist6 = {0.000000f, 0.258200f, 0.431600f, 0.580100f, 0.714500f, 0.838300f, 0.887100f};
	    Color[] colors6 = {new Color(209, 210, 210, 255), new Color(206, 206, 207, 255), new Color(196, 196, 197, 255), new Color(181, 181, 182, 255), new Color(161, 161, 163, 255), new Color(138, 139, 141, 255), new Color(128, 129, 132, 255)};
	    RadialGradientPaint paint6 = new RadialGradientPaint(center6, 9.600100f, focus6, dist6, colors6, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	    shape = new Ellipse2D.Double(3.868000030517578, 49.167999267578125, 19.200000762939453, 19.200000762939453);
	    g.setPaint(paint6);
	    g.fill(shape);
	
	    Color color8 = new Color(1, 1, 1, 255);
	    Stroke stroke8 = new BasicStroke(1.957400f, 0, 0, 10.000000f, null, 0.000000f); 
	    shape = new Ellipse2D.Double(3.868000030517578, 49.167999267578125, 19.200000762939453, 19.200000762939453);
	    g.setPaint(color8);
	    g.setStroke(stroke8);
	    g.draw(shape);
	    
	    g.setTransform(transformations22);
	    g.setTransform(transformations21);
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations23 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations24 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    // Blue well in the bottom row; 57.981 − 35.9966 ≈ 21.98 keeps the same step as the other
	    // rows.
	    Point2D center7 = new Point2D.Double(36.92770004272461, 57.98099899291992);
	    Point2D focus7 = new Point2D.Double(36.92770004272461, 57.98099899291992); 
	    float[] dist7 = {0.000000f, 0.268200f, 0.448200f, 0.602400f, 0.742100f, 0.870700f, 0.887100f};
	    Color[] colors7 = {new Color(118, 164, 209, 255), new Color(116, 162, 208, 255), new Color(108, 156, 205, 255), new Color(94, 147, 200, 255), new Color(73, 134, 194, 255), new Color(38, 120, 187, 255), new Color(30, 118, 186, 255)};
	    RadialGradientPaint paint7 = new RadialGradientPaint(center7, 9.600000f, focus7, dist7, colors7, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	    shape = new Ellipse2D.Double(26.147001266479492, 49.167999267578125, 19.200000762939453, 19.200000762939453);
	    g.setPaint(paint7);
	    g.fill(shape);
	
	    Color color9 = new Color(1, 1, 1, 255);
	    Stroke stroke9 = new BasicStroke(1.957400f, 0, 0, 10.000000f, null, 0.000000f); 
	    shape = new Ellipse2D.Double(26.147001266479492, 49.167999267578125, 19.200000762939453, 19.200000762939453);
	    g.setPaint(color9);
	    g.setStroke(stroke9);
	    g.draw(shape);
	    
	    g.setTransform(transformations24);
	    g.setTransform(transformations23);
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations25 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations26 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    Point2D center8 = new Point2D.Double(59.600101470947266, 57.19430160522461);
	    Point2D focus8 = new Point2D.Double(59.600101470947266, 57.19430160522461); 
	    float[] dist8 = {0.000000f, 0.258200f, 0.431600f, 0.580100f, 0.714500f, 0.838300f, 0.887100f};
	    Color[] colors8 = {new Color(209, 210, 210, 255), new Color(206, 206, 207, 255), new Color(196, 196, 197, 255), new Color(181, 181, 182, 255), new Color(161, 161, 163, 255), new Color(138, 139, 141, 255), new Color(128, 129, 132, 255)};
	    RadialGradientPaint paint8 = new RadialGradientPaint(center8, 9.600100f, focus8, dist8, colors8, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	    // The bottom-right well shares the slightly larger 19.202 size of the well above it.
	    shape = new Ellipse2D.Double(48.422996520996094, 49.167999267578125, 19.20199966430664, 19.20199966430664);
	    g.setPaint(paint8);
	    g.fill(shape);
	
	    Color color10 = new Color(1, 1, 1, 255);
	    Stroke stroke10 = new BasicStroke(1.957400f, 0, 0, 10.000000f, null, 0.000000f); 
	    shape = new Ellipse2D.Double(48.422996520996094, 49.167999267578125, 19.20199966430664, 19.20199966430664);
	    g.setPaint(color10);
	    g.setStroke(stroke10);
	    g.draw(shape);
	    
	    g.setTransform(transformations26);
	    g.setTransform(transformations25);
	    // The third-row group closes here, followed by groups 4 and 3, which the grid sat inside.
	    // Groups 2, 1 and 0 stay open until the end of the method.
	    g.setTransform(transformations20);
	    g.setTransform(transformations4);
	    g.setTransform(transformations3);
	
	    // braces
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations27 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations28 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    // Braces are filled and then outlined in the same near-black colour.
	    Color color11 = new Color(2, 2, 2, 255);
	    GeneralPath shape0 = new GeneralPath();
	    // Right brace: it spans x 99.228 to 128 and y 35.477 to 127. Its point is the short
	    // vertical edge at x = 128 from y 77.331 to 85.091, so it faces right, away from the grid.
	    shape0.moveTo(128.0, 77.331);
	    shape0.curveTo(124.445, 77.269005, 125.475, 76.607, 123.237, 75.352005);
	    shape0.curveTo(121.0, 74.102005, 119.507996, 72.379005, 118.769, 70.192);
	    shape0.curveTo(118.027, 68.001, 117.629, 64.253, 117.592995, 58.95);
	    shape0.curveTo(117.53999, 53.654, 117.413994, 50.158, 117.173996, 48.474);
	    shape0.curveTo(116.76299, 45.814, 115.978, 43.669, 114.854996, 42.05);
	    shape0.curveTo(113.72099, 40.43, 112.31699, 39.129997, 110.663994, 38.165);
	    shape0.curveTo(108.996994, 37.196, 106.868996, 36.468002, 104.285995, 35.956);
	    shape0.curveTo(104.06999, 35.911003, 103.336, 35.793003, 103.034, 35.709);
	    // Short straight segments form the brace's flat top end: it runs down from 35.477 to
	    // 40.239 at x = 99.228, then inward to 101.375.
	    shape0.lineTo(99.228, 35.477);
	    shape0.lineTo(99.228, 40.239002);
	    shape0.lineTo(101.375, 40.239002);
	    shape0.curveTo(106.182, 40.231003, 109.366, 43.550003, 110.938, 44.74);
	    shape0.curveTo(112.509, 45.932003, 113.296005, 48.587, 113.285, 52.718002);
	    shape0.curveTo(113.297005, 61.036003, 113.555, 66.288, 114.05801, 68.473);
	    shape0.curveTo(114.88701, 71.871, 116.309006, 74.493, 118.315, 76.33);
	    shape0.curveTo(120.318, 78.178, 120.786, 79.806, 125.084, 81.233);
	    // The inner side of the point is at (125.084, 81.233), about 2.9 units left of the outer
	    // edge at x = 128, which sets how thick the point looks.
	    shape0.curveTo(120.005, 82.698, 119.014, 84.922005, 116.727, 87.925);
	    shape0.curveTo(114.432, 90.929, 113.297, 95.840004, 113.285995, 102.66901);
	    shape0.curveTo(113.298, 108.854004, 113.20899, 112.536, 113.02, 113.716);
	    shape0.curveTo(112.65099, 115.866005, 111.71, 117.378006, 110.208, 118.234);
	    shape0.curveTo(108.708, 119.089005, 105.768, 122.248, 101.378, 122.248);
	    // The bottom end is a mirror of the top: it is flat at x ≈ 99.232 from y 122.248 to 127.
	    shape0.lineTo(99.231995, 122.248);
	    shape0.lineTo(99.231995, 127.0);
	    shape0.lineTo(103.05799, 126.766);
	    shape0.curveTo(103.29199, 126.651, 104.13699, 126.721, 105.53599, 126.235);
	    shape0.curveTo(108.49399, 125.506004, 110.93299, 124.325, 112.88599, 122.689);
	    shape0.curveTo(114.819984, 121.051, 116.082985, 118.982, 116.66199, 116.473);
	    shape0.curveTo(117.233986, 113.967, 117.541985, 109.857, 117.594986, 104.137);
	    shape0.curveTo(117.63399, 98.423004, 118.028984, 94.47, 118.77099, 92.28);
	    shape0.curveTo(119.50899, 90.095, 121.00099, 88.359, 123.23899, 87.091995);
	    shape0.curveTo(125.47599, 85.824, 124.44699, 85.15299, 128.00198, 85.090996);
	    shape0.lineTo(128.00198, 77.331);
	    shape0.lineTo(128.0, 77.331);
	    shape0.closePath();
	    // The fill uses the default non-zero winding rule; this single closed contour has no
	    // holes.
	    g.setPaint(color11);
	    g.fill(shape0);
	
	    Color color74 = new Color(2, 2, 2, 255);
	    // Thin outline of width 0.6679 with cap 0 = CAP_BUTT and join 2 = JOIN_BEVEL. Bevel joins
	    // do not use the miter limit of 79.8403. The outline widens the brace by about 0.33 on
	    // each side, which softens its edge.
	    Stroke stroke74 = new BasicStroke(0.667900f, 0, 2, 79.8403f, null, 0.000000f); 
	    // Same point list as shape0, so the outline follows the fill exactly; edit both when
	    // reshaping the brace.
	    GeneralPath shape74 = new GeneralPath();
	    shape74.moveTo(128.0, 77.331);
	    shape74.curveTo(124.445, 77.269005, 125.475, 76.607, 123.237, 75.352005);
	    shape74.curveTo(121.0, 74.102005, 119.507996, 72.379005, 118.769, 70.192);
	    shape74.curveTo(118.027, 68.001, 117.629, 64.253, 117.592995, 58.95);
	    shape74.curveTo(117.53999, 53.654, 117.413994, 50.158, 117.173996, 48.474);
	    shape74.curveTo(116.76299, 45.814, 115.978, 43.669, 114.854996, 42.05);
	    shape74.curveTo(113.72099, 40.43, 112.31699, 39.129997, 110.663994, 38.165);
	    shape74.curveTo(108.996994, 37.196, 106.868996, 36.468002, 104.285995, 35.956);
	    shape74.curveTo(104.06999, 35.911003, 103.336, 35.793003, 103.034, 35.709);
	    shape74.lineTo(99.228, 35.477);
	    shape74.lineTo(99.228, 40.239002);
	    shape74.lineTo(101.375, 40.239002);
	    shape74.curveTo(106.182, 40.231003, 109.366, 43.550003, 110.938, 44.74);
	    shape74.curveTo(112.509, 45.932003, 113.296005, 48.587, 113.285, 52.718002);
	    shape74.curveTo(113.297005, 61.036003, 113.555, 66.288, 114.05801, 68.473);
	    shape74.curveTo(114.88701, 71.871, 116.309006, 74.493, 118.315, 76.33);
	    shape74.curveTo(120.318, 78.178, 120.786, 79.806, 125.084, 81.233);
	    shape74.curveTo(120.005, 82.698, 119.014, 84.922005, 116.727, 87.925);
	    shape74.curveTo(114.432, 90.929, 113.297, 95.840004, 113.285995, 102.66901);
	    shape74.curveTo(113.298, 108.854004, 113.20899, 112.536, 113.02, 113.716);
	    shape74.curveTo(112.65099, 115.866005, 111.71, 117.378006, 110.208, 118.234);
	    shape74.curveTo(108.708, 119.089005, 105.768, 122.248, 101.378, 122.248);
	    shape74.lineTo(99.231995, 122.248);
	    shape74.lineTo(99.231995, 127.0);
	    shape74.lineTo(103.05799, 126.766);
	    shape74.curveTo(103.29199, 126.651, 104.13699, 126.721, 105.53599, 126.235);
	    shape74.curveTo(108.49399, 125.506004, 110.93299, 124.325, 112.88599, 122.689);
	    shape74.curveTo(114.819984, 121.051, 116.082985, 118.982, 116.66199, 116.473);
	    shape74.curveTo(117.233986, 113.967, 117.541985, 109.857, 117.594986, 104.137);
	    shape74.curveTo(117.63399, 98.423004, 118.028984, 94.47, 118.77099, 92.28);
	    shape74.curveTo(119.50899, 90.095, 121.00099, 88.359, 123.23899, 87.091995);
	    shape74.curveTo(125.47599, 85.824, 124.44699, 85.15299, 128.00198, 85.090996);
	    shape74.lineTo(128.00198, 77.331);
	    shape74.lineTo(128.0, 77.331);
	    shape74.closePath();
	    g.setPaint(color74);
	    g.setStroke(stroke74);
	    g.draw(shape74);
	    
	    // Closes the right brace's group; the left brace uses a separate group.
	    g.setTransform(transformations28);
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations29 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    Color color12 = new Color(2, 2, 2, 255);
	    GeneralPath shape1 = new GeneralPath();
	    // Left brace, mirroring the right one: it spans x 32.945 to 62.054 and y 35.477 to 127,
	    // with its point at x ≈ 32.95 facing left. Its flat ends at x = 62.054 sit just right of
	    // the outer button's left edge at 48.477.
	    shape1.moveTo(32.949, 77.331);
	    shape1.curveTo(36.506, 77.269005, 35.804, 76.607, 38.043, 75.352005);
	    shape1.curveTo(40.281998, 74.102005, 41.773, 72.379005, 42.510998, 70.192);
	    shape1.curveTo(43.253, 68.001, 43.650997, 64.253, 43.689, 58.95);
	    shape1.curveTo(43.742, 53.654, 43.87, 50.158, 44.107998, 48.474);
	    shape1.curveTo(44.517, 45.814, 45.301, 43.669, 46.425, 42.05);
	    shape1.curveTo(47.559, 40.43, 48.964, 39.129997, 50.615997, 38.165);
	    shape1.curveTo(52.282997, 37.196, 54.410995, 36.468002, 56.992996, 35.956);
	    shape1.curveTo(57.207996, 35.911003, 57.943996, 35.793003, 58.247997, 35.709);
	    shape1.lineTo(62.053997, 35.477);
	    shape1.lineTo(62.053997, 40.239002);
	    shape1.lineTo(59.902996, 40.239002);
	    shape1.curveTo(55.096996, 40.231003, 51.912994, 43.550003, 50.343994, 44.74);
	    shape1.curveTo(48.770996, 45.932003, 47.982994, 48.587, 47.993996, 52.718002);
	    shape1.curveTo(47.981995, 61.036003, 47.724995, 66.288, 47.221996, 68.473);
	    shape1.curveTo(46.392998, 71.871, 44.970997, 74.493, 42.964996, 76.33);
	    // The inner side of the point is at (36.196, 81.233), about 3.25 right of the outer edge.
	    // The right brace's gap is 2.9, so the two braces are not exact mirrors.
	    shape1.curveTo(40.961998, 78.178, 40.495995, 79.806, 36.195995, 81.233);
	    shape1.curveTo(41.273994, 82.698, 42.263996, 84.922005, 44.553993, 87.925);
	    shape1.curveTo(46.846992, 90.929, 47.981995, 95.840004, 47.992992, 102.66901);
	    shape1.curveTo(47.98099, 108.854004, 48.07099, 112.536, 48.25999, 113.716);
	    shape1.curveTo(48.631992, 115.866005, 49.569992, 117.378006, 51.07299, 118.234);
	    shape1.curveTo(52.57099, 119.089005, 55.51199, 122.248, 59.90099, 122.248);
	    shape1.lineTo(62.05099, 122.248);
	    shape1.lineTo(62.05099, 127.0);
	    shape1.lineTo(58.220993, 126.766);
	    shape1.curveTo(57.990993, 126.651, 57.13999, 126.721, 55.745995, 126.235);
	    shape1.curveTo(52.784996, 125.506004, 50.346992, 124.325, 48.396996, 122.689);
	    shape1.curveTo(46.460995, 121.051, 45.196995, 118.982, 44.620995, 116.473);
	    shape1.curveTo(44.048996, 113.967, 43.738995, 109.857, 43.684994, 104.137);
	    shape1.curveTo(43.648994, 98.423004, 43.250996, 94.47, 42.508995, 92.28);
	    shape1.curveTo(41.770996, 90.095, 40.278996, 88.359, 38.040997, 87.091995);
	    shape1.curveTo(35.802998, 85.824, 36.503998, 85.15299, 32.944996, 85.090996);
	    // The contour returns to its start point (32.949, 77.331), so the two final lineTo calls
	    // add zero-length segments before closePath.
	    shape1.lineTo(32.949, 77.331);
	    shape1.lineTo(32.949, 77.331);
	    shape1.closePath();
	    g.setPaint(color12);
	    g.fill(shape1);
	
	    Color color78 = new Color(2, 2, 2, 255);
	    // Same thin bevel-join stroke as the right brace.
	    Stroke stroke78 = new BasicStroke(0.667900f, 0, 2, 79.8403f, null, 0.000000f); 
	    // Same point list as shape1; keep the two in step.
	    GeneralPath shape78 = new GeneralPath();
	    shape78.moveTo(32.949, 77.331);
	    shape78.curveTo(36.506, 77.269005, 35.804, 76.607, 38.043, 75.352005);
	    shape78.curveTo(40.281998, 74.102005, 41.773, 72.379005, 42.510998, 70.192);
	    shape78.curveTo(43.253, 68.001, 43.650997, 64.253, 43.689, 58.95);
	    shape78.curveTo(43.742, 53.654, 43.87, 50.158, 44.107998, 48.474);
	    shape78.curveTo(44.517, 45.814, 45.301, 43.669, 46.425, 42.05);
	    shape78.curveTo(47.559, 40.43, 48.964, 39.129997, 50.615997, 38.165);
	    shape78.curveTo(52.282997, 37.196, 54.410995, 36.468002, 56.992996, 35.956);
	    shape78.curveTo(57.207996, 35.911003, 57.943996, 35.793003, 58.247997, 35.709);
	    shape78.lineTo(62.053997, 35.477);
	    shape78.lineTo(62.053997, 40.239002);
	    shape78.lineTo(59.902996, 40.239002);
	    shape78.curveTo(55.096996, 40.231003, 51.912994, 43.550003, 50.343994, 44.74);
	    shape78.curveTo(48.770996, 45.932003, 47.982994, 48.587, 47.993996, 52.718002);
	    shape78.curveTo(47.981995, 61.036003, 47.724995, 66.288, 47.221996, 68.473);
	    shape78.curveTo(46.392998, 71.871, 44.970997, 74.493, 42.964996, 76.33);
	    shape78.curveTo(40.961998, 78.178, 40.495995, 79.806, 36.195995, 81.233);
	    shape78.curveTo(41.273994, 82.698, 42.263996, 84.922005, 44.553993, 87.925);
	    shape78.curveTo(46.846992, 90.929, 47.981995, 95.840004, 47.992992, 102.66901);
	    shape78.curveTo(47.98099, 108.854004, 48.07099, 112.536, 48.25999, 113.716);
	    shape78.curveTo(48.631992, 115.866005, 49.569992, 117.378006, 51.07299, 118.234);
	    shape78.curveTo(52.57099, 119.089005, 55.51199, 122.248, 59.90099, 122.248);
	    shape78.lineTo(62.05099, 122.248);
	    shape78.lineTo(62.05099, 127.0);
	    shape78.lineTo(58.220993, 126.766);
	    shape78.curveTo(57.990993, 126.651, 57.13999, 126.721, 55.745995, 126.235);
	    shape78.curveTo(52.784996, 125.506004, 50.346992, 124.325, 48.396996, 122.689);
	    shape78.curveTo(46.460995, 121.051, 45.196995, 118.982, 44.620995, 116.473);
	    shape78.curveTo(44.048996, 113.967, 43.738995, 109.857, 43.684994, 104.137);
	    shape78.curveTo(43.648994, 98.423004, 43.250996, 94.47, 42.508995, 92.28);
	    shape78.curveTo(41.770996, 90.095, 40.278996, 88.359, 38.040997, 87.091995);
	    shape78.curveTo(35.802998, 85.824, 36.503998, 85.15299, 32.944996, 85.090996);
	    shape78.lineTo(32.949, 77.331);
	    shape78.lineTo(32.949, 77.331);
	    shape78.closePath();
	    g.setPaint(color78);
	    g.setStroke(stroke78);
	    g.draw(shape78);
	    
	    g.setTransform(transformations29);
	    // Both brace groups are now closed; the button is drawn next, on top of the inner ends of
	    // both braces and of the lower-right wells.
	    g.setTransform(transformations27);
	
	    // green button
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations30 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations31 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    // The button centre (81.0244, 74.5469) equals the ellipse centre below: 48.477 + 65.096 /
	    // 2 = 81.025 and 41.999 + 65.096 / 2 = 74.547.
	    Point2D center9 = new Point2D.Double(81.02439880371094, 74.5468978881836);
	    Point2D focus9 = new Point2D.Double(81.02439880371094, 74.5468978881836); 
	    // The stops run to exactly 1.0 and the radius of 32.5474 equals the circle's radius, so
	    // the darkest green falls right on the rim. The second stop at 0.0019 almost repeats the
	    // first, so there is no visible step at the centre.
	    float[] dist9 = {0.000000f, 0.001900f, 0.213700f, 0.413900f, 0.597200f, 0.757600f, 0.877600f, 1.000000f};
	    Color[] colors9 = {new Color(216, 224, 40, 255), new Color(215, 224, 40, 255), new Color(168, 207, 58, 255), new Color(129, 195, 67, 255), new Color(97, 187, 71, 255), new Color(72, 183, 74, 255), new Color(61, 181, 74, 255), new Color(4, 105, 56, 255)};
	    RadialGradientPaint paint9 = new RadialGradientPaint(center9, 32.5474f, focus9, dist9, colors9, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	    // Outer green circle 65.096 across. It overlaps the right column of wells and part of both
	    // braces.
	    shape = new Ellipse2D.Double(48.47700119018555, 41.99899673461914, 65.09600067138672, 65.09600067138672);
	    g.setPaint(paint9);
	    g.fill(shape);
	    
	    g.setTransform(transformations31);
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations32 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    Point2D center10 = new Point2D.Double(81.02439880371094, 74.5468978881836);
	    Point2D focus10 = new Point2D.Double(81.02439880371094, 74.5468978881836); 
	    // The first stop is 0.0969, so within 0.0969 × 28.6733 ≈ 2.78 units of the centre NO_CYCLE
	    // holds the first colour solid.
	    float[] dist10 = {0.096900f, 0.187400f, 0.319900f, 0.478200f, 0.656500f, 0.849100f, 0.877600f};
	    // Alpha falls from 255 to 0 by stop 0.8776, about 25.16 units out, so this glow fades into
	    // the outer fill before reaching the smaller circle's edge at 28.67.
	    Color[] colors10 = {new Color(216, 224, 43, 255), new Color(208, 219, 46, 225), new Color(189, 207, 53, 182), new Color(158, 191, 60, 130), new Color(115, 172, 66, 72), new Color(37, 151, 71, 9), new Color(1, 149, 71, 0)};
	    RadialGradientPaint paint10 = new RadialGradientPaint(center10, 28.6733f, focus10, dist10, colors10, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	    // Inner glow circle, 57.346 across, centred on the same point as the outer circle: 52.351
	    // + 28.673 ≈ 81.024.
	    shape = new Ellipse2D.Double(52.35100173950195, 45.87399673461914, 57.34600067138672, 57.34600067138672);
	    g.setPaint(paint10);
	    g.fill(shape);
	    
	    g.setTransform(transformations32);
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations33 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    // Vertical highlight gradient from y 74.995 (transparent white) up to 47.629 (opaque
	    // white). The 0.4286 stop lies 0.4286 × 27.366 ≈ 11.73 above the start, so everything
	    // below y ≈ 63.27 stays fully transparent and the white builds only toward the top of the
	    // dome.
	    LinearGradientPaint paint11 = new LinearGradientPaint(new Point2D.Double(81.1708984375, 74.99510192871094), new Point2D.Double(81.1708984375, 47.62889862060547), new float[] {0.428600f, 1.000000f}, new Color[] {new Color(255, 255, 255, 0), new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	    GeneralPath shape2 = new GeneralPath();
	    // Dome covering the top half of the button, from x 56.033 to 106.311 with its top at y
	    // 47.628. Its flat lower edge dips to about y 76 through the long curve at the bottom.
	    shape2.moveTo(106.311, 64.769);
	    shape2.curveTo(106.311, 66.502, 105.934, 68.173996, 105.235, 69.748);
	    shape2.curveTo(102.104004, 76.787, 60.145, 76.736, 57.065002, 69.644005);
	    shape2.curveTo(56.393, 68.09901, 56.033, 66.462006, 56.033, 64.769005);
	    shape2.curveTo(56.033, 55.301003, 67.288, 47.628006, 81.173004, 47.628006);
	    shape2.curveTo(95.055, 47.628, 106.311, 55.301, 106.311, 64.769);
	    shape2.closePath();
	    g.setPaint(paint11);
	    g.fill(shape2);
	    
	    g.setTransform(transformations33);
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations34 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    // The gradient transform (−1, 0, 0, −1, −270.6201, 124.8398) maps (x, y) to (−x −
	    // 270.6201, 124.8398 − y). The start (−351.7915, 49.9404) therefore lands at (81.171,
	    // 74.899) and the end (−351.7915, 22.5723) at (81.171, 102.268). The shade grows from
	    // transparent near the button's middle to alpha 128 at its bottom edge.
	    LinearGradientPaint paint12 = new LinearGradientPaint(new Point2D.Double(-351.79150390625, 49.940399169921875), new Point2D.Double(-351.79150390625, 22.57229995727539), new float[] {0.428600f, 0.629100f, 0.832600f, 1.000000f}, new Color[] {new Color(61, 181, 74, 0), new Color(39, 162, 73, 45), new Color(17, 152, 72, 90), new Color(1, 149, 71, 128)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.000000f, 0.000000f, 0.000000f, -1.000000f, -270.6201f, 124.8398f));
	    GeneralPath shape3 = new GeneralPath();
	    // Lower shade dome, the counterpart of the highlight: from x 56.032 to 106.31, reaching
	    // down to y 102.268, the same height the transformed gradient ends at.
	    shape3.moveTo(56.032, 85.127);
	    shape3.curveTo(56.032, 83.395, 56.409, 81.723, 57.109, 80.145);
	    shape3.curveTo(60.24, 73.107994, 102.199005, 73.160995, 105.279, 80.25);
	    shape3.curveTo(105.951, 81.795, 106.31, 83.434, 106.31, 85.127);
	    shape3.curveTo(106.31, 94.594, 95.056, 102.268, 81.171, 102.268);
	    shape3.curveTo(67.285995, 102.268, 56.032, 94.594, 56.032, 85.127);
	    shape3.closePath();
	    g.setPaint(paint12);
	    g.fill(shape3);
	    
	    g.setTransform(transformations34);
	
	    // arrow
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations35 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations36 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations37 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    // White arrow body drawn before its black outline.
	    Color color13 = new Color(255, 255, 255, 255);
	    GeneralPath shape4 = new GeneralPath();
	    // Arrowhead: a triangle across y 79.938 from x 84.699 to 109.16 with its tip at (96.93,
	    // 96.686), pointing down. The curved shaft leaves the head's left side and arcs up and
	    // over to a tail near (54.97, 77.2).
	    shape4.moveTo(84.699, 79.938);
	    shape4.lineTo(90.55299, 79.938);
	    shape4.curveTo(90.30899, 71.512, 87.343994, 61.839005, 75.023994, 61.839005);
	    shape4.curveTo(67.246994, 61.839005, 60.072994, 66.387, 56.749992, 73.428);
	    shape4.lineTo(54.965992, 77.205);
	    shape4.lineTo(55.407993, 73.051);
	    shape4.curveTo(56.711994, 60.791, 67.00399, 51.546005, 79.34599, 51.546005);
	    shape4.curveTo(92.62299, 51.546005, 103.424995, 62.348007, 103.424995, 75.62401);
	    shape4.curveTo(103.424995, 76.337006, 103.509995, 77.06501, 103.591995, 77.77201);
	    shape4.curveTo(103.673996, 78.48101, 103.757996, 79.210014, 103.759995, 79.93801);
	    shape4.lineTo(109.159996, 79.93801);
	    shape4.lineTo(96.93, 96.686);
	    shape4.lineTo(84.699, 79.938);
	    shape4.closePath();
	    g.setPaint(color13);
	    g.fill(shape4);
	    
	    g.setTransform(transformations37);
	
	    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.000000f * effectAlpha));
	    AffineTransform transformations38 = g.getTransform();
	    g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
	
	    // The black outline is filled as one shape with two contours, not stroked, so its width is
	    // fixed in source units and scales with the icon.
	    Color color17 = new Color(1, 1, 1, 255);
	    GeneralPath shape5 = new GeneralPath();
	    // Inner contour, about 0.7 inside the white arrow's edge (top at y 52.252 against the
	    // white 51.546, tip at 95.486 against 96.686). It runs clockwise on screen: top, right,
	    // head, then back over the left.
	    shape5.moveTo(79.346, 52.252);
	    shape5.curveTo(92.254, 52.252, 102.719, 62.716, 102.719, 75.623);
	    shape5.curveTo(102.719, 77.348, 103.172005, 79.025, 103.026, 80.644);
	    shape5.lineTo(107.770004, 80.644);
	    shape5.lineTo(96.93, 95.486);
	    shape5.lineTo(86.09, 80.645);
	    shape5.lineTo(91.273994, 80.645);
	    shape5.curveTo(91.145, 69.34, 86.412994, 61.131996, 75.023994, 61.131996);
	    shape5.curveTo(66.66699, 61.131996, 59.455994, 66.037994, 56.109993, 73.126);
	    shape5.curveTo(57.358, 61.392, 67.283, 52.252, 79.346, 52.252);
	    // Outer contour, about 0.7 outside the white edge (top at 50.839, tip at 97.883). It runs
	    // the opposite way, top then left then head then right. Under the default non-zero winding
	    // rule the opposite directions cancel inside the inner contour, leaving a band about 1.41
	    // wide centred on the white edge.
	    shape5.moveTo(79.346, 50.839);
	    shape5.curveTo(66.641, 50.839, 56.047, 60.356003, 54.705, 72.976);
	    shape5.lineTo(53.821003, 81.284996);
	    shape5.lineTo(57.388004, 73.728);
	    shape5.curveTo(60.595005, 66.935, 67.518005, 62.544, 75.024, 62.544);
	    shape5.curveTo(86.426, 62.544, 89.433, 71.302, 89.818, 79.229996);
	    shape5.lineTo(86.09, 79.229996);
	    shape5.lineTo(83.309, 79.229996);
	    shape5.lineTo(84.95, 81.478);
	    shape5.lineTo(95.78999, 96.32);
	    shape5.lineTo(96.93099, 97.883);
	    shape5.lineTo(98.07299, 96.32);
	    shape5.lineTo(108.91199, 81.476);
	    shape5.lineTo(110.552986, 79.229996);
	    shape5.lineTo(107.77199, 79.229996);
	    shape5.lineTo(104.44599, 79.229996);
	    shape5.curveTo(104.41499, 78.70899, 104.35399, 78.19499, 104.29599, 77.688995);
	    shape5.curveTo(104.21299, 76.97199, 104.13399, 76.294, 104.13399, 75.62299);
	    shape5.curveTo(104.131, 61.958, 93.013, 50.839, 79.346, 50.839);
	    shape5.lineTo(79.346, 50.839);
	    shape5.closePath();
	    g.setPaint(color17);
	    g.fill(shape5);
	    
	    // These restores close the arrow groups, the button group and the remaining outer groups
	    // in reverse order of creation.
	    g.setTransform(transformations38);
	    g.setTransform(transformations36);
	    g.setTransform(transformations35);
	    g.setTransform(transformations30);
	    g.setTransform(transformations2);
	    g.setTransform(transformations1);
	    g.setTransform(transformations0);
	    // Restores the transform saved on entry; the composite set for the last group remains on
	    // g.
	    g.setTransform(transformations);
	    
	}
	

	
	/**
	 * Left edge of the source box. paintIcon translates by its negative, so source x = 1 lands on
	 * the icon's x.
	 */
	public static  int  getOrigX() { return 1; }

	
	/**
	 * Top edge of the source box, used the same way for y.
	 */
	public static  int  getOrigY() { return 1; }
	
	
	/**
	 * Source width. paintIcon divides the target width by it to get the horizontal scale.
	 */
	public static  int  getOrigWidth() { return 128; }
	
	
	/**
	 * Source height, one less than the width. Square targets are therefore limited by the width
	 * ratio, as the paintIcon example below shows.
	 */
	public static  int  getOrigHeight() { return 127; }

	

	/**
	 * Target size in pixels, read by getIconWidth, getIconHeight and paintIcon. The constructor
	 * starts it at the source size and setDimension changes it.
	 */
	int width;
	int height;
	
	/**
	 * With no setDimension call the icon reports 128 × 127 and paints at scale 1.
	 */
	public pe_wells_to_workspace() {
		width = (int) getOrigWidth();
		height = (int) getOrigHeight();
	}
	
    /**
     * Returns the stored height, so layout sees whatever setDimension last set rather than the
     * drawing's real extent.
     */
    public int getIconHeight() 		{ return height; 	}

    public int getIconWidth() 		{ return width; 	}

    /**
     * Copies both sides from the Dimension; a null argument throws NullPointerException when width
     * is read. The new size takes effect on the next paintIcon call.
     */
    public void setDimension(Dimension newDimension) {
		width = newDimension.width;
		height = newDimension.height;
	}

    /**
     * Scales the source box to fit inside width × height with its aspect ratio kept, places it
     * with its origin at (x, y) and draws it.
     */
    public void paintIcon(Component c, Graphics graphics, int x, int y) {
		// Drawing happens on a copy made with create(), so the rendering hint, transform,
		// composite, paint and stroke changes made here and in paint never reach the caller's
		// Graphics. The cast requires the copy to be a Graphics2D.
		Graphics2D g = (Graphics2D) graphics.create();
		// Antialiasing smooths the circles, braces and arrow curves, which would otherwise look
		// jagged at small sizes.
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Order matters: the offset comes first so it is applied in device pixels and is not
		// scaled.
		g.translate(x, y);     
	    double coef1 = (double) width / (double) getOrigWidth();
	    double coef2 = (double) height / (double) getOrigHeight();
	    // The smaller ratio wins so the whole picture fits. For 32 × 32, coef1 = 0.25 and coef2 ≈
	    // 0.252, so coef = 0.25: the drawing becomes 32 wide and 127 × 0.25 = 31.75 tall, leaving
	    // a quarter pixel unused at the bottom. A zero width or height gives coef 0, and nothing
	    // visible is drawn.
	    double coef = Math.min(coef1, coef2);
	    g.scale(coef, coef);
	    // Moves the source origin (1, 1) onto (x, y). With coef 0.25, source point (129, 128)
	    // lands at (x + 32, y + 31.75).
	    g.translate(-getOrigX(), -getOrigY());
		paint(g);
		// Releases the copy and everything set on it; the caller's Graphics is unchanged.
		g.dispose();
	}
}
