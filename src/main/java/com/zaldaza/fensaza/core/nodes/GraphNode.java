/*
 * Holds the graph specification for a workspace node that draws a histogram or flow graph, and
 * uses it for XML storage, window placement, axis lookup and coordinate mapping. The spec comes
 * from sample defaults, from a copy of another node, or from the "Graph" XML child, and is written
 * back with the gate window's bounds. Axis names in the spec are resolved to parameters through
 * the node's sample, and the same names drive the coordinate transformer. A needs-recalculation
 * flag starts set, so the first recalc() call runs doRecalc.
 */
package com.zaldaza.fensaza.core.nodes;

import com.fensaza.lib.PopulationUtil;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanelSet;
import com.zaldaza.fensaza.application.workspace.WSRibbonFrame;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSWinListMgr;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphEnvironment;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Graphable;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.histogram.HistogramOwner;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.lib.application.Globals;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.SElementFactory;
import com.zaldaza.lib.xml.WindowState;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

/**
 * 
 * This is the base class for flow graphs, regular 1D and 2D histograms.
 * 
 * This type of node has a GraphSpec object that stores the parameters required to draw the graph and/or do the gating
 * to generate the child nodes.
 * 
 * This abstract class contains utility methods applicable to all graph nodes, including saving and recalculating
 * 
 * @see GraphSpec
 */

public abstract class GraphNode extends AppNode implements HistogramOwner
{
    /**
     * Y-axis range, 0.0 until set through setYMax, setYMin or setYRange; nothing in this class
     * derives it from data.
     */
    protected double fYMax = 0.0;
    protected double fYMin = 0.0;
    protected GraphSpec fGraphSpec = null;
    /**
     * Starts true so the first recalc() runs doRecalc; the base doRecalc only clears it.
     */
    private boolean needsRecalculation = true;
    /**
     * Backing field for the HistogramOwner accessors.
     */
    protected Histogram myHisto;

    /**
     * Builds a new GraphSpec object from the source node's spec and sample, so the two nodes do
     * not hold the same GraphSpec reference.
     */
    protected GraphNode(GraphNode graphNode)
    {
        super(graphNode);
        fGraphSpec = new GraphSpec(graphNode.getGraphSpec(), graphNode.getSample());
    }

    /**
     * Takes the sample's default spec, then falls back to a plain histogram when the sample has
     * exactly one parameter but the default type needs more than one dimension, for example a 2D
     * default on a one-parameter sample.
     */
    protected GraphNode(Workspace workspace, Sample sample)
    {
        super(workspace);
        fGraphSpec = GraphSpec.defaultGraphSpec(sample, isPlatformNode());
        if (sample != null && sample.getNParms() == 1 && getGraphSpec().getType().getDimensions() > 1)
            getGraphSpec().setType(DisplayType.Histogram);
    }

    /**
     * Leaves fGraphSpec null, so a spec must be set before calling methods that dereference it,
     * such as transpose, getGraphSpecForNewLEChart or dump.
     */
    protected GraphNode(Workspace workspace)
    {
        super(workspace);
    }

    /*
     * XML In
     */
    @Override
    protected void setElement(SElement elem)
    {
        // The superclass reads its part of the element first; the spec is then rebuilt from the
        // "Graph" child.
        super.setElement(elem);
        fGraphSpec = new GraphSpec(elem.getChild("Graph"));
    }

    /*
     * XML Out
     */
    @Override
    public SElement getElementShallow()
    {
        // Adds the graph element only when a spec exists. For nodes with a parent, it also nests
        // the frame bounds and visibility of the first open gate window for this node inside the
        // "Graph" child.
        SElement e = super.getElementShallow();
        WSWinListMgr winListMgr = getWorkspace().getWinListMgr();
        GraphSpec graphSpec = getGraphSpec();
        if (graphSpec != null)
        {
            e.addContent(graphSpec.getElement(getSample(), false));
            if (getParent() != null)
            {
                AbstractGraphWinController win = (AbstractGraphWinController)ArrayUtil.first(winListMgr.findControllers(this, GateWinController.class));
                if (win != null)
                {
                    JFrame frame = win.getJFrame();
                    if (frame != null)
                    {
                        e.getChild("Graph").addContent(SElementFactory.makeWindowPosition(frame.getBounds(), frame.isVisible()));
                    }
                }
            }
        }
        return e;
    }

