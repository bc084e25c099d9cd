/*
 * Turns a Protocol XML element into a command-line argument list, runs it, and then repeats the
 * process for each nested Protocol child, depth first. executeProtocol first stores a stripped
 * copy of the element on the application's startup commands. It then checks the element's
 * constraints against the input workspace file and stops if they fail. Next it builds the
 * arguments, either directly from the element's attributes for server protocols or by resolving
 * the template, output folder, save mode and input files against the workspace's folder. invoke
 * either spawns a separate process or temporarily swaps a new StartupCommands into the shared
 * application and then restores the original.
 */
package com.zaldaza.fensaza.main;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.engine.net.FJCommandLineExecuter;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.util.WorkspaceConstraintEvaluator;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

//*******************************************************************************
// Executes a protocol, possibly recursively
//*******************************************************************************

public class ProtocolExecuter {
    /**
     * When true, each non-server run renames the input workspace to its next versioned name and
     * passes -saveAs. Otherwise -save is passed.
     */
    private boolean fSaveEachWorkspaceVersion = false;
    /**
     * Forces server-protocol mode for every protocol this instance runs. In the non-server branch
     * it also adds the two workspace conversion flags.
     */
    private boolean fServerProtocol = false; // true if doing server protocol
    /**
     * Selects the spawned-process path in invoke. It starts false and nothing in this class
     * changes it, so runs happen in-process.
     */
    private static boolean spawnCmdLine = false;

    public ProtocolExecuter(boolean serverProtocol, boolean saveEachWspVersion) {
        fServerProtocol = serverProtocol;
        fSaveEachWorkspaceVersion = saveEachWspVersion;
    }

    /**
     * Resolution order is the protocol's outputFolder attribute, then the startup output folder,
     * then "." (which maps to the workspace's folder). Example: an outputFolder of "./results"
     * that does not exist relative to the working directory, with the workspace at /data/a.wsp,
     * resolves to /data/results.
     */
    private File getOutputFolder(SElement protocolEl, Workspace inputWsp) {
        StartupCommands startupCommands = FJApplicationInfo.getApplication().getStartupCommands();
        File outputFile = startupCommands.getOutputFolder();
        String outputPath = protocolEl.getString("outputFolder");
        if (outputPath.isEmpty() && (outputFile != null))
            outputPath = outputFile.getAbsolutePath();

        if (outputPath.isEmpty())
            outputPath = ".";

        // "." means the current directory; use the workspace's folder instead
        if (".".equals(outputPath) && (inputWsp != null))
            outputPath = inputWsp.getDoc().getLocalFileRef().getParent();

        outputFile = new File(outputPath);

        // A "./" or ".\" prefix that does not resolve from the working directory is retried
        // relative to the workspace's folder instead.
        if (!outputFile.exists() && outputPath.startsWith(".") && (inputWsp != null)) {
            String sep = outputPath.substring(1, 2);
            if ("/".equals(sep) || "\\".equals(sep)) {
                outputPath = outputPath.substring(2, outputPath.length());
                outputFile = new File(inputWsp.getDoc().getLocalFileRef().getParentFile(), outputPath);
            }
        }

        // Missing folders are created. If creation fails, the current directory is returned, so
        // callers normally get a folder that exists.
        if (!outputFile.exists()) {
            boolean b = outputFile.mkdirs();
            if (!b) {
                FJServerUtility.outputToServletLog("Failed to make outputFolder " + outputFile.getAbsolutePath());
                outputFile = new File(".");
            } else {
                if ((startupCommands != null) && startupCommands.isVerbose()) {
                    FJServerUtility.outputToServletLog("Created outputFolder " + outputFile.getAbsolutePath());
                }
            }
        }
        return outputFile;
    }

