/*
 * Command-line driver that runs engine tests from .fcml files and stores their results as XML.
 * main sets up the application, parses the arguments through CommandLineArgProcessor and calls
 * doCommands. After reading the prefs path and data folder and initialising the engine, doCommands
 * takes one of three paths. With -generateOutput it only builds an HTML report; with file
 * arguments it runs each .fcml file through EngineTest and appends the collected EngineTest
 * element to the output file, plus a report with -autoTest; otherwise it asks for a test file
 * through dialogs. The chosen engine lives in fEngine and reaches EngineTest through getEngine,
 * and the process exits at the end.
 */
package com.zaldaza.test;

import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.application.workspace.WSDebug;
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
import com.zaldaza.fensaza.engine.SocketEngineDispatcher;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.fensaza.main.authenticate.Licensor;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.SimpleLoggable;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EngineTester extends CommandLineArgProcessor implements WSDebug.EngineTesterInterface {
    /**
     * Flag options; initializeArgs registers each one as a boolean defaulting to false.
     */
    private static final String compareOption = "-compare";
    private static final String outputEventsPerMsOption = "-outputEventsPerMs";
    private static final String autoTestOption = "-autoTest";
    private static final String summaryOnlyOption = "-summaryOnly";
    private static final String generateOutputOption = "-generateOutput";
    private static final String useThreadsOption = "-useThreads";
    private static final String useRawEngineOption = "-useRawEngine";
    private static final String outputOption = "-output";
    private static final String dataOption = "-data";

    /**
     * Same suffix the report generator filters on, so -autoTest output files are picked up by its
     * report.
     */
    public static final String outputSuffix = ".engineOut";

    /**
     * Holds the -data value with surrounding quotes removed; setRootDataFolder also accepts null.
     */
    private String rootDataFolder = "";

    /**
     * Text appended without separators and shown in the HTML report above the table.
     */
    private String testDescriptions = "";

    private EngineInterface fEngine;

    /**
     * The native library is loaded first. useRawEngine then picks the local Engine directly
     * instead of the engine EngineManager provides.
     */
    public void initializeEngine(boolean useRawEngine) {
        EngineUtil.loadLibraryAndInitializeEngine();
        fEngine = useRawEngine ? Engine.getLocalEngine() : EngineManager.getInstance().getEngine();
    }

    protected void setEngine(EngineInterface engine) {
        fEngine = engine;
    }

    public String getTestDescriptions() {
        return testDescriptions;
    }

    public void addTestDescription(String t) {
        testDescriptions = testDescriptions + t;
    }

    public String getRootDataFolder() {
        return rootDataFolder;
    }

    public EngineInterface getEngine() {
        return fEngine;
    }

    /**
     * Extends the parent's option tables with seven boolean flags and three string options. Each
     * flag is preset to false, so an absent flag reads as false.
     */
    protected void initializeArgs() {
        super.initializeArgs();
        List<String> args = new ArrayList<>();
        args.add(compareOption);
        args.add(outputEventsPerMsOption);
        args.add(autoTestOption);
        args.add(summaryOnlyOption);
        args.add(generateOutputOption);
        args.add(useThreadsOption);
        args.add(useRawEngineOption);
        fBooleanArgs.addAll(args);
        for (String s : args)
            fBooleanArgValues.put(s, false);

        fStringArgs.add(outputOption);
        fStringArgs.add("-prefs");
        fStringArgs.add(dataOption);
    }

    /**
     * The application is set and initialised before the arguments are parsed, because doCommands
     * reads the prefs and startup commands through it.
     */
    public static void main(String[] args) {
        EngineTester tester = new EngineTester();
        FJApplication app = new FJApplication(StartupCommands.getInstance(args));
        ApplicationInfo.setApplication(app);
        app.init();
        tester.getCommands(args);
        tester.doCommands();
    }

    public void doCommands() {
        // The pattern ends in a dot so the timestamp joins straight onto a test name; the day uses
        // d, so it is not zero-padded.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-d.HH.mm.ss.");
        String today = formatter.format(new Date());
        String outFile = getStringArgValue(outputOption);
        String prefsFile = getStringArgValue("-prefs");
        String rootDataFolder = getStringArgValue(dataOption);

        // A -prefs path replaces the startup prefs path, but only when the application has startup
        // commands.
        if (prefsFile != null && prefsFile.length() > 0) {
            File pFile = new File(prefsFile);
            System.out.println("Reading EngineTester PrefsFile: " + pFile.getAbsolutePath());

            StartupCommands startup = FJApplicationInfo.getApplication().getStartupCommands();
            if (startup != null) {
                startup.setPrefsPath(prefsFile);
            }
        }
        FJPrefs.getPrefs().set(PrefsFEML.Engine.openEngineInteraction, false);
        // ensure Engine is instantiated
        Engine.getLocalEngine();
        ActionLoggerManager.initActionLogger(new FJLogger(FJApplicationInfo.getApplication(), 5));

        initializeEngine(getBooleanArgValue(useRawEngineOption));
        setRootDataFolder(rootDataFolder);
        // Report-only mode: -output names the results folder, only files whose names contain Test
        // are used, and no tests run.
        if (getBooleanArgValue(generateOutputOption)) {
            EngineTestOutputGenerator testGen = new EngineTestOutputGenerator(this);
            testGen.collectOutputFilesAndReport(new File(outFile), new SElement("EngineTest"), "Test");
        } else if (fArgs.size() > 0) {
            String outputFolder = "";
            // with -autoTest, the -output value gives the output folder and the test name prefix;
            // the date is prepended to the test name to form the output file name
            String testName = null;
            boolean outFileIsFolder = true;
            if (getBooleanArgValue(autoTestOption)) {
                // last separator in the output argument splits output location and test name
                int index = outFile.lastIndexOf(File.separator);
                // When no separator appears after the first character, outFile is used as given,
                // outputFolder stays empty and testName stays null.
                if (index > 0) {
                    // For -output /res/nightly with separator /, outputFolder is /res/ and
                    // testName is nightly, so the file becomes /res/ followed by the timestamp,
                    // nightly and .engineOut.
                    outputFolder = outFile.substring(0, index + 1);
                    testName = outFile.substring(index + 1, outFile.length());
                    // prefix the date to the testName
                    String fileName = today + testName;
                    outFile = outputFolder + fileName + outputSuffix;
                    System.out.println("autoTest outputFolder=" + outputFolder);
                    outFileIsFolder = false;
                }
            }
            // An empty -output falls back to NoNamedTest, resolved against the working directory.
            if (outFile.length() == 0)
                outFile = "NoNamedTest";
            File outputFile = new File(outFile);
            // the output path names the result file: only the folder that holds it is created
            if (!outputFile.exists())
                outputFile.getAbsoluteFile().getParentFile().mkdirs();

            // The error file sits beside the output: out.engineOut gives errors.out.engineOut.
            File errorFile = new File(outputFile.getParentFile(), "errors." + outputFile.getName());

            authorize();
            // A single element collects results for every test file below; it is passed to each
            // test's runEngineTest and generateSummaryElement.
            SElement engineTestElement = new SElement("EngineTest");
            engineTestElement.setBool("useThreads", getBooleanArgValue(useThreadsOption));
            engineTestElement.setString("engineId", getEngineDescription(fEngine));
            String testFiles = "";
            // Arguments not ending in .fcml are skipped. testFiles lists the accepted names, each
            // followed by a space, and appears at the top of the report.
            for (String testFile : fArgs) {
                if (!testFile.endsWith(".fcml"))
                    continue;

                File tFile = new File(testFile);
                ActionLoggerManager.getInstance().logLoggable(new SimpleLoggable("EngineTester", testFile, ""));
                testFiles = testFiles + tFile.getName() + " ";
                EngineTest engineTest = new EngineTest(this, tFile);
                engineTest.setOutputEventsPerMs(getBooleanArgValue(outputEventsPerMsOption));
                engineTest.setCompareRequests(getBooleanArgValue(compareOption));
                engineTest.setSummaryOnly(getBooleanArgValue(summaryOnlyOption));
                engineTest.runEngineTest(errorFile, engineTestElement, getBooleanArgValue(useThreadsOption));
                engineTest.generateSummaryElement(engineTestElement);
            }
            engineTestElement.setString("testFiles", testFiles);
            // Results are appended, so rerunning with the same output path adds another EngineTest
            // element to the file.
            outputResults(outputFile, engineTestElement);

            if (getBooleanArgValue(autoTestOption)) {
                EngineTestOutputGenerator testGen = new EngineTestOutputGenerator(this);
                // The report scans outputFolder for .engineOut files whose names contain testName,
                // so earlier timestamped runs of the same test appear as extra columns.
                testGen.collectOutputFilesAndReport(new File(outputFolder), engineTestElement, testName);
            }
        } else
            promptAndRun();

        // Logs are sent and the engine finalised before System.exit ends the process.
        ActionLoggerManager.getInstance().shutDownAndSend();
        // shutdown Engine
        EngineManager.getInstance().getEngine().finalize();
        System.exit(0);
    }

    /**
     * The label is stored as engineId and shown in each report column header, where <br> splits it
     * over two lines. A CachingEngine is unwrapped first, and the remaining checks run on the
     * inner engine. SocketEngineDispatcher is tested before EngineDispatcher, so if one extends
     * the other, the more specific label wins. Any other type is named by its simple class name.
     */
    private static String getEngineDescription(EngineInterface engine) {
        boolean isConcurrentCachingEngine = engine instanceof ConcurrentCachingEngine;
        // unwrap the caching engine if present -- wraps the underlying Engine, EngineDispatcher etc
        if (engine instanceof CachingEngine)
            engine = ((CachingEngine) engine).getRealEngine();
        if (engine instanceof Engine)
            return isConcurrentCachingEngine ? "Concurrent<br>CachingEngine" : "CachingEngine";
        if (engine instanceof SocketEngineDispatcher)
            return "SocketEngine<br>Dispatcher";
        if (engine instanceof HttpEngine)
            return "HttpEngine";
        if (engine instanceof EngineDispatcher)
            return "Concurrent<br>Engines";
        return engine.getClass().getSimpleName();
    }

    /**
     * Strips one leading and one trailing double quote, so "C:\data" becomes C:\data; null is
     * stored as it is.
     */
    private void setRootDataFolder(String folder) {
        rootDataFolder = folder;
        if (folder == null)
            return;
        if (rootDataFolder.startsWith("\""))
            rootDataFolder = rootDataFolder.substring(1);
        if (rootDataFolder.endsWith("\""))
            rootDataFolder = rootDataFolder.substring(0, rootDataFolder.length() - 1);
    }

    /**
     * Interactive path for one test file: the default output name is out. plus the test name,
     * placed beside the test file, and threads are off. Cancelling either dialog ends without
     * running anything.
     */
    public void promptAndRun() {
        File testFile = SDialogs.askUserOpenFile(null, new DictKey("engine.tester.find"), null, new DictKey("engine.tester.testfile"), new String[]{".fcml"});
        if (testFile == null)
            return;
        File outputFile = SDialogs.askUserSaveFile(testFile.getParentFile(), "out." + testFile.getName(), ".fcml", new DictKey("engine.tester.save"), null);
        if (outputFile == null)
            return;
        File errorFile = new File(outputFile.getParentFile(), "errors." + outputFile.getName());

        SElement engineTestElement = new SElement("EngineTest");
        EngineTest test = new EngineTest(this, testFile);
        test.runEngineTest(errorFile, engineTestElement, false);
        test.generateSummaryElement(engineTestElement);
        outputResults(outputFile, engineTestElement);
    }

    /**
     * A stored serial number is tested against fEngine, so initializeEngine must already have run.
     * With no serial number, a thumbdrive check is made instead.
     */
    private void authorize() {
        // authenticate before any test files are run
        String sn = FJPrefs.getPrefs().getSerialNumber();
        if (sn.length() > 0) {
            Licensor.checkNetwork();
            Licensor.testSerialNumber(false);
            EngineManager.getInstance().getLicensor().testSerialNumber(sn, fEngine);
        } else {
            EngineManager.getInstance().getLicensor().testThumbdrive();
        }
    }

    /**
     * Appends the element's XML followed by a newline. A null element writes only the newline, and
     * write errors are printed rather than thrown.
     */
    private void outputResults(File outputFile, SElement engineTestElement) {
        PrintWriter out = null;
        try {
            out = new PrintWriter(new FileOutputStream(outputFile, true));
            if (engineTestElement != null)
                out.write(engineTestElement.getXMLString());
            out.write("\n");
        } catch (Exception ex) {
            Debug.println("write ex: " + ex);
        } finally {
            if (out != null)
                out.close();
        }
    }

}
