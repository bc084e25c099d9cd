/*
 * Action that, when fired, tells the ContactDialog given at construction to send.
 */
package com.zaldaza.lib.net.actions;

import com.zaldaza.lib.dialogs.ContactDialog;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class ContactSendAction extends FJAction {
    private static final long serialVersionUID = 1L;

    private ContactDialog inWin;

    public ContactSendAction(ActionCommand command, ContactDialog inWin) {
        super(command);
        this.inWin = inWin;
    }

    @Override
    public void doAction(ActionEvent event) {

        // The event is ignored; all sending work lives in the dialog's send method.
        inWin.send();

    }
}
