package com.zaldaza.fensaza.engine.auth.fjcloud;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.i18n.FJMessage;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * contains constants, error strings, other RequestML strings that are specific to the Authentictation/FJCloud client.
 */
public class AuthML {
    //boolean for debugging heartbeat without waiting the full delay all times
    public static boolean DEBUG_HEARTBEAT_LIGHT = false;
    /**
     * These non-final flags can be switched at runtime through the setters below. The final flags
     * are compile-time constants and need a rebuild to change.
     */
    public static boolean DEBUG_HEARTBEAT_VERBOSE = false;
    /**
     * Being final and false, any code guarded only by this flag is compiled out.
     */
    public static final boolean DEBUG_OFFLINE = false;        //set this to true to ALWAYS go into offline mode.
    public static final boolean DEBUG_CANCELED_LICENSE = false;    // this is for testing a canceled license where we hit expiration case in HeartBeat
    public static final boolean DEBUG_CERTIFICATES = false;
    public static boolean DEBUG_SYNC_REQUEST = false;
    public static boolean DEBUG_CHANGESNEEDED_REQUEST = false;
    public static boolean DEBUG_ENVOY_REQUEST_CACHE = false;

    /**
     * Computed once at class load from the user prefs folder; it does not follow later changes to
     * that folder.
     */
    public static final String AUTH_FOLDER_NAME = HomeEnv.getInstance().getUserPrefsFolder() + File.separator + "licensing";

    private static String FJCLOUD_BASE_URL = "https://cloud.vendor.example";
    private static String FENSAZA_BASE_URL = "https://www.vendor.example";

    // base URL resolved lazily from FJCLOUD_BASE_URL or the License prefs
    private static String gBaseURL = null;


    //***ENDPOINT URLS***
    public static final String FJCLOUD_ENDPOINT_LOGIN = "/api/auth/v1/login";								//post
    public static final String FJCLOUD_ENDPOINT_HEARTBEAT = "/api/license/v1/heartbeat";					//get
    public static final String FJCLOUD_ENDPOINT_EULA = "/api/license/v1/acceptEula";						//post
    /**
     * The query string is XML-escaped and is appended to the base URL without further encoding.
     */
    public static final String FJCLOUD_ENDPOINT_CAPTCHA = "/?captcha=true&amp;prod=2";
    public static final String FJCLOUD_ENDPOINT_LATEST_VERSION = "/api/product/v1/latest";					//get

    //***TASK SPACE SERVICES***
    public static final String FJCLOUD_ENDPOINT_SYNC = "/api/user/v1/sync/"; 								//get --ID required
    public static final String FJENVOY_ENDPOINT_SYNC = "/api/user/v1/sync/"; 								//get --ID required
    /**
     * Download and upload share one path; callers pick the HTTP method and append the ID.
     */
    public static final String FJENVOY_ENDPOINT_DOWNLOAD = "/api/taskspace/v1/";							//post --ID required
    public static final String FJENVOY_ENDPOINT_UPLOAD = "/api/taskspace/v1/";								//post --ID required
    public static final String FJENVOY_ENDPOINT_CHANGESNEEDED = "/api/taskspace/v1/changesneeded";			// Get request uri/downloadUrl for needed objects


    /*
     *   STRING CONSTANTS
     */

    // LOGIN WINDOW PROMPTS

    private static final String captchaURLString = FJCLOUD_BASE_URL + FJCLOUD_ENDPOINT_CAPTCHA;

    public static final String loginWindowDefaultUserMessage = "Sign in with your FensaZa Portal ID ";

    public static final String LOGIN_DIALOG_TITLE = "FensaZa Portal Sign In";

    // NETWORK ERROR MESSAGES (FromResponse)

    public static final String errorCSS = "style=\"color:red; text-align:center;\"";

    public static final String linkCSS = "style = \"color:#156777\"";

    public static final String NETWORK_301_ERROR_MESSAGE = "A remote resource could not be found. Try again, or contact " +
            "<a href=\"http://vendor.example/support\" \" +linkCSS+ \">FensaZa Tech Support</a> for assistance." + " (code 301)";

    /**
     * Status 400 gets the same credentials message as 401.
     */
    public static final String NETWORK_400_ERROR_MESSAGE = "Your username and/or password is incorrect. " +
            "Please check your credentials and try again.";

    public static final String NETWORK_401_ERROR_MESSAGE =  "Your username and/or password is incorrect. " +
                                                            "Please check your credentials and try again.";

