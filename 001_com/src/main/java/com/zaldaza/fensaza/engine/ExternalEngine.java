/*
 * Runs plugin population algorithms, either in this process or by forwarding each request over a
 * localhost socket to separate engine processes that this class spawns and tracks. A request
 * enters through submitQuery. In detached mode it is written as a zero-terminated UTF-8 string,
 * and the reply is read until the peer closes. Otherwise, when asked, the population is exported
 * to a file through a nested Query, the algorithm is invoked, and its results are turned into an
 * FCML response. A process started with -externalEngine calls startListening and serves socket
 * requests one at a time. The process-wide singleton, the per-instance request counters and the
 * busy flag with its cached show-cache reply are the shared state; terminate sends "close" to
 * every detached engine.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.fensaza.engine.net.FJCommandLineExecuter;
import com.zaldaza.fensaza.engine.utility.ExternalPopulationAlgorithmUtility;
import com.zaldaza.fensaza.engine.utility.RFlowCalculator;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.core.ExportFileTypes;
import com.zaldaza.lib.core.ExternalAlgorithmResults;
import com.zaldaza.lib.core.ExternalPopulationAlgorithmInterface;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.ActionLogger;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.SimpleLoggable;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.util.FJCommandLineUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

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

/**
 * One class plays three roles: the configured singleton, a bare per-port proxy held in fEngines
 * when several detached engines run, and the in-process or listening engine inside a spawned
 * process.
 */
public class ExternalEngine {
	/**
	 * Reported as the engineBuild attribute in sample-cache and clear-cache responses.
	 */
	private static String gVersion = "1.0";
    private static ExternalEngine gInstance;
    public static final String ExternalAlgorithms = "ExternalAlgorithms";
    public static final String ExtNodeSuffix = ".ExtNode";
    /**
     * fQueryLock serialises submitQuery only while fSyncRequests is true; fEngineLock guards the
     * choice of child engine in getEngine.
     */
    private final Object fQueryLock = new Object();
    private final Object fEngineLock = new Object();
    private int fPortNumber;
    /**
     * Child proxies, one per port, filled only when more than one detached engine is configured;
     * when it is empty, a dispatching instance talks to fPortNumber itself.
     */
    private List<ExternalEngine> fEngines = new ArrayList<ExternalEngine>();
    /**
     * Round-robin cursor for getNextEngine, kept within 0 to fEngines.size()-1 by wrapping to
     * zero.
     */
    private int fCurrentEngineIndex = 0;
    private boolean fDispatchToExternalEngine = false;
    private int fNumRequests = 0;
    /**
     * True by default; provisionEngines and the -externalEngine process both turn it off, so only
     * a plain in-process engine serialises queries.
     */
    private boolean fSyncRequests = true;
    /**
     * Set on the chosen engine while a request other than show-cache or clear-cache is in flight,
     * so that a show-cache request can answer from fLastShowCacheResponse instead of contacting a
     * busy engine.
     */
    private boolean fProcessingRequest = false;
    private String fLastShowCacheResponse;
    /**
     * Both times are in milliseconds and are reported divided by 1000 in makeSampleCacheResponse;
     * fLastRequest changes only for requests that are not cache-control requests.
     */
    private long fCreation = System.currentTimeMillis();
	private long	fLastRequest = fCreation;
    
    public static boolean hasInstance() {  return gInstance != null; }
    /**
     * Builds the configured singleton on the first call; later calls return that object until
     * reset replaces it.
     */
    public static ExternalEngine getInstance() {
        if (gInstance == null) {
            gInstance = new ExternalEngine(true);
        }
        return gInstance;
    }
    /**
     * Sends "close" to the detached engines, then waits 2000 ms per child proxy before building a
     * new instance; for example, 3 children give a 6 s wait. With a single detached engine the
     * list is empty, so there is no wait, and an interrupt ends the wait early.
     */
    public static void reset() {
        terminateExternalEngine();
        try {
            if (gInstance != null && gInstance.fEngines != null) {
                Thread.sleep(gInstance.fEngines.size()*2000);
            }
        } catch (InterruptedException e) { }
        gInstance = new ExternalEngine(true);
    }

    /**
     * With configure false this returns a bare proxy that initialize then binds to a port.
     * Otherwise a process launched with -externalEngine runs unsynchronised, other processes
     * provision detached engines when preferences ask for them, and the rest stay in-process with
     * synchronised queries.
     */
    private ExternalEngine(boolean configure) {
        if (!configure) {
            return;
        }

        CommandLineArgProcessor startup = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
        boolean isCLI = startup != null && startup.getBooleanArgValue("-externalEngine");
        boolean detached = EngineManager.getInstance().useDetachedExternalEngines();
        // The CLI check wins, so a spawned engine never provisions engines of its own even if its
        // preferences enable detached engines.
        if (!isCLI && detached) {
            provisionEngines();
        } else if (isCLI) {
            fSyncRequests = false;
        }
     }

    /**
     * Used only by provisionEngines on the bare proxies it creates.
     */
    private void initialize(boolean detached, int portNum) {
        fDispatchToExternalEngine = detached;
        fPortNumber = portNum;
    }

    public void submitQuery(Query query) {
        if (fSyncRequests) {
            synchronized(fQueryLock) {
                unsynchedSubmitQuery(query);
            }
        } else {
            unsynchedSubmitQuery(query);
        }
    }

