/*
 * Matches by passing only the parameter's short name to ParameterUtil.isPulseHeight; the long name
 * and other properties are not checked.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.fcs.ParameterUtil;

public class PulseHeightCondition extends AbstractCondition {
    @Override
    public boolean match(GParameter parameter) {
        return ParameterUtil.isPulseHeight(parameter.getName());
    }

    @Override
    public String getFullDescription() {
        return "Parameter is Pulse Height";
    }
}
