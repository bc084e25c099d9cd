/*
 * Converts between screen pixels and chart coordinates for a chart that gives each parameter an
 * equal-width column between two 5-pixel side margins. The column width is computed once in the
 * constructor from the size and the parameter count, so a resize or a change to the parameter list
 * needs a new instance. The vertical axis covers the channel-scaled span of the model's transform,
 * with Y flipped so larger values sit higher. The range and rectangle overloads are built on the
 * two point conversions, and they reorder their bounds because the flip reverses order.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.SpectralChartModel;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.data.Range;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class ViewTransform {
    private final SpectralChartModel model;

    private double initialGAP = 5;
    private double finalGAP = 5;
    private final double xs;
    private final Dimension size;

    public ViewTransform(SpectralChartModel model, Dimension size) {
        this.model = model;
        this.size = size;
        // Column width in pixels. For example, a width of 405 with 10 parameters gives (405 - 5 -
        // 5) / 10 = 39.5. An empty parameter list makes this double division infinite.
        xs = (size.getWidth() - initialGAP - finalGAP) / this.model.getParameters().size();
    }

    public Dimension getViewSize() {
        return size;
    }

    public Rectangle getParamsRect() {
        // Covers the area between the margins at full height, with the margins truncated to whole
        // pixels.
        return new Rectangle((int) initialGAP, 0, (int) (size.getWidth() - initialGAP - finalGAP), size.height);
    }

    public int labelToView(int paramIndex) {
        // Gives the centre of a column. Index 2 with xs 39.5 gives 5 + 39.5 * 2.5 = 103.75, which
        // truncates to 103.
        return (int) (initialGAP + xs * (paramIndex + 0.5));
    }

    public int axisToView(int paramIndex) {
        // Gives the left edge of a column. Index 2 with xs 39.5 gives 5 + 79 = 84.
        return (int) (initialGAP + xs * paramIndex);
    }

    public Point2D channelToView(Point2D point) {
        // The rounded index only selects the transform. The unrounded X is kept in gap, so
        // fractional positions land between column edges.
        int paramIndex = (int) Math.round(point.getX());
        double gap = point.getX();
        double value = point.getY();

        Transform t = getTransform(paramIndex);
        double max = t.scaleToChannel(t.getMax());
        double min = t.scaleToChannel(t.getMin());
        // Only the top is clamped, so values above the scaled max are pinned to the top edge,
        // while values below min are not clamped.
        value = Math.min(max, value);

        // Y grows downward on screen, so the result is flipped against the height.
        // Scaled as in channelToView(int, double) and viewToChannel, so all shapes line up.
        double yf = (value * (size.getHeight() / (max - min)));
        return new Point2D.Double(initialGAP + (xs * gap), size.getHeight() - yf);
    }

    /**
     * Every index gets the model's single transformation, so the Y scale is the same for all
     * columns.
     */
    public Transform getTransform(int paramIndex) {
        return model.getTransformation();
    }

    public Point2D channelToView(int paramIndex, double value) {
        double gap = paramIndex;
        Transform t = getTransform(paramIndex);
        // Pixels per channel unit, without clamping. With a height of 300 and a scaled span of
        // 1000, yf is 0.3, and value 500 maps to y = 300 - 150 = 150. Channel 0 maps to the bottom
        // edge, because min only affects the scale and not the offset.
        double yf = (size.getHeight() / (t.scaleToChannel(t.getMax()) - t.scaleToChannel(t.getMin())));
        return new Point2D.Double(initialGAP + (xs * gap), size.getHeight() - (value * yf));
    }

    public Range channelToView(int paramIndex, Range range) {
        double min = channelToView(paramIndex, range.getMin()).getY();
        double max = channelToView(paramIndex, range.getMax()).getY();

        // The flip makes the larger channel value the smaller Y, so the bounds are swapped to keep
        // min <= max.
        return min < max ? new Range(min, max) : new Range(max, min);
    }

    public Point2D viewToChannel(Point2D point) {
        double x = (point.getX() - initialGAP) / xs;
        // The column is clamped to [0, n-1] and then truncated, so points in the margins map to
        // the first or last column. For example, x = 120 with xs 39.5 gives 2.91, which becomes 2.
        // The returned X is always a whole column index.
        int paramIndex = (int) Math.max(0, Math.min(x, model.getParameters().size() - 1));

        Transform t = getTransform(paramIndex);
        double yf = (size.getHeight() / (t.scaleToChannel(t.getMax()) - t.scaleToChannel(t.getMin())));

        // Inverts the vertical mapping. With yf 0.3, a y of 150 gives (300 - 150) / 0.3 = 500.
        double v = (size.getHeight() - point.getY()) / yf;
        return new Point2D.Double(paramIndex, v);
    }

    public Point2D viewToChannel(int paramIndex, double value) {
        return viewToChannel(new Point2D.Double(paramIndex, value));
    }

    /**
     * Only the Y of each converted bound is used, and the results are reordered because of the
     * vertical flip.
     */
    public Range viewToChannel(int paramIndex, Range range) {
        double min = viewToChannel(paramIndex, range.getMin()).getY();
        double max = viewToChannel(paramIndex, range.getMax()).getY();

        return min < max ? new Range(min, max) : new Range(max, min);
    }

    public Rectangle2D viewToChannel(Rectangle2D point) {
        Point2D loc1 = viewToChannel(new Point2D.Double(point.getMinX(), point.getMinY()));
        Point2D loc2 = viewToChannel(new Point2D.Double(point.getMaxX(), point.getMaxY()));

        // X and the width come from whole column indices, and Y and the height use min and abs
        // because the corners swap vertically.
        return new Rectangle2D.Double(loc1.getX(), Math.min(loc1.getY(), loc2.getY()), loc2.getX() - loc1.getX(), Math.abs(loc2.getY() - loc1.getY()));
    }

    public Rectangle2D channelToView(Rectangle2D point) {
        // The corners go through the clamping point conversion, so a rectangle above max is
        // flattened onto the top edge.
        Point2D loc1 = channelToView(new Point2D.Double(point.getMinX(), point.getMinY()));
        Point2D loc2 = channelToView(new Point2D.Double(point.getMaxX(), point.getMaxY()));

        return new Rectangle2D.Double(loc1.getX(), Math.min(loc1.getY(), loc2.getY()), loc2.getX() - loc1.getX(), Math.abs(loc2.getY() - loc1.getY()));
    }
}