    /**
     * Elements not named Protocol are ignored without any message.
     */
    public void executeProtocol(Workspace inputWsp, SElement protocolEl) {
        if (!"Protocol".equals(protocolEl.getName()))
            return;

        StartupCommands startupCommands = FJApplicationInfo.getApplication().getStartupCommands();
        // Nested Protocol and Constraint children are removed so that the stored protocol
        // describes only this level.
        SElement protocolCopy = new SElement(protocolEl);
        protocolCopy.removeAllChildren("Protocol");
        protocolCopy.removeAllChildren("Constraint");
        startupCommands.setProtocol(protocolCopy);
        if (startupCommands.isVerbose())
            FJServerUtility.outputToServletLog("------ Executing protocol -----------\n" + protocolCopy.toString());
        File wspFileRef = (inputWsp == null) ? null : inputWsp.getDoc().getLocalFileRef();
        // Constraints are evaluated against the workspace file as read from disk. With no input
        // workspace, the element passed is null.
        SElement workspaceEl = (wspFileRef == null) ? null : new XMLUtil().fileToElement(wspFileRef);
        WorkspaceConstraintEvaluator wspEvaluator = new WorkspaceConstraintEvaluator();
        boolean ok = wspEvaluator.evalConstraints(protocolEl, workspaceEl);
        // Failing constraints also skip every nested protocol, because the recursion happens at
        // the end of this method.
        if (!ok)
            return;
        // This name is replaced by "protocol" in the non-server branch. invoke uses it as the
        // prefix of the spawned process name.
        String cmdLineOption = "serverProtocol";

        List<String> cmdLineResult = new ArrayList<>();
        boolean serverProtocol = fServerProtocol || protocolEl.getBool("server") || startupCommands.getBooleanArgValue("-serverProtocol");
        // A server protocol element with no attributes at all still builds arguments, but invoke
        // is skipped. Only the workspace clearing and the child protocols run.
        boolean serverProtocolWithoutAttObjects = serverProtocol && protocolEl.getAttributeNames().isEmpty();

        // A true server attribute takes the arguments verbatim from the attributes, with no file
        // resolution.
        if (protocolEl.getBool("server")) {
            addProtocolAttributesToArgs(protocolEl, cmdLineResult);
        } else {
            cmdLineOption = "protocol";
            File outputFile = getOutputFolder(protocolEl, inputWsp);
            String templatePath = "";
            String wspPath = "";
            final String tName = protocolEl.getString("templateName");
            String templateName = tName;
            // Example: "myTemplate" becomes "myTemplate.wspt".
            if (!templateName.isEmpty() && !templateName.endsWith(".wspt"))
                templateName += ".wspt";

            // The template is looked up as given, then under ".", then in the workspace's folder,
            // then in the server template folder. If found, the workspace is passed separately
            // with -inputWorkspace. If not found, templatePath stays empty. With no template name,
            // the workspace itself is used as the template.
            if (!templateName.isEmpty()) {
                File templateFileRef = new File(templateName);
                if (!templateFileRef.exists())
                    templateFileRef = new File("." + File.separator + templateName); // check current directory
                if (!templateFileRef.exists()) {
                    // check in current workspace directory
                    if ((wspFileRef != null) && wspFileRef.exists())
                        templateFileRef = new File(wspFileRef.getParentFile(), templateName);
                }
                if (!templateFileRef.exists()) {
                    File workspaceTemplateFolder = new File(ServerConfiguration.getInstance().getFensaZaServerTemplateFolder());
                    templateFileRef = new File(workspaceTemplateFolder, templateName);
                }
                if (templateFileRef.exists()) {
                    templatePath = templateFileRef.getAbsolutePath();
                    if (wspFileRef != null)
                        wspPath = wspFileRef.getAbsolutePath();
                }
            } else if (wspFileRef != null) {
                templatePath = wspFileRef.getAbsolutePath();
            }
            // This is always the first positional argument, even when it is empty.
            cmdLineResult.add(templatePath);
            if (!wspPath.isEmpty()) {
                cmdLineResult.add("-inputWorkspace");
                cmdLineResult.add(wspPath);
            }

            if (startupCommands.isVerbose())
                cmdLineResult.add("-verbose");
            if (outputFile.exists()) {
                cmdLineResult.add("-outputFolder");
                cmdLineResult.add(outputFile.getAbsolutePath());
            }
            // Each run can be saved under the next versioned name of the input workspace; without
            // one, -save is passed. The workspace is renamed before its path is read, so -saveAs
            // receives the new file name.
            if (fSaveEachWorkspaceVersion && !serverProtocolWithoutAttObjects && (inputWsp != null)) {
                cmdLineResult.add("-saveAs");
                inputWsp.getDoc().rename(StartupCommands.getNextWorkspaceName(inputWsp.getDoc().getFilename()));
                cmdLineResult.add(inputWsp.getDoc().getLocalFileRef().getAbsolutePath());
            } else {
                cmdLineResult.add("-save");
            }
            // Both lookups resolve relative names against the input workspace's folder. An
            // argument is added only when a file is found.
            resolveFilename("inputCompMatrix", protocolEl, inputWsp, cmdLineResult, "-inputCompMatrix");
            resolveFilename("importCLR", protocolEl, inputWsp, cmdLineResult, "-importCLR");

            // Option flags come after all fixed arguments.
            addOptionsToArgs(protocolEl, cmdLineResult);
            // Only the instance-level server flag adds these conversions, not the attribute or the
            // command-line flag.
            if (fServerProtocol) {
                cmdLineResult.add("-convertToServerWsp");
                cmdLineResult.add("-convertToLocalWsp");
            }
        }
        // This is appended in both branches, after all other arguments.
        if (serverProtocol) {
            cmdLineResult.add("-serverProtocol");
        }

        if (!serverProtocolWithoutAttObjects) {
            invoke(cmdLineResult, cmdLineOption);
        }

        // Open workspaces are cleared after each protocol and before its children run. The
        // children receive the same inputWsp object, which may have been renamed above.
        FJApplicationInfo.getApplication().getWorkspaces().clear();

        List<SElement> protocolElList = protocolEl.getChildren("Protocol");
        // Each child evaluates its own constraints and recurses in turn.
        for (SElement childyProtocolEl : protocolElList) {
            executeProtocol(inputWsp, childyProtocolEl);
        }
    }

