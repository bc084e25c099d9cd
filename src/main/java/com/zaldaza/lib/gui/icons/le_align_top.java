/*
 * Draws a fixed vector picture and serves it as a Swing icon that can be resized. The static paint
 * method fills three rounded columns whose tops all line up near y = 37.08, each with a horizontal
 * gradient and a thin solid ring around it, then fills a wide rounded bar across the top with a
 * vertical gradient. Drawing happens in a fixed coordinate space given by getOrigX, getOrigY,
 * getOrigWidth and getOrigHeight. paintIcon maps that space onto the size stored by setDimension,
 * keeping the aspect ratio, and then calls paint. The width and height fields are the only
 * per-instance state.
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

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class le_align_top implements ResizableIcon { 
 /**
  * Expects g to be mapped already so that one unit is one unit of the drawing space; paintIcon
  * sets this up. Each group saves the current transform, applies its own, draws, and restores the
  * saved one, so the groups nest and leave the caller's transform unchanged at the end.
  */
 public static void paint(Graphics2D g) { 
  Shape shape = null; 
  Paint paint = null; 
  float origAlpha = 1.0f; 
  // Honours an alpha the caller already set: if the composite is an AlphaComposite using SRC_OVER,
  // its alpha scales every fill below. For example, a caller alpha of 0.5 draws each shape at half
  // opacity. Any other composite or rule leaves origAlpha at 1, so shapes are drawn fully opaque.
  Composite origComposite = g.getComposite(); 
  if (origComposite instanceof AlphaComposite) 
  { 
   AlphaComposite origAlphaComposite = 
      (AlphaComposite)origComposite; 
   if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) 
    origAlpha = origAlphaComposite.getAlpha(); 
  } 
  // Kept so the caller's transform can be restored as the last step, after every nested group has
  // been closed.
  AffineTransform originalTransform = g.getTransform();
// Every group resets the composite to SRC_OVER at the caller's alpha, so a shape never inherits a
// composite left by an earlier group.
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER , 1f * origAlpha)); 
AffineTransform savedTransform1 = g.getTransform();
// This matrix and the later group matrices are identity matrices, so g.transform keeps the current
// mapping. The matching savedTransformN restores mark where each group ends.
AffineTransform transform0000_tx = 
   new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f, 
-0.0000f, -0.0000f); 
g.transform(transform0000_tx); 

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER , 1f * origAlpha)); 
AffineTransform savedTransform2 = g.getTransform();
AffineTransform transform00_tx = 
   new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f, 
0.0000f, 0.0000f); 
g.transform(transform00_tx); 

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER , 1f * origAlpha)); 
AffineTransform savedTransform3 = g.getTransform();
AffineTransform transform0_tx = 
   new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f, 
0.0000f, 0.0000f); 
g.transform(transform0_tx); 

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER , 1f * origAlpha)); 
AffineTransform savedTransform4 = g.getTransform();
AffineTransform transform_tx = 
   new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f, 
0.0000f, 0.0000f); 
g.transform(transform_tx); 

