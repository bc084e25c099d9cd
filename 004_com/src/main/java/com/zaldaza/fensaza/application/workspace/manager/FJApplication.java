/*
 * Runs the application: during startup it builds the preferences, licensor, engine, look and feel
 * and splash screen, then opens, tracks and closes workspaces. init() shows the license dialog,
 * installs the key handlers and runs the version check. earlyExit() shuts down, in order, the
 * licensor, pending saves, cache folders, logging and engines before it ends the JVM. Opening a
 * workspace always ends in openWorkspace(FJFileRef, FJProgressMonitor), whether it is called
 * directly, after a download job, or from a URI. Two timers drive background work: deferred
 * calculations across all open workspaces, and auto-save. Static save-queue state, guarded by one
 * lock, lets only one save of a workspace run at a time and lets shutdown wait until no save is
 * running or queued.
 */
package com.zaldaza.fensaza.application.workspace.manager;

import com.obberex.swing.QDialog;
import com.fensaza.envoyintegration.BDRCUriManager;
import com.fensaza.envoyintegration.EnvoyException;
import com.fensaza.envoyintegration.EnvoyUtil;
import com.fensaza.envoyintegration.SimpleEnvoyFile;
import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.engine.EngineCacheListener;
import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.application.engine.QueryWindow;
import com.zaldaza.fensaza.application.workspace.AutoSaveTask;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.dialog.LauncherDialog;
import com.zaldaza.fensaza.core.ManualTransform;
import com.zaldaza.fensaza.core.logging.FJLogger;
import com.zaldaza.fensaza.core.logging.WSStatMap;
import com.zaldaza.fensaza.dialogs.FJAboutWindow;
import com.zaldaza.fensaza.dialogs.LicenseInfoDialog;
import com.zaldaza.fensaza.engine.Engine;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.ExternalEngine;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.licensing.FJLicenseConfig;
import com.zaldaza.fensaza.licensing.FJLicensor;
import com.zaldaza.fensaza.licensing.FJMultiEngineLicenseState;
import com.zaldaza.fensaza.licensing.FJProtocolExecuterLicensor;
import com.zaldaza.fensaza.licensing.LicensingMethod;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.main.NewVersionChecker;
import com.zaldaza.fensaza.main.Startup;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefFileMethods;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.FensaZaZipFileLoader;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.application.workspace.manager.WorkspaceList;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.DownloadManager;
import com.zaldaza.lib.file.ExtensionFileFilter;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FileChooserMethods;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.file.FileSequence;
import com.zaldaza.lib.file.FileToStringMethods;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.graphics.MediaImporter;
import com.zaldaza.lib.gui.FJIconUtil;
import com.zaldaza.lib.gui.FJTaskPaneUI;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.panels.ImageSequencePane;
import com.zaldaza.lib.gui.splash.SplashScreen;
import com.zaldaza.lib.gui.text.TabKeyListener;
import com.zaldaza.lib.gui.window.GlobalWindowKeySupport;
import com.zaldaza.lib.gui.window.WindowCloseKeyEventDispatcher;
import com.zaldaza.lib.gui.window.WorkspaceSaveKeyEventDispatcher;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.logging.ActionLogger;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.logging.MemUsageLoggable;
import com.zaldaza.lib.logging.SimpleLoggable;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.net.PHPEmailer;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.ribbon.ui.FJBandControlPanelUI;
import com.zaldaza.lib.ribbon.ui.FJCommandButtonUI;
import com.zaldaza.lib.ribbon.ui.FJCommandToggleButtonUI;
import com.zaldaza.lib.ribbon.ui.FJRibbonApplicationMenuButtonUI;
import com.zaldaza.lib.ribbon.ui.FJRibbonBandUI;
import com.zaldaza.lib.ribbon.ui.FJRibbonTaskToggleButtonUI;
import com.zaldaza.lib.util.FJProgress;
import com.zaldaza.lib.util.FJProgressMonitor;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class FJApplication extends SApplication<Workspace> {
	// Extra DLog messages for Raindance
	public static String RAINDANCE_DICTIONARY = "com.zaldaza.fensaza.core.raindance";

	/**
	 * Message keys for the engine-version and engine-error notices that checkEngineVersion builds.
	 */
	private static final DictKey StdInstall = new DictKey("fj.message.stdinstall");
	private static final DictKey FJEngine = new DictKey("fj.message.fjengine");
	private static final FormatKey INCOMPATIBLE_ENGINE = new FormatKey("fj.message.incompatengine");
	private static final FormatKey ENGINE_INITIAL_ERROR = new FormatKey("fj.message.intialengineerror");
	private static final FormatKey ENGINE_EXPIRED = new FormatKey("fj.message.expired");
	private static final DictKey ENGINE = new DictKey("fj.engine.version");
	private static final ErrorKey isNotCompat = new ErrorKey("fj.message.isnotcompat");

	/**
	 * checkEngineVersion accepts an engine whose parsed version is at least this value, compared
	 * as a double.
	 */
	private static final double minEngineVersionNumber = 5.0;

	/**
	 * Set by open() and consumed by openPendingWorkspace(), so a file handed over before init()
	 * finishes can still be opened later.
	 */
	private FJFileRef fPendingWorkspace;

	/**
	 * Extensions accepted by the open dialog's filter and checked again in pickWorkspace after the
	 * user picks a file; each entry includes the leading dot.
	 */
	public static final String[] WS_OPEN_EXTS = { ".wsp", ".jo", ".flojo", ".wspt", ".xml", ".txt", ".acs" };

	/**
	 * A non-null value is how areBackgroundCalculationsEnabled() tells that deferred calculations
	 * are running, so stopDeferredCalculations must set it back to null.
	 */
	private Timer deferredCalculationsTimer = null;
	private Timer autoSaveTimer = null;
	/**
	 * Milliseconds, used as both the first delay and the repeat period of the deferred-calculation
	 * task.
	 */
	private long backgroundCalculationInterval = 20L;
	private static boolean debug = false;

	/**
	 * Starting workspace index for the next deferred-calculation pass; it rotates through the open
	 * workspaces.
	 */
	private int deferredCalculationsWorkspaceIndex = 0;

	/**
	 * Cleared by suppressMakeNewWorkspaceAtStartup(); when false, openWorkspace(null) returns null
	 * instead of creating an empty workspace, and it resets the flag to true as it does so.
	 */
	private boolean makeNew = true;

	private WSStatMap wsStatMap = new WSStatMap();

	private String fAppVersion = "";
	private String fAppName = "";
	private String fEngineLibName = "";
	private String fShippingUrl = "";

	/**
	 * Guards both workspacesCurrentlySaving and workspacesQueuedToSave. Every read or write of
	 * either collection in this class holds it.
	 */
	static Lock saveQueueLock = new ReentrantLock();

	/**
	 * Workspaces whose save is running right now; at most one save per workspace runs at a time.
	 */
	static Set<Workspace> workspacesCurrentlySaving = new HashSet<>();

	/**
	 * How many callers are waiting to save each workspace while an earlier save of it runs;
	 * entries are removed when the count would fall to zero.
	 */
	static Map<Workspace, Integer> workspacesQueuedToSave = new HashMap<>();

	public static FJApplication getInstance() {
		return FJApplicationInfo.getApplication();
	}

	public FJApplication(String[] args) {
		super(args);
	}

	@Override
	public FJPrefs getPrefs() {
		return (FJPrefs) super.getPrefs();
	}

	/**
	 * EngineManager is initialized with the new prefs before PrefFileMethods.init, and user
	 * transforms are loaded last from the "UserTransforms" child of the prefs.
	 */
	protected Prefs makePrefs() {
		FJPrefs prefs = new FJPrefs();
		EngineManager.initializeEngineManager(prefs, PrefFileMethods.getPrefsFile(), FJPrefs.isRaindance() ? "Raindance" : null);
		EngineManager.getInstance().setClearTextAppProperties();
		PrefFileMethods.init(prefs);

		if (FJPrefs.isRaindance())
			System.out.println("Welcome to RainDrop Analyst, Powered by FensaZa");

		ManualTransform.loadUserTransforms(prefs.getChild("UserTransforms"));

		return prefs;
	}

	/**
	 * Does nothing when headless. Otherwise it may open the server window for the first workspace
	 * and the query window, depending on prefs, and it registers the cache listener when the
	 * watchSampleCache diagnostic is on.
	 */
	protected void openEngineWindow() {
		if (isHeadless())
			return;

		FJPrefs prefs = FJPrefs.getPrefs();

		boolean openEngine = (Boolean) prefs.get(PrefsFEML.Engine.openServerWindow);
		if (openEngine)
			EngineUtil.openFensaZaServerWindow((Workspace) FJApplicationInfo.getApplication().getWorkspaces().first());

		if (QueryWindow.openEngineWindowAtStartup())
			QueryWindow.getInstance().pop(new Point(10, 800));

		if ((Boolean) FJPrefs.getPrefs().get(FJPrefsFJML.Diagnostics.watchSampleCache)) {
			EngineManager.getInstance().addEngineListener(EngineCacheListener.getInstance());
			Debug.println("**************  WatchSampleCache is enabled!  **************");
		}

	}

	/**
	 * Later pages can be looked up by position; when FJPrefs.isRaindance() is true the extra
	 * dictionary is inserted at index 0, ahead of the four standard pages.
	 */
	public List<String> getDictionaryPages() {
		List<String> pages = new ArrayList<String>(Arrays.asList(new String[] { "com.zaldaza.fensaza.core.flowjodictionary_plat", "com.zaldaza.fensaza.core.flowjodictionary_dlog", "com.zaldaza.fensaza.core.flowjodictionary_prefs", "com.zaldaza.fensaza.core.flowjodictionary" }));
		if (FJPrefs.isRaindance())
			pages.add(0, RAINDANCE_DICTIONARY);
		return pages;
	}

	@Override
	public List<Image> getCornerIconImages() {
		return FJIconUtil.getCornerIconImages();
	}

	/**
	 * Startup order after super.init(): turn off action logging in -protocol mode, open engine
	 * windows, start the action log, require license agreement (exiting with code 1 if it is
	 * refused), prepare the session, file-ref factories and proxy, install key handlers when not
	 * headless, and finally run the version check.
	 */
	@Override
	public void init() {
		super.init();

		if (fStartupCommands != null && fStartupCommands.getStringArgValue("-protocol") != null)
			ActionLogger.turnLoggingOff();

		openEngineWindow();
		initActionLog();

		if (!showLicenseDialog())
			earlyExit("LICENSE_NOT_AGREED", 1);

		Startup.prepareSessionManagement();
		Startup.registerFileRefFactories();
		Startup.initProxyInfo();
		if (!isHeadless()) {
			TabKeyListener.Support.install();
			GlobalWindowKeySupport.install(new WindowCloseKeyEventDispatcher());
			GlobalWindowKeySupport.install(new WorkspaceSaveKeyEventDispatcher());
		}

		doCheck();
	}

	/**
	 * Turns on cloud auth when the stored auth type names LicensingMethod.CLOUD. A null or unknown
	 * auth type throws inside the try and is only printed, and the finally block starts the base
	 * licensor in every case.
	 */
	@Override
	protected void startLicensor() {
		try {
			String authType = (String) Prefs.getPrefs().get(PrefsFJML.License.authType);
            if (!(authType.isEmpty()) && (LicensingMethod.valueOf(authType) == LicensingMethod.CLOUD)) {
                    EngineManager.getInstance().setUsingCloudAuth(true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			super.startLicensor();
		}
	}

	/**
	 * The Runnable is called with run() directly, so the version check runs on the calling thread
	 * and finishes before init() returns. Pre-release builds take the beta check path.
	 */
	private void doCheck() {
		new Runnable() {
			@Override
			public void run() {
				if (FJApplicationInfo.isPrerelease()) {
					NewVersionChecker.betaVersionCheck();
				} else {
					NewVersionChecker.checkForNewVersion();
				}
			}
		}.run();
	}

	/**
	 * Tries, in order, the prefs, the prefs again after loading all user prefs, the stub file, and
	 * the FJSERIALNUMBER environment variable, stopping at the first value of exactly 16
	 * characters. If none qualifies, the prefs stay unchanged.
	 */
	protected void initSerialNumber() {
		FJPrefs prefs = FJPrefs.getPrefs();
		String serNum = prefs.getSerialNumber();

		// Get animl serial number
		if (serNum == null || serNum.length() != 16) {
			FJPrefs.getAllUserPrefs(); // dummy call to initialize the prefs
											// tree
			serNum = prefs.getSerialNumber();
		}

		// Get serial number from Stubfile.txt
		if (serNum == null || serNum.length() != 16)
			serNum = FileToStringMethods.getSerialFromStubFile();

		// Get serial number from FJSERIALNUMBER environment variable
		if (serNum == null || serNum.length() != 16)
			serNum = FileToStringMethods.getEnvVariable("FJSERIALNUMBER");

		if (serNum == null || serNum.length() != 16)
			return;

		prefs.setSerialNumber(serNum);
	}

	/**
	 * Exits with code 1 if no engine loads or the version check fails. In headless mode it then
	 * blocks until the licensor finishes its check, so command-line runs see the final license
	 * state.
	 */
	protected void initEngine() {
		EngineUtil.loadLibraryAndInitializeEngine();
		if (EngineManager.getInstance().getEngine() == null) {
			earlyExit("ENGINE_NULL", 1);
		}

		if (!checkEngineVersion())
			earlyExit("WRONG_ENGINE_VERSIO", 1);

		// If we're in headless mode then the command line tool may need to know
		// what's going on. Whether or not
		// license auth codes have come in.
		if (isHeadless()) {
			boolean verbose = fStartupCommands != null && fStartupCommands.isVerbose();
			if (verbose)
				Log.info("CLI mode: waiting for licensor completion");
			if (getLicensor() != null)
				getLicensor().waitForCheckCompletion();
			if (verbose) {
				Log.info("CLI mode: license check complete");
				Log.info("CLI mode: license state:\n" + ((FJMultiEngineLicenseState) (Object) getLicensor().getLicenseState()).getInfoString());
			}
		}
	}

	/**
	 * Any non-zero initial error code fails the check: 237 gets the ENGINE_EXPIRED notice and
	 * every other code gets ENGINE_INITIAL_ERROR. A version that parses to 4.9 fails the 5.0
	 * minimum and a version that parses to 5.2 passes. A failure is logged when headless;
	 * otherwise it is shown to the user and also emailed.
	 */
	protected boolean checkEngineVersion() {
		Debug.println("checkEngineVersion");
		String version = EngineManager.getInstance().getLocalEngineVersion();
		Engine localEngine = EngineManager.getInstance().getLocalEngine();
		// CLI mode - verbose mode has been turned on
		if (!isHeadless() || (fStartupCommands != null && fStartupCommands.isVerbose()))
			System.out.println(ENGINE + version);
		if (localEngine.getInitialErrorCode() == 237) {
			SDialogs.notify(StringUtil.format(ENGINE_EXPIRED, version));
			return false;
		} else if (localEngine.getInitialErrorCode() != 0) {
			SDialogs.notify(StringUtil.format(ENGINE_INITIAL_ERROR, version));
			return false;
		}

		boolean isOK = ParseUtil.getDouble(version) >= minEngineVersionNumber;

		if (!isOK) {
			String failureReason = FJEngine + version + isNotCompat + getVersion() + "\n";
			failureReason = failureReason + StdInstall;
			// CLI mode
			if (isHeadless())
				Log.error(failureReason);
			else {
				String msg = StringUtil.format(INCOMPATIBLE_ENGINE, version, getVersion());
				SDialogs.notify(msg);

				FJApplication app = FJApplicationInfo.getApplication();
				new PHPEmailer(app.getAppName() + " Contact - Incompatible Engine - " + app.getVersion(), msg, "bugreports@vendor.example").send();
			}
		}
		return isOK;
	}

	/**
	 * Always returns true when FJPrefs.isRaindance() is true or when headless. Otherwise, if the
	 * agreed version in prefs differs from the running version, it shows the license dialog and
	 * then reads the pref again; it returns false only if the pref still differs after setVisible
	 * returns.
	 */
	protected boolean showLicenseDialog() {
		FJPrefs prefs = FJPrefs.getPrefs();

		String lastVersion = FJApplicationInfo.getVersion();
		String agreedVersion = (String) prefs.get(FJPrefsFJML.License.agreedVersion);

		if (FJPrefs.isRaindance())
			return true;

		if (!lastVersion.equals(agreedVersion) && !Main.isHeadless() && !FJPrefs.isRaindance()) {
			new LicenseInfoDialog().setVisible(true);

			// if they don't agree then don't let them run!
			if (!lastVersion.equals((String) prefs.get(FJPrefsFJML.License.agreedVersion)))
				return false;
		}
		return true;
	}

	/**
	 * Main.exit() runs only after the base quit() returns.
	 */
	@Override
	public void quit() {
		super.quit();

		Main.exit();
	}

	public void about() {
		Workspace ws = (Workspace) getWorkspaces().first();
		FJRibbonFrame frame = ws == null ? null : ws.getWindow();
		new FJAboutWindow(frame).setVisible(true);
	}

	/**
	 * FJLogger is installed as the manager's logger; its debug hook runs only if the instance the
	 * manager hands back is an FJLogger.
	 */
	public void initActionLog() {
		FJLogger fpl = new FJLogger(this, 5);
		ActionLoggerManager.initActionLogger(fpl);

		ActionLogger al = (ActionLogger) ActionLoggerManager.getInstance();
		if (al instanceof FJLogger) {
			FJLogger fjLog = (FJLogger) al;
			fjLog.debugActionLogger();
		}
	}

	/**
	 * The serial number is resolved first because the license config is built from it. A -protocol
	 * argument selects the protocol licensor. Headless runs get a delay of Integer.MAX_VALUE, so
	 * only GUI runs use the engine manager's check interval.
	 */
	@Override
	protected FJLicensor makeLicensor() {
		initSerialNumber();
		boolean isProtocolMode = false;
		if (fStartupCommands != null)
			isProtocolMode = fStartupCommands.getStringArgValue("-protocol") != null;

		// Licensor
		FJLicensor licensor = isProtocolMode ? new FJProtocolExecuterLicensor() : new FJLicensor();
		licensor.installToEngineManager();
		licensor.setDelay(isHeadless() ? Integer.MAX_VALUE : EngineManager.getInstance().getLicenseCheckIntervalSec());
		licensor.setLicenseConfig(new FJLicenseConfig(getPrefs().getSerialNumber()));
		return licensor;
	}

	@Override
	public FJLicensor getLicensor() {
		return (FJLicensor) super.getLicensor();
	}

	/**
	 * Registers the custom ribbon and task-pane UI classes, borders, icon size and fonts with
	 * UIManager after the base look and feel is set; the colors are applied last.
	 */
	@Override
	public void setLookAndFeel() {
		super.setLookAndFeel();

		// Increase tooltip delay so it doesn't disappear as soon as it appears.
		javax.swing.ToolTipManager.sharedInstance().setDismissDelay(25 * 1000);

		// Ribbon look and feel
		UIManager.put("CommandButtonUI", FJCommandButtonUI.class.getName());
		UIManager.put("CommandToggleButtonUI", FJCommandToggleButtonUI.class.getName());
		UIManager.put("RibbonBandUI", FJRibbonBandUI.class.getName());
		UIManager.put("BandControlPanelUI", FJBandControlPanelUI.class.getName());
		UIManager.put("RibbonTaskToggleButtonUI", FJRibbonTaskToggleButtonUI.class.getName());

		UIManager.put("Ribbon.border", BorderFactory.createEmptyBorder());
		UIManager.put("RibbonBand.border", BorderFactory.createEmptyBorder());
		UIManager.put("RibbonApplicationMenuButton.iconSize", 38);
		UIManager.put("RibbonApplicationMenuButtonUI", FJRibbonApplicationMenuButtonUI.class.getName());

		UIManager.put("fj/TaskPaneUI", FJTaskPaneUI.class.getName());
		// Ribbon fonts
		UIManager.put("Ribbon.font", FontUtil.SansSerif11);
		UIManager.put("TaskPane.font", FontUtil.withStyle(FontUtil.dlog10, Font.BOLD));
		UIManager.put("Button.font", FontUtil.SansSerif10);
		UIManager.put("Label.font", FontUtil.dlog10);
		UIManager.put("Panel.font", FontUtil.dlog10);
		UIManager.put("CheckBox.font", FontUtil.dlog10);
		UIManager.put("RadioButton.font", FontUtil.dlog10);
		UIManager.put("ToggleButton.font", FontUtil.dlog10);
		UIManager.put("TitledBorder.font", FontUtil.dlog10);
		UIManager.put("Table.font", FontUtil.dlog10);

		setLookAndFeelColors();
	}

	/**
	 * On Mac, when the menu selection background has red above 10 and green above 80, menu item
	 * selection text is set to pure red.
	 */
	private void setLookAndFeelColors() {
		// Set gray border color for task pane
		UIManager.put("TaskPane.borderColor", new Color(0x7B7B7B)); 
		UIManager.put("TaskPane.titleForeground", new Color(0));
		UIManager.put("TaskPane.titleOver", new Color(0));

		// checkbox text foreground when selected
		UIManager.put("CheckBox.selectionForeground", Color.BLACK);
		UIManager.put("CheckBoxMenuItem.selectionForeground", Color.BLACK);

		if (HomeEnv.isMac()) {
			Color sel = (Color) UIManager.get("MenuItem.selectionBackground");
			int red = sel.getRed(), green = sel.getGreen();
			if (red > 10 && green > 80)
				UIManager.put("MenuItem.selectionForeground", new Color(0xFF0000));
		}
	}

	protected CommandLineArgProcessor makeStartupCommands(String[] args) {
		return StartupCommands.getInstance(args);
	}

	public Window makeLauncherDialog() {
		return new LauncherDialog();
	}

	/**
	 * When not headless, the 16 by 16 window icon is set from the circle logo before the secondary
	 * icons load.
	 */
	protected IconUtil makeIconUtil() {
		if (!isHeadless()) {
			// force load of our icon
			QDialog.setWindowIconImage(IconUtil.resizableIconToImage(FJIconUtil.makeCircleLogo(), 16, 16));
			// load others
			IconUtil.loadSecondaryIcons();
		}
		return new FJIconUtil();
	}

	/**
	 * Returns null on Linux, or when no frames load. If the size of the first frame cannot be
	 * read, a 200 by 200 screen is used. The animation plays once and fades in over 8 frames and
	 * out over 16.
	 */
	protected SplashScreen makeSplashScreen() {
		if (HomeEnv.isLinux())
			return null;

		Image[] frames = loadSplashScreenFrames(true);
		if (ArrayUtil.isEmpty(frames))
			return null;
		Dimension size = MediaImporter.getInstance().getSizeOfFirst(frames);
		if (size == null)
			size = new Dimension(200, 200);
		SplashScreen screen = new SplashScreen(frames, size, 24);
		screen.setRepeats(false);
		ImageSequencePane pane = screen.getAnimationPane();
		pane.setFadeInFrames(8);
		pane.setFadeOutFrames(16);
		return screen;
	}

	/**
	 * A custom folder from prefs wins if it yields at least one image; a load failure there is
	 * only logged, and the code falls back to the bundled numbered sequence. Returns null if the
	 * bundled frames fail to load.
	 */
	public Image[] loadSplashScreenFrames(boolean allowCustom) {

		if (allowCustom) {
			String path = ((FJPrefs) getPrefs()).getCustomStartupImageFolder();

			try {
				Image[] customImages = MediaImporter.getInstance().loadImagesInFolder(path);
				if (!ArrayUtil.isEmpty(customImages))
					return customImages;
			} catch (Exception e) {
				Debug.p("Could not load custom startup image: " + e);
			}
		}

		Image[] frames = null;

		FileSequence fs;
		if (FJPrefs.isRaindance())
			fs = new FileSequence("/resources/startup/seq/rd/raindance ", ".jpg", 1, 343, 3);
		else
			fs = new FileSequence("/resources/startup/seq/fj/fj-intro-", ".png", 0, 78, 3);
		try {
			frames = MediaImporter.getInstance().loadResourceImages(fs.getPaths());

		} catch (IOException e) {
			Debug.p("Could not load splash screen media", e);
			return null;
		}

		return frames;
	}

	/**
	 * If no file was handed over through open(), the field is null and this opens a new workspace
	 * through the null path of openUncachedWorkspace.
	 */
	public void openPendingWorkspace() {
		openUncachedWorkspace(fPendingWorkspace);
	}

	public boolean askAndOpen() {
		return askAndOpen(null);
	}

	/**
	 * Returns true whenever the user picked an acceptable file, even though the open itself runs
	 * later through the download job.
	 */
	public boolean askAndOpen(FJProgressMonitor p) {
		FJFileRef ref = pickWorkspace();
		if (ref != null) {
			openUncachedWorkspace(ref, p);
		}
		return ref != null;
	}

	/**
	 * Returns null on cancel or on a wrong extension. For example, a picked "run.fcs" gives
	 * ".fcs", which is not in WS_OPEN_EXTS, so the user is notified. Only the directory of an
	 * accepted file is stored, and prefs are saved at once.
	 */
	public static FJFileRef pickWorkspace() {
		FileChooserRequest request = new FileChooserRequest();
		request.title = WSOpen;
		request.filter = new ExtensionFileFilter(WS_OPEN_EXTS, WSFiles, true);
		request.filesOnly = true;
		// use last dir used, even if not workspace (could be FCS or ACS)
		request.startLocation = FJPrefs.getPrefs().getRecentDirectory(PrefsFJML.lastWorkspaceDirectory);
		WorkspaceList ws = FJApplication.getInstance().getWorkspaces();
		if (!ws.isEmpty())
			request.parentComponent = ((Workspace) ws.get(0)).getWindow();

		// With an open workspace, its window becomes the dialog's parent; with none, the parent
		// stays unset.
		FileChooserMethods chooser = new FileChooserMethods(null);
		FJFileRef ref = chooser.askUserFindFile(request);
		if (ref != null) {
			// validate open extension
			boolean match = false;
			String sExt = "." + ref.getExt();
			for (String s : WS_OPEN_EXTS)
				if (s.equals(sExt))
					match = true;

			if (!match) {
				SDialogs.notify("Wrong file type selected for action \"Open Workspace\" ");
				return null;
			}

			// save dir (but not other prefs)
			FJPrefs.getPrefs().saveRecentDirectory(PrefsFJML.lastWorkspaceDirectory, ref);
			FJPrefs.getPrefs().savePrefs();
			return ref;
		}
		return null;
	}

	/**
	 * A URI that fails to convert leaves ref null, which then falls through to opening a new empty
	 * workspace. Envoy refs are opened through EnvoyUtil instead of the download path.
	 */
	public final void openWorkspace(URI uri) {
		FJFileRef ref = null;
		try {
			if (uri != null)
				ref = FJFileRefFactory.make(uri, UriManager.getCacheDir());
		} catch (IOException ex) {
			Debug.p(ex);
		}
		if (ref != null && ref.isEnvoyRef()) {
			SimpleEnvoyFile envoyFile = EnvoyUtil.getInstance().createEnvoyFileFromURI(ref.toURIString());
			try {
				EnvoyUtil.getInstance().openWorkspaceFromEnvoy(envoyFile, true);
			} catch (EnvoyException ex) {
				ex.printStackTrace();
			}
		} else {
			openUncachedWorkspace(ref);
		}
	}

	public void openUncachedWorkspace(FJFileRef ref) {
		openUncachedWorkspace(ref, null);
	}

	/**
	 * A null ref opens directly. Any other ref is submitted as a download job, and the workspace
	 * is opened from the job's progress callback with the caller's monitor. A failed download only
	 * shows a notice.
	 */
	public void openUncachedWorkspace(FJFileRef ref, final FJProgressMonitor progressMonitor) {
		if (ref == null) {
			openWorkspace((FJFileRef) null);
		} else {
			DownloadManager.DownloadJob job = new DownloadManager.DownloadJob(1L, WSOpenNamed.withArgs(ref.getName()), ref, new DownloadManager.DownloadAdapter() {
				public void downloadFailed(DownloadManager.DownloadJob job, FJFileRef pending, Exception ex) {
					SDialogs.notify(SApplication.DownloadErr.withArgs(pending.getName(), ex.toString()));
				}

				public void downloadProgress(DownloadManager.DownloadJob job, FJFileRef pending, int percentage) {
					FJApplication.this.openWorkspace(pending, progressMonitor);
				}
			});
			DownloadManager.getInstance().submitJob(job);
		}
	}

	/**
	 * Only records the file if the application is not yet initialized, so the startup path has to
	 * call openPendingWorkspace() later.
	 */
	public void open(FJFileRef pendingWorkspace) {
		// may be called before init() has run; the workspace is then opened later
		this.fPendingWorkspace = pendingWorkspace;
		if (isInitialized()) // yes, if the app has launched completely (via a
								// double-click), we have to open it here
			openPendingWorkspace();
	}

	@Override
	public final synchronized Workspace openWorkspace(FJFileRef ref) {
		return openWorkspace(ref, null);
	}

	/**
	 * A ".prefs" file is read into the preferences instead of opening a workspace; listeners are
	 * told and the UI locale is switched if it changed, then null is returned. A file that is
	 * already open is brought to the front and returned. An ".acs" file builds no workspace and
	 * returns null after the zip loader runs. Only the normal path sizes the window and registers
	 * the workspace.
	 */
	public final synchronized Workspace openWorkspace(FJFileRef ref, FJProgressMonitor pm) {
		boolean headless = Main.isHeadless();

		boolean isACS = ref != null && ref.isExt(new String[] { ".acs" });

		boolean handledOpen = false;
		if (ref != null && ref.isExt(new String[] { ".prefs" })) {
			Workspace ws = (Workspace) getWorkspaces().first();
			FJPrefs prefs = ws == null ? null : ws.getPrefs();
			Locale localeBefore = prefs == null ? null : prefs.getLocale();
			PrefFileMethods.readPrefsFile(ref.getLocalFile());
			if (ws != null) {
				ws.prefsChanged(ws);
				Locale localeAfter = prefs.getLocale();
				if (!localeBefore.equals(localeAfter)) 
					Intl.getInstance().setLocale(localeAfter);
			}
			// play a sound to let the user know it is done
			SoundUtil.success();
			return null;
		}

		// If the user answers 3 to the revert prompt, the modified copy is closed, removed and
		// opened again from disk through a recursive call; the returned value is still the old
		// workspace object.
		SWorkspace wspace = getWorkspaces().findOpenWorkspace(ref);
		if (wspace != null) {
			if (!Main.isHeadless()) {

				wspace.getViewMgr().bringToFront();

				Workspace workspace = (Workspace) wspace;
				if (workspace.isWorkspaceDirty()) {
					DictKey dkey = new DictKey("This document is already open but has been modified, do you want to revert to last save? If you answer \"yes\" you will lose unsaved changes ");
					int response = SDialogs.yesNoCancel(dkey, wspace.getFrame());
					if (response == 3) {
						// close existing workspace and reopen it
						Workspace activeWorkspace = ((Workspace) getWorkspaces().findOpenWorkspace(ref));
						activeWorkspace.getDoc().dangerousClose();
						getWorkspaces().remove(activeWorkspace);
						openWorkspace(ref, pm);
					}
				} else
					SDialogs.notify("This document is already open");
			}
			return (Workspace) wspace;
		}
		// The workspace is created before the zip loader and window setup run, and before the
		// okToMakeNew check, so these later steps can assume it exists.
		Workspace workspace = (isACS ? null : new Workspace(ref, !headless));

		FensaZaZipFileLoader zipLoader = null;
		if (ref != null && ref.getLocalFile().isFile()) {
			if (ref.isExt(new String[] { ".zip" }) || isACS) {
				zipLoader = new FensaZaZipFileLoader(null, ref.getLocalFile(), pm);
				zipLoader.execute();
			}

		}

		// A null ref means "new empty workspace"; when that was suppressed, the flag is reset so
		// only one open is skipped.
		if (ref == null && !okToMakeNew()) {
			resetMakeNew();
			return null;
		}

		if (!handledOpen && !isACS) {
			// set the window location and size...
			if (!headless) {
				FJRibbonFrame frm = workspace.getViewMgr().getWindow();
				Point nextLocation = getNextLocation(50, 100);
				if (frm != null) {
					workspace.getViewMgr().setWindowTitle(workspace.getDoc().getWindowTitle(true));

					Rectangle pmr = frm.getBounds();
					// A frame with empty bounds gets a 600 (800 when FJPrefs.isRaindance() is
					// true) by 720 size and the next cascade location. Widths under 150 become 600
					// and heights under 50 become 720, so a saved 100 by 30 frame opens at 600 by
					// 720.
					if (pmr.isEmpty()) {
						pmr = new Rectangle(20, 20, FJPrefs.isRaindance() ? 800 : 600, 720);
						frm.setLocation(nextLocation);
					}

					// some sanity checking...
					if (pmr.getWidth() < 150)
						pmr.setBounds(pmr.x, pmr.y, 600, pmr.height);

					if (pmr.getHeight() < 50)
						pmr.setBounds(pmr.x, pmr.y, pmr.width, 720);

					frm.pack();
					frm.setBounds(pmr);
					frm.setVisible(true);
				}
			}

			addWorkspace(workspace);
		}

		return workspace;
	}

	/**
	 * When the last workspace closes, the quitOnClose pref ends server sessions and exits;
	 * otherwise the launcher reappears unless a quit is already in progress.
	 */
	@Override
	public void removeWorkspace(Workspace ws) {
		super.removeWorkspace(ws);
		if (getWorkspaces().size() == 0) {
			if ((Boolean) FJPrefs.getPrefs().get(FJPrefsFJML.Workspace.quitOnClose)) {
				ws.endServerSessions();
				Main.exit();
			}
			if (!isQuitting())
				setLauncherVisible(true);
		}
	}

	public long getBackgroundCalculationInterval() {
		return backgroundCalculationInterval;
	}

	public boolean areBackgroundCalculationsEnabled() {
		return deferredCalculationsTimer != null;
	}

	/**
	 * JDOM synchronized methods are switched on before the daemon timer starts, because the task
	 * then runs on the timer thread; stopDeferredCalculations switches them off again.
	 */
	public void startDeferredCalculations() {
		if (debug)
			System.out.println("Start Deferred calculations");
		JdomUtil.useSynchronizedMethods(true);
		if (debug)
			System.out.println("Deferred calculations updating nodes every " + backgroundCalculationInterval + " ms.");

		deferredCalculationsTimer = new Timer("Background Calculations", true);

		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				doDeferredCalculations();
			}
		};

		deferredCalculationsTimer.schedule(task, backgroundCalculationInterval, backgroundCalculationInterval);
	}

	public void stopDeferredCalculations() {
		if (deferredCalculationsTimer != null) {
			deferredCalculationsTimer.cancel();
			deferredCalculationsTimer = null;
			JdomUtil.useSynchronizedMethods(false);
		}
	}

	/**
	 * A running auto-save timer is cancelled first, so only one exists. The interval is both the
	 * first delay and the period.
	 */
	public void startAutoSave(long interval) {
		if (autoSaveTimer != null)
			stopAutoSave();

		autoSaveTimer = new Timer("AutoSave", true);
		TimerTask task = new AutoSaveTask();
		autoSaveTimer.schedule(task, interval, interval);
	}

	public void stopAutoSave() {
		if (autoSaveTimer != null) {
			autoSaveTimer.cancel();
			autoSaveTimer = null;
		}
	}

	/**
	 * Advances by one and wraps to 0 at the workspace count. With 3 workspaces the index runs 1,
	 * 2, 0, 1.
	 */
	private int nextDeferredCalculationsWorkspaceIndex() {
		deferredCalculationsWorkspaceIndex++;
		if (deferredCalculationsWorkspaceIndex >= getWorkspaces().size())
			deferredCalculationsWorkspaceIndex = 0;
		return deferredCalculationsWorkspaceIndex;
	}

	/**
	 * Updates the workspaces from the rotated index to the end of the list. With 3 workspaces, a
	 * start of 1 updates 1 and 2, and a start of 0 updates all three. The timer check inside the
	 * loop lets a stop take effect between workspaces, and exceptions are printed so the timer
	 * keeps firing.
	 */
	public void doDeferredCalculations() {
		try {
			// rotate the starting workspace on each run
			nextDeferredCalculationsWorkspaceIndex();
			for (int idx = deferredCalculationsWorkspaceIndex; idx < getWorkspaces().size(); idx++) {
				if (deferredCalculationsTimer == null)
					return;

				SWorkspace ws = (SWorkspace) getWorkspaces().get(idx);
				ws.doDeferredUpdate();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void finishInstallation() {
		Startup.finishInstallation(getAppDataPath());
	}

	/**
	 * Builds a new logo on each call and stores it in the inherited appIcon field before returning
	 * it.
	 */
	public ResizableIcon getAppIcon() {
		appIcon = FJIconUtil.makeCircleLogo();
		return appIcon;
	}

	public String getCompany() {
		return "FensaZa, LLC";
	}

	@Override
	public StartupCommands getStartupCommands() {
		return (StartupCommands) super.getStartupCommands();
	}

	public void suppressMakeNewWorkspaceAtStartup() {
		makeNew = false;
	}

	public void resetMakeNew() {
		makeNew = true;
	}

	public boolean okToMakeNew() {
		return makeNew;
	}

	public WSStatMap getWSStatMap() {
		return wsStatMap;
	}

	/**
	 * Matches on the end of the name without a dot, so "a.wspt" matches "wspt" and "b.jo" matches
	 * "jo".
	 */
	protected boolean knownSuffix(String name) {
		String[] suffixes = { "acs", "wspt", "wsp", "jo" };
		for (String s : suffixes) {
			if (name.endsWith(s))
				return true;
		}
		return false;
	}

	/**
	 * Returns a fixed text when the licensor has no state yet.
	 */
	public String getAuthInfo() {
		FJMultiEngineLicenseState licenseState = (FJMultiEngineLicenseState) (Object) getLicensor().getLicenseState();
		if (licenseState == null) {
			return "Unknown Authorization State";
		} 
		else {
			return licenseState.getInfoString();
		}
	}

	/**
	 * getPackage() can return null, and the resulting NullPointerException gives "Unknown"; a
	 * package without an implementation version returns null.
	 */
	protected String subversionBuildStrComposer() {
        String ack = null;
        try {
            ack = this.getClass().getPackage().getImplementationVersion();
        } catch (NullPointerException e) {
            ack = "Unknown";
        }
        return ack;
    }

	/**
	 * Shutdown order: stop the licensor, wait for saves, delete both URI cache folders, log engine
	 * and memory stats and send the log (skipped when a servlet is active or FJPrefs.isRaindance()
	 * is true), then terminate the local and external engines. Each step is wrapped so a failure
	 * only prints and later steps still run. A cancelled application exits with 98765 instead of
	 * rc.
	 */
	@Override
	public void earlyExit(String string, int rc) {
		try {
			FJLicensor lic = getLicensor();
			if (lic != null)
				lic.exit();
		} catch (Throwable th) {
			th.printStackTrace();
		}

		waitForAllSavesToComplete();

		try {
			UriManager.removeCacheDir();
		} catch (Throwable th) {
			th.printStackTrace();
		}
		
		
		try {
			BDRCUriManager.removeCacheDir();
		} catch (Throwable th) {
			th.printStackTrace();
		}
		
		
		try {
			if (verifyLogActions() && !FJPrefs.isRaindance()) {
				logEngineStats();
				ActionLogger logger = ActionLoggerManager.getInstance();
				if (logger != null) {
					logger.logMemUsage(MemUsageLoggable.LogPoint.SHUTDOWN);
					logger.shutDownAndSend(string);
				}
			}
		} catch (Throwable th) {
			th.printStackTrace();
		}

		try {
			EngineInterface eng = EngineManager.getInstance().getEngine();
			if (eng != null)
				eng.terminate();
			
			ExternalEngine.terminateExternalEngine(); 

		} catch (Throwable th) {
			th.printStackTrace();
		}

		if (isCancelled())
			rc = 98765;

		System.exit(rc);
	}

	/**
	 * Polls once a second for up to 600 tries, which is 10 minutes. If saves are still running
	 * after that, the user is asked whether to keep waiting; yes restarts the 10 minutes and no
	 * gives up. A true result from tryDisableSaving also shuts off further saving.
	 */
	public static void waitForAllSavesToComplete() {
		int minutesToWait = 10;
		int iterationsToWait = 60 * minutesToWait;
		while (!tryDisableSaving() && iterationsToWait > 0) {
			try {
				if (getInstance().getStartupCommands().isVerbose())
					System.out.println("Waiting for workspace to finish saving " + iterationsToWait);
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
			}
			iterationsToWait--;
			if (iterationsToWait == 0 && !tryDisableSaving()) {
				if (SDialogs.confirm(new DictKey("FensaZa is still saving.\nWould you like to continue waiting to complete?"), false)) {
					iterationsToWait = 60 * minutesToWait;
				} else {
					break;
				}
			}
		}
	}

	/**
	 * When the cache listener exists, only its reload count is logged. Otherwise each valid
	 * session with loaded files logs removed divided by loaded, so 3 removed of 12 loaded logs
	 * 0.25. Sessions with no loaded files are skipped, so the division never uses zero.
	 */
	private static void logEngineStats() {
		if (EngineCacheListener.exists()) {
			ActionLoggerManager.getInstance().logLoggable(new SimpleLoggable("Engine", "numTimesAFileReloaded", "" + EngineCacheListener.getInstance().getNumTimesAFileReloaded()));
			return;
		}

		// fetch the data, no prompt.
		SElement root;
		root = EngineManager.getInstance().getAllSampleCacheInfo(false);
		if (root == null)
			return;

		SElement engineElement = root.getChild("Engine");
		if (engineElement == null)
			return;

		SElement childElement = engineElement.getChild("Sessions");
		if (childElement == null)
			return;

		List<SElement> childs = (List<SElement>) (List) childElement.getChildren("Session");
		for (SElement sessionElement : childs) {
			boolean valid = sessionElement.getBool("valid");
			if (!valid)
				continue;

			float lf = sessionElement.getFloat("numberOfFilesDataLoad");
			float mf = sessionElement.getFloat("numberOfFilesRemoved");

			if (lf > 0) {
				ActionLoggerManager.getInstance().logLoggable(new SimpleLoggable("Engine", "cacheFlushRatio", "" + (mf / lf)));
			}

		}
	}

	public static boolean verifyLogActions() {
		return !FJServerUtility.isServletActive();
	}

	public void savePrefs() {
		PrefFileMethods.savePrefs();
	}

	public String getVersion() {
		return fAppVersion;
	}

	@Override
	public boolean keepCacheDir() {
		return (Boolean) getPrefs().get(PrefsFJML.Performance.keepCacheDir) || getStartupCommands().getBooleanArgValue("-keepCacheDir");
	}

	@Override
	protected void configureLog() {
		super.configureLog();
		EngineManager.getInstance().setEncryptedAppProperties();

	}

	public String getCachedEnvoyRequests() {
		return EnvoyUtil.getInstance().getCachedEnvoyRequests();
	}

	@Override
	public String getAppName() {
		return fAppName;
	}

	public String getEngineLibraryName() {
		return fEngineLibName;
	}

	@Override
	public String getAppShippingUrl() {
		return fShippingUrl;
	}

	/**
	 * These values back getAppName, getVersion and getEngineLibraryName; until this is called they
	 * are empty strings.
	 */
	public void setAppProperties(String name, String version, String engineLibName) {
		this.fAppName = name;
		this.fAppVersion = version;
		this.fEngineLibName = engineLibName;
	}

	public void setAppShippingUrl(String shippingUrl) {
		this.fShippingUrl = shippingUrl;
	}

	public static String saveWorkspace(WorkspaceSaver saver, Workspace wsp) {
		return saveWorkspace(saver, wsp, null);
	}

	/**
	 * A caller that finds this workspace already saving adds one to its queued count and polls
	 * every second. When no save of it is running, the first poller to get the lock takes one
	 * count and saves. With one save running and two callers queued, the count goes 2, then 1,
	 * then the entry is removed, and the saves run one after another. A poller that finds no
	 * entry, or is interrupted, returns null without saving.
	 */
	public static String saveWorkspace(WorkspaceSaver saver, Workspace wsp, FJProgress progress) {
		boolean waitToSave = false;

		saveQueueLock.lock();
		try {
			if (workspacesCurrentlySaving.contains(wsp)) {
				Integer value = workspacesQueuedToSave.get(wsp);
				if (value == null) {
					value = Integer.valueOf(0);
				}
				workspacesQueuedToSave.put(wsp, value + 1);
				waitToSave = true;
			} else {
				workspacesCurrentlySaving.add(wsp);
			}
		} finally {
			saveQueueLock.unlock();
		}

		while (waitToSave) {
			saveQueueLock.lock();
			try {
				if (!workspacesCurrentlySaving.contains(wsp)) {

					// The queued count is read only once no save of this workspace is running. A
					// count of 1 or less removes the entry and any higher count drops by one. This caller
					// then becomes the saver before releasing the lock.
					Integer value = workspacesQueuedToSave.get(wsp);
					if (value == null)
						return null;
					else if (value <= 1)
						workspacesQueuedToSave.remove(wsp);
					else
						workspacesQueuedToSave.put(wsp, value - 1);
					workspacesCurrentlySaving.add(wsp);
					waitToSave = false;
				}
			} finally {
				saveQueueLock.unlock();
			}

			if (waitToSave) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ex) {
					return null;
				}
			}
		}

		// The running mark is removed in finally, so a failing save still lets queued callers and
		// shutdown move on.
		try {
			String savedWorkspace;
			savedWorkspace = saver.saveWorkspace(wsp, progress);
			return savedWorkspace;
		} finally {
			saveQueueLock.lock();
			try {
				workspacesCurrentlySaving.remove(wsp);
			} finally {
				saveQueueLock.unlock();
			}
		}
	}

	/**
	 * Returns true and sets both collections to null once nothing is running or queued, which
	 * disables the save queue for the rest of the run; later calls see the nulls and keep
	 * returning true. Returns false while any save is running or queued.
	 */
	public static boolean tryDisableSaving() {
		saveQueueLock.lock();
		try {
			if (workspacesCurrentlySaving == null || workspacesQueuedToSave == null) {
				workspacesCurrentlySaving = null;
				workspacesQueuedToSave = null;
				return true;
			} else if (workspacesCurrentlySaving.size() == 0 && workspacesQueuedToSave.size() == 0) {
				workspacesCurrentlySaving = null;
				workspacesQueuedToSave = null;
				return true;
			} else
				return false;
		} finally {
			saveQueueLock.unlock();
		}
	}
}
