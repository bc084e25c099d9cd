/*
 * Renders offscreen movie frames for a population whose gate is a RangeGate. preProcess must run
 * first. It starts the histogram query for the parent, reads the range gate, and builds an
 * offscreen Layout and LEChartController whose model holds one MovieProcessorPopModel. Each
 * processFrame points the chart model's base pop at that frame's node, re-evaluates the main chart
 * and paints one RGB image into tiles. The image holds the chart, child gates if requested, file
 * info and frame number, and a shrunken control-parameter histogram with the gate's span shaded.
 * Query callbacks turn the engine's FcmlQuery XML into figures and counts. postProcess relinks a
 * SampleNode and invalidates the workspace views.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.charting.LEChart;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphEnvironment;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.PopModelList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.layout.presentation.FigTextBox;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.SvgAdapter;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageFrameMovieProcessor implements ActionListener, MovieFrameProcessor
{
    /**
     * Vertical squash applied to the histogram: with the 256-pixel graph height it takes 256 ×
     * 0.25 = 64 pixels of frame height.
     */
    private static double histoScale = 0.25;
    public static String QTError = "gw.image.processor.qterror";
    private final boolean showGates;
    private final SvgAdapter svgAdapter;
    private FigList graphFigs;
    private FigList histoFigs;
    /**
     * Last Count statistic parsed by movieFrameCallback; all Count queries share it.
     */
    private int gateCount;
    private final GParameter controlParameter;
    private final CoordinateTransformer controlParameterTransformer;
    private RangeGate rangeGate;
    private final Dimension graphDimension;
    private FigTextBox histogramXAxisLabel;
    private LEChartController fLEChartController;
    /**
     * Extra padding in pixels added to the frame width (extraX) and height (extraY) beyond the
     * graph and margins.
     */
    private static int extraX = 50;
    private static int extraY = 120;
    private String fontFamily;
    private final CoordinateTransformer coordinateTransformer;
    private AbstractGraphWinController fController;

    /**
     * The controller's transformer is cloned before being resized to the frame size, so the
     * controller's own transformer keeps its dimension. controlParameterTransformer maps
     * control-parameter values across the same frame width for shading the range gate.
     */
    public ImageFrameMovieProcessor(AbstractGraphWinController controller, GParameter control, boolean showGates, File movieFile, int cursorHgt)
    {
        fController = controller;
        coordinateTransformer = controller.getCoordinateTransformer().clone();
        graphDimension = getFrameSize();
        coordinateTransformer.setFrameDimension(graphDimension);
        this.controlParameter = control;

        svgAdapter = new SvgAdapter();
        svgAdapter.setEventsOnAxesAndMaxesZero();
        this.showGates = showGates;

        controlParameterTransformer = new CoordinateTransformer(graphDimension, controlParameter, null);
    }

    /**
     * With the 256 × 256 graph: 256 + 80 + 50 = 386 pixels.
     */
    private int getMovieFrameWidth()
    {
        return graphDimension.width + X_MARGIN + extraX;
    }

    /**
     * With the 256 × 256 graph: 256 + (int)(256 × 0.25) + 10 + 10 + 120 = 460 pixels.
     */
    private int getMovieFrameHeight()
    {
        double temp = graphDimension.height * histoScale;
        return graphDimension.height + (int) temp + Y_MARGIN + Y_MARGIN + extraY;
    }

    /**
     * Size of the graph area inside each frame; the movie frame width and height above are derived
     * from it.
     */
    protected Dimension getFrameSize()
    {
        return new Dimension(256,256);
    }

    /**
     * One image is appended per processFrame call, in call order, and the same list is returned to
     * callers.
     */
    private List<BufferedImage> tiles = new ArrayList<>();

    public List<BufferedImage> getTiles()
    {
        return tiles;
    }

    /**
     * Histogram spec for the sample: the control parameter goes on X, with a blank Y axis name,
     * smoothing 13, modal Y autoscaling and black foreground.
     */
    protected GraphSpec makeHistoGraphSpec(Sample s)
    {
        GraphSpec gs = GraphSpec.defaultGraphSpec(s, false);
        gs.setType(DisplayType.Histogram);
        gs.setXAxisName(controlParameter.getName());
        gs.setYAxisName("");
        gs.setYLabel(StringDefs.Histogram.lookup());
        gs.setSmoothing(13);
        gs.getYAxis().setAutoScaling(YAxisPanel.YScaleType.MODAL);
        gs.setForeColor(Color.black);
        gs.setShowAxes("l");
        return gs;
    }

    /**
     * A text box is treated as the histogram's x-axis label. It is moved down by half the graph
     * height (128 pixels) and taken out of the list so paintHistogram can paint it unscaled. Every
     * other fig shifts right by X_MARGIN to line up with the main chart. If several text boxes
     * come back, the last one becomes the label, and it alone is removed.
     */
    private void processHistoFigs()
    {
        if (histoFigs == null)
            return;
        for (Fig fig : histoFigs)
        {
            if (fig instanceof FigTextBox)
            {
                histogramXAxisLabel = (FigTextBox) fig;
                histogramXAxisLabel.setFontFamily(fontFamily);
                histogramXAxisLabel.translate(0, graphDimension.height / 2);
            }
            else
            {
                fig.translate(X_MARGIN, 0);
            }
        }

        histoFigs.remove(histogramXAxisLabel);
    }

    /**
     * The histogram is for the parent population. histoFigs stays null until the callback has run,
     * and until then paintHistogram draws nothing.
     */
    private void fetchHistogram(ParentNode parent)
    {
        QueryCallback queryCallback = new QueryCallback()
        {
            @Override
            public void callback(SElement se)
            {
                histoFigs = movieFrameCallback(se);
                processHistoFigs();
            }
        };
        GraphSpec gs = makeHistoGraphSpec(fController.getSample());
        gs.getEnvironment().setShowAxes("o");
        EngineRequestElement request = new EngineRequestElement(parent, "A", gs, true);
        Query myQuery = new Query(request, queryCallback);
        myQuery.executeQuery();
    }

    /**
     * An offscreen layout holding just this node at the origin, used only to give the chart
     * controller an editor.
     */
    private Layout initOffscreenLayoutForNode(GraphNode parent)
    {
        Layout layout = new Layout(parent.getWorkspace(), null);
        NodeList nodes = new NodeList(parent);
        layout.insert(nodes, new Point(0, 0), true);
        return layout;
    }

    /**
     * Frame number drawn on each frame; preProcess resets it and paintFileInfo increments it.
     * Being static, it is shared by every instance.
     */
    static int i = 0;

    @Override
    public void preProcess(GraphNode applyNode)
    {
        i = 0;
        fetchHistogram(applyNode.getParent());
        // Requires applyNode to be a PopNode whose gate is a RangeGate; any other node or gate
        // fails the casts here.
        rangeGate = (RangeGate) ((PopNode) applyNode).getGate();
        Layout offscreenLayout = initOffscreenLayoutForNode(applyNode);
        fLEChartController = new LEChartController(offscreenLayout.getEditor(), applyNode);
        fLEChartController.setSpawnThread(false);
        fLEChartController.makeFigs(true);
        // Gates are drawn by paintGates with their own counts and annotations, so the chart's own
        // gate drawing is turned off.
        fLEChartController.getGraphEnvironment().setShowGates(false);
        LEChart leChart = fLEChartController.getLEChart();
        leChart.showLegend(false);
        leChart.showAnnotation(false);
        // set main chart's offset relative to frame (because we set leChart's offset to 0,0 and then we need this
        // to make the scaled graph outline appear at a specific offset within the frame
        fLEChartController.getMainChart().setLocation(X_MARGIN, Y_MARGIN);
        // only adjust to main chart now that we have set main chart's offset
        if (leChart != null)
            leChart.adjustToMainChart();

        PopModel parentPop = null;

        // The model is emptied and given a single MovieProcessorPopModel marked as control, so
        // each frame can swap its node without building a new chart.
        PopModelList model = fLEChartController.getModel();
        model.clear();
        parentPop = new MovieProcessorPopModel(fLEChartController, applyNode);
        parentPop.getLegendSpec().setControl(true);
        model.addPop(parentPop);

    }

    private int getRangeGateFrameMin()
    {
        // Converts the gate bound from control-parameter units into an x pixel within the 256-wide
        // frame; getRangeGateFrameMax does the same for the upper bound.
        return controlParameterTransformer.scaleToFrameX(rangeGate.getMin());
    }

    private int getRangeGateFrameMax()
    {
        return controlParameterTransformer.scaleToFrameX(rangeGate.getMax());
    }

    private final int X_MARGIN = 80;
    private final int Y_MARGIN = 10;

    @Override
    public void processFrame(GraphNode applyNode)
    {
        BufferedImage outImage = new BufferedImage(getMovieFrameWidth(), getMovieFrameHeight(), BufferedImage.TYPE_INT_RGB);

        Graphics2D g = outImage.createGraphics();
        g.setClip(new Rectangle(0, 0, getMovieFrameWidth(), getMovieFrameHeight()));

        LEChart leChart = fLEChartController.getLEChart();
        fLEChartController.getModel().getBasePopModel().setNode(applyNode);
        // Re-evaluates the main chart for the node just set, and the figs gathered next reflect
        // this frame's node.
        fLEChartController.getMainChart().eval(null);
        graphFigs = leChart.getVisSibFigs();
        // The frame's figs are the chart's visible sibling figs with the main chart appended last.
        graphFigs.addFig(fLEChartController.getMainChart());
        if (graphFigs != null && !graphFigs.isEmpty())
        {
            paintFrame(g);
            if (showGates)
            {
                paintGates(applyNode, g);
            }
            paintHistogram(g);
        }

        tiles.add(outImage);
    }

    private void paintFrame(Graphics2D g)
    {
        if (graphFigs == null)
            return;
        AffineTransform saved = g.getTransform();
        try
        {

            Color tc1 = Color.lightGray;
            Color tc2 = Color.gray;
            // The gradient runs from light gray at y = 0 to gray at y = 500, past the 460-pixel
            // frame bottom, so the bottom edge stays short of full gray.
            g.setPaint(new GradientPaint(new Point2D.Double(0, 0), tc1, new Point2D.Double(0, 500), tc2));
            g.fillRect(0, 0, getMovieFrameWidth(), getMovieFrameHeight());
            // if 1D, draw the frame with a hairline
            if (coordinateTransformer.getYParameter() == null)
            {
                if (graphFigs.size() > 0)
                {
                    Fig f0 = graphFigs.get(0);
                    if (f0 != null && f0 instanceof FigRect)
                    {
                        f0.setLineWeight(LineWeight.HAIRLINE);
                    }
                }
            }
            paintFigs(g, graphFigs);
            paintFileInfo(g, fController.getSample());
        }
        finally
        {
            g.setTransform(saved);
        }
    }


    /**
     * Each fig is styled in place before painting: text boxes get fontFamily, rectangles get black
     * lines. Figs paint in list order, so later ones cover earlier ones.
     */
    private void paintFigs(Graphics2D g, FigList figs)
    {
        for (Fig fig : figs)
        {
            if (fig instanceof FigTextBox)
            {
                ((FigTextBox) fig).setFontFamily(fontFamily);
            }
            else if (fig instanceof FigRect)
            {
                fig.setLineColor(Color.black);
            }
            fig.paint(g);
        }
    }


    /**
     * Builds the caption as descriptor, then date, then the $OP keyword value, space-separated and
     * skipping null parts. It is drawn at (10, 440), near the bottom of the 460-pixel frame, with
     * the frame number at x = 355.
     */
    private void paintFileInfo(Graphics2D g, Sample samp)
    {
        g.setColor(Color.black);
        // paint filename, date, and instrument
        String instrument = samp.getKey("$OP");
        String date = samp.getDateKeyword();
        String filename = samp.getDescriptor();
        if (date != null)
        {
            filename += (" " + date);
        }
        if (instrument != null)
        {
            filename += (" " + instrument);
        }
        g.setFont(FontUtil.Serif11);
        g.drawString(filename, 10, 440);
        g.drawString(""+(i++), 355, 440);
    }

    private void paintHistogram(Graphics2D g)
    {
        if (histoFigs == null)
            return;
        AffineTransform saved = g.getTransform();
        try
        {
            int HGT = graphDimension.height;
            int histoXInterval = 75;


            // tY = 75 + 256 + 10 = 341. After the translate and 0.25 scale, the histogram box from
            // y = 10 to 266 lands at 343.5 to 407.5 pixels in the frame.
            int tY = histoXInterval + HGT + Y_MARGIN;

            if (histogramXAxisLabel != null)
                histogramXAxisLabel.paint(g);
            g.translate(0, tY);
            g.scale(1, histoScale);
            g.setColor(Color.white);
            g.fillRect(X_MARGIN, Y_MARGIN, graphDimension.width, graphDimension.height);
            paintFigs(g, histoFigs);

            g.setColor(Color.black);
            g.drawRect(X_MARGIN, Y_MARGIN, graphDimension.width, graphDimension.height);

            // draw range
            int frameMin = getRangeGateFrameMin();
            int frameMax = getRangeGateFrameMax();
            // Only the upper edge is clamped to the graph width; the shaded rectangle starts one
            // pixel right of the gate minimum.
            frameMax = Math.min(frameMax, graphDimension.width);
            Composite saved2 = g.getComposite();
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.6f));
            g.setColor(ColorUtil.myCyan);
            g.fillRect(frameMin + X_MARGIN + 1, Y_MARGIN + 5, frameMax - frameMin, graphDimension.height);
            String label = controlParameter.getStainThenName(true);
            g.setColor(Color.black);
            // Scaling by 1 / histoScale cancels the squash, so the label text is drawn at normal
            // height at y = 341 + 20 = 361.
            g.scale(1, 1 / histoScale);
            g.setComposite(saved2);
            g.drawString(label, X_MARGIN + 10, Y_MARGIN + 10);
        }
        finally
        {
            g.setTransform(saved);
        }
    }

    @Override
    public void postProcess(GraphNode applyNode)
    {
        // Only a SampleNode is linked back into its sample; every node type gets the view
        // invalidation.
        if (applyNode instanceof SampleNode)
        {
            Sample samp = applyNode.getSample();
            SampleNode sn = (SampleNode) applyNode;
            samp.setSampleNode(sn);
        }
        fController.getWorkspace().getViewMgr().inval();
    }

    /**
     * Walks each FcmlQuery result. An svg child of Graph becomes the returned FigList, and the
     * last svg wins if there are several. A Statistic named Count updates gateCount. With no svg,
     * the result is an empty FigList.
     */
    private FigList movieFrameCallback(SElement se)
    {
        FigList figs = new FigList();
        Editor dontMapIds = null;

        List qresults = se.getChildren("FcmlQuery");
        for (Object qresult : qresults)
        {
            SElement qr = (SElement) qresult;
            List qrchildlist = qr.getChildren();
            for (Object qrchild : qrchildlist)
            {
                SElement child = (SElement) qrchild;
                String childName = child.getName();

                // process "Graph"
                if ("Graph".equals(childName))
                {
                    List gchildlist = child.getChildren();
                    for (Object gchild : gchildlist)
                    {
                        SElement gchildElt = (SElement) gchild;
                        if ("svg".equals(gchildElt.getName()))
                            figs = svgAdapter.svgElementToFigList(gchildElt, dontMapIds, fController.getGraphSpec().getForeColor());
                    }
                }
                // process gate "Count" statistic
                else if ("Statistic".equals(childName))
                {
                    String attr = child.getAttributeValue ("name");
                    if ("Count".equals(attr))
                    {
                        gateCount = child.getInt("value");
                    }
                }
            }
        }

        return figs;
    }

    /**
     * For each child PopNode with a gate, runs a Count query, builds the gate's fig through the
     * frame-sized transformer, shifts it by the margins, then annotates and paints it. A node
     * marked as not a gate node gets its query but no fig.
     */
    public void paintGates(GraphNode applyNode, Graphics2D g)
    {
        // create callback for "Count" statistics queries
        QueryCallback queryCallback = new QueryCallback()
        {
            @Override
            public void callback(SElement se)
            {
                movieFrameCallback(se);
            }
        };

        int numChildren = applyNode.getChildCount();
        // The controller's editor is passed to makeFig here, whereas movieFrameCallback passes
        // null to the SVG conversion.
        Editor dontMapIds = getEditor();

        for (int i = 0; i < numChildren; i++)
        {
            AppNode oChild = applyNode.getChild(i);
            if (oChild instanceof PopNode)
            {
                PopNode popNode = (PopNode) oChild;
                if (popNode.getGate() != null)
                {
					{
						// run a "Count" query for the pop count
						Query myQuery = new Query(popNode.writePopCountQuery(),queryCallback);
						myQuery.executeQuery();
					}

                    // make a figure out of the gate
                    Fig fig;
                    if (popNode.isNotGateNode())
                    {
                        fig = null;
                    }
                    else
                    {
                        fig = popNode.getGate().makeFig(coordinateTransformer, popNode, dontMapIds);
                    }
                    if (fig != null)
                    {
                        fig.translate(X_MARGIN, Y_MARGIN);
                        fig.setGraphNode(popNode);
                        // set the gate count on the node
                        popNode.setCount(gateCount);
                        // annotate the gate with "descriptors" (ie, stats, gate name)
                        GraphEnvironment ge = applyNode.getGraphSpec().getEnvironment();
                        String annotation = popNode.getGateAnnotation(ge.getShowGateFreqs(), ge.getShowGateNames());
                        if (fig instanceof AnnotatedFig)
                        {
                            ((AnnotatedFig) fig).setAnnotation(annotation);
                        }
                        fig.paint(g);
                    }
                }
            }
        }
    }

    protected Editor getEditor()
    {
        return fController.getEditor();
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {

    }

    /**
     * A PopModel whose node is settable: the original, current and plain node getters all return
     * that field, and bind does nothing. The chart therefore follows whatever node setNode last
     * stored.
     */
    class MovieProcessorPopModel extends PopModel
    {
        public MovieProcessorPopModel(LEChartController c, GraphNode node)
        {
            super(c, node);
            this.node = node;
        }

        private GraphNode node;

        public void setNode(GraphNode _node)
        {
            node = _node;
        }

        @Override
        public GraphNode getOriginalNode()
        {
            return getNode();
        }

        @Override
        public GraphNode getCurrentNode()
        {
            return getNode();
        }

        @Override
        public GraphNode getNode()
        {
            return node;
        }

        @Override
        public void bind(Iteration iteration)
        {

        }

    }
}
