/*
 * Holds the licensing and cloud-portal settings: debug switches, endpoint paths, user-facing HTML
 * messages and a connectivity probe. The portal base URL is resolved lazily, once, by
 * getFJCloudBaseURL, and most URL and link builders go through it. Some constants are built at
 * class load from the default base URL or the app name, so later changes do not reach them.
 * canConnectToCloud wraps _canConnectToCloud with a single retry, and installs an SSL trust
 * manager first when the failure was a handshake error.
 */
package com.fensaza.cloudintegration;

import com.bdrc.gui.auth.BDRC_AuthUtility;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.i18n.FJMessage;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.SSLHandshakeException;

public class AuthML {
    /**
     * The non-final debug flags can be flipped at runtime through the setters below, while the
     * final ones stay fixed for the class's life.
     */
    public static boolean DEBUG_HEARTBEAT_LIGHT = false;
    public static boolean DEBUG_HEARTBEAT_VERBOSE = false;
    public static final boolean DEBUG_OFFLINE = false;
    public static final boolean DEBUG_CANCELED_LICENSE = false;
    public static final boolean DEBUG_CERTIFICATES = false;
    public static boolean DEBUG_SYNC_REQUEST = false;
    public static boolean DEBUG_CHANGESNEEDED_REQUEST = false;
    public static boolean DEBUG_ENVOY_REQUEST_CACHE = true;
    public static boolean displayDuplicateFiles = false;
    public static boolean displayFileCreationDate = false; // displays file creation date in the sync dialog, which is helpful for debugging
    public static boolean outputResponsesToConsole = false;
    public static boolean allowFileDeletion = false;
    public static boolean captureResponsesToFile = false;
    public static boolean outputObjectsMapToConsole = false;

    public static void setDebugHeartbeatLight(boolean b) { DEBUG_HEARTBEAT_LIGHT = b; }
    public static void setDebugHeartbeatVerbose(boolean b) { DEBUG_HEARTBEAT_VERBOSE = b; }
    public static void setDebugSyncRequest(boolean b) { DEBUG_SYNC_REQUEST = b; }
    public static void setDebugChangesNeededRequest(boolean b) { DEBUG_CHANGESNEEDED_REQUEST = b; }
    public static void setDebugEnvoyRequestCache(boolean b) { DEBUG_ENVOY_REQUEST_CACHE = b; }

    /**
     * Computed once when the class loads, so HomeEnv must be usable by then; the value is the user
     * prefs folder plus the separator and "licensing".
     */
    public static final String AUTH_FOLDER_NAME =  HomeEnv.getInstance().getUserPrefsFolder() + File.separator + "licensing";

    /**
     * Default portal base URL; setAppProperties can replace it, but only before getFJCloudBaseURL
     * has cached a value.
     */
    private static String FJCLOUD_BASE_URL = "https://cloudstage.dev.portal.example";
    private static String FENSAZA_BASE_URL = "https://www.vendor.example";

    /**
     * Cache for the resolved base URL; it is null until the first getFJCloudBaseURL call and is
     * never reset in this class, so it fixes the server for the process.
     */
    private static String gBaseURL = null;
    public static final String FJCLOUD_ENDPOINT_LOGIN = "/api/auth/v1/login";
    public static final String FJCLOUD_ENDPOINT_HEARTBEAT = "/api/license/v1/heartbeat";
    public static final String FJCLOUD_ENDPOINT_EULA = "/api/license/v1/acceptEula";
    public static final String FJCLOUD_ENDPOINT_CAPTCHA = "/?captcha=true&amp;prod=2";
    public static final String FJCLOUD_ENDPOINT_LATEST_VERSION = "/api/product/v1/latest";
    public static final String FJCLOUD_ENDPOINT_SYNC = "/api/user/v1/sync/";
    public static final String BDRC_HELP_PAGE = "https://www.vendor.example/solutions/product-bdrc";

    /**
     * Returns the cached base if set; otherwise it starts from the default and lets a non-empty
     * "cloudServer" string under the prefs "License" child override it. Both the application and
     * its prefs must exist for the override to be checked.
     */
    public static String getFJCloudBaseURL() {
        if( gBaseURL == null ) {
            gBaseURL = FJCLOUD_BASE_URL;
            // Try to get the cloud server from the prefs file
            if( ApplicationInfo.getApplication() != null &&
                ApplicationInfo.getApplication().getPrefs() != null ) {
                SElement licenseElem = ApplicationInfo.getApplication().getPrefs().getChild("License");
                if( licenseElem != null ) {
                    String url = licenseElem.getString("cloudServer");
                    // An empty cloudServer value keeps the default, so a blank prefs entry does
                    // not wipe the URL.
                    if( !url.isEmpty() ) {
                        System.out.println("***********\nFJCloud AuthML using alternate server: "+ url+"\n***********");
                        gBaseURL = url;
                    }
                }
            }
        }
        return gBaseURL;
    }

