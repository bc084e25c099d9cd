/*
 * Sends a "PCA" engine request for a graph node and turns the reply into chart and gate figures.
 * testPca builds an EngineRequestElement from the node, graph spec and coordinate transformer, and
 * runs the Query. It then hands the response to doCallback, which records an error, retries once,
 * or converts SVG graph elements into figures and reads range and event counts from an SvgAdapter.
 * Results stay in fields read by the getters. createForegroundGateFigs separately builds gate
 * outlines for visible child populations, and the static getPcaTag builds a Pca element from a
 * sample's named parameters.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.MaskGate;
import com.zaldaza.fensaza.core.nodes.FigListCache;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigBuffered;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.graphics.SvgAdapter;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class TestPca extends AbstractQueryCallback {

    /**
     * Stored as the error when doCallback receives a null result.
     */
    private static final ErrorKey EMPTY_REPSONSE = new ErrorKey("Engine response was empty.");
    private final GraphNode fGraphNode;
    private final GraphSpec fGraphSpec;
    private final Editor fEditor;
    private final CoordinateTransformer fCoordinateTransformer;
    /**
     * Reset to null at the start of each testPca run, so a non-null value afterwards describes
     * that run's failure.
     */
    private ErrorKey fErrorMessage;
    private FigList fChartFigs;
    private FigList fGateFigs;
    private double fMin;
    private double fMax;
    private int fEventsOnXAxis;
    private int fEventsOnYAxis;
    private int fEventsOnYMax;
    private int fEventsOnXMax;
    /**
     * True only while the single retry runs, so a second "32 bit" error during the retry is
     * recorded instead of retried again.
     */
    private boolean fErrorRetry = false;

    /**
     * Holds -1 until setPanelIndex is called, and is read only through the private getter.
     */
    private int fPanelIndex = -1;

    // Set and get the panel index associated with this graph generator.
    public void setPanelIndex(int pPanelIndex)
    {
        fPanelIndex = pPanelIndex;
    }
    
    private int getPanelIndex()
    {
        return fPanelIndex;
    }
    
    /**
     * The sample handed to the superclass comes from the graph node, so the node must not be null.
     * A null graph spec or transformer is logged but still stored, and testPca returns early on a
     * null spec.
     */
    public TestPca(GraphNode pGraphNode, GraphSpec pGraphSpec, Editor pEditor, CoordinateTransformer pCoordinateTransformer)
    {
        super(pGraphNode.getSample());
        fGraphNode = pGraphNode;
        if (pGraphSpec == null)
        	Log.error("graphspec == null in GraphNodeGraphGenerator");
        fGraphSpec = pGraphSpec;
        fEditor = pEditor;

        fCoordinateTransformer = pCoordinateTransformer;
        if (fCoordinateTransformer == null)
        {
            Log.error("GraphNodeGraphGenerator: fCoordinateTransformer not created");
            return;
        }
        
    }

     public void testPca()
    {
        testPca(fCoordinateTransformer);
    }

    /**
     * For a 2D graph with an empty Y axis name, the sample's first parameter becomes the Y axis
     * and is written into the shared graph spec. If the sample has no first parameter, nothing is
     * sent. The response is then passed to doCallback here, so the result fields are filled when
     * this returns.
     */
    public void testPca(CoordinateTransformer pCoordinateTransformer)
    {
        fErrorMessage = null;

        if (fGraphSpec == null)
            return;

        if (!fGraphSpec.is1D()) // don't pass along 2d graphs w/o y parm set
        {
            if (StringUtil.isEmpty(fGraphSpec.getYAxisName()))
            {
                GParameter defaultParm = fGraphNode.getSample().getParameter(0);
                if (defaultParm == null)
                    return;
                fGraphSpec.setYAxisName(defaultParm.getName());
            }
        }

        EngineRequestElement fcml = new EngineRequestElement(fGraphNode, "PCA",
                fGraphSpec, false, pCoordinateTransformer);
        if (fcml == null)
            return;

        Query query = new Query(fcml, this);
        query.executeQuery();
        SElement response = query.getResponseElement();
        if (response != null)
        {
            // The reply always goes to doCallback, which records an engine error or retries;
            // an "Error" child anywhere is also traced.
            if (response.findAnyChildWithName("Error") != null)
                Debug.p("Error generating graph");
            doCallback(response);
        }
        else
            Debug.p("No response for graph query");
    }

    /**
     * There are three outcomes. A null result or an "Error" root sets fErrorMessage and stops. A
     * single FcmlQuery holding an Error either retries once or sets fErrorMessage. Anything else
     * is scanned for Graph and Statistic children, and fChartFigs is replaced only when a Graph
     * child is found.
     */
    @Override
    public void doCallback(SElement result)
    {

        if (result == null)
        {
            fErrorMessage = EMPTY_REPSONSE;
            return;
        }
        else if ("Error".equals(result.getName()))
        {
        	String errorMessage = result.getText();
        	// This particular load failure is logged in full, then stored like any other error.
        	if(errorMessage != null && errorMessage.startsWith("Unable to load data. [120]"))
        	{
        		Log.error("Error: " + errorMessage);
        		Log.error("Not attempting to copy to local location. Use new remote file manager UriManager instead.");
        	}
            fErrorMessage = new ErrorKey(result.getTextContent());
            return;
        }

        // The unchecked double cast views the raw child list as SElements.
        List<SElement> fcmlQueryList = (List<SElement>) (List) result.getChildren("FcmlQuery");
        // An embedded Error is looked for only when exactly one FcmlQuery is returned.
        if (fcmlQueryList.size() == 1)
        {
            SElement error = fcmlQueryList.get(0).getChild("Error");
            if (error != null)
            {
                String text = error.getText();
                // retry once when the engine reports a 32 bit problem
                if (text != null && text.indexOf("32 bit") > 0 && !fErrorRetry)
                {
                    // indexOf greater than 0 requires the phrase to appear after the first
                    // character. The flag is raised around the nested testPca call, which sends a
                    // fresh query and re-enters doCallback. It is cleared afterwards so a later
                    // independent run may retry again.
                    fErrorRetry = true;
                    testPca();
                    fErrorRetry = false;
                    return;
                }
                fErrorMessage = new ErrorKey(text);
                return;
            }

        }

        // The adapter's event counters start at zero and are filled, along with min and max, while
        // SVG is converted.
        SvgAdapter svgAdapter = new SvgAdapter(fGraphSpec);
        svgAdapter.setEventsOnAxesAndMaxesZero();

        for (SElement fq : fcmlQueryList)
        {
            for (SElement node : (List<SElement>) (List) fq.getChildren())
            {
                if ("Graph".equals(node.getName()))
                {
                    // A cached image for this Graph element skips SVG parsing and becomes the only
                    // chart figure.
                    FigBuffered fig = FigBuffered.checkForCachedImage(node, fEditor);
                    if (fig != null)
                    {
                        fChartFigs = new FigList();
                        fChartFigs.add(fig);
                        continue;
                    }
                    SElement svgRoot = node.getChild("svg");
                    if (svgRoot != null)
                    {
                        // The cache key is the graph node plus the graph spec's XML string, so any
                        // change to the spec yields a separate entry.
                        String index = fGraphSpec.getElement().getXMLString();
                        fChartFigs = FigListCache.getInstance().getFigList(fGraphNode, index);
                        if (fChartFigs == null)  // not in cache yet
                        {
                            fChartFigs = svgAdapter.svgElementToFigList(svgRoot, fEditor, fGraphSpec.getForeColor());
                            FigListCache.getInstance().addEntry(fGraphNode, index, fChartFigs);
                        }

                        // drop a leading 256x256 background rectangle at the origin
                        if (fChartFigs.size() > 0)
                        {
                            Fig bgFig = fChartFigs.get(0);
                           if (bgFig instanceof FigRect &&
                                    bgFig.getX() == 0 &&
                                    bgFig.getY() == 0 &&
                                    bgFig.getWidth() == 256 &&
                                    bgFig.getHeight() == 256)
                                fChartFigs.remove(0);
                        }
                    }
                }
                else if ("Statistic".equals(node.getName()))
                {
                    // Statistics are resolved only when the node is a population node, and are
                    // ignored otherwise.
                    if (fGraphNode != null && fGraphNode.isPopNode())
                    {
                        PopNode popNode = (PopNode) fGraphNode;
                        popNode.resolveStat(node);
                    }
                }
            }
        }

        fMin = svgAdapter.getMin();
        fMax = svgAdapter.getMax();
        // For a CDF whose max is exactly 100, the top is raised to 105, so a range of 0..100
        // becomes 0..105.
        if (fMax == 100 && fGraphSpec.isCDF())
        {
            fMax = 105;
        }

        // For histograms the Y range comes from the data, so it is copied into both the graph spec
        // and the coordinate transformer.
        if (fGraphSpec.isHistogram())
        {
            fGraphSpec.setYMin(fMin);
            fGraphSpec.setYMax(fMax);
            fCoordinateTransformer.setYRangeMin(fMin);
            fCoordinateTransformer.setYRangeMax(fMax);
        }


        fEventsOnXAxis = svgAdapter.getEventsOnXAxis();
        fEventsOnYAxis = svgAdapter.getEventsOnYAxis();

        fEventsOnXMax = svgAdapter.getEventsOnXMax();
        fEventsOnYMax = svgAdapter.getEventsOnYMax();

    }

     /**
      * Rebuilds fGateFigs from scratch on each call. The list stays empty when the node is not a
      * population, has no sample, or has no visible child populations for the graph's axes.
      */
     public FigList createForegroundGateFigs(boolean rebuild)
    {

        fGateFigs = new FigList();

        if (!fGraphNode.isPopNode())
        {
            return fGateFigs;
        }
        Sample sample = fGraphNode.getSample();
        if (sample == null)
            return fGateFigs;

        String parm1 = fGraphSpec.getXAxisName();
        String parm2 = fGraphSpec.getYAxisName();
        // The Y name is blanked for 1D graphs before visible child populations are collected.
        if (fGraphSpec.is1D())
            parm2 = "";
        List<?> nodelist = ((PopNode) fGraphNode).collectVisibleChildPops(parm1, parm2);
        int numNodes = nodelist == null ? 0 : nodelist.size();

        if (numNodes == 0)
            return fGateFigs;

        boolean showFreqs = fGraphSpec.getShowGateFreqs();
        boolean showNames = fGraphSpec.getShowGateNames();

        for (int i = 0; i < numNodes; i++)
        {
            PopNode node = (PopNode) nodelist.get(i);
            // Each child is refreshed before its gate is read.
            node.updateIfDirty();
            Gate gate = node.getGate();

            // Reads the transformer and gate only when they are present.
            boolean switched = fCoordinateTransformer != null && fCoordinateTransformer.getXParameter() != null && gate != null
                    && !fCoordinateTransformer.getXParameter().getName().equals(gate.getPrimaryParameterName());
            // A mask gate builds its own figure list, which is appended whole. Any other gate
            // yields at most one annotated figure.
            if (gate != null && gate.isMaskGate())
            {

                FigList maskFigList = ((MaskGate) gate).makeFigList(fCoordinateTransformer, node, fGraphSpec, fEditor);
                if (maskFigList != null)
                {
                    fGateFigs.addAll(maskFigList);
                }
            }
            else
            {
                AnnotatedFig fig = null;
                // A single figure needs a transformer with an X parameter, a gate, and a node that
                // is a gate node.
                if (fCoordinateTransformer != null && fCoordinateTransformer.getXParameter() != null && gate != null && !node.isNotGateNode())
                {
                    fig = gate.makeFig(fCoordinateTransformer, node, fEditor);
                }

                if (fig != null && gate != null)
                {
                    // A tinted gate draws its outline in the tint colour.
                    if (gate.getTinted())
                        fig.setLineColor(gate.getTint());

                    fig.setGraphNode(node);

                    String annotation = node.getGateAnnotation(showFreqs, showNames);
                    if (annotation != null)
                    {
                        fig.setAnnotation(annotation);
                    }

                    fig.setShowMedians(fGraphSpec.getShowMedians());
                    // The adjustment marker is set only when the gate has an adjustment offset.
                    if (gate.getAdjustmentOffset() != null)
                        fig.setShowAdjustment(gate.getAdjustmentPoint(fCoordinateTransformer));
                     fig.setShowAnnotation(showFreqs || showNames);
                     fGateFigs.addFig(fig);
                }
            }
        }
        return fGateFigs;
    }

    /**
     * The getters return what the last doCallback or createForegroundGateFigs left, which is null
     * or zero before either has run.
     */
    public ErrorKey getErrorMessage()
    {
        return fErrorMessage;
    }

    public FigList getChartFigs()
    {
        return fChartFigs;
    }

    public FigList getGateFigs()
    {
        return fGateFigs;
    }

    public double getMax()
    {
        return fMax;
    }

    public double getMin()
    {
        return fMin;
    }

    public Range getRange()
    {
        // Spans the last min and max set by doCallback, including the CDF raise to 105.
        return new Range(fMin, fMax);
    }

    public int getEventsOnXAxis()
    {
        return fEventsOnXAxis;
    }

    public int getEventsOnYAxis()
    {
        return fEventsOnYAxis;
    }

    public int getEventsOnXMax()
    {
        return fEventsOnXMax;
    }

    public int getEventsOnYMax()
    {
        return fEventsOnYMax;
    }
    
    // Builds the PCA request tag listing the named parameters of the source sample.
    public static SElement getPcaTag( Sample pSrcSample, GraphNode element)
    {
        // Fixed request settings: no random seed, seed 0, rank 7, p 10, and a fixed prefix for new
        // parameter ids.
        SElement tag = new SElement("Pca");
        tag.setBool("randomSeed", false);
        tag.setInt("seed", 0);
        tag.setInt("rank", 7);
        tag.setInt("p", 10);
        tag.setString("newParIdPrefix", "p123456");
        int maxParmName = 50;
        int i = 0;

        // Parameters with a null or empty name are skipped but still counted. The counter is
        // checked after each parameter, and the loop stops once its value before incrementing
        // exceeds 50, so at most 52 parameters are visited.
        for (GParameter parm : pSrcSample)
        {
        	String name = parm.getName();
        	if(name != null && !name.isEmpty())
        	{
        		SElement spec = new SElement("Parameter");
        		spec.setString("name", name);
        		tag.addContent(spec);
        	}
            if(i++>maxParmName)
            	break;
        }

    	return tag;
    	
    }   
    

}
