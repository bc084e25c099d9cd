/*
 * Check-box action whose setChecked updates its own selected state and then has the controller
 * recompute or clear the duplicate groups and refresh the panel.
 */
package com.zaldaza.fensaza.application.fcsscan;

import com.zaldaza.lib.gui.actions.AbstractCheckBoxAction;

public class FindDuplicatesCheckBoxAction extends AbstractCheckBoxAction {
    private static final long serialVersionUID = 1L;

    private FCSScanController fController;

    public FindDuplicatesCheckBoxAction(ScanCommand command, FCSScanController controller) {
        super(command.getActionCommand(), null, controller.getActionManager(), 686);
        fController = controller;
    }

    public void setChecked(boolean newChecked) {
        setSelected(newChecked);
        fController.showDuplicatesChecked();
    }

}
