package com.fensaza.cloudintegration;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.i18n.FJMessage;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Class to hold hard-coded info relating to login to FJCLoud
 *
 * Model class.
 * 
 */
public class AuthML
{
	public static boolean DEBUG_HEARTBEAT_LIGHT = false; // prints a line for each light heartbeat; turned off by default
	public static boolean DEBUG_HEARTBEAT_VERBOSE = false; // verbose heartbeat debug output
	public static final boolean DEBUG_OFFLINE = false; // hard code offline mode for testing purposes when running from the local network
	public static final boolean DEBUG_CANCELED_LICENSE = false; // let user login without a license, e.g. without a valid FensaZa Desktop license or FJCloud license
	public static final boolean DEBUG_CERTIFICATES = false; // use invalid certificate
	public static boolean DEBUG_SYNC_REQUEST = false; // show request params for sync
	public static boolean DEBUG_CHANGESNEEDED_REQUEST = false; // show request params for ChangesNeeded call to Envoy
	public static boolean DEBUG_ENVOY_REQUEST_CACHE = false; // show cached requests saved

	// controls which files are displayed in sync dialog
	public static boolean displayDuplicateFiles = false; // note that if allowDuplicateFiles is false but this is true, some files could incorrectly show file.properties as an option
	public static boolean displayFileCreationDate = false; // displays file creation date in the sync dialog, which is helpful for debugging

	public static boolean outputResponsesToConsole = false; // if true, responses to requests to FJCloud will be printed to the console
	public static boolean allowFileDeletion = false; // if true, files deleted locally and on server via sync dialog; setting is controlled via FileSelectionDialog.addSynchOptions call
	public static boolean captureResponsesToFile = false; // if true, JSONParser will write out files with the response in the JSON file path, i.e. user.home + serverpath
	public static boolean outputObjectsMapToConsole = false; // if true, GsonBuilder will make the object-to-JSON converter pretty-print the JSON

	public static final String AUTH_FOLDER_NAME = HomeEnv.getInstance().getUserPrefsFolder() + File.separator + "licensing";

	private static String	FJCLOUD_BASE_URL = "https://cloudstage.dev.vendor.example";		//SERVER INFORMATION
	private static String	FENSAZA_BASE_URL = "https://www.vendor.example";
	private static String gBaseURL = null;
	
	public static final String FJCLOUD_ENDPOINT_LOGIN        = "/api/auth/v1/login";
	public static final String FJCLOUD_ENDPOINT_HEARTBEAT    = "/api/license/v1/heartbeat";
	public static final String FJCLOUD_ENDPOINT_EULA         = "/api/license/v1/acceptEula";
	public static final String FJCLOUD_ENDPOINT_CAPTCHA		 = "/?captcha=true&amp;prod=2";
	public static final String FJCLOUD_ENDPOINT_LATEST_VERSION = "/api/product/v1/latest";
	public static final String FJCLOUD_ENDPOINT_SYNC		 = "/api/user/v1/sync/";  //Cloud Taskspace Route

	public static final String FJENVOY_ENDPOINT_SYNC         = "/api/user/v1/sync/";
	public static final String FJENVOY_ENDPOINT_DOWNLOAD     = "/api/taskspace/v1/";				//the getter
	public static final String FJENVOY_ENDPOINT_UPLOAD       = "/api/taskspace/v1/";					//the setter
	public static final String FJENVOY_ENDPOINT_CHANGESNEEDED= FJENVOY_ENDPOINT_UPLOAD+"changesneeded";

	public static final String BDRC_HELP_PAGE				 = "https://www.vendor.example/solutions/bdrc";
	private static final   String captchaURLString = FJCLOUD_BASE_URL + FJCLOUD_ENDPOINT_CAPTCHA;