    /**
     * Each URL getter appends a fixed endpoint path to the resolved base, for example base plus
     * "/api/auth/v1/login".
     */
    public static String getLoginURLString() { return getFJCloudBaseURL() + FJCLOUD_ENDPOINT_LOGIN; }
    public static String getHeartbeatURLString() { return getFJCloudBaseURL() + FJCLOUD_ENDPOINT_HEARTBEAT; }
    public static String getEulaURLString() { return getFJCloudBaseURL() + FJCLOUD_ENDPOINT_EULA; }
    /**
     * Built during static initialization from the default base, after the literal has been set, so
     * it ignores both the prefs override and setAppProperties.
     */
    private static final String captchaURLString = FJCLOUD_BASE_URL + FJCLOUD_ENDPOINT_CAPTCHA;

    public static final String loginWindowDefaultUserMessage = "Sign in with your FensaZa Portal ID ";
    public static final String LOGIN_DIALOG_TITLE = "FensaZa Portal Sign In";

    public static final String errorCSS = "style=\"color:red; text-align:center;\"";
    public static final String linkCSS = "style = \"color:#156777\"";

    public static final String NETWORK_301_ERROR_MESSAGE = "A remote resource could not be found. Try again, or contact <a href=\"http://vendor.example/support\" " + linkCSS + ">FensaZa Tech Support</a> for assistance. (code 301)";
    public static final String NETWORK_400_ERROR_MESSAGE = "Your username and/or password is incorrect. Please check your credentials and try again.";
    public static final String NETWORK_401_ERROR_MESSAGE = "Your username and/or password is incorrect. Please check your credentials and try again.";

    public static String getLatestVersionURLString() { return getFJCloudBaseURL() + FJCLOUD_ENDPOINT_LATEST_VERSION; }
    public static String getSyncURLString() { return getFJCloudBaseURL() + FJCLOUD_ENDPOINT_SYNC; }

    /**
     * Unlike getLearnMoreHTML and getSignInHelpHTML, this link and the forgot-password link follow
     * the resolved base URL.
     */
    public static String getSignupForCloudHTML() { return "<a href=\"" + getFJCloudBaseURL() + "\" " + linkCSS + ">Create Account</a>"; }
    public static String getLearnMoreHTML() { return "<a href=\"https://docs.vendor.example/portal\" " + linkCSS + " >Learn More</a>"; }
    public static String getForgetPasswordHTML() { return "<a href=\"" + getFJCloudBaseURL() + "/forgot-password\" " + linkCSS + ">Forgot password?</a>"; }
    public static String getSignInHelpHTML() { return "<a href=\"" + FENSAZA_BASE_URL + "/support\" " + linkCSS + ">Sign In Help</a>"; }
    public static String getLearnMoreEnvoyHTML() { return "<a href=\"https://www.vendor.example/solutions/product-bdrc\" " + linkCSS + ">Learn More</a>"; }


    /**
     * Uses captchaURLString, so this link always points at the default server;
     * getNetwork401ErrorTooManyAttemptsMessage builds the same text against the resolved base and
     * adds a line break.
     */
    public static final String NETWORK_401_ERROR_TOO_MANY_ATTEMPTS = 	" You have too many failed login attempts. Please click  <a href=\""
    		+captchaURLString.toString() +"\" " + linkCSS + ">here</a> to try again by solving a captcha";

    public static final String NETWORK_404_ERROR_MESSAGE = "A remote resource could not be found. Try again, or contact <a href=\"http://vendor.example/support\" " + linkCSS + ">FensaZa Tech Support</a> for assistance. (code 404)";
    public static final String NETWORK_500_ERROR_MESSAGE = "A remote resource could not be found. Try again, or contact <a href=\"http://vendor.example/support\" " + linkCSS + ">FensaZa Tech Support</a> for assistance. (code 500)";
    public static final String NETWORK_503_ERROR_MESSAGE = "A remote resource could not be found. Try again, or contact <a href=\"http://vendor.example/support\" " + linkCSS + ">FensaZa Tech Support</a> for assistance. (code 503)";

    /**
     * Rebuilt on each call, so it reflects whichever server getFJCloudBaseURL resolved.
     */
    public static String getNetwork401ErrorTooManyAttemptsMessage() {
    	return " You have too many failed login attempts. <br>Please click  <a href=\""
    			+getFJCloudBaseURL() + FJCLOUD_ENDPOINT_CAPTCHA +"\" " + linkCSS + ">here</a> to try again by solving a captcha";
    }

    /**
     * Falls back to the application's own name and logs that no name was passed.
     */
    public static String getInvalidLicenseMessage() {
        System.out.println("InvalidLicenseMessage called without string");
        return getInvalidLicenseMessage(ApplicationInfo.getAppName());
    }
    /**
     * The link to the portal account uses the resolved base URL, and appName is inserted as given.
     */
    public static String getInvalidLicenseMessage(String appName) {
        System.out.println("InvalidLicenseMessage called with string '"+appName+"'");
        return "There is no valid license for " + appName + " under your account.<br> "
                + "Log in to your <a href=\"" + getFJCloudBaseURL() + "\" " + linkCSS + ">FensaZa Portal account </a> to purchase a license <br> or contact FensaZa Tech Support if this message is in error.";
    }

