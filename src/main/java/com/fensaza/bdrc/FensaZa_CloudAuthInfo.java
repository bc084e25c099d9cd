/*
 * Supplies the BDRC browser with the FensaZa application's authentication, connection and location
 * settings. Each method delegates to shared state or helpers. The CloudAuthInfo singleton holds
 * the JWT, request cache, cloud errors and user message, and AuthML checks connectivity. EnvoyUtil
 * and BDRCUriManager supply the web and API URLs and the local file paths.
 */
package com.fensaza.bdrc;

import com.bdrc.BDRC_API;
import com.bdrc.gui.BDRC_BrowserAuthInfo;
import com.bdrc.model.BDRC_File;
import com.fensaza.cloudintegration.AuthML;
import com.fensaza.envoyintegration.BDRCUriManager;
import com.fensaza.envoyintegration.EnvoyUtil;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.uri.UriUtil;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/*
    BDRC_BrowserAuthInfo backed by the FensaZa cloud authentication state (CloudAuthInfo).
*/

public class FensaZa_CloudAuthInfo extends BDRC_BrowserAuthInfo {

    public FensaZa_CloudAuthInfo() { }

    // Prefers the BDRC token when one is available, otherwise the cloud JWT
    @Override
    public String getJWT() {
        return BDRC_API.hasBDRCToken() ? BDRC_API.getBDRC_Token() : CloudAuthInfo.getInstance().getJWT();
    }

    @Override
    public void requestExecuted(JSONObject requestObj, String response, long ms) {
        // Each executed request, its response and its duration in milliseconds go into the shared
        // request cache.
        CloudAuthInfo.getInstance().writeToRequestCache(requestObj, response, ms);
    }

    @Override
    public HttpURLConnection getConnection(URL url) throws IOException {
        // The cast requires UriUtil to return an HTTPS connection; a plain HTTP connection would
        // throw ClassCastException.
        return (HttpsURLConnection) UriUtil.getConnection(url);
    }

    @Override
    public void resetCloudErrorsAndUserMessages() {
        // Errors and the user message are always cleared together.
        CloudAuthInfo.getInstance().resetCloudErrors();
        CloudAuthInfo.getInstance().resetUserMessage();
    }

    @Override
    public void setCloudErrorInfo(String cloudErrorCode, String cloudErrorMessage, String cloudErrorURL, String userMsg) {
	    CloudAuthInfo authInfo = CloudAuthInfo.getInstance();
	    // Null or empty arguments leave the stored value unchanged. userMsg is appended, so
	    // messages from several calls build up until resetCloudErrorsAndUserMessages() runs.
	    if (cloudErrorCode != null && !cloudErrorCode.isEmpty())
		    authInfo.setCloudErrorCode(cloudErrorCode);
	    if (cloudErrorMessage != null && !cloudErrorMessage.isEmpty())
            authInfo.setCloudErrorMessage(cloudErrorMessage);
	    if (cloudErrorURL != null && !cloudErrorURL.isEmpty())
            authInfo.setCloudErrorURL(cloudErrorURL);
	    if (userMsg != null && !userMsg.isEmpty())
            authInfo.appendToUserMessage(userMsg);
    }

    @Override
    public boolean canConnectToCloud() {
        boolean result = AuthML.canConnectToCloud();

        // Every failed check shows a notification in addition to returning false.
        if (!result)
            SDialogs.notify("Cannot connect to FensaZa Portal at this time.");

        return result;
    }

    @Override
    public File getLocalDownloadFile(BDRC_File obj) {
        // The local path comes from the same unpacking location that BDRCUriManager computes for
        // the file.
        return new File(BDRCUriManager.getLocalUnpackingFile(obj));
    }

    @Override
    public String getBDRC_Web_URL() {
	    return EnvoyUtil.getBDRCWebURL();
    }

    @Override
    public String getBDRC_API_URL() { return EnvoyUtil.getBDRCBaseURL(); }
}
