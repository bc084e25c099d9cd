/*
 * Converts a workspace tree in the Mac layout into the element tree that
 * Workspace.stateFromElement loads, and then corrects the samples that were loaded.
 * convertMacToWindows runs the steps in a fixed order. It first builds the sample list, which
 * fills sampleIDMap. It then builds the groups, which look samples up in that map and may record
 * the All Samples group. The columns and compensation matrices come last. Populations are
 * converted recursively through makeWindowsSubpopulationsElement and makeWindowsPopulationElement,
 * and the gate, statistic, graph and analysis-node helpers each return a detached element that the
 * caller appends; axis and parameter names pass through checkForCompParamName, which reads the
 * shared parameterNames set and the target workspace.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsNode;
import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.EllipseGate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJElement;
import com.zaldaza.layout.presentation.FigEllipse;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Holds state for a conversion. The two ID maps, the All Samples group element and the
 * parameter-name set are written while converting, and no method here clears them, so entries from
 * an earlier convertMacToWindows call on the same instance remain.
 */
public class WorkspaceConverter

{

    /**
     * Maps each sample ID to its SampleInfo, which holds the Mac analysis element, the Mac sample
     * element, the Windows sample element and a cached file name. makeWindowsSampleListElement
     * fills it, and the group, compensation and All Samples steps read it, so the sample list has
     * to be built first.
     */
    private final Map<String, SampleInfo> sampleIDMap = new HashMap<String, SampleInfo>();

    /**
     * Maps each group ID to its Mac analysis element and Mac group element; it is filled only
     * inside makeWindowsGroupsElement.
     */
    private final Map<String, GroupInfo> groupIDMap = new HashMap<String, GroupInfo>();
    /**
     * Set by makeWindowsGroupElement to the Windows Group whose name matches the localized All
     * Samples name. It stays null when no group has that name, and then
     * addSampleRefsToAllSamplesGroupElement does nothing.
     */
    private SElement allSamplesGroupElement;
    private final Workspace fWorkspace;
    /**
     * Read by checkForCompParamName. No method here adds to it, but getParameterNames returns this
     * live set rather than a copy, so names that callers add through the getter affect later name
     * checks.
     */
    private final Set<String> parameterNames = new HashSet<String>();

    public Set<String> getParameterNames()

    {
        return parameterNames;
    }


    /**
     * fWorkspace receives the converted tree and is also passed to
     * Compensation.normalizeCompNaming when compensated axis names are rewritten.
     */
    public WorkspaceConverter(Workspace workspace)
    {
        fWorkspace = workspace;
    }

    /**
     * Returns false without loading anything when building the tree throws, for example on a
     * non-numeric population count, a malformed color or a compensationID outside the matrix list.
     * Otherwise it returns what stateFromElement reports, and only after it has post-processed
     * each sample the sample manager holds.
     */
    public boolean convertMacToWindows(SElement macWorkspace)

    {
        FJElement windowsWorkspace = new FJElement("Workspace");

        try
        {
            // Must run before the groups are built, because it fills sampleIDMap, which group
            // sample refs, the All Samples refs and the compensation step all read.
            SElement sampleList = makeWindowsSampleListElement(macWorkspace);
            windowsWorkspace.addContent(sampleList);
            SElement groupsNode = macWorkspace.getChild("Groups");
            SElement groupAnalysisNode = macWorkspace.getChild("GroupAnalyses");
            // When there is no GroupAnalyses element, the Groups element plays both roles, so each
            // group element also serves as its own analysis element.
            if (groupAnalysisNode == null)
            {
                groupAnalysisNode = groupsNode;
            }

            SElement groups = makeWindowsGroupsElement(groupsNode, groupAnalysisNode);
            windowsWorkspace.addContent(groups);

            // Runs after the groups so that allSamplesGroupElement has already been found; it
            // fills that group only when its ref list came out empty.
            addSampleRefsToAllSamplesGroupElement();
            SElement macColumns = macWorkspace.getChild("Columns");
            SElement columns = makeWindowsColumnsElement(macColumns);
            windowsWorkspace.addContent(columns);
            // Adds matrix elements into Windows sample elements that are already children of the
            // sample list, so running after the list has been added to the tree still reaches
            // them.
            applyCompensationMatrices(macWorkspace);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }

        // The loop below runs even when ok is false, over whatever samples the sample manager
        // holds after loading.
        boolean ok = fWorkspace.stateFromElement(windowsWorkspace);
        for (Sample sample : fWorkspace.getSampleMgr().getSampleMapValues())
        {
            // find compensation matrices that are defined in the acquisition files
            checkForAcquisitionDefinedCompensationMatrices(sample);

            // find ellipse gates
            findAndFixEllipseGates(sample.getSampleNode());

            // re-calculate counts because gate coordinates changed
            recalculateCounts(sample.getSampleNode());
        }


        return ok;
    }

    /**
     * Walks the population tree depth first and queries statistics on a node before its children.
     * A child that is not a PopNode is skipped together with everything below it.
     */
    private void recalculateCounts(PopNode node)

    {
        node.doStatsQuery();

        for (AppNode n : node.getChildren())
        {
            if (n instanceof PopNode)
            {
                PopNode p = (PopNode) n;
                recalculateCounts(p);
            }
        }
    }

    // handle the case where compensation matrix is embedded in the FCS file
    private void checkForAcquisitionDefinedCompensationMatrices(Sample sample)

    {
        sample.preCompensate();
    }

    /**
     * Attaches to each sample's Windows element the compensation matrix element chosen by that
     * sample's compensationID. It returns early when the workspace defines no matrices or none are
     * listed.
     */
    private void applyCompensationMatrices(SElement macWorkspace)

    {
        SElement compMatrices = macWorkspace.getChild("CompensationMatrices");
        List<SElement> matrices = getCompensationMatrices(compMatrices);
        if (matrices == null || matrices.isEmpty()) // this workspace has no compensation matrices
            return;

        for (SampleInfo sampleInfo : sampleIDMap.values())
        {
            SElement macSample = sampleInfo.getMacSampleElement();
            // A sample ID that appeared only among the analyses never received a Mac sample
            // element in makeWindowsSampleListElement, so it is skipped here.
            if (macSample == null)
                continue;
            // A sample without a compensationID gets no matrix from this step.
            String compID = macSample.getAttributeValue("compensationID");
            if (compID != null)
            {
                int compindex = ParseUtil.getInteger(compID); // compID starts from 1
                // compensationID is 1-based: "1" selects the first matrix in document order.
                // Matrices whose text fails to parse keep an empty slot, so samples selecting them
                // get no matrix. An index of 0 or past the list's end throws, and
                // convertMacToWindows reports that as a failed conversion.
                SElement windowsSampleElement = matrices.get(compindex - 1);
                SElement currSE = sampleInfo.getWindowsSampleElement();
                if (windowsSampleElement != null)
                    currSE.addContent(windowsSampleElement);
            }
        }
    }

