/*
 * Turns a button or menu command of the MIFlowCyt dialog into a call on that dialog. The command
 * string serves both as the display-name key and as the action command, and doAction compares it
 * against the known commands to pick the dialog method.
 */
package com.zaldaza.fensaza.dialogs.miflowcyt;

import com.zaldaza.fensaza.dialogs.miflowcyt.MIFlowCytActionManager.MIFlowCytCommand;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.net.Help;

import java.awt.event.ActionEvent;

/**
 * This class is an action performed whenever an item
 * in the MIFlowCytDialog is clicked.
 */
public class MIFlowCytAction extends FJAction {
    MIFlowCytDialog dlog;

    /**
     * The command's string is looked up through Intl for the label and is also set as the action
     * command that doAction later receives.
     */
    public MIFlowCytAction(ActionCommand cmd, MIFlowCytDialog dlog) {
        super();
        this.dlog = dlog;
        String name = cmd.getActionCommand();
        setName(Intl.lookup(name));
        setActionCmd(name);
    }


    /**
     * Tests run in order and the first match wins. Commands not listed here, such as ADD,
     * DUPLICATE and DELETE, fall through to the inherited handler.
     */
    public void doAction(ActionEvent e) {
        String cmd = e.getActionCommand();
        if (MIFlowCytCommand.SAVE.match(cmd)) {
            dlog.saveToPrefs();
        } else if (FJCommand.SaveAs.match(cmd)) {
            dlog.doSaveAs();
        } else if (FJCommand.OPEN.match(cmd)) {
            dlog.doOpen();
        } else if (FJCommand.PRINT.match(cmd)) {
            dlog.doPrint();
        } else if (cmd.contains("cancel")) {
            dlog.cancelActionPerformed();
        } else if (FJCommand.OK.match(cmd)) {
            dlog.doOK();
        } else if (FJCommand.INSERT.match(cmd)) {
            dlog.getAnalysisPanel().autoFillGroups();
        } else if (FJCommand.CLEAR.match(cmd)) {
            dlog.clearSelectedRows();
        } else if (FJCommand.CUT.match(cmd)) {
            dlog.cut();
        } else if (FJCommand.COPY.match(cmd)) {
            dlog.copy();
        } else if (FJCommand.PASTE.match(cmd)) {
            dlog.paste();
        } else if (MIFlowCytCommand.HELP1.match(cmd)) {
            Help.help("workspaces-and-samples/ws-overview/ws-miflowcyt/");
        } else if (MIFlowCytCommand.HELP2.match(cmd)) {
            Help.help("http://www.ncbi.nlm.nih.gov/pubmed/18752282");
        } else if (MIFlowCytCommand.HELP3.match(cmd)) {
            Help.help("http://flowrepository.org/");
        } else if (MIFlowCytCommand.NAV0.match(cmd)) {
            dlog.setCurrentPanel(0);
        } else if (MIFlowCytCommand.NAV1.match(cmd)) {
            dlog.setCurrentPanel(1);
        } else if (MIFlowCytCommand.NAV2.match(cmd)) {
            dlog.setCurrentPanel(2);
        } else if (MIFlowCytCommand.NAV3.match(cmd)) {
            dlog.setCurrentPanel(3);
        } else if (MIFlowCytCommand.NAV4.match(cmd)) {
            dlog.setCurrentPanel(4);
        } else if (FJCommand.PREVIOUS.match(cmd)) {
            dlog.previous();
        } else if (FJCommand.NEXT.match(cmd)) {
            dlog.next();
        } else super.doAction(e);
    }


}
