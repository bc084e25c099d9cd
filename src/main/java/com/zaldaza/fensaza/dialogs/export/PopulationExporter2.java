/*
 * Turns an export model into engine request elements, one per population in export mode or one per
 * group of populations in concatenate mode. makeEngineRequests first forces histogram
 * recalculation on every distinct sample involved, so event counts are current, then dispatches by
 * mode. Each request is assembled in createCommonExportConfig from the output file name and event
 * count, the parameters common to the populations, format-specific keywords and header settings,
 * and one population element with its gate per population. Every request built is also recorded
 * with its output file in a map that callers read after makeEngineRequests. Keywords registered
 * through addAdditionalKeyword are shared state, appended whenever common keywords are computed
 * across more than one sample.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.engine.ExportRequest;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.FCSUtil;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.fjml.types.ParameterKeywordName;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Builds export requests from an export model.
 * - the model is passed in and kept by reference, so it should not be edited during the life of this object
 * - one or more requests are generated based on this model
 * - the requests are configured completely, without knowledge of the engine
 */
public class PopulationExporter2 {


    /**
     * FCS keywords about the source file's data layout and size, removed from the FCS keyword list
     * so the source values are not copied into the exported header.
     */
    private static final String[] OMMITED_KEYWORDS = new String[]{"$FIL", "$TOT", "$PAR", "$BYTEORD", "$DATATYPE", "$BEGINDATA", "$ENDDATA"};



    private ExportModel model;

    /**
     * Keyed by the request element itself and filled in createCommonExportConfig; it is never
     * cleared, so calling makeEngineRequests again adds entries next to earlier ones.
     */
    private Map<SElement,File> localFiles;


    private static final String HEADER_FLAG_PARAMETER = "p";
    private static final String HEADER_FLAG_STAIN = "s";

    /**
     * Only appended by getKeywordsIntersection when more than one sample is involved; a
     * single-sample export returns before these are added.
     */
    private KeywordList additionalKeywordList = new KeywordList();

    /**
     * Create with a model. This object keeps a handle to the model, which
     * thus should not be edited during the life of the object.
     *
     * @param model the source of all export request data
     */
    public PopulationExporter2(ExportModel model) {

        // Kept by reference; every request-building method reads its settings from the model at
        // call time.
        this.model = model;
        localFiles = new HashMap<>();
    }

    /**
     * get a map from request to output file, filled as requests are made
     *
     * @return the map
     */
    public Map<SElement,File> getOutputLocalFiles() {
        return localFiles;
    }


    /**
     * Make the request hierarchy set for the given model
     *
     * @return a list of request sheets
     */
    public List<SElement> makeEngineRequests() {

        // Returns null when there are no populations, and also when the mode is neither EXPORT nor
        // CONCATENATE, because engineRequests then keeps its initial null.
        ExportModel.ExportMode mode = model.getExportMode();
        List<PopNode> pops = model.getPopNodes();
        if (pops.isEmpty()) {
            return null;
        }

        // Update all the histograms so that the event numbers used for the requests are current
        ensureUpdateSamplePopulations(pops);

        List<SElement> engineRequests = null;
        if (mode == ExportModel.ExportMode.EXPORT) {
            engineRequests = makeExportRequests(pops);
        } else {
            if (mode == ExportModel.ExportMode.CONCATENATE) {
                engineRequests = makeConcatenateRequests(pops);
            }
        }
        return engineRequests;

    }

    /**
     * Export mode yields exactly one request per population, in the order of the given list.
     */
    private List<SElement> makeExportRequests(List<PopNode> pops) {
        List<SElement> requests = new ArrayList<>();

        for (PopNode pop : pops) {
            SElement popreq = makeExportRequest(pop);
            requests.add(popreq);
        }

        return requests;
    }


