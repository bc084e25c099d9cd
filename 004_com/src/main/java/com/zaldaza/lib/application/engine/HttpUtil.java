/*
 * Talks to a remote engine server over HTTP(S): it builds configured connections, pings the server
 * to learn its version, service level and save permission, and finds or downloads the TLS trust
 * store that https connections need. An instance keeps the state from its last ping and the trust
 * file it found. getConnection depends on that trust file, so getTrustFile(String) (called
 * directly or through ping) or copyInto must set it before an https connection can open. Static
 * helpers read and update Server entries in XML preference elements, cache each server's service
 * level with a ping timestamp, and map levels to the functions a server may run. One JVM-wide
 * cookie manager is shared by every instance.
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
import java.util.List;

import org.apache.http.HttpResponse;

/**
 * Utility to hide HttpURLConnection issues from caller.
 */
public class HttpUtil {

    /**
     * Set by a ping whose server info has a non-empty version, or copied in by copyInto. While it
     * is true, ping returns null without making a request, so resetPing must be called before
     * pinging again.
     */
    private boolean fPinged = false;
    private boolean fVerbose = false;
    private boolean fLoginsDisabled = false;

    /**
     * Set only by getTrustFile(String) or copyInto; getConnection reads it for every https URL.
     */
    private File fTrustFile = null;
    private File fTrustFolder = null;

    /**
     * Used as the trust file name when the certificate URL cannot be parsed.
     */
    public static final String gTrustFileName = "certs.jks";
    public static final String gTrustFileRootName = "certs";
    public static final String gTrustFileSuffix = ".jks";
    public static final String gPrivateKeyName = "FJServerKey";

    public static final String gPingPath = "/ping";
    public static final String gUploadPath = "/upload";
    public static final String gEnginePath = "/Engine";
    public static final String gExportsPath = "/Exports";
    public static final String gDataPath = "/Data";
    public static final String gServerURL = "serverURL";
    private static final String gSecureServerURL = "secureServerURL";
    private static final String gEngine = "Engine";
    private static final String gTrustStore = "trustStore";
    private static final String gServerCertificateURL = "serverCertificateURL";
    private static final String gName = "name";
    private static final String gFensaZaServerInfo = "FensaZaServerInfo";
    private static final String gVersion = "version";
    private static final String gServerAPIVersion = "serverAPIVersion";
    public static final String serviceLevel = "serviceLevel";

    public static final String gFJEURL = "http://enterprisedocs.vendor.example";
    public static final String gFJEABOUT = "http://www.vendor.example/about-enterprise/";

    private String fServerVersion = null;
    private String fServerAPIVersion = null;
    /**
     * Stays 1 until a ping; a ping whose info has no serviceLevel sets it to 0.
     */
    private int fServiceLevel = 1;
    private boolean fCanSaveClientWorkspace = false;
    private boolean fFromProtocolOrTemplate = false;

    /**
     * Shared by all instances; it is created on first use and installed as the JVM default cookie
     * handler, so HTTP connections across the process use it.
     */
    private static CookieManager cookieManager;

    public java.net.CookieManager getCookieManager() {
        if (cookieManager == null) {
            // A null store selects the default in-memory cookie store, and ACCEPT_ALL keeps
            // cookies from any server.
            cookieManager = new java.net.CookieManager(null, CookiePolicy.ACCEPT_ALL);
            CookieHandler.setDefault(cookieManager);
        }
        return cookieManager;
    }