    /**
     * Several paths return without setting any response: a missing FcmlQuery, Session,
     * ExternalPopNode or DataSet, or an export that yields no uri. Callers must allow for a query
     * that has no response.
     */
    private void unsynchedSubmitQuery(Query query) {
        if (fDispatchToExternalEngine) {
            submitQueryToDetachedExternalEngine(query);
            return;
        }

        SElement fcmlElem = query.getRequest();
        SElement fcmlQuery = fcmlElem.getChild("FcmlQuery");
		SElement engineElem = fcmlElem.getChild("Engine");
		// Cache-control requests are answered here, before fLastRequest and fNumRequests are
		// updated, so they are not counted as requests.
		if (engineElem != null) {
			if (engineElem.getBool("showCache") || engineElem.getBool("showCacheFull")) {
				query.setResponse(getSampleCacheInfo(engineElem.getBool("showCacheFull")));
				return;
			} else if (engineElem.getBool("clearSampleCache")) {
				query.setResponse(clearSampleCache(true));
				return;
			}
		}
		fLastRequest = System.currentTimeMillis();
		fNumRequests++;
        SElement sessElem = fcmlElem.getChild("Session");
        if (fcmlQuery != null && sessElem != null) {
            // find the ExternalPopNode with the data to be passed to the external engine
            SElement extPopNodeElem = fcmlQuery.getChild("ExternalPopNode");
            if (extPopNodeElem == null) return;

            // get where to place output csv files
            String outputFolderPath = extPopNodeElem.getString("outputFolder");
            String javaClass = extPopNodeElem.getString("javaClass");
            String jarFile = extPopNodeElem.getString("jarFile");
            File outputFolder = new File(outputFolderPath);
            if (!outputFolder.exists()) {
                outputFolder.mkdirs();
            }

            SElement dataSet = fcmlQuery.getChild("DataSet");
            if (dataSet == null) return;

			SElement algorithmElem = null;
            // A null algorithm from constructAlgorithm leads to the else branch further down,
            // which answers with an Error element whose id is 254.
            ExternalPopulationAlgorithmInterface algorithm = new ExternalPopulationAlgorithmUtility().constructAlgorithm(javaClass, jarFile);
            if (algorithm != null) {
			// The element returned by the no-argument getChild() is handed to the algorithm
			// through setElement only when it is non-null.
			algorithmElem = extPopNodeElem.getChild();
			if (algorithmElem != null) {
				algorithm.setElement(algorithmElem);
			}
            
	            // sample information
	            String uri = dataSet.getString("uri");

			// When needsExport is set, the population is first exported to a new file, and that
			// file's engine reference replaces the DataSet uri as the algorithm's input.
			boolean needsExport = extPopNodeElem.getBool("needsExport");
            if (needsExport) {
                uri = doSubpopulationExport(fcmlElem, algorithm);
			}
            if (uri == null) return;
            
			File sampleFile = new File(uri);
            // Only invokeAlgorithm is timed; the elapsed milliseconds are stored as timeInMs on
            // the algorithm's element.
            long start = System.currentTimeMillis();
            ExternalAlgorithmResults results = algorithm.invokeAlgorithm(fcmlElem, sampleFile, outputFolder);
            long timeToExec = System.currentTimeMillis() - start;
			ActionLogger logger = ActionLoggerManager.getInstance();
			if (logger != null) {
				String suffix = "";
				// The logged action name gets no suffix in a GUI run, "CmdLine" when headless, and
				// "PluginEngine" when headless inside a process started with -externalEngine.
				if (ApplicationInfo.isHeadless()) {
					suffix = "CmdLine";
					if (ApplicationInfo.getApplication() != null && ApplicationInfo.getApplication().getStartupCommands() != null &&
							ApplicationInfo.getApplication().getStartupCommands().getBooleanArgValue("-externalEngine")) {
						suffix = "PluginEngine";
					}
				}
				logger.logLoggable(new SimpleLoggable("Plugin", "invokeAlgorithm"+suffix, algorithm.getName()));
			}
            SElement response = new SElement("FCML");
            query.setResponse(response);
            
            SElement fQuery = new SElement("FcmlQuery");
            response.addContent(fQuery);

            // The algorithm's element is read after invocation and becomes the first child of the
            // response's FcmlQuery.
            SElement aElem = algorithm.getElement();
            fQuery.addContent(aElem);
            aElem.setLong("timeInMs", timeToExec);
			boolean abnormalPluginTermination = false;
			// A null result and a result carrying an error message are handled alike: the error
			// text goes on FcmlQuery, and the response already attached to the query is returned
			// with nothing else added.
			if (results == null) {
				fQuery.setString("externalEngineError", new DictKey("engine.error.externalEngineError").lookup());
				abnormalPluginTermination = true;
			} else if (results.getErrorMessage() != null) {
				fQuery.setString("externalEngineError", results.getErrorMessage());
				abnormalPluginTermination = true;
			}
			if (abnormalPluginTermination) {
				// Because && binds tighter than ||, the input file is deleted when the export type
				// is neither FCS nor NONE, or whenever its name contains ".ExtNode". An exported
				// "S1.5_CD4.ExtNode.fcs" is therefore removed, while an original FCS sample
				// without the suffix is kept.
				boolean shouldDelete = algorithm.useExportFileType() != ExportFileTypes.FCS &&
						algorithm.useExportFileType() != ExportFileTypes.NONE ||
						sampleFile.getName().contains(ExternalEngine.ExtNodeSuffix);
				if (sampleFile.exists() && shouldDelete) {
					sampleFile.delete();
				}
				return;
			}

            File file = results.getCSVFile();
            if (file != null) {
                SElement export = new SElement("Export");
                fQuery.addContent(export);
                // When the named CSV is absent, an Error element is added and the Export element
                // gets no destination.
                if (!file.exists()) {
                    SElement errElem = new SElement("Error");
                    fQuery.addContent(errElem);
                    fQuery.setString("msg", "File does not exist: "+file.getAbsolutePath());
                } else {
					String filePath = file.getAbsolutePath();
                    FJFileRef csvFileRef = null;
					try {
                        // If the file reference cannot be made, the plain absolute path stays as
                        // the destination.
                        csvFileRef = FJFileRefFactory.make(filePath);
                        filePath = csvFileRef.getEngineReference();
					} catch (IOException e) {
						e.printStackTrace();
					}
                    // For exported populations, the original event numbers are exported and merged
                    // with the algorithm's CSV into a final CSV. A null final reference leaves an
                    // empty destination.
                    if (needsExport) {
                        FJFileRef origEventNumsRef = exportOriginalEventNumbers(sampleFile, outputFolder, fcmlElem);
                        FJFileRef finalCsvRef = generateFinalCsvFile(csvFileRef, origEventNumsRef, outputFolder, fcmlQuery, sessElem, sampleFile, algorithm);
                        if (finalCsvRef != null) {
							filePath = finalCsvRef.getEngineReference();
                        } else {
                            filePath = "";
                        }
                    }
                    export.setString("destination", filePath);
                }
            }
			// Results are appended in a fixed order: Parameters, Statistic, Table, Image, the
			// parsed gating XML, then the algorithm's own query elements.
			addDerivedParametersToResponse(results, fQuery);
			addStatisticToResponse(results, fQuery);
			addTableToResponse(results, fQuery);
			addImageToResponse(results, fQuery);
			String gatingML = results.getGatingML();
			// Gating XML that fails to parse is dropped without a message, and the rest of the
			// response is still returned.
			if (gatingML != null && !gatingML.isEmpty()) {
				try {
					SElement gateElem = new XMLUtil().stringToElement(gatingML);
					if (gateElem != null) {
						fQuery.addContent(gateElem);
					}
				} catch (Exception e) {
				}
			}
            fQuery.addContent(results.getQueryElements());
            } else {
                algorithmElem = new SElement("Error");
                algorithmElem.setString("msg", "Could not create algorithm class: "+javaClass);
                algorithmElem.setInt("id", 254);
                SElement response = new SElement("FCML");
                response.addContent(algorithmElem);
                query.setResponse(response);
            }
        }
    }

