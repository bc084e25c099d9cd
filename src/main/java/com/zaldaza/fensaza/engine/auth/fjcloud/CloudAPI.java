/*
 * Manages cloud licensing for the engine. It logs in and sends other JSON requests to the cloud
 * over HTTPS PUT, and runs a heartbeat: get an encrypted fuzzy id from the engine, send it to the
 * cloud for an auth token, then have the engine check that token's signature and validity. The
 * token is cached in an offline file for runs where the cloud can't be reached. All results go
 * into the shared CloudAuthInfo; after a successful cloud request, later steps read the token and
 * JWT back from it. A login has to succeed before heartbeats can get tokens, because requests send
 * the stored JWT as a bearer header.
 */
package com.zaldaza.fensaza.engine.auth.fjcloud;

import com.fensaza.cloudintegration.AuthML;
import com.zaldaza.fensaza.engine.AbstractEngine;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.HardwareAddressSet;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.dialogs.SDialogs;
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
import javax.swing.SwingUtilities;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudAPI {
	private final EngineInterface engine;
	/**
	 * Shared state for every step here; it is also handed to each CloudResponseHandler and
	 * CloudLoginDialog, so flags set by them are read back through this object.
	 */
	private CloudAuthInfo authInfo;
	/**
	 * Kept only so openLoginDialog can see whether a dialog is already showing and avoid opening a
	 * second one.
	 */
	private CloudLoginDialog loginDialog;

	private final String USERNAME_KEY = "userEmail";
	private final String PASSWORD_KEY = "userPassword";
	private final String AUTH_TOKEN_KEY = "token";
	private final String SIGNATURE_KEY = "signature";
	private final String ACCEPT_EULA_KEY = "acceptEula";
	private final String PRODUCT_NAME_KEY = "productName";
	private final String PRODUCT_VERSION_KEY = "productVersion";

	/**
	 * Raised and lowered around the engine verification in doHeartbeat. Verification starts a
	 * nested heartbeat only while the count is below 2: the outer heartbeat makes it 1, a nested
	 * one makes it 2, and a third verification failure doesn't start another.
	 */
	private int heartbeatRecursionCheck = 0;

	public CloudAPI(EngineInterface engine, CloudAuthInfo authInfo) {
		super();
		this.engine = engine;
		this.authInfo = authInfo;
	}

	/**
	 * Does nothing while the application is quitting or a dialog is visible. Otherwise it builds a
	 * new dialog each time and clears the old user message before showing it.
	 */
	public void openLoginDialog() {
		if (ApplicationInfo.getApplication().isQuitting()) {
			return;
		}

		if (loginDialog != null && loginDialog.isVisible()) return;

		loginDialog = new CloudLoginDialog(authInfo);
		authInfo.resetUserMessage();
		loginDialog.setVisible(true);
	}

	/**
	 * Demo mode clears the authorized flag, so getIsAuthenticated reports false from then on.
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

	/**
	 * Sends the stored username and password as JSON to the login URL. A JSONException is only
	 * printed, and the body is still sent with whatever keys were added.
	 */
	public boolean submitLoginRequestToCloud() {
		String urlStr = AuthML.getLoginURLString();

		JSONObject loginCredentials = new JSONObject();
		try {
			loginCredentials.put(USERNAME_KEY, authInfo.getUsername());
			loginCredentials.put(PASSWORD_KEY, authInfo.getPassword());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = loginCredentials.toString();

		if (AuthML.DEBUG_HEARTBEAT_VERBOSE) System.out.println("\n>>>>> CloudAPI.sendLoginRequest() is sending this request  to " + urlStr + "\n");
		if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("\n##### requesting jwt from cloud");

		boolean isVerified = sendHttpsPUT(urlStr, data);

		// Credentials are saved only after the response handler accepts the reply, so a failed
		// login leaves no saved credentials behind.
		if (isVerified)
			authInfo.saveCredentials();

		return isVerified;
	}

	public boolean doHeartbeat() {
		if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("\n##### Starting Heartbeat");

		// Authorization as it stood before this heartbeat. Later it decides whether an invalid
		// license logs out (never authorized) or only marks the session expired (previously
		// authorized).
		boolean isSessionValid = authInfo.isAuthorized();
		boolean freshAuthToken = false;
		JSONObject authToken;

		JSONObject fuzzyIdJSON;
		if (canConnectToCloud()) {
			if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### online heartbeat starting ...");

			fuzzyIdJSON = queryEngineForFuzzyIdJSON();
			freshAuthToken = submitAuthTokenRequestToCloud(fuzzyIdJSON);
			// A failed cloud token request logs out at once; it doesn't fall back to the offline
			// token even though the cloud was reachable.
			if (freshAuthToken) {
				authToken = authInfo.getCloudAuthToken();
			} else {
				authToken = null;
				authInfo.logout();
				return false;
			}
		} else {
			if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### offline heartbeat starting ...");

			// When offline, the cached token is loaded into authInfo. If that fails, the user is
			// logged out with the not-found message.
			if (authInfo.setOfflineToken(this)) {
			} else {
				if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### offlineToken missing or corrupt");
				authInfo.logout(AuthML.OFFLINE_AUTH_TOKEN_NOT_FOUND);
				authToken = null;
				return false;
			}
			authToken = authInfo.getCloudAuthToken();

			//warn the user if the token is going to expire
			if (SwingUtilities.isEventDispatchThread()) {
				int duration = authInfo.getSecondsRemaining();
				String s = CloudActivityLogger.SERIAL_OFFLINE_WARNING.lookup();
				int hours = duration / 3600;
				int minutes = 0;
				if (hours < 1) minutes = duration / 60;
				s += " in " + (hours < 1 ? minutes + " minutes" : hours + " hours");
				SDialogs.notify(s);
			}

		}

		// The counter must bracket this call, because verification may call doHeartbeat again, and
		// the counter is what limits that.
		heartbeatRecursionCheck++;
		boolean sessionStillValid = queryEngineForAuthTokenVerification(authToken);
		heartbeatRecursionCheck--;

		// The signature check comes first: an unverified signature logs out even when the engine
		// reported the token valid.
		if (!authInfo.isHeartbeatSignatureVerified()) {
			authInfo.appendToUserMessage(AuthML.INVALID_AUTHORIZATION_TOKEN_MESSAGE);
			authInfo.logout();
			return false;
		}

		if (sessionStillValid) {
			// Only a token just fetched from the cloud is written, so offline heartbeats never
			// rewrite the file with the token they read from it.
			if (freshAuthToken) {
				writeOfflineAuthFile(authToken.toString());
			}
			if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### heartbeat successful (" + new Date() + " #####"
					+ "\nminutes remaining in jwt:" + authInfo.minutesRemainingInJWT() + " - - will refresh when "
					+ authInfo.getMinutesBeforeExpirationToRefreshJWT() + "\n");
		} else {
			// An invalid token with a valid license changes nothing here and still returns false.
			// With an invalid license the offline file is removed; a user who was never authorized
			// is logged out, while a previously authorized one only gets the session marked
			// expired.
			if (authInfo.isLicenseValid()) {

			} else {
				deleteOfflineAuthFileIfExists();
				if (!isSessionValid) {
					authInfo.appendToUserMessage(AuthML.getInvalidLicenseMessage());
					authInfo.logout();
					System.out.println("FJCloudLicenseChecker.checkFJCloud() was unable to authorize the user ");
					return false;
				}
				authInfo.setSessionExpired(true);
			}
		}
		if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### heartbeat succeeded. session valid: "
				+ authInfo.isAuthorized() + " (" + new Date() + " #####\n\n");

		return sessionStillValid;
	}

	/**
	 * Builds an FCML document with a Session element asking the engine to encrypt the fuzzy id. It
	 * runs the query without caching and returns the callback's result element as it stands once
	 * executeQuery returns.
	 */
	private SElement queryEngineForFuzzyId() {
		SimpleQueryCallback callback = new SimpleQueryCallback();

		SElement doc = new SElement("FCML");
		doc.setDouble("version", AbstractEngine.getFcmlVersion());


		//create request for engine
		//<Session auth="cloud" command="encryptFuzzyId" />
		SElement session = new SElement("Session");
		doc.addContent(session);

		session.setString("auth", "cloud");
		session.setString("command", "encryptFuzzyId");

		//query engine for fuzzy id
		Query query = new Query(doc, callback);
		query.setNoCaching();
		query.executeQuery(engine);
		SElement callbackElement = callback.getResultElement();

		if (AuthML.DEBUG_HEARTBEAT_VERBOSE) System.out.println("\n<<<<< queryEngineForFuzzyId(); is submitting this encryptFuzzyId request to the engine:\n\t" + session);
		if (AuthML.DEBUG_HEARTBEAT_VERBOSE) System.out.println("##### encryptFuzzyId engine request has returned this response: \n\t" + callbackElement.getChild("Session") + "\n");
		return callbackElement;
	}

	/**
	 * Asks the engine only when either the cached fuzzy id or its key id is missing; otherwise it
	 * reuses both from authInfo. It returns JSON with keyId, encrypted (the fuzzy id parsed as
	 * JSON) and hwas.
	 */
	public JSONObject queryEngineForFuzzyIdJSON() {
		JSONObject requestAuthToken_JSON = new JSONObject();

		if (authInfo.getFuzzyId() == null || authInfo.getFuzzyIdKeyID() == null) {

			String unescapedReply;
			String keyId;

			if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### requesting fuzzyId from engine");
			SElement callbackElement = queryEngineForFuzzyId();
			SElement session = callbackElement.getChild("Session");
			String escapedReply = session.getAttribute("fuzzyId");
			// The engine returns the fuzzy id XML-escaped in an attribute; it is unescaped before
			// storing so it can be parsed as JSON below.
			unescapedReply = ParseUtil.unescapeXmlText(escapedReply);
			if (AuthML.DEBUG_HEARTBEAT_VERBOSE) System.out.println("##### unescaped fuzzyId: " + unescapedReply);
			keyId = session.getAttribute("keyId");

			authInfo.setFuzzyIdKeyId(keyId);
			authInfo.setFuzzyId(unescapedReply);
		} else {
			if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### using previous fuzzyId ");
		}

		try {
			// If the stored fuzzy id isn't valid JSON, no key is added and an empty object is
			// returned.
			JSONObject fuzzyIdJSONObject = new JSONObject(authInfo.getFuzzyId());
			requestAuthToken_JSON.put("keyId", authInfo.getFuzzyIdKeyID());
			requestAuthToken_JSON.put("encrypted", fuzzyIdJSONObject);
			// Its own try block: a failure while collecting hardware addresses drops only the hwas
			// key and keeps keyId and encrypted.
			try {
				List<String> hwas = new ArrayList<String>();
				// Addresses come from the EngineManager's current engine session, not from the
				// engine field of this class.
				HardwareAddressSet hwAs = EngineManager.getInstance().getEngine().getSession().getHWAs();
				String primary = hwAs.getPrimary();
				if (primary != null && !primary.isEmpty()) {
					hwas.add(primary);
				}
				// Puts the primary address first and skips its duplicate. For primary A and all
				// [B, A, C], the list is [A, B, C]. With a null or empty primary, every address is
				// added in its original order.
				for (String hwa : hwAs.getAll()) {
					if (!hwa.equals(primary)) {
						hwas.add(hwa);
					}
				}
				requestAuthToken_JSON.put("hwas", hwas);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestAuthToken_JSON;
	}

	public boolean submitAuthTokenRequestToCloud(JSONObject data) {
		if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### Submitting authToken request to cloud");
		if (AuthML.DEBUG_HEARTBEAT_VERBOSE) System.out.println("\n>>>>> submitting this authorize request to Cloud at " + AuthML.getHeartbeatURLString() + ":\n\t" + data.toString() + "\n");
		// Goes to the heartbeat URL; the response handler decides success and supplies the token
		// that doHeartbeat reads back from authInfo.
		return sendHttpsPUT(AuthML.getHeartbeatURLString(), data.toString());
	}


	/**
	 * Returns false without touching authInfo if the token JSON lacks the token or signature key.
	 * Otherwise it asks the engine to verify them and stores the signature, validity, license and
	 * EULA flags.
	 */
	public boolean queryEngineForAuthTokenVerification(JSONObject authToken) {
		if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### making verifyToken request to engine ");

		String b64Token = null;
		String signature = null;
		boolean verified = false;
		try {
			b64Token = authToken.getString(AUTH_TOKEN_KEY);
			signature = authToken.getString(SIGNATURE_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
			return verified;
		}

		SimpleQueryCallback callback = new SimpleQueryCallback();
		// Starts from the engine's FCML element and fills in its Session child. The query doesn't
		// count toward the request count and isn't cached.
		SElement doc = EngineManager.getInstance().getFcmlElement(engine);
		SElement session = doc.getChild("Session");
		session.setString("auth", "cloud");
		session.setString("command", "verifyToken");
		session.setString("token", b64Token);
		session.setString("signature", signature);

		//query the engine for a signature verification
		Query query = new Query(doc, callback);
		query.setNoIncrementRequestCount();
		query.setNoCaching();
		query.executeQuery(engine);
		SElement callbackElement = callback.getResultElement();

		boolean signatureVerified = callbackElement.getChild("Session").getBool("signatureVerified");
		boolean tokenValid = callbackElement.getChild("Session").getBool("valid");

		if (!tokenValid) {
			int errorCode = callbackElement.getChild("Session").getInt("errorCode");
			String authType = callbackElement.getChild("Session").getString("authType");
			// On error code 608 with auth type FJCloud, the user is logged out. If the cloud is
			// reachable, the login dialog is reopened until the user logs in, chooses demo mode,
			// or cloud auth is turned off; then a nested heartbeat runs, limited by
			// heartbeatRecursionCheck.
			if (errorCode == 608 && authType.compareToIgnoreCase("FJCloud") == 0) {
				authInfo.logout();
				if (canConnectToCloud()) {
					while (EngineManager.getInstance().isUsingCloudAuth() && !authInfo.isLoggedIn()
							&& !authInfo.isDemoMode()) {
						openLoginDialog();
					}
					if (heartbeatRecursionCheck < 2) {
						if (doHeartbeat()) {
							EngineManager.getInstance().setUsingCloudAuth(true);
						}
					}

				}
			}
		}
		// Set after any nested heartbeat, so this call's results overwrite whatever the nested
		// heartbeat stored.
		authInfo.setHeartbeatSignatureVerified(signatureVerified);

		authInfo.setAuthorized(tokenValid);

		verified = tokenValid;

		//parse the license and EULA status out of the decoded token contents
		if (signatureVerified) {
			try {
				JSONObject authTokenContents = new JSONObject(authInfo.decodeB64Token(b64Token));
				boolean licenseValid = authTokenContents.getBoolean("licenseValid");
				boolean eulaAccepted = authTokenContents.getBoolean("eulaAccepted");
				authInfo.setLicenseValid(licenseValid);
				authInfo.setEulaAccepted(eulaAccepted);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		if (AuthML.DEBUG_HEARTBEAT_VERBOSE) System.out.println("\n<<<<< queryEngineForAuthTokenVerification() is submitting this verifyToken requst to the engine:\n\t" + session);
		if (AuthML.DEBUG_HEARTBEAT_VERBOSE) System.out.println("##### the \"token\" attribute value is:\n\t"
				+ authInfo.decodeB64Token(b64Token));
		if (AuthML.DEBUG_HEARTBEAT_VERBOSE) System.out.println("##### verifyToken engine request has returned this response: \n\t"
				+ callbackElement.getChild("Session") + "\n");

		return verified;
	}

    /**
     * Sends a JSON body as an https PUT request and lets CloudResponseHandler evaluate the response.
     */
    private boolean sendHttpsPUT(String uri, String data) {
        boolean verified = false;

        try {
            URL url = new URL(uri);
            HttpsURLConnection conn = (HttpsURLConnection) UriUtil.getConnection(url);

            // The JWT from an earlier login goes in as a bearer header when present; the login
            // request itself may go without one.
            if (authInfo.getJWT()!=null) conn.setRequestProperty("Authorization", "Bearer " + authInfo.getJWT());
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Cache-Control", "no-cache");
            conn.setRequestMethod("PUT");
            // Only the connect phase has a 5 second limit; no read timeout is set here.
            conn.setConnectTimeout(5000);
            conn.setDoOutput(true);
            conn.setUseCaches(false);

            conn.connect();

            OutputStreamWriter osw = new OutputStreamWriter(conn.getOutputStream());
            osw.write(data);
            osw.flush();
            osw.close();

            CloudResponseHandler responseHandler = new CloudResponseHandler(authInfo);
            // The handler reads the response from the open connection, so it must run before
            // disconnect. Any IOException leaves the result false; handshake and unknown-host
            // failures also add a user message.
            verified = responseHandler.handleNetworkResponse(conn);

            conn.disconnect();
        } catch (SSLHandshakeException e) {
            authInfo.appendToUserMessage("The FensaZa Portal server is not responding properly to HTTPS requests.");
            e.printStackTrace();
        } catch (UnknownHostException e) {
            authInfo.appendToUserMessage("The URL for the FensaZa Portal server is no longer valid (Unknown Host).");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return verified;
    }



	/**
	 * Reports EULA acceptance with the product name and version. The result is the response
	 * handler's verdict.
	 */
	public boolean submitEulaAcceptToCloud() {
		String urlStr = AuthML.getEulaURLString();

		JSONObject loginCredentials = new JSONObject();
		try {
			loginCredentials.put(ACCEPT_EULA_KEY, true);
			loginCredentials.put(PRODUCT_NAME_KEY, ApplicationInfo.getAppName());
			loginCredentials.put(PRODUCT_VERSION_KEY, ApplicationInfo.getVersion());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = loginCredentials.toString();

		if (AuthML.DEBUG_HEARTBEAT_VERBOSE) System.out.println("\n##### CloudAPI.submitEulaAcceptedToCloud() is sending this request  to " + urlStr + "\n\t" + data + "\n");
		if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### EulaAccept requested and received from FJCloud");

		boolean isVerified = sendHttpsPUT(urlStr, data);
		return isVerified;
	}

	/**
	 * Sends the product name and version to the latest-version URL; what counts as true is decided
	 * by the response handler.
	 */
	public boolean submitLatestVersionRequestToCloud() {
		String urlStr = AuthML.getLatestVersionURLString();

		JSONObject loginCredentials = new JSONObject();
		try {
			loginCredentials.put(PRODUCT_NAME_KEY, ApplicationInfo.getAppName());
			loginCredentials.put(PRODUCT_VERSION_KEY, ApplicationInfo.getVersion());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = loginCredentials.toString();

		if (AuthML.DEBUG_HEARTBEAT_VERBOSE) System.out.println("\n##### CloudAPI.submitLatestVersionRequestToCloud() is sending this request  to " + urlStr + "\n\t" + data + "\n");
		if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### isLatest requested from FJCloud");

		boolean isVerified = sendHttpsPUT(urlStr, data);
		return isVerified;
	}

	//writes a text file to user's FJ prefs dir
	public void writeOfflineAuthFile(String data) {
		if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### Writing offlineToken");

		String userPrefsFolder = HomeEnv.getInstance().getUserPrefsFolder();
		String fileName = userPrefsFolder + File.separator + "licensing";
		String filePath = fileName + File.separator + DigestUtils.md5Hex(authInfo.getUsername() + authInfo.getPassword());
		File authFolder = new File(fileName);
		try {
			// The licensing folder may not exist on first use; without mkdirs the FileWriter would
			// fail and the token would not be cached.
			authFolder.mkdirs();						//make sure the parent directories exist
			FileWriter authFileWriter = new FileWriter(filePath);
			authFileWriter.write(data);
			authFileWriter.flush();
			authFileWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//reads the offline auth file from the auth folder
	public String readOfflineAuthFile() {
		if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### Reading offlineToken");

		File authFile = getOfflineFile();
		String s = "";
		try {
			BufferedReader reader = new BufferedReader(new FileReader(authFile));
			String temp = null;
			while ((temp = reader.readLine()) != null) {
				s += temp;
			}
			reader.close();
		} catch (FileNotFoundException e) {
			System.err.println("Offline Authorization file not found: " + authFile.getAbsolutePath());
			authInfo.appendToUserMessage(AuthML.htmlFormat(AuthML.OFFLINE_AUTH_TOKEN_NOT_FOUND, true));
		} catch (IOException e) {
			System.err.println("IOE with Offline Authorization file: " + authFile.getAbsolutePath());
		}
		if (AuthML.DEBUG_HEARTBEAT_VERBOSE) System.out.println("CloudAPI.readOfflineAuthFile() is returning this as the contents of the auth file: \n" + s);
		return s;
	}

	/**
	 * Returns true when there is no file; false only when a delete attempt fails.
	 */
	public boolean deleteOfflineAuthFileIfExists() {
		if (AuthML.DEBUG_HEARTBEAT_LIGHT) System.out.println("##### Deleting offlineToken");

		File file = getOfflineFile();
		boolean result = true;
		if (file.exists()) {
			result = file.delete();
		}
		return result;
	}

	private File getOfflineFile() {
		return getOfflineFile(true);
	}

	/**
	 * With true, the name is the MD5 hex of username plus password; with false, it is the plain
	 * username. The no-argument overload always passes true.
	 */
	private File getOfflineFile(boolean shouldEncrypt) {
		if (shouldEncrypt) {
			String fileName = DigestUtils.md5Hex(authInfo.getUsername() + authInfo.getPassword());
			if (AuthML.DEBUG_HEARTBEAT_VERBOSE) System.out.println("CloudAPI.getOfflineFile() is attempting to find a file named " + fileName);

			String filePath = AuthML.AUTH_FOLDER_NAME + File.separator + fileName;
			File file = new File(filePath);

			if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
				if (file.exists()) System.out.println("file " + fileName + " was found");
				else System.out.println("file " + fileName + " was NOT found");
			}

			return file;

		} else {
			String fileName = AuthML.AUTH_FOLDER_NAME + File.separator + authInfo.getUsername();
			return new File(fileName);
		}

	}

	/**
	 * Prints how many server certificates the connection received, then each one's type and full
	 * text; SSLPeerUnverifiedException is only printed.
	 */
	private void debugCertificates(HttpsURLConnection conn) {
		try {

			Certificate[] certs = conn.getServerCertificates();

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
     * Tries the connection twice: any IOException from the first attempt is printed (a handshake
     * failure also prints a warning) before one retry. Returns false only if both attempts fail.
     */
    public boolean canConnectToCloud() {
		boolean attemptToCreateCloudSession = false;
		try {
			attemptToCreateCloudSession = _canConnectToCloud();
		} catch (IOException e) {
			if (e instanceof SSLHandshakeException) {
				System.err.println(e.getMessage());
				System.err.println("WARNING: It looks like the SSL certificates may have been tampered\u00a0with; note that someone may be swapping SSL certificates on your network or computer; this is not unusual in some corporate settings.");
			} else {
				System.err.println(e.getMessage());
			}
			try {
				attemptToCreateCloudSession = _canConnectToCloud();
			} catch (IOException e1) {
				System.err.println(e1.getMessage());
			}
		}
		return attemptToCreateCloudSession; 
	}

	/**
	 * Success means only that connect() returned without an exception; no request or response is
	 * exchanged. A malformed base URL returns false, and other IOExceptions go to the caller.
	 */
	public boolean _canConnectToCloud() throws IOException {
	    //try to connect to fjcloud by getting a connection to the url
        String urlStr = AuthML.getFJCloudBaseURL();

        URL url = null;

        try {
            url = new URL(urlStr);
            UriUtil.getConnection(url).connect();
        } catch (MalformedURLException e) {
            System.out.println(e.getMessage());
            return false;
        }

        return true;
    }

}
