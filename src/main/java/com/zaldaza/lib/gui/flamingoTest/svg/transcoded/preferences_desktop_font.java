/*
 * Draws a fixed vector icon: a soft shadow, a rounded light tile with a grey border and white
 * inner highlight, and three filled black outlines on the tile. The static paint method draws in
 * the image's own 47 by 45 coordinate space. It saves the current transform before each group of
 * shapes and restores it afterwards, then finally puts back the transform it was given. An
 * instance holds only a width and height, starting at the original size and replaced through
 * setDimension. paintIcon moves to the requested position, scales uniformly so the image fits that
 * size, and calls paint on a copy of the graphics context.
 */
package com.zaldaza.lib.gui.flamingoTest.svg.transcoded;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint.ColorSpaceType;
import java.awt.MultipleGradientPaint.CycleMethod;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class preferences_desktop_font implements ResizableIcon {
	/**
	 * Paints the transcoded SVG image on the specified graphics context. 
	 *
	 * @param g Graphics context.
	 */
	public static void paint(Graphics2D g) {
		// One variable is reused for every figure and is reassigned before each fill or draw, so
		// it never carries a shape from one group to the next.
		Shape shape = null;
		// The caller's opacity is kept only when the incoming composite is a SRC_OVER
		// AlphaComposite; any other composite leaves 1.0. Every later composite multiplies its own
		// opacity by this value, so a caller drawing at 0.5 gets the shadow at 0.5 * 0.402, about
		// 0.2.
		float origAlpha = 1.0f;

		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite)
		{
			AlphaComposite origAlphaComposite = 
				(AlphaComposite)origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER)
			{
				origAlpha = origAlphaComposite.getAlpha();
			}
		}

		// This is saved first, so the final setTransform returns the caller's transform however
		// many nested transforms are applied in between.
		AffineTransform defaultTransform = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		// Multiplying by an identity matrix leaves the transform unchanged; the saved copies are
		// restored in reverse order once all groups are drawn.
		AffineTransform defaultTransform__0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
				0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
				0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__2 = g.getTransform();
		// The shadow geometry is written in large coordinates, and this matrix maps them into icon
		// space. For example, x = -1559.25 becomes 0.0233489 * -1559.25 + 45.48, about 9.1, and x
		// = -219.62 becomes about 40.4. y = -150.7 becomes about 34.9 and y = 327.65 becomes about
		// 47.1. The shadow therefore lies under the tile's bottom edge, which is at about 43.6.
		g.transform(new AffineTransform(0.0233489f, 0.0f, 0.0f, 0.02564584f, 45.48163f,
				38.7308f));
		// All three shadow pieces are drawn at roughly 40 percent of the caller's opacity.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 0.40206185f));
		AffineTransform defaultTransform__3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
				0.0f));
		// The gradient's own transform maps its end points to y = -150.69 and y = 327.66, exactly
		// the rectangle's top and bottom. The fill is therefore transparent at both edges and
		// fully black at the middle height, about y = 88.5.
		LinearGradientPaint _paint_3 = new LinearGradientPaint(new Point2D.Double(302.8571472167969, 366.64788818359375), new Point2D.Double(302.8571472167969, 609.5050659179688), new float[] {0.0f,0.5f,1.0f }, new Color[] { new Color(0, 0, 0, 0), new Color(0, 0, 0), new Color(0, 0, 0, 0)}, CycleMethod.NO_CYCLE, ColorSpaceType.SRGB,new AffineTransform(2.774389f, 0.0f, 0.0f, 1.969706f, -1892.179f, -872.8854f));
		shape = new Rectangle2D.Double(-1559.252319336f, -150.696853637f,1339.633544922f, 478.357177734f);
		g.setPaint(_paint_3);
		g.fill(shape);
		g.setTransform(defaultTransform__3);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 0.40206185f));
		AffineTransform defaultTransform__4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
				0.0f));
		// The gradient transform puts the black centre at about (-211.1, 85.7) with radii of about
		// 325 by 231. That is near the rectangle's right edge, so this curved cap fades the band
		// out to the right instead of ending it squarely.
		RadialGradientPaint _paint_4 = new RadialGradientPaint(new Point2D.Double(605.7142944335938, 486.64788818359375), 117.14286f, new Point2D.Double(605.7142944335938, 486.64788818359375), new float[] {0.0f,1.0f }, new Color[] { new Color(0, 0, 0), new Color(0, 0, 0, 0)}, CycleMethod.NO_CYCLE, ColorSpaceType.SRGB,new AffineTransform(2.774389f, 0.0f, 0.0f, 1.969706f, -1891.633f, -872.8854f));
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(-219.61876f, -150.68037f);
		((GeneralPath) shape).curveTo(-219.61876f, -150.68037f, -219.61876f, 327.65042f, -219.61876f, 327.65042f);
		((GeneralPath) shape).curveTo(-76.74459f, 328.55087f, 125.78146f, 220.48074f, 125.78138f, 88.45424f);
		((GeneralPath) shape).curveTo(125.78138f, -43.572304f, -33.655437f, -150.68036f, -219.61876f, -150.68037f);
		((GeneralPath) shape).closePath();
		g.setPaint(_paint_4);
		g.fill(shape);
		g.setTransform(defaultTransform__4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 0.40206185f));
		AffineTransform defaultTransform__5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
				0.0f));
		// The negative x scale mirrors the right cap's gradient. Its centre lands at about x =
		// -1567.7, next to the rectangle's left edge at -1559.25, so this path rounds off the left
		// end the same way.
		RadialGradientPaint _paint_5 = new RadialGradientPaint(new Point2D.Double(605.7142944335938, 486.64788818359375), 117.14286f, new Point2D.Double(605.7142944335938, 486.64788818359375), new float[] {0.0f,1.0f }, new Color[] { new Color(0, 0, 0), new Color(0, 0, 0, 0)}, CycleMethod.NO_CYCLE, ColorSpaceType.SRGB,new AffineTransform(-2.774389f, 0.0f, 0.0f, 1.969706f, 112.7623f, -872.8854f));
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(-1559.2523f, -150.68037f);
		((GeneralPath) shape).curveTo(-1559.2523f, -150.68037f, -1559.2523f, 327.65042f, -1559.2523f, 327.65042f);
		((GeneralPath) shape).curveTo(-1702.1265f, 328.55087f, -1904.6525f, 220.48074f, -1904.6525f, 88.45424f);
		((GeneralPath) shape).curveTo(-1904.6525f, -43.572304f, -1745.2157f, -150.68036f, -1559.2523f, -150.68037f);
		((GeneralPath) shape).closePath();
		g.setPaint(_paint_5);
		g.fill(shape);
		g.setTransform(defaultTransform__5);
		// This returns to the transform saved before the shadow's scaling, so the tile and glyphs
		// are drawn in plain icon coordinates.
		g.setTransform(defaultTransform__2);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
				0.0f));
		// The gradient matrix scales by about 1.995 around the gradient's own centre, so the
		// centre stays at (24.45, 35.88) and the radius grows from 20.53 to about 40.96. That
		// places the white centre toward the lower middle of the tile and lets the radius cover
		// the whole tile out to the light grey edge colour.
		RadialGradientPaint _paint_6 = new RadialGradientPaint(new Point2D.Double(24.445690155029297, 35.878170013427734), 20.530962f, new Point2D.Double(24.445690155029297, 35.878170013427734), new float[] {0.0f,1.0f }, new Color[] { new Color(255, 255, 255), new Color(220, 220, 220)}, CycleMethod.NO_CYCLE, ColorSpaceType.SRGB,new AffineTransform(1.995058f, -1.651527E-32f, 0.0f, 1.995058f, -24.32488f, -35.70087f));
		// The tile is a 40.06 square from (4.41, 3.52) to about (44.48, 43.59), which sits inside
		// the 47 by 45 original bounds.
		shape = new RoundRectangle2D.Double(4.414728164672852f, 3.5233452320098877f, 40.06192398071289f, 40.06192398071289f, 10.909647941589355f, 10.909647941589355f);
		g.setPaint(_paint_6);
		g.fill(shape);
		Paint paint = new Color(155, 155, 155);
		// A cap style of 0 and a join style of 2 are the BasicStroke constants CAP_BUTT and
		// JOIN_BEVEL. The one-unit line is centred on the outline, so half of it falls outside the
		// filled tile.
		Stroke stroke = new BasicStroke(1.0f,0,2,10.0f,null,0.0f);
		// This has the same geometry as the filled tile, so the grey border traces the fill's edge
		// exactly.
		shape = new RoundRectangle2D.Double(4.414728164672852f, 3.5233452320098877f, 40.06192398071289f, 40.06192398071289f, 10.909647941589355f, 10.909647941589355f);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform__6);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
				0.0f));
		paint = new Color(255, 255, 255);
		stroke = new BasicStroke(0.99999976f,0,2,10.0f,null,0.0f);
		// The highlight is inset by about 1.18 on every side: its offset is 5.60 - 4.41 and its
		// size is 40.06 - 2 * 1.18. Its corner arcs are smaller, 8.49 against 10.91, so it keeps a
		// roughly even gap from the grey border.
		shape = new RoundRectangle2D.Double(5.597388744354248f, 4.70600700378418f, 37.69658660888672f, 37.69658660888672f, 8.485278129577637f, 8.485278129577637f);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform__7);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
				0.0f));
		paint = new Color(0, 0, 0);
		// The second moveTo below starts an inner closed outline. Under GeneralPath's default
		// non-zero winding rule, that outline shows as a hole only if it winds opposite to the
		// outer one.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(19.187523f, 7.5673065f);
		((GeneralPath) shape).lineTo(16.902367f, 15.512619f);
		((GeneralPath) shape).lineTo(16.644554f, 16.579025f);
		((GeneralPath) shape).curveTo(16.621107f, 16.68059f, 16.60939f, 16.766527f, 16.609398f, 16.836838f);
		((GeneralPath) shape).curveTo(16.60939f, 16.96184f, 16.648453f, 17.071215f, 16.726585f, 17.164963f);
		((GeneralPath) shape).curveTo(16.789078f, 17.235275f, 16.867203f, 17.270432f, 16.96096f, 17.270432f);
		((GeneralPath) shape).curveTo(17.062513f, 17.270432f, 17.195328f, 17.207932f, 17.359398f, 17.082932f);
		((GeneralPath) shape).curveTo(17.664076f, 16.85637f, 18.070326f, 16.38762f, 18.578148f, 15.676682f);
		((GeneralPath) shape).lineTo(18.976585f, 15.957932f);
		((GeneralPath) shape).curveTo(18.437513f, 16.770433f, 17.882826f, 17.391525f, 17.312523f, 17.821213f);
		((GeneralPath) shape).curveTo(16.742203f, 18.243088f, 16.214859f, 18.454025f, 15.730492f, 18.454025f);
		((GeneralPath) shape).curveTo(15.394547f, 18.454025f, 15.140641f, 18.368088f, 14.968773f, 18.196213f);
		((GeneralPath) shape).curveTo(14.804704f, 18.03215f, 14.722673f, 17.789963f, 14.72268f, 17.46965f);
		((GeneralPath) shape).curveTo(14.722673f, 17.08684f, 14.80861f, 16.582933f, 14.980492f, 15.957932f);
		((GeneralPath) shape).lineTo(15.226586f, 15.079025f);
		((GeneralPath) shape).curveTo(14.203142f, 16.414965f, 13.261737f, 17.348557f, 12.402367f, 17.879807f);
		((GeneralPath) shape).curveTo(11.785176f, 18.262619f, 11.179708f, 18.454025f, 10.585961f, 18.454025f);
		((GeneralPath) shape).curveTo(10.015646f, 18.454025f, 9.523459f, 18.21965f, 9.109399f, 17.7509f);
		((GeneralPath) shape).curveTo(8.695335f, 17.27434f, 8.488304f, 16.621996f, 8.488305f, 15.793869f);
		((GeneralPath) shape).curveTo(8.488304f, 14.551685f, 8.859398f, 13.243093f, 9.601586f, 11.868088f);
		((GeneralPath) shape).curveTo(10.351583f, 10.485283f, 11.300801f, 9.379815f, 12.449242f, 8.5516815f);
		((GeneralPath) shape).curveTo(13.347674f, 7.895442f, 14.19533f, 7.567317f, 14.992211f, 7.5673065f);
		((GeneralPath) shape).curveTo(15.468766f, 7.567317f, 15.863297f, 7.692317f, 16.175804f, 7.9423065f);
		((GeneralPath) shape).curveTo(16.496109f, 8.192317f, 16.738297f, 8.606379f, 16.902367f, 9.184494f);
		((GeneralPath) shape).lineTo(17.324242f, 7.8485565f);
		((GeneralPath) shape).lineTo(19.187523f, 7.5673065f);
		((GeneralPath) shape).moveTo(15.015648f, 8.1766815f);
		((GeneralPath) shape).curveTo(14.515642f, 8.176692f, 13.984392f, 8.411066f, 13.421898f, 8.8798065f);
		((GeneralPath) shape).curveTo(12.625019f, 9.543878f, 11.914082f, 10.528252f, 11.289086f, 11.832932f);
		((GeneralPath) shape).curveTo(10.671896f, 13.137624f, 10.363302f, 14.31731f, 10.363305f, 15.371994f);
		((GeneralPath) shape).curveTo(10.363302f, 15.903246f, 10.496115f, 16.32512f, 10.761742f, 16.637619f);
		((GeneralPath) shape).curveTo(11.027364f, 16.942308f, 11.332051f, 17.09465f, 11.675805f, 17.09465f);
		((GeneralPath) shape).curveTo(12.527363f, 17.09465f, 13.453143f, 16.465746f, 14.453148f, 15.207932f);
		((GeneralPath) shape).curveTo(15.789078f, 13.536061f, 16.457047f, 11.821219f, 16.457054f, 10.0634f);
		((GeneralPath) shape).curveTo(16.457047f, 9.399346f, 16.32814f, 8.918879f, 16.070335f, 8.621994f);
		((GeneralPath) shape).curveTo(15.812515f, 8.325129f, 15.460953f, 8.176692f, 15.015648f, 8.1766815f);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(defaultTransform__8);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__9 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
				0.0f));
		paint = new Color(0, 0, 0);
		// This outline covers about x 20.2 to 35.3 and y 17.9 to 39.4, in the lower middle of the
		// tile. Its second subpath after moveTo forms an inner loop.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(23.843164f, 20.148026f);
		((GeneralPath) shape).lineTo(23.843164f, 26.056417f);
		((GeneralPath) shape).curveTo(24.570492f, 25.30076f, 25.31199f, 24.724564f, 26.067669f, 24.327824f);
		((GeneralPath) shape).curveTo(26.82333f, 23.921665f, 27.758469f, 23.718578f, 28.87309f, 23.718563f);
		((GeneralPath) shape).curveTo(30.157719f, 23.718578f, 31.281775f, 24.02557f, 32.245266f, 24.639536f);
		((GeneralPath) shape).curveTo(33.218178f, 25.244085f, 33.969124f, 26.127274f, 34.498108f, 27.289103f);
		((GeneralPath) shape).curveTo(35.036507f, 28.44151f, 35.305714f, 29.81116f, 35.30573f, 31.398058f);
		((GeneralPath) shape).curveTo(35.305714f, 32.56935f, 35.15458f, 33.64618f, 34.85233f, 34.628544f);
		((GeneralPath) shape).curveTo(34.55949f, 35.601475f, 34.129704f, 36.446877f, 33.562965f, 37.16476f);
		((GeneralPath) shape).curveTo(32.9962f, 37.88265f, 32.306652f, 38.439953f, 31.49432f, 38.83668f);
		((GeneralPath) shape).curveTo(30.691408f, 39.22396f, 29.803497f, 39.417603f, 28.830585f, 39.417603f);
		((GeneralPath) shape).curveTo(28.235485f, 39.417603f, 27.673456f, 39.346756f, 27.144497f, 39.20507f);
		((GeneralPath) shape).curveTo(26.624966f, 39.06338f, 26.18101f, 38.87919f, 25.81263f, 38.652485f);
		((GeneralPath) shape).curveTo(25.444233f, 38.41634f, 25.127796f, 38.17547f, 24.86332f, 37.92988f);
		((GeneralPath) shape).curveTo(24.608274f, 37.684284f, 24.268223f, 37.3159f, 23.843164f, 36.82471f);
		((GeneralPath) shape).lineTo(23.843164f, 37.207268f);
		((GeneralPath) shape).curveTo(23.843159f, 37.9346f, 23.668411f, 38.487183f, 23.318918f, 38.865017f);
		((GeneralPath) shape).curveTo(22.969418f, 39.233406f, 22.525461f, 39.417603f, 21.987051f, 39.417603f);
		((GeneralPath) shape).curveTo(21.439188f, 39.417603f, 20.999954f, 39.233406f, 20.669352f, 38.865017f);
		((GeneralPath) shape).curveTo(20.34819f, 38.487183f, 20.18761f, 37.9346f, 20.187613f, 37.207268f);
		((GeneralPath) shape).lineTo(20.187613f, 20.31805f);
		((GeneralPath) shape).curveTo(20.18761f, 19.534063f, 20.343468f, 18.943695f, 20.655184f, 18.54695f);
		((GeneralPath) shape).curveTo(20.976341f, 18.140799f, 21.420296f, 17.937712f, 21.987051f, 17.93769f);
		((GeneralPath) shape).curveTo(22.582136f, 17.937712f, 23.04026f, 18.131351f, 23.361425f, 18.518612f);
		((GeneralPath) shape).curveTo(23.68258f, 18.896467f, 23.843159f, 19.439604f, 23.843164f, 20.148026f);
		((GeneralPath) shape).moveTo(24.02736f, 31.638927f);
		((GeneralPath) shape).curveTo(24.027353f, 33.178608f, 24.37685f, 34.364063f, 25.075851f, 35.195297f);
		((GeneralPath) shape).curveTo(25.784285f, 36.01709f, 26.709978f, 36.427986f, 27.852938f, 36.427982f);
		((GeneralPath) shape).curveTo(28.825851f, 36.427986f, 29.66181f, 36.007645f, 30.360815f, 35.166958f);
		((GeneralPath) shape).curveTo(31.069244f, 34.316837f, 31.423464f, 33.103043f, 31.423475f, 31.525576f);
		((GeneralPath) shape).curveTo(31.423464f, 30.50543f, 31.277052f, 29.626966f, 30.984243f, 28.890179f);
		((GeneralPath) shape).curveTo(30.691408f, 28.153412f, 30.275791f, 27.58666f, 29.737389f, 27.18992f);
		((GeneralPath) shape).curveTo(29.198963f, 26.78376f, 28.570812f, 26.580675f, 27.852938f, 26.580664f);
		((GeneralPath) shape).curveTo(27.11615f, 26.580675f, 26.459663f, 26.78376f, 25.883472f, 27.18992f);
		((GeneralPath) shape).curveTo(25.307268f, 27.58666f, 24.853867f, 28.16758f, 24.523268f, 28.932686f);
		((GeneralPath) shape).curveTo(24.192656f, 29.688364f, 24.027353f, 30.590443f, 24.02736f, 31.638927f);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(defaultTransform__9);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform__10 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
				0.0f));
		paint = new Color(0, 0, 0);
		// This single closed outline sits at the upper right of the tile, at about x 32.1 to 39.2
		// and y 9.9 to 21.8.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(39.201935f, 12.649522f);
		((GeneralPath) shape).curveTo(39.201927f, 12.84475f, 39.18891f, 13.13107f, 39.16289f, 13.508484f);
		((GeneralPath) shape).curveTo(39.149868f, 13.8729f, 39.14336f, 14.139699f, 39.143368f, 14.308881f);
		((GeneralPath) shape).lineTo(36.41031f, 14.308881f);
		((GeneralPath) shape).lineTo(36.41031f, 11.907691f);
		((GeneralPath) shape).curveTo(36.4103f, 11.439177f, 36.15001f, 11.204915f, 35.629433f, 11.204904f);
		((GeneralPath) shape).curveTo(35.108845f, 11.204915f, 34.848553f, 11.439177f, 34.848557f, 11.907691f);
		((GeneralPath) shape).lineTo(34.848557f, 19.618828f);
		((GeneralPath) shape).curveTo(34.848553f, 20.100368f, 35.108845f, 20.341139f, 35.629433f, 20.341137f);
		((GeneralPath) shape).curveTo(36.15001f, 20.341139f, 36.4103f, 20.100368f, 36.41031f, 19.618828f);
		((GeneralPath) shape).lineTo(36.41031f, 17.061464f);
		((GeneralPath) shape).lineTo(39.143368f, 17.061464f);
		((GeneralPath) shape).lineTo(39.143368f, 19.560263f);
		((GeneralPath) shape).curveTo(39.14336f, 20.328123f, 38.726894f, 20.913778f, 37.89397f, 21.31723f);
		((GeneralPath) shape).curveTo(37.23022f, 21.642595f, 36.475376f, 21.805277f, 35.629433f, 21.805277f);
		((GeneralPath) shape).curveTo(34.770466f, 21.805277f, 34.01562f, 21.642595f, 33.364895f, 21.31723f);
		((GeneralPath) shape).curveTo(32.531963f, 20.913778f, 32.115498f, 20.328123f, 32.115498f, 19.560263f);
		((GeneralPath) shape).lineTo(32.115498f, 12.044344f);
		((GeneralPath) shape).curveTo(32.115498f, 10.599737f, 33.286808f, 9.877429f, 35.629433f, 9.877418f);
		((GeneralPath) shape).curveTo(36.80074f, 9.877429f, 37.6597f, 10.053126f, 38.206318f, 10.404508f);
		((GeneralPath) shape).curveTo(38.870056f, 10.833999f, 39.201927f, 11.582337f, 39.201935f, 12.649522f);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(defaultTransform__10);
		// These restores unwind the saved transforms in reverse order of saving. Only the
		// transform is put back; the composite, paint and stroke stay as last set, and paintIcon
		// contains them by drawing on a copy.
		g.setTransform(defaultTransform__1);
		g.setTransform(defaultTransform__0);
		g.setTransform(defaultTransform);

	}

	/**
	 * Returns the width of the bounding box of the original SVG image.
	 * 
	 * @return The width of the bounding box of the original SVG image.
	 */
	public static int getOrigWidth() {
		// paintIcon divides by this value, together with getOrigHeight, to find the scale factor,
		// so it must match the coordinate space used in paint.
		return 47;
	}

	/**
	 * Returns the height of the bounding box of the original SVG image.
	 * 
	 * @return The height of the bounding box of the original SVG image.
	 */
	public static int getOrigHeight() {
		return 45;
	}

	/**
	 * This is the current target size in pixels; it starts at the original size and changes only
	 * through setDimension.
	 */
	int width;
	int height;
	
	/**
	 * A new icon reports the 47 by 45 original size until setDimension is called.
	 */
	public preferences_desktop_font() {
		width = (int) getOrigWidth();
		height = (int) getOrigHeight();
	}
	
	@Override
	public int getIconHeight() {
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}
	
	@Override
	public void setDimension(Dimension newDimension) {
		// The new size is stored without any checks. A zero width or height gives paintIcon a
		// scale of 0, so nothing visible is drawn.
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Drawing on a copy keeps the antialiasing hint, the translate and scale, and the state
		// changes made by paint away from the caller's Graphics. The copy is disposed after
		// painting.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// Translating before scaling keeps x and y in unscaled pixels; scaling first would
		// multiply the offset by the scale factor.
		g2d.translate(x, y);
		// uniform scale that fits the original image into the current size
		double coef1 = (double) this.width / getOrigWidth();
		double coef2 = (double) this.height / getOrigHeight();
		// Using the smaller factor keeps the aspect ratio. For a 94 by 45 size, coef1 is 2 and
		// coef2 is 1, so coef is 1 and the image draws at 47 by 45 in the top-left of the area
		// instead of being stretched.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		paint(g2d);
		g2d.dispose();
	}
}
