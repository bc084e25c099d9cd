/*
 * Base for the cell-cycle graph panels. Each panel keeps its controller, its slot index in the
 * perspective, a list of background figures and a lazily built coordinate transformer. Subclasses
 * set fGraphPanel and implement finalizeView. getCoordinateTransformer reads the graph size from
 * that panel and this slot's graph spec from the controller. It scales a one-dimensional view from
 * a histogram and otherwise maps the x and y parameters directly.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.view.CCPerspective;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.HistogramCoordinateTransformer;
import com.zaldaza.fensaza.core.histogram.SmoothedFunction;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.Dimension;
import java.util.Iterator;

public abstract class CCTopPanel extends FJPanel {

    protected CCController fController;
    protected AbstractGraphContainer fGraphPanel;
    protected CoordinateTransformer fCoordinateTransformer;
    protected FigList fBackgroundFigs; // Figs that are not managed by the layer
    /**
     * Slot index used to fetch this panel's graph spec and compared with the perspective's index
     * in isCurrent.
     */
    int myIndex = 0;

    public CCTopPanel(CCController controller, int index) {
        fController = controller;
        fBackgroundFigs = new FigList();
        myIndex = index;
    }

    public FigList getBackgroundFigs() {
        return fBackgroundFigs;
    }

    public void addBackground(Fig fig) {
        fBackgroundFigs.addFig(fig);
    }

    public void removeBackground(Fig fig) {
        fBackgroundFigs.remove(fig);
    }

    public void clearBackground() {
        fBackgroundFigs.clear();
    }

    /**
     * Clearing happens before the null check, so a null list with clearBackground set still
     * empties the current figures.
     */
    public void addBackgroundFigs(FigList figList, boolean clearBackground) {
        if (clearBackground && fBackgroundFigs != null) {
            fBackgroundFigs.clear();
        }
        if (figList == null) {
            return;
        }
        Iterator figs = figList.iterator();
        while (figs.hasNext()) {
            Fig fig = (Fig) figs.next();
            addBackground(fig);
        }
    }

    public AbstractGraphContainer getGraphPanel() {
        return fGraphPanel;
    }

    public CCPerspective getPerspective() {
        return fController.getCCPerspective();
    }

    public void adjust() {
    }

    // Re-evaluates the controller
    public void becomeCurrent() {
        fController.eval();
    }

    // returns true if this panel is the perspective's current one
    public boolean isCurrent() {

        return getPerspective().getIndex() == myIndex;
    }

    //override to make figs
    public void recreateFigs() {
    }

    public abstract void finalizeView();

    /**
     * Builds the transformer on first use and caches it. Each early null return leaves the field
     * null, so a later call tries again once the spec, parameter or histogram exists. The size is
     * read only at build time, so the cached transformer keeps that size until reset or replaced.
     * fGraphPanel must already be set, since it is dereferenced before any check.
     */
    public CoordinateTransformer getCoordinateTransformer() {
        if (fCoordinateTransformer == null) {
            Dimension dim = getGraphPanel().getFensaZaGraph().getSize();

            GraphSpec spec = fController.getGraphSpec(myIndex);
            if (spec == null) {
                return null;      // graph may not be established yet.
            }
            DisplayType dt = spec.getDisplayType();

            GParameter xparm = fController.getParm(spec.getXAxisName());
            if (xparm == null) {
                return null;
            }

            // A 2D display whose y parameter is not found also takes the histogram branch below.
            GParameter yparm = dt.is1D() ? null : fController.getParm(spec.getYAxisName());


            if (yparm == null) {

                CCCompoundModel compMod = fController.getModel();
                UnivariateCCModel uniMod = compMod == null ? null : compMod.getUnivariate();
                SmoothedFunction hist = uniMod == null ? null : uniMod.getCCHistogram();


                if (hist == null) {
                    hist = fController.getCCNode().getHistogram(xparm);
                }

                if (hist == null) {
                    return null;
                }

                // The y range runs from zero to peakMaxInRange over buckets 40 through nBuckets
                // minus 40, then gains 5% headroom: a result of 1000 gives 0 to 1050.
                Range dataRange = new Range(0, hist.peakMaxInRange(40, hist.getNBuckets() - 40));
                dataRange.setMax(dataRange.getMax() * 1.05);

                int channelnumber = hist.getRange().getMax();
                fCoordinateTransformer = new HistogramCoordinateTransformer(dim, xparm, dataRange, channelnumber);
            } else {
                fCoordinateTransformer = new CoordinateTransformer(dim, xparm, yparm);
            }
        }
        return fCoordinateTransformer;
    }

    public void setCoordinateTransformer(CoordinateTransformer ct) {
        fCoordinateTransformer = ct;
    }

    public void resetCoordinateTransformer() {
        fCoordinateTransformer = null;
    }
}
