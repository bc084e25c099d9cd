/*
 * Process entry point and shutdown. main installs the exception handler, builds and registers the
 * FJApplication, and runs the Java check and first-time install. Then, when a display exists, it
 * prepares the engine window and listens for other running instances. startup runs only for
 * startup commands, a lone workspace argument, or a fresh interactive session. It prints the
 * banner, loads icons, starts engine initialization, runs commands, and opens the pending
 * workspace. exit saves prefs and closes workspaces, and quits only when all close or the session
 * has expired.
 */
package com.zaldaza.fensaza.main;

import com.fensaza.lib.parameters.GlobalParameterSetMgr;
import com.zaldaza.fensaza.application.engine.QueryWindow;
import com.zaldaza.fensaza.application.plugin.PluginManager;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.FJIconUtil;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.logging.MemUsageLoggable;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.thread.AppLaunchListenerThread;

import java.awt.GraphicsEnvironment;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public final class Main {
    // command line mode runs without a display; must be set before anything touches AWT
    static {
        // Runs once when the class loads, which is before main, so headless mode is fixed before
        // any AWT class reads that property.
        if ("1".equals(System.getenv("FJ_CLI"))) {
            System.setProperty("java.awt.headless", "true");
            Log.debug("Running CLI mode: " + GraphicsEnvironment.isHeadless());
        }
    }

    private static final DictKey VERSION_MSG = new DictKey("fj.message.version");
    private static final DictKey MULTIPLE_FJ = new DictKey("fj.engine.multiple.fensaza");
    private static final DictKey MULTIPLE_FJ_TERMINATE = new DictKey("fj.engine.multiple.fensaza.terminate");
    private static final ErrorKey TENFIVEMODE = new ErrorKey("fj.message.tenfivemode");
    private static final ErrorKey VersionMismatch = new ErrorKey("fj.message.versionmismatch");
    public static final ErrorKey errNoAuth = new ErrorKey("fj.message.errnoauth");
    private static boolean gSocketInUse = false;

    public static final boolean noInternetConnections = false;
    public static FensaZaDefaultExceptionHandler fensaZaDefaultExceptionHandler = new FensaZaDefaultExceptionHandler();

    public static boolean isHeadless() {
        return FJApplicationInfo.isHeadless();
    }

    public static boolean isUserPresent() {
        return (!isHeadless());
    }

    public static String getVersion() {
        return ApplicationInfo.getVersion();
    }

    public static void main(String[] args) {
        // Sorts then use the older merge sort, which does not throw on comparators that break the
        // Comparable contract.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        // Installed before initMain, so failures during application setup already go through the
        // friendly handler.
        Thread.setDefaultUncaughtExceptionHandler(fensaZaDefaultExceptionHandler);


        FJApplication app = initMain(args);
        boolean headless = isHeadless();

        if (!headless && QueryWindow.openEngineWindowAtStartup()) {
            QueryWindow.getInstance(); // Make the engine window.
        }
        if (!headless) {
            initSWT();
            Debug.showTime("startMainPanel");

            // Runs only with a display, because the response to another instance is a dialog
            // followed by exit.
            multipleFensaZaCheck();
        }
        // Fork here sort of
        if (app.getStartupCommands().isExecutingStartupCommands() ||
                app.getStartupCommands().hasOnlyWspArg()) {
            // this avoids opening a WS if there is just one on the command line
            // for instance if a wsp is opened from the windows right-click menu
            // a cmd line arg is passed to identify the WS to open, although they
            // expect the WS to open, there is no special arg in the cmd line saying so
            startup(app.getStartupCommands());
        } else if (app.okToMakeNew() && !headless) {
            // A headless run with no startup commands and no lone workspace argument skips startup
            // completely, so setInitialized is never called.
            startup(null);
        }

        // These steps run on every path, whether or not startup was called.
        Startup.setProxyAuthentication();
        ActionLoggerManager.getInstance().logMemUsage(MemUsageLoggable.LogPoint.STARTUP);

        // find out what engine plugins have changed.
        PluginManager.getInstance().scanPluginsFolder();
        // Do also for global parameters
        GlobalParameterSetMgr.getGlobalMgr().scanFolder(PluginManager.getInstance().getPluginsFolder());

        FJServerUtility.pingServers(FJPrefs.getPrefs().getChild("Servers"), true);
    }

    private static void multipleFensaZaCheck() {
        // AppLaunchListenerThread fires "Other FensaZa detected." through this pcs instance when another
        // FensaZa is found; this instance then notifies the user and exits.
        PropertyChangeSupport pcs = new PropertyChangeSupport(new Object());
        pcs.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if ("Other FensaZa detected.".equals(evt.getPropertyName())) {
                    SDialogs.notify(MULTIPLE_FJ_TERMINATE.lookup());
                    // Exits with code 1 after the user dismisses the notice.
                    ApplicationInfo.getApplication().earlyExit("SOCKET_USED", 1);
                }
            }
        });
        AppLaunchListenerThread.startListening(pcs);
    }

    public static boolean initSWT() {
        Debug.println("initSWT");
        return true;
    }

    private static boolean CHECKJAVA = true;

    private static void javaCheck() {
        Debug.println("javaCheck");
        String VERSION = System.getProperty("java.version");
        boolean isJva7 = VERSION.startsWith("1.7");
        boolean isJva8 = VERSION.startsWith("1.8");
        // Both startsWith calls run before the null check, so the check here only combines with
        // CHECKJAVA. For example, "1.8.0_202" passes, while "11.0.2" matches neither prefix and
        // ends the program with code 0.
        if (CHECKJAVA && VERSION != null) {
            if (!(isJva7 || isJva8)) {
                SDialogs.notify(String.format(VERSION_MSG.toString(), VERSION));
                FJApplicationInfo.getApplication().earlyExit("JAVA_CHECK", 0);
            }
        }
    }

    private static boolean debug = false;

    private static FJApplication initMain(String args[]) {
        FJApplication application = new FJApplication(args);
        // The application is registered before init, so code inside init and javaCheck can reach
        // it through ApplicationInfo.getApplication.
        ApplicationInfo.setApplication(application);
        application.init();
        javaCheck();

        try {
            FontManager.setDefaultFontSize(12);
            HomeEnv.getInstance().initApp("fensaza");
            if (!isHeadless()) {
                // The install runs on a background thread, so main continues before the marker
                // file and env are saved.
                if (!Installer.isInstalled("env.var")) {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                String projectPath = HomeEnv.getInstance().getDefaultFensaZaHomeDirectory();
                                // When the servlet is active, the server template folder replaces
                                // the default home directory as the install target.
                                if (FJServerUtility.isServletActive()) {
                                    projectPath = ServerConfiguration.getInstance().getFensaZaServerTemplateFolder();
                                }
                                Installer.doInstall(projectPath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            }
        } catch (Exception x) {
            Debug.println("Main constructor ex: " + x);
            x.printStackTrace();
        }
        return application;
    }

    private static void startup(StartupCommands startupCommands) {
        Debug.println("startup");
        // A null argument means an interactive startup with nothing to execute.
        boolean bcommandLineExecution = (startupCommands != null) ?
                startupCommands.isExecutingStartupCommands() : false;
        Debug.showTime("startMainPanel");

        Startup.checkJavaVersion();
        // The version line is printed for interactive startups, and for command execution only
        // when verbose is set.
        if (!bcommandLineExecution || ((startupCommands != null) && startupCommands.isVerbose())) {
            System.out.println("SeqGeq " + getVersion());
        }

        if (ApplicationInfo.isBetaUser()) {
            Startup.helloBeta();
        }

        // Icons are skipped for command execution; the interactive path both loads icons here and
        // starts the loading thread below.
        if (!bcommandLineExecution) {
            FJIconUtil.loadIcons();
        }
        if (bcommandLineExecution) {
            Startup.commandLineStartupBanner();
        }

        Debug.showTime("checkLicense");
        if (!isHeadless()) {
            EngineManager.getInstance().getInitializeInThread();
        }

        // Icons are loaded in a thread so they don't hold up FJ from starting up.
        if (!bcommandLineExecution) {
            Debug.showTime("loadIcons");
            new FJIconUtil.LoadingThread().start();
        }

        boolean openPendingWorkspace = true;

        // the pending workspace is only opened if the startup commands didn't handle it
        if (startupCommands != null) {
            // For example, if doCommands returns true the commands handled opening,
            // openPendingWorkspace becomes false, and the pending workspace is not opened.
            openPendingWorkspace = !startupCommands.doCommands(false);
        }
        FJApplication application = FJApplicationInfo.getApplication();

        // The application is marked initialized before the pending workspace is opened and
        // deferred calculations start.
        application.setInitialized();
        if (openPendingWorkspace) {
            application.openPendingWorkspace();
        }
        FJApplicationInfo.getApplication().startDeferredCalculations();
    }

    public static void exit() {
        FJPrefs prefs = FJPrefs.getPrefs();
        // When the reset-on-exit pref is set, every "don't ask again" choice is cleared before
        // prefs are saved.
        if ((Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.Workspace.resetDontAskOnExit)) {
            prefs.remove(prefs.getChild("DontAsk"));
        }

        // Prefs are saved before workspaces close, so they persist even if closing throws or is
        // refused.
        prefs.savePrefs();
        try {
            boolean allClosed = FJApplicationInfo.getApplication().getWorkspaces().closeAll();
            boolean expired = EngineManager.getInstance().getAppLicensor().getAuthInfo().isSessionExpired();
            // If all workspaces close and none remain, the exit is graceful. An expired session
            // with workspaces still open exits as expired. If closing fails and the session is
            // valid, the method returns and the program keeps running.
            if (allClosed || expired) {
                if (FJApplicationInfo.getApplication().getWorkspaces().size() == 0) {
                    ApplicationInfo.getApplication().earlyExit("GRACEFUL", 0);
                } else if (expired) {
                    ApplicationInfo.getApplication().earlyExit("SESSION_EXPIRED_OR_INVALIDATED", 0);
                }
            }
        } catch (Exception ex) {
            Log.error("Error occurred during shutdown: " + Log.stackTrace(ex));
        }
    }
}
