/*
 * Builds the figures drawn for one graph node: a chart layer kept in fChartFigs and a
 * gate/annotation layer kept in fGateFigs. generateGraph either renders a 2D colormap through
 * StatisticHistogramUtility, or runs an engine Query whose response element is turned into figures
 * by doCallback. doCallback also records the value range, the axis event counts and any error
 * text. generateGraph then optionally builds the gate layer and, for 2D pivot graphs, appends
 * guide lines to the chart layer. Callers read the results through the getters after generateGraph
 * returns; the fields keep their values until the next run overwrites them.
 */
package com.zaldaza.fensaza.core.nodes;

import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.parameters.GateParameterSet;
import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.LogTransform;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.MaskGate;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigBuffered;
import com.zaldaza.layout.presentation.FigLightweightText;
import com.zaldaza.layout.presentation.FigLine;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.layout.presentation.FigTextBox;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.graphics.SvgAdapter;
import com.zaldaza.lib.gui.StatisticHistogramUtility;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.util.Pair;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Extends AbstractQueryCallback so that a Query built with this object as its callback delivers
 * the engine response to doCallback; the node's sample is passed to the superclass.
 */
public class GraphNodeGraphGenerator extends AbstractQueryCallback {
    /**
     * Set as the error by doCallback when it receives a null response element.
     */
    private static final ErrorKey EMPTY_REPSONSE = new ErrorKey("Engine response was empty.");
    private final GraphNode fGraphNode;
    private final GraphSpec fGraphSpec;
    private final Editor fEditor;
    private final CoordinateTransformer fCoordinateTransformer;
    /**
     * Cleared at the start of every generateGraph run. doCallback sets it for a null response, a
     * top-level Error element, or a single FcmlQuery that carries an Error child.
     */
    private ErrorKey fErrorMessage;
    /**
     * Replaced, not merged, each time a Graph element or colormap image is processed; guide lines
     * and labels are then appended to whichever list is current.
     */
    private FigList fChartFigs;
    /**
     * Recreated by every call to createForegroundGateFigs, so figures from earlier calls never
     * accumulate.
     */
    private FigList fGateFigs;
    /**
     * fMin and fMax come from the SvgAdapter in doCallback only, so the colormap path of
     * generateGraph leaves them untouched.
     */
    private double fMin;
    private double fMax;
    /**
     * Axis and maximum event counts reported by the SvgAdapter; like fMin and fMax, only
     * doCallback writes them.
     */
    private int fEventsOnXAxis;
    private int fEventsOnYAxis;
    private int fEventsOnYMax;
    private int fEventsOnXMax;
    /**
     * True only while doCallback's single "32 bit" retry is running, so a retry that fails the
     * same way sets the error instead of retrying again.
     */
    private boolean fErrorRetry = false;

    /**
     * Stays -1 until setPanelIndex is called.
     */
    private int fPanelIndex = -1;

    public void setPanelIndex(int panelIndex) {
        fPanelIndex = panelIndex;
    }

    private int getPanelIndex() {
        return fPanelIndex;
    }

    /**
     * A null graphSpec or coordinate transformer is only logged, never thrown. With a null spec,
     * every generateGraph call returns at once and builds nothing.
     */
    public GraphNodeGraphGenerator(GraphNode graphNode, GraphSpec graphSpec, Editor editor, CoordinateTransformer coordinateTransformer) {
        super(graphNode.getSample());
        fGraphNode = graphNode;
        if (graphSpec == null)
            Log.error("graphspec == null in GraphNodeGraphGenerator");
        fGraphSpec = graphSpec;
        fEditor = editor;
        fCoordinateTransformer = coordinateTransformer;
        if (fCoordinateTransformer == null)
            Log.error("GraphNodeGraphGenerator: fCoordinateTransformer not created");

    }

    /**
     * Default run: gates are drawn, the construction-time transformer is used and bCreateGate is
     * true. doCallback's retry also uses this overload.
     */
    public void generateGraph() {
        generateGraph(true, null, true);
    }

    /**
     * Draws gates with the given transformer but passes bCreateGate as false.
     */
    public void generateGraph(CoordinateTransformer ctx) {
        generateGraph(true, ctx, false);
    }

    public void generateGraph(boolean addGates, CoordinateTransformer ctx, boolean bCreateGate) {
        generateGraph(addGates, ctx, bCreateGate, false);
    }

