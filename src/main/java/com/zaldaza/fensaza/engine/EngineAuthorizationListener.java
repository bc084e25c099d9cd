package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.xml.SElement;

/**
 * Listener through which clients can respond to engine authorization responses.
 */
public interface EngineAuthorizationListener {

    /**
     * Invoked when an authorization response has been received.
     */
    public void authorized(SElement response);
}
