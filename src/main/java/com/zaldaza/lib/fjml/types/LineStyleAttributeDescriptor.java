package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.graphics.StrokeFactory.LineStyle;

/**
 * A LineStyle kept by its FCML text, which LineStyle.find reads back.
 */
public class LineStyleAttributeDescriptor extends AttributeDescriptor<LineStyle> {

	public LineStyleAttributeDescriptor(String inKey, String inAttName) {
		super(inKey, inAttName);
	}

	public LineStyleAttributeDescriptor(String inKey, String inAttName, LineStyle inDefaultValue) {
		super(inKey, inAttName, inDefaultValue);
	}

	/**
	 * Unknown text reads as SOLID.
	 */
	@Override
	protected LineStyle valueOf(String attString) {
		return LineStyle.find(attString);
	}

	@Override
	protected String stringValue(LineStyle t) {
		return t.toFCML();
	}

	@Override
	protected LineStyle getTypeDefault() {
		return LineStyle.SOLID;
	}
}