    /**
     * Main entry point. It validates the spec, builds the chart layer by one of two paths,
     * optionally builds the gate layer, and finally adds pivot guide lines. noCache is forwarded
     * both to the colormap fetch and to the query.
     */
    public void generateGraph(boolean addGates, CoordinateTransformer ctx, boolean bCreateGate, boolean noCache) {

        // A null ctx falls back to the transformer given at construction. The pivot lines below
        // depend on this fallback because they clone ctx.
        if (ctx == null) {
            ctx = fCoordinateTransformer;
        }
        // Cleared first so an error left over from a previous run is not reported for this one.
        fErrorMessage = null;
        Query q;
        if (fGraphSpec == null)
            return;
        // A 2D spec without a Y axis name defaults to the sample's parameter 0, and that name is
        // written back into the stored spec. If the sample has no parameter 0, the method returns
        // with nothing built.
        if (!fGraphSpec.is1D()) {
            if (StringUtil.isEmpty(fGraphSpec.getYAxisName())) {
                GParameter gp = fGraphNode.getSample().getParameter(0);
                if (gp == null) {
                    return;
                }
                fGraphSpec.setYAxisName(gp.getName());
            }
        }
        // The request uses a clone, so turning on bin-event caching for tooltip support changes
        // only the copy and not the spec kept by this generator.
        GraphSpec gs = fGraphSpec.clone(fGraphSpec.getSample());
        gs.setCacheBinEvents(fEditor.supportsMouseoverTooltips());  // If fEditor supports tooltips, then cache bin events.

        EngineRequestElement e = new EngineRequestElement(fGraphNode, "A", gs, true, ctx);
        if (e != null) {
            // The colormap path fetches the histogram directly and wraps it in one buffered
            // figure. doCallback is not involved, so range and event counts keep their previous
            // values.
            if (fGraphSpec.getDisplayType().isColormap() && !fGraphSpec.is1D()) {
                StatisticHistogramUtility util = new StatisticHistogramUtility(null, fGraphSpec);
                util.fetchHistogram(e, noCache);

                fEditor.setCacheId(util.getCacheId());
                FigBuffered fb = util.createFigBuffered(e, fEditor, fGraphSpec.getGraphResolution());
                fChartFigs = new FigList();
                fChartFigs.add(fb);

                //format labels
                //min, max
                if (fEditor.getGraphController() instanceof GateWinController) {
                    GateWinController gateWinController = (GateWinController)fEditor.getGraphController();

                    // The heat-map statistic's min and max are converted from channel to scale
                    // values through the parameter's colormap transform before they label the
                    // color axis. This happens only when the controller is a GateWinController and
                    // the parameter exists.
                    GParameter heatMapStatParam = fGraphNode.getSample().getParameter(fGraphSpec.getHeatMapStatParameter());
                    if (heatMapStatParam != null) {
                        double min = heatMapStatParam.getTransformForColormap().channelToScale(util.getMinStatValue());
                        double max = heatMapStatParam.getTransformForColormap().channelToScale(util.getMaxStatValue());

                        gateWinController.getGraphPerspective().getColorMapAxisPanel().updateMinMaxLabels(min, max);
                    }
                }

            } else {
                // Query path: this object is the callback, so doCallback fills fChartFigs and the
                // range fields during executeQuery.
                q = new Query(e, this);
                if (noCache) {
                    q.setNoCaching();
                }
                // The response also goes to doCallback, which builds fChartFigs. A response with an
                // "Error" child reaches doCallback only from here, which sets the error text that
                // callers see or retries.
                q.executeQuery();
                // we wait until that returns
                SElement r = q.getResponseElement();
                if (r != null) {
                    if (r.findAnyChildWithName("Error") != null) {
                        Debug.p("Error generating graph");
                        doCallback(r);
                    }
                } else {
                    Debug.p("No response for graph query");
                }
            }
            // The gate layer is built after the chart layer, so the histogram path has already
            // updated fCoordinateTransformer's Y range when gates are placed.
            if (addGates)
                createForegroundGateFigs(bCreateGate);


            // Pivot guide lines are appended to fChartFigs. The list is created here if the chart
            // path produced none.
            if (fGraphSpec.is2D() && fGraphSpec.isPivot()) {

                //draw equivalence line
                DerivedObservation xpObservation = fGraphSpec.getXObservation(fSample);
                DerivedObservation ypObservation = fGraphSpec.getYObservation(fSample);

                // The equivalence line y = x is drawn only when both axes are expressions. A log
                // transform's shift is subtracted from its minimum, and the line spans only where
                // both ranges overlap. Example: x from -2 to 10 and y from 0 to 8 give pivotMin 0
                // and pivotMax 8, so the line runs from (0,0) to (8,8).
                if (xpObservation != null
                        && xpObservation.isExpression()
                        && ypObservation != null
                        && ypObservation.isExpression()) {

                    Color fg = new Color(0, 0, 0);
                    Transform xTransform = fGraphSpec.getXObservation(fSample).getTransform();
                    Transform yTransform = fGraphSpec.getYObservation(fSample).getTransform();
                    double xMin = xTransform.getMin() - (xTransform.isLog() ? ((LogTransform)xTransform).getShift() : 0);
                    double yMin = yTransform.getMin() - (yTransform.isLog() ? ((LogTransform)yTransform).getShift() : 0);
                    double xMax = xTransform.getMax(); //presume that a valid transform that isn't HLog has an equivalent range in xMax and yMax
                    double yMax = yTransform.getMax();
                    double pivotMin = Math.max(xMin, yMin);
                    double pivotMax = Math.min(xMax, yMax);

                    // A clone is used so that setting the frame to the graph resolution does not
                    // change the caller's transformer.
                    final CoordinateTransformer finalTransform = ctx.clone();
                    finalTransform.setFrameDimension(new Dimension(fGraphSpec.getGraphResolution(), fGraphSpec.getGraphResolution()));
                    if (fChartFigs == null) {
                        fChartFigs = new FigList();
                    }
                    fChartFigs.add(new FigLine(finalTransform.scaleToFrameX(pivotMin), finalTransform.scaleToFrameY(pivotMin), finalTransform.scaleToFrameX(pivotMax), finalTransform.scaleToFrameY(pivotMax), fg, fEditor));
                }


                // Shared by the X and Y branches, so the preference is read at most once when both
                // axes are p-values.
                Double pValueGuideline = null;
                if (xpObservation != null && xpObservation.isPValue()) {


                    if (ApplicationInfo.getApplication() != null && ApplicationInfo.getApplication().getPrefs() != null) {
                        pValueGuideline = FJPrefsFJML.Graph.pValueGuideLine.get(ApplicationInfo.getApplication().getPrefs());
                    }
                    // A missing or zero guideline preference draws nothing. Otherwise a grey
                    // vertical line at x = guideline spans the Y transform's full range, mapped on
                    // a fixed 256 by 256 frame.
                    if (pValueGuideline != null && pValueGuideline != 0) {
                        Color fg = new Color(128, 128, 128);
                        Transform yTransform = fGraphSpec.getYObservation(fSample).getTransform();
                        double yMin = yTransform.getMin();
                        double yMax = yTransform.getMax();
                        double pivotMin = pValueGuideline;
                        final CoordinateTransformer finalTransform = ctx.clone();
                        finalTransform.setFrameDimension(new Dimension(256,256));
                        FigLine line = new FigLine(finalTransform.scaleToFrameX(pivotMin), finalTransform.scaleToFrameY(yMin), finalTransform.scaleToFrameX(pivotMin), finalTransform.scaleToFrameY(yMax), fg, fEditor);
                        if (fChartFigs == null) {
                            fChartFigs = new FigList();
                        }
                        fChartFigs.add(line);
                    }

                }
                // For a p-value Y axis, a dashed horizontal line at y = guideline spans the X
                // range, and the value is labelled as text.
                if (ypObservation != null && ypObservation.isPValue()) {

                    if (pValueGuideline == null) {
                        if (ApplicationInfo.getApplication() != null && ApplicationInfo.getApplication().getPrefs() != null) {
                            pValueGuideline = FJPrefsFJML.Graph.pValueGuideLine.get(ApplicationInfo.getApplication().getPrefs());
                        }
                    }


                    if (pValueGuideline != null && pValueGuideline != 0) {
                        Color fg = new Color(128, 128, 128);
                        Transform xTransform = fGraphSpec.getXObservation(fSample).getTransform();
                        double xMin = xTransform.getMin();
                        double xMax = xTransform.getMax();
                        double pivotMin = pValueGuideline;
                        final CoordinateTransformer finalTransform = ctx.clone();
                        finalTransform.setFrameDimension(new Dimension(256,256));
                        FigLine line = new FigLine(finalTransform.scaleToFrameX(xMin), finalTransform.scaleToFrameY(pivotMin), finalTransform.scaleToFrameX(xMax), finalTransform.scaleToFrameY(pivotMin), fg, fEditor);
                        line.setLineStyle(StrokeFactory.LineStyle.DASHED);
                        if (fChartFigs == null) {
                            fChartFigs = new FigList();
                        }
                        fChartFigs.add(line);

                        // The label box is placed 20 pixels above the line using ctx itself, not
                        // the 256-frame clone, and is 256 wide and 16 high. A guideline of 1.3 is
                        // shown as "1.3".
                        FigLightweightText text = new FigLightweightText(new Rectangle(ctx.scaleToFrameX(xMin), ctx.scaleToFrameY(pivotMin) - 20, 256, 16), fEditor);
                        text.setText(pValueGuideline + "");
                        text.setFontColor(fg);
                        text.setLineWeight(LineWeight.NOLINE);
                        fChartFigs.add(text);

                    }
                }
            }

        }
    }