    /**
     * The app name is read once at class load, so these messages keep the name that was set at
     * that moment.
     */
    public static final String INVALID_AUTHORIZATION_TOKEN_MESSAGE = 	ApplicationInfo.getAppName()+" has received an invalid response from FensaZa Portal. Please sign in again. <br> If this problem persists, please contact FensaZa Tech Support.";
    public static final String OFFLINE_AUTH_TOKEN_NOT_FOUND = 		ApplicationInfo.getAppName()+" cannot connect to FensaZa Portal. <br>You must be online to use "+ApplicationInfo.getAppName()+".";

    public static final String CANNOT_CONNECT_TO_CLOUD = ApplicationInfo.getAppName()+" cannot connect to FensaZa Portal at this time.";
    public static final String SSL_HANDSHAKE_FAILED_MSG = "The FensaZa Portal server is not responding properly to HTTPS requests.";

    public static final String INVALID_JWT_MESSAGE = "Could not authenticate. (Error 1026)";
    public static final String USERNAME_PASSWORD_INCORRECT = "Initial handshake failed. Please check your credentials and try again.";
    public static final String UNKNOWN_HOST_MESSAGE = "The URL for the FensaZa Portal server is no longer valid (Unknown Host).";

    public static final String eulaURL = "https://www.vendor.example/solutions/product/eula";

    /**
     * Treats the message as an error, so it is styled with errorCSS.
     */
    public static String htmlFormat( String message ) {
        return htmlFormat( message, true );
    }
    /**
     * The message is wrapped in a small-font html block, for example htmlFormat("Hi", false) gives
     * "<html><font size=-1 >Hi</font><br></html>", and with isError true the red centered style is
     * inserted before the closing bracket.
     */
    public static String htmlFormat( String message, boolean isError ) {
        String styles = "";
        if( isError ) { styles = errorCSS; }
        return "<html><font size=-1 "+styles+">"+message+"</font><br></html>";
    }

    /**
     * Also fixed at class load, including the version string.
     */
    public static final String LICENSE_DIALOG_WELCOME = 	"<html>Welcome to "+ApplicationInfo.getAppName()+" "+ApplicationInfo.getVersion()+"<br>"
                                                                +"<font size =-1>Enterprise software for flow cytometry analysis</font><html>";
    public static final String LICENCETERMS = "License Terms";
    public static final String IAGREE = "I agree and accept these terms as stated.";
    public static final String LICENCELINK = "<html><font size =-1>Read the <a href=\"https://www.vendor.example/solutions/product/eula\" " + linkCSS + ">full license terms </a></font>here.<html>";
    public static final FJMessage ACCEPT_TERMS_MSG = FJMessage.error("dlog.license.terms.accept.required");


    public static final String licenseDialogTitle = ApplicationInfo.getAppName()+" License Information";

    /**
     * Changes only the default; once gBaseURL has been cached, the value passed here no longer
     * affects any URL.
     */
    public static void setAppProperties( String cloudURL, String envoyURL ) {
        FJCLOUD_BASE_URL = cloudURL;
    }

    /**
     * Returns true only if connect() on the base URL returns normally. A malformed URL is printed
     * and yields false, while any other IOException, including SSL handshake failures, propagates
     * to the caller.
     */
    public static boolean _canConnectToCloud() throws IOException {
        boolean result = false;
        String urlstring = getFJCloudBaseURL();
        URLConnection urlConn = null;
        URL url = null;
        try {
            url = new URL(urlstring);
            urlConn = UriUtil.getConnection(url);
            urlConn.connect();
            result = true;
        } catch (MalformedURLException e) {
            System.out.println(e.getMessage());
        }
        return result;
    }

    /**
     * Swallows all IOExceptions and reports reachability as a boolean, making at most two
     * attempts.
     */
    public static boolean canConnectToCloud() {

        boolean canCon = false;
        try {
            canCon = _canConnectToCloud();
        } catch (IOException e) {

            // A handshake failure installs the SSL trust manager before the retry, so that the
            // second attempt can succeed where the first could not.
            if (e instanceof SSLHandshakeException) {
                System.err.println(e.getMessage());
                BDRC_AuthUtility.installSSLTrustManager();
            } else {
                System.err.println(e.getMessage());
            }

            // Retry once after the first failure
            try {
                // The retry runs after any IOException, not just SSL ones; if it fails too, canCon
                // stays false.
                canCon = _canConnectToCloud();
            } catch (IOException e1) {
                System.err.println(e1.getMessage());
            }
        }

        return canCon;
    }

    /**
     * Built on each call, so the account link follows the resolved base URL and the app name is
     * current.
     */
    public static String getEmailVerificationRequiredMessage() {
        return "You have not verified the email address associated with your <a href=\"" + getFJCloudBaseURL() + "\" " + linkCSS + ">FensaZa Portal account</a>.<br/>Please verify your email in order to login to "+ApplicationInfo.getAppName()+".";
    }

}
