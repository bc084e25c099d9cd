/*
 * Paints task toggle buttons only while they are rolled over or selected. It draws two pairs of
 * vertical lines at the left and right edges of the text rectangle. The outer lines use a
 * top-to-bottom gradient, with the pressed colours when selected and the outline colours when only
 * rolled over. The inner lines use the highlight gradient. Drawing happens on a copy of the
 * Graphics, which is disposed at the end.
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
    public static Color OUTLINE_PRESSED_COLOR_GRAD_1 = new Color(0xff00, true);
    public static Color OUTLINE_PRESSED_COLOR_GRAD_2 = new Color(0xCC00);
    /**
     * Built from FJRibbonUI's engrave colour with its alpha set to 0, so the rollover outline
     * fades in from transparent at the top to that colour at the bottom.
     */
    public static Color OUTLINE_COLOR_GRAD_1 = ColorUtil.withAlpha(FJRibbonUI.ENGRAVE_LINE_GRAD_1, 0);
    public static Color OUTLINE_COLOR_GRAD_2 = FJRibbonUI.ENGRAVE_LINE_GRAD_1;

    public static ComponentUI createUI(JComponent c) {
        return new FJRibbonTaskToggleButtonUI();
    }

    @Override
    protected void paintButtonBackground(Graphics graphics, Rectangle textRect) {
        boolean isRollover = commandButton.getActionModel().isRollover();
        boolean isSelected = commandButton.getActionModel().isSelected();
        // If the button is neither rolled over nor selected, it returns before creating a Graphics
        // copy, so nothing is drawn.
        if (!isRollover && !isSelected) {
            return;
        }
        // Working on a copy keeps the paint changes below from leaking into the caller's Graphics.
        Graphics2D gfx = (Graphics2D) graphics.create();

        GradientPaint vertPaint;
        if (isSelected) {
            vertPaint = new GradientPaint(textRect.x, textRect.y, OUTLINE_PRESSED_COLOR_GRAD_1, textRect.x, (int) textRect.getMaxY(), OUTLINE_PRESSED_COLOR_GRAD_2);
        } else {
            vertPaint = new GradientPaint(textRect.x, textRect.y, OUTLINE_COLOR_GRAD_1, textRect.x, (int) textRect.getMaxY(), OUTLINE_COLOR_GRAD_2);
        }
        gfx.setPaint(vertPaint);
        gfx.drawLine(textRect.x, textRect.y, textRect.x, (int) textRect.getMaxY());
        // Example: for a rectangle with x 10 and width 50, getMaxX is 60. The outer lines fall at
        // 10 and 58 and the inner lines at 11 and 59.
        gfx.drawLine((int) textRect.getMaxX() - 2, textRect.y, (int) textRect.getMaxX() - 2, (int) textRect.getMaxY());

        gfx.setPaint(new GradientPaint(textRect.x, textRect.y, HL_COLOR_GRAD_1, textRect.x, (int) textRect.getMaxY(), HL_COLOR_GRAD_2));
        gfx.drawLine(textRect.x + 1, textRect.y, textRect.x + 1, (int) textRect.getMaxY());
        gfx.drawLine((int) textRect.getMaxX() - 1, textRect.y, (int) textRect.getMaxX() - 1, (int) textRect.getMaxY());

        gfx.dispose();
    }
}
