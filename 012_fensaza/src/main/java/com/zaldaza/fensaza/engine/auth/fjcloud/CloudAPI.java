package com.zaldaza.fensaza.engine.auth.fjcloud;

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
import java.net.UnknownHostException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CloudAPI
 * <p>
 * This class is responsible for communicating with engine and cloud.
 * <p>
 * It is responsible for writing & removing the offline auth file
 */
public class CloudAPI
{
    private final EngineInterface engine;
    private CloudAuthInfo authInfo;
    private final String USERNAME_KEY = "userEmail";
    private final String PASSWORD_KEY = "userPassword";
    private final String AUTH_TOKEN_KEY = "token";
    private final String SIGNATURE_KEY = "signature";

    private final String ACCEPT_EULA_KEY = "acceptEula";
    private final String PRODUCT_NAME_KEY = "productName";
    private final String PRODUCT_VERSION_KEY = "productVersion";

    private CloudLoginDialog loginDialog;

    /* CONSTRUCTORS *************************************************************************************/

    public CloudAPI(EngineInterface eng, CloudAuthInfo info) {
        engine = eng;
        authInfo = info;
    }

    /**
     * loginDialog
     * method simply decides whether to show it or not
     */
    public void openLoginDialog() {
        // if app is Quitting or loginDialog already exists and is visible
        // then don't do anything
        if (ApplicationInfo.getApplication().isQuitting()) {
            return;
        }
        if (loginDialog != null && loginDialog.isVisible()) {
            return;
        }

        loginDialog = new CloudLoginDialog(authInfo);
        authInfo.resetUserMessage();
        loginDialog.setVisible(true);
    }

    public void useDemoMode() {
        authInfo.setAuthorized(false);
        authInfo.setDemoMode(true);
    }

    /* GETTERS ******************************************************************************************/
    public EngineInterface getEngine() {
        return engine;
    }

    public boolean getIsAuthenticated() {
        return authInfo.isAuthorized();
    }

    public CloudAuthInfo getAuthInfo() {
        return authInfo;
    }

    /* COMMUNICATION WITH THE CLOUD *********************************************************************/

    /* LOGIN METHODS ************************************************************************************/

    /**
     * submitLoginRequestToCloud
     * <p>
     * Called by CloudLoginDialog when the user has registered a username and password.
     * It submits their credentials to the cloud and, if they are valid, the user is
     * sent a javaWebToken.
     * <p>
     * If this call succeeds, CloudAuthInfo will have the username, password and jwt (they are guaranteed to be valid)
     */
    public boolean submitLoginRequestToCloud() {
        String url = AuthML.getLoginURLString();

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(USERNAME_KEY, authInfo.getUsername());
            jsonObj.put(PASSWORD_KEY, authInfo.getPassword());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestJson = jsonObj.toString();

        // the request body holds the password, so only the user name is logged
        if (AuthML.DEBUG_HEARTBEAT_VERBOSE)
            System.out.println("\n>>>>> CloudAPI.sendLoginRequest() is sending this request "
                               + " to " + url
                               + "\n\t" + USERNAME_KEY + ": " + authInfo.getUsername()
                               + "\n");

        if (AuthML.DEBUG_HEARTBEAT_LIGHT)
            System.out.println("\n##### requesting jwt from cloud");

        boolean loggedIn = sendHttpsPUT(url, requestJson);

        if (loggedIn) {
            authInfo.saveUsername();
        }

        return loggedIn;
    }

    /* HEARTBEAT METHODS ********************************************************************************/

