/*
 * Export action bound to one ExportCommand and registered with the export action manager.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.lib.gui.actions.FJAction;

public class ExportAction extends FJAction {

    public ExportAction(ExportCommand command, ExportActionManager mgr) {
        super(command, mgr);
    }
}
