/*
 * Paints each parameter's column as a vertical heat map of the population's histogram for that
 * parameter. revalidate fetches one histogram per parameter into a transient array. draw trims
 * each histogram by the model's density scale settings, maps bin values to colours and fills one
 * rectangle per bin. getHistogram is static, so the trimming can be used apart from drawing.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.shapes;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.ViewTransform;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.CancelledProcess;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Histogram;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Population;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.SpectralChartModel;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density.DensityScaleConfig;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density.DensityScaleProb;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density.HistogramColorMap;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density.IColorTable;
import com.zaldaza.fensaza.core.Transform;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class PopulationHeatMapShape extends AbstractPopulationShape<Population> {

    /**
     * Holds one histogram per parameter, indexed like the chart's columns; entries may be null.
     */
    private transient Histogram[] histo = new Histogram[0];

    public PopulationHeatMapShape(Population population) {
        super(population);
    }

    @Override
    public void revalidate(SpectralChartModel model, CancelledProcess cancelled) {
        Histogram[] his = population.getHistograms(model, cancelled);
        // On cancel the previous histograms stay, so draw keeps showing the last complete result.
        if (cancelled.isCancelled()) {
            return;
        }
        histo = his;
    }

    @Override
    public void draw(SpectralChartModel<?> model, Graphics2D g2d, ViewTransform transform) {


        IColorTable colorMap = population.getColorMap();
        // Reads the field once, so one draw uses a single array even if revalidate replaces it.
        Histogram[] histo = this.histo;

        if (histo == null)
            return;


        for (int i = 0; i < histo.length; i++) {
            Histogram histogram = histo[i];
            // A missing histogram, or one whose peak is not positive, leaves its column blank.
            if (histogram == null || histogram.getPeakValue() <= 0)
                continue;

            DensityScaleConfig densityScaleConfig = model.getDensityScaleConfig();
            histogram = getHistogram(histogram, densityScaleConfig);

            HistogramColorMap histogramColorMap = new HistogramColorMap(histogram, densityScaleConfig.getDensityScale(), colorMap);


            // The transform comes from the untrimmed histogram; with a channel range of 0 to 256
            // and 256 bins, ratio is 1 channel per bin.
            Transform t = histo[i].getTransform();
            int nBuckets = histogram.getBins();
            double min = t.scaleToChannel(t.getMin());
            double max = t.scaleToChannel(t.getMax());
            double ratio = (max - min) / nBuckets;

            boolean drawBounds = false;

            if (drawBounds) {
                g2d.setColor(Color.red);
                Point2D ini = transform.channelToView(i, min);
                Point2D end = transform.channelToView(i + 1, max);
                g2d.drawRect((int) ini.getX(), (int) end.getY(), (int) (end.getX() - ini.getX()), (int) (ini.getY() - end.getY()));
            }

            boolean drawHeatMap = true;

            if (drawHeatMap) {
                // The loop starts at 1. Bin d fills the band from min+(d-1)*ratio to min+d*ratio,
                // so with ratio 1 bin 10 covers channels 9 to 10, and bin 0 is not painted.
                for (int d = 1; d < nBuckets; d++) {

                    Color c = histogramColorMap.getColor(histogram.getValue(d));
                    // A null colour leaves that bin unpainted.
                    if (c == null)
                        continue;
                    g2d.setColor(c);

                    double v1 = min + d * ratio;
                    double v2 = min + (d - 1) * ratio;

                    // a1 is the column's left edge at the upper value and a2 its right edge at the
                    // lower value; together they give the rectangle's corners.
                    Point2D a1 = transform.channelToView(i, v1);
                    Point2D a2 = transform.channelToView(i + 1, v2);

                    int x = (int) a1.getX();
                    int w = (int) (a2.getX() - a1.getX());
                    int y = (int) a1.getY();
                    int h = (int) (a2.getY() - a1.getY());
                    g2d.fillRect(x, y, w, h);
                    // drawRect covers one pixel more than fillRect on the right and bottom, which
                    // closes gaps left by truncating the corners to int.
                    g2d.drawRect(x, y, w, h);
                }
            }
        }
    }

    @Override
    public boolean contains(Point2D dataPoint) {
        return false;
    }

    /**
     * Returns the histogram unchanged when the percentage is 100 or more, or when the threshold
     * prob[(int) percentage] is at most 1. Otherwise it builds a new Histogram in which bins below
     * the threshold are zeroed and the threshold becomes the minimum value. The count drops by the
     * removed total. For example, with threshold 4, bins holding 2 and 3 are cleared and the count
     * falls by 5.
     */
    public static Histogram getHistogram(Histogram histogram, DensityScaleConfig densityScaleConfig) {
        double percentage = densityScaleConfig.getPercentage();
        if (percentage < 100) {
            double[] prob = DensityScaleProb.getProb(histogram);
            double value = prob[(int) percentage];
            if (value > 1) {
                histogram = new Histogram(histogram);
                double[] values = histogram.getValues();
                int total = 0;
                for (int v = 0; v < values.length; v++) {
                    if (values[v] < value) {
                        total += values[v];
                        values[v] = 0;
                    }
                }
                histogram.setMinValue(value);
                histogram.setCount(histogram.getCount() - total);
            }
        }
        return histogram;
    }
}
