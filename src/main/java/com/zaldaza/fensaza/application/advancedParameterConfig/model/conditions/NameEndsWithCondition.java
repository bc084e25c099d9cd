/*
 * Tests whether the long or short parameter name ends with the value, ignoring case, and reuses
 * NameEqualsCondition's storage, XML attributes and description.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions;

import com.zaldaza.fensaza.core.GParameter;

public class NameEndsWithCondition extends NameEqualsCondition {

    public NameEndsWithCondition() {
    }

    public NameEndsWithCondition(String name) {
        super(name);
    }

    @Override
    public boolean match(GParameter parameter) {
        // Both sides are lowercased, so value "-a" matches the name "FSC-A".
        return useLongName ? parameter.getLongName().toLowerCase().endsWith(value.toLowerCase()) : parameter.getName().toLowerCase().endsWith(value.toLowerCase());
    }

    @Override
    public String getPresentationString() {
        return "Parameter Name ends with ";
    }
}
