/*
 * Central static helpers for showing modal message, confirmation, input, choice and file-chooser
 * dialogs, built mostly on QDialog, JOptionPane and FJFileChooser. Most notify paths first check
 * headless mode, and in that case write the text to the log instead of opening a window. They then
 * pass through setPrompt, which holds the last message and its time in static fields so an
 * identical prompt repeated within two seconds is dropped. Confirmation and "don't ask" dialogs
 * read and write per-key choices in the application preferences and in QDialog.prefStorage, and
 * leave the checkbox outcome in the shared dontaskagain flag. File dialogs are described by a
 * FileChooserRequest and shown on the event dispatch thread, blocking a calling thread until the
 * user closes the chooser.
 */
package com.zaldaza.lib.dialogs;

import com.obberex.swing.QDialog;
import com.obberex.window.WindowDragger;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.ui.FJFileChooser;
import com.zaldaza.lib.gui.FocusSelector;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

@SuppressWarnings("serial")
public class SDialogs {

	public static final DictKey IO_METHOD_FILESYSTEM_TEXT = new DictKey("sdialog.method.local");
	public static final String IO_METHOD_LABARCHIVES_TEXT = "LabArchives";
	public static final String IO_METHOD_FTP_TEXT = "FTP";
	public static final String IO_METHOD_HTTP_TEXT = "HTTP";

	/**
	 * Sentinel value for "no choice made"; it is not returned by any method shown here.
	 */
	public static final int NOTHING_SELECTED = -1;

	private static final DictKey MEMLIMIT = new DictKey("sdialog.memory.limit");
	private static final DictKey NOTIFY = new DictKey("dlog.type.notification");
	private static final DictKey ERROR = new DictKey("dlog.type.error");

	private static final DictKey WARN = new DictKey("dlog.type.warning");
	private static final DictKey CONFIRM = new DictKey("dlog.type.confirmation");
	private static final DictKey Yes = new DictKey("string.yes");
	private static final DictKey No = new DictKey("string.confirmation.refuse");

	private static final ErrorKey AUTHFAIL = new ErrorKey("sdialog.error.authfail");
	private static final FormatKey MEMWARNING = new FormatKey("sdialog.memory.warning");

	private static final ErrorKey BADTYPE = new ErrorKey("sdialog.error.badtype");

	public static final DictKey LOAD = new DictKey("sdialog.missingfile.load");

	/**
	 * One-way switch: once forceHeadless sets it, nothing here resets it, so every later dialog
	 * call takes its headless branch.
	 */
	private static boolean gForceHeadless = false;

	public static File lastWorkspaceDirectory;

	public static void forceHeadless() {
		gForceHeadless = true;
	}

	/**
	 * True when either the application reports headless or forceHeadless was called; callers use
	 * this to log instead of building Swing windows.
	 */
	public static boolean isHeadless() {
		return ApplicationInfo.isHeadless() || gForceHeadless;
	}

	// -- Everything Else

	public static void authFail() {
		// The prompt memory is cleared afterwards so the next identical message is not dropped by
		// the two-second suppression in setPrompt.
		SDialogs.notify(SDialogs.AUTHFAIL);
		clearLastPrompt();
	}

	/**
	 * State for setPrompt: the text and time of the most recent prompt, shared by all notify
	 * variants that call it.
	 */
	private static String sLastPrompt = "";
	private static long sLastPromptTime = 0;
	private static final long PROMPT_SUPPRESSION_DURATION = 2000;

	public static void clearLastPrompt() {
		sLastPrompt = "";
	}

	public static void notifyOnEDT(final String msg) {
		// Hands the dialog to the Swing event thread, so this can be called from worker threads.
		SwingUtil.invokeOnEDT(new Runnable() {
			@Override
			public void run() {
				SDialogs.notify(msg);
			}
		});
	}

	public static void notifyInfo(final String message, Component root) {
		notify(message, QDialog.INFORMATION_MESSAGE, root);
	}

	public static void notify(ErrorKey msg) {
		notify(msg.getErrorMessage(), QDialog.ERROR_MESSAGE);
	}

