/*
 * Holds the process-wide cloud sign-in state: credentials, the session JWT, license facts decoded
 * from a cloud auth token, error text for the user and a small ring of recent engine requests. A
 * single instance is created on the first getInstance call and seeded from the License
 * preferences. Setting a cloud auth token decodes it at once into licenseValid, eulaAccepted and
 * an expiry in epoch seconds, which the remaining-time getters read. The JWT is parsed from its
 * header and payload only, to pull its claims for jwtIsValid, the user id and the refresh decision
 * in isTimeToUpdateJWT.
 */
package com.zaldaza.fensaza.engine.auth.fjcloud;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.xml.SElement;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.Jwt;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.MalformedJwtException;
import io.jsonwebtoken.PrematureJwtException;
import io.jsonwebtoken.SignatureException;
import io.jsonwebtoken.UnsupportedJwtException;

import java.io.UnsupportedEncodingException;
import java.time.Instant;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudAuthInfo {
    public static final int UNKNOWN_TIME_REMAINING = -1;

    /**
     * Expiry of the cloud auth token in epoch seconds, taken from its expiresAt field; 0 means no
     * expiry is known, and getSecondsRemaining then reports 0.
     */
    private int authTokenExpirationTime = 0;
    private boolean engineSessionAuthed = false;
    private String jwtError;
    private int engineErrorCode = -1;
    private boolean isDemoMode = false;

    private String username = "";
    private String password = "";
    private String jwt;
    private String jwtUUID;
    private JSONObject cloudAuthToken;
    private boolean eulaAccepted = false;
    private boolean licenseValid = false;
    private boolean heartbeatSignatureVerified = false;
    private boolean isShuttingDown = false;
    private int failedLoginCount = 0;

    /**
     * Seconds of clock skew the JWT parser tolerates when it checks the expiry and not-before
     * claims; both jwtIsValid and minutesRemainingInJWT pass this value.
     */
    private int jwtAllowedClockSkew = Integer.MAX_VALUE;

    private String fuzzyId = "";
    private String fuzzyIdKeyId;
    private String userMessage = "";
    /**
     * Refresh threshold in minutes of remaining JWT life; without the refreshJwtEveryXMinutes
     * preference, a token is refreshed once fewer than 60 minutes remain.
     */
    private int minutesBeforeExpirationToRefreshJWT = 60;
    /**
     * Turns on the "@@@@@" console tracing of refresh decisions; the constructor sets it only when
     * the refresh preference is present.
     */
    private boolean showJWTDebug = false;
    private String cloudErrorCode = "";
    private String cloudErrorMessage;
    private String cloudErrorURL;
    // the last Envoy requests, kept while AuthML.DEBUG_ENVOY_REQUEST_CACHE is set
    private int maxCachedRequests = 10;
    /**
     * Slot the next cached request is written to; once all ten slots have been filled, it also
     * points at the oldest entry.
     */
    private int currentCachedRequest = 0;
    private JSONObject requestCache[] = new JSONObject[maxCachedRequests];

    /**
     * Creates the instance on first use, so the License preferences are read only once, at that
     * first call.
     */
    public static CloudAuthInfo getInstance() {
        if (fInstance == null) {
            fInstance = new CloudAuthInfo();
        }
        return fInstance;
    }

    private CloudAuthInfo() {
        String username = "";
        SElement licensePrefs = ApplicationInfo.getApplication().getPrefs().getChild("License");
        if (licensePrefs != null) {
            if ((username = licensePrefs.getAttribute("userEmail")) != null) {
                this.username = username;
            }
            if (licensePrefs.hasAttribute("refreshJwtEveryXMinutes")) {
                // The preference counts minutes after a 1440-minute span begins, so it is turned
                // into minutes still remaining: a value of 60 gives 1380, meaning a refresh once
                // fewer than 1380 minutes are left.
                this.minutesBeforeExpirationToRefreshJWT = 1440 - licensePrefs.getInt("refreshJwtEveryXMinutes");
                showJWTDebug = true;
            }
        }
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public JSONObject getCloudAuthToken() {
        return cloudAuthToken;
    }

    public void setCloudAuthToken(JSONObject cloudAuthToken) {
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

    public void setAuthorized(boolean engineSessionAuthed) {
        this.engineSessionAuthed = engineSessionAuthed;
    }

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
        // Requires both a held JWT and a non-empty password; logout clears both, so it reports
        // false afterwards.
        return jwt != null && password != null && !password.isEmpty();

    }

    public void logout(String msg) {
        appendToUserMessage(msg);
        logout();
    }

    /**
     * Clears only the session token, password and fuzzy ids; the username, cloud auth token,
     * license flags and the engine authorization flag are left as they are.
     */
    public void logout() {
        jwt = null;
        setPassword("");
        fuzzyId = null;
        fuzzyIdKeyId = null;
    }

    public String getJWT() {
        return jwt;
    }

    public void setJWT(String msg) {
        this.jwt = msg;
    }

    public String getJwtUUID() {
        return jwtUUID;
    }

    public void setJwtUUID(String msg) {
        this.jwtUUID = msg;
    }

    public int getMinutesBeforeExpirationToRefreshJWT() {
        return minutesBeforeExpirationToRefreshJWT;
    }

    public boolean isSessionExpired() {
        return isShuttingDown;
    }

    public void setSessionExpired(boolean isShuttingDown) {
        this.isShuttingDown = isShuttingDown;
    }

    public void setFailedLoginCount(int failedLoginCount) {
        this.failedLoginCount = failedLoginCount;
    }

    public int getFailedLoginCount() {
        return failedLoginCount;
    }

    public boolean jwtIsValid() {
        // a missing token is treated as valid
        if (jwt == null) {
            return true;
        }

        String errMsg = "";
        Date expiration = new Date();
        Date notBefore = new Date();
        Date issuedAt = new Date();
        Date now = new Date();

        // Rebuilds the token as header and payload followed by an empty signature part, which
        // parseClaimsJwt reads as an unsigned token. A token with no '.' makes jwtParts[1] throw
        // ArrayIndexOutOfBoundsException, which none of the catches below handle.
        String[] jwtParts = jwt.split("\\.");
        String unsignedToken = jwtParts[0] + "." + jwtParts[1] + ".";

        try {
            Jwt jwt = Jwts
                    .parser()
                    .setAllowedClockSkewSeconds(jwtAllowedClockSkew)
                    .parseClaimsJwt(unsignedToken);

            notBefore = ((Claims) jwt.getBody()).getNotBefore();

            issuedAt = ((Claims) jwt.getBody()).getIssuedAt();

            expiration = ((Claims) jwt.getBody()).getExpiration();

            // the subject claim is kept as the user id
            jwtUUID = ((Claims) jwt.getBody()).getSubject();

            // On success jwtUUID has been refreshed from the subject claim, and getUserId and
            // getUserUUID then return it.
            return true;
        } catch (ExpiredJwtException e) {
            errMsg += "Your session has expired";
            e.printStackTrace();
        } catch (UnsupportedJwtException e) {
            e.printStackTrace();
        } catch (MalformedJwtException e) {
            errMsg += "Your session token is malformed";
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            errMsg += "An illegal argument was found in your session token";
            e.printStackTrace();
        } catch (SignatureException e) {
            System.err.println("SignatureException caught: \n" + e.getMessage());
            e.printStackTrace();
        } catch (PrematureJwtException e) {
            System.err.println("PrematureJwtException caught: Server time is ahead of local time\n" + e.getMessage());
        }

        // Each caught parse failure ends here; jwtUUID keeps whatever value it held before.
        return false;
    }

    public String getUserMessage() {
        // A cloud error message takes precedence over the accumulated user message. Either one is
        // wrapped as red HTML, and a resolve link is added when a cloud error URL is set.
        // resetCloudErrors stores empty strings, which count the same as null here.
        if (cloudErrorMessage != null && !cloudErrorMessage.isEmpty()) {
            String msg = cloudErrorMessage;
            if (cloudErrorURL != null && !cloudErrorURL.isEmpty()) {
                msg += "<br>" + "<a href=\"" + cloudErrorURL + "\" >Click to resolve</a>";
            }
            return "<html><font style=\"color:red; text-align:center;\"> " + msg + "</font></html>";
        } else if (userMessage.length() > 0) {
            String msg = "<html><font size=-1 style=\"color:red; text-align:center;\">" + userMessage;
            if (cloudErrorURL != null && !cloudErrorURL.isEmpty()) {
                msg += "<br>" + "<a href=\"" + cloudErrorURL + "\" >Click to resolve</a>";
            }
            return msg + "</font><br></html>";
        }
        // Empty when neither message is set, so callers can show the result directly.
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
        return userMessage.length() > 0;
    }

    public void resetUserMessage() {
        userMessage = "";
    }

    public void appendToUserMessage(String errorMessage) {
        // Separates entries with HTML line breaks: appending "a" and then "b" gives "a<br>b".
        if (userMessage.length() > 0) {
            userMessage += "<br>";
        }
        userMessage += errorMessage;
    }

    public String getUserId() {
        // Never returns null: an empty string stands in until jwtIsValid has read a subject.
        String userId = "";
        if (jwtUUID != null) {
            userId = jwtUUID;
        }
        return userId;
    }

    private void parseAuthToken() {
        // Runs on every setCloudAuthToken call, so the license flags and expiry always follow the
        // token most recently set; passing null leaves them unchanged.
        if (cloudAuthToken == null)
            return;

        try {
            // The "token" field holds base64 text of a JSON object. A JSONException after
            // licenseValid has been set leaves the fields already set in place, and invalid base64
            // raises IllegalArgumentException from the decoder, which this catch does not handle.
            String decodedToken = decodeB64Token(cloudAuthToken.getString("token"));
            JSONObject parsedToken = new JSONObject(decodedToken);

            setLicenseValid(parsedToken.getBoolean("licenseValid"));
            setEulaAccepted(parsedToken.getBoolean("eulaAccepted"));
            // 0 when the token carries no expiry
            int timeLeft = parsedToken.has("expiresAt") ? parsedToken.getInt("expiresAt") : 0;
            setAuthTokenExpirationTime(timeLeft);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String decodeB64Token(String b64token) {
        if (AuthML.DEBUG_HEARTBEAT_VERBOSE)
            System.out.println("##### b64decoding raw token:\n\t" + b64token);

        String decodedToken = null;
        // Base64 text is plain ASCII, so the default charset used by getBytes does not change the
        // bytes decoded.
        byte[] bytes = b64token.getBytes();
        byte[] decodedBytes = Base64.getDecoder().decode(bytes);
        try {
            // Returns null only if UTF-8 were unsupported, which every Java platform rules out.
            decodedToken = new String(decodedBytes, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodedToken;
    }

    /**
     * Keeps the signed-in user's e-mail in the License preferences and saves them; this version
     * keeps no sign-in token there.
     */
    public void saveCredentials() {
        saveUsername();
    }

    /**
     * @return the user's id, the subject of the session token; empty while none is held
     */
    public String getUserUUID() {
        return getUserId();
    }

    public void saveUsername() {
        Prefs prefs = ApplicationInfo.getApplication().getPrefs();
        // Adds the License element the first time, so that setAttribute always has a node to write
        // to; savePrefs then stores the whole preference tree.
        if (prefs.getChild("License") == null) {
            prefs.addContent(new SElement("License"));
        }
        prefs.getChild("License").setAttribute("userEmail", getUsername());
        prefs.savePrefs();
    }

    public int getSecondsRemaining() {
        // Zero stands for an unknown expiry rather than a token that expires at the epoch.
        if (authTokenExpirationTime == 0)
            return 0;
        int now = (int) Instant.now().getEpochSecond();
        // Negative once the expiry has passed. For example, an expiry of now + 7200 gives 7200, so
        // getHoursRemaining returns 2 and getDaysRemaining returns 0, because integer division
        // truncates toward zero.
        return authTokenExpirationTime - now;
    }

    public int getHoursRemaining() {
        return getSecondsRemaining() / 3600;
    }

    public int getDaysRemaining() {
        return getSecondsRemaining() / (24 * 3600);
    }

    public boolean isTimeToUpdateJWT() {
        if (showJWTDebug) {
            System.out.println("@@@@@ checking whether to update jwt (current time: " + new Date() + ")");
        }

        // no token yet, so try updating the jwt
        if (jwt == null) {
            if (showJWTDebug) {
                System.out.println("@@@@@ JWT is not set, so we're going to try updating it\n");
            }
            return true;
        }

        // With the default threshold of 60, a token with 59 minutes left is refreshed and one with
        // 61 is not.
        boolean updateJWT = minutesRemainingInJWT() < getMinutesBeforeExpirationToRefreshJWT();

        if (showJWTDebug) {
            if (updateJWT) {
                System.out.println("@@@@@ JWT is old, so we're going to try updating it\n");
            } else {
                System.out.println("@@@@@ JWT is still fine, so we're not going to try updating it\n");
            }
        }

        return updateJWT;
    }

    /**
     * Expects jwt to be non-null; parser exceptions are not caught here and reach the caller.
     */
    public long minutesRemainingInJWT() {

        Date now = new Date();
        String[] jwtParts = jwt.split("\\.");
        String unsignedToken = jwtParts[0] + "." + jwtParts[1] + ".";

        Jwt jwt = Jwts.parser()
                .setAllowedClockSkewSeconds(jwtAllowedClockSkew)
                .parseClaimsJwt(unsignedToken);

        Date expiration = ((Claims) jwt.getBody()).getExpiration();
        long diffInMillis = expiration.getTime() - now.getTime();
        // Truncates toward zero: 90 seconds left gives 1 minute, and an expired token gives a
        // negative count.
        long minutesRemaining = TimeUnit.MILLISECONDS.toMinutes(diffInMillis);

        if (showJWTDebug) {
            System.out.println("jwt expires at: " + expiration + "\n"
                    + "setting: refresh jwt when minutes remaining fall below: " + getMinutesBeforeExpirationToRefreshJWT() + "\n"
                    + "current minutes remaining before expiration: " + minutesRemaining);
        }

        return minutesRemaining;
    }

    @Override
    public String toString() {
        boolean hasAuthToken = this.cloudAuthToken != null;
        boolean hasJwt = this.jwt != null;
        return "CloudAuthInfo[" + this.hashCode() + "] engineAuthed:" + engineSessionAuthed + " hasAuthToken:" + hasAuthToken + " hasJwt:" + hasJwt + " isDemoMode:" + isDemoMode
                + " licenseValid:" + licenseValid;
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

    public String getCloudErrorURL() {
        return cloudErrorURL;
    }

    public void setCloudErrorURL(String cloudErrorURL) {
        this.cloudErrorURL = cloudErrorURL;
    }

    public void resetCloudErrors() {
        cloudErrorCode = "";
        cloudErrorMessage = "";
        cloudErrorURL = "";
    }

    public synchronized void writeToRequestCache(JSONObject requestObj, String response, long ms) {

        // Neither listeners nor the ring are touched unless the debug flag is on.
        if (! AuthML.DEBUG_ENVOY_REQUEST_CACHE) {
            return;
        }

        if (EngineManager.getInstance().hasListeners()) {
            try {
                // Copies each request key into an SElement as a string attribute, so listeners
                // receive the request as element text together with the response and its duration
                // in milliseconds.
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
        // Overwrites slots in a ring of ten; after the last slot the index wraps to 0, so the
        // oldest request is replaced first.
        requestCache[currentCachedRequest] = requestObj;
        if (currentCachedRequest < (maxCachedRequests - 1)) {
            currentCachedRequest++;
        } else {
            currentCachedRequest = 0;
        }
    }

    public synchronized String getCachedEnvoyRequests() {
        // Prints from the write index to the end and then from 0 up to it, which puts the oldest
        // entries first. After 12 writes the index is 2, so slots 2 through 9 (writes 3 to 10)
        // come before slots 0 and 1 (writes 11 and 12). Before the ring fills, the still-empty
        // upper slots print as NULL ahead of the filled ones.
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

    /**
     * Creates a CloudAPI from the engine and the licensor's auth info and stores the offline token
     * read through it.
     *
     * @return true on success, false if the offline token is missing or corrupt.
     */
    public boolean setOfflineToken(){
        // Builds the CloudAPI from the engine and the app licensor's auth info held by
        // EngineManager, then delegates to the overload below.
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
            // An absent or unreadable file is expected to show up as text that is not valid JSON,
            // so the JSONException catch below covers both cases.
            JSONObject cloudAuthResponse = new JSONObject( responseToken );
            // Decodes the license flags and expiry from the offline token, exactly as for a token
            // received online.
            setCloudAuthToken( cloudAuthResponse );
            return true;
        } catch ( JSONException e ) {//File read as fault info
            if( AuthML.DEBUG_HEARTBEAT_LIGHT ){
                System.out.println("##### offlineToken missing or corrupt");
            }
            return false;
        }
    }
    private static CloudAuthInfo fInstance;
}
