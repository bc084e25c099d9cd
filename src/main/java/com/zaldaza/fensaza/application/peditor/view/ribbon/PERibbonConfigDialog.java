/*
 * Dialog for arranging plate editor ribbon bands. It supplies the shared configure dialog with the
 * band enum, its labels and icons, and the plate editor's ribbon and set-defaults action. It also
 * supplies the steps to store and show a changed layout. The ribbon, the defaults action and the
 * reload all go through the workspace's plate editor.
 */
package com.zaldaza.fensaza.application.peditor.view.ribbon;

import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.view.PECommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.ribbon.view.FJRibbonConfigDialog;

import java.util.List;

import javax.swing.JFrame;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

/**
 * PE Ribbon configure dialog.
 *
 */
public class PERibbonConfigDialog extends FJRibbonConfigDialog<PERibbonCommand.Band> {
    private static final long serialVersionUID = 1L;

    public PERibbonConfigDialog(Workspace workspace, JFrame owner) {
        super(workspace, owner);
    }

    PlateEditor getPE() {
        return ((Workspace) fWorkspace).getPlateEditor();
    }

    protected JRibbon getRibbon() {
        return getPE().getRibbonFrame().getRibbon();
    }

    @Override
    protected int getConfigHeight() {
        // A fixed height returned to the base dialog.
        return 318;
    }

    @Override
    protected void populateBandList(List<PERibbonCommand.Band> fList) {
        // Offers every band once, in declaration order, whether or not it is already placed in a
        // task.
        for (PERibbonCommand.Band band : PERibbonCommand.Band.values()) {
            fList.add(band);
        }
    }

    @Override
    protected FJAction getSetDefaultsAction() {
        return getPE().getActionManager().get(PECommand.RIBBONSETDEFAULT);
    }

    @Override
    protected void writeStructureToPrefs() {
        // Copies the workspace's current layout into the prefs under the PERibbon key; nothing
        // here saves the prefs.
        fWorkspace.getPrefs().set(FJPrefsFJML.PERibbon.PERibbon, ((Workspace) fWorkspace).getPERibbonStructure());
    }

    @Override
    protected String getDisplayString(PERibbonCommand.Band band) {
        return band.getDisplayString();
    }

    @Override
    protected ResizableIcon getIcon(PERibbonCommand.Band band) {
        return band.getIcon();
    }

    @Override
    protected void reloadRibbonTasks() {
        getPE().getRibbonFrame().reloadRibbonTasks(fWorkspace);
    }

    @Override
    protected PERibbonBandTransferable getBandTransferable(PERibbonCommand.Band bandCommand) {
        // List entries belong to no task, so the transferable carries a null task.
        return new PERibbonBandTransferable(bandCommand);
    }
}