	public static void notify(ErrorKey msg, String shortMsg) {
		notify(msg.getErrorMessage() + " " + shortMsg, QDialog.ERROR_MESSAGE);
	}

	public static void notify(String message) {
		notify(message, QDialog.ERROR_MESSAGE);
	}

	public static void notify(ErrorKey msg, Component parent) {
		notify(msg.getErrorMessage(), QDialog.ERROR_MESSAGE, parent);
	}

	/**
	 * The message followed by the help page to read and contact on the matter.
	 */
	public static void notifyWithContact(String message, String helpPage, Component parent) {
		// A null or empty help page leaves the message unchanged; otherwise the help page follows
		// after a blank line.
		notify(helpPage == null || helpPage.isEmpty() ? message : message + "\n\n" + helpPage, QDialog.ERROR_MESSAGE, parent);
	}

	private static void notify(String messageKey, int type) {
		notify(messageKey, type, null);
	}

	public static void notify(ErrorKey messageKey, int type) {
		notify(messageKey.getErrorMessage(), type, null);
	}

	public static void notify(final String message, int type, Component parent) {
		// In headless mode the message only goes to the info log and no window is built.
		if (isHeadless()) {
			Log.info(message);
			return;
		}
		// A repeat of the previous message within the suppression window is silently dropped.
		if (setPrompt(message))
			return;

		// The owner frame is resolved from the given component through WindowManager; the title
		// comes from getTitle for the information type.
		QDialog.showDialog(WindowManager.getFrame(parent), getTitle(QDialog.INFORMATION_MESSAGE), QDialog.INFORMATION_MESSAGE, null, message, null, null, null,
				QDialog.OK_OPTION, QDialog.OK_OPTION, null, null);
	}

	/**
	 * Honours a stored "don't ask" preference for this key and shows a checkbox tied to the key
	 * string; when the checkbox is ticked, the key is saved to the preferences as "don't ask".
	 */
	public static void notify(DictKey key, Component parent) {
		if (isHeadless()) {
			Log.info(key.lookup());
			return;
		}

		if (setPrompt(key.lookup()))
			return;

		// A JFrame parent is used directly as the owner; any other component is resolved to its
		// frame through WindowManager.
		Frame f = null;
		if (parent instanceof JFrame)
			f = (Frame) parent;
		else
			f = WindowManager.getFrame(parent);

		final String keyString = key.getKeyString();

		// check if it was already ignored
		if (ApplicationInfo.getApplication().getPrefs().isDialogDontAsk(key.getKeyString()))
			return;
		// The key string is passed as the checkbox key, which lets QDialog record the tick under
		// that key in prefStorage.
		int value = QDialog.showDialog(f, getTitle(QDialog.INFORMATION_MESSAGE), QDialog.INFORMATION_MESSAGE, null, key.lookup(), null, null, null,
				QDialog.OK_OPTION, QDialog.OK_OPTION, keyString, null);

		// notice if checkbox checked to not show it again
		// save picked values
		String stringval = QDialog.prefStorage.get(keyString);
		// A missing entry counts as "false"; only an exact "true" stores the pressed button value
		// as the don't-ask choice for this key.
		final String away = stringval == null ? "false" : stringval;
		if ("true".equals(away))
			ApplicationInfo.getApplication().getPrefs().setDialogDontAsk(key.getKeyString(), value);

	}

	public static void notify(String title, String message) {
		if (isHeadless()) {
			Log.info(title);
			return;
		}
		// Only the title takes part in duplicate suppression; the message is shown as the
		// secondary text.
		if (setPrompt(title))
			return;

		QDialog.showDialog(null, getTitle(QDialog.INFORMATION_MESSAGE), QDialog.INFORMATION_MESSAGE, null, title, null, message, null, QDialog.OK_OPTION,
				QDialog.OK_OPTION, null, null);
	}

	@Deprecated
	public static void notifyForce(DictKey messageKey) {
		notifyForce(messageKey, QDialog.ERROR_MESSAGE);
	}

