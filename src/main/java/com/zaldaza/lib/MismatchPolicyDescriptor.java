/*
 * Converts a MismatchPolicy attribute to and from text for the attribute-descriptor framework:
 * text is parsed through MismatchPolicy.find and written back with toString.
 */
package com.zaldaza.lib;

import com.zaldaza.fensaza.prefs.MismatchPolicy;
import com.zaldaza.lib.fjml.types.AttributeDescriptor;

public class MismatchPolicyDescriptor extends AttributeDescriptor<MismatchPolicy> {
    public MismatchPolicyDescriptor(String name, String buildLevel) {
        super(name, buildLevel);
    }

    public MismatchPolicyDescriptor(String name, String buildLevel, MismatchPolicy typeDefault) {
        super(name, buildLevel, typeDefault);
    }

    /**
     * OFF is the type default, while the three-argument constructor passes its own default to the
     * superclass.
     */
    @Override
    protected MismatchPolicy getTypeDefault() {
        return MismatchPolicy.OFF;
    }

    @Override
    protected MismatchPolicy valueOf(String txt) {
        return MismatchPolicy.find(txt);
    }

    @Override
    protected String stringValue(MismatchPolicy policy) {
        return policy.toString();
    }
}
