/*
 * Handles exceptions that no thread caught, once Main installs it as the default handler. An
 * OutOfMemoryError, when an application exists, gets a one-time dialog and a garbage-collection
 * request. Every other throwable, and an OutOfMemoryError before the application exists, is logged
 * and a sound is played. Unless the user is a developer or the Raindance preference is set, the
 * trace is then printed to standard output in GUI mode, or emailed with the action log and
 * preferences file in headless mode.
 */
package com.zaldaza.fensaza.main;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefFileMethods;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.ActionLogger;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.net.PHPEmailer;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;

public class FensaZaDefaultExceptionHandler implements Thread.UncaughtExceptionHandler
{
    /**
     * This flag is static, so after the first OutOfMemoryError later ones from any thread are
     * ignored, with no dialog and no log entry.
     */
    private static boolean outOfMemoryHandled = false;
    private DictKey OOM_LONG = new DictKey("dlog.oom.long");
    private DictKey OOM_SHORT = new DictKey("dlog.oom.short");

    public void uncaughtException(Thread t, Throwable ex)
    {
        FJApplication application = FJApplicationInfo.getApplication();
        if (ex instanceof OutOfMemoryError && application != null)
        {
            if (!outOfMemoryHandled)
            {
                outOfMemoryHandled = true;
                String message = FJApplicationInfo.getAppName() + " " + OOM_LONG.lookup();
                String[] buttons = {"OK", "Help"};
                ex.printStackTrace();
                // The dialog returns the chosen button index. Index 1 is Help, which opens the
                // performance preferences help and then exits with status 1. OK or closing the
                // dialog keeps the program running.
                if (JOptionPane.showOptionDialog(null, message, OOM_SHORT.lookup(), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                        null, buttons, buttons[0]) == 1)
                {
                    Help.help("setting-your-preferences/tools/prefs-performance/");
                    application.earlyExit("OUT_OF_MEMORY", 1);
                }
                // Finalization and garbage collection are requested only after the dialog returns,
                // and only on the first OutOfMemoryError.
                System.runFinalization();
                System.gc();
            }
        } else
        {
            printException(ex.getMessage(), ex, !FJPrefs.isRaindance());
        }
    }

    private void printException(String message, Throwable t, boolean reportException)
    {
        Log.error("Uncaught Exception: " + Log.stackTrace(t));
        SoundUtil.cowbell();
        if (FJApplicationInfo.isDeveloper())
            return;
        if (!reportException)
            return;

        String hs = "-------------------------------------------------\n";
        StringBuffer sb = new StringBuffer();
        sb.append(hs).append("An exception occurred in FensaZa: ");
        sb.append(t.getMessage()).append('\n').append(hs);
        // get trace
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        sb.append(sw.toString());
        // In GUI mode the report only goes to standard output. Only the headless path sends email,
        // attaching the action log file, which stays null when no logger exists.
        if (!Main.isHeadless())
        {
            try
            {
                System.out.println(sb.toString());
            } catch (Exception e)
            {
                Log.error("In contact dialog: " + Log.stackTrace(e));
            }
        } else
        {
            ActionLogger al = ActionLoggerManager.getInstance();
            // report error
            File logFile = null;
            if (al != null)
            {
                logFile = al.getLogFile();
            }
            new PHPEmailer("FensaZa Exception - " + FJApplicationInfo.getVersion(), "Command Line Error", "bugreports@support.example", null,
                    logFile, PrefFileMethods.getPrefsFile(), sb.toString(), null).send();
        }
    }

}
