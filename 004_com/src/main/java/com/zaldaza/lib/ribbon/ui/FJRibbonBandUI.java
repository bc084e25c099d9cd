/*
 * Ribbon band UI that skips the band background, adds two pixels to the title height and draws a
 * gradient line pair along the top of the title. The pair is a darker engraved line with a lighter
 * highlight line right below it.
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
    /**
     * With the alpha flag set, the top byte is the alpha, here zero, so this gradient end is fully
     * transparent.
     */
    public static Color HL_GRAD_1 = new Color(0xe9e9e9, true);
    public static Color HL_GRAD_2 = new Color(0xfafafa);


    public static Color ENGRAVE_GRAD_1 = new Color(0xe9e9e9, true);
    public static Color ENGRAVE_GRAD_2 = new Color(0x7d6386);

    /**
     * Extra room below the title for the two lines drawn in paintBandTitleBackground.
     */
    public static final int EXTRA_TITLE_HEIGHT = 2;

    public void installListeners() {
        super.installListeners();
    }

    public void uninstallListeners() {
        super.uninstallListeners();
    }

    public static ComponentUI createUI(JComponent component) {
        return new FJRibbonBandUI();
    }

    @Override
    protected void paintBandBackground(Graphics g, Rectangle toClean) {
        // no border
        return;
    }

    public int getBandTitleHeight() {
        // The inherited title height plus EXTRA_TITLE_HEIGHT, so the two lines do not overlap the
        // title text.
        return super.getBandTitleHeight() + EXTRA_TITLE_HEIGHT;
    }

    // draw engraved line along the top of the Ribbon Band Title
    protected void paintBandTitleBackground(Graphics g, Rectangle r, String bandText) {
        Graphics2D g2d = (Graphics2D) g;

        // Cyclic gradient from x 0 to the rectangle's center, which fades the line in toward the
        // middle and out again past it.
        g2d.setPaint(new GradientPaint(0, 0, ENGRAVE_GRAD_1, (float) r.getCenterX(), 0, ENGRAVE_GRAD_2, true));
        // Inset one pixel at each end, on the top row of the rectangle.
        g2d.drawLine(r.x + 1, r.y, (r.x + r.width) - 2, r.y);

        g2d.setPaint(new GradientPaint(0, 0, HL_GRAD_1, (float) r.getCenterX(), 0, HL_GRAD_2, true));
        // Second line one row lower with the highlight gradient.
        g2d.drawLine(r.x + 1, r.y + 1, (r.x + r.width) - 2, r.y + 1);
    }

}