	/* The above is sufficient for use by FJCloud. There follows information for dialogs to be shown to user.
	 * Most of these are still here for the multi-error dialog
	 */
	public static final String loginWindowDefaultUserMessage = "Sign in with your FensaZa Portal ID ";
	public static final String LOGIN_DIALOG_TITLE = "FensaZa Portal Sign In";
	public static final String errorCSS = "style=\"color:red; text-align:center;\"" ;
	public static final String linkCSS  = "style = \"color:#156777\"";
	public static final String NETWORK_301_ERROR_MESSAGE = "A remote resource could not be found. " +
			"Try again, or contact <a href=\"http://vendor.example/support\" \" " + "+linkCSS+ \">FensaZa Tech Support</a> for assistance." +
			" (code 301)";
	public static final String NETWORK_400_ERROR_MESSAGE = "Your username and/or password is incorrect. Please check your credentials and try again." ;
	public static final String NETWORK_401_ERROR_MESSAGE = "Your username and/or password is incorrect. Please check your credentials and try again." ;
	public static final String NETWORK_401_ERROR_TOO_MANY_ATTEMPTS = " You have too many failed login attempts. " +
			 "Please click  <a href=\""+ captchaURLString.toString() +
			"\" " + linkCSS   +
			">here</a> to try again by solving a captcha";
	public static final String NETWORK_404_ERROR_MESSAGE = "A remote resource could not be found. Try again, or contact " +
			"<a href=\"http://vendor.example/support\" \" "  + "+linkCSS+ \">FensaZa Tech Support</a> for assistance. (code 404)";
	public static final String NETWORK_500_ERROR_MESSAGE = "A remote resource could not be found. Try again, " +
			"or contact <a href=\"http://vendor.example/support\" \" " + "+linkCSS+ \">FensaZa Tech Support</a> for assistance. (code 500)";
	public static final String NETWORK_503_ERROR_MESSAGE = "A remote resource could not be found. Try again, or contact " +
			"<a href=\"http://vendor.example/support\" \" " + "+linkCSS+ \">FensaZa Tech Support</a> for assistance. (code 503)";
	public static final String INVALID_AUTHORIZATION_TOKEN_MESSAGE = ApplicationInfo.getAppName() + " has received an invalid response from "
			+ "FensaZa Portal. Please sign in again. <br> If this problem "
			+ "persists, please contact FensaZa Tech Support.";
	public static final String OFFLINE_AUTH_TOKEN_NOT_FOUND = ApplicationInfo.getAppName() + " cannot connect to FensaZa Portal. "
			+ "<br>You must be online to use " + ApplicationInfo.getAppName() + ".";
	public static final String CANNOT_CONNECT_TO_CLOUD = ApplicationInfo.getAppName() + " cannot connect to FensaZa Portal at this time.";
	// SSL_HANDSHAKE_FAILED_MSG is meant for the server handshake try for HTTPS protocol, instead of normal HTTP protocol
	public static final String SSL_HANDSHAKE_FAILED_MSG = "The FensaZa Portal server is not responding properly to HTTPS requests." ;

	public static final String INVALID_JWT_MESSAGE      = "Could not authenticate. (Error 1026)" ;

	public static final String USERNAME_PASSWORD_INCORRECT    = "Initial handshake failed. Please check your credentials and try "
			+ "again.";

	public static final String UNKNOWN_HOST_MESSAGE     = "The URL for the FensaZa Portal server is no longer valid (Unknown Host).";

	public static final String eulaURL = "https://www.vendor.example/solutions/eula" ;
	public static final String 	LICENSE_DIALOG_WELCOME = "<html>Welcome to " + ApplicationInfo.getAppName() + " " + ApplicationInfo.getVersion() +
			"<br><font size =-1>Enterprise software for flow cytometry analysis</font><html>";
	public static final String LICENCETERMS = "License Terms";
	public static final String IAGREE = "I agree and accept these terms as stated." ;
	public static final String LICENCELINK = "<html><font size =-1>Read the <a " + "\"href =https://www.vendor.example/solutions/eula\" " + linkCSS + ">" +
			"full license terms </a></font>here.<html>";

