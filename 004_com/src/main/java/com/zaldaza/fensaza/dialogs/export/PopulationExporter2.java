/*
 * Turns the populations chosen in the export model into engine export requests, one per population
 * or one per concatenation group. makeEngineRequests first prepares every distinct sample, adding
 * the event-number parameter and requesting histograms for derived parameters. It then sends each
 * node list through createCommonExportConfig. That builder writes output settings, the intersected
 * parameter names, FCS3 keywords or CSV header flags, and a gated Population element per node.
 * Each built request is also recorded in localFiles against its output file, so
 * getOutputLocalFiles only has content after makeEngineRequests has run, and nothing here clears
 * it between runs.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.engine.ExportRequest;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.dialogs.export.ExportModel.EventCountParameter;
import com.zaldaza.fensaza.dialogs.export.ExportModel.ExportFormat;
import com.zaldaza.fensaza.dialogs.export.ExportModel.ExportMode;
import com.zaldaza.fensaza.dialogs.export.ExportModel.GroupConcatenationParameter;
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
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class PopulationExporter2
{

    /**
     * Intersected keywords whose names are in this list are put in printList and removed from the
     * written keyword list, so they are not copied from the source samples.
     */
    private static final String[] OMMITED_KEYWORDS = new String[]
            {
                    "$FIL", "$TOT", "$PAR", "$BYTEORD", "$DATATYPE", "$BEGINDATA", "$ENDDATA"
            };
    /**
     * CSV header flags are appended in order, so the BOTH choice yields "ps".
     */
    private static final String HEADER_FLAG_PARAMETER = "p";
    private static final String HEADER_FLAG_STAIN = "s";
    private ExportModel model;
    /**
     * Filled by createCommonExportConfig; each request returned to the caller is a key here,
     * mapped to a File made from its output file name.
     */
    private Map<SElement, File> localFiles;

    public PopulationExporter2(ExportModel model)
    {
        this.model = model;

        localFiles = new HashMap<SElement, File>();
    }

    /**
     * Returns the live map rather than a snapshot; it is empty until makeEngineRequests has built
     * requests.
     */
    public Map<SElement, File> getOutputLocalFiles()
    {
        return localFiles;
    }

    /**
     * Returns null when no populations are selected or the mode is neither EXPORT nor CONCATENATE.
     * Samples are prepared before any request is built, in both modes.
     */
    public List<SElement> makeEngineRequests()
    {
        ExportMode exportMode = model.getExportMode();

        List<PopNode> nodes = model.getPopNodes();

        if (nodes.isEmpty())
            return null;

        ensureUpdateSamplePopulations(nodes);

        if (exportMode == ExportMode.EXPORT)
            return makeExportRequests(nodes);
        else if (exportMode == ExportMode.CONCATENATE)
            return makeConcatenateRequests(nodes);

        return null;
    }

    /**
     * One request per node, in the order the model lists the nodes.
     */
    private List<SElement> makeExportRequests(List<PopNode> nodes)
    {
        List<SElement> reqs = new ArrayList<SElement>();

        for (PopNode node : nodes)
        {
            reqs.add(makeExportRequest(node));
        }

        return reqs;
    }

    /**
     * Output files are numbered from 1 in the order the groups are built. With CONCATENATE_EVERY_N
     * at 3 and 7 populations, the groups are nodes 0–2, 3–5 and 6, giving files 1, 2 and 3.
     * CONCATENATE_ALL uses the population count as the group size, so it forms a single group. Any
     * other setting returns an empty list.
     */
    private List<SElement> makeConcatenateRequests(List<PopNode> nodes)
    {
        List<SElement> reqs = new ArrayList<SElement>();

        int numPops = nodes.size();

        int fileIndex = 1;

        GroupConcatenationParameter concatParam = model.getGroupConcatenationParameter();
        if (GroupConcatenationParameter.CONCATENATE_EVERY_N == concatParam || GroupConcatenationParameter.CONCATENATE_ALL == concatParam)
        {
            int groupSize = GroupConcatenationParameter.CONCATENATE_ALL == concatParam ? numPops : model.getConcatenateEveryNValue();
            for (int group = 0; group < numPops; group += groupSize)
            {
                List<PopNode> singleGroup = new ArrayList<PopNode>();
                // The i < numPops check lets the last group be shorter than groupSize.
                for (int i = group; i < group + groupSize && i < numPops; i++)
                {
                    singleGroup.add(nodes.get(i));
                }

                reqs.add(makeConcatRequest(singleGroup, fileIndex++));
            }
        }
        else if (model.getGroupConcatenationParameter() == GroupConcatenationParameter.CONCATENATE_EQUAL_KEYWORD_VALUES)
        {
            String concatKeyword = model.getConcatenateEqualKeyword();

            // A TreeMap orders the groups by keyword value, so file numbers follow sorted value
            // order: values "B" and "A" give "A" file 1.
            Map<String, List<PopNode>> groupingMap = new TreeMap<String, List<PopNode>>();

            for (PopNode n : nodes)
            {
                String value = n.getSample().get(concatKeyword);

                // Populations whose sample lacks a value for the keyword join no group and are not
                // exported.
                if (StringUtil.isEmpty(value))
                    continue;

                List<PopNode> group = groupingMap.get(value);

                if (group == null)
                {
                    group = new ArrayList<PopNode>();
                    groupingMap.put(value, group);
                }

                group.add(n);
            }

            for (Map.Entry<String, List<PopNode>> e : groupingMap.entrySet())
            {
                reqs.add(makeConcatRequest(e.getValue(), fileIndex++));
            }
        }

        return reqs;
    }

    /**
     * Runs once per distinct sample, over only the chosen parameters that sample has, plus the
     * event-number name. Fast preview is turned off for each sample, and a missing event-number
     * parameter is added before the derived check.
     */
    private void ensureUpdateSamplePopulations(List<PopNode> nodes)
    {
        for (Sample s : getSampleSet(nodes))
        {
            s.setNoFastPreview();
            for (String param : getParametersForSample(s))
            {
                GParameter p = s.getParameter(param);

                if (p == null && StringDefs.EventNum.lookup().equals(param))
                {
                    s.addEventParameter();
                    p = s.getParameter(param);
                }

                if (p != null && p.isDerived())
                {
                    // Request the derived parameter's histogram before exporting.
                    s.getSampleNode().getHistogram(param);
                }
            }
        }
    }

    /**
     * A HashSet collapses populations that share a sample, so its iteration order is undefined and
     * the "first" sample used elsewhere is whichever the set yields first.
     */
    private HashSet<Sample> getSampleSet(List<PopNode> nodes)
    {
        HashSet<Sample> samples = new HashSet<Sample>();

        for (PopNode p : nodes)
            samples.add(p.getSample());

        return samples;
    }

    /**
     * Wraps the node in a one-element list so single exports share the concatenation builder.
     */
    private ExportRequest makeExportRequest(PopNode node)
    {
        List<PopNode> nodes = new ArrayList<PopNode>();
        nodes.add(node);

        // This common config already adds the Parameters element.
        ExportRequest req = createCommonExportConfig(nodes, model.makeExportFileName(node), resolveNumEvents(node));

        return req;
    }

    /**
     * The event total is the sum of per-node counts. With NO_MORE_THAN 1000 and populations of 500
     * and 3000 events, it is 500 + 1000 = 1500.
     */
    private ExportRequest makeConcatRequest(List<PopNode> nodes, int index)
    {
        String concatFileName = model.makeConcatenateFileName(index);

        int numEvents = 0;
        for (PopNode n : nodes)
            numEvents += resolveNumEvents(n);

        return createCommonExportConfig(nodes, concatFileName, numEvents);
    }

    /**
     * ALL gives the population's count and NO_MORE_THAN gives the smaller of the cap and that
     * count. Any other setting gives 0.
     */
    private int resolveNumEvents(PopNode node)
    {
        EventCountParameter countParam = model.getEventCountParameter();

        if (countParam == EventCountParameter.ALL)
            return node.getCount();
        else if (countParam == EventCountParameter.NO_MORE_THAN)
            return Math.min(model.getNumIncludedEvents(), node.getCount());

        return 0;
    }

    /**
     * Children are added in a fixed order: Parameters, then Keywords for FCS3, then one Population
     * per node. The nodes list passed in is sorted in place.
     */
    private ExportRequest createCommonExportConfig(List<PopNode> nodes, String outputFileName, int numEvents)
    {
        SElement req = new SElement("Export");

        req.setBool("cluster", model.isSpreadDistribution());
        req.setString("outputFormat", model.getExportFormat().toFEML());
        req.setString("outputFile", outputFileName);

        // Only a concatenated export that caps events sends a per-population limit, the chosen
        // cap itself, so each population is written with at most that many events.
        if (model.getEventCountParameter() == EventCountParameter.NO_MORE_THAN
                && model.getExportMode() == ExportMode.CONCATENATE)
        {
            req.setInt("noMoreThan", model.getNumIncludedEvents());

            req.setInt("exportedEvents", numEvents);
        }
        else
        {
            req.setInt("exportedEvents", numEvents);
        }

        // The parameter names come from the intersection over all nodes, so a concatenated file
        // only lists parameters every member sample has.
        req.addContent(makeParametersElement(nodes));

        // FCS3 gets a Keywords element, and CSV formats get attribute flags instead. Any other
        // format gets neither.
        if (model.getExportFormat() == ExportFormat.FCS3)
            req.addContent(makeKeywordsElement(nodes));
        else if (model.getExportFormat().isCSV())
        {
            req.setBool("includeKeywords", model.isIncludeAllKeywords());

            boolean writeHeader = model.isIncludeHeader();
            req.setBool("writeHeader", writeHeader);
            if (writeHeader)
            {
                StringBuilder headerFormat = new StringBuilder();
                // If the header setting matches no case, headerFormat is written as an empty
                // string.
                switch (model.getHeaderParameter())
                {
                case PARAMETER:
                    headerFormat.append(HEADER_FLAG_PARAMETER);
                    break;
                case STAIN:
                    headerFormat.append(HEADER_FLAG_STAIN);
                    break;
                case BOTH:
                    headerFormat.append(HEADER_FLAG_PARAMETER);
                    headerFormat.append(HEADER_FLAG_STAIN);
                }
                req.setString("headerFormat", headerFormat.toString());
            }
        }

        // Sorts by sample end time; Collections.sort is stable, so nodes the comparator treats as
        // equal keep their input order.
        Collections.sort(nodes, new EndTimeComparator());
        for (PopNode node : nodes)
        {
            SElement popElem = makePopulationElement(node);
            popElem.addContent(makeGateElement(node));
            req.addContent(popElem);
        }

        ExportRequest er = new ExportRequest(req);
        // The request is itself the map key, so callers can look up the file for each element in
        // the returned list.
        localFiles.put(er, new File(outputFileName));

        return er;
    }

    /**
     * Keeps the model's parameter order. The event-number name is always kept, even when the
     * sample lacks it, because ensureUpdateSamplePopulations adds that parameter.
     */
    private List<String> getParametersForSample(Sample currentSample)
    {
        List<String> parameters = new ArrayList<String>();

        for (String param : model.getParameterNames())
        {
            if (currentSample.getParameter(param) != null
                    || StringDefs.EventNum.lookup().equals(param))
            {
                parameters.add(param);
            }
        }

        return parameters;
    }

    /**
     * Intersected names come first, in the first node's order. FCS3 exports then append the
     * model's additional parameters.
     */
    private SElement makeParametersElement(List<PopNode> nodes)
    {
        SElement parameters = new SElement("Parameters");

        List<String> parametersTimeIntersection = getParametersIntersection(nodes);

        for (int i = 0; i < parametersTimeIntersection.size(); i++)
        {
            String paramName = parametersTimeIntersection.get(i);

            SElement param = new SElement("Parameter");
            param.setString("name", paramName);
            parameters.addContent(param);
        }

        if (model.getExportFormat() == ExportFormat.FCS3)
        {
            for (String param : model.getAdditionalParameters())
            {
                SElement parameterElement = new SElement("Parameter");
                parameterElement.setString("name", param);
                parameters.addContent(parameterElement);
            }
        }

        return parameters;
    }

    /**
     * Starts from the first node's list and narrows it with retainAll, so order follows the first
     * node. It returns null for an empty collection.
     */
    private List<String> getParametersIntersection(Collection<PopNode> nodes)
    {
        List<String> parameters = null;

        for (PopNode n : nodes)
        {
            if (parameters == null)
                parameters = getParametersForSample(n.getSample());
            else
                parameters.retainAll(getParametersForSample(n.getSample()));
        }

        return parameters;
    }

    /**
     * Copies the first sample's keywords and keeps only those present in every sample. Retaining
     * against the first sample itself changes nothing.
     */
    private KeywordList getKeywordsIntersection(Collection<Sample> samples)
    {
        KeywordList keywordIntersection = new KeywordList(((Sample) ArrayUtil.first(samples)).getKeywordList());
        for (Sample s : samples)
            keywordIntersection.retainAll(s.getKeywordList());
        return keywordIntersection;
    }

    /**
     * Every parameter keyword, compensation keyword and listed keyword is dropped from the
     * intersection. Stain keywords are then re-added under their new 1-based export positions, and
     * time, spillover and display keywords are added after that.
     */
    private SElement makeKeywordsElement(List<PopNode> nodes)
    {
        SElement keywordsElement = new SElement("Keywords");

        Set<Sample> samples = getSampleSet(nodes);
        Sample first = (Sample) ArrayUtil.first(samples);

        KeywordList keywordsIntersection = getKeywordsIntersection(samples);
        KeywordList printList = new KeywordList();

        List<String> parametersIntersection = getParametersIntersection(nodes);

        for (Keyword k : keywordsIntersection)
        {
            String keyword = k.getAttribute();
            ParameterKeywordName pkn = ParameterKeywordName.create(k.getAttribute());

            if (ArrayUtil.contains(OMMITED_KEYWORDS, keyword))
            {
                printList.add(k);
            }
            else if (ArrayUtil.contains(Compensation.COMP_KEYWORD_NAMES, keyword))
            {
                printList.add(k);
            }
            else if (pkn != null)
            {
                printList.add(k);
            }
        }

        ParameterList paramsIntersection = new ParameterList();
        for (String name : parametersIntersection)
        {
            // Parameter objects come from the first sample only; names that sample lacks are
            // skipped, which shifts later positions.
            GParameter p = first.getParameter(name);

            if (p != null)
                paramsIntersection.add(p);
        }

        if (shouldWriteComp(nodes, samples, paramsIntersection, parametersIntersection))
        {
            keywordsIntersection
                    .add(new Keyword("$SPILLOVER", first.getCompensationMatrix().getSpilloverString()));
        }

        KeywordList allStains = new KeywordList();
        // If the first sample's parameter at original index 5 is the 2nd exported parameter, each
        // matching stain keyword is rebuilt with withIndex(2).
        for (int i = 1; i <= paramsIntersection.size(); i++)
        {
            GParameter p = paramsIntersection.get(i - 1);

            if (p == null)
                continue;

            GParameter sp = first.getParameter(p.getName());

            if (sp == null || !sp.getName().equals(p.getName()))
                continue;

            for (Keyword k : keywordsIntersection)
            {
                ParameterKeywordName pkn = ParameterKeywordName.create(k.getAttribute());

                if (pkn == null)
                    continue;

                if (!pkn.isStain() || pkn.getIndex() != sp.getParameterIndex())
                    continue;

                Keyword newKeyword = new Keyword(pkn.withIndex(i).toString(), k.getValue());
                allStains.add(newKeyword);
            }
        }

        keywordsIntersection.removeAll(printList);
        keywordsIntersection.addAll(allStains);

        // With more than one sample, the time range is merged. With minimums 10 and 5,
        // highestMinTime ends at 5, because the negative start value is replaced first and smaller
        // minimums replace it after. Widths 100 and 200 make totalTime 300. Begin and end time
        // keywords are removed, since no single sample's values apply.
        double highestMinTime = -Double.MAX_VALUE;
        double totalTime = 0;
        if (samples.size() > 1)
        {
            for (Sample s : samples)
            {
                GParameter timeParam = s.getTimeParameter();

                if (timeParam != null)
                {
                    if (timeParam.getMin() < highestMinTime || highestMinTime < 0)
                        highestMinTime = timeParam.getMin();
                    totalTime += timeParam.getRangeWidth();
                }

            }

            keywordsIntersection.remove("$BTIM");
            keywordsIntersection.remove("$ETIM");
        }

        for (String name : parametersIntersection)
        {
            GParameter parameter = paramsIntersection.getParameter(name);
            // Index is the 1-based position in paramsIntersection, matching the renumbered stain
            // keywords.
            int index = (paramsIntersection.indexOf(parameter) + 1);
            Transform scaleInfo = parameter.getTransform();

            // Recalc time here before writing new time values.

            if (parameter.isTime() && samples.size() > 1)
            {
                // The transform is cloned so the sample's own time transform keeps its range.
                Transform newTransform = parameter.getTransform().clone();
                newTransform.setRange(highestMinTime, totalTime);
                scaleInfo = newTransform;
            }

            String keyword = "$P" + index + "D";
            Keyword k = new Keyword(keyword, scaleInfo.toFCSDisplayString());
            keywordsIntersection.add(k);
        }

        // Display keywords for the additional parameters are supplied by the model, given the
        // samples and the exported parameter list.
        keywordsIntersection.addAll(model.getAdditionalParametersDisplayKeywords(samples, paramsIntersection));

        for (Keyword k : keywordsIntersection)
        {
            // Keywords with empty values are not written.
            if (!StringUtil.isEmpty(k.getValue()))
                keywordsElement.addContent(k.getElement());
        }

        return keywordsElement;
    }

    /**
     * Returns true only if the first sample is compensated and no exported parameter is itself
     * compensated. Every sample must also be compensated and share one spillover string, and every
     * compensation channel of each sample must be an exported parameter. Failing any one of these
     * gives false.
     */
    private boolean shouldWriteComp(List<PopNode> nodes, Set<Sample> samples, ParameterList paramsIntersection,
                                    List<String> parametersIntersection)
    {
        Sample first = (Sample) ArrayUtil.first(samples);
        boolean isCompensated = first.isCompensated();

        for (GParameter p : paramsIntersection)
        {
            if (p.isCompensated())
            {
                isCompensated = false;
                break;
            }
        }

        if (isCompensated)
        {
            Set<String> spilloverStatiGroup = new HashSet<String>();
            for (Sample s : samples)
            {
                if (!s.isCompensated())
                {
                    isCompensated = false;
                    break;
                }

                spilloverStatiGroup.add(s.getCompensationMatrix().getSpilloverString());

                List<String> channelNames = s.getCompensationMatrix().getChannelNamesList();
                for (String name : channelNames)
                {
                    if (!parametersIntersection.contains(name))
                    {
                        isCompensated = false;
                        // This break leaves only the channel loop; the sample loop continues, but
                        // the result stays false.
                        break;
                    }
                }
            }

            if (spilloverStatiGroup.size() > 1)
            {
                isCompensated = false;
            }
        }
        return isCompensated;
    }

    /**
     * A sample node gets an empty Gate element. Any other node writes its gate query into a
     * throwaway container, and the resulting Gate child is tagged with the analysis path.
     */
    private SElement makeGateElement(PopNode node)
    {
        SElement gateElement = new SElement("Gate");

        if (!node.isSampleNode())
        {
            // Find the pops gate and write it to the request.
            SElement parentWriter = new SElement("Transient Container");
            node.writeGateQuery(parentWriter, null);
            gateElement = parentWriter.getChild("Gate");

            gateElement.setString("path", node.getAnalysisPathString());
        }

        return gateElement;
    }

    /**
     * The Population element holds the sample's data-set tag. Additional parameters are attached
     * under that tag as KeywordParameters, each holding the model's numeric value for the sample's
     * keyword and, when spread distribution is on, a randomize flag. Additional parameters that
     * are derived also add their own element to the Population.
     */
    private SElement makePopulationElement(PopNode node)
    {
        Sample sample = node.getSample();

        SElement popElem = new SElement("Population");

        SElement dataSetTag = sample.getDataSetTag(node);
        popElem.addContent(dataSetTag);

        List<String> addtlParameterNames = model.getAdditionalParameters();

        if (!addtlParameterNames.isEmpty())
        {
            SElement keywordParameters = new SElement("KeywordParameters");
            dataSetTag.addContent(keywordParameters);

            for (String keywordName : addtlParameterNames)
            {
                SElement keywordElem = new SElement("Keyword");
                keywordParameters.addContent(keywordElem);

                keywordElem.setString("name", keywordName);
                keywordElem.setDouble("value", model.getValueForKey(keywordName, sample.get(keywordName)));

                if (model.isSpreadDistribution())
                    keywordElem.setBool("randomize", true);
            }
        }

        for (String addtlParameterName : addtlParameterNames)
        {
            GParameter param = sample.getParameter(addtlParameterName);
            if (param != null && param.isDerived())
            {
                SElement paramElem = ((DerivedParameter) param).getElement();
                popElem.addContent(paramElem);
            }
        }

        return popElem;
    }

    /**
     * End times are parsed as hours, minutes and seconds only, so "09:15:00" sorts before
     * "14:02:30" regardless of day. A missing or unparsable time makes the pair compare equal, and
     * a parse failure is logged.
     */
    private class EndTimeComparator implements Comparator<PopNode>
    {

        @Override
        public int compare(PopNode o1, PopNode o2)
        {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

            try
            {
                String testKeyword = o1.getSample().getEndTime();
                String otherKeyword = o2.getSample().getEndTime();

                if (StringUtil.isEmpty(testKeyword) || StringUtil.isEmpty(otherKeyword))
                    return 0;

                Date date1 = format.parse(testKeyword);
                Date date2 = format.parse(otherKeyword);

                return date1.compareTo(date2);
            }
            catch (ParseException e)
            {
                Log.error(e);
            }

            return 0;
        }

    }
}
