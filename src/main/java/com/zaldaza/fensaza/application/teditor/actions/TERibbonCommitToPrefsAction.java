/*
 * After the user confirms, stores the workspace's ribbon structure as the table-editor ribbon
 * preference and saves the preferences. It then reloads the ribbon tasks of every open workspace's
 * table editor, so all of them show the committed layout.
 */
package com.zaldaza.fensaza.application.teditor.actions;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.event.ActionEvent;
import java.util.Iterator;

public class TERibbonCommitToPrefsAction extends TEAction {
    /**
     * Static and shared by every instance, and it holds the confirmation prompt.
     */
    static DictKey confirm = new DictKey("te.ribbon.committoprefs.confirm");
    public TERibbonCommitToPrefsAction(TECommand command, TEditor te) {
        super(command, te);
    }

    @Override
    public void doAction(ActionEvent ev) {
        // The second argument is false, so nothing is written unless the user confirms.
        if (SDialogs.confirm(confirm, false)) {
            // The structure is taken from this action's workspace, not from the editor's.
            fTEditor.getPrefs().set(FJPrefsFJML.TERibbon.TERibbon, fWorkspace.getTERibbonStructure());
            FJPrefs.getPrefs().savePrefs();
            // reload the ribbon in every open workspace
            for (Iterator iter = FJApplicationInfo.getApplication().getWorkspaces().iterator(); iter.hasNext();) {
                // Each workspace is cast to Workspace to reach its table editor, which assumes
                // every workspace is of that type.
                SWorkspace ws = (SWorkspace) iter.next();
                ((Workspace) ws).getTableEditor().getRibbonFrame().reloadRibbonTasks(ws);
            }
        }
    }
}
