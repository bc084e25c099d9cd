package com.zaldaza.fensaza.application.engine;

/**
 * Track the queries sent to the execution code
 */
public class EngineQueryLog {

    /**
     * Every argument is ignored, so calls cost nothing and record nothing.
     */
    public static void log(String hostname, long startTime, long endTime, boolean absGate, boolean polyGate, String filename, String parmName) {
        // Logging is currently disabled.
    }
}
