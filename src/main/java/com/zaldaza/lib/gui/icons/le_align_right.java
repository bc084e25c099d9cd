/*
 * Draws a fixed vector picture and offers it as a resizable Swing icon. The picture has three
 * green rounded bars of shrinking width stacked from bottom to top, with their right ends lined up
 * near x = 91. A tall orange rounded bar sits to their right. The static paint method draws
 * everything in its own 128-unit coordinate space. paintIcon scales that space to the current
 * width and height fields, which start at the original size and can be changed by setDimension,
 * then calls paint.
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
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class le_align_right implements ResizableIcon
{
	/**
	 * Draws every shape at fixed coordinates in the caller's current transform, so the caller sets
	 * the position and scale first. Each nested block saves the transform, applies an identity
	 * transform, draws and then restores the saved transform. Any change later added inside one
	 * block therefore stays local to that block. The graphics object must not be null.
	 */
	public static void paint( final Graphics2D g )
	{
		Shape shape = null;
		java.awt.geom.GeneralPath path = null;
		Stroke stroke = null;
		Paint paint = null;
		// Starts at full opacity. It is replaced only when the caller's composite is an
		// AlphaComposite using SRC_OVER. For example, a SRC_OVER composite at 0.5 draws every
		// shape at half opacity, while any other composite or rule leaves 1.0.
		float origAlpha = 1.0f;
		final Composite origComposite = g.getComposite();
		if ( origComposite instanceof AlphaComposite )
		{
			final AlphaComposite origAlphaComposite = ( AlphaComposite ) origComposite;
			if ( origAlphaComposite.getRule() == AlphaComposite.SRC_OVER )
				origAlpha = origAlphaComposite.getAlpha();
		}
		// Saved so the last step can hand the caller back exactly the transform it passed in,
		// after all the nested blocks have unwound.
		final java.awt.geom.AffineTransform origTransform = g.getTransform();

		// Multiplying by 1.0 keeps the caller's alpha for every shape. None of the groups adds
		// transparency of its own.
		g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, origAlpha * 1.0f ) );

		final java.awt.geom.AffineTransform origAlpha1Transform = g.getTransform();
		{
			// An identity matrix, because a zero translation moves nothing. Only the save and
			// restore around it have any effect.
			g.transform( new java.awt.geom.AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f ) );
			g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, origAlpha * 1.0f ) );

			final java.awt.geom.AffineTransform origAlpha2Transform = g.getTransform();
			{
				g.transform( new java.awt.geom.AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ) );
				g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, origAlpha * 1.0f ) );

				final java.awt.geom.AffineTransform origAlpha3Transform = g.getTransform();
				{
					g.transform( new java.awt.geom.AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ) );
					g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, origAlpha * 1.0f ) );

					final java.awt.geom.AffineTransform origAlpha4Transform = g.getTransform();
					{
						g.transform( new java.awt.geom.AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ) );
						g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, origAlpha * 1.0f ) );

						final java.awt.geom.AffineTransform origAlpha5Transform = g.getTransform();
						{
							g.transform( new java.awt.geom.AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ) );
							g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, origAlpha * 1.0f ) );

							final java.awt.geom.AffineTransform origAlpha6Transform = g.getTransform();
							{
								g.transform( new java.awt.geom.AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ) );

								// Vertical gradient for the bottom green bar. The paint transform
								// shifts it by (-391.5, -469.5), so y 597.385 maps to 127.885 and
								// y 567.332 maps to 97.832. The gradient therefore runs exactly
								// from the bar's bottom edge to its top edge. It is darkest at
								// both ends and brightest, (0,148,68), near the middle stop
								// 0.4908. NO_CYCLE holds the end colours beyond those points.
								paint = new LinearGradientPaint(
											new Point2D.Double
											(
														459.7763977050781,
														597.3848266601562
											),
											new Point2D.Double
											(
														459.7763977050781,
														567.3319702148438
											),
											new float[]
													{
															0.0f,
															0.0436f,
															0.2089f,
															0.3621f,
															0.4908f,
															0.6438f,
															0.7780f,
															0.9046f,
															1.0f,
													},
											new Color[]
													{
															new Color( 0, 104, 56, 255 ),
															new Color( 0, 110, 58, 255 ),
															new Color( 0, 130, 64, 255 ),
															new Color( 0, 143, 67, 255 ),
															new Color( 0, 148, 68, 255 ),
															new Color( 0, 145, 68, 255 ),
															new Color( 0, 135, 65, 255 ),
															new Color( 0, 119, 61, 255 ),
															new Color( 0, 104, 56, 255 ),
													},
											MultipleGradientPaint.CycleMethod.NO_CYCLE,
											MultipleGradientPaint.ColorSpaceType.SRGB,
											new java.awt.geom.AffineTransform
													(
																1.0f,
																0.0f,
																0.0f,
																1.0f,
																-391.5f,
																-469.5f
													)
								);
								// Bottom bar body, covering x 45.635 to 90.918 and y 97.832 to
								// 127.883. The curves round its left and right ends.
								shape = path = new java.awt.geom.GeneralPath();
								path.moveTo( 46.762f, 127.883f );
								path.curveTo( 46.218002f, 127.883f, 45.635002f, 126.469f, 45.635002f, 124.365005f );
								path.lineTo( 45.635002f, 101.35f );
								path.curveTo( 45.635002f, 99.246f, 46.218002f, 97.832f, 46.762f, 97.832f );
								path.lineTo( 89.79f, 97.832f );
								path.curveTo( 90.323f, 97.832f, 90.918f, 99.277f, 90.918f, 101.35f );
								path.lineTo( 90.918f, 124.367f );
								path.curveTo( 90.918f, 126.437996f, 90.323f, 127.885994f, 89.79f, 127.885994f );
								path.lineTo( 46.762f, 127.883f );
								path.lineTo( 46.762f, 127.883f );
								path.closePath();
								g.setPaint( paint );
								g.fill( shape );

								g.setTransform( origAlpha6Transform );
							}
							g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, origAlpha * 1.0f ) );

							final java.awt.geom.AffineTransform origAlpha7Transform = g.getTransform();
							{
								g.transform( new java.awt.geom.AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ) );

								// Flat colour matching the gradient's brightest stop, used for the
								// thin outline drawn over the bar.
								paint = new Color( 0, 148, 68, 255 );
								// Outline built from two subpaths: an inner contour and an outer
								// contour about 0.23 units further out. They run in opposite
								// directions. Under GeneralPath's default non-zero winding rule,
								// only the band between them is filled and the bar's interior is
								// left untouched.
								shape = path = new java.awt.geom.GeneralPath();
								path.moveTo( 89.79f, 97.949f );
								path.curveTo( 90.202f, 97.949f, 90.801f, 99.272995f, 90.801f, 101.347f );
								path.lineTo( 90.801f, 124.365f );
								path.curveTo( 90.801f, 126.440994f, 90.202f, 127.763f, 89.79f, 127.763f );
								path.lineTo( 46.762f, 127.763f );
								path.curveTo( 46.34f, 127.763f, 45.751f, 126.47f, 45.751f, 124.365f );
								path.lineTo( 45.751f, 101.35f );
								path.curveTo( 45.751f, 99.246f, 46.34f, 97.951f, 46.762f, 97.951f );
								path.lineTo( 89.79f, 97.949f );
								path.moveTo( 89.79f, 97.716f );
								path.lineTo( 46.762f, 97.716f );
								path.curveTo( 46.074f, 97.716f, 45.518f, 99.343f, 45.518f, 101.350006f );
								path.lineTo( 45.518f, 124.367004f );
								path.curveTo( 45.518f, 126.37501f, 46.075f, 128.002f, 46.762f, 128.002f );
								path.lineTo( 89.79f, 128.002f );
								path.curveTo( 90.477f, 128.002f, 91.034004f, 126.375f, 91.034004f, 124.367f );
								path.lineTo( 91.034004f, 101.35f );
								path.curveTo( 91.034f, 99.343f, 90.477f, 97.716f, 89.79f, 97.716f );
								path.lineTo( 89.79f, 97.716f );
								path.closePath();
								// Drawn after the gradient body so the outline band sits on top of
								// the body's edge.
								g.setPaint( paint );
								g.fill( shape );

								g.setTransform( origAlpha7Transform );
							}
							// Unwinds the bottom bar's group before the middle bar's group starts
							// from the same base transform.
							g.setTransform( origAlpha5Transform );
						}
						g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, origAlpha * 1.0f ) );

						final java.awt.geom.AffineTransform origAlpha8Transform = g.getTransform();
						{
							g.transform( new java.awt.geom.AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ) );

							g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, origAlpha * 1.0f ) );

							final java.awt.geom.AffineTransform origAlpha9Transform = g.getTransform();
							{
								g.transform( new java.awt.geom.AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ) );

								// Same stops and shift as the bottom bar's gradient. Here y
								// 550.116 maps to 80.616 and y 520.065 maps to 50.565, matching
								// the middle bar's height.
								paint = new LinearGradientPaint(
											new Point2D.Double
											(
														448.5820007324219,
														550.1162109375
											),
											new Point2D.Double
											(
														448.5820007324219,
														520.0645141601562
											),
											new float[]
													{
															0.0f,
															0.0436f,
															0.2089f,
															0.3621f,
															0.4908f,
															0.6438f,
															0.7780f,
															0.9046f,
															1.0f,
													},
											new Color[]
													{
															new Color( 0, 104, 56, 255 ),
															new Color( 0, 110, 58, 255 ),
															new Color( 0, 130, 64, 255 ),
															new Color( 0, 143, 67, 255 ),
															new Color( 0, 148, 68, 255 ),
															new Color( 0, 145, 68, 255 ),
															new Color( 0, 135, 65, 255 ),
															new Color( 0, 119, 61, 255 ),
															new Color( 0, 104, 56, 255 ),
													},
											MultipleGradientPaint.CycleMethod.NO_CYCLE,
											MultipleGradientPaint.ColorSpaceType.SRGB,
											new java.awt.geom.AffineTransform
													(
																1.0f,
																0.0f,
																0.0f,
																1.0f,
																-391.5f,
																-469.5f
													)
								);
								// Middle bar body, covering x 23.246 to 90.917 and y 50.564 to
								// 80.617. Its right end matches the bottom bar's, so only the left
								// end extends further.
								shape = path = new java.awt.geom.GeneralPath();
								path.moveTo( 24.986f, 80.613f );
								path.curveTo( 24.027f, 80.613f, 23.246f, 79.034996f, 23.246f, 77.095f );
								path.lineTo( 23.246f, 54.081f );
								path.curveTo( 23.246f, 52.142002f, 24.026001f, 50.564003f, 24.986f, 50.564003f );
								path.lineTo( 89.178f, 50.564003f );
								path.curveTo( 90.137f, 50.564003f, 90.917f, 52.142002f, 90.917f, 54.081f );
								path.lineTo( 90.917f, 77.098f );
								path.curveTo( 90.917f, 79.036f, 90.137f, 80.617f, 89.178f, 80.617f );
								path.lineTo( 24.986f, 80.617f );
								path.lineTo( 24.986f, 80.613f );
								path.closePath();
								g.setPaint( paint );
								g.fill( shape );

								g.setTransform( origAlpha9Transform );
							}
							g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, origAlpha * 1.0f ) );

							final java.awt.geom.AffineTransform origAlpha10Transform = g.getTransform();
							{
								g.transform( new java.awt.geom.AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ) );

								paint = new Color( 0, 148, 68, 255 );
								// Two opposite-wound contours again, leaving a band about 0.23
								// wide around the middle bar under the non-zero rule.
								shape = path = new java.awt.geom.GeneralPath();
								path.moveTo( 89.18f, 50.68f );
								path.curveTo( 90.059f, 50.68f, 90.801f, 52.237f, 90.801f, 54.08f );
								path.lineTo( 90.801f, 77.096f );
								path.curveTo( 90.801f, 78.94f, 90.059006f, 80.496f, 89.18f, 80.496f );
								path.lineTo( 24.986f, 80.496f );
								path.curveTo( 24.106f, 80.496f, 23.363f, 78.939f, 23.363f, 77.096f );
								path.lineTo( 23.363f, 54.081f );
								path.curveTo( 23.363f, 52.238003f, 24.106f, 50.681f, 24.986f, 50.681f );
								path.lineTo( 89.18f, 50.68f );
								path.moveTo( 89.18f, 50.447f );
								path.lineTo( 24.986f, 50.447f );
								path.curveTo( 23.961f, 50.447f, 23.130001f, 52.073997f, 23.130001f, 54.080997f );
								path.lineTo( 23.130001f, 77.098f );
								path.curveTo( 23.130001f, 79.104f, 23.961f, 80.731f, 24.986f, 80.731f );
								path.lineTo( 89.178f, 80.731f );
								path.curveTo( 90.203f, 80.731f, 91.033005f, 79.104004f, 91.033005f, 77.098f );
								path.lineTo( 91.033005f, 54.081f );
								path.curveTo( 91.034f, 52.074f, 90.204f, 50.447f, 89.18f, 50.447f );
								path.lineTo( 89.18f, 50.447f );
								path.closePath();
								g.setPaint( paint );
								g.fill( shape );

								g.setTransform( origAlpha10Transform );
							}
							g.setTransform( origAlpha8Transform );
						}
						g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, origAlpha * 1.0f ) );

						final java.awt.geom.AffineTransform origAlpha11Transform = g.getTransform();
						{
							g.transform( new java.awt.geom.AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ) );

							g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, origAlpha * 1.0f ) );

							final java.awt.geom.AffineTransform origAlpha12Transform = g.getTransform();
							{
								g.transform( new java.awt.geom.AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ) );

								// Gradient for the top bar. After the (-391.5, -469.5) shift, y
								// 502.844 maps to 33.344 and y 472.794 maps to 3.294, which are
								// the top bar's edges.
								paint = new LinearGradientPaint(
											new Point2D.Double
											(
														437.0176086425781,
														502.84381103515625
											),
											new Point2D.Double
											(
														437.0176086425781,
														472.7939147949219
											),
											new float[]
													{
															0.0f,
															0.0436f,
															0.2089f,
															0.3621f,
															0.4908f,
															0.6438f,
															0.7780f,
															0.9046f,
															1.0f,
													},
											new Color[]
													{
															new Color( 0, 104, 56, 255 ),
															new Color( 0, 110, 58, 255 ),
															new Color( 0, 130, 64, 255 ),
															new Color( 0, 143, 67, 255 ),
															new Color( 0, 148, 68, 255 ),
															new Color( 0, 145, 68, 255 ),
															new Color( 0, 135, 65, 255 ),
															new Color( 0, 119, 61, 255 ),
															new Color( 0, 104, 56, 255 ),
													},
											MultipleGradientPaint.CycleMethod.NO_CYCLE,
											MultipleGradientPaint.ColorSpaceType.SRGB,
											new java.awt.geom.AffineTransform
													(
																1.0f,
																0.0f,
																0.0f,
																1.0f,
																-391.5f,
																-469.5f
													)
								);
								// Top and widest bar body, covering x 0.116 to 90.918 and y 3.294
								// to 33.344. It reaches the left edge of the drawing.
								shape = path = new java.awt.geom.GeneralPath();
								path.moveTo( 2.489f, 33.344f );
								path.curveTo( 1.1810001f, 33.344f, 0.116000175f, 31.766003f, 0.116000175f, 29.827002f );
								path.lineTo( 0.116000175f, 6.811f );
								path.curveTo( 0.116000175f, 4.8719997f, 1.1800002f, 3.294f, 2.489f, 3.294f );
								path.lineTo( 88.546f, 3.294f );
								path.curveTo( 89.854f, 3.294f, 90.918f, 4.8719997f, 90.918f, 6.811f );
								path.lineTo( 90.918f, 29.827f );
								path.curveTo( 90.918f, 31.765999f, 89.854f, 33.343998f, 88.546f, 33.343998f );
								path.lineTo( 2.489f, 33.343998f );
								path.closePath();
								g.setPaint( paint );
								g.fill( shape );

								g.setTransform( origAlpha12Transform );
							}
							g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, origAlpha * 1.0f ) );

							final java.awt.geom.AffineTransform origAlpha13Transform = g.getTransform();
							{
								g.transform( new java.awt.geom.AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ) );

								paint = new Color( 0, 148, 68, 255 );
								// Outline band for the top bar. Its outer contour touches x = 0
								// and y = 3.177, the smallest coordinates in the drawing.
								shape = path = new java.awt.geom.GeneralPath();
								path.moveTo( 88.546f, 3.411f );
								path.curveTo( 89.789f, 3.411f, 90.800995f, 4.936f, 90.800995f, 6.811f );
								path.lineTo( 90.800995f, 29.827f );
								path.curveTo( 90.800995f, 31.702f, 89.788994f, 33.227f, 88.546f, 33.227f );
								path.lineTo( 2.489f, 33.227f );
								path.curveTo( 1.2450001f, 33.227f, 0.23300004f, 31.702002f, 0.23300004f, 29.827002f );
								path.lineTo( 0.23300004f, 6.811f );
								path.curveTo( 0.23300004f, 4.936f, 1.245f, 3.4109998f, 2.489f, 3.4109998f );
								path.lineTo( 88.546f, 3.4109998f );
								path.moveTo( 88.546f, 3.177f );
								path.lineTo( 2.489f, 3.177f );
								path.curveTo( 1.114f, 3.177f, 0.0f, 4.804f, 0.0f, 6.811f );
								path.lineTo( 0.0f, 29.827f );
								path.curveTo( 0.0f, 31.834f, 1.114f, 33.461f, 2.489f, 33.461f );
								path.lineTo( 88.546f, 33.461f );
								path.curveTo( 89.921f, 33.461f, 91.034f, 31.833998f, 91.034f, 29.826998f );
								path.lineTo( 91.034f, 6.811f );
								path.curveTo( 91.034f, 4.804f, 89.921f, 3.177f, 88.546f, 3.177f );
								path.lineTo( 88.546f, 3.177f );
								path.closePath();
								g.setPaint( paint );
								g.fill( shape );

								g.setTransform( origAlpha13Transform );
							}
							g.setTransform( origAlpha11Transform );
						}
						// Resets the composite to the caller-derived alpha before the last group,
						// the same as every earlier group.
						g.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, origAlpha * 1.0f ) );

						final java.awt.geom.AffineTransform origAlpha14Transform = g.getTransform();
						{
							g.transform( new java.awt.geom.AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ) );

							// Horizontal gradient for the orange bar. Its paint transform swaps
							// the axes: x' = y - 430.5013 and y' = -x - 566.5004. The -4.371139E-8
							// terms are effectively zero. The start point maps to x ≈ 128.002 and
							// the end point to x ≈ 99.310, both at y ≈ 65.587, so the gradient
							// spans the bar's width. The first stop is at 0.0736, so the strip
							// nearest x = 128 is solid (241,90,41). The light orange peak at
							// 0.5153 falls near x ≈ 113.2.
							paint = new LinearGradientPaint(
										new Point2D.Double
										(
													-632.08740234375,
													558.5029296875
										),
										new Point2D.Double
										(
													-632.08740234375,
													529.8115234375
										),
										new float[]
												{
														0.0736f,
														0.5153f,
														1.0f,
												},
										new Color[]
												{
														new Color( 241, 90, 41, 255 ),
														new Color( 251, 176, 64, 255 ),
														new Color( 241, 90, 41, 255 ),
												},
										MultipleGradientPaint.CycleMethod.NO_CYCLE,
										MultipleGradientPaint.ColorSpaceType.SRGB,
										new java.awt.geom.AffineTransform
												(
															-4.371139E-8f,
															-1.0f,
															1.0f,
															-4.371139E-8f,
															-430.5013f,
															-566.5004f
												)
							);
							// Orange bar, covering x 99.311 to 128.003 and y 3.177 to 127.999. It
							// is filled with the gradient alone and gets no outline band. Its
							// curves round the top and bottom ends.
							shape = path = new java.awt.geom.GeneralPath();
							path.moveTo( 99.311f, 6.103f );
							path.curveTo( 99.311f, 4.487f, 101.756996f, 3.177f, 104.776f, 3.177f );
							path.lineTo( 122.538f, 3.177f );
							path.curveTo( 125.558f, 3.177f, 128.003f, 4.487f, 128.003f, 6.103f );
							path.lineTo( 128.003f, 125.074f );
							path.curveTo( 128.003f, 126.688995f, 125.55801f, 127.999f, 122.53801f, 127.999f );
							path.lineTo( 104.77601f, 127.999f );
							path.curveTo( 101.75701f, 127.999f, 99.311005f, 126.689f, 99.311005f, 125.074f );
							path.lineTo( 99.311005f, 6.103f );
							path.closePath();
							g.setPaint( paint );
							g.fill( shape );

							// The following restores run in the reverse order of the saves, so
							// each one puts back the transform in force when its block began.
							g.setTransform( origAlpha14Transform );
						}
						g.setTransform( origAlpha4Transform );
					}
					g.setTransform( origAlpha3Transform );
				}
				g.setTransform( origAlpha2Transform );
			}
			g.setTransform( origAlpha1Transform );
		}
		// The final transform equals the caller's original. The composite, however, stays at the
		// SRC_OVER value set above.
		g.setTransform( origTransform );
	}

	/**
	 * The left edge of the original drawing area, subtracted in paintIcon after scaling.
	 */
	public static int getOrigX()
	{
		return 0;
	}

	/**
	 * paintIcon shifts the drawing up by this many original units, so y = 4 lands on the icon's
	 * top row. Content above y = 4, such as the top bar starting near 3.18, ends up slightly above
	 * it.
	 */
	public static int getOrigY()
	{
		return 4;
	}

	/**
	 * Reference width that the current width is divided by to get the horizontal scale factor.
	 */
	public static int getOrigWidth()
	{
		return 128;
	}

	/**
	 * Reference height that the current height is divided by to get the vertical scale factor.
	 */
	public static int getOrigHeight()
	{
		return 125;
	}

	/**
	 * Current icon width. It starts at the original 128 and is replaced only by setDimension.
	 * paintIcon reads it on every call.
	 */
	int width = getOrigWidth();

	/**
	 * Current icon height, starting at the original 125. paintIcon and getIconHeight read it, and
	 * setDimension writes it.
	 */
	int height = getOrigHeight();


	@Override
	public int getIconHeight()
	{
		// Returns the last size set, not the height actually drawn. Aspect-ratio fitting in
		// paintIcon can leave part of this height empty.
		return height;
	}

	@Override
	public int getIconWidth()
	{
		// Returns the width last set through setDimension, or 128 if it was never called.
		return width;
	}

	@Override
	public void setDimension( Dimension newDimension )
	{
		// Both values are copied without checks, and a null dimension throws a
		// NullPointerException. A zero width or height makes paintIcon's scale factor zero, so
		// nothing visible is drawn.
		width = newDimension.width;
		height = newDimension.height;
	}

	@Override
	public void paintIcon( Component c, Graphics g, int x, int y )
	{
		// Works on a copy so the antialiasing hint and the transforms never reach the caller's
		// Graphics. The cast requires a Graphics2D.
		Graphics2D g2d = ( Graphics2D ) g.create();
		g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
		// Moves the origin to the requested corner, in device units, before any scaling.
		g2d.translate( x, y );
		// Horizontal and vertical ratios of the requested size to the original size.
		double coef1 = ( double ) width / ( double ) getOrigWidth();
		double coef2 = ( double ) height / ( double ) getOrigHeight();
		// Taking the smaller ratio scales both axes equally and keeps the drawing inside the
		// requested box. For example, a 64 by 64 size gives ratios 0.5 and 0.512, so the
		// coefficient is 0.5 and the drawing is 64 by 62.5 with the extra space at the bottom.
		double coef = Math.min( coef1, coef2 );
		g2d.scale( coef, coef );
		// Applied after scaling, so the offset is in original units. For example, -4 at
		// coefficient 0.5 moves the drawing up two device pixels. Swapping this with the scale
		// would shift by device pixels instead.
		g2d.translate( -getOrigX(), -getOrigY() );
		paint( g2d );
		// Releases the copy made at the start. The caller's Graphics keeps its own state.
		g2d.dispose();
	}

}
