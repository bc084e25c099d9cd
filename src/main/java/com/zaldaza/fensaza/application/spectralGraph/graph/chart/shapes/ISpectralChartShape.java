/*
 * Defines the contract for anything drawn on the spectral chart. draw paints the shape through the
 * view transform, and revalidate may precompute data before drawing. contains, getTooltipText and
 * doClick handle the mouse. The optional methods default to doing nothing.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.shapes;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.ViewTransform;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.CancelledProcess;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.SpectralChartModel;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public interface ISpectralChartShape {
    default void doClick(SpectralChartModel<?> model, Point2D point) {
    }

    /**
     * A null result means the shape shows no tooltip.
     */
    default String getTooltipText(SpectralChartModel<?> model, Point2D point) {
        return null;
    }

    /**
     * Strokes shared by all shapes; the highlight variants are twice as wide, 4 against 2 for
     * lines and 2 against 1 for borders.
     */
    BasicStroke lineStrokeHightlight = new BasicStroke(4, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
    BasicStroke lineStroke = new BasicStroke(2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
    BasicStroke borderlineStrokeHightlight = new BasicStroke(2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
    BasicStroke borderlineStroke = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);

    boolean setHighlight(boolean b);

    boolean isHighlight();

    /**
     * By default a shape is never hit by the mouse.
     */
    default boolean contains(Point2D dataPoint) {
        return false;
    }

    void draw(SpectralChartModel<?> model, Graphics2D g2d, ViewTransform transform);

    /**
     * Receives a cancel flag; the implementations here keep their previous data when it is set.
     */
    default void revalidate(SpectralChartModel model, CancelledProcess cancelled) {
    }
}
