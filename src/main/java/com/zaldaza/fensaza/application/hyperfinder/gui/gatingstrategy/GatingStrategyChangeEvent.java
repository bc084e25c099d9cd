/*
 * Change event whose source is a GatingStrategy and which carries the index of the first gate that
 * changed; the renderer casts every event it receives to this type.
 */
package com.zaldaza.fensaza.application.hyperfinder.gui.gatingstrategy;

import com.zaldaza.fensaza.application.hyperfinder.algorithms.GatingStrategy;

import javax.swing.event.ChangeEvent;

public class GatingStrategyChangeEvent extends ChangeEvent {
    private final int firstGateChanged;

    public GatingStrategyChangeEvent(GatingStrategy source, int firstGateChanged) {
        super(source);
        this.firstGateChanged = firstGateChanged;
    }

    public int getFirstGateChanged() {
        return firstGateChanged;
    }
}