// The gradient runs horizontally from x = 96.24 to 126.29, which is the width of the column filled
// below, so the nine stops span the column edge to edge. The first and last colours are the same,
// so both edges match. With NO_CYCLE, points outside that range take the end colour.
paint = new LinearGradientPaint(
new Point2D.Double(96.2432f, 59.7246f),
new Point2D.Double(126.2939f, 59.7246f),
new float[] { 0.0000f, 0.0436f, 0.2089f, 0.3621f, 0.4908f, 0.6438f, 0.7780f, 0.9046f, 1.0000f },
new Color[] {
new Color(0, 104, 56, 255),
new Color(0, 110, 58, 255),
new Color(0, 130, 64, 255),
new Color(0, 143, 67, 255),
new Color(0, 148, 68, 255),
new Color(0, 145, 68, 255),
new Color(0, 135, 65, 255),
new Color(0, 119, 61, 255),
new Color(0, 104, 56, 255)},
MultipleGradientPaint.CycleMethod.NO_CYCLE,
MultipleGradientPaint.ColorSpaceType.SRGB,
new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f, 0.0000f, 0.0000f)); 
// Rightmost column: a rectangle from x 96.24 to 126.30 and y 37.08 to 82.37, with its corners
// rounded by cubic curves.
shape = new GeneralPath(); 
 ((GeneralPath) shape).moveTo(99.762000f, 82.366000f); 
 ((GeneralPath) shape).curveTo(97.689000f, 82.366000f, 96.243004f, 81.771996f, 96.243004f, 81.239000f); 
 ((GeneralPath) shape).lineTo(96.243004f, 38.210000f); 
 ((GeneralPath) shape).curveTo(96.243004f, 37.677000f, 97.688000f, 37.083000f, 99.762000f, 37.083000f); 
 ((GeneralPath) shape).lineTo(122.778000f, 37.083000f); 
 ((GeneralPath) shape).curveTo(124.850000f, 37.083000f, 126.295000f, 37.677002f, 126.295000f, 38.210000f); 
 ((GeneralPath) shape).lineTo(126.295000f, 81.239000f); 
 ((GeneralPath) shape).curveTo(126.295000f, 81.771996f, 124.851000f, 82.366000f, 122.778000f, 82.366000f); 
 ((GeneralPath) shape).lineTo(99.762000f, 82.366000f); 
 ((GeneralPath) shape).closePath(); 
g.setPaint(paint); 
g.fill(shape); 

// Closes the group opened at savedTransform4, so the outline that follows uses the same mapping as
// the fill.
g.setTransform(savedTransform4);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER , 1f * origAlpha)); 
AffineTransform savedTransform5 = g.getTransform();
AffineTransform transform_0_tx = 
   new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f, 
0.0000f, 0.0000f); 
g.transform(transform_0_tx); 

paint = new Color(0, 148, 68, 255); 
// Outline ring made of two subpaths. The inner one at y = 37.199 runs clockwise on screen and the
// outer one at y = 36.966 runs counter-clockwise. With GeneralPath's default non-zero winding
// rule, only the band between them is filled. That band is about 0.233 units wide and straddles
// the column's own edge at 37.083.
shape = new GeneralPath(); 
 ((GeneralPath) shape).moveTo(122.777000f, 37.199000f); 
 ((GeneralPath) shape).curveTo(124.852000f, 37.199000f, 126.176003f, 37.798000f, 126.176003f, 38.210003f); 
 ((GeneralPath) shape).lineTo(126.176003f, 81.239000f); 
 ((GeneralPath) shape).curveTo(126.176003f, 81.660995f, 124.883003f, 82.249000f, 122.777000f, 82.249000f); 
 ((GeneralPath) shape).lineTo(99.762000f, 82.249000f); 
 ((GeneralPath) shape).curveTo(97.655000f, 82.249000f, 96.361000f, 81.661000f, 96.361000f, 81.239000f); 
 ((GeneralPath) shape).lineTo(96.361000f, 38.210000f); 
 ((GeneralPath) shape).curveTo(96.361000f, 37.788000f, 97.654999f, 37.198997f, 99.762000f, 37.198997f); 
 ((GeneralPath) shape).lineTo(122.777000f, 37.198997f); 
 ((GeneralPath) shape).moveTo(122.777000f, 36.966000f); 
 ((GeneralPath) shape).lineTo(99.762000f, 36.966000f); 
 ((GeneralPath) shape).curveTo(97.753998f, 36.966000f, 96.126999f, 37.524000f, 96.126999f, 38.210000f); 
 ((GeneralPath) shape).lineTo(96.126999f, 81.239000f); 
 ((GeneralPath) shape).curveTo(96.126999f, 81.925995f, 97.753998f, 82.481995f, 99.762000f, 82.481995f); 
 ((GeneralPath) shape).lineTo(122.778000f, 82.481995f); 
 ((GeneralPath) shape).curveTo(124.784000f, 82.481995f, 126.411003f, 81.924995f, 126.411003f, 81.239000f); 
 ((GeneralPath) shape).lineTo(126.411003f, 38.210000f); 
 ((GeneralPath) shape).curveTo(126.410000f, 37.523000f, 124.783000f, 36.966000f, 122.777000f, 36.966000f); 
 ((GeneralPath) shape).lineTo(122.777000f, 36.966000f); 
 ((GeneralPath) shape).closePath(); 
