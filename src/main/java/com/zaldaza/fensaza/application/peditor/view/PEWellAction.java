package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.fensaza.application.peditor.PEActionManager;
import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.ActionCommand;

import java.awt.event.ActionEvent;

/**
 * An action of a plate well's popup menu; it works on the well it was made for.
 */
public class PEWellAction extends PEAction {

    private static final long serialVersionUID = 1L;

    private final PlateWell fWell;

    public PEWellAction(ActionCommand command, Workspace ws, PlateEditor editor, PEActionManager actionMgr, PlateWell well) {
        super(command, ws, editor, actionMgr);
        fWell = well;
    }

    @Override
    public void doAction(ActionEvent e) {
        String command = e.getActionCommand();
        if (PECommand.WELL_CREATE_STAGING_WELL.match(command)) {
            fWell.createStagingWell();
        } else if (PECommand.WELL_CLEAR_KEYS.match(command)) {
            fWell.clear();
            getPlate().repaint();
        } else if (PECommand.WELL_ADD_KEYS_TO_TABLE.match(command)) {
            fPEditor.getKeywordTable().addKeywords(fWell.getAttributes());
        } else {
            super.doAction(e);
        }
    }
}
