/*
 * A resizable icon drawn entirely with Java2D vector paths in a fixed source frame 111 units wide
 * and 128 high, starting at x = 10. paintIcon scales that frame uniformly into the size last given
 * to setDimension, then calls the static paint routine to draw it. paint fills a series of closed
 * paths in order, white and then black, so later fills cover earlier ones. Each fill sits inside
 * nested blocks that save the current transform and restore it in reverse order, so the Graphics2D
 * ends with the transform it had on entry.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances hold only the target size; all geometry is fixed in paint and the four static getOrig
 * methods, so every instance draws the same picture.
 */
public class le_zoom_in implements ResizableIcon {

   /**
    * Starts at the source frame size (111 by 128), so an icon that never receives setDimension
    * reports and paints at its natural size with a scale factor of 1.
    */
   int width = getOrigWidth();
   int height = getOrigHeight();


     /**
      * Draws in source-frame coordinates, roughly x 9 to 120 and y -0.1 to 128.1, without scaling.
      * Callers that need another size must set the transform first, as paintIcon does. It may be
      * called directly on any Graphics2D. On return the transform is restored, but the composite
      * is left as the last SRC_OVER instance set here rather than the one found on entry.
      */
     public static void paint(java.awt.Graphics2D g2) {
         Object origin = null;
		Object hint = null;
                
         // Default opacity when the incoming composite is not a plain alpha-over. For example, a
         // caller that set SRC_OVER at alpha 0.5 gets every fill below drawn at 0.5. Any other
         // composite rule is replaced by fully opaque SRC_OVER.
         float origAlpha = 1.0f;
         java.awt.Composite origComposite = g2.getComposite();
         if (origComposite instanceof java.awt.AlphaComposite) {
             java.awt.AlphaComposite origAlphaComposite = 
                 (java.awt.AlphaComposite)origComposite;
             // Only SRC_OVER keeps its alpha, because every fill below is drawn with SRC_OVER;
             // carrying another rule's alpha over would change how the icon blends.
             if (origAlphaComposite.getRule() == java.awt.AlphaComposite.SRC_OVER) {
                 origAlpha = origAlphaComposite.getAlpha();
             }
         }
         
         // Outermost saved transform; it is restored as the very last step, so the caller's
         // transform survives however the inner blocks nest.
         java.awt.geom.AffineTransform defaultTransform_ = g2.getTransform();
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, origAlpha * 1f));
// Each getTransform before a transform call opens a block that a matching setTransform closes
// later. The saves and restores must stay paired in reverse order when shapes are added or
// removed, or later shapes are drawn under the wrong transform.
java.awt.geom.AffineTransform defaultTransform__ = g2.getTransform();
g2.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, -0f, -0f));
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, origAlpha * 1f));
java.awt.geom.AffineTransform defaultTransform__31 = g2.getTransform();
g2.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, origAlpha * 1f));
java.awt.geom.AffineTransform defaultTransform__7 = g2.getTransform();
g2.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, origAlpha * 1f));
java.awt.geom.AffineTransform defaultTransform__85 = g2.getTransform();
g2.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, origAlpha * 1f));
java.awt.geom.AffineTransform defaultTransform__41 = g2.getTransform();
g2.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// First layer: a white filled outline painted before its black counterpart so that the black fill
// lands on top of it.
java.awt.Color paint_7 = new java.awt.Color(255, 255, 255, 255);
java.awt.geom.GeneralPath path_17 = new java.awt.geom.GeneralPath();
path_17.moveTo(28.208f, 126.597f);
path_17.curveTo(25.14f, 126.597f, 21.546f, 125.311f, 18.348f, 123.070f);
path_17.curveTo(15.544f, 121.106f, 13.3289995f, 118.620f, 12.111f, 116.067f);
path_17.curveTo(10.759f, 113.236f, 10.758f, 110.614f, 12.110f, 108.685f);
path_17.curveTo(12.372999f, 108.309f, 12.863999f, 107.752f, 12.959f, 107.645f);
path_17.lineTo(41.234f, 76.604996f);
path_17.lineTo(41.389f, 76.715f);
path_17.curveTo(42.156f, 76.23399f, 43.121f, 75.979f, 44.220f, 75.979f);
path_17.curveTo(46.172f, 75.979f, 48.443f, 76.785995f, 50.452f, 78.19199f);
path_17.curveTo(52.209f, 79.422f, 53.602f, 80.991f, 54.374f, 82.606995f);
path_17.curveTo(55.279f, 84.503f, 55.261f, 86.283f, 54.324f, 87.620995f);
path_17.curveTo(54.253002f, 87.72099f, 54.179f, 87.812996f, 54.104f, 87.899994f);
path_17.lineTo(34.675f, 122.881f);
path_17.curveTo(34.619f, 122.986f, 34.266f, 123.642f, 33.996998f, 124.022995f);
path_17.curveTo(32.834f, 125.681f, 30.777f, 126.597f, 28.208f, 126.597f);
path_17.lineTo(28.208f, 126.597f);
path_17.closePath();
g2.setPaint(paint_7);
g2.fill(path_17);

