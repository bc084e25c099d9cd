/*
 * Draws a small vector icon with Java2D and lets Swing or Flamingo code paint it at any square
 * size. The static paint method works in a fixed 128 by 128 coordinate space. It fills six
 * overlapping red-orange peak shapes, fills a long teal band that traces a jagged line over those
 * peaks, and strokes a teal square frame around the canvas. paintIcon copies the caller's
 * Graphics, turns on antialiasing, moves to the requested position, scales by the smaller of
 * width/128 and height/128, and then calls paint. The width and height fields start at 128 and
 * change only through setDimension, so that call must come before painting for any other size.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Implements Flamingo's ResizableIcon, so containers can ask for a new size through setDimension
 * instead of using a fixed icon.
 */
public class ws_tools_bio_proliferation implements ResizableIcon {
    /**
     * Both fields are set from the 128 returned by the static size getters when the icon is
     * constructed, so a new icon reports 128x128 until setDimension runs.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Paints in the icon's own 128x128 units and knows nothing about the target size; the caller
     * sets up scaling first. It restores the caller's transform at the end, but it leaves the
     * composite, paint and stroke changed.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath path = null;
        Rectangle2D rect = null;
        // The drawing inherits the caller's translucency only when the incoming composite is an
        // AlphaComposite using SRC_OVER. For example, an incoming SRC_OVER alpha of 0.5 makes
        // every later setComposite use 0.5 * 1.0 = 0.5; any other composite leaves origAlpha at
        // 1.0, and the icon draws opaque.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) (origComposite);
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Holds the caller's transform so the last line of this method can put it back, no matter
        // what the nested groups did.
        AffineTransform saveTransformation = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origXform = g.getTransform();
        // Every layer transform here is the identity, with no scale and zero translation. Each
        // nested group records origXform and then applies one of these, so all coordinates below
        // stay in the 128-unit space.
        AffineTransform layerXform = new AffineTransform(1, 0, 0, 1, (-0.0), (-0.0));
        g.transform(layerXform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        // This opaque red-orange is used again, unchanged, for all six peak fills below.
        Color fillPaint = new Color(221, 99, 70, 255);

        // The path is left open; Graphics2D.fill treats an open subpath as closed with a straight
        // edge back to its start. This first shape is a low bump on the baseline near y 125,
        // rising only to about y 119.5 between x 14.7 and x 36.1.
        path = new GeneralPath();
        path.moveTo(14.651292, 125.030945);
        path.curveTo(17.488155, 123.55236, 20.325018, 122.07378, 23.161882, 120.59519);
        path.curveTo(24.193863, 120.05732, 25.2687, 119.5075, 26.431404, 119.458405);
        path.curveTo(30.743923, 119.2763, 31.81946, 124.9367, 36.125, 125.24216);
        g.setPaint(fillPaint);
        g.fill(path);

        // Puts back the matrix captured just before the last identity transform, which is the same
        // matrix, so this group leaves the transform as it found it.
        g.setTransform(origXform);

        g.setTransform(origXform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        fillPaint = new Color(221, 99, 70, 255);

        path = new GeneralPath();
        // The second peak spans x 29.2 to 57.7 and reaches up to about y 71.5; because y grows
        // downward, smaller y means a taller peak.
        path.moveTo(29.168367, 124.984955);
        path.curveTo(35.875, 125.05885, 38.53634, 70.225, 42.067738, 71.53349);
        path.curveTo(47.375, 73.5, 44.875, 129.0, 57.70465, 125.03996);
        g.setPaint(fillPaint);
        g.fill(path);

        g.setTransform(origXform);

        g.setTransform(origXform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        fillPaint = new Color(221, 99, 70, 255);

        path = new GeneralPath();
        // The tallest peak is centred near x 56.6 and rises to y 16.75. It overlaps the second
        // peak, which ends at x 57.7 after this one starts at x 42.1.
        path.moveTo(42.067738, 125.657);
        path.curveTo(56.44997, 120.0, 50.25, 25.875, 56.625, 16.75);
        path.curveTo(63.724464, 18.210512, 60.201824, 119.45455, 70.8322, 125.751015);
        g.setPaint(fillPaint);
        g.fill(path);

        g.setTransform(origXform);

        g.setTransform(origXform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        fillPaint = new Color(221, 99, 70, 255);

        path = new GeneralPath();
        // Rises to about y 12.1 near x 71.75. Its extra curve on the right flattens the foot of
        // the peak before it meets the baseline at x 87.0.
        path.moveTo(58.400536, 124.8405);
        path.curveTo(70.8322, 97.5, 67.13003, 11.106357, 71.75, 12.125);
        path.curveTo(75.34533, 14.5, 77.316025, 105.32387, 82.28779, 118.80957);
        path.curveTo(83.258766, 121.443306, 84.55022, 124.20646, 87.01442, 125.55072);
        g.setPaint(fillPaint);
        g.fill(path);

        g.setTransform(origXform);

        g.setTransform(origXform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        fillPaint = new Color(221, 99, 70, 255);

        path = new GeneralPath();
        // Starts exactly where the third peak ended (70.8322, 125.751015), so the two fills meet
        // at one point on the baseline; this peak tops out near y 52.8 at x 85.1.
        path.moveTo(70.8322, 125.751015);
        path.curveTo(83.089424, 120.784935, 79.875, 56.875, 85.0837, 52.766518);
        path.curveTo(85.40078, 52.51642, 85.40361, 53.4608, 85.53317, 53.843292);
        path.curveTo(89.0, 64.078156, 90.125, 127.795654, 99.60356, 124.625);
        g.setPaint(fillPaint);
        g.fill(path);

        g.setTransform(origXform);

        g.setTransform(origXform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        fillPaint = new Color(221, 99, 70, 255);

        path = new GeneralPath();
        // Starts at the fourth peak's end point (87.01442, 125.55072) and is the shortest of the
        // right-hand peaks, cresting near y 102.4 before ending at x 111.
        path.moveTo(87.01442, 125.55072);
        path.curveTo(93.19334, 118.5171, 96.737335, 101.63894, 97.78977, 102.393654);
        path.curveTo(101.25, 104.875, 104.125, 124.125, 111.0, 125.24216);
        g.setPaint(fillPaint);
        g.fill(path);

        // These three restores all set the same matrix, because origXform is not reassigned
        // between them.
        g.setTransform(origXform);

        g.setTransform(origXform);

        g.setTransform(origXform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        // Opaque teal, shared by the jagged band and the square frame below.
        fillPaint = new Color(21, 103, 119, 255);

        // Builds a thin filled band rather than a stroked line. The outward run goes left to right
        // from (1.50, 127.69) over every peak to (113.22, 127.73), and a return run comes back
        // slightly offset to (1.50, 125.69). At the left end that makes the band 127.69 - 125.69 =
        // 2 units thick, and fill paints the area between the two runs.
        path = new GeneralPath();
        path.moveTo(1.5021771, 127.69061);
        path.curveTo(10.16165, 126.99087, 19.26855, 124.47943, 26.758965, 120.011086);
        path.curveTo(32.95535, 116.31469, 36.126865, 110.83771, 38.160614, 104.066475);
        path.curveTo(40.356438, 96.75561, 41.27762, 89.10338, 42.174023, 81.54584);
        path.curveTo(42.530193, 78.54298, 42.830784, 75.524086, 43.345272, 72.542885);
        path.curveTo(43.43874, 72.001274, 44.018383, 68.72421, 44.315838, 68.6946);
        path.curveTo(46.286785, 68.49844, 46.853275, 84.851654, 48.035065, 86.8954);
        path.curveTo(48.497013, 87.69428, 49.570236, 87.42801, 49.862812, 86.65652);
        path.curveTo(53.92739, 75.93875, 54.892494, 64.03577, 55.75725, 52.698296);
        path.curveTo(56.517075, 42.736626, 56.288532, 32.432983, 58.022617, 22.575607);
        path.curveTo(58.206905, 21.528044, 58.820904, 20.364222, 58.932846, 19.35942);
        // The tiny loops here and around x 86 are very short curve pieces at the crests; they only
        // shape the tips and add no visible length.
        path.curveTo(58.996273, 18.79009, 58.78037, 19.582691, 58.630623, 19.21633);
        path.curveTo(58.673836, 19.322056, 58.977795, 19.62627, 59.05777, 19.856041);
        path.curveTo(59.99158, 22.539007, 60.39227, 25.306465, 60.701946, 28.12929);
        path.curveTo(61.72295, 37.43617, 61.950092, 46.82549, 62.483303, 56.167862);
        path.curveTo(62.753834, 60.90788, 63.029575, 65.66334, 63.651077, 70.37285);
        path.curveTo(63.96072, 72.71921, 64.13375, 75.92476, 65.769035, 77.81035);
        path.curveTo(66.25061, 78.36563, 67.29002, 78.08067, 67.44042, 77.36908);
        path.curveTo(69.617485, 67.0686, 69.7479, 56.17057, 70.40564, 45.69874);
        path.curveTo(70.78124, 39.71881, 71.13042, 33.736767, 71.56494, 27.760723);
        path.curveTo(71.85361, 23.790686, 71.979774, 19.670794, 72.800255, 15.763792);
        path.curveTo(72.84368, 15.556979, 73.146065, 14.731385, 73.092155, 14.616039);
        path.curveTo(73.03702, 14.4980755, 72.077354, 14.571101, 72.03681, 14.736415);
        path.curveTo(71.92793, 15.180366, 72.55225, 16.774296, 72.65163, 17.375195);
        path.curveTo(73.29757, 21.281155, 73.527214, 25.273048, 73.79645, 29.21812);
        path.curveTo(74.59875, 40.973858, 75.03256, 52.753426, 75.60474, 64.5217);
        path.curveTo(75.8955, 70.50213, 76.19396, 76.48431, 76.63732, 82.45573);
        path.curveTo(76.91237, 86.16024, 77.07529, 90.01787, 77.95464, 93.642395);
        path.curveTo(78.06526, 94.098335, 78.48563, 94.33801, 78.91892, 94.37656);
        path.curveTo(81.081535, 94.568924, 81.346924, 89.65676, 81.53492, 88.40712);
        path.curveTo(82.26673, 83.54266, 82.68267, 78.63021, 83.16784, 73.736946);
        path.curveTo(83.6645, 68.727776, 84.08591, 63.67689, 84.98897, 58.72045);
        path.curveTo(85.13729, 57.90638, 85.29574, 57.09079, 85.50867, 56.29072);
        path.curveTo(85.61882, 55.876827, 86.11364, 55.023186, 86.086334, 54.623463);
        path.curveTo(86.06189, 54.265583, 86.24042, 54.56831, 86.167816, 54.418465);
        path.curveTo(86.20824, 54.501892, 85.35776, 54.424633, 85.41341, 54.33891);
        path.curveTo(85.38313, 54.385544, 85.759834, 55.318924, 85.79088, 55.437824);
        path.curveTo(86.71277, 58.96829, 86.810936, 62.80632, 87.09207, 66.4259);
        path.curveTo(87.506744, 71.76476, 87.82836, 77.11041, 88.21827, 82.45108);
        path.curveTo(88.5853, 87.47839, 88.97472, 92.51352, 89.65771, 97.509514);
        path.curveTo(90.03765, 100.28878, 90.236015, 104.07512, 91.925285, 106.45427);
        path.curveTo(93.065956, 108.060776, 94.9561, 107.33146, 95.83796, 105.722);
        path.curveTo(96.177155, 105.102936, 96.14489, 104.088135, 96.600266, 103.5633);
        path.curveTo(97.48867, 102.53939, 98.31075, 103.66254, 98.856125, 104.52837);
        path.curveTo(99.83493, 106.08232, 100.17839, 108.08539, 100.55839, 109.85398);
        path.curveTo(102.183556, 117.41786, 105.11514, 125.259155, 113.22387, 127.73251);
        // This short curve is the turnaround at the right end. It drops from y 127.73 to 125.80,
        // so the path can retrace the peaks back toward the left edge.
        path.curveTo(114.4577, 128.10886, 114.98515, 126.179016, 113.75555, 125.803955);
        path.curveTo(105.266365, 123.21455, 103.953186, 114.59194, 101.99547, 107.1956);
        path.curveTo(101.38846, 104.902275, 100.33603, 101.780716, 97.73688, 101.07691);
        path.curveTo(95.21375, 100.3937, 93.760895, 105.527374, 93.7106, 105.510315);
        path.curveTo(93.04655, 105.28499, 92.67766, 102.96301, 92.54605, 102.42262);
        path.curveTo(92.08369, 100.52419, 91.796074, 98.57985, 91.54275, 96.64425);
        path.curveTo(90.86077, 91.43344, 90.48214, 86.18191, 90.109634, 80.94171);
        path.curveTo(89.73494, 75.67073, 89.41874, 70.39505, 88.989006, 65.12811);
        path.curveTo(88.71034, 61.71273, 88.61013, 58.03853, 87.671936, 54.720028);
        path.curveTo(87.19276, 53.02511, 85.72389, 51.49501, 84.39705, 53.545425);
        path.curveTo(82.66957, 56.214943, 82.64346, 60.580616, 82.261024, 63.6185);
        path.curveTo(81.50129, 69.65333, 81.00664, 75.71815, 80.35663, 81.76504);
        path.curveTo(80.08951, 84.24997, 79.823296, 86.74291, 79.393105, 89.20602);
        path.curveTo(79.25543, 89.99429, 79.12697, 90.80562, 78.88976, 91.57175);
        path.curveTo(78.827286, 91.77355, 78.62536, 92.14419, 78.63288, 92.346924);
        path.curveTo(78.649216, 92.78738, 78.329414, 92.32412, 78.91892, 92.37656);
        path.curveTo(79.24035, 92.62128, 79.561775, 92.866, 79.8832, 93.11072);
        path.curveTo(79.0608, 89.72094, 78.912094, 86.12309, 78.65236, 82.65845);
        path.curveTo(78.23258, 77.05912, 77.9459, 71.44979, 77.669365, 65.841896);
        path.curveTo(77.06017, 53.48812, 76.62191, 41.12065, 75.76638, 28.780426);
        path.curveTo(75.487854, 24.762861, 75.23351, 20.703972, 74.561035, 16.728373);
        path.curveTo(74.374435, 15.625225, 73.731834, 11.548678, 71.72415, 13.128533);
        path.curveTo(70.10674, 14.401285, 70.3171, 19.011864, 70.143486, 20.774694);
        path.curveTo(69.59369, 26.357029, 69.26518, 31.962292, 68.913246, 37.559708);
        path.curveTo(68.44485, 45.009464, 68.01065, 52.462086, 67.43996, 59.904945);
        path.curveTo(67.00791, 65.53961, 66.68311, 71.29581, 65.51186, 76.8374);
        path.curveTo(66.06899, 76.690315, 66.62612, 76.54322, 67.18325, 76.39613);
        path.curveTo(65.73776, 74.72939, 65.70973, 70.98299, 65.47127, 68.91899);
        path.curveTo(64.95324, 64.43524, 64.692825, 59.92116, 64.440926, 55.416172);
        path.curveTo(63.900574, 45.75227, 63.721073, 36.007572, 62.497803, 26.39731);
        path.curveTo(62.180897, 23.907606, 61.997623, 20.752825, 60.629898, 18.556192);
        path.curveTo(59.53802, 16.802582, 57.863045, 17.004107, 56.978584, 18.800627);
        path.curveTo(55.625183, 21.549654, 55.61581, 25.238264, 55.35966, 28.220749);
        path.curveTo(54.885643, 33.739895, 54.635567, 39.27755, 54.294388, 44.805832);
        path.curveTo(53.447815, 58.52327, 52.858593, 73.13999, 47.934258, 86.12484);
        path.curveTo(48.543507, 86.04521, 49.152756, 85.96559, 49.762005, 85.88596);
        path.curveTo(48.427067, 83.57736, 48.680847, 79.81672, 48.399315, 77.24063);
        path.curveTo(48.08899, 74.40111, 47.98611, 70.96815, 46.58938, 68.40166);
        path.curveTo(45.87775, 67.09405, 44.31766, 66.01045, 43.011967, 67.25169);
        path.curveTo(41.870922, 68.33642, 41.665436, 70.56998, 41.416714, 72.01121);
        path.curveTo(40.219856, 78.94639, 39.78057, 85.994705, 38.607903, 92.93784);
        path.curveTo(37.407642, 100.04435, 35.94158, 108.663345, 30.935717, 114.21049);
        path.curveTo(27.399548, 118.12902, 22.102041, 120.45933, 17.224743, 122.18653);
        path.curveTo(12.17014, 123.97653, 6.8537817, 125.25816, 1.5021772, 125.69061);
        // Closes the band at the left end by returning to the start point. The following lineTo
        // therefore has zero length, because the current point already equals (1.5021771,
        // 127.69061).
        path.curveTo(0.2280728, 125.79357, 0.2170358, 127.794464, 1.5021771, 127.69061);
        path.lineTo(1.5021771, 127.69061);
        path.closePath();
        g.setPaint(fillPaint);
        g.fill(path);

        g.setTransform(origXform);

        g.setTransform(origXform);

        g.setTransform(origXform);

        g.setTransform(origXform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        origXform = g.getTransform();
        layerXform = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(layerXform);
        fillPaint = new Color(21, 103, 119, 255);
        // Arguments are line width 3.4773 units, cap 0 (BasicStroke.CAP_BUTT), join 0
        // (BasicStroke.JOIN_MITER), miter limit 10 and no dash pattern.
        BasicStroke stroke = new BasicStroke(3.4773388f, 0, 0, 10.0f, null, 0.0f);
        // The frame runs from (1.502, 1.466) to (126.647, 126.691). A stroke is centred on the
        // edge, so half the 3.477 width (about 1.739) lies outside it. The outer left edge
        // therefore sits near 1.502 - 1.739 = -0.237, just past the canvas edge.
        rect = new Rectangle2D.Double(1.502177119255066, 1.465692400932312, 125.14527893066406, 125.22492218017578);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        // draw strokes the rectangle outline with the stroke set above; the inside of the frame is
        // left unfilled.
        g.draw(rect);
        g.setTransform(origXform);

        g.setTransform(origXform);
        g.setTransform(origXform);
        // Restores the transform the caller had on entry. The composite, paint and teal stroke set
        // inside paint remain on g after return.
        g.setTransform(saveTransformation);
    }


    /**
     * The drawing's origin in its own coordinates. paintIcon translates by its negative, which
     * with 0 changes nothing.
     */
    public static int getOrigX() {

        return 0;
    }

