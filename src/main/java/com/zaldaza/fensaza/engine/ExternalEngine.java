/*
 * Runs external population algorithms for queries, either in this process or by forwarding the
 * request XML over localhost sockets to detached engine processes started with -externalEngine and
 * -listenForSignal. The singleton picks its mode when it is built. A -externalEngine process
 * handles queries itself, and so does a host with detached engines turned off; a host set up for
 * detached engines provisions one wrapper ExternalEngine per port and routes each query to one of
 * them. In-process handling loads the algorithm class, optionally exports the subpopulation first,
 * invokes the algorithm and turns its results into an FCML response. The listener reads
 * zero-terminated UTF-8 requests, runs them as queries and writes back the response XML.
 */
package com.zaldaza.fensaza.engine;

import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.lib.util.FJCommandLineUtil;
import com.zaldaza.fensaza.engine.net.FJCommandLineExecuter;
import com.zaldaza.fensaza.engine.utility.ExternalPopulationAlgorithmUtility;
import com.zaldaza.fensaza.engine.utility.RFlowCalculator;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.PluginHelper;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.core.ExportFileTypes;
import com.zaldaza.lib.core.ExternalAlgorithmResults;
import com.zaldaza.lib.core.ExternalPopulationAlgorithmInterface;
import com.zaldaza.lib.core.SeqGeqExternalAlgorithmResults;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.ActionLogger;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.SimpleLoggable;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class ExternalEngine {
    /**
     * Reported as the engineBuild attribute in the synthesized sample cache response and in the
     * clear-cache response.
     */
    private static String gVersion = "1.0";

    /**
     * Volatile so that the unlocked null check in getInstance sees a fully constructed instance
     * published by another thread; reset replaces it under the class lock.
     */
    private static volatile ExternalEngine gInstance;

    public static final String ExternalAlgorithms = "ExternalAlgorithms";
    /**
     * Inserted into the names of subpopulation export files, for example "S1.CD4.ExtNode.csv";
     * when an algorithm fails, a file whose name contains it is always deleted.
     */
    public static final String ExtNodeSuffix = ".ExtNode";

    public static boolean hasInstance() {
        return gInstance != null;
    }

    /**
     * Double-checked locking: only the first caller constructs the instance, inside the class
     * lock. Construction may provision and spawn detached engine processes, so the first call can
     * block for as long as those launches take.
     */
    public static ExternalEngine getInstance() {
        if (gInstance == null) {
            synchronized (ExternalEngine.class) {
                if (gInstance == null) {
                    // fromSingleton true makes the constructor read the startup flags and choose
                    // the mode; instances built with false are bare wrappers that only
                    // provisionEngines creates.
                    gInstance = new ExternalEngine(true);
                }
                else {
                    return gInstance;
                }
            }
        }
        return gInstance;
    }

    /**
     * Terminates the current engines and recreates the singleton instance.
     */
    public static void reset() {
        // Sends "close" to detached engines first, so the new instance's provisioning finds their
        // ports free rather than reusing the old processes.
        terminateExternalEngine();
        try {
            // Give the engine a chance to die
            if (gInstance != null && gInstance.fEngines != null) {
                // Waits 2000 ms per child engine, for example 6000 ms for three; a single detached
                // engine or in-process mode has no children and waits 0 ms. An interrupt only
                // shortens the wait.
                Thread.sleep(gInstance.fEngines.size() * 2000);
            }
        }
        catch (InterruptedException e) {}

        // The replacement is built under the class lock, the same lock getInstance uses when it
        // creates the instance.
        synchronized (ExternalEngine.class) {
            gInstance = new ExternalEngine(true);
        }
    }

    /**
     * fQueryLock serializes submitQuery only while fSyncRequests is true; fEngineLock guards
     * engine selection in getEngine, including the round-robin index.
     */
    private final Object fQueryLock = new Object();
    private final Object fEngineLock = new Object();

    // For detached external engine
    private int fPortNumber;
    // For multiple detached external engines
    private List<ExternalEngine> fEngines = new ArrayList<ExternalEngine>();

    /**
     * Next position in fEngines for round-robin dispatch; it wraps to 0 after the last engine and
     * is changed only under fEngineLock.
     */
    private int fCurrentEngineIndex = 0;

    // Set if dispatching queries to a detached external engine
    // (ie, one server dispatches to the other server engine)
    private boolean fDispatchToExternalEngine = false;

    /**
     * Counts algorithm requests handled in this process; cache-show and cache-clear requests
     * return before the increment. It is reported as numberOfRequests in the cache responses.
     */
    private int fNumRequests = 0;

    /**
     * True by default, so in-process requests coming from the servlet run one at a time; the
     * constructor clears it for -externalEngine processes, and provisionEngines clears it for
     * dispatchers.
     */
    private boolean fSyncRequests = true;

    /**
     * Set on a child wrapper while a normal request is forwarded to it, so that concurrent cache
     * requests are answered from fLastShowCacheResponse instead of opening another socket to the
     * busy engine.
     */
    private boolean fProcessingRequest = false;
    /**
     * Raw XML of the most recent show-cache reply from this wrapper's engine; it stays null until
     * the first such reply arrives.
     */
    private String fLastShowCacheResponse;

    /**
     * Both are milliseconds; makeSampleCacheResponse reports them divided by 1000 as creationTime
     * and timestamp.
     */
    private long fCreation = System.currentTimeMillis();
    private long fLastRequest = fCreation;

    private static final boolean DEBUG = false;

    /**
     * With fromSingleton false nothing is configured, and initialize must be called afterwards.
     * The singleton case has three outcomes: a -externalEngine process handles queries in-process
     * without the query lock; a host without detached engines handles them in-process with the
     * lock; any other host provisions detached engines and becomes a dispatcher.
     */
    private ExternalEngine(boolean fromSingleton) {
        if (!fromSingleton) {
            return;
        }
        // No application or no startup commands counts as not being an external engine.
        CommandLineArgProcessor startupCommands = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
        boolean isExternalEngine = startupCommands != null && startupCommands.getBooleanArgValue("-externalEngine");
        boolean useDetachedExternalEngines = EngineManager.getInstance().useDetachedExternalEngines();

        if (isExternalEngine || !useDetachedExternalEngines) {
            if (isExternalEngine) {
                fSyncRequests = false;
            }
            // otherwise, just prepare to handle the requests from the servlet
        } else {
            provisionEngines();
        }
    }

    /**
     * Used only by provisionEngines to turn a bare wrapper into a dispatcher bound to one engine
     * port.
     */
    private void initialize(boolean dispatchToExternalEngine, int portNumber) {
        fDispatchToExternalEngine = dispatchToExternalEngine;
        fPortNumber = portNumber;
    }

    /**
     * When fSyncRequests is false the call goes straight through, so concurrent callers may run
     * unsynchedSubmitQuery at the same time.
     */
    public void submitQuery(Query query) {
        // Make sure we handle externally submitted queries one at a time
        if (fSyncRequests) {
            synchronized (fQueryLock) {
                unsynchedSubmitQuery(query);
            }
        } else {
            unsynchedSubmitQuery(query);
        }
    }

    /**
     * The mode and the cache checks come before the request counter, so only algorithm requests
     * are counted. The method returns without setting any response when FcmlQuery or Session is
     * missing, when there is no ExternalPopNode or DataSet, or when the subpopulation export
     * yields no file.
     */
    private void unsynchedSubmitQuery(Query query) {
        // If dispatching to other process
        if (fDispatchToExternalEngine) {
            submitQueryToDetachedExternalEngine(query);
            return;
        }

        // The Engine child carries cache-control flags; showCache and showCacheFull are checked
        // before clearSampleCache, so a request with both kinds of flag only shows the cache.
        SElement request = query.getRequest();
        SElement fcmlQuery = request.getChild("FcmlQuery");
        SElement engine = request.getChild("Engine");

        if (engine != null) {
            if (engine.getBool("showCache") || engine.getBool("showCacheFull")) {
                boolean fullCache = engine.getBool("showCacheFull");
                query.setResponse(getSampleCacheInfo(fullCache));
                return;
            } else if (engine.getBool("clearSampleCache")) {
                query.setResponse(clearSampleCache(true));
                return;
            }
        }

        // Updated before the remaining validation, so a request that later returns early still
        // counts and still moves the last-request time.
        ++fNumRequests;
        fLastRequest = System.currentTimeMillis();

        SElement session = request.getChild("Session");
        if (fcmlQuery != null && session != null) {

            // ExternalPopNode names the algorithm class, its jar file and the output folder, and
            // its first child element configures the algorithm.
            SElement popNode = fcmlQuery.getChild("ExternalPopNode");
            if (popNode == null) {
                return;
            }
            String outputFolderName = popNode.getString("outputFolder");
            String className = popNode.getString("javaClass");
            String libraryName = popNode.getString("jarFile");
            // The output folder and any missing parents are created before the algorithm runs,
            // because the algorithm and the export both write files into it.
            File outputFolder = new File(outputFolderName);
            if (!outputFolder.exists()) {
                outputFolder.mkdirs();
            }

            SElement dataSet = fcmlQuery.getChild("DataSet");
            if (dataSet == null) {
                return;
            }

            ExternalPopulationAlgorithmInterface epai = null;

            // The algorithm is built from the class and jar names on every request; a null result
            // produces the error response with id 254 further down.
            epai = new ExternalPopulationAlgorithmUtility().constructAlgorithm(className, libraryName);

            if (epai != null) {
                // The algorithm's element is later fetched back with getElement and placed into
                // the response, so any attributes the algorithm writes to it are returned to the
                // caller.
                SElement element = popNode.getChild();
                if (element != null) {
                    epai.setElement(element);
                }
                // Extract FCS/CSV file
                String sampleURI = dataSet.getString("uri");
                File exportFile = null;
                // With needsExport the subpopulation is first exported to a file, and sampleURI
                // becomes that file's engine reference; otherwise the DataSet's own uri is passed
                // to the algorithm unchanged.
                boolean needsExport = popNode.getBool("needsExport");
                if (needsExport) { // First export the subpopulation in the correct format
                    sampleURI = doSubpopulationExport(request, epai);
                }

                if (sampleURI == null) {
                    return;
                }

                exportFile = new File(sampleURI);

                // Only invokeAlgorithm is timed; the elapsed milliseconds go on the algorithm
                // element as timeInMs.
                long startTime = System.currentTimeMillis();
                ExternalAlgorithmResults res = epai.invokeAlgorithm(request, exportFile, outputFolder);
                long delta = System.currentTimeMillis() - startTime;

                // The log action name gains a suffix: none in a UI session, "CmdLine" when
                // headless, and "PluginEngine" when headless with -externalEngine, for example
                // "invokeAlgorithmPluginEngine".
                ActionLogger al = ActionLoggerManager.getInstance();
                if (al != null) {
                    String context = "";
                    if (ApplicationInfo.isHeadless()) {
                        context = "CmdLine";
                        if (ApplicationInfo.getApplication() != null && ApplicationInfo.getApplication().getStartupCommands() != null && ApplicationInfo.getApplication().getStartupCommands().getBooleanArgValue("-externalEngine")) {
                            context = "PluginEngine";
                        }
                    }
                    al.logLoggable(new SimpleLoggable("Plugin", "invokeAlgorithm" + context, epai.getName()));
                }

                // The response skeleton is attached to the query before it is filled, so the error
                // returns below still deliver FCML and FcmlQuery with the algorithm element
                // inside.
                SElement fcml = new SElement("FCML");
                query.setResponse(fcml);
                SElement fq = new SElement("FcmlQuery");
                fcml.addContent(fq);

                SElement ppElement = epai.getElement();
                fq.addContent(ppElement);
                ppElement.setLong("timeInMs", delta);
                // A null result gets the localized generic error text, and a result with a message
                // gets that message; both cases return after the cleanup of the export file.
                boolean cleanupTempFiles = false;
                if (res == null) {
                    fq.setString("externalEngineError", new DictKey("engine.error.externalEngineError").lookup());
                    cleanupTempFiles = true;
                } else if (res.getErrorMessage() != null) {
                    fq.setString("externalEngineError", res.getErrorMessage());
                    cleanupTempFiles = true;
                }
                if (cleanupTempFiles) {
                    // The default export type is CSV_SCALE in isSeqGeq mode and FCS otherwise. The
                    // export file is deleted when the algorithm asked for a different type other
                    // than NONE, for example CSV_CHANNEL while FCS is the default, or whenever its
                    // name contains ExtNodeSuffix.
                    ExportFileTypes ft = EngineManager.getInstance().isSeqGeq() ? ExportFileTypes.CSV_SCALE : ExportFileTypes.FCS;
                    boolean doDelete = (epai.useExportFileType() != ft && epai.useExportFileType() != ExportFileTypes.NONE);
                    if (exportFile.getName().contains(ExtNodeSuffix)) {
                        doDelete = true;
                    }
                    if (exportFile.exists() && doDelete) {
                        exportFile.delete();
                    }

                    return;
                }

                // A CSV produced by the algorithm is announced through an Export element; if the
                // file is missing, an Error element and a msg attribute on FcmlQuery take the
                // place of a destination.
                File exportFile2 = res.getCSVFile();
                if (exportFile2 != null) {
                    SElement export = new SElement("Export");
                    fq.addContent(export);
                    if (!exportFile2.exists()) {
                        fq.addContent(new SElement("Error"));
                        fq.setString("msg", "File does not exist: " + exportFile2.getAbsolutePath());
                    } else {
                        String fileName = exportFile2.getAbsolutePath();
                        FJFileRef newFile = null;
                        try {
                            // Converts the absolute path to the engine's file reference; on
                            // IOException the absolute path is kept as the destination.
                            newFile = FJFileRefFactory.make(fileName);
                            fileName = newFile.getEngineReference();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Renumber events based on original events file
                        if (needsExport && !EngineManager.getInstance().isSeqGeq()) {
                            FJFileRef eventNumbers = exportOriginalEventNumbers(exportFile, outputFolder, request);
                            FJFileRef fr = generateFinalCsvFile(newFile, eventNumbers, outputFolder, fcmlQuery, session, exportFile, epai);
                            if (fr != null) {
                                fileName = fr.getEngineReference();
                            } else {
                                fileName = "";
                            }
                        }
                        export.setString("destination", fileName);
                    }

                }
                // Each helper adds its section only when the result carries that data; the
                // parameter-set and derived-observation sections apply only to
                // SeqGeqExternalAlgorithmResults.
                addDerivedParametersToResponse(res, fq);
                addStatisticToResponse(res, fq);
                addTableToResponse(res, fq);
                addImageToResponse(res, fq);
                addParameterSetsToResponse(res, fq);
                addDerivedObservationsToResponse(res, fq);
                // Gating-ML text is parsed into an element; parse failures are swallowed, so a bad
                // document only omits the gating section.
                String xml = res.getGatingML();
                if (xml != null && !xml.isEmpty()) {
                    try {
                        SElement gating = new XMLUtil().stringToElement(xml);
                        if (gating != null) {
                            fq.addContent(gating);
                        }
                    } catch (Exception e1) {
                    }

                }

                // The algorithm's own query elements are appended last, after every section built
                // above.
                fq.addContent(res.getQueryElements());
            } else {
                // We can't create the library for some reason, return error
                SElement errElement = new SElement("Error");
                errElement.setString("msg", "Could not create algorithm class: " + className);
                errElement.setInt("id", 254);
                SElement fcml = new SElement("FCML");
                fcml.addContent(errElement);
                query.setResponse(fcml);
                return;
            }

        }

    }

    /**
     * Creates at most one Statistic element, which holds a value when the value is not NaN and a
     * name when the workspace string is non-empty. For example, NaN with the name "Mean" yields a
     * Statistic carrying only the name.
     */
    private void addStatisticToResponse(ExternalAlgorithmResults res, SElement fq) {
        SElement stat = null;
        double stat1 = res.getStatValue();
        if (!Double.isNaN(stat1)) {
            stat = new SElement("Statistic");
            fq.addContent(stat);
            stat.setDouble("value", stat1);
        }
        String statName = res.getWorkspaceString();
        if (statName != null && !statName.isEmpty()) {
            if (stat == null) {
                stat = new SElement("Statistic");
                fq.addContent(stat);
            }
            stat.setString("name", statName);
        }
    }

    /**
     * Names and formulas are paired by index, so names must have at least as many entries as
     * formulas or get throws. Each pair becomes an algebraic DerivedParameter inside a single
     * Parameters element.
     */
    private void addDerivedParametersToResponse(ExternalAlgorithmResults res, SElement fq) {
        List<String> formulas = res.getDerivedParameterFormulas();
        List<String> names = res.getDerivedParameterNames();
        if (formulas != null && !formulas.isEmpty()) {
            SElement dp = new SElement("Parameters");
            fq.addContent(dp);
            for (int i = 0; i < formulas.size(); i++) {
                String derivedName = names.get(i);
                String derivedFormula = formulas.get(i);
                SElement elem = new SElement("DerivedParameter");
                elem.setString("name", derivedName);
                elem.setString("type", "algebraic");
                elem.setString("formula", derivedFormula);
                dp.addContent(elem);
            }
        }
    }

    /**
     * The Header row is optional; each data row writes as many Cells as that row holds, so rows of
     * different lengths keep their lengths. A 2x3 table gives two Rows of three Cells each.
     */
    private void addTableToResponse(ExternalAlgorithmResults res, SElement fq) {
        double[][] valuesTable = res.getValuesTable();
        if (valuesTable != null) {
            SElement table = new SElement("Table");
            String[] headers = res.getTableHeaders();
            if (headers != null) {
                SElement header = new SElement("Header");
                table.addContent(header);

                for (int i = 0; i < headers.length; i++) {
                    SElement cell = new SElement("Cell");
                    header.addContent(cell);
                    cell.setString("name", headers[i]);
                }
            }

            fq.addContent(table);
            // Rows are added after the table is attached to FcmlQuery; each value is written as a
            // double attribute on its own Cell.
            for (int i = 0; i < valuesTable.length; i++) {
                SElement row = new SElement("Row");
                table.addContent(row);
                for (int j = 0; j < valuesTable[i].length; j++) {
                    SElement cell = new SElement("Cell");
                    row.addContent(cell);
                    cell.setDouble("value", valuesTable[i][j]);
                }
            }
        }
    }

    /**
     * Only the URL string is returned; the image itself is not read or copied here.
     */
    private void addImageToResponse(ExternalAlgorithmResults res, SElement fq) {
        URL url = res.getImageURL();
        if (url != null) {
            SElement img = new SElement("Image");
            fq.addContent(img);
            img.setString("url", url.toString());
        }
    }

    /**
     * If responding to a SeqGeq request, we can return these objects
     * 
     * @param res
     * @param fq
     */
    private void addParameterSetsToResponse(ExternalAlgorithmResults res, SElement fq) {
        // Every parameter set and then every collection is appended in the order the result lists
        // them.
        if (!(res instanceof SeqGeqExternalAlgorithmResults)) {
            return;
        }
        SeqGeqExternalAlgorithmResults sger = (SeqGeqExternalAlgorithmResults) res;
        for (ParameterSetInterface psi : sger.getParameterSets()) {
            fq.addContent(psi.getElement());
        }
        for (ParameterSetCollection psc : sger.getParameterSetCollections()) {
            fq.addContent(psc.getElement());
        }
    }

    /**
     * If responding to a SeqGeq request, we can return these objects
     * 
     * @param res
     * @param fq
     */
    private void addDerivedObservationsToResponse(ExternalAlgorithmResults res, SElement fq) {
        // Each non-null CSV file gets its own DerivedObservations element, with the file's engine
        // reference as destination.
        if (res == null) {
            return;
        }
        if (!(res instanceof SeqGeqExternalAlgorithmResults)) {
            return;
        }
        SeqGeqExternalAlgorithmResults sger = (SeqGeqExternalAlgorithmResults) res;
        List<File> derivedObservationsCsvFiles = sger.getDerivedObservationsCsvFiles();
        if (derivedObservationsCsvFiles == null) {
            return;
        }

        for (File derivedObservationsCsvFile : derivedObservationsCsvFiles) {
            if (derivedObservationsCsvFile == null) {
                continue;
            }

            SElement doElement = new SElement("DerivedObservations");
            fq.addContent(doElement);

            // A missing file keeps its empty DerivedObservations element and adds an Error element
            // plus a msg attribute on FcmlQuery.
            if (!derivedObservationsCsvFile.exists()) {
                fq.addContent(new SElement("Error"));
                fq.setString("msg", "File does not exist: " + derivedObservationsCsvFile.getAbsolutePath());
            } else {
                String fileName = derivedObservationsCsvFile.getAbsolutePath();
                FJFileRef newFile = null;
                try {
                    newFile = FJFileRefFactory.make(fileName);
                    fileName = newFile.getEngineReference();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                doElement.setString("destination", fileName);
            }
        }
    }

    /**
     * Runs the composed export query synchronously and without caching, then reads the destination
     * file from its response; returns null when the response names no destination.
     */
    private String doSubpopulationExport(SElement request, ExternalPopulationAlgorithmInterface epai) {
        SElement exportQuery = composeSubpopulationExportQuery(request, epai);
        Query query = new Query(exportQuery, null);
        query.setNoCaching();
        query.executeQuery();
        FJFileRef ffr = new ExternalPopulationAlgorithmUtility().extractDestinationFileRef(query);
        if (ffr == null) {
            return null;
        }
        return ffr.getEngineReference();
    }

    /**
     * Builds a standalone export request that copies the original root attributes and Session. It
     * expects FcmlQuery and ExternalPopNode to be present, which the caller has already checked.
     */
    private SElement composeSubpopulationExportQuery(SElement request, ExternalPopulationAlgorithmInterface epai) {
        SElement query = request.getChild("FcmlQuery");
        SElement origSession = request.getChild("Session");
        SElement origPP = query.getChild("ExternalPopNode");
        // exportedEvents from ExternalPopNode limits how many events the export writes.
        int numEvents = origPP.getInt("exportedEvents");
        String outputDir = origPP.getString("outputFolder");
        SElement fcml = new SElement("FCML");
        fcml.copyAttributes(request);
        SElement fq = new SElement("FcmlQuery");
        fcml.addContent(fq);
        fcml.addContent(new SElement(origSession));
        fq.setString("queryId", "export");

        List<String> parameters = epai.getParameters();
        SElement export = new SElement("Export");
        fq.addContent(export);

        export.setInt("exportedEvents", numEvents);
        export.setBool("cluster", true);
        // CellId is removed from the parameter list before names are resolved, and its presence is
        // signalled through includeCellId instead.
        boolean cellIdPresent = parameters.contains("CellId");
        parameters.remove("CellId");
        export.setBool("includeCellId", cellIdPresent);
        ExportFileTypes type = epai.useExportFileType();
        updateExportSpecElementForType(export, type);
        // Only FCS produces a .fcs file; every other type, NONE included, is given a .csv name.
        String extension = ".csv";
        if (type == ExportFileTypes.FCS) {
            extension = ".fcs";

        }
        // For sample "S1" and population "CD4" the file is "S1.CD4.ExtNode.csv" inside the output
        // folder, a name that the failure cleanup recognises by its suffix.
        String fileName = origPP.getString("sampleName") + "." + origPP.getString("populationName") + ExtNodeSuffix + extension;
        export.setString("outputFile", new File(outputDir, fileName).getAbsolutePath());

        // Add the derived parameter and transformation, if any
        SElement dp = origPP.getChild("DerivedParameter");

        // If PluginHelper resolves no names, the export falls back to the parameters of the
        // DataSet's transformations, leaving out empty names, "Event #" and "EventNumberDP".
        List<String> paramNames = PluginHelper.getAllParameters(parameters);
        if (paramNames == null || paramNames.isEmpty()) {
            if (paramNames == null)
                paramNames = new ArrayList<String>();
            // Fall back to the parameters of the data set's transformations
            SElement dataSet = query.getChild("DataSet");
            SElement transformations = dataSet == null ? null : dataSet.getChild("Transformations");
            if (transformations != null) {
                for (SElement trans : transformations.getChildren()) {
                    SElement bptp = trans.getChild("data-type:parameter");
                    if (bptp != null) {
                        String name = bptp.getString("data-type:name");
                        if (!name.isEmpty() && !"Event #".equals(name) && !"EventNumberDP".equals(name)) {
                            paramNames.add(name);
                        }
                    }
                }
            }
        }
        SElement params = new SElement("Parameters");
        export.addContent(params);
        for (String paramName : paramNames) {
            SElement ep = new SElement("Parameter");
            params.addContent(ep);
            ep.setString("name", paramName);
        }

        // The derived parameter is listed among the export parameters, and below its definition is
        // copied into the DataSet copy so the export can compute its values.
        if (dp != null) {
            SElement ep = new SElement("Parameter");
            params.addContent(ep);
            ep.setString("name", dp.getString("name"));
        }

        SElement keywords = new SElement("Keywords");
        export.addContent(keywords);
        addExportKeywords(keywords);

        // The Population element carries copies of the original DataSet and Gate, which select the
        // events the export writes.
        SElement export2 = new SElement("Population");
        export.addContent(export2);
        SElement dataSet = query.getChild("DataSet");
        if (dataSet != null) {
            SElement element = new SElement(dataSet);
            export2.addContent(element);

            if (dp != null) {
                element.addContent(new SElement(dp));
            }
        }
        SElement gate = query.getChild("Gate");
        if (gate != null) {
            export2.addContent(new SElement(gate));
        }

        return fcml;
    }

    /**
     * Maps each type to its outputFormat string; NONE sets no outputFormat. Non-FCS types also get
     * headerFormat "ps", and writeHeader ends up true for every type.
     */
    private void updateExportSpecElementForType(SElement export, ExportFileTypes type) {
        if (type == ExportFileTypes.CSV_SCALE) {
            export.setString("outputFormat", "CSV_SCALE");

        } else if (type == ExportFileTypes.CSV_CHANNEL) {
            export.setString("outputFormat", "CSV_CHANNEL");
        } else if (type == ExportFileTypes.CSV_PIR_SCALE) {
            export.setString("outputFormat", "CSV_PIR_SCALE");
        } else if (type == ExportFileTypes.CSV_PIR_CHANNEL) {
            export.setString("outputFormat", "CSV_PIR_CHANNEL");
        } else if (type == ExportFileTypes.TRIPLET_SCALE) {
            export.setString("outputFormat", "TRIPLET_SCALE");
        } else if (type == ExportFileTypes.TRIPLET_CHANNEL) {
            export.setString("outputFormat", "TRIPLET_CHANNEL");
        } else if (type == ExportFileTypes.FCS) {
            export.setString("outputFormat", "FCS3");
        }
        if (type != ExportFileTypes.FCS) {
            export.setBool("writeHeader", true);
            export.setString("headerFormat", "ps");
        }
        // Always write header
        export.setBool("writeHeader", true);

        // Column headers do not use stain names, and the BEGIN/END data offsets are written.
        export.setBool("useStainForHeader", false);
        export.setBool("writeBeginEndData", true);
    }

    /**
     * Each keyword becomes a Keyword element with name and value attributes.
     */
    private void addExportKeyword(SElement keywords, String key, String value) {
        SElement ke = new SElement("Keyword");
        keywords.addContent(ke);
        ke.setString("name", key);
        ke.setString("value", value);
    }

    /**
     * Adds the same six fixed FCS header keywords to every export, in this order.
     */
    private void addExportKeywords(SElement keywords) {
        addExportKeyword(keywords, "$NEXTDATA", "0");

        addExportKeyword(keywords, "$MODE", "L");

        addExportKeyword(keywords, "$BEGINSTEXT", "0");
        addExportKeyword(keywords, "$ENDSTEXT", "0");
        addExportKeyword(keywords, "$BEGINANALYSIS", "0");
        addExportKeyword(keywords, "$ENDANALYSIS", "0");
    }

    /**
     * Merges the algorithm's CSV with the original event numbers through RFlowCalculator, then
     * removes the exported sample from the session and deletes the export file. An IOException
     * skips both of those steps and can leave the result null.
     */
    private FJFileRef generateFinalCsvFile(FJFileRef newFile, FJFileRef eventNumbers, File outputFolder, SElement fcmlQuery, SElement session, File exportFile, ExternalPopulationAlgorithmInterface epai) {
        String method = epai.getName();

        SElement ppNode = fcmlQuery.getChild("ExternalPopNode");
        // numEvents comes from ExternalPopNode's numEvents attribute, which is separate from the
        // exportedEvents used when composing the export.
        int numEvents = ppNode.getInt("numEvents");

        FJFileRef fr = null;

        RFlowCalculator rc = new RFlowCalculator();
        try {
            String exportDir = outputFolder == null ? "" : outputFolder.getAbsolutePath();
            String popName = ppNode.getString("populationName");
            // The population part of the name is dotted only when non-empty, giving
            // "S1.kmeans.CD4" or just "S1.kmeans" for a method named "kmeans".
            if (!popName.isEmpty()) {
                popName = "." + popName;
            }
            // The final flag is true only when the algorithm's export type is CSV_SCALE or
            // CSV_CHANNEL.
            fr = rc.generateFinalCsvFile(newFile, eventNumbers, numEvents, ppNode.getString("sampleName") + "." + method + popName, exportDir, epai.useExportFileType() == ExportFileTypes.CSV_SCALE || epai.useExportFileType() == ExportFileTypes.CSV_CHANNEL);
            // The remove-sample query unloads the exported file from the session before it is
            // deleted from disk.
            LocalFile fff = new LocalFile(exportFile);
            SElement removeSample = EngineManager.getInstance().writeRemoveSampleQuery(fff, session);
            Query query = new Query(removeSample, null);
            query.setNoCaching();
            query.executeQuery();
            if (exportFile != null && exportFile.exists()) {
                exportFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fr;
    }

    /**
     * A CSV export is returned as its own file reference, or null if that fails. Otherwise the
     * ExternalPopNode's DerivedParameter is exported on its own to "<export name>.OrigEvents.csv",
     * so that child must be present.
     */
    private FJFileRef exportOriginalEventNumbers(File exportFile, File outputFolder, SElement request) {
        if (exportFile.getName().endsWith(".csv")) {
            FJFileRef exportFileRef = null;
            try {
                exportFileRef = FJFileRefFactory.make(exportFile.toURI());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return exportFileRef;

        }
        // The event-number file is placed in the output folder, for example
        // "S1.CD4.ExtNode.fcs.OrigEvents.csv".
        File exportFile2 = new File(outputFolder, exportFile.getName() + ".OrigEvents" + ".csv");

        SElement origCtrlRequest = request.getChild("FcmlQuery");
        SElement ppNode = origCtrlRequest.getChild("ExternalPopNode");

        SElement field = ppNode.getChild("DerivedParameter");
        String name = field.getString("name");
        int numEvents = ppNode.getInt("exportedEvents");

        SElement origTransform = field.getChild("Transform");
        SElement transform = origTransform == null ? null : origTransform.getChild();
        ExternalPopulationAlgorithmUtility epau = new ExternalPopulationAlgorithmUtility();
        // The derived parameter's transform, the first child of its Transform element, is copied
        // into the parameter export query.
        SElement query = epau.composeParameterExportQuery(exportFile, exportFile2, request, numEvents, name, new SElement(transform));
        Query query2 = new Query(query, null);
        query2.executeQuery();

        return epau.extractDestinationFileRef(query2);
    }

    /**
     * Starts a thread that listens for requests on the port given by the
     * "-listenForSignal" command-line argument.
     */
    public boolean startListening() {
        // The port comes from -listenForSignal and stays -1 when that argument is absent. A value
        // that is not a number returns false before any thread starts.
        int port = -1;
        CommandLineArgProcessor processor = ApplicationInfo.getApplication().getStartupCommands();
        String envPort = processor == null ? null : processor.getStringArgValue("-listenForSignal");
        if (envPort != null && !envPort.isEmpty()) {
            try {
                port = Integer.parseInt(envPort);
            } catch (NumberFormatException e) {
                System.out.println("ExternalEngine.startListening invalid port on command line: " + envPort);
                return false;
            }
        }
        // Stored so cache responses can report engineServerPort when it is positive.
        fPortNumber = port;

        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    // The socket is bound to localhost only, with a backlog of 50, and the accept
                    // loop runs until accept or the bind throws.
                    ServerSocket server = new ServerSocket(fPortNumber, 50, InetAddress.getByName("localhost"));
                    System.out.println("ExternalEngine listening for signal on port " + fPortNumber);
                    System.out.println("ExternalEngine session: " + EngineManager.getInstance().getEngine().getSession().getSessionElement());
                    // handleRequest runs on this thread, so each connection is fully answered and
                    // closed before the next accept.
                    while (true) {
                        Socket socket = server.accept();
                        // process this request
                        handleRequest(socket);
                    }
                } catch (IOException e) {
                    System.out.println("********************* IOException in ExternalEngine.startListening while creating ServerSocket: " + e.getMessage());
                }
            }
        };
        Thread launchThread = new Thread(runnable, "ExternalEngine");
        launchThread.start();

        return true;
    }

    /**
     * Protocol: the client sends UTF-8 XML followed by a zero byte; the reply is the response XML
     * with no terminator, and closing the socket marks its end.
     */
    private void handleRequest(final Socket clientSocket) {
        final Runnable runnable = new Runnable() {
            public void run() {
                try {
                    // Raw bytes are collected and decoded once at the end, so a multibyte
                    // character split across two blocks is still decoded correctly.
                    ByteArrayOutputStream collectBytes = new ByteArrayOutputStream();

                    DataInputStream dataInStream = new DataInputStream(clientSocket.getInputStream());

                    String req = "";
                    boolean isComplete = false;
                    byte[] block = new byte[2048];
                    int bytesRead = -1;

                    // A request ends with a zero byte
                    while ((bytesRead = dataInStream.read(block)) >= 0) {
                        // A block is decoded here only for the "close" check, which looks at the
                        // start of each block; a "close" request exits the process before anything
                        // is replied.
                        String s = new String(block, 0, bytesRead, "UTF-8");
                        if (s.startsWith("close")) {
                            ApplicationInfo.getApplication().earlyExit("EXTERNAL_ENGINE_EXIT", 0);
                        }
                        // read returns at least one byte while the loop runs, so the last byte of
                        // the block can be checked for the zero terminator, which is dropped from
                        // the collected request.
                        isComplete = block[bytesRead - 1] == 0;
                        collectBytes.write(block, 0, isComplete ? bytesRead - 1 : bytesRead);
                        if (isComplete) {
                            break;
                        }
                    }
                    // If the stream ends before any zero byte, whatever arrived is still parsed as
                    // the request.
                    req = collectBytes.toString("UTF-8");

                    SElement request = new XMLUtil().stringToElement(req);
                    // This process's own session replaces the Session sent by the dispatcher, so
                    // the query runs in the engine's session.
                    request.addOrReplace(EngineManager.getInstance().getEngine().getSession().getSessionElement());

                    Query query = new Query(request, null);
                    query.setExternalEngine();
                    query.executeQuery();

                    DataOutputStream dataOutStream = new DataOutputStream(clientSocket.getOutputStream());

                    // send result
                    String resp = "";
                    // A query that produced no response is answered with FCML holding Error id
                    // 253, so the client always receives XML.
                    SElement resultRoot = query.getResponseElement();
                    if (resultRoot == null) {
                        resultRoot = new SElement("FCML");
                        SElement eElement = new SElement("Error");
                        eElement.setInt("id", 253);
                        eElement.setText("No response for external engine request");
                        resultRoot.addContent(eElement);
                    }
                    // The reply is encoded with getBytes() and the platform default charset, and
                    // nothing follows it except the socket close in the finally block.
                    resp = resultRoot.getXMLString();
                    dataOutStream.write(resp.getBytes());
                } catch (IOException e) {
                    System.out.println("********************* IOException in ExternalEngine.startListening: " + e.getMessage());
                } catch (Throwable t) {
                    System.out.println("********************* Exception in ExternalEngine.startListening: " + t.getMessage());
                } finally {
                    // The socket is closed on every path, which is how the client's read loop
                    // learns the reply is complete.
                    if (clientSocket != null) {
                        try {
                            clientSocket.close();
                        } catch (IOException e) {
                            System.out.println("********************* IOException in ExternalEngine.startListening while closing clientSocket: " + e.getMessage());
                        }
                    }
                }
            }
        };

        // run is called directly, so the Runnable executes on the caller's thread.
        runnable.run();
    }

    /**
     * Does nothing before the singleton exists.
     */
    public static void terminateExternalEngine() {
        if (gInstance == null)
            return;
        gInstance.terminate();
    }

    /**
     * Only dispatchers send anything: each child wrapper sends "close" to its own port, and a
     * single-engine dispatcher sends it to fPortNumber. In-process instances do nothing.
     */
    public void terminate() {
        if (fDispatchToExternalEngine) {
            // Last ditch -- tell the other servers, but
            // don't fail if we can't reach them
            try {
                if (!fEngines.isEmpty()) {
                    for (ExternalEngine engine : fEngines) {
                        engine.sendToDetachedExternalEngine("close");
                    }
                } else {
                    sendToDetachedExternalEngine("close");
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Returns this instance when there are no child engines. Otherwise it hashes the data set URI,
     * so the same URI always reaches the same engine. For example, a hash of -7 with three engines
     * gives -7 % 3 = -1, which becomes 1, so fEngines[1] is used. Requests without a URI go round
     * robin.
     */
    private ExternalEngine getEngine(SElement request) {
        ExternalEngine result = this;

        if (!fEngines.isEmpty()) {
            synchronized (fEngineLock) {
                String id = EngineDispatcher.findDataSetUri(request);

                if (id != null && !id.isEmpty()) {
                    int index = id.hashCode() % fEngines.size();
                    if (index < 0) {
                        index = 0 - index;
                    }

                    if (FJServerUtility.veryVerbose) {
                        FJServerUtility.outputToServletLog(false, "ExternalEngine.getEngine index=" + index + " id=" + id);
                    }
                    if (index >= fEngines.size()) {
                        index = 0;
                    }
                    result = fEngines.get(index);
                } else {
                    result = getNextEngine();
                }

            }
        }
        return result;
    }

    /**
     * Called only under fEngineLock; with three engines successive calls return indexes 0, 1, 2,
     * 0.
     */
    private ExternalEngine getNextEngine() {
        ExternalEngine result = this;

        if (!fEngines.isEmpty()) {
            result = fEngines.get(fCurrentEngineIndex);
            ++fCurrentEngineIndex;

            if (fCurrentEngineIndex >= fEngines.size()) {
                fCurrentEngineIndex = 0;
            }
        }

        return result;
    }

    /**
     * Forwards the request to the engine chosen by getEngine; when called on a child wrapper, its
     * empty fEngines list makes the child itself the target. After every normal request a
     * clear-sample-cache query is also sent to the same engine.
     */
    private void submitQueryToDetachedExternalEngine(Query query) {
        String req = query.getRequest().getXMLString();
        String resp = null;

        boolean isCacheRequest = false;
        boolean clearCache = false;

        // The XML text was captured before selection, and selection reads the same request to find
        // the data set URI.
        ExternalEngine engine = getEngine(query.getRequest());

        try {
            // Cache-show and cache-clear requests are told apart from normal requests so they
            // leave fProcessingRequest untouched.
            SElement engineSElement = query.getRequest().getChild("Engine");
            isCacheRequest = engineSElement != null && (engineSElement.getBool("showCache") || engineSElement.getBool("showCacheFull"));
            clearCache = engineSElement != null && engineSElement.getBool("clearSampleCache");

            // Always synthesize the same response. This way we handle multiple
            // requests at once coming from the server while the plugin is
            // still busy with another sample cache request
            if (isCacheRequest && engine.fProcessingRequest) {
                // While the engine is busy, a show-cache request gets the last recorded reply, or
                // null before any reply exists, which becomes the error response below.
                resp = engine.fLastShowCacheResponse;
            } else {
                // The busy flag is raised only for normal requests and is lowered in the finally
                // block, even when the send throws.
                engine.fProcessingRequest = !isCacheRequest && !clearCache;
                // True exactly for normal requests, whose Engine element is absent or has none of
                // the three cache flags.
                boolean clearSampleCache = engineSElement == null || (!engineSElement.getBool("showCache") && !engineSElement.getBool("showCacheFull") && !engineSElement.getBool("clearSampleCache"));
                resp = engine.sendToDetachedExternalEngine(req);
                if (isCacheRequest) {
                    engine.fLastShowCacheResponse = resp;
                }
                // The reply to the clear query is discarded; the caller receives only the response
                // to its own request.
                if (clearSampleCache) {
                    SElement clearQuery = EngineManager.getInstance().writeClearSampleCacheQuery(null);
                    req = clearQuery.getXMLString();
                    engine.sendToDetachedExternalEngine(req);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (!isCacheRequest && !clearCache) {
                engine.fProcessingRequest = false;
            }
        }

        SElement response = null;
        // A null reply, from an IOException, an unknown host or an empty cache record, becomes
        // FCML with Error id 253.
        if (resp == null) {
            response = new SElement("FCML");
            SElement errElement = new SElement("Error");
            errElement.setInt("id", 253);
            errElement.setText("No response for external engine request");
            response.addContent(errElement);
        } else {
            response = new XMLUtil().stringToElement(resp);
        }

        query.setResponse(response);
    }

    private String sendToDetachedExternalEngine(String req) throws IOException {
        return sendToDetachedExternalEngine(req, fPortNumber);
    }

    /**
     * Opens a new localhost connection for each call and writes the UTF-8 request plus a zero
     * byte. For "close" it returns null without reading; otherwise it reads characters until the
     * engine closes the socket. A refused connection reaches the caller as an IOException.
     */
    private String sendToDetachedExternalEngine(String req, int portNumber) throws IOException {
        try {
            InetAddress serverAddr = InetAddress.getByName("localhost");

            Socket socket = new Socket(serverAddr, portNumber);

            OutputStream outs = socket.getOutputStream();
            // The zero byte after the request is the terminator that handleRequest waits for.
            outs.write(req.getBytes("UTF-8"));
            outs.write(0);
            outs.flush();

            if ("close".equals(req)) {
                return null;
            }

            StringWriter response = new StringWriter();
            InputStreamReader isr = new InputStreamReader(socket.getInputStream());
            String result = "";
            char[] block2 = new char[2048];
            int bytesRead = -1;
            // The reply is decoded with the platform default charset by InputStreamReader.
            while ((bytesRead = isr.read(block2)) >= 0) {
                result = new String(block2, 0, bytesRead);
                response.append(result);
            }

            outs.close();
            isr.close();

            socket.close();
            return response.toString();
        } catch (UnknownHostException e) {
            // Only UnknownHostException is handled here, returning null; other IOExceptions
            // propagate.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks whether an engine is already available at the given port number
     * by asking it for its sample cache info.
     * 
     * @return is socket taken, ie, a previously created engine
     */
    private boolean testLocalSocketInUse(int port, SElement existing) {
        // A reply means an engine already listens on the port; its parsed cache info is appended
        // to existing. Any IOException, a refused connection included, is read as a free port.
        String req;
        boolean socketInUse = false;
        // Ask for sampleCache info
        try {
            // A lightweight request that a running engine answers, used here only to detect its
            // presence.
            req = EngineManager.getInstance().writeGetSampleCacheInfoQuery(false, null).getXMLString();
            String response = sendToDetachedExternalEngine(req, port);

            existing.addContent(new XMLUtil().stringToElement(response));

            // Good -- an engine was already running, so just use it
            socketInUse = true;
        } catch (IOException e) {
            // Assume this socket is free
        }
        return socketInUse;
    }

    /**
     * Turns this instance into a dispatcher. With more than one engine, the ports run upward from
     * the base, for example 4000, 4001 and 4002 for three engines. A wrapper is kept only when an
     * engine already answered on its port or the spawn returned 0. With one engine this instance
     * talks to the port itself and fEngines stays empty.
     */
    private void provisionEngines() {
        // Set flags so we use single-threaded dispatch
        // logic for external engines
        fDispatchToExternalEngine = true;
        // Dispatchers run without the query lock; concurrency across engines is managed by engine
        // selection and fProcessingRequest.
        fSyncRequests = false;

        // Both values come from EngineManager, and the port is the base port for the first engine.
        int numEngines = EngineManager.getInstance().getNumberOfDetachedExternalEngines();
        int port = EngineManager.getInstance().getDetachedExternalEnginePort();

        SElement existing = new SElement("Existing");
        boolean socketInUse = false;
        if (numEngines > 1) {
            // Make an engine wrapper for each engine server
            for (int i = 0; i < numEngines; ++i) {
                // An engine left running on this port by an earlier instance is reused instead of
                // being spawned again.
                socketInUse = testLocalSocketInUse(port, existing);

                if (socketInUse) {
                    System.out.println("ExternalEngine.provisionEngines found existing engine at port " + port);
                }

                // Each wrapper is a dispatcher bound to its own port and has no children, so its
                // getEngine returns itself.
                ExternalEngine engine = new ExternalEngine(false);
                engine.initialize(true, port);

                boolean created = socketInUse;
                if (!created) {
                    created = spawnExternalEngine(port);
                }
                // A wrapper whose engine could neither be found nor spawned is dropped, yet the
                // port still advances, so later engines keep their own ports.
                if (created) {
                    fEngines.add(engine);
                }
                // kind of a hack, rely on port numbers increasing by 1 ...
                ++port;
            }
        } else {
            // May find an existing engine
            socketInUse = testLocalSocketInUse(port, existing);
            // Here the spawn result is not checked, and fPortNumber is set to the port either way.
            if (!socketInUse) {
                spawnExternalEngine(port);
            } else {
                System.out.println("ExternalEngine.provisionEngines found existing engine at port " + port);
            }
            // Reported as engineServerPort in cache responses and used by
            // sendToDetachedExternalEngine.
            fPortNumber = port;
        }
    }

    /**
     * Launches another copy of the application with flags that make it handle queries in-process
     * and listen on the given port; it returns true only when the executer reports 0.
     */
    private boolean spawnExternalEngine(int port) {
        System.out.println("ExternalEngine.spawnExternalEngine port " + port);
        // The base command line comes from EngineManager's element; the flags below are appended
        // to it.
        List<String> cmd = FJCommandLineUtil.getFensaZaInvocation(EngineManager.getInstance().getElement());
        // Add command line arguments to tell this engine to
        // listen for socket requests from a servlet
        cmd.add("-externalEngine");
        cmd.add("-listenForSignal");
        cmd.add(String.valueOf(port));
        // Under a servlet the child receives a -prefs path, preferring a headless prefs file next
        // to the main prefs file when that file exists.
        if (FJServerUtility.isServletActive()) {
            String prefsFilePath = EngineManager.getInstance().getPrefsFile().getAbsolutePath();
            File headlessPrefsFile = new File(EngineManager.getInstance().getPrefsFile().getParentFile(), "CLFensaZaServerPrefs.xml");
            if (headlessPrefsFile.exists()) {
                prefsFilePath = headlessPrefsFile.getAbsolutePath();
            }
            cmd.add("-prefs");
            cmd.add(prefsFilePath);
        }

        String[] args = cmd.toArray(new String[cmd.size()]);

        String wrapperDebugInfo = "" + port;
        FJCommandLineExecuter executer = new FJCommandLineExecuter(this.getClass().getSimpleName() + "." + wrapperDebugInfo);
        // using additional variables
        executer.setEnvVarMap(EngineManager.getInstance().getCommandLineEnvironment());
        // The executer's environment comes from EngineManager's command-line environment map.
        int result = executer.executeFensaZaCommandLine(args, false);
        boolean created = result == 0;
        return created;
    }

    /**
     * Update the sample cache information with merged information
     * from all available engines. 
     * @param fullCache whether the full sample cache info is requested
     * @return sample cache information from all engines
     */
    public SElement getSampleCacheInfo(boolean fullCache) {
        // A dispatcher with children gathers one response per child into MultipleSampleCaches with
        // numberOfRequests; a busy child contributes its last reply, or nothing if it has none. A
        // single-engine dispatcher either forwards the request or, while busy, reuses its last
        // reply or synthesizes an empty one. Non-dispatchers always synthesize.
        if (fDispatchToExternalEngine) {
            SElement getSampleRequest = null;
            SElement response = null;
            getSampleRequest = EngineManager.getInstance().writeGetSampleCacheInfoQuery(fullCache, null);

            if (!fEngines.isEmpty()) {
                response = new SElement("MultipleSampleCaches");
                response.setInt("numberOfRequests", fNumRequests);
                for (ExternalEngine engine : fEngines) {
                    // Skipping busy engines avoids waiting on an engine that is still running a
                    // request.
                    if (engine.fProcessingRequest) {
                        if (engine.fLastShowCacheResponse != null) {
                            response.addContent(new XMLUtil().stringToElement(engine.fLastShowCacheResponse));
                        }
                        continue;
                    }
                    Query query = new Query(getSampleRequest, null);
                    engine.submitQueryToDetachedExternalEngine(query);

                    response.addContent(query.getResponseElement());
                }
            } else if (fProcessingRequest) {
                // With no recorded reply a synthesized response holding only this process's own
                // session is returned.
                if (fLastShowCacheResponse != null) {
                    response = new XMLUtil().stringToElement(fLastShowCacheResponse);
                } else {
                    response = makeSampleCacheResponse(new ArrayList<SElement>());
                }
            } else {
                Query query = new Query(getSampleRequest, null);
                submitQueryToDetachedExternalEngine(query);
                response = query.getResponseElement();
            }

            return response;
        } else {
            // In a -externalEngine process the running engine's sessions are added after the
            // synthesized one; any other process returns only the synthesized session.
            CommandLineArgProcessor processor = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
            boolean isExternalEngine = processor != null && processor.getBooleanArgValue("-externalEngine");

            // If not a plugin engine, just return the dispatcher's result
            List<SElement> additionalSessions = new ArrayList<SElement>();
            if (isExternalEngine) {
                EngineInterface engine = EngineManager.getInstance().getEngine();
                if (engine instanceof ConfigurableEngine) {
                    SElement sampleCache = ((ConfigurableEngine) engine).getSampleCacheInfo(fullCache);
                    SElement engineSsession = sampleCache == null ? null : sampleCache.getChild("Engine");
                    SElement sessions = engineSsession == null ? null : engineSsession.getChild("Sessions");
                    if (sessions != null) {
                        for (SElement sessionSElement : sessions.getChildren("Session")) {
                            // Sessions are relabelled "plugin", lose their HWA value and gain the
                            // listening port when it is known.
                            sessionSElement.setString("name", "plugin");
                            sessionSElement.setString("HWA", "");
                            if (fPortNumber > 0) {
                                sessionSElement.setInt("engineServerPort", fPortNumber);
                            }
                            // Copies are added, so the relabelled session elements are not shared
                            // with the engine's own cache response.
                            additionalSessions.add(new SElement(sessionSElement));
                        }
                    }
                }
            }

            return makeSampleCacheResponse(additionalSessions);
        }
    }

    /**
     * Builds FCML/Engine/Sessions with one synthesized Session for this process, followed by the
     * sessions passed in.
     */
    private SElement makeSampleCacheResponse(List<SElement> sessions) {
        SElement fcmlElement = new SElement("FCML");
        SElement engineElement = new SElement("Engine");
        engineElement.setString("engineBuild", gVersion);
        engineElement.setString("type", "Plugin");
        if (fPortNumber > 0) {
            engineElement.setInt("engineServerPort", fPortNumber);
        }
        fcmlElement.addContent(engineElement);
        SElement sessionsElement = new SElement("Sessions");
        engineElement.addContent(sessionsElement);
        SElement sessionElement = new SElement("Session");
        sessionsElement.addContent(sessionElement);

        sessionElement.setBool("valid", true);
        sessionElement.setString("sessionKey", "0");
        sessionElement.setString("HWA", "");
        sessionElement.setInt("numberOfRequests", fNumRequests);
        // Milliseconds are reported as whole seconds, for example 5250 ms becomes 5.
        sessionElement.setLong("creationTime", fCreation / 1000);
        sessionElement.setLong("timestamp", fLastRequest / 1000);
        sessionElement.setString("name", "plugin");
        // The passed sessions follow the synthesized one; an empty list adds nothing.
        sessionsElement.addContent(sessions);
        return fcmlElement;
    }

    /**
     * A dispatcher with children yields "ExED<hash>" followed by ":" and each child's id; because
     * the children are dispatchers, each of them contributes "ExED<hash>". A lone dispatcher gives
     * "ExED<hash>" and an in-process engine "ExE<hash>".
     */
    public String getEngineId() {
        StringWriter writer = new StringWriter();
        if (!fEngines.isEmpty()) {
            writer.append("ExED" + hashCode());
            for (ExternalEngine engine : fEngines) {
                writer.append(":").append(engine.getEngineId());
            }

        } else {
            if (fDispatchToExternalEngine)
                writer.append("ExED" + hashCode());
            else
                writer.append("ExE" + hashCode());
        }

        return writer.toString();
    }

    /**
     * Only a -externalEngine process whose engine is a ConfigurableEngine clears its cache, always
     * passing true. Every caller gets FCML holding the current session element and engineBuild.
     */
    public SElement clearSampleCache(boolean clearSampleCache) {
        CommandLineArgProcessor processor = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
        boolean isExternalEngine = processor != null && processor.getBooleanArgValue("-externalEngine");

        // If not a plugin engine, just return the dispatcher's result
        if (isExternalEngine) {
            EngineInterface engine = EngineManager.getInstance().getEngine();
            if (engine instanceof ConfigurableEngine) {
                ((ConfigurableEngine) engine).clearSampleCache(true);
            }
        }
        SElement fcmlElement = new SElement("FCML");
        fcmlElement.addContent(EngineManager.getInstance().getEngine().getSession().getSessionElement());
        SElement engine = new SElement("Engine");
        engine.setString("engineBuild", gVersion);
        fcmlElement.addContent(engine);

        return fcmlElement;
    }

    /**
     * Returns response unchanged when there is no singleton or no response. Otherwise a lone
     * response is wrapped in MultipleSampleCaches, and copies of this engine's cache info are
     * appended.
     */
    public static SElement mergeSampleCacheInfo(SElement response, boolean fullCache) {
        if (gInstance == null || response == null) {
            return response;
        }
        // Wrapping ensures the merged result always has a MultipleSampleCaches root, whatever the
        // caller passed in.
        if (!"MultipleSampleCaches".equals(response.getName())) {
            SElement multipleCacheResponse = new SElement("MultipleSampleCaches");
            multipleCacheResponse.addContent(response);
            response = multipleCacheResponse;
        }
        // This call may contact detached engines, so it can block on socket I/O.
        SElement rfl = gInstance.getSampleCacheInfo(fullCache);
        // A multi-engine result contributes each of its FCML children, so the merged list stays
        // flat instead of nesting MultipleSampleCaches.
        if ("MultipleSampleCaches".equals(rfl.getName())) {
            for (SElement el : rfl.getChildren("FCML")) {
                response.addContent(new SElement(el));
            }
        } else {
            response.addContent(new SElement(rfl));
        }
        return response;
    }
}