    /*
     * One of the fundamental parts of a graph node
     */
    public void setGraphSpec(GraphSpec graphSpec)
    {
        fGraphSpec = graphSpec;
    }

    public GraphSpec getGraphSpec()
    {
        return fGraphSpec;
    }

    public GraphEnvironment getGraphEnvironment()
    {
        // Null-safe, unlike most callers here, which assume a spec is present.
        return fGraphSpec == null ? null : fGraphSpec.getEnvironment();
    }

    /**
     * If the active window shows this node, the spec is first replaced by one built from that
     * window's current spec. Pivot specs then get their population paths as axis labels. The same
     * fGraphSpec object is changed in place and returned.
     */
    public GraphSpec getGraphSpecForNewLEChart()
    {
        AbstractController controller = fWorkspace.getWinListMgr().getActiveController();
        if (controller != null && controller.getNode() == this && controller instanceof AbstractGraphWinController)
        {
            setGraphSpec(new GraphSpec(((AbstractGraphWinController)controller).getGraphSpec(), getSample()));
        }
        if (fGraphSpec.isPivot())
        {
            fGraphSpec.setXLabel(fGraphSpec.getXPopulationPath());
            if (!fGraphSpec.is1D())
                fGraphSpec.setYLabel(fGraphSpec.getYPopulationPath());
        }

        // Only non-pivot specs whose X parameter is missing, or whose Y parameter is missing on a
        // 2D graph, are switched to scatter axes. With the forwardX preference true, X becomes the
        // forward-scatter name and Y the side-scatter name; otherwise they swap.
        if (!fGraphSpec.isPivot() && (getXParm() == null || (getYParm() == null && fGraphSpec.is2D())))
        {
            Sample sample = getSample();
            if (sample != null)
            {
                GParameter fs = sample.getForwardScatter();
                GParameter ss = sample.getSideScatter();
                if (fs != null && ss != null)
                {
                    boolean forwardX = getPrefs().get(FJPrefsFJML.Graph.forwardX).booleanValue();
                    String forward = fs.getName();
                    String side = ss.getName();
                    String x = forwardX ? forward : side;
                    String y = forwardX ? side : forward;
                    fGraphSpec.setAxisNames(x, y);
                }
            }
        }
        return fGraphSpec;
    }

    public GParameter getParm(boolean isXaxis)
    {
        return isXaxis ? getXParm() : getYParm();
    }

    public GParameter getXParm()
    {
        return getParm(getGraphSpec().getXAxisName());
    }

    public GParameter getYParm()
    {
        return getParm(getGraphSpec().getYAxisName());
    }

    /**
     * Returns null when there is no sample or no spec; otherwise the result is whatever the sample
     * reports for that name.
     */
    protected GParameter getParm(String axisName)
    {
        Sample sample = getSample();
        return (sample == null || getGraphSpec() == null ? null : sample.getParameter(axisName));
    }

    @Override
    public void resetGraphWindowSize(Rectangle prop)
    {
        // Records the new bounds in the spec as well, so a later save carries the resized window
        // position.
        super.resetGraphWindowSize(prop);
        fGraphSpec.setWindowPosition(prop, true);
    }

    public void reopenGraphWindow()
    {
        // Reopens only when the stored window state says the window was displayed, and uses the
        // saved location.
        WindowState wind = getGraphSpec().getEnvironment().getWindowState();
        if (wind.isDisplayed())
        {
            open(getWorkspace(), true, wind.getLocation(), false, false);
        }
    }

    public void transpose()
    {
        getGraphSpec().transpose();
    }

    /**
     * @param sspec
     * @return the value so that the graph node will work with the sspec
     */
    @Override
    public abstract String findStatNodeValue(ColumnSpec sspec);

