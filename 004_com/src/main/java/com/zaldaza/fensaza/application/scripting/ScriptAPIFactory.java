/*
 * Builds the scripting API object for one of three BaseAPITypes by loading a fixed class name
 * through the class loader of BaseAPI and creating an instance by reflection. A constructor taking
 * a Workspace is tried first, then a no-argument constructor. Any failure is printed and gives
 * null.
 */
package com.zaldaza.fensaza.application.scripting;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.apis.BaseAPI;

import java.lang.reflect.Constructor;

public class ScriptAPIFactory {

	public enum BaseAPITypes {
		MovieAPI, StatAPI, WorkspaceAPI
	};

	public final static String StatAPICreator = "com.zaldaza.fensaza.api.statistics.StatAPICreator";
	public final static String MovieAPICreator = "com.zaldaza.fensaza.api.visualization.MovieAPICreator";
	public final static String WorkspaceAPICreator = "com.zaldaza.fensaza.api.workspace.WorkspaceAPI";

	/**
	 * Returns null when loading or construction fails, so callers must handle a null result. The
	 * class name depends only on APIType; a null APIType leaves creatorName empty and the load
	 * fails.
	 */
	public static Object constructScriptAPI(BaseAPITypes APIType, Workspace wsp) {
		Object scriptAPICreator = null;
		try {
			String creatorName = "";
			if (APIType == BaseAPITypes.MovieAPI) {
				creatorName = MovieAPICreator;
			} else if (APIType == BaseAPITypes.StatAPI) {
				creatorName = StatAPICreator;
			} else if (APIType == BaseAPITypes.WorkspaceAPI) {
				creatorName = WorkspaceAPICreator;
			}
			Class creatorClass = null;
			creatorClass = BaseAPI.class.getClassLoader().loadClass(creatorName);
			Constructor creatorConstructor = null;
			try {
				creatorConstructor = creatorClass.getConstructor(Workspace.class);
				if (creatorConstructor != null) {
					scriptAPICreator = (Object) creatorConstructor.newInstance(wsp);
				}
			} catch (NoSuchMethodException e) {
				// Fallback for creator classes that have no Workspace constructor, in which case
				// wsp is not passed on. If this lookup also fails, the exception reaches the outer
				// catch and null is returned.
				creatorConstructor = creatorClass.getConstructor();
				if (creatorConstructor != null) {
					scriptAPICreator = (Object) creatorConstructor.newInstance();
				}
			}
			System.out.println("scriptAPICreator=" + (scriptAPICreator == null ? "<null>" : scriptAPICreator.getClass()
					.getSimpleName()));
		} catch (Throwable t) {
			System.out.println("scriptAPICreator not loaded: msg=" + t.getMessage());
			t.printStackTrace();
		}
		return scriptAPICreator;
	}
}
