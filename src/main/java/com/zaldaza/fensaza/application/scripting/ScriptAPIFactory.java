/*
 * Holds fully qualified class-name constants for the statistics, movie and workspace APIs, an enum
 * of the three base API types, and a static method that takes a type and a workspace.
 */
package com.zaldaza.fensaza.application.scripting;

import com.zaldaza.fensaza.application.workspace.Workspace;

/**
 * ScriptAPIFactory produces script APIs.
 */
public class ScriptAPIFactory {

    public static final String StatAPICreator = "com.zaldaza.fensaza.api.statistics.StatAPICreator";
    public static final String MovieAPICreator = "com.zaldaza.fensaza.api.visualization.MovieAPICreator";
    public static final String WorkspaceAPICreator = "com.zaldaza.fensaza.api.workspace.WorkspaceAPI";

    public enum BaseAPITypes {
        MovieAPI,
        StatAPI,
        WorkspaceAPI
    }

    public static Object constructScriptAPI(BaseAPITypes apiType, Workspace ws) {
        Object be = null;
        return be;
    }
}