	@Deprecated
	public static void notifyForce(DictKey messageKey, int type) {
		notifyForce(messageKey, type, null);
	}

	public static void notifyForce(DictKey messageKey, int type, Component comp) {
		notifyForce(messageKey.lookup(), type, comp);
	}

	public static void notifyForce(String message, int type, Component comp) {
		// Unlike notify, this path skips setPrompt, so the same message is shown even if it was
		// just displayed; in headless mode nothing is logged.
		if (isHeadless())
			return;
		QDialog.showDialog(WindowManager.getFrame(comp), getTitle(QDialog.INFORMATION_MESSAGE), QDialog.INFORMATION_MESSAGE, null, message, null, null, null,
				QDialog.OK_OPTION, QDialog.OK_OPTION, null, null);
	}

	public static void showAuthError(ErrorKey msg, int err, Component c) {
		if (isHeadless()) {
			Log.info(msg.lookup());
			return;
		}
		// The looked-up message goes in the upper text slot and the first format argument, when
		// there is one, becomes the body text; with no arguments the body is an empty string.
		String message = msg.lookup();

		String msgStr = "";
		Frame f = WindowManager.getFrame(c);
		if (msg.getArgs().length > 0)
			msgStr = msg.getArgs()[0].toString();
		QDialog.showDialog(f, getTitle(QDialog.INFORMATION_MESSAGE), QDialog.INFORMATION_MESSAGE, message, msgStr, null, null, null, QDialog.OK_OPTION,
				QDialog.OK_OPTION, null, null);
	}

	/**
	 * Returns true when the prompt should be skipped: same text as the last prompt and less than
	 * PROMPT_SUPPRESSION_DURATION since the previous call. The time is updated on every call, even
	 * blocked ones, so the same text sent every 1500 ms stays blocked; sent after 2500 ms it shows
	 * again. A different text is always allowed and becomes the new last prompt.
	 */
	private static boolean setPrompt(String message) {
		long t = System.currentTimeMillis();
		long delay = t - sLastPromptTime;
		sLastPromptTime = t;
		boolean block = message.equals(SDialogs.sLastPrompt);

		if (!block) {
			SDialogs.sLastPrompt = message;
			return false;
		}
		// block the same prompt if the time since the previous dialog was short
		if (delay < PROMPT_SUPPRESSION_DURATION) {
			return true;
		}
		SDialogs.sLastPrompt = message;
		return false;
	}

	public static void notify(String message, String title, String msg) {
		if (isHeadless()) {
			Log.info(message);
			return;
		}
		if (setPrompt(message)) {
			return;
		}

		QDialog.showDialog(null, title, QDialog.INFORMATION_MESSAGE, null, message, null, msg, null, QDialog.OK_OPTION, QDialog.OK_OPTION, null, null);
	}

	public static void notify(ErrorKey message, String title, String msg) {
		if (setPrompt(message.getErrorMessage()))
			return;
		QDialog.showDialog(null, title, QDialog.INFORMATION_MESSAGE, null, message.getErrorMessage(), null, msg, null, QDialog.OK_OPTION, QDialog.OK_OPTION,
				null, null);
	}

	public static void notify(ErrorKey message, DictKey title, String msg) {
		if (setPrompt(message.getErrorMessage()))
			return;

		QDialog.showDialog(null, title.lookup(), QDialog.INFORMATION_MESSAGE, null, message.getErrorMessage(), null, msg, null, QDialog.OK_OPTION, QDialog.OK_OPTION,
				null, null);
	}

	public static void notify(ErrorKey err, Window window, String msg) {
		if (setPrompt(err.getErrorMessage()))
			return;

		QDialog.showDialog(window, getTitle(QDialog.INFORMATION_MESSAGE), QDialog.INFORMATION_MESSAGE, null, err.getErrorMessage(), null, msg, null, QDialog.OK_OPTION,
				QDialog.OK_OPTION, null, null);
	}

	/**
	 * Shared result of the "don't ask again" checkbox from the most recent confirm or notifyNew
	 * call; each such call overwrites it.
	 */
	public static boolean dontaskagain = false;

