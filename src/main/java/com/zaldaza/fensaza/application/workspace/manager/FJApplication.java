/*
 * Runs the desktop or headless application: it builds preferences, looks and feel, licensing and
 * the engine, then opens, tracks and closes workspaces. Startup calls initPrefs and
 * initLookAndFeel before init(), which blocks in waitForAuthorization until the cloud licence
 * allows use, then shows the splash and installs window support. Workspaces arrive through open,
 * the open-file dialog or a URI; the last two download the file before openWorkspace builds a
 * window and adds it to the list. Two daemon timers drive deferred per-workspace updates and
 * auto-save. Saves of one workspace are serialized through static state guarded by saveQueueLock,
 * and earlyExit tears everything down in a fixed order.
 */
package com.zaldaza.fensaza.application.workspace.manager;

import com.obberex.swing.QDialog;
import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.engine.EngineCacheListener;
import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.application.engine.QueryWindow;
import com.zaldaza.fensaza.application.workspace.AutoSaveTask;
import com.zaldaza.fensaza.application.workspace.WSRibbonFrame;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.dialog.LauncherDialog;
import com.zaldaza.fensaza.core.ManualTransform;
import com.zaldaza.fensaza.core.logging.FJLogger;
import com.zaldaza.fensaza.core.logging.WSStatMap;
import com.zaldaza.fensaza.dialogs.FJAboutWindow;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.ExternalEngine;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAPI;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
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
import com.zaldaza.lib.FensaZaZipper;
import com.zaldaza.lib.application.ApplicationInfo;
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
import com.zaldaza.lib.fjml.types.BaseDescriptor;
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
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.util.FJProgress;
import com.zaldaza.lib.util.FJProgressMonitor;
import com.zaldaza.lib.util.PluginUtility;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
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
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The application: manages the open workspaces, licensing and the engine.
 */
public class FJApplication extends SApplication<Workspace> {
    /**
     * Public and not final, so any code can reassign this dictionary name at run time.
     */
    public static String RAINDANCE_DICTIONARY = "com.zaldaza.fensaza.core.raindance";
    private static final DictKey StdInstall = new DictKey("fj.message.stdinstall");
    private static final DictKey FJEngine = new DictKey("fj.message.fjengine");
    private static final FormatKey INCOMPATIBLE_ENGINE = new FormatKey("fj.message.incompatengine");
    private static final DictKey ENGINE = new DictKey("fj.engine.version");
    private static final ErrorKey isNotCompat = new ErrorKey("fj.message.isnotcompat");
    /**
     * Lowest engine version accepted by checkEngineVersion, compared as a parsed double.
     */
    private static final double minEngineVersionNumber = 3.046;
    /**
     * A serial number is accepted from any source only when it has exactly this many characters.
     */
    private static final int serialNumberLength = 16;
    /**
     * Extensions, with the leading dot, that pickWorkspace accepts; each is compared exactly
     * against "." plus the chosen file's extension.
     */
    public static final String[] WS_OPEN_EXTS = {".geqzip", ".xml", ".txt", ".zip"};
    /**
     * Workspace handed to open() before the application finished initializing;
     * openPendingWorkspace opens it later.
     */
    private FJFileRef fPendingWorkspace;
    private Timer deferredCalculationsTimer = null;
    /**
     * Delay and period, in milliseconds, of the deferred-calculations timer.
     */
    private long backgroundCalculationInterval = 100;
    private static boolean debug = false;
    /**
     * Start of the workspace range updated on the next deferred-calculations tick; wraps to 0 past
     * the last workspace.
     */
    private int deferredCalculationsWorkspaceIndex = 0;
    private String fAppVersion = "";
    private String fAppName = "";
    private String fEngineLibName = "";
    /**
     * Cleared by suppressMakeNewWorkspaceAtStartup; openWorkspace(null) refuses to make an empty
     * workspace while false and then sets it back to true.
     */
    private boolean makeNew = true;
    private WSStatMap wsStatMap = new WSStatMap();
    private Timer autoSaveTimer = null;
    // preferences loaded by initPrefs() ahead of init(); init() takes these same ones (see makePrefs)
    private FJPrefs fEarlyPrefs;

	/**
	 * Guards both save-queue collections below; every read or write of them takes this lock.
	 */
	static Lock saveQueueLock = new ReentrantLock();

	/**
	 * Workspaces whose save is running right now; at most one save per workspace runs at a time.
	 */
	static Set<Workspace> workspacesCurrentlySaving = new HashSet<>();

	/**
	 * Number of callers waiting to save each workspace while its current save runs; absent means
	 * none.
	 */
	static Map<Workspace, Integer> workspacesQueuedToSave = new HashMap<>();

    /**
     * The instance comes from FJApplicationInfo, not from a field here.
     */
    public static FJApplication getInstance() {
        return FJApplicationInfo.getApplication();
    }

    /**
     * Constructs the application from the command line arguments
     */
    public FJApplication(String[] streams) {
        // The arguments go to the superclass, which builds the startup commands through
        // makeStartupCommands.
        super(streams);
    }

    /**
     * Constructs the application around startup commands already read from the command line.
     */
    public FJApplication(StartupCommands commands) {
        // Passes a null argument array, since the commands are already parsed and are set
        // directly.
        super((String[]) null);
        setStartupCommands(commands);
    }

    public FJPrefs getPrefs() {
        // Before super.init() has stored preferences the superclass returns null, so the early
        // preferences from initPrefs stand in.
        Prefs prefs = super.getPrefs();
        return (FJPrefs) (prefs != null ? prefs : fEarlyPrefs);
    }

