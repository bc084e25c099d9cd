/*
 * Handles the template list commands: after finalizing the editor's pending edit, it adds,
 * duplicates or deletes a template through LEditor.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;

import java.awt.event.ActionEvent;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class LEListAction extends LEAction {
    private static final long serialVersionUID = 1L;

    public LEListAction(LECommand command, LEditor fLEditor)
    {
        super(command, fLEditor);
        setPriority(RibbonElementPriority.LOW);
    }

    public void doAction(ActionEvent e)
    {
        String cmd = e.getActionCommand();

        if (cmd == null)
            return;

        // Runs before any template change, and also for a command that matches none of the three;
        // only a null command returns before reaching it.
        fLEditor.finalizeEdit();

        if (LECommand.TEMPLATEADD.match(cmd))
        {
            fLEditor.doNewTemplate();
        }
        else if (LECommand.TEMPLATEDUPLICATE.match(cmd))
        {
            fLEditor.doDuplicateTemplate();
        }
        else if (LECommand.TEMPLATEDELETE.match(cmd))
        {
            fLEditor.doDeleteTemplate();
        }
    }
}
