/*
 * A change event type for proliferation analysis that passes its source straight to FJChangeEvent.
 */
package com.zaldaza.fensaza.proliferation.events;

import com.zaldaza.lib.event.FJChangeEvent;

public class ProliferationAnalysisChangeEvent extends FJChangeEvent {
    public ProliferationAnalysisChangeEvent(Object source) {
        super(source);
    }
}
