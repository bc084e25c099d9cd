/*
 * Static helpers run during application launch: checking the Java runtime version, setting up the
 * Windows home folder and icon, adding Windows registry values, finding a network proxy, printing
 * a console banner, installing file-reference factories and preparing HTTP session authentication.
 * The methods hold no state of their own. They read and update the application singleton, its
 * prefs, its startup commands and the static fields of ProxyConnect. registerFileRefFactories
 * reads the startup commands, so a download folder is honoured only if those commands were set
 * first.
 */
package com.zaldaza.fensaza.main;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.auth.AuthDialog;
import com.zaldaza.lib.auth.HttpAuthenticator;
import com.zaldaza.lib.auth.SessionManager;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.DummyFile;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FJServerFile;
import com.zaldaza.lib.file.FileToStringMethods;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.uri.HttpFile;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.labarchives.LabArchivesFile;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.network.ProxyConfig;
import com.zaldaza.lib.network.ProxyConnect;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class Startup {
    /**
     * Shown when the parsed runtime version is below 1.5.
     */
    public static String errVERSION = "This version of SeqGeq requires version 1.5 or higher of Java\nPlease upgrade at www.java.com";
    public static String errMULTIPLEFJ = "An Instance Of SeqGeq Is Already Running";

    /**
     * Parses the leading digits of java.vm.version, allowing at most one period. Example:
     * "1.8.0_292" stops at the second period, giving "1.8", which passes. A missing or empty
     * property skips the check. A version that does not start with a digit parses as "" and is
     * ignored through the caught exception.
     */
    public static void checkJavaVersion() {
        Debug.println("checkJavaVersion");
        final Properties p = System.getProperties();
        final String version = (String) p.get("java.vm.version");
        if (version == null || version.length() == 0)
            return;

        // take the leading digits, allowing a single period
        boolean decimalPointSeen = false;
        int i;
        for (i = 0; i < version.length(); ++i) {
            char c = version.charAt(i);
            if (!Character.isDigit(c)) {
                if (decimalPointSeen || c != '.')
                    break; // a second period or any other character ends the number
                decimalPointSeen = true;
            }
        }

        double v;
        try {
            v = Double.valueOf(version.substring(0, i)).doubleValue();
            // Below the minimum, the user is notified and the application exits with status 1.
            if (v < 1.5) { // jdk 1.5
                SDialogs.notify(errVERSION);
                ApplicationInfo.getApplication().earlyExit("JAVA_VERSION_CHECK", 1);
            }
        }
        // if something goes wrong parsing the java version,
        // just proceed
        catch (NumberFormatException e) {
        }
    }

    /**
     * Does nothing on platforms other than Windows. The icon is copied only when the file did not
     * exist and was just created. Any failure during the copy is silently ignored.
     */
    public static void finishInstallation(String registrypath) {
        Debug.println("finishInstallation");
        if (HomeEnv.isWindows()) {
            try {
                File f = new File(registrypath + "\\icon64.ico");
                if (!f.exists() && f.createNewFile()) {

                    InputStream iconIS = Main.class.getClassLoader().getResourceAsStream("images/icon64.ico");
                    if (iconIS != null) {
                        FileOutputStream fileOut = new FileOutputStream(f);
                        int read = 0;
                        byte[] bytes = new byte[2048];
                        // read returns -1 at end of stream. A zero-length read simply loops again.
                        while ((read = iconIS.read(bytes)) >= 0) {
                            fileOut.write(bytes, 0, read);
                        }
                        fileOut.close();
                        iconIS.close();
                    } else {
                        // no icon resource, delete the empty file
                        f.delete();
                    }
                }
            } catch (Exception e) {

            }

            try {
                // create the home folder if it is missing
                File homeFolder = new File(registrypath);
                if (!homeFolder.exists())
                    homeFolder.mkdirs();
                Debug.showTime("ending finishInstallation");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each value is passed as a separate process argument. The process is not waited for, and its
     * exit status is not checked.
     */
    static void addToRegistry(String parentKey, String keyName, String keyValue) throws IOException {
        Runtime.getRuntime().exec(new String[]{"REG", "ADD", parentKey, keyName, keyValue});
    }

    /**
     * The type string is appended unchanged as one more REG ADD argument.
     */
    static void addToRegistry(String parentKey, String keyName, String keyValue, String type)
            throws IOException {
        Runtime.getRuntime().exec(new String[]{"REG", "ADD", parentKey, keyName, keyValue, type});
    }

    /**
     * The type and force strings are appended unchanged, in that order, as separate arguments.
     */
    static void addToRegistry(String parentKey, String keyName, String keyValue, String type, String force)
            throws IOException {
        Runtime.getRuntime()
                .exec(new String[]{"REG", "ADD", parentKey, keyName, keyValue, type, force});
    }

    /**
     * Tries three sources in turn, each only while there is no connection: the proxy saved under
     * License in the prefs, then the FJPROXYHOST and FJPROXYPORT environment variables, then a
     * dialog. Nothing happens if there is no application or no prefs.
     */
    public static void initProxyInfo() {
        Debug.println("initProxyInfo");

        if (FJApplicationInfo.getApplication() != null
                && FJApplicationInfo.getApplication().getPrefs() != null
        ) {
            // First check for proxy server information in the prefs
            try {
                SElement license = FJApplicationInfo.getApplication().getPrefs()
                        .getChild("License");
                SElement proxy = license.getChild("ProxyConfig");
                // check if there were a previous proxy with information.
                if (proxy != null)
                    ProxyConnect.checkProxy(proxy, null, Main.isHeadless());
            } catch (NullPointerException npe) {
                // no saved proxy information in the prefs, do nothing
            }

            if (!ProxyConnect.connected) {
                // If we cannot connect, then we Retrieve the Proxy info from environment variables
                ProxyConfig ec = FJPrefs.getPrefs().getProxy();
                // The environment values overwrite the prefs proxy object in place. Unlike the
                // dialog path, they are not saved here.
                ec.setHost(FileToStringMethods.getEnvVariable("FJPROXYHOST"));
                ec.setPort(FileToStringMethods.getEnvVariable("FJPROXYPORT"));
                ProxyConnect.checkProxy(ec, null, Main.isHeadless());
            }

            if (!ProxyConnect.connected) {
                // If we still cannot connect, perhaps the user is behind a proxy.
                // Unless headless or the user has selected "do not ask me again",
                // display a dialog asking them to input the proxy information

                if (!(Main.isHeadless()
                        || (Boolean) FJPrefs.getPrefs()
                        .get((BaseDescriptor) PrefsFJML.Workspace.noProxyDialog))) {
                    ProxyConnect.createProxyPrefsPDialog(false);
                    // We will reset the proxy settings with the information retrieved from the user
                    ProxyConfig ec = FJApplicationInfo.getApplication().getPrefs().getProxy();
                    // Dialog values are stored only when the entered host is valid. The username
                    // and password are replaced only when non-empty, so previously stored
                    // credentials are otherwise kept. The prefs are then saved.
                    if (new ProxyConfig(ProxyConnect.pHost, ProxyConnect.pPort, null, null, null).isHostValid()) {
                        ec.setHost(ProxyConnect.pHost);
                        ec.setPort(ProxyConnect.pPort);
                        if (ProxyConnect.pUser != null && !ProxyConnect.pUser.isEmpty()) {
                            ec.setUsername(ProxyConnect.pUser);
                        }
                        if (ProxyConnect.pPass != null && !ProxyConnect.pPass.isEmpty()) {
                            ec.setPassword(ProxyConnect.pPass);
                        }
                        FJApplicationInfo.getApplication().getPrefs().setProxyConfig(ec);
                        FJApplicationInfo.getApplication().getPrefs().savePrefs();
                    }
                }
            }
        }

    }


    public static void helloBeta() {
        String message = "";

        message = message
                + "Thank you for using and helping test this pre-release version of FensaZa. We welcome any and all feedback - please email "
                + " beta@vendor.example with any questions or comments.";
        message = message
                + "\n\nThis pre-release build is for TESTING ONLY, and it should be used to examine new features rather than as the go-to version for analysis. No guarantees are made as to the validity of the analysis, nor the compatibility of any workspaces or other files produced by this pre-release version for future compatibility. This version will cease to function when a newer alpha/beta version is released";
        message = message
                + "\n\nTo use this version your computer must be able to connect to the internet.";
        message = message
                + "\n\nTo use this version, you will need to obtain a license from FensaZa LLC, that will be good for the duration of the beta test. It will become invalid once FensaZa 10.1 is released.";

        SDialogs.notify(message);
    }

    public static void setProxyAuthentication() {

    }


    /**
     * Prints the fjsplash.txt file from the user's home folder to standard output line by line,
     * read as UTF-8. If the file is missing, nothing is printed. Read errors only print a stack
     * trace.
     */
    public static void commandLineStartupBanner() {
        String envHomeDir = System.getProperty("user.home");
        String splashFileName = envHomeDir + File.separator + "fjsplash.txt";
        if (new File(splashFileName).exists()) {
            File splashFileRef = new File(splashFileName);
            try {
                InputStreamReader isr = new InputStreamReader(new FileInputStream(splashFileRef), "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                String line;
                while ((line = br.readLine()) != null) {
                    System.out.println(line);
                }
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A server HTTP factory is created only when the download folder option is non-empty.
     * Otherwise its slot in the array stays null. The factories are installed in this fixed order,
     * and then the cache directory from UriManager is set.
     */
    public static void registerFileRefFactories() {
        Debug.println("registerFileRefFactories");
        FJFileRefFactory serverFileRefFact = null;
        StartupCommands startupCommands = FJApplication.getInstance().getStartupCommands();
        String downloadFolder = (startupCommands == null) ? null : startupCommands
                .getStringArgValue(CommandLineArgProcessor.downloadFolderOption);

        if (downloadFolder != null && !downloadFolder.isEmpty()) {
            serverFileRefFact = FJServerUtility.getFJServerHttpFileFactory(downloadFolder);
        }
        FJFileRefFactory[] futureFactories = new FJFileRefFactory[]{FJServerFile.makeFactory(),
                serverFileRefFact, LabArchivesFile.makeFactory(), HttpFile.makeFactory(),
                LocalFile.makeFactory(), DummyFile.makeFactory()};
        FJFileRefFactory.install(futureFactories);
        final File cacheDir = UriManager.getCacheDir();
        FJFileRefFactory.setCacheDir(cacheDir);
    }

    /**
     * The HTTP authenticator is installed before the session manager receives the dialog-based
     * authentication factory as its front end.
     */
    public static void prepareSessionManagement() {
        Debug.println("prepareSessionManagement");
        HttpAuthenticator.install();
        SessionManager.getInstance().installFrontend(AuthDialog.makeAutherFactory());
    }
}
