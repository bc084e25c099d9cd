/*
 * Tests whether the long or short parameter name contains the value, ignoring case, and reuses
 * NameEqualsCondition's storage, XML attributes and description.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions;

import com.zaldaza.fensaza.core.GParameter;

public class NameContainsCondition extends NameEqualsCondition {

    public NameContainsCondition() {
    }

    public NameContainsCondition(String name) {
        super(name);
    }

    @Override
    public boolean match(GParameter parameter) {
        // Both sides are lowercased, so value "cd4" matches the name "FITC-CD4-A".
        return useLongName ? parameter.getLongName().toLowerCase().contains(value.toLowerCase()) : parameter.getName().toLowerCase().contains(value.toLowerCase());
    }

    @Override
    public String getPresentationString() {
        return "Parameter Name contains ";
    }

}
