/*
 * Tests whether the long or short parameter name starts with the value, ignoring case, and reuses
 * NameEqualsCondition's storage, XML attributes and description.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions;

import com.zaldaza.fensaza.core.GParameter;

public class NameStartsWithCondition extends NameEqualsCondition {

    public NameStartsWithCondition() {
    }

    public NameStartsWithCondition(String name) {
        super(name);
    }

    @Override
    public boolean match(GParameter parameter) {
        // Both sides are lowercased, so value "fsc" matches the name "FSC-A".
        return useLongName ? parameter.getLongName().toLowerCase().startsWith(value.toLowerCase()) : parameter.getName().toLowerCase().startsWith(value.toLowerCase());
    }

    @Override
    public String getPresentationString() {
        return "Parameter Name starts with ";
    }
}