    /**
     * A null popNode leaves the current spec untouched. Otherwise it adopts the popNode's spec
     * object itself, unless its X axis, or Y axis when it has more than one dimension, is not a
     * parameter of this node's sample. In that case it uses the sample default instead. It
     * dereferences this node's sample, so a sample must exist.
     */
    public void setGraphSpecFromNode(PopNode popNode)
    {
        boolean needDefaultSpec = (popNode == null);
        if (!needDefaultSpec)
        {
            GraphSpec spec = popNode.getGraphSpec();
            //check to make sure this graphspec works with our set of parameters
            Sample sample = getSample();
            if (sample.getParameter(spec.getXAxisName()) == null)
            {
                needDefaultSpec = true;
            } else if (spec.getDimensions() > 1)
            {
                if (sample.getParameter(spec.getYAxisName()) == null)
                {
                    needDefaultSpec = true;
                }
            }
            if (needDefaultSpec)
                spec = GraphSpec.defaultGraphSpec(sample, isPlatformNode());
            setGraphSpec(spec);
        }
    }

    /**
     * Tells whether there is another node equivalent to this one.
     * 
     * The node may already have been removed from the tree, so its parent may not exist; therefore the full path from
     * getPath is used rather than the analysis path.
     */
    public final boolean anyEquivalentNodes()
    {
        // Passes getPath() so nodes already detached from the tree can still be compared.
        return getWorkspace().getNodeMgr().anyEquivalentNodes(this, getPath());
    }

    /**
     * Sizes and places a graph window's frame and sets its option panes. It does nothing without a
     * controller, frame or graph perspective. The start rectangle is grid by grid pixels at the
     * origin. Without a panel set or spec it stays at the origin and is always placed beside the
     * workspace window below.
     */
    public void installController(AbstractGraphWinController win)
    {
        if (win == null)
            return;

        JFrame frame = win.getJFrame();
        if (frame == null)
            return;

        FJGraphPerspective graphPerspective = win.getGraphPerspective();
        if (graphPerspective == null)
            return;
        GraphSpec graphSpec = getGraphSpec();
        int grid = (graphSpec == null ? 256 : graphSpec.getGraphResolution());// 256 when there is no graph spec
        Dimension defaultSize = new Dimension(grid, grid);
        Rectangle rect = new Rectangle(0, 0, grid, grid);

        AbstractOptionPanelSet panelSet = graphPerspective.getOptionPanelSet();

        String panelStates = "---";

        if (panelSet != null && graphSpec != null)
        {
            GraphEnvironment ge = graphSpec.getEnvironment();
            Rectangle probposition = ge.getWindowPosition();
            // A saved position counts only when its width is positive; otherwise the environment
            // proposes a position for the default size.
            if (probposition != null && probposition.width > 0)
            { //if size is in the graph node spec, then use it
                rect = probposition;
            } else
            { //otherwise let the environment work out a position for the default size
                rect = ge.getWindowPosition(getWorkspace(), defaultSize);
            }
            boolean modifingDefaultSize = false;
            // If still empty, the controller's simple or logical size is used and later grows by
            // each visible pane's height.
            if (rect.width <= 0 || rect.height <= 0)
            {
                Dimension dim = getWorkspace().isSimpleMode() ? GateWinController.SIMPLE_SIZE : GateWinController.LOGICAL_SIZE;
                rect = new Rectangle(0, 0, dim.width, dim.height);
                modifingDefaultSize = true;
            }

            // Each character of the state string controls the pane at the same index: '+' expands
            // it and any other character collapses it. The default "---" collapses up to three
            // panes. Characters beyond the number of panes are ignored, and null panes are
            // skipped.
            String states = ge.getWindowState().getPanelState();
            if (states.length() > 0)
            {
                panelStates = states;
            }

            ArrayList panes = panelSet.getTaskPanes();
            for (int i = 0; i < panelStates.length(); ++i)
            {
                if (panes.size() - 1 < i)
                    break;
                FJXTaskPane pane = (FJXTaskPane)panes.get(i);
                if (pane == null)
                    continue;
                pane.setCollapsed(panelStates.charAt(i) != '+'); // a "+" marks an expanded pane
                // enlarge the frame by the pane's height if the default size was used
                if (modifingDefaultSize)
                    rect.height += pane.getHeight();
            }
        }
        // offset the new frame a little from the graph
        rect.translate(8, 8);
        // if we can't find any other preference, then base the position on the open node window
        if (rect.x == 8 && rect.y == 8)
        {
            WSRibbonFrame ribbonFrame = (WSRibbonFrame)getWorkspace().getView().getWindow();
            Point winLoc = ribbonFrame.getLocation();
            Dimension winSize = ribbonFrame.getSize();
            rect.setLocation(winLoc.x + winSize.width + 3, winLoc.y);
        }

        // step over any other graph windows
        final WSWinListMgr winListMgr = getWorkspace().getWinListMgr();
        // Moves diagonally by 10 pixels until no graph window starts at that corner. For example,
        // windows at (500, 20) and (510, 30) push a new one to (520, 40).
        while (winListMgr.getIsGraphWindowAt(rect.x, rect.y))
        {
            rect.translate(10, 10);
        }

        // assure on screen
        rect = Globals.putRectOnScreen(rect);
        frame.setBounds(rect);

    }

