/*
 * Holds one process-wide record of cloud login state: credentials, the JWT, the decoded cloud auth
 * token with its license, EULA and expiry values, messages for the user, and a debug ring buffer
 * of envoy requests. getInstance builds the single instance, whose constructor seeds the username
 * and tuning values from the "License" preferences element that saveUsername later writes back.
 * setCloudAuthToken decodes the token at once, so the license and expiry fields follow it. The JWT
 * is parsed on demand by jwtIsValid and minutesRemainingInJWT, and isTimeToUpdateJWT compares the
 * latter with the refresh threshold.
 */
package com.zaldaza.fensaza.engine.auth.fjcloud;

import com.fensaza.cloudintegration.AuthML;
import com.zaldaza.Prefs;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.xml.SElement;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwt;
import io.jsonwebtoken.Jwts;

import java.io.UnsupportedEncodingException;
import java.time.Instant;
import java.util.Base64;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data class to hold authentication-related values
 */

public class CloudAuthInfo {
	public static final int UNKNOWN_TIME_REMAINING = -1;
	private int authTokenExpirationTime = 0; // seconds since epoch, 0 when unknown
	private boolean engineSessionAuthed = false;
	private String jwtError;
	private int engineErrorCode=-1;
	private boolean isDemoMode = false;
	private String username = "";
	private String password = "";;	
	private String jwt; // JSON web token
	private String userUUID = "";
    private JSONObject cloudAuthToken;
    private boolean eulaAccepted = false;
    private boolean licenseValid = false;
    private boolean heartbeatSignatureVerified = false;
    private boolean isShuttingDown = false;
    
    private JSONObject userDataObj;
    private JSONObject groupDataObj;
    
	private int failedLoginCount = 0;

    /**
     * Passed as the allowed clock skew to the JWT parser, so expiry and not-before checks do not
     * reject the token and the caller can read the expiration itself.
     */
    private int jwtAllowedClockSkew = Integer.MAX_VALUE;
    private static CloudAuthInfo fInstance;
    private String fuzzyId = "";
    private String fuzzyIdKeyId;

    private String userMessage = "";
    
    private int minutesBeforeExpirationToRefreshJWT = 60;  // refresh the JWT once fewer minutes than this remain
	private boolean showJWTDebug = false;

	/**
	 * currentCachedRequest is the slot the next write goes into; once the buffer has wrapped, it
	 * also points at the oldest entry.
	 */
	private int maxCachedRequests = 10;
	private int currentCachedRequest = 0;	
	private JSONObject[] requestCache = new JSONObject[maxCachedRequests];
	
	
	// Holds error message information from the server
	private String cloudErrorCode = "";
	private String cloudErrorMessage;
	private String cloudErrorURL;

	/**
	 * The first call runs the constructor, which reads preferences; later calls return that same
	 * instance.
	 */
	public static CloudAuthInfo getInstance() {
    	if (fInstance == null) {
    		fInstance = new CloudAuthInfo();
    	}
    	return fInstance;
    }
	
	private CloudAuthInfo() {
		// Obtain last username
		String rawPrefText;
		try {
			rawPrefText = "";
			SElement licenseElt = ApplicationInfo.getApplication().getPrefs().getChild("License");
			if(licenseElt != null) {
				rawPrefText = licenseElt.getAttribute("userEmail");
				if (rawPrefText != null ) {
					this.username = rawPrefText;
				}
				if(licenseElt.hasAttribute("refreshJwtEveryXMinutes")) {
					// With refreshJwtEveryXMinutes=60 the threshold is 1440-60=1380, so a token
					// with 1440 minutes left is refreshed once fewer than 1380 remain, about 60
					// minutes later.
					this.minutesBeforeExpirationToRefreshJWT = 60* 24 - licenseElt.getInt("refreshJwtEveryXMinutes"); // 24 hours in minutes
					this.showJWTDebug = true;
				}
				if(licenseElt.hasAttribute("numEnvoyRequestsToCache")) {
					this.maxCachedRequests = licenseElt.getInt("numEnvoyRequestsToCache");
					// The array is replaced so its length matches maxCachedRequests, because
					// getCachedEnvoyRequests walks the array length.
					requestCache = new JSONObject[this.maxCachedRequests]; 
				}
			}
		} catch (NullPointerException ne) {
			// Any null in the application, prefs or attribute lookup chain lands here, and the
			// defaults from the field initializers are kept.
			System.out.println("NullPointerException caught in CloudAuthInfo constructor. \n If you are not running from EnvoyTestMain, this is a problem");
		}
	}
	
