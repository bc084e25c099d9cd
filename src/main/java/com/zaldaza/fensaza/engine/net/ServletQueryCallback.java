package com.zaldaza.fensaza.engine.net;

import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.lib.xml.SElement;

/**
 * Callback of a query run for a servlet request. The dispatcher tells it which engine took the
 * query (queries without an engine identifier are spread over the engines).
 */
public class ServletQueryCallback implements QueryCallback {

    public void setEngine(EngineInterface engine) {
    }

    @Override
    public void callback(SElement response) {
    }
}