    /**
     * Returns null when the CompensationMatrices element is missing. Otherwise the list has one
     * entry per CompensationMatrix child, in document order, which is what lets an ID of n select
     * index n - 1.
     */
    private List<SElement> getCompensationMatrices(SElement matricesElement)

    {
        if (matricesElement == null) return null; // no matrices defined

        List<SElement> windowsMatricesElements = new ArrayList<SElement>();

        List<SElement> matrices = matricesElement.getChildren(COMP_MATRIX_TAG);

        for (SElement matrix : matrices)
        {
            String s = matrix.getText();
            CompensationMatrix cm = compMatrixFromString(s);
            // keep a slot for every matrix so later ones keep their document position
            SElement element = cm == null ? null : cm.getElement();
            windowsMatricesElements.add(element);
        }
        return windowsMatricesElements;
    }

    private static final String COMP_MATRIX_TAG = "CompensationMatrix"; //$NON-NLS-1$

    /**
     * Parses tab-separated text line by line. The first line is the name, the second is skipped,
     * the third lists the parameter names, and each of the next lines (one per parameter) gives
     * one row of values, flattened row after row. For example, the lines "M", "x", "FL1 tab FL2",
     * "1 tab 0.1" and "0.2 tab 1" give the name M, the parameters FL1 and FL2, and the values 1,
     * 0.1, 0.2 and 1. Returns null for empty text or when reading or parsing fails, such as on a
     * non-numeric value.
     */
    public CompensationMatrix compMatrixFromString(String text) throws NumberFormatException
    {
        try
        {
            StringReader reader = new StringReader(text);
            BufferedReader linereader = new BufferedReader(reader);

            String name = linereader.readLine();
            if (name == null)
                return null;
            linereader.readLine(); // comment line, not used

            String line = linereader.readLine();
            List<String> paramlist = new ArrayList<String>();
            // StringTokenizer treats consecutive tabs as a single separator and drops empty
            // fields, so a blank cell shifts the later names left instead of leaving a gap.
            StringTokenizer t = new StringTokenizer(line, "\t");
            while (t.hasMoreTokens())
            {
                paramlist.add(t.nextToken());
            }

            int numparams = paramlist.size();
            List<Double> matlist = new ArrayList<Double>();
            // Reads exactly as many row lines as there are parameter names. A header line with no
            // names reads no rows and produces empty arrays.
            for (int i = 0; i < numparams; i++)
            {
                line = linereader.readLine();
                // A missing row line is skipped, not padded, so a short text yields fewer than
                // numparams times numparams values.
                if (line == null)
                    continue;
                t = new StringTokenizer(line, "\t");
                while (t.hasMoreTokens())
                {
                    matlist.add(Double.parseDouble(t.nextToken()));
                }
            }
            String[] paramarray = paramlist.toArray(new String[paramlist.size()]);
            double[] matarray = ArrayUtil.toDoubleArray(matlist);
            CompensationMatrix cm = new CompensationMatrix(matarray, paramarray, false);
            cm.setName(name);
            return cm;
        }
        catch (Exception x)
        {
            // could be fcs along with comp matrix
            // or unknown file...
        }

        return null;

    }


    /**
     * Walks the loaded population tree. For each node gated by an EllipseGate, it maps the gate's
     * four edge points into a 256 by 256 frame, rebuilds the gate's location from a figure and
     * requeries its statistics. The recursion continues into child PopNodes whether or not the
     * node itself was changed.
     */
    private void findAndFixEllipseGates(PopNode sampleNode)

    {
        if (sampleNode.getGate() instanceof EllipseGate)
        {
            EllipseGate ellipseGate = (EllipseGate) sampleNode.getGate();

            // This gate needs to be redone.
            Sample sample = sampleNode.getSample();
            GParameter primaryParam = sample.getParameter(ellipseGate.getPrimaryParameterName());
            GParameter secondaryParam = sample.getParameter(ellipseGate.getSecondaryParameterName());
            Dimension presentationSize = new Dimension(256, 256); // windows presentations are 256x256.
            CoordinateTransformer coordinateTransformer = new CoordinateTransformer(presentationSize, primaryParam, secondaryParam);

            // adjust the edge point coordinates
            for (int i = 0; i < 4; i++)
            {
                // Before scaling, the y value is flipped against the 256-pixel height, so a stored
                // y of 56 becomes 200 and then goes through scaleToFrameY; x is scaled without
                // flipping. Point.setLocation rounds the scaled values to whole pixels.
                Point edgePoint = ellipseGate.getEdgePoint(i);
                edgePoint.setLocation(
                        coordinateTransformer.scaleToFrameX(edgePoint.getX()),
                        coordinateTransformer.scaleToFrameY(256-edgePoint.getY())
                );
            }
            // makeFig, updateShape and locationFromFig run in that order with the same
            // transformer, and locationFromFig takes the gate's location from the figure after
            // updateShape has recomputed it.
            FigEllipse fig = (FigEllipse) ellipseGate.makeFig(coordinateTransformer, sampleNode, null);
            fig.updateShape();
            ellipseGate.locationFromFig(fig, coordinateTransformer, sampleNode);
            sampleNode.doStatsQuery();
        }

        for (AppNode node : sampleNode.getChildren())
        {
            if (node instanceof PopNode)
            {
                findAndFixEllipseGates((PopNode) node);
            }
        }
    }

    /**
     * Returns null when the workspace has no Columns element; otherwise it returns one TColumn per
     * Column child, named by its heading.
     */
    private SElement makeWindowsColumnsElement(SElement macColumns)

    {
        if (macColumns == null)
            return null;

        SElement windowsColumns = new SElement("Columns");
        List<SElement> macColumnElements = macColumns.getChildren("Column");
        for (SElement macColumn : macColumnElements)
        {
            SElement tColumn = new SElement("TColumn");
            windowsColumns.addContent(tColumn);
            String title = macColumn.getAttributeValue("heading");
            String columnType = macColumn.getAttributeValue("type");
            // Only columns whose type is exactly StainMatch get the reagent suffix; every other
            // type keeps its heading as it is.
            if ("StainMatch".equals(columnType))
            {
                // stain match columns get the reagent suffix
                title = title + WSGroupMgr.reagent;
            }

            setAttribute(tColumn, "name", title);
        }
        return windowsColumns;
    }