    private List<SElement> makeConcatenateRequests(List<PopNode> pops) {

        List<SElement> requests = new ArrayList<>();

        // For CONCATENATE_EVERY_N the list is cut into consecutive chunks of step populations,
        // numbered from 1. For example, 7 populations with N = 3 give chunks of 3, 3 and 1
        // populations, numbered 1, 2 and 3. CONCATENATE_ALL uses step = size, so a single chunk
        // covers everything.
        int size = pops.size();
        ExportModel.GroupConcatenationParameter param = model.getGroupConcatenationParameter();
        int group = 1;

        if (ExportModel.GroupConcatenationParameter.CONCATENATE_EVERY_N == param ||
                ExportModel.GroupConcatenationParameter.CONCATENATE_ALL == param) {


            int step;
            if (ExportModel.GroupConcatenationParameter.CONCATENATE_ALL == param) {
                step = size;
            }
            else {
                step = model.getConcatenateEveryNValue();
            }

            for (int i = 0; i < size; i += step) {

                List<PopNode> pops2 = new ArrayList<>();

                // The j < size bound keeps the last chunk short when size is not a multiple of
                // step.
                for (int j = i; j < step + i && j < size; j++) {

                    pops2.add(pops.get(j));
                }

                if (ExportModel.GroupConcatenationParameter.CONCATENATE_ALL == param) {
                    // The single CONCATENATE_ALL chunk gets the model's ungrouped file name rather
                    // than a numbered one.
                    String fileName = model.makeConcatenateFileName();
                    SElement concatenate = makeConcatRequest(pops2, fileName);
                    requests.add(concatenate);
                }
                else {
                    SElement concatenate = makeConcatRequest(pops2, group++);
                    requests.add(concatenate);
                }
            }

        }
        else {
            if (model.getGroupConcatenationParameter() == ExportModel.GroupConcatenationParameter.CONCATENATE_EQUAL_KEYWORD_VALUES) {

                String keyword = model.getConcatenateEqualKeyword();

                // A TreeMap makes groups come out in sorted order of the keyword value, so group
                // numbers follow that order rather than the order of the populations.
                Map<String,List<PopNode>> grouping = new TreeMap<>();

                for (PopNode pop : pops) {

                    String value = pop.getSample().get(keyword);
                    // Populations whose sample lacks the keyword or has an empty value are left
                    // out of every group and are not exported.
                    if (StringUtil.isEmpty(value)) continue;

                    List<PopNode> group2 = grouping.get(value);
                    if (group2 == null) {

                        group2 = new ArrayList<>();
                        grouping.put(value, group2);
                    }

                    group2.add(pop);
                }

                for (Map.Entry<String,List<PopNode>> entry : grouping.entrySet()) {

                    SElement concatenate = makeConcatRequest(entry.getValue(), group);
                    requests.add(concatenate);
                    ++group;
                }
            }
        }

        return requests;
    }


    /**
     * Each distinct sample is visited once, even when several populations share it.
     */
    private void ensureUpdateSamplePopulations(List<PopNode> pops) {

        for (Sample samp : getSampleSet(pops)) {

            // Called before any histogram is requested below.
            samp.setNoFastPreview();

            // Only derived parameters the user selected are recalculated; requesting their
            // histogram is what triggers the calculation.
            List<String> parameters = getParametersForSample(samp);
            for (GParameter param : samp) {

                if (parameters.contains(param.getName()) && param.isDerived()) {
                    // Forces a recalc
                    samp.getSampleNode().getHistogram(param.getName());
                }
            }

            // The event number parameter may be missing from the sample, so add it when requested
            if (parameters.contains(StringDefs.EventNum.lookup())) {
                // A sample without the event-number parameter gets one added before its histogram
                // is requested, so the lookup below does not miss it.
                if (samp.getParameter(StringDefs.EventNum.lookup()) == null) {
                    samp.addEventParameter();
                }

                // Force calculation
                samp.getSampleNode().getHistogram(StringDefs.EventNum.lookup());
            }
        }
    }

    /**
     * Used to deduplicate samples; the HashSet gives no defined iteration order.
     */
    private HashSet<Sample> getSampleSet(List<PopNode> pops) {

        HashSet<Sample> sampleLinkedHashSet = new HashSet<>();
        for (PopNode pop : pops) {
            sampleLinkedHashSet.add(pop.getSample());
        }
        return sampleLinkedHashSet;
    }

