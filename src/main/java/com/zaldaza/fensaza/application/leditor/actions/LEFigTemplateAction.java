/*
 * Routes the three figure-preset ribbon commands (create, apply and remove) to the matching
 * LEditor method; a null or unmatched command does nothing.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;

import java.awt.event.ActionEvent;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class LEFigTemplateAction extends LEAction
{
    private static final long serialVersionUID = 1L;

    public LEFigTemplateAction(LECommand command, LEditor fLEditor)
    {
        super(command, fLEditor);
        setPriority(RibbonElementPriority.LOW);
    }

    @Override
    public void doAction(ActionEvent e)
    {
        String cmd = e.getActionCommand();

        // Returns early so that the match calls below never see a null command string.
        if (cmd == null) {
            return;
        }
        else if (LECommand.FIGPRESETCREATE.match(cmd)) {
            fLEditor.doCreateFigPreset();
        }
        else if (LECommand.FIGPRESETAPPLY.match(cmd)) {
            fLEditor.doApplyFigPreset();
        }
        else if (LECommand.FIGPRESETREMOVE.match(cmd)) {
            fLEditor.doDeleteFigPreset();
        }
    }
}