    /**
     * Acts only when the All Samples group exists and its SampleRefs element came out empty. It
     * then lists every sample in sampleIDMap, in the map's unspecified iteration order. A sample
     * whose file name cannot be found gets a SampleRef with no uri attribute.
     */
    private void addSampleRefsToAllSamplesGroupElement()

    {
        if (allSamplesGroupElement == null)
            return;

        SElement refs = allSamplesGroupElement.getChild("SampleRefs");
        List<SElement> refsKids = refs.getChildren();
        if (refsKids.isEmpty())
        {
            Collection<SampleInfo> sampleInfos = sampleIDMap.values();
            for (SampleInfo info : sampleInfos)
            {
                SElement element = new SElement("SampleRef");
                refs.addContent(element);
                String filename = getSampleFileName(info);
                setAttribute(element, "uri", filename);

            }
        }
    }

    /**
     * Returns an empty Groups element when either source is missing. Groups are matched in two
     * passes. The first pass indexes each analysis entry by its groupID. The second walks the
     * Groups children, matches each one by id and builds a GroupNode for each match, so the output
     * follows the order of the Groups element and a group with no analysis entry is dropped.
     */
    private SElement makeWindowsGroupsElement(SElement groupsNode, SElement groupAnalysisNode)

    {
        SElement windowsGroups = new SElement("Groups");
        if ((groupsNode == null) || (groupAnalysisNode == null))
            return windowsGroups;

        // organize groups info instances
        List<SElement> analysisGroups = groupAnalysisNode.getChildren();
        for (SElement analysisGroup : analysisGroups)
        {
            SElement groupRef;
            // An analysis child may be the Group element itself or a wrapper holding one, and both
            // forms resolve to the Group element.
            if (!"Group".equals(analysisGroup.getName()))
            {
                groupRef = analysisGroup.getChild("Group");
            }
            else
            {
                groupRef = analysisGroup;
            }
            String groupID = groupRef.getAttributeValue("groupID");
            // Entries without a groupID are not indexed, and a repeated groupID replaces the
            // earlier entry in the map.
            if (groupID != null)
            {
                GroupInfo groupInfo = new GroupInfo(groupID);
                groupInfo.setMacGroupAnalysisElement(groupRef);
                groupIDMap.put(groupID, groupInfo);
            }
        }

        List<SElement> groupElements = groupsNode.getChildren();
        for (SElement e : groupElements)
        {
            if (!"Group".equals(e.getName()))
            {
                e = e.getChild("Group");
            }

            String groupNodeID = e.getAttributeValue("id");
            // fall back to "groupID" when the "id" attribute is missing
            if (groupNodeID == null)
            {
                groupNodeID = e.getAttributeValue("groupID");
            }
            GroupInfo groupInfo = groupIDMap.get(groupNodeID);
            // A group that has no matching analysis entry produces no GroupNode.
            if (groupInfo == null)
                continue;

            groupInfo.setMacGroupElement(e);
            SElement groupNode = makeWindowsGroupNodeElement(groupInfo);
            windowsGroups.addContent(groupNode);
        }


        return windowsGroups;
    }

    /**
     * Builds a GroupNode holding the group's name and a fixed sort priority of 10, the converted
     * Group element, and the subpopulations taken from the analysis element. The Subpopulations
     * child is left out when the analysis element has no population or analysis children.
     */
    private SElement makeWindowsGroupNodeElement(GroupInfo groupInfo)

    {
        SElement windowsGroupNode = new SElement("GroupNode");
        SElement macGroupAnalysis = groupInfo.getMacGroupAnalysisElement();
        String groupName = macGroupAnalysis.getAttributeValue("name");
        setAttribute(windowsGroupNode, "name", groupName);
        setAttribute(windowsGroupNode, "sortPriority", Integer.toString(10));

        SElement groupInfoElement = makeWindowsGroupElement(groupInfo);
        windowsGroupNode.addContent(groupInfoElement);
        SElement windowsSubpopulationsElement = makeWindowsSubpopulationsElement(macGroupAnalysis);
        if (windowsSubpopulationsElement != null)
            windowsGroupNode.addContent(windowsSubpopulationsElement);
        return windowsGroupNode;
    }

    /**
     * Builds one Subpopulations element from the Population, Statistic, CellCycle, Kinetics and
     * Proliferation children of macSubsParent, creating it on the first such child, so null means
     * there were none. Children are grouped by kind in that order, not kept in source order.
     * Populations and statistics whose conversion returns null are left out, so a parent whose
     * only children are all dropped still yields an empty Subpopulations element.
     */
    public SElement makeWindowsSubpopulationsElement(SElement macSubsParent)

    {
        if (macSubsParent == null)
            return null;

        SElement windowsSubpopulations = null;

        List<SElement> populations = macSubsParent.getChildren("Population");
        for (SElement macPop : populations)
        {
            if (windowsSubpopulations == null)
            {
                windowsSubpopulations = new SElement("Subpopulations");
            }
            // Recurses: makeWindowsPopulationElement calls back into this method for the nested
            // populations of each population.
            SElement windowsPop = makeWindowsPopulationElement(macPop);
            if (windowsPop != null)
                windowsSubpopulations.addContent(windowsPop);
        }

        List<SElement> statistics = macSubsParent.getChildren("Statistic");
        for (SElement stat : statistics)
        {
            if (windowsSubpopulations == null)
            {
                windowsSubpopulations = new SElement("Subpopulations");
            }
            SElement statNode = makeWindowsStatisticElement(stat);
            if (statNode != null)
                windowsSubpopulations.addContent(statNode);
        }

        List<SElement> cellCycleNodes = macSubsParent.getChildren("CellCycle");
        for (SElement ccel : cellCycleNodes)
        {
            if (windowsSubpopulations == null)
            {
                windowsSubpopulations = new SElement("Subpopulations");
            }
            SElement windowsCC = makeWindowsCellCycleElement(ccel);
            windowsSubpopulations.addContent(windowsCC);
        }

        List<SElement> kineticsNodes = macSubsParent.getChildren("Kinetics");
        for (SElement kel : kineticsNodes)
        {
            if (windowsSubpopulations == null)
            {
                windowsSubpopulations = new SElement("Subpopulations");
            }
            SElement windowsKN = makeWindowsKineticsElement(kel);
            windowsSubpopulations.addContent(windowsKN);
        }

        List<SElement> proliferationNodes = macSubsParent.getChildren("Proliferation");
        for (SElement pel : proliferationNodes)
        {
            if (windowsSubpopulations == null)
            {
                windowsSubpopulations = new SElement("Subpopulations");
            }
            SElement windowsPN = makeWindowsProliferationElement(pel);
            windowsSubpopulations.addContent(windowsPN);
        }

        return windowsSubpopulations;
    }

