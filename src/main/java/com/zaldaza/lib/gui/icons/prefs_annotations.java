/*
 * Draws one fixed vector picture with Java2D and offers it as a Flamingo ResizableIcon that can be
 * painted at any requested size. The static paint method fills and strokes hard-coded paths in a
 * native coordinate space whose box is 112 by 127 units starting at (11, 2). Each layer sits in a
 * block that saves the transform, concatenates a local one, draws, and restores it. paintIcon
 * scales that space to the width and height last given to setDimension, keeping the aspect ratio,
 * and hands a disposable Graphics2D copy to paint. Layers paint in source order, so later shapes
 * cover earlier ones.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds only the requested display size. All drawing data is inline in the static paint method, so
 * every instance draws the same picture and differs only in how far it is scaled.
 */
public class prefs_annotations implements ResizableIcon {
	/**
	 * Requested width in pixels. It starts at the native width of 112, so a fresh icon paints at
	 * scale 1.0. setDimension overwrites it and paintIcon divides it by the native width to get
	 * the horizontal scale.
	 */
	int width = getOrigWidth();
	/**
	 * Requested height, starting at the native 127. Together with width it decides one uniform
	 * scale, so the two values need not keep the 112:127 ratio.
	 */
	int height = getOrigHeight();
	/**
	 * Static and stateless: draws into whatever transform g2 already carries, in native units, so
	 * a caller other than paintIcon must scale and translate first. On return the transform is the
	 * one found on entry. The composite, paint and stroke keep the values set by the last layers:
	 * 0.3 opacity, white, and the 2.5127-wide stroke.
	 */
	public static void paint(Graphics2D g2) {
		
	    Object origAlpha = null;
	    Object origComposite = null;
	    Object origStroke = null;
		// inherit the alpha of an incoming SRC_OVER composite
		float __alpha = 1f;
		// Reads the caller's composite once so the whole picture can be faded as a unit. Only an
		// AlphaComposite with the SRC_OVER rule passes its alpha on. Any other class or rule
		// leaves __alpha at 1, and the first block below then replaces the caller's composite with
		// SRC_OVER anyway.
		Composite comp = g2.getComposite();
		if (comp instanceof AlphaComposite) {
			AlphaComposite alphaComp = (AlphaComposite)comp;
			// Example: a caller that set SRC_OVER at 0.5 gets every opaque layer drawn at 0.5 and
			// the white overlay at 0.3 × 0.5 = 0.15.
			if (alphaComp.getRule() == AlphaComposite.SRC_OVER) {
				__alpha = alphaComp.getAlpha();
			}
		}
		
		// getTransform returns a copy, so this snapshot is unaffected by later transform calls.
		// The final setTransform(defaultAt) returns g2 to exactly this matrix, independent of the
		// nested saves and restores.
		AffineTransform defaultAt = g2.getTransform();
		
		{
			// Every block follows the same steps: remember the current transform, set the layer's
			// composite, concatenate a local matrix, draw children, then assign the remembered
			// matrix back. Restoring by assignment rather than by inverting the local matrix stays
			// exact even for the flip and rotation blocks.
			AffineTransform origXform1 = g2.getTransform();
			// Identity matrix. A -0.0 translation equals 0.0, so this outermost block moves
			// nothing; it only opens the save/restore frame and sets the composite.
			AffineTransform trans1 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f); 
			// setComposite replaces the previous composite rather than multiplying into it, so a
			// block's opacity never compounds with its parent's. Each block gives its absolute
			// opacity as a factor of __alpha, and 1.0f means the caller's full alpha.
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
			// transform() post-multiplies. The local matrix acts on shape coordinates before
			// everything already on g2, so the innermost matrix is applied to the points first.
			g2.transform(trans1);
			
			{
				AffineTransform origXform2 = g2.getTransform();
				// Identity level grouping the frame, the panel content, the large black figure,
				// its highlights and the upper right figure. All of them are undone together at
				// origXform2.
				AffineTransform trans2 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
				g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
				g2.transform(trans2);
				
				{
					AffineTransform origXform3 = g2.getTransform();
					// Identity group holding the frame, the panel rectangle, the three top tiles
					// with their marks, and the small triangle below the panel.
					AffineTransform trans3 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
					g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
					g2.transform(trans3);
					
					{
						AffineTransform origXform4 = g2.getTransform();
						// Group for the frame only. Its children add the flip and the shift, so
						// restoring origXform4 at its end removes both before the panel rectangle
						// is drawn.
						AffineTransform trans4 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						g2.transform(trans4);
						
						{
							// the frame is drawn flipped vertically
							AffineTransform origXform5 = g2.getTransform();
							// Scale (1, -1) changes the sign of y. Combined with the next block's
							// shift, it maps a path's y to 96 - y on the page.
							AffineTransform trans5 = new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f); 
							g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
							g2.transform(trans5);
							
							{
								AffineTransform origXform6 = g2.getTransform();
								// Translates by -96 inside the flipped space. Because it reaches
								// the points before the flip, a point (x, y) ends at (x, 96 - y):
								// the frame path's y = -31.314 lands at 127.314 and y = 94.203 at
								// 1.797.
								AffineTransform trans6 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, -96.0f); 
								g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
								g2.transform(trans6);
								
								{
									AffineTransform origXform7 = g2.getTransform();
									AffineTransform trans7 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
									g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
									g2.transform(trans7);
									
									{
										// Identity levels; the transform stays flip-and-shift for
										// the panel and its border.
										AffineTransform origXform8 = g2.getTransform();
										AffineTransform trans8 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
										g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
										g2.transform(trans8);
										
										{
											AffineTransform origXform9 = g2.getTransform();
											AffineTransform trans9 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
											g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
											g2.transform(trans9);
											
											{
												// Panel behind the border: a rectangle from x 10.929
												// to 120.58 with each corner cut by a 0.686-unit
												// diagonal. After the flip its sides run from y
												// 1.797 to 127.314.
												Shape shape1 = new GeneralPath();
												((GeneralPath) shape1).moveTo(11.615f, -31.314f);
												((GeneralPath) shape1).lineTo(10.929f, -30.629f);
												((GeneralPath) shape1).lineTo(10.929f, 93.517f);
												((GeneralPath) shape1).lineTo(11.615f, 94.203f);
												((GeneralPath) shape1).lineTo(119.893f, 94.203f);
												((GeneralPath) shape1).lineTo(120.58f, 93.517f);
												((GeneralPath) shape1).lineTo(120.58f, -30.629f);
												((GeneralPath) shape1).lineTo(119.893f, -31.314f);
												((GeneralPath) shape1).closePath();
												// The gradient transform shifts the defining points
												// by (-426, 2604). Start (436.93, -2572.56) becomes
												// (10.93, 31.44) and end (546.58, -2572.56) becomes
												// (120.58, 31.44). The ramp therefore runs
												// horizontally across exactly the panel's x range
												// and is constant along y, which the flip leaves
												// unchanged.
												LinearGradientPaint patt1 = new LinearGradientPaint(
														new Point2D.Double(436.9297f, -2572.5557f),
														new Point2D.Double(546.5801f, -2572.5557f), 
														new float[] {0.0f,0.0147f,0.0325f,0.0508f,0.0698f,0.0895f,0.1105f,0.1350f,0.1490f,0.1918f,0.2377f,0.2869f,0.3412f,0.4042f,0.4969f,0.6091f,0.6779f,0.7350f,0.7858f,0.8322f,0.8750f,0.8957f,1.0f }, 
														new Color[] {new Color(11,19,59,255), new Color(17,54,97,255), new Color(24,89,136,255), new Color(29,119,168,255), new Color(34,141,193,255), new Color(37,157,211,255), new Color(38,167,222,255), new Color(39,170,225,255), new Color(52,175,227,255), new Color(86,190,234,255), new Color(113,201,240,255), new Color(135,211,244,255), new Color(150,217,247,255), new Color(159,221,248,255), new Color(162,222,249,255), new Color(159,221,248,255), new Color(151,217,247,255), new Color(137,211,244,255), new Color(116,203,240,255), new Color(90,191,235,255), new Color(58,178,229,255), new Color(39,170,225,255), new Color(0,9,60,255) }, 
														MultipleGradientPaint.CycleMethod.NO_CYCLE, 
														MultipleGradientPaint.ColorSpaceType.SRGB,
														new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -426.0f, 2604.0f));
												// The 23 fractions and 23 colors must stay paired
												// and strictly increasing, or the constructor above
												// throws IllegalArgumentException when the icon
												// paints. The lightest stop, at 0.4969, lands near x
												// = 10.93 + 0.4969 × 109.65 ≈ 65.4, just left of the
												// panel's centre at 65.75.
												g2.setPaint(patt1);
												// With stops at exactly 0 and 1 and the ramp
												// matching the panel's width, every filled pixel
												// maps to a fraction inside [0, 1], so NO_CYCLE
												// never needs to pad.
												g2.fill(shape1);
											}
											
											// Returns to the flip-and-shift matrix so the border
											// block below starts from the same space as the panel.
											g2.setTransform(origXform9);
										}
										{
											AffineTransform origXform10 = g2.getTransform();
											AffineTransform trans10 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
											g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
											g2.transform(trans10);
											
											{
												Paint fillPaint1 = new Color(0,0,0,255);
												// Border ring. The first subpath traces the inner
												// rectangle (x 11.615 to 119.893, y -30.629 to
												// 93.517) in one direction, and the second traces
												// the chamfered outer edge the opposite way. Under
												// GeneralPath's default non-zero winding rule the
												// inside becomes a hole, and only a band about 1.37
												// units wide is filled. Reversing either subpath
												// would fill the whole panel black.
												Shape shape2 = new GeneralPath();
												((GeneralPath) shape2).moveTo(119.893f, 93.517f);
												((GeneralPath) shape2).lineTo(119.893f, -30.629f);
												((GeneralPath) shape2).lineTo(11.615f, -30.629f);
												((GeneralPath) shape2).lineTo(11.615f, 93.517f);
												((GeneralPath) shape2).lineTo(119.893f, 93.517f);
												((GeneralPath) shape2).moveTo(119.893f, 94.889f);
												((GeneralPath) shape2).lineTo(11.615f, 94.889f);
												((GeneralPath) shape2).lineTo(10.244f, 93.517f);
												((GeneralPath) shape2).lineTo(10.244f, -30.629f);
												((GeneralPath) shape2).lineTo(11.615f, -32.0f);
												((GeneralPath) shape2).lineTo(119.89f, -32.0f);
												((GeneralPath) shape2).lineTo(121.263f, -30.629f);
												((GeneralPath) shape2).lineTo(121.263f, 93.517f);
												((GeneralPath) shape2).lineTo(119.893f, 94.889f);
												((GeneralPath) shape2).lineTo(119.893f, 94.889f);
												((GeneralPath) shape2).closePath();
												g2.setPaint(fillPaint1);;
												// Filled after the panel, so the black band covers
												// the panel's outermost edge.
												g2.fill(shape2);
											}
											
											g2.setTransform(origXform10);
										}
										
										g2.setTransform(origXform8);
									}
									
									g2.setTransform(origXform7);
								}
								{
									AffineTransform origXform11 = g2.getTransform();
									AffineTransform trans11 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
									g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
									g2.transform(trans11);
									g2.setTransform(origXform11);
								}
								// Restoring origXform6 and then origXform5 removes the -96 shift
								// and then the flip, the reverse of the order in which they were
								// applied.
								g2.setTransform(origXform6);
							}
							g2.setTransform(origXform5);
						}
						
						// Back to the unflipped matrix. Everything from here to the end of the
						// group is in plain native coordinates with y growing downward.
						g2.setTransform(origXform4);
					}
					{
						AffineTransform origXform12 = g2.getTransform();
						// Identity group for the panel rectangle. It is restored before the tiles,
						// so they draw from the same matrix.
						AffineTransform trans12 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						g2.transform(trans12);
						{
							AffineTransform origXform13 = g2.getTransform();
							AffineTransform trans13 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
							g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
							g2.transform(trans13);
							{
								Paint fillPaint2 = new Color(185,229,251,255);
								// Panel rectangle from (17.23, 25.646) to (112.167, 112.996) in
								// unflipped space, inside the frame. It is filled first so the
								// outline drawn next covers its edge.
								Rectangle2D.Double rectangle1 = new Rectangle2D.Double(17.23f, 25.646f, 94.937f, 87.35f);
								g2.setPaint(fillPaint2);;
								g2.fill(rectangle1);
							}
							{
								Paint strokePaint1 = new Color(0,0,0,255);
								// Width 2.5127, cap 0 and join 0 (BasicStroke.CAP_BUTT and
								// JOIN_MITER), miter limit 10. The line is centred on the edge, so
								// about 1.26 units fall inside the fill and 1.26 outside, and the
								// corners stay sharp.
								Stroke strokeStroke1 = new BasicStroke(2.5127f, 0, 0, 10.0f);
								// Same bounds as rectangle1. Changing one without the other would
								// leave a gap or an uncovered strip between fill and outline.
								Rectangle2D.Double rectangle2 = new Rectangle2D.Double(17.23f, 25.646f, 94.937f, 87.35f);
								g2.setPaint(strokePaint1);
								// This stroke stays on g2 for every later call. The rest of paint
								// only fills, and fill ignores the stroke.
								g2.setStroke(strokeStroke1);
								g2.draw(rectangle2);
							}
							
							g2.setTransform(origXform13);
						}
						
						g2.setTransform(origXform12);
					}
					{
						AffineTransform origXform14 = g2.getTransform();
						// First of three tiles along the top. Each tile has three layers: a light
						// fill, a dark ring, and a thin black ring. The tiles repeat nearly the
						// same paths shifted right by about 20.4 units each, with left edges at
						// 14.956, 35.351 and 55.761.
						AffineTransform trans14 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						g2.transform(trans14);
						{
							AffineTransform origXform15 = g2.getTransform();
							AffineTransform trans15 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
							g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
							g2.transform(trans15);
							{
								AffineTransform origXform16 = g2.getTransform();
								AffineTransform trans16 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
								g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
								g2.transform(trans16);
								{
									Paint fillPaint3 = new Color(207,237,252,255);
									// Rounded rectangle from x 14.956 to 29.557 and y 6.265 to
									// 22.282. Each corner is one cubic curve spanning about 2
									// units along each side.
									Shape shape3 = new GeneralPath();
									((GeneralPath) shape3).moveTo(16.955f, 22.282f);
									((GeneralPath) shape3).curveTo(15.853f, 22.282f, 14.956f, 21.386f, 14.956f, 20.282999f);
									((GeneralPath) shape3).lineTo(14.956f, 8.263f);
									((GeneralPath) shape3).curveTo(14.956f, 7.1609993f, 15.852f, 6.2649994f, 16.955f, 6.2649994f);
									((GeneralPath) shape3).lineTo(27.559f, 6.2649994f);
									((GeneralPath) shape3).curveTo(28.661f, 6.2649994f, 29.557f, 7.1609993f, 29.557f, 8.263f);
									((GeneralPath) shape3).lineTo(29.557f, 20.283f);
									((GeneralPath) shape3).curveTo(29.557f, 21.385f, 28.661f, 22.282001f, 27.559f, 22.282001f);
									((GeneralPath) shape3).lineTo(16.955f, 22.282001f);
									((GeneralPath) shape3).closePath();
									g2.setPaint(fillPaint3);;
									g2.fill(shape3);
								}
								
								g2.setTransform(origXform16);
							}
							{
								AffineTransform origXform17 = g2.getTransform();
								AffineTransform trans17 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
								g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
								g2.transform(trans17);
								{
									Paint fillPaint4 = new Color(35,31,32,255);
									// Ring from two subpaths: an inner rounded rectangle (x 15.454
									// to 29.059) and an outer one (x 14.458 to 30.055) traced in
									// opposite directions. Non-zero winding fills only the band of
									// about 1 unit between them, so the light fill stays visible
									// inside.
									Shape shape4 = new GeneralPath();
									((GeneralPath) shape4).moveTo(27.559f, 6.764f);
									((GeneralPath) shape4).curveTo(28.387f, 6.764f, 29.059f, 7.436f, 29.059f, 8.264f);
									((GeneralPath) shape4).lineTo(29.059f, 20.284f);
									((GeneralPath) shape4).curveTo(29.059f, 21.114f, 28.387f, 21.785f, 27.559f, 21.785f);
									((GeneralPath) shape4).lineTo(16.955f, 21.785f);
									((GeneralPath) shape4).curveTo(16.125f, 21.785f, 15.4539995f, 21.114f, 15.4539995f, 20.284f);
									((GeneralPath) shape4).lineTo(15.4539995f, 8.264f);
									((GeneralPath) shape4).curveTo(15.4539995f, 7.436f, 16.125f, 6.764f, 16.955f, 6.764f);
									((GeneralPath) shape4).lineTo(27.559f, 6.764f);
									((GeneralPath) shape4).moveTo(27.559f, 5.77f);
									((GeneralPath) shape4).lineTo(16.955f, 5.77f);
									((GeneralPath) shape4).curveTo(15.5789995f, 5.77f, 14.458f, 6.89f, 14.458f, 8.266f);
									((GeneralPath) shape4).lineTo(14.458f, 20.286f);
									((GeneralPath) shape4).curveTo(14.458f, 21.661999f, 15.578f, 22.782999f, 16.955f, 22.782999f);
									((GeneralPath) shape4).lineTo(27.559f, 22.782999f);
									((GeneralPath) shape4).curveTo(28.935f, 22.782999f, 30.055f, 21.662998f, 30.055f, 20.286f);
									((GeneralPath) shape4).lineTo(30.055f, 8.265f);
									((GeneralPath) shape4).curveTo(30.055f, 6.888f, 28.935f, 5.77f, 27.559f, 5.77f);
									((GeneralPath) shape4).lineTo(27.559f, 5.77f);
									((GeneralPath) shape4).closePath();
									g2.setPaint(fillPaint4);;
									// Drawn over shape3, whose edge at 14.956 lies inside this
									// band, so the light fill shows only within the ring.
									g2.fill(shape4);
								}
								
								g2.setTransform(origXform17);
							}
							
							g2.setTransform(origXform15);
						}
						{
							AffineTransform origXform18 = g2.getTransform();
							AffineTransform trans18 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
							g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
							g2.transform(trans18);
							{
								Paint fillPaint5 = new Color(0,0,0,255);
								// Thin black ring between an outer path (x 15.393 to 29.12) and an
								// inner one (x 15.514 to 28.998) traced in opposite directions.
								// The band is only about 0.12 units wide and lies along the inner
								// edge of the dark ring.
								Shape shape5 = new GeneralPath();
								((GeneralPath) shape5).moveTo(27.559f, 21.845f);
								((GeneralPath) shape5).lineTo(16.955f, 21.845f);
								((GeneralPath) shape5).curveTo(16.094f, 21.845f, 15.393f, 21.144999f, 15.393f, 20.282999f);
								((GeneralPath) shape5).lineTo(15.393f, 8.263f);
								((GeneralPath) shape5).curveTo(15.393f, 7.4029994f, 16.094f, 6.7019997f, 16.955f, 6.7019997f);
								((GeneralPath) shape5).lineTo(27.559f, 6.7019997f);
								((GeneralPath) shape5).curveTo(28.42f, 6.7019997f, 29.12f, 7.403f, 29.12f, 8.263f);
								((GeneralPath) shape5).lineTo(29.12f, 20.283f);
								((GeneralPath) shape5).curveTo(29.12f, 21.146f, 28.42f, 21.845f, 27.559f, 21.845f);
								((GeneralPath) shape5).closePath();
								((GeneralPath) shape5).moveTo(16.955f, 6.824f);
								((GeneralPath) shape5).curveTo(16.159f, 6.824f, 15.514f, 7.4709997f, 15.514f, 8.264f);
								((GeneralPath) shape5).lineTo(15.514f, 20.284f);
								((GeneralPath) shape5).curveTo(15.514f, 21.077f, 16.159f, 21.723f, 16.955f, 21.723f);
								((GeneralPath) shape5).lineTo(27.559f, 21.723f);
								((GeneralPath) shape5).curveTo(28.352f, 21.723f, 28.998f, 21.077f, 28.998f, 20.284f);
								((GeneralPath) shape5).lineTo(28.998f, 8.264f);
								((GeneralPath) shape5).curveTo(28.998f, 7.4709997f, 28.352f, 6.824f, 27.559f, 6.824f);
								((GeneralPath) shape5).lineTo(16.955f, 6.824f);
								((GeneralPath) shape5).closePath();
								g2.setPaint(fillPaint5);;
								g2.fill(shape5);
							}
							
							g2.setTransform(origXform18);
						}
						
						g2.setTransform(origXform14);
					}
					{
						AffineTransform origXform19 = g2.getTransform();
						AffineTransform trans19 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						// Second tile; its three layers must move together, because each sits
						// relative to the others exactly as in the first tile.
						g2.transform(trans19);
						{
							AffineTransform origXform20 = g2.getTransform();
							AffineTransform trans20 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
							g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
							g2.transform(trans20);
							{
								AffineTransform origXform21 = g2.getTransform();
								AffineTransform trans21 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
								g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
								g2.transform(trans21);
								{
									Paint fillPaint6 = new Color(207,237,252,255);
									// Same rounded rectangle as shape3 moved right by 20.395, from
									// x 14.956 to 35.351.
									Shape shape6 = new GeneralPath();
									((GeneralPath) shape6).moveTo(37.351f, 22.282f);
									((GeneralPath) shape6).curveTo(36.248f, 22.282f, 35.351f, 21.386f, 35.351f, 20.282999f);
									((GeneralPath) shape6).lineTo(35.351f, 8.263f);
									((GeneralPath) shape6).curveTo(35.351f, 7.1609993f, 36.248f, 6.2649994f, 37.351f, 6.2649994f);
									((GeneralPath) shape6).lineTo(47.955f, 6.2649994f);
									((GeneralPath) shape6).curveTo(49.056004f, 6.2649994f, 49.952003f, 7.1609993f, 49.952003f, 8.263f);
									((GeneralPath) shape6).lineTo(49.952003f, 20.283f);
									((GeneralPath) shape6).curveTo(49.952003f, 21.385f, 49.056004f, 22.282001f, 47.955f, 22.282001f);
									((GeneralPath) shape6).lineTo(37.351f, 22.282001f);
									((GeneralPath) shape6).closePath();
									g2.setPaint(fillPaint6);;
									g2.fill(shape6);
								}
								
								g2.setTransform(origXform21);
							}
							{
								AffineTransform origXform22 = g2.getTransform();
								AffineTransform trans22 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
								g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
								g2.transform(trans22);
								{
									Paint fillPaint7 = new Color(35,31,32,255);
									// Dark ring of the second tile, spanning 34.853 to 35.849 on
									// its left side, as in the first tile.
									Shape shape7 = new GeneralPath();
									((GeneralPath) shape7).moveTo(47.955f, 6.764f);
									((GeneralPath) shape7).curveTo(48.783f, 6.764f, 49.454002f, 7.436f, 49.454002f, 8.264f);
									((GeneralPath) shape7).lineTo(49.454002f, 20.284f);
									((GeneralPath) shape7).curveTo(49.454002f, 21.114f, 48.783f, 21.785f, 47.955f, 21.785f);
									((GeneralPath) shape7).lineTo(37.351f, 21.785f);
									((GeneralPath) shape7).curveTo(36.52f, 21.785f, 35.849003f, 21.114f, 35.849003f, 20.284f);
									((GeneralPath) shape7).lineTo(35.849003f, 8.264f);
									((GeneralPath) shape7).curveTo(35.849003f, 7.436f, 36.520004f, 6.764f, 37.351f, 6.764f);
									((GeneralPath) shape7).lineTo(47.955f, 6.764f);
									((GeneralPath) shape7).moveTo(47.955f, 5.77f);
									((GeneralPath) shape7).lineTo(37.351f, 5.77f);
									((GeneralPath) shape7).curveTo(35.974003f, 5.77f, 34.853f, 6.89f, 34.853f, 8.266f);
									((GeneralPath) shape7).lineTo(34.853f, 20.286f);
									((GeneralPath) shape7).curveTo(34.853f, 21.661999f, 35.974f, 22.782999f, 37.351f, 22.782999f);
									((GeneralPath) shape7).lineTo(47.955f, 22.782999f);
									((GeneralPath) shape7).curveTo(49.33f, 22.782999f, 50.45f, 21.662998f, 50.45f, 20.286f);
									((GeneralPath) shape7).lineTo(50.45f, 8.265f);
									((GeneralPath) shape7).curveTo(50.449f, 6.888f, 49.33f, 5.77f, 47.955f, 5.77f);
									((GeneralPath) shape7).lineTo(47.955f, 5.77f);
									((GeneralPath) shape7).closePath();
									g2.setPaint(fillPaint7);;
									g2.fill(shape7);
								}
								
								g2.setTransform(origXform22);
							}
							
							g2.setTransform(origXform20);
						}
						{
							AffineTransform origXform23 = g2.getTransform();
							AffineTransform trans23 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
							g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
							g2.transform(trans23);
							{
								Paint fillPaint8 = new Color(0,0,0,255);
								// Thin black ring of the second tile, about 0.12 units wide along
								// the inner edge of its dark ring.
								Shape shape8 = new GeneralPath();
								((GeneralPath) shape8).moveTo(47.955f, 21.845f);
								((GeneralPath) shape8).lineTo(37.351f, 21.845f);
								((GeneralPath) shape8).curveTo(36.489002f, 21.845f, 35.788002f, 21.144999f, 35.788002f, 20.282999f);
								((GeneralPath) shape8).lineTo(35.788002f, 8.263f);
								((GeneralPath) shape8).curveTo(35.788002f, 7.4029994f, 36.49f, 6.7019997f, 37.351f, 6.7019997f);
								((GeneralPath) shape8).lineTo(47.955f, 6.7019997f);
								((GeneralPath) shape8).curveTo(48.815002f, 6.7019997f, 49.516003f, 7.403f, 49.516003f, 8.263f);
								((GeneralPath) shape8).lineTo(49.516003f, 20.283f);
								((GeneralPath) shape8).curveTo(49.516f, 21.146f, 48.814f, 21.845f, 47.955f, 21.845f);
								((GeneralPath) shape8).closePath();
								((GeneralPath) shape8).moveTo(37.351f, 6.824f);
								((GeneralPath) shape8).curveTo(36.558002f, 6.824f, 35.910004f, 7.4709997f, 35.910004f, 8.264f);
								((GeneralPath) shape8).lineTo(35.910004f, 20.284f);
								((GeneralPath) shape8).curveTo(35.910004f, 21.077f, 36.557003f, 21.723f, 37.351006f, 21.723f);
								((GeneralPath) shape8).lineTo(47.955006f, 21.723f);
								((GeneralPath) shape8).curveTo(48.748005f, 21.723f, 49.394005f, 21.077f, 49.394005f, 20.284f);
								((GeneralPath) shape8).lineTo(49.394005f, 8.264f);
								((GeneralPath) shape8).curveTo(49.394005f, 7.4709997f, 48.748005f, 6.824f, 47.955006f, 6.824f);
								((GeneralPath) shape8).lineTo(37.351f, 6.824f);
								((GeneralPath) shape8).closePath();
								g2.setPaint(fillPaint8);;
								g2.fill(shape8);
							}
							
							g2.setTransform(origXform23);
						}
						
						g2.setTransform(origXform19);
					}
					{
						AffineTransform origXform24 = g2.getTransform();
						AffineTransform trans24 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						// Third tile, shifted about 20.41 from the second.
						g2.transform(trans24);
						{
							AffineTransform origXform25 = g2.getTransform();
							AffineTransform trans25 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
							g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
							g2.transform(trans25);
							{
								AffineTransform origXform26 = g2.getTransform();
								AffineTransform trans26 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
								g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
								g2.transform(trans26);
								{
									Paint fillPaint9 = new Color(207,237,252,255);
									// Light fill of the third tile, from x 55.761 to 70.359.
									Shape shape9 = new GeneralPath();
									((GeneralPath) shape9).moveTo(57.758f, 22.282f);
									((GeneralPath) shape9).curveTo(56.656998f, 22.282f, 55.760998f, 21.386f, 55.760998f, 20.282999f);
									((GeneralPath) shape9).lineTo(55.760998f, 8.263f);
									((GeneralPath) shape9).curveTo(55.760998f, 7.1609993f, 56.656998f, 6.2649994f, 57.758f, 6.2649994f);
									((GeneralPath) shape9).lineTo(68.363f, 6.2649994f);
									((GeneralPath) shape9).curveTo(69.465f, 6.2649994f, 70.359f, 7.1609993f, 70.359f, 8.263f);
									((GeneralPath) shape9).lineTo(70.359f, 20.283f);
									((GeneralPath) shape9).curveTo(70.359f, 21.385f, 69.463f, 22.282001f, 68.363f, 22.282001f);
									((GeneralPath) shape9).lineTo(57.758f, 22.282001f);
									((GeneralPath) shape9).closePath();
									g2.setPaint(fillPaint9);;
									g2.fill(shape9);
								}
								
								g2.setTransform(origXform26);
							}
							{
								AffineTransform origXform27 = g2.getTransform();
								AffineTransform trans27 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
								g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
								g2.transform(trans27);
								{
									Paint fillPaint10 = new Color(35,31,32,255);
									// Dark ring of the third tile, band from 55.263 to 56.258 on
									// the left.
									Shape shape10 = new GeneralPath();
									((GeneralPath) shape10).moveTo(68.363f, 6.764f);
									((GeneralPath) shape10).curveTo(69.191f, 6.764f, 69.861f, 7.436f, 69.861f, 8.264f);
									((GeneralPath) shape10).lineTo(69.861f, 20.284f);
									((GeneralPath) shape10).curveTo(69.861f, 21.114f, 69.191f, 21.785f, 68.363f, 21.785f);
									((GeneralPath) shape10).lineTo(57.758f, 21.785f);
									((GeneralPath) shape10).curveTo(56.929f, 21.785f, 56.258f, 21.114f, 56.258f, 20.284f);
									((GeneralPath) shape10).lineTo(56.258f, 8.264f);
									((GeneralPath) shape10).curveTo(56.258f, 7.436f, 56.929f, 6.764f, 57.758f, 6.764f);
									((GeneralPath) shape10).lineTo(68.363f, 6.764f);
									((GeneralPath) shape10).moveTo(68.363f, 5.77f);
									((GeneralPath) shape10).lineTo(57.758f, 5.77f);
									((GeneralPath) shape10).curveTo(56.382f, 5.77f, 55.263f, 6.89f, 55.263f, 8.266f);
									((GeneralPath) shape10).lineTo(55.263f, 20.286f);
									((GeneralPath) shape10).curveTo(55.263f, 21.661999f, 56.382f, 22.782999f, 57.758f, 22.782999f);
									((GeneralPath) shape10).lineTo(68.363f, 22.782999f);
									((GeneralPath) shape10).curveTo(69.738f, 22.782999f, 70.857f, 21.662998f, 70.857f, 20.286f);
									((GeneralPath) shape10).lineTo(70.857f, 8.265f);
									((GeneralPath) shape10).curveTo(70.857f, 6.888f, 69.738f, 5.77f, 68.363f, 5.77f);
									((GeneralPath) shape10).lineTo(68.363f, 5.77f);
									((GeneralPath) shape10).closePath();
									g2.setPaint(fillPaint10);;
									g2.fill(shape10);
								}
								
								g2.setTransform(origXform27);
							}
							
							g2.setTransform(origXform25);
						}
						{
							AffineTransform origXform28 = g2.getTransform();
							AffineTransform trans28 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
							g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
							g2.transform(trans28);
							{
								Paint fillPaint11 = new Color(0,0,0,255);
								// Thin black ring of the third tile, 0.122 units wide on its lower
								// edge, from 21.723 to 21.845.
								Shape shape11 = new GeneralPath();
								((GeneralPath) shape11).moveTo(68.363f, 21.845f);
								((GeneralPath) shape11).lineTo(57.758f, 21.845f);
								((GeneralPath) shape11).curveTo(56.896f, 21.845f, 56.197f, 21.144999f, 56.197f, 20.282999f);
								((GeneralPath) shape11).lineTo(56.197f, 8.263f);
								((GeneralPath) shape11).curveTo(56.197f, 7.4029994f, 56.896f, 6.7019997f, 57.758f, 6.7019997f);
								((GeneralPath) shape11).lineTo(68.363f, 6.7019997f);
								((GeneralPath) shape11).curveTo(69.222f, 6.7019997f, 69.923996f, 7.403f, 69.923996f, 8.263f);
								((GeneralPath) shape11).lineTo(69.923996f, 20.283f);
								((GeneralPath) shape11).curveTo(69.924f, 21.146f, 69.225f, 21.845f, 68.363f, 21.845f);
								((GeneralPath) shape11).closePath();
								((GeneralPath) shape11).moveTo(57.758f, 6.824f);
								((GeneralPath) shape11).curveTo(56.963f, 6.824f, 56.319f, 7.4709997f, 56.319f, 8.264f);
								((GeneralPath) shape11).lineTo(56.319f, 20.284f);
								((GeneralPath) shape11).curveTo(56.319f, 21.077f, 56.963f, 21.723f, 57.758f, 21.723f);
								((GeneralPath) shape11).lineTo(68.363f, 21.723f);
								((GeneralPath) shape11).curveTo(69.156f, 21.723f, 69.801f, 21.077f, 69.801f, 20.284f);
								((GeneralPath) shape11).lineTo(69.801f, 8.264f);
								((GeneralPath) shape11).curveTo(69.801f, 7.4709997f, 69.155f, 6.824f, 68.363f, 6.824f);
								((GeneralPath) shape11).lineTo(57.758f, 6.824f);
								((GeneralPath) shape11).closePath();
								g2.setPaint(fillPaint11);;
								g2.fill(shape11);
							}
							
							g2.setTransform(origXform28);
						}
						
						g2.setTransform(origXform24);
					}
					{
						// Group for the marks in the first tile: a rotated bar, then a triangle
						// made of two pieces.
						AffineTransform origXform29 = g2.getTransform();
						AffineTransform trans29 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						g2.transform(trans29);
						{
							AffineTransform origXform30 = g2.getTransform();
							// Rotation plus translation. 0.6028² + 0.7979² ≈ 1.0, so the 2×2 part
							// is a pure rotation of about 53°, turning +x toward +y. The offset
							// (22.6111, -12.1159) maps rectangle3's centre (23.475, 16.652) back
							// onto itself, for example x' = 0.6028 × 23.475 − 0.7979 × 16.652 +
							// 22.6111 ≈ 23.476.
							AffineTransform trans30 = new AffineTransform(0.6028f, 0.7979f, -0.7979f, 0.6028f, 22.6111f, -12.1159f); 
							g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
							g2.transform(trans30);
							{
								Paint fillPaint12 = new Color(0,0,0,255);
								// Bar of 7.072 by 1.757 units, turned about its own centre by
								// trans30. Its axis-aligned bounds here are not the area it covers
								// on screen.
								Rectangle2D.Double rectangle3 = new Rectangle2D.Double(19.939f, 15.773f, 7.072f, 1.757f);
								g2.setPaint(fillPaint12);;
								g2.fill(rectangle3);
							}
							
							g2.setTransform(origXform30);
						}
						
						g2.setTransform(origXform29);
					}
					{
						// Triangle pieces in the first tile. The solid triangle is drawn first and
						// its outline over it.
						AffineTransform origXform31 = g2.getTransform();
						AffineTransform trans31 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						g2.transform(trans31);
						{
							AffineTransform origXform32 = g2.getTransform();
							AffineTransform trans32 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
							g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
							g2.transform(trans32);
							{
								Paint fillPaint13 = new Color(0,0,0,255);
								// Solid triangle with corners (18.633, 10.114), (20.546, 15.649)
								// and (23.402, 13.665). All three corners of shape13's inner hole
								// fall inside it, so the hole is covered.
								Shape shape12 = new GeneralPath();
								((GeneralPath) shape12).moveTo(18.633f, 10.114f);
								((GeneralPath) shape12).lineTo(20.546f, 15.649f);
								((GeneralPath) shape12).lineTo(23.402f, 13.665f);
								((GeneralPath) shape12).lineTo(18.633f, 10.114f);
								((GeneralPath) shape12).closePath();
								g2.setPaint(fillPaint13);;
								g2.fill(shape12);
							}
							
							g2.setTransform(origXform32);
						}
						{
							AffineTransform origXform33 = g2.getTransform();
							AffineTransform trans33 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
							g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
							g2.transform(trans33);
							{
								Paint fillPaint14 = new Color(0,0,0,255);
								// Triangle outline. The outer triangle (20.246, 16.573), (17.458,
								// 8.507), (24.405, 13.682) has positive signed area (cross product
								// about +41.6), and the inner one has negative area (about -5.8).
								// They wind opposite ways, so non-zero winding leaves the inner
								// triangle unfilled.
								Shape shape13 = new GeneralPath();
								((GeneralPath) shape13).moveTo(20.246f, 16.573f);
								((GeneralPath) shape13).lineTo(17.458f, 8.507f);
								((GeneralPath) shape13).lineTo(24.405f, 13.682f);
								((GeneralPath) shape13).lineTo(20.246f, 16.573f);
								((GeneralPath) shape13).closePath();
								((GeneralPath) shape13).moveTo(19.808f, 11.721f);
								((GeneralPath) shape13).lineTo(20.848f, 14.724999f);
								((GeneralPath) shape13).lineTo(22.397f, 13.648f);
								((GeneralPath) shape13).lineTo(19.808f, 11.721f);
								((GeneralPath) shape13).closePath();
								g2.setPaint(fillPaint14);;
								g2.fill(shape13);
							}
							
							g2.setTransform(origXform33);
						}
						
						g2.setTransform(origXform31);
					}
					{
						// Mark inside the second tile.
						AffineTransform origXform34 = g2.getTransform();
						AffineTransform trans34 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						g2.transform(trans34);
						{
							AffineTransform origXform35 = g2.getTransform();
							AffineTransform trans35 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
							g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
							g2.transform(trans35);
							{
								Paint fillPaint15 = new Color(0,0,0,255);
								// Rounded bar outline. The outer subpath spans x 37.763 to 47.293
								// and y 11.392 to 16.903; the inner one spans x 38.935 to 46.121
								// and y 12.563 to 15.73, traced the other way. The visible band is
								// about 1.17 units thick.
								Shape shape14 = new GeneralPath();
								((GeneralPath) shape14).moveTo(44.663f, 16.903f);
								((GeneralPath) shape14).lineTo(40.392998f, 16.903f);
								((GeneralPath) shape14).curveTo(38.940998f, 16.903f, 37.762997f, 15.723f, 37.762997f, 14.273f);
								((GeneralPath) shape14).lineTo(37.762997f, 14.023f);
								((GeneralPath) shape14).curveTo(37.762997f, 12.572f, 38.940998f, 11.392f, 40.392998f, 11.392f);
								((GeneralPath) shape14).lineTo(44.663f, 11.392f);
								((GeneralPath) shape14).curveTo(46.113f, 11.392f, 47.293f, 12.5720005f, 47.293f, 14.023001f);
								((GeneralPath) shape14).lineTo(47.293f, 14.273001f);
								((GeneralPath) shape14).curveTo(47.293f, 15.722f, 46.113f, 16.903f, 44.663f, 16.903f);
								((GeneralPath) shape14).closePath();
								((GeneralPath) shape14).moveTo(40.393f, 12.563f);
								((GeneralPath) shape14).curveTo(39.588f, 12.563f, 38.935f, 13.217f, 38.935f, 14.021999f);
								((GeneralPath) shape14).lineTo(38.935f, 14.271999f);
								((GeneralPath) shape14).curveTo(38.935f, 15.075999f, 39.588f, 15.73f, 40.393f, 15.73f);
								((GeneralPath) shape14).lineTo(44.663002f, 15.73f);
								((GeneralPath) shape14).curveTo(45.466003f, 15.73f, 46.121002f, 15.075999f, 46.121002f, 14.271999f);
								((GeneralPath) shape14).lineTo(46.121002f, 14.021999f);
								((GeneralPath) shape14).curveTo(46.121002f, 13.216999f, 45.466003f, 12.563f, 44.663002f, 12.563f);
								((GeneralPath) shape14).lineTo(40.393f, 12.563f);
								((GeneralPath) shape14).closePath();
								g2.setPaint(fillPaint15);;
								g2.fill(shape14);
							}
							
							g2.setTransform(origXform35);
						}
						
						g2.setTransform(origXform34);
					}
					{
						// Mark inside the third tile.
						AffineTransform origXform36 = g2.getTransform();
						AffineTransform trans36 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						g2.transform(trans36);
						{
							AffineTransform origXform37 = g2.getTransform();
							AffineTransform trans37 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
							g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
							g2.transform(trans37);
							{
								Paint fillPaint16 = new Color(0,0,0,255);
								// Four-sided outline. The outer corners (67.337, 18.868), (61.372,
								// 18.207), (58.436, 12.752), (64.988, 9.692) give a shoelace sum
								// of about +98. The inner quadrilateral gives about -42, so its
								// area stays open.
								Shape shape15 = new GeneralPath();
								((GeneralPath) shape15).moveTo(67.337f, 18.868f);
								((GeneralPath) shape15).lineTo(61.371998f, 18.207f);
								((GeneralPath) shape15).lineTo(58.435997f, 12.752001f);
								((GeneralPath) shape15).lineTo(64.988f, 9.692001f);
								((GeneralPath) shape15).lineTo(67.337f, 18.868f);
								((GeneralPath) shape15).closePath();
								((GeneralPath) shape15).moveTo(62.115f, 17.109f);
								((GeneralPath) shape15).lineTo(65.779f, 17.516998f);
								((GeneralPath) shape15).lineTo(64.205f, 11.353998f);
								((GeneralPath) shape15).lineTo(60.058002f, 13.290998f);
								((GeneralPath) shape15).lineTo(62.115f, 17.109f);
								((GeneralPath) shape15).closePath();
								g2.setPaint(fillPaint16);;
								g2.fill(shape15);
							}
							
							g2.setTransform(origXform37);
						}
						
						g2.setTransform(origXform36);
					}
					{
						// Group for the small triangle under the panel.
						AffineTransform origXform38 = g2.getTransform();
						AffineTransform trans38 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						g2.transform(trans38);
						{
							Paint fillPaint17 = new Color(206,236,251,255);
							// Light triangle at x 18.1 to 25.6 and y 116.0 to 124.6. It lies below
							// rectangle1, which ends at y 112.996, and within the frame, which
							// reaches y 127.314.
							Shape shape16 = new GeneralPath();
							((GeneralPath) shape16).moveTo(18.105f, 124.646f);
							((GeneralPath) shape16).lineTo(18.146f, 116.038f);
							((GeneralPath) shape16).lineTo(25.585f, 120.375f);
							((GeneralPath) shape16).lineTo(18.105f, 124.646f);
							((GeneralPath) shape16).closePath();
							g2.setPaint(fillPaint17);;
							g2.fill(shape16);
						}
						
						g2.setTransform(origXform38);
					}
					
