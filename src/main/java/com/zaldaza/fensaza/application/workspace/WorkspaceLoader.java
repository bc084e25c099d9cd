/*
 * Loads a workspace from a saved XML element while reporting progress, then tells the user how it
 * went. When a window is being opened, run starts the progress display and switches the group view
 * first. It then restores the workspace state, ends the progress, and shows an error notice or
 * plays a success sound. Last, it clears the workspace's load-progress reference.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.application.workspace.SWorkspaceLoadProgress;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.xml.SElement;

public class WorkspaceLoader extends SWorkspaceLoadProgress {
    private Workspace fWorkspace;

    public WorkspaceLoader(SElement workspaceElement, int size, Workspace currentWorkspace, boolean open) {
        super(workspaceElement, size, currentWorkspace, open);
        fWorkspace = currentWorkspace;
    }

    public void run() {
        // The progress bar and the group switch apply only when a window is being opened; the
        // state is restored either way.
        if (this.openWindow) {
            startProgress(this.size);
            fWorkspace.getGroupMgr().setCurrentGroupName(StringDefs.AllSamples.lookup());
        }
        addfile = fWorkspace.stateFromElement(workspaceElement);
        // endProgress runs whether or not the restore succeeded, so the progress display is always
        // closed before the outcome is shown.
        endProgress();

        if (!addfile) {
            SDialogs.notify(err1);
        } else {
            SoundUtil.success();
        }
        fWorkspace.clearLoadWorkspaceProgress();
    }

}
