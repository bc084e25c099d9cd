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
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains necessary user and session info to interface with Envoy cloud
 */
public class CloudAuthInfo {

	public static final int UNKNOWN_TIME_REMAINING = -1;
	public static final String encryptedJWT = "encryptedJWT";
	public static final String showRememberMe = "showRememberMe";
	public static final String checkRememberMe = "checkRememberMe";
	
	/** if true, then user is in demo mode; could be auth'ed in either cloud or offline mode */
	private boolean isDemoMode;

	/** when the cloud issued auth token for this engine session expires */
	private int authTokenExpirationTime = 0;
	
	/** authorize this engine by sending user/pass to cloud */
	private String username = "";
	private String password = "";

	/** has verified license/eula and has a reference to valid authToken */
	private boolean engineSessionAuthed = false;
	private boolean rememberMe;
	private boolean showRememberMeCheckbox;
	private boolean checkRememberMeCheckbox;
	private String jwtError;
	private int engineErrorCode = -1;
	
	private String jwt;
	private String userUUID = "";
	
	/** info about this user's session */
	private JSONObject cloudAuthToken;
	
	/** indicates that the eula was accepted and the held license is valid */
	private boolean eulaAccepted = false;
	private boolean licenseValid = false;
	
	private boolean heartbeatSignatureVerified = false;	

	private boolean isShuttingDown = false;

	private JSONObject userDataObj;	
	private JSONObject groupDataObj;	
	private static CloudAuthInfo fInstance;
	private int failedLoginCount = 0;
	/** how much JWT time skew / time travel to allow */
	private int jwtAllowedClockSkew = Integer.MAX_VALUE;
	private String fuzzyId = "";
	private String fuzzyIdKeyId;
	
	private String userMessage = "";

	// Refresh the JWT this many minutes before it expires.
	// The "refreshJwtEveryXMinutes" pref overrides it with 1440 minutes (1 day) minus X.
	private int minutesBeforeExpirationToRefreshJWT = 60; // minutes before update attempted
	private boolean showJWTDebug = false;

	/** the last N requests */
	private int maxCachedRequests = 10;
	private int currentCachedRequest = 0;
	private JSONObject[] requestCache = new JSONObject[maxCachedRequests];

	private String cloudErrorCode = "";
	private String cloudErrorMessage;
	private String cloudErrorURL;

	public static CloudAuthInfo getInstance(){
		if (fInstance == null) { fInstance = new CloudAuthInfo(); }
		return fInstance;
	}
	
	/**
	 * Check to see if there is authorization data saved in the Preferences
	 * and if so, load it into the CAuth
	 */
	private CloudAuthInfo(){
		try{
			Prefs prefs = ApplicationInfo.getApplication().getPrefs();
			SElement licenseEl = prefs.getChild("License");
			if (licenseEl != null){
				// if a default email is provided for first login in prefs, get it
				String userEmail;
				if((userEmail = licenseEl.getAttribute("userEmail")) != null){
					username = userEmail;
				}
				
				if (licenseEl.hasAttribute("refreshJwtEveryXMinutes")) {
					int minutesPriorToRefresh = licenseEl.getInt("refreshJwtEveryXMinutes");
					minutesBeforeExpirationToRefreshJWT = 1440 - minutesPriorToRefresh;
					showJWTDebug = true;
				}
				
				if (licenseEl.hasAttribute("numEnvoyRequestsToCache")) {
					maxCachedRequests = licenseEl.getInt("numEnvoyRequestsToCache");
					requestCache = new JSONObject[maxCachedRequests];
				}
				
				if (licenseEl.hasAttribute(showRememberMe)){
					showRememberMeCheckbox = true;
					try{
						/* Only restore the saved JWT when the cloud is reachable */
						CloudAPI cloudApi = new CloudAPI(EngineManager.getInstance().getEngine(), this);
						if (licenseEl.hasAttribute(encryptedJWT) && !licenseEl.getString(encryptedJWT).isEmpty() && cloudApi.canConnectToCloud()){     
							String encryptedJwt = licenseEl.getString(encryptedJWT);
							String decryptedJwt = EngineManager.getInstance().getfCryptPrefs().decrypt(encryptedJwt);
							setJWT(decryptedJwt); //Set jwt
							if(jwtIsValid()){
								if (jwtIsExpired()){ logout(); }
								else{ EngineManager.getInstance().setUsingCloudAuth(true); }
							}else{
								appendToUserMessage("Could not authenticate. (Error 1026)");
								logout();
							}
						}
						if (licenseEl.hasAttribute(checkRememberMe) && licenseEl.getBool(checkRememberMe)){
							checkRememberMeCheckbox = true;
						} else{ checkRememberMeCheckbox = false; }
					} catch (Exception e) { 
						System.err.println("JWT decrypt failed; "+e.getMessage());
					}
				}
			}
		}catch(NullPointerException e){
			System.out.println("NullPointerException caught in CloudAuthInfo constructor. "
					+ "\n If you are not running from EnvoyTestMain, this is a problem");
		}
	}
	
