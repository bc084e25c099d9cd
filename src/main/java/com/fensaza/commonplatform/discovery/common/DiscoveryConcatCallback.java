package com.fensaza.commonplatform.discovery.common;

import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.lib.xml.SElement;

/**
 * This class passes the response from the engine, received through the
 * {@link QueryCallback#callback(SElement)} method, on to the concatenation handler.
 */
public class DiscoveryConcatCallback implements QueryCallback {

    AbstractDiscoveryConcatHandler controller;

    /**
     * The handler that receives every non-null engine response.
     */
    public DiscoveryConcatCallback(AbstractDiscoveryConcatHandler controller) {
        this.controller = controller;
    }

    @Override
    public void callback(SElement response) {
        // Null responses are dropped, so setCallbackResults is never given null.
        if (response != null) {
            controller.setCallbackResults(response);
        }
    }
}