	public static final FJMessage ACCEPT_TERMS_MSG = FJMessage.error("dlog.license.terms.accept.required");
	public static final String licenseDialogTitle = ApplicationInfo.getAppName() + " License Information";

	public static void setDebugHeartbeatLight(boolean b)
	{
		DEBUG_HEARTBEAT_LIGHT = b;
	}

	public static void setDebugHeartbeatVerbose(boolean b)
	{
		DEBUG_HEARTBEAT_VERBOSE = b;
	}

	public static void setDebugSyncRequest(boolean b)
	{
		DEBUG_SYNC_REQUEST = b;
	}

	public static void setDebugChangesNeededRequest(boolean b)
	{
		DEBUG_CHANGESNEEDED_REQUEST = b;
	}

	public static void setDebugEnvoyRequestCache(boolean b)
	{
		DEBUG_ENVOY_REQUEST_CACHE = b;
	}

	public static String getFJCloudBaseURL()
	{
		if (gBaseURL == null) // need to set for the first time
		{
			gBaseURL = FJCLOUD_BASE_URL; // default value if not in prefs file

			String server = "";
			if (ApplicationInfo.getApplication() != null && ApplicationInfo.getApplication().getPrefs() != null)
			{
				SElement prefs = ApplicationInfo.getApplication().getPrefs().getChild("License");
				if (prefs != null)
				{
					server = prefs.getString("cloudServer");
					if (!server.isEmpty())
					{
						System.out.println("***********\nFJCloud AuthML using alternate server: " + server + "\n***********");
						gBaseURL = server;
					}
				}
			}
		}
		return gBaseURL;
	}

	public static String getLoginURLString()
	{
		return getFJCloudBaseURL() + FJCLOUD_ENDPOINT_LOGIN;
	}

	public static String getHeartbeatURLString()
	{
		return getFJCloudBaseURL() + FJCLOUD_ENDPOINT_HEARTBEAT;
	}

	public static String getEulaURLString()
	{
		return getFJCloudBaseURL() + FJCLOUD_ENDPOINT_EULA;
	}

	public static String getLatestVersionURLString()
	{
		return getFJCloudBaseURL() + FJCLOUD_ENDPOINT_LATEST_VERSION;
	}

	public static String getSyncURLString()
	{
		return getFJCloudBaseURL() + FJENVOY_ENDPOINT_SYNC;
	}

	public static String getCloudSyncURLString()
	{
		return getFJCloudBaseURL() + FJCLOUD_ENDPOINT_SYNC;
	}


	public static String getSignupForCloudHTML()	{
		// returns a hyperlink that opens a pop-up window to the signup page in the web browser
		return "<a href=\"" + getFJCloudBaseURL() +  "\" " + linkCSS + ">Create Account</a>" ;
	}

	public static String getLearnMoreHTML()	{
		// returns a hyperlink that opens a pop-up window to the learn more page in the web browser
		return "<a href=\"" + FENSAZA_BASE_URL +  "/learn/portal\" " + linkCSS + " >Learn More</a>" ;
	}

	public static String getForgetPasswordHTML()
	{
		// returns a hyperlink that opens a pop-up window to the forgot password page in the web browser
		return "<a href=\"" + getFJCloudBaseURL() +  "/forgot-password\" " + linkCSS + ">Forgot password?</a>" ;
	}

	public static String getSignInHelpHTML()
	{
		// returns a hyperlink that opens a pop-up window to the sign in help page in the web browser
		return "<a href=\"" + FENSAZA_BASE_URL +  "/support\" " + linkCSS + ">Sign In Help</a>" ;
	}
	//Our link, not the environment
	public static String getLearnMoreEnvoyHTML()
		{
			// returns a hyperlink that opens a pop-up window for more info on BDRC
			return "<a href=\"" + BDRC_HELP_PAGE + "\" " + linkCSS + ">Learn More</a>";
		}