g.setPaint(paint); 
g.fill(shape); 

// Restoring savedTransform5 and then savedTransform3 unwinds two nesting levels, back to the
// mapping in place before the first column's group.
g.setTransform(savedTransform5);

g.setTransform(savedTransform3);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER , 1f * origAlpha)); 
AffineTransform savedTransform6 = g.getTransform();
AffineTransform transform_1_tx = 
   new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f, 
0.0000f, 0.0000f); 
g.transform(transform_1_tx); 

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER , 1f * origAlpha)); 
AffineTransform savedTransform7 = g.getTransform();
AffineTransform transform_2_tx = 
   new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f, 
0.0000f, 0.0000f); 
g.transform(transform_2_tx); 

// The same nine-stop gradient, moved to the middle column's span, x 48.98 to 79.03.
paint = new LinearGradientPaint(
new Point2D.Double(48.9761f, 70.9189f),
new Point2D.Double(79.0264f, 70.9189f),
new float[] { 0.0000f, 0.0436f, 0.2089f, 0.3621f, 0.4908f, 0.6438f, 0.7780f, 0.9046f, 1.0000f },
new Color[] {
new Color(0, 104, 56, 255),
new Color(0, 110, 58, 255),
new Color(0, 130, 64, 255),
new Color(0, 143, 67, 255),
new Color(0, 148, 68, 255),
new Color(0, 145, 68, 255),
new Color(0, 135, 65, 255),
new Color(0, 119, 61, 255),
new Color(0, 104, 56, 255)},
MultipleGradientPaint.CycleMethod.NO_CYCLE,
MultipleGradientPaint.ColorSpaceType.SRGB,
new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f, 0.0000f, 0.0000f)); 
// Middle column: x 48.98 to 79.03 and y 37.08 to 104.75. It shares its top edge with the other
// columns but reaches further down than the right one.
shape = new GeneralPath(); 
 ((GeneralPath) shape).moveTo(52.493000f, 104.755000f); 
 ((GeneralPath) shape).curveTo(50.554000f, 104.755000f, 48.976002f, 103.974000f, 48.976002f, 103.014000f); 
 ((GeneralPath) shape).lineTo(48.976002f, 38.821000f); 
 ((GeneralPath) shape).curveTo(48.976002f, 37.862000f, 50.554001f, 37.082000f, 52.493000f, 37.082000f); 
 ((GeneralPath) shape).lineTo(75.507996f, 37.082000f); 
 ((GeneralPath) shape).curveTo(77.447000f, 37.082000f, 79.026993f, 37.862000f, 79.026993f, 38.821000f); 
 ((GeneralPath) shape).lineTo(79.026993f, 103.013000f); 
 ((GeneralPath) shape).curveTo(79.026993f, 103.973000f, 77.447990f, 104.754000f, 75.507996f, 104.754000f); 
 ((GeneralPath) shape).lineTo(52.493000f, 104.754000f); 
 ((GeneralPath) shape).closePath(); 
g.setPaint(paint); 
g.fill(shape); 

g.setTransform(savedTransform7);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER , 1f * origAlpha)); 
AffineTransform savedTransform8 = g.getTransform();
AffineTransform transform_3_tx = 
   new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f, 
0.0000f, 0.0000f); 
g.transform(transform_3_tx); 

