/*
 * Paints a vertical color scale for the heat map: an east-facing axis drawn by AxisPainter, then a
 * stack of colored bars, one per pixel row, each colored through the same Transform used for the
 * matrix cells. setTransform swaps that transform and repaints.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.matrix;

import com.zaldaza.fensaza.charting.AxisPainter;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.gui.DpiUtil;
import com.zaldaza.lib.gui.color.ColorUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import javax.swing.JComponent;

public class HeatMapLegend extends JComponent {
    private AxisPainter legend;

    public HeatMapLegend() {
        initialize();
    }

    private void initialize() {
        legend = new AxisPainter(AxisPainter.Orientation.EAST);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;

        int yBorder = DpiUtil.scale(20, g2d);
        int legendHeight = getHeight() - 2 * yBorder;
        int legendWidth = DpiUtil.scale(30, g2d);
        // Bars advance one pixel at a time but are at least two pixels tall, so neighboring bars
        // overlap and leave no gaps.
        int barHeight = Math.max(2, DpiUtil.scale(2, g2d));
        Transform colorTransform = legend.getTransform();

        // The translate below would otherwise stay on the Graphics after this method returns; the
        // finally block puts the saved transform back.
        final AffineTransform transform = g2d.getTransform();

        try {
            g2d.translate(0, yBorder);
            legend.paint(g2d, legendWidth, legendHeight, legendHeight);

            // Row i = 0 is filled at y = legendHeight, so low channel values appear at the bottom
            // and high ones at the top.
            for (int i = 0; i < legendHeight; i++) {
                Color c = ColorUtil.getCompensationBackgroundColor(colorTransform.channelToScale(i, legendHeight));
                g.setColor(c);
                g.fillRect(0, legendHeight - i, legendWidth, barHeight);
            }
        } finally {
            g2d.setTransform(transform);
        }
    }

    public void setTransform(Transform t) {
        legend.setTransform(t);
        revalidate();
        repaint();
    }
}
