/*
 * After the user confirms, stores the current workspace's layout-editor ribbon structure in
 * preferences and saves them. It then reloads the ribbon tasks of every workspace the application
 * returns, so each one picks up the committed ribbon.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.event.ActionEvent;
import java.util.Iterator;

public class LERibbonCommitToPrefsAction extends LEAction {
    private static final DictKey CONFIRM = new DictKey("le.ribbon.committoprefs.confirm");

    public LERibbonCommitToPrefsAction(LECommand command, LEditor leditor) {
        super(command, leditor);
    }

    @Override
    public void doAction(ActionEvent e) {
        if (SDialogs.confirm(CONFIRM, false)) {
            fLEditor.getWorkspace().getPrefs().set(FJPrefsFJML.LERibbon.LERibbon, fLEditor.getWorkspace().getLERibbonStructure());
            FJPrefs.getPrefs().savePrefs();
            for (Iterator it = FJApplicationInfo.getApplication().getWorkspaces().iterator(); it.hasNext();) {
                // Each entry is cast to Workspace to reach its layout editor; an entry of any
                // other SWorkspace type would throw ClassCastException.
                SWorkspace workspace = (SWorkspace) it.next();
                ((Workspace) workspace).getLayoutEditor().getRibbonFrame().reloadRibbonTasks(workspace);
            }
        }
    }
}
