/*
 * Talks to remote servers over HTTP or HTTPS. It pings a server, parses the XML reply into an
 * SElement, and keeps the version, service level, workspace-save flag and login flag on the
 * instance. For HTTPS it finds or downloads a trust store, which getConnection then hands to
 * SecureConnector. Static helpers turn an integer service level into permission for named
 * requests, and canServerExecute keeps the ping result in a per-server preference element for 15
 * minutes. Instance state comes from one successful ping: fPinged gates further pings, copyInto
 * and getServerElement. Every connection uses one process-wide cookie manager.
 */
package com.zaldaza.lib.application.engine;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.crypto.SSLUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjserver.model.FJServerBrowserInterface;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.SElementComparator;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;

public class HttpUtil {

    /**
     * Set true only when a ping reply carries a non-empty version. While it is true, ping returns
     * null without touching the network. copyInto and getServerElement export state only when it
     * is set.
     */
    private boolean fPinged = false;

    private String fServerVersion = null;
    private String fServerAPIVersion = null;
    /**
     * Stays 1 until a ping runs. determineServiceLevel then overwrites it, passing 0 as the
     * fallback when the reply has no serviceLevel attribute.
     */
    private int fServiceLevel = 1; // default to lowest capacity
    private boolean fCanSaveClientWorkspace = false;
    private boolean fFromProtocolOrTemplate = false;
    private boolean fVerbose = false;
    private boolean fLoginsDisabled = false;

    // Used for private certificates.
    private File fTrustFile = null;
    /**
     * Preferred folder for finding or downloading the trust file. It is used only if it exists;
     * otherwise the user prefs folder is used.
     */
    private File fTrustFolder = null;

    public static final String gTrustFileName = "certs.jks";
    public static final String gTrustFileRootName = "certs";
    public static final String gTrustFileSuffix = ".jks";

    public static final String gPrivateKeyName = "FJServerKey";

    /**
     * ping and canServerExecute build the ping address from a server URL by trimming these Engine
     * and upload suffixes and appending this one.
     */
    public static final String gPingPath = "/ping";
    public static final String gUploadPath = "/upload";
    public static final String gEnginePath = "/Engine";
    public static final String gExportsPath = "/Exports";
    public static final String gDataPath = "/Data";
    public static final String gServerURL = "serverURL"; // The address to ping or upload to. (The address to set up as server URL.)
    private static final String gSecureServerURL = "secureServerURL";
    private static final String gEngine = "Engine";
    private static final String gTrustStore = "trustStore";
    private static final String gServerCertificateURL = "serverCertificateURL";
    private static final String gName = "name";
    private static final String gFensaZaServerInfo = "FensaZaServerInfo";
    private static final String gVersion = "version";
    private static final String gServerAPIVersion = "serverAPIVersion";
    /**
     * The same key is read from ping replies and written into per-server preference elements, so
     * both places share one attribute name.
     */
    public static final String serviceLevel = "serviceLevel";

    public static final String gFJEURL = "http://docs.vendor.example";
    public static final String gFJEABOUT = "http://www.vendor.example/about-server/";
    public static final String gENVOYURL = "https://relay.vendor.example"; // Envoy Server URL

    /**
     * Volatile so the double-checked locking in getCookieManager publishes a fully built manager
     * to other threads.
     */
    private static volatile CookieManager cookieManager;

    /**
     * Creates the manager lazily, once per process, with ACCEPT_ALL, and installs it as the JVM
     * default CookieHandler. Other URLConnections in the process therefore share this cookie store
     * too.
     */
    public CookieManager getCookieManager() {
        if (cookieManager == null) {
            synchronized (CookieManager.class) {
                if (cookieManager == null) {
                    cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
                    CookieHandler.setDefault(cookieManager);
                }
            }
        }
        return cookieManager;
    }

