/*
 * Holds a profile's constraints, rebuilds them from a Constraints element and writes them back
 * out. It also hands out the peak constraint for a given peak, creating one when needed. Every
 * constraint shares the delegate passed in, so its setters report changes through the owner.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.lib.event.ChangeDelegate;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// supports access to the constraints applied on model
// constraints are held in a copy-on-write list, since they are queried
// far more often than they change.
public class CCConstraints {

    private final ChangeDelegate delegate;
    private CopyOnWriteArrayList<CCConstraint> constraints = new CopyOnWriteArrayList<CCConstraint>();

    public CCConstraints(ChangeDelegate delegate) {
        this.delegate = delegate;
    }


    public SElement getElement() {
        SElement constraintsElem = new SElement("Constraints");
        for (CCConstraint constraint : constraints)
            constraintsElem.addContent(constraint.getElement());
        return constraintsElem;
    }

    public void setElement(SElement e) {
        if (e == null) {
            // A null element clears the list. Otherwise a fresh list replaces it, dropping any
            // element that CCConstraint.create cannot map. No change is notified here.
            constraints.clear();
            return;
        }

        List<CCConstraint> newConstraints = new ArrayList<CCConstraint>();

        // handle different constraints
        for (SElement constraintElem : e.getChildren()) {
            CCConstraint constraint = CCConstraint.create(delegate, constraintElem);
            if (constraint != null)
                newConstraints.add(constraint);
        }

        constraints = new CopyOnWriteArrayList<CCConstraint>(newConstraints);
    }


    public CCPeakConstraint getPeakConstraint(int peakID) {

        for (CCConstraint c : constraints) {
            if ((c instanceof CCPeakConstraint) && ((CCPeakConstraint) c).getPeakID() == peakID) {
                return (CCPeakConstraint) c;
            }

        }

        // No constraint exists for this peak yet, so a new unconstrained one is added and
        // returned. Repeated calls for one ID then give the same object.
        CCPeakConstraint c = new CCPeakConstraint(delegate, peakID);
        constraints.add(c);
        return c;
    }

    public List<CCConstraint> getConstraints() {
        return constraints;
    }

}
