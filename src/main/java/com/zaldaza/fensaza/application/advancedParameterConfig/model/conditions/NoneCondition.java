/*
 * Matches no parameter and shows a caller-supplied text, "None" by default; ConditionFactory uses
 * it to carry an error message.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions;

import com.zaldaza.fensaza.core.GParameter;

public class NoneCondition extends AbstractCondition {

    private String description;

    public NoneCondition() {
        this("None");
    }

    public NoneCondition(String name) {
        this.description = name;
    }

    @Override
    public boolean match(GParameter parameter) {
        return false;
    }

    @Override
    public String getFullDescription() {
        return description;
    }
}