// Closes the block of the white shape before the black shape opens its own, keeping the two fills
// at the same transform depth.
g2.setTransform(defaultTransform__41);

g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, origAlpha * 1f));
java.awt.geom.AffineTransform defaultTransform__87 = g2.getTransform();
g2.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// Black fill drawn over the white one just painted; it has two subpaths, and the area it covers
// follows the path's default winding rule.
java.awt.Color paint_9 = new java.awt.Color(0, 0, 0, 255);
java.awt.geom.GeneralPath path_19 = new java.awt.geom.GeneralPath();
path_19.moveTo(44.219f, 77.479f);
path_19.curveTo(45.804f, 77.479f, 47.766003f, 78.143f, 49.591003f, 79.420f);
path_19.curveTo(52.794003f, 81.662994f, 54.362003f, 84.950f, 53.095005f, 86.758995f);
path_19.curveTo(53.028004f, 86.854f, 52.952003f, 86.940994f, 52.875004f, 87.022995f);
path_19.lineTo(33.363007f, 122.153f);
path_19.curveTo(33.363007f, 122.153f, 32.99901f, 122.835f, 32.771008f, 123.159f);
path_19.curveTo(31.857008f, 124.463f, 30.213007f, 125.097f, 28.209007f, 125.097f);
path_19.curveTo(25.554007f, 125.097f, 22.268007f, 123.985f, 19.210007f, 121.841f);
path_19.curveTo(13.843006f, 118.082f, 11.215007f, 112.577f, 13.339006f, 109.546005f);
path_19.curveTo(13.567006f, 109.22001f, 14.081006f, 108.642006f, 14.081006f, 108.642006f);
path_19.lineTo(41.448006f, 78.59801f);
path_19.lineTo(41.499004f, 78.63401f);
path_19.curveTo(42.043f, 77.856f, 43.023f, 77.479f, 44.219f, 77.479f);
// moveTo starts a second subpath inside the same GeneralPath, so both outlines are filled by the
// single fill call below.
path_19.moveTo(44.219f, 74.479f);
path_19.curveTo(43.232002f, 74.479f, 42.323f, 74.646996f, 41.521004f, 74.968994f);
path_19.lineTo(41.020004f, 74.61199f);
path_19.lineTo(39.229004f, 76.577995f);
path_19.lineTo(11.862003f, 106.621994f);
path_19.curveTo(11.690003f, 106.814995f, 11.183003f, 107.393f, 10.878003f, 107.829994f);
path_19.curveTo(9.231003f, 110.18199f, 9.185003f, 113.421f, 10.757003f, 116.714f);
path_19.curveTo(12.085003f, 119.495995f, 14.476003f, 122.189995f, 17.488003f, 124.298996f);
path_19.curveTo(20.931004f, 126.713f, 24.839003f, 128.09799f, 28.208004f, 128.09799f);
path_19.curveTo(31.281004f, 128.09799f, 33.774002f, 126.954994f, 35.228004f, 124.88099f);
path_19.curveTo(35.523003f, 124.46199f, 35.877003f, 123.81499f, 35.997005f, 123.58999f);
path_19.lineTo(55.34601f, 88.75399f);
path_19.curveTo(55.41501f, 88.66999f, 55.479008f, 88.58499f, 55.541008f, 88.49899f);
path_19.curveTo(56.79601f, 86.70799f, 56.86001f, 84.33099f, 55.72801f, 81.96099f);
path_19.curveTo(54.847008f, 80.11499f, 53.279007f, 78.33999f, 51.313007f, 76.96399f);
path_19.curveTo(49.023f, 75.360f, 46.504f, 74.479f, 44.219f, 74.479f);
path_19.lineTo(44.219f, 74.479f);
path_19.closePath();
g2.setPaint(paint_9);
g2.fill(path_19);

