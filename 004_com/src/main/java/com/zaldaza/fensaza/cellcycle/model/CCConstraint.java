/*
 * Base for fit constraints that write themselves as xml and report edits to listeners through the
 * change delegate given at construction.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.lib.event.ChangeDelegate;
import com.zaldaza.lib.xml.SElement;

public abstract class CCConstraint {

    private final ChangeDelegate delegate;

    public CCConstraint(ChangeDelegate delegate) {
        this.delegate = delegate;
    }

    public abstract SElement getElement();

    protected void notifyChanged() {
        delegate.notifyChanged();
    }

    /**
     * Returns null for a null element or for any element name other than Peak.
     */
    public static CCConstraint create(ChangeDelegate delegate, SElement elt) {
        if (elt == null)
            return null;
        if ("Peak".equals(elt.getName())) {
            return new CCPeakConstraint(delegate, elt);
        }
        return null;
    }

    public abstract String describe();
}
