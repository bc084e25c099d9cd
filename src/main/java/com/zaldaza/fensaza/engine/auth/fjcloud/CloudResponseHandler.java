/*
 * Interprets the HTTPS responses of a cloud authentication service and records their outcome in
 * CloudAuthInfo. handleNetworkResponse reads the status code, pulls the error body for codes
 * outside 200–300 and dispatches by code. handle200 and handle206 read the success body from the
 * connection kept in the con field, so handleNetworkResponse must set it first. Handlers parse the
 * JSON with org.json, and checkForCloudError copies any error code, message, URL and user messages
 * onto the CloudAuthInfo singleton. For codes from 205 upward an offline token is then set, and
 * the license validity becomes the result.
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
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the connection and reader of the latest response in fields, so each call to
 * handleNetworkResponse replaces the ones before it.
 */
public class CloudResponseHandler {
	/**
	 * Receives the JWT, token, EULA and user-message updates from the handlers, except
	 * checkForCloudError, which writes to the instance returned by CloudAuthInfo.getInstance().
	 */
	CloudAuthInfo authInfo;
	BufferedReader in;
	/**
	 * Set at the start of handleNetworkResponse; handle200 and handle206 read the response body
	 * from it.
	 */
	HttpsURLConnection con;

	/**
	 * Keys that handle206 reads from the result object of a partial-content response.
	 */
	public final static String emailVerificationStatusJSONKeyString = "emailVerificationStatus";
	public final static String resultJSONKeyString = "result";
	public final static String validJSONKeyString = "valid";
	/**
	 * A failedLoginCount above this, so 4 or more, adds the too-many-attempts message; exactly 3
	 * does not.
	 */
	private final int maxFailedLogins = 3;

	public CloudResponseHandler(CloudAuthInfo authInfo) {
		this.authInfo = authInfo;
	}

