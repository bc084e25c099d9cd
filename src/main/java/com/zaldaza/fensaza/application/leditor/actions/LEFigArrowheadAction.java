/*
 * Sets the arrowhead style of one line figure from the ribbon command that fired. The action
 * command string is matched against the four arrowhead commands, and the matching style is applied
 * to the line given at construction. The editor is then repainted.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.layout.presentation.FigLine;
import com.zaldaza.lib.gui.actions.ActionCommand;

import java.awt.event.ActionEvent;

public class LEFigArrowheadAction extends LEAction
{
    private static final long serialVersionUID = 1L;
    /**
     * The single line this action edits; it is set at construction and never replaced, so every
     * command from this action targets the same figure.
     */
    private FigLine fFigLine;

    public LEFigArrowheadAction(ActionCommand command, LEditor leditor, FigLine figLine)
    {
        super(command, leditor);
        fFigLine = figLine;
    }

    @Override
    public void doAction(ActionEvent e)
    {
        String cmd = e.getActionCommand();
        if (LECommand.ARROWHEAD_BACKWARD.match(cmd)) {
            fFigLine.setArrowHead(FigLine.ArrowHead.BACKWARD);
        }
        else if (LECommand.ARROWHEAD_FORWARD.match(cmd)) {
            fFigLine.setArrowHead(FigLine.ArrowHead.FORWARD);
        }
        else if (LECommand.ARROWHEAD_DOUBLE.match(cmd)) {
            fFigLine.setArrowHead(FigLine.ArrowHead.DOUBLE);
        }
        else if (LECommand.ARROWHEAD_NONE.match(cmd)) {
            fFigLine.setArrowHead(FigLine.ArrowHead.NONE);
        }
        // Runs even when no command matched, in which case the arrowhead is left as it was and
        // only the repaint happens.
        fLEditor.repaint();
    }
}