paint = new Color(0, 148, 68, 255); 
// Two-ring outline for the middle column, built the same way as the right column's, with opposite
// winding directions so only the thin band is filled.
shape = new GeneralPath(); 
 ((GeneralPath) shape).moveTo(75.508000f, 37.199000f); 
 ((GeneralPath) shape).curveTo(77.352005f, 37.199000f, 78.909004f, 37.942000f, 78.909004f, 38.821003f); 
 ((GeneralPath) shape).lineTo(78.909004f, 103.013000f); 
 ((GeneralPath) shape).curveTo(78.909004f, 103.894000f, 77.351006f, 104.637000f, 75.508000f, 104.637000f); 
 ((GeneralPath) shape).lineTo(52.493000f, 104.637000f); 
 ((GeneralPath) shape).curveTo(50.650000f, 104.637000f, 49.093000f, 103.894005f, 49.093000f, 103.013000f); 
 ((GeneralPath) shape).lineTo(49.093000f, 38.821000f); 
 ((GeneralPath) shape).curveTo(49.093000f, 37.941998f, 50.649998f, 37.198997f, 52.493000f, 37.198997f); 
 ((GeneralPath) shape).lineTo(75.508000f, 37.198997f); 
 ((GeneralPath) shape).moveTo(75.508000f, 36.966000f); 
 ((GeneralPath) shape).lineTo(52.493000f, 36.966000f); 
 ((GeneralPath) shape).curveTo(50.486000f, 36.966000f, 48.859001f, 37.796000f, 48.859001f, 38.821000f); 
 ((GeneralPath) shape).lineTo(48.859001f, 103.013000f); 
 ((GeneralPath) shape).curveTo(48.859001f, 104.038000f, 50.486000f, 104.870000f, 52.493000f, 104.870000f); 
 ((GeneralPath) shape).lineTo(75.507996f, 104.870000f); 
 ((GeneralPath) shape).curveTo(77.516000f, 104.870000f, 79.143000f, 104.038000f, 79.143000f, 103.013000f); 
 ((GeneralPath) shape).lineTo(79.143000f, 38.821000f); 
 ((GeneralPath) shape).curveTo(79.143000f, 37.796000f, 77.515999f, 36.966000f, 75.508000f, 36.966000f); 
 ((GeneralPath) shape).lineTo(75.508000f, 36.966000f); 
 ((GeneralPath) shape).closePath(); 
g.setPaint(paint); 
g.fill(shape); 

g.setTransform(savedTransform8);

// Returns to the level saved at savedTransform6 before the left column's group opens.
g.setTransform(savedTransform6);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER , 1f * origAlpha)); 
AffineTransform savedTransform9 = g.getTransform();
AffineTransform transform_4_tx = 
   new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f, 
0.0000f, 0.0000f); 
g.transform(transform_4_tx); 

g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER , 1f * origAlpha)); 
AffineTransform savedTransform10 = g.getTransform();
AffineTransform transform01_tx = 
   new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f, 
0.0000f, 0.0000f); 
g.transform(transform01_tx); 

// The same gradient again, spanning the left column from x 1.71 to 31.76.
paint = new LinearGradientPaint(
new Point2D.Double(1.7065f, 82.4834f),
new Point2D.Double(31.7563f, 82.4834f),
new float[] { 0.0000f, 0.0436f, 0.2089f, 0.3621f, 0.4908f, 0.6438f, 0.7780f, 0.9046f, 1.0000f },
new Color[] {
new Color(0, 104, 56, 255),
new Color(0, 110, 58, 255),
new Color(0, 130, 64, 255),
new Color(0, 143, 67, 255),
new Color(0, 148, 68, 255),
new Color(0, 145, 68, 255),
new Color(0, 135, 65, 255),
new Color(0, 119, 61, 255),
new Color(0, 104, 56, 255)},
MultipleGradientPaint.CycleMethod.NO_CYCLE,
MultipleGradientPaint.ColorSpaceType.SRGB,
new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f, 0.0000f, 0.0000f)); 
// Left column: x 1.71 to 31.76 and y 37.08 to 127.88. It is the tallest of the three, and its
// bottom sets the 128-unit height reported by getOrigHeight.
shape = new GeneralPath(); 
 ((GeneralPath) shape).moveTo(5.224000f, 127.884000f); 
 ((GeneralPath) shape).curveTo(3.2849998f, 127.884000f, 1.707000f, 126.820000f, 1.707000f, 125.512000f); 
 ((GeneralPath) shape).lineTo(1.707000f, 39.454000f); 
 ((GeneralPath) shape).curveTo(1.707000f, 38.146000f, 3.2849998f, 37.081997f, 5.224000f, 37.081997f); 
 ((GeneralPath) shape).lineTo(28.240002f, 37.081997f); 
 ((GeneralPath) shape).curveTo(30.179001f, 37.081997f, 31.757002f, 38.145996f, 31.757002f, 39.454000f); 
 ((GeneralPath) shape).lineTo(31.757002f, 125.511993f); 
 ((GeneralPath) shape).curveTo(31.757002f, 126.819992f, 30.179003f, 127.883995f, 28.240002f, 127.883995f); 
 ((GeneralPath) shape).lineTo(5.224000f, 127.883995f); 
 ((GeneralPath) shape).closePath(); 
