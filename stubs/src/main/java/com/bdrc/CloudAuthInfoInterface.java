/*
 * Stands in for com.bdrc.CloudAuthInfoInterface of the research-cloud client library (not
 * served by any Maven registry): what the client asks of the application about signing in and
 * connecting to the research cloud.
 */
package com.bdrc;

import com.bdrc.model.BDRC_File;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public interface CloudAuthInfoInterface {
	/** The token requests are signed with. */
	String getJWT();

	/** Told of every request made, with its answer and how long it took. */
	void requestExecuted(JSONObject request, String response, long ms);

	HttpURLConnection getConnection(URL url) throws IOException;

	void resetCloudErrorsAndUserMessages();

	void setCloudErrorInfo(String cloudErrorCode, String cloudErrorMessage, String cloudErrorURL, String userMessage);

	boolean canConnectToCloud();

	/** Where a download of the file is kept. */
	File getLocalDownloadFile(BDRC_File file);

	String getBDRC_Web_URL();

	String getBDRC_API_URL();
}
