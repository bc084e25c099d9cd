/*
 * Draws a fixed vector picture in a 44 by 45 unit frame with Java2D and exposes it as a Flamingo
 * ResizableIcon whose reported size can be changed. paintIcon copies the Graphics, turns on
 * antialiasing, moves the origin to the requested corner and scales uniformly so the frame fits
 * the current width and height, then hands the copy to the static paint method. paint draws back
 * to front: soft shadows, a rounded page with an inner border, four small circles and two vertical
 * lines near the left edge, fourteen gray bars, and a shaded circle with an elliptical shadow,
 * dark filled shapes and lighter offset copies of them. Each group saves the transform,
 * concatenates its own, draws and restores, so groups do not affect one another, and every opacity
 * is multiplied by the alpha of an enclosing SRC_OVER composite.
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
import java.awt.MultipleGradientPaint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Keeps a mutable width and height that start at 44 by 45. The drawing is static and reads no
 * instance state, so all instances draw the same picture and differ only in the size they report
 * and scale to.
 */
public class text_html implements ResizableIcon{

	/**
	 * Size that Swing reads through getIconWidth and getIconHeight and that paintIcon scales to.
	 * Only the constructor and setDimension write these fields, and setDimension stores whatever
	 * values it is given.
	 */
	int	width,height;										  
	/**
	 * Starts at the frame's own size, 44 by 45, so paintIcon scales by exactly 1 until
	 * setDimension is called.
	 */
	public text_html() {
		width = getOrigWidth();
		height = getOrigHeight();
	}
	
