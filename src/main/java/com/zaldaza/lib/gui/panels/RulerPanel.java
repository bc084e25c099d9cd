/*
 * Paints ruler marks along the top and left edges, starting 20 pixels in. Short ticks fall every
 * 10 pixels, longer ticks fall halfway between labels, and a single digit sits at each 100-pixel
 * step. Drawing uses a copy of the graphics context, which is disposed at the end.
 */
package com.zaldaza.lib.gui.panels;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

import org.pushingpixels.flamingo.internal.utils.RenderingUtils;

/**
 * Display a horizontal and vertical ruler, with a labelled mark every 100 units.
 */
public class RulerPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g.create();

        RenderingUtils.installDesktopHints(g2d); // turn on AA etc.
        g2d.setColor(Color.gray);
        int min = 20;
        for (int p = min; p < getWidth(); p += 10) {
            // Skips the positions that get a digit label instead of a tick.
            if ((p - min) % 100 != 0)
                g2d.drawLine(p, 9, p, 11);
        }
        for (int p = min + 50; p < getWidth(); p += 100) {
            g2d.drawLine(p, 7, p, 13);
        }
        for (int p = min; p < getWidth(); p += 100) {
            // The label is the count of hundreds modulo 10, so p=320 gives 3 and p=1020 gives 0
            // again.
            int l = ((p - min) / 100) % 10;
            g2d.drawString("" + l, p - 2, 15);
        }
        for (int p = min; p < getHeight(); p += 10) {
            if ((p - min) % 100 != 0)
                g2d.drawLine(9, p, 11, p);
        }
        for (int p = min + 50; p < getHeight(); p += 100) {
            g2d.drawLine(7, p, 13, p);
        }
        for (int p = min; p < getHeight(); p += 100) {
            int l = ((p - min) / 100) % 10;
            g2d.drawString("" + l, 8, p + 4);
        }

        g2d.dispose();
    }
}
