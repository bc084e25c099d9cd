/*
 * Builds a band of template list components rather than plain buttons. The constructor asks the
 * editor for a template list and hands it, together with the action manager's plate actions, to a
 * builder that adds the components to this band.
 */
package com.zaldaza.fensaza.application.peditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.peditor.PEActionManager;
import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonBand;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.view.FJTemplateListBand;
import com.zaldaza.lib.ribbon.view.FJTemplateListBuilder;

public class PEListBand extends PERibbonBand implements FJTemplateListBand
{

    static boolean debug = false;

    public PEListBand(PERibbonCommand.Task inTask, PERibbonCommand.Band inBand, SWorkspace inWorkspace, PlateEditor inEditor)
    {
        super(inBand, inTask, inWorkspace, inEditor);

        final PEActionManager actionManager = inEditor.getActionManager();
        getListBuilder().addTemplateListComponents(this, inEditor.makeTemplateList(),
                actionManager.getPlateActions());
    }

    /**
     * Returns a fresh builder on every call. Because the constructor calls this method, a subclass
     * override runs before the subclass's own fields are initialized and must not rely on them.
     */
    public FJTemplateListBuilder getListBuilder()
    {
        return new FJTemplateListBuilder();
    }
}