    /**
     * Draws the whole picture using the Graphics2D's current transform as the 44 by 45 unit frame,
     * so callers translate and scale first, as paintIcon does. At the end only the transform is
     * put back; the composite, paint and stroke keep whatever the last shape set, which is why
     * paintIcon passes a copy it can throw away. g must not be null, because the first call on it
     * would throw NullPointerException.
     */
    public static void paint(Graphics2D g) {
        // Scratch variables reused for every shape. Each shape overwrites them before it is drawn,
        // so the only thing carried from one group to the next is the state held in g.
        Shape shape = null;
        GeneralPath path = null;
        BasicStroke stroke = null;
        // inherit the alpha of an enclosing SRC_OVER composite
        float alpha = 1f;
        // Only an AlphaComposite with the SRC_OVER rule passes its alpha on. Any other rule, or a
        // Composite that is not an AlphaComposite, leaves alpha at 1 and is replaced by the
        // SRC_OVER composites set below. For example, if the caller set SRC_OVER at 0.5, every
        // later opacity is halved, so the 0.40206185 shadow pieces are drawn at about 0.201.
        Composite originalComposite = g.getComposite();
        if (originalComposite instanceof AlphaComposite) {
            AlphaComposite originalAlphaComposite = (AlphaComposite)originalComposite;
            if (originalAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                alpha = originalAlphaComposite.getAlpha();
            }
        }
        // Saved once so the closing statement can put back the caller's exact transform, whatever
        // the nested groups did in between.
        AffineTransform originalTransform = g.getTransform();
        // Each group and shape builds its composite fresh from alpha instead of multiplying the
        // current one, so opacities do not compound through nesting. A value set on a group lasts
        // only until the next setComposite call inside it.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

        // Save-then-concatenate pattern used throughout: getTransform returns a copy, which the
        // matching setTransform later restores. Concatenating the identity matrix, as here, leaves
        // the transform unchanged, but each save must still be paired with its own restore so that
        // the nesting stays balanced.
        AffineTransform layerTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

            AffineTransform layer2Transform = g.getTransform();
            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                AffineTransform layer3Transform = g.getTransform();
                // Shrinks the large shadow coordinates into icon units with x' = 0.02105461x +
                // 42.85172 and y' = 0.02086758y + 41.1536. The band below, x from -1559.25 to
                // -219.62 and y from -150.70 to 327.66, lands at about x 10.02 to 38.23 and y
                // 38.01 to 47.99. The shadow therefore extends below the 45 units that
                // getOrigHeight reports.
                g.transform(new AffineTransform(0.02105461f, 0f, 0f, 0.02086758f, 42.85172f, 41.1536f));

                    // Shadow opacity, in force for the fill just below. The two side shapes set
                    // the same value again before their own fills.
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.40206185f * alpha));

                    AffineTransform gTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        // Vertical gradient from transparent black to opaque black and back to
                        // transparent. Its transform places the end points on the band's edges:
                        // 366.648 × 1.969706 − 872.8854 ≈ −150.697, the band's top, and 609.505 ×
                        // 1.969706 − 872.8854 ≈ 327.660, its bottom. The band is darkest along its
                        // middle and fades out at top and bottom, and NO_CYCLE holds the end
                        // colours beyond that range.
                        g.setPaint(new LinearGradientPaint(new Point2D.Double(302.8571472167969, 366.64788818359375), new Point2D.Double(302.8571472167969, 609.5050659179688), new float[] {0.0f,0.5f,1.0f}, new Color[] {new Color(0, 0, 0, 0), new Color(0, 0, 0, 255), new Color(0, 0, 0, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(2.774389f, 0f, 0f, 1.969706f, -1892.179f, -872.8854f)));
                        // Middle band of the shadow. Its left and right edges, x = −1559.25 and x
                        // = −219.62, are where the two rounded side shapes begin.
                        shape = new Rectangle2D.Double(-1559.2523193359375, -150.6968536376953, 1339.633544921875, 478.357177734375);
                        g.fill(shape);

                    g.setTransform(gTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.40206185f * alpha));

                    AffineTransform g1Transform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        // Right end cap. It starts on the band's right edge at x = −219.62 and
                        // goes straight down to y = 327.65, using a cubic whose control points all
                        // lie on that line. It then curves out to about x = 125.78 and back to the
                        // start, closing a half-round shape about 345.4 units wide.
                        path = new GeneralPath();
                        path.moveTo(-219.61876f, -150.68037f);
                        path.curveTo(-219.61876f, -150.68037f, -219.61876f, 327.65042f, -219.61876f, 327.65042f);
                        path.curveTo(-76.74459f, 328.55087f, 125.78146f, 220.48074f, 125.78138f, 88.45424f);
                        path.curveTo(125.78138f, -43.572304f, -33.655437f, -150.68036f, -219.61876f, -150.68037f);
                        path.closePath();
                        // Radial gradient from opaque to transparent black. After its transform
                        // the centre sits at about (−211.1, 85.7), just inside the cap's straight
                        // edge, and the radius stretches to about 325 wide by 231 tall, so the cap
                        // fades toward its round edge.
                        g.setPaint(new RadialGradientPaint(new Point2D.Double(605.7142944335938, 486.64788818359375), 117.14286f, new Point2D.Double(605.7142944335938, 486.64788818359375), new float[] {0.0f,1.0f}, new Color[] {new Color(0, 0, 0, 255), new Color(0, 0, 0, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(2.774389f, 0f, 0f, 1.969706f, -1891.633f, -872.8854f)));
                        g.fill(path);

                    g.setTransform(g1Transform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.40206185f * alpha));

                    AffineTransform g2Transform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        // Mirror of the right cap about the band's centre, x ≈ −889.44: −219.62
                        // maps to −1559.25 and 125.78 maps to −1904.65. The gradient below uses a
                        // negative x scale, −2.774389, so its centre at −2.774389 × 605.714 +
                        // 112.7623 ≈ −1567.7 mirrors the right cap's −211.1 as well.
                        path = new GeneralPath();
                        path.moveTo(-1559.2523f, -150.68037f);
                        path.curveTo(-1559.2523f, -150.68037f, -1559.2523f, 327.65042f, -1559.2523f, 327.65042f);
                        path.curveTo(-1702.1265f, 328.55087f, -1904.6525f, 220.48074f, -1904.6525f, 88.45424f);
                        path.curveTo(-1904.6525f, -43.572304f, -1745.2157f, -150.68036f, -1559.2523f, -150.68037f);
                        path.closePath();
                        g.setPaint(new RadialGradientPaint(new Point2D.Double(605.7142944335938, 486.64788818359375), 117.14286f, new Point2D.Double(605.7142944335938, 486.64788818359375), new float[] {0.0f,1.0f}, new Color[] {new Color(0, 0, 0, 255), new Color(0, 0, 0, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-2.774389f, 0f, 0f, 1.969706f, 112.7623f, -872.8854f)));
                        g.fill(path);

                    g.setTransform(g2Transform);

                // Restores in the reverse order of the saves, layer3Transform first and then
                // layer2Transform, so the shadow's tiny scale does not carry into the page drawn
                // next.
                g.setTransform(layer3Transform);

            g.setTransform(layer2Transform);

            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

            AffineTransform g3Transform = g.getTransform();
            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                AffineTransform layer4Transform = g.getTransform();
                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                    // Light-to-mid gray radial fill, going from 250 to 187. The gradient's own
                    // scale of 0.960493 by 1.041132 places its centre at about (32.62, 37.21),
                    // toward the page's lower right, with a radius of about 83.3 wide by 90.3
                    // tall.
                    g.setPaint(new RadialGradientPaint(new Point2D.Double(33.966678619384766, 35.736915588378906), 86.70845f, new Point2D.Double(33.966678619384766, 35.736915588378906), new float[] {0.0f,1.0f}, new Color[] {new Color(250, 250, 250, 255), new Color(187, 187, 187, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.960493f, 0f, 0f, 1.041132f, 0f, 0f)));
                    // Page body spanning x 6.60 to 41.48 and y 3.65 to 44.57, with corner arcs of
                    // 2.30. The same rectangle is built again for the border, so the fill and the
                    // stroke line up exactly.
                    shape = new RoundRectangle2D.Double(6.60355281829834, 3.6464462280273438, 34.875, 40.920494079589844, 2.2980971336364746, 2.2980971336364746);
                    g.fill(shape);

                    // Border stroke 1 unit wide, centred on the outline, so it reaches 0.5 past
                    // the fill, to about x 41.98 and y 45.07 on the right and bottom. Round caps
                    // and joins follow the rounded corners, and the miter limit of 4 applies only
                    // to JOIN_MITER, so it has no effect here.
                    stroke = new BasicStroke(1.0f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,4.0f,null,0.0f);
                    shape = new RoundRectangle2D.Double(6.60355281829834, 3.6464462280273438, 34.875, 40.920494079589844, 2.2980971336364746, 2.2980971336364746);
                    // Darker gray border gradient, going from 163 to 76. Its transform puts the
                    // centre at about (11.9, 4.5), near the top-left corner, with a radius of
                    // about 36.6, so the border grows darker toward the bottom right.
                    g.setPaint(new RadialGradientPaint(new Point2D.Double(8.824419021606445, 3.7561285495758057), 37.751713f, new Point2D.Double(8.824419021606445, 3.7561285495758057), new float[] {0.0f,1.0f}, new Color[] {new Color(163, 163, 163, 255), new Color(76, 76, 76, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.968273f, 0f, 0f, 1.032767f, 3.353553f, 0.646447f)));
                    // The stroke is used only by draw; the fill before it ignored the stroke.
                    g.setStroke(stroke);
                    g.draw(shape);

                g.setTransform(layer4Transform);

                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                AffineTransform g4Transform = g.getTransform();
                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                    // Inner border inset about one unit from the page, spanning x 7.67 to 40.44
                    // and y 4.58 to 43.53, with much smaller corner arcs of 0.30. It is only
                    // drawn, never filled, so the page fill shows through. Its gradient from 255
                    // to 248 uses the same transform as the outer border's gradient.
                    stroke = new BasicStroke(1.0f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,4.0f,null,0.0f);
                    shape = new RoundRectangle2D.Double(7.666053771972656, 4.583946228027344, 32.77588653564453, 38.94638442993164, 0.2980971336364746, 0.2980971336364746);
                    g.setPaint(new RadialGradientPaint(new Point2D.Double(8.143556594848633, 7.26789665222168), 38.158695f, new Point2D.Double(8.143556594848633, 7.26789665222168), new float[] {0.0f,1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(248, 248, 248, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.968273f, 0f, 0f, 1.032767f, 3.353553f, 0.646447f)));
                    g.setStroke(stroke);
                    g.draw(shape);

                g.setTransform(g4Transform);

                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                AffineTransform g5Transform = g.getTransform();
                // Shifts the four small circles by (0.646447, −0.03798933). Both the white pair
                // and the gray pair below are drawn inside this shift.
                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.646447f, -0.03798933f));

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    AffineTransform screwScaleTransform = g.getTransform();
                    // Scales the two white circles by 0.229703 and moves them by (4.967081,
                    // 4.244972). Centre (19.855, 113.07) therefore ends at 19.855 × 0.229703 +
                    // 4.967081 + 0.646447 ≈ 10.17 and 113.07 × 0.229703 + 4.244972 − 0.037989 ≈
                    // 30.18. The radius becomes 3.573 × 0.229703 ≈ 0.82.
                    g.transform(new AffineTransform(0.229703f, 0f, 0f, 0.229703f, 4.967081f, 4.244972f));

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        AffineTransform screwTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            // Circle of radius 3.573 around (19.855, 113.07), built from four
                            // cubic arcs and filled white at full alpha. It is drawn before the
                            // gray circle of the same size, so it lies beneath it.
                            path = new GeneralPath();
                            path.moveTo(23.428f, 113.07f);
                            path.curveTo(23.428f, 115.043f, 21.828f, 116.642f, 19.855f, 116.642f);
                            path.curveTo(17.881f, 116.642f, 16.282f, 115.042f, 16.282f, 113.07f);
                            path.curveTo(16.282f, 111.096f, 17.882f, 109.497f, 19.855f, 109.497f);
                            path.curveTo(21.828f, 109.497f, 23.428f, 111.097f, 23.428f, 113.07f);
                            path.closePath();
                            g.setPaint(new Color(255, 255, 255, 255));
                            g.fill(path);

                        g.setTransform(screwTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        screwTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            // Same circle 50 units higher, at y = 63.07. After the 0.229703 scale
                            // that is 11.485 units higher in the frame.
                            path = new GeneralPath();
                            path.moveTo(23.428f, 63.07f);
                            path.curveTo(23.428f, 65.043f, 21.828f, 66.643f, 19.855f, 66.643f);
                            path.curveTo(17.881f, 66.643f, 16.282f, 65.043f, 16.282f, 63.07f);
                            path.curveTo(16.282f, 61.096f, 17.882f, 59.497f, 19.855f, 59.497f);
                            path.curveTo(21.828f, 59.497f, 23.428f, 61.097f, 23.428f, 63.07f);
                            path.closePath();
                            g.setPaint(new Color(255, 255, 255, 255));
                            g.fill(path);

                        g.setTransform(screwTransform);

                    // screwScaleTransform is restored before the gray circles, so their
                    // coordinates are given directly in frame units and only the g5 shift applies
                    // to them.
                    g.setTransform(screwScaleTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    screwTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        path = new GeneralPath();
                        // Gray circle with centre (9.1743, 29.9523) and radius 0.8207; after the
                        // g5 shift its centre is about (9.82, 29.91). The white circle sits at
                        // about (10.17, 30.18), so it shows about 0.35 to the right of and 0.27
                        // below this one.
                        path.moveTo(9.995011f, 29.952326f);
                        path.curveTo(9.995011f, 30.40553f, 9.627486f, 30.772825f, 9.174282f, 30.772825f);
                        path.curveTo(8.720848f, 30.772825f, 8.353554f, 30.4053f, 8.353554f, 29.952326f);
                        path.curveTo(8.353554f, 29.498892f, 8.721078f, 29.131598f, 9.174282f, 29.131598f);
                        path.curveTo(9.627486f, 29.131598f, 9.995011f, 29.499123f, 9.995011f, 29.952326f);
                        path.closePath();
                        // Gradient given in the same scaled frame as the white circles. Its
                        // transform, scale 0.229703 plus (4.613529, 3.979808), puts the centre at
                        // about (9.41, 30.30) with a radius of 5.256 × 0.229703 ≈ 1.21. The light
                        // 240 end therefore lies to the lower right of the circle's centre.
                        g.setPaint(new RadialGradientPaint(new Point2D.Double(20.892099380493164, 114.56839752197266), 5.256f, new Point2D.Double(20.892099380493164, 114.56839752197266), new float[] {0.0f,1.0f}, new Color[] {new Color(240, 240, 240, 255), new Color(154, 154, 154, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.229703f, 0f, 0f, 0.229703f, 4.613529f, 3.979808f)));
                        g.fill(path);

                    g.setTransform(screwTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    screwTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        path = new GeneralPath();
                        // Same gray circle 11.485 units higher (29.9523 − 18.4672), matching the
                        // offset between the white circles. Its gradient centre moves by the same
                        // amount, because 114.568 − 64.568 = 50 and 50 × 0.229703 ≈ 11.485.
                        path.moveTo(9.995011f, 18.467176f);
                        path.curveTo(9.995011f, 18.92038f, 9.627486f, 19.287905f, 9.174282f, 19.287905f);
                        path.curveTo(8.720848f, 19.287905f, 8.353554f, 18.92038f, 8.353554f, 18.467176f);
                        path.curveTo(8.353554f, 18.013742f, 8.721078f, 17.646446f, 9.174282f, 17.646446f);
                        path.curveTo(9.627486f, 17.646446f, 9.995011f, 18.013971f, 9.995011f, 18.467176f);
                        path.closePath();
                        g.setPaint(new RadialGradientPaint(new Point2D.Double(20.892099380493164, 64.56790161132812), 5.257f, new Point2D.Double(20.892099380493164, 64.56790161132812), new float[] {0.0f,1.0f}, new Color[] {new Color(240, 240, 240, 255), new Color(154, 154, 154, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.229703f, 0f, 0f, 0.229703f, 4.613529f, 3.979808f)));
                        g.fill(path);

                    g.setTransform(screwTransform);

                g.setTransform(g5Transform);

                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                AffineTransform lineTransform = g.getTransform();
                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                    // Vertical line at x = 11.5057 running from y 5.49 to 43.40. A stroke
                    // 0.9885531 wide centred there covers x 11.0114 to 11.9999, one pixel column
                    // at scale 1, and CAP_BUTT ends it exactly at the end points. Its colour has
                    // alpha 4 out of 255, so it only faintly darkens what lies beneath.
                    path = new GeneralPath();
                    path.moveTo(11.505723f, 5.4942765f);
                    path.lineTo(11.505723f, 43.400867f);
                    stroke = new BasicStroke(0.9885531f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,4.0f,null,0.0f);
                    g.setPaint(new Color(0, 0, 0, 4));
                    g.setStroke(stroke);
                    g.draw(path);

                g.setTransform(lineTransform);

                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                lineTransform = g.getTransform();
                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                    path = new GeneralPath();
                    // Second line one unit to the right, at x = 12.5 with width 1, so it fills
                    // exactly x 12.0 to 13.0. It is white at alpha 52, about 0.2, beside the dark
                    // column.
                    path.moveTo(12.5f, 5.0205154f);
                    path.lineTo(12.5f, 43.038227f);
                    stroke = new BasicStroke(1.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,4.0f,null,0.0f);
                    g.setPaint(new Color(255, 255, 255, 52));
                    g.setStroke(stroke);
                    g.draw(path);

                g.setTransform(lineTransform);

            // Back to the plain frame after the page group, so the content group below is placed
            // from here and not from any of the page's transforms.
            g.setTransform(g3Transform);

            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

            AffineTransform contentTransform = g.getTransform();
            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                AffineTransform textTransform = g.getTransform();
                // Squeezes the bars horizontally by 0.909091 and shifts them by 2.363628, which
                // lands the bar edges on whole units: x = 15 maps to 15 × 0.909091 + 2.363628 ≈
                // 16.0, and x = 37 maps to about 36.0. Full-length bars therefore run from 16 to
                // 36.
                g.transform(new AffineTransform(0.909091f, 0f, 0f, 1f, 2.363628f, 0f));

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    lineTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        // First of fourteen bars, each one unit high and two units apart, starting
                        // at y = 9. The colour is 155 gray at alpha 140, about 0.55. The corner
                        // arc width is proportional to bar length, 0.3031 / 22 ≈ 0.0138, the same
                        // ratio the shorter bars use.
                        shape = new RoundRectangle2D.Double(15.000001907348633, 9.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
                        g.setPaint(new Color(155, 155, 155, 140));
                        g.fill(shape);

                    g.setTransform(lineTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    lineTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        shape = new RoundRectangle2D.Double(15.000001907348633, 11.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
                        g.setPaint(new Color(155, 155, 155, 140));
                        g.fill(shape);

                    g.setTransform(lineTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    lineTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        shape = new RoundRectangle2D.Double(15.000001907348633, 13.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
                        g.setPaint(new Color(155, 155, 155, 140));
                        g.fill(shape);

                    g.setTransform(lineTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    lineTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        shape = new RoundRectangle2D.Double(15.000001907348633, 15.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
                        g.setPaint(new Color(155, 155, 155, 140));
                        g.fill(shape);

                    g.setTransform(lineTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    lineTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        shape = new RoundRectangle2D.Double(15.000001907348633, 17.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
                        g.setPaint(new Color(155, 155, 155, 140));
                        g.fill(shape);

                    g.setTransform(lineTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    lineTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        shape = new RoundRectangle2D.Double(15.000001907348633, 19.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
                        g.setPaint(new Color(155, 155, 155, 140));
                        g.fill(shape);

                    g.setTransform(lineTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    lineTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        shape = new RoundRectangle2D.Double(15.000001907348633, 21.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
                        g.setPaint(new Color(155, 155, 155, 140));
                        g.fill(shape);

                    g.setTransform(lineTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    lineTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        shape = new RoundRectangle2D.Double(15.000001907348633, 23.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
                        g.setPaint(new Color(155, 155, 155, 140));
                        g.fill(shape);

                    g.setTransform(lineTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    lineTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        // Shorter bar at y = 25, whose width of 9.9 ends at (15 + 9.9) × 0.909091
                        // + 2.363628 ≈ 25.0. The next bar starts at y = 29, so no bar is drawn at
                        // y = 27.
                        shape = new RoundRectangle2D.Double(14.999992370605469, 25.0, 9.900005340576172, 1.0, 0.1364084780216217, 0.13078175485134125);
                        g.setPaint(new Color(155, 155, 155, 140));
                        g.fill(shape);

                    g.setTransform(lineTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    lineTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        shape = new RoundRectangle2D.Double(14.999992370605469, 29.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
                        g.setPaint(new Color(155, 155, 155, 140));
                        g.fill(shape);

                    g.setTransform(lineTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    lineTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        shape = new RoundRectangle2D.Double(14.999992370605469, 31.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
                        g.setPaint(new Color(155, 155, 155, 140));
                        g.fill(shape);

                    g.setTransform(lineTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    lineTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        shape = new RoundRectangle2D.Double(14.999992370605469, 33.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
                        g.setPaint(new Color(155, 155, 155, 140));
                        g.fill(shape);

                    g.setTransform(lineTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    lineTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        shape = new RoundRectangle2D.Double(14.999992370605469, 35.0, 22.000003814697266, 1.0, 0.3031298518180847, 0.13078175485134125);
                        g.setPaint(new Color(155, 155, 155, 140));
                        g.fill(shape);

                    g.setTransform(lineTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    lineTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        // Last bar, 15.4 wide, ending at (15 + 15.4) × 0.909091 + 2.363628 ≈ 30.0.
                        // The three bar lengths thus end on the whole units 36, 25 and 30.
                        shape = new RoundRectangle2D.Double(14.999992370605469, 37.0, 15.40001392364502, 1.0, 0.21219104528427124, 0.13078175485134125);
                        g.setPaint(new Color(155, 155, 155, 140));
                        g.fill(shape);

                    g.setTransform(lineTransform);

                // Restoring textTransform removes the 0.909091 horizontal squeeze before the
                // circle group, which applies its own scale.
                g.setTransform(textTransform);

                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                AffineTransform globeTransform = g.getTransform();
                // Enlarges everything in this group by 1.160511 and moves it by (1.847713,
                // 3.119486), so (x, y) lands at (1.160511x + 1.847713, 1.160511y + 3.119486).
                // Nested transforms multiply onto this one; for instance, the circle's stroke
                // width of 1.7233788 becomes 1.7233788 × 1.160511 ≈ 2.0 units.
                g.transform(new AffineTransform(1.160511f, 0f, 0f, 1.160511f, 1.847713f, 3.119486f));

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    AffineTransform pgTransform = g.getTransform();
                    // Unequal scale, 0.587136 by 0.729954, for the dark ellipse. Its centre
                    // (24.85, 38.91) maps to about (25.89, 32.80) here and to about (31.89, 41.18)
                    // after the enclosing transform. The ellipse therefore sits under the lower
                    // part of the circle and reaches down to about y 47.5.
                    g.transform(new AffineTransform(0.587136f, 0f, 0f, 0.729954f, 11.29919f, 4.398359f));

                        path = new GeneralPath();
                        path.moveTo(45.052803f, 38.908627f);
                        path.curveTo(45.052803f, 43.037025f, 36.007587f, 46.383755f, 24.849752f, 46.383755f);
                        path.curveTo(13.6919155f, 46.383755f, 4.646702f, 43.037025f, 4.646702f, 38.908627f);
                        path.curveTo(4.646702f, 34.780228f, 13.6919155f, 31.433498f, 24.849752f, 31.433498f);
                        path.curveTo(36.007587f, 31.433498f, 45.052803f, 34.780228f, 45.052803f, 38.908627f);
                        path.closePath();
                        // Radial fill from black to transparent. The gradient transform squashes
                        // its circle to 1.64399 wide by 0.608276 tall, and its centre maps to
                        // (24.85, 38.91), exactly the ellipse's centre, so the fade follows the
                        // ellipse's flat shape.
                        g.setPaint(new RadialGradientPaint(new Point2D.Double(15.115513801574707, 63.965389251708984), 12.289036f, new Point2D.Double(15.115513801574707, 63.965389251708984), new float[] {0.0f,1.0f}, new Color[] {new Color(0, 0, 0, 255), new Color(0, 0, 0, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.64399f, 0f, 0f, 0.608276f, 0f, 0f)));
                        g.fill(path);

                    g.setTransform(pgTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    pgTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        path = new GeneralPath();
                        path.moveTo(37.109608f, 24.218857f);
                        // Circle of radius 11.385 around (25.7248, 24.2189); after the enclosing
                        // transform that is a centre of about (31.70, 31.23) and a radius of about
                        // 13.21. The same path is filled and then stroked, so both use identical
                        // geometry.
                        path.curveTo(37.109608f, 30.50692f, 32.012028f, 35.60444f, 25.72483f, 35.60444f);
                        path.curveTo(19.437057f, 35.60444f, 14.339767f, 30.50686f, 14.339767f, 24.218857f);
                        path.curveTo(14.339767f, 17.931082f, 19.437057f, 12.834081f, 25.72483f, 12.834081f);
                        path.curveTo(32.012028f, 12.834081f, 37.109608f, 17.931082f, 37.109608f, 24.218857f);
                        path.lineTo(37.109608f, 24.218857f);
                        path.closePath();
                        // Four-stop radial fill: pale 211,233,255 held flat from 0 to 0.155, then
                        // 64,116,174 at 0.75 and 54,72,108 at the rim. Its transform puts the
                        // centre at about (22.01, 19.66), up and to the left of the circle's
                        // centre (25.72, 24.22), with a radius of about 17.6.
                        g.setPaint(new RadialGradientPaint(new Point2D.Double(18.247644424438477, 15.716078758239746), 29.99335f, new Point2D.Double(18.247644424438477, 15.716078758239746), new float[] {0.0f,0.15517241f,0.75f,1.0f}, new Color[] {new Color(211, 233, 255, 255), new Color(211, 233, 255, 255), new Color(64, 116, 174, 255), new Color(54, 72, 108, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.58713f, 0f, 0f, 0.587142f, 11.29919f, 10.42967f)));
                        g.fill(path);

                        // Stroke drawn after the fill, so its inner half covers the fill's edge.
                        // The width of 1.7233788 becomes 2.0 units after the 1.160511 scale, in
                        // dark 57,57,108.
                        stroke = new BasicStroke(1.7233788f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,4.0f,null,0.0f);
                        g.setPaint(new Color(57, 57, 108, 255));
                        g.setStroke(stroke);
                        g.draw(path);

                    g.setTransform(pgTransform);

                    // This shape is drawn at 0.42159382 × alpha, a value used nowhere else in the
                    // drawing. No other setComposite call comes between here and its fill, so the
                    // value reaches the fill unchanged.
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.42159382f * alpha));

                    pgTransform = g.getTransform();
                    g.transform(new AffineTransform(0.490809f, 0f, 0f, 0.587136f, 17.10413f, 10.42967f));

                        path = new GeneralPath();
                        // Ellipse with radii of 12.93 by 9.29 around (17.78, 15.27). It is scaled
                        // by 0.490809 by 0.587136 and moved by (17.10413, 10.42967), giving a
                        // centre of about (25.83, 19.40) in the circle's frame, above the circle's
                        // centre at y 24.22.
                        path.moveTo(30.708637f, 15.271057f);
                        path.curveTo(30.708637f, 20.403662f, 24.9197f, 24.56446f, 17.778685f, 24.56446f);
                        path.curveTo(10.637669f, 24.56446f, 4.848732f, 20.403662f, 4.848732f, 15.271057f);
                        path.curveTo(4.848732f, 10.138452f, 10.637669f, 5.9776535f, 17.778685f, 5.9776535f);
                        path.curveTo(24.9197f, 5.9776535f, 30.708637f, 10.138452f, 30.708637f, 15.271057f);
                        path.closePath();
                        // White fading to fully transparent white. The gradient transform of
                        // 1.179536 by 0.847791 puts its centre near (13.95, 8.88) in the ellipse's
                        // own coordinates, up and to the left of the ellipse's centre, so the
                        // upper left is brightest.
                        g.setPaint(new RadialGradientPaint(new Point2D.Double(11.82690715789795, 10.476452827453613), 32.66485f, new Point2D.Double(11.82690715789795, 10.476452827453613), new float[] {0.0f,1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(255, 255, 255, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.179536f, 0f, 0f, 0.847791f, 0f, 0f)));
                        g.fill(path);

                    g.setTransform(pgTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    AffineTransform continentsTransform = g.getTransform();
                    // Shrinks the dark filled shapes by 0.576786 and moves them by (11.37028,
                    // 10.56642) in the circle's frame. The highlight copies further down use the
                    // same scale but move by (11.25166, 10.4478), 0.11862 less on each axis. They
                    // therefore land about 0.138 units up and to the left of the dark shapes after
                    // the enclosing 1.160511 scale.
                    g.transform(new AffineTransform(0.576786f, 0f, 0f, 0.576786f, 11.37028f, 10.56642f));

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        // Each shape below is wrapped in three nested steps of save, identity
                        // concatenation and restore. Because all three matrices are the identity,
                        // only the composite calls and the fills change what is drawn.
                        AffineTransform groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            AffineTransform innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                AffineTransform pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    // Largest dark shape: a closed outline of straight and cubic
                                    // segments spanning about x 25.4 to 44.1 and y 7.9 to 38.9 in
                                    // this frame. The first curveTo ends on its own start point.
                                    path.moveTo(44.0713f, 20.7144f);
                                    path.curveTo(44.0713f, 20.9771f, 44.0713f, 20.7144f, 44.0713f, 20.7144f);
                                    path.lineTo(43.5264f, 21.3316f);
                                    path.curveTo(43.1924f, 20.938f, 42.8174f, 20.607f, 42.4366f, 20.2613f);
                                    path.lineTo(41.6007f, 20.3843f);
                                    path.lineTo(40.837f, 19.521f);
                                    path.lineTo(40.837f, 20.5894f);
                                    path.lineTo(41.4913f, 21.0845f);
                                    path.lineTo(41.9268f, 21.5777f);
                                    path.lineTo(42.5088f, 20.9195f);
                                    path.curveTo(42.6553f, 21.1939f, 42.7998f, 21.4683f, 42.9453f, 21.7427f);
                                    path.lineTo(42.9453f, 22.565f);
                                    path.lineTo(42.29f, 23.3052f);
                                    path.lineTo(41.0908f, 24.1284f);
                                    path.lineTo(40.1826f, 25.0347f);
                                    path.lineTo(39.6006f, 24.3745f);
                                    path.lineTo(39.8916f, 23.6343f);
                                    path.lineTo(39.3105f, 22.9761f);
                                    path.lineTo(38.3291f, 20.8784f);
                                    path.lineTo(37.4932f, 19.9331f);
                                    path.lineTo(37.2744f, 20.1792f);
                                    path.lineTo(37.6025f, 21.3726f);
                                    path.lineTo(38.2197f, 22.0718f);
                                    path.curveTo(38.5722f, 23.0894f, 38.9209f, 24.062f, 39.3838f, 25.0347f);
                                    path.curveTo(40.1016f, 25.0347f, 40.7783f, 24.9585f, 41.4912f, 24.8687f);
                                    path.lineTo(41.4912f, 25.4449f);
                                    path.lineTo(40.6191f, 27.5841f);
                                    path.lineTo(39.8193f, 28.4884f);
                                    path.lineTo(39.165f, 29.8888f);
                                    path.curveTo(39.165f, 30.6564f, 39.165f, 31.424f, 39.165f, 32.1915f);
                                    path.lineTo(39.3838f, 33.0978f);
                                    path.lineTo(39.0205f, 33.508f);
                                    path.lineTo(38.2197f, 34.0021f);
                                    path.lineTo(37.3838f, 34.7013f);
                                    path.lineTo(38.0752f, 35.4826f);
                                    path.lineTo(37.1299f, 36.3068f);
                                    path.lineTo(37.3115f, 36.84f);
                                    path.lineTo(35.8935f, 38.4455f);
                                    path.lineTo(34.9492f, 38.4455f);
                                    path.lineTo(34.1494f, 38.9396f);
                                    path.lineTo(33.6396f, 38.9396f);
                                    path.lineTo(33.6396f, 38.2814f);
                                    path.lineTo(33.4228f, 36.963f);
                                    path.curveTo(33.1415f, 36.1368f, 32.8486f, 35.3165f, 32.5507f, 34.4962f);
                                    path.curveTo(32.5507f, 33.8907f, 32.5868f, 33.2911f, 32.623f, 32.6857f);
                                    path.lineTo(32.9873f, 31.8634f);
                                    path.lineTo(32.4775f, 30.8751f);
                                    path.lineTo(32.5146f, 29.5177f);
                                    path.lineTo(31.8232f, 28.7364f);
                                    path.lineTo(32.1689f, 27.6055f);
                                    path.lineTo(31.6064f, 26.9673f);
                                    path.lineTo(30.624f, 26.9673f);
                                    path.lineTo(30.2969f, 26.5972f);
                                    path.lineTo(29.3155f, 27.2149f);
                                    path.lineTo(28.9161f, 26.7613f);
                                    path.lineTo(28.0069f, 27.543f);
                                    path.curveTo(27.3897f, 26.8433f, 26.7715f, 26.1441f, 26.1534f, 25.4449f);
                                    path.lineTo(25.4268f, 23.7164f);
                                    path.lineTo(26.0811f, 22.7301f);
                                    path.lineTo(25.7178f, 22.319f);
                                    path.lineTo(26.5166f, 20.4254f);
                                    path.curveTo(27.1729f, 19.609f, 27.8584f, 18.8258f, 28.5518f, 18.0397f);
                                    path.lineTo(29.7881f, 17.7106f);
                                    path.lineTo(31.169f, 17.5465f);
                                    path.lineTo(32.1143f, 17.7936f);
                                    path.lineTo(33.459f, 19.15f);
                                    path.lineTo(33.9317f, 18.6158f);
                                    path.lineTo(34.585f, 18.5338f);
                                    path.lineTo(35.8213f, 18.9449f);
                                    path.lineTo(36.7666f, 18.9449f);
                                    path.lineTo(37.4209f, 18.3687f);
                                    path.lineTo(37.7119f, 17.9576f);
                                    path.lineTo(37.0566f, 17.5465f);
                                    path.lineTo(35.9658f, 17.4645f);
                                    path.curveTo(35.6631f, 17.0446f, 35.3818f, 16.6032f, 35.0224f, 16.2301f);
                                    path.lineTo(34.6581f, 16.3942f);
                                    path.lineTo(34.5126f, 17.4645f);
                                    path.lineTo(33.8583f, 16.7243f);
                                    path.lineTo(33.7138f, 15.9001f);
                                    path.lineTo(32.9872f, 15.3259f);
                                    path.lineTo(32.6952f, 15.3259f);
                                    path.lineTo(33.4227f, 16.1482f);
                                    path.lineTo(33.1317f, 16.8884f);
                                    path.lineTo(32.5506f, 17.0525f);
                                    path.lineTo(32.9139f, 16.3123f);
                                    path.lineTo(32.2586f, 15.9842f);
                                    path.lineTo(31.6785f, 15.326f);
                                    path.lineTo(30.5867f, 15.5721f);
                                    path.lineTo(30.4422f, 15.9002f);
                                    path.lineTo(29.7879f, 16.3123f);
                                    path.lineTo(29.4246f, 17.2176f);
                                    path.lineTo(28.5164f, 17.6697f);
                                    path.lineTo(28.116f, 17.2176f);
                                    path.lineTo(27.6805f, 17.2176f);
                                    path.lineTo(27.6805f, 15.7362f);
                                    path.lineTo(28.6258f, 15.2421f);
                                    path.lineTo(29.3524f, 15.2421f);
                                    path.lineTo(29.2059f, 14.6669f);
                                    path.lineTo(28.6258f, 14.0907f);
                                    path.lineTo(29.6063f, 13.8846f);
                                    path.lineTo(30.1512f, 13.2684f);
                                    path.lineTo(30.5867f, 12.5272f);
                                    path.lineTo(31.3875f, 12.5272f);
                                    path.lineTo(31.1687f, 11.952f);
                                    path.lineTo(31.6785f, 11.6229f);
                                    path.lineTo(31.6785f, 12.2811f);
                                    path.lineTo(32.7683f, 12.5272f);
                                    path.lineTo(33.8581f, 11.6229f);
                                    path.lineTo(33.9313f, 11.2108f);
                                    path.lineTo(34.8756f, 10.5531f);
                                    path.curveTo(34.5338f, 10.5956f, 34.192f, 10.6268f, 33.858f, 10.7177f);
                                    path.lineTo(33.858f, 9.9766f);
                                    path.lineTo(34.2213f, 9.1538f);
                                    path.lineTo(33.858f, 9.1538f);
                                    path.lineTo(33.0596f, 9.894f);
                                    path.lineTo(32.8408f, 10.3056f);
                                    path.lineTo(33.0596f, 10.8823f);
                                    path.lineTo(32.6953f, 11.8686f);
                                    path.lineTo(32.1142f, 11.5395f);
                                    path.lineTo(31.6064f, 10.9643f);
                                    path.lineTo(30.8056f, 11.5395f);
                                    path.lineTo(30.5146f, 10.2236f);
                                    path.lineTo(31.8955f, 9.3188f);
                                    path.lineTo(31.8955f, 8.8247f);
                                    path.lineTo(32.7685f, 8.249001f);
                                    path.lineTo(34.1494f, 7.9194f);
                                    path.lineTo(35.0947f, 8.249001f);
                                    path.lineTo(36.8388f, 8.5781f);
                                    path.lineTo(36.4033f, 9.0713005f);
                                    path.lineTo(35.458f, 9.0713005f);
                                    path.lineTo(36.4033f, 10.0586f);
                                    path.lineTo(37.1299f, 9.2363f);
                                    path.lineTo(37.3506f, 8.8745f);
                                    path.curveTo(37.3506f, 8.8745f, 40.1377f, 11.3725f, 41.7305f, 14.105f);
                                    path.curveTo(43.3233f, 16.8384f, 44.0713f, 20.0601f, 44.0713f, 20.7144f);
                                    path.closePath();
                                    // Black at alpha 182, about 0.71, used by every dark shape in
                                    // this group. The highlight pass later fills the same outlines
                                    // again with the light gradient.
                                    g.setPaint(new Color(0, 0, 0, 182));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    // Small open outline around (26.7, 9.5). fill closes an open
                                    // subpath with a straight edge back to its moveTo point, so
                                    // the filled area is the same as with closePath.
                                    path.moveTo(26.0703f, 9.2363f);
                                    path.lineTo(25.9971f, 9.7295f);
                                    path.lineTo(26.5069f, 10.0586f);
                                    path.lineTo(27.378f, 9.4829f);
                                    path.lineTo(26.9425f, 8.9892f);
                                    path.lineTo(26.3605f, 9.3188f);
                                    path.lineTo(26.0705f, 9.2363f);
                                    g.setPaint(new Color(0, 0, 0, 182));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    // Open outline near the top, spanning x 19.6 to 26.9 and y 5.1
                                    // to 10.8. As with the other open paths here, fill adds the
                                    // closing edge.
                                    path.moveTo(26.8701f, 5.8633f);
                                    path.lineTo(24.9795f, 5.1226f);
                                    path.lineTo(22.7998f, 5.3692f);
                                    path.lineTo(20.1094f, 6.1094f);
                                    path.lineTo(19.6006f, 6.6035f);
                                    path.lineTo(21.2725f, 7.7549f);
                                    path.lineTo(21.2725f, 8.4131f);
                                    path.lineTo(20.6182f, 9.0713005f);
                                    path.lineTo(21.4912f, 10.8003f);
                                    path.lineTo(22.0713f, 10.4702f);
                                    path.lineTo(22.7998f, 9.3188f);
                                    path.curveTo(23.9228f, 8.971601f, 24.9297f, 8.5781f, 25.9971f, 8.0844f);
                                    path.lineTo(26.8701f, 5.8632f);
                                    g.setPaint(new Color(0, 0, 0, 182));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    // Small four-point shape around (28.4, 12.6), about 0.8 by 1.1
                                    // units before scaling.
                                    path.moveTo(28.833f, 12.7749f);
                                    path.lineTo(28.542f, 12.0337f);
                                    path.lineTo(28.0322f, 12.1987f);
                                    path.lineTo(28.1787f, 13.103f);
                                    path.lineTo(28.833f, 12.7749f);
                                    g.setPaint(new Color(0, 0, 0, 182));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    // Shape just right of the previous one, spanning x 28.83 to
                                    // 30.36 and y 11.05 to 13.60. Its last point (29.123, 12.609)
                                    // lies almost on its start point.
                                    path.moveTo(29.123f, 12.6089f);
                                    path.lineTo(28.9775f, 13.5972f);
                                    path.lineTo(29.7773f, 13.4322f);
                                    path.lineTo(30.3584f, 12.857f);
                                    path.lineTo(29.8496f, 12.3629f);
                                    path.curveTo(29.6787f, 11.9078f, 29.4824f, 11.483f, 29.2685f, 11.0465f);
                                    path.lineTo(28.833f, 11.0465f);
                                    path.lineTo(28.833f, 11.5397f);
                                    path.lineTo(29.123f, 11.8688f);
                                    path.lineTo(29.123f, 12.609f);
                                    g.setPaint(new Color(0, 0, 0, 182));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    // Second large shape, on the left, spanning about x 5.69 to
                                    // 21.93 and y 7.92 to 40.9, with a mix of straight and cubic
                                    // segments. The last curve ends at (18.365, 28.242) next to
                                    // the start (18.3652, 28.2422), and fill closes the tiny gap
                                    // that remains.
                                    path.moveTo(18.3652f, 28.2422f);
                                    path.lineTo(17.7832f, 27.0899f);
                                    path.lineTo(16.6929f, 26.8433f);
                                    path.lineTo(16.1114f, 25.2808f);
                                    path.lineTo(14.6578f, 25.4449f);
                                    path.lineTo(13.4224f, 24.5406f);
                                    path.lineTo(12.1133f, 25.692f);
                                    path.lineTo(12.1133f, 25.8736f);
                                    path.curveTo(11.7173f, 25.7593f, 11.2305f, 25.7437f, 10.8779f, 25.5269f);
                                    path.lineTo(10.5869f, 24.7046f);
                                    path.lineTo(10.5869f, 23.7993f);
                                    path.lineTo(9.7148f, 23.8813f);
                                    path.curveTo(9.7876005f, 23.3051f, 9.8598f, 22.7299f, 9.9331f, 22.1538f);
                                    path.lineTo(9.4238f, 22.1538f);
                                    path.lineTo(8.9155f, 22.812f);
                                    path.lineTo(8.4062f, 23.0581f);
                                    path.lineTo(7.6791f, 22.6479f);
                                    path.lineTo(7.6063f, 21.7426f);
                                    path.lineTo(7.7518f, 20.7553f);
                                    path.lineTo(8.8426f, 19.933f);
                                    path.lineTo(9.7147f, 19.933f);
                                    path.lineTo(9.8597f, 19.4389f);
                                    path.lineTo(10.95f, 19.685f);
                                    path.lineTo(11.7498f, 20.6733f);
                                    path.lineTo(11.8953f, 19.0268f);
                                    path.lineTo(13.2766f, 17.8754f);
                                    path.lineTo(13.7854f, 16.641f);
                                    path.lineTo(14.803f, 16.2299f);
                                    path.lineTo(15.3845f, 15.4076f);
                                    path.lineTo(16.6926f, 15.1596f);
                                    path.lineTo(17.3474f, 14.1733f);
                                    path.curveTo(16.6931f, 14.1733f, 16.0388f, 14.1733f, 15.3845f, 14.1733f);
                                    path.lineTo(16.6203f, 13.5971f);
                                    path.lineTo(17.4919f, 13.5971f);
                                    path.lineTo(18.7282f, 13.185f);
                                    path.lineTo(18.8737f, 12.6928f);
                                    path.lineTo(18.4372f, 12.2807f);
                                    path.lineTo(17.9284f, 12.1157f);
                                    path.lineTo(18.0739f, 11.6225f);
                                    path.lineTo(17.7106f, 10.8823f);
                                    path.lineTo(16.838f, 11.2104f);
                                    path.lineTo(16.9835f, 10.5527f);
                                    path.lineTo(15.9659f, 9.9765005f);
                                    path.lineTo(15.1666f, 11.3744f);
                                    path.lineTo(15.2389f, 11.8685f);
                                    path.lineTo(14.4396f, 12.1986f);
                                    path.lineTo(13.9303f, 13.2679f);
                                    path.lineTo(13.7125f, 12.2806f);
                                    path.lineTo(12.3312f, 11.7044f);
                                    path.lineTo(12.1129f, 10.9642f);
                                    path.lineTo(13.9303f, 9.8939f);
                                    path.lineTo(14.7301f, 9.1537f);
                                    path.lineTo(14.8029f, 8.2489f);
                                    path.lineTo(14.3669f, 8.001801f);
                                    path.lineTo(13.7854f, 7.9193f);
                                    path.lineTo(13.4221f, 8.8246f);
                                    path.curveTo(13.4221f, 8.8246f, 12.8142f, 8.9437f, 12.6579f, 8.9823f);
                                    path.curveTo(10.6618f, 10.8217f, 6.6286f, 14.7924f, 5.6916f, 22.2885f);
                                    path.curveTo(5.7287f, 22.4623f, 6.3708f, 23.4701f, 6.3708f, 23.4701f);
                                    path.lineTo(7.8972f, 24.3744f);
                                    path.lineTo(9.4236f, 24.7865f);
                                    path.lineTo(10.0784f, 25.6097f);
                                    path.lineTo(11.0955f, 26.3499f);
                                    path.lineTo(11.677f, 26.2679f);
                                    path.lineTo(12.113f, 26.4642f);
                                    path.lineTo(12.113f, 26.597f);
                                    path.lineTo(11.5319f, 28.16f);
                                    path.lineTo(11.0954f, 28.8182f);
                                    path.lineTo(11.2409f, 29.1483f);
                                    path.lineTo(10.8776f, 30.3807f);
                                    path.lineTo(12.1862f, 32.7674f);
                                    path.lineTo(13.4943f, 33.9197f);
                                    path.lineTo(14.0763f, 34.742f);
                                    path.lineTo(14.0031f, 36.4705f);
                                    path.lineTo(14.4396f, 37.4568f);
                                    path.lineTo(14.0031f, 39.3494f);
                                    path.curveTo(14.0031f, 39.3494f, 13.9689f, 39.3377f, 14.0246f, 39.5271f);
                                    path.curveTo(14.0808f, 39.7166f, 16.3537f, 40.9783f, 16.4982f, 40.8709f);
                                    path.curveTo(16.6422f, 40.7615f, 16.7653f, 40.6658f, 16.7653f, 40.6658f);
                                    path.lineTo(16.6203f, 40.2556f);
                                    path.lineTo(17.2014f, 39.6794f);
                                    path.lineTo(17.4197f, 39.1032f);
                                    path.lineTo(18.365f, 38.7731f);
                                    path.lineTo(19.0916f, 36.9626f);
                                    path.lineTo(18.8738f, 36.4704f);
                                    path.lineTo(19.3816f, 35.7302f);
                                    path.lineTo(20.4724f, 35.4822f);
                                    path.lineTo(21.0544f, 34.1658f);
                                    path.lineTo(20.9089f, 32.5213f);
                                    path.lineTo(21.781f, 31.2869f);
                                    path.lineTo(21.9265f, 30.0525f);
                                    path.curveTo(20.7331f, 29.4607f, 19.5495f, 28.8513f, 18.365f, 28.242f);
                                    g.setPaint(new Color(0, 0, 0, 182));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    // Five-point shape spanning x 16.77 to 18.07 and y 9.15 to
                                    // 10.06, ending on its start point.
                                    path.moveTo(16.7656f, 9.5649f);
                                    path.lineTo(17.4922f, 10.0586f);
                                    path.lineTo(18.0742f, 10.0586f);
                                    path.lineTo(18.0742f, 9.4829f);
                                    path.lineTo(17.3476f, 9.1538f);
                                    path.lineTo(16.7656f, 9.5649f);
                                    g.setPaint(new Color(0, 0, 0, 182));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    // Shape above the left shape, spanning x 14.51 to 19.46 and y
                                    // 7.26 to 9.81, with two cubic segments. It ends on its start
                                    // point (14.876, 8.9072).
                                    path.moveTo(14.876f, 8.9072f);
                                    path.lineTo(14.5122f, 9.812f);
                                    path.lineTo(15.2393f, 9.812f);
                                    path.lineTo(15.6031f, 8.9892f);
                                    path.curveTo(15.9166f, 8.7675f, 16.2286f, 8.5444f, 16.5479f, 8.331f);
                                    path.lineTo(17.275f, 8.5781f);
                                    path.curveTo(17.7594f, 8.9072f, 18.2438f, 9.2363f, 18.7286f, 9.5649f);
                                    path.lineTo(19.4561f, 8.9072f);
                                    path.lineTo(18.6558f, 8.5781f);
                                    path.lineTo(18.292f, 7.8374f);
                                    path.lineTo(16.9111f, 7.6728f);
                                    path.lineTo(16.8383f, 7.2612f);
                                    path.lineTo(16.184f, 7.4262f);
                                    path.lineTo(15.8936f, 8.002f);
                                    path.lineTo(15.5298f, 7.2613f);
                                    path.lineTo(15.3848f, 7.5904f);
                                    path.lineTo(15.4576f, 8.4132f);
                                    path.lineTo(14.876f, 8.9072f);
                                    g.setPaint(new Color(0, 0, 0, 182));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.75f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    g.setPaint(new Color(0, 0, 0, 182));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    g.setPaint(new Color(0, 0, 0, 182));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.75f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    g.setPaint(new Color(0, 0, 0, 182));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    g.setPaint(new Color(0, 0, 0, 182));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    // Thin shape near the top, spanning x 16.55 to 20.11 and y
                                    // 5.29 to 6.85, closing on its start point.
                                    path.moveTo(17.4922f, 6.8496003f);
                                    path.lineTo(17.856f, 6.521f);
                                    path.lineTo(18.5831f, 6.3564f);
                                    path.curveTo(19.0811f, 6.1142f, 19.5811f, 5.9511f, 20.1095f, 5.7802f);
                                    path.lineTo(19.8195f, 5.2865f);
                                    path.lineTo(18.881f, 5.4213f);
                                    path.lineTo(18.4376f, 5.8632f);
                                    path.lineTo(17.7066f, 5.9692f);
                                    path.lineTo(17.0567f, 6.2744f);
                                    path.lineTo(16.7408f, 6.4272f);
                                    path.lineTo(16.5479f, 6.6855f);
                                    path.lineTo(17.4922f, 6.8496003f);
                                    g.setPaint(new Color(0, 0, 0, 182));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    // Triangle of three points around (18.8, 14.1); the last
                                    // lineTo returns to the first point.
                                    path.moveTo(18.7285f, 14.6665f);
                                    path.lineTo(19.165f, 14.0083f);
                                    path.lineTo(18.5102f, 13.5151f);
                                    path.lineTo(18.7285f, 14.6665f);
                                    g.setPaint(new Color(0, 0, 0, 182));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                    // Removes the dark shapes' offset and scale before the highlight group sets
                    // its own.
                    g.setTransform(continentsTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    AffineTransform highlightsTransform = g.getTransform();
                    // Starts again from the circle's frame, because continentsTransform was
                    // restored just before, so this offset replaces the dark shapes' offset
                    // instead of adding to it.
                    g.transform(new AffineTransform(0.576786f, 0f, 0f, 0.576786f, 11.25166f, 10.4478f));

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    // Same outline as the largest dark shape, point for point.
                                    // Under the smaller offset it covers the dark copy except for
                                    // a thin strip along the lower right, where the dark fill
                                    // stays visible.
                                    path.moveTo(44.0713f, 20.7144f);
                                    path.curveTo(44.0713f, 20.9771f, 44.0713f, 20.7144f, 44.0713f, 20.7144f);
                                    path.lineTo(43.5264f, 21.3316f);
                                    path.curveTo(43.1924f, 20.938f, 42.8174f, 20.607f, 42.4366f, 20.2613f);
                                    path.lineTo(41.6007f, 20.3843f);
                                    path.lineTo(40.837f, 19.521f);
                                    path.lineTo(40.837f, 20.5894f);
                                    path.lineTo(41.4913f, 21.0845f);
                                    path.lineTo(41.9268f, 21.5777f);
                                    path.lineTo(42.5088f, 20.9195f);
                                    path.curveTo(42.6553f, 21.1939f, 42.7998f, 21.4683f, 42.9453f, 21.7427f);
                                    path.lineTo(42.9453f, 22.565f);
                                    path.lineTo(42.29f, 23.3052f);
                                    path.lineTo(41.0908f, 24.1284f);
                                    path.lineTo(40.1826f, 25.0347f);
                                    path.lineTo(39.6006f, 24.3745f);
                                    path.lineTo(39.8916f, 23.6343f);
                                    path.lineTo(39.3105f, 22.9761f);
                                    path.lineTo(38.3291f, 20.8784f);
                                    path.lineTo(37.4932f, 19.9331f);
                                    path.lineTo(37.2744f, 20.1792f);
                                    path.lineTo(37.6025f, 21.3726f);
                                    path.lineTo(38.2197f, 22.0718f);
                                    path.curveTo(38.5722f, 23.0894f, 38.9209f, 24.062f, 39.3838f, 25.0347f);
                                    path.curveTo(40.1016f, 25.0347f, 40.7783f, 24.9585f, 41.4912f, 24.8687f);
                                    path.lineTo(41.4912f, 25.4449f);
                                    path.lineTo(40.6191f, 27.5841f);
                                    path.lineTo(39.8193f, 28.4884f);
                                    path.lineTo(39.165f, 29.8888f);
                                    path.curveTo(39.165f, 30.6564f, 39.165f, 31.424f, 39.165f, 32.1915f);
                                    path.lineTo(39.3838f, 33.0978f);
                                    path.lineTo(39.0205f, 33.508f);
                                    path.lineTo(38.2197f, 34.0021f);
                                    path.lineTo(37.3838f, 34.7013f);
                                    path.lineTo(38.0752f, 35.4826f);
                                    path.lineTo(37.1299f, 36.3068f);
                                    path.lineTo(37.3115f, 36.84f);
                                    path.lineTo(35.8935f, 38.4455f);
                                    path.lineTo(34.9492f, 38.4455f);
                                    path.lineTo(34.1494f, 38.9396f);
                                    path.lineTo(33.6396f, 38.9396f);
                                    path.lineTo(33.6396f, 38.2814f);
                                    path.lineTo(33.4228f, 36.963f);
                                    path.curveTo(33.1415f, 36.1368f, 32.8486f, 35.3165f, 32.5507f, 34.4962f);
                                    path.curveTo(32.5507f, 33.8907f, 32.5868f, 33.2911f, 32.623f, 32.6857f);
                                    path.lineTo(32.9873f, 31.8634f);
                                    path.lineTo(32.4775f, 30.8751f);
                                    path.lineTo(32.5146f, 29.5177f);
                                    path.lineTo(31.8232f, 28.7364f);
                                    path.lineTo(32.1689f, 27.6055f);
                                    path.lineTo(31.6064f, 26.9673f);
                                    path.lineTo(30.624f, 26.9673f);
                                    path.lineTo(30.2969f, 26.5972f);
                                    path.lineTo(29.3155f, 27.2149f);
                                    path.lineTo(28.9161f, 26.7613f);
                                    path.lineTo(28.0069f, 27.543f);
                                    path.curveTo(27.3897f, 26.8433f, 26.7715f, 26.1441f, 26.1534f, 25.4449f);
                                    path.lineTo(25.4268f, 23.7164f);
                                    path.lineTo(26.0811f, 22.7301f);
                                    path.lineTo(25.7178f, 22.319f);
                                    path.lineTo(26.5166f, 20.4254f);
                                    path.curveTo(27.1729f, 19.609f, 27.8584f, 18.8258f, 28.5518f, 18.0397f);
                                    path.lineTo(29.7881f, 17.7106f);
                                    path.lineTo(31.169f, 17.5465f);
                                    path.lineTo(32.1143f, 17.7936f);
                                    path.lineTo(33.459f, 19.15f);
                                    path.lineTo(33.9317f, 18.6158f);
                                    path.lineTo(34.585f, 18.5338f);
                                    path.lineTo(35.8213f, 18.9449f);
                                    path.lineTo(36.7666f, 18.9449f);
                                    path.lineTo(37.4209f, 18.3687f);
                                    path.lineTo(37.7119f, 17.9576f);
                                    path.lineTo(37.0566f, 17.5465f);
                                    path.lineTo(35.9658f, 17.4645f);
                                    path.curveTo(35.6631f, 17.0446f, 35.3818f, 16.6032f, 35.0224f, 16.2301f);
                                    path.lineTo(34.6581f, 16.3942f);
                                    path.lineTo(34.5126f, 17.4645f);
                                    path.lineTo(33.8583f, 16.7243f);
                                    path.lineTo(33.7138f, 15.9001f);
                                    path.lineTo(32.9872f, 15.3259f);
                                    path.lineTo(32.6952f, 15.3259f);
                                    path.lineTo(33.4227f, 16.1482f);
                                    path.lineTo(33.1317f, 16.8884f);
                                    path.lineTo(32.5506f, 17.0525f);
                                    path.lineTo(32.9139f, 16.3123f);
                                    path.lineTo(32.2586f, 15.9842f);
                                    path.lineTo(31.6785f, 15.326f);
                                    path.lineTo(30.5867f, 15.5721f);
                                    path.lineTo(30.4422f, 15.9002f);
                                    path.lineTo(29.7879f, 16.3123f);
                                    path.lineTo(29.4246f, 17.2176f);
                                    path.lineTo(28.5164f, 17.6697f);
                                    path.lineTo(28.116f, 17.2176f);
                                    path.lineTo(27.6805f, 17.2176f);
                                    path.lineTo(27.6805f, 15.7362f);
                                    path.lineTo(28.6258f, 15.2421f);
                                    path.lineTo(29.3524f, 15.2421f);
                                    path.lineTo(29.2059f, 14.6669f);
                                    path.lineTo(28.6258f, 14.0907f);
                                    path.lineTo(29.6063f, 13.8846f);
                                    path.lineTo(30.1512f, 13.2684f);
                                    path.lineTo(30.5867f, 12.5272f);
                                    path.lineTo(31.3875f, 12.5272f);
                                    path.lineTo(31.1687f, 11.952f);
                                    path.lineTo(31.6785f, 11.6229f);
                                    path.lineTo(31.6785f, 12.2811f);
                                    path.lineTo(32.7683f, 12.5272f);
                                    path.lineTo(33.8581f, 11.6229f);
                                    path.lineTo(33.9313f, 11.2108f);
                                    path.lineTo(34.8756f, 10.5531f);
                                    path.curveTo(34.5338f, 10.5956f, 34.192f, 10.6268f, 33.858f, 10.7177f);
                                    path.lineTo(33.858f, 9.9766f);
                                    path.lineTo(34.2213f, 9.1538f);
                                    path.lineTo(33.858f, 9.1538f);
                                    path.lineTo(33.0596f, 9.894f);
                                    path.lineTo(32.8408f, 10.3056f);
                                    path.lineTo(33.0596f, 10.8823f);
                                    path.lineTo(32.6953f, 11.8686f);
                                    path.lineTo(32.1142f, 11.5395f);
                                    path.lineTo(31.6064f, 10.9643f);
                                    path.lineTo(30.8056f, 11.5395f);
                                    path.lineTo(30.5146f, 10.2236f);
                                    path.lineTo(31.8955f, 9.3188f);
                                    path.lineTo(31.8955f, 8.8247f);
                                    path.lineTo(32.7685f, 8.249001f);
                                    path.lineTo(34.1494f, 7.9194f);
                                    path.lineTo(35.0947f, 8.249001f);
                                    path.lineTo(36.8388f, 8.5781f);
                                    path.lineTo(36.4033f, 9.0713005f);
                                    path.lineTo(35.458f, 9.0713005f);
                                    path.lineTo(36.4033f, 10.0586f);
                                    path.lineTo(37.1299f, 9.2363f);
                                    path.lineTo(37.3506f, 8.8745f);
                                    path.curveTo(37.3506f, 8.8745f, 40.1377f, 11.3725f, 41.7305f, 14.105f);
                                    path.curveTo(43.3233f, 16.8384f, 44.0713f, 20.0601f, 44.0713f, 20.7144f);
                                    path.closePath();
                                    // Radial gradient whose focus (18.934, 17.810) sits slightly
                                    // off its centre (18.634, 17.486). It stays white up to 0.379
                                    // of the radius and then shades toward dark gray 29 at the
                                    // rim. Every highlight shape uses the same values and the same
                                    // frame, so together they sample one continuous gradient
                                    // across the group instead of each being shaded on its own.
                                    g.setPaint(new RadialGradientPaint(new Point2D.Double(18.633779525756836, 17.486207962036133), 40.692665f, new Point2D.Double(18.93430519104004, 17.810213088989258), new float[] {0.0f,0.37931034f,1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(254, 254, 254, 255), new Color(29, 29, 29, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.036822f, 0f, 0f, 0.964486f, 0f, 0f)));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    // Highlight copy of the small shape around (26.7, 9.5), with
                                    // the same coordinates and the same gradient as the other
                                    // highlight copies.
                                    path.moveTo(26.0703f, 9.2363f);
                                    path.lineTo(25.9971f, 9.7295f);
                                    path.lineTo(26.5069f, 10.0586f);
                                    path.lineTo(27.378f, 9.4829f);
                                    path.lineTo(26.9425f, 8.9892f);
                                    path.lineTo(26.3605f, 9.3188f);
                                    path.lineTo(26.0705f, 9.2363f);
                                    g.setPaint(new RadialGradientPaint(new Point2D.Double(18.633779525756836, 17.486207962036133), 40.692665f, new Point2D.Double(18.93430519104004, 17.810213088989258), new float[] {0.0f,0.37931034f,1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(254, 254, 254, 255), new Color(29, 29, 29, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.036822f, 0f, 0f, 0.964486f, 0f, 0f)));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    path.moveTo(26.8701f, 5.8633f);
                                    path.lineTo(24.9795f, 5.1226f);
                                    path.lineTo(22.7998f, 5.3692f);
                                    path.lineTo(20.1094f, 6.1094f);
                                    path.lineTo(19.6006f, 6.6035f);
                                    path.lineTo(21.2725f, 7.7549f);
                                    path.lineTo(21.2725f, 8.4131f);
                                    path.lineTo(20.6182f, 9.0713005f);
                                    path.lineTo(21.4912f, 10.8003f);
                                    path.lineTo(22.0713f, 10.4702f);
                                    path.lineTo(22.7998f, 9.3188f);
                                    path.curveTo(23.9228f, 8.971601f, 24.9297f, 8.5781f, 25.9971f, 8.0844f);
                                    path.lineTo(26.8701f, 5.8632f);
                                    g.setPaint(new RadialGradientPaint(new Point2D.Double(18.633779525756836, 17.486207962036133), 40.692665f, new Point2D.Double(18.93430519104004, 17.810213088989258), new float[] {0.0f,0.37931034f,1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(254, 254, 254, 255), new Color(29, 29, 29, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.036822f, 0f, 0f, 0.964486f, 0f, 0f)));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    path.moveTo(28.833f, 12.7749f);
                                    path.lineTo(28.542f, 12.0337f);
                                    path.lineTo(28.0322f, 12.1987f);
                                    path.lineTo(28.1787f, 13.103f);
                                    path.lineTo(28.833f, 12.7749f);
                                    g.setPaint(new RadialGradientPaint(new Point2D.Double(18.633779525756836, 17.486207962036133), 40.692665f, new Point2D.Double(18.93430519104004, 17.810213088989258), new float[] {0.0f,0.37931034f,1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(254, 254, 254, 255), new Color(29, 29, 29, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.036822f, 0f, 0f, 0.964486f, 0f, 0f)));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    path.moveTo(29.123f, 12.6089f);
                                    path.lineTo(28.9775f, 13.5972f);
                                    path.lineTo(29.7773f, 13.4322f);
                                    path.lineTo(30.3584f, 12.857f);
                                    path.lineTo(29.8496f, 12.3629f);
                                    path.curveTo(29.6787f, 11.9078f, 29.4824f, 11.483f, 29.2685f, 11.0465f);
                                    path.lineTo(28.833f, 11.0465f);
                                    path.lineTo(28.833f, 11.5397f);
                                    path.lineTo(29.123f, 11.8688f);
                                    path.lineTo(29.123f, 12.609f);
                                    g.setPaint(new RadialGradientPaint(new Point2D.Double(18.633779525756836, 17.486207962036133), 40.692665f, new Point2D.Double(18.93430519104004, 17.810213088989258), new float[] {0.0f,0.37931034f,1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(254, 254, 254, 255), new Color(29, 29, 29, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.036822f, 0f, 0f, 0.964486f, 0f, 0f)));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    // Highlight copy of the large left shape. Like the dark copy,
                                    // it is left open and closed by fill.
                                    path.moveTo(18.3652f, 28.2422f);
                                    path.lineTo(17.7832f, 27.0899f);
                                    path.lineTo(16.6929f, 26.8433f);
                                    path.lineTo(16.1114f, 25.2808f);
                                    path.lineTo(14.6578f, 25.4449f);
                                    path.lineTo(13.4224f, 24.5406f);
                                    path.lineTo(12.1133f, 25.692f);
                                    path.lineTo(12.1133f, 25.8736f);
                                    path.curveTo(11.7173f, 25.7593f, 11.2305f, 25.7437f, 10.8779f, 25.5269f);
                                    path.lineTo(10.5869f, 24.7046f);
                                    path.lineTo(10.5869f, 23.7993f);
                                    path.lineTo(9.7148f, 23.8813f);
                                    path.curveTo(9.7876005f, 23.3051f, 9.8598f, 22.7299f, 9.9331f, 22.1538f);
                                    path.lineTo(9.4238f, 22.1538f);
                                    path.lineTo(8.9155f, 22.812f);
                                    path.lineTo(8.4062f, 23.0581f);
                                    path.lineTo(7.6791f, 22.6479f);
                                    path.lineTo(7.6063f, 21.7426f);
                                    path.lineTo(7.7518f, 20.7553f);
                                    path.lineTo(8.8426f, 19.933f);
                                    path.lineTo(9.7147f, 19.933f);
                                    path.lineTo(9.8597f, 19.4389f);
                                    path.lineTo(10.95f, 19.685f);
                                    path.lineTo(11.7498f, 20.6733f);
                                    path.lineTo(11.8953f, 19.0268f);
                                    path.lineTo(13.2766f, 17.8754f);
                                    path.lineTo(13.7854f, 16.641f);
                                    path.lineTo(14.803f, 16.2299f);
                                    path.lineTo(15.3845f, 15.4076f);
                                    path.lineTo(16.6926f, 15.1596f);
                                    path.lineTo(17.3474f, 14.1733f);
                                    path.curveTo(16.6931f, 14.1733f, 16.0388f, 14.1733f, 15.3845f, 14.1733f);
                                    path.lineTo(16.6203f, 13.5971f);
                                    path.lineTo(17.4919f, 13.5971f);
                                    path.lineTo(18.7282f, 13.185f);
                                    path.lineTo(18.8737f, 12.6928f);
                                    path.lineTo(18.4372f, 12.2807f);
                                    path.lineTo(17.9284f, 12.1157f);
                                    path.lineTo(18.0739f, 11.6225f);
                                    path.lineTo(17.7106f, 10.8823f);
                                    path.lineTo(16.838f, 11.2104f);
                                    path.lineTo(16.9835f, 10.5527f);
                                    path.lineTo(15.9659f, 9.9765005f);
                                    path.lineTo(15.1666f, 11.3744f);
                                    path.lineTo(15.2389f, 11.8685f);
                                    path.lineTo(14.4396f, 12.1986f);
                                    path.lineTo(13.9303f, 13.2679f);
                                    path.lineTo(13.7125f, 12.2806f);
                                    path.lineTo(12.3312f, 11.7044f);
                                    path.lineTo(12.1129f, 10.9642f);
                                    path.lineTo(13.9303f, 9.8939f);
                                    path.lineTo(14.7301f, 9.1537f);
                                    path.lineTo(14.8029f, 8.2489f);
                                    path.lineTo(14.3669f, 8.001801f);
                                    path.lineTo(13.7854f, 7.9193f);
                                    path.lineTo(13.4221f, 8.8246f);
                                    path.curveTo(13.4221f, 8.8246f, 12.8142f, 8.9437f, 12.6579f, 8.9823f);
                                    path.curveTo(10.6618f, 10.8217f, 6.6286f, 14.7924f, 5.6916f, 22.2885f);
                                    path.curveTo(5.7287f, 22.4623f, 6.3708f, 23.4701f, 6.3708f, 23.4701f);
                                    path.lineTo(7.8972f, 24.3744f);
                                    path.lineTo(9.4236f, 24.7865f);
                                    path.lineTo(10.0784f, 25.6097f);
                                    path.lineTo(11.0955f, 26.3499f);
                                    path.lineTo(11.677f, 26.2679f);
                                    path.lineTo(12.113f, 26.4642f);
                                    path.lineTo(12.113f, 26.597f);
                                    path.lineTo(11.5319f, 28.16f);
                                    path.lineTo(11.0954f, 28.8182f);
                                    path.lineTo(11.2409f, 29.1483f);
                                    path.lineTo(10.8776f, 30.3807f);
                                    path.lineTo(12.1862f, 32.7674f);
                                    path.lineTo(13.4943f, 33.9197f);
                                    path.lineTo(14.0763f, 34.742f);
                                    path.lineTo(14.0031f, 36.4705f);
                                    path.lineTo(14.4396f, 37.4568f);
                                    path.lineTo(14.0031f, 39.3494f);
                                    path.curveTo(14.0031f, 39.3494f, 13.9689f, 39.3377f, 14.0246f, 39.5271f);
                                    path.curveTo(14.0808f, 39.7166f, 16.3537f, 40.9783f, 16.4982f, 40.8709f);
                                    path.curveTo(16.6422f, 40.7615f, 16.7653f, 40.6658f, 16.7653f, 40.6658f);
                                    path.lineTo(16.6203f, 40.2556f);
                                    path.lineTo(17.2014f, 39.6794f);
                                    path.lineTo(17.4197f, 39.1032f);
                                    path.lineTo(18.365f, 38.7731f);
                                    path.lineTo(19.0916f, 36.9626f);
                                    path.lineTo(18.8738f, 36.4704f);
                                    path.lineTo(19.3816f, 35.7302f);
                                    path.lineTo(20.4724f, 35.4822f);
                                    path.lineTo(21.0544f, 34.1658f);
                                    path.lineTo(20.9089f, 32.5213f);
                                    path.lineTo(21.781f, 31.2869f);
                                    path.lineTo(21.9265f, 30.0525f);
                                    path.curveTo(20.7331f, 29.4607f, 19.5495f, 28.8513f, 18.365f, 28.242f);
                                    g.setPaint(new RadialGradientPaint(new Point2D.Double(18.633779525756836, 17.486207962036133), 40.692665f, new Point2D.Double(18.93430519104004, 17.810213088989258), new float[] {0.0f,0.37931034f,1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(254, 254, 254, 255), new Color(29, 29, 29, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.036822f, 0f, 0f, 0.964486f, 0f, 0f)));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    path.moveTo(16.7656f, 9.5649f);
                                    path.lineTo(17.4922f, 10.0586f);
                                    path.lineTo(18.0742f, 10.0586f);
                                    path.lineTo(18.0742f, 9.4829f);
                                    path.lineTo(17.3476f, 9.1538f);
                                    path.lineTo(16.7656f, 9.5649f);
                                    g.setPaint(new RadialGradientPaint(new Point2D.Double(18.633779525756836, 17.486207962036133), 40.692665f, new Point2D.Double(18.93430519104004, 17.810213088989258), new float[] {0.0f,0.37931034f,1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(254, 254, 254, 255), new Color(29, 29, 29, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.036822f, 0f, 0f, 0.964486f, 0f, 0f)));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    path.moveTo(14.876f, 8.9072f);
                                    path.lineTo(14.5122f, 9.812f);
                                    path.lineTo(15.2393f, 9.812f);
                                    path.lineTo(15.6031f, 8.9892f);
                                    path.curveTo(15.9166f, 8.7675f, 16.2286f, 8.5444f, 16.5479f, 8.331f);
                                    path.lineTo(17.275f, 8.5781f);
                                    path.curveTo(17.7594f, 8.9072f, 18.2438f, 9.2363f, 18.7286f, 9.5649f);
                                    path.lineTo(19.4561f, 8.9072f);
                                    path.lineTo(18.6558f, 8.5781f);
                                    path.lineTo(18.292f, 7.8374f);
                                    path.lineTo(16.9111f, 7.6728f);
                                    path.lineTo(16.8383f, 7.2612f);
                                    path.lineTo(16.184f, 7.4262f);
                                    path.lineTo(15.8936f, 8.002f);
                                    path.lineTo(15.5298f, 7.2613f);
                                    path.lineTo(15.3848f, 7.5904f);
                                    path.lineTo(15.4576f, 8.4132f);
                                    path.lineTo(14.876f, 8.9072f);
                                    g.setPaint(new RadialGradientPaint(new Point2D.Double(18.633779525756836, 17.486207962036133), 40.692665f, new Point2D.Double(18.93430519104004, 17.810213088989258), new float[] {0.0f,0.37931034f,1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(254, 254, 254, 255), new Color(29, 29, 29, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.036822f, 0f, 0f, 0.964486f, 0f, 0f)));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.75f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    g.setPaint(new RadialGradientPaint(new Point2D.Double(18.633779525756836, 17.486207962036133), 40.692665f, new Point2D.Double(18.93430519104004, 17.810213088989258), new float[] {0.0f,0.37931034f,1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(254, 254, 254, 255), new Color(29, 29, 29, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.036822f, 0f, 0f, 0.964486f, 0f, 0f)));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    g.setPaint(new RadialGradientPaint(new Point2D.Double(18.633779525756836, 17.486207962036133), 40.692665f, new Point2D.Double(18.93430519104004, 17.810213088989258), new float[] {0.0f,0.37931034f,1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(254, 254, 254, 255), new Color(29, 29, 29, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.036822f, 0f, 0f, 0.964486f, 0f, 0f)));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.75f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    g.setPaint(new RadialGradientPaint(new Point2D.Double(18.633779525756836, 17.486207962036133), 40.692665f, new Point2D.Double(18.93430519104004, 17.810213088989258), new float[] {0.0f,0.37931034f,1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(254, 254, 254, 255), new Color(29, 29, 29, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.036822f, 0f, 0f, 0.964486f, 0f, 0f)));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    g.setPaint(new RadialGradientPaint(new Point2D.Double(18.633779525756836, 17.486207962036133), 40.692665f, new Point2D.Double(18.93430519104004, 17.810213088989258), new float[] {0.0f,0.37931034f,1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(254, 254, 254, 255), new Color(29, 29, 29, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.036822f, 0f, 0f, 0.964486f, 0f, 0f)));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    path.moveTo(17.4922f, 6.8496003f);
                                    path.lineTo(17.856f, 6.521f);
                                    path.lineTo(18.5831f, 6.3564f);
                                    path.curveTo(19.0811f, 6.1142f, 19.5811f, 5.9511f, 20.1095f, 5.7802f);
                                    path.lineTo(19.8195f, 5.2865f);
                                    path.lineTo(18.881f, 5.4213f);
                                    path.lineTo(18.4376f, 5.8632f);
                                    path.lineTo(17.7066f, 5.9692f);
                                    path.lineTo(17.0567f, 6.2744f);
                                    path.lineTo(16.7408f, 6.4272f);
                                    path.lineTo(16.5479f, 6.6855f);
                                    path.lineTo(17.4922f, 6.8496003f);
                                    g.setPaint(new RadialGradientPaint(new Point2D.Double(18.633779525756836, 17.486207962036133), 40.692665f, new Point2D.Double(18.93430519104004, 17.810213088989258), new float[] {0.0f,0.37931034f,1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(254, 254, 254, 255), new Color(29, 29, 29, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.036822f, 0f, 0f, 0.964486f, 0f, 0f)));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                        groupTransform = g.getTransform();
                        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                            innerTransform = g.getTransform();
                            g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                                pathTransform = g.getTransform();
                                g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                                    path = new GeneralPath();
                                    path.moveTo(18.7285f, 14.6665f);
                                    path.lineTo(19.165f, 14.0083f);
                                    path.lineTo(18.5102f, 13.5151f);
                                    path.lineTo(18.7285f, 14.6665f);
                                    g.setPaint(new RadialGradientPaint(new Point2D.Double(18.633779525756836, 17.486207962036133), 40.692665f, new Point2D.Double(18.93430519104004, 17.810213088989258), new float[] {0.0f,0.37931034f,1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(254, 254, 254, 255), new Color(29, 29, 29, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.036822f, 0f, 0f, 0.964486f, 0f, 0f)));
                                    g.fill(path);

                                g.setTransform(pathTransform);

                            g.setTransform(innerTransform);

                        g.setTransform(groupTransform);

                    // Restores the circle's frame, so the outline below is drawn around the
                    // circle's centre without the 0.576786 scale.
                    g.setTransform(highlightsTransform);

                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha));

                    AffineTransform outlineTransform = g.getTransform();
                    g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

                        path = new GeneralPath();
                        // Outline circle of radius 10.8066 around the filled circle's centre,
                        // 0.578 smaller than the fill's 11.385. Its 1-unit stroke covers radii
                        // 10.31 to 11.31, overlapping the inner part of the dark 1.72-wide stroke,
                        // whose inner edge is at 10.52.
                        path.moveTo(36.531418f, 24.218876f);
                        path.curveTo(36.531418f, 30.187597f, 31.692724f, 35.026237f, 25.724825f, 35.026237f);
                        path.curveTo(19.756376f, 35.026237f, 14.917956f, 30.187544f, 14.917956f, 24.218876f);
                        path.curveTo(14.917956f, 18.25043f, 19.756376f, 13.412282f, 25.724825f, 13.412282f);
                        path.curveTo(31.692724f, 13.412282f, 36.531418f, 18.25043f, 36.531418f, 24.218876f);
                        path.lineTo(36.531418f, 24.218876f);
                        path.closePath();
                        stroke = new BasicStroke(1.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,4.0f,null,0.0f);
                        // Stroke paint fading from opaque white to white at alpha 42. It uses the
                        // same transform as the circle's fill gradient, so its centre lands at
                        // about (20.46, 17.56), up and to the left, and the ring is brightest
                        // there.
                        g.setPaint(new RadialGradientPaint(new Point2D.Double(15.601279258728027, 12.142301559448242), 43.526714f, new Point2D.Double(15.601279258728027, 12.142301559448242), new float[] {0.0f,1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(255, 255, 255, 42)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.58713f, 0f, 0f, 0.587142f, 11.29919f, 10.42967f)));
                        g.setStroke(stroke);
                        g.draw(path);

                    g.setTransform(outlineTransform);

                g.setTransform(globeTransform);

            g.setTransform(contentTransform);

        // layerTransform was captured right after originalTransform, with no transform change in
        // between, so both restores return the caller's transform. The final restore is the one
        // that still holds if the outer group is given a transform of its own.
        g.setTransform(layerTransform);

        g.setTransform(originalTransform);

    }

    /**
     * Width of the picture's own frame. paintIcon divides by it, so it must stay non-zero.
     */
    public static int getOrigWidth() {
        return 44;        
    }

    /**
     * Height of the frame. Because the frame is one unit taller than wide, a square size scales by
     * the height ratio: at 32 by 32, coef = 32 / 45 and the picture is about 31.3 wide, leaving a
     * strip on the right.
     */
    public static int getOrigHeight() {
        return 45;        
    }

    /**
     * Returns the stored height, which can differ from the painted height: after setDimension(new
     * Dimension(22, 45)) it reports 45 while paintIcon draws only 22.5 tall.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

	/**
	 * Returns the stored width as set, not the drawn width. At a 32 by 32 setting it reports 32
	 * while the picture is about 31.3 wide.
	 */
	@Override
    public int getIconWidth() {
        return width;
    }

	/**
	 * Stores both values as given; only later paintIcon calls are affected. A null argument throws
	 * NullPointerException on the field read, and a zero width or height makes paintIcon scale by
	 * 0, so nothing visible is drawn.
	 */
	@Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy from create(), so the hints, translation, scale, composite, paint and
        // stroke set here and in paint never reach the caller's Graphics; dispose releases the
        // copy at the end. The cast requires a Graphics2D and throws ClassCastException for any
        // other Graphics.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in device pixels: the frame's origin lands
        // exactly at (x, y) and is not multiplied by coef.
        g2d.translate(x, y);
        // The smaller of the two ratios gives a uniform scale that keeps the aspect ratio and fits
        // both sizes. For width 22 and height 45, coef1 = 0.5 and coef2 = 1.0, so coef = 0.5 and
        // the picture is drawn 22 by 22.5 at the top left, leaving the rest of the area untouched.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // paint treats the transform set up above as its frame and restores it when done, so
        // dispose can follow directly.
        paint(g2d);
        g2d.dispose();
    }
}
