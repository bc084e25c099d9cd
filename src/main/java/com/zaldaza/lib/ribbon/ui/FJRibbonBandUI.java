/*
 * Styles ribbon bands. It paints no band body background and makes the title area two pixels
 * taller than the base height. The title background is two one-pixel horizontal lines, an engraved
 * line with a highlight line just below it, each filled with a cyclic horizontal gradient. The
 * listener overrides only delegate to the superclass.
 */
package com.zaldaza.lib.ribbon.ui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import org.pushingpixels.flamingo.internal.ui.ribbon.BasicRibbonBandUI;

public class FJRibbonBandUI extends BasicRibbonBandUI {
    public static Color HL_GRAD_1 = new Color(0xcc30302f, true);
    public static Color HL_GRAD_2 = new Color(0x2bc2a3);

    public static Color ENGRAVE_GRAD_1 = new Color(0xcc30302f, true);
    public static Color ENGRAVE_GRAD_2 = new Color(0x20928e);
    public static final int EXTRA_TITLE_HEIGHT = 2;

    @Override
    public void installListeners() {
        super.installListeners();
    }

    @Override
    public void uninstallListeners() {
        super.uninstallListeners();
    }

    public static ComponentUI createUI(JComponent c) {
        return new FJRibbonBandUI();
    }

    @Override
    protected void paintBandBackground(Graphics graphics, Rectangle bandBody) {
        // no background color
    }

    @Override
    public int getBandTitleHeight() {
        // Example: a base title height of 20 gives 22.
        return super.getBandTitleHeight() + EXTRA_TITLE_HEIGHT;
    }

    @Override
    protected void paintBandTitleBackground(Graphics graphics, Rectangle rectangle, String title) {
        Graphics2D gfx = (Graphics2D) graphics;
        // The gradient is cyclic and runs from x = 0 to the rectangle's centre. For a rectangle at
        // x 0 with width 100, it reaches the second colour at 50 and returns to the first colour
        // at 100.
        gfx.setPaint(new GradientPaint(0, 0, ENGRAVE_GRAD_1, (float) rectangle.getCenterX(), 0, ENGRAVE_GRAD_2, true));
        // Inset one pixel at each end: from x + 1 to x + width - 2.
        gfx.drawLine(rectangle.x + 1, rectangle.y, rectangle.x + rectangle.width - 2, rectangle.y);
        gfx.setPaint(new GradientPaint(0, 0, HL_GRAD_1, (float) rectangle.getCenterX(), 0, HL_GRAD_2, true));

        gfx.drawLine(rectangle.x + 1, rectangle.y + 1, rectangle.x + rectangle.width - 2, rectangle.y + 1);
    }
}
