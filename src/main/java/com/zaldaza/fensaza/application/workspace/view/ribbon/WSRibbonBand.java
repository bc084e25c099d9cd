/*
 * Ribbon band view that binds a Band and Task pair to the workspace frame's ribbon. It finds or
 * builds the remove action for its pair, and takes its lock state from the lockRibbons workspace
 * preference. For drag and drop it supplies a transferable that carries its task and band, and a
 * drop target listener keyed on the shared band data flavor. Ribbon access and task reloads go
 * through the view manager's frame, cast to FJRibbonFrame.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon;

import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Band;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Task;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.ribbon.view.FJRibbonBand;
import com.zaldaza.lib.ribbon.view.FJRibbonDropTargetListener;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DragSourceMotionListener;
import java.awt.event.ActionListener;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

public class WSRibbonBand extends FJRibbonBand<WSRibbonCommand.Task, WSRibbonCommand.Band> implements DragGestureListener, DragSourceListener, DragSourceMotionListener {
    private static final long serialVersionUID = 1L;


    public WSRibbonBand(Band band, Task task, SWorkspace workspace) {
        // Delegates with a null action listener.
        this(band, task, null, workspace);
    }

    public WSRibbonBand(Band band, Task task, ActionListener actionListener, SWorkspace workspace) {
        super(band, task, actionListener, workspace, band.getIcon(), workspace.getViewMgr().getWorkspaceFrame());
    }

    public FJAction getRemoveAction() {
        // The key joins band, task and ".remove" through their command-string toString, e.g.
        // NAVIGATE on ANALYZE gives "ws.ribbon.band.fensaza.ws.ribbon.task.analyze.remove". When
        // nothing is registered under it, a new named action is built on each call and is not
        // registered here.
        FJAction removeAction = fWorkspace.getActionManager().get(fBandCommand + "." + fTaskCommand + ".remove");

        if (removeAction == null) {
            removeAction =
                    new WSRibbonRemoveBandAction(fTaskCommand,
                            fBandCommand, fWorkspace);
            removeAction.setName(new DictKey("ws.ribbon.removeband").lookup());
        }
        return removeAction;
    }

    public FJRibbonFrame<?, ?, ?> getParentRibbonFrame() {
        return (FJRibbonFrame<?, ?, ?>) fWorkspace.getViewMgr()
                .getWorkspaceFrame();
    }


    @Override
    public JRibbon getRibbon() {
        return getParentRibbonFrame().getRibbon();
    }

    @Override
    public boolean isLocked() {
        // The lock state is read from the preference on every call and cast to Boolean.
        return (Boolean) fWorkspace.getPrefs().get((BaseDescriptor) FJPrefsFJML.Workspace.lockRibbons);
    }

    @Override
    public void reloadRibbonTasks() {
        getParentRibbonFrame().reloadRibbonTasks(fWorkspace);
    }

    public Transferable getRibbonBandTransferable() {
        return new WSRibbonBandTransferable(fTaskCommand, fBandCommand);
    }

    @Override
    public WSRibbonBand cloneBand() {
        // The copy keeps band, task and workspace but has no action listener, because the
        // three-argument constructor passes null.
        return new WSRibbonBand(fBandCommand, fTaskCommand, fWorkspace);
    }

    @Override
    public FJRibbonDropTargetListener<Task, Band> getDropTargetListener() {
        return new WSRibbonDropTargetListener(fWorkspace, this, WSRibbonBandTransferable.RibbonBandDataFlavor);

    }

}
