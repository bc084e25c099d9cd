/*
 * Accepts every parameter whatever its properties, and has no settings, so nothing is written to
 * XML for it.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions;

import com.zaldaza.fensaza.core.GParameter;

// this is a condition that always TRUE
public class AllParametersCondition extends AbstractCondition {
    @Override
    public boolean match(GParameter parameter) {
        return true;
    }

    @Override
    public String getFullDescription() {
        return "All Parameters";
    }
}
