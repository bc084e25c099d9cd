package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.util.FJProgress;

/**
 * One way of writing a workspace (to a file, a zip, a cloud store). FJApplication.saveWorkspace runs
 * it while no other save of the same workspace runs.
 */
@FunctionalInterface
public interface WorkspaceSaver
{
	/**
	 * @param workspace the workspace to write
	 * @param progress  progress display, or null
	 * @return the saved location, or the message of the failure
	 */
	String saveWorkspace(Workspace workspace, FJProgress progress);
}
