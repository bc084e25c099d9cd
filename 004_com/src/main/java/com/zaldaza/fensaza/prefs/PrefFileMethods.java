/*
 * Locates, loads and writes the application's preference file. init picks a path in this order:
 * one set earlier through setPrefsPath(String), then the startup commands, then the user prefs
 * folder plus the prefs name. If that is not an existing file, it tries the prefs name under the
 * installation root. It then fills the given FJPrefs from the parsed file through readPrefsFile,
 * or resets it to defaults and reuses a serial number from an older FensaZa75.prefs file when one
 * exists. savePrefs later writes a copy of the global prefs to the user prefs folder, and the
 * static sPrefFile is read and replaced along all of these paths.
 */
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

public class PrefFileMethods {
    private static final ErrorKey SAVE_PREFS_FAILED = new ErrorKey("prefs.string.saveprefsfailed");
    private static final ErrorKey PREFS_READ_ERROR = new ErrorKey("prefs.io.readfailed");
    /**
     * Current preference file; it is replaced by init, by each successful readPrefsFile and by
     * savePrefs.
     */
    protected static File sPrefFile; // Preference file
    /**
     * Stays null until set through setPrefsPath(String) or resolved by init; a value set before
     * init takes priority over the startup commands and the user prefs folder.
     */
    protected static String fPrefsPath = null; // Path to preference file

    public static File getPrefsFile() {
        return sPrefFile;
    }

    public static void init(FJPrefs prefs) {
        // Resolved only while still null, so later init calls reuse the stored path.
        if (fPrefsPath == null) // held by the StartupCommands
            setPrefsPath();
        sPrefFile = new File(fPrefsPath);
        // The second location, the prefs name under the installation root, is used only when the
        // primary path is not an existing file.
        if (!sPrefFile.isFile()) {
            String fjRoot = null;
            try {
                fjRoot = FileToStringMethods.getFJRoot(); // Get installation
                // Directory
            } catch (IOException e) {
                e.printStackTrace();
            }
            String prefsName = FJApplicationInfo.getPrefsName();
            // A failed root lookup leaves fjRoot null, and the fallback becomes the current
            // directory.
            String prefsFilePath = (fjRoot == null) ? "." : fjRoot + File.separator + prefsName;
            sPrefFile = new File(prefsFilePath);
        }

        // Try to read prefs file, if it doesn't exist, create a new one with
        // defaults

        if (!sPrefFile.isFile()) {

            // Okay we couldn't find a 10 prefs file.
            // See if we can steal the serial number from an old 7.5 prefs file
            // and switch to that.

            Debug.println("FensaZa 10 preference file doesn't exist.  Attempting to load 7.5 serial number.");

            // A missing version 10 prefs file falls back to a serial number from a FensaZa75.prefs
            // file in the user's documents folder.
            String cv75PrefsFilePath = HomeEnv.getInstance().getUserDocumentsFolder() + File.separator + "FensaZa75.prefs";
            File cv75PrefsFile = new File(cv75PrefsFilePath);

            String serialNumber = null;
            if (cv75PrefsFile.isFile()) {
                SElement prefs75 = JdomUtil.read(cv75PrefsFile, false);
                // Only the serial number is carried over from the old file; every other setting
                // comes from resetDefaults below.
                serialNumber = (String) prefs75.get(PrefsFEML.License.serialNumber);
                Debug.println("7.5 serial number loaded: " + serialNumber);
            }

            // Points back at the primary path rather than the installation-root fallback.
            sPrefFile = new File(fPrefsPath);
            // Runs before setSerialNumber, so the carried-over number is the one left set
            // afterwards.
            prefs.resetDefaults();

            if (serialNumber != null) {
                prefs.setSerialNumber(serialNumber);
            } else {
                Debug.println("No serial number for 7.5 found either...");
            }

        } else {
            SElement prefErase = readPrefsFile(sPrefFile);
            // A null result covers an unparsable file and one whose version is below 15; see
            // readPrefsFile.
            if (prefErase == null) {
                Debug.println("Error reading prefs file.  Resetting defaults and re-saving prefs.");
                prefs.resetDefaults(); // Needed to get descriptor's valid
                // range updated
            } else {
                prefs.takeOver(prefErase);
            }
            // The locale is applied on this branch whether the file was read or defaults were
            // reset.
            Intl.getInstance().setLocale(prefs.getLocale());
        }
    }

    public static void setPrefsPath(String path) {
        fPrefsPath = path;
    }

    private static void setPrefsPath() {
        StartupCommands commands = FJApplicationInfo.getApplication().getStartupCommands();
        // Startup commands may be absent; when present, their path wins over the user prefs
        // folder.
        fPrefsPath = (commands == null) ? null : commands.getPrefsPath();
        if (fPrefsPath == null) { // Win, Mac,Unix load from here
            String prefsPath = HomeEnv.getInstance().getUserPrefsFolder();
            fPrefsPath = prefsPath + File.separatorChar + FJApplicationInfo.getPrefsName();
        }

    }

    /**
     * Returns the parsed root element, or null for a null file, a missing file, an unparsable file
     * (after notifying the user) or a version below kMinAllowablePrefsVersion. Only on success
     * does prefFile become the current sPrefFile. Example: a file with version 14.5 returns null
     * and leaves sPrefFile unchanged.
     */
    static public SElement readPrefsFile(File prefFile) {
        if (prefFile != null) {
            SElement elem = null;
            try {
                Debug.println("Reading Prefs file: " + prefFile.getAbsolutePath());
                elem = JdomUtil.read(new FileInputStream(prefFile), false);
                if (elem == null) {
                    // If we can't read it, warn the user
                    SDialogs.notify(PREFS_READ_ERROR);
                    return null;
                } else {
                    // Allow to load down to v15
                    double version = (Double) elem.get(PrefsFJML.version);
                    if (version < kMinAllowablePrefsVersion) {
                        return null;
                    }
                }
                sPrefFile = prefFile;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            return elem;
        } else {
            return null;
        }
    }

    /**
     * Writes a copy of the global prefs to the user prefs folder. The write is skipped when there
     * are no prefs, while startup commands are executing, or while the servlet is active, and a
     * write failure is only logged.
     */
    public static void savePrefs() {
        FJPrefs prefs = FJPrefs.getPrefs();
        String userPrefsFolder = HomeEnv.getInstance().getUserPrefsFolder();
        String path = userPrefsFolder + File.separator + FJApplicationInfo.getPrefsName();

        // Reset the preferences path now that we know a certain location exists
        if (!sPrefFile.getParent().equals(path)) {
            sPrefFile = new File(path);
        }

        boolean servletActive = false;

        StartupCommands commands = FJApplicationInfo.getApplication().getStartupCommands();
        if ((commands != null && commands.isExecutingStartupCommands()) || FJServerUtility.isServletActive())
            servletActive = true;
        if (prefs == null || servletActive)
            return;
        try {
            FJPrefs copy = prefs.copy();
            JdomUtil.write(copy, sPrefFile);
            Debug.println("Prefs.savePrefs(): Preferences successfully saved.");
        } catch (JdomWriteFailed e) {
            Debug.println(SAVE_PREFS_FAILED.getErrorMessage() + e);
        }
    }

    /**
     * Lowest version readPrefsFile accepts; it is compared against the file's Double version
     * value.
     */
    private static final float kMinAllowablePrefsVersion = 15.0f;
}
