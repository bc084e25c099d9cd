package com.zaldaza.lib.ribbon.ui;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * UI for command toggle buttons, including drop down toggles
 *
 */
public class FJCommandToggleButtonUI extends FJCommandButtonUI {
    /**
     * Used for both the pressed and the selected body, so a toggled-on button looks held down.
     */
    public static Color PRESSED_COLOR = new Color(0x5e5e5e);

    public static ComponentUI createUI(JComponent c) {
        return new FJCommandToggleButtonUI();
    }

    @Override
    protected void updatePopupActionIcon() {
        // do nothing - use default arrows
    }

    @Override
    protected boolean isPaintingSeparators() {
        return false; // turn off separator rendering for toggles
    }

    @Override
    protected FJCustomRenderButton createRendererButton() {
        // Builds on the parent renderer, so the gray body, corner radius and glow are kept and
        // only the pressed and selected colors differ.
        FJCustomRenderButton ren = super.createRendererButton();
        ren.getPainter().setPressedColor(PRESSED_COLOR);
        ren.getPainter().setSelectedColor(PRESSED_COLOR);
        return ren;
    }
}
