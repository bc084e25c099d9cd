/*
 * Controller for a one-dimensional graph whose node carries a histogram. It builds a coordinate
 * transformer from the sample's x-axis parameter and a vertical range, which comes from the
 * histogram for platform nodes. eval discards the cached transformer, clears the editor and
 * background figures, and redraws the histogram as one polygon built with a fresh transformer.
 * Clipboard ownership loss and setYMax do nothing.
 */
package com.zaldaza.fensaza.application.graphwindow;

import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.histogram.SmoothedFunction;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PlatformNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.lib.data.Range;

import java.awt.Dimension;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

public abstract class AbstractPlatformController extends Abstract1DPlatformController implements ClipboardOwner {

    public AbstractPlatformController(GraphNode node) {
        super(node);
    }

    public Histogram getHistogram() {
        return getNode().getHistogram();
    }

    public void resetHistogram() {
        getNode().setHistogram(null);
    }

    @Override
    public PopNode getPopNode() {
        return getNode() == null ? null : getNode().getParentPop();
    }

    public void setYMax() {
    }

    @Override
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
    }

    public void addBackground(Fig fig) {
        getBackgroundFigs().addFig(fig);
    }

    @Override
    public CoordinateTransformer getCoordinateTransformer() {
        // Frame size falls back to the logical graph size and is replaced by the graph component's
        // bounds when one exists.
        Dimension d = getGraphSizeLogical();
        if (getGraphEditor().getFJGraph() != null) {
            d = getGraphEditor().getFJGraph().getBounds().getSize();
        }
        if (getNode() != null) {
            // Without a sample or graph spec, the cached transformer, which may be null, is
            // returned unchanged.
            if (getNode().getSample() == null) {
                return fCoordTransformer;
            }

            if (getGraphSpec() == null) {
                return fCoordTransformer;
            }

            if (fCoordTransformer == null) {
                GParameter xparm = getNode().getSample().getParameter(getGraphSpec().getXAxisName());
                // Nodes that are not platform nodes keep a fixed 0 to 100 vertical range.
                Range r = new Range(0.0, 100.0);

                if (getNode() instanceof PlatformNode) {
                    SmoothedFunction histogram = getHistogram();
                    if (histogram != null) {
                        r = histogram.getVerticalRange();
                    }
                    // Adds 5% headroom at the top, e.g. 0..200 becomes 0..210, or 0..105 when
                    // there is no histogram.
                    r = new Range(r.getMin(), r.getMax() * 1.05);
                }
                fCoordTransformer = new CoordinateTransformer(d, xparm, r);
            }

            // A transformer built before layout may have zero height, so it takes the current
            // frame size.
            if (fCoordTransformer.getFrameDimension().height == 0) {
                fCoordTransformer.setFrameDimension(d);
            }
        }

        return fCoordTransformer;
    }

    @Override
    public void eval() {
        if (getXParm() == null) {
            return;
        }
        // Reset before the histogram check, so a stale transformer is dropped even when nothing is
        // drawn.
        resetCoordinateTransformer();

        Histogram hist = getHistogram();
        if (hist == null) {
            return;
        }

        if (hist != null && getGraphPanel() != null) {
            GraphEditor ge = getGraphPanel().getGraphEditor();
            // Figures are cleared first so that only one histogram polygon remains after each
            // eval.
            ge.removeAllFigs();
            FigPoly fig = FigFactory.makeFigPoly(getCoordinateTransformer(), hist, ge);
            if (getBackgroundFigs() != null) {
                getBackgroundFigs().clear();
            }
            addBackground(fig);
            // Perspective and buttons are adjusted only after the new background figure is in
            // place.
            getPerspective().adjust();
            getGraphPanel().adjustButtons();
        }
    }

}
