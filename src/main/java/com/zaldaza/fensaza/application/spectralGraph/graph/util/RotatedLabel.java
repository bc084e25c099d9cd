package com.zaldaza.fensaza.application.spectralGraph.graph.util;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JLabel;

/**
 * A label whose text can be turned a quarter counter-clockwise, reading from bottom to top, as for
 * a vertical axis title or a narrow column header. Rotated (the default), its preferred size is
 * the unrotated one turned, so a preferred size set as (100, 20) asks for 20 wide and 100 high.
 */
public class RotatedLabel extends JLabel {

    private boolean rotated = true;

    public RotatedLabel(String text) {
        super(text);
    }

    public void setRotated(boolean rotated) {
        if (this.rotated != rotated) {
            this.rotated = rotated;
            revalidate();
            repaint();
        }
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        return rotated ? new Dimension(d.height, d.width) : d;
    }

    @Override
    public Dimension getMinimumSize() {
        Dimension d = super.getMinimumSize();
        return rotated ? new Dimension(d.height, d.width) : d;
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (!rotated) {
            super.paintComponent(g);
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            if (isOpaque()) {
                g2.setColor(getBackground());
                g2.fillRect(0, 0, getWidth(), getHeight());
            }
            String text = getText();
            if (text == null || text.isEmpty())
                return;
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2.setFont(getFont());
            g2.setColor(isEnabled() ? getForeground() : getBackground().darker());
            FontMetrics fm = g2.getFontMetrics();
            Insets in = getInsets();
            // along the text: the height of the component; across it: the width
            int length = getHeight() - in.top - in.bottom;
            int across = getWidth() - in.left - in.right;
            int textWidth = fm.stringWidth(text);
            int x = Math.max(0, (length - textWidth) / 2);
            int y = (across - fm.getHeight()) / 2 + fm.getAscent();
            g2.translate(in.left, getHeight() - in.bottom);
            g2.rotate(-Math.PI / 2);
            g2.clipRect(0, 0, length, across);
            g2.drawString(text, x, y);
        } finally {
            g2.dispose();
        }
    }
}