    /**
     * Wraps the population in its own list so the shared builder can treat single and concatenated
     * exports alike.
     */
    private ExportRequest makeExportRequest(PopNode pop) {
        List<PopNode> pops = new ArrayList<>();
        pops.add(pop);

        String outputFileName = model.makeExportFileName(pop);
        int numEvents = resolveNumEvents(pop);
        return createCommonExportConfig(pops, outputFileName, numEvents);
    }


    /**
     * The group number only affects the output file name the model builds.
     */
    private ExportRequest makeConcatRequest(List<PopNode> pops, int group) {
        String outputFileName = model.makeConcatenateFileName(group);
        return makeConcatRequest(pops, outputFileName);
    }

    /**
     * The event count of a concatenated file is the sum of each population's resolved count. For
     * example, with a limit of 1000 and populations of 250 and 4000 events, the total is 250 +
     * 1000 = 1250.
     */
    private ExportRequest makeConcatRequest(List<PopNode> pops, String outputFileName) {

        int numEvents = 0;
        for (PopNode pop : pops) {
            numEvents += resolveNumEvents(pop);
        }

        return createCommonExportConfig(pops, outputFileName, numEvents);
    }


    /**
     * ALL uses the population's full count and NO_MORE_THAN caps it at the model's limit, e.g.
     * min(1000, 250) = 250. Any other setting leaves the count at 0.
     */
    private int resolveNumEvents(PopNode pop) {
        ExportModel.EventCountParameter parameter = model.getEventCountParameter();

        int theNumEvents = 0;
        if (parameter == ExportModel.EventCountParameter.ALL) {
            theNumEvents = pop.getCount();

        } else {
            if (parameter == ExportModel.EventCountParameter.NO_MORE_THAN) {
                theNumEvents = Math.min(model.getNumIncludedEvents(), pop.getCount());
            }
        }
        return theNumEvents;
    }


