package com.zaldaza.lib;

import com.fensaza.lib.parameters.ParameterSetMgrInterface;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.core.ExternalAlgorithmResults;
import com.zaldaza.lib.core.ExternalPopulationAlgorithmInterface;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.parsing.interpreter.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Class with prepackaged methods/attributes that would be useful for plugin writers.
 */
public class PluginHelper {

    /**
     * Returns the external population node of the FcmlQuery of the passed population.
     *
     * @return the external population node, null if it doesn't exist
     */
    public static SElement getExternalPopNodeElement(SElement population) {
        // Null when either FcmlQuery or its ExternalPopNode child is absent.
        SElement fcmlQuery = population.getChild("FcmlQuery");
        if (fcmlQuery == null) return null;
        return fcmlQuery.getChild("ExternalPopNode");
    }

    /**
     * Returns the child of the external population node that is named after the plugin.
     *
     * @param population a pop node being passed to the filter.
     */
    public static SElement getPluginElement(SElement population, ExternalPopulationAlgorithmInterface epai) {
        SElement externalPop = getExternalPopNodeElement(population);
        if (externalPop == null) return null;

        // The child's tag is epai.getName(). Null when no such child exists.
        return externalPop.getChild(epai.getName());
    }

    /**
     * Gets the number of exported events, -1 if there is no external population node.
     */
    public static int getNumExportedEvents(SElement population) {
        SElement externalPop = getExternalPopNodeElement(population);
        if (externalPop == null) return -1;

        return externalPop.getInt("exportedEvents");
    }

    /**
     * Gets the total number of events of the sample, -1 if there is no external population node.
     */
    public static int getNumTotalEvents(SElement population) {
        SElement externalPop = getExternalPopNodeElement(population);
        if (externalPop == null) return -1;

        return externalPop.getInt("numEvents");
    }

    /**
     * Returns the file name of the sample associated with the FcmlQuery.
     */
    public static String getSampleName(SElement population) {
        // Keeps the text after the last '/' and then after the last '\', so either separator
        // works. "file:/data/a.fcs" gives "a.fcs". A separator at index 0 is kept because the test
        // is > 0. A missing DataSet gives "".
        String sampleURI = getSampleURI(population);
        int lastSlash = sampleURI.lastIndexOf("/");
        if (lastSlash > 0) {
            sampleURI = sampleURI.substring(lastSlash + 1);
        }
        lastSlash = sampleURI.lastIndexOf("\\");
        if (lastSlash > 0) {
            sampleURI = sampleURI.substring(lastSlash + 1);
        }
        return sampleURI;
    }

    /**
     * Gets the sample URI if available.
     */
    public static String getSampleURI(SElement population) {
        SElement fcmlQuery = population.getChild("FcmlQuery");
        // Returns "" instead of null, so getSampleName also yields "".
        if (fcmlQuery == null) return "";
        final SElement dataSet = fcmlQuery.getChild("DataSet");
        if (dataSet == null) return "";

        return dataSet.getString("uri");
    }

    /**
     * Returns a list of the names of the parameters in the filter being run.
     */
    public static List<String> getParameterNames(SElement population) {
        return ParameterUtil.getParameterNames(population);
    }

    /**
     * All the parameter names a plugin asks for: its list without null, blank and repeated names,
     * in order; an empty list when the plugin gives none (a plugin not ready to run gives null).
     */
    public static List<String> getAllParameters(List<String> pluginParameters) {
        List<String> result = new ArrayList<String>();
        if (pluginParameters == null)
            return result;
        for (String name : pluginParameters) {
            if (!StringUtil.isEmptyOrWhite(name) && !result.contains(name))
                result.add(name);
        }
        return result;
    }

    /**
     * The parameter set manager of the workspace holding the sample of the filter being run, null
     * when that sample is not open.
     */
    public static ParameterSetMgrInterface getParameterSetMgr(SElement population) {
        Sample sample = FJPluginHelper.getSample(population);
        return sample == null || sample.getWorkspace() == null ? null : sample.getWorkspace().getParameterSetMgr();
    }

