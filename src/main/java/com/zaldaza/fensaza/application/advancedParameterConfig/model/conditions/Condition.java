/*
 * Wraps one ICondition with a negation flag and a logical operator, and passes change
 * notifications on. setCondition stops listening to the old inner condition and listens to the new
 * one, so an INVALIDATE fired by the inner condition reaches this object's own listeners through
 * propertyChange. Each setter fires its named property event and then INVALIDATE, and does so only
 * when the value really changes. XML goes out through getElement and back in through
 * setAttributes, and ConditionFactory reads and writes the inner condition's type and fields on
 * that same element.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.Operator;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.mvc.AbstractModel;
import com.zaldaza.lib.xml.SElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Objects;

/**
 * this class represents a condition combined with a logical not and a logical operator
 */
public final class Condition extends AbstractModel implements PropertyChangeListener, ICondition {

    public static final String DESCRIPTOR = "descriptorCondition";
    public static final String OPERATOR = "operatorCondition";
    public static final String NOT = "notCondition";

    public static final String CONDITION_XML = "Condition";

    /**
     * Starts as a NoneCondition, which matches nothing; match and the description methods call it
     * directly, so it must not be set to null.
     */
    private ICondition descriptor = new NoneCondition();
    private boolean not = false;
    private Operator operator = Operator.AND;


    public Condition(ICondition descriptor) {
        setCondition(descriptor);
    }

    public Condition() {

    }

    public Condition(SElement s) {
        setAttributes(s);
    }


    @Override
    public void getAttributes(SElement condition) {

        // The flag is written only when true; setAttributes reads a missing flag as false.
        if (not) {
            condition.setBool("not", not);
        }
        condition.setString("operator", operator.name());

        ConditionFactory.getElement(descriptor, condition);

    }

    public SElement getElement() {
        SElement condition = new SElement(CONDITION_XML);
        getAttributes(condition);
        return condition;
    }

    @Override
    public void setAttributes(SElement element) {

        // accept either the condition node itself or its parent
        element = element.getChild(CONDITION_XML) != null ? element.getChild(CONDITION_XML) : element;
        not = element.getBool("not", false);
        // Needs an "operator" attribute holding an exact Operator constant name, otherwise valueOf
        // throws.
        operator = Operator.valueOf(element.getString("operator"));
        // The inner condition is read from the same element, because getAttributes wrote its type
        // and fields there through ConditionFactory.
        setCondition(ConditionFactory.getCondition(element));

    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        // Only INVALIDATE is passed on; other property events from the inner condition are
        // ignored.
        switch (evt.getPropertyName()) {

            case ICondition.INVALIDATE:
                firePropertyChange(ICondition.INVALIDATE, false, true);
                break;
        }

    }

    public void setNot(boolean not) {
        if (this.not != not) {
            this.not = not;
            firePropertyChange(NOT, !not, not);
            firePropertyChange(ICondition.INVALIDATE, false, true);
        }
    }

    public boolean isNot() {
        return not;
    }


    public void setCondition(ICondition rule) {

        if (!Objects.equals(descriptor, rule)) {

            // The old listener is removed before the field is replaced, so this object never keeps
            // listening to a condition it no longer holds.
            if (descriptor != null) {
                descriptor.removePropertyChangeListener(this);
            }

            ICondition oldValue = descriptor;
            descriptor = rule;

            if (descriptor != null) {
                descriptor.addPropertyChangeListener(this);
            }

            firePropertyChange(DESCRIPTOR, oldValue, rule);
            firePropertyChange(ICondition.INVALIDATE, false, true);
        }
    }

    public ICondition getCondition() {
        return descriptor;
    }


    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {

        if (this.operator != operator) {
            Operator oldValue = this.operator;
            this.operator = operator;
            firePropertyChange(OPERATOR, oldValue, operator);
            firePropertyChange(ICondition.INVALIDATE, false, true);
        }

    }

    @Override
    public boolean match(GParameter parameter) {
        // Acts as exclusive or: with not set, an inner true gives true != true, which is false,
        // and an inner false gives true.
        return descriptor.match(parameter) != not;
    }

    @Override
    public String getFullDescription() {
        return descriptor.getFullDescription();
    }

    @Override
    public String getPresentationString() {
        return descriptor.getPresentationString();
    }
}
