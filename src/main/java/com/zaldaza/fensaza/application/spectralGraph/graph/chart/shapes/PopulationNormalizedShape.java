/*
 * Draws a population as a step line through its normalized spectral value for each parameter, with
 * a tooltip dot per parameter. revalidate fetches the values for the model's normalization, plus
 * the parameter names, into transient fields. draw turns each value into a channel position,
 * builds the line and stores a widened outline of it for hit testing. contains and getTooltipText
 * use only what the latest draw stored.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.shapes;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.ViewTransform;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.CancelledProcess;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Normalization;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Population;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.SpectralChartModel;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopulationNormalizedShape extends AbstractPopulationShape<Population> {

    /**
     * Line outline widened to 10 pixels and rebuilt on every draw; it is null before the first
     * draw.
     */
    protected Shape path;
    protected Map<Shape, String> shapes = new HashMap<>();
    /**
     * Holds one normalized value per parameter; an empty array makes draw return at once.
     */
    private transient double[] spectral = new double[0];
    private transient List<String> parameterNames = new ArrayList<>();

    public PopulationNormalizedShape(Population population) {
        super(population);
    }

    @Override
    public boolean contains(Point2D dataPoint) {
        return path != null ? path.contains(dataPoint) : false;
    }

    @Override
    public String getTooltipText(SpectralChartModel<?> model, Point2D point) {
        // The first dot under the point adds its parameter name and value to the population name.
        for (Shape s : shapes.keySet())
            if (s.contains(point))
                return super.getTooltipText(model, point) + ": " + shapes.get(s);
        return super.getTooltipText(model, point);
    }

    @Override
    public void revalidate(SpectralChartModel model, CancelledProcess cancelled) {
        double[] spectral = population.getNormalizedSpectral(model, model.getNormalized(), cancelled);
        // On cancel the old values and names stay, so draw keeps showing the last complete result.
        if (cancelled.isCancelled()) {
            return;
        }
        this.spectral = spectral;
        parameterNames.clear();
        parameterNames.addAll(model.getParameterNames());
    }

    @Override
    public void draw(SpectralChartModel model, Graphics2D g2d, ViewTransform transform) {
        Color color = population.getColor();
        // Reads the field once, so one draw works on a single array even if revalidate replaces
        // it.
        double[] spectral = this.spectral;
        int parametersSize = spectral.length;
        if (parametersSize == 0)
            return;
        IntlFormatter formatter = new IntlFormatter(2);

        // Parameter area rectangle, used below to close the region under the line along its bottom
        // edge.
        Rectangle params = transform.getParamsRect();

        // Holds a start point at x=0, one midpoint per parameter and an end point at
        // x=parametersSize; with 3 parameters the x values are 0, 0.5, 1.5, 2.5 and 3.
        int size = parametersSize + 2;
        GeneralPath path = new GeneralPath(Path2D.WIND_EVEN_ODD, size);
        Point2D[] point = new Point2D[size];
        int j = 0;
        shapes.clear();
        Normalization normalized = model.getNormalized();
        for (int param = 0; param < parametersSize; param++) {

            Transform t = transform.getTransform(param);
            // Multiplies the value by 100 before converting it to channel units, so 0.25 is placed
            // at 25 on the parameter's scale.
            double median = t.scaleToChannel(spectral[param] * 100);

            switch (normalized) {
                case ONLY_POSITIVE:
                    // ONLY_POSITIVE clamps the position at channel 0, and other modes keep it; the
                    // tooltip then shows the clamped value converted back to scale units.
                    median = Math.max(0, median);
                    break;
                default:
                    break;
            }

            // The first parameter also starts the line at the left edge of its column.
            if (param == 0) {
                point[j] = transform.channelToView(new Point2D.Double(param, median));
                path.moveTo(point[j].getX(), point[j].getY());
                j++;
            }
            // lets move into the middle point
            Point2D point2d = transform.channelToView(new Point2D.Double(param + 0.5, median));
            point[j] = point2d;
            path.lineTo(point2d.getX(), point2d.getY());
            // The dot is 7.5 by 10 pixels, centred on the midpoint, and is both painted and used
            // as the tooltip target. parameterNames needs an entry for every value.
            Ellipse2D.Double s = new Ellipse2D.Double(point[j].getX() - 3.75D, point[j].getY() - 5, 7.5, 10);
            shapes.put(s, parameterNames.get(param) + " " + formatter.formattedDouble(transform.getTransform(param).channelToScale(median)));
            // After the last midpoint the line runs on to the right edge; incrementing param here
            // also ends the loop.
            if (param == parametersSize - 1) {
                param++;
                j++;
                point[j] = transform.channelToView(new Point2D.Double(param, median));
                path.lineTo(point[j].getX(), point[j].getY());
            }
            j++;
        }

        BasicStroke lineStroke = isHighlight() ? lineStrokeHightlight : ISpectralChartShape.lineStroke;
        // The hit area covers points within about 5 pixels of the line.
        this.path = new BasicStroke(10).createStrokedShape(path);

        // A white pass one pixel wider, followed by the coloured pass on top, leaves a white edge
        // around the line and dots.
        g2d.setColor(Color.white);
        g2d.setStroke(new BasicStroke(lineStroke.getLineWidth() + 1, lineStroke.getEndCap(), lineStroke.getLineJoin()));
        paintLines(g2d, path);

        g2d.setColor(color);
        g2d.setStroke(lineStroke);
        paintLines(g2d, path);

        {
            // Extends a copy of the line down to the bottom-right and then the bottom-left corner
            // of the parameter area, closes it, and selects the population's off colour.
            GeneralPath merge = new GeneralPath(path);
            merge.lineTo(params.getMaxX(), params.getMaxY());
            merge.lineTo(params.getMinX(), params.getMaxY());
            merge.closePath();
            g2d.setColor(population.getOffColor());
        }
    }

    /**
     * Draws the line, then fills every tooltip dot in the current colour.
     */
    protected void paintLines(Graphics2D g2d, GeneralPath path) {
        g2d.draw(path);
        for (Shape s : shapes.keySet())
            g2d.fill(s);
    }


}