    /**
     * templateName, workspace and inputData become positional arguments in that fixed order. Every
     * other attribute becomes a flag followed by its value. Empty attributes are omitted, and
     * option flags are appended last.
     */
    private void addProtocolAttributesToArgs(SElement protocolEl, List<String> args) {
        String valStr = protocolEl.getString("templateName");
        if (!valStr.isEmpty())
            args.add(valStr);

        valStr = protocolEl.getString("workspace");
        if (!valStr.isEmpty())
            args.add(valStr);

        valStr = protocolEl.getString("inputData");
        if (!valStr.isEmpty())
            args.add(valStr);

        valStr = protocolEl.getString("saveAs");
        if (!valStr.isEmpty()) {
            args.add("-saveAs");
            args.add(valStr);
        }

        valStr = protocolEl.getString("prefs");
        if (!valStr.isEmpty()) {
            args.add("-prefs");
            args.add(valStr);
        }

        valStr = protocolEl.getString("sessionName");
        if (!valStr.isEmpty()) {
            args.add("-sessionName");
            args.add(valStr);
        }

        valStr = protocolEl.getString("hwAddress");
        if (!valStr.isEmpty()) {
            args.add("-hwAddress");
            args.add(valStr);
        }

        valStr = protocolEl.getString("listenForSignal");
        if (!valStr.isEmpty()) {
            args.add("-listenForSignal");
            args.add(valStr);
        }

        valStr = protocolEl.getString("outputFolder");
        if (!valStr.isEmpty()) {
            args.add("-outputFolder");
            args.add(valStr);
        }

        valStr = protocolEl.getString("inputWorkspace");
        if (!valStr.isEmpty()) {
            args.add("-inputWorkspace");
            args.add(valStr);
        }

        valStr = protocolEl.getString("protocol");
        if (!valStr.isEmpty()) {
            args.add("-protocol");
            args.add(valStr);
        }

        valStr = protocolEl.getString("batchLayout");
        if (!valStr.isEmpty()) {
            args.add("-batchLayout");
            args.add(valStr);
        }

        valStr = protocolEl.getString("batchTable");
        if (!valStr.isEmpty()) {
            args.add("-batchTable");
            args.add(valStr);
        }

        valStr = protocolEl.getString("serverGroup");
        if (!valStr.isEmpty()) {
            args.add("-serverGroup");
            args.add(valStr);
        }

        valStr = protocolEl.getString("unzip");
        if (!valStr.isEmpty()) {
            args.add("-unzip");
            args.add(valStr);
        }
        addOptionsToArgs(protocolEl, args);
    }

    /**
     * The options string is split on whitespace, and only tokens starting with "-" are kept, so
     * values given after a flag are dropped. Example: "-verbose 3 -foo" adds "-verbose" and
     * "-foo".
     */
    private void addOptionsToArgs(SElement protocolEl, List<String> args) {
        String valStr = protocolEl.getString("options");
        if (!valStr.isEmpty()) {
            StringTokenizer stok = new StringTokenizer(valStr);
            while (stok.hasMoreTokens()) {
                String tok = stok.nextToken();
                if (tok.startsWith("-"))
                    args.add(tok);
            }
        }
    }

    /**
     * Depth-first search for a plain file with exactly this name. Directories are searched
     * recursively, and the first match in array order wins. Returns null if nothing matches.
     */
    private File resolveCompMatrixFile(String compMatrixFileName, File[] files) {
        for (File f : files) {
            if (!f.isDirectory()) {
                if (f.getName().equals(compMatrixFileName))
                    return f;
            } else {
                File f2 = resolveCompMatrixFile(compMatrixFileName, f.listFiles());
                if (f2 != null)
                    return f2;
            }
        }
        return null;
    }

    /**
     * Searches the data files named on the startup command line, including the contents of any
     * directories among them.
     */
    private File resolveCompMatrixFile(String fileName) {
        StartupCommands startupCommands = FJApplicationInfo.getApplication().getStartupCommands();
        List<String> dataFileList = startupCommands.getDataFilesToBeOpened();
        File[] dataFileRefs = new File[dataFileList.size()];
        for (int i = 0; i < dataFileList.size(); i++)
            dataFileRefs[i] = new File(dataFileList.get(i));
        File foundFile = resolveCompMatrixFile(fileName, dataFileRefs);
        return foundFile;
    }

