/*
 * Implemented by objects that can return their SWorkspace.
 */
package com.zaldaza.lib.gui.window;

import com.zaldaza.lib.application.workspace.SWorkspace;

public interface SWorkspaceOwner {
	public SWorkspace getWorkspace();
}
