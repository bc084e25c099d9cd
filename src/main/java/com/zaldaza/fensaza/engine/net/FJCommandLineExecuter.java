package com.zaldaza.fensaza.engine.net;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Executes command lines invoking FensaZa on the server.
 */
public class FJCommandLineExecuter {

    private File fOutputFolder = null;
    private Process fProcess = null;
    private int fExitVal = -1;
    private StreamConsumer outConsumer;
    private StreamConsumer errConsumer;

    // Host environment variables to set for the engine
    private Map<String, String> fEnvVarMap;

    // Name of this Executer, used as prefix for the output
    // text stream files in the output folder.
    private String fName;

    // If not null, then contains a string to wait for
    // in the console output of the engine. When the first line is read,
    // the engine counts as started if that line contains this string, and
    // executeFensaZaCommandLine does not wait for the engine to finish.
    private String fBreakString;

    private static final String STD_OUT = "OUTPUT";
    private static final String STD_ERR = "ERROR";

    public FJCommandLineExecuter(String name) {
        fName = name;
    }

    public boolean isEngineStarted() {
        return outConsumer != null && outConsumer.hasStarted();
    }

    public void destroyProcess() {
        if (fProcess != null)
            fProcess.destroy();
    }

    public int getExitValue() {
        return fExitVal;
    }

    public void setOutputFolder(File outputFolder) {
        fOutputFolder = outputFolder;
    }

    public void setBreakAfterFirstLine(String s) {
        fBreakString = s;
    }

    public void setEnvVarMap(Map<String, String> envVarMap) {
        fEnvVarMap = envVarMap;
    }

    /**
     * On macOS, splits a leading 'open' command into its separate tokens.
     * Every other argument is trimmed and, on Windows, wrapped in quotes if it contains a space
     * and is not already quoted.
     * @param cmdArray the command line arguments
     * @return the processed arguments
     */
    private String[] preprocessCommand(String[] cmdArray){
    	if((cmdArray == null) || (cmdArray.length == 0)){
    		return cmdArray;
    	}
    	
		// otherwise, proceed with command execution:
		String delimiter = "\"";
		List<String> tmp = new ArrayList<String>();
		int start = 0;
		// need to parse away the first argument of '/usr/bin/open -W'
		String firstArg = cmdArray[0];
		// On macOS a leading "open -W" style first argument is split into its own tokens, since
		// ProcessBuilder treats each array element as one argument.
		if (EngineManager.isMac() && firstArg.startsWith("open")){
			start = 1;
			StringTokenizer tokenizer = new StringTokenizer(firstArg);
			while (tokenizer.hasMoreTokens()){
				tmp.add(tokenizer.nextToken());
			}
		}
		
		for (int i = start; i < cmdArray.length; i++) {
			String arg = cmdArray[i];
			arg = arg.trim();
			// On Windows an argument with a space that is not already quoted gets wrapped in quotes, e.g.
			// C:\My Data becomes "C:\My Data"; an argument that is quoted only at the start is
			// left as is.
			if (File.separatorChar == '\\' && !arg.startsWith(delimiter) && arg.contains(" ")) {
				arg = delimiter + arg + delimiter;
			}
			tmp.add(arg);
		}
		return (tmp.toArray(new String[tmp.size()]));
    }

