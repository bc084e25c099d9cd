package com.zaldaza.fensaza.engine.auth.fjcloud;

import com.fensaza.cloudintegration.AuthML;
import com.zaldaza.Prefs;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.xml.SElement;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Header;
import io.jsonwebtoken.Jwt;
import io.jsonwebtoken.Jwts;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudAuthInfo {

	public static final int UNKNOWN_TIME_REMAINING = -1;

	public static final String encryptedJWT = "encryptedJWT";
	public static final String showRememberMe = "showRememberMe";
	public static final String checkRememberMe = "checkRememberMe";

	private JSONObject cloudAuthToken;

	private int authTokenExpirationTime = 0;
	private boolean heartbeatSignatureVerified;
	private boolean licenseValid;
	private boolean eulaAccepted;

	private String username = "";
	private String password = "";

	private boolean rememberMe;
	private boolean showRememberMeCheckbox;
	private boolean checkRememberMeCheckbox;

	private boolean engineSessionAuthed = false; // indicates whether we've successfully sent JWT to engine.
	private String jwtError;
	private int engineErrorCode = -1;

	private boolean isDemoMode = false;
	private String jwt;
	private String userUUID = "";
	private boolean isShuttingDown = false;

	private JSONObject userDataObj;
	private JSONObject groupDataObj;

	private int failedLoginCount = 0;

	private int jwtAllowedClockSkew = Integer.MAX_VALUE;

	private String fuzzyId = "";
	private String fuzzyIdKeyId;

	private String userMessage = "";

	private int minutesBeforeExpirationToRefreshJWT = 60;
	private boolean showJWTDebug = false;


	// ring buffer of recent Envoy requests, used for debugging
	private int maxCachedRequests = 10;
	private int currentCachedRequest = 0;
	private JSONObject requestCache[] = new JSONObject[maxCachedRequests];

	private String cloudErrorCode = "";
	private String cloudErrorMessage;
	private String cloudErrorURL;

	private static CloudAuthInfo fInstance;

	/**
	 * singleton
	 */
	public static CloudAuthInfo getInstance() {
		if (fInstance == null) {
			fInstance = new CloudAuthInfo();
		}

		return fInstance;
	}

	/*
	 * Reads the login settings from the "License" prefs element and, if "Remember me" is enabled,
	 * tries to restore a saved JWT.
	 */
	private CloudAuthInfo() {
		String name = "";
		try {
			// get userEmail from prefs
			SElement licenseElem = ApplicationInfo.getApplication().getPrefs().getChild("License");
			if (licenseElem != null) {
				name = licenseElem.getAttribute("userEmail");
				if (name != null) {
					username = name;
				}

				if (licenseElem.hasAttribute("refreshJwtEveryXMinutes")) {
					int jwtRefreshMinutes = licenseElem.getInt("refreshJwtEveryXMinutes");
					minutesBeforeExpirationToRefreshJWT = 24*60 - jwtRefreshMinutes;
					showJWTDebug = true;
				}

				if (licenseElem.hasAttribute("numEnvoyRequestsToCache")) {
					int numRequestsToCache = licenseElem.getInt("numEnvoyRequestsToCache");
					maxCachedRequests = numRequestsToCache;
					requestCache = new JSONObject[maxCachedRequests];
				}

				if (licenseElem.hasAttribute(showRememberMe)) {
					showRememberMeCheckbox = true;

					// if saved jwt present, decrypt it and check if it is okay to use (is it there? is it valid?)
					try {
						CloudAPI cloudAPI = new CloudAPI(EngineManager.getInstance().getEngine(),this);
						// only try the saved JWT when the cloud can be reached
						if (licenseElem.hasAttribute(encryptedJWT) && ! licenseElem.getString(encryptedJWT).isEmpty() && cloudAPI.canConnectToCloud()) {
							String s = EngineManager.getInstance().getfCryptPrefs().decrypt(licenseElem.getString(
									encryptedJWT));
							setJWT(s);
							if (! jwtIsValid()) {
								appendToUserMessage("Could not authenticate. (Error 1026)");
								logout();
							} else {
								if (jwtIsExpired()) {
									logout();
								} else {
									// JWT is saved, JWT is valid, and JWT has not expired
									EngineManager.getInstance().setUsingCloudAuth(true);
								}
							}
						}
						// has the checkbox for Remember Me been checked?
						if (licenseElem.hasAttribute(checkRememberMe) && licenseElem.getBool(checkRememberMe)) {
							checkRememberMeCheckbox = true;
						} else {
							checkRememberMeCheckbox = false;
						}
					} catch (Exception e) {
						System.err.println("JWT decrypt failed; " + e.getMessage());
					}
				}  // end of Remember me
			}  // end of License Element prefs check
		} catch(java.lang.NullPointerException e) {
			// no application or prefs available, e.g. when running from a test harness
			System.out.println("NullPointerException caught in CloudAuthInfo constructor. \n If you are not running from EnvoyTestMain, this is a problem");
		}
	}

	/**
	 * login name
	 */
	public String getUsername() {
		return username;
	}

	public void setUsername(String uname) {
		username = uname;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String pwd) {
		password = pwd;
	}

	public void setRememberJWT(boolean r) {
		rememberMe = r;
	}

	public boolean getRememberJWT() {
		return rememberMe;
	}

	public boolean showRememberMe() { return showRememberMeCheckbox; }

	public boolean checkRememberMe() { return checkRememberMeCheckbox; }

	public JSONObject getCloudAuthToken() {
		return cloudAuthToken;
	}

	/**
	 * Save the auth token received from the licensing server
	 *
	 * @param token
	 */
	public void setCloudAuthToken(JSONObject token) {
		cloudAuthToken = token;
		parseAuthToken();
	}

	public boolean isHeartbeatSignatureVerified() {
		return heartbeatSignatureVerified;
	}

	public void setHeartbeatSignatureVerified(boolean heartbeatSignatureVerified) {
		this.heartbeatSignatureVerified = heartbeatSignatureVerified;
	}

	public boolean isLicenseValid() {
		return licenseValid;
	}

	public void setLicenseValid(boolean licenseValid) {
		this.licenseValid = licenseValid;
	}

	public boolean isEulaAccepted() {
		return eulaAccepted;
	}

	public void setEulaAccepted(boolean eulaAccepted) {
		this.eulaAccepted = eulaAccepted;
	}

	public void invalidateAuthorization() {
		engineSessionAuthed = false;
	}

	public boolean isAuthorized() {
		return engineSessionAuthed;
	}

	public void setAuthorized(boolean isAuthed) {
		engineSessionAuthed = isAuthed;
	}

	public int getAuthTokenExpirationTime() {
		return authTokenExpirationTime;
	}

	public void setAuthTokenExpirationTime(int expiresAt) {
		authTokenExpirationTime = expiresAt;
	}

	public String getJwtError() {
		return jwtError;
	}

	public int getEngineErrorCode() {
		return engineErrorCode;
	}

	public void setEngineErrorCode(int errorCode) {
		engineErrorCode = errorCode;
	}

	public boolean isLoggedIn() {
		return jwt != null;
	}

	public void logout(String userMsg) {
		appendToUserMessage(userMsg);
		logout();
	}

	public void logout() {
		jwt = null;
		// we don't need the password anymore so we can clear this for security.
		setPassword("");
		fuzzyId = null;
		fuzzyIdKeyId = null;
	}

	public String getJWT() {
		return jwt;
	}

	public void setJWT(String token) {
		jwt = token;
	}

	public String getUserUUID() {
		return userUUID;
	}

	public void setUserUUID(String jwtUUID) {
		userUUID = jwtUUID;
	}

	/**
	 * This is the number of minutes remaining on the JWT which we use to figure out
	 * when it is time for us to generate a new JWT.
	 */
	public int getMinutesBeforeExpirationToRefreshJWT() {
		return minutesBeforeExpirationToRefreshJWT;
	}

	public boolean isSessionExpired() {
		return isShuttingDown;
	}

	public void setSessionExpired(boolean shutdown) {
		isShuttingDown = shutdown;
	}

	public void setFailedLoginCount(int newCount) {
		failedLoginCount = newCount;
	}

	public int getFailedLoginCount() {
		return failedLoginCount;
	}

	public JSONObject getUserDataObj() {
		return userDataObj;
	}

	public void setUserDataObj(JSONObject userDataObj) {
		this.userDataObj = userDataObj;
	}

	public JSONObject getGroupDataObj() {
		return groupDataObj;
	}

	public void setGroupDataObj(JSONObject dataObj) {
		this.groupDataObj = dataObj;
	}

	/**
	 * A JWT contains three sections:
	 * - header which contains the signing algorithm
	 * - claims, such as "subject", "issued at" and "expiration"
	 * - signature
	 * <p>
	 * Reads the claims without verifying the signature and stores the subject as the user UUID.
	 * returns isValid; a missing JWT counts as valid
	 */
	public boolean jwtIsValid() {
		if (jwt == null) {
			return true;
		}

		String errorMessage = "";
		Date notBefore = new Date();
		Date issuedAt = new Date();
		Date expiresAt = new Date();
		String jwtInsecure;

		jwtInsecure = toUnsecuredJwt(jwt);

		try {
			Jwt<Header, Claims> jwtClaims = Jwts.parser().unsecured().clockSkewSeconds(jwtAllowedClockSkew).build()
					.parseUnsecuredClaims(jwtInsecure);
			notBefore = jwtClaims.getPayload().getNotBefore();
			issuedAt = jwtClaims.getPayload().getIssuedAt();
			expiresAt = jwtClaims.getPayload().getExpiration();
			userUUID = jwtClaims.getPayload().getSubject();
			return true;
		} catch (IllegalArgumentException e) {
			errorMessage += "An illegal argument was found in your session token";
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns true when no JWT is set, when it cannot be read, or when its expiration has passed.
	 */
	public boolean jwtIsExpired() {
		if (jwt == null) {
			return true;
		}

		Date today = new Date();
		Date expiresAt = new Date();
		String jwtInsecure;
		jwtInsecure = toUnsecuredJwt(jwt);
		try {
			Jwt<Header, Claims> jwtClaims = Jwts.parser().unsecured().clockSkewSeconds(jwtAllowedClockSkew).build()
					.parseUnsecuredClaims(jwtInsecure);
			expiresAt = jwtClaims.getPayload().getExpiration();
			// if today is on or before expiresAt, the JWT has not expired:
			if (today.compareTo(expiresAt) <= 0) {
				return false;
			} else
				return true;
		} catch (IllegalArgumentException e) {
			System.err.println("An illegal argument was found in your session token. " + e.getMessage());
			e.printStackTrace();
			return true;
		}
	}

	public String getUserMessage() {
		if (cloudErrorMessage != null && ! cloudErrorMessage.isEmpty()) {
			if (cloudErrorMessage.compareToIgnoreCase("jwt expired") == 0 ) {
				System.out.println("NOTE: JWT expired; this is normal if JWT was restored from a copy that was saved over 24 hours ago, e.g., with the “Remember me” feature. We just need to re-login.");
				if (! userMessage.isEmpty()) {
					System.out.println("Additional user message: " + userMessage);
				}
				return "";
			}

			String msg = cloudErrorMessage;

			if (cloudErrorURL != null && ! cloudErrorURL.isEmpty()) {
				// offer a link to where the error can be resolved
				String ref = "<br><a href=\"" + cloudErrorURL + "\" >Click to resolve</a>";
				msg += ref;
			}
			return "<html><font style=\"color:red; text-align:center;\"> " + msg + "</font></html>";
		} else if (userMessage.length() > 0) {
			String msg = "<html><font size=-1 style=\"color:red; text-align:center;\">" + userMessage;
			if (cloudErrorURL != null && ! cloudErrorURL.isEmpty()) {
				String ref = "<br><a href=\"" + cloudErrorURL + "\" >Click to resolve</a>";
				msg += ref;
			}
			msg += "</font><br></html>";
			return msg;
		} else {
			return "";
		}
	}

	public String getFuzzyId() {
		return fuzzyId;
	}

	public void setFuzzyId(String fuzzyId) {
		this.fuzzyId = fuzzyId;
	}

	public String getFuzzyIdKeyID() {
		return fuzzyIdKeyId;
	}

	public void setFuzzyIdKeyId(String fuzzyIdKeyID) {
		this.fuzzyIdKeyId = fuzzyIdKeyID;
	}

	/**
	 * Converts a signed JWT token to an unsigned JWT token so its claims can be read
	 * without verifying the signature.
	 */
	private static String toUnsecuredJwt(String jwt) {
		/*
		 * A JWT is of the format X.Y.Z where X is the base64-encoded header, Y is the base64-encoded
		 * payload, and Z is the base64-encoded signature.
		 */
		String[] jwtSegments = jwt.split("\\.");

		// Set the header "alg" to none and drop the signature to convert it to an unsecured token:
		String headerJson = new String(Base64.getUrlDecoder().decode(jwtSegments[0]),
				StandardCharsets.UTF_8);
		JSONObject header = new JSONObject(headerJson);
		header.put("alg", "none");

		String unsecuredHeader =
				Base64.getUrlEncoder().withoutPadding().encodeToString(header.toString().getBytes(StandardCharsets.UTF_8));

		return unsecuredHeader + "." + jwtSegments[1] + ".";
	}

	public boolean hasJwtError() {
		return jwtError != null;
	}

	public boolean isDemoMode() {
		return isDemoMode;
	}

	public void setDemoMode(boolean isDemo) {
		isDemoMode = isDemo;
	}

	public boolean hasErrorMessage() {
		return userMessage.length() > 0;
	}

	public void resetUserMessage() {
		userMessage = "";
	}
	public void appendToUserMessage(String string) {
		if(userMessage.contains(string)) {
			return;
		}
		if (userMessage.length() > 0) {
			userMessage += "<br>";

		}
		userMessage +=  string;
	}

	private void parseAuthToken() {
		if(cloudAuthToken == null) {
			return;
		}
		try {
			String b64DecodedToken = decodeB64Token(cloudAuthToken.getString("token"));
			JSONObject authToken = new JSONObject(b64DecodedToken);

			licenseValid = authToken.getBoolean("licenseValid");
			eulaAccepted = authToken.getBoolean("eulaAccepted");
			authTokenExpirationTime = authToken.has("expiresAt") ? authToken.getInt("expiresAt") : 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String decodeB64Token(String encodedStr) {
		if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
			System.out.println("##### b64decoding raw token:\n\t" + encodedStr);
		}
		byte[] b64Bytes = encodedStr.getBytes();
		byte[] decodedTokenBytes = Base64.getDecoder().decode(b64Bytes);

		try {
			String decodedTokenStr = new String(decodedTokenBytes, "utf-8");
			return decodedTokenStr;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * username is saved in the prefs;
	 * only save jwt if Remember Me has been selected.
	 */
	public void saveCredentials() {
		Prefs prefs = ApplicationInfo.getApplication().getPrefs();
		if (prefs.getChild("License") == null) {
			prefs.addContent(new SElement("License"));
		}
		SElement licenseElem = prefs.getChild("License");
		licenseElem.setAttribute("userEmail", getUsername());
		if (licenseElem.hasAttribute(showRememberMe)) {
			try {
				if (getRememberJWT()) {
					licenseElem.setAttribute(encryptedJWT, EngineManager.getInstance().getfCryptPrefs().encrypt(
							getJWT()));
					licenseElem.setBool(checkRememberMe, true);
				} else {
					licenseElem.removeAttribute(encryptedJWT);
					licenseElem.setBool(checkRememberMe, false);
				}
			} catch (Exception e) {
				System.out.println("JWT save failed; " + e.getMessage());
			}
		}
		prefs.savePrefs();
	}

	/**
	 * this writes the user name to Prefs
	 */
	public void saveUsername() {
		Prefs prefs = ApplicationInfo.getApplication().getPrefs();
		if(prefs.getChild("License") == null) {
			prefs.addContent(new SElement("License"));
		}
		SElement licenseElem = prefs.getChild("License");
		licenseElem.setAttribute("userEmail", getUsername());
		prefs.savePrefs();
	}

	/**
	 * @return the number of seconds remaining before this auth token expires
	 */
	public int getSecondsRemaining() {
		if(authTokenExpirationTime == 0) {
			return 0;
		}
		long nowInSeconds = Instant.now().getEpochSecond();
		int nowInSecondsInt = (int)nowInSeconds;
		return authTokenExpirationTime - (int)nowInSeconds;
	}

	/**
	 * @return the number of hours remaining before this auth token expires
	 */
	public int getHoursRemaining() {
		return getSecondsRemaining() / 3600;
	}


	/**
	 * @return the number of days remaining before this auth token expires
	 */
	public int getDaysRemaining() {
		return getSecondsRemaining() / 86400;
	}

	/**
	 * If the JWT is about to expire we will attempt to acquire a new one
	 */
	public boolean isTimeToUpdateJWT() {

		if (showJWTDebug) {
			System.out.println("@@@@@ checking whether to update jwt (current time: " + new Date() + ")" );
		}

		if (jwt == null) {
			if (showJWTDebug) {
				System.out.println("@@@@@ JWT is not set, so we're going to try updating it\n");
			}
			return true;
		}
		boolean weShouldRefresh =  minutesRemainingInJWT() < minutesBeforeExpirationToRefreshJWT;
		if (showJWTDebug) {
			if (weShouldRefresh) {
				System.out.println("@@@@@ JWT is old, so we're going to try updating it\n");
			} else {
				System.out.println("@@@@@ JWT is still fine, so we're not going to try updating it\n");
			}
		}
		return weShouldRefresh;
	}

	public long minutesRemainingInJWT() {
		Date now = new Date();

		String jwtInsecure = toUnsecuredJwt(jwt);
		Jwt<Header, Claims> jwtClaims = Jwts.parser().unsecured().clockSkewSeconds(jwtAllowedClockSkew).build()
				.parseUnsecuredClaims(jwtInsecure);
		Date expiresAt = jwtClaims.getPayload().getExpiration();
		long minutesRemaining = TimeUnit.MILLISECONDS.toMinutes(expiresAt.getTime() - now.getTime());
		if (showJWTDebug) {
			System.out.println("jwt expires at: " + expiresAt + "\nsetting: refresh jwt when minutes remaining fall below: " + minutesBeforeExpirationToRefreshJWT + "\ncurrent minutes remaining before expiration: "  + minutesRemaining);
		}
		return minutesRemaining;
	}

	public Object getSiteFile() {
		return null;
	}

	public synchronized void writeToRequestCache(JSONObject requestObj, String response, long ms) {

		if (! AuthML.DEBUG_ENVOY_REQUEST_CACHE) {
			return;
		}

		if (EngineManager.getInstance().hasListeners()) {
			try {
				SElement element = new SElement("BDRC");

				Iterator<?> objectKeys = requestObj.keys();
				while(objectKeys.hasNext()) {
					String key = objectKeys.next().toString();
					Object value = requestObj.get(key);
					element.setString(key, value.toString());
				}
				EngineManager.getInstance().executedEngineRequest(element.toString(), response, ms);
			} catch(JSONException e) {
				e.printStackTrace();
			}
		}
		requestCache[currentCachedRequest] = requestObj;
		if (currentCachedRequest < (maxCachedRequests - 1)) {
			currentCachedRequest++;
		} else {
			currentCachedRequest = 0;
		}
	}

	public synchronized String getCachedEnvoyRequests() {
		StringBuilder sb = new StringBuilder();
		// list the oldest to newest requests (oldest first)
		for (int i = currentCachedRequest; i < requestCache.length; i++) {
			if (requestCache[i] == null) {
				sb.append("[" + i + "]----- NULL -----\n");
			} else {
				sb.append("[" + i + "]" + requestCache[i] + "\n");
			}
		}

		for (int i = 0; i < currentCachedRequest; i++) {
			sb.append("[" + i + "]" + requestCache[i]  + "\n");
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		boolean hasCloudAuthToken = (cloudAuthToken != null);
		boolean hasJwt = (jwt != null);
		return "CloudAuthInfo[" + hashCode() + "] engineAuthed:" + engineSessionAuthed +
				" hasAuthToken:" + hasCloudAuthToken +
				" hasJwt:"+ hasJwt +
				" isDemoMode:" + isDemoMode +
				" licenseValid:" + licenseValid;
	}

	public String getCloudErrorCode() {
		return cloudErrorCode;
	}

	public void setCloudErrorCode(String cloudErrorCode) {
		this.cloudErrorCode = cloudErrorCode;
	}

	public String getCloudErrorMessage() {
		return cloudErrorMessage;
	}

	public void setCloudErrorMessage(String cloudErrorMessage) {
		this.cloudErrorMessage = cloudErrorMessage;
	}

	public String getCloudErrorURL() { return cloudErrorURL; }

	public void setCloudErrorURL(String cloudErrorURL) {
		this.cloudErrorURL = cloudErrorURL;
	}

	/**
	 * clears the last cloud error code, message and URL
	 */
	public void resetCloudErrors() {
		cloudErrorCode = "";
		cloudErrorMessage = "";
		cloudErrorURL = "";
	}

	public boolean setOfflineToken() {
		CloudAPI cloudAPI = new CloudAPI(EngineManager.getInstance().getEngine(), EngineManager.getInstance().getAppLicensor().getAuthInfo());
		return setOfflineToken(cloudAPI);
	}

	/**
	 * attempts to load an already saved offline auth token
	 */
	public boolean setOfflineToken(CloudAPI cloudAPI) {
		try {
			String offlineToken = cloudAPI.readOfflineAuthFile();
			JSONObject authTokenObj = new JSONObject(offlineToken);

			setCloudAuthToken(authTokenObj);

			return true;
		} catch(JSONException e) {
			if (AuthML.DEBUG_HEARTBEAT_LIGHT) {
				System.out.println("##### offlineToken missing or corrupt");
			}
			return false;
		}
	}
}