    /**
     * Lookup order is the name as given, then relative to the workspace's folder, then (for
     * -inputCompMatrix only) among the startup data files. Finally, for names ending in
     * "Matrix.xml", the output folder is scanned for a file prefixed with the workspace's base
     * name.
     */
    private void resolveFilename(String filenameParam, SElement protocolEl, Workspace inputWsp, List<String> cmdLineResult, String cmdLineParamKey) {
        String fileName = protocolEl.getString(filenameParam);
        if (fileName.isEmpty())
            return;
        File wspFileRef = inputWsp.getDoc().getLocalFileRef();
        File f = new File(fileName);
        if (!f.exists())
            if (wspFileRef.getParentFile().exists())
                f = new File(wspFileRef.getParentFile(), fileName);
        if (!f.exists() && ("-inputCompMatrix".equals(cmdLineParamKey))) {
            File f2 = resolveCompMatrixFile(fileName);
            if (f2 != null)
                f = f2;
        }
        if (!f.exists() && f.getName().endsWith("Matrix.xml")) {
            File outputFile = getOutputFolder(protocolEl, inputWsp);
            if (outputFile.exists()) {
                String wspName = inputWsp.getDocName();
                if (wspName.endsWith(".wsp"))
                    wspName = wspName.substring(0, wspName.length() - ".wsp".length());
                // Example: "run.2.wsp" becomes "run.2" after the extension is removed, then "run".
                // The ix > 0 test keeps a name that only begins with a dot.
                int ix = wspName.lastIndexOf(".");
                if (ix > 0) {
                    wspName = wspName.substring(0, ix);
                }
                // The first match in listFiles order is used, and that order is not defined.
                for (File outFile : outputFile.listFiles()) {
                    if (!outFile.getName().endsWith("Matrix.xml"))
                        continue;
                    if (!outFile.getName().startsWith(wspName))
                        continue;
                    f = outFile;
                    break;
                }
            }
        }

        // The flag is added only when a file was found. Otherwise nothing is passed.
        if (f.exists()) {
            cmdLineResult.add(cmdLineParamKey);
            cmdLineResult.add(f.getAbsolutePath());
        }
    }

    /**
     * Logs the arguments, then adds the engine-info, session and hardware-address flags from the
     * current startup commands before running them.
     */
    private void invoke(List<String> cmdLineResult, String cmdLinePrefix) {
        String msg = "ProtocolExecuter.invoke: ";
        Iterator<String> iter = cmdLineResult.iterator();
        while (iter.hasNext()) {
            msg += iter.next() + " ";
        }
        FJServerUtility.outputToServletLog(msg);
        // For a spawned process, the launcher invocation is appended to the end of the argument
        // list.
        if (spawnCmdLine) {
            List<String> fensaZaInvocation = CommandLineUtil.getFensaZaInvocation();
            cmdLineResult.addAll(fensaZaInvocation);
        }
        FJApplication application = FJApplicationInfo.getApplication();
        StartupCommands startupCommands = application.getStartupCommands();

        boolean needsVerPath = startupCommands.getBooleanArgValue("-outputEngineInfo");
        // The -outputEngineInfo flag is forwarded only when it was on the original command line,
        // and never twice.
        if (needsVerPath && !cmdLineResult.contains("-outputEngineInfo"))
            cmdLineResult.add("-outputEngineInfo");

        String sessionName = startupCommands.getSessionName();
        if (!StringUtil.isEmpty(sessionName)) {
            cmdLineResult.add("-sessionName");
            cmdLineResult.add(sessionName);
        }

        sessionName = startupCommands.getHWA();
        if (!StringUtil.isEmpty(sessionName)) {
            cmdLineResult.add("-hwAddress");
            cmdLineResult.add(sessionName);
        }

        String[] parms = cmdLineResult.toArray(new String[cmdLineResult.size()]);
        if (spawnCmdLine) {
            // The process name is the option prefix followed by the current time in milliseconds,
            // for example "protocol" plus a millisecond count.
            FJCommandLineExecuter cmdLineExecuter = new FJCommandLineExecuter(cmdLinePrefix + System.currentTimeMillis());
            cmdLineExecuter.executeFensaZaCommandLine(parms, true);
        } else {
            // The nested commands become the application's startup commands while they run, so
            // code that reads them sees the protocol's arguments.
            StartupCommands startupCmds = StartupCommands.getInstance(parms);
            application.setStartupCommands(startupCmds);
            if (startupCmds.isExecutingStartupCommands()) {
                startupCmds.doCommands(true);
            }

            // keep the workspaces saved by the nested commands, then restore the original commands
            startupCommands.getWorkspacesSaved().addAll(startupCmds.getWorkspacesSaved());
            application.setStartupCommands(startupCommands);
        }
    }
}
