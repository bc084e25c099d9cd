/*
 * Builds and holds the fixed set of five actions for one ContactDialog and hands them out one by
 * one or as an array. Four actions are created with the dialog. changeReport is a plain FJAction
 * made from its command alone. ContactCommand supplies the command keys for the dialog's own
 * actions, while cancel uses the shared FJCommand.CANCEL.
 */
package com.zaldaza.lib.net.actions;

import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.dialogs.ContactDialog;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds the actions of the contact dialog.
 */
public class ContactActionManager {

    private final ContactDialog inWin;
    private final ContactCancelAction cancel;
    /**
     * Created directly as an FJAction from its command only; unlike the others it is not given the
     * dialog.
     */
    private final FJAction changeReport;
    private final ContactCloseAction close;
    private final ContactIncludeWSAction includeWS;
    private final ContactSendAction send;

    public ContactActionManager(ContactDialog parent) {
        inWin = parent;
        cancel = new ContactCancelAction(FJCommand.CANCEL, parent);
        changeReport = new FJAction(ContactCommand.CHANGE_REPORT);
        close = new ContactCloseAction(ContactCommand.CLOSE, parent);
        includeWS = new ContactIncludeWSAction(ContactCommand.INCLUDE_WS, parent);
        send = new ContactSendAction(ContactCommand.SEND, parent);

    }

    public ContactCancelAction getFensaZaContactCancelAction() {
        return cancel;
    }

    public FJAction getFensaZaContactChangeReportTypeAction() {
        return changeReport;
    }

    public ContactCloseAction getFensaZaContactCloseAction() {
        return close;
    }

    public ContactIncludeWSAction getFensaZaContactIncludeWSAction() {
        return includeWS;
    }

    public ContactSendAction getFensaZaContactSendAction() {
        return send;
    }

    public FJAction[] getActions() {
        // Returns a new array on each call, always in the order cancel, changeReport, close,
        // includeWS, send.
        return new FJAction[]{cancel, changeReport, close, includeWS, send};
    }

    public ContactDialog getContactDialog() {
        return inWin;
    }

    public enum ContactCommand implements ActionCommand {

        /**
         * Each constant carries the key string returned as its action command.
         */
        INCLUDE_WS("dlog.contact.includews"), CLOSE("dlog.contact.close"),

        CHANGE_REPORT("dlog.contact.changereport"), SEND("dlog.contact.send");

        private String actionCommand;

        ContactCommand(String actionCommand) {
            this.actionCommand = actionCommand;
        }

        public String getActionCommand() {
            return actionCommand;
        }

        public boolean match(String commandString) {
            // Exact, case-sensitive match; a null commandString throws NullPointerException.
            return commandString.equals(actionCommand);
        }

        public ResizableIcon getResizableIcon() {
            // No contact command has an icon.
            return null;
        }
    }
}
