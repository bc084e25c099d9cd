package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.fjml.types.enumerations.LineWeight;

/**
 * A LineWeight kept by its FCML text (the action command); the plain names LineWeight.find knows,
 * such as "Normal" or "Thick", are read as well.
 */
public class LineWeightAttributeDescriptor extends AttributeDescriptor<LineWeight> {

	public LineWeightAttributeDescriptor(String inKey, String inAttName) {
		super(inKey, inAttName);
	}

	public LineWeightAttributeDescriptor(String inKey, String inAttName, LineWeight inDefaultValue) {
		super(inKey, inAttName, inDefaultValue);
	}

	/**
	 * Unknown text gives null, so the default applies.
	 */
	@Override
	protected LineWeight valueOf(String attString) {
		if (attString == null) {
			return null;
		}
		for (LineWeight weight : LineWeight.values()) {
			if (weight.match(attString)) {
				return weight;
			}
		}
		return LineWeight.find(attString);
	}

	@Override
	protected String stringValue(LineWeight t) {
		return t.toFCML();
	}

	@Override
	protected LineWeight getTypeDefault() {
		return LineWeight.NORMAL;
	}
}