	public static boolean confirm(DictKey messageTag, boolean showTemplateInMessage) {
		return confirm(messageTag, showTemplateInMessage, null);
	}

	public static boolean notifyNew(DictKey key) {
		// check if it was already ignored(in prefs)
		if (ApplicationInfo.getApplication().getPrefs().isDialogDontAsk(key.getKeyString()))
			return true;

		if (isHeadless()) {
			Log.info(key.getKeyString());
			return true;
		}

		final String keyString = key.getKeyString();

		int value = QDialog.showDialog(null, getTitle(QDialog.INFORMATION_MESSAGE), QDialog.INFORMATION_MESSAGE, null, key.lookup(), null, null, null,
				QDialog.OK_OPTION, QDialog.OK_OPTION, keyString, null);
		// Records whether the user ticked the checkbox; the return value only reports whether the
		// pressed button equals YES_OPTION.
		SDialogs.dontaskagain = "true".equals(QDialog.prefStorage.get(key.getKeyString()));

		return value == QDialog.YES_OPTION;

	}

	public static boolean notifyNewTwo(DictKey key) {
		if (isHeadless()) {
			Log.info(key.getKeyString());
			return true;
		}

		// check if it was already ignored
		if (ApplicationInfo.getApplication().getPrefs().isDialogDontAsk(key.getKeyString()))
			return true;

		final String keyString = key.getKeyString();

		int value = QDialog.showDialog(null, getTitle(QDialog.INFORMATION_MESSAGE), QDialog.INFORMATION_MESSAGE, null, key.lookup(), null, null, null,
				QDialog.OK_OPTION, QDialog.OK_OPTION, keyString, null);
		SDialogs.dontaskagain = "true".equals(QDialog.prefStorage.get(key.getKeyString()));

		return value == QDialog.OK_OPTION;

	}

	public static boolean confirm(DictKey key, boolean showKey, Window parent) {

		// if they don't want to ask again
		if (ApplicationInfo.getApplication().getPrefs() != null && ApplicationInfo.getApplication().getPrefs().isDialogDontAsk(key.getKeyString()))
			return true;

		if (isHeadless()) {
			Log.info(key.getKeyString());
			return true;
		}

		String checkbox = null;
		// The checkbox is only offered when showKey is set, using the key string as its preference
		// key.
		if (showKey)
			checkbox = key.getKeyString();

		int value = QDialog.showDialog(parent, getTitle(QDialog.QUESTION_MESSAGE), QDialog.QUESTION_MESSAGE, null, key.lookup(), null, null, null,
				QDialog.YES_NO_OPTION, QDialog.YES_OPTION, checkbox, null);
		// Reads back the checkbox state for this key; null is treated as unticked.
		String stringval = QDialog.prefStorage.get(key.getKeyString());
		String away = stringval == null ? "false" : stringval;
		SDialogs.dontaskagain = away.equals("true");
		return value == QDialog.YES_OPTION;
	}

	// Shows a "don't ask me next time" check box
	public static boolean confirm(DictKey key) {
		return confirm(key, true);
	}

	// The message argument is unused
	public static boolean confirm(String msg, DictKey key) {
		return confirm(key, true);
	}

	public static boolean confirm(DictKey key, Window parent) {
		return confirm(key, false, parent);
	}

	public static boolean confirm(String Msg, DictKey key, Window parent) {
		return confirm(key, true, parent);
	}

	public static int yesNoCancel(DictKey key, Window window) {
		return yesNoCancel(key.lookup(), window);
	}

	public static int yesNoCancel(String key, Window window) {
		// Returns the raw QDialog button value, so callers must compare it with the QDialog option
		// constants themselves.
		int value = QDialog.showDialog(window, getTitle(QDialog.QUESTION_MESSAGE), QDialog.QUESTION_MESSAGE, null, key, null, null, null,
				QDialog.YES_NO_CANCEL_OPTION, QDialog.YES_OPTION, null, null);
		return value;
	}

