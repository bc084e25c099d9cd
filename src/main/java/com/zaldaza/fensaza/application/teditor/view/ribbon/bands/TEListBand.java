/*
 * Puts the editor's template list on a ribbon band, together with its add, duplicate and delete
 * actions, using a template list builder.
 */
package com.zaldaza.fensaza.application.teditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.actions.TEActionManager;
import com.zaldaza.fensaza.application.teditor.actions.TECommand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonBand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.ribbon.view.FJTemplateListBand;
import com.zaldaza.lib.ribbon.view.FJTemplateListBuilder;

public class TEListBand extends TERibbonBand implements FJTemplateListBand {

	private static final long serialVersionUID = 1L;

	static boolean debug = false;

	public TEListBand(TERibbonCommand.Band band, TERibbonCommand.Task task, SWorkspace workspace,
			TEditor teditor) {
		super(band, task, workspace, teditor);

		TEActionManager mgr = teditor.getActionManager();

		// The builder comes from getListBuilder rather than being constructed directly here, so a
		// subclass that overrides that method supplies its own builder.
		FJTemplateListBuilder listBuilder = getListBuilder();
		// The actions are passed in add, duplicate, delete order, and the action manager is used
		// without a null check, so the editor must provide one.
		listBuilder.addTemplateListComponents(this, teditor.makeTemplateList(),
				new FJAction[] {
				mgr.get(TECommand.TEMPLATEADD),
				mgr.get(TECommand.TEMPLATEDUPLICATE),
				mgr.get(TECommand.TEMPLATEDELETE) });

	}

	/**
	 * Returns a new builder on every call; nothing is cached between calls.
	 */
	public FJTemplateListBuilder getListBuilder() {
		return new FJTemplateListBuilder();
	}
}
