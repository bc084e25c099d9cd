/*
 * Workspace ribbon layout, built on AbstractRibbonStructure, as an ordered list of tasks that each
 * hold bands. It supplies the default layout, looks up task and band identifiers through the
 * enums' find methods, and names its XML element WSRibbon.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon;

import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Band;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Task;
import com.zaldaza.lib.ribbon.AbstractRibbonStructure;
import com.zaldaza.lib.ribbon.AbstractRibbonTaskStructure;
import com.zaldaza.lib.xml.SElement;

public class WSRibbonStructure extends AbstractRibbonStructure<Task, Band> {

    public static final String ELEMENT_NAME= "WSRibbon";
    
    public WSRibbonStructure() {
        super();
    }

    public WSRibbonStructure(SElement xml) {
        super(xml);
    }

    @Override
    protected void loadDefaults() {
        AbstractRibbonTaskStructure<Task,Band> analyze= new AbstractRibbonTaskStructure<Task,Band>(Task.ANALYZE);
        analyze.addBand(Band.NAVIGATE);
        analyze.addBand(Band.DISCOVERY);
        analyze.addBand(Band.HELP);
        fTasks.add(analyze);

        AbstractRibbonTaskStructure<Task,Band> genesets= new AbstractRibbonTaskStructure<Task,Band>(Task.GENESETS);
        genesets.addBand(Band.GENESETS);
        genesets.addBand(Band.GENESIMPORT);
        genesets.addBand(Band.GENESCOMPARISON);
        fTasks.add(genesets);

        // The variable is named tools, but it holds the WORKSPACE task.
        AbstractRibbonTaskStructure<Task,Band> tools= new AbstractRibbonTaskStructure<Task,Band>(Task.WORKSPACE);
        tools.addBand(Band.POPULATIONS);
        tools.addBand(Band.STATISTICS);
        fTasks.add(tools);

        AbstractRibbonTaskStructure<Task,Band> edit= new AbstractRibbonTaskStructure<Task,Band>(Task.EDIT);
        edit.addBand(Band.CLIPBOARD);
        edit.addBand(Band.SELECT);
        edit.addBand(Band.EXPAND);
        fTasks.add(edit);
    }

    @Override
    protected Band findBand(String id) {
        return Band.findBand(id);
    }

    @Override
    protected Task findTask(String id) {
        return Task.findTask(id);
    }

    @Override
    protected String getElementName() {
        return ELEMENT_NAME;
    }

}
