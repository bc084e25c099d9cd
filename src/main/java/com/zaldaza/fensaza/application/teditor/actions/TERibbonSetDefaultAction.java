/*
 * After the user confirms, replaces the workspace's table-editor ribbon structure with a
 * default-constructed one, saves the preferences, and reloads this editor's ribbon.
 */
package com.zaldaza.fensaza.application.teditor.actions;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonStructure;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.event.ActionEvent;

public class TERibbonSetDefaultAction extends TEAction {
    DictKey key = new DictKey("te.ribbon.setdefaults.confirm");
    private static final long serialVersionUID = 1L;

    public TERibbonSetDefaultAction(TECommand command, TEditor te) {
        super(command, te);
    }

    @Override
    public void doAction(ActionEvent ev) {
        // The second argument is false, so nothing is reset unless the user confirms.
        if (SDialogs.confirm(key, false)) {
            fWorkspace.setTERibbonStructure(new TERibbonStructure());
            FJPrefs.getPrefs().savePrefs();
            // Only this workspace's ribbon is reloaded, unlike the commit action, which reloads
            // every workspace.
            fTEditor.getRibbonFrame().reloadRibbonTasks(fWorkspace);
        }
    }
}