    /**
     * The order here matters only for child elements. Parameters go first, then format-specific
     * keywords, then the population elements. The given list is sorted in place by end time before
     * the populations are written.
     */
    private ExportRequest createCommonExportConfig(List<PopNode> pops, String outputFileName, int theNumEvents) {

        SElement requestElement = new SElement("Export");
        requestElement.setBool("cluster", model.isSpreadDistribution());
        requestElement.setString("outputFormat", model.getExportFormat().toFEML());
        requestElement.setString("outputFile", outputFileName);
        requestElement.setInt("exportedEvents", theNumEvents);

        requestElement.addContent(makeParametersElement(pops));

        // Always do this.  For CSV if the export keywords are requested this'll be needed
        requestElement.setBool("includeMetadata", model.isIncludeMetadata());


        // The cap is written only in NO_MORE_THAN mode; exportedEvents already holds the
        // per-population or summed figure.
        if (model.getEventCountParameter() == ExportModel.EventCountParameter.NO_MORE_THAN) {
            requestElement.setInt("noMoreThan", model.getNumIncludedEvents());
        }

        if (model.getExportFormat() == ExportModel.ExportFormat.FCS3) {
            // FCS output carries the keywords the samples share, with the parameter keywords renumbered
            requestElement.addContent(makeKeywordsElement(pops));
        } else if (model.getExportFormat().isCSV()) {

            // Include all keywords?
            requestElement.setBool("includeKeywords", model.isIncludeAllKeywords());
            // Keywords are taken from the distinct samples behind the populations and reduced to
            // the ones they all share, plus additional keywords when there is more than one
            // sample.
            if (model.isIncludeAllKeywords()) {

                Set<Sample> sampleSet = new HashSet<>();
                for (PopNode pop : pops) {
                    sampleSet.add(pop.getSample());
                }

                // Add the keywords directly to the request
                SElement keywordsElement = new SElement("Keywords");

                KeywordList keywords = getKeywordsIntersection(sampleSet);

                for (Keyword keyword : keywords) {
                    keywordsElement.addContent(keyword.getElement());
                }

                requestElement.addContent(keywordsElement);
            }

            // Include a header?
            boolean includeHeader = model.isIncludeHeader();
            requestElement.setBool("writeHeader", includeHeader);

            // Include cell id?
            requestElement.setBool("includeCellId", model.isIncludeCellId());

            // The header format is a short flag string: "p" for parameter names, "s" for stain
            // names, and "ps" for both.
            if (includeHeader) {
                StringBuilder headerFormatBuilder = new StringBuilder();
                switch (model.getHeaderParameter()) {
                    case PARAMETER:
                        headerFormatBuilder.append(HEADER_FLAG_PARAMETER);
                        break;
                    case STAIN:
                        headerFormatBuilder.append(HEADER_FLAG_STAIN);
                        break;
                    case BOTH:
                        headerFormatBuilder.append(HEADER_FLAG_PARAMETER);
                        headerFormatBuilder.append(HEADER_FLAG_STAIN);
                        break;
                }
                requestElement.setString("headerFormat", headerFormatBuilder.toString());
            }
        } else {

            // Triplet formats get the same keyword handling as CSV but always write a header; no
            // other format gets keywords or header settings.
            if ((model.getExportFormat() == ExportModel.ExportFormat.TRIPLET_SCALE) || (model.getExportFormat() == ExportModel.ExportFormat.TRIPLET_CHANNEL)) {

                // Include all keywords?
                requestElement.setBool("includeKeywords", model.isIncludeAllKeywords());
                if (model.isIncludeAllKeywords()) {

                    Set<Sample> sampleSet = new HashSet<>();
                    for (PopNode pop : pops) {
                        sampleSet.add(pop.getSample());
                    }

                    // Add the keywords directly to the request
                    SElement keywordsElement = new SElement("Keywords");

                    KeywordList keywords = getKeywordsIntersection(sampleSet);

                    for (Keyword keyword : keywords) {
                        keywordsElement.addContent(keyword.getElement());
                    }

                    requestElement.addContent(keywordsElement);
                }

                // Always true for triplet formats
                requestElement.setBool("writeHeader", true);
            }
        }
        // Populations are written in order of their sample's end time
        Collections.sort(pops, new EndTimeComparator());
        // Each population element carries its data set and, appended after it, the gate that
        // selects its events.
        for (PopNode pop : pops) {
            SElement pop_element = makePopulationElement(pop);
            SElement gate_element = makeGateElement(pop);
            pop_element.addContent(gate_element);
            requestElement.addContent(pop_element);
        }


// Create the request
        ExportRequest commonExportRequest = new ExportRequest(requestElement);

// Register the output file
        localFiles.put(commonExportRequest, new File(outputFileName));

// Done
        return commonExportRequest;

    }

    /**
     * Keeps the sample's own parameter order and only the names the user selected. The
     * event-number name is appended whenever it is selected, whether or not the sample has such a
     * parameter yet.
     */
    private List<String> getParametersForSample(Sample sample) {

        List<String> kw = new ArrayList<>();
        Set<String> userSpecd = model.getParameterNames();
        for (GParameter p : sample) {
            if (userSpecd.contains(p.getName())) {
                kw.add(p.getName());
            }
        }
        // Appended last, so the event number always follows the sample's selected parameters.
        if (model.getParameterNames().contains(StringDefs.EventNum.lookup())) {
            kw.add(StringDefs.EventNum.lookup());
        }
        return kw;
    }

    /**
     * Common parameters come first in the first population's order, then every user-requested
     * additional parameter, which is not checked against the samples.
     */
    private SElement makeParametersElement(List<PopNode> pops) {
        SElement parameters = new SElement("Parameters");
        SElement parameter;

        // The parameters common to all samples
        List<String> commonParameters = getParametersIntersection(pops);

        for (int i = 0; i < commonParameters.size(); i++) {
            String paramName = commonParameters.get(i);
            parameter = new SElement("Parameter");
            parameter.setString("name", paramName);
            parameters.addContent(parameter);
        }

        for (String userParamName : model.getAdditionalParameters()) {
            parameter = new SElement("Parameter");
            parameter.setString("name", userParamName);
            parameters.addContent(parameter);
        }

        return parameters;
    }

