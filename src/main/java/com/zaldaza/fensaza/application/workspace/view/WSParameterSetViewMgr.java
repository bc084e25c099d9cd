/*
 * View manager that creates the parameter-set tree manager for a workspace and keeps the tree's
 * row height matched to the font. The constructor first registers this manager on the workspace,
 * then builds the tree manager, then sizes the rows. inval and setRowHeightToFont both reapply the
 * row height and repaint the workspace; inval also invalidates the tree manager.
 */
package com.zaldaza.fensaza.application.workspace.view;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.treetables.ParameterSetTreeMgr;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.lib.application.workspace.manager.SViewMgr;

import java.beans.PropertyChangeEvent;

public class WSParameterSetViewMgr extends SViewMgr {
    private ParameterSetTreeMgr pTreeMgr;

    public ParameterSetTreeMgr getParameterTreeMgr() {
        return pTreeMgr;
    }

    public WSParameterSetViewMgr(Workspace workspace) {
        super(workspace);

        workspace.setParameterSetViewMgr(this);

        // setRowHeightToFont reads pTreeMgr through getParameterTreeMgr, so the tree manager must
        // exist before that call, or it throws a NullPointerException.
        pTreeMgr = new ParameterSetTreeMgr(workspace, this);
        setRowHeightToFont();
    }

    public void setRowHeightToFont() {
        getParameterTreeMgr().getParameterTreeTable().setRowHeightToFont();
        fWorkspace.repaint();
    }

    /**
     * Only a null workspace file path has an effect: the tree is set to ignore list events and
     * adjust runs. isNew is never read.
     */
    public void init(boolean isNew, String inputWorkspaceFilePath) {
        if (inputWorkspaceFilePath == null) {
            getParameterTreeMgr().setIgnoreListEvents(true);
            adjust();
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {

    }

    public void inval() {
        setRowHeightToFont();
        pTreeMgr.inval();
    }

    /**
     * Returns early while startup commands are executing; a null StartupCommands is treated as not
     * executing.
     */
    public void adjust() {
        StartupCommands startupCommands = FJApplicationInfo.getApplication().getStartupCommands();
        if (startupCommands != null && startupCommands.isExecutingStartupCommands())
            return;

    }
}