    /**
     * Builds a ProliferationNode with a fixed name and a Graph converted from its
     * GraphSpecification. The Graph is an empty one when that child is missing.
     */
    private SElement makeWindowsProliferationElement(SElement proliferationElement)

    {
        SElement proliferationNode = new SElement("ProliferationNode");
        SElement graphSpecification = proliferationElement.getChild("GraphSpecification");
        proliferationNode.addContent(makeWindowsGraphElement(graphSpecification));
        setAttribute(proliferationNode, "name", "Proliferation");
        return proliferationNode;
    }

    /**
     * Builds a KineticsNode with a converted Graph, a yAxis taken from the normalized parameter
     * name, and one Timeslice per TimeRange that carries its name, its start and end times and a
     * color from the kinetics palette.
     */
    private SElement makeWindowsKineticsElement(SElement kineticsElement)

    {
        SElement kineticsNode = new SElement("KineticsNode");
        SElement graphSpecification = kineticsElement.getChild("GraphSpecification");
        kineticsNode.addContent(makeWindowsGraphElement(graphSpecification));
        setAttribute(kineticsNode, "name", "Kinetics");
        String yAxis = checkForCompParamName(kineticsElement.getAttributeValue("parameter"));
        setAttribute(kineticsNode, "yAxis", yAxis);
        List<SElement> timeRanges = kineticsElement.getChildren("TimeRange");
        Color[] kineticsColors = KineticsNode.getColorList();
        int currentColor = 0;
        for (SElement timeRangeInfo : timeRanges)
        {
            SElement timeRangeNode = new SElement("Timeslice");
            kineticsNode.addContent(timeRangeNode);
            String name = timeRangeInfo.getAttributeValue("name");
            setAttribute(timeRangeNode, "name", name);
            setAttribute(timeRangeNode, "startTime", timeRangeInfo.getAttributeValue("startTime"));
            setAttribute(timeRangeNode, "endTime", timeRangeInfo.getAttributeValue("endTime"));
            // The index advances before it is used, so the first slice takes the second color.
            // With three colors, the slices get indices 1, 2, 0, 1 and so on.
            currentColor += 1;
            if (currentColor == kineticsColors.length)
                currentColor = 0;
            Color color = kineticsColors[currentColor];
            setAttribute(timeRangeNode, "color", ColorUtil.colorToString(color));
        }
        return kineticsNode;
    }

    /**
     * Converts a cell-cycle analysis into a CCNode. It chooses the model, copies the drawing
     * flags, and adds a statistic, any peak-mean constraints and the coefficients, each only when
     * the Mac element carries the matching data.
     */
    private SElement makeWindowsCellCycleElement(SElement macCCNode)

    {
        SElement ccNode = new SElement("CCNode");
        SElement graphSpecification = macCCNode.getChild("GraphSpecification");
        SElement windowsGraphElement = makeWindowsGraphElement(graphSpecification);
        ccNode.addContent(windowsGraphElement);

        // get info needed for modelinfo
        setAttribute(ccNode, "name", "CellCycle");
        SElement modelOptions = null;
        String cellCycleModel = null;
        modelOptions = macCCNode.getChild("ModelOptions");
        if (modelOptions != null)
            cellCycleModel = modelOptions.getAttributeValue("showWatson");
        // Dean-Jett-Fox is chosen unless showWatson is present and differs from "0". For example,
        // showWatson "1" writes watson "1" and deanjettfox "0", and the two flags always come out
        // opposite.
        boolean deanJett = cellCycleModel == null || "0".equals(cellCycleModel);

        setAttribute(ccNode, "watson", deanJett ? "0" : "1");
        setAttribute(ccNode, "deanjettfox", deanJett ? "1" : "0");
        String drawSum = macCCNode.getAttributeValue("drawSum");
        setAttribute(ccNode, "drawSum", drawSum);
        String fillCC = macCCNode.getAttributeValue("fillModels");
        setAttribute(ccNode, "drawFill", fillCC);
        setAttribute(ccNode, "drawComponents", "1");
        String splitsphase = macCCNode.getAttributeValue("splitSPhase");
        setAttribute(ccNode, "splitSphase", splitsphase);
        // modelOptions and its G1Mean and G2Mean children may be missing; the matching settings
        // are then left unset.
        String synchpeak = modelOptions == null ? null : modelOptions.getAttributeValue("showDeanJettFoxSynch");
        setAttribute(ccNode, "syncPeak", synchpeak);

        // Add statistic
        String statisticName = macCCNode.getAttributeValue("statType");
        // The Statistic child and the statistic attribute are written only when statType is
        // present; channel and percent are copied onto it when they exist.
        if (statisticName != null)
        {
            setAttribute(ccNode, "statistic", statisticName);
            SElement statNode = new SElement("Statistic");
            ccNode.addContent(statNode);

            setAttribute(statNode, "name", statisticName);
            setAttribute(statNode, "id", macCCNode.getAttributeValue("channel"));
            setAttribute(statNode, "percent", macCCNode.getAttributeValue("percent"));
        }

        String overlayStatisticName = macCCNode.getAttributeValue("overlayStats");
        if (overlayStatisticName == null)
        {
            // A missing overlayStats attribute is written as overlayStat "0" instead of being left
            // unset.
            overlayStatisticName = "0";
        }
        setAttribute(ccNode, "overlayStat", overlayStatisticName);

        // Constraints
        SElement g1mean = modelOptions == null ? null : modelOptions.getChild("G1Mean");
        String g1MeanOptionType = g1mean == null ? null : g1mean.getAttributeValue("optionType");
        // Each BasedOnOther mean gets its own CCParamOptions wrapper, so having both a G1 and a G2
        // constraint produces two sibling CCParamOptions elements, with peak ids g1 and g2.
        if ("BasedOnOther".equals(g1MeanOptionType))
        {
            SElement ccParamOptions = new SElement("CCParamOptions");
            ccNode.addContent(ccParamOptions);
            SElement constraint = new SElement("PeakConstraint");
            ccParamOptions.addContent(constraint);
            String peakId = "g1";
            setAttribute(constraint, "id", peakId);

            SElement peakParams = new SElement("CCPeakParameters");
            constraint.addContent(peakParams);

            setAttribute(peakParams, "id", "mean");
            setAttribute(peakParams, "type", "2");
            setAttribute(peakParams, "value", g1mean.getAttributeValue("value"));
        }

        SElement g2mean = modelOptions == null ? null : modelOptions.getChild("G2Mean");
        String g2MeanOptionType = g2mean == null ? null : g2mean.getAttributeValue("optionType");
        if ("BasedOnOther".equals(g2MeanOptionType))
        {
            SElement ccParamOptions = new SElement("CCParamOptions");
            ccNode.addContent(ccParamOptions);
            SElement constraint = new SElement("PeakConstraint");
            ccParamOptions.addContent(constraint);
            String peakId = "g2";
            setAttribute(constraint, "id", peakId);

            SElement peakParams = new SElement("CCPeakParameters");
            constraint.addContent(peakParams);

            setAttribute(peakParams, "id", "mean");
            setAttribute(peakParams, "type", "2");
            setAttribute(peakParams, "value", g2mean.getAttributeValue("value"));
        }

        // Coefficients are copied only when the Mac node has a Coefficients child.
        SElement coefficientsMacEl = macCCNode.getChild("Coefficients");
        if (coefficientsMacEl != null)
            addMacCellCycleCoefficients(ccNode, coefficientsMacEl);
        return ccNode;
    }


