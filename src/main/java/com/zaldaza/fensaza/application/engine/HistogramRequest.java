/*
 * Builds one- and two-dimensional histogram requests for a population. The one-dimensional
 * constructors chain down to a single builder that writes the addBasics preamble and a Histogram
 * element naming a parameter or an observation, with a later step adding a length when one above
 * zero is given. The two-dimensional form writes its own dataset, derived parameters and gate
 * query before a Histogram2D element.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Graphable;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

/**
 * Build a histogram request to the engine
 */
public class HistogramRequest extends EngineRequestElement {
    /**
     * Graphables that are GParameters are requested as parameters; any other kind is requested as
     * an observation.
     */
    public HistogramRequest(PopNode popNode, Graphable g) {
        this(popNode, g.getName(), true, g instanceof GParameter);
    }

    public HistogramRequest(PopNode popNode, String name) {
        this(popNode, name, true);
    }

    public HistogramRequest(PopNode popNode, String name, boolean smooth) {
        this(popNode, name, smooth, true);
    }

    /**
     * After an exception the query may lack the Histogram element.
     */
    public HistogramRequest(PopNode popNode, String name, boolean smooth, boolean isParameter) {
        super("histo");
        SElement fcmlQuery = getChild("FcmlQuery");
        try {
            addBasics(fcmlQuery, popNode, name);
            SElement hist = new SElement("Histogram");
            hist.setString(isParameter ? "parameter" : "observation", name);
            hist.setBool("smoothing", smooth);
            fcmlQuery.addContent(hist);
        } catch (Exception e) {
            e.printStackTrace();
            Log.error("HistogramRequest: " + e);
        }
    }

    public HistogramRequest(PopNode popNode, String name, int smoothLength) {
        this(popNode, name, smoothLength, true);
    }

    /**
     * A length of 0 or below leaves the Histogram without a length attribute.
     */
    public HistogramRequest(PopNode popNode, String name, int smoothLength, boolean smooth) {
        this(popNode, name, smooth);
        if (smoothLength > 0) {
            SElement fcmlQuery = getChild("FcmlQuery");
            if (fcmlQuery != null) {
                SElement histEl = fcmlQuery.getChild("Histogram");
                histEl.setInt("length", smoothLength);
            }
        }
    }

    /**
     * A histogram of the given length in channels, smoothed when the smoothing window (13 for the
     * platforms) is above 0.
     */
    public HistogramRequest(PopNode popNode, String name, int smoothing, int length) {
        // Argument order changes here: the length goes on as the histogram length and the
        // smoothing window only decides whether smoothing is on. Example: smoothing 13 with length
        // 256 gives length 256, smoothed; smoothing 0 with length 512 gives length 512,
        // unsmoothed.
        this(popNode, name, length, smoothing > 0);
    }

    /**
     * builds a 2D histogram query for the population, with length, smoothing and a minimum threshold.
     */
    public HistogramRequest(PopNode statsSender, GParameter xParam, GParameter yParam, int histLength, boolean smoothing,
                            double tailBinThreshold) {
        super("histo");
        // Returns an empty query when the population or its parent is missing.
        if (statsSender == null || statsSender.getParent() == null) {
            return;
        }
        SElement fcmlQuery = getChild("FcmlQuery");
        try {
            fcmlQuery.addContent(statsSender.getSample().getDataSetTag());
            statsSender.writeDerivedParameterDefinition(null, statsSender.getGraphSpec(), statsSender.getSample(), fcmlQuery
                    .getChild("DataSet"));
            statsSender.writeGateQuery(fcmlQuery, null);

            SElement histElement = new SElement("Histogram2D");
            histElement.setString("xparameter", xParam.getName());
            histElement.setString("yparameter", yParam.getName());

            histElement.setInt("length", histLength);
            histElement.setBool("smoothing", smoothing);
            // The tail bin threshold is sent as the minThreshold attribute.
            histElement.setDouble("minThreshold", tailBinThreshold);
            fcmlQuery.addContent(histElement);
        } catch (Exception e) {
            e.printStackTrace();
            Debug.println("writeHistogram2DQuery: " + e);
        }
    }
}
