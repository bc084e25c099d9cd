package com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions;

import com.zaldaza.lib.mvc.AbstractModel;
import com.zaldaza.lib.xml.SElement;

/**
 * an abstract implementation of a condition
 */
abstract class AbstractCondition extends AbstractModel implements ICondition {

    /**
     * No-op default, so conditions without their own persisted fields need not override it;
     * subclasses that do override call super first.
     */
    @Override
    public void setAttributes(SElement condition) {
        // place holder to avoid compulsory overriding
    }

    @Override
    public void getAttributes(SElement condition) {
        // place holder to avoid compulsory overriding
    }

    /**
     * Listeners such as Condition forward this event outward, so every setter that changes a field
     * must end up here.
     */
    protected void invalidate(){
        firePropertyChange(INVALIDATE, false, true);
    }

    @Override
    public String getPresentationString() {
        return getFullDescription();
    }

    @Override
    public String toString() {
        return getPresentationString();
    }
}
