/*
 * Paints a fixed vector picture drawn in a 192 by 192 coordinate space and offers it as a Flamingo
 * ResizableIcon. paintIcon works on a copy of the caller's graphics, turns on antialiasing, moves
 * to the requested position and scales uniformly before calling the static paint method. paint
 * fills a dark disc and then several flat-colored shapes on top of it, in a fixed order so that
 * later fills cover earlier ones. The only per-instance state is the width and height pair, which
 * starts at 192 and is replaced by setDimension. paint puts back the transform it found before it
 * returns.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance only carries a target size; all drawing is done by the static paint method, so
 * instances of different sizes share the same geometry.
 */
public class sg_icon implements ResizableIcon {
    /**
     * The field initializers call the static size getters, so a new icon reports 192 by 192 until
     * setDimension is called.
     */
    int width  = getOrigWidth();
    int height = getOrigHeight();
    /**
     * Draws in the 192 by 192 space with its origin at 0,0, so the caller must already have set
     * any translation and scale on g, as paintIcon does. It can also be called directly with any
     * Graphics2D to draw at native size.
     */
    public static void paint(Graphics2D g) {

        Object unusedState0 = null;
        Object unusedState1 = null;
        Object unusedState2 = null;

        // Opacity multiplier applied to every layer; 1.0 means fully opaque when the caller's
        // composite gives no alpha.
        float f = 1.0f;

        Composite origComposite = g.getComposite();
        // Only a SRC_OVER composite passes its alpha on. For example, a caller composite of
        // SRC_OVER at 0.5 makes every layer below draw at 0.5, while any other rule leaves f at
        // 1.0.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite alpha = (AlphaComposite)origComposite;
            if (alpha.getRule() == AlphaComposite.SRC_OVER) {
                f = alpha.getAlpha() ;
            }
        }

        // Saved so the caller's transform can be put back as the last step of paint.
        AffineTransform origTransform = g.getTransform();

