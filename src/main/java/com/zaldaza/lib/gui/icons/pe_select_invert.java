/*
 * Draws a fixed vector picture with Java2D calls: a white bordered square holding a 3x3 grid of
 * circles and two gradient arrows pointing outward to the left and right, painted at any size the
 * caller asks for. The static paint routine works in a design space about 128 by 122 units and
 * holds no state. The instance keeps only a target width and height, which setDimension changes.
 * paintIcon maps that design space onto the target box with one uniform scale factor and then
 * calls paint. Inside paint, every shape group saves the current transform, applies its own
 * transform, draws, and puts the saved transform back, so the groups nest like a stack and unwind
 * in reverse order.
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
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class pe_select_invert implements ResizableIcon
{

    /**
     * Until setDimension is called the icon reports its design size, 128 by 122, so an unsized
     * icon paints at scale 1 along the width.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * All coordinates here are design units, before any scaling. Circles and the background are
     * filled first and outlined after, and the arrows come last, so later shapes cover earlier
     * ones wherever they overlap. Only the transform is put back on exit; the composite stays as
     * last set, SRC_OVER at origAlpha.
     */
    public static void paint(Graphics2D g) {
        GeneralPath path = null;
        Rectangle2D rect = null;
        Ellipse2D ellipse = null;
        // origAlpha carries the caller's opacity into every shape. It is read only when the
        // current composite is an AlphaComposite using the SRC_OVER rule, and stays 1.0 in any
        // other case. For example, a caller that set SRC_OVER at 0.5 gets every shape below drawn
        // at 0.5 alpha.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite)origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // The caller's transform, restored as the final step, after all the nested group
        // transforms have been unwound.
        AffineTransform trans = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        // Each group saves the transform and then concatenates an identity matrix, so the
        // transform does not actually change; the -0.0 offsets equal zero. The saved values are
        // restored in reverse order further down, which keeps each setTransform call paired with
        // the getTransform that opened its group.
        AffineTransform defaultTransform_32977861 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_15576149 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_5598336 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_16259949 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_5598335 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // White backing square from 4.75 to 124 on both axes, filled first so every later shape
        // lies on top of it.
        Paint fillPaint_20369354 = new Color(255, 255, 255, 255);
        rect = new Rectangle2D.Double(4.75, 4.75, 119.25, 119.2509994506836);
        g.setPaint(fillPaint_20369354);
        g.fill(rect);
        Paint drawPaint_21579523 = new Color(35, 31, 32, 255);
        // Cap style 0 and join style 0 are BasicStroke.CAP_BUTT and JOIN_MITER, with miter limit
        // 10 and no dash pattern. The same rectangle is built again for the outline, and the
        // stroke straddles its edge by 1 unit on each side.
        Stroke drawStroke_1692642 = new BasicStroke(2.0f, 0, 0, 10.0F, null, 0.0f);
        rect = new Rectangle2D.Double(4.75, 4.75, 119.25, 119.2509994506836);
        g.setPaint(drawPaint_21579523);
        g.setStroke(drawStroke_1692642);
        g.draw(rect);
        // Closes the background group so that the circle groups start from the same transform the
        // background started from.
        g.setTransform(defaultTransform_5598335);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_1622666 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_5598242 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // First column of the grid, bottom cell. Circles are 32.774 units across and the columns
        // and rows are 38.069 units apart (47.988 - 9.919), so neighbouring circles are separated
        // by a gap of about 5.3 units. The grey cells are the four corners and the centre.
        Paint fillPaint_3342075 = new Color(208, 210, 211, 255);
        ellipse = new Ellipse2D.Double(9.919000625610352, 86.05799865722656, 32.77399826049805, 32.77399826049805);
        g.setPaint(fillPaint_3342075);
        g.fill(ellipse);
        Paint drawPaint_21579524 = new Color(35, 31, 32, 255);
        Stroke drawStroke_1692643 = new BasicStroke(2.0f, 0, 0, 10.0F, null, 0.0f);
        ellipse = new Ellipse2D.Double(9.919000625610352, 86.05799865722656, 32.77399826049805, 32.77399826049805);
        g.setPaint(drawPaint_21579524);
        g.setStroke(drawStroke_1692643);
        g.draw(ellipse);
        // Each circle closes its own group before the next one opens, so none inherits another
        // circle's transform.
        g.setTransform(defaultTransform_5598242);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_16370921 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The radial gradient is centred on its circle: 47.988 + 32.774 / 2 = 64.375 and 9.919 +
        // 16.387 = 26.306. Its radius, 16.3875, is half the diameter. The stops end at 0.8871,
        // about 14.54 units from the centre, and NO_CYCLE fills the remaining outer ring of about
        // 1.85 units with the last orange stop. The focus equals the centre, so the colour bands
        // are concentric.
        Paint fillPaint_28801561 = new RadialGradientPaint(new Point2D.Double(26.305700302124023, 64.37550354003906), 
                16.3875f, new Point2D.Double(26.305700302124023, 64.37550354003906), 
                new float[] {0.0f, 0.2578f, 0.431f, 0.5793f, 0.7135f, 0.8372f, 0.8871f}, 
                new Color[] {new Color(247, 234, 49, 255), new Color(247, 231, 48, 255), new Color(247, 222, 47, 255), 
                new Color(246, 207, 44, 255), new Color(246, 186, 40, 255), new Color(245, 158, 35, 255), 
                new Color(245, 145, 32, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, 
                MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 
                1.0f, 0.0f, 0.0f));
        ellipse = new Ellipse2D.Double(9.919000625610352, 47.987998962402344, 32.77399826049805, 32.77399826049805);
        g.setPaint(fillPaint_28801561);
        g.fill(ellipse);
        Paint drawPaint_7194638 = new Color(0, 0, 0, 255);
        // Circles filled with a gradient are outlined in pure black with a 1.9574 stroke, while
        // the grey circles use the 2.0 stroke in a near-black colour.
        Stroke drawStroke_1692644 = new BasicStroke(1.9574f, 0, 0, 10.0F, null, 0.0f);
        ellipse = new Ellipse2D.Double(9.919000625610352, 47.987998962402344, 32.77399826049805, 32.77399826049805);
        g.setPaint(drawPaint_7194638);
        g.setStroke(drawStroke_1692644);
        g.draw(ellipse);
        g.setTransform(defaultTransform_16370921);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_16639078 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint fillPaint_3342076 = new Color(208, 210, 211, 255);
        ellipse = new Ellipse2D.Double(9.919000625610352, 9.919000625610352, 32.77399826049805, 32.77399826049805);
        g.setPaint(fillPaint_3342076);
        g.fill(ellipse);
        Paint drawPaint_21579525 = new Color(35, 31, 32, 255);
        Stroke drawStroke_1692645 = new BasicStroke(2.0f, 0, 0, 10.0F, null, 0.0f);
        ellipse = new Ellipse2D.Double(9.919000625610352, 9.919000625610352, 32.77399826049805, 32.77399826049805);
        g.setPaint(drawPaint_21579525);
        g.setStroke(drawStroke_1692645);
        g.draw(ellipse);
        g.setTransform(defaultTransform_16639078);
        // Two restores in a row: the first closes the top-left circle's own group, and the second
        // closes the group that holds the whole first column.
        g.setTransform(defaultTransform_1622666);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_32677417 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_14004776 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Bottom cell of the middle column, with a blue gradient centred at 64.375, 102.445
        // (86.058 + 16.387). Its stop fractions differ a little from the yellow ones but also end
        // at 0.8871.
        Paint fillPaint_17443317 = new RadialGradientPaint(new Point2D.Double(64.375, 102.44529724121094)
                , 16.3872f, new Point2D.Double(64.375, 102.44529724121094), 
                new float[] {0.0f, 0.2558f, 0.4276f, 0.5747f, 0.7079f, 0.8306f, 0.8871f}, 
                new Color[] {new Color(118, 164, 209, 255), 
                new Color(115, 163, 208, 255), new Color(106, 158, 206, 255), 
                new Color(91, 150, 202, 255), new Color(70, 139, 197, 255), new Color(42, 125, 190, 255), 
                new Color(27, 117, 186, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, 
                MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 
                0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        ellipse = new Ellipse2D.Double(47.987998962402344, 86.05799865722656, 32.77399826049805, 32.77399826049805);
        g.setPaint(fillPaint_17443317);
        g.fill(ellipse);
        Paint drawPaint_5979024 = new Color(0, 0, 0, 255);
        Stroke drawStroke_1692646 = new BasicStroke(1.9574f, 0, 0, 10.0F, null, 0.0f);
        ellipse = new Ellipse2D.Double(47.987998962402344, 86.05799865722656, 32.77399826049805, 32.77399826049805);
        g.setPaint(drawPaint_5979024);
        g.setStroke(drawStroke_1692646);
        g.draw(ellipse);
        g.setTransform(defaultTransform_14004776);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_20735 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The centre cell of the grid is grey, so the gradient circles sit only in the four
        // edge-middle cells: yellow at left and right, blue at top and bottom.
        Paint fillPaint_28245260 = new Color(208, 210, 211, 255);
        ellipse = new Ellipse2D.Double(47.987998962402344, 47.987998962402344, 32.77399826049805, 32.77399826049805);
        g.setPaint(fillPaint_28245260);
        g.fill(ellipse);
        Paint drawPaint_19599174 = new Color(35, 31, 32, 255);
        Stroke drawStroke_1692647 = new BasicStroke(2.0f, 0, 0, 10.0F, null, 0.0f);
        ellipse = new Ellipse2D.Double(47.987998962402344, 47.987998962402344, 32.77399826049805, 32.77399826049805);
        g.setPaint(drawPaint_19599174);
        g.setStroke(drawStroke_1692647);
        g.draw(ellipse);
        g.setTransform(defaultTransform_20735);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_17816170 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Top cell of the middle column, with the same blue stops as the bottom cell, centred at
        // 26.306 on the y axis.
        Paint fillPaint_21793647 = new RadialGradientPaint(new Point2D.Double(64.375, 26.305700302124023), 
                16.3875f, new Point2D.Double(64.375, 26.305700302124023), 
                new float[] {0.0f, 0.2558f, 0.4276f, 0.5747f, 0.7079f, 0.8306f, 0.8871f}, 
                new Color[] {new Color(118, 164, 209, 255), 
                new Color(115, 163, 208, 255), new Color(106, 158, 206, 255), 
                new Color(91, 150, 202, 255), new Color(70, 139, 197, 255), new Color(42, 125, 190, 255), 
                new Color(27, 117, 186, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, 
                MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 
                0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        ellipse = new Ellipse2D.Double(47.987998962402344, 9.919000625610352, 32.77399826049805, 32.77399826049805);
        g.setPaint(fillPaint_21793647);
        g.fill(ellipse);
        Paint drawPaint_20544170 = new Color(0, 0, 0, 255);
        Stroke drawStroke_1692648 = new BasicStroke(1.9574f, 0, 0, 10.0F, null, 0.0f);
        ellipse = new Ellipse2D.Double(47.987998962402344, 9.919000625610352, 32.77399826049805, 32.77399826049805);
        g.setPaint(drawPaint_20544170);
        g.setStroke(drawStroke_1692648);
        g.draw(ellipse);
        g.setTransform(defaultTransform_17816170);
        g.setTransform(defaultTransform_32677417);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_2743678 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_21139440 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint fillPaint_19952753 = new Color(208, 210, 211, 255);
        ellipse = new Ellipse2D.Double(86.05799865722656, 86.05799865722656, 32.77399826049805, 32.77399826049805);
        g.setPaint(fillPaint_19952753);
        g.fill(ellipse);
        Paint drawPaint_27105950 = new Color(35, 31, 32, 255);
        Stroke drawStroke_1692649 = new BasicStroke(2.0f, 0, 0, 10.0F, null, 0.0f);
        ellipse = new Ellipse2D.Double(86.05799865722656, 86.05799865722656, 32.77399826049805, 32.77399826049805);
        g.setPaint(drawPaint_27105950);
        g.setStroke(drawStroke_1692649);
        g.draw(ellipse);
        g.setTransform(defaultTransform_21139440);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_19026206 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right-middle cell, the mirror of the left-middle yellow circle at x centre 102.445
        // (86.058 + 16.387). Its radius is 16.387 instead of 16.3875, a difference far below one
        // pixel at usual icon sizes.
        Paint fillPaint_519753 = new RadialGradientPaint(new Point2D.Double(102.44529724121094, 
                64.37550354003906), 16.387f, new Point2D.Double(102.44529724121094, 64.37550354003906), 
                new float[] {0.0f, 0.2578f, 0.431f, 0.5793f, 0.7135f, 0.8372f, 0.8871f}, 
                new Color[] {new Color(247, 234, 49, 255), new Color(247, 231, 48, 255), new Color(247, 222, 47, 255), 
                new Color(246, 207, 44, 255), new Color(246, 186, 40, 255), new Color(245, 158, 35, 255), 
                new Color(245, 145, 32, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, 
                MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 
                0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        ellipse = new Ellipse2D.Double(86.05799865722656, 47.987998962402344, 32.77399826049805, 32.77399826049805);
        g.setPaint(fillPaint_519753);
        g.fill(ellipse);
        Paint drawPaint_18189376 = new Color(0, 0, 0, 255);
        Stroke drawStroke_1692650 = new BasicStroke(1.9574f, 0, 0, 10.0F, null, 0.0f);
        ellipse = new Ellipse2D.Double(86.05799865722656, 47.987998962402344, 32.77399826049805, 32.77399826049805);
        g.setPaint(drawPaint_18189376);
        g.setStroke(drawStroke_1692650);
        g.draw(ellipse);
        g.setTransform(defaultTransform_19026206);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_3101098 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint fillPaint_32930194 = new Color(208, 210, 211, 255);
        ellipse = new Ellipse2D.Double(86.05799865722656, 9.919000625610352, 32.77399826049805, 32.77399826049805);
        g.setPaint(fillPaint_32930194);
        g.fill(ellipse);
        Paint drawPaint_27105951 = new Color(35, 31, 32, 255);
        Stroke drawStroke_1692651 = new BasicStroke(2.0f, 0, 0, 10.0F, null, 0.0f);
        ellipse = new Ellipse2D.Double(86.05799865722656, 9.919000625610352, 32.77399826049805, 32.77399826049805);
        g.setPaint(drawPaint_27105951);
        g.setStroke(drawStroke_1692651);
        g.draw(ellipse);
        g.setTransform(defaultTransform_3101098);
        g.setTransform(defaultTransform_2743678);
        // Three restores close the last circle, the third column and the whole circle grid, so the
        // arrows start from the transform the circles started from.
        g.setTransform(defaultTransform_16259949);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_584849 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_27802203 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_3361252 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_25534050 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_15387811 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_33730853 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_7904000 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The gradient's own transform maps x to x - 242 and y to -y - 203. The endpoints
        // therefore land at x 65.65 and 125.82 on the line y 64, which is exactly the span of the
        // right arrow from its shaft end to its tip. The colour runs from orange-red at the shaft
        // to yellow toward the tip. Past fraction 0.865, about 52 units along, the tip area is
        // solid yellow.
        Paint fillPaint_15776900 = new LinearGradientPaint(new Point2D.Double(307.650390625, -267.00048828125), 
                new Point2D.Double(367.8203125, -267.00048828125), new float[] {0.0f, 0.0835f, 0.2903f, 0.4792f, 0.644f, 0.7781f, 0.865f}, 
                new Color[] {new Color(241, 90, 41, 255), new Color(241, 113, 43, 255), new Color(242, 156, 47, 255), 
                new Color(245, 190, 49, 255), new Color(247, 215, 50, 255), new Color(248, 229, 50, 255), 
                new Color(249, 237, 50, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, 
                MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 
                0.0f, 0.0f, -1.0f, -242.0f, -203.0f));
        // Right arrow body: a shaft from x 65.65 to 94.391 between y 54.693 and 73.309, then a
        // head widening to y 45 through 83 with its tip at 125.82, 64.
        path = new GeneralPath();
        path.moveTo(94.391, 73.309);
        path.lineTo(65.65, 73.309);
        path.lineTo(65.65, 54.693);
        path.lineTo(94.391, 54.693);
        path.lineTo(94.391, 44.999);
        path.lineTo(125.82, 63.999);
        path.lineTo(94.391, 83.002);
        path.closePath();
        g.setPaint(fillPaint_15776900);
        g.fill(path);
        g.setTransform(defaultTransform_7904000);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_28805165 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The black outline is filled, not stroked. The first subpath traces the inner edge and
        // the second the outer edge in the opposite direction, so with the default non-zero
        // winding rule only the band between them is painted. That band is about 1.95 units wide
        // (95.367 - 93.413) and leaves the gradient visible inside it.
        Paint fillPaint_5427038 = new Color(0, 0, 0, 255);
        path = new GeneralPath();
        path.moveTo(95.367, 46.73);
        path.lineTo(123.931, 63.999);
        path.lineTo(95.367, 81.27);
        path.lineTo(95.367, 72.332);
        path.lineTo(66.627, 72.332);
        path.lineTo(66.627, 55.67);
        path.lineTo(95.367, 55.67);
        path.lineTo(95.367, 46.73);
        // Outer contour of the outline ring; it runs from the top of the arrow head down the
        // shaft's left end and back around through the tip at 127.709.
        path.moveTo(93.413, 43.266);
        path.lineTo(93.413, 46.73);
        path.lineTo(93.413, 53.715);
        path.lineTo(66.627, 53.715);
        path.lineTo(64.673, 53.715);
        path.lineTo(64.673, 55.669);
        path.lineTo(64.673, 72.33);
        path.lineTo(64.673, 74.284004);
        path.lineTo(66.627, 74.284004);
        path.lineTo(93.412994, 74.284004);
        path.lineTo(93.412994, 81.268005);
        path.lineTo(93.412994, 84.733);
        path.lineTo(96.37799, 82.94);
        path.lineTo(124.94299, 65.66901);
        path.lineTo(127.70899, 63.997005);
        path.lineTo(124.94299, 62.325005);
        path.lineTo(96.378, 45.059);
        path.lineTo(93.413, 43.266);
        path.lineTo(93.413, 43.266);
        path.closePath();
        g.setPaint(fillPaint_5427038);
        g.fill(path);
        g.setTransform(defaultTransform_28805165);
        // Unwinds the five arrow groups opened before the right arrow's gradient fill, in reverse
        // order.
        g.setTransform(defaultTransform_33730853);
        g.setTransform(defaultTransform_15387811);
        g.setTransform(defaultTransform_25534050);
        g.setTransform(defaultTransform_3361252);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_5266327 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_26829086 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_11845244 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_9932197 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_31764015 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Mirror of the right arrow's paint. The same transform maps the endpoints to x 2.0625 and
        // 62.178 on y 64, spanning the left arrow from its tip to its shaft end. The stops start
        // at 0.135, so the first 13.5 percent, about 8 units at the tip, is solid yellow, and the
        // colour ends in orange-red at the shaft.
        Paint fillPaint_13584777 = new LinearGradientPaint(new Point2D.Double(244.0625, -267.0), 
                new Point2D.Double(304.1777038574219, -267.0), new float[] {0.135f, 0.2219f, 0.356f, 0.5208f, 0.7097f, 0.9165f, 1.0f}, 
                new Color[] {new Color(249, 237, 50, 255), new Color(248, 229, 50, 255), new Color(247, 215, 50, 255), 
                new Color(245, 190, 49, 255), new Color(242, 156, 47, 255), new Color(241, 113, 43, 255), 
                new Color(241, 90, 41, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, 
                MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 
                0.0f, 0.0f, -1.0f, -242.0f, -203.0f));
        // Left arrow body: tip at 2.063, 64, head back to x 33.466, shaft to x 62.178. This leaves
        // a gap of about 3.5 units at the centre between the two shafts (62.178 to 65.65).
        path = new GeneralPath();
        path.moveTo(2.063, 64.0);
        path.lineTo(33.466, 44.997);
        path.lineTo(33.466, 54.691);
        path.lineTo(62.178, 54.691);
        path.lineTo(62.178, 73.307);
        path.lineTo(33.466, 73.307);
        path.lineTo(33.466, 83.003);
        path.closePath();
        g.setPaint(fillPaint_13584777);
        g.fill(path);
        g.setTransform(defaultTransform_31764015);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_22244080 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint fillPaint_1217590 = new Color(0, 0, 0, 255);
        // Same two-contour ring as the right outline: the inner edge first, then the outer edge
        // from 34.442, 43.264 around through the tip at 0.176, 64.
        path = new GeneralPath();
        path.moveTo(32.489, 46.73);
        path.lineTo(32.489, 55.668);
        path.lineTo(61.200996, 55.668);
        path.lineTo(61.200996, 72.33);
        path.lineTo(32.489, 72.33);
        path.lineTo(32.489, 81.269005);
        path.lineTo(3.95, 64.0);
        path.lineTo(32.489, 46.73);
        path.moveTo(34.442, 43.264);
        path.lineTo(31.477001, 45.058);
        path.lineTo(2.938, 62.329);
        path.lineTo(0.176, 64.0);
        path.lineTo(2.9380002, 65.671);
        path.lineTo(31.477, 82.942);
        path.lineTo(34.441998, 84.735);
        path.lineTo(34.441998, 81.27);
        path.lineTo(34.441998, 74.285995);
        path.lineTo(61.200996, 74.285995);
        path.lineTo(63.154995, 74.285995);
        path.lineTo(63.154995, 72.33);
        path.lineTo(63.154995, 55.669);
        path.lineTo(63.154995, 53.715);
        path.lineTo(61.200996, 53.715);
        path.lineTo(34.442, 53.715);
        path.lineTo(34.442, 46.73);
        path.lineTo(34.442, 43.264);
        path.lineTo(34.442, 43.264);
        path.closePath();
        g.setPaint(fillPaint_1217590);
        g.fill(path);
        // Restores every open group, innermost first. The last call puts back the transform the
        // caller passed in.
        g.setTransform(defaultTransform_22244080);
        g.setTransform(defaultTransform_9932197);
        g.setTransform(defaultTransform_11845244);
        g.setTransform(defaultTransform_26829086);
        g.setTransform(defaultTransform_5266327);
        g.setTransform(defaultTransform_27802203);
        g.setTransform(defaultTransform_584849);
        g.setTransform(defaultTransform_5598336);
        g.setTransform(defaultTransform_15576149);
        g.setTransform(defaultTransform_32977861);
        g.setTransform(trans);
    }

    /**
     * Design-space origin offset. paintIcon subtracts it so that design point 1, 4 lands at the
     * icon's x, y corner.
     */
    public static int getOrigX() {
        return 1;
    }

    public static int getOrigY() {
        return 4;
    }

    /**
     * Design-space width and height, used as the denominators of the scale factors in paintIcon.
     */
    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 122;
    }

    /**
     * Returns the size last set, not the painted height, which can be smaller when the width
     * limits the scale.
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
     * No checks are made: a null dimension throws NullPointerException, and a zero width or height
     * gives a zero scale factor in paintIcon, so nothing visible is drawn.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component comp, Graphics g, int x, int y) {
        // All drawing goes to a copy of the graphics context, so the antialiasing hint, the
        // transforms and the composite left behind by paint are thrown away with dispose and never
        // reach the caller's Graphics.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // The order matters: the translation by x, y is applied in device pixels before scaling,
        // and the origin shift after it is applied in design units. Swapping them would scale the
        // x, y offset as well.
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // The smaller factor keeps the aspect ratio and fits the picture inside the box. For
        // example, setDimension(64, 64) gives 64/128 = 0.5 and 64/122 ≈ 0.525. The scale is 0.5,
        // so the drawing covers about 64 by 61 pixels and leaves a strip of about 3 pixels unused
        // at the bottom.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        // paint runs under the transform built above, so every design coordinate it uses is scaled
        // and offset with no further work.
        paint(g2d);
        g2d.dispose();
    }

}