	public String getUsername() {
		return username;
	}

	public void setUsername(String u) {
		username = u;
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setPassword(String p) {
		password = p;
	}

    public JSONObject getCloudAuthToken() {
        return cloudAuthToken;
    }

    public void setCloudAuthToken(JSONObject cat) {
        // The token is decoded at once, so licenseValid, eulaAccepted and authTokenExpirationTime
        // follow it; passing null leaves those values as they were.
        this.cloudAuthToken = cat;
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

    public void invalidateAuthorization() { engineSessionAuthed = false;	}
	public boolean isAuthorized() {	return engineSessionAuthed;	}
	public void setAuthorized(boolean bool) {	engineSessionAuthed = bool;	}
	
	public int getAuthTokenExpirationTime() {
		return authTokenExpirationTime;
	}

	public void setAuthTokenExpirationTime(int authTokenExpirationTime) {
		this.authTokenExpirationTime = authTokenExpirationTime;
	}


	public String getJwtError() {
		return jwtError;
	}

	public int getEngineErrorCode() {
		return engineErrorCode;
	}

	public void setEngineErrorCode(int engineErrorCode) {
		this.engineErrorCode = engineErrorCode;
	}

	public boolean isLoggedIn() {
		// Both a JWT and a non-empty password are required; logout clears both.
		return (jwt != null && password != null && !password.isEmpty());
	}
	
	public void logout(String reason) {
		appendToUserMessage(reason);
		logout();
	}
	
	public void logout() {
		// The username is kept, so the login form can show it again; only the credentials and
		// fuzzy id values are dropped.
		jwt = null;
		setPassword("");
		fuzzyId = null;
		fuzzyIdKeyId = null;
	}
	
	public String getJWT() {
		return jwt;
	}
	
	public void setJWT(String toke) {
		jwt = toke;
	}

	public String getUserUUID() {
		return userUUID;
	}

	public void setUserUUID(String userUUID) {
		this.userUUID = userUUID;
	}

	public int getMinutesBeforeExpirationToRefreshJWT() {
		return minutesBeforeExpirationToRefreshJWT;
	}

	public boolean isSessionExpired() {
		return isShuttingDown;
	}

	public void setSessionExpired(boolean value) {
		this.isShuttingDown = value;
	}

	public void setFailedLoginCount(int failedLoginCount) {
		this.failedLoginCount = failedLoginCount;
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

	public void setGroupDataObj(JSONObject groupDataObj) {
		this.groupDataObj = groupDataObj;
	}

	public boolean jwtIsValid() {
        String errorMessage = "";
        Date iat = null;
        Date exp = null;
        Date nbf = null;
        Date now = new Date();
        // With no JWT there is nothing to reject, so this counts as valid.
        if (jwt == null) {
            return true;
        }
        // drop the signature part and parse the header and claims only
        String[] splits = jwt.split("\\.");
        String toke = splits[0]+"."+splits[1]+".";

        try {
            Jwt claims = Jwts.parser()
                    .setAllowedClockSkewSeconds(jwtAllowedClockSkew)
                    .parseClaimsJwt(toke);

            nbf = ((Claims)claims.getBody()).getNotBefore();
            iat = ((Claims) claims.getBody()).getIssuedAt();
            exp = ((Claims) claims.getBody()).getExpiration();

            // Beyond checking, parsing also updates userUUID from the subject claim.
            userUUID = ((Claims) claims.getBody()).getSubject();
        } catch (IllegalArgumentException e) {
            errorMessage += "An illegal argument was found in your session token";
            e.printStackTrace();
            return false;
        }
        return true;
    }


    public String getUserMessage() {
    	// A cloud error message takes precedence over the accumulated userMessage; in both cases a
    	// non-empty cloudErrorURL is added as a link.
    	if(cloudErrorMessage != null && !cloudErrorMessage.isEmpty() ) {
    		String msg = cloudErrorMessage;
    		if(cloudErrorURL != null && !cloudErrorURL.isEmpty()) {
    			String hyperlink = "<br><a href=\""+ cloudErrorURL +"\" >Click to resolve</a>";
    			msg+= hyperlink;
    		}
            return "<html><font style=\"color:red; text-align:center;\"> " + msg + "</font></html>";
    	}
    	if(userMessage.length() > 0) {
    		String msg = "<html><font size=-1 style=\"color:red; text-align:center;\">" + userMessage;
    		if(cloudErrorURL!= null && !cloudErrorURL.isEmpty()) {
    			String hyperlink = "<br><a href=\""+ cloudErrorURL +"\" >Click to resolve</a>";
    			msg+= hyperlink;
    		}
    		msg += "</font><br></html>";
    		return msg;
    	}
		return "";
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

	public void setFuzzyIdKeyId(String val) {
		this.fuzzyIdKeyId = val;
	}

	public boolean hasJwtError() {
		return jwtError != null;
	}

	public boolean isDemoMode() {
		return isDemoMode;
	}

	public void setDemoMode(boolean isDemoMode) {
		this.isDemoMode = isDemoMode;
	}

	public boolean hasErrorMessage() {
		boolean has=userMessage.length() > 0;
		return has;
	}

	public void resetUserMessage() {
		userMessage = "";
	}

	public void appendToUserMessage(String text) {
		// This is a substring test, so text already present anywhere, or an empty string, is not
		// added again.
		if(userMessage.contains(text)) {
			return; // don't duplicate
		}
		// Entries are separated by an HTML line break because getUserMessage embeds the text in
		// HTML.
		if(userMessage.length() > 0) {
			userMessage += "<br>";
		}
		userMessage += text;
	}

	//// ---------------------- Auth Token parsing ---------------------------------------------------------------
	private void parseAuthToken() {
		if(cloudAuthToken == null) {
			return;
		}
		JSONObject tokenObj;
		try {
			String base64="";
			String jsonString;
            // The "token" field holds Base64-encoded JSON. The fields are read in order, so if
            // eulaAccepted is missing, licenseValid is already updated while eulaAccepted and the
            // expiry keep their old values. A missing expiresAt sets 0, meaning unknown.
            base64 = cloudAuthToken.getString("token");
			jsonString = decodeB64Token(base64);
			tokenObj = new JSONObject(jsonString);
			licenseValid = tokenObj.getBoolean("licenseValid");
			eulaAccepted = tokenObj.getBoolean("eulaAccepted");
			authTokenExpirationTime = tokenObj.has("expiresAt")? tokenObj.getInt("expiresAt") : 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String decodeB64Token(String t) {
    	if(AuthML.DEBUG_HEARTBEAT_VERBOSE) { System.out.println("##### b64decoding raw token:\n\t"+t);}
	    byte[] raw = t.getBytes();


        // The basic decoder throws IllegalArgumentException on characters outside the Base64
        // alphabet, line feeds included. That exception is not caught here or by parseAuthToken.
        byte[] trimLF = Base64.getDecoder().decode(raw);

        String jsonString = null;
	    try {
            jsonString = new String(trimLF, "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
	    return jsonString;
    }

	public void saveUsername() {
		Prefs prefs = ApplicationInfo.getApplication().getPrefs();
		// The outer element is created on first save, so the constructor finds userEmail on the
		// next start.
		if(prefs.getChild("License") == null) {
			prefs.addContent(new SElement("License")); // creating outer tag
		}
		prefs.getChild("License").setAttribute("userEmail", getUsername());
		prefs.savePrefs();
	}


    public int getSecondsRemaining() {
		// 0 means the expiry is unknown, so callers see no time remaining rather than a large
		// negative value.
		if (this.authTokenExpirationTime == 0) {
			return 0;
		}
		long epoch = Instant.now().getEpochSecond();
		int now = (int) epoch;
		// With expiresAt 7200 seconds after now this returns 7200; it goes negative once the
		// expiry has passed.
		return this.authTokenExpirationTime - now;
	}

	public int getHoursRemaining() {
		// Integer division truncates toward zero: 7200 seconds gives 2 hours, and -3599 gives 0.
		return (int) (getSecondsRemaining() / 3600);
	}

	public int getDaysRemaining() {
		return (int) (getSecondsRemaining() / (3600 * 24));
	}

	public boolean isTimeToUpdateJWT() {
		if (showJWTDebug) {
			System.out.println("@@@@@ checking whether to update jwt (current time: " + new Date() + ")");
		}
		// A missing JWT always asks for a refresh. This check also has to come before
		// minutesRemainingInJWT, which splits this.jwt.
		if (this.jwt == null) {
			if(showJWTDebug) {
				System.out.println("@@@@@ JWT is not set, so we're going to try updating it\n");
			}
			return true;
		}

		// With the default threshold of 60 and 45 minutes left, this is true; with 90 minutes
		// left, it is false.
		boolean needsNewJWT = minutesRemainingInJWT() < minutesBeforeExpirationToRefreshJWT;

		if (showJWTDebug) {
			if ( needsNewJWT ) {
				System.out.println("@@@@@ JWT is old, so we're going to try updating it\n");
			} else {
				System.out.println("@@@@@ JWT is still fine, so we're not going to try updating it\n");
			}

		}

		return needsNewJWT;
	}

	public long minutesRemainingInJWT() {
        Date now = new Date();
        // Requires a non-null jwt. Like jwtIsValid, it parses the header and claims only, with the
        // unbounded clock skew.
        String[] splits = this.jwt.split("\\.");
        String toke = splits[0]+"."+splits[1]+".";
        Date exp = null;
        Jwt claims = Jwts.parser()
                .setAllowedClockSkewSeconds(jwtAllowedClockSkew)
                .parseClaimsJwt(toke);
        exp = ((Claims)claims.getBody()).getExpiration();

        // toMinutes truncates; an expired token gives a negative count, which is below any
        // positive threshold.
        long minutesRemaining = TimeUnit.MILLISECONDS.toMinutes(exp.getTime() - now.getTime());

		if(showJWTDebug) {
			System.out.println(
					"jwt expires at: " + exp +
							"\nsetting: refresh jwt when minutes remaining fall below: " + minutesBeforeExpirationToRefreshJWT +
							"\ncurrent minutes remaining before expiration: " + minutesRemaining
			);
		}

		return minutesRemaining;
	}

    public Object getSiteFile() {
	    return null;
    }

	// Ring buffer of recent envoy requests, kept only when request cache debugging is on
	synchronized public void writeToRequestCache(JSONObject ref) {
		// When the debug flag is off, nothing is recorded and the buffer stays empty.
		if (!AuthML.DEBUG_ENVOY_REQUEST_CACHE) {
			return;
		}
		if (EngineManager.getInstance().hasListeners()) {
			// Listeners get a synthetic request string built from the first key of ref, so an
			// empty ref throws NoSuchElementException here.
			String fcmlString = "<EnvoyRequest><FcmlQuery><DataSet uri=\"Envoy-" + ref.keys().next() + "\"/> </FcmlQuery></EnvoyRequest>";
			EngineManager.getInstance().executedEngineRequest(fcmlString, "", 0L);
		}
		this.requestCache[currentCachedRequest] = ref;
		// The index wraps to 0 after the last slot: with 3 slots, writes A, B, C, D leave [D, B,
		// C] and the index at 1.
		if(currentCachedRequest < this.maxCachedRequests-1) {
			currentCachedRequest++;
		} else {
			currentCachedRequest = 0;
		}
	}

	synchronized public String getCachedEnvoyRequests() {
		StringBuilder sb = new StringBuilder();
		// Printing starts at the oldest slot and wraps. For [D, B, C] with index 1 it prints B, C,
		// then D. Unfilled slots show as NULL in the first loop.
		for(int i=currentCachedRequest; i < requestCache.length; i++) {
			if(requestCache[i] == null) {
				sb.append("["+i+"]----- NULL -----\n");
			} else {
				sb.append("["+i+"]"+requestCache[i]+"\n");
			}
		}
		for(int i=0; i < currentCachedRequest; i++) {
			sb.append("["+i+"]"+requestCache[i]+"\n");
		}
		return sb.toString();
	}

    @Override
	public String toString() {
    	// Only presence flags are reported, not the token or JWT contents.
    	boolean hasAny = cloudAuthToken != null;
    	boolean hasJWT = jwt != null;
    	String S = "CloudAuthInfo["+hashCode()+"] engineAuthed:"+this.engineSessionAuthed
			+" hasAuthToken:"+hasAny
			+" hasJwt:"+hasJWT
			+" isDemoMode:"+isDemoMode
			+" licenseValid:"+licenseValid;
    	return S;
    }

	public String getCloudErrorCode() {
		return cloudErrorCode;
	}

	public void setCloudErrorCode(String code) {
		this.cloudErrorCode = code;
	}
    public String getCloudErrorMessage() {
		return cloudErrorMessage;
	}

	public void setCloudErrorMessage(String message) {
		this.cloudErrorMessage = message;
	}
	public String getCloudErrorURL() {
		return cloudErrorURL;
	}

	public void setCloudErrorURL(String aURL) {
		this.cloudErrorURL = aURL;
	}
	public void resetCloudErrors() {
		// Empty strings, not null, make the isEmpty checks in getUserMessage skip these values.
		this.cloudErrorCode = "";
		this.cloudErrorMessage = "";
		this.cloudErrorURL= "";
	}

}
