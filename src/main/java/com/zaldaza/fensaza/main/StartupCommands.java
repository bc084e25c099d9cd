/*
 * Reads the application's command-line arguments and runs a headless flow on a workspace.
 * getInstance builds the processor, which is a test subclass when -test names a loadable class.
 * getCommands registers the options through initializeArgs and then records boolean flags, string
 * values, a workspace filename and extra data files. doCommands then acts on them: options that
 * exit early, loading the workspace, adding data, merging a template, running scripts and batch
 * output, saving, running any protocol, and finally checkForQuit. fWorkspaceFilename,
 * fDataFilesToBeOpened and fProtocolElement carry state between these steps. A static list records
 * which one-time operations have already run in this process.
 */
package com.zaldaza.fensaza.main;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.plugin.PluginManager;
import com.zaldaza.fensaza.application.scripting.FJScript;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.application.workspace.manager.WSDocument;
import com.zaldaza.fensaza.application.workspace.templates.TemplateFunction;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.templating.BindingNode;
import com.zaldaza.fensaza.engine.EngineDispatcher;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.ExternalEngine;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PerformanceConfig;
import com.zaldaza.fensaza.prefs.PrefFileMethods;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.workspace.manager.WorkspaceList;
import com.zaldaza.lib.file.DownloadManager;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FJServerFile;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.SimpleLoggable;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.regex.Matcher;

public class StartupCommands extends CommandLineArgProcessor {
	/**
	 * Help-text lookup keys. Only options that get an entry in gHelpInfo are printed by -help.
	 */
	private static DictKey Help_usage = new DictKey("cmd.line.usage");
	private static DictKey Help_usage2 = new DictKey("cmd.line.usage2");
	private static DictKey Help_saveOption = new DictKey("cmd.line.saveOption");
	private static DictKey Help_saveAsACSOption = new DictKey("cmd.line.saveAsACSOption");
	private static DictKey Help_saveAsCSVOption = new DictKey("cmd.line.saveAsCSVOption");
	private static DictKey Help_showCacheOption = new DictKey("cmd.line.showCacheOption");
	private static DictKey Help_keepCacheDirOption = new DictKey("cmd.line.keepCacheDirOption");
	private static DictKey Help_outputEngineInfoOption = new DictKey("cmd.line.outputEngineInfoOption");
	private static DictKey Help_versionOption = new DictKey("cmd.line.versionOption");
	private static DictKey Help_doCompOption = new DictKey("cmd.line.doCompOption");
	private static DictKey Help_helpOption = new DictKey("cmd.line.helpOption");
	private static DictKey Help_prefsOption = new DictKey("cmd.line.prefsOption");
	private static DictKey Help_dataFolderOption = new DictKey("cmd.line.dataFolderOption");
	private static DictKey Help_outputFolderOption = new DictKey("cmd.line.outputFolderOption");
	private static DictKey Help_importCLROption = new DictKey("cmd.line.importCLROption");
	private static DictKey Help_protocolOption = new DictKey("cmd.line.protocolOption");
	private static DictKey Help_saveAsOption = new DictKey("cmd.line.saveAsOption");
	private static DictKey Help_inputWorkspaceOption = new DictKey("cmd.line.inputWorkspaceOption");
	private static DictKey Help_extraArgsOption = new DictKey("cmd.line.extraArgsOption");
	private static DictKey Help_inputCompMatrix = new DictKey("cmd.line.inputCompMatrix");
	private static DictKey Help_verboseOption = new DictKey("cmd.line.verboseOption");
	private static DictKey Help_sampleQualityOption = new DictKey("cmd.line.sampleQualityOption");
	private static DictKey Help_uniqueIdOption = new DictKey("cmd.line.uniqueIdOption");
	private static DictKey Help_allGraphsOption = new DictKey("cmd.line.allGraphsOption");
	private static DictKey Help_pluginOption = new DictKey("cmd.line.pluginOption");
	private static DictKey Help_ralraTixOption = new DictKey("cmd.line.ralratixOption");

	/**
	 * A TreeMap, so -help lists options in alphabetical order. It is static and refilled on each
	 * initializeArgs call, and since put replaces the value for an existing key, no option is
	 * listed twice.
	 */
	private static Map<String, DictKey> gHelpInfo = new TreeMap<>();

	/**
	 * The first argument that is not a registered option. A later workspace, template or data list
	 * is chosen from its extension.
	 */
	protected String fWorkspaceFilename = null;
	/**
	 * Positional arguments after the first. They are kept only when the first positional argument
	 * ends with ".wspt".
	 */
	private final List<String> fDataFilesToBeOpened = new ArrayList<>();

	/**
	 * Set from the -protocol file or through setProtocol. doProtocol clears it before executing,
	 * so each protocol that is set runs at most once.
	 */
	private SElement fProtocolElement = null;
	/**
	 * Set at most once. setInputWorkspaceHistoryElement ignores calls after the first stored
	 * value.
	 */
	private SElement fInputWorkspaceHistoryElement = null;

	/**
	 * Nothing in this class adds to this list. doProtocol reads its last element as the most
	 * recent save to copy.
	 */
	private List<File> fWorkspacesSaved = new ArrayList<>();

	/**
	 * Shared by all instances and threads, and guarded by gOperationLock in checkOperation.
	 */
	private static List<String> fOperationsPerformed = new ArrayList<>();
	private static Object gOperationLock = new Object();

	/**
	 * Loaded by loadDataFiles from -inputCompMatrix. doCommands then assigns its ID to every
	 * sample.
	 */
	private CompensationMatrix fInputMatrix = null;
	/**
	 * Holds the start timestamp during doCommands and is overwritten with the elapsed milliseconds
	 * at the end.
	 */
	private long fTime;

	/**
	 * When true, saves derived from an input path go through getNextWorkspaceName. The value is
	 * also passed to ProtocolExecuter.
	 */
	public static boolean gSaveEachWorkspace = true;

