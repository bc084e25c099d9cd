/*
 * Turns an HTTPS response from the cloud account service into state on a CloudAuthInfo.
 * handleNetworkResponse reads the status code, buffers the error body for codes outside 200–300,
 * and dispatches to one handler per code. Most handlers parse the JSON body and pass it to
 * checkForCloudError, which copies error codes, messages, URLs and user messages onto the auth
 * info. handle200 then acts on login (JWT), heartbeat (token and signature), EULA or release-check
 * results. The connection is kept in a field, so handle200 and handle206 can only read a body
 * after handleNetworkResponse has stored it.
 */
package com.zaldaza.fensaza.engine.auth.fjcloud;

import com.fensaza.cloudintegration.AuthML;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudResponseHandler {
     /**
      * Auth state the handlers write into; checkForCloudError writes to
      * CloudAuthInfo.getInstance() instead, which is the same object only if the constructor was
      * given that instance.
      */
     CloudAuthInfo authInfo;
     /**
      * Reader and connection of the response currently being handled, overwritten by each
      * handleNetworkResponse call and read by the handlers it dispatches to.
      */
     BufferedReader in;
     HttpsURLConnection con;

    public final static String emailVerificationStatusJSONKeyString = "emailVerificationStatus";
    public final static String resultJSONKeyString = "result";
    public final static String validJSONKeyString = "valid";
    /**
     * A failedLoginCount strictly above this adds the too-many-attempts message: a count of 4 adds
     * it, a count of 3 does not.
     */
    private final int maxFailedLogins = 3;
    private final String INVALID_CREDENTIALS = "Invalid Credentials";
    private final String FAILED_LOGIN_COUNT = "failedLoginCount";
    private final String ERROR = "error";
    private final String CODE = "code";
    private final String MESSAGE = "message";
    private final String URL = "url";
    private final String ERROR_CODE = "errorCode";
    private final String STATUS_CODE = "statusCode";
    private final String ERRORS = "errors";
    private final String ERROR_TEXT = "errorText";
    private final String USER_MESSAGES = "userMessages";
    private final String USER_MESSAGE_CODE = "userMessageCode";
    private final String USER_MESSAGE_TEXT = "userMessageText";

    /**
     * While this is false, replaceWithTestResponse hands back the parsed body unchanged, so the
     * fixed JSON from getEmailVerificationResponse never replaces a real response.
     */
    private final static boolean allowReplaceWithTestResult = false;

    public CloudResponseHandler(CloudAuthInfo a_authInfo) {
        authInfo = a_authInfo;
    }

    /**
     * Returns true only when the 200 handler reports success; every other status code, and any
     * IOException from reading the code, yields false, with the outcome recorded on authInfo
     * instead.
     */
    public boolean handleNetworkResponse(final HttpsURLConnection a_con) {
        con = a_con;
        String errMsg = "";
        boolean success = false;

        try {
            // Codes 200 through 300 are left for the handlers to read from the input stream;
            // everything else, including 301, has its error body buffered first, because 400 and
            // 401 handlers need it as a string.
            if (con.getResponseCode() < 200 || con.getResponseCode() > 300) {
                try {
                    in = new BufferedReader(
                            new InputStreamReader(con.getErrorStream()));
                    // If the error stream cannot be read, the exception is caught here and errMsg
                    // stays empty, so handle400 and handle401 then fail to parse it and add no
                    // user message.
                    errMsg = brAsStr(in);
                    in.close();

                    if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
                        System.out.println("the server's responseCode: " + con.getResponseCode());
                        System.out.println("the server's errMsg: " + errMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            switch (con.getResponseCode()) {
                case 200:
                    // Only this case can set success; 206 and the error codes leave it false even
                    // when they add messages.
                    success = handle200();
                    break;
                case 206:
                    handle206();
                    break;
                case 301:
                    handle301();
                    break;
                case 400:
                    handle400(errMsg);
                    break;
                case 401:
                    handle401(errMsg);
                    break;
                case 404:
                    handle404(errMsg);
                    break;
                case 500:
                    handle500();
                    break;
                case 503:
                    handle503();
                    break;
                // Unlisted codes such as 302 or 403 are only logged and return false, leaving
                // authInfo untouched.
                default:
                    System.out.println("CloudResponseHandler has recieved an unfamiliar error code: \n\t" + con.getResponseCode());

            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Capture FensaZa Portal error response (in JSON) and add it to the
     * userMessage
     * @param   jsonBody  the json body of the response
     */
    private void checkForCloudError(JSONObject jsonBody) {

        // With org.json, a body holding "error": null still has the key, so such bodies pass this
        // check and reach the errors and userMessages sections below; a body with no error key at
        // all is ignored entirely, userMessages included.
        if (!jsonBody.has(ERROR)) {
            return;
        }

        CloudAuthInfo authInfo = CloudAuthInfo.getInstance();
        // Clears state from any earlier response before filling it, so errors and messages reflect
        // only this body.
        authInfo.resetCloudErrors();
        authInfo.resetUserMessage();

        // Still have to support contrasting formats of error message.
        // Put in handling for both the first (deprecated) and second structure.
        try {
            Object errorObj = (jsonBody.has(ERROR)) ?
                                    jsonBody.get(ERROR) : null;
            if (errorObj instanceof JSONObject) { // first is Deprecated format
                JSONObject errorDetails = (JSONObject) errorObj;

                // Check if Invalid Credentials. Produce message only if so.
                if (errorDetails.has(INVALID_CREDENTIALS)) {

                    // TODO: Capture desired User Message instead of hard-coding them here.
                    authInfo.appendToUserMessage("Your username and/or password is incorrect. Please check your credentials and try again.");

                    // The value can be JSON null, and getJSONObject would throw on it, so the
                    // count is read only from a real object.
                    if (!errorDetails.isNull(INVALID_CREDENTIALS) &&
                            errorDetails.getJSONObject(INVALID_CREDENTIALS)
                                    .has(FAILED_LOGIN_COUNT)){
                        int failureCount = errorDetails
                                .getJSONObject(INVALID_CREDENTIALS)
                                .getInt(FAILED_LOGIN_COUNT);
                        if (failureCount > maxFailedLogins) {
                            authInfo.appendToUserMessage(AuthML.NETWORK_401_ERROR_TOO_MANY_ATTEMPTS);
                        }
                    }
                }

                // For the Deprecated format, capture other values from JSON but
                // as Cloud Errors only, not for the UserMessage.
                int errorCode = (errorDetails.has(CODE)) ?
                        errorDetails.getInt(CODE) : 0;
                // A missing code is stored as "0".
                authInfo.setCloudErrorCode(errorCode + "");
                String errorMsg = (errorDetails.has(MESSAGE)) ?
                        errorDetails.getString(MESSAGE) : "";
                authInfo.setCloudErrorMessage(errorMsg);
                String errorURL = (errorDetails.has(URL) && !errorDetails.isNull(URL)) ?
                        errorDetails.getString(URL) : "";
                authInfo.setCloudErrorURL(errorURL);

            } else if (errorObj instanceof String) {
                // For the string form, a top-level message, when present, replaces the error
                // string as the stored message, and statusCode, when absent, is stored as "0".
                String userMsg = (String) errorObj;
                if (jsonBody.has(MESSAGE)) {
                    userMsg = jsonBody.getString(MESSAGE);
                }
                int statusCode = ((jsonBody.has(STATUS_CODE))) ?
                        jsonBody.getInt(STATUS_CODE) : 0;
                authInfo.setCloudErrorCode(statusCode + "");
                authInfo.setCloudErrorMessage(userMsg);
                // This format carries no URL, so use an empty string.
                authInfo.setCloudErrorURL("");
            }

            // Now handled the detailed (non-deprecated error format)
            Object errsObj = (jsonBody.has( ERRORS)) ? jsonBody.get(ERRORS) : null;
            // Each entry's code, text and URL are passed to the setters in array order, with
            // missing keys and null URLs sent as empty strings.
            if (errsObj instanceof JSONArray) {
                JSONArray errorsArr = (JSONArray) errsObj;
                for (int i=0; i<errorsArr.length(); i++ ) {
                    JSONObject errObj = errorsArr.getJSONObject(i);
                    String errCode = (errObj.has(ERROR_CODE)) ? errObj.getString(ERROR_CODE) : "";
                    authInfo.setCloudErrorCode(errCode);
                    String errMsg = (errObj.has(ERROR_TEXT)) ? errObj.getString(ERROR_TEXT) : "";
                    authInfo.setCloudErrorMessage(errMsg);
                    String errURL = (errObj.has(URL) && !errObj.isNull(URL)) ? errObj.getString(URL) : "";
                    authInfo.setCloudErrorURL(errURL);
                }
            }

            // Handle userMessages on the JSON response body
            Object userMessagesObj = (jsonBody.has(USER_MESSAGES)) ? jsonBody.get(USER_MESSAGES) : null;
            // Texts are appended, so several user messages accumulate, while their codes and URLs
            // go through the same setters as errors.
            if (userMessagesObj instanceof JSONArray) {
                JSONArray errorsArr = (JSONArray) userMessagesObj;
                for (int i=0; i<errorsArr.length(); i++ ) {
                    JSONObject errObj = errorsArr.getJSONObject(i);
                    String userMsgCode = (errObj.has(USER_MESSAGE_CODE)) ? errObj.getString(USER_MESSAGE_CODE) : "";
                    authInfo.setCloudErrorCode(userMsgCode);
                    String userMsg = (errObj.has(USER_MESSAGE_TEXT)) ? errObj.getString(USER_MESSAGE_TEXT) : "";
                    authInfo.appendToUserMessage(userMsg);

                    String errURL = (errObj.has(URL) && !errObj.isNull(URL)) ? errObj.getString(URL) : "";
                    authInfo.setCloudErrorURL(errURL);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * HandleNetworkSuccess
     *
     * Our network call succeeded, now for the JSON response
     *
     * Deal with 200 HttpResponse
     */
    protected boolean handle200() {
        // Only used in the JSONException log line, so it is empty unless a JWT was read before the
        // failure.
        String requestJWTStr = "";
        boolean validHttpResponse = false;

        try {
            //LOGIN, HEARTBEAT
            in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String inStr = brAsStr(in);
            in.close();

            JSONObject resultObj = new JSONObject(inStr);
            // Parse first, then check errors before the success gate, so bodies that report
            // failure still fill authInfo's messages.
            resultObj = replaceWithTestResponse(resultObj);
            // A body without a succeeded key is treated as a failure.
            validHttpResponse = (resultObj.has("succeeded")) ? resultObj.getBoolean("succeeded") : false;
            checkForCloudError(resultObj);

            if (!validHttpResponse) {
                System.out.println("***** FJCloud has responded with a 200 (ok) but the JSON in the body does not report success!");
                return validHttpResponse;
            }

            // If result is null or not an object this throws, and the catch below returns false.
            resultObj = resultObj.getJSONObject("result");

            // The result keys decide what kind of request this answers; the branches are checked
            // in order and at most one runs.
            if (resultObj.has("jwt")) { // from the service doing a login
                requestJWTStr = resultObj.getString("jwt");
                authInfo.setJWT(requestJWTStr);
                // An unusable JWT adds the 1026 message and logs the user out.
                if (!authInfo.jwtIsValid()){
                    authInfo.appendToUserMessage("Could not authenticate. (Error 1026)");
                    authInfo.logout();
                }
                if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
                    System.out.println("***** Cloud has responded to a login request with this resultObject:\n\t" + resultObj);

                }
                if (authInfo.getJWT() == null) {
                    return validHttpResponse;
                }
                return true;

            } else if (resultObj.has("token") && resultObj.has("signature")) { // from heartbeat service
                // The whole result object is handed over; the token is decoded here only for the
                // debug printout.
                authInfo.setCloudAuthToken(resultObj);

                if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
                    System.out.println("***** Cloud has responded to a heartbeat request with this resultObject:\n\t" + resultObj);
                    authInfo.decodeB64Token(resultObj.getString("token"));
                    System.out.println("licenseValid: " + authInfo.isLicenseValid() + " - eulaAccepted: " + authInfo.isEulaAccepted());
                }
            }  else if (resultObj.has("eulaAccepted")) { // EULA acceptance status
                boolean eulaAccepted = resultObj.getBoolean("eulaAccepted");
                authInfo.setEulaAccepted(eulaAccepted);
            } else if (resultObj.has("isLatest") && resultObj.has("latestVersion") && resultObj.has("downloadURL")) {
                boolean latestRelease = resultObj.getBoolean("isLatest");
                if (latestRelease) {
                    System.out.println("You are using the most recent release of " + ApplicationInfo.getAppName());
                } else {
                    String downloadURL = resultObj.getString("downloadURL");
                    String newVer = resultObj.getString("latestVersion");
                    DictKey msg = new DictKey("There is a new version of " + ApplicationInfo.getAppName() + " (" + newVer + ") available for download. Would you like to download it?");
                    boolean downloadNow = SDialogs.confirm(msg, null);
                    if (downloadNow) {
                        Help.help(downloadURL);
                    }
                }

            }
        } catch (JSONException e) {
            // Reached for any JSON type mismatch in this method, not only in JWT parsing, and
            // always returns false.
            System.out.println("DEBUG: CloudAPI.sendLoginRequest() caught a JSONException parsing the JWT: " + requestJWTStr);
            return false;
        } catch (IOException e) {
            // responseCode
            e.printStackTrace();
        }

        // Heartbeat, EULA, release-check and unrecognised results return the body's succeeded
        // flag, which is true by this point.
        return validHttpResponse;
    }


    /**
     * Deal with 301 HttpResponse
     */
    private void handle301() {
    }

    /**
     * Deal with 400 HttpResponse
     */
    private void handle400(final String errMsg) {
        JSONObject respObj = null;
        try {
            // An empty errMsg fails to parse here, so neither error capture nor the user message
            // below happens.
            respObj = new JSONObject(errMsg);
            respObj = replaceWithTestResponse(respObj);
            checkForCloudError(respObj);
            // Validation details are only logged in debug mode, but a validation object missing
            // source or keys throws and skips the user message.
            if (respObj.has("validation")) {
                JSONObject validations = respObj.getJSONObject("validation");
                String field = validations.getString("source");
                JSONArray validMsg = validations.getJSONArray("keys");

                if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
                    System.out.println("DEBUG: VALIDATION: " +
                            "\n\tsource: " + field + "\n\tkeys: " + validMsg);
                }
            }
            if (respObj.has(MESSAGE)) {
                String reason = respObj.getString(MESSAGE);
                System.out.println("Network 400 error (Bad Request) - FensaZa Portal message: \n" + reason);
            }
            // Every 400 body that parses gets this credentials message, appended after whatever
            // checkForCloudError already added.
            String msgToUser = "Your username and/or password is incorrect. Please check your credentials and try again.";
            authInfo.appendToUserMessage(msgToUser);
        } catch (JSONException e) {
           e.printStackTrace();
        }


    }

    /**
     * Deal with 401 HttpResponse
     */
    private void handle401(final String errMsg) {

        try {
            // A 401 adds only what checkForCloudError finds in the body, such as the
            // invalid-credentials and too-many-attempts messages.
            JSONObject resultObj = new JSONObject(errMsg);
            resultObj = replaceWithTestResponse(resultObj);
            checkForCloudError(resultObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deal with 404 HttpResponse
     */
    private void handle404(final String errMsg) {
        // A 404 appends this fixed text without reading the body or logging out.
        String msg = "A remote resource could not be found. Try again, or contact <a href=\"http://vendor.example/support\" \" +linkCSS+ \">FensaZa Tech Support</a> for assistance. (code 404)";
        authInfo.appendToUserMessage(msg);

    }

    /**
     * Deal with 500 HttpResponse
     */
    private void handle500() {
        String msg = "A remote resource could not be found. Try again, or contact <a href=\"http://vendor.example/support\" \" +linkCSS+ \">FensaZa Tech Support</a> for assistance. (code 500)";
        authInfo.appendToUserMessage(msg);
        // Unlike 404 and 503, a 500 also logs the user out.
        authInfo.logout();
        System.out.println("FensaZa Portal has had an internal error (500)");

    }

    /**
     * Deal with 503 HttpResponse
     */
    private void handle503() {
        // Appends the fixed text without reading the body; the session is kept.
        String msg = "A remote resource could not be found. Try again, or contact <a href=\"http://vendor.example/support\" \" +linkCSS+ \">FensaZa Tech Support</a> for assistance. (code 503)";
        authInfo.appendToUserMessage(msg);
        System.out.println("FensaZa Portal Service is currently unavailable (503 Error)");

    }

    /**
     * Deal with 206 HttpResponse (modified/partial content)
     */
    private void handle206() {
        String responseStr;
        //check if verification email needs to be re-sent
        try {
            in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            responseStr = brAsStr(in);
            in.close();
            // No replaceWithTestResponse call here, so this always works on the real body.
            JSONObject resultObj = new JSONObject(responseStr);
            checkForCloudError(resultObj);
            if (resultObj.has("result")) {
                resultObj = resultObj.getJSONObject("result");

                if (resultObj.has(emailVerificationStatusJSONKeyString) && resultObj.has(validJSONKeyString)) {
                    String emailVerificationStatus = resultObj.getString(emailVerificationStatusJSONKeyString);
                    boolean valid = resultObj.getBoolean(validJSONKeyString);

                    // Adds the verification message when the account is valid and the status is
                    // not "true" in any letter case: a status of "false" adds it, "TRUE" does not.
                    if (valid && (String.CASE_INSENSITIVE_ORDER.compare("true", emailVerificationStatus) != 0)) {
                        String userMessaage = AuthML.getEmailVerificationRequiredMessage();
                        authInfo.appendToUserMessage(userMessaage);
                    }
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins all lines with their line breaks dropped; on a read error it returns whatever was read
     * before the failure.
     */
    private String brAsStr(final BufferedReader a_br) {
        String rtrnStr = "";
        try {
            String inputLine;
            while ((inputLine = a_br.readLine()) != null) {
                rtrnStr += inputLine;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rtrnStr;
    }

    /**
     * When the flag is set, every real body handed in is discarded in favour of the fixed
     * email-verification JSON.
     */
    private JSONObject replaceWithTestResponse(final JSONObject a_originalResult) {
        if (!allowReplaceWithTestResult){
            return a_originalResult;
        } else {
            return getEmailVerificationResponse();
        }
    }

    /**
     * Builds a fixed body with failedLoginCount 1 and no result, which checkForCloudError turns
     * into the credentials message without the too-many-attempts line.
     */
    private JSONObject getInvalidCredentialsResponse() {
        String jsonString = "{\"succeeded\":false,\"result\":null,\"error\":{\"Invalid Credentials\":{\"userId\":null,\"valid\":false,\"failedLoginCount\":1,\"jwt\":null}},\"rtime\":24,\"api\":\"v1\",\"appVersion\":\"1.0.0-2018-05-15-21-43--rollup-gdpr-1\",\"errors\":[{\"errorCode\":\"INVALID_CREDENTIALS\",\"errorText\":\"Sign In Failed: incorrect email or password.\",\"url\":null}]}";
        return getTestResultObject(jsonString);
    }

    /**
     * Same shape as getInvalidCredentialsResponse but with failedLoginCount 4, which is above
     * maxFailedLogins and so also adds the too-many-attempts message.
     */
    private JSONObject getMaxLoginResponse() {
        String jsonString = "{\"succeeded\":false,\"result\":null,\"error\":{\"Invalid Credentials\":{\"userId\":null,\"valid\":false,\"failedLoginCount\":4,\"jwt\":null}},\"rtime\":8,\"api\":\"v1\",\"appVersion\":\"1.0.0-2018-05-15-21-43--rollup-gdpr-1\",\"errors\":[{\"errorCode\":\"MAX_LOGIN_ATTEMPTS_EXCEEDED\",\"errorText\":\"Too many failures. Sign in to FensaZa Portal to resolve the issue.\",\"url\":\"https://cloud.vendor.example?productName=Cloud&captcha=true\"}]}";
        return getTestResultObject(jsonString);

    }

    /**
     * Through handle200 this body passes the success gate with "error": null, so only its
     * userMessages entry reaches authInfo; its result has none of the keys handle200 branches on,
     * and the method returns true.
     */
    private JSONObject getEmailVerificationResponse() {
        String jsonString = "{\"succeeded\":true,\"result\":{\"userId\":\"c69ebde8-9e7e-4dc6-bb5a-ead3b6204ba8\",\"valid\":true,\"failedLoginCount\":0,\"jwt\":null,\"emailVerificationStatus\":\"UNVERIFIED_TOKEN_SENT\"},\"error\":null,\"rtime\":18,\"api\":\"v1\",\"appVersion\":\"1.0.0-2018-05-15-21-43--rollup-gdpr-1\",\"userMessages\":[{\"userMessageCode\":\"EMAIL_NOT_VERIFIED\",\"userMessageText\":\"Unverified email address. Check your email account to complete the verification process.\",\"url\":null}]}";
        return getTestResultObject(jsonString);
    }

    /**
     * Like getEmailVerificationResponse but with an expired-token user message and a non-null URL,
     * which checkForCloudError would store as the cloud error URL.
     */
    private JSONObject getEmailVerificationTestNoTokenResponse() {
        String jsonString = "{\"succeeded\":true,\"result\":{\"userId\":\"6d521fe7-3f83-49c2-8c5e-bf6442859532\",\"valid\":true,\"failedLoginCount\":0,\"jwt\":null,\"emailVerificationStatus\":\"UNVERIFIED_TOKEN_NOT_SENT\"},\"error\":null,\"rtime\":24,\"api\":\"v1\",\"appVersion\":\"1.0.0-2018-05-15-21-43--rollup-gdpr-1\",\"userMessages\":[{\"userMessageCode\":\"EMAIL_VERIFICATION_TOKEN_EXPIRED\",\"userMessageText\":\"Unverified email address. Your email verification has token expired. Please click on the link to generate a new verification email.\",\"url\":\"https://cloud.vendor.example?MAIL_VERIFICATION_UNVERIFIED&userId=6d521fe7-3f83-49c2-8c5e-bf6442859532&emailAddress=testuser+116@vendor.example\"}]}";
        return getTestResultObject(jsonString);
    }

    /**
     * Returns null when the string does not parse.
     */
    private JSONObject getTestResultObject(String a_resultStr) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(a_resultStr);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsonObject;
    }
}