g.setPaint(paint); 
g.fill(shape); 

g.setTransform(savedTransform10);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER , 1f * origAlpha)); 
AffineTransform savedTransform11 = g.getTransform();
AffineTransform transform_5_tx = 
   new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f, 
0.0000f, 0.0000f); 
g.transform(transform_5_tx); 

paint = new Color(0, 148, 68, 255); 
// Two-ring outline for the left column. Its outer bottom at y = 127.999992 is the lowest point of
// the whole drawing.
shape = new GeneralPath(); 
 ((GeneralPath) shape).moveTo(28.239000f, 37.199000f); 
 ((GeneralPath) shape).curveTo(30.114000f, 37.199000f, 31.638999f, 38.210003f, 31.638999f, 39.454002f); 
 ((GeneralPath) shape).lineTo(31.638999f, 125.512000f); 
 ((GeneralPath) shape).curveTo(31.638999f, 126.755005f, 30.114000f, 127.767000f, 28.239000f, 127.767000f); 
 ((GeneralPath) shape).lineTo(5.224000f, 127.767000f); 
 ((GeneralPath) shape).curveTo(3.349000f, 127.767000f, 1.8239999f, 126.755000f, 1.8239999f, 125.512000f); 
 ((GeneralPath) shape).lineTo(1.8239999f, 39.454000f); 
 ((GeneralPath) shape).curveTo(1.8239999f, 38.210000f, 3.349000f, 37.198997f, 5.224000f, 37.198997f); 
 ((GeneralPath) shape).lineTo(28.239000f, 37.198997f); 
 ((GeneralPath) shape).moveTo(28.239000f, 36.966000f); 
 ((GeneralPath) shape).lineTo(5.224000f, 36.966000f); 
 ((GeneralPath) shape).curveTo(3.217000f, 36.966000f, 1.5899999f, 38.079000f, 1.5899999f, 39.454000f); 
 ((GeneralPath) shape).lineTo(1.5899999f, 125.511993f); 
 ((GeneralPath) shape).curveTo(1.5899999f, 126.885994f, 3.217000f, 127.999992f, 5.224000f, 127.999992f); 
 ((GeneralPath) shape).lineTo(28.240002f, 127.999992f); 
 ((GeneralPath) shape).curveTo(30.247002f, 127.999992f, 31.874002f, 126.885994f, 31.874002f, 125.511993f); 
 ((GeneralPath) shape).lineTo(31.874002f, 39.454000f); 
 ((GeneralPath) shape).curveTo(31.873000f, 38.079000f, 30.246000f, 36.966000f, 28.239000f, 36.966000f); 
 ((GeneralPath) shape).lineTo(28.239000f, 36.966000f); 
 ((GeneralPath) shape).closePath(); 
g.setPaint(paint); 
g.fill(shape); 

g.setTransform(savedTransform11);

// Unwinds to the savedTransform9 level so the top bar is drawn outside all of the column groups.
g.setTransform(savedTransform9);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER , 1f * origAlpha)); 
AffineTransform savedTransform12 = g.getTransform();
AffineTransform transform_6_tx = 
   new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f, 
0.0000f, 0.0000f); 
g.transform(transform_6_tx); 

