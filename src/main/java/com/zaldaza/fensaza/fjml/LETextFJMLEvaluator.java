/*
 * Turns FJML text commands into strings, using a workspace, an iteration and, optionally, a
 * figure. evaluate first rebinds the command's dataset through the iteration, then records the
 * referenced sample in the metadata. interpret then rewrites legacy command names into "Statistic"
 * or "Anno" commands and passes them to parseKey, parseStatistic or parseAnno. A command's node
 * comes from its dataset sample, "path" and "subPopulation" attributes, and falls back to the
 * figure's node. rebindOriginalDataSets stamps each command in a header with an "originalDataset".
 * assignDataset later maps that original sample to the iteration's current sample.
 */
package com.zaldaza.fensaza.fjml;

import com.zaldaza.Prefs;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.teditor.generation.view.CalculatedTable;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyKey;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PlatformNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.AbstractFJMLEvaluator;
import com.zaldaza.lib.fjml.FJMLParser;
import com.zaldaza.lib.fjml.FJMLToken;
import com.zaldaza.lib.fjml.FJMLTokenizer;
import com.zaldaza.lib.fjml.FJMLTokenizer.FJMLCommand;
import com.zaldaza.lib.fjml.types.Annotation;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.parsing.ParseUtil;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LETextFJMLEvaluator extends AbstractFJMLEvaluator {
    public static final DictKey NO_DATASET_ERR = new DictKey("fjml.parser.err.nodataset");

    public static final DictKey NO_WORKSPACE_ERR = new DictKey("fjml.parser.err.noworkspace");
    public static final FormatKey UNKNOWN_ANNO_TYPE_ERR = new FormatKey("fjml.parser.err.unknownanno");

    /**
     * This is repeated once per path depth level by the indented population name annotation, so a
     * node at depth 2 gets eight leading spaces.
     */
    public static String INDENT = "    ";

    /**
     * interpret handles these types directly; LEGACY_COMMANDS types are rewritten into one of them
     * first.
     */
    public static final HashSet<String> COMMANDS = ArrayUtil.hashSet(new String[]{
            "Key",
            "Statistic",
            "Anno",
    });

    public static final HashSet<String> LEGACY_COMMANDS = ArrayUtil.hashSet(new String[]{
            "LongDate",
            "Date",
            "Time",
            "Count",
            "Version",
            "Page Number",
            "PopulationName",
            "SampleName",
            "PopulationNameWithPath",
            "Cell Cycle",
            "Proliferation",
            "Kinetics",
    });

    public static final List<String> RANGED_COMMANDS = Arrays.asList(new String[]{
            "Statistic",
    });
    public static final List<String> DATASET_COMMANDS = Arrays.asList(new String[]{
            "Statistic",
            "Key",
    });


    private final Workspace fWorkspace;
    private final Iteration fIteration;

    /**
     * This is set only from the figure. It is the fallback node for commands without a resolvable
     * dataset, and legacy population and sample name commands are rewritten only when it is set.
     */
    private AppNode fNode;
    private Fig fFig; // for page evaluation (optional)

    /**
     * Holds -1 until setPage is called.
     */
    public int fPage = -1;

    public static boolean isCommand(String type) {
        return COMMANDS.contains(type) || LEGACY_COMMANDS.contains(type);
    }

    public LETextFJMLEvaluator(Workspace workspace, Iteration iteration) {
        super();
        fWorkspace = workspace;
        fIteration = iteration;
        // The workspace is dereferenced here, so a null workspace fails at construction.
        setNumberFormatter(workspace.getFormatter());
    }

    public LETextFJMLEvaluator(Workspace workspace, Iteration iteration, Fig fig) {
        this(workspace, iteration);
        fFig = fig;
        // Without a figure, fNode stays null, so commands must name a dataset to resolve a node.
        if (fig != null) {
            fNode = fig.getNode();
        }
    }

    /**
     * assignDataset runs first, so the sample recorded in the metadata is the rebound one.
     * metaData must be an FJMLMetaData, such as one from createMetaData, or the cast fails.
     */
    public String evaluate(FJMLTokenizer.FJMLCommand command, com.zaldaza.lib.fjml.FJMLParser.MetaData metaData, boolean useEngineFormat) throws com.zaldaza.lib.fjml.FJMLParser.IllegalCommandException {
        assignDataset(command);
        Sample sample = getSampleRef(command);
        if (sample != null) {
            ((FJMLMetaData) metaData).getSampleRefs().add(sample);
        }
        return interpret(command, (FJMLMetaData) metaData, useEngineFormat);
    }

    private Sample getSampleRef(FJMLCommand command) {
        String dataset = command.getDataSet();
        // Returns null when no sample has this ID.
        Sample sample = fWorkspace.getSampleMgr().findSampleForID(dataset);
        return sample;
    }

    /**
     * Legacy types are mapped to simple commands before dispatch. With a figure node, "Cell
     * Cycle", "Proliferation" and "Kinetics" collapse to the population name annotation. Without
     * one, "SampleName" and the population name types are not rewritten, so they reach the final
     * throw. A replacement command carries only a name attribute, so any dataset or path on the
     * original is dropped and the node falls back to fNode.
     */
    protected String interpret(FJMLTokenizer.FJMLCommand fjmlCommand,
                               FJMLMetaData metaData, boolean useEngineFormat) throws com.zaldaza.lib.fjml.FJMLParser.IllegalCommandException {
        String type = fjmlCommand.getType();
        if (fNode != null) {
            if (!type.equals("PopulationName")) {
                if ("Cell Cycle".equals(type) || "Proliferation".equals(type) || "Kinetics".equals(type)) {
                    type = "PopulationName";
                }
            }
            if (type.equals("PopulationName")) {
                fjmlCommand = makeSimpleCmd(Annotation.POPNAME);
            }
            if (type.equals("SampleName")) {
                fjmlCommand = makeSimpleCmd(Annotation.SAMPLENAME);
            }
            if (type.equals("PopulationNameWithPath")) {
                fjmlCommand = makeSimpleCmd(Annotation.POPNAMEWITHPATH);
            }
        }
        if (type.equals("Date")) {
            fjmlCommand = makeSimpleCmd(Annotation.DATE);
        }
        if (type.equals("Time")) {
            fjmlCommand = makeSimpleCmd(Annotation.TIME);
        }
        if (type.equals("Frequency")) {
            fjmlCommand = makeSimpleCmd(StatKey.FreqofTotal);
        }
        if (type.equals("Count")) {
            fjmlCommand = makeSimpleCmd(StatKey.Count);
        }
        if (type.equals("Version")) {
            fjmlCommand = makeSimpleCmd(Annotation.VERSION);
        }
        if (type.equals("Page Number")) {
            // This returns at once, giving an empty string when there is no figure.
            return (fFig == null) ? "" : fFig.getPageNumber() + "";
        }

        // The type is read again because fjmlCommand may have been replaced by a rewritten command
        // above.
        type = fjmlCommand.getType();
        if (type.equals("Key")) {
            return parseKey(fjmlCommand);
        } else if (type.equals("Statistic")) {
            return parseStatistic(fjmlCommand, metaData, useEngineFormat);
        } else if (type.equals("Anno")) {
            return parseAnno(fjmlCommand);
        }

        throw new com.zaldaza.lib.fjml.FJMLParser.IllegalCommandException(fjmlCommand);
    }

    private static FJMLCommand makeSimpleCmd(StatKey key) {
        FJMLCommand cmd = new FJMLCommand("Statistic");
        cmd.setAttribute("name", key.getStat());
        return cmd;
    }

    private static FJMLCommand makeSimpleCmd(Annotation key) {
        FJMLCommand cmd = new FJMLCommand("Anno");
        cmd.setAttribute("name", key.getKey());
        return cmd;
    }

    /**
     * Returns "*" when no sample is found or the name attribute is empty. A sample is resolved in
     * one of two ways. If there is neither a dataset nor an originalDataset, the figure node's
     * sample is used. Otherwise the dataset ID is tried first. If that fails and a figure node
     * exists, the iteration's current sample is used. As a last resort the originalDataset ID is
     * tried.
     */
    private String parseKey(FJMLCommand command) {
        final String notFound = "*";
        String result = notFound;
        String sampID = command.getDataSet();
        String originalID = command.getAttribute("originalDataset");
        Sample sample = null;
        if (StringUtil.isEmpty(sampID) && StringUtil.isEmpty(originalID)) {
            sample = (fNode == null) ? null : fNode.getSample();
        } else {
            sample = fWorkspace.getSampleMgr().findSampleForID(sampID);
            if (sample == null && fNode != null) {
                sample = fIteration.getCurrentSample();
            }
            if (sample == null) {
                sample = fWorkspace.getSampleMgr().findSampleForID(originalID);
            }
        }

        if (sample != null) {
            String key = command.getAttribute("name");
            if (!StringUtil.isEmpty(key)) {
                result = sample.get(key);
                if (result == null) {
                    // A missing FCS $PnS keyword, for example "$P3S", gives an empty string, while
                    // any other missing keyword gives the preference N/A string.
                    boolean keywordIsFCS = key.startsWith("$P") && key.endsWith("S");
                    result = keywordIsFCS ? "" : Prefs.getNAString();
                }
            }
        }
        return result;
    }

    /**
     * The dataset sample's "path" is looked up from its sample node, then narrowed by
     * "subPopulation" if one is given. Once the path matches, the result is returned even if the
     * subpopulation lookup gave null; a null here becomes the N/A string in parseStatistic and an
     * exception in parseAnno. When no dataset, sample or path matches, the figure node is used. If
     * that is also absent, NO_DATASET_ERR is thrown.
     */
    private AppNode getNodeForCommand(FJMLCommand command) throws com.zaldaza.lib.fjml.FJMLParser.IllegalCommandException {
        AppNode node = null;
        if (fWorkspace == null) {
            throw new com.zaldaza.lib.fjml.FJMLParser.IllegalCommandException(command, NO_WORKSPACE_ERR);
        }
        String sampID = command.getDataSet();
        if (sampID != null) {
            Sample sample = fWorkspace.getSampleMgr().findSampleForID(sampID);
            if (sample != null) {
                String path = command.getAttribute("path");
                node = sample.getSampleNode().findDescendant(path);
                if (node != null) {
                    String subPop = command.getAttribute("subPopulation");
                    if (!StringUtil.isEmpty(subPop)) {
                        node = node instanceof ParentNode ? ((ParentNode) node).findDescendant(subPop) : null;
                    }
                    return node;
                }
            }
        }
        if (node == null) {
            node = fNode;
        }
        if (null == node) {
            throw new com.zaldaza.lib.fjml.FJMLParser.IllegalCommandException(command, NO_DATASET_ERR);
        }
        return node;
    }

    private String parseStatistic(FJMLCommand command, FJMLMetaData data, boolean format) throws com.zaldaza.lib.fjml.FJMLParser.IllegalCommandException {
        String result = null;
        AppNode appNode = getNodeForCommand(command);
        StatisticNode stat = null;
        if (appNode instanceof PopNode) {
            StatKey statKey = StatKey.find(command.getAttribute("name"));
            if ("Frequency".equals(statKey) || "Freq. of Total".equals(statKey)) {
                statKey = StatKey.FreqofTotal;
            }
            if ("Freq. of Parent".equals(statKey)) {
                statKey = StatKey.FreqofParent;
            }
            String statID = command.getAttribute("id");

            // "percent" is used first, then "arg", then 0. For example, with no percent and
            // arg="95", the value is 95.0.
            double percent = ParseUtil.getDouble(command.getAttribute("percent"), ParseUtil.getDouble(command.getAttribute("arg"), 0));
            String ancestor = command.getAttribute("ancestor"); // for Frequency of Ancestor

            stat = getStatisticNode((PopNode) appNode, statKey, statID, percent, ancestor);
        } else if (appNode != null && appNode instanceof PlatformNode) { // use statistic for sample
            // Platform nodes return the sample's statistic for the parameter directly, without
            // expected range highlighting.
            return ((PlatformNode) appNode).getStatValueForParameter(command.getAttribute("id"), command.getAttribute("name"));
        }
        if (stat == null) {
            result = Prefs.getNAString();
        } else {
            // When the workspace preferences define the named expected range, a heat map colour
            // for the value is stored on the metadata for the caller.
            String expRange = command.getAttribute("expectedRange");
            if (expRange != null) {
                Range range = fWorkspace.getPrefs().getExpectedRange(expRange);
                if (range != null) {
                    data.setHighlightColor(CalculatedTable.getHeatMapColoring(stat.getValue(), range));
                }
            }
            // Engine format gives the raw number formatted by ParseUtil; otherwise the node's
            // display text for the Statistic column is used.
            if (format) {
                result = ParseUtil.engineFormat(stat.getValue());
            } else {
                result = stat.getTextValue(AppNodePropertyKey.Statistic);
            }
        }
        return result;
    }

    /**
     * Reuses a matching statistic node under the population or creates one there. It recalculates
     * the node if it is dirty, so the value read is up to date.
     */
    public static StatisticNode getStatisticNode(PopNode popNode, StatKey statKey, String parm, double percentile, String ancestor) {
        StatisticNode sNode = popNode.findStatNode(statKey, parm, percentile, ancestor);
        if (sNode == null) {
            sNode = NodeFactory.makeStatisticNode(statKey, parm, percentile, ancestor, popNode.getWorkspace(), popNode);
        }
        if (sNode.isDirtyNoLock()) {
            sNode.recalc();
        }
        return sNode;
    }

    public static StatisticNode getStatisticNode(PopNode popNode, Statistic statistic) {
        // For correlations, the correlate is passed in the ancestor slot.
        return getStatisticNode(popNode, statistic.getStatKey(), statistic.getParmName(), statistic.getPercentile(),
                statistic.isCorrelation() ? statistic.getCorrelate() : statistic.getAncestor());
    }

    /**
     * Page number, version, time and date are answered before the node is resolved, so they work
     * without a dataset or figure. Every other key needs a node, and an unknown key throws
     * UNKNOWN_ANNO_TYPE_ERR.
     */
    public String parseAnno(FJMLCommand command) throws com.zaldaza.lib.fjml.FJMLParser.IllegalCommandException {
        String annoKey = command.getAttribute("name");
        if (StringUtil.isEmpty(annoKey)) {
            throw new com.zaldaza.lib.fjml.FJMLParser.IllegalCommandException(command, com.zaldaza.lib.fjml.FJMLParser.ATTR_UNDEFINED_ERR.withArgs("name"));
        }

        // Special handlers for non-node cases
        if (Annotation.PAGENUM.getKey().equals(annoKey)) {
            return (fFig == null) ? "" : String.valueOf(fFig.getPageNumber());
        }
        if (Annotation.VERSION.getKey().equals(annoKey)) {
            return FJApplicationInfo.getVersionDisplayString();
        }
        if (Annotation.TIME.getKey().equals(annoKey)) {
            return com.zaldaza.lib.fjml.FJMLParser.getTimeStr();
        }
        if (Annotation.DATE.getKey().equals(annoKey)) {
            return com.zaldaza.lib.fjml.FJMLParser.getDateStr(DateFormat.MEDIUM);
        }

        AppNode node = getNodeForCommand(command);
        if (node == null) {
            throw new com.zaldaza.lib.fjml.FJMLParser.IllegalCommandException(command);
        }

        if (Annotation.NAME.getKey().equals(annoKey)) {
            return node.getName();
        }
        if (Annotation.POPNAME.getKey().equals(annoKey)) {
            // A node at depth 0 shows the localized UNGATED label instead of its own name.
            return node.getPathDepth() == 0 ? StringDefs.UNGATED.toString() : node.getName();
        }
        if (Annotation.INDENTEDPOPNAME.getKey().equals(annoKey)) {
            return StringUtil.repeat(INDENT, node.getPathDepth()) + node.getName();
        }
        if (Annotation.POPNAMEWITHPATH.getKey().equals(annoKey)) {
            // The analysis path is appended only below the root. For example, a depth 0 node gives
            // just the sample name, while a depth 2 node gives the sample name, "/", then its
            // analysis path.
            return node.getSample().getName() + ((node.getPathDepth() > 0) ? "/" + node.getAnalysisPathString() : "");
        }
        if (Annotation.FULLGATEPATH.getKey().equals(annoKey)) {
            return node.getPresentablePathString(false);
        }
        if (Annotation.SAMPLENAME.getKey().equals(annoKey)) {
            return node.getSample().getPresentationString();
        }
        if (Annotation.WSANNO.getKey().equals(annoKey)) {
            return node.getAnnotation();
        }
        if (Annotation.COMPMATNAME.getKey().equals(annoKey)) {
            // This gives an empty string when the sample has no compensation matrix name.
            return StringUtil.getFirstNonNull(new String[]{node.getSample().getCompensationMatrixName(), ""});
        }
        // The title is taken from the resolved node, or its parent population.
        if (Annotation.TITLE.getKey().equals(annoKey) && node instanceof GraphNode) {
            return ((node instanceof PopNode) ? (PopNode) node : node.getParentPop()).getGraphSpec().getPresentationString();
        }
        throw new com.zaldaza.lib.fjml.FJMLParser.IllegalCommandException(command, UNKNOWN_ANNO_TYPE_ERR.withArgs(annoKey));
    }

    public void setPage(int page) {
        fPage = page;
    }

    public int getPage() {
        return fPage;
    }


    /**
     * Each command in the header first has its dataset rebound from its current originalDataset.
     * originalDataset is then overwritten with the rebound dataset, so later calls to
     * assignDataset start from it. Text tokens are copied as they are. A command that throws is
     * replaced by formatted error text, and any tokenizer error message is appended at the end.
     */
    public String rebindOriginalDataSets(String header) {
        StringBuilder sb = new StringBuilder();
        FJMLTokenizer tkn = new FJMLTokenizer(header, true);
        while (tkn.hasNext()) {
            FJMLToken token = tkn.next();
            if (token.isCommand()) {
                try {
                    FJMLCommand command = new FJMLCommand(token);
                    assignDataset(command);
                    command.setAttribute("originalDataset", command.getDataSet());
                    sb.append(command);
                } catch (Exception e) {
                    // error output, rather than just skipping
                    sb.append(FJMLParser.ERROR_KEY.format(new Object[]{e.getMessage()}));
                }
            } else {
                sb.append(token.fullValue());
            }
        }
        if (tkn.hasError()) {
            sb.append(tkn.getError().getMessage());
        }
        return sb.toString();
    }

    /**
     * Does nothing without an iteration, command or workspace, and leaves dataset control commands
     * alone. It also leaves the dataset unchanged when originalDataset names no known sample.
     * Otherwise the iteration maps the original sample to its current one. For example, if
     * original S1 maps to S4, the dataset becomes S4's ID, or an empty string if there is no
     * mapping.
     */
    public void assignDataset(FJMLCommand command) {
        if (fIteration == null) {
            return;
        }
        if (command == null) {
            return;
        }
        if (fWorkspace == null) {
            return;
        }
        if (command.isDatasetControl()) {
            return;
        }

        String originalDataSet = command.getAttribute("originalDataset");
        Sample s = fWorkspace.getSampleMgr().findSampleForID(originalDataSet);
        if (s == null) {
            return;
        }
        s = fIteration.getCurrentSample(s);
        command.setAttribute("dataset", s == null ? "" : s.getSampleID());
    }

    @Override
    public FJMLMetaData createMetaData() {
        return new FJMLMetaData();
    }

    @SuppressWarnings("serial")
    public static class FJMLMetaData extends com.zaldaza.lib.fjml.FJMLParser.MetaData
    {
        /**
         * As a set, a sample referenced by several commands is recorded once.
         */
        private HashSet<Sample>	fSampleRefs	= new HashSet<Sample>();

        /**
         * Clears the sample references along with the base metadata, so reused metadata keeps no
         * samples from an earlier evaluation.
         */
        public void clear()
        {
            super.clear();
            fSampleRefs.clear();
        }

        public boolean referencesSample(Sample s) {
            return fSampleRefs.contains(s);
        }

        /**
         * evaluate adds to this set directly.
         */
        public HashSet<Sample> getSampleRefs()
        {
            return fSampleRefs;
        }
    }
}
