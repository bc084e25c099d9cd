/*
 * Starts the program in desktop or command-line mode. A static block makes AWT headless as soon as
 * Main is initialised, when the FJ_CLI environment variable is exactly "1". main then registers
 * the application and, only with a display, sets up preferences, look and feel and the
 * single-instance guard. After that it initialises the application, scans plugins, runs startup
 * commands or opens a workspace, and arms autosave. initMain may offer, on macOS, to symlink the
 * Box drive folder onto the Desktop. exit saves preferences and ends the process only once every
 * workspace has closed.
 */
package com.zaldaza.fensaza.main;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.engine.QueryWindow;
import com.zaldaza.fensaza.application.plugin.PluginManager;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.auth.FLSActivityLogger;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.dialogs.SDialogs;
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
import java.io.File;

public final class Main
{
    static
    {
        // Any other value, or no variable at all, leaves the headless property as it was.
        if ("1".equals(System.getenv("FJ_CLI")))
        {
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

    /**
     * Path segments for the macOS Box check: the source folder is
     * home/Library/CloudStorage/Box-Box and the link is home/Desktop/Box.
     */
    private static final String BOX = "Box";
    private static final String BOX_BOX = "Box-Box";
    private static final String CLOUD_STORAGE = "CloudStorage";
    private static final String LIBRARY = "Library";
    private static final String DESKTOP = "Desktop";

    public static boolean isHeadless()
    {
        return (FJApplicationInfo.isHeadless());
    }

    /**
     * Callers treat "user present" as exactly the opposite of headless, so dialogs are only shown
     * when this is true.
     */
    public static boolean isUserPresent()
    {
        return (!isHeadless());
    }

    public static String getVersion()
    {
        return (ApplicationInfo.getVersion());
    }

    public static final boolean noInternetConnections = false;

    /**
     * Tells the site licence server (FLS) that the program has started, with the usage counted so
     * far; when the server cannot be reached nothing is sent and nothing else changes.
     */
    public static void flsPhoneHome()
    {
        com.zaldaza.fensaza.main.authenticate.Licensor.setStart(true);
        com.zaldaza.fensaza.main.authenticate.Licensor.setStartTime(System.currentTimeMillis());
        com.zaldaza.fensaza.main.authenticate.Licensor.sendUserData();
    }

    public static void main(String[] args)
    {
        // Use the legacy merge sort for Arrays/Collections sorting
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        // Installed first, so that failures while building the application reach the FensaZa
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(fensaZaDefaultExceptionHandler);
        // The application is built after the exception handler is installed and registered before
        // any other step reads it through ApplicationInfo.
        FJApplication application = new FJApplication(args);
        ApplicationInfo.setApplication(application);
        // Read once here and reused for both GUI-only branches and for the new-workspace decision
        // below.
        boolean headless = isHeadless();
        if (!headless)
        {
            application.initPrefs();
            application.initLookAndFeel();
            // May end the process with exit code 1 before anything else is initialised, if another
            // instance already holds the launch listener.
            multipleFensaZaCheck(application);
        }
        initMain(application);
        if (!headless)
        {
            if (QueryWindow.openEngineWindowAtStartup())
                QueryWindow.getInstance();
        }
        PluginManager pm = PluginManager.getInstance();
        pm.scanPluginsFolder();

        // Three cases lead to startup: running startup commands, only a workspace argument, or an
        // allowed new session in GUI mode (passed null). When none applies, startup is not called
        // at all.
        if (application.getStartupCommands().isExecutingStartupCommands())
        {
            Main.startup(application.getStartupCommands());
        } else if (application.getStartupCommands().hasOnlyWspArg())
        {
            // If we have a workspace arg then we really do not want to show a new workspace.
            Main.startup(application.getStartupCommands());
        } else if (application.okToMakeNew() && !headless)
        {
            Main.startup(null);
        }
        // Proxy authentication, activity logging and the startup memory log all run after the
        // startup branch has finished.
        Startup.setProxyAuthentication();
        FLSActivityLogger.getInstance().startup();
        ActionLoggerManager.getInstance().logMemUsage(MemUsageLoggable.LogPoint.STARTUP);

        // Set the initial autosave timer
        if (Prefs.getPrefs().get(FJPrefsFJML.Workspace.autoSave))
        {
            int minutes = Prefs.getPrefs().get(FJPrefsFJML.Workspace.autoSaveMins);
            // Minutes are converted with int arithmetic before widening to long; for example, 5
            // minutes gives 5 * 60 * 1000 = 300000 ms.
            long millis = minutes * 60 * 1000;
            FJApplication.getInstance().startAutoSave(millis);
        }
    }

    /**
     * Returns at once when multiple instances are allowed. Otherwise startListening signals a
     * running instance by exception. The workspace-opening case is caught first and exits with
     * code 1 without a dialog. The plain case shows the terminate notice, then exits with code 1.
     */
    private static void multipleFensaZaCheck(FJApplication application)
    {
        if (ApplicationInfo.allowMultiplePrograms())
            return;

        try
        {
            AppLaunchListenerThread.startListening();
        } catch (AppLaunchListenerThread.AppLaunchAnotherAppRunningOpeningWSP ex)
        {
            ApplicationInfo.getApplication().earlyExit("SOCKET_USED", 1);
        } catch (AppLaunchListenerThread.AppLaunchAnotherAppRunning ex)
        {
            SDialogs.notify(MULTIPLE_FJ_TERMINATE.lookup());
            ApplicationInfo.getApplication().earlyExit("SOCKET_USED", 1);
        }
    }

    private static boolean CHECKJAVA = false;

    /**
     * Developers may run on 1.6, 1.7 or 1.8, and everyone else only on 1.6. With version
     * "1.8.0_202", a developer passes and a non-developer fails. The notice and the exit with code
     * 0 happen only when CHECKJAVA is true.
     */
    private static void javaCheck()
    {
        Debug.println("javaCheck");
        String version = System.getProperty("java.version");
        boolean release6 = version.startsWith("1.6");
        boolean release7 = version.startsWith("1.7");
        boolean release8 = version.startsWith("1.8");

        boolean developer = FJApplicationInfo.isDeveloper();
        if (CHECKJAVA && version != null && ((developer && !release6 && !release7 && !release8) || (!developer && !release6)))
        {
            SDialogs.notify(String.format(VERSION_MSG.toString(), version));
            FJApplication application = FJApplicationInfo.getApplication();
            application.earlyExit("JAVA_CHECK", 0);
        }
    }

    private static void initMain(FJApplication application)
    {
        // init runs outside the try blocks, so its exceptions reach the caller. The two try blocks
        // below are independent, so a failure in font or home setup still lets the Box check run.
        application.init();
        try
        {
            FontManager.setDefaultFontSize(12);
            // The home environment is named "raindance" or "fensaza", depending on
            // FJPrefs.isRaindance.
            HomeEnv.getInstance().initApp(FJPrefs.isRaindance() ? "raindance" : "fensaza");
            // The install runs on its own thread, so startup does not wait for it. It only runs
            // with a display and when "env.var" is not installed yet, and its exceptions are
            // printed instead of propagated.
            if (!isHeadless() && !Installer.isInstalled("env.var"))
            {
                new Thread()
                {
                    public void run()
                    {
                        try
                        {
                            String dir = HomeEnv.getInstance().getDefaultFensaZaHomeDirectory();
                            // When the servlet is active, the server's template folder replaces
                            // the user's default home directory as the install target.
                            if (FJServerUtility.isServletActive())
                            {
                                dir = ServerConfiguration.getInstance().getFensaZaServerTemplateFolder();
                            }
                            Installer.doInstall(dir);
                        } catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }.start();
            }
        } catch (Exception e)
        {
            Debug.println("Main constructor ex: " + e);
            e.printStackTrace();
        }

        try
        {
            if ((!isHeadless()) && needsBoxDriveLink())
            {
                // The full question text doubles as the dictionary key and as the key used for the
                // "don't ask" preference.
                DictKey boxQuestion = new DictKey("It looks like you are using a Box drive; do you want FensaZa to create a link to it on your Desktop in order to access it from FensaZa?");
                // With no preferences, or no "don't ask" entry for this key, the user is asked. A
                // "don't ask" entry suppresses the question and the link entirely.
                if (application.getPrefs() == null || !application.getPrefs().isDialogDontAsk(boxQuestion.getKeyString()))
                    if (SDialogs.confirm(boxQuestion, true, null))
                    {
                        if (createBoxDriveLink())
                            SDialogs.notify("FensaZa created a link to your Box drive on your Desktop; you can use it to open from (and save to) your Box drive in FensaZa.");
                        else
                            SDialogs.notify("FensaZa was unable to create a symbolic link on your Desktop, this is likely due to insufficient privileges on your system.");
                    }
            }
        } catch (Exception e)
        {
            Debug.println("Box drive link creation in the main constructor had an exception: " + e);
            e.printStackTrace();
        }
    }

    /**
     * True only on a Mac when Box-Box exists, Desktop/Box does not exist yet, and the Desktop
     * exists and is writable. It has no side effects.
     */
    static boolean needsBoxDriveLink()
    {
        if (EngineManager.isMac())
        {
            File homeFolder = new File(HomeEnv.getInstance().getUserHomeFolder());
            File desktopFolder = new File(homeFolder, DESKTOP);
            File libraryFolder = new File(homeFolder, LIBRARY);
            File cloudStorageFolder = new File(libraryFolder, CLOUD_STORAGE);
            File boxDriveFolder = new File(cloudStorageFolder, BOX_BOX);
            File boxDriveLinkFolder = new File(desktopFolder, BOX);
            if (boxDriveFolder.exists() && !boxDriveLinkFolder.exists() && desktopFolder.exists() && desktopFolder.canWrite())
            {
                return (true);
            }
        }
        return (false);
    }

    /**
     * Repeats the needsBoxDriveLink test, so the filesystem state is checked again after the user
     * has answered the dialog. Returns false on other platforms or when the test fails.
     */
    static boolean createBoxDriveLink()
    {
        if (EngineManager.isMac())
        {
            File homeFolder = new File(HomeEnv.getInstance().getUserHomeFolder());
            File desktopFolder = new File(homeFolder, DESKTOP);
            File libraryFolder = new File(homeFolder, LIBRARY);
            File cloudStorageFolder = new File(libraryFolder, CLOUD_STORAGE);
            File boxDriveFolder = new File(cloudStorageFolder, BOX_BOX);
            File boxDriveLinkFolder = new File(desktopFolder, BOX);
            if (boxDriveFolder.exists() && !boxDriveLinkFolder.exists() && desktopFolder.exists() && desktopFolder.canWrite())
            {
                boolean success = false;
                try
                {
                    // Paths are passed as separate arguments so no shell interprets them
                    String[] cmd = {"ln", "-s", boxDriveFolder.getAbsolutePath(), boxDriveLinkFolder.getAbsolutePath()};
                    ProcessBuilder pb = new ProcessBuilder(cmd);
                    // Output and errors are merged into one stream, which is never read.
                    pb.redirectErrorStream(true);
                    Process p = pb.start();
                    try
                    {
                        // An interrupt only stops the wait. The result is still decided by the
                        // existence check below, not by the exit status of ln.
                        p.waitFor();
                    } catch (InterruptedException e)
                    {
                        //ignore
                    }
                    // File.exists follows the symlink, so success also requires the Box folder to
                    // be reachable through the new link.
                    if (boxDriveLinkFolder.exists())
                        success = true;
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                if (success)
                {
                    // The quoted command is only printed for the log; quoting plays no part in
                    // what was run.
                    System.out.println("Box drive symbolic link created on Desktop\n" + "ln -s \"" + boxDriveFolder.getAbsolutePath() + "\" \"" + boxDriveLinkFolder.getAbsolutePath() + "\"");
                } else
                {
                    System.out.println("Failed to create Box drive symbolic link on Desktop\n" + "Failed: ln -s \"" + boxDriveFolder.getAbsolutePath() + "\" \"" + boxDriveLinkFolder.getAbsolutePath() + "\"");
                }

                return (success);
            }
        }
        return (false);
    }

    private static void startup(StartupCommands startupCommands)
    {
        Debug.println("startup");
        // A null argument, or commands that are not executing, means an interactive session.
        boolean isStartupCommands = startupCommands != null && startupCommands.isExecutingStartupCommands();
        Debug.showTime("startMainPanel");
        Startup.checkJavaVersion();
        // The version line is printed for interactive runs and for verbose command runs, and not
        // for quiet command runs.
        if (!isStartupCommands || (startupCommands != null && startupCommands.isVerbose()))
        {
            System.out.println("FensaZa " + getVersion());
        }
        if (ApplicationInfo.isBetaUser())
        {
            Startup.helloBeta();
        }
        // Icon loading and the background icon thread are for interactive sessions only. Command
        // runs print a banner instead.
        if (!isStartupCommands)
        {
            FJIconUtil.loadIcons();
        }
        if (isStartupCommands)
        {
            Startup.commandLineStartupBanner();
        }
        Debug.showTime("checkLicense");
        // Engine initialisation is requested only when a display is present.
        if (!isHeadless())
        {
            EngineManager em = EngineManager.getInstance();
            em.getInitializeInThread();
        }
        if (!isStartupCommands)
        {
            Debug.showTime("loadIcons");
            new FJIconUtil.LoadingThread().start();
        }
        boolean openPendingWSP = true;
        if (startupCommands != null)
        {
            // When doCommands(false) returns true, the pending workspace is not opened.
            openPendingWSP = !startupCommands.doCommands(false);
        }
        FJApplication application = FJApplicationInfo.getApplication();
        // The application is marked initialised before the pending workspace opens and before
        // deferred calculations start.
        application.setInitialized();
        if (openPendingWSP)
        {
            application.openPendingWorkspace();
        }
        FJApplicationInfo.getApplication().startDeferredCalculations();
    }

    public static void exit()
    {
        // Clears the saved "don't ask" answers when resetDontAskOnExit is set, so those questions
        // come back next run. Preferences are saved before workspaces close, so they are kept even
        // if closing is cancelled.
        FJPrefs prefs = FJPrefs.getPrefs();
        if (prefs.get(FJPrefsFJML.Workspace.resetDontAskOnExit))
        {
            prefs.remove(prefs.getChild("DontAsk"));
        }
        prefs.savePrefs();
        try
        {
            // The process ends only when closeAll succeeds and no workspace is left. Otherwise
            // exit returns and the program keeps running.
            if (FJApplicationInfo.getApplication().getWorkspaces().closeAll() && (FJApplicationInfo.getApplication().getWorkspaces().size() == 0))
            {
                FJApplicationInfo.getApplication().earlyExit("GRACEFUL", 0);
            }
        } catch (Exception e)
        {
            Log.error("Error occurred during shutdown: " + Log.stackTrace(e));
        }
    }

    /**
     * Installed as the default uncaught-exception handler at the start of main.
     */
    public static FensaZaDefaultExceptionHandler fensaZaDefaultExceptionHandler = new FensaZaDefaultExceptionHandler();
    private static boolean debug = false;
}