// The gradient's own transform maps (x, y) to (192 - x, 134 - y). The start point (128, 134)
// therefore lands at (64, 0) and the end point (128, 105.31) at (64, 28.69), so the gradient runs
// straight down across the bar's height. Because the first stop is 0.0736, the area above that
// fraction is filled with the first colour.
paint = new LinearGradientPaint(
new Point2D.Double(128.0000f, 134.0000f),
new Point2D.Double(128.0000f, 105.3105f),
new float[] { 0.0736f, 0.5153f, 1.0000f },
new Color[] {
new Color(241, 90, 41, 255),
new Color(251, 176, 64, 255),
new Color(241, 90, 41, 255)},
MultipleGradientPaint.CycleMethod.NO_CYCLE,
MultipleGradientPaint.ColorSpaceType.SRGB,
new AffineTransform(-1.0000f, 0.0000f, 0.0000f, -1.0000f, 192.0000f, 134.0000f)); 
// Top bar: x 1.59 to 126.41 and y 0 to 28.69, with rounded ends. It is the only shape reaching y =
// 0, and it is drawn last, after all the columns.
shape = new GeneralPath(); 
 ((GeneralPath) shape).moveTo(4.516000f, 28.689000f); 
 ((GeneralPath) shape).curveTo(2.8999996f, 28.689000f, 1.5899997f, 26.243000f, 1.5899997f, 23.223999f); 
 ((GeneralPath) shape).lineTo(1.5899997f, 5.465000f); 
 ((GeneralPath) shape).curveTo(1.590000f, 2.446000f, 2.899000f, 0.000000f, 4.516000f, 0.000000f); 
 ((GeneralPath) shape).lineTo(123.487000f, 0.000000f); 
 ((GeneralPath) shape).curveTo(125.101997f, 0.000000f, 126.411003f, 2.446000f, 126.411003f, 5.465000f); 
 ((GeneralPath) shape).lineTo(126.411003f, 23.225000f); 
 ((GeneralPath) shape).curveTo(126.411003f, 26.244000f, 125.102005f, 28.690000f, 123.487000f, 28.690000f); 
 ((GeneralPath) shape).lineTo(4.516000f, 28.690000f); 
 ((GeneralPath) shape).closePath(); 
g.setPaint(paint); 
g.fill(shape); 

g.setTransform(savedTransform12);

// The remaining restores close the outer groups in reverse order of opening, ending at
// originalTransform.
g.setTransform(savedTransform2);

g.setTransform(savedTransform1);

g.setTransform(originalTransform);
  } 
 /**
  * Bounds of the drawing space. The left edge is 2 and the width is 125, so x 2 to 127 is the
  * reference area. The outlines reach x = 1.59 and 126.41, so the left one lies slightly outside
  * it.
  */
 public static int getOrigX() { return 2; } 
 public static int getOrigY() { return 0; } 
 public static int getOrigWidth() { return 125; } 
 public static int getOrigHeight() { return 128; } 

    /**
     * Current icon size. It starts at the drawing's own size of 125 by 128 and is replaced by
     * setDimension. paintIcon reads both fields to choose the scale.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Only stores the new size; the next paintIcon call uses it. Passing a null Dimension throws a
     * NullPointerException. A zero width or height gives a scale of 0, so nothing visible is
     * drawn.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy of the Graphics from g.create(), so the anti-aliasing hint, transforms
        // and composites set here and in paint stay on the copy. The copy is disposed at the end.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_ON);
        // The order of operations matters. The translation to (x, y) is in device units and
        // applied first, the scale comes next, and the origin shift is applied in drawing units. A
        // drawing point p therefore ends up at x + (p.x - 2) * coef and y + p.y * coef.
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Uses the smaller ratio so the whole drawing fits without distortion. For example, a 64
        // by 64 size gives 64/125 = 0.512 and 64/128 = 0.5. The scale becomes 0.5, the drawing is
        // 62.5 pixels wide, and 1.5 pixels stay empty on the right.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Moves drawing point (2, 0) to the icon's (x, y) corner. At a scale of 0.5, the left
        // outline at x = 1.59 lands about 0.2 pixels left of x.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
