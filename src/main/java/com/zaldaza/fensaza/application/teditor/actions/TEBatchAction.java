/*
 * Runs table generation for the destination a batch command names. MAKEBATCH uses the destination
 * saved on the current template, and every other command maps its command string to a destination.
 */
package com.zaldaza.fensaza.application.teditor.actions;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;

import java.awt.event.ActionEvent;

/**
 * action specific to the template editor
 */
public class TEBatchAction extends TEAction {

    public TEBatchAction(TECommand cmd, TEditor teditor) {
        super(cmd, teditor);
     }

    @Override
    public void doAction(ActionEvent ev) {
        String cmd = ev.getActionCommand();
        // An event without a command string does nothing.
        if (cmd == null) return;

        final TableTemplate.TableDestination dest;

        if (TECommand.MAKEBATCH.match(cmd)) {
            final TableTemplate table = fTEditor.getCurTemplate();
            dest = table.getDestination();
        } else {
            dest = getDestination(cmd);
        }
        // dest can be null if the template has no destination, and it is passed on unchanged.
        fTEditor.doGenerateTables(dest);
    }

    private TableTemplate.TableDestination getDestination(String cmd) {
        return TECommand.stringToDestination(cmd);
    }

}
