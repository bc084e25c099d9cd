/*
 * Builds a template-list band. The constructor asks the editor to make a TemplateList and hands
 * it, with the action manager's template actions, to a list builder that adds the components to
 * this band. The builder comes from the public getListBuilder method, so a subclass can supply a
 * different one.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.explorer.TemplateList;
import com.zaldaza.lib.ribbon.view.FJTemplateListBand;
import com.zaldaza.lib.ribbon.view.FJTemplateListBuilder;

public class LEListBand extends LERibbonBand implements FJTemplateListBand {

    /**
     * List toolbar, built from the editor's template list.
     * @param _band 
     * @param _taskOfBand 
     * @param parentWorkspace
     * @param parentEditor
     */
    public LEListBand(LERibbonCommand.Band _band, LERibbonCommand.Task _taskOfBand, SWorkspace parentWorkspace, LEditor parentEditor)
    {
    	super(_band, _taskOfBand, parentWorkspace, parentEditor);
    	
        LEActionManager mgr = parentEditor.getActionManager();
        TemplateList tlist = parentEditor.makeTemplateList();
		// getListBuilder is called from the constructor, so an override in a subclass runs before
		// that subclass's own fields are initialised.
		FJTemplateListBuilder ltbr = getListBuilder();
		ltbr.addTemplateListComponents(this, tlist, mgr.getTemplateActions());
    }

    public FJTemplateListBuilder getListBuilder()
    {
    	// A new builder is returned on every call; nothing is cached.
    	return new FJTemplateListBuilder();
    }
    
	private static final long serialVersionUID = 1L;
}