    /**
     * This will look for statistics attached to this graph, and return a list for saving regardless of where they are
     * in the hierarchy this should be overridden by nodes that can have statistics, such as popnodes
     */
    public List<StatisticNode> collectStatNodes()
    {
        // Base nodes hold no statistics; nodes that can have statistics supply their own list.
        return new ArrayList<StatisticNode>();
    }

    /**
     * Write the mathematical definition for this parameter
     */
    public void writeDerivedParameterDefinition(final Graphable spec, final GraphSpec environment,
                                                final Sample sample, final SElement parent) throws Exception
    {
    }
    
    /**
     * No-op in the base class.
     */
    public void calculateFrequency(GraphNode parent)
    {
    }

    public boolean needsRecalculation()
    {
        return needsRecalculation;
    }

    public void setNeedsRecalculation(boolean toRecalc)
    {
        needsRecalculation = toRecalc;
    }

    public void doRecalc()
    {
        needsRecalculation = false;
    }

    public void recalc()
    {
        // doRecalc runs only while the flag is set; setNeedsRecalculation(true) forces the next
        // call to run.
        if (needsRecalculation)
        {
            doRecalc();
        }
    }

    /*
     * Y-Axis
     */
    public double getYMax()
    {
        return fYMax;
    }

    public void setYMax(double yMax)
    {
        fYMax = yMax;
    }

    public double getYMin()
    {
        return fYMin;
    }

    public void setYMin(double yMin)
    {
        fYMin = yMin;
    }

    public void setYRange(double min, double max)
    {
        fYMin = min;
        fYMax = max;
    }

    @Override
    public void resetGraphSpecToPrefs(boolean displayOnly)
    {
        // The node itself is passed so the spec can read preferences in this node's context.
        getGraphSpec().updateSpecFromPrefs(this, displayOnly);
    }

    public CoordinateTransformer makeCoordinateTransformer()
    {
        return makeCoordinateTransformer(getGraphSpec());
    }

    /**
     * Returns null without a sample or spec. X always maps to the X-axis object. The second target
     * is the Y-axis object when there is one; otherwise it is a range from 0 to 105 for CDF graphs
     * or from 0 to the spec's yMax, so a 1D graph with yMax 500 gets Range(0, 500). The variable
     * xTarget holds this Y-side target despite its name.
     */
    public CoordinateTransformer makeCoordinateTransformer(GraphSpec graphSpec)
    {
        Sample s = getSample();
        if (s == null || graphSpec == null)
            return null;

        final Dimension graphPixelDimension = Editor.GRAPH_PHYSICAL_DIMENSION;
        Object xTarget = null;
        if (graphSpec.isPivot())
        {
            // In pivot mode, axis names are looked up as derived observations. When the lookup
            // fails and the name matches a population node under the sample node, an expression
            // observation for that population is built instead.
            DerivedObservation xParm = s.getDerivedObservation(graphSpec.getXAxisName());
            DerivedObservation yParm = graphSpec.is1D() ? null : s.getDerivedObservation(graphSpec.getYAxisName());

            // fall back to an expression observation when the axis names a population node
            AppNode xNode = getSampleNode().findAnalysisNodeDeep(graphSpec.getXAxisName());
            if (xParm == null && xNode != null && xNode.isPopNode())
                xParm = PopulationUtil.createExpressionObservation(getSample(), graphSpec.getXAxisName());

            AppNode yNode = getSampleNode().findAnalysisNodeDeep(graphSpec.getYAxisName());
            if (!graphSpec.is1D() && yParm == null && yNode != null && yNode.isPopNode())
                yParm = PopulationUtil.createExpressionObservation(getSample(), graphSpec.getYAxisName());

            xTarget = xParm;
            if (yParm != null)
            {
                xTarget = yParm;
            } else
            {
                double yLeft = 0; // default for lin
                double yRight = graphSpec.isCDF() ? 105.0 : graphSpec.getYMax();
                xTarget = new Range(yLeft, yRight);
            }

            return new CoordinateTransformer(graphPixelDimension, xParm, xTarget);

        } else
        {
            // The non-pivot branch uses ordinary sample parameters, with the same Y fallback range
            // as the pivot branch.
            final GParameter xParm = s.getParameter(graphSpec.getXAxisName());
            final GParameter yParm = graphSpec.is1D() ? null : s.getParameter(graphSpec.getYAxisName());

            xTarget = xParm;
            if (yParm != null)
            {
                xTarget = yParm;
            } else
            {
                final double yLeft = 0; // default for lin
                final double yRight = graphSpec.isCDF() ? 105.0 : graphSpec.getYMax();
                xTarget = new Range(yLeft, yRight);
            }

            return new CoordinateTransformer(graphPixelDimension, xParm, xTarget);
        }
    }

