/*
 * Paints a fixed 120 by 120 unit picture of vertical bars with gradient fills inside a square
 * frame, and offers it as a Flamingo ResizableIcon. The static paint method holds all drawing in
 * these unit coordinates. paintIcon scales a copy of the caller's Graphics so the picture fits the
 * size last passed to setDimension. The only mutable state is the icon's width and height fields.
 * They start at 120 and are read on every paint, so a new size shows only on paints after
 * setDimension.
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
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance holds only a target size; the drawing itself is static, so instances differ only
 * in the scale they paint at.
 */
public class spectral_plot implements ResizableIcon {

    /**
     * Fills 25 rectangles and then the frame, in that order, at fixed unit coordinates on a
     * Graphics2D that the caller has already scaled. Later fills paint over earlier ones with
     * opaque colours, so the fill order decides which shape wins where two overlap. The frame,
     * filled last, covers any part of an edge bar that reaches into its 4-unit border band. The
     * method puts back the transform it found, but leaves the composite as source-over at the
     * inherited alpha.
     */
    public static void paint(Graphics2D g) {
        // shape and fillPaint are reused by every block below; each block overwrites both before
        // it fills.
        Shape shape = null;
        Paint fillPaint = null;
        // Stays 1.0 unless the incoming composite is a source-over AlphaComposite. Any other
        // composite class or rule is replaced below by an opaque source-over composite.
        float origAlpha = 1.0f;

        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite)origComposite;
            // Only the source-over rule passes its alpha on, because every fill below uses
            // source-over. Multiplying by that alpha keeps an outer fade, such as 0.5, applied to
            // each shape.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // The caller's transform, set back as the last step so that none of the saved transforms
        // below can outlast this call.
        AffineTransform trans = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        // Equal to trans at this point. It is the base that the final restore returns to once
        // every shape block is done.
        AffineTransform defaultTransform = g.getTransform();
        // An identity matrix (the negative-zero offsets are still zero), so this leaves the
        // coordinate system unchanged.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

// Every shape block repeats one pattern: reset the composite, save the transform, apply an
// identity transform, fill, then restore the saved transform. The restore makes each block start
// from the same transform as the one before it.
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_0 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// The gradient runs straight down the bar's centre x, from the bar's top edge to its bottom edge,
// so the colour stops map onto the bar itself. Here 18.9523 + 6.19048 / 2 = 22.0475. Over a height
// of 24.76, the red stop at 0.520833 sits about 12.9 units below the top, with cream bands on
// either side and teal at both ends. NO_CYCLE holds the end colours beyond the endpoints, and SRGB
// blends in plain sRGB.
fillPaint = new LinearGradientPaint(new Point2D.Double(22.047500610351562, 67.71440124511719), new Point2D.Double(22.047500610351562, 92.47630310058594), new float[] {0.0f,0.208333f,0.520833f,0.807292f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255),new Color(254, 233, 175, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
// The rectangle's top is 67.7144 and its height is 24.7619, so its bottom is 92.4763, the same y
// as the gradient's end point. Changing the rectangle without changing the gradient would shift
// the colour bands off the bar.
shape = new Rectangle2D.Double(18.952299118041992, 67.71440124511719, 6.1904802322387695, 24.761899948120117);
g.setPaint(fillPaint);
g.fill(shape);

// Returns to the transform saved for this block, so the next block starts from the same state.
g.setTransform(defaultTransform_0);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_1 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// The x position advances by exactly one bar width: 18.9523 + 6.1905 = 25.1428, so neighbouring
// bars touch with no gap. This bar starts higher, at 65.24, and keeps the same height.
fillPaint = new LinearGradientPaint(new Point2D.Double(28.238100051879883, 65.23799896240234), new Point2D.Double(28.238100051879883, 89.9999008178711), new float[] {0.0f,0.208333f,0.520833f,0.807292f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255),new Color(254, 233, 175, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
shape = new Rectangle2D.Double(25.142799377441406, 65.23799896240234, 6.1904802322387695, 24.761899948120117);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_1);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_2 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Same height and top as the first bar, one more bar width to the right, at 31.33.
fillPaint = new LinearGradientPaint(new Point2D.Double(34.42850112915039, 67.71440124511719), new Point2D.Double(34.42850112915039, 92.47630310058594), new float[] {0.0f,0.208333f,0.520833f,0.807292f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255),new Color(254, 233, 175, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
shape = new Rectangle2D.Double(31.33329963684082, 67.71440124511719, 6.1904802322387695, 24.761899948120117);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_2);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_3 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// This bar is taller, at 27.24, so its bottom and its gradient end point both move down to 94.95.
// This stretches the colour bands to match.
fillPaint = new LinearGradientPaint(new Point2D.Double(40.618900299072266, 67.71440124511719), new Point2D.Double(40.618900299072266, 94.95240020751953), new float[] {0.0f,0.208333f,0.520833f,0.807292f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255),new Color(254, 233, 175, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
shape = new Rectangle2D.Double(37.52370071411133, 67.71440124511719, 6.1904802322387695, 27.238100051879883);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_3);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_4 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

fillPaint = new LinearGradientPaint(new Point2D.Double(46.80950164794922, 67.71440124511719), new Point2D.Double(46.80950164794922, 93.71440124511719), new float[] {0.0f,0.208333f,0.520833f,0.807292f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255),new Color(254, 233, 175, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
// A height of 26.0 puts the bottom at 93.71, which the gradient end point above matches.
shape = new Rectangle2D.Double(43.71419906616211, 67.71440124511719, 6.1904802322387695, 26.0);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_4);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_5 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

fillPaint = new LinearGradientPaint(new Point2D.Double(52.999900817871094, 67.71440124511719), new Point2D.Double(52.999900817871094, 92.47630310058594), new float[] {0.0f,0.208333f,0.520833f,0.807292f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255),new Color(254, 233, 175, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
// Bars at 49.90 and 56.10 share the common top and height, continuing the run of equal bars.
shape = new Rectangle2D.Double(49.904701232910156, 67.71440124511719, 6.1904802322387695, 24.761899948120117);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_5);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_6 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

fillPaint = new LinearGradientPaint(new Point2D.Double(59.19029998779297, 67.71440124511719), new Point2D.Double(59.19029998779297, 92.47630310058594), new float[] {0.0f,0.208333f,0.520833f,0.807292f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255),new Color(254, 233, 175, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
shape = new Rectangle2D.Double(56.09510040283203, 67.71440124511719, 6.1904802322387695, 24.761899948120117);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_6);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_7 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// The x position jumps to 74.67. The bars at 62.29 and 68.48 are filled later, and they don't
// overlap this one, so the order makes no difference here.
fillPaint = new LinearGradientPaint(new Point2D.Double(77.76190185546875, 67.71440124511719), new Point2D.Double(77.76190185546875, 92.47630310058594), new float[] {0.0f,0.208333f,0.520833f,0.807292f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255),new Color(254, 233, 175, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
shape = new Rectangle2D.Double(74.6666030883789, 67.71440124511719, 6.1904802322387695, 24.761899948120117);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_7);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_8 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

fillPaint = new LinearGradientPaint(new Point2D.Double(83.95230102539062, 67.71440124511719), new Point2D.Double(83.95230102539062, 92.47630310058594), new float[] {0.0f,0.208333f,0.520833f,0.807292f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255),new Color(254, 233, 175, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
shape = new Rectangle2D.Double(80.85710144042969, 67.71440124511719, 6.1904802322387695, 24.761899948120117);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_8);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_9 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Whole-number coordinates and a width of 6.0 make this bar span x 87 to 93 and y 65 to 92. The
// upper bar at x 87, filled later, covers the top strip from 65 to 65.81.
fillPaint = new LinearGradientPaint(new Point2D.Double(90.0, 65.0), new Point2D.Double(90.0, 92.0), new float[] {0.0f,0.208333f,0.520833f,0.807292f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255),new Color(254, 233, 175, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
shape = new Rectangle2D.Double(87.0, 65.0, 6.0, 27.0);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_9);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_10 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// The tallest bar in this part of the row, running from 59.05 down to 90.0. Bars filled later at x
// 93 to 99 cover its left strip from 98.43 to 99.
fillPaint = new LinearGradientPaint(new Point2D.Double(101.52400207519531, 59.04759979248047), new Point2D.Double(101.52400207519531, 90.0), new float[] {0.0f,0.208333f,0.520833f,0.807292f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255),new Color(254, 233, 175, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
shape = new Rectangle2D.Double(98.42849731445312, 59.04759979248047, 6.1904802322387695, 30.95240020751953);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_10);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_11 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

fillPaint = new LinearGradientPaint(new Point2D.Double(107.71399688720703, 66.4760971069336), new Point2D.Double(107.71399688720703, 92.4760971069336), new float[] {0.0f,0.208333f,0.520833f,0.807292f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255),new Color(254, 233, 175, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
// Starts at 66.48 with a height of 26.0, so it ends at 92.48, level with most of the row.
shape = new Rectangle2D.Double(104.61900329589844, 66.4760971069336, 6.1904802322387695, 26.0);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_11);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_12 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

fillPaint = new LinearGradientPaint(new Point2D.Double(113.90499877929688, 68.95240020751953), new Point2D.Double(113.90499877929688, 92.4761962890625), new float[] {0.0f,0.208333f,0.520833f,0.807292f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255),new Color(254, 233, 175, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
// Shorter, at 23.52. It starts at x 110.81 and ends at 117.0, so the frame's right band, from 116,
// covers its last unit.
shape = new Rectangle2D.Double(110.80899810791016, 68.95240020751953, 6.1904802322387695, 23.523799896240234);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_12);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_13 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Shares x 62.29 with the next block. The two form one column with an empty gap between 44.19 and
// 60.29.
fillPaint = new LinearGradientPaint(new Point2D.Double(65.38089752197266, 60.28559875488281), new Point2D.Double(65.38089752197266, 92.4760971069336), new float[] {0.0f,0.208333f,0.520833f,0.807292f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255),new Color(254, 233, 175, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
shape = new Rectangle2D.Double(62.28559875488281, 60.28559875488281, 6.1904802322387695, 32.19049835205078);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_13);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_14 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Starts the upper group of six bars, which use a seven-stop gradient: teal at the ends, pale
// blue-grey bands, and cream at the middle stop. With stop 0.489583 over a height of 32.19, the
// cream peak falls about 15.76 units down, near y 27.76.
fillPaint = new LinearGradientPaint(new Point2D.Double(65.38089752197266, 12.0), new Point2D.Double(65.38089752197266, 44.19049835205078), new float[] {0.0f,0.197917f,0.359375f,0.489583f,0.645833f,0.859375f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(193, 215, 221, 255),new Color(193, 215, 221, 255),new Color(254, 233, 175, 255),new Color(193, 215, 221, 255),new Color(193, 215, 221, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
shape = new Rectangle2D.Double(62.28559875488281, 12.0, 6.1904802322387695, 32.19049835205078);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_14);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_15 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Each upper bar steps one bar width right and moves down. The tops are 12, 15.71, 19.43, 25.62,
// 33.62 and 42. The stop positions also differ a little from bar to bar, so the blue bands don't
// line up exactly.
fillPaint = new LinearGradientPaint(new Point2D.Double(71.57129669189453, 15.714400291442871), new Point2D.Double(71.57129669189453, 47.90480041503906), new float[] {0.0f,0.130208f,0.359375f,0.489583f,0.640625f,0.859375f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(193, 215, 221, 255),new Color(193, 215, 221, 255),new Color(254, 233, 175, 255),new Color(193, 215, 221, 255),new Color(193, 215, 221, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
shape = new Rectangle2D.Double(68.4760971069336, 15.714400291442871, 6.1904802322387695, 32.19049835205078);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_15);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_16 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Unlike its neighbours, this bar uses a slightly different blue-grey, (195, 217, 222), in its
// middle bands.
fillPaint = new LinearGradientPaint(new Point2D.Double(77.76190185546875, 19.428499221801758), new Point2D.Double(77.76190185546875, 51.618900299072266), new float[] {0.0f,0.182292f,0.40625f,0.536458f,0.65625f,0.864583f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(195, 217, 222, 255),new Color(195, 217, 222, 255),new Color(254, 233, 175, 255),new Color(195, 217, 222, 255),new Color(195, 217, 222, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
shape = new Rectangle2D.Double(74.6666030883789, 19.428499221801758, 6.1904802322387695, 32.19049835205078);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_16);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_17 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Same height of 32.19 as the other upper bars, now starting at 25.62.
fillPaint = new LinearGradientPaint(new Point2D.Double(83.95220184326172, 25.61910057067871), new Point2D.Double(83.95220184326172, 57.809600830078125), new float[] {0.0f,0.130208f,0.354167f,0.489583f,0.630208f,0.864583f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(193, 215, 221, 255),new Color(193, 215, 221, 255),new Color(254, 233, 175, 255),new Color(193, 215, 221, 255),new Color(193, 215, 221, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
shape = new Rectangle2D.Double(80.85690307617188, 25.61910057067871, 6.1904802322387695, 32.19049835205078);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_17);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_18 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Spans y 33.62 to 65.81 at x 87. Because it is filled after the lower bar at 87, which starts at
// 65, it paints over that bar's top 0.81 units. It is 6.19 wide, so it reaches 93.19, and the bar
// at 93 filled next covers that last 0.19.
fillPaint = new LinearGradientPaint(new Point2D.Double(90.09519958496094, 33.61909866333008), new Point2D.Double(90.09519958496094, 65.80960083007812), new float[] {0.0f,0.125f,0.354167f,0.489583f,0.619792f,0.859375f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(193, 215, 221, 255),new Color(193, 215, 221, 255),new Color(254, 233, 175, 255),new Color(193, 215, 221, 255),new Color(193, 215, 221, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
shape = new Rectangle2D.Double(87.0, 33.61909866333008, 6.1904802322387695, 32.19049835205078);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_18);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_19 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

fillPaint = new LinearGradientPaint(new Point2D.Double(96.0, 42.0), new Point2D.Double(96.0, 74.0), new float[] {0.0f,0.161458f,0.354167f,0.489583f,0.625f,0.854167f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(193, 215, 221, 255),new Color(193, 215, 221, 255),new Color(254, 233, 175, 255),new Color(193, 215, 221, 255),new Color(193, 215, 221, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
// Spans x 93 to 99 and y 42 to 74. Its bottom meets the top of the bar filled later at 74 to 91,
// and it covers the strip from 98.43 to 99 of the earlier bar at 98.43.
shape = new Rectangle2D.Double(93.0, 42.0, 6.0, 32.0);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_19);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_20 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Fills the lower slot at x 68.48, between the 62.29 column and the bar at 74.67, from 62.76 down
// to 92.48.
fillPaint = new LinearGradientPaint(new Point2D.Double(71.57129669189453, 62.762001037597656), new Point2D.Double(71.57129669189453, 92.4761962890625), new float[] {0.0f,0.208333f,0.520833f,0.807292f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255),new Color(254, 233, 175, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
shape = new Rectangle2D.Double(68.4760971069336, 62.762001037597656, 6.1904802322387695, 29.71430015563965);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_20);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_21 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Uses only three stops, teal to cream to red, with no return to teal. So this bar alone ends red
// at its bottom edge, 93.71.
fillPaint = new LinearGradientPaint(new Point2D.Double(3.476099967956543, 54.09519958496094), new Point2D.Double(3.476099967956543, 93.71430206298828), new float[] {0.0f,0.515625f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
// Starts at x 0.38, inside the frame's left band from 0 to 4. The frame is filled later and covers
// that part, which leaves about 6.57 - 4 = 2.57 units of the bar visible.
shape = new Rectangle2D.Double(0.38085898756980896, 54.09519958496094, 6.1904802322387695, 39.61899948120117);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_21);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_22 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

fillPaint = new LinearGradientPaint(new Point2D.Double(9.666529655456543, 61.52389907836914), new Point2D.Double(9.666529655456543, 93.71440124511719), new float[] {0.0f,0.208333f,0.520833f,0.807292f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255),new Color(254, 233, 175, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
// Spans 61.52 to 93.71. The matching gradient end point keeps the red band centred on the bar.
shape = new Rectangle2D.Double(6.571290016174316, 61.52389907836914, 6.1904802322387695, 32.19049835205078);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_22);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_23 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

fillPaint = new LinearGradientPaint(new Point2D.Double(15.857099533081055, 47.90480041503906), new Point2D.Double(15.857099533081055, 90.0), new float[] {0.0f,0.208333f,0.520833f,0.807292f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255),new Color(254, 233, 175, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
// The tallest bar on the left, 42.1 units from 47.90 to 90.0.
shape = new Rectangle2D.Double(12.761799812316895, 47.90480041503906, 6.1904802322387695, 42.09519958496094);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_23);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_24 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Completes the column at x 93 below the upper bar that ends at 74. With a height of 17, the five
// stops fall much closer together than on the full-height bars.
fillPaint = new LinearGradientPaint(new Point2D.Double(96.0, 74.0), new Point2D.Double(96.0, 91.0), new float[] {0.0f,0.208333f,0.520833f,0.807292f,1.0f}, new Color[] {new Color(21, 104, 119, 255),new Color(254, 233, 175, 255),new Color(221, 99, 70, 255),new Color(254, 233, 175, 255),new Color(21, 104, 119, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
// Drawn after the bar at 98.43, so it also covers that bar's left strip from 98.43 to 99 between y
// 74 and 90.
shape = new Rectangle2D.Double(93.0, 74.0, 6.0, 17.0);
g.setPaint(fillPaint);
g.fill(shape);

g.setTransform(defaultTransform_24);

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
AffineTransform defaultTransform_25 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

// Frame: outer square with the inner square cut out
g.setPaint(new Color(21, 104, 119, 255));
// The inner square runs one way round and the outer square the other. Under GeneralPath's default
// non-zero winding rule, points inside both squares sum to zero and stay unfilled. Only the 4-unit
// band between the squares is filled.
shape = new GeneralPath();
((GeneralPath) shape).moveTo(116.0, 4.0);
((GeneralPath) shape).lineTo(116.0, 116.0);
((GeneralPath) shape).lineTo(4.0, 116.0);
((GeneralPath) shape).lineTo(4.0, 4.0);
((GeneralPath) shape).lineTo(116.0, 4.0);
((GeneralPath) shape).closePath();
((GeneralPath) shape).moveTo(120.0, 0.0);
((GeneralPath) shape).lineTo(0.0, 0.0);
((GeneralPath) shape).lineTo(0.0, 120.0);
((GeneralPath) shape).lineTo(120.0, 120.0);
((GeneralPath) shape).lineTo(120.0, 0.0);
((GeneralPath) shape).closePath();
// Filled last, so the band paints over any bar pixels between 0 and 4 or between 116 and 120 on
// either axis.
g.fill(shape);

// Undoes this block's identity transform, matching the pattern of the blocks above.
g.setTransform(defaultTransform_25);

// Back to the transform saved after the composite was first set, which equals the caller's
// transform.
g.setTransform(defaultTransform);

        // A final reset to the transform the caller passed in. The composite is not put back here.
        g.setTransform(trans);
    }


    /**
     * The picture's origin in its own units. paintIcon subtracts it after scaling, and with both
     * values 0 that translation moves nothing.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * The original size in units. paintIcon divides the target size by these values, so they must
     * stay non-zero.
     */
    public static int getOrigWidth() {
        return 120;
    }

    public static int getOrigHeight() {
        return 120;
    }

    /**
     * Starts at the original size, so an icon that was never resized paints at scale 1.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    @Override
    public int getIconHeight() {
        // Returns the size last given to setDimension, not the size the picture fills. The picture
        // keeps its square shape, so it can be smaller along one axis.
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void setDimension(Dimension newDimension) {
        // Stored with no checks. A null dimension throws NullPointerException, and a zero width or
        // height gives a scale of 0, so nothing is visible.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so that the hint, translations and scale stay off the caller's Graphics.
        // The cast throws ClassCastException if the caller's Graphics is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        // Antialiasing smooths the bar and frame edges once they are scaled to fractional pixel
        // positions.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // Applied before the scale, so x and y stay in device pixels rather than scaled units.
        g2d.translate(x, y);
        // Scale factors per axis. For example, a 48 by 32 size gives 48 / 120 = 0.4 and 32 / 120 =
        // 0.2667.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // The smaller factor keeps the picture square. In the 48 by 32 case the scale is 0.2667,
        // so it paints 32 by 32 at the top-left of the area.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Comes after the scale, so the origin shift is measured in picture units.
        g2d.translate(-getOrigX(), -getOrigY());
        // Draws at the prepared scale. paint then sets its own composite and transforms on this
        // copy only.
        paint(g2d);
        // Releases the copy. The caller's Graphics keeps its own transform, hints and composite.
        g2d.dispose();
    }
}
