package com.zaldaza.fensaza.engine.net;

import com.zaldaza.fensaza.engine.FJSession;

/**
 * A FensaZa session used by the servlet, with a fixed default session id.
 */
public class ServletFJSession extends FJSession {

    /**
     * Every servlet session starts with this fixed id, so isServletSession is true for every new
     * instance until setSessionId is called.
     */
    private static final String gServletSessionId = "12345";

    public ServletFJSession() {
        super();
        fSessionId = gServletSessionId;
    }

    public static boolean isServletSession(String sessionId) {
        return gServletSessionId.equals(sessionId);
    }

    public void setSessionId(String id) {
        fSessionId = id;
    }

    /**
     * Restores the fixed id, making isServletSession true again.
     */
    public void resetSessionId() {
        fSessionId = gServletSessionId;
    }
}