    // Called by the query when the response is received.
    // Generate a layout presentation fig from the given element.
    @Override
    public void doCallback(SElement element) {

        // Sets only the error and returns, leaving the chart layer and range fields as they were.
        if (element == null) {
            fErrorMessage = EMPTY_REPSONSE;
            return;
        }

        // A response that is itself an Error element stores its text content as the error. Text
        // beginning with the "[120]" load-failure prefix is also logged.
        if ("Error".equals(element.getName())) {
            String errorString = element.getText();
            if (errorString != null && errorString.startsWith("Unable to load data. [120]")) {
                Log.error("Error: " + errorString);
                Log.error("Not attempting to copy to local location. Use new remote file manager UriManager instead.");
            }
            fErrorMessage = new ErrorKey(element.getTextContent());
            return;
        }

        // An error is taken from the query level only when exactly one FcmlQuery came back. With
        // several queries, each is scanned below and Error children are ignored.
        List queries = element.getChildren("FcmlQuery");
        if (queries.size() == 1) {
            SElement err = ((SElement)queries.get(0)).getChild("Error");
            if (err != null) {
                String errText = err.getText();

                // special case to catch the 32-bit fcs problem and retry once
                if (errText != null && errText.indexOf("32 bit") > 0 && !fErrorRetry) {
                    fErrorRetry = true;
                    generateGraph();
                    fErrorRetry = false;
                    return;
                }

                fErrorMessage = new ErrorKey(errText);
                return;
            }
        }

        // The adapter's counts and maxima are zeroed first, because it accumulates them while
        // converting SVG. The values read after the loop come from it.
        SvgAdapter adapter = new SvgAdapter(fGraphSpec);
        adapter.setEventsOnAxesAndMaxesZero();

        // It is necessary to check the name of each returned element, rather than assuming that the first will have the data we want.
        Iterator itQueries = queries.iterator();
        while (itQueries.hasNext()) {
            SElement el = (SElement)itQueries.next();
            List kids = el.getChildren();
            Iterator i = kids.iterator();
            while (i.hasNext()) {
                SElement graph = (SElement)i.next();
                if ("Graph".equals(graph.getName())) {

                    // Each Graph element passes its cache id to the editor, so with several Graph
                    // elements the last one wins.
                    String cacheId = graph.getString("cacheId");
                    fEditor.setCacheId(cacheId);
                    // A cached image replaces the chart layer, and continue skips the SVG
                    // conversion for this element.
                    FigBuffered fb = FigBuffered.checkForCachedImage(graph, fEditor);
                    if (fb != null) {
                        fChartFigs = new FigList();
                        fChartFigs.add(fb);
                        continue;
                    }
                    SElement svgElement = graph.getChild("svg");
                    if (svgElement != null) {
                        // This child will add the figs to fChartFigs, and set the min and max values
                        String id = fGraphSpec.getElement().getXMLString();
                        fChartFigs = FigListCache.getInstance().getFigList(fGraphNode, id);

                        if (fChartFigs == null) {
                            fChartFigs = adapter.svgElementToFigList(svgElement, fEditor, fGraphSpec.getForeColor());
                            FigListCache.getInstance().addEntry(fGraphNode, id, fChartFigs);
                        }
                        // A leading FigRect at exactly (0,0) with size 256 by 256 is removed, so
                        // that frame-sized rectangle is not kept as part of the chart.
                        if (fChartFigs.size() > 0) {
                            Fig f = fChartFigs.get(0);
                            if (f instanceof FigRect) {
                                if (f.getX() == 0 && f.getY() == 0 && f.getWidth() == 256 && f.getHeight() == 256) {
                                    fChartFigs.remove(0);
                                }
                            }
                        }

                    }
                    continue;
                }
                // Statistic elements are resolved on the node only when it is a population node;
                // otherwise they are skipped.
                if ("Statistic".equals(graph.getName())) {
                    if (fGraphNode != null && fGraphNode.isPopNode()) {
                        PopNode p = (PopNode)fGraphNode;
                        p.resolveStat(graph);
                    }
                }
            }
        }

        fMin = adapter.getMin();

        fMax = adapter.getMax();

        // A CDF whose maximum is exactly 100 gets 105 as its top, leaving space above the 100
        // line. Any other maximum is kept.
        if (fMax == 100 && fGraphSpec.isCDF()) {
            fMax = 105;
        }

        // For histograms the computed range becomes the Y range of both the stored spec and
        // fCoordinateTransformer. The transformer passed to generateGraph is not changed.
        if (fGraphSpec.isHistogram()) {
            fGraphSpec.setYMin(fMin);
            fGraphSpec.setYMax(fMax);
            fCoordinateTransformer.setYRangeMin(fMin);
            fCoordinateTransformer.setYRangeMax(fMax);
        }

        fEventsOnXAxis = adapter.getEventsOnXAxis();
        fEventsOnYAxis = adapter.getEventsOnYAxis();
        fEventsOnXMax = adapter.getEventsOnXMax();
        fEventsOnYMax = adapter.getEventsOnYMax();
    }