    /**
     * A NaN statistic value means no value. The workspace string becomes the name on the same
     * Statistic element, which is created if needed; for example, NaN with summary "x" yields a
     * Statistic that has a name and no value.
     */
    private void addStatisticToResponse(ExternalAlgorithmResults results, SElement fQuery) {
		SElement statElem = null;
		double statValue = results.getStatValue();
		if (!Double.isNaN(statValue)) {
			statElem = new SElement("Statistic");
			fQuery.addContent(statElem);
			statElem.setDouble("value", statValue);
		}
		String summary = results.getWorkspaceString();
		if (summary != null && !summary.isEmpty()) {
			if (statElem == null) {
				statElem = new SElement("Statistic");
				fQuery.addContent(statElem);
			}
			statElem.setString("name", summary);
		}
	}

	/**
	 * Names are read by the same index as formulas, so the names list must have at least as many
	 * entries as the formulas list. Each derived parameter is written as algebraic.
	 */
	private void addDerivedParametersToResponse(ExternalAlgorithmResults results, SElement fQuery) {
		List<String> dpFormulas = results.getDerivedParameterFormulas();
		List<String> dpNames = results.getDerivedParameterNames();
		if (dpFormulas != null && !dpFormulas.isEmpty()) {
			SElement params = new SElement("Parameters");
			fQuery.addContent(params);
			for (int i = 0; i < dpFormulas.size(); i++) {
				String name = dpNames.get(i);
				String formula = dpFormulas.get(i);
				SElement elem = new SElement("DerivedParameter");
				elem.setString("name", name);
				elem.setString("type", "algebraic");
				elem.setString("formula", formula);
				params.addContent(elem);
			}
		}
	}

	/**
	 * The Header row is written only when headers exist. Each Row takes its own length, so ragged
	 * rows produce Row elements with different cell counts.
	 */
	private void addTableToResponse(ExternalAlgorithmResults results, SElement fQuery) {
		double[][] table = results.getValuesTable();
		if (table != null) {
			SElement tableElem = new SElement("Table");
			String[] headers = results.getTableHeaders();
			if (headers != null) {
				SElement headerElem = new SElement("Header");
				tableElem.addContent(headerElem);
				for (int i = 0; i < headers.length; i++) {
					SElement cellElem = new SElement("Cell");
					headerElem.addContent(cellElem);
					cellElem.setString("name", headers[i]);
				}
			}
			fQuery.addContent(tableElem);
			for (int i = 0; i < table.length; i++) {
				SElement rowElem = new SElement("Row");
				tableElem.addContent(rowElem);
				for (int j = 0; j < table[i].length; j++) {
					SElement cellElem = new SElement("Cell");
					rowElem.addContent(cellElem);
					cellElem.setDouble("value", table[i][j]);
				}
			}
		}
	}

	/**
	 * Only the URL's string form goes into the response; the image itself is not read here.
	 */
	private void addImageToResponse(ExternalAlgorithmResults results, SElement fQuery) {
		URL url = results.getImageURL();
		if (url != null) {
			SElement imageElem = new SElement("Image");
			fQuery.addContent(imageElem);
			imageElem.setString("url", url.toString());
		}
	}

	/**
	 * Runs the export synchronously with caching off and returns the engine reference of the
	 * written file, or null when no destination can be extracted from the reply.
	 */
	private String doSubpopulationExport(SElement fcmlElem, ExternalPopulationAlgorithmInterface algorithm) {
        SElement fcml = composeSubpopulationExportQuery(fcmlElem, algorithm);
		Query query = new Query(fcml, null);
		query.setNoCaching();
        query.executeQuery();
        FJFileRef fjFileRef = new ExternalPopulationAlgorithmUtility().extractDestinationFileRef(query);
        if (fjFileRef == null) return null;
        return fjFileRef.getEngineReference();
    }