    /**
     * Imports an external parameter from the defined absolute file path.
     *
     * @param results
     * @param popName
     * @param parameterName
     * @param parameterFileAbsolutePath
     */
    public static void importExternalParameter(ExternalAlgorithmResults results, String popName, String parameterName, File parameterFileAbsolutePath) {
        SElement element = new SElement("DerivedParameter");
        element.setString("type", "importExternalParameter");
        // The parameter name is stored under the "path" attribute.
        element.setString("path", parameterName);
        element.setString("popname", popName);
        element.setString("file", parameterFileAbsolutePath.getAbsolutePath());
        results.addQueryElement(element);
    }

    /**
     * Adds a request to create a cluster parameter from the given derived parameters file.
     *
     * @param results          the object to put the request into
     * @param popName          the population node that the request is to be added to
     * @param derivedParamFile the file that specifies what the derived parameters are
     */
    public static void createClusterParameter(ExternalAlgorithmResults results, String popName, File derivedParamFile) {
        SElement element = new SElement("DerivedParameter");
        element.setString("type", "createClusterParameter");
        element.setString("popname", popName);
        element.setString("file", derivedParamFile.getAbsolutePath());
        results.addQueryElement(element);
    }

    /**
     * Creates the derived parameters file and then calls createClusterParameter.
     * The generated .csv is written next to outputFile and has one row per event,
     * so that each event listed in the cluster assignment file appears at its event number.
     * Rows filled with outputEventsToScale are used as filler where events are missing.
     *
     * @param sampleElement
     * @param results
     * @param popName
     * @param outputFile          the file containing the input events from the sample
     * @param clusterAssignFile   the file containing the event to cluster mappings
     * @param outputEventsToScale the value written for events missing from the cluster assignment file
     */
    public static void createClusterDerivedParameters(SElement sampleElement, ExternalAlgorithmResults results, String popName, File outputFile, File clusterAssignFile, double outputEventsToScale) {
        try {
            // The CSV is written in outputFile's parent folder. A null result means a precondition
            // failed, and no request is added. An IOException is printed and swallowed, so no
            // request is added then either.
            File derivedParamFile = generateDerivedParameterCSVFile(sampleElement, results, outputFile, clusterAssignFile, popName, outputFile.getParentFile().getAbsolutePath(), outputEventsToScale);
            if (derivedParamFile != null) {
                createClusterParameter(results, popName, derivedParamFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Find the server if already provided for use.
     *
     * @param population
     * @param serverId
     * @return a copy of the server element matching the URL or name, null if none
     */
    public static SElement findServerElement(SElement population, String serverId) {
        // Matches the first Server under the "Servers" child whose serverURL or name equals
        // serverId. serverId must not be null.
        SElement fcmlQuery = population.getChild("Servers");
        if (fcmlQuery == null) return null;

        List<SElement> servers = fcmlQuery.getChildren("Server");
        for (SElement s : servers) {
            if (serverId.equals(s.getString("serverURL")) || serverId.equals(s.getString("name")))
                return new SElement(s);
        }
        return null;
    }

    /**
     * @param passedElement indicate which element to start from, should be a leaf such as count or statistic
     * @param pathElements  expects a list initially of size 3.
     *                      At the end each element is filled in with
     *                      0. Name of sample
     *                      1. Full population path
     *                      2. Name of statistic or channel
     */
    private static void getPopulationPath(SElement passedElement, List<String> pathElements) {
        // Walks from the element up through its parents until it reaches a "Sample" element, so
        // the element must sit under a Sample. Populations are collected innermost first and
        // reversed below. A Statistic under "CD4" under "T cells" yields "T cells/CD4".
        StringWriter buffer = new StringWriter();
        List<String> popPath = new ArrayList<String>();
        SElement element = passedElement; // just for readability

        while (!"Sample".equals(element.getName())) {
            if ("SampleNode".equals(element.getName())) {
                pathElements.set(0, element.getString("name"));
            } else if ("Population".equals(element.getName())) {
                popPath.add(element.getString("name"));
            } else if ("Statistic".equals(element.getName())) {
                // A non-empty id becomes a prefix: id "FSC-A" with name "Median" gives
                // "FSC-A/Median".
                String statName = element.getString("id");
                if (!statName.isEmpty()) {
                    statName += "/";
                }
                statName += element.getString("name");
                pathElements.set(2, statName);
            }
            element = element.getParentSElement();
        }
        // Build popPath;
        for (int path = popPath.size() - 1; path >= 0; path--) {
            buffer.append("/").append(popPath.get(path));
        }
        String fullPopPath = buffer.toString();
        // Every segment was prefixed with '/', so the leading one is dropped. With no populations
        // the path stays "".
        if (fullPopPath.startsWith("/")) {
            fullPopPath = fullPopPath.substring(1);
        }
        pathElements.set(1, fullPopPath);
    }

    private static double getSampleTotal(SElement passedElement) {
        // The sample total is the $TOT keyword under the parent's Keywords. Returns -1 if the
        // parent, Keywords or $TOT is missing, or if the value cannot be read.
        SElement element = passedElement.getParentSElement(); //the sampleNode
        if (element == null) {
            return -1;
        }
        element = element.getChild("Keywords");
        if (element == null) {
            return -1;
        }
        List<SElement> keywords = element.getChildren("Keyword");
        for (SElement kw : keywords) {
            if ("$TOT".equals(kw.getString("name"))) {
                return kw.getDouble("value", -1.0);
            }
        }
        return -1;
    }

    /**
     * This method finds the statistics for each sample and stores them in a map by sample name, population path, stat name.
     *
     * @param popNode An element whose SampleList child is searched for statistics
     * @return map of sample names to population paths to statistic names and values
     */
    public static Map<String, Map<String, Map<String, Double>>> collectStats(SElement popNode) {
        SElement sampleList = popNode.getChild("SampleList");
        Map<String, Map<String, Map<String, Double>>> popToSampleToStat = new HashMap<String, Map<String, Map<String, Double>>>();
        // Returns an empty map when there is no SampleList.
        if (sampleList == null) return popToSampleToStat;
        collectStats(popToSampleToStat, sampleList);
        return popToSampleToStat;
    }

    /**
     * This method finds the statistics for each sample and stores them in a map by sample name, population path, stat name.
     *
     * @param popToSampleToStat   A pre-initialized map that the statistics are added to
     * @param passedStatsRootNode An element to be collected recursively
     */
    public static void collectStats(Map<String, Map<String, Map<String, Double>>> popToSampleToStat, SElement passedStatsRootNode) {
        SElement popElement = passedStatsRootNode;
        // Only these three element types record a value. Children of every element are visited,
        // whatever its type. A SampleNode stores its $TOT total, a Population stores its count,
        // and a Statistic stores its value. A later element with the same sample, path and
        // statistic name overwrites the earlier one.
        if ("Population".equals(popElement.getName())
                || "SampleNode".equals(popElement.getName())
                || "Statistic".equals(popElement.getName())) {
            List<String> pathElements = new ArrayList<String>(3);
            pathElements.add("");
            pathElements.add("");
            pathElements.add("");
            getPopulationPath(popElement, pathElements);
            String sampleName = pathElements.get(0);
            String popPath = pathElements.get(1);
            String statName = pathElements.get(2);
            double val = -1;
            if ("SampleNode".equals(popElement.getName())) {
                val = getSampleTotal(popElement);
            } else if ("Statistic".equals(popElement.getName())) {
                val = popElement.getDouble("value");
            } else {
                val = popElement.getDouble("count");
            }

            // set the "Stats" for that population in the map
            Map<String, Map<String, Double>> sampleToStats = popToSampleToStat.get(sampleName);
            if (sampleToStats == null) {
                sampleToStats = new HashMap<String, Map<String, Double>>();
                popToSampleToStat.put(sampleName, sampleToStats);
            }
            Map<String, Double> statNames = sampleToStats.get(popPath);
            if (statNames == null) {
                statNames = new HashMap<String, Double>();
                sampleToStats.put(popPath, statNames);
            }
            // Populations and sample nodes have no statistic name, so their value is keyed
            // "Count".
            if (statName.isEmpty()) {
                statName = "Count";
            }
            statNames.put(statName, val);
        }
        final List<SElement> childElements = passedStatsRootNode.getChildren();
        for (SElement element : childElements) {
            collectStats(popToSampleToStat, element);
        }
    }

    public static String getWorkspaceName(SElement fcmlFilterCall) {
        String name = fcmlFilterCall.getString("nonAutoSaveFileName");
        // An empty name becomes "Unknown". Separators are then stripped as in getSampleName.
        if (name.isEmpty()) {
            name = "Unknown";
        }
        int i = name.lastIndexOf("/");
        if (i > 0) {
            name = name.substring(i + 1);
        }
        i = name.lastIndexOf("\\");
        if (i > 0) {
            name = name.substring(i + 1);
        }


        return name;
    }

    public static File getWorkspaceAnalysisFolder(SElement fcmlFilterCall) {
        String name = fcmlFilterCall.getString("nonAutoSaveFileName");
        try {
            // The name is treated as a URI. new File(URI) accepts only an absolute "file" URI and
            // otherwise throws IllegalArgumentException, which is not caught here. A malformed URI
            // or a missing folder returns null.
            URI location = new URI(name);
            File wsDir = new File(location).getParentFile();
            if (!wsDir.exists()) {
                return null;
            }
            return wsDir;
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static SElement createRectGate(String id, String name, double min, double max, String name2, double min2, double max2) {
        // eventsInside is false here, so no eventsInside attribute is written.
        return createRectGate(id, name, min, max, name2, min2, max2, false);
    }


    /**
     * Creates a rectangle gate xml element for the first parameter
     * and optionally the second.
     *
     * @param name2 If not specified or null, then will not create a 2D
     * @param eventsInside if true, the gate's eventsInside attribute is set to false
     * @return gate element that can be used in a filter or a band
     */
    public static SElement createRectGate(String id, String name, double min, double max, String name2, double min2, double max2, boolean eventsInside) {
        SElement gate = new SElement("gating:RectangleGate");
        gate.setString("gating:id", id);
        if (eventsInside) {
            gate.setBool("eventsInside", false);
        }

        SElement dimension = new SElement("gating:dimension");
        dimension.setDouble("gating:min", min);
        dimension.setDouble("gating:max", max);
        gate.addContent(dimension);
        SElement dim = new SElement("data-type:fcs-dimension");
        dim.setString("data-type:name", name);
        dimension.addContent(dim);

        // A null or empty name2 produces a one-dimensional gate, and min2 and max2 are ignored.
        if (name2 == null || name2.isEmpty()) {
            return gate;
        }
        dimension = new SElement("gating:dimension");
        dimension.setDouble("gating:min", min2);
        dimension.setDouble("gating:max", max2);
        gate.addContent(dimension);
        dim = new SElement("data-type:fcs-dimension");
        dim.setString("data-type:name", name2);
        dimension.addContent(dim);
        return gate;
    }

/**
 * Generate the derived parameters file (csv) that combines the event number of each
 * clustered event with its exported parameter values.
 *
 * @param results          the object to put the request into
 * @param inputEventsFile  the file that is the exported data from FensaZa
 * @param outputEventsFile the file that is the numbers for each event for a particular cluster shown
 * @param popName1         the population that the request is to be added to
 * @param outputFolder     where to output this derived parameters file
 * @param outputEventsToScale the value written in filler rows for events that are missing
 * @return the .csv file containing parameter data for each event that will be used to cluster
 * @throws java.io.IOException if an io exception occurs in processing the file
 */
private static File generateDerivedParameterCSVFile(SElement sampleElement, ExternalAlgorithmResults results, File inputEventsFile, File outputEventsFile, String popName1, String outputFolder, double outputEventsToScale) throws IOException {
    // Make sure we have valid files by first checking for file existence
    if (!inputEventsFile.exists() || !outputEventsFile.exists()) {
        // Returns null with no error message. Only the .fcs case below sets one.
        return null;
    }
    if (inputEventsFile.getName().endsWith(".fcs") || outputEventsFile.getName().endsWith(".fcs")) {
        results.setErrorMessage("The Population Plugin must specify CSV for the useExportType to create cluster parameters.");
        return null;
    }

    SElement externalPopNode = getExternalPopNodeElement(sampleElement);
    if (externalPopNode == null) {
        return null;
    }
    // The filler loops below stop at this count. The node was checked above, so -1 is not returned
    // here.
    int numEvents = getNumTotalEvents(sampleElement);

    final BufferedReader bufferedOutEventReader = new BufferedReader(new FileReader(outputEventsFile));
    StringTokenizer st;
    // The last header column containing "EventNumberDP" wins. If none matches, the index stays -1
    // and no event number is written on any row.
    int eventNoColIndex = -1;
    int curColIndex = 0;

    {
        // find the column holding the event numbers
        String colString = bufferedOutEventReader.readLine();
        st = new StringTokenizer(colString, ",");
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token.contains("EventNumberDP")) {
                eventNoColIndex = curColIndex;
            }
            curColIndex++;
        }
    }

    final BufferedReader bufferedIn = new BufferedReader(new FileReader(inputEventsFile));

    {
        // the first row contains the labels; the filler row gets one value for every
        // parameter and one for the event number
        String inputEventCSVLine = bufferedIn.readLine();
        String clusterString = "";
        int colCt = 0; // holds # parameters / columns of the input events file.
        st = new StringTokenizer(inputEventCSVLine, ",");

        clusterString += outputEventsToScale + ",";
        while (st.hasMoreTokens()) {
            clusterString += outputEventsToScale + ",";
            st.nextToken();
            colCt++;
        }
        // Remove last comma if necessary

        if (clusterString.endsWith(",")) {
            clusterString = clusterString.substring(0, clusterString.length() - 1);
        }

        clusterString += "\n";

        // Prefix the file name with the parent population path
        List<String> path = StringUtil.stringToPath(externalPopNode.getString("path"));
        List<String> popPath = new ArrayList<String>(path);
        if (popPath.size() > 1) {
            popPath.remove(popPath.size() - 1);
        }
        String prefix = "";
        for (String s : popPath) {
            prefix += s + ".";
        }
        String sampleName = getSampleName(sampleElement);
        if (sampleName.endsWith(".fcs")) {
            sampleName = sampleName.substring(0, sampleName.length() - ".fcs".length());
        }
        if (sampleName.endsWith(".csv")) {
            sampleName = sampleName.substring(0, sampleName.length() - ".csv".length());
        }
        File outCSVFile = new File(outputFolder, prefix + sampleName + ".EPA" + ".csv");
        Writer bufferedOut = new BufferedWriter(new FileWriter(outCSVFile));

        int previousIndex = 0;
        int eventNo = 0;

        // write the headings
        bufferedOut.write("EventNumberDP," + inputEventCSVLine + "\n");

        // loop over the output events and the input events line by line
        String outputEventsLine;
        String inputEventLine;
        // Both files are read in lockstep: row n of the cluster file pairs with row n of the input
        // events. The loop stops at the shorter file. A cluster line is read before the input file
        // is checked.
        while ((outputEventsLine = bufferedOutEventReader.readLine()) != null && (inputEventLine = bufferedIn.readLine()) != null) {
            // pull out the column of interest
            StringTokenizer outputTokens = new StringTokenizer(outputEventsLine, ",");
            int index = 0;
            String eventValuesString = "";
            while (outputTokens.hasMoreTokens()) {
                String token = outputTokens.nextToken();
                if (index == eventNoColIndex) {
                    // If this row lacks the column, eventNo keeps the previous row's value.
                    eventNo = (int) ParseUtil.getDouble(token);
                    eventValuesString += eventNo + ",";
                }
                index++;
            }
            // A negative event number ends the merge, and the remaining rows are padded below.
            if (eventNo < 0)
                break;
            // Generate filler rows for all events not in the cluster
            while (previousIndex < eventNo - 1 && previousIndex < numEvents) {
                bufferedOut.write(clusterString);
                previousIndex++;
            }

            bufferedOut.write(eventValuesString + inputEventLine);
            bufferedOut.write("\n");
            previousIndex++;
        }
        // Generate filler rows up to number of expected events
        while (previousIndex < numEvents) {
            bufferedOut.write(clusterString);
            previousIndex++;
        }

        bufferedIn.close();
        bufferedOutEventReader.close();

        bufferedOut.close();
        return outCSVFile;

    }
}
}
