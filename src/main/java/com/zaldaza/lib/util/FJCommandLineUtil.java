package com.zaldaza.lib.util;

import com.obberex.swing.QDialog;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FJCommandLineUtil {
    private static final boolean gCmdLineDebug = false;
    private static final String gDefaultWinLocation = "C:\\Program Files\\FensaZa Vx\\FensaZa_V10_CL.exe";
    private static final String gDefaultMacLocation = "/Applications/FensaZa.app";
    private static final String gDefaultLinuxLocation = "/usr/local/bin/fensaza.sh";
    
    private static final FormatKey INVALID_PATH = new FormatKey("cmd.line.invalid.path");
    public static final FormatKey SPAWN_FAIL = new FormatKey("cmd.line.spawn.fail");
    private static final FormatKey SPAWN_PATH_FAIL = new FormatKey("cmd.line.spawn.path.fail");
    
    
    /**
     * Returns null after notifying the user when no executable can be found, otherwise the command
     * prefix, which stays empty on an unrecognised platform or when an exception is caught.
     */
    public static List<String> getFensaZaInvocation(SElement prefs){
        List<String> command = new ArrayList<>();
        try {
            String userPrefCmdPath = null;
            String cmdPath = null;
            try {
                // A failed read of the preference is treated the same as no user path.
                userPrefCmdPath = prefs.get(PrefsFJML.Performance.cmdLinePath);
            } catch (Exception e) {
                userPrefCmdPath = "";
            }
            // if it doesn't exist, don't use it
            if (!"".equals(userPrefCmdPath) && !new File(userPrefCmdPath).exists()){
                // tell the user
                SDialogs.notify(StringUtil.format(INVALID_PATH, userPrefCmdPath), QDialog.INFORMATION_MESSAGE, null);
                // An invalid user path is dropped so the built-in search below runs instead.
                userPrefCmdPath = "";
            }
            
            // look for the executable relative to the current directory,
            // otherwise fall back to the default installation location
            File d = new File(".");
            // Windows order: user preference, then the executable beside the working directory,
            // then the default install path.
            if (HomeEnv.isWindows()) {
                File currCmd = new File(d.getAbsolutePath() + File.separator + "FensaZa_V10_CL.exe");
                if (!"".equals(userPrefCmdPath)){
                    // run user supplied path
                    command.add(userPrefCmdPath);
                } else if (currCmd.exists()) {
                    // run the current directory command line
                    command.add(currCmd.getAbsolutePath());
                } else {
                    File defaultWinLoc = new File(gDefaultWinLocation);
                    if (defaultWinLoc.exists()){
                        // running the default windows command line
                        command.add(gDefaultWinLocation);
                    } else {
                        // we can't find a suitable value, give up
                        SDialogs.notify(StringUtil.format(SPAWN_FAIL, userPrefCmdPath), QDialog.INFORMATION_MESSAGE, null);
                        return null;
                    }
                }
            } else if (HomeEnv.isMac()) {
                command.add("open");
                command.add("-W"); // wait until the new instance exits
                command.add("-g"); // opens without pulling itself or the subapp to the foreground
                command.add("-n"); // open in a new instance
                command.add("-a");
                File p = d.getAbsoluteFile();
                // Climbs from the working directory to the nearest enclosing .app bundle; if none
                // is found or its name lacks FensaZa, the default location is used.
                while (p != null && !p.getName().endsWith(".app")) {
                    p = p.getParentFile();
                }
                if (p != null && !p.getName().contains("FensaZa")) {
                    p = null;
                }
                if (p == null) {
                    p = new File(gDefaultMacLocation);
                }
                File currentJarFolder = new File(p.getAbsolutePath());
                
                if (!"".equals(userPrefCmdPath)){
                    // run user supplied path
                    command.add(userPrefCmdPath);
                } else if (currentJarFolder.exists()){
                    cmdPath = currentJarFolder.getAbsolutePath();
                    // A path with a space is refused here, while a user supplied path is added
                    // without that check.
                    if (cmdPath.contains(" ")){
                        SDialogs.notify(StringUtil.format(SPAWN_PATH_FAIL, userPrefCmdPath), QDialog.INFORMATION_MESSAGE, null);
                        return null;
                    } else {
                        command.add(cmdPath);
                    }
                } else {
                    // current app not there, try the default value
                    File defaultMac = new File(gDefaultMacLocation);
                    if (defaultMac.exists()){
                        command.add(gDefaultMacLocation);
                    } else {
                        // cannot run the current instance
                        SDialogs.notify(StringUtil.format(SPAWN_FAIL, userPrefCmdPath), QDialog.INFORMATION_MESSAGE, null);
                        return null;
                    }
                }
                
                // Must stay last so arguments the caller appends are passed to the new application
                // rather than read by open.
                command.add("--args");
            } else if (HomeEnv.isLinux()){
                command.add(gDefaultLinuxLocation);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        
        return command;
    }
    /**
     * Returns the process exit code when waiting, 0 when not waiting, and -1 when launching or
     * waiting fails.
     */
    public int executeFensaZaCommandLine(String [] fsCommand, String fsReaderName, boolean fbWait){
        int compileStatus = -1;
        try {
            Process p = Runtime.getRuntime().exec(fsCommand);
            if (fbWait){
                // any error message?
                StreamConsumer errorGobbler = new StreamConsumer(p.getErrorStream(), "ERROR");
                // any output?
                StreamConsumer outputGobbler = new StreamConsumer(p.getInputStream(), "OUTPUT");
                // kick them off
                errorGobbler.start();
                outputGobbler.start();
                compileStatus = p.waitFor();
            } else {
                // consider it a successful run as we did not wait for completion
                compileStatus = 0;
            }
        } catch (IllegalThreadStateException e){
            // This exception is counted as a successful run.
            compileStatus = 0;
            System.out.println("IllegalThreadStateException raised");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Throwable e){
            e.printStackTrace();
        }
        return compileStatus;
    }
    
    /**
     * Inner class, so instances can only be created through an enclosing FJCommandLineUtil.
     */
    public class StreamConsumer extends Thread {
        private final InputStream is;
        private final String type;
        StreamConsumer(InputStream is, String type) {
            this.is = is;
            this.type = type;
        }
        public void run() {
            try {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line = null;
                // Ends when the child closes the stream, normally when it exits.
                while ((line = br.readLine()) != null)
                    System.out.println(type+">" +line); 
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
}
