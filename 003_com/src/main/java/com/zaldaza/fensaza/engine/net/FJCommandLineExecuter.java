package com.zaldaza.fensaza.engine.net;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

// this is a generic command line executer
public class FJCommandLineExecuter {

    private String[] preprocessCommand(String[] command) {      // quote arguments that contain spaces
        if (command == null || command.length == 0) {
            return command;
        }
        String quote = "\"";
        List<String> processedCommand = new ArrayList<String>();
        String commandLine = command[0];
        int cmdStart = 0;
        // A leading "open" element on Mac is split on whitespace into separate tokens and is then
        // not quoted.
        if (EngineManager.isMac() && commandLine.startsWith("open")) {       // Mac case: split the open command into tokens
            cmdStart = 1;                                                   // ignore the command line
            StringTokenizer st = new StringTokenizer(commandLine);
            while (st.hasMoreTokens()) {
                String newToken = st.nextToken();
                processedCommand.add(newToken);
            }
        }
        for (int i = cmdStart; i < command.length; i++) {
            String token = command[i];
            // Arguments that contain spaces and do not already begin with a quote get wrapped in
            // quotes. Arguments that begin with a quote are passed through unchanged.
            if (!token.startsWith(quote) && token.contains(" ")) {
                token = quote + token + quote;
            }
            processedCommand.add(token);
        }
        return processedCommand.toArray(new String[processedCommand.size()]);
    }

    public int executeFensaZaCommandLine(String[] anArgsArray, String name, boolean wait) {
        if (!name.equals("benchmark")) {
            if (FJServerUtility.gVerbose) {
                String cmdLine = "";
                for (String anArgsArray1 : anArgsArray) {
                    cmdLine += anArgsArray1 + " ";
                }
                FJServerUtility.outputToServletLog("---------------------------------------------");
                FJServerUtility.outputToServletLog(name + " executing command \n" + cmdLine + "\n");
                FJServerUtility.outputToServletLog("---------------------------------------------");
            }
        }
        anArgsArray = preprocessCommand(anArgsArray);
        int exitVal = -1;
        try {
            Process p = Runtime.getRuntime().exec(anArgsArray);
            // When not waiting, success is reported right away whatever the process later returns.
            // any error messages?
            StreamConsumer errorConsumer = new StreamConsumer(p.getErrorStream(), "ERROR");
            // any output?
            StreamConsumer outputConsumer = new StreamConsumer(p.getInputStream(), "OUTPUT");

            // kick them off
            errorConsumer.start();
            // Both streams are drained on separate threads so the child cannot block on a full
            // pipe.
            outputConsumer.start();
            if (wait) {
                exitVal = p.waitFor();
            } else {
                exitVal = 0;
            }
        } catch (IllegalThreadStateException e) {       // indicates we are still running
            exitVal = 0;
            FJServerUtility.outputToServletLog("IllegalThreadStateException raised");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Throwable tb) {
            tb.printStackTrace();
        }
        // Stays -1 when exec or the wait throws anything other than IllegalThreadStateException.
        return exitVal;
    }

// consume the streams
    public class StreamConsumer extends Thread {

        private final InputStream is;
        private final String type;

        StreamConsumer(InputStream is, String type) {
            this.is = is;
            this.type = type;
        }

