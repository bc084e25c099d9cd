package com.zaldaza.lib.explorer;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.event.EventDelegate;
import com.zaldaza.lib.iteration.IterationElement;

import java.io.File;

/**
 * An explorer whose templates can iterate, such as layouts and tables that are run once per
 * sample or keyword value, and that can be run as a batch. While a batch runs, the template list
 * is locked through batch events.
 */
public abstract class IterativeExplorer<T extends IterationElement> extends SExplorer<T> {
    // Batches run in the background; the list is locked on the event thread.
    private final EventDelegate<BatchEvent> fBatchEventDelegate = new EventDelegate<BatchEvent>(true);

    public IterativeExplorer(SWorkspace workspace) {
        super(workspace);
    }

    /**
     * Brings the explorer in line with a change of the current template's iteration.
     */
    public abstract void updateIteration();

    /**
     * Updates the state of the actions and redraws, after the current template or its iteration
     * was changed.
     */
    public void adjust() {
        if (getActionManager() != null)
            getActionManager().adjust();
        if (getExpButtons() != null)
            getExpButtons().updateButtons();
        repaint();
    }

    /**
     * The template whose iteration is shown and run: the current one.
     */
    public T getIterElement() {
        return getCurTemplate();
    }

    /**
     * Sends the batch start and end events; the template lists made by this explorer listen to it.
     */
    public EventDelegate<BatchEvent> getBatchEventDelegate() {
        return fBatchEventDelegate;
    }

    @Override
    public TemplateList<T> makeTemplateList() {
        TemplateList<T> list = super.makeTemplateList();
        fBatchEventDelegate.add(list);
        return list;
    }

    /**
     * Tells the template change listeners that the current template changed in place.
     */
    public void fireTemplateChanged() {
        fireTemplateChanged(new TemplateChangeEvent(this, getCurTemplate()));
    }

    /**
     * Sets where the current template's output is written.
     */
    public void setOutputFile(File file) {
        T template = getCurTemplate();
        if (template == null)
            return;
        template.setOutputFile(file);
        fWorkspace.getViewMgr().setDataChanged(true);
        fireTemplateChanged();
    }
}