    /**
     * Returns null for HTTPS when no trust file is known, when no candidate file exists, or when
     * the secure open fails, so callers must check for null. getTrustFile() is only non-null after
     * getTrustFile(String) succeeded or copyInto ran from a pinged instance.
     */
    public URLConnection getConnection(String serverURL) throws IOException {
        if (fVerbose) System.out.println("HttpUtil.getConnection serverURL=" + serverURL);
        URL serverAddress = new URL(serverURL);
        URLConnection connection = null;
        if (serverURL.startsWith("https")) {
            File trustFile = getTrustFile();
            if (trustFile == null) return null;
            if (!trustFile.exists()) {
                // Try using name with URL spelled out.
                trustFile = new File(".", constructTrustFileName(serverURL));
            }
            if (!trustFile.exists()) return null;
            String trustPass = SSLUtil.getTrustPass();
            if (fVerbose) System.out.println("HttpUtil.getConnection trustFile=" + trustFile);
            // The trust store password comes from SSLUtil, so the downloaded store must use the
            // same password to open.
            SecureConnector sc = new SecureConnector("TLS", trustFile, trustPass, null, null);
            sc.setVerbose(fVerbose);
            try {
                connection = sc.openSecureConnection(serverAddress);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (connection == null) return null;
        } else {
            connection = UriUtil.getConnection(serverAddress);
        }
        // Request properties must be set before the connection is opened, since URLConnection
        // rejects them afterwards. So the cookie and headers are added here, and opening is left
        // to the caller.
        setCookie(serverAddress, connection);

        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setRequestProperty("Content-type", "text/plain");
        return connection;
    }

    /*
     * Sends the stored cookie for this address, creating one if none is stored yet.
     */
    private void setCookie(URL serverAddress, URLConnection connection) {
        try {
            URI uri = serverAddress.toURI();
            List<HttpCookie> cookieList = getCookieManager().getCookieStore().get(uri);
            HttpCookie cookie = null;
            if (cookieList.isEmpty()) {
                cookie = new HttpCookie("FensaZa", "HttpUtil");
                getCookieManager().getCookieStore().add(uri, cookie);
            } else {
                cookie = cookieList.get(0);
            }
            connection.setRequestProperty("Cookie", cookie.getName() + "=" + cookie.getValue());
        } catch (URISyntaxException e1) {
            e1.printStackTrace();
        }

    }

    /*
     * Returns the trust file found or downloaded so far, or null.
     */
    public File getTrustFile() {
        return fTrustFile;
    }

    /*
     * The main trust folder to use, if desired.
     */
    public void setTrustFolder(File trustFolder) {
        fTrustFolder = trustFolder;
    }

    /**
     * Slashes in host and path become dots. For host "srv" and path "/a/b" the name is "certs" +
     * "." + "srv" + ".a.b" = "certs.srv.a.b". A malformed URL falls back to certs.jks.
     */
    private String constructTrustFileName(String serverURL) {
        try {
            URL url = new URL(serverURL);
            String sHost = url.getHost().replaceAll("/", ".");
            String sPath = url.getPath().replaceAll("/", ".");
            String trustFileName = gTrustFileRootName + "." + sHost + sPath;
            return trustFileName;
        } catch (MalformedURLException e1) {
            // Fall back to the default trust file name.
        }
        return gTrustFileName;
    }

    /*
     * return an existing trust file for the certificate URL if there is one,
     * otherwise download the certificate into the trust folder or the user prefs folder.
     */
    public File getTrustFile(String serverCertificateURL) {

        if (fTrustFile != null && fTrustFile.exists()) {
            // Already found or downloaded.
            return fTrustFile;
        }
        String trustFileName = constructTrustFileName(serverCertificateURL);

        File trustFile = new File(trustFileName);
        if (trustFile.exists()) {
            fTrustFile = trustFile;
            return fTrustFile;
        }

        try {
            File trustFolder;
            // The working-directory check above has already failed here. trustFile still holds
            // that path and is only replaced when the chosen folder exists.
            if (fTrustFolder != null && fTrustFolder.exists()) {
                trustFolder = fTrustFolder;
            } else {
                trustFolder = new File(HomeEnv.getInstance().getUserPrefsFolder());
            }

            if (trustFolder.exists()) {
                trustFile = new File(trustFolder, trustFileName);
            }
            if (trustFile.exists()) {
                fTrustFile = trustFile;
                return fTrustFile;
            }
            // When the folder is missing, the user is told, but the code still downloads, into the
            // working-directory path kept in trustFile.
            if (!trustFolder.exists()) {
                String msg = "Folder " + trustFolder.getAbsolutePath() + " does not exist or is not writeable";
                SDialogs.notify(msg);
            }

            if (fVerbose) System.out.println("HttpUtil.getTrustFile downloading into " + trustFile.getAbsolutePath());
            URL url = new URL(serverCertificateURL);
            URLConnection connection = UriUtil.getConnection(url);
            BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(trustFile));

            // Copies the response body byte by byte. The buffered streams keep this from costing
            // one system call per byte.
            int i;
            while ((i = in.read()) != -1) {
                out.write(i);
            }
            out.flush();
            in.close();
            out.close();
        } catch (IOException e) {
            String msg = "Error when downloading certificate: " + e.getMessage();
            SDialogs.notify(msg);
            e.printStackTrace();
        }
        // If no file exists after the attempt, the user is sent to download the certificate in a
        // browser and told the exact file name and folder this code will look for. The return
        // value is then whatever fTrustFile held before, which is null if nothing was found
        // earlier.
        if (trustFile.exists()) {
            fTrustFile = trustFile;
        } else {
            String msg = "Certificate file not downloaded by FensaZa.\nUsing your browser to download instead.";
            SDialogs.notify(msg);
            Help.launchExternalDocument(serverCertificateURL);
            msg = "Please rename downloaded certs.jks file to\n" + trustFile.getName() + "\nand copy it to\n" + trustFile.getParentFile().getAbsolutePath();
            SDialogs.notify(msg);
        }
        return fTrustFile;
    }

