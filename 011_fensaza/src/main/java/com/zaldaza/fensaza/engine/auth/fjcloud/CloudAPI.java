/*
 * Keeps a user authorized against a cloud licensing service, working with a local engine. Login
 * sends the credentials by HTTPS PUT. The heartbeat gets an encrypted fuzzy ID from the engine,
 * PUTs it to the cloud for an auth token, and asks the engine to verify that token's signature and
 * validity. It also caches the token on disk so it can be used when the cloud is unreachable. All
 * results flow through the shared CloudAuthInfo object: after a successful PUT the heartbeat reads
 * the token back from it. lastPutWasNetworkError and heartbeatRecursionCheck carry state between
 * calls.
 */
package com.zaldaza.fensaza.engine.auth.fjcloud;

import com.bdrc.gui.auth.BDRC_AuthUtility;
import com.fensaza.cloudintegration.AuthML;
import com.zaldaza.fensaza.engine.AbstractEngine;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.HardwareAddressSet;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.swing.SwingUtilities;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudAPI
{
    private final EngineInterface engine;
    /**
     * Shared, mutable session state: credentials, fuzzy ID, tokens, authorization and license
     * flags, and the user-facing message that several methods append to.
     */
    private CloudAuthInfo authInfo;
    /**
     * Kept so openLoginDialog can refuse to open a second dialog while one is still visible.
     */
    private CloudLoginDialog loginDialog;
    /**
     * JSON field names for request bodies; AUTH_TOKEN_KEY and SIGNATURE_KEY are also used as
     * attribute names on the engine's Session element.
     */
    private final String USERNAME_KEY = "userEmail";
    private final String PASSWORD_KEY = "userPassword";
    private final String AUTH_TOKEN_KEY = "token";
    private final String SIGNATURE_KEY = "signature";
    private final String ACCEPT_EULA_KEY = "acceptEula";
    private final String PRODUCT_NAME_KEY = "productName";
    private final String PRODUCT_VERSION_KEY = "productVersion";

    /**
     * Raised to 1 around verification in doHeartbeat; verification only starts a nested heartbeat
     * while this is below 2. When entered from doHeartbeat, the outer call sees 1 and may nest,
     * while the nested call sees 2 and does not, so at most one nested heartbeat runs.
     */
    private int heartbeatRecursionCheck = 0;
    /**
     * Cleared at the start of every sendHttpsPUT and set only on SSL handshake, unknown host or
     * other IO failures. A PUT the server rejects therefore leaves it false, which is how
     * doHeartbeat tells a rejection from a network failure.
     */
    private boolean lastPutWasNetworkError = false;

    /**
     * Only meaningful right after a PUT, because the next PUT resets it.
     */
    public boolean wasLastPutNetworkError() {
        return lastPutWasNetworkError;
    }

    public CloudAPI(EngineInterface engine, CloudAuthInfo info) {
        this.engine = engine;
        authInfo = info;
    }

    /**
     * Does nothing while the application is quitting or a dialog is visible; otherwise it builds a
     * fresh dialog each time and clears the old user message before showing it.
     */
    public void openLoginDialog() {
        if (ApplicationInfo.getApplication().isQuitting()) return;
        if (loginDialog != null && loginDialog.isVisible()) return;
        loginDialog = new CloudLoginDialog(authInfo);
        authInfo.resetUserMessage();
        loginDialog.setVisible(true);
    }

    /**
     * Clears authorization before switching on demo mode, so demo mode never coexists with an
     * authorized flag set by this call.
     */
    public void useDemoMode() {
        authInfo.setAuthorized(false);
        authInfo.setDemoMode(true);
    }

    public EngineInterface getEngine() {
        return engine;
    }

    public boolean getIsAuthenticated() {
        return authInfo.isAuthorized();
    }

    public CloudAuthInfo getAuthInfo() {
        return authInfo;
    }

    // send the username and password to the cloud to get an authorization token
    public boolean submitLoginRequestToCloud() {
        // Body is {"userEmail": ..., "userPassword": ...}. A JSONException is only printed, so the
        // PUT is still sent with whatever keys were added.
        String url = AuthML.getLoginURLString();

        JSONObject obj = new JSONObject();
        try {
            obj.put(USERNAME_KEY, authInfo.getUsername());
            obj.put(PASSWORD_KEY, authInfo.getPassword());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String objStr = obj.toString();
        if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
            // the password is left out of the log
            System.out.println("\n>>>>> CloudAPI.sendLoginRequest() is sending this request  to " + url + "\n\t" + USERNAME_KEY + ": " + authInfo.getUsername() + "\n");
        }
        if (AuthML.DEBUG_HEARTBEAT_LIGHT) {
            System.out.println("\n##### requesting jwt from cloud");
        }
        // Credentials are saved only when the response handler reports success; network failures
        // and rejections leave stored credentials untouched.
        boolean success = sendHttpsPUT(url, objStr);
        if (success) {
            authInfo.saveCredentials();             // on successful auth, update user credentials
        }
        return success;
    }

    /**
     * Returns whether the engine accepted the token. Online, it requests a fresh token and falls
     * back to the cached one only after a network error while authorized; offline, the cached
     * token is required. Any path that cannot produce a token logs out and returns false.
     */
    public boolean doHeartbeat() {
        if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("\n##### Starting Heartbeat");

        // Captured before any request, because verification below overwrites the authorized flag.
        boolean currentlyAuthorized = authInfo.isAuthorized();

        JSONObject authTokenObj = null;
        // Reachability only means a connection to the base URL could be opened; the token request
        // can still fail afterwards.
        boolean online = canConnectToCloud();

        if (online) {
            // Requesting authToken
            if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### online heartbeat starting ...");
            JSONObject fuzzyIdJSON = queryEngineForFuzzyIdJSON();
            // A server rejection, or a network error while not authorized, takes the logout
            // branch; only a network error while authorized tries the cached token.
            if (!submitAuthTokenRequestToCloud(fuzzyIdJSON)) {
                if(wasLastPutNetworkError() && currentlyAuthorized) {
                    // if there was an error talking with the server and we were previously authorized
                    // then we should try falling back to the offline token
                    if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### heartbeat network error while authorized; falling back to offline token");
                    // The CloudAPI is passed in, so loading the cached token can use this object;
                    // failure here ends the heartbeat with a plain logout.
                    if (!authInfo.setOfflineToken(this)) {
                        if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### offline token not available; logging out");
                        authInfo.logout();
                        return false;
                    }
                    // offline token is valid; try again for verification
                    authTokenObj = authInfo.getCloudAuthToken();
                } else {
                    // not authorized; not a network error
                    authInfo.logout();
                    return false;
                }
            } else {
                // no network error so use the authToken from the server
                authTokenObj = authInfo.getCloudAuthToken();
            }
        } else {
            if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### offline heartbeat starting ...");
            // Offline there is nothing else to try, so a missing or unreadable cached token logs
            // out with the not-found message.
            if (!authInfo.setOfflineToken(this)) {
                if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### offlineToken missing or corrupt");
                authInfo.logout(AuthML.OFFLINE_AUTH_TOKEN_NOT_FOUND);
                return false;
            }
            // offline token is valid; try again for verification
            authTokenObj = authInfo.getCloudAuthToken();
            // The warning is shown only when the heartbeat runs on the Swing event thread;
            // heartbeats on other threads skip it.
            if (SwingUtilities.isEventDispatchThread()) {
                CloudActivityLogger.showOfflineWarning(authInfo);
            }
        }

        // at this point we have an authTokenObj which should be verified by the engine

        // verify heartbeatTokenSignature
        heartbeatRecursionCheck++;
        // This call also sets the signature-verified, authorized, license and EULA flags that the
        // checks below read.
        boolean sessionIsValid = queryEngineForAuthTokenVerification(authTokenObj);
        heartbeatRecursionCheck--;

        // Signature is checked before validity: a token whose signature the engine rejects logs
        // out even if the engine also reported it valid.
        if (!authInfo.isHeartbeatSignatureVerified()) {
            authInfo.appendToUserMessage(AuthML.INVALID_AUTHORIZATION_TOKEN_MESSAGE);
            authInfo.logout();
            return false;
        }

        // verify jwt
        if (sessionIsValid) {
            // Written whenever online, including the fallback case where the token came from the
            // cached file, so that case rewrites the same content.
            if (online) writeOfflineAuthFile(authTokenObj.toString());
            if (AuthML.DEBUG_HEARTBEAT_LIGHT) {
                System.out.println("##### heartbeat successful (" + new Date() + " #####\n" +
                        "minutes remaining in jwt:" + authInfo.minutesRemainingInJWT() + " - - will refresh when " + authInfo.getMinutesBeforeExpirationToRefreshJWT() + "\n");
            }
        } else if (!authInfo.isLicenseValid()) {
            // Deleted in both branches, so a later offline heartbeat cannot reuse a token for an
            // invalid license.
            deleteOfflineAuthFileIfExists();
            if (!currentlyAuthorized) {
                // user was not previously authorized; must try to login again
                authInfo.appendToUserMessage(AuthML.getInvalidLicenseMessage());
                authInfo.logout();
                System.out.println("FJCloudLicenseChecker.checkFJCloud() was unable to authorize the user ");
                return false;
            } else {
                // user was previously authorized; flag session as expired
                authInfo.setSessionExpired(true);
            }
        }
        if (AuthML.DEBUG_HEARTBEAT_LIGHT) {
            System.out.println("##### heartbeat succeeded. session valid: " + authInfo.isAuthorized() + " (" + new Date() + " #####\n\n");
        }
        return sessionIsValid;
    }

    /**
     * Builds <FCML version=...><Session auth="cloud" command="encryptFuzzyId"/></FCML> with
     * caching off and reads the reply from the callback as soon as executeQuery returns.
     */
    private SElement queryEngineForFuzzyId() {
        SimpleQueryCallback callback = new SimpleQueryCallback();

        SElement fcmlElement = new SElement("FCML");
        fcmlElement.setDouble("version", AbstractEngine.getFcmlVersion());
        SElement sessionElement = new SElement("Session");
        fcmlElement.addContent(sessionElement);

        sessionElement.setString("auth", "cloud");
        sessionElement.setString("command", "encryptFuzzyId");

        Query query = new Query(fcmlElement, callback);
        query.setNoCaching();

        query.executeQuery(engine);

        SElement responseElement = callback.getResultElement();
        if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
            System.out.println("\n<<<<< queryEngineForFuzzyId(); is submitting this encryptFuzzyId request to the engine:\n\t" + sessionElement);
            System.out.println("##### encryptFuzzyId engine request has returned this response: \n\t" + responseElement.getChild("Session") + "\n");
        }

        return responseElement;
    }

    /**
     * <keyId: current keyId>
     * <encrypted: <fuzzyDataJSON>>
     * </>
     */
    public JSONObject  queryEngineForFuzzyIdJSON() {
        JSONObject fuzzyObj = new JSONObject();

        if (authInfo.getFuzzyId() != null && authInfo.getFuzzyIdKeyID() != null) {
            if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### using previous fuzzyId ");
        }
        else {
            if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### requesting fuzzyId from engine");
            SElement fuzzyIdElem = queryEngineForFuzzyId();      // This method calls the engine to get the fuzzy ID;
            SElement sessElem = fuzzyIdElem.getChild("Session");

            String fuzzyId = sessElem.getAttribute("fuzzyId");
            // The engine returns the fuzzy data as XML-escaped text; once unescaped it must be a
            // JSON object string for the parse at the next step.
            fuzzyId = ParseUtil.unescapeXmlText(fuzzyId);
            if (AuthML.DEBUG_HEARTBEAT_VERBOSE) System.out.println("##### unescaped fuzzyId: " + fuzzyId);

            String keyId = sessElem.getAttribute("keyId");
            authInfo.setFuzzyIdKeyId(keyId);
            authInfo.setFuzzyId(fuzzyId);
        }

        try {
            // Parsed fresh on every call, so the diagnostic entries added below go into this copy
            // only and never into the string cached in authInfo.
            JSONObject fuzzyIdObj = new JSONObject(authInfo.getFuzzyId());

            fuzzyObj.put("keyId", authInfo.getFuzzyIdKeyID());
            // Stored by reference, so the diagnosticInfo entries added to fuzzyIdObj afterwards
            // still appear under "encrypted".
            fuzzyObj.put("encrypted", fuzzyIdObj);

            // add hwas
            try {
                List<String> hwaList = new ArrayList<>();
                // Addresses come from the EngineManager's current engine, not from the engine this
                // object was built with.
                HardwareAddressSet hwas = EngineManager.getInstance().getEngine().getSession().getHWAs();
                String primaryHWA = hwas.getPrimary();
                // Primary first, then the rest without repeating it: primary "A" with all
                // ["B","A","C"] gives ["A","B","C"]. An empty or null primary is skipped.
                if (primaryHWA != null && !primaryHWA.isEmpty()) hwaList.add(primaryHWA);
                for(String hwa : hwas.getAll()) {
                    if (!hwa.equals(primaryHWA)) hwaList.add(hwa);
                }
                fuzzyObj.put("hwas", hwaList);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // add system info
            JSONObject diagnosticInfoJSON = fuzzyIdObj.optJSONObject("diagnosticInfo");
            if (diagnosticInfoJSON == null) {
                diagnosticInfoJSON = new JSONObject();
                fuzzyIdObj.put("diagnosticInfo", diagnosticInfoJSON);
            }
            Properties props = System.getProperties();
            String prop = props.getProperty("os.name");
            if (prop != null) diagnosticInfoJSON.put("OsName", prop);
            prop = props.getProperty("os.version");
            if (prop != null) diagnosticInfoJSON.put("OsVersion", prop);
            prop = props.getProperty("os.arch");
            if (prop != null) diagnosticInfoJSON.put("OsArch", prop);

            prop = props.getProperty("java.vm.version");
            if (prop != null) diagnosticInfoJSON.put("javaVersion", prop);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fuzzyObj;
    }

    /**
     * Success means the response handler accepted the reply; doHeartbeat then reads the token from
     * authInfo.
     */
    public boolean submitAuthTokenRequestToCloud(JSONObject fuzzyIdJSON) {
        if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### Submitting authToken request to cloud");
        if (AuthML.DEBUG_HEARTBEAT_VERBOSE) System.out.println("\n>>>>> submitting this authorize request to Cloud at " + AuthML.getHeartbeatURLString() + ":\n\t" + fuzzyIdJSON.toString() + "\n");
        return sendHttpsPUT(AuthML.getHeartbeatURLString(), fuzzyIdJSON.toString());
    }

    /**
     * Expects {"token": ..., "signature": ...}; if either is missing, it returns false without
     * touching any authInfo flag.
     */
    public boolean queryEngineForAuthTokenVerification(JSONObject authToken) {
        String token;
        String signature;

        if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### making verifyToken request to engine ");

        try {
            token = authToken.getString(AUTH_TOKEN_KEY);
            signature = authToken.getString(SIGNATURE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        SimpleQueryCallback callback = new SimpleQueryCallback();
        EngineManager mgr = EngineManager.getInstance();

        // Starts from the manager's FCML element for this engine and adds the verifyToken
        // attributes to its Session child.
        SElement fcmlElement = mgr.getFcmlElement(engine);
        SElement sessionElement = fcmlElement.getChild("Session");

        sessionElement.setString("auth", "cloud");
        sessionElement.setString("command", "verifyToken");
        sessionElement.setString(AUTH_TOKEN_KEY, token);
        sessionElement.setString(SIGNATURE_KEY, signature);

        Query query = new Query(fcmlElement, callback);
        // Caching is off so each heartbeat really reaches the engine, and the request counter is
        // left unchanged for this background check.
        query.setNoIncrementRequestCount();
        query.setNoCaching();

        query.executeQuery(engine);

        SElement responseElement = callback.getResultElement();

        boolean signatureVerified = responseElement.getChild("Session").getBool("signatureVerified");
        boolean engineAuthed = responseElement.getChild("Session").getBool("valid");

        if (!engineAuthed) {
            int errCode = responseElement.getChild("Session").getInt("errorCode");
            String authType = responseElement.getChild("Session").getString("authType");
            // 608: the engine reports an invalid cloud session; ask the user to log in again
            if (errCode == 608 && authType.compareToIgnoreCase("FJCloud") == 0) {
                authInfo.logout();
                // While cloud auth is in use, the dialog is reopened until the user logs in or
                // picks demo mode; the heartbeat is then rerun, guarded by
                // heartbeatRecursionCheck.
                if (canConnectToCloud()) {
                    while (EngineManager.getInstance().isUsingCloudAuth() && !authInfo.isLoggedIn() && !authInfo.isDemoMode())
                        openLoginDialog();
                    if (heartbeatRecursionCheck < 2 && doHeartbeat()) {
                        EngineManager.getInstance().setUsingCloudAuth(true);
                    }
                }
            }
        }
        // Set after any nested heartbeat, so this query's result overwrites whatever the nested
        // run stored.
        authInfo.setHeartbeatSignatureVerified(signatureVerified);
        authInfo.setAuthorized(engineAuthed);

        if (signatureVerified) {
            try {
                // The token is base64-decoded into JSON carrying licenseValid and eulaAccepted;
                // this happens only when the signature is verified. On a parse error the previous
                // license and EULA flags stay as they were.
                JSONObject decodedTokenObj = new JSONObject(authInfo.decodeB64Token(token));
                boolean isLicensed = decodedTokenObj.getBoolean("licenseValid");
                boolean isEulaAccepted = decodedTokenObj.getBoolean("eulaAccepted");
                authInfo.setLicenseValid(isLicensed);
                authInfo.setEulaAccepted(isEulaAccepted);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
            System.out.println("\n<<<<< queryEngineForAuthTokenVerification() is submitting this verifyToken requst to the engine:\n\t" + sessionElement);
            System.out.println("##### the \"token\" attribute value is:\n\t" + authInfo.decodeB64Token(token));
            System.out.println("##### verifyToken engine request has returned this response: \n\t" + responseElement.getChild("Session") + "\n");
        }

        return engineAuthed;
    }

    /**
     * PUTs a JSON body with a 5 s connect and 15 s read timeout, adding a Bearer header whenever a
     * JWT is held. The boolean comes from CloudResponseHandler, so both network failures and
     * server rejections return false.
     */
    private boolean sendHttpsPUT(String url, String msgBody) {
        boolean success = false;

        lastPutWasNetworkError = false;

        try {
            HttpsURLConnection con = (HttpsURLConnection) UriUtil.getConnection(new URL(url));
            if (authInfo.getJWT() != null) {
                con.setRequestProperty("Authorization", "Bearer " + authInfo.getJWT());
            }
            con.setRequestProperty("Content-Type", "application/json");
            con.setRequestProperty("Cache-Control", "no-cache");
            con.setRequestProperty("Connection", "close");

            con.setRequestMethod("PUT");
            con.setConnectTimeout(5000);
            con.setReadTimeout(15000);
            con.setDoOutput(true);
            con.setUseCaches(false); 

            con.connect();

            OutputStreamWriter out = new OutputStreamWriter(con.getOutputStream());
            out.write(msgBody);
            out.flush();
            out.close();

            CloudResponseHandler handler = new CloudResponseHandler(authInfo);
            success = handler.handleNetworkResponse(con);

            con.disconnect();
        } catch (SSLHandshakeException e) {
            // After a handshake failure the whole request is retried only when
            // installSSLTrustManager reports true; otherwise it is recorded as a network error
            // with a user message.
            if (BDRC_AuthUtility.installSSLTrustManager())
            return sendHttpsPUT(url, msgBody);
            
            lastPutWasNetworkError = true;
            authInfo.appendToUserMessage("The FensaZa Portal server is not responding properly to HTTPS requests.");
            e.printStackTrace();
        } catch (UnknownHostException e) {
            lastPutWasNetworkError = true;
            authInfo.appendToUserMessage("The URL for the FensaZa Portal server is no longer valid (Unknown Host).");
        } catch (IOException ioe) {
            lastPutWasNetworkError = true;
            ioe.printStackTrace();
        }

        return success;
    }

    /**
     * Body is {"acceptEula": true, "productName": ..., "productVersion": ...}; the outcome is
     * whatever the response handler reports.
     */
    public boolean submitEulaAcceptToCloud() {
        String url = AuthML.getEulaURLString();

        JSONObject obj = new JSONObject();
        try {
            obj.put(ACCEPT_EULA_KEY, true);
            obj.put(PRODUCT_NAME_KEY, ApplicationInfo.getAppName());
            obj.put(PRODUCT_VERSION_KEY, ApplicationInfo.getVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String objStr = obj.toString();
        if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
            System.out.println("\n##### CloudAPI.submitEulaAcceptedToCloud() is sending this request  to " + url + "\n\t" + objStr + "\n");
        }
        if (AuthML.DEBUG_HEARTBEAT_LIGHT) {
            System.out.println("##### EulaAccept requested and received from FJCloud");
        }
        return sendHttpsPUT(url, objStr);
    }

    /**
     * Same body as the EULA request minus acceptEula; any version data in the reply is handled by
     * the response handler, not returned here.
     */
    public boolean submitLatestVersionRequestToCloud() {
        String url = AuthML.getLatestVersionURLString();

        JSONObject obj = new JSONObject();
        try {
            obj.put(PRODUCT_NAME_KEY, ApplicationInfo.getAppName());
            obj.put(PRODUCT_VERSION_KEY, ApplicationInfo.getVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String objStr = obj.toString();
        if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
            System.out.println("\n##### CloudAPI.submitLatestVersionRequestToCloud() is sending this request  to " + url + "\n\t" + objStr + "\n");
        }
        if (AuthML.DEBUG_HEARTBEAT_LIGHT) {
            System.out.println("##### isLatest requested from FJCloud");
        }
        return sendHttpsPUT(url, objStr);
    }

    /**
     * Writes to <user prefs>/licensing/<md5 hex of username+password>, overwriting any earlier
     * token. Reading and deleting build the path from AuthML.AUTH_FOLDER_NAME, so that folder must
     * name this same directory for them to find the file.
     */
    public void writeOfflineAuthFile(String authToken) {
        if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### Writing offlineToken");

        String authFoldername = HomeEnv.getInstance().getUserPrefsFolder() + File.separator + "licensing";
        String authFilename = authFoldername + File.separator + DigestUtils.md5Hex(authInfo.getUsername() + authInfo.getPassword());

        File offlineFileDir = new File(authFoldername);

        try {
            // The mkdirs result is not checked; if the folder is missing, the FileWriter throws
            // and the error is only printed.
            offlineFileDir.mkdirs(); // create directory if not already there
            FileWriter writer = new FileWriter(authFilename);
            writer.write(authToken);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lines are joined without separators, which suits a single-line JSON token. A missing file
     * also appends the not-found message for the user; any failure yields an empty string.
     */
    public String readOfflineAuthFile() {
        if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### Reading offlineToken");

        File file = getOfflineFile();
        String contents = "";

        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String tmp;
            while ((tmp = reader.readLine()) != null) {
                contents += tmp;
            }
            reader.close();
        } catch (FileNotFoundException e) {
            System.err.println("Offline Authorization file not found: " + file.getAbsolutePath());
            authInfo.appendToUserMessage(AuthML.htmlFormat(AuthML.OFFLINE_AUTH_TOKEN_NOT_FOUND, true));
        } catch (IOException e) {
            System.err.println("IOE with Offline Authorization file: " + file.getAbsolutePath());
        }
        if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
            System.out.println("CloudAPI.readOfflineAuthFile() is returning this as the contents of the auth file: \n" + contents);
        }
        return contents;
    }

    /**
     * Returns true when there was no file, and otherwise the result of the delete.
     */
    public boolean deleteOfflineAuthFileIfExists() {
        if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### Deleting offlineToken");

        File file = getOfflineFile();

        boolean success = true;

        if (file.exists()) {
            success = file.delete();
        }

        return success;
    }

    private File getOfflineFile() {
        return getOfflineFile(true);
    }

    /**
     * With true, the name is the md5 hex of username+password, matching writeOfflineAuthFile; with
     * false, it is the plain username. The no-argument overload passes true.
     */
    private File getOfflineFile(boolean filenameIsEncrypted) {
        if (filenameIsEncrypted) {
            String hashedUsername = DigestUtils.md5Hex(authInfo.getUsername() + authInfo.getPassword());
            if (AuthML.DEBUG_HEARTBEAT_VERBOSE)
                System.out.println("CloudAPI.getOfflineFile() is attempting to find a file named " + hashedUsername);
            String hashedFilename = AuthML.AUTH_FOLDER_NAME + File.separator + hashedUsername;
            File file = new File(hashedFilename);
            if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
                if (file.exists()) {
                    System.out.println("file " + hashedUsername + " was found");
                } else {
                    System.out.println("file " + hashedUsername + " was NOT found");
                }
            }
            return file;
        } else {
            String authFilename = AuthML.AUTH_FOLDER_NAME + File.separator + authInfo.getUsername();
            return new File(authFilename);
        }
    }

    /**
     * Prints each certificate the server presented; getServerCertificates throws
     * SSLPeerUnverifiedException when no verified peer is available, and that is only printed.
     */
    private void debugCertificates(HttpsURLConnection con) {
        try {
            Certificate[] certs = con.getServerCertificates();
            System.out.println(certs.length + " Certificates recieved from the server");
            for (Certificate cert : certs) {
                System.out.println("DEBUG: ---------------------------------");
                System.out.println("DEBUG: Certificate type: " + cert.getType());
                System.out.println("DEBUG: Certificate type: " + cert.toString());
                System.out.println("DEBUG: ---------------------------------");
            }
        } catch (SSLPeerUnverifiedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries once; after any IOException, it installs the trust manager if the failure was an SSL
     * handshake, then retries exactly once. A second failure yields false.
     */
    public boolean canConnectToCloud() {
        boolean canCon = false;
        try {
            canCon = _canConnectToCloud();
        }
        catch (IOException e) {
            if (e instanceof SSLHandshakeException) {
                System.err.println(e.getMessage());
                
                BDRC_AuthUtility.installSSLTrustManager();
            } else {
                System.err.println(e.getMessage());
            }
            try {
                canCon = _canConnectToCloud();
            }
            catch (IOException e1) {
                System.err.println(e1.getMessage());
            }
        }
        return canCon;
    }
    /**
     * Only opens a connection to the base URL, without sending a request or reading a status. A
     * malformed URL returns false, and every other connect failure is thrown to the caller.
     */
    public boolean _canConnectToCloud() throws IOException {

        String urlstring = AuthML.getFJCloudBaseURL();
        URLConnection urlConn = null;
        URL url = null;

        try {
            url = new URL(urlstring);
            urlConn = UriUtil.getConnection(url);
            urlConn.connect();
        }
        catch (MalformedURLException e) {
            System.out.println(e.getMessage());
            return false;
        }

        return true;
    }
}
