/*
 * Matches a parameter exactly when GParameter reports it as fluorescence; it keeps no settings, so
 * its XML holds only the type.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions;

import com.zaldaza.fensaza.core.GParameter;

public class FluorescenceCondition extends AbstractCondition {
    @Override
    public boolean match(GParameter parameter) {
        return parameter.isFluorescenceParameter();
    }

    @Override
    public String getFullDescription() {
        return "Parameter is a Fluorescence";
    }
}