	@Override
	protected void initializeArgs() {
		// The superclass registers its own arguments first, and the options below are added to its
		// collections.
		super.initializeArgs();

		// boolean args
		List<String> boolArgs = new ArrayList<>();
		// Boolean options take no value and are set to true when they appear. Options added
		// without a gHelpInfo entry are still accepted but are not shown by -help.
		boolArgs.add("-save");
		gHelpInfo.put("-save", Help_saveOption);
		boolArgs.add("-saveAsACS");
		gHelpInfo.put("-saveAsACS", Help_saveAsACSOption);
		boolArgs.add("-saveAsCSV");
		gHelpInfo.put("-saveAsCSV", Help_saveAsCSVOption);
		boolArgs.add("-showCache");
		gHelpInfo.put("-showCache", Help_showCacheOption);
		boolArgs.add("-verbose");
		gHelpInfo.put("-verbose", Help_verboseOption);
		boolArgs.add("-keepCacheDir");
		gHelpInfo.put("-keepCacheDir", Help_keepCacheDirOption);
		boolArgs.add("-outputEngineInfo");
		gHelpInfo.put("-outputEngineInfo", Help_outputEngineInfoOption);
		boolArgs.add("-version");
		gHelpInfo.put("-version", Help_versionOption);
		boolArgs.add("-doComp");
		gHelpInfo.put("-doComp", Help_doCompOption);
		boolArgs.add("-convertToServerWsp");
		boolArgs.add("-convertToLocalWsp");
		boolArgs.add("-outputCompMatrix");
		boolArgs.add("-help");
		gHelpInfo.put("-help", Help_helpOption);
		boolArgs.add("-sampleQuality");
		gHelpInfo.put("-sampleQuality", Help_sampleQualityOption);
		boolArgs.add("-uniqueId");
		gHelpInfo.put("-uniqueId", Help_uniqueIdOption);
		boolArgs.add("-allGraphs");
		gHelpInfo.put("-allGraphs", Help_allGraphsOption);
		boolArgs.add("-batch");
		boolArgs.add("-serverProtocol");
		boolArgs.add("-externalEngine");
        boolArgs.add("-diagnostic");

		fBooleanArgs.addAll(boolArgs);
		// Each boolean option starts out false, so an option that is absent reads as false.
		for (String arg : boolArgs)
			fBooleanArgValues.put(arg, false);

		// string args
		fStringArgs.add("-prefs");
		gHelpInfo.put("-prefs", Help_prefsOption);
		fStringArgs.add("-plugin");
		gHelpInfo.put("-plugin", Help_pluginOption);
		fStringArgs.add("-dataFolder");
		gHelpInfo.put("-dataFolder", Help_dataFolderOption);
		fStringArgs.add("-outputFolder");
		gHelpInfo.put("-outputFolder", Help_outputFolderOption);
		fStringArgs.add("-importCLR");
		gHelpInfo.put("-importCLR", Help_importCLROption);
		fStringArgs.add("-hwAddress");
		fStringArgs.add("-sessionName");
		fStringArgs.add("-protocol");
		gHelpInfo.put("-protocol", Help_protocolOption);
		fStringArgs.add("-saveAs");
		gHelpInfo.put("-saveAs", Help_saveAsOption);
		fStringArgs.add("-inputWorkspace");
		gHelpInfo.put("-inputWorkspace", Help_inputWorkspaceOption);
		fStringArgs.add("-extraArgs");
		gHelpInfo.put("-extraArgs", Help_extraArgsOption);
		fStringArgs.add("-inputCompMatrix");
		gHelpInfo.put("-inputCompMatrix", Help_inputCompMatrix);

		// String options consume the next argument as their value. This group and
		// downloadFolderOption have no help entry.
		fStringArgs.add("-serialNumber");
		fStringArgs.add("-floatingLicense");
		fStringArgs.add("-listenForSignal");
		fStringArgs.add("-crawlJo");
		fStringArgs.add("-ralraTix");
		gHelpInfo.put("-ralraTix", Help_ralraTixOption);
		fStringArgs.add("-batchLayout");
		fStringArgs.add("-batchTable");
		fStringArgs.add(downloadFolderOption);
		fStringArgs.add("-serverGroup");  // default group for server services

		fStringArgs.add("-unzip");
	}

	private boolean outputTimingInfo() {
		// Timing lines are printed when performance test mode is on or -verbose is given.
		return PerformanceConfig.getInstance().isTestMode() || isVerbose();
	}

	// output usage info
	private void outputHelpInfo() {
		// Prints the two usage lines, then one indented line per documented option with its
		// looked-up text.
		System.out.println(Help_usage.lookup());
		System.out.println(Help_usage2.lookup());
		for (String key : gHelpInfo.keySet()) {
			System.out.println("    " + key + " " + gHelpInfo.get(key).lookup());
		}
	}

