/*
 * Builds the figures for one layer of a chart controller. generateGraph turns a population model
 * into an SElement request and runs a GraphRequest either on the workspace task executor or on the
 * caller's thread, then rescales histograms, remakes the axes, repaints and counts down an
 * optional latch. doCallback turns a query result into figures: a cached bitmap, a FigListCache
 * entry or freshly converted SVG. It adds background figures from the cell-cycle, proliferation or
 * kinetics controller and reformats the axis numbers. The layer index and chart layer stored by
 * generateGraph are shared with doCallback and getModel, so both reflect the most recent request.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.engine.GraphRequest;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsNode;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsQueryCallback;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.cellcycle.ui.CCController;
import com.zaldaza.fensaza.charting.data.ChartLayer;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.histogram.TimeSeries;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.FigListCache;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.fensaza.proliferation.ProliferationNode;
import com.zaldaza.fensaza.proliferation.ui.ProliferationController;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigBuffered;
import com.zaldaza.layout.presentation.FigGroup;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.layout.presentation.FigTextBox;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.graphics.SvgAdapter;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class FJGraphGenerator {

    private final LEChartController fController;
    /**
     * Request built by the latest generateGraph call; the runnable sends it through fRequestor.
     */
    private SElement fRequest;
    private GraphRequest fRequestor;
    private final GraphSpec fGraphSpec;
    /**
     * Layer being drawn. It starts at 0 and is replaced on each generateGraph call; getModel,
     * handlePlatformFigs and the histogram rescale in doCallback read it.
     */
    private int fLayerIndex = 0;
    private ChartLayer fChartLayer;

    public FJGraphGenerator(LEChartController controller,
                            GraphSpec graphSpec) {
        fController = controller;
        fGraphSpec = graphSpec;

        // Axis labels are hidden as soon as the generator is built, but only when a graph spec was
        // given.
        if (fGraphSpec != null) {
            fGraphSpec.getEnvironment().hideAllAxisLabels();
        }
    }

    public LEChartController getController() {
        return fController;
    }

    public GraphSpec getGraphSpec() {
        return fGraphSpec;
    }

    public Sample getSample() {
        return fController.getSample();
    }

    /**
     * Uses the layer index of the latest generateGraph call, or layer 0 before any call.
     */
    public PopModel getModel() {
        return fController.getModel(fLayerIndex);
    }

    public ChartLayer getLayer() {
        return fChartLayer;
    }

    /**
     * Uses the graph spec given to the constructor.
     */
    public void generateGraph(PopModel popModel, ChartLayer chartLayer, int layerIndex, String tailID, CountDownLatch countDownLatch, boolean runAsync) {
        generateGraph(popModel, chartLayer, fGraphSpec, layerIndex, tailID, countDownLatch, runAsync);
    }

    public void generateGraph(PopModel popModel, ChartLayer chartLayer, GraphSpec graphSpec, int layerIndex, String tailID, final CountDownLatch countDownLatch, boolean runAsync) {
        // These early returns happen before any state is stored or any request is built, and the
        // latch is not counted down on them.
        if (popModel.getController().getSample() == null)
            return;
        if (popModel.getController().getWorkspace() != null && popModel.getController().getWorkspace().isOpening())
            return;

        // Stored before the query runs, so that doCallback and getModel see this layer's index and
        // chart layer.
        fChartLayer = chartLayer;
        fLayerIndex = layerIndex;
        fRequestor = new GraphRequest(this);

        // Without a compensation override the request is built from the tail ID; with an override
        // it is built from the matrix and the tail ID is not passed.
        CompensationMatrix comp = popModel.getCompensationOverride();
        if (comp == null)
            fRequest = popModel.makeRequest(graphSpec, tailID);
        else {
            fRequest = popModel == null ? null : popModel.makeRequest(graphSpec, comp);
        }

        // Any Statistic children of the query are removed before the request is sent.
        SElement fcmlQuery = fRequest == null ? null : fRequest.getChild("FcmlQuery");

        if (fcmlQuery != null) {    // check for statistic
            fcmlQuery.removeChildren("Statistic");
        }

        if (fRequest == null) {
            return;
        }
        // The body works on the controller's own graph spec, not the graphSpec argument, so the
        // unit-scaled y max lands on the controller's spec. The order matters: query first, then
        // unit scaling, then remaking the axes from the updated spec, then repainting. The latch
        // is counted down last, so a waiting thread sees the finished chart.
        Runnable runme = new Runnable() {
            public void run() {
                LEChartController controller = getController();
                GraphSpec graphSpec = controller.getGraphSpec();
                Editor editor = controller.getEditor();
                LEChart lec = controller.getLEChart();
                HistoScalingUtil histoScaler = controller.getHistoScalingUtil();

                fRequestor.makeQuery(fRequest);

                if (histoScaler.isUnitScaled()) {
                    double max = histoScaler.doHistogramUnitScaling();
                    graphSpec.setYMax(max);
                }

                if (lec != null) {
                    lec.remakeAxes(graphSpec);
                }
                if (editor.getAwtComponent() != null) {
                    editor.getAwtComponent().repaint();
                }

                if (countDownLatch != null) {
                    countDownLatch.countDown();
                }
            }
        };
        // In both branches the same runnable runs once, so the latch is decremented at most once
        // per call.
        if (runAsync) {
            WSTaskExecutor.getInstance().executeTask(runme);
        } else {
            runme.run();
        }
    }

    /**
     * Figures from every Graph child are gathered in document order, and the platform background
     * figures are appended after them. If the result has no FcmlQuery child, an empty list is
     * returned and axis patching and scaling are skipped.
     */
    public FigList doCallback(SElement fcmlResult) {
        FigList list = new FigList();

        SvgAdapter adapter = new SvgAdapter();
        adapter.setGraphSpec(getGraphSpec());

        SElement fcmlQuery = fcmlResult.getChild("FcmlQuery");
        if (fcmlQuery == null) {
            return list;
        }
        Editor editor = fController.getMainChart().getParentEditor();
        CoordinateTransformer coordTrx = getController().getCoordinateTransformer();

        List<SElement> children = fcmlQuery.getChildren();
        for (SElement figEl : children) {
            if ("Graph".equals(figEl.getName())) {
                FigList figList = null;
                // A cached image for the element takes precedence over its SVG content.
                FigBuffered fbraw = FigBuffered.checkForCachedImage(figEl, editor);    //check for img
                if (fbraw != null) {
                    figList = new FigList();
                    figList.add(fbraw);
                } else {
                    SElement svg = figEl.getChild("svg");
                    if (svg != null) {
                        // The cache key pairs the controller's node with the graph spec's XML
                        // text. An unchanged spec on the same node therefore reuses earlier
                        // figures instead of converting the SVG again.
                        String xmlStr = getGraphSpec().getElement().getXMLString();
                        figList = FigListCache.getInstance().getFigList(getController().getNode(), xmlStr);

                        if (figList == null) {
                            // Only this branch runs the adapter over SVG. The axis text boxes and
                            // min/max later read from the same adapter come from what it collects
                            // here.
                            figList = adapter.svgElementToFigList(svg, editor, fGraphSpec.getForeColor());
                            FigListCache.getInstance().addEntry(getController().getNode(), xmlStr, figList);
                        }
                    }
                }

                if (figList != null) {
                    // Polygons inside groups are unfilled before the figures are merged into the
                    // result.
                    adjustBackgroundFigs(figList);
                    list.addAll(figList);
                }
            } else if ("Kinetics".equals(figEl.getName())) {    // a charting-compat kinetics output
            } else if ("Error".equals(figEl.getName())) {
                EngineErrorMgr em = new EngineErrorMgr();
                // An Error element only records a message on the controller; the remaining
                // children are still processed.
                fController.setErrMsg(em.getErrorMessage(figEl));
            }
        }

        // axes
        list.addAll(handlePlatformFigs(editor, coordTrx, fcmlResult));
        patchAxisText(adapter);

        if (fGraphSpec.isHistogram()) {
            // Panel 0 keeps the adapter's own range; every other panel widens it with the ranges
            // of the other layers.
            if (fController.getPanelIndex() != 0) {
                // other layer in the multi graph.
                // widen the adapter's range by the ranges of the other layers.
                double minY = adapter.getMin();
                double maxY = adapter.getMax();

                Iterator<PopModel> iter = fController.getModel().getPopModels().iterator();
                while (iter.hasNext()) {
                    PopModel pm = iter.next();
                    if (pm.getNode() == null)
                        continue;

                    try {
                        // When the layer is the controller's own node, the adapter's max becomes
                        // that node's y max, but only if its y axis is automatic. The node's range
                        // is not merged.
                        if (pm.getNode() == fController.getNode()) {    // we're depending on ourself for the max y, don't need this second graph request
                            if (fController.getNode().getGraphSpec().getYAuto())
                                fController.getNode().getGraphSpec().setYMax(maxY);
                            continue;
                        }
                        Range r = pm.getNode().getGraphSpec().getRange();
                        // Example: adapter range 0..500 and another layer's range 0..800 give a
                        // combined Range(0, 800).
                        minY = Math.min(minY, r.getMin());
                        maxY = Math.max(maxY, r.getMax());
                    } catch (NullPointerException ex) {
                        // A missing spec or range along the chain collapses both bounds to 0, and
                        // later layers can widen again from there.
                        minY = maxY = 0;
                    }
                }

                Range r = new Range(minY, maxY);

                fController.getHistoScalingUtil()
                        .setScaleFromCallBack(fController.getGraphSpec(), coordTrx,
                                fLayerIndex, r);
            }
        } else {
            // Example: a resolution of 512 gives a ratio of 0.5, halving every figure; a
            // resolution of 128 gives 2.
            double res = fGraphSpec.getGraphResolution();
            // 256 is the size for all our overlay images
            double rat = 256 / res;
            for (Fig f : list) {
                f.setScale(rat, rat, true);
            }
        }

        return list;
    }

    /**
     * Builds a histogram transformer for the frame size from each cell-cycle or proliferation node
     * and keeps the one with the largest max Y. On a tie the earlier node is kept. The result is
     * null when no such node exists.
     */
    private CoordinateTransformer getTallestTransformer(Dimension frameDim) {
        CoordinateTransformer tallest = null;
        CoordinateTransformer ct = null;
        for (AppNode node : (Iterable<AppNode>) fController.getModel().getNodeList()) {
            if (node.isCellCycle()) {
                ct = ((CCNode) node).getCellCycleController()
                        .makeHistogramCoordinateTransformer(frameDim);
            } else if (node.isProliferation()) {
                ct = ((ProliferationNode) node).getProliferationController()
                        .makeHistogramCoordinateTransformer(frameDim);
            } else {
                continue;
            }
            if (tallest == null || ct.getMaxY() > tallest.getMaxY()) {
                tallest = ct;
            }
        }
        return tallest;
    }

    /**
     * The background depends on the type of the controller's node. When the layer index is within
     * the pop model list, the tallest transformer across all nodes is used, so layers share one
     * vertical scale. The controller is then taken from the layer's node, but only if that node
     * has the same type. Otherwise the controller node's own controller is used with its own
     * transformer. A proliferation node with no controller falls through to the cell-cycle check,
     * and an empty list is returned when nothing applies.
     */
    private FigList handlePlatformFigs(Editor editor, CoordinateTransformer ctrans, SElement fcmlResult) {
        if (fController.getNode() == null)
            return new FigList();

        CoordinateTransformer histCT = null;

        if (fController.getNode().isProliferation()) {
            ProliferationController pc = null;
            if (fLayerIndex >= 0 && fLayerIndex < fController.getModel().getPopModels().size()) {
                histCT = getTallestTransformer(ctrans.getFrameDimension());

                PopModel layerModel = fController.getModel(fLayerIndex);
                GraphNode n = layerModel.getNode();
                if (n.isProliferation())
                    pc = ((ProliferationNode) n).getProliferationController();
            } else {
                pc = ((ProliferationNode) fController.getNode()).getProliferationController();
            }
            if (pc != null) {
                if (histCT == null)
                    histCT = pc.makeHistogramCoordinateTransformer(ctrans.getFrameDimension());
                return pc.makeBackgroundFigList(editor, histCT);
            }
        }
        if (fController.getNode().isCellCycle()) {    // prol. s/b handled here, too, when Engine comps are on.
            CCController cc = null;
            if (fLayerIndex >= 0 && fLayerIndex < fController.getModel().getPopModels().size()) {
                histCT = getTallestTransformer(ctrans.getFrameDimension());

                PopModel layerModel = fController.getModel(fLayerIndex);
                GraphNode n = layerModel.getNode();
                if (n.isCellCycle())
                    cc = ((CCNode) n).getCellCycleController();
            } else {
                cc = ((CCNode) fController.getNode()).getCellCycleController();
            }
            if (cc != null) {
                if (histCT == null)
                    histCT = cc.makeHistogramCoordinateTransformer(ctrans.getFrameDimension());
                return cc.makeBackgroundFigList(editor, histCT);
            }
        } else if (fController.getNode().isKinetics()) {
            KineticsController kc = ((KineticsNode) fController.getNode()).getKineticsController();

            // The parsed array holds the time series at index 0 and the y axis min and max at
            // indexes 1 and 2, which are applied to the y axis below.
            Object[] parsed = KineticsQueryCallback.parseTimeSeriesValues(fcmlResult);
            // The frame size is refreshed from the controller before the background is drawn with
            // this transformer.
            ctrans.setFrameDimension(getController().getGraphFrameSize());
            TimeSeries timeSeries = (TimeSeries) parsed[0];

            // Width matching across series is done only when the model has more than one pop
            // model.
            boolean doScaling = fController.getModel().getPopModels().size() > 1;

            double kineticsWidthScale = 1.0;

            double yScale = kc.getTimeScale(timeSeries);

            if (doScaling) {
                Iterator<PopModel> iter = fController.getModel().getPopModels().iterator();
                double thisW = 0;
                // Starting at the smallest positive double lets the first positive width replace
                // it.
                double kW = Double.MIN_VALUE;
                while (iter.hasNext()) {
                    PopModel pm = iter.next();
                    KineticsNode n = (KineticsNode) pm.getNode();
                    if (n == null)
                        continue;
                    double tW = n.getTimeRange().getWidth();
                    if (n.getCurrentTimeSeries().isSameAs(timeSeries)) {
                        thisW = tW;
                    }
                    if (tW > kW)
                        kW = tW;
                }

                // Example: this series spans 50 and the widest spans 200, so its polygons are
                // scaled to 0.25 in x. If no node matches this series, thisW stays 0 and the scale
                // is 1.0.
                kineticsWidthScale = thisW == 0 ? 1.0 :
                        // this allows each kinetics background to scale it's x axis
                        // to match the largest x in the graph
                        thisW / kW;
            }

            FigList list = kc == null ? null :
                    kc.makeBackgroundFigList(ctrans, timeSeries, null, Color.BLACK, yScale);
            // Only polygons are stretched, and only in x; the y factor stays 1.0.
            if (doScaling) {
                Iterator<Fig> iter = list.iterator();
                while (iter.hasNext()) {
                    Fig f = iter.next();
                    if (f.isFigPoly()) {
                        ((FigPoly) f).scale(kineticsWidthScale, 1.0);
                    }
                }
            }

            fController.getGraphSpec().getYAxis().set(new Range((Double) parsed[1], (Double) parsed[2]));

            // make the backgrounds transparent
            Iterator<LegendSpec> it = fController.getMainChart().getModel().getLegendSpecs().iterator();
            while (it.hasNext()) {
                LegendSpec ls = it.next();
                ls.setChartFill(ChartFill.NONE, null);
            }

            return list;
        }

        return new FigList();
    }

    /**
     * Looks only one level deep: polygons inside top-level groups are unfilled, while ungrouped
     * polygons and polygons in nested groups keep their fill.
     */
    public void adjustBackgroundFigs(FigList figList) {
        Iterator<Fig> iter = figList.iterator();
        while (iter.hasNext()) {
            Fig thisFig = iter.next();
            if (thisFig.isGroup()) {
                Iterator<Fig> actualFigs = ((FigGroup) thisFig).getFigs().iterator();
                while (actualFigs.hasNext()) {
                    Fig figThing = actualFigs.next();
                    if (figThing.isFigPoly()) {
                        figThing.setFilled(false);
                    }
                }
            }
        }
    }

    private void patchAxisText(SvgAdapter adapter) {
        if (adapter == null) {
            return;
        }
        patchAxisText(adapter.getXAxisLabel(), adapter.getXAxisNumbers(), adapter.getYAxisLabel(), adapter.getYAxisNumbers());
    }

    /**
     * Tick numbers are reformatted only on linear axes; log axes keep the SVG text. Each number's
     * text is parsed as a double and rewritten with ParseUtil.getSuffixSizedString.
     */
    private void patchAxisText(FigTextBox xlabel, List<FigTextBox> xnums, FigTextBox ylabel, List<FigTextBox> ynums) {
        GParameter px = fController.getXParm();
        GParameter py = fController.getYParm();

        if (px != null && !px.getAxisLog()) {
            for (FigTextBox f : xnums) {
                double val = ParseUtil.getDouble(f.getText());
                f.setText(ParseUtil.getSuffixSizedString(val));
            }
        }

        if (py != null && !py.getAxisLog()) {
            for (FigTextBox f : ynums) {
                double val = ParseUtil.getDouble(f.getText());
                f.setText(ParseUtil.getSuffixSizedString(val));
            }
        }
    }
}
