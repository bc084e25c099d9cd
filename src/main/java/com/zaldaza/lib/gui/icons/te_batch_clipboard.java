/*
 * Draws one fixed vector picture as a Flamingo ResizableIcon: a brown rounded board, a white sheet
 * with a turned-up corner, a clip at the top, a pale panel with a blue zig-zag filled shape, and
 * an orange toothed ring with a round hole at the upper right. The static paint method draws every
 * shape in design units, in painter's order, so later shapes cover earlier ones. paintIcon scales
 * a private copy of the Graphics from the 95-unit design box to the icon's current size and then
 * calls paint. The only instance state is the requested width and height.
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
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A resizable Swing icon whose look comes entirely from the static paint method. Only the size is
 * stored per instance, so instances differ in size alone.
 */
public class te_batch_clipboard implements ResizableIcon {

  /**
   * Draws in raw design coordinates with no scaling of its own; callers scale first, as paintIcon
   * does. g must not be null. The transform is restored at the end, but the composite, paint and
   * stroke are left as the last step set them, so a caller that needs its own settings back should
   * pass a copy.
   */
  public static void paint(Graphics2D g) {
    Shape shape = null;
    // Defaults to fully opaque. It changes only when the incoming composite is a SRC_OVER
    // AlphaComposite; any other composite, or another rule, leaves 1.0.
    float origAlpha = 1.0f;
    Composite origComposite = g.getComposite();
    if (origComposite instanceof AlphaComposite) {
      AlphaComposite origAlphaComposite = 
        (AlphaComposite)(origComposite);
      // A caller's SRC_OVER alpha of 0.5 therefore makes every shape below half as opaque, because
      // each setComposite multiplies its 1.0 by origAlpha.
      if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
        origAlpha = origAlphaComposite.getAlpha();
      }
    }
    