g2.setTransform(defaultTransform__87);

// The three restores here unwind blocks opened at the top of paint, returning to the transform
// saved just before the second group.
g2.setTransform(defaultTransform__85);

g2.setTransform(defaultTransform__7);

// Second group: another white-then-black pair, painted after the first group and therefore drawn
// over it where they overlap.
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, origAlpha * 1f));
java.awt.geom.AffineTransform defaultTransform__227 = g2.getTransform();
g2.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, origAlpha * 1f));
java.awt.geom.AffineTransform defaultTransform__229 = g2.getTransform();
g2.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
java.awt.Color paint_159 = new java.awt.Color(255, 255, 255, 255);
java.awt.geom.GeneralPath path_275 = new java.awt.geom.GeneralPath();
path_275.moveTo(73.277f, 88.547f);
path_275.curveTo(51.892998f, 88.547f, 33.838f, 73.209f, 30.345001f, 52.077995f);
path_275.curveTo(28.448002f, 40.596996f, 31.136002f, 29.063995f, 37.912003f, 19.604996f);
path_275.curveTo(44.689003f, 10.144996f, 54.744003f, 3.8899956f, 66.226f, 1.9929962f);
path_275.curveTo(68.593f, 1.602f, 71.000f, 1.403f, 73.380f, 1.403f);
path_275.curveTo(94.764f, 1.403f, 112.81799f, 16.74f, 116.309f, 37.872f);
path_275.curveTo(118.206f, 49.353f, 115.520f, 60.886f, 108.743996f, 70.346f);
path_275.curveTo(101.967995f, 79.806f, 91.912f, 86.061f, 80.431f, 87.957f);
path_275.curveTo(78.064f, 88.349f, 75.657f, 88.547f, 73.277f, 88.547f);
path_275.closePath();
g2.setPaint(paint_159);
g2.fill(path_275);

g2.setTransform(defaultTransform__229);

g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, origAlpha * 1f));
java.awt.geom.AffineTransform defaultTransform__231 = g2.getTransform();
g2.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// Black companion of the white shape above; it also combines two subpaths in one path and is
// filled once.
java.awt.Color paint_161 = new java.awt.Color(0, 0, 0, 255);
java.awt.geom.GeneralPath path_277 = new java.awt.geom.GeneralPath();
path_277.moveTo(73.380f, 2.903f);
path_277.curveTo(93.59599f, 2.9020002f, 111.425995f, 17.516f, 114.828995f, 38.116f);
path_277.curveTo(118.617f, 61.036003f, 103.106995f, 82.690f, 80.18599f, 86.477005f);
path_277.curveTo(77.86499f, 86.86101f, 75.553986f, 87.046005f, 73.27699f, 87.046005f);
path_277.curveTo(53.060993f, 87.046005f, 35.229992f, 72.43301f, 31.824993f, 51.832005f);
path_277.curveTo(28.038f, 28.912f, 43.549f, 7.260f, 66.471f, 3.473f);
path_277.curveTo(68.792f, 3.089f, 71.103f, 2.903f, 73.380f, 2.903f);
// Second subpath begins slightly above y = 0, which is why the source frame's top edge is given as
// 0 in getOrigY.
path_277.moveTo(73.384f, -0.097f);
path_277.lineTo(73.384f, 2.9029999f);
path_277.lineTo(73.384f, -0.097f);
path_277.lineTo(73.380f, -0.097f);
path_277.curveTo(70.917f, -0.097f, 68.42799f, 0.107999995f, 65.981995f, 0.512f);
path_277.curveTo(54.105f, 2.475f, 43.704f, 8.945f, 36.693f, 18.730f);
path_277.curveTo(29.682001f, 28.515999f, 26.902f, 40.445f, 28.865002f, 52.322f);
path_277.curveTo(30.617002f, 62.920998f, 36.104f, 72.559f, 44.316f, 79.462f);
path_277.curveTo(52.438004f, 86.287994f, 62.722f, 90.047f, 73.277f, 90.047f);
path_277.curveTo(75.739f, 90.047f, 78.228f, 89.841995f, 80.675f, 89.437996f);
path_277.curveTo(92.551f, 87.476f, 102.952f, 81.005f, 109.962006f, 71.218994f);
path_277.curveTo(116.97201f, 61.432995f, 119.75101f, 49.503994f, 117.78801f, 37.627995f);
path_277.curveTo(116.03701f, 27.029995f, 110.55101f, 17.391994f, 102.34001f, 10.488995f);
path_277.curveTo(94.221f, 3.663f, 83.937f, -0.097f, 73.384f, -0.097f);
path_277.lineTo(73.384f, -0.097f);
path_277.closePath();
g2.setPaint(paint_161);
g2.fill(path_277);

