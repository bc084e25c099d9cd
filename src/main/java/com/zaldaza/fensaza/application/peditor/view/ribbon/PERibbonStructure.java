/*
 * Plate editor ribbon layout, held as tasks that each list bands. It supplies the shared ribbon
 * structure with the default layout, with lookups from command strings back to enum constants, and
 * with the XML element name.
 */
package com.zaldaza.fensaza.application.peditor.view.ribbon;

import com.zaldaza.lib.ribbon.AbstractRibbonStructure;
import com.zaldaza.lib.ribbon.AbstractRibbonTaskStructure;
import com.zaldaza.lib.xml.SElement;

/**
 * Structure of the users PE Ribbon.
 *
 */
public class PERibbonStructure extends AbstractRibbonStructure<PERibbonCommand.Task, PERibbonCommand.Band> {
    public final static String ELEMENT_NAME = "PERibbon";

    public PERibbonStructure() {
        super();
    }


    public PERibbonStructure(SElement elem) {
        super(elem);
    }

    @Override
    protected void loadDefaults() {
        // The default layout has four tasks in this order: PLATES with PLATES and EXPERIMENT, FILE
        // with DOCUMENT, EDIT with CLIPBOARD and SELECT, and TOOLS with CONFIGURE, SETTINGS and
        // KEYWORDS. Each of the eight bands appears exactly once.
        AbstractRibbonTaskStructure task = new AbstractRibbonTaskStructure(PERibbonCommand.Task.PLATES);
        task.addBand(PERibbonCommand.Band.PLATES);
        task.addBand(PERibbonCommand.Band.EXPERIMENT);
        fTasks.add(task);

        task = new AbstractRibbonTaskStructure(PERibbonCommand.Task.FILE);
        task.addBand(PERibbonCommand.Band.DOCUMENT);
        fTasks.add(task);

        task = new AbstractRibbonTaskStructure(PERibbonCommand.Task.EDIT);
        task.addBand(PERibbonCommand.Band.CLIPBOARD);
        task.addBand(PERibbonCommand.Band.SELECT);
        fTasks.add(task);

        task = new AbstractRibbonTaskStructure(PERibbonCommand.Task.TOOLS);
        task.addBand(PERibbonCommand.Band.CONFIGURE);
        task.addBand(PERibbonCommand.Band.SETTINGS);
        task.addBand(PERibbonCommand.Band.KEYWORDS);
        fTasks.add(task);
    }

    @Override
    protected PERibbonCommand.Band findBand(String command) {
        // Unknown command strings give null.
        return PERibbonCommand.Band.findBand(command);
    }

    @Override
    protected PERibbonCommand.Task findTask(String command) {
        return PERibbonCommand.Task.findTask(command);
    }

    @Override
    protected String getElementName() {
        return ELEMENT_NAME;
    }
}