    /**
     * Obtain an URLConnection based on the serverURL
     * @param serverURL
     * @return the URLConnection
     * @throws IOException
     */
    public URLConnection getConnection(String serverURL) throws IOException {
        if (fVerbose) System.out.println("HttpUtil.getConnection serverURL=" + serverURL);
        URL downloadUrl = new URL(serverURL);
        URLConnection connection = null;
        // An https URL needs a trust store: the cached trust file, or else a file in the working
        // directory named from this URL (host srv and path /Engine give certs.srv.Engine). If
        // neither is present, or the secure open fails, the method returns null, so callers must
        // check for null.
        if (serverURL.startsWith("https")) {
            File trustFile = getTrustFile();
            if (trustFile == null)
                return null;
            if (!trustFile.exists()) {
                trustFile = new File(".", constructTrustFileName(serverURL));
                if (!trustFile.exists())
                    return null;
            }
            String trustPass = SSLUtil.getTrustPass();
            if (fVerbose)
                System.out.println("HttpUtil.getConnection trustFile=" + trustFile);
            SecureConnector sc = new SecureConnector("TLS",
                    trustFile,
                    trustPass,
                    null, null);
            sc.setVerbose(fVerbose);
            try {
                connection = sc.openSecureConnection(downloadUrl);
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else
            connection = UriUtil.getConnection(downloadUrl);

        // All request properties must be set before the caller connects, so the connection is
        // returned unopened.
        setCookie(downloadUrl, connection);

        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setRequestProperty("Content-type", "text/plain");

        return connection;
    }

    /**
     * Sends one cookie for the URL: the first stored cookie, or, when the store has none for it, a
     * fixed name/value cookie that is first added to the store so later calls reuse it. A URL that
     * cannot become a URI gets no Cookie header.
     */
    private void setCookie(URL downloadUrl, URLConnection connection) {
        try {
            URI downloadUri = downloadUrl.toURI();
            List<HttpCookie> cookies = getCookieManager().getCookieStore().get(downloadUri);
            HttpCookie cookie;
            if (cookies.isEmpty()) {
                cookie = new HttpCookie("FensaZa", "HttpUtil");
                getCookieManager().getCookieStore().add(downloadUri, cookie);
            } else
                cookie = cookies.get(0);

            connection.setRequestProperty("Cookie", cookie.getName() + "=" + cookie.getValue());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public File getTrustFile() {
        return fTrustFile;
    }

    public void setTrustFolder(File trustFolder) {
        fTrustFolder = trustFolder;
    }

    /**
     * Builds a per-server file name by turning slashes in host and path into dots; for host srv
     * and path /a/b the result is certs.srv.a.b.
     */
    private String constructTrustFileName(String serverUrl) {
        try {
            URL url = new URL(serverUrl);
            String host = url.getHost().replaceAll("/", ".");
            String path = url.getPath().replaceAll("/", ".");
            String trustFileName = gTrustFileRootName + "." + host + path;
            return trustFileName;
        } catch (MalformedURLException e) {
            return gTrustFileName;
        }
    }

    /**
     * Get the certification file, if not exist, download from serverUrl.
     * @param serverUrl
     * @return
     */
    public File getTrustFile(String serverUrl) {
        // Search order: the cached file, then the working directory, then the trust folder (or the
        // user prefs folder when none is set or it is missing), and only then a download into that
        // folder.
        if (fTrustFile != null && fTrustFile.exists())
            return fTrustFile;
        String trustFileName = constructTrustFileName(serverUrl);

        File trustFile = new File(trustFileName); // Check if file is in current folder
        if (trustFile.exists()) {
            fTrustFile = trustFile;
            return fTrustFile;
        }
        // Not in the current folder: look in the trust folder, else download it there.
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            File dir;
            if (fTrustFolder == null || !fTrustFolder.exists())
                dir = new File(HomeEnv.getInstance().getUserPrefsFolder());
            else
                dir = fTrustFolder;
            // When the folder is missing, trustFile stays the working-directory path, so the
            // download below writes there.
            if (dir.exists())
                trustFile = new File(dir, trustFileName);
            if (trustFile.exists()) {
                fTrustFile = trustFile;
                return fTrustFile;
            }
            if (!dir.exists())
                SDialogs.notify("Folder " + dir.getAbsolutePath() + " does not exist or is not writeable");
            if (fVerbose)
                System.out.println("HttpUtil.getTrustFile downloading into " + trustFile.getAbsolutePath());
            // The certificate URL is fetched with UriUtil's connection rather than getConnection,
            // and the body is copied byte by byte into the target file.
            URLConnection connection = UriUtil.getConnection(new URL(serverUrl));
            in = new BufferedInputStream(connection.getInputStream());
            out = new BufferedOutputStream(new FileOutputStream(trustFile));
            int i;
            while ((i = in.read()) != -1)
                out.write(i);
            out.flush();

            in.close();
            out.close();

        } catch (IOException e) {
            SDialogs.notify("Error when downloading certificate: " + e.getMessage());
            e.printStackTrace();
        }
        // If nothing was saved, the user is sent to the browser to fetch the file and told the
        // exact name and folder it needs. The method then returns the unchanged cached value,
        // which is null unless a file was found earlier.
        if (trustFile.exists())
            fTrustFile = trustFile;
        else {
            SDialogs.notify("Certificate file not downloaded by FensaZa.\nUsing your browser to download instead.");
            Help.launchExternalDocument(serverUrl);
            SDialogs.notify("Please rename downloaded certs.jks file to\n" + trustFile.getName() + "\nand copy it to\n" + trustFile.getParentFile().getAbsolutePath());
        }
        return fTrustFile;
    }

    /**
     * Get the server Certificate URL from an opened WorkspaceElement
     * @param engineElement the opened workspace Element
     * @return the URL or empty string
     */
    public static String getServerCertificateURL(String serverURL, SElement engineElement) {
        // Prefers the certificate URL of the Servers entry matching serverURL, then the one on the
        // Engine child; returns an empty string when neither element exists.
        if (engineElement == null)
            return "";
        SElement serverElement = serverURL == null ? null : findServerElement(engineElement, serverURL);
        if (serverElement != null)
            return serverElement.getString(gServerCertificateURL);

        SElement eng = engineElement.getChild(gEngine);
        if (eng != null) {
            return eng.getString(gServerCertificateURL);
        }
        return "";
    }

    public static SElement findServerElement(SElement engineElement, String serverURL) {
        if (engineElement == null || serverURL == null)
            return null;
        SElement servers = engineElement.getChild("Servers");
        if (servers == null)
            return null;
        // The first Server whose name or serverURL equals the given string wins, so a name and a
        // URL both work as keys.
        for (SElement server : servers.getChildren("Server"))
            if (server.getString(gName).equals(serverURL) || server.getString(gServerURL).equals(serverURL))
                return server;

        return null;
    }

    public static List<String> getServersList(SElement applicationElement, String executeFunction) {
        List<String> result = new ArrayList<String>();
        if (applicationElement == null)
            return result;
        // Sorted with a comparator over the name and serverURL keys before names are picked, so
        // which duplicate keeps its name depends on this order.
        SElementComparator nameComparator = new SElementComparator(gName, gServerURL);
        List<SElement> servers = SElementComparator.sort(applicationElement.getChildren("Server"), nameComparator);
        String name;
        for (SElement server : servers) {
            name = server.getString(gName);
            // A blank or already-listed name falls back to the URL. For example, two servers both
            // named Lab give Lab for the first and the second one's URL for the other.
            if (name.isEmpty() || result.contains(name))
                name = server.getString(gServerURL);
            if (!name.isEmpty() && ! result.contains(name)) {
                // Each candidate may trigger a network ping through canServerExecute, using a
                // fresh HttpUtil so no ping state carries over between servers.
                if (canServerExecute(server, executeFunction, new HttpUtil()))
                    result.add(name);
            }
        }
        return result;
    }

    /**
     * 15 minutes, i.e. 900000 ms, between pings of the same server.
     */
    static private final long gServerMSPingInterval = 15*60*1000;
    /**
     * Uses the service level cached on the Server element (default 1) and pings again only when
     * lastPingTimestamp is missing or older than the interval; the result is written back into the
     * element.
     */
    public static boolean canServerExecute(SElement server, String executeFunction, HttpUtil httpUtil) {
        int serviceLevel = server.getInt(HttpUtil.serviceLevel, 1);
        try {
            long lastPingTime = server.getLong("lastPingTimestamp", -1);
            if (lastPingTime < 0 || (System.currentTimeMillis() - lastPingTime) > gServerMSPingInterval) {
                // ping returns null while the instance is marked pinged, so the flag is cleared
                // first.
                httpUtil.resetPing();
                String pingURL = server.getString("ping");
                if (pingURL.isEmpty()) {
                    // Without an explicit ping URL, one is derived from serverURL with the engine
                    // path trimmed and /ping appended if absent.
                    pingURL = StringUtil.rtrim(server.getString("serverURL"), gEnginePath);
                    pingURL = StringUtil.rtrim(pingURL,  gEnginePath + "/");
                    if (!pingURL.endsWith(gPingPath))
                        pingURL = pingURL + gPingPath;
                }
                // The timestamp is stored before pinging, so a failed ping is also not retried for
                // another 15 minutes.
                server.setLong("lastPingTimestamp", System.currentTimeMillis());
                SElement pingOutput = httpUtil.ping(pingURL);
                // A null ping result keeps the cached level.
                serviceLevel = (pingOutput == null) ? serviceLevel : pingOutput.getInt(HttpUtil.serviceLevel);
                server.setInt(HttpUtil.serviceLevel, serviceLevel);
            }
        } catch (IOException e) {
            // A level of -1 fails every check in canServerExecute(int, String), so an unreachable
            // server allows no function until its next ping.
            serviceLevel = -1;
            server.setInt(HttpUtil.serviceLevel, serviceLevel);
        }
        return canServerExecute(serviceLevel, executeFunction);
    }
    /**
     * Supplies the preferences element whose Server child holds client-wide server settings;
     * without it, canSaveClientWorkspace reads a new empty Server element.
     */
    static private ElementWrapper gPrefWrapper = null;
    static public void setElementWrapper(ElementWrapper ew) {
        gPrefWrapper = ew;
    }
    static private SElement getServerPref() {
        if (gPrefWrapper == null) return new SElement("Server");
        return gPrefWrapper.getElement().getChild("Server");
    }
    /**
     * Maps a function name to the level it requires; unknown names return false. For example,
     * level 2 allows OpenServerWebPage, UploadCompMatrix and AddServerSamples, allows Save only
     * when the preference permits client workspaces, and denies ExecuteServerProtocol, which needs
     * 3.
     */
    public static boolean canServerExecute(int serviceLevel, String executeFunction) {
        if ("UploadServerProtocol".equals(executeFunction) || "ExecuteServerProtocol".equals(executeFunction))
            return canExecuteTasks(serviceLevel);
        if ("OpenServerWebPage".equals(executeFunction))
            return canShowUserWebPage(serviceLevel);
        if ("UploadCompMatrix".equals(executeFunction))
            return canUploadData(serviceLevel);
        if ("Save".equals(executeFunction) || "OpenServerWorkspace".equals(executeFunction))
            return canExecuteTasks(serviceLevel) || canSaveClientWorkspace(serviceLevel);
        if ("AddServerSamples".equals(executeFunction))
            return servesFJRefDataFiles(serviceLevel) || servesHttpDataFiles(serviceLevel);
        return false;
    }

    /**
     * Levels 3 and up serve reference data files, and levels 1 and 2 serve plain HTTP data files,
     * so for any positive level exactly one of these two holds.
     */
    public static boolean servesFJRefDataFiles(int serviceLevel) {

        return serviceLevel >= 3;
    }

    public static boolean servesHttpDataFiles(int serviceLevel) {
        return serviceLevel > 0 && serviceLevel < 3;
    }

    public static boolean canSaveClientWorkspace(int iServiceLevel) {
        return (iServiceLevel >= 2 && getServerPref().getBool("canSaveClientWorkspaces"));
    }

    public static boolean canApplyToStudy(int iServiceLevel) {
        return (iServiceLevel >= 4);
    }

    public static boolean canExecuteTasks(int iServiceLevel) {
        return (iServiceLevel >= 3);
    }

    public static boolean canShowUserWebPage(int iServiceLevel) {
        return iServiceLevel >= 2;
    }

    public static boolean canUseEngines(int iServiceLevel) {
        return iServiceLevel >= 3;
    }

    public static boolean canUploadData(int iServiceLevel) {
        return iServiceLevel > 0;
    }

    public static boolean canExecutePlugins(int iServiceLevel) {
        return iServiceLevel >= 3;
    }

    /**
     * Adds a Servers container and a Server entry keyed by serverURL to engineElement when they
     * are missing, so for non-null inputs the returned element is part of engineElement's tree.
     */
    public static SElement getOrCreateServerElement(SElement engineElement, String serverURL) {
        if (engineElement == null || serverURL == null)
            return null;
        SElement servers = engineElement.getChild("Servers");
        if (servers == null) {
            servers = new SElement("Servers");
            engineElement.addContent(servers);
        }
        SElement serverElement = findServerElement(engineElement, serverURL);
        if (serverElement == null) {
            serverElement = new SElement("Server");
            servers.addContent(serverElement);
            serverElement.setString(gServerURL, serverURL);
        }
        return serverElement;
    }

    /**
     * Reads the whole response as lines joined without separators and parses it as XML. A
     * malformed URL or an empty body gives null, while connection or read failures propagate as
     * IOException.
     */
    private SElement send(String serverURL) throws IOException {
        StringBuffer result = new StringBuffer();
        InputStream  inputStream = null;
        URL url = null;
        try {
            url = new URL(serverURL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url == null)
            return null;
        URLConnection connection=null;
        connection = UriUtil.getConnection(url);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setRequestProperty("Content-type", "text/plain");
        // 2000 ms unless the application prefs give a connection timeout; it applies to the
        // connect done by getInputStream below.
        int connectionTimeout = 2000;
        if(ApplicationInfo.getApplication() != null && ApplicationInfo.getApplication().getPrefs() != null)
        {
            connectionTimeout = ApplicationInfo.getApplication().getPrefs().get(PrefsFJML.Performance.connectionTimeout).intValue();
        }
        connection.setConnectTimeout(connectionTimeout);

        inputStream = connection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = reader.readLine()) != null) {
            result.append(line);
        }
        String rtnVal = result.toString();
        if (!rtnVal.isEmpty())
            return new XMLUtil().stringToElement(rtnVal);
        else
            return null;
    }

    public boolean isPinged() {
        return fPinged;
    }

    /**
     * Returns null without a request when this instance is already pinged or the URL is blank.
     */
    public SElement ping(String serverURL) throws IOException {
        if (fPinged || serverURL == null || serverURL.isEmpty())
            return null;
        // Turns an engine or upload URL into the ping URL: the /Engine, /Engine/ and /upload
        // suffixes are trimmed, and /ping is appended only if it is not already there.
        String url = StringUtil.rtrim(serverURL, gEnginePath);
        url = StringUtil.rtrim(url, gEnginePath + "/");
        url = StringUtil.rtrim(url, gUploadPath);
        if (!url.endsWith(gPingPath))
            url = url + gPingPath;
        SElement activeLicenses = send(url);
        if (activeLicenses == null)
            return null;
        SElement activeLicense = activeLicenses.getChild(gFensaZaServerInfo);
        if (activeLicense == null)
            return null;
        fServerVersion = activeLicense.getString(gVersion);
        fServerAPIVersion = activeLicense.getString(gServerAPIVersion);
        // Only a non-empty version marks the server as pinged; the level and flags below are
        // updated either way.
        fPinged = !fServerVersion.isEmpty();

        determineServiceLevel(activeLicense);
        determineIfClientCanSaveWorkspace(activeLicense);
        fLoginsDisabled = activeLicense.getBool("disableLogins");

        // When the server gives a certificate URL, the trust file is found or downloaded now. Its
        // path, plus a secure server URL taken from the info's serverURL with /Engine trimmed, are
        // added to the returned element.
        String serverCertificateURL = activeLicense.getString(gServerCertificateURL);
        if (serverCertificateURL.isEmpty())
            return activeLicense;
        File trustFile = getTrustFile(serverCertificateURL);
        if (trustFile != null)
            activeLicense.setString(gTrustStore, trustFile.getAbsolutePath());
        activeLicense.setString(gSecureServerURL, StringUtil.rtrim(activeLicense.getString(gServerURL), gEnginePath));
        return activeLicense;
    }

    private void determineIfClientCanSaveWorkspace(SElement activeLicense) {
        fCanSaveClientWorkspace = activeLicense.getBool("canSaveClientWorkspaces");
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
     * A missing serviceLevel gives 0, which denies every function.
     */
    public void determineServiceLevel(SElement activeLicenses) {
        fServiceLevel = activeLicenses.getInt(serviceLevel, 0);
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

    public static final String FensaZaServerController = "com.zaldaza.fensaza.application.fjserver.FensaZaServerController";
    /**
     * Loads the controller class named above by reflection and calls its (SWorkspace, SElement,
     * boolean) constructor. Returns null when the class or constructor is missing, when the
     * instance is not a FJServerBrowserInterface, or when any Throwable occurs, which is printed.
     */
    public static FJServerBrowserInterface constructFensaZaServerController(SWorkspace iWorkspace, SElement server, boolean iAdminMode) {
        FJServerBrowserInterface result = null;
        System.out.println("HttpUtil.constructFensaZaServerController serverElem=" + server);
        try {
            ClassLoader classLoader = PrefsFJML.Workspace.class.getClassLoader();
            Class serverClass = classLoader.loadClass(FensaZaServerController);
            Object objectInstance = null;
            try {
                objectInstance = serverClass.getConstructor(
                        new Class[] { SWorkspace.class,  SElement.class, boolean.class }).
                        newInstance(new Object[] {iWorkspace, server, iAdminMode});
                System.out.println("server=" + (objectInstance == null ? "<null>" : objectInstance.getClass().getSimpleName()));
            }
            catch (NoSuchMethodException nsme) {
                // no matching constructor: result stays null
            }
            if (objectInstance instanceof FJServerBrowserInterface)
                result = (FJServerBrowserInterface) objectInstance;

        } catch (Throwable ex) {
            System.out.println("FensaZaServerController not loaded: msg=" + ex.getMessage());
            ex.printStackTrace();
        }

        return result;
    }

    public static boolean isOK(HttpResponse response) {
        return isOKStatusCode(response.getStatusLine().getStatusCode());
    }

    /**
     * Accepts 1xx and 2xx codes: 204 is OK, while 304 and 404 are not.
     */
    public static boolean isOKStatusCode(int statusCode) {
        return statusCode >= 100 && statusCode < 300;
    }

    /**
     * Copies ping results and trust settings only from a pinged instance; otherwise the target is
     * left unchanged. The login and verbose flags are not copied.
     */
    public void copyInto(HttpUtil copyInto) {
        if (!fPinged) return;
        copyInto.fCanSaveClientWorkspace = fCanSaveClientWorkspace;
        copyInto.fPinged = fPinged;
        copyInto.fServerVersion = fServerVersion;
        copyInto.fServerAPIVersion = fServerAPIVersion;
        copyInto.fServiceLevel = fServiceLevel;
        copyInto.fTrustFolder = fTrustFolder;
        copyInto.fTrustFile = fTrustFile;
        copyInto.fFromProtocolOrTemplate = fFromProtocolOrTemplate;
    }

    /**
     * Builds a detached Server element that carries the service level, trust store path and save
     * permission only after a successful ping.
     */
    public SElement getServerElement() {
        SElement serverElement = new SElement("Server");
        if (fPinged) {
            serverElement.setInt(HttpUtil.serviceLevel, fServiceLevel);
            if (fTrustFile != null)
                serverElement.setString(gTrustStore, fTrustFile.getAbsolutePath());
            serverElement.setBool("canSaveClientWorkspaces", canSaveClientWorkspace());
        }
        return serverElement;
    }

    public void resetPing() {
        fPinged = false;
    }

    /**
     * Info and warnings on std output
     * @param verbose
     */
    public void setVerbose(boolean verbose) {
        fVerbose = verbose;
    }

    public boolean areLoginsDisabled() {
        return fLoginsDisabled;
    }

    /**
     * Any Throwable from the server object is swallowed, giving null here and an empty string from
     * getServerUrl.
     */
    public static SElement getServerElement(FensaZaServerInterface server) {
        SElement serverElem = null;
        try {
            serverElem = server.getElement();
        } catch (Throwable ex) {
        }
        return serverElem;
    }

    public static String getServerUrl(FensaZaServerInterface server) {
        String serverPref = "";
        try {
            serverPref = server.getServerUrl();
        } catch (Throwable ex) {
        }
        return serverPref;
    }
}