    /**
     * Copies the text of the String child under Coefficients/StringArray into a new Coefficients
     * element. When either level is missing it appends nothing, so the CCNode then has no
     * coefficients.
     */
    private void addMacCellCycleCoefficients(SElement ccNode, SElement coefficientsMacEl)

    {
        SElement windowsEl = new SElement("Coefficients");
        SElement eStringArray = coefficientsMacEl.getChild("StringArray");
        if (eStringArray == null)
            return;
        SElement stringArray = eStringArray.getChild("String");
        if (stringArray == null)
            return;
        String s = stringArray.getText();
        windowsEl.setText(s);
        ccNode.addContent(windowsEl);
    }

    /**
     * Returns null when the Mac population has no gate that makeWindowsGateElement recognizes,
     * which drops the population together with its whole subtree.
     */
    private SElement makeWindowsPopulationElement(SElement macPopulation)

    {
        SElement population = new SElement("Population");
        String name = macPopulation.getAttributeValue("name");
        setAttribute(population, "name", name);
        // A count that is not an integer makes parseInt throw NumberFormatException, which ends
        // the whole conversion with false.
        String count = macPopulation.getAttributeValue("count");

        // negative counts are stored as zero
        if (count != null)
            if (Integer.parseInt(count) < 0)
                count = "0";
        setAttribute(population, "count", count);
        String owningGroup = macPopulation.getAttributeValue("groupSource");
        setAttribute(population, "owningGroup", owningGroup);
        // Populations get the same fixed sort priority of 10 as group nodes.
        setAttribute(population, "sortPriority", Integer.toString(10));

        SElement graphSpecification = macPopulation.getChild("GraphSpecification");
        SElement windowsGraphElement = makeWindowsGraphElement(graphSpecification);
        population.addContent(windowsGraphElement);

        // The graph is already appended when the gate turns out to be missing, but the population
        // is then discarded anyway.
        SElement windowsGateElement = makeWindowsGateElement(macPopulation);
        if (windowsGateElement == null)
            return null;
        population.addContent(windowsGateElement);

        SElement windowsSubpopulationsElement = makeWindowsSubpopulationsElement(macPopulation);
        if (windowsSubpopulationsElement != null)
            population.addContent(windowsSubpopulationsElement);

        return population;
    }


    /**
     * Looks under PolygonGate for the first gate shape in the order PolyRect, Ellipse, Polygon,
     * Range, and ignores any later shapes. It returns null when there is no PolygonGate or none of
     * these shapes is present.
     */
    private SElement makeWindowsGateElement(SElement macPopulation)

    {
        SElement macPolygonGate = macPopulation.getChild("PolygonGate");
        if (macPolygonGate == null)
            return null;

        SElement windowsGate = null;

        SElement rect = macPolygonGate.getChild("PolyRect");
        if (rect != null)
            return makeWindowsRectangleGateElement(rect);

        SElement ellipse = macPolygonGate.getChild("Ellipse");
        if (ellipse != null)
            return makeWindowsEllipseGateElement(ellipse);

        SElement polygon = macPolygonGate.getChild("Polygon");
        if (polygon != null)
            return makeWindowsPolygonGateElement(polygon);

        SElement range = macPolygonGate.getChild("Range");
        if (range != null)
            return makeWindowsRangeGateElement(range);

        return windowsGate;
    }

    /**
     * Builds a range gate from the smallest and largest vertex x values of the Polygon child.
     * Vertex y values are not read, and y is written as the fixed value 64. It returns null when
     * the Polygon child is missing.
     */
    private SElement makeWindowsRangeGateElement(SElement range)

    {
        SElement windowsRangeGate = new SElement("RangeGate");
        SElement polygon = range.getChild("Polygon");
        if (polygon == null)
            return null;

        double xMin = Double.MAX_VALUE;
        double xMax = Double.MIN_VALUE;
        double yMin = 64;

        List<SElement> vertices = polygon.getChildren("Vertex");
        for (SElement vertex : vertices)
        {
            String xStr = vertex.getAttributeValue("x");
            double x = Double.parseDouble(xStr);

            if (x < xMin)
                xMin = x;

            if (x > xMax)
                xMax = x;
        }

        setAttribute(windowsRangeGate, "min", Double.toString(xMin));
        setAttribute(windowsRangeGate, "max", Double.toString(xMax));
        setAttribute(windowsRangeGate, "y", Double.toString(yMin));

        SElement axis = new SElement("Axis");
        windowsRangeGate.addContent(axis);
        setAttribute(axis, "dimension", "x");

        // The axis name comes from the Range element itself, not from its Polygon child.
        String name = checkForCompParamName(range.getAttributeValue("xAxisName"));
        setAttribute(axis, "name", name);
        return windowsRangeGate;
    }

    /**
     * The given element carries the axis names and the negated flag, while its nested Polygon
     * child carries the vertices, and each vertex is copied into a Point through ScalePoint. It
     * returns null when the nested Polygon is missing, even though the axes have already been
     * built.
     */
    private SElement makeWindowsPolygonGateElement(SElement polygon)

