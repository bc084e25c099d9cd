package com.zaldaza.fensaza.engine;

/**
 * Listener for engine query
 */
public interface EngineListener {

    /**
     * Executed engine request.
     *
     * @param requestId the request id
     * @param requestXML the request xml
     * @param durationMS the duration ms
     */
    void executedEngineRequest(String requestId, String requestXML, long durationMS);

    /**
     * Notification on query execution.
     *
     * @param query the executed query
     */
    void executedEngineRequest(Query query);
}
