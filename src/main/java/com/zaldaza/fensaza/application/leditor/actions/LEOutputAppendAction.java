/*
 * Copies the state of the output-append checkbox into the current layout's batch settings.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.models.fj.layout.BatchSettings;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

public class LEOutputAppendAction extends LEAction {

    public LEOutputAppendAction(ActionCommand command, LEditor fLEditor)
    {
        super(command, fLEditor);
    }

    public void doAction(ActionEvent e)
    {
        String cmd = e.getActionCommand();

        BatchSettings batch = fLEditor.getCurLayout().getBatchSettings();

        Object o = e.getSource();

        // A command other than OUTPUT_APPEND, or a source that is not a JCheckBox, leaves the
        // append flag untouched; the batch settings are fetched in either case.
        if (LECommand.OUTPUT_APPEND.match(cmd))
        {
            if (o instanceof JCheckBox)
            {
                JCheckBox cb = (JCheckBox) o;
                batch.append = cb.isSelected();
            }
        }
    }
}
