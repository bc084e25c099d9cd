/*
 * Draws a population as a step line through its median for each parameter, with optional lines for
 * a low and a high percentile and a filled band between the lines. revalidate fetches the
 * percentiles and the parameter names into transient fields. draw reads them, builds the three
 * paths and records a small ellipse per parameter for tooltips. It also keeps a widened outline of
 * the median line for hit testing. contains and getTooltipText only see what the latest draw
 * stored, so they depend on draw having run.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.shapes;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.ViewTransform;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.CancelledProcess;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Population;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.SpectralChartModel;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopulationBandShape extends AbstractPopulationShape<Population> {

    /**
     * Outline of the median line widened to 10 pixels and rebuilt by every draw; it stays null
     * until the first draw.
     */
    protected Shape path;
    /**
     * Maps the ellipse around each parameter's midpoint to the tooltip text "name value".
     */
    protected Map<Shape, String> shapes = new HashMap<>();
    /**
     * One row per parameter holding {low, median, high}; an empty array means there is nothing to
     * draw.
     */
    private transient double[][] allPercentiles = new double[0][0];
    private transient List<String> parameterNames = new ArrayList<>();

    public PopulationBandShape(com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Population population) {
        super(population);
    }

    @Override
    public boolean contains(Point2D dataPoint) {
        return path != null ? path.contains(dataPoint) : false;
    }

    @Override
    public String getTooltipText(SpectralChartModel<?> model, Point2D point) {
        // The first ellipse that contains the point adds its parameter name and median to the
        // population name.
        for (Shape s : shapes.keySet())
            if (s.contains(point))
                return super.getTooltipText(model, point) + ": " + shapes.get(s);
        return super.getTooltipText(model, point);
    }

    @Override
    public void revalidate(SpectralChartModel model, CancelledProcess cancelled) {
        float percentageLow = (float) model.getBandsConfig().getPercentageLow();
        float percentageHigh = (float) model.getBandsConfig().getPercentageHigh();
        // Asks for the low percentile, the 50th and the high percentile in that order, so draw
        // reads each row at indices 0, 1 and 2.
        double[][] percentiles = population.getPercentiles(model, cancelled, percentageLow, 50f, percentageHigh);
        // On cancel the old percentiles and names stay in place, so draw keeps showing the last
        // complete result.
        if (cancelled.isCancelled()) {
            return;
        }
        allPercentiles = percentiles;
        parameterNames.clear();
        parameterNames.addAll(model.getParameterNames());
    }

    @Override
    public void draw(SpectralChartModel model, Graphics2D g2d, ViewTransform transform) {

        Color color = population.getColor();
        // Reads the field once, so one drawing uses a single array even if revalidate replaces it
        // meanwhile.
        double[][] allPercentiles = this.allPercentiles;
        if (allPercentiles == null)
            return;
        int parametersSize = allPercentiles.length;
        if (parametersSize == 0)
            return;
        IntlFormatter formatter = new IntlFormatter(2);

        // Holds a start point at x=0, one midpoint per parameter and an end point at
        // x=parametersSize; with 2 parameters the x values are 0, 0.5, 1.5 and 2.
        int size = parametersSize + 2;
        GeneralPath path = new GeneralPath(Path2D.WIND_EVEN_ODD, size);
        GeneralPath pathQR1 = new GeneralPath(Path2D.WIND_EVEN_ODD, size);
        GeneralPath pathQR3 = new GeneralPath(Path2D.WIND_EVEN_ODD, size);
        Point2D[] point = new Point2D[size];
        Point2D[] pointQR1 = new Point2D[size];
        Point2D[] pointQR3 = new Point2D[size];
        int j = 0;
        shapes.clear();
        for (int param = 0; param < parametersSize; param++) {
            double[] percentiles = allPercentiles[param];
            double qr1 = percentiles[0];
            double median = percentiles[1];
            double qr3 = percentiles[2];

            // The first parameter also anchors each path at the left edge of its column, at index
            // 0.
            if (param == 0) {
                point[j] = transform.channelToView(new Point2D.Double(param, median));
                pointQR1[j] = transform.channelToView(new Point2D.Double(param, qr1));
                pointQR3[j] = transform.channelToView(new Point2D.Double(param, qr3));
                path.moveTo(point[j].getX(), point[j].getY());
                pathQR1.moveTo(pointQR1[j].getX(), pointQR1[j].getY());
                pathQR3.moveTo(pointQR3[j].getX(), pointQR3[j].getY());
                j++;
            }
            // lets move into the middle point
            Point2D point2d = transform.channelToView(new Point2D.Double(param + 0.5, median));
            Point2D point2dQR1 = transform.channelToView(new Point2D.Double(param + 0.5, qr1));
            Point2D point2dQR3 = transform.channelToView(new Point2D.Double(param + 0.5, qr3));
            point[j] = point2d;
            pointQR1[j] = point2dQR1;
            pointQR3[j] = point2dQR3;
            path.lineTo(point2d.getX(), point2d.getY());
            pathQR1.lineTo(point2dQR1.getX(), point2dQR1.getY());
            pathQR3.lineTo(point2dQR3.getX(), point2dQR3.getY());
            // The ellipse is 7.5 by 10 pixels, centred on the median midpoint. It is painted as a
            // dot and also serves as the tooltip target.
            Ellipse2D.Double s = new Ellipse2D.Double(point[j].getX() - 3.75D, point[j].getY() - 5, 7.5, 10);
            // Converts the median back from channel to scale units for the text; parameterNames
            // needs an entry for every percentile row, or get throws.
            shapes.put(s, parameterNames.get(param) + " " + formatter.formattedDouble(transform.getTransform(param).channelToScale(median)));
            // After the last midpoint each path runs on to the right edge at x=parametersSize;
            // incrementing param here also ends the loop.
            if (param == parametersSize - 1) {
                param++;
                j++;
                point[j] = transform.channelToView(new Point2D.Double(param, median));
                pointQR1[j] = transform.channelToView(new Point2D.Double(param, qr1));
                pointQR3[j] = transform.channelToView(new Point2D.Double(param, qr3));
                path.lineTo(point[j].getX(), point[j].getY());
                pathQR1.lineTo(pointQR1[j].getX(), pointQR1[j].getY());
                pathQR3.lineTo(pointQR3[j].getX(), pointQR3[j].getY());
            }
            j++;
        }

        BasicStroke lineStroke = isHighlight() ? lineStrokeHightlight : ISpectralChartShape.lineStroke;
        // The hit area is the median line widened to 10 pixels, so contains is true within about 5
        // pixels of it.
        this.path = new BasicStroke(10).createStrokedShape(path);
        // A hidden percentile line becomes null, and both paintLines and the fill below then skip
        // it.
        pathQR1 = model.getBandsConfig().isShowLow() ? pathQR1 : null;
        pathQR3 = model.getBandsConfig().isShowHigh() ? pathQR3 : null;


        // A white pass one pixel wider than the coloured pass (3 against 2, or 5 against 4 when
        // highlighted) leaves a thin white edge around the lines and dots.
        g2d.setColor(Color.white);
        g2d.setStroke(new BasicStroke(lineStroke.getLineWidth() + 1, lineStroke.getEndCap(), lineStroke.getLineJoin()));
        paintLines(g2d, path, pathQR1, pathQR3);

        g2d.setColor(color);
        g2d.setStroke(lineStroke);
        paintLines(g2d, path, pathQR1, pathQR3);

        // Builds a closed band that runs forward along the low line, or along the median when the
        // low line is hidden. It then returns along the high line, or along the median when the
        // high line is hidden. The band is filled with the population's off colour after the lines
        // are drawn.
        if (pathQR1 != null || pathQR3 != null) {
            GeneralPath merge = new GeneralPath(pathQR1 != null ? pathQR1 : path);
            if (pathQR3 != null) {
                // Walks the points from index size-1 down to 0, so the outline returns to where it
                // started before closePath.
                for (int i = 0; i < size; i++) {
                    merge.lineTo(pointQR3[size - i - 1].getX(), pointQR3[size - i - 1].getY());
                }
            } else {
                for (int i = 0; i < size; i++) {
                    merge.lineTo(point[size - i - 1].getX(), point[size - i - 1].getY());
                }
            }
            merge.closePath();
            g2d.setColor(population.getOffColor());
            g2d.fill(merge);
        }
    }

    /**
     * Draws whichever lines are non-null, then fills every tooltip ellipse in the current colour.
     */
    protected void paintLines(Graphics2D g2d, GeneralPath path, GeneralPath pathQR1, GeneralPath pathQR3) {
        if (pathQR1 != null)
            g2d.draw(pathQR1);
        if (pathQR3 != null)
            g2d.draw(pathQR3);
        if (path != null)
            g2d.draw(path);
        for (Shape s : shapes.keySet()) {
            g2d.fill(s);
        }
    }

}
