package com.zaldaza.fensaza.cellcycle.events;

import com.zaldaza.lib.event.FJChangeEvent;

/**
 * A change event that represents a change in the analysis available for a CCModel.
 */
public class AnalysisChangeEvent extends FJChangeEvent {
    /**
     * The changed object is passed straight to the base event without checks.
     */
    public AnalysisChangeEvent(Object changedObject) {
        super(changedObject);
    }
}