    /**
     * doHeartbeat
     * <p>
     * To perform a heartbeat, the app needs an authToken from the cloud. To get this, it must
     * supply the engine with a fuzzyID. The engine will encrypt that and return it. The app will then request
     * an authToken from the FJcloud using the encrypted fuzzyID. The cloud will decrypt it and, if it decrypts
     * into a username, it will assume the official heartbeat occurred and will supply an authToken. The app
     * will then submit that authToken to the engine for final verification. The engine  will decrypt the authToken
     * and if it decrypts properly, the heartbeat has succeeded.
     * <p>
     * Upon an online heartbeat being run successfully, the authToken is written to disk as the offlineToken.
     * This offlineToken will be read and verified by any offline heartbeat.
     * <p>
     * Returns TRUE if the heartbeat or offlineHeartbeat succeeded
     * Returns FALSE if the heartbeat or offlineHeartbeat did NOT succeed
     */
    public boolean doHeartbeat() {
        JSONObject heartbeatToken = null;

        if (AuthML.DEBUG_HEARTBEAT_LIGHT)
            System.out.println("\n##### Starting Heartbeat");

        boolean sessionWasValid = authInfo.isAuthorized();
        boolean canConnectToCloud = canConnectToCloud();

        /************
         * PART ONE *
         ************/

        // part one: assume application is online and try a regular heartbeat
        //           if application is offline, try a offline heartbeat
        if (canConnectToCloud) { // try the regular online heartbeat
            if (AuthML.DEBUG_HEARTBEAT_LIGHT)
                System.out.println("##### online heartbeat starting ...");

            // start the heartbeat
            // query the engine for a fuzzyId & submit it the FJcloud
            // this will set heartbeatSignatureVerified, authorized, and authToken in authInfo
            // if this call fails, the fuzzy call failed and we need to logout
            if (!submitAuthTokenRequestToCloud(queryEngineForFuzzyIdJSON())) {
                // nullify the authToken
                authInfo.logout();
                return false; // the call failed
            }
            heartbeatToken = authInfo.getCloudAuthToken();//the raw, encrypted token
        } else { // try the offline heartbeat
            if (AuthML.DEBUG_HEARTBEAT_LIGHT)
                System.out.println("##### offline heartbeat starting ...");

            // results:
            // - a valid authToken will be produced and set in authInfo
            // - an invalid authToken will be produced then discarded
            // - this call itself may fail, resulting in a corrupted or missing authToken
            String token = readOfflineAuthFile(); // may fail and create a bad or missing token
            try {
                heartbeatToken = new JSONObject(token);
                if (heartbeatToken != null) {
                    authInfo.setCloudAuthToken(heartbeatToken);
                }
            } catch (JSONException e) {
                // nullify the authToken
                if (AuthML.DEBUG_HEARTBEAT_LIGHT)
                    System.out.println("##### offlineToken missing or corrupt");
                authInfo.logout(AuthML.OFFLINE_AUTH_TOKEN_NOT_FOUND);
                return false; // the call failed
            }
        }

        /************
         * PART TWO *
         ************/

        // verify the authToken submitted by the Cloud
        // whether sent by the cloud or read in from the offline file,
        // this token is submitted to the engine for verification
        // this sets the signature, authorization, license and EULA flags in authInfo
        boolean verified = queryEngineForAuthTokenVerification(heartbeatToken);

        // if heartbeatSignatureVerified is false, the signature was not verified by the engine
        // this means the token could not have come from the FJCloud, so spoofing has been detected
        if (!authInfo.isHeartbeatSignatureVerified()) {
            // logout and report failure
            authInfo.appendToUserMessage(AuthML.INVALID_AUTHORIZATION_TOKEN_MESSAGE);
            authInfo.logout();
            return false;
        }

        // if heartbeatSignatureVerified is true, the signature was verified by the engine
        // so the token came from the FJCloud: extract data from the token
        if (verified) {// the authToken was verified by the engine
            //if online WRITE offlineToken
            if (canConnectToCloud) {
                writeOfflineAuthFile(heartbeatToken.toString());
            }

            if (AuthML.DEBUG_HEARTBEAT_LIGHT) {
                System.out.println("##### heartbeat successful (" + (new Date()) + " #####"
                                   + "\nminutes remaining in jwt:" + authInfo.minutesRemainingInJWT()
                                   + " - - will refresh when " + authInfo.getMinutesBeforeExpirationToRefreshJWT()
                                   + "\n");
            }

        } else { // the authToken was not verified
            if (!authInfo.isLicenseValid()) { // the sever said the license is invalid therefore the heartbeat might be spoofed
                //delete offlineToken
                deleteOfflineAuthFileIfExists();//delte offlineToken if exists

                // if the session was not valid before we started, then we cannot continue the session
                if (!sessionWasValid) {
                    // logout and report failure
                    authInfo.appendToUserMessage(AuthML.getInvalidLicenseMessage());
                    // logout
                    authInfo.logout();
                    System.out.println("FJCloudLicenseChecker.checkFJCloud()"
                                       + " was unable to authorize the user ");
                    return false;
                }

                // the session was valid before the heartbeat
                // but now it is not, so continue with a prompt & disabled session
                authInfo.setSessionExpired(true);
            }
        }
        if (AuthML.DEBUG_HEARTBEAT_LIGHT) {
            System.out.println("##### heartbeat succeeded."
                               + " session valid: " + authInfo.isAuthorized()
                               + " (" + (new Date()) + " #####\n\n");
        }

        return verified;
    }