    {
        SElement windowsPolygonGate = new SElement("PolygonGate");
        setEventsInside(windowsPolygonGate, polygon);

        SElement windowsXAxis = new SElement("Axis");
        windowsPolygonGate.addContent(windowsXAxis);
        setAttribute(windowsXAxis, "dimension", "x");
        String name = checkForCompParamName(polygon.getAttributeValue("xAxisName"));
        setAttribute(windowsXAxis, "name", name);

        SElement windowsYAxis = new SElement("Axis");
        windowsPolygonGate.addContent(windowsYAxis);
        setAttribute(windowsYAxis, "dimension", "y");
        name = checkForCompParamName(polygon.getAttributeValue("yAxisName"));
        setAttribute(windowsYAxis, "name", name);

        SElement polyEl = polygon.getChild("Polygon");
        if (polyEl == null)
        {
            return null;
        }
        List<SElement> vertices = polyEl.getChildren("Vertex");

        for (SElement vertex : vertices)
        {
            ScalePoint p = ScalePoint.fromElement(vertex);

            SElement point = new SElement("Point");
            ScalePoint.toElement(point, p);
            windowsPolygonGate.addContent(point);
        }

        return windowsPolygonGate;
    }

    /**
     * Vertices are copied into EdgePoints unchanged. After loading, findAndFixEllipseGates
     * rescales the first four edge points of each ellipse gate in the loaded tree into frame
     * coordinates.
     */
    private SElement makeWindowsEllipseGateElement(SElement ellipse)

    {
        SElement windowsEllipseGate = new SElement("EllipseGate");
        setEventsInside(windowsEllipseGate, ellipse);
        setAttribute(windowsEllipseGate, "tint", "#0000FF");

        SElement windowsXAxis = new SElement("Axis");
        windowsEllipseGate.addContent(windowsXAxis);
        setAttribute(windowsXAxis, "dimension", "x");
        String xAxisName = checkForCompParamName(ellipse.getAttributeValue("xAxisName"));
        setAttribute(windowsXAxis, "name", xAxisName);

        SElement windowsYAxis = new SElement("Axis");
        windowsEllipseGate.addContent(windowsYAxis);
        setAttribute(windowsYAxis, "dimension", "y");
        String yAxisName = checkForCompParamName(ellipse.getAttributeValue("yAxisName"));
        setAttribute(windowsYAxis, "name", yAxisName);

        SElement polygon = ellipse.getChild("Polygon");
        if (polygon == null)
            return null;

        SElement edgeElement = new SElement("EdgePoints");
        windowsEllipseGate.addContent(edgeElement);
        List<SElement> vertices = polygon.getChildren("Vertex");
        for (SElement vertex : vertices)
        {
            ScalePoint p = ScalePoint.fromElement(vertex);

            SElement point = new SElement("Point");
            edgeElement.addContent(point);
            ScalePoint.toElement(point, p);
        }

        return windowsEllipseGate;
    }

    /**
     * Inverts the Mac negated flag: "1" gives eventsInside "0", and a missing flag or any other
     * value gives "1".
     */
    private void setEventsInside(SElement windowsEllipeGate, SElement macEllipseEl)

    {
        String inside = macEllipseEl.getAttributeValue("negated");
        if (inside == null) inside = "0";
        setAttribute(windowsEllipeGate, "eventsInside", "1".equals(inside) ? "0" : "1");
    }

    /**
     * Converts the vertices of the Polygon child into a bounding box written as an x RangeGate and
     * a y RangeGate. For example, the vertices (10,20), (50,20), (50,80) and (10,80) give x from
     * 10 to 50 and y from 20 to 80. It returns null without a Polygon child.
     */
    private SElement makeWindowsRectangleGateElement(SElement windowsRectGate)

    {
        SElement windowsRect = new SElement("RectangleGate");
        setEventsInside(windowsRect, windowsRectGate);

        // look for the vertices to determine the boundaries
        SElement polygon = windowsRectGate.getChild("Polygon");
        if (polygon == null)
            return null;

        double xMin = Double.MAX_VALUE;
        double yMin = Double.MAX_VALUE;
        double xMax = Double.MIN_VALUE;
        double yMax = Double.MIN_VALUE;

        List<SElement> vertices = polygon.getChildren("Vertex");
        for (SElement vertex : vertices)
        {
            String xStr = vertex.getAttributeValue("x");
            double x = Double.parseDouble(xStr);
            String yStr = vertex.getAttributeValue("y");
            double y = Double.parseDouble(yStr);
            if (x < xMin)
                xMin = x;
            if (x > xMax)
                xMax = x;
            if (y < yMin)
                yMin = y;
            if (y > yMax)
                yMax = y;
        }

        SElement xRangeGate = new SElement("RangeGate");
        windowsRect.addContent(xRangeGate);
        setAttribute(xRangeGate, "min", Double.toString(xMin));
        setAttribute(xRangeGate, "max", Double.toString(xMax));

        SElement xAxis = new SElement("Axis");
        xRangeGate.addContent(xAxis);
        setAttribute(xAxis, "dimension", "x");
        String axisName = windowsRectGate.getAttributeValue("xAxisName");
        axisName = checkForCompParamName(axisName);
        setAttribute(xAxis, "name", axisName);

        SElement yRangeGate = new SElement("RangeGate");
        windowsRect.addContent(yRangeGate);
        setAttribute(yRangeGate, "min", Double.toString(yMin));
        setAttribute(yRangeGate, "max", Double.toString(yMax));

        SElement yAxis = new SElement("Axis");
        yRangeGate.addContent(yAxis);
        setAttribute(yAxis, "dimension", "y");
        axisName = windowsRectGate.getAttributeValue("yAxisName");
        axisName = checkForCompParamName(axisName);
        setAttribute(yAxis, "name", axisName);


        return windowsRect;
    }

    /**
     * Returns names without "<" unchanged. A name containing "<" is kept when it is already in
     * parameterNames and is otherwise rewritten by Compensation.normalizeCompNaming against the
     * target workspace. axisName must not be null, because indexOf would throw and the conversion
     * would end with false.
     */
    private String checkForCompParamName(String axisName)

    {
        if (axisName.indexOf("<") >= 0)
        {
            if (parameterNames.contains(axisName))
                return axisName;
            else
                return Compensation.normalizeCompNaming(axisName, fWorkspace);
        }

        return axisName;
    }


    /**
     * Returns null for FrequencyOfAncestor, so that statistic is not converted. The two other
     * frequency names are replaced by localized names, and every other statistic name passes
     * through as it is.
     */
    private SElement makeWindowsStatisticElement(SElement macStatNode)

    {
        String statName = macStatNode.getAttributeValue("statistic");
        if ("FrequencyOfAncestor".equals(statName))
        {
            return null;
        }
        if ("FrequencyOfParent".equals(statName))
        {
            statName = StatKey.FreqofParent.lookup();
        }
        else if ("FrequencyOfTotal".equals(statName))
        {
            statName = StatKey.FreqofTotal.lookup();
        }
        SElement windowsStatNode = new SElement("Statistic");
        setAttribute(windowsStatNode, "name", statName);
        setAttribute(windowsStatNode, "owningGroup", macStatNode.getAttributeValue("groupSource"));
        String paramName = macStatNode.getAttributeValue("parameter");
        // Only the parameter is checked for null here, because statistics may have no parameter. A
        // missing id is then left unset.
        if (paramName != null)
            paramName = checkForCompParamName(paramName);
        setAttribute(windowsStatNode, "id", paramName);
        setAttribute(windowsStatNode, "value", macStatNode.getAttributeValue("value"));
        setAttribute(windowsStatNode, "percent", macStatNode.getAttributeValue("percent"));

        return windowsStatNode;
    }

