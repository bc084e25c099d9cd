/*
 * Edits a NameEqualsCondition with the same component as NameEqualsConditionView, only relabelling
 * the value field as "Regex: ".
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view.conditions;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions.NameEqualsCondition;

import javax.swing.JComponent;

public class RegexConditionView extends NameEqualsConditionView {

    @Override
    public JComponent getComponent(NameEqualsCondition descriptor) {
        JComponent c = super.getComponent(descriptor);

        return c;
    }

    @Override
    protected String valueFieldName() {
        return "Regex: ";
    }
}