    /**
     * The LinkedHashSet keeps the first population's order while retainAll narrows it. For
     * example, [FSC, SSC, CD3] followed by [SSC, CD3] gives [SSC, CD3].
     */
    private List<String> getParametersIntersection(Collection<PopNode> pops) {
        Set<String> paramNames = null;
        for (PopNode pop : pops) {
            if (paramNames == null) {
                paramNames = new LinkedHashSet<>(getParametersForSample(pop.getSample()));
            } else {
                paramNames.retainAll(new HashSet<>(getParametersForSample(pop.getSample())));
            }
        }

        return new ArrayList<>(paramNames);
    }

    /**
     * Add a keyword that is appended to the common keywords of multiple samples.
     *
     * @param keyword the keyword to add
     */
    public void addAdditionalKeyword(Keyword keyword) {
        // Null keywords are ignored; duplicates are not checked here.
        if (keyword == null) return;
        additionalKeywordList.add(keyword);
    }


    /**
     * Does a collection of samples contain a keyword consistently
     *
     * @param keyword the keyword in question
     * @param samples the samples in question
     * @return true if the keyword is among the keywords common to the samples
     */
    public boolean containsKeyword(Keyword keyword, Collection<Sample> samples) {

        return getKeywordsIntersection(samples).contains(keyword);

    }

    /**
     * Starts from a copy of the first sample's non-parameter keywords and keeps only those that
     * every sample also has. The single-sample case returns early, so additional keywords are only
     * appended for multi-sample sets.
     */
    private KeywordList getKeywordsIntersection(Collection<Sample> samples) {
        KeywordList keywordList = new KeywordList(ArrayUtil.first(samples).getNonParameterKeywordList());
        if (samples.size() == 1) {
            return keywordList;
        }

        for (Sample samp : samples) {
            keywordList.retainAll(samp.getNonParameterKeywordList());
        }

        keywordList.addAll(additionalKeywordList);
        return keywordList;
    }


