package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.application.engine.HistogramRequest;
import com.zaldaza.fensaza.application.graphwindow.Abstract1DPlatformController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.histogram.HistogramOwner;
import com.zaldaza.fensaza.core.histogram.HistogramQueryCallback;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.data.ClipboardUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.List;
import java.util.Set;

/**
 * <code>PlatformNodes</code> show statistics or graphs with unique axes from
 * other <code>PopNodes</code> or from Samples. They may actually coordinate
 * graphics panels with their own graph axes. Platform node icons appear as
 * children of the <code>PopNode</code> from which their coordinates are derived
 * in the hierarchy, or of the <code>SampleNode</code> for samples that the
 * platforms are derived from
 */
abstract public class PlatformNode extends GraphNode implements HistogramOwner {

    /**
     * Holds the controller for this platform's 1D graphics panel.
     */
    protected Abstract1DPlatformController fController;

    protected PlatformNode(GraphNode gn) {
        super(gn);
    }

    public PlatformNode(Workspace ws) {
        super(ws);
    }

    public PlatformNode(Workspace ws, Sample s) {
        super(ws, s);
        // Fast preview is turned off on the sample a platform is built from.
        s.setNoFastPreview();
    }

    abstract public FigList makeForegroundLayoutFigs(CoordinateTransformer ct,
                                                     Editor editor, LEChartController controller);

    /**
     * This routine should be used only by G1 platforms to get their parameter
     * Gparam.
     *
     * @return the histogram parameter, or null. Null may occur because in group
     * data, sample might be null.
     */
    public GParameter getHistogramParameter() {
        Sample s = getSample();
        if (s == null)
            return null;
        return s.getParameter(getHistogramParameterName());
    }

    public boolean isPlatformNode() {
        return true;
    }

    /**
     * A platform adds no level of its own: it reports its parent's depth, or 0 when detached.
     */
    public int getDepth() {
        if (fParent == null)
            return 0;
        return fParent.getDepth();
    }

    public String getAnalysisPathString() {
        // A detached platform has no path, so its own name is used.
        if (fParent == null)
            return fName;
        String s = StringUtil.pathToString(getPath());
        return s;
    }

    public String getStatisticsFJML() {
        return ""; // overridden platforms should return non-empty string
    }

    public String getStatisticsStatic() {
        return ""; // overridden platforms should return non-empty string
    }

    public void copyStatistics() {
        String text = getStatisticsStatic();
        ClipboardUtil.copyText(text);
    }

    /**
     * Writes the parent population's gate query with no stop gate; the parent must be a PopNode.
     */
    public void writeGateQuery(SElement fcmlQueryElem) throws Exception {
        ((PopNode) fParent).writeGateQuery(fcmlQueryElem, null);
    }

    @Override
    public void collectAllPopulationPaths(List<String> result) {
        // do nothing - no descendants or gates to add
    }

    /**
     * Only the superclass comparison decides equality; samples are not compared.
     */
    public boolean equals(AppNode o) {
        if (!super.equals(o))
            return false;
        if (false) // sample comparison is disabled
        {
            if (getSample() == null)
                return (o.getSample() == null);
            else
                return getSample().equals(o.getSample());
        }
        return true;
    }

    @Override
    public boolean shallowUpdate() {
        update();
        return true;
    }

    public String getHistogramParameterName() {
        return getGraphSpec().getXAxisName();
    }

    /**
     * The histogram is built once. Later calls return the cached one whatever numBins or quality
     * are passed. myHisto is set, if at all, by the callback during executeQuery. If it stays
     * null, the next call retries.
     */
    public Histogram getHistogram(int numBins, String quality) {
        if (null == myHisto) {
            PopNode thisPopNode = this.getParentPop();

            // Set up histogram request
            HistogramRequest request = new HistogramRequest(thisPopNode, quality, numBins);
            if (request != null) {
                Query query = new Query(request, new HistogramQueryCallback(this, quality));
                query.executeQuery();
            }
            if (myHisto != null)
                myHisto.smooth();
        }
        return myHisto;
    }

    protected boolean fIgnoreBottom;
    protected boolean fIgnoreTop;

    /**
     * @return the bottom channels are to be ignored in the calculation of
     * statistics and the drawing of histograms
     */
    public boolean getIgnoreBottomChannels() {
        return fIgnoreBottom;
    }

    /**
     * set whether bottom channels are to be ignored in the calculation of
     * statistics and the drawing of histograms
     */
    public void setIgnoreBottom(boolean ignoreBottom) {
        fIgnoreBottom = ignoreBottom;
    }

