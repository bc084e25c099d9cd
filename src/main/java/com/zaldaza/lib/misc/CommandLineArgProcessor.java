package com.zaldaza.lib.misc;

import com.zaldaza.lib.Debug;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Processor for command line arguments. Boolean and string args supported
 */
public class CommandLineArgProcessor {
    /**
     * Option names are plain strings matched exactly, including the leading dash.
     */
    protected static String outputFolder = "-outputFolder";
    protected static String saveAs = "-saveAs";
    protected static String verbose = "-verbose";
    public static String userOption = "-user";
    public static String passwordOption = "-password";
    public static final String serverURLOption = "-serverURL";
    public static final String groupOption = "-group";
    public static String downloadFolderOption = "-downloadFolder";
    public static final String diagnosticOption = "-diagnostic";

    /*
     * List of boolean arguments to be parsed from the command line arguments
     */
    protected List<String> fBooleanArgs = new ArrayList<String>();

    /*
     * List of string arguments to be parsed from the command line arguments
     */
    protected List<String> fStringArgs = new ArrayList<String>();

    /*
     * Values for the boolean arguments
     */
    protected Map<String, Boolean> fBooleanArgValues = new HashMap<String, Boolean>();

    /*
     * Values for the string arguments
     */
    protected Map<String, String> fStringValues = new HashMap<String, String>();

    /*
     * Arguments that are neither options nor option values
     */
    protected List<String> fArgs = new ArrayList<String>();

    protected String fId = "";

    /**
     * When true, initializeArgs gives each run an id of a dot followed by the current time in
     * milliseconds; otherwise the id stays empty.
     */
    protected static boolean gUseUniqueId = false;

    public String getUniqueId() {
        return fId;
    }

    /**
     * An option that never appeared on the command line reads as false.
     */
    public boolean getBooleanArgValue(String arg) {
        Boolean b = fBooleanArgValues.get(arg);
        if (b == null) {
            return false;
        } else {
            return b.booleanValue();
        }
    }

    /**
     * Returns null for a string option that was not given, or that came last with no value after
     * it.
     */
    public String getStringArgValue(String arg) {
        return fStringValues.get(arg);
    }

    protected void setBooleanArgTrue(String argName) {
        fBooleanArgValues.put(argName, true);
    }

    protected void setStringArgValue(String argName, String value) {
        fStringValues.put(argName, value);
    }

    protected boolean isBooleanArg(String arg) {
        return fBooleanArgs.contains(arg);
    }

    /**
     * Any dash-prefixed word not registered as boolean counts as a string option, so an unknown
     * flag takes the next word as its value.
     */
    protected boolean isStringArg(String arg) {
        // first any predefined string args
        if (fStringArgs.contains(arg)) return true;

        // now any other arg that starts with a '-' that isn't a boolean one
        return (arg.startsWith("-") && !isBooleanArg(arg));
    }

    /**
     * Implemented to add files to be loaded on startup
     */
    public List<String> getDataFilesToBeOpened() {
        return new ArrayList<String>();
    }

    protected void initializeArgs() {
        // implemented to add boolean args to the fBooleanArgs list

        if (gUseUniqueId)
            fId = "." + System.currentTimeMillis();
    }

    /**
     * Subclasses register boolean options in initializeArgs, which runs first so the lists are
     * filled before any word is classified.
     */
    protected void getCommands(String[] args) {
        initializeArgs();

        String currentArg = null;
        for (int i = 0; i < args.length; ++i) {
            // The word after a string option is always taken as its value, even when it starts
            // with a dash or names a boolean option.
            if (currentArg != null) {// got the string value, clear it
                setStringArgValue(currentArg, args[i]);
                currentArg = null;
            } else if (isBooleanArg(args[i])) {
                setBooleanArgTrue(args[i]);
            } else if (isStringArg(args[i])) {
                currentArg = args[i];
            } else {
                // Words that are neither options nor option values are kept in order.
                fArgs.add(args[i]);
            }
        }
    }

    /**
     * Copies the diagnostic flag into Debug, then stores it as false so it alone does not make
     * hasATrueBooleanArg report startup commands.
     */
    protected void checkDiagnostic() {
        Boolean diagnostic = fBooleanArgValues.get(diagnosticOption);
        Debug.isDiagnostic = diagnostic != null && diagnostic.booleanValue();
        if (Debug.isDiagnostic)
            fBooleanArgValues.put(diagnosticOption, false);
    }

    /**
     * Returns null when the option is absent or the folder can neither be found nor created.
     */
    public File getOutputFolder() {
        String s = getStringArgValue(outputFolder);
        if (s == null) return null;

        File f = new File(s);
        if (f.isDirectory() && f.exists()) return f;

        // create one
        if (f.mkdirs()) return f;

        return null;
    }

    /**
     * @return true if executing startup commands
     */
    public boolean isExecutingStartupCommands() {
        // Any string option, even an unknown one, counts as a startup command, as does running
        // headless.
        return java.awt.GraphicsEnvironment.isHeadless() || !fStringValues.isEmpty() || hasATrueBooleanArg();
    }

    private boolean hasATrueBooleanArg() {
        for (String key : fBooleanArgValues.keySet()) {
            // Verbose alone does not count as a startup command.
            if (verbose.equals(key)) continue; // ignore

            if (fBooleanArgValues.get(key))
                return true;
        }
        return false;
    }

    public boolean hasArgs() {
        return isExecutingStartupCommands();
    }

    public String getWorkspaceFilename() {
        return null;
    }

    public boolean isVerbose() {
        return getBooleanArgValue(verbose);
    }
}