	public static String getNetwork401ErrorTooManyAttemptsMessage()
	{
		// returns a message showing a hyperlink that opens a pop-up window to the captcha page in the web browser
		return " You have too many failed login attempts. <br>" +
				"Please click  <a href=\""+ getFJCloudBaseURL()+ FJCLOUD_ENDPOINT_CAPTCHA +
				"\" " + linkCSS   +
				">here</a> to try again by solving a captcha";
	}

	public static String getInvalidLicenseMessage() {
		System.out.println("InvalidLicenseMessage called without string");
		return getInvalidLicenseMessage(ApplicationInfo.getAppName());
	}

	public static String getInvalidLicenseMessage(String appName) {
		System.out.println("InvalidLicenseMessage called with string '" + appName + "'");

		// message showing a hyperlink that opens a pop-up window to FensaZa Portal in the web browser
		return 	"There is no valid license for " + appName + " under your account.<br> Log in to your <a href=\"" + getFJCloudBaseURL()
				+ "\" " + AuthML.linkCSS
				+ ">FensaZa Portal account </a> to purchase a license <br> or contact FensaZa Tech Support if this message is in error.";
	}

	public static String htmlFormat(String text) {
		return htmlFormat(text, true); // default to style currently used for error messages
	}

	public static String htmlFormat(String text, boolean errorMessage) {
		String style = "";
		if (errorMessage) {
			style = errorCSS;
		}
		return "<html><font size=-1 " + style + ">" + text + "</font><br></html>"; // html tags used to size font
	}

	public static void setAppProperties(String base_url, String captcha_URL) {
		// captcha_URL is not used
		FJCLOUD_BASE_URL = base_url;	  // SERVER INFORMATION
	}

	public static boolean _canConnectToCloud() throws IOException {
		boolean result = false;

		// test the connection
		final String baseURLString = getFJCloudBaseURL();

		try {
			UriUtil.getConnection(new URL(baseURLString)).connect();
			result = true;
		} catch (MalformedURLException e) {
			System.out.println(e.getMessage());
		}
		return result;
	}

	// Like _canConnectToCloud(), but on an SSL handshake failure installs a default
	// socket factory backed by the platform trust store and retries the connection
	public static boolean canConnectToCloud() {
		boolean result = false;
		try {
			result  = _canConnectToCloud();
		} catch (IOException e) {
			if (e instanceof SSLHandshakeException) {
				System.err.println(e.getMessage());
				System.err.println("WARNING: It looks like the SSL certificates may have been tampered\u00a0with; the certificate will not be trusted; note that someone may be swapping SSL certificates on your network or computer; this is not unusual in some corporate settings.");
				// a trust manager that doesn't care about anything in SSL; the code below uses the platform trust store instead
				TrustManager[] trustAllCertificates = new TrustManager[] {
					new X509TrustManager() {
						@Override
						public X509Certificate[] getAcceptedIssuers() {
							return new X509Certificate[0]; // Not relevant.
						}
						@Override
						public void checkClientTrusted(X509Certificate[] certs, String authType) {
							// Do nothing. Just allow them all.
						}
						@Override
						public void checkServerTrusted(X509Certificate[] certs, String authType) {
							// Do nothing. Just allow them all.
						}
					}
				};
				SSLContext sc;
				try {
					sc = SSLContext.getInstance("SSL");
					sc.init(null, null, new SecureRandom());
					HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
				} catch (GeneralSecurityException ge) {
					System.err.println(ge.getMessage());
				}
			} else {
				System.err.println((e.getMessage()));
			}

			try  {
				result = _canConnectToCloud();  // redo UriUtil connection to make sure we will be in good shape
			} catch (  IOException exception ) {
				System.err.println(   (exception.getMessage())   );
			}
		}
		return result;
	}

	public static String getEmailVerificationRequiredMessage() {
		// returns a message with a hyperlink to the FensaZa Portal account
		return "You have not verified the email address associated with your <a href=\"" +
				getFJCloudBaseURL() +
				"\" " + linkCSS + ">FensaZa Portal account</a>.<br/>Please verify your email in order to login to " +
				ApplicationInfo.getAppName() + ".";
	}

}
