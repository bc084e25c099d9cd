package com.zaldaza.fensaza.cellcycle.events;

import com.zaldaza.lib.event.FJChangeEvent;

/**
 * The <code>AnalysisChangeEvent</code> class represents a change in
 * the node's associated model analysis.
 */
public class AnalysisChangeEvent extends FJChangeEvent {
    /**
     * Fired with the given source when the analysis attached to a node changes.
     */
    public AnalysisChangeEvent(Object source) {
        super(source);
    }
}