    /**
     * Builds a new FCML request that copies the root attributes and the Session, with an "export"
     * FcmlQuery holding one Export specification. Its output file lies in the node's outputFolder.
     */
    private SElement composeSubpopulationExportQuery(SElement fcmlElem, ExternalPopulationAlgorithmInterface algorithm) {
        SElement fcmlQuery = fcmlElem.getChild("FcmlQuery");
        SElement sessElem = fcmlElem.getChild("Session");

        SElement extPopNodeElem = fcmlQuery.getChild("ExternalPopNode");
        int numEvents = extPopNodeElem.getInt("exportedEvents");
        String outputFolderPath = extPopNodeElem.getString("outputFolder");

        SElement fcml = new SElement("FCML");
        fcml.copyAttributes(fcmlElem);

        SElement fQuery = new SElement("FcmlQuery");
        fcml.addContent(fQuery);
        fcml.addContent(new SElement(sessElem));
        fQuery.setString("queryId", "export");
        SElement exportSpecElement = new SElement("Export");
        fQuery.addContent(exportSpecElement);
        exportSpecElement.setInt("exportedEvents", numEvents);
        exportSpecElement.setBool("cluster", true);
        boolean is_fileType_csv = false;
        ExportFileTypes fileType = algorithm.useExportFileType();
        
		// Only CSV_SCALE and CSV_CHANNEL produce CSV with "ps" headers; every other type, NONE
		// included, exports as FCS3.
		if (fileType == ExportFileTypes.CSV_SCALE || fileType == ExportFileTypes.CSV_CHANNEL) {
			is_fileType_csv = true;
			String format = "CSV_SCALE";
			format = fileType  == ExportFileTypes.CSV_CHANNEL ? "CSV_CHANNEL" : format;
			exportSpecElement.setString("outputFormat", format);
			exportSpecElement.setBool("writeHeader", true);
			exportSpecElement.setString("headerFormat", "ps");
        } else {
			exportSpecElement.setString("outputFormat", "FCS3");
        }
        // writeHeader is set here for both branches, so the CSV branch's earlier setting changes
        // nothing.
        exportSpecElement.setBool("writeHeader", true);
        exportSpecElement.setBool("useStainForHeader", false);
        exportSpecElement.setBool("writeBeginEndData", true);
        String suffix = is_fileType_csv ? ".csv" : ".fcs";
        // For sampleName "S1", population name "12345_CD4" and CSV output the file is
        // "S1.12345_CD4.ExtNode.csv"; the ExtNode marker is what later lets unsynchedSubmitQuery
        // delete it after a failed run.
        String exportName = extPopNodeElem.getString("sampleName") +"."+ getCSVPopulationName(extPopNodeElem) + ExtNodeSuffix + suffix;
        File outFile = new File(outputFolderPath, exportName);
        exportSpecElement.setString("outputFile", outFile.getAbsolutePath());
        
        // get the parameter (derived parameter node)
        SElement dpElem = extPopNodeElem.getChild("DerivedParameter");

		// figure out what the parameter names are from the algorithm, or else from the data set's transformations
		List<String> params = algorithm.getParameters();
		// A non-empty list from the algorithm is used as is. Otherwise the names come from the
		// DataSet's Transformations children that carry a data-type:parameter, skipping empty
		// names, "Event #" and "EventNumberDP".
		if (params == null || params.isEmpty()) {
			if (params == null) {
				params = new ArrayList<String>();
			}
			SElement elem = fcmlQuery.getChild("DataSet");
			elem = elem == null ? null : elem.getChild("Transformations");
			if (elem != null) {
				for (SElement tElem : elem.getChildren()) {
					SElement dTypeElem = tElem.getChild("data-type:parameter");
					if (dTypeElem != null) {
						String pName = dTypeElem.getString("data-type:name");
						if (!pName.isEmpty() && !"Event #".equals(pName) && !"EventNumberDP".equals(pName)) {
							params.add(pName);
						}
					}
				}
			}
		}
		SElement paramsElem = new SElement("Parameters");
		exportSpecElement.addContent(paramsElem);
		for (String param : params) {
			SElement paramElem = new SElement("Parameter");
			paramsElem.addContent(paramElem);
			paramElem.setString("name", param);
		}
		// The node's derived parameter is always added last to the exported parameters when
		// present, after either parameter list.
		if (dpElem != null) {
			SElement paramElem = new SElement("Parameter");
			paramsElem.addContent(paramElem);
			paramElem.setString("name", dpElem.getString("name"));
		}
        
        // add keywords, DataSet elem, and Gate elem
        SElement keywords = new SElement("Keywords");
        exportSpecElement.addContent(keywords);
        addExportKeywords(keywords);
        SElement popElem = new SElement("Population");
        exportSpecElement.addContent(popElem);
        
        // The DataSet copy, which gets a copy of the derived parameter appended, and the Gate copy
        // become the Population to export. The originals in the incoming request are not changed.
        SElement dataSet = fcmlQuery.getChild("DataSet");
        if (dataSet != null) {
            SElement dataSetCopy = new SElement(dataSet);
            popElem.addContent(dataSetCopy);

            // add the derived parameter node to the query
            if (dpElem != null) {
                dataSetCopy.addContent(new SElement(dpElem));
            }
        }
        SElement gateSet = fcmlQuery.getChild("Gate");
        if (gateSet != null) {
            popElem.addContent(new SElement(gateSet));
        }
        return fcml;
    }

    /**
     * Splits path on "/", drops the last segment and joins the rest with "_". "Lymph/CD4/Ext"
     * gives "Lymph_CD4", whose hashCode, which may be negative, is prefixed to populationName. A
     * path without "/" gives populationName alone.
     */
    public static String getCSVPopulationName(SElement extPopNodeElem) {
        String populatioName = "";
        String[] path = extPopNodeElem.getString("path").split("/");
        for (int p = 0; p < path.length - 1; p++) {
            populatioName += path[p];
            if (p != path.length - 2) populatioName += "_";
        }
        if (populatioName.isEmpty())
            return extPopNodeElem.getString("populationName");
        return Integer.toString(populatioName.hashCode()) + "_" + extPopNodeElem.getString("populationName");
    }

