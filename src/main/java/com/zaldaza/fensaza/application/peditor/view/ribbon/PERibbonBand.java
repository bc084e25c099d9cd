/*
 * Plate editor ribbon band that binds the shared band view to this editor's task and band enums.
 * Dragging packs the band and its task through getRibbonBandTransferable, and
 * getDropTargetListener accepts only the plate editor band flavor. Removal goes through
 * getRemoveAction. The parent frame is the plate editor's ribbon frame, which getRibbon and
 * reloadRibbonTasks reach through getParentRibbonFrame, while isLocked reads the workspace prefs.
 */
package com.zaldaza.fensaza.application.peditor.view.ribbon;

import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.view.PERibbonFrame;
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

/**
 * PE Ribbon band supporting drag and drop and band removal.
 *
 */
public class PERibbonBand extends FJRibbonBand<PERibbonCommand.Task, PERibbonCommand.Band> implements DragGestureListener,
        DragSourceListener, DragSourceMotionListener {

    private static final long serialVersionUID = 1L;
    protected final PlateEditor fPlateEditor;


    public PERibbonBand(PERibbonCommand.Band command, PERibbonCommand.Task task, SWorkspace workspace, PlateEditor pe) {
        this(command, task, null, workspace, pe);
    }

    public PERibbonBand(PERibbonCommand.Band command, PERibbonCommand.Task task, ActionListener handler, SWorkspace workspace, PlateEditor pe) {
        // The icon comes from the band enum and the parent frame from the plate editor, so pe must
        // already have its ribbon frame.
        super(command, task, handler, workspace, command.getIcon(), pe.getRibbonFrame());
        fPlateEditor = pe;
    }

    @Override
    public FJAction getRemoveAction() {
        // The key is built from the enums' command strings, so PLATES under PLATES gives
        // pe.ribbon.band.plates.pe.ribbon.task.plates.remove. If nothing is registered under it,
        // each call makes a new remove action that is not added to the manager.
        FJAction removeAction = fWorkspace.getActionManager().get(fBandCommand + "." + fTaskCommand + ".remove");
        if (removeAction == null) {
            removeAction = new PERibbonRemoveBandAction(fTaskCommand, fBandCommand, fWorkspace);
            removeAction.setName("pe.ribbon.removeband");
        }
        return removeAction;
    }

    @Override
    public PERibbonFrame getParentRibbonFrame() {
        return (PERibbonFrame) super.getParentFrame();
    }

    @Override
    public JRibbon getRibbon() {
        return getParentRibbonFrame().getRibbon();
    }

    @Override
    public boolean isLocked() {
        // Unboxing means the lockRibbons pref must hold a non-null Boolean, or a
        // NullPointerException is thrown.
        return (Boolean) fWorkspace.getPrefs().get((BaseDescriptor) FJPrefsFJML.Workspace.lockRibbons);
    }

    @Override
    public void reloadRibbonTasks() {
        getParentRibbonFrame().reloadRibbonTasks(fWorkspace);
    }

    @Override
    public Transferable getRibbonBandTransferable() {
        return new PERibbonBandTransferable(fTaskCommand, fBandCommand);
    }

    @Override
    public PERibbonBand cloneBand() {
        // The copy keeps the commands, workspace and editor but not the action handler, since it
        // uses the constructor that passes null.
        return new PERibbonBand(fBandCommand, fTaskCommand, fWorkspace, fPlateEditor);
    }

    @Override
    public PERibbonDropTargetListener getDropTargetListener() {
        return new PERibbonDropTargetListener(fWorkspace, this, PERibbonBandTransferable.RibbonBandDataFlavor);
    }

}
