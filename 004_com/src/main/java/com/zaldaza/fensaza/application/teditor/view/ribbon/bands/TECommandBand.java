/*
 * Fills a ribbon band with editor commands: one button per action from the action manager's
 * command list, then a flat, icon-less combo popup driven by the add-keyword action, then, after a
 * new group, the edit-header and edit-column-names actions. The popup's callback gets this band,
 * the popup and the workspace keyword manager. When the editor has no action manager, the band
 * keeps only what the superclass constructor set up.
 */
package com.zaldaza.fensaza.application.teditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.actions.TEActionManager;
import com.zaldaza.fensaza.application.teditor.actions.TECommand;
import com.zaldaza.fensaza.application.teditor.actions.TEEditAction;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonBand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonCommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSKeywordMgr;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJComboPopup;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class TECommandBand extends TERibbonBand {

	private static final long serialVersionUID = 1L;

    public TECommandBand(TERibbonCommand.Band band, TERibbonCommand.Task task, SWorkspace w, TEditor editor) {
        super(band, task, w, editor);

        TEActionManager am = editor.getActionManager();
        // Without an action manager none of the actions below can be fetched, so construction
        // stops early.
        if(am == null) {
            return;
        }

        TEEditAction a = editor.getActionManager().getAddKeywordAction();
        // The cast requires the workspace passed in to be a Workspace; any other SWorkspace throws
        // ClassCastException here.
        WSKeywordMgr km = ((Workspace)w).getKeywordMgr();

        // These actions go into the button and/or an options menu
        FJAction[] cmdActions = am.getCommandsActions();
        for(FJAction ca : cmdActions) {
            addCommandButtonAction(ca, this);
        }

        FJComboPopup btn = new FJComboPopup(a, null);

        btn.setCallback(new TECommandBandClosure(this, btn, km));

        btn.setFlat(true);
        btn.setUseIcons(false);

        addCommandButton(btn, RibbonElementPriority.MEDIUM);
        
        startGroup();
        
        addCommandButtonAction(am.get(TECommand.EDITHEADER), this);
        addCommandButtonAction(am.get(TECommand.EDIT_COL_NAMES), this);
    }
}