					g2.setTransform(origXform3);
				}
				{
					// Group for the large black figure in the middle. It is drawn after the panel
					// and tiles and before the gradient highlights that are laid over it.
					AffineTransform origXform39 = g2.getTransform();
					AffineTransform trans39 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
					g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
					g2.transform(trans39);
					{
						AffineTransform origXform40 = g2.getTransform();
						AffineTransform trans40 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						g2.transform(trans40);
						{
							Paint fillPaint18 = new Color(0,0,0,255);
							// Solid black figure spanning roughly x 20 to 102.2 and y 45.09 to
							// 109.745. Its second subpath, from (30.811, 93.983), runs the
							// opposite way round an inner lobe, so that lobe is a hole through
							// which the panel shows.
							Shape shape17 = new GeneralPath();
							((GeneralPath) shape17).moveTo(41.633f, 109.745f);
							((GeneralPath) shape17).curveTo(37.924f, 109.745f, 34.335f, 108.133f, 30.965f, 104.952f);
							((GeneralPath) shape17).curveTo(30.558f, 104.631004f, 27.626f, 102.231f, 25.487f, 98.396f);
							((GeneralPath) shape17).curveTo(19.677f, 88.91f, 20.460999f, 75.132f, 20.497f, 74.55f);
							((GeneralPath) shape17).curveTo(20.494999f, 65.692f, 25.498f, 55.941f, 25.711f, 55.529003f);
							((GeneralPath) shape17).curveTo(30.077f, 48.577003f, 34.917f, 45.090004f, 40.138f, 45.090004f);
							((GeneralPath) shape17).curveTo(46.005f, 45.090004f, 50.174f, 49.556004f, 50.782f, 50.245003f);
							((GeneralPath) shape17).curveTo(53.341003f, 52.312004f, 58.222f, 59.703003f, 60.665f, 63.534004f);
							((GeneralPath) shape17).curveTo(60.951f, 62.972004f, 61.238003f, 62.400005f, 61.529f, 61.815002f);
							((GeneralPath) shape17).curveTo(61.774f, 61.340004f, 67.413f, 50.47f, 71.819f, 46.798004f);
							((GeneralPath) shape17).lineTo(72.535f, 46.205006f);
							((GeneralPath) shape17).lineTo(73.186005f, 46.860004f);
							((GeneralPath) shape17).curveTo(74.58501f, 48.260006f, 81.561005f, 55.405006f, 81.364006f, 58.567005f);
							((GeneralPath) shape17).lineTo(81.34401f, 58.872005f);
							((GeneralPath) shape17).lineTo(81.15901f, 59.116005f);
							((GeneralPath) shape17).curveTo(81.10901f, 59.181004f, 76.18501f, 65.72f, 73.931015f, 70.744f);
							((GeneralPath) shape17).lineTo(69.87302f, 77.983f);
							((GeneralPath) shape17).curveTo(70.53101f, 79.095f, 71.72002f, 80.945f, 73.82502f, 83.884f);
							((GeneralPath) shape17).curveTo(81.47902f, 94.552f, 89.20902f, 95.382f, 91.39502f, 95.380005f);
							((GeneralPath) shape17).curveTo(91.69002f, 95.380005f, 91.89102f, 95.366005f, 91.98302f, 95.359f);
							((GeneralPath) shape17).curveTo(98.42302f, 93.633f, 98.83902f, 87.037f, 98.85802f, 86.755005f);
							((GeneralPath) shape17).lineTo(98.87102f, 86.509f);
							((GeneralPath) shape17).lineTo(98.99502f, 86.29401f);
							((GeneralPath) shape17).curveTo(99.18802f, 85.962006f, 99.59002f, 85.606f, 100.13402f, 85.606f);
							((GeneralPath) shape17).curveTo(101.36802f, 85.606f, 102.24202f, 86.37701f, 102.24202f, 96.358f);
							((GeneralPath) shape17).curveTo(102.24202f, 100.408005f, 100.93802f, 103.79f, 98.47102f, 106.135f);
							((GeneralPath) shape17).curveTo(96.262024f, 108.238f, 93.21102f, 109.395004f, 89.89102f, 109.395004f);
							((GeneralPath) shape17).curveTo(89.88902f, 109.395004f, 89.88902f, 109.395004f, 89.88902f, 109.395004f);
							((GeneralPath) shape17).curveTo(86.844025f, 109.395004f, 83.75502f, 108.412f, 81.19902f, 106.62501f);
							((GeneralPath) shape17).curveTo(75.08602f, 102.354004f, 68.60002f, 90.73101f, 65.78502f, 85.27701f);
							((GeneralPath) shape17).lineTo(58.12502f, 98.94001f);
							((GeneralPath) shape17).curveTo(57.812f, 99.438f, 51.065f, 109.745f, 41.633f, 109.745f);
							((GeneralPath) shape17).closePath();
							((GeneralPath) shape17).moveTo(30.811f, 93.983f);
							((GeneralPath) shape17).curveTo(32.563f, 95.07f, 34.261f, 95.62f, 35.862f, 95.62f);
							((GeneralPath) shape17).curveTo(37.416f, 95.62f, 38.924f, 95.092f, 40.342f, 94.051f);
							((GeneralPath) shape17).curveTo(40.367f, 94.03f, 47.295f, 88.178f, 57.316f, 69.899f);
							((GeneralPath) shape17).curveTo(49.522003f, 59.4f, 43.894f, 58.572002f, 42.336002f, 58.572002f);
							((GeneralPath) shape17).curveTo(42.070004f, 58.572002f, 41.910004f, 58.595f, 41.868004f, 58.603f);
							((GeneralPath) shape17).lineTo(41.745003f, 58.627f);
							((GeneralPath) shape17).lineTo(41.605003f, 58.624f);
							((GeneralPath) shape17).curveTo(41.350002f, 58.611f, 41.098003f, 58.604f, 40.848003f, 58.604f);
							((GeneralPath) shape17).curveTo(36.209003f, 58.604f, 32.086002f, 60.857f, 28.587004f, 65.303f);
							((GeneralPath) shape17).lineTo(28.579004f, 65.342f);
							((GeneralPath) shape17).curveTo(28.538004f, 65.535f, 24.577003f, 84.816f, 30.636003f, 93.528f);
							((GeneralPath) shape17).lineTo(30.776003f, 93.728f);
							((GeneralPath) shape17).lineTo(30.811f, 93.983f);
							((GeneralPath) shape17).closePath();
							g2.setPaint(fillPaint18);;
							g2.fill(shape17);
						}
						
						g2.setTransform(origXform40);
					}
					{
						AffineTransform origXform41 = g2.getTransform();
						AffineTransform trans41 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						g2.transform(trans41);
						{
							Paint fillPaint19 = new Color(0,0,0,255);
							// Black outline of the same figure, in four subpaths: two around the
							// outside edge and two around the inner lobe. The outside pair is
							// about 2 units apart (tops at y 44.076 and 46.105), with shape17's
							// top edge at 45.09 between them.
							Shape shape18 = new GeneralPath();
							((GeneralPath) shape18).moveTo(40.138f, 46.105f);
							((GeneralPath) shape18).curveTo(45.96f, 46.106f, 50.077f, 50.982f, 50.077f, 50.982f);
							((GeneralPath) shape18).curveTo(52.913f, 53.188f, 59.27f, 63.204f, 60.756f, 65.581f);
							((GeneralPath) shape18).curveTo(61.31f, 64.508f, 61.868f, 63.413002f, 62.437f, 62.268f);
							((GeneralPath) shape18).curveTo(62.437f, 62.268f, 68.169f, 51.162003f, 72.468f, 47.58f);
							((GeneralPath) shape18).curveTo(72.468f, 47.58f, 80.53f, 55.643f, 80.350006f, 58.506f);
							((GeneralPath) shape18).curveTo(80.350006f, 58.506f, 75.33501f, 65.138f, 73.006004f, 70.331f);
							((GeneralPath) shape18).lineTo(68.711006f, 77.993004f);
							((GeneralPath) shape18).curveTo(69.365005f, 79.158005f, 70.61101f, 81.14101f, 73.006004f, 84.479004f);
							((GeneralPath) shape18).curveTo(80.895004f, 95.472f, 88.922005f, 96.398f, 91.399f, 96.398f);
							((GeneralPath) shape18).curveTo(91.899f, 96.398f, 92.172005f, 96.36f, 92.172005f, 96.36f);
							((GeneralPath) shape18).curveTo(99.51601f, 94.448f, 99.87401f, 86.806f, 99.87401f, 86.806f);
							((GeneralPath) shape18).curveTo(99.87401f, 86.806f, 99.98001f, 86.618f, 100.13701f, 86.618f);
							((GeneralPath) shape18).curveTo(100.53301f, 86.618f, 101.23101f, 87.82f, 101.23101f, 96.354996f);
							((GeneralPath) shape18).curveTo(101.23101f, 104.438995f, 95.794014f, 108.37599f, 89.89301f, 108.37599f);
							((GeneralPath) shape18).curveTo(87.12201f, 108.37599f, 84.24701f, 107.50699f, 81.78701f, 105.787994f);
							((GeneralPath) shape18).curveTo(74.99801f, 101.049995f, 67.51601f, 86.50299f, 65.83701f, 83.118996f);
							((GeneralPath) shape18).lineTo(57.247013f, 98.44199f);
							((GeneralPath) shape18).curveTo(57.247013f, 98.44199f, 50.62501f, 108.72099f, 41.638012f, 108.72099f);
							((GeneralPath) shape18).curveTo(38.52801f, 108.72099f, 35.13301f, 107.48999f, 31.63301f, 104.172f);
							((GeneralPath) shape18).curveTo(31.63301f, 104.172f, 28.55701f, 101.797f, 26.379011f, 97.894f);
							((GeneralPath) shape18).curveTo(20.64701f, 88.53999f, 21.514011f, 74.60899f, 21.514011f, 74.60899f);
							((GeneralPath) shape18).curveTo(21.514011f, 65.83299f, 26.616013f, 55.990993f, 26.616013f, 55.990993f);
							((GeneralPath) shape18).curveTo(31.405f, 48.371f, 36.167f, 46.105f, 40.138f, 46.105f);
							((GeneralPath) shape18).moveTo(41.658f, 57.61f);
							((GeneralPath) shape18).curveTo(41.385002f, 57.596f, 41.115f, 57.589f, 40.848f, 57.589f);
							((GeneralPath) shape18).curveTo(34.863f, 57.589f, 30.535f, 61.098f, 27.592f, 64.929f);
							((GeneralPath) shape18).lineTo(27.585999f, 65.134f);
							((GeneralPath) shape18).curveTo(27.585999f, 65.134f, 23.418999f, 84.927f, 29.802998f, 94.107f);
							((GeneralPath) shape18).lineTo(29.867998f, 94.586f);
							((GeneralPath) shape18).curveTo(31.655998f, 95.772995f, 33.702f, 96.637f, 35.861f, 96.637f);
							((GeneralPath) shape18).curveTo(37.51f, 96.637f, 39.226f, 96.129f, 40.942f, 94.869f);
							((GeneralPath) shape18).curveTo(40.942f, 94.869f, 48.074f, 89.01f, 58.515f, 69.815f);
							((GeneralPath) shape18).curveTo(50.354f, 58.593002f, 44.295f, 57.557003f, 42.335f, 57.557003f);
							((GeneralPath) shape18).curveTo(41.892f, 57.556f, 41.658f, 57.61f, 41.658f, 57.61f);
							((GeneralPath) shape18).moveTo(40.138f, 44.076f);
							((GeneralPath) shape18).lineTo(40.136f, 44.076f);
							((GeneralPath) shape18).curveTo(34.544003f, 44.076f, 29.415f, 47.723f, 24.893002f, 54.917f);
							((GeneralPath) shape18).lineTo(24.848001f, 54.988f);
							((GeneralPath) shape18).lineTo(24.810001f, 55.063f);
							((GeneralPath) shape18).curveTo(24.593002f, 55.481f, 19.502f, 65.403f, 19.480001f, 74.554f);
							((GeneralPath) shape18).curveTo(19.413002f, 75.751f, 18.79f, 89.367004f, 24.621002f, 98.927f);
							((GeneralPath) shape18).curveTo(26.788002f, 102.794f, 29.738003f, 105.268005f, 30.298002f, 105.718f);
							((GeneralPath) shape18).curveTo(33.854004f, 109.064f, 37.668003f, 110.759f, 41.633003f, 110.759f);
							((GeneralPath) shape18).curveTo(51.613003f, 110.759f, 58.654003f, 100.005005f, 58.948006f, 99.548004f);
							((GeneralPath) shape18).lineTo(58.982006f, 99.492004f);
							((GeneralPath) shape18).lineTo(59.013004f, 99.437004f);
							((GeneralPath) shape18).lineTo(65.758f, 87.40401f);
							((GeneralPath) shape18).curveTo(68.942f, 93.36101f, 74.90401f, 103.46701f, 80.621f, 107.45801f);
							((GeneralPath) shape18).curveTo(83.350006f, 109.35801f, 86.642f, 110.407005f, 89.892f, 110.407005f);
							((GeneralPath) shape18).curveTo(96.33f, 110.407005f, 103.255f, 106.011f, 103.255f, 96.354004f);
							((GeneralPath) shape18).curveTo(103.255f, 92.50201f, 103.11f, 89.678f, 102.828995f, 87.95801f);
							((GeneralPath) shape18).curveTo(102.687996f, 87.12601f, 102.273994f, 84.589005f, 100.131996f, 84.589005f);
							((GeneralPath) shape18).curveTo(99.31899f, 84.589005f, 98.544f, 85.046005f, 98.116f, 85.78001f);
							((GeneralPath) shape18).lineTo(97.866f, 86.212006f);
							((GeneralPath) shape18).lineTo(97.846f, 86.71001f);
							((GeneralPath) shape18).curveTo(97.831f, 86.949005f, 97.43f, 92.79001f, 91.807f, 94.356f);
							((GeneralPath) shape18).curveTo(91.725f, 94.361f, 91.584f, 94.368004f, 91.396996f, 94.368004f);
							((GeneralPath) shape18).curveTo(89.33399f, 94.368004f, 82.023994f, 93.57001f, 74.658f, 83.3f);
							((GeneralPath) shape18).curveTo(72.852f, 80.785f, 71.737f, 79.089005f, 71.054f, 77.97f);
							((GeneralPath) shape18).lineTo(74.782f, 71.324005f);
							((GeneralPath) shape18).lineTo(74.825f, 71.245f);
							((GeneralPath) shape18).lineTo(74.861f, 71.163f);
							((GeneralPath) shape18).curveTo(77.068f, 66.245f, 81.924f, 59.795002f, 81.972f, 59.730003f);
							((GeneralPath) shape18).lineTo(82.338f, 59.243004f);
							((GeneralPath) shape18).lineTo(82.376f, 58.633003f);
							((GeneralPath) shape18).curveTo(82.581f, 55.344f, 77.153f, 49.397003f, 73.901f, 46.145004f);
							((GeneralPath) shape18).lineTo(72.588f, 44.834003f);
							((GeneralPath) shape18).lineTo(71.163994f, 46.021004f);
							((GeneralPath) shape18).curveTo(66.60099f, 49.823006f, 60.870995f, 60.869003f, 60.628994f, 61.338005f);
							((GeneralPath) shape18).curveTo(60.603992f, 61.389004f, 60.577995f, 61.440006f, 60.552994f, 61.491005f);
							((GeneralPath) shape18).curveTo(57.823994f, 57.281006f, 53.846992f, 51.472004f, 51.480995f, 49.511005f);
							((GeneralPath) shape18).curveTo(50.638f, 48.572f, 46.258f, 44.077f, 40.138f, 44.076f);
							((GeneralPath) shape18).lineTo(40.138f, 44.076f);
							((GeneralPath) shape18).closePath();
							((GeneralPath) shape18).moveTo(42.082f, 59.597f);
							((GeneralPath) shape18).curveTo(42.127f, 59.592f, 42.213f, 59.586f, 42.336002f, 59.586f);
							((GeneralPath) shape18).curveTo(43.343002f, 59.586f, 48.609f, 60.101997f, 56.11f, 69.979996f);
							((GeneralPath) shape18).curveTo(46.761f, 86.903f, 40.227f, 92.798f, 39.684f, 93.272995f);
							((GeneralPath) shape18).curveTo(38.443996f, 94.169f, 37.192997f, 94.604996f, 35.861f, 94.604996f);
							((GeneralPath) shape18).curveTo(34.572f, 94.604996f, 33.192f, 94.187f, 31.75f, 93.362f);
							((GeneralPath) shape18).lineTo(31.748f, 93.347f);
							((GeneralPath) shape18).lineTo(31.469f, 92.947f);
							((GeneralPath) shape18).curveTo(25.978f, 85.050995f, 29.140999f, 67.757996f, 29.534f, 65.742f);
							((GeneralPath) shape18).curveTo(32.797f, 61.677998f, 36.601f, 59.617996f, 40.848f, 59.617996f);
							((GeneralPath) shape18).curveTo(41.079998f, 59.617996f, 41.314f, 59.623997f, 41.552f, 59.636997f);
							((GeneralPath) shape18).lineTo(41.900997f, 59.655f);
							((GeneralPath) shape18).lineTo(42.082f, 59.597f);
							((GeneralPath) shape18).lineTo(42.082f, 59.597f);
							((GeneralPath) shape18).closePath();
							g2.setPaint(fillPaint19);;
							g2.fill(shape18);
						}
						
						g2.setTransform(origXform41);
					}
					
					g2.setTransform(origXform39);
				}
				{
					// Highlight group: four gradient-filled pieces drawn over the black figure and
					// its outline. Each gradient uses the same (-184, -1510) gradient transform,
					// so its written points are read 184 units left and 1510 units up.
					AffineTransform origXform42 = g2.getTransform();
					AffineTransform trans42 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
					g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
					g2.transform(trans42);
					{
						AffineTransform origXform43 = g2.getTransform();
						AffineTransform trans43 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						g2.transform(trans43);
						{
							// Start (248.48, 1602.40) and end (284.23, 1602.40) become (64.48,
							// 92.40) and (100.23, 92.40), a horizontal ramp matching shape19's x
							// extent. The last stop is 0.9693, so NO_CYCLE paints the final color
							// over the remaining 3% on the right.
							Paint fillPaint20 = new LinearGradientPaint(
									new Point2D.Double(248.48049926757812,
													   1602.3984375),
									new Point2D.Double(284.2284851074219,
													   1602.3984375), 
									new float[] {0.0f,0.3252f,0.6810f,0.8957f,0.9048f,0.9194f,0.9376f,0.9585f,0.9693f }, 
									new Color[] {new Color(0,0,46,255), new Color(28,117,188,255), new Color(139,215,248,255), new Color(71,134,198,255), new Color(67,126,189,255), new Color(56,106,166,255), new Color(38,72,128,255), new Color(14,26,76,255), new Color(0,0,46,255) }, 
									MultipleGradientPaint.CycleMethod.NO_CYCLE, 
									MultipleGradientPaint.ColorSpaceType.SRGB,
									new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -184.0f, -1510.0f));
							// Highlight in the lower right of the figure, bounded by x 64.481 to
							// 100.228. It is drawn after shape18, so it covers any part of the
							// outline it overlaps.
							Shape shape19 = new GeneralPath();
							((GeneralPath) shape19).moveTo(64.481f, 82.399f);
							((GeneralPath) shape19).curveTo(64.481f, 82.399f, 73.079f, 100.407f, 80.781006f, 105.783005f);
							((GeneralPath) shape19).curveTo(88.48401f, 111.157005f, 100.228004f, 108.228004f, 100.228004f, 96.34701f);
							((GeneralPath) shape19).curveTo(100.228004f, 84.46601f, 98.873f, 86.79401f, 98.873f, 86.79401f);
							((GeneralPath) shape19).curveTo(98.873f, 86.79401f, 98.516f, 94.435005f, 91.171f, 96.34701f);
							((GeneralPath) shape19).curveTo(91.171f, 96.34701f, 81.48399f, 97.68101f, 72.005f, 84.46601f);
							((GeneralPath) shape19).curveTo(67.061f, 77.57001f, 66.99f, 76.42501f, 66.99f, 76.42501f);
							((GeneralPath) shape19).lineTo(64.481f, 82.399f);
							((GeneralPath) shape19).closePath();
							g2.setPaint(fillPaint20);;
							g2.fill(shape19);
						}
						
						g2.setTransform(origXform43);
					}
					{
						AffineTransform origXform44 = g2.getTransform();
						AffineTransform trans44 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						g2.transform(trans44);
						{
							// Stops run only from 0.1902 to 0.8098. MultipleGradientPaint extends
							// the first and last colors to 0 and 1, so both ends are solid. The
							// points map to (20.09, 95.61) and (39.76, 61.54), a diagonal rising
							// to the right.
							Paint fillPaint21 = new LinearGradientPaint(
									new Point2D.Double(204.08889770507812,
													   1605.611328125),
									new Point2D.Double(223.7602996826172,
													   1571.53955078125), 
									new float[] {0.1902f,0.2542f,0.3349f,0.3959f,0.4294f,0.5092f,0.5150f,0.6164f,0.7028f,0.7700f,0.8098f }, 
									new Color[] {new Color(0,0,46,255), new Color(9,38,92,255), new Color(19,80,144,255), new Color(26,107,176,255), new Color(28,117,188,255), new Color(28,117,188,255), new Color(27,114,184,255), new Color(16,65,125,255), new Color(7,30,82,255), new Color(2,8,56,255), new Color(0,0,46,255) }, 
									MultipleGradientPaint.CycleMethod.NO_CYCLE, 
									MultipleGradientPaint.ColorSpaceType.SRGB,
									new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -184.0f, -1510.0f));
							// Narrow piece along the left side of the figure, from (31.79,
							// 102.366) up to (28.057, 54.782).
							Shape shape20 = new GeneralPath();
							((GeneralPath) shape20).moveTo(31.79f, 102.366f);
							((GeneralPath) shape20).curveTo(31.79f, 102.366f, 11.027f, 87.611f, 28.057001f, 54.781998f);
							((GeneralPath) shape20).lineTo(28.2f, 63.029f);
							((GeneralPath) shape20).curveTo(28.2f, 63.029f, 22.901001f, 86.42f, 30.67f, 95.599f);
							((GeneralPath) shape20).lineTo(31.79f, 102.366f);
							((GeneralPath) shape20).closePath();
							g2.setPaint(fillPaint21);;
							g2.fill(shape20);
						}
						
						g2.setTransform(origXform44);
					}
					{
						AffineTransform origXform45 = g2.getTransform();
						AffineTransform trans45 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						g2.transform(trans45);
						{
							// Points map to (24.66, 58.38) and (59.20, 68.94), a ramp running
							// right and slightly down across shape21.
							Paint fillPaint22 = new LinearGradientPaint(
									new Point2D.Double(208.6602020263672,
													   1568.3759765625),
									new Point2D.Double(243.19830322265625,
													   1578.935302734375), 
									new float[] {0.0f,0.0271f,0.0794f,0.1249f,0.1613f,0.1840f,0.3865f,0.6994f,0.9018f,1.0f }, 
									new Color[] {new Color(0,0,46,255), new Color(14,26,76,255), new Color(38,72,128,255), new Color(56,106,166,255), new Color(67,126,189,255), new Color(71,134,198,255), new Color(28,117,188,255), new Color(139,215,248,255), new Color(28,117,188,255), new Color(0,0,46,255) }, 
									MultipleGradientPaint.CycleMethod.NO_CYCLE, 
									MultipleGradientPaint.ColorSpaceType.SRGB,
									new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -184.0f, -1510.0f));
							// Piece across the upper left of the figure, with anchor points from x
							// 21.51 to 60.073 and y 50.97 to 74.615.
							Shape shape21 = new GeneralPath();
							((GeneralPath) shape21).moveTo(21.51f, 74.615f);
							((GeneralPath) shape21).curveTo(21.51f, 74.615f, 26.865f, 56.880997f, 40.656998f, 57.597f);
							((GeneralPath) shape21).curveTo(40.656998f, 57.597f, 47.505997f, 56.038002f, 57.515f, 69.805f);
							((GeneralPath) shape21).lineTo(60.072998f, 66.078f);
							((GeneralPath) shape21).curveTo(60.072998f, 66.078f, 52.3f, 53.476f, 49.075996f, 50.97f);
							((GeneralPath) shape21).curveTo(49.075996f, 50.97f, 37.433f, 37.177002f, 25.610996f, 55.985f);
							((GeneralPath) shape21).curveTo(25.611f, 55.985f, 21.51f, 65.838f, 21.51f, 74.615f);
							((GeneralPath) shape21).closePath();
							g2.setPaint(fillPaint22);;
							g2.fill(shape21);
						}
						
						g2.setTransform(origXform45);
					}
					{
						AffineTransform origXform46 = g2.getTransform();
						AffineTransform trans46 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						g2.transform(trans46);
						{
							// Points map to (25.67, 96.70) and (82.88, 63.67). The first nine
							// colors match fillPaint22, but the stops differ and the list ends at
							// 0.9202, so the last blue continues to the end of the ramp.
							Paint fillPaint23 = new LinearGradientPaint(
									new Point2D.Double(209.66600036621094,
													   1606.6953125),
									new Point2D.Double(266.8752136230469,
													   1573.665771484375), 
									new float[] {0.0f,0.0442f,0.1296f,0.2039f,0.2634f,0.3006f,0.6012f,0.6933f,0.9202f }, 
									new Color[] {new Color(0,0,46,255), new Color(14,26,76,255), new Color(38,72,128,255), new Color(56,106,166,255), new Color(67,126,189,255), new Color(71,134,198,255), new Color(28,117,188,255), new Color(139,215,248,255), new Color(28,117,188,255) }, 
									MultipleGradientPaint.CycleMethod.NO_CYCLE, 
									MultipleGradientPaint.ColorSpaceType.SRGB,
									new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -184.0f, -1510.0f));
							// Largest highlight, running from (22.387, 88.049) up to (71.467,
							// 47.571) and back down to (56.241, 98.44). It is drawn last in the
							// group, so it covers the earlier pieces wherever they overlap.
							Shape shape22 = new GeneralPath();
							((GeneralPath) shape22).moveTo(22.387f, 88.049f);
							((GeneralPath) shape22).curveTo(22.387f, 88.049f, 31.164f, 101.305f, 39.941f, 94.861f);
							((GeneralPath) shape22).curveTo(39.941f, 94.861f, 48.898003f, 87.512f, 61.436005f, 62.259f);
							((GeneralPath) shape22).curveTo(61.436005f, 62.259f, 67.16801f, 51.154f, 71.467f, 47.571f);
							((GeneralPath) shape22).curveTo(71.467f, 47.571f, 79.528f, 55.632f, 79.350006f, 58.496998f);
							((GeneralPath) shape22).curveTo(79.350006f, 58.496998f, 74.33401f, 65.13f, 72.005005f, 70.321f);
							((GeneralPath) shape22).lineTo(56.241f, 98.44f);
							((GeneralPath) shape22).curveTo(56.241f, 98.44f, 44.24f, 117.069f, 30.626001f, 104.16901f);
							((GeneralPath) shape22).curveTo(30.626f, 104.172f, 24.895f, 97.721f, 22.387f, 88.049f);
							((GeneralPath) shape22).closePath();
							g2.setPaint(fillPaint23);;
							g2.fill(shape22);
						}
						
						g2.setTransform(origXform46);
					}
					
					g2.setTransform(origXform42);
				}
				{
					// Group for the figure at the upper right, about x 79 to 110 and y 27.6 to
					// 67.5: a gradient fill under a black outline.
					AffineTransform origXform47 = g2.getTransform();
					AffineTransform trans47 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
					g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
					g2.transform(trans47);
					{
						AffineTransform origXform48 = g2.getTransform();
						AffineTransform trans48 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						g2.transform(trans48);
						{
							// Both points have x 279.199, so the ramp is vertical. They map to
							// (95.20, 66.53) and (95.20, 28.61), exactly the bottom and top of
							// shape23, so fraction 0 is at the bottom and 1 at the top.
							Paint fillPaint24 = new LinearGradientPaint(
									new Point2D.Double(279.1991882324219,
													   1576.525390625),
									new Point2D.Double(279.1991882324219,
													   1538.609375), 
									new float[] {0.0f,0.0189f,0.0556f,0.0874f,0.1129f,0.1288f,0.3865f,0.5828f,0.9018f,1.0f }, 
									new Color[] {new Color(0,0,46,255), new Color(14,26,76,255), new Color(38,72,128,255), new Color(56,106,166,255), new Color(67,126,189,255), new Color(71,134,198,255), new Color(28,117,188,255), new Color(139,215,248,255), new Color(28,117,188,255), new Color(0,0,46,255) }, 
									MultipleGradientPaint.CycleMethod.NO_CYCLE, 
									MultipleGradientPaint.ColorSpaceType.SRGB,
									new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -184.0f, -1510.0f));
							// Filled body of the upper right figure. Its top at y 28.609 lies
							// between the two rings of shape24, at 27.592 and 29.622.
							Shape shape23 = new GeneralPath();
							((GeneralPath) shape23).moveTo(91.561f, 66.525f);
							((GeneralPath) shape23).curveTo(89.319f, 66.525f, 87.105995f, 66.179f, 84.985f, 65.498f);
							((GeneralPath) shape23).lineTo(81.469f, 64.369f);
							((GeneralPath) shape23).lineTo(88.022f, 57.314003f);
							((GeneralPath) shape23).lineTo(89.54301f, 57.962f);
							((GeneralPath) shape23).curveTo(91.59801f, 58.838f, 93.48101f, 59.282f, 95.147f, 59.282f);
							((GeneralPath) shape23).curveTo(96.735f, 59.282f, 97.987f, 58.867f, 98.971f, 58.014f);
							((GeneralPath) shape23).curveTo(99.867004f, 57.237f, 100.285f, 56.32f, 100.285f, 55.13f);
							((GeneralPath) shape23).curveTo(100.285f, 53.697002f, 99.658005f, 52.616f, 98.30801f, 51.726f);
							((GeneralPath) shape23).curveTo(96.689f, 50.656002f, 94.382f, 50.113003f, 91.45801f, 50.113003f);
							((GeneralPath) shape23).curveTo(91.101006f, 50.113003f, 90.68101f, 50.163002f, 90.212006f, 50.261f);
							((GeneralPath) shape23).lineTo(82.358f, 51.914f);
							((GeneralPath) shape23).lineTo(91.709f, 42.722f);
							((GeneralPath) shape23).lineTo(93.483f, 42.722f);
							((GeneralPath) shape23).curveTo(93.708f, 42.722f, 94.022f, 42.727f, 94.432f, 42.738f);
							((GeneralPath) shape23).curveTo(100.203f, 41.216f, 100.203f, 38.651f, 100.203f, 37.68f);
							((GeneralPath) shape23).curveTo(100.203f, 36.946f, 100.004005f, 36.45f, 99.539f, 36.022f);
							((GeneralPath) shape23).curveTo(99.028f, 35.552f, 98.369f, 35.333f, 97.461f, 35.333f);
							((GeneralPath) shape23).curveTo(95.701f, 35.333f, 94.356995f, 35.866f, 93.226f, 37.009f);
							((GeneralPath) shape23).lineTo(90.976f, 39.282997f);
							((GeneralPath) shape23).lineTo(89.479996f, 36.454998f);
							((GeneralPath) shape23).curveTo(89.12299f, 35.779f, 88.95899f, 35.225998f, 88.95899f, 34.664997f);
							((GeneralPath) shape23).curveTo(88.95899f, 31.987997f, 92.008995f, 30.608997f, 93.15599f, 30.089996f);
							((GeneralPath) shape23).curveTo(95.33399f, 29.106997f, 97.46499f, 28.608997f, 99.48599f, 28.608997f);
							((GeneralPath) shape23).curveTo(102.08499f, 28.608997f, 104.28399f, 29.287998f, 106.022995f, 30.628998f);
							((GeneralPath) shape23).curveTo(107.953995f, 32.114998f, 108.92899f, 34.062996f, 108.92899f, 36.420998f);
							((GeneralPath) shape23).curveTo(108.92899f, 39.581997f, 107.120995f, 42.322998f, 103.41799f, 44.764f);
							((GeneralPath) shape23).curveTo(107.18699f, 46.925f, 108.035995f, 50.235f, 108.035995f, 52.784f);
							((GeneralPath) shape23).curveTo(108.035995f, 56.451f, 106.27799f, 59.723f, 102.809f, 62.512f);
							((GeneralPath) shape23).curveTo(99.505f, 65.174f, 95.717f, 66.525f, 91.561f, 66.525f);
							((GeneralPath) shape23).closePath();
							// Filled before the outline block that follows. Swapping the order
							// would let the gradient cover the inner half of the outline band.
							g2.setPaint(fillPaint24);;
							g2.fill(shape23);
						}
						
						g2.setTransform(origXform48);
					}
					{
						AffineTransform origXform49 = g2.getTransform();
						AffineTransform trans49 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						g2.transform(trans49);
						{
							Paint fillPaint25 = new Color(0,0,0,255);
							// Outline from two subpaths about 2 units apart (tops at y 29.622 and
							// 27.592), one running clockwise and the other counter-clockwise.
							// Non-zero winding fills only the band centred on shape23's edge.
							Shape shape24 = new GeneralPath();
							((GeneralPath) shape24).moveTo(99.493f, 29.622f);
							((GeneralPath) shape24).curveTo(101.86099f, 29.622f, 103.851f, 30.23f, 105.410995f, 31.431f);
							((GeneralPath) shape24).curveTo(107.077995f, 32.715f, 107.922f, 34.392998f, 107.922f, 36.418f);
							((GeneralPath) shape24).curveTo(107.922f, 39.600998f, 105.745995f, 42.382f, 101.292f, 44.868f);
							((GeneralPath) shape24).curveTo(105.941f, 46.677002f, 107.031f, 50.034f, 107.031f, 52.781f);
							((GeneralPath) shape24).curveTo(107.031f, 56.123997f, 105.4f, 59.131996f, 102.183f, 61.718f);
							((GeneralPath) shape24).curveTo(99.054f, 64.234f, 95.478f, 65.51f, 91.558f, 65.51f);
							((GeneralPath) shape24).curveTo(89.415f, 65.51f, 87.312f, 65.18f, 85.289f, 64.531006f);
							((GeneralPath) shape24).lineTo(83.293f, 63.889008f);
							((GeneralPath) shape24).lineTo(88.272f, 58.52501f);
							((GeneralPath) shape24).lineTo(89.135f, 58.89301f);
							((GeneralPath) shape24).curveTo(91.313f, 59.82301f, 93.331f, 60.29401f, 95.137f, 60.29401f);
							((GeneralPath) shape24).curveTo(96.979004f, 60.29401f, 98.450005f, 59.79801f, 99.623f, 58.77801f);
							((GeneralPath) shape24).curveTo(100.744f, 57.80701f, 101.289f, 56.61201f, 101.289f, 55.12701f);
							((GeneralPath) shape24).curveTo(101.289f, 53.34701f, 100.495f, 51.95701f, 98.857f, 50.87701f);
							((GeneralPath) shape24).curveTo(97.07f, 49.69501f, 94.58f, 49.096012f, 91.452f, 49.096012f);
							((GeneralPath) shape24).curveTo(91.019005f, 49.096012f, 90.531006f, 49.15301f, 89.997f, 49.26501f);
							((GeneralPath) shape24).lineTo(85.536f, 50.20401f);
							((GeneralPath) shape24).lineTo(92.117004f, 43.73301f);
							((GeneralPath) shape24).lineTo(93.476006f, 43.73301f);
							((GeneralPath) shape24).curveTo(93.718f, 43.73301f, 94.075005f, 43.73901f, 94.53901f, 43.75301f);
							((GeneralPath) shape24).curveTo(101.211006f, 42.03901f, 101.211006f, 38.76001f, 101.211006f, 37.67701f);
							((GeneralPath) shape24).curveTo(101.211006f, 36.659008f, 100.898f, 35.895008f, 100.22201f, 35.27201f);
							((GeneralPath) shape24).curveTo(99.52501f, 34.62801f, 98.61801f, 34.31501f, 97.45401f, 34.31501f);
							((GeneralPath) shape24).curveTo(95.433014f, 34.31501f, 93.808014f, 34.96101f, 92.49501f, 36.29201f);
							((GeneralPath) shape24).lineTo(91.22001f, 37.58401f);
							((GeneralPath) shape24).lineTo(90.36801f, 35.978012f);
							((GeneralPath) shape24).curveTo(90.09301f, 35.45201f, 89.97001f, 35.047012f, 89.97001f, 34.66201f);
							((GeneralPath) shape24).curveTo(89.97001f, 32.84901f, 92.02501f, 31.71001f, 93.57101f, 31.01201f);
							((GeneralPath) shape24).curveTo(95.624f, 30.09f, 97.611f, 29.622f, 99.493f, 29.622f);
							((GeneralPath) shape24).moveTo(99.493f, 27.592f);
							((GeneralPath) shape24).curveTo(97.324f, 27.592f, 95.05499f, 28.120998f, 92.743996f, 29.162998f);
							((GeneralPath) shape24).curveTo(91.55599f, 29.699999f, 87.949f, 31.331999f, 87.949f, 34.663f);
							((GeneralPath) shape24).curveTo(87.949f, 35.389f, 88.152f, 36.108997f, 88.589f, 36.931f);
							((GeneralPath) shape24).lineTo(89.436f, 38.533f);
							((GeneralPath) shape24).lineTo(90.727f, 40.978f);
							((GeneralPath) shape24).lineTo(92.672f, 39.013f);
							((GeneralPath) shape24).lineTo(93.95f, 37.721f);
							((GeneralPath) shape24).curveTo(94.879f, 36.783f, 95.995995f, 36.346f, 97.466995f, 36.346f);
							((GeneralPath) shape24).curveTo(98.295f, 36.346f, 98.645f, 36.57f, 98.855995f, 36.764f);
							((GeneralPath) shape24).curveTo(99.044f, 36.935f, 99.19599f, 37.121f, 99.19599f, 37.678f);
							((GeneralPath) shape24).curveTo(99.19599f, 38.427002f, 99.19399f, 40.395f, 94.31699f, 41.718002f);
							((GeneralPath) shape24).curveTo(93.965f, 41.709003f, 93.689995f, 41.705f, 93.48899f, 41.705f);
							((GeneralPath) shape24).lineTo(92.13f, 41.705f);
							((GeneralPath) shape24).lineTo(91.298996f, 41.705f);
							((GeneralPath) shape24).lineTo(90.70699f, 42.288002f);
							((GeneralPath) shape24).lineTo(84.12599f, 48.759003f);
							((GeneralPath) shape24).lineTo(79.18599f, 53.620003f);
							((GeneralPath) shape24).lineTo(85.96699f, 52.192f);
							((GeneralPath) shape24).lineTo(90.427986f, 51.253002f);
							((GeneralPath) shape24).curveTo(90.82298f, 51.171f, 91.177986f, 51.128002f, 91.46499f, 51.128002f);
							((GeneralPath) shape24).curveTo(94.18999f, 51.128002f, 96.302986f, 51.614002f, 97.75299f, 52.573f);
							((GeneralPath) shape24).curveTo(98.815994f, 53.276f, 99.273994f, 54.041f, 99.273994f, 55.13f);
							((GeneralPath) shape24).curveTo(99.273994f, 56.027f, 98.98499f, 56.661f, 98.309f, 57.247f);
							((GeneralPath) shape24).curveTo(97.503f, 57.943f, 96.499f, 58.268f, 95.148994f, 58.268f);
							((GeneralPath) shape24).curveTo(93.62299f, 58.268f, 91.871994f, 57.851f, 89.94399f, 57.030003f);
							((GeneralPath) shape24).lineTo(89.08199f, 56.662003f);
							((GeneralPath) shape24).lineTo(87.76899f, 56.102f);
							((GeneralPath) shape24).lineTo(86.79599f, 57.148003f);
							((GeneralPath) shape24).lineTo(81.816986f, 62.512f);
							((GeneralPath) shape24).lineTo(79.64699f, 64.849f);
							((GeneralPath) shape24).lineTo(82.68399f, 65.826f);
							((GeneralPath) shape24).lineTo(84.67599f, 66.468994f);
							((GeneralPath) shape24).curveTo(86.902985f, 67.186f, 89.21499f, 67.54499f, 91.566986f, 67.54499f);
							((GeneralPath) shape24).curveTo(95.96098f, 67.54499f, 99.96298f, 66.11599f, 103.46298f, 63.30299f);
							((GeneralPath) shape24).curveTo(107.18298f, 60.31199f, 109.066986f, 56.77299f, 109.066986f, 52.78399f);
							((GeneralPath) shape24).curveTo(109.066986f, 49.43699f, 107.71699f, 46.67099f, 105.209984f, 44.73899f);
							((GeneralPath) shape24).curveTo(108.36398f, 42.30799f, 109.957985f, 39.51999f, 109.957985f, 36.42199f);
							((GeneralPath) shape24).curveTo(109.957985f, 33.771988f, 108.81499f, 31.49099f, 106.65498f, 29.82699f);
							((GeneralPath) shape24).curveTo(104.727f, 28.343f, 102.318f, 27.592f, 99.493f, 27.592f);
							((GeneralPath) shape24).lineTo(99.493f, 27.592f);
							((GeneralPath) shape24).closePath();
							g2.setPaint(fillPaint25);;
							g2.fill(shape24);
						}
						
						g2.setTransform(origXform49);
					}
					
					g2.setTransform(origXform47);
				}
				
				g2.setTransform(origXform2);
			}
			{
				AffineTransform origXform50 = g2.getTransform();
				AffineTransform trans50 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
				g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4f * __alpha));
				g2.transform(trans50);
				{
					AffineTransform origXform51 = g2.getTransform();
					AffineTransform trans51 = new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f); 
					g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
					g2.transform(trans51);
					{
						AffineTransform origXform52 = g2.getTransform();
						AffineTransform trans52 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, -96.0f); 
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
						g2.transform(trans52);
						{
							AffineTransform origXform53 = g2.getTransform();
							AffineTransform trans53 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
							g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * __alpha));
							g2.transform(trans53);
							g2.setTransform(origXform53);
						}
						g2.setTransform(origXform52);
					}
					g2.setTransform(origXform51);
				}
				g2.setTransform(origXform50);
			}
			{
				// translucent white overlay
				AffineTransform origXform54 = g2.getTransform();
				// Identity, so the overlay is drawn unflipped. Its path spans x 10.475 to 121.494
				// and y 1.111 to 128, close to the frame's outer outline, which after the flip
				// covers x 10.244 to 121.263 and the same y range.
				AffineTransform trans54 = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f); 
				// Opacity 0.3 × __alpha. With the default alpha of 1, the white layer lightens
				// everything under it by 30%; with a caller alpha of 0.5 it is drawn at 0.15.
				g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f * __alpha));
				g2.transform(trans54);
				{
					Paint fillPaint26 = new Color(255,255,255,255);
					// Chamfered rectangle with corners cut by about 1.37 units. It is filled after
					// every other layer, so it lies over the frame, the panel and all figures.
					Shape shape25 = new GeneralPath();
					((GeneralPath) shape25).moveTo(120.123f, 1.111f);
					((GeneralPath) shape25).lineTo(11.846f, 1.111f);
					((GeneralPath) shape25).lineTo(10.475f, 2.483f);
					((GeneralPath) shape25).lineTo(10.475f, 126.629f);
					((GeneralPath) shape25).lineTo(11.846f, 128.0f);
					((GeneralPath) shape25).lineTo(120.121f, 128.0f);
					((GeneralPath) shape25).lineTo(121.494f, 126.629f);
					((GeneralPath) shape25).lineTo(121.494f, 2.483f);
					((GeneralPath) shape25).closePath();
					g2.setPaint(fillPaint26);;
					g2.fill(shape25);
				}
				
				g2.setTransform(origXform54);
			}
			
			// trans1 is identity, so this matrix equals defaultAt.
			g2.setTransform(origXform1);
		}
		
		// Final reset to the caller's matrix captured on entry.
		g2.setTransform(defaultAt);
		
	}
	
	/**
	 * Native box corner. paintIcon translates by (-11, -2), so this corner becomes the icon's top
	 * left.
	 */
	public static int getOrigX() { return 11;}
	public static int getOrigY() { return 2;}
	/**
	 * Native width, used both as the initial width and as the divisor for the horizontal scale. A
	 * box 112 wide from x 11 ends at 123, which takes in the overlay's right edge at 121.494.
	 */
	public static int getOrigWidth() { return 112;}
	/**
	 * Native height, used both as the initial height and as the divisor for the vertical scale. A
	 * box 127 tall from y 2 ends at 129, which takes in the lowest path point at y 128.
	 */
	public static int getOrigHeight() { return 127;}
	
	/**
	 * Returns the requested height rather than the painted one. With a 56 by 56 dimension the
	 * picture is only about 49.4 wide, yet both getters report 56.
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
	 * Only stores the size; nothing repaints here, so the new size applies at the next paintIcon.
	 * A null argument throws NullPointerException on dim.width. A zero width or height gives a
	 * scale of 0 in paintIcon, so nothing visible is drawn.
	 */
	@Override
	public void setDimension(Dimension dim) {
		 width = dim.width;
		height = dim.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy, so the antialiasing hint, the transforms, and the composite, paint and
		// stroke left by paint stay off the caller's Graphics. The cast throws ClassCastException
		// for any Graphics that is not a Graphics2D.
		Graphics2D g2d = (Graphics2D) g.create();
		
        // Antialiasing smooths the many curved and diagonal edges, and it applies to the copy
        // only.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // The order matters: translate to (x, y), then scale, then shift by the native origin. A
        // native point p then lands at (x, y) + coef × (p − (11, 2)). Scaling first would also
        // scale the x and y offsets.
        g2d.translate(x, y);
		// Example: a 56 by 56 dimension gives coef1 = 56 / 112 = 0.5 and coef2 = 56 / 127 ≈ 0.441.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// The smaller factor keeps the aspect ratio and fits the whole box. With 0.441 the picture
		// is about 49.4 by 56, anchored at (x, y) rather than centred, leaving about 6.6 pixels
		// empty on the right.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);

		// Moves the native corner (11, 2) to the origin. In the 56 by 56 example, the native point
		// (123, 129) ends at (x + 49.4, y + 56).
		g2d.translate(-getOrigX(), -getOrigY());
		// paint receives an already scaled and translated Graphics2D and draws in native units.
		paint(g2d);
		// Releases the copy. All changes were made to it, so the caller's Graphics keeps its own
		// state.
		g2d.dispose();
	}
}