    /*
     * Event Listening
     */
    @Override
    public void renameParameter(String fromName, String toName)
    {
        // Each axis is checked separately, so a spec using fromName on both axes has both renamed.
        String axis = getGraphSpec().getXAxisName();
        if (axis != null && axis.equals(fromName))
            getGraphSpec().setXAxisName(toName);
        axis = getGraphSpec().getYAxisName();
        if (axis != null && axis.equals(fromName))
            getGraphSpec().setYAxisName(toName);
    }

    @Override
    public Histogram getHistogram()
    {
        return myHisto;
    }

    @Override
    public void setHistogram(final Histogram histo)
    {
        myHisto = histo;
    }

    public AbstractController openOriginalGraph()
    {
        // Uses this node's spec, no duplicate position, and opens the window.
        return openOriginalGraph(null, null, true);
    }

    /**
     * for dealing with graphs with more than parameter (e.g. Votes) get the OG graph, then switch to get the gateton
     * that created the graph and open that
     * 
     * if posProb is specified, a duplicate of the original graph is opened at posProb
     * 
     * @param graphSpec
     * @param posProb
     * @param openWindow
     */
    public AbstractController openOriginalGraph(final GraphSpec graphSpec, final Point posProb, final boolean openWindow)
    {
        // A null graphSpec means this node's own spec. Platform nodes just open themselves and
        // return null.
        GraphSpec spec = (graphSpec != null ? graphSpec : getGraphSpec());
        AbstractController controller = null;
        if (isPlatformNode())
        {
            open(getWorkspace(), openWindow);
            return controller;
        }

        final Sample sample = getSample();
        if (sample == null)
            return controller;

        final SampleNode root = sample.getSampleNode();
        // The node at this node's analysis path under the sample root is cast to PopNode and takes
        // the spec. A missing sample or missing node returns null.
        final PopNode og = (PopNode)root.findDescendant(this.getAnalysisPathString());
        if (og == null)
            return controller;

        og.setGraphSpec(spec);
        if (posProb == null)
        {
            controller = og.open(getWorkspace(), openWindow);
        } else
        {
            // After the duplicate opens, og receives a clone of the spec, so og no longer holds
            // the object passed in.
            controller = og.openDuplicate(posProb);
            og.setGraphSpec(spec.clone(sample));
        }
        return controller;
    }

    @Override
    public boolean isGraphNode()
    {
        return true;
    }

    public Fig makeFigForDrop(Point location, Editor editor)
    {
        // adjustDependents runs only when a chart was created; a null chart is returned as is.
        final FigChartBox chart = FigFactory.makeFigChartBox(location, null, this, editor);
        if (chart != null)
            chart.adjustDependents();
        return chart;
    }

    @Override
    public void dump(int indent)
    {
        super.dump(indent);
        // One tab per indent level precedes the spec text; getGraphSpec must be non-null here.
        for (int i = 0; i < indent; ++i)
            System.out.print("\t");
        System.out.println(getGraphSpec().toString());
    }
}
