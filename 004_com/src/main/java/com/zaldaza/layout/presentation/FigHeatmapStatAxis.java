/*
 * Draws a heatmap colour legend with formatted minimum and maximum statistic labels on either side
 * and the statistic parameter name below it, but only while the figure is displayed and the
 * chart's display type is a heatmap statistic. updateMinMaxLabels stores the label strings that
 * paint reads later. paint briefly shifts the figure so the parent draws the colour bar clear of
 * the left label, then restores the position and records the full drawn area for
 * getExtendedBounds. adaptToChart places the legend relative to the main chart and any axis
 * figures.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.charting.FigXAxis;
import com.zaldaza.fensaza.charting.FigYAxis;
import com.zaldaza.fensaza.charting.LEChartController;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.text.DecimalFormat;

public class FigHeatmapStatAxis extends FigColorLegend {
    protected LEChartController fController = null;
    private String fMinStatValue;
    private String fMaxStatValue;
    private Rectangle extendedBounds = null;
    /**
     * Fixed colour bar size in pixels, passed to the superclass and reused to place the labels
     * around the bar.
     */
    private static final int gColorBarWidth = 70;
    private static final int gColorBarHeight = 12;


    public FigHeatmapStatAxis(LEChartController leChartController) {
        super(leChartController.getEditor(), gColorBarWidth, gColorBarHeight, "Default (blue,green,yellow,red)");
        fController = leChartController;
        // Starts hidden, so paint draws nothing until it is displayed.
        setDisplayed(false);
    }

    public void updateMinMaxLabels(double minStatLabel, double maxStatLabel) {
        // Keeps at most four decimals and drops trailing zeros, e.g. 3.14159 becomes "3.1416" and
        // 2.0 becomes "2".
        DecimalFormat fmt = new DecimalFormat("#.####");
        fMinStatValue = fmt.format(minStatLabel);
        fMaxStatValue = fmt.format(maxStatLabel);
    }

    @Override
    public void paint(Graphics g) {
        if (_displayed && fController.getGraphSpec().getDisplayType().isHeatmapStatistic()) {
            // Empty defaults let stringWidth and drawString work when paint runs before
            // updateMinMaxLabels.
            if (fMinStatValue == null) fMinStatValue = "";
            if (fMaxStatValue == null) fMaxStatValue = "";

            // draw stat values on either side of the color bar
            FontMetrics metrics = g.getFontMetrics(g.getFont());
            // Each offset is the label's pixel width plus a 3 px gap, e.g. a label 18 px wide
            // gives 21.
            int xMinStatOffset = metrics.stringWidth(fMinStatValue) + 3;
            int xMaxStatOffset = metrics.stringWidth(fMaxStatValue) + 3;
            int yStatOffset = metrics.getHeight() + 3;
            // The move must be undone right after super.paint, because every coordinate below is
            // taken from the unshifted origin.
            setX(getX() + xMinStatOffset);
            setY(getY() + yStatOffset);
            super.paint(g);
            setX(getX() - xMinStatOffset);
            setY(getY() - yStatOffset);
            g.setColor(Color.black);
            // Label baseline: with a 15 px line height, yStatOffset is 18 and (int)(0.7*15) is 10,
            // so my is 28.
            int my = yStatOffset + (int) (.7 * metrics.getHeight());
            g.drawString(fMinStatValue, getX(), getY() + my);
            // The max label starts just past the bar, at x + 70 + xMinStatOffset.
            g.drawString(fMaxStatValue, getX() + gColorBarWidth + xMinStatOffset, getY() + my);
            String displayedStatParameter = fController.getGraphSpec().getHeatMapStatParameter();
            g.drawString(displayedStatParameter, getX(), getY() + gColorBarHeight + metrics.getHeight() + yStatOffset);
            // Spans both labels and the bar, and is cached for getExtendedBounds.
            extendedBounds = new Rectangle(getX(), getY(), gColorBarWidth + xMinStatOffset + xMaxStatOffset, gColorBarHeight + metrics.getHeight() + yStatOffset);
        }
    }

    @Override
    public Rectangle getExtendedBounds() {
        Rectangle bounds = super.getExtendedBounds();
        if (extendedBounds != null) {
            // Returns a copy so callers cannot change the cached rectangle. The superclass bounds
            // are used only until the first visible paint.
            return (Rectangle) extendedBounds.clone();
        }
        return bounds;
    }

    @Override
    public void adaptToChart() {
        Rectangle mainBounds = new Rectangle(fController.getMainChart().getBounds());
        // Defaults: one bar width left of the main chart and one bar height below its scaled
        // bottom.
        int dx = mainBounds.x - gColorBarWidth;
        int dy = fController.getMainChart().getScaledBottom() + gColorBarHeight;
        // Axis figures override the defaults. An X axis puts the bar one bar height above its
        // bottom edge, and a Y axis aligns x with its left edge. If there are several, the last
        // one wins.
        for (Fig fig : fController.getVisSibFigs()) {
            if (fig instanceof FigXAxis) {
                dy = fig.getY() + fig.getHeight() - gColorBarHeight;
            } else if (fig instanceof FigYAxis) {
                dx = fig.getX();
            }
        }
        mainBounds.x = dx;
        mainBounds.y = dy;
        setScale(1.0, 1.0);
        setLocation(mainBounds.x, mainBounds.y);
    }

    @Override
    public Fig clone() {
        return null;
    }
}
