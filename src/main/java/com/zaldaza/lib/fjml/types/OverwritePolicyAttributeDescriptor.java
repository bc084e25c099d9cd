package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.fjml.types.enumerations.OverWritePolicy;

/**
 * An OverWritePolicy kept by its enum name (ASK, UNIQUE, OVERWRITE), so stored prefs do not depend
 * on the language; the translated names OverWritePolicy.fromString reads are accepted as well.
 */
public class OverwritePolicyAttributeDescriptor extends AttributeDescriptor<OverWritePolicy> {

	public OverwritePolicyAttributeDescriptor(String inKey, String inAttName) {
		super(inKey, inAttName);
	}

	public OverwritePolicyAttributeDescriptor(String inKey, String inAttName, OverWritePolicy inDefaultValue) {
		super(inKey, inAttName, inDefaultValue);
	}

	@Override
	protected OverWritePolicy valueOf(String attString) {
		if (attString == null) {
			return null;
		}
		for (OverWritePolicy policy : OverWritePolicy.values()) {
			if (policy.name().equalsIgnoreCase(attString.trim())) {
				return policy;
			}
		}
		return OverWritePolicy.fromString(attString);
	}

	@Override
	protected String stringValue(OverWritePolicy t) {
		return t.name();
	}

	@Override
	protected OverWritePolicy getTypeDefault() {
		return OverWritePolicy.ASK;
	}
}
