/*
 * Paints one fixed vector drawing, laid out on a 128 by 128 unit grid, into a Graphics2D and
 * exposes it as a Flamingo ResizableIcon. The static paint method fills a fixed sequence of
 * shapes, and each later fill covers the earlier ones: brown gradient shapes at the lower left, a
 * gray-rimmed blue disc with black and light crescents, and a green shape with a black outline at
 * the upper right. An instance holds only a target width and height. setDimension changes that
 * size, and paintIcon scales the grid to fit it, moves it to the requested position and calls
 * paint on a copy of the graphics context.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance keeps its own size, while paint and the original-size getters are static and share
 * no mutable state, so icons of different sizes all reuse the same drawing code.
 */
public class edit_replace implements ResizableIcon {
	/**
	 * Draws in grid coordinates on whatever transform the caller has set, so a caller that wants a
	 * given pixel size must scale first, as paintIcon does. The transform is put back at the end,
	 * but the paint and composite stay as the last layer set them, so callers that reuse the
	 * context should reset those themselves.
	 */
	public static void paint(Graphics2D g2d) {
    Shape clip=null;
    float origAlpha = 1.0f;
    Composite origComposite = g2d.getComposite();
    // Only a source-over alpha composite contributes its alpha. Any other composite leaves
    // origAlpha at 1, and the icon then draws fully opaque under a fresh SRC_OVER composite. For a
    // caller at SRC_OVER with alpha 0.5, every layer below gets 0.5 times its factor of 1, so the
    // whole picture fades evenly.
    if (origComposite instanceof AlphaComposite) {        
      AlphaComposite origAlphaComposite = 
        (AlphaComposite)origComposite;
      if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
        origAlpha = origAlphaComposite.getAlpha();
      }
    }
    // defaultTransform_ holds the caller's transform and is the last one restored, which hands the
    // context back unchanged in position and scale.
    AffineTransform defaultTransform_ = g2d.getTransform();
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform__ = g2d.getTransform();
    // Every transform pushed in this method is the identity matrix, so each saved copy equals the
    // caller's transform, and the save and restore pairs only keep the layer groups balanced. A
    // non-identity matrix in one of these calls would move that group and everything nested in it
    // until the matching restore.
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,-0f,-0f));
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform___ = g2d.getTransform();
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform1 = g2d.getTransform();
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform2 = g2d.getTransform();
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform3 = g2d.getTransform();
    // The first layer's gradient runs between two points in its own space. A matrix whose 0.9866
    // and 0.163 entries form a rotation of about 9.4 degrees, plus a shift, maps it to the page,
    // and most layers below share that matrix. With NO_CYCLE, points before fraction 0.184 take
    // the first color and points past 0.8896 take the last. The fractions must rise strictly and
    // match the colors in count, or the constructor throws.
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    { LinearGradientPaint lgp; lgp = new LinearGradientPaint(
new Point2D.Double(9.317899703979492,86.91210174560547),
new Point2D.Double(26.522499084472656,104.1167984008789), 
new float[] {0.184f, 0.186f, 0.3208f, 0.4354f, 0.5153f, 0.5895f, 0.7247f, 0.8896f},
new Color[] {
new Color(96, 57, 19, 255),
new Color(96, 57, 19, 255),
new Color(127, 78, 32, 255),
new Color(146, 90, 39, 255),
new Color(153, 95, 42, 255),
new Color(141, 87, 39, 255),
new Color(108, 66, 32, 255),
new Color(60, 36, 21, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
new AffineTransform(0.9866f,-0.163f,0.163f,0.9866f,-10.388f,11.2136f));
    // First fill and so the bottom layer: a brown shape running from the lower left corner toward
    // the disc, with curves rounding both of its ends; later fills paint over it where they
    // overlap.
    GeneralPath path = new GeneralPath();
    path.moveTo(21.779d, 124.585d);
    path.lineTo(21.854d, 124.638d);
    path.lineTo(41.864d, 88.612d);
    path.curveTo(41.944d, 88.527d, 42.021d, 88.437996d, 42.09d, 88.340996d);
    path.curveTo(43.39d, 86.48599d, 41.782d, 83.115d, 38.497d, 80.814995d);
    path.curveTo(35.214d, 78.51599d, 31.497002d, 78.15399d, 30.197002d, 80.007996d);
    path.lineTo(30.145002d, 79.97099d);
    path.lineTo(2.078d, 110.782d);
    path.lineTo(2.157d, 110.84d);
    path.curveTo(1.8340001d, 111.088d, 1.5510001d, 111.375d, 1.3180001d, 111.709d);
    path.curveTo(-0.8609998d, 114.818d, 1.8340001d, 120.464d, 7.3380003d, 124.318d);
    path.curveTo(12.842001d, 128.175d, 19.068d, 128.778d, 21.246d, 125.669d);
    path.curveTo(21.48d, 125.337d, 21.656d, 124.972d, 21.779d, 124.585d);
    path.closePath();
    g2d.setPaint(lgp);
    g2d.fill(path);
    }
    // Restores run in reverse order of the saves, innermost first, so the next group starts from
    // the transform saved in defaultTransform2.
    g2d.setTransform(defaultTransform3);
    g2d.setTransform(defaultTransform2);
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform4 = g2d.getTransform();
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform5 = g2d.getTransform();
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform6 = g2d.getTransform();
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    { Color clr;clr = new Color(0,0,0,255);
    g2d.setPaint(clr);
    {GeneralPath path = new GeneralPath();
    // A thin black crescent along the lower right of the disc, which the disc drawn next partly
    // covers. Both curves start and end at 103.733, 34.59, so closePath adds no visible segment.
    path.moveTo(103.733d, 34.59d);
    path.curveTo(107.884d, 58.165d, 92.545d, 80.569d, 69.469d, 84.631d);
    path.curveTo(60.103d, 86.281d, 50.904d, 84.655d, 42.999d, 80.563995d);
    path.curveTo(51.714d, 86.36299d, 62.495003d, 88.951d, 73.502d, 87.01199d);
    path.curveTo(96.575d, 82.94899d, 111.916d, 60.544994d, 107.765d, 36.969994d);
    path.curveTo(105.3d, 22.963d, 96.51d, 11.696d, 84.938d, 5.708d);
    path.curveTo(94.491d, 12.06d, 101.564d, 22.264d, 103.733d, 34.59d);
    path.closePath();
    g2d.fill(path);}
    }
    g2d.setTransform(defaultTransform6);
    g2d.setTransform(defaultTransform5);
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform7 = g2d.getTransform();
    // Twelve gray stops that rise to 147, dip to 109 near fraction 0.49, rise again to 136 and end
    // dark at 65, so the disc's gray brightens, dips and brightens across its middle.
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    { LinearGradientPaint lgp; lgp = new LinearGradientPaint(
new Point2D.Double(41.41600036621094,9.948200225830078),
new Point2D.Double(94.53790283203125,77.94110107421875), 
new float[] {0.0552f, 0.1194f, 0.2679f, 0.3497f, 0.3996f, 0.4397f, 0.4763f, 0.4908f, 0.5198f, 0.5675f, 0.6135f, 0.8589f},
new Color[] {
new Color(88, 89, 91, 255),
new Color(104, 105, 107, 255),
new Color(135, 137, 140, 255),
new Color(147, 149, 152, 255),
new Color(144, 146, 149, 255),
new Color(134, 136, 139, 255),
new Color(118, 119, 122, 255),
new Color(109, 110, 113, 255),
new Color(120, 121, 124, 255),
new Color(132, 134, 137, 255),
new Color(136, 138, 141, 255),
new Color(65, 64, 66, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
new AffineTransform(0.9866f,-0.163f,0.163f,0.9866f,-10.388f,11.2136f));
    // Circle of diameter 86.278 starting at x 20.702 and y 0.349, so its center lies near 63.84,
    // 43.49. The blue shape filled next is slightly smaller and leaves a gray rim.
    Ellipse2D shape = new Ellipse2D.Double(20.70199966430664d, 0.3489990234375d, 86.27799987792969d, 86.27799987792969d);
    g2d.setPaint(lgp);
    g2d.fill(shape);
    }
    g2d.setTransform(defaultTransform7);
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform8 = g2d.getTransform();
    // Focus and center coincide. With fractions 0.7485 and 1.0 and radius 40.3638, everything
    // within about 30.2 units of the center in gradient space stays the lighter blue, and the
    // blend to dark blue happens only in the outer band.
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    { RadialGradientPaint rgp; rgp = new RadialGradientPaint(
new Point2D.Double(68.87300109863281,45.08789825439453), 40.3638f,
new Point2D.Double(68.87300109863281,45.08789825439453), new float[] {0.7485f, 1.0f},
new Color[] {
new Color(39, 170, 225, 255),
new Color(33, 64, 154, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
new AffineTransform(0.9866f,-0.163f,0.163f,0.9866f,-10.388f,11.2136f));
    // Four cubic segments approximate a circle of radius about 40 units, which covers the gray
    // circle except for its rim.
    GeneralPath path = new GeneralPath();
    path.moveTo(104.663d, 37.471d);
    path.curveTo(108.528d, 59.424d, 93.864d, 80.356d, 71.913d, 84.223d);
    path.curveTo(49.959d, 88.085d, 29.03d, 73.424d, 25.162d, 51.468d);
    path.curveTo(21.298d, 29.517d, 35.959d, 8.586d, 57.915d, 4.72d);
    path.curveTo(79.866d, 0.856d, 100.798d, 15.518d, 104.663d, 37.471d);
    path.closePath();
    g2d.setPaint(rgp);
    g2d.fill(path);
    }
    g2d.setTransform(defaultTransform8);
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform9 = g2d.getTransform();
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform10 = g2d.getTransform();
    // Three stops: blue, white, then dark blue. With radius 32.7541, the white peak sits at
    // fraction 0.8221, about 26.9 units from the gradient's center, so the light band shows only
    // where the crescent below reaches that distance.
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    { RadialGradientPaint rgp; rgp = new RadialGradientPaint(
new Point2D.Double(76.44920349121094,50.1963005065918), 32.7541f,
new Point2D.Double(76.44920349121094,50.1963005065918), new float[] {0.0736f, 0.8221f, 1.0f},
new Color[] {
new Color(39, 170, 225, 255),
new Color(255, 255, 255, 255),
new Color(33, 64, 154, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
new AffineTransform(0.9866f,-0.163f,0.163f,0.9866f,-10.388f,11.2136f));
    // A crescent inside the lower right of the blue disc, smaller than the black one drawn
    // earlier, that carries the light band of the gradient above.
    GeneralPath path = new GeneralPath();
    path.moveTo(100.189d, 37.143d);
    path.curveTo(103.775d, 57.506004d, 90.025d, 76.948d, 69.476006d, 80.566d);
    path.curveTo(61.134007d, 82.033005d, 52.953003d, 80.671005d, 45.939003d, 77.172005d);
    path.curveTo(53.667004d, 82.14101d, 63.248d, 84.331d, 73.053d, 82.603004d);
    path.curveTo(93.603d, 78.985d, 107.354996d, 59.545006d, 103.768005d, 39.181004d);
    path.curveTo(101.63801d, 27.084003d, 93.868004d, 17.384003d, 83.600006d, 12.258003d);
    path.curveTo(92.067d, 17.705d, 98.315d, 26.494d, 100.189d, 37.143d);
    path.closePath();
    g2d.setPaint(rgp);
    g2d.fill(path);
    }
    g2d.setTransform(defaultTransform10);
    g2d.setTransform(defaultTransform9);
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform11 = g2d.getTransform();
    // The same twelve gray stops as the disc, spread over a span of only about 11.7 by 13 units,
    // so the bands pack tightly across this small piece.
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    { LinearGradientPaint lgp; lgp = new LinearGradientPaint(
new Point2D.Double(29.741199493408203,71.7051010131836),
new Point2D.Double(41.45159912109375,84.71080017089844), 
new float[] {0.0552f, 0.1194f, 0.2679f, 0.3497f, 0.3996f, 0.4397f, 0.4763f, 0.4908f, 0.5198f, 0.5675f, 0.6135f, 0.8589f},
new Color[] {
new Color(88, 89, 91, 255),
new Color(104, 105, 107, 255),
new Color(135, 137, 140, 255),
new Color(147, 149, 152, 255),
new Color(144, 146, 149, 255),
new Color(134, 136, 139, 255),
new Color(118, 119, 122, 255),
new Color(109, 110, 113, 255),
new Color(120, 121, 124, 255),
new Color(132, 134, 137, 255),
new Color(136, 138, 141, 255),
new Color(65, 64, 66, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
new AffineTransform(0.9866f,-0.163f,0.163f,0.9866f,-10.388f,11.2136f));
    // The piece joining the brown shape's upper end to the disc, drawn over both of them.
    GeneralPath path = new GeneralPath();
    path.moveTo(27.813d, 82.93d);
    path.curveTo(27.813d, 82.93d, 31.721d, 77.596d, 38.42d, 81.112d);
    path.curveTo(38.42d, 81.112d, 43.601997d, 85.14d, 40.566998d, 91.212d);
    path.curveTo(40.566998d, 91.212d, 41.472996d, 92.281d, 42.503998d, 90.082d);
    path.curveTo(42.503998d, 90.082d, 47.014d, 84.735d, 46.574997d, 83.025d);
    path.curveTo(46.574997d, 83.025d, 45.750996d, 78.377d, 33.514996d, 74.175d);
    path.curveTo(33.515d, 74.175d, 25.15d, 82.371d, 27.813d, 82.93d);
    path.closePath();
    g2d.setPaint(lgp);
    g2d.fill(path);
    }
    g2d.setTransform(defaultTransform11);
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform12 = g2d.getTransform();
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform13 = g2d.getTransform();
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    { Color clr;clr = new Color(0,0,0,255);
    g2d.setPaint(clr);
    {GeneralPath path = new GeneralPath();
    // A black crescent on the upper left of the disc, matching the one along its lower right,
    // drawn after the blue layers so it stays on top of them.
    path.moveTo(27.131d, 52.649d);
    path.curveTo(23.235d, 30.527998d, 38.010002d, 9.438d, 60.131d, 5.5429993d);
    path.curveTo(69.11d, 3.9619994d, 77.917d, 5.458999d, 85.477005d, 9.2699995d);
    path.curveTo(77.148d, 3.8599997d, 66.83101d, 1.4659996d, 56.276005d, 3.3239994d);
    path.curveTo(34.156006d, 7.2189994d, 19.380005d, 28.309d, 23.276005d, 50.429d);
    path.curveTo(25.589005d, 63.572d, 33.973003d, 74.118d, 45.035004d, 79.7d);
    path.curveTo(35.908d, 73.773d, 29.168d, 64.217d, 27.131d, 52.649d);
    path.closePath();
    g2d.fill(path);}
    }
    // Four restores unwind two groups at once and end on defaultTransform1, so the remaining brown
    // layers are drawn outside the disc group.
    g2d.setTransform(defaultTransform13);
    g2d.setTransform(defaultTransform12);
    g2d.setTransform(defaultTransform4);
    g2d.setTransform(defaultTransform1);
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform14 = g2d.getTransform();
    // This gradient matrix, with entries 0.6203, 0.4304, -0.7089 and 1.0216, scales and shears the
    // circle of radius 10.1871, so equal colors fall on tilted ellipses. Past fraction 0.546,
    // about 5.6 units from the center before the matrix, the last dark brown fills the rest.
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    { RadialGradientPaint rgp; rgp = new RadialGradientPaint(
new Point2D.Double(1.201200008392334,116.21479797363281), 10.1871f,
new Point2D.Double(1.201200008392334,116.21479797363281), new float[] {0.135f, 0.2164f, 0.3649f, 0.546f},
new Color[] {
new Color(153, 95, 42, 255),
new Color(141, 87, 39, 255),
new Color(108, 66, 32, 255),
new Color(60, 36, 21, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
new AffineTransform(0.6203f,0.4304f,-0.7089f,1.0216f,92.3089f,0.6547f));
    // A closed oval at the lower left end of the brown shape, passing through roughly 19.6, 125.5
    // and 2.3, 113.5, drawn over the end that the first brown layer painted.
    GeneralPath path = new GeneralPath();
    path.moveTo(19.594d, 125.539d);
    path.curveTo(18.219d, 127.520004d, 12.573d, 126.536d, 8.34d, 123.6d);
    path.curveTo(4.1070004d, 120.661995d, 0.91900015d, 115.447d, 2.2940001d, 113.464d);
    path.curveTo(3.67d, 111.480995d, 9.089001d, 113.48399d, 13.3220005d, 116.419d);
    path.curveTo(17.555d, 119.355d, 20.97d, 123.557d, 19.594d, 125.539d);
    path.closePath();
    g2d.setPaint(rgp);
    g2d.fill(path);
    }
    g2d.setTransform(defaultTransform14);
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform15 = g2d.getTransform();
    // The first layer's browns in reverse order. The last two stops, 0.814 and 0.816, share one
    // color, so the paint is flat beyond 0.814.
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    { LinearGradientPaint lgp; lgp = new LinearGradientPaint(
new Point2D.Double(13.455599784851074,85.63179779052734),
new Point2D.Double(27.937400817871094,100.11370086669922), 
new float[] {0.1104f, 0.2753f, 0.4105f, 0.4847f, 0.5646f, 0.6792f, 0.814f, 0.816f},
new Color[] {
new Color(60, 36, 21, 255),
new Color(108, 66, 32, 255),
new Color(141, 87, 39, 255),
new Color(153, 95, 42, 255),
new Color(146, 90, 39, 255),
new Color(127, 78, 32, 255),
new Color(96, 57, 19, 255),
new Color(96, 57, 19, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
new AffineTransform(0.9866f,-0.163f,0.163f,0.9866f,-10.388f,11.2136f));
    // A narrow band along the upper side of the brown shape, from about 4.5, 110.7 to 40.2, 89.5,
    // drawn after the first brown layer so its gradient shows over it.
    GeneralPath path = new GeneralPath();
    path.moveTo(4.52d, 110.71d);
    path.curveTo(4.52d, 110.71d, 16.303d, 113.839d, 21.233d, 122.545d);
    path.lineTo(40.203d, 89.465d);
    path.curveTo(40.203d, 89.465d, 40.225998d, 76.244995d, 28.744d, 83.537994d);
    path.lineTo(4.52d, 110.71d);
    path.closePath();
    g2d.setPaint(lgp);
    g2d.fill(path);
    }
    g2d.setTransform(defaultTransform15);
    // Back to defaultTransform___, the level shared by the two top groups; the green shape's group
    // opens here.
    g2d.setTransform(defaultTransform___);
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform18 = g2d.getTransform();
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform19 = g2d.getTransform();
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform20 = g2d.getTransform();
    // Unlike the others, this gradient keeps the identity matrix, so its axis runs straight from
    // about 67.2, 27.3 to 128.2, 88.3 on the grid, down and to the right, from light to dark
    // green. Stops 0 and 1 cover the full span.
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    { LinearGradientPaint lgp; lgp = new LinearGradientPaint(
new Point2D.Double(67.23930358886719,27.30270004272461),
new Point2D.Double(128.1988983154297,88.26239776611328), 
new float[] {0.0f, 0.0716f, 0.1906f, 0.342f, 0.5185f, 0.5399f, 0.6806f, 0.8966f, 1.0f},
new Color[] {
new Color(140, 198, 64, 255),
new Color(131, 195, 65, 255),
new Color(105, 185, 66, 255),
new Color(64, 170, 68, 255),
new Color(7, 150, 72, 255),
new Color(0, 147, 72, 255),
new Color(0, 139, 69, 255),
new Color(0, 118, 61, 255),
new Color(0, 105, 56, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    // A green shape at the upper right with straight edges and rounded corners. Its edge reaches x
    // of about 127, just inside the grid's right edge at 128.
    GeneralPath path = new GeneralPath();
    path.moveTo(124.854d, 90.717d);
    path.curveTo(124.73499d, 90.717d, 124.620995d, 90.71d, 124.508995d, 90.691d);
    path.lineTo(73.252d, 82.938d);
    path.curveTo(72.345d, 82.803d, 71.625d, 82.105d, 71.462d, 81.202d);
    path.curveTo(71.299995d, 80.304d, 71.726d, 79.398d, 72.522995d, 78.950005d);
    path.lineTo(86.13699d, 71.323006d);
    path.curveTo(77.789d, 52.049d, 66.484d, 47.97d, 58.418d, 47.97d);
    path.curveTo(54.19d, 47.97d, 51.246d, 49.146d, 51.216d, 49.158d);
    path.curveTo(50.966d, 49.263d, 50.689d, 49.318d, 50.402d, 49.318d);
    path.curveTo(49.688d, 49.318d, 49.023d, 48.964d, 48.623d, 48.372d);
    path.curveTo(48.054d, 47.529003d, 48.16d, 46.392002d, 48.875d, 45.669003d);
    path.curveTo(58.958d, 35.453d, 69.55d, 30.273d, 80.358d, 30.273d);
    path.curveTo(96.855d, 30.273d, 108.933d, 42.227d, 113.281006d, 47.257d);
    path.lineTo(122.11201d, 35.426d);
    path.curveTo(122.51101d, 34.886997d, 123.15401d, 34.564d, 123.82901d, 34.564d);
    path.curveTo(124.04901d, 34.564d, 124.26701d, 34.598d, 124.48001d, 34.665d);
    path.curveTo(125.35601d, 34.946d, 125.95401d, 35.749d, 125.97201d, 36.665d);
    path.lineTo(126.99701d, 88.532d);
    path.curveTo(127.00801d, 89.166d, 126.74301d, 89.766d, 126.27001d, 90.184d);
    path.curveTo(125.872d, 90.529d, 125.371d, 90.717d, 124.854d, 90.717d);
    path.closePath();
    g2d.setPaint(lgp);
    g2d.fill(path);
    }
    g2d.setTransform(defaultTransform20);
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1f)));
    AffineTransform defaultTransform21 = g2d.getTransform();
    g2d.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0f,0f));
    { Color clr;clr = new Color(0,0,0,255);
    g2d.setPaint(clr);
    {GeneralPath path = new GeneralPath();
    // Two closed contours form the black outline: the inner one runs one unit inside the green
    // edge and the outer one unit outside it. For example, at the top they sit at y 31.273 and
    // 29.273 around the green edge at 30.273. The contours are traced in opposite directions, so
    // under GeneralPath's default non-zero winding rule only the two-unit band between them fills
    // and the green stays visible. Tracing both the same way would fill the whole area black.
    path.moveTo(80.358d, 31.273d);
    path.curveTo(97.592d, 31.273d, 109.904d, 44.676003d, 113.328d, 48.866d);
    path.lineTo(122.914d, 36.024002d);
    path.curveTo(123.133d, 35.729004d, 123.476d, 35.564003d, 123.829d, 35.564003d);
    path.curveTo(123.944d, 35.564003d, 124.063d, 35.582005d, 124.18d, 35.619003d);
    path.curveTo(124.644d, 35.768d, 124.963d, 36.197002d, 124.973d, 36.685005d);
    path.lineTo(125.998d, 88.55101d);
    path.curveTo(126.004d, 88.88901d, 125.859d, 89.21301d, 125.609d, 89.43401d);
    path.curveTo(125.395004d, 89.62001d, 125.130005d, 89.71701d, 124.853004d, 89.71701d);
    path.curveTo(124.79301d, 89.71701d, 124.73701d, 89.71501d, 124.68101d, 89.70501d);
    path.lineTo(73.40101d, 81.94901d);
    path.curveTo(72.91801d, 81.877014d, 72.53301d, 81.50601d, 72.44601d, 81.02301d);
    path.curveTo(72.35901d, 80.54301d, 72.586006d, 80.06001d, 73.01201d, 79.82001d);
    path.lineTo(87.408005d, 71.756004d);
    path.curveTo(78.829d, 51.3d, 66.939d, 46.97d, 58.418d, 46.97d);
    path.curveTo(53.942d, 46.97d, 50.871d, 48.219d, 50.84d, 48.232002d);
    path.curveTo(50.697d, 48.292004d, 50.55d, 48.318d, 50.402d, 48.318d);
    path.curveTo(50.031002d, 48.318d, 49.671d, 48.137d, 49.452d, 47.813d);
    path.curveTo(49.148d, 47.363d, 49.203d, 46.759d, 49.586d, 46.372d);
    path.curveTo(59.475d, 36.353d, 69.828d, 31.273d, 80.358d, 31.273d);
    path.moveTo(80.358d, 29.273d);
    path.curveTo(69.272d, 29.273d, 58.440002d, 34.553d, 48.162003d, 44.967003d);
    path.curveTo(47.115d, 46.027004d, 46.959003d, 47.694004d, 47.793003d, 48.931004d);
    path.curveTo(48.379d, 49.799004d, 49.354004d, 50.318005d, 50.401005d, 50.318005d);
    path.curveTo(50.821003d, 50.318005d, 51.228004d, 50.237003d, 51.609005d, 50.077003d);
    path.curveTo(51.617004d, 50.074005d, 54.411003d, 48.970005d, 58.416004d, 48.970005d);
    path.curveTo(66.067d, 48.970005d, 76.76201d, 52.825005d, 84.854004d, 70.893005d);
    path.lineTo(72.034004d, 78.075005d);
    path.curveTo(70.86301d, 78.734d, 70.239006d, 80.061005d, 70.477005d, 81.380005d);
    path.curveTo(70.715004d, 82.703d, 71.771d, 83.728004d, 73.104004d, 83.928d);
    path.lineTo(124.381004d, 91.683d);
    path.curveTo(124.548004d, 91.713d, 124.732d, 91.716995d, 124.852005d, 91.716995d);
    path.curveTo(125.61101d, 91.716995d, 126.344d, 91.44299d, 126.91801d, 90.94499d);
    path.curveTo(127.62401d, 90.32199d, 128.01201d, 89.440994d, 127.99601d, 88.51699d);
    path.lineTo(126.97101d, 36.64499d);
    path.curveTo(126.94401d, 35.30199d, 126.06801d, 34.12399d, 124.78901d, 33.71399d);
    path.curveTo(124.46901d, 33.612988d, 124.14801d, 33.563988d, 123.82701d, 33.563988d);
    path.curveTo(122.83701d, 33.563988d, 121.89301d, 34.038986d, 121.30501d, 34.83399d);
    path.lineTo(113.213005d, 45.67399d);
    path.curveTo(108.198d, 40.137d, 96.314d, 29.273d, 80.358d, 29.273d);
    path.lineTo(80.358d, 29.273d);
    path.closePath();
    g2d.fill(path);}
    }
    // Final unwinding of the green group's transforms, ending on the caller's own transform.
    g2d.setTransform(defaultTransform21);
    g2d.setTransform(defaultTransform19);
    g2d.setTransform(defaultTransform18);
    g2d.setTransform(defaultTransform__);
    g2d.setTransform(defaultTransform_);
  }
  /**
   * getOrigX and getOrigY give the grid point that paintIcon places at the icon's top-left corner.
   * A getOrigY of 1 shifts the picture up by one grid unit, which on a 32 pixel icon is 0.25
   * pixel.
   */
  public static int getOrigX() {
    return 0;
  }
  public static int getOrigY() {
    return 1;
  }
  /**
   * The grid's natural size in units. paintIcon divides the target size by these values, so
   * changing them rescales every icon without touching paint.
   */
  public static int getOrigWidth() {
    return 128;
  }
  public static int getOrigHeight() {
    return 128;
  }

	/**
	 * Current target size in pixels, starting at 128 by 128. setDimension may set each value
	 * independently, and paintIcon uses the smaller of the two ratios.
	 */
	int width;
	int height;
	
	public edit_replace() {
		this.width = edit_replace.getOrigWidth();
		this.height = edit_replace.getOrigHeight(); 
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
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy from g.create, so the hint, translation and scale set here, and whatever
		// paint leaves set, never reach the caller's Graphics; dispose releases the copy at the
		// end. The cast assumes the context is a Graphics2D.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		// A uniform scale keeps the drawing's proportions. For a 64 by 32 icon, coef1 is 0.5 and
		// coef2 is 0.25, so coef is 0.25 and a 32 by 32 picture is drawn at the left of the 64 by
		// 32 area.
		double coef1 = (double) this.width / (double) edit_replace.getOrigWidth();
		double coef2 = (double) this.height / (double) edit_replace.getOrigHeight();
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);		
		// Applied after scaling, so this shift is in grid units. A grid point p lands at x plus
		// coef times (p minus the origin), which puts grid point 0, 1 exactly at x, y.
		g2d.translate(-getOrigX(), -getOrigY());
		edit_replace.paint(g2d);
		g2d.dispose();
	}
}
