/*
 * Ordered set of fit constraints that round-trips through a Constraints xml element. Every
 * constraint gets the same change delegate, so an edit inside any of them reaches that delegate's
 * listeners.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.lib.event.ChangeDelegate;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A set of constraints.
 *
 */
public class CCConstraints {
    private final ChangeDelegate delegate;
    /**
     * Copy-on-write, so the loops here walk a stable snapshot even if getPeakConstraint appends
     * during another caller's iteration.
     */
    private CopyOnWriteArrayList<CCConstraint> constraints = new CopyOnWriteArrayList<>();

    public CCConstraints(ChangeDelegate delegate) {
        this.delegate = delegate;
    }


    public SElement getElement() {
        SElement constraintsElement = new SElement(CCML.Constraints);
        for (CCConstraint cons : constraints) {
            constraintsElement.addContent(cons.getElement());
        }
        return constraintsElement;
    }

    @SuppressWarnings("unchecked")
    public void setElement(SElement constraints) {
        if (constraints == null) {
            this.constraints.clear();
            return;
        }
        List<CCConstraint> buildList = new ArrayList<>();

        for (SElement kid : (List<SElement>) (List) constraints.getChildren()) {
            CCConstraint cons = CCConstraint.create(delegate, kid);
            if (cons != null)
                buildList.add(cons);
        }
        this.constraints = new CopyOnWriteArrayList<>(buildList);
    }


    /**
     * Looks up a constraint by id or creates one: an unknown id gets an empty constraint appended,
     * and no change notification is sent.
     */
    public CCPeakConstraint getPeakConstraint(int peakID) {
        for (CCConstraint cons : constraints) {
            if (cons instanceof CCPeakConstraint) {
                CCPeakConstraint pcons = (CCPeakConstraint) cons;
                if (pcons.getPeakID() == peakID) {
                    return pcons;
                }
            }
        }
        CCPeakConstraint cons = new CCPeakConstraint(delegate, peakID);
        constraints.add(cons);
        return cons;
    }

    public List<CCConstraint> getConstraints() {
        return constraints;
    }
}