    /**
     * Builds the FCS keyword block. It starts from the common keywords, drops layout, compensation
     * and per-parameter keywords, and may add one shared spillover matrix. It then adds keywords
     * renumbered to the exported parameter positions, merges time ranges across samples and
     * finally writes display keywords.
     */
    private SElement makeKeywordsElement(List<PopNode> pops) {
        SElement logicalParent = new SElement("Keywords");

        HashSet<Sample> allSamples = getSampleSet(pops);
        Sample firstSample = ArrayUtil.first(allSamples);

        KeywordList keywordList = getKeywordsIntersection(allSamples);

        List<String> commonParameterNames = getParametersIntersection(pops);
        KeywordList toRemove = new KeywordList();
        ParameterKeywordName keywordName;
        // Parameter keywords are recognised by ParameterKeywordName.create returning non-null;
        // they are collected here and removed later, after the spillover decision.
        for (Keyword keyword : keywordList) {

// Omitted, compensation and parameter keywords are removed from the master list
            keywordName = ParameterKeywordName.create(keyword.getAttribute());

            if (ArrayUtil.contains(OMMITED_KEYWORDS, keyword.getAttribute())) {
                toRemove.add(keyword);
            } else if (ArrayUtil.contains(Compensation.COMP_KEYWORD_NAMES, keyword.getAttribute())) {

// the spillover matrix is written separately
                toRemove.add(keyword);
            } else {
                if (keywordName != null) {
                    toRemove.add(keyword);
                }
            }
        }
        ParameterList parameters = new ParameterList();
        // Outside SeqGeq mode the exported parameters are taken from the first sample, in
        // common-parameter order; their positions define the new parameter indices.
        if (!FCSUtil.isSeqGeq()) {

            for (String parameterName : commonParameterNames) {

                GParameter firstSampleParameter = firstSample.getParameter(parameterName);
                if (firstSampleParameter != null) {
                    parameters.add(firstSampleParameter);
                }
            }

            if (shouldWriteComp(pops, allSamples, parameters, commonParameterNames)) {
                // The spillover string of the first sample is used, which shouldWriteComp has
                // checked to be the same in every sample.
                keywordList.add(new Keyword("$SPILLOVER", firstSample.getCompensationMatrix().getSpilloverString()));
            }
        }

        keywordList.removeAll(toRemove);

        KeywordList paramKeywordsToRename = new KeywordList();
        // Index i is the 1-based position of the parameter in the exported list; matching stain
        // keywords are re-added under that index in place of the first sample's original index.
        for (int i = 1; i <= parameters.size(); i++) {

            GParameter param = parameters.get(i - 1);
            if (param == null) continue;

            GParameter parameterInFirstSample = firstSample.getParameter(param.getName());
            if (parameterInFirstSample != null && parameterInFirstSample.getName().equals(param.getName())) {
                for (Keyword keyword : keywordList) {

                    keywordName = ParameterKeywordName.create(keyword.getAttribute());
                    if (keywordName != null && keywordName.isStain()) {

                        if (keywordName.getIndex() == parameterInFirstSample.getParameterIndex()) {
                            paramKeywordsToRename.add(new Keyword(keywordName.withIndex(i).toString(), keyword.getValue()));
                        }
                    }
                }
            }
        }

// Add the parameter keywords under their new indices
        keywordList.addAll(paramKeywordsToRename);

// Prepare for time calcs
        double theMinTime = -Double.MAX_VALUE;
        double theTotalRange = 0;
        // With several samples, the minimum start and the summed time range feed the time
        // parameter's display keyword, and the per-sample start and end times are dropped. For
        // example, time minima 5 and 2 with widths 100 and 50 give a minimum of 2 and a range of
        // 150.
        if (allSamples.size() > 1) {
            for (Sample s : allSamples) {

                GParameter timePar = s.getTimeParameter();
                if (timePar != null) {

                    // The first time parameter always sets the minimum because the start value is
                    // negative; after that the smaller minimum wins.
                    if (timePar.getMin() < theMinTime || theMinTime < 0) {
                        theMinTime = timePar.getMin();
                    }

                    theTotalRange += timePar.getRangeWidth();
                }

            }

            keywordList.remove("$BTIM");
            keywordList.remove("$ETIM");
        }

        if (!FCSUtil.isSeqGeq()) {
            for (String parameterName : commonParameterNames) {

                GParameter param = parameters.getParameter(parameterName);
                // The index is the parameter's 1-based position in the exported list, so the
                // display keywords line up with the renumbered parameters.
                int paramIndex = parameters.indexOf(param) + 1;

                Transform transform = param.getTransform();
                // The time transform is cloned before its range is widened, so the sample's own
                // transform is left unchanged.
                if (param.isTime() && allSamples.size() > 1) {
                    Transform vtform = param.getTransform().clone();
                    vtform.setRange(theMinTime, theTotalRange);
                    transform = vtform;
                }

                keywordList.add(new Keyword("$P" + paramIndex + "D", transform.toFCSDisplayString()));
            }

            List<Keyword> avgKeywords = model.getAdditionalParametersDisplayKeywords(allSamples, parameters);
            keywordList.addAll(avgKeywords);
        }

        for (Keyword keyword : keywordList) {
            // Keywords with empty values are dropped from the output.
            if (!StringUtil.isEmpty(keyword.getValue())) {
                logicalParent.addContent(keyword.getElement());
            }
        }

        return logicalParent;
    }