    private void addExportKeyword(SElement keywords, String name, String value) {
        SElement keyword = new SElement("Keyword");
        keywords.addContent(keyword);
        keyword.setString("name", name);
        keyword.setString("value", value);
    }

    /**
     * Writes six fixed FCS keywords: five offsets of "0" and $MODE "L".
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
     * Names the result sampleName.algorithmName.popName and merges the CSVs using the node's
     * numEvents, not exportedEvents. It then asks the engine to drop the exported sample and
     * deletes that file. If the merge throws, null is returned; a later IOException still returns
     * the merged file.
     */
    private FJFileRef generateFinalCsvFile(FJFileRef csvFile, FJFileRef origEventNumFile, File outFolder, SElement fcmlQuery, SElement sessionElem, File sampleFile, ExternalPopulationAlgorithmInterface algorithm) {
        String algorithmName = algorithm.getName();
        SElement extPopNodeElem = fcmlQuery.getChild("ExternalPopNode");
        int numEvents = extPopNodeElem.getInt("numEvents");
        FJFileRef finalCsvFile = null;

         RFlowCalculator flowUtil = new RFlowCalculator();
        try {
            String outFolderPath = outFolder == null ? "" : outFolder.getAbsolutePath();
            String popName = getCSVPopulationName(extPopNodeElem);
            // The dot is added only for a non-empty population name, so an empty one gives just
            // sampleName.algorithmName.
            if (!popName.isEmpty())
                popName = "." + popName;
            String fileName = extPopNodeElem.getString("sampleName") + "." + algorithmName + popName;
            boolean use_csv_input = algorithm.useExportFileType() == ExportFileTypes.CSV_SCALE || algorithm.useExportFileType() == ExportFileTypes.CSV_CHANNEL ;
            finalCsvFile = flowUtil.generateFinalCsvFile(csvFile, origEventNumFile, numEvents, fileName, outFolderPath, use_csv_input);

            // remove gate and data files from engine also
            FJFileRef sampleRef = new LocalFile(sampleFile);
            SElement elem = EngineManager.getInstance().writeRemoveSampleQuery(sampleRef, sessionElem);
            Query query = new Query(elem, null);
	        query.setNoCaching();
            query.executeQuery();
            if (sampleFile != null && sampleFile.exists()) {
				sampleFile.delete();
			}
        } catch (IOException e) {
            e.printStackTrace();
        }
		return finalCsvFile;
    }

    /**
     * A CSV input is returned as its own file reference, or null if the reference cannot be made.
     * For other inputs the node must contain a DerivedParameter, whose values are exported to
     * "<sample name>.OrigEvents.csv" in the output folder.
     */
    private FJFileRef exportOriginalEventNumbers(File sampleFile, File outputFolder, SElement fcmlElem) {
		if (sampleFile.getName().endsWith(".csv")) {
			FJFileRef fjFileRef = null;
			try {
                fjFileRef = FJFileRefFactory.make(sampleFile.toURI());
			} catch (IOException e) {
				e.printStackTrace();
			}
			return fjFileRef;
		}
		File outFile = new File(outputFolder, sampleFile.getName() + ".OrigEvents" + ".csv");
		SElement fcmlQuery = fcmlElem.getChild("FcmlQuery");
		SElement extPopNodeElem = fcmlQuery.getChild("ExternalPopNode");
		SElement dpElem = extPopNodeElem.getChild("DerivedParameter");
		String paramName = dpElem.getString("name");
		int numEvents = extPopNodeElem.getInt("exportedEvents");
		SElement elem = dpElem.getChild("Transform");
		// Takes the first child of the parameter's Transform and passes a copy of it to the export
		// query.
		elem = elem == null ? null : elem.getChild();
		ExternalPopulationAlgorithmUtility util = new ExternalPopulationAlgorithmUtility();
		SElement exportRequest = util.composeParameterExportQuery(sampleFile, outFile, fcmlElem, numEvents, paramName, new SElement(elem));
		Query query = new Query(exportRequest, null);
		query.executeQuery();
		return util.extractDestinationFileRef(query);
	}

	/**
	 * Reads the port from -listenForSignal and returns false only when it is not an integer; with
	 * no value the port stays -1. The accept loop runs on its own thread, and each connection is
	 * handled inline on that thread, so requests are processed one at a time.
	 */
	public boolean startListening() {
		int port = -1;
		CommandLineArgProcessor startup = ApplicationInfo.getApplication().getStartupCommands();
		String portStr = startup == null ? null : startup.getStringArgValue("-listenForSignal");

		if (portStr == null || portStr.isEmpty()) {
		} else {
			try {
				port = Integer.parseInt(portStr);
			} catch (NumberFormatException e) {
				System.out.println("ExternalEngine.startListening invalid port on command line: "+portStr);
				return false;
			}
		}
		fPortNumber = port;
		Runnable task = new Runnable() {

			@Override
			public void run() {
				try {
					// Binds to localhost only, with a backlog of 50 pending connections.
					ServerSocket server = new ServerSocket(fPortNumber, 50, InetAddress.getByName("localhost"));
					System.out.println("ExternalEngine listening for signal on port "+fPortNumber);
					System.out.println("ExternalEngine session: "+EngineManager.getInstance().getEngine().getSession().getSessionElement());
					while(true) {
						Socket clientSocket = server.accept();
						handleRequest(clientSocket);
					}
				} catch (IOException e1) {
					System.out.println("********************* IOException in ExternalEngine.startListening while creating ServerSocket: "+e1.getMessage());
				}
			}

		};
		new Thread(task, "ExternalEngine").start();
		return true;
	}

