/*
 * Fits the generic ribbon configuration dialog to the Layout Editor. It supplies the editor's
 * ribbon and writes the workspace's ribbon structure to preferences. It also provides the defaults
 * action, each band's label and icon, and every Band constant for the band list. Bands dragged out
 * of the list are wrapped in transferables that have no task.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon;

import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.ribbon.view.FJRibbonConfigDialog;

import java.util.List;

import javax.swing.JFrame;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

/**
 * Launches a dialog to configure the Ribbon in the Layout Editor
 *
 */
public class LERibbonConfigDialog extends FJRibbonConfigDialog<LERibbonCommand.Band> {
    private static final long serialVersionUID = 1L;

    public LERibbonConfigDialog(Workspace ws, JFrame frame) {
        super(ws, frame);
    }

    private Workspace getWorkspace() {
        return (Workspace) fWorkspace;
    }

    @Override
    protected int getConfigHeight() {
        // Fixed dialog height that the superclass asks for.
        return 435;
    }

    @Override
    protected JRibbon getRibbon() {
        Workspace ws = getWorkspace();
        return ws.getLayoutEditor().getRibbonFrame().getRibbon();
    }

    @Override
    protected void writeStructureToPrefs() {
        // Writes the structure currently held by the workspace; it is not read back from
        // preferences first.
        fWorkspace.getPrefs().set(FJPrefsFJML.LERibbon.LERibbon, getWorkspace().getLERibbonStructure());
    }


    @Override
    protected FJAction getSetDefaultsAction() {
        return getWorkspace().getLayoutEditor().getActionManager().get(LECommand.RIBBONSETDEFAULT);
    }

    @Override
    protected String getDisplayString(LERibbonCommand.Band key) {
        return key.getDisplayString();
    }

    @Override
    protected ResizableIcon getIcon(LERibbonCommand.Band key) {
        return key.getIcon();
    }

    @Override
    protected void reloadRibbonTasks() {
        getWorkspace().getLayoutEditor().getRibbonFrame().reloadRibbonTasks(fWorkspace);

    }

    @Override
    protected void populateBandList(List<LERibbonCommand.Band> bandList) {
        for (LERibbonCommand.Band band : LERibbonCommand.Band.values()) {
            // Bands are appended in declaration order, LAYOUTS first and HORIZONTAL last, after
            // anything already in the list.
            bandList.add(band);
        }
    }

    @Override
    protected LERibbonBandTransferable getBandTransferable(LERibbonCommand.Band band) {
        // A band dragged from the list has no task yet, so the one-argument constructor leaves the
        // task null.
        return new LERibbonBandTransferable(band);
    }


}
