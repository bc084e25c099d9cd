/*
 * Table editor ribbon band, identified by a band command and the task it sits in, that also
 * implements the drag source listener interfaces. It takes its icon from the band command and its
 * parent frame from the editor. It gives the shared band base a task-and-band transferable, a drop
 * target listener for the band data flavor, a removal action and a clone.
 */
package com.zaldaza.fensaza.application.teditor.view.ribbon;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.view.TERibbonFrame;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.ribbon.view.FJRibbonBand;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DragSourceMotionListener;
import java.awt.event.ActionListener;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

public class TERibbonBand
        extends
        FJRibbonBand<TERibbonCommand.Task, TERibbonCommand.Band>
        implements
        DragGestureListener,
        DragSourceListener,
        DragSourceMotionListener {
    private static final long serialVersionUID = 1L;
    /**
     * Editor whose frame becomes the band's parent frame; kept so cloneBand can build a copy for
     * the same editor.
     */
    protected final TEditor fTEditor;

    public TERibbonBand(TERibbonCommand.Band bandCommand, TERibbonCommand.Task taskCommand, SWorkspace worksp, TEditor te) {
        this(bandCommand, taskCommand, null, worksp, te);
    }

    public TERibbonBand(TERibbonCommand.Band bandCommand, TERibbonCommand.Task taskCommand, ActionListener actionListener,
                        SWorkspace worksp, TEditor te) {
        // Title, icon
        super(bandCommand, taskCommand, actionListener, worksp, bandCommand.getIcon(),
                te.getFrame());
        fTEditor = te;
    }

    public FJAction getRemoveAction() {
        // The key joins band, task and ".remove"; because both enums print their command strings,
        // the TABLES band in the TABLES task gives
        // "te.ribbon.band.tables.te.ribbon.task.tables.remove".
        FJAction r = fWorkspace.getActionManager().get(fBandCommand + "." + fTaskCommand + ".remove");
        // When no action is registered under that key, a new removal action is built on every call
        // and is not put into the action manager here.
        if (r == null) {
            r = new TERibbonRemoveBandAction(fTaskCommand,
                    fBandCommand, fWorkspace);
            r.setName("ws.ribbon.removeband");
        }
        return r;
    }

    @Override
    public TERibbonFrame getParentRibbonFrame() {
        return (TERibbonFrame) getParentFrame();
    }

    public JRibbon getRibbon() {
        return getParentRibbonFrame().getRibbon();
    }

    public boolean isLocked() {
        // The stored preference is cast and unboxed, so it must hold a non-null Boolean.
        return ((Boolean) fWorkspace.getPrefs().get((BaseDescriptor) FJPrefsFJML.Workspace.lockRibbons));
    }

    public void reloadRibbonTasks() {
        getParentRibbonFrame().reloadRibbonTasks(fWorkspace);
    }

    public Transferable getRibbonBandTransferable() {
        return new TERibbonBandTransferable(fTaskCommand, fBandCommand);
    }

    @Override
    public TERibbonBand cloneBand() {

        return new TERibbonBand(fBandCommand, fTaskCommand, fWorkspace,
                fTEditor);
    }

    @Override
    public TERibbonDropTargetListener getDropTargetListener() {
        return new TERibbonDropTargetListener(fWorkspace, this,
                TERibbonBandTransferable.RibbonBandDataFlavor);
    }
}