g2.setTransform(defaultTransform__231);

// Returns to the transform saved before the second group, so the third group starts from the same
// state.
g2.setTransform(defaultTransform__227);

g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, origAlpha * 1f));
java.awt.geom.AffineTransform defaultTransform__233 = g2.getTransform();
g2.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, origAlpha * 1f));
java.awt.geom.AffineTransform defaultTransform__621 = g2.getTransform();
g2.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// Third group repeats the white-then-black order on a smaller outline, drawn on top of the second
// group's shapes.
java.awt.Color paint_305 = new java.awt.Color(255, 255, 255, 255);
java.awt.geom.GeneralPath path_431 = new java.awt.geom.GeneralPath();
path_431.moveTo(73.285f, 82.840f);
path_431.curveTo(54.901f, 82.840f, 39.238003f, 69.674995f, 36.043003f, 51.537994f);
path_431.curveTo(32.425f, 30.981f, 46.206f, 11.311f, 66.764f, 7.690f);
path_431.curveTo(68.950f, 7.306f, 71.172f, 7.111f, 73.372f, 7.111f);
path_431.curveTo(91.757f, 7.111f, 107.418f, 20.274f, 110.610f, 38.409f);
path_431.curveTo(114.230f, 58.967003f, 100.451004f, 78.638f, 79.893005f, 82.260f);
path_431.curveTo(77.708f, 82.645f, 75.485f, 82.840f, 73.285f, 82.840f);
path_431.closePath();
g2.setPaint(paint_305);
g2.fill(path_431);

g2.setTransform(defaultTransform__621);

g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, origAlpha * 1f));
java.awt.geom.AffineTransform defaultTransform__623 = g2.getTransform();
g2.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// The moveTo, lineTo and lineTo back to the same point form a zero-area segment before the
// outline; the fill that follows covers only the enclosed regions.
java.awt.Color paint_307 = new java.awt.Color(0, 0, 0, 255);
java.awt.geom.GeneralPath path_433 = new java.awt.geom.GeneralPath();
path_433.moveTo(73.372f, 5.611f);
path_433.lineTo(73.372f, 8.611f);
path_433.curveTo(91.027f, 8.611f, 106.067f, 21.251999f, 109.134f, 38.669f);
path_433.curveTo(112.611f, 58.412f, 99.376f, 77.304f, 79.634f, 80.782f);
path_433.curveTo(77.534004f, 81.152f, 75.399f, 81.340f, 73.285f, 81.340f);
path_433.curveTo(55.630005f, 81.340f, 40.589005f, 68.696f, 37.521004f, 51.277996f);
path_433.curveTo(34.045002f, 31.535995f, 47.281006f, 12.644997f, 67.023f, 9.167995f);
path_433.curveTo(69.123f, 8.797996f, 71.258f, 8.610995f, 73.372f, 8.610995f);
path_433.lineTo(73.372f, 5.611f);
path_433.moveTo(73.372f, 5.611f);
path_433.curveTo(71.107f, 5.611f, 68.810005f, 5.807f, 66.504f, 6.2130003f);
path_433.curveTo(45.094997f, 9.984f, 30.797997f, 30.393002f, 34.565998f, 51.797f);
path_433.curveTo(37.931f, 70.901f, 54.538f, 84.340f, 73.285f, 84.340f);
path_433.curveTo(75.549f, 84.340f, 77.847f, 84.143f, 80.153f, 83.737f);
path_433.curveTo(101.557f, 79.966f, 115.856995f, 59.555f, 112.088f, 38.149f);
path_433.curveTo(108.726f, 19.050f, 92.115f, 5.611f, 73.372f, 5.611f);
path_433.lineTo(73.372f, 5.611f);
path_433.closePath();
g2.setPaint(paint_307);
g2.fill(path_433);