	/**
	 * Maps a message type to its localized title; PLAIN_MESSAGE has an empty title and any type
	 * outside the five handled ones throws IllegalArgumentException.
	 */
	private static String getTitle(int type) {
		if (type == QDialog.PLAIN_MESSAGE)
			return "";
		if (type == QDialog.INFORMATION_MESSAGE)
			return NOTIFY.lookup();
		if (type == QDialog.ERROR_MESSAGE)
			return ERROR.lookup();
		if (type == QDialog.WARNING_MESSAGE)
			return WARN.lookup();
		if (type == QDialog.QUESTION_MESSAGE)
			return CONFIRM.lookup();
		throw new IllegalArgumentException(BADTYPE.getErrorMessage());
	}

	public static String ask(DictKey msg, DictKey initialMessage, Component parentComponent) {
		return ask(msg.lookup(), initialMessage.lookup(), parentComponent);
	}

	public static String ask(DictKey msgKey, String defValue, Component parentComponent) {
		return ask(msgKey.lookup(), defValue, parentComponent);
	}

	public static String ask(final String message, String defValue, Component parentComponent) {
		// The field asks for focus as soon as it is added to a displayed hierarchy, so the user
		// can type right away when the dialog opens.
		final JTextField t = new JTextField() {
			@Override
			public void addNotify() {
				super.addNotify();
				requestFocus();
			}
		};
		if (defValue != null)
			t.setText(defValue);
		// FocusSelector is attached so the default text is selected on focus and typing replaces
		// it.
		t.addFocusListener(new FocusSelector(t));
		t.requestFocus();

		int val = QDialog.showDialog(WindowManager.getFrame(parentComponent), getTitle(QDialog.QUESTION_MESSAGE), QDialog.QUESTION_MESSAGE, null, message, t, null,
				null, QDialog.OK_CANCEL_OPTION, QDialog.OK_OPTION, null, null);
		// Any answer other than OK, including closing the dialog, yields null; an OK with an empty
		// field yields an empty string.
		return val == QDialog.OK_OPTION ? t.getText() : null;
	}

	// -- FileChooser stuff

	public static String getHomeFolder() {
		return HomeEnv.getInstance().getUserDocumentsFolder();
	}

	// Asks the user for a file to save to, using FJFileChooser
	public static File askUserSaveFile(File defaultDir, DictKey msg, String defFileName, DictKey buttonName, final JFrame parent) {
		return SDialogs.askUserSaveFile(defaultDir, msg.lookup(), defFileName, buttonName, parent);
	}

	public static File askUserSaveFile(File defaultDir, String msg, String defFileName, DictKey buttonName, Component parent) {
		// The message is stripped of unsafe characters and joined onto defaultDir; uniqueName and
		// getBasename then give a name that FileChooserRequest.save receives alongside
		// defFileName.
		String safeName = FileUtil.removeUnsafeChars(msg);
		String defLoc = FileUtil.getBasename(FileUtil.uniqueName(FileUtil.concat(defaultDir, safeName)));

		FileChooserRequest r = FileChooserRequest.save(parent, buttonName, defLoc, defaultDir == null ? null : new LocalFile(defaultDir), null, defFileName);
		List<File> saved = askUserFiles(r);
		// Only the first chosen file is returned from the list that askUserFiles gives back.
		return ArrayUtil.first(saved);
	}

