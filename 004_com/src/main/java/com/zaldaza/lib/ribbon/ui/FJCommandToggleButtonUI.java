/*
 * Toggle variant of the command button UI that gives the renderer a pressed color, skips
 * separators and leaves the popup action icon untouched.
 */
package com.zaldaza.lib.ribbon.ui;

import com.zaldaza.lib.graphics.BasicButtonBodyPainter;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class FJCommandToggleButtonUI extends FJCommandButtonUI {
    public static Color PRESSED_COLOR = new Color(0xB9B9B9);

    @Override
    protected void updatePopupActionIcon() {
    }

    @Override
    protected boolean isPaintingSeparators()
    {
	    return false;
    }

    public static ComponentUI createUI(JComponent b) {
        return new FJCommandToggleButtonUI();
    }

    protected FJCustomRenderButton createRendererButton() {
        FJCustomRenderButton fjCustomRenderButton = super.createRendererButton();
        BasicButtonBodyPainter basicRendererButtonBodyPainter = fjCustomRenderButton.getPainter();

        // Builds on the superclass renderer, keeping its radius and glow and adding only the
        // pressed color.
        basicRendererButtonBodyPainter.setPressedColor(PRESSED_COLOR);

        return fjCustomRenderButton;
    }
}
