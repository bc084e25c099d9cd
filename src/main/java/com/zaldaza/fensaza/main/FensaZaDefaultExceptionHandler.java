/*
 * Handles uncaught throwables from threads it is registered on. An OutOfMemoryError while an
 * application is running shows a one-time dialog: Help opens a help page and exits with code 1,
 * while OK or closing requests finalization and garbage collection. Any other throwable, or an
 * OutOfMemoryError with no application, is logged with a sound alert. Non-developers may then get
 * a report, through a contact dialog with a GUI or an emailed report with log and prefs files when
 * headless.
 */
package com.zaldaza.fensaza.main;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefFileMethods;
import com.zaldaza.lib.dialogs.ContactDialog;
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

/**
 * Intercept uncaught exceptions. mostly to display a user friendly message.
 */
public class FensaZaDefaultExceptionHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * This is static, so the dialog appears at most once per JVM across all handler instances, and
	 * later out-of-memory errors are neither shown nor logged.
	 */
	private static boolean outOfMemoryHandled = false;
	private DictKey OOM_LONG = new DictKey("dlog.oom.long");
	private DictKey OOM_SHORT = new DictKey("dlog.oom.short");

	public FensaZaDefaultExceptionHandler() {
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		FJApplication app = FJApplicationInfo.getApplication();

		// When no application is registered, an OutOfMemoryError falls to the generic reporting
		// path below.
		if (e instanceof OutOfMemoryError && app != null) { // fensaza must be running to display extra message
			if (!outOfMemoryHandled) {
				// The flag is set before the dialog opens, so a second out-of-memory error raised
				// while it is showing cannot open another.
				outOfMemoryHandled = true;
				String message = FJApplicationInfo.getAppName() + " " + OOM_LONG.lookup();

				String buts[] = new String[]{"OK", "Help"};
				e.printStackTrace();
				// The returned index matches buts, so 0 is OK and 1 is Help. Closing the window
				// returns -1, which is handled like OK.
				int choice = JOptionPane.showOptionDialog(null,
						message,
						OOM_SHORT.lookup(),
						JOptionPane.OK_OPTION,
						JOptionPane.ERROR_MESSAGE,
						null, buts, buts[0]);
				if (choice == 1) {     // if the user clicked the 'Help' button
					Help.help("setting-your-preferences/tools/prefs-performance/");
					app.earlyExit("OUT_OF_MEMORY", 1);
				}
				System.runFinalization();
				System.gc();
			}
		} else {
			// A true isRaindance result passes false and suppresses the report, leaving only the
			// log entry and sound.
			printException(e.getMessage(), e, !FJPrefs.isRaindance()); // allow send report
		}
	}

	private void printException(String msg, Throwable e, boolean offerToSendReportIfTesting) {
		// Logging comes first, so the stack trace is kept even if the dialog or email below fails.
		Log.error("Uncaught Exception" + ": " + Log.stackTrace(e));

		SoundUtil.cowbell();
		boolean developer = FJApplicationInfo.isDeveloper();

		// developers only get the log entry; everyone else may send a report
		if (!developer && offerToSendReportIfTesting) {
			String LINE = "-------------------------------------------------\n";
			StringBuffer comment = new StringBuffer();
			comment.append(LINE).append("An exception occurred in FensaZa: ");
			comment.append(e.getMessage()).append('\n').append(LINE);
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			comment.append(sw.toString());
			// Without a display the report cannot be shown, so it is emailed instead.
			if (!Main.isHeadless()) {
				try {
					new ContactDialog(false, comment.toString());
				} catch (Exception ex) {
					Log.error("In contact dialog: " + Log.stackTrace(ex));
				}
			} else {
				ActionLogger alog = ActionLoggerManager.getInstance();
				File logFile = null;
				// logFile stays null when no ActionLogger instance exists.
				if (alog != null) {
					logFile = alog.getLogFile();
				}

				PHPEmailer php = new PHPEmailer("FensaZa Exception - " + FJApplicationInfo.getVersion(),
						"Command Line Error", "bugreports@vendor.example", null, logFile,
						PrefFileMethods.getPrefsFile(), comment.toString(), null);
				php.send();
			}
		}
	}
}