	/**
	 * Reads chunks until one ends with a zero byte or the stream ends. A chunk starting with
	 * "close" exits the process with code 0. Otherwise the request runs under this engine's
	 * session and the XML response is written back. The socket is closed in every case.
	 */
	private void handleRequest(final Socket clientSocket) {
		// instead of creating thread, just execute run call
		Runnable task = new Runnable() {

			@Override
			public void run() {
				try {
					// wait until we get to the end of data: \0
					StringWriter requestWriter = new StringWriter();
					DataInputStream inputStream = new DataInputStream(clientSocket.getInputStream());
					String line = "";
					byte[] buffer = new byte[2048];
					int numRead = -1;
					while ((numRead = inputStream.read(buffer)) >= 0) {
						// now write to string
						line = new String(buffer, 0, numRead);
						if (line.startsWith("close")) {
							ApplicationInfo.getApplication().earlyExit("EXTERNAL_ENGINE_EXIT", 0);
						}
						// Only the last byte of each read is checked: a 10-byte read ending in 0
						// keeps its first 9 bytes and stops the loop.
						boolean end = buffer[numRead-1] == 0;
						if (end) {
							line = line.substring(0,numRead-1);
						}
						requestWriter.append(line);
						if (end) {
							break;
						}
					}
					String requestStr = requestWriter.toString();
					XMLUtil util = new XMLUtil();
					SElement request = util.stringToElement(requestStr);
					// replace the session in the request with this engine's session
					request.addOrReplace(EngineManager.getInstance().getEngine().getSession().getSessionElement());
					Query query = new Query(request, null);
					query.setExternalEngine();
					query.executeQuery();
					DataOutputStream outStream = new DataOutputStream(clientSocket.getOutputStream());
					String response = "";
					SElement responseElem = query.getResponseElement();
					// A query with no response still gets a reply: an FCML Error element with id
					// 253.
					if (responseElem == null) {
						responseElem = new SElement("FCML");
						SElement error = new SElement("Error");
						error.setInt("id", 253);
						error.setText("No response for external engine request");
						responseElem.addContent(error);
					}
					response = responseElem.getXMLString();
					outStream.write(response.getBytes());
				} catch (IOException e1) {
					System.out.println("********************* IOException in ExternalEngine.startListening: "+e1.getMessage());
				} catch (Throwable e) {
					System.out.println("********************* Exception in ExternalEngine.startListening: "+e.getMessage());
				} finally {
					if (clientSocket != null) {
						try {
							clientSocket.close();
						} catch (IOException e1) {
							System.out.println("********************* IOException in ExternalEngine.startListening while closing clientSocket: "+e1.getMessage());
						}
					}
				}
			}

		};
		task.run();
	}


	public static void terminateExternalEngine() {
		if (gInstance == null) return;
		gInstance.terminate();
	}
	
