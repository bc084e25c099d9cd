/*
 * Draws a 128 by 128 vector picture of two overlapping sheets, each with a cut or stepped
 * top-right corner, three horizontal bars and a downward triangle, and exposes it as a resizable
 * icon. The constructor starts the icon at the 128-pixel size, and setDimension may change it
 * later. paintIcon works on a copy of the caller's Graphics: it turns on antialiasing, moves to
 * the requested spot, scales uniformly so the square art fits the current size, and hands off to
 * the static paint method. paint draws in its own 0 to 128 space, scaling every fill's opacity by
 * any SRC_OVER alpha already set on the graphics.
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

public class edit_copy implements ResizableIcon {
    /**
     * Current icon size in pixels, read by getIconWidth and getIconHeight and used in paintIcon to
     * compute the scale; nothing here checks the values.
     */
    int width, height;

    /**
     * Starts at the art's own 128 by 128 size, so painting before any setDimension call uses a
     * scale of 1.
     */
    public edit_copy() {
   	 width = getOrigWidth();
   	 height = getOrigHeight();
    }

    /**
     * Draws in art coordinates (0 to 128 on both axes) with whatever scaling the caller has set.
     * The transform is put back before returning, but the composite is left as SRC_OVER at the
     * inherited alpha, and the paint is left as the last colour used.
     */
    public static void paint(Graphics2D g) {
       // These locals are reused for every step: shape holds the Paint (a gradient or a Color) and
       // shape2 holds the GeneralPath. Each is cast back before use.
       Shape rect;
       Object shape, shape2;
   
            // inherit the alpha of an existing SRC_OVER composite
            float origAlpha = 1.0f;
            // Any other composite, or an AlphaComposite with another rule, leaves origAlpha at
            // 1.0, so fills are fully opaque. For example, SRC_OVER at 0.5 makes every fill below
            // half transparent.
            Composite origComposite = g.getComposite();
            if (origComposite instanceof AlphaComposite) {
                AlphaComposite origAlphaComposite = 
                    (AlphaComposite)origComposite;
                if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                    origAlpha = origAlphaComposite.getAlpha();
                }
            }
   
    // The caller's transform is kept here and restored as the last step, so the nested saves
    // between can never leave a stray transform behind.
    AffineTransform trans = g.getTransform();
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans3 = g.getTransform();
// Every group translation in this method is zero (including this negative-zero one), so the
// drawing stays in the caller's space. The trans variables work as a stack: each setTransform
// returns to the state from before its matching group, in reverse order.
g.transform(new AffineTransform(1, 0, 0, 1, -.0, -.0));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans4 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0.0, 0.0));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans5 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
// The gradient runs along x from 16.56 to 128. Its transform maps y to 130 minus y, which does not
// change where along x a colour falls. NO_CYCLE extends the end colours past the endpoints. Both
// stops have an alpha of 0.
shape = new LinearGradientPaint(
    new Point2D.Double(16.55988311767578, 73.75262451171875), 
    new Point2D.Double(128.0, 73.75262451171875), 
    new float[] { 0.0f, 1.0f}, 
    new Color[] { new Color(255, 255, 255, 0), new Color(0, 0, 0, 0)}, 
    MultipleGradientPaint.CycleMethod.NO_CYCLE, 
    MultipleGradientPaint.ColorSpaceType.SRGB, 
    new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 130.0f));
