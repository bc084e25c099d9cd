/*
 * Passes the CHOOSE command to the auto-value handler of the keyword panel given at construction
 * and ignores all other commands.
 */
package com.zaldaza.fensaza.dialogs.actions;

import com.zaldaza.fensaza.dialogs.KeywordPanel;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class KeywordPanelAction extends FJAction {
    private static final long serialVersionUID = 1L;
    private KeywordPanel fKeywordPanel;

    public KeywordPanelAction(FJCommand command, KeywordPanel keywordPanel) {
        super(command);
        fKeywordPanel = keywordPanel;
    }

    public final void doAction(ActionEvent e) {
        String action = e.getActionCommand();
        if (FJCommand.CHOOSE.match(action)) {
            fKeywordPanel.autoValueActionPerformed();
        }
    }
}