    /**
     * Prefers the Server entry matched by name or URL under Servers, then the Engine child.
     * Returns "" when pref is null or neither element is present.
     */
    public static String getServerCertificateURL(String serverName, SElement pref) {
        if (pref == null) {
            return "";
        }

        SElement serverElement = serverName == null ? null : findServerElement(pref, serverName);

        if (serverElement != null) {
            return serverElement.getString(gServerCertificateURL);
        }
        // Otherwise fall back to the Engine element.
        SElement serverPref = pref.getChild(gEngine);

        if (serverPref != null) {
            return serverPref.getString(gServerCertificateURL);
        }

        return "";
    }

    /*
     * Find the user-configurable preference for the specified server name or server URL
     */
    public static SElement findServerElement(SElement pref, String serverName) {
        SElement elem = null;
        if (pref == null || serverName == null || pref.getChild("Servers") == null) {
            return elem;
        }
        List<SElement> serverList = pref.getChild("Servers").getChildren("Server");
        for (SElement sv : serverList) {
            if (sv.getString(gName).equals(serverName) || sv.getString(gServerURL).equals(serverName)) {
                elem = sv;
                break;
            }
        }
        return elem;
    }

    /*
     * @param Element fjPreferenceElement is assumed to be the Workspace element containing information about all servers.
     * @param request is the operation being requested on the server. See canServerExecute() for valid values.
     */
    public static List<String> getServersList(SElement fjPreferenceElement, String request) {
        List<String> servers = new ArrayList<>();
        if (fjPreferenceElement == null) return servers;
        SElementComparator sec = new SElementComparator(gName, gServerURL);
        List<SElement> serverList = Arrays.asList(SElementComparator.sort(fjPreferenceElement.getChildren("Server"), sec));
        for (SElement pref : serverList) {
            String name = pref.getString(gName);
            // A server with an empty or already-used name is listed by its URL instead. For
            // example, two servers both named "Lab" with URLs u1 and u2 appear as "Lab" and "u2",
            // in sorted order.
            if (name.isEmpty() || servers.contains(name)) {
                name = pref.getString(gServerURL);
            }
            if (!name.isEmpty() &&
                    !servers.contains(name) // set up another server with the same name. Don't add
                    && HttpUtil.canServerExecute(pref, request, new HttpUtil())) {
                servers.add(name);
            }
        }
        return servers;
    }

