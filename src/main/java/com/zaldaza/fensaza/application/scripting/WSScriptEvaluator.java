/*
 * Extends the shared scope with a "workspace" API object bound to the workspace given at
 * construction.
 */
package com.zaldaza.fensaza.application.scripting;

import com.zaldaza.fensaza.application.workspace.Workspace;

import org.mozilla.javascript.Scriptable;

public class WSScriptEvaluator extends ScriptEvaluator
{
	private Workspace ws;

	public WSScriptEvaluator(Workspace workspace)
	{
		ws = workspace;
	}

	@Override
	public void prepareScope(Scriptable scope)
	{
		super.prepareScope(scope);
		scope.put("workspace", scope, ScriptAPIFactory.constructScriptAPI(ScriptAPIFactory.BaseAPITypes.WorkspaceAPI, ws));
	}
}
