package com.zaldaza.fensaza.engine.auth;

import com.zaldaza.fensaza.engine.ConfigurableEngine;
import com.zaldaza.fensaza.engine.EngineDispatcher;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.fensaza.engine.net.ServletFJSession;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.xml.SElement;

/** API for client/server licensing from the FLS2 server
 *
 *  This version works from the servlet context to validate the user on the client machine.
 */
public class ServletFLS2API extends FLS2API {
    private String agent;
    private String clientHWA;

    public ServletFLS2API(EngineInterface engine, String specifyingSerialNumber) {
        super(engine, specifyingSerialNumber);
    }

    /** query whether the client with the given id is allowed a session to the given engine, using this one's FLS serial number
     *
     * @param user the user requesting authorization
     * @param clientId id of the client machine
     * @return true iff the client and user is authorized to create an engine session
     */
    public boolean checkClientHWAAuthorized(String user, String clientId) {
        EngineInterface engine = getEngine();
        // possible load balancing, need to find out which engine we're looking at.
        EngineManager eMgr = EngineManager.getInstance();
        EngineDispatcher dispatcher = eMgr.getDispatcher();
        // With a dispatcher, the query goes to the next engine it hands out; without one, to this
        // API's engine.
        EngineInterface theEngine = dispatcher != null ? dispatcher.getNextEngine() : engine;

        SElement response = null;
        ServletFJSession servletSession = eMgr.getServletSession(theEngine);
        try {
            // clear the session id before querying
            servletSession.setSessionId("");
            SimpleQueryCallback callback = new SimpleQueryCallback();
            SElement query = getFcmlElementWithSerialNumber();
            SElement session = query.getChild("Session");
            // User and client address are sent only when the request already has a Session
            // element.
            if (session != null) {
                session.setString("name", user);
                session.setString("clientHwAddress", clientId);
            }
            if (FJServerUtility.debugAuthorization)
                FJServerUtility.outputToServletLog("EngineManager.testSerialForServlet: snQuery " + query + "\n");
            Query q = new Query(query, callback);
            q.setNoCaching();
            q.executeQuery(theEngine);
            response = callback.getResultElement();

            FLSSerialNumberInfo snInfo = readSerialNumberQueryResponse(response);
            // An unreadable or missing response gives a null info, which counts as not authorized.
            return snInfo != null && snInfo.isEngineSessionAuthed();
        } finally {
            // Runs on success, on denial and on exceptions, so the session id is always reset.
            servletSession.resetSessionId();
            SElement session = response == null ? null : response.getChild("Session");
            if (session != null) {
                // A Session element with no sessionId maps under "-1"; sessionId 42 records
                // theEngine under the key "42".
                int sessionId = session.getInt("sessionId", -1);
                // The map is updated only when a dispatcher exists and the chosen engine is a
                // ConfigurableEngine.
                if (dispatcher != null && theEngine instanceof ConfigurableEngine)
                    dispatcher.updateEngineMap(Integer.toString(sessionId),
                            (ConfigurableEngine) theEngine);
            }
        }
    }

}
