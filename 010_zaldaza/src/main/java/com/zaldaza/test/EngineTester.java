/*
 * Runs engine test scripts (.fcml files) against an engine and records the results as XML, either
 * from the command line or through file dialogs. main parses the arguments and initialises the
 * application, then doCommands picks one mode: summarise compensation-test folders into an HTML
 * table, rebuild a report from existing result files, run each .fcml argument, or prompt for a
 * single file. Before tests run, it reads an optional execution-profile XML, chooses the raw local
 * engine or the EngineManager's engine, and starts the licensor. Each EngineTest is handed this
 * object, which exposes the engine, the root data folder and executeQuery, which applies the
 * profile's delays and verbose logging.
 */
package com.zaldaza.test;

import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.application.workspace.WSDebug;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.core.logging.FJLogger;
import com.zaldaza.fensaza.engine.CachingEngine;
import com.zaldaza.fensaza.engine.ConcurrentCachingEngine;
import com.zaldaza.fensaza.engine.Engine;
import com.zaldaza.fensaza.engine.EngineDispatcher;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.HttpEngine;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SocketEngineDispatcher;
import com.zaldaza.fensaza.licensing.FJLicenseConfig;
import com.zaldaza.fensaza.licensing.FJLicensor;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.ActionLogger;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.SimpleLoggable;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EngineTester extends CommandLineArgProcessor implements WSDebug.EngineTesterInterface {

    /**
     * -compare option compares the engine results against prior engine requests
     */
    private static final String compareOption = "-compare";

    /**
     * -outputEventsPerMs option enables events per ms output in the engine tests
     */
    private static final String outputEventsPerMsOption = "-outputEventsPerMs";

    /**
     * -autoTest option writes timestamped results and generates the report in the results root
     */
    private static final String autoTestOption = "-autoTest";

    /**
     * -summaryOnly causes the engine tests to output summary results only
     */
    private static final String summaryOnlyOption = "-summaryOnly";
    /**
     * -generateOutput option regenerates the report from existing result files
     */
    private static final String generateOutputOption = "-generateOutput";

    /**
     * -useThreads executes multiple requests simultaneously.
     */
    private static final String useThreadsOption = "-useThreads";

    /**
     * -useRawEngine uses the local com.zaldaza.fensaza.engine.Engine rather than the EngineManager's engine
     */
    private static final String useRawEngineOption = "-useRawEngine";

    /**
     * -output argument identifies file a results of the engine request(s) are written to
     */
    private static final String outputOption = "-output";

    /**
     * -data argument identifies folder which relative data file locations will rooted
     */
    private static final String dataOption = "-data";

    /**
     * -postProcessCompTest option writes an HTML summary of compensation test results
     */
    private static final String postProcessCompTestOption = "-postProcessCompTest";

    // -executionProfile argument identifies an XML file with delay, thread, session and data folder settings used
    // when executing the engine requests.
    private static final String executionProfileOption = "-executionProfile";

    /**
     * Extension given to the timestamped results file name in -autoTest mode.
     */
    public static final String outputSuffix = ".engineOut";

    // The root data folder, from -data or else from the execution profile.
    private String rootDataFolder = "";

    /**
     * Grows through addTestDescription; nothing in this class clears it.
     */
    private String testDescriptions = "";

    private FJLicensor licensor;

    /**
     * Engine every query runs on; whichever of initializeEngine and setEngine was called last
     * decides it.
     */
    private EngineInterface fEngine;

    /**
     * Stays null unless -executionProfile names an existing file whose XML parses; null means
     * queries run with no delay and no verbose output.
     */
    private ExecutionProfile fExecutionProfile;

    /**
     * Loads the engine library and initialises the engine first, then takes the engine either
     * straight from Engine.getLocalEngine (raw) or from the EngineManager singleton, replacing any
     * engine given earlier to setEngine.
     */
    public void initializeEngine(boolean fUseRawEngine) {
        EngineUtil.loadLibraryAndInitializeEngine();
        if (fUseRawEngine) {
            fEngine = Engine.getLocalEngine();
        } else {
            fEngine = EngineManager.getInstance().getEngine();
        }
    }

    /**
     * Optional method to set the engine implementation used.
     * If initializeEngine is called afterwards, it overrides this engine setting.
     *
     * @param engine The EngineInterface engine to use.
     */
    protected void setEngine(EngineInterface engine) {
        fEngine = engine;
    }

    /**
     * Registers a new licensor with the EngineManager before configuring it with the serial number
     * from the preferences, then blocks in restartAndWait so licensing is settled before tests
     * run.
     */
    public void initializeLicensor() {
        licensor = new FJLicensor();
        EngineManager.getInstance().setAppLicensor(licensor);
        licensor.setLicenseConfig(new FJLicenseConfig(FJPrefs.getPrefs().getSerialNumber()));
        licensor.restartAndWait();
    }

    public String getTestDescriptions() {
        return testDescriptions;
    }

    public void addTestDescription(String s) {
        // Plain concatenation with no separator, so callers supply their own spacing.
        testDescriptions += s;
    }

    public String getRootDataFolder() {
        return rootDataFolder;
    }

    public EngineInterface getEngine() {
        return fEngine;
    }

    public FJLicensor getLicensor() {
        return licensor;
    }

    @Override
    protected void initializeArgs() {
        // Each boolean option is registered and also given an explicit false entry in
        // fBooleanArgValues, so an option left off the command line maps to false.
        super.initializeArgs();

        List<String> boolArgs = new ArrayList<String>();
        boolArgs.add(compareOption);
        boolArgs.add(outputEventsPerMsOption);
        boolArgs.add(autoTestOption);
        boolArgs.add(summaryOnlyOption);
        boolArgs.add(generateOutputOption);
        boolArgs.add(useThreadsOption);
        boolArgs.add(useRawEngineOption);
        boolArgs.add(postProcessCompTestOption);
        fBooleanArgs.addAll(boolArgs);
        for (String boolArg : boolArgs) {
            fBooleanArgValues.put(boolArg, false);
        }

        // These options take a value; -prefs is consumed in getCommands, the others in doCommands.
        fStringArgs.add(outputOption);
        fStringArgs.add("-prefs");
        fStringArgs.add(dataOption);
        fStringArgs.add(executionProfileOption);
    }

    public static void main(String[] args) {
        // Turn off action event logger for EngineTester runs.
        ActionLogger.turnLoggingOff();
        EngineTester et = new EngineTester();
        FJApplication app = new FJApplication(args);
        ApplicationInfo.setApplication(app);
        // getCommands runs before app.init, so a -prefs path is already passed to the
        // application's StartupCommands when init runs.
        et.getCommands(args);
        app.init();
        et.doCommands();
    }

    public void doCommands() {

        // Compensation post-processing is a standalone mode: the process exits here without
        // loading the engine or starting the licensor.
        if (getBooleanArgValue(postProcessCompTestOption)) {
            postProcessCompTest();
            System.exit(0);
            return;
        }

        // Prefix that ends in a dot, so joining it to a test name leaves a dot between the seconds
        // and the name.
        String timestamp = new SimpleDateFormat("yyyy-MM-d.HH.mm.ss.").format(new Date());

        String outputFileName = getStringArgValue(outputOption);
        String fileName = getStringArgValue(executionProfileOption);
        // A missing file or unparsable XML leaves fExecutionProfile null without any message.
        if (fileName != null && !fileName.isEmpty()) {
            File xmlFile = new File(fileName);
            if (xmlFile.exists()) {
                XMLUtil xmlUtil = new XMLUtil();
                SElement profileElem = xmlUtil.fileToElement(xmlFile);
                if (profileElem != null) {
                    fExecutionProfile = new ExecutionProfile(profileElem);
                }
            }
        }

        String dataRootFolder = getStringArgValue(dataOption);
        // An explicit -data value wins; the profile's data folder is used only when -data is
        // absent or empty.
        if ((dataRootFolder == null || dataRootFolder.isEmpty()) && fExecutionProfile != null) {
            dataRootFolder = fExecutionProfile.getDataFolder();
        }

        // The EnginePrefs in EngineTester should not open the engine UI.
        FJPrefs.getPrefs().set(PrefsFEML.Engine.openEngineInteraction, false);
        // Create the local engine up front.
        Engine.getLocalEngine();
        ActionLoggerManager.initActionLogger(new FJLogger(FJApplicationInfo.getApplication(), 5));
        // The engine is chosen before the licensor starts, and both happen before any test mode
        // runs.
        initializeEngine(getBooleanArgValue(useRawEngineOption));
        initializeLicensor();

        // Set the root data folder.
        setRootDataFolder(dataRootFolder);

        // This mode reads only existing results under the -output path; no test is run.
        if (getBooleanArgValue(generateOutputOption)) {
            // EngineTestOutputGenerator rescans the results files and reconstructs the html output.
            EngineTestOutputGenerator etog = new EngineTestOutputGenerator(this);
            File outputFolder = new File(outputFileName);
            SElement resultElem = new SElement("EngineTest");
            etog.collectOutputFilesAndReport(outputFolder, resultElem, null);

        } else if (fArgs.size() > 0) {
            String resultsFolder = "";
            String autoTestName = null;
            boolean makeFolder = true;
            // Example: with -output results/run1 and '/' as separator, resultsFolder is
            // "results/", autoTestName is "run1", and the results go to "results/" + timestamp +
            // "run1.engineOut". A name with no separator, or one only at index 0, is kept
            // unchanged and still treated as a folder.
            if (getBooleanArgValue(autoTestOption)) {
                int i = outputFileName.lastIndexOf(File.separator);
                if (i > 0) {
                    resultsFolder = outputFileName.substring(0, i + 1);
                    autoTestName = outputFileName.substring(i + 1, outputFileName.length());
                    String timedName = timestamp + autoTestName;
                    outputFileName = resultsFolder + timedName + outputSuffix;
                    System.out.println("autoTest outputFolder=" + resultsFolder);
                    makeFolder = false;
                }
            }
            // -1 means no limit; only a positive profile value is passed to each EngineTest.
            int maxSessions = fExecutionProfile == null ? -1 : fExecutionProfile.getNumSessions();
            // An empty -output value falls back to a results folder named NoNamedTest in the
            // working directory.
            if (outputFileName.length() == 0) {
                outputFileName = "NoNamedTest";
            }
            File resultsFile = new File(outputFileName);
            // Outside -autoTest the output name is created as a folder when absent, so the results
            // land in testResults.txt inside it further down.
            if (makeFolder && !resultsFile.exists()) {
                resultsFile.mkdirs();
            }
            // Errors go beside the results as "errors." plus its name; for results/run1 that is
            // results/errors.run1.
            File errorFile = new File(resultsFile.getParentFile(), "errors." + resultsFile.getName());

            SElement resultElem = new SElement("EngineTest");
            // Either the -useThreads flag or the profile's useThreads setting turns threading on.
            boolean useThreads =
                    getBooleanArgValue(useThreadsOption) || (fExecutionProfile != null && fExecutionProfile.useThreads());
            resultElem.setBool("useThreads", useThreads);
            resultElem.setString("engineId", getEngineDescription(fEngine));
            String fcmlName = "";
            for (String filePath : (List<String>) (List) fArgs) {
                // Non-.fcml arguments are skipped silently; every test shares one resultElem and
                // one error file, and fcmlName collects the script names separated by spaces.
                if (!filePath.endsWith(".fcml")) {
                    continue;
                }
                File fcmlFile = new File(filePath);
                ActionLoggerManager.getInstance().logLoggable(new SimpleLoggable("EngineTester", filePath, ""));
                fcmlName = fcmlName + fcmlFile.getName() + " ";

                EngineTest et = new EngineTest(this, fcmlFile);
                if (maxSessions > 0) {
                    et.setNumSessions(maxSessions);
                }
                et.setOutputEventsPerMs(getBooleanArgValue(outputEventsPerMsOption));
                et.setCompareRequests(getBooleanArgValue(compareOption));
                et.setSummaryOnly(getBooleanArgValue(summaryOnlyOption));
                et.runEngineTest(errorFile, resultElem, useThreads);
                et.generateSummaryElement(resultElem);

            }
            resultElem.setString("testFiles", fcmlName);
            // A folder path, including one created above, is replaced by testResults.txt inside
            // it.
            if (resultsFile.isDirectory()) {
                resultsFile = new File(resultsFile, "testResults.txt");
            }
            outputResults(resultsFile, resultElem);

            // The report is built only after this run's results were appended, and is narrowed by
            // autoTestName within the results folder.
            if (getBooleanArgValue(autoTestOption)) {
                EngineTestOutputGenerator etog = new EngineTestOutputGenerator(this);
                File outputFolder = new File(resultsFolder);
                etog.collectOutputFilesAndReport(outputFolder, resultElem, autoTestName);
            }
        } else {
            promptAndRun();
        }
        // The logger is flushed before the engine is terminated, and the process always exits,
        // once the interactive run has finished.
        ActionLoggerManager.getInstance().shutDownAndSend();
        // The logger is sent before the engine is terminated; the EngineManager's engine is the
        // one terminated here, even when -useRawEngine chose the local engine.
        EngineManager.getInstance().getEngine().terminate();
        System.exit(0);

    }

    /**
     * Builds the engine label stored in the results; the "<br>" splits the label over two lines in
     * the HTML report. The concurrent flag is taken before a CachingEngine is unwrapped, because
     * after unwrapping only the real engine's type is left. Example: a ConcurrentCachingEngine
     * around an Engine gives "Concurrent<br>CachingEngine". Types not listed fall back to the
     * simple class name.
     */
    private static String getEngineDescription(EngineInterface engine) {
        boolean concurrent = engine instanceof ConcurrentCachingEngine;
        if (engine instanceof CachingEngine) {
            engine = ((CachingEngine) engine).getRealEngine();
        }
        if (engine instanceof Engine) {
            return concurrent ? "Concurrent<br>CachingEngine" : "CachingEngine";
        } else if (engine instanceof SocketEngineDispatcher) {
            return "SocketEngine<br>Dispatcher";
        } else if (engine instanceof HttpEngine) {
            return "HttpEngine";
        } else if (engine instanceof EngineDispatcher) {
            return "Concurrent<br>Engines";
        }
        return engine.getClass().getSimpleName();
    }

    /**
     * Removes one leading and one trailing double quote, so "\"C:\\data\"" becomes C:\data; null
     * is stored as is and other text is left untouched.
     */
    private void setRootDataFolder(String s) {
        rootDataFolder = s;
        if (rootDataFolder == null) {
            return;
        }
        if (rootDataFolder.startsWith("\"")) {
            rootDataFolder = rootDataFolder.substring(1);
        }
        if (rootDataFolder.endsWith("\"")) {
            rootDataFolder = rootDataFolder.substring(0, rootDataFolder.length() - 1);
        }
    }

    /**
     * Asks for an input .fcml and an output file; cancelling either dialog ends without running.
     * The test then runs on the calling thread, without request threads.
     */
    public void promptAndRun() {
        File fcmlFile =
                SDialogs.askUserOpenFile(null, new DictKey("engine.tester.find"), null, new DictKey("engine.tester"
                        + ".testfile"), new String[]{".fcml"});
        if (fcmlFile == null) {
            return;
        }

        // Suggests "out." plus the script name in the script's folder, so test.fcml suggests
        // out.test.fcml.
        final File outputFile =
                SDialogs.askUserSaveFile(fcmlFile.getParentFile(), "out." + fcmlFile.getName(), ".fcml",
                        new DictKey("engine.tester" + ".save"), null);
        if (outputFile == null) {
            return;
        }
        // Errors are written beside the chosen output file with an "errors." prefix.
        final File errorFile = new File(outputFile.getParentFile(), "errors." + outputFile.getName());

        final SElement resultElem = new SElement("EngineTest");

        final EngineTest test = new EngineTest(this, fcmlFile);
        Runnable runTask = new Runnable() {
            public void run() {
                test.runEngineTest(errorFile, resultElem, false);
                // The summary is added after the run and before writing, so the written XML holds
                // both.
                test.generateSummaryElement(resultElem);
                outputResults(outputFile, resultElem);
            }
        };
        runTask.run();
    }

    /**
     * A folder argument is turned into a file named after the folder inside it, so results/run1
     * becomes results/run1/run1.txt.
     */
    private void outputResults(File outputFile, SElement elem) {
        if (outputFile.isDirectory()) {
            outputFile = new File(outputFile, outputFile.getName() + ".txt");
        }

        PrintWriter writer = null;
        try {
            // even append to a non existent file - it will be created
            writer = new PrintWriter(new FileOutputStream(outputFile, true));
            if (elem != null) {
                String s = elem.getXMLString();
                writer.write(s);
            }
            // The newline separates successive runs appended to the same file, and is written even
            // when elem is null.
            writer.write("\n");
        } catch (Exception ex) {
            // Write failures are only printed via Debug; the caller is not told.
            Debug.println("write ex: " + ex, new Object[0]);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }

    /**
     * Builds an HTML table with one row per compensation-test subfolder of the output folder and
     * writes it there as CompTestResults.html. If getOutputFolder returns null or a missing
     * folder, it returns before writing anything.
     */
    private void postProcessCompTest() {
        StringWriter writer = new StringWriter();
        writer.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n").append("<html>\n");

        writer.append("<body bgcolor=\"#ffffff\" dir=\"ltr\" lang=\"en-US\" link=\"#000099\" text=\"#000000\" " +
                "vlink=\"#990099\">\n");

        final String title = "Compensation Test Results";

        writer.append("<title>").append(title).append("</title>\n");

        writer.append("\n<table style=\"width: 100%;\" border=\"1\" cellpadding=\"2\" cellspacing=\"0\">\n").append
                ("\n");

        File resultsFolder = getOutputFolder();
        if (resultsFolder == null || !resultsFolder.exists()) {
            return;
        }
        writer.append("\n<tr valign=\"top\">\n");

        writer.append("\n<td valign=\"top\">\n").append("Test").append("</td>\n");
        writer.append("\n<td valign=\"top\">\n").append("Status").append("</td>\n");
        writer.append("\n<td valign=\"top\">\n").append("Number Of Engine Requests").append("</td>\n");
        writer.append("\n<td valign=\"top\">\n").append("Number Of Files Loaded").append("</td>\n");
        writer.append("\n<td valign=\"top\">\n").append("Total Memory Consumed").append("</td>\n");
        writer.append("\n<td valign=\"top\">\n").append("Total Execution Time").append("</td>\n");
        writer.append("\n<td valign=\"top\">\n").append("Status").append("</td>\n");
        writer.append("</tr>\n");

        // Files and hidden entries such as .svn are skipped; only subfolders become rows.
        for (File compTestResultsFolder : resultsFolder.listFiles()) {
            // skip .svn or any .* folders
            String fn = compTestResultsFolder.getName();
            if (!compTestResultsFolder.isDirectory() || fn.startsWith(".")) {
                continue;
            }
            File engineInfoFile = null;
            File failFile = null;
            // When several files share a prefix, the last one listed wins.
            for (File file : compTestResultsFolder.listFiles()) {
                String childFN = file.getName();
                if (childFN.startsWith("EngineInfo")) {
                    engineInfoFile = file;
                } else if (childFN.startsWith("FAIL")) {
                    failFile = file;
                }
            }
            // A folder without an EngineInfo file produces no row.
            if (engineInfoFile == null) {
                continue;
            }

            // write a row
            String rowBegin = "\n<tr valign=\"top\">\n";
            String status = "";
            // A FAIL file colours the row orange and supplies the status from its
            // AutoCompensationFailure child; if that XML is unreadable the status stays empty.
            if (failFile != null) {
                rowBegin = "\n<tr valign=\"top\" bgcolor=\"orange\">\n";
                XMLUtil xmlUtil = new XMLUtil();
                SElement failElem = xmlUtil.fileToElement(failFile);
                if (failElem != null) {
                    failElem = failElem.getChild("AutoCompensationFailure");
                }
                if (failElem != null) {
                    status = failElem.getString("status");
                }
            }
            writer.append(rowBegin);

            writer.append("\n<td valign=\"top\">\n").append(compTestResultsFolder.getName()).append("</td>\n");
            writer.append("\n<td valign=\"top\">\n");
            if (failFile != null) {
                writer.append("FAIL");
            } else {
                writer.append("OK");
            }
            writer.append("</td>\n");

            XMLUtil xmlUtil = new XMLUtil();
            SElement engineInfoElem = xmlUtil.fileToElement(engineInfoFile);
            if (engineInfoElem == null) {
                continue;
            }
            // -1 is recorded when the EngineInfo XML has no executionTime.
            long execTime = engineInfoElem.getLong("executionTime", -1);
            SElement engElem = engineInfoElem.getChild("Engine");
            if (engElem == null) {
                continue;
            }
            SElement sessionsElem = engElem.getChild("Sessions");
            if (sessionsElem == null) {
                continue;
            }
            List<SElement> sessionElems = (List<SElement>) (List) sessionsElem.getChildren("Session");
            // Each valid session with a SampleCache appends five cells to the same row, so a
            // folder with two such sessions gets ten cells after Test and Status.
            for (SElement sessionElem : sessionElems) {
                boolean valid = sessionElem.getBool("valid");
                if (!valid) {
                    continue;
                }
                int numEngineRequests = sessionElem.getInt("numberOfRequests");
                int numFilesLoaded = sessionElem.getInt("numberOfFilesDataLoad");
                SElement cacheElem = sessionElem.getChild("SampleCache");
                if (cacheElem == null) {
                    continue;
                }
                int memKB = cacheElem.getInt("totalMemoryConsumed");

                // finish output of row
                writer.append("\n<td valign=\"top\">\n").append("" + numEngineRequests).append("<br>\n").append
                        ("</td>\n");
                writer.append("\n<td valign=\"top\">\n").append("" + numFilesLoaded).append("<br>\n").append("</td>\n");

                writer.append("\n<td valign=\"top\">\n").append("" + memKB).append("<br>\n").append("</td>\n");
                writer.append("\n<td valign=\"top\">\n").append("" + execTime).append("<br>\n").append("</td>\n");
                writer.append("\n<td valign=\"top\">\n").append(status).append("<br>\n").append("</td>\n");
            }
            writer.append("</tr>\n");

        }

        writer.append("</table>\n");
        writer.append("</body>\n").append("</html>\n");

        FileOutputStream fos = null;
        OutputStreamWriter ow = null;

        // The whole page is written at once in UTF-8, replacing any earlier CompTestResults.html;
        // an IOException is only printed.
        File file = new File(resultsFolder, "CompTestResults.html");
        try {
            fos = new FileOutputStream(file);
            ow = new OutputStreamWriter(fos, "UTF-8");
            ow.write(writer.toString());
            ow.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Executes the query through the execution profile when one is set, otherwise directly on the engine.
     */
    protected void executeQuery(Query query) {
        if (fExecutionProfile != null) {
            fExecutionProfile.executeQuery(query);
        }
        else {
            query.executeQuery(getEngine());
        }
    }

    @Override
    protected void getCommands(String[] args) {
        super.getCommands(args);
        // Only a non-empty -prefs path is forwarded; the path is printed in absolute form, and it
        // is dropped without notice when the application has no StartupCommands.
        String prefsPath = getStringArgValue("-prefs");
        if (prefsPath != null && prefsPath.length() > 0) {
            File prefsFile = new File(prefsPath);
            System.out.println("Reading EngineTester PrefsFile: " + prefsFile.getAbsolutePath());

            StartupCommands sc = FJApplicationInfo.getApplication().getStartupCommands();
            if (sc != null) {
                sc.setPrefsPath(prefsPath);
            }
        }
    }

    /**
     * Settings read from the -executionProfile XML that shape how each query is sent: optional
     * fixed or random delay before it, verbose printing around it, plus thread, session and
     * data-folder values doCommands reads.
     */
    private class ExecutionProfile {
        private boolean fDelayBetweenRequests = false;
        private boolean fRandomDelayBetweenRequests = false;
        private long fDelayTimeInMs = 1000;
        private boolean fUseThreads;
        private boolean fVerbose = false;
        private String fDataFolder = null;
        private int fNumSessions = -1;

        public boolean useThreads() {
            return fUseThreads;
        }

        public boolean verbose() {
            return fVerbose;
        }

        public String getDataFolder() {
            return fDataFolder;
        }

        public int getNumSessions() {
            return fNumSessions;
        }

        /**
         * Missing attributes keep these defaults: a 1000 ms delay time and -1 sessions; an empty
         * data value leaves the data folder null so -data handling sees no profile folder.
         */
        private ExecutionProfile(SElement profile) {
            fDelayBetweenRequests = profile.getBool("delayBetweenRequests");
            fRandomDelayBetweenRequests = profile.getBool("randomDelayBetweenRequests");
            fDelayTimeInMs = profile.getLong("delayTimeInMs", fDelayTimeInMs);
            fVerbose = profile.getBool("verbose");
            fUseThreads = profile.getBool("useThreads");
            fNumSessions = profile.getInt("numSessions", -1);
            String dataFolder = profile.getString("data");
            if (!dataFolder.isEmpty()) {
                fDataFolder = dataFolder;
            }
        }

        protected void executeQuery(Query query) {
            // The random delay takes precedence over the fixed one; with the default 1000 ms it
            // sleeps between 0 and 999 ms after the cast.
            if (fRandomDelayBetweenRequests) {
                long delay = (long) (Math.random() * fDelayTimeInMs);
                try {
                    // An interrupt only shortens the pause; the query still runs.
                    Thread.sleep(delay);
                } catch (InterruptedException ix) {
                }
            }else if (fDelayBetweenRequests) {
                try {
                    Thread.sleep(fDelayTimeInMs);
                } catch (InterruptedException ix) {
                }
            }
            // Verbose mode prints only the request's DataSet child and, after the call, the
            // response's Error child, not the whole XML.
            if (fVerbose) {
                System.out.println("----- REQUEST\n" + query.getRequest().findAnyChildWithName("DataSet"));
            }
            query.executeQuery(getEngine());
            if (fVerbose) {
                System.out.println("----- RESPONSE\n" + query.getResponseElement().findAnyChildWithName("Error"));
            }
        }
    }
}