    public static final String NETWORK_401_ERROR_TOO_MANY_ATTEMPTS = " You have too many failed login attempts. " +
            "Please click " + " <a" +
            " href=\"" + captchaURLString.toString() + "\" " + linkCSS + ">here</a> to try again by solving a captcha";

    public static final String NETWORK_404_ERROR_MESSAGE = "A remote resource could not be found. Try again, or contact " +
            "<a href=\"http://vendor.example/support\" \" +linkCSS+ \">FensaZa Tech Support</a> for assistance." + " (code 404)";

    /**
     * Codes 301, 404, 500 and 503 share one text and differ only in the trailing code.
     */
    public static final String NETWORK_500_ERROR_MESSAGE = "A remote resource could not be found. Try again, or contact " +
            "<a href=\"http://vendor.example/support\" \" +linkCSS+ \">FensaZa Tech Support</a> for assistance." + " (code 500)";

    public static final String NETWORK_503_ERROR_MESSAGE = "A remote resource could not be found. Try again, or contact " +
            "<a href=\"http://vendor.example/support\" \" +linkCSS+ \">FensaZa Tech Support</a> for assistance." + " (code 503)";

    // ERROR MESSAGES (GENERAL)

    public static final String INVALID_AUTHORIZATION_TOKEN_MESSAGE = ApplicationInfo.getAppName() + " has received an invalid response from FensaZa Portal. " +
            "Please sign in again. <br> If this problem persists, please contact FensaZa Tech Support.";

    /**
     * Evaluated at class load; the app name is fixed from then on.
     */
    public static final String OFFLINE_AUTH_TOKEN_NOT_FOUND = ApplicationInfo.getAppName() + " cannot connect to FensaZa Portal. <br>You must be online to use " + ApplicationInfo.getAppName() + ".";

    public static final String CANNOT_CONNECT_TO_CLOUD = ApplicationInfo.getAppName() +" cannot connect to FensaZa Portal at this time.";

    public static final String SSL_HANDSHAKE_FAILED_MSG = "The FensaZa Portal server is not responding properly to HTTPS requests.";

    public static final String INVALID_JWT_MESSAGE = "Could not authenticate. (Error 1026)";
    public static final String USERNAME_PASSWORD_INCORRECT = "Initial handshake failed. Please check your credentials and try again.";

    public static final String UNKNOWN_HOST_MESSAGE = "The URL for the FensaZa Portal server is no longer valid (Unknown Host).";

    // LICENSE DIALOG

    public static final String eulaURL = "https://www.vendor.example/solutions/seqgeq/eula";

    /**
     * Application name and version are read when the class initializes, so they must be available
     * before AuthML is first touched.
     */
    public static final String LICENSE_DIALOG_WELCOME = "<html>" + "Welcome to " + ApplicationInfo.getAppName() + " " +  ApplicationInfo.getVersion() +
            "<br><font size =-1>Analysis software for single-cell sequencing data</font>" +
            "<html>";

    public static final String LICENCETERMS = "License Terms";

    public static final String IAGREE = "I agree and accept these terms as stated.";

    public static final String LICENCELINK = "<html>Read the " +
            "<a \"\"href =" +  eulaURL + "/\"\" style = \"color:#156777\" >full license terms</a> here." +
            "<html>";

    /**
     * Message key resolved through FJMessage, unlike the hard-coded strings around it.
     */
    public static final FJMessage ACCEPT_TERMS_MSG = FJMessage.error("dlog.license.terms.accept.required");

    public static final String licenseDialogTitle = ApplicationInfo.getAppName() + " License Information";


    //PUBLIC SET METHODS

    /**
     * public setter for DEBUG_HEARTBEAT_LIGHT
     *
     * @param val
     */
    public static void setDebugHeartbeatLight(boolean val) {
        // A plain static write with no synchronization, so other threads may not see the change
        // immediately.
        DEBUG_HEARTBEAT_LIGHT = val;
    }

    /**
     * public setter for DEBUG_HEARTBEAT_VERBOSE
     *
     * @param val
     */
    public static void setDebugHeartbeatVerbose(boolean val) {
        DEBUG_HEARTBEAT_VERBOSE = val;
    }

    /**
     * public setter for DEBUG_SYNC_REQUEST
     *
     * @param val
     */
    public static void setDebugSyncRequest(boolean val) {
        DEBUG_SYNC_REQUEST = val;
    }

    /**
     * public setter for DEBUG_CHANGESNEEDED_REQUEST
     *
     * @param val
     */
    public static void setDebugChangesNeededRequest(boolean val) {
        DEBUG_CHANGESNEEDED_REQUEST = val;
    }

