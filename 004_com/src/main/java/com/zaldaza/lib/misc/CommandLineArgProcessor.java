/*
 * Sorts command-line tokens into boolean switches, string switches with their values, and plain
 * arguments. getCommands classifies each token against fBooleanArgs and fStringArgs, so both lists
 * must be filled before it runs. checkDiagnostic then copies -diagnostic into Debug.isDiagnostic
 * and clears that switch. isExecutingStartupCommands and the getters read the resulting maps.
 */
package com.zaldaza.lib.misc;

import com.zaldaza.lib.Debug;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandLineArgProcessor {
    // the switches and their argument processing
    protected  List<String> fBooleanArgs = new ArrayList<String>();
    protected  List<String> fStringArgs = new ArrayList<String>();
    /**
     * Normally holds only true values, set by setBooleanArgTrue; checkDiagnostic is the one place
     * that stores false.
     */
    protected Map<String, Boolean> fBooleanArgValues = new HashMap<String, Boolean>();
    protected Map<String, String> fStringValues = new HashMap<String, String>();

    protected List<String> fArgs = new ArrayList<String>();
    protected String fId = "";

    public String getUniqueId() { return fId; }
    public boolean hasArgs() { return isExecutingStartupCommands(); }

    /**
     * A switch that was never given reads as false rather than null.
     */
    public boolean getBooleanArgValue(String arg)
    {
        Boolean value = fBooleanArgValues.get(arg);
        if(value == null)
            return false;
        return value;
    }

    /**
     * Returns null when the switch was absent, or when it was the last token and so had no value.
     */
    public String getStringArgValue(String arg)
    {
        String value = fStringValues.get(arg);
        return value;
    }

    protected void setBooleanArgTrue(String arg)
    {
        fBooleanArgValues.put(arg, true);
    }

    protected void setStringArgValue(String arg, String value)
    {
        fStringValues.put(arg, value);
    }

    protected boolean isBooleanArg(String arg)
    {
        return fBooleanArgs.contains(arg);
    }

    /**
     * An unregistered token such as "-foo" counts as a string switch, while "data.txt" does not.
     */
    protected boolean isStringArg(String arg)
    {
        return fStringArgs.contains(arg) || (arg.startsWith("-") && !isBooleanArg(arg)); // unidentified switches are assumed to be string switches
    }

    public boolean isVerbose()
    {
        return getBooleanArgValue(verbose);
    }

    public List<String> getDataFilesToBeOpened()
    {
        return new ArrayList<>(); // overridden in subclasses
    }

    protected void initializeArgs()
    {
        // Adds a "." plus the current time in milliseconds to the id, but only when the static
        // gUseUniqueId flag is set.
        if(gUseUniqueId)
            fId = "." + System.currentTimeMillis();
    }

    protected void getCommands(String[] args)
    {
        initializeArgs();
        // Holds a string switch that is still waiting for its value. The next token is taken
        // verbatim, even if it begins with "-". For example, "-saveAs out.doc -verbose a.txt",
        // with -verbose registered as boolean, gives saveAs=out.doc, verbose=true and
        // fArgs=[a.txt].
        String lastArg = null;
        for(int i = 0; i < args.length; i++) {
            if (lastArg != null)
            {
                setStringArgValue(lastArg, args[i]);
                lastArg = null;
            }
            else if(isBooleanArg(args[i]))
            {
                setBooleanArgTrue(args[i]);
            }
            else if(isStringArg(args[i]))
            {
                lastArg = args[i];
            }
            else
            {
                fArgs.add(args[i]);
            }
        }
    }

    protected void checkDiagnostic()
    {
        Boolean value = fBooleanArgValues.get(diagnosticOption);
        // Storing false afterwards keeps -diagnostic from counting in hasATrueBooleanArg, so it
        // alone does not make isExecutingStartupCommands true.
        Debug.isDiagnostic = value != null && value == true;
        if(Debug.isDiagnostic)
            fBooleanArgValues.put(diagnosticOption, false);
    }


    public File getOutputFolder()
    {
        // Returns an existing directory or one that mkdirs creates. It returns null when the
        // option is absent or creation fails, as when the path names an existing file.
        String path = getStringArgValue(outputFolder);
        if (path == null)
            return null;
        File file = new File(path);
        if (file.isDirectory() && file.exists())
            return file;
        if (file.mkdirs())
            return file;
        return null;
    }

    public boolean isExecutingStartupCommands()
    {
        // A headless environment alone is enough; otherwise any string switch value or any true
        // boolean switch counts.
        return GraphicsEnvironment.isHeadless() || !fStringValues.isEmpty() || hasATrueBooleanArg();
    }

    private boolean hasATrueBooleanArg()
    {
        for (Boolean value : fBooleanArgValues.values()) {
            if(value)
                return true;
        }
        return false;
    }

    // FensaZa command-line
    protected static String outputFolder = "-outputFolder"; // the folder for output files; created if missing
    protected static String saveAs = "-saveAs"; // specify the output document filename
    protected static String verbose = "-verbose";
    public static String userOption = "-user"; // the user name
    public static String passwordOption = "-password"; // the password
    public static String downloadFolderOption = "-downloadFolder"; // the download folder
    public static final String serverURLOption = "-serverURL"; // the server URL
    public static final String groupOption = "-group"; // specify the group
    public static final String diagnosticOption = "-diagnostic";

    public String getWorkspaceFilename()
    {
        return null; // overridden in some subclasses
    }

    protected static boolean gUseUniqueId = false;
}
