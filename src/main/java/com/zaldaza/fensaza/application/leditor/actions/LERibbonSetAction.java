/*
 * Asks the user for confirmation with the dialog text keyed le.ribbon.set.confirm, passing true as
 * the second argument of the confirm call.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.event.ActionEvent;

public class LERibbonSetAction extends LEAction {
    /**
     * Package-private instance field holding the dictionary key for the confirmation text.
     */
    DictKey key = new DictKey("le.ribbon.set.confirm");

    public LERibbonSetAction(ActionCommand command, LEditor leditor) {
        super(command, leditor);
    }

    @Override
    public void doAction(ActionEvent e) {
        if (SDialogs.confirm(key, true)) {

        }
    }
}