// This spans x 16.56 to 128 and y 0 to 112.49, the same bottom edge as the back sheet drawn next.
rect = new Rectangle2D.Double(16.55988311767578, 0.0, 111.44011688232422, 112.4947509765625);
g.setPaint((Paint)shape);
g.fill(rect);
g.setTransform(trans5);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans6 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans7 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans8 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
// The back sheet body covers x 48.85 to 126.19 and y 1.81 to 110.69. Its top-right corner is cut
// diagonally from (109.21, 1.81) to (126.19, 18.88). Later fills paint over it.
shape = new Color(255, 255, 255, 255);
shape2 = new GeneralPath();
((GeneralPath) shape2).moveTo(126.192856, 110.68761);
((GeneralPath) shape2).lineTo(48.847088, 110.68761);
((GeneralPath) shape2).lineTo(48.847088, 1.8071446);
((GeneralPath) shape2).lineTo(109.2057, 1.8071446);
((GeneralPath) shape2).lineTo(126.192856, 18.88467);
((GeneralPath) shape2).closePath();
g.setPaint((Paint)shape);
g.fill((Shape)shape2);
g.setTransform(trans8);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans9 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
// The outline is one path with two subpaths. The inner subpath runs the opposite way round from
// the outer one, so under GeneralPath's default non-zero winding rule the inner area is a hole,
// and only a band about 3.6 units wide is filled.
shape = new Color(146, 210, 197, 255);
shape2 = new GeneralPath();
((GeneralPath) shape2).moveTo(128.0, 112.49475);
((GeneralPath) shape2).lineTo(47.039944, 112.49475);
((GeneralPath) shape2).lineTo(47.039944, 0.0);
((GeneralPath) shape2).lineTo(109.92855, 0.0);
((GeneralPath) shape2).lineTo(127.90964, 18.161808);
((GeneralPath) shape2).lineTo(128.0, 112.49475);
((GeneralPath) shape2).lineTo(128.0, 112.49475);
((GeneralPath) shape2).closePath();
((GeneralPath) shape2).moveTo(50.654232, 108.88046);
((GeneralPath) shape2).lineTo(124.29538, 108.88046);
((GeneralPath) shape2).lineTo(124.74717, 18.432869);
((GeneralPath) shape2).lineTo(109.56716, 3.162503);
((GeneralPath) shape2).lineTo(50.654232, 3.6142893);
((GeneralPath) shape2).lineTo(50.654232, 108.88046);
((GeneralPath) shape2).closePath();
g.setPaint((Paint)shape);
g.fill((Shape)shape2);
// These two restores close the outline group and then the body group, in that order.
g.setTransform(trans9);
g.setTransform(trans7);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans10 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans11 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
// The second body replaces the diagonal corner with a step at x 108.30 and y 19.79. The area above
// and to the right of that step is not covered again, so the diagonal edge from the first outline
// stays visible beside the step.
shape = new Color(255, 255, 255, 255);
shape2 = new GeneralPath();
((GeneralPath) shape2).moveTo(126.192856, 110.68761);
((GeneralPath) shape2).lineTo(48.847088, 110.68761);
((GeneralPath) shape2).lineTo(48.847088, 1.8071446);
((GeneralPath) shape2).lineTo(108.30213, 1.8071446);
((GeneralPath) shape2).lineTo(108.30213, 19.788242);
((GeneralPath) shape2).lineTo(126.192856, 19.788242);
((GeneralPath) shape2).closePath();
g.setPaint((Paint)shape);
g.fill((Shape)shape2);
g.setTransform(trans11);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans12 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
// The stepped outline uses the same opposite-direction trick as the diagonal one, so its inner
// path is a hole.
shape = new Color(146, 210, 197, 255);
shape2 = new GeneralPath();
((GeneralPath) shape2).moveTo(127.54821, 112.04297);
((GeneralPath) shape2).lineTo(47.49173, 112.04297);
((GeneralPath) shape2).lineTo(47.49173, 0.4517862);
((GeneralPath) shape2).lineTo(109.65749, 0.4517862);
((GeneralPath) shape2).lineTo(109.65749, 18.432869);
((GeneralPath) shape2).lineTo(127.54821, 18.432869);
((GeneralPath) shape2).lineTo(127.54821, 112.04297);
((GeneralPath) shape2).closePath();
((GeneralPath) shape2).moveTo(50.202446, 109.33225);
((GeneralPath) shape2).lineTo(124.74716, 109.33225);
((GeneralPath) shape2).lineTo(124.74716, 21.143587);
((GeneralPath) shape2).lineTo(106.94678, 21.143587);
((GeneralPath) shape2).lineTo(106.94678, 3.162503);
((GeneralPath) shape2).lineTo(50.202446, 3.162503);
((GeneralPath) shape2).lineTo(50.202446, 109.33225);
((GeneralPath) shape2).closePath();
g.setPaint((Paint)shape);
g.fill((Shape)shape2);
g.setTransform(trans12);
g.setTransform(trans10);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans13 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
// The back sheet bars all end at x 119.07: 81.57 plus 37.50, and 96.30 plus 22.77.
shape = new Color(43, 194, 163, 255);
rect = new Rectangle2D.Double(81.57266998291016, 29.03760528564453, 37.49824905395508, 7.228578567504883);
g.setPaint((Paint)shape);
g.fill(rect);
g.setTransform(trans13);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans14 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
shape = new Color(43, 194, 163, 255);
rect = new Rectangle2D.Double(96.30072021484375, 48.28396224975586, 22.770198822021484, 7.228137016296387);
g.setPaint((Paint)shape);
g.fill(rect);
g.setTransform(trans14);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans15 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
shape = new Color(43, 194, 163, 255);
rect = new Rectangle2D.Double(96.30072021484375, 66.40248107910156, 22.770198822021484, 7.228137016296387);
g.setPaint((Paint)shape);
g.fill(rect);
g.setTransform(trans15);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans16 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
shape = new Color(43, 194, 163, 255);
// The triangle points down. Its top edge runs from x 54.74 to 74.07 at y 29.04, level with the top
// of the first bar. Its apex is at x 64.40, the midpoint, and y 45.84.
shape2 = new GeneralPath();
((GeneralPath) shape2).moveTo(74.07303, 29.037605);
((GeneralPath) shape2).lineTo(64.40479, 45.844055);
((GeneralPath) shape2).lineTo(54.73656, 29.037605);
((GeneralPath) shape2).closePath();
g.setPaint((Paint)shape);
g.fill((Shape)shape2);
g.setTransform(trans16);
// Going back to trans6 and then trans4 ends the whole back sheet group, so the front sheet starts
// from the same transform.
g.setTransform(trans6);
g.setTransform(trans4);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans17 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans18 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans19 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans20 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
shape = new Color(255, 255, 255, 255);
shape2 = new GeneralPath();
((GeneralPath) shape2).moveTo(79.15291, 126.192856);
((GeneralPath) shape2).lineTo(1.8071446, 126.192856);
((GeneralPath) shape2).lineTo(1.8071446, 17.312393);
((GeneralPath) shape2).lineTo(62.165764, 17.312393);
((GeneralPath) shape2).lineTo(79.15291, 34.38992);
((GeneralPath) shape2).closePath();
g.setPaint((Paint)shape);
g.fill((Shape)shape2);
g.setTransform(trans20);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans21 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
// The inner subpath runs opposite to the outer one, so only the outline band is filled.
shape = new Color(146, 210, 197, 255);
shape2 = new GeneralPath();
((GeneralPath) shape2).moveTo(80.96006, 128.0);
((GeneralPath) shape2).lineTo(0.0, 128.0);
((GeneralPath) shape2).lineTo(0.0, 15.505248);
((GeneralPath) shape2).lineTo(62.88861, 15.505248);
((GeneralPath) shape2).lineTo(80.86969, 33.667057);
((GeneralPath) shape2).lineTo(80.96006, 128.0);
((GeneralPath) shape2).lineTo(80.96006, 128.0);
((GeneralPath) shape2).closePath();
((GeneralPath) shape2).moveTo(3.6142893, 124.38571);
((GeneralPath) shape2).lineTo(77.25543, 124.38571);
((GeneralPath) shape2).lineTo(77.70722, 33.938118);
((GeneralPath) shape2).lineTo(62.527214, 18.667751);
((GeneralPath) shape2).lineTo(3.6142883, 19.119537);
((GeneralPath) shape2).lineTo(3.6142883, 124.38571);
((GeneralPath) shape2).closePath();
g.setPaint((Paint)shape);
g.fill((Shape)shape2);
g.setTransform(trans21);
g.setTransform(trans19);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans22 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans23 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
// The stepped corner is again laid over the diagonal one, leaving the diagonal edge visible in the
// corner region.
shape = new Color(255, 255, 255, 255);
shape2 = new GeneralPath();
((GeneralPath) shape2).moveTo(79.15291, 126.192856);
((GeneralPath) shape2).lineTo(1.8071446, 126.192856);
((GeneralPath) shape2).lineTo(1.8071446, 17.312393);
((GeneralPath) shape2).lineTo(61.26219, 17.312393);
((GeneralPath) shape2).lineTo(61.26219, 35.29349);
((GeneralPath) shape2).lineTo(79.15291, 35.29349);
((GeneralPath) shape2).closePath();
g.setPaint((Paint)shape);
g.fill((Shape)shape2);
g.setTransform(trans23);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans24 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
// This is the stepped outline ring for the front sheet, with its inner subpath as a hole.
shape = new Color(146, 210, 197, 255);
shape2 = new GeneralPath();
((GeneralPath) shape2).moveTo(80.50827, 127.54821);
((GeneralPath) shape2).lineTo(0.4517862, 127.54821);
((GeneralPath) shape2).lineTo(0.4517862, 15.957034);
((GeneralPath) shape2).lineTo(62.61755, 15.957034);
((GeneralPath) shape2).lineTo(62.61755, 33.938118);
((GeneralPath) shape2).lineTo(80.50827, 33.938118);
((GeneralPath) shape2).lineTo(80.50827, 127.54821);
((GeneralPath) shape2).closePath();
((GeneralPath) shape2).moveTo(3.162503, 124.837494);
((GeneralPath) shape2).lineTo(77.70722, 124.837494);
((GeneralPath) shape2).lineTo(77.70722, 36.648834);
((GeneralPath) shape2).lineTo(59.906834, 36.648834);
((GeneralPath) shape2).lineTo(59.906834, 18.667751);
((GeneralPath) shape2).lineTo(3.162503, 18.667751);
((GeneralPath) shape2).lineTo(3.162503, 124.837494);
((GeneralPath) shape2).closePath();
g.setPaint((Paint)shape);
g.fill((Shape)shape2);
g.setTransform(trans24);
g.setTransform(trans22);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans25 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
// The front bars end at x 72.03: 34.53 plus 37.50, and 49.26 plus 22.77. The first two bars and
// the triangle sit at the back sheet positions shifted by the same offset. The third bar is at y
// 81.34, not 81.91.
shape = new Color(43, 194, 163, 255);
rect = new Rectangle2D.Double(34.5327262878418, 44.54285430908203, 37.49824905395508, 7.228578567504883);
g.setPaint((Paint)shape);
g.fill(rect);
g.setTransform(trans25);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans26 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
shape = new Color(43, 194, 163, 255);
rect = new Rectangle2D.Double(49.26077651977539, 63.789207458496094, 22.770198822021484, 7.228137016296387);
g.setPaint((Paint)shape);
g.fill(rect);
g.setTransform(trans26);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans27 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
shape = new Color(43, 194, 163, 255);
rect = new Rectangle2D.Double(49.26077651977539, 81.34146881103516, 22.770198822021484, 7.228137016296387);
g.setPaint((Paint)shape);
g.fill(rect);
g.setTransform(trans27);
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform trans28 = g.getTransform();
g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
shape = new Color(43, 194, 163, 255);
// This triangle is the back sheet triangle shifted by (minus 47.04, plus 15.505): top edge from x
// 7.70 to 27.03 at y 44.54, apex at (17.36, 61.35).
shape2 = new GeneralPath();
((GeneralPath) shape2).moveTo(27.033087, 44.542854);
((GeneralPath) shape2).lineTo(17.364851, 61.349304);
((GeneralPath) shape2).lineTo(7.696617, 44.542854);
((GeneralPath) shape2).closePath();
g.setPaint((Paint)shape);
g.fill((Shape)shape2);
g.setTransform(trans28);
// The remaining restores unwind the open groups in reverse order of their saves, ending with the
// transform the caller passed in.
g.setTransform(trans18);
g.setTransform(trans17);
g.setTransform(trans3);
    g.setTransform(trans);
   
    }

    /**
     * The art's origin and size. paintIcon divides by the size and shifts by the origin, so
     * changing them changes both the scaling and the placement.
     */
    public static int getOrigX() {
        return 0; }

    public static int getOrigY() {
        return 0; }

    public static int getOrigWidth() {
        return 128; }

    public static int getOrigHeight() {
        return 128; }

    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void setDimension(Dimension newDimension) {
   	 // Takes the new size as given. A null Dimension throws NullPointerException here, and a zero
   	 // width or height makes paintIcon's scale 0, so nothing visible is drawn.
   	 width = newDimension.width;
   	 height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
   	 // Working on a copy, which is disposed at the end, keeps the hints, transform and composite
   	 // that paint changes from reaching the caller's Graphics. A Graphics that is not a Graphics2D
   	 // makes this cast throw ClassCastException.
   	 Graphics2D g2d = (Graphics2D) g.create();
   	 g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
   		       RenderingHints.VALUE_ANTIALIAS_ON);
   	 // The translation happens before scaling, so x and y are in unscaled device pixels.
   	 g2d.translate(x, y);
   	 double coef1 = (double) width / (double) getOrigWidth();
   	 double coef2 = (double) height / (double) getOrigHeight();
   	 // Taking the smaller ratio keeps the art square and inside the icon. For example, a 64 by 32
   	 // size gives 0.5 and 0.25, so the scale is 0.25 and the art is 32 by 32, placed at the left
   	 // of the 64-pixel width.
   	 double coef = Math.min(coef1, coef2);
   	 g2d.scale(coef, coef);
   	 // The origin is (0, 0), so this shift changes nothing unless getOrigX or getOrigY change.
   	 g2d.translate(-getOrigX(), -getOrigY());
   	 paint(g2d);
   	 g2d.dispose();
    }
}
