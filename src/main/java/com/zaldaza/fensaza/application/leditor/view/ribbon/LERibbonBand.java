/*
 * A Layout Editor ribbon band tied to one band command and one task command, which is also a drag
 * source for itself. It reaches its editor, its ribbon frame, and the workspace preference that
 * locks ribbons. For dragging, it builds a transferable that carries its task and band, and it
 * supplies a drop-target listener that checks the same data flavor. Its remove action is taken
 * from the workspace action manager when registered, or otherwise made fresh. cloneBand makes a
 * new band with the same commands and editor.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.view.LERibbonFrame;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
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
 * A band in the Layout Editor ribbon.
 */
public class LERibbonBand extends FJRibbonBand<LERibbonCommand.Task, LERibbonCommand.Band>
        implements DragGestureListener, DragSourceListener, DragSourceMotionListener {
    private static final long serialVersionUID = 1L;
    private static final String REMOVE = "ws.ribbon.removeband";

    protected final LEditor fLEditor;

    public LERibbonBand(LERibbonCommand.Band band, LERibbonCommand.Task task, SWorkspace ws, LEditor leditor) {
        // Builds a band with no action listener.
        this(band, task, null, ws, leditor);
    }

    public LERibbonBand(LERibbonCommand.Band band,
                        LERibbonCommand.Task task,
                        ActionListener listener,
                        SWorkspace ws,
                        LEditor leditor) {
        // The band's icon comes from its Band constant.
        super(band, task, listener, ws, band.getIcon(), leditor.getFrame());
        fLEditor = leditor;

    }

    public LEditor getLEditor() {
        return fLEditor;
    }

    public FJAction getRemoveAction() {
        // Both commands print their dictionary keys, so for CLIPBOARD on EDIT the lookup key is
        // "le.ribbon.band.clipboard.le.ribbon.task.edit.remove". When nothing is registered under
        // that key, a new action is built on each call.
        FJAction action = fWorkspace.getActionManager().get(fBandCommand + "." + fTaskCommand + ".remove");
        if (action == null) {
            action = new LERibbonRemoveBandAction(fTaskCommand,
                    fBandCommand, fWorkspace);
            action.setName(REMOVE);
        }
        return action;
    }

    @Override
    public FJRibbonFrame<?, ?, ?> getParentRibbonFrame() {
        // The cast fails with ClassCastException if the parent frame is not a LERibbonFrame.
        return (LERibbonFrame) getParentFrame();
    }

    public JRibbon getRibbon() {
        return getParentRibbonFrame().getRibbon();
    }

    public boolean isLocked() {
        // The preference value is unboxed, so a missing value throws NullPointerException.
        return (Boolean) fWorkspace.getPrefs().get((BaseDescriptor) FJPrefsFJML.Workspace.lockRibbons);
    }

    public void reloadRibbonTasks() {
        getParentRibbonFrame().reloadRibbonTasks(fWorkspace);
    }

    public Transferable getRibbonBandTransferable() {
        return new LERibbonBandTransferable(fTaskCommand, fBandCommand);
    }

    @Override
    public LERibbonBand cloneBand() {
        // The clone keeps the commands, workspace and editor but not any action listener given to
        // the five-argument constructor.
        LERibbonBand clone = new LERibbonBand(fBandCommand, fTaskCommand,
                fWorkspace, fLEditor);
        return clone;
    }

    @Override
    public LERibbonDropTargetListener getDropTargetListener() {
        // The listener checks for the same flavor that getRibbonBandTransferable produces, so this
        // band accepts drops of Layout Editor bands.
        return new LERibbonDropTargetListener(fWorkspace, this, LERibbonBandTransferable.RibbonBandDataFlavor);
    }

}
