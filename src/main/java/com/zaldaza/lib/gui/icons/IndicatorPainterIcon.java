/*
 * Paints a glossy oval indicator from vector shapes and exposes it as a Flamingo ResizableIcon.
 * paintIcon copies the Graphics, scales the fixed drawing uniformly into the current width and
 * height, and calls paint. The drawing's box starts at (135, 304) and is 426 by 464 units. paint
 * fills eight oval paths in order: shadow layers, the coloured body, highlights, and finally a
 * tinted overlay. color and brightColor feed the two body gradients and overlayColors feeds the
 * last layer; setColors updates all three, so later paints use the new colours. Each layer saves
 * the transform, applies its own, fills, then restores it.
 */
package com.zaldaza.lib.gui.icons;

import com.zaldaza.lib.gui.color.ColorUtil;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class IndicatorPainterIcon implements ResizableIcon {

    /**
     * Base and highlight colours of the two body gradients; paint reads them on every call, so
     * replacing them takes effect on the next paint.
     */
    private Color color = new Color(82, 162, 196, 255), brightColor = new java.awt.Color(171, 224, 255, 255);
    /**
     * Alphas for the three overlay stops; setColors reuses them so the overlay keeps the same fade
     * from 166 through 127 to fully transparent 0.
     */
    private int[] overlayAlphas = new int[]{166, 127, 0};
    /**
     * Stop colours of the final overlay gradient. The defaults have three slightly different hues;
     * after setColors all three take their RGB from brightColor and differ only in alpha. The
     * array is changed in place and handed directly to the gradient in paint.
     */
    private Color[] overlayColors = new Color[]{
            new Color(171, 224, 255, overlayAlphas[0]),
            new Color(149, 228, 254, overlayAlphas[1]),
            new Color(128, 232, 253, overlayAlphas[2])};
    /**
     * Target size in pixels used by paintIcon; the drawing is scaled to fit inside it without
     * distortion.
     */
    int width, height;

    /**
     * Starts at the drawing's own 426 by 464 size, so the icon paints at scale 1 until
     * setDimension is called.
     */
    public IndicatorPainterIcon() {
        width = getOrigWidth();
        height = getOrigHeight();
    }

    /**
     * Updates fields only and triggers no repaint; the new colours show on the next paint.
     */
    public void setColors(Color color, Color brightColor) {
        this.color = color;
        this.brightColor = brightColor;
        // Overlay stops are rebuilt from the new brightColor with the fixed alphas, so the overlay
        // tint follows brightColor rather than color.
        overlayColors[0] = ColorUtil.withAlpha(this.brightColor, overlayAlphas[0]);
        overlayColors[1] = ColorUtil.withAlpha(this.brightColor, overlayAlphas[1]);
        overlayColors[2] = ColorUtil.withAlpha(this.brightColor, overlayAlphas[2]);
    }

    /**
     * Draws in the drawing's own coordinates, not scaled to the icon; paintIcon sets up the
     * scaling first. The transform is restored at the end, but the composite is left at the last
     * layer's value; paintIcon calls this on a copy it disposes, so the caller's Graphics is
     * unaffected there.
     */
    public void paint(Graphics2D g) {

        Paint paint;
        // inherit the alpha of an existing SRC_OVER composite
        float _da = 1.0f;
        // If the incoming composite is SRC_OVER, every layer's alpha is multiplied by its alpha.
        // For example, 0.5 draws the opaque layers at 0.5 and the 0.474 rim layer at about 0.237.
        // Any other composite is not read and is replaced by SRC_OVER at full alpha.
        Composite _dacomp = g.getComposite();
        if (_dacomp instanceof AlphaComposite) {
            AlphaComposite _aco = (AlphaComposite) _dacomp;
            if (_aco.getRule() == AlphaComposite.SRC_OVER) {
                _da = _aco.getAlpha();
            }
        }

        // create transform for ViewportDelegate
        java.awt.geom.AffineTransform _vpt = g.getTransform();
        // Every composite set below multiplies by _da, so the whole icon fades together with the
        // caller's alpha.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * _da));

        // node ShapeViewDelegate start
        java.awt.geom.AffineTransform _viewof = g.getTransform();
        // Identity matrix: this and the other identity transforms leave coordinates unchanged and
        // only pair with the saved transform that is restored later.
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * _da));

        // node Group start
        java.awt.geom.AffineTransform _viewof_2 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * _da));

        // node Group start
        java.awt.geom.AffineTransform _viewof_3 = g.getTransform();
        // Stretches x by about 3.8 percent and shifts the oval, so its centre (180, 392.36) lands
        // at about (364.29, 491.65). The black gradient is opaque out to 0.896 of its 189.07
        // radius, about 169.4 units, then fades to transparent, giving a soft-edged dark disc.
        g.transform(new java.awt.geom.AffineTransform(1.0378788f, 0.0f, 0.0f, 1.0f, 177.46754f, 99.28571f));

        // create gradient for Oval
        paint = new RadialGradientPaint(new Point2D.Double(180.0, 392.3621826171875),
                189.07143f,
                new Point2D.Double(180.0, 392.3621826171875),
                new float[]{0.0f, 0.8958333f, 1.0f},
                new Color[]{new Color(0, 0, 0, 255),
                        new Color(0, 0, 0, 255),
                        new Color(0, 0, 0, 0)},
                RadialGradientPaint.CycleMethod.NO_CYCLE,
                RadialGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // draw oval path as comprising of line and curve segments...
        GeneralPath path = new GeneralPath();
        // Four cubic curves approximate a circle of radius about 188.57 centred at (180, 392.36);
        // six of the eight layers fill this same circle, each under its own transform.
        path.moveTo(368.57144, 392.36218);
        path.curveTo(368.57144, 496.5073, 284.14514, 580.9336, 180.00002, 580.9336);
        path.curveTo(75.85489, 580.9336, -8.571411, 496.5073, -8.571411, 392.36218);
        path.curveTo(-8.571411, 288.21707, 75.85489, 203.79076, 180.00002, 203.79076);
        path.curveTo(284.14514, 203.79076, 368.57144, 288.21707, 368.57144, 392.36218);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);

        // node Group end
        // restore transform for from Group
        g.setTransform(_viewof_3);
        // Reset to the caller's full alpha before the next layer, so each layer starts from the
        // same composite.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * _da));

        // node Group start
        java.awt.geom.AffineTransform _viewof_4 = g.getTransform();
        // Same soft disc in white, shifted about 21 units lower (120.45 against 99.29 in y) with a
        // slightly smaller x stretch; it is drawn over the black disc, which stays exposed mostly
        // above it.
        g.transform(new java.awt.geom.AffineTransform(1.0227273f, 0.0f, 0.0f, 1.0f, 178.96059f, 120.44815f));

        // create gradient for Oval
        paint = new RadialGradientPaint(new Point2D.Double(180.0, 392.3621826171875),
                189.07143f,
                new Point2D.Double(180.0, 392.3621826171875),
                new float[]{0.0f, 0.8958333f, 1.0f},
                new Color[]{new Color(255, 255, 255, 255),
                        new Color(255, 255, 255, 255),
                        new Color(255, 255, 255, 0)},
                RadialGradientPaint.CycleMethod.NO_CYCLE,
                RadialGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // draw oval path as comprising of line and curve segments...
        GeneralPath path1 = new GeneralPath();
        path1.moveTo(368.57144, 392.36218);
        path1.curveTo(368.57144, 496.5073, 284.14514, 580.9336, 180.00002, 580.9336);
        path1.curveTo(75.85489, 580.9336, -8.571411, 496.5073, -8.571411, 392.36218);
        path1.curveTo(-8.571411, 288.21707, 75.85489, 203.79076, 180.00002, 203.79076);
        path1.curveTo(284.14514, 203.79076, 368.57144, 288.21707, 368.57144, 392.36218);
        path1.closePath();
        g.setPaint(paint);
        g.fill(path1);

        // node Group end
        // restore transform for from Group
        g.setTransform(_viewof_4);

        // node Group end
        // restore transform for from Group
        g.setTransform(_viewof_2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * _da));

        // node Group start
        java.awt.geom.AffineTransform _viewof_5 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * _da));

        // node Group start
        java.awt.geom.AffineTransform _viewof_6 = g.getTransform();
        // Uniform scale of about 1.024 for the body. Its linear gradient runs from (292.1, 231.4)
        // to (196.0, 399.9), upper right toward lower left. It is white at the start, brightColor
        // at 36.5 percent and color at the end, and NO_CYCLE holds the end colours beyond the
        // line.
        g.transform(new java.awt.geom.AffineTransform(1.0239156f, 0.0f, 0.0f, 1.0239156f, 179.38919f, 100.71795f));

        // create gradient for Oval
        paint = new LinearGradientPaint(new Point2D.Double(292.1141357421875, 231.40293884277344),
                new Point2D.Double(195.96835327148438, 399.8964538574219),
                new float[]{0.0f, 0.36540005f, 1.0f},
                new Color[]{new Color(255, 255, 255, 255),
                        brightColor,
                        color},
                LinearGradientPaint.CycleMethod.NO_CYCLE,
                LinearGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // draw oval path as comprising of line and curve segments...
        GeneralPath path2 = new GeneralPath();
        path2.moveTo(368.57144, 392.36218);
        path2.curveTo(368.57144, 496.5073, 284.14514, 580.9336, 180.00002, 580.9336);
        path2.curveTo(75.85489, 580.9336, -8.571411, 496.5073, -8.571411, 392.36218);
        path2.curveTo(-8.571411, 288.21707, 75.85489, 203.79076, 180.00002, 203.79076);
        path2.curveTo(284.14514, 203.79076, 368.57144, 288.21707, 368.57144, 392.36218);
        path2.closePath();
        g.setPaint(paint);
        g.fill(path2);

        // node Group end
        // restore transform for from Group
        g.setTransform(_viewof_6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * _da));

        // node Group start
        java.awt.geom.AffineTransform _viewof_7 = g.getTransform();
        // Second body layer, drawn over the first with the same stop colours but radial. Its
        // gradient transform rotates and stretches the circle around (83.7, 523.3), so the shading
        // is off-centre. Where color and brightColor are opaque, this layer hides the linear layer
        // beneath it.
        g.transform(new java.awt.geom.AffineTransform(1.0089544f, 0.0f, 0.0f, 1.0089544f, 182.0822f, 106.58815f));

        // create paint for Oval
        paint = new RadialGradientPaint(new Point2D.Double(83.71927642822266, 523.332275390625),
                188.57143f,
                new Point2D.Double(83.71927642822266, 523.332275390625),
                new float[]{0.0f, 0.36540005f, 1.0f},
                new Color[]{new Color(255, 255, 255, 255),
                        brightColor,
                        color},
                RadialGradientPaint.CycleMethod.NO_CYCLE,
                RadialGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(1.2504085f, 0.48053542f, -0.5063866f, 1.3176763f, 244.0444f, -206.48033f));

        // draw oval path as comprising of line and curve segments...
        GeneralPath path3 = new GeneralPath();
        path3.moveTo(368.57144, 392.36218);
        path3.curveTo(368.57144, 496.5073, 284.14514, 580.9336, 180.00002, 580.9336);
        path3.curveTo(75.85489, 580.9336, -8.571411, 496.5073, -8.571411, 392.36218);
        path3.curveTo(-8.571411, 288.21707, 75.85489, 203.79076, 180.00002, 203.79076);
        path3.curveTo(284.14514, 203.79076, 368.57144, 288.21707, 368.57144, 392.36218);
        path3.closePath();
        g.setPaint(paint);
        g.fill(path3);

        // node Group end
        // restore transform for from Group
        g.setTransform(_viewof_7);

        // node Group end
        // restore transform for from Group
        g.setTransform(_viewof_5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * _da));

        // node Group start
        java.awt.geom.AffineTransform _viewof_8 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * _da));

        // node Group start
        java.awt.geom.AffineTransform _viewof_9 = g.getTransform();
        // Scales x by 1.141 and y by 1.843 around a smaller ellipse centred at (353.57, 382.36)
        // with radii of about 152.6 by 94.3, giving a taller highlight shape.
        g.transform(new java.awt.geom.AffineTransform(1.1413641f, 0.0f, 0.0f, 1.842932f, -39.82924f, -210.17622f));

        // White, fading from opaque at the centre to half alpha at 52 percent of the radius and to
        // transparent at the edge; the gradient's own transform flattens it vertically to about
        // 0.62.
        paint = new RadialGradientPaint(new Point2D.Double(355.59173583984375, 287.7110595703125),
                152.5575f,
                new Point2D.Double(355.59173583984375, 287.7110595703125),
                new float[]{0.0f, 0.5208333f, 1.0f},
                new Color[]{new Color(255, 255, 255, 255),
                        new Color(255, 255, 255, 127),
                        new Color(255, 255, 255, 0)},
                RadialGradientPaint.CycleMethod.NO_CYCLE,
                RadialGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(1.5363379f, 0.01127783f, -0.00625534f, 0.618011f, -188.91757f, 142.04567f));

        // draw oval path as comprising of line and curve segments...
        GeneralPath path4 = new GeneralPath();
        path4.moveTo(506.12894, 382.36218);
        path4.curveTo(506.12894, 434.43475, 437.82663, 476.6479, 353.57144, 476.6479);
        path4.curveTo(269.31625, 476.6479, 201.01395, 434.43475, 201.01395, 382.36218);
        path4.curveTo(201.01395, 330.2896, 269.31625, 288.07648, 353.57144, 288.07648);
        path4.curveTo(437.82663, 288.07648, 506.12894, 330.2896, 506.12894, 382.36218);
        path4.closePath();
        g.setPaint(paint);
        g.fill(path4);

        // node Group end
        // restore transform for from Group
        g.setTransform(_viewof_9);

        // node Group end
        // restore transform for from Group
        g.setTransform(_viewof_8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * _da));

        // node Group start
        java.awt.geom.AffineTransform _viewof_10 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // This layer alone is drawn at about 47 percent of the caller's alpha.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.47413796f * _da));

        // node Group start
        java.awt.geom.AffineTransform _viewof_11 = g.getTransform();
        // Its gradient is transparent inside 75.8 percent of the radius, nearly opaque black (236)
        // at 97 percent and transparent again at 100 percent, so only a thin dark ring near the
        // oval's edge is painted.
        g.transform(new java.awt.geom.AffineTransform(1.0028688f, 0.0f, 0.0f, 1.0028688f, 183.17761f, 108.97592f));

        // create paint for Oval
        paint = new RadialGradientPaint(new Point2D.Double(178.98587036132812, 392.24578857421875),
                189.07143f,
                new Point2D.Double(178.98587036132812, 392.24578857421875),
                new float[]{0.0f, 0.7583494f, 0.9695752f, 1.0f},
                new Color[]{new Color(0, 0, 0, 0),
                        new Color(0, 0, 0, 0),
                        new Color(0, 0, 0, 236),
                        new Color(0, 0, 0, 0)},
                RadialGradientPaint.CycleMethod.NO_CYCLE,
                RadialGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(0.99990845f, 0.00568682f, -0.00568725f, 0.99998385f, 2.2511775f, -1.0115207f));

        // draw oval path as comprising of line and curve segments...
        GeneralPath path5 = new GeneralPath();
        path5.moveTo(368.57144, 392.36218);
        path5.curveTo(368.57144, 496.5073, 284.14514, 580.9336, 180.00002, 580.9336);
        path5.curveTo(75.85489, 580.9336, -8.571411, 496.5073, -8.571411, 392.36218);
        path5.curveTo(-8.571411, 288.21707, 75.85489, 203.79076, 180.00002, 203.79076);
        path5.curveTo(284.14514, 203.79076, 368.57144, 288.21707, 368.57144, 392.36218);
        path5.closePath();
        g.setPaint(paint);
        g.fill(path5);

        // node Group end
        // restore transform for from Group
        g.setTransform(_viewof_11);

        // node Group end
        // restore transform for from Group
        g.setTransform(_viewof_10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * _da));

        // node Group start
        java.awt.geom.AffineTransform _viewof_12 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Half of the caller's alpha for the small highlight below.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f * _da));

        // node Group start
        java.awt.geom.AffineTransform _viewof_13 = g.getTransform();
        // Shears, rotates and enlarges the small ellipse centred at (310.6, 638.7); with the
        // -920.8 y offset its centre lands near (320.8, 571.7), inside the drawing box.
        g.transform(new java.awt.geom.AffineTransform(2.020452f, 1.139304f, -0.47910148f, 1.7826403f, -0.8101732f, -920.775f));

        // create paint for Oval
        paint = new RadialGradientPaint(new Point2D.Double(310.6219177246094, 638.7047119140625),
                78.28682f,
                new Point2D.Double(310.6219177246094, 638.7047119140625),
                new float[]{0.0f, 0.45833334f, 1.0f},
                new Color[]{new Color(255, 255, 255, 218),
                        new Color(255, 255, 255, 127),
                        new Color(255, 255, 255, 0)},
                RadialGradientPaint.CycleMethod.NO_CYCLE,
                RadialGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 0.75483876f, 0.0f, 156.58565f));

        // draw oval path as comprising of line and curve segments...
        GeneralPath path6 = new GeneralPath();
        path6.moveTo(388.90875, 638.7047);
        path6.curveTo(388.90875, 671.3414, 353.85855, 697.79865, 310.62195, 697.79865);
        path6.curveTo(267.3853, 697.79865, 232.33511, 671.3414, 232.33511, 638.7047);
        path6.curveTo(232.33511, 606.06805, 267.3853, 579.6108, 310.62195, 579.6108);
        path6.curveTo(353.85855, 579.6108, 388.90875, 606.06805, 388.90875, 638.7047);
        path6.closePath();
        g.setPaint(paint);
        g.fill(path6);

        // node Group end
        // restore transform for from Group
        g.setTransform(_viewof_13);

        // node Group end
        // restore transform for from Group
        g.setTransform(_viewof_12);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * _da));

        // node Group start
        java.awt.geom.AffineTransform _viewof_14 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * _da));

        // node Group start
        java.awt.geom.AffineTransform _viewof_15 = g.getTransform();
        // Slightly shrunk oval of body size for the overlay. Its gradient uses overlayColors at
        // stops 0, 0.42 and 1, so colours set by setColors appear here, reaching full transparency
        // at the edge.
        g.transform(new java.awt.geom.AffineTransform(0.9389344f, 0.0f, 0.0f, 0.95186704f, 196.20102f, 131.51247f));

        // create paint for Oval
        paint = new RadialGradientPaint(new Point2D.Double(162.93106079101562, 397.26995849609375),
                189.07143f,
                new Point2D.Double(162.93106079101562, 397.26995849609375),
                new float[]{0.0f, 0.42f, 1.0f},
                overlayColors,
                RadialGradientPaint.CycleMethod.NO_CYCLE,
                RadialGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(0.9986031f, 0.0560165f, -0.05007027f, 0.8751469f, 36.586414f, 39.22279f));

        // draw oval path as comprising of line and curve segments...
        GeneralPath path7 = new GeneralPath();
        path7.moveTo(368.57144, 392.36218);
        path7.curveTo(368.57144, 496.5073, 284.14514, 580.9336, 180.00002, 580.9336);
        path7.curveTo(75.85489, 580.9336, -8.571411, 496.5073, -8.571411, 392.36218);
        path7.curveTo(-8.571411, 288.21707, 75.85489, 203.79076, 180.00002, 203.79076);
        path7.curveTo(284.14514, 203.79076, 368.57144, 288.21707, 368.57144, 392.36218);
        path7.closePath();
        g.setPaint(paint);
        g.fill(path7);

        // node Group end
        // restore transform for from Group
        g.setTransform(_viewof_15);

        // node Group end
        // restore transform for from Group
        g.setTransform(_viewof_14);

        // node ShapeViewDelegate end
        // restore transform for from ShapeViewDelegate
        g.setTransform(_viewof);

        // node ViewportDelegate end
        // restore transform for from ViewportDelegate
        g.setTransform(_vpt);

    }

    /**
     * Top-left corner of the drawing in path coordinates; paintIcon translates by the negative of
     * this and getOrigY so that corner maps to the icon's (x, y).
     */
    public static int getOrigX() {
        return 135;
    }

    public static int getOrigY() {
        return 304;
    }

    /**
     * Size of the drawing's bounding box; the constructor and paintIcon both use it as the
     * unscaled size.
     */
    public static int getOrigWidth() {
        return 426;
    }

    public static int getOrigHeight() {
        return 464;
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
    public void setDimension(Dimension dimension) {
        // Stores the size only, and a null dimension throws NullPointerException. For sizes with a
        // different aspect ratio, paintIcon still scales uniformly, leaving unused space on one
        // axis.
        this.width = dimension.width;
        this.height = dimension.height;
    }

    @Override
    public void paintIcon(Component component, Graphics graphics, int x, int y) {
        // Works on a copy, so the rendering hint and the transforms and composites set here and in
        // paint never reach the caller's Graphics; the cast assumes a Graphics2D.
        final Graphics2D g = (Graphics2D) graphics.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        final int w = getOrigWidth();
        final int h = getOrigHeight();
        g.translate(x, y);
        // Uniform scale that fits the 426 by 464 drawing in the target. For example, 16 by 16
        // gives min(0.0376, 0.0345) = 0.0345, so the drawing is 16 high and about 14.7 wide,
        // aligned at x.
        final double ratio = Math.min((double) width / w,
                (double) height / h);
        g.scale(ratio, ratio);
        // Applied after scaling, so the offset is in drawing units; the drawing's corner (135,
        // 304) ends up at (x, y).
        g.translate(-getOrigX(), -getOrigY());
        paint(g);
        // Releases the copy made above.
        g.dispose();
    }
}