    public static int getOrigY() {

        return 0;
    }

    /**
     * The natural size of the drawing. It is used both to initialise the fields and as the divisor
     * when paintIcon computes the scale factor.
     */
    public static int getOrigWidth() {

        return 128;
    }

    public static int getOrigHeight() {

        return 128;
    }

    @Override
    public int getIconHeight() {
        // Returns the size last requested, not the drawn size. When width and height differ, the
        // drawing uses the smaller scale and can fill less than this.
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void setDimension(Dimension size) {
        // The size is taken as given, with no checks. A zero dimension makes the scale factor 0,
        // so nothing shows; a null size throws NullPointerException before either field changes.
        width = size.width;
        height = size.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy of the caller's Graphics, so the antialiasing hint, translation, scale
        // and the state that paint leaves behind never reach the caller's Graphics.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling places the icon at x, y in unscaled device units; if these
        // two steps were swapped, x and y would be multiplied by coef.
        g2.translate(x, y);

        // Scale uniformly so the drawing fits the requested icon size
        double coef1 = (double) this.width / (double) this.getOrigWidth();
        double coef2 = (double) this.height / (double) this.getOrigHeight();
        // Taking the smaller factor keeps the proportions. For example, width 64 and height 32
        // give coef1 0.5 and coef2 0.25, so coef is 0.25 and the drawing is 32x32 at the top-left,
        // leaving the right half of the requested area empty.
        double coef = Math.min(coef1, coef2);
        g2.scale(coef, coef);
        g2.translate(-getOrigX(), -getOrigY());
        // paint draws in 128-unit coordinates, which the scale above maps onto the requested size.
        paint(g2);
        // Releases the copy made at the start; the caller's own Graphics stays open and unchanged.
        g2.dispose();
    }
}