    /**
     * Creates a Process and executes the given commandline. If waitForCompletion is false, then
     * executeFensaZaCommandLine will return immediately with a 0 exit value unless
     * fBreakString is set, the fOutputFolder is existent, or veryVerbose is true.
     */
    public int executeFensaZaCommandLine(String[] cmdArray, boolean waitForCompletion) {
        // The name prefixes the log lines and the stdout and stderr file names, so it must not be
        // null.
        if (fName == null) fName = "NoName";
        if (FJServerUtility.gVerbose) {
            String cmd = "";
            for (String c : cmdArray) {
                cmd += (c + " ");
            }
            FJServerUtility.outputToServletLog("---------------------------------------------");
            FJServerUtility.outputToServletLog(fName + " executing: " + cmd);
        }

        cmdArray = preprocessCommand(cmdArray);
        
        try {
            ProcessBuilder pb = new ProcessBuilder(cmdArray);

            // Set host environment variables specific to the fensaza process
            if (fEnvVarMap != null) {
                Map<String, String> pbEnv = pb.environment();
                // These entries are added on top of the inherited environment and override
                // inherited variables with the same name.
                pbEnv.putAll(fEnvVarMap);
                if (FJServerUtility.veryVerbose) {
                    FJServerUtility.outputToServletLog("FJCommandLineExecuter.executeFensaZaCommandLine ProcessBuilder environment");
                    for (Map.Entry<String, String> entry : pbEnv.entrySet()) {
                        FJServerUtility.outputToServletLog(entry.getKey() + " -> " + entry.getValue());
                    }
                    FJServerUtility.outputToServletLog("---------------------------------------------");
                }
            }

            boolean hasOutputFolder = fOutputFolder != null && fOutputFolder.exists();
            // In this fire-and-forget case no consumer threads are started, so the child's output
            // is discarded instead of filling its pipes, and isEngineStarted stays false.
            boolean fireAndForget = !waitForCompletion && fBreakString == null && !hasOutputFolder && !FJServerUtility.veryVerbose;
            if (fireAndForget) {
                pb.redirectOutput(ProcessBuilder.Redirect.DISCARD);
                pb.redirectError(ProcessBuilder.Redirect.DISCARD);
            }

            fProcess = pb.start();

            if (fireAndForget) {
                // Do not wait for the engine to exit
                fExitVal = 0;

            } else {
                errConsumer = new StreamConsumer(fProcess.getErrorStream(), STD_ERR, fName);
                outConsumer = new StreamConsumer(fProcess.getInputStream(), STD_OUT, fName);

                if (hasOutputFolder) {
                    // One timestamp is shared so the stdout and stderr files of a run pair up by
                    // name.
                    String tstamp = "" + System.currentTimeMillis();
                    File errFile = new File(fOutputFolder, fName + ".stderr." + tstamp + ".txt");
                    errConsumer.setOutputFile(errFile);
                    File outFile = new File(fOutputFolder, fName + ".stdout." + tstamp + ".txt");
                    outConsumer.setOutputFile(outFile);
                }

                errConsumer.start();
                outConsumer.start();

                if (waitForCompletion) {
                    // Both streams are already being drained, so the child cannot block on a full
                    // pipe while this waits.
                    fExitVal = fProcess.waitFor();
                } else {
                    fExitVal = 0; // Assume engine will run fine
                }
            }

        } catch (IllegalThreadStateException ex) {
            fExitVal = 0;
            FJServerUtility.outputToServletLog("IllegalThreadStateException raised");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // On IOException or interruption this returns -1, unless an earlier call on this instance
        // already set fExitVal.
        return fExitVal;
    }

    /*
     * This utility class consumes out/err streams from spawned process.
     */
    public class StreamConsumer extends Thread {
        private final InputStream is;
        private File fOutputFile = null;
        private final String type;
        private boolean started = false;
        private String description = "";

        StreamConsumer(InputStream is, String type, String desc) {
            this.is = is;
            this.type = type;
            this.description = desc;
            this.setName("StreamConsumer:"+type+":"+description);
        }

        public boolean hasStarted() {
            return started;
        }

        protected void setOutputFile(File f) {
            fOutputFile = f;
        }

        private boolean readLoop(BufferedReader br, FileWriter writer) throws IOException {
            String line = null;
            boolean lineRead = false;
            // Without a break string every line is forwarded and the loop ends at end of stream;
            // with one, only the first line is examined.
            while ((line = br.readLine()) != null) {
                if (fBreakString == null) {
                    // Flush the stream
                    if (writer != null)
                        writer.write(line);
                    else System.out.println(type + ">" + line);

                } else if (!lineRead) {
                    if (FJServerUtility.gVerbose)
                        FJServerUtility.outputToServletLog("StreamConsumer " + type + " readLine: " + line);
                    // Both consumers share fBreakString, but only the stdout consumer's flag is
                    // read by isEngineStarted.
                    started = (line.contains(fBreakString));
                    // Later lines are read and discarded so the engine never blocks on a full
                    // pipe.
                }
                lineRead = true;
            }
            return lineRead;
        }

        @Override
        public void run() {

            FileWriter writer = null;

            boolean lineRead = false;
            // If no line could be read, wait 5 seconds and then re-read, and repeat up to 4 times.
            long sleepMs = 5000;
            int maxTries = 4;

            try {
                writer = fOutputFile == null ? null : new FileWriter(fOutputFile);

                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                lineRead = readLoop(br, writer);

                // When the first read finds no line, it retries up to 4 times at 5-second
                // intervals, about 20 seconds in all.
                if (fBreakString != null && !lineRead) {
                    if (FJServerUtility.gVerbose)
                        FJServerUtility.outputToServletLog("StreamConsumer.run did not read output line for engine " + description + " : Attempting to read stdout stream again");

                    for (int i = 0; i < maxTries; i++) {
                        try {
                            // Interruption is swallowed so the retry schedule continues.
                            Thread.sleep(sleepMs);
                        } catch (InterruptedException ignore) {
                        }
                        lineRead = readLoop(br, writer);
                        if (lineRead)
                            break;
                        if (FJServerUtility.gVerbose)
                            FJServerUtility.outputToServletLog("StreamConsumer.run did not read output line for engine " + description + " : Attempt " + (i + 2));
                    }
                }

            } catch (IOException e) {
                // Nothing to do, the process is probably exiting
            } finally {
                if (fBreakString != null && !lineRead && FJServerUtility.gVerbose)
                    FJServerUtility.outputToServletLog("StreamConsumer.run did not read output line for engine " + description);
                if (writer != null)
                    try {
                        writer.close();
                    } catch (IOException e) {
                    }
            }
        }
    }

    private static String encode(String s) {
        // Identity: arguments are passed through unchanged.
        return s;
    }

    private static long lastProtocolTime = 0;

    private static synchronized long nextProtocolTime() {
        lastProtocolTime = Math.max(lastProtocolTime + 1, System.currentTimeMillis());
        return lastProtocolTime;
    }

    /**
     * Given a command line, extracts the de-quoted arguments to form a protocol file that retains them.
     * These arguments are then replaced in the command line list by the file.
     * @param origCmdsList the current arguments list for WSS.  These will be modified by removing the argument values
     * and inserting the protocol file.
     */
    public static File convertToProtocolScript(List<String> origCmdsList) {
        // Returns null without changing the list when conversion is not possible; on success it
        // rewrites origCmdsList in place.
        if( origCmdsList == null ) return null;

        // Strip the quotes from the command list and then convert it to a protocol XML file
        List<String> cmdsList = new ArrayList<>();
        for (String origCmd : origCmdsList) {
            // Every double quote is removed, including quotes inside arguments, before values go
            // into the XML.
            cmdsList.add(origCmd.replaceAll("\"", ""));
        }

        //The first is the command string plus the input data file.
        //  Some end in .wspt or .wsp for WSS using a template or workspace as the first arg,
        //  or contain -unzip into a cache folder avoiding the template and arg processing.
        int start = 0;
        List<String> invoke = new ArrayList<>();
        for (; start < cmdsList.size(); start++) {
            // may not have any value
            String arg = cmdsList.get(start);
            // The leading arguments before the first .wspt, .wsp, -unzip or null are kept as the
            // invoke prefix and placed ahead of -protocol in the rewritten list.
            if (arg == null || arg.endsWith(".wspt") || arg.endsWith(".wsp") || "-unzip".equals(arg)) {
                break;
            }
            invoke.add(arg);
        }
        String first = start < cmdsList.size() ? cmdsList.get(start) : null;
        if (first == null)
            return null;  //Can't convert if there are no args to separate

        //Batch arguments go into the XML as parameters to be processed by FJS itself.

        SElement protoElem = new SElement("Protocol");

        protoElem.setBool("server", true);

        if (first.endsWith(".wspt")) {
            protoElem.setString("templateName", encode(first));
        } else if (first.endsWith(".wsp")) {
            protoElem.setString("workspace", encode(first));
        }

        //If there is a second parameter, it's the input file we will toss into the protocol
        // if present.
        start++;
        if (start < cmdsList.size()) {
            String second = cmdsList.get(start);
            // After -unzip the next argument is the cache source; otherwise a next argument not
            // starting with "-" is taken as input data.
            if ("-unzip".equals(first)) {
                protoElem.setString("unzip", encode(second));
            } else if (!second.startsWith("-")) {
                protoElem.setString("inputData", encode(second));
            }
        }

        String options = "";
        String keepPrefs = "";
        String keepSessionName = "";
        String keepHwaAddress = "";
        String keepDownloadFolder = "";
        String arg;

        // Go through the args to capture the ones that go into the protocol
        for (int i = start; i < cmdsList.size(); i++) {
            arg = cmdsList.get(i);

            if ("-saveAs".equals(arg)) {
                // Each value option takes the following argument; a trailing option with no value
                // makes get throw IndexOutOfBoundsException.
                i++;
                protoElem.setString("saveAs", encode(cmdsList.get(i)));
            } else if ("-prefs".equals(arg)) {
                i++;
                // These values are kept out of the protocol and passed again as command line flags
                // after the rewrite.
                keepPrefs = cmdsList.get(i);
            } else if ("-sessionName".equals(arg)) {
                i++;
                keepSessionName = cmdsList.get(i);
            } else if ("-hwAddress".equals(arg)) {
                i++;
                keepHwaAddress = cmdsList.get(i);
            } else if ("-listenForSignal".equals(arg)) {
                i++;
                protoElem.setString("listenForSignal", cmdsList.get(i));
            } else if ("-outputFolder".equals(arg)) {
                i++;
                protoElem.setString("outputFolder", encode(cmdsList.get(i)));
            } else if ("-inputWorkspace".equals(arg)) {
                i++;
                protoElem.setString("inputWorkspace", encode(cmdsList.get(i)));
            } else if ("-protocol".equals(arg)) {
                i++;
                protoElem.setString("protocol", encode(cmdsList.get(i)));

            } else if ("-batchLayout".equals(arg)) {
                i++;
                protoElem.setString("batchLayout", encode(cmdsList.get(i)));
            } else if ("-batchTable".equals(arg)) {
                i++;
                protoElem.setString("batchTable", encode(cmdsList.get(i)));
            } else if (CommandLineArgProcessor.downloadFolderOption.equals(arg)) {
                i++;
                keepDownloadFolder = cmdsList.get(i);
            } else if ("-serverGroup".equals(arg)) {
                i++;
                protoElem.setString("serverGroup", encode(cmdsList.get(i)));
            } else if (arg.startsWith("-") ) {
                // Unrecognised flags are gathered into one space-separated options string;
                // non-flag words that do not follow an option are dropped.
                options += arg + " ";
            }
        }
        options = options.trim();
        if( !options.isEmpty() ) {
            protoElem.setString("options", options);
        }

        String outFolderName = ServerConfiguration.getInstance().getProtocolScriptFolder();
        if (outFolderName.isEmpty()) {
            // With no configured protocol script folder, the user's temp folder is used.
            outFolderName = new HomeEnv().getUserTempFolder();
        }

        // The file name carries a time stamp that is unique for each call in this process.
        File protoFile = new File(outFolderName, "FJS.Protocol." + nextProtocolTime() + ".xml");
        XMLUtil xmlUtil = new XMLUtil();
        xmlUtil.write(protoElem, protoFile);

        // The original list is replaced only once the file exists, so a failed write leaves the
        // caller's arguments unchanged.
        if( protoFile.exists()){
            //Replace the quoted arguments with the protocol file name.
            origCmdsList.clear();
            origCmdsList.addAll(invoke);
            origCmdsList.add("-protocol");
            origCmdsList.add(protoFile.getAbsolutePath());
            // Carry over flags that are not put into the protocol
            if( !keepPrefs.isEmpty()) {
                origCmdsList.add("-prefs");
                origCmdsList.add(keepPrefs);
            }
            if( !keepSessionName.isEmpty()) {
                origCmdsList.add("-sessionName");
                origCmdsList.add(keepSessionName);
            }
            if( !keepHwaAddress.isEmpty()) {
                origCmdsList.add("-hwAddress");
                origCmdsList.add(keepHwaAddress);
            }
            if( !keepDownloadFolder.isEmpty()) {
                origCmdsList.add(CommandLineArgProcessor.downloadFolderOption);
                origCmdsList.add(keepDownloadFolder);
            }
            return protoFile;
        }
        return null;
    }

}
