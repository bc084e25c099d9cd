/*
 * Imports external per-event files (.csv or .clr) into samples as derived parameters and builds
 * range gates around the histogram peaks of those parameters. The import entry points resolve the
 * file and its parameter name. They then send a FlowDxDerivedParameterRequest whose callback
 * creates ImportedParameter objects, sets their transforms and attaches derived parameter nodes.
 * Peak gating then queries a 256-bin histogram per parameter and turns each PeakFinder peak into a
 * RangeGate child population. Cluster consensus and frequency commands follow the same
 * query-then-gate path. CLR files can also become mask gates, and batches of files are matched to
 * samples by name.
 */
package com.zaldaza.fensaza.application.flowdx;

import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterNode;
import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.engine.FlowDxDerivedParameterRequest;
import com.zaldaza.fensaza.application.engine.HistogramRequest;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.core.CSVParameter;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DemoModeException;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.FCSUtil;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.ImportedParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.gates.FileMaskGate;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.histogram.HistogramQueryCallback;
import com.zaldaza.fensaza.core.histogram.PeakFinder;
import com.zaldaza.fensaza.core.histogram.PeakInfo;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.MaskGatePopNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.main.CommandLineUtil;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class FlowCAPUtil {
    /**
     * Collects error text when no dialog is shown: row-count failures from imports called with
     * showDialog false, and failed cluster comparisons. Only createClusterConsensusParameter
     * resets it, through clearMessage.
     */
    private StringBuffer fMessages = new StringBuffer();

    private void clearMessage() {
        fMessages = new StringBuffer();
    }

    // import a clr or csv as a derived parameter
    public boolean importExternalParameter(Sample sample, File file) {
        // The boolean passed here arrives in the final overload as showDialog, so this import
        // reports row-count errors in a dialog.
        return importExternalParameter(sample, file, true);
    }

    /**
     * When the path exists locally, the file is imported directly. Otherwise the parameter name is
     * taken from the name argument and the request still carries the original path.
     */
    public boolean importExternalParameter(Sample sample, String path, String name) {
        if (path == null || path.isEmpty() || sample == null) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return importExternalParameter(sample, file, true);
        }
        // allow import of a filename if is not found locally
        if (name.endsWith(".csv") || name.endsWith(".clr")) {
            name = name.substring(0, name.length() - 4);
        }
        // "_~_" acts as a path separator, and only the last segment is kept. For example,
        // "a_~_b_~_c.csv" becomes "a_~_b_~_c", then "a/b/c", then "c".
        String csvPart = name.replaceAll("_~_", "/");
        int inx = csvPart.lastIndexOf("/");
        if (inx > 0) {
            csvPart = csvPart.substring(inx + 1);
        }
        // The import type comes from the suffix of path, not of name, and is "" when the suffix is
        // neither. No parent node is given, and caching stays on.
        return importExternalParameter(sample, csvPart, path, true, path.endsWith(".csv") ? "importCsv" : path.endsWith(".clr") ? "importClr" : "", null, false);
    }

    /**
     * The doGateOnPeaks argument is forwarded as showDialog. A missing file is looked for again by
     * its bare name in the directory of the workspace document.
     */
    protected boolean importExternalParameter(Sample sample, File file, boolean doGateOnPeaks) {
        if (!file.exists()) {
            String wsPath = sample.getWorkspace().getDoc().getLocalFileRef().getParent() + File.separator + file.getName();
            file = new File(wsPath);
            if (!file.exists()) {
                return false;
            }
        }
        String filePath = file.getAbsolutePath();
        StringTokenizer st = new StringTokenizer(filePath, File.separator);
        List<String> pathParts = new ArrayList<>();
        while (st.hasMoreTokens()) {
            pathParts.add(st.nextToken());
        }
        String name = file.getName();
        // Only .csv and .clr are accepted. Any other file returns false before the sample is
        // touched.
        String importType = name.endsWith(".csv") ? "importCsv" : name.endsWith(".clr") ? "importClr" : "";
        if (importType.isEmpty()) {
            return false;
        }
        sample.setNoFastPreview();
        if (name.endsWith(".csv") || name.endsWith(".clr")) {
            name = name.substring(0, name.length() - 4);
        }
        String sampName = sample.getShortFilename();
        if (sampName.endsWith(".fcs")) {
            sampName = sampName.substring(0, sampName.length() - ".fcs".length());
        }
        // Drops a leading sample-name prefix plus one separator character. For example, sample
        // "S1.fcs" gives "S1", and file "S1_CD4.csv" becomes "S1_CD4" and then "CD4".
        if (name.startsWith(sampName) && name.length() > sampName.length()) {
            name = name.substring(sampName.length() + 1);
        }
        return importExternalParameter(sample, name, file.getAbsolutePath(), doGateOnPeaks, importType, null, false);
    }

    /**
     * The core import: sends one derived-parameter request for path, builds parameters from the
     * engine reply, then gates their peaks under parentNode (or the sample node when parentNode is
     * null). It returns true only if the callback added at least one parameter.
     */
    public boolean importExternalParameter(final Sample sample, String paramName, final String path, boolean showDialog, String importType, PopNode parentNode, boolean noCaching) {
        if (sample == null) {
            return false;
        }
        // A SeqGeq CSV sample merges the file into its own data instead. Success returns true, and
        // an IOException or DemoModeException returns false.
        if (FCSUtil.isSeqGeq() && sample.isCSVSample()) {
            CSVSample csvSample = (CSVSample) sample;
            try {
                csvSample.mergeDataFile(FJFileRefFactory.make(path), true, false);
                return true;
            } catch (IOException ex) {
                ex.printStackTrace();
                return false;
            } catch (DemoModeException ex) {
                ex.printStackTrace();
            }
            return false;
        }
        sample.setNoFastPreview();
        final FlowDxDerivedParameterRequest query = new FlowDxDerivedParameterRequest(sample, paramName, path, importType, noCaching);
        if (parentNode != null) {
            // Writes the parent population's gate into the request, so the query runs against that
            // population.
            parentNode.writeGateQuery(query, null);
        }
        final List<DerivedParameter> newParms = new ArrayList<>();
        // A one-element array lets the anonymous callback set a flag that is read after the query.
        // It holds the isDefinite value of the last parameter processed.
        final boolean[] isDefinite = new boolean[1];
        if (query != null) {
            AbstractQueryCallback dpCallback = new AbstractQueryCallback(sample, true) {
                @Override
                public void doCallback(SElement qResults) {
                    SElement fcmlQuery = qResults == null ? null : qResults.getChild("FcmlQuery");
                    List<SElement> parms = fcmlQuery == null ? new ArrayList<SElement>() : fcmlQuery.getChildren("DerivedParameter");
                    for (SElement parm : parms) {
                        String pName = parm.getString("name");
                        String file = parm.getString("file");
                        int range = parm.getInt("range", -1);
                        int inx = parm.getInt("columnIndex", 1);
                        isDefinite[0] = parm.getBool("isDefinite");
                        // A range of -1 means the engine found a row count that does not match.
                        // The message goes to a dialog or to fMessages, and the return also skips
                        // any remaining parameters.
                        if (range == -1) {
                            String nMessage = "File " + path + " does not have the correct number of rows: " + parm.getString("lineCt");
                            if (showDialog) {
                                SDialogs.notify(nMessage);
                            } else {
                                fMessages.append(nMessage).append('\n');
                            }
                            return;
                        }
                        if ("importCsv".equals(importType)) {
                            // CSV ranges get 10% headroom. Because range is an int, the compound
                            // assignment truncates: 100 becomes 110, but 7 becomes 7 (7.7
                            // truncated).
                            range *= 1.1;
                        }
                        DerivedParameter newParm = new ImportedParameter(pName, file, importType, inx, range, sample.getWorkspace());
                        // A transform stored in the request XML for this parameter's user name
                        // takes priority. Without one, the transform is linear over 0 to range.
                        Transform aTransform = getTransformFromQuery((SElement) query, newParm.getUserName());
                        if (aTransform == null) {
                            aTransform = new LinearTransform(0.0, range);
                        }
                        sample.addParameter(newParm);
                        newParms.add(newParm);
                        newParm.setTransform(aTransform, false, false);

                        // Adds or replaces the sample's tree node for the new parameter, then
                        // calls postAdd and invalidates and repaints the workspace so it shows up.
                        DerivedParameterNode node = new DerivedParameterNode(sample.getWorkspace(), newParm.getElement());
                        sample.getSampleNode().addOrReplaceDerivedParameterNode(node);
                        node.postAdd();
                        sample.getWorkspace().inval();
                        sample.getWorkspace().repaint();
                    }
                }
            };
            Query queryObj = new Query(query, dpCallback);
            if (noCaching) {
                queryObj.setNoCaching();
            }
            queryObj.executeQuery();
            // Runs after executeQuery returns, gating whatever parameters the callback has placed
            // in newParms by then. isDefinite selects last-peak-only gating.
            doGateOnPeaks(parentNode==null?sample.getSampleNode():parentNode, newParms, isDefinite[0]);
        }
        return !newParms.isEmpty();
    }

    /**
     * Looks for a Transformations element anywhere in the request and picks its first child whose
     * data-type:parameter child has a data-type:name equal to pName. A child without that element
     * compares as "". Null means no transform matched.
     */
    private Transform getTransformFromQuery(SElement fcmlEl, String pName) {
        SElement transformEl = fcmlEl.findAnyChildWithName("Transformations");
        SElement ttEl = null;
        if (transformEl != null) {
            List<SElement> ttEls = transformEl.getChildren();
            for (SElement iter : ttEls) {
                SElement ttParm = iter.getChild("data-type:parameter");
                String paramName = ttParm == null ? "" : ttParm.getString("data-type:name");
                if (paramName.equals(pName)) {
                    ttEl = iter;
                    break;
                }
            }
        }
        if (ttEl != null) {
            Transform aTransform = Transform.createTransform(ttEl);
            return aTransform;
        }
        return null;
    }

    /**
     * Gates every peak of every imported derived parameter of the population's sample.
     */
    public void doGateOnPeaks(PopNode parentNode) {
        doGateOnPeaks(parentNode, parentNode.getSample().getDerivedParameters(), false);
    }

    /**
     * Non-imported parameters are skipped. The result is true if any parameter produced or reused
     * a gate.
     */
    private boolean doGateOnPeaks(PopNode parentNode, List<DerivedParameter> derivedParameters, boolean lastPeakOnly) {
        boolean ok = false;
        for (DerivedParameter dp : derivedParameters) {
            if (!dp.isImported()) {
                continue;
            }
            ok |= doGateOnPeaks(parentNode, dp, lastPeakOnly);
        }
        return ok;
    }

    public void gateOnPeaks(PopNode parentNode, GParameter p) {
        if (parentNode == null || p == null) {
            return;
        }
        doGateOnPeaks(parentNode, p, false);
        // Invalidates the workspace so the new gates are shown.
        parentNode.getWorkspace().inval();
    }

    /**
     * Runs a 256-bin histogram query for the parameter on parentNode and then reads the histogram
     * held by parentNode. The bin count for coordinate mapping is capped at the histogram's own
     * bucket count, so peak bin positions convert to parameter scale values.
     */
    private boolean doGateOnPeaks(PopNode parentNode, GParameter derivedParm, boolean lastPeakOnly) {
        boolean ok = false;
        HistogramRequest histogramQuery = new HistogramRequest(parentNode, derivedParm.getName(), 256, false);
        Query dpCallback = new Query(histogramQuery, new HistogramQueryCallback(parentNode, derivedParm.getName()));
        dpCallback.executeQuery();
        Histogram hist = parentNode.getHistogram();
        int nbuckets = 256;
        if (hist.getNBuckets() < nbuckets) {
            nbuckets = hist.getNBuckets();
        }
        CoordinateTransformer xform = new CoordinateTransformer(new Dimension(nbuckets, nbuckets), derivedParm, null);
        PeakFinder peaks = new PeakFinder(hist);
        List<PeakInfo> peakList = peaks.findPeaks(32);
        PeakInfo[] peaksArray = new PeakInfo[peakList.size()];
        peakList.toArray(peaksArray);
        // In last-peak-only mode just the final peak is gated, named after the parameter itself.
        // getSubRange then appends ".Pop" for derived parameters.
        if (lastPeakOnly && peaksArray.length > 0) {
            PeakInfo p = peaksArray[peaksArray.length - 1];
            ok |= createSubPopGate(parentNode, derivedParm.getName(), derivedParm.getName(), xform, p) != null;
            return ok;
        }
        // An index suffix is added only when there are several peaks. Three peaks on "CD4" give
        // "CD4.Pop0", "CD4.Pop1" and "CD4.Pop2", while a single peak gives "CD4".
        boolean doIndex = peaksArray.length > 1;
        for (int i = 0; i < peaksArray.length; i++) {
            String popName = derivedParm.getName() + (doIndex ? ".Pop" + i : "");
            // A CSV parameter's legend can name the population instead. The first entry whose
            // value lies within 0.5 of the peak position supplies its key; for example, a peak at
            // 2.3 matches a legend value of 2.
            if (derivedParm instanceof CSVParameter) {
                CSVParameter cp = (CSVParameter) derivedParm;
                if (cp.getParameterLegend() != null) {
                    List<SElement> legend = cp.getParameterLegend().getChildren();
                    for (SElement leg : legend) {
                        double val = leg.getDouble("value");
                        if (val >= (peaksArray[i].getPosition() - .5) && val <= peaksArray[i].getPosition() + .5) {
                            popName = leg.getString("key");
                            break;
                        }
                    }
                }
            }
            ok |= createSubPopGate(parentNode, derivedParm.getName(), popName, xform, peaksArray[i]) != null;
        }
        return ok;
    }

    /**
     * Creates one range gate per integer cluster id, Pop1 up to Pop(val-1), each spanning i to
     * i+1. val starts as the ceiling of the transform maximum. A numeric $P<index>R keyword
     * overrides it: "4" gives Pop1 (1 to 2), Pop2 and Pop3.
     */
    public void createClusterRangeGates(GraphNode parentNode, String pName) {
        if (!(parentNode instanceof PopNode)) {
            return;
        }
        PopNode parent = (PopNode) parentNode;
        GParameter p = parentNode.getSample().getParameter(pName);
        if (p == null) {
            return;
        }
        int val = (int) Math.ceil(p.getTransform().getMax());
        try {
            // A missing or non-numeric keyword makes parseInt throw NumberFormatException, which
            // keeps the transform-based value.
            val = Integer.parseInt(parentNode.getSample().getKey("$P" + p.getParameterIndex() + "R"));
        } catch (NumberFormatException ignored) {
        }
        Workspace wsp = parentNode.getWorkspace();
        for (int i = 1; i < val; i++) {
            getSubRange(parent, pName, "Pop" + i, new Range(i, i + 1), wsp);
        }
    }

    /**
     * Converts the peak's bin bounds to scale values. An existing non-DP child with the same name
     * is reused only if it is a range gate with exactly equal bounds. Otherwise it is removed and
     * rebuilt.
     */
    private PopNode createSubPopGate(PopNode parentNode, String pName, String popName, CoordinateTransformer xform, PeakInfo p) {
        if (p == null) {
            return null;
        }
        AppNode existingPop = parentNode.findChild(popName);
        double min = xform.frameToScaleX((int) Math.round(p.getMin()));
        double max = xform.frameToScaleX((int) Math.round(p.getMax()));
        if (existingPop != null && !existingPop.isDPNode()) {
            Gate existingGate = existingPop.getGate();
            if (existingGate != null && existingGate.isRange()) {
                RangeGate existingRG = (RangeGate) existingGate;
                if (existingRG.getMin() == min && existingRG.getMax() == max) {
                    return (PopNode) existingPop;
                }
            }
            parentNode.removeAnalysisNode(existingPop);
        }
        return getSubRange(parentNode, pName, popName, new Range(min, max), parentNode.getWorkspace());
    }

    /**
     * Builds a RangeGate child on pName and expands the parent. A population named exactly like a
     * derived parameter gets ".Pop" appended, so "CD4" becomes "CD4.Pop".
     */
    private PopNode getSubRange(PopNode parentNode, String pName, String popName, Range range, Workspace wsp) {
        RangeGate rg = new RangeGate(pName, range, .3);
        GraphSpec spec = new GraphSpec(pName);
        if (pName.equals(popName)) {
            GParameter p = parentNode.getSample().getParameter(pName);
            if (p != null && p.isDerived()) {
                popName = popName + ".Pop";
            }
        }
        PopNode newNode = new PopNode(popName, rg, spec, wsp, parentNode.getSample());
        parentNode.setExpanded(true);
        parentNode.addNodeAndUpdate(newNode);
        parentNode.getGraphSpec().setForeColor(Color.black);
        return newNode;
    }

    /**
     * Groups the selected nodes by sample in selection order. Each entry is cast to PopNode, so
     * any other node type throws ClassCastException.
     */
    private Map<Sample, List<PopNode>> getSampleToPopNodeMap(NodeList allSelectedPops) {
        Map<Sample, List<PopNode>> samplePops = new HashMap<>();
        for (AppNode n : allSelectedPops) {
            List<PopNode> sNodes = samplePops.get(n.getSample());
            if (sNodes == null) {
                sNodes = new ArrayList<>();
                samplePops.put(n.getSample(), sNodes);
            }
            sNodes.add((PopNode) n);
        }
        return samplePops;
    }

    // Cluster comparison functions.
    public void createClusterComparisonParameter(String command, Workspace wsp) {
        NodeList allSelectedPops = wsp.getView().getSelectedPopNodes();
        if (WSCommand.CONSENSUS_DP.match(command)) {
            createClusterConsensusParameter(allSelectedPops);
        } else if (WSCommand.CLUSTER_FREQ_DP.match(command)) {
            AppNode n = wsp.getView().getSampleTreeTable().getAnchorNode();
            PopNode s = (PopNode) n;
            Sample samp = n.getSample();
            List<PopNode> sNodes = new ArrayList<>();
            for (AppNode child : allSelectedPops) {
                if (child.isPopNode() && child != s && !child.isSampleNode() && child.getSample() == samp) {
                    sNodes.add((PopNode) child);
                }
            }
            doClusterComparisonQuery(samp, s, sNodes, "clusterFrequency");
        }
    }


    /**
     * Clears old messages, then sends one consensus query per sample.
     */
    private void createClusterConsensusParameter(NodeList allSelectedPops) {
        clearMessage();
        Map<Sample, List<PopNode>> sampleToPopNodeMap = getSampleToPopNodeMap(allSelectedPops);
        Set<Sample> samples = sampleToPopNodeMap.keySet();
        for (Sample samp : samples) {
            List<PopNode> sNodes = sampleToPopNodeMap.get(samp);
            doClusterComparisonQuery(samp, null, sNodes, "consensus");
        }
    }

    private void doClusterComparisonQuery(final Sample samp, PopNode source, List<PopNode> sNodes, final String type) {
        // && binds tighter than ||, so consensus (no source) needs at least two populations, while
        // cluster frequency needs at least one.
        if (source == null && sNodes.size() < 2 || sNodes.isEmpty()) {
            return;
        }
        String base = source == null ? "" : source.getName() + ".";
        String comps = "";
        for (PopNode sNode : sNodes) {
            comps += sNode.getName() + ".";
        }
        boolean clusterFreq = "clusterFrequency".equals(type);
        // Builds the parameter name. Source "A" with comparisons "B" and "C" gives
        // "A.B.C.ClusterFreq"; consensus over "B" and "C" gives "B.C.Consensus".
        String name = base + comps + (clusterFreq ? "ClusterFreq" : "Consensus");
        final FlowDxDerivedParameterRequest query = new FlowDxDerivedParameterRequest(samp, source, sNodes, name);
        final List<DerivedParameter> newParms = new ArrayList<>();
        AbstractQueryCallback dpCallback = new AbstractQueryCallback(samp) {
            @Override
            public void doCallback(SElement qResults) {
                SElement fcmlQuery = qResults == null ? null : qResults.getChild("FcmlQuery");
                SElement parm = fcmlQuery == null ? null : fcmlQuery.getChild("DerivedParameter");
                if (parm == null) {
                    return;
                }
                String pName = parm.getString("name");
                int range = parm.getInt("range", -1);
                // A failure is logged as the sample name followed by the parameter name.
                if (range == -1) {
                    fMessages.append(samp.getName()).append(" ").append(pName).append('\n');
                    return;
                }
                // Unlike imported parameters, this one gets no derived parameter node. Its formula
                // is the type string.
                ClusterFrequencyParameter sampParm = new ClusterFrequencyParameter(pName, range, type);
                samp.addParameter(sampParm);
                newParms.add(sampParm);
            }
        };
        Query queryObj = new Query(query, dpCallback);
        queryObj.executeQuery();
        // Only the last peak of each new parameter is gated, directly under the sample node.
        doGateOnPeaks(samp.getSampleNode(), newParms, true);
    }


    /**
     * Turns a CLR file into mask-gate populations, one per name on its first line. With no names,
     * one name comes from the path. For example, ".../run_~_T cells.clr" loses its directory, the
     * "clr" suffix with its dot, any remote-ref prefix and everything through the last "_~_",
     * leaving "T cells".
     */
    public List<MaskGatePopNode> importClrGate(PopNode parentNode, String path) {
        CommandLineUtil clrUtil = new CommandLineUtil();
        List<String> popNames = clrUtil.getFirstLinePopulationName(new File(path));
        MaskGatePopNode node;
        Sample sample = parentNode.getSample();
        GraphSpec spec = parentNode.getGraphSpec();
        sample.setNoFastPreview();
        if (popNames == null || popNames.isEmpty()) {
            String name = path;
            int len = name.length();
            int inx = name.lastIndexOf(File.separator);
            if (inx > 0) {
                name = name.substring(inx + 1, len);
            }
            if (name.endsWith("clr")) {
                name = name.substring(0, name.length() - "clr".length() - 1);
            }
            name = UriUtil.stripFJRemoteRef(name);
            inx = name.lastIndexOf("_~_");
            if (inx > 0) {
                name = name.substring(inx + "_~_".length(), name.length());
            }
            popNames = new ArrayList<>();
            popNames.add(name);
        }

        List<MaskGatePopNode> maskNodes = new ArrayList<>();
        EngineRequestElement q = null;
        SElement prevAnd = null;
        for (String popName : popNames) {
            FJFileRef ref;
            try {
                ref = FJFileRefFactory.make(path);
            } catch (IOException ex) {
                Log.warn("Could not create mask gate for file: " + path);
                // If the file reference cannot be made, the method returns null rather than a
                // list.
                return null;
            }
            FileMaskGate rg = new FileMaskGate(parentNode, ref);
            node = NodeFactory.makeMaskGatePopNode(ref.getName(), rg, spec, sample);
            Debug.println("makeMaskGatePopNode: " + ref.getName() + " " + popName, new Object[0]);
            maskNodes.add(node);
            // Each node is named "_" plus its population name and added under the parent.
            node.setName("_" + popName);
            parentNode.addAnalysisNode(node);
            EngineRequestElement fcf = new EngineRequestElement(node, "Stat", node.getGraphSpec(), false);
            // The first node's Stat request becomes the query sent. Its MaskGate is moved into a
            // new MaskGates wrapper under the Gate element.
            if (q == null) {
                q = fcf;
                SElement gateEl = fcf.getChildDeep("FcmlQuery", "Gate");
                SElement mg = gateEl == null ? null : gateEl.getChild("MaskGate");
                if (mg != null) {
                    SElement mw = new SElement("MaskGates");
                    mw.addContent(new SElement(mg));
                    gateEl.addContent(mw);
                    gateEl.remove(mg);
                }
            } else {
                SElement mg = fcf.getChildDeep("FcmlQuery", "Gate", "gating:BooleanGate", "gating:and", "MaskGate");
                if (mg != null && prevAnd != null) {
                    prevAnd.addContent(new SElement(mg));
                }
            }
        }
        // One query with no callback is run for the collected request.
        Query query = new Query(q, null);
        query.executeQuery();
        // Schedule gate updates
        for (MaskGatePopNode n : maskNodes) {
            n.setDirty();
            parentNode.getSampleNode().update();
        }
        return maskNodes;
    }

    /**
     * A directory imports all of its entries, and a single .clr file imports just that file.
     * Anything else leaves allFiles null, which yields an empty map and false. Only .clr files are
     * imported, through the dialog-reporting overload.
     */
    public boolean importCLRs(File clrPath, Workspace wsp) {
        File[] allFiles = null;
        if (clrPath.isDirectory()) {
            allFiles = clrPath.listFiles();
        } else if (clrPath.getName().endsWith(".clr")) {
            allFiles = new File[1];
            allFiles[0] = clrPath;
        }
        boolean ok = false;
        Map<Sample, List<File>> samplesMap = mapExternalFilesToSamples(allFiles, wsp);
        Set<Sample> samples = samplesMap.keySet();
        for (Sample s : samples) {
            List<File> sFiles = samplesMap.get(s);
            for (File f : sFiles) {
                if (f.getName().endsWith(".clr")) {
                    ok |= importExternalParameter(s, f, true);
                }
            }
        }
        return ok;
    }

    /**
     * Matches each file to a sample when the file's base name, with its last extension removed,
     * contains the sample's short name without ".fcs". A file is kept only when exactly one sample
     * matches. For "S1_clusters.clr", sample "S1.fcs" matches and "S12.fcs" does not; if both "S1"
     * and "S" existed, the file would be dropped.
     */
    public Map<Sample, List<File>> mapExternalFilesToSamples(File[] allFiles, Workspace wsp) {
        Collection samples = wsp.getSampleMgr().getSamples();
        Map<Sample, List<File>> samplesMap = new HashMap<>();
        if (allFiles == null) {
            return samplesMap;
        }
        for (File f : allFiles) {
            int ct = 0;
            String selectedSample = f.getName();
            int inx = selectedSample.lastIndexOf(".");
            if (inx > 0) {
                selectedSample = selectedSample.substring(0, inx);
            }
            Sample s = null;
            for (Object allSample : samples) {
                Sample sample = (Sample) allSample;
                String sName = sample.getShortFilename();
                sName = FJServerUtility.stripToShortFilename(sName);
                if (sName.endsWith(".fcs")) {
                    sName = sName.substring(0, sName.length() - ".fcs".length());
                }
                if (selectedSample.contains(sName)) {
                    s = sample;
                    ct++;
                }
            }
            if (ct == 1) {
                List<File> sFiles = samplesMap.get(s);
                if (sFiles == null) {
                    sFiles = new ArrayList<>();
                    samplesMap.put(s, sFiles);
                }
                sFiles.add(f);
            }
        }
        return samplesMap;
    }

    /**
     * Creates CSV-derived parameters with no peak gating. Each parameter is always typed
     * "importCsv" whatever importType says. Row-count errors always go to a dialog.
     */
    public void createClusterParameter(Sample s, final String csvFilename, String paramName, final String importType) {
        final FlowDxDerivedParameterRequest query = new FlowDxDerivedParameterRequest(s, paramName, csvFilename, importType, false);
        if (query != null) {
            AbstractQueryCallback dpCallback = new AbstractQueryCallback(s) {
                @Override
                public void doCallback(SElement qResults) {
                    SElement fcmlQuery = qResults == null ? null : qResults.getChild("FcmlQuery");
                    List<SElement> parms = fcmlQuery == null ? new ArrayList<SElement>() : fcmlQuery.getChildren("DerivedParameter");
                    for (SElement parm : parms) {
                        String pName = parm.getString("name");
                        int inx = parm.getInt("columnIndex", 1);
                        long range = parm.getLong("range", -1L);
                        if (range == -1) {
                            SDialogs.notify("File " + csvFilename + " does not have the correct number of rows: " + parm.getString("lineCt"));
                            return;
                        }
                        double minVal = parm.getDouble("minValue", 0.0);
                        // maxValue defaults to the range when the reply leaves it out.
                        double maxVal = parm.getDouble("maxValue", range);
                        DerivedParameter newParm = new ImportedParameter(pName, csvFilename, "importCsv", inx, range, s.getWorkspace());
                        // Pads the value span by 10% on each side. For min 0 and max 50 the border
                        // is 5, giving a linear transform from -5 to 55, unless the request XML
                        // holds a transform.
                        double border = (maxVal - minVal) * .1;
                        Transform aTransform = getTransformFromQuery((SElement) query, newParm.getUserName());
                        if (aTransform == null) {
                            aTransform = new LinearTransform(minVal - border, maxVal + border);
                        }
                        // Here the transform is set before the parameter is added to the sample,
                        // the reverse of the order in importExternalParameter.
                        newParm.setTransform(aTransform);
                        s.addParameter(newParm);
                        DerivedParameterNode node = new DerivedParameterNode(s.getWorkspace(), newParm.getElement());
                        s.getSampleNode().addOrReplaceDerivedParameterNode(node);
                        node.postAdd();
                        s.getWorkspace().inval();
                        s.getWorkspace().repaint();
                    }
                }
            };
            Query queryObj = new Query(query, dpCallback);
            queryObj.executeQuery();
        }
    }
}