    /**
     * Builds a Group element with a name, a foreground color, criteria and sample refs. A group
     * whose name matches the localized All Samples name is recorded for
     * addSampleRefsToAllSamplesGroupElement, and when several match, the one built last wins.
     */
    private SElement makeWindowsGroupElement(GroupInfo groupInfo)

    {
        SElement windowsGroup = new SElement("Group");
        SElement macGroupAnalysis = groupInfo.getMacGroupAnalysisElement();
        String groupName = macGroupAnalysis.getAttributeValue("name");
        setAttribute(windowsGroup, "name", groupName);
        if (StringDefs.AllSamples.lookup().equals(groupName))
        {
            allSamplesGroupElement = windowsGroup;
        }
        // Before setting, it is necessary to convert the 255,0,0
        // encoded color to a color string.
        String macColorStr = groupInfo.getMacGroupElement().getAttributeValue("textColor");
        // determineColor returns null for named or missing colors, and then the foreground
        // attribute is not written.
        String colorStr = determineColor(macColorStr);
        setAttribute(windowsGroup, "foreground", colorStr);
        windowsGroup.addContent(makeWindowsCriteriaElement(groupInfo));
        windowsGroup.addContent(makeWindowsSampleRefsElement(groupInfo));
        return windowsGroup;
    }

    /**
     * Builds Criteria with one StainCriterion per MatchPanel and one Criterion per MatchCriterion,
     * plus the live, synchronized and refGroupFunction settings.
     */
    private SElement makeWindowsCriteriaElement(GroupInfo groupInfo)

    {
        SElement windowsCriteria = new SElement("Criteria");
        SElement macAttributes = groupInfo.getMacGroupElement().getChild("Attributes");
        String synchronize = "1";
        String live = "1";
        // live defaults to "1" only when Attributes is missing. When Attributes exists but has no
        // live attribute, live is null and the helper leaves it unset.
        if (null != macAttributes)
        {
            live = macAttributes.getAttributeValue("live");
            List<SElement> macPanels = macAttributes.getChildren("MatchPanel");
            for (SElement eMacPanel : macPanels)
            {
                String stainId = eMacPanel.getText();
                // replace embedded tabs with spaces
                stainId = stainId.replaceAll("\t", " ");

                SElement eWindowsCriterion = new SElement("StainCriterion");
                windowsCriteria.addContent(eWindowsCriterion);
                setAttribute(eWindowsCriterion, "stainId", stainId);
            }
            List<SElement> keywordCriteria = macAttributes.getChildren("MatchCriterion");
            for (SElement eMacKwCrit : keywordCriteria)
            {
                String keyword = eMacKwCrit.getAttributeValue("sampleValue");
                String value = eMacKwCrit.getAttributeValue("firstValue");
                String connector = eMacKwCrit.getAttributeValue("operator");
                String comparator = eMacKwCrit.getAttributeValue("comparator");

                SElement eWindowsCrit = new SElement("Criterion");
                windowsCriteria.addContent(eWindowsCrit);
                // These three attributes are set with SElement.setAttribute directly, not through
                // the helper that skips null values.
                eWindowsCrit.setAttribute("keyword", keyword);
                eWindowsCrit.setAttribute("value", value);
                eWindowsCrit.setAttribute("connector", connector);

                // Only "Equal" is renamed to "="; other comparators are copied as they are, and a
                // missing one is left unset.
                if ("Equal".equals(comparator))
                {
                    comparator = "=";
                }
                setAttribute(eWindowsCrit, "function", comparator);
            }
        }
        setAttribute(windowsCriteria, "live", live);
        setAttribute(windowsCriteria, "synchronized", synchronize);
        // synchronized is always "1" and refGroupFunction is always "also", whatever the Mac group
        // holds.
        String groupFunction = "also";
        setAttribute(windowsCriteria, "refGroupFunction", groupFunction);
        return windowsCriteria;
    }

    /**
     * Returns null for a missing, empty or named color; otherwise it parses three comma-separated
     * integer components.
     */
    private String determineColor(String macColorStr)

    {
        if ((macColorStr == null) ||
                (macColorStr.length() == 0))
        {
            return null;
        }

        char firstChar = macColorStr.charAt(0);
        if (Character.isLetter(firstChar))
        {
            return null;    // it's a color name
        }

        // It's RGB in 8-bit space: convert to Color and then back to the appropriate
        // windows string
        int pos1 = macColorStr.indexOf(',');
        int pos2 = macColorStr.indexOf(',', pos1 + 1);
        int red = Integer.parseInt(macColorStr.substring(0, pos1));
        int green = Integer.parseInt(macColorStr.substring(pos1 + 1, pos2));
        int blue = Integer.parseInt(macColorStr.substring(pos2 + 1));

        // reduce 16-bit components to 8 bits
        if (red > 255)
            red >>= 8;
        if (green > 255)
            green >>= 8;
        if (blue > 255)
            blue >>= 8;

        Color color = new Color(red, green, blue);
        String colorStr = ColorUtil.colorToString(color);
        return colorStr;
    }


    /**
     * Builds one SampleRef per SampleID in the group's SampleList, in that order, with a uri taken
     * from the sample's file name when one is found.
     */
    private SElement makeWindowsSampleRefsElement(GroupInfo groupInfo)

    {
        SElement sampleRefs = new SElement("SampleRefs");
        SElement sampleListEl = groupInfo.getMacGroupElement().getChild("SampleList");
        if (sampleListEl != null)
        {
            List<SElement> eSampleIDs = sampleListEl.getChildren("SampleID");
            for (SElement eSampleID : eSampleIDs)
            {
                String id = eSampleID.getText();
                SampleInfo sampleInfo = sampleIDMap.get(id);
                SElement sampleRef = new SElement("SampleRef");
                sampleRefs.addContent(sampleRef);
                String filename = getSampleFileName(sampleInfo);
                setAttribute(sampleRef, "uri", filename);
            }
        }
        return sampleRefs;
    }

