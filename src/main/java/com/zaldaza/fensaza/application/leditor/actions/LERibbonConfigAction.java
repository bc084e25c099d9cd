/*
 * Constructs a ribbon configuration dialog for this editor's workspace and ribbon frame; the
 * dialog object is not kept.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonConfigDialog;

import java.awt.event.ActionEvent;

public class LERibbonConfigAction extends LEAction
{
    private static final long serialVersionUID = 1L;

    public LERibbonConfigAction(LECommand command, LEditor leditor)
    {
        super(command, leditor);
    }

    public void doAction(ActionEvent e)
    {
        new LERibbonConfigDialog(fLEditor.getWorkspace(), fLEditor.getRibbonFrame());
    }
}
