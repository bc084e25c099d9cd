/*
 * Forwards a Help command from the formula editing panel back to that panel's help handler.
 */
package com.zaldaza.fensaza.application.teditor.dialog.actions;

import com.zaldaza.fensaza.application.teditor.dialog.FormulaEditingPanel;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class FormulaEditingPanelAction extends FJAction {
    private static final long serialVersionUID = 1;
    private FormulaEditingPanel fWin;

    public FormulaEditingPanelAction(FJCommand command, FormulaEditingPanel win) {
        super(command);
        fWin = win;
    }

    @Override
    public final void doAction(ActionEvent e) {
        // Only a command matching HELP has an effect; any other command string is ignored.
        String op = e.getActionCommand();
        if (FJCommand.HELP.match(op)) {
            fWin.helpActionPerformed();
        }
    }
}