    /**
     * Returns the node as a PopNode, or null when it is any other kind of node.
     */
    private PopNode getPopNode() {
        if (fGraphNode instanceof PopNode) {
            return (PopNode)fGraphNode;
        }
        return null;
    }

    /**
     * Builds the gate layer for pivot graphs and relies on createForegroundGateFigs having just
     * created fGateFigs. Gate figures are made only for population nodes; a null list of parameter
     * sets or a non-population node returns the empty list.
     */
    private FigList createForegroundPivotGateFigs() {

        List<GateParameterSet> gateParameterSets = GeneSetUtil.findGateParameterSets(fGraphSpec, fGraphNode);

        if (gateParameterSets == null) {
            return fGateFigs;
        }

        PopNode popNode = getPopNode();
        if (popNode == null) {
            //for now, this is the only thing we handle
            return fGateFigs;
        }
        for (GateParameterSet g : gateParameterSets) {
            Fig f = GeneSetUtil.makePivotGateFig(g, popNode, fEditor, fGraphSpec, fCoordinateTransformer);
            if (f != null) {
                fGateFigs.addFig(f);
            }
        }


        //annotations
        if (fGraphSpec.getParameterSetToAnnotate() != null && fGraphSpec.getParameterSetToAnnotate().getParameterNames().size() > 0) {
            DerivedObservation xo = fGraphSpec.getXObservation(fGraphSpec.getSample());
            DerivedObservation yo = fGraphSpec.getYObservation(fGraphSpec.getSample());
            List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
            params.add(new Pair(xo.getName(), fGraphSpec.getSample().getFileUriString()));

            if (yo != null) {
                params.add(new Pair<String, String>(yo.getName(), fGraphSpec.getSample().getFileUriString()));
            }


            // Details are fetched only when some annotated name has no stored location. When every
            // name has one, results stays null and each name uses its stored point. Results are
            // read by index, in the same order as the parameter names.
            List<List<String>> results = null;
            //if fGraphSpec locations are not filled in for all the annotations
            if (!(fGraphSpec.getAnnotationLocations().keySet().containsAll(fGraphSpec.getParameterSetToAnnotate().getParameterNames()))) {
                results = GeneSetUtil.fetchParamsetDetails(fGraphNode.getWorkspace(), fGraphSpec.getParameterSetToAnnotate(), params);
            }
            for (int i = 0; i < fGraphSpec.getParameterSetToAnnotate().getParameterNames().size(); i++) {

                final String paramName = fGraphSpec.getParameterSetToAnnotate().getParameterNames().get(i);
                int x;
                int y;
                ScalePoint p = fGraphSpec.getAnnotationLocation(paramName);
                if (p != null) {
                    x = fCoordinateTransformer.scaleToFrameX(p.getX());
                    y = fCoordinateTransformer.scaleToFrameY(p.getY());
                } else {
                    List<String> result = results.get(i);
                    // An empty or missing coordinate becomes the scale value -1000 before mapping
                    // to the frame.
                    double tempx = (result.get(0) == null || result.get(0).length() <= 0) ? -1000 : Double.valueOf(result.get(0));
                    double tempy = (result.get(1) == null || result.get(1).length() <= 0) ? -1000 : Double.valueOf(result.get(1));
                    x = fCoordinateTransformer.scaleToFrameX(tempx);
                    y = fCoordinateTransformer.scaleToFrameY(tempy);
                }
                // The label sits 14 pixels above its point. Moving it stores the scale point 14
                // pixels lower, so the next build, which subtracts 14 again, draws the label where
                // it was dropped.
                FigTextBox tb = new FigTextBox(new Rectangle(x, y - 14, 1, 1), fEditor) {
                    public void setLocation(int x, int y) {
                        super.setLocation(x, y);
                        fGraphSpec.setAnnotationLocation(paramName, fCoordinateTransformer.frameToScaleX(x), fCoordinateTransformer.frameToScaleY(y + 14));
                    }
                };
                tb.setDoClip(false);
                tb.setFontSize(6);
                tb.setFilled(false);
                tb.setPadding(0);
                tb.setFontColor(fGraphSpec.getForeColor());
                tb.setText(paramName);
                tb.setAutoFitToText(true);
                tb.setLineWeight(LineWeight.NOLINE);
                fGateFigs.add(tb);
            }

        }

        return fGateFigs;
    }