	/**
	 * Only a dispatching instance sends anything. An IOException from one engine ends the loop, so
	 * the remaining engines are not sent "close".
	 */
	public void terminate() {
		if (fDispatchToExternalEngine) {
			try {
				if (!fEngines.isEmpty()) {
					for (ExternalEngine engine : fEngines) {
						engine.sendToDetachedExternalEngine("close");
					}
				} else
					sendToDetachedExternalEngine("close");
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Requests that name a data set always map to the same child through the uri's hash, which
	 * keeps that data set on one engine; others go round-robin. For example, a hash of -7 with 3
	 * engines gives a remainder of -1, which becomes index 1.
	 */
	private ExternalEngine getEngine(SElement request) {
		ExternalEngine result = this;
		if (!fEngines.isEmpty()) {
			synchronized(fEngineLock) {
				String id = EngineDispatcher.findDataSetUri(request);
				if (id != null && !id.isEmpty()) {
					int index = id.hashCode();
					index %= fEngines.size();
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
	 * Called from getEngine while fEngineLock is held, so the cursor is advanced by one caller at
	 * a time.
	 */
	private ExternalEngine getNextEngine() {
		ExternalEngine result = this;
		if (!fEngines.isEmpty()) {
			result = fEngines.get(fCurrentEngineIndex);
			fCurrentEngineIndex++;
			if (fCurrentEngineIndex >= fEngines.size()) {
				fCurrentEngineIndex = 0;
			}
		}
		return result;
	}


	/**
	 * A show-cache request sent to a busy engine gets that engine's last show-cache reply, or an
	 * Error 253 if none exists. Other requests mark the engine busy, and every analysis request is
	 * followed by a clear-sample-cache request to the same engine. The busy flag is reset in
	 * finally.
	 */
	private void submitQueryToDetachedExternalEngine(Query query) {
		String request = query.getRequest().getXMLString();
		String responseStr = null;
		boolean isShowCacheRequest = false;
		boolean isClearCacheRequest = false;
		ExternalEngine engine = getEngine(query.getRequest());
		try {
			SElement engineElem = query.getRequest().getChild("Engine");
			isShowCacheRequest = engineElem != null && (engineElem.getBool("showCache") || engineElem.getBool("showCacheFull"));
			isClearCacheRequest = engineElem != null && engineElem.getBool("clearSampleCache");
			if (isShowCacheRequest && engine.fProcessingRequest) {
				responseStr = engine.fLastShowCacheResponse;
			} else {
				engine.fProcessingRequest = !isShowCacheRequest && !isClearCacheRequest;
				// Equivalent to "neither a show-cache nor a clear-cache request", the same
				// condition that set fProcessingRequest above.
				boolean clearCache = engineElem == null || (!engineElem.getBool("showCache") && !engineElem.getBool("showCacheFull") &&!engineElem.getBool("clearSampleCache"));
				responseStr = engine.sendToDetachedExternalEngine(request);
				if (isShowCacheRequest) {
					engine.fLastShowCacheResponse = responseStr;
				}
				if (clearCache) {
					SElement elem = EngineManager.getInstance().writeClearSampleCacheQuery(null);
					engine.sendToDetachedExternalEngine(elem.getXMLString());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (!isShowCacheRequest && !isClearCacheRequest) {
				engine.fProcessingRequest = false;
			}
		}
		SElement response = null;
		if (responseStr == null) {
			response = new SElement("FCML");
			SElement error = new SElement("Error");
			error.setInt("id", 253);
			error.setText("No response for external engine request");
			response.addContent(error);
		} else {
			response = new XMLUtil().stringToElement(responseStr);
		}
		query.setResponse(response);
	}
	
	private String sendToDetachedExternalEngine(String request) throws IOException {
		return sendToDetachedExternalEngine(request, fPortNumber);
	}
	
	/**
	 * Opens one connection per request and writes UTF-8 followed by a zero byte, matching
	 * handleRequest's terminator. "close" returns null without reading; otherwise the reply is
	 * read until the peer closes. UnknownHostException gives null, and other IOExceptions reach
	 * the caller.
	 */
	private String sendToDetachedExternalEngine(String request, int portNum) throws IOException {
		try {
			InetAddress inetAddress = InetAddress.getByName("localhost");
			Socket socket = new Socket(inetAddress, portNum);
        	OutputStream outStream = socket.getOutputStream();
        	byte[] b = request.getBytes("UTF-8");
	        outStream.write(b);
	        outStream.write(0);			
	        outStream.flush();
	        if ("close".equals(request)) {
	        	return null;
	        }
	        StringWriter writer = new StringWriter();
	        InputStreamReader inReader = new InputStreamReader(socket.getInputStream());
	        char[] buffer = new char[2048];
	        int numRead = -1;
	        while ((numRead = inReader.read(buffer)) >= 0) {
	        	String line = new String(buffer, 0, numRead);
	        	writer.append(line);
	        }
	        outStream.close();
	        inReader.close();
	        socket.close();
	        String responseStr = writer.toString();
			return responseStr;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * Probes a port by sending a sample-cache-info query; any reply means an engine is already
	 * listening there, and that reply is appended to existingInfo. An IOException, such as a
	 * refused connection, gives false.
	 */
	private boolean testLocalSocketInUse(int port, SElement existingInfo) {
        SElement request = EngineManager.getInstance().writeGetSampleCacheInfoQuery(false, null);
        String requestString = request.getXMLString();
        try {
            String response = sendToDetachedExternalEngine(requestString, port);
            SElement elem = new XMLUtil().stringToElement(response);
            existingInfo.addContent(elem);
            return true;
        } catch (IOException e) {
        }
		return false;
	}

	/**
	 * With N engines the ports are startPort to startPort+N-1; for example, 3 engines from 4000
	 * use 4000, 4001 and 4002. A proxy is kept only if its port already answers or the spawn exits
	 * with 0. With one engine there is no proxy list: this instance takes startPort whether or not
	 * the spawn succeeds.
	 */
	private void provisionEngines() {
		fDispatchToExternalEngine = true;
		fSyncRequests = false;
		int numEngines = EngineManager.getInstance().getNumberOfDetachedExternalEngines();
		int startPort = EngineManager.getInstance().getDetachedExternalEnginePort();
        SElement existingInfo = new SElement("Existing");
		if (numEngines > 1) {
			for (int i=0; i<numEngines; i++) {
				boolean inUse = testLocalSocketInUse(startPort, existingInfo);
				if (inUse) System.out.println("ExternalEngine.provisionEngines found existing engine at port "+startPort);
				ExternalEngine engine = new ExternalEngine(false);
				engine.initialize(true, startPort);
				if (inUse || spawnExternalEngine(startPort)) {
					fEngines.add(engine);
				}
				startPort++;
			}			
		} else {
			boolean inUse = testLocalSocketInUse(startPort, existingInfo);
			if (!inUse) {
				spawnExternalEngine(startPort);
			} else {
				System.out.println("ExternalEngine.provisionEngines found existing engine at port "+startPort);
			}
			fPortNumber = startPort;
		}
	}
	
	/**
	 * Adds -externalEngine and -listenForSignal <port> to the application's own command line.
	 * Under the servlet it passes a preferences file, using CLFensaZaServerPrefs.xml from the same
	 * folder when that file exists. The spawn counts as a success only on exit value 0.
	 */
	private boolean spawnExternalEngine(int portNum) {
		System.out.println("ExternalEngine.spawnExternalEngine port "+portNum);
	    List<String> cmdsList = FJCommandLineUtil.getFensaZaInvocation(EngineManager.getInstance().getElement());
	    cmdsList.add("-externalEngine");
	    cmdsList.add("-listenForSignal");
	    cmdsList.add(""+portNum);
	    if (FJServerUtility.isServletActive()) {
    		String prefsPath = EngineManager.getInstance().getPrefsFile().getAbsolutePath();
    		File cliPrefs = new File(EngineManager.getInstance().getPrefsFile().getParentFile(), "CLFensaZaServerPrefs.xml");
	        if (cliPrefs.exists()) {
	        	prefsPath = cliPrefs.getAbsolutePath();
	        }
    		cmdsList.add("-prefs");
    		cmdsList.add(prefsPath);
	    }
	    String[] cmdArray = cmdsList.toArray(new String[cmdsList.size()]);

	    FJCommandLineExecuter executer = new FJCommandLineExecuter(this.getClass().getSimpleName()+"."+portNum);
		executer.setEnvVarMap(EngineManager.getInstance().getCommandLineEnvironment());
		int exitVal = executer.executeFensaZaCommandLine(cmdArray, false);
		return (exitVal == 0);
	}

	/**
	 * With child engines, the result is a MultipleSampleCaches element holding each child's reply;
	 * a busy child contributes its cached reply, or nothing if it has none. A single busy detached
	 * engine answers from its cache or with an empty default. The non-dispatching path builds the
	 * reply locally.
	 */
	public SElement getSampleCacheInfo(boolean more) {
		if (fDispatchToExternalEngine) {
			SElement result = null;
			SElement request = EngineManager.getInstance().writeGetSampleCacheInfoQuery(more, null);
			if (!fEngines.isEmpty()) {
				result = new SElement("MultipleSampleCaches");
				result.setInt("numberOfRequests", fNumRequests);
				for (ExternalEngine engine : fEngines) {
					if (engine.fProcessingRequest) {
						if (engine.fLastShowCacheResponse != null) {
							result.addContent(new XMLUtil().stringToElement(engine.fLastShowCacheResponse));
						}
					} else {
						Query query = new Query(request, null);
						engine.submitQueryToDetachedExternalEngine(query);
						result.addContent(query.getResponseElement());
					}
				}
			} else if (fProcessingRequest) {
				if (fLastShowCacheResponse != null) {
					result = new XMLUtil().stringToElement(fLastShowCacheResponse);
				} else {
					result = makeSampleCacheResponse(new ArrayList<SElement>());
				}
			} else {
				Query query = new Query(request, null);
				submitQueryToDetachedExternalEngine(query);
				result = query.getResponseElement();
			}
			return result;
		} 
		
        CommandLineArgProcessor startup = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
        boolean isCLI = startup != null && startup.getBooleanArgValue("-externalEngine");
        List<SElement> cliSessions = new ArrayList<SElement>();
        if (isCLI ) {
	        EngineInterface engine = EngineManager.getInstance().getEngine();
	        if (engine instanceof ConfigurableEngine) {
	        	SElement elem = ((ConfigurableEngine)engine).getSampleCacheInfo(more);
	        	elem = elem == null ? null : elem.getChild("Engine");
	        	elem = elem == null ? null : elem.getChild("Sessions");
	        	if (elem != null) {
	        		// In an -externalEngine process the local engine's sessions are relabelled
	        		// "plugin", their HWA is cleared, and the port is added when it is positive.
	        		for (SElement sElem : elem.getChildren("Session")) {
	        			sElem.setString("name", "plugin");
	        			sElem.setString("HWA", "");
	        			if (fPortNumber > 0)
	        				sElem.setInt("engineServerPort", fPortNumber);
	        			cliSessions.add(new SElement(sElem));
	        		}
	        	}
	        }
        } 
        return makeSampleCacheResponse(cliSessions);
	}

	/**
	 * Always includes one synthetic "plugin" session with key "0" ahead of the given sessions;
	 * times are in whole seconds, so 5250 ms is reported as 5.
	 */
	private SElement makeSampleCacheResponse(List<SElement> cliSessions) {
		SElement result = new SElement("FCML");
		SElement elem = new SElement("Engine");
		elem.setString("engineBuild", gVersion);
		elem.setString("type", "Plugin");
		if (fPortNumber > 0)
			elem.setInt("engineServerPort", fPortNumber);
		result.addContent(elem);
		SElement sElem = new SElement("Sessions");
		elem.addContent(sElem );
		SElement sess = new SElement("Session");
		sElem.addContent(sess);
		sess.setBool("valid", true);
		sess.setString("sessionKey", "0");
		sess.setString("HWA", "");
		sess.setInt("numberOfRequests", fNumRequests);
		sess.setLong("creationTime", fCreation / 1000);
		sess.setLong("timestamp", fLastRequest / 1000);
		sess.setString("name", "plugin");
		sElem.addContent(cliSessions);
		return result;
	}

	/**
	 * A parent with two children yields "ExED<hash>:ExED<h1>:ExED<h2>", because each child
	 * dispatches and has no children of its own. A non-dispatching instance yields "ExE<hash>".
	 */
	public String getEngineId() {
		StringWriter writer = new StringWriter();
		if (!fEngines.isEmpty()) {
			writer.append("ExED"+hashCode());
			for (ExternalEngine engine : fEngines) {
				writer.append(":").append(engine.getEngineId());
			}
		} else if (fDispatchToExternalEngine) {
			writer.append("ExED"+hashCode());
		} else {
			writer.append("ExE"+hashCode());
		}
		return writer.toString();
	}

	/**
	 * Only an -externalEngine process clears a local cache, and only when the engine is a
	 * ConfigurableEngine. The reply always carries the current session and engineBuild.
	 */
	public SElement clearSampleCache(boolean alsoComputationEngine) {
		CommandLineArgProcessor startup = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
		boolean isCLI = startup != null && startup.getBooleanArgValue("-externalEngine");
		if (isCLI) {
			EngineInterface engine = EngineManager.getInstance().getEngine();
			if (engine instanceof ConfigurableEngine)
				((ConfigurableEngine)engine).clearSampleCache(true);
		}
		SElement result = new SElement("FCML");
		result.addContent(EngineManager.getInstance().getEngine().getSession().getSessionElement());
		SElement engineElem = new SElement("Engine");
		engineElem.setString("engineBuild", gVersion);
		result.addContent(engineElem);
		return result;
	}
	
	/**
	 * Returns its input unchanged when there is no singleton or the input is null, so this never
	 * creates an instance. The input is wrapped in MultipleSampleCaches when needed. When the
	 * singleton's own info is already a MultipleSampleCaches element, only its FCML children are
	 * copied and its numberOfRequests attribute is not carried over.
	 */
	public static SElement mergeSampleCacheInfo(SElement sampleCacheInfo, boolean more) {
		if (gInstance == null) return sampleCacheInfo;
		if (sampleCacheInfo == null) return sampleCacheInfo;
		if (!"MultipleSampleCaches".equals(sampleCacheInfo.getName())) {
			SElement newResult = new SElement("MultipleSampleCaches");
			newResult.addContent(sampleCacheInfo);
			sampleCacheInfo = newResult;
		}
		SElement elem = gInstance.getSampleCacheInfo(more);
		if ("MultipleSampleCaches".equals(elem.getName())) {
			for (SElement e : elem.getChildren("FCML")) {
				sampleCacheInfo.addContent(new SElement(e));
			}
		} else {
			sampleCacheInfo.addContent(new SElement(elem));
		}
		return sampleCacheInfo;
	}

}
