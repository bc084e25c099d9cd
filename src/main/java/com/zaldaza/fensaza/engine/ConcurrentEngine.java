/*
 * Renders each request in-process. It counts the query and attaches the session, then passes the
 * engine XML string to renderVisualization. The returned string is parsed into the query's
 * response.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

public class ConcurrentEngine extends Engine {
    public ConcurrentEngine(FJSession session) {
        fSession = session;
    }

    public void submitQuery(Query rq) {
        if (rq.getRequest() == null)
            return;

        fEngineCtr++;
        addSessionElement(rq);
        String in = rq.getRequest().getEngineXMLString();

        String result = null;
        try {
            // Any Throwable is printed to standard output, and result stays null when it reaches
            // stringToElement.
            result = renderVisualization(in);
        } catch (Throwable ex) {
            System.out.println("submitQuery ex: " + ex.getMessage());
        }
        XMLUtil xu = new XMLUtil();
        SElement out = xu.stringToElement(result);
        rq.setResponse(out);
    }

    @Override
    public String getEngineId() {
        return "EX" + hashCode();
    }
}