    /**
     * Builds the gate layer. Pivot specs are handed to createForegroundPivotGateFigs. Other specs
     * return an empty list unless the node is a population node with a sample; then event
     * annotations and child-population gates are added. bCreateGate is not read here.
     */
    public FigList createForegroundGateFigs(boolean bCreateGate) {

        fGateFigs = new FigList();

        if (fGraphSpec.isPivot()) {
            return createForegroundPivotGateFigs();
        }
        if (!fGraphNode.isPopNode()) {
            return fGateFigs;
        }

        if (fGraphNode.getSample() == null) {
            return fGateFigs;
        }
        String paramName1 = fGraphSpec.getXAxisName();
        String paramName2 = fGraphSpec.getYAxisName();
        // For a 1D graph, child populations are collected with an empty second axis name.
        if (fGraphSpec.is1D()) {
            paramName2 = "";
        }

        List popsToDraw = ((PopNode)fGraphNode).collectVisibleChildPops(paramName1, paramName2);

        //annotations
        if (fGraphSpec.getEventsToAnnotate() != null && fGraphSpec.getEventsToAnnotate().size() > 0) {
            GParameter xp = fGraphSpec.getXParameter(fGraphSpec.getSample());
            GParameter yp = fGraphSpec.getYParameter(fGraphSpec.getSample());
            List<String> params = new ArrayList<String>();
            params.add(xp.getName());

            if (yp != null) {
                params.add(yp.getName());
            }


            List<Pair<String, String>> events = new ArrayList<Pair<String, String>>();
            for (final String event : fGraphSpec.getEventsToAnnotate()) {
                events.add(new Pair(event, fGraphSpec.getSample().getFileUriString()));
            }
            List<List<String>> results = null;
            //if fGraphSpec locations are not filled in for all the annotations
            if (!(fGraphSpec.getAnnotationLocations().keySet().containsAll(fGraphSpec.getEventsToAnnotate()))) {
                results = GeneSetUtil.fetchEventsetDetails(fGraphNode.getWorkspace(), events, params);
            }


            for (int i = 0; i < fGraphSpec.getEventsToAnnotate().size(); i++) {
                final String eventId = fGraphSpec.getEventsToAnnotate().get(i);
                int x;
                int y;
                ScalePoint p = fGraphSpec.getAnnotationLocation(eventId);
                if (p != null) {
                    x = fCoordinateTransformer.scaleToFrameX(p.getX());
                    y = fCoordinateTransformer.scaleToFrameY(p.getY());
                } else {
                    List<String> result = results.get(i);
                    double tempx = (result.get(0) == null || result.get(0).length() <= 0) ? -1000 : Double.valueOf(result.get(0));
                    double tempy = (result.get(1) == null || result.get(1).length() <= 0) ? -1000 : Double.valueOf(result.get(1));
                    x = fCoordinateTransformer.scaleToFrameX(tempx);
                    y = fCoordinateTransformer.scaleToFrameY(tempy);
                }
                FigTextBox tb = new FigTextBox(new Rectangle(x, y - 17, 1, 1), fEditor) {
                    public void setLocation(int x, int y) {
                        super.setLocation(x, y);
                        fGraphSpec.setAnnotationLocation(eventId, fCoordinateTransformer.frameToScaleX(x), fCoordinateTransformer.frameToScaleY(y + 17));
                    }
                };
                tb.setDoClip(false);
                tb.setFontSize(6);
                tb.setFilled(false);
                tb.setPadding(0);
                tb.setFontColor(fGraphSpec.getForeColor());
                tb.setText(eventId);
                tb.setAutoFitToText(true);
                tb.setLineWeight(LineWeight.NOLINE);
                fGateFigs.add(tb);
            }
        }

        // A null list of populations is treated as empty, and the method returns with only the
        // annotations.
        int count = popsToDraw == null ? 0 : popsToDraw.size();
        if (count == 0)
            return fGateFigs;

        boolean showGateFreqs = fGraphSpec.getShowGateFreqs();
        boolean showGateNames = fGraphSpec.getShowGateNames();
        for (int i = 0; i < count; i++) {
            PopNode popNode = (PopNode)popsToDraw.get(i);
            // Each population is updated before its gate is read, so the figure reflects its
            // current state.
            popNode.updateIfDirty();

            Gate gate = popNode.getGate();

            // Mask gates add a whole list of figures. Any other gate gets one annotated figure,
            // made only when the transformer has an X parameter or observation and the population
            // is a gate node.
            if (gate.isMaskGate()) {
                FigList figs = ((MaskGate)gate).makeFigList(fCoordinateTransformer, popNode, fGraphSpec, fEditor);
                if (figs != null)
                    fGateFigs.addAll(figs);
            } else {
                AnnotatedFig f = null;
                if (fCoordinateTransformer != null && (fCoordinateTransformer.getXParameter() != null || fCoordinateTransformer.getXObservation() != null)) {
                    if (gate != null && !popNode.isNotGateNode())
                        f = gate.makeFig(fCoordinateTransformer, popNode, fEditor);
                }
                if (f != null) {
                    if (gate != null) {
                        // A tinted gate's tint replaces the figure's line colour.
                        if (gate.getTinted()) {
                            f.setLineColor(gate.getTint());
                        }
                        f.setGraphNode(popNode);

                        String s = popNode.getGateAnnotation(showGateFreqs, showGateNames);
                        if (s != null) {
                            f.setAnnotation(s);
                        }
                        f.setShowMedians(fGraphSpec.getShowMedians());

                        if (gate.getAdjustmentOffset() != null) {
                            f.setShowAdjustment(gate.getAdjustmentPoint(fCoordinateTransformer));
                        }
                        // The annotation is shown when either frequencies or names are enabled.
                        // The text itself comes from getGateAnnotation with both flags.
                        f.setShowAnnotation(showGateFreqs || showGateNames);
                        fGateFigs.addFig(f);
                    }
                }
            }
        }
        return fGateFigs;
    }


    public ErrorKey getErrorMessage() {
        return fErrorMessage;
    }

    public FigList getChartFigs() {
        return fChartFigs;
    }

    public FigList getGateFigs() {
        return fGateFigs;
    }

    /**
     * fMax and fMin hold the last values set by doCallback, including the CDF 105 adjustment, and
     * stay zero until a query response has been processed.
     */
    public double getMax() {
        return fMax;
    }

    public double getMin() {
        return fMin;
    }

    /**
     * Returns a new Range built from the current min and max on every call.
     */
    public Range getRange() {
        return new Range(fMin, fMax);
    }

    /**
     * Axis and maximum event counts come from the adapter in the last doCallback and are zero
     * before any query response.
     */
    public int getEventsOnXAxis() {
        return fEventsOnXAxis;
    }

    public int getEventsOnYAxis() {
        return fEventsOnYAxis;
    }

    public int getEventsOnXMax() {
        return fEventsOnXMax;
    }

    public int getEventsOnYMax() {
        return fEventsOnYMax;
    }

}
