/*
 * Draws a fixed vector picture of an arched shackle over a rounded, striped body with a keyhole
 * and two gloss patches, partly covered by a framed area chart, and offers it as a Flamingo
 * ResizableIcon. The static paint method fills every shape in a 128 by 128 unit design space,
 * layer by layer, so each later layer covers what came before it. An instance holds only a current
 * width and height, changed through setDimension. paintIcon copies the caller's Graphics, scales
 * the copy uniformly to fit that size, and passes it to paint. The static getOrig methods supply
 * the 0,0 origin and 128 size that both the fields and the scaling rely on.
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
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The drawing is static and shared, so every instance renders the same picture; instances differ
 * only in the size they report and scale to.
 */
public class le_lock_content implements ResizableIcon {
    /**
     * Both fields start at 128 because their initializers call getOrigWidth and getOrigHeight, so
     * a new icon paints at scale 1 until setDimension changes them.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Nothing to set up here, since the size fields already hold 128 by 128 from their
     * initializers.
     */
    public le_lock_content(){}

    /**
     * Paints the icon in its original coordinate space.
     */
    public static void paint(Graphics2D g2){
        // These locals are reused by every layer below; each layer assigns a fresh shape before
        // filling, so no geometry carries over from one layer to the next.
        Shape shape = null;
        GeneralPath path = null;
        Ellipse2D ellipse = null;
        // origAlpha scales the opacity of every layer and starts at 1.0, which is kept whenever
        // the caller's composite is not an AlphaComposite.
        float origAlpha = 1.0f;
        Composite origComposite = g2.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                (AlphaComposite)origComposite;
            // Only the SRC_OVER rule passes its alpha on: a caller composite of SRC_OVER at 0.5
            // makes each layer draw at 0.5, while SRC at 0.5 leaves origAlpha at 1.0 and every
            // layer opaque.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        
        // The caller's transform is captured once here and set back at the very end, so the scale
        // and translation from paintIcon are in force on return as they were on entry.
        AffineTransform defaultTransform = g2.getTransform();
        
        {
        
        // Every group and layer sets SRC_OVER with origAlpha times a factor of 1.0, so all layers
        // share the same opacity and blend over what is already drawn.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform rootTransform = g2.getTransform();
        // Each group follows one pattern: save the current transform, multiply in its own matrix,
        // draw, then restore the saved transform so sibling groups start from the same
        // coordinates. Every matrix in this method is the identity, the -0.0 offsets here
        // included, so all shapes use the 128-unit coordinates directly.
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, -0.0f, -0.0f));
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform layerTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform iconTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        
        // 
        // lock
        // 
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        // The lock group holds, in drawing order, the outline, an empty layer, shackle, body,
        // stripes, keyhole shadow, keyhole highlight, keyhole and the two gloss layers; its
        // transform is restored only after the lower gloss block.
        AffineTransform lockTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform outlineGroupTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform outlineTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        // The outline is filled solid black from several subpaths tracing the edges of shackle and
        // body; the shackle and body layers drawn afterward paint over much of it.
        g2.setPaint(new Color(0, 0, 0, 255));
        shape = new GeneralPath();
        path = (GeneralPath)shape;
        path.moveTo(95.16, 40.296);
        path.curveTo(108.457, 40.296, 119.23801, 54.652, 119.244, 72.36301);
        path.lineTo(119.65501, 72.36301);
        path.curveTo(122.99701, 72.36301, 125.70601, 75.452, 125.70601, 79.259);
        path.lineTo(125.70601, 79.267006);
        path.lineTo(125.70601, 118.795006);
        path.lineTo(125.70601, 118.80401);
        path.curveTo(125.70601, 122.61101, 122.99601, 125.699005, 119.65501, 125.699005);
        path.lineTo(69.203, 125.699005);
        path.curveTo(69.065, 125.699005, 68.93301, 125.67901, 68.799, 125.66901);
        path.curveTo(68.717, 125.66401, 68.632, 125.661, 68.551, 125.65101);
        path.curveTo(68.412, 125.63401, 68.28, 125.60801, 68.144005, 125.58201);
        path.curveTo(68.053, 125.56301, 67.961006, 125.54201, 67.872, 125.519005);
        path.curveTo(67.743004, 125.489006, 67.615, 125.450005, 67.49, 125.408005);
        path.curveTo(67.395996, 125.378006, 67.306, 125.340004, 67.217995, 125.30401);
        path.curveTo(67.09699, 125.25701, 66.976, 125.211006, 66.86099, 125.157005);
        path.curveTo(66.70899, 125.08401, 66.56199, 124.99801, 66.41599, 124.91401);
        path.curveTo(66.29499, 124.84101, 66.17799, 124.76401, 66.062, 124.68101);
        path.curveTo(65.952995, 124.60901, 65.848, 124.534004, 65.745995, 124.45201);
        path.curveTo(65.663994, 124.38701, 65.58599, 124.31901, 65.507996, 124.24901);
        path.curveTo(65.40099, 124.158005, 65.298, 124.060005, 65.197, 123.95501);
        path.curveTo(65.131996, 123.89101, 65.067, 123.82801, 65.006, 123.76101);
        path.curveTo(64.875, 123.615005, 64.752, 123.46701, 64.631996, 123.309006);
        path.curveTo(64.605995, 123.27701, 64.576996, 123.245, 64.55299, 123.21001);
        path.curveTo(64.40599, 123.01101, 64.271996, 122.8, 64.145996, 122.58101);
        path.curveTo(64.13899, 122.56801, 64.126, 122.54301, 64.126, 122.54301);
        path.curveTo(63.675, 121.75201, 63.364998, 120.84201, 63.232, 119.87001);
        path.lineTo(63.231, 119.87001);
        path.curveTo(63.23, 119.86501, 63.231, 119.86201, 63.23, 119.85701);
        path.curveTo(63.184, 119.51501, 63.154, 119.16901, 63.152, 118.81201);
        path.curveTo(63.152, 118.80901, 63.152, 118.806015, 63.152, 118.80401);
        path.lineTo(63.152, 118.796005);
        // These points all lie on the straight edge x = 63.152, so they add vertices without
        // changing the outline's shape; the same holds for the run along x = 60.856 further on.
        path.lineTo(63.152, 116.106);
        path.lineTo(63.152, 113.431);
        path.lineTo(63.152, 109.669);
        path.lineTo(63.152, 106.997);
        path.lineTo(63.152, 103.236);
        path.lineTo(63.152, 100.562);
        path.lineTo(63.152, 96.8);
        path.lineTo(63.152, 94.12701);
        path.lineTo(63.152, 90.366005);
        path.lineTo(63.152, 87.692);
        path.lineTo(63.152, 83.928);
        path.lineTo(63.152, 81.255005);
        path.lineTo(63.152, 79.267006);
        path.lineTo(63.152, 79.26);
        path.curveTo(63.152, 78.966, 63.173, 78.674, 63.205, 78.387);
        path.curveTo(63.208, 78.366, 63.212, 78.343, 63.215, 78.32);
        path.curveTo(63.618, 74.957, 66.143, 72.362, 69.205, 72.362);
        path.lineTo(71.072, 72.362);
        path.curveTo(71.081, 54.652, 81.862, 40.296, 95.16, 40.296);
        path.moveTo(77.898, 72.363);
        path.lineTo(112.41901, 72.363);
        path.curveTo(112.412, 59.675, 104.687004, 49.388, 95.159004, 49.388);
        path.curveTo(85.631, 49.389, 77.906, 59.676, 77.898, 72.363);
        // This subpath restarts at (95.16, 38.0), about 2.3 above the first one's top, and traces
        // a wider outline reaching x 60.856 on the left and 128 on the right and bottom; a last
        // subpath then runs round the shackle opening.
        path.moveTo(95.16, 38.0);
        path.curveTo(81.21001, 38.0, 69.75, 52.19, 68.836006, 70.076004);
        path.curveTo(64.836006, 70.269005, 61.479008, 73.617004, 60.939007, 78.019005);
        path.lineTo(60.933006, 78.05401);
        path.lineTo(60.923008, 78.13901);
        path.curveTo(60.87801, 78.54901, 60.856007, 78.91701, 60.856007, 79.26201);
        path.lineTo(60.856007, 81.25701);
        path.lineTo(60.856007, 83.931015);
        path.lineTo(60.856007, 87.694016);
        path.lineTo(60.856007, 90.36802);
        path.lineTo(60.856007, 94.12802);
        path.lineTo(60.856007, 96.803024);
        path.lineTo(60.856007, 100.565025);
        path.lineTo(60.856007, 103.24003);
        path.lineTo(60.856007, 107.00203);
        path.lineTo(60.856007, 109.67303);
        path.lineTo(60.856007, 113.43503);
        path.lineTo(60.856007, 116.11103);
        path.lineTo(60.856007, 118.80103);
        path.lineTo(60.856007, 118.979034);
        path.lineTo(60.859005, 119.00004);
        path.curveTo(60.866005, 119.32904, 60.892006, 119.66304, 60.935005, 120.01504);
        path.lineTo(60.935005, 120.284035);
        path.lineTo(60.997005, 120.450035);
        path.curveTo(61.186005, 121.601036, 61.563004, 122.67903, 62.118004, 123.657036);
        path.curveTo(62.136005, 123.69204, 62.156002, 123.730034, 62.172005, 123.756035);
        path.curveTo(62.337006, 124.04104, 62.515003, 124.31503, 62.704006, 124.57004);
        path.curveTo(62.739006, 124.62004, 62.786007, 124.67804, 62.832005, 124.73704);
        path.curveTo(62.963005, 124.909035, 63.123005, 125.09904, 63.294006, 125.29304);
        path.curveTo(63.392006, 125.39904, 63.479008, 125.48504, 63.567005, 125.574036);
        path.curveTo(63.698006, 125.71104, 63.850006, 125.855034, 64.006004, 125.991035);
        path.curveTo(64.089005, 126.06403, 64.19401, 126.15204, 64.3, 126.240036);
        path.curveTo(64.453, 126.36304, 64.59901, 126.46903, 64.749, 126.57004);
        path.curveTo(64.911, 126.685036, 65.072, 126.79104, 65.241, 126.89104);
        path.lineTo(65.252, 126.89804);
        path.lineTo(65.294, 126.92304);
        path.curveTo(65.483, 127.03204, 65.677, 127.142044, 65.873, 127.23504);
        path.curveTo(66.042, 127.31304, 66.199, 127.37704, 66.357, 127.43804);
        path.lineTo(66.411, 127.459045);
        path.curveTo(66.535, 127.51005, 66.66, 127.556046, 66.788, 127.598045);
        path.curveTo(66.950005, 127.65105, 67.131004, 127.70605, 67.314, 127.751045);
        path.curveTo(67.43, 127.781044, 67.547005, 127.807045, 67.666, 127.833046);
        path.lineTo(67.688, 127.83804);
        path.lineTo(67.71001, 127.84304);
        path.lineTo(67.76001, 127.85304);
        path.curveTo(67.93401, 127.88504, 68.10601, 127.917046, 68.28301, 127.93904);
        path.curveTo(68.389015, 127.95304, 68.50601, 127.960045, 68.62101, 127.96604);
        path.lineTo(68.70301, 127.973045);
        path.curveTo(68.86801, 127.99104, 69.03201, 128.00204, 69.20201, 128.00204);
        path.lineTo(119.65201, 128.00204);
        path.curveTo(124.255005, 128.00204, 128.0, 123.87904, 128.0, 118.81004);
        path.lineTo(128.0, 79.27004);
        path.curveTo(128.0, 74.890045, 125.211, 71.21804, 121.489, 70.294044);
        path.curveTo(120.66, 52.305, 109.165, 38.0, 95.16, 38.0);
        path.lineTo(95.16, 38.0);
        path.closePath();
        path.moveTo(80.287, 70.066);
        path.curveTo(81.123, 59.741, 87.475006, 51.684002, 95.16, 51.684002);
        path.curveTo(102.844, 51.684002, 109.19501, 59.741, 110.033005, 70.066);
        path.lineTo(80.287, 70.066);
        path.lineTo(80.287, 70.066);
        path.closePath();
        // GeneralPath uses the non-zero winding rule by default, so which enclosed regions end up
        // black depends on the direction each subpath runs.
        g2.fill(shape);
        g2.setTransform(outlineTransform);
        
        }
        g2.setTransform(outlineGroupTransform);
        
        }
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform emptyTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        g2.setTransform(emptyTransform);
        
        }
        
        // 
        // shackle
        // 
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform shackleTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        // The shackle's radial gradient is mapped by its matrix as x' = 0.8901x - 151.1595 and y'
        // = 1.1857y - 942.7013. The centre (276.728, 856.104) lands at about (95.16, 72.38), the
        // middle of the shackle's bottom, and the radius 27.06 becomes about 24.09 across and
        // 32.09 up, matching the outer arch (119.244 - 95.16 = 24.08, 72.38 - 40.30 = 32.08).
        // Colours run black, grey, light grey, white and back to black at that outer edge;
        // NO_CYCLE keeps the end colours beyond the first and last stops.
        g2.setPaint(new RadialGradientPaint(
            new Point2D.Double(276.7284851074219, 856.1044921875),
            27.0616f,
            new Point2D.Double(276.7284851074219, 856.1044921875), 
            new float[] {0.7485f,0.8344f,0.8896f,0.9264f,0.9816f},
            new Color[] {new Color(0, 0, 0, 255),new Color(109, 110, 113, 255),new Color(188, 190, 192, 255),new Color(255, 255, 255, 255),new Color(0, 0, 0, 255)},
            MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(
                    0.8901f,
                    0.0f,
                    0.0f,
                    1.1857f,
                    -151.1595f,
                    -942.7013f)));
        shape = new GeneralPath();
        path = (GeneralPath)shape;
        // One closed arch: the outer curve from (119.244, 72.382) over the top at y 40.3 down to
        // (71.07, 72.382), and the inner curve through y 49.39 between x 77.894 and 112.421, so
        // the band is about 6.82 thick at both feet.
        path.moveTo(95.16, 49.389);
        path.curveTo(104.691, 49.389, 112.421005, 59.684, 112.421005, 72.382);
        path.lineTo(119.244, 72.382);
        path.curveTo(119.244, 54.663002, 108.46001, 40.297005, 95.158005, 40.297005);
        path.curveTo(81.857, 40.297005, 71.07001, 54.663006, 71.07001, 72.382);
        path.lineTo(77.894005, 72.382);
        path.curveTo(77.897, 59.683, 85.628, 49.389, 95.16, 49.389);
        path.closePath();
        // Filled after the outline, so the gradient replaces the black wherever the two shapes
        // overlap.
        g2.fill(shape);
        g2.setTransform(shackleTransform);
        
        }
        
        // 
        // body
        // 
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform bodyTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform bodyFillTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        // The matrix shifts the gradient by (-126, -879): (188.613, 978.015) becomes (62.613,
        // 99.015) and (252.244, 978.015) becomes (126.244, 99.015), exactly the body's left and
        // right edges, so the ten stops run horizontally from orange at the left through yellow
        // near 0.4 and back toward orange, which NO_CYCLE holds past 0.908.
        g2.setPaint(new LinearGradientPaint(
            new Point2D.Double(188.61329650878906, 978.0145874023438),
            new Point2D.Double(252.2440948486328, 978.0145874023438), 
            new float[] {0.0f,0.0081f,0.1023f,0.1915f,0.2733f,0.345f,0.3988f,0.5143f,0.6929f,0.908f},
            new Color[] {new Color(241, 90, 41, 255),new Color(241, 94, 41, 255),new Color(245, 132, 37, 255),new Color(249, 159, 31, 255),new Color(252, 179, 24, 255),new Color(254, 191, 16, 255),new Color(255, 196, 12, 255),new Color(254, 190, 17, 255),new Color(251, 174, 25, 255),new Color(248, 149, 31, 255)},
            MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(
                    1.0f,
                    0.0f,
                    0.0f,
                    1.0f,
                    -126.0f,
                    -879.0f)));
        shape = new GeneralPath();
        path = (GeneralPath)shape;
        // A rounded rectangle from (62.613, 71.799) to (126.244, 126.231), each corner a single
        // cubic curve spanning about 6.6 across and 7.4 down.
        path.moveTo(69.203, 126.23);
        path.curveTo(65.57, 126.23, 62.613003, 122.894005, 62.613003, 118.792);
        path.lineTo(62.613003, 79.237);
        path.curveTo(62.613003, 75.135, 65.571, 71.798996, 69.203, 71.798996);
        path.lineTo(119.65401, 71.798996);
        path.curveTo(123.28801, 71.798996, 126.244, 75.134995, 126.244, 79.237);
        path.lineTo(126.244, 118.793);
        path.curveTo(126.244, 122.893, 123.288, 126.231, 119.65401, 126.231);
        path.lineTo(69.203, 126.231);
        path.closePath();
        g2.fill(shape);
        g2.setTransform(bodyFillTransform);
        
        }
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform bodyBorderTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        // The border is a ring: the first subpath traces a rounded rectangle about 0.54 inside the
        // body fill's edge, the second one about 0.54 outside it, and they run in opposite
        // directions, so under the non-zero winding rule only the band between them, about 1.08
        // wide, is filled.
        g2.setPaint(new Color(0, 0, 0, 255));
        shape = new GeneralPath();
        path = (GeneralPath)shape;
        path.moveTo(119.655, 72.338);
        path.curveTo(122.997, 72.338, 125.706, 75.426994, 125.706, 79.237);
        path.lineTo(125.706, 118.793);
        path.curveTo(125.706, 122.604, 122.997, 125.69, 119.655, 125.69);
        path.lineTo(69.203, 125.69);
        path.curveTo(65.861, 125.69, 63.151, 122.601006, 63.151, 118.793);
        path.lineTo(63.151, 79.237);
        path.curveTo(63.151, 75.425, 65.861, 72.338, 69.203, 72.338);
        path.lineTo(119.655, 72.338);
        path.moveTo(119.655, 71.261);
        path.lineTo(69.203, 71.261);
        path.curveTo(65.273, 71.261, 62.074, 74.839005, 62.074, 79.238);
        path.lineTo(62.074, 118.794);
        path.curveTo(62.074, 123.192, 65.272, 126.77, 69.203, 126.77);
        path.lineTo(119.65401, 126.77);
        path.curveTo(123.58501, 126.77, 126.783005, 123.19299, 126.783005, 118.794);
        path.lineTo(126.783005, 79.237);
        path.curveTo(126.783, 74.84, 123.585, 71.261, 119.655, 71.261);
        path.lineTo(119.655, 71.261);
        path.closePath();
        g2.fill(shape);
        g2.setTransform(bodyBorderTransform);
        
        }
        g2.setTransform(bodyTransform);
        
        }
        
        // 
        // stripes
        // 
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform stripesTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform stripesGroupTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform stripesFillTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        // The stripes gradient uses a mirroring matrix, x' = -x - 712 and y' = y - 879: the start
        // (-775.153, 978.023) maps to (63.153, 99.023) and the end (-837.707, 978.023) to
        // (125.707, 99.023), so it runs left to right across the body, from orange through yellow
        // around 0.10 to 0.24 to red-orange at the right edge.
        g2.setPaint(new LinearGradientPaint(
            new Point2D.Double(-775.1527709960938, 978.0233764648438),
            new Point2D.Double(-837.7069702148438, 978.0233764648438), 
            new float[] {0.0307f,0.0618f,0.0876f,0.1043f,0.2428f,0.4272f,0.6364f,0.8344f,1.0f},
            new Color[] {new Color(248, 149, 31, 255),new Color(251, 174, 25, 255),new Color(254, 190, 17, 255),new Color(255, 196, 12, 255),new Color(254, 191, 16, 255),new Color(252, 179, 24, 255),new Color(249, 159, 31, 255),new Color(246, 136, 36, 255),new Color(241, 90, 41, 255)},
            MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(
                    -1.0f,
                    0.0f,
                    0.0f,
                    1.0f,
                    -712.0f,
                    -879.0f)));
        shape = new GeneralPath();
        path = (GeneralPath)shape;
        // One closed outline runs round the body along the border's inner edge, then zigzags up
        // the left side, cutting eight notches about 2.67 tall in from the left; their right ends
        // step in from 121.8 to 118.3, 115.2 and 111.4 and back out in mirror order, so the body
        // fill beneath shows through as tapered horizontal bands.
        path.moveTo(121.815, 74.796);
        path.lineTo(64.582, 74.796);
        path.curveTo(65.691, 73.298996, 67.35, 72.346, 69.203, 72.346);
        path.lineTo(119.65401, 72.346);
        path.curveTo(122.99501, 72.346, 125.70601, 75.436, 125.70601, 79.245);
        path.lineTo(125.70601, 118.8);
        path.curveTo(125.70601, 122.609, 122.99501, 125.699005, 119.65401, 125.699005);
        path.lineTo(69.203, 125.699005);
        path.curveTo(67.07, 125.699005, 65.199005, 124.438, 64.121, 122.537);
        path.lineTo(121.815, 122.537);
        path.lineTo(121.815, 119.861);
        path.lineTo(63.231, 119.861);
        path.curveTo(63.184, 119.513, 63.152, 119.159, 63.152, 118.798);
        path.lineTo(63.152, 116.09599);
        path.lineTo(118.344, 116.09599);
        path.lineTo(118.344, 113.425995);
        path.lineTo(63.152, 113.425995);
        path.lineTo(63.152, 109.658);
        path.lineTo(115.219, 109.658);
        path.lineTo(115.219, 106.986);
        path.lineTo(63.152, 106.986);
        path.lineTo(63.152, 103.22);
        path.lineTo(111.402, 103.22);
        path.lineTo(111.402, 100.545);
        path.lineTo(63.152, 100.545);
        path.lineTo(63.152, 96.784996);
        path.lineTo(111.402, 96.784996);
        path.lineTo(111.402, 94.107994);
        path.lineTo(63.152, 94.107994);
        path.lineTo(63.152, 90.343994);
        path.lineTo(115.219, 90.343994);
        path.lineTo(115.219, 87.671);
        path.lineTo(63.152, 87.671);
        path.lineTo(63.152, 83.906);
        path.lineTo(118.344, 83.906);
        path.lineTo(118.344, 81.231995);
        path.lineTo(63.152, 81.231995);
        path.lineTo(63.152, 79.243);
        path.curveTo(63.152, 78.628, 63.23, 78.034, 63.361, 77.466995);
        path.lineTo(121.816, 77.466995);
        path.lineTo(121.815, 74.796);
        path.lineTo(121.815, 74.796);
        path.closePath();
        g2.fill(shape);
        g2.setTransform(stripesFillTransform);
        
        }
        g2.setTransform(stripesGroupTransform);
        
        }
        g2.setTransform(stripesTransform);
        
        }
        
        // 
        // keyhole shadow
        // 
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform keyholeShadowTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform keyholeShadowCircleTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        // The grey circle and slot are the keyhole's shapes shifted about 1.35 right and 0.94 down
        // (ellipse centre near (96.53, 93.37) against the keyhole's (95.19, 92.43)), so once the
        // black keyhole is drawn on top only a grey sliver remains at its lower right.
        g2.setPaint(new Color(109, 110, 113, 255));
        ellipse = new Ellipse2D.Double(91.13999938964844, 87.57099914550781, 10.788000106811523, 11.593999862670898);
        shape = ellipse;
        g2.fill(shape);
        g2.setTransform(keyholeShadowCircleTransform);
        
        }
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform keyholeShadowSlotTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        g2.setPaint(new Color(109, 110, 113, 255));
        shape = new GeneralPath();
        path = (GeneralPath)shape;
        path.moveTo(102.08, 114.594);
        path.lineTo(90.986, 114.594);
        path.lineTo(94.169, 97.563);
        path.lineTo(98.691, 97.563);
        path.closePath();
        g2.fill(shape);
        g2.setTransform(keyholeShadowSlotTransform);
        
        }
        g2.setTransform(keyholeShadowTransform);
        
        }
        
        // 
        // keyhole highlight
        // 
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform keyholeLightTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform keyholeLightCircleTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        // The white highlight is shifted the other way, about 0.50 left and 0.43 up (slot bottom
        // at y 113.222 against the keyhole's 113.654), leaving a white sliver on the upper left
        // after the keyhole covers the rest; drawn after the shadow, it is the one visible where
        // the two overlap.
        g2.setPaint(new Color(255, 255, 255, 255));
        ellipse = new Ellipse2D.Double(89.29100036621094, 86.19700622558594, 10.78600025177002, 11.595999717712402);
        shape = ellipse;
        g2.fill(shape);
        g2.setTransform(keyholeLightCircleTransform);
        
        }
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform keyholeLightSlotTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        g2.setPaint(new Color(255, 255, 255, 255));
        shape = new GeneralPath();
        path = (GeneralPath)shape;
        path.moveTo(100.229, 113.222);
        path.lineTo(89.136, 113.222);
        path.lineTo(92.32, 96.193);
        path.lineTo(96.84, 96.193);
        path.closePath();
        g2.fill(shape);
        g2.setTransform(keyholeLightSlotTransform);
        
        }
        g2.setTransform(keyholeLightTransform);
        
        }
        
        // 
        // keyhole
        // 
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform keyholeTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform keyholeCircleTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        g2.setPaint(new Color(0, 0, 0, 255));
        shape = new GeneralPath();
        path = (GeneralPath)shape;
        // The keyhole circle is built from four cubic curves through its left, right, top and
        // bottom points, centred near (95.19, 92.43) with half-widths 5.39 and 5.80, rather than
        // as an Ellipse2D like the two layers before it.
        path.moveTo(100.582, 92.43);
        path.curveTo(100.582, 95.628, 98.165, 98.229004, 95.187004, 98.229004);
        path.curveTo(92.20801, 98.229004, 89.79301, 95.628006, 89.79301, 92.43001);
        path.curveTo(89.79301, 89.228004, 92.20801, 86.630005, 95.187004, 86.630005);
        path.curveTo(98.165, 86.63, 100.582, 89.227, 100.582, 92.43);
        path.closePath();
        g2.fill(shape);
        g2.setTransform(keyholeCircleTransform);
        
        }
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform keyholeSlotTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        g2.setPaint(new Color(0, 0, 0, 255));
        shape = new GeneralPath();
        path = (GeneralPath)shape;
        // The slot is a trapezoid 11.1 wide at y 113.654 narrowing to 4.5 at y 96.625; its top
        // lies inside the circle, which reaches down to y 98.229, so the two merge into one black
        // shape.
        path.moveTo(100.735, 113.654);
        path.lineTo(89.639, 113.654);
        path.lineTo(92.825, 96.625);
        path.lineTo(97.345, 96.625);
        path.closePath();
        g2.fill(shape);
        g2.setTransform(keyholeSlotTransform);
        
        }
        g2.setTransform(keyholeTransform);
        
        }
        
        // 
        // upper gloss
        // 
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform upperGlossTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        // After the (-126, -879) shift this gradient runs from (93.79, 94.72) up and right to
        // (107.24, 67.14): transparent white up to 0.227 of that span, then opaque yellow at 0.681
        // and white at 1.0, so the gloss is clear toward the body's middle and opaque toward its
        // top.
        g2.setPaint(new LinearGradientPaint(
            new Point2D.Double(219.79100036621094, 973.7158203125),
            new Point2D.Double(233.24110412597656, 946.138916015625), 
            new float[] {0.227f,0.681f,1.0f},
            new Color[] {new Color(255, 255, 255, 0),new Color(255, 222, 23, 255),new Color(255, 255, 255, 255)},
            MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(
                    1.0f,
                    0.0f,
                    0.0f,
                    1.0f,
                    -126.0f,
                    -879.0f)));
        shape = new GeneralPath();
        path = (GeneralPath)shape;
        // A curved wedge hugging the top edge from (63.835, 80.105) across to the right side and
        // down to (124.517, 109.084), whose lower boundary is one curve sweeping back to the
        // start.
        path.moveTo(63.835, 80.105);
        path.curveTo(63.835, 80.105, 64.171, 74.583, 68.879, 73.66);
        path.curveTo(73.584, 72.742004, 119.244, 73.66, 119.244, 73.66);
        path.curveTo(119.244, 73.66, 123.333, 73.357, 124.517006, 77.866005);
        path.lineTo(124.517006, 109.08401);
        path.curveTo(124.519, 109.084, 105.188, 74.251, 63.835, 80.105);
        path.closePath();
        g2.fill(shape);
        g2.setTransform(upperGlossTransform);
        
        }
        
        // 
        // lower gloss
        // 
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform lowerGlossTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        // This matrix flips both axes, x' = -x - 711 and y' = -y - 317.5, so the start (-806.370,
        // -423.002) lands at (95.37, 105.50) and the end (-793.281, -449.838) at (82.28, 132.34),
        // just below the body; the paint stays transparent up to 0.4049 of that span and reaches
        // opaque red only at the end point.
        g2.setPaint(new LinearGradientPaint(
            new Point2D.Double(-806.36962890625, -423.00201416015625),
            new Point2D.Double(-793.2805786132812, -449.8382873535156), 
            new float[] {0.4049f,1.0f},
            new Color[] {new Color(251, 176, 64, 0),new Color(239, 65, 54, 255)},
            MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(
                    -1.0f,
                    0.0f,
                    0.0f,
                    -1.0f,
                    -711.0f,
                    -317.5f)));
        shape = new GeneralPath();
        path = (GeneralPath)shape;
        // Mirrors the upper gloss: a wedge along the bottom edge from (124.519, 119.719) round the
        // bottom-left corner up to (63.836, 95.291), closed by one sweeping curve back to the
        // start.
        path.moveTo(124.519, 119.719);
        path.curveTo(124.519, 119.719, 124.182, 124.373, 119.476, 125.151);
        path.curveTo(114.77, 125.927, 69.11, 125.151, 69.11, 125.151);
        path.curveTo(69.11, 125.151, 65.023, 125.408005, 63.836, 121.605);
        path.lineTo(63.836, 95.291);
        path.curveTo(63.835, 95.291, 83.166, 124.653, 124.519, 119.719);
        path.closePath();
        g2.fill(shape);
        g2.setTransform(lowerGlossTransform);
        
        }
        g2.setTransform(lockTransform);
        
        }
        
        // 
        // chart
        // 
        
        {
        
        // The chart is painted after the whole lock, so where the two overlap, roughly x 60 to 90
        // and y 38 to 83, it covers the left of the shackle and the upper left of the body.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform chartTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform frameTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform frameFillTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        // A slanted quadrilateral whose bottom edge sits about 1.9 right of its top edge (x 1.125
        // at top left, 3.016 at bottom left), filled white so the chart has an opaque backing over
        // the lock.
        g2.setPaint(new Color(255, 255, 255, 255));
        shape = new GeneralPath();
        path = (GeneralPath)shape;
        path.moveTo(3.016, 81.71);
        path.lineTo(1.125, 1.099);
        path.lineTo(86.984, 1.099);
        path.lineTo(88.873, 81.71);
        path.closePath();
        g2.fill(shape);
        g2.setTransform(frameFillTransform);
        
        }
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform frameBorderTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        g2.setPaint(new Color(0, 0, 0, 255));
        shape = new GeneralPath();
        path = (GeneralPath)shape;
        // Same ring technique as the body border: the inner quadrilateral and the outer one from
        // (0, 0) to (90, 82.809) run in opposite directions, so only a black band about 2.2 wide
        // is filled, leaving the white fill visible inside.
        path.moveTo(85.91, 2.198);
        path.lineTo(87.748, 80.611);
        path.lineTo(4.09, 80.611);
        path.lineTo(2.25, 2.198);
        path.lineTo(85.91, 2.198);
        path.moveTo(88.057, 0.0);
        path.lineTo(0.0, 0.0);
        path.lineTo(1.942, 82.809);
        path.lineTo(90.0, 82.809);
        path.lineTo(88.057, 0.0);
        path.lineTo(88.057, 0.0);
        path.closePath();
        g2.fill(shape);
        g2.setTransform(frameBorderTransform);
        
        }
        g2.setTransform(frameTransform);
        
        }
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform plotTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform plotBackgroundTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        // The plot area is filled pale green, then the same four points are stroked in near-black,
        // so the outline is centred on the fill's edge and half overlaps it.
        g2.setPaint(new Color(228, 238, 189, 255));
        shape = new GeneralPath();
        path = (GeneralPath)shape;
        path.moveTo(84.207, 76.824);
        path.lineTo(8.197, 76.824);
        path.lineTo(6.521, 5.347);
        path.lineTo(82.531, 5.347);
        path.closePath();
        g2.fill(shape);
        g2.setPaint(new Color(35, 31, 32, 255));
        // The constants 0 and 0 are BasicStroke.CAP_BUTT and JOIN_MITER, with miter limit 10 and
        // no dash array, so the slanted corners are drawn pointed.
        g2.setStroke(new BasicStroke(2.3075f, 0, 0, 10.0f, null, 0.0f));
        shape = new GeneralPath();
        path = (GeneralPath)shape;
        path.moveTo(84.207, 76.824);
        path.lineTo(8.197, 76.824);
        path.lineTo(6.521, 5.347);
        path.lineTo(82.531, 5.347);
        path.closePath();
        g2.draw(shape);
        g2.setTransform(plotBackgroundTransform);
        
        }
        
        {
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
            origAlpha * 1.0f));
        AffineTransform plotLineTransform = g2.getTransform();
        g2.transform(
            new AffineTransform(1.0f, 0.0f, 0.0f, 
            1.0f, 0.0f, 0.0f));
        // The line path is left open; fill closes it with a straight edge from (59.056, 76.824)
        // back to the start at (8.197, 76.824), both on the plot's bottom edge, so the blue area
        // lies between the line and that baseline, peaking at y 16.876.
        g2.setPaint(new Color(41, 171, 226, 255));
        shape = new GeneralPath();
        path = (GeneralPath)shape;
        path.moveTo(8.197, 76.824);
        path.lineTo(23.289, 41.088);
        path.lineTo(26.083, 65.874);
        path.lineTo(41.733, 16.876);
        path.lineTo(48.438, 69.329);
        path.lineTo(59.056, 76.824);
        g2.fill(shape);
        // The stroke redraws the same open path without a closing edge, so no dark line is drawn
        // here along the baseline; the background's stroked bottom edge already runs along y
        // 76.824.
        g2.setPaint(new Color(35, 31, 32, 255));
        g2.setStroke(new BasicStroke(2.3075f, 0, 0, 10.0f, null, 0.0f));
        shape = new GeneralPath();
        path = (GeneralPath)shape;
        path.moveTo(8.197, 76.824);
        path.lineTo(23.289, 41.088);
        path.lineTo(26.083, 65.874);
        path.lineTo(41.733, 16.876);
        path.lineTo(48.438, 69.329);
        path.lineTo(59.056, 76.824);
        g2.draw(shape);
        g2.setTransform(plotLineTransform);
        
        }
        g2.setTransform(plotTransform);
        
        }
        g2.setTransform(chartTransform);
        
        }
        g2.setTransform(iconTransform);
        
        }
        g2.setTransform(layerTransform);
        
        }
        g2.setTransform(rootTransform);
        
        }
        // Each nested restore above returns to its own group's saved transform, unwinding in
        // reverse order of the saves; this last one returns the caller's transform captured before
        // the first group.
        g2.setTransform(defaultTransform);
        
    }

    /**
     * Returns the X of the bounding box of the original image.
     * 
     * @return The X of the bounding box of the original image.
     */
    public static int getOrigX() {
        // Zero origin, so the translation by -getOrigX() and -getOrigY() in paintIcon shifts
        // nothing.
        return 0;
    }


    /**
     * Returns the Y of the bounding box of the original image.
     * 
     * @return The Y of the bounding box of the original image.
     */
    public static int getOrigY() {
        return 0;
    }


    /**
     * Returns the width of the bounding box of the original image.
     * 
     * @return The width of the bounding box of the original image.
     */
    public static int getOrigWidth() {
        // The design width, used both to initialise the width field and as the divisor of the
        // scale in paintIcon; drawn coordinates reach from 0 to about 128.
        return 128;
    }


    /**
     * Returns the height of the bounding box of the original image.
     * 
     * @return The height of the bounding box of the original image.
     */
    public static int getOrigHeight() {
        // Equal to the width, so the design space is square and a square target size gives the
        // same factor on both axes.
        return 128;
    }


    /**
     * Returns the current height of this resizable icon.
     * 
     * @return The current height of this resizable icon.
     */
    public int getIconHeight() {
        // Returns the height last passed to setDimension, or 128; the drawing may fill less than
        // this when the aspect ratio differs, because paintIcon scales by the smaller factor.
        return height;
    }


    /**
     * Returns the current width of this resizable icon.
     * 
     * @return The current width of this resizable icon.
     */
    public int getIconWidth() {
        // Returns the width last passed to setDimension, or 128, under the same rule as the
        // height.
        return width;
    }

        
    /**
     * The new size is stored without checks and takes effect at the next paintIcon. A null
     * argument throws NullPointerException on the field read, zero gives a scale of 0 so nothing
     * visible is drawn, and a negative value gives a negative scale that mirrors the drawing.
     */
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }
    

    public void paintIcon(Component c, Graphics g, int x, int y) {
	    // Working on a copy from create() keeps the hint, translation and scale set below, and the
	    // composite set in paint, off the caller's Graphics; the cast requires that copy to be a
	    // Graphics2D.
	    Graphics2D g2d = (Graphics2D) g.create();

        // Antialiasing is set here only, not in paint, so direct callers of paint get whatever
        // hint their Graphics2D already has.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	    // Moving the origin first makes the scale below act around (x, y), so the drawing's top
	    // left lands exactly there.
	    g2d.translate(x, y);
        // The smaller factor keeps the square design undistorted: for a 64 by 32 size, coef1 is
        // 0.5, coef2 is 0.25 and coef is 0.25, so the picture is 32 by 32 in the top left of the
        // area; a 48 by 48 size gives 0.375 on both axes.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        // All drawing happens at design coordinates and is mapped through the scaled copy.
        paint(g2d);
        // Releases the copy; the caller's Graphics keeps its own state.
        g2d.dispose();
    }

}
