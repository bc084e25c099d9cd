/*
 * Swing button whose whole look is drawn by one BasicButtonBodyPainter instead of a look-and-feel
 * delegate. The constructor removes the border and installs an inner UI. On each paint, that UI
 * copies the model's pressed and selected state and the visible size into the painter, then has it
 * draw. Callers can tune the painter through getPainter.
 */
package com.zaldaza.lib.ribbon.ui;

import com.zaldaza.lib.graphics.BasicButtonBodyPainter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class FJCustomRenderButton extends JButton {
    private BasicButtonBodyPainter painter;

    public FJCustomRenderButton() {
        this.painter = new BasicButtonBodyPainter();
        this.setBorder(BorderFactory.createEmptyBorder());
        this.setUI(new CustomRenderButtonUI());
    }

    public BasicButtonBodyPainter getPainter() {
        return this.painter;
    }

    protected class CustomRenderButtonUI extends ComponentUI {
        @Override
        public void paint(Graphics g, JComponent component) {
            Rectangle visibleRect = component.getVisibleRect();
            // The copy is clipped and shifted to the visible rectangle, so the painter draws from
            // its own origin at the visible size, and a partly hidden button is painted only where
            // it shows.
            Graphics2D graphics = (Graphics2D) g.create(
                    visibleRect.x, visibleRect.y, visibleRect.width, visibleRect.height);
            try {
                FJCustomRenderButton.this.painter.setPressed(
                        FJCustomRenderButton.this.getModel().isPressed());

                FJCustomRenderButton.this.painter.setSelected(
                        FJCustomRenderButton.this.getModel().isSelected());

                FJCustomRenderButton.this.painter.setSize(visibleRect.getSize());

                FJCustomRenderButton.this.painter.paint(graphics);
            } finally {
                // The copy is disposed even if painting throws, so the caller's Graphics is left
                // as it was.
                graphics.dispose();
            }
        }
    }
}