    /**
     * Loads the preferences ahead of init(), so that what runs before it (the check for another
     * running copy and its message) has them already; init() then keeps these same preferences.
     */
    public void initPrefs() {
        // Skips loading when preferences already exist, so a second call is harmless.
        if (getPrefs() == null)
            fEarlyPrefs = (FJPrefs) makePrefs();
    }

    /**
     * Sets the look and feel ahead of init(), so that the first dialogs already show in it.
     */
    public void initLookAndFeel() {
        // Runs setLookAndFeel on the Swing event thread, as Swing UI defaults must be set there.
        SwingUtil.invokeOnEDT(new Runnable() {
            public void run() {
                setLookAndFeel();
            }
        }, true);
    }

    /**
     * Opens the workspace file, or a new workspace when file is null.
     *
     * @return the workspace, null if it could not be opened
     */
    public Workspace openWorkspaceFromFile(File file) {
        // A null file leaves ref null, which openWorkspace treats as a request for a new empty
        // workspace.
        FJFileRef ref = null;
        if (file != null) {
            try {
                ref = FJFileRefFactory.make(file.getAbsolutePath());
            } catch (IOException e) {
                Log.error("Cannot open workspace " + file + ": " + e.getMessage());
                return null;
            }
        }
        return openWorkspace(ref);
    }

    /**
     * Reuses the early preferences so that initPrefs and init() share a single FJPrefs and the
     * engine manager is initialized only once.
     */
    protected Prefs makePrefs() {
        if (fEarlyPrefs != null)
            return fEarlyPrefs;
        FJPrefs prefs = new FJPrefs();

        // The engine manager is set up against the preferences file before PrefFileMethods.init,
        // passing a product name only when isRaindance() holds.
        EngineManager.initializeEngineManager(prefs, PrefFileMethods.getPrefsFile(), FJPrefs.isRaindance() ? "Raindance" : null);
        EngineManager.getInstance().setClearTextAppProperties();
        PrefFileMethods.init(prefs);
        if (FJPrefs.isRaindance()) {
            System.out.println("Welcome to RainDrop Analyst, Powered by FensaZa");
        }

        // User-defined transforms are read from the UserTransforms child of the fresh preferences.
        ManualTransform.loadUserTransforms(prefs.getChild("UserTransforms"));

        return prefs;
    }

