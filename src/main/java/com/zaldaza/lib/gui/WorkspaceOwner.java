/*
 * A window owner that can also hand out its Workspace.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.window.SWorkspaceOwner;

public interface WorkspaceOwner extends SWorkspaceOwner {
    Workspace getWorkspace();
}
