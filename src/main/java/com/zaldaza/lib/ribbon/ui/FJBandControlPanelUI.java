package com.zaldaza.lib.ribbon.ui;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import org.pushingpixels.flamingo.internal.ui.ribbon.BasicBandControlPanelUI;

/**
 * Band control panels without a painted background, to match FJRibbonBandUI.
 */
public class FJBandControlPanelUI extends BasicBandControlPanelUI {

    public static ComponentUI createUI(JComponent component) {
        return new FJBandControlPanelUI();
    }

    /**
     * Not opaque, since no background is painted.
     */
    @Override
    protected void installDefaults() {
        super.installDefaults();
        controlPanel.setOpaque(false);
    }

    /**
     * Left empty so the band content sits on the ribbon's own background.
     */
    @Override
    protected void paintBandBackground(Graphics g, Rectangle toFill) {
        // no background
    }
}