        // Every layer resets the composite to SRC_OVER at alpha f, so g ends up with this
        // composite rather than the one it came in with.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));
        AffineTransform origTransform1 = g.getTransform();
        // Each group saves the transform, applies its own offset and later restores it; every
        // offset in this method is zero, so the shapes sit at their listed coordinates.
        g.transform(new AffineTransform(1,0,0,1,-0.0f,-0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));
        AffineTransform origTransform2 = g.getTransform();
        g.transform(new AffineTransform(1,0,0,1,-0,0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));
        AffineTransform origTransform3 = g.getTransform();
        g.transform(new AffineTransform(1,0,0,1,-0,0));
        // Dark gray disc inscribed in the full 192 by 192 box, centered at 96,96 with radius 96;
        // it is drawn first so every later shape sits on top of it.
        Paint fillPaint3 = new Color(48, 48, 47, 255);
        Ellipse2D.Double path3 = new Ellipse2D.Double(0.0, 0.0, 192.0, 192.0);
        g.setPaint(fillPaint3);
        g.fill(path3);
        // Restores happen innermost first, so each group is back to its parent's transform before
        // the next sibling group starts.
        g.setTransform(origTransform3); // return to state before new layer was drawn.
        g.setTransform(origTransform2); // return to state before new layer was drawn.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));
        AffineTransform origTransform4 = g.getTransform();
        g.transform(new AffineTransform(1,0,0,1,-0,0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));
        AffineTransform origTransform5 = g.getTransform();
        g.transform(new AffineTransform(1,0,0,1,0,0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));
        AffineTransform origTransform6 = g.getTransform();
        g.transform(new AffineTransform(1,0,0,1,-0,0));
        // Gray outline spanning about x 37 to 145 and y 100 to 131, made of two rounded boxes
        // joined by a short bar near y 112 to 118.
        Paint fillPaint6 = new Color(135, 135, 136, 255);
        // The first subpath is the outer outline; the two later subpaths lie inside it and run the
        // opposite way, so under GeneralPath's default nonzero winding rule they cut two holes,
        // roughly x 43 to 81 and x 101 to 139 at y 106 to 124.
        Path2D path6 = new GeneralPath();
        ((GeneralPath) path6).moveTo(143.38873,102.125946);
        ((GeneralPath) path6).curveTo(142.49023,101.219376,141.2944,100.71742,140.02228,100.712135);
        ((GeneralPath) path6).lineTo(99.402824,100.53295);
        ((GeneralPath) path6).curveTo(99.39537,100.53262,99.388245,100.53262,99.3808,100.53262);
        ((GeneralPath) path6).curveTo(96.76001,100.53262,94.62163,102.65922,94.609856,105.283424);
        ((GeneralPath) path6).lineTo(94.57726,111.69243);
        ((GeneralPath) path6).lineTo(87.10892,111.659485);
        ((GeneralPath) path6).lineTo(87.1415,105.25088);
        ((GeneralPath) path6).curveTo(87.1474,103.97814,86.65598,102.77797,85.75747,101.87171);
        ((GeneralPath) path6).curveTo(84.85898,100.96513,83.66313,100.46317,82.39102,100.45791);
        ((GeneralPath) path6).lineTo(41.77154,100.2787);
        ((GeneralPath) path6).curveTo(41.764107,100.2784,41.756977,100.2784,41.749527,100.2784);
        ((GeneralPath) path6).curveTo(40.485172,100.2784,39.293365,100.76981,38.39238,101.662735);
        ((GeneralPath) path6).curveTo(37.48611,102.56125,36.984158,103.75709,36.978878,105.0292);
        ((GeneralPath) path6).lineTo(36.912838,119.95037);
        ((GeneralPath) path6).curveTo(36.901066,122.65209,37.94715,125.2019,39.85826,127.13006);
        ((GeneralPath) path6).curveTo(41.769676,129.05823,44.310184,130.12663,47.011593,130.13841);
        ((GeneralPath) path6).lineTo(76.88773,130.27019);
        ((GeneralPath) path6).curveTo(76.90293,130.2705,76.91812,130.2705,76.93362,130.2705);
        ((GeneralPath) path6).curveTo(79.6183,130.2705,82.150116,129.22534,84.067116,127.32508);
        ((GeneralPath) path6).curveTo(85.995285,125.41396,87.063995,122.87347,87.07578,120.171745);
        ((GeneralPath) path6).lineTo(87.08798,117.60567);
        ((GeneralPath) path6).lineTo(94.556305,117.63861);
        ((GeneralPath) path6).lineTo(94.54412,120.2046);
        ((GeneralPath) path6).curveTo(94.53202,122.90601,95.57812,125.45613,97.48954,127.384285);
        ((GeneralPath) path6).curveTo(99.400955,129.31245,101.94145,130.38086,104.64287,130.39265);
        ((GeneralPath) path6).lineTo(134.519,130.52441);
        ((GeneralPath) path6).curveTo(134.5342,130.52472,134.54941,130.52472,134.5646,130.52472);
        ((GeneralPath) path6).curveTo(140.1367,130.52441,144.68256,126.003975,144.70705,120.42598);
        ((GeneralPath) path6).lineTo(144.77278,105.505104);
        ((GeneralPath) path6).curveTo(144.77867,104.23238,144.28723,103.032196,143.38873,102.125946);
        ((GeneralPath) path6).closePath();
        ((GeneralPath) path6).moveTo(81.0169,120.145065);
        ((GeneralPath) path6).curveTo(81.01194,121.22806,80.58037,122.24966,79.801834,123.02166);
        ((GeneralPath) path6).curveTo(79.02735,123.78933,78.00918,124.211296,76.93269,124.211296);
        ((GeneralPath) path6).curveTo(76.9268,124.211296,76.9206,124.211296,76.914406,124.211296);
        ((GeneralPath) path6).lineTo(47.038254,124.079544);
        ((GeneralPath) path6).curveTo(44.7861,124.06961,42.96212,122.22919,42.971725,119.97703);
        ((GeneralPath) path6).lineTo(43.032177,106.343475);
        ((GeneralPath) path6).lineTo(81.07675,106.51121);
        ((GeneralPath) path6).lineTo(81.0169,120.145065);
        ((GeneralPath) path6).closePath();
        ((GeneralPath) path6).moveTo(138.64816,120.399315);
        ((GeneralPath) path6).curveTo(138.63794,122.64526,136.80806,124.46554,134.56427,124.46554);
        ((GeneralPath) path6).curveTo(134.55809,124.46554,134.5519,124.46554,134.54567,124.46554);
        ((GeneralPath) path6).lineTo(104.66954,124.33377);
        ((GeneralPath) path6).curveTo(103.58622,124.32881,102.56466,123.89754,101.79263,123.1187);
        ((GeneralPath) path6).curveTo(101.020935,122.33988,100.59834,121.31457,100.603,120.23128);
        ((GeneralPath) path6).lineTo(100.663155,106.5977);
        ((GeneralPath) path6).lineTo(138.70801,106.76544);
        ((GeneralPath) path6).lineTo(138.64816,120.399315);
        ((GeneralPath) path6).closePath();
        // The paint must be set before fill, since fill uses whatever paint g currently holds.
        g.setPaint(fillPaint6);
        g.fill(path6);
        g.setTransform(origTransform6); // return to state before new layer was drawn.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));
        AffineTransform origTransform7 = g.getTransform();
        g.transform(new AffineTransform(1,0,0,1,0,0));
        // Teal shape spanning about x 36 to 102 and y 56 to 89; its straight lower edge at y 88.8
        // matches the lower edge of the second teal shape later on.
        Paint fillPaint7 = new Color(43, 194, 163, 255);
        Path2D path7 = new GeneralPath();
        ((GeneralPath) path7).moveTo(77.30735,56.208447);
        ((GeneralPath) path7).curveTo(73.03733,56.208447,69.31358,57.75389,65.92294,60.933266);
        ((GeneralPath) path7).curveTo(65.02277,61.77739,62.95482,64.20332,60.336838,67.274864);
        ((GeneralPath) path7).curveTo(56.59922,71.65996,51.947285,77.1176,47.570213,81.679344);
        ((GeneralPath) path7).curveTo(44.66696,84.70507,40.072636,87.28403,36.48458,88.797516);
        ((GeneralPath) path7).lineTo(62.68563,88.797516);
        ((GeneralPath) path7).curveTo(66.97989,88.797516,71.01694,87.12502,74.05337,84.08859);
        ((GeneralPath) path7).lineTo(90.00538,68.13657);
        ((GeneralPath) path7).lineTo(90.51441,67.62754);
        ((GeneralPath) path7).lineTo(91.02354,67.11842);
        ((GeneralPath) path7).lineTo(101.9335,56.208447);
        ((GeneralPath) path7).lineTo(77.30735,56.208447);
        ((GeneralPath) path7).closePath();
        g.setPaint(fillPaint7);
        g.fill(path7);
        g.setTransform(origTransform7); // return to state before new layer was drawn.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));
        // Opens the group that holds the four shapes from here up to the restore of
        // origTransform8.
        AffineTransform origTransform8 = g.getTransform();
        g.transform(new AffineTransform(1,0,0,1,0,0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));
        AffineTransform origTransform10 = g.getTransform();
        g.transform(new AffineTransform(1,0,0,1,0,0));
        // Green parallelogram between y 68.1 and 72.0, with its top edge shifted about 3.9 units
        // right of its bottom edge.
        Paint fillPaint10 = new Color(46, 143, 68, 255);
        Path2D path10 = new GeneralPath();
        ((GeneralPath) path10).moveTo(132.38176,72.03499);
        ((GeneralPath) path10).lineTo(163.66704,72.03499);
        ((GeneralPath) path10).lineTo(167.58519,68.1169);
        ((GeneralPath) path10).lineTo(136.29982,68.1169);
        ((GeneralPath) path10).closePath();
        g.setPaint(fillPaint10);
        g.fill(path10);
        g.setTransform(origTransform10); // return to state before new layer was drawn.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));
        AffineTransform origTransform11 = g.getTransform();
        g.transform(new AffineTransform(1,0,0,1,-0,0));
        // Same teal as the first teal shape, covering about x 116 to 162 and y 74 to 89, on the
        // right side of the picture.
        Paint fillPaint11 = new Color(43, 194, 163, 255);
        Path2D path11 = new GeneralPath();
        ((GeneralPath) path11).moveTo(130.15947,74.25732);
        ((GeneralPath) path11).lineTo(129.65039,74.766365);
        ((GeneralPath) path11).lineTo(115.923225,88.493614);
        ((GeneralPath) path11).lineTo(115.619484,88.797386);
        ((GeneralPath) path11).lineTo(119.055145,88.797386);
        ((GeneralPath) path11).lineTo(140.24565,88.797386);
        ((GeneralPath) path11).curveTo(141.30925,88.797386,142.35687,88.694115,143.3776,88.493614);
        ((GeneralPath) path11).curveTo(143.65694,88.43876,143.9341,88.37643,144.20914,88.30699);
        ((GeneralPath) path11).curveTo(144.47636,88.23954,144.7411,88.16446,145.00381,88.08342);
        ((GeneralPath) path11).curveTo(147.4726,87.32207,149.73488,85.96714,151.61339,84.08845);
        ((GeneralPath) path11).lineTo(161.61609,74.0859);
        ((GeneralPath) path11).lineTo(130.33087,74.0859);
        ((GeneralPath) path11).lineTo(130.15947,74.25732);
        ((GeneralPath) path11).closePath();
        g.setPaint(fillPaint11);
        g.fill(path11);
        g.setTransform(origTransform11); // return to state before new layer was drawn.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));
        AffineTransform origTransform12 = g.getTransform();
        g.transform(new AffineTransform(1,0,0,1,-0,0));
        // Light green strip between y 56.2 and 60.1 with a curved left end and a slanted right
        // end.
        Paint fillPaint12 = new Color(132, 206, 145, 255);
        Path2D path12 = new GeneralPath();
        ((GeneralPath) path12).moveTo(179.49385,56.208447);
        ((GeneralPath) path12).lineTo(154.8677,56.208447);
        ((GeneralPath) path12).curveTo(150.97923,56.208447,147.30415,57.583607,144.38939,60.097115);
        ((GeneralPath) path12).lineTo(175.60512,60.097115);
        ((GeneralPath) path12).lineTo(179.49385,56.208447);
        ((GeneralPath) path12).closePath();
        g.setPaint(fillPaint12);
        g.fill(path12);
        g.setTransform(origTransform12); // return to state before new layer was drawn.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));
        AffineTransform origTransform13 = g.getTransform();
        g.transform(new AffineTransform(1,0,0,1,0,0));
        // Mid green parallelogram between y 62.1 and 66.1, with the same slant as the other green
        // bands.
        Paint fillPaint13 = new Color(83, 173, 100, 255);
        Path2D path13 = new GeneralPath();
        ((GeneralPath) path13).moveTo(142.26868,62.148026);
        ((GeneralPath) path13).lineTo(138.35074,66.06599);
        ((GeneralPath) path13).lineTo(169.63614,66.06599);
        ((GeneralPath) path13).lineTo(173.55415,62.148026);
        ((GeneralPath) path13).closePath();
        g.setPaint(fillPaint13);
        g.fill(path13);
        g.setTransform(origTransform13); // return to state before new layer was drawn.
        // Closes the group opened at origTransform8, back to the transform of the enclosing layer.
        g.setTransform(origTransform8); // return to state before new layer was drawn.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));
        AffineTransform origTransform14 = g.getTransform();
        g.transform(new AffineTransform(1,0,0,1,0,0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * f));
        AffineTransform origTransform15 = g.getTransform();
        g.transform(new AffineTransform(1,0,0,1,0,0));
        // Darker teal shape spanning about x 92 to 128 and y 56 to 88, placed between the two
        // lighter teal shapes.
        Paint fillPaint15 = new Color(32, 146, 142, 255);
        Path2D path15 = new GeneralPath();
        ((GeneralPath) path15).moveTo(115.80116,60.91703);
        ((GeneralPath) path15).curveTo(112.91629,58.032158,109.12454,56.39734,105.07104,56.23948);
        ((GeneralPath) path15).lineTo(92.47269,68.873795);
        ((GeneralPath) path15).lineTo(107.687454,84.08842);
        ((GeneralPath) path15).curveTo(109.354004,85.755165,111.323586,87.00723,113.470505,87.80077);
        ((GeneralPath) path15).lineTo(128.05672,73.17263);
        ((GeneralPath) path15).lineTo(115.80116,60.91703);
        ((GeneralPath) path15).closePath();
        g.setPaint(fillPaint15);
        g.fill(path15);
        g.setTransform(origTransform15); // return to state before new layer was drawn.
        g.setTransform(origTransform14); // return to state before new layer was drawn.
        // The remaining outer groups unwind in reverse order of opening, ending with the transform
        // g had on entry.
        g.setTransform(origTransform5); // return to state before new layer was drawn.
        g.setTransform(origTransform4); // return to state before new layer was drawn.
        g.setTransform(origTransform1); // return to state before new layer was drawn.
        g.setTransform(origTransform); // return to state before new layer was drawn.
    }
    
    /**
     * Origin of the drawing space; paintIcon translates by its negation, which with 0 changes
     * nothing.
     */
    public static int getOrigX() {
        return 0;
    }
    
    public static int getOrigY() {
        return 0;
    }
    
    /**
     * Native size of the drawing, matching the bounds of the background disc; paintIcon divides
     * the target size by it to get the scale.
     */
    public static int getOrigWidth() {
        return 192;
    }
    
    public static int getOrigHeight() {
        return 192;
    }
    
	@Override
	public int getIconHeight() {
		// Reports the size last given to setDimension, not the painted area; for a 64 by 32 size
		// the drawing covers only 32 by 32.
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	/**
	 * The values are stored without checks; a zero width or height makes the scale in paintIcon 0,
	 * so nothing is drawn.
	 */
	@Override
    public void setDimension(Dimension dimension) {
		width = dimension.width;
		height = dimension.height;
    }

	@Override
    public void paintIcon(Component component, Graphics graphics, int x, int y) {
		// Works on a copy so the hint, translations, scale and composite set during painting never
		// reach the caller's graphics; the copy is disposed once painting ends.
		Graphics2D g = (Graphics2D)graphics.create();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Translating before scaling keeps x and y in unscaled device units, so the icon's
		// top-left corner lands exactly at x,y.
		g.translate(x, y);
		double xscale = width / (double) getOrigWidth();
		double yscale = height / (double) getOrigHeight();
		// The smaller factor keeps the aspect ratio and fits the whole disc; for 48 by 48 both
		// factors are 48/192 = 0.25, and for 64 by 32 the scale is 32/192, about 0.167.
		double finalscale = Math.min(xscale, yscale);
		g.scale(finalscale, finalscale);
		g.translate(-getOrigX(), -getOrigY());
		// By this point g maps the 192 by 192 space into the target area, so paint needs no size
		// of its own.
		paint(g);
		g.dispose();
    }
}
