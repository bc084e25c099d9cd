package com.zaldaza.fensaza.prefs;

import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileToStringMethods;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.JdomWriteFailed;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Static state and helpers for locating, reading and saving the prefs file.
 */
public class PrefFileMethods {

	// error messages for GUI file operations
	//
	private final static ErrorKey SAVE_PREFS_FAILED = new ErrorKey("prefs.string.saveprefsfailed"); // " Save preferences failed.\n";
	private final static ErrorKey PREFS_READ_ERROR = new ErrorKey("prefs.io.readfailed"); // "Error reading Prefs file.  Resetting defaults."

	/** file managing */
	//
	protected static File sPrefFile;

	public static File getPrefsFile() {
		return sPrefFile;
	}

	public static void init(FJPrefs prefs) {

		//
		// Configure the prefs file here. First check to see if it exists.
		//
		if (fPrefsPath == null)
			setPrefsPath();

		// Lookup order: the configured path, then the prefs name under the FensaZa root, then
		// defaults plus any 7.5 serial number.
		sPrefFile = new File(fPrefsPath);
		if (!sPrefFile.isFile()) {
			String fjRoot = null;
			try {
				fjRoot = FileToStringMethods.getFJRoot();
			} catch (IOException e) {
				e.printStackTrace();
			}
			String prefsFileName = FJApplicationInfo.getPrefsName();
			// With no root the path is ".", a directory, so the next isFile check fails.
			String newPath = fjRoot == null ? "." : fjRoot + File.separator
					+ prefsFileName;
			sPrefFile = new File(newPath);
		}
		if (!sPrefFile.isFile()) {

			Debug.println(
					"FensaZa 10 preference file doesn't exist.  Attempting to load 7.5 serial number.",
					new Object[] {});

			// see if 75 preferences file is available
			String path = HomeEnv.getInstance().getUserDocumentsFolder() + File.separator + "FensaZa75.prefs";
			String sn = null;
			File f = new File(path);
			if (f.isFile()) {

				/** Load a serial number from the FensaZa 7.5 prefs file if possible */
				SElement prefs75 = JdomUtil.read(f, false);
				sn = (String) prefs75.get(PrefsFEML.License.serialNumber);
				Debug.println("7.5 serial number loaded: " + sn,
						new Object[] {});
			}

			// Neither candidate exists, so the file points back at the configured path.
			sPrefFile = new File(fPrefsPath);
			// Initialize the prefs
			prefs.resetDefaults();
			if (sn != null) {
				prefs.setSerialNumber(sn);
			} else {
				Debug.println("No serial number for 7.5 found either...",
						new Object[] {});
			}

		} else {
			SElement element = readPrefsFile(sPrefFile);
			// A null result covers unreadable files and files below the minimum version.
			if (element == null) {
				Debug.println(
						"Error reading prefs file.  Resetting defaults and re-saving prefs.",
						new Object[] {});
				prefs.resetDefaults();
			} else {
				prefs.takeOver(element);
			}

			// refresh prefs if csvparser is null
			if (prefs.getChild("CSVParser") == null) {
				prefs.resetCSVParserPrefsDefaults();
				PrefFileMethods.savePrefs();
			}

			// Set the locale for this instance of FensaZa
			Intl.getInstance().setLocale(prefs.getLocale());
		}

	}

	/**
	 * Sets the path to the prefs file.
	 */
	public static void setPrefsPath(String filePath) {
		fPrefsPath = filePath;
	}

	/**
	 * configure path to prefs file
	 */
	protected static String fPrefsPath = null;

	/**
	 * A path from the startup commands wins; otherwise it is the prefs name in the user prefs
	 * folder.
	 */
	private static void setPrefsPath() {
		StartupCommands sc = FJApplicationInfo.getApplication()
				.getStartupCommands();
		fPrefsPath = sc == null ? null : sc.getPrefsPath();
		if (fPrefsPath == null) {
			String userPrefsFolderPath = HomeEnv.getInstance()
					.getUserPrefsFolder();
			fPrefsPath = userPrefsFolderPath + File.separatorChar + FJApplicationInfo.getPrefsName();
		}
	}

	/** Minimum prefs version that will be read. */
	//
	private static final float kMinAllowablePrefsVersion = 15.0f;

	/** Load the preferences from a preferences file. */
	public static SElement readPrefsFile(File f) {
		SElement prefs = null;

		if (f != null) {
			try {
				Debug.println("Reading Prefs file: " + f.getAbsolutePath(),
						new Object[] {});

				FileInputStream fis = new FileInputStream(f);

				prefs = JdomUtil.read(fis, false);

				// A parse failure notifies the user; a version that is too old returns null
				// without notice.
				if (prefs == null) {
					SDialogs.notify(PREFS_READ_ERROR);
					return null;
				}

				// The version pref must hold a Double.
				double version = prefs.get(PrefsFJML.version);

				// don't read version if less than prescribed
				//
				if (version < kMinAllowablePrefsVersion) {
					return null;
				}

				// The file is only adopted after a successful read of a current version.
				sPrefFile = f;

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		}

		return prefs;
	}

	/** Save the prefs to prefs file if not headless. */
	//
	public static void savePrefs() {

		FJPrefs prefs = FJPrefs.getPrefs();

		// Make sure the prefs are written to the home folder
		String defFile = HomeEnv.getInstance().getUserPrefsFolder()
				+ File.separator + FJApplicationInfo.getPrefsName();
		if (!sPrefFile.getParent().equals(defFile))
			sPrefFile = new File(defFile);

		// Save the preferences to a file.
		StartupCommands sc = FJApplicationInfo.getApplication()
				.getStartupCommands();
		// Parsed as (startup commands executing) or servlet active; in either case nothing is
		// written.
		boolean isServer = sc != null
				&& sc.isExecutingStartupCommands()
				|| FJServerUtility.isServletActive();

		if (prefs != null && !isServer) {
			try {
				// The write is given a copy, not the live prefs object.
				SElement copy = prefs.copy();
				JdomUtil.write(copy, sPrefFile);
				Debug.println(
						"Prefs.savePrefs(): Preferences successfully saved.",
						new Object[] {});
			} catch (JdomWriteFailed e) {
				Debug.println(SAVE_PREFS_FAILED.getErrorMessage() + e, new Object[] {});
			}
		}
	} // savePrefs

}
