package com.fensaza.envoyintegration.comms;

import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudResponseHandler;
import com.zaldaza.lib.logging.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Judges the answers of the research cloud. Unlike the portal's answers they carry no "succeeded"
 * flag: a 2xx status is success, and the body is left unread for the caller. Any other status
 * reads the error body, records code and message in the CloudAuthInfo (an empty error code after
 * the login dialog means the login worked) and adds a message for the user.
 */
public class EnvoyResponseHandler extends CloudResponseHandler {

	static final String BAD_CREDENTIALS = "Your username and/or password is incorrect. Please check your credentials and try again.";
	static final String SESSION_EXPIRED = "Your research cloud session has expired. Please sign in again.";

	private final CloudAuthInfo fAuthInfo;

	public EnvoyResponseHandler(CloudAuthInfo authInfo) {
		super(authInfo);
		fAuthInfo = authInfo;
	}

	@Override
	public boolean handleNetworkResponse(HttpsURLConnection con) {
		return handle(con, false);
	}

	/**
	 * As handleNetworkResponse, but a refusal (400, 401, 403) is reported as wrong credentials.
	 */
	public boolean handleLoginNetworkResponse(HttpsURLConnection con) {
		return handle(con, true);
	}

	private boolean handle(HttpsURLConnection con, boolean login) {
		int code;
		try {
			code = con.getResponseCode();
		} catch (IOException e) {
			Log.warn("No answer from the research cloud: " + e.getMessage());
			fAuthInfo.setCloudErrorCode("0");
			fAuthInfo.setCloudErrorMessage(e.getMessage());
			fAuthInfo.appendToUserMessage("The research cloud could not be reached.");
			return false;
		}
		if (code >= 200 && code < 300) {
			fAuthInfo.resetCloudErrors();
			return true;
		}
		String detail = errorText(readErrorBody(con));
		fAuthInfo.setCloudErrorCode(Integer.toString(code));
		fAuthInfo.setCloudErrorMessage(detail);
		fAuthInfo.setCloudErrorURL("");
		fAuthInfo.appendToUserMessage(userMessage(code, login, detail));
		return false;
	}

	/**
	 * The message shown to the user for a refused request.
	 */
	static String userMessage(int code, boolean login, String detail) {
		if (login && (code == 400 || code == 401 || code == 403)) {
			return BAD_CREDENTIALS;
		}
		if (code == 401) {
			return SESSION_EXPIRED;
		}
		if (detail.isEmpty()) {
			return "The research cloud refused the request (code " + code + ").";
		}
		return detail + " (code " + code + ")";
	}

	/**
	 * The readable part of an error body: the details (or titles) of an "errors" array joined by
	 * line breaks, else a "message" or string "error" member, else the body itself when it is plain
	 * text. Empty when there is nothing to show.
	 */
	static String errorText(String body) {
		if (body == null || body.trim().isEmpty()) {
			return "";
		}
		String text = body.trim();
		try {
			JSONObject json = new JSONObject(text);
			JSONArray errors = json.optJSONArray("errors");
			if (errors != null && errors.length() > 0) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < errors.length(); i++) {
					JSONObject err = errors.optJSONObject(i);
					String part = err == null ? errors.optString(i, "") : err.optString("detail", err.optString("title", ""));
					if (!part.isEmpty()) {
						if (sb.length() > 0) {
							sb.append('\n');
						}
						sb.append(part);
					}
				}
				if (sb.length() > 0) {
					return sb.toString();
				}
			}
			if (json.has("message")) {
				return json.optString("message", "");
			}
			Object error = json.opt("error");
			return error instanceof String ? (String) error : "";
		} catch (JSONException e) {
			// Not JSON: plain text is shown as it is, an html error page not at all.
			return text.startsWith("<") ? "" : text;
		}
	}

	private static String readErrorBody(HttpsURLConnection con) {
		InputStream stream = con.getErrorStream();
		if (stream == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				sb.append(line).append('\n');
			}
		} catch (IOException e) {
			Log.warn("Reading the research cloud's error: " + e.getMessage());
		}
		return sb.toString();
	}
}