        @Override
        public void run() {
            try {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line = null;
                while ((line = br.readLine()) != null) {
                    System.out.println(type + ">" + line);
                }
                br.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    private static String encode(String str) {
        return str;
    }

    private static long lastProtocolTime = 0;

    private static synchronized long nextProtocolTime() {
        lastProtocolTime = Math.max(lastProtocolTime + 1, System.currentTimeMillis());
        return lastProtocolTime;
    }

    // new protocol for fjengine is for it to be wrapped in an xml script.
    //    So a command line like FJEngine workspace.wsp -saveAs saved.wsp becomes
    //  FJEngine FJS.Protocol.XXXXXXXXX.xml       (where XXXXXXXXX is a common part, ie FJS.Protocol. and then a time stamp)
    // workspace will generally be some other path as well.  If convertToProtocolScript returns a null file, revert back
    // to using command line processing.
    public static File convertToProtocolScript(List<String> anArgsArray) {
        if (!EngineManager.getInstance().useProtocolScript() || anArgsArray == null) {
            return null;
        }

        // remove quotes from all arguments
        List<String> tmpArgs = new ArrayList<String>();
        for (String thisArg : anArgsArray) {
            // Strips the quotes that preprocessCommand may have added, so file names reach the
            // script bare.
            String newArg = thisArg.replaceAll("\"", "");
            tmpArgs.add(newArg);
        }

        SElement protocolScript = new SElement("Protocol");
        protocolScript.setBool("server", true);
        int i = 0;
        // first algorithm pulls out the workspace or template that will be used, and all the arguments
        List<String> arguments = new ArrayList<String>();

        // Everything before the first .wsp or .wspt argument is kept as a leading argument and
        // passed through.
        while (i < tmpArgs.size()) {
            String theWorkspace = tmpArgs.get(i);

            if (theWorkspace == null) {
                break;
            }
            if (theWorkspace.endsWith(".wspt")) {
                protocolScript.setString("templateName", encode(theWorkspace));
                break;
            }
            if (theWorkspace.endsWith(".wsp")) {
                protocolScript.setString("workspace", encode(theWorkspace));
                break;
            }
            arguments.add(theWorkspace);            // save this one as an argument
            i++;
        }
        String theWorkspace = i < tmpArgs.size() ? tmpArgs.get(i) : null;

        if (theWorkspace == null) {
            return null;                                // error - nothing to execute
        }
        // Moves past the workspace or template argument itself.
        i++;                                            // eat rest of workspace
        // inputData is optional; if it is not set then we will start the protocol with no inputData set.
        if (i < tmpArgs.size() && !tmpArgs.get(i).startsWith("-")) {
            protocolScript.setString("inputData", encode(tmpArgs.get(i)));
            i++;
        }

        // now go through the remaining args, stripping them out and putting them in the protocolScript
        String otherArgs = "";
        String prefs = "";
        String hwAddress = "";
        String sessionName = "";
        for (int j = i; j < tmpArgs.size(); j++) {
            String theArg = tmpArgs.get(j);
            if ("-saveAs".equals(theArg)) {
                // Each value option takes the next argument. A trailing option with no value
                // throws IndexOutOfBoundsException.
                j++;
                protocolScript.setString("saveAs", encode(tmpArgs.get(j)));
            } else if ("-prefs".equals(theArg)) {
                j++;
                prefs = tmpArgs.get(j);
            } else if ("-sessionName".equals(theArg)) {
                j++;
                sessionName = tmpArgs.get(j);
            } else if ("-hwAddress".equals(theArg)) {
                j++;
                hwAddress = tmpArgs.get(j);
            } else if ("-listenForSignal".equals(theArg)) {
                j++;
                protocolScript.setString("listenForSignal", tmpArgs.get(j));
            } else if ("-outputFolder".equals(theArg)) {
                j++;
                protocolScript.setString("outputFolder", encode(tmpArgs.get(j)));
            } else if ("-inputWorkspace".equals(theArg)) {
                j++;
                protocolScript.setString("inputWorkspace", encode(tmpArgs.get(j)));
            } else if ("-protocol".equals(theArg)) {
                j++;
                protocolScript.setString("protocol", encode(tmpArgs.get(j)));
            } else // assume all other arguments start with a - sign
            if (theArg.startsWith("-")) {
                    otherArgs += theArg + " ";
                }
        }
        otherArgs = otherArgs.trim();
        if (!otherArgs.isEmpty()) {
            protocolScript.setString("options", otherArgs);
        }
        // now we have collected all the data
        // figure out where to put the xml script file for this protocol.  Default is using user tmp.
        String workDir = ServerConfiguration.getInstance().getProtocolScriptFolder();
        if (workDir.isEmpty()) {
            workDir = new HomeEnv().getUserTempFolder();
        }

        long time = nextProtocolTime();
        // The file name carries a time stamp that is unique for each call in this process.
        File protocolFile = new File(workDir, "FJS.Protocol." + time + ".xml");
        new XMLUtil().write(protocolScript, protocolFile);
        // replace the arguments with the protocol script
        if (protocolFile.exists()) {
            anArgsArray.clear();
            anArgsArray.addAll(arguments);
            anArgsArray.add("-protocol");
            anArgsArray.add(protocolFile.getAbsolutePath());
            if (!prefs.isEmpty()) {
                anArgsArray.add("-prefs");
                anArgsArray.add(prefs);
            }
            if (!sessionName.isEmpty()) {
                anArgsArray.add("-sessionName");
                anArgsArray.add(sessionName);
            }
            if (!hwAddress.isEmpty()) {
                anArgsArray.add("-hwAddress");
                anArgsArray.add(hwAddress);
            }
            return protocolFile;
        } else {
            return null;
        }
    }

}