    /*
     * @return server can perform this request from the client.
     * @param preferenceElement is the Element customized by the user for one server.
     * @param request is the operation being requested on the server.
     *   Values can be: "UploadServerProtocol", "ExecuteServerProtocol", "OpenServerWebPage", "Save",
     *   "UploadCompMatrix", "AddServerSamples", "OpenServerWorkspace"
     * @param myHttpUtil is used to compute service level on demand by a ping.
     *   It should be used later in sending data to the same server.
     * The ping time and the service level are stored in the preferenceElement.
     */
    public static boolean canServerExecute(SElement preferenceElement, String request, HttpUtil myHttpUtil) {

        int level = preferenceElement.getInt(serviceLevel, 1);
        try {
            // Cache the result between pings. No need to ask repeatedly for the same server.

            long pingTime;
            pingTime = preferenceElement.getLong("lastPingTimestamp", -1);
            // 15 minutes between checking server status
            long gServerMSPingInterval = 15 * 60 * 1000;
            if (pingTime < 0 || System.currentTimeMillis() - pingTime > gServerMSPingInterval) {
                // Clears the flag because ping does nothing on an instance that was already
                // pinged.
                myHttpUtil.resetPing(); // In case of bad previous ping.
                String serverUrl = preferenceElement.getString(gServerURL);
                String pingURL = preferenceElement.getString("ping");
                // An explicit "ping" attribute wins. Otherwise the address is derived from
                // serverURL by trimming the Engine suffixes and appending /ping if it is not
                // already there.
                if (pingURL.isEmpty()) {
                    pingURL = StringUtil.rtrim(StringUtil.rtrim(serverUrl, gEnginePath), gEnginePath + "/");
                    if (!pingURL.endsWith(gPingPath)) {
                        pingURL = pingURL + gPingPath;
                    }
                }
                // The timestamp is written before the ping, so a failed or empty ping still
                // suppresses retries for the next 15 minutes.
                preferenceElement.setLong("lastPingTimestamp", System.currentTimeMillis());
                SElement serverInfo = myHttpUtil.ping(pingURL);
                // A null reply keeps the previously stored level, which is written back unchanged
                // below.
                if (serverInfo == null) {
                    // Query for installed server failed. Continue to use setting.
                } else {
                    level = serverInfo.getInt(serviceLevel);
                }
                preferenceElement.setInt(serviceLevel, level);
            }
        } catch (IOException iex) {
            // Let's downgrade the serviceLevel until the issue is corrected.
            level = -1;
            preferenceElement.setInt(serviceLevel, level);
        }
        return canServerExecute(level, request);
    }

    /**
     * Static and shared by all callers. Its Server child supplies the canSaveClientWorkspaces flag
     * used by canSaveClientWorkspace(int).
     */
    private static ElementWrapper gPrefWrapper = null;

    public static void setElementWrapper(ElementWrapper ew) {
        gPrefWrapper = ew;
    }

    /**
     * Without a wrapper, this returns a fresh Server element that is attached to nothing, so the
     * flag is read from an empty element.
     */
    private static SElement getServerPref() {
        if (gPrefWrapper == null) {
            return new SElement("Server");
        }
        return gPrefWrapper.getElement().getChild("Server");
    }

