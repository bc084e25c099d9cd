/*
 * Draws a fixed 128 by 128 vector picture with Java2D and exposes it as a resizable Flamingo icon.
 * The static paint method first fills a transparent rectangle. It then layers four groups of
 * filled polygons in order: dark teal, white, light teal and finally a plus shape, so later shapes
 * cover earlier ones where they overlap. paintIcon copies the caller's Graphics, scales the
 * 128-unit drawing uniformly to the size last given to setDimension, calls paint and disposes the
 * copy. The width and height fields are the only instance state; they start at 128 and change only
 * through setDimension.
 */
package com.zaldaza.lib.gui.icons.sg;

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
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Implements ResizableIcon, so besides the Icon size getters it takes a new size through
 * setDimension; the static paint and getOrig methods can also be used without an instance.
 */
public class new_collection implements ResizableIcon {

    /**
     * Current icon width in pixels, starting at the original 128; paintIcon divides it by
     * getOrigWidth to get a scale factor, and getIconWidth reports it unchanged.
     */
    int width = getOrigWidth();
    /**
     * Current icon height, set together with width by setDimension; when painting, the smaller of
     * the two resulting ratios is the one applied.
     */
    int height = getOrigHeight();

    /**
     * Paints the icon at its original 128x128 size.
     *
     * @param g the graphics context
     */
    public static void paint(Graphics2D g) {
        Shape clip = null;
        Paint paint = null;
        Stroke stroke = null;

        // Starts at full opacity and only takes the caller's alpha when the current composite is
        // an AlphaComposite using SRC_OVER; any other rule or composite type is ignored and the
        // drawing is done at alpha 1. Example: a caller composite of SRC_OVER at 0.4 gives
        // origAlpha 0.4, so every shape below is drawn 40 percent opaque.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // The transform on entry; restoring it as the very last step returns g to the matrix the
        // caller set up, such as the scale applied by paintIcon.
        AffineTransform origAlpha_0 = g.getTransform();

        // Every composite set in this method is SRC_OVER at origAlpha times 1.0, so all layers
        // share one opacity and the multiplier leaves the inherited alpha as it is.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_1 = g.getTransform();
        // Each block saves the current matrix, concatenates an identity transform and later
        // restores the saved matrix; since every matrix here is the identity, all coordinates
        // below are read directly in the 0 to 128 design space.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // transparent background
        g.setPaint(new LinearGradientPaint(new Point2D.Double(0.0, 64.0), new Point2D.Double(128.0, 64.0), new float[]{0.0f, 1.0f}, new Color[]{new Color(255, 255, 255, 0), new Color(0, 0, 0, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
        // Covers the full 128 by 128 design square; both gradient stops have alpha 0, so under
        // SRC_OVER this fill leaves the pixels beneath unchanged and the icon area stays
        // see-through.
        Rectangle2D.Double rect0 = new Rectangle2D.Double(0.0, 0.0, 128.0, 128.0);
        g.fill(rect0);
        // Restores run innermost first, matching the order of the saves: origAlpha_3 and then
        // origAlpha_2 return the matrix to what it was before the background block.
        g.setTransform(origAlpha_3);
        g.setTransform(origAlpha_2);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_4 = g.getTransform();
        // The matrix saved here as origAlpha_4 is restored only after the plus shape, so all three
        // coloured layers and the plus are drawn inside this block.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // dark teal shapes
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        // Dark teal layer: nine six-vertex polygons of one colour on a three by three grid. path6
        // repeats path0's outline moved by about (-1.34, +36.90), so rows step roughly 36.9 units
        // down. path1 sits about 37.7 units left of path0 and path3 about 37.7 units right, giving
        // the column spacing.
        AffineTransform origAlpha_6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // A new Color is built for each shape although all nine share 60, 188, 160 at full alpha;
        // changing the tone of this layer means editing every colN in the group.
        Color col0 = new Color(60, 188, 160, 255);
        GeneralPath path0 = new GeneralPath();
        // The outline is a closed polygon: closePath joins the sixth point back to this start, and
        // fill uses GeneralPath's default non-zero winding rule.
        path0.moveTo(57.330887, 39.876274);
        path0.lineTo(57.10182, 44.808384);

        path0.lineTo(82.36792, 38.4639);
        path0.lineTo(83.250534, 19.46278);

        path0.lineTo(79.74642, 20.342684);
        path0.lineTo(79.09293, 34.411697);
        path0.closePath();
        g.setPaint(col0);
        g.fill(path0);
        // Restoring right after the fill keeps each shape's transform local to its own block;
        // paint and composite are simply overwritten by the next block.
        g.setTransform(origAlpha_6);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col1 = new Color(60, 188, 160, 255);
        GeneralPath path1 = new GeneralPath();
        path1.moveTo(19.640419, 49.09608);
        path1.lineTo(19.411356, 54.02819);

        path1.lineTo(44.609417, 47.700783);
        path1.lineTo(45.491966, 28.69966);

        path1.lineTo(41.98791, 29.579563);
        path1.lineTo(41.334427, 43.648575);
        path1.closePath();
        g.setPaint(col1);
        g.fill(path1);
        g.setTransform(origAlpha_7);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col2 = new Color(60, 188, 160, 255);
        GeneralPath path2 = new GeneralPath();
        path2.moveTo(18.299679, 85.99573);
        path2.lineTo(18.070616, 90.92783);

        path2.lineTo(43.268677, 84.600426);
        path2.lineTo(44.151226, 65.599304);

        path2.lineTo(40.64717, 66.47921);
        path2.lineTo(39.993687, 80.54822);
        path2.closePath();
        g.setPaint(col2);
        g.fill(path2);
        g.setTransform(origAlpha_8);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col3 = new Color(60, 188, 160, 255);
        GeneralPath path3 = new GeneralPath();
        // path3 is the right-hand column of the top row; its vertex at x 121.01 is the rightmost
        // point of this layer, inside the 128 edge.
        path3.moveTo(95.089455, 30.639393);
        path3.lineTo(94.86039, 35.571503);

        path3.lineTo(120.126495, 29.227022);
        path3.lineTo(121.00904, 10.225899);

        path3.lineTo(117.50499, 11.105803);
        path3.lineTo(116.8515, 25.174816);
        path3.closePath();
        g.setPaint(col3);
        g.fill(path3);
        g.setTransform(origAlpha_9);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col4 = new Color(60, 188, 160, 255);
        GeneralPath path4 = new GeneralPath();
        path4.moveTo(93.74872, 67.5391);
        path4.lineTo(93.51965, 72.47121);

        path4.lineTo(118.78581, 66.12673);
        path4.lineTo(119.668365, 47.12554);

        path4.lineTo(116.164246, 48.005447);
        path4.lineTo(115.51076, 62.07452);
        path4.closePath();
        g.setPaint(col4);
        g.fill(path4);
        g.setTransform(origAlpha_10);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col5 = new Color(60, 188, 160, 255);
        GeneralPath path5 = new GeneralPath();
        // path5 is the bottom-left cell; its second point at y 127.83 is the lowest vertex of the
        // layer, just inside the bottom edge of the design square.
        path5.moveTo(16.959002, 122.89543);
        path5.lineTo(16.729939, 127.827545);

        path5.lineTo(41.928, 121.50014);
        path5.lineTo(42.81055, 102.49901);

        path5.lineTo(39.306496, 103.378914);
        path5.lineTo(38.653008, 117.44793);
        path5.closePath();
        g.setPaint(col5);
        g.fill(path5);
        g.setTransform(origAlpha_11);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col6 = new Color(60, 188, 160, 255);
        GeneralPath path6 = new GeneralPath();
        // path6 is the middle cell of the grid, path0 moved down one row by about (-1.34, +36.90);
        // path8 below it repeats the same step once more.
        path6.moveTo(55.990147, 76.77598);
        path6.lineTo(55.76108, 81.70809);

        path6.lineTo(81.027245, 75.36361);
        path6.lineTo(81.9098, 56.362423);

        path6.lineTo(78.40574, 57.242325);
        path6.lineTo(77.75226, 71.3114);
        path6.closePath();
        g.setPaint(col6);
        g.fill(path6);
        g.setTransform(origAlpha_12);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col7 = new Color(60, 188, 160, 255);
        GeneralPath path7 = new GeneralPath();
        path7.moveTo(92.408035, 104.43874);
        path7.lineTo(92.17898, 109.37092);

        path7.lineTo(117.445076, 103.026375);
        path7.lineTo(118.32763, 84.025246);

        path7.lineTo(114.82357, 84.90515);
        path7.lineTo(114.17008, 98.97417);
        path7.closePath();
        g.setPaint(col7);
        g.fill(path7);
        g.setTransform(origAlpha_13);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col8 = new Color(60, 188, 160, 255);
        GeneralPath path8 = new GeneralPath();
        path8.moveTo(54.64947, 113.67562);
        path8.lineTo(54.420406, 118.607735);

        path8.lineTo(79.68657, 112.26325);
        path8.lineTo(80.56912, 93.26213);

        path8.lineTo(77.065, 94.14204);
        path8.lineTo(76.411514, 108.211044);
        path8.closePath();
        g.setPaint(col8);
        g.fill(path8);
        g.setTransform(origAlpha_14);

        // white shapes
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        // White layer, drawn over the dark teal: ten paths, path9 to path18, all inside one more
        // saved matrix origAlpha_15 that is restored after the last of them.
        AffineTransform origAlpha_15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col9 = new Color(255, 255, 255, 255);
        GeneralPath path9 = new GeneralPath();
        // path9 traces a thin bent strip. path16 starts at about (56.07, 75.05), the same outline
        // moved by (-1.34, +36.90) as in the teal grid, so the white shapes keep the same row and
        // column spacing.
        path9.moveTo(57.411022, 38.151554);
        path9.lineTo(77.4985, 33.107494);

        path9.lineTo(78.071846, 20.7632);
        path9.lineTo(78.151985, 19.03842);

        path9.lineTo(78.38104, 14.106308);
        path9.lineTo(74.89986, 14.980479);
        path9.lineTo(74.6708, 19.91259);

        path9.lineTo(74.59066, 21.637308);
        path9.lineTo(74.2235, 29.542206);
        path9.lineTo(57.617214, 33.71216);

        path9.lineTo(55.94258, 34.132675);
        path9.lineTo(52.438526, 35.012577);

        path9.lineTo(52.232334, 39.451977);
        path9.lineTo(55.73639, 38.57207);
        path9.closePath();
        g.setPaint(col9);
        g.fill(path9);
        g.setTransform(origAlpha_16);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col10 = new Color(255, 255, 255, 255);
        GeneralPath path10 = new GeneralPath();
        // path10 is path9's outline moved about 37.76 units left and 9.24 down, but its points
        // start from a different corner. Matching vertices between the two must be paired by
        // position, not by order.
        path10.moveTo(36.912228, 29.149471);
        path10.lineTo(36.832092, 30.87419);

        path10.lineTo(36.464935, 38.779087);
        path10.lineTo(19.926748, 42.931904);

        path10.lineTo(18.252115, 43.35242);
        path10.lineTo(14.74806, 44.232323);

        path10.lineTo(14.541865, 48.671722);
        path10.lineTo(18.04592, 47.791817);

        path10.lineTo(19.720554, 47.3713);
        path10.lineTo(39.739925, 42.344315);

        path10.lineTo(40.31328, 30.00008);
        path10.lineTo(40.393414, 28.275301);
        path10.lineTo(40.62248, 23.34319);
        path10.lineTo(37.14129, 24.21736);
        path10.closePath();
        g.setPaint(col10);
        g.fill(path10);
        g.setTransform(origAlpha_17);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col11 = new Color(255, 255, 255, 255);
        GeneralPath path11 = new GeneralPath();
        path11.moveTo(35.571487, 66.04912);
        path11.lineTo(35.491352, 67.773834);

        path11.lineTo(35.124195, 75.678795);
        path11.lineTo(18.586008, 79.83161);

        path11.lineTo(16.911438, 80.25213);
        path11.lineTo(13.40732, 81.13203);

        path11.lineTo(13.201125, 85.57143);
        path11.lineTo(16.705244, 84.69152);

        path11.lineTo(18.379814, 84.271);
        path11.lineTo(38.399185, 79.24402);

        path11.lineTo(38.972538, 66.89973);
        path11.lineTo(39.052673, 65.175);
        path11.lineTo(39.28174, 60.242897);
        path11.lineTo(35.80055, 61.117065);
        path11.closePath();
        g.setPaint(col11);
        g.fill(path11);
        g.setTransform(origAlpha_18);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col12 = new Color(255, 255, 255, 255);
        GeneralPath path12 = new GeneralPath();
        // path12's last point at y 4.87 is the highest vertex of the white layer, close to the top
        // edge of the design square.
        path12.moveTo(112.65836, 5.7435985);
        path12.lineTo(112.4293, 10.67571);

        path12.lineTo(112.34917, 12.400427);
        path12.lineTo(111.98201, 20.305325);

        path12.lineTo(95.375786, 24.475277);
        path12.lineTo(93.70115, 24.895794);

        path12.lineTo(90.1971, 25.775698);
        path12.lineTo(89.9909, 30.215096);

        path12.lineTo(93.49496, 29.335192);
        path12.lineTo(95.169586, 28.914675);

        path12.lineTo(115.257, 23.870615);
        path12.lineTo(115.83035, 11.5263195);

        path12.lineTo(115.91049, 9.801601);
        path12.lineTo(116.13955, 4.8694277);
        path12.closePath();
        g.setPaint(col12);
        g.fill(path12);
        g.setTransform(origAlpha_19);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_20 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col13 = new Color(255, 255, 255, 255);
        GeneralPath path13 = new GeneralPath();
        path13.moveTo(111.08862, 47.575417);
        path13.lineTo(111.00849, 49.300133);

        path13.lineTo(110.641335, 57.205032);
        path13.lineTo(94.03504, 61.374985);

        path13.lineTo(92.36041, 61.7955);
        path13.lineTo(88.85635, 62.675404);

        path13.lineTo(88.65016, 67.1148);
        path13.lineTo(92.15421, 66.2349);

        path13.lineTo(93.82885, 65.814384);
        path13.lineTo(113.91633, 60.77026);

        path13.lineTo(114.48968, 48.425964);
        path13.lineTo(114.56981, 46.701244);

        path13.lineTo(114.798874, 41.769135);
        path13.lineTo(111.31769, 42.643307);
        path13.closePath();
        g.setPaint(col13);
        g.fill(path13);
        g.setTransform(origAlpha_20);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col14 = new Color(255, 255, 255, 255);
        GeneralPath path14 = new GeneralPath();
        path14.moveTo(34.23081, 102.94882);
        path14.lineTo(34.150677, 104.67354);

        path14.lineTo(33.78352, 112.57844);
        path14.lineTo(17.24533, 116.731316);

        path14.lineTo(15.570698, 117.15183);
        path14.lineTo(12.066643, 118.03174);

        path14.lineTo(11.860448, 122.47107);
        path14.lineTo(15.364503, 121.59117);

        path14.lineTo(17.039137, 121.170654);
        path14.lineTo(37.05851, 116.14372);

        path14.lineTo(37.631863, 103.79943);
        path14.lineTo(37.711998, 102.07465);
        path14.lineTo(37.94106, 97.14254);
        path14.lineTo(34.459873, 98.01671);
        path14.closePath();
        g.setPaint(col14);
        g.fill(path14);
        g.setTransform(origAlpha_21);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col15 = new Color(255, 255, 255, 255);
        GeneralPath path15 = new GeneralPath();
        path15.moveTo(55.990147, 76.77598);
        path15.lineTo(77.75226, 71.3114);

        path15.lineTo(78.40574, 57.242325);
        path15.lineTo(77.75226, 71.31134);
        path15.closePath();
        g.setPaint(col15);
        g.fill(path15);
        g.setTransform(origAlpha_22);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_23 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col16 = new Color(255, 255, 255, 255);
        GeneralPath path16 = new GeneralPath();
        path16.moveTo(56.070282, 75.0512);
        path16.lineTo(76.15775, 70.00714);

        path16.lineTo(76.73111, 57.66284);
        path16.lineTo(76.81124, 55.938126);

        path16.lineTo(77.040306, 51.006016);
        path16.lineTo(73.55912, 51.880184);
        path16.lineTo(73.330055, 56.812233);

        path16.lineTo(73.24992, 58.537014);
        path16.lineTo(72.88277, 66.44191);
        path16.lineTo(56.276478, 70.61186);

        path16.lineTo(54.601906, 71.03232);
        path16.lineTo(51.097786, 71.912224);

        path16.lineTo(50.891594, 76.35162);
        path16.lineTo(54.39571, 75.47172);
        path16.closePath();
        g.setPaint(col16);
        g.fill(path16);
        g.setTransform(origAlpha_23);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_24 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col17 = new Color(255, 255, 255, 255);
        GeneralPath path17 = new GeneralPath();
        path17.moveTo(109.74789, 84.47506);
        path17.lineTo(109.66775, 86.199776);

        path17.lineTo(109.30059, 94.10474);
        path17.lineTo(92.69437, 98.27463);

        path17.lineTo(91.01974, 98.695145);
        path17.lineTo(87.51568, 99.57505);

        path17.lineTo(87.30949, 104.01444);
        path17.lineTo(90.81354, 103.134544);

        path17.lineTo(92.488174, 102.71403);
        path17.lineTo(112.575584, 97.66997);

        path17.lineTo(113.14893, 85.32567);
        path17.lineTo(113.22907, 83.60095);
        path17.lineTo(113.45814, 78.66884);
        path17.lineTo(109.97695, 79.543015);
        path17.closePath();
        g.setPaint(col17);
        g.fill(path17);
        g.setTransform(origAlpha_24);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_25 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col18 = new Color(255, 255, 255, 255);
        GeneralPath path18 = new GeneralPath();
        path18.moveTo(71.98938, 93.71194);
        path18.lineTo(71.90924, 95.43666);

        path18.lineTo(71.54209, 103.34155);
        path18.lineTo(54.9358, 107.511505);

        path18.lineTo(53.261166, 107.93202);
        path18.lineTo(49.75711, 108.81193);

        path18.lineTo(49.550915, 113.25133);
        path18.lineTo(53.05497, 112.37142);

        path18.lineTo(54.729603, 111.950905);
        path18.lineTo(74.81708, 106.906845);

        path18.lineTo(75.390434, 94.56255);
        path18.lineTo(75.470566, 92.83777);
        path18.lineTo(75.69963, 87.90572);
        path18.lineTo(72.218445, 88.77989);
        path18.closePath();
        g.setPaint(col18);
        g.fill(path18);
        g.setTransform(origAlpha_25);
        // Returns to the matrix saved before the white layer, which is the one the light teal
        // layer then starts from.
        g.setTransform(origAlpha_15);

        // light teal shapes
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        // Light teal layer: nine polygons in the same three by three arrangement, drawn after the
        // white so they cover it where they overlap. path25 begins at (46.90, 52.48), which is
        // path19's start moved by (-1.34, +36.90).
        AffineTransform origAlpha_26 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col19 = new Color(146, 210, 197, 255);
        GeneralPath path19 = new GeneralPath();
        path19.moveTo(48.24539, 15.581362);
        path19.lineTo(47.362843, 34.582485);

        path19.lineTo(50.84403, 33.708313);
        path19.lineTo(52.51866, 33.28786);

        path19.lineTo(56.022717, 32.407955);
        path19.lineTo(57.69735, 31.98744);

        path19.lineTo(72.629005, 28.238005);
        path19.lineTo(72.91603, 22.057825);
        path19.lineTo(72.99616, 20.333107);
        path19.lineTo(73.22523, 15.400996);
        path19.lineTo(73.30536, 13.676215);
        path19.lineTo(73.51156, 9.236817);
        path19.closePath();
        g.setPaint(col19);
        g.fill(path19);
        g.setTransform(origAlpha_26);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_27 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col20 = new Color(146, 210, 197, 255);
        GeneralPath path20 = new GeneralPath();
        path20.moveTo(10.554925, 24.801107);
        path20.lineTo(9.672375, 43.80223);

        path20.lineTo(13.153562, 42.92806);
        path20.lineTo(14.828195, 42.507607);

        path20.lineTo(18.332249, 41.6277);
        path20.lineTo(20.006884, 41.207184);

        path20.lineTo(34.870438, 37.474884);
        path20.lineTo(35.15746, 31.294706);
        path20.lineTo(35.237595, 29.569988);
        path20.lineTo(35.466656, 24.637877);
        path20.lineTo(35.54679, 22.913095);
        path20.lineTo(35.752987, 18.473698);
        path20.closePath();
        g.setPaint(col20);
        g.fill(path20);
        g.setTransform(origAlpha_27);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_28 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col21 = new Color(146, 210, 197, 255);
        GeneralPath path21 = new GeneralPath();
        path21.moveTo(9.214185, 61.700813);
        path21.lineTo(8.3316345, 80.701935);

        path21.lineTo(11.812884, 79.82777);
        path21.lineTo(13.487454, 79.40725);

        path21.lineTo(16.991573, 78.52734);
        path21.lineTo(18.666143, 78.106895);

        path21.lineTo(33.529697, 74.37453);
        path21.lineTo(33.81672, 68.19435);
        path21.lineTo(33.896854, 66.469635);
        path21.lineTo(34.125916, 61.537582);
        path21.lineTo(34.20605, 59.8128);
        path21.lineTo(34.412247, 55.373405);
        path21.closePath();
        g.setPaint(col21);
        g.fill(path21);
        g.setTransform(origAlpha_28);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_29 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col22 = new Color(146, 210, 197, 255);
        GeneralPath path22 = new GeneralPath();
        path22.moveTo(86.00396, 6.344481);
        path22.lineTo(85.121414, 25.345606);

        path22.lineTo(88.6026, 24.471434);
        path22.lineTo(90.27723, 24.05098);

        path22.lineTo(93.78129, 23.171076);
        path22.lineTo(95.45592, 22.750559);

        path22.lineTo(110.38751, 19.001123);
        path22.lineTo(110.67454, 12.820944);
        path22.lineTo(110.75467, 11.096227);
        path22.lineTo(110.983734, 6.1641154);
        path22.lineTo(111.063866, 4.439398);
        // This vertex lies exactly on y = 0, so the shape touches the top edge of the design
        // square; after the scale in paintIcon it maps onto the top row of the icon.
        path22.lineTo(111.27006, 0.0);
        path22.closePath();
        g.setPaint(col22);
        g.fill(path22);
        g.setTransform(origAlpha_29);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_30 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col23 = new Color(146, 210, 197, 255);
        GeneralPath path23 = new GeneralPath();
        path23.moveTo(84.66322, 43.244125);
        path23.lineTo(83.78067, 62.24531);

        path23.lineTo(87.261856, 61.37114);
        path23.lineTo(88.93649, 60.950687);

        path23.lineTo(92.440544, 60.07078);
        path23.lineTo(94.11518, 59.650265);

        path23.lineTo(109.04684, 55.90083);
        path23.lineTo(109.333855, 49.72059);
        path23.lineTo(109.413994, 47.995934);
        path23.lineTo(109.64305, 43.06376);
        path23.lineTo(109.72319, 41.339043);
        path23.lineTo(109.92938, 36.899643);
        path23.closePath();
        g.setPaint(col23);
        g.fill(path23);
        g.setTransform(origAlpha_30);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_31 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col24 = new Color(146, 210, 197, 255);
        GeneralPath path24 = new GeneralPath();
        path24.moveTo(7.8735075, 98.60046);
        path24.lineTo(6.9909577, 117.60165);

        path24.lineTo(10.472144, 116.72747);
        path24.lineTo(12.146778, 116.30702);

        path24.lineTo(15.650832, 115.42712);
        path24.lineTo(17.325466, 115.0066);

        path24.lineTo(32.18902, 111.27424);
        path24.lineTo(32.476044, 105.094055);
        path24.lineTo(32.556175, 103.36934);
        path24.lineTo(32.78524, 98.437164);
        path24.lineTo(32.865376, 96.71251);
        path24.lineTo(33.071568, 92.27311);
        path24.closePath();
        g.setPaint(col24);
        g.fill(path24);
        g.setTransform(origAlpha_31);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_32 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col25 = new Color(146, 210, 197, 255);
        GeneralPath path25 = new GeneralPath();
        path25.moveTo(46.904716, 52.481007);
        path25.lineTo(46.022102, 71.48219);

        path25.lineTo(49.503353, 70.608025);
        path25.lineTo(51.17792, 70.18751);

        path25.lineTo(54.68204, 69.3076);
        path25.lineTo(56.35661, 68.887146);

        path25.lineTo(71.28827, 65.13765);
        path25.lineTo(71.57529, 58.95747);
        path25.lineTo(71.655426, 57.23275);
        path25.lineTo(71.88448, 52.30064);
        path25.lineTo(71.96462, 50.575924);
        path25.lineTo(72.170815, 46.136524);
        path25.closePath();
        g.setPaint(col25);
        g.fill(path25);
        g.setTransform(origAlpha_32);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_33 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col26 = new Color(146, 210, 197, 255);
        GeneralPath path26 = new GeneralPath();
        path26.moveTo(83.32254, 80.14383);
        path26.lineTo(82.439995, 99.14496);

        path26.lineTo(85.92118, 98.27078);
        path26.lineTo(87.59582, 97.850334);

        path26.lineTo(91.09987, 96.97043);
        path26.lineTo(92.774506, 96.54991);

        path26.lineTo(107.70609, 92.800476);
        path26.lineTo(107.99312, 86.62029);
        path26.lineTo(108.07325, 84.89558);
        path26.lineTo(108.302315, 79.96346);
        path26.lineTo(108.38245, 78.23875);
        path26.lineTo(108.588646, 73.79935);
        path26.closePath();
        g.setPaint(col26);
        g.fill(path26);
        g.setTransform(origAlpha_33);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_34 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color col27 = new Color(146, 210, 197, 255);
        GeneralPath path27 = new GeneralPath();
        path27.moveTo(45.563976, 89.380714);
        path27.lineTo(44.681423, 108.381836);

        path27.lineTo(48.162613, 107.50767);
        path27.lineTo(49.837246, 107.08721);

        path27.lineTo(53.3413, 106.207306);
        path27.lineTo(55.015934, 105.78679);

        path27.lineTo(69.947586, 102.03735);
        path27.lineTo(70.23461, 95.85718);
        path27.lineTo(70.31474, 94.132454);
        path27.lineTo(70.54381, 89.20035);
        path27.lineTo(70.62395, 87.47563);
        path27.lineTo(70.83014, 83.03623);
        path27.closePath();
        g.setPaint(col27);
        g.fill(path27);
        g.setTransform(origAlpha_34);
        // Drops back to origAlpha_5, the matrix from before the three coloured layers.
        g.setTransform(origAlpha_5);

        // plus sign
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        // The plus shape is the last fill, so it covers every earlier layer where they overlap; it
        // sits four saved matrices deep, each restored in reverse order once it is drawn.
        AffineTransform origAlpha_35 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_36 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_37 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform origAlpha_38 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // One twelve-vertex outline: a vertical bar from x 23.50 to 35.47 spanning y 63.82 to
        // 122.69, crossed by a horizontal bar from x 0 to 58.87 spanning y 87.32 to 99.29. Both
        // bars are 11.97 units thick and 58.87 long, so moving the plus means shifting all twelve
        // points by the same amount.
        Color col28 = new Color(221, 99, 70, 255);
        GeneralPath path28 = new GeneralPath();
        path28.moveTo(35.474113, 87.3237);
        path28.lineTo(58.867256, 87.3237);

        path28.lineTo(58.867256, 99.294846);
        path28.lineTo(35.474113, 99.294846);

        path28.lineTo(35.474113, 122.687996);
        path28.lineTo(23.502972, 122.687996);

        path28.lineTo(23.502972, 99.294846);
        // x = 0 is the left edge of the design square, so the horizontal bar reaches the icon's
        // left border.
        path28.lineTo(0.0, 99.294846);

        path28.lineTo(0.0, 87.3237);
        path28.lineTo(23.502972, 87.3237);

        path28.lineTo(23.502972, 63.820732);
        path28.lineTo(35.474113, 63.820732);
        path28.closePath();
        g.setPaint(col28);
        g.fill(path28);
        // The saves from this block back to the first are undone innermost first, ending with
        // origAlpha_0, so g leaves paint with the transform it came in with; the composite is left
        // at SRC_OVER with origAlpha.
        g.setTransform(origAlpha_38);
        g.setTransform(origAlpha_37);
        g.setTransform(origAlpha_36);
        g.setTransform(origAlpha_35);
        g.setTransform(origAlpha_4);
        g.setTransform(origAlpha_1);
        g.setTransform(origAlpha_0);
    }

    /**
     * With getOrigY, gives the design-space offset of the drawing's top-left corner; paintIcon
     * translates by its negation, which with 0 changes nothing.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * The design size that every coordinate in paint is written against; it is both the starting
     * value of width and the divisor in paintIcon's scale factor.
     */
    public static int getOrigWidth() {
        return 128;
    }

    /**
     * Design height, the divisor paintIcon uses for the vertical ratio and the starting value of
     * height.
     */
    public static int getOrigHeight() {
        return 128;
    }

    @Override
    public int getIconHeight() {
        // Reports the stored height, not the height actually painted, which can be smaller when
        // the width ratio is the limiting one.
        return height;
    }

    @Override
    public int getIconWidth() {
        // Reports the stored width. After setDimension(new Dimension(64, 32)) this returns 64,
        // although the picture is painted only 32 wide because the height ratio wins.
        return width;
    }

    @Override
    public void setDimension(Dimension dim) {
        // Stores both values as given, with no check; a null dim throws NullPointerException, and
        // a zero size makes paintIcon scale by 0 so nothing visible is drawn.
        this.width = dim.width;
        this.height = dim.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy from create, so the antialias hint, translation, scale and the composite
        // that paint leaves behind are dropped at dispose and never reach the caller's Graphics;
        // the cast throws ClassCastException if g is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Moves the origin to the icon's slot first, so the scale below is applied around (x, y)
        // rather than around the component's origin.
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the picture square and within both bounds. Example: width
        // 64 and height 32 give ratios 0.5 and 0.25, so coef is 0.25 and the 128-unit picture
        // becomes 32 by 32 at the top-left of the 64 by 32 slot.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        // Coordinates inside paint are now design units that land on device pixels multiplied by
        // coef.
        paint(g2d);
        // Releases the copy; because paint ran on it, the caller's own Graphics keeps its original
        // transform, composite and hints.
        g2d.dispose();
    }
}
