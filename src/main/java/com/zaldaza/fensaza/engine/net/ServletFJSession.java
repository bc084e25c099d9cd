/*
 * Session for servlet calls: it starts on a fixed canned id, setSessionId switches to a caller's
 * id and clears both site-license flags, and resetSessionId restores the canned id and sets them.
 */
package com.zaldaza.fensaza.engine.net;

import com.zaldaza.fensaza.engine.FJSession;
import com.zaldaza.lib.xml.SElement;

public class ServletFJSession extends FJSession {

    public ServletFJSession() {
        fSessionId = gServletSessionId;
        fUsername = "";
    }
    private static final String gServletSessionId = "12345";

    /** Checks for the canned servlet sessionId
     */
    public static boolean isServletSession(String sessionId) {
        // The comparison is called on the constant, so a null id gives false.
        return (gServletSessionId.equals(sessionId));
    }

    public void setSessionId(String sessionId) {
        fSessionId = sessionId;
        setUsingSiteLicense(false);
        setValidSitelicense(false);
    }

    public void resetSessionId() {
        fSessionId = gServletSessionId;
        setUsingSiteLicense(true);
        setValidSitelicense(true);
    }

    @Override
    public String extractHWAddress(SElement sessionInfo) {
        if (sessionInfo == null) {
            return "";
        }
        String sessionId = sessionInfo.getString("HWA");
        // An empty HWA value falls back to the parent's extraction.
        if (sessionId.isEmpty()) {
            sessionId = super.extractHWAddress(sessionInfo);
        }
        return sessionId;
    }

}
