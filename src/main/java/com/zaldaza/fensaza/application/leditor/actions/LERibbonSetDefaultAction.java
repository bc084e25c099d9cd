/*
 * After confirmation, replaces the workspace's layout-editor ribbon structure with a newly
 * constructed LERibbonStructure, saves preferences and reloads this editor's ribbon tasks.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonStructure;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.event.ActionEvent;

public class LERibbonSetDefaultAction extends LEAction {
    private static final long serialVersionUID = 1L;
    private static final DictKey CONFIRM = new DictKey("le.ribbon.setdefaults.confirm");

    public LERibbonSetDefaultAction(LECommand command, LEditor leditor) {
        super(command, leditor);
    }

    @Override
    public void doAction(ActionEvent e) {
        if (SDialogs.confirm(CONFIRM, false)) {
            // Only this editor's ribbon frame is reloaded below, not the frames of other
            // workspaces as the commit action does.
            fLEditor.getWorkspace().setLERibbonStructure(new LERibbonStructure());
            FJPrefs.getPrefs().savePrefs();
            fLEditor.getRibbonFrame().reloadRibbonTasks(fLEditor.getWorkspace());
        }
    }
}