    /**
     * public setter for DEBUG_ENVOY_REQUEST_CACHE
     *
     * @param val
     */
    public static void setDebugEnvoyRequestCache(boolean val) {
        DEBUG_ENVOY_REQUEST_CACHE = val;
    }


    //ACCESSOR STATIC METHODS
    /**
     * return base default request URL String either default FJCloud or from app info prefs /License
     *
     * @return
     */

    public static String getFJCloudBaseURL()
    {
        // The base URL is resolved once and cached in gBaseURL; every later call returns the
        // cached value, so changes to the License prefs or to FJCLOUD_BASE_URL after the first
        // call are never seen.
        if( gBaseURL == null) {
            gBaseURL = FJCLOUD_BASE_URL;

            // gBaseURL is already set to the default here, so if the application or its prefs are
            // not ready on the first call, the default stays cached and the prefs are never
            // consulted afterwards.
            if( ApplicationInfo.getApplication() == null) { return gBaseURL; }
            if( ApplicationInfo.getApplication().getPrefs() == null) { return gBaseURL; }

            SElement sEL = ApplicationInfo.getApplication().getPrefs().getChild("License");
            if( sEL != null) {
                String alternateURL = sEL.getString( "cloudServer");
                // An empty cloudServer entry keeps the default server. Any other value replaces it
                // for the rest of the session.
                if( !alternateURL.isEmpty()) {
                    System.out.println("***********" + "\nFJCloud AuthML using alternate server: " + alternateURL + "\n***********");
                    gBaseURL = alternateURL;
                }
            }
        }

        return gBaseURL;
    }

    /**
     * return login url string. derived from FJCLOUD_BASE_URL
     *
     * @return FJCLOUD_BASE_URL+FJCLOUD_ENDPOINT_LOGIN
     */
    public static String getLoginURLString() {
        return getFJCloudBaseURL() + FJCLOUD_ENDPOINT_LOGIN;
    }

    /**
     * return heartbeat url string. derived from FJCLOUD_BASE_URL
     *
     * @return FJCLOUD_BASE_URL+FJCLOUD_ENDPOINT_HEARTBEAT
     */
    public static String getHeartbeatURLString() {
        return getFJCloudBaseURL() + FJCLOUD_ENDPOINT_HEARTBEAT;
    }

    /**
     * return Eula url string. derived from FJCLOUD_BASE_URL
     *
     * @return FJCLOUD_BASE_URL+FJCLOUD_ENDPOINT_EULA
     */
    public static String getEulaURLString() {
        return getFJCloudBaseURL() + FJCLOUD_ENDPOINT_EULA;
    }

    /**
     * return Latest version url string. derived from FJCLOUD_BASE_URL
     *
     * @return FJCLOUD_BASE_URL+FJCLOUD_ENDPOINT_LATEST_VERSION
     */
    public static String getLatestVersionURLString() {
        return getFJCloudBaseURL() + FJCLOUD_ENDPOINT_LATEST_VERSION;
    }

    /**
     * return same as getCloudSyncURLString
     *
     * @return FJCLOUD_BASE_URL + FJCLOUD_ENDPOINT_SYNC
     */
    public static String getSyncURLString() {
        // Returns exactly the same string as getCloudSyncURLString; both use
        // FJCLOUD_ENDPOINT_SYNC.
        return getFJCloudBaseURL() + FJCLOUD_ENDPOINT_SYNC;
    }

    /**
     * return Sync url string. derived from FJCLOUD_BASE_URL
     *
     * @return FJCLOUD_BASE_URL + FJCLOUD_ENDPOINT_SYNC
     */
    public static String getCloudSyncURLString() {
        return getFJCloudBaseURL() + FJCLOUD_ENDPOINT_SYNC;
    }

    /**
     * new signup has baseURL in it
     *
     * @return signup for cloud
     */
    public static String getSignupForCloudHTML() {
        // Points at the resolved base URL, so an alternate cloudServer also changes where users
        // create accounts.
        return "<a href=\"" + getFJCloudBaseURL() + "\" " + linkCSS + ">Create Account</a>";
    }

    public static String getLearnMoreHTML() {
        // FENSAZA_BASE_URL has no setter or prefs override, so informational links always use this
        // fixed host.
        return "<a href=\"" + FENSAZA_BASE_URL + "/solutions/seqgeq\" " + linkCSS + " " + ">Learn More</a>";
    }

    /**
     * new Forgot password has BaseURL in it
     *
     * @return
     */
    public static String getForgetPasswordHTML() {
        // The forgot-password page lives under the resolved base URL, not FENSAZA_BASE_URL.
        return "<a href=\"" + getFJCloudBaseURL() + "/forgot-password\" " + linkCSS + ">Forgot password?</a>";
    }

