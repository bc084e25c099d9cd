/*
 * Handles the navigation commands. They bring the workspace view to the front, call
 * openOriginalGraph on the fig layer, or step the current layout's iteration back or forward and
 * re-evaluate the editor.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;

import java.awt.event.ActionEvent;

public class LENavAction extends LEAction
{
    private static final long serialVersionUID = 1L;

    public LENavAction(LECommand command, LEditor leditor)
    {
        super(command, leditor);
    }

    public void doAction(ActionEvent e)
    {
        String cmd = e.getActionCommand();

        if (cmd == null)
        {
            getActionCmd();
        }
        else if (LECommand.OPENWORKSPACE.match(cmd))
        {
            fLEditor.fWorkspace.getViewMgr().bringToFront();
        }
        else if (LECommand.OPENGRAPH.match(cmd))
        {
            fLEditor.getEditor().getFigLayer().openOriginalGraph();
        }
        else if (LECommand.PAGEUP.match(cmd))
        {
            // eval is called after the step so that it works on the new iteration position; the
            // forward branch below also repaints afterwards.
            fLEditor.getCurLayout().getIteration().prev();
            fLEditor.eval();
        }
        else if (LECommand.PAGEDN.match(cmd))
        {
            fLEditor.getCurLayout().getIteration().next();
            fLEditor.eval();
            fLEditor.repaint();
        }
    }
}
