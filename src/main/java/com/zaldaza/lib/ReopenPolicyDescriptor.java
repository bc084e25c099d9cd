/*
 * Reads and writes ReopenPolicy attribute values, parsing text with ReopenPolicy.find and writing
 * it back with toString.
 */
package com.zaldaza.lib;

import com.zaldaza.fensaza.prefs.ReopenPolicy;
import com.zaldaza.lib.fjml.types.AttributeDescriptor;

/**
 * Attribute descriptor for ReopenPolicy values.
 */
public class ReopenPolicyDescriptor extends AttributeDescriptor<ReopenPolicy> {
    public ReopenPolicyDescriptor(String name, String desc) {
        super(name, desc);
    }

    public ReopenPolicyDescriptor(String name, String desc, ReopenPolicy defaultValue) {
        super(name, desc, defaultValue);
    }

    /**
     * Type-level default ASK, given to the base descriptor.
     */
    @Override
    protected ReopenPolicy getTypeDefault() {
        return ReopenPolicy.ASK;
    }

    @Override
    protected ReopenPolicy valueOf(String stringValue) {
        return ReopenPolicy.find(stringValue);
    }

    @Override
    protected String stringValue(ReopenPolicy value) {
        return value.toString();
    }
}
