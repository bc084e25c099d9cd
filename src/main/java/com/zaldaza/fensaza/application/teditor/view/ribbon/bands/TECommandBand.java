/*
 * Fills a ribbon band with the editor's command actions, then a flat, iconless keyword popup, then
 * the edit-header action in a group of its own. A keyword picked in the popup is added to the
 * current table and also cached in the workspace keyword manager. The workspace passed in must be
 * a Workspace, because it is cast to reach that manager.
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

import java.util.List;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class TECommandBand extends TERibbonBand {

	private static final long serialVersionUID = 1L;

	public TECommandBand(TERibbonCommand.Band band, TERibbonCommand.Task task, SWorkspace workspace,
			TEditor teditor) {
		super(band, task, workspace, teditor);

		TEActionManager mgr = teditor.getActionManager();
		// If the editor has no action manager, the band gets no buttons at all, not even the
		// keyword popup.
		if (mgr == null)
			return;

		TEEditAction addKw = teditor.getActionManager().getAddKeywordAction();

		// The anonymous callback below captures this manager, and the cast throws
		// ClassCastException for any other SWorkspace type.
		final WSKeywordMgr keywordMgr = ((Workspace)workspace).getKeywordMgr();

		FJAction actions[] = mgr.getCommandsActions();
		for (FJAction action : actions)
			addCommandButtonAction(action, this);

		final FJComboPopup<String> popup = new FJComboPopup<String>(addKw,
				null);
		popup.setCallback(popup.new FJComboButtonCallback() {

			@Override
			public List<String> getChoices() {
				// Choices are asked of the keyword manager on every call rather than copied once
				// when the band is built.
				return keywordMgr.getKeywordStringsForChooser();
			}

			@Override
			public String getCurrentValue() {
				// Always null, so no keyword is reported to the popup as the current one.
				return null;
			}

			@Override
			public void updateModel(String ob) {
				// Edit the table to have the new keyword

				fTEditor.addKeyword(ob);

				// Edit the workspace keyword manager to have the keyword
				// in the cache immediately
				fTEditor.getWorkspace().getKeywordMgr().cacheKeyword(ob);

			}
		});

		popup.setFlat(true);
		popup.setUseIcons(false);
		addCommandButton(popup, RibbonElementPriority.MEDIUM);

		// The header action goes after startGroup, which places it apart from the command buttons
		// and the keyword popup.
		startGroup();
		addCommandButtonAction(mgr.get(TECommand.EDITHEADER), this);

	}

}