    /*
     * @return server can perform this request from the client.
     * @param serviceLevel is the service level returned by the server when ping is sent.
     * @param request is the operation being requested on the server.
     *   Values can be: "UploadServerProtocol", "ExecuteServerProtocol",
     *   "OpenServerWebPage", "Save", "UploadCompMatrix",
     *   "AddServerSamples", "OpenServerWorkspace"
     */
    public static boolean canServerExecute(int serviceLevel, String request) {
        if ("UploadServerProtocol".equals(request) || "ExecuteServerProtocol".equals(request)) {
            return HttpUtil.canExecuteTasks(serviceLevel); // 3
        } else if ("OpenServerWebPage".equals(request)) {
            return canShowUserWebPage(serviceLevel); // 2
        } else if ("UploadCompMatrix".equals(request)) {
            return canUploadData(serviceLevel); // 1
        } else if ("Save".equals(request) || "OpenServerWorkspace".equals(request)) {
            // Let the server workspace open in FensaZa even if this is a low service level server.
            // You can work with the data in FensaZa. What you can't do is observe processing.
            return canExecuteTasks(serviceLevel) // 3
                    || canSaveClientWorkspace(serviceLevel);
        } else if ("AddServerSamples".equals(request)) {
            return servesFJRefDataFiles(serviceLevel) || servesHttpDataFiles(serviceLevel);
        } else {
            // Other requests are not supported.
            return false;
        }
    }

    /**
     * Level 3 and above serves reference data files.
     */
    public static boolean servesFJRefDataFiles(int serviceLevel) {
        return serviceLevel >= 3;
    }

    /**
     * Only levels 1 and 2 serve HTTP data files. Together with servesFJRefDataFiles, this covers
     * every positive level with no overlap.
     */
    public static boolean servesHttpDataFiles(int serviceLevel) {
        return serviceLevel > 0 && serviceLevel < 3;
    }

    /**
     * Depends on the static preference wrapper, not on any ping result held by an instance.
     */
    public static boolean canSaveClientWorkspace(int serviceLevel) {
        return serviceLevel >= 2 && getServerPref().getBool("canSaveClientWorkspaces");
    }

    public static boolean canApplyToStudy(int serviceLevel) {
        return serviceLevel >= 3;
    }

    public static boolean canExecuteTasks(int serviceLevel) {
        return serviceLevel >= 3;
    }

    public static boolean canShowUserWebPage(int serviceLevel) {
        return serviceLevel >= 2;
    }

    public static boolean canUseEngines(int serviceLevel) {
        return serviceLevel >= 3;
    }

    public static boolean canUploadData(int serviceLevel) {
        return serviceLevel > 0;
    }

    public static boolean canExecutePlugins(int serviceLevel) {
        return serviceLevel >= 3;
    }

    /**
     * Creates the Servers container and a new Server carrying serverURL when no match exists.
     * Because findServerElement also matches on name, a server whose name equals serverUrl is
     * returned instead of a new one being made. Returns null on null input.
     */
    public static SElement getOrCreateServerElement(SElement rootPreferenceElement, String serverUrl) {
        if (rootPreferenceElement == null || serverUrl == null) {
            return null;
        }
        SElement servers = rootPreferenceElement.getChild("Servers");
        if (servers == null) {
            servers = new SElement("Servers");
            rootPreferenceElement.addContent(servers);
        }
        SElement element = findServerElement(rootPreferenceElement, serverUrl);
        if (element == null) {
            element = new SElement("Server");
            servers.addContent(element);
            element.setString(gServerURL, serverUrl);
        }
        return element;
    }

    /**
     * A malformed URL is printed and yields null. The reply lines are joined without line breaks
     * and parsed as XML. An empty body yields null, and network errors propagate as IOException.
     */
    private SElement send(String serverURL) throws java.io.IOException {
        StringBuffer result = new StringBuffer();
        InputStream inputStream = null;
        URL url = null;
        try {
            url = new URL(serverURL);
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        }
        if (url == null) {
            return null;
        }

        URLConnection connection = UriUtil.getConnection(url);

        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setRequestProperty("Content-type", "text/plain");
        // Only the connect phase is limited. The 2-second default is replaced by the
        // connectionTimeout preference when the application and its prefs exist.
        int maxConnectionTimeout = 2000; // 2 seconds
        if (ApplicationInfo.getApplication() != null && ApplicationInfo.getApplication().getPrefs() != null) {
            maxConnectionTimeout = ApplicationInfo.getApplication().getPrefs().get(PrefsFJML.Performance.connectionTimeout).intValue();
        }
        connection.setConnectTimeout(maxConnectionTimeout);
        inputStream = connection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String ln;
        while ((ln = reader.readLine()) != null) {
            result.append(ln);
        }
        String resultS = result.toString();
        if (!resultS.isEmpty()) {
            SElement er = new XMLUtil().stringToElement(resultS);
            return er;
        }
        return null;
    }