    /**
     * @return the top channels are to be ignored in the calculation of
     * statistics and the drawing of histograms
     */
    public boolean getIgnoreTopChannels() {
        return fIgnoreTop;
    }

    /**
     * set whether top channels are to be ignored in the calculation of
     * statistics and the drawing of histograms
     */
    public void setIgnoreTop(boolean ignoreTop) {
        fIgnoreTop = ignoreTop;
    }

    /**
     * Adds the X-axis derived parameter definition to the query at most once per
     * processedParameters set, so several platforms sharing it emit one element.
     */
    public void writeDerivedParameterQuery(Set<String> processedParameters, SElement rootQueryElem) {
        if (getGraphSpec() == null)
            return;
        String dpName = getGraphSpec().getXAxisName();
        GParameter param = (getSample() == null ? null : getSample().getParameter(dpName));
        if ((param != null) && param.isDerived()) {
            if (!processedParameters.contains(dpName)) {
                SElement dpElem = ((DerivedParameter) param).getElement();
                rootQueryElem.addContent(dpElem);
                processedParameters.add(dpName);
            }
        }
    }

    /**
     * If the sample lacks the X-axis parameter, the spec is switched to the sample's first
     * parameter.
     */
    public void checkPlatformParameters(Sample s) {
        if (s == null || fGraphSpec == null)
            return;

        if (!s.hasParameter(fGraphSpec.getXAxisName())) {
            GraphSpec spec = getGraphSpec();
            GParameter param = s.getParameter(0); // fall back to the first parameter
            String newparam = param.getName();
            spec.setXAxisName(newparam);
        }
    }

    /**
     * Checks the parameters before adding; the add is always allowed.
     */
    public boolean preAdd(ParentNode newParent) {
        checkPlatformParameters(getSample());
        return true;
    }

    public PopNode getPopNode() {
        return getParentPop();
    }

    /**
     * Replaces this node under its parent with the given node, added with the given group.
     *
     * @param repl  the replacement node
     * @param group the group for the replacement node
     */
    public void replace(PlatformNode repl, Group group) {
        // Nothing happens when detached. The old node is removed before the replacement is added.
        ParentNode parent = getParent();
        if (parent == null)
            return;
        parent.removeAnalysisNode(this);
        parent.addAnalysisNode(repl, group);
    }

    /**
     * Updates this node from a group element; does nothing by default.
     *
     * @param groupElem
     */
    public void updateFromGroup(SElement groupElem) {
    }

    public void dropNodeFromGroup() {
        Group group = getGroup();
        // An update event is fired only when the node actually left a group.
        if (group != null) {
            clearGroup();
            getWorkspace().firePropertyChange(this, WSPropertyChange.APPNODE_UPDATED, null, null);
        }
    }

    public void checkForGroupUpdate() {
        Group group = getGroup();
        if (group != null) {
            // A synchronized group takes this node's gate; otherwise the node leaves the group.
            if (group.getSynch()) {
                group.updateGate(this);
            } else {
                clearGroup();
            }
        }
    }

    /**
     * Recursive test to determine if a working (unique) name has been chosen.
     */
    public String getUniqueGateName(String name, NodeList list) {
        // Retries with incremented names until no node in list matches, e.g. "CD4" taken gives
        // "CD4_1", then "CD4_2".
        for (AppNode node : (Iterable<AppNode>) list) {
            if (name.equals(node.getName()))
                return getUniqueGateName(incrementName(name), list);
        }
        return name;
    }

    /**
     * Examples: "A_3" gives "A_4". "A_x" and "A_" give "A_x_1" and "A__1". "A" gives "A_1". A name
     * starting with "_", such as "_5", gives "_5_1". A suffix too large for an int gives "A_…_1".
     */
    private String incrementName(String name) {
        int x = name.lastIndexOf("_");
        if (x > 0) {
            String num = name.substring(x + 1, name.length());
            try {
                int b = Integer.valueOf(num);
                b++;
                String sNew = String.valueOf(b);
                String namePart = name.substring(0, x + 1);
                name = namePart + sNew;
            } catch (NumberFormatException e) {
                // Name does not end in a number
                name += "_1";
            }
        } else
            name += "_1";
        return name;
    }

    // DEFAULT IMPLEMENTATION FOR PLATFORM NODES, SHOW NO STATS
    public String getStatValueForParameter(String stat, String parameter) {
        return "";
    }

    /**
     * A sample node is accepted only if its sample has this platform's X-axis parameter.
     */
    public boolean canAcceptParent(SampleNode parent) {
        return (parent != null && fGraphSpec != null && parent.getSample().hasParameter(fGraphSpec.getXAxisName()));
    }
}