    protected void openEngineWindow() {
        // No windows are opened in headless mode.
        if (isHeadless())
            return;
        if ((Boolean) FJPrefs.getPrefs().get((BaseDescriptor) PrefsFEML.Engine.openServerWindow))
            EngineUtil.openFensaZaServerWindow(FJApplication.getInstance().getWorkspaces().first());
        if (QueryWindow.openEngineWindowAtStartup())
            QueryWindow.getInstance().pop(new Point(10, 800));

        // When the watchSampleCache diagnostic is on, the cache listener is registered so
        // logEngineStats can later report file reload counts from it.
        if ((Boolean) FJPrefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Diagnostics.watchSampleCache)) {
            EngineManager.getInstance().addEngineListener(EngineCacheListener.getInstance());
            Debug.println("**************  WatchSampleCache is enabled!  **************");
        }
    }

    /**
     * Get application-specific dictionary pages.
     */
    public List<String> getDictionaryPages() {
        // Wrapped in a new ArrayList so the caller gets a list it may add to; Arrays.asList alone
        // is fixed-size.
        List<String> list = new ArrayList<>(Arrays.asList(
                "com.zaldaza.fensaza.core.flowjodictionary_plat",
                "com.zaldaza.fensaza.core.flowjodictionary_dlog",
                "com.zaldaza.fensaza.core.flowjodictionary_prefs",
                "com.zaldaza.fensaza.core.flowjodictionary"));
        return list;
    }

    public List<java.awt.Image> getCornerIconImages() {
        return FJIconUtil.getCornerIconImages();
    }

    /**
     * Initialize this application
     */
    public void init() {
        // Order matters: the licence must allow use before the splash and the rest of startup run,
        // and logging is switched off before the action logger is set up.
        super.init();
        ActionLogger.turnLoggingOff();
        openEngineWindow();
        initActionLog();

        // wait for licensing to occur here
        waitForAuthorization();

        // The splash is made only after authorization, so it never shows while the user is still
        // signing in.
        fSplash = splash();

        Startup.prepareSessionManagement();
        Startup.registerFileRefFactories();

        Startup.initProxyInfo();

        // Window icon and global key handlers exist only with a display.
        if (!isHeadless()) {
            QDialog.setWindowIconImage(IconUtil.resizableIconToImage(FJIconUtil.makeCircleLogo(), 16, 16));
            IconUtil.loadSecondaryIcons();
            TabKeyListener.Support.install();
            GlobalWindowKeySupport.install(new WindowCloseKeyEventDispatcher());
            GlobalWindowKeySupport.install(new WorkspaceSaveKeyEventDispatcher());
        }
        // Runs last, once the user is authorized, since the cloud request uses the licensor's auth
        // info.
        doCheck();
    }

    /**
     * Waits for authorization to be done
     */
    private void waitForAuthorization() {
        // The same CloudAuthInfo object is polled below, so the loop sees changes made to it by
        // the licensor.
        CloudAuthInfo ai = EngineManager.getInstance().getAppLicensor().getAuthInfo();
        // Headless runs cannot sign in: once the licence check has completed unauthorised they end.
        if (isHeadless()) {
            getLicensor().waitForCheckCompletion();
            // Use is allowed when authorized, or in demo mode with the licence agreement accepted;
            // anything else ends a headless run with exit code 1.
            if (!ai.isAuthorized() && !(ai.isDemoMode() && ai.isEulaAccepted())) {
                SDialogs.notify(Main.errNoAuth);
                earlyExit("NO_AUTH", 1);
            }
        }
        // Polls every 2 seconds until one of the two allowed states holds; there is no timeout, so
        // startup stays here until sign-in succeeds.
        while (true) {
            if (ai.isAuthorized() || (ai.isDemoMode() && ai.isEulaAccepted())) {
                break;
            }
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks for a new version and, unless disabled in the license prefs,
     * asks the cloud for the latest version.
     */
    private void doCheck() {
        // The Runnable's run() is called directly, so the version check and cloud request happen
        // on the calling thread before init() returns.
        new Runnable() {
            @Override
            public void run() {
                CloudAuthInfo ai = EngineManager.getInstance().getAppLicensor().getAuthInfo();
                EngineInterface ei = EngineManager.getInstance().getEngine();
                CloudAPI cloudAPI = new CloudAPI(ei, ai);
                // check for a new version
                NewVersionChecker.checkForNewVersionFromSeqGeqDocPages();
                boolean runit = true;
                SElement ele = ApplicationInfo.getApplication().getPrefs().getChild("License");
                if (ele != null) {
                    // Defaults to true when the License element or its getnewversion attribute is
                    // absent; only an explicit false stops the cloud request.
                    runit = ele.hasAttribute("getnewversion") ? ele.getBool("getnewversion") : true;
                }
                if (runit) {
                    cloudAPI.submitLatestVersionRequestToCloud();
                }
            }
        }.run();
    }

    protected void initSerialNumber() {
        FJPrefs prefs = FJPrefs.getPrefs();
        String theString = prefs.getSerialNumber();
        // Tries each source in turn and moves on only while the current value is null or not
        // exactly 16 characters: stored prefs, all user prefs reloaded, a stub file, then the
        // FJSERIALNUMBER variable.
        if (theString == null || theString.length() != serialNumberLength) {
            FJPrefs.getAllUserPrefs();
            theString = prefs.getSerialNumber();
        }

        // fall back to the stub file
        if (theString == null || theString.length() != serialNumberLength) {
            theString = FileToStringMethods.getSerialFromStubFile();
        }

        // then to the environment
        if (theString == null || theString.length() != serialNumberLength) {
            theString = FileToStringMethods.getEnvVariable("FJSERIALNUMBER");
        }

        // Nothing is stored when every source failed, leaving the prefs value as it was.
        if (theString != null && theString.length() == serialNumberLength) {
            prefs.setSerialNumber(theString);
        }
    }

    protected void initEngine() {
        // The engine must load before its version can be checked; a null engine or too-old version
        // ends the run with exit code 1 via earlyExit.
        EngineUtil.loadLibraryAndInitializeEngine();

        if (EngineManager.getInstance().getEngine() == null) {
            earlyExit("ENGINE_NULL", 1);
        }

        boolean good = checkEngineVersion();
        if (!good) {
            earlyExit("WRONG_ENGINE_VERSIO", 1);
        }

        // Headless runs block here until the licence check finishes, so later commands run with a
        // known licence state.
        if (isHeadless()) {
            // wait until the license check has completed
            boolean verbose = fStartupCommands != null && fStartupCommands.isVerbose();
            if (verbose)
                Log.info("CLI mode: waiting for licensor completion");
            if (getLicensor() != null)
                getLicensor().waitForCheckCompletion();
            if (verbose && getLicensor() != null) {
                Log.info("CLI mode: license check complete");
                Log.info("CLI mode: license state:\n" + ((FJMultiEngineLicenseState) getLicensor().getLicenseState()).getInfoString());
            }
        }
    }

    protected boolean checkEngineVersion() {
        Debug.println("checkEngineVersion");
        String engVers = EngineManager.getInstance().getLocalEngineVersion();
        // The version line is printed with a display, or in headless mode only when verbose.
        if (!isHeadless() || (fStartupCommands != null && fStartupCommands.isVerbose())) {
            System.out.println(ENGINE + engVers);
        }

        // For example "3.05" parses to 3.05, which is at least 3.046 and passes; "3.04" fails.
        double dv = ParseUtil.getDouble(engVers);
        boolean good = dv >= minEngineVersionNumber;
        if (!good) {
            String explanation = FJEngine + engVers + isNotCompat + getVersion() + "\n";
            explanation += StdInstall;
            // Headless runs only log the explanation and return false; the caller then exits.
            if (isHeadless()) {
                Log.error(explanation);
                return good;
            }
            // With a display the user sees a formatted message and a report of the mismatch is
            // sent by email.
            String s = StringUtil.format(INCOMPATIBLE_ENGINE, engVers, getVersion());
            SDialogs.notify(s);
            FJApplication ai = FJApplication.getInstance();
            PHPEmailer mailer = new PHPEmailer(ai.getAppName() + " Contact - Incompatible Engine - " + ai.getVersion(), s, "bugreports@vendor.example");
            mailer.send();
        }

        return good;
    }

    public void quit() {
        // Main.exit runs after the superclass finishes its own quit handling.
        super.quit();
        Main.exit();
    }


    public void about() {
        // The dialog's owner is the first workspace's window, or none when no workspace is open.
        Workspace ws = getWorkspaces().first();

        FJRibbonFrame fr = ws == null ? null : ws.getWindow();
        FJAboutWindow w = new FJAboutWindow(fr);
        w.setVisible(true);
    }

    /**
     * Initialize Action-Client Logging.
     */
    public void initActionLog() {
        // The new logger becomes the global action logger; debug mode is turned on only if the
        // installed instance really is an FJLogger.
        FJLogger logger = new FJLogger(this, 5);
        ActionLoggerManager.initActionLogger(logger);

        ActionLogger alog = ActionLoggerManager.getInstance();
        if (alog instanceof FJLogger)
            ((FJLogger) alog).debugActionLogger();
    }

    /**
     * Makes the licensor, after the serial number has been looked up
     */
    protected FJLicensor makeLicensor() {
        // The serial number must be resolved first because the licence config below is built from
        // it.
        initSerialNumber();

        // protocol interactive mode for licensing
        boolean protocol = false;
        if (fStartupCommands != null) {
            // Any value given for -protocol selects the protocol-executing licensor.
            protocol = fStartupCommands.getStringArgValue("-protocol") != null;
        }

        FJLicensor licensor = protocol ? new FJProtocolExecuterLicensor() : new FJLicensor();
        licensor.installToEngineManager();
        // Headless runs get an Integer.MAX_VALUE delay between licence checks, so after the first
        // check no periodic recheck is due in practice.
        licensor.setDelay(isHeadless() ? Integer.MAX_VALUE : EngineManager.getInstance().getLicenseCheckIntervalSec());
        // The config's getInfoString is overridden to return an empty string.
        licensor.setLicenseConfig(new FJLicenseConfig(getPrefs().getSerialNumber()) {
            public String getInfoString() {
                return "";
            }
        });

        return licensor;
    }

    /**
     * Sets cloud auth from the License authType preference (a fresh install, authType empty, signs in
     * to the cloud, which waitForAuthorization waits for) before licensing starts.
     */
    protected void startLicensor() {
        try {
            // An empty authType (a fresh install) or the name CLOUD turns on cloud authentication.
            String authType = (String) Prefs.getPrefs().get(PrefsFJML.License.authType);
            // valueOf throws for an unknown name and a null authType throws on isEmpty; both are
            // caught, cloud auth stays unset, and the finally still starts licensing.
            if (authType.isEmpty() || LicensingMethod.valueOf(authType) == LicensingMethod.CLOUD)
                EngineManager.getInstance().setUsingCloudAuth(true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.startLicensor();
        }
    }

    public FJLicensor getLicensor() {
        return (FJLicensor) super.getLicensor();
    }

    public void setLookAndFeel() {
        super.setLookAndFeel();
        // Tooltips stay visible for 25 seconds.
        ToolTipManager.sharedInstance().setDismissDelay(25000);
        if (HomeEnv.isMac()) {
        }

        // FJ ribbon components
        javax.swing.UIManager.put("CommandButtonUI", FJCommandButtonUI.class.getName());
        // Ribbon UI delegates are registered by class name, so Swing builds the FJ classes for
        // these components.
        javax.swing.UIManager.put("CommandToggleButtonUI", FJCommandToggleButtonUI.class.getName());
        javax.swing.UIManager.put("RibbonBandUI", FJRibbonBandUI.class.getName());
        javax.swing.UIManager.put("BandControlPanelUI", FJBandControlPanelUI.class.getName());
        javax.swing.UIManager.put("RibbonTaskToggleButtonUI", FJRibbonTaskToggleButtonUI.class.getName());
        javax.swing.UIManager.put("Ribbon.border", BorderFactory.createEmptyBorder());
        javax.swing.UIManager.put("RibbonBand.border", BorderFactory.createEmptyBorder());
        javax.swing.UIManager.put("RibbonApplicationMenuButton.iconSize", 38); //Greater than the max of 32x32 images would be enough.
        javax.swing.UIManager.put("RibbonApplicationMenuButtonUI", FJRibbonApplicationMenuButtonUI.class.getName());

        // Task panes
        UIManager.put("fj/TaskPaneUI", FJTaskPaneUI.class.getName());

        // Color(int) ignores the top byte, so these give an opaque black border and white titles.
        UIManager.put("TaskPane.borderColor", new Color(0x00000000));
        UIManager.put("TaskPane.titleForeground", new Color(0xffffffff));
        UIManager.put("TaskPane.titleOver", new Color(0xffffffff));

        // fonts
        UIManager.put("Ribbon.font", com.zaldaza.lib.gui.FontUtil.SansSerif11);
        // Task pane titles use the 10-point dialog font in bold; most other controls use it plain.
        UIManager.put("TaskPane.font", FontUtil.withStyle(FontUtil.dlog10, java.awt.Font.BOLD));
        UIManager.put("Button.font", com.zaldaza.lib.gui.FontUtil.SansSerif10);
        UIManager.put("Label.font", FontUtil.dlog10);
        UIManager.put("Panel.font", FontUtil.dlog10);
        UIManager.put("CheckBox.font", FontUtil.dlog10);
        UIManager.put("RadioButton.font", FontUtil.dlog10);
        UIManager.put("ToggleButton.font", FontUtil.dlog10);
        UIManager.put("TitledBorder.font", FontUtil.dlog10);
        UIManager.put("Table.font", FontUtil.dlog10);

    }

    protected CommandLineArgProcessor makeStartupCommands(String[] theArgs) {
        return StartupCommands.getInstance(theArgs);
    }

    public Window makeLauncherDialog() {
        return new LauncherDialog();
    }

    protected void makeIconUtil() {
        fIconUtil = new FJIconUtil();
    }

    protected com.zaldaza.lib.gui.splash.SplashScreen makeSplashScreen() {
        // Tries a custom image folder first; with no frames at all there is no splash screen.
        Image[] img = loadSplashScreenFrames(true);
        if (ArrayUtil.isEmpty(img))
            return null;

        Dimension size = MediaImporter.getInstance().getSizeOfFirst(img);
        // Falls back to 200x200 when no frame size could be read.
        if (size == null)
            size = new Dimension(200, 200); // Shouldn't happen unless all load errors happen simultaneously, at which point there isn't much else we can do

        SplashScreen sc = new SplashScreen(img, size, 24);
        // The animation plays once, fading in over 8 frames and out over 16.
        sc.setRepeats(false);
        ImageSequencePane sp = sc.getAnimationPane();
        sp.setFadeInFrames(8);
        sp.setFadeOutFrames(16);
        return sc;
    }


    public Image[] loadSplashScreenFrames(boolean attemptCustom) {
        if (attemptCustom) {
            String customDir = getPrefs().getCustomStartupImageFolder();
            try {
                // Any failure or empty result from the custom folder falls through to the built-in
                // sequence.
                Image[] ret = com.zaldaza.lib.graphics.MediaImporter.getInstance().loadImagesInFolder(customDir);
                if (!ArrayUtil.isEmpty(ret))
                    return ret;
            } catch (Exception ex) {
                Debug.p("Could not load custom startup image: " + ex);
            }
        }

        FileSequence fs;
        // The built-in frame sequence depends on whether isRaindance() holds.
        if (FJPrefs.isRaindance()) {
            fs = new FileSequence("/resources/startup/seq/rd/raindance ", ".jpg", 1, 343, 3);
        } else {
            fs = new FileSequence("/resources/startup/seq/sg/FensaZa_LLC__opening_Animation", ".png", 0, 98, 3);
        }

        try {
            // Returns null if the bundled frames cannot be read; makeSplashScreen then returns no
            // splash.
            return MediaImporter.getInstance().loadResourceImages(fs.getPaths());
        } catch (IOException e) {
            Debug.p("Could not load splash screen media", e);
            return null;
        }
    }

    public void openPendingWorkspace() {
        // A null pending workspace opens a new empty workspace.
        openUncachedWorkspace(fPendingWorkspace);
    }

    public boolean askAndOpen() {
        return askAndOpen(null);
    }

    public boolean askAndOpen(FJProgressMonitor monitor) {
        // Returns whether the user picked a file, not whether it opened; opening goes through a
        // download job.
        FJFileRef ref = pickWorkspace();
        if (ref != null) {
            openUncachedWorkspace(ref, monitor);
        }
        return ref != null;
    }

    public static FJFileRef pickWorkspace() {
        FileChooserRequest request = new FileChooserRequest();
        request.title = WSOpen;
        request.filter = new ExtensionFileFilter(WS_OPEN_EXTS, new DictKey("SeqGeq Analysis"), true);
        request.filesOnly = true;
        request.startLocation = FJPrefs.getPrefs().getRecentDirectory(PrefsFJML.lastWorkspaceDirectory);
        WorkspaceList l = getInstance().getWorkspaces();
        if (!l.isEmpty()) {
            // The first open workspace's window owns the chooser when one exists.
            request.parentComponent = ((Workspace) l.get(0)).getWindow();
        }
        FJFileRef file = new FileChooserMethods(null).askUserFindFile(request);
        if (file != null) {
            boolean exists = false;
            // For example "run.xml" gives ".xml", which is in WS_OPEN_EXTS; "run.csv" gives ".csv"
            // and is rejected with a notice.
            String name = "." + file.getExt();
            for (String s : WS_OPEN_EXTS) {
                if (s.equals(name)) {
                    exists = true;
                }
            }
            if (exists) {
                // The folder is remembered and saved only for an accepted file.
                FJPrefs.getPrefs().saveRecentDirectory(PrefsFJML.lastWorkspaceDirectory, file);
                FJPrefs.getPrefs().savePrefs();
                return file;
            } else
                SDialogs.notify("Wrong file type selected for action \"Open Workspace\" ");
        }
        return null;
    }

    /**
     * Bring the workspace with the given file reference to the front or, if it is not currently open,
     * load it.
     *
     * @param url the location of the workspace, may be null
     */
    public final void openWorkspace(URI url) {

        FJFileRef ref = null;
        try {
            // A failed conversion is logged and leaves ref null, which opens a new empty workspace
            // instead.
            if (url != null)
                ref = FJFileRefFactory.make(url, UriManager.getCacheDir());
        } catch (IOException e) {
            Debug.p(e);
        }
        openUncachedWorkspace(ref);
    }


    public void openUncachedWorkspace(FJFileRef ref) {
        openUncachedWorkspace(ref, null);
    }

    public void openUncachedWorkspace(FJFileRef ref, final FJProgressMonitor progressMonitor) {
        // No file means a new empty workspace, opened directly without a download.
        if (ref == null) {
            openWorkspace((FJFileRef) null);
            return;
        }

        // download the data
        int priority = 1;
        // The file is fetched through the download manager at priority 1; its progress callback
        // opens the workspace with the caller's monitor and its failure callback shows the error.
        DownloadManager.DownloadJob job = new DownloadManager.DownloadJob(priority, WSOpenNamed.withArgs(ref.getName()), ref, new DownloadManager.DownloadAdapter() {
            public void downloadFailed(DownloadManager.DownloadJob job, FJFileRef ref, Exception ex) {
                SDialogs.notify(DownloadErr.withArgs(ref.getName(), ex.toString()));
            }

            public void downloadProgress(DownloadManager.DownloadJob job, FJFileRef ref, int progress) {
                openWorkspace(ref, progressMonitor);
            }
        });

        DownloadManager.getInstance().submitJob(job);
    }

    /**
     * Opens the given workspace, or remembers it until the application is initialized.
     *
     * @param ref the location of the file to be opened.
     */
    public void open(FJFileRef ref) {
        // Always stored, so a workspace given before init is opened by a later
        // openPendingWorkspace call.
        fPendingWorkspace = ref;
        if (isInitialized()) {
            openPendingWorkspace();
        }
    }

    public final synchronized Workspace openWorkspace(FJFileRef ref) {
        return openWorkspace(ref, null);
    }

    public final synchronized Workspace openWorkspace(FJFileRef ref, FJProgressMonitor progressMonitor) {
        // Synchronized, so only one open at a time runs on this application.
        boolean headless = Main.isHeadless();
        boolean geqzip = ref != null && ref.isExt(".geqzip");
        boolean noWindow = false;

        // A .prefs file is merged into the current preferences instead of opening a workspace, and
        // this returns null.
        if (ref != null && ref.isExt(".prefs")) {
            // a preferences file: load it into the current prefs
            Workspace ws = getWorkspaces().first();
            FJPrefs prefs = ws == null ? null : ws.getPrefs();
            Locale locale = prefs == null ? null : prefs.getLocale();
            File prefFile = ref.getLocalFile();
            PrefFileMethods.readPrefsFile(prefFile);

            if (ws != null) {
                ws.prefsChanged(ws);
                Locale lclw = prefs.getLocale();
                // The interface locale is switched only when reading the file changed it.
                if (!locale.equals(lclw)) {
                    Intl.getInstance().setLocale(lclw);
                }
            }

            SoundUtil.success();
            return null;
        }

        // This is an early return for when the workspace is already opened
        // by the app.
        SWorkspace wsFound = getWorkspaces().findOpenWorkspace(ref);
        if (wsFound != null) {
            if (!Main.isHeadless()) {
                wsFound.getViewMgr().bringToFront();
                Workspace wsNative = (Workspace) wsFound;
                if (wsNative.isWorkspaceDirty()) {
                    int result = SDialogs.yesNoCancel(new DictKey("This document is already open but has been modified, do you want to revert to last save? If you answer \"yes\" you will lose unsaved changes "), wsFound.getFrame());
                    if (result == 3) { // "yes": revert to the saved version
                        Workspace wsCur = getWorkspaces().findOpenWorkspace(ref);
                        // The modified copy is closed and dropped from the list so the recursive
                        // call finds nothing open and loads the file from disk.
                        wsCur.getDoc().dangerousClose();
                        getWorkspaces().remove(wsCur);
                        return openWorkspace(ref, progressMonitor); // recursive call to re-open.
                    }
                } else {
                    SDialogs.notify("This document is already open");
                }
            }
            return (Workspace) wsFound;
        }

        // A .geqzip file gets no Workspace object here; the zip loader below handles it and this
        // method returns null.
        Workspace ws = geqzip ? null : new Workspace(ref, !headless);

        // Runs the zip loader for an existing local .zip or .geqzip; the inner assignment sets
        // noWindow only in the .geqzip case.
        if ((ref != null) && ref.getLocalFile().isFile() && (ref.isExt(".zip") || ((geqzip ? noWindow = true : false)))) {
            new FensaZaZipFileLoader(null, ref.getLocalFile(), progressMonitor).execute();
        }
        // A request for a new workspace while creation is suppressed returns null once and
        // re-enables creation for the next request.
        if (ref == null && !okToMakeNew()) {
            resetMakeNew();
            return null;
        }
        if (noWindow || geqzip) {
            // continue
        } else {

            if (!headless) {
                FJRibbonFrame frame = ws.getViewMgr().getWindow();
                Point p = getNextLocation(50, 100);
                if (frame != null) {

                    ws.getViewMgr().setWindowTitle(ws.getDoc().getWindowTitle(true));

                    Rectangle bd = frame.getBounds();
                    // A frame with no size gets 600 wide (800 when isRaindance() holds) by 720 at
                    // 20,20 and is moved to the next cascade location.
                    if (bd.isEmpty()) {
                        int width = 600;
                        if (FJPrefs.isRaindance())
                            width = 800;
                        bd = new Rectangle(20, 20, width, 720);
                        frame.setLocation(p);
                    }
                    // Too-small frames are widened or heightened; for example bounds 100x40 become
                    // 600x720 at the same corner.
                    if (bd.getWidth() < 150) {
                        int width = 600;
                        bd.setBounds(bd.x, bd.y, width, bd.height);
                    }
                    if (bd.getHeight() < 50) {
                        int height = 720;
                        bd.setBounds(bd.x, bd.y, bd.width, height);
                    }

                    // setBounds after pack overrides the packed size with the bounds chosen above.
                    frame.pack();
                    frame.setBounds(bd);

                    frame.setVisible(true);
                }
            }
            // Only workspaces that went through this branch join the list; .geqzip opens are not
            // added here.
            addWorkspace(ws);

            if ((PluginUtility.getInstance().isBaseSpaceInstalled) && (ws.getJFrame() != null))
                ((WSRibbonFrame) ws.getJFrame()).setStatus("Basespace Plugin Is Installed", 30000);

        }


        return ws;
    }

    /**
     * The workspace is being closed so remove it from the workspace list. If this is the last
     * workspace, quit if so configured, otherwise show the launcher.
     */
    public void removeWorkspace(Workspace workspace) {
        super.removeWorkspace(workspace);
        // Acts only when the closed workspace was the last one.
        if (getWorkspaces().size() == 0) {
            if ((Boolean) FJPrefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Workspace.quitOnClose)) {
                workspace.endServerSessions();
                // With quitOnClose the server sessions of the closing workspace end before the
                // application exits.
                Main.exit();
            }
            // Otherwise the launcher returns, unless the close is part of quitting.
            if (!isQuitting())
                setLauncherVisible(true);
        }
    }

    /**
     * Gets the number of milliseconds between successive background calculations
     *
     * @return the number of milliseconds between successive background calculations
     */
    public long getBackgroundCalculationInterval() {
        return backgroundCalculationInterval;
    }


    /**
     * Returns true if background calculations are enabled
     *
     * @return true if background calculations are enabled
     */
    public boolean areBackgroundCalculationsEnabled() {
        // The timer's existence is the only flag; stopDeferredCalculations clears it.
        return deferredCalculationsTimer != null;
    }

    /**
     * Starts deferred calculations.
     */
    public void startDeferredCalculations() {
        if (debug) System.out.println("Start Deferred calculations");
        // JDOM access switches to synchronized methods while the background thread may touch
        // documents, and back when it stops.
        JdomUtil.useSynchronizedMethods(true);
        if (debug)
            System.out.println("Deferred calculations updating nodes every " + this.backgroundCalculationInterval + " ms.");
        // A daemon timer, so it never keeps the JVM alive; the first run comes one interval after
        // start.
        deferredCalculationsTimer = new Timer("Background Calculations", true);
        TimerTask updateTouchedNodesTask = new TimerTask() {
            public void run() {
                doDeferredCalculations();
            }
        };
        deferredCalculationsTimer.schedule(updateTouchedNodesTask, this.backgroundCalculationInterval, this.backgroundCalculationInterval);
    }

    /**
     * Stops deferred calculations.
     */
    public void stopDeferredCalculations() {
        if (deferredCalculationsTimer != null) {
            deferredCalculationsTimer.cancel();
            deferredCalculationsTimer = null;
            JdomUtil.useSynchronizedMethods(false);
        }
    }

    /**
     * Advances the start index and wraps it to 0 at the list size.
     */
    private int nextDeferredCalculationsWorkspaceIndex() {
        deferredCalculationsWorkspaceIndex++;
        if (deferredCalculationsWorkspaceIndex >= getWorkspaces().size())
            deferredCalculationsWorkspaceIndex = 0;
        return deferredCalculationsWorkspaceIndex;
    }

    /**
     * Alternates between workspaces and performs the next calculation in the queue
     */
    public void doDeferredCalculations() {
        try {
            nextDeferredCalculationsWorkspaceIndex();
            // Updates from the start index to the end of the list; with 3 workspaces successive
            // ticks cover 1 and 2, then only 2, then 0, 1 and 2.
            for (int wsIndex = deferredCalculationsWorkspaceIndex; wsIndex < getWorkspaces().size(); wsIndex++) {
                // Stops mid-pass once stopDeferredCalculations has cleared the timer.
                if (deferredCalculationsTimer == null) return; // if canceled
                SWorkspace ws = getWorkspaces().get(wsIndex);
                ws.doDeferredUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void finishInstallation() {
        Startup.finishInstallation(getAppDataPath());
    }

    public ResizableIcon getAppIcon() {
        // A fresh icon is built on each call and also stored in appIcon.
        appIcon = FJIconUtil.makeCircleLogo();
        return appIcon;
    }

    public String getAppName() {
        return fAppName;
    }

    public String getEngineLibraryName() {
        return fEngineLibName;
    }

    public String getCompany() {
        return "Example Labs";
    }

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


    protected boolean knownSuffix(String path) {
        // Matches plain suffixes with no dot, so "run.wsp" and any path ending in "jo" both count.
        String[] hasARec = {"acs", "wspt", "wsp", "jo"};
        for (String s : hasARec) {
            if (path.endsWith(s))
                return true;
        }

        return false;
    }


    public String getAuthInfo() {
        // Without a licence state a fixed text is returned instead of the state's info string.
        FJMultiEngineLicenseState state = (FJMultiEngineLicenseState) getLicensor().getLicenseState();
        if (state == null) {
            return "Unknown Authorization State";
        } else {
            return state.getInfoString();
        }
    }


    protected String subversionBuildStrComposer() {
        String revNum = null;
        try {
            // getPackage() can return null, which is caught as "Unknown"; a package with no
            // manifest version returns null.
            revNum = getClass().getPackage().getImplementationVersion();
        } catch (NullPointerException ex) {
            revNum = "Unknown";
        }
        return revNum;
    }

    public static void waitForAllSavesToComplete() {
        // Waits up to 600 one-second polls for saving to be switched off.
        int maxSec = 60 * 10;
        int i = maxSec; // 10 min
        while (!FensaZaZipper.tryDisableSaving() && i > 0) {
            try {
                if (FJApplication.getInstance().getStartupCommands().isVerbose()) {
                    System.out.println("Waiting for workspace to finish saving " + i);
                }
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
            }
            i--;

            // When the time runs out the user may wait another 600 seconds; declining ends the
            // loop with saves possibly still running.
            if (i == 0) {
                if (!FensaZaZipper.tryDisableSaving()) {
                    if (SDialogs.confirm(new DictKey("SeqGeq is still saving.\nWould you like to continue waiting to complete?"), false)) {
                        i = maxSec; // another 10 minutes
                    }
                }
            }
        }

    }

    public void earlyExit(String s, int exitCode) {
        // Each shutdown step has its own catch, so a failure in one still lets the later steps and
        // System.exit run.
        try {
            getLicensor().exit();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Saves must finish before the cache directory is removed and the engine terminated.
        waitForAllSavesToComplete();

        try {
            UriManager.removeCacheDir();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        try {
            // Usage logs are sent only when not running as a servlet and isRaindance() is false.
            if (verifyLogActions() && !FJPrefs.isRaindance()) {
                logEngineStats();
                ActionLoggerManager.getInstance().logMemUsage(MemUsageLoggable.LogPoint.SHUTDOWN);
                ActionLoggerManager.getInstance().shutDownAndSend(s);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        try {
            EngineInterface ei = EngineManager.getInstance().getEngine();
            if (ei != null) {
                ei.terminate();
            }
            // also kill the external engine
            ExternalEngine.terminateExternalEngine();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // A cancelled run exits with 98765 in place of the given code.
        if (isCancelled()) {
            exitCode = 98765;
        }

        System.exit(exitCode);
    }

    private static void logEngineStats() {
        // Log how often sample files had to be reloaded
        if (EngineCacheListener.exists()) {
            ActionLoggerManager.getInstance().logLoggable(new SimpleLoggable("Engine", "numTimesAFileReloaded", "" + EngineCacheListener.getInstance().getNumTimesAFileReloaded()));
        } else {
            // Walks Engine, then Sessions, then each Session, returning quietly when any level is
            // missing.
            SElement response = EngineManager.getInstance().getAllSampleCacheInfo(false);
            if (response == null) {
                return;
            }
            final SElement engEl = response.getChild("Engine");
            if (engEl == null) {
                return;
            }
            final SElement sessions = engEl.getChild("Sessions");
            if (sessions == null) {
                return;
            }
            for (SElement session : (List<SElement>) (List) sessions.getChildren("Session")) {
                if (!session.getBool("valid")) {
                    continue;
                }
                final float numFilesDataLoad = session.getFloat("numberOfFilesDataLoad");
                final float numFilesRemoved = session.getFloat("numberOfFilesRemoved");
                // Sessions with no loads are skipped so no ratio divides by zero; for example 3
                // removed of 12 loaded logs 0.25.
                if (numFilesDataLoad > 0) {
                    ActionLoggerManager.getInstance().logLoggable(new SimpleLoggable("Engine", "cacheFlushRatio", "" + (numFilesRemoved / numFilesDataLoad)));
                }
            }
        }
    }

    //one place to decide if logging is on/off. more readable then sections of code in the middle of a method.
    public static boolean verifyLogActions() {
        return !FJServerUtility.isServletActive();
    }

    public void savePrefs() {
        PrefFileMethods.savePrefs();
    }

    public String getVersion() {
        return fAppVersion;
    }

    public boolean keepCacheDir() {
        // Either the keepCacheDir preference or the -keepCacheDir flag keeps the cache directory.
        return (Boolean) getPrefs().get((BaseDescriptor) PrefsFJML.Performance.keepCacheDir)
                || getStartupCommands().getBooleanArgValue("-keepCacheDir");
    }

    public void setAppProperties(String appName, String appVers, String engLibName) {
        fAppName = appName;
        fAppVersion = appVers;
        fEngineLibName = engLibName;
    }

	public void startAutoSave(long interval) {
		// Restarting cancels the previous timer so only one auto-save schedule exists.
		if (autoSaveTimer != null)
			stopAutoSave();

		// Daemon timer running AutoSaveTask every interval milliseconds, the first one interval
		// after start.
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

	public static String saveWorkspace(WorkspaceSaver saver, Workspace wsp) {
		return saveWorkspace(saver, wsp, null);
	}

	/**
	 * Runs one save of wsp at a time: a caller finding a save already running adds itself to the
	 * queued count and polls once a second until it can take over; returns the saver's result, or
	 * null if the wait was interrupted or the queued entry was gone.
	 */
	public static String saveWorkspace(WorkspaceSaver saver, Workspace wsp, FJProgress progress) {
		boolean waitToSave = false;

		saveQueueLock.lock();
		try {
			// The check and the add happen under one lock, so two callers cannot both start saving
			// the same workspace.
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
					// A missing entry means no queued turn is left for this caller, so it gives up
					// without saving.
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
					// The lock is released during the sleep so the running save can remove its
					// entry.
					Thread.sleep(1000);
				} catch (InterruptedException ex) {
					return null;
				}
			}
		}

		try {
			String savedWorkspace;
			// The save itself runs without the lock, so other workspaces can save at the same
			// time.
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
	 * Succeeds only when nothing is saving or queued; it then nulls both collections, and later
	 * calls return true at once.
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