    // The caller's transform, restored as the very last step so that paint leaves the transform as
    // it found it.
    AffineTransform defaultTransform = g.getTransform();
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform defaultTransform_ = g.getTransform();
    // This and each later transform call here is an identity matrix, so coordinates stay as
    // written. The saved copies still mark where each nested group began, and they are restored in
    // reverse order.
    g.transform(new AffineTransform(1, 0, 0, 1, -0, -0));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform defaultTransform__ = g.getTransform();
    g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform defaultTransform___ = g.getTransform();
    g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform defaultTransform____ = g.getTransform();
    g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
    // Board body: a rounded rectangle from about (1.35, 22.3) to (65.4, 95.7), with corners drawn
    // as cubic curves.
    shape = new GeneralPath();
    ((GeneralPath) shape).moveTo(6.896, 95.664);
    ((GeneralPath) shape).curveTo(3.839, 95.664, 1.3529997, 93.516, 1.3529997, 90.875);
    ((GeneralPath) shape).lineTo(1.3529997, 27.104);
    ((GeneralPath) shape).curveTo(1.3529997, 24.462, 3.8399997, 22.313, 6.896, 22.313);
    ((GeneralPath) shape).lineTo(59.895, 22.313);
    ((GeneralPath) shape).curveTo(62.954002, 22.313, 65.438, 24.462, 65.438, 27.104);
    ((GeneralPath) shape).lineTo(65.438, 90.875);
    ((GeneralPath) shape).curveTo(65.438, 93.518, 62.954002, 95.664, 59.895004, 95.664);
    ((GeneralPath) shape).lineTo(6.896, 95.664);
    ((GeneralPath) shape).closePath();
    // The gradient transform shifts by (-368, -1360), so its end points land at (33.39, 95.66) and
    // (33.39, 22.31), which are the board's bottom and top edges. Dark brown sits at the bottom,
    // lighter amber near the middle (fraction 0.4908) and very dark brown at the top.
    g.setPaint(new LinearGradientPaint(new Point2D.Double(401.3945007324219, 1455.6640625), new Point2D.Double(401.3945007324219, 1382.3134765625)
    , new float[]{(float)(0.0),(float)(0.4908),(float)(1.0)}, new Color[]{new Color(117, 76, 41, 255),new Color(188, 135, 48, 255),new Color(60, 36, 21, 255)}, 
        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, 
new AffineTransform(1, 0, 0, 1, -368, -1360)));
    g.fill(shape);
    // Returns to the transform saved just before the board group, so the outline below starts from
    // the same state.
    g.setTransform(defaultTransform____);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform defaultTransform_____ = g.getTransform();
    g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
    Paint paint = new Color(0, 0, 0, 255);
    // Two closed contours of opposite direction. The inner one (top at 22.649) runs clockwise on
    // screen and the outer one (top at 21.979) runs anticlockwise. Under GeneralPath's default
    // non-zero winding rule, the filled area is only the band between them, a black border about
    // 0.67 units wide (22.649 - 21.979 = 0.67, and 65.772 - 65.102 = 0.67).
    shape = new GeneralPath();
    ((GeneralPath) shape).moveTo(59.895, 22.649);
    ((GeneralPath) shape).curveTo(62.77, 22.649, 65.102, 24.644001, 65.102, 27.105);
    ((GeneralPath) shape).lineTo(65.102, 90.875);
    ((GeneralPath) shape).curveTo(65.102, 93.336, 62.769997, 95.328, 59.894997, 95.328);
    ((GeneralPath) shape).lineTo(6.896, 95.328);
    ((GeneralPath) shape).curveTo(4.021, 95.328, 1.6879997, 93.336006, 1.6879997, 90.875);
    ((GeneralPath) shape).lineTo(1.6879997, 27.104);
    ((GeneralPath) shape).curveTo(1.6879997, 24.643, 4.019, 22.648, 6.896, 22.648);
    ((GeneralPath) shape).lineTo(59.895, 22.649);
    ((GeneralPath) shape).moveTo(59.895, 21.979);
    ((GeneralPath) shape).lineTo(6.896, 21.979);
    ((GeneralPath) shape).curveTo(3.6539998, 21.979, 1.0169997, 24.278, 1.0169997, 27.105);
    ((GeneralPath) shape).lineTo(1.0169997, 90.875);
    ((GeneralPath) shape).curveTo(1.017, 93.701, 3.654, 96.0, 6.896, 96.0);
    ((GeneralPath) shape).lineTo(59.895, 96.0);
    ((GeneralPath) shape).curveTo(63.135002, 96.0, 65.772, 93.701, 65.772, 90.875);
    ((GeneralPath) shape).lineTo(65.772, 27.104);
    ((GeneralPath) shape).curveTo(65.771, 24.277, 63.135, 21.979, 59.895, 21.979);
    ((GeneralPath) shape).lineTo(59.895, 21.979);
    ((GeneralPath) shape).closePath();
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(defaultTransform_____);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform defaultTransform______ = g.getTransform();
    g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform defaultTransform_______ = g.getTransform();
    g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform defaultTransform________ = g.getTransform();
    g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
    // White sheet. The top-left corner is square at (8.632, 25.901). Going clockwise, the right
    // edge stops at y 75.687, and a curve then cuts to (40.659, 94.612), leaving the bottom-right
    // corner open for the turned-up flap drawn later.
    Paint paint_ = new Color(255, 255, 255, 255);
    shape = new GeneralPath();
    ((GeneralPath) shape).moveTo(40.659, 94.612);
    ((GeneralPath) shape).lineTo(37.63, 94.612);
    ((GeneralPath) shape).lineTo(8.923, 94.612);
    ((GeneralPath) shape).lineTo(8.632, 94.612);
    ((GeneralPath) shape).lineTo(8.632, 25.901);
    ((GeneralPath) shape).lineTo(8.923, 25.901);
    ((GeneralPath) shape).lineTo(60.456, 25.901);
    ((GeneralPath) shape).lineTo(60.456, 73.852);
    ((GeneralPath) shape).lineTo(60.456, 75.687);
    ((GeneralPath) shape).curveTo(48.228, 91.7, 40.659, 94.612, 40.659, 94.612);
    ((GeneralPath) shape).closePath();
    g.setPaint(paint_);
    g.fill(shape);
    // Outline colour and stroke for the sheet: width 1.5, butt caps, miter joins with limit 4, and
    // no dash array, so the line is solid.
    Paint paint__ = new Color(35, 31, 32, 255);
    Stroke stroke = new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4f, null, 0.0f);
    // The same points as the fill, rebuilt so the stroke follows the filled edge exactly.
    shape = new GeneralPath();
    ((GeneralPath) shape).moveTo(40.659, 94.612);
    ((GeneralPath) shape).lineTo(37.63, 94.612);
    ((GeneralPath) shape).lineTo(8.923, 94.612);
    ((GeneralPath) shape).lineTo(8.632, 94.612);
    ((GeneralPath) shape).lineTo(8.632, 25.901);
    ((GeneralPath) shape).lineTo(8.923, 25.901);
    ((GeneralPath) shape).lineTo(60.456, 25.901);
    ((GeneralPath) shape).lineTo(60.456, 73.852);
    ((GeneralPath) shape).lineTo(60.456, 75.687);
    ((GeneralPath) shape).curveTo(48.228, 91.7, 40.659, 94.612, 40.659, 94.612);
    ((GeneralPath) shape).closePath();
    g.setPaint(paint__);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(defaultTransform________);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform defaultTransform_________ = g.getTransform();
    g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
    // The radial gradient's transform (1, 0, 0, -1, 0, 122.5391) flips y, so the centre (51.14,
    // 36.30) lands at (51.14, 122.5391 - 36.2974 = 86.24), near the cut corner, with radius 28.53.
    // Because CycleMethod is NO_CYCLE, the first colour fills the area inside fraction 0.1084, and
    // from fraction 0.7685 outward (about 21.9 units) the colour is fully transparent.
    g.setPaint(new RadialGradientPaint(new Point2D.Double(51.13959884643555, 36.297401428222656), (float)28.5332, new Point2D.Double(51.13959884643555, 36.297401428222656),
        new float[]{(float)(0.1084),(float)(0.3082),(float)(0.6237),(float)(0.7685)}, new Color[]{new Color(88, 89, 91, 255),new Color(142, 143, 144, 178),new Color(223, 223, 224, 56),new Color(255, 255, 255, 0)}, 
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, 
    new AffineTransform(1, 0, 0, -1, 0, (float)122.5391)));
    // The shadow area under the flap. It shares the sheet's cut edge from (60.456, 75.687) to
    // (40.659, 94.612), and its top is a rounded bulge through (45.97, 64.77).
    shape = new GeneralPath();
    ((GeneralPath) shape).moveTo(45.863, 91.24);
    ((GeneralPath) shape).curveTo(44.260998, 92.477, 42.594997, 93.597, 40.903, 94.505);
    ((GeneralPath) shape).curveTo(40.878, 94.518, 40.856, 94.527, 40.833, 94.537994);
    ((GeneralPath) shape).curveTo(40.718, 94.59, 40.659, 94.61199, 40.659, 94.61199);
    ((GeneralPath) shape).lineTo(37.63, 94.61199);
    ((GeneralPath) shape).curveTo(32.987, 91.79099, 29.886002, 86.68599, 29.886002, 80.854996);
    ((GeneralPath) shape).curveTo(29.886002, 71.96999, 37.087, 64.769, 45.972, 64.769);
    ((GeneralPath) shape).curveTo(52.345, 64.769, 57.852, 68.476, 60.456, 73.852);
    ((GeneralPath) shape).lineTo(60.456, 75.687);
    ((GeneralPath) shape).curveTo(54.276, 83.78, 49.287, 88.525, 45.863, 91.24);
    ((GeneralPath) shape).closePath();
    g.fill(shape);
    g.setTransform(defaultTransform_________);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform defaultTransform__________ = g.getTransform();
    g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
    // Under the same y-flip, the gradient's end points map to about (46.06, 80.64) and (51.58,
    // 86.16). The flap's colour therefore runs diagonally from white to mid grey across the region
    // the flap covers.
    g.setPaint(new LinearGradientPaint(new Point2D.Double(46.05659866333008, 41.90380096435547), new Point2D.Double(51.57870101928711, 36.38180160522461)
    , new float[]{(float)(0.4335),(float)(0.5717),(float)(0.6695),(float)(0.7549)
    ,(float)(0.8332),(float)(0.9066),(float)(0.9754),(float)(1.0)}, new Color[]{new Color(255, 255, 255, 255),new Color(252, 252, 252, 255),new Color(243, 243, 243, 255),new Color(227, 228, 228, 255)
    ,new Color(205, 206, 207, 255),new Color(177, 177, 179, 255),new Color(142, 143, 146, 255),new Color(128, 129, 132, 255)}, 
        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, 
new AffineTransform(1, 0, 0, -1, 0, (float)122.5391)));
    // The flap: a curved triangle from (45.944, 80.747) out to the sheet's cut edge and back. It
    // overlaps the shadow, so it must be painted after it.
    shape = new GeneralPath();
    ((GeneralPath) shape).moveTo(45.944, 80.747);
    ((GeneralPath) shape).curveTo(45.944, 80.747, 54.633, 81.621, 60.456, 75.798004);
    ((GeneralPath) shape).curveTo(54.276, 83.89001, 49.287003, 88.635, 45.863, 91.352005);
    ((GeneralPath) shape).curveTo(44.260998, 92.589005, 42.594997, 93.70801, 40.903, 94.617004);
    ((GeneralPath) shape).curveTo(40.878, 94.628006, 40.856, 94.63901, 40.833, 94.648);
    ((GeneralPath) shape).curveTo(41.7, 94.118, 46.744, 90.599, 45.944, 80.747);
    ((GeneralPath) shape).closePath();
    g.fill(shape);
    paint = new Color(35, 31, 32, 255);
    // A thinner 1.0-wide stroke for the flap outline, so it reads lighter than the 1.5-wide sheet
    // edge.
    stroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4f, null, 0.0f);
    shape = new GeneralPath();
    ((GeneralPath) shape).moveTo(45.944, 80.747);
    ((GeneralPath) shape).curveTo(45.944, 80.747, 54.633, 81.621, 60.456, 75.798004);
    ((GeneralPath) shape).curveTo(54.276, 83.89001, 49.287003, 88.635, 45.863, 91.352005);
    ((GeneralPath) shape).curveTo(44.260998, 92.589005, 42.594997, 93.70801, 40.903, 94.617004);
    ((GeneralPath) shape).curveTo(40.878, 94.628006, 40.856, 94.63901, 40.833, 94.648);
    ((GeneralPath) shape).curveTo(41.7, 94.118, 46.744, 90.599, 45.944, 80.747);
    ((GeneralPath) shape).closePath();
    g.setPaint(paint);
    g.setStroke(stroke);
    g.draw(shape);
    // Two restores in a row close both the flap group and the enclosing sheet group, returning to
    // the transform saved before the sheet.
    g.setTransform(defaultTransform__________);
    g.setTransform(defaultTransform_______);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform defaultTransform___________ = g.getTransform();
    g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform defaultTransform____________ = g.getTransform();
    g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
    // The panel on the sheet. Its bottom edge runs from x 15.315 to 55.439 and its top edge from
    // 14.43 to 54.555, so the sides lean slightly; the shape is a parallelogram, not a rectangle.
    shape = new GeneralPath();
    ((GeneralPath) shape).moveTo(55.439, 73.73);
    ((GeneralPath) shape).lineTo(15.315, 73.73);
    ((GeneralPath) shape).lineTo(14.43, 35.999);
    ((GeneralPath) shape).lineTo(54.555, 35.999);
    ((GeneralPath) shape).closePath();
    // Pale yellow-green fill, painted before the zig-zag so the blue shape lies on top of it.
    g.setPaint(new Color(228, 238, 188, 255));
    g.fill(shape);
    paint = new Color(35, 31, 32, 255);
    // A 1.8828-wide stroke with miter limit 10. The higher limit keeps sharp corners pointed,
    // where the earlier limit of 4 would bevel them.
    stroke = new BasicStroke(1.8828f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, null, 0.0f);
    shape = new GeneralPath();
    ((GeneralPath) shape).moveTo(55.439, 73.73);
    ((GeneralPath) shape).lineTo(15.315, 73.73);
    ((GeneralPath) shape).lineTo(14.43, 35.999);
    ((GeneralPath) shape).lineTo(54.555, 35.999);
    ((GeneralPath) shape).closePath();
    g.setPaint(paint);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(defaultTransform____________);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform defaultTransform_____________ = g.getTransform();
    g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
    // Bright blue for the zig-zag area, which rises to peaks at y 54.866 and 42.086 above the
    // panel's bottom edge.
    g.setPaint(new Color(0, 173, 238, 255));
    // An open path with no closePath. Fill closes it on its own with a straight line from (42.163,
    // 73.73) back to (15.315, 73.73) along the panel's bottom edge, which gives a solid
    // mountain-like area.
    shape = new GeneralPath();
    ((GeneralPath) shape).moveTo(15.315, 73.73);
    ((GeneralPath) shape).lineTo(23.282, 54.866);
    ((GeneralPath) shape).lineTo(24.756, 67.949);
    ((GeneralPath) shape).lineTo(33.017, 42.086);
    ((GeneralPath) shape).lineTo(36.559, 69.774);
    ((GeneralPath) shape).lineTo(42.163, 73.73);
    g.fill(shape);
    paint = new Color(35, 31, 32, 255);
    stroke = new BasicStroke(1.8828f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, null, 0.0f);
    shape = new GeneralPath();
    ((GeneralPath) shape).moveTo(15.315, 73.73);
    ((GeneralPath) shape).lineTo(23.282, 54.866);
    ((GeneralPath) shape).lineTo(24.756, 67.949);
    ((GeneralPath) shape).lineTo(33.017, 42.086);
    ((GeneralPath) shape).lineTo(36.559, 69.774);
    ((GeneralPath) shape).lineTo(42.163, 73.73);
    g.setPaint(paint);
    g.setStroke(stroke);
    // Draw does not close the open path, so only the zig-zag line is stroked. The baseline stays
    // as the panel border already drew it.
    g.draw(shape);
    g.setTransform(defaultTransform_____________);
    // Unwinds the panel group and the group that holds the sheet and panel, so the clip starts
    // from the same transform as the sheet did.
    g.setTransform(defaultTransform___________);
    g.setTransform(defaultTransform______);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform defaultTransform______________ = g.getTransform();
    g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
    // Shifted by (-368, -1360), the gradient runs from (33.755, 33.136) at the clip's bottom to
    // (33.755, 16.775) at its top. It goes mid grey, then white, then black, and fractions outside
    // 0.092 to 0.8834 hold the end colours.
    g.setPaint(new LinearGradientPaint(new Point2D.Double(401.7549133300781, 1393.1357421875), new Point2D.Double(401.7549133300781, 1376.775390625)
    , new float[]{(float)(0.0920),(float)(0.3067),(float)(0.8834)}, new Color[]{new Color(109, 110, 113, 255),new Color(255, 255, 255, 255),new Color(0, 0, 0, 255)}, 
        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, 
new AffineTransform(1, 0, 0, 1, -368, -1360)));
    // The clip body plus a small second contour around the hole in its top loop. The body runs
    // clockwise on screen and the small contour anticlockwise, so under the non-zero rule the hole
    // is left unfilled.
    shape = new GeneralPath();
    ((GeneralPath) shape).moveTo(14.508, 33.136);
    ((GeneralPath) shape).lineTo(14.174001, 32.778);
    ((GeneralPath) shape).curveTo(14.5130005, 27.725, 16.512001, 24.765, 20.284, 23.728);
    ((GeneralPath) shape).lineTo(20.372, 23.716002);
    ((GeneralPath) shape).lineTo(26.823, 23.716002);
    ((GeneralPath) shape).curveTo(26.753, 23.377, 26.719, 23.03, 26.719, 22.681002);
    ((GeneralPath) shape).curveTo(26.719, 19.425001, 29.79, 16.775002, 33.565, 16.775002);
    ((GeneralPath) shape).curveTo(37.339996, 16.775002, 40.412, 19.424002, 40.412, 22.681002);
    ((GeneralPath) shape).curveTo(40.412, 23.029001, 40.378, 23.376001, 40.307, 23.716002);
    ((GeneralPath) shape).lineTo(47.139, 23.716002);
    ((GeneralPath) shape).lineTo(47.227, 23.728);
    ((GeneralPath) shape).curveTo(50.998, 24.765001, 52.995003, 27.725, 53.336002, 32.778);
    ((GeneralPath) shape).lineTo(53.002003, 33.136);
    ((GeneralPath) shape).lineTo(14.508, 33.136);
    ((GeneralPath) shape).closePath();
    ((GeneralPath) shape).moveTo(36.191, 23.716);
    ((GeneralPath) shape).curveTo(36.373, 23.392, 36.468002, 23.036999, 36.468002, 22.68);
    ((GeneralPath) shape).curveTo(36.468002, 21.338001, 35.166, 20.246, 33.566, 20.246);
    ((GeneralPath) shape).curveTo(31.966003, 20.246, 30.663002, 21.338001, 30.663002, 22.68);
    ((GeneralPath) shape).curveTo(30.663002, 23.038, 30.757002, 23.393, 30.938002, 23.716);
    ((GeneralPath) shape).lineTo(36.191, 23.716);
    ((GeneralPath) shape).closePath();
    g.fill(shape);
    g.setTransform(defaultTransform______________);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform defaultTransform_______________ = g.getTransform();
    g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
    // Black outline for the clip, built like the board border. Its four contours alternate
    // direction, so the fill leaves about 0.67-wide bands around both the clip's outside and the
    // hole.
    paint = new Color(0, 0, 0, 255);
    // The first contour is never closed before the next moveTo. Fill still closes it, because
    // filling treats every subpath as closed.
    shape = new GeneralPath();
    ((GeneralPath) shape).moveTo(33.566, 17.108);
    ((GeneralPath) shape).curveTo(37.159, 17.108, 40.078003, 19.604, 40.078003, 22.679);
    ((GeneralPath) shape).curveTo(40.078003, 23.153002, 40.008003, 23.612001, 39.878002, 24.050001);
    ((GeneralPath) shape).lineTo(47.140003, 24.050001);
    ((GeneralPath) shape).curveTo(51.053, 25.125002, 52.704002, 28.330002, 53.005005, 32.800003);
    ((GeneralPath) shape).lineTo(14.508, 32.800003);
    ((GeneralPath) shape).curveTo(14.809, 28.330004, 16.460001, 25.125004, 20.372, 24.050003);
    ((GeneralPath) shape).lineTo(27.253, 24.050003);
    ((GeneralPath) shape).curveTo(27.123001, 23.612003, 27.054, 23.153004, 27.054, 22.679003);
    ((GeneralPath) shape).curveTo(27.054, 19.604, 29.972, 17.108, 33.566, 17.108);
    ((GeneralPath) shape).moveTo(30.751, 24.05);
    ((GeneralPath) shape).lineTo(36.378, 24.05);
    ((GeneralPath) shape).curveTo(36.647, 23.644999, 36.803997, 23.178, 36.803997, 22.678999);
    ((GeneralPath) shape).curveTo(36.803997, 21.151, 35.351997, 19.908998, 33.565, 19.908998);
    ((GeneralPath) shape).curveTo(31.776999, 19.908998, 30.327, 21.151, 30.327, 22.678999);
    ((GeneralPath) shape).curveTo(30.328, 23.179, 30.481, 23.645, 30.751, 24.05);
    ((GeneralPath) shape).moveTo(33.566, 16.438);
    ((GeneralPath) shape).curveTo(29.606003, 16.438, 26.384003, 19.237999, 26.384003, 22.678);
    ((GeneralPath) shape).curveTo(26.384003, 22.913, 26.399002, 23.147999, 26.428003, 23.379);
    ((GeneralPath) shape).lineTo(20.372004, 23.379);
    ((GeneralPath) shape).lineTo(20.195004, 23.403);
    ((GeneralPath) shape).curveTo(16.323004, 24.467, 14.185003, 27.612999, 13.840004, 32.756);
    ((GeneralPath) shape).lineTo(14.509004, 33.471);
    ((GeneralPath) shape).lineTo(53.004, 33.471);
    ((GeneralPath) shape).lineTo(53.673, 32.756);
    ((GeneralPath) shape).curveTo(53.327, 27.615002, 51.19, 24.469002, 47.317, 23.403);
    ((GeneralPath) shape).lineTo(47.139, 23.379);
    ((GeneralPath) shape).lineTo(40.704, 23.379);
    ((GeneralPath) shape).curveTo(40.732, 23.147, 40.748997, 22.911999, 40.748997, 22.678);
    ((GeneralPath) shape).curveTo(40.748, 19.239, 37.526, 16.438, 33.566, 16.438);
    ((GeneralPath) shape).lineTo(33.566, 16.438);
    ((GeneralPath) shape).closePath();
    ((GeneralPath) shape).moveTo(31.144, 23.379);
    ((GeneralPath) shape).curveTo(31.046999, 23.154999, 30.998, 22.921, 30.998, 22.678);
    ((GeneralPath) shape).curveTo(30.998, 21.521, 32.149998, 20.578999, 33.565, 20.578999);
    ((GeneralPath) shape).curveTo(34.982, 20.578999, 36.133, 21.519999, 36.133, 22.677998);
    ((GeneralPath) shape).curveTo(36.133, 22.918997, 36.082, 23.153997, 35.984, 23.378998);
    ((GeneralPath) shape).lineTo(31.144, 23.378998);
    ((GeneralPath) shape).lineTo(31.144, 23.379);
    ((GeneralPath) shape).closePath();
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(defaultTransform_______________);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform defaultTransform________________ = g.getTransform();
    g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform defaultTransform_________________ = g.getTransform();
    g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
    // The radial gradient's shift (-126, -731) puts its centre at (70.17, 26.94), almost on the
    // hole's centre (69.973, 27.121), with radius 24.43. That roughly reaches the tips of the
    // teeth, so colour runs from cream near the hole through orange to red-orange at the rim.
    g.setPaint(new RadialGradientPaint(new Point2D.Double(196.1688995361328, 757.9354858398438), (float)24.4326, new Point2D.Double(196.1688995361328, 757.9354858398438)
    , new float[]{(float)(0.0368),(float)(0.4601),(float)(0.9080)}, new Color[]{new Color(250, 221, 177, 253),new Color(238, 167, 31, 243),new Color(240, 90, 42, 255)}, 
        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, 
new AffineTransform(1, 0, 0, 1, -126, -731)));
    // The toothed ring. The outer contour alternates flat tips and curved valleys around the
    // hole's centre and runs anticlockwise on screen. The round hole contour, about 12 units
    // across, runs clockwise, so the non-zero fill leaves it empty.
    shape = new GeneralPath();
    ((GeneralPath) shape).moveTo(89.4, 24.098);
    ((GeneralPath) shape).curveTo(86.763, 23.015, 85.461, 19.453999, 86.79, 16.976);
    ((GeneralPath) shape).lineTo(89.447, 12.02);
    ((GeneralPath) shape).lineTo(86.949, 9.1640005);
    ((GeneralPath) shape).lineTo(81.759995, 11.329);
    ((GeneralPath) shape).curveTo(79.131, 12.427, 75.69199, 10.830001, 74.87799, 8.14);
    ((GeneralPath) shape).lineTo(73.25199, 2.7570004);
    ((GeneralPath) shape).lineTo(69.468994, 2.5040004);
    ((GeneralPath) shape).lineTo(67.328995, 7.705001);
    ((GeneralPath) shape).curveTo(66.245995, 10.339001, 62.682995, 11.644001, 60.206993, 10.315001);
    ((GeneralPath) shape).lineTo(55.25099, 7.6580005);
    ((GeneralPath) shape).lineTo(52.39699, 10.155001);
    ((GeneralPath) shape).lineTo(54.560993, 15.344001);
    ((GeneralPath) shape).curveTo(55.659992, 17.972, 54.062992, 21.412, 51.372993, 22.224);
    ((GeneralPath) shape).lineTo(45.990993, 23.85);
    ((GeneralPath) shape).lineTo(45.73699, 27.634);
    ((GeneralPath) shape).lineTo(50.93899, 29.774);
    ((GeneralPath) shape).curveTo(53.57199, 30.857, 54.87699, 34.419, 53.547993, 36.895);
    ((GeneralPath) shape).lineTo(50.891994, 41.851);
    ((GeneralPath) shape).lineTo(53.389996, 44.706);
    ((GeneralPath) shape).lineTo(58.577995, 42.541);
    ((GeneralPath) shape).curveTo(61.206997, 41.444, 64.645996, 43.04, 65.461, 45.731);
    ((GeneralPath) shape).lineTo(67.086, 51.114998);
    ((GeneralPath) shape).lineTo(70.871, 51.366997);
    ((GeneralPath) shape).lineTo(73.011, 46.163998);
    ((GeneralPath) shape).curveTo(74.093, 43.531, 77.655, 42.225998, 80.131004, 43.554996);
    ((GeneralPath) shape).lineTo(85.087006, 46.212997);
    ((GeneralPath) shape).lineTo(87.94101, 43.714996);
    ((GeneralPath) shape).lineTo(85.77701, 38.525997);
    ((GeneralPath) shape).curveTo(84.67801, 35.896996, 86.27501, 32.455997, 88.96601, 31.642998);
    ((GeneralPath) shape).lineTo(94.349014, 30.018997);
    ((GeneralPath) shape).lineTo(94.60301, 26.233997);
    ((GeneralPath) shape).lineTo(89.4, 24.098);
    ((GeneralPath) shape).closePath();
    ((GeneralPath) shape).moveTo(69.973, 38.52);
    ((GeneralPath) shape).curveTo(63.285, 38.52, 57.86, 33.417, 57.86, 27.121);
    ((GeneralPath) shape).curveTo(57.86, 20.825, 63.286, 15.719, 69.973, 15.719);
    ((GeneralPath) shape).curveTo(76.663, 15.719, 82.087, 20.824, 82.087, 27.121);
    ((GeneralPath) shape).curveTo(82.087, 33.418, 76.663, 38.52, 69.973, 38.52);
    ((GeneralPath) shape).closePath();
    g.fill(shape);
    // Dark red-brown outline with alpha 253, slightly less than fully opaque. It is then further
    // scaled by the caller's alpha through the composite set earlier.
    paint = new Color(85, 16, 13, 253);
    stroke = new BasicStroke(1.4784f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, null, 0.0f);
    // The same contours as the fill, so the stroke outlines both the teeth and the hole.
    shape = new GeneralPath();
    ((GeneralPath) shape).moveTo(89.4, 24.098);
    ((GeneralPath) shape).curveTo(86.763, 23.015, 85.461, 19.453999, 86.79, 16.976);
    ((GeneralPath) shape).lineTo(89.447, 12.02);
    ((GeneralPath) shape).lineTo(86.949, 9.1640005);
    ((GeneralPath) shape).lineTo(81.759995, 11.329);
    ((GeneralPath) shape).curveTo(79.131, 12.427, 75.69199, 10.830001, 74.87799, 8.14);
    ((GeneralPath) shape).lineTo(73.25199, 2.7570004);
    ((GeneralPath) shape).lineTo(69.468994, 2.5040004);
    ((GeneralPath) shape).lineTo(67.328995, 7.705001);
    ((GeneralPath) shape).curveTo(66.245995, 10.339001, 62.682995, 11.644001, 60.206993, 10.315001);
    ((GeneralPath) shape).lineTo(55.25099, 7.6580005);
    ((GeneralPath) shape).lineTo(52.39699, 10.155001);
    ((GeneralPath) shape).lineTo(54.560993, 15.344001);
    ((GeneralPath) shape).curveTo(55.659992, 17.972, 54.062992, 21.412, 51.372993, 22.224);
    ((GeneralPath) shape).lineTo(45.990993, 23.85);
    ((GeneralPath) shape).lineTo(45.73699, 27.634);
    ((GeneralPath) shape).lineTo(50.93899, 29.774);
    ((GeneralPath) shape).curveTo(53.57199, 30.857, 54.87699, 34.419, 53.547993, 36.895);
    ((GeneralPath) shape).lineTo(50.891994, 41.851);
    ((GeneralPath) shape).lineTo(53.389996, 44.706);
    ((GeneralPath) shape).lineTo(58.577995, 42.541);
    ((GeneralPath) shape).curveTo(61.206997, 41.444, 64.645996, 43.04, 65.461, 45.731);
    ((GeneralPath) shape).lineTo(67.086, 51.114998);
    ((GeneralPath) shape).lineTo(70.871, 51.366997);
    ((GeneralPath) shape).lineTo(73.011, 46.163998);
    ((GeneralPath) shape).curveTo(74.093, 43.531, 77.655, 42.225998, 80.131004, 43.554996);
    ((GeneralPath) shape).lineTo(85.087006, 46.212997);
    ((GeneralPath) shape).lineTo(87.94101, 43.714996);
    ((GeneralPath) shape).lineTo(85.77701, 38.525997);
    ((GeneralPath) shape).curveTo(84.67801, 35.896996, 86.27501, 32.455997, 88.96601, 31.642998);
    ((GeneralPath) shape).lineTo(94.349014, 30.018997);
    ((GeneralPath) shape).lineTo(94.60301, 26.233997);
    ((GeneralPath) shape).lineTo(89.4, 24.098);
    ((GeneralPath) shape).closePath();
    ((GeneralPath) shape).moveTo(69.973, 38.52);
    ((GeneralPath) shape).curveTo(63.285, 38.52, 57.86, 33.417, 57.86, 27.121);
    ((GeneralPath) shape).curveTo(57.86, 20.825, 63.286, 15.719, 69.973, 15.719);
    ((GeneralPath) shape).curveTo(76.663, 15.719, 82.087, 20.824, 82.087, 27.121);
    ((GeneralPath) shape).curveTo(82.087, 33.418, 76.663, 38.52, 69.973, 38.52);
    ((GeneralPath) shape).closePath();
    g.setPaint(paint);
    g.setStroke(stroke);
    g.draw(shape);
    // Unwinds every still-open group from the innermost out. The last restore brings back the
    // caller's own transform.
    g.setTransform(defaultTransform_________________);
    g.setTransform(defaultTransform________________);
    g.setTransform(defaultTransform___);
    g.setTransform(defaultTransform__);
    g.setTransform(defaultTransform_);
    g.setTransform(defaultTransform);
  }

  /**
   * The left edge of the design box in design units. paintIcon shifts by its negative so that
   * design x = 2 lands on the icon's x.
   */
  public static int getOrigX() {
    return (int)(2.0);
  }

  /**
   * The top edge of the design box, used the same way for y.
   */
  public static int getOrigY() {
    return (int)(2.0);
  }

  /**
   * Width of the design box. It is the divisor for horizontal scaling and the default icon width.
   */
  public static int getOrigWidth() {
    return (int)(95.0);
  }

  /**
   * Height of the design box. It is the divisor for vertical scaling and the default icon height.
   */
  public static int getOrigHeight() {
    return (int)(95.0);
  }

  // Flamingo support
  int width;
  /**
   * The requested icon size in pixels. Both start at 95 from the constructor and are later changed
   * only by setDimension.
   */
  int height;

  /**
   * A new icon starts at the design size, so paintIcon's scale factor is exactly 1.0 until
   * setDimension is called.
   */
  public te_batch_clipboard() {
    this.width = getOrigWidth();
    this.height = getOrigHeight();
  }
  
  /**
   * Returns the requested height, not the height actually drawn, which can be smaller when the two
   * sides differ.
   */
  public int getIconHeight() {
    return height;
  }

  /**
   * Returns the requested width. Like the height, it can exceed the drawn width.
   */
  public int getIconWidth() {
    return width;
  }
  
  /**
   * Stores the new size without checking it. A zero width or height gives a scale of 0, which
   * collapses the drawing to a point. A negative value gives a negative scale, which mirrors the
   * drawing around (x, y).
   */
  public void setDimension(java.awt.Dimension newDimension) {
    this.width = newDimension.width;
    this.height = newDimension.height;
  }

  /**
   * Draws on a copy made by g.create(), so the antialiasing hint, translations and scale never
   * reach the caller's Graphics, and the copy is disposed afterwards. The steps apply in order, so
   * a design point (px, py) lands at (x + coef*(px - 2), y + coef*(py - 2)).
   */
  public void paintIcon(Component c, Graphics g, int x, int y) {
    Graphics2D g2d = (Graphics2D)g.create();
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.translate(x, y);
    // For a 48 by 32 request: coef1 = 48/95 ≈ 0.505 and coef2 = 32/95 ≈ 0.337.
    double coef1 = (double)this.width / (double)getOrigWidth();
    double coef2 = (double)this.height / (double)getOrigHeight();
    // Taking the smaller factor keeps the aspect ratio. In the 48 by 32 case coef ≈ 0.337, so the
    // 95-unit box fills 32 by 32 pixels at the left and the 16 pixels on the right stay empty.
    double coef = Math.min(coef1, coef2);
    g2d.scale(coef, coef);
    // Applied after the scale, so the shift of 2 design units becomes 2*coef pixels, and design
    // point (2, 2) lands exactly on (x, y).
    g2d.translate(-getOrigX(), -getOrigY());
    paint(g2d);
    g2d.dispose();
  }
}