    public boolean isPinged() {
        return fPinged;
    }

    /**
     * Does nothing and returns null when already pinged or when the URL is null or empty.
     * Otherwise it returns the server-info child of the reply, or null if the reply or that child
     * is missing.
     */
    public SElement ping(String serverURL) throws IOException {
        SElement result = null;
        if (!fPinged && serverURL != null && !serverURL.isEmpty()) {
            // Always assumes serverURL is the upload URL not the ping url.
            serverURL = StringUtil.rtrim(serverURL, gEnginePath);
            serverURL = StringUtil.rtrim(serverURL, gEnginePath + "/");
            serverURL = StringUtil.rtrim(serverURL, gUploadPath);
            if (!serverURL.endsWith(gPingPath)) {
                serverURL += gPingPath;
            }
            SElement serverInfo = send(serverURL);
            if (serverInfo == null) {
                return null;
            } else {
                result = serverInfo.getChild(gFensaZaServerInfo);
                if (result == null) {
                    return null;
                }
            }
            // Save the server version info in case we need it.
            fServerVersion = result.getString(gVersion);
            fServerAPIVersion = result.getString(gServerAPIVersion);
            // A reply without a version still updates the version fields, service level and flags,
            // but leaves the instance unpinged, so the next call pings again.
            fPinged = !fServerVersion.isEmpty();

            //determine canSaveClientWorkspace
            determineServiceLevel(result);
            determineIfClientCanSaveWorkspace(result);
            fLoginsDisabled = result.getBool("disableLogins");
            String serverCertificateURL = result.getString(gServerCertificateURL);
            // When the server names a certificate URL, the trust file is found or fetched. Its
            // path and a secureServerURL derived from the reply's serverURL are written onto the
            // returned element, which the caller can read.
            if (serverCertificateURL.isEmpty()) {
                // No private certificates used.
                return result;
            }
            // Private certificates used. Load the file, if it is not already.
            File trustFile = getTrustFile(serverCertificateURL);
            if (trustFile != null) {
                String trustFileFullPath = trustFile.getAbsolutePath();
                result.setString(gTrustStore, trustFileFullPath);
            }
            String secureServerURL = result.getString(gServerURL);
            secureServerURL = StringUtil.rtrim(secureServerURL, gEnginePath);
            result.setString(gSecureServerURL, secureServerURL);
        }
        return result;
    }

    private void determineIfClientCanSaveWorkspace(SElement result) {
        fCanSaveClientWorkspace = result.getBool("canSaveClientWorkspaces");
    }

    public String getServerVersion() {
        return fServerVersion;
    }

    public String getServerAPIVersion() {
        return fServerAPIVersion;
    }

    public int getServiceLevel() {
        return fServiceLevel;
    }

    /**
     * Public and overwrites any earlier level, so it can also apply a level taken from an element
     * other than a ping reply.
     */
    public void determineServiceLevel(SElement examine) {
        fServiceLevel = examine.getInt(serviceLevel, 0);
    }

    public boolean canSaveClientWorkspace() {
        return fCanSaveClientWorkspace;
    }

    public boolean fromProtocolOrTemplate() {
        return fFromProtocolOrTemplate;
    }

    public void setFromProtocolOrTemplate(boolean fromProtocolOrTemplate) {
        this.fFromProtocolOrTemplate = fromProtocolOrTemplate;
    }

    /**
     * Loaded by name at run time, so the class does not have to be present at compile time.
     */
    public static final String FensaZaServerController = "com.zaldaza.fensaza.application.fjserver.FensaZaServerController";

