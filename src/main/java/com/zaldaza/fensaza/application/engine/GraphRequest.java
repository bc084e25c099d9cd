/*
 * Fetches the figures for one graph from the engine and hands them to the generator's chart layer.
 * Colormap displays go through a statistic histogram, rendered as a buffered figure, which also
 * updates the chart's color axis range; other displays run the query with a callback and take its
 * figures. The chart layer then receives the figure list, which is null when no query was given.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.charting.FJGraphGenerator;
import com.zaldaza.fensaza.charting.data.ChartLayer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.nodes.callbacks.FigChartQueryCallback;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigBuffered;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.gui.StatisticHistogramUtility;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

public class GraphRequest {

    private final boolean noisy = false;

    private final FJGraphGenerator fGraphGenerator;

    public GraphRequest(FJGraphGenerator fjGraphGenerator) {
        this.fGraphGenerator = fjGraphGenerator;
    }

    /**
     *
     * @param query to get data for opening graph
     */
    public void makeQuery(SElement query) {

        final FigChartQueryCallback callback = new FigChartQueryCallback(fGraphGenerator);
        FigList figList = null;
        
        if (query != null) {
            GraphSpec spec = fGraphGenerator.getGraphSpec();
            // Colormap graphs come from a statistic histogram instead of the figure callback.
            if (spec.getDisplayType().isColormap()) {
                StatisticHistogramUtility hist = new StatisticHistogramUtility(null, spec);
                hist.fetchHistogram(query, false);
                final FigBuffered fig = hist.createFigBuffered(query, fGraphGenerator.getController() != null ? fGraphGenerator.getController().getEditor() : null, spec.getGraphResolution());
                figList = new FigList(new Fig[]{fig});

                if (fGraphGenerator.getController() != null && fGraphGenerator.getController().getLEChart() != null) {
                    GParameter hsParm = fGraphGenerator.getSample().getParameter(spec.getHeatMapStatParameter());
                    if (hsParm != null) {
                        // Histogram extremes are channel values; they are converted to scale
                        // values with the heatmap parameter's transform before setting the color
                        // axis.
                        double minVal = hsParm.getTransform().channelToScale(hist.getMinStatValue());
                        double maxVal = hsParm.getTransform().channelToScale(hist.getMaxStatValue());
                        fGraphGenerator.getController().getLEChart().updateColorAxis(minVal, maxVal);
                    }
                }

                // scale the figure from graph resolution to 256
                double res = spec.getGraphResolution();
                // Example: a graph resolution of 64 gives a scale of 256 / 64 = 4 on both axes.
                fig.setScale(256d / res, 256d / res, true);
            } else {
                new Query(query, callback).executeQuery();
                figList = callback.getFigs();
            }
        }
        // With no layer the figures are discarded and only an error with the query is logged.
        ChartLayer layer = fGraphGenerator.getLayer();
        if (layer != null) {
            layer.updateGateFigList(figList);
        } else {
            Log.error("No chart layer waiting for: \n" + query);
        }
    }
}