    /**
     * Needs both a sample list (Samples, or SampleList as a fallback) and an analysis list
     * (SampleAnalyses, or the sample list as a fallback), and returns an empty SampleList when
     * either is missing. The first pass indexes analysis entries by sampleID. The second pass
     * builds a Windows sample for each list entry whose ID was indexed, in list order.
     */
    private SElement makeWindowsSampleListElement(SElement macWorkspace)
    {
        SElement tSampleList = new SElement("SampleList");
        SElement macSampleList = macWorkspace.getChild("Samples");
        if (macSampleList == null)
        {
            // fall back to "SampleList"
            macSampleList = macWorkspace.getChild("SampleList");
        }
        SElement macSamples = macWorkspace.getChild("SampleAnalyses");
        if (macSamples == null && macSampleList != null)
        {
            macSamples = macSampleList;
        }

        if ((macSampleList == null) ||
                (macSamples == null))
        {
            return tSampleList;
        }

        // first, organize sample info instances
        List<SElement> samples = macSamples.getChildren();
        for (SElement sample : samples)
        {
            String nodeID = sample.getAttributeValue("sampleID");
            // Entries without a sampleID are ignored, and a repeated sampleID replaces the earlier
            // entry in the map.
            if (nodeID != null)
            {
                SampleInfo sampleInfo = new SampleInfo(nodeID);
                sampleInfo.setMacSampleAnalysisElement(sample);
                sampleIDMap.put(nodeID, sampleInfo);
            }
        }

        // Now, complete organization of sample info instances and create
        // respective windows samples
        List<SElement> macSampleElements = macSampleList.getChildren();
        for (SElement e : macSampleElements)
        {
            String nodeID = e.getAttributeValue("sampleID");

            // now, complete sample info for this node ID:
            SampleInfo sampleInfo = sampleIDMap.get(nodeID);
            // A list entry with no matching analysis entry is skipped, so the output holds only
            // samples that appear in both lists.
            if (sampleInfo == null)
                continue;

            sampleInfo.setMacSampleElement(e);

            // makeSampleElement receives this converter, so it can call back into its public
            // helpers.
            SElement windowsSampleEl = sampleInfo.makeSampleElement(this);
            tSampleList.addContent(windowsSampleEl);
        }

        return tSampleList;
    }

    /**
     * Returns the file name cached on the SampleInfo when there is one. Otherwise it returns the
     * value of the $FIL keyword in the FCSHeader, where the last $FIL wins, and caches it. A null
     * result is not cached, so the header is searched again on the next call.
     */
    private String getSampleFileName(SampleInfo info)
    {
        if (info.getFileName() != null)
        {
            return info.getFileName();
        }
        SElement macSample = info.getMacSampleElement();
        SElement fcsHeader = macSample == null ? null : macSample.getChild("FCSHeader");
        String path = null;
        if (fcsHeader != null)
        {
            List<SElement> keywords = fcsHeader.getChildren("Keyword");
            for (SElement keyword : keywords)
            {
                String kw = keyword.getAttributeValue("name");
                if ("$FIL".equals(kw))
                {
                    path = keyword.getAttributeValue("value");
                    info.setFileName(path);
                }
            }
        }
        return path;
    }

    /**
     * Returns an empty Graph when the specification is missing. Otherwise the Graph gets the
     * mapped type, smoothing and outliers copied from the specification, fixed settings for fast
     * drawing, automatic y range, zero y limits and white background with black foreground, and
     * Axis children with labels taken from the axis parameters.
     */
    public SElement makeWindowsGraphElement(SElement macGraphSpecification)

    {
        SElement windowsGraph = new SElement("Graph");
        if (macGraphSpecification != null)
        {
            String type = macGraphSpecification.getAttributeValue("type");
            type = getWindowsGraphType(type);
            windowsGraph.setString("type", type);
            windowsGraph.setString("smoothing", macGraphSpecification.getAttributeValue("smooth"));
            windowsGraph.setBool("fast", true);

            String showOutliers = macGraphSpecification.getAttributeValue("outliers");
            windowsGraph.setString("showOutliers", showOutliers);
            windowsGraph.setBool("yAuto", true);
            setAttribute(windowsGraph, "yMin", "0.0");
            setAttribute(windowsGraph, "yMax", "0.0");
            setAttribute(windowsGraph, "backColor", "#FFFFFF");
            setAttribute(windowsGraph, "foreColor", "#000000");
            SElement macAxis = macGraphSpecification.getChild("XAxis");
            if (macAxis != null)
            {
                SElement axis = new SElement("Axis");
                setAttribute(axis, "dimension", "x");
                String attach = macAxis.getAttributeValue("parameter");
                attach = checkForCompParamName(attach);
                setAttribute(axis, "name", attach);
                setAttribute(windowsGraph, "xLabel", attach);
                windowsGraph.addContent(axis);
            }

            macAxis = macGraphSpecification.getChild("YAxis");
            if (macAxis != null)
            {
                SElement axis = new SElement("Axis");
                setAttribute(axis, "dimension", "y");
                String attach = macAxis.getAttributeValue("parameter");
                attach = checkForCompParamName(attach);
                setAttribute(axis, "name", attach);
                setAttribute(windowsGraph, "yLabel", attach);
                windowsGraph.addContent(axis);
            }

            // Axis nodes, if present, override the labels set from the X and Y Axis nodes above
            List<SElement> axisNodes = macGraphSpecification.getChildren("Axis");
            for (SElement n : axisNodes)
            {
                String axisNumber = n.getAttributeValue("AxisNumber");
                if (axisNumber != null)
                {
                    SElement axis = new SElement("Axis");
                    String attach = n.getAttributeValue("parameter");
                    attach = checkForCompParamName(attach);

                    setAttribute(axis, "name", attach);
                    // AxisNumber "1" maps to x and any other value maps to y. Together with the
                    // XAxis and YAxis children, this means a graph can end up with more than one
                    // Axis child for the same dimension.
                    setAttribute(axis, "dimension", "1".equals(axisNumber) ? "x" : "y");
                    setAttribute(windowsGraph, "1".equals(axisNumber) ? "xLabel" : "yLabel", attach);
                    windowsGraph.addContent(axis);
                }
            }
        }

        return windowsGraph;
    }

    /**
     * Skips null values, so attributes missing from the Mac side are simply absent instead of
     * being written as empty.
     */
    private void setAttribute(SElement windowsEl, String attrName, String value)

    {
        if (value != null)
        {
            windowsEl.setAttribute(attrName, value);
        }
    }

    /**
     * Only PseudoColor is renamed; every other type, null included, passes through unchanged.
     */
    private String getWindowsGraphType(String macType)

    {
        if ("PseudoColor".equals(macType))
            return "Pseudocolor";

        return macType;
    }

}