    /**
     * Loads the server controller class and creates it by reflection.
     */
    public static FJServerBrowserInterface constructFensaZaServerController(SWorkspace ws,
                                                                           SElement jsonResponse, boolean useSameFile) {
        FJServerBrowserInterface controller = null;
        System.out.println("HttpUtil.constructFensaZaServerController serverElem=" + jsonResponse);
        try {
            Object server = null;
            Class<?> fjServerBrowser = null;
            Constructor<?> fjServerBrowserConstructor = null;

            ClassLoader classLoader = PrefsFJML.Workspace.class.getClassLoader();
            fjServerBrowser = classLoader.loadClass(FensaZaServerController);
            Object[] args = null;
            try {
                fjServerBrowserConstructor = fjServerBrowser.getConstructor(SWorkspace.class, SElement.class, boolean.class);
                args = new Object[]{ws, jsonResponse, useSameFile};
                server = fjServerBrowserConstructor.newInstance(args);
                System.out.println("server=" + (server == null ? "<null>" : server.getClass().getSimpleName()));
            } catch (NoSuchMethodException e) {
                // ignore
            }
            if (server instanceof FJServerBrowserInterface) {
                controller = (FJServerBrowserInterface) server;
            }
        } catch (Throwable e) {
            System.out.println("FensaZaServerController not loaded: msg=" + e.getMessage());
            e.printStackTrace();
        }
        return controller;
    }

    /**
     * Status codes from 100 to 299 count as OK. Informational replies pass; redirects and errors
     * do not.
     */
    public static boolean isOK(HttpResponse response) {
        int statusCode = response.getStatusLine().getStatusCode();
        return isOKStatusCode(statusCode);
    }

    public static boolean isOKStatusCode(int statusCode) {
        return statusCode >= 100 && statusCode < 300;
    }

    /**
     * Does nothing unless this instance was pinged. It copies the ping results, trust file and
     * folder, and the protocol flag; fVerbose and fLoginsDisabled are not copied.
     */
    public void copyInto(HttpUtil other) {
        if (!fPinged) return;

        other.fCanSaveClientWorkspace = fCanSaveClientWorkspace;
        other.fPinged = fPinged;
        other.fServerVersion = fServerVersion;
        other.fServerAPIVersion = fServerAPIVersion;
        other.fServiceLevel = fServiceLevel;
        other.fTrustFolder = fTrustFolder;
        other.fTrustFile = fTrustFile;
        other.fFromProtocolOrTemplate = fFromProtocolOrTemplate;
    }

    /**
     * Always returns a new, detached Server element. It is empty when not pinged; otherwise it
     * holds the service level, the trustStore path when a trust file is known, and the save flag.
     */
    public SElement getServerElement() {
        SElement serverElem = new SElement("Server");
        if (fPinged) {
            serverElem.setInt(serviceLevel, fServiceLevel);
            if (fTrustFile != null) {
                serverElem.setString(gTrustStore, fTrustFile.getAbsolutePath());
            }
            serverElem.setBool("canSaveClientWorkspaces", canSaveClientWorkspace());
        }
        return serverElem;
    }

    /**
     * Only clears the flag. The version, level and trust file stay until the next successful ping
     * overwrites them.
     */
    public void resetPing() {
        fPinged = false;
    }

    public void setVerbose(boolean verbose) {
        fVerbose = verbose;
    }

    public boolean areLoginsDisabled() {
        return fLoginsDisabled;
    }

    /**
     * Any Throwable, including the NullPointerException from a null argument, yields null.
     */
    public static SElement getServerElement(FensaZaServerInterface fjserver) {
        SElement serverElem = null;
        try {
            serverElem = fjserver.getElement();
        } catch (Throwable e) {
        }
        return serverElem;
    }

    /**
     * Any Throwable, including the one from a null argument, yields an empty string.
     */
    public static String getServerUrl(FensaZaServerInterface fjserver) {
        String serverUrl = "";
        try {
            serverUrl = fjserver.getServerUrl();
        } catch (Throwable e) {
        }
        return serverUrl;
    }

}