    /**
     * @return link explaining fjcloud for users does not require baseURL
     */
    public static String getLearnMoreCloudHTML() {
        return "<a href=\"" + FENSAZA_BASE_URL + "/learn/flowjocloud\" " + linkCSS + ">Learn more about FensaZa Portal</a>";
    }

     /**
     * @return link explaining signing in for users does not require baseURL
     */
    public static String getSignInHelpHTML() {
        return "<a href=\"" + FENSAZA_BASE_URL + "/support\" " + linkCSS + ">Sign In Help</a>";
    }

    public static String getLearnMoreEnvoyHTML() {
        return "<a href=\"" + FENSAZA_BASE_URL + "/solutions/fensaza-envoy\" " + linkCSS + ">Learn More</a>";
    }

    /**
     * @return NETWORK_401_ERROR_TOO_MANY_ATTEMPTS two lines
     */
    public static String getNetwork401ErrorTooManyAttemptsMessage() {
        // Built at call time from the resolved base URL, so the captcha link follows a cloudServer
        // override. The NETWORK_401_ERROR_TOO_MANY_ATTEMPTS constant keeps the class-load default
        // and has no line break.
        return " You have too many failed login attempts. <br>" +
                "Please click " + " <a" +
                " href=\"" + getFJCloudBaseURL() + FJCLOUD_ENDPOINT_CAPTCHA + "\" " + linkCSS + ">here</a> to try again by solving a captcha";
    }


    public static String getInvalidLicenseMessage() {
        System.out.println("InvalidLicenseMessage called without string");
        // Falls back to the application name from ApplicationInfo and logs that no name was
        // passed.
        return getInvalidLicenseMessage(ApplicationInfo.getAppName());
    }

    /**
     * use baseURL dynamic
     * @param appName name of software
     */
    public static String getInvalidLicenseMessage(String appName) {
        System.out.println("InvalidLicenseMessage called with string '" + appName + "'");
        // The portal link uses the resolved base URL, so it matches whatever server the license
        // check talked to.
        return "There is no valid license for " + appName + " under your account." + "<br>" + " Log in to your " +
                "<a href=\"" + getFJCloudBaseURL()  + "\" " + linkCSS + ">FensaZa Portal account </a>" +
                " to purchase a license" + " <br> or contact FensaZa Tech Support if this message is in error.";
    }

    /**
     * return message as html. use default error color red
     * @param message
     * @return
     */
    public static String htmlFormat(String message){
        return htmlFormat(message, true);
    }

    /**
     * The message is inserted without escaping, so callers may pass HTML markup such as <br> or
     * links.
     */
    public static String htmlFormat(String message, boolean overRideColor){
        String error = "";
        if (overRideColor){
            error = errorCSS;
        }
        // For example, htmlFormat("Bad") gives <html><font size=-1 style="color:red;
        // text-align:center;">Bad</font><br></html>. With overRideColor false, the tag becomes
        // <font size=-1 > with no style.
        String messageCopy = "<html>" + "<font size=-1 " + error + ">" + message +  "</font><br>" + "</html>";
        return messageCopy;
    }


    /**
     * set the default base URL
     *
     * @param baseURL
     */
    public static void setAppProperties(String baseURL) {
        // This only takes effect if it runs before the first getFJCloudBaseURL call.
        // captchaURLString, and with it NETWORK_401_ERROR_TOO_MANY_ATTEMPTS, already captured the
        // value at class initialization and do not change.
        FJCLOUD_BASE_URL = baseURL;
    }

    /**
     * @return true or false based on connection attempt
     */
    public static boolean canConnectToCloud() {
        boolean result = false;
        String urlString = getFJCloudBaseURL();
        URL url = null;
        try {
            url = new URL(urlString);
            // Success only means a connection could be opened; no response code is read. A
            // malformed URL or any IOException yields false, with the message printed to stdout.
            UriUtil.getConnection(url).connect();
            result = true;
        } catch (MalformedURLException e) {
            System.out.println(e.getMessage());
        } catch (IOException e) {
            System.out.println(e.getMessage());
        }


        return result;
    }

    /**
     * @return message
     */
    public static String getEmailVerificationRequiredMessage() {
        // The account link follows the resolved base URL; the app name is read at call time.
        return "You have not verified the email address associated with your <a href=\"" + getFJCloudBaseURL() + "\" " + linkCSS + ">FensaZa Portal account</a>.<br/>" +
                "Please verify your email in order to login to " + ApplicationInfo.getAppName() + ".";

    }


}