        /* HEARTBEAT STEP ONE *******************************************************************************/

    /**
     * queryEngineForFuzzyId
     * <p>
     * This method gets an encrypted fuzzyID from the engine. Returns the entire result SElement.
     */
    private SElement queryEngineForFuzzyId() {
        SimpleQueryCallback query = new SimpleQueryCallback();
        SElement fcmlElem = new SElement("FCML");
        fcmlElem.setDouble("version", AbstractEngine.getFcmlVersion());
        SElement sessEl = new SElement("Session");
        fcmlElem.addContent(sessEl);

        // add query elements
        // encryptFuzzyId request from engine
        sessEl.setString("auth", "cloud");
        sessEl.setString("command", "encryptFuzzyId");

        // submit query to engine
        Query q = new Query(fcmlElem, query);
        q.setNoCaching();
        q.executeQuery(engine);

        // extract fuzzyId from returned result SElement
        SElement resultElem = query.getResultElement();
        if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
            System.out.println("\n<<<<< queryEngineForFuzzyId();"
                               + " is submitting this encryptFuzzyId request to the engine:\n\t"
                               + sessEl);
            System.out.println("##### encryptFuzzyId engine request has returned this response: \n\t"
                               + resultElem.getChild("Session")
                               + "\n");
        }

        return resultElem;
    }

        /* HEARTBEAT STEP TWO *******************************************************************************/

    /**
     * submitAuthTokenRequestToCloud
     * <p>
     * Must be called after queryEngineForFuzzyId(); has been called!
     * <p>
     * If FJCloud decrypts the encrypted username into a valid username, then it is safe to assume the request
     * came from the FJcloud and the FJcloud will respond with an authToken.
     */

    public boolean submitAuthTokenRequestToCloud(JSONObject authToken) {
        if (AuthML.DEBUG_HEARTBEAT_LIGHT)
            System.out.println("##### Submitting authToken request to cloud");

        if (AuthML.DEBUG_HEARTBEAT_VERBOSE)
            System.out.println("\n>>>>> submitting this authorize request to Cloud at "
                               + AuthML.getHeartbeatURLString()
                               + ":\n\t" + authToken.toString()
                               + "\n");

        return sendHttpsPUT(AuthML.getHeartbeatURLString(), authToken.toString());
    }

    /**
     * queryEngineForAuthTokenVerification
     * <p>
     * This method submits the authToken retuned from the FJcloud to the engine for final verification.
     * <p>
     * This call can succeed without verifying the token (set valid to false and signatureVerified to false).
     */
    public boolean queryEngineForAuthTokenVerification(JSONObject authToken) {
        if (AuthML.DEBUG_HEARTBEAT_LIGHT)
            System.out.println("##### making verifyToken request to engine ");

        String tokenString;
        String signatureString;

        try {
            tokenString = authToken.getString(AUTH_TOKEN_KEY);
            signatureString = authToken.getString(SIGNATURE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        SimpleQueryCallback query = new SimpleQueryCallback();

        SElement fcmlElem = EngineManager.getInstance().getFcmlElement(engine);

        SElement sessEl = fcmlElem.getChild("Session");
        // add query elements
        // verifyToken request to engine
        sessEl.setString("auth", "cloud");
        sessEl.setString("command", "verifyToken");
        sessEl.setString(AUTH_TOKEN_KEY, tokenString);
        sessEl.setString(SIGNATURE_KEY, signatureString);

        Query q = new Query(fcmlElem, query);
        q.setNoIncrementRequestCount();
        q.setNoCaching();
        q.executeQuery(engine);

        SElement result = query.getResultElement();

        boolean signatureVerified = result.getChild("Session").getBool("signatureVerified");
        boolean valid = result.getChild("Session").getBool("valid");
        authInfo.setHeartbeatSignatureVerified(signatureVerified);
        authInfo.setAuthorized(valid);

        /* the signature was verified so the token was signed by the FJCloud and presumably the token came from the FJCloud
         * - now we can decrypt the token and get the license validity and EULA status */
        if (signatureVerified) {
            try {
                JSONObject decryptedToken = new JSONObject(authInfo.decodeB64Token(tokenString));
                boolean tokenLicenseIsValid = decryptedToken.getBoolean("licenseValid");
                boolean tokenEulaIsAccepted = decryptedToken.getBoolean("eulaAccepted");
                authInfo.setLicenseValid(tokenLicenseIsValid);
                authInfo.setEulaAccepted(tokenEulaIsAccepted);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
            System.out.println("\n<<<<< queryEngineForAuthTokenVerification()"
                               + " is submitting this verifyToken requst to the engine:\n\t"
                               + sessEl);
            System.out.println("##### the \"token\" attribute value is:\n\t" + authInfo.decodeB64Token(tokenString));
            System.out.println("##### verifyToken engine request has returned this response: \n\t"
                               + result.getChild("Session")
                               + "\n");
        }

        return valid;
    }

    /**
     * queryEngineForFuzzyIdJSON
     *
     * @return A JSONObject containing the keyID and the fuzzyID
     */
    public JSONObject queryEngineForFuzzyIdJSON() {
        JSONObject fuzzyIdJson = new JSONObject();
        SElement resultElem;

        // if CloudAuthInfo.fuzzyId or its keyID has not been set, we query the engine for an encrypted fuzzyID
        // otherwise we reuse the previously obtained fuzzyId
        if (authInfo.getFuzzyId() == null || authInfo.getFuzzyIdKeyID() == null) {
            if (AuthML.DEBUG_HEARTBEAT_LIGHT)
                System.out.println("##### requesting fuzzyId from engine");
            resultElem = queryEngineForFuzzyId();
            SElement ciph = resultElem.getChild("Session");
            String fuzzyId = ciph.getAttribute("fuzzyId");
            fuzzyId = ParseUtil.unescapeXmlText(fuzzyId);

            if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
                System.out.println("##### unescaped fuzzyId: " + fuzzyId);
            }

            String keyId = ciph.getAttribute("keyId");

            authInfo.setFuzzyIdKeyId(keyId);
            authInfo.setFuzzyId(fuzzyId);
        } else {
            if (AuthML.DEBUG_HEARTBEAT_LIGHT)
                System.out.println("##### using previous fuzzyId ");
        }

        try {
            JSONObject fuzzObj = new JSONObject(authInfo.getFuzzyId());
            fuzzyIdJson.put("keyId", authInfo.getFuzzyIdKeyID());
            fuzzyIdJson.put("encrypted", fuzzObj);

            try {
                List<String> hardwareAddresses = new ArrayList<>();
                HardwareAddressSet hwIds = EngineManager.getInstance().getEngine().getSession().getHWAs();

                String primHw = hwIds.getPrimary();

                if (primHw != null && !primHw.isEmpty())
                    hardwareAddresses.add(primHw);

                for (String hwId : hwIds.getAll()) {
                    if (!hwId.equals(primHw))
                        hardwareAddresses.add(hwId);
                }

                fuzzyIdJson.put("hwas", hardwareAddresses);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return fuzzyIdJson;
    }

    /* EULA METHODS *************************************************************************************/

    private boolean sendHttpsPUT(String serviceLocation, String jsonString) {
        boolean success = false;

        try {
            HttpsURLConnection connection = (HttpsURLConnection) UriUtil.getConnection(new URL(serviceLocation));

            if (authInfo.getJWT() != null) {
                connection.setRequestProperty("Authorization", "Bearer " + authInfo.getJWT());
            }
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Cache-Control", "no-cache");

            // set the request type
            connection.setRequestMethod("PUT");

            //Specifies the timeout value in milliseconds to be used
            connection.setConnectTimeout(5 * 1000); // five seconds

            // allow output
            connection.setDoOutput(true);

            // The boolean input "useCaches" indicates if the protocol is allowed to use caches or not
            connection.setUseCaches(false);

            //successful if the following call does not throw any exceptions
            connection.connect();

            // write the request after connecting
            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
            writer.write(jsonString);
            writer.flush();
            writer.close();

            CloudResponseHandler crh = new CloudResponseHandler(authInfo);
            success = crh.handleNetworkResponse(connection);

            connection.disconnect();

        } catch (SSLHandshakeException e) {
            authInfo.appendToUserMessage("The FensaZa Portal server is not responding properly to HTTPS requests.");
            e.printStackTrace();

        } catch (UnknownHostException e) {
            authInfo.appendToUserMessage("The URL for the FensaZa Portal server is no longer valid (Unknown Host).");

        } catch (IOException e) {
            e.printStackTrace();

        }
        return success;
    }

    public boolean submitEulaAcceptToCloud() {
        String url = AuthML.getEulaURLString();

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(ACCEPT_EULA_KEY, true);
            jsonObj.put(PRODUCT_NAME_KEY, ApplicationInfo.getAppName());
            jsonObj.put(PRODUCT_VERSION_KEY, ApplicationInfo.getVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String eula = jsonObj.toString();

        if (AuthML.DEBUG_HEARTBEAT_VERBOSE)
            System.out.println("\n##### CloudAPI.submitEulaAcceptedToCloud() is sending this request "
                               + " to " + url
                               + "\n\t" + eula
                               + "\n");

        if (AuthML.DEBUG_HEARTBEAT_LIGHT)
            System.out.println("##### EulaAccept requested and received from FJCloud");

        return sendHttpsPUT(url, eula);
    }

    public boolean submitLatestVersionRequestToCloud() {
        String url = AuthML.getLatestVersionURLString();

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(PRODUCT_NAME_KEY, ApplicationInfo.getAppName());
            jsonObj.put(PRODUCT_VERSION_KEY, ApplicationInfo.getVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String version = jsonObj.toString();

        if (AuthML.DEBUG_HEARTBEAT_VERBOSE)
            System.out.println("\n##### CloudAPI.submitLatestVersionRequestToCloud() is sending this request "
                               + " to " + url
                               + "\n\t" + version
                               + "\n");

        if (AuthML.DEBUG_HEARTBEAT_LIGHT)
            System.out.println("##### isLatest requested from FJCloud");

        return sendHttpsPUT(url, version);
    }

    /* FILE I/O *****************************************************************************************/

    /**
     * writeOfflineAuthFile
     * - write the offlineToken to disk
     * - the offlineToken is the authToken returned from the FJCloud
     * - this offline token will be read in by any offline heartbeat
     */
    public void writeOfflineAuthFile(String authToken) {
        if (AuthML.DEBUG_HEARTBEAT_LIGHT)
            System.out.println("##### Writing offlineToken");

        String folderPath = HomeEnv.getInstance().getUserPrefsFolder() + File.separator + "licensing";
        String filePath = folderPath + File.separator + DigestUtils.md5Hex(authInfo.getUsername() + authInfo.getPassword());
        File file = new File(folderPath);

        try {
            file.mkdirs();
            FileWriter writer = new FileWriter(filePath);
            writer.write(authToken);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * readOfflineAuthFile
     * <p>
     * Note: CloudAPI.authInfo will have appended an error to it's user message if the file is not found!
     * <p>
     * returns a String representing the contents of the offline auth file
     *
     * @return empty String or authToken String
     */
    public String readOfflineAuthFile() {

        if (AuthML.DEBUG_HEARTBEAT_LIGHT)
            System.out.println("##### Reading offlineToken");

        File file = getOfflineFile();
        BufferedReader br;
        String currentLine;
        String authToken = "";
        try {
            br = new BufferedReader(new FileReader(file));
            while ((currentLine = br.readLine()) != null) {
                authToken += currentLine;
            }
            br.close();
        } catch (FileNotFoundException e) {
            System.err.println("Offline Authorization file not found: " + file.getAbsolutePath());
            authInfo.appendToUserMessage(AuthML.htmlFormat(AuthML.OFFLINE_AUTH_TOKEN_NOT_FOUND, true));
        } catch (IOException e) {
            System.err.println("IOE with Offline Authorization file: " + file.getAbsolutePath());
        }

        if (AuthML.DEBUG_HEARTBEAT_VERBOSE)
            System.out.println("CloudAPI.readOfflineAuthFile() is returning this as the contents of the auth file: \n" + authToken);
        return authToken;
    }

    public boolean deleteOfflineAuthFileIfExists() {
        if (AuthML.DEBUG_HEARTBEAT_LIGHT)
            System.out.println("##### Deleting offlineToken");

        File f = getOfflineFile();
        boolean result = true;
        if (f.exists()) {
            result = f.delete();
        }
        return result;
    }

    private File getOfflineFile() {
        return getOfflineFile(true);
    }

    private File getOfflineFile(boolean md5) {
        String pathAndName;
        if (md5) {
            if (authInfo.getPassword() == null || authInfo.getPassword().isEmpty()) {
                pathAndName = "";
            } else {
                String hashedFileName = DigestUtils.md5Hex(authInfo.getUsername() + authInfo.getPassword());
                if (AuthML.DEBUG_HEARTBEAT_VERBOSE)
                    System.out.println("CloudAPI.getOfflineFile() is attempting to find a file named " + hashedFileName);
                pathAndName = AuthML.AUTH_FOLDER_NAME + File.separator + hashedFileName;

                File offlineAuthFile = new File(pathAndName);

                if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
                    if (offlineAuthFile.exists())
                        System.out.println("file " + hashedFileName + " was found");
                    else
                        System.out.println("file " + hashedFileName + " was NOT found");
                }

                return offlineAuthFile;
            }
        } else {
            pathAndName = AuthML.AUTH_FOLDER_NAME + File.separator + authInfo.getUsername();
        }

        return new File(pathAndName);
    }

    /**
     * debugCertificates
     * <p>
     * Will display certificates received from the server
     *
     * @param connection the connection whose server certificates are printed
     */
    private void debugCertificates(HttpsURLConnection connection) {
        // Dump all the Certificates presented by the peer
        Certificate[] cchain;
        try {
            cchain = connection.getServerCertificates();
            System.out.println(cchain.length + " Certificates recieved from the server");
            for (Certificate value : cchain) {
                System.out.println("DEBUG: ---------------------------------");
                System.out.println("DEBUG: Certificate type: " + value.getType());
                System.out.println("DEBUG: Certificate type: " + value.toString());
                System.out.println("DEBUG: ---------------------------------");
            }
        } catch (SSLPeerUnverifiedException e) {
            e.printStackTrace();
        }
    }

    /**
     * canConnectToCloud
     * <p>
     * Returns true if the app can connect to the FJCloud
     * This may not be 1:1 with user being offline
     *
     * @return true if a connection to the FJCloud base URL could be opened
     */
    public boolean canConnectToCloud() {
        String fjCloudURLString = AuthML.getFJCloudBaseURL();
        URL url = null;
        try {
            url = new URL(fjCloudURLString);
            UriUtil.getConnection(url).connect();
            return true;
        } catch (MalformedURLException e) {
            System.out.println(e.getMessage());
        } catch (IOException e) {
            System.out.println(e.getMessage());
        }
        return false;
    }
}