	/**
	 * Builds and shows the file chooser described by the request and returns the chosen files, or
	 * null when headless, cancelled, or when showing the dialog off the event thread throws.
	 */
	public static List<File> askUserFiles(FileChooserRequest r) {
		if (isHeadless()) {
			return null;
		}

		final FJFileChooser chooser = new FJFileChooser();

		chooser.setDialogTitle(r.getTitle().lookup());

		File startDir = null;
		// Only a LocalFile start location is used; if it names a file, its folder is opened
		// instead, and with no usable location the user's documents folder is the start.
		if (r.startLocation instanceof LocalFile) {
			startDir = r.startLocation.getLocalFile();
			if (startDir.isFile())
				startDir = startDir.getParentFile();
		}
		if (startDir == null)
			startDir = new File(getHomeFolder());

		chooser.setCurrentDirectory(startDir);

		if (r.saveFile) {
			// In save mode the visible filter shows directories only, the request's filter goes to
			// setSaveFilter, and the accept-all filter is removed.
			chooser.setFileFilter(new FileFilter() {
				@Override
				public boolean accept(File file) {
					return file.isDirectory();
				}

				@Override
				public String getDescription() {
					return "";
				}
			});
			chooser.setSaveFilter(r.filter);
			chooser.setAcceptAllFileFilterUsed(false);

		}
		else
			chooser.setFileFilter(r.filter);
		// directoriesOnly is checked after filesOnly, so when both are set the chooser allows
		// directories only.
		int selMode = JFileChooser.FILES_AND_DIRECTORIES;
		if (r.filesOnly)
			selMode = JFileChooser.FILES_ONLY;
		if (r.directoriesOnly)
			selMode = JFileChooser.DIRECTORIES_ONLY;
		chooser.setFileSelectionMode(selMode);
		chooser.setMultiSelectionEnabled(r.multiple);
		if (r.approveButton != null)
			chooser.setApproveButtonText(r.getApproveButton().lookup());

		// A default file name is preselected inside the start folder, but only for save dialogs.
		if (r.saveFile && !StringUtil.isEmpty(r.defaultFilename)) {
			chooser.setSelectedFile(new File(startDir, r.defaultFilename));
		}

		int ret;
		// On the event thread the dialog is shown directly; from any other thread invokeAndWait
		// blocks the caller and the AtomicInteger carries the result back.
		if (SwingUtilities.isEventDispatchThread())
			ret = r.saveFile ? chooser.showSaveDialog(r.parentComponent) : chooser.showOpenDialog(r.parentComponent);
		else {
			final AtomicInteger threadAccess = new AtomicInteger();
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						threadAccess.set(r.saveFile ? chooser.showSaveDialog(r.parentComponent) : chooser.showOpenDialog(r.parentComponent));
					}
				});
			}
			catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			ret = threadAccess.get();
		}

		if (ret == JFileChooser.APPROVE_OPTION) {
			// Multi-selection returns every chosen file, but only for open dialogs; save dialogs
			// always return a single file.
			if (r.multiple && !r.saveFile) {
				return Arrays.asList(chooser.getSelectedFiles());
			}
			File selected = chooser.getSelectedFile();
			if (r.saveFile) {
				// For saves the parent folder of the chosen file is created if it does not exist.
				FileUtil.ensureParentExists(selected);
			}
			return Arrays.asList(selected);
		}
		return null;
	}

	/**
	 * Depth-first search through the container tree for the first FJLabel whose text starts with
	 * the key's looked-up text; returns null when none matches.
	 */
	private static FJLabel findLabel(Container c, DictKey key) {
		for (int i = 0, len = c.getComponentCount(); i < len; i++) {
			Component comp = c.getComponent(i);
			if (comp instanceof FJLabel) {
				FJLabel label = (FJLabel) comp;
				if (label.getText().startsWith(key.lookup()))
					return label;
			}
			if (comp instanceof Container) {
				FJLabel out = findLabel((Container) comp, key);
				if (out != null)
					return out;
			}
		}
		return null;
	}

	public static File askUserDirectory(File directory, DictKey msg, boolean save) {
		// Builds a save or open request from the flag, then switches it to directories only before
		// showing the chooser.
		FileChooserRequest r = save ? FileChooserRequest.save(null, msg, null, directory == null ? null : new LocalFile(directory), null) : FileChooserRequest.open(
				null, msg, null, directory == null ? null : new LocalFile(directory), null);
		r.filesOnly = false;
		r.directoriesOnly = true;
		return ArrayUtil.first(askUserFiles(r));
	}

	public static File askUserOpenFile(JFrame frame, File directory, DictKey msg, String... suffixes) {
		return askUserOpenFile(frame, null, directory, msg, suffixes);
	}

	public static File askUserOpenFile(JFrame frame, DictKey filterName, File directory, DictKey msg, String... suffixes) {
		// Suffixes and an optional filter name go into the open request; a null directory means
		// the chooser starts in the documents folder.
		FileChooserRequest r = FileChooserRequest
				.open(frame, msg, null, directory == null ? null : new LocalFile(directory), filterName, suffixes);

		List<File> opened = askUserFiles(r);
		return ArrayUtil.first(opened);
	}

	public static void centerDialog(Dialog d) {
		WindowManager.centerWindow(d);
	}

	/** the last directory the user picked from a file chooser */
	static String sSaveLastFCSDir = null;

	public static void setLastFCSDirPath(String path) {
		sSaveLastFCSDir = path;
	}

	public static String getLastFCSDirPath() {
		return sSaveLastFCSDir;
	}

	public static int doMemoryWarning(int freeMemory) {

		if (isHeadless()) {
			// Headless runs count as the user accepting the warning.
			return JOptionPane.YES_OPTION;
		}

		// The free memory figure is formatted into the localized warning text.
		final String msg = StringUtil.format(MEMWARNING, freeMemory);
		final Object[] possibleValues = { Yes, No };
		// Returns the index of the chosen option, 0 for Yes and 1 for No, or
		// JOptionPane.CLOSED_OPTION if the window is closed; No is the preselected default.
		final int selectedValue = JOptionPane.showOptionDialog(null, msg, MEMLIMIT.lookup(), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null,
				possibleValues, possibleValues[1]);

		return selectedValue;
	}

	/**
	 * Makes the dialog document-modal only on macOS with a parent; returns whether that was done.
	 */
	public static boolean setSheet(JFrame parent, Dialog w) {
		if (parent == null || !HomeEnv.isMac())
			return false;

		// Passes the setModalityType method name and the DOCUMENT_MODAL constant, found by class
		// and field name, to QDialog.invoke.
		QDialog.invoke(Dialog.class, w, "setModalityType", new Object[] { QDialog.get("java.awt.Dialog$ModalityType", "DOCUMENT_MODAL") });

		return true;
	}

	public static void setSheet(Window parent, JDialog w) {
		// Without a parent or off macOS, the dialog gets a WindowDragger on its content pane
		// instead of sheet styling.
		if (parent == null || !HomeEnv.isMac()) {
			new WindowDragger(w.getContentPane());

			return;
		}
		QDialog.invoke(Dialog.class, w, "setModalityType", new Object[] { QDialog.get("java.awt.Dialog$ModalityType", "DOCUMENT_MODAL") });
		// On macOS this client property asks the platform look and feel to present the dialog as a
		// sheet attached to its parent.
		w.getRootPane().putClientProperty("apple.awt.documentModalSheet", Boolean.TRUE);
	}

	public static void setSheet(JFrame parent, JDialog w) {
		if (parent == null || !HomeEnv.isMac()) {
			new WindowDragger(w.getContentPane());
			return;
		}

		QDialog.invoke(Dialog.class, w, "setModalityType", new Object[] { QDialog.get("java.awt.Dialog$ModalityType", "DOCUMENT_MODAL") });
		w.getRootPane().putClientProperty("apple.awt.documentModalSheet", Boolean.TRUE);
	}

	@SuppressWarnings("unchecked")
	public static <T> T askUserChoice(Component parent, DictKey msg, DictKey title, T initial, T... choices) {
		// Returns the chosen item, or null if the user cancels; the cast is unchecked because
		// JOptionPane returns Object.
		return (T) JOptionPane.showInputDialog(parent, msg.lookup(), title.lookup(), JOptionPane.PLAIN_MESSAGE, null, choices, initial);
	}

	/**
	 * The same choice for a message and title that are already text.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T askUserChoice(Component parent, String msg, String title, T initial, T... choices) {
		return (T) JOptionPane.showInputDialog(parent, msg, title, JOptionPane.PLAIN_MESSAGE, null, choices, initial);
	}

	@SuppressWarnings("PMD")
	public class CancelAllException extends Exception {
		private static final long serialVersionUID = 1L;
	}

}