	/**
	 * Returns true when handle200 accepts a 200 body, or, for any code from 205 up, when the
	 * offline token leaves a valid license; an IOException while reading the status code yields
	 * false.
	 */
	public boolean handleNetworkResponse(HttpsURLConnection con) {
		this.con = con;
		String serverResponse = "";
		boolean success = false;
		try {
			int responseCode = con.getResponseCode();
			// A 300 counts as success here and its body is not read; below 200 or from 301 up, the
			// error stream feeds serverResponse for the 400, 401 and 404 handlers. A failure, such
			// as a null error stream, is only printed and leaves serverResponse empty.
			if (responseCode < 200 || responseCode > 300) {
				try {
					in = new BufferedReader(new InputStreamReader(con.getErrorStream()));
					serverResponse = brAsStr(in);
					in.close();
					if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
						System.out.println("the server's responseCode: " + con.getResponseCode());
						System.out.println("the server's errMsg: " + serverResponse);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Codes 403 and 204 are accepted without any action, and only the 200 case sets
			// success inside the switch.
			switch (responseCode) {
				case HttpURLConnection.HTTP_MOVED_PERM:
					handle301();
					break;
				case HttpURLConnection.HTTP_PARTIAL:
					handle206();
					break;
				case HttpURLConnection.HTTP_OK:
					success = handle200();
					break;
				case HttpURLConnection.HTTP_UNAUTHORIZED:
					handle401(serverResponse);
					break;
				case HttpURLConnection.HTTP_BAD_REQUEST:
					handle400(serverResponse);
					break;
				case HttpURLConnection.HTTP_FORBIDDEN:
					break;
				case HttpURLConnection.HTTP_NOT_FOUND:
					handle404(serverResponse);
					break;
				case HttpURLConnection.HTTP_INTERNAL_ERROR:
					handle500();
					break;
				case HttpURLConnection.HTTP_NO_CONTENT:
					break;
				case HttpURLConnection.HTTP_UNAVAILABLE:
					handle503();
					break;
				default:
					System.out.println("CloudResponseHandler has recieved an unfamiliar error code: \n\t" + con.getResponseCode());
			}

			// NOT an "else if": runs after the switch for any code from 205 up
			if ( responseCode >= HttpURLConnection.HTTP_RESET) {
				// Overwrites any earlier result: for a 503, handle503 appends its notice and then
				// success becomes the license validity; 206 also lands here since 206 is above
				// 205, while 200 and 204 do not.
				success = setOfflineToken(responseCode);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return success;
	}


	/*  checks the response object for all aspects of a Cloud (FJCloud/FJPortal) error.
	 * 	the error data is saved in the CloudAuthInfo singleton, for the caller
	 * 	to read or append user messages.
	 */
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
	 * Does nothing unless the response has an error key; otherwise it first clears earlier cloud
	 * errors and user messages, so what remains comes only from this response. A JSONException
	 * part-way keeps whatever was already stored.
	 */
	private void checkForCloudError(JSONObject responseObj) {
		if (!responseObj.has(ERROR) ) {
			return ;
		}
		CloudAuthInfo authInfo = CloudAuthInfo.getInstance();
		authInfo.resetCloudErrors();
		authInfo.resetUserMessage();
		try {
			// An error value that is neither an object nor a string, such as JSON null, skips both
			// branches below, but the errors and userMessages arrays are still read.
			Object error = responseObj.has(ERROR) ? responseObj.get(ERROR) : null;
			if ( error instanceof JSONObject  ) {
				JSONObject errObj =  (JSONObject)error;
				boolean invalidCredentials = errObj.has(INVALID_CREDENTIALS);
				if ( invalidCredentials ) {
					// if there's an invalid credentials entry, always add the user message that credentials
					// are invalid.
					authInfo.appendToUserMessage("Your username and/or password is incorrect. Please check your credentials and try again.");
					// An Invalid Credentials entry that is JSON null gets only the first message.
					// Example: a failedLoginCount of 4 is above 3, so both messages are appended;
					// a count of 3 appends only the first.
					if ( !errObj.isNull(INVALID_CREDENTIALS)
							&& errObj.getJSONObject(INVALID_CREDENTIALS).has(FAILED_LOGIN_COUNT) ) {
						// check for having exceeded max number of attempts and append that message also
						int failedLoginCount = errObj.getJSONObject(INVALID_CREDENTIALS).getInt( FAILED_LOGIN_COUNT );
						if ( failedLoginCount > maxFailedLogins ) {
							authInfo.appendToUserMessage(AuthML.NETWORK_401_ERROR_TOO_MANY_ATTEMPTS);
						}
					}
				}
				// A missing code becomes 0, stored as the text "0", and a missing message becomes
				// an empty string.
				int code = errObj.has(CODE) ? errObj.getInt(CODE) : 0;
				authInfo.setCloudErrorCode( ""+ code );
				String msg = errObj.has(MESSAGE) ? errObj.getString(MESSAGE) : "";
				authInfo.setCloudErrorMessage( msg );
				String url = errObj.has(URL) && !errObj.isNull(URL) ? errObj.getString(URL) : "";
				authInfo.setCloudErrorURL( url );
			}
			else if ( error instanceof String ) {
				String msg =  (String)error;
				msg = responseObj.has(MESSAGE) ? responseObj.getString(MESSAGE) : msg;
				int code = responseObj.has(STATUS_CODE) ? responseObj.getInt(STATUS_CODE) : 0;
				authInfo.setCloudErrorCode( ""+ code );
				authInfo.setCloudErrorMessage( msg );
				authInfo.setCloudErrorURL( "" );
			}
			// Each entry overwrites code, message and URL, so after the loop only the last entry's
			// values remain.
			Object errors = responseObj.has(ERRORS) ? responseObj.get(ERRORS) : null;
			if ( errors instanceof JSONArray ) {
				JSONArray errsArray =  (JSONArray)errors;
				for ( int i=0; i<errsArray.length(); i++ ) {
					JSONObject errObj = errsArray.getJSONObject(i);
					String code = errObj.has(ERROR_CODE) ? errObj.getString(ERROR_CODE) : "";
					authInfo.setCloudErrorCode( code );
					String msg = errObj.has(ERROR_TEXT) ? errObj.getString(ERROR_TEXT) : "";
					authInfo.setCloudErrorMessage( msg );
					String url = errObj.has(URL) && !errObj.isNull(URL) ? errObj.getString(URL) : "";
					authInfo.setCloudErrorURL( url );
				}
			}
			// Unlike errors, these texts accumulate in the user message, while code and URL are
			// still overwritten, so the last entry wins.
			Object userMessages = responseObj.has(USER_MESSAGES) ? responseObj.get(USER_MESSAGES) : null;
			if ( userMessages instanceof JSONArray  ) {
				JSONArray usersArray =  (JSONArray)userMessages;
				for ( int i=0; i<usersArray.length(); i++ ) {
					JSONObject errObj = usersArray.getJSONObject(i);
					String code = errObj.has(USER_MESSAGE_CODE) ? errObj.getString(USER_MESSAGE_CODE) : "";
					authInfo.setCloudErrorCode(code);
					String msg = errObj.has(USER_MESSAGE_TEXT) ? errObj.getString(USER_MESSAGE_TEXT) : "";
					authInfo.appendToUserMessage( msg );
					String url = errObj.has(URL) && !errObj.isNull(URL) ? errObj.getString(URL) : "";
					authInfo.setCloudErrorURL( url );
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * checkForCloudError runs before the success test, so errors are recorded even when succeeded
	 * is false. The shape of result picks the request kind: jwt for login, token plus signature
	 * for a license check, eulaAccepted for an agreement, and isLatest, latestVersion and
	 * downloadURL for a version check.
	 */
	protected boolean handle200() {

		boolean success = false;
		String jwtStr = "";
		try {
			in = new BufferedReader(new InputStreamReader(con.getInputStream()));
			String payload = brAsStr(in);
			in.close();
			JSONObject responseObj = new JSONObject(payload);
			responseObj = replaceWithTestResponse(responseObj);
			// A missing succeeded key counts as failure.
			success = responseObj.has("succeeded") && responseObj.getBoolean("succeeded") ? true : false;
			checkForCloudError(responseObj);
			if (success == false) {
				System.out.println("***** FJCloud has responded with a 200 (ok) but the JSON in the body does not report success!");
				return success;
			}
			// Throws JSONException when result is missing or not an object, and the catch below
			// turns that into false.
			JSONObject resultObj = responseObj.getJSONObject("result");
			if (resultObj.has("jwt")) { // Login Request
				jwtStr = resultObj.getString("jwt");
				authInfo.setJWT(jwtStr);
				if ( !authInfo.jwtIsValid() ) { // if there was a problem with getting valid credentials from the JWT...
					authInfo.appendToUserMessage("Could not authenticate. (Error 1026)");
					authInfo.logout();
				}
				if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
					System.out.println("***** Cloud has responded to a login request with this resultObject:\n\t" + resultObj);
				}
				// Success here is true exactly when getJWT returns non-null after the validity
				// check above.
				if (authInfo.getJWT() == null) {
					return success;
				} else {
					success = true;
				}
			} else if (resultObj.has("token") && resultObj.has("signature")) { // Check License Request
				// success stays true from succeeded even if the session check below logs the user
				// out.
				authInfo.setCloudAuthToken(resultObj);
				if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
					System.out.println("***** Cloud has responded to a heartbeat request with this resultObject:\n\t" + resultObj);
					String token = resultObj.getString("token");
					authInfo.decodeB64Token(token);
					System.out.println("licenseValid: " + authInfo.isLicenseValid() + " - eulaAccepted: " + authInfo.isEulaAccepted());
				}
				// The code compared is the last one checkForCloudError stored, and it is refreshed
				// only when this response had an error key.
				if ( LICENSE_SESSION_OVERLAPPING_EXCEEDED.equals(authInfo.getCloudErrorCode()) ) {
					String msg1 = "Another session by this user has been detected.";
					String msg2 = "This session is no longer valid.";
					authInfo.resetUserMessage();
					authInfo.appendToUserMessage(msg1);
					SDialogs.notify(msg1+"\n"+msg2);
					authInfo.logout();
				}
			} else if (resultObj.has("eulaAccepted")) { // Agree Request
				// success stays true whatever value eulaAccepted carries.
				boolean eulaAccepted = resultObj.getBoolean("eulaAccepted");
				authInfo.setEulaAccepted(eulaAccepted);
			} else if (resultObj.has("isLatest") && resultObj.has("latestVersion") && resultObj.has("downloadURL")) { // Checking for FensaZa Version
				boolean latest = resultObj.getBoolean("isLatest");

				// If we're on the most recent version, be quiet
				if (latest) {
					System.out.println("You are using the most recent release of " + ApplicationInfo.getAppName());
					// Returns true here and in the branch below, whether or not the user chooses
					// to download.
					return success;
				}

				String downloadURL = resultObj.getString("downloadURL");
				String newVersion = resultObj.getString("latestVersion");

				// Otherwise, offer to download the new version
				DictKey newVersionDictKey = new DictKey(
						"There is a new version of " + ApplicationInfo.getAppName()
								+ " (" + newVersion + ") available for download. Would you like to download it?");
				boolean download = SDialogs.confirm(newVersionDictKey, null);

				if (download) {
					Help.help(downloadURL);
				}
				return success;
			}
		} catch (JSONException e) {
			// Catches parse failures from every branch above, not only the login one, and returns
			// false.
			System.out.println("DEBUG: CloudAPI.sendLoginRequest() caught a JSONException parsing the JWT");
			success = false;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * Appends the bad-credentials message for any JSON body, whatever its content; an empty body
	 * or one that is not JSON adds nothing.
	 */
	private void handle400(String serverResponse) {
		if (serverResponse == null || serverResponse.isEmpty()) {
			return;
		} else {
			try {
				JSONObject responseObj = new JSONObject(serverResponse);
				responseObj = replaceWithTestResponse(responseObj);

				checkForCloudError(responseObj);

				// check for a validation object, which carries
				// props 'source' and 'keys' (a JSONArray)
				if (responseObj.has("validation")) {
					// The validation details are only printed in verbose debug mode; a missing
					// source or keys throws and skips the message appended below.
					JSONObject validation = responseObj.getJSONObject("validation");
					String validationSource = validation.getString("source");
					JSONArray validationKeys = validation.getJSONArray("keys");
					if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
						System.out.println("DEBUG: VALIDATION: \n\tsource: " + validationSource + "\n\tkeys: " + validationKeys);
					}
				}

				if (responseObj.has("message")) {
					System.out.println("Network 400 error (Bad Request) - FensaZa Portal message: \n" + responseObj.getString("message"));
				}
				authInfo.appendToUserMessage("Your username and/or password is incorrect. Please check your credentials and try again.");
			} catch (JSONException e) {
				// not a JSON response; ignored
			}
		}
	}

	/**
	 * Only records the cloud error; an empty body fails JSON parsing and is printed, leaving
	 * CloudAuthInfo unchanged.
	 */
	private void handle401(String serverResponse) {
		try {
			JSONObject responseObj = new JSONObject(serverResponse);
			responseObj = replaceWithTestResponse(responseObj);
			checkForCloudError(responseObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * Records the cloud error, then reads its message and code back from the singleton and shows
	 * them in a dialog.
	 */
	private void handle403(String serverResponse) {
		try {
			JSONObject responseObj = new JSONObject(serverResponse);
			responseObj = replaceWithTestResponse(responseObj);
			checkForCloudError(responseObj);
			CloudAuthInfo authInfo = CloudAuthInfo.getInstance();
			String msg = authInfo.getCloudErrorMessage();
			String code = authInfo.getCloudErrorCode();
			SDialogs.notify(msg+"\n"+code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * Appends a fixed notice; handle500 and handle503 use the same text with their own code, and
	 * also print a line to standard output.
	 */
	private void handle404(String serverResponse) {
		authInfo.appendToUserMessage("A remote resource could not be found. Try again, or contact <a href=\"http://vendor.example/support\" \" +linkCSS+ \">FensaZa Tech Support</a> for assistance. (code 404)");
		return;
	}

	private void handle500() {
		authInfo.appendToUserMessage("A remote resource could not be found. Try again, or contact <a href=\"http://vendor.example/support\" \" +linkCSS+ \">FensaZa Tech Support</a> for assistance. (code 500)");
		System.out.println("FensaZa Portal has had an internal error (500)");
		return;
	}

	private void handle503() {
		authInfo.appendToUserMessage("A remote resource could not be found. Try again, or contact <a href=\"http://vendor.example/support\" \" +linkCSS+ \">FensaZa Tech Support</a> for assistance. (code 503)");
		System.out.println("FensaZa Portal Service is currently unavailable (503 Error)");
		return;
	}

	/**
	 * Example: valid true with emailVerificationStatus UNVERIFIED_TOKEN_SENT compares unequal to
	 * "true", so the verification-required message is appended; a status of "true" in any case, or
	 * valid false, adds nothing. This body does not pass through replaceWithTestResponse.
	 */
	private void handle206() {
		try {
			in = new BufferedReader(new InputStreamReader(con.getInputStream()));
			String payload = brAsStr(in);
			in.close();
			JSONObject response = new JSONObject(payload);
			checkForCloudError(response);
			if ( response.has(resultJSONKeyString) ) {
				JSONObject responseObj = response.getJSONObject(resultJSONKeyString);
				if (responseObj.has(emailVerificationStatusJSONKeyString) && responseObj.has(validJSONKeyString)) {
					String emailVerificationStatus = responseObj.getString(emailVerificationStatusJSONKeyString);
					boolean valid = responseObj.getBoolean(validJSONKeyString);
					if (valid && "true".compareToIgnoreCase(emailVerificationStatus) != 0) {
						authInfo.appendToUserMessage(AuthML.getEmailVerificationRequiredMessage());
					}
				}
			}
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * Accepts a permanent redirect without action; handleNetworkResponse then sets the offline
	 * token, because 301 is above 205.
	 */
	private void handle301() {
		return;
	}

	/**
	 * The license validity is read after setOfflineToken; when valid, every earlier user message
	 * is replaced by the offline notice naming the response code.
	 */
	private boolean setOfflineToken(int responseCode) {
		authInfo.setOfflineToken();
		if (authInfo.isLicenseValid()) {
			authInfo.resetUserMessage();
			authInfo.appendToUserMessage("Using 24 hour offline token due to server response code: " + responseCode);
		}
		return authInfo.isLicenseValid();
	}



	/**
	 * Joins lines without their terminators, so line breaks in the body are lost; on an
	 * IOException it returns what was read so far.
	 */
	private String brAsStr(BufferedReader br) {
		String str = "";
		try {
			String inputLine;
			while ((inputLine = br.readLine()) != null) {
				str = str + inputLine;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Compared with the stored cloud error code after a license-check response, to detect another
	 * session of the same user.
	 */
	private final static String LICENSE_SESSION_OVERLAPPING_EXCEEDED = "LICENSE_SESSION_OVERLAPPING_EXCEEDED";

	private static final boolean allowReplaceWithTestResult = false;
	// hook for substituting one of the canned responses below; currently returns the original
	private JSONObject replaceWithTestResponse( JSONObject orig ) {
		return orig;
	}

	/**
	 * Failed-login sample: an Invalid Credentials entry with failedLoginCount 1, under the limit
	 * of 3, so checkForCloudError would append only the first credentials message and store the
	 * single errors entry's code and text.
	 */
	private JSONObject getInvalidCredentialsResponse() {
		String str =
			  "{"
			+ "\"succeeded\":false,"
			+ "\"result\":null,"
			+ "\"error\":"
			+ "{"
			+  "\"Invalid Credentials\":"
			+  "{"
			+  "\"userId\":null,"
			+  "\"valid\":false,"
			+  "\"failedLoginCount\":1,"
			+  "\"jwt\":null"
			+  "}"
			+ "},"
			+ "\"rtime\":24,"
			+ "\"api\":\"v1\","
			+ "\"appVersion\":\"1.0.0-2018-05-15-21-43--rollup-gdpr-1\","
			+ "\"errors\":[{"
			+ "\"errorCode\":"
			+ "\"INVALID_CREDENTIALS\","
			+ "\"errorText\":"
			+ "\"Sign In Failed: incorrect email or password.\","
			+ "\"url\":null"
			+ "}]"
			+ "}";
		return getTestResultObject(str);
	}

	/**
	 * Same shape with failedLoginCount 4, which exceeds 3, so checkForCloudError would also append
	 * the too-many-attempts message; its errors entry carries a URL.
	 */
	private JSONObject getMaxLoginResponse() {
		String str =
				"{"
						+ "\"succeeded\":false,"
						+ "\"result\":null,"
						+ "\"error\":{"
						+ "\"Invalid Credentials\":{"
						+ "\"userId\":null,"
						+ "\"valid\":false,"
						+ "\"failedLoginCount\":4,"
						+ "\"jwt\":null}"
						+ "},"
						+ "\"rtime\":8,"
						+ "\"api\":\"v1\","
						+ "\"appVersion\":\"1.0.0-2018-05-15-21-43--rollup-gdpr-1\","
						+ "\"errors\":["
						+ "{"
						+ "\"errorCode\":\"MAX_LOGIN_ATTEMPTS_EXCEEDED\","
						+ "\"errorText\":\"Too many failures. Sign in to FensaZa Portal to resolve the issue.\","
						+ "\"url\":\"https://cloud.portal.example?productName=Cloud&captcha=true\"}]"
						+ "}";
		return getTestResultObject(str);
	}

	/**
	 * A succeeded sample whose error is JSON null and whose single userMessages entry
	 * checkForCloudError would append; handle206 would add the verification message, since valid
	 * is true and the status is not "true".
	 */
	private JSONObject getEmailVerificationResponse() {
		String str =
				"{"
						+ "\"succeeded\":true,"
						+ "\"result\":{"
						+ "\"userId\":\"c69ebde8-9e7e-4dc6-bb5a-ead3b6204ba8\","
						+ "\"valid\":true,"
						+ "\"failedLoginCount\":0,"
						+ "\"jwt\":null,"
						+ "\"emailVerificationStatus\":\"UNVERIFIED_TOKEN_SENT\""
						+ "},"
						+ "\"error\":null,"
						+ "\"rtime\":18,"
						+ "\"api\":\"v1\","
						+ "\"appVersion\":\"1.0.0-2018-05-15-21-43--rollup-gdpr-1\","
						+ "\"userMessages\":"
						+ "["
						+ "{"
						+ "\"userMessageCode\":\"EMAIL_NOT_VERIFIED\","
						+ "\"userMessageText\":\"Unverified email address. Check your email account to complete the verification process.\","
						+ "\"url\":null"
						+ "}]"
						+ "}";
		return getTestResultObject(str);
	}

	/**
	 * Like the previous sample but with another status and user message, whose entry carries a URL
	 * that would become the stored cloud error URL.
	 */
	private JSONObject getEmailVerificationTestNoTokenResponse() {
		String str =
				"{"
						+ "\"succeeded\":true,"
						+ "\"result\":{"
						+ "\"userId\":\"6d521fe7-3f83-49c2-8c5e-bf6442859532\","
						+ "\"valid\":true,"
						+ "\"failedLoginCount\":0,"
						+ "\"jwt\":null,"
						+ "\"emailVerificationStatus\":\"UNVERIFIED_TOKEN_NOT_SENT\""
						+ "},"
						+ "\"error\":null,"
						+ "\"rtime\":24,"
						+ "\"api\":\"v1\","
						+ "\"appVersion\":\"1.0.0-2018-05-15-21-43--rollup-gdpr-1\","
						+ "\"userMessages\":["
						+ "{"
						+ "\"userMessageCode\":\"EMAIL_VERIFICATION_TOKEN_EXPIRED\","
						+ "\"userMessageText\":\"Unverified email address. Your email verification has token expired. Please click on the link to generate a new verification email.\","
						+ "\"url\":\"https://cloud.portal.example?MAIL_VERIFICATION_UNVERIFIED&userId=6d521fe7-3f83-49c2-8c5e-bf6442859532&emailAddress=tester+116@mail.example\""
						+ "}"
						+ "]"
						+ "}";
		return getTestResultObject(str);
	}

	/**
	 * Returns null when the text fails to parse, so callers get null instead of an exception.
	 */
	private JSONObject getTestResultObject( String str ) {
		try {
			return new JSONObject(str);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