	// output version info
	private void outputVersionInfo() {
		// The version always goes to stdout. The file is written only when -outputFolder resolves
		// to a usable directory.
		System.out.println("FensaZa version: " + Main.getVersion());

		File folder = getOutputFolder();
		if (folder != null) {
			// The file holds up to three lines: the application version, the local engine version
			// and the package implementation version.
			File vFile = new File(folder, "FensaZaVersion.txt");
			try {
				Writer w = new BufferedWriter(new FileWriter(vFile));
				w.write(Main.getVersion());
				w.write(System.getProperty("line.separator"));

				w.write(EngineManager.getInstance().getLocalEngine().getVersion());
				w.write(System.getProperty("line.separator"));

				// getImplementationVersion can return null when no manifest value exists, and
				// Writer.write(null) throws. The inner catch keeps that from losing the two lines
				// already written.
				try {
					w.write(this.getClass().getPackage().getImplementationVersion());
					w.write(System.getProperty("line.separator"));
				} catch (Throwable th) {
					// ignore
				}

				w.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Returns true the first time an operation string is seen in this process and false on every
	 * later call. For example, checkOperation("export") gives true, then false.
	 */
	public static boolean checkOperation(String operation) {
		synchronized (gOperationLock) {
			if (fOperationsPerformed.contains(operation))
				return false;
			if (!fOperationsPerformed.contains(operation))
				fOperationsPerformed.add(operation);
			return true;
		}
	}

	public String getWorkspaceFilename() {
		return fWorkspaceFilename;
	}

	public String getDataFolder() {
		return getStringArgValue("-dataFolder");
	}

	public List<String> getDataFilesToBeOpened() {
		return fDataFilesToBeOpened;
	}

	public String getFloatingLicense() {
		return getStringArgValue("-floatingLicense");
	}

	public String getListenForSignal() {
		return getStringArgValue("-listenForSignal");
	}

	public String getHWA() {
		return getStringArgValue("-hwAddress");
	}

	public String getSerialNumber() {
		return getStringArgValue("-serialNumber");
	}

	public boolean keepCacheDir() {
		return getBooleanArgValue("-keepCacheDir") || FJPrefs.getPrefs().get(PrefsFJML.Performance.keepCacheDir);
	}

	public boolean convertToServerWorkspace() {
		return getBooleanArgValue("-convertToServerWsp");
	}

	public boolean convertToLocalWorkspace() {
		return getBooleanArgValue("-convertToLocalWsp");
	}

	public List<File> getWorkspacesSaved() {
		return fWorkspacesSaved;
	}

	public File getOutputFolder() {
		// Builds the folder from -outputFolder with one trailing separator removed and fId
		// appended to the folder name itself. For example, "/out/" with fId ".1700" gives
		// "/out.1700".
		String path = getStringArgValue("-outputFolder");
		if (path == null) return null;
		if (path.endsWith(File.separator))
			path = path.substring(0, path.length()-1);
		path += fId;
		File result = new File(path);
		// An existing directory is returned as is. Otherwise mkdirs is tried, and null is returned
		// when it fails, so callers must fall back when the result is null.
		if (result.isDirectory() && result.exists())  // do not try to make directory then
			return result;
		if (result.mkdirs())
			return result;
		else {
			if (isVerbose())
				System.out.println("Failed to make directory: " + result.getAbsolutePath());
			return null;
		}
	}

	public SElement getProtocol() {
		return fProtocolElement;
	}

	public void setProtocol(SElement element) {
		this.fProtocolElement = element;
	}

	public static StartupCommands getInstance(String[] args) {

		// The instance may be a subclass chosen by -test. The cast requires that class to extend
		// StartupCommands.
		StartupCommands sup = (StartupCommands) construstStartupCommands(args);
		if (args != null)
			sup.getCommands(args);
		// Runs after parsing, so it sees the values collected from both the arguments and
		// -extraArgs.
		sup.checkForPrefsOnlyOption();
		return sup;
	}

	protected void checkForPrefsOnlyOption() {
		// When -prefs is the only string value given, it sets the global prefs path and then
		// clears the collected string values.
		if (fStringValues.size() == 1 && getStringArgValue("-prefs") != null) {
			FJServerUtility.outputToServletLog("StartupCommands.checkForPrefsOnlyOption setting prefs: " + getStringArgValue("-prefs"));
			PrefFileMethods.setPrefsPath(getStringArgValue("-prefs"));
			fStringValues.clear();
		}
	}

	private static CommandLineArgProcessor construstStartupCommands(String[] args) {
		// Scans for "-test <className>" and builds that class through its public no-argument
		// constructor. A load failure is printed and the scan continues. With no usable test
		// class, a plain StartupCommands is returned.
		for (int i = 0; args != null && i < args.length; i++) {
			if ("-test".equals(args[i]) && args.length > i + 1) {
				String testClassName = args[i + 1];
				try {
					Class<?> c = CommandLineArgProcessor.class.getClassLoader().loadClass(testClassName);
					CommandLineArgProcessor cslp = null;
					return (CommandLineArgProcessor) c.getConstructor().newInstance();
				} catch (Throwable th) {
					System.out.println("TestStartupCommands not loaded: " + th.getMessage());
				}
			}
		}
		return new StartupCommands();
	}

	public boolean hasOnlyWspArg() {
		// True for a plain ".wsp" open when not executing startup commands, for example when a
		// workspace is opened directly.
		return !isExecutingStartupCommands() && fWorkspaceFilename != null && fWorkspaceFilename.endsWith(".wsp");
	}

	protected void getCommands(String[] args) {
		// initialize the arguments
		initializeArgs();

		String stringArg = null;
		boolean expectDataFiles = true;
		// A string option always takes the following argument as its value, even when that
		// argument looks like an option. For "t.wspt a.fcs -save b.fcs" the workspace is t.wspt,
		// the data files are a.fcs and b.fcs, and -save is true. A string option that is the last
		// argument gets no value.
		for (int i = 0; i < args.length; i++) {
			if (stringArg != null) {
				setStringArgValue(stringArg, args[i]);
				stringArg = null;
				continue;
			}

			if (isBooleanArg(args[i]))
				setBooleanArgTrue(args[i]);
			else if (isStringArg(args[i]))
				stringArg = args[i];
			else if (fWorkspaceFilename == null) {
				fWorkspaceFilename = args[i];
				// Only a ".wspt" first argument accepts data files. With "x.wsp a.fcs", a.fcs is
				// ignored.
				expectDataFiles = fWorkspaceFilename.endsWith(".wspt");
			} else if (expectDataFiles) {
				fDataFilesToBeOpened.add(args[i]);
			}
		}

		// extract the extra args
		getExtraArgs();

		// Checked after getExtraArgs, so -uniqueId given inside -extraArgs also counts. An fId
		// that is already set is kept.
		if (getBooleanArgValue("-uniqueId")) {
			if (fId.isEmpty())
				fId = "." + System.currentTimeMillis();
		}

		// check if we are in diagnostics mode
        checkDiagnostic();
	}

	private void getExtraArgs() {
		// Splits -extraArgs on whitespace and applies the same option rules as the main loop,
		// overriding earlier values. Positional tokens are ignored.
		String extraArgs = getStringArgValue("-extraArgs");
		if (extraArgs == null || extraArgs.isEmpty()) return;

		// create a tokenizer to split on white space
		StringTokenizer tokenizer = new StringTokenizer(extraArgs);
		List<String> argList = new ArrayList<>();
		while (tokenizer.hasMoreTokens())
			argList.add(tokenizer.nextToken());

		String stringArg = null;
		for (String arg : argList) {
			if (stringArg != null) {
				// The tokenizer cannot keep spaces inside a value, so "_~_" stands for a space.
				// For example, "-saveAs my_~_ws.wsp" sets "my ws.wsp".
				String value = arg.replaceAll("_~_", " ");
				setStringArgValue(stringArg, value);
				stringArg = null;
			} else if (isBooleanArg(arg))
				setBooleanArgTrue(arg);
			else if (isStringArg(arg))
				stringArg = arg;
		}
	}

	/**
	 * Recurses into directories and returns true if any file below was added. Only files under the
	 * server root data folder become server file references, and a file outside it returns false.
	 */
	private boolean checkForFJRefs(FJFileRef fref, List<FJFileRef> files) {
		boolean result = false;
		if (fref.isDirectory()) {
			for (FJFileRef fileRef : fref.getFileList()) {
				result |= checkForFJRefs(fileRef, files);
			}
		} else {
			String rootFolder = ServerConfiguration.getInstance().getServerRootDataFolder();
			String path = fref.getLocalFile().getAbsolutePath();
			if (!path.startsWith(rootFolder))
				return false;
			// The "+ 1" skips the separator after the root. Separators become "_~_" so the
			// relative path is one segment. For example, root /data and file /data/a/b.fcs give
			// "a_~_b.fcs".
			String relPath = path.substring(rootFolder.length() + 1).replaceAll(Matcher.quoteReplacement(File.separator), "_~_");
			String serverURL = EngineManager.getInstance().getServerURL();
			if (serverURL.startsWith("https"))
				serverURL = serverURL.replace("https", "fjref");
			else if (serverURL.startsWith("http"))
				serverURL = serverURL.replace("http", "fjref");
			String filePath = serverURL + "/" + relPath;
			String encodedPath = UriUtil.encodeDecodeURIPath(filePath, true);
			URI oUri;
			try {
				oUri = new URI(encodedPath);
				files.add(new FJServerFile(oUri));
				result = true;
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public String getSessionName() {
		return getStringArgValue("-sessionName");
	}

	/**
	 * Turns each positional data argument into file references. A cancel returns the references
	 * collected so far, and an argument that cannot be parsed is logged and skipped.
	 */
	private List<FJFileRef> getFilesToBeLoaded(Workspace ws) {
		List<FJFileRef> files = new ArrayList<>();
		for (String sfr : fDataFilesToBeOpened) {
			if (SApplication.isCancelled())
				return files;

			FJFileRef fileRef;

			try {
				fileRef = FJFileRefFactory.make(sfr, UriManager.getCacheDir());
			} catch (IOException e) {
				Debug.p("Invalid file reference: " + sfr);
				continue;
			}

			// checkForFJRefs runs only with the HTTP engine. When it adds nothing, the argument is
			// handled locally: a ".txt" file is treated as a list of file references, and anything
			// else is added as it is.
			if (!EngineManager.getInstance().useHttpEngine() || !checkForFJRefs(fileRef, files)) {
				// if this is a text file containing other file refs, then read it now and integrate it with the sample file list
				if (fileRef.isExt(".txt"))
					extractDataFileFileRefsFromText(fileRef, files);
				else
					files.add(fileRef);
			}
		}

		return files;
	}

	public void setInputWorkspaceHistoryElement(SElement history) {
		// The first stored history wins. It is taken only when -inputWorkspace, -inputCompMatrix
		// or -sampleQuality is present.
		if (fInputWorkspaceHistoryElement != null)
			return;

		if (getStringArgValue("-inputWorkspace") != null || getStringArgValue("-inputCompMatrix") != null || getBooleanArgValue("-sampleQuality"))
			fInputWorkspaceHistoryElement = history.getChild("History");
	}

	public SElement getInputWorkspaceHistory() {
		return fInputWorkspaceHistoryElement;
	}

	private void extractDataFileFileRefsFromText(FJFileRef fromFileRef, List<FJFileRef> files) {
		// skip hidden files
		if (fromFileRef.getName().startsWith("."))
			return;

		if (fromFileRef.isDirectory())
			for (FJFileRef f : fromFileRef.getFileList())
				extractDataFileFileRefsFromText(f, files);

		else if (fromFileRef.isExt(".txt")) {
			// The list file is downloaded before its local copy is read. Each non-empty line
			// becomes one reference, and lines are not expanded further, even if they name another
			// ".txt" file.
			DownloadManager.getInstance().download(true, new FJFileRef[]{fromFileRef});

			try {
				FileReader fr = new FileReader(fromFileRef.getLocalFile());
				BufferedReader textReader = null;
				textReader = new BufferedReader(fr);

				String line;
				while ((line = textReader.readLine()) != null) {
					// Blank lines are skipped, and a line that cannot be parsed is logged without
					// stopping the rest of the file.
					if (line.isEmpty())
						continue;
					try {
						files.add(FJFileRefFactory.make(line, UriManager.getCacheDir()));
					} catch (IOException e) {
						Debug.println("Invalid file reference in: " + fromFileRef + " : " + line);
						continue;
					}
				}
				fr.close();
			} catch (Exception e) {
				Debug.println("Error reading sample ref list file: " + fromFileRef + " : " + e);
			}
		} else if (!fromFileRef.isHidden())
			files.add(fromFileRef);
	}

	protected Workspace getWorkspace(String filename) {
		// Returns null when the reference cannot be parsed, the file is missing after download,
		// the path is a directory, opening throws, or no workspace is open afterwards.
		long tStart = System.currentTimeMillis();
		FJFileRef fr;
		try {
			fr = FJFileRefFactory.make(filename, UriManager.getCacheDir());
		} catch (IOException e) {
			Debug.p("Could not understand file reference: " + filename);
			return null;
		}
		DownloadManager.getInstance().download(true, new FJFileRef[]{fr});
		if (!FileUtil.exists(fr.getLocalFile())) {
			System.out.println("Could not load file: " + fr);
			return null;
		}

		if (fr.isDirectory())
			return null;
		Workspace w = null;
		try {
			FJApplicationInfo.getApplication().openWorkspace(fr);
		} catch (Throwable th) {
			th.printStackTrace();
			return null;
		}

		// the relevant workspace should be last. maybe there should be a more proper test.
		WorkspaceList wl = FJApplicationInfo.getApplication().getWorkspaces();
		if (wl.isEmpty())
			return null;
		// The opened workspace is taken to be the last entry in the application's list. Any other
		// open workspaces are left untouched.
		w = (Workspace) wl.get(wl.size() - 1);
		if (outputTimingInfo())
			System.out.println("TIME: StartupCommands.getWorkspace " + filename + " took " + (System.currentTimeMillis() - tStart) + " ms.");
		// Clears the blacklisted samples of every group when a template is loaded.
		if (filename.endsWith(".wspt")) {
			for (Group g : w.getGroupMgr().getGroups()) {
				g.clearBlacklistedSamples();
			}
		}
		return w;
	}

	private void doSampleQuality(Workspace w) {
		if (!getBooleanArgValue("-sampleQuality"))
			return;

		File dir = getOutputFolder();
		// The CSV goes to the output folder if there is one, else to the workspace directory, else
		// to a relative path in the working directory. For example, fId ".42" gives
		// "SampleQualityInfo.42.csv".
		String filePath = "";
		String csvName = "SampleQualityInfo" + fId + ".csv";
		if (dir != null)
			filePath = dir.getAbsolutePath() + File.separator + csvName;
		else {
			if (w != null)
				dir = w.getDoc().getWorkspaceDirectory();
			if (dir != null)
				filePath = dir.getAbsolutePath() + File.separator + csvName;
			else
				filePath = csvName;
		}
		File sqFile = new File(filePath);
		new CommandLineUtil().doSampleQuality(w, sqFile);
	}

	private void doImports(Workspace w) {
		if (getStringArgValue("-importCLR") == null)
			return;

		File clrFile = new File(getStringArgValue("-importCLR"));
		// A missing CLR file is skipped silently, and the option is then left set.
		if (clrFile.exists()) {
			// don't allow import again if this workspace is saved
			new CommandLineUtil().importCLRs(clrFile, w);
			setStringArgValue("-importCLR", null);
		}
	}

	public CompensationMatrix getInputCompMatrix() {
		return fInputMatrix;
	}

	private boolean loadDataFiles(Workspace ws) {
		// Returns false only when no files resolve. It also returns true after an exception, which
		// is printed rather than rethrown.
		try {
			if (getStringArgValue("-inputCompMatrix") != null)
				fInputMatrix = new CommandLineUtil().getInputCompMatrix(ws, getStringArgValue("-inputCompMatrix"));

			List<FJFileRef> files = getFilesToBeLoaded(ws);
			long tStart = System.currentTimeMillis();
			boolean async = false;

			if (files.isEmpty())
				return false;

			// If any reference needs caching, the samples are grouped after all downloads finish
			// rather than as they are added.
			for (FJFileRef fileRef : files) {
				if (fileRef.requiresCaching()) {
					async = true;
					break;
				}
			}

			ws.getSampleMgr().addFileList(files, null, null);

			if (async) {
				DownloadManager.getInstance().waitForDownloadsToComplete();

				List<Sample> samples = ws.getSampleMgr().getSampleValuesCopy();
				// Adds every sample to the live groups. Once a cancel is seen, the remaining
				// samples are skipped.
				for (Sample s : samples) {
					// There is a test to cancel here
					if (!SApplication.isCancelled())
						ws.getGroupMgr().addSampleToLiveGroups(s, false);
				}
			}

			if (outputTimingInfo())
				System.out.println("TIME: StartupCommands.loadDataFiles took " + (System.currentTimeMillis() - tStart) + " ms.");
		} catch (Throwable th) {
			th.printStackTrace();
		}
		return true;
	}

	public String getWorkspaceSaveAsName() {
		// Strips the directory and the ".wsp" suffix. For example, "/out/run1.wsp" gives "run1". A
		// separator at index 0 is kept, so "/run.wsp" gives "/run".
		String name = getStringArgValue("-saveAs");
		if (name != null) {
			int slash = name.lastIndexOf(File.separator);
			if (slash > 0)
				name = name.substring(slash + 1);
			if (name.endsWith(".wsp"))
				name = name.substring(0, name.length() - ".wsp".length());
		}
		return name;
	}

	private void startListeningThread() {
		// Does nothing without -listenForSignal. A port that is not a number is logged, and no
		// thread is started.
		String port = getListenForSignal();
		if (port == null || port.isEmpty())
			return;
		int port_i = -1;
		try {
			port_i = Integer.parseInt(port);
		} catch (NumberFormatException e) {
			FJServerUtility.outputToServletLog("********************* Invalid port number for command line listener");
			return;
		}
		final int finalPort = port_i;
		Runnable r = new Runnable() {
			public void run() {
				try {
					@SuppressWarnings("resource")
					ServerSocket ss = new ServerSocket(finalPort);
					if (isVerbose())
						FJServerUtility.outputToServletLog("Command line listening for signal");
					// Accepts a single connection and then stops. Any client that connects marks
					// the whole run cancelled and gets "cancel received" back.
					Socket sock = ss.accept();
					FJServerUtility.outputToServletLog("********************* Command line execution cancelled");
					SApplication.setCancelled();
					OutputStream os = sock.getOutputStream();
					DataOutputStream dos = new DataOutputStream(os);
					dos.writeBytes("cancel received");
					sock.close();
				} catch (IOException e) {
					FJServerUtility.outputToServletLog("********************* Exception in StartupCommands.startListeningThread " + e.getMessage());
				}
			}
		};
		new Thread(r, "listenForCommandLineSignal").start();
	}

	private boolean startExternalEngine() {
		// A true result makes doCommands return at once. If listening cannot start, the
		// application exits with code 1.
		if (!getBooleanArgValue("-externalEngine"))
			return false;

		if (!ExternalEngine.getInstance().startListening())
			ApplicationInfo.getApplication().earlyExit("DETACHED_EXTERNAL_ENGINE_FAIL", 1);

		return true;
	}

	protected long getTime() {
		return fTime;
	}

	private void doCrawlJo() {
		// Each "jo" file gathered into FileUtil.list is opened as a workspace and saved next to it
		// as "<path>.wsp". The run then ends through earlyExit, even when the path is not a
		// directory.
		File jof = new File(getStringArgValue("-crawlJo"));
		if (jof.exists() && jof.isDirectory()) {
			FileUtil.collectFiles(getStringArgValue("-crawlJo"), "jo");
			for (File f : FileUtil.list) {
				Workspace w = getWorkspace(f.getAbsolutePath());
				if (w == null) {
					// checkForQuit removes the last open workspace and runs the exit path when
					// none remain.
					checkForQuit();
					continue;
				}
				WSDocument doc = w.getDoc();
				File folder = UriManager.getCacheDir();
				FJFileRef fr = null;
				try {
					fr = FJFileRefFactory.make(f.getAbsolutePath() + ".wsp", folder);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (fr != null)
					doc.setFileRef(fr);
				addUniqueIdToWorkspaceName(w);
				doc.doSave(false, false);
			}
		}
		ApplicationInfo.getApplication().earlyExit("GRACEFUL", 0);
	}

	public boolean doCommands(boolean hasInputStream) {
		// cancelled
		if (SApplication.isCancelled())
			return true;

		// start up the external engine listener
		if (startExternalEngine()) {
			return true;
		}
		// keep a thread running to listen for the signal to quit
		startListeningThread();

		// -help
		if (getBooleanArgValue("-help")) {
			// Help and version are handled before the timer starts and before any workspace is
			// loaded.
			outputHelpInfo();
			Main.exit();
		}

		// -version
		if (getBooleanArgValue("-version")) {
			outputVersionInfo();
			Main.exit();
		}

		fTime = System.currentTimeMillis();
		checkForProtocol();
        // A protocol whose "server" attribute is set can run without a workspace file.
        boolean server = fProtocolElement != null && fProtocolElement.getBool("server");

		if (getStringArgValue("-crawlJo") != null) {
			doCrawlJo();
			return true;
		}

		if (getStringArgValue("-ralraTix") != null) {
			File fcsDir = new File(getStringArgValue("-ralraTix"));
			new CommandLineUtil().doRalraTix(null, fcsDir, false);
			return true;
		}

		if (getStringArgValue("-unzip") != null) {
			unzip();
			ApplicationInfo.getApplication().earlyExit("GRACEFUL", 0);
			return true;
		}

		// no workspace file given and no server protocol to run
		if (fWorkspaceFilename == null && !server) {
            FJServerUtility.outputToServletLog("First argument to command line was not wspt, wsp, acs, or txt file.");
			return checkForQuit();
		}

		// When not executing startup commands, the workspace is only opened, with no batch steps.
		if (!isExecutingStartupCommands()) {
			if (getWorkspace(fWorkspaceFilename) != null)
				return true;
			else
				return false;
		}

		if (ActionLoggerManager.getInstance() != null)
			ActionLoggerManager.getInstance().logLoggable(new SimpleLoggable("Command Line FensaZa", (fWorkspaceFilename == null) ? "noWorkspaceFilename" : fWorkspaceFilename, ""));

		// With -inputWorkspace, that workspace receives the data, and fWorkspaceFilename is merged
		// into it as a template.
		String inputWspName = fWorkspaceFilename;
		if (getStringArgValue("-inputWorkspace") != null)
			inputWspName = getStringArgValue("-inputWorkspace");

		if (server) {
			// scan the plugins folder
			PluginManager.getInstance().scanPluginsFolder(false);
			doProtocol(null);
			EngineManager.getInstance().resetRequestCache(true);
			checkForQuit();
			return true;
		}

        Workspace w = getWorkspace(inputWspName);
        if (w == null)
            return checkForQuit();
        WSDocument doc = w.getDoc();
		// Whatever w.silent() returns is handed back to w.restore in the finally block, so restore
		// runs even when a step throws.
		boolean saveUndoable = true;

		// Checks the suffix "wspt" without the dot, unlike the ".wspt" checks elsewhere.
		boolean isWspt = fWorkspaceFilename.endsWith("wspt");
		try {
			saveUndoable = w.silent();
			loadDataFiles(w);
			if (getStringArgValue("-inputWorkspace") != null)
				mergeTemplate(w, fWorkspaceFilename);

			if (fInputMatrix != null) {
				for (Sample s : w.getSampleMgr().getSampleMapValues()) {
					s.setCompensationMatrix(fInputMatrix.getID(), false);
				}
			}

			// hack: to ensure stats are calculated
			long tStart = System.currentTimeMillis();
			doc.finishDeferredCalc();
            // When -inputWorkspace is given, mergeTemplate has already applied the template, so it
            // is not applied again here.
            if (getStringArgValue("-inputWorkspace") == null) {
                new TemplateFunction(w).apply(w);
            }
			if (outputTimingInfo())
				System.out.println("TIME: StartupCommands gate/stat calculations took " + (System.currentTimeMillis() - tStart) + " ms.");

			// Each optional step has its own catch, so a failure in one does not skip the steps
			// after it.
			try {
				doSampleQuality(w);
			} catch (Throwable th) {
				th.printStackTrace();
			}

			try {
				doImports(w);
			} catch (Throwable th) {
				th.printStackTrace();
			}

			if (getBooleanArgValue("-doComp")) {
				try {
					new CommandLineUtil().doCompensation(w, true);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}

			// Scripts run in list order and empty ones are skipped. Layouts, tables and export
			// requests follow, each guarded separately.
			if (isWspt || getBooleanArgValue("-batch")) {
				if (getStringArgValue("-inputWorkspace") == null) {// don't run scripts if a template was applied
					for (FJScript script : w.getScriptEditor().getScriptListModel()) {
						if (script.isEmpty())
							continue;
						tStart = System.currentTimeMillis();
						w.getScriptEvaluator().run(script);

						if (outputTimingInfo())
							System.out.println("TIME: StartupCommands.ScriptEvaluator " + script.getName() + " took " + (System.currentTimeMillis() - tStart) + " ms.");
					}
				}

				try {
					w.getLayoutEditor().getLayoutController().batchAndOutput();
				} catch (Throwable th) {
					th.printStackTrace();
				}
				try {
					w.getTableEditor().batchAndOutput();
				} catch (Throwable th) {
					th.printStackTrace();
				}

				try {
					doc.doExportRequests();
				} catch (Throwable th) {
				    th.printStackTrace();
                }
			}

			if (getStringArgValue("-batchLayout") != null) {
				try {
					w.getLayoutEditor().getLayoutController().batchAndOutput(getStringArgValue("-batchLayout"));
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
			if (getStringArgValue("-batchTable") != null) {
				try {
					w.getTableEditor().batchAndOutput(getStringArgValue("-batchTable"));
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}

			// A ".zip" input or -saveAs forces a workspace save. Because of the else-if,
			// -saveAsACS and -saveAsCSV are then ignored.
			if (fWorkspaceFilename.endsWith(".zip") || getStringArgValue("-saveAs") != null)
				setBooleanArgTrue("-save");
			else if (getBooleanArgValue("-saveAsACS")) {
				addUniqueIdToWorkspaceName(w);
				String path = doc.doSaveZip(false);
				Debug.p("ACS file saved to: " + path);
			} else if (getBooleanArgValue("-saveAsCSV")) {
				addUniqueIdToWorkspaceName(w);
				String path = doc.doSaveToExcel();
				Debug.p("CSV file saved to: " + path);
			}

			if (getBooleanArgValue("-save") && !SApplication.isCancelled()) {
				// patch up the case where we are loading a text file and saving in wsp format
				if (fWorkspaceFilename.endsWith(".txt"))
					doc.convertTemplateToWorkspace();

				FJFileRef fr = null;
				File folder = UriManager.getCacheDir();
				// The target is the -saveAs path; otherwise, with -inputWorkspace or
				// -sampleQuality, the input path goes through getNextWorkspaceName. With neither,
				// the document keeps its current file reference.
				if (getStringArgValue("-saveAs") != null) {
					fr = FJFileRefFactory.make(getStringArgValue("-saveAs"), folder);
				} else if (getStringArgValue("-inputWorkspace") != null || getBooleanArgValue("-sampleQuality")) {
					String path = getStringArgValue("-inputWorkspace");
					if (path == null && fWorkspaceFilename != null)
						path = fWorkspaceFilename;
					if (gSaveEachWorkspace)
						fr = FJFileRefFactory.make(getNextWorkspaceName(path), folder);
					else
						fr = FJFileRefFactory.make(path, folder);
				}

				if (fr != null)
					doc.setFileRef(fr);
				// May point the save into the output folder under a name that carries the unique
				// id.
				addUniqueIdToWorkspaceName(w);
				long tSave = System.currentTimeMillis();
				doc.doSave(false, false);
				if (outputTimingInfo())
					System.out.println("TIME: StartupCommands save " + doc.getName() + " took " + (System.currentTimeMillis() - tSave) + " ms.");
			}

			if (getBooleanArgValue("-allGraphs") && !SApplication.isCancelled()) {
				generateAllGraphs(w);
			}

			// From here fTime is a duration in milliseconds, not a timestamp.
			fTime = System.currentTimeMillis() - fTime;
			if (outputTimingInfo())
				System.out.println("TIME: Total time to execute command line: " + Long.toString(fTime) + " ms.\n");
		} catch (Throwable th) {
			th.printStackTrace();
		} finally {
			w.restore(saveUndoable);
		}

		// These steps run after the workspace has been restored, and their failures are printed
		// and do not stop the run.
		try {
			if (getBooleanArgValue("-showCache")) {
				System.out.println(EngineManager.getInstance().getAllSampleCacheInfo(false));
			}

			if (getBooleanArgValue("-outputEngineInfo")) {
				new CommandLineUtil().saveEngineInfo(w);
			}

			// Runs any protocol loaded from -protocol, using this workspace as input.
			doProtocol(w); // executes the protocol in this thread
		
			// The request cache is kept with keepCacheDir, with -batch, or when input is still
			// expected on stdin.
			if (!ApplicationInfo.getApplication().keepCacheDir() && !getBooleanArgValue("-batch") && !hasInputStream)
				EngineManager.getInstance().resetRequestCache(true);
		} catch (Throwable th) {
			th.printStackTrace();
		}

		// don't quit if we have something listening on stdin or interactively
		if (!hasInputStream)
			checkForQuit();

		return true;
	}

	private void addUniqueIdToWorkspaceName(Workspace w) {
		// Does nothing when fId is empty or already in the name, so repeated calls are harmless.
		// For example, "exp.wsp" with fId ".99" becomes "exp.99.wsp".
		if (fId.isEmpty())
			return;

		String wName = w.getDocName();
		if (wName.contains(fId))
			return;
		if (wName.endsWith(".wsp"))
			wName = wName.substring(0, wName.length() - ".wsp".length());
		wName += fId;
		if (!wName.endsWith(".wsp"))
			wName += ".wsp";
		WSDocument doc = w.getDoc();
		File folder = getOutputFolder();
		// With an output folder, the document's file reference is moved there. Otherwise only the
		// name changes.
		if (folder != null) {
			File fFile = UriManager.getCacheDir();
			File targFile = new File(folder, wName);
			FJFileRef fr = null;
			try {
				fr = FJFileRefFactory.make(targFile.getAbsolutePath(), fFile);
			} catch (IOException e) {
				// ignore
			}
			if (fr != null)
				doc.setFileRef(fr);
		}
		doc.rename(wName);
	}

	public static String getNextWorkspaceName(String workspaceToBeSaved) {
		try {
			File wsf = new File(workspaceToBeSaved);
			// When the path has a parent directory, the current file is copied to
			// "<name>.<rev+1>.wsp" and the original path is returned, so the save overwrites it.
			// For example, /d/ws.wsp with last rev 3 is copied to /d/ws.4.wsp.
			if (wsf.getParentFile() != null) {
				long rev = FJServerUtility.getLastWorkspaceRev(wsf);
				String newName = wsf.getName();
				if (newName.endsWith(".wsp"))
					newName = newName.substring(0, newName.length() - ".wsp".length());
				newName += "." + (rev+1) + ".wsp";
				FileUtil.copyFile(wsf, new File(wsf.getParentFile(), newName));
				return workspaceToBeSaved;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Fallback when there is no parent directory or the copy fails: the number before ".wsp"
		// is bumped. "ws.2.wsp" gives "ws.3.wsp", "ws.wsp" gives "ws.1.wsp", and names without
		// ".wsp" are returned unchanged.
		if (!workspaceToBeSaved.endsWith(".wsp"))
			return workspaceToBeSaved;
		workspaceToBeSaved = workspaceToBeSaved.substring(0, workspaceToBeSaved.length() - ".wsp".length());
		// "ix > 0" means a leading dot is not treated as a number separator.
		int ix = workspaceToBeSaved.lastIndexOf('.');
		if (ix > 0) {
			String ending = workspaceToBeSaved.substring(ix + 1, workspaceToBeSaved.length());
			try {
				int n = Integer.parseInt(ending);
				n++;
				workspaceToBeSaved = workspaceToBeSaved.substring(0, ix);
				return workspaceToBeSaved + "." + n + ".wsp";
			} catch (NumberFormatException e) {
				// not a number
			}
		}
		return workspaceToBeSaved + "." + 1 + ".wsp";
	}

	private void checkForProtocol() {
		// A protocol path that does not exist is ignored without any message.
		if (getStringArgValue("-protocol") != null) {
			File protocolFile = new File(getStringArgValue("-protocol"));
			if (protocolFile.exists())
				fProtocolElement = new XMLUtil().fileToElement(protocolFile);
		}
	}

	private void doProtocol(Workspace w) {

		if (fProtocolElement != null) {
			// Server mode comes from the protocol's "server" attribute or from -serverProtocol.
			boolean server = fProtocolElement.getBool("server") || getBooleanArgValue("-serverProtocol");

			SElement protocol = fProtocolElement;
			// Cleared before executing, so a call made during or after execution does not run the
			// protocol again.
			fProtocolElement = null;
			// Without -save, the workspace is saved first, so the protocol starts from a file on
			// disk.
			if (!getBooleanArgValue("-save") && w != null) {
				addUniqueIdToWorkspaceName(w);
				w.getDoc().doSave(false, false);
			}

			long time = System.currentTimeMillis();
			new ProtocolExecuter(server, gSaveEachWorkspace).executeProtocol(w, protocol);

			if (server) {
				// The output target is the protocol's "saveAs", or its "inputWorkspace" when its
				// options contain "-save". The latest saved workspace is copied there unless it is
				// already that file.
				String outFile = protocol.getString("saveAs");
				if (outFile.isEmpty() && protocol.getString("options").contains("-save"))
					outFile = protocol.getString("inputWorkspace");
				if (!outFile.isEmpty() && !fWorkspacesSaved.isEmpty()) {
					File out = new File(outFile);
					File from = fWorkspacesSaved.get(fWorkspacesSaved.size() - 1);
					if (!out.getAbsolutePath().equals(from.getAbsolutePath())) {
						try {
							FileUtil.copyFile(from, out);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				EngineManager.getInstance().resetRequestCache(true);
			}

			if (isVerbose())
				System.out.println("Time to execute protocol: " + Long.toString(System.currentTimeMillis() - time));
		}

	}

	protected boolean checkForQuit() {
		// Removes the last open workspace. If others remain, it returns without exiting, so each
		// finished run closes only its own workspace.
		FJApplication app = FJApplicationInfo.getApplication();
		if (!app.getWorkspaces().isEmpty()) {
			app.getWorkspaces().remove(FJApplicationInfo.getApplication().getWorkspaces().size() - 1);
			if (!app.getWorkspaces().isEmpty())
				return true;
		}
		app.getWorkspaces().clear();

		// In batch mode with an engine dispatcher, spawned engines are marked not to be killed
		// before the licensor exit and Main.exit.
		if (getBooleanArgValue("-batch") && EngineManager.getInstance().useEngineDispatcher()) // avoid killing engines we didn't spawn
			EngineManager.getInstance().noKillSpawnedEngines();
		if (fProtocolElement != null && EngineManager.getInstance().useEngineDispatcher()) {
			EngineDispatcher engineDispatcher = EngineManager.getInstance().getDispatcher();
			if (engineDispatcher != null)
				engineDispatcher.removeSession(null);// dispose of last local engine
		}

		app.getLicensor().exit();

		Main.exit();
		return true;
	}

	public String getPrefsPath() {
		return getStringArgValue("-prefs");
	}

	public String getPluginPath() {
		return getStringArgValue("-plugin");
	}

	public void setPrefsPath(String prefsPath) {
		setStringArgValue("-prefs", prefsPath);
	}

	private void mergeTemplate(Workspace w, String templatePath) {
		// The template is opened as the last workspace, merged and applied. Its binding nodes are
		// removed from the target, and the template workspace is then closed.
		long tStart = System.currentTimeMillis();
		Workspace template = getWorkspace(templatePath);
		new CommandLineUtil().mergeTemplateIntoWorkspace(w, template);
		new TemplateFunction(template).apply(w);
		if (isVerbose()) {
			System.out.println("- StartupCommands.mergeTemplate after TemplateFunction.apply -\nworkspace=\n");
			CommandLineUtil.dumpWorkspace(w);
		}
		clearBindingNodes(w);
		FJApplication.getInstance().removeWorkspace(template); // template is no longer needed

		if (outputTimingInfo())
			System.out.println("TIME: StartupCommands.mergeTemplate took " + (System.currentTimeMillis() - tStart) + " ms.");
	}

	private void generateAllGraphs(Workspace w) {
		// Graphs go to an "AllGraphs" folder under the output folder, or under the working
		// directory. For example, /out.7 gives /out.7/AllGraphs, and a folder whose name already
		// starts with "AllGraphs" is used as it is.
		long tStart = System.currentTimeMillis();
		File folder = getOutputFolder();
		if (folder == null)
			folder = new File(".");
		if (!folder.getName().startsWith("AllGraphs"))
			folder = new File(folder, "AllGraphs");
		if (!folder.exists())
			folder.mkdirs();

		if (!folder.exists()) {
			System.out.println("Could not create folder " + folder.getAbsolutePath());
			return;
		}

		new CommandLineUtil().generateAllGraphs(w, folder);

		if (outputTimingInfo())
			System.out.println("TIME: StartupCommands.generateAllGraphs took " + (System.currentTimeMillis() - tStart) + " ms.");
	}

	private void unzip() {
		// A missing input file is skipped silently. The -saveAs value names the extraction
		// subfolder.
		String unzipName = getStringArgValue("-unzip");
		File fIn = new File(unzipName);
		if (!fIn.exists())
			return;
		File fOut = getOutputFolder();
		String extractSubfolderName = getStringArgValue("-saveAs");
		File extractSubfolder = new File(extractSubfolderName);
		new CommandLineUtil().unzip(fIn, fOut, extractSubfolder);
	}

	public String getRevision() {
		// The class loader is cast to URLClassLoader. The revision is read from the
		// Implementation-Version of a fensaza.jar manifest, skipping names ending "-fensaza.jar",
		// and is "" when none is found.
		URLClassLoader cl = (URLClassLoader) getClass().getClassLoader();
		try {
			Enumeration<URL> urls = cl.findResources("META-INF/MANIFEST.MF");
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				if (url.toString().toLowerCase().contains("fensaza.jar") && !url.toString().toLowerCase().contains("-fensaza.jar")) {
					Manifest manifest = null;
					Attributes atts;
					manifest = new Manifest(url.openStream());
					atts = manifest.getMainAttributes();
					Iterator<?> iter = atts.keySet().iterator();

					// Attribute keys are compared through toString, and the first
					// "Implementation-Version" found is returned.
					while (iter.hasNext()) {
						Object obj = iter.next();
						String k = obj.toString();
						if ("Implementation-Version".equals(k)) {
							return atts.get(obj).toString();
						}
					}
				}
			}
		} catch (IOException e) {
			// ignore
		}

		return "";
	}

	public void addSaveHistoryAttributes(SElement save) {
		// Later checks overwrite "action", so the last option that applies wins: sampleQuality,
		// then batch, then allGraphs, then the template actions. For example, -inputWorkspace with
		// -batch records "saveAndBatchWorkspace".
		String workspaceFilename = getWorkspaceFilename();
		String fName = "";
		if (workspaceFilename != null)
			fName = new File(workspaceFilename).getName();
		if (getStringArgValue("-inputWorkspace") != null) {
			save.setString("applyTemplate", fName);
			save.setString("action", "applyTemplate");
			save.setString("templateName", fName);
			save.setString("filename", new File(getStringArgValue("-inputWorkspace")).getName());
		} else if (getWorkspaceFilename() != null && getWorkspaceFilename().endsWith(".wspt")) {
            save.setString("runTemplate", fName);
            save.setString("action", "runTemplate");
            save.setString("templateName", fName);
        }

		if (getStringArgValue("-importCLR") != null)
			save.setString("importCLR", new File(getStringArgValue("-importCLR")).getName());
		if (getStringArgValue("-inputCompMatrix") != null)
			save.setString("inputCompMatrix", new File(getStringArgValue("-inputCompMatrix")).getName());
		if (getBooleanArgValue("-allGraphs")) {
			save.setBool("allGraphs", true);
			save.setString("action", "generateAllGraphs");
		}
		if (getBooleanArgValue("-batch")) {
			save.setBool("batch", true);
			save.setString("action", "saveAndBatchWorkspace");
		}
		if (getBooleanArgValue("-sampleQuality")) {
			save.setBool("sampleQuality", true);
			save.setString("action", "sampleQuality");
			// This overwrites the "filename" set for -inputWorkspace with the template's own name.
			save.setString("filename", fName);
		}
		
		if (getStringArgValue("-batchLayout") != null) {
			save.setString("batchLayout", getStringArgValue("-batchLayout"));
		}
		if (getStringArgValue("-batchTable") != null) {
			save.setString("batchTable", getStringArgValue("-batchTable"));
		}
		if (getStringArgValue("-serverGroup") != null) {
			save.setString("group", getStringArgValue("-serverGroup"));
		}
	}

	private void clearBindingNodes(Workspace w) {
		// Binding nodes are collected first and removed afterwards, so the children list is not
		// changed while it is being iterated.
		for (GroupNode gn : w.getGroupMgr().getGroupNodeList()) {
			NodeList toDiscard = new NodeList();
			for (AppNode child : gn.getChildren()) {
				if (child instanceof BindingNode)
					toDiscard.add(child);
			}
			for (AppNode n : toDiscard) {
				gn.removeAnalysisNode(n);
			}
		}

	}

	public String getGroup() {
		// The command-line -serverGroup wins. Otherwise the first non-empty "group" among the
		// history's Save entries is used, and null when none exists.
		String group = getStringArgValue("-serverGroup");
		if (group != null && !group.isEmpty())
			return group;
		if (fInputWorkspaceHistoryElement != null) {
			List<SElement> saves = fInputWorkspaceHistoryElement.getChildren("Save");
			for (SElement save : saves) {
				group = save.getString("group");
				if (!group.isEmpty())
					return group;
			}
		}
		return null;
	}

	public String getHWAForWorkspace() {
		// Same lookup order as getGroup: -hwAddress first, then the first non-empty "hwAddress" in
		// the history's Save entries, otherwise null.
		String hwa = getHWA();
		if (hwa != null && !hwa.isEmpty())
			return hwa;
        if (fInputWorkspaceHistoryElement != null) {
            List<SElement> saves = fInputWorkspaceHistoryElement.getChildren("Save");
            for (SElement save : saves) {
                hwa = save.getString("hwAddress");
                if (!hwa.isEmpty())
                    return hwa;
            }
        }
		return null;
	}
}