g2.setTransform(defaultTransform__623);

g2.setTransform(defaultTransform__233);

g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, origAlpha * 1f));
java.awt.geom.AffineTransform defaultTransform__625 = g2.getTransform();
g2.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, origAlpha * 1f));
java.awt.geom.AffineTransform defaultTransform__627 = g2.getTransform();
g2.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
// Fourth group: a small white shape and its black outline, drawn after the first group and so
// above it wherever they overlap.
java.awt.Color paint_309 = new java.awt.Color(255, 255, 255, 255);
java.awt.geom.GeneralPath path_435 = new java.awt.geom.GeneralPath();
path_435.moveTo(28.397f, 122.540f);
path_435.curveTo(26.265999f, 122.540f, 23.310f, 121.482f, 21.039999f, 119.907f);
path_435.curveTo(17.015f, 117.113f, 15.012999f, 112.845f, 15.521999f, 112.112f);
path_435.curveTo(15.535999f, 112.090996f, 15.724999f, 111.979996f, 16.217999f, 111.979996f);
path_435.curveTo(18.032999f, 111.979996f, 21.310999f, 113.37499f, 24.187998f, 115.370995f);
path_435.curveTo(26.134998f, 116.72199f, 27.866997f, 118.341995f, 28.938997f, 119.815994f);
path_435.curveTo(29.943996f, 121.198f, 30.038998f, 122.01499f, 29.926998f, 122.174995f);
path_435.curveTo(29.857f, 122.277f, 29.445f, 122.540f, 28.397f, 122.540f);
path_435.closePath();
g2.setPaint(paint_309);
g2.fill(path_435);

g2.setTransform(defaultTransform__627);

g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, origAlpha * 1f));
java.awt.geom.AffineTransform defaultTransform__629 = g2.getTransform();
g2.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
java.awt.Color paint_311 = new java.awt.Color(0, 0, 0, 255);
java.awt.geom.GeneralPath path_437 = new java.awt.geom.GeneralPath();
path_437.moveTo(17.398f, 113.669f);
path_437.curveTo(18.893002f, 114.062f, 21.113f, 115.063995f, 23.334f, 116.604f);
path_437.curveTo(25.703f, 118.24799f, 27.227f, 119.923996f, 27.958f, 121.021996f);
path_437.curveTo(26.419f, 120.896996f, 24.023f, 120.15099f, 21.896f, 118.674995f);
path_437.curveTo(19.721f, 117.165f, 18.120f, 115.079f, 17.398f, 113.669f);
path_437.moveTo(16.218f, 110.480f);
path_437.curveTo(15.343f, 110.480f, 14.663f, 110.717f, 14.290001f, 111.256004f);
path_437.curveTo(12.949001f, 113.189f, 16.058f, 118.274f, 20.186f, 121.13901f);
path_437.curveTo(22.846f, 122.98501f, 26.077f, 124.03901f, 28.398f, 124.03901f);
path_437.curveTo(29.679f, 124.03901f, 30.683f, 123.71801f, 31.160f, 123.03001f);
path_437.curveTo(32.502f, 121.09701f, 29.171999f, 117.00101f, 25.043999f, 114.13701f);
path_437.curveTo(22.065f, 112.073f, 18.485f, 110.480f, 16.218f, 110.480f);
path_437.lineTo(16.218f, 110.480f);
path_437.closePath();
g2.setPaint(paint_311);
g2.fill(path_437);

g2.setTransform(defaultTransform__629);

