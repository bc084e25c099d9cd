/*
 * Describes the editor's default ribbon layout as data: five tasks, each holding an ordered list
 * of bands named by LERibbonCommand enum constants. AbstractRibbonStructure owns the task list and
 * its XML handling. This subclass supplies three things: the defaults through loadDefaults, the
 * name-to-constant lookups for tasks and bands, and the element name that tags it. Both
 * constructors hand straight to the base class, one taking no input and one taking an SElement. A
 * band appears in the default layout only once loadDefaults adds it to a task.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon;

import com.zaldaza.lib.ribbon.AbstractRibbonStructure;
import com.zaldaza.lib.ribbon.AbstractRibbonTaskStructure;
import com.zaldaza.lib.xml.SElement;

/**
 * A ribbon structure is a container for the bands in a ribbon. It lets the ribbon determine which bands are present and in what order.
 *
 */
public class LERibbonStructure extends AbstractRibbonStructure<LERibbonCommand.Task, LERibbonCommand.Band>
{
    public static final String ELEMENT_NAME = "LERibbon";

    public LERibbonStructure()
    {
        super();
    }

    public LERibbonStructure(SElement e)
    {
        super(e);
    }

    /**
     * Builds the default tasks in the sequence LEDITOR, FILE, EDIT, OBJECT, ARRANGE. Each task
     * gets its bands in the order listed before it is appended to fTasks, so reordering these
     * lines reorders the defaults.
     */
    protected void loadDefaults()
    {
        AbstractRibbonTaskStructure<LERibbonCommand.Task, LERibbonCommand.Band> leTask = new AbstractRibbonTaskStructure<>(LERibbonCommand.Task.LEDITOR);
        leTask.addBand(LERibbonCommand.Band.LAYOUTS);
        leTask.addBand(LERibbonCommand.Band.ITERATION);
        leTask.addBand(LERibbonCommand.Band.BATCH);
        fTasks.add(leTask);

        AbstractRibbonTaskStructure<LERibbonCommand.Task, LERibbonCommand.Band> fileTask = new AbstractRibbonTaskStructure<>(LERibbonCommand.Task.FILE);
        fileTask.addBand(LERibbonCommand.Band.DOCUMENT);
        fileTask.addBand(LERibbonCommand.Band.GO);
        fTasks.add(fileTask);

        AbstractRibbonTaskStructure<LERibbonCommand.Task, LERibbonCommand.Band> editTask = new AbstractRibbonTaskStructure<>(LERibbonCommand.Task.EDIT);
        editTask.addBand(LERibbonCommand.Band.CLIPBOARD);
        editTask.addBand(LERibbonCommand.Band.SELECT);
        editTask.addBand(LERibbonCommand.Band.SHOWHIDE);
        fTasks.add(editTask);

        AbstractRibbonTaskStructure<LERibbonCommand.Task, LERibbonCommand.Band> objTask = new AbstractRibbonTaskStructure<>(LERibbonCommand.Task.OBJECT);
        objTask.addBand(LERibbonCommand.Band.PROPERTIES);
        objTask.addBand(LERibbonCommand.Band.LOCKS);
        objTask.addBand(LERibbonCommand.Band.TEXT);
        objTask.addBand(LERibbonCommand.Band.FIGPRESET);
        fTasks.add(objTask);

        AbstractRibbonTaskStructure<LERibbonCommand.Task, LERibbonCommand.Band> layoutTask = new AbstractRibbonTaskStructure<>(LERibbonCommand.Task.ARRANGE);
        layoutTask.addBand(LERibbonCommand.Band.REORDER);
        layoutTask.addBand(LERibbonCommand.Band.VERTICAL);
        layoutTask.addBand(LERibbonCommand.Band.HORIZONTAL);
        fTasks.add(layoutTask);
    }

    /**
     * Resolves a band name string through LERibbonCommand.Band.findBand, which decides what an
     * unknown name yields.
     */
    @Override
    protected LERibbonCommand.Band findBand(String s)
    {
        return LERibbonCommand.Band.findBand(s);
    }


    /**
     * Task counterpart of findBand, delegating to LERibbonCommand.Task.findTask.
     */
    @Override
    protected LERibbonCommand.Task findTask(String s)
    {
        return LERibbonCommand.Task.findTask(s);
    }

    /**
     * Supplies ELEMENT_NAME, "LERibbon", as the tag name for this structure.
     */
    protected String getElementName()
    {
        return ELEMENT_NAME;
    }

}