    /**
     * Compensation is written only if the first sample is compensated, and no exported parameter
     * is itself compensated. Every sample must also be compensated, with each matrix channel among
     * the common parameters and one identical spillover string across samples.
     */
    private boolean shouldWriteComp(List<PopNode> pops, Set<Sample> allSamples, ParameterList parameters, List<String> commonParameterNames) {

// should we write a comp matrix? only if all samples are comped and have the same spill over
        boolean writeCompensation = ArrayUtil.first(allSamples).isCompensated();
        for (GParameter param : parameters) {
            if (param.isCompensated()) {
                writeCompensation = false;
                break;
            }
        }
// Check all samples have same comp
        if (writeCompensation) {

            Set<String> compMatrices = new HashSet<>();
            for (Sample s : allSamples) {
                if (!s.isCompensated()) {
                    writeCompensation = false;
                    break;
                }

/*
 * compensation matrix can be larger but not smaller than the common parameters
 */
                compMatrices.add(s.getCompensationMatrix().getSpilloverString());
                // The break leaves only the channel loop; the flag stays false, so the result is
                // false either way.
                for (String name : s.getCompensationMatrix().getChannelNamesList()) {
                    if (!commonParameterNames.contains(name)) {
                        writeCompensation = false;
                        break;
                    }
                }

            }

            // Two distinct spillover strings mean the samples disagree, so no single matrix can be
            // written.
            if (compMatrices.size() > 1) {
                writeCompensation = false;
            }
        }


        return writeCompensation;
    }

    /**
     * A sample-level population gets an empty Gate element, meaning all events are included.
     */
    private SElement makeGateElement(PopNode pop) {
        SElement gate = new SElement("Gate");

// If the population is the sample itself, put in an empty gate.
// Otherwise write out the gate path.
        if (!pop.isSampleNode()) {
            // The gate query is written into a temporary container, and its Gate child is taken
            // out and tagged with the population's analysis path.
            SElement all_gate = new SElement("Transient Container");
            pop.writeGateQuery(all_gate, null);
            gate = all_gate.getChild("Gate");
            gate.setString("path", pop.getAnalysisPathString());
        }

        return gate;
    }

    private SElement makePopulationElement(PopNode pop) {
        Sample sample = pop.getSample();
        SElement populationElement = new SElement("Population");

        // The data set element comes from the sample for this population; keyword parameters are
        // added inside it, and derived parameter definitions are added next to it.
        SElement dataSet = sample.getDataSetTag(pop);
        populationElement.addContent(dataSet);

// Inject additional 'parameters' present as keywords into the data set
        List<String> userAdditionalParameters = model.getAdditionalParameters();
        if (!userAdditionalParameters.isEmpty()) {
            SElement randomParams = new SElement("KeywordParameters");
            dataSet.addContent(randomParams);

            for (String kwParamName : userAdditionalParameters) {

                SElement randomParam = new SElement("Keyword");
                randomParams.addContent(randomParam);

                randomParam.setString("name", kwParamName);
                // The value comes from the model's mapping of the sample's keyword value for that
                // name. In spread-distribution mode the engine is also asked to randomize it,
                // matching the request-level cluster flag.
                double value = model.getValueForKey(kwParamName, sample.get(kwParamName));
                randomParam.setDouble("value", value);

                if (model.isSpreadDistribution()) {
                    randomParam.setBool("randomize", true);
                }
            }
        }

// Write out derived parameters
        for (String name : userAdditionalParameters) {
            // Only additional parameters that exist on the sample as derived parameters get their
            // definition included.
            GParameter parms = sample.getParameter(name);
            if (parms != null && parms.isDerived()) {
                populationElement.addContent(((DerivedParameter) parms).getElement());
            }
        }


        return populationElement;
    }


    /**
     * Orders populations by their sample's end time parsed as HH:mm:ss. If either time is missing
     * or fails to parse, the pair compares as equal, and parse failures are logged.
     */
    private class EndTimeComparator implements Comparator<PopNode> {

        @Override
        public int compare(PopNode o1, PopNode o2) {

            // A new formatter is made per comparison, so the comparator keeps no shared mutable
            // state.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            try {
                String date1 = o1.getSample().getEndTime();
                String date2 = o2.getSample().getEndTime();

                if (StringUtil.isEmpty(date1) || StringUtil.isEmpty(date2)) {
                    return 0;
                }

                return format.parse(date1).compareTo(format.parse(date2));
            }
            catch (ParseException e) {
                Log.error(e);
            }
            return 0;
        }
    }
}
