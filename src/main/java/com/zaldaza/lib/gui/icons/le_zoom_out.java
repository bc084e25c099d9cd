/*
 * Draws a fixed picture with Java2D and offers it as a resizable Flamingo icon. The static paint
 * method fills a sequence of hard-coded paths in black and white at the picture's own coordinate
 * scale. paintIcon fits that picture into the size last given to setDimension. The width and
 * height fields are the only instance state: they start at 111 by 128 and are read each time
 * paintIcon computes its scale. Drawing order matters because later fills cover earlier ones: each
 * white fill comes before the black outline drawn around it, and the black horizontal bar is
 * filled last, on top of everything.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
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

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances differ only in their width and height; all path data is built inside the static paint
 * method on every call, so nothing about the shapes is stored per instance.
 */
public class le_zoom_out implements ResizableIcon {

    /**
     * Target width in pixels, returned by getIconWidth and used as one of the two limits on the
     * scale in paintIcon; height plays the same role vertically.
     */
    int width;
    int height;

    /**
     * Starts at the picture's own size, 111 by 128, so paintIcon scales by exactly 1 until
     * setDimension is called.
     */
    public le_zoom_out() {
        width = getOrigWidth();
        height = getOrigHeight();
    }

    /**
     * Fills the picture in its own coordinates, where the shapes span roughly x 9 to 120 and y
     * -0.1 to 128.1; a caller wanting another size or position must scale and translate g first,
     * as paintIcon does. The transform of g is put back before returning, but the composite is
     * left as the SRC_OVER instance set inside.
     */
    public static void paint(Graphics2D g) {
        Object origAlias = null;
        Object origComposite = null;
        float alphaComposite = 1.0f;
        // Inherits the caller's opacity: only an AlphaComposite with rule SRC_OVER passes its
        // alpha on, so a caller composite at 0.5 makes every fill below half transparent; any
        // other composite class or rule leaves alphaComposite at 1.0 and the fills are fully
        // opaque.
        Composite origComposite_1_ = g.getComposite();
        if (origComposite_1_ instanceof AlphaComposite) {
            AlphaComposite alpha = (AlphaComposite) origComposite_1_;
            if (alpha.getRule() == AlphaComposite.SRC_OVER) {
                alphaComposite = alpha.getAlpha();
            }
        }
        // Saved so the final setTransform can return g to exactly the transform it arrived with.
        AffineTransform origTransform = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaComposite));
        // Each _Ntransform save is paired with a later setTransform(_Ntransform), and the restores
        // run in reverse order of saving, so a group's transform applies only to the shapes up to
        // its matching restore. All offsets here are zero, so every saved transform equals the one
        // g arrived with.
        AffineTransform _0transform = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, (-0f), (-0f)));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaComposite));
        AffineTransform _1transform = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, (0f), (0f)));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaComposite));
        AffineTransform _2transform = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, (0f), (0f)));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaComposite));
        AffineTransform _3transform = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, (0f), (0f)));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaComposite));
        AffineTransform _4transform = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, (0f), (0f)));
        // White fill of the handle at the lower left, running from near (12, 108) up to about (55,
        // 83); the black outline drawn next surrounds it.
        Color color_5 = new Color(255, 255, 255, 255);
        Shape glyph_5 = new GeneralPath();
        ((GeneralPath) glyph_5).moveTo((28.208f), (126.597f));
        ((GeneralPath) glyph_5).curveTo((25.14f), (126.597f), (21.546f), (125.311f), (18.348f), (123.07f));
        ((GeneralPath) glyph_5).curveTo((15.544f), (121.106f), (13.329f), (118.62f), (12.111f), (116.067f));
        ((GeneralPath) glyph_5).curveTo((10.759f), (113.236f), (10.758f), (110.614f), (12.11f), (108.685f));
        ((GeneralPath) glyph_5).curveTo((12.372999f), (108.309f), (12.863999f), (107.752f), (12.959f), (107.645f));
        ((GeneralPath) glyph_5).lineTo((41.234f), (76.604996f));
        ((GeneralPath) glyph_5).lineTo((41.389f), (76.715f));
        ((GeneralPath) glyph_5).curveTo((42.156f), (76.23399f), (43.121f), (75.979f), (44.22f), (75.979f));
        ((GeneralPath) glyph_5).curveTo((46.172f), (75.979f), (48.443f), (76.785995f), (50.452f), (78.19199f));
        ((GeneralPath) glyph_5).curveTo((52.209f), (79.422f), (53.602f), (80.991f), (54.374f), (82.606995f));
        ((GeneralPath) glyph_5).curveTo((55.279f), (84.503f), (55.261f), (86.283f), (54.324f), (87.620995f));
        ((GeneralPath) glyph_5).curveTo((54.253002f), (87.72099f), (54.179f), (87.812996f), (54.104f), (87.899994f));
        ((GeneralPath) glyph_5).lineTo((34.675f), (122.881f));
        ((GeneralPath) glyph_5).curveTo((34.619f), (122.986f), (34.266f), (123.642f), (33.996998f), (124.022995f));
        ((GeneralPath) glyph_5).curveTo((32.834f), (125.681f), (30.777f), (126.597f), (28.208f), (126.597f));
        ((GeneralPath) glyph_5).lineTo((28.208f), (126.597f));
        ((GeneralPath) glyph_5).closePath();
        // The paint set here colors this fill, while the composite set above supplies the shared
        // alpha; the same pair of steps repeats for every shape below.
        g.setPaint(color_5);
        g.fill(glyph_5);
        g.setTransform(_4transform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaComposite));
        AffineTransform _5transform = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, (0f), (0f)));
        // Handle outline made of two contours: an inner one hugging the white fill and an outer
        // one about 1.5 units further out. Which area between them is painted follows
        // GeneralPath's default non-zero winding rule, so reversing the direction of one contour
        // changes the result.
        Color color_6 = new Color(0, 0, 0, 255);
        Shape glyph_6 = new GeneralPath();
        ((GeneralPath) glyph_6).moveTo((44.219f), (77.479f));
        ((GeneralPath) glyph_6).curveTo((45.804f), (77.479f), (47.766003f), (78.143f), (49.591003f), (79.42f));
        ((GeneralPath) glyph_6).curveTo((52.794003f), (81.662994f), (54.362003f), (84.95f), (53.095005f), (86.758995f));
        ((GeneralPath) glyph_6).curveTo((53.028004f), (86.854f), (52.952003f), (86.940994f), (52.875004f), (87.022995f));
        ((GeneralPath) glyph_6).lineTo((33.363007f), (122.153f));
        ((GeneralPath) glyph_6).curveTo((33.363007f), (122.153f), (32.99901f), (122.835f), (32.771008f), (123.159f));
        ((GeneralPath) glyph_6).curveTo((31.857008f), (124.463f), (30.213007f), (125.097f), (28.209007f), (125.097f));
        ((GeneralPath) glyph_6).curveTo((25.554007f), (125.097f), (22.268007f), (123.985f), (19.210007f), (121.841f));
        ((GeneralPath) glyph_6).curveTo((13.843006f), (118.082f), (11.215007f), (112.577f), (13.339006f), (109.546005f));
        ((GeneralPath) glyph_6).curveTo((13.567006f), (109.22001f), (14.081006f), (108.642006f), (14.081006f), (108.642006f));
        ((GeneralPath) glyph_6).lineTo((41.448006f), (78.59801f));
        ((GeneralPath) glyph_6).lineTo((41.499004f), (78.63401f));
        ((GeneralPath) glyph_6).curveTo((42.043f), (77.856f), (43.023f), (77.479f), (44.219f), (77.479f));
        ((GeneralPath) glyph_6).moveTo((44.219f), (74.479f));
        ((GeneralPath) glyph_6).curveTo((43.232002f), (74.479f), (42.323f), (74.646996f), (41.521004f), (74.968994f));
        ((GeneralPath) glyph_6).lineTo((41.020004f), (74.61199f));
        ((GeneralPath) glyph_6).lineTo((39.229004f), (76.577995f));
        ((GeneralPath) glyph_6).lineTo((11.862003f), (106.621994f));
        ((GeneralPath) glyph_6).curveTo((11.690003f), (106.814995f), (11.183003f), (107.393f), (10.878003f), (107.829994f));
        ((GeneralPath) glyph_6).curveTo((9.231003f), (110.18199f), (9.185003f), (113.421f), (10.757003f), (116.714f));
        ((GeneralPath) glyph_6).curveTo((12.085003f), (119.495995f), (14.476003f), (122.189995f), (17.488003f), (124.298996f));
        ((GeneralPath) glyph_6).curveTo((20.931004f), (126.713f), (24.839003f), (128.09799f), (28.208004f), (128.09799f));
        ((GeneralPath) glyph_6).curveTo((31.281004f), (128.09799f), (33.774002f), (126.954994f), (35.228004f), (124.88099f));
        ((GeneralPath) glyph_6).curveTo((35.523003f), (124.46199f), (35.877003f), (123.81499f), (35.997005f), (123.58999f));
        ((GeneralPath) glyph_6).lineTo((55.34601f), (88.75399f));
        ((GeneralPath) glyph_6).curveTo((55.41501f), (88.66999f), (55.479008f), (88.58499f), (55.541008f), (88.49899f));
        ((GeneralPath) glyph_6).curveTo((56.79601f), (86.70799f), (56.86001f), (84.33099f), (55.72801f), (81.96099f));
        ((GeneralPath) glyph_6).curveTo((54.847008f), (80.11499f), (53.279007f), (78.33999f), (51.313007f), (76.96399f));
        ((GeneralPath) glyph_6).curveTo((49.023f), (75.36f), (46.504f), (74.479f), (44.219f), (74.479f));
        ((GeneralPath) glyph_6).lineTo((44.219f), (74.479f));
        ((GeneralPath) glyph_6).closePath();
        g.setPaint(color_6);
        g.fill(glyph_6);
        // Unwinds three levels at once, _5 then _3 then _2, so the lens group below starts from
        // the same transform as the handle group did.
        g.setTransform(_5transform);
        g.setTransform(_3transform);
        g.setTransform(_2transform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaComposite));
        AffineTransform _6transform = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, (0f), (0f)));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaComposite));
        AffineTransform _7transform = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, (0f), (0f)));
        // White disc of the lens, centered near (73, 45) with a radius of about 44 units; it is
        // filled before the ring so the ring's black edge sits over its rim.
        Color color_7 = new Color(255, 255, 255, 255);
        Shape glyph_7 = new GeneralPath();
        ((GeneralPath) glyph_7).moveTo((73.277f), (88.547f));
        ((GeneralPath) glyph_7).curveTo((51.892998f), (88.547f), (33.838f), (73.209f), (30.345001f), (52.077995f));
        ((GeneralPath) glyph_7).curveTo((28.448002f), (40.596996f), (31.136002f), (29.063995f), (37.912003f), (19.604996f));
        ((GeneralPath) glyph_7).curveTo((44.689003f), (10.144996f), (54.744003f), (3.8899956f), (66.226f), (1.9929962f));
        ((GeneralPath) glyph_7).curveTo((68.593f), (1.602f), (71.0f), (1.403f), (73.38f), (1.403f));
        ((GeneralPath) glyph_7).curveTo((94.764f), (1.403f), (112.81799f), (16.74f), (116.309f), (37.872f));
        ((GeneralPath) glyph_7).curveTo((118.206f), (49.353f), (115.52f), (60.886f), (108.743996f), (70.346f));
        ((GeneralPath) glyph_7).curveTo((101.967995f), (79.806f), (91.912f), (86.061f), (80.431f), (87.957f));
        ((GeneralPath) glyph_7).curveTo((78.064f), (88.349f), (75.657f), (88.547f), (73.277f), (88.547f));
        ((GeneralPath) glyph_7).closePath();
        g.setPaint(color_7);
        g.fill(glyph_7);
        g.setTransform(_7transform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaComposite));
        AffineTransform _8transform = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, (0f), (0f)));
        // Black ring around the lens disc, between an inner contour near radius 42 and an outer
        // one near radius 45 to 46, again two contours whose filled area follows the non-zero
        // winding rule.
        Color color_8 = new Color(0, 0, 0, 255);
        Shape glyph_8 = new GeneralPath();
        ((GeneralPath) glyph_8).moveTo((73.38f), (2.903f));
        ((GeneralPath) glyph_8).curveTo((93.59599f), (2.9020002f), (111.425995f), (17.516f), (114.828995f), (38.116f));
        ((GeneralPath) glyph_8).curveTo((118.617f), (61.036003f), (103.106995f), (82.69f), (80.18599f), (86.477005f));
        ((GeneralPath) glyph_8).curveTo((77.86499f), (86.86101f), (75.553986f), (87.046005f), (73.27699f), (87.046005f));
        ((GeneralPath) glyph_8).curveTo((53.060993f), (87.046005f), (35.229992f), (72.43301f), (31.824993f), (51.832005f));
        ((GeneralPath) glyph_8).curveTo((28.038f), (28.912f), (43.549f), (7.26f), (66.471f), (3.473f));
        ((GeneralPath) glyph_8).curveTo((68.792f), (3.089f), (71.103f), (2.903f), (73.38f), (2.903f));
        ((GeneralPath) glyph_8).moveTo((73.384f), (-0.097f));
        ((GeneralPath) glyph_8).lineTo((73.384f), (2.9029999f));
        ((GeneralPath) glyph_8).lineTo((73.384f), (-0.097f));
        ((GeneralPath) glyph_8).lineTo((73.38f), (-0.097f));
        ((GeneralPath) glyph_8).curveTo((70.917f), (-0.097f), (68.42799f), (0.107999995f), (65.981995f), (0.512f));
        ((GeneralPath) glyph_8).curveTo((54.105f), (2.475f), (43.704f), (8.945f), (36.693f), (18.73f));
        ((GeneralPath) glyph_8).curveTo((29.682001f), (28.515999f), (26.902f), (40.445f), (28.865002f), (52.322f));
        ((GeneralPath) glyph_8).curveTo((30.617002f), (62.920998f), (36.104f), (72.559f), (44.316f), (79.462f));
        ((GeneralPath) glyph_8).curveTo((52.438004f), (86.287994f), (62.722f), (90.047f), (73.277f), (90.047f));
        ((GeneralPath) glyph_8).curveTo((75.739f), (90.047f), (78.228f), (89.841995f), (80.675f), (89.437996f));
        ((GeneralPath) glyph_8).curveTo((92.551f), (87.476f), (102.952f), (81.005f), (109.962006f), (71.218994f));
        ((GeneralPath) glyph_8).curveTo((116.97201f), (61.432995f), (119.75101f), (49.503994f), (117.78801f), (37.627995f));
        ((GeneralPath) glyph_8).curveTo((116.03701f), (27.029995f), (110.55101f), (17.391994f), (102.34001f), (10.488995f));
        ((GeneralPath) glyph_8).curveTo((94.221f), (3.663f), (83.937f), (-0.097f), (73.384f), (-0.097f));
        ((GeneralPath) glyph_8).lineTo((73.384f), (-0.097f));
        ((GeneralPath) glyph_8).closePath();
        g.setPaint(color_8);
        g.fill(glyph_8);
        g.setTransform(_8transform);
        // Returns to the lens group's starting transform so the second, inner pair of shapes is
        // nested at the same level as the first.
        g.setTransform(_6transform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaComposite));
        AffineTransform _9transform = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, (0f), (0f)));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaComposite));
        AffineTransform _10transform = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, (0f), (0f)));
        // Second white disc inside the first ring, radius about 38; together with the inner black
        // ring below it leaves a white band between the two black rings.
        Color color_9 = new Color(255, 255, 255, 255);
        Shape glyph_9 = new GeneralPath();
        ((GeneralPath) glyph_9).moveTo((73.285f), (82.84f));
        ((GeneralPath) glyph_9).curveTo((54.901f), (82.84f), (39.238003f), (69.674995f), (36.043003f), (51.537994f));
        ((GeneralPath) glyph_9).curveTo((32.425f), (30.981f), (46.206f), (11.311f), (66.764f), (7.69f));
        ((GeneralPath) glyph_9).curveTo((68.95f), (7.306f), (71.172f), (7.111f), (73.372f), (7.111f));
        ((GeneralPath) glyph_9).curveTo((91.757f), (7.111f), (107.418f), (20.274f), (110.61f), (38.409f));
        ((GeneralPath) glyph_9).curveTo((114.23f), (58.967003f), (100.451004f), (78.638f), (79.893005f), (82.26f));
        ((GeneralPath) glyph_9).curveTo((77.708f), (82.645f), (75.485f), (82.84f), (73.285f), (82.84f));
        ((GeneralPath) glyph_9).closePath();
        g.setPaint(color_9);
        g.fill(glyph_9);
        g.setTransform(_10transform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaComposite));
        AffineTransform _11transform = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, (0f), (0f)));
        // Inner black ring, between radii of about 36 and 39; its first contour traces the inner
        // edge and the second, starting again at (73.372, 5.611), traces the outer edge.
        Color color_10 = new Color(0, 0, 0, 255);
        Shape glyph_10 = new GeneralPath();
        ((GeneralPath) glyph_10).moveTo((73.372f), (5.611f));
        ((GeneralPath) glyph_10).lineTo((73.372f), (8.611f));
        ((GeneralPath) glyph_10).curveTo((91.027f), (8.611f), (106.067f), (21.251999f), (109.134f), (38.669f));
        ((GeneralPath) glyph_10).curveTo((112.611f), (58.412f), (99.376f), (77.304f), (79.634f), (80.782f));
        ((GeneralPath) glyph_10).curveTo((77.534004f), (81.152f), (75.399f), (81.34f), (73.285f), (81.34f));
        ((GeneralPath) glyph_10).curveTo((55.630005f), (81.34f), (40.589005f), (68.696f), (37.521004f), (51.277996f));
        ((GeneralPath) glyph_10).curveTo((34.045002f), (31.535995f), (47.281006f), (12.644997f), (67.023f), (9.167995f));
        ((GeneralPath) glyph_10).curveTo((69.123f), (8.797996f), (71.258f), (8.610995f), (73.372f), (8.610995f));
        ((GeneralPath) glyph_10).lineTo((73.372f), (5.611f));
        ((GeneralPath) glyph_10).moveTo((73.372f), (5.611f));
        ((GeneralPath) glyph_10).curveTo((71.107f), (5.611f), (68.810005f), (5.807f), (66.504f), (6.2130003f));
        ((GeneralPath) glyph_10).curveTo((45.094997f), (9.984f), (30.797997f), (30.393002f), (34.565998f), (51.797f));
        ((GeneralPath) glyph_10).curveTo((37.931f), (70.901f), (54.538f), (84.34f), (73.285f), (84.34f));
        ((GeneralPath) glyph_10).curveTo((75.549f), (84.34f), (77.847f), (84.143f), (80.153f), (83.737f));
        ((GeneralPath) glyph_10).curveTo((101.557f), (79.966f), (115.856995f), (59.555f), (112.088f), (38.149f));
        ((GeneralPath) glyph_10).curveTo((108.726f), (19.05f), (92.115f), (5.611f), (73.372f), (5.611f));
        ((GeneralPath) glyph_10).lineTo((73.372f), (5.611f));
        ((GeneralPath) glyph_10).closePath();
        g.setPaint(color_10);
        g.fill(glyph_10);
        g.setTransform(_11transform);
        // Leaves the inner ring group and returns to _9, the level from which the handle highlight
        // group starts.
        g.setTransform(_9transform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaComposite));
        AffineTransform _12transform = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, (0f), (0f)));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaComposite));
        AffineTransform _13transform = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, (0f), (0f)));
        // Small white highlight near the lower end of the handle, spanning about x 15 to 30 and y
        // 112 to 122.5, outlined by the black shape that follows.
        Color color_11 = new Color(255, 255, 255, 255);
        Shape glyph_11 = new GeneralPath();
        ((GeneralPath) glyph_11).moveTo((28.397f), (122.54f));
        ((GeneralPath) glyph_11).curveTo((26.265999f), (122.54f), (23.31f), (121.482f), (21.039999f), (119.907f));
        ((GeneralPath) glyph_11).curveTo((17.015f), (117.113f), (15.012999f), (112.845f), (15.521999f), (112.112f));
        ((GeneralPath) glyph_11).curveTo((15.535999f), (112.090996f), (15.724999f), (111.979996f), (16.217999f), (111.979996f));
        ((GeneralPath) glyph_11).curveTo((18.032999f), (111.979996f), (21.310999f), (113.37499f), (24.187998f), (115.370995f));
        ((GeneralPath) glyph_11).curveTo((26.134998f), (116.72199f), (27.866997f), (118.341995f), (28.938997f), (119.815994f));
        ((GeneralPath) glyph_11).curveTo((29.943996f), (121.198f), (30.038998f), (122.01499f), (29.926998f), (122.174995f));
        ((GeneralPath) glyph_11).curveTo((29.857f), (122.277f), (29.445f), (122.54f), (28.397f), (122.54f));
        ((GeneralPath) glyph_11).closePath();
        g.setPaint(color_11);
        g.fill(glyph_11);
        g.setTransform(_13transform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaComposite));
        AffineTransform _14transform = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, (0f), (0f)));
        // Outline of that highlight: an inner contour starting at (17.398, 113.669) and an outer
        // contour starting at (16.218, 110.48).
        Color color_12 = new Color(0, 0, 0, 255);
        Shape glyph_12 = new GeneralPath();
        ((GeneralPath) glyph_12).moveTo((17.398f), (113.669f));
        ((GeneralPath) glyph_12).curveTo((18.893002f), (114.062f), (21.113f), (115.063995f), (23.334f), (116.604f));
        ((GeneralPath) glyph_12).curveTo((25.703f), (118.24799f), (27.227f), (119.923996f), (27.958f), (121.021996f));
        ((GeneralPath) glyph_12).curveTo((26.419f), (120.896996f), (24.023f), (120.15099f), (21.896f), (118.674995f));
        ((GeneralPath) glyph_12).curveTo((19.721f), (117.165f), (18.12f), (115.079f), (17.398f), (113.669f));
        ((GeneralPath) glyph_12).moveTo((16.218f), (110.48f));
        ((GeneralPath) glyph_12).curveTo((15.343f), (110.48f), (14.663f), (110.717f), (14.290001f), (111.256004f));
        ((GeneralPath) glyph_12).curveTo((12.949001f), (113.189f), (16.058f), (118.274f), (20.186f), (121.13901f));
        ((GeneralPath) glyph_12).curveTo((22.846f), (122.98501f), (26.077f), (124.03901f), (28.398f), (124.03901f));
        ((GeneralPath) glyph_12).curveTo((29.679f), (124.03901f), (30.683f), (123.71801f), (31.16f), (123.03001f));
        ((GeneralPath) glyph_12).curveTo((32.502f), (121.09701f), (29.171999f), (117.00101f), (25.043999f), (114.13701f));
        ((GeneralPath) glyph_12).curveTo((22.065f), (112.073f), (18.485f), (110.48f), (16.218f), (110.48f));
        ((GeneralPath) glyph_12).lineTo((16.218f), (110.48f));
        ((GeneralPath) glyph_12).closePath();
        g.setPaint(color_12);
        g.fill(glyph_12);
        g.setTransform(_14transform);
        g.setTransform(_12transform);
        // Back to the outermost group's level before the last shape, so the bar is drawn outside
        // the lens and handle groups.
        g.setTransform(_1transform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaComposite));
        AffineTransform _15transform = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, (0f), (0f)));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaComposite));
        AffineTransform _16transform = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, (0f), (0f)));
        // Horizontal bar 63.355 wide (41.65 to 105.005) and 17.763 tall (35.764 to 53.527),
        // centered near x 73.3 on the lens; it is drawn last, so it lies over both rings. The
        // extra vertices at x 64.433 and 82.201 lie on the straight edges and do not change the
        // rectangle.
        Color color_13 = new Color(0, 0, 0, 255);
        Shape glyph_13 = new GeneralPath();
        ((GeneralPath) glyph_13).moveTo((64.433f), (53.527f));
        ((GeneralPath) glyph_13).lineTo((41.65f), (53.527f));
        ((GeneralPath) glyph_13).lineTo((41.65f), (35.764f));
        ((GeneralPath) glyph_13).lineTo((64.433f), (35.764f));
        ((GeneralPath) glyph_13).lineTo((82.201f), (35.764f));
        ((GeneralPath) glyph_13).lineTo((105.005f), (35.764f));
        ((GeneralPath) glyph_13).lineTo((105.005f), (53.527f));
        ((GeneralPath) glyph_13).lineTo((82.201f), (53.527f));
        ((GeneralPath) glyph_13).closePath();
        g.setPaint(color_13);
        g.fill(glyph_13);
        g.setTransform(_16transform);
        g.setTransform(_15transform);
        g.setTransform(_0transform);
        // Returns g to the transform it had on entry; the composite set inside paint is not reset
        // here.
        g.setTransform(origTransform);
    }
    /**
     * Returns the X of the bounding box of the original SVG image.
     * 
     * @return The X of the bounding box of the original SVG image.
     */
    public static int getOrigX() {
    	// paintIcon translates by minus this value, so the point at x 10 in the picture's own
    	// coordinates lands at the icon's x.
    	return 10;
    }

    /**
     * Returns the Y of the bounding box of the original SVG image.
     * 
     * @return The Y of the bounding box of the original SVG image.
     */
    public static int getOrigY() {
    	// Zero, so the vertical translate in paintIcon has no effect and the picture's own y 0
    	// lands at the icon's y.
    	return 0;
    }
    
    /**
     * Returns the width of the bounding box of the original SVG image.
     * 
     * @return The width of the bounding box of the original SVG image.
     */
    public static int getOrigWidth() {
    	// Divisor for the horizontal scale in paintIcon; with the default width of 111 the
    	// horizontal ratio is exactly 1.
    	return 111;
    }
    
    /**
     * Returns the height of the bounding box of the original SVG image.
     * 
     * @return The height of the bounding box of the original SVG image.
     */
    public static int getOrigHeight() {
    	// Divisor for the vertical scale; it is the larger of the two sizes, so for a square
    	// target the vertical ratio is the smaller one and decides the scale.
    	return 128;
    }
    
    /**
     * Reports the size given to setDimension, not the painted size, which can be smaller on one
     * axis because paintIcon keeps the aspect ratio.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * At 32 by 32 this returns 32 even though the picture is painted only 27.75 pixels wide, as
     * traced in paintIcon.
     */
    @Override
    public int getIconWidth() {
        return width;
    }

	@Override
	public void setDimension(Dimension dim) {
		// Dimension holds int sizes, so these casts lose nothing. The new size takes effect on the
		// next paintIcon, and a zero width or height gives a scale of 0, so nothing visible is
		// drawn.
		width = (int) dim.getWidth();
        height = (int) dim.getHeight();
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy, so the antialiasing hint, translation, scale and the composite that
		// paint leaves behind do not reach the caller's Graphics. The cast assumes a Graphics2D
		// and throws ClassCastException otherwise.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);

		// Example: after setDimension(32, 32), coef1 = 32 / 111 ≈ 0.288 and coef2 = 32 / 128 =
		// 0.25, so the vertical ratio wins.
		double coef1 = (double) width / (double) this.getOrigWidth();
		double coef2 = (double) height / (double) this.getOrigHeight();
		
		// A single scale factor keeps the aspect ratio
		double coef = Math.min(coef1, coef2);
		
		// With coef 0.25 the 111 by 128 box becomes 27.75 by 32 pixels, aligned to the left at x
		// rather than centered in the 32-pixel width.
		g2d.scale(coef, coef);
		// The scale is applied before this translate, so the shift is in the picture's own units:
		// -10 becomes -2.5 pixels at scale 0.25, and the point (10, 0) maps to (x, y). Outline
		// parts at x ≈ 9.2 and y ≈ 128.1 land a fraction of a pixel beyond the box.
		g2d.translate(-this.getOrigX(), -this.getOrigY());
		paint(g2d);
		// Releases the copy made at the start; the caller's Graphics was never changed.
		g2d.dispose();
	}

}
