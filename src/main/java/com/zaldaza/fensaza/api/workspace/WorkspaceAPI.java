/*
 * Wraps a Workspace so scripts can read its name, samples and groups and build charts from it, and
 * two wrappers count as equal when they hold the very same Workspace instance.
 */
package com.zaldaza.fensaza.api.workspace;

import com.zaldaza.fensaza.api.visualization.ChartAPI;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.lib.apis.BaseAPI;
import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;

@ScriptType(name="Workspace", docroot="fj.apidocs.ws")
public class WorkspaceAPI extends BaseAPI {

	private Workspace ws;

	public WorkspaceAPI(Workspace ws) {
		this.ws = ws;
	}

	protected String getTypeName() {
		return "Workspace";
	}

	@ScriptMethod
	public String getName() {
		return ws.getName();
	}

	@Override
	public boolean equals(Object obj) {
		if (super.equals(obj)) {
			return true;
		}
		if (!(obj instanceof WorkspaceAPI)) {
			return false;
		}
		// Compares by reference, so two wrappers built around one workspace are equal even though
		// they are separate objects.
		if (ws == ((WorkspaceAPI) obj)._getWorkspace()) {
			return true;
		}
		return false;
	}

	@ScriptMethod
	public PopulationListAPI getSamples() {
		Group allSamples = ws.getGroupMgr().getAllSamplesGroup();
		SampleList sampList;
		// Uses the all-samples group's list when the group manager has one, and falls back to the
		// sample manager's samples only when that group is null.
		if (allSamples != null) {
			sampList = allSamples.getSampleList();
		} else {
			sampList = ws.getSampleMgr().getSamples();
		}
		return SampleAPI.listFromSamples(sampList);
	}

	/**
	 * Accessor for java callers that need the workspace; not exposed to scripts.
	 */
	public Workspace _getWorkspace() {
		return ws;
	}

	@ScriptMethod
	public GroupMgrAPI getGroups() {
		// Each call builds a new wrapper around the current group manager.
		return new GroupMgrAPI(ws.getGroupMgr());
	}

	@ScriptMethod
	public ChartAPI chart() {
		return new ChartAPI(this);
	}

}