	/**
	 * Returns the email address of the logged in user
	 */
	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	
	/**
	 *  temporary member to hold user password for login
	 */
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	
	public void setRememberJWT(boolean remember){ rememberMe = remember; }
	public boolean getRememberJWT() { return rememberMe; }
	public boolean showRememberMe() { return showRememberMeCheckbox; }
	public boolean checkRememberMe() { return checkRememberMeCheckbox; }
	
	public JSONObject getCloudAuthToken() {
		return cloudAuthToken;
	}

	/**
	 * Holds the authorization token received from the cloud service and parses its content.
	 *   Its "token" entry comes from cloud as b64encoded utf8 JSON we first decode to string.
	 * @param cloudAuthToken
	 */
	public void setCloudAuthToken( JSONObject cloudAuthToken ) {
		this.cloudAuthToken = cloudAuthToken;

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

	public void setLicenseValid( boolean licenseValid) {
		this.licenseValid = licenseValid;
	}

	public boolean isEulaAccepted() {
		return eulaAccepted;
	}

	public void setEulaAccepted( boolean eulaAccepted) {
		this.eulaAccepted = eulaAccepted;
	}

	public void invalidateAuthorization() {
		engineSessionAuthed = false;
	}
	
	/**
	 * @return true if the engine session has been authorized
	 */
	public boolean isAuthorized(){
		return engineSessionAuthed;
	}
	public void setAuthorized(boolean val){
		engineSessionAuthed = val;		
	}
	
	public int getAuthTokenExpirationTime() {
		return authTokenExpirationTime;
	}
	
	public void setAuthTokenExpirationTime(int tokenExpirationTime) {
		authTokenExpirationTime = tokenExpirationTime;
	}
	
	public String getJwtError() {
		return jwtError;
	}
	
	public int getEngineErrorCode() {
		return engineErrorCode;
	}
	
	public void setEngineErrorCode(int error) {
		engineErrorCode = error;
	}
	
	/**
	 * Checks to see if there is currently a session token held which indicates that
	 * the user is logged into the cloud, but may not be logged into envoy
	 * @return true if there is a jwt held by the engine that is non-null
	 */
	public boolean isLoggedIn(){ return (jwt != null); }
	
	/**
	 * Appends an additional message on logout and then calls logout()
	 * @param message Message that will be appended to the current string message
	 */
	public void logout(String message){
		appendToUserMessage(message);
		logout();
	}
	
	/**
	 * Creates a logout, removing the user's session. Does not remove remember me credentials
	 */
	public void logout(){ 
		setJWT(null); 
		setPassword("");
		fuzzyId = null;
		fuzzyIdKeyId = null;
	}
	
	/**
	 * Gets the json web token currently held by the engine for error handling or future
	 * comparison implementations
	 * @return String representation of the JWT
	 */
	public String getJWT(){ return jwt; }
	public void setJWT(String token){ jwt = token; }
	public String getUserUUID() { return userUUID; }
	public void setUserUUID(String userUUID) { this.userUUID = userUUID; }
	public int getMinutesBeforeExpirationToRefreshJWT() {
		return minutesBeforeExpirationToRefreshJWT;
	}
	
	public boolean isSessionExpired() {
		return isShuttingDown;
	}
	
	public void setSessionExpired(boolean val) {
		isShuttingDown = val;
	}
	
	public void setFailedLoginCount(int count) {
		failedLoginCount = count;
	}
	
	public int getFailedLoginCount() {
		return failedLoginCount;
	}
	
	public JSONObject getUserDataObj() {
		return userDataObj;
	}
	
	public void setUserDataObj(JSONObject obj) {
		userDataObj = obj;
	}
	
	public JSONObject getGroupDataObj() {
		return groupDataObj;
	}

	public void setGroupDataObj(JSONObject obj) {
		groupDataObj = obj;
	}
	/**
	 * Checks that the held JWT can be parsed and reads the user UUID from its subject.
	 * The signature is not verified here.
	 * @return true if no JWT is held or it parses, false if it holds an illegal argument
	 */
	public boolean jwtIsValid(){
		// Return true for a null token so log out is not called
		if (jwt == null) { return true; } 

		String errorMessage = "";
		Date notBefore = new Date();
		Date issuedAt = new Date();
		Date expires = new Date();
		Date jwtExpirationTime = new Date();

		String[] split_string = jwt.split("\\.");
		String originalTokenWithoutSignature = split_string[0] + "." + split_string[1] + ".";

		try{
			// parse the claims of the token with its signature stripped
			@SuppressWarnings("rawtypes")
			Jwt untrusted = Jwts.parser().setAllowedClockSkewSeconds(jwtAllowedClockSkew).parseClaimsJwt(originalTokenWithoutSignature);

			notBefore = ((Claims) untrusted.getBody()).getNotBefore();
			issuedAt = ((Claims) untrusted.getBody()).getIssuedAt();
			expires = ((Claims) untrusted.getBody()).getExpiration();
			userUUID = ((Claims) untrusted.getBody()).getSubject();
		} catch (IllegalArgumentException e){
			errorMessage += "An illegal argument was found in your session token";
			e.printStackTrace();
			return false;
		}
		return true;
	}


    /** verify the jwt token is not expired
     	see the slightly different jwtIsValid()
     	it makes sure the jwt is OK
     	and not specifically about it being expired */
    public boolean jwtIsExpired(){
        // A missing token counts as expired
        if ( jwt == null ) return true;
        
        Date now = new Date();
        Date tokenIssuedAt = new Date();
        
	    String[] split_string = jwt.split("\\.");
	    String originalTokenWithoutSignature = split_string[0] + "." + split_string[1] + ".";
	    
	    try {
            // parse the claims of the token with its signature stripped
            @SuppressWarnings("rawtypes")
			Jwt untrusted = Jwts.parser().setAllowedClockSkewSeconds(jwtAllowedClockSkew).parseClaimsJwt(originalTokenWithoutSignature);
            
            tokenIssuedAt = ((Claims) untrusted.getBody()).getExpiration();
            
            int toNow = now.compareTo(tokenIssuedAt);
            if (  toNow <= 0 ) {
            	return false;
            } else {
            	return true;
            }
        } catch (IllegalArgumentException e){
            System.err.println("An illegal argument was found in your session token. "+e.getMessage());
            e.printStackTrace();
            return true;
        }
    }    

	public String getUserMessage() {
		if (cloudErrorMessage != null && !cloudErrorMessage.isEmpty()) {
			//Prevent JWT expiration from cluttering the user message.
			if(cloudErrorMessage.compareToIgnoreCase("jwt expired") == 0) {
				System.out.println("NOTE: JWT expired; this is normal if JWT was restored from a copy that was saved over 24 hours ago, e.g., with the “Remember me” feature. We just need to re-login.");
				if (!userMessage.isEmpty()) { System.out.println("Additional user message: " + userMessage); }
				return "";
			}
			String fullMessage = cloudErrorMessage;
			if (cloudErrorURL != null && !cloudErrorURL.isEmpty()) {
				fullMessage += "<br>" + "<a href" + "=\""+ cloudErrorURL +"\" >Click to resolve</a>";
			}
			return "<html><font style=\"color:red; text-align:center;\"> " + fullMessage + "</font></html>";
		}
		if(userMessage.length() > 0){
			StringBuilder sb = new StringBuilder();
			sb.append("<html>");
			sb.append("<font size=-1 style=\"color:red; text-align:center;\">");
			sb.append(userMessage);
			if (cloudErrorURL != null && !cloudErrorURL.isEmpty()) {
				sb.append("<br>" + "<a href" + "=\""+ cloudErrorURL +"\" >Click to resolve</a>");
			}
			sb.append("</font><br>");
			sb.append("</html>");
			return sb.toString();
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
	
	public void setFuzzyIdKeyId(String fuzzyIdKeyID) {
		this.fuzzyIdKeyId = fuzzyIdKeyID;
	}

	/**
	 * Return whether the jwtError has been occured
	 * @return true if jwtError
	 */
	public boolean hasJwtError(){
		return (jwtError != null);
	}

	/**
	 * Return whether a user message is held
	 * @return true if a user message is held
	 */
	public boolean hasErrorMessage(){
		return (userMessage.length() > 0);
	}

	/**
	 * Sets whether the user is in demo mode
	 * @param b true for demo mode
	 */
	public void setDemoMode(boolean b) { this.isDemoMode = b; }
	public boolean isDemoMode() { return this.isDemoMode; }

	public void resetUserMessage() {
		userMessage = "";
	}
	
	/**
	 * Concatenates a specific message to the Java string that will be displayed on connection failure
	 * @param message The message that will be appended
	 */
	public void appendToUserMessage(String message){
		//Remove repeated message content
		if (userMessage.contains(message)){
			return;
		}

		// If there currently is a message, break the message to a new line. If not, then doesn't matter
		if (userMessage.length() > 0) { userMessage += "<br>"; }
		userMessage += message; 
	}

	/**
	 * Called upon receiving a new token from cloud, we parse its decoded
	 *   "token" entry for the license, eula and expiration info.
	 */
	private void parseAuthToken() {
		if( cloudAuthToken == null ) return;
		
		try {
			String b64Token = cloudAuthToken.getString("token");
			String tokenString = decodeB64Token(b64Token);
			JSONObject tokenObj = new JSONObject(tokenString);
			licenseValid = tokenObj.getBoolean("licenseValid");
			eulaAccepted = tokenObj.getBoolean("eulaAccepted");
			authTokenExpirationTime = tokenObj.has("expiresAt") ? tokenObj.getInt("expiresAt") : 0;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Decodes a raw b64 token from cloud to the UTF8 encoded JSON string containing auth info.
	 *   The returned info is encoded to base64 on the server.
	 * @param b64Token - a raw b64 encoded string from the cloud, e.g. authToken.
	 * @return the decoded JSON string containing auth info, or null if it can't be decoded as utf-8.
	 */
	public String decodeB64Token( String b64Token ) {
		if( AuthML.DEBUG_HEARTBEAT_VERBOSE ){
			System.out.println("##### b64decoding raw token:\n\t" + b64Token);
		}
		String tokenUTF8 = null;
		{
			byte[] bytesB64 = b64Token.getBytes();
			byte[] decodedBytes = Base64.getDecoder().decode(bytesB64);

			try {
				tokenUTF8 = new String(decodedBytes,"utf-8");
			} catch (UnsupportedEncodingException e) {
				tokenUTF8 = null;
				e.printStackTrace();
			}
		}
		return tokenUTF8;
	}

	public void saveCredentials(){
		Prefs prefs = ApplicationInfo.getApplication().getPrefs();
		if(prefs.getChild("License") == null){
			prefs.addContent(new SElement("License"));
		}
		SElement sel = prefs.getChild("License");		
		sel.setAttribute("userEmail", getUsername());

		if(sel.hasAttribute(showRememberMe)){
			try {
				if (getRememberJWT()){
					String encryptedJwt = EngineManager.getInstance().getfCryptPrefs().encrypt(getJWT());
					sel.setAttribute(encryptedJWT, encryptedJwt);
					sel.setBool(checkRememberMe, true);
				} else {
					sel.removeAttribute(encryptedJWT);
					sel.setBool(checkRememberMe, false);
				}
			} catch (Exception e) {
				System.out.println("JWT save failed; "+e.getMessage());
			}		

		}
		
		prefs.savePrefs();
	}
	
	/**
	 * Saves only the user name to the prefs
	 */
	public void saveUsername(){
		Prefs prefs = ApplicationInfo.getApplication().getPrefs();
		if(prefs.getChild("License") == null){
			prefs.addContent(new SElement("License"));
		}
		SElement sel = prefs.getChild("License");
		sel.setAttribute("userEmail", getUsername());
		prefs.savePrefs();
	}
	
	/**
	 * if authTokenExpirationTime has not yet been set, then:
	 *   0 is returned
	 * else calculates number of seconds currently remaining
	 * @return seconds remaining until the auth token expires
	 */
	public int getSecondsRemaining() { 
		if (authTokenExpirationTime==0){ return 0; }

		Instant now = Instant.now();
		int nowSec = (int)now.getEpochSecond();

		return authTokenExpirationTime - nowSec;
	}
	
	public int getHoursRemaining() { return getSecondsRemaining()/(60*60); }
	public int getDaysRemaining() { return getSecondsRemaining()/(60*60*24); }
	/**
	 * this test allows an "early" detection of cloud jwt nearing the end of its life
	 * 	and by so doing it makes allowances for any given cloud jwt validity time
	 * as long as there are at least minutesBeforeExpirationToRefreshJWT minutes until it expires
	 * the logic will not refresh
	 * 
	 * @return true if no jwt is held or fewer than minutesBeforeExpirationToRefreshJWT minutes remain
	 */

	public boolean isTimeToUpdateJWT() {
		if( showJWTDebug ) {
			System.out.println("@@@@@ checking whether to update jwt (current time: "+new Date()+")");
		}    	
		if ( jwt == null ) {
			if( showJWTDebug ) {
				System.out.println("@@@@@ JWT is not set, so we're going to try updating it\n");
			}
			return true;
		}
		boolean needsUpdate = minutesRemainingInJWT() < minutesBeforeExpirationToRefreshJWT;
		if( showJWTDebug ) {
			if( needsUpdate ) {
				System.out.println("@@@@@ JWT is old, so we're going to try updating it\n");
			} else {
				System.out.println("@@@@@ JWT is still fine, so we're not going to try updating it\n");
			}
		}
		return needsUpdate;
	}

    public long minutesRemainingInJWT() {
    	Date now = new Date();
		String[] split_string = jwt.split("\\.");
		String originalTokenWithoutSignature = split_string[0] + "." + split_string[1] + ".";

		@SuppressWarnings("rawtypes")
		Jwt untrusted = Jwts.parser().setAllowedClockSkewSeconds(jwtAllowedClockSkew).parseClaimsJwt(originalTokenWithoutSignature);

		Date jwtExpirationTime = ((Claims) untrusted.getBody()).getExpiration();

		long diffInMillies = jwtExpirationTime.getTime() - now.getTime();
		
		long minutesUntilTokenExpires = TimeUnit.MILLISECONDS.toMinutes(diffInMillies);

		if ( showJWTDebug ) {
			System.out.println("jwt expires at: "+jwtExpirationTime+
					"\nsetting: refresh jwt when minutes remaining fall below: "+minutesBeforeExpirationToRefreshJWT+
					"\ncurrent minutes remaining before expiration: "+minutesUntilTokenExpires);
		}

		return minutesUntilTokenExpires;
	}

	// the site file is not held here; always returns null
	public Object getSiteFile() {
		return null;
	}

	/** bin-dumper-cache-Request
	 * <p>
	 * designed to allow off line capture and replay of requests to the envoy cloud service
	 * and is only used when AuthML.DEBUG_ENVOY_REQUEST_CACHE is true
	 * 
	 * @param objReq - the cloud request; its entries are set as attributes on a new SElement
	 * @param statusResult - the status result of the request, currently not used
	 * @param milliseconds_it_took_to_execute_request - elapsed time of the request
	 */
	public synchronized void writeToRequestCache(JSONObject objReq, JSONObject statusResult, long milliseconds_it_took_to_execute_request) {
		if (!AuthML.DEBUG_ENVOY_REQUEST_CACHE) return;
    	
		if( EngineManager.getInstance().hasListeners() ) {
			try {
				// copies JSON structured data to flat SElement POJO
				SElement reqSel = new SElement("BDRC");
				Iterator<?> keys = objReq.keys();
				while( keys.hasNext() ){
					String key = keys.next().toString();
					String value = objReq.get(key).toString();
					reqSel.setString(key, value);
				}

				// build XML request
				String xmlReq = reqSel.toString();
				String xmlResult = ""; //status code result is currently not used
				// call listeners so they can capture the request/response
				EngineManager.getInstance().executedEngineRequest(xmlReq, xmlResult, milliseconds_it_took_to_execute_request);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// cache request so we can review recent behavior e.g., when debugging via engine.toString()
		requestCache[currentCachedRequest] = objReq;
		if (currentCachedRequest < maxCachedRequests-1 ) { currentCachedRequest++; }
		else {currentCachedRequest=0;}		
	}

	public synchronized String getCachedEnvoyRequests() {
   		StringBuilder sb = new StringBuilder();
    	//  beginning at currentCachedRequest to requestCache.length
    	for( int i=currentCachedRequest;i<requestCache.length;i++ ) {
			JSONObject json = requestCache[i];
    		if( json==null ) {
    			sb.append("["+i+"]----- NULL -----"+"\n");
    		} else {
    			sb.append("["+i+"]"+json+"\n");
    		}
    	}
    	// beginning at 0 to currentCachedRequest
    	for( int i=0;i<currentCachedRequest;i++ ) {
    		JSONObject json = requestCache[i];
    		sb.append("["+i+"]"+json+"\n");
    	}
		return sb.toString();
	}

	
    @Override
    public String toString(){
        boolean tokenValid = (cloudAuthToken != null);
        boolean jwtValid = (jwt != null);
        return "CloudAuthInfo["+hashCode()+"]"+                         
               " engineAuthed:"+
               engineSessionAuthed+
               " hasAuthToken:"+
        	   tokenValid +
        	   " hasJwt:"+
        	   jwtValid +
        	   " isDemoMode:"+
        	   isDemoMode +
               " licenseValid:"+licenseValid;
    }
    
    /**
     * Gets the fault code returned by the cloud.
     * Represents the status of the last cloud connection
     */
    public String getCloudErrorCode() {
		return cloudErrorCode;
	}
    
    public void setCloudErrorCode(String cloudErrorCode) {
		this.cloudErrorCode = cloudErrorCode;
	}
    
    /**
     * @return Message of the last error from the cloud
     */
    public String getCloudErrorMessage() {
		return cloudErrorMessage;
	}
    
    public void setCloudErrorMessage(String cloudErrorMessage) {
		this.cloudErrorMessage = cloudErrorMessage;
	}
    
    /**
     * @return URL for the given error.
     */
    public String getCloudErrorURL() {
		return cloudErrorURL;
	}
    
    public void setCloudErrorURL(String cloudErrorURL) {
		this.cloudErrorURL = cloudErrorURL;
	}

	public void resetCloudErrors(){
		this.cloudErrorCode = "";
		this.cloudErrorMessage = "";
		this.cloudErrorURL = "";
	}
    
    /**
     * Creates a CloudAPI from the engine and the licensor's auth info and stores the offline token
     * read through it.
     *
     * @return true on success, false if the offline token is missing or corrupt.
     */
    public boolean setOfflineToken(){
		CloudAPI cloudAPI = new CloudAPI(EngineManager.getInstance().getEngine(),
			EngineManager.getInstance().getAppLicensor().getAuthInfo());     
       return setOfflineToken(cloudAPI);
    }
    
    /**
     * Reads the offline token through the given CloudAPI and stores it in the local variables.
     *
     * There is a chance that a corrupt file causes a parse error. In that case return false.
     *
     * @param cloudAPI The cloud API which holds the necessary information.
     * @return true on success
     */
    public boolean setOfflineToken(CloudAPI cloudAPI){
    	try{   
			String responseToken = cloudAPI.readOfflineAuthFile();
			JSONObject cloudAuthResponse = new JSONObject( responseToken );
			setCloudAuthToken( cloudAuthResponse );
    		return true;
    	} catch ( JSONException e ) {//File read as fault info
    		if( AuthML.DEBUG_HEARTBEAT_LIGHT ){
    			System.out.println("##### offlineToken missing or corrupt");
    		}
    		return false;
    	}
    }
}