g2.setTransform(defaultTransform__625);

// Unwinds back to the transform saved near the top of paint, before the final shape is drawn.
g2.setTransform(defaultTransform__31);

g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, origAlpha * 1f));
java.awt.geom.AffineTransform defaultTransform__235 = g2.getTransform();
g2.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, origAlpha * 1f));
java.awt.geom.AffineTransform defaultTransform__237 = g2.getTransform();
g2.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
java.awt.Color paint_163 = new java.awt.Color(0, 0, 0, 255);
java.awt.geom.GeneralPath path_283 = new java.awt.geom.GeneralPath();
path_283.moveTo(64.433f, 76.312f);
path_283.lineTo(64.433f, 53.527f);
path_283.lineTo(41.650f, 53.527f);
path_283.lineTo(41.650f, 35.764f);
path_283.lineTo(64.433f, 35.764f);
path_283.lineTo(64.433f, 12.979f);
path_283.lineTo(82.201f, 12.979f);
path_283.lineTo(82.201f, 35.764f);
path_283.lineTo(105.005f, 35.764f);
path_283.lineTo(105.005f, 53.527f);
path_283.lineTo(82.201f, 53.527f);
path_283.lineTo(82.201f, 76.312f);
path_283.closePath();
g2.setPaint(paint_163);
g2.fill(path_283);

g2.setTransform(defaultTransform__237);

g2.setTransform(defaultTransform__235);

// The last two restores close the outermost blocks; defaultTransform_ is the transform the caller
// passed in.
g2.setTransform(defaultTransform__);

g2.setTransform(defaultTransform_);
}


   /**
    * Left edge of the source frame. paintIcon shifts by its negative so that x = 10 maps to the
    * icon's left edge.
    */
   public static int getOrigX() {
      return 10;
   }

   public static int getOrigY() {
      return 0;
   }

   /**
    * Source width used both as the initial width field and as the divisor when computing the
    * horizontal scale factor.
    */
   public static int getOrigWidth() {
      return 111;
   }

   public static int getOrigHeight() {
      return 128;
   }

   /**
    * Returns the size most recently set, not the painted extent. With a 32 by 32 dimension the
    * drawing is only about 27.75 wide, and the rest of the width stays empty.
    */
   @Override
   public int getIconHeight() {
       return height;
   }

   @Override
   public int getIconWidth() {
       return width;
   }

   /**
    * Takes effect on the next paintIcon call; nothing repaints here. A null Dimension throws a
    * NullPointerException on the field read.
    */
   @Override
   public void setDimension(Dimension dim) {
	  width = dim.width;
	  height = dim.height;
   }
 
   @Override
   public void paintIcon(Component c, Graphics g, int x, int y) {
      // Works on a copy of the Graphics so that the hint, translate and scale below do not leak
      // into the caller's Graphics; the copy is disposed at the end.
      Graphics2D g2 = (Graphics2D) g.create();

      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
              RenderingHints.VALUE_ANTIALIAS_ON);

      // Translate to x,y if needed.
      g2.translate(x,y);

      // Per-axis ratios of target to source size. For a 32 by 32 target, coef1 = 32/111 ≈ 0.288
      // and coef2 = 32/128 = 0.25.
      double coef1 = (double) this.width / (double) getOrigWidth();
      double coef2 = (double) this.height / (double) getOrigHeight();
      // Using the smaller ratio keeps the aspect ratio and fits the whole drawing. In the example
      // coef = 0.25, giving about 27.75 by 32 pixels. A zero width or height yields 0, and nothing
      // visible is drawn.
      double coef = Math.min(coef1, coef2);

      // Here you modify the Graphics2D object according to the specified width and height
      g2.scale(coef, coef);
      // Applied after scale, so the shift is in source units: the source x = 10 moves to the
      // origin, and then to screen x after the earlier translate. Swapping the order would leave
      // the drawing offset.
      g2.translate(-getOrigX(), -getOrigY());

      // Coordinates passed to paint are now in the source frame; paint restores this scaled
      // transform on return.
      paint(g2);

      // Releases the copy made at the start; the caller's Graphics keeps its own state.
      g2.dispose();

   }
}
