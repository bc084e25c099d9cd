/*
 * Paints task toggle buttons only when rolled over or selected, and then only as thin vertical
 * lines at the two edges. Selected buttons get an orange-toned outline gradient. Rolled-over ones
 * get an outline fading in from transparent to the ribbon's engrave color. Each outline line has a
 * highlight line just inside it, and all gradients run top to bottom.
 */
package com.zaldaza.lib.ribbon.ui;

import com.zaldaza.lib.gui.color.ColorUtil;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import org.pushingpixels.flamingo.internal.ui.ribbon.BasicRibbonTaskToggleButtonUI;

public class FJRibbonTaskToggleButtonUI extends BasicRibbonTaskToggleButtonUI {
    public static Color HL_COLOR_GRAD_1 = new Color(0xffffff, true);
    public static Color HL_COLOR_GRAD_2 = new Color(0xffffff);

    public static Color OUTLINE_PRESSED_COLOR_GRAD_1 = new Color(0xf49144, true);
    public static Color OUTLINE_PRESSED_COLOR_GRAD_2 = new Color(0xcf6513);

    /**
     * The same engrave color at zero alpha, so the rollover outline fades in from the top.
     */
    public static Color OUTLINE_COLOR_GRAD_1 = ColorUtil.withAlpha(FJRibbonUI.ENGRAVE_LINE_GRAD_1, 0);
    public static Color OUTLINE_COLOR_GRAD_2 = FJRibbonUI.ENGRAVE_LINE_GRAD_1;

    public static ComponentUI createUI(JComponent b) {
        return new FJRibbonTaskToggleButtonUI();
    }

    protected void paintButtonBackground(Graphics g, Rectangle areaToFill) {
        boolean rollOver = this.commandButton.getActionModel().isRollover();
        boolean selected = this.commandButton.getActionModel().isSelected();
        // Neither rolled over nor selected means nothing is drawn, leaving the background as is.
        if (!rollOver && !selected) return;

        // A copy, so the paint changes below do not leak into the caller's graphics.
        Graphics2D graphics = (Graphics2D) g.create();

        GradientPaint outlineGrad;
        // Selection takes priority over rollover when both are true.
        if (selected) {
            outlineGrad = new GradientPaint(
                    areaToFill.x, areaToFill.y, OUTLINE_PRESSED_COLOR_GRAD_1,
                    areaToFill.x, (int) areaToFill.getMaxY(), OUTLINE_PRESSED_COLOR_GRAD_2);
        } else {
            outlineGrad = new GradientPaint(
                    areaToFill.x, areaToFill.y, OUTLINE_COLOR_GRAD_1,
                    areaToFill.x, (int) areaToFill.getMaxY(), OUTLINE_COLOR_GRAD_2);
        }

        graphics.setPaint(outlineGrad);
        // Outline lines sit at the left edge and two pixels in from the right; with x 0 and width
        // 40 they fall at x 0 and x 38.
        graphics.drawLine(areaToFill.x, areaToFill.y,
                areaToFill.x, (int) areaToFill.getMaxY());
        graphics.drawLine((int) areaToFill.getMaxX() - 2, areaToFill.y,
                (int) areaToFill.getMaxX() - 2, (int) areaToFill.getMaxY());

        GradientPaint highlightGrad = new GradientPaint(
                areaToFill.x, areaToFill.y, HL_COLOR_GRAD_1,
                areaToFill.x, (int) areaToFill.getMaxY(), HL_COLOR_GRAD_2);

        graphics.setPaint(highlightGrad);
        // Highlight lines sit one pixel inside each outline, at x 1 and x 39 in the same example.
        graphics.drawLine(areaToFill.x + 1, areaToFill.y,
                areaToFill.x + 1, (int) areaToFill.getMaxY());
        graphics.drawLine((int) areaToFill.getMaxX() - 1, areaToFill.y,
                (int) areaToFill.getMaxX() - 1, (int) areaToFill.getMaxY());

        graphics.dispose();

    }
}
