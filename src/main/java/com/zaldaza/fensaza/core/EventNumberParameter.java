/*
 * Derived parameter for each event's number, written out with type eventNumber and given a linear
 * default transform spanning the sample's event count.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;

public class EventNumberParameter extends DerivedParameter {

    public EventNumberParameter(String name) {
        super(name);
    }

    @Override
    public boolean isEventNumber() {
        return true;
    }

    @Override
    public void setAttributes(SElement dp, boolean includeId) {
        dp.setString("type", "eventNumber");
    }

    @Override
    public String asFormula() {
        return "Event Number";
    }

    @Override
    public com.zaldaza.fensaza.core.Transform createDefaultTransform() {
        // For a sample of 5000 events this spans 0 to 5000.
        return new LinearTransform(new Range(0,getSample().getCount()));
    }

    @Override
    public boolean setTransform(Transform transform, boolean syncTransforms, boolean addToUndo) {
        // An inverted transform gets its max reset to the event count, only when a sample is
        // attached.
        if(transform.getMin() > transform.getMax() && getSample() != null)
            transform.setMax(getSample().getCount());
        return super.setTransform(transform, syncTransforms, addToUndo);
    }
}
